/*
 * Shows a paged, searchable list of insurance recheck records and lets the user open one record or
 * dial its contact. Each load writes page, size, status and keyword into the shared mBuilder and
 * sends it through mEngine. The reply arrives in Callback, which either replaces the adapter data
 * or appends to it. mPage, isLoadMore and canLoadMore are shared between the triggers and that
 * callback: visibility, resume, pull-to-refresh, pull-up, and the host activity's search field.
 * Views must be bound in onCreateView before initView and initEvent use them.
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

/**
 * 已申请列表
 */
public class CustomerManagerChAlreadyApplicationListFragment extends BaseFragment implements SpringView.OnFreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private static final String TAG = "CustomerManagerChAllApplicationListFragment";
    private ServiceEngine mEngine;
    private Callback mCallback;
    private OrderAdapter mAdapter;
    /**
     * Page number of the last page requested, starting at 1. Every fresh load resets it to 1,
     * load-more raises it, and it is stepped back when that load-more request fails.
     */
    private int mPage = 1;
    /**
     * True while the pending or last request is a load-more. In the callback this decides whether
     * results are appended and whether a failure rolls back mPage.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more page comes back empty, so later pull-ups only stop the footer.
     * Every page-1 reload sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * One builder is reused for every request, so a field set once, such as the keyword, stays in
     * later requests until it is set again.
     */
    AppInterfaceProto.GetInsureRecheckListReq.Builder mBuilder = AppInterfaceProto.GetInsureRecheckListReq.newBuilder();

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
        // Registering the callback on the engine is what routes list replies into Callback below.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, it starts a fresh page-1 load through a newly
        // created engine and callback.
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
        // Only a visible fragment reloads on resume, with the same reset of the three paging
        // fields as onVisible.
        if (isVisible) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Sends one request for the given page with order status 2, ten items per page, and whatever
     * keyword mBuilder already holds. The result comes back asynchronously to
     * Callback.onGetInsureRecheckList.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setOrderStatus(2);
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mEngine.getInsureRecheckList(mBuilder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come first, because initView and initEvent both use the bound fields.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is set whenever a response parses. Status 1 is used when offline, when the
        // first page is empty, and on a first-page error.
        mLoading.setStatus(0);
        // The adapter starts with no data; only the response callback fills it.
        mAdapter = new OrderAdapter(R.layout.item_customer_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // This view is the empty page that mLoading shows, with the text 无数据 ("no data").
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate, R.id.empty_text_desc);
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

    private void initData() {
        // Reloads from page 1 only when logged in and online; otherwise it shows status 1 without
        // sending a request.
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
                InsurePROTO.InsureListVO bean = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CustomerManagerCHApplyDetailsActivity.class);
                // The detail screen receives the row's insure number under the extra key
                // hmInsureId.
                intent.putExtra("hmInsureId", bean.getInsureNO());
                startActivity(intent);
            }
        });
        // The cast requires the host to be CustomerManagerCHInsuranceApplyListActivity, whose
        // search field drives keyword filtering. Any other host throws ClassCastException here.
        final CustomerManagerCHInsuranceApplyListActivity activity = (CustomerManagerCHInsuranceApplyListActivity) getActivity();
        activity.getSearchEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // While visible, every edit stores the text as the keyword and reloads page 1, so
                // typing "ab" sends two requests. A hidden fragment ignores the edit and keeps its
                // previous keyword.
                if (isVisible) {
                    mBuilder.setKeyword(s.toString());
                    mPage = 1;
                    isLoadMore = false;
                    canLoadMore = true;
                    initAndRefreshDatas(mPage);
                    // Emptying the search text also hides the keyboard.
                    if (s.length() == 0) {
                        CustomerManagerChAlreadyApplicationListFragment.this.hideKeyBoard(activity.getSearchEdit());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // When offline, the header spinner is simply stopped and the list keeps its current
        // contents.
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
        // Set before the check, so the response handler appends rather than replaces. The page
        // counter is advanced before the request and is stepped back if it fails.
        isLoadMore = true;
        // With mPage at 2, a pull-up requests page 3. Once canLoadMore is false, the footer is
        // stopped without sending a request.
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
        ButterKnife.unbind(this);
    }

    private class OrderAdapter extends BaseQuickAdapter<InsurePROTO.InsureListVO> {
        public OrderAdapter(int layoutResId, List<InsurePROTO.InsureListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final InsurePROTO.InsureListVO bean) {
            helper.setText(R.id.tv_title_name, bean.getKinsName());
            helper.setText(R.id.tv_served_man, bean.getContactName());
            TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, bean.getContactPhone());
            // Rows are recycled, so both branches set the listener and the underline. A non-empty
            // number is underlined and dials on tap; an empty one gets neither, which clears
            // whatever an earlier row left on this view.
            if (!TextUtils.isEmpty(bean.getContactPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(getActivity(), bean.getContactPhone());
                    }
                });
                // setFlags replaces the paint's whole flag set with just the underline flag, while
                // the else branch clears only that one bit.
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tvPhone.setOnClickListener(null);
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, bean.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrDetail());
            helper.setText(R.id.tv_insureno, bean.getInsureNO());
            TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            tvApplicationProgress.setText("申请进度" + " : " + bean.getStatusStr());
        }
    }

    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetInsureRecheckList(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureRecheckList(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // This is null once onDestroyView has unbound the views, so a reply arriving
                    // after that stops here, right after the dialog is dismissed.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(error);
                    // A failed load-more steps mPage back so the next pull-up retries the same
                    // page, for example 3 back to 2. A failed fresh load shows status 1 instead.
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
                        // A parse failure only prints the stack trace. The spinner has already
                        // been stopped, and the list and loading status stay as they were.
                        AppInterfaceProto.GetInsureRecheckListRsp resp = AppInterfaceProto.GetInsureRecheckListRsp.parseFrom(binBody);
                        List<InsurePROTO.InsureListVO> mVoListList = resp.getVoListList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty load-more page ends paging: canLoadMore becomes false, and
                            // isLoadMore is cleared before the call below, so the adapter receives
                            // false for that empty page.
                            if (mVoListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The reply's repeated field is copied item by item into a new
                            // ArrayList before it is handed to the adapter.
                            List<InsurePROTO.InsureListVO> list = new ArrayList<InsurePROTO.InsureListVO>();
                            for (InsurePROTO.InsureListVO info : mVoListList) {
                                list.add(info);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // A fresh load replaces the adapter data with setNewData only when the
                            // page has items.
                            if (mVoListList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<InsurePROTO.InsureListVO> list = new ArrayList<InsurePROTO.InsureListVO>();
                                for (InsurePROTO.InsureListVO info : mVoListList) {
                                    list.add(info);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            }).response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }

    }

}
