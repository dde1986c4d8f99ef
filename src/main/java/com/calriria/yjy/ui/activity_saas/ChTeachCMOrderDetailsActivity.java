/*
 * Shows one care-teaching order, loaded by the id passed in the launching intent. The screen fills
 * a status badge, person and contact rows, and a bottom row of action buttons built from button
 * codes in the server response. init creates the request engine and its callback. Each onResume
 * registers the callback and requests the order detail, and the callback parses the reply into
 * mRsp and redraws the screen. Button actions either send a request whose success handler reloads
 * the detail, or open another screen; the staff pickers return an item through onActivityResult,
 * which then sends an assign request. mRsp is the shared state every handler reads, and it stays
 * null until the first detail reply is parsed.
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
 * @描述 订单详情
 */

public class ChTeachCMOrderDetailsActivity extends BaseActivity {

    /**
     * The view fields below are filled by ButterKnife from the layout ids named in each
     * annotation. They are null before binding and after unbinding.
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
    /**
     * Shows the ADL score that refreshUI wraps in parentheses after the person's name.
     */
    @Bind(R.id.tv_service_people_right_adl_score)
    TextView mTvServicePeopleRightAdlScore;
    /**
     * This label is clickable and opens the service person's detail screen for this order.
     */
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
    /**
     * Visible only while a care worker or a nurse is assigned to the order, so tapping the row can
     * show that person.
     */
    @Bind(R.id.tv_teach_name_look)
    TextView mTvTeachNameLook;
    @Bind(R.id.ll_teache_people_layout)
    LinearLayout mLlTeachePeopleLayout;
    @Bind(R.id.tv_customer_manager_name)
    TextView mTvCustomerManagerName;
    /**
     * Shown only when the order status is 4 or 7, and hidden for every other status.
     */
    @Bind(R.id.ll_server_history_layout)
    LinearLayout mLlServerHistoryLayout;
    @Bind(R.id.tv_completed_count)
    TextView mTvCompletedCount;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    /**
     * Holds the generated action buttons. It is hidden when the response carries no button codes.
     */
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    /**
     * mEngine sends every request. Replies come back through mCallback, which is registered in
     * onResume and unregistered in onDestroy.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * The last order detail that parsed successfully. Button handlers and row clicks read it, so
     * they depend on at least one load having finished.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    private String mOrderId;
    /**
     * Role of the signed-in account, read once in init. It decides which picker buttons 18 and 20
     * open, and with which request code.
     */
    private long mRoleId;
    /**
     * Order status copied from mRsp in refreshUI. It is separate from the condition value that
     * colors the status badge.
     */
    private int mStatus;

    /**
     * A single menu instance created in init. getActionSheet fills it with the cancel reasons and
     * shows it.
     */
    private ActionSheet mActionSheet;
    /**
     * These request builders live as long as the activity and are reused. Each send sets the order
     * id and the other fields again before the request goes out.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();
    AppInterfaceProto.GuideStaffReq.Builder mGuideStaffBuild = AppInterfaceProto.GuideStaffReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_teach_cmorder_details;
    }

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

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {
        // The left back arrow closes this screen. The right side of the title bar has no text and
        // no listener.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        // Scrolls the container back to the top so the screen opens at the order header.
        mSvContainer.smoothScrollTo(0, 0);
    }

    private void initData() {
        // The progress dialog shown here is dismissed by the detail callback on both the error
        // path and the success path.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Redraws every order field from mRsp. It must run only after mRsp is set, which the detail
     * callback does just before calling it.
     */
    private void refreshUI() {
        mTvTopName.setText(mRsp.getOrder().getServiceItem());
        mTvStatus.setText(mRsp.getConditionStr());
        // The condition value picks the badge color: -1, 3 and 10 give yellow, 9 gives red, and 0
        // to 2 and 4 to 8 give green. Any other value leaves the previous background in place.
        int mCondition = mRsp.getCondition();
        switch (mCondition) {
            //待提交 未接单前按钮
            case -1:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            //待接单 待派单
            case 0:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            //待安排 接单后未指派护工之前按钮
            case 1:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            //待护工接单 指派之后按钮
            case 2:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            //待发起合同 安排之后按钮
            case 3:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            //服务中 订单开始按钮
            case 4:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            //待续签 未延期
            case 5:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            //待续签延期  未延期
            case 6:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 7:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 8:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            //已终止
            case 9:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                break;
            // 待合同用印
            case 10:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;

        }
        // mStatus is taken from the order itself, not from the condition used above, and it only
        // controls the history row further down.
        mStatus = mRsp.getOrder().getStatus();
        mTvServiceTime.setText(mRsp.getCreateTimeStr());
        mTvServicePeopleName.setText(mRsp.getOrder().getFullName());
        // For an ADL score of 45 this shows "(ADL 45分)".
        mTvServicePeopleRightAdlScore.setText("(ADL " + mRsp.getAdlScore() + "分)");
        mTvContactName.setText(mRsp.getOrder().getContacts());
        mTvContactPhone.setText(mRsp.getOrder().getPhone());
        mTvContactAddress.setText(mRsp.getAddrDetail());
        mTvTeachObject.setText(mRsp.getOrder().getRelationName());
        // A care worker id above zero takes precedence over a nurse id. When neither is set, the
        // row shows "待指派" and the look label is hidden. onClick checks the two ids in the same
        // order.
        if (mRsp.getOrder().getHgId() > 0) {
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getHgName());
        } else if (mRsp.getOrder().getInsureHsId() > 0) {
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getInsureHsName());
        } else {
            mTvTeachNameLook.setVisibility(View.GONE);
            mTvTeachName.setText("待指派");
        }
        // An empty manager name is shown as "无" so the row is never left blank.
        if (!TextUtils.isEmpty(mRsp.getOrder().getManagerName())) {
            mTvCustomerManagerName.setText(mRsp.getOrder().getManagerName());
        } else {
            mTvCustomerManagerName.setText("无");
        }
        // For a service-date count of 3 this shows "已服务3次".
        mTvCompletedCount.setText("已服务" + mRsp.getServiceDateNum() + "次");
        //若果状态为服务中或者暂停中则显示服务记录 否则不显示
        if (4 == mStatus || 7 == mStatus) {
            mLlServerHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mLlServerHistoryLayout.setVisibility(View.GONE);
        }
        // The buttons are rebuilt on every refresh, because the allowed actions change with the
        // order's state.
        initBottomButtons();
    }

    /**
     * Rebuilds the bottom row from the response's button codes. For codes [1, 3] it inflates two
     * buttons of equal weight, each labelled by DataUtil.getBtnMessageById and each with its own
     * click action. The divider is kept after the first button and hidden on the last.
     */
    private void initBottomButtons() {
        List<Integer> buttons = mRsp.getButtonsList();
        // Hiding and clearing the row first removes buttons left from the previous load, and keeps
        // the row hidden when the new list is empty.
        setViewGone(mLlBottomLayout);
        mLlBottomLayout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            // Shown again inside the loop, so it becomes visible only when at least one code
            // exists.
            setViewVisible(mLlBottomLayout);
            View root = View.inflate(mContext, R.layout.bottom_button, null);
            final LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // A weight of 1 on every button makes them share the row's width.
            params.weight = 1;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);
            TextView tv_text = (TextView) root.findViewById(R.id.tv_text);
            TextView line = (TextView) root.findViewById(R.id.tv_bottom_line1);
            // The code is captured as a final value so the click listener below can switch on it
            // later.
            final int buttonId = buttons.get(i);
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            initListener(buttonId, root);
            // The last button needs no divider after it.
            if (i == buttons.size() - 1) {
                setViewGone(line);
            }
            mLlBottomLayout.addView(root);
        }
    }

    /**
     * Adds four cancel reasons and a cancel button to the menu, then sets the click handler. Menu
     * positions 0 to 3 map to cancel reason ids 1 to 4, each sent with its own reason text. For
     * example, position 2 sends id 3 with "订单填写错误".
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
                // Every reason first asks for confirmation. The cancel request is sent only when
                // the user taps "确认", not "等等".
                if (which == 0) {

                    new AlertView("是否确定取消服务？",
                            "", "等等", new String[]{"确认"},
                            null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // CANCELPOSITION is the "等等" button, so any other position means the
                            // user confirmed.
                            if (position != AlertView.CANCELPOSITION) {
                                // The shared builder gets the order id, reason id and description
                                // again here, which replaces the values from any earlier cancel.
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(1);
                                mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");
                                getProgressDlg().setMessage(R.string.loading).show();
                                // A successful cancel reaches onCancelOrderNewSuc, which shows a
                                // toast and reloads the order.
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                } else if (which == 1) {

                    new AlertView("是否确定取消服务？",
                            "", "等等", new String[]{"确认"},
                            null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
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
                } else if (which == 2) {

                    new AlertView("是否确定取消服务？",
                            "", "等等", new String[]{"确认"},
                            null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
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

                } else if (which == 3) {
                    new AlertView("是否确定取消服务？",
                            "", "等等", new String[]{"确认"},
                            null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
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
                // The menu closes right after any choice, including its own cancel button, while a
                // confirmation dialog it opened stays on screen.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }


    /**
     * Gives one generated button its click action based on its server code. Codes 1, 4, 6, 7 and
     * 11 confirm and then send a request. Codes 12, 13, 18 and 20 open a picker that returns a
     * result. Most other codes open a screen for this order. Codes 19 and any code above 21 have
     * no case, so tapping them does nothing.
     */
    private void initListener(final int buttonId, View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh intent is made for each click. Only the cases that set a target class
                // actually use it.
                Intent intent = new Intent();
                switch (buttonId) {
                    //填写取消原因
                    case 0:
                        // Code 0 opens the cancel-reason menu. The request is sent only after a
                        // reason is chosen and confirmed.
                        getActionSheet().show();
                        break;
                    //接单
                    case 1:
                        new AlertView("是否确定接单？",
                                "", "等等", new String[]{"确认"},
                                null, mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // Accepting the order reloads the detail through
                                    // onAcceptInsureOrderSuc when it succeeds.
                                    mEngine.acceptInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    //安排客户经理
                    case 2:
                        intent.putExtra("orderId", mOrderId);
                        // The insurance number comes from mRsp, so this button needs a detail that
                        // has already loaded.
                        intent.putExtra("insureNO", mRsp.getOrder().getInsureNO());
                        intent.setClass(mContext, CHAddNewTeachingOrderCustomerManagerActivity.class);
                        startActivity(intent);
                        break;
                    //修改订单
                    case 3:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    //确认陪护家属已领取陪护资质
                    case 4:
                        new AlertView("是否确定该陪护家属已领取陪护资质？",
                                "", "等等", new String[]{"确认"},
                                null, mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // On success, onGrantInsureOrderSuc reloads the order so the
                                    // buttons match the new state.
                                    mEngine.grantInsureOrder(mOrderId);
                                }
                            }
                        }).show();

                        break;
                    //变更陪护家属
                    case 5:
                        intent.putExtra("orderId", mOrderId);
                        // Fills the change screen with the escort family member's current phone,
                        // name, id card and relation from mRsp.
                        intent.putExtra("phone", mRsp.getOrder().getRelationPhone());
                        intent.putExtra("name", mRsp.getOrder().getRelationName());
                        intent.putExtra("idCard", mRsp.getOrder().getRelationIdcard());
                        intent.putExtra("relation", mRsp.getOrder().getRelation());
                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;
                    //开启服务
                    case 6:
                        new AlertView("是否确定开启服务？",
                                "", "取消", new String[]{"确认"},
                                null, mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // On success, onOpenInsureOrderSuc reloads the order so the
                                    // buttons match the new state.
                                    mEngine.openInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    //结束订单
                    case 7:
                        new AlertView("是否确定结束订单？",
                                "", "取消", new String[]{"确认"},
                                null, mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // On success, onFinishInsureOrderSuc reloads the order so the
                                    // buttons match the new state.
                                    mEngine.finishInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    //补贴预估
                    case 8:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;
                    //发起新辅导订单
                    case 9:
                        // Starts a new order form with this order's insurance number, price id and
                        // service item already filled, and passes flag 100 in the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("insure_no", mRsp.getOrder().getInsureNO());
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    //日常服务确认
                    case 10:
                        // The service address value picks the screen. -1 opens daily confirmation,
                        // 0 opens the vacation confirmation screen, and 1 or 2 open the daily
                        // details screen. Any other value opens nothing.
                        int serviceAddr = mRsp.getServiceAddr();
                        if (-1 == serviceAddr) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                            startActivity(intent);
                        } else if (0 == serviceAddr) {
                            intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                            startActivity(intent);
                        } else if (1 == serviceAddr || 2 == serviceAddr) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                            startActivity(intent);
                        }

                        break;
                    //提交完成订单申请
                    case 11:
                        new AlertView("是否向客户经理发送结束订单的申请？",
                                "", "取消", new String[]{"确认"},
                                null, mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // This request builds a new builder on each confirm instead of
                                    // reusing a field builder.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mEngine.orderJPush(mBuild);

                                }
                            }
                        }).show();

                        break;
                    //安排护士
                    case 12:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        // Request code 100 marks a nurse pick. onActivityResult turns the returned
                        // item into an assign request.
                        startActivityForResult(intent, 100);
                        break;
                    //更换护士
                    case 13:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        // Replacing the nurse uses the same list and request code 100, so the
                        // returned item goes through the same assign path.
                        startActivityForResult(intent, 100);
                        break;
                    //护理计划管理
                    case 14:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    //护理计划管理（审核）
                    case 15:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    //护理回访记录
                    case 16:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);
                        break;
                    //添加试用期考核
                    case 17:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                    //更换护工/合作伙伴（按角色区分）
                    case 18:
                        // A customer manager picks from the care worker list with code 200, which
                        // later sends guide type 3. A nurse boss picks from the nurse list with
                        // code 300, which later sends guide type 1. Any other role gets no action.
                        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChHuGongNewListActivity.class);
                            startActivityForResult(intent, 200);
                        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChNurseNewListActivity.class);
                            startActivityForResult(intent, 300);
                        }
                        break;
                    //安排护工/合作伙伴（按角色区分）
                    case 20:
                        // Arranging staff follows the same role split and request codes as
                        // replacing staff, so both end in the same guide request.
                        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChHuGongNewListActivity.class);
                            startActivityForResult(intent, 200);
                        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChNurseNewListActivity.class);
                            startActivityForResult(intent, 300);
                        }
                        break;
                    //填写跟进记录
                    case 21:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, RecordTeachDetails.class);
                        startActivity(intent);
                        break;


                }
            }
        });
    }

    /**
     * Turns a picker's chosen item into a request. The extra named "item" is cast to
     * InsureHGListVO, and only RESULT_OK replies are read. For example, item id 57 returned for
     * code 200 sends a guide request with staff id 57 and guide type 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 100 sends the assign request without checking the item id, unlike codes 200 and
            // 300 below.
            if (requestCode == 100) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mAssignInsureBuild.setOrderId(mOrderId);
                mAssignInsureBuild.setHgId(item.getId());
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.getAssignInsureNurse(mAssignInsureBuild);

            }
            if (requestCode == 200) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long mStaffId = item.getId();
                // An id of zero or less sends nothing and leaves the progress dialog hidden.
                if (mStaffId > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);
                    mGuideStaffBuild.setStaffId(mStaffId);
                    mGuideStaffBuild.setGuideType(3);
                    getProgressDlg().setMessage(R.string.loading).show();
                    // The reply arrives in onCHOrderDetailsGuideStaffSuc, which reloads the order
                    // on success.
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }
            if (requestCode == 300) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long mStaffId = item.getId();
                if (mStaffId > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);
                    mGuideStaffBuild.setStaffId(mStaffId);
                    // Guide type 1 goes with the nurse-list pick, while code 200 uses type 3 for
                    // the care worker pick.
                    mGuideStaffBuild.setGuideType(1);
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }

        }
    }

    /**
     * Handles the three views bound with click listeners. The generated binder also routes their
     * clicks here.
     */
    @OnClick({R.id.tv_servant_look, R.id.ll_teache_people_layout, R.id.ll_server_history_layout,})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_teache_people_layout:
                //查看护工
                if (mRsp.getOrder().getHgId() > 0) {
                    intent.putExtra("orderId", mOrderId);
                    intent.setClass(this, HuGongInfoDetailsActivity.class);
                    startActivity(intent);
                } else if (mRsp.getOrder().getInsureHsId() > 0) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops engine replies from reaching this activity after it is destroyed.
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //回调函数
    class Callback extends CHCallBack.Stub {

        /**
         * Each handler below wraps the reply in a ResponseEngine, which calls onError or
         * onComplete. Both paths dismiss the progress dialog. This one parses the body into mRsp
         * and redraws the screen.
         */
        @Override
        // 获取订单详情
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
                        // mRsp is replaced only when parsing succeeds, so refreshUI always reads a
                        // complete message.
                        mRsp = AppInterfaceProto.GetInsureOrderDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }

        /**
         * After a successful cancel, a toast is shown and the order is reloaded so the status and
         * buttons match the server.
         */
        @Override
        // 获取取消订单的回调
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

        /**
         * On success of this assign request, the order detail is reloaded, just as for the other
         * action replies.
         */
        @Override
        // 分配护工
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

        /**
         * Reply to the accept request. On success it shows a toast and reloads the detail.
         */
        @Override
        // 接保单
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

        /**
         * Reply to the escort-qualification confirmation. Errors show the server's message as a
         * toast.
         */
        @Override
        // 陪护家属领取保单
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

        /**
         * Reply to opening service. The reload changes the status, so the history row can appear
         * for status 4.
         */
        @Override
        // 开启服务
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

        /**
         * Reply to ending the order. On success it reloads so the new status and buttons are
         * shown.
         */
        @Override
        // 终止订单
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

        /**
         * Reply to the end-order application sent by code 11. On success it reloads the detail
         * like the other actions.
         */
        @Override
        // 订单申请结束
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

        /**
         * Reply to the guide request sent for picker codes 200 and 300. On success it reloads so
         * the assigned person appears in the row.
         */
        @Override
        // CH-陪护订单安排/更换护工/护工/合作伙伴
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
