/*
 * Shows a paged list of records fetched with a fixed status filter and narrowed by the text in the
 * host activity's search box, with pull-to-refresh and load-more. Every request goes through
 * initAndRefreshDatas, which reuses one request builder, so a search text set by the watcher stays
 * in effect for later page requests. Paging state is shared through mPage, isLoadMore and
 * canLoadMore. Resume, unhide, refresh and each search edit reset that state to page 1 before
 * requesting, and load-more advances the page. Callback receives each reply, then either appends
 * to or replaces the adapter's rows depending on isLoadMore, and steps mPage back when a load-more
 * fails.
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossEvaluateActivity;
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

/**
 * 评价中的CH列表
 */
public class InReviewListFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "InReviewListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private OrderAdapter mAdapter;

    private ServiceEngine mEngine;
    private Callback mCallback;
    private TextWatcher mSearchWatcher;

    /**
     * Page number of the latest request. It starts at 1 and is set back to 1 by every full reload.
     */
    private int mPage = 1;
    /**
     * Tells the callback whether the reply being handled belongs to a load-more request, which
     * appends rows, or to a first page, which replaces them. It also decides whether a failure
     * rolls mPage back.
     */
    private boolean isLoadMore = false;
    /**
     * Turned off once a load-more returns an empty page. After that, onLoadmore only closes the
     * footer until a reload turns it back on.
     */
    private boolean canLoadMore = true;
    /**
     * One builder is shared by every request, so a field set on it, such as the search text,
     * carries into every later request until it is overwritten.
     */
    AppInterfaceProto.GetInsureListReq.Builder mBuilder = AppInterfaceProto.GetInsureListReq.newBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine and callback exist before the view is created, so the requests issued from
        // onCreateView and onResume can run through them.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload from page 1; hiding the fragment leaves the list
        // as it is.
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including coming back from the details screen opened
        // by a row click.
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    private void initAndRefreshDatas(int page) {
        // Status is always 5 and page size 10, while the insure id keeps whatever the search
        // watcher last stored. The reply arrives later in Callback.
        mBuilder.setStatus(5);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initView, because initView uses the bound views straight
        // away.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts with no data. Rows are supplied later by the callback through
        // setNewData or notifyDataChangedAfterLoadMore.
        mAdapter = new OrderAdapter(R.layout.item_nurse_boss_ch_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // The inflated view is given to the loading layout as its empty page.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView emptyDesc = findViewById(inflate, R.id.empty_text_desc);
        emptyDesc.setText("无数据");
        mLoading.setEmptyPage(inflate);
        // Without a connection the layout is set to status 1, the same status the callback sets
        // when page 1 comes back empty.
        if(!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    private void initData() {
        // A request is sent only when the user is logged in and online. Otherwise the loading
        // layout goes to status 1 and nothing is requested.
        if(AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked record's insure number is passed to the details screen under the
                // extra "hmInsureId".
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), NurseBossApplicationDetailsActivity.class);
                intent.putExtra("hmInsureId", item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });

        // The cast requires the host to be a NurseBossEvaluateActivity. The watcher is attached to
        // that activity's search box here and removed in onDestroyView.
        NurseBossEvaluateActivity activity = (NurseBossEvaluateActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change stores the whole current text as the filter and restarts at page 1.
                // For example, typing three characters sends three requests, and the last one
                // filters by all three.
                mBuilder.setInsureId(charSequence.toString());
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
    public void onRefresh() {
        // When offline, the header is closed at once and no request is sent.
        if(!NetworkUtils.isConnected()) {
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
        // Example: with pages 1 and 2 loaded, mPage is 2, so pulling up requests page 3. If that
        // request fails, the callback sets mPage back to 2, and the next pull-up asks for page 3
        // again.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((NurseBossEvaluateActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        // Unbinding nulls the view fields. The mSpringview null checks in Callback depend on this
        // when a reply arrives after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the engine's replies for this fragment. Both the success path and the failure path
     * dismiss the progress dialog and close the refresh header and footer, and both return early
     * once the views have been unbound.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // The listener handles the two outcomes of response(rsp): an error code, or a body to
            // parse.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On a server error the dialog and the spinner are cleared and a failed
                    // load-more steps the page back; the rows and the loading status stay as they
                    // were.
                    ULog.d(error);
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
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
                        // If the body cannot be parsed as a list reply, the stack trace is printed
                        // and the rows and loading status stay as they were.
                        AppInterfaceProto.GetInsureListFirmRsp resp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = resp.getInsureFirmVoList();
                        mLoading.setStatus(0);
                        // Load-more case: an empty page switches off canLoadMore and isLoadMore
                        // before the append, so the adapter receives false. For example, if page 3
                        // returns 0 rows, an empty list is passed with false.
                        if (isLoadMore) {
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO item : insureFirmVoList) {
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // First-page case: an empty result only sets status 1 and leaves the
                            // adapter's current rows. Otherwise the new rows replace the adapter's
                            // data.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {

                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO item : insureFirmVoList) {
                                    list.add(item);
                                }
                                mAdapter.setNewData(list);
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // This uses the same rollback as onError, so the next pull-up retries the page that
            // failed.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            // The error code is turned into message text and shown as a toast. This happens only
            // while the view is still bound.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Fills one item_nurse_boss_ch_evaluate_list row from each record.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {
            // Title, served name and phone come from the nested insure number model. Status,
            // address and the time fields come from the record itself.
            final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();

            helper.setText(R.id.tv_title_name, item.getKinsName());
            TextView tvStatus = helper.getView(R.id.tv_status);
            // The badge shows only when the record status is 1 or 5. Assign status 0 or 1 picks
            // the text and a red or green background, and any other value keeps whatever text and
            // background the recycled row already had.
            if (1 == bean.getStatus() || 5 == bean.getStatus()) {
                tvStatus.setVisibility(View.VISIBLE);
                int status = bean.getAssignStatus();
                switch (status) {
                    case 0:
                        tvStatus.setText("未指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                        break;
                    case 1:
                        tvStatus.setText("已指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                        break;
                }

            } else {
                tvStatus.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_served_man, item.getName());

            TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // A non-empty phone becomes an underlined link that dials the number when tapped. An
            // empty phone removes the listener and the underline, because a recycled row may still
            // carry them from an earlier record.
            if (!TextUtils.isEmpty(item.getPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
            } else {
                tvPhone.setOnClickListener(null);
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            helper.setText(R.id.tv_address, bean.getAddrInfo());

            TextView tvTimeDeac = helper.getView(R.id.tv_time_desc);
            // The label is the server's status time label followed by a colon, so a label "X" is
            // shown as "X:".
            tvTimeDeac.setText(bean.getStatusTimeStr() + ":");

            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(bean.getStatusTime());

            TextView tvProgressDesc = helper.getView(R.id.tv_progress_desc);
            tvProgressDesc.setText("申请进度 : " + bean.getStatusStr());
        }
    }
}
