/*
 * Shows a paged list of insure records fetched through ServiceEngine, with pull-to-refresh,
 * load-more and a search box owned by the host activity. Resume, unhiding, refresh, typing and
 * load-more all funnel into initAndRefreshDatas, which reuses the shared request builder mBuilder,
 * so the last typed search id stays in later requests. Responses arrive asynchronously at the
 * inner Callback. For page 1 it replaces the adapter data, and for load-more it appends, steered
 * by the shared flags isLoadMore and canLoadMore and the page counter mPage. OrderAdapter renders
 * each record as a row.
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
import com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossEvaluateActivity;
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
 * 全部列表
 */
@SuppressWarnings("unchecked")
public class AllListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "AllListFragment";

    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.springview) SpringView mSpringview;
    @Bind(R.id.loading) LoadingLayout mLoading;

    /**
     * Page last requested, starting at 1. Load-more increments it before the request, and the
     * error paths step it back so a failed page is asked for again.
     */
    private int mPage = 1;
    /**
     * True while the pending request is a load-more; the callbacks read it to choose between
     * appending and replacing, and to decide whether to roll back mPage.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more returns an empty page, after which onLoadmore stops requesting
     * until a reset sets it true again.
     */
    private boolean canLoadMore = true;

    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private Callback mCallback;
    private TextWatcher mSearchWatcher;

    /**
     * Single builder reused by every request; anything set on it, such as the search id, carries
     * into later page and refresh requests.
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
        // The engine and callback exist before any view does and outlive the views, so responses
        // can arrive after unbinding; the callback guards for that.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view restarts from page 1 with both load-more flags reset, so the
        // result replaces the list instead of appending.
        if(!hidden){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * Status -1 and page size 10 go out with every request; only the page number varies here,
     * while the search id is whatever the text watcher last set.
     */
    private void initAndRefreshDatas(int page){
        mBuilder.setStatus(-1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getCHList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which dereferences the bound views; initData then
        // issues the first request.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    private void initView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 is the same value onComplete sets after a successful parse; status 1 is used
        // when offline or when the first page is empty.
        mLoading.setStatus(0);
        // Starts with no data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new OrderAdapter(R.layout.item_nurse_boss_ch_evaluate_list,null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // The inflated empty view, with its fixed label, is handed to the loading layout as its
        // empty page.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView emptyText= findViewById(inflate,R.id.empty_text_desc);
        emptyText.setText("无数据");
        mLoading.setEmptyPage(inflate);

        if(!NetworkUtils.isConnected()){
            mLoading.setStatus(1);
        }
    }

    @Override
    public void refreshData() {
        initData();
    }

    /**
     * Requests only when logged in and online; otherwise it switches the loading layout to status
     * 1 without touching the list.
     */
    private void initData(){
        if(AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }else{
            mLoading.setStatus(1);
        }

    }

    private void initEvent(){
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details screen, passing the tapped row's nested insure number under
                // the key hmInsureId.
                SaasModelPROTO.InsureFirmVO itemPos = mAdapter.getItem(position);

                Intent intent = new Intent(getActivity(), NurseBossApplicationDetailsActivity.class);
                intent.putExtra("hmInsureId",itemPos.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });

        // 添加文本监听
        NurseBossEvaluateActivity activity = (NurseBossEvaluateActivity) getActivity();
        // The cast on the previous line requires the host to be NurseBossEvaluateActivity to reach
        // its search box. Each text change sets the search id on the shared builder and reloads
        // from page 1.
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a third character fires one new page-1 request carrying the full
                // three-character text, so every keystroke costs a request.
                mBuilder.setInsureId(s.toString());
                mPage =1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void onRefresh() {
        // Offline, it only stops the refresh animation and leaves the list and the page counter as
        // they were.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }


    @Override
    public void onLoadmore() {
        // Set even when no request follows; it stays true until a load-more returns an empty page
        // or a reset clears it.
        isLoadMore = true;
        if (canLoadMore) {
            // Example: with page 1 shown, mPage becomes 2 and page 2 is requested; if that fails,
            // the callback steps it back to 1.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Detaching the watcher before unbinding stops the activity's edit box from calling into
        // this fragment once its views are null; clearing the reference makes any later call skip
        // the removal.
        if (mSearchWatcher != null) {
            ((NurseBossEvaluateActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Receives list responses from the engine; its work is guarded by mSpringview being non-null
     * because the fragment's views may already be unbound.
     */
    private class Callback extends ServiceCallback.Stub{

        @Override
        public void onGetCHListSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // engine.response hands the raw item to this listener, which then runs either onError
            // or onComplete with the body bytes.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg, ByteString binBody) {
                    ULog.d(msg);
                    // Rolls back the page that a failed load-more advanced, so the next load-more
                    // asks for the same page again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Returns early when the views have been unbound, leaving the body unparsed.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {

                        // A parse failure is only printed below; the list and flags stay
                        // unchanged, and the refresh animation has already been stopped.
                        AppInterfaceProto.GetInsureListFirmRsp mGetInsureListFirmRsp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = mGetInsureListFirmRsp.getInsureFirmVoList();

                        mLoading.setStatus(0);

                        if (isLoadMore) {
                            // An empty load-more page ends paging: canLoadMore turns false and
                            // isLoadMore is cleared before the adapter call, so the adapter
                            // receives false in that case.
                            if (insureFirmVoList.size() == 0 ) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The records are copied into a new ArrayList before reaching the
                            // adapter.
                            List<SaasModelPROTO.InsureFirmVO> data = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                            for(SaasModelPROTO.InsureFirmVO insureFirmVO : insureFirmVoList){
                                data.add(insureFirmVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(data,isLoadMore);
                        } else {
                            // An empty first page switches the loading layout to status 1 and
                            // keeps whatever rows the adapter already holds.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> data = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                                for(SaasModelPROTO.InsureFirmVO insureFirmVO : insureFirmVoList){
                                    data.add(insureFirmVO);
                                }
                                mAdapter.setNewData(data);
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
    /**
     * Fills one row per record. Rows are recycled, so the phone branch below resets the click and
     * underline state a previous record may have left.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {
        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {

            // Title, person name and phone come from the nested insure number model; address,
            // times and progress come from the record itself.
            final SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            helper.setText(R.id.tv_title_name, item.getKinsName());

            TextView tvStatus = helper.getView(R.id.tv_status);

            // The status badge shows only for record status 1 or 5. Within it, assign status 0 and
            // 1 each set their own label and background, and other values set neither.
            if (1 == bean.getStatus() || 5 == bean.getStatus()){
                tvStatus.setVisibility(View.VISIBLE);

                int status = bean.getAssignStatus();
                switch (status){
                    case 0:
                        tvStatus.setText("未指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                        break;
                    case 1:
                        tvStatus.setText("已指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                        break;
                }
            }else {
                tvStatus.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_served_man,item.getName());

            final TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());

            if (!TextUtils.isEmpty(item.getPhone())) {
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the phone of the row's own item, captured when this row was bound.
                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });
                //下划线
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                int subBlue = getResources().getColor(R.color.order_list_item_phone_color);
                tvPhone.setTextColor(subBlue);
            } else {
                tvPhone.setOnClickListener(null);
                // Clears only the underline bit, keeping the other paint flags; the line before
                // removes the dial listener a recycled row may carry.
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            helper.setText(R.id.tv_address, bean.getAddrInfo());

            TextView tvTimeDeac = helper.getView(R.id.tv_time_desc);
            // The status-time label is shown with a trailing colon before the time value below.
            tvTimeDeac.setText(bean.getStatusTimeStr()+":");

            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(bean.getStatusTime());

            TextView tvProgressDesc = helper.getView(R.id.tv_progress_desc);
            // The progress text is shown after a fixed prefix label and " : ".
            tvProgressDesc.setText("申请进度 : "+bean.getStatusStr());

        }
    }
}
