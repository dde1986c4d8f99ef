/*
 * Hosts a QR scanner and routes each decoded result to a scan-login exchange, another screen, or a
 * server lookup. init registers a callback with a ServiceEngine and then places a CaptureFragment
 * whose analyze callback receives the decoded text. Text that starts with "yjy" is parsed locally.
 * Host "scanqrcode" sends a scan-login request with the token, which is kept in mToken because the
 * confirm sheet later resends it with TYPE_ACTION_LOGIN. Other "yjy" hosts open the intent
 * HttpUtil builds. Any other text goes to the server, and paseData routes the URL in its reply.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.ULog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.Map;

public class SecondActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;
    private ServiceEngine mEngine;
    private Callback mCallback;
    public static boolean isOpen = false;


    private CaptureFragment captureFragment;

    private ActionSheet mActionSheet;
    /**
     * Action types passed to saasScanLogin: SCAN for the first request after decoding, LOGIN for
     * the resend after the user confirms in the action sheet.
     */
    public static final int TYPE_ACTION_LOGIN = 1;
    public static final int TYPE_ACTION_SCAN = 2;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_second;
    }

    /**
     * Token from the last "scanqrcode" result; the confirm sheet reads it again, so it must stay
     * set until that sheet is clicked.
     */
    private String mToken;
    private String mResult;

    @Override
    protected void init() {

        // Replies to saasScanLogin and scanQRcode arrive only through this callback, so it is
        // registered before the scanner can produce any result; onDestroy removes it.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        ButterKnife.bind(this);
        captureFragment = new CaptureFragment();
        // Gives the capture fragment the custom camera layout; the arguments are set before the
        // transaction commits, while the fragment is not yet attached.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the engine no longer holds this activity's
        // callback.
        mEngine.unregister(mCallback);
    }

    //震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service
                .VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            mResult = result;
            if (mResult.startsWith("yjy")) {

                String urlHost = HttpUtil.getUrlHost(result);
                String methodName = HttpUtil.getMethodName(result);
                Map<String, String> params = HttpUtil.getUrlParams(result);
                if (urlHost.equals("scanqrcode")) {
                    mToken = params.get("token");
                    // The reply arrives in Callback.onScanLoginSuccess.
                    mEngine.saasScanLogin(mToken, TYPE_ACTION_SCAN);
                } else {
                    Intent pushIntent = HttpUtil.getPushClass(mContext, result);
                    // A null intent from getPushClass leaves the activity open with nothing else
                    // done; it finishes only after a screen was started.
                    if (pushIntent != null) {
                        startActivity(pushIntent);
                        finish();
                    }
                }

            } else {

                // The progress dialog shown here is dismissed in onScanQRcodeSuccess on both the
                // error and the success path.
                getProgressDlg().show();
                mEngine.scanQRcode(result);
            }

        }

        @Override
        public void onAnalyzeFailed() {

            CustomToast.makeAndShow("解析二维码失败");
        }
    };

    /**
     * 初始化UI控件
     */
    private void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear1);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }


    /**
     * Receives engine replies for this activity. Each handler wraps the raw ResponseItem in a
     * ResponseEngine, which calls onError or onComplete with the body bytes.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onScanQRcodeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onScanQRcodeSuccess(rsp);

            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    // An error closes the scanner after the message is shown.
                    finish();

                }

                @Override
                public void onComplete(ByteString binBody) {

                    getProgressDlg().dismiss();
                    try {
                        // The body is decoded as ScanRsp and its yjy URL is handed to paseData; a
                        // malformed body is only printed, and the activity stays open.
                        AppInterfaceProto.ScanRsp scanRsp = AppInterfaceProto.ScanRsp.parseFrom(binBody);
                        String nativeUrl = scanRsp.getYjyUrl();
                        paseData(nativeUrl);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onScanLoginSuccess(InterfaceProto.ResponseItem rsp) {
            super.onScanLoginSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    finish();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    //二次确认扫码登录结果
                    try {
                        AppInterfaceProto.ScanLoginRsp scanLoginRsp = AppInterfaceProto.ScanLoginRsp.parseFrom(binBody);
                        int retCode = scanLoginRsp.getRetCode();
                        // retCode 2 asks the user through the action sheet, whose confirm button
                        // sends the second request. A retCode of 1, or any other value, only shows
                        // a toast, and the activity stays open.
                        if (2 == retCode) {
                            showComfirmDialog();

                        } else if (1 == retCode) {
                            CustomToast.makeAndShow("登录成功");
                        }else{
                            CustomToast.makeAndShow("登录失败");

                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });

            responseEngine.response(rsp);
        }
    }

    /**
     * Opens the screen for a server-supplied URL. Unlike the scan check, which needs "yjy" at the
     * start, this accepts "yjy" anywhere in the URL. The activity finishes whether or not an
     * intent was built, so a URL without "yjy" shows "Error" and then closes.
     */
    private void paseData(String nativeUrl) {
        if (nativeUrl.contains("yjy")) {
            Intent pushIntent = HttpUtil.getPushClass(mContext, nativeUrl);
            if (pushIntent != null) {
                startActivity(pushIntent);
            }

        } else {
            CustomToast.makeAndShow("Error");
        }
        finish();
    }

    private void showComfirmDialog() {
        getActionSheet().show();
    }

    protected ActionSheet getActionSheet() {
        // The sheet is built once and reused, so its buttons and listener are added only on the
        // first call.
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(mContext);
            mActionSheet.addButton("确定登陆");
            mActionSheet.addCancelButton("取消");
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    //确认扫码登录
                    if (which == 0) {
                        // A which of 0 resends the saved token with TYPE_ACTION_LOGIN.
                        mEngine.saasScanLogin(mToken, TYPE_ACTION_LOGIN);
                    }
                    // Any click, cancel included, dismisses the sheet and finishes the activity.
                    mActionSheet.dismiss();
                    finish();
                }
            });
        }
        return mActionSheet;
    }


}
