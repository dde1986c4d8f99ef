/*
 * Binds the service-type screen's title bar, bottom button and list by id and nulls them on
 * unbind. The bottom button also gets a debouncing click listener that forwards each accepted
 * click to target.onClick.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

public class ServiceTypeActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.ServiceTypeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap cannot return a
    // result twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Clears only the three fields; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mBottomBtn = null;
    target.mRecyclerView = null;
  }
}
