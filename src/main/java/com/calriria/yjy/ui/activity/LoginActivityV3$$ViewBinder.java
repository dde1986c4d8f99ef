/*
 * Connects the login screen's layout to the view fields of a LoginActivityV3. bind looks up each
 * required view in the source by resource id, casts it to the field's type and stores it on the
 * target. For the SMS button, login button, user-contract row and back view, it also attaches a
 * debouncing click listener that forwards to target.onClick. unbind later clears the same field
 * references but leaves the listeners on the views. The description strings passed to the finder
 * name the field or method and only appear in the finder's error when a view is missing or has the
 * wrong type.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class LoginActivityV3$$ViewBinder<T extends LoginActivityV3> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so every id listed here
   * must exist in the layout that source refers to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.hint_phone, "field 'mHintPhone'");
    target.mHintPhone = finder.castView(view, R.id.hint_phone, "field 'mHintPhone'");
    view = finder.findRequiredView(source, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
    target.mLoginPPhoneEt = finder.castView(view, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
    // The description names both the field and the method because this one view fills a field and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn' and method 'onClick'");
    target.mLoginPSmsBtn = finder.castView(view, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn'");
    // A debouncing listener drops further clicks until its reset runs on a later frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_sms, "field 'mHintSms'");
    target.mHintSms = finder.castView(view, R.id.hint_sms, "field 'mHintSms'");
    view = finder.findRequiredView(source, R.id.loginP_sms_et, "field 'mLoginPSmsEt'");
    target.mLoginPSmsEt = finder.castView(view, R.id.loginP_sms_et, "field 'mLoginPSmsEt'");
    view = finder.findRequiredView(source, R.id.loginP_btn_login, "field 'mLoginPBtnLogin' and method 'onClick'");
    target.mLoginPBtnLogin = finder.castView(view, R.id.loginP_btn_login, "field 'mLoginPBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.fish_layout, "field 'mFishLayout'");
    target.mFishLayout = finder.castView(view, R.id.fish_layout, "field 'mFishLayout'");
    view = finder.findRequiredView(source, R.id.fish, "field 'mFish'");
    target.mFish = finder.castView(view, R.id.fish, "field 'mFish'");
    view = finder.findRequiredView(source, R.id.login_tv_user_contract, "field 'mLoginTvUserContract' and method 'onClick'");
    target.mLoginTvUserContract = finder.castView(view, R.id.login_tv_user_contract, "field 'mLoginTvUserContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_layout, "field 'mLoginLayout'");
    target.mLoginLayout = finder.castView(view, R.id.login_layout, "field 'mLoginLayout'");
    // The back view has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners stay attached to the views and still
   * hold the target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mHintPhone = null;
    target.mLoginPPhoneEt = null;
    target.mLoginPSmsBtn = null;
    target.mHintSms = null;
    target.mLoginPSmsEt = null;
    target.mLoginPBtnLogin = null;
    target.mTextView = null;
    target.mRootView = null;
    target.mFishLayout = null;
    target.mFish = null;
    target.mLoginTvUserContract = null;
    target.mLoginLayout = null;
  }
}
