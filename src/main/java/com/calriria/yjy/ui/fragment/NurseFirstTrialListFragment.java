/*
 * Shows a paged, pull-to-refresh list of InsureFirmVO entries that the server returns for status
 * 1, filtered by the insure id typed into the host activity's search box. Resume, unhide,
 * pull-down, a search text change and refreshData each reset paging to page 1 and send the shared
 * request builder through ServiceEngine, while pull-up asks for the next page. Replies arrive
 * asynchronously in Callback, which parses them, fills or appends to OrderAdapter and ends the
 * SpringView animation. The request side and the callback share the paging state in mPage,
 * isLoadMore and canLoadMore, and a failed pull-up steps mPage back. Tapping a row opens the
 * details screen for that entry.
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
 * 待初审
 */
public class NurseFirstTrialListFragment extends BaseFragment implements SpringView.OnFreshListener{
    private static final String TAG = "NurseFirstTrialListFragment";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private Callback mCallback;
    private TextWatcher mSearchWatcher;
    private ServiceEngine mEngine;
    /**
     * Page number of the latest request, starting at 1. Pull-up increments it, and the callback
     * decrements it again when that request fails.
     */
    private int mPage = 1;
    /**
     * True while the pending reply belongs to a pull-up, so the callback appends instead of
     * replacing. A refresh clears it, and so does a pull-up that returns an empty page.
     */
    private boolean isLoadMore = false;
    /**
     * Becomes false once a pull-up returns no items. After that, pull-up only ends the footer
     * animation until a refresh sets it back to true.
     */
    private boolean canLoadMore = true;
    /**
     * One builder reused by every query, so the insure id last typed into the search box stays in
     * effect for later refreshes and page loads.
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
        // The callback is registered here, before the requests sent from onCreateView or onResume
        // can be answered.
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from page 1 and drops any load-more position.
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
     * Every query asks for status 1 with 10 items per page. For example, page 3 sends pageNum 3
     * and pageSize 10 with whatever insure id the builder already holds.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        // The result does not come back from this call but later, in Callback.onGetCHListSuccess
        // or onUniversalRequestFail.
        mEngine.getCHList(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields must be bound before initView uses them; ButterKnife.unbind in onDestroyView
        // nulls them again.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    private void initView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Status 0 shows the content. Status 1 is set wherever there is nothing to show: offline
        // here, logged out or offline in initData, and an empty first page in the callback.
        mLoading.setStatus(0);
        // Starts with null data; rows arrive only through setNewData or
        // notifyDataChangedAfterLoadMore in the callback.
        mAdapter = new OrderAdapter(R.layout.item_nurse_boss_ch_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // Empty-state view handed to the loading layout, with its description replaced by the "no
        // data" text.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView textView = findViewById(inflate,R.id.empty_text_desc);
        textView.setText("无数据");
        mLoading.setEmptyPage(inflate);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    public void refreshData(){
        initData();
    }

    private void initData(){
        // Sends a request only when logged in and online; otherwise it switches to status 1
        // without contacting the server.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }else{
            mLoading.setStatus(1);
        }
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item at position is the one bound to the tapped row. Its nested insure
                // number travels to the details screen as "hmInsureId".
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), NurseBossApplicationDetailsActivity.class);
                intent.putExtra("hmInsureId",item.getInsureNO().getInsureNO());
                startActivity(intent);
            }
        });
        // This cast requires the host to be NurseBossEvaluateActivity. Any other host throws
        // ClassCastException here and again in onDestroyView.
        NurseBossEvaluateActivity activity = (NurseBossEvaluateActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change of the text sends a new page-1 request, with the whole current text
                // as the insure id filter.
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
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void onRefresh() {
        // When offline, pull-down only stops the header animation; the list and the paging state
        // stay as they are.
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
        // The flag is set before canLoadMore is checked, so when no further page exists only the
        // footer animation ends.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);

            // ResponseEngine routes the raw reply to onError or onComplete. Both read the paging
            // flags as they stand when the reply arrives, not as they were when the request was
            // sent.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    if (isLoadMore) {
                        // Undoes the increment of the failed pull-up. For example, a request for
                        // page 3 fails, mPage returns to 2, and the next pull-up asks for page 3
                        // again.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // The view fields are null after onDestroyView, so a reply that arrives once
                    // the view is gone stops here.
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
                        // binBody holds a GetInsureListFirmRsp. If parsing fails, the exception is
                        // only printed and the list keeps its current rows.
                        AppInterfaceProto.GetInsureListFirmRsp resp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = resp.getInsureFirmVoList();
                        mLoading.setStatus(0);

                        if (isLoadMore) {
                            // An empty pull-up page marks the end of the data. canLoadMore false
                            // stops further page requests, and isLoadMore false is the value the
                            // adapter receives for this call.
                            if(insureFirmVoList.size() == 0){
                                canLoadMore = false;
                                isLoadMore = false;
                            }

                            // Protobuf repeated-field lists are unmodifiable, so the adapter gets
                            // its own mutable ArrayList copy.
                            List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureFirmVO vo : insureFirmVoList) {
                                list.add(vo);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // On a refresh, an empty result switches to status 1 and leaves the
                            // adapter's rows untouched, while a non-empty result replaces all
                            // rows.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureFirmVO vo : insureFirmVoList) {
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
            // On a transport failure, the same page rollback and null-view guard apply as in
            // onError, followed by a toast with the message ResultMessage gives for errCode.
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
     * Binds one InsureFirmVO to each row of item_nurse_boss_ch_evaluate_list. Rows are recycled,
     * so the status badge and the phone link are reset in their else branches.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO>{

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureFirmVO bean) {
            SaasModelPROTO.InsureNOModel item = bean.getInsureNO();
            //标题名字
            helper.setText(R.id.tv_title_name,item.getKinsName());
            //审核状态
            TextView tvStatus = helper.getView(R.id.tv_status);
            // The badge is visible only when status is 1 or 5, and it then shows the assign
            // status: 0 in red as unassigned, 1 in green as assigned. Every other status hides it.
            if(1 == bean.getStatus() || 5 == bean.getStatus()){
                tvStatus.setVisibility(View.VISIBLE);
                //指派状态 0未指派 1已指派
                int assignStatus = bean.getAssignStatus();
                switch (assignStatus){
                    case 0:
                        tvStatus.setText("未指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                        break;
                    case 1:
                        tvStatus.setText("已指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                        break;
                }
            }else{
                tvStatus.setVisibility(View.GONE);
            }
            //服务人
            helper.setText(R.id.tv_served_man,item.getName());
            //手机号码
            TextView tvPhone = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone,item.getPhone());
            // A non-empty phone number turns into an underlined, colored link that dials it.
            if(!TextUtils.isEmpty(item.getPhone())){
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(getActivity(), item.getPhone());
                    }
                });
                // setFlags replaces the whole paint flag set with just the underline bit, whereas
                // the else branch clears only that bit and keeps the other flags.
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
            } else {
                // Removing the listener and the underline undoes what a recycled view may still
                // carry from an earlier item that had a phone number.
                tvPhone.setOnClickListener(null);
                tvPhone.getPaint().setFlags(tvPhone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            //地址
            helper.setText(R.id.tv_address,bean.getAddrInfo());
            //时间描述
            TextView tvTimeDeac = helper.getView(R.id.tv_time_desc);
            // Both the time label and the time value are strings from the server; only the colon
            // is added here.
            tvTimeDeac.setText(bean.getStatusTimeStr()+":");
            //时间
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(bean.getStatusTime());

            //申请进度
            TextView tvProgressDesc = helper.getView(R.id.tv_progress_desc);
            tvProgressDesc.setText("申请进度"+" : "+bean.getStatusStr());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the watcher from the activity's search box, so typing no longer sends requests
        // for this fragment once its view is gone. The null check makes a repeated call do
        // nothing.
        if (mSearchWatcher != null) {
            ((NurseBossEvaluateActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        // Nulls the bound view fields, which is what the callbacks' mSpringview checks detect.
        ButterKnife.unbind(this);
    }
}
