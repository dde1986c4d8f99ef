/*
 * Shows a paged list of schedule entries for one date, ten per page, with pull-to-refresh and
 * load-more. onVisible creates the engine and registers OrderCallback, and every request goes
 * through initAndRefreshDatas. OrderCallback then either replaces the adapter data for page one or
 * appends data for later pages, and switches the loading layout. The fields mPage, isLoadMore,
 * canLoadMore and date are shared between the request paths and the callback. Date changes arrive
 * as String events on the default EventBus and restart paging at page one.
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

public class CHMyScheduleHGOpenOrderFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "CHMyScheduleCMOpenOrderFragment";

    /**
     * Null until the first onVisible; onEvent and onDestroy check for null before using it.
     */
    private CHEngine mEngine;
    private OrderCallback mCallback;
    /**
     * A single builder is reused for every request, and each call overwrites tab type, date, page
     * and page size.
     */
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    private OrderAdapter mAdapter;

    private EventBus mEventBus;

    private int mServiceType; //服务类型
    private long mRoleId; //角色id

    /**
     * One-based page to request; load-more raises it before the request and the callback lowers it
     * again when that request fails.
     */
    private int mPage = 1;
    @Bind(R.id.springview)
    SpringView mSpringview;

    /**
     * True while the awaited response belongs to an appended page, which decides between append
     * and replace in the callback.
     */
    private boolean isLoadMore = false;
    /**
     * Set false once an appended page comes back empty; stays false until a refresh, a date event
     * or initData resets it.
     */
    private boolean canLoadMore = true;

    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Date sent with every request; starts as today as formatted by DateUtil, and is replaced by
     * date events.
     */
    private String date = DateUtil.formatDate(new Date()); //日期

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before the view
        // exists or the engine is created.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mRoleId = AccountManager.getInstance().getRoleId();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine exists only if onVisible has run at least once.
        if (null != mEngine) {
            mEngine.unregister(mCallback);
        }
        mEventBus.unregister(this);
    }

    /**
     * 接收日期切换事件，按新日期刷新第一页
     *
     * @param event
     */
    @Subscribe
    public void onEvent(String event) {
        // Every String posted on the default EventBus arrives here and is taken as the new date.
        date = event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        // Before the first onVisible there is no engine; the stored date is used by the request
        // that onVisible sends.
        if (null != mEngine) {
            initAndRefreshDatas(1, date);
        }
    }

    @Override
    protected void onVisible() {
        // Each call builds a new engine and callback pair and requests page one for the current
        // date.
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        initAndRefreshDatas(1, date);
    }


    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // initView resets date to today, so the selected date is saved first and restored before
        // initData sends the request.
        if (isVisible) {
            mEngine.register(mCallback);
            String selectedDate = date;
            initView();
            date = selectedDate;
            initData();
        }
    }


    /**
     * Tab type is fixed at 1 and page size at 10, so page 3 asks for entries 21 to 30 of the
     * chosen date.
     */
    private void initAndRefreshDatas(int page, String date) {
        mBuilder.setTabType(1);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getScheduleList(mBuilder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Binding must come before initView, which uses the bound recycler, spring and loading
        // views.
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
        // When not logged in or offline, no request is sent and the loading layout gets status 1,
        // the same status the callback sets for an empty first page.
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
        // Every initView goes back to today; onResume puts a date chosen through an event back.
        date = DateUtil.formatDate(new Date());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts with no data and is filled by setNewData or
        // notifyDataChangedAfterLoadMore from the callback.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedule, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // The empty page shows a fixed text with its button hidden and is handed to the loading
        // layout.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, the refresh animation is only stopped; paging state and the list stay as they
        // are.
        if (!NetworkUtils.isConnected()) {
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
        // Set even when no more pages can load, so a later failure callback still counts as a
        // load-more.
        isLoadMore = true;
        if (canLoadMore) {
            // For example, from page 2 this requests page 3; if that fails, the callback lowers
            // mPage back to 2.
            mPage++;
            initAndRefreshDatas(mPage, date);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    /**
     * Receives schedule responses and generic request failures from the engine registered in
     * onVisible or onResume.
     */
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);
            // ResponseEngine routes the response item to onError or onComplete below.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg, ByteString binBody) {
                    ULog.d(msg);
                    if (isLoadMore) {
                        // Undoes the increment from onLoadmore so the next load-more asks for the
                        // same page again.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // After the view is destroyed the bound fields are null, so the handler stops
                    // before touching any view.
                    if (null == mSpringview) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // A failed append keeps the rows already shown; only a failed first page
                    // switches the loading layout.
                    if (!isLoadMore) {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (null == mSpringview) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // A parse failure is only printed; the spring animation has already been
                        // stopped above.
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);
                        List<ModelPROTO.MyScheduleVO> scheduleListList = orderListRsp.getScheduleListList();
                        mLoading.setStatus(0);
                        //返回数据，有更多，无更多
                        if (isLoadMore) {
                            // An empty appended page ends paging: both flags go false, and the
                            // adapter is told so through the false flag passed below.
                            if (scheduleListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            //设置数据
                            List<ModelPROTO.MyScheduleVO> list = new ArrayList<ModelPROTO.MyScheduleVO>();
                            // The entries are copied into a new ArrayList before they are handed
                            // to the adapter.
                            for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page switches the loading layout to status 1, showing
                            // the empty page set in initView.
                            if (scheduleListList.size() == 0) { //暂无数据
                                mLoading.setStatus(1);
                            } else {
                                //设置数据
                                List<ModelPROTO.MyScheduleVO> list = new ArrayList<ModelPROTO.MyScheduleVO>();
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
            // Failure handling mirrors onError, stopping the dialog and spring animation, rolling
            // back a load-more page or marking an empty first page, then showing a toast.
            getProgressDlg().dismiss();
            if (null != mSpringview) {
                mSpringview.onFinishFreshAndLoad();
            }
            if (isLoadMore) {
                mPage--;
            } else if (null != mLoading) {
                mLoading.setStatus(1);
            }
            // ResultMessage turns the numeric error code into the text of the toast.
            String msg= ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }

    }

    /**
     * Binds each MyScheduleVO to an item_ch_schedule row.
     */
    private class OrderAdapter extends BaseQuickAdapter<ModelPROTO.MyScheduleVO> {
        public OrderAdapter(int layoutResId, List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModelPROTO.MyScheduleVO item) {
            //服务名称
            helper.setText(R.id.tv_name, item.getServiceItem());
            //陪护名称
            helper.setText(R.id.tv_escort_name,item.getKinsName());
            //服务的位置
            helper.setText(R.id.tv_service_address,item.getAddrDetail());
            //服务的开始时间
            TextView tv_start_time = helper.getView(R.id.tv_start_time);
            // An empty or missing start date is shown as "无" instead of a blank field.
            if (!TextUtils.isEmpty(item.getStartDate())){
                tv_start_time.setText(item.getStartDate());
            }else {
                tv_start_time.setText("无");
            }
            TextView tv_look_details = helper.getView(R.id.tv_look_details);


             // Service type 182 opens CHOrderDetailsHuGongActivity and 181 opens
             // ChTeachHuGongOrderDetailsActivity, each with the order id under "orderId"; 180 and
             // any other type open nothing.
             int serviceType = item.getServiceType();
            tv_look_details.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (182 == serviceType){
                        Intent intent = new Intent();
                        intent.putExtra("orderId",item.getOrderId());
                        intent.setClass(getActivity(),  CHOrderDetailsHuGongActivity.class);
                        startActivity(intent);
                    } else if (181 == serviceType){
                        Intent intent = new Intent();
                        intent.putExtra("orderId",item.getOrderId());
                        intent.setClass(getActivity(),  ChTeachHuGongOrderDetailsActivity.class);
                        startActivity(intent);
                    }else if ( 180 == serviceType){ //无详情
                        return;
                    }
                }
            });


        }
    }

}
