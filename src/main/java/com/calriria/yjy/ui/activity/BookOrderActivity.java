/*
 * Runs a booking screen. The user picks an org, a branch, a room, a bed, a start date, a person
 * and a price package, and every choice is written into one shared CreateOrderReq builder that is
 * sent when the pay view is tapped. Server replies come back through BookCallback, which is
 * registered with a UserEngine in init and unregistered in onDestroy. The replies fill the list
 * and map fields (orgs and their branches, rooms and their beds, two price lists) that the pickers
 * later read. The choices cascade: choosing an org narrows the branch list, choosing a branch
 * requests rooms, and choosing a room narrows the bed list, so each picker shows a toast instead
 * of opening until the step before it has produced data. Tapping pay runs checkDataIsRight first,
 * and the create-order reply then either finishes the screen with a success toast or passes the
 * order id and prepay text on to a payment screen.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.TaoCanAdapter;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.NiceSpinner;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.pickerview.OptionsPickerView;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookOrderActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.nice_spinner)
    NiceSpinner mNiceSpinner;
    @Bind(R.id.taocan_rbtn_siren)
    RadioButton mTaocanSiren;
    @Bind(R.id.taocan_rbtn_normal)
    RadioButton mTaocanNormal;
    @Bind(R.id.order_list_view)
    RecyclerView mOrderListView;
    @Bind(R.id.book_order_tv_prepay_money)
    TextView mBookOrderTvPrepayMoney;
    @Bind(R.id.book_order_tv_pay)
    TextView mBookOrderTvPay;
    @Bind(R.id.bottom_btn)
    LinearLayout mBottomBtn;
    @Bind(R.id.book_order_tv_start_time)
    TextView mBookOrderTvStartTime;
    @Bind(R.id.book_order_tv_room)
    TextView mBookOrderTvRoom;
    @Bind(R.id.book_order_tv_bed)
    TextView mBookOrderTvBed;
    @Bind(R.id.book_order_edt_phone)
    EditText mBookOrderEdtPhone;
    @Bind(R.id.book_order_add_person)
    EditText mBookOrderAddPerson;
    @Bind(R.id.textView5)
    TextView mTextView5;
    @Bind(R.id.book_order_org)
    TextView mBookOrderOrg;
    @Bind(R.id.book_order_tv_branch)
    TextView mBookOrderTvBranch;
    @Bind(R.id.book_order_phone_edit)
    ImageView mBookOrderPhoneEdit;
    /**
     * A new adapter is created on every setAdapter call. The item-click listener uses this field
     * to mark which row is selected.
     */
    private TaoCanAdapter mAdapter;


    /**
     * Both child screens opened from the add-person view use this request code, and
     * onActivityResult treats their results the same way.
     */
    private static final int REQ_CODE = 101;
    /**
     * Holds every order field chosen so far. Values stay in it between taps on pay, so an order
     * that fails validation keeps everything already picked.
     */
    AppInterfaceProto.CreateOrderReq.Builder mBuilder = AppInterfaceProto.CreateOrderReq.newBuilder();
    private UserEngine mEngine;
    /**
     * When this is non-null at the time the price reply arrives, its name and kins id are filled
     * into the person view and the builder.
     */
    private SaasModelPROTO.KinsfolkVO mKinsfolk;
    List<String> mList = new ArrayList<>();
    private BookCallback mCallback;
    /**
     * Replaced by the org reply. The org picker's selected index points straight into this list,
     * because the picker's labels are built from it in the same order.
     */
    private List<SaasModelPROTO.OrgDistanceModel> mOrgListList = new ArrayList<>();
    /**
     * Maps an org id to that org's branch list. It is read when an org is picked and when the org
     * reply arrives.
     */
    private Map<Long, SaasModelPROTO.BranchModelList> mMapMap;
    /**
     * The branches of the org currently chosen. The branch picker indexes into it.
     */
    private List<SaasModelPROTO.BranchModel> mBranchModelList = new ArrayList<>();
    private OptionsPickerView mPickerView;
    private List<SaasModelPROTO.RoomModel> mRoomListList = new ArrayList<>();
    /**
     * Maps a room id to that room's beds. It is filled by the room reply and read when a room is
     * picked.
     */
    private Map<Long, SaasModelPROTO.BedModelList> mRoomBedMap;
    /**
     * The beds of the room currently chosen. It is emptied whenever a new room list arrives, so
     * the bed picker refuses to open until a room is picked again.
     */
    private List<SaasModelPROTO.BedModel> mBedModelList = new ArrayList<>();
    /**
     * The two price lists behind the two package radio buttons, stored by the price reply.
     */
    private List<SaasModelPROTO.Price> mPListList;
    private List<SaasModelPROTO.Price> mPList12NList;
    private TimePickerView pvTime;
    @Bind(R.id.book_radiogroup)
    RadioGroup mBookRadiogroup;

    private String mChangeF2Y;

    /**
     * ButterKnife.bind has to come first because initViews touches the bound fields. The callback
     * is registered before initViews and initDatas run.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new BookCallback();
        //注册
        mEngine.register(mCallback);
        initViews();

        initDatas();

    }


    /**
     * Fills in the phone number, the title bar and today's date, and sets up switching between the
     * two package lists.
     */
    private void initViews() {
        //设置当前的手机号
        mBookOrderEdtPhone.setText(AccountManager.getInstance().getPhone());
        // The phone field stays read-only until the phone-edit icon is tapped. onClidk then
        // enables it.
        mBookOrderEdtPhone.setEnabled(false);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBookOrderEdtPhone.getWindowToken(), 0);
        //得到服务开始日期为当前日期
        mBookOrderTvStartTime.requestFocus();
        long time = System.currentTimeMillis();
        Date d1 = new Date(time);
        //得到当前时间
        String initStartTime = getTime(d1);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "住院护理", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        //设置默认的服务开始时间
        mBuilder.setServiceStartTime(initStartTime);

        mBookOrderTvStartTime.setText(initStartTime);
        //设置套餐选择
        mBookRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int Checkid) {
                // Switching packages only swaps the list that is shown. The builder's priceId
                // keeps its earlier value until a row in the new list is tapped.
                switch (Checkid) {
                    case R.id.taocan_rbtn_siren:

                        // A null list or an empty list both mean there are no packages. A toast is
                        // shown and the adapter already in place stays on screen.
                        if (mPListList != null && mPListList.size() != 0) {
                            setAdapter(mPListList);
                        } else {
                            CustomToast.makeAndShow("当前科室暂无套餐");
                        }

                        break;
                    case R.id.taocan_rbtn_normal:
                        if (mPList12NList != null && mPList12NList.size() != 0) {
                            setAdapter(mPList12NList);
                        } else {
                            CustomToast.makeAndShow("当前科室暂无套餐");
                        }

                        break;
                }
            }
        });

    }


    /**
     * The layout manager must be set before the price reply attaches an adapter to the
     * RecyclerView. The spinner is given a fixed list of five strings.
     */
    private void initDatas() {
        initOrgDatas();

        //设置列表显示服务套餐信息
        mOrderListView.setLayoutManager(new LinearLayoutManager(BookOrderActivity.this));
        List<String> dataset = new LinkedList<>(Arrays.asList("妇产科", "骨科", "儿科", "万科", "内科"));
        mNiceSpinner.attachDataSource(dataset);
    }

    /**
     * prices is captured as final, so a clicked position always refers to the list this adapter
     * was built from. For example, tapping position 2 after switching to the second list sets
     * priceId from the third element of that list.
     */
    private void setAdapter(final List<SaasModelPROTO.Price> prices) {
        mAdapter = new TaoCanAdapter(prices, BookOrderActivity.this);

        mOrderListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new TaoCanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, TaoCanAdapter.StateHolder holder, int position) {
                // Tells the adapter which row to highlight, and then records that row's price id
                // in the order.
                mAdapter.setSelectPosition(position);
                //设置选中的套餐
                SaasModelPROTO.Price price = prices.get(position);

                mBuilder.setPriceId(price.getPriceId());


            }
        });
    }

    /**
     * Only shows the loading dialog. The org reply handler dismisses it whether the request
     * succeeds or fails.
     */
    private void initOrgDatas() {
        //显示加载对话框
        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        mEngine.unregister(mCallback);
    }

    @OnClick({R.id.book_order_org, R.id.book_order_tv_branch, R.id.book_order_tv_room,
            R.id.book_order_tv_bed, R.id.book_order_tv_start_time, R.id.book_order_phone_edit, R.id.book_order_add_person, R.id.book_order_tv_pay})
    public void onClidk(View view) {
        // Every id listed in the annotation reaches this switch through the binder's debounced
        // listeners.
        switch (view.getId()) {
            case R.id.book_order_org:
                doSelectOrg();
                break;
            case R.id.book_order_tv_branch:
                doSelectBranch();
                break;
            case R.id.book_order_tv_room:
                doSelectRoom();
                break;
            case R.id.book_order_tv_bed:
                doSelectBed();
                break;
            case R.id.book_order_tv_start_time:
                setOrderStartTime();
                break;
            case R.id.book_order_phone_edit:
                mBookOrderEdtPhone.setEnabled(true);
                break;
            case R.id.book_order_add_person:
                // An empty person name opens AddOrEditForksActivity with flag 2. A non-empty name
                // opens HealthPlanActivity with jump_health 1. Both results come back through
                // onActivityResult under REQ_CODE.
                String name = mBookOrderAddPerson.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, REQ_CODE);
                } else {
                    Intent intent = new Intent(mContext, HealthPlanActivity.class);
                    intent.putExtra("jump_health", 1);
                    startActivityForResult(intent, REQ_CODE);
                }
                break;
            case R.id.book_order_tv_pay:
                // The order type and phone are written on every tap. The phone is read from the
                // field at that moment, so edits made after enabling the field are included.
                mBuilder.setOrderType(1);

                String phone = mBookOrderEdtPhone.getText().toString().trim();
                mBuilder.setPhone(phone);
                // When validation fails nothing is sent and the builder keeps its values. On
                // success the loading dialog stays up until the create-order reply dismisses it.
                if (checkDataIsRight()) {
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.createOrderReq(mBuilder.build());
                }

                break;
            default:
                break;
        }
    }

    //检查必填数据
    private boolean checkDataIsRight() {
        // The checks run in a fixed order and only the first one that fails shows its toast. Phone
        // and start time are read from the builder, the person from the text view rather than the
        // kins id, and a priceId of zero or less means no package has been chosen. For example, a
        // valid phone and date with an empty person name stops at the person check, even if no
        // package is chosen either.
        boolean isRight = false;
        if (TextUtils.isEmpty(mBuilder.getPhone())) {
            //手机号为空
            CustomToast.makeAndShow("请输入手机号");
        } else if (TextUtils.isEmpty(mBuilder.getServiceStartTime())) {
            //服务开始时间未空
            CustomToast.makeAndShow("请选择服务开始时间");
        } else if (TextUtils.isEmpty(mBookOrderAddPerson.getText().toString().trim())) {
            //被照拂人为空
            CustomToast.makeAndShow("请选择或添加被照护人");
        } else if (mBuilder.getPriceId() <= 0) {
            //套餐
            CustomToast.makeAndShow("请选择服务套餐");
        }  else {
            isRight = true;
        }
        return isRight;
    }


    /**
     * The labels are built from mBedModelList in the same order, so options1 indexes both the
     * labels and the list. Choosing a bed writes its bed id into the order.
     */
    private void doSelectBed() {
        if (mBedModelList != null && mBedModelList.size() != 0) {
            List<String> bedStr = new ArrayList<String>();
            for (SaasModelPROTO.BedModel model : mBedModelList) {
                bedStr.add(model.getBedNo());
            }
            OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    SaasModelPROTO.BedModel bedModel = mBedModelList.get(options1);
                    //显示所选的床位
                    mBookOrderTvBed.setText(bedModel.getBedNo());
                    mBuilder.setBedId(bedModel.getBedId());
                }
            },new OptionsPickerView.OnMoveItemListener() {
                @Override
                public void onMoveItem(int options1, int options2, int options3) {

                }
            }).setTitleText("选择床位")
                    .setTitleSize(18)
                    .setSubmitColor(getResources().getColor(R.color.app_color))
                    .setCancelColor(getResources().getColor(R.color.app_color))
                    .setDividerType(WheelView.DividerType.WRAP)
                    .setDividerColor(Color.TRANSPARENT)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .build();
            pickerView.setPicker(bedStr);
            pickerView.show();
        } else {
            CustomToast.makeAndShow("请先选择房号");
        }
    }

    //选择房间
    private void doSelectRoom() {
        // Choosing a room writes its room id and replaces mBedModelList with that room's beds. The
        // bed text view is not cleared, so it can still show a bed from an earlier room.
        if (mRoomListList != null && mRoomListList.size() != 0) {
            List<String> roomStr = new ArrayList<>();
            for (SaasModelPROTO.RoomModel model : mRoomListList) {
                roomStr.add(model.getRoomNo());
            }
            OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    SaasModelPROTO.RoomModel roomModel = mRoomListList.get(options1);
                    //显示所选的房间
                    mBookOrderTvRoom.setText(roomModel.getRoomNo());
                    mBuilder.setRoomId(roomModel.getRoomId());
                    // A null map or a room id with no entry both lead to an empty bed list, and
                    // the bed picker then shows its toast instead of opening.
                    SaasModelPROTO.BedModelList bedModelList = mRoomBedMap != null ? mRoomBedMap.get(roomModel.getRoomId()) : null;
                    mBedModelList = bedModelList != null ? bedModelList.getBedListList() : new ArrayList<SaasModelPROTO.BedModel>();
                }
            },new OptionsPickerView.OnMoveItemListener() {
                @Override
                public void onMoveItem(int options1, int options2, int options3) {

                }
            }).setTitleText("选择房间")
                    .setTitleSize(18)
                    .setSubmitColor(getResources().getColor(R.color.app_color))
                    .setCancelColor(getResources().getColor(R.color.app_color))
                    .setDividerType(WheelView.DividerType.WRAP)
                    .setDividerColor(Color.TRANSPARENT)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .build();
            pickerView.setPicker(roomStr);
            pickerView.show();
        } else {
            CustomToast.makeAndShow("请先选择科室 或者当前科室无可用房间");
        }
    }

    //选择科室
    private void doSelectBranch() {
        // The picker is kept in a field so the select listener can dismiss it. Choosing a branch
        // does not write anything into the builder; it only requests that branch's rooms, which
        // arrive in onGetRoomListSuccess.
        if (mBranchModelList != null && mBranchModelList.size() != 0) {
            List<String> brachStr = new ArrayList<>();
            for (SaasModelPROTO.BranchModel model : mBranchModelList) {
                String branchName = model.getBranchName();
                brachStr.add(branchName);
            }
            mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    SaasModelPROTO.BranchModel model = mBranchModelList.get(options1);
                    //显示所选的科室
                    mBookOrderTvBranch.setText(model.getBranchName());
                    mPickerView.dismiss();
                    getProgressDlg().setMessage(R.string.loading).show();
                    //点击所选科室  获取房间号
                    mEngine.getRoomListReq(model.getId());
                    getProgressDlg().setMessage(R.string.loading).show();

                }
            },new OptionsPickerView.OnMoveItemListener() {
                @Override
                public void onMoveItem(int options1, int options2, int options3) {

                }
            }).setTitleText("选择科室")
                    .setTitleSize(18)
                    .setSubmitColor(getResources().getColor(R.color.app_color))
                    .setCancelColor(getResources().getColor(R.color.app_color))
                    .setDividerType(WheelView.DividerType.WRAP)
                    .setDividerColor(Color.TRANSPARENT)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .build();
            mPickerView.setPicker(brachStr);
            mPickerView.show();
        } else {
            CustomToast.makeAndShow("请先选择机构");
        }

    }

    //选择机构
    private void doSelectOrg() {
        // Choosing an org writes only its name to the view. Nothing goes into the builder.
        if (mOrgListList != null && mOrgListList.size() != 0) {

            List<String> orgList = new ArrayList<>();
            for (SaasModelPROTO.OrgDistanceModel model : mOrgListList) {
                String orgName = model.getOrgVO().getOrgName();
                orgList.add(orgName);
            }
            OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    SaasModelPROTO.OrgVO orgModel = mOrgListList.get(options1).getOrgVO();
                    //显示所选的机构
                    String name = orgModel.getOrgName();
                    mBookOrderOrg.setText(name);
                    if (mOrgListList != null && mMapMap != null && mOrgListList.size() != 0) {
                        SaasModelPROTO.BranchModelList branchModelList = mMapMap.get(orgModel.getOrgId());
                        // When the map has no entry for the chosen org, mBranchModelList keeps the
                        // previous org's branches.
                        if (branchModelList != null) {
                            mBranchModelList = branchModelList.getBranchListList();
                        }
                    }
                }
            },new OptionsPickerView.OnMoveItemListener() {
                @Override
                public void onMoveItem(int options1, int options2, int options3) {

                }
            })
                    .setTitleText("选择机构")
                    .setTitleSize(18)
                    .setSubmitColor(getResources().getColor(R.color.app_color))
                    .setCancelColor(getResources().getColor(R.color.app_color))
                    .setDividerType(WheelView.DividerType.WRAP)
                    .setDividerColor(Color.TRANSPARENT)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20)
                    .setSelectOptions(0)
                    .build();
            pickerView.setPicker(orgList);
            pickerView.show();
        } else {
            CustomToast.makeAndShow("当前城市未开通服务");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when the request code matches and the result code is 200. Any
        // other result leaves the person unchanged.
        if (resultCode == 200 && REQ_CODE == requestCode) {
            // If the id extra is missing, the kins id becomes -1.
            long id = data.getLongExtra("id", -1);
            mBuilder.setKinsId(id);
            String name = data.getStringExtra("name");
            mBookOrderAddPerson.setText(name);
        }
    }

    /**
     * The picker opens on today's date and offers only year, month and day. Tapping outside it
     * does not close it. A confirmed date goes to both the view and the builder in the same
     * format.
     */
    private void setOrderStartTime() {
        //得到日历
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month argument here is one less than the
        // calendar month. The range ends 20 years after today.
        startDate.set(2013, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is counted from the current moment, so it moves forward each day.
        endDate.add(Calendar.YEAR, 20);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mBookOrderTvStartTime.setText(getTime(date));
                mBuilder.setServiceStartTime(getTime(date));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.app_color))
                .setCancelColor(getResources().getColor(R.color.app_color))
                .setOutSideCancelable(false)
                .build();
        pvTime.show();
    }

    /**
     * Returns a date as year-month-day with zero-padded month and day, the same format used for
     * the default start time. A new formatter is made on every call, so no SimpleDateFormat
     * instance is shared.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * Each handler wraps the reply in a ResponseEngine, which reports either an error message or
     * the body bytes. The body is then parsed as the proto that matches that request.
     */
    private class BookCallback extends UserCallback.Stub {

        //得到机构列表
        @Override
        public void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrgAndBranchListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetOrgAndBranchListRsp orgAndBranchListRsp = AppInterfaceProto.GetOrgAndBranchListRsp.parseFrom(binBody);
                        //获得城市中所有机构列表
                        mOrgListList = orgAndBranchListRsp.getOrgListList();
                        SaasModelPROTO.OrgVO orgModel = null;
                        // The first org is preselected in the view only. The builder is left
                        // untouched.
                        if (mOrgListList != null && mOrgListList.size() != 0) {
                            //得到第一个机构
                            orgModel = mOrgListList.get(0).getOrgVO();
                            //设置机构的名称
                            mBookOrderOrg.setText(orgModel.getOrgName());
                        }
                        //机构下所有科室
                        mMapMap = orgAndBranchListRsp.getMapMap();
                        // This step runs only when the map holds a non-empty branch list for the
                        // first org's id.
                        SaasModelPROTO.BranchModelList firstBranchList = orgModel != null ? mMapMap.get(orgModel.getOrgId()) : null;
                        if (firstBranchList != null && firstBranchList.getBranchListList().size() != 0) {
                            //设置机构下第一个科室名称
                            String branchName = firstBranchList.getBranchListList().get(0).getBranchName();
                            //设置科室名称
                            mBookOrderTvBranch.setText(branchName);
                            // The first org's branches become the list the branch picker offers.
                            mBranchModelList = firstBranchList.getBranchListList();
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    // The dismiss sits after the catch, so the dialog also closes when parsing
                    // fails.
                    getProgressDlg().dismiss();
                }
            });

            engine.response(rsp);
        }

        //得到房间列表
        @Override
        public void onGetRoomListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetRoomListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetRoomListRsp roomListRsp = AppInterfaceProto.GetRoomListRsp.parseFrom(binBody);
                        mRoomListList = roomListRsp.getRoomListList();
                        //房间下的床位列表
                        mRoomBedMap = roomListRsp.getMapMap();
                        // Any earlier room's beds are dropped, so the bed picker refuses to open
                        // until a room from the new list is chosen.
                        mBedModelList = new ArrayList<>();
                        getProgressDlg().dismiss();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });

            engine.response(rsp);
        }

        //得到套餐价格
        @Override
        public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog is closed before parsing, so a parse failure cannot leave it
                    // showing.
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetPriceRsp priceRsp = AppInterfaceProto.GetPriceRsp.parseFrom(binBody);
                        if (mKinsfolk != null) {
                            //设置姓名
                            mBookOrderAddPerson.setText(mKinsfolk.getName());
                            //设置被照拂人ID
                            mBuilder.setKinsId(mKinsfolk.getKinsId());
                        }
                        //得到套餐列表
                        mPListList = priceRsp.getPList121List();
                        mPList12NList = priceRsp.getPList12NList();

                        // The first list is shown by default, and its first price id is
                        // preselected. Someone who never taps a package still passes validation
                        // whenever that list is non-empty.
                        setAdapter(mPListList);

                        //初始化选中默认价格
                        if (mPListList != null && mPListList.size() != 0) {
                            mBuilder.setPriceId(mPListList.get(0).getPriceId());
                        }


                        mChangeF2Y = "";

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }


                }
            });

            engine.response(rsp);
        }

        //创建订单
        @Override
        public void onCreateOrderSucessce(InterfaceProto.ResponseItem rsp) {
            super.onCreateOrderSucessce(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On success, an empty prepay text shows a success toast, and a non-empty one
                    // opens PayPreMoneyActivity with the money and order id as extras. The screen
                    // finishes either way, but not if parsing fails.
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.CreateOrderRsp createOrderRsp = AppInterfaceProto.CreateOrderRsp.parseFrom(binBody);
                        String orderId = createOrderRsp.getOrderId();
                        ULog.d(""+orderId);
                        String prepayMoney = mBookOrderTvPrepayMoney.getText().toString().trim();
                        if (TextUtils.isEmpty(prepayMoney)) {
                            CustomToast.makeText(BookOrderActivity.this, CustomToast.ICON_SUCCESS, R.string.create_order_success, Toast.LENGTH_SHORT).show();

                        } else {
                            //如果需要预付金额 跳转到支付预付款页面
                            Intent intent = new Intent(mContext, PayPreMoneyActivity.class);
                            intent.putExtra("money",prepayMoney);
                            intent.putExtra("orderId",orderId);
                            startActivity(intent);
                        }
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }


                }
            });

            engine.response(rsp);
        }
    }
}
