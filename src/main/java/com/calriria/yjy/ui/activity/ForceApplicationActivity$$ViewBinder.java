/*
 * Connects the views of a ForceApplicationActivity layout to that activity's fields, and sends
 * clicks on four of them to its onClick method. bind looks up each view id in source through the
 * Finder, casts the view to the field's type and assigns it. The wallet, WeChat and Alipay rows
 * and the bottom button also get a debouncing click listener. unbind clears the same fifteen
 * fields. bind has to run before the activity reads any of these fields.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class ForceApplicationActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.ForceApplicationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one. The description string names the field, and the click method
   * where there is one, so a missing view can be traced to its binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn. It is needed only between the lookup and the cast, or the
    // listener setup.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.force_fee, "field 'mForceFee'");
    target.mForceFee = finder.castView(view, R.id.force_fee, "field 'mForceFee'");
    view = finder.findRequiredView(source, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
    target.mPayTypeWalletIcon = finder.castView(view, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
    view = finder.findRequiredView(source, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
    target.mPayTypeWalletText = finder.castView(view, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
    view = finder.findRequiredView(source, R.id.wallet_money, "field 'mWalletMoney'");
    target.mWalletMoney = finder.castView(view, R.id.wallet_money, "field 'mWalletMoney'");
    view = finder.findRequiredView(source, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
    target.mIvCbWallet = finder.castView(view, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
    // This description also names onClick, because this view gets a click listener as well as a
    // field.
    view = finder.findRequiredView(source, R.id.pay_type_wallet, "field 'mPayTypeWallet' and method 'onClick'");
    target.mPayTypeWallet = finder.castView(view, R.id.pay_type_wallet, "field 'mPayTypeWallet'");
    // The debouncing listener drops rapid repeat clicks before they reach doClick, so one tap
    // cannot start the same action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes on the clicked view itself, so the activity's single onClick can tell the rows
          // apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_type_wechat_icon, "field 'mPayTypeWechatIcon'");
    target.mPayTypeWechatIcon = finder.castView(view, R.id.pay_type_wechat_icon, "field 'mPayTypeWechatIcon'");
    view = finder.findRequiredView(source, R.id.iv_cb_wechat, "field 'mIvCbWechat'");
    target.mIvCbWechat = finder.castView(view, R.id.iv_cb_wechat, "field 'mIvCbWechat'");
    view = finder.findRequiredView(source, R.id.pay_type_wechat, "field 'mPayTypeWechat' and method 'onClick'");
    target.mPayTypeWechat = finder.castView(view, R.id.pay_type_wechat, "field 'mPayTypeWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_type_alipay_icon, "field 'mPayTypeAlipayIcon'");
    target.mPayTypeAlipayIcon = finder.castView(view, R.id.pay_type_alipay_icon, "field 'mPayTypeAlipayIcon'");
    view = finder.findRequiredView(source, R.id.iv_cb_alipay, "field 'mIvCbAlipay'");
    target.mIvCbAlipay = finder.castView(view, R.id.iv_cb_alipay, "field 'mIvCbAlipay'");
    view = finder.findRequiredView(source, R.id.pay_type_alipay, "field 'mPayTypeAlipay' and method 'onClick'");
    target.mPayTypeAlipay = finder.castView(view, R.id.pay_type_alipay, "field 'mPayTypeAlipay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The bottom button is the only bound view that starts a network request, through onClick.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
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
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mForceFee = null;
    target.mPayTypeWalletIcon = null;
    target.mPayTypeWalletText = null;
    target.mWalletMoney = null;
    target.mIvCbWallet = null;
    target.mPayTypeWallet = null;
    target.mPayTypeWechatIcon = null;
    target.mIvCbWechat = null;
    target.mPayTypeWechat = null;
    target.mPayTypeAlipayIcon = null;
    target.mIvCbAlipay = null;
    target.mPayTypeAlipay = null;
    target.mBottomBtn = null;
  }
}
