/*
 * Connects the activity's fields and click handling to its inflated layout. bind finds each
 * required view by id in source, casts it into the matching target field, and gives the three
 * clickable views a DebouncingOnClickListener that forwards to target.onClick. unbind clears the
 * same thirteen fields, so the two methods must list the same fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class CHAddNewTeachingOrderCustomerManagerActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHAddNewTeachingOrderCustomerManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_top_mobile_number, "field 'mTvTopMobileNumber'");
    target.mTvTopMobileNumber = finder.castView(view, R.id.tv_top_mobile_number, "field 'mTvTopMobileNumber'");
    view = finder.findRequiredView(source, R.id.tv_kins_name, "field 'mTvKinsName'");
    target.mTvKinsName = finder.castView(view, R.id.tv_kins_name, "field 'mTvKinsName'");
    view = finder.findRequiredView(source, R.id.tv_kins_adl_score, "field 'mTvKinsAdlScore'");
    target.mTvKinsAdlScore = finder.castView(view, R.id.tv_kins_adl_score, "field 'mTvKinsAdlScore'");
    // The description mentions the method because this view also gets a click listener. The local
    // view reference is reused for that listener after the cast.
    view = finder.findRequiredView(source, R.id.rl_info_edit_layout, "field 'mRlInfoEditLayout' and method 'onClick'");
    target.mRlInfoEditLayout = finder.castView(view, R.id.rl_info_edit_layout, "field 'mRlInfoEditLayout'");
    // The debouncing listener drops rapid repeat clicks. Without it, a double tap could start the
    // same request or child screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All three listeners call the same target.onClick, which tells the views apart by id. A
          // new clickable view therefore also needs a case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'mTvContactName'");
    target.mTvContactName = finder.castView(view, R.id.tv_contact_name, "field 'mTvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    target.mTvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.et_mark_content, "field 'mEtMarkContent'");
    target.mEtMarkContent = finder.castView(view, R.id.et_mark_content, "field 'mEtMarkContent'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_select, "field 'mTvServiceSelect' and method 'onClick'");
    target.mTvServiceSelect = finder.castView(view, R.id.tv_service_select, "field 'mTvServiceSelect'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This submit view is bound like the others. Its double-submit protection also relies on the
    // activity disabling it while the request is in flight.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn_sure, "field 'mTvBottomBtnSure' and method 'onClick'");
    target.mTvBottomBtnSure = finder.castView(view, R.id.tv_bottom_btn_sure, "field 'mTvBottomBtnSure'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvTopMobileNumber = null;
    target.mTvKinsName = null;
    target.mTvKinsAdlScore = null;
    target.mRlInfoEditLayout = null;
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mTvAddress = null;
    target.mEtMarkContent = null;
    target.mTvServiceName = null;
    target.mTvServiceSelect = null;
    target.mTvBottomBtnSure = null;
  }
}
