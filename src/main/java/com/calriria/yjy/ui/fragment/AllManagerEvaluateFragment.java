/*
 * Shows a paged, pull-to-refresh list of assessment assignments, with a name search, a detail
 * screen on row click, phone dialing, and choosing a nurse to assign. Every reload goes through
 * initAndRefreshDatas, which sends the shared mBuilder request; the answer arrives asynchronously
 * in OrderCallback. The mPage, isLoadMore and canLoadMore fields decide whether that answer
 * replaces or extends the list. Resume, unhide, events, search edits and pulls all reset them to
 * page 1 first. Nurse assignment takes two steps: a row click fills part of mGuideBuilder and
 * opens the picker, and onActivityResult adds the staff id and sends it. Success then reloads page
 * 1.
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
import com.selvalin.protocol.AppInterfaceProto.GetAssessListRsp;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO.AssessVO;
import com.selvalin.protocol.SaasModelPROTO.AssignVO;
import com.selvalin.protocol.SaasModelPROTO.HgVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 管理员端-评估--所有
 */
public class AllManagerEvaluateFragment extends BaseFragment implements SpringView.OnFreshListener {
    /**
     * These three fields are set by the ViewBinder in onCreateView and nulled in onDestroyView, so
     * they are only usable while the view exists.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;


    /**
     * The builder is kept across requests, so the search name set in afterTextChanged stays in
     * every later page request; initAndRefreshDatas only overwrites status, page and size.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    /**
     * Filled in two steps: the insure number and guide type on a row's assign click, then the
     * staff id in onActivityResult just before sending.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();

    /**
     * Must match the code checked in onActivityResult, or the picked nurse is ignored.
     */
    private static final int REQ_CODE_NURSE = 101;
    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private TextWatcher mSearchWatcher;
    private static final String TAG = "AllManagerEvaluateFragment";
    private EventBus mEventBus;
    /**
     * Page numbers start at 1. Load-more increments this before sending, and an error on a
     * load-more request decrements it back.
     */
    private int mPage = 1;
    /**
     * Tells the response handlers whether the pending answer is for a further page (append) or for
     * page 1 (replace).
     */
    private boolean isLoadMore = false;
    /**
     * Cleared only when a load-more answer holds no items; every page-1 reload sets it back to
     * true.
     */
    private boolean canLoadMore = true;


    @Override
    public int getLayoutId() {
        // The layout must contain the recycler_view, springview and loading ids that the
        // ViewBinder requires.
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "AllEvaluateListFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The engine and callback exist from onCreate, before onCreateView sends the first
        // request. They are unregistered only in onDestroy, so answers can still arrive after the
        // view is unbound.
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible again is page 1 reloaded, with the paging state reset.
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);

        }
    }


    /**
     * 登录成功后刷新列表
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }

    /**
     * 预付成功后刷新列表
     */
    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * 结束后刷新订单
     */
    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * 通知刷新
     */
    @Subscribe
    public void onEvent(Integer flag) {
        // Only the value 100 triggers a reload; any other Integer posted on the bus is ignored.
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }


    /**
     * 获取所有评估列表
     */
    private void initAndRefreshDatas(int page) {
        // Status is always 0 and the page size is 10. For example, after two load-mores mPage is
        // 3, so the request asks for page 3 of size 10.
        mBuilder.setStatus(0);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        // The call returns at once; the result comes back in OrderCallback.onGetAssessListReq.
        mEngine.getAssessListReq(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this, rootView);

        // The order matters: initView creates mAdapter, which initEvent needs, and initData may
        // send the first request.
        initView();
        initData();
        initEvent();
        // Registered here and unregistered in onDestroyView, so bus events only arrive while the
        // view and its fields exist.
        mEventBus.register(this);
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the adapter's current data, and only the row's
                // insure number is passed to the detail screen.
                AssignVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), EvaluateManageDetailActivity.class);
                intent.putExtra("insure_no", item.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });

        //编辑搜索框
        EvaluateManageActivity activity = (EvaluateManageActivity) getActivity();
        // getActivity is cast to EvaluateManageActivity, so hosting this fragment in any other
        // activity throws a ClassCastException.
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change, including clearing the box, stores the text as the name filter
                // and requests page 1 again.
                mBuilder.setInsureName(editable.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        };
        // The watcher is kept in a field so onDestroyView can detach it from the activity's edit
        // text, which outlives this view.
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }

    @Override
    public void refreshData() {
        // This goes through the same login and network check as the first load.
        initData();
    }

    private void initData() {
        // Both a login and a connection are required. Otherwise no request is sent and the loading
        // layout is put in status 1, the status the callbacks use for an empty result.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // The adapter starts with no data; rows arrive through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new OrderAdapter(R.layout.item_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // 添加空布局文字
        View empty_view = View.inflate(getContext(), R.layout.add_empty_view, null);
        // This view becomes the empty page of mLoading, which the callbacks select with status 1.
        TextView tvEmptyDesc = findViewById(empty_view, R.id.empty_text_desc);
        tvEmptyDesc.setText("无数据");
        mLoading.setEmptyPage(empty_view);
        mLoading.setStatus(0);


        if (!NetworkUtils.isConnected()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the watcher stops later keystrokes from touching a fragment whose view has been
        // destroyed.
        if (mSearchWatcher != null) {
            ((EvaluateManageActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
        // After unbind mSpringview is null, which the callbacks check before touching any view.
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so the callbacks must tolerate an
        // unbound view.
        mEngine.unregister(mCallback);
    }

    @Override
    public void onRefresh() {
        // When offline, only the refresh animation is stopped and no request is sent.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, so returning from the detail or nurse screen shows
        // fresh rows.
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Override
    public void onLoadmore() {
        // isLoadMore is set before the check. When canLoadMore is false the animation stops and
        // isLoadMore stays true until the next page-1 reset. Example: page 2 came back empty, so
        // the next pull stops at once.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }


    }

    /**
     * 列表适配器
     */
    private class OrderAdapter extends BaseQuickAdapter<AssignVO> {

        public OrderAdapter(int layoutResId, List<AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssignVO bean) {
            // Views are recycled, so each status case sets the visibility and texts it relies on;
            // a status other than 1, 2 or 3 leaves these views as a previous row left them.
            final AssessVO item = bean.getAssessVO();
            TextView line = helper.getView(R.id.line);
            final TextView tvStatus = helper.getView(R.id.tv_status);
            final TextView tvSendNurse = helper.getView(R.id.tv_send_nurse);
            final LinearLayout lLSendNurse = helper.getView(R.id.ll_send_nurse);
            LinearLayout topContainer = helper.getView(R.id.top_container);

            //1=已评估，2=未评估，3=待指派
            switch (bean.getStatus()) {
                // Status 1 hides the assign block and divider and shows the nurse remark; statuses
                // 2 and 3 show them with the customer-service remark.
                case 1:
                    tvStatus.setText("已评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    lLSendNurse.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    helper.setText(R.id.tv_remarks_desc, "护士备注:  ");
                    // An empty remark is shown as "无" so the field never looks blank.
                    if (!TextUtils.isEmpty(item.getHsRemark())) {
                        helper.setText(R.id.tv_extras, item.getHsRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;

                case 2:
                    lLSendNurse.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    topContainer.setPadding(0, 0, 0, 0);
                    tvStatus.setText("未评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    helper.setText(R.id.tv_remarks_desc, "客服备注:  ");
                    if (!TextUtils.isEmpty(item.getKfRemark())) {
                        helper.setText(R.id.tv_extras, item.getKfRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;

                case 3:
                    lLSendNurse.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    topContainer.setPadding(0, 0, 0, 0);
                    tvStatus.setText("待指派");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    helper.setText(R.id.tv_remarks_desc, "客服备注: ");
                    if (!TextUtils.isEmpty(item.getKfRemark())) {
                        helper.setText(R.id.tv_extras, item.getKfRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;
            }

            helper.setText(R.id.tv_address, item.getDetail());

            //设置指派护士状态isExist是否存在 1，存在护士 0 不存在护士
            if (bean.getIsExist() == 0) {
                // Any isExist value other than 0 is treated as a nurse being present.
                tvSendNurse.setText("指派护士");
                helper.setText(R.id.tv_nurse_name, "无");
            } else {
                tvSendNurse.setText("更换护士");
                helper.setText(R.id.tv_nurse_name, bean.getHgName());
            }

            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());

            TextView tvPhone = helper.getView(R.id.tv_phone);
            // A new listener is set on every bind, so the tap dials the phone of the row currently
            // shown, captured through the final item.
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(mContext, item.getPhone());
                }
            });
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));

            lLSendNurse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳到护士列表
                    Intent intent = new Intent(getActivity(), NurseListActivity.class);
                    // mGuideBuilder keeps the insure number of the last row whose assign button
                    // was tapped, until a nurse is picked in onActivityResult.
                    intent.putExtra("flag", 2);
                    mGuideBuilder.setInsureNO(item.getInsureNOId());
                    mGuideBuilder.setGuideType(1);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with REQ_CODE_NURSE.
                    startActivityForResult(intent, REQ_CODE_NURSE);
                }
            });

        }
    }


    /**
     * 评估回调
     */
    private class OrderCallback extends ServiceCallback.Stub {

        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            // ResponseEngine sorts the response into the onError or onComplete listener below.
            super.onGetAssessListReq(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Rolling the page back lets the next load-more retry the same page. Example:
                    // a request for page 3 fails, so mPage returns to 2.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    // A null field means the view was unbound while this callback was still
                    // registered, so no view may be touched.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // A first-page failure switches to status 1, while a failed load-more keeps
                    // the rows already shown.
                    if (!isLoadMore) {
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
                        GetAssessListRsp resp = GetAssessListRsp.parseFrom(binBody);
                        List<AssignVO> assessList = resp.getAssessList();
                        // The content status is restored before deciding how to apply the rows.
                        mLoading.setStatus(0);
                        //判断是下来刷新还是上来加载更多
                        if (isLoadMore) {

                            // getAssessCount is the size of the returned list. A load-more answer
                            // with zero items ends paging: both flags are cleared and false is
                            // passed to the adapter. Example: page 4 returns 6 rows, so they are
                            // appended and paging continues.
                            if (resp.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The rows are copied into an ArrayList because the adapter receives
                            // its own list, while protobuf's repeated-field list is unmodifiable.
                            List<AssignVO> list = new ArrayList<>();
                            for (AssignVO vo : assessList) {
                                list.add(vo);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page shows the empty status and leaves the adapter's
                            // previous rows in place.
                            if (resp.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<AssignVO> list = new ArrayList<>();
                                for (AssignVO vo : assessList) {
                                    list.add(vo);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure is only printed; the refresh animation has already been
                        // stopped above.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * 指派护士结果
         * @param rsp
         */
        @Override
        public void onGuideStaffSuccess(InterfaceProto.ResponseItem rsp) {
            // This handles the answer to the request sent from onActivityResult; both branches
            // dismiss the dialog shown there.
            super.onGuideStaffSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();

                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeText(getActivity(), CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    // A successful assignment reloads page 1, if the user is still logged in and
                    // online, so the row shows the new nurse.
                    initData();
                }
            });
            engine.response(rsp);
        }


        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // The dialog is dismissed first because it does not depend on the view; the rest needs
            // the bound views.
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            // The error code is turned into a user-facing message.
            String errMsg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(errMsg);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for the nurse request is used; the picker must return its HgVO
        // under the "item" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_NURSE) {
                HgVO item = (HgVO) data.getSerializableExtra("item");
                // This completes the request started on the row click, which already set the
                // insure number and guide type.
                mGuideBuilder.setStaffId(item.getId());
                // The dialog stays up until onGuideStaffSuccess or onUniversalRequestFail
                // dismisses it.
                getProgressDlg().show();
                mEngine.guideStaffRep(mGuideBuilder);
            }
        }
    }
}
