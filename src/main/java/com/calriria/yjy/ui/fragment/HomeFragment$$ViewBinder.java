/*
 * Binds HomeFragment's mRecyclerview field to the required recyclerview view found in the source,
 * and clears it again on unbind.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.pulltozoomview.PullToZoomRecyclerViewEx;

public class HomeFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.<PullToZoomRecyclerViewEx>castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  /**
   * Nulling the field lets the fragment drop its view reference once HomeFragment.onDestroyView
   * calls ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
