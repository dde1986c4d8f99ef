/*
 * Binds the signing screen's drawing view and its two buttons to the target activity. Both buttons
 * are wired through ButterKnife's debouncing listener to the activity's onClick(View), which tells
 * them apart by id. Lookups use the required form, so a missing id stops binding with an error
 * naming the field. unbind nulls all three fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class ChNurseEvaluateDetailsToSigningActivity$$ViewBinder<T extends ChNurseEvaluateDetailsToSigningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.path_view, "field 'mPathView'");
    target.mPathView = finder.castView(view, R.id.path_view, "field 'mPathView'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    // Cancel and confirm share one handler; the view passed in carries the id that the activity's
    // switch uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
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

  @Override public void unbind(T target) {
    target.mPathView = null;
    target.mBtnCancel = null;
    target.mBtnComfirm = null;
  }
}
