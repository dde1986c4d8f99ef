/*
 * Connects a RelationSignActivity to its inflated layout. bind looks up the signature pad and the
 * cancel and confirm buttons, stores them in the activity's fields, and sends both button clicks
 * to the activity's onClick. unbind clears the three fields so the activity no longer holds the
 * views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LinePathView;

/**
 * 签名页面
 */
public class RelationSignActivity$$ViewBinder<T extends RelationSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and its message names the field.
    view = finder.findRequiredView(source, R.id.path_view, "field 'mPathView'");
    target.mPathView = finder.castView(view, R.id.path_view, "field 'mPathView'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // one tap on confirm starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnComfirm' and method 'onClick'");
    target.mBtnComfirm = finder.castView(view, R.id.btn_comfirm, "field 'mBtnComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
