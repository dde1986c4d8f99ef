/*
 * Loads the URL from the "url" string extra into the base web activity's WebView, under a title
 * bar whose first listener finishes the screen and whose second reloads the page.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseWebviewActivity;
import com.calriria.yjy.ui.widget.TitleBar;

public class NormalWebView extends BaseWebviewActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    String mUrl;

    @Override
    public void initWeb() {
        // super.initWeb() runs before binding and loading, so the page loads only after the base
        // setup is done.
        super.initWeb();
        ButterKnife.bind(this);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "" , "护士职业资格证", 0, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebview.reload();
            }
        });
        // A missing "url" extra leaves mUrl null.
        mUrl = getIntent().getStringExtra("url");
        mWebview.loadUrl(mUrl);
    }
}
