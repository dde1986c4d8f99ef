/*
 * Order-confirmation screen that only supplies its layout and runs the base init unchanged.
 */
package com.calriria.yjy.ui.activity;

import com.calriria.yjy.R;

public class ComfirmBookOrderActivity extends BaseActivity{

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_comfirm;
    }

    @Override
    protected void init() {
        super.init();
    }
}
