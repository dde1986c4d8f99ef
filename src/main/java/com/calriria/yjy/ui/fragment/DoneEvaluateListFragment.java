/*
 * Shows a paged, searchable list of assessments that is requested with status 1, and reloads it
 * from page one on login, payment, order-complete and integer-100 events, when shown again, on
 * pull-down and on each search keystroke. Every load goes through initAndRefreshDatas, which fills
 * the shared request builder and sends it through the ServiceEngine. The answer arrives in
 * OrderCallback, which either replaces the adapter's data or appends a page, depending on
 * isLoadMore. mPage, isLoadMore and canLoadMore are paging state shared by the triggers and the
 * callback, and each trigger that restarts the list resets all three before sending.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.EvaluateDetailActivity;
import com.calriria.yjy.ui.activity_saas.EvaluateListActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.PhoneUtils;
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
 * 已评估tab列表
 */
public class DoneEvaluateListFragment extends BaseFragment implements SpringView.OnFreshListener{

    private static final String TAG = "AllOrderFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Reused for every request, so the insured-name filter set by the search watcher stays in
     * effect for later refreshes and page loads until the text changes again.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    private ServiceEngine mEngine;
    private EventBus mEventBus;
    private OrderCallback mCallback;
    private OrderAdapter mAdapter;
    private TextWatcher mSearchWatcher;
    @Bind(R.id.springview)
    SpringView mSpringview;
    /**
     * Page number of the last request. Load-more increments it before sending and a failed
     * load-more decrements it, so a failed page 2 puts it back to 1 and the next load-more asks
     * for page 2 again.
     */
    private int mPage = 1;
    /**
     * Tells the response callback whether to append the returned page or replace the list;
     * onLoadmore sets it and every reload clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more response has no items; after that, onLoadmore only stops the footer
     * animation until a reload sets it back.
     */
    private boolean canLoadMore = true;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "AllEvaluateListFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        // Registered here once per fragment instance; onCreateView registers again only if
        // onDestroyView has unregistered it.
        mEventBus.register(this);
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(Integer id) {
        // Only the integer 100 triggers a reload; other integers posted on the bus are ignored.
        if (id == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d(TAG, "hidden change: " + hidden);
        // Coming back into view discards the loaded pages and reloads page one.
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initAndRefreshDatas(int page) {
        // Pages of 10 items are requested for the given page; the response arrives asynchronously
        // in OrderCallback.onGetAssessListReq.
        mBuilder.setStatus(1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needed when the view is recreated, because onDestroyView unregisters but onCreate does
        // not run again for the same instance.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        // initView must run first, because initEvent installs the click listener on the adapter
        // that initView creates.
        initView();
        initData();
        initEvent();
        return view;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's insure number is passed to the detail screen under the
                // "insure_no" extra.
                SaasModelPROTO.AssignVO assignVO = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                intent.putExtra("insure_no",assignVO.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });

        // Assumes the host is EvaluateListActivity; any other host makes this cast throw.
        EvaluateListActivity activity = (EvaluateListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends a new first-page request filtered by the whole current
                // text.
                mBuilder.setInsureName(s.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);

    }

    @Override
    public void refreshData() {
        initData();
    }

    private void initData() {
        // When not logged in or offline, no request is sent and the loading layout gets status 1
        // instead.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_evaluate_manager_list_new, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        View emptyPage = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView emptyTextDesc = findViewById(emptyPage, R.id.empty_text_desc);
        emptyTextDesc.setText("无数据");
        mLoading.setEmptyPage(emptyPage);
        mLoading.setStatus(0);
        // Offline at creation sets status 1 before initData runs its own check.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }


    @Override
    public void onDestroyView() {
        // The watcher is removed from the activity's search field so that typing after the view is
        // gone does not fire requests from this fragment.
        super.onDestroyView();
        ((EvaluateListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        // Unbinding nulls the bound fields, which the response callbacks test before touching
        // views.
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    /**
     * Receives the list response and request failures from the ServiceEngine; the response is
     * wrapped in a ResponseEngine that routes it to onError or onComplete.
     */
    private class OrderCallback extends ServiceCallback.Stub {


        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errCode, String errInfo, ByteString binBody) {
                    ULog.d(errInfo);
                    // Undoes the page increment made by onLoadmore so that a retry asks for the
                    // same page.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // The view was destroyed while the request was in flight, so no view is
                    // touched.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    AppInterfaceProto.GetAssessListRsp rsp = null;
                    try {
                        rsp = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> assessList = rsp.getAssessList();
                        mLoading.setStatus(0);
                        // When appending, an empty page clears both flags, so later pull-ups stop
                        // requesting and the adapter receives false as its load-more flag.
                        if (isLoadMore) {
                            if (rsp.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.AssignVO> datas = new ArrayList<SaasModelPROTO.AssignVO>();
                            for (SaasModelPROTO.AssignVO assignVO : assessList) {
                                datas.add(assignVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(datas, isLoadMore);
                        } else {
                            // On a fresh load with no items, the loading layout gets status 1 and
                            // the adapter keeps its previous data.
                            if (rsp.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.AssignVO> datas = new ArrayList<SaasModelPROTO.AssignVO>();
                                for (SaasModelPROTO.AssignVO assignVO : assessList) {
                                    datas.add(assignVO);
                                }
                                mAdapter.setNewData(datas);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only logged; the list and the loading
                        // status stay as they were.
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int code) {
            super.onUniversalRequestFail(code);
            // A failed request dismisses the dialog, stops the pull header and footer, and shows
            // a toast of the message mapped from its code.
            if (isLoadMore) {
                // Applies the same page rollback as onError, for failures reported by code rather
                // than in the response body.
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String code_error_message = ResultMessage.getErrorCodeMessage(getContext(), code);
            CustomToast.makeAndShow(code_error_message);
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.AssignVO bean) {
            final SaasModelPROTO.AssessVO item = bean.getAssessVO();
            TextView tv_status = helper.getView(R.id.tv_status);
            // Statuses 1, 2 and 3 each set a label and a background; any other value leaves both
            // untouched.
            int status = bean.getStatus();
            switch (status) {
                case 1:
                    tv_status.setText("已评估");
                    tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    break;
                case 2:
                    tv_status.setText("待评估");
                    tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                case 3:
                    tv_status.setText("待指派");
                    tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
            }
            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_address, item.getDetail());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());

            // An empty or null remark shows a fixed placeholder text instead.
            if (!TextUtils.isEmpty(item.getKfRemark())) {
                helper.setText(R.id.tv_extras, item.getKfRemark());
            } else {
                helper.setText(R.id.tv_extras, "无");
            }

            TextView phone = helper.getView(R.id.tv_phone);
            // The item is captured as final, so each row's listener dials the phone number of the
            // row it was bound for.
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(getActivity(), item.getPhone());
                }
            });
            phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        }
    }

    @Override
    public void onRefresh() {
        // An offline pull-down only stops the header animation and leaves the paging state
        // unchanged.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
            return;
        }
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(1);
    }

    @Override
    public void onLoadmore() {
        // Set before the check, so even when no more pages can load, the flag stays true until the
        // next reload resets it.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }
}
