/*
 * Shows a paged, searchable list of entries fetched from the backend through ServiceEngine, with
 * pull-to-refresh and load-more driven by SpringView. Every fetch goes through
 * initAndRefreshDatas, which fills one shared request builder with status 4, the current page and
 * a page size of 10. Typed search text is stored in that same builder, so it also applies to later
 * page loads. Replies arrive in Callback, which reads mPage, isLoadMore and canLoadMore to decide
 * whether to append to or replace the adapter data, and steps the page back when a request fails.
 * The search box belongs to the host activity, so the fragment adds its watcher there and removes
 * it when its view is destroyed.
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
import android.widget.EditText;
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
 * Implements SpringView.OnFreshListener so the SpringView calls onRefresh on pull-down and
 * onLoadmore on pull-up.
 */
public class QualificationPassedListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "QualificationPassedListFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;                  // 后台交互
    private Callback mCallback;                     // 后台回调
    private TextWatcher mSearchWatcher;
    /**
     * Page number of the latest request, starting at 1. It is reset to 1 for every fresh load,
     * raised before a load-more and lowered again if that load fails.
     */
    private int mPage = 1;
    /**
     * True while the reply being waited for belongs to a load-more, which tells Callback to append
     * rather than replace.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more page comes back empty; after that, onLoadmore only ends the footer
     * animation.
     */
    private boolean canLoadMore = true;
    /**
     * A single builder is shared by every request, so fields set earlier, such as the search text,
     * stay set for later refreshes and pages.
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
        // onVisible replaces the engine and callback created in onCreate before it loads the data.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible comes from BaseFragment. Each resume reloads from page 1, but only while the
        // fragment is showing.
        if (isVisible){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }
    /**
     * The parameter shadows the field, and callers pass the field's current value. The reply comes
     * back to Callback.
     */
    private void initAndRefreshDatas(int mPage) {
        mBuilder.setStatus(4);
        mBuilder.setPageNum(mPage);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must run first because initView uses the bound fields, and initEvent needs the
        // mAdapter that initView creates.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts with no data. Rows arrive through setNewData or are appended after a
        // load-more.
        mAdapter = new OrderAdapter(R.layout.item_health_manager_ch_application_managerment_list, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));


        // The inflated view becomes the LoadingLayout's empty page, with its text set to "无数据"
        // ("no data").
        final View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate, R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);

        // With no network, the layout goes to status 1, the same status onComplete uses for an
        // empty first page.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    private void initData() {
        // A request needs both a logged-in account and a connection. Otherwise status 1 is shown
        // and nothing is sent.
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
            public void onItemClick(View view, int i) {
                // The clicked position selects the item, and its number is passed to the details
                // screen as the hmInsureId extra.
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(i);
                Intent intent = new Intent(getActivity(), CHApplicationDetailsHealthManagerActivity.class);
                intent.putExtra("hmInsureId", item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });
        // The host must be a CHApplicationManagementActivity, because the search box comes from
        // it. With any other host this cast throws ClassCastException.
        CHApplicationManagementActivity activity = (CHApplicationManagementActivity) getActivity();
        EditText searchEdit = activity.getSearchEdit();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change stores the whole current text as the id filter and restarts
                // from page 1, so each keystroke sends a request.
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
        searchEdit.addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void onRefresh() {
        // When offline, the refresh animation is stopped at once and no request is sent.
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
        // Once an empty page has cleared canLoadMore, only a refresh, a resume, a visible reload
        // or a search change sets it again.
        if (canLoadMore) {
            // The page is advanced before the request, and Callback steps it back on failure. For
            // example, a failed load of page 3 leaves mPage at 2.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The EditText belongs to the activity, not to this view, so the watcher is detached here.
        // Otherwise later typing would keep sending requests for this fragment.
        if (mSearchWatcher != null) {
            ((CHApplicationManagementActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        // unbind nulls the bound fields, and the callbacks test mSpringview for null to notice
        // that the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Both success and failure dismiss the progress dialog and end the SpringView animation.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHListSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // A failed load-more undoes the page increment made in onLoadmore.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // mSpringview is null after ButterKnife.unbind, so a late reply for a
                    // destroyed view stops here.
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
                        if (isLoadMore) {
                            // An empty load-more page ends paging. canLoadMore goes false and
                            // isLoadMore is reset, so if page 4 returns 0 items the adapter gets
                            // an empty list and false.
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The repeated field returned by protobuf is unmodifiable, so the
                            // items are copied into an ArrayList the adapter can hold.
                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO bean : insureFirmVoList) {
                                list.add(bean);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            if (insureFirmVoList.size() == 0) {
                                // An empty first page switches to status 1 and leaves the
                                // adapter's current rows as they were.
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO entry : insureFirmVoList) {
                                    list.add(entry);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only printed. The list stays as it was,
                        // apart from the finished animation.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // This matches onError: a failed load-more gives back the page it took.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            // ResultMessage turns the numeric error code into a message, which is shown as a
            // toast.
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
            if (mSpringview != null) {
                mSpringview.onFinishFreshAndLoad();
            }

        }
    }

    /**
     * Binds each entry's nested InsureNO model, together with its address and status text, to one
     * list row.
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

            // Rows are recycled, so the click listener and underline are set or cleared on every
            // bind. Otherwise a row with no phone could keep the previous row's dial action.
            if (!TextUtils.isEmpty(item.getPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });

                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tvPhone.setOnClickListener(null);
                // Clears only the underline bit and keeps the paint's other flags.
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            helper.setText(R.id.tv_id_card_number, item.getIdcard());
            helper.setText(R.id.tv_address, bean.getAddrInfo());
            helper.setText(R.id.tv_insureno, item.getInsureNO());
            TextView tvApplicationProgress = helper.getView(R.id.tv_application_progress);
            // The status text from the entry is shown after the fixed "申请进度" ("application
            // progress") label.
            tvApplicationProgress.setText("申请进度 : " + bean.getStatusStr());
        }
    }
}
