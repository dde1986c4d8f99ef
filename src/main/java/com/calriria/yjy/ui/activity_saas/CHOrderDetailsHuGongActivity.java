/*
 * Shows one care order's details and lets the user act on it. On every resume, the activity
 * registers its Callback with the engine and requests the order detail for the id taken from the
 * launching intent. The reply is parsed into mRsp, and refreshUI fills the texts, the badge
 * colour, the visible sections and a row of bottom buttons whose ids come from the server. Each
 * bottom button either opens another screen with the order id or, after a confirm dialog, sends a
 * request. That request's callback toasts the result and requests the detail again. A progress
 * dialog is shown before each request and dismissed in its callback.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * 订单详情
 */
public class CHOrderDetailsHuGongActivity extends BaseActivity {
    /**
     * Views injected by the generated binder. Each must exist in activity_chorder_details_hu_gong
     * and must stay non-private so the binder can assign it.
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
     * Sends every request made on this screen; replies come back only through mCallback while it
     * is registered.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Latest parsed order detail reply, which stays null until the first successful parse. The
     * bottom button handlers can only exist after it is set, because initBottomButtons creates
     * them from it.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    /**
     * Order id read from the intent extra "orderId". It is sent with every request and passed on
     * to every screen opened from here.
     */
    private String mOrderId;
    /**
     * Order status from the last reply. A value of 4 or above shows the service history and
     * service time rows.
     */
    private int mStatus;
    /**
     * Condition code from the last reply; here it only selects the status badge colour.
     */
    int mCondition;
    /**
     * Builder kept across cancellations. Each cancel choice overwrites its order id, cancel id and
     * text before sending, so no value from an earlier choice is sent again.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    /**
     * Builder reused for nurse assignment; onActivityResult sets both of its fields before each
     * send.
     */
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chorder_details_hu_gong;
    }

    /**
     * Binds the views, creates the engine, the callback and the cancel-reason sheet, then sets up
     * the title bar and reads the order id. The detail request itself is made in onResume.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);

        mEngine = new CHEngine();
        mCallback = new Callback();
        // The sheet is created once here and reused; getActionSheet configures it each time before
        // it is shown.
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before initData ensures the reply to the detail request has a listener. The
        // callback stays registered until onDestroy.
        mEngine.register(mCallback);
        // Reloading on every resume refreshes the page after the user returns from the edit,
        // assessment, list and details screens opened below.
        initData();
    }

    private void initView() {
        // The click listener passed here finishes the activity, so the back arrow closes this
        // screen.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // This is null if the launcher set no "orderId" extra; the value is passed as it is to
        // every request and screen below.
        mOrderId = getIntent().getStringExtra("orderId");
        // Scrolls the container back to the top while the screen is being set up.
        sv_container.smoothScrollTo(0, 0);
    }

    private void initData() {
        // Shown here and dismissed in onGetInsureOrderDetailSuc, on both error and success.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Copies mRsp into the views and decides which sections show. It is called only after a detail
     * reply parses, so mRsp is non-null here. It ends by rebuilding the bottom buttons, so each
     * reload replaces them.
     */
    private void refreshUI() {
        tv_top_name.setText(mRsp.getOrder().getServiceItem());
        tv_status.setText(mRsp.getConditionStr());
        mCondition = mRsp.getCondition();
        // Badge colour: -1, 3 and 10 give yellow, 9 gives red, and 0 to 2 and 4 to 8 give green.
        // Any other code matches no case and keeps the badge's previous background.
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
        // With status 4, only the start date is shown, followed by the suffix text. Any other
        // status joins the start and end dates with the range word, e.g. start A and end B read
        // "A至B".
        if (4 == mStatus) {
            tv_service_time.setText(mRsp.getOrderStartDate() + "开始");
        } else {
            tv_service_time.setText(mRsp.getOrderStartDate() + "至" + mRsp.getOrderEndDate());
        }
        // The probation period text is always filled, but its row is shown only for status 4 or
        // above with service type 182.
        tv_self_care_probation_period_time.setText(mRsp.getTryStartDate() + "至" + mRsp.getTryEndDate());
        tv_service_people_name.setText(mRsp.getOrder().getFullName());
        // Wraps the ADL score in brackets with a unit suffix, e.g. a score of 60 gives "(ADL
        // 60分)".
        tv_service_people_right_adl_score.setText("(ADL " + mRsp.getAdlScore() + "分)");
        tv_contact_name.setText(mRsp.getOrder().getContacts());
        tv_contact_phone.setText(mRsp.getOrder().getPhone());
        tv_contact_address.setText(mRsp.getAddrDetail());
        // Joins the relation's name, phone and relation, in that order, with four spaces between
        // each.
        tv_escort_family_name_relation_phone.setText(mRsp.getOrder().getRelationName() + "    "
                + mRsp.getOrder().getRelationPhone() + "    " + mRsp.getOrder().getRelation());
        // Sets the nurse leader name as the default text. The branch below replaces it whenever
        // the order has a non-zero nurse id, and when the id is 0 the whole row is hidden.
        tv_nurse_status.setText(mRsp.getOrder().getInsureNurseLeaderName());
        tv_customer_manager_name.setText(mRsp.getOrder().getManagerName());
        // Puts the number of days served between a prefix and a suffix, e.g. 12 gives "已服务12天".
        tv_completed_count.setText("已服务" + mRsp.getServiceDateNum() + "天");
        // A non-zero nurse id with an empty name shows the waiting-for-assignment text instead of
        // a blank.
        if (0 != mRsp.getOrder().getInsureHsId()) {
            ll_nurse_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mRsp.getOrder().getInsureHsName())) {
                tv_nurse_status.setText(mRsp.getOrder().getInsureHsName());
            } else {
                tv_nurse_status.setText("等待指派");
            }
        } else {
            ll_nurse_layout.setVisibility(View.GONE);
        }
        // Example: status 3 hides the history, service time and probation rows. Status 5 with
        // service type 182 shows all three, and status 5 with any other type shows only the first
        // two.
        if (mStatus >= 4) {
            ll_server_history_layout.setVisibility(View.VISIBLE);
            ll_service_time_layout.setVisibility(View.VISIBLE);
            if (182 == mRsp.getOrder().getServiceType()) {//自理
                ll_self_care_probation_period_time_layout.setVisibility(View.VISIBLE);
            } else {
                ll_self_care_probation_period_time_layout.setVisibility(View.GONE);
            }
        } else {
            ll_server_history_layout.setVisibility(View.GONE);
            ll_service_time_layout.setVisibility(View.GONE);
            ll_self_care_probation_period_time_layout.setVisibility(View.GONE);
        }
        // Runs last so that the buttons match the reply just shown.
        initBottomButtons();

    }

    /**
     * 初始化底部按钮
     */
    private void initBottomButtons() {
        // Button ids come straight from the reply, in server order. Each id becomes one inflated
        // bottom_button view, and initListener picks that view's click action from the same id.
        List<Integer> buttons = mRsp.getButtonsList();
        // The bar is hidden and emptied first. A reply with no buttons then leaves it gone, and a
        // reload never stacks new buttons on top of the old ones.
        setViewGone(ll_bottom_layout);
        ll_bottom_layout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            // Made visible inside the loop, so this only happens when there is at least one
            // button.
            setViewVisible(ll_bottom_layout);
            View root = View.inflate(mContext, R.layout.bottom_button, null);
            LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            // Every button gets weight 1, so the buttons split the width evenly, e.g. three
            // buttons take a third each, with a 2-pixel gap on the left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);
            TextView tv_text = (TextView) root.findViewById(R.id.tv_text);
            TextView line = (TextView) root.findViewById(R.id.tv_bottom_line1);
            int buttonId = buttons.get(i);
            // The label text is looked up by id in DataUtil; the same id selects the click action.
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            initListener(buttonId, root);
            // Hides only the last button's divider. For ids [1, 7], the first button keeps its
            // divider and the second does not; a single button has its divider hidden.
            if (i == buttons.size() - 1) {
                setViewGone(line);
            }
            ll_bottom_layout.addView(root);
        }
    }

    /**
     * 点击事件
     *
     * @param buttonId
     * @param root
     */
    private void initListener(final int buttonId, View root) {
        // The listener sits on the whole inflated root, so a tap anywhere on the button counts.
        // buttonId is captured separately for each button.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Ids that match no case do nothing. Actions that change the order ask for
                // confirmation first, while the rest only open another screen.
                switch (buttonId) {

                    // Opens the cancel-reason sheet; the cancel request is sent only after a
                    // reason is picked.
                    case 0:
                        getActionSheet().show();
                        break;

                    case 1://接单
                        // Only the confirm button sends the request; the cancel position closes
                        // the dialog without any call. The accept, handover, start, end and
                        // end-request dialogs below all follow this pattern.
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

                    case 4://领取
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

                    case 6://开启服务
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

                    case 7://结束订单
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
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;

                    case 3://修改订单
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;

                    // Request code 100 routes the picked nurse back to onActivityResult. Ids 12
                    // and 13 open the same list in the same way.
                    case 13:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;

                    case 12:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;

                    case 15:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;

                    case 14://审核护理计划
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;

                    case 17://试用期评估

                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                    case 16://回访记录
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);

                        break;
                    case 11://结束订单申请
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // Builds a new push request on each confirm. Type 4 is sent as
                                    // it is, and the reply arrives in onOrderJPushSuc.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mBuild.setJpushType(4);
                                    mEngine.orderJPush(mBuild);
                                }
                            }
                        }).show();

                        break;
                    case 10:
                        // 按服务地址类型进入不同的日常服务页面
                        int serviceAddr = mRsp.getServiceAddr();
                        // Only the -1 branch and the 1-or-2 branch attach the order id. The 0
                        // branch opens its screen with no extras, and any other value opens
                        // nothing.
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

                    case 9://生成订单
                        // Passes the order id, the price id and service item from the reply, and
                        // flag 100, to the new-order screen in a Bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                }
            }
        });

    }

    /**
     * 定义底部标签弹出菜单
     */
    private ActionSheet mActionSheet;

    /**
     * 底部标签弹出菜单
     */
    protected ActionSheet getActionSheet() {

        // Adds the four reasons and a cancel button to the sheet created in init. It then installs
        // the listener that turns a pick into a cancel request and returns the sheet for the
        // caller to show.
        mActionSheet.addButton("上门不及时");
        mActionSheet.addButton("病情变化不需要了");
        mActionSheet.addButton("订单填写错误");
        mActionSheet.addButton("其他原因");

        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {

            @Override
            public void OnClick(View v, int index) {
                // Indexes 0 to 3 map to cancel ids 1 to 4, each sent with the same text as the
                // label added above in that order. Any other index sends nothing.
                if (index == 0) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(1);
                    mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);

                } else if (index == 1) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(2);
                    mCancelOrderNewBuild.setCancelOrderDesc("病情变化不需要了");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (index == 2) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(3);
                    mCancelOrderNewBuild.setCancelOrderDesc("订单填写错误");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                } else if (index == 3) {
                    mCancelOrderNewBuild.setOrderId(mOrderId);
                    mCancelOrderNewBuild.setCancelOrderId(4);
                    mCancelOrderNewBuild.setCancelOrderDesc("其他原因");
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cancelOrderNew(mCancelOrderNewBuild);
                }
                // The sheet is dismissed after every pick, whether or not a request was sent.
                mActionSheet.dismiss();
            }
        });

        return mActionSheet;
    }

    /**
     * 查看各项详情
     */
    @OnClick({R.id.tv_servant_look, R.id.tv_nurse_status_details_look, R.id.tv_escort_family_details_look,
            R.id.tv_self_care_probation_period_look, R.id.rl_urgent_contact_layout, R.id.rl_care_plan_layout, R.id.rl_return_visit_record_layout})
    public void onClick(View view) {
        // Handles the seven views the binder sends here. Each one opens a details screen with the
        // order id, chosen by which view was clicked; any other id does nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_nurse_status_details_look:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, NurseInfoDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_escort_family_details_look:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, SelfCareFamilyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_self_care_probation_period_look:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, SelfCareProbationPeriodActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_urgent_contact_layout:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, CHDailyDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_care_plan_layout:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, CHSelfCareDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_return_visit_record_layout:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(CHOrderDetailsHuGongActivity.this, HistoricalReturnVisitActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Acts only on a successful return from the nurse list started with request code 100. A
     * cancelled return or any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The picked nurse comes back as the serializable extra "item", and its id becomes the
            // nurse id of the assignment request.
            SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
            mAssignInsureBuild.setOrderId(mOrderId);
            mAssignInsureBuild.setHgId(item.getId());
            getProgressDlg().setMessage(R.string.loading).show();
            // The reply arrives in onGetAssignInsureHGSuc, which reloads the detail on success.
            mEngine.getAssignInsureNurse(mAssignInsureBuild);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the engine from calling back into this screen once it is destroyed.
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views to this activity right after the base class's creation step.
        ButterKnife.bind(this);
    }

    /**
     * Receives every reply from mEngine. Each handler wraps the raw item in a ResponseEngine,
     * whose listener reports failure through onError and success through onComplete. On error,
     * each handler hides the progress dialog and toasts the server message. On success, all
     * handlers except the detail one toast a fixed success text and call initData, so the page
     * shows the new state.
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
                        // If parsing fails, only the stack trace is printed. mRsp keeps its
                        // previous value and the screen is not redrawn, although the dialog is
                        // already gone.
                        mRsp = AppInterfaceProto.GetInsureOrderDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hands the raw reply to the engine, which reports through the listener built above.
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
                    // Reloads the detail so that the status, the badge and the bottom buttons
                    // reflect the cancellation.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * Reply to the nurse assignment sent from onActivityResult.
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
         * Reply to the accept request sent from button 1's confirm dialog.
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
         * Reply to the handover request sent from button 4's confirm dialog.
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
         * Reply to the start-service request sent from button 6's confirm dialog.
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
         * Reply to the end-order request sent from button 7's confirm dialog.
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
         * Reply to the push request sent from button 11; like the others, it reloads the detail on
         * success.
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
}
