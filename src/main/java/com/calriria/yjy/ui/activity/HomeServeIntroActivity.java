/*
 * Shows the page named by the "url" extra in a WebView with JavaScript enabled and a bridge
 * client. Tapping the confirm view forwards the user, with the same extras, to
 * ApplicationCHService. sendSid is called before the first load and again at each page start, and
 * the progress dialog covers each page from start to finish. The title bar's right button rebuilds
 * the WebView setup and reloads. Any OnCloseActiviyEvent posted on EventBus between init and
 * onDestroy closes the screen.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.event.OnCloseActiviyEvent;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.ULog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeServeIntroActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.home_service_webview)
    WebView mHomeServiceWebview;
    @Bind(R.id.home_service_comfirm)
    TextView mHomeServiceComfirm;

    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;
    private static final long TIME_COUNT = 6000L;
    private String mUrl;
    private EventBus mEventBus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_serintoduce;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(OnCloseActiviyEvent event) {
        finish();
    }

    private void initView() {
        mHomeServiceComfirm.setEnabled(true);
        Intent intent = getIntent();
        String functionName = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(functionName)) {
        }
        mTitleBar.setTitle(
                R.drawable.saas_back_arrow,
                "",
                "长护险预约",
                0,
                "刷新",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ClickUtil gates the refresh button so rapid taps do not stack repeated
                        // setups and reloads.
                        if(ClickUtil.isNotFastDoubleClick())
                            initWebviewConfig();
                    }
                }
        );
        initWebviewConfig();
    }

    private void initWebviewConfig() {
        mSettings = mHomeServiceWebview.getSettings();
        // Each setup replaces mWebViewClient, and onPageStarted sends through whichever client
        // this field holds at that moment.
        mWebViewClient = new MyWebViewClient(mHomeServiceWebview);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setJavaScriptEnabled(true);
        mHomeServiceWebview.setWebChromeClient(new WebChromeClient());
        mHomeServiceWebview.setWebViewClient(mWebViewClient);

        sendSid(mWebViewClient);

        // The url is re-read from the intent on every setup, so refresh goes back to the starting
        // page rather than reloading the page currently shown.
        this.mUrl = getIntent().getStringExtra("url");
        refresh();
    }

    private void refresh() {
        mHomeServiceWebview.loadUrl(mUrl);
    }

    @OnClick({R.id.home_service_comfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_service_comfirm:
                // This reuses the activity's own intent, so every extra it was started with, such
                // as "url" and "title", is passed on; only the target class changes.
                Intent intent = getIntent();
                intent.setClass(mContext, ApplicationCHService.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                }
            });
            //设置日志功能 显示运行中的日志
            enableLogging();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog appears for every navigation in the WebView, including link taps, and
            // onPageFinished dismisses it.
            getProgressDlg().show();
            sendSid(mWebViewClient);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs each navigation, then leaves the decision to WVJBWebViewClient.
            ULog.d("kai", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
