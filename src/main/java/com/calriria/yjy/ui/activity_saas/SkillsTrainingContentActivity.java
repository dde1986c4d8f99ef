/*
 * Shows skills-training web content in a WebView, building the page URL from the optional orderId,
 * visitId and flag extras. A JavaScript bridge client passes the session id to the page and
 * registers a handler the page can call to close the screen. The back key, the title-bar back
 * button and that page handler each post the "shill" event before finishing, while the refresh
 * button restarts the activity. The progress bar follows the page load and is hidden at 100
 * percent.
 */
package com.calriria.yjy.ui.activity_saas;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.calriria.yjy.utils.ULog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillsTrainingContentActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar      mTitleBar;
    @Bind(R.id.webview)
    WebView       mWebview;
    @Bind(R.id.bottom_btn)
    TextView      mBottomBtn;
    @Bind(R.id.pb)
    NumberProgressBar mPb;
    private WebSettings   mSettings;
    private MyWebViewClient mWebViewClient;
    private String mOrderId;
    private long mVisitId;
    private String  mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skills_training_content;
    }

    @Override
    protected void init() {
        // Views are bound first because initView and initWebViewConfig both use them; settings are
        // applied before the client is set and the URL is loaded, so JavaScript is on for the
        // first page.
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        // -100 marks a missing visitId and is checked again when the URL is built.
        mVisitId = getIntent().getLongExtra("visitId", -100);
        mFlag = getIntent().getStringExtra("flag");
        initView();
        initWebViewConfig();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed;
        // The back key is consumed here rather than passed to normal back handling, so the "shill"
        // post always comes before finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("shill");
            finish();
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "技能培训内容", 0, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("shill");
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh restarts this activity instead of only reloading the web view.
                restartActivity(SkillsTrainingContentActivity.class);
            }
        });


        mSettings = mWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);
        /*
		* 缓存模式有以下几种：
		* LOAD_CACHE_ONLY 不使用网络，只读取本地缓存数据
		* LOAD_DEFAULT （默认）根据cache-control决定是否从网络上取数据。
		* LOAD_NO_CACHE 不使用缓存，只从网络获取数据.
		* LOAD_CACHE_ELSE_NETWORK 只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
		* */
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        mSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        mSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        mSettings.setDisplayZoomControls(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTPS pages may not load HTTP resources; older versions keep
            // the platform default.
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void initWebViewConfig() {
        mWebViewClient = new MyWebViewClient(mWebview);
        mWebview.setWebViewClient(mWebViewClient);
        mWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                // Only an exact 100 hides the bar.
                if (newProgress == 100) {
                    setViewGone(mPb);
                }
            }
        });

        try {
            // The sid goes to the page through the "callLoginHandler" bridge call, and the
            // response callback ignores the reply.
            String sid = AccountManager.getInstance().getSid();
            JSONObject json = new JSONObject();
            json.put("sid", sid);
            mWebViewClient.callHandler("callLoginHandler", json, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The page calls this handler when it is done; its data and callback are ignored, and the
        // screen posts "shill" and closes.
        mWebViewClient.registerHandler("insureskillAssessHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                ULog.d("linlin-initview", "回调成功");
                EventBus.getDefault().post("shill");
                finish();
            }
        });

        String url = GConstants.INSURE_SKILL_TRAIN_URL;

        HashMap<String, String> map = new HashMap<>();

        // Only values that are present go into the query: orderId "A1", visitId -100 and no flag
        // give a map with just orderId.
        if (!TextUtils.isEmpty(mOrderId)) {//orderId
            map.put("orderId", mOrderId);
        }
        if (mVisitId != -100) {//visitId
            map.put("visitId", mVisitId + "");
        }

        if (!TextUtils.isEmpty(mFlag)) {//flag
            map.put("flag", mFlag);
        }

        url = HttpUtil.builderUrl(url, map);
        mWebview.loadUrl(url);

    }

    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // The handler passed to the superclass does nothing with the data it receives.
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
            // sendSid runs at the start of every page load, including navigations inside the web
            // view, not only on the first load.
            sendSid(mWebViewClient);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress dialog is dismissed when any page finishes, and the web view then
            // switches to a hardware layer.
            getProgressDlg().dismiss();
            if (mWebview != null) {
                mWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are only logged, and the superclass handler is not called.
            ULog.d("lin", "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ULog.d("lin", "onReceivedSslError");
            // cancel() stops the load on any SSL error, so such a page is never shown.
            handler.cancel();
        }
    }
}
