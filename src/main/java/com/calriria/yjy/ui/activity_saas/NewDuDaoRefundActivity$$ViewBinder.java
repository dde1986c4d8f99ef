/*
 * Binds the refund screen's title bar, amount texts, deposit row and refund button into the
 * activity's fields by resource id, and routes clicks on the refund button to the activity's
 * onClick; unbind clears the same five fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class NewDuDaoRefundActivity$$ViewBinder<T extends NewDuDaoRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when a required view is
    // missing from the layout, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_advance_charge_money, "field 'tv_advance_charge_money'");
    target.tv_advance_charge_money = finder.castView(view, R.id.tv_advance_charge_money, "field 'tv_advance_charge_money'");
    view = finder.findRequiredView(source, R.id.ll_access_card_deposit_layout, "field 'll_access_card_deposit_layout'");
    target.ll_access_card_deposit_layout = finder.castView(view, R.id.ll_access_card_deposit_layout, "field 'll_access_card_deposit_layout'");
    view = finder.findRequiredView(source, R.id.tv_access_card_deposit_money, "field 'tv_access_card_deposit_money'");
    target.tv_access_card_deposit_money = finder.castView(view, R.id.tv_access_card_deposit_money, "field 'tv_access_card_deposit_money'");
    view = finder.findRequiredView(source, R.id.tv_bottom_refund, "field 'tv_bottom_refund' and method 'onClick'");
    target.tv_bottom_refund = finder.castView(view, R.id.tv_bottom_refund, "field 'tv_bottom_refund'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.tv_advance_charge_money = null;
    target.ll_access_card_deposit_layout = null;
    target.tv_access_card_deposit_money = null;
    target.tv_bottom_refund = null;
  }
}
