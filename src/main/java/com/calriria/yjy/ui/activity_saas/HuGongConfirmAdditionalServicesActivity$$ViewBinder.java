/*
 * Connects the views of HuGongConfirmAdditionalServicesActivity's layout to its fields and its
 * click handler through ButterKnife. bind looks up each view id in source, casts the view to the
 * field's type and stores it on the target. Five of those views (the time row, the three offer
 * rows and the bottom button) also get a debounced listener that forwards to the target's single
 * onClick. unbind clears the same eighteen fields so the activity no longer holds the views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

/**
 * T is bounded by the activity class so the binder can assign its fields directly, which works
 * because those fields are package-visible in the same package.
 */
public class HuGongConfirmAdditionalServicesActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.HuGongConfirmAdditionalServicesActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so bind must run after the layout is set, or the first absent
   * id stops binding with an error naming the field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only describes the field, for the error raised when the id is not found
    // under source.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView converts the found view to the field's declared type, so a layout widget of a
    // different class fails here rather than later.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_leaving_hospital_desc, "field 'mTvLeavingHospitalDesc'");
    target.mTvLeavingHospitalDesc = finder.castView(view, R.id.tv_leaving_hospital_desc, "field 'mTvLeavingHospitalDesc'");
    view = finder.findRequiredView(source, R.id.tv_leaving_hospital_time, "field 'mTvLeavingHospitalTime'");
    target.mTvLeavingHospitalTime = finder.castView(view, R.id.tv_leaving_hospital_time, "field 'mTvLeavingHospitalTime'");
    // The description names both the field and onClick because this one view fills the field and
    // also gets the click listener below.
    view = finder.findRequiredView(source, R.id.rl_time_layout, "field 'mRlTimeLayout' and method 'onClick'");
    target.mRlTimeLayout = finder.castView(view, R.id.rl_time_layout, "field 'mRlTimeLayout'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged, and onClick picks its branch by that view's
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_shadow_layout, "field 'mLlShadowLayout'");
    target.mLlShadowLayout = finder.castView(view, R.id.ll_shadow_layout, "field 'mLlShadowLayout'");
    view = finder.findRequiredView(source, R.id.cb_offeritem_none, "field 'mCbOfferitemNone'");
    target.mCbOfferitemNone = finder.castView(view, R.id.cb_offeritem_none, "field 'mCbOfferitemNone'");
    view = finder.findRequiredView(source, R.id.ll_offitem_none, "field 'mLlOffitemNone' and method 'onClick'");
    target.mLlOffitemNone = finder.castView(view, R.id.ll_offitem_none, "field 'mLlOffitemNone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvofferitem_family, "field 'mTvofferitemFamily'");
    target.mTvofferitemFamily = finder.castView(view, R.id.tvofferitem_family, "field 'mTvofferitemFamily'");
    view = finder.findRequiredView(source, R.id.cb_offeritem_family, "field 'mCbOfferitemFamily'");
    target.mCbOfferitemFamily = finder.castView(view, R.id.cb_offeritem_family, "field 'mCbOfferitemFamily'");
    view = finder.findRequiredView(source, R.id.ll_offitem_family, "field 'mLlOffitemFamily' and method 'onClick'");
    target.mLlOffitemFamily = finder.castView(view, R.id.ll_offitem_family, "field 'mLlOffitemFamily'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_offeritem_staff, "field 'mTvOfferitemStaff'");
    target.mTvOfferitemStaff = finder.castView(view, R.id.tv_offeritem_staff, "field 'mTvOfferitemStaff'");
    view = finder.findRequiredView(source, R.id.cb_offeritem_staff, "field 'mCbOfferitemStaff'");
    target.mCbOfferitemStaff = finder.castView(view, R.id.cb_offeritem_staff, "field 'mCbOfferitemStaff'");
    view = finder.findRequiredView(source, R.id.ll_offitem_staff, "field 'mLlOffitemStaff' and method 'onClick'");
    target.mLlOffitemStaff = finder.castView(view, R.id.ll_offitem_staff, "field 'mLlOffitemStaff'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_offer_item_layout, "field 'mLlOfferItemLayout'");
    target.mLlOfferItemLayout = finder.castView(view, R.id.ll_offer_item_layout, "field 'mLlOfferItemLayout'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // The bottom button is the submit control, and its click goes through the same debounced path
    // as the other rows.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvLeavingHospitalDesc = null;
    target.mTvLeavingHospitalTime = null;
    target.mRlTimeLayout = null;
    target.mRecyclerView = null;
    target.mLlShadowLayout = null;
    target.mCbOfferitemNone = null;
    target.mLlOffitemNone = null;
    target.mTvofferitemFamily = null;
    target.mCbOfferitemFamily = null;
    target.mLlOffitemFamily = null;
    target.mTvOfferitemStaff = null;
    target.mCbOfferitemStaff = null;
    target.mLlOffitemStaff = null;
    target.mLlOfferItemLayout = null;
    target.mSvContainer = null;
    target.mBottomBtn = null;
  }
}
