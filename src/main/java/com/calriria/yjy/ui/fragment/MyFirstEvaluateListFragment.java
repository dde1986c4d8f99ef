/*
 * Shows a paged list of insurance records with status 1, fetched through ServiceEngine.getCHList
 * with a page size of 10. The list reloads from page 1 on pull-to-refresh, on resume while
 * visible, on becoming visible and on every change to the host activity's search text, and it
 * grows one page at a time on load-more. Every request goes through the single builder mBuilder,
 * so the search filter stays set for later page and refresh requests. mPage, isLoadMore and
 * canLoadMore are shared between the request triggers and Callback. Callback uses them to decide
 * whether to append or replace adapter rows, and to roll the page back when a load-more fails.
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

public class MyFirstEvaluateListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "MyFirstEvaluateListFragment";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Refresh paths reset this to 1 and onLoadmore increments it. A failed load-more decrements it
     * again, so the retry asks for the same page.
     */
    private int mPage = 1;//页码变量
    /**
     * Tells the callback whether a response should be appended to the rows (true) or replace them
     * (false).
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more returns an empty page. After that, onLoadmore only closes the
     * footer until a refresh sets it back to true.
     */
    private boolean canLoadMore = true;

    /**
     * Reused for every request: fields set on it, notably the insure id from the search box,
     * persist into all later requests.
     */
    AppInterfaceProto.GetInsureListReq.Builder mBuilder  = AppInterfaceProto.GetInsureListReq.newBuilder();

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
        super.onVisible();
        // Each time the fragment becomes visible, mEngine and mCallback are replaced by fresh
        // instances. They are registered before initData sends its request, so that request's
        // response reaches the new callback.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only reloads while visible, and always restarts from page 1 with load-more re-enabled.
        if(isVisible){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initAndRefreshDatas(int page) {
        // Status and page size are fixed, so only the page number and any search id vary; for
        // example, after two load-mores the request is page 3.
        mBuilder.setStatus(1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is also what the callback sets after a successful response. Status 1 is used
        // for the offline, not-logged-in and empty-result cases and shows the empty page
        // registered below.
        mLoading.setStatus(0);
        // Starts with no rows; the callback fills it through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new OrderAdapter(R.layout.item_nurse_ch_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        View emptyView = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(emptyView, R.id.empty_text_desc);
        textView.setText("无数据");

        mLoading.setEmptyPage(emptyView);

        //如果网络未连接,设置空页面
        if(!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }

    }

    /**
     * Requests page 1 only when the user is logged in and connected; in every other case it shows
     * status 1 without sending a request.
     */
    private void initData() {
        //判断是否登录
        if(AccountManager.getInstance().isLogined()) {
            //判断是否有网络
            if(NetworkUtils.isConnected()){
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }else{
                mLoading.setStatus(1);
            }
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen with the tapped row's insure number under the extra key
                // "hmInsureId".
                final SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHNurseEvaluateDetailsActivity.class);
                intent.putExtra("hmInsureId",item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });

        // The cast requires the host to be a NurseEvaluateListActivity; any other host throws
        // ClassCastException here.
        NurseEvaluateListActivity activity = (NurseEvaluateListActivity) getActivity();
        activity.getSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change stores the text as the filter and reloads from page 1, so
                // typing a word sends one request per change.
                mBuilder.setInsureId(s.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // When offline, this only closes the refresh indicator so it does not spin with no request
        // pending.
        if(!NetworkUtils.isConnected()){
            mSpringview.onFinishFreshAndLoad();
        }else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // This is set before the check, so when canLoadMore is false no request is sent and only
        // the footer is closed.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // ResponseEngine routes rsp to onError or onComplete; both dismiss the progress dialog
            // and close the refresh and load indicators.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // Undoes the increment from onLoadmore: if the failed request was for page 3,
                    // mPage goes back to 2, so the next load-more asks for 3 again.
                    if (isLoadMore && mPage > 1) {
                        mPage--;
                    }
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }

                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // A null mSpringview means onDestroyView has unbound the views, so nothing is
                    // updated.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetInsureListFirmRsp resp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = resp.getInsureFirmVoList();
                        mLoading.setStatus(0);
                        // On load-more, an empty page turns off both flags before the (empty) list
                        // is handed to the adapter with isLoadMore now false; a non-empty page is
                        // appended.
                        if (isLoadMore) {
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            final List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                            for (SaasModelPROTO.InsureFirmVO cHsListModel : insureFirmVoList) {
                                list.add(cHsListModel);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list,isLoadMore);
                        } else {
                            // On refresh, an empty result shows the status 1 empty page without
                            // touching the adapter; otherwise the rows replace the adapter's
                            // contents.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                final List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                                for (SaasModelPROTO.InsureFirmVO cHsListModel : insureFirmVoList) {
                                    list.add(cHsListModel);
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
            // This handles failures before any response body; page rollback matches onError, and
            // the message shown comes from ResultMessage for errCode.
            getProgressDlg().dismiss();
            if (isLoadMore && mPage > 1) {
                mPage--;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {

            final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            helper.setText(R.id.tv_title_name, item.getKinsName());
            //被服务人
            helper.setText(R.id.tv_served_man, item.getName());
            //联系电话TextView
            TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // The phone becomes tappable and underlined only when non-empty. The else branch
            // clears the listener and the underline flag, because a recycled holder may still
            // carry those settings from an earlier row.
            if(!TextUtils.isEmpty(item.getPhone())){
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(getActivity(),item.getPhone());
                    }
                });
                //设置下划线
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tvPhone.setOnClickListener(null);
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            //地址
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            //时间描述
            TextView tvTimeDesc = helper.getView(R.id.tv_time_desc);
            // Appends a colon, so the label reads like "status text:" in front of the time.
            tvTimeDesc.setText(bean.getStatusTimeStr()+":");
            //时间
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(bean.getStatusTime());
            //申请进度
            TextView tvProgressDesc = helper.getView(R.id.tv_progress_desc);
            tvProgressDesc.setText("申请进度 : "+bean.getStatusStr());

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the callback's mSpringview null checks
        // detect.
        ButterKnife.unbind(this);
    }

}
