/*
 * Supplies the app's main screen as a BaseActivity that uses the activity_main layout and does no
 * setup of its own in init.
 */
package com.calriria.yjy.ui;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

}
