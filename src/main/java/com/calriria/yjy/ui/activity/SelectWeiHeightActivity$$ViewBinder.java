/*
 * Looks up five views by resource id, casts each to its field's declared type and stores it on the
 * target activity; unbind clears the same five fields. ButterKnife.bind on the activity reaches
 * bind here, and the quoted text in each call names the field in the message reported when a
 * required view is missing.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class SelectWeiHeightActivity$$ViewBinder<T extends SelectWeiHeightActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup depends only on its own id, so the order is free. The cast types must match the
   * view classes in the layout, or castView fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown'");
    target.mIvDown = (ImageView) finder.castView(view, R.id.iv_down, "field 'mIvDown'");
    view = (View) finder.findRequiredView(source, R.id.tv_weight_value, "field 'mWeightValue'");
    target.mWeightValue = (TextView) finder.castView(view, R.id.tv_weight_value, "field 'mWeightValue'");
    view = (View) finder.findRequiredView(source, R.id.tv_height_value, "field 'mHeightValue'");
    target.mHeightValue = (TextView) finder.castView(view, R.id.tv_height_value, "field 'mHeightValue'");
    view = (View) finder.findRequiredView(source, R.id.iv_down_1, "field 'mIvDown1'");
    target.mIvDown1 = (ImageView) finder.castView(view, R.id.iv_down_1, "field 'mIvDown1'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  /**
   * Drops the view references. Any later read of these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.mIvDown = null;
    target.mWeightValue = null;
    target.mHeightValue = null;
    target.mIvDown1 = null;
    target.mTitleBar = null;
  }
}
