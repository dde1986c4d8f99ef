/*
 * Shows a paged list of insurance records fetched with a fixed status filter and an optional id
 * typed into the host activity's search box, with pull-to-refresh and load-more. Every fetch goes
 * through initAndRefreshDatas, which fills the shared mBuilder and hands it to mEngine; replies
 * arrive later in Callback, which either replaces the adapter's data or appends a page depending
 * on isLoadMore. The paging fields mPage, isLoadMore and canLoadMore are shared between the
 * triggers and the callback, so each trigger resets or advances them before sending. The host
 * activity must be a NurseEvaluateListActivity, since the search watcher is attached to and
 * removed from its edit field.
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

public class MyRejectListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "MyRejectListFragment";

    /**
     * Replaced by a fresh engine and callback pair on each onVisible; onDestroy unregisters
     * whichever pair is current at that point.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;

    /**
     * Page number of the last requested page, starting at 1; onLoadmore increments it before
     * sending and a failed load-more decrements it, so it returns to the last page that loaded.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more; the callback uses it to append instead of
     * replace and to decide whether to roll back mPage.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more returns an empty page, after which onLoadmore only stops the footer
     * animation; every refresh path sets it back to true.
     */
    private boolean canLoadMore = true;
    private OrderAdapter mAdapter;
    private TextWatcher mSearchWatcher;
    /**
     * A single builder reused for every request, so the id set by the search watcher stays in
     * place for later refreshes and page loads until the text changes again.
     */
    AppInterfaceProto.GetInsureListReq.Builder  mBuilder= AppInterfaceProto.GetInsureListReq.newBuilder();

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;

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
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches from page 1 only when isVisible is set; unlike initData, it does not check
        // login or network first.
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }

    }

    private void initAndRefreshDatas(int page) {
        // Status and page size are rewritten on every call, so the page argument is the only
        // per-call input; for example, after two load-mores this asks for page 3 with size 10.
        mBuilder.setStatus(51);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }


    /*
    * 初始化View
    * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // initView must run before initEvent, because initEvent attaches the click listener to the
        // adapter that initView creates.
        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is the same value the callback sets once a reply has been parsed.
        mLoading.setStatus(0);
        // The adapter starts with no data and is filled only from the callback.
        mAdapter = new OrderAdapter(R.layout.item_nurse_ch_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // The empty page comes from its own layout with its description text replaced, and is
        // handed to the loading layout.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate,R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);

        // When offline at creation, the loading layout switches to status 1, the same state used
        // for an empty first page; no request is made here.
        if (!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }

    }

    @Override
    public void refreshData() {
        initData();
    }
    /**
     * Requests page 1 only when the user is logged in and the network is connected; otherwise it
     * switches to status 1 and sends nothing.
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
    /*
   * 设置视图监听事件
   * */
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, so the id passed on is the
                // clicked row's insure number.
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHNurseEvaluateDetailsActivity.class);
                intent.putExtra("hmInsureId",item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });

        // Assumes the host is a NurseEvaluateListActivity; any other host makes this cast throw
        // ClassCastException.
        NurseEvaluateListActivity activity = (NurseEvaluateListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change of text restarts from page 1 with the whole current text as the id
                // filter, so clearing the box sends an empty id.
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
        // The same watcher instance is removed in onDestroyView, so a recreated view does not
        // stack a second listener.
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }


    @Override
    public void onRefresh() {
        // When offline, it only stops the header animation and keeps the current list unchanged.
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
        // Set before the check so the reply is appended; when canLoadMore is false, no request is
        // sent and only the footer animation is stopped.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives replies from mEngine. The success-with-error path and the request-failure path both
     * dismiss the progress dialog and stop the SpringView animation, and both return early once
     * the views have been nulled by unbind.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // ResponseEngine routes the raw reply to either onError or onComplete, the latter
            // receiving the body bytes to parse.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    if (isLoadMore) {
                        // Undoes the increment made by onLoadmore, so the next load-more asks for
                        // the same page again.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // ButterKnife.unbind in onDestroyView nulls the bound views, so a reply that
                    // arrives after that stops here.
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
                        // If parsing fails, only the stack trace is printed; the list and the
                        // loading status stay as they were.
                        AppInterfaceProto.GetInsureListFirmRsp rsp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = rsp.getInsureFirmVoList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty page ends paging: canLoadMore false blocks further
                            // requests, and the empty list goes to the adapter with isLoadMore now
                            // false.
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Copies into a new ArrayList because the list returned by a parsed
                            // protobuf message is read-only.
                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList) {
                                list.add(bean);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page only switches the loading layout to status 1;
                            // the adapter is not given the empty list.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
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
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // Applies the same page rollback and view check as onError, then shows a toast with
            // the message looked up for errCode.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String message = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(message);
        }

    }

    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.InsureFirmVO bean) {
                // Views are recycled, so each branch below must set or clear both the click
                // listener and the underline; otherwise a reused row keeps the previous row's
                // dialer.
                final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();

                helper.setText(R.id.tv_title_name, item.getKinsName());
                helper.setText(R.id.tv_served_man, item.getName());
                TextView tvPhone = helper.getView(R.id.tv_phone);
                helper.setText(R.id.tv_phone, item.getPhone());
                // A non-empty phone becomes tappable and opens the dialer with that number.
                if (!TextUtils.isEmpty(item.getPhone())) {
                    tvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhoneUtils.dial(getActivity(),item.getPhone());
                        }
                    });
                    tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                } else {
                    tvPhone.setOnClickListener(null);
                    // Masks out only the underline bit and keeps the other paint flags.
                    tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                helper.setText(R.id.tv_address, bean.getAddrInfo());
                TextView tvTimeDeac = helper.getView(R.id.tv_time_desc);
                // The label text comes from the record with a colon appended, so a label "X" is
                // shown as "X:".
                tvTimeDeac.setText(bean.getStatusTimeStr() + ":");
                TextView tvTime = helper.getView(R.id.tv_time);
                tvTime.setText(bean.getStatusTime());
                TextView tvProgressDesc = helper.getView(R.id.tv_progress_desc);
                tvProgressDesc.setText("申请进度 : " + bean.getStatusStr());
        }
    }

    /**
     * Detaches the search watcher first, so typing after the view is gone sends no requests;
     * unbind then nulls the views that the callbacks check.
     */
    @Override
    public void onDestroyView() {
        ((NurseEvaluateListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made when the current engine and callback were created.
        mEngine.unregister(mCallback);
    }
}
