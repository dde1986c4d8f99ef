/*
 * Shows one date's schedule entries in a paged, pull-to-refresh list. Requests go out through a
 * CHEngine created in onVisible, using one shared GetScheduleReq builder. OrderCallback parses
 * each GetScheduleRsp and either replaces the adapter's rows or appends a page. mPage, isLoadMore,
 * canLoadMore and date are shared between refresh, load-more, date events and the callback, so
 * each request path sets them before sending. onVisible has to run before any request, because
 * every request path uses the mEngine it creates.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachHuGongOrderDetailsActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * SpringView calls onRefresh on pull-down and onLoadmore on pull-up.
 */
public class CHMyScheduleHGSureServiceFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "CHMyScheduleCMOpenOrderFragment";

    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private int mServiceType;


    private EventBus mEventBus;
    /**
     * One builder is reused for every request; each send overwrites its tab type, date, page
     * number and page size.
     */
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();
    private CHEngine mEngine;
    private OrderCallback mCallback;
    private long mRoleId;
    /**
     * mPage is the last page requested, starting at 1; a failed load-more steps it back down.
     */
    private int mPage = 1;
    /**
     * Tells the callback whether the pending reply should be appended (true) or replace the list
     * (false).
     */
    private boolean isLoadMore = false;
    /**
     * Turns false once a load-more page comes back empty, after which pull-up only ends the
     * animation.
     */
    private boolean canLoadMore = true;
    private String date;

    public CHMyScheduleHGSureServiceFragment() {
    // The date filter starts as today's formatted date.
    date = DateUtil.formatDate(new Date());}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        // Registered for the fragment's whole lifetime; onDestroy unregisters it.
        mEventBus.register(this);
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    /**
     * Any String posted on the default bus is taken as the new date filter, and paging restarts
     * from page 1.
     */
    @Subscribe
    public void onEvent(String event) {

        this.date = event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(1, date);

    }

    @Override
    protected void onVisible() {
        // A new engine and callback are made each time the fragment becomes visible, and the
        // callback is registered before the first request.
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        initAndRefreshDatas(1, date);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        if (isVisible) {
            mEngine.register(mCallback);
            initView();
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mEngine stays null if onVisible never ran.
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
        mEventBus.unregister(this);
    }

    /**
     * Sends tab type 3, the date, the page and a page size of 10; for example, the first pull-up
     * after a refresh sends page 2. The caller sets isLoadMore first, because the callback reads
     * it when the reply is handled.
     */
    private void initAndRefreshDatas(int page, String date) {


        mBuilder.setTabType(3);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getScheduleList(mBuilder);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Binding comes before initView, which uses the bound fields.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void refreshData() {
        initData();
        ULog.d("vivi", "refreshData");
    }

    private void initData() {
        ULog.d("vivi", "initData");
        // Requests only when logged in and connected; otherwise the loading layout shows status 1
        // and no request is made.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage, date);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        // Falls back to today only when no date filter is set, so a date received through onEvent
        // is kept when onResume rebuilds the view.
        if (date == null) {
            date = DateUtil.formatDate(new Date());
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);

        // Starts with no data; each initView call installs a fresh adapter, so the list stays
        // empty until the next reply arrives.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedule_hu_gong_sure_service, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // The empty page shows the fixed text with its button hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView textDesc = findViewById(inflate, R.id.empty_text_desc);
        textDesc.setText("暂无");
        TextView textBtn = findViewById(inflate, R.id.empty_text_btn);
        textBtn.setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);

        // Offline, status 1 replaces the status 0 set above.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the callbacks below return early when
        // mSpringview is null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // Offline, the pull-down animation is ended without sending a request.
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1, date);
        }
    }

    @Override
    public void onLoadmore() {
        isLoadMore = true;
        if (canLoadMore) {
            // Pages advance by one; if the reply fails, the callbacks decrement mPage so the same
            // page is asked for again.
            mPage++;
            initAndRefreshDatas(mPage, date);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<ModelPROTO.MyScheduleVO> {


        public OrderAdapter(int layoutResId, List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ModelPROTO.MyScheduleVO item) {
            // Each row shows the item's service, name and address, plus a fixed status text
            // whatever the item's state.
            helper.setText(R.id.tv_name, item.getServiceItem());
            TextView tv_status = helper.getView(R.id.tv_status);

            tv_status.setText("服务中");

            helper.setText(R.id.tv_escort_name, item.getKinsName());
            helper.setText(R.id.tv_service_address, item.getAddrDetail());

            TextView tv_look_details = helper.getView(R.id.tv_look_details);
            // The click opens a details screen chosen by serviceType: 182 and 181 each open their
            // own activity with the order id, and any other value, 180 included, opens nothing.
            int serviceType = item.getServiceType();
            tv_look_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(182 == serviceType){
                        Intent intent = new Intent();
                        intent.putExtra("orderId", item.getOrderId());
                        intent.setClass(getActivity(), CHOrderDetailsHuGongActivity.class);
                        startActivity(intent);

                    }else if(181 == serviceType){
                        Intent intent = new Intent();
                        intent.putExtra("orderId", item.getOrderId());
                        intent.setClass(getActivity(), ChTeachHuGongOrderDetailsActivity.class);
                        startActivity(intent);

                    }else if(180 == serviceType){

                    }

                }
            });

        }

    }

    private class OrderCallback extends CHCallBack.Stub {

        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);

            // The listener handles the reply's error or body; nothing is handled until
            // response(rsp) is called at the end.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err_code, String err_msg, ByteString binBody) {
                    ULog.d(err_msg);
                    if (isLoadMore) {
                        // Rolls back the increment from onLoadmore; for example, a failed page 3
                        // leaves mPage at 2, so the next pull-up asks for page 3 again.
                        mPage--;
                    }
                    // The progress dialog is dismissed before the view check, so it closes even
                    // after the views are unbound.
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // Only a failed first page switches to status 1; a failed load-more keeps the
                    // rows already shown.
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
                        // If the body cannot be parsed, the trace is printed and the list is left
                        // as it was, apart from the finished animation.
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);
                        List<ModelPROTO.MyScheduleVO> scheduleListList = orderListRsp.getScheduleListList();

                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty load-more page stops further paging and passes false
                            // instead of true to the adapter's append call.
                            if (scheduleListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Protobuf repeated-field getters return unmodifiable lists, so the
                            // rows are copied into an ArrayList before the adapter gets them.
                            List<ModelPROTO.MyScheduleVO> list = new ArrayList<>();
                            for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            if (scheduleListList.size() == 0) {
                                // An empty first page shows status 1 and leaves the adapter's
                                // existing rows in place.
                                mLoading.setStatus(1);
                            } else {
                                List<ModelPROTO.MyScheduleVO> list = new ArrayList<>();
                                for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                    list.add(orderVO);
                                }

                                mAdapter.setNewData(list);
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }

            });
            engine.response(rsp);

        }


        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // Same rollback as onError, so a failed page number is retried on the next pull-up.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            // Returns early when the views are already unbound, skipping the status change and the
            // toast.
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            // A failed first page shows status 1; a failed load-more keeps its rows. Both show a
            // toast whose text is looked up from the error code.
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
