/*
 * Shows a consent page in a WebView, with a progress bar, a title bar and an optional bottom
 * button that opens a signature screen. The launch extra "flag" chooses the mode: 1 loads an
 * insurance page and shows the button, and any other value loads a page whose query carries
 * priceId and branchId when they are supplied. Every onResume rebuilds the bridge client, passes
 * the login sid to the page through the JavaScript bridge and reloads the URL, while onPause
 * blanks the WebView. An EventBus event with code 200 closes the screen.
 */
package com.calriria.yjy.ui.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.event.EventCenter;
import com.calriria.yjy.ui.activity_saas.RelationSignActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.ULog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UserKnowingActivity extends BaseActivity {
    private static final int REQ_CODE = 201;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.home_service_webview)
    WebView mHomeServiceWebview;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    private MyWebViewClient mWebViewClient;
    private WebSettings mSettings;
    @Bind(R.id.pb)
    NumberProgressBar mPb;
    private String mOedrerId;
    private long mPriceId;
    private long mBranchId;
    @Bind(R.id.ll_no_sign)
    LinearLayout ll_no_sign;
    private EventBus mEventBus;
    private int mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_knowing;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        // This is -1 when the extra is absent, and initView and initWebViewConfig treat that like
        // any value other than 1.
        mFlag = getIntent().getIntExtra("flag", -1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first, so the client is recreated
        // and the page reloaded each time. This pairs with onPause replacing the page with
        // about:blank.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHomeServiceWebview.loadUrl("about:blank");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init, so the bus stops holding and calling into the
        // finished activity.
        mEventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(EventCenter<String> mCenter) {
        // Only code 200 is acted on; other events reaching this subscriber are ignored.
        if (mCenter.getEventCode() == 200) {
            finish();
        }
    }

    private void initView() {
        // Flag 1 is the only mode that shows the signature button.
        if(mFlag==1){
            mBottomBtn.setVisibility(View.VISIBLE);
            mBottomBtn.setText("委托人签名");
        }else{
            mBottomBtn.setVisibility(View.GONE);
        }
        mBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RelationSignActivity.class);
            }
        });
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "用户知情书", 0, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh action restarts this activity instead of reloading the WebView, and
                // the fast-double-click check stops a rapid second tap from starting it twice.
                if (ClickUtil.isNotFastDoubleClick())
                restartActivity(UserKnowingActivity.class);
            }
        });
        mSettings = mHomeServiceWebview.getSettings();
        // JavaScript must be on for the bridge used in initWebViewConfig to reach the page.
        mSettings.setJavaScriptEnabled(true); // JS支持
        mSettings.setBlockNetworkImage(false);// 解决图片不显示
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDisplayZoomControls(false);// 隐藏缩放按钮
        mSettings.setDomStorageEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);// 默认缩放模式
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API 21, hence the version check; from that level
        // on, http resources inside an https page are blocked.
        if (Build.VERSION.SDK_INT >= 21) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mOedrerId = getIntent().getStringExtra("orderId");
        // -1 marks a missing id, and initWebViewConfig leaves such ids out of the query.
        mPriceId = getIntent().getLongExtra("priceId", -1);
        mBranchId = getIntent().getLongExtra("branchId", -1);
    }

    private void initData() {
        initWebViewConfig();
    }

    private void initWebViewConfig() {
        mWebViewClient = new MyWebViewClient(mHomeServiceWebview);
        mHomeServiceWebview.setWebViewClient(mWebViewClient);
        mHomeServiceWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. The bar is hidden once it reaches 100 and shown
                // again by onPageStarted on the next load.
                mPb.setProgress(newProgress);
                if (newProgress == 100) {
                    setViewGone(mPb);
                }
            }
        });

        try {
            String sid = AccountManager.getInstance().getSid();
            // The sid is spliced into a JSON literal, so a sid of abc gives {"sid": "abc" }. A
            // JSONException is only printed, and the page still loads without the sid.
            JSONObject data = new JSONObject("{\"sid\": \"" + sid + "\" }");
            // The response callback is empty, so whatever the page answers is discarded.
            mWebViewClient.callHandler("callLoginHandler", data, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url=null;
        // Example: flag 0, priceId 12 and branchId -1 put only priceId=12 into the map before
        // builderUrl combines it with USER_KNOWING_URL. Flag 1 uses the insurance URL with no
        // parameters.
        if (mFlag==1){
            url=GConstants.USER_KNOWING_URL_INSURE;
        }else{
            url = GConstants.USER_KNOWING_URL;
            HashMap<String, String> map = new HashMap<>();
            if (mPriceId != -1) {
                map.put("priceId", mPriceId + "");
            }
            if (mBranchId != -1) {
                map.put("branchId", mBranchId + "");
            }
            url = HttpUtil.builderUrl(url, map);
        }
        mHomeServiceWebview.loadUrl(url);
    }

    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            // The handler passed up ignores every request the page sends, so calls from JavaScript
            // get no reply.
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
            setViewVisible(mPb);
            // Uses the activity's field, which initWebViewConfig set to this client before
            // loading.
            sendSid(mWebViewClient);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            // Only logs; no error page or retry follows.
            ULog.d("lin", "onReceivedError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            ULog.d("lin", "onReceivedSslError");
            // Cancelling makes any page with a certificate error fail to load instead of
            // proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses the activity's shared progress dialog whenever any page finishes.
            getProgressDlg().dismiss();
            if (mHomeServiceWebview != null) {
                mHomeServiceWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            // Logs every navigation and leaves the decision to the bridge client's own handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
