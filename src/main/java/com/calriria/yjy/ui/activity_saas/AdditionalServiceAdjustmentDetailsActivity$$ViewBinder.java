/*
 * Finds four required views by resource id in the given source and casts each into the matching
 * field of the activity, and unbind sets those same four fields back to null so the activity stops
 * holding the views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class AdditionalServiceAdjustmentDetailsActivity$$ViewBinder<T extends AdditionalServiceAdjustmentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.ll_adjustment_amount_layout, "field 'mLlAdjustmentAmountLayout'");
    target.mLlAdjustmentAmountLayout = finder.castView(view, R.id.ll_adjustment_amount_layout, "field 'mLlAdjustmentAmountLayout'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind fills, so any field added to bind needs a matching null
    // here.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mLlAdjustmentAmountLayout = null;
    target.mSvContainer = null;
  }
}
