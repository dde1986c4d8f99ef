/*
 * Binds the four annotated view fields of LifeVitalToH5Activity to views in the given source and
 * clears them again. bind looks up each id with findRequiredView, which throws when the id is
 * absent, then casts the view to the field's declared type.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class LifeVitalToH5Activity$$ViewBinder<T extends LifeVitalToH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here, so the activity holds no view references once it is
    // unbound.
    target.mTitleBar = null;
    target.mWebview = null;
    target.mBottomBtn = null;
    target.mPb = null;
  }
}
