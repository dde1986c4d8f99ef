/*
 * Empty screen that keeps all of BaseActivity's behaviour and is launched from the test menu.
 */
package com.calriria.yjy.fortest;

import com.calriria.yjy.ui.activity.BaseActivity;

public class TestRongIMActivity extends BaseActivity {
}
