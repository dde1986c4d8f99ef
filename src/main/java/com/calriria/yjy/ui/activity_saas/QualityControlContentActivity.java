/*
 * Hosts an H5 quality control page in a web view and links it to the app through a JavaScript
 * bridge client. Startup reads the order id, visit id, quality id and flag from the intent and
 * sets up the title bar and web settings. It then sends the session id to the page and loads the
 * content URL with those values as query parameters. Each page start also calls sendSid with the
 * bridge client. When the page calls the assess handler, the activity posts a refresh event,
 * returns the chosen quality control id as its result and closes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.JsonUtils;
import com.calriria.yjy.utils.ULog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质控内容（H5页面）
 */
public class QualityControlContentActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    private String mOrderId;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    @Bind(R.id.pb)
    NumberProgressBar mPb;

    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;

    /**
     * -100 means the intent supplied no value, and such ids are left out of the URL.
     */
    private long mVisitId;
    private long mQualityId;
    private String mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quality_control_content;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mVisitId = getIntent().getLongExtra("visitId", -100L);
        mQualityId = getIntent().getLongExtra("qualityId", -100L);//默认值为-100
        mFlag = getIntent().getStringExtra("flag");
        initView();
        initWebViewConfig();
    }

    private void initView() {
        // Back posts the refresh event before finishing, while the right-hand 刷新 button restarts
        // this activity instead.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "质控内容", 0,
                "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post("qualityControlRefresh");
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        restartActivity(QualityControlContentActivity.class);
                    }
                });
        //具体设置
        mSettings = mWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);//设置WebView是否支持javascript脚本。默认false，设置true支持javascript脚本
        mSettings.setBlockNetworkImage(false);//设置WebView是否阻止加载网络图片，false表示加载
        // No cache is used, so each load fetches the page again.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webview缓存模式。五种


        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDisplayZoomControls(false);//不显示缩放控件
        mSettings.setUseWideViewPort(true);//支持Viewport属性，设置HTML页面的窗口自适应
        mSettings.setLoadWithOverviewMode(true);//设置WebView为默认的概览方式。
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, HTTP content inside an HTTPS page is blocked.
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 初始化webview设置
     */
    private void initWebViewConfig() {
        // The bridge client set next replaces this plain client, so only MyWebViewClient receives
        // page events.
        mWebview.setWebViewClient(new WebViewClient());
        mWebViewClient = new MyWebViewClient(mWebview);
        mWebview.setWebViewClient(mWebViewClient);

        mWebview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                // At 100 percent the progress bar is hidden.
                if (newProgress == 100) {
                    setViewGone(mPb);
                }
            }
        });
        try {
            String sid = AccountManager.getInstance().getSid();
            JSONObject sidData = new JSONObject();
            sidData.put("sid", String.valueOf(sid));
            // The session id is sent before any page loads, with an empty reply callback.
            mWebViewClient.callHandler("callLoginHandler", sidData, new WVJBWebViewClient.WVJBResponseCallback() {

                @Override
                public void callback(Object data) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = GConstants.INSURE_QC_CONTENT_URL;
        HashMap<String, String> params = new HashMap<>();
        // Only values present in the intent are added; for example, with orderId set and visitId
        // at -100, the URL gets orderId but no visitId.
        if (!TextUtils.isEmpty(mOrderId)) {
            params.put("orderId", mOrderId);
        }
        if (mVisitId != -100) {
            params.put("visitId", "" + mVisitId);
        }
        if (mQualityId != -100) {
            // The quality id goes under the key mQualityId.
            params.put("mQualityId", "" + mQualityId);
        }
        if (!TextUtils.isEmpty(mFlag)) {
            params.put("flag", mFlag);
        }
        url = HttpUtil.builderUrl(url, params);
        mWebview.loadUrl(url);
        //h5点击立即评估回调
        mWebViewClient.registerHandler("insureqcAssessHandle", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                ULog.d("linlin-initview","回调成功");
                EventBus.getDefault().post("qualityControlRefresh");
                //data {"visitQualityControlId" : 4 }
                DataBean dataBean = JsonUtils.fromJson(data.toString(), DataBean.class);
                Intent intent = new Intent();
                intent.putExtra("qualityId",dataBean.visitQualityControlId);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Target type for parsing the assess handler's JSON; its field name must match the key the
     * page sends.
     */
    private class DataBean{
        public long visitQualityControlId;

    }

    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // The default bridge handler does nothing with its data.
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {

                }
            });

            enableLogging();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Calls sendSid with the activity's bridge client at every page start, including pages
            // reached by navigation.
            sendSid(mWebViewClient);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the shared progress dialog once any page finishes loading.
            getProgressDlg().dismiss();
            if (mWebview != null) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            ULog.d("lin", "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ULog.d("lin", "onReceivedSslError");
            // Cancelling stops the load on any certificate error, so that page is not shown.
            handler.cancel();
        }

    }
}
