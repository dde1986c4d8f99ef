/*
 * Screen that creates a new user address or edits an existing one. The intent's key_flag picks the
 * mode, and in edit mode the form is prefilled from a serialized UserAddressVO. Every value
 * collects in one shared AddUserAddrReq builder: initDatas fills it from the intent,
 * onActivityResult fills it from LocationActivity or the field editors, and the confirm click
 * fills it from the form. After checking that contact, phone and detail are not empty, the confirm
 * click sends an add or an update request through ServiceEngine. The result arrives at
 * AddrCallback, which is registered only between onResume and onPause, and which finishes the
 * screen on success.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.AddrBean;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class AddOrEditAddressActivity extends BaseActivity implements TextWatcher,
        Inputtips.InputtipsListener {

    /**
     * Request under construction, shared by the intent setup, the picker results, the confirm
     * click and the add-success handler. In edit mode it carries the existing addrId, so the
     * update request targets that record.
     */
    AppInterfaceProto.AddUserAddrReq.Builder mBuilder = AppInterfaceProto
            .AddUserAddrReq.newBuilder();
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.addr_contact)
    ClearEditText mAddrContact;

    /**
     * 键盘的监听
     */
    private KeyboardChangeListener mKeyboardChangeListener;

    @Bind(R.id.rl_history_illness)
    LinearLayout mRlHistoryIllness;

    @Bind(R.id.tv_toedit_contact)
    TextView mTvToeditContact;
    @Bind(R.id.addr_phone)
    ClearEditText mAddrPhone;
    @Bind(R.id.tv2)
    TextView mTv2;
    @Bind(R.id.addr_location)
    TextView mAddrLocation;
    @Bind(R.id.tv_toedit_location)
    TextView mTvToeditLocation;
    @Bind(R.id.rl_location)
    RelativeLayout mRlLocation;
    @Bind(R.id.tv3)
    TextView mTv3;
    @Bind(R.id.addr_detail)
    ClearEditText mAddrDetail;
    @Bind(R.id.tv_toedit_detail)
    TextView mTvToeditDetail;
    @Bind(R.id.add_addr_comfirm)
    ImageView mAddAddrComfirm;

    private static final String TAG = "AddOrEditAddressActivity";
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;
    /**
     * Set to true only for key_flag 0. It stays false for flag 1 and for any other or missing flag
     * (-1), and in those cases confirm sends updateUserAddress.
     */
    private boolean isAddAddress;
    private ServiceEngine mServiceEngine;
    private AddrCallback mCallback;
    /**
     * Filled from the add response and copied into the UserAddressVO returned to the caller.
     */
    private long mAddrId;
    /**
     * Cleared in onTextChanged whenever the location text becomes empty.
     */
    private boolean isSelected = false;
    /**
     * Request code for LocationActivity, checked in onActivityResult before an AddrBean is read
     * from the result.
     */
    private static final int REQ_CODE = 101;


    /**
     * 初始化控件信息
     */
    private void initViews() {
        // The back action on the left of the title bar finishes the screen without setting a
        // result.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "新增地址",
                0, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        // An intent extra ch of 100 replaces the title text. initDatas runs later, so in edit mode
        // its "地址编辑" title wins.
        int type = getIntent().getIntExtra("ch", -1);
        if (type == 100){
            mTitleBar.setTitle("新增联系信息");
        }

        //监听键盘的弹出隐藏
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        // The listener hides the history and phone rows only when the keyboard opens while the
        // detail field has focus. It shows both rows again on any keyboard close, even if they
        // were never hidden.
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    ULog.d(TAG, "软键盘打开" + keyboardHeight);
                    if (mAddrDetail.hasFocus()) {
                        mRlHistoryIllness.setVisibility(View.GONE);
                        mLlPhone.setVisibility(View.GONE);
                    }
                } else {
                    ULog.d(TAG, "软键盘关闭" + keyboardHeight);
                    mRlHistoryIllness.setVisibility(View.VISIBLE);
                    mLlPhone.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // The user id comes from AccountManager's other-user id, not from the form, and is set for
        // both modes.
        mBuilder.setUserId(AccountManager.getInstance().getOtherUserId());
        // 0 means add and 1 means edit; other values leave the defaults in place.
        int flag = getIntent().getIntExtra("key_flag", -1);
        if (flag == 0) {
            isAddAddress = true;
        } else if (1 == flag) {
            mTitleBar.setTitle("地址编辑");
            isAddAddress = false;

            // Edit mode needs a bean extra holding a serialized UserAddressVO. A different type
            // makes this cast throw.
            SaasModelPROTO.UserAddressVO address = (SaasModelPROTO.UserAddressVO) getIntent().getSerializableExtra(
                    "bean");
            mAddrLocation.setText(address.getBuilding());
            mAddrDetail.setText(address.getAddrDetail());
            mAddrPhone.setText(address.getPhone());
            mAddrContact.setText(address.getContacts());

            // Only addrId, adCode, phone and contacts are copied into the request here. Detail is
            // read back from its field on confirm, and building and street are set only when a
            // location is picked again.
            mBuilder.setAddrId(address.getAddrId());
            mBuilder.setAdCode(address.getAdCode());
            mBuilder.setPhone(address.getPhone());
            mBuilder.setContacts(address.getContacts());
        }
    }

    private void initEvents() {
        //监听地址联想输入
        mAddrLocation.addTextChangedListener(this);
    }

    /**
     * addr_detail is listed, but the switch has no case for it, so only confirm and the location
     * row act.
     */
    @OnClick({R.id.add_addr_comfirm, R.id.rl_location, R.id.addr_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_addr_comfirm:
                //点击确定
                mBuilder.setPhone(mAddrPhone.getText().toString().trim());
                mBuilder.setContacts(mAddrContact.getText().toString().trim());
                mBuilder.setAddrDetail(mAddrDetail.getText().toString().trim());


                //判断输入合法性
                if (TextUtils.isEmpty(mBuilder.getContacts())) {
                    CustomToast.makeAndShow("请输入联系人");
                } else if (TextUtils.isEmpty(mBuilder.getPhone())) {
                    CustomToast.makeAndShow("手机号不能为空");
                } else if (TextUtils.isEmpty(mBuilder.getAddrDetail())) {
                    CustomToast.makeAndShow("请输入详细地址");
                } else {
                    getProgressDlg().setMessage(R.string.loading_commit).show();
                    // The button stays disabled until an error or request failure callback turns
                    // it back on. On success the screen finishes instead.
                    mAddAddrComfirm.setEnabled(false);

                    // The flag from initDatas picks between the add and the update call. Both use
                    // the same builder, so the addrId copied in edit mode reaches only the update.
                    if (isAddAddress) {
                        mServiceEngine.addUserAddr(mBuilder);
                    } else {
                        mServiceEngine.updateUserAddress(mBuilder);
                    }
                }


                break;
            case R.id.rl_location:

                // The picked place comes back through onActivityResult with REQ_CODE.
                Intent intent = new Intent(mContext, LocationActivity.class);
                startActivityForResult(intent, REQ_CODE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a location result, the AddrBean name is shown and adCode is always set. District
        // becomes street only when it is not empty. Building is copied only when it is not all
        // digits, and TextUtils.isDigitsOnly returns true for "", so an empty building such as ""
        // or a number such as "12" is skipped.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            AddrBean item = (AddrBean) data.getSerializableExtra("item");
            mAddrLocation.setText(item.name);
            mBuilder.setAdCode(item.adCode);
            if (!TextUtils.isEmpty(item.district)) {
                mBuilder.setStreet(item.district);
            }
            if (!TextUtils.isDigitsOnly(item.building)) {
                mBuilder.setBuilding(item.building);
            }
        }
        //编辑联系信息编辑
        if (resultCode == RESULT_OK) {
            String extra = data.getStringExtra("edit_value");
            if (requestCode == 102) {
                mAddrContact.setText(extra);
                mBuilder.setContacts(extra);
            }
            if (requestCode == 103) {
                mAddrPhone.setText(extra);
                mBuilder.setPhone(extra);

            }
            if (requestCode == 104) {
                mAddrDetail.setText(extra);
                mBuilder.setAddrDetail(extra);
            }
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the location text resets the selection flag.
        if (s.length() == 0) {
            isSelected = false;
        }
        if (isSelected) {
        }

    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 根据联想输入自动填充数据
     *
     * @param s
     */
    private void initLocationData(CharSequence s) {
        // Builds an AMap input-tips query for the trimmed text, limited to the city reported by
        // AMapLBSEngine, and requests it asynchronously. The answer arrives in onGetInputtips.
        String newText = s.toString().trim();
        InputtipsQuery inputquery = new InputtipsQuery(newText,
                AMapLBSEngine.getInstance().getLbsData().getAddrInfo().getCity());
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(AddOrEditAddressActivity.this,
                inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only a success code is handled. Each tip becomes an AddrBean: the tip name fills name,
        // addrDetail and building, its address fills district, and its district fills street.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<AddrBean> recommedAddrList = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                AddrBean bean = new AddrBean();
                Tip tip = tipList.get(i);

                ULog.d(TAG, tip.toString());

                bean.district = tip.getAddress();
                bean.name = tip.getName();
                bean.adCode = tip.getAdcode();
                bean.lat = tip.getPoint().getLatitude();
                bean.lng = tip.getPoint().getLongitude();
                bean.gpsType = tip.getTypeCode();
                bean.addrDetail = tip.getName();
                bean.building = tip.getName();
                bean.street = tip.getDistrict();
                recommedAddrList.add(bean);
            }

        }
    }


    /**
     * Handles the service responses for add and update, plus request-level failures. It is
     * registered with mServiceEngine only while the screen is resumed.
     */
    private class AddrCallback extends ServiceCallback.Stub {

        @Override
        public void onAddAddressSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddAddressSuccess(rsp);
            // ResponseEngine splits the response into an application error, which shows the
            // message and re-enables confirm, and a binary body for onComplete.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mAddAddrComfirm.setEnabled(true);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Parses AddUserAddrRsp and builds the VO from the server's addrId and
                    // location and the submitted phone and contacts. If parsing throws, the VO
                    // still holds only what was set before the exception, and the screen still
                    // returns it.
                    SaasModelPROTO.UserAddressVO.Builder builder
                            =
                            SaasModelPROTO.UserAddressVO.newBuilder();
                    try {
                        AppInterfaceProto.AddUserAddrRsp addressRsp
                                =
                                AppInterfaceProto.AddUserAddrRsp
                                        .parseFrom(binBody);
                        String addressInfo
                                =
                                addressRsp.getLocation();
                        mAddrId = addressRsp.getAddrId();
                        builder.setAddrId(mAddrId);
                        builder.setAddressInfo(addressInfo);
                        builder.setPhone(mBuilder.getPhone());
                        builder.setContacts(mBuilder
                                .getContacts());
                        CustomToast.makeText(AddOrEditAddressActivity.this,
                                CustomToast.ICON_SUCCESS,
                                com.calriria.yjy.R.string.add_success, Toast.LENGTH_SHORT).show();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    ULog.d(binBody.toString());
                    // The caller receives the new address as the address extra with RESULT_OK, and
                    // then the screen finishes.
                    Intent data = new Intent();
                    SaasModelPROTO.UserAddressVO addressVO = builder.build();
                    data.putExtra("address", addressVO);
                    setResult(RESULT_OK, data);
                    mContext.finish();


                }


            });
            engine.response(rsp);
        }

        @Override
        public void onUpdateAddressSuccess(InterfaceProto.ResponseItem rsp) {

            super.onUpdateAddressSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mAddAddrComfirm.setEnabled(true);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // An update returns RESULT_OK with no data, so the caller has to reload the
                    // address itself.
                    CustomToast.makeText(AddOrEditAddressActivity.this, CustomToast.ICON_SUCCESS, com.calriria.yjy.R.string
                            .edit_success, Toast
                            .LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    mContext.finish();
                    getProgressDlg().dismiss();
                }
            });

            engine.response(rsp);

        }

        /**
         * The progress dialog is dismissed here and the confirm button is enabled again.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            // The error code is turned into a message by ResultMessage and shown as a toast.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mAddAddrComfirm.setEnabled(true);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Shows the name and street of each AddrBean in a recommendation row.
     */
    private class RecommendAddrAdapter extends BaseQuickAdapter<AddrBean> {
        public RecommendAddrAdapter(int layoutResId, List<AddrBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrBean item) {
            helper.setText(com.calriria.yjy.R.id.item_recomm_address, item.name);
            helper.setText(com.calriria.yjy.R.id.item_recomm_detail, item.street);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views right after the base onCreate. init binds them again before any of them
        // are used.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return com.calriria.yjy.R.layout.activity_addedit_address_new;
    }

    @Override
    protected void init() {
        // Creating the engine and callback here is what onResume relies on for registering.
        // initViews must run before initDatas so that the edit-mode title overrides the earlier
        // ones.
        ButterKnife.bind(this);

        mServiceEngine = new ServiceEngine();
        mCallback = new AddrCallback();
        initViews();
        initDatas();
        initEvents();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so AddrCallback receives results only while the
        // screen is in the foreground.
        mServiceEngine.register(mCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mServiceEngine.unregister(mCallback);
    }
}
