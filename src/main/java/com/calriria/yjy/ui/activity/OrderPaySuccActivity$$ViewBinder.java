/*
 * Looks up the four views of the pay-success screen in the given source and stores them in the
 * activity's fields. It gives the back icon and the text button a debouncing click listener that
 * calls the activity's onClick with the clicked view. unbind later drops the field references.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class OrderPaySuccActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.OrderPaySuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted description in its message,
    // so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.order_pay_back, "field 'mOrderPayBack' and method 'onClick'");
    target.mOrderPayBack = finder.castView(view, R.id.order_pay_back, "field 'mOrderPayBack'");
    // The debouncing wrapper ignores a click that arrives while an earlier click is still being
    // let through, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_pay_ammount, "field 'mOrderPayAmmount'");
    target.mOrderPayAmmount = finder.castView(view, R.id.order_pay_ammount, "field 'mOrderPayAmmount'");
    view = finder.findRequiredView(source, R.id.order_pay_account_amount, "field 'mOrderPayAccountAmount'");
    target.mOrderPayAccountAmount = finder.castView(view, R.id.order_pay_account_amount, "field 'mOrderPayAccountAmount'");
    view = finder.findRequiredView(source, R.id.order_pay_textbtn, "field 'mOrderPayTextbtn' and method 'onClick'");
    target.mOrderPayTextbtn = finder.castView(view, R.id.order_pay_textbtn, "field 'mOrderPayTextbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mOrderPayBack = null;
    target.mOrderPayAmmount = null;
    target.mOrderPayAccountAmount = null;
    target.mOrderPayTextbtn = null;
  }
}
