/*
 * Shows insurance recheck applications as a paged list with pull-to-refresh and load-more.
 * Requests are built in the shared mBuilder and sent through a ServiceEngine, and the registered
 * Callback parses each reply into OrderAdapter. The fields mPage, isLoadMore and canLoadMore are
 * shared between the request triggers and Callback. They decide whether a reply replaces the list
 * or appends to it, and they let a failed load-more roll back its page number. The search box of
 * the host activity writes a keyword into mBuilder and restarts paging from page 1.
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

public class CustomerManagerChAllApplicationListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = CustomerManagerChAllApplicationListFragment.class.getSimpleName();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return TAG;
    }


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Starts with no data and is filled from Callback, either by replacing its data or by
     * appending a page.
     */
    private OrderAdapter mAdapter;

    private ServiceEngine mEngine;
    /**
     * One-based page number. onLoadmore increments it before sending, and a failed load-more
     * decrements it again.
     */
    private int mPage = 1;
    private Callback mCallback;

    /**
     * A single builder is reused for every request, so the keyword set by the search box stays in
     * place for later refreshes and load-more requests.
     */
    AppInterfaceProto.GetInsureRecheckListReq.Builder mBuilder = AppInterfaceProto.GetInsureRecheckListReq.newBuilder();

    /**
     * Tells Callback whether the reply it receives belongs to a load-more (append) or a first-page
     * load (replace).
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more returns an empty page; after that onLoadmore only stops the footer
     * animation.
     */
    private boolean canLoadMore = true;


    /**
     * Registers a Callback on a new engine so that replies have a handler. onVisible repeats this
     * with a fresh engine and callback, replacing these ones.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }


    /**
     * Each time the fragment becomes visible, paging is reset and page 1 is requested.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * Reloads page 1 on resume only while the inherited isVisible flag is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }


    /**
     * Sends one request for order status 0, the given page and 10 items per page, with whatever
     * keyword mBuilder already holds. The reply is handled by the registered Callback.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setOrderStatus(0);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getInsureRecheckList(mBuilder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    /**
     * Loading status 1 is the same value the code sets for an empty first page and for errors.
     * Status 0 shows the list.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_customer_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));


        // The empty-page view shows the text "无数据".
        View inflate = View.inflate(getContext(),R.layout.add_empty_view,null);
        TextView textView = findViewById(inflate,R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    /**
     * Requests page 1 only when the user is logged in and the network is connected. Otherwise it
     * switches to loading status 1 without sending anything.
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

    private void initEvent() {
        // Opens the details screen for the tapped row, passing its insure number under the key
        // "hmInsureId".
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final InsurePROTO.InsureListVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CustomerManagerCHApplyDetailsActivity.class);
                intent.putExtra("hmInsureId",item.getInsureNO());
                startActivity(intent);
            }
        });

        // The cast requires the host activity to be CustomerManagerCHInsuranceApplyListActivity.
        // With any other host it throws ClassCastException.
        final CustomerManagerCHInsuranceApplyListActivity activity = (CustomerManagerCHInsuranceApplyListActivity) getActivity();
        activity.getSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change while the fragment is visible sends a fresh page-1 request
                // with the new keyword. For example, typing three characters sends three requests.
                if (isVisible) {
                    mBuilder.setKeyword(s.toString());
                    mPage = 1;
                    isLoadMore = false;
                    canLoadMore = true;
                    initAndRefreshDatas(mPage);
                    // When the text has been cleared, the keyboard is hidden.
                    if(s.length() == 0){
                        hideKeyBoard(activity.getSearchEdit());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // When offline, it only stops the refresh animation and leaves the current list as it is.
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

        // isLoadMore is set even when no request is sent. The next reply is then treated as an
        // append until a refresh resets the flag. Example: after page 1, mPage becomes 2 and page
        // 2 is requested.
        isLoadMore = true;
        if (canLoadMore) {
            initAndRefreshDatas(++mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetInsureRecheckList(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureRecheckList(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(error);
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetInsureRecheckListRsp resp = AppInterfaceProto.GetInsureRecheckListRsp.parseFrom(binBody);
                        List<InsurePROTO.InsureListVO> mVoListList = resp.getVoListList();

                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty load-more page stops further paging. Both flags are cleared
                            // before the append call, so that call receives false.
                            if (mVoListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The items are copied into a separate ArrayList so the adapter holds
                            // its own list and not the response's list.
                            List<InsurePROTO.InsureListVO> list = new ArrayList<>();
                            for (InsurePROTO.InsureListVO vo : mVoListList) {
                                list.add(vo);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page shows status 1 and leaves the adapter's data as
                            // it is. A non-empty page replaces the data.
                            if (mVoListList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<InsurePROTO.InsureListVO> list = new ArrayList<>();
                                for (InsurePROTO.InsureListVO vo : mVoListList) {
                                    list.add(vo);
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
            if (isLoadMore) {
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


    private class OrderAdapter extends BaseQuickAdapter<InsurePROTO.InsureListVO> {

        public OrderAdapter(int layoutResId, @Nullable List<InsurePROTO.InsureListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final InsurePROTO.InsureListVO bean) {
            helper.setText(R.id.tv_title_name,bean.getKinsName());
            helper.setText(R.id.tv_served_man,bean.getContactName());
            final TextView textViewGetPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, bean.getContactPhone());
            // A non-empty phone number becomes clickable and dials through PhoneUtils. In this
            // branch the paint flags are replaced by the underline flag alone.
            if (!TextUtils.isEmpty(bean.getContactPhone())) {
                textViewGetPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(getActivity(), bean.getContactPhone());
                    }
                });
                //下划线
                textViewGetPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


            } else {
                // Removes the listener and clears only the underline bit, keeping the other paint
                // flags. This handles a recycled holder whose previous row had a phone number.
                textViewGetPhone.setOnClickListener(null);
                textViewGetPhone.getPaint().setFlags(textViewGetPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number,bean.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrDetail());
            helper.setText(R.id.tv_insureno,bean.getInsureNO());

            final TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            // The progress text is the fixed label "申请进度 : " followed by the item's status string.
            tvApplicationProgress.setText("申请进度 : " + bean.getStatusStr());
        }
    }

}
