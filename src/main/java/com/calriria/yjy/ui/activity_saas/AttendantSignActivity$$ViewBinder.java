/*
 * Binds the signature pad and the cancel and confirm buttons to the target's fields by id. Both
 * buttons' clicks are routed, through debouncing listeners, to the target's single onClick, which
 * tells them apart by view id. unbind nulls the three fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class AttendantSignActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.AttendantSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.path_view, "field 'mPathView'");
    target.mPathView = finder.castView(view, R.id.path_view, "field 'mPathView'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The id and field are spelled "comfirm" here and must match the layout and the activity
    // exactly as written.
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnComfirm' and method 'onClick'");
    target.mBtnComfirm = finder.castView(view, R.id.btn_comfirm, "field 'mBtnComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the three fields set in bind, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mPathView = null;
    target.mBtnCancel = null;
    target.mBtnComfirm = null;
  }
}
