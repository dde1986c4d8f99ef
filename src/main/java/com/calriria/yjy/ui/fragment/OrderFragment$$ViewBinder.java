/*
 * Wires OrderFragment's eight view fields to the views found by id in the inflated layout, and
 * sends clicks on the two search text views to target.onclick. bind sets every field and both
 * click listeners; unbind clears the same eight fields, so the fragment must not touch them after
 * unbinding.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and castView casts to the
   * field's declared type. A layout that lacks a view or holds the wrong widget type therefore
   * fails here, during binding, rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
    target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
    target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    view = finder.findRequiredView(source, R.id.tv_search_branch, "field 'mTvSearchBranch' and method 'onclick'");
    target.mTvSearchBranch = finder.castView(view, R.id.tv_search_branch, "field 'mTvSearchBranch'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'mTvSearchTime' and method 'onclick'");
    target.mTvSearchTime = finder.castView(view, R.id.tv_search_time, "field 'mTvSearchTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search_time, "field 'mRlSearchTime'");
    target.mRlSearchTime = finder.castView(view, R.id.rl_search_time, "field 'mRlSearchTime'");
    view = finder.findRequiredView(source, R.id.rl_search_branch, "field 'mRlSearchBranch'");
    target.mRlSearchBranch = finder.castView(view, R.id.rl_search_branch, "field 'mRlSearchBranch'");
    view = finder.findRequiredView(source, R.id.ll_search_layout, "field 'mLlSearchLayout'");
    target.mLlSearchLayout = finder.castView(view, R.id.ll_search_layout, "field 'mLlSearchLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
    target.mSearchEdt = null;
    target.mTvSearchBranch = null;
    target.mTvSearchTime = null;
    target.mRlSearchTime = null;
    target.mRlSearchBranch = null;
    target.mLlSearchLayout = null;
  }
}
