/*
 * Shows the activity_pay_fail layout; init is empty, so the screen has no behavior beyond the
 * layout.
 */
package com.calriria.yjy.ui.activity;

import com.calriria.yjy.R;

/**
 * 支付失败
 */
public class PayFailActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_fail;
    }
}
