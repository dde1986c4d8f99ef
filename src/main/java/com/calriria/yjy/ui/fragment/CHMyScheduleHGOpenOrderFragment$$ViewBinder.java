/*
 * Looks up the recycler view, spring view and loading layout by id in the inflated view, casts
 * them into the fragment's fields, and clears those fields again on unbind.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class CHMyScheduleHGOpenOrderFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.CHMyScheduleHGOpenOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so a layout
    // lacking any of the three views cannot bind.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, which the fragment's response callbacks check before
    // touching views.
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
