/*
 * Finds each view the activity's @Bind fields name, casts it to the field's type and writes it
 * into the target, then attaches click listeners to the edit layout and the confirm button that
 * forward to target.onClick. unbind later sets the same sixteen fields back to null. bind must run
 * before any code reads these fields. The description string passed with each lookup names the
 * field, so a missing or wrongly typed view fails with a message that says which field it was.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * T is bounded to the activity, so the binder can assign its package-visible fields directly
 * without reflection.
 */
public class NewlyAddChOrderActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.NewlyAddChOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. Each pair of calls first looks the view up by id,
   * which fails if it is absent, and then casts it to the declared type of the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_top_mobile_number, "field 'mTvTopMobileNumber'");
    target.mTvTopMobileNumber = finder.castView(view, R.id.tv_top_mobile_number, "field 'mTvTopMobileNumber'");
    view = finder.findRequiredView(source, R.id.ll_kins_layout, "field 'mLlKinsLayout'");
    target.mLlKinsLayout = finder.castView(view, R.id.ll_kins_layout, "field 'mLlKinsLayout'");
    view = finder.findRequiredView(source, R.id.tv_kins_name, "field 'mTvKinsName'");
    target.mTvKinsName = finder.castView(view, R.id.tv_kins_name, "field 'mTvKinsName'");
    view = finder.findRequiredView(source, R.id.tv_kins_adl_score, "field 'mTvKinsAdlScore'");
    target.mTvKinsAdlScore = finder.castView(view, R.id.tv_kins_adl_score, "field 'mTvKinsAdlScore'");
    // The description names both a field and a method because this view is also wired to onClick a
    // few lines down.
    view = finder.findRequiredView(source, R.id.rl_info_edit_layout, "field 'mRlInfoEditLayout' and method 'onClick'");
    target.mRlInfoEditLayout = finder.castView(view, R.id.rl_info_edit_layout, "field 'mRlInfoEditLayout'");
    // The debouncing listener ignores further clicks until it is reset on the main thread, so a
    // fast double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through so that the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'mTvContactName'");
    target.mTvContactName = finder.castView(view, R.id.tv_contact_name, "field 'mTvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    target.mTvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_ch_self_service_name, "field 'mTvChSelfServiceName'");
    target.mTvChSelfServiceName = finder.castView(view, R.id.tv_ch_self_service_name, "field 'mTvChSelfServiceName'");
    view = finder.findRequiredView(source, R.id.cet_contact_phone, "field 'mCetContactPhone'");
    target.mCetContactPhone = finder.castView(view, R.id.cet_contact_phone, "field 'mCetContactPhone'");
    view = finder.findRequiredView(source, R.id.edt_zz_name, "field 'mEdtZzName'");
    target.mEdtZzName = finder.castView(view, R.id.edt_zz_name, "field 'mEdtZzName'");
    view = finder.findRequiredView(source, R.id.edt_zz_idcard, "field 'mEdtZzIdcard'");
    target.mEdtZzIdcard = finder.castView(view, R.id.edt_zz_idcard, "field 'mEdtZzIdcard'");
    view = finder.findRequiredView(source, R.id.edt_zz_relation, "field 'mEdtZzRelation'");
    target.mEdtZzRelation = finder.castView(view, R.id.edt_zz_relation, "field 'mEdtZzRelation'");
    // The confirm button gets the same forwarding listener, and onClick tells the two views apart
    // by id.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn_sure, "field 'mTvBottomBtnSure' and method 'onClick'");
    target.mTvBottomBtnSure = finder.castView(view, R.id.tv_bottom_btn_sure, "field 'mTvBottomBtnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so that the views are no longer held through the activity. The click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvTopMobileNumber = null;
    target.mLlKinsLayout = null;
    target.mTvKinsName = null;
    target.mTvKinsAdlScore = null;
    target.mRlInfoEditLayout = null;
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mTvAddress = null;
    target.mTvChSelfServiceName = null;
    target.mCetContactPhone = null;
    target.mEdtZzName = null;
    target.mEdtZzIdcard = null;
    target.mEdtZzRelation = null;
    target.mTvBottomBtnSure = null;
  }
}
