/*
 * Connects the eight view fields of NightServiceActivity to views found by id and later lets them
 * go. bind looks each id up with findRequiredView and casts it to the field's type. The
 * description passed with each id names the field, so a failed lookup or cast points at it. unbind
 * sets the same eight fields back to null.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class NightServiceActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.NightServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is cast and stored before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stv_record_count, "field 'mStvRecordCount'");
    target.mStvRecordCount = finder.castView(view, R.id.stv_record_count, "field 'mStvRecordCount'");
    view = finder.findRequiredView(source, R.id.recycler_view_record, "field 'mRecyclerViewRecord'");
    target.mRecyclerViewRecord = finder.castView(view, R.id.recycler_view_record, "field 'mRecyclerViewRecord'");
    view = finder.findRequiredView(source, R.id.tv_empty_view, "field 'mTvEmptyView'");
    target.mTvEmptyView = finder.castView(view, R.id.tv_empty_view, "field 'mTvEmptyView'");
    view = finder.findRequiredView(source, R.id.stv_add, "field 'mStvAdd'");
    target.mStvAdd = finder.castView(view, R.id.stv_add, "field 'mStvAdd'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
  }

  @Override
  public void unbind(T target) {
    // Nulls are written in the same order as bind, so none of the eight references outlives
    // unbinding.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mRecyclerView = null;
    target.mStvRecordCount = null;
    target.mRecyclerViewRecord = null;
    target.mTvEmptyView = null;
    target.mStvAdd = null;
    target.mSpringview = null;
  }
}
