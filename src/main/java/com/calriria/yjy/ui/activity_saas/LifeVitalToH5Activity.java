/*
 * Shows a vital-signs web page in a WebView and talks to it through a JavaScript bridge. init
 * reads the order and visit ids from the launching intent, configures the WebView, hands the
 * session id to the page, and loads a URL that carries only the ids that were supplied. The page
 * reports a submitted assessment through the "insurelifeAssessHandle" handler. That handler
 * broadcasts "lifeRefresh" on EventBus, returns the new visitVitaId to the caller as an activity
 * result, and closes the screen. The inner MyWebViewClient sends the session id again on every
 * page start and dismisses the progress dialog when a page finishes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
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

public class LifeVitalToH5Activity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    @Bind(R.id.pb)
    NumberProgressBar mPb;
    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;
    private String mOrderId;
    /**
     * Both long ids use -100 to mean "not supplied", which keeps them out of the URL query.
     */
    private long mVisitId;
    private long mVisitVitaId;
    private String mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quality_control_content;
    }

    @Override
    protected void init() {
        // Views must be bound before initView and initWebViewConfig touch mTitleBar, mWebview and
        // mPb. The extras must be read before initWebViewConfig builds the URL from them.
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        // A missing extra yields -100. A real id equal to -100 would be treated the same way and
        // left out of the URL.
        mVisitId = getIntent().getLongExtra("visitId", -100);
        mVisitVitaId = getIntent().getLongExtra("visitVitaId", -100);
        mFlag = getIntent().getStringExtra("flag");
        initView();
        initWebViewConfig();
    }

    private void initView() {
        // The first listener tells other screens to refresh and then closes this one. The second
        // listener restarts this activity, which reloads the page from scratch.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "生命体征", 0, "刷新",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("lifeRefresh");
                LifeVitalToH5Activity.this.finish();
            }
        } , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartActivity(LifeVitalToH5Activity.class);
            }
        });
        mSettings = mWebview.getSettings();
        //启用js
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);
        // With no cache, every load fetches the page again from the network.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setUseWideViewPort(true);

        mSettings.setLoadWithOverviewMode(true);
        // 不显示缩放按钮
        mSettings.setDisplayZoomControls(false);
        // 启用DOM存储
        mSettings.setDomStorageEnabled(true);
        //设置调整网页大小
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page may not load HTTP subresources. Older releases do
            // not have this setting, hence the version check.
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void initWebViewConfig() {
        //开启js交互
        mWebViewClient = new MyWebViewClient(mWebview);
        mWebview.setWebViewClient(mWebViewClient);
        // Drives the number bar from the page's load progress and hides the bar once it reaches
        // 100.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                if (newProgress == 100){
                    setViewGone(mPb);
                }
            }
        });
        String sid = null;
        JSONObject jsonSid = null;
        try {
            sid = AccountManager.getInstance().getSid();
            // Wraps the sid as {"sid": "<sid>"} and sends it to the page's "callLoginHandler". The
            // reply is ignored. If building the JSON fails, the call is skipped but the page still
            // loads below.
            jsonSid = new JSONObject("{\"sid\": \"" + sid + "\" }");
            mWebViewClient.callHandler("callLoginHandler", jsonSid, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = GConstants.INSURE_LIFE_SIGN_URL;
        // Only supplied values become parameters. For example, orderId "A1", visitId 5,
        // visitVitaId -100 and a null flag give a map holding orderId=A1 and visitId=5.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mOrderId)) {
            map.put("orderId", mOrderId);
        }
        if (mVisitId != -100) {
            map.put("visitId", mVisitId + "");
        }
        if (mVisitVitaId != -100) {
            map.put("visitVitaId",  mVisitVitaId+ "");
        }
        if (!TextUtils.isEmpty(mFlag)) {
            map.put("flag",  mFlag);
        }
        url = HttpUtil.builderUrl(url, map);
        mWebview.loadUrl(url);
        // 页面提交后的回调
        mWebViewClient.registerHandler("insurelifeAssessHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                ULog.d("linlin-initview", "回调成功");
                EventBus.getDefault().post("lifeRefresh");
                // The payload is parsed into DataBean, and its visitVitaId goes back to the
                // starting activity as a RESULT_OK extra. "lifeRefresh" is posted first, so
                // listeners refresh before this screen closes.
                DataBean dataBean = JsonUtils.fromJson(data.toString(), DataBean.class);
                Intent intent = new Intent();
                intent.putExtra("visitVitaId", dataBean.visitVitaId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 此处为js返回的数据bean
     */
    private class DataBean {
        public long visitVitaId;
    }

    /**
     * A bridge client built with a no-op default handler and with logging turned on. It forwards
     * page events to WVJBWebViewClient before adding its own steps.
     */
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
            // Each page that starts loading is sent the session id again through sendSid on this
            // client.
            sendSid(mWebViewClient);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Closes the base activity's progress dialog once any page finishes loading.
            getProgressDlg().dismiss();
            if (mWebview != null) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + s);
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            // Load errors are only logged, so the WebView shows whatever it renders for the
            // failure.
            ULog.d("lin", "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            ULog.d("lin", "onReceivedSslError");
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }
    }
}
