/*
 * Shows a paged list of assessment records fetched through ServiceEngine, with pull-to-refresh and
 * load-more from SpringView and a search box owned by the hosting EvaluateListActivity. Most
 * triggers (showing the fragment again, login, payment or order events, integer event 100, search
 * text, pull-to-refresh) reset mPage, isLoadMore and canLoadMore and call initAndRefreshDatas,
 * which reuses the shared mBuilder request. Replies reach OrderCallback, which replaces the
 * adapter data or appends a page depending on isLoadMore, and undoes a load-more page step on
 * failure. The event bus registration and the search watcher are added in onCreateView and removed
 * in onDestroyView.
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

public class AllEvaluateListFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private EventBus mEventBus;
    /**
     * One-based page number sent with each request; onLoadmore raises it and rollbackLoadMorePage
     * lowers it again on failure.
     */
    private int mPage = 1;
    /**
     * Tells the reply handler whether the reply is an extra page to append (true) or a first page
     * that replaces the list (false).
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more reply carries zero records; after that onLoadmore only stops
     * the spinner until a reset sets it back to true.
     */
    private boolean canLoadMore = true;
    private TextWatcher mSearchWatcher;

    /**
     * A single builder is shared by every fetch, so the insure name set from the search text stays
     * on every later refresh and page request until the text changes.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "AllEvaluateListFragment";
    }


    /**
     * The engine and callback are created once per fragment instance, before any view exists; the
     * event bus is registered later, in onCreateView, because its handlers reach the views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
    }

    /**
     * Reloads from page 1 each time the fragment is shown again after being hidden.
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
     * Only the value 100 triggers a reload; any other integer posted on the default bus is
     * ignored.
     */
    @Subscribe
    public void onEvent(int flag) {
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Status is always 0 and the page size is always 10, while the insure name keeps whatever the
     * search watcher last set. For example, the second load-more after a reset sends page 3. The
     * request does not wait; its result arrives in OrderCallback.onGetAssessListReq.
     */
    private void initAndRefreshDatas(final int page) {
        mBuilder.setStatus(0);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The order matters: views are bound before initView uses them, and initView creates
        // mAdapter before initEvent sets its click listener.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        mEventBus.register(this);
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped row opens the detail screen with the row's insure number under the
                // "insure_no" extra.
                SaasModelPROTO.AssignVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                intent.putExtra("insure_no", item.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });

        // The cast requires the host to be EvaluateListActivity; the watcher added to its search
        // box is removed again in onDestroyView.
        EvaluateListActivity activity = (EvaluateListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit, including each typed character, restarts paging at page 1 with the new
            // name filter.
            @Override
            public void afterTextChanged(Editable editable) {
                mBuilder.setInsureName(editable.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void refreshData() {
        initData();
    }

    /**
     * Fetches only when logged in and connected; otherwise the loading layout gets status 1, the
     * same status the reply handler uses for an empty first page.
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

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts with no data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new OrderAdapter(R.layout.item_evaluate_manager_list_new, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // Builds the empty-page view with placeholder text meaning "no data" and gives it to the
        // loading layout.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate, R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is detached from the activity's search box so that later typing does not
        // start requests for a fragment whose views are gone; getActivity is checked because the
        // fragment may already be detached.
        if (mSearchWatcher != null && getActivity() != null) {
            ((EvaluateListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    /**
     * When offline, only the pull animation is ended; when online, paging resets and page 1 is
     * fetched.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();

        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // The flag is set before the check, so when no more pages exist it stays true until a
        // reset clears it.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Undoes the page step of a failed load-more so the next attempt asks for the same page: if
     * loading page 3 fails, mPage drops back to 2 and the next load-more requests 3 again. A
     * failed first page leaves mPage at 1.
     */
    private void rollbackLoadMorePage() {
        if (isLoadMore && mPage > 1) {
            mPage--;
            isLoadMore = false;
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {


        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.AssignVO bean) {

            final SaasModelPROTO.AssessVO item = bean.getAssessVO();

            TextView tvStatus = helper.getView(R.id.tv_status);

            int status = bean.getStatus();
            switch (status) {
                case 1:
                    tvStatus.setText("已评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    break;
                case 2:
                    tvStatus.setText("待评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                case 3:
                    tvStatus.setText("待指派");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
            }
            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_address, item.getDetail());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());
            // An empty remark is shown as a placeholder meaning "none".
            if (!TextUtils.isEmpty(item.getKfRemark())) {
                helper.setText(R.id.tv_extras, item.getKfRemark());
            } else {
                helper.setText(R.id.tv_extras, "无");
            }

            TextView tvPhone = helper.getView(R.id.tv_phone);
            // The listener is set again on every bind, replacing the previous one, and dials the
            // phone number of the item captured for this row.
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(getActivity(), item.getPhone());
                }
            });
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        }
    }

    /**
     * Receives the assessment-list reply and the general request failures for requests made on
     * mEngine.
     */
    private class OrderCallback extends ServiceCallback.Stub {
        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);
            // The listener is handed to ResponseEngine together with the raw response; onError and
            // onComplete handle the two outcomes.
            ResponseEngine.OnResponseListener listener = new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    rollbackLoadMorePage();
                    getProgressDlg().dismiss();
                    // The views are null after onDestroyView unbinds them, so a reply that arrives
                    // later returns here once the dialog is dismissed.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetAssessListRsp resp = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> assessList = resp.getAssessList();
                        mLoading.setStatus(0);

                        // If a load-more page holds zero records, further loading is switched off
                        // and isLoadMore is cleared. The empty list is still passed on with the
                        // flag, which is now false. For example, an empty page 4 leads to a call
                        // with an empty list and false.
                        if (isLoadMore) {
                            if (resp.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The records are copied into a new ArrayList before they are handed
                            // to the adapter.
                            List<SaasModelPROTO.AssignVO> beans = new ArrayList<>();
                            for (SaasModelPROTO.AssignVO bean : assessList) {
                                beans.add(bean);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(beans, isLoadMore);
                        } else {
                            // An empty first page switches the layout to status 1 and leaves the
                            // adapter's earlier rows in place.
                            if (resp.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.AssignVO> beans = new ArrayList<>();
                                for (SaasModelPROTO.AssignVO bean : assessList) {
                                    beans.add(bean);
                                }
                                mAdapter.setNewData(beans);
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // A reply that cannot be parsed is only printed; the spinner has already
                        // stopped and the list stays as it was.
                        e.printStackTrace();
                    }
                }
            };
            ResponseEngine engine = new ResponseEngine(listener);
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            rollbackLoadMorePage();
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(errorCodeMessage);
        }
    }
}
