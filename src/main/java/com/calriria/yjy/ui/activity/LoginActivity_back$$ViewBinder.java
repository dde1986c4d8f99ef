/*
 * Connects a LoginActivity_back instance to its inflated layout: bind looks up each view by
 * resource id from source through the ButterKnife Finder, casts it to the field's declared type
 * and stores it on the target, and unbind clears those same fields. Three views get a click
 * listener that forwards to target.onClick: the SMS button, the user-contract text and the login
 * button. That one handler tells them apart by view id. bind needs the layout to exist already,
 * and unbind leaves the listeners attached to the views.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class LoginActivity_back$$ViewBinder<T extends LoginActivity_back> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source,
        // and castView fails when the view is not of the field's type, so a layout change that
        // drops or retypes a view shows up here at bind time rather than as a null field later.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
        target.mLoginPPhoneEt = (EditText) finder.castView(view, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
        view = (View) finder.findRequiredView(source, R.id.loginP_sms_et, "field 'mLoginPSmsEt'");
        target.mLoginPSmsEt = (EditText) finder.castView(view, R.id.loginP_sms_et, "field 'mLoginPSmsEt'");
        // The description names both field and method because this view also gets a click
        // listener; the local view variable is reused for every lookup, so the listener must be
        // attached before the next findRequiredView reassigns it.
        view = (View) finder.findRequiredView(source, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn' and method 'onClick'");
        target.mLoginPSmsBtn = (TextView) finder.castView(view, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn'");
        // DebouncingOnClickListener swallows a repeat click that arrives before the previous one
        // has been handled, then passes the view to doClick, which routes to the activity's single
        // onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loginP_sms_layout, "field 'mLoginPSmsLayout'");
        target.mLoginPSmsLayout = (RelativeLayout) finder.castView(view, R.id.loginP_sms_layout, "field 'mLoginPSmsLayout'");
        view = (View) finder.findRequiredView(source, R.id.loginP_layout_input, "field 'mLoginPLayoutInput'");
        target.mLoginPLayoutInput = (RelativeLayout) finder.castView(view, R.id.loginP_layout_input, "field 'mLoginPLayoutInput'");
        view = (View) finder.findRequiredView(source, R.id.login_tv_user_contract, "field 'mLoginTvUserContract' and method 'onClick'");
        target.mLoginTvUserContract = (TextView) finder.castView(view, R.id.login_tv_user_contract, "field 'mLoginTvUserContract'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loginP_btn_login, "field 'mLoginPBtnLogin' and method 'onClick'");
        target.mLoginPBtnLogin = (Button) finder.castView(view, R.id.loginP_btn_login, "field 'mLoginPBtnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = (TextView) finder.castView(view, R.id.textView, "field 'mTextView'");
        view = (View) finder.findRequiredView(source, R.id.user_agreements, "field 'mUserAgreements'");
        target.mUserAgreements = (LinearLayout) finder.castView(view, R.id.user_agreements, "field 'mUserAgreements'");
        view = (View) finder.findRequiredView(source, R.id.login_layout_logins, "field 'mLoginLayoutLogins'");
        target.mLoginLayoutLogins = (LinearLayout) finder.castView(view, R.id.login_layout_logins, "field 'mLoginLayoutLogins'");
        view = (View) finder.findRequiredView(source, R.id.third_party_layout, "field 'mThirdPartyLayout'");
        target.mThirdPartyLayout = (RelativeLayout) finder.castView(view, R.id.third_party_layout, "field 'mThirdPartyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields only drops the activity's references to the views; the click
        // listeners set in bind stay on the views.
        target.mTitleBar = null;
        target.mLoginPPhoneEt = null;
        target.mLoginPSmsEt = null;
        target.mLoginPSmsBtn = null;
        target.mLoginPSmsLayout = null;
        target.mLoginPLayoutInput = null;
        target.mLoginTvUserContract = null;
        target.mLoginPBtnLogin = null;
        target.mTextView = null;
        target.mUserAgreements = null;
        target.mLoginLayoutLogins = null;
        target.mThirdPartyLayout = null;
    }
}
