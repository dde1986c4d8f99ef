/*
 * Shows today's service checklist for one order and lets items be confirmed one at a time or the
 * whole day be submitted. init binds views, registers the callback, builds the list, sends the
 * first request and sets the row click handler, in that order. The reply is parsed into mRsp, and
 * refreshUI flattens it into section headers and rows. Both confirm paths send the same shared
 * request builder. A successful confirm calls initData again, so the screen reloads from a fresh
 * reply instead of being patched locally.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.SectionBeanCH;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description:护工日常服务详情
 */
public class HuGongDailyServiceDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_date) TextView mTvDate;
    @Bind(R.id.tv_title_desc) TextView tv_title_desc;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.springview) SpringView mSpringview;
    @Bind(R.id.loading) LoadingLayout mLoading;
    @Bind(R.id.ll_bottom_layout) LinearLayout mLlBottomLayout;
    private CHEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    private String mOrderId;
    /**
     * Latest parsed detail reply, null until the first successful response. refreshUI and both
     * click paths read it for the day's status and item id.
     */
    private AppInterfaceProto.GetInsureOrderTendItemDetailRsp mRsp;
    /**
     * One builder serves both confirm paths and is never cleared between sends. Each send
     * therefore carries every field set by earlier sends, unless that field is set again.
     */
    AppInterfaceProto.ConfirmInsureOrderTendItemDetailReq.Builder mBuild = AppInterfaceProto.ConfirmInsureOrderTendItemDetailReq.newBuilder();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hu_gong_daily_service_detailes;
    }
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered once here, before initData sends the first request, so the reply can reach
        // the callback.
        mEngine.register(mCallback);
        initView();
        initData();
        initEvent();
    }
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLoading.setStatus(0);
        mAdapter = new Adapter(R.layout.item_service_details,R.layout.item_medical_head,null);
        mRecyclerView.setAdapter(mAdapter);
        View  mEmptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView)findViewById(mEmptyView, R.id.empty_text_desc)).setText("暂无");
        ((TextView)findViewById(mEmptyView, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(mEmptyView);
        if(!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }
    }
    private void initData() {
        boolean logined = AccountManager.getInstance().isLogined();
        // The request is sent only when the user is logged in and the network is connected.
        // Otherwise status 1 is set at once and no progress dialog appears.
        if(logined&&NetworkUtils.isConnected()){
            mEngine.getInsureDailyItemDetails(mOrderId,0L);
            getProgressDlg().setMessage(R.string.loading).show();
        }else{
            mLoading.setStatus(1);
        }
    }
    /**
     * Rebuilds the header and the list from mRsp. The date line uses the device's current date,
     * not a value from the reply.
     */
    private void refreshUI() {
        mTvDate.setText("今天是"+DateUtil.formatDate(new Date()));
        int status = mRsp.getStatus();
        // Status 0 shows the prompt to tap each finished item and shows the submit bar. Status 1
        // shows the completed text and removes the bar. Any other value leaves both unchanged.
        if(status==0){
            tv_title_desc.setText("开始今日服务：（完成一项点击一项）");
            mLlBottomLayout.setVisibility(View.VISIBLE);
        }else if(1==status){
            tv_title_desc.setText("今日服务已完成");
            mLlBottomLayout.setVisibility(View.GONE);
        }
        List<OrderModelPROTO.InsureOrderTendItemDetailVO> itemVOList = mRsp.getItemVOList();
        List<SectionBeanCH> arrayList = new ArrayList<>();
        // Each tend item becomes one header entry holding its title, followed by one entry per
        // content. For example, two items with 3 and 0 contents give 5 entries: a header, 3 rows,
        // then a header.
        for (OrderModelPROTO.InsureOrderTendItemDetailVO insureOrderTendItemDetailVO : itemVOList) {
            arrayList.add(new SectionBeanCH(true,insureOrderTendItemDetailVO.getTitle()));
            List<OrderModelPROTO.InsureTendItemContentVO> voList = insureOrderTendItemDetailVO.getVoList();
            for (OrderModelPROTO.InsureTendItemContentVO insureOrderTendPlanItemContentVO : voList) {
                arrayList.add(new SectionBeanCH(insureOrderTendPlanItemContentVO));
            }
        }
        // The empty page appears only when the reply has no items at all. An item with no contents
        // still adds its header, so the list is not empty.
        if (arrayList.size() == 0) {
            mLoading.setStatus(1);
        } else {
            mLoading.setStatus(0);
            mAdapter.setNewData(arrayList);
        }
    }
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Taps do something only while the day's status is 0. Even then, only a row whose
                // own status is 0 opens the confirm dialog; other rows do nothing.
                if(mRsp.getStatus()==0){
                    SectionBeanCH item = mAdapter.getItem(i);
                    OrderModelPROTO.InsureTendItemContentVO t= item.t;
                    int status=t.getStatus();
                    if(status==0){
                        new AlertView("是否确定完成该项服务？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Any button other than cancel, here the single confirm button,
                                // sends the request.
                                if(position!=AlertView.CANCELPOSITION){
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mBuild.setOrderId(mOrderId);
                                    mBuild.setItemId(mRsp.getItemId());
                                    // The row's request sends status 2 together with that row's
                                    // detail id, while the day-level submit below sends status 1.
                                    mBuild.setStatus(2);
                                    mBuild.setItemDetailId(t.getOrderTendItemDetailId());
                                    mEngine.confirmInsureOrderTendItemDetail(mBuild);
                                }
                            }
                        }).show();
                    }
                }
            }
        });
    }
    @OnClick({R.id.iv_back, R.id.ll_bottom_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bottom_layout:
                // The submit path sets the order, the day's item id and status 1, but sets no
                // detail id of its own.
                new AlertView("当前有未完成的服务，更改之后不可再修改，是否提交？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if(position!=AlertView.CANCELPOSITION){
                            mBuild.setOrderId(mOrderId);
                            mBuild.setItemId(mRsp.getItemId());
                            mBuild.setStatus(1);
                            getProgressDlg().setMessage(R.string.loading).show();
                            mEngine.confirmInsureOrderTendItemDetail(mBuild);
                        }
                    }
                }).show();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private class Callback extends CHCallBack.Stub {

        @Override
        public void onGetDailyItemDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetDailyItemDetailsSuccess(rsp);
            // The dialog is dismissed before the reply is dispatched, so it closes on error, on
            // success and on a failed parse alike.
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String strResultMsg, ByteString binBody) {
                    CustomToast.makeAndShow(strResultMsg);
                }
                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // refreshUI runs only after a successful parse. A failed parse prints the
                        // trace and keeps the previous mRsp and screen.
                        mRsp = AppInterfaceProto.GetInsureOrderTendItemDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onConfirmInsureOrderTendItemDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onConfirmInsureOrderTendItemDetailSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String strResultMsg, ByteString binBody) {
                    // An error only shows the message; nothing is reloaded, so the list keeps its
                    // state from before the confirm.
                    CustomToast.makeAndShow(strResultMsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // initData fetches the details again, so row statuses and the submit bar
                    // reflect the new reply once it arrives.
                    initData();
                }
            });
            responseEngine.response(rsp);
        }
    }
}
