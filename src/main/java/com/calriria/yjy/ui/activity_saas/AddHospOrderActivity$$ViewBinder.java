/*
 * Connects each layout view of the order-entry screen to its matching field on
 * AddHospOrderActivity and routes twelve clickable views to that activity's single onClick(View),
 * which branches on the view id. bind looks up every id in source once, casts it to the field's
 * type and stores it. unbind later nulls the same 53 fields. The two methods have to stay in step
 * with the @Bind fields and the @OnClick id list in the activity: a field declared there but not
 * written here stays null, and an id listed there but not wired here never reaches onClick.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

/**
 * The type bound T lets this binder serve the activity or any subclass of it, because every write
 * goes through target rather than a concrete class.
 */
public class AddHospOrderActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.AddHospOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom in one pass. source is the object searched for views, and finder decides
   * how that search is done. The single local view is reused for every lookup, so each click
   * listener has to be attached before view is reassigned by the next lookup. target is final so
   * the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from the layout, and castView fails when the found view is not of the field's
    // declared type. A layout change that drops or retypes any of these ids therefore breaks the
    // screen at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.tv_toedit_address, "field 'mTvToeditAddress'");
    target.mTvToeditAddress = finder.castView(view, R.id.tv_toedit_address, "field 'mTvToeditAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The description names both the field and 'onClick' because this id is in the activity's
    // @OnClick list; there the id opens the branch-list screen with request code 200.
    view = finder.findRequiredView(source, R.id.rl_toedit_address_layout, "field 'mRlToeditAddressLayout' and method 'onClick'");
    target.mRlToeditAddressLayout = finder.castView(view, R.id.rl_toedit_address_layout, "field 'mRlToeditAddressLayout'");
    // Every listener in this method wraps the same target.onClick. DebouncingOnClickListener drops
    // taps that arrive while a previous tap is still being handled, so a quick double tap produces
    // one call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_toedit_time, "field 'mTvToeditTime'");
    target.mTvToeditTime = finder.castView(view, R.id.tv_toedit_time, "field 'mTvToeditTime'");
    // In the activity this id opens the service-time dialog, and it also checks
    // ClickUtil.isNotFastDoubleClick on top of this debounce.
    view = finder.findRequiredView(source, R.id.rl_toedit_time_layout, "field 'mRlToeditTimeLayout' and method 'onClick'");
    target.mRlToeditTimeLayout = finder.castView(view, R.id.rl_toedit_time_layout, "field 'mRlToeditTimeLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Starts the kinsfolk picker for a result with REQ_CODE. The activity reads the chosen person
    // only when the result code is 200.
    view = finder.findRequiredView(source, R.id.select_kins, "field 'mSelectKins' and method 'onClick'");
    target.mSelectKins = finder.castView(view, R.id.select_kins, "field 'mSelectKins'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_name, "field 'mEdtName'");
    // The sex input and its row (ll_sex, further down) both open the same gender action sheet, so
    // tapping either one edits the same value.
    view = finder.findRequiredView(source, R.id.edt_sex, "field 'mEdtSex' and method 'onClick'");
    target.mEdtSex = finder.castView(view, R.id.edt_sex, "field 'mEdtSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_age, "field 'mEdtAge'");
    target.mEdtAge = finder.castView(view, R.id.edt_age, "field 'mEdtAge'");
    view = finder.findRequiredView(source, R.id.medical_card_num, "field 'mMedicalCardNum'");
    target.mMedicalCardNum = finder.castView(view, R.id.medical_card_num, "field 'mMedicalCardNum'");
    view = finder.findRequiredView(source, R.id.tv_kins_name, "field 'mTvKinsName'");
    target.mTvKinsName = finder.castView(view, R.id.tv_kins_name, "field 'mTvKinsName'");
    view = finder.findRequiredView(source, R.id.tv_toedit_kins, "field 'mTvToeditKins'");
    target.mTvToeditKins = finder.castView(view, R.id.tv_toedit_kins, "field 'mTvToeditKins'");
    // This id is wired here, but the activity's switch has no case for it, so a tap reaches
    // onClick and changes nothing.
    view = finder.findRequiredView(source, R.id.re_toedit_kins_layout, "field 'mReToeditKinsLayout' and method 'onClick'");
    target.mReToeditKinsLayout = finder.castView(view, R.id.re_toedit_kins_layout, "field 'mReToeditKinsLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.medical_orgno, "field 'mMedicalOrgno'");
    target.mMedicalOrgno = finder.castView(view, R.id.medical_orgno, "field 'mMedicalOrgno'");
    view = finder.findRequiredView(source, R.id.edit_org_no, "field 'mEditOrgNo'");
    target.mEditOrgNo = finder.castView(view, R.id.edit_org_no, "field 'mEditOrgNo'");
    view = finder.findRequiredView(source, R.id.tv_toedit_orgno, "field 'mTvToeditOrgno'");
    target.mTvToeditOrgno = finder.castView(view, R.id.tv_toedit_orgno, "field 'mTvToeditOrgno'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.tv_toedit_type, "field 'mTvToeditType'");
    target.mTvToeditType = finder.castView(view, R.id.tv_toedit_type, "field 'mTvToeditType'");
    // Opens ServiceTypeActivity with request code 101. The activity hides this row when it runs
    // with flag 1.
    view = finder.findRequiredView(source, R.id.rl_type, "field 'mRlType' and method 'onClick'");
    target.mRlType = finder.castView(view, R.id.rl_type, "field 'mRlType'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_items, "field 'mLlItems'");
    target.mLlItems = finder.castView(view, R.id.ll_items, "field 'mLlItems'");
    view = finder.findRequiredView(source, R.id.tv_door_card_tips, "field 'mTvDoorCardTips'");
    target.mTvDoorCardTips = finder.castView(view, R.id.tv_door_card_tips, "field 'mTvDoorCardTips'");
    view = finder.findRequiredView(source, R.id.tv_prepay_tips, "field 'mTvPrepayTips'");
    target.mTvPrepayTips = finder.castView(view, R.id.tv_prepay_tips, "field 'mTvPrepayTips'");
    view = finder.findRequiredView(source, R.id.tv_prepay_amount, "field 'mTvPrepayAmount'");
    target.mTvPrepayAmount = finder.castView(view, R.id.tv_prepay_amount, "field 'mTvPrepayAmount'");
    view = finder.findRequiredView(source, R.id.door_card_cb, "field 'mDoorCardCb'");
    target.mDoorCardCb = finder.castView(view, R.id.door_card_cb, "field 'mDoorCardCb'");
    view = finder.findRequiredView(source, R.id.door_card_text, "field 'mDoorCardText'");
    target.mDoorCardText = finder.castView(view, R.id.door_card_text, "field 'mDoorCardText'");
    view = finder.findRequiredView(source, R.id.door_card_price, "field 'mDoorCardPrice'");
    target.mDoorCardPrice = finder.castView(view, R.id.door_card_price, "field 'mDoorCardPrice'");
    // Each tap flips the activity's isSelect and reapplies it to the checkbox, the text colours
    // and the order's needExtra flag.
    view = finder.findRequiredView(source, R.id.ll_door_card_layout, "field 'mLlDoorCardLayout' and method 'onClick'");
    target.mLlDoorCardLayout = finder.castView(view, R.id.ll_door_card_layout, "field 'mLlDoorCardLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_pay_items, ll_prepay and ll_taocan are the containers the activity shows or hides when a
    // price response arrives.
    view = finder.findRequiredView(source, R.id.ll_pay_items, "field 'mLlPayItems'");
    target.mLlPayItems = finder.castView(view, R.id.ll_pay_items, "field 'mLlPayItems'");
    view = finder.findRequiredView(source, R.id.ll_prepay, "field 'mLlPrepay'");
    target.mLlPrepay = finder.castView(view, R.id.ll_prepay, "field 'mLlPrepay'");
    view = finder.findRequiredView(source, R.id.taocan_rbtn_siren, "field 'mTaocanRbtnSiren'");
    target.mTaocanRbtnSiren = finder.castView(view, R.id.taocan_rbtn_siren, "field 'mTaocanRbtnSiren'");
    view = finder.findRequiredView(source, R.id.taocan_rbtn_normal, "field 'mTaocanRbtnNormal'");
    target.mTaocanRbtnNormal = finder.castView(view, R.id.taocan_rbtn_normal, "field 'mTaocanRbtnNormal'");
    view = finder.findRequiredView(source, R.id.book_radiogroup, "field 'mBookRadiogroup'");
    target.mBookRadiogroup = finder.castView(view, R.id.book_radiogroup, "field 'mBookRadiogroup'");
    view = finder.findRequiredView(source, R.id.ll_taocan_item, "field 'mLlTaocanItem'");
    target.mLlTaocanItem = finder.castView(view, R.id.ll_taocan_item, "field 'mLlTaocanItem'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_taocan, "field 'mLlTaocan'");
    target.mLlTaocan = finder.castView(view, R.id.ll_taocan, "field 'mLlTaocan'");
    // The submit button runs the activity's field checks. Once they pass, it disables itself until
    // the duplicate-order check answers or fails.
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
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onClick'");
    target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bed_no, "field 'mTvBedNo'");
    target.mTvBedNo = finder.castView(view, R.id.tv_bed_no, "field 'mTvBedNo'");
    view = finder.findRequiredView(source, R.id.edt_bed_no, "field 'mEdtBedNo'");
    target.mEdtBedNo = finder.castView(view, R.id.edt_bed_no, "field 'mEdtBedNo'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_toedit_tv_admission_time, "field 'mTvToeditTvAdmissionTime'");
    target.mTvToeditTvAdmissionTime = finder.castView(view, R.id.tv_toedit_tv_admission_time, "field 'mTvToeditTvAdmissionTime'");
    view = finder.findRequiredView(source, R.id.tv_admission_time, "field 'mTvAdmissionTime'");
    target.mTvAdmissionTime = finder.castView(view, R.id.tv_admission_time, "field 'mTvAdmissionTime'");
    // Opens the admission-date wheel. The chosen date becomes the admission date that submit
    // checks first.
    view = finder.findRequiredView(source, R.id.rl_admission_time_layout, "field 'mRlAdmissionTimeLayout' and method 'onClick'");
    target.mRlAdmissionTimeLayout = finder.castView(view, R.id.rl_admission_time_layout, "field 'mRlAdmissionTimeLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Toggles the user-notice agreement image; submit refuses to go on while it is unchecked.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Opens the notice page, but only after a price has been picked, because that page receives
    // the price and branch ids.
    view = finder.findRequiredView(source, R.id.tv_user_konwing, "field 'mTvUserKonwing' and method 'onClick'");
    target.mTvUserKonwing = finder.castView(view, R.id.tv_user_konwing, "field 'mTvUserKonwing'");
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
   * Clears every field that bind set, in the same order, so the activity no longer holds the
   * views. It does not remove the click listeners attached in bind; those still reference target
   * from the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvPhone = null;
    target.mLlTop = null;
    target.mTv = null;
    target.mTvToeditAddress = null;
    target.mTvAddress = null;
    target.mRlToeditAddressLayout = null;
    target.mTime = null;
    target.mTvTime = null;
    target.mTvToeditTime = null;
    target.mRlToeditTimeLayout = null;
    target.mSelectKins = null;
    target.mTvName = null;
    target.mEdtName = null;
    target.mEdtSex = null;
    target.mEdtAge = null;
    target.mMedicalCardNum = null;
    target.mTvKinsName = null;
    target.mTvToeditKins = null;
    target.mReToeditKinsLayout = null;
    target.mMedicalOrgno = null;
    target.mEditOrgNo = null;
    target.mTvToeditOrgno = null;
    target.mType = null;
    target.mTvType = null;
    target.mTvToeditType = null;
    target.mRlType = null;
    target.mLlItems = null;
    target.mTvDoorCardTips = null;
    target.mTvPrepayTips = null;
    target.mTvPrepayAmount = null;
    target.mDoorCardCb = null;
    target.mDoorCardText = null;
    target.mDoorCardPrice = null;
    target.mLlDoorCardLayout = null;
    target.mLlPayItems = null;
    target.mLlPrepay = null;
    target.mTaocanRbtnSiren = null;
    target.mTaocanRbtnNormal = null;
    target.mBookRadiogroup = null;
    target.mLlTaocanItem = null;
    target.mRecyclerView = null;
    target.mLlTaocan = null;
    target.mBottomBtn = null;
    target.mLlSex = null;
    target.mTvBedNo = null;
    target.mEdtBedNo = null;
    target.mTv1 = null;
    target.mTvToeditTvAdmissionTime = null;
    target.mTvAdmissionTime = null;
    target.mRlAdmissionTimeLayout = null;
    target.mIvCheck = null;
    target.mTvUserKonwing = null;
  }
}
