/*
 * Collects the details of an in-hospital care order placed for another user into a CreateOrderReq
 * builder and submits it. The details are branch, admission date, patient, service package,
 * door-card add-on and service time. init registers the activity with a ServiceEngine and a
 * UserEngine and reads the intent extras (user id, phone, flag), then runs initView, initData and
 * initEvent in that order. Network answers come back through the Callback and UCallback inner
 * classes, which update views and mBuilder. Picker screens return through onActivityResult, and
 * the branch picker also brings the price response that fills the package list. Submitting first
 * asks the server whether the order repeats an existing one, and only then calls createOrder;
 * after that the agreement page opens and this screen finishes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.calriria.yjy.event.OnCreatOrderSuccessEvent;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.activity.HealthPlanActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.activity.UserKnowingActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.RegexUtils;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddHospOrderActivity extends BaseActivity {
    /**
     * Price query parameters: initView sets the location ad-code, and a service-type result sets
     * st. The query is only sent from initView (flag 1) and after a service-type result.
     */
    AppInterfaceProto.GetPriceReq.Builder mPriceBuilder = AppInterfaceProto.GetPriceReq.newBuilder();
    /**
     * The order request, built up across the whole screen. Pickers, callbacks and the submit
     * branch all write into it, and the repetition check and createOrder read from it, so its
     * fields are the single record of what has been chosen.
     */
    AppInterfaceProto.CreateOrderReq.Builder mBuilder = AppInterfaceProto.CreateOrderReq.newBuilder();
    /**
     * Filled with the insure number and user id for flag 1, and with the address id when an
     * address result arrives.
     */
    AppInterfaceProto.CreateInsureOrderReq.Builder mInsureBuilder = AppInterfaceProto.CreateInsureOrderReq.newBuilder();

    /**
     * Price id of the order being repeated (flag 3). While no package is picked, the package
     * adapter shows the row with this id as chosen. Stays 0 in the other modes.
     */
    private long mOriginPriceId;
    private long mBranchId;
    private long mOrgId;
    private ServiceEngine mEngine;
    private UserEngine mUserEngine;
    private UCallback mUCallback;
    private Callback mCallback;
    private TimePickerView pvTime;
    private ActionSheet mSexActionSheet;
    /**
     * True when the phone extra fails the simple mobile check. Back and the title arrow then ask
     * for confirmation before closing.
     */
    private boolean isDiffNo;
    /**
     * Request code for the kinsfolk picker. Its result is accepted with result code 200, not
     * RESULT_OK.
     */
    private static final int REQ_CODE = 103;
    /**
     * Request code for an address result. When it comes back with no data, the address list is
     * requested again.
     */
    private static final int REQ_CODE_FOR_DARA = 102;
    Map<Integer, String> mMap = new HashMap<>();
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_toedit_address)
    TextView mTvToeditAddress;   //选择医院
    @Bind(R.id.tv_address)
    TextView mTvAddress;    //地址
    @Bind(R.id.rl_toedit_address_layout)
    RelativeLayout mRlToeditAddressLayout;
    @Bind(R.id.time)
    TextView mTime;         //服务时间
    @Bind(R.id.tv_time)
    TextView mTvTime;       //时间
    @Bind(R.id.tv_toedit_time)
    TextView mTvToeditTime;
    @Bind(R.id.rl_toedit_time_layout)
    RelativeLayout mRlToeditTimeLayout;
    @Bind(R.id.select_kins)
    TextView mSelectKins;
    @Bind(R.id.tv_name)
    TextView mTvName;    //姓名
    @Bind(R.id.edt_name)
    ClearEditText mEdtName;
    @Bind(R.id.edt_sex)
    ClearEditText mEdtSex;   //性别
    @Bind(R.id.edt_age)
    ClearEditText mEdtAge;   //年龄
    @Bind(R.id.medical_card_num)
    TextView mMedicalCardNum;    //病例号
    @Bind(R.id.tv_kins_name)
    TextView mTvKinsName;
    @Bind(R.id.tv_toedit_kins)
    TextView mTvToeditKins;
    @Bind(R.id.re_toedit_kins_layout)
    RelativeLayout mReToeditKinsLayout;
    @Bind(R.id.medical_orgno)
    TextView mMedicalOrgno;
    @Bind(R.id.edit_org_no)
    ClearEditText mEditOrgNo;
    @Bind(R.id.tv_toedit_orgno)
    TextView mTvToeditOrgno;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_toedit_type)
    TextView mTvToeditType;
    @Bind(R.id.rl_type)
    RelativeLayout mRlType;

    @Bind(R.id.ll_items)
    LinearLayout mLlItems;
    @Bind(R.id.tv_door_card_tips)
    TextView mTvDoorCardTips;
    @Bind(R.id.tv_prepay_tips)
    TextView mTvPrepayTips;
    @Bind(R.id.tv_prepay_amount)
    TextView mTvPrepayAmount;

    @Bind(R.id.door_card_cb)
    CheckBox mDoorCardCb;
    @Bind(R.id.door_card_text)
    TextView mDoorCardText;
    @Bind(R.id.door_card_price)
    TextView mDoorCardPrice;
    @Bind(R.id.ll_door_card_layout)
    LinearLayout mLlDoorCardLayout;

    @Bind(R.id.ll_pay_items)
    LinearLayout mLlPayItems;
    @Bind(R.id.ll_prepay)
    LinearLayout mLlPrepay;
    @Bind(R.id.taocan_rbtn_siren)
    RadioButton mTaocanRbtnSiren;
    @Bind(R.id.taocan_rbtn_normal)
    RadioButton mTaocanRbtnNormal;
    @Bind(R.id.book_radiogroup)
    RadioGroup mBookRadiogroup;
    @Bind(R.id.ll_taocan_item)
    RelativeLayout mLlTaocanItem;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_taocan)
    LinearLayout mLlTaocan;
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;
    @Bind(R.id.tv_bed_no)
    TextView mTvBedNo;
    @Bind(R.id.edt_bed_no)
    ClearEditText mEdtBedNo;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_toedit_tv_admission_time)
    TextView mTvToeditTvAdmissionTime;
    @Bind(R.id.tv_admission_time)
    TextView mTvAdmissionTime;
    @Bind(R.id.rl_admission_time_layout)
    RelativeLayout mRlAdmissionTimeLayout;

    /**
     * Highlighted day in the time dialog; it is reset to 0 each time the dialog opens.
     */
    private int mLeftPosition = 0;
    /**
     * Index of the chosen package row in the list now shown, or -1 for none. The -1 value also
     * lets the adapter show a default row as chosen while binding.
     */
    private int mTaotaoPosition = -1;
    /**
     * Index of the chosen slot in the time dialog's right list. It is -1 when the first day has no
     * open slot or when a new day has just been picked.
     */
    private int mPosition = -1;
    private int mPMPosition = -1;
    private ArrayList<String> mList = new ArrayList<>();
    private List<SaasModelPROTO.Price> mPList121List;
    private List<SaasModelPROTO.Price> mPList12NList;
    private List<SaasModelPROTO.Price> mNullData = new ArrayList<>();
    private RightAdapter mRightAdapter;
    private LeftAdapter mLeftAdapter;
    private TaoTaoAdapter mAdapter;
    /**
     * Day text and slot text chosen in the time dialog. On confirm, the label changes only when
     * both are non-empty.
     */
    private String mServicedTime;
    private CharSequence mServicedPeriod;
    /**
     * Days with their slots from the service-time response. The dialog is not shown while this is
     * null or empty.
     */
    private List<OrderModelPROTO.TimeData> mTimeDateListList;
    /**
     * Door-card add-on choice, starting selected. toggleDoorCard copies it into the order's
     * needExtra.
     */
    private boolean isSelect = true;
    private String mBranchPrepayAmount;
    private SaasModelPROTO.BranchModel mBranchModel;
    private SaasModelPROTO.OrgVO mOrgModel;
    /**
     * Entry mode from the 'flag' extra: 1 fills mInsureBuilder and loads prices at once with the
     * service-type row hidden, 3 pre-fills the form from a previous order, and -1 means the extra
     * was absent.
     */
    private int mFlag;
    private SaasModelPROTO.UserAddressVO mAddressVO;
    private long mUserId;
    @Bind(R.id.iv_check)
    ImageView mIvCheck;
    @Bind(R.id.tv_user_konwing)
    TextView mTvUserKonwing;
    /**
     * Agreement to the user notice, checked by default. Submit stops while it is false.
     */
    private boolean isCheckUserKnowing = true;
    private AlertView mAlertview;
    private SaasModelPROTO.KinsfolkVO mKinsfolkVO;
    /**
     * Starts as the default instance, so reads made before a flag 3 order is loaded return empty
     * values instead of null.
     */
    private OrderModelPROTO.OrderVO mOrderVo = OrderModelPROTO.OrderVO.getDefaultInstance();

    /**
     * Has to run after init has created mEngine, because flag 1 sends the price request from here.
     * The ad-code of the current location goes into the price query before that request is sent.
     */
    private void initView() {
        mAlertview = new AlertView("是否确认退出新增订单页面？", "", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {

            @Override
            public void onItemClick(Object o, int position) {
                // Any button other than the cancel one closes the screen.
                if (position != AlertView.CANCELPOSITION) {
                    finish();
                }
            }
        });

        //初始化布局的阴影
        ShadowUtils.createBottomShadow(this, mLlTop);

        int adCode = AMapLBSEngine.getInstance().getLbsData().getLocation().getAdCode();
        mPriceBuilder.setAdcode(adCode);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "新增订单", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new TaoTaoAdapter(R.layout.item_taocan, null);
        mRecyclerView.setAdapter(mAdapter);
        // Flag 1 hides the service-type row and asks for prices straight away with islti set,
        // because no type will be chosen on this path.
        if (mFlag == 1) {
            mRlType.setVisibility(View.GONE);
            mPriceBuilder.setIslti(true);
            mEngine.getPriceList(mPriceBuilder);
        }
    }

    /**
     * Closes directly unless isDiffNo is true. The isShowing check keeps repeated back presses
     * from showing the dialog again while it is open.
     */
    private void finishPage() {
        if (isDiffNo) {
            if (!mAlertview.isShowing()) {
                mAlertview.show();
            }
        } else
            finish();
    }

    /**
     * Returns true for back, so the default back action does not also close the screen; other keys
     * go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Writes the phone into the order only if it passes the simple mobile check; otherwise the
     * order gets an empty phone. It then sends the address, kinsfolk and service-time requests,
     * whose answers arrive in Callback.
     */
    private void initData() {
        String phone = getIntent().getStringExtra("phone");
        mTvPhone.setText(phone);
        if (RegexUtils.isMobileSimple(phone))
            mBuilder.setPhone(phone);
        else mBuilder.setPhone("");
        mEngine.getAddressList(mUserId);
        mEngine.getUserKinsList(mUserId);
        mEngine.getServiceTime(1);
        mBuilder.setUserId(mUserId);
    }

    private void initEvent() {

        // Switching the package tab, by a tap or by setChecked in processPriceData, drops the
        // current choice. The position goes to -1 and the price id is cleared, so the adapter can
        // show a default again in the new list. A missing or empty list shows mNullData and leaves
        // the old list unused.
        mBookRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTaotaoPosition = -1;
                mBuilder.clearPriceId();
                switch (checkedId) {
                    case R.id.taocan_rbtn_siren:
                        if (mPList121List == null || mPList121List.size() == 0) {
                            mAdapter.setNewData(mNullData);
                            return;
                        }
                        mAdapter.setNewData(mPList121List);
                        break;
                    case R.id.taocan_rbtn_normal:
                        if (mPList12NList == null || mPList12NList.size() == 0) {
                            mAdapter.setNewData(mNullData);
                            return;
                        }
                        mAdapter.setNewData(mPList12NList);
                        break;
                }
            }
        });

        // Tapping a package records its index, price id and company id and shows its prepay fee.
        // The full refresh recolours every row so that the previously chosen row loses its
        // highlight. Example: picking row 2 after row 0 sets mTaotaoPosition to 2, and rebinding
        // unchecks row 0.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.Price item = mAdapter.getItem(position);
                mTaotaoPosition = position;
                //更新checkBox选中状态
                mAdapter.notifyItemChanged(mTaotaoPosition);

                //更新优选套餐的价格
                mBuilder.setPriceId(item.getPriceId());
                mBuilder.setCompanyId(item.getCompanyId());
                mAdapter.notifyDataSetChanged();

                String prepayFeeStr = item.getPrepayFeeStr();
                mTvPrepayAmount.setText(prepayFeeStr + "元");

            }
        });

    }

    @OnClick(
            {R.id.bottom_btn, R.id.rl_toedit_address_layout, R.id.ll_door_card_layout, R.id.rl_admission_time_layout,
                    R.id.rl_toedit_time_layout, R.id.select_kins, R.id.ll_sex, R.id.edt_sex, R.id.rl_type,
                    R.id.iv_check, R.id.tv_user_konwing, R.id.re_toedit_kins_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_door_card_layout:
                // Flips the door-card choice; toggleDoorCard then copies it into the checkbox, the
                // colours and needExtra.
                isSelect = isSelect == true ? false : true;
                toggleDoorCard();
                break;
            case R.id.rl_type:
                startActivityForResult(ServiceTypeActivity.class, 101);
                break;
            case R.id.ll_sex:
                selectGender().show();
                break;
            case R.id.edt_sex:
                selectGender().show();
                break;
            case R.id.rl_toedit_address_layout:
                startActivityForResult(BranchListActivity.class, 200);
                break;
            case R.id.rl_admission_time_layout:
                selectTime();
                break;
            case R.id.rl_toedit_time_layout:
                // Guards against a fast second tap opening the dialog twice.
                if (ClickUtil.isNotFastDoubleClick()) {
                    showSelectTimeDialog();
                }
                break;
            case R.id.select_kins:
                // Passes jump_health=1 to the kinsfolk screen. The pick comes back under REQ_CODE
                // with result code 200.
                Intent intent = new Intent(mContext, HealthPlanActivity.class);
                intent.putExtra("jump_health", 1);
                startActivityForResult(intent, REQ_CODE);
                break;
            case R.id.iv_check:
                isCheckUserKnowing = isCheckUserKnowing == true ? false : true;
                if (isCheckUserKnowing)
                    mIvCheck.setImageResource(R.drawable.check_true);
                else
                    mIvCheck.setImageResource(R.drawable.check_false);
                break;
            case R.id.tv_user_konwing:
                // The notice page is keyed by price and branch, so a price id above 0 is required
                // before it opens.
                if(mBuilder.getPriceId() <= 0) {
                    CustomToast.makeAndShow("请选择服务");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("priceId", mBuilder.getPriceId());
                bundle.putLong("branchId", mBuilder.getBranchId());
                startActivity(UserKnowingActivity.class, bundle);
                break;
            case R.id.bottom_btn:
                // The checks run in a fixed order and stop at the first failure with a toast:
                // admission date, name, sex, age, branch (non-zero), price (above 0), then notice
                // agreement. Org number and bed number may be left empty.
                String orgNo = mEditOrgNo.getText().toString().trim();
                String age = mEdtAge.getText().toString().trim();
                String name = mEdtName.getText().toString().trim();
                String bedNO = mEdtBedNo.getText().toString().trim();
                if (TextUtils.isEmpty(mBuilder.getAdmissionDate())) {
                    CustomToast.makeAndShow("请选择入院时间");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    CustomToast.makeAndShow("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEdtSex.getText().toString().trim())) {
                    CustomToast.makeAndShow("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(age)) {
                    CustomToast.makeAndShow("请输入年龄");
                    return;
                }
                if(mBuilder.getBranchId() == 0) {
                    CustomToast.makeAndShow("请选择科室");
                    return;
                }
                if(mBuilder.getPriceId() <= 0) {
                    CustomToast.makeAndShow("请选择服务");
                    return;
                }
                if (!isCheckUserKnowing) {
                    CustomToast.makeAndShow("请阅读并同意用户须知");
                    return;
                }

                mBuilder.setOrgNO(orgNo);
                mBuilder.setKinsName(name);
                // StringUtils.Str2Int converts the age text; here the field is only checked for
                // being non-empty.
                mBuilder.setAge(StringUtils.Str2Int(age));
                mBuilder.setBedNO(bedNO);
                // The button stays disabled until the repetition check answers or any request
                // fails. Both of those Callback paths re-enable it.
                mBottomBtn.setEnabled(false);

                getProgressDlg().show();
                // The server is asked whether an order with this branch, org, org number and name
                // already exists before anything is created. createOrder is sent only from the
                // answer in Callback.
                AppInterfaceProto.OrderRepetitionReq.Builder builder = AppInterfaceProto.OrderRepetitionReq.newBuilder();
                builder.setBranchId(mBuilder.getBranchId());
                builder.setOrgId(mBuilder.getOrgId());
                builder.setOrgNO(orgNo);
                builder.setName(name);
                mEngine.getOrderRepetition(builder);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are matched on both the request code and the result code. 101 (service type) and
        // 102 (address) need RESULT_OK. REQ_CODE (kinsfolk) needs result code 200. 200 (branch
        // list) needs RESULT_OK and is handled in processDatas further down.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                SaasModelPROTO.IndexServiceItem indexService = (SaasModelPROTO.IndexServiceItem) data
                        .getSerializableExtra("item");
                mTvType.setText(indexService.getIconDesc());
                // A new service type changes the price query, so prices are requested again.
                mPriceBuilder.setSt(indexService.getSt());
                mEngine.getPriceList(mPriceBuilder);
            } else if (requestCode == REQ_CODE_FOR_DARA) {
                if (data != null) {
                    mAddressVO = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                    if (mAddressVO != null) {
                        mTvAddress.setText(mAddressVO.getAddressInfo());
                        mBuilder.setAddrId(mAddressVO.getAddrId());
                        mInsureBuilder.setAddrId(mAddressVO.getAddrId());
                    }
                } else {
                    // With no address data returned, the list is reloaded from the server.
                    mEngine.getAddressList(mUserId);
                }
            }
        }
        if (resultCode == 200) {
            if (REQ_CODE == requestCode) {
                if (data != null) {
                    // The kinsfolk record fills the name, age and sex inputs and sets the kins id
                    // and sex on the order. The inputs can still be edited afterwards, and submit
                    // reads their current text.
                    mKinsfolkVO = (SaasModelPROTO.KinsfolkVO) data.getSerializableExtra("forks");
                    mTvKinsName.setText(mKinsfolkVO.getName());
                    mBuilder.setKinsId(mKinsfolkVO.getKinsId());
                    mEdtName.setText(mKinsfolkVO.getName());
                    mEdtAge.setText(""+mKinsfolkVO.getAge());
                    mEdtSex.setText(DataUtil.getGenderStr(mKinsfolkVO.getSex()));
                    mBuilder.setSex(mKinsfolkVO.getSex());

                } else {
                    mEngine.getUserKinsList(mUserId);
                }
            }
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    processDatas(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the branch, org and price response returned by the branch picker. It copies the org
     * and branch ids into the order, rebuilds the package lists, then rewrites the address line.
     * It expects both the 'branch' and 'org' extras to be present.
     */
    private void processDatas(Intent data) {
        mBranchModel = (SaasModelPROTO.BranchModel) data.getSerializableExtra("branch");
        mOrgModel = (SaasModelPROTO.OrgVO) data.getSerializableExtra("org");

        // When getHisType() returns 3, the org-number label changes to the optional wording.
        if (mOrgModel.getHisType() == 3) {
            mMedicalOrgno.setText("住院号 （没有可不填）");
        }

        mBranchId = mBranchModel.getId();
        mOrgId = mOrgModel.getOrgId();
        mBuilder.setOrgId(mOrgModel.getOrgId());
        mBuilder.setBranchId(mBranchModel.getId());

        AppInterfaceProto.GetPriceRsp getPriceRsp = (AppInterfaceProto.GetPriceRsp) data.getSerializableExtra("price");
        processPriceData(getPriceRsp);
        refreshUI();
    }

    /**
     * Clears any package choice, then shows the pay section with the response's prepay amount,
     * package lists and door-card price. The tab logic then picks which list is shown: a missing
     * list hides its tab and checks the other one. When both lists are non-empty, the normal tab
     * ends checked unless only the first list has a default row. Example: defaults only in the
     * first list leave siren checked; defaults in both leave normal checked, because its
     * setChecked comes last.
     */
    private void processPriceData(AppInterfaceProto.GetPriceRsp getPriceRsp) {
        mAdapter.setNewData(mNullData);
        mTaotaoPosition = -1;
        mBuilder.clearPriceId();
        mTaocanRbtnSiren.setChecked(true);
        // The pay section is hidden first and shown again only when a response is present, so a
        // null response leaves it hidden.
        mLlPayItems.setVisibility(View.GONE);
        if (getPriceRsp != null) {
            mBranchPrepayAmount = getPriceRsp.getPrepayAmount();
            mLlPayItems.setVisibility(View.VISIBLE);
            mLlTaocan.setVisibility(View.VISIBLE);
            mLlPrepay.setVisibility(View.VISIBLE);
            mTvPrepayAmount.setText(mBranchPrepayAmount + "元");

            mPList121List = getPriceRsp.getPList121List();
            mPList12NList = getPriceRsp.getPList12NList();

            mDoorCardPrice.setText(getPriceRsp.getEntranceCardPriceStr() + "元");
            // The door-card row appears only for a positive price. toggleDoorCard then applies the
            // current isSelect, so needExtra is set on the order.
            if (getPriceRsp.getEntranceCardPrice() > 0) {
                toggleDoorCard();
                mLlDoorCardLayout.setVisibility(View.VISIBLE);
            } else {
                mLlDoorCardLayout.setVisibility(View.GONE);
            }
        }
        if (mPList121List != null && mPList121List.size() != 0) {
            mAdapter.setNewData(mPList121List);
        }
        boolean isLeftDefault = false;
        boolean isRightDefault = false;
        if (mPList121List == null || mPList121List.size() == 0) {
            mTaocanRbtnSiren.setVisibility(View.GONE);
            mTaocanRbtnNormal.setChecked(true);
        } else {
            mAdapter.setNewData(mPList121List);
            mTaocanRbtnSiren.setVisibility(View.VISIBLE);
            mTaocanRbtnSiren.setChecked(true);

            // Looks for a row whose default status is 1 and stops at the first one.
            for (int j = 0; j < mPList121List.size(); j++) {
                SaasModelPROTO.Price item = mPList121List.get(j);
                if (1 == item.getDefaultStatus()) {
                    isLeftDefault = true;
                    break;
                }
            }
        }

        if (mPList12NList == null || mPList12NList.size() == 0) {
            mTaocanRbtnNormal.setVisibility(View.GONE);
            mTaocanRbtnSiren.setChecked(true);
        } else {
            mAdapter.setNewData(mPList12NList);
            mTaocanRbtnNormal.setVisibility(View.VISIBLE);
            mTaocanRbtnNormal.setChecked(true);

            for (int j = 0; j < mPList12NList.size(); j++) {
                SaasModelPROTO.Price item = mPList12NList.get(j);
                if (1 == item.getDefaultStatus()) {
                    isRightDefault = true;
                    break;
                }
            }
        }

        if (isLeftDefault)
            mTaocanRbtnSiren.setChecked(true);
        if (isRightDefault)
            mTaocanRbtnNormal.setChecked(true);
    }

    /**
     * 选择时间控件
     */
    private void selectTime() {
        //选中Calendar
        Calendar selectedDate = Calendar.getInstance();
        //起始Calendar
        Calendar startDate = Calendar.getInstance();
        // Months are zero-based in Calendar, so month 0 here is January. The end limit is twenty
        // years after today, and the wheel opens on today.
        startDate.set(1870, 0, 1);
        //结束Calendar
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 20);

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stored as year-month-day text. The same text becomes the order's admission date,
                // which submit checks first.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd");
                mTvAdmissionTime.setText(time);
                mBuilder.setAdmissionDate(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择入院时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .build();
        pvTime.show();
    }

    /**
     * Shows the org name and branch name separated by four spaces, the same form used for a flag 3
     * order.
     */
    private void refreshUI() {
        mTvAddress.setText(mOrgModel.getOrgName() + "    " + mBranchModel.getBranchName());
    }

    /**
     * Keeps the checkbox, the two text colours and the order's needExtra in step with isSelect.
     */
    private void toggleDoorCard() {
        mDoorCardCb.setChecked(isSelect);
        mBuilder.setNeedExtra(isSelect);
        if (isSelect) {
            mDoorCardText.setTextColor(getResources().getColor(R.color.app_color));
            mDoorCardPrice.setTextColor(getResources().getColor(R.color.app_color));
        } else {
            mDoorCardText.setTextColor(getResources().getColor(R.color.textC1));
            mDoorCardPrice.setTextColor(getResources().getColor(R.color.textC1));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views once the superclass onCreate has run; init also calls ButterKnife.bind.
        super.onCreate(savedInstanceState);
        // 初始化黄油刀
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeSetContentview() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_hosp_order;
    }

    /**
     * Order matters here. Engines and callbacks are registered before initView and initData send
     * requests, and mUserId and mFlag are read before those steps use them. A missing user_id
     * extra gives -1.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        mUserEngine = new UserEngine();
        mUCallback = new UCallback();
        mUserEngine.register(mUCallback);

        mUserId = getIntent().getLongExtra("user_id", -1);
        // Sets the account manager's other-user id to the user this order is placed for.
        AccountManager.getInstance().setOtherUserId(mUserId);
        String phone = getIntent().getStringExtra("phone");
        if (RegexUtils.isMobileSimple(phone)) {
            isDiffNo = false;
        } else {
            isDiffNo = true;
        }
        mFlag = getIntent().getIntExtra("flag", -1);
        if (mFlag == 1) {
            String insureNo = getIntent().getStringExtra("insure_no");
            mInsureBuilder.setInsureNO(insureNo);
            mInsureBuilder.setUserId(mUserId);
        } else if (mFlag == 3) {
            // Flag 3 copies the previous order into the inputs and the builder and keeps its price
            // id for pre-selection. It then asks UserEngine for that branch's prices, which arrive
            // in UCallback.
            mOrderVo = (OrderModelPROTO.OrderVO) getIntent().getSerializableExtra("order");
            mTvAddress.setText(mOrderVo.getOrgName() + "    " + mOrderVo.getBranchName());
            mBuilder.setOrgId(mOrderVo.getOrgId());
            mBuilder.setBranchId(mOrderVo.getBranchId());
            mBuilder.setKinsId(mOrderVo.getKinsId());
            mEdtName.setText(mOrderVo.getKinsName());
            mEdtAge.setText("" + mOrderVo.getAge());
            mEdtSex.setText(DataUtil.getGenderStr(mOrderVo.getSex()));
            mBuilder.setSex(mOrderVo.getSex());
            mEditOrgNo.setText(mOrderVo.getOrgNO());
            mEdtBedNo.setText(mOrderVo.getBed());

            mOriginPriceId = mOrderVo.getPriceId();
            mBranchId = mOrderVo.getBranchId();
            mOrgId = mOrderVo.getOrgId();
            mUserEngine.getPriceReq(mOrderVo.getBranchId());

        }
        // Order type 1 is set in every mode.
        mBuilder.setOrderType(1);
        initView();
        initData();
        initEvent();
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.edt_name, R.id.edt_age, R.id.edit_org_no};
    }

    /**
     * Binds package rows; the row at mTaotaoPosition is shown checked and in the app colour.
     */
    private class TaoTaoAdapter extends BaseQuickAdapter<SaasModelPROTO.Price> {

        public TaoTaoAdapter(int layoutResId, List<SaasModelPROTO.Price> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.Price item) {
            int position = helper.getPosition();

            CheckBox cbView = helper.getView(R.id.item_taocan_checkbox);
            TextView tvName = helper.getView(R.id.item_taocan_name);
            TextView tvPrice = helper.getView(R.id.item_taocan_price);
            LinearLayout llView = helper.getView(R.id.item_taocan);
            ImageView rightArrow = helper.getView(R.id.right_arrow);

            helper.setText(R.id.item_taocan_name, item.getServiceItem());
            helper.setText(R.id.item_taocan_price, item.getPriceStr());

            cbView.setChecked(mTaotaoPosition == position);
            if (mTaotaoPosition == position) {
                tvName.setTextColor(getResources().getColor(R.color.app_color));
                tvPrice.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.textC2_new));
                tvPrice.setTextColor(getResources().getColor(R.color.textC2_new));
            }

            int defaultStatus = item.getDefaultStatus();

            // While nothing is chosen, a row whose price id equals mOriginPriceId, or else a row
            // with default status 1, is shown as chosen. Its price id and prepay fee are written
            // into the order during binding. So the order can carry a price id while
            // mTaotaoPosition is still -1, and each matching row bound later overwrites the one
            // bound before it.
            if (mTaotaoPosition == -1) {
                if(mOriginPriceId == (item.getPriceId())) {
                    tvName.setTextColor(getResources().getColor(R.color.app_color));
                    tvPrice.setTextColor(getResources().getColor(R.color.app_color));
                    mTvPrepayAmount.setText(item.getPrepayFeeStr() + "元");
                    mBuilder.setPriceId(item.getPriceId());
                    cbView.setChecked(true);
                } else if (1 == defaultStatus) {
                    tvName.setTextColor(getResources().getColor(R.color.app_color));
                    tvPrice.setTextColor(getResources().getColor(R.color.app_color));
                    mTvPrepayAmount.setText(item.getPrepayFeeStr() + "元");
                    mBuilder.setPriceId(item.getPriceId());
                    cbView.setChecked(true);
                }
            }
        }
    }

    /**
     * Day list of the time dialog. An empty alias is made INVISIBLE, which keeps its space in the
     * row, and the day at mLeftPosition is highlighted.
     */
    private class LeftAdapter extends BaseQuickAdapter<OrderModelPROTO.TimeData> {

        public LeftAdapter(int layoutResId, List<OrderModelPROTO.TimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.TimeData item) {
            int position = helper.getPosition();
            TextView textView = helper.getView(R.id.date);
            TextView alias = helper.getView(R.id.today);

            if (!TextUtils.isEmpty(item.getAlias())) {
                alias.setVisibility(View.VISIBLE);
                alias.setText(item.getAlias());
            } else {
                alias.setVisibility(View.INVISIBLE);
            }

            textView.setText(item.getDayStr());

            if (mLeftPosition == position) {
                textView.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                textView.setTextColor(getResources().getColor(R.color.textC3));
            }
        }
    }

    /**
     * Slot rows: a status of false greys the text and makes it non-clickable. Rows with status
     * true use the highlight colour only at mPosition.
     */
    private class RightAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderTimeData> {

        public RightAdapter(int layoutResId, List<OrderModelPROTO.OrderTimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderTimeData item) {
            int position = helper.getPosition();
            TextView textView = helper.getView(R.id.time);

            textView.setText(item.getTime());
            ULog.d("tag: " + item.getStatus());
            if (item.getStatus() == true) {
                textView.setTextColor(getResources().getColor(R.color.textC3));
                textView.setClickable(true);

                if (mPosition == position) {
                    textView.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textC3));
                }
            } else {
                textView.setTextColor(getResources().getColor(R.color.textC4));
                textView.setClickable(false);
            }
        }
    }

    /**
     * Builds the sheet once and reuses it. Button 0 sets sex 1 with '男', button 1 sets sex 2 with
     * '女', and the cancel button changes neither.
     */
    protected ActionSheet selectGender() {
        if (mSexActionSheet == null) {
            mSexActionSheet = ActionSheet.createMenuSheet(this);
            mSexActionSheet.addButton(R.string.person_info_sex_man);
            mSexActionSheet.addButton(R.string.person_info_sex_woman);
            mSexActionSheet.addCancelButton(R.string.person_info_sex_cancel);
            mSexActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {

                @Override
                public void OnClick(View clickedView, int which) {

                    if (which == 0) {
                        mBuilder.setSex(1);
                        mEdtSex.setText("男");
                    } else if (which == 1) {
                        mBuilder.setSex(2);
                        mEdtSex.setText("女");
                    }
                    mSexActionSheet.dismiss();
                }
            });
        }

        return mSexActionSheet;
    }

    /**
     * Receives ServiceEngine answers. Each success wraps its ResponseItem in a ResponseEngine,
     * which calls onError or onComplete with the body.
     */
    class Callback extends ServiceCallback.Stub {

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(errorCodeMessage);
            mBottomBtn.setEnabled(true);
        }

        @Override
        public void onGetOrderRepetitionSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderRepetitionSuc(rsp);
            getProgressDlg().dismiss();
            mBottomBtn.setEnabled(true);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.OrderRepetitionRsp orderRepetitionRsp = AppInterfaceProto.OrderRepetitionRsp.parseFrom(binBody);
                        if (orderRepetitionRsp.getStatus() == 1) {
                            getProgressDlg().show();
                            mEngine.createOrder(mBuilder);
                        } else {
                            AlertView alertview = new AlertView(orderRepetitionRsp.getNoticeMsg(), "", "取消下单", new String[]{"继续下单"},
                                    null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        getProgressDlg().show();
                                        mEngine.createOrder(mBuilder);
                                    }
                                }
                            });
                            alertview.show();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onCreateOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCreateOrderSuccess(rsp);

            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    mBottomBtn.setEnabled(true);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.CreateOrderRsp createOrderRsp = AppInterfaceProto.CreateOrderRsp.parseFrom(binBody);
                        String orderId = createOrderRsp.getOrderId();

                        ULog.d(orderId + "");
                        CustomToast.makeText(AddHospOrderActivity.this, CustomToast.ICON_SUCCESS, R.string.create_order_success, Toast.LENGTH_SHORT).show();

                        int doPay = createOrderRsp.getDoPay();
                        if (doPay == 1) {

                        }
                        toSignActivity(orderId);
                        EventBus.getDefault().post(new OnCreatOrderSuccessEvent());
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetAddressListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetAddressListSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetUserAddrListRsp getUserAddrListRsp =
                                AppInterfaceProto.GetUserAddrListRsp.parseFrom(binBody);
                        getUserAddrListRsp.getAddrListCount();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsListSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetUserKinsListRsp.parseFrom(binBody);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetPriceListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceListSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetPriceRsp getPriceRsp = AppInterfaceProto.GetPriceRsp.parseFrom(binBody);
                        mLlPrepay.setVisibility(View.VISIBLE);
                        getPriceRsp.getFamilyPriceVOListCount();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetServiceTimeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetServiceTimeSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetOrderTimeRsp orderTimeReq =
                                AppInterfaceProto.GetOrderTimeRsp.parseFrom(binBody);
                        mTimeDateListList = orderTimeReq.getTimeDateListList();
                        OrderModelPROTO.OrderTimeData orderTimeData = orderTimeReq.getDefaultTimeData();

                        mBuilder.setServiceStartTime(orderTimeData.getServiceStartTime());
                        mBuilder.setServiceEndTime(orderTimeData.getServiceEndTime());

                        mTvTime.setText(orderTimeData.getDateTime() + "          " + orderTimeData.getTimeStr());

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }
    }

    /**
     * Receives UserEngine answers. The price response for a flag 3 order goes to processPriceData,
     * just as a branch-picker result does.
     */
    private class UCallback extends UserCallback.Stub {
        @Override
        public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetPriceRsp getPriceRsp = AppInterfaceProto.GetPriceRsp.parseFrom(binBody);
                        processPriceData(getPriceRsp);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }
    }

    /**
     * The button listeners are attached before the data check, but when no days have arrived the
     * method returns before the sheet is shown.
     */
    private void showSelectTimeDialog() {
        final MyActionSheet myActionSheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_service_select_time, null);
        RecyclerView recyclerLeft = (RecyclerView) view.findViewById(R.id.recycler_left);
        RecyclerView recyclerRight = (RecyclerView) view.findViewById(R.id.recycler_right);
        TextView ivCancel = (TextView) view.findViewById(R.id.dialog_time_cancel);
        TextView ivComfirm = (TextView) view.findViewById(R.id.dialog_time_comfirm);

        mLeftPosition = 0;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_time_cancel:
                        myActionSheet.dismiss();
                        break;
                    case R.id.dialog_time_comfirm:
                        // Confirm requires a slot. The label is rewritten only when both the day
                        // text and the slot text are set.
                        if (TextUtils.isEmpty(mServicedPeriod)) {
                            CustomToast.makeAndShow("请选择具体时间");
                            return;
                        }
                        if (!TextUtils.isEmpty(mServicedTime) && !TextUtils.isEmpty(mServicedPeriod)) {
                            mTvTime.setText(mServicedTime + "          " + mServicedPeriod);
                        }
                        myActionSheet.dismiss();
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(listener);
        ivComfirm.setOnClickListener(listener);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRight.setLayoutManager(new LinearLayoutManager(mContext));

        if (mTimeDateListList == null || mTimeDateListList.size() == 0) {
            return;
        }
        mLeftAdapter = new LeftAdapter(R.layout.item_dialog_daylist, null);
        mRightAdapter = new RightAdapter(R.layout.item_dialog_timelist, null);
        mLeftAdapter.setNewData(mTimeDateListList);

        // Opens on the first day and pre-selects its first open slot. Example: statuses false,
        // true, true set mPosition to -1 at index 0, then to 1 at index 1, and the loop stops.
        // That slot's start and end times go into the order at once, before confirm.
        List<OrderModelPROTO.OrderTimeData> orderTimeDatas = mTimeDateListList.get(0).getDayTimeData().getMListList();
        for (int i = 0; i < orderTimeDatas.size(); i++) {
            OrderModelPROTO.OrderTimeData orderTimeData = orderTimeDatas.get(i);
            if (orderTimeData.getStatus()) {
                mPosition = i;
                String time = orderTimeDatas.get(i).getTime();
                // Keeps the text after the first colon. With no colon, indexOf gives -1, so the
                // whole text is kept. Example: 'AM:08:00-12:00' becomes '08:00-12:00'.
                mServicedPeriod = time.substring(time.indexOf(":") + 1, time.length());

                mBuilder.setServiceStartTime(orderTimeData.getServiceStartTime());
                mBuilder.setServiceEndTime(orderTimeData.getServiceEndTime());
                break;
            } else {
                mPosition = -1;
            }
        }

        mRightAdapter.setNewData(orderTimeDatas);
        mServicedTime = mTimeDateListList.get(0).getDayStr();

        mLeftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.TimeData item = mLeftAdapter.getItem(position);
                // Picking another day clears the slot text and mPosition, so confirm is refused
                // until a slot of that day is tapped. Until then, the order's start and end times
                // still hold the earlier slot.
                mServicedPeriod = "";
                mServicedTime = item.getDayStr();

                mLeftPosition = position;
                mLeftAdapter.notifyItemChanged(mLeftPosition);
                mLeftAdapter.notifyDataSetChanged();
                mPosition = -1;
                mRightAdapter.setNewData(item.getDayTimeData().getMListList());
            }
        });
        recyclerLeft.setAdapter(mLeftAdapter);
        mRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a slot writes its times into the order immediately. Confirm only updates
                // the label, and cancel does not undo these times.
                OrderModelPROTO.OrderTimeData item = mRightAdapter.getItem(position);
                String time = item.getTime();
                mServicedPeriod = time.substring(time.indexOf(":") + 1, time.length());
                mPosition = position;

                mRightAdapter.notifyItemChanged(mPosition);
                mRightAdapter.notifyDataSetChanged();
                mBuilder.setServiceStartTime(item.getServiceStartTime());
                mBuilder.setServiceEndTime(item.getServiceEndTime());
            }
        });
        recyclerRight.setAdapter(mRightAdapter);
        myActionSheet.addView(view);
        myActionSheet.show();
    }

    /**
     * Opens the agreement page with flag 1, the chosen price and branch ids, a fixed
     * changeServiceRole value and the new order id.
     */
    private void toSignActivity(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        bundle.putLong("priceId", mBuilder.getPriceId());
        bundle.putLong("branchId", mBuilder.getBranchId());
        bundle.putString("changeServiceRole", "jiGouHuGongChangeService");
        bundle.putString("orderId", orderId);
        startActivity(OrderAgreementActivity.class, bundle);
    }

}
