/*
 * Shows a daily-living ability self-assessment web page and talks to it through a
 * WVJBWebViewClient bridge. initWeb reads the insure number, id card number and flag from the
 * intent. It picks the URL: the passed one for flag 20, otherwise GConstants.ADL_URL with query
 * parameters added. The page receives the session sid through callLoginHandler after loading, and
 * again after a relogin through LoginActivity. When the page calls callInsureAssessHandle, mFlag
 * decides whether to open ApplicationDetailActivity, return RESULT_OK, or return the score with
 * code 200. The flag also drives back navigation, and the UserEngine callback turns an add-insure
 * response into the details screen.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.event.OnCloseActiviyEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 能力自评
 */
public class SelfEvaluateActivity extends BaseWebviewActivity {
    private String TAG = SelfEvaluateActivity.class.getSimpleName();
    /**
     * Request code for the relogin screen. onActivityResult checks it before resending the sid.
     */
    private static final int REQ_CODE = 101;
    private UserEngine mEngine;
    private Callback mCallback;
    private WebSettings mSettings;
    /**
     * Sent to the page as the insureNO query parameter and forwarded to ApplicationDetailActivity.
     */
    private String mInsureNo;
    /**
     * Set to -1 when the extra is absent. Values 1, 2, 3 and 20 have their own branches below.
     */
    private int mFlag;

    /**
     * Receives addrId and kinsId in initData.
     */
    AppInterfaceProto.AddInsureReq.Builder mBuilder = AppInterfaceProto.AddInsureReq.newBuilder();
    private String mUrl;
    /**
     * Replaced on each call of initWebViewConfig, so the bridge handlers and onActivityResult
     * always use the latest client.
     */
    private MyWebViewClient webViewClient;
    /**
     * initWeb overwrites this with getStringExtra, which may be null. TextUtils.isEmpty covers
     * both null and empty.
     */
    private String mIdCardNo = "";

    @Override
    public void initWeb() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        // The callback must be registered so that add-insure responses from the engine reach
        // Callback.
        mEngine.register(mCallback);

        mInsureNo = getIntent().getStringExtra("insure_no");
        mIdCardNo = getIntent().getStringExtra("id_card_no");

        // -1 falls through to the plain finish branches on back and to no action in
        // callInsureAssessHandle.
        mFlag = getIntent().getIntExtra("flag", -1);

        // flag 20: 复审，使用传入的url
        if (mFlag == 20) {
            mUrl = getIntent().getStringExtra("url");
        } else {
            mUrl = GConstants.ADL_URL;
        }

        // initView already builds and loads the URL. initData only fills mBuilder, so it does not
        // affect the page.
        initView();

        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // -1 when the extra is absent, and that -1 goes into the builder unchanged.
        long addressId = intent.getLongExtra("address_id", -1);

        long kindsId = intent.getLongExtra("kinds_id", -1);

        mBuilder.setAddrId(addressId);
        mBuilder.setKinsId(kindsId);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here by returning true, so super never handles it. Flag
        // 1 first opens the details screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFlag == 1) {
                startApplicationDetailActivity();
                finish();
            } else if (3 == mFlag) {
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {

        // The left action mirrors the back key. The right "刷新" action rebuilds the client and
        // reloads, guarded by ClickUtil against rapid double taps.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "日常生活能力自评", 0, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlag == 1) {
                    startApplicationDetailActivity();
                    finish();
                } else if (3 == mFlag) {
                    finish();
                } else {
                    finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isNotFastDoubleClick()) {
                    initWebViewConfig();
                }
            }
        });

        // Flag 20 replaces the title set just above.
        if (mFlag == 20) {
            //  复审
            mTitleBar.setTitle("复审评估报告");
        }
        initWebViewConfig();
    }


    /**
     * Creates a new bridge client, loads the URL, sends the sid and registers the page's two
     * handlers. The refresh button runs it again.
     */
    private void initWebViewConfig() {
        // Assigned before setWebViewClient, so onPageStarted, which reads this field, sees the
        // current client.
        webViewClient = new MyWebViewClient(mWebview);
        webViewClient.enableLogging();
        mWebview.setWebViewClient(webViewClient);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mInsureNo)) {
            params.put("insureNO", mInsureNo);
        }
        if (!TextUtils.isEmpty(mIdCardNo)) {
            params.put("idcard", mIdCardNo);
        }
        // For flag 20 the URL passed in is loaded exactly as given.
        if (mFlag != 20) {
            mUrl = HttpUtil.builderUrl(mUrl, params);
        }
        ULog.d("mingyu", mUrl);
        mWebview.loadUrl(mUrl);


        try {
            String sid = AccountManager.getInstance().getSid();
            // The sid is pasted into JSON text. A sid holding a quote makes this throw
            // JSONException, which is only printed, and no sid is sent.
            JSONObject data = new JSONObject("{\"sid\": \"" + sid + "\" }");

            // Sends {"sid": ...} to the page's callLoginHandler. The page's reply is only logged.
            webViewClient.callHandler("callLoginHandler", data, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {

                    ULog.d("mingyu", data.toString());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The page reports a finished assessment as JSON with callTime and score, which Gson maps
        // onto DataBean. Flag 1 opens details, and that screen's helper finishes this one. Flag 2
        // returns RESULT_OK. Flag 3 returns the score as a string with code 200, so a score of 80
        // becomes "80". Any other flag does nothing.
        webViewClient.registerHandler("callInsureAssessHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                ULog.d("mingyu-initview", data.toString());
                DataBean dataBean = new Gson().fromJson(data.toString(), DataBean.class);
                ULog.d("mingyu", "score ::" + dataBean.score);

                if (mFlag == 1) {
                    startApplicationDetailActivity();
                } else if (mFlag == 2) {
                    setResult(RESULT_OK);
                    finish();
                } else if (mFlag == 3) {
                    Intent in = new Intent();
                    in.putExtra("score", dataBean.score + "");
                    setResult(200, in);
                    finish();
                }

            }
        });

        webViewClient.registerHandler("callLoginAgainHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                // Replies to the page before opening LoginActivity with flag 1 for a result under
                // REQ_CODE.
                callback.callback("feedbacsuccess");
                ULog.d("mingyu", "登陆成功之后回调");
                Intent intent = new Intent(SelfEvaluateActivity.this, LoginActivity.class);
                intent.putExtra("flag", 1);
                startActivityForResult(intent, REQ_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login for REQ_CODE resends the sid. It goes to the client from the
        // most recent initWebViewConfig.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE) {
                //登陆成功

                try {
                    String sid = AccountManager.getInstance().getSid();
                    JSONObject newData = new JSONObject("{\"sid\": \"" + sid + "\" }");

                    webViewClient.callHandler("callLoginHandler", newData, new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {

                            ULog.d("mingyu", data.toString());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The default handler passed to super does nothing, so page messages without a registered
     * handler are dropped.
     */
    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                }
            });
            enableLogging(); //开启源码web debug

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ULog.d("mingyu  onPageStarted", url);
            // A progress dialog is shown on every page start and dismissed in onPageFinished.
            // sendSid receives the outer webViewClient field.
            getProgressDlg().show();
            sendSid(webViewClient);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
            ULog.d("mingyu onPageFinished  " + url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("ming", "shouldOverrideUrlLoading url == " + url);
            // Only logs the URL. The loading decision is left to WVJBWebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Opens details with flag 1 and the current insure number, posts OnCloseActiviyEvent to
     * EventBus subscribers, then finishes.
     */
    private void startApplicationDetailActivity() {
        Intent intent = new Intent(mContext, ApplicationDetailActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("insure_no", mInsureNo);
        startActivity(intent);

        EventBus.getDefault().post(new OnCloseActiviyEvent());
        finish();
    }


    /**
     * Gson fills these fields by JSON key name. A missing key leaves its field at 0.
     */
    private class DataBean {
        public long callTime;
        public long score;
    }

    /**
     * Registered with mEngine in initWeb. ResponseEngine splits each add-insure response into
     * onError or onComplete.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onAddInsureSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddInsureSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errCode, String errStr, ByteString binBody) {
                    // Shows the server's error text and closes the progress dialog.
                    CustomToast.makeAndShow(errStr);

                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "申请成功", Toast.LENGTH_SHORT).show();
                        // If parsing fails, the success toast has already been shown, the
                        // exception is printed, and no navigation happens.
                        AppInterfaceProto.AddInsureRsp addInsureRsp = AppInterfaceProto.AddInsureRsp.parseFrom(binBody);
                        String insureNO = addInsureRsp.getInsureNO();

                        // 跳转详情页面
                        Intent intent = new Intent(mContext, ApplicationDetailActivity.class);
                        // Uses the insure number from the response, not mInsureNo.
                        intent.putExtra("flag", 1);
                        intent.putExtra("insure_no", insureNO);
                        startActivity(intent);

                        EventBus.getDefault().post(new OnCloseActiviyEvent());
                        finish();


                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);


        }

    }
}
