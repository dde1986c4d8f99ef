/*
 * Checkout screen that binds its views and sets the title bar, whose back button closes the
 * activity. The order number, status and confirm views are bound but not filled or given handlers
 * here, so they show only what the layout holds.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * 结算支付页面
 */

public class PayOrderActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.order_detail_ordernum)
    TextView mOrderDetailOrdernum;
    @Bind(R.id.order_detail_status)
    TextView mOrderDetailStatus;
    @Bind(R.id.hosp_service_comfirm)
    TextView mHospServiceComfirm;

    @Override
    protected void init() {
        // Must run before initView, which reads mTitleBar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "结算", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }
}
