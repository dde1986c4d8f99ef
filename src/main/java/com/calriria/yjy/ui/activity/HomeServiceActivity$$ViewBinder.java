/*
 * Wires HomeServiceActivity's annotated fields and click handler to views found in the inflated
 * layout. bind looks up each view by id, casts it to the field's type and stores it on the target;
 * eight of the views also get a click listener that forwards to target.onClick. unbind later nulls
 * the same sixteen fields. bind must run after the activity's content view exists, because every
 * lookup is required and has no fallback.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * Implements ButterKnife's ViewBinder contract. The type parameter lets the same binder serve
 * HomeServiceActivity or any subclass of it, since only the target's fields and onClick are
 * touched.
 */
public class HomeServiceActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.HomeServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each assignment pairs a findRequiredView with the
    // castView and optional listener that follow it, so the order inside each pair must be kept.
    View view;
    // findRequiredView fails with an exception naming the quoted description when the id is absent
    // from source, so a layout without this id stops binding here rather than leaving a null
    // field. castView then casts to the field's declared type, using the same description in its
    // error if the types do not match.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The description names both the field and onClick because this view feeds two bindings; it is
    // only used in the error text if the view is missing.
    view = finder.findRequiredView(source, R.id.hosp_service_not_completed_layout, "field 'mHospServiceNotCompletedLayout' and method 'onClick'");
    target.mHospServiceNotCompletedLayout = finder.castView(view, R.id.hosp_service_not_completed_layout, "field 'mHospServiceNotCompletedLayout'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, which hands the clicked view to target.onClick; the activity then switches on the
    // view's id to decide what to do.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_org_name, "field 'mHospServiceOrgName'");
    target.mHospServiceOrgName = finder.castView(view, R.id.hosp_service_org_name, "field 'mHospServiceOrgName'");
    view = finder.findRequiredView(source, R.id.hosp_service_org_name_init, "field 'mHospServiceOrgNameInit'");
    target.mHospServiceOrgNameInit = finder.castView(view, R.id.hosp_service_org_name_init, "field 'mHospServiceOrgNameInit'");
    view = finder.findRequiredView(source, R.id.hosp_service_branch, "field 'mHospServiceBranch'");
    target.mHospServiceBranch = finder.castView(view, R.id.hosp_service_branch, "field 'mHospServiceBranch'");
    view = finder.findRequiredView(source, R.id.hosp_service_completed_layout, "field 'mHospServiceCompletedLayout' and method 'onClick'");
    target.mHospServiceCompletedLayout = finder.castView(view, R.id.hosp_service_completed_layout, "field 'mHospServiceCompletedLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_edt_time, "field 'mHospServiceEdtTime' and method 'onClick'");
    target.mHospServiceEdtTime = finder.castView(view, R.id.hosp_service_edt_time, "field 'mHospServiceEdtTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_time_layout, "field 'mHospServiceTimeLayout' and method 'onClick'");
    target.mHospServiceTimeLayout = finder.castView(view, R.id.hosp_service_time_layout, "field 'mHospServiceTimeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_edt_phone, "field 'mHospServiceEdtPhone'");
    target.mHospServiceEdtPhone = finder.castView(view, R.id.hosp_service_edt_phone, "field 'mHospServiceEdtPhone'");
    view = finder.findRequiredView(source, R.id.hosp_service_edit, "field 'mHospServiceEdit' and method 'onClick'");
    target.mHospServiceEdit = finder.castView(view, R.id.hosp_service_edit, "field 'mHospServiceEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_edt_servedman, "field 'mHospServiceEdtServedman' and method 'onClick'");
    target.mHospServiceEdtServedman = finder.castView(view, R.id.hosp_service_edt_servedman, "field 'mHospServiceEdtServedman'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_servedman_layout, "field 'mHospServiceServedmanLayout' and method 'onClick'");
    target.mHospServiceServedmanLayout = finder.castView(view, R.id.hosp_service_servedman_layout, "field 'mHospServiceServedmanLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener here: the list's clicks are handled by its adapter, which the activity sets up
    // itself.
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'mOrderListView'");
    target.mOrderListView = finder.castView(view, R.id.order_list_view, "field 'mOrderListView'");
    view = finder.findRequiredView(source, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
    target.mHospServiceTvPrepayMoney = finder.castView(view, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
    view = finder.findRequiredView(source, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm' and method 'onClick'");
    target.mHospServiceComfirm = finder.castView(view, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
  }

  /**
   * Clears every field bound above so the target no longer holds these views. Listeners already
   * set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mHospServiceNotCompletedLayout = null;
    target.mHospServiceOrgName = null;
    target.mHospServiceOrgNameInit = null;
    target.mHospServiceBranch = null;
    target.mHospServiceCompletedLayout = null;
    target.mHospServiceEdtTime = null;
    target.mHospServiceTimeLayout = null;
    target.mHospServiceEdtPhone = null;
    target.mHospServiceEdit = null;
    target.mHospServiceEdtServedman = null;
    target.mHospServiceServedmanLayout = null;
    target.mOrderListView = null;
    target.mHospServiceTvPrepayMoney = null;
    target.mHospServiceComfirm = null;
    target.mBottomBtn = null;
  }
}
