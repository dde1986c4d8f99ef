/*
 * Connects the activity's layout views to its fields. bind looks up six views by id in the source
 * and casts each one into the matching field of the target. unbind sets those same fields back to
 * null so the activity no longer holds its views. bind has to run after the layout is set, because
 * every lookup is required.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;

public class DetailsOfLongInsuranceCoverageActivity$$ViewBinder<T extends DetailsOfLongInsuranceCoverageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error; castView uses the same text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tv_order_count'");
    target.tv_order_count = finder.castView(view, R.id.tv_order_count, "field 'tv_order_count'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mIndicator = null;
    target.mViewpager = null;
    target.tv_name = null;
    target.tv_order_count = null;
    target.tv_balance = null;
  }
}
