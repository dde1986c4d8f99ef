/*
 * Collects a hand-drawn signature, saves it as a PNG in the cache directory and uploads it as a
 * multipart file. It then sends the returned image id and the order id through the ServiceEngine.
 * Results come back through an inner callback, which is registered in onResume and removed in
 * onPause. A successful sign result is routed by the flag and changeServiceRole extras, and in the
 * fallback case a second openService call follows whose success closes the screen. Both request
 * steps use the progress dialogs, which the success, error and general-failure paths dismiss.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lindu.volley.NetworkError;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;
import com.lindu.volley.toolbox.multipart.MultiPartRequest;
import com.lindu.volley.toolbox.multipart.ProgressListener;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.event.PRCSignEvent;
import com.calriria.yjy.protocol.RequestManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.widget.LinePathView;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.FileUtil;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.io.File;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public class SigningActivity extends BaseActivity {

    @Bind(R.id.path_view)
    LinePathView mPathView;
    @Bind(R.id.btn_cancel)
    TextView     mBtnCancel;
    @Bind(R.id.btn_comfirm)
    TextView     mBtnComfirm;
    private UpLoadSignPicCallBack signPicCallback;
    /**
     * The path is static, so every save overwrites the same file, and uploadPhoto reads the file
     * back from this path.
     */
    private static final String SIGNSIGNING_PATH = FileUtil.getCacheDir() + "/sign.png";
    private MultiPartRequest mFileUploadRequest;
    private ServiceEngine serviceEngine;
    /**
     * This builder lives as long as the screen: initView sets the order id, and each successful
     * upload sets the picture id and sign type before it is sent.
     */
    AppInterfaceProto.UpdateOrderSignPicReq.Builder builder = AppInterfaceProto.UpdateOrderSignPicReq.newBuilder();
    /**
     * Used only on the fallback route after signing, where the service for the order is opened.
     */
    AppInterfaceProto.SaveOrUpdateOrderReq.Builder mOpenServiceBuilder = AppInterfaceProto.SaveOrUpdateOrderReq.newBuilder();
    private String mOrderId;
    /**
     * Read from the "flag" extra, or -1 when that extra is absent; values 1 and 2 choose routes
     * after signing, and 2 also sets sign type 1 on upload.
     */
    private int mFlag;
    /**
     * init replaces this empty string with getStringExtra, which gives null when the extra is
     * missing; that null is what the flag-2 route checks.
     */
    private String changeServiceRole = "";

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signing;
    }

    @Override
    protected void init() {
        super.init();
        serviceEngine = new ServiceEngine();
        signPicCallback = new UpLoadSignPicCallBack();
        mFlag = getIntent().getIntExtra("flag", -1);
        changeServiceRole = getIntent().getStringExtra("changeServiceRole");

        mOrderId = getIntent().getStringExtra("orderId");

        ButterKnife.bind(this);
        // initView must run after mOrderId is read, because it copies the order id into the
        // request builder.
        initView();
    }

    //每次进入界面立刻注册进行观察
    @Override
    protected void onResume() {
        super.onResume();
        serviceEngine.register(signPicCallback);
    }

    //关闭界面后取消观察
    @Override
    protected void onPause() {
        super.onPause();
        serviceEngine.unregister(signPicCallback);
    }

    private void initView() {
        builder.setOrderId(mOrderId);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_comfirm})
    public void onClick(View view) {
        // Clicks arrive here through the debounced listeners that the view binder installs.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_comfirm:
                saveSigning();
                break;
        }
    }


    private void saveSigning() {
        // Nothing is uploaded unless something was drawn and save returned true; if the save
        // fails, nothing else happens.
        if (mPathView.getTouched()) {
            boolean saveStatue = mPathView.save(SIGNSIGNING_PATH, false, 10);
            if (saveStatue) {
                uploadPhoto();
            }
        } else {
            // The no-signature toast is skipped when isFastDoubleClick reports a quick repeat, so
            // fast taps on an empty pad don't queue one toast each.
            if (!ClickUtil.isFastDoubleClick()) {
                CustomToast.makeAndShow("您还没有签名");
            }
        }

    }

    /**
     * 上传
     */
    private void uploadPhoto() {
        final File file = new File(SIGNSIGNING_PATH);
        // If the file is missing, nothing happens and no dialog is shown.
        if (file.exists()) {
            getProgressDlg().setMessage(R.string.loading_upload_headimg).show();
            mFileUploadRequest = new MultiPartRequest(Global.getCgiUpload(0),
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {
                            ULog.d("UPLOAD---", "upload file success: " + response);
                            getProgressDlg().dismiss();

                            // The body is decoded with the default charset and parsed as JSON into
                            // UploadImgInfo; any code other than 0 only closes the dialog.
                            String resultString = new String(response);
                            Gson gson = new Gson();
                            UploadImgInfo uploadImgInfo = gson.fromJson(resultString, UploadImgInfo.class);
                            if (uploadImgInfo.getCode() == 0) {
                                String imageId = uploadImgInfo.getImageId();
                                builder.setSignPic(imageId);
                                // Flag 2 sends sign type 1; any other flag value sends 0.
                                if (mFlag == 2) {
                                    builder.setSignType(1);
                                } else {
                                    builder.setSignType(0);
                                }
                                serviceEngine.uploadSingedPic(builder);
                                // The dialog is shown again while the sign request is pending; the
                                // callback's handlers dismiss it.
                                getProgressDlg().setMessage(R.string.loading).show();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    getProgressDlg().dismiss();
                    // Only a NetworkError, or an error whose message equals the
                    // SocketTimeoutException class name, shows a toast; any other failure is only
                    // logged after the dialog closes.
                    if (error instanceof NetworkError) {
                        CustomToast.makeText(mContext, R.string.error_network_unavaiable, Toast.LENGTH_SHORT).show();
                    } else if (SocketTimeoutException.class.getName().equals(error.getMessage())) {
                        CustomToast.makeText(mContext, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT).show();
                    }
                    ULog.e("UPLOAD---", "upload file error: " + SIGNSIGNING_PATH, error);
                }
            });
            // The file is sent under its own name, sign.png.
            mFileUploadRequest.addFile(file.getName(), SIGNSIGNING_PATH);

            mFileUploadRequest.setProgressListener(new ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    // Multiplying before dividing keeps the whole-number percentage from
                    // truncating to 0: 512 of 2048 bytes gives 51200 / 2048 = 25.
                    int progress = (int) ((100 * transferredBytes) / totalSize);
                    ULog.d("UPLOAD---", "upload file progress: " + progress);
                }
            });
            RequestManager.getUploadRequestQueue().add(mFileUploadRequest);
        }
    }

    /**
     * 上传签名回调
     */
    protected class UpLoadSignPicCallBack extends ServiceCallback.Stub {
        @Override
        public void onSingingSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSingingSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString binBody) {
                    // Closes the dialog shown after the upload and shows the server's error text;
                    // the screen stays open so the user can try again.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);

                }

                @Override
                public void onComplete(ByteString binBody) {

                    getProgressDlg().dismiss();
                    try {


                        // If the body can't be parsed, the dialog is already closed, and the
                        // screen stays open with only a stack trace printed.
                        AppInterfaceProto.UpdateOrderSignPicRsp updateOrderSignPicRsp = AppInterfaceProto.UpdateOrderSignPicRsp.parseFrom(binBody);
                        // signId is used only by the flag-2 route.
                        final long signId = updateOrderSignPicRsp.getSignId();

                        // Routing after a successful sign. Flag 1 opens order details, flag 2
                        // without a role (the bed screen) posts the sign id, and the two role
                        // strings post matching events.
                        // Anything else goes on to open the service, and the screen only closes
                        // when that call succeeds.
                        if (mFlag == 1) {
                            Intent intent = new Intent(mContext, DuDaoOrderDetailsActivity.class);
                            intent.putExtra("orderId", mOrderId);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                            finish();
                        } else if (mFlag == 2 && changeServiceRole == null) {

                            PRCSignEvent prcSignEvent = new PRCSignEvent();
                            prcSignEvent.setSignId(signId);
                            EventBus.getDefault().post(prcSignEvent);
                            finish();
                        } else if ("jiGouHuGongChangeService".equals(changeServiceRole)) {
                            EventBus.getDefault().post("jiGouHuGongChangeService");
                            finish();
                        } else if ("DuDaoChangeService".equals(changeServiceRole)) {
                            EventBus.getDefault().post("DuDaoChangeService");
                            finish();
                        } else {
                            // Example: flag -1 with no role ends up here; operation type 1 is sent
                            // with the order id, and a separate tips dialog stays up until
                            // onOpenServerSuccess or onUniversalRequestFail closes it.
                            mOpenServiceBuilder.setOrderId(mOrderId);
                            mOpenServiceBuilder.setOperationType(1);
                            serviceEngine.openService(mOpenServiceBuilder);
                            getTipsProgressDlg().setMessage(R.string.upload_signing).show();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            response.response(rsp);
        }

        @Override
        public void onOpenServerSuccess(InterfaceProto.ResponseItem rsp) {
            super.onOpenServerSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString binBody) {
                    // If opening the service fails, the tips dialog closes and the screen stays
                    // open.
                    getTipsProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On the fallback route, this is the only place the screen closes.
                    getTipsProgressDlg().dismiss();
                    CustomToast.makeAndShow("恭喜你签名成功！");
                    finish();


                }


            });
            response.response(rsp);
        }


        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // Dismisses the progress dialogs and shows the message mapped from the error code.
            getProgressDlg().dismiss();
            // Both dialogs are dismissed because the failure may come from the sign step or the
            // open-service step, and each uses a different dialog.
            getTipsProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(SigningActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
