/*
 * Binds the quality control activity's title bar, web view, bottom button and progress bar to its
 * fields, and unbind sets the same four fields to null.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class QualityControlContentActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.QualityControlContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the layout, or findRequiredView fails the bind with the quoted
   * field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
  }

  /**
   * Sets all four fields to null so the activity stops referring to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebview = null;
    target.mBottomBtn = null;
    target.mPb = null;
  }
}
