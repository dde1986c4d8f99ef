/*
 * Binds the three list-screen views into the fragment and releases them again. `bind` finds each
 * required view by id in `source`, casts it to the field's type and stores it on the target,
 * reporting a missing view with the quoted field name. `unbind` sets the same three fields back to
 * null.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class OrderListAllCHNewFragment$$ViewBinder<T extends OrderListAllCHNewFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Clears the references that `bind` set, so the fragment holds no views once its view hierarchy
   * is gone.
   */
  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
