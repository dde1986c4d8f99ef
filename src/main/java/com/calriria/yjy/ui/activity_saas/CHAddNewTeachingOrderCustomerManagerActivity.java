/*
 * Builds a new teaching order on top of an existing insured order. On start it reads the order id
 * and insurance number from the launching intent and asks CHEngine for the customer's details and
 * for the list of priced services. Replies arrive on the inner Callback, which fills the views.
 * Together with the results of the address and service pickers, those replies write an address id
 * and a price id into the shared mAddOrderBuilder. The bottom button adds the order id, insurance
 * number and remark and submits the builder. Success opens the new order's detail screen and
 * closes this one.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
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
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

public class CHAddNewTeachingOrderCustomerManagerActivity extends BaseActivity {
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_bottom_btn_sure)
    TextView mTvBottomBtnSure;
    @Bind(R.id.tv_top_mobile_number)
    TextView mTvTopMobileNumber;
    @Bind(R.id.tv_kins_name)
    TextView mTvKinsName;
    @Bind(R.id.tv_kins_adl_score)
    TextView mTvKinsAdlScore;
    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.et_mark_content)
    EditText mEtMarkContent;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_service_select)
    TextView mTvServiceSelect;
    @Bind(R.id.rl_info_edit_layout)
    RelativeLayout mRlInfoEditLayout;
    //订单ID
    private String mOrderId;
    //保险编号
    private String mInsureNO;
    /**
     * Every request goes out through mEngine. Replies come back only to the Callback registered
     * with it in init.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Stays null until the order info reply parses. The address row click checks it before using
     * the customer's user id.
     */
    private AppInterfaceProto.GetInsureOrderInfoRsp mInfo;
    //选择地址与选择服务的请求码
    private static final int REQ_CODE_FOR_DARA = 0X65;
    /**
     * Differs from REQ_CODE_FOR_DARA (0x66 vs 0x65), so onActivityResult can tell the service
     * picker's reply from the address screens' replies.
     */
    private static final int REQ_CODE_SELECTOR_SERVICE = 0X66;
    //地址实体
    private SaasModelPROTO.UserAddressVO mAddrDetail;
    /**
     * The request builders live as fields and are reused. Values set on them stay in place until
     * they are overwritten.
     */
    AppInterfaceProto.GetInsureOrderInfoReq.Builder mGetInfoBuilder =
            AppInterfaceProto.GetInsureOrderInfoReq.newBuilder();
    AppInterfaceProto.GetInsurePriceListReq.Builder mGetServiceListBuilder =
            AppInterfaceProto.GetInsurePriceListReq.newBuilder();
    /**
     * This builder collects its values in steps. The address id comes from refreshUI or the
     * address picker, and the price id from the price list reply or the service picker. Whichever
     * step runs last wins.
     */
    AppInterfaceProto.AddInsureOrderReq.Builder mAddOrderBuilder =
            AppInterfaceProto.AddInsureOrderReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chadd_new_teaching_order_customer_manager;
    }

    @Override
    protected void init() {
        // Views must be bound before initView touches mTitleBar.
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registration happens before initData sends any request, so both replies reach mCallback.
        mEngine.register(mCallback);
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mInsureNO = intent.getStringExtra("insureNO");
        initView();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initData() {
        // One dialog covers both requests. Each reply handler dismisses it, so it closes when the
        // first reply arrives, even if the other is still pending.
        getProgressDlg().show();
        mGetInfoBuilder.setOrderId(mOrderId);
        mEngine.getCustomerManagerTeachingOrderInfo(mGetInfoBuilder);
        // The service list is looked up by this fixed service type together with the insurance
        // number taken from the intent.
        mGetServiceListBuilder.setServiceType(181);
        mGetServiceListBuilder.setInsureNO(mInsureNO);
        mEngine.getCustomerManagerTeachingOrderServiceListInfo(mGetServiceListBuilder);
    }

    private void initView() {
        // Only the left back icon and the title are set. Its listener simply closes the screen.
        mTitleBar.setTitle(R.drawable.saas_back_arrow,
                "",
                "新增带教订单",
                0,
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
    }

    @OnClick({R.id.tv_bottom_btn_sure, R.id.tv_service_select, R.id.rl_info_edit_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_btn_sure:
                // The order id, insurance number and remark are set only at submit time, and the
                // remark is read from the edit text at the moment of the tap. The address and
                // price ids were set earlier.
                mAddOrderBuilder.setOrderId(mOrderId);
                mAddOrderBuilder.setInsureNO(mInsureNO);
                mAddOrderBuilder.setRemark(mEtMarkContent.getText().toString());
                getProgressDlg().show();
                mEngine.addInsureOrderTeachingOrder(mAddOrderBuilder);
                // The button is disabled so the order is not sent twice. The order info
                // response or a submit error turns it back on.
                mTvBottomBtnSure.setEnabled(false);
                break;
            case R.id.tv_service_select:
                Intent intent = new Intent();
                intent.putExtra("insureNO", mInsureNO);
                intent.setClass(mContext, CHCustomerManagerSelecteServiceActivity.class);
                startActivityForResult(intent, REQ_CODE_SELECTOR_SERVICE);
                break;
            case R.id.rl_info_edit_layout:
                // Before the info reply arrives there is no customer user id or address to work
                // from, so the tap is ignored.
                if (mInfo == null) {
                    break;
                }
                // Points the account manager at the order's customer before the address screens
                // open, presumably so they act on that user's addresses.
                AccountManager.getInstance().setOtherUserId(mInfo.getUserId());
                // A non-zero address id means one is already known, from the info reply or an
                // earlier pick, so the list screen opens. Zero is the protobuf default for an
                // unset id, so the add-address form opens with key_flag 0. Both use the same
                // request code.
                if (mAddOrderBuilder.getAddrId() != 0) {
                    Intent intentDara = new Intent();
                    intentDara.putExtra("jump_health", 1);
                    intentDara.setClass(mContext, AddressListActivity.class);
                    startActivityForResult(intentDara, REQ_CODE_FOR_DARA);
                } else {
                    Intent addressIntent = new Intent();
                    addressIntent.putExtra("key_flag", 0);
                    addressIntent.setClass(mContext, AddOrEditAddressActivity.class);
                    startActivityForResult(addressIntent, REQ_CODE_FOR_DARA);
                }
                break;
        }
    }

    private void refreshUI() {
        // Runs only after mInfo has parsed, so it never sees a null mInfo.
        mTvTopMobileNumber.setText(mInfo.getPhone());
        mTvKinsName.setText(mInfo.getKinsName());
        // For example, an ADL score of 75 is shown as "（ADL75分）".
        mTvKinsAdlScore.setText("（ADL" + mInfo.getScoreADL() + "分）");
        mTvContactName.setText(mInfo.getContactName());
        mTvContactPhone.setText(mInfo.getContactPhone());
        mTvAddress.setText(mInfo.getAddress());
        // Seeds the address id from the loaded order, so an order can be submitted without opening
        // the address picker.
        mAddOrderBuilder.setAddrId(mInfo.getAddrId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_FOR_DARA) {
                SaasModelPROTO.UserAddressVO addr = null;
                if (data != null) {
                    addr = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                    mAddrDetail = addr;
                }
                // Only a returned address replaces the contact, phone, address text and address
                // id. A result with no address keeps the previous values.
                if (addr != null) {
                    mTvContactName.setText(addr.getContacts());//收件人
                    mTvContactPhone.setText(addr.getPhone());
                    mTvAddress.setText(addr.getAddressInfo());
                    mAddOrderBuilder.setAddrId(addr.getAddrId());
                }
            }
            if (requestCode == REQ_CODE_SELECTOR_SERVICE) {
                // The picked InsurePriceVO replaces both the preselected service name and its
                // price id.
                SaasModelPROTO.InsurePriceVO serviceVO = (SaasModelPROTO.InsurePriceVO) data.getSerializableExtra("serviceVO");
                if (serviceVO != null) {
                    mTvServiceName.setText(serviceVO.getServiceItem());
                    mAddOrderBuilder.setPriceId(serviceVO.getPriceId());
                }
            }
        }
    }

    /**
     * Each handler wraps the raw reply in a ResponseEngine. That engine calls onError with a
     * description or onComplete with the body bytes to be parsed into the matching reply type.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetTeachingOrderInfoSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetTeachingOrderInfoSuc(rsp);
            // The submit button is turned back on as soon as the info reply arrives, before it is
            // checked for an error.
            mTvBottomBtnSure.setEnabled(true);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String description, ByteString binBody) {
                    // On an error the server's description is shown and mInfo stays null, so the
                    // address row keeps ignoring taps.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(description);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, only a stack trace is printed. mInfo and the views are
                        // left as they were.
                        mInfo = AppInterfaceProto.GetInsureOrderInfoRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onGetTeachingInsurePriceListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetTeachingInsurePriceListSuc(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String description, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(description);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetInsurePriceListRsp getInsurePriceListRsp = AppInterfaceProto.GetInsurePriceListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsurePriceVO> priceListList = getInsurePriceListRsp.getPriceListList();
                        // With exactly one price, it is applied and the selector is hidden. With
                        // two or more, the selector is shown and the first entry is preselected;
                        // for example, with three prices the first one's price id goes into the
                        // builder until the user picks another.
                        if (priceListList.size() == 1) {
                            mTvServiceName.setText(priceListList.get(0).getServiceItem());
                            mAddOrderBuilder.setPriceId(priceListList.get(0).getPriceId());
                            mTvServiceSelect.setVisibility(View.GONE);
                            mTvServiceSelect.setFocusable(false);
                        } else if (priceListList.size() >= 2) {
                            mTvServiceSelect.setVisibility(View.VISIBLE);
                            mTvServiceSelect.setFocusable(true);
                            mTvServiceName.setText(priceListList.get(0).getServiceItem());
                            mAddOrderBuilder.setPriceId(priceListList.get(0).getPriceId());
                        } else {
                            mTvServiceSelect.setVisibility(View.GONE);
                            mTvServiceSelect.setFocusable(false);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }

        @Override
        public void onAddInsureOrderTeachingInsureSuc(InterfaceProto.ResponseItem rsp) {
            super.onAddInsureOrderTeachingInsureSuc(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String description, ByteString binBody) {
                    getProgressDlg().dismiss();
                    // A failed submit turns the button back on so the user can try again.
                    mTvBottomBtnSure.setEnabled(true);
                    CustomToast.makeAndShow(description);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The reply carries the new order's id, which the detail screen is opened
                        // with.
                        AppInterfaceProto.AddInsureOrderRsp mRsp = AppInterfaceProto.AddInsureOrderRsp.parseFrom(binBody);
                        String orderId = mRsp.getOrderId();
                        Intent intent = new Intent();
                        intent.putExtra("orderId", orderId);
                        intent.setClass(mContext, ChTeachCMOrderDetailsActivity.class);
                        startActivity(intent);
                        // Closing this screen means that going back from the details does not
                        // return to the form that was already submitted.
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }
    }
}
