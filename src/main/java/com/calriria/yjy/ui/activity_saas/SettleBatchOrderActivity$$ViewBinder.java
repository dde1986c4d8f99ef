/*
 * Connects the activity's view fields to its inflated layout, and disconnects them again. bind
 * looks up each required view by id, casts it into the matching field of the target, and routes
 * the bottom button's clicks to the target's onClick. unbind nulls the same nine fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

public class SettleBatchOrderActivity$$ViewBinder<T extends SettleBatchOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a label that names the field. ButterKnife's finder reports that label when
   * the view is absent or has the wrong type, so a layout mismatch fails at bind time rather than
   * later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.ll_orders_container, "field 'mLlOrdersContainer'");
    target.mLlOrdersContainer = finder.castView(view, R.id.ll_orders_container, "field 'mLlOrdersContainer'");
    view = finder.findRequiredView(source, R.id.stv_total_fee, "field 'mStvTotalFee'");
    target.mStvTotalFee = finder.castView(view, R.id.stv_total_fee, "field 'mStvTotalFee'");
    view = finder.findRequiredView(source, R.id.stv_paid_fee, "field 'mStvPaidFee'");
    target.mStvPaidFee = finder.castView(view, R.id.stv_paid_fee, "field 'mStvPaidFee'");
    view = finder.findRequiredView(source, R.id.stv_prepay_fee, "field 'mStvPrepayFee'");
    target.mStvPrepayFee = finder.castView(view, R.id.stv_prepay_fee, "field 'mStvPrepayFee'");
    view = finder.findRequiredView(source, R.id.stv_rebate_fee, "field 'mStvRebateFee'");
    target.mStvRebateFee = finder.castView(view, R.id.stv_rebate_fee, "field 'mStvRebateFee'");
    view = finder.findRequiredView(source, R.id.tv_to_be_paid_money, "field 'mTvToBePaidMoney'");
    target.mTvToBePaidMoney = finder.castView(view, R.id.tv_to_be_paid_money, "field 'mTvToBePaidMoney'");
    // The bottom button is the only view that gets both a field and a click handler, so its lookup
    // label mentions both.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn' and method 'onClick'");
    target.mTvBottomBtn = finder.castView(view, R.id.tv_bottom_btn, "field 'mTvBottomBtn'");
    // The debouncing listener drops rapid repeat taps. It then passes the clicked view to the
    // activity's onClick, which switches on the view id.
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
   * Nulls every field that bind set, so the activity no longer refers to the views after
   * unbinding. The click listener set in bind is left on the view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mLlOrdersContainer = null;
    target.mStvTotalFee = null;
    target.mStvPaidFee = null;
    target.mStvPrepayFee = null;
    target.mStvRebateFee = null;
    target.mTvToBePaidMoney = null;
    target.mTvBottomBtn = null;
  }
}
