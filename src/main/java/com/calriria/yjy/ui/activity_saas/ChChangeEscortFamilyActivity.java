/*
 * Lets the user change the family member escorting an order, then submits phone, name, ID card
 * number, relation and send date as one save-or-update request for the order id from the intent.
 * Only conditions 3 and 7 show the send-date row. Typing a valid mobile number starts a lookup,
 * and its reply pre-fills the name, ID card and send date and locks the fields it filled. Requests
 * go through a CHEngine whose replies arrive on the inner Callback, which is registered in init
 * and unregistered in onDestroy. The lookup reply, the time picker and the sure button all write
 * into one shared request builder.
 */
package com.calriria.yjy.ui.activity_saas;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.RegexUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.Calendar;
import java.util.Date;

public class ChChangeEscortFamilyActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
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
    @Bind(R.id.ll_zi_zhi_get_time_layout)
    LinearLayout ll_zi_zhi_get_time_layout;
    @Bind(R.id.tv_zi_zhi_get_time)
    TextView tv_zi_zhi_get_time;
    @Bind(R.id.tv_zi_zhi_get_time_select)
    TextView tv_zi_zhi_get_time_select;

    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * The builder lives as long as the activity and is never reset. Values a lookup puts in it
     * stay there until the sure button overwrites them with the current text.
     */
    AppInterfaceProto.SaveOrUpdateInsureOrderRelationReq.Builder mBuilder = AppInterfaceProto.SaveOrUpdateInsureOrderRelationReq.newBuilder();
    private String mOrderId;
    /**
     * Screen variant from the intent. Only 3 and 7 show and use the send-date row; a missing extra
     * gives -100, which hides it.
     */
    private int mCondition;
    private TimePickerView pvTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_change_escort_family;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");

        mCondition = getIntent().getIntExtra("condition", -100);
        // The views are already bound here, so the row's visibility can be set before anything
        // else reads it.
        if (3 == mCondition || 7 == mCondition) {
            ll_zi_zhi_get_time_layout.setVisibility(View.VISIBLE);
        } else {
            ll_zi_zhi_get_time_layout.setVisibility(View.GONE);
        }
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registering before initData means a lookup started by the phone listener already has a
        // callback to report to.
        mEngine.register(mCallback);
        initView();
        initData();
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // The four text inputs, by id, for the base class's soft-keyboard handling.
        return new int[]{R.id.edt_zz_name, R.id.edt_zz_idcard, R.id.edt_zz_relation, R.id.cet_contact_phone};
    }

    private void initData() {
        // Once a valid mobile number is typed, look up the escort's ID card data
        mCetContactPhone.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String s) {
                // This runs on every text change, so each edit that leaves a valid mobile number
                // starts a new lookup and shows the progress dialog. Both outcomes of the lookup
                // dismiss it.
                boolean isPhone = RegexUtils.isMobileSimple(s);
                if (isPhone) {
                    String value = getValue(mCetContactPhone);
                    boolean isSAAS = true;
                    getProgressDlg().show();
                    mEngine.getHGIdcardByPhone(value, isSAAS);
                }
            }
        });

    }


    private String getValue(EditText editText) {
        // The trimmed value is used only for the phone sent to the lookup; the sure button submits
        // untrimmed text.
        return editText.getText().toString().trim();
    }


    @OnClick({R.id.tv_zi_zhi_get_time_select, R.id.tv_bottom_btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zi_zhi_get_time_select:
                // The label can be clicked in any condition, but the picker opens only when the
                // date row is in use.
                if (3 == mCondition || 7 == mCondition) {
                    selectTime();
                }
                break;
            case R.id.tv_bottom_btn_sure:
                // Every request field is overwritten from the current views, so manual edits made
                // after a lookup take effect. The send date is read from the label, which the
                // picker or a lookup reply last filled.
                mBuilder.setOrderId(mOrderId);
                mBuilder.setName(mEdtZzName.getText().toString());
                mBuilder.setPhone(mCetContactPhone.getText().toString());
                mBuilder.setIdcard(mEdtZzIdcard.getText().toString());
                mBuilder.setRelation(mEdtZzRelation.getText().toString());
                mBuilder.setSendDate(tv_zi_zhi_get_time.getText().toString());
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.saveOrUpdateInsureOrderRelation(mBuilder);
                break;
        }
    }

    private void selectTime() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // The range runs from this fixed start (Calendar month 0 is January) to ten years past
        // now, and the picker opens on the current moment.
        startDate.set(1870, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        //时间选择器
        pvTime = new TimePickerView.Builder(ChChangeEscortFamilyActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Minute precision matches the picker type. The label and the builder get the same
                // string.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                tv_zi_zhi_get_time.setText(time);
                mBuilder.setSendDate(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .build();
        // A new picker is built on each tap and replaces the earlier reference.
        pvTime.show();
    }

    private void initView() {
        // The back arrow on the left closes the screen; the other slots stay empty.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "变更陪护家属", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each handler passes the raw response to a ResponseEngine, which reports to onError or
     * onComplete. Every path dismisses the progress dialog.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onSaveOrUpdateInsureOrderRelationSuc(final InterfaceProto.ResponseItem rsp) {
            super.onSaveOrUpdateInsureOrderRelationSuc(rsp);
            ResponseEngine re = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    // On success the screen closes. On error the form stays filled so the user can
                    // retry.
                    finish();
                }
            });
            re.response(rsp);
        }

        @Override
        public void onGetHGIdcardSuccess(InterfaceProto.ResponseItem rsp) {
            ResponseEngine re = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // The dialog is dismissed before parsing, so a parse failure cannot leave
                        // it showing.
                        getProgressDlg().dismiss();
                        AppInterfaceProto.GetHGIdcardByPhoneRsp r = AppInterfaceProto.GetHGIdcardByPhoneRsp.parseFrom(binBody);
                        String name = r.getHgName();
                        String idcard = r.getIdcard();
                        String sendDate = r.getSendDate();

                        // The name is copied even when it is empty, replacing whatever was typed.
                        mBuilder.setName(name);
                        mEdtZzName.setText(name);
                        // A returned ID card is shown and locked. Without one the field is
                        // reopened for manual entry, which also undoes a lock from an earlier
                        // lookup.
                        if (!TextUtils.isEmpty(idcard)) {
                            mBuilder.setIdcard(idcard);
                            mEdtZzIdcard.setText(idcard);
                            mEdtZzIdcard.setEnabled(false);
                        } else {
                            mEdtZzIdcard.setEnabled(true);
                        }
                        // A known send date hides the select label and disables the row. Otherwise
                        // the label is shown again so a date can be picked.
                        if (3 == mCondition || 7 == mCondition) {
                            if (!TextUtils.isEmpty(sendDate)) {
                                mBuilder.setSendDate(sendDate);
                                tv_zi_zhi_get_time.setText(sendDate);
                                tv_zi_zhi_get_time_select.setVisibility(View.GONE);
                                ll_zi_zhi_get_time_layout.setEnabled(false);
                            } else {
                                tv_zi_zhi_get_time_select.setVisibility(View.VISIBLE);
                                ll_zi_zhi_get_time_layout.setEnabled(true);
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                    }
                }
            });
            re.response(rsp);
        }
    }
}
