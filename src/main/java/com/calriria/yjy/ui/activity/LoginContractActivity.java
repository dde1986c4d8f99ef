/*
 * Shows the agreement page from GConstants.AGREEMENT in a JavaScript-enabled WebView with caching
 * off. init binds the views and sets up a title bar whose left button closes the screen and whose
 * right button reloads by rebuilding the web setup. An intent extra flag of 1 swaps the title and
 * reveals a bottom button that opens SigningActivity. MyWebViewClient shows the progress dialog
 * while a page loads, and sendSid is called before the first load and after every finished page.
 */
package com.calriria.yjy.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.ULog;

public class LoginContractActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.home_service_webview)
    WebView mHomeServiceWebview;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;

    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_contact;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "用户协议", 0, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fast repeated taps are ignored; each accepted tap creates a new MyWebViewClient
                // and loads the URL again.
                if (ClickUtil.isNotFastDoubleClick()) {
                    initWebviewConfig();
                }

            }
        });

        // -1 is the default when the extra is absent, which keeps the default title and the
        // button's visibility from the layout.
        int cFlag = getIntent().getIntExtra("flag", -1);
        if (cFlag == 1) {//SAAS用户知情书

            mTitleBar.setTitle("用户知情书");
            mBottomBtn.setVisibility(View.VISIBLE);
        }
        initWebviewConfig();
    }

    @OnClick(R.id.bottom_btn)
    public void onClick(View view) {//跳转到签署人信息界面

        startActivity(SigningActivity.class);

    }

    private void initWebviewConfig() {

        mSettings = mHomeServiceWebview.getSettings();
        // A new client replaces mWebViewClient on each call, and onPageFinished reads that field,
        // so after a refresh sendSid receives the newest client.
        mWebViewClient = new MyWebViewClient(mHomeServiceWebview);
        mSettings.setJavaScriptEnabled(true);//使WebView网页支持JavaScript脚本形式的代码调用
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，始终从网络加载

        mSettings.setLoadWithOverviewMode(true);
        mSettings.setUseWideViewPort(true);//支持viewport宽度
        mSettings.setLoadWithOverviewMode(true);//适应屏幕

        mHomeServiceWebview.setWebViewClient(mWebViewClient);
        sendSid(mWebViewClient);
        String url = GConstants.AGREEMENT;

        mHomeServiceWebview.loadUrl(url);
    }


    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // The handler ignores every message from the page's bridge and sends no response.
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                }
            });

            enableLogging();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            getProgressDlg().show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
            sendSid(mWebViewClient);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            ULog.d("dev", "shouldOverrideUrlLoading url == " + url);
            // The URL is loaded into this same WebView before delegating, so followed links open
            // inside this screen.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }


    }
}
