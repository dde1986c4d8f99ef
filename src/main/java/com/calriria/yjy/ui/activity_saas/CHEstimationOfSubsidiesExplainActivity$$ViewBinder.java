/*
 * Looks up the title bar, web view and number progress bar by view id in the given source and
 * casts each one into the matching field of the activity. unbind sets those same three fields back
 * to null so that the activity stops holding the views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class CHEstimationOfSubsidiesExplainActivity$$ViewBinder<T extends CHEstimationOfSubsidiesExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted field name is there
    // to say which field could not be bound in that failure message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.home_service_webview, "field 'mHomeServiceWebview'");
    target.mHomeServiceWebview = finder.castView(view, R.id.home_service_webview, "field 'mHomeServiceWebview'");
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
  }

  /**
   * Only the three bound fields are cleared here, and no other state on the target is touched.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mHomeServiceWebview = null;
    target.mPb = null;
  }
}
