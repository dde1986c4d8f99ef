// Stands in for the WeChat SDK's WXAPIFactory. WeChat is not installed here: sign-in, share and pay
// requests are not sent. An answer of WeChat comes to the app's .wxapi.WXEntryActivity as an intent whose
// extras handleIntent reads, as the SDK does (_wxapi_command_type 1 sign-in, 2 share; errcode, errstr,
// the sign-in code); a test hands such an intent in, as WeChat would.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                    return false;
                }
                BaseResp resp;
                if (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) == COMMAND_SENDAUTH) {
                    resp = new SendAuth.Resp();
                    ((SendAuth.Resp) resp).code = intent.getStringExtra(EXTRA_AUTH_CODE);
                } else {
                    resp = new SendMessageToWX.Resp();
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                handler.onResp(resp);
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
