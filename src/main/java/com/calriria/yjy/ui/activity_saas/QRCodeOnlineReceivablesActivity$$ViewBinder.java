/*
 * Wires the receivables activity's views to its fields and sends taps on the regenerate button to
 * the activity's onClick; unbind clears the same seven fields so the activity no longer holds the
 * views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class QRCodeOnlineReceivablesActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.QRCodeOnlineReceivablesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in the source and casts it to the field's type; if a view is missing,
   * the bind fails with the quoted description, so every listed id must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = finder.castView(view, R.id.title_line, "field 'title_line'");
    view = finder.findRequiredView(source, R.id.ll_pay_success_layout, "field 'll_pay_success_layout'");
    target.ll_pay_success_layout = finder.castView(view, R.id.ll_pay_success_layout, "field 'll_pay_success_layout'");
    view = finder.findRequiredView(source, R.id.ll_waiting_for_payment_layout, "field 'll_waiting_for_payment_layout'");
    target.ll_waiting_for_payment_layout = finder.castView(view, R.id.ll_waiting_for_payment_layout, "field 'll_waiting_for_payment_layout'");
    view = finder.findRequiredView(source, R.id.iv_receivables_img, "field 'mIvReceivablesImg'");
    target.mIvReceivablesImg = finder.castView(view, R.id.iv_receivables_img, "field 'mIvReceivablesImg'");
    view = finder.findRequiredView(source, R.id.tv_pay_timeout_desc, "field 'mTvPayTimeoutDesc'");
    target.mTvPayTimeoutDesc = finder.castView(view, R.id.tv_pay_timeout_desc, "field 'mTvPayTimeoutDesc'");
    view = finder.findRequiredView(source, R.id.tv_regenerate_btn, "field 'mTvRegenerateBtn' and method 'onClick'");
    target.mTvRegenerateBtn = finder.castView(view, R.id.tv_regenerate_btn, "field 'mTvRegenerateBtn'");
    // Forwards each tap to target.onClick and passes the tapped view, so the activity can switch
    // on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field bound above to null, including the regenerate button whose listener was
   * attached in bind.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.title_line = null;
    target.ll_pay_success_layout = null;
    target.ll_waiting_for_payment_layout = null;
    target.mIvReceivablesImg = null;
    target.mTvPayTimeoutDesc = null;
    target.mTvRegenerateBtn = null;
  }
}
