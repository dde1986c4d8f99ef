/*
 * Wires the payment-selection layout into SelectPayTypeActivity. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. unbind sets the
 * same 18 fields back to null. Only the wallet, WeChat and Alipay rows and the pay button get
 * click listeners, and all four forward to the single target.onClick, which tells them apart by
 * view id. The ids here match one-to-one with the @Bind fields declared in the activity.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class SelectPayTypeActivity$$ViewBinder<T extends SelectPayTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener must be attached right
    // after its own findRequiredView and before the next lookup overwrites the variable.
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description names the field in that error; castView likewise fails if the view is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.icon_order, "field 'mIconOrder'");
    target.mIconOrder = finder.castView(view, R.id.icon_order, "field 'mIconOrder'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.top_layout, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
    target.mPayTypeWalletIcon = finder.castView(view, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
    view = finder.findRequiredView(source, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
    target.mIvCbWallet = finder.castView(view, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
    // The description mentions both the field and onClick because this one view serves both
    // bindings, so a missing view would break both at once.
    view = finder.findRequiredView(source, R.id.pay_type_wallet, "field 'mPayTypeWallet' and method 'onClick'");
    target.mPayTypeWallet = finder.castView(view, R.id.pay_type_wallet, "field 'mPayTypeWallet'");
    // ButterKnife's debouncing listeners share one gate, so a second tap on any of these four
    // views is dropped until the queued re-enable runs on the main thread; this keeps a double tap
    // on the pay button from sending two pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_wechat_icon, "field 'mPayTypeWechatIcon'");
    target.mPayTypeWechatIcon = finder.castView(view, R.id.pay_type_wechat_icon, "field 'mPayTypeWechatIcon'");
    view = finder.findRequiredView(source, R.id.iv_cb_wechat, "field 'mIvCbWechat'");
    target.mIvCbWechat = finder.castView(view, R.id.iv_cb_wechat, "field 'mIvCbWechat'");
    view = finder.findRequiredView(source, R.id.pay_type_wechat, "field 'mPayTypeWechat' and method 'onClick'");
    target.mPayTypeWechat = finder.castView(view, R.id.pay_type_wechat, "field 'mPayTypeWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type_alipay_icon, "field 'mPayTypeAlipayIcon'");
    target.mPayTypeAlipayIcon = finder.castView(view, R.id.pay_type_alipay_icon, "field 'mPayTypeAlipayIcon'");
    view = finder.findRequiredView(source, R.id.iv_cb_alipay, "field 'mIvCbAlipay'");
    target.mIvCbAlipay = finder.castView(view, R.id.iv_cb_alipay, "field 'mIvCbAlipay'");
    view = finder.findRequiredView(source, R.id.pay_type_alipay, "field 'mPayTypeAlipay' and method 'onClick'");
    target.mPayTypeAlipay = finder.castView(view, R.id.pay_type_alipay, "field 'mPayTypeAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button goes through the same shared gate; the activity also applies its own
    // fast-double-click check on top of it.
    view = finder.findRequiredView(source, R.id.textbtn_topay, "field 'mTextbtnTopay' and method 'onClick'");
    target.mTextbtnTopay = finder.castView(view, R.id.textbtn_topay, "field 'mTextbtnTopay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only display data: the activity writes the amount, package name,
    // wallet label colour and balance text into them.
    view = finder.findRequiredView(source, R.id.pay_type_money, "field 'mPayTypeMoney'");
    target.mPayTypeMoney = finder.castView(view, R.id.pay_type_money, "field 'mPayTypeMoney'");
    view = finder.findRequiredView(source, R.id.pay_type_taotao, "field 'mPayTypeTaotao'");
    target.mPayTypeTaotao = finder.castView(view, R.id.pay_type_taotao, "field 'mPayTypeTaotao'");
    view = finder.findRequiredView(source, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
    target.mPayTypeWalletText = finder.castView(view, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
    view = finder.findRequiredView(source, R.id.wallet_money, "field 'mWalletMoney'");
    target.mWalletMoney = finder.castView(view, R.id.wallet_money, "field 'mWalletMoney'");
  }

  /**
   * Clearing every field drops the target's references to the view tree; code that reads these
   * fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mIconOrder = null;
    target.mTopLayout = null;
    target.mTv1 = null;
    target.mPayTypeWalletIcon = null;
    target.mIvCbWallet = null;
    target.mPayTypeWallet = null;
    target.mPayTypeWechatIcon = null;
    target.mIvCbWechat = null;
    target.mPayTypeWechat = null;
    target.mPayTypeAlipayIcon = null;
    target.mIvCbAlipay = null;
    target.mPayTypeAlipay = null;
    target.mTextbtnTopay = null;
    target.mPayTypeMoney = null;
    target.mPayTypeTaotao = null;
    target.mPayTypeWalletText = null;
    target.mWalletMoney = null;
  }
}
