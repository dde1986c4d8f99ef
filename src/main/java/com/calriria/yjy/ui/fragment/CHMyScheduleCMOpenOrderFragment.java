/*
 * Shows a paged schedule list for one date, asking CHEngine for pages of 10 and handling the
 * answers in an OrderCallback registered with that engine. Pull-to-refresh, a date string posted
 * on the default EventBus, becoming visible and resuming all request page 1, and load-more
 * requests the next page. The fields mPage, isLoadMore, canLoadMore and date are shared by the
 * request side and the callback: the callback uses them to decide whether a page replaces or
 * appends rows, and to step mPage back when a load-more fails. View fields are bound in
 * onCreateView and nulled in onDestroyView, so the callbacks check mSpringview before touching the
 * views.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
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

public class CHMyScheduleCMOpenOrderFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = CHMyScheduleCMOpenOrderFragment.class.getSimpleName();


    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    // protocols
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();
    private int mServiceType;
    private OrderAdapter mAdapter;
    private long mRoleId;
    /**
     * onVisible replaces both mCallback and mEngine each time, and onDestroy unregisters whichever
     * callback is current from whichever engine is current.
     */
    private OrderCallback mCallback;
    private CHEngine mEngine;
    private EventBus mEventBus;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine and callback are created here but not registered; registration happens in
        // onVisible and onResume.
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEventBus = EventBus.getDefault();
        // Registration lets onEvent receive String posts; onDestroy unregisters it.
        mEventBus.register(this);
        mRoleId = AccountManager.getInstance().getRoleId();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
        mEventBus.unregister(this);

    }

    /**
     * Any String posted on the default bus is taken as the new date. The flags are reset so that
     * the response replaces the rows rather than appending them.
     */
    @Subscribe
    public void onEvent(String event) {
        date = event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage, date);

    }

    @Override
    protected void onVisible() {
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        // Page 1 is requested here, but mPage, isLoadMore and canLoadMore are left as they are, so
        // the callback treats the answer according to whatever state came before.
        initAndRefreshDatas(1, date);

    }

    @Override
    public void onResume() {
        ULog.d("vivi","onResume");
        super.onResume();
        // Views are rebuilt and data reloaded only while visible. The chosen date is kept.
        if (isVisible){
            mEngine.register(mCallback);
            String chosenDate = date;
            // initView resets date to today, which is why the chosen date is saved first and
            // restored afterwards.
            initView();
            date = chosenDate;
            initData();
        }
    }

    // 获取订单数据
    private void initAndRefreshDatas(int page,String date) {
        // The one builder is reused for every request, and each call overwrites tab type, date,
        // page number and a fixed page size of 10.
        mBuilder.setTabType(1);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getScheduleList(mBuilder);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }



    @Override
    public void refreshData() {
        initData();
        ULog.d("vivi","refreshData");
    }

    /**
     * 重置列表请求参数
     */
    private void initData() {
        ULog.d("vivi","initData");
        // A request is made only when the account is logged in and the network is connected.
        if (AccountManager.getInstance().isLogined()&&NetworkUtils.isConnected()){
            mPage=1;
            isLoadMore=false;
            canLoadMore=true;
            initAndRefreshDatas(mPage, date);

        }else {
            mLoading.setStatus(1);

        }

    }


    /**
     * The current page, raised by onLoadmore, reset to 1 by every refresh path and stepped back
     * when a load-more fails.
     */
    private int mPage = 1;
    /**
     * Tells the callback whether to append to the rows (true) or replace them (false).
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more page comes back empty, and set back to true by every reset.
     */
    private boolean canLoadMore = true;
    /**
     * Starts as today's date as formatted by DateUtil, and initView sets it to today again.
     */
    private String date = DateUtil.formatDate(new Date());

    /**
     * 初始化视图
     */
    private void initView() {
        // Every call falls back to today's date, so callers that must keep a chosen date have to
        // restore it afterwards.
        date = DateUtil.formatDate(new Date());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // A fresh adapter with no data replaces the old one on each call, so rows shown before are
        // dropped until the next response.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedule, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // Empty page shown by mLoading: the description reads "暂无" and its button is hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tv_des = findViewById(inflate, R.id.empty_text_desc);
        tv_des.setText("暂无");
        TextView viewById = findViewById(inflate, R.id.empty_text_btn);
        viewById.setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);
        // When offline the layout goes straight to status 1, even though status 0 was set a few
        // lines above.
        if (!NetworkUtils.isConnected()){
            mLoading.setStatus(1);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs the generated binder's unbind, which nulls the view fields that the
        // callbacks check.
        ButterKnife.unbind(this);
    }

    /**
     * 刷新事件
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // When offline only the spring animation is stopped; no request is made and mPage is
            // left as it is.
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage, date);
        }

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore() {
        // isLoadMore is set before canLoadMore is checked, so it stays true when no request is
        // made.
        isLoadMore = true;

        if (canLoadMore) {
            // For example, with mPage at 2 this requests page 3.
            mPage++;
            initAndRefreshDatas(mPage, date);
        } else {

            // No more pages: only the footer animation is ended.
            mSpringview.onFinishFreshAndLoad();
        }

    }


    /**
     * 协议回调
     */
    private class OrderCallback extends CHCallBack.Stub {


        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);
            // ResponseEngine reads rsp and reports through either onError or onComplete below.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Dismiss the dialog and stop the refresh or load animation before switching
                    // the layout to status 1. A failed load-more steps the page back and keeps the
                    // rows already loaded.
                    getProgressDlg().dismiss();
                    if (isLoadMore) {
                        // For example, a failed load of page 3 puts mPage back to 2, so the next
                        // load-more asks for page 3 again.
                        mPage--;
                    }
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    if (!isLoadMore) {
                        mLoading.setStatus(1);
                    }

                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The animation is stopped before parsing, so it ends even when parsing fails.
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();

                    try {
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);
                        List<ModelPROTO.MyScheduleVO> scheduleListList = orderListRsp.getScheduleListList();
                        // Status 0 is set once parsing succeeds; a parse failure leaves the status
                        // unchanged.
                        mLoading.setStatus(0);
                        if (isLoadMore){
                            // An empty load-more page clears both flags. The adapter is therefore
                            // told false, and later load-more gestures only stop the animation
                            // until a refresh resets canLoadMore.
                            if (scheduleListList.size()==0){
                                canLoadMore=false;
                                isLoadMore = false;

                            }
                            // The protobuf list is copied element by element into a new ArrayList
                            // before it is handed to the adapter.
                            List<ModelPROTO.MyScheduleVO> list = new ArrayList<ModelPROTO.MyScheduleVO>();
                            for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page only switches to status 1; setNewData is not
                            // called, so the adapter keeps any rows it already holds.
                            if (scheduleListList.size()==0){
                                mLoading.setStatus(1);

                            }else {
                                List<ModelPROTO.MyScheduleVO> list = new ArrayList<ModelPROTO.MyScheduleVO>();
                                for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                    list.add(orderVO);
                                }
                                // A non-empty first page replaces all rows in the adapter.
                                mAdapter.setNewData(list);

                            }

                        }

                    } catch (InvalidProtocolBufferException e) {
                        // A malformed body is only logged; the status stays as it was and the rows
                        // are not changed.
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);

        }

        @Override
        public void onUniversalRequestFail(int errCode) {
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
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);

        }
    }

    private class OrderAdapter extends BaseQuickAdapter<ModelPROTO.MyScheduleVO> {

        public OrderAdapter(int layoutResId, List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ModelPROTO.MyScheduleVO item) {
            helper.setText(R.id.tv_name, item.getServiceItem());
            helper.setText(R.id.tv_escort_name, item.getKinsName());
            helper.setText(R.id.tv_service_address, item.getAddrDetail());
            TextView tv_start_time = helper.getView(R.id.tv_start_time);
            if (!TextUtils.isEmpty(item.getStartDate())) {
                tv_start_time.setText(item.getStartDate());
            } else {
                tv_start_time.setText("无");

            }
            TextView tv_look_details = helper.getView(R.id.tv_look_details);
            // The service type is copied into a final local so the click listener can read the
            // value this row was bound with.
            final int serviceType = item.getServiceType();
            tv_look_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Only types 182 and 181 open a details activity, each passed the item's
                   // orderId under the "orderId" extra; any other value starts nothing.
                   if (182==serviceType){
                       Intent intent = new Intent();
                       intent.putExtra("orderId",item.getOrderId());
                       intent.setClass(getActivity(),CHOrderDetailsCustomerManagerActivity.class);
                       startActivity(intent);
                   }else if (181==serviceType){
                       Intent intent = new Intent();
                       intent.putExtra("orderId",item.getOrderId());
                       intent.setClass(getActivity(),ChTeachCMOrderDetailsActivity.class);
                       startActivity(intent);
                   }else if (180==serviceType){

                   }



                }
            });


        }
    }


}
