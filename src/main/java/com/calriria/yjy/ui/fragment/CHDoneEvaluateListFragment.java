/*
 * Shows the paged list of assessment assignments, requested with status 1 and page size 10, with
 * pull-to-refresh, pull-up paging and a filter by insured name. EventBus events, becoming visible
 * again, search text changes and pull-down each reset mPage to 1, isLoadMore to false and
 * canLoadMore to true. Each then sends the request built from the mBuilder field through a
 * ServiceEngine, and OrderCallback replaces or appends the adapter's rows. The fragment must be
 * hosted by a CHOrderListActivity and listens to its search box from onCreateView until
 * onDestroyView. Replies may arrive after the view is destroyed, so the callbacks check
 * mSpringview for null.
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

public class CHDoneEvaluateListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private final static String TAG = "CHDoneEvaluateListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;

    // engine
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private EventBus mEventBus;
    /**
     * Kept so onDestroyView can remove it from the activity's search box. It writes the
     * insured-name filter into mBuilder, which lives as long as the fragment, so the filter stays
     * in force for later pages and for event-driven reloads.
     */
    private TextWatcher mSearchWatcher;
    // data
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();

    /**
     * Page of the latest request; raised by onLoadmore and lowered again when that request fails.
     */
    private int mPage = 1;
    private boolean isLoadMore = false;
    /**
     * Set false when a pull-up returns an empty page; while it is false, onLoadmore sends no
     * request.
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
        // Registered once here; onDestroyView unregisters, so onCreateView registers again when
        // the view is rebuilt while the fragment instance lives on.
        mEventBus.register(this);
    }

    /**
     * Each of these handlers reloads from page 1 with paging re-enabled, and none checks login or
     * network the way initData does.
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

    @Subscribe
    public void onEvent(Integer flag) {
        // Only the value 100 triggers a reload; any other posted Integer is ignored.
        if (flag == 100) {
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
        // Reloads page 1 every time the fragment is shown again.
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initAndRefreshDatas(int page) {
        // Status 1 and page size 10 are the same on every request; only the page number and the
        // name filter set by the search watcher vary.
        mBuilder.setStatus(1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Needed after onDestroyView has unregistered; the check avoids a second registration on
        // first creation, since onCreate already registered.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        initView();
        initData();
        // initEvent must follow initView because it uses mAdapter, which initView creates.
        initEvent();
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen for the tapped row, passing the assessment's insured
                // number as the extra insure_no.
                SaasModelPROTO.AssignVO assignVO = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHEvaluateDetailActivity.class);
                intent.putExtra("insure_no",assignVO.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });
        // The cast requires the host activity to be a CHOrderListActivity.
        CHOrderListActivity activity = (CHOrderListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change stores the new filter and restarts from page 1, so one request
                // is sent per change.
                mBuilder.setInsureName(s.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void refreshData() {
        initData();
    }

    /**
     * Loads page 1 only when the user is logged in and online; otherwise it sets the loading
     * layout to status 1 and sends nothing.
     */
    private void initData() {
        if (AccountManager.getInstance().isLogined()) {
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            } else {
                mLoading.setStatus(1);
            }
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
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate, R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
        // When offline at creation, status 1 is set here; initData then sets it again in that
        // case.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void onDestroyView() {
        // After the base cleanup, the watcher is taken off the activity's search box,
        // ButterKnife.unbind nulls the bound views, and the EventBus subscription ends, in that
        // order.
        super.onDestroyView();
        ((CHOrderListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    @Override
    public void onRefresh() {
        // Offline: only the spinner is closed, and the loading layout status is left as it was.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // isLoadMore is set before the check; when paging is off, no request is sent and only the
        // spinner is closed.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class OrderCallback extends ServiceCallback.Stub {
        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Undoes the increment from onLoadmore: a failed page 4 leaves mPage at 3, so
                    // the next pull-up asks for page 4 again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // The views may already be unbound when the reply arrives; then there is
                    // nothing left to update.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetAssessListRsp rsp = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> list = rsp.getAssessList();
                        // Set only after a successful parse; a body that fails to parse leaves the
                        // status unchanged.
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty later page turns paging off and passes false to the adapter
                            // together with the empty list.
                            if (rsp.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Copied because the protobuf repeated-field list is not modifiable.
                            List<SaasModelPROTO.AssignVO> lists = new ArrayList<>();
                            for (SaasModelPROTO.AssignVO assignVO : list) {
                                lists.add(assignVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(lists, isLoadMore);
                        } else {
                            // Empty first page: status 1, and the rows from an earlier load stay
                            // in the adapter.
                            if (rsp.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.AssignVO> lists = new ArrayList<>();
                                for (SaasModelPROTO.AssignVO assignVO : list) {
                                    lists.add(assignVO);
                                }
                                mAdapter.setNewData(lists);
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
            // mPage rollback and dialog dismissal happen before the null check, which guards only
            // the spinner; no loading status is set here, even for page 1.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview != null) {
                mSpringview.onFinishFreshAndLoad();
            }
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(errorCodeMessage);
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.AssignVO bean) {
            final SaasModelPROTO.AssessVO item = bean.getAssessVO();
            TextView textView = helper.getView(R.id.tv_status);
            int status = bean.getStatus();
            // Status 1, 2 and 3 each set a label and a background; any other value leaves the text
            // and background the recycled view already had.
            switch (status) {
                case 1:
                    textView.setText("已处理");
                    textView.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    break;
                case 2:
                    textView.setText("待处理");
                    textView.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                case 3:
                    textView.setText("待指派");
                    textView.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;

                default:

                    break;
            }
            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_address, item.getDetail());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());
            // An empty remark falls back to a fixed placeholder text instead of leaving the field
            // blank.
            if (!TextUtils.isEmpty(item.getKfRemark())) {
                helper.setText(R.id.tv_extras, item.getKfRemark());
            } else {
                helper.setText(R.id.tv_extras, "无");
            }
            TextView tv_phone = helper.getView(R.id.tv_phone);
            // A new click listener is set on every bind, so the number dialed always belongs to
            // the row's current item.
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(getActivity(), item.getPhone());
                }
            });
            tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        }
    }
}
