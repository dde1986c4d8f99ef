/*
 * Binds the single PhotoView with ID pv_img into the target's mPvImg field, failing under that
 * field name if the layout lacks it, and nulls the field again on unbind.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.photoview.PhotoView;

public class ChReturnVisitRecordDetailsLookSignedImgActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.ChReturnVisitRecordDetailsLookSignedImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pv_img, "field 'mPvImg'");
    target.mPvImg = finder.castView(view, R.id.pv_img, "field 'mPvImg'");
  }

  @Override
  public void unbind(T target) {
    target.mPvImg = null;
  }
}
