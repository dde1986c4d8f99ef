/*
 * Shows a paged list of schedule entries for one date, fetched through CHEngine and drawn by
 * OrderAdapter, with pull-to-refresh and load-more from SpringView. Every load goes through
 * initAndRefreshDatas, which fills the shared request builder; the reply arrives in OrderCallback,
 * which parses it and either replaces the list or appends a page. mPage, isLoadMore and
 * canLoadMore are shared by both sides and reset to page one on refresh, date change or reload.
 * Nothing is requested until onVisible has created and registered the engine.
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
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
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

public class CHMyScheduleCMRenewOrderFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "CHMyScheduleCMOpenOrderFragment";

    //消息总线
    private EventBus mEventBus;

    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;


    private OrderAdapter mAdapter;//recycleview适配器
    private OrderCallback mCallback;
    private CHEngine mEngine;//请求引擎
    private long mRoleId;

    private int mServiceType;

    /**
     * Reused for every request; initAndRefreshDatas overwrites the same four fields each time.
     */
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();

    /**
     * Last page requested, starting at 1; onLoadmore advances it before asking, and the failure
     * paths step it back so a retry asks for the same page again.
     */
    private int mPage = 1;//初始化加载页

    /**
     * True from onLoadmore until a page comes back empty or a refresh resets it; the callback uses
     * it to choose between appending and replacing, and between stepping the page back and showing
     * the error status.
     */
    private boolean isLoadMore = false;//是否在加载更多

    /**
     * Cleared when a load-more page returns no items, after which onLoadmore only stops the footer
     * animation.
     */
    private boolean canLoadMore = true;//可以加载更多(根据返回的条目确定)

    /**
     * Date sent with every request, in the form DateUtil.formatDate gives; starts as today, is
     * replaced by onEvent and is reset by initView.
     */
    private String date = DateUtil.formatDate(new Date());

    @Override
    public int getLayoutId() {
        //初始化页面
        return R.layout.fragment_order_done;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化页面数据
        mEventBus = EventBus.getDefault();
        // Registered here and unregistered in onDestroy, so date events arrive for the whole
        // fragment life, including while its view is gone.
        mEventBus.register(this);
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mEngine is only created in onVisible, so it is null if the fragment was never shown.
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
        mEventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        // Any String posted on the default bus is taken as the new date; paging state is reset so
        // the reply replaces the list instead of being appended.
        date = event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(1, date);
    }

    @Override
    protected void onVisible() {
        //初始化数据
        mEngine = new CHEngine();
        // A new engine and callback are made on each call, and the callback is registered before
        // the request so the reply reaches it.
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        //请求数据
        initAndRefreshDatas(1, date);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // initView rebuilds the adapter and resets date to today, so the current date is saved and
        // put back first; a date picked through onEvent thus survives the return to the screen.
        if (isVisible) {
            mEngine.register(mCallback);
            String currentDate = date;
            initView();
            date = currentDate;
            initData();
        }
    }

    private void initAndRefreshDatas(int page, String date) {
        // Before the first onVisible there is no engine; onVisible then loads the current date.
        if (mEngine == null) {
            return;
        }
        // Page size is fixed at 10 items, and the tab type is the same for every request.
        mBuilder.setTabType(2);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        // The reply is delivered to OrderCallback rather than returned here.
        mEngine.getScheduleList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化页面
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        //初始化注解框架
        ButterKnife.bind(this, rootView);
        //初始化页面数据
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

        // Without login or network no request is made, and the loading layout gets the same status
        // used for errors and empty results.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            //初始化数据
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            //请求数据
            initAndRefreshDatas(mPage, date);
        } else {
            mLoading.setStatus(1);
        }

    }

    private void initView() {
        //初始化
        date = DateUtil.formatDate(new Date());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // Starts with no data; the new adapter replaces any earlier one, so rows shown before are
        // dropped until the next reply.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedule_renew, null);
        mRecyclerView.setAdapter(mAdapter);
        //设置刷新控件
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        //设置默认页面
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        // Empty page with its description text set and its button hidden.
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; the callback checks mSpringview for null, so replies
        // arriving after this touch no views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, the pull is ended at once and the current list is kept.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            canLoadMore = true;
            isLoadMore = false;
            initAndRefreshDatas(1, date);
        }

    }

    @Override
    public void onLoadmore() {
        isLoadMore = true;
        // Example: with mPage at 2, this asks for page 3; if that fails, mPage goes back to 2, and
        // the next pull asks for 3 again.
        if (canLoadMore) {
            mPage = mPage + 1;
            initAndRefreshDatas(mPage, date);
        } else {
            // Paging has ended, so only the footer animation is stopped.
            mSpringview.onFinishFreshAndLoad();
        }

    }

    private class OrderCallback extends CHCallBack.Stub {

        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);
            // ResponseEngine sorts the raw item into an error or a body and calls onError or
            // onComplete; it runs through engine.response at the end of this method.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // Steps back the page advanced by onLoadmore; this comes before the view check
                    // so paging stays right even when the view is gone.
                    if (isLoadMore) {
                        mPage = mPage - 1;
                    }
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more keeps the list shown; only a failed first page switches
                    // the loading layout to its error status.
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
                        // A body that fails to parse is only logged; the refresh animation has
                        // already been stopped above.
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);
                        List<ModelPROTO.MyScheduleVO> orderList = orderListRsp.getScheduleListList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty page ends paging: canLoadMore and isLoadMore both become
                            // false, so the adapter is passed false and later pulls stop in
                            // onLoadmore's else branch.
                            if (orderList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The items are copied into a plain ArrayList before being handed to
                            // the adapter.
                            List<ModelPROTO.MyScheduleVO> cache = new ArrayList<ModelPROTO.MyScheduleVO>();
                            for (ModelPROTO.MyScheduleVO orderVO : orderList) {
                                cache.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(cache, isLoadMore);
                        } else {
                            // An empty first page sets the same status as an error instead of
                            // replacing the adapter's data.
                            if (orderList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                //刷新数据
                                List<ModelPROTO.MyScheduleVO> cache = new ArrayList<ModelPROTO.MyScheduleVO>();
                                for (ModelPROTO.MyScheduleVO orderVO : orderList) {
                                    cache.add(orderVO);
                                }
                                mAdapter.setNewData(cache);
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
            // Same page and status handling as onError, plus a toast with the message
            // ResultMessage gives for the code.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (isLoadMore) {
                mPage = mPage - 1;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.
                    getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    //订单列表适配器
    private class OrderAdapter extends BaseQuickAdapter<ModelPROTO.MyScheduleVO> {

        public OrderAdapter(int layoutResId, List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ModelPROTO.MyScheduleVO item) {

            helper.setText(R.id.tv_name, item.getServiceItem());
            helper.setText(R.id.tv_escort_name, item.getKinsName());
            helper.setText(R.id.tv_service_address, item.getAddrDetail());
            TextView tv_day_count = helper.getView(R.id.tv_day_count);
            // The day count sits between two fixed text pieces, with three colours passed
            // alongside them.
            tv_day_count.setText(DataUtil.format("离服务到期还", item.getDayNum() + "", "天", "#2bd6bd", "#ffb93f", "#2bd6bd"));
            TextView tv_look_details = helper.getView(R.id.tv_look_details);

            // Captured as final so the click listener reads the value of this row's item.
            final int serviceType = item.getServiceType();
            tv_look_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only service types 182 and 181 open a details screen, each with the order id
                    // under the key orderId; 180 and any other value do nothing on click.
                    if (182 == serviceType) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", item.getOrderId());
                        intent.setClass(getActivity(), CHOrderDetailsCustomerManagerActivity.class);
                        startActivity(intent);
                    } else if (181 == serviceType) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", item.getOrderId());
                        intent.setClass(getActivity(), ChTeachCMOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if (180 == serviceType) {

                    }
                }
            });

        }

    }


}
