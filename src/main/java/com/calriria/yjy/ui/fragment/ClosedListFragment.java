/*
 * Shows a paged list of insurance records that it fetches from a ServiceEngine, with
 * pull-to-refresh, load-more and filtering by the host activity's search box. Lifecycle callbacks,
 * refresh and each search keystroke reset the paging flags and call initAndRefreshDatas. That
 * method fills the shared request builder and sends the request. The inner Callback receives the
 * reply, parses it and either replaces the adapter's rows or appends a page, depending on
 * isLoadMore. mPage, isLoadMore, canLoadMore and mBuilder are shared between the request side and
 * the callbacks. Tapping a row opens the detail screen with that row's insure number.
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
import com.calriria.yjy.ui.activity_saas.CHApplicationDetailsHealthManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHApplicationManagementActivity;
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
 * The SpringView calls onRefresh for a pull from the top and onLoadmore for a pull from the
 * bottom.
 */
public class ClosedListFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "QualificationPassedListFragment";

    /**
     * The three bound views are assigned by ButterKnife.bind in onCreateView and set to null in
     * onDestroyView. Callback checks mSpringview for null so it skips UI work once the view is
     * gone.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout       mLoading;

    private OrderAdapter   mAdapter;
    private ServiceEngine  mEngine;
    private Callback       mCallback;
    private TextWatcher    mSearchWatcher;
    /**
     * A single builder is reused for every request. The insure id set by the search watcher
     * therefore stays in effect for later refreshes and pages, while status, page number and page
     * size are overwritten on each call.
     */
    AppInterfaceProto.GetInsureListReq.Builder mBuilder = AppInterfaceProto.GetInsureListReq.newBuilder();
    /**
     * The 1-based page last requested. It is rolled back by one when a load-more request fails.
     */
    private int mPage = 1;
    /**
     * Tells Callback whether the reply should be appended (true) or should replace the list
     * (false).
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more page comes back empty, and set again by every reload from page 1.
     */
    private boolean canLoadMore = true;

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

    /**
     * Re-creates the engine and callback, then loads page 1 through initData if the user is logged
     * in and online.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on resume only while the fragment is visible.
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * 获取数据初始化和刷新数据公用接口
     *
     * @param page 加载第几页
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(53);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        // The request is asynchronous. Its result arrives in Callback.onGetCHListSuccess or
        // Callback.onUniversalRequestFail.
        mEngine.getCHList(mBuilder);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Views must be bound before initView uses them. initView must also run before initEvent,
        // because initEvent attaches a listener to the mAdapter that initView creates.
        ButterKnife.bind(this,rootView);
        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts without data. Rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new OrderAdapter(R.layout.item_health_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc))
                .setText("无数据");
        mLoading.setEmptyPage(inflate);
        // When offline at creation, no request is made here and the loading layout is set to
        // status 1.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // Sends a request only when the user is logged in and the device is online. Both other
        // cases just set status 1.
        if (AccountManager.getInstance().isLogined()) {
            if (!NetworkUtils.isConnected()) {
                mLoading.setStatus(1);
            } else {
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHApplicationDetailsHealthManagerActivity.class);
                intent.putExtra("hmInsureId",item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });
        // The cast requires the host to be a CHApplicationManagementActivity; any other host
        // throws ClassCastException here.
        CHApplicationManagementActivity activity = (CHApplicationManagementActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change replaces the insure id filter and restarts from page 1, so
                // each keystroke sends a new request.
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
        // When offline, this only stops the refresh animation and sends nothing.
        if (!NetworkUtils.isConnected()) {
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
        // Example: once page 2 has loaded, mPage is 2 and the next pull requests page 3. If page 3
        // comes back empty, canLoadMore becomes false, and later pulls only stop the footer
        // animation without sending a request.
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
        ((CHApplicationManagementActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
    }

    /**
     * Receives service results. onGetCHListSuccess passes the raw response to a ResponseEngine,
     * while onUniversalRequestFail handles request failures by error code.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    if (isLoadMore) {
                        // Undoes the increment from onLoadmore so the next pull retries the same
                        // page. For example, if page 3 fails, mPage drops back to 2 and the next
                        // pull asks for 3 again.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // A null view means the fragment's views were unbound before the reply came,
                    // so the rest is skipped.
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
                        // If parsing fails, only the stack trace is printed and the list keeps its
                        // current rows.
                        AppInterfaceProto.GetInsureListFirmRsp resp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = resp.getInsureFirmVoList();
                        mLoading.setStatus(0);
                        ///处理返回的数据
                        if (isLoadMore) {
                            // An empty page clears both flags, so the adapter receives an empty
                            // list together with false. A non-empty page is passed with true.
                            if (insureFirmVoList.size() == 0) {
                                ///已经不能加载更多了
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The records are copied into a new ArrayList, so the adapter gets its
                            // own list rather than the parsed message's list.
                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                            for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList){
                                list.add(bean);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // A fresh load with no records sets status 1, which the comment marks
                            // as no data. Otherwise the adapter's rows are replaced.
                            if (insureFirmVoList.size() == 0) {
                                ///无数据
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                                for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList) {
                                    list.add(bean);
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
            // Same rollback and view check as the parse-error path. A toast then shows the message
            // that ResultMessage maps from the error code.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String message = ResultMessage.getErrorCodeMessage(getContext(),errCode);
            CustomToast.makeAndShow(message);
        }
    }

    /**
     * Fills one list row from an InsureFirmVO. Most fields come from its nested InsureNOModel; the
     * address and status text come from the record itself.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {
        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {
            SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            helper.setText(R.id.tv_title_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getName());
            TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // Rows are recycled, so both branches set the click listener and underline flag.
            // Otherwise a row without a phone number could keep the previous row's dial action and
            // underline.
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
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, item.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            helper.setText(R.id.tv_insureno, item.getInsureNO());
            TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            // The status text is shown after a fixed progress label.
            tvApplicationProgress.setText("申请进度 : " + bean.getStatusStr());
        }
    }


}
