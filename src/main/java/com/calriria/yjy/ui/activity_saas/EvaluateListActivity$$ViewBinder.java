/*
 * Connects the activity's view fields to views looked up by id in the given source, and releases
 * them again on unbind. bind resolves five required views in turn and casts each to its field's
 * type. It also gives the search box a click listener that forwards to the activity's onClick.
 * unbind clears the same five fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class EvaluateListActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.EvaluateListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // findRequiredView fails with this description rather than returning null, so the layout must
    // contain every one of these ids.
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt' and method 'onClick'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    // Repeat clicks in quick succession are filtered before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
    target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
    target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
  }

  @Override public void unbind(T target) {
    target.mTitleBarRoot1 = null;
    target.mSearchEdt = null;
    target.mTitleBar = null;
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
  }
}
