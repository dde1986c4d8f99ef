/*
 * Shows a paged list of insurance applications loaded through the service engine, with
 * pull-to-refresh, pull-up paging and keyword search driven by the hosting activity's search box.
 * Every refresh path resets the page to 1 and both paging flags, then sends the shared request
 * builder, while load-more only advances the page. Replies reach the inner callback, which parses
 * them and either replaces the adapter's data or appends to it depending on isLoadMore. A failed
 * load-more rolls the page number back. The host must be the insurance apply list activity, since
 * its search field is reached through a cast.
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
import com.calriria.yjy.ui.activity_saas.CustomerManagerCHApplyDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CustomerManagerCHInsuranceApplyListActivity;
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
import com.selvalin.protocol.InsurePROTO;
import com.selvalin.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class CustomerManagerChNoOrderApplicationListFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private static final String TAG = CustomerManagerChNoOrderApplicationListFragment.class.getSimpleName();
    private OrderAdapter mAdapter;
    private Callback mCallback;
    private ServiceEngine mEngine;
    private TextWatcher mSearchWatcher;
    /**
     * One-based page sent as pageNO: reset to 1 by each refresh, raised by load-more, lowered
     * again when a load-more reply fails so the next pull asks for the same page.
     */
    private int mPage = 1;
    /**
     * Tells the callback whether a reply extends or replaces the list; onLoadmore sets it, every
     * refresh path clears it.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more page comes back empty, after which onLoadmore only stops the
     * footer until a refresh resets it.
     */
    private boolean canLoadMore = true;//是否允许加载更多
    /**
     * One builder is reused for every request, so a keyword set by the search watcher stays on
     * later refresh and load-more requests until the text changes again.
     */
    AppInterfaceProto.GetInsureRecheckListReq.Builder mBuilder = AppInterfaceProto.GetInsureRecheckListReq.newBuilder();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "CustomerManagerChAllApplicationListFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering the callback is what routes getInsureRecheckList replies into this fragment.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible a fresh engine and callback are registered and
        // the list reloads from page 1.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果Fragment是可见的才能刷新
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    private void initAndRefreshDatas(int pageNo) {
        // Order status and page size are fixed; only the page and keyword vary. For example, a
        // second pull-up after a refresh sends pageNO 3 with pageSize 10.
        mBuilder.setOrderStatus(1);
        mBuilder.setPageNO(pageNo);
        mBuilder.setPageSize(10);
        mEngine.getInsureRecheckList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView and initEvent, which use them directly.
        ButterKnife.bind(this, inflate);
        initView();
        initEvent();
        return inflate;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts without data; the first successful refresh fills it through
        // setNewData.
        mAdapter = new OrderAdapter(R.layout.item_customer_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        //EmptyView
        View emptyView = View.inflate(getContext(), R.layout.add_empty_view, null);
        ((TextView) findViewById(emptyView, R.id.empty_text_desc)).setText("无数据");
        mLoading.setEmptyPage(emptyView);
        // Offline, status 1 is set before any request is sent.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    private void initData() {
        // Both login and a connection are needed; otherwise status 1 is shown and nothing is
        // requested.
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
                InsurePROTO.InsureListVO rVO = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CustomerManagerCHApplyDetailsActivity.class);
                // The detail screen receives the row's insureNO under the key hmInsureId.
                intent.putExtra("hmInsureId", rVO.getInsureNO());
                startActivity(intent);
            }
        });
        // This cast throws if the fragment is hosted by any other activity.
        final CustomerManagerCHInsuranceApplyListActivity activity = (CustomerManagerCHInsuranceApplyListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the visible fragment reacts, and each text change sends a new page-1
                // request with the current text as keyword; clearing the text also hides the
                // keyboard.
                if (isVisible) {
                    mBuilder.setKeyword(s.toString());
                    mPage = 1;
                    isLoadMore = false;
                    canLoadMore = true;
                    initAndRefreshDatas(mPage);
                    if (s.length() == 0) {
                        hideKeyBoard(activity.getSearchEdit());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    //监听下拉刷新
    @Override
    public void onRefresh() {
        // Offline, the refresh animation is stopped and the list and page stay unchanged.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    //监听上拉加载更多
    @Override
    public void onLoadmore() {
        // The flag is set before the check, so it stays true even when no request goes out, until
        // the next refresh clears it.
        isLoadMore = true;
        if (canLoadMore) {
            // Starting from page 1, the first pull-up requests page 2; if that reply fails, the
            // callback puts mPage back to 1.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetInsureRecheckList(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureRecheckList(rsp);
            // After onDestroyView unbinds the views this field is null, so a late reply is dropped
            // before any view is touched.
            if (mSpringview == null) {
                return;
            }
            ResponseEngine enigne = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(error);
                    // A failed load-more keeps the shown items and restores the page; a failed
                    // refresh shows status 1 instead.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    AppInterfaceProto.GetInsureRecheckListRsp resp;
                    try {
                        resp = AppInterfaceProto.GetInsureRecheckListRsp.parseFrom(binBody);
                        List<InsurePROTO.InsureListVO> voList = resp.getVoListList();
                        // Status 0 is set as soon as the body parses, before deciding whether to
                        // append or replace.
                        mLoading.setStatus(0);
                        if (isLoadMore) {//判断是否是更多的数据
                            // An empty extra page clears both flags, so the adapter is then told
                            // isLoadMore false and further pull-ups send nothing.
                            if (voList.size() == 0) {//如果加载下的数据是空的
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<InsurePROTO.InsureListVO> list = new ArrayList<InsurePROTO.InsureListVO>();
                            for (InsurePROTO.InsureListVO rVO : voList) {
                                list.add(rVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {//刷新数据
                            if (voList.size() == 0) {//刷新数据为空
                                // An empty refresh switches to status 1 but leaves the adapter's
                                // previous items in place.
                                mLoading.setStatus(1);
                            } else {
                                List<InsurePROTO.InsureListVO> list = new ArrayList<InsurePROTO.InsureListVO>();
                                for (InsurePROTO.InsureListVO rVO : voList) {
                                    list.add(rVO);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // On a parse failure the progress dialog and refresh animation are already
                        // finished, so only the stack trace is printed.
                        e.printStackTrace();
                    }
                }
            });
            enigne.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // The page is restored before the null check, so the rollback also happens after the
            // views are unbound.
            if (isLoadMore) {
                mPage--;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            // The error code is turned into display text through ResultMessage before being
            // toasted.
            String message = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(message);
        }
    }

    private class OrderAdapter extends BaseQuickAdapter<InsurePROTO.InsureListVO> {

        public OrderAdapter(int layoutResId, List<InsurePROTO.InsureListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final InsurePROTO.InsureListVO bean) {
            helper.setText(R.id.tv_title_name, bean.getKinsName());
            helper.setText(R.id.tv_served_man, bean.getContactName());
            final TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, bean.getContactPhone());
            // Rows are recycled, so both branches are needed: without the else a row with no phone
            // would keep the previous row's dial listener and underline.
            if (!TextUtils.isEmpty(bean.getContactPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(getActivity(), bean.getContactPhone());
                    }
                });
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tvPhone.setOnClickListener(null);
                // Clears only the underline bit and keeps the paint's other flags.
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, bean.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrDetail());
            helper.setText(R.id.tv_insureno, bean.getInsureNO());
            final TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            // The server's status string is shown after a fixed progress prefix.
            tvApplicationProgress.setText("申请进度 : " + bean.getStatusStr());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((CustomerManagerCHInsuranceApplyListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
    }
}
