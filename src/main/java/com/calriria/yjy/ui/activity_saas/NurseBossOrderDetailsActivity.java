/*
 * Shows one care order's details, fetched by the order id passed in the intent, and lets the user
 * assign staff to a day, close a daily sub-order and edit the bed number. onResume registers the
 * callback and calls initEvent, which asks ServiceEngine for the details. OrderDetailsCallBack
 * parses the reply into the shared fields orderVo, priceNameList and insureItemList, then calls
 * refreshUI to fill the bound views. Actions are sent through reused request builders, either
 * straight from a click or after a picker activity returns to onActivityResult. Their success
 * handlers dismiss the progress dialog, and after staff assignment or a daily close they fetch the
 * details again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.PhoneUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

public class NurseBossOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_count_show_or_gone)
    TextView tv_count_show_or_gone;
    @Bind(R.id.ll_service_item_area_layout)
    LinearLayout ll_service_item_area_layout;
    @Bind(R.id.tv_create_order_time)
    TextView tv_create_order_time;
    @Bind(R.id.tv_servant_name)
    TextView tv_servant_name;
    @Bind(R.id.tv_servant_look)
    TextView tv_servant_look;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_service_address)
    TextView tv_service_address;
    @Bind(R.id.tv_server_history_desc)
    TextView tv_server_history_desc;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_contacts_info)
    RelativeLayout rl_contacts_info;
    @Bind(R.id.ll_hospital_number_layout)
    LinearLayout ll_hospital_number_layout;
    @Bind(R.id.tv_hospitalization_number)
    TextView tv_hospitalization_number;
    @Bind(R.id.tv_service_address_or_hospital_branch)
    TextView tv_service_address_or_hospital_branch;
    @Bind(R.id.ll_ji_gou_bed_number_layout)
    LinearLayout ll_ji_gou_bed_number_layout;
    @Bind(R.id.tv_bed_number)
    TextView tv_bed_number;
    @Bind(R.id.tv_bed_number_operator)
    TextView tv_bed_number_operator;
    /**
     * Adapter for the per-day sub-order list. It starts with no data and receives insureItemList
     * on each refresh.
     */
    private NurseBossAdapter mAdapter;
    /**
     * Order id from the "orderId" intent extra. It is sent with the detail request, with staff
     * assignment and with the daily close request.
     */
    private String mOrderId;
    /**
     * Engine and callback are created once in init. The callback is registered in onResume and
     * unregistered in onDestroy.
     */
    private ServiceEngine serviceEngine;
    private OrderDetailsCallBack ocb;
    /**
     * Last parsed detail response; orderVo and the lists below are copied out of it just before
     * refreshUI runs. Because refreshUI reads those fields, it must not run before the first reply
     * arrives.
     */
    private AppInterfaceProto.GetOrderInfoRsp mResp;
    /**
     * Kept as a field so the request can be filled in two steps. The row's replace click sets the
     * service time, and onActivityResult adds staff, order and guide type before sending.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();
    AppInterfaceProto.CancelOrderReq.Builder mCancelBuild = AppInterfaceProto.CancelOrderReq.newBuilder();
    /**
     * Bed update request. The order id and bed number are set on each use in onActivityResult.
     */
    AppInterfaceProto.UpdateOrderServeReq.Builder mJiGouBedBuild = AppInterfaceProto.UpdateOrderServeReq.newBuilder();
    OrderModelPROTO.OrderVO orderVo;
    ProtocolStringList priceNameList;
    List<OrderModelPROTO.SettlementVO> orderItemList;
    List<OrderModelPROTO.OrderItemVO> insureItemList;
    long roleId;
    /**
     * Expand or collapse state for the price item list. Being a field, it keeps its value across
     * refreshes.
     */
    private boolean mShowFlag;
    /**
     * Expand or collapse state used by every row of the sub-order list. The adapter has this one
     * field for all rows, not one per row.
     */
    private boolean mNurseShowFlag;
    private String mBedNumber;
    /**
     * Request code for the bed editor. The staff picker uses the literal 100, and onActivityResult
     * tells the two apart by these values.
     */
    private static final int REQ_CODE_BED = 801;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_boss_order_details;
    }

    @Override
    protected void init() {
        // Engine and callback must exist before onResume registers them. ButterKnife.bind then
        // fills the @Bind fields, which initView reads immediately.
        serviceEngine = new ServiceEngine();
        ocb = new OrderDetailsCallBack();
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering and reloading on every resume means the details are fetched again whenever
        // the user returns from any activity started here.
        serviceEngine.register(ocb);
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onPause keeps replies arriving while an activity
        // started from this screen is in front.
        serviceEngine.unregister(ocb);
    }

    private void initEvent() {
        // The dialog shown here is dismissed by whichever callback answers: success, error or
        // generic failure.
        serviceEngine.getOrderDetails(mOrderId);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // Read here so that initEvent, called from onResume, has the id for the first request.
        mOrderId = getIntent().getStringExtra("orderId");
        roleId = AccountManager.getInstance().getRoleId();

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // With nested scrolling off, the list leaves scrolling to the enclosing ScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Rows use the sub-order item layout; the null data is replaced by setNewData in
        // refreshUI.
        mAdapter = new NurseBossAdapter(R.layout.item_order_detail_nurse_boss, null);
        mRecyclerView.setAdapter(mAdapter);


        // Starts the screen at the top of the scroll container.
        sv_container.smoothScrollTo(0, 0);
    }

    //调用startActivityForResult后会回调该方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled picker, send nothing. Code 100 is the
        // staff picker started from a sub-order row, and REQ_CODE_BED is the bed editor.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The chosen staff arrives as a serialized HgVO. Its id joins the service time
                // that the row's replace click already stored in mGuideBuilder, and guide type 1
                // is set on each assignment sent from here.
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                mGuideBuilder.setStaffId(item.getId());
                mGuideBuilder.setOrderId(mOrderId);
                mGuideBuilder.setGuideType(1);
                getProgressDlg().show();
                serviceEngine.guideStaffRep(mGuideBuilder);
            } else if (requestCode == REQ_CODE_BED) {
                // The label is updated locally straight away from the returned number. An empty
                // number shows the placeholder in the secondary color with the add label; a
                // non-empty one shows the number with the modify label.
                mBedNumber = data.getStringExtra("number");
                if (!TextUtils.isEmpty(mBedNumber)) {
                    tv_bed_number.setText(mBedNumber);
                    tv_bed_number_operator.setText("修改");
                } else {
                    tv_bed_number.setText("无");
                    tv_bed_number.setTextColor(getResources().getColor(R.color.textC2_new));
                    tv_bed_number_operator.setText("添加");
                }
                // Uses the order id from the loaded orderVo, which exists because the bed editor
                // can only be opened after refreshUI set its listener. This result arrives before
                // onResume, so the detail reload from onResume is sent as well.
                mJiGouBedBuild.setOrderId(orderVo.getOrderId());
                mJiGouBedBuild.setBedNo(mBedNumber);
                serviceEngine.upDateChangeService(mJiGouBedBuild);
                getProgressDlg().setMessage(R.string.loading).show();
            }
        }
    }

    private void refreshUI() {

        // Precondition: the details callback has filled insureItemList, priceNameList and orderVo.
        // setNewData replaces the adapter's rows with the sub-order items.
        mAdapter.setNewData(insureItemList);
        mAdapter.notifyDataSetChanged();

        // Each refresh sets both visibilities explicitly. With no sub-order items the heading and
        // list are hidden; otherwise both are shown.
        if (insureItemList.size() == 0) {
            tv_server_history_desc.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            tv_server_history_desc.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        //订单编号
        tv_order_number.setText(orderVo.getOrderId());
        //明细
        final int count = priceNameList.size();
        // The label starts in its collapse form with the list shown. For example, with 3 price
        // names it reads "(3项)  收起".
        tv_count_show_or_gone.setText("" + "(" + count + "项)" + "  收起");
        // Rows are cleared first so a repeated refresh does not append a second copy of the price
        // names.
        ll_service_item_area_layout.removeAllViews();
        for (int i = 0; i < priceNameList.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_order_detail_service_item, null);
            TextView textName = findViewById(view, R.id.item_service_item_name);
            TextView textLine = findViewById(view, R.id.item_service_item_line);
            textName.setText(priceNameList.get(i));
            // Only the last row hides its divider. With 3 names, rows 0 and 1 keep theirs and row
            // 2 drops it.
            if (i == priceNameList.size() - 1) {
                textLine.setVisibility(View.GONE);
            }
            ll_service_item_area_layout.addView(view);
        }

        // A click flips mShowFlag and switches the label text and list visibility together. count
        // is the value captured in this refresh.
        tv_count_show_or_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowFlag = !mShowFlag;
                if (mShowFlag) {
                    tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)" + "  收起");
                    ll_service_item_area_layout.setVisibility(View.VISIBLE);
                } else {
                    tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)" + "  展开");
                    ll_service_item_area_layout.setVisibility(View.GONE);
                }
            }
        });


        //订单创建时间
        tv_create_order_time.setText(orderVo.getCreateTime());

        //看护人
        tv_servant_name.setText(orderVo.getKinsName());
        // The staff name is reset to the primary text color on every refresh.
        tv_service_name.setText(orderVo.getServiceStaff());
        tv_service_name.setTextColor(getResources().getColor(R.color.textC1_new));

        //联系人
        final String contactName = orderVo.getContactName();
        tv_contact.setText(contactName);
        final String contactPhone = orderVo.getContactPhone();
        // The contact block is hidden only when both name and phone are empty. If just one is
        // present the block stays and the other field is left blank.
        if (TextUtils.isEmpty(contactName) && TextUtils.isEmpty(contactPhone)) {
            rl_contacts_info.setVisibility(View.GONE);
        }

        //电话
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_phone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));

        // A tap dials the contactPhone captured in this refresh through PhoneUtils.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.dial(mContext, contactPhone);
            }
        });
        tv_phone.setText(contactPhone);
        //订单类型
        int orderDetailsType = orderVo.getOrderType();
        // Order type 1 switches three things below: it shows the hospitalization number row,
        // writes hospital plus branch instead of the detailed location, and changes the label and
        // shows the bed row. Every other type gets the location text and has both rows hidden.
        if (1 == orderDetailsType) {//类型1显示住院号
            ll_hospital_number_layout.setVisibility(View.VISIBLE);
            //住院号
            tv_hospitalization_number.setText(orderVo.getOrgNO());
        } else {
            ll_hospital_number_layout.setVisibility(View.GONE);
        }

        if (1 == orderDetailsType) { //显示 " 医院--科室"
            tv_service_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
        } else {
            tv_service_address.setText(orderVo.getLocationMinute());
        }

        if (1 == orderDetailsType) {
            tv_service_address_or_hospital_branch.setText("医院科室");
            ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);

            // Statuses 0 through 6 make the bed editable; any other status falls to the read-only
            // branch.
            if (orderVo.getStatus() == 0 || 1 == orderVo.getStatus() || 2 == orderVo.getStatus() || 3 == orderVo.getStatus()
                    || 4 == orderVo.getStatus() || 5 == orderVo.getStatus() || 6 == orderVo.getStatus()) {

                if (!TextUtils.isEmpty(orderVo.getBed())) {
                    tv_bed_number.setText(orderVo.getBed());
                    tv_bed_number_operator.setText("修改");
                } else {
                    tv_bed_number.setText("无");
                    tv_bed_number.setTextColor(getResources().getColor(R.color.textC2_new));
                    tv_bed_number_operator.setText("添加");
                }

                ll_ji_gou_bed_number_layout.setFocusable(true);

                ll_ji_gou_bed_number_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The editor receives the current bed from orderVo and returns to
                        // onActivityResult with REQ_CODE_BED.
                        intent.putExtra("number", orderVo.getBed());
                        intent.setClass(mContext, EditJiGouBedNumberActivity.class);
                        startActivityForResult(intent, REQ_CODE_BED);
                    }
                });
            } else {
                //床位只读
                if (!TextUtils.isEmpty(orderVo.getBed())) {
                    tv_bed_number.setText(orderVo.getBed());
                } else {
                    tv_bed_number.setText("无");
                    tv_bed_number.setTextColor(getResources().getColor(R.color.textC2_new));
                }


                // Read-only hides the operator label but keeps its space, so the row layout does
                // not shift.
                tv_bed_number_operator.setVisibility(View.INVISIBLE);

                ll_ji_gou_bed_number_layout.setFocusable(false);
            }
        } else {
            tv_service_address_or_hospital_branch.setText("服务地点");
            ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
        }

        //订单状态处理
        int status = orderVo.getStatus();
        // The status text comes from the server string. The switch only picks the badge color and
        // whether the look link shows: 0, 1, 2 and 5 are red, 3 and 4 green, 6 yellow, and only
        // status 1 shows the link. Statuses outside 0 to 6 leave the background and link
        // unchanged.
        tv_status.setText(orderVo.getStatusStr());
        switch (status) {
            case 0:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                tv_servant_look.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                tv_servant_look.setVisibility(View.VISIBLE);
                // Opens KinsInfoActivity with the pg_status, insure_type, kinds_id, orderId,
                // insure_no and security_info extras. These are read from orderVo at click time.
                tv_servant_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                break;
            case 2:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                tv_servant_look.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                tv_servant_look.setVisibility(View.INVISIBLE);
                break;
            case 4:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
                tv_servant_look.setVisibility(View.INVISIBLE);
                break;
            case 5:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
                tv_servant_look.setVisibility(View.INVISIBLE);
                break;
            case 6:
                tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                tv_servant_look.setVisibility(View.INVISIBLE);
                break;
        }


    }


    /**
     * Receives replies from ServiceEngine. Each success handler passes the raw item to a
     * ResponseEngine, which calls onError with a message or onComplete with the body.
     * onUniversalRequestFail handles a generic failure given only as a numeric code.
     */
    protected class OrderDetailsCallBack extends ServiceCallback.Stub {
        @Override
        public void onGetOrderDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderDetailsSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On an error reply the dialog is closed and the message shown; the screen
                    // keeps whatever it displayed before.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The body is parsed as GetOrderInfoRsp. A parse failure is only printed,
                        // so the screen keeps its previous content and the dialog is already
                        // dismissed.
                        mResp = AppInterfaceProto.GetOrderInfoRsp.parseFrom(binBody);
                        orderVo = mResp.getOrderVo();
                        priceNameList = mResp.getPriceNameList();
                        orderItemList = mResp.getOrderItemList();
                        insureItemList = mResp.getInsureItemList();
                        //刷新界面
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
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    // A successful assignment reloads the whole order so the row shows the new
                    // staff name.
                    initEvent();
                }
            });
            engine.response(rsp);
        }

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
                    // The bed label was already updated in onActivityResult, so success only
                    // confirms with a toast.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onNurseBossCloseDailyOrder(InterfaceProto.ResponseItem rsp) {
            super.onNurseBossCloseDailyOrder(rsp);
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
                    // After a day is closed the order is reloaded so that row's status and
                    // controls are redrawn.
                    initEvent();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // ResultMessage turns the code into text for the toast, using this activity as the
            // context.
            String msg = ResultMessage.getErrorCodeMessage(NurseBossOrderDetailsActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Binds one sub-order row per OrderItemVO. Because rows are recycled, each handled status sets
     * its visibilities explicitly. Statuses other than -1, 0 and 1 set none of them, so the row
     * keeps what the recycled view had.
     */
    private class NurseBossAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO> {

        public NurseBossAdapter(int layoutResId, List<OrderModelPROTO.OrderItemVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final OrderModelPROTO.OrderItemVO item) {
            TextView tv_nurse_services_time = helper.getView(R.id.tv_nurse_services_time);
            TextView tv_status = helper.getView(R.id.tv_status);
            TextView tv_nurse_boss_cost = helper.getView(R.id.tv_nurse_boss_cost);
            TextView tv_nurse_boss_name = helper.getView(R.id.tv_nurse_boss_name);
            TextView tv_nurse_service_replace = helper.getView(R.id.tv_nurse_service_replace);
            final TextView tv_nurse_boss_count_desc = helper.getView(R.id.tv_nurse_boss_count_desc);
            final LinearLayout ll_nurse_boss_service_layout = helper.getView(R.id.ll_nurse_boss_service_layout);
            RelativeLayout rl_add_and_close_area_layout = helper.getView(R.id.rl_add_and_close_area_layout);
            TextView tv_nurse_boss_add_modify_service = helper.getView(R.id.tv_nurse_boss_add_modify_service);
            RelativeLayout rl_close_order_layout = helper.getView(R.id.rl_close_order_layout);
            final TextView tv_nurse_boss_toggle_desc = helper.getView(R.id.tv_nurse_boss_toggle_desc);
            final ImageView iv_nurse_boss_close_order = helper.getView(R.id.iv_nurse_boss_close_order);
            // Status -1 hides the add-and-close area and shows the row's status text.
            if (-1 == item.getStatus()) {

                rl_add_and_close_area_layout.setVisibility(View.GONE);

                tv_status.setVisibility(View.VISIBLE);
                tv_nurse_service_replace.setVisibility(View.INVISIBLE);

            } else if (1 == item.getStatus()) {//已完成


                // Status 1 shows the close area with a checked toggle and the completed label. Add
                // or modify service is hidden but keeps its space.
                rl_add_and_close_area_layout.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
                tv_nurse_service_replace.setVisibility(View.INVISIBLE);

                rl_close_order_layout.setVisibility(View.VISIBLE);
                tv_nurse_boss_toggle_desc.setText("已完成");
                iv_nurse_boss_close_order.setImageResource(R.drawable.toggle_btn_check);
                tv_nurse_boss_add_modify_service.setVisibility(View.INVISIBLE);
            } else if (item.getStatus() == 0) {

                // Status 0 shows the replace and add buttons. With no staff name the row shows the
                // waiting text in a highlight color and the button reads assign; otherwise it
                // shows the name and the button reads replace.
                rl_add_and_close_area_layout.setVisibility(View.VISIBLE);
                tv_nurse_service_replace.setVisibility(View.VISIBLE);
                tv_nurse_boss_add_modify_service.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);

                String serviceName = item.getStaffName();
                if (TextUtils.isEmpty(serviceName)) {
                    tv_nurse_boss_name.setText("等待指派");
                    tv_nurse_boss_name.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));
                    tv_nurse_service_replace.setText("指派");
                } else {
                    tv_nurse_boss_name.setText(serviceName);
                    tv_nurse_service_replace.setText("更换");
                }

                tv_nurse_service_replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the service time is stored now. onActivityResult adds the chosen
                        // staff and order id when NurseListActivity returns with request code 100.
                        // The list is started with flag 2.
                        mGuideBuilder.setTime(item.getServiceTime());
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.setClass(mContext, NurseListActivity.class);
                        startActivityForResult(intent, 100);
                    }
                });

                rl_close_order_layout.setVisibility(View.VISIBLE);
                tv_nurse_boss_toggle_desc.setText("关闭订单");
                iv_nurse_boss_close_order.setImageResource(R.drawable.toggle_btn_uncheck);
                rl_close_order_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm dialog names the service date. Any position other than
                        // cancel sends a daily close with the order id and this row's service
                        // time, and onNurseBossCloseDailyOrder handles the answer.
                        new AlertView("是否确定关闭" + item.getServiceTime() + "的服务订单?", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    mCancelBuild.setOrderId(mOrderId);
                                    mCancelBuild.setServiceDate(item.getServiceTime());
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    serviceEngine.getNurseBossCloseDailyOrder(mCancelBuild);
                                }
                            }
                        }).show();
                    }
                });
            }

            //Date
            tv_nurse_services_time.setText(item.getServiceTime());
            //Cost
            tv_nurse_boss_cost.setText(item.getCostStr() + " 元");
            //Extra
            List<OrderModelPROTO.ExtraItemVO> extraVOListList = item.getExtraVOListList();
            // Extra services: a count of 0 hides the container and shows "(0项)". Otherwise the
            // container is emptied and refilled so a recycled row does not stack old entries.
            final int count = extraVOListList.size();
            if (count == 0) {
                ll_nurse_boss_service_layout.setVisibility(View.GONE);

                tv_nurse_boss_count_desc.setText("(0项)" + "  ");
            } else if (count > 0) {
                ll_nurse_boss_service_layout.setVisibility(View.VISIBLE);
                tv_nurse_boss_count_desc.setText(("(" + count + "项)" + "  收起"));
                //清除所有
                ll_nurse_boss_service_layout.removeAllViews();
                for (int i = 0; i < extraVOListList.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_order_details_nurse, null);
                    TextView item_service_name = findViewById(view, R.id.item_service_name);
                    TextView textLine = findViewById(view, R.id.item_service_item_line);
                    item_service_name.setText(extraVOListList.get(i).getService());


                    TextView item_service_tag;
                    item_service_tag = findViewById(view, R.id.item_service_tag);
                    int insureFlag = extraVOListList.get(i).getInsureFlag();
                    // insureFlag 1 shows the tag and 2 hides it; any other value leaves the tag as
                    // inflated.
                    if (1 == insureFlag) {
                        item_service_tag.setVisibility(View.VISIBLE);
                    } else if (2 == insureFlag) {
                        item_service_tag.setVisibility(View.GONE);
                    }

                    TextView item_price_desc = findViewById(view, R.id.item_price_desc);
                    item_price_desc.setText(extraVOListList.get(i).getPriceDesc());


                    TextView item_service_count = findViewById(view, R.id.item_service_count);
                    // Shows the service times with a count suffix; for example, 3 reads "3次".
                    item_service_count.setText(extraVOListList.get(i).getServiceTimes() + "次");

                    // As with the price names, the last extra row drops its divider.
                    if (i == extraVOListList.size() - 1) {
                        textLine.setVisibility(View.GONE);
                    }
                    ll_nurse_boss_service_layout.addView(view);
                }

                // A click flips the shared mNurseShowFlag. After one row is collapsed, the next
                // click on any row reads the flipped value. count is this row's own count.
                tv_nurse_boss_count_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mNurseShowFlag = !mNurseShowFlag;
                        if (mNurseShowFlag) {
                            tv_nurse_boss_count_desc.setText("(" + String.valueOf(count) + "项)" + "  收起");
                            ll_nurse_boss_service_layout.setVisibility(View.VISIBLE);
                        } else {
                            tv_nurse_boss_count_desc.setText("(" + String.valueOf(count) + "项)" + "  展开");
                            ll_nurse_boss_service_layout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // Set for every status, even where the button is hidden. It opens
            // AddMedicalServiceActivity for this row's date with fromSrcFlag "subOrder", and the
            // reload in onResume fetches the details again on return.
            tv_nurse_boss_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("time", item.getServiceTime());
                    intent.putExtra("fromSrcFlag", "subOrder");
                    intent.setClass(mContext, AddMedicalServiceActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

}
