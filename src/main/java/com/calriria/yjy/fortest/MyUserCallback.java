/*
 * Handles the response to a scan-login request. The raw response goes to a ResponseEngine, which
 * reports back through one of two callbacks. On error, the message is logged and shown as a toast.
 * On success, the payload is parsed as a ScanLoginRsp and its retCode picks one of three outcomes:
 * open the confirmation sheet, show a success toast or show a failure toast.
 */
package com.calriria.yjy.fortest;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

class MyUserCallback extends UserCallback.Stub {
    @Override
    public void onScanLoginSuccess(InterfaceProto.ResponseItem rsp) {
        // Runs the base Stub handling before this class decodes the response.
        super.onScanLoginSuccess(rsp);
        // The engine is only built here; its listener fires after rsp is handed over at the
        // response call below.
        ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
            @Override
            public void onError(ErrProto.APP_ERROR_CODE appErrorCode, String error, ByteString byteString) {
                ULog.d(error);
                CustomToast.makeAndShow(error);
            }

            @Override
            public void onComplete(ByteString byteString) {
                try {
                    // A malformed payload goes to the catch block, which only prints the stack
                    // trace, so the user sees no toast in that case.
                    AppInterfaceProto.ScanLoginRsp scanLoginRsp = AppInterfaceProto.ScanLoginRsp.parseFrom(byteString);
                    int retCode = scanLoginRsp.getRetCode();
                    // 2: login needs confirmation, 1: login succeeded
                    if (retCode == 2) {
                        showComfirmDialog();
                    } else if (retCode == 1) {
                        CustomToast.makeAndShow("登录成功");
                    } else {
                        CustomToast.makeAndShow("登录失败");
                    }

                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        });
        responseEngine.response(rsp);
    }

    private void showComfirmDialog() {
        getActionSheet().show();
    }

    protected ActionSheet getActionSheet() {
        return null;
    }
}
