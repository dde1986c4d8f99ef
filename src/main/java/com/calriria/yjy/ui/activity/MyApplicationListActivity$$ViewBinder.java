/*
 * Finds five required views in the source and casts each into the matching field of the activity.
 * bind stops with an error if any id is absent from the layout, and unbind clears the same five
 * fields.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class MyApplicationListActivity$$ViewBinder<T extends MyApplicationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is absent, so a
    // layout without title_bar fails here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. Code that runs after unbind and reads these fields
    // gets null.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
