/*
 * Lets the user pick one service price for the insurance number passed in the "insureNO" extra,
 * and returns the pick to the calling screen. init binds the views, then creates the engine and
 * registers the callback before any request goes out. initView sets up the title, list, empty page
 * and tap handling, and initData asks for the price list when the user is logged in and online.
 * The callback parses the reply and either fills the adapter or switches the loading layout to
 * status 1. A tap marks the row, puts the chosen item in the result as "serviceVO" with RESULT_OK
 * and closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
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
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * 客户经理选择服务界面
 */
public class CHCustomerManagerSelecteServiceActivity extends BaseActivity {

   @Bind(R.id.title_bar)
   TitleBar mTitleBar;
   @Bind(R.id.recycler_view)
   RecyclerView mRecyclerView;
   @Bind(R.id.springview)
   SpringView mSpringview;
   @Bind(R.id.loading)
   LoadingLayout mLoading;

    /**
     * Request builder kept as a field; initAndRefreshDatas sets its service type and insurance
     * number before each send.
     */
    AppInterfaceProto.GetInsurePriceListReq.Builder mGetServiceListBuilder = AppInterfaceProto.GetInsurePriceListReq.newBuilder();
    private Callback mCallback;
    private CHEngine mEngine;
    private Adapter mAdapter;
    private String mInsureNO;
    /**
     * Adapter position of the tapped row, -1 until a tap; convert checks the box of the row whose
     * position equals this value.
     */
    private int mPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chcustomer_manager_selecte_service;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registration has to come before initData, because that sends the list request and its
        // reply reaches this screen only through mCallback.
        mEngine.register(mCallback);
        // Read once here and sent with every list request.
        mInsureNO = getIntent().getStringExtra("insureNO");
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "选择服务", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Status 0 is the state onComplete also sets for a non-empty list. Status 1 is used when
        // offline, when not logged in and when the list is empty.
        mLoading.setStatus(0);
        // Starts with no data; rows appear only after setNewData in onComplete.
        mAdapter = new Adapter(R.layout.item_customer_manager_selector_service, null);
        mRecyclerView.setAdapter(mAdapter);
        //添加空布局
        View inflate = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView emptyDesc = findViewById(inflate, R.id.empty_text_desc);
        emptyDesc.setText("当前没有服务可以选择");
        TextView emptyBtn = findViewById(inflate, R.id.empty_text_btn);
        // INVISIBLE hides the button but keeps its space in the empty layout.
        emptyBtn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        //判断网络
        if (!NetworkUtils.isConnected()) {
            // initData checks the network again and, when offline, sends no request.
            mLoading.setStatus(1);
        }
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.InsurePriceVO insurePriceVO = mAdapter.getItem(position);
                insurePriceVO.getPriceId();
                mPosition = position;
                // Redraws the rows so the tapped one shows as checked before the screen closes.
                mAdapter.notifyDataSetChanged();
                Intent data = new Intent();
                // The calling screen reads the chosen InsurePriceVO back from this extra.
                data.putExtra("serviceVO", insurePriceVO);
                setResult(RESULT_OK, data);
                mContext.finish();
            }
        });
    }

    private void initData() {
        // Both conditions must hold; otherwise no request is sent and status 1 is shown.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            initAndRefreshDatas();
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initAndRefreshDatas() {
        mGetServiceListBuilder.setServiceType(181);
        mGetServiceListBuilder.setInsureNO(mInsureNO);
        mEngine.getCustomerManagerTeachingOrderServiceListInfo(mGetServiceListBuilder);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetTeachingInsurePriceListSuc(final InterfaceProto.ResponseItem rsp) {
            super.onGetTeachingInsurePriceListSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errorCode, String errMsg, ByteString datas) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errMsg);
                }

                @Override
                public void onComplete(ByteString datas) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetInsurePriceListRsp getInsurePriceListRsp = AppInterfaceProto.GetInsurePriceListRsp.parseFrom(datas);
                        List<SaasModelPROTO.InsurePriceVO> priceListList = getInsurePriceListRsp.getPriceListList();
                        // Example: an empty price list has size 0, so status 1 is shown and the
                        // adapter keeps whatever data it had.
                        if(priceListList.size()!=0){
                            mLoading.setStatus(0);
                            mAdapter.setNewData(priceListList);
                        }else {
                            mLoading.setStatus(1);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hands the raw response to the ResponseEngine built above; its listener receives
            // either onError, which shows the message as a toast, or onComplete with the payload.
            engine.response(rsp);
        }
    }


    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.InsurePriceVO> {
        public Adapter(int layoutResId, List<SaasModelPROTO.InsurePriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsurePriceVO item) {
            // Each row shows one InsurePriceVO: a checkbox, its service item name and its price
            // description.
            CheckBox cb = helper.getView(R.id.item_taocan_checkbox);
            TextView item_taocan_name = helper.getView(R.id.item_taocan_name);
            TextView item_taocan_price = helper.getView(R.id.item_taocan_price);
            item_taocan_name.setText(item.getServiceItem());
            item_taocan_price.setText(item.getPriceDesc());
            cb.setChecked(mPosition == helper.getPosition());
        }
    }

}
