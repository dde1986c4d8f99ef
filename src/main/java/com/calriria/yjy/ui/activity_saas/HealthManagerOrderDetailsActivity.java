/*
 * Shows one order's details to a staff user, loads them from the server and offers the actions
 * that fit the order's status. The screen is filled only when the details response arrives. init
 * binds the views and builds the adapter, onResume registers OrderDetailsCallBack and asks for the
 * details, and the callback parses the reply into the shared fields before refreshUI lays the
 * screen out by status. Many actions send a request and then reload through initEvent when the
 * server reports success. Others open another activity and rely on the next onResume to fetch the
 * details again. Settlement rows that the user ticks are kept in mMap, which the collect buttons
 * read.
 */
package com.calriria.yjy.ui.activity_saas;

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
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.PhoneUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lifecycle sets the order of work here: views and the adapter exist after init, the callback
 * is registered in onResume before any request goes out, and every field that refreshUI reads
 * stays null until the first details reply has been parsed.
 */
public class HealthManagerOrderDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * These four fields and mMResp are replaced together by each parsed details reply. refreshUI,
     * the TimeCount callbacks and the click listeners read them later, so the listeners always see
     * the most recent reply rather than the one they were built with.
     */
    OrderModelPROTO.OrderVO orderVo;
    ProtocolStringList priceNameList;
    List<OrderModelPROTO.OrderItemVO> insureItemList;
    List<OrderModelPROTO.SettlementVO> orderItemList;
    /**
     * The adapter is created in initView with no data. Each details reply passes the settlement
     * rows in through setNewData.
     */
    private Adapter mAdapter;
    private String mOrderId;
    /**
     * The countdown length handed to CountDownTimer, which counts in milliseconds. A reply with an
     * expire of 900000 therefore shows a fifteen-minute countdown.
     */
    private long mExpire;
    /**
     * Created only when a reply has status 0. onDestroy cancels it if it exists.
     */
    private TimeCount mTimeCount;
    /**
     * Read from the "flag" extra, with -1 when the extra is absent. onResume checks it before
     * loading.
     */
    private int mFlag;
    long roleId;
    /**
     * Request code that pairs the bed-number editor started from the bed row with its result in
     * onActivityResult.
     */
    private static final int REQ_CODE_BED = 0x321;
    private String mBedNumber;
    /**
     * The last parsed GetOrderInfoRsp. The amounts and the settlement rows that the collect
     * buttons check are read from it.
     */
    private AppInterfaceProto.GetOrderInfoRsp mMResp;
    /**
     * Order passed in as the serializable "item" extra. refreUIoutdate reads it to draw the
     * cancelled layout without server data.
     */
    private OrderModelPROTO.Order mCancelOrder;

    @Bind(R.id.tv_bed_number)
    TextView tv_bed_number;
    @Bind(R.id.tv_bed_number_operator)
    TextView tv_bed_number_operator;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;

    /**
     * 服务项
     */
    @Bind(R.id.tv_count_show_or_gone)
    TextView tv_count_show_or_gone;//服务项展开或收起
    @Bind(R.id.ll_service_item_area_layout)
    LinearLayout ll_service_item_area_layout;
    /**
     * True while the service-item list is expanded. refreshUI resets it to true, and each tap on
     * the count label flips it.
     */
    private boolean mShowFlag;

    /**
     * 待支付倒计时、住院号、下单时间
     */
    @Bind(R.id.ll_pay_time_layout)
    LinearLayout ll_pay_time_layout;
    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;
    @Bind(R.id.ll_hospital_number_layout )
    LinearLayout ll_hospital_number_layout;
    @Bind(R.id.tv_hospitalization_number )
    TextView tv_hospitalization_number;
    @Bind(R.id.tv_create_order_time_health)
    TextView tv_create_order_time_health;

    @Bind(R.id.rl_contacts_info)
    RelativeLayout rl_contacts_info;//联系人和电话都为空时隐藏
    @Bind(R.id.tv_servant_look)
    TextView tv_servant_look;
    @Bind(R.id.tv_servant_name)
    TextView tv_servant_name;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_service_address)
    TextView tv_service_address;
    @Bind(R.id.ll_start_order_service_time_layout)
    LinearLayout ll_start_order_service_time_layout;
    @Bind(R.id.tv_start_order_service_time)
    TextView tv_start_order_service_time;
    /**
     * 服务地址或者居家床位
     */
    @Bind(R.id.ll_ji_gou_bed_number_layout)
    LinearLayout ll_ji_gou_bed_number_layout;
    @Bind(R.id.ll_cancel_gone_layout)
    LinearLayout ll_cancel_gone_layout;//取消订单时，服务地址下面部分隐藏
    @Bind(R.id.tv_service_address_or_hospital_branch)
    TextView tv_service_address_or_hospital_branch;

    @Bind(R.id.ll_in_service_layout)
    LinearLayout ll_in_service_layout;
    @Bind(R.id.tv_service_assign)
    TextView tv_service_assign;// 服务派单
    /**
     * 订单状态
     */
    @Bind(R.id.tv_status)
    TextView tv_status;

    /**
     * 保险的内容
     */
    @Bind(R.id.tv_view_subsidy_details)
    TextView tv_view_subsidy_details;//查看详情

    /**
     * 服务数据
     * 消费合计(元)；
     * 提前收费(元)；
     * 理赔款金额总额(元)；
     */
    @Bind(R.id.tv_in_service_consume_total_money)
    TextView tv_in_service_consume_total_money;
    @Bind(R.id.tv_in_service_advance_charge_money)
    TextView tv_in_service_advance_charge_money;
    @Bind(R.id.tv_in_service_subsidy_amount_money)
    TextView tv_in_service_subsidy_amount_money;

    @Bind(R.id.ll_risk_of_long_coverage_bu_tie_and_detail)
    LinearLayout ll_risk_of_long_coverage_bu_tie_and_detail;//长期护理险补贴数据和详情

    @Bind(R.id.rl_bu_tie_money_layout)
    RelativeLayout rl_bu_tie_money_layout;//剩余补贴
    /**
     * 待支付的数据
     */

    @Bind(R.id.ll_pending_payment_details_layout)
    LinearLayout ll_pending_payment_details_layout;

    @Bind(R.id.rl_preview_payment_layout)
    RelativeLayout rl_preview_payment_layout;//预付款
    @Bind(R.id.tv_pending_payment_money)
    TextView tv_pending_payment_money;

    @Bind(R.id.tv_preview_payment_money)
    TextView tv_preview_payment_money;

    /**
     * One callback instance is used for the whole activity, so the same object is registered in
     * onResume and unregistered in onDestroy.
     */
    private OrderDetailsCallBack ocb;
    private ServiceEngine serviceEngine;


    @Bind(R.id.rl_access_card_deposit_layout)
    RelativeLayout rl_access_card_deposit_layout;
//门禁卡押金金额
    @Bind(R.id.tv_access_card_deposit_money)
    TextView tv_access_card_deposit_money;
    /**
     * 底部按钮
     */
    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    @Bind(R.id.tv_bottom_btn1)
    TextView tv_bottom_btn1;
    @Bind(R.id.tv_bottom_btn2)
    TextView tv_bottom_btn2;
    @Bind(R.id.tv_bottom_btn3)
    TextView tv_bottom_btn3;
    @Bind(R.id.tv_bottom_btn4)
    TextView tv_bottom_btn4;

    @Bind(R.id.tv_bottom_line1)
    TextView tv_bottom_line1;
    @Bind(R.id.tv_bottom_line2)
    TextView tv_bottom_line2;
    @Bind(R.id.tv_bottom_line3)
    TextView tv_bottom_line3;

    /**
     * The request builders are fields and are reused for every request. Each send sets the order
     * id again, and later sends keep any other fields set earlier.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();
    AppInterfaceProto.GetOrderReq.Builder mCancelBuild = AppInterfaceProto.GetOrderReq.newBuilder();
    AppInterfaceProto.SaveOrUpdateOrderReq.Builder closeOrderBuilder = AppInterfaceProto.SaveOrUpdateOrderReq.newBuilder();

    //勾选的收款项：列表位置 -> 结算日期
    Map<Integer, String> mMap = new HashMap<>();
    AppInterfaceProto.GetOrderInfoReq.Builder mJumpAssessmentBuilder = AppInterfaceProto.GetOrderInfoReq.newBuilder();
    AppInterfaceProto.UpdateOrderServeReq.Builder mJiGouBedBuild = AppInterfaceProto.UpdateOrderServeReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_manager_order_details;
    }

    @Override
    protected void init() {
        // The engine and callback are created before binding and before initView, because onResume
        // uses both of them straight after.
        serviceEngine = new ServiceEngine();
        ocb = new OrderDetailsCallBack();
        mFlag = getIntent().getIntExtra("flag", -1);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Ticks are cleared on every resume, because the order may have been paid or changed on
        // another screen. Stale positions in mMap would otherwise mark the wrong rows once the
        // list is reloaded.
        if (mMap != null && mMap.size() != 0) {
            mMap.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The callback is registered before initEvent sends its request, so the details reply has
        // a listener to reach.
        serviceEngine.register(ocb);
        if (mFlag == 1) {
            initEvent();
        } else {
            initEvent();
        }
    }

    private void initEvent() {
        // Sends the details request and shows the loading dialog, which the callback dismisses.
        // The row-click listener is set again on each call, and the new one replaces the one from
        // the previous call.
        serviceEngine.getOrderDetails(mOrderId);
        getProgressDlg().setMessage(R.string.loading).show();

        //点击每一个
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            OrderModelPROTO.SettlementVO item = mAdapter.getItem(position);
            int paiState = item.getPayState();
            long money = item.getNeedPay();
            // A row can be ticked only when its pay state is 0 and it still owes money. For
            // example, a row with payState 0 and needPay 300 toggles between present and absent in
            // mMap, keyed by its position. A row with payState 1, or with needPay 0, ignores taps
            // but still triggers a redraw.
            if (1 != paiState && paiState == 0 && money > 0) {
                if (mMap.size() != 0 && mMap.containsKey(position)) {
                    mMap.remove(position);
                } else {
                    mMap.put(position, item.getSettleDate());
                }
            }
            mAdapter.notifyDataSetChanged();
        });

    }

    private void initView() {
        // Initialize variables
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", v-> {
            // go back
            finish();
        }, null);
        // initEvent sends this id with the details request, and most of the action buttons send or
        // pass it as well.
        mOrderId = getIntent().getStringExtra("orderId");
        mCancelOrder =(OrderModelPROTO.Order) getIntent().getSerializableExtra("item");
        roleId = AccountManager.getInstance().getRoleId();

        // Initialize adapter
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list moves with sv_container rather than taking
        // scroll gestures for itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new Adapter(R.layout.item_order_detail_health_manager, null);
        mRecyclerView.setAdapter(mAdapter);
        // Scrolls the container back to the top after the list is attached.
        sv_container.smoothScrollTo(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so no request is sent.
        if (resultCode == RESULT_OK) {  // 返回
            // Code 100 is returned by the staff list opened from the assign label. The chosen
            // HgVO's id is sent as a guide request of type 3, and onGuideStaffSuccess reloads the
            // details when it succeeds.
            if (requestCode == 100) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                mGuideBuilder.setStaffId(item.getId());
                mGuideBuilder.setOrderId(mOrderId);
                mGuideBuilder.setGuideType(3);
                getProgressDlg().show();
                serviceEngine.guideStaffRep(mGuideBuilder);
            } else if(requestCode == REQ_CODE_BED){
                // The label changes at once from the returned text, before the server confirms it.
                // An empty result shows "无" with an "add" operator, and any other text shows the
                // number with a "modify" operator.
                mBedNumber = data.getStringExtra("number");
                if(!TextUtils.isEmpty(mBedNumber)){
                    tv_bed_number.setText(mBedNumber);
                    tv_bed_number_operator.setText("修改");
                }else{
                    tv_bed_number.setText("无");
                    tv_bed_number_operator.setText("添加");
                }
                // The order id comes from orderVo, so this path relies on a details reply having
                // been parsed. On success the callback only shows a toast and does not reload the
                // details.
                mJiGouBedBuild.setOrderId(orderVo.getOrderId());
                mJiGouBedBuild.setBedNo(mBedNumber);
                serviceEngine.upDateChangeService(mJiGouBedBuild);
                getProgressDlg().setMessage(R.string.loading).show();
            }
        }
    }

    /**
     * 刷新页面,未取消订单数据
     */
    private void refreshUI() {
        // Needs mMResp, orderVo, priceNameList and orderItemList from a parsed reply. The
        // start-time row starts hidden here, and statuses 3 to 6 make it visible again further
        // down.
        ll_start_order_service_time_layout.setVisibility(View.GONE);
        //开始时间
        tv_start_order_service_time.setText(orderVo.getOrderStartTime());
        //服务地址下部分
        ll_cancel_gone_layout.setVisibility(View.VISIBLE);
        // Handing the new rows to the adapter redraws every settlement row, and each row's check
        // mark is rebuilt from mMap.
        mAdapter.setNewData(orderItemList);
        mAdapter.notifyDataSetChanged();
        //订单编号
        tv_order_number.setText(orderVo.getOrderId());
        // The count is fixed when refreshUI runs, and the toggle listener below keeps using it.
        // Three price names give "(3项)  收起" while expanded and "(3项)  展开" while collapsed.
        int count = priceNameList.size();
        tv_count_show_or_gone.setText("(" + count + "项)  收起");
        mShowFlag = true;
        ll_service_item_area_layout.setVisibility(View.VISIBLE);
        ll_service_item_area_layout.removeAllViews();
        // Old rows are removed first so a reload does not add them twice. The divider is hidden on
        // the last row only, so with one price name no divider is drawn.
        for (int i = 0; i < priceNameList.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_order_detail_service_item, null);
            TextView textName = findViewById(view, R.id.item_service_item_name);
            TextView textLine = findViewById(view, R.id.item_service_item_line);
            textName.setText(priceNameList.get(i));
            if (i == priceNameList.size() - 1) {
                textLine.setVisibility(View.GONE);
            }
            ll_service_item_area_layout.addView(view);
        }
        //服务项展开或收起
        tv_count_show_or_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag both changes the label and shows or hides the list, so the two
                // always stay in step.
                mShowFlag = !mShowFlag;
                if (mShowFlag) {
                    tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)  收起");
                    ll_service_item_area_layout.setVisibility(View.VISIBLE);
                } else {
                    tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)  展开");
                    ll_service_item_area_layout.setVisibility(View.GONE);
                }
            }
        });
        //创建订单时间
        tv_create_order_time_health.setText(orderVo.getCreateTime());
        //姓名
        tv_servant_name.setText(orderVo.getKinsName());
        //服务人员
        tv_service_name.setText(orderVo.getServiceStaff());
        tv_service_name.setTextColor(getResources().getColor(R.color.textC1_new));
        //联系人
        String contactName = orderVo.getContactName();
        //电话号码
        String contactPhone = orderVo.getContactPhone();
        tv_contact.setText(contactName);
        tv_phone.setText(contactPhone);
        //联系人和电话都为空时，隐藏这个布局
        if (TextUtils.isEmpty(contactName) && TextUtils.isEmpty(contactPhone)) {
            // The contact block is hidden only when both the name and the phone are empty. If
            // either one has text, the other row may still show as blank.
            rl_contacts_info.setVisibility(View.GONE);
        }
        // The phone number is underlined and coloured like a link, and tapping it dials the number
        // that was read from this reply.
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.dial(mContext, contactPhone);
            }
        });
        //护士查看
        tv_servant_look.setVisibility(View.VISIBLE);
        tv_servant_look.setText("详情");
        tv_servant_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the person's info screen with the insure type, assessment status, person
                // id, order id, insurance number and security assessment. The same extras are
                // built again in the cancelled branch, in the skip-assessment block and when the
                // countdown finishes.
                Intent intent = new Intent();
                int insureType = orderVo.getInsureType();// 保险类型
                int pgStatus = orderVo.getPgStatus();//评估状态
                intent.putExtra("pg_status", pgStatus);
                intent.putExtra("insure_type", insureType);
                intent.putExtra("kinds_id", orderVo.getKinsId());
                intent.putExtra("orderId", orderVo.getOrderId());
                intent.putExtra("insure_no", orderVo.getInsureNO());
                intent.putExtra("security_info", orderVo.getSecurityAssess());
                intent.setClass(mContext, com.calriria.yjy.ui.activity_saas.KinsInfoActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 保险数据
         */
        tv_view_subsidy_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("orderId", mOrderId);
                intent.setClass(mContext, DetailsOfLongInsuranceCoverageActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 正在服务中的三个金额
         */
        tv_in_service_consume_total_money.setText(mMResp.getConfirmCost() + "元");//消费合计
        // The total cost and the claim amount come from the reply itself, while the prepaid amount
        // comes from orderVo. Each value is shown followed by "元".
        tv_in_service_advance_charge_money.setText(orderVo.getPrepayAmount() + "元");//提前收费
        tv_in_service_subsidy_amount_money.setText(mMResp.getInsureAccount() + "元");//理赔款金额
        /**
         * 保险类型为 1 时展示补贴数据，为 2 时隐藏
         */
        int type = orderVo.getInsureType();
        // Insure type 1 shows the long-term care subsidy block and type 2 hides it. Any other
        // value leaves the block as it was before.
        if (1 == type) {
            ll_risk_of_long_coverage_bu_tie_and_detail.setVisibility(View.VISIBLE);
        } else if (2 == type) {
            ll_risk_of_long_coverage_bu_tie_and_detail.setVisibility(View.GONE);
        }
        /**
         * 获取订单类型，1 为医院订单
         */
        int orderDetailsType = orderVo.getOrderType();
        // Order type 1 gets the hospitalization number row and the hospital plus branch as its
        // address. Every other type shows the detailed location and hides the number row.
        if (1 == orderDetailsType) {
            ll_hospital_number_layout.setVisibility(View.VISIBLE);
            tv_hospitalization_number.setText(orderVo.getOrgNO());
        } else {
            ll_hospital_number_layout.setVisibility(View.GONE);
        }
        if (1 == orderDetailsType) {
            tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
        } else {
            tv_service_address.setText(orderVo.getLocationMinute());
        }
        if (1 == orderDetailsType) {
            tv_service_address_or_hospital_branch.setText("服务地点");
            ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);
            // 状态不在 0~6 之内时床位号只读
            if(orderVo.getStatus() != 0 && 1 != orderVo.getStatus() && 2 != orderVo.getStatus()
                    && 3 != orderVo.getStatus() && 4 != orderVo.getStatus()
                    && 5 != orderVo.getStatus() && 6 != orderVo.getStatus() ){
                // Statuses outside 0 to 6 make the bed row read-only: it shows the bed or "无", the
                // operator label is made invisible and focus is switched off.
                if(!TextUtils.isEmpty(orderVo.getBed())){
                    tv_bed_number.setText(orderVo.getBed());
                }else{
                    tv_bed_number.setText("无");
                }
                tv_bed_number_operator.setVisibility(View.INVISIBLE);
                ll_ji_gou_bed_number_layout.setFocusable(false);
            }else{
                //判断床位号
                if(!TextUtils.isEmpty(orderVo.getBed())){
                    tv_bed_number.setText(orderVo.getBed());
                    tv_bed_number_operator.setText("修改");
                }else{
                    tv_bed_number.setText("无");
                    tv_bed_number_operator.setText("添加");
                }
                ll_ji_gou_bed_number_layout.setFocusable(true);
                // For statuses 0 to 6 a tap opens the bed editor with the current bed. The result
                // comes back under REQ_CODE_BED and is sent from onActivityResult.
                ll_ji_gou_bed_number_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("number", orderVo.getBed());
                        intent.setClass(mContext, EditJiGouBedNumberActivity.class);
                        startActivityForResult(intent, REQ_CODE_BED);
                    }
                });
            }
        } else {
            tv_service_address_or_hospital_branch.setText("医院科室");
            ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
        }
        /**
         * 订单状态
         */
        int status = orderVo.getStatus();
        // The server's status text is shown first. The case below may overwrite it, as the -1 case
        // does with a fixed text.
        tv_status.setText(orderVo.getStatusStr());
        switch (status) {
            case 0:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                ll_in_service_layout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                ll_pay_time_layout.setVisibility(View.VISIBLE);
                // Status 0 starts a countdown with one-second ticks from mExpire. When it reaches
                // zero, TimeCount.onFinish redraws the page as cancelled.
                mTimeCount = new TimeCount(mExpire, 1000);
                mTimeCount.start();
                ll_pending_payment_details_layout.setVisibility(View.VISIBLE);
                /**
                 * 待支付
                 */
                tv_pending_payment_money.setText("总金额" + mMResp.getConfirmCost() + "元");
                tv_preview_payment_money.setText(orderVo.getPreRealFee() + "元");
                String extraFee = orderVo.getExtraFee();
                // The access-card deposit row appears only when the extra fee text is not empty.
                if(!TextUtils.isEmpty(extraFee)){
                    rl_access_card_deposit_layout.setVisibility(View.VISIBLE);
                    tv_access_card_deposit_money.setText(extraFee+"元");
                }else{
                    rl_access_card_deposit_layout.setVisibility(View.GONE);
                }
                // Status 0 shows two buttons, change service and cash collection, with only the
                // first divider. The third and fourth buttons are hidden.
                ll_bottom_layout.setVisibility(View.VISIBLE);
                /**
                 * 底部按钮展示
                 */
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_line1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("变更服务");
                tv_bottom_btn2.setVisibility(View.VISIBLE);
                tv_bottom_line2.setVisibility(View.GONE);
                tv_bottom_btn2.setText("现金收款");
                tv_bottom_btn3.setVisibility(View.GONE);
                tv_bottom_line3.setVisibility(View.GONE);
                tv_bottom_btn4.setVisibility(View.GONE);
                //变更服务
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("insureType", orderVo.getInsureType());
                        intent.putExtra("changeServicePeople", "1");
                        intent.setClass(mContext, OrderDetailsChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });

                //现金收款
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("确定已现金收取预付款？", "",
                                "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Any choice other than cancel confirms the collection. Nothing is
                                // sent unless the user confirms.
                                if(position != AlertView.CANCELPOSITION){
                                    // A fresh builder is made for each confirmation. It asks for
                                    // the prepaid amount to be paid with pay type 5, and
                                    // onCashPaySuccess reloads the details on success.
                                    AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
                                    mBuilder.setOperation("PAY_PREAMOUNT");
                                    mBuilder.setPayType(5);
                                    mBuilder.setOrderId(mOrderId);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    serviceEngine.getCashPay(mBuilder);
                                }
                            }
                        }).show();

                    }
                });
                break;
            case -1://已取消订单
                // The cancelled status hides the assign label, the money sections, the list, the
                // countdown and the bottom bar, and it shows a fixed text in place of the server's
                // status text.
                tv_service_assign.setVisibility(View.GONE);
                tv_status.setText("已取消");
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_grey);
                //判断订单类型
                if(1 == orderVo.getOrderType()){
                    ll_hospital_number_layout.setVisibility(View.VISIBLE);
                    tv_hospitalization_number.setText(orderVo.getOrgNO());
                }else{
                    ll_hospital_number_layout.setVisibility(View.GONE);
                }
                //护士查看
                tv_servant_look.setVisibility(View.VISIBLE);
                tv_servant_look.setText("详情");
                tv_servant_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        int insureType = orderVo.getInsureType();// 保险类型
                        int pgStatus = orderVo.getPgStatus();//评估状态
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
                //位置部分
                if(1 == orderDetailsType){
                    tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
                }else{
                    tv_service_address.setText(orderVo.getLocationMinute());
                }
                //床位或科室、床位号
                if(1 == orderDetailsType){
                    tv_service_address_or_hospital_branch.setText("医院科室");
                    ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(orderVo.getBed())){
                        tv_bed_number.setText(orderVo.getBed());
                    }else{
                        tv_bed_number.setText("无");
                    }
                    tv_bed_number_operator.setVisibility(View.INVISIBLE);
                    ll_ji_gou_bed_number_layout.setFocusable(false);
                }else{
                    tv_service_address_or_hospital_branch.setText("服务地点");
                    ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
                }

                //服务中
                ll_in_service_layout.setVisibility(View.GONE);
                //接单医护
                mRecyclerView.setVisibility(View.GONE);
                //订单待支付倒计时
                ll_pay_time_layout.setVisibility(View.GONE);
                //待支付
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.GONE);
                break;
            case 1:
                // Status 1 shows the money section and the assign label and hides the list. The
                // bottom bar offers close order, change service and prepaid top-up.
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                //订单支付倒计时
                ll_pay_time_layout.setVisibility(View.GONE);
                //服务中
                ll_in_service_layout.setVisibility(View.VISIBLE);
                //接单医护
                mRecyclerView.setVisibility(View.GONE);
                //待支付
                ll_pending_payment_details_layout.setVisibility(View.GONE);

                tv_service_assign.setVisibility(View.VISIBLE);
                tv_service_assign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.setClass(mContext, NurseListActivity.class);
                        // The staff list opens with flag 2, and the staff member picked there
                        // comes back to onActivityResult under request code 100.
                        startActivityForResult(intent, 100);
                    }
                });
                //底部按钮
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
                //关闭订单
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("是否确定关闭订单？", "",
                                "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Once confirmed, this sends the reused cancel builder with the
                                // current order id. onNurseBossCancelOrderSuccess closes the
                                // screen when it succeeds.
                                if(position != AlertView.CANCELPOSITION){
                                    mCancelBuild.setOrderId(mOrderId);
                                    serviceEngine.operateNurseBossItem(mCancelBuild);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                }
                            }
                        }).show();
                    }
                });
                //变更服务
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("changeServicePeople", "1");
                        intent.putExtra("insureType", orderVo.getInsureType());
                        intent.setClass(mContext, OrderDetailsChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });
                //预付款充值
                tv_bottom_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, PrepaidRechargeActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case 2://等待开启
                // Status 2 keeps the assign label's space but makes it invisible. It shows four
                // buttons: close, change service, start and prepaid top-up.
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                tv_service_assign.setVisibility(View.INVISIBLE);
                //服务中
                ll_in_service_layout.setVisibility(View.VISIBLE);
                //接单医护
                mRecyclerView.setVisibility(View.GONE);
                //订单支付倒计时
                ll_pay_time_layout.setVisibility(View.GONE);
                //待支付
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.VISIBLE);
                /**
                 * 底部按钮展示
                 */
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
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, PrepaidRechargeActivity.class);
                        startActivity(intent);
                    }
                });
                //关闭订单
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("是否确定关闭订单？", "",
                                "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o, int position) {
                                if(position != AlertView.CANCELPOSITION){
                                    mCancelBuild.setOrderId(mOrderId);
                                    serviceEngine.operateNurseBossItem(mCancelBuild);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                }
                            }
                        }).show();
                    }
                });
                //变更服务
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("insureType", orderVo.getInsureType());
                        intent.setClass(mContext, OrderDetailsChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });
                //开启服务
                tv_bottom_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting the service goes through the agreement screen with the order,
                        // price and branch ids. Nothing is sent from this screen, and the next
                        // onResume loads the details again.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",orderVo.getOrderId());
                        bundle.putLong("priceId",orderVo.getPriceId());
                        bundle.putLong("branchId",orderVo.getBranchId());
                        startActivity(OrderAgreementActivity.class, bundle);
                    }
                });
                break;
            case 3://服务中
                // Status 3 shows the start time, the money section and the settlement list, so
                // rows can be ticked. It offers end order, change service, collect and top-up.
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                //服务中
                ll_in_service_layout.setVisibility(View.VISIBLE);
                tv_service_name.setTextColor(getResources().getColor(R.color.textC1_new));
                //接单医护
                mRecyclerView.setVisibility(View.VISIBLE);
                //待支付
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.VISIBLE);
                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                tv_bottom_line1.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setText("结束订单");
                tv_bottom_btn2.setVisibility(View.VISIBLE);
                tv_bottom_btn2.setText("变更服务");
                tv_bottom_line2.setVisibility(View.VISIBLE);
                tv_bottom_btn3.setVisibility(View.VISIBLE);
                tv_bottom_btn3.setText("收款");
                tv_bottom_line3.setVisibility(View.VISIBLE);
                tv_bottom_btn4.setVisibility(View.VISIBLE);
                tv_bottom_btn4.setText("预付款充值");

                tv_bottom_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, PrepaidRechargeActivity.class);
                        startActivity(intent);
                    }
                });
                //结束订单
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("是否结束订单所有服务？", "",
                                "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o, int position) {
                                if(position != AlertView.CANCELPOSITION){
                                    // Ending sends operation type 2 through the reused close
                                    // builder, with the id taken from orderVo rather than from
                                    // mOrderId.
                                    closeOrderBuilder.setOrderId(orderVo.getOrderId());
                                    closeOrderBuilder.setOperationType(2);
                                    serviceEngine.healthManagerAndDuDaoCloseOrder(closeOrderBuilder);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                }
                            }
                        }).show();
                    }
                });
                //变更服务
                tv_bottom_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("insureType", orderVo.getInsureType());
                        intent.setClass(mContext, OrderDetailsChangeServiceActivity.class);
                        startActivity(intent);
                    }
                });
                //收款
                tv_bottom_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collecting needs at least one settlement row in the reply. The first row
                        // in the reply must also have pay state 0 and still owe money, and at
                        // least one row must be ticked. Any failing check shows a toast instead of
                        // opening the settlement screen.
                        if (mMResp.getOrderItemCount() == 0) {
                            CustomToast.makeAndShow("当前暂无可收款项");
                        } else {
                            ArrayList<String> mSettleDateList = new ArrayList<>();
                            // The settle dates are taken in mMap's key iteration order, which a
                            // HashMap does not tie to row order. The settlement screen gets them
                            // as an ArrayList extra.
                            for (int i : mMap.keySet()) {
                                mSettleDateList.add(mMap.get(i));
                            }
                            if (mMResp.getOrderItemCount() != 0) {
                                // Only the first reply row decides whether collection is allowed.
                                // If that row has needPay 0, a later ticked row with money owed
                                // still gets the "no collectable items" toast.
                                OrderModelPROTO.SettlementVO settlementVO = mMResp.getOrderItem(0);
                                //如果是0，说明目前能操作
                                if (settlementVO.getPayState() == 0) {
                                    if(settlementVO.getNeedPay() > 0){
                                        ArrayList<String> list = new ArrayList<>();
                                        if (mMap.size() == 0) {
                                            CustomToast.makeAndShow("请勾选收款项");
                                        } else {
                                            for (int i : mMap.keySet()) {
                                                list.add(mMap.get(i));
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtra("orderId", mOrderId);
                                            intent.putExtra("settleDateList", mSettleDateList);
                                            intent.putExtra("orderStatus",orderVo.getStatus());
                                            intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
                                            startActivity(intent);
                                        }
                                    }else{
                                       CustomToast.makeAndShow("当前暂无可收款项");
                                    }

                                } else {
                                    CustomToast.makeAndShow("当前暂无可收款项");

                                }
                            }
                        }
                    }
                });
                break;
            case 4:
                // Status 4 uses a yellow badge and shows the list. The money section is hidden
                // only when the order type and the insure type are both 2. The bottom bar has a
                // single collect button.
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                int orderType = orderVo.getOrderType();
                int insureType = orderVo.getInsureType();
                //订单类型和保险类型都为 2 时隐藏服务中数据
                if( 2 == orderType && 2 == insureType){
                    ll_in_service_layout.setVisibility(View.GONE);
                }else{
                    ll_in_service_layout.setVisibility(View.VISIBLE);
                }
                //接单医护
                mRecyclerView.setVisibility(View.VISIBLE);
                //待支付
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_bottom_btn1.setVisibility(View.VISIBLE);
                // 收款
                tv_bottom_btn1.setText("收款");
                tv_bottom_line1.setVisibility(View.GONE);
                tv_bottom_btn2.setVisibility(View.GONE);
                tv_bottom_line2.setVisibility(View.GONE);
                tv_bottom_btn3.setVisibility(View.GONE);
                tv_bottom_line3.setVisibility(View.GONE);
                tv_bottom_btn4.setVisibility(View.GONE);
                //收款
                tv_bottom_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMResp.getOrderItemCount() == 0) {
                            CustomToast.makeAndShow("当前暂无可收款项");
                        } else {
                            ArrayList<String> mSettleDateList = new ArrayList<>();
                            for (int i : mMap.keySet()) {
                                mSettleDateList.add(mMap.get(i));
                            }
                            if (mMResp.getOrderItemCount() != 0) {
                                OrderModelPROTO.SettlementVO settlementVO = mMResp.getOrderItem(0);
                                //如果是0，说明目前能操作
                                if (settlementVO.getPayState() == 0) {
                                    if(settlementVO.getNeedPay() > 0 ){
                                        ArrayList<String> list = new ArrayList<>();
                                        if (mMap.size() == 0) {
                                            CustomToast.makeAndShow("请勾选收款项");
                                        } else {
                                            for (int i : mMap.keySet()) {
                                                list.add(mMap.get(i));
                                            }
                                            Intent intent = new Intent();
                                            intent.putExtra("orderId", mOrderId);
                                            intent.putExtra("settleDateList", mSettleDateList);
                                            intent.putExtra("orderStatus",orderVo.getStatus());
                                            intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
                                            startActivity(intent);
                                        }
                                    }else{
                                        CustomToast.makeAndShow("当前暂无可收款项");
                                    }

                                } else {
                                    CustomToast.makeAndShow("当前暂无可收款项");

                                }
                            }
                        }
                    }
                });
                break;
            case 5:
                // Statuses 5 and 6 show the start time and the settlement list only. The bottom
                // bar is hidden, so no action can be taken, and the badge is yellow for 5 and grey
                // for 6.
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                //服务中
                ll_in_service_layout.setVisibility(View.GONE);
                //接单医护
                mRecyclerView.setVisibility(View.VISIBLE);
                //待支付
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.GONE);
                break;
            case 6:
                ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_grey);
                //服务中
                ll_in_service_layout.setVisibility(View.GONE);
                //接单医护
                mRecyclerView.setVisibility(View.VISIBLE);
                //待支付
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.GONE);
                break;
            default:break;
        }
        //待评估，可跳过评估
        if(orderVo.getOrderType() == 2 && orderVo.getPgStatus() == 0
                && orderVo.getStatus() == 1 && TextUtils.isEmpty(orderVo.getInsureNO())){
            // This block runs after the switch and replaces what case 1 set up. It applies to a
            // type-2 order with status 1, assessment status 0 and no insurance number, and it
            // leaves a single skip-assessment button.
            tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
            //护士查看
            tv_servant_look.setVisibility(View.VISIBLE);
            tv_servant_look.setText("详情");
            tv_servant_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    int insureType = orderVo.getInsureType();// 保险类型
                    int pgStatus = orderVo.getPgStatus();//评估状态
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
                    // The reused builder sends only the order id. onJumpAssessmentSuccess reloads
                    // the details, and the block above disappears once the status or assessment
                    // status changes.
                    mJumpAssessmentBuilder.setOrderId(mOrderId);
                    serviceEngine.getJumpAssessment(mJumpAssessmentBuilder);
                    getProgressDlg().setMessage(R.string.loading).show();
                }
            });
        }
    }

    /**
     * 按已取消订单展示传入的订单数据
     */
    private void refreUIoutdate() {
        //订单编号
        tv_order_number.setText(mCancelOrder.getOrderId());
        //判断是否有床位号
        if(!TextUtils.isEmpty(mCancelOrder.getBedNo())){
            // Draws the cancelled layout from mCancelOrder alone, without any server reply. A bed
            // number is written only when present, so otherwise the label keeps the text it
            // already has.
            tv_bed_number.setText(mCancelOrder.getBedNo());
        }
        // The bed row cannot be edited here: its operator is invisible and focus is off. The row
        // is hidden altogether for orders whose type is not 1.
        tv_bed_number_operator.setVisibility(View.INVISIBLE);
        ll_ji_gou_bed_number_layout.setFocusable(false);
        //判断订单类型
        if(1 == mCancelOrder.getOrderType()){
            tv_service_address_or_hospital_branch.setText("医院科室");
        }else{
            tv_service_address_or_hospital_branch.setText("服务地点");
            ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
        }
        //服务取消以后部分隐藏
        ll_cancel_gone_layout.setVisibility(View.GONE);
        //订单创建时间
        tv_create_order_time_health.setText(DateUtil.formatTimeLongToString(mCancelOrder.getCreateTime(), "yyyy-MM-dd HH:mm"));
        //被持保险人
        tv_servant_name.setText(mCancelOrder.getFullName());
        //服务人员
        if(!TextUtils.isEmpty(mCancelOrder.getHgName())){
            // Without a staff name the row reads "等待指派" in a different colour.
            tv_service_name.setText(mCancelOrder.getHgName() );
            tv_service_name.setTextColor(getResources().getColor(R.color.textC1_new));
        } else {
            tv_service_name.setText("等待指派");
            tv_service_name.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));
        }
        //联系人
        tv_contact.setText(mCancelOrder.getUserName());
        tv_phone.setText(mCancelOrder.getContactPhone());
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tv_phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.dial(mContext, mCancelOrder.getContactPhone());
            }
        });
        //服务地址或者医院科室
        if(1 == mCancelOrder.getOrderType() ){
            tv_service_address.setText(mCancelOrder.getOrgName() + "    " + mCancelOrder.getBranchName() + "    ");
        }else{
            // For orders whose type is not 1, the address is built by joining province, city,
            // district, building and detail with no separators.
            tv_service_address.setText(mCancelOrder.getProvince() + mCancelOrder.getCity() + mCancelOrder.getDistrict() + mCancelOrder.getBuilding() + mCancelOrder.getAddrDetail());
        }
        //服务中
        ll_in_service_layout.setVisibility(View.GONE);
        //接单医护-隐藏
        mRecyclerView.setVisibility(View.GONE);
        //待支付-隐藏
        ll_pay_time_layout.setVisibility(View.GONE);
        ll_pending_payment_details_layout.setVisibility(View.GONE);
        //底部按钮
        ll_bottom_layout.setVisibility(View.GONE);
        // The status value is read but not used. The badge always shows the cancelled text with a
        // yellow background.
        mCancelOrder.getStatus();
        int orderDetailsType = mCancelOrder.getOrderType();
        if (1 == orderDetailsType) {
            ll_hospital_number_layout.setVisibility(View.VISIBLE);
            tv_hospitalization_number.setText(mCancelOrder.getOrgNO());
        } else {
            ll_hospital_number_layout.setVisibility(View.GONE);
        }
        tv_status.setText("已取消");
        tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);

        //护士查看
        tv_servant_look.setVisibility(View.VISIBLE);
        tv_servant_look.setText("详情");
        // These extras differ from the live-order detail intent because no insure type is added.
        tv_servant_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("pg_status", mCancelOrder.getPgStatus());
                intent.putExtra("kinds_id", mCancelOrder.getKinsId());
                intent.putExtra("orderId", mCancelOrder.getOrderId());
                intent.putExtra("insure_no", mCancelOrder.getInsureNO());
                intent.putExtra("security_info", mCancelOrder.getSecurityAssess());
                intent.setClass(mContext, KinsInfoActivity.class);
                startActivity(intent);

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped before the activity is destroyed. onFinish is then called
        // directly, so the expired layout is drawn during teardown too. The callback is
        // unregistered after that so that no later replies reach this screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.onFinish();
        }
        serviceEngine.unregister(ocb);
    }

    /**
     * A one-second-step countdown that shows the time left to pay and switches the page to the
     * cancelled layout when it ends. It is created only for status 0.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Every update is skipped when tv_pay_time is null. Otherwise the page gets the
            // expired text, a yellow cancelled badge, the read-only bed row and hidden money
            // sections, list and buttons.
            if (null != tv_pay_time) {
                tv_pay_time.setText("订单已过期");
                //订单类型
                int orderDetailsType = orderVo.getOrderType();
                if (1 == orderDetailsType) {
                    ll_hospital_number_layout.setVisibility(View.VISIBLE);
                    tv_hospitalization_number.setText(orderVo.getOrgNO());
                } else {
                    ll_hospital_number_layout.setVisibility(View.GONE);
                }
                tv_status.setText("已取消");
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                //护士查看
                tv_servant_look.setVisibility(View.VISIBLE);
                tv_servant_look.setText("详情");
                tv_servant_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        int insureType = orderVo.getInsureType();// 保险类型
                        int pgStatus = orderVo.getPgStatus();//评估状态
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
                //服务地址
                if(1 == orderDetailsType){
                    tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
                }else{
                    tv_service_address.setText(orderVo.getLocationMinute());
                }

                //床位或科室、床位号
                if(1 == orderDetailsType){
                    tv_service_address_or_hospital_branch.setText("服务地点");
                    ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(orderVo.getBed())){
                        tv_bed_number.setText(orderVo.getBed());
                    }else{
                        tv_bed_number.setText("无");
                    }
                    tv_bed_number_operator.setVisibility(View.INVISIBLE);
                    ll_ji_gou_bed_number_layout.setFocusable(false);
                }else{
                    tv_service_address_or_hospital_branch.setText("医院科室");
                    ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
                }
                //服务中
                ll_in_service_layout.setVisibility(View.GONE);
                //接单医护-隐藏
                mRecyclerView.setVisibility(View.GONE);
                //待支付-隐藏
                ll_pay_time_layout.setVisibility(View.GONE);
                ll_pending_payment_details_layout.setVisibility(View.GONE);
                //底部按钮
                ll_bottom_layout.setVisibility(View.GONE);

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds are split into hours, minutes and seconds. For 3725000 ms left,
            // seconds is 3725, hours 1, minutes (3725 − 3600) / 60 = 2 and seconds 3725 − 3600 −
            // 120 = 5, which shows "1小时2分钟5秒". Hours are not capped at 24.
            long seconds = millisUntilFinished / 1000;
            long hour = seconds / 3600;
            long minite = (seconds - hour * 3600) / 60;
            long second = seconds - hour * 3600 - minite * 60;
            if (null != tv_pay_time) {
                tv_pay_time.setText("剩余时间: " + hour + "小时" + minite + "分钟" + second +"秒");
            }
        }
    }

    /**
     * Receives the engine's replies. Each handler passes the raw item to a ResponseEngine whose
     * listener dismisses the dialog and either shows the error or carries out that request's
     * success step: a toast, a reload through initEvent, or closing the screen.
     */
    protected class OrderDetailsCallBack extends ServiceCallback.Stub {

        @Override
        public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpDateChangeServiceSuccess(rsp);
            // A bed-number update only confirms with a toast. The label already changed in
            // onActivityResult, and on error it keeps the new text.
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

        @Override
        public void onGetOrderDetailsSuccess(InterfaceProto.ResponseItem rsp) {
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
                    // Parses the body and stores the expire time, order, price names, settlement
                    // rows and insurance rows before drawing the screen. If parsing fails, the
                    // stack trace is printed and refreshUI is not called, so the screen keeps its
                    // previous content.
                    try {
                        mMResp = AppInterfaceProto.GetOrderInfoRsp.parseFrom(binBody);
                        mExpire = mMResp.getExpire();
                        orderVo = mMResp.getOrderVo();
                        priceNameList = mMResp.getPriceNameList();
                        orderItemList = mMResp.getOrderItemList();
                        insureItemList = mMResp.getInsureItemList();
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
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
                    CustomToast.makeAndShow("操作成功!");
                    // A successful staff assignment reloads the details so the new staff member
                    // and status appear.
                    initEvent();
                }
            });
            engine.response(rsp);
        }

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
                    CustomToast.makeAndShow("操作成功!");
                    // A successful cancel closes this screen instead of reloading it.
                    finish();
                }
            });
            engine.response(rsp);
        }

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
                    // After a cash payment the details reload, so a status-0 order is drawn again
                    // under whatever status the server now returns.
                    initEvent();
                }
                });
            responseEngine.response(rsp);
        }

        @Override
        public void onOpenServerSuccess(InterfaceProto.ResponseItem rsp) {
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

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // Failures that are not tied to one request are mapped to readable text by the error
            // code, and the loading dialog is dismissed.
            String msg = ResultMessage.getErrorCodeMessage(HealthManagerOrderDetailsActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Draws one settlement row per SettlementVO with its service time, amounts and pay state. It
     * marks the row ticked when its position is a key in mMap.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.SettlementVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.SettlementVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.SettlementVO item) {
            // The row position is what links a row to its entry in mMap, so ticks stay attached to
            // positions rather than to settle dates.
            int position = helper.getPosition();
            TextView item_left_bar = helper.getView(R.id.item_left_bar);
            TextView tv_title_time = helper.getView(R.id.tv_title_time);
            ImageView item_checkbox = helper.getView(R.id.item_checkbox);
            TextView tv_title_status = helper.getView(R.id.tv_title_status);
            TextView tv_consume_amount = helper.getView(R.id.tv_consume_amount);//消费金额
            TextView tv_paid_in_fees_cost = helper.getView(R.id.tv_paid_in_fees_cost);//已缴费用
            TextView tv_service_expenses_payable_money = helper.getView(R.id.tv_service_expenses_payable_money);//待缴费用
            RelativeLayout rl_add_and_close_area_layout = helper.getView(R.id.rl_add_and_close_area_layout);

            int[] colors = DataUtil.getLeftBarColors();
            // The left-bar colour cycles through the first six entries of the colour array. Row 7
            // uses index 1.
            item_left_bar.setBackgroundColor(getResources().getColor(colors[position % 6]));
            tv_title_time.setText(item.getServiceTime());
            int payState = item.getPayState();
            if (1 == payState) {
                tv_title_status.setVisibility(View.VISIBLE);
                item_checkbox.setVisibility(View.GONE);
            } else if (payState == 0) {
                tv_title_status.setVisibility(View.GONE);
                item_checkbox.setVisibility(View.VISIBLE);
            }
            tv_consume_amount.setText(item.getConfirmCostStr() + " 元");
            tv_paid_in_fees_cost.setText(item.getPaidFeeStr() + " 元");
            tv_service_expenses_payable_money.setText(item.getNeedPayStr() + " 元");
            //根据具体的费用来判断是否可点击
                if (item.getNeedPay() > 0) {
                    // This check runs after the pay-state branch and overrides it, so the amount
                    // owed alone decides whether the box shows. A row with payState 1 and needPay
                    // 500 shows both its status label and the box.
                    item_checkbox.setVisibility(View.VISIBLE);
                } else {
                    item_checkbox.setVisibility(View.GONE);
                }
            // The unchecked image is set first because row views are reused. A reused row could
            // otherwise keep the tick from a different position.
            item_checkbox.setImageResource(R.drawable.toggle_btn_uncheck);
            try {
                for (int i : mMap.keySet()) {
                    if (position == i) {
                        item_checkbox.setImageResource(R.drawable.toggle_btn_check);
                    }
                }
            } catch (Exception e) {

            }

                // Tapping the row area opens the daily detail for this row's settle date. The
                // order id comes from orderVo as it is when the tap happens.
                rl_add_and_close_area_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int orderDetailsType = orderVo.getOrderType();
                        String settleDate = item.getSettleDate();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId",orderVo.getOrderId());
                        bundle.putString("settleDate", settleDate);
                        startActivity(HealthManagerDailyDetailActivity.class, bundle);
                    }
                });
        }
    }
}
