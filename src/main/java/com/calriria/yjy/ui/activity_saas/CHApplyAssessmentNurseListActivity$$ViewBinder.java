/*
 * Connects the six view fields of CHApplyAssessmentNurseListActivity to views in its inflated
 * layout. bind looks each one up by id in source, casts it to the field's type and stores it on
 * target, and unbind clears the same fields. The activity's ButterKnife.bind call in init runs
 * bind, so the fields are usable only after that call.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class CHApplyAssessmentNurseListActivity$$ViewBinder<T extends CHApplyAssessmentNurseListActivity> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView fails the same way if the view is not of the field's type; either one stops
    // binding at that field.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = (LinearLayout) finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = (View) finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
    target.mSearchEdt = (ClearEditText) finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = (SpringView) finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity keeps no references to its views after
    // unbinding.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mSearchEdt = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
