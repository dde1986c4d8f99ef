/*
 * Fills the fragment's three view fields in bind() by looking up each required id in the source
 * view and casting it to the field's type; ButterKnife's required lookup fails when an id is
 * absent. unbind() sets all three fields back to null, so code that runs after unbinding has to
 * check them before use.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class CustomerManagerChAllApplicationListFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.CustomerManagerChAllApplicationListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = (SpringView) finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
