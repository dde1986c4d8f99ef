/*
 * Shows the fee detail layout; init adds no further setup.
 */
package com.calriria.yjy.ui.activity;

import com.calriria.yjy.R;

public class FeeDetailActivity extends BaseActivity {
    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fee_detail;
    }
}
