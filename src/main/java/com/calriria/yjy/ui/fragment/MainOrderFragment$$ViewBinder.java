/*
 * Binds the three views that MainOrderFragment uses to its fields, and clears them again so the
 * fragment stops holding views after its view is destroyed.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

/**
 * Companion class for fragment/activity : com.calriria.yjy.ui.fragment.MainOrderFragment.
 * <br><br>
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public class MainOrderFragment$$ViewBinder<T extends MainOrderFragment> implements ButterKnife.ViewBinder<T>{
  /**
   * Looks up each id in source, casts the view to the field's type and assigns it to target; the
   * quoted field name is used in the error raised when a required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Nulls every bound field; MainOrderFragment calls this from onDestroyView, and its response
   * callbacks test mSpringview for null to detect that state.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
