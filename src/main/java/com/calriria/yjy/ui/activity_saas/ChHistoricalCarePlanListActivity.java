/*
 * Screen that lists the historical care plans for one order. init creates the engine, registers
 * the callback, reads the order id from the intent and sets up the title bar, list and empty page.
 * Each onResume sends a tend list request for that order and shows a progress dialog. The Callback
 * parses the reply into the adapter or switches the loading layout status. Tapping a row opens
 * CHSelfCareDetailsActivity with the tend id and order id.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 历史照护计划列表
 */

public class ChHistoricalCarePlanListActivity extends BaseActivity {
    /**
     * Comes from the "orderId" intent extra read in init. It is sent with each list request and
     * forwarded to the detail screen.
     */
    private String mOrderId;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private Adapter mAdapter;
    /**
     * The engine and callback are paired: they are registered together in init and unregistered in
     * onDestroy, so both must remain the same instances for the whole life of the activity.
     */
    private CHEngine mEngine;
    private Callback mCallback;

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "历史照护计划", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // RecycleView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Status 0 is also the value the callback sets when the reply holds rows.
        mLoading.setStatus(0);
        // Starts with null data, so the list stays empty until the first reply reaches setNewData.
        mAdapter = new Adapter(R.layout.item_ch_historical_care_plan_list, null);
        mRecyclerView.setAdapter(mAdapter);
        //设置空布局
        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView)findViewById(emptyView, R.id.empty_text_desc)).setText("当前没有历史照护计划");
        ((TextView)findViewById(emptyView, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);
        // When offline, status 1 is set at once, which is the same value the callback uses for an
        // empty reply.
        if(!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }
    }

    /**
     * Runs on every onResume, so the list is requested again each time the screen comes back to
     * the front. The progress dialog stays up until one of the callback branches dismisses it.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getOrderTendList(mOrderId, 2);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list last passed to setNewData.
                OrderModelPROTO.OrderTendVO item = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("tendId", item.getTendId());
                intent.putExtra("orderId", mOrderId);
                // Passes flag 1 to the detail screen along with the tend and order ids.
                intent.putExtra("flag", 1);
                intent.setClass(mContext, CHSelfCareDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_historical_care_plan_list;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    /**
     * Receives engine results; only the tend list success callback is handled here.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderTendListSuccess(rsp);
            // ResponseEngine splits the raw response into an error branch with its message and a
            // success branch with the binary body.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Both branches dismiss the dialog that initData showed, so it closes whether
                    // the request succeeds or fails.
                    ChHistoricalCarePlanListActivity.this.getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    ChHistoricalCarePlanListActivity.this.getProgressDlg().dismiss();
                    AppInterfaceProto.GetOrderTendListRsp mRsp;
                    try {
                        // If the body does not parse, the exception is only printed, and the list
                        // and the loading status stay as they were.
                        mRsp = AppInterfaceProto.GetOrderTendListRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderTendVO> voListList = mRsp.getVoListList();
                        // Example: three plans go to the adapter with status 0. An empty list sets
                        // status 1 without calling setNewData.
                        if (voListList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(voListList);
                        } else {
                            mLoading.setStatus(1);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    /**
     * Renders one OrderTendVO per row, showing the name, a status badge and the start time.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.OrderTendVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.OrderTendVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderTendVO bean) {
            TextView tv_name = helper.getView(R.id.tv_name);
            tv_name.setText("被照护人：" + bean.getName());
            TextView item_order_btn_action = helper.getView(R.id.item_order_btn_action);
            item_order_btn_action.setText(bean.getStatusStr());
            // Badge style by status: 1 is yellow, 2 is green, 3 and 5 are grey, and 4 is red. Any
            // other value leaves the badge text color and background unchanged.
            int status = bean.getStatus();
            if (1 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.yellow_strock_shape));
            } else if (2 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_2));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.green_strock_shape));
            } else if (3 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.textC4));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.grey_strock_shape));
            } else if (4 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.calendar_item_color_6));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.red_strock_shape));
            } else if (5 == status) {
                item_order_btn_action.setTextColor(getResources().getColor(R.color.textC4));
                item_order_btn_action.setBackground(getResources().getDrawable(R.drawable.grey_strock_shape));
            }
            TextView tv_create_time = helper.getView(R.id.tv_create_time);
            tv_create_time.setText("生效时间：" + bean.getStartTimeStr());
        }
    }
}
