/*
 * Binds the five views of the insurance-application list screen to the target's fields and wires
 * the search box's click to the target's onClick method. Each view is looked up as required, so a
 * layout without one of these ids fails at bind time with a message naming the field.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class CustomerManagerCHInsuranceApplyListActivity$$ViewBinder<T extends CustomerManagerCHInsuranceApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // The search field is both stored and given a click handler, and its description mentions both
    // uses.
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt' and method 'onClick'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    // DebouncingOnClickListener ignores a second click that arrives before its short re-enable
    // step runs, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
    target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
    target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the search view.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mSearchEdt = null;
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
  }
}
