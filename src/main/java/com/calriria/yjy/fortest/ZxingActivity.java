package com.calriria.yjy.fortest;

import android.app.Activity;

/**
 * 测试入口（TestMainActivity）里的扫码页；扫码见 ui.activity_saas.SecondActivity
 */
public class ZxingActivity extends Activity {
}
