/*
 * Shows a paged list of schedule entries for one date. The entries are fetched through CHEngine
 * and shown in a pull-to-refresh SpringView. onVisible creates the engine and registers
 * OrderCallback, and every later request goes through initAndRefreshDatas. OrderCallback parses
 * each reply: a first page replaces the adapter rows, and a load-more page is appended. An empty
 * first page or a failure switches the LoadingLayout to status 1. mPage, isLoadMore and
 * canLoadMore are shared between requests and replies, and each refresh, date event or initData
 * resets them.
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
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseOrderDetailsActivity;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CHMyScheduleNurseCarePlanFormulateFragment extends BaseFragment implements SpringView.OnFreshListener {
    /**
     * Kept as a field and reused for every request; initAndRefreshDatas overwrites all four fields
     * it sets before each call.
     */
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();
    private static final String TAG = "CHMyScheduleCMOpenOrderFragment";
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private OrderCallback mCallback;
    /**
     * Page number of the latest request, starting at 1. onLoadmore increments it, and a failed
     * load-more decrements it again.
     */
    private int mPage = 1;
    /**
     * Replies read this to choose between appending rows and replacing them.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more returns an empty page; pull-ups then only close the indicator until
     * something resets it to true.
     */
    private boolean canLoadMore = true;
    private CHEngine mEngine;
    private EventBus mEventBus;
    private int mServiceType;
    private long mRoleId;
    private String date=  DateUtil.formatDate(new Date());//传入一个date

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "UndoneOrderFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        // Registered in onCreate and unregistered in onDestroy, so String events arrive for the
        // fragment's whole life, not only while its view exists.
        mEventBus.register(this);
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
        // mEngine is only created in onVisible, so it is still null if the fragment was never
        // shown.
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
    }

    @Subscribe
    public void onEvent(String event) {   //监听到时间,设置时间并显示
        date = event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        // Before onVisible there is no engine; the stored date is then used by the first request
        // that onVisible makes.
        if (mEngine != null) {
            initAndRefreshDatas(1,date);
        }
    }

    @Override
    protected void onVisible() {
        // A new engine and callback are created on each call, replacing whatever pair the fields
        // held before.
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        initAndRefreshDatas(1,date);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // When already visible, resuming registers the callback again, rebuilds the list with an
        // empty adapter and reloads page 1 for the chosen date.
        if (isVisible) {
            mEngine.register(mCallback);
            // initView resets date to today, so the chosen date is saved first and restored
            // afterwards.
            String chosenDate = date;
            initView();
            date = chosenDate;
            // initData only sends a request when the user is logged in and connected; otherwise
            // the new empty adapter stays and the status is 1.
            initData();
        }
    }

    private void initAndRefreshDatas(int page,String date) {
        // Tab type 6 and a page size of 10 are fixed; only the date and page change between calls.
        // Results arrive later through OrderCallback.
        mBuilder.setTabType(6);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getScheduleList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // The @Bind fields must be filled before initView uses them, so binding has to come first.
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
        // Without login or network, no request is sent and the status is set to 1, the same state
        // the failure paths use.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage,date);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        // Rebuilding the view resets the date to today; onResume puts a date received through
        // onEvent back.
        date = DateUtil.formatDate(new Date());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // A fresh adapter with null data drops any rows already shown; the next page-1 reply fills
        // it through setNewData.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedule_renew, null);
        mRecyclerView.setAdapter(mAdapter);
        // A pull-down reaches onRefresh and a pull-up reaches onLoadmore.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        // The empty page reuses the shared empty layout with its button hidden.
        mLoading.setEmptyPage(inflate);
        // When offline, this overrides the status 0 set above with 1.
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
        if (!NetworkUtils.isConnected()) {
            // When offline, the indicator is closed at once and the current rows are kept.
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(1,date);
        }
    }

    @Override
    public void onLoadmore() {
        // Set even when no request follows, so the flag stays true until a reply or a reset clears
        // it.
        isLoadMore = true;
        if (canLoadMore) {
            // Example: after page 1, a pull-up requests page 2; if that fails, the failure handler
            // turns mPage back to 1, so the next pull-up asks for page 2 again.
            mPage++;
            initAndRefreshDatas(mPage,date);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Hands each schedule response to a ResponseEngine whose listener gets either onError or
     * onComplete with the body bytes.
     */
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // A failed load-more takes back the increment made in onLoadmore.
                    if (isLoadMore) {
                        mPage--;
                    }
                    // mSpringview is null after onDestroyView unbinds the views, so a late reply
                    // stops here before touching any view.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // Only a failed first page shows status 1; a failed load-more keeps the rows
                    // already shown.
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
                    // Closed before parsing, so the indicator stops even if the body cannot be
                    // parsed.
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);
                        List<ModelPROTO.MyScheduleVO> orderVOList = orderListRsp.getScheduleListList();
                        ModelPROTO.MyScheduleVO orderVO;
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // Example: a pull-up for page 3 returns 0 items; canLoadMore goes
                            // false and isLoadMore is reset, so notifyDataChangedAfterLoadMore
                            // receives false.
                            if (orderVOList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<ModelPROTO.MyScheduleVO> NewOrderList = new ArrayList<>();
                            // Copies the reply's items into a new ArrayList; the add runs in the
                            // loop's update part, after next() has assigned orderVO.
                            for (Iterator i = orderVOList.iterator(); i.hasNext(); NewOrderList.add(orderVO)) {
                                orderVO = (ModelPROTO.MyScheduleVO) i.next();
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(NewOrderList, isLoadMore);
                        } else if (orderVOList.size() == 0) {
                            // An empty first page shows status 1 but leaves the adapter's earlier
                            // rows in place, because setNewData is not called.
                            mLoading.setStatus(1);
                        } else {
                            List<ModelPROTO.MyScheduleVO> NewOrderList = new ArrayList<>();
                            for (Iterator i = orderVOList.iterator(); i.hasNext(); NewOrderList.add(orderVO)) {
                                orderVO = (ModelPROTO.MyScheduleVO) i.next();
                            }
                            // Replaces all rows, so a refresh or date change never mixes in items
                            // from the earlier list.
                            mAdapter.setNewData(NewOrderList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only printed; the rows and the loading
                        // status stay as they were.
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

    /**
     * Binds each MyScheduleVO into a row of item_ch_schedule_renew.
     */
    private class OrderAdapter extends BaseQuickAdapter<ModelPROTO.MyScheduleVO> {

        public OrderAdapter(int layoutResId, List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ModelPROTO.MyScheduleVO item) {
            helper.setText(R.id.tv_name,item.getServiceItem());//服务标题
            helper.setText(R.id.tv_escort_name,item.getKinsName());//服侍对象
            helper.setText(R.id.tv_service_address,item.getAddrDetail());//地址
            TextView tv_day_count  = helper.getView(R.id.tv_day_count);
            // The day count sits inside fixed text; DataUtil.format gets three text parts and
            // three colour strings, so getDayNum() of 5 passes "5" as the middle part.
            tv_day_count.setText(DataUtil.format("距上次更新已","" +item.getDayNum() ,"天","#2bd6bd","#ffb93f","#2bd6bd"));
            TextView tv_look_details = helper.getView(R.id.tv_look_details);//查看详情

            tv_look_details.setText("      查看详情        ");
            // Captured as final for the click listener: 182 and 181 open different detail
            // activities, and any other value, 180 included, does nothing on click.
            final int serviceType = item.getServiceType();
            tv_look_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(182==serviceType) {
                        Intent intent = new Intent();
                        // Both detail activities receive the order under the extra key "orderId".
                        intent.putExtra("orderId", item.getOrderId());
                        intent.setClass(getActivity(), CHOrderDetailsNurseActivity.class);
                        startActivity(intent);
                    }else if(181==serviceType){
                        Intent intent = new Intent();
                        intent.putExtra("orderId", item.getOrderId());
                        intent.setClass(getActivity(), ChTeachNurseOrderDetailsActivity.class);
                        startActivity(intent);
                    }else if (180==serviceType){

                    }
                }
            });
        }
    }
}
