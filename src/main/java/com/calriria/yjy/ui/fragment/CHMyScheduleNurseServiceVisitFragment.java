/*
 * Shows a paged, date-filtered schedule list in a pull-to-refresh list, fetching pages through
 * CHEngine and rendering each entry with a details link. Every load path (becoming visible,
 * resume, refresh, load-more, a posted date string) ends in initAndRefreshDatas, which fills the
 * shared request builder and sends it; replies arrive on OrderCallback. The fields mPage,
 * isLoadMore and canLoadMore carry paging state from the request to its reply, which either
 * replaces the rows or appends a page. Reply handlers test mSpringview for null and stop before
 * touching views once they are unbound.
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

public class CHMyScheduleNurseServiceVisitFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private CHEngine mEngine;
    private static final String TAG = "CHMyScheduleCMOpenOrderFragment";
    private OrderCallback mCallback;
    private OrderAdapter mAdapter;
    private EventBus mEventBus;
    /**
     * One builder reused by every request; the date, page number, page size and tab type are
     * overwritten on each call before sending.
     */
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();

    /**
     * Number of the last requested page, starting at 1; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more; the reply handler uses it to choose between
     * appending and replacing rows.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more returns no rows; later load-more pulls then only end the footer
     * until a refresh, initData or a new date sets it back to true.
     */
    private boolean canLoadMore = true;
    private long mRoleId;
    /**
     * Date sent with every request, initialized to today as formatted by DateUtil.formatDate.
     */
    private String date = DateUtil.formatDate(new Date());
    private int mServiceType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "UndoneOrderFragment";
    }

    /**
     * Creates the engine and callback but does not register the callback; registration happens in
     * onVisible or onResume. Registering with the default EventBus lets onEvent receive posted
     * date strings.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEngine = new CHEngine();
        mCallback = new OrderCallback();

        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        mRoleId = AccountManager.getInstance().getRoleId();
    }

    /**
     * Removes the current callback from the current engine and this fragment from the EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }

        mEventBus.unregister(this);
    }

    /**
     * The string is passed to the request without any format check. The paging flags are reset and
     * page 1 is requested; while the view is gone only the date is kept.
     */
    @Subscribe
    public void onEvent(String event) {
        date=event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        if (mSpringview == null) {
            return;
        }
        initAndRefreshDatas(1,date);
    }


    /**
     * Each time the fragment becomes visible, a new engine and callback are created and
     * registered, then page 1 for the current date is requested. mPage and the load-more flags are
     * not reset here.
     */
    @Override
    protected void onVisible() {
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);

        initAndRefreshDatas(1,date);
    }

    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        // Runs only while visible. initView installs an empty adapter; a date chosen earlier is
        // kept.
        if (isVisible) {
            mEngine.register(mCallback);
            String chosenDate = date;
            initView();
            date = chosenDate;
            initData();
        }
    }

    /**
     * 第一次加载数据和刷新数据时的方式
     *
     * @param page
     */
    private void initAndRefreshDatas(int page, String date) {
        // Page size is fixed at 10, yet load-more stops only when a page comes back with no rows,
        // not when fewer than 10 arrive.
        mBuilder.setTabType(5);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getScheduleList(mBuilder);
    }

    /**
     * Inflates the layout, binds the three views through the generated binder and sets up an empty
     * list; no request is sent from here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public void refreshData() {
        initData();
        ULog.d("vivi", "refreshData");
    }

    /**
     * When not logged in or offline, only loading status 1 is set and nothing is sent; otherwise
     * paging is reset and page 1 is requested for the current date.
     */
    private void initData() {
        ULog.d("vivi", "initData");
        if (!AccountManager.getInstance().isLogined()
                || !NetworkUtils.isConnected()) {
            mLoading.setStatus(1);

            return;
        }
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage,date);
    }

    /**
     * 初始化View
     */
    private void initView() {
        date = DateUtil.formatDate(new Date());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);


        // The adapter starts with a null data list; rows are supplied later by the reply handler.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedule_hu_gong_sure_service, null);
        mRecyclerView.setAdapter(mAdapter);
        // This fragment receives the SpringView's pull-to-refresh and load-more events.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // Builds the empty-state page for LoadingLayout: its description text is set and its
        // action button is hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        final TextView tv_content = ((TextView) findViewById(inflate, R.id.empty_text_desc));
        tv_content.setText("暂无");
        final TextView tv_btn = ((TextView) findViewById(inflate, R.id.empty_text_btn));
        tv_btn.setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);
        // Offline at setup time shows status 1 in place of the status 0 set above.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);

            return;
        }

    }

    /**
     * Unbinding nulls the three view fields, which the reply handlers detect through mSpringview.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    /**
     * When offline, only the pull animation ends, and the rows and status stay as they are.
     * Otherwise paging is reset and page 1 is requested.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1, date);
        }
    }

    /**
     * isLoadMore is set before the check so the reply is treated as an append. Example: after page
     * 1 a pull requests page 2; if page 2 returns no rows, canLoadMore becomes false and later
     * pulls only end the footer.
     */
    @Override
    public void onLoadmore() {
        isLoadMore = true;
        if (canLoadMore) {
            mPage += 1;
            initAndRefreshDatas(mPage,date);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives schedule-list replies from CHEngine; on success ResponseEngine unpacks the reply
     * and calls either onError or onComplete below.
     */
    private class OrderCallback extends CHCallBack.Stub {

        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // A failed load-more gives its page number back before the null check, so the
                    // same page is retried next time; for example, a failed page 3 returns mPage
                    // to 2. A failed first load or refresh shows status 1, while a failed
                    // load-more leaves the shown rows in place.
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    if (isLoadMore) {
                        mPage -= 1;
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
                    // The pull is ended before parsing, so a parse failure only prints the stack
                    // trace and leaves the list unchanged.
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();

                    try {
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);

                        List<ModelPROTO.MyScheduleVO> scheduleListList = orderListRsp.getScheduleListList();

                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty load-more page turns off further paging and sets isLoadMore
                            // to false before it is passed to the adapter.
                            if (scheduleListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The adapter gets its own mutable copy instead of the list returned
                            // by the protobuf getter.
                            List<ModelPROTO.MyScheduleVO> list = new ArrayList<>();
                            for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page or refresh shows status 1 without calling
                            // setNewData, so the adapter keeps whatever rows it had.
                            if (scheduleListList.size() == 0) {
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
            getProgressDlg().dismiss();
            if (isLoadMore) {
                mPage -= 1;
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
     * Binds each MyScheduleVO to a row with fixed status text, the service item, the kin name, the
     * address and a details link.
     */
    private class OrderAdapter extends BaseQuickAdapter<ModelPROTO.MyScheduleVO> {
        public OrderAdapter(int layoutResId, List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ModelPROTO.MyScheduleVO item) {


            final TextView tv = helper.getView(R.id.tv_status);
            tv.setText("服务中");
            helper.setText(R.id.tv_name, item.getServiceItem());
            helper.setText(R.id.tv_escort_name, item.getKinsName());
            helper.setText(R.id.tv_service_address, item.getAddrDetail());

            final TextView tv_look_details = helper.getView(R.id.tv_look_details);
            tv_look_details.setText("    查看详情     ");
            // serviceType is read at bind time. On click, 182 opens CHOrderDetailsNurseActivity
            // and 181 opens ChTeachNurseOrderDetailsActivity, both with orderId as an extra, and
            // every other value does nothing.
            final int serviceType = item.getServiceType();
            tv_look_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.putExtra("orderId", item.getOrderId());
                    if (182 == serviceType) {
                        intent.setClass(getActivity(), CHOrderDetailsNurseActivity.class);
                        startActivity(intent);
                    } else if (181 == serviceType) {
                        intent.setClass(getActivity(), ChTeachNurseOrderDetailsActivity.class);
                        startActivity(intent);
                    } else if (180 == serviceType) {
                    }
                }
            });
        }
    }
}
