/*
 * Generated ButterKnife binder for the outcome fragment. bind finds each of the three ids as a
 * required view, casts it to its field's type (a plain RecyclerView here) and assigns it, and
 * unbind clears those fields.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class CHOutComeFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.CHOutComeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted field name is used in its error
    // message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Drops the references to the three views so they are not held after the fragment's view is
   * destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
