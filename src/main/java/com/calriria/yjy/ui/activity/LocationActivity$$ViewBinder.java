/*
 * Binds the five view fields of a LocationActivity (or subclass) to views looked up by resource id
 * in the given source, and clears them again in unbind. Each lookup is required, so a layout
 * lacking one of these ids makes bind fail with a message naming the field. castView then converts
 * the found view to the field's declared type, so bind must complete before the activity touches
 * any of these fields.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_edt_search, "field 'mLocationEdtSearch'");
    target.mLocationEdtSearch = finder.castView(view, R.id.location_edt_search, "field 'mLocationEdtSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.location_edt_layout, "field 'mLocationEdtLayout'");
    target.mLocationEdtLayout = finder.castView(view, R.id.location_edt_layout, "field 'mLocationEdtLayout'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target stops referencing the views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mLocationEdtSearch = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mLocationEdtLayout = null;
  }
}
