/*
 * Binds the activity's title bar, recycler view, spring view and loading layout by looking each up
 * in the given source and assigning it to the matching field. unbind nulls those same four fields
 * again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class NewTotalMsgListIndexActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.NewTotalMsgListIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so all four views must exist in the layout;
    // castView then converts each one to its field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
