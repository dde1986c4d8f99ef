/*
 * Wires the views of NurseBossAuditedCarePlanActivity's layout into its eleven view fields, and
 * clears them again. bind looks up each id through the Finder in source and casts the view to the
 * field's declared type. unbind nulls the same fields so the activity stops holding the views. The
 * two lists must name the same fields: a field added to the activity with @Bind needs a matching
 * pair of lines here and a matching null in unbind.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

public class NurseBossAuditedCarePlanActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.NurseBossAuditedCarePlanActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field in the quoted text when the id is
    // absent from the layout, so a missing view shows up at bind time rather than as a later null
    // dereference. castView likewise reports a view whose class does not match the field type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.stv_create_person, "field 'mStvCreatePerson'");
    target.mStvCreatePerson = finder.castView(view, R.id.stv_create_person, "field 'mStvCreatePerson'");
    view = finder.findRequiredView(source, R.id.stv_create_time, "field 'mStvCreateTime'");
    target.mStvCreateTime = finder.castView(view, R.id.stv_create_time, "field 'mStvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_last_remark, "field 'mTvLastRemark'");
    target.mTvLastRemark = finder.castView(view, R.id.tv_last_remark, "field 'mTvLastRemark'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    target.mTvBottomBtn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    target.mTvBottomBtn2 = finder.castView(view, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.activity_chself_care_details, "field 'mActivityChselfCareDetails'");
    target.mActivityChselfCareDetails = finder.castView(view, R.id.activity_chself_care_details, "field 'mActivityChselfCareDetails'");
  }

  /**
   * Only the references are dropped here. The views themselves are left as they are, and every
   * field that bind set is reset.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mStvCreatePerson = null;
    target.mStvCreateTime = null;
    target.mTvLastRemark = null;
    target.mRecyclerView = null;
    target.mSvContainer = null;
    target.mTvBottomBtn1 = null;
    target.mTvBottomBtn2 = null;
    target.mLlBottomLayout = null;
    target.mActivityChselfCareDetails = null;
  }
}
