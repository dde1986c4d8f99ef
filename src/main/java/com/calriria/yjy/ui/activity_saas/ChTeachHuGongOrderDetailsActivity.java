/*
 * Shows the detail of one care order for the signed-in staff member and runs the actions the
 * server allows on it. init reads the order id from the Intent and the role from AccountManager;
 * onResume registers Callback with CHEngine and asks for the order detail. The detail reply is
 * parsed into mRsp, and refreshUI fills the views and builds one bottom button per server-supplied
 * button id. Each button either confirms and sends a request, or opens another screen, and picker
 * screens report back through onActivityResult, which sends assign requests. Every Callback
 * handler dismisses the progress dialog and toasts errors, and after a successful action it
 * reloads the detail so the screen and its buttons match the new order state.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * 护工或护士_订单详情
 */

public class ChTeachHuGongOrderDetailsActivity extends BaseActivity {
    /**
     * Sends every request of this screen; replies reach mCallback only while it is registered with
     * the engine.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Request builders kept for the life of the activity and reused; each send path sets the order
     * id and its other fields again before sending, so stale values from an earlier request are
     * overwritten.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();
    AppInterfaceProto.GuideStaffReq.Builder mGuideStaffBuild = AppInterfaceProto.GuideStaffReq.newBuilder();
    /**
     * Read once in init; decides for buttons 18 and 20 whether a worker picker or a nurse picker
     * opens.
     */
    private long mRoleId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_teach_hu_gong_order_details;
    }

    /**
     * These fields are filled by the ViewBinder when ButterKnife.bind runs and are null before
     * that.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_top_name)
    TextView mTvTopName;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.ll_service_time_layout)
    LinearLayout mLlServiceTimeLayout;
    @Bind(R.id.tv_service_time)
    TextView mTvServiceTime;
    @Bind(R.id.tv_service_people_name)
    TextView mTvServicePeopleName;
    @Bind(R.id.tv_service_people_right_adl_score)
    TextView mTvServicePeopleRightAdlScore;
    @Bind(R.id.tv_servant_look)
    TextView mTvServantLook;
    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.tv_contact_address)
    TextView mTvContactAddress;
    @Bind(R.id.tv_teach_object)
    TextView mTvTeachObject;
    @Bind(R.id.tv_teach_name)
    TextView mTvTeachName;
    @Bind(R.id.tv_teach_name_look)
    TextView mTvTeachNameLook;
    @Bind(R.id.ll_teache_people_layout)
    LinearLayout mLlTeachePeopleLayout;
    @Bind(R.id.tv_customer_manager_name)
    TextView mTvCustomerManagerName;
    @Bind(R.id.ll_server_history_layout)
    LinearLayout mLlServerHistoryLayout;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.tv_completed_count)
    TextView mTvCompletedCount;
    
    /**
     * Taken from the "orderId" Intent extra and passed to every request and child screen; it is
     * null if the caller sent no such extra.
     */
    private String mOrderId;
    /**
     * Latest parsed order detail; null until the first successful detail reply, so code reached
     * before that, such as onClick, must check it.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    /**
     * Order status copied from mRsp in refreshUI; it decides whether the service history row is
     * shown.
     */
    private int mStatus;
    /**
     * Binding comes first because initView touches mTitleBar; the ActionSheet is created once here
     * and filled later by getActionSheet.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mRoleId = AccountManager.getInstance().getRoleId();
        mOrderId = getIntent().getStringExtra("orderId");
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
    }

    /**
     * Registering before initData makes sure the detail reply has a receiver; reloading on every
     * resume shows changes made on child screens when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }

    /**
     * Sets the title bar with a back arrow that finishes the activity, then scrolls the content to
     * the top.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow,
                "",
                "订单详情",
                0,
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
        mSvContainer.smoothScrollTo(0, 0);
    }

    /**
     * The progress dialog shown here is dismissed by Callback's detail handler on either error or
     * success.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Needs mRsp to be non-null; it is called only from the detail handler right after parsing.
     */
    private void refreshUI() {
        mTvTopName.setText(mRsp.getOrder().getServiceItem());
        mTvStatus.setText(mRsp.getConditionStr());
        // Condition picks the status badge colour: -1, 3 and 10 give yellow, 9 gives red, 0 to 2
        // and 4 to 8 give green, and any other value leaves the current background.
        int mCondition = mRsp.getCondition();
        switch (mCondition) {
            case -1:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case 0:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 1:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 2:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 3:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case 4:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 5:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 6:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 7:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 8:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 9:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                break;
            case 10:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            default:
                break;
        }
        mStatus = mRsp.getOrder().getStatus();
        mTvServiceTime.setText(mRsp.getCreateTimeStr());
        mTvServicePeopleName.setText(mRsp.getOrder().getFullName());
        // For example, an ADL score of 35 is shown as "(ADL 35分)".
        mTvServicePeopleRightAdlScore.setText("(ADL " + mRsp.getAdlScore() + "分)");
        mTvContactName.setText(mRsp.getOrder().getContacts());
        mTvContactPhone.setText(mRsp.getOrder().getPhone());
        mTvContactAddress.setText(mRsp.getAddrDetail());
        mTvTeachObject.setText(mRsp.getOrder().getRelationName());// 指导对象
        // A positive worker id wins over a nurse id; with hgId 0 and insureHsId 12 the nurse name
        // shows, and with both 0 the row reads "待指派" and the look link is hidden.
        if (0 < mRsp.getOrder().getHgId()) {
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getHgName());
        } else {
        	if (0 < mRsp.getOrder().getInsureHsId()) {
                mTvTeachNameLook.setVisibility(View.VISIBLE);
                mTvTeachName.setText(mRsp.getOrder().getInsureHsName());
            } else {
                mTvTeachNameLook.setVisibility(View.GONE);
                mTvTeachName.setText("待指派");
            }
        }
        // 客户经理
        if (!TextUtils.isEmpty(mRsp.getOrder().getManagerName())) {
            mTvCustomerManagerName.setText(mRsp.getOrder().getManagerName());
        } else {
            mTvCustomerManagerName.setText("无");
        }
        // For example, a service date count of 3 is shown as "已服务3次".
        mTvCompletedCount.setText("已服务" + mRsp.getServiceDateNum() + "次");

        // 仅订单状态为4或7时可查看服务历史
        if ((4 == mStatus) || (7 == mStatus)) {
            mLlServerHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mLlServerHistoryLayout.setVisibility(View.GONE);
        }
        // Buttons are rebuilt last so they reflect the same mRsp the fields above were drawn from.
        initBottomButtons();
    }

    /**
     * Rebuilds the bottom bar from the server's button id list, so after any reload old buttons
     * are removed and only the currently allowed actions remain; with an empty list the bar stays
     * hidden.
     */
    private void initBottomButtons() {
        List<Integer> buttons = mRsp.getButtonsList();
        setViewGone(mLlBottomLayout);
        mLlBottomLayout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            // The bar is shown as soon as one button is added; running this on every pass has no
            // extra effect.
            setViewVisible(mLlBottomLayout);
            View root = View.inflate(mContext, R.layout.bottom_button, null);
            // 统一大小
            LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            // Every button gets weight 1, so with wrap-content width they share the leftover width
            // equally; the 2-pixel left margin separates neighbours.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);

            TextView tv_text = (TextView) root.findViewById(R.id.tv_text);
            TextView line = (TextView) root.findViewById(R.id.tv_bottom_line1);
            int buttonId = buttons.get(i);
            // The label comes from DataUtil's lookup for the id, and the click behaviour from
            // initListener for the same id.
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            initListener(buttonId, root);
            // 最后一条线要隐藏
            if (i == buttons.size() - 1) {
                setViewGone(line);
            }
            mLlBottomLayout.addView(root);
        }

    }

    private ActionSheet mActionSheet;

    /**
     * Fills the shared sheet with four cancel reasons plus a cancel button and sets the handler;
     * sheet index 0 to 3 becomes cancel reason id 1 to 4 with the matching text, sent only after
     * the user confirms.
     */
    protected ActionSheet getActionSheet() {
        mActionSheet.addButton("上门不及时");
        mActionSheet.addButton("病情变化不需要了");
        mActionSheet.addButton("订单填写错误");
        mActionSheet.addButton("其他原因");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View clickedView, int which) {
            	/**
            	 * 取消服务 上门不及时
            	 */
                if (which == 0) {// 上门不及时
                    // The dialog's cancel button is "等等"; only the "确认" button, which is any
                    // position other than CANCELPOSITION, sends the request.
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                // The order id is set on every send because the builder is shared
                                // with the other reasons.
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(1);
                                mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");

                                getProgressDlg().setMessage(R.string.loading).show();
                                // The reply arrives in onCancelOrderNewSuc, which reloads the
                                // detail on success.
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                  /**
                   * 病情变化不需要了
                   */
                } else if (which == 1) {// 病情变化不需要了
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(2);
                                mCancelOrderNewBuild.setCancelOrderDesc("病情变化不需要了");

                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                /**
                 * 订单填写错误
                 */
                } else if (which == 2) {// 订单填写错误
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(3);
                                mCancelOrderNewBuild.setCancelOrderDesc("订单填写错误");

                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                    /**
                     * 其他原因
                     */
                } else if (which == 3) {// 其他原因
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(4);
                                mCancelOrderNewBuild.setCancelOrderDesc("其他原因");

                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                }
                // Runs for every choice, including the cancel button, so the sheet closes whether
                // or not a reason was picked.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    /**
     * 按键点击事件
     *
     * @param buttonId
     */
    private void initListener(final int buttonId, View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (buttonId) {
                	/**
                	 * 取消服务
                	 */
                    case 0:// 取消服务
                        getActionSheet().show();
                        break;
                    case 1:// 接单
                        // Accepting the order sends acceptInsureOrder after confirmation; the
                        // success handler then reloads the detail.
                        new AlertView("是否确定接单？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.acceptInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 2:// 客户经理评估
                        intent.putExtra("orderId", mOrderId);
                        // The insurance number comes from the current mRsp, which exists here
                        // because buttons are built only after a detail reply.
                        intent.putExtra("insureNO", mRsp.getOrder().getInsureNO());
                        intent.setClass(mContext, CHAddNewTeachingOrderCustomerManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 3:// 编辑订单
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 4://领取陪护资质：确定该陪护家属领取陪护资质？
                        new AlertView("是否确定该陪护家属已领取陪护资质？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.grantInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 5:// 更换陪护家属
                        intent.putExtra("orderId", mOrderId);
                        // The escort family's current phone, name, id card and relation are passed
                        // so the change screen can start from them.
                        intent.putExtra("phone", mRsp.getOrder().getRelationPhone());
                        intent.putExtra("name", mRsp.getOrder().getRelationName());
                        intent.putExtra("idCard", mRsp.getOrder().getRelationIdcard());
                        intent.putExtra("relation", mRsp.getOrder().getRelation());

                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;
                    case 6:// 开启服务
                        // Opening, finishing and ending requests follow the same confirm-then-send
                        // pattern; here the dialog's cancel label is "取消" instead of "等等".
                        new AlertView("是否确定开启服务？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.openInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 7: // 结束订单
                        new AlertView("是否确定结束订单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.finishInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 8:// 反馈培训结果
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;
                    case 9:// 修改/查看服务合同
                        Bundle bundle = new Bundle();
                        bundle.putString("insure_no", mRsp.getOrder().getInsureNO());

                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());

                        // flag 100 is passed along with the insurance number, price id and service
                        // item; the base class's startActivity overload opens the order screen
                        // with this bundle.
                        bundle.putInt("flag", 100);// 页面标识
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    case 10:// 护工日常服务确认单 出勤确认单/休假申请/慢病复查申请
                        // serviceAddr picks the screen: -1 opens the attendance confirmation with
                        // the order id, 0 opens the vacation screen, 1 or 2 opens the daily
                        // service details, and any other value opens nothing.
                        int serviceAddr = mRsp.getServiceAddr();
                        if (-1 == serviceAddr) {// 出勤确认单
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                            startActivity(intent);
                        } else if (0 == serviceAddr) {// 休假申请
                            intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                            startActivity(intent);
                        } else if ((1 == serviceAddr) || (2 == serviceAddr)) {// 慢病复查申请
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                            startActivity(intent);
                        }
                        break;
                    /**
                     * 结束服务申请
                     */
                    case 11://结束服务申请
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // A new builder is made on each send, unlike the shared
                                    // builders, and carries only the order id.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mEngine.orderJPush(mBuild);
                                }
                            }
                        }).show();
                        break;
                    /**
                     * 重新指派责任护士
                     */
                    case 12://重新指派责任护士
                        // Buttons 12 and 13 both open the nurse picker with request code 100; its
                        // result is handled in onActivityResult.
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);//获取责任护士
                        startActivityForResult(intent, 100);
                        break;
                    /**
                     * 重新指派护士
                     */
                    case 13://重新指派护士
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);//获取责任护士
                        startActivityForResult(intent, 100);
                        break;
                    /**
                     * 生活护理安排(照护计划)
                     */
                    case 14://生活护理安排(待老板审核照护计划)
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);//照护计划 --老板权限
                        startActivity(intent);
                        break;
                    /**
                     * 生活护理安排(照护计划) - 待上传指导(护士已审核照护计划)
                     */
                    case 15:// 生活护理安排(护士已审核照护计划)
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);//照护计划 --护士权限
                        startActivity(intent);
                        break;
                    case 16://回访记录列表
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);//回访记录列表
                        startActivity(intent);
                        break;
                    case 17://添加试工期评估
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);//添加试工期评估 --护工 护士职能一样
                        startActivity(intent);
                        break;
                    case 18:
                        // Only a customer manager (worker picker, code 200) or a nurse boss (nurse
                        // picker, code 300) gets a picker; any other role taps with no effect.
                        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {//指派护工
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChHuGongNewListActivity.class);//获取护工
                            startActivityForResult(intent, 200);
                        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {//指派护士
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChNurseNewListActivity.class);//获取责任护士
                            startActivityForResult(intent, 300);
                        }
                        break;
                    case 20:
                        // Button 20 behaves exactly like button 18.
                        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {//指派护工
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChHuGongNewListActivity.class);//获取护工
                            startActivityForResult(intent, 200);
                        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {//指派护士
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChNurseNewListActivity.class);//获取责任护士
                            startActivityForResult(intent, 300);
                        }
                        break;
                    case 21: // 培训记录
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, RecordTeachDetails.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Only RESULT_OK replies are handled; each picker returns the chosen staff as a serialized
     * InsureHGListVO under the "item" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 重新指派护士返回
            if (requestCode == 100) {
                // Request 100 sends the picked id as hgId on the assign builder with no check on
                // its value.
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mAssignInsureBuild.setOrderId(mOrderId);
                mAssignInsureBuild.setHgId(item.getId());
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.getAssignInsureNurse(mAssignInsureBuild);
            }

            // 指派护工
            if (requestCode == 200) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long mStaffId = item.getId();
                // Ids of zero or less are ignored, so no request or progress dialog appears for
                // them.
                if (mStaffId > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);
                    mGuideStaffBuild.setStaffId(mStaffId);
                    // Guide type 3 is used for the worker picker path; the nurse path below uses 1
                    // and otherwise fills the same shared builder.
                    mGuideStaffBuild.setGuideType(3);

                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }

            // 指派护士
            if (requestCode == 300) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long mStaffId = item.getId();
                if (mStaffId > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);
                    mGuideStaffBuild.setStaffId(mStaffId);
                    mGuideStaffBuild.setGuideType(1);

                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }


        }
    }

    /**
     * Handles the three views the ViewBinder wired to this method; the debouncing listener there
     * calls it once per accepted tap.
     */
    @OnClick({R.id.tv_servant_look, R.id.ll_teache_people_layout, R.id.ll_server_history_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look:// 查看服务人员
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_teache_people_layout:
                // This row can be tapped before the first detail reply arrives, so a null mRsp
                // makes the tap do nothing.
                if (null == mRsp) {
                    break;
                }
                // Same priority as refreshUI: a positive worker id opens worker info, otherwise a
                // positive nurse id opens nurse info, otherwise nothing opens.
                if (0 < mRsp.getOrder().getHgId()) {
                    intent.putExtra("orderId", mOrderId);
                    intent.setClass(this, HuGongInfoDetailsActivity.class);
                    startActivity(intent);

                } else if (0 < mRsp.getOrder().getInsureHsId()) {
                    intent.putExtra("orderId", mOrderId);
                    intent.setClass(this, NurseInfoDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_server_history_layout:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ChTeachingRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Unregistering stops the engine from delivering replies to this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each handler wraps the reply in a ResponseEngine whose listener dismisses the progress
     * dialog first, then either toasts the server's error text or handles the body.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetInsureOrderDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderDetailSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing throws, the exception is only printed, mRsp keeps its
                        // previous value and the views are left as they were.
                        mRsp = AppInterfaceProto.GetInsureOrderDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hands the reply to the ResponseEngine, which reports through the listener built just
            // above.
            engine.response(rsp);
        }

        @Override
        public void onCancelOrderNewSuc(InterfaceProto.ResponseItem rsp) {
            super.onCancelOrderNewSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetAssignInsureHGSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetAssignInsureHGSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onAcceptInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onAcceptInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGrantInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onGrantInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onOpenInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onOpenInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onFinishInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onFinishInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onOrderJPushSuc(InterfaceProto.ResponseItem rsp) {
            super.onOrderJPushSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCHOrderDetailsGuideStaffSuc(InterfaceProto.ResponseItem rsp) {
            super.onCHOrderDetailsGuideStaffSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }
    }
}
