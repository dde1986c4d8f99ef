/*
 * Shows a paged list of evaluation records requested with status 2, sending a protobuf list
 * request through a service engine and filling a quick adapter from the answers delivered to an
 * inner callback. The request builder, the page counter and the two load-more flags are state
 * shared by every trigger: resume, unhide, refresh, search typing and several bus events. Each of
 * these resets to page 1, while only pull-up load-more advances the page. Responses either replace
 * the list or append to it, depending on whether a load-more was in flight. Tapping a row opens
 * the detail screen for its insure number.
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
import com.calriria.yjy.ui.activity_saas.CHEvaluateDetailActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderListActivity;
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

public class CHUndoneEvaluateListFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "CHUndoneEvaluateListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private OrderAdapter mAdapter;
    private EventBus mEventBus;
    /**
     * Kept for the fragment's lifetime, so fields set on it, such as the name typed into the
     * search box, stay in every later request until they are changed.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    /**
     * One-based page number sent as pageNum, for example 3 after two load-mores from a fresh
     * start.
     */
    private int mPage = 1;
    /**
     * Tells the response handler whether to append the page or replace the list.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more page comes back with a zero count, which stops further page
     * increments until a reset.
     */
    private boolean canLoadMore = true;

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
        mEventBus.register(this);
    }

    /**
     * Becoming visible again restarts paging from the first page so the list reflects any changes
     * made while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Runs on every resume, in addition to the request already sent from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);

    }

    /**
     * Each of these bus events, along with integer 100 below, triggers the same full reset and
     * reload of page 1.
     */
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

    /**
     * Only the integer 100 is acted on; any other Integer posted on the bus is ignored.
     */
    @Subscribe
    public void onEvent(Integer flag) {
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Sends the request without waiting; the result arrives later in
     * OrderCallback.onGetAssessListReq. Page size is fixed at 10, so page n covers items 10(n-1)+1
     * to 10n.
     */
    private void initAndRefreshDatas(int page) {
        //待处理为2
        mBuilder.setStatus(2);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }

    /**
     * Order matters: the binding must fill the fields before initView uses them, and initView
     * creates mAdapter before initEvent attaches a listener to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.AssignVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHEvaluateDetailActivity.class);
                intent.putExtra("insure_no", item.getAssessVO().getInsureNOId());
                startActivity(intent);

            }
        });

        // The cast assumes the host is CHOrderListActivity, since the search box comes from that
        // activity.
        CHOrderListActivity activity = (CHOrderListActivity) getActivity();
        activity.getSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every text change writes the filter into the shared builder and sends a fresh page-1
            // request, so typing a word produces one request per keystroke.
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                mBuilder.setInsureName(s.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void refreshData() {
        initData();
    }

    /**
     * Fetches only when logged in and online; otherwise the loading layout is put in status 1
     * without any request.
     */
    private void initData() {
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);

        } else {
            mLoading.setStatus(1);
        }
    }

    /**
     * The adapter starts with null data, so the list stays empty until the first response calls
     * setNewData.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_evaluate_manager_list_new, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate, R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {
        }
    }

    /**
     * Unbinding nulls the view fields, which is what the null check in the response callback
     * relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    /**
     * When offline, the spinner is ended at once so the pull gesture does not hang with no request
     * sent.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
            return;
        }

        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * isLoadMore is set before the check, so even when no more pages exist, the next response is
     * still handled as an append.
     */
    @Override
    public void onLoadmore() {
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives results from mEngine, which was registered in onCreate.
     */
    private class OrderCallback extends ServiceCallback.Stub {
        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);
            // Drops responses that arrive after the view was destroyed, since the bound views are
            // null by then.
            if (mSpringview == null) {
                return;
            }
            // ResponseEngine splits the raw item into onError or onComplete with the binary body.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetAssessListRsp resp = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> assessList = resp.getAssessList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // A zero count on a load-more clears both flags, so the append below
                            // is passed false and later pull-ups only end the spinner.
                            if (resp.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Copies the protobuf list, which is read-only, into a new ArrayList
                            // before handing it to the adapter.
                            List<SaasModelPROTO.AssignVO> list = new ArrayList<SaasModelPROTO.AssignVO>();
                            for (SaasModelPROTO.AssignVO assignVOS : assessList) {
                                list.add(assignVOS);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // A zero count on a first page switches the loading layout to status 1
                            // and leaves the adapter's old rows in place.
                            if (resp.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.AssignVO> list = new ArrayList<SaasModelPROTO.AssignVO>();
                                for (SaasModelPROTO.AssignVO assignVOS : assessList) {
                                    list.add(assignVOS);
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
        public void onUniversalRequestFail(int ErrCode) {
            super.onUniversalRequestFail(ErrCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(getContext(), ErrCode);
            CustomToast.makeAndShow(msg);
        }

    }

    /**
     * 订单_待处理_adapter
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row; the status badge is driven by the item's own status, not by the status 2
         * used in the request.
         */
        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.AssignVO bean) {
            final SaasModelPROTO.AssessVO item = bean.getAssessVO();
            TextView tvStatus = helper.getView(R.id.tv_status);
            int status = bean.getStatus();
            // Statuses 3 and 2 get the red oval and status 1 the yellow one; any other value
            // leaves the badge exactly as it was.
            switch (status) {
                case 3:
                    tvStatus.setText("待指派");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                case 2:
                    tvStatus.setText("待处理");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                case 1:
                    tvStatus.setText("已处理");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    break;

            }
            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_address, item.getDetail());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());
            // An empty remark shows a fixed placeholder text instead of a blank field.
            if (!TextUtils.isEmpty(item.getKfRemark())) {
                helper.setText(R.id.tv_extras, item.getKfRemark());
            } else {
                helper.setText(R.id.tv_extras, "无");
            }
            TextView tvPhone = helper.getView(R.id.tv_phone);
            // The listener captures this row's item, so tapping the phone number dials the number
            // shown in that row.
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(getActivity(), item.getPhone());
                }
            });
            // Underlines the number and gives it a distinct color so it reads as tappable.
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        }
    }
}
