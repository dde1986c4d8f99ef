/*
 * Shows a paged list of insurance account records for tab type 2, requesting each page through
 * UserEngine and rendering the replies in a RecyclerView inside a SpringView pull-to-refresh
 * container. A first load or refresh asks for page 1 and replaces the list, while load-more asks
 * for the next page and appends to it. The Callback and the refresh listeners share mPage,
 * isLoadMore and canLoadMore, so replies are read according to the last request made. onCreate
 * must run before onCreateView, because initData sends a request through the engine and callback
 * created there.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.CHInsureDetailActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class CHInComeFragment extends BaseFragment implements SpringView.OnFreshListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Requests go out through mEngine and their replies come back on mCallback, which is
     * registered once in onCreate.
     */
    private UserEngine mEngine;
    private Callback mCallback;
    private CHAdapter mAdapter;
    private AppInterfaceProto.GetInsureAccountDetailRsp mDetailRsp;
    /**
     * One-based number of the last page requested; it is moved back by one when a load-more
     * request fails.
     */
    private int mPage;
    /**
     * Cleared when a load-more reply holds no records and set again by initData or onRefresh.
     */
    private boolean canLoadMore;
    /**
     * Tells the callback whether a reply appends to the list or replaces it.
     */
    private boolean isLoadMore;
    private CHInsureDetailActivity mActivity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    @Nullable
    public String tag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEngine = new UserEngine();

        mCallback = new Callback();
        mEngine.register(mCallback);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (CHInsureDetailActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is the value set after a successful reply, and 1 is the value set for an empty
        // first page or a failure.
        mLoading.setStatus(0);
        // The adapter starts with no data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new CHAdapter(R.layout.item_ch_detail, null);
        mRecyclerView.setAdapter( mAdapter);

        mSpringview.setListener( this);
        mSpringview.setHeader( new DefaultHeader(getContext()));
        mSpringview.setFooter( new DefaultFooter(getContext()));

        // The inflated view with its no-data text becomes the empty page of the loading layout.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView emptyView = findViewById(inflate, R.id.empty_text_desc);
        emptyView.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
    }

    private void initData() {
        isLoadMore = false;
        mPage = 1;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * 初始化或刷新数据
     */
    private void initAndRefreshDatas(int pageNo) {
        // These calls write into a static builder shared with the activity, so only the page and
        // tab type change; every other field keeps the value the builder already holds.
        CHInsureDetailActivity.mBuilder.setPageNo(pageNo);
        CHInsureDetailActivity.mBuilder.setTabType(2);
        mEngine.getInsureAccountDetail(CHInsureDetailActivity.mBuilder.build());
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // When offline, no request is sent; the status is set to 1 and the refresh animation
            // is stopped.
            mLoading.setStatus(1);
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
        isLoadMore = true;
        // initData and onRefresh set canLoadMore true and an empty page clears it; while it is
        // false this only stops the footer animation.
        if (canLoadMore) {
            // For example, after page 1 has loaded this requests page 2, and a failed reply brings
            // mPage back to 1.
            ++mPage;
            initAndRefreshDatas(mPage);

        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetInsureAccountDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureAccountDetailSuccess(rsp);

            // ResponseEngine reads the raw response item and calls onError or onComplete.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE errCode, String errDesc, ByteString binBody) {
                    CustomToast.makeAndShow(errDesc);
                    getProgressDlg().dismiss();
                    if (isLoadMore) {
                        // Moving the page back lets the next load-more request retry the page that
                        // failed.
                        --mPage;
                    }
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mLoading.setStatus(0);
                    mSpringview.onFinishFreshAndLoad();

                    try {
                        // A parse failure lands in the catch below, after the dialog, status and
                        // animation have already been reset.
                        mDetailRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);

                        List<SaasModelPROTO.InsureAccountRecordVO> recordListList = mDetailRsp.getRecordListList();
                        ULog.d(recordListList.toString());

                        if (isLoadMore) {
                            // An empty page stops further load-more requests and clears
                            // isLoadMore, so the adapter is called with false.
                            if (recordListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The records are copied into an ArrayList because a protobuf
                            // repeated-field list cannot be modified.
                            List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureAccountRecordVO recordVO : recordListList) {
                                list.add(recordVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);

                        } else {
                            if (recordListList.size() == 0) {
                                // A first or refreshed page with no records shows status 1 and
                                // leaves the adapter's earlier rows in place.
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureAccountRecordVO recordVO : recordListList) {
                                    list.add(recordVO);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response( rsp);
        }

        @Override
        public void onUniversalRequestFail(int error_code) {
            super.onUniversalRequestFail(error_code);
            getProgressDlg().dismiss();
            // A failed load-more only moves the page back, while a failed first load or refresh
            // also shows status 1.
            if (isLoadMore) {
                --mPage;
            } else {
                mLoading.setStatus(1);
            }
            mSpringview.onFinishFreshAndLoad();
            // The numeric error code is turned into a readable message for the toast.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), error_code);
            CustomToast.makeAndShow(msg);
        }
    }

    private class CHAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountRecordVO> {

        public CHAdapter(int layoutResId, List<SaasModelPROTO.InsureAccountRecordVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountRecordVO item) {
            // Fills one row; the balance and application-number fields get text labels in front of
            // their values.
            helper.setText(R.id.item_ch_detail_change_desc, item.getChangeDesc());
            helper.setText(R.id.item_ch_detail_change_account, item.getChangeAccountStr());
            helper.setText(R.id.item_ch_detail_account, "余额:  " + item.getAccountStr());
            helper.setText(R.id.item_ch_detail_orderid, "申请编号:  " + item.getOrderId());
            helper.setText(R.id.item_ch_detail_time, item.getCreateTime());
        }
    }
}
