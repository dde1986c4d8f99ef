/*
 * Binds the fragment's list, pull-to-refresh container and loading layout from the inflated view
 * into its fields by resource id, casting each to its widget type. Unbinding clears the same three
 * fields.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

// Generated code from Butter Knife. Do not modify!
public class CHInComeFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.CHInComeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the id is not found in the source
    // view; each view is found first and then cast.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = (SpringView) finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Nulling the fields stops the fragment from holding views after its view hierarchy is released.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
