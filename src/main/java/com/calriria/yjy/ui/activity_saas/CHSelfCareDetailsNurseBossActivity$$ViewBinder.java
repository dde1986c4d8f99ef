/*
 * Connects the care plan screen's fields to their views and releases them again. bind looks up
 * each of the ten views by id in the given source through the finder, which requires the view to
 * exist. It then casts the view to the field's type and stores it on the target, passing the
 * quoted field name along for the finder's messages. unbind clears the same ten fields to null, so
 * the target holds no view references after it runs.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

public class CHSelfCareDetailsNurseBossActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsNurseBossActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair uses the same id and field label, so adding a bound
    // field to the activity means adding a pair here and a null line in unbind.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.ll_title_layout, "field 'll_title_layout'");
    target.ll_title_layout = finder.castView(view, R.id.ll_title_layout, "field 'll_title_layout'");
    view = finder.findRequiredView(source, R.id.ll_status_layout, "field 'll_status_layout'");
    target.ll_status_layout = finder.castView(view, R.id.ll_status_layout, "field 'll_status_layout'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
    target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_project_time, "field 'mTvProjectTime'");
    target.mTvProjectTime = finder.castView(view, R.id.tv_project_time, "field 'mTvProjectTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_not_pass_reason, "field 'tv_not_pass_reason'");
    target.tv_not_pass_reason = finder.castView(view, R.id.tv_not_pass_reason, "field 'tv_not_pass_reason'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
  }

  /**
   * Nulls exactly the fields bind assigned, so none of them keeps a view reachable from the target
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLoading = null;
    target.ll_title_layout = null;
    target.ll_status_layout = null;
    target.mTvProjectName = null;
    target.mTvProjectTime = null;
    target.mTvStatus = null;
    target.tv_not_pass_reason = null;
    target.mRecyclerView = null;
    target.mLlBottomLayout = null;
  }
}
