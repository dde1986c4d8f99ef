/*
 * Wires the views of an ApplicationCHService screen to its fields and click handler through
 * ButterKnife's ViewBinder interface. bind looks up fourteen views by resource ID in the given
 * source, casts each to its field's type and stores it on the target. It also gives five of them a
 * debounced listener that forwards to target.onClick. unbind clears the same fourteen fields, so
 * bind must run before the fields are read and unbind only after their last use.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * The type parameter lets one binder fill ApplicationCHService or a subclass, since only fields
 * declared on ApplicationCHService are touched.
 */
public class ApplicationCHService$$ViewBinder<T extends ApplicationCHService> implements ButterKnife.ViewBinder<T>
 {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the ID is not in the
    // layout, so a layout lacking any of these views stops binding here instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // The description names both the field and onClick because this view serves both; the listener
    // below goes on the same View instance that was just cast into the field.
    view = finder.findRequiredView(source, R.id.ch_service_edt_applicant, "field 'mChServiceEdtApplicant' and method 'onClick'");
    target.mChServiceEdtApplicant = finder.castView(view, R.id.ch_service_edt_applicant, "field 'mChServiceEdtApplicant'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches onClick once; doClick passes the clicked view so
    // target.onClick can switch on its ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ch_service_rl_applicant, "field 'mChServiceRlApplicant' and method 'onClick'");
    target.mChServiceRlApplicant = finder.castView(view, R.id.ch_service_rl_applicant, "field 'mChServiceRlApplicant'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ch_service_edt_contact, "field 'mChServiceEdtContact'");
    target.mChServiceEdtContact = finder.castView(view, R.id.ch_service_edt_contact, "field 'mChServiceEdtContact'");
    view = finder.findRequiredView(source, R.id.ch_service_edt_phone, "field 'mChServiceEdtPhone'");
    target.mChServiceEdtPhone = finder.castView(view, R.id.ch_service_edt_phone, "field 'mChServiceEdtPhone'");
    view = finder.findRequiredView(source, R.id.ch_service_edt_address, "field 'mChServiceEdtAddress' and method 'onClick'");
    target.mChServiceEdtAddress = finder.castView(view, R.id.ch_service_edt_address, "field 'mChServiceEdtAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ch_service_rl_address, "field 'mChServiceRlAddress' and method 'onClick'");
    target.mChServiceRlAddress = finder.castView(view, R.id.ch_service_rl_address, "field 'mChServiceRlAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit button shares the same handler, and the debounce keeps a quick double tap from
    // calling onClick twice.
    view = finder.findRequiredView(source, R.id.ch_service_submit_btn, "field 'mChServiceSubmitBtn' and method 'onClick'");
    target.mChServiceSubmitBtn = finder.castView(view, R.id.ch_service_submit_btn, "field 'mChServiceSubmitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The views from here on get no listener, matching their absence from the activity's @OnClick
    // list.
    view = finder.findRequiredView(source, R.id.ch_service_tv_change, "field 'mChServiceTvChange'");
    target.mChServiceTvChange = finder.castView(view, R.id.ch_service_tv_change, "field 'mChServiceTvChange'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.ch_service_edt_medicare_no, "field 'mChServiceEdtMedicareNo'");
    target.mChServiceEdtMedicareNo = finder.castView(view, R.id.ch_service_edt_medicare_no, "field 'mChServiceEdtMedicareNo'");
    view = finder.findRequiredView(source, R.id.ch_service_rl_medicare_no, "field 'mChServiceRlMedicareNo'");
    target.mChServiceRlMedicareNo = finder.castView(view, R.id.ch_service_rl_medicare_no, "field 'mChServiceRlMedicareNo'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still reference
    // target through the captured final parameter.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mChServiceEdtApplicant = null;
    target.mChServiceRlApplicant = null;
    target.mChServiceEdtContact = null;
    target.mChServiceEdtPhone = null;
    target.mChServiceEdtAddress = null;
    target.mChServiceRlAddress = null;
    target.mChServiceSubmitBtn = null;
    target.mChServiceTvChange = null;
    target.mTv = null;
    target.mTv1 = null;
    target.mChServiceEdtMedicareNo = null;
    target.mChServiceRlMedicareNo = null;
  }
}
