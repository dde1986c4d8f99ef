/*
 * Shows one assessment record, keyed by the "insure_no" intent extra, and lets staff edit its
 * details, assign a nurse or mark it as not meeting requirements. initData sends a detail request
 * through ServiceEngine. The Callback registered in init parses the GetInsureNoRsp into mResp and
 * mModel, and refreshUI fills the views and shows or hides sections by the record's status. Edits
 * are written into three request builders that live as long as the activity, so each send carries
 * every field set on that builder so far. The callback must be registered before the first request
 * and is unregistered in onDestroy.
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 评估管理 评估详情
 */
public class EvaluateManageDetailActivity extends BaseActivity
{
    /**
     * Bound fields are filled by the view binder when init calls ButterKnife.bind and are null
     * after unbind, so none may be read before init or after teardown.
     */
    @Bind(R.id.tv_toedit_health_card)
    TextView mTvToeditHealthCard;
    @Bind(R.id.tv_toedit_medical)
    TextView mTvToeditMedical;
    @Bind(R.id.tv_toedit_result)
    TextView mTvToeditResult;
    @Bind(R.id.tv_toedit_time)
    TextView mTvToeditTime;
    @Bind(R.id.tv_toedit_weight_height)
    TextView mTvToeditWeightHeight;
    @Bind(R.id.tv_toedit_history)
    TextView mTvToeditHistory;
    @Bind(R.id.tv_appointment_time)
    TextView mTvAppointmentTime;
    @Bind(R.id.tv_selected_history_show)
    TextView mTvSelectedHistoryShow;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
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
    @Bind(R.id.heightweight)
    TextView mHeightweight;
    @Bind(R.id.tv_height)
    TextView mTvHeight;
    @Bind(R.id.tv_weight)
    TextView mTvWeight;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.history)
    TextView mHistory;
    @Bind(R.id.tv_pay_type)
    TextView mTvPayType;
    /**
     * Holds the reject reason text; its row mLlRejectReason is shown only for a status 3 record
     * whose review failed.
     */
    @Bind(R.id.tv_reject_reason)
    ShapeTextView mTvRejectReason;
    @Bind(R.id.ll_reject_reason)
    LinearLayout mLlRejectReason;
    /**
     * Editable remark field, made unfocusable once the record is assessed so the first-assessment
     * remark cannot change.
     */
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
    @Bind(R.id.tv_nurse)
    TextView mTvNurse;
    /**
     * The line_ views are dividers switched together by setDividerVisibility, except mLineNurse,
     * which no code here changes.
     */
    @Bind(R.id.line_score)
    TextView mLineScore;
    @Bind(R.id.line_medicare_type)
    TextView mLineMedicareType;
    @Bind(R.id.line_nurse)
    TextView mLineNurse;
    @Bind(R.id.line_report)
    TextView mLineReport;
    @Bind(R.id.line_result)
    TextView mLineResult;
    @Bind(R.id.line_reject_resean)
    TextView mLineRejectResean;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_items)
    LinearLayout mLlItems;
    @Bind(R.id.ll_medicare_type)
    LinearLayout mLlMedicareType;
    @Bind(R.id.ll_nurse)
    LinearLayout mLlNurse;
    @Bind(R.id.ll_report)
    RelativeLayout mLlReport;
    @Bind(R.id.ll_extra_info)
    LinearLayout mLlExtraInfo;
    @Bind(R.id.rl_appointment_time)
    RelativeLayout mRlAppointmentTime;
    @Bind(R.id.rl_result)
    RelativeLayout mRlResult;
    @Bind(R.id.rl_history_illness)
    RelativeLayout mRlHistoryIllness;
    @Bind(R.id.ll_score)
    LinearLayout mLlScore;

    private static final String TAG = "EvaluateManageDetailActivity";
    /**
     * Request code for the height and weight picker, whose result is accepted only with the result
     * code 200.
     */
    private static final int REQ_CODE = 101;

    /**
     * Created and registered in init; every server request of this screen goes through it.
     */
    private ServiceEngine  mEngine;
    /**
     * Receives all engine responses; unregistered in onDestroy so a finished activity gets no more
     * updates.
     */
    private Callback       mCallback;
    /**
     * Rebuilt each time the appointment time link is tapped, so it always opens at the current
     * time.
     */
    private TimePickerView pvTime;
    private ActionSheet    mActionSheet;

    /**
     * Request codes for the card number editors; their results must come back with RESULT_OK.
     */
    private static final int REQ_CODE_FOR_MEDICAL_CARD = 102;
    private static final int REQ_CODE_FOR_HEALTH_CARD = 103;
    private static final int REQ_CODE_FOR_ILL_HISTORY = 104;
    /**
     * Request code for the nurse list, also checked against RESULT_OK.
     */
    private static final int REQ_CODE_NURSE = 105;

    /**
     * When true, a successful save shows no success toast; it starts false.
     */
    private boolean mTag;

    /**
     * Re-read from the intent in every initData and copied into the save and status builders
     * before each detail request.
     */
    private String mInsureNo;

    /**
     * Null until the first detail response arrives; refreshUI dereferences it, so refreshUI must
     * run only after a response.
     */
    private SaasModelPROTO.InsureNOModel mModel;   // 获取当前页面信息
    /**
     * Full detail response, kept for the status, review and appointment fields that sit outside
     * the model.
     */
    private AppInterfaceProto.GetInsureNoRsp mResp;
    /**
     * Medicare types from the cached settings; it stays null when no settings are cached, and the
     * medicare type label is then left unchanged.
     */
    private List<SaasModelPROTO.MedicareType> mMedicareListList;
    /**
     * Reused for every save, and fields set by earlier edits stay on it; for example, saving a new
     * appointment time also resends a height changed earlier.
     */
    AppInterfaceProto.SaveInsureAssessReq.Builder mBuilder = AppInterfaceProto.SaveInsureAssessReq.newBuilder();// 保存评估信息请求参数
    /**
     * Carries the status change; showDontPassReason sets status 2 and the reason just before
     * sending it.
     */
    AppInterfaceProto.InsureAssessFirstReq.Builder mUpdateBuilder = AppInterfaceProto.InsureAssessFirstReq.newBuilder(); // 修改状态请求参数
    /**
     * The record number and guide type 1 are set when the nurse list opens and the staff id when a
     * nurse comes back; then the request is sent.
     */
    AppInterfaceProto.GuideStaffReq.Builder mGuideBuilder = AppInterfaceProto.GuideStaffReq.newBuilder(); // 指派护士

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_evaluate_manage_detail;
    }

    /**
     * Order matters here. The callback is registered before initData sends the first request so
     * its response is not missed. Binding runs before initView, which uses mLlName and mTitleBar.
     */
    @Override
    protected void init()
    {
        mEngine = new ServiceEngine();
        mCallback = new EvaluateManageDetailActivity.Callback();
        mEngine.register(mCallback);

        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    /**
     * Back closes the screen directly and consumes the key, so the default back handling does not
     * run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    /**
     * Reloads the detail whenever the screen returns to the front. This is how changes made on the
     * history and report screens, which are started without a result request, show up here.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        initData();
    }

    /**
     * 保存备注信息
     */
    private void updateHsRemark()
    {
        mTag = true;
        String remark = mTvExtraInfo.getText().toString().trim();
        mBuilder.setHsRemark(remark);
        mEngine.saveInsureAssess(mBuilder);
    }

    private void initEvent()
    {

    }

    private void initData()
    {
        mInsureNo = getIntent().getStringExtra("insure_no");
        mBuilder.setInsureNO(mInsureNo);
        mUpdateBuilder.setInsureNO(mInsureNo);
        // Shown before the request; the detail callback dismisses it on success, on server error
        // or on request failure.
        getProgressDlg().show();
        mEngine.getEvaluateDetail(mInsureNo); // 获取详情
    }

    private void initView()
    {
        ShadowUtils.createBottomShadow(this, mLlName); // 名称
        // The back arrow in the title bar finishes the activity.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "评估详情", 0, "", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        }, null);

        // Settings may be absent from AccountManager, which leaves mMedicareListList null.
        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
        if (settings != null)
        {
            mMedicareListList = settings.getMedicareListList();
        }
    }

    /**
     * One handler for the nine bound views, told apart by id; only the branch that needs the
     * bundle fills it.
     */
    @OnClick({R.id.tv_toedit_medical, R.id.tv_toedit_health_card, R.id.tv_toedit_weight_height, R.id.tv_toedit_time, R
        .id.tv_toedit_history, R.id.tv_toedit_result, R.id.tv_pay_type, R.id.tv_bottom_btn1, R.id.tv_bottom_btn2
    })
    public void onClick(View v)
    {
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.tv_toedit_medical: // 编辑医保卡号
                bundle.putString("title", "医保卡号");
                bundle.putString("edit_value", mTvMedicalCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, bundle, REQ_CODE_FOR_MEDICAL_CARD);
                break;

            case R.id.tv_toedit_health_card: // 编辑就诊卡号
                bundle.putString("title", "就诊卡号");
                bundle.putString("edit_value", mTvHealthCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, bundle, REQ_CODE_FOR_HEALTH_CARD);
                break;

            case R.id.tv_toedit_weight_height: // 编辑身高体重
                // Splitting on the first letter of the unit strips the unit, so "170cm" gives
                // "170" and "65kg" gives "65", and the picker receives bare numbers.
                String height = mTvHeight.getText().toString().trim().split("c")[0];
                String weight = mTvWeight.getText().toString().trim().split("k")[0];
                bundle.putString("height", height);
                bundle.putString("weight", weight);
                startActivityForResult(SelectWeiHeightActivity.class, bundle, REQ_CODE);
                break;

            case R.id.tv_toedit_time: // 编辑上门时间
                // Opens the date and time picker; the chosen time is saved right away.
                selectAppointmentTime();
                break;

            // Started with startActivity, so no result returns; the new history appears when
            // onResume reloads the detail.
            case R.id.tv_toedit_history: // 编辑已选病史
                bundle.putInt("flag", 1);
                bundle.putString("insure_no", mInsureNo);
                bundle.putString("url", GConstants.ILL_HISTORY_URL);
                bundle.putString("title", "病史描述");
                startActivity(EvaluateScoreActivity.class, bundle);

                break;

            // Opens the report screen for this record number.
            case R.id.tv_toedit_result: // 查看评估报告
                bundle.putString("insure_no", mInsureNo);
                startActivity(EvaluateReportActivity.class, bundle);

                break;

            // The guide request is prepared here so that only the staff id is missing when the
            // nurse list returns.
            case R.id.tv_bottom_btn1: // 指派护士
                mGuideBuilder.setInsureNO(mInsureNo);
                mGuideBuilder.setGuideType(1);
                bundle.putInt("flag", 2);
                startActivityForResult(NurseListActivity.class, bundle, REQ_CODE_NURSE);
                break;

            case R.id.tv_bottom_btn2: // 不符合要求
                showDontPassReason();
                break;

            default:
                break;
        }
    }

    private void showSelectPayType()
    {
        if (mActionSheet == null)
        {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton("线上支付");
            mActionSheet.addButton("现金支付");
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener()
            {
                @Override
                public void OnClick(View parant, int which)
                {
                    if (which == 0)
                    {
                        mTvPayType.setText("线上支付");
                        mUpdateBuilder.setPayType(1); // 1线上支付 2现金支付
                    }
                    else if (which == 1)
                    {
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
     * 不符合条件
     */
    private void showDontPassReason()
    {
        // Builds a dialog whose two buttons share one listener; the listener reads the current
        // reason text on each tap.
        View view = View.inflate(this, R.layout.dialog_not_pass_ch, null);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        final EditText editText = findViewById(view, R.id.edit_text);// 驳回原因
        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);

        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String rejectReason = editText.getText().toString().trim();
                switch (v.getId())
                {
                    // This button only closes the dialog; nothing is sent.
                    case R.id.dialog_assess_submit: // 关闭对话框
                        dialog.dismiss();
                        break;
                    case R.id.dialog_assess_reevaluate: // 提交驳回原因
                        // An empty or all-space reason is refused with a toast, and the dialog
                        // stays open.
                        if (TextUtils.isEmpty(rejectReason))
                        {
                            CustomToast.makeAndShow("请输入驳回原因");
                        }
                        else
                        {
                            // Status 2 marks the record as not meeting requirements; on success
                            // the callback reloads the detail so the new status shows.
                            mUpdateBuilder.setStatus(2); // 不符合要求
                            mUpdateBuilder.setRejectDesc(rejectReason);
                            getProgressDlg().show();
                            mEngine.updateInsureStatusPass(mUpdateBuilder);

                            dialog.dismiss();
                        }
                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(onClickListener);
        tvReEvaluate.setOnClickListener(onClickListener);

        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches below are separate ifs, each matching its own request and result codes; the
        // height and weight picker answers with 200 rather than RESULT_OK.
        if (resultCode == 200 && requestCode == REQ_CODE)
        {
            String weight = data.getStringExtra("weight");
            String height = data.getStringExtra("height");
            // Units are written with a space here, while refreshUI writes them without one.
            mTvHeight.setText(height + " cm");
            mTvWeight.setText(weight + " kg");
            // The values go onto the shared save builder and are sent at once, with the progress
            // dialog shown until the save callback answers.
            mBuilder.setWeight(weight);
            mBuilder.setHeight(height);
            getProgressDlg().show();
            mEngine.saveInsureAssess(mBuilder);
        }

        if (resultCode == RESULT_OK)
        {
            // Read for both card editors; the branches below decide which field receives it.
            String edit_value = data.getStringExtra("edit_value");
            if (requestCode == REQ_CODE_FOR_MEDICAL_CARD)
            {
                mTvMedicalCardNum.setText(edit_value);
                // The medical card editor fills HealthCareNO and the health card editor fills
                // MedicareNO, the same pairing refreshUI uses to display them.
                mBuilder.setHealthCareNO(edit_value);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
            if (requestCode == REQ_CODE_FOR_HEALTH_CARD)
            {
                mTvHealthCardNum.setText(edit_value);
                mBuilder.setMedicareNO(edit_value);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
        }

        if (resultCode == 201 && requestCode == REQ_CODE_FOR_ILL_HISTORY)
        { // 编辑已选病史更新
            initData();
        }

        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_NURSE)
        { // 指派护士
            // The nurse list returns the chosen nurse as a serializable extra. Its id completes
            // the guide request, and its name is shown before the server answers.
            SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
            mGuideBuilder.setStaffId(item.getId());
            mTvNurse.setText(item.getFullName());
            getProgressDlg().show();
            mEngine.guideStaffRep(mGuideBuilder);
        }
    }

    /**
     * 选择上门时间：年、月、日、时、分
     */
    private void selectAppointmentTime()
    {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker allows times from now up to three months ahead.
        endDate.add(Calendar.MONTH, 3);//加三个月
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener()
        {

            @Override
            public void onTimeSelect(Date date, View v)
            {//选中事件回调
                // Formatted to minute precision; the same string is shown and stored as the
                // appointment time.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                mTvAppointmentTime.setText(time);
                mBuilder.setAppointTime(time);
                // Saved without showing the progress dialog first.
                mEngine.saveInsureAssess(mBuilder);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .isCyclic(false)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))//标题颜色
                .setCancelColor(getResources().getColor(R.color.textC2))//取消颜色
                .setSubmitColor(getResources().getColor(R.color.textC2))//确定颜色
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))//设置选中项的颜色
                .build();
        pvTime.show();

    }

    /**
     * 刷新ui
     */
    private void refreshUI()
    {
        // Called only from the detail callback, after mResp and mModel are set.
        mTvUsername.setText(mModel.getKinsName()); // 姓名
        mTvGender.setText(DataUtil.getGenderStr(mModel.getSex())); //        性别
        mTvAge.setText(mModel.getAge() + "岁"); //  年龄
        mTvIdcard.setText(mModel.getIdcard());// 身份证号

        // The third argument is the fallback text given to setTvText for each field.
        setTvText(mTvMedicalCardNum, mModel.getHealthCareNO(), "无"); //医保卡号
        setTvText(mTvHealthCardNum, mModel.getMedicareNO(), "无"); //就诊卡号

        // Looks up the label for the record's medicare type id. The loop does not stop at a match,
        // so with duplicate ids the last match wins, and with no match the label keeps its
        // previous text.
        if (mMedicareListList != null)
        {
            for (int i = 0; i < mMedicareListList.size(); i++)
            {
                if (mMedicareListList.get(i).getId() == mModel.getMedicareType())
                {
                    mTvMedicalType.setText(mMedicareListList.get(i).getMedicare()); // 医保类型
                }
            }
        }

        // Units are appended before the call, so the text passed is never empty; a missing height
        // yields just "cm".
        setTvText(mTvHeight, mModel.getHeight() + "cm", "170cm");// 身高
        setTvText(mTvWeight, mModel.getWeight() + "kg", "65kg"); //  体重
        setTvText(mTvAppointmentTime, "" + mResp.getAppointTimeStr(), "添加上门时间");
        setTvText(mTvExtraInfo, mModel.getHsRemark(), "无"); // 备注信息
        setTvText(mTvRejectReason, mResp.getRejectDesc(), "无"); // 不通过原因
        setTvText(mTvNurse, mModel.getNurseName(), "无"); // 指派护士


        ProtocolStringList medicalListList = mModel.getMedicalListList();// 已选病史
        if (mModel.getMedicalListCount() == 0)
        {
            mTvSelectedHistoryShow.setText("暂无"); // 已选病史
        }
        else
        {
            // The list's toString gives "[a, b]", and stripping the brackets shows "a, b".
            mTvSelectedHistoryShow.setText(medicalListList.toString().replace("[", "").replace("]", ""));
        }

        // A score of -1 means no self-assessment was done.
        if (mModel.getScore() == -1)
        {
            mTvSelfEvaluateScore.setText("未评测"); // 自助评估分数
        }
        else
        {
            mTvSelfEvaluateScore.setText(mModel.getScore() + "分"); // 自助评估分数
        }

        ULog.d(TAG, "status: " + mModel.getStatus());

        // Review outcome, read only for status 3: 1 passed, 2 failed.
        int againStatus = mResp.getAgainStatus();  // 1通过 2不通过
        int insureStatus = mResp.getInsureStatus(); // 1待指派 2未评估 3已评估

        // Each case sets only the views it names and none are reset first, so visibility from an
        // earlier refresh carries over. Statuses other than 1 to 3 change nothing here.
        switch(insureStatus){
            // Awaiting assignment: the bottom bar shows the assign button, history editing is
            // hidden and dividers are hidden.
            case 1: // 待指派
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvBottomBtn1.setText("指派护士");
                mTvStatus.setText("待指派");
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                mTvToeditHistory.setVisibility(View.GONE);
                setDividerVisibility(View.GONE);
                break;

            // Not yet assessed: the first button becomes "change nurse", and history editing is
            // not hidden here.
            case 2: // 未评估
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvBottomBtn1.setText("更换护士");
                mTvStatus.setText("未评估");
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                setDividerVisibility(View.GONE);
                break;

            // Assessed: the nurse row and time editing are hidden, and the score, medicare, report
            // and result rows are shown. Bottom actions are hidden and the remark is frozen.
            case 3: // 已评估
                mTvStatus.setText("已评估");
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);

                mLlNurse.setVisibility(View.GONE);// 指派护士
                mLlScore.setVisibility(View.VISIBLE);
                mLlMedicareType.setVisibility(View.VISIBLE);
                mTvToeditTime.setVisibility(View.GONE);// 编辑上门时间

                mLlReport.setVisibility(View.VISIBLE);
                mRlResult.setVisibility(View.VISIBLE);

                mLlExtraInfo.setVisibility(View.VISIBLE);
                mLlBottomLayout.setVisibility(View.GONE);
                setDividerVisibility(View.VISIBLE);
                mTvExtraInfo.setFocusable(false); // 首次评估备注不能编辑

                // Any review status other than 1 or 2 leaves the result row as the layout set it.
                if (againStatus == 1)
                {
                    mTvPayLeft.setText("复审结果: ");
                    mTvPayType.setTextColor(getResources().getColor(R.color.app_color));
                    mTvPayType.setText("通过" + "    " + mResp.getAssessTimeStr());
                }
                else if (againStatus == 2)
                {
                    mTvPayLeft.setText("复审结果:    ");
                    mTvPayType.setTextColor(getResources().getColor(R.color.item_left_bar_color_6)); //不通过
                    mTvPayType.setText("不通过" + "    " + mResp.getAssessTimeStr());
                    mLlRejectReason.setVisibility(View.VISIBLE);
                }

                // Repeats the history text, and also hides the edit link when there is no history.
                if (mModel.getMedicalListCount() == 0)
                {
                    mTvSelectedHistoryShow.setText("暂无"); // 已选病史
                    mTvToeditHistory.setVisibility(View.GONE);
                }
                else
                {
                    mTvSelectedHistoryShow.setText(medicalListList.toString().replace("[", "").replace("]", ""));
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置分隔线的可见性
     */
    private void setDividerVisibility(int visibility)
    {
        // Switches five dividers; the nurse divider is not among them.
        mLineScore.setVisibility(visibility);
        mLineMedicareType.setVisibility(visibility);
        mLineReport.setVisibility(visibility);
        mLineResult.setVisibility(visibility);
        mLineRejectResean.setVisibility(visibility);
    }

    /**
     * 已评估状态
     */
    private void setUiStatus()
    {
        mTvToeditHealthCard.setVisibility(View.GONE);
        mTvToeditMedical.setVisibility(View.GONE);
        mTvToeditTime.setVisibility(View.GONE);
        mTvToeditWeightHeight.setVisibility(View.GONE);
        mTvToeditHistory.setText("查看");

        mTvStatus.setText("已评估");
        mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
    }

    /**
     * Each success override wraps the raw response in a ResponseEngine, which calls onError with
     * the server error or onComplete with the body. The overrides reach activity fields and
     * dialogs through the enclosing instance.
     */
    class Callback extends ServiceCallback.Stub
    {
        @Override
        public void onGetEvaluateDetailSuccess(InterfaceProto.ResponseItem rsp)
        {
            super.onGetEvaluateDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener()
            {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String err_msg, ByteString binBody)
                {
                    CustomToast.makeAndShow(err_msg);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody)
                {
                    try
                    {
                        // The dialog is dismissed before parsing, so a parse failure only prints
                        // the stack trace and leaves the previous UI.
                        getProgressDlg().dismiss();
                        // Response and model are replaced together before refreshUI reads them.
                        mResp = AppInterfaceProto.GetInsureNoRsp.parseFrom(binBody);
                        mModel = mResp.getInsureModel();
                        refreshUI();
                        ULog.d("lin", mResp.getInsureModel().toString());
                    }
                    catch (InvalidProtocolBufferException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onSaveInsureAssessSuccess(InterfaceProto.ResponseItem rsp)
        {
            super.onSaveInsureAssessSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener()
            {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String err_msg, ByteString binBody)
                {
                    getProgressDlg().dismiss();
                    ULog.d(TAG, "失败");
                    CustomToast.makeAndShow(err_msg);
                }

                @Override
                public void onComplete(ByteString binBody)
                {
                    ULog.d(TAG, "成功");
                    getProgressDlg().dismiss();
                    // The success toast is skipped when mTag is set.
                    if (!mTag)
                    {
                        CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Any request that fails before a server response is reported with the message mapped from
         * errID.
         */
        @Override
        public void onUniversalRequestFail(int errID)
        {
            super.onUniversalRequestFail(errID);
            String msg = ResultMessage.getErrorCodeMessage(EvaluateManageDetailActivity.this, errID);
            CustomToast.makeAndShow(msg);
            getProgressDlg().dismiss();
        }

        @Override
        public void onUpdateInsureStatusPassSuccess(InterfaceProto.ResponseItem rsp)
        {
            super.onUpdateInsureStatusPassSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener()
            {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String err_msg, ByteString binBody)
                {
                    CustomToast.makeAndShow(err_msg);
                    getProgressDlg().dismiss();
                    ULog.d(TAG, "失败");
                }

                @Override
                public void onComplete(ByteString binBody)
                {

                    getProgressDlg().dismiss();
                    ULog.d(TAG, "成功");
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    // Re-fetches the detail without the progress dialog so the new status is
                    // shown.
                    mEngine.getEvaluateDetail(mInsureNo); // 重新获取详情
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGuideStaffSuccess(InterfaceProto.ResponseItem rsp)
        {
            super.onGuideStaffSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener()
            {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String err_msg, ByteString binBody)
                {
                    CustomToast.makeAndShow(err_msg);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody)
                {
                    getProgressDlg().dismiss();
                    // initData re-reads the record number, shows the progress dialog and reloads,
                    // so the assigned nurse is then shown as the server reports it.
                    initData(); // 刷新ui
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                }
            });
            engine.response(rsp);
        }
    }
}
