/*
 * Loads an order's info from the server, shows it, and collects the data needed to submit an
 * AddInsureOrderReq. When the flag extra is 100 the load goes through getAgainPlaceOrder with an
 * order id and the relation fields are prefilled; otherwise it uses getInsureOrderInfo with an
 * insure number. The single builder mBuilder is the shared state: priceId comes from the intent,
 * addrId from the loaded info or an address pick, name and id card from a phone lookup, and the
 * typed fields from getEdtValue just before createInsureOrder sends it. Responses arrive in
 * Callback, whose handlers parse the body, update views and the builder, and dismiss the progress
 * dialog.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.RegexUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import org.greenrobot.eventbus.EventBus;

public class NewlyAddChOrderActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_top_mobile_number)
    TextView mTvTopMobileNumber;
    @Bind(R.id.ll_kins_layout)
    LinearLayout mLlKinsLayout;
    @Bind(R.id.tv_kins_name)
    TextView mTvKinsName;
    @Bind(R.id.tv_kins_adl_score)
    TextView mTvKinsAdlScore;
    @Bind(R.id.rl_info_edit_layout)
    RelativeLayout mRlInfoEditLayout;
    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_ch_self_service_name)
    TextView mTvChSelfServiceName;
    @Bind(R.id.cet_contact_phone)
    ClearEditText mCetContactPhone;
    @Bind(R.id.edt_zz_name)
    ClearEditText mEdtZzName;
    @Bind(R.id.edt_zz_idcard)
    ClearEditText mEdtZzIdcard;
    @Bind(R.id.edt_zz_relation)
    ClearEditText mEdtZzRelation;
    @Bind(R.id.tv_bottom_btn_sure)
    TextView mTvBottomBtnSure;

    /**
     * Sends all requests; results come back through mCallback once it is registered in init.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Starts as the intent's insure_no, is replaced by the server's value in refreshUI, and is
     * copied into the request at submit.
     */
    private String mInsureNo;
    private String mService;
    /**
     * Defaults to -1 when the intent has no priceId, and that value is what goes into the builder.
     */
    private long mPriceId;
    /**
     * Stays null until order info is parsed; the edit-layout click does nothing while it is null.
     */
    private AppInterfaceProto.GetInsureOrderInfoRsp mInfo;
    /**
     * Defaults to -1. Only the value 100 changes behaviour: it selects the reorder request,
     * prefills the relation fields and triggers an immediate phone lookup.
     */
    private int mFlag;
    private String mOrderId;
    private SaasModelPROTO.UserAddressVO mAddrDetail;

    /**
     * One request builder for the whole screen. Later writers overwrite earlier ones, so the
     * values sent are whatever was set last before createInsureOrder.
     */
    AppInterfaceProto.AddInsureOrderReq.Builder mBuilder = AppInterfaceProto.AddInsureOrderReq.newBuilder();
    /**
     * Both address screens use this request code, so onActivityResult handles their results in one
     * branch.
     */
    private static final int REQ_CODE_FOR_DARA = 101;


    /**
     * Views are bound and mCallback is registered before initData runs, because the request it
     * sends reports back through the callback, which writes into those views.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);

        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mInsureNo = getIntent().getStringExtra("insure_no");
        mService = getIntent().getStringExtra("service");
        mPriceId = getIntent().getLongExtra("priceId", -1);
        mFlag = getIntent().getIntExtra("flag", -1);
        mOrderId = getIntent().getStringExtra("orderId");
        // priceId does not change for the screen, so it is written into the builder only once,
        // here.
        mBuilder.setPriceId(mPriceId);

        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mCetContactPhone.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text) {
                // Every text change is checked, but only a string that passes the simple mobile
                // check sends a lookup, so partial numbers send nothing.
                boolean mobileSimple = RegexUtils.isMobileSimple(text);
                if (mobileSimple) {
                    // The field is re-read and trimmed so that the request carries no surrounding
                    // spaces.
                    String zzPhone = getValue(mCetContactPhone);
                    boolean isSAASAPP = true;
                    // The dialog is dismissed by either branch of the lookup's response listener
                    // in onGetHGIdcardSuccess.
                    getProgressDlg().show();
                    mEngine.getHGIdcardByPhone(zzPhone, isSAASAPP);
                }
            }
        });
    }

    private void initData() {
        // The dialog stays up until a response listener dismisses it.
        getProgressDlg().show();
        // Flag 100 requests a reorder of mOrderId; any other flag, including the -1 default, loads
        // info by mInsureNo.
        if (100==mFlag) {
            mEngine.getAgainPlaceOrder(mOrderId);
        }else {
            mEngine.getInsureOrderInfo(mInsureNo);
        }
    }

    private void initView() {
        // The listener passed here finishes the activity; the last argument is null.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "新增长护险订单", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Ids of the four editable fields, handed to the base class for its soft keyboard
        // handling.
        return new int[]{R.id.edt_zz_name,R.id.edt_zz_idcard,R.id.edt_zz_relation,R.id.cet_contact_phone};
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newly_add_ch_order;
    }

    /**
     * Confirm copies the typed fields into the builder and sends it, then disables the button
     * until onCreateInsureOrderSuc enables it again, so repeated taps cannot send a second order.
     */
    @OnClick({R.id.tv_bottom_btn_sure, R.id.rl_info_edit_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_btn_sure:
                getEdtValue();
                //getAgain传进来的orderId 矫正一下 保证其不为空
                if (!TextUtils.isEmpty(mOrderId))mBuilder.setOrderId(mOrderId);
                getProgressDlg().show();
                mEngine.createInsureOrder(mBuilder);
                mTvBottomBtnSure.setEnabled(false);
                break;
            case R.id.rl_info_edit_layout:
                //个人信息编辑
                if (mInfo == null) break;
                // Stores the order's user id in AccountManager before either address screen opens.
                AccountManager.getInstance().setOtherUserId(mInfo.getUserId());
                // A non-zero addrId, taken from the order info or an earlier pick, opens the
                // address list; zero opens the add form instead.
                if (mBuilder.getAddrId() != 0) {
                    //修改地址
                    Intent i = new Intent();
                    i.putExtra("jump_health", 1);
                    i.setClass(mContext, AddressListActivity.class);
                    startActivityForResult(i, REQ_CODE_FOR_DARA);
                }else {
                    //增加地址
                    Intent i = new Intent();
                    i.putExtra("key_flag", 0);
                    i.setClass(mContext, AddOrEditAddressActivity.class);
                    startActivityForResult(i, REQ_CODE_FOR_DARA);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result changes anything, so cancelling leaves the shown address and the
        // builder's addrId as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_FOR_DARA) {
                SaasModelPROTO.UserAddressVO address = null;
                if (data != null) {
                    // The address comes back as a serializable extra; if the extra is missing the
                    // value is null and no view is updated.
                    address = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                    mAddrDetail = address;
                }
                if (address != null) {
                    mTvContactName.setText(address.getContacts());
                    mTvContactPhone.setText(address.getPhone());
                    mTvAddress.setText(address.getAddressInfo());

                    // This overwrites the addrId set in refreshUI, so the order is submitted with
                    // the address the user picked.
                    mBuilder.setAddrId(address.getAddrId());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Each handler wraps the raw response in a ResponseEngine, which calls either onError with a
     * message or onComplete with the body to parse.
     */
    class Callback extends CHCallBack.Stub {

        @Override
        public void onGetInsureOrderInfoSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderInfoSuc(rsp);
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
                        // mInfo must be set before refreshUI reads it. If parsing fails, mInfo
                        // keeps its previous value and only the stack trace is printed.
                        mInfo = AppInterfaceProto.GetInsureOrderInfoRsp.parseFrom(binBody);
                        refreshUI();
                        // On the flag 100 path, refreshUI has just filled the phone field, so a
                        // non-empty phone starts the name and id card lookup right away.
                        if (100 == mFlag) {
                            //getAgain情景下，获取老人证件信息
                            String zzPhone = getValue(mCetContactPhone);
                            if (!TextUtils.isEmpty(zzPhone)) {
                                boolean isSAASAPP = true;
                                getProgressDlg().show();
                                mEngine.getHGIdcardByPhone(zzPhone, isSAASAPP);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetHGIdcardSuccess(InterfaceProto.ResponseItem rsp) {
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        AppInterfaceProto.GetHGIdcardByPhoneRsp hgIdcardByPhoneRsp = AppInterfaceProto.GetHGIdcardByPhoneRsp.parseFrom(binBody);
                        String hgName = hgIdcardByPhoneRsp.getHgName();
                        String idcard = hgIdcardByPhoneRsp.getIdcard();
                        // The name is stored and shown whether or not it is empty.
                        mBuilder.setHgName(hgName);
                        mEdtZzName.setText(hgName);
                        // A non-empty id card is written into the builder and the field is locked.
                        // An empty one unlocks the field so the user can type the number.
                        // getEdtValue reads the field again at submit.
                        if (!TextUtils.isEmpty(idcard)) {
                            mBuilder.setIdcard(idcard);
                            mEdtZzIdcard.setText(idcard);
                            mEdtZzIdcard.setEnabled(false);
                        }else {
                            mEdtZzIdcard.setEnabled(true);
                        }
                    } catch (InvalidProtocolBufferException e) {
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCreateInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onCreateInsureOrderSuc(rsp);
            // The button is re-enabled and the dialog dismissed before parsing, so the button
            // works again even after an error response.
            mTvBottomBtnSure.setEnabled(true);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        AppInterfaceProto.AddInsureOrderRsp addInsureOrderRsp = AppInterfaceProto.AddInsureOrderRsp.parseFrom(binBody);
                        // Only the new order id from the response goes to the detail screen.
                        String newOrderId = addInsureOrderRsp.getOrderId();
                        Intent i = new Intent();
                        i.putExtra("orderId", newOrderId);
                        // Opens the detail screen with the new order id, closes this screen, and
                        // posts the string close on the default EventBus for any subscriber.
                        i.setClass(mContext,CHOrderDetailsCustomerManagerActivity.class);
                        startActivity(i);
                        NewlyAddChOrderActivity.this.finish();
                        EventBus.getDefault().post("close");
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    private void refreshUI() {
        // Header and address views take the server values. The ADL score is wrapped in fixed text,
        // so a score of 40 shows as （ADL40分）.
        mTvTopMobileNumber.setText(mInfo.getPhone());
        mTvKinsName.setText(mInfo.getKinsName());
        mTvKinsAdlScore.setText("（ADL" + mInfo.getScoreADL() + "分）");
        mTvContactName.setText(mInfo.getContactName());
        mTvContactPhone.setText(mInfo.getContactPhone());
        mTvAddress.setText(mInfo.getAddress());

        // Seeds addrId from the order; this value decides whether tapping the edit layout opens
        // the address list or the add form.
        mBuilder.setAddrId(mInfo.getAddrId());

        mTvChSelfServiceName.setText(mService);
        // Only on the flag 100 path are the phone and relation fields prefilled from the earlier
        // order.
        if (100 == mFlag) {
            //getAgain
            mCetContactPhone.setText(mInfo.getRelationPhone());
            mEdtZzName.setText(mInfo.getRelationName());
            mEdtZzIdcard.setText(mInfo.getRelationIdcard());
            mEdtZzRelation.setText(mInfo.getRelation());
        }
        // Replaces the intent's insure number with the server's, and getEdtValue sends that value.
        mInsureNo = mInfo.getInsureNO();
    }

    /**
     * Runs just before submit and overwrites the name and id card that the phone lookup stored, so
     * any edits the user made are what get sent.
     */
    private void getEdtValue() {
        String zzPhone = getValue(mCetContactPhone);
        String zzName = getValue(mEdtZzName);
        String zzIdcard = getValue(mEdtZzIdcard);
        String zzRelation = getValue(mEdtZzRelation);

        mBuilder.setPhone(zzPhone);
        mBuilder.setHgName(zzName);
        mBuilder.setIdcard(zzIdcard);
        mBuilder.setRelation(zzRelation);
        mBuilder.setInsureNO(mInsureNo);
    }

    private String getValue(EditText view) {
        // The text is trimmed, so a field holding only spaces yields an empty string.
        return view.getText().toString().trim();
    }
}
