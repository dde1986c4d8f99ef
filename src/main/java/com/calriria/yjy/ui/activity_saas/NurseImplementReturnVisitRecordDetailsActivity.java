/*
 * Loads one insured-order return visit by order ID and visit ID, shows it for editing, and submits
 * the edited record. init binds views, registers with EventBus and registers a Callback with
 * CHEngine, then requests the visit detail. The response is parsed into mRsp, and refreshUI copies
 * it into both the views and the shared request builder mBuild. Time pickers, check boxes, the
 * radio group, sub-screen results and EventBus messages all write into mBuild as the user edits,
 * so it holds the latest values when a save click sends it through nurseUpdateInsureOrderVisit. A
 * successful update shows a toast and closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 护士执行回访记录 -- 添加/修改回访记录;
 */
public class NurseImplementReturnVisitRecordDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title_save)
    TextView mTvTitleSave;
    @Bind(R.id.tv_begin_time_desc)
    TextView mTvBeginTimeDesc;
    @Bind(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @Bind(R.id.tv_begin_time_select)
    TextView mTvBeginTimeSelect;
    @Bind(R.id.tv_end_time_desc)
    TextView mTvEndTimeDesc;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_end_time_select)
    TextView mTvEndTimeSelect;
    @Bind(R.id.et_return_visit_content)
    EditText mEtReturnVisitContent;
    @Bind(R.id.tv_life_look_or_edit)
    TextView mTvLifeLookOrEdit;
    @Bind(R.id.iv_life_more)
    ImageView mIvLifeMore;
    @Bind(R.id.rl_life_layout)
    RelativeLayout mRlLifeLayout;
    @Bind(R.id.tv_quality_control_content_look_or_edit)
    TextView mTvQualityControlContentLookOrEdit;
    @Bind(R.id.iv_quality_control_content_more)
    ImageView mIvQualityControlContentMore;
    @Bind(R.id.rl_quality_control_content_layout)
    RelativeLayout mRlQualityControlContentLayout;
    @Bind(R.id.et_existing_nursing_problems)
    EditText mEtExistingNursingProblems;
    @Bind(R.id.et_nursing_measures)
    EditText mEtNursingMeasures;
    @Bind(R.id.tv_selector_look)
    TextView mTvSelectorLook;
    @Bind(R.id.iv_selector_more)
    ImageView mIvSelectorMore;
    @Bind(R.id.ll_content_of_nursing_skill_training_layout)
    LinearLayout mLlContentOfNursingSkillTrainingLayout;
    @Bind(R.id.tv_nursing_skill_training_content)
    TextView mTvNursingSkillTrainingContent;
    @Bind(R.id.cb_guidance)
    CheckBox mCbGuidance;
    @Bind(R.id.cb_video)
    CheckBox mCbVideo;
    @Bind(R.id.rb_master)
    RadioButton mRbMaster;
    @Bind(R.id.rb_no_master)
    RadioButton mRbNoMaster;
    @Bind(R.id.rg_skill_mastery_of_nursing_staff)
    RadioGroup mRgSkillMasteryOfNursingStaff;
    @Bind(R.id.tv_relation_sign_look)
    TextView mTvRelationSignLook;
    @Bind(R.id.iv_relation_sign_more)
    ImageView mIvRelationSignMore;
    @Bind(R.id.rl_relation_no_sign_layout)
    RelativeLayout mRlRelationNoSignLayout;
    @Bind(R.id.iv_relation_sign_ed_img)
    ImageView mIvRelationSignEdImg;
    @Bind(R.id.rl_relation_sign_ed_layout)
    RelativeLayout mRlRelationSignEdLayout;
    @Bind(R.id.tv_attendant_sign_look)
    TextView mTvAttendantSignLook;
    @Bind(R.id.iv_attendant_sign_more)
    ImageView mIvAttendantSignMore;
    @Bind(R.id.rl_attendant_no_sign_layout)
    RelativeLayout mRlAttendantNoSignLayout;
    @Bind(R.id.iv_attendant_sign_ed_img)
    ImageView mIvAttendantSignEdImg;
    @Bind(R.id.rl_attendant_sign_ed_layout)
    RelativeLayout mRlAttendantSignEdLayout;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.tv_next_time_desc)
    TextView mTvNextTimeDesc;
    @Bind(R.id.tv_next_time)
    TextView mTvNextTime;
    @Bind(R.id.tv_next_time_select)
    TextView mTvNextTimeSelect;


    /**
     * Order ID from the launching intent; it keys the detail request and is also a field of every
     * update request.
     */
    private String mOrderId;
    /**
     * Visit ID from the intent, -100 when the extra is absent; it is passed unchanged to the
     * detail request and to the builder.
     */
    private long mVisitId;
    /**
     * Rebuilt on every selectTime call, so it only references the latest picker.
     */
    private TimePickerView pvTime;
    /**
     * Signature image URLs, set first from the detail response and then replaced by whatever a
     * signing screen returns; the signed-image rows pass them to the viewer.
     */
    private String mRelationUrl, mAttendantUrl;
    private EventBus mEventBus ;
    /**
     * Selected training methods, keyed "1" for guidance and "2" for video. Only the check-box
     * listeners change the map, and only the two submit branches read it.
     */
    private Map<String,String> mParams;
    /**
     * lifeRefresh and qualityControl are one-shot markers: onEvent sets one to 100, and refreshUI
     * handles only that section and resets the marker to 0.
     */
    private int lifeRefresh,qualityControl,signFlag;
    /**
     * One-shot marker for a skill-training reload; refreshUI checks it before the other markers.
     */
    private boolean skillFlag;

    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Request builder shared by the whole screen. It collects values from the detail response and
     * from edits and is never reset, so each save sends every field as last set, including values
     * set before an earlier save that failed.
     */
    AppInterfaceProto.UpdateInsureOrderVisitReq.Builder mBuild = AppInterfaceProto.UpdateInsureOrderVisitReq.newBuilder();
    /**
     * Last parsed visit detail; it stays null until the first successful response, which is why
     * the vital-signs and quality rows check it before reading IDs.
     */
    private AppInterfaceProto.GetInsureOrderVisitDetailRsp mRsp;


    /**
     * Rebuilt from mParams on each save; values becomes the training-type string sent in the
     * request.
     */
    String ids = "",values = "";

    /**
     * Handles string messages posted on the default EventBus. A message that needs fresh data sets
     * its marker, shows the loading dialog and requests the detail again, so refreshUI updates
     * only that section instead of overwriting every edited field. For example, "lifeRefresh" sets
     * lifeRefresh to 100, and the next refreshUI rewrites only the vital-signs label and ID.
     */
    @Subscribe
    public void onEvent(String message) {
        // "shill" takes the skill-training reload path.
        if ("shill".equals(message)) {
            skillFlag = true;
            getProgressDlg().setMessage(R.string.loading).show();
            mEngine.getInsureOrderVisitDetail(mOrderId, mVisitId);
        }
        if ("signNoRefresh".equals(message)) {
            signFlag = 100;
        }
        if ("lifeRefresh".equals(message)) {
            lifeRefresh = 100;
            getProgressDlg().setMessage(R.string.loading).show();
            mEngine.getInsureOrderVisitDetail(mOrderId, mVisitId);
        }
        if ("qualityControlRefresh".equals(message)) {
            qualityControl = 100;
            getProgressDlg().setMessage(R.string.loading).show();
            mEngine.getInsureOrderVisitDetail(mOrderId, mVisitId);
        }
    }

    /**
     * Runs after initData has sent the first request. It creates mParams and attaches the
     * listeners that keep mParams and the skill status in mBuild in step with the widgets.
     */
    private void initEvent() {
        mParams = new HashMap<>();
        mCbGuidance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked with the state the box already has does not notify listeners again,
                // so these calls inside the listener do not recurse.
                mCbGuidance.setChecked(b);//设置CheckBox的选中状态
                if (b){//选中状态
                    // Checking again overwrites the same "1" entry, and unchecking removes it.
                    mParams.put("1","指导");
                    mCbGuidance.setChecked(true);
                }else {//未选中状态
                    mParams.remove("1");
                    mCbGuidance.setChecked(false);
                }
            }
        });
        mCbVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    mParams.put("2","视频");
                    mCbVideo.setChecked(true);
                }else {
                    mParams.remove("2");
                    mCbVideo.setChecked(false);
                }
            }
        });
        mRgSkillMasteryOfNursingStaff.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Maps the radio ID to the status code sent in the request: rb_master gives 0 and
                // rb_no_master gives 1. Any other ID, such as -1 when the group is cleared, leaves
                // the builder unchanged.
                switch (id) {
                    case R.id.rb_master:
                        mRbMaster.setChecked(true);
                        mRbNoMaster.setChecked(false);
                        mBuild.setVisitSkillStatus(0);
                        break;
                    case R.id.rb_no_master:
                        mRbMaster.setChecked(false);
                        mRbNoMaster.setChecked(true);
                        mBuild.setVisitSkillStatus(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initView() {
    }

    /**
     * Shows the loading dialog first; the Callback dismisses it whether the detail request
     * succeeds or fails.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderVisitDetail(mOrderId,mVisitId);
    }

    /**
     * Takes exactly one branch per response: skillFlag first, then lifeRefresh, then
     * qualityControl, and otherwise a full refresh of every section. The marker branches clear
     * their marker and touch only their own section, so edits made in other fields survive a
     * partial reload.
     */
    private void refreshUI() {

        if (skillFlag){
            skillFlag = false;
            mBuild.setVisitVita(mRsp.getVisit().getVisitVitaId());
            List<String> visitSkillTrainingList = mRsp.getVisit().getVisitSkillTrainingList();
            String skillTrainingText = "";
            // Each entry gets "; " appended, so ["A","B"] becomes "A; B; ". An empty list hides
            // the text view instead.
            if (visitSkillTrainingList.size()>0){
                mTvNursingSkillTrainingContent.setVisibility(View.VISIBLE);
                for (int i=0;i<visitSkillTrainingList.size();i++){
                    skillTrainingText+=visitSkillTrainingList.get(i)+"; ";
                }
                mTvNursingSkillTrainingContent.setText(skillTrainingText);
            }else {
                mTvNursingSkillTrainingContent.setVisibility(View.GONE);
            }
        }
        else if (100 == lifeRefresh){
            lifeRefresh = 0;
            mBuild.setVisitVita(mRsp.getVisit().getVisitVitaId());
            // A positive ID shows "修改"; 0 or below shows "未选择".
            if (mRsp.getVisit().getVisitVitaId()>0){
                mTvLifeLookOrEdit.setText("修改");
            }else {
                mTvLifeLookOrEdit.setText("未选择");
            }
        }else if (100 == qualityControl){
            qualityControl = 0;
            mBuild.setVisitQualityControl(mRsp.getVisit().getVisitQualityId());
            // Same rule for the quality-control ID: positive shows "修改", otherwise "未选择".
            if (mRsp.getVisit().getVisitQualityId()>0){
                mTvQualityControlContentLookOrEdit.setText("修改");
            }else {
                mTvQualityControlContentLookOrEdit.setText("未选择");
            }
        }
        else {
            //回访开始时间
            if (!TextUtils.isEmpty(mRsp.getVisitStartTimeStr())){
                // Full refresh: a non-empty start time fills the label, otherwise a prompt is
                // shown. The builder gets the raw response value either way, so an empty value
                // stays empty in the request until a time is picked.
                mTvBeginTime.setText(mRsp.getVisitStartTimeStr());
            }else {
                mTvBeginTime.setText("请选择回访开始时间");
            }
            mBuild.setVisitStartTime(mRsp.getVisitStartTimeStr());


            //回访结束时间
            if (!TextUtils.isEmpty(mRsp.getVisitEndTimeStr())){
                mTvEndTime.setText(mRsp.getVisitEndTimeStr());
            }else {
                mTvEndTime.setText("请选择回访结束时间");
            }
            mBuild.setVisitEndTime(mRsp.getVisitEndTimeStr());

            //下次回访时间
            if (!TextUtils.isEmpty(mRsp.getNextTimeStr())){
                mTvNextTime.setText(mRsp.getNextTimeStr());
            }else {
                mTvNextTime.setText("请选择下次回访时间");
            }
            mBuild.setNextTime(mRsp.getNextTimeStr());

            //回访内容
            mEtReturnVisitContent.setText(mRsp.getVisit().getVisitDetial());
            // Return-visit content stays editable only while the server has none for this visit;
            // once it exists, the field is disabled.
            if (!TextUtils.isEmpty(mRsp.getVisit().getVisitDetial())){
                mEtReturnVisitContent.setEnabled(false);
            }else {
                mEtReturnVisitContent.setEnabled(true);
            }

            //生命体征
            mBuild.setVisitVita(mRsp.getVisit().getVisitVitaId());
            if (mRsp.getVisit().getVisitVitaId()>0){
                // In the full refresh a positive vital-signs ID shows "选择", while the partial
                // refresh and onActivityResult show "修改".
                mTvLifeLookOrEdit.setText("选择");
            }else {
                mTvLifeLookOrEdit.setText("未选择");
            }

            //质控
            mBuild.setVisitQualityControl(mRsp.getVisit().getVisitQualityId());
            if (mRsp.getVisit().getVisitQualityId()>0){
                mTvQualityControlContentLookOrEdit.setText("选择");
            }else {
                mTvQualityControlContentLookOrEdit.setText("未选择");
            }

            //现有护理问题
            mEtExistingNursingProblems.setText(mRsp.getVisit().getVisitProblem());
            mEtNursingMeasures.setText(mRsp.getVisit().getVisitMeasures());
            mBuild.setVisitProblem(mRsp.getVisit().getVisitProblem());
            mBuild.setVisitMeasures(mRsp.getVisit().getVisitMeasures());

            //技能培训内容
            List<String> visitSkillTrainingList = mRsp.getVisit().getVisitSkillTrainingList();
            String skillTrainingText = "";
            // The builder's skill-training value starts as an empty string here; the submit
            // branches replace it with the text of mTvNursingSkillTrainingContent, which the loop
            // below fills.
            mBuild.setVisitSkillTraining(skillTrainingText);
            if (visitSkillTrainingList.size()>0){
                mTvNursingSkillTrainingContent.setVisibility(View.VISIBLE);
                for (int i=0;i<visitSkillTrainingList.size();i++){
                    skillTrainingText+=visitSkillTrainingList.get(i)+"; ";
                }
                mTvNursingSkillTrainingContent.setText(skillTrainingText);
            }else {
                mTvNursingSkillTrainingContent.setVisibility(View.GONE);
            }

            //培训方式(指导和视频)
            String visitTrainingType = mRsp.getVisit().getVisitTrainingType();
            mBuild.setVisitTrainingType(visitTrainingType);
            // The stored training type is matched by substring, so "指导,视频," checks both boxes.
            // Once initEvent has attached the listeners, checking a box that was unchecked also
            // records its label in mParams.
            if (visitTrainingType.contains("指导")){
                mCbGuidance.setChecked(true);
            }else {
                mCbGuidance.setChecked(false);
            }
            if (visitTrainingType.contains("视频")){
                mCbVideo.setChecked(true);
            }else {
                mCbVideo.setChecked(false);
            }
            //护理人员技能掌握情况
            if (0 == mRsp.getVisit().getVisitSkillStatus()) {
                mRbMaster.setChecked(true);
                mBuild.setVisitSkillStatus(0);
                mRbNoMaster.setChecked(false);
            } else if (1 == mRsp.getVisit().getVisitSkillStatus()) {
                mRbNoMaster.setChecked(true);
                mBuild.setVisitSkillStatus(1);
                mRbMaster.setChecked(false);
            }

            //亲属签名
            mRelationUrl = mRsp.getRelationImgUrl();
            // With a URL, the signed row shows the image loaded through GlideUtils and the
            // unsigned row is hidden; without one, only the unsigned row is visible. The image ID
            // goes into the builder in both cases.
            if (!TextUtils.isEmpty(mRsp.getRelationImgUrl())){
                mRlRelationSignEdLayout.setVisibility(View.VISIBLE);
                mRlRelationNoSignLayout.setVisibility(View.GONE);
                GlideUtils.loadImageView(mContext, mRelationUrl, mIvRelationSignEdImg);
            }else {
                mRlRelationSignEdLayout.setVisibility(View.GONE);
                mRlRelationNoSignLayout.setVisibility(View.VISIBLE);
            }

            mBuild.setRelationImgId(mRsp.getRelationImgId());


            //看护人员签名
            mAttendantUrl = mRsp.getHgImgUrl();
            if (!TextUtils.isEmpty(mRsp.getHgImgUrl())){
                mRlAttendantSignEdLayout.setVisibility(View.VISIBLE);
                mRlAttendantNoSignLayout.setVisibility(View.GONE);
                GlideUtils.loadImageView(mContext, mAttendantUrl, mIvAttendantSignEdImg);
            }else {
                mRlAttendantSignEdLayout.setVisibility(View.GONE);
                mRlAttendantNoSignLayout.setVisibility(View.VISIBLE);
            }

            mBuild.setHgImgId(mRsp.getHgImgId());
        }

    }

    /**
     * Single handler for the 13 clickable views; this list matches the listeners the ViewBinder
     * attaches. A new Intent is created on every click, but only the branches that open screens
     * use it.
     */
    @OnClick({R.id.iv_back,R.id.tv_begin_time_select,R.id.rl_quality_control_content_layout,
            R.id.tv_end_time_select,R.id.rl_life_layout,R.id.rl_relation_no_sign_layout,
            R.id.ll_content_of_nursing_skill_training_layout,R.id.rl_relation_sign_ed_layout,R.id.rl_attendant_no_sign_layout,
            R.id.rl_attendant_sign_ed_layout,R.id.tv_next_time_select,R.id.tv_title_save,R.id.ll_bottom_layout
            })
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_save:
                // Status 1 here versus 2 in the bottom-bar branch is the only difference between
                // the two submit paths. Before sending, the free-text fields and the training type
                // are read from the widgets, replacing what refreshUI put into the builder.
                mBuild.setVisitStatus(1);
                mBuild.setVisitProblem(mEtExistingNursingProblems.getText().toString());
                mBuild.setVisitMeasures(mEtNursingMeasures.getText().toString());
                //指导和视频
                ids = "";
                values = "";
                // Joins the mParams values in the map's iteration order, each followed by a comma:
                // both boxes checked gives a string such as "指导,视频,", and none gives "".
                for(String key : mParams.keySet()){
                    ids = ids + key+",";
                    String value = mParams.get(key);
                    values = values + value+",";
                }
                int length = values.length();
                // substring(0, length) keeps the whole string, so the trailing comma is included
                // in what is sent.
                values = values.substring(0,length);
                mBuild.setVisitTrainingType(values);

                mBuild.setVisitSkillTraining(mTvNursingSkillTrainingContent.getText().toString());

                // The Callback dismisses this dialog on both success and error.
                getProgressDlg().setMessage(R.string.loading).show();

                mEngine.nurseUpdateInsureOrderVisit(mBuild);
                break;
            case R.id.ll_bottom_layout:
                // Bottom-bar submit: collects the same fields as the title save and sends them
                // with visit status 2.
                mBuild.setVisitStatus(2);
                mBuild.setVisitProblem(mEtExistingNursingProblems.getText().toString());
                mBuild.setVisitMeasures(mEtNursingMeasures.getText().toString());
                //指导和视频
                ids = "";
                values = "";
                for(String key : mParams.keySet()){
                    ids = ids + key+",";
                    String value = mParams.get(key);
                    values = values + value+",";
                }
                int lengths = values.length();
                values = values.substring(0,lengths);
                mBuild.setVisitTrainingType(values);

                mBuild.setVisitSkillTraining(mTvNursingSkillTrainingContent.getText().toString());

                getProgressDlg().setMessage(R.string.loading).show();

                mEngine.nurseUpdateInsureOrderVisit(mBuild);
                break;
            // selectTime codes: 1 for start, 2 for end, 3 for the next visit.
            case R.id.tv_begin_time_select:
                selectTime(1);
                break;
            case R.id.tv_end_time_select:
                selectTime(2);
                break;
            case R.id.tv_next_time_select:
                selectTime(3);
                break;
            case R.id.rl_life_layout:
                // Before the detail response arrives, mRsp is null and the row does nothing.
                // Request code 300 brings the chosen vital-signs ID back through onActivityResult.
                if (mRsp == null) break;
                intent.putExtra("orderId",mOrderId);
                intent.putExtra("visitId",mVisitId);
                intent.putExtra("visitVitaId",mRsp.getVisit().getVisitVitaId());
                intent.putExtra("flag","edit");
                intent.setClass(this, LifeVitalToH5Activity.class);
                startActivityForResult(intent,300);
                break;
            case R.id.rl_quality_control_content_layout:
                if (mRsp == null) break;
                intent.putExtra("orderId",mOrderId);
                intent.putExtra("visitId",mVisitId);
                intent.putExtra("qualityId",mRsp.getVisit().getVisitQualityId());
                intent.putExtra("flag","edit");
                intent.setClass(this, QualityControlContentActivity.class);
                startActivityForResult(intent,400);
                break;
            // Request code 100 brings back the relative's signature image ID and URL.
            case R.id.rl_relation_no_sign_layout://亲属签名未签名点击
                intent.setClass(this,RelationSignActivity.class);
                startActivityForResult(intent,100);
                break;
            case R.id.rl_relation_sign_ed_layout://亲属图片点击
                intent.putExtra("url", mRelationUrl);
                intent.setClass(this,ChReturnVisitRecordDetailsLookSignedImgActivity.class);
                startActivity(intent);
                break;
            // Request code 200 does the same for the attendant's signature.
            case R.id.rl_attendant_no_sign_layout://看护人员签名未签名点击
                intent.setClass(this,AttendantSignActivity.class);
                startActivityForResult(intent,200);
                break;
            case R.id.rl_attendant_sign_ed_layout://看护人员图片点击
                intent.putExtra("url", mAttendantUrl);
                intent.setClass(this,ChReturnVisitRecordDetailsLookSignedImgActivity.class);
                startActivity(intent);
                break;
            // Started without waiting for a result; the skill list is reloaded when a "shill"
            // message reaches onEvent.
            case R.id.ll_content_of_nursing_skill_training_layout://技能培训内容
                intent.putExtra("orderId",mOrderId);
                intent.putExtra("visitId",mVisitId);
                intent.putExtra("flag","edit");
                intent.setClass(this,SkillsTrainingContentActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on RESULT_OK. Codes 100 and 200 expect the string extras "id" and "url", and codes
     * 300 and 400 expect a long extra; a cancelled screen leaves the builder and labels unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                String id = data.getStringExtra("id");

                // The URL is stored even when id is empty; only a non-empty id updates the builder
                // and switches to the signed row.
                mRelationUrl = data.getStringExtra("url");
                if (!TextUtils.isEmpty(id)) {
                    mBuild.setRelationImgId(id);
                    mTvRelationSignLook.setText("已签名");
                    mRlRelationNoSignLayout.setVisibility(View.GONE);
                    mRlRelationSignEdLayout.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, mRelationUrl, mIvRelationSignEdImg);
                } else {
                    mTvRelationSignLook.setText("未签名");
                    mRlRelationNoSignLayout.setVisibility(View.VISIBLE);
                    mRlRelationSignEdLayout.setVisibility(View.GONE);
                }
            }else if (requestCode == 200){
                String id = data.getStringExtra("id");

                mAttendantUrl = data.getStringExtra("url");
                if (!TextUtils.isEmpty(id)) {
                    mBuild.setHgImgId(id);
                    mTvAttendantSignLook.setText("已签名");
                    GlideUtils.loadImageView(mContext, mAttendantUrl, mIvAttendantSignEdImg);
                    mRlAttendantSignEdLayout.setVisibility(View.VISIBLE);
                    mRlAttendantNoSignLayout.setVisibility(View.GONE);
                }else {
                    mTvAttendantSignLook.setText("未签名");
                    mRlAttendantSignEdLayout.setVisibility(View.GONE);
                    mRlAttendantNoSignLayout.setVisibility(View.VISIBLE);
                }
            }else if (requestCode == 300){
                // -100 marks a missing extra. Any negative value shows "未选择" without touching the
                // builder, while 0 or more is stored, so 0 shows "修改" here even though refreshUI
                // shows "未选择" for 0.
                long visitVitaId = data.getLongExtra("visitVitaId",-100);
                if (visitVitaId >= 0) {
                    mBuild.setVisitVita(visitVitaId);
                    mTvLifeLookOrEdit.setText("修改");
                } else {
                    mTvLifeLookOrEdit.setText("未选择");
                }
            }else if (requestCode == 400){
                // Same rule as the vital-signs result: a negative value, including the -100
                // default, leaves the builder as it was.
                long qualityId = data.getLongExtra("qualityId",-100);
                if (qualityId >= 0) {
                    mBuild.setVisitQualityControl(qualityId);
                    mTvQualityControlContentLookOrEdit.setText("修改");
                } else {
                    mTvQualityControlContentLookOrEdit.setText("未选择");
                }
            }
        }
    }

    /**
     * Builds and shows a fresh picker on each call, opened at the current time. Type 3 picks a
     * date only and writes "yyyy-MM-dd" to the next-visit time; types 1 and 2 pick down to the
     * minute and write "yyyy-MM-dd HH:mm" to the start or end time.
     */
    private void selectTime(final int type) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // set(year, month, day) changes only the date, so the lower bound keeps the current time
        // of day; months are zero-based, so 0 is January.
        startDate.set(1870, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The upper bound is 100 years after the current moment.
        endDate.add(Calendar.YEAR, 100);

        TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                date.getTime();
                String time1, time2;
                time1 = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                if (type == 1){
                    mTvBeginTime.setText(time1);
                    mBuild.setVisitStartTime(time1);
                }else if (type == 2){
                    mTvEndTime.setText(time1);
                    mBuild.setVisitEndTime(time1);
                }else {
                    time2 = DateUtil.formatShowTime(date, "yyyy-MM-dd");
                    mTvNextTime.setText(time2);
                    mBuild.setNextTime(time2);
                }

            }
        });
        builder.setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2));

        // Type 3 uses the year-month-day wheels with labels; the other types use the full
        // year-to-minute wheels with empty labels.
        if (type == 3){
            builder.setType(TimePickerView.Type.YEAR_MONTH_DAY);
            builder.setLabel("年", "月", "日", "", "", "");
        }else {
            builder.setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN);
            builder.setLabel("", "", "", "", "", "");
        }
        pvTime = builder.build();
        pvTime.show();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_implement_return_visit_record_details;
    }
    /**
     * Order matters here: views must be bound before anything touches them, the IDs must be read
     * before they go into the builder, and the callback must be registered before initData sends
     * the request.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);

        mOrderId = getIntent().getStringExtra("orderId");
        mVisitId = getIntent().getLongExtra("visitId", -100);


        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        mBuild.setOrderId(mOrderId);
        mBuild.setVisitId(mVisitId);

        mEngine = new CHEngine();
        mCallback = new NurseImplementReturnVisitRecordDetailsActivity.Callback();
        mEngine.register(mCallback);

        initView();
        initData();
        initEvent();

    }
    /**
     * Unregisters from both the engine and EventBus so that neither delivers results into the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);

    }

    /**
     * Returns the IDs of this layout's three EditText fields for the base class.
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_return_visit_content, R.id.et_existing_nursing_problems,
                R.id.et_nursing_measures};
    }

    /**
     * Receives CHEngine results for this screen. Each method wraps the raw item in a
     * ResponseEngine, which calls either onError or onComplete, and both dismiss the loading
     * dialog.
     */
    class Callback extends CHCallBack.Stub{
        @Override
        public void onGetInsureOrderVisitDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderVisitDetailSuc(rsp);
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
                        // A body that fails to parse is only logged: mRsp keeps its previous value
                        // and the UI is not refreshed. A marker set by onEvent then stays at 100,
                        // so the next successful response takes that partial branch.
                        mRsp = AppInterfaceProto.GetInsureOrderVisitDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUpdateInsureOrderVisitSuc(InterfaceProto.ResponseItem rsp) {
            super.onUpdateInsureOrderVisitSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On success a toast is shown and the screen finishes; on error the screen
                    // stays open with the builder intact, so saving again resends the same values.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    finish();

                }
            });
            engine.response(rsp);
        }
    }
}
