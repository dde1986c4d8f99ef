/*
 * Shows one insured-care order and lets the user act on it through buttons chosen by the server.
 * The order id comes from the launching intent. Each onResume registers the Callback with the
 * CHEngine and requests the order detail. The reply is parsed into mRsp and drawn by refreshUI,
 * which also rebuilds the bottom buttons from the id list in the reply. A button tap either opens
 * another screen carrying the order id, or, after a confirmation dialog, sends an engine request
 * whose success handler shows a toast and reloads the detail. A nurse is picked on a child screen
 * started with request code 100, and the pick is then sent as an assignment request.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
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

public class CHOrderDetailsNurseBossActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_top_name)
    TextView tv_top_name;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.ll_service_time_layout)
    LinearLayout ll_service_time_layout;
    @Bind(R.id.tv_service_time)
    TextView tv_service_time;
    @Bind(R.id.ll_self_care_probation_period_time_layout)
    LinearLayout ll_self_care_probation_period_time_layout;
    @Bind(R.id.tv_self_care_probation_period_time)
    TextView tv_self_care_probation_period_time;
    @Bind(R.id.tv_self_care_probation_period_look)
    TextView tv_self_care_probation_period_look;
    @Bind(R.id.tv_service_people_name)
    TextView tv_service_people_name;
    @Bind(R.id.tv_service_people_right_adl_score)
    TextView tv_service_people_right_adl_score;
    @Bind(R.id.tv_servant_look)
    TextView tv_servant_look;
    @Bind(R.id.tv_contact_name)
    TextView tv_contact_name;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @Bind(R.id.tv_contact_address)
    TextView tv_contact_address;
    @Bind(R.id.tv_escort_family_name_relation_phone)
    TextView tv_escort_family_name_relation_phone;
    @Bind(R.id.tv_escort_family_details_look)
    TextView tv_escort_family_details_look;
    @Bind(R.id.ll_nurse_layout)
    LinearLayout ll_nurse_layout;
    @Bind(R.id.tv_nurse_status)
    TextView tv_nurse_status;
    @Bind(R.id.tv_nurse_status_details_look)
    TextView tv_nurse_status_details_look;
    @Bind(R.id.tv_customer_manager_name)
    TextView tv_customer_manager_name;
    @Bind(R.id.ll_server_history_layout)
    LinearLayout ll_server_history_layout;
    @Bind(R.id.rl_urgent_contact_layout)
    RelativeLayout rl_urgent_contact_layout;
    @Bind(R.id.tv_completed_count)
    TextView tv_completed_count;
    @Bind(R.id.rl_care_plan_layout)
    RelativeLayout rl_care_plan_layout;
    @Bind(R.id.rl_return_visit_record_layout)
    RelativeLayout rl_return_visit_record_layout;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @Bind(R.id.tv_bottom_btn1)
    TextView tv_bottom_btn1;
    @Bind(R.id.tv_bottom_line1)
    TextView tv_bottom_line1;
    @Bind(R.id.tv_bottom_btn2)
    TextView tv_bottom_btn2;

    /**
     * Sends every request this screen makes. Replies reach mCallback only while it is registered,
     * which happens in onResume and ends in onDestroy.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Read once in initView from the "orderId" extra. Every request and every child screen gets
     * this value, so it is null for all of them when the extra is missing.
     */
    private String mOrderId;


    private ActionSheet mActionSheet;
    /**
     * Both builders are fields reused across requests. Each send first overwrites the fields it
     * needs, so values from an earlier send are replaced rather than accumulated.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();

    /**
     * Stays null until the first detail reply parses. refreshUI and the handlers for buttons 9 and
     * 10 read it, so they only work after a successful load.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    /**
     * The order status from the last refresh. A value of 4 changes the service-time text, and
     * values of 4 and above reveal the history and service-time sections.
     */
    private int mStatus;
    /**
     * The condition code from the last refresh. It picks the status badge colour and is passed on
     * to the change-escort screen.
     */
    int mCondition;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chorder_details_nurse_boss;
    }

    /**
     * Sets up the binding, the engine, the callback and the action sheet, then reads the order id.
     * Loading is left to onResume, so the first request goes out only after the callback can be
     * registered.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
    }

    /**
     * Registering before the request ensures the detail reply finds a listener. Reloading on every
     * resume means that returning from a child screen that changed the order shows its new state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {
        // The back arrow on the left finishes the screen. The centre title text means "order
        // details", and no right-hand action is set.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mOrderId = getIntent().getStringExtra("orderId");
        // Starts the scroll view at the top. Content filled later by refreshUI keeps that
        // position.
        sv_container.smoothScrollTo(0, 0);
    }


    /**
     * Shows the progress dialog before the request. The detail handler in Callback dismisses it on
     * both the error and success paths.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Copies fields of mRsp into the views, then sets section visibility from the status, the
     * nurse id and the service type, and finally rebuilds the bottom buttons. It must run on a
     * non-null mRsp.
     */
    private void refreshUI() {
        tv_top_name.setText(mRsp.getOrder().getServiceItem());
        tv_status.setText(mRsp.getConditionStr());
        mCondition = mRsp.getCondition();
        // Badge colour by condition: -1, 3 and 10 give yellow, 9 gives red, and 0 to 2 and 4 to 8
        // give green. Any other value leaves the background the badge already had, for example the
        // colour from a previous refresh.
        switch (mCondition) {
            case -1:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case 0:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 1:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 2:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 3:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case 4:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 5:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 6:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 7:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 8:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 9:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                break;
            case 10:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
        }

        mStatus = mRsp.getOrder().getStatus();
        // With status 4 and start date D, the text reads "D" followed by "start". For any other
        // status it reads "D to E", with E the end date.
        if (4 == mStatus) {
            tv_service_time.setText(mRsp.getOrderStartDate() + "开始");
        } else {
            tv_service_time.setText(mRsp.getOrderStartDate() + "至" + mRsp.getOrderEndDate());
        }
        tv_self_care_probation_period_time.setText(mRsp.getTryStartDate() + "至" + mRsp.getTryEndDate());
        tv_service_people_name.setText(mRsp.getOrder().getFullName());
        // Wraps the score, for example a score of 60 gives "(ADL 60分)", where the last character
        // means points.
        tv_service_people_right_adl_score.setText("(ADL " + mRsp.getAdlScore() + "分)");


        tv_contact_name.setText(mRsp.getOrder().getContacts());
        tv_contact_phone.setText(mRsp.getOrder().getPhone());
        tv_contact_address.setText(mRsp.getAddrDetail());
        // Relation name, phone and relation are joined with four spaces each. Empty values still
        // leave their spacing in place.
        tv_escort_family_name_relation_phone.setText(mRsp.getOrder().getRelationName() + "    " + mRsp.getOrder().getRelationPhone() + "    " + mRsp.getOrder().getRelation());
        // Shows the leader name first. When a nurse id is present, the block below overwrites this
        // text.
        tv_nurse_status.setText(mRsp.getOrder().getInsureNurseLeaderName());
        tv_customer_manager_name.setText(mRsp.getOrder().getManagerName());

        tv_completed_count.setText("已服务" + mRsp.getServiceDateNum() + "天");
        // A nurse id of 0 hides the nurse section. A non-zero id with an empty name shows "等待指派"
        // ("waiting for assignment"), and otherwise shows that nurse's name.
        if (mRsp.getOrder().getInsureHsId() != 0) {
            ll_nurse_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mRsp.getOrder().getInsureHsName())) {
                tv_nurse_status.setText(mRsp.getOrder().getInsureHsName());
            } else {
                tv_nurse_status.setText("等待指派");
            }
        } else {
            ll_nurse_layout.setVisibility(View.GONE);
        }
        // Example: status 3 hides the history, the service-time section and the probation section.
        // Status 5 with service type 182 shows all three, while any other service type keeps the
        // probation section hidden.
        if (mStatus >= 4) {
            ll_server_history_layout.setVisibility(View.VISIBLE);
            ll_service_time_layout.setVisibility(View.VISIBLE);
            if (182 == mRsp.getOrder().getServiceType()) {
                ll_self_care_probation_period_time_layout.setVisibility(View.VISIBLE);
            }else{
                ll_self_care_probation_period_time_layout.setVisibility(View.GONE);
            }
        } else {
            ll_server_history_layout.setVisibility(View.GONE);
            ll_service_time_layout.setVisibility(View.GONE);
            ll_self_care_probation_period_time_layout.setVisibility(View.GONE);
        }
        initBottomButtons();

    }

    //动态加载底部按钮
    private void initBottomButtons() {
        // The container is hidden and emptied first and is shown again only inside the loop. An
        // empty button list therefore leaves no buttons and a hidden bar, and no row from an
        // earlier refresh survives.
        List<Integer> buttons = mRsp.getButtonsList();
        setViewGone(ll_bottom_layout);
        ll_bottom_layout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            setViewVisible(ll_bottom_layout);

            View root = View.inflate(mContext, R.layout.bottom_button, null);
            LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            // Weight 1 on each row splits the spare width of the bar evenly among however many
            // buttons the server sends.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1.0f;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);

            TextView tv_text = (TextView) root.findViewById(R.id.tv_text);
            // Each inflated row carries its own divider. Hiding it on the last row avoids a
            // trailing divider; with three ids, only the first two rows keep theirs.
            TextView line = (TextView) root.findViewById(R.id.tv_bottom_line1);
            final int buttonId = buttons.get(i);
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            // The listener goes on the row root, so the whole row responds to taps, not just its
            // text.
            initListener(buttonId, root);
            if (i == buttons.size() - 1) {
                setViewGone(line);
            }
            ll_bottom_layout.addView(root);
        }
    }

    /**
     * Adds four cancellation reasons and a cancel entry, then maps the tapped reason's index 0 to
     * 3 to cancel ids 1 to 4, reusing the label as the description. For example, index 2 sends id
     * 3 with the text "订单填写错误". Any index takes the dismiss at the end, including the cancel
     * entry, which sends nothing.
     */
    protected ActionSheet getActionSheet() {
        mActionSheet.addButton("上门不及时");
        mActionSheet.addButton("病情变化不需要了");
        mActionSheet.addButton("订单填写错误");
        mActionSheet.addButton("其他原因");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View clickedView, int buttonIndex) {
                if (buttonIndex == 0) {
                    // Every branch resets the order id, reason id and description on the shared
                    // builder before sending, so none of the earlier choice's values carry over.
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(1);
                    mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");

                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (buttonIndex == 1) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(2);
                    mCancelOrderNewBuild.setCancelOrderDesc("病情变化不需要了");

                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (buttonIndex == 2) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(3);
                    mCancelOrderNewBuild.setCancelOrderDesc("订单填写错误");

                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (buttonIndex == 3) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(4);
                    mCancelOrderNewBuild.setCancelOrderDesc("其他原因");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                }
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    /**
     * buttonId is captured per row, so each row dispatches on its own server id. Ids without a
     * case, such as 2 or anything above 17, do nothing when tapped. The dialog cases send their
     * request only when the tapped position is not the dialog's cancel position, and the matching
     * Callback handler then reloads the screen.
     */
    private void initListener(final int buttonId, View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (buttonId) {
                    case 0:
                        //取消订单
                        getActionSheet().show();
                        break;
                    case 1:
                        //接单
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
                    case 3:
                        //修改订单
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        // Id 4 confirms that the escort family member has received the escort
                        // qualification, then sends the grant request.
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
                    case 5:
                        //更换陪护家属
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("condition", mCondition);
                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;

                    case 6:
                        //开启服务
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
                    case 7:
                        //结束订单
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
                    case 8:
                        //补贴估算
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;
                    case 9:
                        //新增保险类服务
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    case 10:
                        //前往服务确认单
                        int serviceAddr = mRsp.getServiceAddr();
                        if (-1 == serviceAddr) {
                            //护工服务确认单
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                            startActivity(intent);
                        } else if (0 == serviceAddr) {
                            //护工服务确认单放假
                            intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                            startActivity(intent);
                        } else if (1 == serviceAddr || 2 == serviceAddr) {
                            //护工日常服务详情
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                        //向客户经理发送结束订单申请
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // A fresh builder is made on each confirm, unlike the shared
                                    // cancel and assign builders.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mEngine.orderJPush(mBuild);
                                }
                            }
                        }).show();
                        break;
                    case 12:
                        //选择护工
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 13:
                        //选择护工
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 14:
                        //护士长审核的护理计划列表
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 15:
                        //护士审核的护理计划列表
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 16:
                        //查看回访记录
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);
                        break;
                    case 17:
                        //新增试用期评估
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 triggers an assignment. Any other result, such as the
        // user backing out, leaves the order untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The picker returns the chosen nurse as the serializable extra "item". Its id becomes
            // the hg id of the assign request, and the assignment handler reloads the detail on
            // success.
            SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
            //指派选中的护工
            mAssignInsureBuild.setOrderId(mOrderId);
            mAssignInsureBuild.setHgId(item.getId());
            getProgressDlg().setMessage(R.string.loading).show();
            mEngine.getAssignInsureNurse(mAssignInsureBuild);
        }
    }

    /**
     * Receives clicks from the seven views wired by the binder and opens the matching detail
     * screen with the order id. Unlike the bottom buttons, these views are fixed in the layout and
     * send no request.
     */
    @OnClick({R.id.tv_nurse_status_details_look, R.id.tv_servant_look, R.id.tv_escort_family_details_look, R.id.tv_self_care_probation_period_look, R.id.rl_urgent_contact_layout, R.id.rl_care_plan_layout, R.id.rl_return_visit_record_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_nurse_status_details_look:
                //查看该服务护士详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, NurseInfoDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_servant_look:  //服务对象详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_escort_family_details_look:  //陪护家属详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, SelfCareFamilyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_self_care_probation_period_look:
                //自理险试用期评估
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, SelfCareProbationPeriodActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_urgent_contact_layout:
                //日常服务详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, CHDailyDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_care_plan_layout:
                //自理险服务详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, CHSelfCareDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_return_visit_record_layout:
                //查看历史回访记录
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsNurseBossActivity.this, HistoricalReturnVisitActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    /**
     * Each override calls super and then passes rsp to a ResponseEngine. The listener's error path
     * dismisses the progress dialog and toasts the message. The success path of every action
     * handler dismisses the dialog, toasts "操作成功" ("operation succeeded") and calls initData, so
     * the screen redraws from fresh server data.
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
                        // When parsing fails, only the stack trace is printed. mRsp and the views
                        // keep their earlier content, and the dialog is already dismissed.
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
         * Handles the reply to any of the four cancellation reasons sent from the action sheet.
         */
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

        /**
         * Handles the reply to the nurse assignment sent from onActivityResult.
         */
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

        /**
         * Handles the reply to the accept request from button 1.
         */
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

        /**
         * Handles the reply to the grant request from button 4.
         */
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

        /**
         * Handles the reply to the open-service request from button 6.
         */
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

        /**
         * Handles the reply to the finish-order request from button 7.
         */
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

        /**
         * Handles the reply to the request from button 11, which asks the customer manager to end
         * the order. The success path reloads the detail like the others.
         */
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the engine from delivering replies to a callback whose activity is
        // gone.
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the binder over this activity once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
