/*
 * Shows a paged list of insurance records fetched with a fixed status filter, with
 * pull-to-refresh, load-more and a search box owned by the host activity. Every fetch goes through
 * initAndRefreshDatas, which fills the shared mBuilder and sends it on mEngine. Replies arrive in
 * Callback, which reads the shared mPage, isLoadMore and canLoadMore to replace the list, append
 * to it or show the empty page. Refresh, resume, search and first visibility reset paging to page
 * 1, while load-more advances the page and rolls it back on failure.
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
 * 描述: 申请中
 */
public class InApplicationListFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private static final String TAG = "InApplicationListFragment";
    private Callback mCallback;
    private ServiceEngine mEngine;
    /**
     * One-based page last requested. Refresh paths reset it to 1 and load-more increments it. A
     * failed load-more decrements it so the same page is asked for again: it goes from 1 to 2 on
     * scroll, and back to 1 on error.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more, which tells the callback to append rather
     * than replace, and to roll mPage back on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more returns an empty page, after which onLoadmore sends no requests
     * until a refresh path sets it true again.
     */
    private boolean canLoadMore = true;
    private TextWatcher mSearchWatcher;
    /**
     * Single request builder reused for every fetch, so the search text set by the watcher stays
     * in it for later refreshes and page loads.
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
        // Engine and callback exist before any view or data work; onVisible replaces both with
        // fresh instances before each load.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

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
        // Reloads page 1 on resume only when the base class reports the fragment as visible.
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initAndRefreshDatas(int page) {
        // Overwrites only status, page number and size, so any insureId set by the search watcher
        // is kept; each request asks for ten items.
        mBuilder.setStatus(6);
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
        // Status 0 is the same value the callback sets on any parsed reply; status 1 is set when
        // offline, when logged out, or when a first page comes back empty.
        mLoading.setStatus(0);
        // Created with null data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore in the callback.
        mAdapter = new OrderAdapter(R.layout.item_health_manager_ch_application_managerment_list, null);

        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView mTvNoData = findViewById(inflate, R.id.empty_text_desc);
        mTvNoData.setText("无数据");
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // Both login and network are needed; otherwise no request is sent and the loading layout
        // goes straight to status 1.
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
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHApplicationDetailsHealthManagerActivity.class);
                intent.putExtra("hmInsureId", item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });
        // The cast requires the host to be CHApplicationManagementActivity, because the search
        // field comes from it; any other host throws ClassCastException here.
        CHApplicationManagementActivity activity = (CHApplicationManagementActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change immediately sends a new page-1 request carrying the whole
                // current text as insureId.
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
        // The watcher is attached once per view creation and removed in onDestroyView, so
        // listeners on the shared field do not pile up.
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void onRefresh() {
        // Offline, only the spinner is stopped and the current list is kept.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);


        }
    }

    @Override
    public void onLoadmore() {
        // The flag is set even when no request follows, so it stays true until a refresh path or
        // an empty page clears it.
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
     * Binds one record per row: names, phone, ID card, address, insurance number and a progress
     * label built from the record's status text.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {
            final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            helper.setText(R.id.tv_title_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getName());
            final TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // Rows are recycled, so both branches fully reset the phone view: a dial listener and
            // underline when a number exists, and neither otherwise.
            if (!TextUtils.isEmpty(item.getPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            } else {
                tvPhone.setOnClickListener(null);
                tvPhone.setPaintFlags(tvPhone.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, item.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            helper.setText(R.id.tv_insureno, item.getInsureNO());
            TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            tvApplicationProgress.setText("申请进度 : " + bean.getStatusStr());
        }
    }


    /**
     * Handles engine results against this fragment's shared paging state. Both paths dismiss the
     * progress dialog and stop the SpringView animation, and quit early if the view is already
     * destroyed.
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
                        // A failed load-more gives back the page it claimed, so the next scroll
                        // retries that page.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // The view may already be destroyed and unbound when the reply arrives; if so,
                    // the remaining view updates are skipped.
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
                        AppInterfaceProto.GetInsureListFirmRsp resp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = resp.getInsureFirmVoList();
                        mLoading.setStatus(0);
                        // Worked case: page 3 returns no rows, so canLoadMore and isLoadMore
                        // become false, and the adapter gets an empty list with false. Page 3
                        // stays in mPage until a refresh resets it.
                        if (isLoadMore) {
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO vo : insureFirmVoList) {
                                list.add(vo);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page switches to status 1 without calling setNewData,
                            // so the adapter keeps its previous rows.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO vo : insureFirmVoList) {
                                    list.add(vo);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only printed, leaving the list as it was,
                        // while the loading status has already been set to 0 only if parsing
                        // succeeded.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
