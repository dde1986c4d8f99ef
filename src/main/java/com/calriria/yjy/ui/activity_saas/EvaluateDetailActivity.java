/*
 * Shows one long-term-care insurance assessment, identified by the "insure_no" intent extra, lets
 * the user edit parts of it and records a final pass or reject decision. init registers a Callback
 * with a ServiceEngine, binds the views and requests the detail; the detail response fills mResp
 * and mModel, and refreshUI draws them, using the assessment and final-review statuses to decide
 * whether the edit entries stay visible or the screen becomes read-only. Edits go into two shared
 * request builders: mBuilder is sent in full after each field edit, and mUpdateBuilder carries the
 * remark, status and reject reason for the decision call, whose success reloads the detail.
 * initData puts the insure number into both builders, so it must run before any save or decision
 * is sent.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.protobuf.ProtocolStringList;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.activity.SelectWeiHeightActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.ShapeTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EvaluateDetailActivity extends BaseActivity {

    private static final String TAG = "EvaluateDetailActivity";
    /**
     * Request codes that onActivityResult uses, together with the result code, to tell which child
     * screen answered: 102 is the medical card editor, 103 the health card editor and 104 the
     * illness history list.
     */
    private static final int REQ_CODE_FOR_HEALTH_CARD = 103;
    private static final int REQ_CODE_FOR_ILL_HISTORY = 104;
    private static final int REQ_CODE_FOR_MEDICAL_CARD = 102;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_idcard)
    TextView mTvIdcard;
    @Bind(R.id.tv_self_evaluate_score)
    TextView mTvSelfEvaluateScore;
    @Bind(R.id.tv_medical_type)
    TextView mTvMedicalType;
    @Bind(R.id.medical_card_num)
    TextView mMedicalCardNum;
    @Bind(R.id.tv_medical_card_num)
    TextView mTvMedicalCardNum;
    @Bind(R.id.health)
    TextView mHealth;
    @Bind(R.id.tv_health_card_num)
    TextView mTvHealthCardNum;
    @Bind(R.id.tv_toedit_health_card)
    TextView mTvToeditHealthCard;
    @Bind(R.id.heightweight)
    TextView mHeightweight;
    @Bind(R.id.tv_height)
    TextView mTvHeight;
    @Bind(R.id.tv_weight)
    TextView mTvWeight;
    @Bind(R.id.tv_toedit_weight_height)
    TextView mTvToeditWeightHeight;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.tv_appointment_time)
    TextView mTvAppointmentTime;
    @Bind(R.id.tv_toedit_time)
    TextView mTvToeditTime;
    @Bind(R.id.rl_appointment_time)
    RelativeLayout mRlAppointmentTime;
    @Bind(R.id.history)
    TextView mHistory;
    @Bind(R.id.tv_toedit_history)
    TextView mTvToeditHistory;
    @Bind(R.id.tv_selected_history_show)
    TextView mTvSelectedHistoryShow;
    @Bind(R.id.rl_history_illness)
    LinearLayout mRlHistoryIllness;
    @Bind(R.id.tv_toedit_result)
    TextView mTvToeditResult;
    @Bind(R.id.tv_pay_type)
    TextView mTvPayType;
    @Bind(R.id.tv_reject_reason)
    ShapeTextView mTvRejectReason;
    @Bind(R.id.ll_reject_reason)
    LinearLayout mLlRejectReason;
    @Bind(R.id.tv_extra_info)
    EditText mTvExtraInfo;
    @Bind(R.id.tv_bottom_btn1)
    TextView mTvBottomBtn1;
    @Bind(R.id.tv_bottom_btn2)
    TextView mTvBottomBtn2;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.tv_pay_left)
    TextView mTvPayLeft;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.tv_toedit_medical)
    TextView mTvToeditMedical;
    @Bind(R.id.ll_items)
    LinearLayout mLlItems;
    @Bind(R.id.ll_pay_layout)
    RelativeLayout mLlPayLayout;
    /**
     * Sends every request for this screen; its replies arrive through mCallback, which is
     * registered in init before the first request.
     */
    private ServiceEngine mEngine;
    /**
     * Built lazily on the first showSelectPayType call and reused afterwards, so its buttons and
     * listener are set up only once.
     */
    private ActionSheet mActionSheet;
    private TimePickerView pvTime;
    private Callback mCallback;
    /**
     * The height and weight picker answers this code with result code 200 rather than RESULT_OK.
     */
    private static final int REQ_CODE = 101;
    private String mInsureNo;
    /**
     * Both stay null until the first detail response parses, which is why the history and result
     * click branches check mModel before doing anything.
     */
    private AppInterfaceProto.GetInsureNoRsp mResp;
    private SaasModelPROTO.InsureNOModel mModel;
    /**
     * Only updateHsRemark sets this, and nothing resets it; once true, every later successful save
     * finishes without the success toast.
     */
    private boolean mTag;//标志位，判断弹窗
    /**
     * Accumulates every edited field; each save resends all fields set so far, not just the latest
     * change.
     */
    AppInterfaceProto.SaveInsureAssessReq.Builder mBuilder = AppInterfaceProto.SaveInsureAssessReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void init() {

        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        ShadowUtils.createBottomShadow(this, mLlName);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "评估详情", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        // Settings may be absent; mMedicareListList then stays null and refreshUI leaves the
        // medicare type text as it is in the layout.
        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance()
                .getSettings();
        if (settings != null) {
            mMedicareListList = settings.getMedicareListList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Saves the trimmed remark text without a progress dialog, and sets mTag first so its success
     * produces no toast.
     */
    private void updateHsRemark() {
        mTag = true;
        String hsRemark = mTvExtraInfo.getText().toString().trim();
        mBuilder.setHsRemark(hsRemark);
        mEngine.saveInsureAssess(mBuilder);
    }

    /**
     * Also called again when the illness history screen returns 201, which reloads the whole
     * record. The progress dialog shown here is dismissed by the detail callback on success or on
     * error.
     */
    private void initData() {
        mInsureNo = getIntent().getStringExtra("insure_no");
        mBuilder.setInsureNO(mInsureNo);
        mUpdateBuilder.setInsureNO(mInsureNo);
        getProgressDlg().show();
        mEngine.getEvaluateDetail(mInsureNo);
    }

    private void initEvent() {
    }

    @OnClick({R.id.rl_toedit_medical_layout, R.id.rl_toedit_health_card_layout, R.id.rl_toedit_weight_height_layout, R.id.rl_appointment_time, R.id.tv_bottom_btn1, R.id.tv_bottom_btn2, R.id.rl_toedit_history_layout, R.id.tv_pay_type, R.id.rl_toedit_result_layout})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.rl_toedit_medical_layout:
                bundle = new Bundle();
                bundle.putString("title", "医保卡号");
                bundle.putString("edit_value", mTvMedicalCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, bundle, REQ_CODE_FOR_MEDICAL_CARD);
                break;
            case R.id.rl_toedit_health_card_layout:
                bundle = new Bundle();
                bundle.putString("title", "就诊卡号");
                bundle.putString("edit_value", mTvHealthCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, bundle, REQ_CODE_FOR_HEALTH_CARD);
                break;
            case R.id.rl_toedit_weight_height_layout:
                // Strips the unit from the displayed text before handing it to the picker: "170cm"
                // splits on "c" to give "170", and "65kg" splits on "k" to give "65".
                String height = mTvHeight.getText().toString().trim().split("c")[0];
                String weight = mTvWeight.getText().toString().trim().split("k")[0];
                bundle = new Bundle();
                bundle.putString("height", height);
                bundle.putString("weight", weight);
                startActivityForResult(SelectWeiHeightActivity.class, bundle, REQ_CODE);
                break;
            case R.id.rl_appointment_time://上门时间
                selectAppointmentTime();
                break;
            // After confirmation, status 1 is sent together with the current remark; the success
            // callback then reloads the detail.
            case R.id.tv_bottom_btn1://终评通过
                new AlertView("确定通过长护险申请？", "", "取消",
                        new String[] { "确认" }, null,
                        EvaluateDetailActivity.this, AlertView.Style.Alert,
                        new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    String remark = mTvExtraInfo.getText().toString().trim();
                                    mUpdateBuilder.setRemark(remark);
                                    mUpdateBuilder.setStatus(1);
                                    getProgressDlg().show();
                                    mEngine.updateInsureStatusPass(mUpdateBuilder);
                                }
                            }
                        }).show();
                break;
            // Confirmation here only opens the reason dialog; the reject request is sent from that
            // dialog.
            case R.id.tv_bottom_btn2://终评不通过
                new AlertView("确定不通过长护险申请？", "", "取消",
                        new String[] { "确认" }, null,
                        EvaluateDetailActivity.this, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    showDontPassReason();
                                }
                            }
                        }).show();
                break;
            case R.id.rl_toedit_history_layout:
                if (mModel == null) {
                    break;
                }
                bundle = new Bundle();
                // mModel is set only by the detail response, so this branch does nothing until that
                // response has arrived.
                bundle.putString("insure_no", mModel.getInsureNO());
                // Status 1 opens the editable history list with the current entries, and its 201
                // result triggers a reload. Statuses 2 and 51 open the history page at
                // ILL_HISTORY_URL instead. Any other status does nothing.
                if (mModel.getStatus() == 1) {
                    bundle.putInt("flag", 1);
                    ProtocolStringList medicalListList = mModel.getMedicalListList();
                    ArrayList<String> list = new ArrayList<>();
                    for (String model : medicalListList) {
                        list.add(model);
                    }
                    bundle.putStringArrayList("list", list);
                    startActivityForResult(IllHistoryActivity.class,bundle,REQ_CODE_FOR_ILL_HISTORY);
                } else if (mModel.getStatus() == 2 || mModel.getStatus() == 51) {
                    bundle.putInt("flag", 1);
                    bundle.putString("insure_no", mInsureNo);
                    bundle.putString("url", GConstants.ILL_HISTORY_URL);
                    bundle.putString("title", "病史描述");
                    startActivity(EvaluateScoreActivity.class, bundle);
                }
                break;
            case R.id.rl_toedit_result_layout:
                if (mModel == null) {
                    break;
                }
                // Does nothing until the detail response has arrived. The "flag" extra is added
                // only for status 1.
                int status = mModel.getStatus();
                bundle = new Bundle();
                if (status == 1){
                    bundle.putInt("flag", 1);
                }
                bundle.putString("insure_no", mInsureNo);
                startActivity(EvaluateReportActivity.class, bundle);
                break;

        }
    }
    /**
     * 选择支付方式
     */
    private void showSelectPayType() {
        // Option 0 sets pay type 1 (online) and option 1 sets pay type 2 (cash); cancel or any
        // other index leaves the builder unchanged and only closes the sheet.
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton("线上支付");
            mActionSheet.addButton("现金支付");
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    if (which == 0) {
                        mTvPayType.setText("线上支付");
                        mUpdateBuilder.setPayType(1);
                    } else if (which == 1) {
                        mTvPayType.setText("现金支付");
                        mUpdateBuilder.setPayType(2);
                    }
                    mActionSheet.dismiss();
                }
            });
        }
        mActionSheet.show();
    }
    /**
     * 显示驳回原因
     */
    private void showDontPassReason() {
        // Opens a dialog that cannot be cancelled: the dialog_assess_submit button only closes it,
        // while dialog_assess_reevaluate sends the rejection with status 2 and the typed reason.
        View view = View.inflate(this, R.layout.dialog_not_pass_ch, null);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        final EditText editText = this.findViewById(view, R.id.edit_text);
        final TextView tvSubmit = this.findViewById(view, R.id.dialog_assess_submit);
        final TextView tvReEvaluate = this.findViewById(view, R.id.dialog_assess_reevaluate);
        View.OnClickListener listener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read on every click, but only the reject branch uses it.
                String rejectReason = editText.getText().toString().trim();
                switch (v.getId()) {
                    case R.id.dialog_assess_submit:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_assess_reevaluate:
                        // An empty or whitespace-only reason leaves the dialog open with a prompt,
                        // so a reject is never sent without a reason.
                        if (TextUtils.isEmpty(rejectReason)) {
                            CustomToast.makeAndShow("请输入驳回原因");
                        } else {
                            String remark = mTvExtraInfo.getText().toString().trim();
                            mUpdateBuilder.setRemark(remark);
                            mUpdateBuilder.setStatus(2);
                            mUpdateBuilder.setRejectDesc(rejectReason);
                            getProgressDlg().show();
                            mEngine.updateInsureStatusPass(mUpdateBuilder);
                            dialog.dismiss();
                        }

                        break;
                    default:
                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(listener);
        tvReEvaluate.setOnClickListener(listener);
        // With cancelling disabled, back and outside taps do nothing; only the close button or a
        // sent rejection dismisses the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            if (requestCode == REQ_CODE) {
                String weight = data.getStringExtra("weight");
                String height = data.getStringExtra("height");

                // Written back with a space before the unit, such as "170 cm"; the split in
                // onClick still leaves the number in front of the unit.
                mTvHeight.setText(height + " cm");
                mTvWeight.setText(weight + " kg");
                mBuilder.setWeight(weight);
                mBuilder.setHeight(height);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
        }

        String value;
        if (resultCode == Activity.RESULT_OK) {
            value = data.getStringExtra("edit_value");
            if (requestCode == REQ_CODE_FOR_MEDICAL_CARD) {
                mTvMedicalCardNum.setText(value);
                // The medical card row maps to HealthCareNO, the same field refreshUI reads for
                // that row, so the displayed value and the saved value stay in step.
                mBuilder.setHealthCareNO(value);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
            if (requestCode == REQ_CODE_FOR_HEALTH_CARD) {
                mTvHealthCardNum.setText(value);
                // Likewise, the health card row maps to MedicareNO, matching refreshUI.
                mBuilder.setMedicareNO(value);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
        }
        if (resultCode == 201){
            if (requestCode == REQ_CODE_FOR_ILL_HISTORY){
                initData();
            }
        }
    }
    /**
     * 选择上门时间
     */
    private void selectAppointmentTime() {
        // The picker opens at the current moment and allows dates from 1987-01-01 up to 100 years
        // ahead. The choice is formatted as "yyyy-MM-dd HH:mm" (2:05 pm shows as "14:05") and
        // saved without a progress dialog.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so 0 here means January.
        startDate.set(1987, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 100);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                mTvAppointmentTime.setText(time);
                mBuilder.setAppointTime(time);
                mEngine.saveInsureAssess(mBuilder);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .isCyclic(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))//设置选中项的颜色
                .build();
        pvTime.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 刷新界面UI
     */
    private void refreshUI() {
        mTvUsername.setText(mModel.getKinsName());
        mTvGender.setText(DataUtil.getGenderStr(mModel.getSex()));
        mTvAge.setText(mModel.getAge() + "岁");
        mTvIdcard.setText(mModel.getIdcard());

        setTvText(mTvMedicalCardNum, mModel.getHealthCareNO(), "无");
        setTvText(mTvHealthCardNum, mModel.getMedicareNO(), "无");
        if (mMedicareListList != null) {
            // Picks the medicare type name whose id matches the model's type. If no entry matches,
            // the text is left unchanged; if several match, the last one wins.
            for (int i = 0; i < mMedicareListList.size(); i++) {
                if (mMedicareListList.get(i).getId() == mModel.getMedicareType()) {
                    mTvMedicalType.setText(mMedicareListList.get(i).getMedicare());
                }
            }
        }
        setTvText(mTvHeight, mModel.getHeight() + "cm", "170cm");
        setTvText(mTvWeight, mModel.getWeight() + "kg", "65kg");
        setTvText(mTvAppointmentTime, "" + mResp.getAppointTimeStr(), "添加上门时间");
        setTvText(mTvExtraInfo, mModel.getHsRemark(), "无");
        setTvText(mTvRejectReason, mResp.getRejectDesc(), "无");

        ProtocolStringList medicalListList = mModel.getMedicalListList();
        // A score of -1 shows as "not tested"; any other value shows with its unit, so 80 becomes
        // "80分".
        if (mModel.getScore() == -1) {
            mTvSelfEvaluateScore.setText("未评测");
        } else {
            mTvSelfEvaluateScore.setText(mModel.getScore() + "分");
        }
        ULog.d(TAG,"status: "+mModel.getStatus());
        // The final-review status decides the pass or reject display below, while the assessment
        // status decides whether the screen is still editable.
        int againStatus = mResp.getAgainStatus();//终评状态
        int insureStatus = mResp.getInsureStatus();//评估状态

        // Statuses 1 and 2 keep the decision buttons visible. The history list's toString, such as
        // "[a, b]", is shown with its brackets removed as "a, b".
        if (insureStatus == 1){
            mLlBottomLayout.setVisibility(View.VISIBLE);
            if (mModel.getMedicalListCount() == 0) {
                mTvSelectedHistoryShow.setText("添加或删除病史");
            } else {
                mTvSelectedHistoryShow.setText(medicalListList.toString().replace("[", "").replace("]", ""));
            }
        } else if (insureStatus == 2){
            mLlBottomLayout.setVisibility(View.VISIBLE);
            if (mModel.getMedicalListCount() == 0) {
                mTvSelectedHistoryShow.setText("添加或删除病史");
            } else {
                mTvSelectedHistoryShow.setText(medicalListList.toString().replace("[", "").replace("]", ""));
            }
        }else if (insureStatus == 3 && againStatus != 0){//已评估 终评状态不为0 显示评估记录
            if (againStatus == 1){
                mLlPayLayout.setVisibility(View.VISIBLE);
                mTvPayLeft.setText("复审结果: ");
                mTvPayType.setTextColor(getResources().getColor(R.color.app_color));
                mTvPayType.setText("通过" + "    " + mResp.getAssessTimeStr());
                // Turning off focus stops further edits of the remark once a decision is recorded.
                mTvExtraInfo.setFocusable(false);
                mLlBottomLayout.setVisibility(View.GONE);
                setUiStatus();
            }else {
                mLlPayLayout.setVisibility(View.VISIBLE);
                mTvPayLeft.setText("复审结果:    ");
                mTvPayType.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));
                mTvPayType.setText("不通过" + "    " + mResp.getAssessTimeStr());
                mLlRejectReason.setVisibility(View.VISIBLE);
                mLlBottomLayout.setVisibility(View.GONE);
                mTvExtraInfo.setFocusable(false);
                setUiStatus();
            }
        }
    }

    // 隐藏编辑入口，界面只读
    private void setUiStatus() {
        mTvToeditHealthCard.setVisibility(View.GONE);
        mTvToeditMedical.setVisibility(View.GONE);
        mTvToeditTime.setVisibility(View.GONE);
        mTvToeditWeightHeight.setVisibility(View.GONE);
        if (mModel.getMedicalListCount() == 0){
            mTvToeditHistory.setVisibility(View.GONE);
            mTvSelectedHistoryShow.setText("暂无");
        }else {
            mTvSelectedHistoryShow.setText(mModel.getMedicalListList().toString().replace("[","").replace("]",""));
        }
        mTvToeditHistory.setText("查看");
        mTvStatus.setText("已评估");
        mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
    }

    /**
     * Declared here but initialized when the activity is constructed, so it already exists when
     * initData sets the insure number on it.
     */
    AppInterfaceProto.InsureAssessFirstReq.Builder mUpdateBuilder = AppInterfaceProto.InsureAssessFirstReq.newBuilder();
    /**
     * Medicare types from the account settings, used only to turn the model's type id into a name;
     * null when no settings were available.
     */
    private List<SaasModelPROTO.MedicareType> mMedicareListList;

    /**
     * Each success callback wraps the raw response in a ResponseEngine, which calls onError for a
     * reported error and onComplete with the body otherwise.
     */
    class Callback extends ServiceCallback.Stub {
        /**
         * 获取评估详情
         */
        @Override
        public void onGetEvaluateDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetEvaluateDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(
                    new ResponseEngine.OnResponseListener() {
                        @Override
                        public void onError(ErrProto.APP_ERROR_CODE err,
                                            String error, ByteString binBody) {
                            CustomToast.makeAndShow(error);
                            getProgressDlg().dismiss();
                        }

                        @Override
                        public void onComplete(ByteString binBody) {
                            // The dialog is dismissed before parsing. If parsing fails, only a
                            // stack trace is printed, and mResp, mModel and the screen keep their
                            // previous values.
                            try {
                                getProgressDlg().dismiss();
                                mResp = AppInterfaceProto.GetInsureNoRsp
                                        .parseFrom(binBody);
                                mModel = mResp.getInsureModel();
                                refreshUI();
                                ULog.d("lin", mResp.getInsureModel().toString());
                            } catch (InvalidProtocolBufferException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            engine.response(rsp);
        }
        /**
         * 保存评估信息
         */
        @Override
        public void onSaveInsureAssessSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSaveInsureAssessSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(
                    new ResponseEngine.OnResponseListener() {
                        @Override
                        public void onError(ErrProto.APP_ERROR_CODE err,String error, ByteString binBody) {
                            getProgressDlg().dismiss();
                            ULog.d(TAG,"失败");
                            CustomToast.makeAndShow(error);
                        }

                        @Override
                        public void onComplete(ByteString binBody) {
                            ULog.d(TAG,"成功");
                            getProgressDlg().dismiss();
                            // Field saves show a success toast unless a remark save has set mTag.
                            if (!mTag) {
                                CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            engine.response(rsp);
        }
        /**
         * 请求失败的回调
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // Maps the numeric error code to a message through ResultMessage and shows it as a
            // toast.
            String message = ResultMessage.getErrorCodeMessage(EvaluateDetailActivity.this, errCode);
            CustomToast.makeAndShow(message);
        }
        /**
         * 保存终评状态
         */
        @Override
        public void onUpdateInsureStatusPassSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateInsureStatusPassSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(
                    new ResponseEngine.OnResponseListener() {
                        @Override
                        public void onError(ErrProto.APP_ERROR_CODE err,
                                            String error, ByteString binBody) {
                            CustomToast.makeAndShow(error);
                            getProgressDlg().dismiss();
                            ULog.d(TAG,"失败");
                        }

                        @Override
                        public void onComplete(ByteString binBody) {
                            getProgressDlg().dismiss();
                            ULog.d(TAG,"成功");
                            CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                            // Reloads the detail so refreshUI can switch to the read-only decided
                            // view. No progress dialog is shown for this reload.
                            mEngine.getEvaluateDetail(mInsureNo);
                        }
                    });
            engine.response(rsp);
        }
    }
}
