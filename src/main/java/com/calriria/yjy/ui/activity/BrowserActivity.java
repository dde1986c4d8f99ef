package com.calriria.yjy.ui.activity;

import com.calriria.yjy.fortest.BrowserActivity1;

/**
 * The web page screen; fortest.BrowserActivity1 is its copy and holds the code.
 */
public class BrowserActivity extends BrowserActivity1 {
}
