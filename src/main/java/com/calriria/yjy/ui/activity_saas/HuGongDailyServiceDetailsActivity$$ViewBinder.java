/*
 * Finds the seven views the daily service screen uses by id, casts them and stores them on the
 * activity. It connects the back icon and the bottom bar to the activity's single onClick, which
 * tells the two apart by view id. Each lookup is required, so a missing id makes bind fail, and
 * the error message names the quoted field. unbind sets all seven fields back to null.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class HuGongDailyServiceDetailsActivity$$ViewBinder<T extends HuGongDailyServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Clicks go through the library's debouncing listener, which ignores a click that arrives
    // right after another. A quick double tap therefore reaches onClick once instead of finishing
    // the screen twice or stacking two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_title_desc, "field 'tv_title_desc'");
    target.tv_title_desc = finder.castView(view, R.id.tv_title_desc, "field 'tv_title_desc'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout' and method 'onClick'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    // Same wiring as the back icon; here onClick receives the ll_bottom_layout id, which opens the
    // submit confirmation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvDate = null;
    target.tv_title_desc = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
    target.mLlBottomLayout = null;
  }
}
