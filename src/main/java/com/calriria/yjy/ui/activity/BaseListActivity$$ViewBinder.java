/*
 * Looks up each of five views by id in the given source and assigns it, cast to the field's type,
 * to the matching field of a BaseListActivity. Unbind sets the same five fields back to null. The
 * string passed with each lookup names the field and goes into the error raised when the view is
 * missing or has the wrong type.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
  }

  /**
   * Clearing the fields drops the target's references to its views, so the target must not use
   * them after this call.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
    target.mTitleBar = null;
    target.mBottomBtn = null;
  }
}
