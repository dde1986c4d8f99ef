/*
 * Wires the withdraw-success screen's views into the activity. bind looks up each required view by
 * id and casts it into the matching field. It also gives the withdraw button a debounced click
 * handler that forwards to the activity's onClick. unbind clears the same four fields, so the
 * activity keeps no view references afterwards.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class WithDrawSuccessActivity$$ViewBinder<T extends WithDrawSuccessActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is the text ButterKnife puts in the error it raises when this id
		// is missing from the layout.
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.withraw_btn_withdraw, "field 'mWithrawBtnWithdraw' and method 'onClick'");
		target.mWithrawBtnWithdraw = finder.castView(view, R.id.withraw_btn_withdraw, "field 'mWithrawBtnWithdraw'");
		// DebouncingOnClickListener ignores taps that follow too quickly after the previous one,
		// so a double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.withdraw_ammount, "field 'mWithdrawAmmount'");
		target.mWithdrawAmmount = finder.castView(view, R.id.withdraw_ammount, "field 'mWithdrawAmmount'");
        view = finder.findRequiredView(source, R.id.money_left, "field 'mMoneyLeft'");
        target.mMoneyLeft = finder.castView(view, R.id.money_left, "field 'mMoneyLeft'");
    }

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the listener set on the button stays attached to the view.
		target.mTitleBar = null;
		target.mWithrawBtnWithdraw = null;
		target.mWithdrawAmmount = null;
        target.mMoneyLeft = null;
    }
}
