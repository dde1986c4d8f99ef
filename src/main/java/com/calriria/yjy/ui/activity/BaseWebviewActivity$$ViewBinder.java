/*
 * Finds the title bar, its root layout, the web view and the number progress bar by id in the
 * source, and assigns each to the matching field of a BaseWebviewActivity.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class BaseWebviewActivity$$ViewBinder<T extends BaseWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
  }

  /**
   * Only clears the four references; afterwards the activity must not touch those views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mWebview = null;
    target.mPb = null;
  }
}
