/*
 * Shows the "my achievements" web page on top of BaseWebviewActivity. initWeb first runs the base
 * setup, then sets up the title bar. It then installs a bridge client and a progress listener,
 * sends the session id, and loads GConstants.MY_ACHIEFMENTS. The inner MyWebViewClient sends the
 * session id again on each page start and dismisses the progress dialog when a page finishes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calriria.yjy.R;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.activity.BaseWebviewActivity;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.ULog;

/**
 * 我的业绩
 */

public class MyAchievementActivity extends BaseWebviewActivity {

    private MyWebViewClient webViewClient;

    @Override
    public void initWeb() {
        super.initWeb();
        initView();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "我的业绩", 0, "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are ignored, so a double tap does not restart the
                        // screen twice.
                        if (ClickUtil.isNotFastDoubleClick()) {
                            restartActivity(MyAchievementActivity.class);
                        }
                    }
                }

        );

        initWebViewConfig();
    }

    private void initWebViewConfig() {
        webViewClient = new MyWebViewClient(mWebview);
        webViewClient.enableLogging();
        mWebview.setWebViewClient(webViewClient);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar follows the page's load progress and is hidden once it reaches 100.
                mPb.setProgress(newProgress);
                if (newProgress == 100) {// 加载完成
                    setViewGone(mPb);
                }
            }
        });
        // The session id goes out once before loading and again from onPageStarted for every page.
        sendSid(webViewClient);
        mWebview.loadUrl(GConstants.MY_ACHIEFMENTS);
    }


    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                }
            });
            enableLogging();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            ULog.d("linlin  onPageStarted", s);
            // Uses the outer webViewClient field. It is assigned before loadUrl runs, so it is
            // already set when the first page starts.
            sendSid(webViewClient);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Closes the base activity's progress dialog after each page finishes.
            getProgressDlg().dismiss();
            ULog.d("linlin onPageFinished  " + s);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + s);
            return super.shouldOverrideUrlLoading(webView, s);
        }

    }

}
