/*
 * Lets the user withdraw money. It shows the withdrawable amount passed in the "money" extra,
 * reads the amount typed and sends it through UserEngine. The Callback registered in init handles
 * the reply: on success it opens WithDrawSuccessActivity with the entered amount, and otherwise it
 * shows an error toast. The callback is unregistered in onDestroy.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

public class WithDrawActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recharge_ammount)
    TextView mRechargeAmmount;
    @Bind(R.id.withraw_btn_withdraw)
    Button mWithrawBtnWithdraw;
    @Bind(R.id.withdraw_edt_count)
    EditText mWithdrawEdtCount;

    private Callback mCallback;
    private UserEngine mEngine;
    private String mCanWithdraw;
    private String mMoney;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        // The callback is registered before the screen can send a withdraw request, so every reply
        // has a receiver.
        mEngine.register(mCallback);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "提现", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    private void initData() {
        mCanWithdraw = getIntent().getStringExtra("money");
        // The incoming amount is passed through formatHtmlTextStr before it is displayed.
        mRechargeAmmount.setText(DataUtil.formatHtmlTextStr(mCanWithdraw));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_withdraw;
    }


    @OnClick(R.id.withraw_btn_withdraw)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withraw_btn_withdraw:
                // Trimmed, so input of only spaces counts as empty. Anything non-empty, for
                // example "12.5", is sent exactly as typed.
                mMoney = mWithdrawEdtCount.getText().toString().trim();
                if (TextUtils.isEmpty(mMoney)) {
                    CustomToast.makeAndShow("请输入提现金额");
                    return;
                }
                // The dialog stays up until one of the callback paths below dismisses it.
                getProgressDlg().setMessage(R.string.loading_commit).show();
                mEngine.withdrawReq(mMoney);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so the engine stops calling into this finished
        // activity.
        mEngine.unregister(mCallback);
    }

    private class Callback extends UserCallback.Stub {

        @Override
        public void onWithdrawSuccess(InterfaceProto.ResponseItem rsp) {
            super.onWithdrawSuccess(rsp);
            // This local engine hides the activity's mEngine field and only decodes this one
            // reply.
            ResponseEngine mEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    Intent intent = new Intent(mContext, WithDrawSuccessActivity.class);
                    // Passes the amount the user typed, kept in mMoney since the click, not a
                    // figure from the reply.
                    intent.putExtra("money", mMoney);
                    startActivity(intent);
                    finish();
                }
            });
            mEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }
}
