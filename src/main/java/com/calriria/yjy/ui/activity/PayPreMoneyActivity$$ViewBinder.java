/*
 * Connects the views in PayPreMoneyActivity's layout to the activity's fields, and sends clicks on
 * five of those views to its onClick method. bind finds each id in the source, casts the view to
 * the field's declared type and stores it on the target, in the same order as the activity's @Bind
 * declarations. For the three payment rows, the action button and the cancel button it also sets a
 * click listener. unbind sets each of those fields back to null. bind must run before any bound
 * field is read, and after unbind every bound field is null again.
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

/**
 * T is bounded by PayPreMoneyActivity so the binder can write that class's package-private fields
 * directly. The binder keeps no state of its own, so one instance can bind or unbind any number of
 * targets.
 */
public class PayPreMoneyActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.PayPreMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the source. A
   * layout that lacks any of these ids therefore fails here, during binding, and not later as a
   * null field inside the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. It only carries the found view from the lookup to
    // the cast and, for clickable views, on to the listener setup.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts to the field's declared type. If the view with this id is not a TitleBar,
    // binding fails here, and the message names the field.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.order_new_service_name, "field 'mOrderNewServiceName'");
    target.mOrderNewServiceName = finder.castView(view, R.id.order_new_service_name, "field 'mOrderNewServiceName'");
    view = finder.findRequiredView(source, R.id.order_new_status, "field 'mOrderNewStatus'");
    target.mOrderNewStatus = finder.castView(view, R.id.order_new_status, "field 'mOrderNewStatus'");
    view = finder.findRequiredView(source, R.id.order_new_orderid, "field 'mOrderNewOrderid'");
    target.mOrderNewOrderid = finder.castView(view, R.id.order_new_orderid, "field 'mOrderNewOrderid'");
    view = finder.findRequiredView(source, R.id.order_new_createtime, "field 'mOrderNewCreatetime'");
    target.mOrderNewCreatetime = finder.castView(view, R.id.order_new_createtime, "field 'mOrderNewCreatetime'");
    view = finder.findRequiredView(source, R.id.order_new_contact, "field 'mOrderNewContact'");
    target.mOrderNewContact = finder.castView(view, R.id.order_new_contact, "field 'mOrderNewContact'");
    view = finder.findRequiredView(source, R.id.order_new_phone, "field 'mOrderNewPhone'");
    target.mOrderNewPhone = finder.castView(view, R.id.order_new_phone, "field 'mOrderNewPhone'");
    view = finder.findRequiredView(source, R.id.order_new_addressinfo, "field 'mOrderNewAddressinfo'");
    target.mOrderNewAddressinfo = finder.castView(view, R.id.order_new_addressinfo, "field 'mOrderNewAddressinfo'");
    view = finder.findRequiredView(source, R.id.order_new_yuyue_time, "field 'mOrderNewYuyueTime'");
    target.mOrderNewYuyueTime = finder.castView(view, R.id.order_new_yuyue_time, "field 'mOrderNewYuyueTime'");
    view = finder.findRequiredView(source, R.id.order_new_serviced_man, "field 'mOrderNewServicedMan'");
    target.mOrderNewServicedMan = finder.castView(view, R.id.order_new_serviced_man, "field 'mOrderNewServicedMan'");
    view = finder.findRequiredView(source, R.id.order_new_service_man, "field 'mOrderNewServiceMan'");
    target.mOrderNewServiceMan = finder.castView(view, R.id.order_new_service_man, "field 'mOrderNewServiceMan'");
    view = finder.findRequiredView(source, R.id.order_new_prepay_amount, "field 'mOrderNewPrepayAmount'");
    target.mOrderNewPrepayAmount = finder.castView(view, R.id.order_new_prepay_amount, "field 'mOrderNewPrepayAmount'");
    view = finder.findRequiredView(source, R.id.order_new_door_card_pay, "field 'mOrderNewDoorCardPay'");
    target.mOrderNewDoorCardPay = finder.castView(view, R.id.order_new_door_card_pay, "field 'mOrderNewDoorCardPay'");
    view = finder.findRequiredView(source, R.id.door_card_layout, "field 'mDoorCardLayout'");
    target.mDoorCardLayout = finder.castView(view, R.id.door_card_layout, "field 'mDoorCardLayout'");
    view = finder.findRequiredView(source, R.id.order_new_total_pay, "field 'mOrderNewTotalPay'");
    target.mOrderNewTotalPay = finder.castView(view, R.id.order_new_total_pay, "field 'mOrderNewTotalPay'");
    view = finder.findRequiredView(source, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
    target.mPayTypeWalletIcon = finder.castView(view, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
    view = finder.findRequiredView(source, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
    target.mPayTypeWalletText = finder.castView(view, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
    view = finder.findRequiredView(source, R.id.wallet_money, "field 'mWalletMoney'");
    target.mWalletMoney = finder.castView(view, R.id.wallet_money, "field 'mWalletMoney'");
    view = finder.findRequiredView(source, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
    target.mIvCbWallet = finder.castView(view, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
    // The description names both the field and the method, because this view feeds both bindings;
    // a missing id reports both of them.
    view = finder.findRequiredView(source, R.id.pay_type_wallet, "field 'mPayTypeWallet' and method 'onClick'");
    target.mPayTypeWallet = finder.castView(view, R.id.pay_type_wallet, "field 'mPayTypeWallet'");
    // The listener passes the clicked view to target.onClick, and the activity tells the rows
    // apart by view id. DebouncingOnClickListener ignores a click that arrives before the previous
    // click has been handled, which limits double submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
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
      public void doClick(View view) {
        target.onClick(view);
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
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The action and cancel buttons use the same onClick entry point as the payment rows. Only the
    // view id decides whether a click becomes a pay request or a cancel dialog.
    view = finder.findRequiredView(source, R.id.order_detail_btn_action, "field 'mOrderDetailBtnAction' and method 'onClick'");
    target.mOrderDetailBtnAction = finder.castView(view, R.id.order_detail_btn_action, "field 'mOrderDetailBtnAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_cancel, "field 'mOrderDetailCancel' and method 'onClick'");
    target.mOrderDetailCancel = finder.castView(view, R.id.order_detail_cancel, "field 'mOrderDetailCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The remaining views have no click handling and are only assigned.
    view = finder.findRequiredView(source, R.id.order_new_timer, "field 'mOrderNewTimer'");
    target.mOrderNewTimer = finder.castView(view, R.id.order_new_timer, "field 'mOrderNewTimer'");
    view = finder.findRequiredView(source, R.id.textView12, "field 'mTextView12'");
    target.mTextView12 = finder.castView(view, R.id.textView12, "field 'mTextView12'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'mPayLayout'");
    target.mPayLayout = finder.castView(view, R.id.pay_layout, "field 'mPayLayout'");
    view = finder.findRequiredView(source, R.id.pay_bottom_layout, "field 'mPayBottomLayout'");
    target.mPayBottomLayout = finder.castView(view, R.id.pay_bottom_layout, "field 'mPayBottomLayout'");
  }

  /**
   * Sets each field assigned in bind to null, so the target no longer references its views. The
   * click listeners installed in bind stay attached to the views, because only the fields are
   * cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mOrderNewServiceName = null;
    target.mOrderNewStatus = null;
    target.mOrderNewOrderid = null;
    target.mOrderNewCreatetime = null;
    target.mOrderNewContact = null;
    target.mOrderNewPhone = null;
    target.mOrderNewAddressinfo = null;
    target.mOrderNewYuyueTime = null;
    target.mOrderNewServicedMan = null;
    target.mOrderNewServiceMan = null;
    target.mOrderNewPrepayAmount = null;
    target.mOrderNewDoorCardPay = null;
    target.mDoorCardLayout = null;
    target.mOrderNewTotalPay = null;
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
    target.mOrderDetailBtnAction = null;
    target.mOrderDetailCancel = null;
    target.mOrderNewTimer = null;
    target.mTextView12 = null;
    target.mPayLayout = null;
    target.mPayBottomLayout = null;
  }
}
