/*
 * Binds the evaluation screen's view fields from a source by resource id, and clears them again on
 * unbind. bind looks up each required view, casts it into its field and gives the search field a
 * click listener that forwards to target.onClick. unbind clears the same five fields so the
 * activity stops holding its views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class NurseBossEvaluateActivity$$ViewBinder<T extends NurseBossEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and the quoted string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt' and method 'onClick'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    // The click reaches target.onClick through the library's debouncing listener, not through a
    // plain View.OnClickListener.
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

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the search view itself.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mSearchEdt = null;
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
  }
}
