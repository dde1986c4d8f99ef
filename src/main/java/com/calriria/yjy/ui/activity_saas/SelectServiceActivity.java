/*
 * Lists the priced services for an insurance number taken from the "insure_no" extra and lets the
 * user pick one. init binds views, registers a CHEngine callback and an EventBus subscriber,
 * builds the list, and then requests the price list. The callback parses GetInsurePriceListRsp and
 * either fills the adapter or shows the empty view. Tapping an item of service type 182 opens
 * NewlyAddChOrderActivity with the insurance number, price id and service name; other types only
 * show a toast. A "close" string on the bus finishes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectServiceActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Callback mCallback;
    private Adaper mAdaper;
    /**
     * Insurance number from the "insure_no" extra; it is sent in the price request and forwarded
     * to the order screen.
     */
    private String mInsureNo;
    @Bind(R.id.tv_empty_view)
    TextView mTvEmptyView;
    private EventBus mEventBus;
    private CHEngine mEngine;
    private long mPriceId;

    @Override
    protected void init() {
        // Binding comes first because initView uses mTitleBar and mRecyclerView. initView must
        // also run before initEvent, which attaches a listener to the adapter that initView
        // creates.
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // getStringExtra returns null when the extra is absent; the value is passed on unchanged.
        mInsureNo = getIntent().getStringExtra("insure_no");
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * Receives every String posted on the default EventBus, and only "close" finishes this screen;
     * TextUtils.equals also handles a null argument.
     */
    @Subscribe
    public void onEvent(String s) {
        if (TextUtils.equals("close", s)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        // Unregistering both the engine callback and the bus subscriber stops either one from
        // holding this activity after it is destroyed.
        mEventBus.unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_service;
    }


    private void initData() {
        // The dialog is dismissed on every reply path: request failure, server error and success.
        getProgressDlg().show();
        mEngine.getInsurePriceList(mInsureNo);

    }

    private void initEvent() {
        mAdaper.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.InsurePriceVO item = mAdaper.getItem(position);

                // Only items with service type 182 proceed; every other type shows a not-available
                // toast.
                if (item.getServiceType() != 182) {
                    CustomToast.makeAndShow("该服务暂未开通");
                } else {
                    // The bundle carries insure_no, the chosen priceId and the service name to
                    // NewlyAddChOrderActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("insure_no", mInsureNo);
                    bundle.putLong("priceId", item.getPriceId());
                    bundle.putString("service", item.getServiceItem());
                    startActivity(NewlyAddChOrderActivity.class, bundle);
                }
            }
        });

    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "选择服务", 0, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; rows arrive through setNewData once the price list reply parses.
        mAdaper = new Adaper(R.layout.item_price_list, null);
        mRecyclerView.setAdapter(mAdaper);


    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // ResultMessage turns errCode into the text shown in the toast.
            String message = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(message);
        }

        @Override
        public void onGetInsurePriceListSuc(InterfaceProto.ResponseItem rsq) {
            super.onGetInsurePriceListSuc(rsq);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String errmsg, ByteString binBody) {
                    CustomToast.makeAndShow(errmsg);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetInsurePriceListRsp priceListRsp = AppInterfaceProto.GetInsurePriceListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsurePriceVO> priceListList = priceListRsp.getPriceListList();
                        // An empty list shows the empty view and leaves the adapter untouched,
                        // while a non-empty list replaces the adapter data; nothing here hides the
                        // empty view again.
                        if (priceListList.size() == 0) {
                            mTvEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mAdaper.setNewData(priceListList);
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // A malformed body is only printed, and the list stays as it was.
                        e.printStackTrace();
                    }
                }
            });

            responseEngine.response(rsq);
        }
    }

    /**
     * Fills one row per InsurePriceVO with the service name, the intro and an optional price text.
     */
    class Adaper extends BaseQuickAdapter<SaasModelPROTO.InsurePriceVO> {
        public Adaper(int layoutResId, List<SaasModelPROTO.InsurePriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsurePriceVO item) {
            helper.setText(R.id.tv_service, item.getServiceItem());
            helper.setText(R.id.tv_desc, item.getServiceIntro());
            TextView view = helper.getView(R.id.tv_price);

            // The else branch sets the price view back to VISIBLE because rows are reused, so a
            // row hidden for an empty price would otherwise stay hidden for later items.
            if (TextUtils.isEmpty(item.getPriceDesc())) {
                view.setVisibility(View.GONE);

            } else {
                view.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_price, item.getPriceDesc());
            }

        }
    }
}
