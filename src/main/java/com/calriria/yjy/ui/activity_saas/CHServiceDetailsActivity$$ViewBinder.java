/*
 * Connects the service detail screen's five fields to their views by id and clears them again.
 * bind fetches each required view from the source through the finder and casts it to the field's
 * type. unbind sets the same five fields to null, so the target keeps no view references.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

public class CHServiceDetailsActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHServiceDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.activity_chservice_details, "field 'mActivityChserviceDetails'");
    target.mActivityChserviceDetails = finder.castView(view, R.id.activity_chservice_details, "field 'mActivityChserviceDetails'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mTvAddr'");
    target.mTvAddr = finder.castView(view, R.id.tv_addr, "field 'mTvAddr'");
  }

  /**
   * Clears exactly the fields bind assigns; a field added to bind needs its null line here too.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mRecyclerView = null;
    target.mActivityChserviceDetails = null;
    target.mTvAddr = null;
  }
}
