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

/**
 * 未评估列表
 */
public class UndoneManagerEvaluateFragment extends BaseFragment implements SpringView.OnFreshListener {
    private static final String TAG = "AllManagerEvaluateFragment";
    private static final int REQ_CODE_NURSE = 101;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderCallback mCallback;
    private TextWatcher mSearchWatcher;
    private ServiceEngine mEngine;

    private OrderAdapter mAdapter;
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    //指派护士请求
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();
    private EventBus mEventBus;
    private int mPage = 1;
    private boolean isLoadMore = false;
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
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }


    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(2);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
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
                SaasModelPROTO.AssignVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), EvaluateManageDetailActivity.class);
                intent.putExtra("insure_no",item.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });

        EvaluateManageActivity activity = (EvaluateManageActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
    public void refreshData() {
        initData();
    }
    private void initData() {
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        mAdapter = new OrderAdapter(R.layout.item_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView descTv = findViewById(inflate, R.id.empty_text_desc);
        descTv.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSearchWatcher != null) {
            ((EvaluateManageActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = null;
        }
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
        if (canLoadMore) {
            mPage = mPage + 1;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_NURSE) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                mGuideBuilder.setStaffId(item.getId());
                getProgressDlg().show();
                mEngine.guideStaffRep(mGuideBuilder);
            }
        }
    }

    private class OrderCallback extends ServiceCallback.Stub {

        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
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
                        AppInterfaceProto.GetAssessListRsp rsp = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> assess = rsp.getAssessList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            //加载更多
                            if (rsp.getAssessCount() == 0) { //如果为0，则不再从服务器加载更多数据
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.AssignVO> orderData = new ArrayList<>();
                            for (SaasModelPROTO.AssignVO order : assess) {
                                orderData.add(order);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(orderData, isLoadMore);
                        } else {
                            if (rsp.getAssessCount() == 0) {
                                //如果count==0。获取到的是无数据
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.AssignVO> orderData = new ArrayList<>();
                                for (SaasModelPROTO.AssignVO order : assess) {
                                    orderData.add(order);
                                }
                                mAdapter.setNewData(orderData);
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
        public void onGuideStaffSuccess(InterfaceProto.ResponseItem rsp) {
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


    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO> {

        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.AssignVO bean) {


            final SaasModelPROTO.AssessVO item = bean.getAssessVO();
            TextView line = helper.getView(R.id.line);
            TextView tvStatus = helper.getView(R.id.tv_status);
            final TextView tvSendNurse = helper.getView(R.id.tv_send_nurse);
            final LinearLayout ll_send_nurse = helper.getView(R.id.ll_send_nurse);
            final LinearLayout top_container = helper.getView(R.id.top_container);
            //评估状态 1-已评估 2-未评估 3-待指派
            int status = bean.getStatus();
            switch (status) {
                case 1:
                    tvStatus.setText("已评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    ll_send_nurse.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    helper.setText(R.id.tv_remarks_desc, "护士备注: ");

                    if (!TextUtils.isEmpty(item.getHsRemark())) {
                        helper.setText(R.id.tv_extras, item.getHsRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }

                    break;
                case 2:
                    ll_send_nurse.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    top_container.setPadding(0, 0, 0, 0);
                    tvStatus.setText("未评估");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    helper.setText(R.id.tv_remarks_desc, "客服备注: ");
                    if (!TextUtils.isEmpty(item.getKfRemark())) {
                        helper.setText(R.id.tv_extras, item.getKfRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;
                case 3:
                    ll_send_nurse.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    top_container.setPadding(0, 0, 0, 0);
                    tvStatus.setText("待指派");
                    tvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    helper.setText(R.id.tv_remarks_desc, "客服备注: ");
                    if (!TextUtils.isEmpty(item.getKfRemark())) {
                        helper.setText(R.id.tv_extras, item.getKfRemark());
                    } else {
                        helper.setText(R.id.tv_extras, "无");
                    }
                    break;
                case 4:
                    break;
                default:
                    break;
            }

            helper.setText(R.id.tv_address, item.getDetail());
            if (bean.getIsExist() == 0) {
                tvSendNurse.setText("指派护士");
                helper.setText(R.id.tv_nurse_name,"无");
            } else {
                tvSendNurse.setText("更换护士");
                helper.setText(R.id.tv_nurse_name,  bean.getHgName());
            }
            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getUserName());
            helper.setText(R.id.tv_phone, item.getPhone());
            final TextView tv_phone = helper.getView(R.id.tv_phone);
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(mContext, item.getPhone());
                }
            });

            tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));

            ll_send_nurse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NurseListActivity.class);
                    intent.putExtra("flag", 2);
                    mGuideBuilder.setInsureNO(item.getInsureNOId());
                    mGuideBuilder.setGuideType(1);
                    startActivityForResult(intent, REQ_CODE_NURSE);

                }
            });

        }
    }

}
