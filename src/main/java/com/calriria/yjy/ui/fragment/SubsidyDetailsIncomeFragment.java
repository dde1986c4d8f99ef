/*
 * Shows a paged list of insurance account change records, using tab type 2, for the order id read
 * from the host activity. Several triggers reset paging and call initAndRefreshDatas, which fills
 * one shared request builder and asks the ServiceEngine to load the data. Those triggers are
 * resume, becoming visible, a login event, an Integer event of 100, pull-down refresh and pull-up
 * load-more. The CallBack receives the reply, and the record list either replaces or is appended
 * to the adapter. mPage, isLoadMore and canLoadMore carry the paging state between request and
 * reply. initView must run before any request, because it sets the order id.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.DetailsOfLongInsuranceCoverageActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing OnFreshListener makes SpringView call onRefresh on pull-down and onLoadmore on
 * pull-up.
 */
public class SubsidyDetailsIncomeFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "UndoneOrderFragment";
    }

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    Adapter mAdapter;
    /**
     * Engine构造
     */
    private ServiceEngine mEngine;
    private CallBack mCallBack;
    /**
     * Request
     */
    AppInterfaceProto.GetInsureAccountDetailReq.Builder mBuilder = AppInterfaceProto.GetInsureAccountDetailReq.newBuilder();
    private EventBus mEventBus;
    private String mOrderId;
    private AppInterfaceProto.GetInsureAccountDetailRsp mRsp;
    /**
     * The page number is 1-based. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int mPage=1;
   /**
    * This flag tells the callback whether a reply should be appended to the list or replace it.
    */
   private boolean isLoadMore;
    /**
     * This becomes false once a load-more reply has no records. Every refresh path sets it back to
     * true.
     */
    private boolean canLoadMore=true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallBack = new CallBack();
        mEngine.register(mCallBack);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);
        // A reload happens only when the fragment becomes shown. The page-1 reply replaces the
        // adapter contents.
        if (!hidden) {
            mPage = 1;
            isLoadMore=false;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) { //登录后刷新
        mPage = 1;
        canLoadMore = true;
        isLoadMore=false;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(Integer flag) {
        // Integer events other than 100 are ignored.
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void refreshData() {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(1);
    }

    /**
     * Page size is fixed at 10. The progress dialog shown after sending is dismissed in every
     * callback path: success, error and universal failure.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setOrderId(mOrderId);
        mBuilder.setTabType(2);
        mBuilder.setPageNo(page);
        mBuilder.setPageSize(10);
        mEngine.getLongInsuranceData(mBuilder);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is what the callback sets after a successful parse. Status 1 is what it sets
        // when there is nothing to show or an error occurred.
        mLoading.setStatus(0);
        // The adapter starts with no data and is filled by setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new Adapter(R.layout.item_subsidy_details_three_fragment,null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview. setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView must come first, so that mOrderId is set before initData sends the first
        // request.
        initView();
        initData();
    }

    private void initData() {
        // When logged out or offline, no request is sent and status 1 is shown instead.
        if (!AccountManager.getInstance().isLogined()||!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initView() {
        // The cast throws ClassCastException if the host is any other activity type.
        mOrderId = ((DetailsOfLongInsuranceCoverageActivity) getActivity()).getOrderId();
        // The empty view is inflated again on every resume and replaces the previous one.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView textDesc = findViewById(inflate, R.id.empty_text_desc);
        textDesc.setText("暂无数据");
        TextView empty_text_btn = findViewById(inflate, R.id.empty_text_btn);
        // INVISIBLE hides the button but keeps its layout space.
        empty_text_btn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallBack);
    }

    @Override
    public void onRefresh() {
        // Offline, the spring is only stopped so that the header does not keep spinning.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }
    @Override
    public void onLoadmore() {
        // The flag is set before the check. If paging is already over, the footer is just closed,
        // for example after page 3 came back empty.
        isLoadMore = true;
        if (canLoadMore) {
            // Example: mPage goes from 2 to 3 and page 3 is requested. If that fails, the callback
            // sets mPage back to 2.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }
    /**
     * Every reply path dismisses the dialog and stops the spring. Each returns early when
     * mSpringview is null, which happens after ButterKnife.unbind.
     */
    protected class CallBack extends ServiceCallback.Stub {
        @Override
        public void onGetLongInsuranceDataSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetLongInsuranceDataSuccess(rsp);
            // ResponseEngine routes the reply either to onError with a code and message, or to
            // onComplete with the raw body.
            ResponseEngine responseEngine = new ResponseEngine(
                    new ResponseEngine.OnResponseListener() {
                        @Override
                        public void onError(ErrProto.APP_ERROR_CODE code, String message, ByteString binBody) {
                            getProgressDlg().dismiss();
                            if (isLoadMore) {
                                // This undoes the increment made in onLoadmore.
                                mPage--;
                            }
                            CustomToast.makeAndShow(message);
                            if (mSpringview == null) {
                                return;
                            }
                            mSpringview.onFinishFreshAndLoad();
                            // Only a failed refresh switches to status 1. A failed load-more keeps
                            // the rows already shown.
                            if (!isLoadMore) {
                                mLoading.setStatus(1);
                            }
                        }
                        @Override
                        public void onComplete(ByteString binBody) {
                            getProgressDlg().dismiss();
                            if (mSpringview == null) {
                                return;
                            }
                            mSpringview.onFinishFreshAndLoad();
                            try {
                                // If parsing fails, only a stack trace is printed. The loading
                                // status and the adapter stay unchanged.
                                mRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);
                                List<SaasModelPROTO.InsureAccountRecordVO> recordListList = mRsp.getRecordListList();
                                mLoading.setStatus(0);
                                if (isLoadMore) {
                                    // Example: page 4 returns no records. canLoadMore becomes
                                    // false, and isLoadMore is reset to false before being passed
                                    // to the adapter with the empty list.
                                    if (recordListList.size()==0) {
                                        canLoadMore=false;
                                        isLoadMore=false;
                                    }
                                    // The records are copied into an ArrayList because protobuf's
                                    // repeated-field getter returns an unmodifiable list.
                                    List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<SaasModelPROTO.InsureAccountRecordVO>();
                                    for (SaasModelPROTO.InsureAccountRecordVO item :recordListList){
                                        list.add(item);
                                    }
                                    mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                                } else {
                                    // An empty first page switches to status 1 and leaves the
                                    // adapter's data untouched.
                                    if (recordListList.size()==0) {
                                        mLoading.setStatus(1);
                                    } else {
                                        List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<SaasModelPROTO.InsureAccountRecordVO>();
                                        for (SaasModelPROTO.InsureAccountRecordVO item :recordListList){
                                            list.add(item);
                                        }
                                        mAdapter.setNewData(list);
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {//通用请求失败回调
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (isLoadMore) {
                mPage--;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            // The numeric error code is turned into a text message by ResultMessage using the
            // activity.
            String message  = ResultMessage.getErrorCodeMessage(getActivity(), errCode);
            CustomToast.makeAndShow(message);
        }
    }

    /**
     * Each account change record is shown as one row: description, balance, signed change amount,
     * order number and time.
     */
    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountRecordVO> {
        public Adapter(int layoutResId, List<SaasModelPROTO.InsureAccountRecordVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountRecordVO bean) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_yu_e_money = helper.getView(R.id.tv_yu_e_money);
            TextView tv_item_balance = helper.getView(R.id.tv_item_balance);
            TextView tv_item_order_number = helper.getView(R.id.tv_item_order_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_name.setText(bean.getChangeDesc());
            // The balance string is shown between a label prefix and a currency suffix.
            tv_yu_e_money.setText("余额 :" + bean.getAccountStr()+"元");
            // The colour is chosen by whether the amount string contains "-" anywhere. For
            // example, "-50.00" gets the first colour and "50.00" the second.
            if (bean.getChangeAccountStr().contains("-")){
                tv_item_balance.setTextColor(getResources().getColor(R.color.calendar_item_color_6));
            }else {
                tv_item_balance.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
            }
            tv_item_balance.setText(bean.getChangeAccountStr());
            tv_item_order_number.setText("订单编号"+bean.getOrderId());
            tv_time.setText(bean.getCreateTime());
        }
    }
}
