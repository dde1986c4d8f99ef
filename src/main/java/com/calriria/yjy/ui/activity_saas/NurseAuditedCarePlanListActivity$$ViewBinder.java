/*
 * Connects the activity's seven view fields to views looked up by id in the given source and
 * detaches them again. bind finds each required view, casts it to its field's type and stores it
 * on the target. The bottom layout is also given a click listener that forwards to the target's
 * onClick. unbind sets the same seven fields back to null, so the target no longer holds the
 * views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class NurseAuditedCarePlanListActivity$$ViewBinder<T extends NurseAuditedCarePlanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // The description names both the field and the onClick method because this one view serves
    // both. ButterKnife uses the text only in the error it raises when the view is missing.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout' and method 'onClick'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not open
    // the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_historical_return_visit, "field 'mActivityHistoricalReturnVisit'");
    target.mActivityHistoricalReturnVisit = finder.castView(view, R.id.activity_historical_return_visit, "field 'mActivityHistoricalReturnVisit'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were assigned in bind.
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
    target.mTitleBarRoot1 = null;
    target.mLlBottomLayout = null;
    target.mActivityHistoricalReturnVisit = null;
  }
}
