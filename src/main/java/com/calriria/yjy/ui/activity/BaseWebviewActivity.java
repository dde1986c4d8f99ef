/*
 * Base screen that hosts a web page with a JavaScript bridge. init binds the views, configures the
 * WebView settings, installs the bridge client through initLogin and then calls initWeb, an empty
 * hook that runs last. Through the bridge the page can ask for a new login: the app opens
 * LoginActivity for a result and, when it returns OK, pushes the current sid back to the page
 * through a JS handler. The client shows a progress dialog while a page loads. When a SonicSession
 * is present, page finishes and resource requests go to it, and onDestroy destroys it.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ULog;
import com.tencent.sonic.sdk.SonicSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <功能简述>webview<br/>
 */
public class BaseWebviewActivity extends BaseActivity {

    private static final String TAG = "BaseWebviewActivity";

    @Bind(R.id.title_bar)
    public TitleBar mTitleBar;

    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    @Bind(R.id.webview)
    public WebView mWebview;
    @Bind(R.id.pb)
    public NumberProgressBar mPb;


    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;
    /**
     * The value 102 ties the LoginActivity launch in callLoginAgainHandle to the check in
     * onActivityResult.
     */
    private int REQ_CODE=102;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mSettings = mWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDatabaseEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mSettings.setBlockNetworkImage(false);
        // Pages are always fetched from the network rather than from the WebView cache.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        mSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        mSettings.setSupportZoom(true);// 设置支持缩放
        mSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        mSettings.setDomStorageEnabled(true); //设置适应Html5
        mSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        mSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式，也设置为true
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        initLogin();

        // Runs after initLogin, so an override already finds the bridge client installed with its
        // handlers registered.
        initWeb();
    }

    public void initWeb(){

    };

    /**
     * <功能简述>初始化webject对象和bridge<br/>
     */
    private void initLogin() {
        // The client is set before initWeb runs, so the handlers registered below are in place for
        // the first page load.
        mWebViewClient = new MyWebViewClient(mWebview);
        mWebview.setWebViewClient(mWebViewClient);
        sendSid(mWebViewClient);
        mWebViewClient.registerHandler("callLoginAgainHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                //跳转登录页重新登录
                jsCallback.callback("feedbacsuccess");
                // The page gets its reply before the login starts; the sid itself is sent later
                // from onActivityResult.
                ULog.d("linlin","登陆成功之后回调");
                Intent intent=new Intent(BaseWebviewActivity.this,LoginActivity.class);
                intent.putExtra("flag",1);
                startActivityForResult(intent,REQ_CODE);

            }
        });

        //goback
        mWebViewClient.registerHandler("goBackHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {
                // Only acknowledges and logs; no navigation happens here.
                jsCallback.callback("feedbacsuccess");
                ULog.d(TAG,"goBack called");

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled logins are ignored.
        if(resultCode == RESULT_OK && requestCode == REQ_CODE) {
            try {
                String sid = AccountManager.getInstance().getSid();
                // The sid is read from AccountManager, not from the returned intent, and placed
                // into a JSON object built from a string. A JSONException from that parse is
                // caught and only printed.
                JSONObject json = new JSONObject("{\"sid\": \"" + sid + "\" }");
                ULog.d("linlin","sid:  "+data.toString());
                mWebViewClient.callHandler("callLoginHandler", json, new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object responseData) {
                        ULog.d("linlin","回传sid成功");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // The default handler passed to the superclass does nothing in request.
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
            ULog.d("linlin  onPageStarted",url);
            // The dialog is shown at each page start and dismissed in onPageFinished, so it stays
            // up until the load finishes.
            getProgressDlg().show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
            ULog.d("linlin onPageFinished  "+url);
            if (null != sonicSession) {
                sonicSession.getSessionClient().pageFinish(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * Returning null when there is no Sonic session lets the WebView fetch the resource
         * itself. With a session, the session's client supplies the response, cast to
         * WebResourceResponse.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return sonicSession != null ? (WebResourceResponse) sonicSession.getSessionClient().requestResource(url) : null;
        }
    }


    /**
     * When null, page finishes and resource requests bypass Sonic, and onDestroy skips it.
     */
    private SonicSession sonicSession;

    @Override
    protected void onDestroy() {
        // The session is destroyed and cleared before super.onDestroy runs.
        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }

}
