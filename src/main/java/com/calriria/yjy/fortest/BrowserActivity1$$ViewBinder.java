/*
 * Binds BrowserActivity1's WebView: bind finds the required view with id webview in source, casts
 * it and stores it in mWebview, and unbind clears that field.
 */
package com.calriria.yjy.fortest;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class BrowserActivity1$$ViewBinder<T extends BrowserActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
  }
}
