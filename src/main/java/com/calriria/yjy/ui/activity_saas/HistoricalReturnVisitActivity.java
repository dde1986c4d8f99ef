/*
 * Shows the history of return visits for one order, whose id arrives as the "orderId" intent
 * extra. init binds the views, creates the request engine and callback, and sets up the list and
 * its empty page. Each onResume registers the callback and requests the list again, so the list
 * reloads whenever the screen comes back to the front. The callback either puts the parsed reply
 * into the adapter or switches the loading layout to the no-rows status. Tapping a row opens that
 * visit's detail screen with the order and visit ids.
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
 * 类描述:历史回访列表
 */
public class HistoricalReturnVisitActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.springview) SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Order id taken from the launching intent; it is sent with every list request and passed on
     * to the detail screen.
     */
    private String mOrderId;
    private CHEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_historical_return_visit;
    }
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered before initData sends its request, so the callback can receive the reply.
        mEngine.register(mCallback);
        initData();
    }
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "历史回访", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Status 0 is what this screen sets when there are rows to show. Status 1 is what it sets
        // for an empty list and for no network, the cases the empty page below is prepared for.
        mLoading.setStatus(0);
        mAdapter = new Adapter(R.layout.item_historical_return_visit, null);
        mRecyclerView.setAdapter(mAdapter);
        // The shared empty layout is reused with its text replaced and its button made INVISIBLE,
        // which hides it but still keeps its space in the layout.
        View mEmptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView)findViewById(mEmptyView, R.id.empty_text_desc)).setText("当前没有历史回访");
        ((TextView)findViewById(mEmptyView, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(mEmptyView);
        if(!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }
    }
    private void initData() {
        // The progress dialog is dismissed in the callback, on both the error path and the success
        // path.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderVisitList(mOrderId, 1);
        // This runs on every resume, so the click listener is set again each time the screen
        // returns.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes the adapter's current data, so the tapped row maps directly
                // to the visit object shown there.
                OrderModelPROTO.InsureOrderVisitVO mVisitVO = mAdapter.getItem(i);
                long visitId = mVisitVO.getVisitId();
                Intent intent=new Intent();
                intent.putExtra("orderId",mOrderId);
                intent.putExtra("visitId",visitId);
                intent.setClass(mContext,ReturnVisitRecordDetailsActivity.class);
                startActivity(intent);
            }
        });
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
    class Callback extends CHCallBack.Stub{
        @Override
        public void onGetInsureOrderVisitListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderVisitListSuc(rsp);
            // ResponseEngine routes the raw response to onError or onComplete, and both of them
            // dismiss the progress dialog first.
            ResponseEngine responseEngine=new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String strResultMsg, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(strResultMsg);
                }
                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetInsureOrderVisitListRsp mRsp = AppInterfaceProto.GetInsureOrderVisitListRsp.parseFrom(binBody);
                        List<OrderModelPROTO.InsureOrderVisitVO> mVisitVOList = mRsp.getVisitVOList();
                        // A non-empty list replaces the adapter data. An empty one never reaches
                        // setNewData, so any earlier rows stay in the adapter while the status
                        // switches to 1.
                        if(mVisitVOList.size()!=0){
                            mLoading.setStatus(0);
                            mAdapter.setNewData(mVisitVOList);
                        }else {
                            mLoading.setStatus(1);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }
    }
    /**
     * Each row shows only the visit time after its label; the visit id is read in the click
     * handler instead.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderVisitVO>{
        public Adapter(int layoutResId, List<OrderModelPROTO.InsureOrderVisitVO> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.InsureOrderVisitVO bean) {
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText("回访时间："+bean.getVisitTimeStr());
        }
    }
}
