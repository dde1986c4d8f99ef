/*
 * Finds each view of the settlement screen by resource id in the given source and stores it in the
 * matching field of the activity. Six views (the two list headers, the three payment rows and the
 * confirm button) also get a click listener that forwards to the target's single onClick, which
 * tells them apart by view id. bind must run before the activity touches any of these fields.
 * unbind sets every field that bind assigned back to null.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * Accepts the activity or any subclass as target. The fields it writes have no access modifier, so
 * this binder can assign them directly only because it sits in the same package.
 */
public class JieSuanOrderActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.JieSuanOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener registration below attaches to
        // whatever view was found just before it, so a lookup and its listener must stay next to
        // each other.
        View view;
        // findRequiredView uses the description string in the error it raises when the id is not
        // in the source, and castView uses it when the view is not of the field's type. A layout
        // change that drops or retypes any of these views fails here at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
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
        view = finder.findRequiredView(source, R.id.order_jiesuan_arrow, "field 'mOrderJiesuanArrow'");
        target.mOrderJiesuanArrow = finder.castView(view, R.id.order_jiesuan_arrow, "field 'mOrderJiesuanArrow'");
        view = finder.findRequiredView(source, R.id.order_jisuan_ammount, "field 'mOrderJisuanAmmount'");
        target.mOrderJisuanAmmount = finder.castView(view, R.id.order_jisuan_ammount, "field 'mOrderJisuanAmmount'");
        // The description names both the field and onClick because this view is stored and also
        // made clickable.
        view = finder.findRequiredView(source, R.id.list_layout_1, "field 'mListLayout1' and method 'onClick'");
        target.mListLayout1 = finder.castView(view, R.id.list_layout_1, "field 'mListLayout1'");
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
        // posted re-enable runs. A quick double tap therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view through lets the activity's switch on getId pick the
                // branch, here the first list's expand toggle.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.extra_listview_1, "field 'mExtraListview1'");
        target.mExtraListview1 = finder.castView(view, R.id.extra_listview_1, "field 'mExtraListview1'");
        view = finder.findRequiredView(source, R.id.order_jiesuan_arrow_1, "field 'mOrderJiesuanArrow1'");
        target.mOrderJiesuanArrow1 = finder.castView(view, R.id.order_jiesuan_arrow_1, "field 'mOrderJiesuanArrow1'");
        view = finder.findRequiredView(source, R.id.order_jiesuan_extrafee, "field 'mOrderJiesuanExtrafee'");
        target.mOrderJiesuanExtrafee = finder.castView(view, R.id.order_jiesuan_extrafee, "field 'mOrderJiesuanExtrafee'");
        view = finder.findRequiredView(source, R.id.list_layout_2, "field 'mListLayout2' and method 'onClick'");
        target.mListLayout2 = finder.castView(view, R.id.list_layout_2, "field 'mListLayout2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same forwarding for the second list header, which toggles the extra-fee list.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.extra_listview_2, "field 'mExtraListview2'");
        target.mExtraListview2 = finder.castView(view, R.id.extra_listview_2, "field 'mExtraListview2'");
        view = finder.findRequiredView(source, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
        target.mPayTypeWalletIcon = finder.castView(view, R.id.pay_type_wallet_icon, "field 'mPayTypeWalletIcon'");
        view = finder.findRequiredView(source, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
        target.mPayTypeWalletText = finder.castView(view, R.id.pay_type_wallet_text, "field 'mPayTypeWalletText'");
        view = finder.findRequiredView(source, R.id.wallet_money, "field 'mWalletMoney'");
        target.mWalletMoney = finder.castView(view, R.id.wallet_money, "field 'mWalletMoney'");
        view = finder.findRequiredView(source, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
        target.mIvCbWallet = finder.castView(view, R.id.iv_cb_wallet, "field 'mIvCbWallet'");
        // The wallet row is clickable whatever the server later reports about the purse. Any check
        // on the wallet is left to the activity's onClick.
        view = finder.findRequiredView(source, R.id.pay_type_wallet, "field 'mPayTypeWallet' and method 'onClick'");
        target.mPayTypeWallet = finder.castView(view, R.id.pay_type_wallet, "field 'mPayTypeWallet'");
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
        // The WeChat and Alipay rows below follow the same pattern. Each forwards to onClick,
        // which records the chosen pay type.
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
        view = finder.findRequiredView(source, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
        target.mHospServiceTvPrepayMoney = finder.castView(view, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
        // The confirm button is the only control here that leads to a network request: prepay info
        // or order completion.
        view = finder.findRequiredView(source, R.id.jiesuan_comfirm, "field 'mJiesuanComfirm' and method 'onClick'");
        target.mJiesuanComfirm = finder.castView(view, R.id.jiesuan_comfirm, "field 'mJiesuanComfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The bottom bar is only stored. It gets no listener.
        view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
        target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        view = finder.findRequiredView(source, R.id.order_pay_ammount, "field 'mOrderPayAmmount'");
        target.mOrderPayAmmount = finder.castView(view, R.id.order_pay_ammount, "field 'mOrderPayAmmount'");
        view = finder.findRequiredView(source, R.id.order_pre_pay_ammount, "field 'mOrderPrePayAmmount'");
        target.mOrderPrePayAmmount = finder.castView(view, R.id.order_pre_pay_ammount, "field 'mOrderPrePayAmmount'");
        view = finder.findRequiredView(source, R.id.jiesuan_needpay, "field 'mJiesuanNeedpay'");
        target.mJiesuanNeedpay = finder.castView(view, R.id.jiesuan_needpay, "field 'mJiesuanNeedpay'");
        view = finder.findRequiredView(source, R.id.jiesuan_order_butie, "field 'mJiesuanOrderButie'");
        target.mJiesuanOrderButie = finder.castView(view, R.id.jiesuan_order_butie, "field 'mJiesuanOrderButie'");
        view = finder.findRequiredView(source, R.id.jiesuan_butie_layout, "field 'mJiesuanButieLayout'");
        target.mJiesuanButieLayout = finder.castView(view, R.id.jiesuan_butie_layout, "field 'mJiesuanButieLayout'");
        // The payment-method block is bound so the activity can hide it when an insured order
        // needs no further payment.
        view = finder.findRequiredView(source, R.id.pay_pay_layout, "field 'mPayPayLayout'");
        target.mPayPayLayout = finder.castView(view, R.id.pay_pay_layout, "field 'mPayPayLayout'");
    }

    /**
     * Clears all 34 fields in the same order bind assigned them. After this, any access to a bound
     * field from the activity sees null.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mOrderNewServiceName = null;
        target.mOrderNewStatus = null;
        target.mOrderNewOrderid = null;
        target.mOrderNewCreatetime = null;
        target.mOrderJiesuanArrow = null;
        target.mOrderJisuanAmmount = null;
        target.mListLayout1 = null;
        target.mExtraListview1 = null;
        target.mOrderJiesuanArrow1 = null;
        target.mOrderJiesuanExtrafee = null;
        target.mListLayout2 = null;
        target.mExtraListview2 = null;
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
        target.mHospServiceTvPrepayMoney = null;
        target.mJiesuanComfirm = null;
        target.mBottomBtn = null;
        target.mOrderPayAmmount = null;
        target.mOrderPrePayAmmount = null;
        target.mJiesuanNeedpay = null;
        target.mJiesuanOrderButie = null;
        target.mJiesuanButieLayout = null;
        target.mPayPayLayout = null;
    }
}
