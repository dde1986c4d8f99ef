/*
 * Connects LoginPhoneActivity's annotated fields to the views in its layout and wires its two
 * buttons to onClick. bind runs with a finder and a source to search: for each id it fetches the
 * required view, casts it to the field's type and assigns it. unbind later nulls every field that
 * bind set, so the activity no longer holds the views.
 */
package com.calriria.yjy.fortest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LinkTextView;

public class LoginPhoneActivity$$ViewBinder<T extends LoginPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a missing view fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.loginP_title, "field 'mLoginPTitle'");
    // castView converts the found View to the field's declared type, and the quoted text is used
    // in the error if the type does not match.
    target.mLoginPTitle = finder.castView(view, R.id.loginP_title, "field 'mLoginPTitle'");
    view = finder.findRequiredView(source, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
    target.mLoginPPhoneEt = finder.castView(view, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
    view = finder.findRequiredView(source, R.id.loginP_phone_hint, "field 'mLoginPPhoneHint'");
    target.mLoginPPhoneHint = finder.castView(view, R.id.loginP_phone_hint, "field 'mLoginPPhoneHint'");
    view = finder.findRequiredView(source, R.id.loginP_divider, "field 'mLoginPDivider'");
    // The divider field is declared as a plain View, so it is assigned without a cast; mLoginPView
    // below is handled the same way.
    target.mLoginPDivider = view;
    view = finder.findRequiredView(source, R.id.loginP_sms_et, "field 'mLoginPSmsEt'");
    target.mLoginPSmsEt = finder.castView(view, R.id.loginP_sms_et, "field 'mLoginPSmsEt'");
    // The description names both a field and a method because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn' and method 'onClick'");
    target.mLoginPSmsBtn = finder.castView(view, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn'");
    // Clicks go through ButterKnife's debouncing listener, which drops repeats that arrive before
    // the next main-thread frame and then calls target.onClick with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loginP_sms_hint, "field 'mLoginPSmsHint'");
    target.mLoginPSmsHint = finder.castView(view, R.id.loginP_sms_hint, "field 'mLoginPSmsHint'");
    view = finder.findRequiredView(source, R.id.loginP_layout_input, "field 'mLoginPLayoutInput'");
    target.mLoginPLayoutInput = finder.castView(view, R.id.loginP_layout_input, "field 'mLoginPLayoutInput'");
    view = finder.findRequiredView(source, R.id.loginP_agreement_iv, "field 'mLoginPAgreementIv'");
    target.mLoginPAgreementIv = finder.castView(view, R.id.loginP_agreement_iv, "field 'mLoginPAgreementIv'");
    view = finder.findRequiredView(source, R.id.loginP_agreement_tv, "field 'mLoginPAgreementTv'");
    target.mLoginPAgreementTv = finder.castView(view, R.id.loginP_agreement_tv, "field 'mLoginPAgreementTv'");
    view = finder.findRequiredView(source, R.id.loginP_layout_agreement, "field 'mLoginPLayoutAgreement'");
    target.mLoginPLayoutAgreement = finder.castView(view, R.id.loginP_layout_agreement, "field 'mLoginPLayoutAgreement'");
    view = finder.findRequiredView(source, R.id.loginP_view, "field 'mLoginPView'");
    target.mLoginPView = view;
    view = finder.findRequiredView(source, R.id.loginP_agreement, "field 'mLoginPAgreement'");
    target.mLoginPAgreement = finder.castView(view, R.id.loginP_agreement, "field 'mLoginPAgreement'");
    // The login button gets the same debounced forwarding, and onClick tells the two buttons apart
    // by view id.
    view = finder.findRequiredView(source, R.id.loginP_login, "field 'mLoginPLogin' and method 'onClick'");
    target.mLoginPLogin = finder.castView(view, R.id.loginP_login, "field 'mLoginPLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mLoginPTitle = null;
    target.mLoginPPhoneEt = null;
    target.mLoginPPhoneHint = null;
    target.mLoginPDivider = null;
    target.mLoginPSmsEt = null;
    target.mLoginPSmsBtn = null;
    target.mLoginPSmsHint = null;
    target.mLoginPLayoutInput = null;
    target.mLoginPAgreementIv = null;
    target.mLoginPAgreementTv = null;
    target.mLoginPLayoutAgreement = null;
    target.mLoginPView = null;
    target.mLoginPAgreement = null;
    target.mLoginPLogin = null;
  }
}
