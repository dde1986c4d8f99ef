/*
 * Shows a paged, searchable list of assessment assignments and lets the user assign or change the
 * nurse on one of them. Every reload goes through initAndRefreshDatas, which fills the shared
 * mBuilder and sends it on mEngine. The reply comes back in OrderCallback, which replaces the
 * adapter's data on a fresh load or appends to it on a load-more. Pull to refresh, reappearing,
 * search text and several EventBus events all reset mPage, isLoadMore and canLoadMore before
 * reloading. Assigning a nurse takes two steps: a row's button fills mGuideBuilder and opens a
 * picker, then onActivityResult adds the chosen staff id and sends the request.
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

public class DoneManagerEvaluateFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "AllManagerEvaluateFragment";
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    /**
     * Reused for every list request, so values set on it persist between calls: the insure name
     * put in by the search watcher stays in effect for later refreshes and page loads until the
     * text changes again.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    /**
     * Filled in two steps: insure number and guide type when a row's nurse button is clicked, then
     * staff id in onActivityResult; the last row clicked before the picker returns is the one
     * sent.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();
    /**
     * Page last requested, starting at 1; onLoadmore raises it before asking and the error path
     * lowers it again, so after a failure it points back at the last page that loaded.
     */
    private int mPage = 1;
    /**
     * True while the pending reply belongs to a load-more; it decides whether OrderCallback
     * appends or replaces, and whether an error rolls mPage back.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more returns a count of zero, after which onLoadmore sends nothing until
     * a reload path sets it true again.
     */
    private boolean canLoadMore = true;
    private OrderAdapter mAdapter;
    private OrderCallback mCallback;
    private TextWatcher mSearchWatcher;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private ServiceEngine mEngine;
    private EventBus mEventBus;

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
        // The engine and its callback live as long as the fragment, registered here and
        // unregistered in onDestroy, so replies can still arrive while the view is gone; the
        // EventBus registration here is undone in onDestroyView.
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the fragment is shown again.
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(Integer flag) {
        // Only the value 100 triggers a reload; any other Integer posted on the bus is ignored
        // here.
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Status is fixed at 1 and page size at 10 on every call; the reply is handled in
     * OrderCallback.onGetAssessListReq.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // onDestroyView unregisters from EventBus, so a view recreated for the same fragment
        // instance must register again; the check avoids a second registration on first creation,
        // when onCreate already did it.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        // Order matters: initView creates mAdapter and prepares mLoading, which initEvent and
        // initData then use.
        initView();
        initData();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.AssignVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), EvaluateManageDetailActivity.class);
                // Only the insure number of the tapped row is passed to the detail screen, under
                // the key insure_no.
                intent.putExtra("insure_no",item.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });

        // The cast requires the host to be EvaluateManageActivity; any other host makes it throw
        // ClassCastException.
        EvaluateManageActivity activity = (EvaluateManageActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each change stores the whole current text as the insure name and starts over at
                // page 1, so typing three characters sends three requests.
                mBuilder.setInsureName(s.toString());
                mPage=1;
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
    public void refreshData() {
        //需要刷新触发下方操作
        initData();
    }

    private void initData() {
        // Requests only when logged in and online; otherwise mLoading gets status 1, the same
        // status set when a fresh load returns a count of zero or fails.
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
        // Starts with null data; setNewData supplies the first page later.
        mAdapter = new OrderAdapter(R.layout.item_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        // onRefresh and onLoadmore below are called by the spring view through this listener.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        // The empty view is handed to mLoading, not to the adapter.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView tvEmptyDesc = findViewById(inflate, R.id.empty_text_desc);
        tvEmptyDesc.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((EvaluateManageActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // Offline, the pull is ended at once and no request is sent.
            mSpringview.onFinishFreshAndLoad();
        } else {
            // Starts again from page 1 and allows paging again.
            mPage = 1;
            canLoadMore = true;
            isLoadMore = false;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        isLoadMore = true;
        // With canLoadMore false the pull is just ended; for example, once page 4 came back with a
        // count of zero, further pulls send nothing until a refresh or other reset.
        if (canLoadMore) {
            mPage = mPage + 1;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * 此处也经过协议处理，返回评估列表数据
     */
    private class OrderCallback extends ServiceCallback.Stub {
        /**
         * Handles the list reply for both fresh loads and load-mores, reading isLoadMore as it
         * stands when the reply arrives.
         */
        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    if (isLoadMore) {
                        // Undoes the increment from onLoadmore: a failed page 3 leaves mPage at 2,
                        // so the next pull asks for page 3 again.
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    // mSpringview is null once ButterKnife.unbind has run in onDestroyView; all
                    // view work below is skipped then.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more keeps the rows already shown; only a failed fresh load
                    // switches mLoading to status 1.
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
                        AppInterfaceProto.GetAssessListRsp assignData = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> listData = assignData.getAssessList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // A count of zero ends paging: both flags are cleared, and the empty
                            // list still goes to the adapter with isLoadMore now false.
                            if (assignData.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Gives the adapter its own ArrayList rather than the list held by the
                            // parsed message.
                            List<SaasModelPROTO.AssignVO> modifyList = new ArrayList<SaasModelPROTO.AssignVO>();
                            for (SaasModelPROTO.AssignVO assignVO : listData) {
                                modifyList.add(assignVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(modifyList, isLoadMore);
                        } else {
                            // On a fresh load a count of zero sets status 1 and leaves the
                            // previous rows in the adapter untouched.
                            if (assignData.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.AssignVO> modifyList = new ArrayList<SaasModelPROTO.AssignVO>();
                                for (SaasModelPROTO.AssignVO assignVO : listData) {
                                    modifyList.add(assignVO);
                                }
                                mAdapter.setNewData(modifyList);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // On a parse failure the spring view has already been finished above,
                        // while the rows and loading status stay as they were.
                        e.printStackTrace();

                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGuideStaffSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGuideStaffSuccess(rsp);
            ResponseEngine engine = new ResponseEngine( new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }
                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeText(getActivity(), CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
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
     * 适配文件
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.AssignVO bean) {
            // The bean carries status, IsExist and HgName, while its nested AssessVO carries the
            // address, remarks, insure number, kind, user name and phone shown below.
            final SaasModelPROTO.AssessVO item = bean.getAssessVO();

            TextView line = helper.getView(R.id.line);
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvSendNurse = helper.getView(R.id.tv_send_nurse);
            LinearLayout lLSendNurse = helper.getView(R.id.ll_send_nurse);
            LinearLayout top_container = helper.getView(R.id.top_container);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_container.getLayoutParams();
            int status = bean.getStatus();
            // Status 1 hides the nurse button and divider and shows HsRemark; 2 and 3 show them,
            // zero the top container's padding and show KfRemark instead; an empty remark falls
            // back to a fixed placeholder text.
            switch (status) {
                case 1:     //1评估完成
                    tvStatus.setText("已评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    lLSendNurse.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    helper.setText(R.id.tv_remarks_desc, "护士备注: ");
                    if (!TextUtils.isEmpty(item.getHsRemark())) {
                        helper.setText(R.id.tv_extras, item.getHsRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;
                case 2:     //2未评估
                    lLSendNurse.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    top_container.setPadding(0,0,0,0);
                    tvStatus.setText("未评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    helper.setText(R.id.tv_remarks_desc, "客服备注: ");
                    if (!TextUtils.isEmpty(item.getKfRemark())) {
                        helper.setText(R.id.tv_extras, item.getKfRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;
                case 3:      //3待指派
                    lLSendNurse.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    top_container.setPadding(0,0,0,0);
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
            // IsExist 0 gives the button the assign label and a placeholder nurse name; any other
            // value gives it the change label and shows HgName.
            if (bean.getIsExist()==0){
                tvSendNurse.setText("指派护士");
                helper.setText(R.id.tv_nurse_name, "无");
            }else {
                tvSendNurse.setText("更换护士");
                helper.setText(R.id.tv_nurse_name, bean.getHgName());
            }

            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());

            TextView tvPhone = helper.getView(R.id.tv_phone);
            // A new listener is set on every bind because RecyclerView reuses holders for other
            // rows; each listener captures its own row's item.
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.getPhone());
                }
            });
            // setFlags replaces all of the paint's flags with the underline flag alone.
            tvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));

            lLSendNurse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NurseListActivity.class);
                    intent.putExtra("flag",2);
                    // Only the insure number and guide type 1 are stored now; the request itself
                    // waits for onActivityResult to add the staff id.
                    mGuideBuilder.setInsureNO(item.getInsureNOId());
                    mGuideBuilder.setGuideType(1);
                    startActivityForResult(intent, REQ_CODE_NURSE);
                }
            });

        }
    }

    /**
     * Links the nurse picker launched from OrderAdapter to the check in onActivityResult.
     */
    private static final int REQ_CODE_NURSE = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the nurse picker continues; the picked HgVO comes back as the
        // serializable extra item, and its id completes mGuideBuilder.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_NURSE) {
           SaasModelPROTO.HgVO serializableExtra = (SaasModelPROTO.HgVO)data.getSerializableExtra("item");
            mGuideBuilder .setStaffId(serializableExtra.getId());
            // This dialog is dismissed in onGuideStaffSuccess or onUniversalRequestFail.
            getProgressDlg().show();
            mEngine.guideStaffRep(mGuideBuilder);
        }

    }

}
