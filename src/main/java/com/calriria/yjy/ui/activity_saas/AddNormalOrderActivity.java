/*
 * Screen for creating an order on behalf of another user, whose id, phone and mode arrive as
 * intent extras. With flag 1 it builds an insured order in mInsureBuilder, using fixed kin and
 * address ids and a multi-select list of price items. Otherwise it fills mBuilder for a normal
 * order with a single package choice. init registers a Callback with ServiceEngine and then fires
 * the address, kin, service-time and, in insured mode, price requests. Those responses, together
 * with the results of the kin, address and service-type screens and the time bottom sheet, write
 * into the shared builders and views. The bottom button sends whichever builder matches the mode.
 * A successful normal order posts an event and closes the page; a failure re-enables the button.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddOrEditForksActivity;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.HealthPlanActivity;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.RegexUtils;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO.OrderTimeData;
import com.selvalin.protocol.OrderModelPROTO.TimeData;
import com.selvalin.protocol.SaasModelPROTO;
import com.selvalin.protocol.SaasModelPROTO.CompanyPriceVO;
import com.selvalin.protocol.SaasModelPROTO.IndexServiceItem;
import com.selvalin.protocol.SaasModelPROTO.KinsfolkVO;
import com.selvalin.protocol.SaasModelPROTO.UserAddressVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建普通订单
 */
public class AddNormalOrderActivity extends BaseActivity {

    private static final String TAG = AddNormalOrderActivity.class.getSimpleName();
    /**
     * Request codes for the address screens and the kin screens.
     */
    private static final int REQ_CODE_FOR_DARA = 102;
    /**
     * Results for this code are accepted only when the result code is 200, not RESULT_OK; see
     * onActivityResult.
     */
    private static final int REQ_CODE = 103;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.medical_card_num)
    TextView mMedicalCardNum;
    @Bind(R.id.tv_kins_name)
    TextView mTvKinsName;
    @Bind(R.id.tv_toedit_kins)
    TextView mTvToeditKins;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_toedit_address)
    TextView mTvToeditAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_toedit_time)
    TextView mTvToeditTime;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_toedit_type)
    TextView mTvToeditType;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;
    @Bind(R.id.tv_prepay_amount)
    TextView mTvPrepayAmount;
    @Bind(R.id.ll_prepay)
    LinearLayout mLlPrepay;
    @Bind(R.id.rl_type)
    RelativeLayout mRlType;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.ll_items)
    LinearLayout mLlItems;
    @Bind(R.id.rl_toedit_kins)
    RelativeLayout mRlToeditKins;
    @Bind(R.id.tv_extra_info)
    EditText mTvExtraInfo;
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.rl_toedit_time)
    RelativeLayout mRlToeditTime;
    @Bind(R.id.security)
    TextView mSecurity;
    @Bind(R.id.ll_security_info)
    RelativeLayout mLlSecurityInfo;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    private TaoTaoAdapter mAdapter;
    /**
     * Price query state built up in steps: the location adcode in initView, islti in insured mode
     * and st after a service type is picked. Each getPriceList call sends whatever has been set so
     * far.
     */
    AppInterfaceProto.GetPriceReq.Builder mPriceBuilder = AppInterfaceProto.GetPriceReq.newBuilder();
    /**
     * Slot text shown after the day in mTvTime. It is set from the part after the first ':' of a
     * slot label and cleared when another day is chosen; empty means no slot chosen.
     */
    private CharSequence mServicedPeriod;
    private String mServicedTime;
    private List<TimeData> mTimeDateListList;
    /**
     * Index of the chosen slot in the right-hand list, or -1 for none; RightAdapter reads it to
     * highlight that row.
     */
    private int mPosition = -1;
    private ServiceEngine mEngine;
    private SaasModelPROTO.KinsfolkVO mKinsfolkVO;
    private SaasModelPROTO.UserAddressVO mAddressVO;
    /**
     * Single package choice in normal mode. -1 means the user has not picked one, which lets
     * TaoTaoAdapter fall back to the item whose defaultStatus is 1.
     */
    private int mTaotaoPosition = -1;
    private long mUserId;
    private Callback mCallback;
    /**
     * True when the phone extra fails RegexUtils.isMobileSimple; leaving the page then needs
     * confirmation.
     */
    private boolean isDiffNo;
    /**
     * Only ever set to 1 (insured mode); any other incoming flag leaves it 0 and the page acts as
     * a normal order.
     */
    private int mFlag;
    /**
     * Kin and address ids from the intent in insured mode, -1 otherwise. The list callbacks use
     * them to pick the matching entries.
     */
    private long mKinsId, mAddrId;
    private RightAdapter mRightAdapter;
    private LeftAdapter mLeftAdapter;
    /**
     * Highlighted day in the sheet's left list; it is reset to 0 each time the sheet opens.
     */
    private int mLeftPosition = 0;
    private AlertView mAlertview;
    private int mPMPosition = -1;

    @Override
    protected void initBeforeSetContentview() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_normal_order;
    }

    /**
     * Both builders receive address and service times whichever mode is active; only the one for
     * the current mode is sent.
     */
    AppInterfaceProto.CreateOrderReq.Builder mBuilder = AppInterfaceProto.CreateOrderReq.newBuilder();
    AppInterfaceProto.CreateInsureOrderReq.Builder mInsureBuilder = AppInterfaceProto.CreateInsureOrderReq.newBuilder();
    /**
     * Insured-mode extra items, keyed by adapter position with the price id as a string value.
     * Position 0 is never stored because it is the fixed base item.
     */
    Map<Integer, String> mMap = new HashMap<>();

    @Override
    protected void init() {
        // Binding has to happen here because the lines below already touch bound views such as
        // mTvToeditKins.
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // The callback is registered before any request is sent so that no response is lost.
        mEngine.register(mCallback);
        Intent intent = getIntent();

        mUserId = intent.getLongExtra("user_id", -1);
        AccountManager.getInstance().setOtherUserId(mUserId);
        String phone = getIntent().getStringExtra("phone");
        if (RegexUtils.isMobileSimple(phone)) {
            isDiffNo = false;
        } else {
            isDiffNo = true;
        }
        //是普通订单还是已保单订单
        int flag = intent.getIntExtra("flag", -1);
        //如果是已保单
        if (flag == 1) {
            String insureNo = intent.getStringExtra("insure_no");
            mKinsId = intent.getLongExtra("kinds_id", -1);
            mAddrId = intent.getLongExtra("address_id", -1);
            mFlag = flag;
            mTvToeditKins.setVisibility(View.GONE);
            mInsureBuilder.setKinsId(mKinsId);
            mInsureBuilder.setInsureNO(insureNo);
            mInsureBuilder.setUserId(mUserId);

        }
        mBuilder.setOrderType(2);
        // Order matters: initView reads mFlag and mEngine, initData needs mUserId, and initEvent
        // attaches to the mAdapter that initView creates.
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        // Exit confirmation: any button other than cancel closes the page.
        mAlertview = new AlertView("是否确认退出新增订单页面？", "", "取消", new String[]{"确认"},
                null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    finish();
                }
            }
        });
        ShadowUtils.createBottomShadow(this, mLlTop);
        // The price query is scoped to the adcode of the current location.
        mPriceBuilder.setAdcode(AMapLBSEngine.getInstance().getLbsData().getLocation().getAdCode());
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "新增订单", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishPage();
                    }
                }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaoTaoAdapter(R.layout.item_taocan, null);
        mRecyclerView.setAdapter(mAdapter);
        // In insured mode prices are fetched at once, with the service type row hidden. In normal
        // mode the first fetch waits until a service type comes back under request 101.
        if (mFlag == 1) {
            mLlSecurityInfo.setVisibility(View.GONE);
            mRlType.setVisibility(View.GONE);
            mPriceBuilder.setIslti(true);
            mEngine.getPriceList(mPriceBuilder);

        }


    }

    /**
     * Only a user whose phone is not a plain mobile number gets the confirmation dialog; everyone
     * else leaves directly. The dialog is shown only if it is not already showing.
     */
    private void finishPage() {
        if (isDiffNo) {
            if (isDiffNo) {
                if (!mAlertview.isShowing()) {
                    mAlertview.show();
                }
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishPage, and returning true stops the default handling from
        // closing the page without the check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // The phone is always displayed, but the request carries it only when it is a valid mobile
        // number; otherwise an empty string is sent.
        String phone = getIntent().getStringExtra("phone");
        mTvPhone.setText(phone);
        if (RegexUtils.isMobileSimple(phone)) {
            mBuilder.setPhone(phone);
        } else {
            mBuilder.setPhone("");
        }
        // These three requests run asynchronously, and their responses may arrive in any order.
        mEngine.getAddressList(mUserId);
        mEngine.getUserKinsList(mUserId);
        mEngine.getServiceTime(1);
        mBuilder.setUserId(mUserId);
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CompanyPriceVO item = mAdapter.getItem(position);
                // Insured mode toggles extra items. For example, tapping row 2 stores {2: its
                // priceId}, and tapping it again removes it. Row 0 ignores taps.
                if (mFlag == 1) {
                    if (position != 0) {
                        if (mMap.size() != 0 && mMap.containsKey(position)) {
                            mMap.remove(position);
                        } else {
                            mMap.put(position, item.getPrice().getPriceId() + "");
                        }
                    }
                } else {
                    // Normal mode is single choice: the tapped row's price and company ids replace
                    // the earlier ones in mBuilder.
                    mTaotaoPosition = position;
                    mAdapter.notifyItemChanged(mTaotaoPosition);
                    mBuilder.setPriceId(item.getPrice().getPriceId());
                    mBuilder.setCompanyId(item.getPrice().getCompanyId());
                }
                // A full refresh is needed so the previously checked row is redrawn unchecked by
                // convert.
                mAdapter.notifyDataSetChanged();
                // The prepay text always follows the row tapped last, in either mode.
                mTvPrepayAmount.setText("预付款" + item.getPrepayAmount() + "元");
            }
        });
        mScrollView.smoothScrollTo(0, 0);
    }

    private void changeScrollView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, 0);
                ULog.d(TAG, mBottomBtn.getBottom() + ";;" + mBottomBtn.getHeight());
            }
        }, 0);

    }

    /**
     * Reached both through this annotation and through the ViewBinder listeners; the branches
     * below select by view id.
     */
    @OnClick({R.id.rl_type, R.id.rl_toedit_kins, R.id.rl_address, R.id.rl_toedit_time,R.id.bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                if (ClickUtil.isNotFastDoubleClick()) {
                    // The button stays disabled until a failure callback
                    // re-enables it. On success the page finishes.
                    mBottomBtn.setEnabled(false);
                    getProgressDlg().show();
                    if (mFlag == 1) {
                        // The ids are taken in HashMap key order, not in the order they were
                        // tapped.
                        ArrayList<String> mList = new ArrayList<>();
                        for (int i : mMap.keySet()) {
                            mList.add(mMap.get(i));
                        }
                        // Clearing first keeps ids from an earlier failed attempt from piling up
                        // when the user submits again.
                        mInsureBuilder.clearPriceitemIds();
                        mInsureBuilder.addAllPriceitemIds(mList);

                        mEngine.createInsureOrder(mInsureBuilder);
                    } else {
                        // The extra-info text is trimmed and sent only with normal orders.
                        mBuilder.setSecurityAssess(mTvExtraInfo.getText().toString().trim());
                        mEngine.createOrder(mBuilder);
                    }
                }
                break;
            case R.id.rl_type:
                // Request 101 is answered in onActivityResult with the picked service item.
                startActivityForResult(ServiceTypeActivity.class, 101);
                break;
            case R.id.rl_toedit_kins:
                // Kin is fixed in insured mode, so the row does nothing. Otherwise, if a kin is
                // known, the list screen opens; if not, the add screen opens with flag 2.
                if (mFlag != 1) {
                    if (mKinsfolkVO != null) {
                        Intent intent = new Intent(mContext, HealthPlanActivity.class);
                        intent.putExtra("jump_health", 1);
                        startActivityForResult(intent, REQ_CODE);
                    } else {
                        Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                        intent.putExtra("flag", 2);
                        startActivityForResult(intent, REQ_CODE);
                    }
                }
                break;
            case R.id.rl_address:
                // With a known address the list screen opens; without one the add screen opens
                // with key_flag 0. Both report back under REQ_CODE_FOR_DARA.
                if (mAddressVO != null) {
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
            case R.id.rl_toedit_time:
                if (ClickUtil.isNotFastDoubleClick()) {
                    showSelectTimeDialog();
                }
                break;
            default:
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    // The chosen service type changes st and triggers a new price list, which
                    // resets the package choice in onGetPriceListSuccess.
                    IndexServiceItem item = (IndexServiceItem) data.getSerializableExtra("item");
                    mTvType.setText(item.getIconDesc());
                    mPriceBuilder.setSt(item.getSt());
                    mEngine.getPriceList(mPriceBuilder);
                    break;
                case REQ_CODE_FOR_DARA:
                    // An address result without data makes the page reload the list, which in
                    // normal mode selects the first address again.
                    if (data != null) {
                        mAddressVO = (UserAddressVO) data.getSerializableExtra("address");

                        if (null == mAddressVO) {
                            // Returning here skips only the 200 branch below, which cannot match
                            // because resultCode is RESULT_OK.
                            return;
                        }
                        mTvAddress.setText(mAddressVO.getAddressInfo());
                        mBuilder.setAddrId(mAddressVO.getAddrId());
                        mInsureBuilder.setAddrId(mAddressVO.getAddrId());
                    } else {
                        mEngine.getAddressList(mUserId);
                    }
                    break;
            }

        }
        // The kin screens report success with result code 200.
        if (200 == resultCode) {
            switch (requestCode) {
                case REQ_CODE:
                    if (data != null) {
                        mKinsfolkVO = (KinsfolkVO) data.getSerializableExtra("forks");
                        mTvKinsName.setText(mKinsfolkVO.getName());
                        // Only mBuilder gets the new kin; the insured kin stays the one from the
                        // intent.
                        mBuilder.setKinsId(mKinsfolkVO.getKinsId());
                    } else {
                        // Without data the kin list is fetched again, and in normal mode its first
                        // entry is selected.
                        mEngine.getUserKinsList(mUserId);

                    }
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bottom sheet for picking a service day on the left and a slot on the right. Choices write
     * into both builders at once, and the snapshots below let cancel restore them.
     */
    private void showSelectTimeDialog() {
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_service_select_time, null);
        RecyclerView recyclerLeft = (RecyclerView) view.findViewById(R.id.dialog_recycler_left);
        RecyclerView recyclerRight = (RecyclerView) view.findViewById(R.id.dialog_recycler_right);
        TextView ivCancel = (TextView) view.findViewById(R.id.dialog_time_cancel);
        TextView ivComfirm = (TextView) view.findViewById(R.id.dialog_time_comfirm);
        mLeftPosition = 0;
        // Clones are snapshots taken when the sheet opens, so cancel restores the start and end
        // times that were current then.
        final AppInterfaceProto.CreateOrderReq.Builder savedOrder = mBuilder.clone();
        final AppInterfaceProto.CreateInsureOrderReq.Builder savedInsure = mInsureBuilder.clone();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_time_cancel:
                        mBuilder.setServiceStartTime(savedOrder.getServiceStartTime());
                        mBuilder.setServiceEndTime(savedOrder.getServiceEndTime());
                        mInsureBuilder.setServiceStartTime(savedInsure.getServiceStartTime());
                        mInsureBuilder.setServiceEndTime(savedInsure.getServiceEndTime());
                        sheet.dismiss();
                        break;
                    case R.id.dialog_time_comfirm:
                        // Confirm needs a slot. Picking another day clears mServicedPeriod, so a
                        // slot on that day must be tapped before confirming.
                        if (TextUtils.isEmpty(mServicedPeriod)) {
                            CustomToast.makeAndShow("请选择具体时间");
                        } else {
                            if (!TextUtils.isEmpty(mServicedTime)&&!TextUtils.isEmpty(mServicedPeriod)){
                                // Displayed as day, four spaces, then slot text; this replaces the
                                // default text set in onGetServiceTimeSuccess.
                                mTvTime.setText(mServicedTime+"    "+String.valueOf(mServicedPeriod));
                            }
                            sheet.dismiss();
                        }
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(onClickListener);
        ivComfirm.setOnClickListener(onClickListener);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRight.setLayoutManager(new LinearLayoutManager(mContext));

        // Without any service time data the sheet is never shown.
        if (mTimeDateListList == null || mTimeDateListList.size() == 0) {
            return;
        }
        mLeftAdapter = new LeftAdapter(R.layout.item_dialog_daylist, null);
        mRightAdapter = new RightAdapter(R.layout.item_dialog_timelist, null);
        mLeftAdapter.setNewData(mTimeDateListList);
        // Preselects the first available slot of the first day. Its start and end go into both
        // builders at once; cancelling the sheet restores the earlier times. mPosition ends
        // at -1 when no slot is available.
        List<OrderTimeData> mListList = mTimeDateListList.get(0).getDayTimeData().getMListList();
        for (int i = 0; i < mListList.size(); i++) {
            OrderTimeData data = mListList.get(i);
            if (data.getStatus()) {
                mPosition = i;
                String str = mListList.get(i).getTime();
                // Keeps the text after the first ':'. For example, "A:08:00-10:00" gives
                // "08:00-10:00"; with no ':' indexOf returns -1 and the whole string is kept.
                mServicedPeriod = str.substring(str.indexOf(":") + 1, str.length());
                mBuilder.setServiceStartTime(data.getServiceStartTime());
                mBuilder.setServiceEndTime(data.getServiceEndTime());
                mInsureBuilder.setServiceStartTime(data.getServiceStartTime());
                mInsureBuilder.setServiceEndTime(data.getServiceEndTime());
                break;
            }
            mPosition = -1;
        }
        mRightAdapter.setNewData(mListList);
        // The day label starts as the first day, which matches mLeftPosition 0.
        mServicedTime = mTimeDateListList.get(0).getDayStr();
        //左边的Item的点击事件
        mLeftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TimeData item = mLeftAdapter.getItem(position);
                // Switching days clears the slot choice, but the builders keep the previous slot's
                // times until a slot on the new day is tapped.
                mServicedPeriod = "";
                mServicedTime = item.getDayStr();
                mLeftPosition = position;
                mLeftAdapter.notifyItemChanged(mLeftPosition);
                // A full refresh unhighlights the old day, since convert colours each row by
                // mLeftPosition.
                mLeftAdapter.notifyDataSetChanged();
                mPosition = -1;
                mRightAdapter.setNewData(item.getDayTimeData().getMListList());
            }
        });
        recyclerLeft.setAdapter(mLeftAdapter);
        mRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped slot is written to both builders at once; cancelling the sheet reverts
                // them to the snapshot.
                OrderTimeData item = mRightAdapter.getItem(position);
                String str = item.getTime();
                mServicedPeriod = str.substring(str.indexOf(":") + 1, str.length());
                mPosition = position;
                mRightAdapter.notifyItemChanged(mPosition);
                mRightAdapter.notifyDataSetChanged();
                mBuilder.setServiceStartTime(item.getServiceStartTime());
                mBuilder.setServiceEndTime(item.getServiceEndTime());
                mInsureBuilder.setServiceStartTime(item.getServiceStartTime());
                mInsureBuilder.setServiceEndTime(item.getServiceEndTime());

            }
        });
        recyclerRight.setAdapter(mRightAdapter);
        sheet.addView(view);
        sheet.show();
    }


    /**
     * Receives every ServiceEngine result for this page. Each success handler passes the raw item
     * to ResponseEngine, which calls onError with a message or onComplete with the protobuf body
     * to parse.
     */
    class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetPriceListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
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
                        AppInterfaceProto.GetPriceRsp priceRsp = AppInterfaceProto.GetPriceRsp.parseFrom(binBody);
                        mLlPrepay.setVisibility(View.VISIBLE);
                        // A non-empty list resets the package choice and clears the normal-order
                        // ids, so the default-status item is applied again during binding. The
                        // first item becomes the insured base price. An empty list leaves the
                        // earlier rows and ids as they were.
                        if (priceRsp.getFamilyPriceVOListCount() != 0) {
                            mTaotaoPosition = -1;
                            mBuilder.clearPriceId();
                            mBuilder.clearCompanyId();
                            mInsureBuilder.setPriceId(priceRsp.getFamilyPriceVOList(0).getPrice().getPriceId());
                            mAdapter.setNewData(priceRsp.getFamilyPriceVOListList());
                            mTvPrepayAmount.setText("预付款" + priceRsp.getFamilyPriceVOList(0).getPrepayAmount() + "元");
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mBottomBtn.setEnabled(true);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onGetServiceTimeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetServiceTimeSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetOrderTimeRsp orderTimeReq = AppInterfaceProto.GetOrderTimeRsp.parseFrom(binBody);
                        // The day list is stored for the sheet, and the server's default slot
                        // fills both builders and the time text before the user picks anything.
                        mTimeDateListList = orderTimeReq.getTimeDateListList();
                        OrderTimeData data = orderTimeReq.getDefaultTimeData();
                        mBuilder.setServiceStartTime(data.getServiceStartTime());
                        mBuilder.setServiceEndTime(data.getServiceEndTime());
                        mInsureBuilder.setServiceStartTime(data.getServiceStartTime());
                        mInsureBuilder.setServiceEndTime(data.getServiceEndTime());
                        mTvTime.setText(data.getDateTime() + "    " + data.getTimeStr());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetAddressListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetAddressListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetUserAddrListRsp addrListRsp = AppInterfaceProto.GetUserAddrListRsp.parseFrom(binBody);
                        if (addrListRsp.getAddrListCount() != 0) {
                            // Insured mode looks for the address id from the intent and falls back
                            // to the first entry only if mAddressVO is still null. Normal mode
                            // always takes the first entry.
                            if (mFlag == 1) {
                                List<UserAddressVO> list = addrListRsp.getAddrListList();
                                for (UserAddressVO vo : list) {
                                    if (vo.getAddrId() == mAddrId) {
                                        mAddressVO = vo;
                                        break;
                                    }
                                }
                                if (mAddressVO == null) {
                                    mAddressVO = addrListRsp.getAddrList(0);
                                }
                            } else {
                                mAddressVO = addrListRsp.getAddrList(0);
                            }
                            mTvAddress.setText(mAddressVO.getAddressInfo());
                            mBuilder.setAddrId(mAddressVO.getAddrId());
                            mInsureBuilder.setAddrId(mAddressVO.getAddrId());

                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCreateOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCreateOrderSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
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
                        CustomToast.makeText(AddNormalOrderActivity.this, CustomToast.ICON_SUCCESS, R.string.create_order_success, Toast.LENGTH_SHORT).show();
                        // A doPay of 1 also opens the order details screen. In every successful
                        // case the event is posted and this page finishes.
                        if (createOrderRsp.getDoPay() == 1) {
                            Intent intent = new Intent(mContext, HealthManagerOrderDetailsActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        }
                        EventBus.getDefault().post(new OnCreatOrderSuccessEvent());
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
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
                        AppInterfaceProto.GetUserKinsListRsp rsp = AppInterfaceProto.GetUserKinsListRsp.parseFrom(binBody);
                        // Insured mode keeps only the kin whose id matches the intent and leaves
                        // mKinsfolkVO unchanged if none does. Normal mode takes the first kin of a
                        // non-empty list.
                        if (mFlag == 1) {
                            List<KinsfolkVO> list = rsp.getKinsListList();
                            for (KinsfolkVO vo : list) {
                                if (vo.getKinsId() == mKinsId) {
                                    mKinsfolkVO = vo;
                                    break;
                                }
                            }
                        } else if (rsp.getKinsListCount() != 0) {
                            mKinsfolkVO = rsp.getKinsList(0);
                        }
                        if (mKinsfolkVO != null) {
                            mTvKinsName.setText(mKinsfolkVO.getName());
                            mBuilder.setKinsId(mKinsfolkVO.getKinsId());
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
     * Package rows. Each bind first resets the checkbox and colours, because row views are reused
     * for other items.
     */
    private class TaoTaoAdapter extends BaseQuickAdapter<CompanyPriceVO> {

        public TaoTaoAdapter(int layoutResId, List<CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyPriceVO item) {
            final int position = helper.getPosition();
            CheckBox checkBox = helper.getView(R.id.item_taocan_checkbox);
            TextView tvName = helper.getView(R.id.item_taocan_name);
            TextView tvPrice = helper.getView(R.id.item_taocan_price);
            LinearLayout itemLayout = helper.getView(R.id.item_taocan);
            ImageView rightArrow = helper.getView(R.id.right_arrow);
            helper.setText(R.id.item_taocan_name, item.getPrice().getServiceItem());
            helper.setText(R.id.item_taocan_price, item.getPrice().getPriceStr());
            checkBox.setChecked(false);
            tvName.setTextColor(getResources().getColor(R.color.textC1_new));
            if (mFlag == 1) {
                // In insured mode row 0 is the mandatory base item: it is shown disabled and its
                // price id is written to mInsureBuilder each time it binds.
                if (position == 0) {
                    checkBox.setButtonDrawable(R.drawable.check_unable);
                    tvName.setTextColor(getResources().getColor(R.color.textC2_new));
                    checkBox.setEnabled(false);
                    mInsureBuilder.setPriceId(item.getPrice().getPriceId());
                } else {
                    try {
                        // The row is checked and highlighted if its position is a key in mMap.
                        for (int i : mMap.keySet()) {
                            ULog.d(TAG,i + mMap.get(i));
                            if (position == i) {
                                checkBox.setEnabled(true);
                                checkBox.setChecked(true);
                                tvName.setTextColor(getResources().getColor(R.color.app_color));
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            } else {
                // Normal mode highlights only the chosen row.
                checkBox.setChecked(mTaotaoPosition == position);
                if (mTaotaoPosition == position) {
                    tvName.setTextColor(getResources().getColor(R.color.app_color));
                    tvPrice.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.textC2_new));
                    tvPrice.setTextColor(getResources().getColor(R.color.textC2_new));
                }
                int defaultStatus = item.getPrice().getDefaultStatus();
                // With no explicit choice, a row whose defaultStatus is 1 is checked and written
                // to mBuilder when it binds. If several such rows bind, the last one bound wins.
                if (mTaotaoPosition == -1 && defaultStatus == 1) {
                    //如果这个套餐是默认的 ，则传入此套餐
                    tvName.setTextColor(getResources().getColor(R.color.app_color));
                    mBuilder.setPriceId(item.getPrice().getPriceId());
                    mBuilder.setCompanyId(item.getPrice().getCompanyId());
                    checkBox.setChecked(true);

                }
            }
        }
    }

    /**
     * Slot rows. Unavailable slots are greyed out and made unclickable; available ones are
     * highlighted when their position equals mPosition.
     */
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
     * Day rows. The alias is shown when present, and otherwise hidden with INVISIBLE so the layout
     * keeps its space; the day at mLeftPosition is highlighted.
     */
    private class LeftAdapter extends BaseQuickAdapter<TimeData> {


        public LeftAdapter(int layoutResId, List<TimeData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeData item) {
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
}
