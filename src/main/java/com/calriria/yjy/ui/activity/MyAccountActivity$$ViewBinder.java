/*
 * Connects a MyAccountActivity to its views. bind finds four required views by id and casts them
 * into the target's fields. It also routes clicks on the charge button and the withdraw text to
 * target.onClick, and unbind nulls the four fields.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the click listeners below capture it and call onClick on it later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.my_account_tv_money, "field 'mMyAccountTvMoney'");
    target.mMyAccountTvMoney = finder.castView(view, R.id.my_account_tv_money, "field 'mMyAccountTvMoney'");
    view = finder.findRequiredView(source, R.id.my_account_btn_charge, "field 'mMyAccountBtnCharge' and method 'onClick'");
    target.mMyAccountBtnCharge = finder.castView(view, R.id.my_account_btn_charge, "field 'mMyAccountBtnCharge'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing one to doClick, so rapid taps do not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_tv_withdraw, "field 'mMyAccountTvWithdraw' and method 'onClick'");
    target.mMyAccountTvWithdraw = finder.castView(view, R.id.my_account_tv_withdraw, "field 'mMyAccountTvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mMyAccountTvMoney = null;
    target.mMyAccountBtnCharge = null;
    target.mMyAccountTvWithdraw = null;
  }
}
