/*
 * Connects the care plan details activity's fields to twelve views in its layout. bind finds each
 * required id in the source, casts the view to the field's type and stores it on the target. The
 * bottom layout also gets a debouncing click listener that forwards to the activity's onClick.
 * unbind nulls every field that bind set, so the activity releases its views. bind needs the
 * layout already inflated, because a missing id or a view of the wrong type makes the lookup
 * throw.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class CHSelfCareDetailsActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view in turn. It can be reused for the click listener
    // because the bottom layout is found last.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.ll_title_layout, "field 'll_title_layout'");
    target.ll_title_layout = finder.castView(view, R.id.ll_title_layout, "field 'll_title_layout'");
    view = finder.findRequiredView(source, R.id.ll_status_nurse_layout, "field 'll_status_nurse_layout'");
    target.ll_status_nurse_layout = finder.castView(view, R.id.ll_status_nurse_layout, "field 'll_status_nurse_layout'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_project_time, "field 'mTvProjectTime'");
    target.mTvProjectTime = finder.castView(view, R.id.tv_project_time, "field 'mTvProjectTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_nurse_name, "field 'tv_nurse_name'");
    target.tv_nurse_name = finder.castView(view, R.id.tv_nurse_name, "field 'tv_nurse_name'");
    view = finder.findRequiredView(source, R.id.ll_no_pass_reason_layout, "field 'mLlNoPassReasonLayout'");
    target.mLlNoPassReasonLayout = finder.castView(view, R.id.ll_no_pass_reason_layout, "field 'mLlNoPassReasonLayout'");
    view = finder.findRequiredView(source, R.id.tv_no_pass_reason, "field 'mTvNoPassReason'");
    target.mTvNoPassReason = finder.castView(view, R.id.tv_no_pass_reason, "field 'mTvNoPassReason'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The description names both the field and the method, so a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout' and method 'onClick'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    // Rapid repeated taps are collapsed into a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same set of fields that bind filled; the click listener stays on the view itself.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mLoading = null;
    target.ll_title_layout = null;
    target.ll_status_nurse_layout = null;
    target.mTvProjectName = null;
    target.mTvProjectTime = null;
    target.mTvStatus = null;
    target.tv_nurse_name = null;
    target.mLlNoPassReasonLayout = null;
    target.mTvNoPassReason = null;
    target.mRecyclerView = null;
    target.mLlBottomLayout = null;
  }
}
