/*
 * Shows an order's informed-consent agreement in a WebView and lets the user go on to signing or
 * skip it. Intent extras are read in init and initView. Each onResume registers the service
 * callback and requests the order's informed state. Only when that reply arrives does refreshUI
 * reveal the bottom button, configure the WebView and load the page with the price and branch ids.
 * The buttons open the signing screen, restart this screen, or ask the server to skip signing, and
 * the skip reply picks the next screen by the flag extra. onPause detaches the callback and blanks
 * the page.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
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
 * 订单协议界面
 */

public class OrderAgreementActivity extends BaseActivity {

    private static final String TAG = "OrderAgreementActivity";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_jump)
    TextView mTvJump;
    @Bind(R.id.pb)
    NumberProgressBar mPb;
    @Bind(R.id.tv_reload)
    TextView mTvReload;
    @Bind(R.id.ll_no_sign)
    LinearLayout ll_no_sign;

    private WebSettings mSettings;
    /**
     * Filled from the orderId extra in initView; used for the informed-state request and passed on
     * to the signing screen.
     */
    private String mOedrerId;
    /**
     * Holds -1 when the extra is absent, and is then left out of the page URL; mBranchId works the
     * same way.
     */
    private long mPriceId;
    private long mBranchId;
    private MyWebViewClient mWebViewClient;
    /**
     * From the flag extra, or -1 if absent; only 1 or 2 shows the skip button, and the value
     * decides where a successful skip leads.
     */
    private int mFlag;
    /**
     * mOrderId holds the same orderId extra, read in init, and is the id sent by the skip request;
     * changeServiceRole is replaced by its extra in init and becomes null if that extra is
     * missing.
     */
    private String mOrderId, changeServiceRole = "";
    private ServiceEngine mEngine;
    private Callback mCallback;
    private String mSignPicUrl;    //订单签名
    /**
     * Value 2 is the signed state that makes the informed callback keep the picture URL.
     */
    private int mIsSignPic;    //是否已签订订单

    @Bind(R.id.home_service_webview)
    WebView mHomeServiceWebview;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_agreement;
    }

    /**
     * Extras are read before initView because initView uses mFlag to decide whether the skip
     * button is visible.
     */
    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mFlag = getIntent().getIntExtra("flag", -1);
        mOrderId = getIntent().getStringExtra("orderId");
        changeServiceRole = getIntent().getStringExtra("changeServiceRole");
        // Binding must happen before initView, which touches mTvJump, mTvTitle and the WebView.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Receives the service engine's replies only while registered, between onResume and onPause;
     * each success hands the raw response to a ResponseEngine, which calls onError with a message
     * or onComplete with the binary body.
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
                        // A parse failure is only printed, so refreshUI is not reached and the
                        // page stays unloaded.
                        AppInterfaceProto.GetOrderInformedRsp mResp = AppInterfaceProto.GetOrderInformedRsp.parseFrom(binBody);

                        mIsSignPic = mResp.getIsSignPic();
                        // Only state 2 stores the signed picture URL; any other value leaves
                        // mSignPicUrl as it was, and the page loads either way.
                        if (2 == mIsSignPic) {
                            //已签订订单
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
            // The dialog shown by the skip click is dismissed before the response is routed, so it
            // closes on both outcomes.
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Flag 1 opens the order details screen for the same order; flag 2 posts the
                    // DuDaoChangeService string event for its subscribers; both then close this
                    // screen. Other flags do nothing here, and the skip button is visible only for
                    // 1 and 2.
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
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // Maps the numeric error code to a readable message, using this activity as the
            // context.
            String msg = ResultMessage.getErrorCodeMessage(OrderAgreementActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the request lets the reply reach this callback; because onPause
        // unregisters, every resume requests the informed state again and, on success, builds a
        // new WebView client and reloads the page.
        mEngine.register(mCallback);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.unregister(mCallback);
        // A blank page replaces the agreement while the screen is hidden; the next resume loads it
        // again after the reply.
        mHomeServiceWebview.loadUrl("about:blank");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Only flags 1 and 2 have a destination after skipping, so the skip button is shown only
        // for them.
        if (mFlag == 1 || mFlag == 2) {
            setViewVisible(mTvJump);
        } else {
            setViewGone(mTvJump);
        }
        mTvTitle.setText("用户知情书");
        mSettings = mHomeServiceWebview.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setBlockNetworkImage(false);// 解决图片不显示
        // No cache, so each load fetches the agreement again.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setDisplayZoomControls(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

        mOedrerId = getIntent().getStringExtra("orderId");
        // A missing long extra gives -1, which initWebViewConfig reads as leaving that parameter
        // out.
        mPriceId = getIntent().getLongExtra("priceId", -1);
        mBranchId = getIntent().getLongExtra("branchId", -1);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The reply arrives in Callback.onGetOrderInformedSuccess, which then calls refreshUI.
        mEngine.getOrderInformed(mOedrerId);

    }

    /**
     * Called by the binder's debounced listeners for these three ids.
     */
    @OnClick({R.id.tv_reload, R.id.tv_jump, R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", mFlag);
                bundle.putString("orderId", mOedrerId);
                bundle.putString("changeServiceRole", changeServiceRole);
                // Passes the flag, order id and role on so the signing screen has the same
                // context, and finishes this screen so back does not return here.
                startActivity(SigningActivity.class, bundle);
                finish();
                break;
            case R.id.tv_reload:
                restartActivity(OrderAgreementActivity.class);
                break;
            case R.id.tv_jump:
                // The dialog stays open until onJumpOrderSignSuc or onUniversalRequestFail
                // dismisses it.
                getProgressDlg().show();
                mEngine.jumpOrderSign(mOrderId);
                break;
        }
    }

    /*initializes webviewclient and webchromeclient*/
    private void initWebViewConfig() {
        mWebViewClient = new MyWebViewClient(mHomeServiceWebview);
        mHomeServiceWebview.setWebViewClient(mWebViewClient);
        mHomeServiceWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Guards against the bound field being null before the progress is updated.
                if (mPb != null) {
                    mPb.setProgress(newProgress);
                    if (newProgress == 100) setViewGone(mPb);
                }
            }
        });

        try {
            String sid = AccountManager.getInstance().getSid();
            // The sid is placed into the JSON text by concatenation and sent through the bridge's
            // callLoginHandler before the page load starts; the reply callback ignores its data.
            JSONObject jo = new JSONObject("{\"sid\": \"" + sid + "\" }");
            mWebViewClient.callHandler("callLoginHandler", jo,
                    new WVJBWebViewClient.WVJBResponseCallback() {
                        @Override
                        public void callback(Object data) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: priceId 12 with branchId -1 puts only priceId mapped to "12" into the map, so
        // only that parameter is passed to builderUrl.
        String url = GConstants.USER_KNOWING_URL;
        HashMap<String, String> map = new HashMap<>();
        if (mPriceId != -1) map.put("priceId", "" + mPriceId);
        if (mBranchId != -1) map.put("branchId", "" + mBranchId);
        url = HttpUtil.builderUrl(url, map);
        mHomeServiceWebview.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views once the base class has run its creation steps.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bridge client whose default handler ignores messages from the page; it logs page events,
     * sends the sid at each page start and closes the progress dialog when loading ends or fails.
     */
    class MyWebViewClient extends WVJBWebViewClient {
        public MyWebViewClient(WebView webView) {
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
            // Sends the session id again on every page start, through the mWebViewClient field
            // rather than this instance.
            sendSid(mWebViewClient);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            ULog.d(TAG, "onReceivedError");
            getProgressDlg().dismiss();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page on any certificate error, so the load fails; the dialog
            // is closed so it does not stay up.
            handler.cancel();
            ULog.d(TAG, "onReceivedSslError");
            getProgressDlg().dismiss();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            // Only logs the URL; the bridge superclass decides whether the URL is handled.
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
     * Reveals the bottom button only after the informed reply, so signing becomes reachable once
     * the order's state is known.
     */
    private void refreshUI() {
        mBottomBtn.setVisibility(View.VISIBLE);
        initWebViewConfig();
    }


}
