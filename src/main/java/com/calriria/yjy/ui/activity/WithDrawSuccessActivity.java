/*
 * Shows the result of a withdrawal: the amount comes from the launching intent, and the remaining
 * wallet balance is fetched from the server. init binds the views, registers a callback with a
 * UserEngine and sends the account request under a progress dialog. On success the callback
 * decodes a GetUserAccountRsp and fills the balance line; on failure it dismisses the dialog and
 * shows a toast. The button closes the screen and posts a PaySuccessEvent, and onDestroy
 * unregisters the callback.
 */
package com.calriria.yjy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.calriria.yjy.utils.DataUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;

public class WithDrawSuccessActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.withraw_btn_withdraw)
    Button mWithrawBtnWithdraw;
    @Bind(R.id.withdraw_ammount)
    TextView mWithdrawAmmount;
    private UserEngine mEngine;
    private MyCallback mCallback;
    @Bind(R.id.money_left)
    TextView mMoneyLeft;

    @Override
    protected void init() {

        ButterKnife.bind(this);
        // The engine is created and the callback registered before initRefreshDatas, so the
        // callback is in place when the account request goes out.
        mEngine = new UserEngine();
        mCallback = new MyCallback();
        mEngine.register(mCallback);
        initRefreshDatas();

        initView();
        initData();
    }

    private void initData() {
        // The amount is read from the "money" string extra given by whoever started this activity.
        mWithdrawAmmount.setText(DataUtil.formatHtmlTextStr(getIntent().getStringExtra("money")));
    }

    private void initView() {
        mTitleBar.setTitle(0, "返回", "", 0, "", null, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw_success;
    }

    private void initRefreshDatas() {
        // The callback's error, completion and request-failure paths each dismiss this dialog.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getUserAccount();
    }

    @OnClick(R.id.withraw_btn_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withraw_btn_withdraw:
                // Finishes this screen, then broadcasts a PaySuccessEvent on the default EventBus
                // for any subscribers.
                this.finish();
                EventBus.getDefault().post(new PaySuccessEvent());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        mEngine.unregister(mCallback);
    }

    private class MyCallback extends UserCallback.Stub {
        @Override
        public void onGetUserAccountSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserAccountSuccess(rsp);
            // The raw ResponseItem goes to a ResponseEngine, which reports through onError or
            // onComplete; both dismiss the progress dialog.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If the body does not parse as GetUserAccountRsp, only the stack trace is
                        // logged and the balance text stays unchanged.
                        AppInterfaceProto.GetUserAccountRsp userAccountRsp = AppInterfaceProto
                                .GetUserAccountRsp
                                .parseFrom(binBody);
                        String totalAccount = userAccountRsp.getTotalAccount();
                        // For example, a totalAccount of "12.50" shows as 钱包余额12.50 元.
                        mMoneyLeft.setText("钱包余额" + totalAccount + " 元");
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
            // The numeric error code is turned into a readable message through ResultMessage,
            // using the activity context.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
