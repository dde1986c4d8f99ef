/*
 * Receives the WeChat SDK's callback for a login or share request, reports the outcome to the
 * IShareListener held in the static ShareHelper.listener, then closes itself. onCreate builds the
 * API object and passes the launching intent to handleIntent, which answers through onReq or
 * onResp. Each time the listener is read, the static field is cleared, so the same listener is not
 * reported to again by a later activity.
 */
package com.calriria.yjy.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.calriria.yjy.share.IShareListener;
import com.calriria.yjy.share.ShareHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享结果界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI mApi;
	private static final String TAG = "WXEntryActivity";
	private BaseResp resp;
    private IShareListener mListener;
	final String NAME = "wexin";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		mApi.registerApp("YOUR_WX_APP_ID");
		// The SDK reads the intent and calls back onReq or onResp on this activity.
		mApi.handleIntent(getIntent(), this);

        mListener = ShareHelper.listener;
        ShareHelper.listener = null;
		Log.d(TAG, "oncreate...");
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp: " + resp.errCode);
		if (resp != null)
			this.resp = resp;

        // The listener is read again here. If ShareHelper.listener was already cleared, mListener
        // becomes null and no callback runs, although the activity still finishes.
        mListener = ShareHelper.listener;
        ShareHelper.listener = null;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			String code = "";
			// The response type tells login from share: an auth response passes its code to
			// onComplete with TYPE_LOGIN, and a message response reports SHARE.
			if (resp instanceof SendAuth.Resp) {
				code = ((SendAuth.Resp) resp).code;
                if (mListener != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    mListener.onComplete(code, ShareHelper.TYPE_LOGIN);
                }

			} else if (resp instanceof SendMessageToWX.Resp) {
                if (mListener != null && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    mListener.onComplete(code, ShareHelper.SHARE);
                }
			}
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
             if (resp instanceof SendAuth.Resp) {
                 if (mListener != null) {
                     mListener.onError(NAME, ShareHelper.TYPE_LOGIN, resp.errStr);
                 }
			} else if (resp instanceof SendMessageToWX.Resp) {
                 if (mListener != null) {
                     mListener.onError(NAME, ShareHelper.SHARE, resp.errStr);
                 }
			}
			finish();
			break;
		// User cancel and every error code not matched above are reported as a cancel, not an
		// error.
		case BaseResp.ErrCode.ERR_USER_CANCEL:
		default:
			 if (resp instanceof SendAuth.Resp) {
                 if (mListener != null) {
                     mListener.onCancel(NAME, ShareHelper.TYPE_LOGIN);
                 }
			} else if (resp instanceof SendMessageToWX.Resp) {
                 if (mListener != null) {
                     mListener.onCancel(NAME, ShareHelper.SHARE);
                 }
			}
			finish();
			break;
		}
	}
}
