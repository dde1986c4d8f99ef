/*
 * Wires the settings screen's views to fields of a SettingActivity and sends their clicks to the
 * activity's single onClick method. bind looks up each view by id in source through the finder,
 * casts it to the field's type and stores it on the target. Nine of the twelve views also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same twelve fields,
 * so the activity's fields stay null until bind has run and become null again after unbind.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView treats every id as mandatory, so a layout lacking any of these ids fails
   * here; the description string names the field (and method) for that error, and castView checks
   * the view's class against the field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block assigns it before attaching a listener, so
    // a listener always lands on the view just found.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.setting_logout, "field 'mSettingLogout' and method 'onClick'");
    target.mSettingLogout = (TextView) finder.castView(view, R.id.setting_logout, "field 'mSettingLogout'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarder calls the same target.onClick, which picks its action from the view's
        // id, so the clicked view must be passed through unchanged.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_feedback, "field 'mSettingFeedback' and method 'onClick'");
    target.mSettingFeedback = (RelativeLayout) finder.castView(view, R.id.setting_feedback, "field 'mSettingFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_complain, "field 'mSettingComplain' and method 'onClick'");
    target.mSettingComplain = (RelativeLayout) finder.castView(view, R.id.setting_complain, "field 'mSettingComplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_about, "field 'mSettingAbout' and method 'onClick'");
    target.mSettingAbout = (RelativeLayout) finder.castView(view, R.id.setting_about, "field 'mSettingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dev_layout, "field 'mDevLayout' and method 'onClick'");
    target.mDevLayout = (RelativeLayout) finder.castView(view, R.id.dev_layout, "field 'mDevLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stv_isOnduty, "field 'mStvIsOnduty' and method 'onClick'");
    target.mStvIsOnduty = (SuperTextView) finder.castView(view, R.id.stv_isOnduty, "field 'mStvIsOnduty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, like title_bar and setting_agreement; clicks on these three views
    // never reach target.onClick through this binder.
    view = (View) finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = (LinearLayout) finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = (View) finder.findRequiredView(source, R.id.setting_contract, "field 'mSettingContract' and method 'onClick'");
    target.mSettingContract = (RelativeLayout) finder.castView(view, R.id.setting_contract, "field 'mSettingContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stv_check_update, "field 'mStvCheckUpdate' and method 'onClick'");
    target.mStvCheckUpdate = (SuperTextView) finder.castView(view, R.id.stv_check_update, "field 'mStvCheckUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_agreement, "field 'mSettingAgreement'");
    target.mSettingAgreement = (RelativeLayout) finder.castView(view, R.id.setting_agreement, "field 'mSettingAgreement'");
    view = (View) finder.findRequiredView(source, R.id.stv_my_assign, "field 'mStvMyAssign' and method 'onClick'");
    target.mStvMyAssign = (SuperTextView) finder.castView(view, R.id.stv_my_assign, "field 'mStvMyAssign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mSettingLogout = null;
    target.mSettingFeedback = null;
    target.mSettingComplain = null;
    target.mSettingAbout = null;
    target.mDevLayout = null;
    target.mStvIsOnduty = null;
    target.mTitleBarRoot1 = null;
    target.mSettingContract = null;
    target.mStvCheckUpdate = null;
    target.mSettingAgreement = null;
    target.mStvMyAssign = null;
  }
}
