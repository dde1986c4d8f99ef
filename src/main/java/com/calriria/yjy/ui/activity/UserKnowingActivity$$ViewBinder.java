/*
 * Binds the six views that UserKnowingActivity uses. Each view is looked up by its layout id in
 * the source and cast into the matching field, and unbind clears the fields again.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class UserKnowingActivity$$ViewBinder<T extends UserKnowingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes binding
   * fail with the quoted field description in the error, instead of leaving a null field behind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.home_service_webview, "field 'mHomeServiceWebview'");
    target.mHomeServiceWebview = finder.castView(view, R.id.home_service_webview, "field 'mHomeServiceWebview'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
    view = finder.findRequiredView(source, R.id.ll_no_sign, "field 'll_no_sign'");
    target.ll_no_sign = finder.castView(view, R.id.ll_no_sign, "field 'll_no_sign'");
  }

  /**
   * Nulling the fields lets the activity drop its view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mHomeServiceWebview = null;
    target.mTitleBarRoot1 = null;
    target.mBottomBtn = null;
    target.mPb = null;
    target.ll_no_sign = null;
  }
}
