/*
 * Shows the user's wallet total and offers charge and withdraw actions. init registers a
 * MyCallback with a UserEngine and this activity on the default EventBus, then requests the
 * account. The reply sets the total text and keeps the withdrawable amount in mCanWithdaw, which
 * the withdraw click needs. A PaySuccessEvent repeats the request so the total reflects a
 * completed payment, and onDestroy removes both registrations.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.event.PaySuccessEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Holds the account string from the last successful reply. It stays null until then, and
     * onClick refuses to open WithDrawActivity while it is null or empty.
     */
    private String mCanWithdaw;
    @Bind(R.id.my_account_tv_money)
    TextView mMyAccountTvMoney;
    @Bind(R.id.my_account_btn_charge)
    TextView mMyAccountBtnCharge;
    @Bind(R.id.my_account_tv_withdraw)
    TextView mMyAccountTvWithdraw;
    private EventBus mEventBus;
    private UserEngine mEngine;
    private MyCallback mCallback;


    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new MyCallback();
        // Registration comes before initRefreshDatas, so the callback is in place when the reply
        // arrives.
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initRefreshDatas();
        initViews();
    }

    private void initRefreshDatas() {
        // The dialog is dismissed in onError, onComplete and onUniversalRequestFail.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getUserAccount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    private void initViews() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "钱包", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myaccount_v1;
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        initRefreshDatas();
    }

    @OnClick({R.id.my_account_btn_charge, R.id.my_account_tv_withdraw})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_account_btn_charge:
                intent.setClass(mContext, PayActivity.class);
                startActivity(intent);
                break;
            case R.id.my_account_tv_withdraw:
                // If nothing has loaded yet, or the server sent an empty string, a toast '无可提现金额'
                // is shown and no screen opens.
                if (TextUtils.isEmpty(mCanWithdaw)) {
                    CustomToast.makeAndShow("无可提现金额");
                    return;
                }
                intent.setClass(mContext, WithDrawActivity.class);
                // The amount is passed exactly as received, under the 'money' extra.
                intent.putExtra("money", mCanWithdaw);
                startActivity(intent);
                break;
        }
    }

    private class MyCallback extends UserCallback.Stub {
        @Override
        public void onGetUserAccountSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserAccountSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // An error reply only closes the dialog; the shown total and mCanWithdaw keep
                    // their previous values.
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetUserAccountRsp rsp = AppInterfaceProto.GetUserAccountRsp.parseFrom(binBody);
                        String totalAccount = rsp.getTotalAccount();
                        mCanWithdaw = rsp.getAccountStr();
                        // The total is shown as received with ' 元' appended, so '12.50' becomes
                        // '12.50 元'.
                        mMyAccountTvMoney.setText(totalAccount + " 元");
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            ULog.e("onGetUserAddrListFail", "" + errCode);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

}
