/*
 * Loads one order from the server and rebuilds this detail screen from the reply, then offers the
 * actions the order's type and status allow. init registers the inner CallBack on a ServiceEngine
 * and subscribes to EventBus, and initEvent asks for the order by the id taken from the launching
 * Intent. CallBack parses the reply into mRsp, orderVo and the list fields, and refreshUI turns
 * them into visible sections, listeners and up to four bottom buttons. Most success callbacks that
 * change the order call initEvent again, so the screen is rebuilt from fresh data. mMap holds the
 * settlement rows picked in the list for the payment flows, and onResume clears it.
 */
package com.calriria.yjy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolStringList;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.AddHospOrderActivity;
import com.calriria.yjy.ui.activity_saas.AdditionalServiceAdjustmentDetailsActivity;
import com.calriria.yjy.ui.activity_saas.AdjustmentOfAccompanyingBedActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoAndHealthManagerSettlementDetailsActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoChangeServiceActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoDailyDetailActivity;
import com.calriria.yjy.ui.activity_saas.EditJiGouBedNumberActivity;
import com.calriria.yjy.ui.activity_saas.GuaDateListActivity;
import com.calriria.yjy.ui.activity_saas.KinsInfoActivity;
import com.calriria.yjy.ui.activity_saas.NewDuDaoRefundActivity;
import com.calriria.yjy.ui.activity_saas.NightServiceActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
import com.calriria.yjy.ui.activity_saas.OrderPRCItemSignListActivity;
import com.calriria.yjy.ui.activity_saas.PrepaidRechargeActivity;
import com.calriria.yjy.ui.activity_saas.QRCodeOnlineReceivablesActivity;
import com.calriria.yjy.ui.activity_saas.SettleBatchOrderActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 堵导订单详情页
 */
public class DuDaoOrderDetailsActivity extends BaseActivity {
    /**
     * Copied from each parsed reply next to the other list fields; no other code in this class
     * reads it.
     */
    List<OrderModelPROTO.OrderItemVO> insureItemList;
    @Bind(R.id.ll_pay_time_layout)
    LinearLayout ll_pay_time_layout;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.tv_bed_number_operator)
    TextView tv_bed_number_operator;
    @Bind(R.id.rl_tiao_jian_layout)
    RelativeLayout rl_tiao_jian_layout;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.ll_ji_gou_bed_number_layout)
    LinearLayout ll_ji_gou_bed_number_layout;
    @Bind(R.id.tv_servant_look)
    TextView tv_servant_look;
    @Bind(R.id.tv_service_add_service_cost_time)
    TextView tv_service_add_service_cost_time;
    @Bind(R.id.tv_to_reduce_the_amount_of_money)
    TextView tv_to_reduce_the_amount_of_money;
    @Bind(R.id.ll_cancel_gone_layout)
    LinearLayout ll_cancel_gone_layout;
    @Bind(R.id.rl_ji_gou_accompanying_yesterday_bed_count_layout)
    RelativeLayout rl_ji_gou_accompanying_yesterday_bed_count_layout;
    @Bind(R.id.ll_pending_payment_details_layout)
    LinearLayout ll_pending_payment_details_layout;
    @Bind(R.id.tv_preview_payment_money)
    TextView tv_preview_payment_money;
    @Bind(R.id.rl_access_card_deposit_layout)
    RelativeLayout rl_access_card_deposit_layout;
    @Bind(R.id.tv_start_order_service_time)
    TextView tv_start_order_service_time;
    @Bind(R.id.ll_gua_list_layout)
    LinearLayout ll_gua_list_layout;
    @Bind(R.id.tv_gua_list_add)
    TextView tv_gua_list_add;
    @Bind(R.id.tv_gua_list_count)
    TextView tv_gua_list_count;
    @Bind(R.id.tv_accompanying_bed_add)
    TextView tv_accompanying_bed_add;
    @Bind(R.id.tv_accompanying_yesterday_bed_add)
    TextView tv_accompanying_yesterday_bed_add;
    @Bind(R.id.tv_accompanying_bed_total_money)
    TextView tv_accompanying_bed_total_money;
    @Bind(R.id.tv_nursing_fee_total_money)
    TextView tv_nursing_fee_total_money;
    @Bind(R.id.tv_accompanying_yesterday_bed_count)
    TextView tv_accompanying_yesterday_bed_count;
    @Bind(R.id.tv_service_address_or_hospital_branch)
    TextView tv_service_address_or_hospital_branch;
    @Bind(R.id.ll_ji_gou_night_to_accompany_count_layout)
    LinearLayout ll_ji_gou_night_to_accompany_count_layout;
    @Bind(R.id.tv_night_to_accompany_count)
    TextView tv_night_to_accompany_count;
    @Bind(R.id.tv_night_to_accompany_add)
    TextView tv_night_to_accompany_add;
    @Bind(R.id.ll_hospital_number_layout)
    LinearLayout ll_hospital_number_layout;
    @Bind(R.id.tv_hospitalization_number)
    TextView tv_hospitalization_number;
    @Bind(R.id.tv_hospital)
    TextView tv_hospital;
    @Bind(R.id.tv_inpatient_area)
    TextView tv_inpatient_area;
    @Bind(R.id.tv_hospital_departments_operator)
    TextView tv_hospital_departments_operator;
    @Bind(R.id.tv_count_show_or_gone)
    TextView tv_count_show_or_gone;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_in_service_subsidy_amount_money)
    TextView tv_in_service_subsidy_amount_money;
    @Bind(R.id.tv_in_service_consume_total_money)
    TextView tv_in_service_consume_total_money;
    @Bind(R.id.tv_in_service_advance_charge_money)
    TextView tv_in_service_advance_charge_money;
    @Bind(R.id.ll_start_order_service_time_layout)
    LinearLayout ll_start_order_service_time_layout;
    @Bind(R.id.tv_view_subsidy_details)
    TextView tv_view_subsidy_details;
    @Bind(R.id.ll_service_item_area_layout)
    LinearLayout ll_service_item_area_layout;
    @Bind(R.id.ll_risk_of_long_coverage_bu_tie_and_detail)
    LinearLayout ll_risk_of_long_coverage_bu_tie_and_detail;
    @Bind(R.id.rl_bu_tie_money_layout)
    RelativeLayout rl_bu_tie_money_layout;
    @Bind(R.id.ll_service_add_service_cost_layout)
    LinearLayout ll_service_add_service_cost_layout;
    @Bind(R.id.tv_service_assign)
    TextView tv_service_assign;
    @Bind(R.id.tv_service_address)
    TextView tv_service_address;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.rl_contacts_info)
    RelativeLayout rl_contacts_info;
    @Bind(R.id.tv_servant_name)
    TextView tv_servant_name;
    @Bind(R.id.tv_pending_payment_money)
    TextView        tv_pending_payment_money;
    @Bind(R.id.tv_accompanying_bed_count)
    TextView tv_accompanying_bed_count;
    @Bind(R.id.rl_preview_payment_layout)//预付款
    RelativeLayout  rl_preview_payment_layout;
    @Bind(R.id.tv_access_card_deposit_money)//门禁卡押金
    TextView        tv_access_card_deposit_money;
    @Bind(R.id.rl_ji_gou_accompanying_bed_count_layout)
    RelativeLayout rl_ji_gou_accompanying_bed_count_layout;
    @Bind(R.id.tv_create_order_time_health)
    TextView        tv_create_order_time_health;
    @Bind(R.id.ll_in_service_layout)
    LinearLayout    ll_in_service_layout;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout    ll_bottom_layout;
    @Bind(R.id.ll_ji_gou_accompanying_bed_count_layout)
    LinearLayout    ll_ji_gou_accompanying_bed_count_layout;
    @Bind(R.id.tv_status)
    TextView        tv_status;
    @Bind(R.id.tv_to_sign)
    TextView        mTvToSign;
    @Bind(R.id.rl_sign_status_layout)
    RelativeLayout  mRlSignStatusLayout;
    @Bind(R.id.tv_bottom_line2)
    TextView tv_bottom_line2;
    @Bind(R.id.tv_bottom_btn2)
    TextView tv_bottom_btn2;
    @Bind(R.id.tv_bottom_btn1)
    TextView tv_bottom_btn1;
    @Bind(R.id.tv_bottom_line1)
    TextView tv_bottom_line1;
    @Bind(R.id.tv_sign_status)
    TextView        mTvSignStatus;
    @Bind(R.id.tv_sign)
    TextView        mTvSign;
    @Bind(R.id.tv_bed_number)
    TextView tv_bed_number;
    @Bind(R.id.tv_order_number)
    TextView        tv_order_number;
    @Bind(R.id.tv_bottom_btn3)
    TextView tv_bottom_btn3;
    @Bind(R.id.tv_bottom_line3)
    TextView tv_bottom_line3;
    @Bind(R.id.tv_bottom_btn4)
    TextView tv_bottom_btn4;
    /**
     * Shows the settlement rows in orderItemList through Adapter; refreshUI shows it only for
     * statuses 3 to 6, and the expiry countdown hides it again.
     */
    @Bind(R.id.recycler_view)
    RecyclerView    mRecyclerView;
    @Bind(R.id.title_bar)
    TitleBar        mTitleBar;

    /**
     * The same instance is passed to mEngine.register in init and to mEngine.unregister in
     * onDestroy. Every server reply for this screen arrives through it.
     */
    private CallBack        mCallBack;
    private ServiceEngine   mEngine;
    private EventBus        mEventBus;
    /**
     * Read from the launching Intent with -1 as the default when the extra is absent.
     */
    private int             mFlag;
    private Adapter mAdapter;
    /**
     * The last reply that parsed. It stays null until the first load succeeds, and the click
     * handlers, refreshUI and Adapter.convert all read it. Any handler reached before that load
     * would dereference null.
     */
    private AppInterfaceProto.GetOrderInfoRsp mRsp;
    /**
     * The reply's expire value. It is passed straight to TimeCount, which treats it as
     * milliseconds, when the order is in status 0.
     */
    private long            mExpire;
    /**
     * The order inside mRsp, kept in its own field because nearly every branch and listener reads
     * it. It is replaced on each successful reload.
     */
    OrderModelPROTO.OrderVO orderVo;
    ProtocolStringList priceNameList;
    /**
     * The settlement rows given to the adapter; each row's settleDate is what goes into mMap when
     * the row is picked.
     */
    List<OrderModelPROTO.SettlementVO>  orderItemList;
    /**
     * Reused for every staff assignment. onActivityResult sets staff id, order id and guide type 3
     * each time before sending, so fields from an earlier send are overwritten.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();
    private ActionSheet     mActionSheet;
    private String          mOrderId;
    /**
     * Only the order id is set before operateNurseBossItem, which both close-order buttons use.
     */
    AppInterfaceProto.GetOrderReq.Builder mCancelBuild = AppInterfaceProto.GetOrderReq.newBuilder();
    long roleId;
    AppInterfaceProto.SaveOrUpdateOrderReq.Builder closeOrderBuilder = AppInterfaceProto.SaveOrUpdateOrderReq.newBuilder();
    /**
     * Created and started anew in the status 0 branch of refreshUI; onDestroy cancels whichever
     * instance was created last.
     */
    private TimeCount             mTimeCount;
    /**
     * Picked settlement rows, with the adapter position as key and the row's settleDate as value.
     * It is a HashMap, so the settle date lists built from its keySet come out in no guaranteed
     * order. A tap toggles a key, the adapter adds every row itself for org orders in status 4,
     * and onResume empties it.
     */
    Map<Integer, String>          mMap                  = new HashMap<>();
    /**
     * Carries only the order id for the skip-assessment request.
     */
    AppInterfaceProto.GetOrderInfoReq.Builder mJumpAssessmentBuilder = AppInterfaceProto.GetOrderInfoReq.newBuilder();
    private int             status;
    /**
     * Set true in init just before the first load, and set false inside the first successful
     * details callback. Until then onResume skips its reload and the sign prompt is still pending.
     * If the first load fails, it stays true.
     */
    private boolean               isFirst;
    /**
     * Request code for EditJiGouBedNumberActivity; onActivityResult matches it to read the new bed
     * number.
     */
    private static final int REQ_CODE_BED = 801;
    /**
     * The bed number last returned by the bed editor. An empty value is still sent to the server.
     */
    private String                mBedNumber;
    /**
     * Starts false; each tap on the item count label flips it, and true shows the service item
     * area while false hides it.
     */
    private boolean               mShowFlag;
    /**
     * Holds the order id and bed number for upDateChangeService.
     */
    AppInterfaceProto.UpdateOrderServeReq.Builder mJiGouBedBuild =
            AppInterfaceProto.UpdateOrderServeReq.newBuilder();
    /**
     * finishOrder sets the order id and operation type 2 on it before the end-order request.
     */
    AppInterfaceProto.SaveOrUpdateOrderReq.Builder mSaveOrUpdateOrderReqBuilder = AppInterfaceProto
            .SaveOrUpdateOrderReq.newBuilder();
    /**
     * Shared by the three start paths in onGetOrderReceptionTimeSuccess and showAlertView. Nothing
     * clears it, so any field set by an earlier start stays on it.
     */
    AppInterfaceProto.StartOrgOrderReq.Builder mStartOrgOrderReqBuilder = AppInterfaceProto.StartOrgOrderReq
            .newBuilder();
    /**
     * Set by onGetOrderReceptionTimeSuccess before showAlertView runs. showAlertView reads the
     * reception day, today and reception time from it.
     */
    private AppInterfaceProto.GetOrderReceptionTimeRsp
            mGetOrderReceptionTimeRsp;
    /**
     * True once a billing start is picked in the reception dialog. showAlertView resets it to
     * false every time it opens, so each dialog needs its own pick.
     */
    private boolean timeFlag = false;
    /**
     * The reply's hang service dates. A protobuf repeated getter returns an empty list rather than
     * null, so size() is safe after a load.
     */
    private List<String> mGuaDateList;
    /**
     * Record which button started checkFinishOrder. onCheckFinishOrderSuc ends the order for
     * CHECK_TYPE_FINISH and opens the branch list for any other value.
     */
    private static final int CHECK_TYPE_FINISH = 1;
    private static final int CHECK_TYPE_NEW_ORDER = 2;
    private int checkFinishType;

    /**
     * Sends the details request and then shows the progress dialog. Each details callback
     * dismisses the dialog on both error and success.
     */
    private void initEvent() {
        mEngine.getOrderDetails(mOrderId);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    /**
     * Reads mRsp, so it needs a finished load. If no signature picture exists yet, the agreement
     * screen opens first. If one exists, the signing screen opens directly, which makes the label
     * "重新签名".
     */
    @OnClick({R.id.tv_to_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_sign: // 去签名
                if (!mRsp.getIsSignPic()) {
                    toSignActivity(OrderAgreementActivity.class);
                } else {
                    toSignActivity(SigningActivity.class);
                }
                break;
        }
    }

    /**
     * Must run before initEvent, because it fills mOrderId from the Intent and initEvent sends
     * that id. The adapter starts with no data, and refreshUI fills it with setNewData after each
     * load.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DuDaoOrderDetailsActivity.this.finish();
            }
        }, null);

        mOrderId = getIntent().getStringExtra("orderId");
        roleId = AccountManager.getInstance().getRoleId();

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // The list sits inside sv_container with a FullyLinearLayoutManager, so its own nested
        // scrolling is turned off and it scrolls with the outer container.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new Adapter(R.layout.item_order_detail_du_dao, null);
        mRecyclerView.setAdapter(mAdapter);
        sv_container.smoothScrollTo(0, 0);
        // A tap toggles the row in mMap only when the row is unpaid (payState 0) and still owes
        // money (needPay > 0). For example, a row at position 2 with needPay 500 is added with its
        // settleDate on the first tap and removed on the second. Rows that are paid or owe 0 are
        // ignored.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //挂单中的机构订单不能勾选账单
                if (orderVo.getStatus() == 4 && 1 == orderVo.getOrderType()) {
                    return;
                }

                OrderModelPROTO.SettlementVO item = mAdapter.getItem(position);
                long needPay = item.getNeedPay();
                int payState = item.getPayState();

                if (1 != payState) {
                    if (payState == 0 && needPay > 0) {
                        // The size check adds nothing; containsKey alone decides between removing
                        // and adding.
                        if (mMap.size() != 0 && mMap.containsKey(position)) {
                            mMap.remove(position);
                        } else {
                            mMap.put(position, item.getSettleDate());
                        }

                    }
                }

                // Redrawing every row lets convert set each checkbox image from the new contents
                // of mMap.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Acts only on RESULT_OK and reads extras from data without a null check. Code 100 comes from
     * the assign button in status 1, REQ_CODE_BED from the bed editor, and 205 from the change
     * button in statuses 2 and 3.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                // Guide type 3 is sent with the picked staff id. The name is shown at once, before
                // the server answers, and onGuideStaffSuccess then reloads the order.
                mGuideBuilder.setStaffId(item.getId());
                mGuideBuilder.setOrderId(mOrderId);
                mGuideBuilder.setGuideType(3);
                tv_servant_name.setText(item.getFullName());
                getProgressDlg().show();
                mEngine.guideStaffRep(mGuideBuilder);
            } else if (requestCode == REQ_CODE_BED) {
                // An empty result shows "无" and "添加" but is still sent as the new bed number, so
                // clearing the field clears the bed on the server.
                mBedNumber = data.getStringExtra("number");
                if (!TextUtils.isEmpty(mBedNumber)) {
                    tv_bed_number.setText(mBedNumber);
                    tv_bed_number_operator.setText("修改");
                } else {
                    tv_bed_number.setText("无");
                    tv_bed_number_operator.setText("添加");
                }
                // Uses the order id from the last loaded orderVo rather than mOrderId. Both come
                // from the same order.
                mJiGouBedBuild.setOrderId(orderVo.getOrderId());
                mJiGouBedBuild.setBedNo(mBedNumber);
                mEngine.upDateChangeService(mJiGouBedBuild);
                getProgressDlg().setMessage(R.string.loading).show();
            } else if (requestCode == 205) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                getProgressDlg().show();
                // The replacement staff id is sent. onUpdateOrderHG reports the result but does
                // not reload the screen.
                mEngine.updateOrderHg(mOrderId, item.getId());
            }
        }
    }

    /**
     * The dialog for reception type 3 offers two billing starts. The reception day sets dateType 1
     * and today sets dateType 2. Confirm only sends the start when one was picked, and it sends
     * reception type 3 with the reception time from mGetOrderReceptionTimeRsp.
     */
    private void showAlertView() {
        timeFlag = false;
        View view = View.inflate(this, R.layout.du_dao_and_hu_gong_reception_time_alert_dialog, null);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        final SuperTextView stv_one_time = (SuperTextView) view.findViewById(R.id.stv_one_time);
        final SuperTextView stv_now_time = (SuperTextView) view.findViewById(R.id.stv_now_time);
        stv_one_time.setCenterString("接诊时间：" + mGetOrderReceptionTimeRsp.getReceptionDay());
        stv_now_time.setCenterString("当前日期：" + mGetOrderReceptionTimeRsp.getToday());

        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_assess_submit://放弃按钮
                        dialog.dismiss();
                        break;
                    case R.id.dialog_assess_reevaluate://确定接诊
                        // timeFlag is the only record of a pick. Confirming without one shows a
                        // toast and leaves the dialog open.
                        if (timeFlag) {
                            dialog.dismiss();
                            mStartOrgOrderReqBuilder.setOrderId(mOrderId);
                            mStartOrgOrderReqBuilder.setReceptionType(3);
                            mStartOrgOrderReqBuilder.setReceptionTime(
                                    mGetOrderReceptionTimeRsp.getReceptionTime());
                            getProgressDlg().setMessage(R.string.loading).show();
                            mEngine.duDaoAndHuGongStartOrgOrder(mStartOrgOrderReqBuilder);
                        } else {
                            CustomToast.makeAndShow("请选择计费起点！");
                        }
                        break;
                    case R.id.stv_one_time:
                        timeFlag = true;
                        // Each pick swaps both check icons, so only one of the two options shows
                        // as checked.
                        stv_one_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_true));
                        stv_now_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_false));
                        mStartOrgOrderReqBuilder.setDateType(1);
                        break;
                    case R.id.stv_now_time:
                        timeFlag = true;
                        stv_now_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_true));
                        stv_one_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_false));
                        mStartOrgOrderReqBuilder.setDateType(2);
                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(onClickListener);
        tvReEvaluate.setOnClickListener(onClickListener);
        stv_one_time.setOnClickListener(onClickListener);
        stv_now_time.setOnClickListener(onClickListener);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Rebuilds the whole screen from mRsp and orderVo after each successful load. It must not run
     * before those are set. Shared sections are filled first, then a switch on status sets the
     * status-specific sections and bottom buttons, and two later blocks can override that result.
     * Listeners are set again on each call.
     */
    private void refreshUI() {

        // The label on the sign button changes with the signature state. Whether the button shows
        // at all depends only on the role flag checked next.
        if (mRsp.getIsSignPic()) {
            mTvSignStatus.setText("已签署");
            mTvToSign.setText("重新签名");
        } else {
            mTvSignStatus.setText("未签署");
            mTvToSign.setText("去签名");
        }
        if (mRsp.getIsSignPicRole()) {//是否显示去签名按钮
            setViewVisible(mTvToSign);
        } else {
            setViewGone(mTvToSign);
        }

        // Hidden by default. Status 1 shows it, and statuses 2 and 3 show it when getIsUpdateHg is
        // true.
        tv_service_assign.setVisibility(View.GONE);

        // orderType 1 is the layout with hospital, department, bed and bed or night counts.
        // orderType 2 uses a service address and gives each list row a daily detail link.
        int orderType = orderVo.getOrderType();
        //夜间陪护次数
        if (1 == orderType) {
            // The night block applies to orderType 1 from status 3 up, and a getIsNumberNight of 0
            // means show it. The add button appears only in statuses 3 and 4. Below status 3 the
            // block stays hidden, as the layout has it.
            if (orderVo.getStatus() >= 3) {
                if (mRsp.getIsNumberNight() == 0) {
                    ll_ji_gou_night_to_accompany_count_layout.setVisibility(View.VISIBLE);//设置夜间陪护大模块的显示
                    if (3 == orderVo.getStatus() || 4 == orderVo.getStatus()) {
                        tv_night_to_accompany_add.setVisibility(View.VISIBLE);
                    } else {
                        tv_night_to_accompany_add.setVisibility(View.GONE);
                    }
                } else {
                    ll_ji_gou_night_to_accompany_count_layout.setVisibility(View.GONE);//设置夜间陪护大模块的显示
                }
            }
        } else if (2 == orderType) {
            ll_ji_gou_night_to_accompany_count_layout.setVisibility(View.GONE);
        }

        // The count and its listener are set even when the block is hidden. The add button opens
        // the night service screen for this order with flag "bill".
        tv_night_to_accompany_count.setText(mRsp.getNumberNight() + "");
        tv_night_to_accompany_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId", orderVo.getOrderId());
                intent.putExtra("flag", "bill");
                intent.setClass(mContext, NightServiceActivity.class);
                startActivity(intent);
            }
        });

        // The bed count block shows only for orderType 1 in statuses 3 to 6; the yesterday row and
        // the hang date row inside it follow their own flags.
        if (1 == orderType) {
            if (3 == orderVo.getStatus() || 4 == orderVo.getStatus() || 5 == orderVo.getStatus() || 6 == orderVo
                    .getStatus()) {//状态3到6时显示当前床数和昨日床数
                ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.VISIBLE);
                //getIsNumberPRC判断当前床数调整是否显示出来
                if (mRsp.getIsNumberPRC()==0){
                    rl_ji_gou_accompanying_bed_count_layout.setVisibility(View.VISIBLE);
                    //状态为3进行中才出现修改的小铅笔
                    if (3 == orderVo.getStatus()) {
                        tv_accompanying_bed_add.setVisibility(View.VISIBLE);
                    } else {
                        tv_accompanying_bed_add.setVisibility(View.GONE);
                    }
                }else {
                    rl_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
                }

                // The hang date row shows when at least one date exists. tv_gua_list_count shows
                // the same size further down.
                if (mGuaDateList.size() == 0) {
                    setViewGone(ll_gua_list_layout);
                } else {
                    setViewVisible(ll_gua_list_layout);
                }

                // The yesterday row shows when the reply has a non-empty yesterday count; its edit
                // button is shown only in status 3.
                if (!TextUtils.isEmpty(mRsp.getYesterdayPRCNum())) {
                    rl_ji_gou_accompanying_yesterday_bed_count_layout.setVisibility(View.VISIBLE);
                    if (3 == orderVo.getStatus()) {
                        tv_accompanying_yesterday_bed_add.setVisibility(View.VISIBLE);
                    } else {
                        tv_accompanying_yesterday_bed_add.setVisibility(View.GONE);
                    }

                } else {
                    rl_ji_gou_accompanying_yesterday_bed_count_layout.setVisibility(View.GONE);
                }

            } else {
                ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
            }
        } else if (2 == orderType) {
            ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
        }


        // Both counts are written whether or not their rows are visible.
        tv_accompanying_bed_count.setText(mRsp.getSubjoinNewNum() + "");
        tv_accompanying_yesterday_bed_count.setText(mRsp.getYesterdayPRCNum() + "");

        // getIsAddYesterday gates the current bed count editor. The editor opens without a flag,
        // while the yesterday button below passes flag 1 and uses getIsUpdateYesterday.
        tv_accompanying_bed_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRsp.getIsAddYesterday()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderVo.getOrderId());
                    startActivity(AdjustmentOfAccompanyingBedActivity.class, bundle);
                } else {
                    CustomToast.makeAndShow("当前不能修改今日陪人床数量");
                }

            }
        });

        // The dates are copied into an ArrayList because putStringArrayListExtra accepts only that
        // type, and the protobuf getter returns a plain List.
        tv_gua_list_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ArrayList<String> list = new ArrayList<>();
                for (String gua : mGuaDateList) {
                    list.add(gua);
                }
                intent.putStringArrayListExtra("key_item", list);
                intent.setClass(mContext, GuaDateListActivity.class);
                startActivity(intent);
            }
        });
        tv_gua_list_count.setText(mGuaDateList.size() + "");
        tv_accompanying_yesterday_bed_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRsp.getIsUpdateYesterday()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderVo.getOrderId());
                    bundle.putInt("flag", 1);
                    startActivity(AdjustmentOfAccompanyingBedActivity.class, bundle);
                } else {
                    CustomToast.makeAndShow("当前不能修改昨日陪人床数量");
                }

            }
        });
        // Both totals are shown as the reply's strings with "元" added. Tapping the bed total opens
        // the per-item sign list for this order.
        tv_nursing_fee_total_money.setText(mRsp.getAccompanyFee() + "元");
        tv_accompanying_bed_total_money.setText(mRsp.getSubjoinFeeStr() + "元");
        tv_accompanying_bed_total_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mOrderId);
                startActivity(OrderPRCItemSignListActivity.class, bundle);
            }
        });

        // Hidden here for every status; statuses 3, 4, 5 and 6 show it again in the switch below.
        ll_start_order_service_time_layout.setVisibility(View.GONE);

        tv_start_order_service_time.setText(orderVo.getOrderStartTime());
        ll_cancel_gone_layout.setVisibility(View.VISIBLE);
        // The adapter gets the new rows. notifyDataSetChanged then redraws them against the
        // current mMap.
        mAdapter.setNewData(orderItemList);
        mAdapter.notifyDataSetChanged();
        tv_order_number.setText(  orderVo.getOrderId());

        // Builds one row per price name. removeAllViews comes first because refreshUI runs after
        // every reload, and without it the rows would pile up. With three names, rows 0 to 2 are
        // added, row 2's divider is hidden, and the label reads "(3项)  收起".
        int count = priceNameList.size();
        tv_count_show_or_gone.setText("(" +   count  + "项)" + "  " + "收起");
        ll_service_item_area_layout.removeAllViews();
        for (int i = 0; i < priceNameList.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_order_detail_service_item, null);
            TextView textName = findViewById(view, R.id.item_service_item_name);
            TextView textLine = findViewById(view, R.id.item_service_item_line);
            String text = priceNameList.get(i);
            textName.setText(text);

            if (i == priceNameList.size() - 1) {
                textLine.setVisibility(View.GONE);
            }
            ll_service_item_area_layout.addView(view);
        }

        // Captures count from this refresh; a later refresh sets a new listener with its own
        // count.
        tv_count_show_or_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowFlag = !mShowFlag;
                if (mShowFlag) {
                    tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)  " + "收起");
                    ll_service_item_area_layout.setVisibility(View.VISIBLE);
                } else {
                    tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)  " + "展开");
                    ll_service_item_area_layout.setVisibility(View.GONE);
                }
            }
        });

        tv_create_order_time_health.setText(orderVo.getCreateTime());
        tv_servant_name.setText(orderVo.getKinsName());
        tv_service_name.setText(orderVo.getServiceStaff());
        tv_service_name.setTextColor(getResources().getColor(R.color.textC1_new));

        String contactName = orderVo.getContactName();
        tv_contact.setText(contactName);

        // The contact row is hidden only when both name and phone are empty.
        final String contactPhone = orderVo.getContactPhone();
        if (TextUtils.isEmpty(contactName) && TextUtils.isEmpty(contactPhone)) {
            rl_contacts_info.setVisibility(View.GONE);
        }
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        // When getShowPhone is true, the full number is shown and a tap dials it through
        // PhoneUtils. When it is false, this call sets no listener and only the masked number from
        // StringUtils.dohidePhone is shown.
        if (mRsp.getShowPhone()) {
            tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(mContext, contactPhone);
                }
            });
            tv_phone.setText(contactPhone);
        } else {
            tv_phone.setText(StringUtils.dohidePhone(contactPhone));
        }

        tv_servant_look.setVisibility(View.VISIBLE);
        tv_servant_look.setText("详情");


        // Opens the person info screen with insure type, assessment status, person id, order id,
        // insure number and security assessment from orderVo. The same listener is set again in
        // the cancelled branch, in the assessment override and on expiry.
        tv_servant_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                int insureType = orderVo.getInsureType();
                int pgStatus = orderVo.getPgStatus();
                intent.putExtra("pg_status", pgStatus);
                intent.putExtra("insure_type", insureType);
                intent.putExtra("kinds_id", orderVo.getKinsId());
                intent.putExtra("orderId", orderVo.getOrderId());
                intent.putExtra("insure_no", orderVo.getInsureNO());
                intent.putExtra("security_info", orderVo.getSecurityAssess());
                intent.setClass(mContext, KinsInfoActivity.class);
                startActivity(intent);
            }
        });

        //设置是否显示补贴风险提示
        ll_risk_of_long_coverage_bu_tie_and_detail.setVisibility(View.GONE);

        tv_service_add_service_cost_time.setText(orderVo.getUpdateTime());
        // An empty revise fee is shown as "0.00元". The row holding it shows only for orderType 1
        // in statuses 4, 5 and 6 when the fee is non-empty.
        if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
            tv_to_reduce_the_amount_of_money.setText(orderVo.getReviseFee() + "元");
        } else {
            tv_to_reduce_the_amount_of_money.setText("0.00元");
        }
        // Tapping the adjustment row opens the additional service adjustment details for this
        // order.
        rl_tiao_jian_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId", orderVo.getOrderId());
                intent.setClass(mContext, AdditionalServiceAdjustmentDetailsActivity.class);
                startActivity(intent);
            }
        });
        if (1 == orderType) {
            ll_hospital_number_layout.setVisibility(View.VISIBLE);

            tv_hospitalization_number.setText(orderVo.getOrgNO());
        } else {
            ll_hospital_number_layout.setVisibility(View.GONE);
        }

        //服务地点
        if (1 == orderType) {
            tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
        } else {
            tv_service_address.setText(orderVo.getLocationMinute());
        }
        // Each empty name falls back to "无". The department button shows only in status 3 and runs
        // checkFinishOrder with CHECK_TYPE_NEW_ORDER. On success it opens the branch list through
        // finishAndCreateNewOrder.
        if (1 == orderType) {
            if (!TextUtils.isEmpty(mRsp.getOrderVo().getOrgName())) {
                tv_hospital.setText(mRsp.getOrderVo().getOrgName());
            } else {
                tv_hospital.setText("无");
            }
            if (!TextUtils.isEmpty(mRsp.getOrderVo().getBranchName())) {
                tv_inpatient_area.setText(mRsp.getOrderVo().getBranchName());
            } else {
                tv_inpatient_area.setText("无");
            }
            if (3 == orderVo.getStatus()) {
                tv_hospital_departments_operator.setVisibility(View.VISIBLE);
                tv_hospital_departments_operator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkFinishType = CHECK_TYPE_NEW_ORDER;
                        getProgressDlg().show();
                        mEngine.checkFinishOrder(mOrderId);

                    }
                });

            } else {
                tv_hospital_departments_operator.setVisibility(View.GONE);
            }
        } else {
            tv_hospital_departments_operator.setVisibility(View.GONE);
        }

        // Statuses 0 to 6 show the stored bed with an add or edit label. Any other status takes
        // the read-only branch. Status -1 overwrites this section again in the switch below.
        if (1 == orderType) {
            tv_service_address_or_hospital_branch.setText("医院科室");
            ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);

            if (0 == orderVo.getStatus() || 1 == orderVo.getStatus() || 2 == orderVo.getStatus() || 3 == orderVo
                    .getStatus() || 4 == orderVo.getStatus() || 5 == orderVo.getStatus() || 6 == orderVo.getStatus()) {


                if (!TextUtils.isEmpty(orderVo.getBed())) {
                    tv_bed_number.setText(orderVo.getBed());
                    tv_bed_number_operator.setText("修改");
                } else {
                    tv_bed_number.setText("无");
                    tv_bed_number_operator.setText("添加");
                }
                ll_ji_gou_bed_number_layout.setFocusable(true);
                tv_bed_number_operator.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor opens only when getIsUpdateBedNo allows it, and it returns
                        // through onActivityResult with REQ_CODE_BED.
                        if (mRsp.getIsUpdateBedNo()) {
                            Intent intent = new Intent();
                            intent.putExtra("number", orderVo.getBed());
                            intent.setClass(mContext, EditJiGouBedNumberActivity.class);
                            startActivityForResult(intent, REQ_CODE_BED);
                        }
                    }
                });
            } else {
                // In this branch mBedNumber is shown instead of orderVo's bed. mBedNumber is null
                // until the bed editor has returned once.
                if (!TextUtils.isEmpty(orderVo.getBed())) {
                    tv_bed_number.setText(mBedNumber);
                } else {
                    tv_bed_number.setText("无");
                }
                tv_bed_number_operator.setVisibility(View.GONE);
                ll_ji_gou_bed_number_layout.setFocusable(false);
            }
        } else {
            tv_service_address_or_hospital_branch.setText("服务地点");
            ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
        }

        // Kept in a field because later listeners read it: the action sheet buttons pass it to
        // getActionSheet, and Adapter rows pass it to the daily detail screen.
        status = orderVo.getStatus();
        //订单状态
        tv_status.setText("订单状态：" + orderVo.getStatusStr());


        // Each known status sets which middle sections show and which of the four bottom buttons
        // and three dividers show, then sets their labels and listeners. A status not listed
        // leaves the views as earlier refreshes or the layout left them.
        switch (status) {
            // Cancelled orders hide the sign row, the list and the payment sections. The only
            // bottom button is a refund button, shown when the prepayment or the access card
            // deposit still needs a refund.
            case -1://已取消
                setViewGone(mRlSignStatusLayout);
                tv_status.setText("订单状态：已取消");
                tv_status.setBackgroundResource(R.drawable.order_status_bg_gray);
                if (1 == orderType) {
                    ll_hospital_number_layout.setVisibility(View.VISIBLE);
                    tv_hospitalization_number.setText(orderVo.getOrgNO());
                } else {
                    ll_hospital_number_layout.setVisibility(View.GONE);
                }
                ll_service_add_service_cost_layout.setVisibility(View.GONE);
                tv_servant_look.setVisibility(View.VISIBLE);
                tv_servant_look.setText("详情");

                tv_servant_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        int insureType = orderVo.getInsureType();
                        int pgStatus = orderVo.getPgStatus();
                        intent.putExtra("pg_status", pgStatus);
                        intent.putExtra("insure_type", insureType);
                        intent.putExtra("kinds_id", orderVo.getKinsId());
                        intent.putExtra("orderId", orderVo.getOrderId());
                        intent.putExtra("insure_no", orderVo.getInsureNO());
                        intent.putExtra("security_info", orderVo.getSecurityAssess());
                        intent.setClass(mContext, KinsInfoActivity.class);
                        startActivity(intent);
                    }
                });
                if (1 == orderType) {
                    tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
                } else {
                    tv_service_address.setText(orderVo.getLocationMinute());
                }
                if (1 == orderType) {
                    tv_service_address_or_hospital_branch.setText("医院科室");
                    ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderVo.getBed())) {
                        tv_bed_number.setText(orderVo.getBed());
                    } else {
                        tv_bed_number.setText("无");
                    }
                    tv_bed_number_operator.setVisibility(View.GONE);
                    ll_ji_gou_bed_number_layout.setFocusable(false);
                } else {
                    tv_service_address_or_hospital_branch.setText("服务地点");
                    ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
                }

                ll_in_service_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                ll_bottom_layout.setVisibility(View.GONE);
                //设置底部按钮
                if (mRsp.getNeedRefundPrepay() || mRsp.getNeedRefundExtra()) {//预付款退款或者门禁卡押金退款
                    ll_bottom_layout.setVisibility(View.VISIBLE);
                    tv_bottom_btn1.setVisibility(View.VISIBLE);

                    tv_bottom_btn1.setText("退款");
                    tv_bottom_line1.setVisibility(View.GONE);
                    tv_bottom_btn2.setVisibility(View.GONE);
                    tv_bottom_line2.setVisibility(View.GONE);
                    tv_bottom_btn3.setVisibility(View.GONE);
                    tv_bottom_line3.setVisibility(View.GONE);
                    tv_bottom_btn4.setVisibility(View.GONE);

                    // The refund screen gets the deposit, the prepayment, the charge config flag,
                    // the return type, the refund fee string and the refundable deposit, all from
                    // mRsp.
                    tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", mOrderId);
                            intent.putExtra("ExtraFee", mRsp.getOrderVo().getExtraFee());
                            intent.putExtra("PrepayAmount", mRsp.getOrderVo().getPrepayAmount());
                            intent.putExtra("getDudaoChargeConfig",mRsp.getDudaoChargeConfig());
                            intent.putExtra("duDaoReturnType",mRsp.getNewReturnType());
                            intent.putExtra("returnFeeStr",mRsp.getReturnFeeStr());
                            intent.putExtra("canRefundExtraFee",mRsp.getCanRefundExtraFee());
                            intent.setClass(mContext, NewDuDaoRefundActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    ll_bottom_layout.setVisibility(View.GONE);
                }
                break;
            // Awaiting payment. The expiry countdown starts here, and the totals show confirm
            // cost, prepayment and, when present, the access card deposit. "收款" and its divider
            // appear only when getDudaoChargeConfig is true.
            case 0://待支付
                tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                if (1 == orderType) {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                }
                ll_in_service_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                ll_pay_time_layout.setVisibility(View.VISIBLE);
                // Ticks every 1000 ms for mExpire ms. TimeCount writes the remaining time into
                // tv_pay_time and switches the screen to its cancelled look when the time runs
                // out.
                mTimeCount = new TimeCount(mExpire, 1000);
                mTimeCount.start();
                ll_pending_payment_details_layout.setVisibility(View.VISIBLE);
                tv_pending_payment_money.setText("总金额" + mRsp.getConfirmCost() + "元");
                tv_preview_payment_money.setText(orderVo.getPreRealFee() + "元");
                String extraFee = orderVo.getExtraFee();
                if (!TextUtils.isEmpty(extraFee)) {
                    rl_access_card_deposit_layout.setVisibility(View.VISIBLE);
                    tv_access_card_deposit_money.setText(extraFee + "元");
                } else {
                    rl_access_card_deposit_layout.setVisibility(View.GONE);
                }

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_line1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("变更服务");
                if (mRsp.getDudaoChargeConfig()) {
                    tv_bottom_btn2.setVisibility(View.VISIBLE);
                    tv_bottom_btn2.setText("收款");
                } else {
                    tv_bottom_line1.setVisibility(View.GONE);
                    tv_bottom_btn2.setVisibility(View.GONE);
                }
                tv_bottom_line2.setVisibility(View.GONE);
                tv_bottom_btn3.setVisibility(View.GONE);
                tv_bottom_line3.setVisibility(View.GONE);
                tv_bottom_btn4.setVisibility(View.GONE);

                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId",mOrderId);
                        intent.putExtra("changeServicePeople", "1");
                        intent.putExtra("orderStatus", "0");
                        intent.putExtra("show",mRsp.getShowPhone());
                        intent.setClass(mContext, DuDaoChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });
                // Opens the payment sheet with status 0 and online type 1. In status 0 the cash
                // option records a prepayment cash payment.
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActionSheet(status, 1).show();
                    }
                });

                break;
            // In service. The assign button opens NurseListActivity with request code 100, and its
            // result assigns staff through guideStaffRep. The bottom bar offers close order,
            // change service and prepayment top-up.
            case 1://服务中
                tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                if (1 == orderType) {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                }
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_in_service_layout.setVisibility(View.VISIBLE);
                tv_in_service_consume_total_money.setText(mRsp.getConfirmCost() + "元");
                tv_in_service_advance_charge_money.setText(orderVo.getPrepayAmount() + "元");
                mRecyclerView.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                tv_service_assign.setVisibility(View.VISIBLE);
                tv_service_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.setClass(mContext, NurseListActivity.class);
                        startActivityForResult(intent, 100);
                    }
                });

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_line1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("关闭订单");
                tv_bottom_btn2.setVisibility(View.VISIBLE);
                tv_bottom_line2.setVisibility(View.VISIBLE);
                tv_bottom_btn2.setText("变更服务");
                tv_bottom_btn3.setVisibility(View.VISIBLE);
                tv_bottom_btn3.setText("预付款充值");
                tv_bottom_line3.setVisibility(View.GONE);
                tv_bottom_btn4.setVisibility(View.GONE);
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("是否确定关闭订单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style
                                .Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only the confirm button sends the close request.
                                // onNurseBossCancelOrderSuccess then either opens the refund
                                // screen or reloads.
                                if (position != AlertView.CANCELPOSITION) {
                                    mCancelBuild.setOrderId(mOrderId);
                                    mEngine.operateNurseBossItem(mCancelBuild);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                }

                            }
                        }).show();
                    }
                });
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("changeServicePeople", "1");
                        intent.putExtra("orderStatus", "1");
                        intent.putExtra("show",mRsp.getShowPhone());
                        intent.setClass(mContext, DuDaoChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });
                tv_bottom_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Online type 3 marks a top-up. The cash option opens
                        // PrepaidRechargeActivity in statuses 1 to 3.
                        getActionSheet(status, 3).show();
                    }
                });
                break;
            // Received. The change staff button uses request code 205, and the bottom bar offers
            // close, change service, start and top-up.
            case 2://已接诊
                tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                if (1 == orderType) {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                }
                if (mRsp.getIsUpdateHg()) {
                    tv_service_assign.setVisibility(View.VISIBLE);
                    tv_service_assign.setText("更换");
                }
                tv_service_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.setClass(mContext, NurseListActivity.class);
                        startActivityForResult(intent, 205);
                    }
                });
                ll_in_service_layout.setVisibility(View.VISIBLE);
                tv_in_service_consume_total_money.setText(mRsp.getConfirmCost() + "元");
                tv_in_service_advance_charge_money.setText(orderVo.getPrepayAmount() + "元");
                mRecyclerView.setVisibility(View.GONE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);

                ll_bottom_layout.setVisibility(View.VISIBLE);

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_line1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("关闭订单");
                tv_bottom_btn2.setVisibility(View.VISIBLE);
                tv_bottom_btn2.setText("变更服务");
                tv_bottom_line2.setVisibility(View.VISIBLE);
                tv_bottom_btn3.setVisibility(View.VISIBLE);
                tv_bottom_btn3.setText("开启");
                tv_bottom_line3.setVisibility(View.VISIBLE);
                tv_bottom_btn4.setVisibility(View.VISIBLE);
                tv_bottom_btn4.setText("预付款充值");
                tv_bottom_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActionSheet(status, 3).show();
                    }
                });
                // When getCanStartService is true, the reception time is fetched first, and
                // onGetOrderReceptionTimeSuccess picks one of three start dialogs from its type.
                // When it is false, an alert asks the user to bind the access card and nothing is
                // sent.
                tv_bottom_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不能开启服务时提示先绑定门禁卡
                        if (mRsp.getCanStartService()) {
                            getProgressDlg().setMessage(R.string.loading).show();
                            mEngine.getOrderReceptionTime(mOrderId);
                        } else {
                            new AlertView("检测到用户交了门禁卡押金但未绑卡，请提示用户先到收费处绑定门禁卡!", "",
                                    "取消", new String[]{"确认"}, null, DuDaoOrderDetailsActivity.this, AlertView.Style
                                    .Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
                                public void onItemClick(Object o, int position) {

                                }
                            }).show();

                        }


                    }
                });
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("是否确定关闭订单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style
                                .Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    mCancelBuild.setOrderId(mOrderId);
                                    mEngine.operateNurseBossItem(mCancelBuild);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                }

                            }
                        }).show();
                    }
                });
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderVo.getIsAll();

                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("orderStatus", "2");
                        intent.putExtra("show",mRsp.getShowPhone());
                        intent.setClass(mContext, DuDaoChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            // In progress. The list is shown so rows can be picked for collection. End order first
            // asks the server through checkFinishOrder, and change service opens the bill adjust
            // screen in its change-service mode.
            case 3://进行中
                //进行中的有开始服务时间
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.order_status_bg_green);
                if (1 == orderType) {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                }
                if (mRsp.getIsUpdateHg()) {
                    tv_service_assign.setVisibility(View.VISIBLE);
                    tv_service_assign.setText("更换");
                }
                tv_service_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.setClass(mContext, NurseListActivity.class);
                        startActivityForResult(intent, 205);
                    }
                });
                ll_in_service_layout.setVisibility(View.VISIBLE);
                tv_service_name.setTextColor(getResources().getColor(R.color.textC1_new));
                tv_in_service_consume_total_money.setText(mRsp.getConfirmCost() + "元");
                tv_in_service_advance_charge_money.setText(orderVo.getPrepayAmount() + "元");
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);

                ll_bottom_layout.setVisibility(View.VISIBLE);

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_line1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("结束订单");
                tv_bottom_btn2.setVisibility(View.VISIBLE);
                tv_bottom_btn2.setText("变更服务");
                if (mRsp.getDudaoChargeConfig()) {
                    tv_bottom_line2.setVisibility(View.VISIBLE);
                    tv_bottom_btn3.setVisibility(View.VISIBLE);
                    tv_bottom_btn3.setText("收款");
                } else {
                    tv_bottom_line2.setVisibility(View.GONE);
                    tv_bottom_btn3.setVisibility(View.GONE);
                }

                tv_bottom_line3.setVisibility(View.VISIBLE);
                tv_bottom_btn4.setVisibility(View.VISIBLE);
                tv_bottom_btn4.setText("预付款充值");

                tv_bottom_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActionSheet(status, 3).show();
                    }
                });

                // Only marks the check as an end-order check. onCheckFinishOrderSuc then also
                // requires getIsfinish before it calls finishOrder.
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkFinishType = CHECK_TYPE_FINISH;
                        getProgressDlg().show();
                        mEngine.checkFinishOrder(mOrderId);


                    }
                });
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("orderStatus", "3");
                        intent.putExtra("flag", "dudao_to_change_service");
                        intent.putExtra("show",mRsp.getShowPhone());
                        intent.setClass(mContext, BillDetailsAdjustActivity.class);
                        startActivity(intent);
                    }
                });
                tv_bottom_line2.setVisibility(View.GONE);
                tv_bottom_btn3.setVisibility(View.GONE);
                tv_bottom_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collection needs at least one order item. The first item must be unpaid
                        // and still owe money, and mMap must hold at least one pick. The picked
                        // settle dates then go to the bill adjust screen with flag
                        // "dudao_to_settle".
                        if (mRsp.getOrderItemCount() == 0) {
                            CustomToast.makeAndShow("当前暂无可收款项");
                        } else {
                            ArrayList<String> mSettleDateList = new ArrayList<>();
                            for (Integer i : mMap.keySet()) {
                                String settleDate = mMap.get(i);
                                mSettleDateList.add(settleDate);
                            }
                            if (mRsp.getOrderItemCount() != 0) {
                                // Only the reply's first order item is checked here, not the
                                // picked rows.
                                OrderModelPROTO.SettlementVO itemVO = mRsp.getOrderItem(0);
                                int payState = itemVO.getPayState();
                                if (payState == 0 && itemVO.getNeedPay() > 0) {
                                    ArrayList<String> list = new ArrayList<>();
                                    if (mMap.size() == 0) {
                                        CustomToast.makeAndShow("请勾选收款项");
                                    } else {
                                        for (int key : mMap.keySet()) {
                                            String value = mMap.get(key);
                                            list.add(value);
                                        }

                                        Intent intent = new Intent();
                                        intent.putExtra("orderId", mOrderId);
                                        intent.putExtra("settleDateList", mSettleDateList);
                                        intent.putExtra("orderFromRoleFlag", "duDao");
                                        intent.putExtra("orderStatus", orderVo.getStatus());
                                        intent.putExtra("show",mRsp.getShowPhone());
                                        intent.putExtra("flag","dudao_to_settle");
                                        intent.setClass(mContext, BillDetailsAdjustActivity.class);
                                        startActivity(intent);
                                    }

                                } else {
                                    CustomToast.makeAndShow("当前暂无可收款项");
                                }
                            }

                        }
                    }
                });
                break;
            // Hanging. Both known settle item statuses use the red background. orderType 1 gets
            // one button that leads to bill checking or settlement. Other types get a collect
            // button that leads to the settlement details screen, and the bar shows only when
            // getDudaoChargeConfig is true.
            case 4://挂单中
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                switch (orderVo.getSettleItemStatus()) {
                    case 0:
                        tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                        break;
                    case 1:
                        tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                        break;
                }
                if (1 == orderType) {
                    if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
                        ll_service_add_service_cost_layout.setVisibility(View.VISIBLE);
                    } else {
                        ll_service_add_service_cost_layout.setVisibility(View.GONE);
                    }
                    ll_bottom_layout.setVisibility(View.VISIBLE);
                    tv_bottom_btn1.setVisibility(View.VISIBLE);

                    tv_bottom_line1.setVisibility(View.GONE);
                    tv_bottom_btn2.setVisibility(View.GONE);
                    tv_bottom_line2.setVisibility(View.GONE);
                    tv_bottom_btn3.setVisibility(View.GONE);
                    tv_bottom_line3.setVisibility(View.GONE);
                    tv_bottom_btn4.setVisibility(View.GONE);

                    switch (orderVo.getSettleItemStatus()) {
                        case 0:
                            tv_bottom_btn1.setText("请核对账单费用");
                            break;
                        case 1:
                            tv_bottom_btn1.setText("结算");
                            break;
                    }

                    // Settle item status 0 opens the bill details to check the fees. Status 1 asks
                    // the server through checkOrderSettle, and onCheckOrderSettleSuc chooses a
                    // direct or a batch settlement.
                    if (orderVo.getSettleItemStatus() == 0) {
                        tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("orderId",orderVo.getOrderId());
                                intent.putExtra("flag","from_bill_details");
                                intent.setClass(mContext,BillDetailsActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else if (1 == orderVo.getSettleItemStatus()) {
                        tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getProgressDlg().show();
                                mEngine.checkOrderSettle(mOrderId);
                            }
                        });
                    }
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                    if (mRsp.getDudaoChargeConfig()) {
                        ll_bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        ll_bottom_layout.setVisibility(View.GONE);
                    }
                    tv_bottom_btn1.setVisibility(View.VISIBLE);
                    tv_bottom_btn1.setText("收款");
                    tv_bottom_line1.setVisibility(View.GONE);
                    tv_bottom_btn2.setVisibility(View.GONE);
                    tv_bottom_line2.setVisibility(View.GONE);
                    tv_bottom_btn3.setVisibility(View.GONE);
                    tv_bottom_line3.setVisibility(View.GONE);
                    tv_bottom_btn4.setVisibility(View.GONE);

                    tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Follows the same checks as the status 3 collect button, but sends
                            // the picked dates to DuDaoAndHealthManagerSettlementDetailsActivity
                            // without the status, phone or flag extras.
                            if (mRsp.getOrderItemCount() == 0) {
                                CustomToast.makeAndShow("当前暂无可收款项");
                            } else {
                                ArrayList<String> mSettleDateList = new ArrayList<>();
                                for (Integer i : mMap.keySet()) {
                                    String settleDate = mMap.get(i);
                                    mSettleDateList.add(settleDate);
                                }
                                if (mRsp.getOrderItemCount() != 0) {
                                    OrderModelPROTO.SettlementVO itemVO = mRsp.getOrderItem(0);
                                    int payState = itemVO.getPayState();
                                    if (payState == 0 && itemVO.getNeedPay() > 0) {
                                        ArrayList<String> list = new ArrayList<>();
                                        if (mMap.size() == 0) {
                                            CustomToast.makeAndShow("请勾选收款项");
                                        } else {
                                            for (int key : mMap.keySet()) {
                                                String value = mMap.get(key);
                                                list.add(value);
                                            }

                                            Intent intent = new Intent();
                                            intent.putExtra("orderId", mOrderId);
                                            intent.putExtra("settleDateList", mSettleDateList);
                                            intent.putExtra("orderFromRoleFlag", "duDao");
                                            intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
                                            startActivity(intent);
                                        }

                                    } else {
                                        CustomToast.makeAndShow("当前暂无可收款项");
                                    }
                                }

                            }
                        }
                    });
                }

                ll_in_service_layout.setVisibility(View.VISIBLE);
                tv_in_service_consume_total_money.setText(mRsp.getConfirmCost() + "元");
                tv_in_service_advance_charge_money.setText(orderVo.getPrepayAmount() + "元");
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                break;
            // Finished. The list stays visible, but Adapter.convert hides every checkbox in
            // statuses 5 and 6. The only button starts a new order.
            case 5://已结束
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                if (1 == orderType) {
                    if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
                        ll_service_add_service_cost_layout.setVisibility(View.VISIBLE);
                    } else {
                        ll_service_add_service_cost_layout.setVisibility(View.GONE);
                    }
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                }

                ll_in_service_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("再来一单");
                tv_bottom_line1.setVisibility(View.GONE);
                tv_bottom_btn2.setVisibility(View.GONE);
                tv_bottom_line2.setVisibility(View.GONE);
                tv_bottom_btn3.setVisibility(View.GONE);
                tv_bottom_line3.setVisibility(View.GONE);
                tv_bottom_btn4.setVisibility(View.GONE);
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When getIsZZOrder is true, the hospital number is checked with the
                        // server before a new order is offered. Otherwise the confirm dialog opens
                        // directly.
                        if (mRsp.getIsZZOrder()) {
                            checkIsOrgNOInHospital();
                        } else {
                            createANewOrder();
                        }
                    }
                });
                break;
            // Closed behaves like finished but with the gray status background.
            case 6://已关闭
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.order_status_bg_gray);
                if (1 == orderType) {
                    if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
                        ll_service_add_service_cost_layout.setVisibility(View.VISIBLE);
                    } else {
                        ll_service_add_service_cost_layout.setVisibility(View.GONE);
                    }
                } else {
                    ll_service_add_service_cost_layout.setVisibility(View.GONE);
                }

                ll_in_service_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);

                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("再来一单");
                tv_bottom_line1.setVisibility(View.GONE);
                tv_bottom_btn2.setVisibility(View.GONE);
                tv_bottom_line2.setVisibility(View.GONE);
                tv_bottom_btn3.setVisibility(View.GONE);
                tv_bottom_line3.setVisibility(View.GONE);
                tv_bottom_btn4.setVisibility(View.GONE);
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mRsp.getIsZZOrder()) {
                            checkIsOrgNOInHospital();
                        } else {
                            createANewOrder();
                        }
                    }
                });
                break;
        }

        // Runs after the switch, so for an orderType 2 order in status 1 with assessment status 0
        // and no insure number it replaces the status 1 bottom bar. The bar then holds a single
        // skip-assessment button, and the list and payment sections are hidden.
        if (orderType == 2) {
            if (orderVo.getPgStatus() == 0) {
                if (orderVo.getStatus() == 1) {
                    if (TextUtils.isEmpty(orderVo.getInsureNO())) {
                        tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
                        if (1 == orderType) {
                            ll_service_add_service_cost_layout.setVisibility(View.GONE);
                        } else {
                            ll_service_add_service_cost_layout.setVisibility(View.GONE);
                        }
                        tv_servant_look.setVisibility(View.VISIBLE);
                        tv_servant_look.setText("详情");

                        tv_servant_look.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                int insureType = orderVo.getInsureType();
                                int pgStatus = orderVo.getPgStatus();
                                intent.putExtra("pg_status", pgStatus);
                                intent.putExtra("insure_type", insureType);
                                intent.putExtra("kinds_id", orderVo.getKinsId());
                                intent.putExtra("orderId", orderVo.getOrderId());
                                intent.putExtra("insure_no", orderVo.getInsureNO());
                                intent.putExtra("security_info", orderVo.getSecurityAssess());
                                intent.setClass(mContext, KinsInfoActivity.class);
                                startActivity(intent);
                            }
                        });
                        ll_in_service_layout.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        ll_pay_time_layout.setVisibility(View.GONE);
                        ll_pending_payment_details_layout.setVisibility(View.GONE);

                        ll_bottom_layout.setVisibility(View.VISIBLE);
                        tv_bottom_btn1.setVisibility(View.VISIBLE);
                        tv_bottom_btn1.setText("跳过评估");
                        tv_bottom_line1.setVisibility(View.GONE);
                        tv_bottom_btn2.setVisibility(View.GONE);
                        tv_bottom_line2.setVisibility(View.GONE);
                        tv_bottom_btn3.setVisibility(View.GONE);
                        tv_bottom_line3.setVisibility(View.GONE);
                        tv_bottom_btn4.setVisibility(View.GONE);
                        tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onJumpAssessmentSuccess reloads the order after the server
                                // accepts the skip.
                                mJumpAssessmentBuilder.setOrderId(mOrderId);
                                mEngine.getJumpAssessment(mJumpAssessmentBuilder);
                                getProgressDlg().setMessage(R.string.loading).show();
                            }
                        });
                    }
                }
            }
        }

        // Runs last, so getIsUpdateBedNo decides the bed operator's visibility for every status,
        // over the GONE set in the branches above.
        if (mRsp.getIsUpdateBedNo()) {
            setViewVisible(tv_bed_number_operator);
        } else {
            setViewGone(tv_bed_number_operator);
        }
    }


    /**
     * Sends the org id and hospital number of the current order. onGetUserInfoByOrgNOSuc either
     * offers a new order or shows why it cannot.
     */
    private void checkIsOrgNOInHospital() {
        AppInterfaceProto.GetUserInfoByOrgNOReq.Builder builder = AppInterfaceProto.GetUserInfoByOrgNOReq
                .newBuilder();
        builder.setOrgId(orderVo.getOrgId());
        builder.setOrgNO(orderVo.getOrgNO());
        getProgressDlg().show();
        mEngine.getUserInfoByOrgNO(builder);
    }

    /**
     * After confirm, the new order screen gets the whole orderVo as "order", flag 3, the user id
     * and the contact phone.
     */
    private void createANewOrder() {
        new AlertView("是否再下一张订单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style
                .Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", orderVo);
                    bundle.putInt("flag", 3);
                    bundle.putLong("user_id",orderVo.getUserId());
                    bundle.putString("phone",orderVo.getContactPhone());
                    startActivity(AddHospOrderActivity.class, bundle);
                }

            }
        }).show();
    }

    /**
     * 继续接诊跳转
     */
    private void finishAndCreateNewOrder() {
        // Reuses the Intent that launched this screen, so its extras go along, with flag replaced
        // by 1, orderId set again and the org id added.
        Intent intent = getIntent();
        intent.setClass(mContext, BranchListActivity.class);
        intent.putExtra("flag",1);
        intent.putExtra("orderId",mOrderId);
        intent.putExtra("org_id",orderVo.getOrgId());
        startActivity(intent);
    }
    /**
     * Runs when the settle check returns type 0 and for the left button of the settle dialog. It
     * needs at least one order item and an unpaid first item, but unlike the collect buttons it
     * does not require picks. For an org order in status 4, though, convert has already put every
     * drawn row into mMap.
     */
    private void toSettleTypeOne(){
        if (mRsp.getOrderItemCount() == 0) {
            CustomToast.makeAndShow("当前暂无可收款项");
        } else {
            ArrayList<String> mSettleDateList = new ArrayList<>();
            for (int i : mMap.keySet()) {
                String settleDate = mMap.get(i);
                mSettleDateList.add(settleDate);
            }
            if (mRsp.getOrderItemCount() != 0) {
                OrderModelPROTO.SettlementVO itemVO = mRsp.getOrderItem(0);
                int payState = itemVO.getPayState();
                if (payState == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("settleDateList", mSettleDateList);
                    intent.putExtra("orderFromRoleFlag", "duDao");
                    intent.putExtra("orderStatus", orderVo.getStatus());
                    intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("当前暂无可收款项");
                }
            }

        }
    }
    /**
     * Adds online, cash and cancel buttons to the shared sheet and sets a listener that reads the
     * status and online type passed here. Index 0 opens the QR receivable screen with
     * qrLinePayType. Index 1 is cash: status 0 records a cash prepayment after a confirm, statuses
     * 1 to 3 open the top-up screen, and any other status does nothing. The sheet is dismissed
     * after every click.
     */
    protected ActionSheet getActionSheet(final int orderStatus, final int qrLinePayType) {
        mActionSheet.addButton("线上收款");
        mActionSheet.addButton("现金收款");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View clickedView, final int which) {

                if (which == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("qrLinePayType", qrLinePayType);
                    intent.setClass(mContext, QRCodeOnlineReceivablesActivity.class);
                    startActivity(intent);

                } else if (which == 1) {
                    if (orderStatus == 0) {
                        new AlertView("是否已现金收取款项？", "", "取消", new String[]{"确认"}, null, mContext, AlertView
                                .Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq
                                            .newBuilder();
                                    // Cash prepayment is sent with operation "PAY_PREAMOUNT" and
                                    // pay type 5; onCashPaySuccess reloads the order.
                                    mBuilder.setOperation("PAY_PREAMOUNT");
                                    mBuilder.setPayType(5);
                                    mBuilder.setOrderId(mOrderId);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.getCashPay(mBuilder);
                                }

                            }
                        }).show();
                    } else if (1 == orderStatus || 2 == orderStatus || 3 == orderStatus) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, PrepaidRechargeActivity.class);
                        startActivity(intent);
                    }
                }

                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_du_dao_order_details;
    }

    /**
     * Order matters here. The engine and callback are registered before any request, so no reply
     * is missed. The action sheet exists before refreshUI can attach listeners that use it.
     * initView reads the order id before initEvent sends it.
     */
    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallBack = new CallBack();
        mEngine.register(mCallBack);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mFlag = getIntent().getIntExtra("flag", -1);
        ButterKnife.bind(this);
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
        isFirst = true;
        initEvent();
    }

    /**
     * Each return to this screen drops the picks, since they belong to rows that the reload
     * replaces, and fetches the order again. The reload is skipped while isFirst is still true,
     * because init has already sent the first request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMap != null && mMap.size() != 0) {
            mMap.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (!isFirst) {
            initEvent();
        }
    }

    /**
     * Cancels the countdown and then calls its onFinish directly, which writes the expired state
     * into the views. It unregisters from EventBus and the engine so that later events and replies
     * no longer reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
        mEventBus.unregister(this);
        mEngine.unregister(mCallBack);
    }

    /**
     * Reacts only to the event string "event_get_is_unsettle", asking the server whether this
     * patient has other unsettled orders. onGetOrgOrderListUnSettleSuc shows a tip when there are.
     */
    @Subscribe
    public void onEvent(String event) {
        if (TextUtils.equals(event, "event_get_is_unsettle")) {
            //获取是否存在其他未结算订单
            getProgressDlg().show();
            mEngine.getOrgNoOrderListUnsettle(mOrderId);
        }
    }

    /**
     * Each override wraps the raw reply in a ResponseEngine, which calls either onError with the
     * server message or onComplete with the body. Most handlers dismiss the progress dialog in
     * both paths, and some do it before dispatching.
     */
    protected class CallBack extends ServiceCallback.Stub {
        //获取订单详情
        @Override
        public void onGetOrderDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            // Order details. A reply that fails to parse only prints a stack trace, so mRsp and
            // the screen keep their previous contents.
            super.onGetOrderDetailsSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        mRsp = AppInterfaceProto.GetOrderInfoRsp.parseFrom(binBody);
                        mExpire = mRsp.getExpire();
                        orderVo = mRsp.getOrderVo();
                        priceNameList = mRsp.getPriceNameList();
                        orderItemList = mRsp.getOrderItemList();
                        insureItemList = mRsp.getInsureItemList();
                        mGuaDateList = mRsp.getHangServiceDateListList();
                        // refreshUI runs before the sign prompt, so the screen is already filled
                        // when the dialog opens over it.
                        refreshUI();
                        // The prompt appears once per activity, after the first successful load,
                        // and only when the agreement is unsigned and this role may sign.
                        // Confirming goes to the agreement screen.
                        if (isFirst) {
                            isFirst = false;
                            if (!mRsp.getIsSignPic() && mRsp.getIsSignPicRole()) {
                                new AlertView("当前服务未签署知情同意书，是否补签？", "", "取消", new String[]{"去签署"}, null, mContext, AlertView.Style
                                        .Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        if (position != AlertView.CANCELPOSITION) {
                                            toSignActivity(OrderAgreementActivity.class);
                                        }
                                    }
                                }).show();
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            responseEngine.response(rsp);
        }

        //开启订单
        @Override
        public void onOpenServerSuccess(InterfaceProto.ResponseItem rsp) {
            // Generic success handler. It shows a toast and reloads the order.
            super.onOpenServerSuccess(rsp);

            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    initEvent();
                }
            });
            responseEngine.response(rsp);

        }

        /**
         * Staff assignment from request code 100. On success the order is reloaded so the name
         * shown early in onActivityResult is replaced by server data.
         */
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
                    CustomToast.makeAndShow("操作成功!");
                    initEvent();
                }
            });
            engine.response(rsp);
        }

        /**
         * Close order. The refund flags come from the mRsp loaded before closing. When a
         * prepayment or deposit refund is due, the refund screen opens without a reload. Otherwise
         * a toast is shown and the order is reloaded.
         */
        @Override
        public void onNurseBossCancelOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onNurseBossCancelOrderSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mRsp.getNeedRefundPrepay()||mRsp.getNeedRefundExtra()){
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("ExtraFee", mRsp.getOrderVo().getExtraFee());
                        intent.putExtra("PrepayAmount", mRsp.getOrderVo().getPrepayAmount());
                        intent.putExtra("getDudaoChargeConfig", mRsp.getDudaoChargeConfig());
                        intent.putExtra("duDaoReturnType",mRsp.getNewReturnType());
                        intent.putExtra("returnFeeStr",mRsp.getReturnFeeStr());
                        intent.putExtra("canRefundExtraFee",mRsp.getCanRefundExtraFee());
                        intent.setClass(mContext, NewDuDaoRefundActivity.class);
                        startActivity(intent);
                    }else {
                        CustomToast.makeAndShow("操作成功!");
                        initEvent();
                    }


                }
            });
            engine.response(rsp);
        }

        /**
         * Bed number update. The new bed is already on screen from onActivityResult, so success
         * only shows a toast and does not reload.
         */
        @Override
        public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpDateChangeServiceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Cash prepayment. Success reloads, so the order leaves the awaiting payment layout if the
         * server moved it on.
         */
        @Override
        public void onCashPaySuccess(InterfaceProto.ResponseItem rsp) {
            super.onCashPaySuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("收款成功!");
                    initEvent();
                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Skip assessment. Success reloads, so the assessment override in refreshUI is evaluated
         * again on the new order.
         */
        @Override
        public void onJumpAssessmentSuccess(InterfaceProto.ResponseItem rsp) {
            super.onJumpAssessmentSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    initEvent();
                }
            });
            responseEngine.response(rsp);
        }

        /**
         * End order. Success opens the bill adjust screen with flag "close_order" instead of
         * reloading this one.
         */
        @Override
        public void onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    Intent intent = new Intent();
                    intent.putExtra("flag","close_order");
                    intent.putExtra("orderId",mOrderId);
                    intent.setClass(mContext, BillDetailsAdjustActivity.class);
                    startActivity(intent);


                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Reception time picks the start flow. Type 1, with no hospital date found, confirms and
         * starts with type 1 and no reception time. Type 2 confirms and starts with the server's
         * reception time. Type 3 opens showAlertView to pick a billing start. Any other type does
         * nothing.
         */
        @Override
        public void onGetOrderReceptionTimeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderReceptionTimeSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        mGetOrderReceptionTimeRsp = AppInterfaceProto.GetOrderReceptionTimeRsp.parseFrom
                                (binBody);
                        if (1 == mGetOrderReceptionTimeRsp.getReceptionType()) {
                            new AlertView("未查询到病人住院日期，是否确定开启服务？", "", "取消", new String[]{"确认"}, null,
                                    DuDaoOrderDetailsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        mStartOrgOrderReqBuilder.setOrderId(mOrderId);
                                        mStartOrgOrderReqBuilder.setReceptionType(1);
                                        getProgressDlg().setMessage(R.string.loading).show();
                                        mEngine.duDaoAndHuGongStartOrgOrder(mStartOrgOrderReqBuilder);
                                    }
                                }
                            }).show();
                        } else if (2 == mGetOrderReceptionTimeRsp.getReceptionType()) {
                            new AlertView("是否确定开启订单？", "", "取消", new String[]{"确认"}, null,
                                    DuDaoOrderDetailsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        mStartOrgOrderReqBuilder.setOrderId(mOrderId);
                                        mStartOrgOrderReqBuilder.setReceptionType(2);
                                        mStartOrgOrderReqBuilder.setReceptionTime(mGetOrderReceptionTimeRsp.getReceptionTime());
                                        getProgressDlg().setMessage(R.string.loading).show();
                                        mEngine.duDaoAndHuGongStartOrgOrder(mStartOrgOrderReqBuilder);
                                    }
                                }
                            }).show();
                        } else if (3 == mGetOrderReceptionTimeRsp.getReceptionType()) {
                            showAlertView();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Start order. Success reloads the order and then shows the toast.
         */
        @Override
        public void onStartOrgOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onStartOrgOrderSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    initEvent();
                    CustomToast.makeAndShow("操作成功!");
                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Staff change from request code 205. The dialog is dismissed before the reply is
         * dispatched, and neither path reloads, so the old name stays until the next onResume.
         */
        @Override
        public void onUpdateOrderHG(InterfaceProto.ResponseItem rsp) {
            super.onUpdateOrderHG(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShow("变更成功!");
                }
            });
            engine.response(rsp);
        }

        /**
         * Finish check. Only when the server allows finishing does checkFinishType matter. An
         * end-order check also needs getIsfinish from the last load before the confirm appears,
         * and any other type opens the branch list. A refusal shows the server's message in a tip
         * dialog.
         */
        @Override
        public void onCheckFinishOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onCheckFinishOrderSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {

                    try {
                        AppInterfaceProto.CheckFinishOrderRsp resp = AppInterfaceProto.CheckFinishOrderRsp
                                .parseFrom(binBody);
                        if (resp.getFinishOrder()) {
                            if (checkFinishType == CHECK_TYPE_FINISH) {
                                if (mRsp.getIsfinish()) {
                                    finishOrder();
                                }else {
                                    CustomToast.makeAndShow("你还有未确认的服务!");
                                }
                            } else {
                                //继续接诊
                                finishAndCreateNewOrder();
                            }

                        } else {
                            showTips(resp.getMsg());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * A failed request dismisses the progress dialog and turns the error code into a message
         * through ResultMessage.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

        /**
         * Unsettled orders. Only status 2 leads to a tip. The comparison uses 2L because the
         * status is compared as a long.
         */
        @Override
        public void onGetOrgOrderListUnSettleSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrgOrderListUnSettleSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    //获取是否存在其他未结算的订单
                    try {
                        AppInterfaceProto.GetOrgNOOrderListRsp resp = AppInterfaceProto.GetOrgNOOrderListRsp
                                .parseFrom(binBody);
                        resp.getStatus();
                        if (resp.getStatus() == 2L) {
                            showTips("该病人还有其他未结算的订单。");
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }


                }
            });
            engine.response(rsp);
        }

        /**
         * Settle check. Type 0 goes straight to toSettleTypeOne. Types 1 and 2 show the server's
         * message in a two-button dialog whose right button differs by type. Any other type does
         * nothing.
         */
        @Override
        public void onCheckOrderSettleSuc(InterfaceProto.ResponseItem rsp) {
            super.onCheckOrderSettleSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    //是否直接结算订单
                    try {
                        AppInterfaceProto.CheckOrderSettleRsp rsp = AppInterfaceProto.CheckOrderSettleRsp
                                .parseFrom(binBody);
                        int settleType = rsp.getSettleType();
                        if (settleType == 0) {
                            //跳转结算
                            toSettleTypeOne();
                        } else if (settleType == 1) {
                            showSettleAlertDialog(rsp.getMsg(), settleType);

                        } else if (settleType == 2) {
                            showSettleAlertDialog(rsp.getMsg(), settleType);
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Hospital check. rspFlag 1 offers a new order at once. Any other non-zero flag shows the
         * error message. 0 then looks at the in-hospital status, where 1 asks the patient to be
         * admitted first and any other value offers a new order.
         */
        @Override
        public void onGetUserInfoByOrgNOSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetUserInfoByOrgNOSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    ULog.d(error);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetUserInfoByOrgNORsp rsp = AppInterfaceProto.GetUserInfoByOrgNORsp
                                .parseFrom(binBody);
                        int inStatus = rsp.getBra().getInStatus();
                        if (rsp.getRspFlag() == 1) {
                            createANewOrder();
                        } else if (rsp.getRspFlag() != 0) {
                            //错误状态
                            showTips(rsp.getErrorMsg());
                        } else {
                            if (inStatus == 1) {
                                //弹框提示，请提示病人先办理入院
                                showTips("请提示病人先办理入院");
                            } else {
                                //新建订单
                                createANewOrder();
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }
    }

    /**
     * Both sign screens get the price id, the branch id, the order id and the fixed
     * "changeServiceRole" value. orderVo must already be loaded.
     */
    private void toSignActivity(Class clazz) {
        Bundle bundle = new Bundle();
        bundle.putLong("priceId", orderVo.getPriceId());
        bundle.putLong("branchId", orderVo.getBranchId());
        bundle.putString("changeServiceRole", "jiGouHuGongChangeService");
        bundle.putString("orderId", mOrderId);

        startActivity(clazz, bundle);
    }

    /**
     * Draws each settlement row. It reads mRsp, orderVo, status and mMap from the activity, so it
     * must only be given data after a load.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.SettlementVO> {
        public Adapter(int layoutResId, List<OrderModelPROTO.SettlementVO> data) {
            super(layoutResId, data);
        }

        /**
         * Checkbox visibility is decided in steps, and later steps override earlier ones. payState
         * sets a first value, needPay > 0 together with the charge config shows it, needPay 0 or
         * less hides it, statuses 5 and 6 hide it, and org orders in status 4 make it invisible.
         * An unpaid row owing 0 therefore ends hidden.
         */
        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.SettlementVO item) {

            int position = helper.getPosition();

            TextView item_left_bar = helper.getView(R.id.item_left_bar);
            TextView tv_title_time = helper.getView(R.id.tv_title_time);
            ImageView item_checkbox = helper.getView(R.id.item_checkbox);
            TextView tv_title_status = helper.getView(R.id.tv_title_status);
            TextView tv_consume_amount = helper.getView(R.id.tv_consume_amount);
            TextView tv_paid_in_fees_cost = helper.getView(R.id.tv_paid_in_fees_cost);
            TextView tv_service_expenses_payable_money = helper.getView(R.id.tv_service_expenses_payable_money);
            RelativeLayout rl_add_and_close_area_layout = helper.getView(R.id.rl_add_and_close_area_layout);
            // The color index repeats every six rows, so position 7 uses colors[1].
            // getLeftBarColors must return at least six entries.
            int[] colors = DataUtil.getLeftBarColors();
            int color = getResources().getColor(colors[position % 6]);
            item_left_bar.setBackgroundColor(color);
            tv_title_time.setText(item.getServiceTime());
            int payState = item.getPayState();
            if (1 == payState) {
                tv_title_status.setVisibility(View.VISIBLE);
                item_checkbox.setVisibility(View.GONE);
            } else if (payState == 0) {
                tv_title_status.setVisibility(View.GONE);//未结算
                if (mRsp.getDudaoChargeConfig()) {
                    item_checkbox.setVisibility(View.VISIBLE);
                } else {
                    item_checkbox.setVisibility(View.GONE);
                }
            }
            tv_consume_amount.setText(item.getConfirmCostStr() + " 元");
            tv_paid_in_fees_cost.setText(item.getPaidFeeStr() + " 元");
            tv_service_expenses_payable_money.setText(item.getNeedPayStr() + " 元");
            if (item.getNeedPay() > 0) {
                if (mRsp.getDudaoChargeConfig()) {
                    item_checkbox.setVisibility(View.VISIBLE);
                }else {
                    item_checkbox.setVisibility(View.GONE);
                }
            } else {
                item_checkbox.setVisibility(View.GONE);
            }
            if (5 == orderVo.getStatus() || 6 == orderVo.getStatus()) {
                item_checkbox.setVisibility(View.GONE);
            }
            // Resets the image first because rows are recycled, then marks it checked when the
            // row's position is a key in mMap.
            item_checkbox.setImageResource(R.drawable.toggle_btn_uncheck);
            try {
                for (int i : mMap.keySet()) {
                    if (position == i) {
                        item_checkbox.setImageResource(R.drawable.toggle_btn_check);
                    }
                }
            } catch (Exception e) {

            }


            // Hanging org orders cannot be toggled: the item click returns early and the box is
            // invisible. Every row that gets drawn is added to mMap with its settle date, so
            // settlement covers all of them.
            if (1 == orderVo.getOrderType() && orderVo.getStatus() == 4) {
                item_checkbox.setVisibility(View.INVISIBLE);
                if (!mMap.containsKey(position)) {
                    mMap.put(position, item.getSettleDate());
                }
            }

            // Only orderType 2 rows get the add and close area. It opens the daily detail screen
            // with the row's settleDate, the order type and the current status.
            if (1 == orderVo.getOrderType()) {
                rl_add_and_close_area_layout.setVisibility(View.GONE);
            } else if (2 == orderVo.getOrderType()) {
                rl_add_and_close_area_layout.setVisibility(View.VISIBLE);
                rl_add_and_close_area_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int orderType = orderVo.getOrderType();
                        String settleDate = item.getSettleDate();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",orderVo.getOrderId());
                        bundle.putString("settleDate", settleDate);
                        bundle.putInt("orderType", orderType);
                        bundle.putInt("orderStatus",status);
                        startActivity(DuDaoDailyDetailActivity.class, bundle);
                    }
                });
            }

        }


    }

    /**
     * A one-button tip dialog that reuses the door card layout; its only action is to close
     * itself.
     */
    private void showTips(String msg) {
        View view = View.inflate(DuDaoOrderDetailsActivity.this, R.layout.dialog_make_door_card, null);
        TextView tvDismiss = findViewById(view, R.id.tv_dismiss);
        TextView tvTitle = findViewById(view, R.id.tv_title);
        TextView tvContent = findViewById(view, R.id.tv_content);
        tvTitle.setText("温馨提示");
        tvContent.setText(msg);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(DuDaoOrderDetailsActivity.this, view);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_dismiss:
                        dialog.dismiss();
                        break;
                }
            }
        };
        tvDismiss.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * The left button settles this order alone through toSettleTypeOne. For type 1 the right
     * button just closes the dialog, and for type 2 it sends the picked settle dates to the batch
     * settlement screen with flag "duDao".
     */
    private void showSettleAlertDialog(String msg, final int settleType) {
        View view = View.inflate(DuDaoOrderDetailsActivity.this, R.layout.dialog_make_door_card, null);
        TextView tvDismiss = findViewById(view, R.id.tv_dismiss);//只结算当前订单
        TextView tvDismissRight = findViewById(view, R.id.tv_dismiss_right);
        tvDismissRight.setVisibility(View.VISIBLE);
        tvDismiss.setText("只结算当前订单");
        if (settleType == 1){
            tvDismissRight.setText("稍后结算所有订单");
        }else{
            tvDismissRight.setText("结算所有订单");
        }



        TextView tvTitle = findViewById(view, R.id.tv_title);
        TextView tvContent = findViewById(view, R.id.tv_content);
        tvTitle.setText("温馨提示");
        tvContent.setText(msg);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(DuDaoOrderDetailsActivity.this, view);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button closes the dialog before its own action runs.
                dialog.dismiss();
                switch (view.getId()) {
                    case R.id.tv_dismiss:
                        //结算当前订单
                        toSettleTypeOne();
                        break;
                    case R.id.tv_dismiss_right:
                        if (settleType == 1){
                            dialog.dismiss();

                        }else{
                            //跳转批量结算所有订单
                            ArrayList<String> settleDateList = new ArrayList<>();
                            for (int i : mMap.keySet()) {
                                String settleDate = mMap.get(i);
                                settleDateList.add(settleDate);
                            }

                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", mOrderId);
                            bundle.putString("flag", "duDao");
                            bundle.putSerializable("settleDateList", settleDateList);
                            startActivity(SettleBatchOrderActivity.class, bundle);

                        }
                        break;
                }
            }
        };
        tvDismiss.setOnClickListener(onClickListener);
        tvDismissRight.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Asks first, because ending stops billing. Confirm sends operation type 2, and
     * onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess then opens the bill adjust screen.
     */
    private void finishOrder(){
        new AlertView(" 一旦结束订单，将会停止计费，是否结束？", "", "取消", new String[]{"确认"}, null, this,
                AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {

                    mSaveOrUpdateOrderReqBuilder.setOrderId(mOrderId);
                    //结束堵导和多陪护人员的订单
                    mSaveOrUpdateOrderReqBuilder.setOperationType(2);
                    mEngine.inServiceDudaoAndDuoPeiNursingWorkersEndOrderOperator
                            (mSaveOrUpdateOrderReqBuilder);
                    getProgressDlg().setMessage(R.string.loading).show();
                }

            }
        }).show();
    }

    /**
     * Counts down the payment window of an order in status 0 and updates the screen each second,
     * then once more when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
        }

        /**
         * Splits the remaining time into hours, minutes and seconds. For example, 3725000 ms gives
         * 3725 s, which is 1 hour, (3725 − 3600) / 60 = 2 minutes and 3725 − 3600 − 120 = 5
         * seconds.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            long value = millisUntilFinished / 1000;
            long hour = value / 3600;
            long minute = (value - 3600 * hour) / 60;
            long seconds = value - 3600 * hour - 60 * minute;
            if (tv_pay_time != null) {
                tv_pay_time.setText("剩余时间: " + hour + "小时" + minute + "分钟" + seconds + "秒");
            }
        }

        /**
         * Shows the expired order as cancelled on this device without asking the server. The
         * refund button appears only when the charge config is on and a refund is due, and it
         * opens DuDaoCancelOrderRefundActivity with the cash pay flag instead of the refund screen
         * that the cancelled status uses in refreshUI.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            if (tv_pay_time != null) {
                tv_pay_time.setText("订单已过期");
                tv_status.setText("已取消");
                tv_status.setBackgroundResource(R.drawable.order_status_bg_gray);
                if (1 == orderVo.getOrderType()) {
                    ll_hospital_number_layout.setVisibility(View.VISIBLE);
                    tv_hospitalization_number.setText(orderVo.getOrgNO());
                } else {
                    ll_hospital_number_layout.setVisibility(View.GONE);
                }
                ll_service_add_service_cost_layout.setVisibility(View.GONE);
                tv_servant_look.setVisibility(View.VISIBLE);
                tv_servant_look.setText("详情");


                tv_servant_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        int insureType = orderVo.getInsureType();
                        int pgStatus = orderVo.getPgStatus();
                        intent.putExtra("pg_status", pgStatus);
                        intent.putExtra("insure_type", insureType);
                        intent.putExtra("kinds_id", orderVo.getKinsId());
                        intent.putExtra("orderId", orderVo.getOrderId());
                        intent.putExtra("insure_no", orderVo.getInsureNO());
                        intent.putExtra("security_info", orderVo.getSecurityAssess());
                        intent.setClass(mContext, KinsInfoActivity.class);
                        startActivity(intent);
                    }
                });
                if (1 == orderVo.getOrderType()) {
                    tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch
                            () + "    ");
                } else {
                    tv_service_address.setText(orderVo.getLocationMinute());
                }
                if (1 == orderVo.getOrderType()) {
                    tv_service_address_or_hospital_branch.setText("医院科室");
                    ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(orderVo.getBed())) {
                        tv_bed_number.setText(orderVo.getBed());
                    } else {
                        tv_bed_number.setText("无");
                    }
                    tv_bed_number_operator.setVisibility(View.GONE);
                    ll_ji_gou_bed_number_layout.setFocusable(false);
                } else {
                    tv_service_address_or_hospital_branch.setText("服务地点");
                    ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
                }

                ll_in_service_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);

                ll_bottom_layout.setVisibility(View.GONE);
                //设置底部按钮
                if (mRsp.getDudaoChargeConfig()){
                    if (mRsp.getNeedRefundPrepay() || mRsp.getNeedRefundExtra()) {//预付款退款或者门禁卡押金退款
                        ll_bottom_layout.setVisibility(View.VISIBLE);
                        tv_bottom_btn1.setVisibility(View.VISIBLE);

                        tv_bottom_btn1.setText("退款");
                        tv_bottom_line1.setVisibility(View.GONE);
                        tv_bottom_btn2.setVisibility(View.GONE);
                        tv_bottom_line2.setVisibility(View.GONE);
                        tv_bottom_btn3.setVisibility(View.GONE);
                        tv_bottom_line3.setVisibility(View.GONE);
                        tv_bottom_btn4.setVisibility(View.GONE);
                        tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("orderId", mOrderId);
                                intent.putExtra("ExtraFee", mRsp.getOrderVo().getExtraFee());
                                intent.putExtra("PrepayAmount", mRsp.getOrderVo().getPrepayAmount());
                                intent.putExtra("CashPayFlag", mRsp.getCashPayFlag());
                                intent.setClass(mContext, DuDaoCancelOrderRefundActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ll_bottom_layout.setVisibility(View.GONE);
                    }
                }else {
                    ll_bottom_layout.setVisibility(View.GONE);
                }


            }
        }
    }

}
