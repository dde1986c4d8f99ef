/*
 * Lists insurance account records in a paged pull-to-refresh list, loaded through UserEngine as
 * soon as the view is created. Each request goes through the static builder
 * CHInsureDetailActivity.mBuilder; only the page and tab type are set here, so any other fields
 * the activity has set go out too. Callback unpacks each reply and, driven by isLoadMore, mPage
 * and canLoadMore, either replaces the rows or appends a page. onCreate casts the host activity to
 * CHInsureDetailActivity, so attaching this fragment to any other activity fails there.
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

public class CHOutComeFragment extends BaseFragment implements SpringView.OnFreshListener {
    private Callback mCallback;
    private CHAdapter mAdapter;
    private CHInsureDetailActivity mActivity;


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private UserEngine mEngine;
    /**
     * True while the pending request is a load-more; selects append or replace in the reply
     * handler.
     */
    private boolean isLoadMore;
    /**
     * Last requested page; set to 1 by initData and onRefresh, raised by load-more, and lowered by
     * a failed load-more, never below 1.
     */
    private int mPage;
    /**
     * Defaults to false. initData and onRefresh set it to true. Load-more while it is false
     * just ends the footer.
     */
    private boolean canLoadMore;
    /**
     * Last decoded reply, overwritten by each successful parse.
     */
    private AppInterfaceProto.GetInsureAccountDetailRsp mDetailRsp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return getClass().getSimpleName();
    }

    /**
     * The callback is registered here, before onCreateView sends the first request.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mActivity= (CHInsureDetailActivity) getActivity();
    }

    /**
     * Binds views on the view returned by the base class, then sets up the list and requests page
     * 1 right away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        initView();
        initData();
        return rootView;
    }

    /**
     * Prepares the list, the pull listeners and the empty page with its description text; status 0
     * is set both before and after the empty page is installed.
     */
    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mLoading.setStatus(0);

        mAdapter = new CHAdapter(R.layout.item_ch_detail, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));


        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        final TextView tv_content = ((TextView) findViewById(inflate, R.id.empty_text_desc));
        tv_content.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);

    }

    /**
     * Resets paging and requests page 1 without the network check that onRefresh makes.
     */
    private void initData() {
        isLoadMore = false;
        mPage = 1;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * build() takes a snapshot of the shared builder at send time, including every field the
     * activity left set.
     */
    private void initAndRefreshDatas(int page) {

        CHInsureDetailActivity.mBuilder.setPageNo(page);
        CHInsureDetailActivity.mBuilder.setTabType(1);
        mEngine.getInsureAccountDetail(CHInsureDetailActivity.mBuilder.build());
    }

    /**
     * Offline refresh shows status 1 and ends the pull, and the adapter keeps its current rows.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
            mSpringview.onFinishFreshAndLoad();
            return;
        }
        isLoadMore = false;
        mPage = 1;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Override
    public void onLoadmore() {
        isLoadMore = true;
        if (canLoadMore) {
            // For example, after page 1 the next load-more requests page 2. The page is
            // stepped back if that request fails.
            mPage += 1;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    /**
     * Handles insure-account-detail replies and failures from UserEngine; ResponseEngine routes
     * each reply to onError or onComplete.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetInsureAccountDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureAccountDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // A server error shows a toast, steps a failed load-more's page back and ends
                    // the pull. The loading status and current rows are left unchanged.
                    CustomToast.makeAndShow(error);
                    if (isLoadMore && mPage > 1) {
                        mPage -= 1;
                    }
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Status 0 and the end of the pull come before parsing, so a parse failure
                    // leaves the list unchanged with no message shown.
                    getProgressDlg().dismiss();
                    mLoading.setStatus(0);
                    mSpringview.onFinishFreshAndLoad();
                    try {

                        mDetailRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);

                        List<SaasModelPROTO.InsureAccountRecordVO> recordListList = mDetailRsp.getRecordListList();

                        ULog.d(recordListList.toString());

                        if (isLoadMore) {
                            // An empty load-more page disables paging, and isLoadMore reaches the
                            // adapter as false for that call.
                            if (mDetailRsp.getRecordListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureAccountRecordVO recordVO : recordListList) {
                                list.add(recordVO);
                            }

                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page or refresh shows status 1; a non-empty one
                            // replaces all rows with a mutable copy.
                            if (mDetailRsp.getRecordListCount() == 0) {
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
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore && mPage > 1) {
                mPage -= 1;
            }
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }


    /**
     * Each record row shows the change description, the change amount, the balance and order id
     * behind fixed labels, and the creation time.
     */
    private class CHAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountRecordVO> {


        public CHAdapter(int layoutResId, List<SaasModelPROTO.InsureAccountRecordVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountRecordVO item) {

            helper.setText(R.id.item_ch_detail_change_desc, item.getChangeDesc());
            helper.setText(R.id.item_ch_detail_change_account, item.getChangeAccountStr());
            helper.setText(R.id.item_ch_detail_account, "余额:  " + item.getAccountStr());
            helper.setText(R.id.item_ch_detail_orderid, "申请编号:  " + item.getOrderId());
            helper.setText(R.id.item_ch_detail_time, item.getCreateTime());
        }
    }
}
