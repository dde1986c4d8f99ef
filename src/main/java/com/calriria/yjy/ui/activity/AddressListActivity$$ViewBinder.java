/*
 * Connects AddressListActivity's annotated fields to the views in its layout. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. unbind clears the
 * same five fields to null. The add-new-address view also gets a click listener that forwards to
 * the activity's onClick.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class AddressListActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.add_new_address, "field 'mAddNewAddress' and method 'onClick'");
    target.mAddNewAddress = finder.castView(view, R.id.add_new_address, "field 'mAddNewAddress'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that come too quickly after one
    // another, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_list_recyclerview, "field 'mAddListRecyclerview'");
    target.mAddListRecyclerview = finder.castView(view, R.id.add_list_recyclerview, "field 'mAddListRecyclerview'");
    view = finder.findRequiredView(source, R.id.add_list_springview, "field 'mAddListSpringview'");
    target.mAddListSpringview = finder.castView(view, R.id.add_list_springview, "field 'mAddListSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override
  public void unbind(
    T target
  ) {
    // After unbind these references are dropped, so any later use of the fields sees null.
    target.mTitleBar = null;
    target.mAddNewAddress = null;
    target.mAddListRecyclerview = null;
    target.mAddListSpringview = null;
    target.mLoading = null;
  }
}
