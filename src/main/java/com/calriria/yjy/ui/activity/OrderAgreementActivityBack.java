/*
 * Shows an order's informed-consent page in a Tencent TBS WebView, where the user can go on to
 * sign or, for flags 1 and 2, skip signing. init reads the intent extras and sets up the title bar
 * and web settings. Each onResume registers the Callback with the ServiceEngine and requests the
 * order's informed status, and onPause unregisters it and blanks the page. When that request
 * succeeds, refreshUI reveals the bottom button and loads the agreement URL, pushing the login sid
 * through the JS bridge. The bottom button hands off to SigningActivity; a successful skip either
 * opens order details or posts an EventBus event, then finishes.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClientTBS;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.ULog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAgreementActivityBack extends BaseActivity {

    private static final String TAG = "OrderAgreementActivity";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.home_service_webview)
    WebView mHomeServiceWebview;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    @Bind(R.id.ll_no_sign)
    LinearLayout ll_no_sign;
    private WebSettings mSettings;
    private MyWebViewClient mWebViewClient;
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Entry mode from the "flag" extra, -1 when absent; 1 and 2 turn the right title action into
     * skip-signature and decide what happens after the skip succeeds.
     */
    private int mFlag;
    /**
     * Signature status from GetOrderInformedRsp; only the value 2 also stores mSignPicUrl.
     */
    private int mIsSignPic;
    private String mSignPicUrl;
    /**
     * Both ids default to -1L when the extra is missing, and -1 keeps them out of the page URL's
     * query map.
     */
    private long mPriceId;
    private long mBranchId;
    /**
     * Both this and mOrderId hold the "orderId" extra: mOedrerId is read in initView and used for
     * the informed request and SigningActivity, mOrderId is read in init and used for skipping and
     * the order details screen.
     */
    private String mOedrerId;
    private String mOrderId;
    /**
     * Passed through to SigningActivity unchanged; after init it holds whatever getStringExtra
     * returns, which is null when the extra is absent.
     */
    private String changeServiceRole = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_agreement;
    }

    @Override
    protected void init() {
        // The engine and callback must exist before onResume registers them, and ButterKnife.bind
        // must run before initView because initView uses the bound title bar and WebView.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mFlag = getIntent().getIntExtra("flag", -1);
        mOrderId = getIntent().getStringExtra("orderId");
        changeServiceRole = getIntent().getStringExtra("changeServiceRole");
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before initData makes sure the informed-status reply reaches this Callback;
        // because it runs on every resume, the status is fetched again each time the screen
        // returns.
        mEngine.register(mCallback);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.unregister(mCallback);
        // Blanking the page stops the agreement while hidden; the next onResume fetches the status
        // again and refreshUI reloads it.
        mHomeServiceWebview.loadUrl("about:blank");
    }

    private void initView() {
        String rightText = "刷新";
        // With flag 1 or 2 the right action becomes skip signature instead of refresh.
        if (mFlag == 1 || mFlag == 2) {
            rightText = "跳过签名";
        }
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "用户协议", 0, rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFlag == 1 || mFlag == 2) {
                    // The dialog shown here is dismissed by onJumpOrderSignSuc or
                    // onUniversalRequestFail.
                    getProgressDlg().show();
                    mEngine.jumpOrderSign(mOrderId);
                } else {
                    // Refresh path: ClickUtil throttles repeat taps before the client is rebuilt
                    // and the page reloaded.
                    if (ClickUtil.isNotFastDoubleClick()) {
                        initWebViewConfig();
                    }
                }
            }
        });
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        // Overrides the title passed to setTitle above, so the bar shows this text.
        mTitleBar.setTitle("用户知情书");
        mSettings = mHomeServiceWebview.getSettings();
        // JavaScript and DOM storage are needed for the page and its bridge; LOAD_NO_CACHE fetches
        // the agreement fresh on every load.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDisplayZoomControls(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        // Read here in init's call chain, so they are set before onResume calls initData with
        // mOedrerId.
        mOedrerId = getIntent().getStringExtra("orderId");
        mPriceId = getIntent().getLongExtra("priceId", -1L);
        mBranchId = getIntent().getLongExtra("branchId", -1L);
    }

    private void initData() {
        // The reply arrives in Callback.onGetOrderInformedSuccess, or onUniversalRequestFail on
        // failure.
        mEngine.getOrderInformed(mOedrerId);
    }

    @OnClick(R.id.bottom_btn)
    public void onClick(View view) {
        // Forwards the same flag, order id and role to SigningActivity and then finishes, so going
        // back from signing does not return to this screen.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", mFlag);
        bundle.putString("orderId", mOedrerId);
        bundle.putString("changeServiceRole", changeServiceRole);
        startActivity(SigningActivity.class, bundle);
        finish();
    }


    private void initWebViewConfig() {
        // A new client is created on every call and must be installed before loadUrl so this
        // load's page callbacks go through it.
        mWebViewClient = new MyWebViewClient(mHomeServiceWebview);
        mHomeServiceWebview.setWebViewClient(mWebViewClient);
        try {
            // Sends the current session id to the page's callLoginHandler over the bridge and
            // ignores the reply; onPageStarted sends it again once the new page starts.
            String sid = AccountManager.getInstance().getSid();
            JSONObject data = new JSONObject("{\"sid\": \"" + sid + "\" }");
            mWebViewClient.callHandler("callLoginHandler", data, new WVJBWebViewClientTBS.WVJBResponseCallback() {

                @Override
                public void callback(Object accountInfo) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = GConstants.USER_KNOWING_URL;
        HashMap<String, String> map = new HashMap<>();
        // Example: priceId 12 with branchId -1 puts only priceId "12" into the map; with both at
        // -1 the map stays empty.
        if (mPriceId != -1) {
            map.put("priceId", mPriceId + "");
        }
        if (mBranchId != -1) {
            map.put("branchId", mBranchId + "");
        }
        url = HttpUtil.builderUrl(url, map);
        mHomeServiceWebview.loadUrl(url);
    }

    private void refreshUI() {
        // The bottom button becomes visible only after a successful informed-status response.
        mBottomBtn.setVisibility(View.VISIBLE);
        initWebViewConfig();
    }

    /**
     * Bridge-enabled client that drives the progress dialog: shown when a page starts, dismissed
     * when it finishes or on a load or SSL error.
     */
    class MyWebViewClient extends WVJBWebViewClientTBS {

        public MyWebViewClient(WebView webView) {
            // Handler for messages the page sends to the app; it does nothing with them.
            super(webView, new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback callback) {
                }
            });
            this.enableLogging();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ULog.d(TAG, "onPageStarted");
            getProgressDlg().show();
            try {
                String sid = AccountManager.getInstance().getSid();
                JSONObject data = new JSONObject("{\"sid\": \"" + sid + "\" }");
                // Goes through the activity's mWebViewClient field, which is this client once
                // initWebViewConfig has assigned it.
                mWebViewClient.callHandler("callLoginHandler", data, new WVJBWebViewClientTBS.WVJBResponseCallback() {

                    @Override
                    public void callback(Object accountInfo) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            ULog.d(TAG, "onReceivedError");
            getProgressDlg().dismiss();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
            ULog.d(TAG, "onReceivedSslError");
            getProgressDlg().dismiss();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            // Only logs the URL and returns the base class's decision unchanged.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
            ULog.d(TAG, "onPageFinished");
        }
    }

    /**
     * Receives ServiceEngine results only while registered between onResume and onPause; each
     * success hands the raw response to a ResponseEngine, which calls onError or onComplete.
     */
    protected class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetOrderInformedSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderInformedSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // A parse failure is only printed, leaving the bottom button hidden and no
                        // page loaded.
                        AppInterfaceProto.GetOrderInformedRsp mResp = AppInterfaceProto.GetOrderInformedRsp.parseFrom(binBody);
                        mIsSignPic = mResp.getIsSignPic();
                        // mSignPicUrl changes only for status 2, so any other status keeps an
                        // earlier URL.
                        if (2 == mIsSignPic) {
                            mSignPicUrl = mResp.getSignPic();
                        }
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onJumpOrderSignSuc(InterfaceProto.ResponseItem rsp) {
            super.onJumpOrderSignSuc(rsp);
            // Dismissed before parsing so the dialog closes on both the error and success paths.
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Flag 1 opens DuDaoOrderDetailsActivity for mOrderId and flag 2 posts
                    // "DuDaoChangeService" to EventBus subscribers; both then close this screen,
                    // and any other flag does nothing here.
                    if (mFlag == 1) {
                        Intent intent = new Intent(mContext, DuDaoOrderDetailsActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 1);
                        startActivity(intent);
                        finish();
                    } else if (mFlag == 2) {
                        EventBus.getDefault().post("DuDaoChangeService");
                        finish();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            // Handles a failed request from any engine call: the dialog closes and the code is
            // turned into a message through ResultMessage and shown as a toast.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(OrderAgreementActivityBack.this,
                    errCode);
            CustomToast.makeAndShow(msg);
        }
    }


}
