/*
 * Shows a paged list of insurance account records with pull-to-refresh and pull-up paging. Each
 * request writes the page number and tab type 0 into the builder shared as
 * CHInsureDetailActivity.mBuilder and sends it through a UserEngine. The nested Callback receives
 * the reply, parses it, and either replaces the adapter's rows (first page) or appends to them
 * (later pages). mPage, isLoadMore and canLoadMore are shared by the pull handlers and the
 * callback: a pull sets them before the request, and the callback reads them to decide how to
 * apply the result or roll it back.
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

public class CHAllFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Created in initView with no data and filled only from the callback.
     */
    private CHAdapter mAdapter;

    // data
    private UserEngine mEngine;
    private Callback mCallback;
    private CHInsureDetailActivity mActivity;
    /**
     * Holds the last parsed reply and is overwritten on every successful response.
     */
    private AppInterfaceProto.GetInsureAccountDetailRsp mDetailRsp;
    /**
     * Page of the latest request, starting at 1; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPage;
    /**
     * True while the pending or last result belongs to a pull-up; the callback uses it to choose
     * between appending and replacing, and to decide whether to roll back mPage.
     */
    private boolean isLoadMore;
    /**
     * initData and onRefresh set this true, and an empty load-more page sets it false. While it
     * is false, pull-up sends no request.
     */
    private boolean canLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered here, before onCreateView sends the first request, so the
        // first reply already has a receiver.
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mActivity = (CHInsureDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        // initData needs the bound views and the adapter made by initView, so these two calls must
        // keep this order.
        initData();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new CHAdapter(R.layout.item_ch_detail, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // Empty-state view handed to mLoading, showing the text set below.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate, R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
    }

    /**
     * Starts again from page 1 with paging enabled; this is the same reset as onRefresh, but
     * without the network check.
     */
    private void initData() {
        isLoadMore = false;
        mPage = 1;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    private void initAndRefreshDatas(int page) {
        // Writes into a static builder shared with CHInsureDetailActivity, so every other field
        // already set there is sent as well; tab type 0 is fixed for this fragment.
        CHInsureDetailActivity.mBuilder.setPageNo(page);
        CHInsureDetailActivity.mBuilder.setTabType(0);
        mEngine.getInsureAccountDetail(CHInsureDetailActivity.mBuilder.build());
    }

    @Override
    public void onRefresh() {

        if (!NetworkUtils.isConnected()) {
            // Offline: no request is sent, so the spinner must be closed here or it would stay
            // open.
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
        // isLoadMore is set before the canLoadMore check. Example: if page 3 came back empty,
        // canLoadMore is false and mPage stays 3, so no request is sent until a refresh resets
        // paging.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class Callback extends UserCallback.Stub{

        @Override
        public void onGetInsureAccountDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureAccountDetailSuccess(rsp);
            // ResponseEngine routes the reply to onError or onComplete; both dismiss the progress
            // dialog and finish the spinner.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    if (isLoadMore) {
                        // Undoes the increment from onLoadmore, so a failed page 3 leaves mPage at
                        // 2 and the next pull-up asks for page 3 again.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Status and spinner are reset before parsing, so they are restored even if
                    // the body fails to parse.
                    mLoading.setStatus(0);
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        mDetailRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureAccountRecordVO> list = mDetailRsp.getRecordListList();
                        ULog.d(list.toString());
                        if (isLoadMore) {
                            // An empty later page ends paging: canLoadMore blocks further pull-up
                            // requests, and the now-false isLoadMore is passed to the adapter
                            // together with the empty list.
                            if (mDetailRsp.getRecordListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The repeated-field list of a protobuf message is not modifiable, so
                            // the records are copied into an ArrayList before the adapter gets
                            // them.
                            List<SaasModelPROTO.InsureAccountRecordVO> lists = new ArrayList<>();
                            for (SaasModelPROTO.InsureAccountRecordVO recordVO : list) {
                                lists.add(recordVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(lists, isLoadMore);
                        } else {
                            // An empty first page sets the loading layout to status 1 and leaves
                            // the adapter's earlier rows in place.
                            if (mDetailRsp.getRecordListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureAccountRecordVO> lists = new ArrayList<>();
                                for (SaasModelPROTO.InsureAccountRecordVO recordVO : list) {
                                    lists.add(recordVO);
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
            getProgressDlg().dismiss();
            // A failed first page sets the layout to status 1; a failed later page only rolls back
            // mPage and keeps the rows already shown.
            if (isLoadMore) {
                mPage--;
            } else {
                mLoading.setStatus(1);
            }
            mSpringview.onFinishFreshAndLoad();
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(errorCodeMessage);
        }
    }

    /**
     * Binds one record per row; the balance and the order id get fixed label prefixes, and the
     * other fields are shown as returned.
     */
    private class CHAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountRecordVO> {

        public CHAdapter(int layoutResId, List<SaasModelPROTO.InsureAccountRecordVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountRecordVO item) {
            helper.setText(R.id.item_ch_detail_change_desc,item.getChangeDesc());
            helper.setText(R.id.item_ch_detail_change_account,item.getChangeAccountStr());
            helper.setText(R.id.item_ch_detail_account,"余额:  "+item.getAccountStr());
            helper.setText(R.id.item_ch_detail_orderid,"申请编号:  "+item.getOrderId());
            helper.setText(R.id.item_ch_detail_time,item.getCreateTime());
        }
    }
}
