/*
 * Shows a web-based assessment page in a WebView and hands the resulting score back to the caller.
 * initWeb reads the intent extras and initView sets up the title bar and appends those extras to
 * the page URL. Each onResume builds a new bridge client, loads the URL, calls sendSid and
 * registers two page-callable handlers, and onPause blanks the page. "backAssessHandle" returns
 * score and assess id with RESULT_OK and posts "refresh" on EventBus, while "callLoginAgainHandle"
 * opens LoginActivity and a successful login result triggers sendSid again.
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
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.JsonUtils;
import com.calriria.yjy.utils.ULog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EvaluateScoreActivity extends BaseWebviewActivity {
    private String TAG = "SelfEvaluateActivity";
    private WebSettings mSettings;
    private String mUrl;
    /**
     * Request code for the login screen, checked in onActivityResult so only that result calls
     * sendSid.
     */
    private static final int REQ_CODE = 101;
    private EvaluateScoreActivity.MyWebViewClient webViewClient;
    private String mTitle;
    /**
     * Taken from the "flag" extra, -1 when absent; the value 2 changes what the back arrow does.
     */
    private int mFlag;
    private String mInsureNo;
    private String mIdCardNo = "";
    private String mOrderId;
    /**
     * -1 when the extra is absent, which keeps assessType out of the URL.
     */
    private int mAssessType;//评估类型
    private boolean mIsEdit;
    /**
     * Read from the "kinds_id" extra; only a positive value is sent as kinsId.
     */
    private long mKinsId;
    private long mAssessId;

    private void initView() {
        webViewClient = new EvaluateScoreActivity.MyWebViewClient(mWebview);
        // Left side is a back arrow and right side the text "刷新"; the first listener handles the
        // arrow, the second the refresh text.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "评估", 0, "刷新", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // With flag 2 the caller receives result code 202 and no event is posted; any
                // other flag posts "refresh" to EventBus subscribers instead.
                if (mFlag == 2) {
                    setResult(202);
                    finish();
                } else {
                    EventBus.getDefault().post("refresh");
                    finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips rapid repeat taps so one tap restarts the page only once.
                if (ClickUtil.isNotFastDoubleClick()) {
                  restartActivity(EvaluateScoreActivity.class);
                }
            }
        });
        // Must run after initWeb has read the extras, because it builds on mUrl and the parameter
        // fields.
        initUrl();
        // An intent title replaces "评估" only when it is non-empty.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleBar.setTitle(mTitle);
        }
    }

    /**
     * Runs from onResume, so every return to the foreground reloads the page and registers the
     * handlers again on a newly built client.
     */
    private void initWebViewConfig() {
        webViewClient.enableLogging();
        webViewClient = new EvaluateScoreActivity.MyWebViewClient(mWebview);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mPb.setProgress(newProgress);
                // The progress bar is hidden once loading reports 100.
                if (newProgress == 100) {
                    setViewGone(mPb);
                }
            }
        });
        mWebview.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        ULog.d("linlin", mUrl);
        mWebview.loadUrl(mUrl);
        // sendSid is also called from onPageStarted, so each page start calls it as well.
        sendSid(webViewClient);

        webViewClient.registerHandler("backAssessHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                ULog.d("linlin-initview", "回调成功");
                // The page sends JSON whose score and assessId fields are mapped onto DataBean.
                DataBean dataBean = JsonUtils.fromJson(data.toString(), DataBean.class);
                Intent intent = new Intent();
                // Both values are longs under the keys "score" and "assess_id".
                intent.putExtra("score", dataBean.score);
                intent.putExtra("assess_id", dataBean.assessId);
                setResult(RESULT_OK, intent);


                ULog.d("linlin", "score ::" + dataBean.score);
                EventBus.getDefault().post("refresh");
                finish();
            }
        });

        webViewClient.registerHandler("callLoginAgainHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                // The page gets its reply before the login screen opens.
                callback.callback("feedbacsuccess");
                ULog.d("linlin", "登陆成功之后回调");
                Intent intent = new Intent(EvaluateScoreActivity.this, LoginActivity.class);
                intent.putExtra("flag", 1);
                // REQ_CODE lets onActivityResult pick out the login result.
                startActivityForResult(intent, REQ_CODE);

            }
        });

    }

    /**
     * Bridge client whose constructor passes a handler that does nothing; the named handlers are
     * added later in initWebViewConfig.
     */
    class MyWebViewClient extends WVJBWebViewClient {


        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                }
            });
            enableLogging();// 打开WebView Debug
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ULog.d("linlin  onPageStarted", url);
            // Passes the activity's webViewClient field, not necessarily this instance.
            sendSid(webViewClient);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                error) {
            super.onReceivedError(view, request, error);
            // The progress dialog is dismissed on both a load error and page finish.
            getProgressDlg().dismiss();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
            ULog.d("linlin onPageFinished  " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Adds only parameters that carry a value: empty strings, assessType -1 and ids of zero or
     * less are skipped, while edit is always added as "true" or "false". For example, insure_no
     * "A1", assessType 2 and no edit extra give {insureNO=A1, assessType=2, edit=false}, which
     * HttpUtil.builderUrl combines with mUrl.
     */
    private void initUrl() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mInsureNo)) {
            params.put("insureNO", mInsureNo);
        }
        if (!TextUtils.isEmpty(mOrderId)) {
            params.put("orderId", mOrderId);
        }
        if (mAssessType != -1) {
            params.put("assessType", mAssessType + "");
        }
        params.put("edit", mIsEdit + "");

        if (mKinsId > 0) {
            params.put("kinsId", mKinsId + "");
        }
        if (mAssessId > 0) {
            params.put("assessId", mAssessId + "");
        }

        mUrl = HttpUtil.builderUrl(mUrl, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the login screen calls sendSid.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            sendSid(webViewClient);
        }
    }

    @Override
    public void initWeb() {
        ButterKnife.bind(this);
        // Missing extras fall back to -1, null or false, which the checks in initUrl treat as
        // absent.
        mFlag = getIntent().getIntExtra("flag", -1);
        mUrl = getIntent().getStringExtra("url");
        mInsureNo = getIntent().getStringExtra("insure_no");
        mOrderId = getIntent().getStringExtra("orderId");
        mTitle = getIntent().getStringExtra("title");
        mIsEdit = getIntent().getBooleanExtra("edit", false);
        mAssessType = getIntent().getIntExtra("assessType", -1);
        mKinsId = getIntent().getLongExtra("kinds_id", -1);
        mAssessId = getIntent().getLongExtra("assess_id", -1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWebViewConfig();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Blanking the page on pause stops it, and onResume loads it again from the start.
        mWebview.loadUrl("about:blank");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back posts "refresh" the same way as the title-bar arrow when flag is not 2.
        EventBus.getDefault().post("refresh");
        finish();
    }

    /**
     * Target type for the JSON sent by the page; callTime is parsed but not read here.
     */
    private class DataBean {
        public long score;
        public long assessId;
        public long callTime;

    }

}
