/*
 * Shows a paged list of schedule entries for one date and lets the user start or view a nurse
 * assessment from each row. Requests go through a CHEngine built in onVisible. Page 1 of the
 * chosen date is requested on first show, on resume, on pull-to-refresh and when a date string
 * arrives on the default EventBus, and onLoadmore asks for the next page. Replies reach
 * OrderCallback, whose ResponseEngine listener either fills or extends the adapter or rolls back
 * the page counter. mPage, isLoadMore and canLoadMore are shared between the request paths and the
 * callback, and are reset together before each page-1 request.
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
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseEvaluateListActivity;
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

public class CHMyScheduleNurseApplicationAssessmentFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "CHMyScheduleCMOpenOrderFragment";
    private EventBus mEventBus;
    @Bind(R.id.recycler_view)
    ScrollRecycler mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private int mServiceType;

    private long mRoleId;
    private CHEngine mEngine;
    private OrderCallback mCallback;
    /**
     * One builder is reused for every request; initAndRefreshDatas overwrites its tab type, date,
     * page and page size each time, so no value from an earlier request carries into the next.
     */
    AppInterfaceProto.GetScheduleReq.Builder mBuilder = AppInterfaceProto.GetScheduleReq.newBuilder();
    private OrderAdapter mAdapter;
    /**
     * Page number of the last request; starts at 1, grows in onLoadmore and is stepped back when a
     * load-more request fails.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more, so the callback appends rather than replaces,
     * and only then rolls back mPage on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more returns no rows; after that onLoadmore only stops the footer
     * animation until a refresh or a new date resets it.
     */
    private boolean canLoadMore = true;
    private String date = DateUtil.formatDate(new Date());

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, including while its view is gone.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mRoleId = AccountManager.getInstance().getRoleId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mEngine exists only after onVisible, so a fragment that was never shown has nothing to
        // unregister.
        if (mEngine != null) {
            mEngine.unregister(mCallback);
        }
        mEventBus.unregister(this);
    }

    /**
     * Any String posted to the default bus is taken as the new date. Paging is reset as for a
     * refresh; the request is skipped until onVisible has created the engine, but the date is kept
     * for that first request.
     */
    @Subscribe
    public void onEvent(String event) {
        date = event;
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        if (mEngine != null) {
            initAndRefreshDatas(1, date);
        }
    }

    @Override
    protected void onVisible() {
        mEngine = new CHEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);

        initAndRefreshDatas(1, date);
    }

    /**
     * Acts only while isVisible. initView installs an empty adapter, so initData then asks for
     * page 1 of the chosen date.
     */
    @Override
    public void onResume() {
        ULog.d("vivi", "onResume");
        super.onResume();
        if (isVisible) {
            mEngine.register(mCallback);
            // initView overwrites date with today, so the chosen date is saved and restored around
            // it.
            String chosenDate = date;
            initView();
            date = chosenDate;
            initData();
        }
    }

    /**
     * Sends one page request; the result comes back asynchronously to OrderCallback. With the page
     * size fixed at 10, a short page does not stop further loading; only an empty page clears
     * canLoadMore.
     */
    private void initAndRefreshDatas(int page, String date) {
        mBuilder.setTabType(4);
        mBuilder.setDate(date);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getScheduleList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order_list, container, false);
        // Binding must come before initView, which uses mRecyclerView, mSpringview and mLoading.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void refreshData() {
        // Reloads page 1 through initData, which checks login and network first.
        initData();
        ULog.d("vivi", "refreshData");
    }

    private void initData() {
        ULog.d("vivi", "initData");
        // Without a login or a connection no request is sent and the loading layout is put in
        // status 1, the same state used for an empty first page.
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
        // Resets the date to today, which is why onResume saves and restores it around this call.
        date = DateUtil.formatDate(new Date());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // A new adapter with no data replaces any earlier one, so the list stays empty until the
        // next page-1 response calls setNewData.
        mAdapter = new OrderAdapter(R.layout.item_ch_schedulea_application_assessment, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // Custom empty page handed to LoadingLayout, with its action button hidden.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.GONE);
        mLoading.setEmptyPage(inflate);

        // Offline, the status 0 set above is replaced by status 1 straight away.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks arriving later see mSpringview as null and
        // return early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, the pull animation is just ended and the current rows stay.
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
        // The flag is set even when nothing is requested; it is cleared on a refresh or when a
        // load-more returns no rows.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage, date);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    /**
     * Receives engine replies for this fragment; success payloads are passed to a ResponseEngine,
     * which calls either onError or onComplete.
     */
    private class OrderCallback extends CHCallBack.Stub {
        @Override
        public void onGetScheduleListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString
                        binBody) {
                    ULog.d(error);
                    // The progress dialog is dismissed before the view check, so it is closed even
                    // when the view is already gone.
                    getProgressDlg().dismiss();
                    // Undoing the increment from onLoadmore makes the next pull ask for the same
                    // page again: if page 2 had loaded and page 3 failed, mPage returns to 2 and
                    // the next load-more requests 3 again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more keeps the rows already shown; only a failed page-1
                    // request switches the layout to status 1.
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
                        AppInterfaceProto.GetScheduleRsp orderListRsp = AppInterfaceProto.GetScheduleRsp.parseFrom(binBody);
                        List<ModelPROTO.MyScheduleVO> scheduleListList = orderListRsp.getScheduleListList();

                        mLoading.setStatus(0);

                        if (isLoadMore) {
                            // An empty page ends paging: canLoadMore and isLoadMore both become
                            // false, and the adapter gets the now-false flag with the empty list.
                            // Example: pages 1 and 2 are full, page 3 returns 0 rows, so later
                            // load-more pulls send no request.
                            if (scheduleListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Rows are copied into a fresh ArrayList before being handed to the
                            // adapter.
                            List<ModelPROTO.MyScheduleVO> list = new ArrayList<>();
                            for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page shows status 1 and leaves the adapter's earlier
                            // rows in place.
                            if (scheduleListList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<ModelPROTO.MyScheduleVO> list = new ArrayList<>();
                                for (ModelPROTO.MyScheduleVO orderVO : scheduleListList) {
                                    list.add(orderVO);
                                }
                                // A non-empty first page replaces all rows.
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // If parsing fails, the list and loading status stay as they were; the
                        // spring animation has already been finished above.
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

        public OrderAdapter(int layoutResId, @Nullable List<ModelPROTO.MyScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModelPROTO.MyScheduleVO item) {

            helper.setText(R.id.tv_name, item.getServiceItem());//服务名称
            TextView tv_status = helper.getView(R.id.tv_status);
            tv_status.setText(item.getConditionStr());//状态
            helper.setText(R.id.tv_escort_name, item.getKinsName());//姓名
            helper.setText(R.id.tv_service_address, item.getAddrDetail());//地址
            TextView tv_look_details = helper.getView(R.id.tv_look_details);
            int condition = item.getCondition();
            //1：开始评估   5：查看详情
            if (1 == condition) {
                tv_look_details.setText("      开始评估        ");
                tv_look_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), CHNurseEvaluateDetailsActivity.class);
                        intent.putExtra("hmInsureId", item.getInsureNO());
                        startActivity(intent);
                    }
                });
            } else if (5 == condition) {
                tv_look_details.setText("      查看详情        ");
                tv_look_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NurseEvaluateListActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                // Other conditions clear both text and listener, because the holder may be reused
                // from a row that had a button and would otherwise keep its label and click
                // action.
                tv_look_details.setText("");
                tv_look_details.setOnClickListener(null);
            }
        }
    }

}
