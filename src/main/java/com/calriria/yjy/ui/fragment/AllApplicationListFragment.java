/*
 * Shows a paged list of insurance application records loaded through ServiceEngine.getCHList, with
 * pull-to-refresh, pull-up paging and a search box that belongs to the host activity. One reused
 * request builder, mBuilder, holds the filter and page, and mPage, isLoadMore and canLoadMore
 * track the paging state. Requests are sent from onResume, onVisible, refresh, load-more and
 * search text changes. Results come back through Callback, which parses the protobuf body and then
 * either replaces or appends the adapter data, or steps mPage back when a load-more request fails.
 * The host must be CHApplicationManagementActivity, because initEvent and onDestroyView cast
 * getActivity() to that class.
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

public class AllApplicationListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "AllApplicationListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private OrderAdapter mAdapter;

    private Callback mCallback;
    /**
     * onCreate and onVisible each create a new engine and register a new Callback, so later
     * requests go through the most recently created pair.
     */
    private ServiceEngine mEngine;
    /**
     * Page numbers start at 1. Load-more increments the page before it sends the request, and a
     * failed load-more decrements it, so the value stays on the last page that loaded.
     */
    private int mPage = 1;//页数
    /**
     * True while the latest request is a load-more. It decides whether results are appended or
     * replace the list, and whether a failure rolls mPage back.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a load-more returns an empty page, and every page-1 request sets it back
     * to true.
     */
    private boolean canLoadMore = true;
    /**
     * The same builder is reused for every request, so the search text set through setInsureId
     * stays in place for refreshes and paging until the text changes again.
     */
    AppInterfaceProto.GetInsureListReq.Builder mBuilder = AppInterfaceProto.GetInsureListReq.newBuilder();
    /**
     * Kept in a field so that onDestroyView can remove it from the activity's edit field.
     */
    private TextWatcher mSearchWatcher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    ;

    @Override
    public String tag() {
        return TAG;
    }

    /**
     * Creates the engine here so that mEngine is not null if onResume sends a request before
     * onVisible has run.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Runs only when isVisible is set. Each resume, including the return from the detail
        // activity opened by an item click, resets paging and reloads page 1.
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }

    }

    /**
     * Status -1 and page size 10 are the same for every request. Only pageNum changes, plus
     * insureId, which the search watcher sets.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(-1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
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

    private void initView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Status 0 is also what onComplete sets after each parsed response. Status 1 is used when
        // there is no network, no login, or an empty first page.
        mLoading.setStatus(0);
        // The adapter starts with no data, and Callback fills it.
        mAdapter = new OrderAdapter(R.layout.item_health_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);


        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // This view with the "无数据" text becomes the page that mLoading shows for status 1.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView emptyTextDesc = findViewById(inflate, R.id.empty_text_desc);
        emptyTextDesc.setText("无数据");
        mLoading.setEmptyPage(inflate);
        // This only sets the state. No request is sent from here.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // When the user is not logged in or the device is offline, this shows status 1 and sends
        // no request. Otherwise it resets paging and loads page 1.
        if (!AccountManager.getInstance().isLogined() || !NetworkUtils
                .isConnected()) {
            mLoading.setStatus(1);
            return;
        }
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);

    }

    ;

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Passes the insure number from the record's nested InsureNO model to the detail
                // screen as "hmInsureId".
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHApplicationDetailsHealthManagerActivity.class);
                intent.putExtra("hmInsureId", item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });
        // The cast throws ClassCastException if the host is any other activity.
        CHApplicationManagementActivity aty = (CHApplicationManagementActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sets the filter and restarts from page 1, so each typed
                // character sends its own request.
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
        // The listener is added to the activity's edit field, which outlives this fragment's view,
        // so onDestroyView removes it.
        aty.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void onRefresh() {
        // When offline, this only stops the header animation and keeps the current list and paging
        // state.
        if (!NetworkUtils.isConnected()) {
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
        // For example, after page 2 loads a pull-up asks for page 3. If page 3 comes back empty,
        // canLoadMore turns false and later pull-ups only stop the footer, until a refresh resets
        // it.
        isLoadMore = true;
        if (canLoadMore) {
            ++mPage;
            //请求网络接口API
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    /**
     * Binds each record to a row. Most fields come from the nested InsureNOModel, while the
     * address and status text come from the outer record.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {
            final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            helper.setText(R.id.tv_title_name, item.getKinsName());//保险类型
            helper.setText(R.id.tv_served_man, item.getName()); //被保人
            //手机号添加点击事件打电话

            TextView textPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // Rows are recycled, so the else branch has to clear the listener and underline that
            // an earlier row may have set. Without it, a row with an empty phone number could dial
            // the previous row's number.
            if (!TextUtils.isEmpty(item.getPhone())) {
                textPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });
                textPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                textPhone.setOnClickListener(null);
                textPhone.getPaint().setFlags(textPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, item.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            helper.setText(R.id.tv_insureno, item.getInsureNO());
            TextView pro = helper.getView(R.id.tv_application_progress);
            pro.setText("申请进度 : " + bean.getStatusStr());

        }
    }

    /**
     * Receives the engine's results. Both the success and failure paths dismiss the progress
     * dialog and stop the SpringView animation.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHListSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // ResponseEngine routes the response either to onError or to onComplete, which gets
            // the body bytes.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String errorMsg, ByteString binBody) {
                    ULog.d(errorMsg);
                    // A failed load-more rolls the page back. For example, if page 3 fails, mPage
                    // returns to 2 and the next pull-up asks for page 3 again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // mSpringview is null after ButterKnife.unbind in onDestroyView, so a response
                    // that arrives after the view is gone stops here.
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
                        // A body that cannot be parsed is only printed, and the list stays as it
                        // was.
                        AppInterfaceProto.GetInsureListFirmRsp rsp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = rsp.getInsureFirmVoList();
                        mLoading.setStatus(0);


                        if (isLoadMore) {
                            // An empty load-more page ends paging and clears isLoadMore before
                            // that flag is passed to the adapter below.
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Copies the read-only protobuf list into an ArrayList before handing
                            // it to the adapter.
                            List<SaasModelPROTO.InsureFirmVO> beanList = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList) {
                                beanList.add(bean);
                            }

                            mAdapter.notifyDataChangedAfterLoadMore(beanList, isLoadMore);

                        } else {
                            // An empty first page switches mLoading to status 1 without changing
                            // the adapter's current data.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> beanList = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList) {
                                    beanList.add(bean);
                                }
                                mAdapter.setNewData(beanList);
                            }

                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }


                }
            });
            responseEngine.response(rsp);
        }


        /**
         * Transport-level failure: it rolls the page back the same way onError does, and also
         * shows a toast with the message that ResultMessage maps from errCode.
         */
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
            // This runs only after the null check, so the toast is shown only while the view still
            // exists.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is removed from the activity's edit field, which stays alive after this view
        // is destroyed.
        if (mSearchWatcher != null) {
            ((CHApplicationManagementActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        // Nulls the bound fields, so callbacks that arrive late stop at their mSpringview null
        // check.
        ButterKnife.unbind(this);
    }
}
