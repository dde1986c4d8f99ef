/*
 * Shows a web page in a WebView and hands a token from that page back to the caller. initWeb reads
 * the tmpType, title and token extras, then initView sets up the title bar and initWebViewConfig
 * builds the final URL from a fixed base address, sends the session id and loads the page. When
 * the page calls the registered bridge handler, the token from its JSON payload is returned with
 * RESULT_OK and the screen closes. Pressing back or the title bar's first action posts a "refresh"
 * event on EventBus before finishing.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.JsonUtils;
import com.calriria.yjy.utils.ULog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RecordTeachContentH5Activity extends BaseWebviewActivity {

    private String TAG = "SelfEvaluateActivity";
    private MyWebViewClient webViewClient;

    private String mUrl;
    private String mTitle;
    private String mTmpType;
    private String mToken;
    private static final int REQ_CODE = 101;

    @Override
    public void initWeb() {
        ButterKnife.bind(this);
        mTmpType = getIntent().getStringExtra("tmpType");
        mTitle = getIntent().getStringExtra("title");

        mToken = getIntent().getStringExtra("token");
        // Only the base address for now; initWebViewConfig replaces it with the version that
        // carries the query parameters.
        mUrl = GConstants.INSURE_TEACH_SKILL;

        initView();

        initData();
    }

    private void initData() {
    }


    private void initView() {
        // Must exist before initWebViewConfig, which calls enableLogging on this instance before
        // replacing it.
        webViewClient = new MyWebViewClient(mWebview);
        // The first listener posts "refresh" and closes; the second, guarded against fast double
        // taps, restarts this activity.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "", 0,
                "刷新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post("refresh");
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtil.isNotFastDoubleClick()) {
                            restartActivity(RecordTeachContentH5Activity.class);
                        }
                    }
                });
        if (!TextUtils.isEmpty(mTitle))
            mTitleBar.setTitle(mTitle);
        initWebViewConfig();
    }

    private void initWebViewConfig() {
        webViewClient.enableLogging();
        // This new instance is the one installed on the WebView and used for sendSid and handler
        // registration below.
        webViewClient = new MyWebViewClient(mWebview);

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                // Hides the progress bar once loading reports 100 percent.
                if (newProgress == 100) {
                    setViewGone(mPb);
                }
            }
        });

        mWebview.setWebViewClient(webViewClient);


        if (Build.VERSION.SDK_INT >= 21) {
        }
        // Only non-empty extras become parameters, so with tmpType "2" and no token only tmpType
        // is passed to builderUrl.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mTmpType)) {
            params.put("tmpType", mTmpType);
        }
        if (!TextUtils.isEmpty(mToken)) {
            params.put("token", mToken);
        }
        mUrl = HttpUtil.builderUrl(mUrl, params);
        ULog.d("linlin", mUrl);
        // The session id is sent before the first load; it is sent again on each page start and
        // after a matching activity result.
        sendSid(webViewClient);
        mWebview.loadUrl(mUrl);
        // JS bridge callback: hand the assessment token back to the caller and close
        webViewClient.registerHandler("insureTeachSkillAssessHandle", new WVJBWebViewClient.WVJBHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                ULog.d("linlin-initview", "回调成功");
                // The payload is parsed as DataBean and only its token is forwarded to the caller.
                DataBean dataBean = JsonUtils.fromJson(data.toString(), DataBean.class);
                Intent intent = new Intent();
                intent.putExtra("token", dataBean.token);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resends the session id only for request code 101 when the result is OK.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            sendSid(webViewClient);
        }
    }

    @Override
    public void onBackPressed() {
        // The base call already closes the screen; the "refresh" event is posted afterwards so
        // listeners can reload.
        super.onBackPressed();
        EventBus.getDefault().post("refresh");
        finish();
    }

    /**
     * Bridge client whose default handler does nothing, so only handlers registered by name
     * respond to page calls.
     */
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object o, WVJBResponseCallback wvjbResponseCallback) {

                }
            });
            enableLogging();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ULog.d("linlin  onPageStarted", url);
            // Uses the activity's webViewClient field rather than this instance, so every new page
            // start resends the session id through the installed client.
            sendSid(webViewClient);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress dialog is dismissed on both success and error so it cannot stay on
            // screen.
            getProgressDlg().dismiss();
            ULog.d("linlin onPageFinished  " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            // Defers to the bridge base class so bridge URLs keep being handled.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            getProgressDlg().dismiss();
        }
    }

    /**
     * Mirrors the JSON sent by the page; score, callTime and assessId are parsed but not used
     * here.
     */
    private class DataBean {
        public String token = "" ;//自评token
        public long score;//自评评分
        public long callTime;//自评调用时间
        public long assessId;//自评记录id
    }

}
