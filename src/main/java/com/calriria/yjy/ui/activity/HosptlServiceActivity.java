/*
 * Order-booking screen that gathers hospital, branch, room and bed ids, a service time slot, a
 * phone, a cared-for person and a price package into one CreateOrderReq builder and sends it on
 * confirm. On start it registers a UserEngine callback and requests time ranges and the kinsfolk
 * list; Callback stores the days for the time dialog and fills in the first person. Location and
 * price extras arrive through the start intent, onNewIntent, an EventBus Intent event or an
 * activity result, and all of them go through processDatas. Selection state for the time dialog
 * and package list lives in shared fields that the adapters read while drawing rows. After a
 * successful create response the screen opens the prepay screen or shows a success toast, then
 * finishes.
 */
package com.calriria.yjy.ui.activity;

import android.app.Activity;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.AppInterfaceProto.CreateOrderRsp;
import com.selvalin.protocol.AppInterfaceProto.GetOrderTimeRsp;
import com.selvalin.protocol.AppInterfaceProto.GetPriceRsp;
import com.selvalin.protocol.AppInterfaceProto.ListKinsfolkRsp;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto.ResponseItem;
import com.selvalin.protocol.OrderModelPROTO.OrderTimeData;
import com.selvalin.protocol.OrderModelPROTO.TimeData;
import com.selvalin.protocol.SaasModelPROTO;
import com.selvalin.protocol.SaasModelPROTO.BedModel;
import com.selvalin.protocol.SaasModelPROTO.BranchModel;
import com.selvalin.protocol.SaasModelPROTO.KinsfolkVO;
import com.selvalin.protocol.SaasModelPROTO.OrgDistanceModel;
import com.selvalin.protocol.SaasModelPROTO.OrgVO;
import com.selvalin.protocol.SaasModelPROTO.Price;
import com.selvalin.protocol.SaasModelPROTO.RoomModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * mContext, getProgressDlg and the init and getLayoutResId hooks used below come from BaseActivity
 * or its ancestors.
 */
public class HosptlServiceActivity extends BaseActivity {


    /**
     * Request code for the cared-for person screens; onActivityResult expects resultCode 200
     * together with it.
     */
    private static final int REQ_CODE = 102;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Package list adapter, created in initView, so initdata and initEvent must run after
     * initView.
     */
    private TaoTaoAdapter mAdapter;
    /**
     * The day and slot adapters are rebuilt each time the time dialog opens.
     */
    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;

    @Override
    protected void init() {
        // Binding comes first because initView, initdata and initEvent all touch bound views, and
        // the callback is registered before the two requests so their responses reach it.
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // The time ranges land in mTimeDateListList only when the response arrives; opening the
        // time dialog before that finds no data and returns without showing it.
        mEngine.getOrderTimeRanger(1);
        mEngine.getForksList();
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initView();
        initdata();
        initEvent();
    }

    private void initdata() {
        // A flag of 2 means the start intent already carries the branch, room, bed, org and price
        // extras; any other value, including the -1 default, leaves the location unset.
        int flag = getIntent().getIntExtra("flag", -1);
        if (2 == flag) {
            processDatas(getIntent());
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a branch are treated as location results, because processDatas
        // needs the branch, room, bed and org extras.
        if (intent != null && intent.hasExtra("branch")) {
            processDatas(intent);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hosptl_service_new;
    }

    /**
     * EventBus hands any posted Intent to this method, on the posting thread by default; the
     * intent must carry the extras that processDatas reads.
     */
    @Subscribe
    public void onEvent(Intent intent) {
        processDatas(intent);
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        mBookRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup RadioGroup, int Checkid) {
                // A new tab means a different list, so the old row index and chosen price id would
                // point at the wrong package; both are cleared before the list swaps.
                mTaotaoPosition = -1;
                mBuilder.clearPriceId();
                switch (Checkid) {
                    case R.id.taocan_rbtn_siren:
                        // A missing or empty list shows mNullData instead, so the previous tab's
                        // rows do not linger.
                        if (mPList121List == null || mPList121List.size() == 0) {
                            mAdapter.setNewData(mNullData);
                            CustomToast.makeAndShow("暂未获取到服务信息");
                            break;
                        }
                        mAdapter.setNewData(mPList121List);
                        break;
                    case R.id.taocan_rbtn_normal:
                        if (mPList12NList == null || mPList12NList.size() == 0) {
                            mAdapter.setNewData(mNullData);
                            CustomToast.makeAndShow("暂未获取到服务信息");
                            break;
                        }
                        mAdapter.setNewData(mPList12NList);
                        break;
                }

            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The index is stored first because TaoTaoAdapter.convert compares each row with
                // mTaotaoPosition, and notifyDataSetChanged redraws every row so the previously
                // chosen one loses its highlight.
                mTaotaoPosition = i;
                mAdapter.notifyItemChanged(mTaotaoPosition);
                mAdapter.notifyDataSetChanged();
                Price item = mAdapter.getItem(i);
                // This price id is the value that checkDataIsRight later requires to be positive.
                mBuilder.setPriceId(item.getPriceId());

            }
        });
    }

    /**
     * 界面控件初始化
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "住院护理", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mOrderListView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaoTaoAdapter(R.layout.item_taocan, null);
        mOrderListView.setAdapter(mAdapter);
        // The phone is prefilled from the account and the cursor placed after its last character;
        // for example, an 11-digit number puts the selection at 11.
        String phone = AccountManager.getInstance().getPhone();
        mHospServiceEdtPhone.setText(phone);
        mHospServiceEdtPhone.setSelection(phone.length());
        // An org passed by the caller only sets the hospital text; the builder's org id is set
        // later in processDatas.
        mOrgModel = (OrgVO) getIntent().getSerializableExtra("org");
        if (mOrgModel != null && !TextUtils.isEmpty(mOrgModel.getOrgName()))
            mHospServiceEdtOrg.setText(mOrgModel.getOrgName());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Both unregistrations happen before the super call, so engine responses and bus events
        // stop reaching this screen once it is destroyed.
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.hosp_service_comfirm, R.id.hosp_service_time_layout, R.id.hosp_service_edt_time, R.id.hosp_service_edit,
            R.id.hosp_service_edt_servedman, R.id.hosp_service_servedman_layout, R.id.hosp_service_edt_org, R.id.hosp_service_edt_branch})
    public void onClick(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.hosp_service_comfirm:
                String phone = mHospServiceEdtPhone.getText().toString().trim();
                // Order type and phone go into the builder before validation because
                // checkDataIsRight reads the phone back from mBuilder, not from the field.
                mBuilder.setOrderType(1);
                mBuilder.setPhone(phone);
                // With no time shown yet, the dialog opens instead of sending; the builder's start
                // and end times are set only by that dialog's confirm button.
                if (TextUtils.isEmpty(mHospServiceEdtTime.getText().toString().trim())) {
                    CustomToast.makeAndShow("请选择服务开始时间");
                    showSelectTimeDialog();
                    break;
                }
                if (checkDataIsRight()) {
                    // The progress dialog is dismissed in Callback on create success, server error
                    // or general request failure.
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.createOrderReq(mBuilder.build());//预下单
                }
                break;
            case R.id.hosp_service_time_layout:
            case R.id.hosp_service_edt_time:
                // Both time views are disabled so repeated taps cannot stack dialogs;
                // showSelectTimeDialog re-enables them on cancel, on confirm, or when there is no
                // time data.
                mHospServiceTimeLayout.setEnabled(false);
                mHospServiceEdtTime.setEnabled(false);
                showSelectTimeDialog();
                break;
            case R.id.hosp_service_edit:
                mHospServiceEdtPhone.setEnabled(true);
                mHospServiceEdtPhone.setFocusableInTouchMode(true);
                mHospServiceEdtPhone.requestFocus();
                //获取光标
                break;
            case R.id.hosp_service_servedman_layout:
            case R.id.hosp_service_edt_servedman:
                // A non-empty person field opens the health plan screen, and an empty one opens
                // the add-person screen with flag 2; both report back under REQ_CODE.
                String name = mHospServiceEdtServedman.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    Intent intent = new Intent(mContext, HealthPlanActivity.class);
                    intent.putExtra("jump_health", 1);
                    startActivityForResult(intent, REQ_CODE);
                    break;
                } else {
                    Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, REQ_CODE);
                    break;
                }
            case R.id.hosp_service_edt_org:
                //调到选医院的界面
                i.setClass(mContext, HosptlListActivity.class);
                i.putExtra("flag", 3);
                startActivity(i);
                break;
            case R.id.hosp_service_edt_branch:
                //已选医院时选科室床位，否则先选医院
                if (mOrgModel != null) {
                    i.putExtra("jump_to select_hosp", 0);
                    if (mOrgModel != null)
                        i.putExtra("org", mOrgModel);
                    i.setClass(mContext, BranchListActivity.class);
                    startActivity(i);
                    break;
                }
                i.setClass(mContext, HosptlListActivity.class);
                i.putExtra("flag", 3);
                startActivity(i);
                break;
        }
    }

    /**
     * 检测输入信息是否合格
     */
    private boolean checkDataIsRight() {
        // The checks run in order and stop at the first failure, so only one toast shows; for
        // example, a missing phone is reported even when no package is chosen either. The start
        // time is checked in onClick before this runs.
        boolean flag = false;
        if (TextUtils.isEmpty(mBuilder.getPhone())) {
            CustomToast.makeAndShow("请输入手机号");
        } else if (TextUtils.isEmpty(mHospServiceEdtServedman.getText().toString().trim())) {
            CustomToast.makeAndShow("请选择或添加被照护人");
        } else if (mBuilder.getPriceId() <= 0) {
            CustomToast.makeAndShow("请选择服务");
        } else {
            flag = true;
        }

        return flag;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 103 and 101 are handled only with RESULT_OK; the person screens answer
        // with resultCode 200, which is checked separately below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_HOSP_FOR_DARA) {
                OrgDistanceModel orgDistanceModel = (OrgDistanceModel) data.getSerializableExtra("data");
                mOrgModel = orgDistanceModel.getOrgVO();
                String orgName = orgDistanceModel.getOrgVO().getOrgName();
                mHospServiceEdtOrg.setText(orgName);

            }
            if (requestCode == REQ_CODE_FOR_DARA) {
                processDatas(data);
            }
        }

        if (resultCode == 200 && REQ_CODE == requestCode) {
            if (data != null) {
                // The chosen person becomes the builder's kins id and is shown as name, sex label
                // and age separated by runs of spaces; a sex of 1 picks the first label, and any
                // other value picks the second.
                KinsfolkVO kinsfolkVO = (KinsfolkVO) data.getSerializableExtra("forks");
                mBuilder.setKinsId(kinsfolkVO.getKinsId());
                int sex = kinsfolkVO.getSex();
                String sexStr = sex == 1 ? "男" : "女";
                String str = kinsfolkVO.getName() + "          " + sexStr + "          " + kinsfolkVO.getAge() + "岁";
                mHospServiceEdtServedman.setText(str);
            } else {
                // A 200 result without data reloads the list, and its callback then picks the
                // first entry or clears the field when the list is empty.
                mEngine.getForksList();
            }

        }

    }

    /**
     * 选择完毕后
     *
     * @param data
     */
    private void processDatas(Intent data) {
        // Each call resets the package selection and replaces both price lists, so packages from
        // an earlier location never stay selectable.
        mTaocanEmptyTips.setVisibility(View.INVISIBLE);
        mBranchModel = (BranchModel) data.getSerializableExtra("branch");
        mRoomModel = (RoomModel) data.getSerializableExtra("room");
        mBedModel = (BedModel) data.getSerializableExtra("bed");
        mOrgModel = (OrgVO) data.getSerializableExtra("org");
        // All four models from the extras are required here, since their ids go straight into the
        // builder.
        mBuilder.setBedId(mBedModel.getBedId());
        mBuilder.setRoomId(mRoomModel.getRoomId());
        mBuilder.setOrgId(mOrgModel.getOrgId());
        mBuilder.setBranchId(mBranchModel.getId());
        mTaocanLayout.setVisibility(View.VISIBLE);
        GetPriceRsp priceRsp = (GetPriceRsp) data.getSerializableExtra("price");
        mTaotaoPosition = -1;
        mBuilder.clearPriceId();
        // The empty list is shown first and replaced only when the PList121 list has rows, so
        // stale rows from the earlier location do not remain visible.
        mAdapter.setNewData(mNullData);
        if (priceRsp != null) {
            mPList121List = priceRsp.getPList121List();
            mPList12NList = priceRsp.getPList12NList();
        } else {
            mPList121List = null;
            mPList12NList = null;
        }
        if (!(mPList121List == null || mPList121List.size() == 0)) {
            mAdapter.setNewData(mPList121List);
        }
        // Without a price response, mChangeF2Y keeps its previous value, and the prepay label is
        // rebuilt from it either way.
        if (priceRsp != null) {
            mChangeF2Y = priceRsp.getPrepayAmount();
        }
        mHospServiceTvPrepayMoney.setText("预付款" + mChangeF2Y + "元");
        refreshUI();
        ULog.d(mBranchModel.toString() + mRoomModel.toString() + mBedModel.toString());
    }

    /**
     * 刷新界面信息
     */
    private void refreshUI() {
        // Shows the hospital name and a branch, room and bed line joined by four spaces;
        // processDatas must have set all four models first.
        mHospServiceEdtOrg.setText(mOrgModel.getOrgName());
        mHospServiceEdtBranch.setText(mBranchModel.getBranchName() + "    " + mRoomModel.getRoomNo() + "    " + mBedModel.getBedNo());
    }

    /**
     * 显示选择服务时间的Dialog
     */
    private void showSelectTimeDialog() {
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View dialogBase = View.inflate(mContext, R.layout.dialog_service_select_time, null);
        RecyclerView recyclerLeft = (RecyclerView) dialogBase.findViewById(R.id.dialog_recycler_left);
        RecyclerView recyclerRight = (RecyclerView) dialogBase.findViewById(R.id.dialog_recycler_right);
        TextView ivCancel = (TextView) dialogBase.findViewById(R.id.dialog_time_cancel);
        TextView ivComfirm = (TextView) dialogBase.findViewById(R.id.dialog_time_comfirm);
        // Each opening resets the day index to the first day and clears the pending period and
        // slot, so confirm applies only what is chosen in this dialog or preselected below.
        mLeftPosition = 0;
        mServicedPeriod = "";
        mPendingSlot = null;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button closes the sheet and unlocks the time views that onClick disabled.
                sheet.dismiss();
                mHospServiceTimeLayout.setEnabled(true);
                mHospServiceEdtTime.setEnabled(true);
                switch (v.getId()) {
                    case R.id.dialog_time_cancel:
                        break;
                    case R.id.dialog_time_comfirm:
                        // Confirm writes only when a day, a period and a slot all exist; picking a
                        // new day clears the slot, so confirming without a slot on that day leaves
                        // the previous time unchanged.
                        if (!TextUtils.isEmpty(mServicedTime) && !TextUtils.isEmpty(mServicedPeriod) && mPendingSlot != null) {
                            mHospServiceEdtTime.setText(mServicedTime + "          " + mServicedPeriod);
                            mBuilder.setServiceStartTime(mPendingSlot.getServiceStartTime());
                            mBuilder.setServiceEndTime(mPendingSlot.getServiceEndTime());
                        }
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(listener);
        ivComfirm.setOnClickListener(listener);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRight.setLayoutManager(new LinearLayoutManager(mContext));
        // With no time data yet, the views are unlocked and the method returns before the sheet
        // built above is shown.
        if (mTimeDateListList == null || mTimeDateListList.size() == 0) {
            mHospServiceTimeLayout.setEnabled(true);
            mHospServiceEdtTime.setEnabled(true);
            return;
        }
        mLeftAdapter = new LeftAdapter(R.layout.item_dialog_daylist, null);
        mRightAdapter = new RightAdapter(R.layout.item_dialog_timelist, null);
        mLeftAdapter.setNewData(mTimeDateListList);
        // The right list starts with the first day's slots, matching mLeftPosition 0.
        List<OrderTimeData> mListList = mTimeDateListList.get(0).getDayTimeData().getMListList();
        // 预选第一天中第一个可用的时间段
        for (int i = 0; i < mListList.size(); i++) {
            OrderTimeData data = mListList.get(i);
            // Slots with a false status are skipped, and the first true one becomes the
            // highlighted and pending slot; for example, statuses false, true, true give mPosition
            // 1, while all false leave mPosition at -1 with no pending slot.
            if (!data.getStatus()) {
                mPosition = -1;
            } else {
                mPosition = i;
                String str = mListList.get(i).getTime();
                // The period is the text after the first colon, so a time "a:b" yields "b"; with
                // no colon, indexOf returns -1 and the whole string is kept.
                mServicedPeriod = str.substring(str.indexOf(":") + 1, str.length());
                mPendingSlot = data;
                break;
            }

        }
        mRightAdapter.setNewData(mListList);

        // The day label defaults to the first day, so a confirm made without touching the left
        // list uses that day.
        mServicedTime = mTimeDateListList.get(0).getDayStr();
        mLeftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Changing the day moves the highlight, clears the chosen slot and period, and
                // shows that day's slots; mPosition -1 leaves no slot row highlighted.
                TimeData item = mLeftAdapter.getItem(i);
                mServicedTime = item.getDayStr();
                mLeftPosition = i;
                mLeftAdapter.notifyItemChanged(mLeftPosition);
                mLeftAdapter.notifyDataSetChanged();
                mPosition = -1;
                mServicedPeriod = "";
                mPendingSlot = null;
                mRightAdapter.setNewData(item.getDayTimeData().getMListList());
            }
        });
        recyclerLeft.setAdapter(mLeftAdapter);
        mRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A slot tap only updates the pending choice; nothing reaches the builder until
                // confirm.
                OrderTimeData item = mRightAdapter.getItem(i);
                String str = item.getTime();
                mServicedPeriod = str.substring(str.indexOf(":") + 1, str.length());
                mPosition = i;
                mRightAdapter.notifyItemChanged(mPosition);
                mRightAdapter.notifyDataSetChanged();
                mPendingSlot = item;
            }
        });
        recyclerRight.setAdapter(mRightAdapter);
        sheet.addView(dialogBase);
        sheet.show();
    }

    /**
     * Each handler passes the response to a ResponseEngine whose listener receives either the body
     * bytes in onComplete or the server error in onError; parse failures are only printed.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetOrderTimeRangeSuccess(ResponseItem rsp) {
            super.onGetOrderTimeRangeSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    GetOrderTimeRsp orderTimeRsp = null;
                    try {
                        orderTimeRsp = GetOrderTimeRsp.parseFrom(binBody);
                        // The stored days feed showSelectTimeDialog; if parsing throws, the
                        // previous list, possibly null, is kept.
                        mTimeDateListList = orderTimeRsp.getTimeDateListList();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d("tag: " + error);
                }
            }).response(rsp);
        }

        @Override
        public void onCreateOrderSucessce(ResponseItem rsp) {
            super.onCreateOrderSucessce(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    // The prepay screen gets the order id and the amount string from the last
                    // price response. Both branches post OnPayPrepaySuccess and finish this
                    // screen; a parse failure leaves the screen open with the dialog already
                    // dismissed.
                    getProgressDlg().dismiss();
                    try {
                        CreateOrderRsp createOrderRsp = CreateOrderRsp.parseFrom(binBody);
                        String orderId = createOrderRsp.getOrderId();
                        ULog.d(orderId + "");
                        String trim = mHospServiceTvPrepayMoney.getText().toString().trim();
                        int doPay = createOrderRsp.getDoPay();
                        if ( doPay == 1) {//如果需要预付款则跳到支付界面
                            Intent intent = new Intent(mContext, PayPreMoneyActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("money", mChangeF2Y);
                            startActivity(intent);
                        }else {
                            CustomToast.makeText(HosptlServiceActivity.this, CustomToast.ICON_SUCCESS, R.string.create_order_success, Toast.LENGTH_SHORT).show();
                        }
                        EventBus.getDefault().post(new OnPayPrepaySuccess());
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }
            }).response(rsp);
        }

        @Override
        public void onGetForksListSuccess(ResponseItem rsp) {
            super.onGetForksListSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        ListKinsfolkRsp kinsfolkRsp = ListKinsfolkRsp.parseFrom(binBody);
                        int kinsfolkListCount = kinsfolkRsp.getKinsfolkListCount();
                        // An empty list clears both the kins id and the field, so the next tap on
                        // the person field opens the add-person screen.
                        if (kinsfolkListCount == 0) {
                            mBuilder.clearKinsId();
                            mHospServiceEdtServedman.setText("");
                            return;
                        }
                        mKinsfolkListList = kinsfolkRsp.getKinsfolkListList();
                        // The first person is chosen by default, and the label uses the same name,
                        // sex and age format as onActivityResult.
                        KinsfolkVO kinsfolkVO = mKinsfolkListList.get(0);
                        mBuilder.setKinsId(kinsfolkVO.getKinsId());
                        int sex = kinsfolkVO.getSex();
                        String sexStr = sex == 1 ? "男" : "女";
                        String str = kinsfolkVO.getName() + "          " + sexStr + "          " + kinsfolkVO.getAge() + "岁";
                        mHospServiceEdtServedman.setText(str);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }
            }).response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // General request failures close any open progress dialog and show the message that
            // ResultMessage maps from the error code.
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    private class LeftAdapter extends BaseQuickAdapter<TimeData> {

        public LeftAdapter(int layoutResId, List<TimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeData item) {
            // The row at mLeftPosition is drawn in the app color and all others in textC3; an
            // empty alias is hidden with INVISIBLE, so its space is kept and row heights match.
            int position = helper.getPosition();
            TextView tvDate = helper.getView(R.id.date);
            TextView tvAlias = helper.getView(R.id.today);
            if (!TextUtils.isEmpty(item.getAlias())) {
                tvAlias.setVisibility(View.VISIBLE);
                tvAlias.setText(item.getAlias());
            } else {
                tvAlias.setVisibility(View.INVISIBLE);
            }
            tvDate.setText(item.getDayStr());
            if (mLeftPosition == position) {
                tvDate.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvDate.setTextColor(getResources().getColor(R.color.textC3));
            }
        }
    }

    private class RightAdapter extends BaseQuickAdapter<OrderTimeData> {

        public RightAdapter(int layoutResId, List<OrderTimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderTimeData item) {
            int position = helper.getPosition();
            TextView tvTime = helper.getView(R.id.time);
            tvTime.setText(item.getTime());
            ULog.d("tag: " + item.getStatus());
            // Available slots use textC3 unless they are the selected mPosition, which uses the
            // app color; unavailable slots get textC4 and their text view is set non-clickable.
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

    private class TaoTaoAdapter extends BaseQuickAdapter<Price> {

        public TaoTaoAdapter(int layoutResId, List<Price> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Price item) {
            int position = helper.getPosition();
            final CheckBox view = helper.getView(R.id.item_taocan_checkbox);
            TextView tvName = helper.getView(R.id.item_taocan_name);
            TextView tvPrice = helper.getView(R.id.item_taocan_price);
            LinearLayout convertView = helper.getView(R.id.item_taocan);
            // The row at mTaotaoPosition is checked and drawn on the app color with white text,
            // while every other row is unchecked on white with textC1 text; -1 matches no row.
            if (mTaotaoPosition == position) {
                view.setChecked(true);
            } else {
                view.setChecked(false);
            }
            ImageView ivRight = helper.getView(R.id.right_arrow);
            if (mTaotaoPosition == position) {
                convertView.setBackgroundColor(getResources().getColor(R.color.app_color));
                tvName.setTextColor(getResources().getColor(R.color.white_color));
                tvPrice.setTextColor(getResources().getColor(R.color.white_color));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.white_color));
                tvName.setTextColor(getResources().getColor(R.color.textC1));
                tvPrice.setTextColor(getResources().getColor(R.color.textC1));
            }
            helper.setText(R.id.item_taocan_name, item.getServiceItem());
            // The arrow opens the package detail screen with flag 2 and the Price item, separately
            // from the row click that selects the package.
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HosptlServiceActivity.this, TaoCanDetailActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            });
            helper.setText(R.id.item_taocan_price, item.getPriceStr());
        }
    }

    private EventBus mEventBus;
    /**
     * Request codes 101 and 103 are acted on only under RESULT_OK in onActivityResult.
     */
    private static final int REQ_CODE_FOR_DARA = 101;//请求码
    public static final int REQ_CODE_HOSP_FOR_DARA = 103;
    @Bind(R.id.layout_top)
    LinearLayout mLayoutTop;
    @Bind(R.id.hosp_service_edt_org)
    EditText mHospServiceEdtOrg;
    @Bind(R.id.hosp_service_edt_branch)
    EditText mHospServiceEdtBranch;
    @Bind(R.id.hosp_service_edt_time)
    EditText mHospServiceEdtTime;
    @Bind(R.id.hosp_service_time_layout)
    RelativeLayout mHospServiceTimeLayout;
    @Bind(R.id.hosp_service_edt_phone)
    EditText mHospServiceEdtPhone;
    @Bind(R.id.hosp_service_edit)
    ImageView mHospServiceEdit;
    @Bind(R.id.hosp_service_edt_servedman)
    EditText mHospServiceEdtServedman;
    @Bind(R.id.hosp_service_servedman_layout)
    RelativeLayout mHospServiceServedmanLayout;
    @Bind(R.id.taocan_rbtn_siren)
    RadioButton mTaocanRbtnSiren;
    @Bind(R.id.taocan_rbtn_normal)
    RadioButton mTaocanRbtnNormal;
    @Bind(R.id.book_radiogroup)
    RadioGroup mBookRadiogroup;
    @Bind(R.id.order_list_view)
    RecyclerView mOrderListView;
    @Bind(R.id.hosp_service_tv_prepay_money)
    TextView mHospServiceTvPrepayMoney;
    @Bind(R.id.hosp_service_comfirm)
    TextView mHospServiceComfirm;
    @Bind(R.id.taocan_layout_empty_tips)
    TextView mTaocanEmptyTips;
    @Bind(R.id.bottom_btn)
    LinearLayout mBottomBtn;
    @Bind(R.id.taocan_layout)
    LinearLayout mTaocanLayout;
    /**
     * Index of the highlighted slot in the current day's list, or -1 for none; RightAdapter reads
     * it while drawing.
     */
    private int mPosition = -1;
    /**
     * Slot picked in the open dialog; its start and end times reach the builder only on confirm.
     */
    private OrderTimeData mPendingSlot;
    /**
     * Highlighted day index, set to 0 each time the dialog opens and read by LeftAdapter.
     */
    private int mLeftPosition = -1;
    private OrgVO mOrgModel;
    private BranchModel mBranchModel;
    private RoomModel mRoomModel;
    private BedModel mBedModel;
    /**
     * Days from the last time-range response; null until it arrives.
     */
    private List<TimeData> mTimeDateListList;
    private String mServicedTime = "";
    private String mServicedPeriod = "";
    private UserEngine mEngine;
    private List<KinsfolkVO> mKinsfolkListList;
    /**
     * Shared empty list shown in place of a package list that is missing or empty.
     */
    private List<SaasModelPROTO.Price> mNullData = new ArrayList<>();
    private Callback mCallback;
    /**
     * Package lists from the last price response; the radio group swaps which of the two the
     * adapter shows.
     */
    private List<SaasModelPROTO.Price> mPList121List;
    private List<SaasModelPROTO.Price> mPList12NList;
    /**
     * Selected package row, -1 for none; reset whenever the shown list changes.
     */
    private int mTaotaoPosition = -1;
    /**
     * Order request built up across screens and dialogs (location ids, kins id, times, price id,
     * phone and order type) and sent on confirm.
     */
    AppInterfaceProto.CreateOrderReq.Builder mBuilder = AppInterfaceProto.CreateOrderReq.newBuilder();
    /**
     * Prepay amount string from the last price response, shown in the label and passed to the pay
     * screen.
     */
    private String mChangeF2Y;

}
