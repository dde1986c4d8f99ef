/*
 * Connects VerifyAccountActivity to its layout by finding nine views in the source and casting
 * each into the matching field. The back icon, the action button and the no-account text get
 * debouncing click listeners. All three call the target's onClick, which picks the action by view
 * id. unbind sets the same nine fields to null, after which the activity must not touch them.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;

public class VerifyAccountActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.VerifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails if the id is missing from the layout. The quoted text names the
    // field in that error, and the click method too where one is bound.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing wrapper filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler, such as this header, are only looked up and cast.
    view = (View) finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = (RelativeLayout) finder.castView(view, R.id.top, "field 'mTop'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (ClearEditText) finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = (View) finder.findRequiredView(source, R.id.et_sms_code, "field 'mEtSmsCode'");
    target.mEtSmsCode = (ClearEditText) finder.castView(view, R.id.et_sms_code, "field 'mEtSmsCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_action_btn, "field 'mTvActionBtn' and method 'onClick'");
    target.mTvActionBtn = (TextView) finder.castView(view, R.id.tv_action_btn, "field 'mTvActionBtn'");
    // What a tap here does depends on the activity's mState at the moment onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = (View) finder.findRequiredView(source, R.id.ll_code, "field 'mLlCode'");
    target.mLlCode = (LinearLayout) finder.castView(view, R.id.ll_code, "field 'mLlCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_account, "field 'mTvNoAccount' and method 'onClick'");
    target.mTvNoAccount = (TextView) finder.castView(view, R.id.tv_no_account, "field 'mTvNoAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTop = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mTvActionBtn = null;
    target.mTvTips = null;
    target.mLlCode = null;
    target.mTvNoAccount = null;
    target.mTvTitle = null;
  }
}
