/*
 * Binds BigPhotoActivity's title bar, photo view and empty-state layout to their ids, each as a
 * required view whose absence or wrong type the finder reports with the quoted description. unbind
 * clears the same three fields, and no click handlers are attached here.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class BigPhotoActivity$$ViewBinder<T extends BigPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pv_img, "field 'mPvImg'");
    target.mPvImg = finder.castView(view, R.id.pv_img, "field 'mPvImg'");
    view = finder.findRequiredView(source, R.id.ll_no_data_layout, "field 'll_no_data_layout'");
    target.ll_no_data_layout = finder.castView(view, R.id.ll_no_data_layout, "field 'll_no_data_layout'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mPvImg = null;
    target.ll_no_data_layout = null;
  }
}
