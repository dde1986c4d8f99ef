/*
 * Shows the details of one insured care order, whose id comes from the launching intent, and
 * offers the order actions the server allows. Each onResume registers the callback and requests
 * the details; the success callback parses the reply into mRsp, and refreshUI fills the text
 * fields, picks the status badge colour and rebuilds the bottom buttons from the server's list of
 * button ids. Button clicks either open another screen for the same order id, or confirm in a
 * dialog and then send an action request. Assignment screens hand a picked staff item back through
 * onActivityResult, which sends an assign request. Each action callback dismisses the progress
 * dialog, shows a toast and, on success, requests the details again so the screen shows the new
 * state.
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
 * 描述：【陪教护理】护理店长--订单详情
 */

public class ChTeachNurseBossOrderDetailsActivity extends BaseActivity {


    /**
     * Every field carrying Bind is filled by the ViewBinder when ButterKnife.bind runs, so it must
     * stay non-private and must not be used before binding.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_top_name)
    TextView mTvTopName;//顶部项目名称
    @Bind(R.id.tv_status)
    TextView mTvStatus;//状态
    @Bind(R.id.ll_service_time_layout)
    LinearLayout mLlServiceTimeLayout;
    @Bind(R.id.tv_service_time)
    TextView mTvServiceTime;//服务时间
    @Bind(R.id.tv_service_people_name)
    TextView mTvServicePeopleName;//陪护人姓名
    @Bind(R.id.tv_service_people_right_adl_score)
    TextView mTvServicePeopleRightAdlScore;//陪护人右边的ADL分数
    @Bind(R.id.tv_servant_look)
    TextView mTvServantLook;//查看陪护人员资料
    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;//联系人姓名
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;//联系人电话
    @Bind(R.id.tv_contact_address)
    TextView mTvContactAddress;//联系人地址
    @Bind(R.id.tv_teach_object)
    TextView mTvTeachObject;//陪护对象
    @Bind(R.id.tv_teach_name)
    TextView mTvTeachName;//陪护名称
    @Bind(R.id.tv_teach_name_look)
    TextView mTvTeachNameLook;//查看陪护员资料(胡工/护士)
    @Bind(R.id.ll_teache_people_layout)
    LinearLayout mLlTeachePeopleLayout;
    @Bind(R.id.tv_customer_manager_name)
    TextView mTvCustomerManagerName;//客户经理姓名
    @Bind(R.id.ll_server_history_layout)
    LinearLayout mLlServerHistoryLayout;
    @Bind(R.id.tv_completed_count)
    TextView mTvCompletedCount;//服务次数
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;

    /**
     * Sends the network requests; replies reach mCallback only while it is registered with this
     * engine.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    private ActionSheet mActionSheet;
    /**
     * Read once from the "orderId" intent extra and sent unchanged with every request and every
     * child screen; it stays null when the extra is absent.
     */
    private String mOrderId;
    /**
     * Copied from the order's status in refreshUI and used only to decide whether the
     * service-history row is shown.
     */
    private int mStatus;
    /**
     * Stays null until the first detail load succeeds; refreshUI, the bottom-button listeners and
     * onClick all read it, so they rely on that load having finished.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    //取消订单
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    //指派胡工
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();
    //护理店长指派
    AppInterfaceProto.GuideStaffReq.Builder mGuideStaffBuild = AppInterfaceProto.GuideStaffReq.newBuilder();
    /**
     * Read once in init; decides which staff list screen button ids 18 and 20 open, and with which
     * request code.
     */
    private long mRoleId;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_teach_nurse_boss_order_details;
    }

    /**
     * The views are bound before initView uses mTitleBar and mSvContainer. The action sheet is
     * created here once and filled later by getActionSheet. Loading waits for onResume.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);

        mEngine = new CHEngine();
        mCallback = new Callback();
        mRoleId = AccountManager.getInstance().getRoleId();

        // getStringExtra returns null when the extra is missing, and that null is then passed to
        // every request.
        mOrderId = getIntent().getStringExtra("orderId");
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
    }

    /**
     * Registers before initData so the reply has a receiver. Because this runs on every resume, a
     * return from any child screen reloads the order and shows changes made there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }

    /**
     * 描述：初始化View
     */
    private void initView() {
        // Back arrow on the left with the page title; tapping the arrow finishes this activity.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Moves the scroll container to the top when the screen is set up.
        mSvContainer.smoothScrollTo(0, 0);
    }

    /**
     * The progress dialog shown here is dismissed by onGetInsureOrderDetailSuc on both the error
     * and the success path.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * 描述：更新UI
     */
    private void refreshUI() {
        // Requires mRsp to be non-null, which holds because it is called only right after a
        // successful parse.
        mTvTopName.setText(mRsp.getOrder().getServiceItem());
        mTvStatus.setText(mRsp.getConditionStr());
        // Condition -1, 3 or 10 gives a yellow badge, 9 gives red, and 0 to 2 or 4 to 8 give
        // green. Any other value matches no case and keeps whatever background the badge had
        // before.
        switch (mRsp.getCondition()) {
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
        }
        mStatus = mRsp.getOrder().getStatus();
        mTvServiceTime.setText(mRsp.getCreateTimeStr());//服务时间
        mTvServicePeopleName.setText(mRsp.getOrder().getFullName());//陪护人姓名
        // For example an ADL score of 80 shows as "(ADL 80分)".
        mTvServicePeopleRightAdlScore.setText("(ADL " + mRsp.getAdlScore() + "分)");//陪护人右边的ADL分数
        mTvContactName.setText(mRsp.getOrder().getContacts()); //联系人姓名
        mTvContactPhone.setText(mRsp.getOrder().getPhone());//联系人电话
        mTvContactAddress.setText(mRsp.getAddrDetail());//联系人地址
        mTvTeachObject.setText(mRsp.getOrder().getRelationName());//陪护对象
        // The care worker id is checked before the nurse id, so when both are positive the care
        // worker's name is shown. The view-profile link is visible only when one of them is
        // assigned; otherwise the placeholder text is shown.
        if (mRsp.getOrder().getHgId() > 0) {
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getHgName());//分配胡工名称
        } else if (mRsp.getOrder().getInsureHsId() > 0) {
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getInsureHsName());//分配护士名称
        } else {
            mTvTeachNameLook.setVisibility(View.GONE);
            mTvTeachName.setText("待指派");//待指派
        }
        // An empty or null manager name falls back to the fixed placeholder rather than leaving
        // the field blank.
        if (!TextUtils.isEmpty(mRsp.getOrder().getManagerName())) {
            mTvCustomerManagerName.setText(mRsp.getOrder().getManagerName());//客户经理姓名
        } else {
            mTvCustomerManagerName.setText("无");//无
        }


        // For example 5 services gives "已服务5次".
        mTvCompletedCount.setText("已服务" + mRsp.getServiceDateNum() + "次");//服务次数
        // Depends on the order's own status field, not on the condition used for the badge: only
        // status 4 or 7 shows the history row.
        if (4 == mStatus || 7 == mStatus) {
            mLlServerHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mLlServerHistoryLayout.setVisibility(View.GONE);
        }

        //初始化底部button
        initBottomButtons();
    }

    /**
     * 描述：初始化底部button
     */
    private void initBottomButtons() {
        // The bar is hidden and emptied first, so an empty button list leaves it gone. A non-empty
        // list makes it visible inside the loop, and every reload starts again from no buttons.
        List<Integer> list = mRsp.getButtonsList();
        setViewGone(mLlBottomLayout);
        mLlBottomLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            setViewVisible(mLlBottomLayout);
            // Inflated without a parent, so the layout params are built and set by hand below.
            View root = View.inflate(mContext, R.layout.bottom_button, null);
            LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // Weight 1 on every button gives each one the same share of the bar's spare space; the
            // 2-pixel left margin separates neighbouring buttons.
            params.weight = 1;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);
            TextView tv_text = (TextView) root.findViewById(R.id.tv_text);
            TextView line = (TextView) root.findViewById(R.id.tv_bottom_line1);
            // The server-sent id decides both the label, through DataUtil, and the action that
            // initListener attaches.
            int buttonId = list.get(i);
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            initListener(buttonId, root);
            // Only the last button hides its divider; with three ids the dividers of buttons 0 and
            // 1 stay and button 2's is gone.
            if (i == list.size() - 1) {
                setViewGone(line);
            }
            mLlBottomLayout.addView(root);
        }
    }

    /**
     * 描述：获取取消原因的SheetButton
     */
    protected ActionSheet getActionSheet() {
        mActionSheet.addButton("上门不及时");
        mActionSheet.addButton("病情变化不需要了");
        mActionSheet.addButton("订单填写错误");
        mActionSheet.addButton("其他原因");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View sheetView, int btnIndex) {
                // Sheet indexes 0 to 3 map to cancel ids 1 to 4, each sent with its own reason
                // text; any other index opens no dialog.
                if (btnIndex == 0) {//上门不及时
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // CANCELPOSITION is the dialog's wait button; any other position is
                            // the confirm button and sends the request.
                            if (position != AlertView.CANCELPOSITION) {
                                // The builder is a shared field, so all three values are set again
                                // before every send, which overwrites what an earlier cancel left
                                // in it.
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(1);
                                mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");
                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                } else if (btnIndex == 1) {//病情变化不需要了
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
                } else if (btnIndex == 2) {//订单填写错误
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
                } else if (btnIndex == 3) {//其他原因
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
                // The sheet closes as soon as a choice is made, while the confirm dialog opened
                // above stays on screen.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    /**
     * 描述：给底部button设置点击事件
     *
     * @param buttonId
     * @param root
     */
    private void initListener(final int buttonId, View root) {
        // The listener keeps the button id in its closure and reads mOrderId and mRsp only when
        // clicked, so it sees the values that are current at that moment.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh intent is made on every click, and only the cases that open a screen use
                // it.
                Intent intent = new Intent();

                // Ids the server may send that have no case here, such as 19, make the button do
                // nothing.
                switch (buttonId) {
                    case 0://取消服务
                        // Cancelling goes through the reason sheet first and then a confirm dialog
                        // before any request is sent.
                        getActionSheet().show();
                        break;
                    case 1://接单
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
                    case 2://添加客户经理
                        intent.putExtra("orderId", mOrderId);
                        // The policy number comes from the loaded order, so this case needs mRsp
                        // to be set.
                        intent.putExtra("insureNO", mRsp.getOrder().getInsureNO());//保单编号
                        intent.setClass(mContext, CHAddNewTeachingOrderCustomerManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 3://修改订单
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 4://领取陪护资质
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
                    case 5://变更陪护人
                        intent.putExtra("orderId", mOrderId);
                        // Passes the current companion's phone, name, id card number and relation
                        // from the loaded order to the change screen.
                        intent.putExtra("phone", mRsp.getOrder().getRelationPhone());//电话
                        intent.putExtra("name", mRsp.getOrder().getRelationName());//姓名
                        intent.putExtra("idCard", mRsp.getOrder().getRelationIdcard());//身份证号码
                        intent.putExtra("relation", mRsp.getOrder().getRelation());//和被陪护人关系
                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;
                    case 6://开启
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
                    case 7://结束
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
                    case 8://补贴测算
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;
                    case 9://续单
                        // Renewal sends a Bundle through the base activity's startActivity helper:
                        // policy number, price id, service item and a fixed flag of 100.
                        Bundle bundle = new Bundle();
                        bundle.putString("insure_no", mRsp.getOrder().getInsureNO());//保单编号
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    case 10://胡工服务确认单
                        // The service address value picks the screen: -1 opens the confirmation
                        // screen, 0 opens the vacation screen without an order id, and 1 or 2 open
                        // the details screen; any other value opens nothing.
                        switch (mRsp.getServiceAddr()) {
                            case -1:
                                intent.putExtra("orderId", mOrderId);
                                intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                                startActivity(intent);
                                break;
                            case 0:
                                intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                                startActivity(intent);
                                break;
                            case 1:
                            case 2:
                                intent.putExtra("orderId", mOrderId);
                                intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                                startActivity(intent);
                                break;
                        }
                        break;
                    case 11://发送结束申请
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // Unlike the other requests, this one builds a new builder
                                    // each time, so no state carries over between sends.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mEngine.orderJPush(mBuild);
                                }
                            }
                        }).show();
                        break;
                    case 12://指派
                        // Ids 12 and 13 both open the nurse list with request code 100, which
                        // onActivityResult handles.
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 13://指派
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 14://护理店长审核护理计划
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 15://护理审核护理计划
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 16://客户经理回访记录
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);
                        break;
                    case 17://新增试用期考核
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                    case 18://按角色指派胡工或护士
                        // Ids 18 and 20 act the same way: a customer manager gets the care worker
                        // list with code 200, a nurse manager gets the nurse list with code 300,
                        // and any other role gets nothing.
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
                    case 20://按角色指派胡工或护士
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
                    case 21://修改记录
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, RecordTeachDetails.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Acts only on RESULT_OK and expects the returned intent to carry a staff item under "item".
     * Code 100 sends an assign request with that item's id without checking it, while codes 200
     * and 300 send a guide request only when the id is greater than 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {//指派护理
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mAssignInsureBuild.setOrderId(mOrderId);//订单id
                mAssignInsureBuild.setHgId(item.getId());//指派护工id
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.getAssignInsureNurse(mAssignInsureBuild);
            }
            if (requestCode == 200) {//指派胡工
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long id = item.getId();
                if (id > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);//订单Id
                    mGuideStaffBuild.setStaffId(id);//护工Id
                    // Code 200 sends guide type 3 and code 300 sends guide type 1; both reuse the
                    // shared mGuideStaffBuild and set all three fields first.
                    mGuideStaffBuild.setGuideType(3);//护工类型
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }
            if (requestCode == 300) {//指派护士
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long id = item.getId();
                if (id > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);//订单Id
                    mGuideStaffBuild.setStaffId(id);//护工Id
                    mGuideStaffBuild.setGuideType(1);//护工类型
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }
        }
    }


    /**
     * Reached through the ViewBinder for the three clickable detail views; the view id chooses
     * which screen to open.
     */
    @OnClick({R.id.tv_servant_look, R.id.ll_teache_people_layout, R.id.ll_server_history_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look://查看陪护人资料
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_teache_people_layout://胡工详情/护士详情
                // Uses the same order of checks as refreshUI, care worker first and then nurse;
                // when neither id is positive the click opens nothing, which matches the hidden
                // view-profile link.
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
            case R.id.ll_server_history_layout://查看服务记录
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ChTeachingRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Removes the callback registered in onResume, so later replies from mEngine no longer reach
     * this activity.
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
     * Each success method passes the raw reply to a ResponseEngine, which calls onError or
     * onComplete; both paths dismiss the progress dialog that was shown when the request was sent.
     */
    class Callback extends CHCallBack.Stub {

        /**
         * 描述：获取保单订单详情的回调
         *
         * @param rsp 底层封装需要得到的数据
         */
        @Override
        public void onGetInsureOrderDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderDetailSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    // On error the message is shown and mRsp and the screen keep their previous
                    // state.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, only a stack trace is printed: mRsp keeps its last
                        // value and refreshUI does not run.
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
         * 描述：取消订单接口的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // Reloading after the cancel brings in the order's new condition and button
                    // list from the server.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 描述：护理店长指派胡工接口的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // After an assignment the reload fills in the assigned name and shows the
                    // view-profile link.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 描述：接单接口的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // Accepting changes which bottom buttons the server sends, so the bar is
                    // rebuilt through the reload.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 描述：领取资质接口的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // Same flow as the other actions: dismiss the dialog, show a toast, then
                    // reload the details.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 描述：开启单子的接口的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // After starting the service the reload refreshes the badge, the status and
                    // the bottom buttons.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 描述：结束单子的接口的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // After ending the order the reload may show the history row if the new status
                    // is 4 or 7.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 请求【向客户经理申请结束订单】的网络请求的成功的回调
         *
         * @param rsp 底层封装需要得到的数据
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
                    // The reply body is not read here; success only triggers a toast and a reload.
                    initData();
                }
            });
            engine.response(rsp);
        }

        /**
         * 请求【陪护的指派和改派】的网络请求的成功的回调
         *
         * @param rsp 底层封装需要得到的数据
         */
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
                    // Handles the replies to both guide types, 1 and 3, sent from
                    // onActivityResult, since both use the same engine call.
                    initData();
                }
            });
            engine.response(rsp);
        }
    }

}
