/*
 * Shows the service adjustment rows for one order, whose id comes from the "orderId" intent extra.
 * init creates the service engine, registers the callback, binds the views, reads the order id and
 * then sends the details request while a progress dialog is shown. The reply arrives in CallBack,
 * which always dismisses the dialog. On an error it shows a toast; otherwise it parses the body
 * into mRsp and rebuilds the row container from it.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

public class AdditionalServiceAdjustmentDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.ll_adjustment_amount_layout)
    LinearLayout mLlAdjustmentAmountLayout;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;

    private ServiceEngine mEngine;
    private CallBack mCallBack;
    /**
     * Request builder for this screen; only the order id is set on it before it is sent.
     */
    AppInterfaceProto.GetOrderProcessReq.Builder mBuilder = AppInterfaceProto.GetOrderProcessReq.newBuilder();
    /**
     * Last parsed reply, which refreshUI reads, so it must be assigned before that call.
     */
    private AppInterfaceProto.OrderItemInvertRsp mRsp;
    private String mOrderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_additional_srvice_ajustment_dtails;
    }

    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallBack = new CallBack();
        // Registered before any request goes out, so the reply to the request sent in initEvent
        // reaches CallBack.
        mEngine.register(mCallBack);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }


    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "服务调整明细", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Null when the extra is missing; initEvent hands this value to a generated protobuf
        // setter, and those setters reject null.
        mOrderId = getIntent().getStringExtra("orderId");
        mSvContainer.smoothScrollTo(0, 0);
    }

    /**
     * Must run after initView, because it uses the mOrderId that initView reads.
     */
    private void initEvent() {
        mBuilder.setOrderId(mOrderId);
        mEngine.getAdditionalServiceAdjustmentDetails(mBuilder);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    protected class CallBack extends ServiceCallback.Stub {
        @Override
        public void onGetAdditionalServiceAdjustmentDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetAdditionalServiceAdjustmentDetailsSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Both the error path and the complete path dismiss the dialog shown in
                    // initEvent before reporting.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();

                    try {
                        // If the body does not parse, the exception is only printed. mRsp is left
                        // unchanged and refreshUI is not called, so any rows from an earlier reply
                        // stay.
                        mRsp = AppInterfaceProto.OrderItemInvertRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            response.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // Transport-level failure: the code is mapped to a message text with this activity's
            // context and shown as a toast.
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Rebuilds the container from mRsp, adding one inflated item row per entry in list order.
     */
    private void refreshUI() {
        List<OrderModelPROTO.OrderItemInvertVO> list = mRsp.getOrderItemInverList();
        int count = list.size();
        // Cleared first so a later reply replaces the rows instead of appending to them; an empty
        // list leaves the container empty.
        mLlAdjustmentAmountLayout.removeAllViews();
        if (count > 0) {
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_additional_srvice_ajustment_details, null);
                TextView tv_fu_wu_xiang = findViewById(view, R.id.tv_fu_wu_xiang);
                TextView tv_unit_price = findViewById(view, R.id.tv_unit_price);
                TextView tv_adjusted_quantity = findViewById(view, R.id.tv_adjusted_quantity);
                TextView tv_total_money = findViewById(view, R.id.tv_total_money);

                tv_fu_wu_xiang.setText(list.get(i).getService());
                tv_unit_price.setText(list.get(i).getPriceStr());
                tv_adjusted_quantity.setText(list.get(i).getNumberStr());
                // Only the cost gets a currency suffix, e.g. costStr "12.50" shows as "12.50元";
                // the price and quantity strings are shown as received.
                tv_total_money.setText(list.get(i).getCostStr() + "元");
                mLlAdjustmentAmountLayout.addView(view);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @Bind fields right after the superclass onCreate returns.
        ButterKnife.bind(this);
    }
}
