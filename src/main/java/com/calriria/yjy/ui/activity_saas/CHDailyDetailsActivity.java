/*
 * Shows the daily breakdown of one order: five summary rows with counts, and a list of entries
 * below them. Each request is built in the shared mBuild from the intent's order ID plus a
 * serviceAddr and status filter. onResume sends the unfiltered request, and each row tap sends a
 * filtered one. The registered Callback parses the reply, rewrites the counts, and then either
 * fills the adapter or switches the loading layout when the list is empty.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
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
 * 每日明细
 */
public class CHDailyDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_at_home_day_layout)
    LinearLayout mLlAtHomeDayLayout;
    @Bind(R.id.tv_at_home_day_count)
    TextView mTvAtHomeDayCount;
    @Bind(R.id.ll_hospitalization_layout)
    LinearLayout mLlHospitalizationLayout;
    @Bind(R.id.tv_hospitalization_count)
    TextView mTvHospitalizationCount;
    @Bind(R.id.ll_service_layout)
    LinearLayout mLlServiceLayout;
    @Bind(R.id.tv_service_count)
    TextView mTvServiceCount;
    @Bind(R.id.ll_vacation_layout)
    LinearLayout mLlVacationLayout;
    @Bind(R.id.tv_vacation_count)
    TextView mTvVacationCount;
    @Bind(R.id.ll_absenteeism_layout)
    LinearLayout mLlAbsenteeismLayout;
    @Bind(R.id.tv_absenteeism_count)
    TextView mTvAbsenteeismCount;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    private Adapter mAdapter;
    /**
     * Last parsed reply. refreshUI reads the five counts from it, so it must be set before
     * refreshUI runs.
     */
    private AppInterfaceProto.GetInsureOrderTendItemRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chdaily_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // The launching intent must carry an orderId extra, because initData copies this value
        // into every request and generated protobuf setters throw on null.
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered on every resume and the unfiltered request (serviceAddr 0,
        // status 0) is sent again, so returning from the details screen reloads the full list and
        // counts. initEvent also sets the item click listener again on each resume.
        mEngine.register(mCallback);
        initData(0, 0);
        initEvent();
    }

    //初始化界面
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "每日明细", 0,
                "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new Adapter(R.layout.item_order_ch_daily_detail_customer, null);
        mRecyclerView.setAdapter(mAdapter);
        // Status 0 is set first, and status 1 only when there is no connection. The callback later
        // picks between these same two values depending on whether the list is empty.
        mLoading.setStatus(0);
        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView emptyMessage = findViewById(emptyView, R.id.empty_text_desc);
        emptyMessage.setText("当前没有");
        TextView emptyBtn = findViewById(emptyView, R.id.empty_text_btn);
        emptyBtn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    /**
     * Overwrites all three request fields on the shared builder each time, so no filter from an
     * earlier tap carries over. It then shows the progress dialog that both callback paths
     * dismiss.
     */
    private void initData(int serviceAddr, int status) {
        mBuild.setOrderId(mOrderId);
        mBuild.setServiceAddr(serviceAddr);
        mBuild.setStatus(status);
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getCHDailyDetailsList(mBuild);
    }

    /**
     * One builder is shared by every request and is not rebuilt between calls, so initData must
     * set every field the request relies on.
     */
    AppInterfaceProto.GetInsureOrderTendItemReq.Builder mBuild = AppInterfaceProto.GetInsureOrderTendItemReq.newBuilder();

    @OnClick({R.id.ll_at_home_day_layout, R.id.ll_hospitalization_layout,
            R.id.ll_service_layout, R.id.ll_vacation_layout, R.id.ll_absenteeism_layout})
    public void onClick(View view) {
        // Each row maps to one filter pair. The two day rows set serviceAddr (1 or 2) with status
        // 0, and the other three set status (3, 1 or 2) with serviceAddr 0. For example, tapping
        // the vacation row sends serviceAddr 0 and status 1.
        switch (view.getId()) {
            case R.id.ll_at_home_day_layout://居家天数
                initData(1, 0);
                break;
            case R.id.ll_hospitalization_layout://住院天数
                initData(2, 0);
                break;
            case R.id.ll_service_layout://服务情况
                initData(0, 3);
                break;
            case R.id.ll_vacation_layout://休假天数
                initData(0, 1);
                break;
            case R.id.ll_absenteeism_layout://旷工天数
                initData(0, 2);
                break;
        }
    }

    //添加事件
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.InsureOrderTendItemVO vo = mAdapter.getItem(position);
                int status = vo.getStatus();
                // Only entries with status 3 open CHServiceDetailsActivity, which receives the
                // entry's item_id and the order ID. Taps on other entries do nothing.
                if (3 == status) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("item_id", vo.getItemId());
                    bundle.putString("orderId", mOrderId);
                    startActivity(CHServiceDetailsActivity.class, bundle);
                }
            }
        });
    }

    private void refreshUI() {
        // Each count is joined with an empty string because TextView.setText(int) would treat a
        // bare int as a string resource ID.
        mTvAtHomeDayCount.setText(mRsp.getFamilyNumber() + "");
        mTvHospitalizationCount.setText(mRsp.getHospitalNumber() + "");
        mTvServiceCount.setText(mRsp.getServeNumber() + "");
        mTvVacationCount.setText(mRsp.getRestNumber() + "");
        mTvAbsenteeismCount.setText(mRsp.getAbsenteeismNumber() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetCHDailyDetailsListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHDailyDetailsListSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errcode, String errmsg, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errmsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // Counts are refreshed before the list is checked, so they update even
                        // when the list comes back empty. In that case the adapter keeps its
                        // earlier rows and the loading layout gets status 1. If parsing fails, the
                        // dialog is already gone and only a stack trace is printed.
                        mRsp = AppInterfaceProto.GetInsureOrderTendItemRsp.parseFrom(binBody);
                        refreshUI();
                        List<OrderModelPROTO.InsureOrderTendItemVO> voList = mRsp.getVoList();
                        if (voList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(voList);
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

    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderTendItemVO> {
        public Adapter(int layoutResId, List<OrderModelPROTO.InsureOrderTendItemVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.InsureOrderTendItemVO item) {
            TextView tvStatus = helper.getView(R.id.tv_status_desc);
            helper.setText(R.id.tv_time, item.getServiceTimeStr());
            helper.setText(R.id.tv_service_people_name, item.getHgName());
            helper.setText(R.id.tv_completed_count, item.getServiceName() + "");
            helper.setText(R.id.tv_status_desc, item.getStatusStr());
            int status = item.getStatus();
            // The color is set in both branches because row views are reused. Without the else
            // branch, a recycled row that once showed status 1 or 2 would keep the yellow.
            if (status == 1 || status ==2) {
                tvStatus.setTextColor(getResources().getColor(R.color.item_order_yellow));
            }else{
                tvStatus.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }
}
