/*
 * Binds the four views of WithDrawActivity by layout id, routes clicks on the withdraw button to
 * the activity's onClick, and clears the fields on unbind.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.recharge_ammount, "field 'mRechargeAmmount'");
    target.mRechargeAmmount = finder.castView(view, R.id.recharge_ammount, "field 'mRechargeAmmount'");
    view = finder.findRequiredView(source, R.id.withdraw_edt_count, "field 'mWithdrawEdtCount'");
    target.mWithdrawEdtCount = finder.castView(view, R.id.withdraw_edt_count, "field 'mWithdrawEdtCount'");
    // The description names both the field and the method, so a missing view reports both bindings
    // in the error.
    view = finder.findRequiredView(source, R.id.withraw_btn_withdraw, "field 'mWithrawBtnWithdraw' and method 'onClick'");
    target.mWithrawBtnWithdraw = finder.castView(view, R.id.withraw_btn_withdraw, "field 'mWithrawBtnWithdraw'");
    // The debouncing listener ignores a click that follows too quickly after one it has just
    // passed on, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRechargeAmmount = null;
    target.mWithdrawEdtCount = null;
    target.mWithrawBtnWithdraw = null;
  }
}
