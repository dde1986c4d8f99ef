/*
 * Runs the booking form for a home-care service order. init registers a Callback on a UserEngine
 * and sends requests for time slots, cared-for people, user addresses and prices; the Callback
 * parses each protobuf reply and fills the form, the package list and the order builder. User
 * choices (a package row, a slot from a bottom sheet, an address or person returned by a child
 * screen through onActivityResult) are written into mBuilder as they happen, and the confirm
 * button validates and sends it with createOrderReq. After the order reply the screen either opens
 * the prepayment screen or shows a success toast, posts OnPayPrepaySuccess and finishes; onDestroy
 * unregisters the callback.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeServiceActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.hosp_service_org_name)
    TextView mHospServiceOrgName;
    @Bind(R.id.hosp_service_org_name_init)
    TextView mHospServiceOrgNameInit;
    @Bind(R.id.hosp_service_branch)
    TextView mHospServiceBranch;
    @Bind(R.id.hosp_service_completed_layout)
    LinearLayout mHospServiceCompletedLayout;
    @Bind(R.id.hosp_service_edt_time)
    EditText mHospServiceEdtTime;
    @Bind(R.id.hosp_service_time_layout)
    RelativeLayout mHospServiceTimeLayout;
    @Bind(R.id.hosp_service_edt_phone)
    EditText mHospServiceEdtPhone;
    @Bind(R.id.hosp_service_edit)
    ImageView mHospServiceEdit;
    @Bind(R.id.order_list_view)
    RecyclerView mOrderListView;
    @Bind(R.id.hosp_service_tv_prepay_money)
    TextView mHospServiceTvPrepayMoney;
    @Bind(R.id.hosp_service_comfirm)
    TextView mHospServiceComfirm;
    @Bind(R.id.hosp_service_not_completed_layout)
    RelativeLayout mHospServiceNotCompletedLayout;
    @Bind(R.id.hosp_service_edt_servedman)
    EditText mHospServiceEdtServedman;
    @Bind(R.id.hosp_service_servedman_layout)
    RelativeLayout mHospServiceServedmanLayout;
    @Bind(R.id.bottom_btn)
    LinearLayout mBottomBtn;

    /**
     * Sends every request; replies come back through mCallback, which must stay registered until
     * onDestroy.
     */
    private UserEngine mEngine;
    private Callback mCallback;
    private TaoTaoAdapter mAdapter;
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;
    private RightPmAdapter mRightPmAdapter;
    /**
     * Days with their morning and afternoon slots, set when the time-range reply arrives; stays
     * null until then, and the time sheet refuses to open while it is null or empty.
     */
    private List<OrderModelPROTO.TimeData> mTimeDateListList;
    /**
     * Selection indices shared by the click listeners and the adapters' convert methods; -1 means
     * nothing selected in that list. mPosition is the morning slot and mPMPosition the afternoon
     * slot, and at most one of them is set at a time.
     */
    private int mLeftPosition = 0;
    private int mTaotaoPosition = -1;
    private int mPosition = -1;
    private int mPMPosition = -1;
    /**
     * The slot whose start and end times confirm copies into the order; null means confirm writes
     * nothing.
     */
    private OrderModelPROTO.OrderTimeData mPendingSlot;
    /**
     * First or last chosen address; null means the user has none, which makes an address tap open
     * the add screen instead of the list.
     */
    private SaasModelPROTO.UserAddressVO mAddrDetail;
    /**
     * Prepay amount text of the chosen package, passed as the "money" extra to the payment screen.
     */
    private String mChangeF2Y;
    private String mServicedTime;
    private String mServicedPeriod = "";
    /**
     * Accumulates the order across callbacks and clicks (price, company, address, person, times,
     * phone); it is only built and sent from the confirm button.
     */
    AppInterfaceProto.CreateOrderReq.Builder mBuilder = AppInterfaceProto.CreateOrderReq.newBuilder();
    AppInterfaceProto.GetPriceReq.Builder mPriceBuilder = AppInterfaceProto.GetPriceReq.newBuilder();
    private List<SaasModelPROTO.KinsfolkVO> mKinsfolkListList;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell an
     * address result from a cared-for person result.
     */
    private static final int REQ_CODE_FOR_DARA = 0x65;
    private static final int REQ_CODE = 0x66;
    private static final int REQ_CODE_FOR_DARA_ADD = 0x67;

    /**
     * Views must be bound before any request is sent, since replies write straight into them. The
     * callback is registered before the first request so no reply is missed. initView creates
     * mAdapter, which initEvent and the price reply depend on, so the order initView, initData,
     * initEvent has to stay. The progress dialog shown here is dismissed by the address or price
     * reply, or by a request failure.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mEngine.getOrderTimeRanger(2);
        getProgressDlg().show();
        mEngine.getForksList();
        mEngine.getUserAddressList();
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_service;
    }

    /**
     * Fills the price request and sends it. A "flag" extra of 1 marks islti true; any other value,
     * including the -1 default when the extra is missing, sets it false. The area code comes from
     * the current location fix.
     */
    private void initData() {
        SaasModelPROTO.IndexServiceItem item = (SaasModelPROTO.IndexServiceItem) getIntent().getSerializableExtra("item");
        int flag = getIntent().getIntExtra("flag", -1);
        if (flag == 1) {
            mPriceBuilder.setIslti(true);
        } else {
            mPriceBuilder.setIslti(false);
        }
        mPriceBuilder.setAdcode(AMapLBSEngine.getInstance().getLbsData().getLocation().getAdCode());
        // The native URL must contain '=' followed by a number; e.g. "svc?st=4" splits into
        // ["svc?st", "4"] and st becomes 4. A second '=' would cut the value off there.
        String splitSt = item.getNativeUrl().split("=")[1];
        mPriceBuilder.setSt(Integer.valueOf(splitSt));
        mEngine.getPriceReq(mPriceBuilder);
    }

    /**
     * A package tap stores its row in mTaotaoPosition, copies its price and company ids into the
     * order and shows its prepay amount under the list.
     */
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mTaotaoPosition = position;
                mAdapter.notifyItemChanged(mTaotaoPosition);
                // The full refresh redraws every row so the previously checked package loses its
                // highlight; refreshing only the tapped row would leave two rows checked.
                mAdapter.notifyDataSetChanged();
                SaasModelPROTO.CompanyPriceVO item = mAdapter.getItem(position);
                mBuilder.setPriceId(item.getPrice().getPriceId());
                mBuilder.setCompanyId(item.getPrice().getCompanyId());
                mChangeF2Y = item.getPrepayAmount();
                mHospServiceTvPrepayMoney.setText("预付款" + item.getPrepayAmount() + "元");
            }
        });
    }

    /**
     * Sets the back arrow to finish the screen and starts the package list empty; the price reply
     * fills it. The account phone is prefilled with the cursor after its last digit, and the
     * address area shows a prompt until an address is known.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "预约", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mOrderListView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaoTaoAdapter(R.layout.item_taocan, null);
        mOrderListView.setAdapter(mAdapter);
        String phone = AccountManager.getInstance().getPhone();
        mHospServiceEdtPhone.setText(phone);
        mHospServiceEdtPhone.setSelection(phone.length());
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A non-empty "title" extra replaces the default title.
        if (TextUtils.isEmpty(title)) {
            mTitleBar.setTitle("预约");
        } else {
            mTitleBar.setTitle(title);
        }
        mHospServiceOrgNameInit.setTextColor(getResources().getColor(R.color.app_color));
        mHospServiceOrgNameInit.setText("请填写服务地址");
    }

    /**
     * Handles the eight views bound with listeners, switching on the clicked view's id.
     */
    @OnClick({R.id.hosp_service_not_completed_layout, R.id.hosp_service_completed_layout, R.id.hosp_service_edt_time,
            R.id.hosp_service_time_layout, R.id.hosp_service_edit, R.id.hosp_service_edt_servedman,
            R.id.hosp_service_servedman_layout, R.id.hosp_service_comfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hosp_service_comfirm:
                // Phone and order type go into the builder before any check, so they are already
                // set even when validation stops here.
                String phone = mHospServiceEdtPhone.getText().toString().trim();
                mBuilder.setOrderType(2);
                mBuilder.setPhone(phone);
                String timeV = mHospServiceEdtTime.getText().toString().trim();
                // An empty time field opens the slot sheet instead of running the other checks.
                if (TextUtils.isEmpty(timeV)) {
                    CustomToast.makeAndShow("请选择服务开始时间");
                    showSelectTimeDialog();
                    return;
                }
                boolean dataIsRight = checkDataIsRight();
                if (dataIsRight) {
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.createOrderReq(mBuilder.build());
                }
                break;
            case R.id.hosp_service_time_layout:
            case R.id.hosp_service_edt_time:
                // Both time views are disabled while the sheet is up so repeated taps cannot stack
                // sheets; the sheet's buttons, or the early return when no slot data exists,
                // enable them again.
                mHospServiceEdtTime.setEnabled(false);
                mHospServiceTimeLayout.setEnabled(false);
                showSelectTimeDialog();
                break;
            // The phone field becomes editable and takes focus only after the edit icon is tapped.
            case R.id.hosp_service_edit:
                mHospServiceEdtPhone.setEnabled(true);
                mHospServiceEdtPhone.setFocusableInTouchMode(true);
                mHospServiceEdtPhone.requestFocus();
                break;
            case R.id.hosp_service_servedman_layout:
            case R.id.hosp_service_edt_servedman:
                String str = mHospServiceEdtServedman.getText().toString().trim();
                // When a person is already shown, the health-plan screen is opened to pick
                // another; otherwise the add-person screen opens with flag 2. Both use REQ_CODE,
                // so the result lands in the person branch of onActivityResult.
                if (!TextUtils.isEmpty(str)) {
                    Intent intent = new Intent(mContext, HealthPlanActivity.class);
                    intent.putExtra("jump_health", 1);
                    startActivityForResult(intent, REQ_CODE);
                } else {
                    Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, REQ_CODE);
                }
                break;
            case R.id.hosp_service_not_completed_layout:
            case R.id.hosp_service_completed_layout:
                // A known address leads to the address list, none leads to the add-address screen
                // with key_flag 0; both report back under REQ_CODE_FOR_DARA.
                if (mAddrDetail != null) {
                    Intent intent = new Intent();
                    intent.putExtra("jump_health", 1);
                    intent.setClass(mContext, AddressListActivity.class);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key_flag", 0);
                    intent.setClass(mContext, AddOrEditAddressActivity.class);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                }
                break;
        }
    }

    /**
     * Checks phone, then cared-for person, then package, toasting for the first one missing and
     * returning false; true only when all three pass. A priceId of 0, the protobuf default when no
     * package was tapped, counts as unselected.
     */
    private boolean checkDataIsRight() {
        boolean isRight = false;
        if (TextUtils.isEmpty(mBuilder.getPhone())) {
            CustomToast.makeAndShow("请输入手机号");
        } else if (TextUtils.isEmpty(mHospServiceEdtServedman.getText().toString().trim())) {
            CustomToast.makeAndShow("请选择或添加被照护人");
        } else if (mBuilder.getPriceId() <= 0) {
            CustomToast.makeAndShow("请选择服务");
        } else {
            isRight = true;
        }
        return isRight;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With result data the returned address is shown and its id goes into the order; without
        // data the address list is fetched again and its reply preselects the first entry. If the
        // data lacks an "address" extra, mAddrDetail becomes null and the shown address is left as
        // it was.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_FOR_DARA) {
            SaasModelPROTO.UserAddressVO address = null;
            if (data != null) {
                address = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                mAddrDetail = address;
            } else {
                mEngine.getUserAddressList();
            }
            if (address != null) {
                mHospServiceNotCompletedLayout.setVisibility(View.GONE);
                mHospServiceCompletedLayout.setVisibility(View.VISIBLE);
                mHospServiceOrgName.setText(address.getContacts() + "    " + address.getPhone());
                mHospServiceBranch.setText(address.getAddressInfo());
                mBuilder.setAddrId(address.getAddrId());
            }
        }
        // The person screens must answer with result code 200, not RESULT_OK, for this branch to
        // run. A returned person sets kinsId and is shown as name, sex (1 is 男, anything else 女)
        // and age; with no data the list is re-fetched and its first person is preselected.
        if (resultCode == 200 && REQ_CODE == requestCode) {
            if (data != null) {
                SaasModelPROTO.KinsfolkVO fork = (SaasModelPROTO.KinsfolkVO) data.getSerializableExtra("forks");
                mBuilder.setKinsId(fork.getKinsId());
                String sexStr = fork.getSex() == 1 ? "男" : "女";
                String forkStr = fork.getName() + "          " + sexStr + "          " + fork.getAge() + "岁";
                mHospServiceEdtServedman.setText(forkStr);
            } else {
                mEngine.getForksList();
            }
        }
    }

    /**
     * Builds a bottom sheet with days on the left and the chosen day's morning and afternoon slots
     * on the right, preselects a default slot and shows it. Selection state is reset on each open
     * so an earlier sheet's choice cannot be confirmed by accident.
     */
    private void showSelectTimeDialog() {
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_service_select_time_home, null);
        RecyclerView recyclerLeft = (RecyclerView) view.findViewById(R.id.dialog_recycler_left);
        RecyclerView recyclerRight = (RecyclerView) view.findViewById(R.id.dialog_recycler_right);
        RecyclerView recyclerRightPm = (RecyclerView) view.findViewById(R.id.dialog_recycler_right_pm);
        TextView ivCancel = (TextView) view.findViewById(R.id.dialog_time_cancel);
        TextView ivComfirm = (TextView) view.findViewById(R.id.dialog_time_comfirm);
        mLeftPosition = 0;
        mPosition = -1;
        mPMPosition = -1;
        mPendingSlot = null;
        // Both buttons close the sheet and re-enable the time views. Only confirm writes anything,
        // and only when a day, a period text and a pending slot exist: it shows day and period in
        // the time field and copies the slot's start and end into the order.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                mHospServiceEdtTime.setEnabled(true);
                mHospServiceTimeLayout.setEnabled(true);
                switch (v.getId()) {
                    case R.id.dialog_time_comfirm:
                        if (TextUtils.isEmpty(mServicedTime) || TextUtils.isEmpty(mServicedPeriod) || mPendingSlot == null) {
                            return;
                        }
                        String time = mServicedTime + "          " + mServicedPeriod;
                        mHospServiceEdtTime.setText(time);
                        mBuilder.setServiceStartTime(mPendingSlot.getServiceStartTime());
                        mBuilder.setServiceEndTime(mPendingSlot.getServiceEndTime());
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(listener);
        ivComfirm.setOnClickListener(listener);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRight.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRightPm.setLayoutManager(new LinearLayoutManager(mContext));
        // With no slot data yet the sheet is never shown; the time views are re-enabled so the
        // user can try again after the time reply arrives.
        if (mTimeDateListList == null || mTimeDateListList.size() == 0) {
            mHospServiceEdtTime.setEnabled(true);
            mHospServiceTimeLayout.setEnabled(true);
            return;
        }
        mLeftAdapter = new LeftAdapter(R.layout.item_dialog_daylist, null);
        mRightAdapter = new RightAdapter(R.layout.item_dialog_timelist_home, null);
        mRightPmAdapter = new RightPmAdapter(R.layout.item_dialog_timelist_home, null);
        mLeftAdapter.setNewData(mTimeDateListList);
        // Defaults are looked up only in the first day.
        OrderModelPROTO.DayTimeData dayTimeData = mTimeDateListList.get(0).getDayTimeData();
        List<OrderModelPROTO.OrderTimeData> amListList = dayTimeData.getAmListList();
        List<OrderModelPROTO.OrderTimeData> pmListList = dayTimeData.getPmListList();
        List<OrderModelPROTO.TimeData> total = new ArrayList<>();
        // Takes the first morning slot whose status is true; e.g. statuses [false, true, true]
        // give mPosition 1.
        for (int i = 0; i < amListList.size(); i++) {
            boolean status = amListList.get(i).getStatus();
            if (status) {
                mPosition = i;
                break;
            }
        }
        // The afternoon list is searched only when no morning slot is available, which keeps at
        // most one default selected.
        if (mPosition == -1) {
            for (int i = 0; i < pmListList.size(); i++) {
                boolean status = pmListList.get(i).getStatus();
                if (status) {
                    mPMPosition = i;
                    break;
                }
            }
        }
        // The first day's label becomes the default day text.
        mServicedTime = mTimeDateListList.get(0).getDayStr();
        // The default slot is kept for confirm, which puts its start and end into the order, so
        // confirming without a tap still books a concrete slot.
        if (mPMPosition != -1) {
            if (mPosition != -1) {
                OrderModelPROTO.OrderTimeData data = amListList.get(mPosition);
                mServicedPeriod = data.getTime();
                mPendingSlot = data;
            } else {
                OrderModelPROTO.OrderTimeData data = pmListList.get(mPMPosition);
                mServicedPeriod = data.getTime();
                mPendingSlot = data;
            }
        } else {
            // With no available slot on the first day, mPendingSlot stays null, so confirm only
            // closes the sheet until the user taps a slot.
            if (mPosition != -1) {
                OrderModelPROTO.OrderTimeData data = amListList.get(mPosition);
                mServicedPeriod = data.getTime();
                mPendingSlot = data;
            }
        }
        mRightAdapter.setNewData(amListList);
        mRightPmAdapter.setNewData(pmListList);
        // Switching day clears any slot choice and loads that day's morning and afternoon lists,
        // so a slot has to be tapped again before confirm writes a time.
        mLeftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.TimeData item = mLeftAdapter.getItem(position);
                mServicedTime = item.getDayStr();
                mLeftPosition = position;
                mLeftAdapter.notifyItemChanged(mLeftPosition);
                mLeftAdapter.notifyDataSetChanged();
                mPosition = -1;
                mPMPosition = -1;
                mServicedPeriod = "";
                mPendingSlot = null;
                mRightAdapter.setNewData(item.getDayTimeData().getAmListList());
                mRightPmAdapter.setNewData(item.getDayTimeData().getPmListList());
            }
        });
        recyclerLeft.setAdapter(mLeftAdapter);
        // A morning tap clears the afternoon index and redraws the afternoon list, so only one
        // slot across both lists is highlighted and pending.
        mRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.OrderTimeData item = mRightAdapter.getItem(position);
                mServicedPeriod = item.getTime();
                mPosition = position;
                mRightAdapter.notifyItemChanged(mPosition);
                mRightAdapter.notifyDataSetChanged();
                mPMPosition = -1;
                mRightPmAdapter.notifyDataSetChanged();
                mPendingSlot = item;
            }
        });
        // Mirror of the morning handler: an afternoon tap clears the morning index and redraws
        // that list.
        mRightPmAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.OrderTimeData item = mRightPmAdapter.getItem(position);
                mServicedPeriod = item.getTime();
                mPMPosition = position;
                mRightPmAdapter.notifyItemChanged(mPMPosition);
                mRightPmAdapter.notifyDataSetChanged();
                mPosition = -1;
                mRightAdapter.notifyDataSetChanged();
                mPendingSlot = item;
            }
        });
        recyclerRightPm.setAdapter(mRightPmAdapter);
        recyclerRight.setAdapter(mRightAdapter);
        // The sheet is shown only after all three lists have adapters and listeners.
        sheet.addView(view);
        sheet.show();
    }

    /**
     * Each success handler passes the raw response to a ResponseEngine, which calls onError or
     * onComplete with the body bytes; onComplete parses the matching protobuf reply. A body that
     * fails to parse only prints a stack trace and leaves the form unchanged.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetOrderTimeRangeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderTimeRangeSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d("tag: " + error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetOrderTimeRsp orderTimeRsp = AppInterfaceProto.GetOrderTimeRsp.parseFrom(binBody);
                        // Stored for the next opening of the time sheet; nothing is redrawn here.
                        mTimeDateListList = orderTimeRsp.getTimeDateListList();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onGetForksListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetForksListSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.ListKinsfolkRsp kinsfolkRsp = AppInterfaceProto.ListKinsfolkRsp.parseFrom(binBody);
                        int kinsfolkListCount = kinsfolkRsp.getKinsfolkListCount();
                        // No people: kinsId is cleared and the field emptied, so checkDataIsRight
                        // blocks the order. Otherwise the first person is preselected into the
                        // order and shown.
                        if (kinsfolkListCount == 0) {
                            mBuilder.clearKinsId();
                            mHospServiceEdtServedman.setText("");
                        } else {
                            mKinsfolkListList = kinsfolkRsp.getKinsfolkListList();
                            SaasModelPROTO.KinsfolkVO fork = mKinsfolkListList.get(0);
                            mBuilder.setKinsId(fork.getKinsId());
                            String sexStr = fork.getSex() == 1 ? "男" : "女";
                            String forkStr = fork.getName() + "          " + sexStr + "          " + fork.getAge() + "岁";
                            mHospServiceEdtServedman.setText(forkStr);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onGetUserAddrListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserAddrListSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // The dialog is dismissed on error as well, so a failed address request does
                    // not leave the screen blocked.
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.ListUserAddressRsp addressRsp = AppInterfaceProto.ListUserAddressRsp.parseFrom(binBody);
                        List<SaasModelPROTO.UserAddressVO> addressVOList = addressRsp.getUserAddressVOList();
                        int count = addressRsp.getUserAddressVOCount();
                        // No addresses: addrId is cleared, the prompt layout is shown and
                        // mAddrDetail is nulled so a tap opens the add screen. Otherwise the first
                        // address is shown and its id put into the order.
                        if (count == 0) {
                            mBuilder.clearAddrId();
                            mHospServiceNotCompletedLayout.setVisibility(View.VISIBLE);
                            mHospServiceCompletedLayout.setVisibility(View.GONE);
                            mAddrDetail = null;
                        } else {
                            mAddrDetail = addressVOList.get(0);
                            mHospServiceNotCompletedLayout.setVisibility(View.GONE);
                            mHospServiceCompletedLayout.setVisibility(View.VISIBLE);
                            mHospServiceOrgName.setText(mAddrDetail.getContacts() + "    " + mAddrDetail.getPhone());
                            mHospServiceBranch.setText(mAddrDetail.getAddressInfo());
                            mBuilder.setAddrId(mAddrDetail.getAddrId());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetPriceRsp priceRsp = AppInterfaceProto.GetPriceRsp.parseFrom(binBody);
                        int fListCount = priceRsp.getFamilyPriceVOListCount();
                        // An empty price list leaves the adapter as it was.
                        if (fListCount != 0) {
                            mAdapter.setNewData(priceRsp.getFamilyPriceVOListList());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onCreateOrderSucessce(InterfaceProto.ResponseItem rsp) {
            super.onCreateOrderSucessce(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.CreateOrderRsp createOrderRsp = AppInterfaceProto.CreateOrderRsp.parseFrom(binBody);
                        String orderId = createOrderRsp.getOrderId();
                        ULog.d(orderId + "");
                        String changeY = mHospServiceTvPrepayMoney.getText().toString().trim();
                        // A doPay of 1 opens the prepayment screen with the stored prepay amount
                        // and the new order id; any other value shows a success toast. Either way
                        // OnPayPrepaySuccess is posted and the screen finishes.
                        int doPay = createOrderRsp.getDoPay();
                        if (doPay == 1) {
                            Intent intent = new Intent(mContext, PayPreMoneyActivity.class);
                            intent.putExtra("money", mChangeF2Y);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        } else {
                            CustomToast.makeText(HomeServiceActivity.this, CustomToast.ICON_SUCCESS, R.string.create_order_success, Toast.LENGTH_SHORT).show();
                        }
                        EventBus.getDefault().post(new OnPayPrepaySuccess());
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Package rows: the row at mTaotaoPosition is checked and drawn in the app colour with white
     * text, every other row white with normal text. The arrow opens the package detail screen with
     * flag 1 and the item, separately from the row tap that selects it.
     */
    private class TaoTaoAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {

        public TaoTaoAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.CompanyPriceVO item) {
            int position = helper.getPosition();
            CheckBox checkBox = helper.getView(R.id.item_taocan_checkbox);
            TextView taocanName = helper.getView(R.id.item_taocan_name);
            TextView taocanPrice = helper.getView(R.id.item_taocan_price);
            LinearLayout taocanBg = helper.getView(R.id.item_taocan);
            ImageView ivRight = helper.getView(R.id.right_arrow);
            checkBox.setChecked(mTaotaoPosition == position);
            if (mTaotaoPosition == position) {
                taocanBg.setBackgroundColor(getResources().getColor(R.color.app_color));
                taocanName.setTextColor(getResources().getColor(R.color.white_color));
                taocanPrice.setTextColor(getResources().getColor(R.color.white_color));
            } else {
                taocanBg.setBackgroundColor(getResources().getColor(R.color.white_color));
                taocanName.setTextColor(getResources().getColor(R.color.textC1));
                taocanPrice.setTextColor(getResources().getColor(R.color.textC1));
            }
            helper.setText(R.id.item_taocan_name, item.getPrice().getServiceItem());
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 进入套餐详情
                    Intent intent = new Intent(mContext, TaoCanDetailActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            });
            helper.setText(R.id.item_taocan_price, item.getPrice().getPriceStr());
        }
    }

    /**
     * Day rows: the date at mLeftPosition is drawn in the app colour, the rest in textC3; the
     * today label is always hidden.
     */
    private class LeftAdapter extends BaseQuickAdapter<OrderModelPROTO.TimeData> {
        public LeftAdapter(int layoutResId, List<OrderModelPROTO.TimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.TimeData item) {
            int position = helper.getPosition();
            TextView tvDate = helper.getView(R.id.date);
            TextView tvToday = helper.getView(R.id.today);
            tvToday.setVisibility(View.GONE);
            tvDate.setText(item.getDayStr());
            if (mLeftPosition == position) {
                tvDate.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvDate.setTextColor(getResources().getColor(R.color.textC3));
            }
        }
    }

    /**
     * Morning slots: a slot with status true is clickable and shows the app colour when it is at
     * mPosition; a false status greys it with textC4 and makes it not clickable.
     */
    private class RightAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderTimeData> {

        public RightAdapter(int layoutResId, List<OrderModelPROTO.OrderTimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderTimeData item) {
            int position = helper.getPosition();
            TextView tvTime = helper.getView(R.id.time);
            tvTime.setText(item.getTime());
            ULog.d("tag: " + item.getStatus());
            if (item.getStatus()) {
                tvTime.setTextColor(getResources().getColor(R.color.textC3));
                tvTime.setClickable(true);
                if (mPosition == position) {
                    tvTime.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    tvTime.setTextColor(getResources().getColor(R.color.textC3));
                }
            } else {
                tvTime.setTextColor(getResources().getColor(R.color.textC4));
                tvTime.setClickable(false);
            }
        }
    }

    /**
     * Afternoon slots, drawn the same way as the morning ones but highlighted by mPMPosition.
     */
    private class RightPmAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderTimeData> {

        public RightPmAdapter(int layoutResId, List<OrderModelPROTO.OrderTimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderTimeData item) {
            int position = helper.getPosition();
            TextView tvTime = helper.getView(R.id.time);
            tvTime.setText(item.getTime());
            ULog.d("tag: " + item.getStatus());
            if (item.getStatus()) {
                tvTime.setTextColor(getResources().getColor(R.color.textC3));
                tvTime.setClickable(true);
                if (mPMPosition == position) {
                    tvTime.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    tvTime.setTextColor(getResources().getColor(R.color.textC3));
                }
            } else {
                tvTime.setTextColor(getResources().getColor(R.color.textC4));
                tvTime.setClickable(false);
            }
        }
    }
    /**
     * Binds the annotated fields to the current layout after the base class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Unregistering stops later replies from reaching this finished screen's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }
}
