/*
 * Connects TeachRecordSignActivity to its layout. It finds the drawing view and the cancel and
 * confirm buttons in the source and casts each into the target's field. Both buttons' clicks go to
 * the target's single onClick, which tells them apart by view id. unbind clears the same three
 * fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LinePathView;

public class TeachRecordSignActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.TeachRecordSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = (View) finder.findRequiredView(source, R.id.path_view, "field 'mPathView'");
    target.mPathView = (LinePathView) finder.castView(view, R.id.path_view, "field 'mPathView'");
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = (TextView) finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    // The debouncing wrapper filters out rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnComfirm' and method 'onClick'");
    target.mBtnComfirm = (TextView) finder.castView(view, R.id.btn_comfirm, "field 'mBtnComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPathView = null;
    target.mBtnCancel = null;
    target.mBtnComfirm = null;
  }
}
