/*
 * Shows one assessment record, identified by the insure_no intent extra, and lets the user edit
 * parts of it. init registers a ServiceEngine callback and the default EventBus and binds views.
 * initData then copies the number into three request builders and asks the server for the detail.
 * The reply lands in Callback, is stored in mResp and mModel, and refreshUI paints the screen from
 * them. Edits come back through onActivityResult, the time picker or the confirm dialog, are
 * written into the shared builders and sent. An order update reloads the detail, while an
 * assessment save only reports its result. Leaving by the title-bar arrow or the back key first
 * saves the remark text.
 */
package com.calriria.yjy.ui.activity_saas;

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
import com.calriria.yjy.event.OnCreatOrderSuccessEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The bound fields below are package-private so the view binder in this package can assign them.
 */
public class CHEvaluateDetailActivity extends BaseActivity {

    private static final String TAG = "EvaluateDetailActivity";
    /**
     * Request codes checked in onActivityResult, each paired with the result code expected for it
     * there: REQ_CODE with 200, the two card codes with RESULT_OK, and the illness-history code
     * with 201.
     */
    private static final int REQ_CODE = 0x65;
    private static final int REQ_CODE_FOR_ILL_HISTORY = 0x68;
    private static final int REQ_CODE_FOR_MEDICAL_CARD = 0x66;
    private static final int REQ_CODE_FOR_HEALTH_CARD = 0x67;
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
    RelativeLayout mRlHistoryIllness;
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
    @Bind(R.id.tv_toedit_medical)
    TextView mTvToeditMedical;
    @Bind(R.id.rl_pay_type)
    RelativeLayout mRlPayType;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.ll_items)
    LinearLayout mLlItems;
    /**
     * These builders live as long as the screen and are never cleared, so every send repeats all
     * fields set on them so far. initData puts the insure number into each before any request.
     * mBuilder collects height, weight, card numbers and the remark for saveInsureAssess.
     * mUpdateBuilder carries status, reject reason and pay type. mDontCreateBuilder carries order
     * status and order time for updateInsureOrder.
     */
    AppInterfaceProto.SaveInsureAssessReq.Builder mBuilder = AppInterfaceProto.SaveInsureAssessReq.newBuilder();
    AppInterfaceProto.InsureAssessFirstReq.Builder mUpdateBuilder = AppInterfaceProto.InsureAssessFirstReq.newBuilder();
    AppInterfaceProto.UpdateInsureOrderReq.Builder mDontCreateBuilder = AppInterfaceProto.UpdateInsureOrderReq.newBuilder();
    private Callback mCallback;
    private ServiceEngine mEngine;
    private EventBus mEventBus;
    private String mInsureNo;
    /**
     * Medicare type entries from the cached settings. This stays null when no settings are cached,
     * and refreshUI then leaves the medical type text as it was.
     */
    private List<SaasModelPROTO.MedicareType> mMedicareListList;
    /**
     * Null until the first detail reply is parsed. refreshUI and the go-to-order button read
     * mModel, so they depend on that reply having arrived.
     */
    private SaasModelPROTO.InsureNOModel mModel;
    private AppInterfaceProto.GetInsureNoRsp mResp;
    private ActionSheet mActionSheet;
    /**
     * Set only by updateHsRemark and never cleared, so once the remark has been saved on exit, no
     * later save shows the success toast.
     */
    private boolean mSkipSaveToast;
    /**
     * Replaced by a new picker every time the appointment time is edited.
     */
    private TimePickerView pvTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_evaluate_detail;
    }

    /**
     * Order matters here. The callback is registered first so replies to the request started in
     * initData reach Callback. ButterKnife.bind must run before initView touches mLlName and
     * mTitleBar. initData starts the detail request only after the views exist for refreshUI to
     * fill.
     */
    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        //注册事件
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        ShadowUtils.createBottomShadow(this, mLlName);
        // The back arrow does the same as the back key in onKeyDown: save the remark, then finish
        // without waiting for the save reply.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "预约详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateHsRemark();
                finish();
            }
        }, null);
        // Settings may be absent, in which case the medicare list stays null and refreshUI skips
        // the type lookup.
        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
        if (settings != null) {
            mMedicareListList = settings.getMedicareListList();
        }
    }

    /**
     * Intercepts only the back key and returns true to mark it handled after saving the remark and
     * finishing. All other keys keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            updateHsRemark();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes this screen whenever an OnCreatOrderSuccessEvent is posted on the default bus while
     * the activity is registered.
     */
    @Subscribe
    public void onEvent(OnCreatOrderSuccessEvent event) {
        finish();
    }

    /**
     * Unregisters from the bus that init registered with, so events are no longer delivered to
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    /**
     * c端添加或者修改备注
     */
    private void updateHsRemark() {
        // The flag is raised before sending so the reply does not show the success toast while the
        // screen closes. The request also carries every other field already set on mBuilder, not
        // just the trimmed remark.
        mSkipSaveToast = true;
        mBuilder.setHsRemark(mTvExtraInfo.getText().toString().trim());
        mEngine.saveInsureAssess(mBuilder);
    }

    private void initData() {
        // Also rerun from onActivityResult after an illness-history result, which sets the insure
        // number on the builders again and reloads the detail.
        mInsureNo = getIntent().getStringExtra("insure_no");
        mBuilder.setInsureNO(mInsureNo);
        mUpdateBuilder.setInsureNO(mInsureNo);
        mDontCreateBuilder.setInsureNo(mInsureNo);
        initDetail();
    }

    /**
     * Shows the progress dialog that the detail reply or onUniversalRequestFail dismisses. Also
     * used to reload after an order update succeeds.
     */
    private void initDetail() {
        getProgressDlg().show();
        mEngine.getEvaluateDetail(mInsureNo);
    }

    private void initEvent() {
    }

    /**
     * One handler for all clickable views, with the view id choosing the action. The card and
     * height/weight editors are opened with request codes so their results come back to
     * onActivityResult; the history and report screens are opened with startActivity.
     */
    @OnClick({R.id.tv_toedit_medical, R.id.tv_toedit_health_card, R.id.tv_toedit_weight_height, R.id.tv_toedit_time, R.id.tv_toedit_history, R.id.tv_toedit_result, R.id.tv_pay_type, R.id.tv_bottom_btn1, R.id.tv_bottom_btn2})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_toedit_medical:   //编辑医保卡号
                bundle.putString("title", "医保卡号");
                bundle.putString("edit_value", mTvMedicalCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, bundle, REQ_CODE_FOR_MEDICAL_CARD);
                break;
            case R.id.tv_toedit_health_card:  //编辑就诊卡号
                bundle.putString("title", "就诊卡号");
                bundle.putString("edit_value", mTvHealthCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, bundle, REQ_CODE_FOR_HEALTH_CARD);
                break;
            case R.id.tv_toedit_weight_height:   //编辑身高体重
                // The shown texts carry units, so the number is the part before the first 'c' or
                // 'k'. For example, '170cm' set by refreshUI gives '170', while '170 cm' written
                // by onActivityResult gives '170 ' with a trailing space.
                String heightText = mTvHeight.getText().toString().trim();
                String[] split = heightText.split("c");
                String height = split[0];
                String weightText = mTvWeight.getText().toString().trim();
                String[] split1 = weightText.split("k");
                String weight = split1[0];
                bundle.putString("height", height);
                bundle.putString("weight", weight);
                startActivityForResult(SelectWeiHeightActivity.class, bundle, REQ_CODE);
                break;
            case R.id.tv_toedit_time:   //编辑预约时间
                selectAppointmentTime();
                break;
            case R.id.tv_toedit_history:    //编辑病史
                // The bundle hands EvaluateScoreActivity a flag of 1, the insure number, the
                // illness-history URL and a title.
                bundle.putInt("flag", 1);
                bundle.putString("insure_no", mInsureNo);
                bundle.putString("url", GConstants.ILL_HISTORY_URL);
                bundle.putString("title", "病史描述");
                startActivity(EvaluateScoreActivity.class, bundle);
                break;
            case R.id.tv_toedit_result:   //查看报告
                bundle.putString("insure_no", mInsureNo);
                startActivity(EvaluateReportActivity.class, bundle);
                break;
            case R.id.tv_bottom_btn1:            //申请暂不下单
                // Asks for confirmation first. Only the confirm button sends the update, with
                // order status 1, and the reply's onComplete reloads the detail so refreshUI
                // switches to the handled layout.
                new AlertView("是否确认暂不下单?", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().show();
                                    mDontCreateBuilder.setOrderStatus(1);
                                    mEngine.updateInsureOrder(mDontCreateBuilder);
                                }
                            }
                        }).show();
                break;
            case R.id.tv_bottom_btn2:            //去下单
                // Passes address, kin, phone and user values from the loaded model plus the insure
                // number to the order screen. This reads mModel, so it depends on the detail
                // having loaded; the button sits in the bottom layout, which refreshUI shows only
                // for order status 0 or 2.
                bundle.putLong("address_id", mModel.getAddrId());
                bundle.putString("address_detail", mModel.getAddrDetail());
                bundle.putInt("flag", 1);
                long kinsId = mModel.getKinsId();
                bundle.putLong("kinds_id", kinsId);
                bundle.putString("phone", mModel.getPhone());
                bundle.putString("insure_no", mInsureNo);
                bundle.putLong("user_id", mModel.getUserId());
                startActivity(AddNormalOrderActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    //显示支付方式
    private void showSelectPayType() {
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

    //显示具体不通过的原因   以及再次评估   或者确认
    private void showDontPassReason() {
        final View view = View.inflate(this, R.layout.dialog_not_pass_ch, null);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        final EditText editText = findViewById(view, R.id.edit_text);
        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rejectReason = editText.getText().toString().trim();
                switch (v.getId()) {
                    case R.id.dialog_assess_submit:

                        dialog.dismiss();
                        break;
                    case R.id.dialog_assess_reevaluate:

                        if (TextUtils.isEmpty(rejectReason)) {
                            CustomToast.makeAndShow("请输入驳回原因");
                            return;
                        }
                        mUpdateBuilder.setStatus(2);
                        mUpdateBuilder.setRejectDesc(rejectReason);
                        getProgressDlg().show();
                        mEngine.updateInsureStatusPass(mUpdateBuilder);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(onClickListener);
        tvReEvaluate.setOnClickListener(onClickListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Three independent checks on the result code: 200 for the height/weight picker, RESULT_OK for
     * the two card editors, and 201 for illness history. For the first two, each accepted result
     * updates the text, writes the builder and saves at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            if (requestCode == REQ_CODE) {
                // Values come back without units, so a space and the unit are appended: 170 and 65
                // become '170 cm' and '65 kg'.
                String weight = data.getStringExtra("weight");
                String height = data.getStringExtra("height");
                mTvHeight.setText(height + " " + "cm");
                mTvWeight.setText(weight + " " + "kg");
                mBuilder.setWeight(weight);
                mBuilder.setHeight(height);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
        }
        if (resultCode == RESULT_OK) {
            // Both card editors return the new text under 'edit_value'. The request code decides
            // which TextView and which builder field receive it.
            String extra = data.getStringExtra("edit_value");
            if (requestCode == REQ_CODE_FOR_MEDICAL_CARD) {
                mTvMedicalCardNum.setText(extra);
                mBuilder.setHealthCareNO(extra);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
            if (requestCode == REQ_CODE_FOR_HEALTH_CARD) {
                mTvHealthCardNum.setText(extra);
                mBuilder.setMedicareNO(extra);
                getProgressDlg().show();
                mEngine.saveInsureAssess(mBuilder);
            }
        }
        if (resultCode == 201 && requestCode == REQ_CODE_FOR_ILL_HISTORY) {
            initData();
        }
    }

    /**
     * Builds a fresh picker each time. It starts at the current time and allows a range from a
     * fixed start year on startDate up to ten years from now. Choosing a time sends it at once.
     */
    private void selectAppointmentTime() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        final Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January.
        startDate.set(1870, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time is shown and sent in the same 'yyyy-MM-dd HH:mm' form. No
                // progress dialog is shown before this request, and a successful reply reloads the
                // detail through initDetail.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                mTvAppointmentTime.setText(time);
               mDontCreateBuilder.setOrderTime(time);
                mEngine.updateInsureOrder(mDontCreateBuilder);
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
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .build();
        pvTime.show();
    }

    /**
     * Fills every view from mModel and mResp, so it must only run after the detail reply has set
     * both. It also sets which edit links, bottom buttons and pay-type row are visible, based on
     * the order status.
     */
    private void refreshUI() {
        mTvUsername.setText(mModel.getKinsName());                //用户名
        setGenderStr(mModel.getSex());                         //性别
        mTvAge.setText(mModel.getAge() + "岁");               //年纪
        mTvIdcard.setText(mModel.getIdcard());               //身份证号
        setTvText(mTvMedicalCardNum, mModel.getHealthCareNO(), "无");                   //例如：无。    医保卡号
        setTvText(mTvHealthCardNum, mModel.getMedicareNO(), "无");                      //例如：无。    就诊卡号
        // Linear search for the settings entry whose id equals the record's medicare type. If none
        // matches, the medical type text keeps whatever it showed before.
        if (mMedicareListList != null) {
            for (int i = 0; i < mMedicareListList.size(); i++) {
                if (mMedicareListList.get(i).getId() == mModel.getMedicareType()) {
                    mTvMedicalType.setText(mMedicareListList.get(i).getMedicare());
                }
            }
        }
        setTvText(mTvHeight, mModel.getHeight() + "cm", "170cm");         //例如170cm 没有数据
        setTvText(mTvWeight, mModel.getWeight() + "kg", "65kg");           //例如65kg 没有数据
        setTvText(mTvAppointmentTime, "" + mResp.getOrderTimeStr(), "添加上门时间");   //上门时间
        setTvText(mTvExtraInfo, mModel.getHsRemark(), "无");                   //例如无     没有数据
        setTvText(mTvRejectReason, mResp.getRejectDesc(), "无");                   //驳回原因
        // A non-empty list is shown as its toString with the brackets removed, so a list of A and
        // B prints '[A, B]' and appears as 'A, B'.
        ProtocolStringList medicalListList = mModel.getMedicalListList();
        if (mModel.getMedicalListCount() == 0) {
            mTvSelectedHistoryShow.setText("暂无");
        } else {
            mTvSelectedHistoryShow.setText(medicalListList.toString().replace("[", "").replace("]", ""));
        }
        // A score of -1 marks an unevaluated record and shows a placeholder. Any other value gets
        // a suffix, so 85 becomes '85分'.
        if (mModel.getScore() == -1) {
            mTvSelfEvaluateScore.setText("未评测");
        } else {
            mTvSelfEvaluateScore.setText(mModel.getScore() + "分");
        }
        ULog.d(TAG, "status: " + mModel.getStatus());
        // 0 and 2 both show the pending layout with the bottom buttons. 1 and 3 hide those buttons
        // and show the pay-type row with a red or yellow label. Any other value leaves visibility
        // as the layout defines it.
        switch (mModel.getOrderStatus()) {               //预约状态 1：暂不下单，3:已下单
            case 0:
            case 2:                 //c端显示预约状态   和 去下单选项按钮   还有编辑预约时间的按钮
                mRlPayType.setVisibility(View.GONE);
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvStatus.setText("待处理");
                mTvToeditTime.setVisibility(View.VISIBLE);
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                setMedicalStatus(medicalListList);
                break;
            case 1:                //暂不下单   展示已处理
                mTvStatus.setText("已处理");
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                mLlBottomLayout.setVisibility(View.GONE);
                mTvPayType.setText("暂不下单");
                mTvPayType.setTextColor(getResources().getColor(R.color.item_order_red));
                mRlPayType.setVisibility(View.VISIBLE);
                setMedicalStatus(medicalListList);
                break;
            case 3:               //已下单   展示已下单
                mLlBottomLayout.setVisibility(View.GONE);
                mTvStatus.setText("已处理");
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                mTvPayType.setTextColor(getResources().getColor(R.color.item_order_yellow));
                mTvPayType.setText("已下单");
                mRlPayType.setVisibility(View.VISIBLE);
                setMedicalStatus(medicalListList);
                break;
            default:
                break;
        }

    }

    /**
     * Repeats the list text from refreshUI and, when the list is empty, also hides the history
     * edit link. Nothing here makes the link visible again.
     */
    private void setMedicalStatus(ProtocolStringList medicalListList) {
        if (mModel.getMedicalListCount() == 0) {
            mTvSelectedHistoryShow.setText("暂无");
            mTvToeditHistory.setVisibility(View.GONE);
        } else {
            mTvSelectedHistoryShow.setText(medicalListList.toString().replace("[", "").replace("]", ""));
        }
    }

    private void setUiStatus() {
        mTvToeditHealthCard.setVisibility(View.GONE);
        mTvToeditMedical.setVisibility(View.GONE);
        mTvToeditTime.setVisibility(View.GONE);
        mTvToeditWeightHeight.setVisibility(View.GONE);
        mTvToeditHistory.setText("查看");
        mTvStatus.setText("已处理");
        mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
    }


    /**
     * Only 1 and 2 map to the two gender labels. 0, negative or any other value shows the 'not
     * set' label.
     */
    private void setGenderStr(int sex) {
        String gender;
        if (sex == 1) {
            gender = "男";
        } else if (sex == 2) {
            gender = "女";
        } else {
            gender = "未设置";
        }
        mTvGender.setText(gender);
    }

    /**
     * Receives the ServiceEngine replies for the requests this screen sends. Each success method
     * hands the response item to a ResponseEngine, whose listener then gets either onError with a
     * message or onComplete with the body bytes. Every path dismisses the progress dialog, even
     * when none was shown for that request.
     */
    class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetEvaluateDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetEvaluateDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        // The dialog is dismissed before parsing, so on a parse failure only the
                        // stack trace is printed and the screen keeps its previous values.
                        mResp = AppInterfaceProto.GetInsureNoRsp.parseFrom(binBody);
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

        @Override
        public void onSaveInsureAssessSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSaveInsureAssessSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    ULog.d(TAG, "失败");
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    ULog.d(TAG, "成功");
                    getProgressDlg().dismiss();
                    // Only saves started outside updateHsRemark show this toast. Nothing is
                    // reloaded, because the edited views were already updated before sending.
                    if (!mSkipSaveToast) {
                        CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            engine.response(rsp);
        }

        //CH端工单评估编辑操作  回调接口
        @Override
        public void onUpdateInsureOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateInsureOrderSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    ULog.d(TAG, error);
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                      // After a no-order or time update, the detail is fetched again with the
                      // progress dialog shown, so refreshUI reflects the new order status and
                      // time.
                      initDetail();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int respType) {
            super.onUniversalRequestFail(respType);
            // Maps the response type to a message and closes the progress dialog.
            getProgressDlg().dismiss();
            String message = ResultMessage.getErrorCodeMessage(CHEvaluateDetailActivity.this, respType);
            CustomToast.makeAndShow(message);
        }

        //通过  回调接口
        @Override
        public void onUpdateInsureStatusPassSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateInsureStatusPassSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    ULog.d(TAG, "失败");
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    ULog.d(TAG, "成功");
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    // Reloads the detail directly, without showing the progress dialog again as
                    // initDetail would.
                    mEngine.getEvaluateDetail(mInsureNo);
                }
            });
            engine.response(rsp);
        }
    }

}
