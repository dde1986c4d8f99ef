/*
 * Shows one care order's details to the customer manager and lets them act on it through buttons
 * that the server chooses. init creates the CHEngine, its Callback and the action sheet, and reads
 * the order id from the intent. Each onResume registers the callback and requests the details; the
 * reply, parsed into mRsp, drives refreshUI, which fills the fields, shows or hides sections by
 * status and rebuilds the bottom buttons. Each button id either opens a confirmation dialog that
 * sends a request, or opens another screen. Every action request that succeeds shows a toast and
 * calls initData again, so the page reloads from the server after each change.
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

public class CHOrderDetailsCustomerManagerActivity extends BaseActivity {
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
    /**
     * Order key read from the "orderId" extra in initView. Every request and every screen launched
     * from here uses it, so a missing extra leaves it null for all of them.
     */
    private String mOrderId;
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Latest details reply, null until the first successful load. The button handlers read from
     * it; that works because the buttons are only created in refreshUI, after mRsp has been set.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    private ActionSheet mActionSheet;
    /**
     * Order status copied from mRsp in refreshUI; it is used only there, to choose the time text
     * and which sections are shown.
     */
    private int mStatus;
    /**
     * Condition code from the reply. refreshUI colours the status badge from it, and button 5
     * passes it to the escort-family screen.
     */
    int mCondition;
    /**
     * Kept for the activity's lifetime and reused. Each confirmed cancel sets the order id, reason
     * id and reason text before sending, so values from an earlier cancel are always overwritten.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    /**
     * Reused in the same way for nurse assignment: onActivityResult sets both the order id and the
     * worker id before each request.
     */
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();

    /**
     * The back arrow in the title bar finishes the activity. Only the drawable and the centre
     * title are supplied; the other slots get 0, empty text or null.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // The id must be read here before initData sends its first request in onResume, or that
        // request carries null.
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        // Starts the scroll view at the top of its content.
        sv_container.smoothScrollTo(0, 0);
    }

    /**
     * Shows the loading dialog first; the details callback dismisses it on success or on error.
     * The reply arrives only through mCallback, so the callback must be registered before this
     * call, which onResume does.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Must run only after mRsp has been parsed; the details callback calls it once for each reply,
     * so every reload repaints the whole screen.
     */
    private void refreshUI() {
        tv_top_name.setText(mRsp.getOrder().getServiceItem());
        tv_status.setText(mRsp.getConditionStr());
        mCondition = mRsp.getCondition();
        // Status badge colour: -1, 3 and 10 give yellow, 9 gives red, and 0 to 2 and 4 to 8 give
        // green. Any other code leaves whatever background the badge already had, for example from
        // the previous load.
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
            default:
                break;

        }

        mStatus = mRsp.getOrder().getStatus();

        // Status 4 shows only the start date with a suffix. Every other status joins the start and
        // end dates.
        if (4 == mStatus) {
            tv_service_time.setText(mRsp.getOrderStartDate() + "开始");
        } else {
            tv_service_time.setText(mRsp.getOrderStartDate() + "至" + mRsp.getOrderEndDate());
        }


        // The probation dates are set even when their row is hidden below, so the text is already
        // in place if a later reload shows the row.
        tv_self_care_probation_period_time.setText(mRsp.getTryStartDate() + "至" + mRsp.getTryEndDate());
        tv_service_people_name.setText(mRsp.getOrder().getFullName());
        tv_service_people_right_adl_score.setText("(ADL " + mRsp.getAdlScore() + "分)");
        tv_contact_name.setText(mRsp.getOrder().getContacts());
        tv_contact_phone.setText(mRsp.getOrder().getPhone());
        tv_contact_address.setText(mRsp.getAddrDetail());
        // Relation name, phone and relation are joined with four spaces each, so empty parts still
        // leave their spacing.
        tv_escort_family_name_relation_phone.setText(mRsp.getOrder().getRelationName() + "    " + mRsp.getOrder().getRelationPhone() + "    " + mRsp.getOrder().getRelation());
        // The leader name is written first. When the order has a non-zero worker id, the block
        // below overwrites it with the worker name or the waiting label, so the leader name stays
        // in this view only when the nurse row is hidden.
        tv_nurse_status.setText(mRsp.getOrder().getInsureNurseLeaderName());


        tv_customer_manager_name.setText(mRsp.getOrder().getManagerName());
        tv_completed_count.setText("已服务" + mRsp.getServiceDateNum() + "天");

        // A worker id of 0 hides the whole nurse row. A non-zero id with an empty name shows the
        // waiting label instead of leaving the text blank.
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

        // Status 4 and above shows the history and service-time rows, and shows the probation row
        // only for service type 182. Below 4, all three rows are hidden. Example: status 5 with
        // type 182 shows all three; status 5 with another type shows two; status 3 hides all three
        // whatever the type.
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
        // The buttons are rebuilt last, from the same reply.
        initBottomButtons();
    }

    /**
     * Creates one view per button id in the reply, in list order, each taking an equal share of
     * the bottom row.
     */
    private void initBottomButtons() {
        List<Integer> list = mRsp.getButtonsList();
        // The row is hidden and emptied first so that repeated reloads do not stack old buttons.
        // It becomes visible again only inside the loop, so an empty list leaves it hidden.
        setViewGone(ll_bottom_layout);
        ll_bottom_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            setViewVisible(ll_bottom_layout);
            View view = View.inflate(mContext, R.layout.bottom_button, null);
            LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
            // Weight 1 with wrap-content width splits the leftover space evenly between buttons;
            // the 2-pixel left margin keeps neighbouring buttons apart.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.gravity = Gravity.CENTER;
            lParams.weight = 1.0f;
            lParams.leftMargin = 2;
            llRoot.setLayoutParams(lParams);
            TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
            TextView line = (TextView) view.findViewById(R.id.tv_bottom_line1);
            // The same id picks the label through DataUtil and the action in initListener, so a
            // button's text and behaviour always come from one value.
            final int btnId = list.get(i);
            tv_text.setText(DataUtil.getBtnMessageById(btnId));
            initListener(btnId, view);
            // Only the last button hides its divider, so dividers appear between buttons. Example:
            // with ids [1, 3], the first button keeps its divider and the second hides it.
            if (i == list.size() - 1) {
                setViewGone(line);
            }
            ll_bottom_layout.addView(view);
        }
    }


    /**
     * 取消订单ActionSheet
     */
    protected ActionSheet getActionSheet() {
        // Adds the four reason buttons and a cancel button to the sheet created in init, sets the
        // listener, and returns the sheet for the caller to show.
        mActionSheet.addButton("上门不及时");
        mActionSheet.addButton("病情变化不需要了");
        mActionSheet.addButton("订单填写错误");
        mActionSheet.addButton("其他原因");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View view, int position) {
                // Positions 0 to 3 map to reason ids 1 to 4, sent with the same text as the tapped
                // button. Any other position sends nothing.
                if (position == 0) {
                    new AlertView("是否确定取消服务？", "", "等等",
                            new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object user, int position) {
                                    // Nothing is sent unless confirm was chosen. The loading
                                    // dialog shown before the request is closed by
                                    // onCancelOrderNewSuc.
                                    if (position != AlertView.CANCELPOSITION) {
                                        mCancelOrderNewBuild.setOrderId(mOrderId);
                                        mCancelOrderNewBuild.setCancelOrderId(1);
                                        mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");
                                        getProgressDlg().setMessage(R.string.loading).show();
                                        mEngine.cancelOrderNew(mCancelOrderNewBuild);
                                    }
                                }
                            }).show();
                } else if (position == 1) {
                    new AlertView("是否确定取消服务？", "", "等等",
                            new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object user, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        mCancelOrderNewBuild.setOrderId(mOrderId);
                                        mCancelOrderNewBuild.setCancelOrderId(2);
                                        mCancelOrderNewBuild.setCancelOrderDesc("病情变化不需要了");
                                        getProgressDlg().setMessage(R.string.loading).show();
                                        mEngine.cancelOrderNew(mCancelOrderNewBuild);
                                    }
                                }
                            }).show();
                } else if (position == 2) {
                    new AlertView("是否确定取消服务？", "", "等等",
                            new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object user, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        mCancelOrderNewBuild.setOrderId(mOrderId);
                                        mCancelOrderNewBuild.setCancelOrderId(3);
                                        mCancelOrderNewBuild.setCancelOrderDesc("订单填写错误");
                                        getProgressDlg().setMessage(R.string.loading).show();
                                        mEngine.cancelOrderNew(mCancelOrderNewBuild);
                                    }
                                }
                            }).show();
                } else if (position == 3) {
                    new AlertView("是否确定取消服务？", "", "等等",
                            new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object user, int position) {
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
                // The sheet is dismissed for every position; a confirmation dialog that was opened
                // stays up on its own.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    /**
     * Gives one button view the action for its id. Ids 0, 1, 4, 6, 7 and 11 ask for confirmation
     * and then send a request whose callback reloads the page. Ids 2, 3, 5, 8, 9, 10, 14, 15, 16
     * and 17 open another screen. Ids 12 and 13 open the nurse list and wait for a result. Any
     * other id does nothing.
     */
    private void initListener(final int buttonId, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh intent for each click; only the cases that open screens fill it.
                Intent intent = new Intent();
                switch (buttonId) {
                    // Opens the reason sheet; the request is sent later, from the sheet's
                    // confirmation dialog.
                    case 0:
                        getActionSheet().show();
                        break;
                    case 1:
                        new AlertView("是否确定接单？", "", "等等",
                                new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object user, int position) {
                                        if (position != AlertView.CANCELPOSITION) {
                                            getProgressDlg().setMessage(R.string.loading).show();
                                            mEngine.acceptInsureOrder(mOrderId);
                                        }
                                    }
                                }).show();
                        break;
                    // Besides the order id, this screen receives the insurance number from the
                    // current reply.
                    case 2:
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("insureNO", mRsp.getOrder().getInsureNO());
                        intent.setClass(mContext, CHAddNewTeachingOrderCustomerManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        new AlertView("是否确定该陪护家属已领取陪护资质？", "", "等等",
                                new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object user, int position) {
                                        if (position != AlertView.CANCELPOSITION) {
                                            getProgressDlg().setMessage(R.string.loading).show();
                                            mEngine.grantInsureOrder(mOrderId);
                                        }
                                    }
                                }).show();
                        break;
                    case 5:
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("condition", mCondition);
                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        new AlertView("是否确定开启服务？", "", "取消",
                                new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object user, int position) {
                                        if (position != AlertView.CANCELPOSITION) {
                                            getProgressDlg().setMessage(R.string.loading).show();
                                            mEngine.openInsureOrder(mOrderId);
                                        }
                                    }
                                }).show();
                        break;
                    // The prompt depends on the reply's flag: 1 gives the short confirmation and
                    // any other value gives the longer warning. Either way, confirming sends the
                    // same finish request.
                    case 7:
                        String message = "";
                        if (mRsp.getIsOrderTendItem() == 1) {
                            message = "是否确定结束订单？";
                        } else {
                            message = "订单今日服务尚未完成，是否直接结束订单？（未完成服务当天的补贴不会计算）";
                        }
                        new AlertView(message, "", "取消",
                                new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object user, int position) {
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
                    // This case passes a Bundle through the base class's startActivity helper
                    // instead of using the intent. The price id and service item come from the
                    // current reply.
                    case 9:
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", mOrderId);
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    case 10:
                        // The reply's service address value picks the screen: -1 and the pair 1 or
                        // 2 open two different screens with the order id, 0 opens a third screen
                        // with no extras, and any other value opens nothing.
                        if (-1 == mRsp.getServiceAddr()) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                            startActivity(intent);
                        } else if (mRsp.getServiceAddr() == 0) {
                            intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                            startActivity(intent);
                        } else if (1 == mRsp.getServiceAddr() || 2 == mRsp.getServiceAddr()) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                            startActivity(intent);
                        }

                        break;
                    case 11:
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消",
                                new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object user, int position) {
                                        if (position != AlertView.CANCELPOSITION) {
                                            getProgressDlg().setMessage(R.string.loading).show();
                                            // A new builder is made for each push request, unlike
                                            // the cancel and assign builders kept in fields.
                                            AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                            mBuild.setOrderId(mOrderId);
                                            mEngine.orderJPush(mBuild);
                                        }
                                    }
                                }).show();
                        break;
                    // Request code 100 links the result to onActivityResult, which reads the
                    // chosen worker and sends the assignment.
                    case 12:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        CHOrderDetailsCustomerManagerActivity.this.startActivityForResult(intent, 100);
                        break;
                    // Identical to the case above: same screen, same extra, same request code.
                    case 13://指派护工
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        CHOrderDetailsCustomerManagerActivity.this.startActivityForResult(intent, 100);
                        break;
                    case 14:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 15:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 16:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);
                        break;
                    case 17:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Only an OK result for request 100 triggers an assignment, so a cancelled pick does nothing.
     * The returned intent must carry a serializable "item", and that item's id becomes the worker
     * id in the reused builder.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mAssignInsureBuild.setOrderId(mOrderId);
                mAssignInsureBuild.setHgId(item.getId());
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.getAssignInsureNurse(mAssignInsureBuild);
            }
        }
    }

    /**
     * Handles the seven fixed links and rows, each opening a screen with the order id. The
     * binder's click listeners route here, and any id outside these seven falls through without
     * action.
     */
    @OnClick({R.id.tv_servant_look, R.id.tv_nurse_status_details_look, R.id.tv_escort_family_details_look, R.id.tv_self_care_probation_period_look, R.id.rl_urgent_contact_layout, R.id.rl_care_plan_layout, R.id.rl_return_visit_record_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look://查看服务者详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_nurse_status_details_look://查看护工详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, NurseInfoDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_escort_family_details_look://查看陪护家属详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, SelfCareFamilyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_self_care_probation_period_look://查看试护记录
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, SelfCareProbationPeriodActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_urgent_contact_layout://日别详情
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, CHDailyDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_care_plan_layout://护理计划
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, CHSelfCareDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_return_visit_record_layout://历史回访记录
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, HistoricalReturnVisitActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        // The layout whose ids the @Bind fields and the binder refer to.
        return R.layout.activity_chorder_details_customer_manager;
    }

    /**
     * Creates the engine and callback that onResume needs, and the action sheet once, so every
     * call to getActionSheet works on this one sheet.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered and queried on every resume, so coming back from any screen opened here
        // reloads the details.
        mEngine.register(mCallback);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so replies are still delivered while another screen covers
        // this one.
        mEngine.unregister(mCallback);
    }

    /**
     * Receives engine replies. Each handler passes the raw item to a ResponseEngine, which calls
     * onError with a message or onComplete with the body; both paths close the loading dialog.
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
                        // A parse failure only prints the stack trace: the dialog is already
                        // closed and the screen keeps its previous contents.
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
                    // Every action handler below follows this pattern: a success toast, then
                    // initData, which shows the dialog again and fetches fresh details.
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

        /**
         * Even the request that notifies the manager reloads the details on success.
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
