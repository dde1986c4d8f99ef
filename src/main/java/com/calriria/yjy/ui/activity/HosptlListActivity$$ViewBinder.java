/*
 * Connects HosptlListActivity's view fields to their layout views and releases them again. bind
 * looks up each id in source through the finder, casts the view to the field's type and assigns
 * it. unbind sets the same seven fields back to null. bind must run before the activity touches
 * these fields, and unbind only after it is done with them.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class HosptlListActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.HosptlListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, and the description
   * string names the field in that failure. castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.edt_search, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.search_layout, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Drops every reference bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mEdtSearch = null;
    target.mSearchLayout = null;
    target.mTitleBarRoot1 = null;
    target.mLoading = null;
  }
}
