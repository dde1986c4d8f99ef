/*
 * Connects an OrderAgreementActivityBack to its views. bind looks up each required view by
 * resource id and casts it into the matching field. It also gives the bottom button a debounced
 * listener that forwards clicks to target.onClick. unbind clears the same five fields so the
 * activity no longer holds its views.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class OrderAgreementActivityBack$$ViewBinder<T extends OrderAgreementActivityBack> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.home_service_webview, "field 'mHomeServiceWebview'");
    target.mHomeServiceWebview = finder.castView(view, R.id.home_service_webview, "field 'mHomeServiceWebview'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // The description names both the field and the onClick method, so a missing bottom_btn
    // produces one error message that covers both bindings.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    // DebouncingOnClickListener filters out repeat taps in quick succession, so a burst of taps
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_sign, "field 'll_no_sign'");
    target.ll_no_sign = finder.castView(view, R.id.ll_no_sign, "field 'll_no_sign'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mHomeServiceWebview = null;
    target.mTitleBarRoot1 = null;
    target.mBottomBtn = null;
    target.ll_no_sign = null;
  }
}
