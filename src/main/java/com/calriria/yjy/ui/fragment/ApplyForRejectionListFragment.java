/*
 * Shows a paged list of insurance application records requested with status 7, filtered by text
 * typed into the host activity's search box, and opens a detail screen when a row is tapped.
 * Requests go through a ServiceEngine using the shared mBuilder, which keeps its status, page,
 * page size and search id between calls. Results come back on Callback, which parses the body and
 * either replaces the adapter data or appends a page. mPage, isLoadMore and canLoadMore carry
 * paging state between the refresh and load-more handlers and the callback, and every path that
 * starts a fresh load resets them to page 1 first. The host activity must be a
 * CHApplicationManagementActivity, since the search watcher is attached and removed through a cast
 * to it.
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

public class ApplyForRejectionListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "ApplyForRejectionListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private Callback mCallback;
    private TextWatcher mSearchWatcher;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Page most recently requested: starts at 1, onLoadmore adds one, and a failed load-more steps
     * it back by one.
     */
    private int mPage = 1;
    /**
     * True while the pending request is for a further page, so the callback appends rows instead
     * of replacing them.
     */
    private boolean isLoadMore = false;
    /**
     * Set false once a load-more page returns no rows; later load-more gestures then only close
     * the footer until a refresh sets it true again.
     */
    private boolean canLoadMore = true;
    /**
     * Shared by every request, so a search id set from the search box stays in later refreshes and
     * page loads, because nothing clears it.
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
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A new engine and callback are created and registered each time the fragment becomes
        // visible, replacing the pair made in onCreate, before data is loaded.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while visible reloads from page 1, discarding any extra pages loaded before.
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Fills the shared builder with status 7, the given page and a page size of 10, then sends it
     * along with whatever search id the builder already holds.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(7);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView and initEvent, which both use the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts with a null list; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore in the callback.
        mAdapter = new OrderAdapter(R.layout.item_health_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // A custom empty view with its own text is inflated and handed to the loading layout.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView viewById = findViewById(inflate, R.id.empty_text_desc);
        viewById.setText("无数据");
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }


    }

    private void initData() {
        // A request is sent only when the user is logged in and the network is connected;
        // otherwise the layout is set to status 1 and nothing is sent.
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
                // The tapped row's insurance number is passed to the detail activity under the key
                // hmInsureId.
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHApplicationDetailsHealthManagerActivity.class);
                intent.putExtra("hmInsureId", item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });

        // The host is cast to CHApplicationManagementActivity; any other host throws
        // ClassCastException here.
        CHApplicationManagementActivity activity = (CHApplicationManagementActivity) getActivity();
        mSearchWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change replaces the search id in the shared builder and restarts from
                // page 1, so every keystroke sends a new request.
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
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);

    }


    @Override
    public void onRefresh() {
        // When offline, the refresh indicator is closed at once and the paging state is left
        // untouched.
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
        isLoadMore = true;
        // Once canLoadMore is false, for example after a page came back empty, a pull only closes
        // the footer and sends nothing.
        if (canLoadMore) {
            mPage = mPage + 1;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is detached from the activity's search box so later text changes stop
        // triggering requests from this fragment. The views are unbound afterwards.
        if (mSearchWatcher != null) {
            ((CHApplicationManagementActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Handles engine replies for this fragment: each path dismisses the progress dialog and closes
     * the spring view, returning early if the views were already unbound.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // ResponseEngine routes rsp to either onError or onComplete; binBody carries the
            // encoded list response.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // A failed load-more rolls mPage back so the next attempt asks for the same
                    // page again. For example, if page 3 fails, mPage returns to 2 and the next
                    // load-more requests page 3.
                    if (isLoadMore && mPage > 1) {
                        mPage = mPage - 1;
                    }
                    // mSpringview becomes null after ButterKnife.unbind, so a reply that arrives
                    // after the view is destroyed stops here.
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
                        AppInterfaceProto.GetInsureListFirmRsp rsp;

                        rsp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);

                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = rsp.getInsureFirmVoList();
                        mLoading.setStatus(0);
                        // On load-more, an empty page turns off further loading and clears
                        // isLoadMore before the adapter call, so notifyDataChangedAfterLoadMore
                        // receives false for that empty page.
                        if (isLoadMore) {
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;

                            }
                            // The parsed protobuf list, which is unmodifiable, is copied into an
                            // ArrayList before it reaches the adapter.
                            List<SaasModelPROTO.InsureFirmVO> pproDataBean = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList
                                    ) {
                                pproDataBean.add(bean);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(pproDataBean, isLoadMore);
                        } else {
                            // A first page with no rows sets status 1 without calling the adapter;
                            // otherwise the copied rows replace the adapter's data.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> pproDataBean = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList
                                        ) {
                                    pproDataBean.add(bean);
                                }
                                mAdapter.setNewData(pproDataBean);
                            }

                        }


                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only logged; the spring view was already
                        // closed above.
                        e.printStackTrace();
                    }


                }
            });

            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (isLoadMore && mPage > 1) {
                mPage = mPage - 1;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            // After the rollback and the unbound-view check, the error code is turned into a
            // message and shown as a toast.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);

        }
    }

    /**
     * Binds one InsureFirmVO per row, taking most fields from its nested InsureNO model.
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
            // Rows are recycled, so both branches set the listener and the underline. A non-empty
            // phone gets a dial listener and an underline; an empty one has both removed, so a
            // reused row does not keep the previous phone's.
            if (!TextUtils.isEmpty(item.getPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(ApplyForRejectionListFragment.this.getActivity(), item.getPhone());
                    }
                });
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            } else {
                tvPhone.setOnClickListener(null);
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, item.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            helper.setText(R.id.tv_insureno, item.getInsureNO());
            TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            // The progress line puts a fixed label in front of the status string sent by the
            // server.
            tvApplicationProgress.setText("申请进度 : " + bean.getStatusStr());

        }
    }
}
