/*
 * Binds the tab host, its tab strip and tab content frame, plus the app's content frame and
 * publish container, into the home activity's fields; unbind clears all five.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.CustomTabWidget;
import com.calriria.yjy.ui.widget.NewCustomTabHost;

public class NewHomeTabActivity$$ViewBinder<T extends NewHomeTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // These three ids come from android.R, the framework's own ids, rather than the app's R, so
    // the layout must declare them with those framework ids.
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'mTabcontent'");
    target.mTabcontent = finder.castView(view, android.R.id.tabcontent, "field 'mTabcontent'");
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.contentFrame, "field 'mContentFrame'");
    target.mContentFrame = finder.castView(view, R.id.contentFrame, "field 'mContentFrame'");
    view = finder.findRequiredView(source, R.id.publish_container, "field 'mPublishContainer'");
    target.mPublishContainer = finder.castView(view, R.id.publish_container, "field 'mPublishContainer'");
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabhost'");
    target.mTabhost = finder.castView(view, android.R.id.tabhost, "field 'mTabhost'");
  }

  /**
   * Nulling the fields lets the views be released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.mTabcontent = null;
    target.mTabs = null;
    target.mContentFrame = null;
    target.mPublishContainer = null;
    target.mTabhost = null;
  }
}
