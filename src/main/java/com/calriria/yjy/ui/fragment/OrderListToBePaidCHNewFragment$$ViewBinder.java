/*
 * Binds the order-list fragment's three view fields from a source view and clears them again. Each
 * view is looked up by resource id as a required view, then cast to its field's widget type;
 * unbind sets the same three fields back to null.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class OrderListToBePaidCHNewFragment$$ViewBinder<T extends OrderListToBePaidCHNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field, so a missing id or a wrong widget type fails with a message
    // saying which field it was.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (ScrollRecycler) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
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
