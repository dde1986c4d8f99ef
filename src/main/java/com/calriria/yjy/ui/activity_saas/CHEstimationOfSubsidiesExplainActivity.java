/*
 * Shows the subsidy explanation web page in a WebView, with a title bar and a number progress bar
 * above it. init binds the views, applies the WebView settings and the title buttons, installs a
 * bridge client and a chrome client, and then loads the page URL. The back button finishes the
 * activity and the refresh button restarts it. The bridge client sends a login handler call with
 * the account sid before the first load and calls sendSid each time a page starts. Pausing
 * replaces the page with about:blank and sets a flag, so the next resume loads the page again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ULog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补贴款说明网页
 */

public class CHEstimationOfSubsidiesExplainActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.home_service_webview)
    WebView mHomeServiceWebview;
    @Bind(R.id.pb)
    NumberProgressBar mPb;


    /**
     * Keeps the settings object that initView fetches and configures.
     */
    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;
    /**
     * Is true only between an onPause and the next onResume, and it tells onResume that the real
     * page was replaced by about:blank and must be loaded again.
     */
    private boolean mBlankedOnPause;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chestimation_of_subsidies_explain;
    }

    @Override
    protected void init() {
        // Binding has to come first, because initView and initWebViewConfig dereference mTitleBar,
        // mHomeServiceWebview and mPb, and those are null until this call.
        ButterKnife.bind(this);
        initView();
        initData();
        // The settings from initView are in place before this call issues loadUrl, so the first
        // load already uses them.
        initWebViewConfig();
    }

    private void initData() {


    }


    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "补贴款说明", 0, "刷新",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refresh restarts this activity instead of reloading the WebView, so the
                        // settings, the clients and the sid call are all set up again from init.
                        restartActivity(CHEstimationOfSubsidiesExplainActivity.class);
                    }
                });

        mSettings = mHomeServiceWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);                               //支持 js
        mSettings.setBlockNetworkImage(false);                              //不阻止加载网络图片
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                  //关闭webview中缓存
        mSettings.setUseWideViewPort(true);                                  //支持 viewport
        mSettings.setLoadWithOverviewMode(true);                             //缩放至屏幕的大小
        mSettings.setDisplayZoomControls(false);
        mSettings.setDomStorageEnabled(true);                                  //开启本地DOM存储
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);           //提高渲染的优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);   //不允许 https 页面加载 http 资源
        }

    }

    private void initWebViewConfig() {
        // The client must exist before the callHandler call below, because that call goes through
        // mWebViewClient.
        mWebViewClient = new MyWebViewClient(mHomeServiceWebview);
        mHomeServiceWebview.setWebViewClient(mWebViewClient);

        mHomeServiceWebview.setWebChromeClient(new WebChromeClient() {         //进度条
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                mPb.setProgress(i);
                // When progress reaches 100 the bar is hidden, and nothing in this class shows it
                // again, so later loads after a resume run without a visible bar.
                if (i == 100) {
                    setViewGone(mPb);
                }
            }
        });


        try {
            // String.valueOf turns a null sid into the text "null", so the JSON always has a sid
            // entry.
            String sid = AccountManager.getInstance().getSid();
            JSONObject data = new JSONObject().put("sid", String.valueOf(sid));
            // The login handler call is queued before loadUrl, and its response callback is empty,
            // so any reply from the page is ignored.
            mWebViewClient.callHandler("callLoginHandler", data, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {

                }
            });
        } catch (JSONException e) {
            // A JSONException can only come from put, and in that case it is printed and the page
            // still loads below.
            e.printStackTrace();
        }

        mHomeServiceWebview.loadUrl(GConstants.INSURE_SUBSIDY_INTRO_URL);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Loading about:blank unloads the page while the activity is not visible, and the flag
        // records that the page has to be restored.
        mHomeServiceWebview.loadUrl("about:blank");
        mBlankedOnPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false on the first resume after init, so the page that init loaded is not
        // requested twice.
        if (mBlankedOnPause) {
            mBlankedOnPause = false;
            mHomeServiceWebview.loadUrl(GConstants.INSURE_SUBSIDY_INTRO_URL);
        }
    }


    /*WEBVIEWCLIENT*/
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // The default handler ignores every message sent from the page and never calls the
            // reply callback.
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                }
            });


            enableLogging();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // This uses the outer mWebViewClient field rather than this. It is the same object,
            // because a page can only start after initWebViewConfig has assigned the field.
            sendSid(mWebViewClient);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress dialog is dismissed on every finished page, about:blank after a pause
            // included.
            getProgressDlg().dismiss();

            if (mHomeServiceWebview != null) {
                // After each load the web view switches to a hardware layer, and the null check
                // guards against the field having been cleared by unbind.
                mHomeServiceWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are only logged, super is not called, and no error is shown to the user.
            ULog.d("lin", "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ULog.d("lin", "onReceivedSslError");
            // Cancelling the handler stops the load on any SSL error, so such a page is never
            // displayed.
            handler.cancel();
        }
    }

}
