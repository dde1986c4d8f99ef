/*
 * Lets the user add prepaid funds to one order. init registers a Callback on a ServiceEngine,
 * reads the order id from the intent, then binds and styles the title bar. Tapping the bottom
 * button reads the amount and asks for confirmation in an AlertView. If confirmed, it fills the
 * shared request builder and sends it while a progress dialog shows. The Callback dismisses the
 * dialog on every outcome: success shows a toast and closes the screen, and errors show a message
 * and leave the screen open for another try.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 预付费充值
 */
public class PrepaidRechargeActivity extends BaseActivity {
    private ServiceEngine serviceEngine;
    private Callback cb;
    @Bind(R.id.iv_bottom_btn)
    TextView mIvBottomBtn;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.title_line)
    TextView title_line;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    /**
     * Trimmed text of the amount field, refreshed on every tap of the field or the button; the
     * confirm listener reads this field when it builds the request.
     */
    private String mMoney;
    private String mOrderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prepaid_recharge;
    }

    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);
        mOrderId = getIntent().getStringExtra("orderId");
        // Binding happens before initView because initView uses mTitleBar and title_line.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.app_color), 0);
        // The back icon on the left finishes the activity; the right side has no listener.
        mTitleBar.setTitle(R.drawable.white_back, "", "预付款充值", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.app_color));
        // INVISIBLE rather than GONE, so the hidden line under the title still takes up its space.
        title_line.setVisibility(View.INVISIBLE);
    }

    /**
     * Reused across confirmations; each confirmation overwrites all three fields, so a retry after
     * an error sends the newly entered amount.
     */
    AppInterfaceProto.RechargePrepayFeeReq.Builder builder = AppInterfaceProto.RechargePrepayFeeReq.newBuilder();

    @OnClick({R.id.iv_bottom_btn, R.id.et_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_btn:
                mMoney = mEtMoney.getText().toString().trim();
                // Only an empty amount is rejected here; for example, " 50 " is trimmed and sent
                // as "50".
                if (TextUtils.isEmpty(mMoney)) {
                    CustomToast.makeAndShow("请输入充值金额");
                    return;
                } else {
                    AlertView alertView = new AlertView("是否确认充值" + mMoney + "元预付款？", "", "取消",
                            new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Any button other than cancel confirms; the pay type is always set to
                            // 5 on this screen.
                            if (position != AlertView.CANCELPOSITION) {
                                builder.setPayType(5);
                                builder.setOrderId(mOrderId);
                                builder.setPrepayFee(mMoney);
                                // The dialog is shown just before the request; each Callback
                                // handler dismisses it.
                                getProgressDlg().show();
                                serviceEngine.getRechargePrepayFee(builder);
                            }
                        }
                    });
                    alertView.show();
                }
                break;
            case R.id.et_money:
                // Tapping the field only records its current text; no request is made.
                mMoney = mEtMoney.getText().toString().trim();
                break;
        }
    }

    /**
     * 事件监听器
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetRechargePrepayFeeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetRechargePrepayFeeSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // On a server error the dialog is closed and the message shown, and the screen
                    // stays open so the user can try again.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // After a successful recharge the toast is shown and this screen is
                        // closed.
                        CustomToast.makeAndShow("充值成功!");
                        finish();
                    } catch (Exception e) {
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
            // On a request failure the numeric code is turned into text by ResultMessage and
            // shown.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removes the callback that init registered on the engine.
        serviceEngine.unregister(cb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
