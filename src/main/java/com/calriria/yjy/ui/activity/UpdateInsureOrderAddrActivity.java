/*
 * Lets the user change the contact name, phone number and address of an insurance order whose id
 * comes from the "orderId" intent extra. Every value goes into one request builder, mBuilder. A
 * tap on the location row opens LocationActivity, and onActivityResult copies the returned area
 * code, street, building and coordinates into the builder. The confirm tap copies the three text
 * fields, checks them, shows a progress dialog, disables the button and sends the request through
 * CHEngine. AddrCallback is registered only between onResume and onPause. It handles the reply by
 * finishing the screen on success, or showing the error and re-enabling the button.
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
import com.amap.api.services.help.Tip;
import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.AddrBean;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

public class UpdateInsureOrderAddrActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {
    private static final String TAG = "AddOrEditAddressActivity";
    private long mAddrId;
    private boolean isAddAddress;
    /**
     * This request code is the only one for which onActivityResult reads the "item" extra with the
     * picked location.
     */
    private static final int REQ_CODE = 101;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.addr_contact)
    ClearEditText mAddrContact;
    @Bind(R.id.tv_toedit_contact)
    TextView mTvToeditContact;
    @Bind(R.id.rl_history_illness)
    LinearLayout mRlHistoryIllness;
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
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;

    private CHEngine mEngine;
    private AddrCallback mCallback;
    /**
     * The builder lives as long as the activity and is filled in steps, so a retry after an error
     * resends the location already picked.
     */
    AppInterfaceProto.UpdateInsureOrderAddrReq.Builder mBuilder = AppInterfaceProto.UpdateInsureOrderAddrReq.newBuilder();
    /**
     * Set back to false whenever the location text becomes empty.
     */
    private boolean isSelected = false;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new AddrCallback();

        // The order id must be present, because protobuf builder setters throw
        // NullPointerException when given null.
        String orderId = getIntent().getStringExtra("orderId");
        mBuilder.setOrderId(orderId);
        initViews();
        initDatas();
        initEvents();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addedit_address_new;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the callback only receives engine
        // results while the screen is in the foreground.
        mEngine.register(mCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.unregister(mCallback);
    }

    private void initViews() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "变更联系方式", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateInsureOrderAddrActivity.this.finish();
                    }
                }, null);

        // When the keyboard opens while the detail field has focus, the contact and phone rows are
        // hidden to make room. When it closes, both rows are shown again, whatever view has focus.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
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

    private void initDatas() {
    }

    private void initEvents() {
        // The activity watches the location label, which onActivityResult sets, rather than any
        // field the user edits.
        mAddrLocation.addTextChangedListener(this);
    }

    private KeyboardChangeListener mKeyboardChangeListener;

    @OnClick({R.id.add_addr_comfirm, R.id.rl_location, R.id.addr_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_addr_comfirm:
                // The trimmed values go into the builder before they are checked, so a failed
                // check still leaves them stored. The checks run in the order contact, phone,
                // detail, and only the first empty one shows a toast; for example, a contact of "
                // " trims to "" and stops at the contact prompt.
                mBuilder.setPhone(mAddrPhone.getText().toString().trim());
                mBuilder.setContacts(mAddrContact.getText().toString().trim());
                mBuilder.setAddrDetail(mAddrDetail.getText().toString().trim());
                if (TextUtils.isEmpty(mBuilder.getContacts())) {
                    CustomToast.makeAndShow("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(mBuilder.getPhone())) {
                    CustomToast.makeAndShow("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mBuilder.getAddrDetail())) {
                    CustomToast.makeAndShow("请输入详细地址");
                    return;
                }
                getProgressDlg().setMessage(R.string.loading_commit).show();
                // The button stays disabled until the error callback enables it again; on success
                // the screen simply finishes.
                mAddAddrComfirm.setEnabled(false);
                mEngine.updateInsureOrderAddr(mBuilder);
                break;
            case R.id.rl_location:
                final Intent intent = new Intent(mContext, LocationActivity.class);
                // REQ_CODE must match the check in onActivityResult.
                UpdateInsureOrderAddrActivity.this.startActivityForResult(intent, REQ_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before the "item" extra is read.
        // Street and building are overwritten only when the picked item has them, so empty values
        // keep whatever the builder held before. The GPS type is always set to 2.
        if (RESULT_OK == resultCode && REQ_CODE == requestCode) {
            final AddrBean item = (AddrBean) data.getSerializableExtra("item");
            mAddrLocation.setText(item.name);
            mBuilder.setAdCode(item.adCode);
            if (!TextUtils.isEmpty(item.district)) {
                mBuilder.setStreet(item.district);
            }
            if (!TextUtils.isEmpty(item.building)) {
                mBuilder.setBuilding(item.building);
            }
            mBuilder.setGpsType(2);
            mBuilder.setLat(item.lat);
            mBuilder.setLng(item.lng);
        }
        // For the other request codes, the returned "edit_value" goes into both the matching field
        // and the builder, so the two stay in sync. A location result also passes through this
        // block, but none of the three codes matches it.
        if (RESULT_OK == resultCode) {
            final String edit_value = data.getStringExtra("edit_value");
            if (102 == requestCode) {
                mAddrContact.setText(edit_value);
                mBuilder.setContacts(edit_value);
            }
            if (103 == requestCode) {
                mAddrPhone.setText(edit_value);
                mBuilder.setPhone(edit_value);
            }
            if (104 == requestCode) {
                mAddrDetail.setText(edit_value);
                mBuilder.setAddrDetail(edit_value);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the location text resets isSelected, so a later change is no longer treated as
        // a picked value.
        if (s.length() == 0) {
            isSelected = false;
        }
        if (isSelected) return;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // On the success code, each tip becomes an AddrBean. The tip's address goes into district
        // and its district into street. Its name fills name, addrDetail and building, and its type
        // code becomes gpsType.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<AddrBean> recommedAddrList = new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                AddrBean bean = new AddrBean();
                final Tip item = tipList.get(i);
                ULog.d(TAG, item.toString());
                bean.district = item.getAddress();
                bean.name = item.getName();
                bean.adCode = item.getAdcode();
                bean.lat = item.getPoint().getLatitude();
                bean.lng = item.getPoint().getLongitude();
                bean.gpsType = item.getTypeCode();
                bean.addrDetail = item.getName();
                bean.building = item.getName();
                bean.street = item.getDistrict();
                recommedAddrList.add(bean);
            }
        }
    }

    /**
     * Only the update-success event is overridden. It dismisses the progress dialog first, then
     * lets ResponseEngine route the reply to onError or onComplete.
     */
    private class AddrCallback extends CHCallBack.Stub {
        @Override
        public void onUpdateInsureOrderAddrSuc(InterfaceProto.ResponseItem rsp) {
            super.onUpdateInsureOrderAddrSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String err_msg, ByteString binBody) {

                    // Re-enabling the button lets the user try again with the values still held in
                    // the builder.
                    CustomToast.makeAndShow(err_msg);
                    mAddAddrComfirm.setEnabled(true);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, R.string.edit_success, Toast.LENGTH_SHORT).show();
                    // The screen closes after a short success toast.
                    mContext.finish();

                }
            });
            engine.response(rsp);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
