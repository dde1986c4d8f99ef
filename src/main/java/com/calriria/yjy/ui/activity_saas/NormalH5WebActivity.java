/*
 * Shows one of several web statistics pages in a WebView, chosen by an integer "flag" extra that
 * maps to a URL constant and, for some flags, a fixed title. init and onNewIntent both resolve the
 * flag; then initView builds the bridge client, and initWebViewConfig installs it with a
 * progress-and-title chrome client and loads the URL. The progress bar is shown on each page start
 * and hidden at 100 percent. Back presses, from the icon or the key, step back through WebView
 * history except on the carer settlement URL. onDestroy clears cookies and tears the WebView down.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.utils.RegexUtils;

/**
 * 类描述:我的统计web
 */
public class NormalH5WebActivity extends BaseActivity {
    private String mUrl;
    private MyWebViewClient webViewClient;
    @Bind(R.id.pb)
    NumberProgressBar mPb;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_reload)
    TextView mTvReload;
    @Bind(R.id.webView)
    WebView mWebview;
    /**
     * Flag read from the intent, -1 when absent. Flags 1, 2, 3, 4 and 6 select a page, and any
     * other value leaves mUrl as it was.
     */
    private int mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_normal_h5_web;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Flags 1 and 2 set no title here, so the header shows whatever onReceivedTitle puts
        // there. An unmatched flag still reaches initView with mUrl unchanged, which is null on
        // first start.
        this.mFlag = getIntent().getIntExtra("flag", -1);
        if (mFlag == 1) {
            this.mUrl = GConstants.HUGONG_INDEX_ORDER_SETTLEMENT_URL;
        } else if (mFlag == 2) {
            this.mUrl = GConstants.DUDAO_INDEX_ORDER_SETTLEMENT_URL;
        } else if (mFlag == 3) {
            mTvTitle.setText("当前服务统计");
            this.mUrl = GConstants.DUDAO_INDEX_ORDER_SERVICE_URL;
        } else if (mFlag == 4) {//评价统计
            mTvTitle.setText("评价统计");
            this.mUrl = GConstants.DUDAO_INDEX_EVALUATE_STATISTICS_URL;
        } else if (mFlag == 6) {//陪人床订单
            mTvTitle.setText("陪人床订单");
            this.mUrl = GConstants.PRC_ORDER_URL;
        }

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ButterKnife.bind(this);
        // Uses the same mapping as init but reads the new intent, so a reused instance loads the
        // new flag's page; getIntent() still returns the old intent.
        this.mFlag = intent.getIntExtra("flag", -1);
        if (mFlag == 1) {
            this.mUrl = GConstants.HUGONG_INDEX_ORDER_SETTLEMENT_URL;
        } else if (mFlag == 2) {
            this.mUrl = GConstants.DUDAO_INDEX_ORDER_SETTLEMENT_URL;
        } else if (mFlag == 3) {
            mTvTitle.setText("当前服务统计");
            this.mUrl = GConstants.DUDAO_INDEX_ORDER_SERVICE_URL;
        } else if (mFlag == 4) {//评价统计
            mTvTitle.setText("评价统计");
            this.mUrl = GConstants.DUDAO_INDEX_EVALUATE_STATISTICS_URL;
        } else if (mFlag == 6) {//陪人床订单
            mTvTitle.setText("陪人床订单");
            this.mUrl = GConstants.PRC_ORDER_URL;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebview != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            // CookieManager is a process-wide singleton, so this removes cookies for every WebView
            // in the app, not just this one.
            cookieManager.removeAllCookie();
            mWebview.removeAllViews();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.setTag(null);
            mWebview.clearHistory();
            mWebview.destroy();
            mWebview = null;
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_reload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // On the carer settlement URL the icon closes the screen even when history exists;
                // on other pages it steps back while history remains.
                if (mWebview.canGoBack() && !mWebview.getUrl().equals(GConstants.HUGONG_INDEX_ORDER_SETTLEMENT_URL)) {
                    mWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_reload://重新加载
                restartActivity(NormalH5WebActivity.class);//重启activity
                break;
        }
    }


    /**
     * 初始化view
     */
    private void initView() {
        // The client must exist before initWebViewConfig, which installs this field. Each call
        // builds a fresh client for the same WebView.
        webViewClient = new MyWebViewClient(mWebview);
        initWebViewConfig();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * WebView配置
     */
    private void initWebViewConfig() {
        // JS 支持
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
        // Progress drives the bar, and at 100 the bar is hidden; MyWebViewClient.onPageStarted
        // shows it again for the next load.
        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                if (newProgress == 100) {
                    setViewGone(mPb);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title that is about:blank, looks like a URL, or equals the fixed string 护理易
                // leaves the current header untouched. An empty title falls back to the
                // settlement-statistics label.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    if ((TextUtils.equals("about:blank", view.getTitle())) || (RegexUtils.isURL(view.getTitle())) || (TextUtils.equals(view.getTitle(), "护理易"))) {
                    } else {
                        mTvTitle.setText(view.getTitle());
                    }
                } else {
                    mTvTitle.setText("结算统计");
                }

            }
        };
        mWebview.setWebViewClient(webViewClient);
        mWebview.setWebChromeClient(wcc);
        mWebview.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Returns true only after going back. Any other back press finishes and returns false, so
        // the system still sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack() && !mWebview.getUrl().equals(GConstants.HUGONG_INDEX_ORDER_SETTLEMENT_URL)) {
            mWebview.goBack();
            ret = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return ret;
    }



    /**
     * 处理页面加载状态的WebViewClient
     */
    class MyWebViewClient extends WVJBWebViewClient {

        /**
         * The handler given to the bridge ignores messages from the page and sends no reply.
         */
        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                }
            });
            enableLogging();
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setViewVisible(mPb);
            // sendSid receives the activity's field rather than this instance; they are the same
            // object once the latest initView has installed it.
            sendSid(webViewClient);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Dismisses the base activity's progress dialog whenever any page finishes loading.
            getProgressDlg().dismiss();

            if (mWebview != null) {
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels that load instead of letting it proceed.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }
}
