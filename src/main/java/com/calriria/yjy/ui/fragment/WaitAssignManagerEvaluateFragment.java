/*
 * Shows a paged, searchable list of assessment orders requested with status 3, and lets the user
 * assign or change a row's nurse. Reloads come from resume, unhiding, pull-to-refresh, search
 * typing and bus events; each resets paging and calls initAndRefreshDatas, which sends mBuilder
 * through mEngine. OrderCallback then replaces or appends adapter rows. mPage, isLoadMore and
 * canLoadMore are shared between sender and callback, so the callback treats isLoadMore as
 * describing the request it answers. Assigning takes two steps: a row click stores the order
 * number in mGuideBuilder, then the NurseListActivity result adds the staff id and sends it.
 */
package com.calriria.yjy.ui.fragment;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.EvaluateManageActivity;
import com.calriria.yjy.ui.activity_saas.EvaluateManageDetailActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitAssignManagerEvaluateFragment extends BaseFragment implements SpringView.OnFreshListener{
    private static final String TAG = "AllManagerEvaluateFragment";
    /**
     * Shared by the row's nurse button (startActivityForResult) and onActivityResult; both must
     * use this value for the picked nurse to be handled.
     */
    private static final int REQ_CODE_NURSE = 101;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private EventBus mEventBus;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private TextWatcher mSearchWatcher;
    private OrderAdapter mAdapter;
    /**
     * Reused for every list request, so the insured-name filter typed into the search box stays in
     * effect for later refreshes and page loads until the text changes again.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    /**
     * Filled in two steps: a row click sets the order number and guide type 1, and the nurse-list
     * result sets the staff id. A click on another row before the result arrives overwrites the
     * order number.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();
    /**
     * 1-based page last requested; onLoadmore advances it before sending, and a failed load-more
     * moves it back.
     */
    private int mPage = 1;
    /**
     * True while the outstanding request is a next-page load; OrderCallback uses it to choose
     * between appending and replacing rows.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared only when a load-more answer comes back empty; every reset path sets it true again.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "AllEvaluateListFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again discards paging state and reloads page 1 rather than keeping the
        // earlier list.
        if (!hidden){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);

        }
    }

    /*登陆成功重新请求*/
    @Subscribe
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }
    /*支付成功之后更新数据的*/
    @Subscribe
    public void onEvent(OnPayPrepaySuccess onPraySuccess) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }
    /*完成订单之后更新本地数据*/
    @Subscribe
    public void onEvent(OnOrderCompleteEvent onOrderCompleteEvent) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * 事件码为100时重置分页参数并重新请求数据
     * @param code
     */
    @Subscribe
    public void onEvent(Integer code) {
        // code is unboxed here; only the value 100 causes a reload, and other integers posted to
        // the bus are ignored.
        if(code == 100){
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the detail or nurse screens requests
        // fresh data.
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);

    }

    /**
     * 根据页码和每页的数据长度获取数据
     * @param page
     */
    private void initAndRefreshDatas(int page) {
        // Status is fixed at 3 and page size at 10, and any insured-name filter already on
        // mBuilder is sent along. The answer arrives asynchronously in
        // OrderCallback.onGetAssessListReq.
        mBuilder.setStatus(3);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView touches them, and initView must create mAdapter
        // before initEvent installs listeners on it. The EventBus registration below is undone in
        // onDestroyView.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        mEventBus.register(this);
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current rows; the order number is passed under
                // insure_no to identify the order on the detail screen.
                SaasModelPROTO.AssignVO item =  mAdapter.getItem(position);
                Intent it = new Intent(getActivity(), EvaluateManageDetailActivity.class);
                it.putExtra("insure_no",item.getAssessVO().getInsureNOId());
                startActivity(it);
            }
        });
        // The host must be EvaluateManageActivity, or this cast throws ClassCastException. The
        // watcher is kept in a field so onDestroyView can remove it from the activity's edit box.
        EvaluateManageActivity activity = (EvaluateManageActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            //根据名字开始搜索
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke stores the name and sends a new page-1 request with reset
                // paging.
                mBuilder.setInsureName(charSequence.toString());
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
    public void refreshData() {		//刷新 初始化
        initData();
    }

    private void initData() {
        // A request goes out only when logged in and online. Otherwise the loading layout gets
        // status 1 and the adapter's rows are left untouched.
        if(AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));		//线性布局
        mLoading.setStatus(0);
        // The adapter starts with null data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore in OrderCallback.
        mAdapter = new OrderAdapter(R.layout.item_evaluate_list, null);		//适配器
        mRecyclerView.setAdapter(mAdapter);		//设置适配器
        // This fragment receives the pull-down (onRefresh) and pull-up (onLoadmore) callbacks.
        mSpringview.setListener(this);
        //设置默认头部
        mSpringview.setHeader(new DefaultHeader(getContext()));		//设置头部
        mSpringview.setFooter(new DefaultFooter(getContext()));		//设置底部
        View inflate = View.inflate(getContext(),R.layout.add_empty_view,null);		//空布局
        ((TextView) findViewById(inflate,R.id.empty_text_desc)).setText("无数据");
        mLoading.setEmptyPage(inflate);		//设置空布局
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {		//没有网络
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The edit box belongs to the activity and outlives this view. Removing the watcher stops
        // typing from sending requests for a fragment whose views are gone.
        if (mSearchWatcher != null) {
            ((EvaluateManageActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        // unbind nulls mRecyclerView, mSpringview and mLoading; OrderCallback's null checks on
        // mSpringview depend on this.
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate. Between onDestroyView and this point, callbacks can
        // still arrive while views are null.
        mEngine.unregister(mCallback);
    }
    @Override
    public void onRefresh() {
        // Offline, only the refresh indicator is stopped; no request is made and paging state is
        // kept.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        }else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        isLoadMore = true;
        // Example: with 23 orders, pages 1 to 3 return 10, 10 and 3 rows. A further pull asks for
        // page 4, which returns 0 rows and clears canLoadMore, so later pulls only stop the
        // indicator.
        if(canLoadMore){
            mPage ++;
            initAndRefreshDatas(mPage);
        }
        else{
            mSpringview.onFinishFreshAndLoad();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the nurse picker is handled. data must carry an HgVO under item,
        // and its id becomes the staff id.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQ_CODE_NURSE){		//指派后返回数据
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                mGuideBuilder.setStaffId(item.getId());
                // The dialog is dismissed in onGuideStaffSuccess or onUniversalRequestFail.
                getProgressDlg().show();
                mEngine.guideStaffRep(mGuideBuilder);
            }
        }
    }
    /**
     * Registered with mEngine in onCreate. Each response handler wraps the raw ResponseItem in a
     * ResponseEngine built with an error listener and a completion listener.
     */
    private class OrderCallback extends ServiceCallback.Stub{

        @Override
        public void onGetAssessListReq(final InterfaceProto.ResponseItem responseItem) {
            super.onGetAssessListReq(responseItem);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String errDesc, ByteString subBinBody) {
                    ULog.d(errDesc);
                    // A failed next-page load gives back the page onLoadmore added: failing on
                    // page 3 leaves mPage at 2, so the next pull asks for page 3 again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errDesc);
                    // Views are null after onDestroyView, so a late answer stops here after the
                    // toast.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // On a first-page request error the list area switches to status 1.
                    if (!isLoadMore) {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString subBinBody) {
                    getProgressDlg().dismiss();
                    // Same guard as in onError: a response arriving after the view is gone does
                    // nothing further.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // A body that fails to parse is only logged; the indicator is already stopped
                    // and the rows stay as they were.
                    try {
                        AppInterfaceProto.GetAssessListRsp getAssessListRsp = AppInterfaceProto.GetAssessListRsp.parseFrom(subBinBody);
                        List<SaasModelPROTO.AssignVO> list = getAssessListRsp.getAssessList();		//获取评估订单列表
                        mLoading.setStatus(0);
                        if(isLoadMore){		//上拉加载
                            // Only an empty page ends paging. isLoadMore is cleared here too, so
                            // the adapter call below receives false for an empty page and true
                            // otherwise.
                            if(getAssessListRsp.getAssessCount() == 0){
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Protobuf's getAssessList returns an unmodifiable list; copying it
                            // gives the adapter a list of its own.
                            List<SaasModelPROTO.AssignVO> data = new ArrayList<SaasModelPROTO.AssignVO>();
                            for (SaasModelPROTO.AssignVO datum : list) {
                                data.add(datum);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(data,isLoadMore);
                        }else {		//刷新和列表第一次加载
                            // An empty first page switches to status 1 without calling setNewData,
                            // so the adapter keeps its earlier rows.
                            if (getAssessListRsp.getAssessCount() == 0){		//显示空布局
                                mLoading.setStatus(1);
                            }else {
                                List<SaasModelPROTO.AssignVO> data = new ArrayList<>();
                                for (SaasModelPROTO.AssignVO datum : list) {
                                    data.add(datum);
                                }
                                mAdapter.setNewData(data);		//设置数据
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();

                    }
                }
            });
            responseEngine.response(responseItem);
        }

    @Override
    public void onGuideStaffSuccess(InterfaceProto.ResponseItem responseItem) {
            super.onGuideStaffSuccess(responseItem);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String errDesc, ByteString subBinBody) {
                    CustomToast.makeAndShow(errDesc);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString subBinBody) {
                    // Both outcomes dismiss the dialog shown in onActivityResult. The reload below
                    // goes through initData, so it only requests when logged in and online, and
                    // otherwise sets status 1.
                    getProgressDlg().dismiss();
                    CustomToast.makeText(getActivity(),CustomToast.ICON_SUCCESS,"操作成功",Toast.LENGTH_SHORT).show();
                    // 指派护士成功后重新拿数据 刷新界面
                    initData();
                }
            });

            responseEngine.response(responseItem);
        }
    @Override
    public void onUniversalRequestFail(int errCode) {
        super.onUniversalRequestFail(errCode);
        // Reached with only an error code and no distinction between list and assign requests. It
        // dismisses the dialog, stops the indicator if views still exist, and maps the code to
        // text through ResultMessage.
        getProgressDlg().dismiss();
        if (mSpringview != null) {
            mSpringview.onFinishFreshAndLoad();
        }
        String errorCodeMessage = ResultMessage.getErrorCodeMessage(getContext(), errCode);
        CustomToast.makeAndShow(errorCodeMessage);
    }

}
    /**
     * Binds one AssignVO per row of item_evaluate_list. Most text comes from the nested AssessVO,
     * while status, isExist and the nurse name come from the outer AssignVO.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {		//适配器

            public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
                super(layoutResId, data);
            }

            @Override
            //设置列表数据
            protected void convert(BaseViewHolder helper, final SaasModelPROTO.AssignVO bean) {
                final SaasModelPROTO.AssessVO item =  bean.getAssessVO();
                TextView line = helper.getView(R.id.line);
                TextView tvStatus = helper.getView(R.id.tv_status);		//评估状态
                TextView tvSendNurse = helper.getView(R.id.tv_send_nurse);
                LinearLayout lLSendNurse = helper.getView(R.id.ll_send_nurse);	//指派或更换护士按钮容器

                LinearLayout  top_container =helper.getView(R.id.top_container);
                // Status chooses the badge, the remark source and the button. 1 hides the nurse
                // button and separator and shows the nurse's remark. 2 and 3 show them, zero the
                // top container's padding and show the customer-service remark. An empty remark
                // displays 无.
                int status = bean.getStatus();		//状态 1已评估 2未评估 3待指派
                switch (status){
                    case 1:		//已评估
                        tvStatus.setText("已评估");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                        lLSendNurse.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        helper.setText(R.id.tv_remarks_desc,"护士备注: ");		//设置备注
                        if (TextUtils.isEmpty(item.getHsRemark())){
                            helper.setText(R.id.tv_extras, "无");
                        }
                        else {
                            helper.setText(R.id.tv_extras, item.getHsRemark());
                        }
                        break;
                    case 2:		//未评估
                        lLSendNurse.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        top_container.setPadding(0,0,0,0);
                        tvStatus.setText("未评估");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                        helper.setText(R.id.tv_remarks_desc,"客服备注: ");
                        if (TextUtils.isEmpty(item.getKfRemark())){
                            helper.setText(R.id.tv_extras, "无");
                        }else {
                            helper.setText(R.id.tv_extras, item.getKfRemark());
                        }
                        break;
                    case 3:		//待指派
                        lLSendNurse.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        top_container.setPadding(0,0,0,0);
                        tvStatus.setText("待指派");
                        tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                        helper.setText(R.id.tv_remarks_desc,"客服备注: ");
                        if (TextUtils.isEmpty(item.getKfRemark())){
                            helper.setText(R.id.tv_extras, "无");
                        }
                        else {
                            helper.setText(R.id.tv_extras, item.getKfRemark());
                        }
                        break;
                }
                helper.setText(R.id.tv_address, item.getDetail());		//设置地址
                // isExist 0 means no nurse yet: the button offers assignment and the nurse name
                // shows 无. Any other value offers a change and shows hgName.
                if (bean.getIsExist() == 0) {		//未指派护士
                    tvSendNurse.setText("指派护士");
                    helper.setText(R.id.tv_nurse_name,"无");
                }else {
                    tvSendNurse.setText("更换护士");
                    helper.setText(R.id.tv_nurse_name, bean.getHgName());
                }
                helper.setText(R.id.tv_insureno, item.getInsureNOId());		//设置编号
                helper.setText(R.id.tv_kinds_name,item.getKinsName());		//设置保险种类
                helper.setText(R.id.tv_served_man,item.getUserName());		//设置姓名
                helper.setText(R.id.tv_phone,item.getPhone());		//设置电话
                TextView tvPhone = helper.getView(R.id.tv_phone);
                // A new listener is set on every bind, so a recycled holder dials the phone of the
                // row it currently shows.
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(mContext, item.getPhone());		//打电话
                    }
                });
                tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));

                lLSendNurse.setOnClickListener(new View.OnClickListener() {		//点击指派护士或者更换护士时候跳转到护士列表
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NurseListActivity.class);
                        intent.putExtra("flag",2);
                        // The order number is stored before leaving so onActivityResult can send
                        // it with the chosen staff id. A later row click replaces it.
                        mGuideBuilder.setInsureNO(item.getInsureNOId());
                        mGuideBuilder.setGuideType(1);
                        startActivityForResult(intent,REQ_CODE_NURSE);
                    }
                });
            }
        }



}
