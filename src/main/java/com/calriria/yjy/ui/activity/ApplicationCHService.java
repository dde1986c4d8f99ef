/*
 * Drives an insurance application form that shows an applicant, an address and an insurance
 * number, and submits them as an AddInsureReq. init registers a UserEngine callback and the
 * default EventBus, then requests the kin list and the address list; the Callback fills the form
 * from the replies. mBuilder is the shared state: list replies, picker results and the submit
 * click each write kinsId, addrId or healthCareNO into it, and submit builds and sends it. The
 * score in the add-insure reply then picks the next screen: self evaluation, application detail,
 * or a dialog showing the last score.
 */
package com.calriria.yjy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.event.EmptyEvent;
import com.calriria.yjy.event.OnCloseActiviyEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 长护险申请
 */
public class ApplicationCHService extends BaseActivity {

    @Bind(R.id.title_bar_root_1) LinearLayout mTitleBarRoot1;
    @Bind(R.id.title_bar) TitleBar mTitleBar;
    @Bind(R.id.ch_service_edt_applicant) EditText mChServiceEdtApplicant;
    @Bind(R.id.ch_service_rl_applicant) RelativeLayout mChServiceRlApplicant;
    @Bind(R.id.ch_service_edt_contact) EditText mChServiceEdtContact;
    @Bind(R.id.ch_service_edt_phone) EditText mChServiceEdtPhone;
    @Bind(R.id.ch_service_edt_address) EditText mChServiceEdtAddress;
    @Bind(R.id.ch_service_rl_address) RelativeLayout mChServiceRlAddress;
    @Bind(R.id.ch_service_submit_btn) TextView mChServiceSubmitBtn;
    /**
     * Built up over the screen's whole life: kinsId and addrId are set or cleared as the applicant
     * and address change, and healthCareNO is set only at submit; building the request does not
     * reset it, so a second submit resends the same values.
     */
    AppInterfaceProto.AddInsureReq.Builder mBuilder = AppInterfaceProto.AddInsureReq.newBuilder();
    @Bind(R.id.ch_service_tv_change) TextView mChServiceTvChange;
    @Bind(R.id.tv) TextView mTv;
    @Bind(R.id.tv1) TextView mTv1;
    @Bind(R.id.ch_service_edt_medicare_no) EditText mChServiceEdtMedicareNo;
    @Bind(R.id.ch_service_rl_medicare_no) RelativeLayout mChServiceRlMedicareNo;
    /**
     * True only after a kin list reply with zero entries; it makes an applicant click open the add
     * screen instead of the picker, and a non-empty list or a returned pick sets it false again.
     */
    private boolean isKinsListNull;
    /**
     * Applicant currently shown; null means none is chosen, and initApplicant then clears the
     * applicant fields and kinsId.
     */
    private SaasModelPROTO.KinsfolkVO mKinsfolkVO;

    private UserEngine mEngine;
    private Callback mCallback;
    private static final String TAG = "ApplicationCHService";
    /**
     * Request code for every startActivityForResult here, whether the applicant or address screen
     * is opened; onActivityResult tells the replies apart by resultCode.
     */
    private static final int REQ_CODE_FOR_DARA = 101;
    private AppInterfaceProto.AddInsureRsp mAddInsureRsp;
    private EventBus mEventBus;
    /**
     * Latest kin list, kept for the search for the entry flagged as insured.
     */
    private List<SaasModelPROTO.KinsfolkVO> mKinsfolkListList;
    private boolean isCanBack;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_application_ch_service;
    }

    /**
     * The callback and EventBus are registered before initData, so the replies to the two list
     * requests it sends have a receiver.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initView();
        initData();
    }
    /**
     * Each reply lands in the matching Callback method, which rewrites the applicant or address
     * part of both the form and mBuilder; an EmptyEvent also calls this to refresh both lists.
     */
    private void initData() {
        mEngine.getForksList();
        mEngine.getUserAddressList();
    }


    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险申请", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

    }

    /**
     * Any Intent posted on the default EventBus is handled like an applicant picker result,
     * through its "forks" extra.
     */
    @Subscribe
    public void onEvent(Intent intent) {
        ULog.d("onEvent");
        processData(intent);
    }

    /**
     * An EmptyEvent carries no data and only triggers a refetch of both lists.
     */
    @Subscribe
    public void onEvent(EmptyEvent event) {
        initData();
        ULog.d("onEvent...refreshdata ");
    }

    /**
     * startApplicationDetailActivity posts this event, so this screen and any other subscriber
     * close once the detail screen opens.
     */
    @Subscribe
    public void onEvent(OnCloseActiviyEvent event) {
        finish();
    }

    /**
     * Unregistering the engine callback and the bus stops later replies and events from reaching
     * views whose fields unbind has set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    /**
     * When isCanBack is true, every key press, back included, is reported as handled and nothing
     * else happens; otherwise keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return isCanBack ? true : super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ch_service_rl_applicant, R.id.ch_service_edt_applicant, R.id.ch_service_rl_address, R.id.ch_service_edt_address, R.id.ch_service_submit_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ch_service_rl_applicant:
            case R.id.ch_service_edt_applicant:
                // With no kin on record, the add screen (flag 2, ch 100) starts without a result
                // request, so its outcome does not come back through onActivityResult. Otherwise
                // the picker starts for a result that onActivityResult hands to processData when
                // resultCode is 200.
                if (isKinsListNull) {
                    // 添加申请人
                    intent.setClass(mContext, AddOrEditForksActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("ch", 100);
                    startActivity(intent);
                } else {
                    // 跳转健康计划页面
                    intent.setClass(mContext, HealthPlanActivity_1.class);
                    intent.putExtra("jump_health", 1);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                }
                break;
            case R.id.ch_service_rl_address:
            case R.id.ch_service_edt_address:
                // mAddrDetail is non-null only after an address list reply with entries or a
                // returned address. Its presence chooses between picking from the list and
                // creating a first address; both return through onActivityResult.
                if (null != mAddrDetail) {
                    // 跳转地址列表页面
                    intent.putExtra("jump_health", 1);
                    intent.setClass(mContext, AddressListActivity.class);
                    intent.putExtra("ch", 100);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                } else {
                    // 跳转添加地址页面
                    intent.putExtra("key_flag", 0);
                    intent.putExtra("ch", 100);
                    intent.setClass(mContext, AddOrEditAddressActivity.class);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                }
                break;
            case R.id.ch_service_submit_btn:
                // 提交申请
                mBuilder.setHealthCareNO(mChServiceEdtMedicareNo.getText().toString().trim());
                // Either onAddInsureSuccess or onUniversalRequestFail dismisses this dialog, on
                // success or error.
                getProgressDlg().show();
                mEngine.addInsureReq(mBuilder.build());
                break;
        }
    }
    /**
     * Address currently shown; null when the user has none or the last result carried none.
     */
    private SaasModelPROTO.UserAddressVO mAddrDetail;
    /**
     * Has the same value as REQ_CODE_FOR_DARA, so the first check below matches replies from both
     * the applicant and address screens, and only resultCode separates them.
     */
    private static final int REQ_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so this branch and the resultCode 200 branch below never both run: a
        // reply with RESULT_OK is treated as an address, and one with 200 as an applicant.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE) {
            SaasModelPROTO.UserAddressVO address = null;
            if (null != data) {
                address = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                mAddrDetail = address;
            } else {
                mEngine.getUserAddressList();
            }

            // address is null both when data was null and when the "address" extra is missing; in
            // the second case mAddrDetail has already been overwritten with null and the field
            // keeps its old text.
            if (null != address) {
                mChServiceEdtAddress.setText(mAddrDetail.getContacts() + "\n" + mAddrDetail.getPhone() + "\n" + mAddrDetail.getAddressInfo());
                mBuilder.setAddrId(mAddrDetail.getAddrId());
            }
        }
        if (resultCode == 200 && REQ_CODE_FOR_DARA == requestCode) {
            processData(data);
        }
    }
    /**
     * A non-null Intent sets the applicant from its "forks" extra; if that extra is missing,
     * mKinsfolkVO becomes null and initApplicant clears the applicant. A null Intent instead
     * refetches the kin list.
     */
    private void processData(Intent data) {
        if (null != data) {
            mKinsfolkVO = (SaasModelPROTO.KinsfolkVO) data.getSerializableExtra("forks");
            isKinsListNull = false;
            initApplicant();
        }else {
            mEngine.getForksList();
        }

    }
    /**
     * Keeps the form and mBuilder in step, so kinsId is set exactly when an applicant is shown.
     */
    private void initApplicant() {
        if (null == mKinsfolkVO) {
            // 添加申请人
            mBuilder.clearKinsId();
            mChServiceEdtApplicant.setText("");
            mChServiceTvChange.setText("");
            mChServiceEdtMedicareNo.setText("");
            return;
        }
        mBuilder.setKinsId(mKinsfolkVO.getKinsId());
        // Sex code 1 picks the first label and any other value picks the second; the line joins
        // the name, age and sex with runs of six spaces, e.g. age 70 and sex 2 give the name, the
        // age label with 70, then the second sex label.
        String sexStr = mKinsfolkVO.getSex() == 1 ? "男" : "女";
        String format = mKinsfolkVO.getName() + "      " + "年龄: " + mKinsfolkVO.getAge() + "      " + "性别: " + sexStr;
        mChServiceEdtApplicant.setText(format);
        mChServiceTvChange.setText("更改");
        // 设置医保号
        mChServiceEdtMedicareNo.setText(mKinsfolkVO.getHealthCareNO());
    }


    /**
     * Receives UserEngine replies; each success method passes the raw ResponseItem to a
     * ResponseEngine, which calls onError with a message or onComplete with the protobuf body to
     * parse.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onCheckInsureParamSuccess(InterfaceProto.ResponseItem rsp) {
            // Only errors have an effect here: they are toasted and the progress dialog is closed,
            // while a successful check does nothing.
            super.onCheckInsureParamSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onAddInsureSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddInsureSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The toast appears before parsing, so it is shown even if the body then
                        // fails to parse.
                        CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "申请成功", Toast.LENGTH_SHORT);
                        mAddInsureRsp = AppInterfaceProto.AddInsureRsp.parseFrom(binBody);
                        String insureNo = mAddInsureRsp.getInsureNO();// 保险编号
                        int score = mAddInsureRsp.getScore();// 上次评价分数
                        String lastAssessTime = mAddInsureRsp.getLastAssessTime();// 上次评价时间
                        // The score picks the next step: -1 opens self evaluation, -2 opens the
                        // application detail and closes this screen, and any other value, e.g. 85,
                        // opens a dialog with the last score and time that leads to either of
                        // those.
                        if (-1 == score) {
                            // 进入自我评估
                            startSelfEvaluateActivity();
                        } else if (-2 == score) {
                            // 跳转申请详情
                            startApplicationDetailActivity();
                        } else {
                            //                         弹出评价分数dialog
                            showAssessScoreDialog();
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetForksListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetForksListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.ListKinsfolkRsp kinsfolkRsp = AppInterfaceProto.ListKinsfolkRsp.parseFrom(binBody);

                        // An empty list switches the form to add mode: isKinsListNull makes the
                        // next applicant click open the add screen, and kinsId is cleared so a
                        // submit carries no applicant.
                        if (0 == kinsfolkRsp.getKinsfolkListCount()) {
                            isKinsListNull = true;
                            mBuilder.clearKinsId();
                            mChServiceEdtApplicant.setText("");
                            mChServiceEdtApplicant.setHint("添加申请人");
                            mChServiceTvChange.setText("");
                        } else {
                            mChServiceEdtApplicant.setHint("选择申请人");
                            isKinsListNull = false;
                            mKinsfolkListList = kinsfolkRsp.getKinsfolkListList();
                            // Reset before the search so that a list with no insured-flagged kin
                            // leaves no applicant chosen; the first flagged entry wins, e.g. flags
                            // false, true, true select the second kin.
                            mKinsfolkVO = null;
                            for (SaasModelPROTO.KinsfolkVO vo : mKinsfolkListList) {
                                if (vo.getInsureFlag()) {
                                    mKinsfolkVO = vo;
                                    break;
                                }
                            }
                            initApplicant();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetUserAddrListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserAddrListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {

                        AppInterfaceProto.ListUserAddressRsp addressRsp = AppInterfaceProto.ListUserAddressRsp.parseFrom(binBody);
                        List<SaasModelPROTO.UserAddressVO> addressVOList = addressRsp.getUserAddressVOList();
                        // Only the first address of a non-empty list is used, and its ID goes into
                        // mBuilder; an empty list clears addrId and mAddrDetail, so the next
                        // address click opens the add screen.
                        if (0 == addressRsp.getUserAddressVOCount()) {
                            mBuilder.clearAddrId();
                            mChServiceEdtAddress.setText("");
                            mAddrDetail = null;
                        } else {
                            mAddrDetail = addressVOList.get(0);
                            mChServiceEdtAddress.setText(mAddrDetail.getContacts() + "\n" + mAddrDetail.getPhone() + "\n" + mAddrDetail.getAddressInfo());
                            mBuilder.setAddrId(mAddrDetail.getAddrId());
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
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens the detail screen for the new insurance number, then posts OnCloseActiviyEvent and
     * finishes, so this form and any other subscriber to that event close.
     */
    private void startApplicationDetailActivity() {
        Intent i = new Intent(mContext, ApplicationDetailActivity.class);
        i.putExtra("flag", 1);
        i.putExtra("insure_no", mAddInsureRsp.getInsureNO());
        startActivity(i);
        mEventBus.post(new OnCloseActiviyEvent());
        finish();
    }
    /**
     * Both buttons share one listener that dismisses the dialog before acting; since the dialog
     * cannot be cancelled, one of these two buttons is the only way to close it.
     */
    private void showAssessScoreDialog() {
        View view = View.inflate(this, R.layout.dialog_assess_score, null);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        TextView tvScore = findViewById(view, R.id.dialog_assess_score);
        TextView tvLastTime = findViewById(view, R.id.dialog_assess_lasttime);

        // The score and time come from the stored mAddInsureRsp, so this must run after
        // onAddInsureSuccess has parsed it.
        tvScore.setText("上次评估分数: " + " " + mAddInsureRsp.getScore() + "分");// 分数
        tvLastTime.setText("上次评估时间: " + " " + mAddInsureRsp.getLastAssessTime());//time
        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);// 提交申请
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);// 重新评估

        View.OnClickListener submitLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_assess_submit:
                        startApplicationDetailActivity();
                        break;
                    case R.id.dialog_assess_reevaluate:
                        startSelfEvaluateActivity();
                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(submitLis);
        tvReEvaluate.setOnClickListener(submitLis);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sends the applicant's ID card number from mKinsfolkVO, the insurance number from the last
     * add-insure reply, and the address and kin IDs now in mBuilder; unlike the detail path, it
     * leaves this screen open.
     */
    void startSelfEvaluateActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext,SelfEvaluateActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id_card_no", mKinsfolkVO.getIdCardNo());
        intent.putExtra("insure_no", mAddInsureRsp.getInsureNO());
        intent.putExtra("address_id", mBuilder.getAddrId());
        intent.putExtra("kinds_id", mBuilder.getKinsId());
        startActivity(intent);
    }

    /**
     * Reads the cached user record stored under the APPGetUserInfo command name and parses it; it
     * returns null when nothing is cached, and also when parsing fails, which is only logged.
     */
    private SaasModelPROTO.UserVO getUserInfo() {
        CommonDatabaseHelper mDbHelper = CommonDatabaseHelper.getInstance();
        byte[] item = mDbHelper.getItem(CMDProto.APP_COMMAND.APPGetUserInfo.toString());
        if (null == item) {
            return null;
        }
        SaasModelPROTO.UserVO user = null;
        try {
            user = SaasModelPROTO.UserVO.parseFrom(item);
        } catch (InvalidProtocolBufferException e) {
            ULog.d(TAG, "reloadSplash, parse GetSplashRsp ex.", e);
        }
        return user;
    }
}
