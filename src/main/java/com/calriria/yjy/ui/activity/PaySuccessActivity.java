/*
 * Shows a recharge-success screen. It puts the "fee" extra from the launching Intent into the
 * amount view. Confirm closes the screen and posts a PaySuccessEvent on the default EventBus; the
 * title bar's back button only closes it, with no event.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.event.PaySuccessEvent;
import com.calriria.yjy.ui.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值成功页面
 */

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recharge_ammount)
    TextView mRechargeAmmount;
    @Bind(R.id.recharge_account_ammount)
    TextView mRechargeAccountAmmount;
    @Bind(R.id.pay_success_comfirm)
    TextView mPaySuccessComfirm;

    @Override
    protected void init() {
        // Must run before initView, which reads mTitleBar and mRechargeAmmount.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // A missing "fee" extra gives null, and the concatenation then shows "null 元".
        String fee = getIntent().getStringExtra("fee");
        mRechargeAmmount.setText(fee + " 元");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_success;
    }


    @OnClick(R.id.pay_success_comfirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_success_comfirm:// 确定
                finish();
                // Posting after finish() still reaches subscribers registered on the default bus,
                // because finish only schedules the close.
                EventBus.getDefault().post(new PaySuccessEvent());
                break;

        }
    }

}
