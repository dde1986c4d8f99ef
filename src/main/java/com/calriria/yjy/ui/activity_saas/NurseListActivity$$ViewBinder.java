/*
 * Copies the six views that NurseListActivity's layout must contain into its matching fields when
 * bind runs, and clears those fields when unbind runs. Each view is looked up as required and cast
 * to the field's type, so a missing or wrongly typed view fails during bind.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

public class NurseListActivity$$ViewBinder <T extends com.calriria.yjy.ui.activity_saas.NurseListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the same id to findRequiredView and castView; the description string names
   * the field in any failure message. The fields are then ready for use by the activity's own
   * setup code.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
    target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Only the target's fields are set to null; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mSearchEdt = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
