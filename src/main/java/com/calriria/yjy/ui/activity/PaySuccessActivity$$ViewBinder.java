/*
 * Binds PaySuccessActivity's title bar, two amount text views and confirm view by resource id,
 * casting each to its field's type. The confirm view also gets a debouncing listener that forwards
 * to target.onClick. unbind nulls the four fields but leaves that listener on the view.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recharge_ammount, "field 'mRechargeAmmount'");
    target.mRechargeAmmount = finder.castView(view, R.id.recharge_ammount, "field 'mRechargeAmmount'");
    view = finder.findRequiredView(source, R.id.recharge_account_ammount, "field 'mRechargeAccountAmmount'");
    target.mRechargeAccountAmmount = finder.castView(view, R.id.recharge_account_ammount, "field 'mRechargeAccountAmmount'");
    view = finder.findRequiredView(source, R.id.pay_success_comfirm, "field 'mPaySuccessComfirm' and method 'onClick'");
    target.mPaySuccessComfirm = finder.castView(view, R.id.pay_success_comfirm, "field 'mPaySuccessComfirm'");
    // Debouncing drops repeated taps until it resets, so a fast double tap does not run the
    // finish-and-post handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRechargeAmmount = null;
    target.mRechargeAccountAmmount = null;
    target.mPaySuccessComfirm = null;
  }
}
