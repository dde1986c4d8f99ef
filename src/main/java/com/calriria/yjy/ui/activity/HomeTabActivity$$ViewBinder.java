/*
 * Copies five views from the activity's layout into the matching fields of a HomeTabActivity on
 * bind and clears the same fields on unbind; HomeTabActivity triggers the bind through
 * ButterKnife.bind at the start of its init.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.CustomTabWidget;
import com.calriria.yjy.ui.widget.NewCustomTabHost;

public class HomeTabActivity$$ViewBinder<T extends HomeTabActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required by its id and then cast to the field's declared type; the
   * quoted field name only labels the error raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Drops every view reference set in bind, so the target no longer holds any of them.
   */
  @Override public void unbind(T target) {
    target.mTabcontent = null;
    target.mTabs = null;
    target.mContentFrame = null;
    target.mPublishContainer = null;
    target.mTabhost = null;
  }
}
