package com.calriria.yjy.ui.activity;

import android.os.Bundle;
import android.view.Window;

/**
 * A BaseActivity whose layout brings its own Toolbar and sets it as the action bar, so the
 * window's action bar is turned off before the content is set.
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
