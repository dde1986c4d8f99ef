/*
 * Shows a modify-order screen for one insured order whose id arrives in the "orderId" intent
 * extra. It offers two entries: one opens the escort-family change screen and the other opens the
 * address update screen. Each time the activity resumes, it registers its callback with a
 * CHEngine, shows a loading dialog and requests the order detail. The callback parses the reply
 * and keeps the order and its condition value, which is later forwarded to the escort-family
 * screen. The callback is unregistered in onDestroy.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.UpdateInsureOrderAddrActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

public class ChModifyOrderActivity extends BaseActivity {

    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;

    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    private OrderModelPROTO.Order mOrder;
    /**
     * Condition value from the most recently parsed detail reply. It stays 0 until a reply is
     * parsed and is forwarded as the "condition" extra.
     */
    private int mCondition;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rl_change_escort_family_layout)
    RelativeLayout rl_change_escort_family_layout;
    @Bind(R.id.rl_contact_information_layout)
    RelativeLayout rl_contact_information_layout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_modify_order;
    }

    @Override
    protected void init() {
        // Views are bound before initView touches mTitleBar. The engine and callback are created
        // here, but registration waits for onResume.
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mEngine = new CHEngine();
        mCallback = new Callback();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes before the request in initData so that the detail reply can reach
        // mCallback.
        mEngine.register(mCallback);
        initData();

    }

    /**
     * Starts the detail request and installs both click listeners. The escort-family listener
     * reads mCondition at click time, so it sends whatever value the last parsed reply left.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);

        rl_change_escort_family_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("condition", mCondition);
                intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                startActivity(intent);
            }
        });

        rl_contact_information_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UpdateInsureOrderAddrActivity.class);
                intent.putExtra("orderId", mOrderId);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Only a back-arrow icon with a listener that calls finish() and the title text are filled
        // in. The empty strings, the 0 and the null occupy the remaining slots.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "修改订单", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, null);
    }

    /**
     * Receives the engine's detail response. ResponseEngine routes it either to onError, with the
     * server message, or to onComplete, with the body bytes.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetInsureOrderDetailSuc(InterfaceProto.ResponseItem res) {
            super.onGetInsureOrderDetailSuc(res);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errcode, String errmsg, ByteString binBody) {
                    // Both outcomes dismiss the dialog shown in initData. The error path also
                    // surfaces the server's message.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errmsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    AppInterfaceProto.GetInsureOrderDetailRsp detailRsp;
                    try {
                        detailRsp = AppInterfaceProto.GetInsureOrderDetailRsp.parseFrom(binBody);
                        mRsp = detailRsp;
                        mOrder = detailRsp.getOrder();
                        mCondition = detailRsp.getCondition();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(res);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback registered in onResume, so no later engine reply reaches this
        // activity.
        mEngine.unregister(mCallback);
    }
}
