/*
 * Fills LoginActivity's view fields from its layout and routes clicks on four of those views to
 * the activity's single onClick handler. bind looks up each resource ID, casts the view to the
 * field's type and stores it. unbind nulls the same nine fields so the activity stops holding the
 * views. Clicks pass through ButterKnife's DebouncingOnClickListener, which drops repeat clicks
 * that arrive in quick succession.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.RLScrollView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an ID is missing from the layout, so every ID listed here must
   * exist in the activity's layout. The description string names the field so that failure points
   * to it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The local view is reused for each lookup because the same view also receives the click
    // listener below.
    view = finder.findRequiredView(source, R.id.loginP_btn_login, "field 'mLoginPBtnLogin' and method 'onClick'");
    target.mLoginPBtnLogin = finder.castView(view, R.id.loginP_btn_login, "field 'mLoginPBtnLogin'");
    // There is one anonymous listener per clickable view, and all of them forward the clicked
    // view, so onClick tells them apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mLoginPassword'");
    target.mLoginPassword = finder.castView(view, R.id.login_password, "field 'mLoginPassword'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
    target.mLoginPPhoneEt = finder.castView(view, R.id.loginP_phone_et, "field 'mLoginPPhoneEt'");
    view = finder.findRequiredView(source, R.id.iv_login_fish, "field 'mIvLoginFish'");
    target.mIvLoginFish = finder.castView(view, R.id.iv_login_fish, "field 'mIvLoginFish'");
    view = finder.findRequiredView(source, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn' and method 'onClick'");
    target.mLoginPSmsBtn = finder.castView(view, R.id.loginP_sms_btn, "field 'mLoginPSmsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mLoginPBtnLogin = null;
    target.mRootView = null;
    target.mLoginPassword = null;
    target.mBack = null;
    target.mLoginPPhoneEt = null;
    target.mIvLoginFish = null;
    target.mLoginPSmsBtn = null;
    target.tv_phone = null;
  }
}
