/*
 * Shows a single care order to the nurse-side user and lets them act on it. The order id comes
 * from the launching intent. Each onResume registers the Callback with a CHEngine and requests the
 * order detail; when the reply parses, refreshUI fills the texts, chooses section visibility from
 * the order status and rebuilds the bottom action row from the server's list of button ids. An
 * action either opens another screen with the order id, or sends a request through mEngine, in
 * most cases after a confirmation dialog, and on success reloads the detail so the screen shows
 * the server's new state. The click handlers read mRsp, so they assume a detail has already
 * loaded.
 */
package com.calriria.yjy.ui.activity_saas;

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

/**
 * Relies on BaseActivity for getLayoutResId, init, getProgressDlg, mContext and
 * startActivity(Class, Bundle), as they are used below. The layout it returns must contain every
 * view bound in the fields that follow.
 */
public class CHOrderDetailsNurseActivity extends BaseActivity {

    /**
     * Bound fields are package-private because the binder assigns them directly. Each one is null
     * before binding and again after unbind.
     */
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
    /**
     * Visible only when the order has a nonzero InsureHsId; refreshUI hides it otherwise.
     */
    @Bind(R.id.ll_nurse_layout)
    LinearLayout ll_nurse_layout;
    @Bind(R.id.tv_nurse_status)
    TextView tv_nurse_status;
    @Bind(R.id.tv_nurse_status_details_look)
    TextView tv_nurse_status_details_look;
    @Bind(R.id.tv_customer_manager_name)
    TextView tv_customer_manager_name;
    /**
     * Shown only when the order status is 4 or higher.
     */
    @Bind(R.id.ll_server_history_layout)
    LinearLayout ll_server_history_layout;
    @Bind(R.id.rl_urgent_contact_layout)
    RelativeLayout rl_urgent_contact_layout;// 最近照护日报
    /**
     * 已服务*天
     */
    @Bind(R.id.tv_completed_count)
    TextView tv_completed_count;
    /**
     * 护理方案
     */
    @Bind(R.id.rl_care_plan_layout)
    RelativeLayout rl_care_plan_layout;
    /**
     * 回访记录
     */
    @Bind(R.id.rl_return_visit_record_layout)
    RelativeLayout rl_return_visit_record_layout;

    /**
     * Holds the action entries that initBottomButtons inflates. It stays hidden when the reply
     * lists no buttons.
     */
    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    @Bind(R.id.tv_bottom_btn1)
    TextView tv_bottom_btn1;
    @Bind(R.id.tv_bottom_line1)
    TextView tv_bottom_line1;
    @Bind(R.id.tv_bottom_btn2)
    TextView tv_bottom_btn2;
    @Bind(R.id.tv_bottom_line2)
    TextView tv_bottom_line2;
    @Bind(R.id.tv_bottom_btn3)
    TextView tv_bottom_btn3;

    /**
     * The returned layout has to include every id bound above, or binding throws.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chorder_details_nurse;
    }
    /**
     * The same instance is registered in onResume and unregistered in onDestroy, so engine replies
     * always reach this one object.
     */
    private Callback mCallback;
    private CHEngine mEngine;
    private String mOrderId;
    /**
     * Shared by all four cancel reasons. Each choice overwrites the order id, reason id and
     * description before sending, so no value from an earlier choice survives into the next
     * request.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    /**
     * Latest parsed detail reply. It is null until the first successful parse and is replaced on
     * each reload.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    /**
     * Condition code from the last reply. Besides colouring the badge, it is passed to the
     * escort-change screen by button 5.
     */
    int mCondition;
    /**
     * Order status from the last reply. A value of 4 picks the open-ended service-time text, and a
     * value of 4 or more shows the history and service-time sections.
     */
    private int mStatus;
    private ActionSheet mActionSheet;

    /**
     * Creates the engine and callback that onResume uses right away. If init has not run first,
     * onResume fails on a null mEngine.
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
     * Runs on first display and again after every return from a child screen, so changes made
     * elsewhere show up here without an explicit refresh. Registering before initData ensures the
     * callback is attached when the detail reply arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }
    /**
     * The title bar's back arrow simply finishes the screen.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow,"","订单详情",
                0,"", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },null);
        // Read once here. Every request and every launched screen then uses this same id.
        mOrderId = getIntent().getStringExtra("orderId");
        sv_container.smoothScrollTo(0, 0);
    }

    /**
     * Shows the loading dialog that every Callback handler dismisses. The detail reply comes back
     * through onGetInsureOrderDetailSuc.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Precondition: mRsp is set; the detail handler calls this only after a successful parse. It
     * fills the texts, colours the status badge, sets section visibility and rebuilds the buttons.
     */
    private void refreshUI() {
        tv_top_name.setText(mRsp.getOrder().getServiceItem());
        tv_status.setText(mRsp.getConditionStr());
        mCondition = mRsp.getCondition();
        // Badge colour by condition: -1, 3 and 10 give yellow, 9 gives red, and 0 to 2 and 4 to 8
        // give green. Any other value leaves the previous background unchanged.
        switch (mCondition) {
            case -1:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case  0:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  1:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  2:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  3:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case  4:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  5:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  6:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  7:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  8:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case  9:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                break;
            case  10:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
        }
        mStatus = mRsp.getOrder().getStatus();
        // With status 4 only the start date is shown, with 开始 appended; a start date D displays as
        // "D开始". Every other status shows the start date, 至, then the end date.
        if (4 == mStatus) {
            tv_service_time.setText(mRsp.getOrderStartDate() + "开始");
        } else {
            tv_service_time.setText(mRsp.getOrderStartDate() + "至" + mRsp.getOrderEndDate());
        }
        tv_self_care_probation_period_time.setText(mRsp.getTryStartDate() + "至" + mRsp.getTryEndDate());
        tv_service_people_name.setText(mRsp.getOrder().getFullName());
        // Example: an ADL score of 40 displays as "(ADL 40分)".
        tv_service_people_right_adl_score.setText("(ADL " + mRsp.getAdlScore() + "分)");
        tv_contact_name.setText(mRsp.getOrder().getContacts());
        tv_contact_phone.setText(mRsp.getOrder().getPhone());
        tv_contact_address.setText(mRsp.getAddrDetail());
        // Name, phone and relation are joined with four spaces between each pair.
        tv_escort_family_name_relation_phone.setText(mRsp.getOrder().getRelationName() + "    " + mRsp.getOrder().getRelationPhone()+ "    " + mRsp.getOrder().getRelation());
        // When InsureHsId is nonzero this text is overwritten a few lines below. The leader name
        // therefore survives only when ll_nurse_layout is hidden.
        tv_nurse_status.setText(mRsp.getOrder().getInsureNurseLeaderName());
        tv_customer_manager_name.setText(mRsp.getOrder().getManagerName());
        // Example: a ServiceDateNum of 12 displays as "已服务12天".
        tv_completed_count.setText("已服务"+mRsp.getServiceDateNum()+"天");
        // A nonzero InsureHsId shows the nurse section with the nurse's name, or with 等待指派 when
        // that name is empty. A zero id hides the section.
        if (mRsp.getOrder().getInsureHsId() != 0) {
            ll_nurse_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mRsp.getOrder().getInsureHsName())) {
                tv_nurse_status.setText(mRsp.getOrder().getInsureHsName());//服务人员
            } else {
                tv_nurse_status.setText("等待指派");//服务人员
            }
        } else {
            ll_nurse_layout.setVisibility(View.GONE);
        }
        // Below status 4 the history, service-time and trial-period sections are all hidden. At 4
        // or above the first two are shown, and the trial-period row appears only when the service
        // type is 182.
        if (mStatus >= 4) {
            ll_server_history_layout.setVisibility(View.VISIBLE);
            ll_service_time_layout.setVisibility(View.VISIBLE);
            if (182 == mRsp.getOrder().getServiceType()) {
                ll_self_care_probation_period_time_layout.setVisibility(View.VISIBLE);
            } else {
                ll_self_care_probation_period_time_layout.setVisibility(View.GONE);
            }
        } else {
            ll_server_history_layout.setVisibility(View.GONE);
            ll_service_time_layout.setVisibility(View.GONE);
            ll_self_care_probation_period_time_layout.setVisibility(View.GONE);
        }
        // The buttons are rebuilt on every refresh, so a reload after an action replaces the old
        // set.
        initBottomButtons();
    }

    /**
     * Rebuilds the action row from the reply's button ids, in the order given. For example, ids
     * [1, 3] produce two entries labelled by DataUtil.getBtnMessageById, and only the second entry
     * hides its divider.
     */
    private void initBottomButtons() {
        List<Integer> buttons = mRsp.getButtonsList();
        // Hiding and clearing first means an empty list leaves the row hidden, and a reload never
        // stacks new entries on top of old ones. The first button then makes the row visible
        // again.
        setViewGone(ll_bottom_layout);
        ll_bottom_layout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            setViewVisible(ll_bottom_layout);
            // Inflated without a parent; the layout params set below decide how it sits in the
            // row.
            View root = View.inflate(mContext, R.layout.bottom_button, null);
            LinearLayout llRoot = root.findViewById(R.id.ll_root);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Weight 1 on a wrap_content width splits the row's spare space evenly among the
            // entries.
            params.weight = 1;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);
            TextView tv_text = root.findViewById(R.id.tv_text);
            // Looks up the divider inside this newly inflated entry. It is a different view from
            // the bound field with the same id.
            TextView line = root.findViewById(R.id.tv_bottom_line1);
            int buttonId = buttons.get(i);
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            // The button id is captured per entry, so each click runs the branch for its own
            // button.
            initListener(buttonId, root);
            // Only the last entry drops its divider, which leaves one separator between each pair
            // of neighbouring entries.
            if (i == buttons.size() - 1) {
                setViewGone(line);
            }
            ll_bottom_layout.addView(root);
        }
    }
    /**
     * Adds the four cancel reasons and a cancel entry to the shared mActionSheet, then sets a
     * listener that sends the matching request. Index which 0 to 3 maps to reason id which + 1,
     * with the same text as the tapped entry. Any other index sends nothing.
     */
    protected ActionSheet getActionSheet() {
        this.mActionSheet.addButton("上门不及时");
        this.mActionSheet.addButton("病情变化不需要了");
        this.mActionSheet.addButton("订单填写错误");
        this.mActionSheet.addButton("其他原因");
        this.mActionSheet.addCancelButton("取消");

        this.mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View clickedView, int which) {

                if (which == 0) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(1);
                    mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");
                    getProgressDlg().setMessage(R.string.loading).show();
                    // The reply comes back through onCancelOrderNewSuc, which dismisses the dialog
                    // shown just before.
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);

                } else if (which == 1) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(2);
                    mCancelOrderNewBuild.setCancelOrderDesc("病情变化不需要了");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (which == 2) {//订单填写错误
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(3);
                    mCancelOrderNewBuild.setCancelOrderDesc("订单填写错误");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (which == 3) {//其他原因
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(4);
                    mCancelOrderNewBuild.setCancelOrderDesc("其他原因");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                }
                // Runs for every choice, including the ones that send nothing.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }
    /**
     * Reused for every nurse assignment. onActivityResult overwrites its order id and nurse id
     * before each send.
     */
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();

    /**
     * Maps a server button id to its action. Ids 1, 4, 6, 7 and 11 confirm first and send only
     * when the tapped position is not AlertView.CANCELPOSITION. Ids 3, 5, 8 and 14 to 17 open a
     * screen for the order. Ids 12 and 13 open the nurse list for a result. 0 opens the cancel
     * sheet. Ids with no case, such as 2, do nothing.
     */
    private void initListener(final int buttonId, View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Intent on every click keeps the extras of one click out of the next.
                Intent intent = new Intent();
                switch (buttonId) {
                    case 0://取消订单
                        getActionSheet().show();
                        break;
                    case 1://接单
                        new AlertView("是否确定接单？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.acceptInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 3://修改订单
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 4://领取陪护资质
                        new AlertView("是否确定该陪护家属已领取陪护资质？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.grantInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 5://更换陪护家属
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("condition", mCondition);
                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;
                    case 6://开启服务
                        new AlertView("是否确定开启服务？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.openInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 7://结束服务
                        new AlertView("是否确定结束订单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.finishInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 8://预估补贴
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;
                    case 9://去加钟 100-加钟订单
                        // Goes through BaseActivity's startActivity with a Bundle. The price id
                        // and service item come from mRsp, so this needs a loaded detail.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    case 10://每日服务确认
                        // serviceAddr picks the screen: -1 opens the confirmation form, 0 opens
                        // the vacation screen without the order id, and 1 or 2 open the details
                        // view. Any other value opens nothing.
                        int serviceAddr = mRsp.getServiceAddr();
                        if (-1 == serviceAddr) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                            startActivity(intent);
                        } else if (0 == serviceAddr) {//休假
                            intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                            startActivity(intent);
                        } else if (1 == serviceAddr || 2 == serviceAddr) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 11://申请结束订单
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // A new builder is made on each confirm, unlike the cancel and
                                    // assign builders kept in fields.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mEngine.orderJPush(mBuild);
                                }
                            }
                        }).show();
                        break;
                    case 12://指派护工
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        // Request code 100 is the one onActivityResult checks before reading the
                        // chosen nurse. Id 13 below uses the same code, so both lead to the same
                        // assignment path.
                        startActivityForResult(intent,100);
                        break;
                    case 13://重新指派护工
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent,100);
                        break;

                    case 14://护理方案
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 15://提交护理方案
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 16://试用期回访
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);
                        break;
                    case 17://试用期评估
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Acts only on RESULT_OK from request 100. The returned item extra supplies the nurse id, and
     * the reply arrives in onGetAssignInsureHGSuc, which reloads the detail. Any other result,
     * such as a back press from the nurse list, leaves the order untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
            mAssignInsureBuild.setOrderId(mOrderId);
            mAssignInsureBuild.setHgId(item.getId());
            getProgressDlg().setMessage(R.string.loading).show();
            mEngine.getAssignInsureNurse(mAssignInsureBuild);
        }
    }


    /**
     * Handles the seven clickable views by id, and each one opens a detail screen for mOrderId.
     * The nurse link also passes InsureHsId from mRsp, so it needs a loaded detail. An id outside
     * these cases creates an unused Intent and starts nothing.
     */
    @OnClick({R.id.tv_servant_look, R.id.tv_nurse_status_details_look, R.id.tv_escort_family_details_look, R.id.tv_self_care_probation_period_look, R.id.rl_urgent_contact_layout, R.id.rl_care_plan_layout, R.id.rl_return_visit_record_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look://服务人员详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_nurse_status_details_look://护工信息详情
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("hgId", mRsp.getOrder().getInsureHsId());
                intent.setClass(this, NurseInfoDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_escort_family_details_look://陪护信息详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, SelfCareFamilyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_self_care_probation_period_look://试用期详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, SelfCareProbationPeriodActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_urgent_contact_layout://最新照护日报
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, CHDailyDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_care_plan_layout://照护方案
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, CHSelfCareDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_return_visit_record_layout://回访记录
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, HistoricalReturnVisitActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Detaches the callback so the engine stops delivering replies to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mEngine.unregister(this.mCallback);
    }

    /**
     * Each handler gives its ResponseItem to a new ResponseEngine. The listener first dismisses
     * the loading dialog shown before the request, then toasts the error text on failure. On
     * success, every action handler toasts 操作成功 and calls initData, which reloads the detail and
     * rebuilds the screen; the detail handler instead parses the body into mRsp and calls
     * refreshUI.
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
                    // If the body fails to parse, only the stack trace is printed. parseFrom
                    // throws before the assignment, so mRsp and the screen stay as they were, and
                    // the dialog is already gone.
                    try {
                        mRsp = AppInterfaceProto.GetInsureOrderDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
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
                    // The reload shows the loading dialog again until the new detail arrives. This
                    // is the same refresh path the other action handlers below follow.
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
    }
    /**
     * Binds the views after BaseActivity's onCreate has run. init also calls ButterKnife.bind on
     * this activity; binding again reassigns the same fields and replaces the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
