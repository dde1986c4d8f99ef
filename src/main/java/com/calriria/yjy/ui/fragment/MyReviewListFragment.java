/*
 * Shows a paged list of records (title, served person, phone, address, status and time) fetched
 * from a service, with pull-to-refresh, load-more and a search filter. Every reload path resets
 * the paging state and calls initAndRefreshDatas, which fills the shared request builder and hands
 * it to the engine. The answer arrives later in Callback, which parses it and either replaces or
 * appends the adapter's data. The triggers write the paging state in mPage, isLoadMore and
 * canLoadMore, and the callbacks read it to decide how to apply the result or roll back a page.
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
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseEvaluateListActivity;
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
 * The views must be bound in onCreateView before any data arrives, because the callbacks write to
 * the adapter and the loading layout.
 */
public class MyReviewListFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "MyReviewListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    /**
     * Pages are counted from 1. Refresh and search reset the count to 1, and load-more raises it
     * by one.
     */
    private int mPage = 1;
    /**
     * Tells the callbacks whether the current request is appending a page or replacing the whole
     * list.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more returns an empty page, so later load-more gestures stop
     * sending requests until a refresh resets it.
     */
    private boolean canLoadMore = true;

    private ServiceEngine mEngine;// 引擎
    private Callback mCallback; // 业务回调
    /**
     * One builder is reused for every request, so the search filter set on it stays in place for
     * refreshes and later pages.
     */
    AppInterfaceProto.GetInsureListReq.Builder mBuilder = AppInterfaceProto.GetInsureListReq.newBuilder();
    private TextWatcher mSearchWatcher;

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

        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

    }

    @Override
    protected void onVisible() {

        // Registers a new Callback on a new engine before loading, and every later request goes
        // through this engine.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the fragment is visible, coming back to it reloads from page 1 so the list shows
        // current data.
        if (isVisible == true) {

            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }

    }

    /**
     * Sets the filter, the page number and a page size of 10 on the builder, then sends it. The
     * result comes back later through Callback, not as a return value.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(5);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The order matters: initEvent uses mAdapter, which initView creates, and both rely on the
        // fields that ButterKnife binds here.
        ButterKnife.bind(this, rootView);

        initView();
        initEvent();

        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mLoading.setStatus(0);
        // The adapter starts with no data, and the first response fills it with setNewData.
        mAdapter = new OrderAdapter(R.layout.item_nurse_ch_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // The same status value 1 that shows this "无数据" page is also set for no network, for a
        // logged-out user and for an empty first page.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView tv = findViewById(inflate, R.id.empty_text_desc);
        tv.setText("无数据");
        mLoading.setEmptyPage(inflate);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {

        //如果用户已登录,加载数据
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {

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
                // Opens the detail screen for the tapped row, passing the record's insure number
                // under the extra key "hmInsureId".
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), CHNurseEvaluateDetailsActivity.class);
                intent.putExtra("hmInsureId", item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });

        // The cast means this fragment only works inside NurseEvaluateListActivity, which supplies
        // the search box.
        NurseEvaluateListActivity activity = (NurseEvaluateListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sets the typed text as the insure id filter and reloads from
                // page 1, so each character sends a new request.
                mBuilder.setInsureId(s.toString());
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
    public void onRefresh() {
        // 下拉刷新
        if (!NetworkUtils.isConnected()) {
            // Without a connection the pull gesture is only closed, and the list stays as it was.
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // 加载更多
        isLoadMore = true;
        if (canLoadMore) {
            // For example, with page 2 shown, this asks for page 3. If that request fails, the
            // callbacks lower mPage back to 2.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((NurseEvaluateListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
    }


    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {

            // Each bind sets every view it uses, since RecyclerView reuses rows that still hold
            // the previous record's values.
            final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            helper.setText(R.id.tv_title_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getName());
            final TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // A phone number makes the field underlined and tappable to dial. An empty one clears
            // the listener, so a reused row cannot dial an old number.
            if (!TextUtils.isEmpty(item.getPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tvPhone.setOnClickListener(null);
                // Masking with the inverse of UNDERLINE_TEXT_FLAG clears only that bit and leaves
                // the other paint flags as they were.
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            TextView tvTimeDeac = helper.getView(R.id.tv_time_desc);
            // The status time label gets a trailing colon so it reads as a caption for the time
            // shown next to it.
            tvTimeDeac.setText(bean.getStatusTimeStr() + ":");
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(bean.getStatusTime());
            TextView tvProgressDesc = helper.getView(R.id.tv_progress_desc);

            tvProgressDesc.setText("申请进度 : " + bean.getStatusStr());

        }

    }

    /**
     * Handles the engine's replies for the list request, and each path closes the progress dialog
     * and the pull gesture.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);

            // ResponseEngine sorts the raw response into onError or onComplete, and the body is
            // handed over as bytes to be parsed.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE resultcode, String error, ByteString binBody) {
                    ULog.d(error);
                    // A failed load-more rolls the page count back, so the next attempt asks for
                    // the same page again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // Replies can arrive after onDestroyView, when unbind has nulled the views, so
                    // the handler stops before touching them.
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

                        // Parsing happens after the gesture is closed, so a malformed body still
                        // finishes the refresh and leaves the current list unchanged.
                        AppInterfaceProto.GetInsureListFirmRsp resp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = resp.getInsureFirmVoList();

                        mLoading.setStatus(0);

                        // 加载更多流程
                        if (isLoadMore) {

                            // An empty page ends paging: canLoadMore stops further requests, and
                            // isLoadMore is passed to the adapter as false.
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }

                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO product : insureFirmVoList) {
                                list.add(product);
                            }

                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);

                            // 下拉 / 正常初始化
                        } else {
                            // On a refresh or first load, an empty result shows the empty page and
                            // keeps whatever rows the adapter already had.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO product : insureFirmVoList) {
                                    list.add(product);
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
        public void onUniversalRequestFail(int result) {
            super.onUniversalRequestFail(result);
            // A failed request is handled like onError: roll back the page, close the dialog and
            // the gesture, then show a toast.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();


            // The result code is turned into a readable message using the current context.
            String message = ResultMessage.getErrorCodeMessage(getContext(), result);
            CustomToast.makeAndShow(message);

        }
    }
}
