/*
 * Asks the caregiver where today's service takes place and saves the answer for the order named by
 * the "orderId" extra. init registers a Callback with a CHEngine, and each of the three choice
 * views sends a request with its serviceAddr while a progress dialog shows. The Callback hides the
 * dialog, then passes the reply to a ResponseEngine. An error shows the server's message as a
 * toast. Success starts the next screen with the same order id and finishes this one. The Callback
 * stays registered from init until onDestroy.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.Date;

/**
 * 护工日常服务确认单 (出勤确认单): the caregiver says where today's service takes place. The
 * answer is the order's serviceAddr: 1 at home, 2 in hospital, 0 on vacation. Once saved, the
 * screen the order details would now open takes this one's place.
 */
public class HuGongDailyServiceConfirmationActivity extends BaseActivity implements View.OnClickListener {
    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    /**
     * Set by onClick just before the request is sent, and read again in onComplete to pick the
     * next screen, so it holds the last choice that was sent.
     */
    private int mServiceAddr;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_hugong_daily_service_confirmation;
    }

    @Override
    protected void init() {
        // Sent with the request and passed on to whichever screen follows.
        mOrderId = getIntent().getStringExtra("orderId");
        mEngine = new CHEngine();
        mCallback = new Callback();
        // The engine reports results to mCallback only while it is registered; onDestroy
        // unregisters it.
        mEngine.register(mCallback);
        TitleBar titleBar = (TitleBar) findViewById(R.id.ui_hugong_title_bar);
        titleBar.setTitle(R.drawable.saas_back_arrow, "", "服务确认单", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        ((TextView) findViewById(R.id.ui_hugong_date)).setText("今天是" + DateUtil.formatDate(new Date()));
        findViewById(R.id.ui_hugong_at_home).setOnClickListener(this);
        findViewById(R.id.ui_hugong_in_hospital).setOnClickListener(this);
        findViewById(R.id.ui_hugong_vacation).setOnClickListener(this);
    }

    /**
     * Only the three choice views get this listener in init, so the switch always sets
     * mServiceAddr before the request goes out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_hugong_at_home:
                mServiceAddr = 1;
                break;
            case R.id.ui_hugong_in_hospital:
                mServiceAddr = 2;
                break;
            case R.id.ui_hugong_vacation:
                mServiceAddr = 0;
                break;
        }
        // The dialog stays up until the Callback dismisses it, on either success or failure.
        getProgressDlg().setMessage(R.string.loading_commit).show();
        mEngine.selectHuGongServicePlace(AppInterfaceProto.ConfirmInsureOrderTendItemAddrReq.newBuilder()
                .setOrderId(mOrderId).setServiceAddr(mServiceAddr));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private class Callback extends CHCallBack.Stub {

        @Override
        public void onHuGongPlaceInServiceSuc(InterfaceProto.ResponseItem rsp) {
            super.onHuGongPlaceInServiceSuc(rsp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String strResultMsg, ByteString binBody) {
                    CustomToast.makeAndShow(strResultMsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // For example, tapping the vacation view sets 0, which opens the vacation
                    // screen; 1 or 2 opens the details screen.
                    Intent intent = new Intent(mContext, mServiceAddr == 0
                            ? HuGongDailyServiceConfirmationVacationActivity.class : HuGongDailyServiceDetailsActivity.class);
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // next screen skips it.
                    finish();
                }
            }).response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
        }
    }
}
