/*
 * Routes one ResponseItem to a listener according to its error code. AEC_SUCCESS leads to
 * onComplete with the binary body. Any other code leads to onError with the code, the server
 * message and the same binary body. With a null listener the item is read but nothing is
 * delivered.
 */
package com.calriria.yjy.protocol;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 服务器响应数据解析引擎
 * 
 */

public class ResponseEngine {

    private OnResponseListener listener;

    public ResponseEngine(OnResponseListener listener) {
        this.listener = listener;
    }

    public void response(InterfaceProto.ResponseItem rsp) {
        InterfaceProto.AppError appError = rsp.getErr();
        ErrProto.APP_ERROR_CODE code = appError.getErrorCode();
        if(code == ErrProto.APP_ERROR_CODE.AEC_SUCCESS) {
            if(listener != null) {
                ByteString binBody = rsp.getBinBody();
                listener.onComplete(binBody);
            }
        } else {
            if(listener != null) {
                ByteString binBody = rsp.getBinBody();
                // The binary body is forwarded on the error path as well, so a listener can read a
                // payload sent with an error.
                listener.onError(appError.getErrorCode(), appError.getMsg(), binBody);
            }
        }
    }

    public interface OnResponseListener {
        public void onError(ErrProto.APP_ERROR_CODE errorCode, String errorMsg, ByteString binBody);

        public void onComplete(ByteString binBody);
    }
}
