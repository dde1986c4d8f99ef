/*
 * Test screen showing a WebView. init binds the views and loads the address passed in the name
 * intent extra, and for view intents reads the name and age query parameters from the data URI.
 */
package com.calriria.yjy.fortest;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;

public class BrowserActivity1 extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebview;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        String name = intent.getStringExtra("name");

        // The name extra is passed directly to loadUrl as the page address.
        mWebview.loadUrl(name);

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            // The data URI can be absent even for ACTION_VIEW, so it is checked before any query
            // parameter is read.
            if (null != data) {
                String name1 = data.getQueryParameter("name");
                String age2= data.getQueryParameter("age");
            }
        }

        name = getIntent().getAction();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.test_scheme;
    }
}
