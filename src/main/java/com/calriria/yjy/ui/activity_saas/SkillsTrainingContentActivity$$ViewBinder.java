/*
 * Binds the skills-training screen's title bar, web view, bottom button and progress bar to the
 * activity's fields, and clears them on unbind; no click handlers are attached here.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class SkillsTrainingContentActivity$$ViewBinder<T extends SkillsTrainingContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field description if the id is missing, so all four ids must be
    // in the layout.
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
   * Nulling the fields drops the activity's references to these views after unbind.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mWebview = null;
    target.mBottomBtn = null;
    target.mPb = null;
  }
}
