/*
 * Shows one application record, fetched by an id passed in the starting intent, as a page of
 * collapsible sections, and lets the viewer assign or reassign a nurse to it. On every resume the
 * activity sets up the two image grids, sends a detail request through ServiceEngine and shows a
 * spinner. The registered Callback parses the reply into mResp and calls refreshUI. refreshUI
 * copies mResp's status and assignStatus into fields, and those fields decide which sections are
 * shown, what the bottom button says and which request code the button starts the nurse-list
 * screen with. When that screen returns a picked staff item, onActivityResult sends an
 * appointNurse request; on success the details are fetched and drawn again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：护士长申请详情
 */
public class NurseBossApplicationDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_new_progress_left_desc)
    TextView mTvNewProgressLeftDesc;
    @Bind(R.id.tv_new_progress_time)
    TextView mTvNewProgressTime;
    @Bind(R.id.tv_new_progress_details_desc)
    TextView mTvNewProgressDetailsDesc;
    @Bind(R.id.ll_new_progress_layout)
    RelativeLayout mLlNewProgressLayout;
    @Bind(R.id.tv_id_card_number)
    TextView mTvIdCardNumber;
    @Bind(R.id.tv_personnel_categories)
    TextView mTvPersonnelCategories;
    @Bind(R.id.tv_medical_insurance_type)
    TextView mTvMedicalInsuranceType;
    @Bind(R.id.ll_insured_person_basic_info_title_layout)
    LinearLayout mLlInsuredPersonBasicInfoTitleLayout;
    @Bind(R.id.iv_insured_person_basic_info)
    ImageView mIvInsuredPersonBasicInfo;
    @Bind(R.id.ll_id_card_positive_icon_layout)
    LinearLayout mLlIdCardPositiveIconLayout;
    @Bind(R.id.ll_id_card_negative_icon_layout)
    LinearLayout mLlIdCardNegativeIconLayout;
    @Bind(R.id.ll_insured_person_icon_layout)
    LinearLayout mLlInsuredPersonIconLayout;
    @Bind(R.id.ll_medical_insurance_card_icon_layout)
    LinearLayout mLlMedicalInsuranceCardIconLayout;
    @Bind(R.id.tv_positive_icon_text)
    TextView mTvPositiveIconText;
    @Bind(R.id.tv_negative_icon_text)
    TextView mTvNegativeIconText;
    @Bind(R.id.tv_insured_person_icon_text)
    TextView mTvInsuredPersonIconText;
    @Bind(R.id.tv_medical_insurance_card_icon_text)
    TextView mTvMedicalInsuranceCardIconText;
    @Bind(R.id.ll_insured_person_basic_info_details_layout)
    LinearLayout mLlInsuredPersonBasicInfoDetailsLayout;
    @Bind(R.id.tv_insured_person_info_gone_bottom_line)
    TextView mTvInsuredPersonInfoGoneBottomLine;
    @Bind(R.id.tv_user_self_assessment_adl_desc)
    TextView mTvUserSelfAssessmentAdlDesc;
    @Bind(R.id.ll_agent_info_title_layout)
    LinearLayout mLlAgentInfoTitleLayout;
    @Bind(R.id.iv_agent)
    ImageView mIvAgent;
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @Bind(R.id.tv_agent_name)
    TextView mTvAgentName;
    @Bind(R.id.tv_agent_relation)
    TextView mTvAgentRelation;
    @Bind(R.id.tv_agent_phone)
    TextView mTvAgentPhone;
    @Bind(R.id.ll_agent_info_details_layout)
    LinearLayout mLlAgentInfoDetailsLayout;
    @Bind(R.id.tv_agent_gone_bottom_line)
    TextView mTvAgentGoneBottomLine;
    @Bind(R.id.ll_requisition_info_title_layout)
    LinearLayout mLlRequisitionInfoTitleLayout;
    @Bind(R.id.iv_requisition_info)
    ImageView mIvRequisitionInfo;
    @Bind(R.id.tv_requisition_info_number)
    TextView mTvRequisitionInfoNumber;
    @Bind(R.id.tv_application_level)
    TextView mTvApplicationLevel;
    @Bind(R.id.tv_ch_notice_mail_type)
    TextView mTvChNoticeMailType;
    @Bind(R.id.tv_evaluation_type)
    TextView mTvEvaluationType;
    @Bind(R.id.ll_client_sign_layout)
    LinearLayout mLlClientSignLayout;
    @Bind(R.id.tv_client_sign)
    TextView mTvClientSign;
    @Bind(R.id.tv_letter_of_attorney_photo)
    TextView mTvLetterOfAttorneyPhoto;
    @Bind(R.id.ll_letter_of_attorney_photo_layout)
    LinearLayout mLlLetterOfAttorneyPhotoLayout;
    @Bind(R.id.tv_treatment_type)
    TextView mTvTreatmentType;
    @Bind(R.id.ll_requisition_info_details_layout)
    LinearLayout mLlRequisitionInfoDetailsLayout;
    @Bind(R.id.tv_requisition_info_gone_bottom_line)
    TextView mTvRequisitionInfoGoneBottomLine;
    @Bind(R.id.ll_hm_evaluate_title_layout)
    LinearLayout mLlHmEvaluateTitleLayout;
    @Bind(R.id.iv_hm_evaluate)
    ImageView mIvHmEvaluate;
    @Bind(R.id.tv_hm_evaluate_time)
    TextView mTvHmEvaluateTime;
    @Bind(R.id.tv_hm_adl_score)
    TextView mTvHmAdlScore;
    @Bind(R.id.tv_adl_evaluate_adl_look)
    TextView mTvAdlEvaluateAdlLook;
    /**
     * The clickable row that opens the ADL screen with assessType 1. This is not the same view as
     * mTvAdlEvaluateAdlLook, which refreshUI hides or shows.
     */
    @Bind(R.id.ll_hm_adl_line_look_layout)
    LinearLayout ll_hm_adl_line_look_layout;
    @Bind(R.id.tv_customer_status_marks)
    TextView mTvCustomerStatusMarks;
    @Bind(R.id.tv_safe_assess_info)
    TextView mTvSafeAssessInfo;
    @Bind(R.id.ll_hm_evaluate_info_details_layout)
    LinearLayout mLlHmEvaluateInfoDetailsLayout;
    @Bind(R.id.tv_hm_evaluate_gone_bottom_line)
    TextView mTvHmEvaluateGoneBottomLine;
    @Bind(R.id.ll_customer_audit_opinion_title_layout)
    LinearLayout mLlCustomerAuditOpinionTitleLayout;
    @Bind(R.id.iv_customer_audit_opinion)
    ImageView mIvCustomerAuditOpinion;
    @Bind(R.id.tv_customer_audit_opinion_time)
    TextView mTvCustomerAuditOpinionTime;
    @Bind(R.id.tv_auditor_pass_time)
    TextView mTvAuditorPassTime;
    @Bind(R.id.tv_auditor_pass_result_desc)
    TextView mTvAuditorPassResultDesc;
    @Bind(R.id.tv_auditor_result)
    TextView mTvAuditorResult;
    @Bind(R.id.tv_auditor_result_desc)
    TextView mTvAuditorResultDesc;
    @Bind(R.id.tv_auditor_desc)
    TextView mTvAuditorDesc;
    @Bind(R.id.ll_customer_audit_pass)
    LinearLayout mLlCustomerAuditPass;
    @Bind(R.id.ll_customer_audit_not_pass)
    LinearLayout mLlCustomerAuditNotPass;
    @Bind(R.id.tv_safe_customer_remarks)
    TextView mTvSafeCustomerRemarks;
    @Bind(R.id.ll_customer_audit_opinion_details_layout)
    LinearLayout mLlCustomerAuditOpinionDetailsLayout;
    @Bind(R.id.tv_customer_audit_opinion_gone_bottom_line)
    TextView mTvCustomerAuditOpinionGoneBottomLine;
    @Bind(R.id.ll_nurse_assess_title_layout)
    LinearLayout mLlNurseAssessTitleLayout;
    @Bind(R.id.iv_nurse_assess)
    ImageView mIvNurseAssess;
    @Bind(R.id.tv_nurse_assess_time)
    TextView mTvNurseAssessTime;
    @Bind(R.id.tv_nurse_assess_name)
    TextView mTvNurseAssessName;
    @Bind(R.id.tv_nurse_adl_score)
    TextView mTvNurseAdlScore;
    @Bind(R.id.tv_nurse_adl_evaluate_adl_look)
    TextView mTvNurseAdlEvaluateAdlLook;
    /**
     * The clickable row that opens the ADL screen with assessType 2. refreshUI hides or shows only
     * the text view mTvNurseAdlEvaluateAdlLook inside it.
     */
    @Bind(R.id.ll_nurse_adl_evaluate_adl_layout)
    LinearLayout mLlNurseAdlEvaluateAdlLayout;
    @Bind(R.id.tv_condition_introduction_nurse)
    TextView mTvConditionIntroductionNurse;
    @Bind(R.id.tv_moderate_and_severe_mental_retardation_desc)
    TextView mTvModerateAndSevereMentalRetardationDesc;
    @Bind(R.id.recycler_view_nurse_moderate_and_severe_mental_retardation)
    RecyclerView mRecyclerViewNurseModerateAndSevereMentalRetardation;
    @Bind(R.id.recycler_view_nurse_moderate_other_img)
    RecyclerView mRecyclerViewNurseModerateOtherImg;
    @Bind(R.id.tv_assessment_statement)
    TextView mTvAssessmentStatement;
    @Bind(R.id.tv_nurse_assess_result)
    TextView mTvNurseAssessResult;
    @Bind(R.id.tv_nurse_assess_remarks)
    TextView mTvNurseAssessRemarks;
    @Bind(R.id.tv_nurse_assess_not_pass_reason)
    TextView mTvNurseAssessNotPassReason;
    @Bind(R.id.ll_nurse_assess_details_layout)
    LinearLayout mLlNurseAssessDetailsLayout;
    /**
     * Hidden only by the status-1 branches of showModularByStatusFromList; no other branch shows
     * it again.
     */
    @Bind(R.id.ll_nurse_assess_details_other_layout)
    LinearLayout mLlNurseAssessDetailsOtherLayout;
    @Bind(R.id.tv_nurse_assess_gone_bottom_line)
    TextView mTvNurseAssessGoneBottomLine;
    @Bind(R.id.ll_expert_review_title_layout)
    LinearLayout mLlExpertReviewTitleLayout;
    @Bind(R.id.iv_expert_review)
    ImageView mIvExpertReview;
    @Bind(R.id.tv_expert_review_result)
    TextView mTvExpertReviewResult;
    @Bind(R.id.tv_expert_review_time)
    TextView mTvExpertReviewTime;
    @Bind(R.id.tv_review_nurse_name)
    TextView mTvReviewNurseName;
    @Bind(R.id.ll_expert_review_one_type)
    LinearLayout mLlExpertReviewOneType;
    @Bind(R.id.ll_expert_review_two_type)
    LinearLayout mLlExpertReviewTwoType;
    @Bind(R.id.ll_expert_review_details_layout)
    LinearLayout mLlExpertReviewDetailsLayout;
    @Bind(R.id.tv_expert_review_gone_bottom_line)
    TextView mTvExpertReviewGoneBottomLine;
    /**
     * Label and visibility are written first by showModularByStatusFromList and then possibly
     * overwritten by the nurse-leader check in refreshUI. The click handler picks its request code
     * from the same status pair.
     */
    @Bind(R.id.tv_bottom_btn1)
    TextView mTvBottomBtn1;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    /**
     * Placeholder shown with "无" when the case-diagnose picture list is empty. It is made
     * INVISIBLE rather than GONE when the list has pictures, so its space stays in the layout.
     */
    @Bind(R.id.tv_hm_nurse_assess_other_img_none_desc)
    TextView tv_hm_nurse_assess_other_img_none_desc;
    /**
     * The seven section containers, from here down to the expert review one, are the units whose
     * visibility showModularByStatusFromList sets per status.
     */
    @Bind(R.id.ll_nurse_boss_insured_person_info_layout)
    LinearLayout ll_nurse_boss_insured_person_info_layout;
    @Bind(R.id.ll_nurse_boss_agent_info_layout)
    LinearLayout ll_nurse_boss_agent_info_layout;
    @Bind(R.id.ll_nurse_boss_requisition_info_layout)
    LinearLayout ll_nurse_boss_requisition_info_layout;
    @Bind(R.id.ll_nurse_boss_hm_evaluate_info_layout)
    LinearLayout ll_nurse_boss_hm_evaluate_info_layout;
    @Bind(R.id.ll_nurse_boss_customer_audit_opinion_layout)
    LinearLayout ll_nurse_boss_customer_audit_opinion_layout;
    @Bind(R.id.ll_nurse_boss_nurse_assess_layout)
    LinearLayout ll_nurse_boss_nurse_assess_layout;
    @Bind(R.id.ll_nurse_boss_expert_review_layout)
    LinearLayout ll_nurse_boss_expert_review_layout;
    /**
     * Grid adapter for the dysgnosiae picture URLs. It is rebuilt with null data in every initView
     * and filled by setNewData in refreshUI.
     */
    private NurseModerateAndSevereMentalRetardationAdapter mAdapter;
    /**
     * Grid adapter for the case-diagnose picture URLs, with the same lifecycle as mAdapter.
     */
    private NurseModerateOtherImgAdapter otherImgAdapter;
    /**
     * Null until the first detail reply is parsed in Callback; each later successful reply
     * replaces it. Click handlers and onActivityResult read it directly.
     */
    private AppInterfaceProto.GetInsureDetailRsp mResp;
    private ServiceEngine serviceEngine;
    /**
     * Registered with serviceEngine in init so detail and appointment replies come back to this
     * activity.
     */
    private Callback cb;
    /**
     * Read from the intent extra "hmInsureId" on each resume and sent as the insure id of the
     * detail request.
     */
    private String mHmInsureId;
    /**
     * Filled only when the latest-progress area is tapped, from mResp's detail list.
     */
    private List<SaasModelPROTO.InsureNODetailVO> mList;
    private List<String> mDysgnosiaePicList;
    private List<String> mCaseDiagnosePicList;
    /**
     * Copied from mResp.getInsureNO().getStatus() at the top of refreshUI. The values this class
     * tests are 1, 2, 3, 4, 5, 51, 52 and 53; any other value matches no branch and leaves
     * visibilities as they were.
     */
    private int mListItemStatus;
    /**
     * Taken from mResp.getAssignStatus(). Only 0 and 1 are tested, and only together with status 1
     * or 5. A different value, e.g. 2 with status 1, matches no branch anywhere.
     */
    private int assignStatus;
    /**
     * Expanded-state flags for the seven sections, all starting true. A header tap flips its flag
     * and then applies it, so the first tap on any header collapses that section. The flags are
     * not reset on reload.
     */
    boolean insuredFlag = true;
    boolean agentFlag = true;
    boolean requisitionFlag = true;
    boolean hmEvaluateFlag = true;
    boolean customerAuditOpinionFlag = true;
    boolean nurseAssessFlag = true;
    boolean expertReviewFlag = true;

    /**
     * One request builder reused for every detail fetch. Only the insure id is set on it, so each
     * send carries the current mHmInsureId.
     */
    AppInterfaceProto.GetInsureDetailReq.Builder builder = AppInterfaceProto.GetInsureDetailReq.newBuilder();
    /**
     * Reused for every appointment. onActivityResult sets insure number, guide type, type and
     * staff id each time, so no value carries over from an earlier pick.
     */
    AppInterfaceProto.GuideStaffReq.Builder mBuilder = AppInterfaceProto.GuideStaffReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_boss_application_deatails;
    }

    /**
     * Registers the callback before any request can be sent, then binds the views.
     */
    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);
        ButterKnife.bind(this);
    }

    /**
     * Setup, fetch and listeners run on every resume, not just once. Coming back from the photo
     * viewer or the nurse list therefore refetches the details and rebuilds both grid adapters.
     * initEvent must follow initView because it attaches listeners to the adapter instances
     * initView just created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Only the left back action gets a listener, which closes this screen; the last argument
        // is passed as null.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "申请详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NurseBossApplicationDetailsActivity.this.finish();
            }
        }, null);
        // Must be present: the protobuf builder setter used in initData does not accept null.
        mHmInsureId = getIntent().getStringExtra("hmInsureId");
        // Three-column grid for the dysgnosiae pictures. The adapter starts with no data until
        // refreshUI supplies the list.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setLayoutManager(manager);
        mAdapter = new NurseModerateAndSevereMentalRetardationAdapter(R.layout.item_ch_details_list_img, null);
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setAdapter(mAdapter);
        // A separate three-column grid and adapter for the case-diagnose pictures, using the same
        // item layout.
        GridLayoutManager managerOther = new GridLayoutManager(this, 3);
        mRecyclerViewNurseModerateOtherImg.setLayoutManager(managerOther);
        otherImgAdapter = new NurseModerateOtherImgAdapter(R.layout.item_ch_details_list_img, null);
        mRecyclerViewNurseModerateOtherImg.setAdapter(otherImgAdapter);
    }

    /**
     * The request goes out asynchronously; the reply reaches Callback.onGetCHDetailsSuccess. The
     * spinner shown here is dismissed by that callback's onError or onComplete, or by
     * onUniversalRequestFail.
     */
    private void initData() {
        builder.setInsureId(mHmInsureId);
        serviceEngine.getCHDetails(builder);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    /**
     * Attaches item-click listeners to the current adapters. It runs again after a successful
     * appointment, re-setting listeners on the same adapter instances.
     */
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 响应点击
                String mAdapterItemUrl = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, BigPhotoActivity.class);
                intent.putExtra("url", mAdapterItemUrl);
                intent.putExtra("titleTextDesc", "照片");
                intent.putExtra("imgOperator", "look");
                startActivity(intent);
            }
        });

        otherImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 响应点击
                String mAdapterItemUrl = otherImgAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, BigPhotoActivity.class);
                intent.putExtra("url", mAdapterItemUrl);
                intent.putExtra("titleTextDesc", "照片");
                intent.putExtra("imgOperator", "look");
                startActivity(intent);
            }
        });
    }

    /**
     * Fills every section from mResp. It is called only after a successful parse, so mResp is
     * non-null here. An exception thrown anywhere in this method is caught in Callback.onComplete,
     * and any views not yet written keep their old contents.
     */
    private void refreshUI() {
        // Both status fields must be set before the next call, because showModularByStatusFromList
        // reads the fields, not only its argument.
        mListItemStatus = mResp.getInsureNO().getStatus();
        // 为了区分是否是更换护士的 页面显示
        assignStatus = mResp.getAssignStatus();
        // 有关模块的显示 根据mListItemStatus状态为准
        showModularByStatusFromList(mListItemStatus);
        // 针对高管部分是否展示
        if (mResp.getIsManagerShow()) {
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
        } else {
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.GONE);
        }
        // 针对底部按钮的显示 根据护士长指派状态+状态显示
        if (mResp.getNurseLeaderStatus()) { // 护士长对应的申请
            // Status 1 with assignStatus 0 shows "指派护士". The same pair later maps the button tap
            // to request code 100.
            if (1 == mListItemStatus && assignStatus == 0) { // 指派护士按钮显示
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvBottomBtn1.setText("指派护士");
            } else if (1 == mListItemStatus && 1 == assignStatus) { // 转派护士指派
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvBottomBtn1.setText("更换指派");
            } else if (5 == mListItemStatus && assignStatus == 0) {
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvBottomBtn1.setText("指派现场评估护士");
            } else if (5 == mListItemStatus && 1 == assignStatus) {
                mLlBottomLayout.setVisibility(View.VISIBLE);
                mTvBottomBtn1.setText("更换指派");
            }
        } else {
            mLlBottomLayout.setVisibility(View.GONE);
        }
        // ======护理申请详情 DETAIL
        // =====参保人基本信息 INSURE_BASEINFO
        mTvName.setText(mResp.getInsureNO().getKinsName());
        // Sex codes: 0 unknown, 1 male, 2 female. Any other code leaves the view's previous text.
        if (mResp.getInsureNO().getSex() == 0) {
            mTvSex.setText("未知");
        } else if (1 == mResp.getInsureNO().getSex()) {
            mTvSex.setText("男");
        } else if (2 == mResp.getInsureNO().getSex()) {
            mTvSex.setText("女");
        }
        mTvAge.setText(mResp.getInsureNO().getAge() + "岁");
        // 最新一条进度
        mTvNewProgressTime.setText(mResp.getDetailList(0).getCreateTime());
        // The progress content is rendered as HTML, not shown as plain text.
        mTvNewProgressDetailsDesc.setText(Html.fromHtml(mResp.getDetailList(0).getContent()));
        mTvIdCardNumber.setText(mResp.getInsureNO().getIdcard());
        // Staff type codes: 0 not set, 1 employed, 2 retired. Other codes leave the old text.
        if (mResp.getKinsfolk().getStaffType() == 0) {

            mTvPersonnelCategories.setText("未设置");
        } else if (1 == mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("在职");
        } else if (2 == mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("退休");
        }
        mTvMedicalInsuranceType.setText(DataUtil.getMedicareTypeStr(mResp.getKinsfolk().getMedicareType()));
        // 自评ADL分数，小于0显示无
        if(mResp.getScoreADL() < 0) {
            mTvUserSelfAssessmentAdlDesc.setText("无");
        } else {
            mTvUserSelfAssessmentAdlDesc.setText(mResp.getScoreADL()+"分");
        }
        //联系人
        mTvContact.setText(mResp.getInsureNO().getName());
        // The underline and link color are applied even when the phone is empty. The dial listener
        // is attached only when the number is non-empty.
        mTvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        mTvPhone.setText(mResp.getInsureNO().getPhone());
        if(!TextUtils.isEmpty(mResp.getInsureNO().getPhone())) {
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the phone from mResp at click time, so after a reload it dials the
                    // number from the newest reply.
                    PhoneUtils.dial(mContext, mResp.getInsureNO().getPhone());
                }
            });
        }

        // The address parts are joined with no separators. Protobuf string getters return an empty
        // string for unset fields, so missing parts simply drop out of the text.
        mTvServiceAddress.setText(mResp.getInsureNO().getProvince()
                + mResp.getInsureNO().getCity()
                + mResp.getInsureNO().getDistrict()
                + mResp.getInsureNO().getBuilding()
                + mResp.getInsureNO().getAddrDetail());
        //代办人员统称：代办人员 姓名 关系 电话
        mTvAgentName.setText(mResp.getInsureNO().getAgencyName());
        mTvAgentRelation.setText(mResp.getInsureNO().getAgencyRelation());
        mTvAgentPhone.setText(mResp.getInsureNO().getAgencyPhone());
        // =====申请相关 APPLY_INFO
        mTvRequisitionInfoNumber.setText(mResp.getInsureNO().getInsureNO());
        // Applied level codes: 1 daily care, 2 daily care plus medical nursing. Other codes leave
        // the old text.
        if(1 == mResp.getInsureNO().getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料");
        } else if(2 == mResp.getInsureNO().getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料+医疗护理");
        }
        // Unlike the neighbouring mappings, this one has a fallback: any code other than 1 or 2
        // shows "无".
        if(1 == mResp.getInsureNO().getTreatmentType()) {
            mTvTreatmentType.setText("机构护理");
        } else if(2 == mResp.getInsureNO().getTreatmentType()) {
            mTvTreatmentType.setText("居家护理");
        } else {
            mTvTreatmentType.setText("无");
        }
        // Assessment type codes 1, 2 and 3 map to first, re-examination and change assessment.
        // Other codes leave the old text.
        if(1 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("首次评估");
        } else if(2 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("复检评估");
        } else if(3 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("变更评估");
        }
        //申请评估书获取方式
        if(1 == mResp.getInsureNO().getInsureGetType()) {
            mTvChNoticeMailType.setText("邮寄");
        } else if(2 == mResp.getInsureNO().getInsureGetType()) {
            mTvChNoticeMailType.setText("自行领取");
        }
        // =====护理部高管评估意见 MANAGER_ASSESS
        if (mResp.getIsManagerShow()) {
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
        } else {
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.GONE);
        }
        mTvHmEvaluateTime.setText(mResp.getManagerAssessTimeStr());
        // A negative supervisor ADL score shows "无" and makes the look link INVISIBLE, so it keeps
        // its space, and disabled. Any score of 0 or more shows the score and re-enables the link.
        if (mResp.getInsureNO().getDudaoScoreADL() < 0) {
            mTvHmAdlScore.setText("无");
            mTvAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(false);
        } else {
            mTvHmAdlScore.setText(mResp.getInsureNO().getDudaoScoreADL() + "分");
            mTvAdlEvaluateAdlLook.setVisibility(View.VISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(true);
        }
        // This check is repeated for the other optional remark fields: an empty server string is
        // shown as "无" rather than left blank.
        if (!TextUtils.isEmpty(mResp.getInsureNO().getUserStatusRemark())) {
            mTvCustomerStatusMarks.setText(mResp.getInsureNO().getUserStatusRemark());
        } else {
            mTvCustomerStatusMarks.setText("无");
        }
        if (!TextUtils.isEmpty(mResp.getInsureNO().getSecurityAssess())) {
            mTvSafeAssessInfo.setText(mResp.getInsureNO().getSecurityAssess());
        } else {
            mTvSafeAssessInfo.setText("无");
        }
        // =====客服审核结果 KF_AUDIT
        mTvCustomerAuditOpinionTime.setText(mResp.getKfTimeStr());
        // kfStatus true shows the pass block with the appointment time. false shows the fail block
        // with its remark, or "无" when the remark is empty. Exactly one of the two blocks is
        // visible afterwards.
        if (mResp.getKfStatus()) { // 判断审核通过还是不通过
            mLlCustomerAuditPass.setVisibility(View.VISIBLE);
            mLlCustomerAuditNotPass.setVisibility(View.GONE);
            mTvAuditorPassTime.setText(mResp.getAppointTimeStr());
        } else {
            mLlCustomerAuditPass.setVisibility(View.GONE);
            mLlCustomerAuditNotPass.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mResp.getKfNoPassRemark())) {
                mTvAuditorDesc.setText(mResp.getKfNoPassRemark());
            } else {
                mTvAuditorDesc.setText("无");
            }
        }
        if (!TextUtils.isEmpty(mResp.getInsureNO().getKfRemark())) {
            mTvSafeCustomerRemarks.setText(mResp.getInsureNO().getKfRemark());
        } else {
            mTvSafeCustomerRemarks.setText("无");
        }
        // =====现场评估报告 ASSESS_REPORT
        mTvNurseAssessTime.setText(mResp.getAssessTimeStr());
        // An empty nurse name is shown as "未指派", i.e. no nurse has been assigned.
        if (!TextUtils.isEmpty(mResp.getInsureNO().getNurseName())) {
            mTvNurseAssessName.setText(mResp.getInsureNO().getNurseName());
        } else {
            mTvNurseAssessName.setText("未指派");
        }
        // Same negative-means-none rule as the supervisor ADL score, here for the on-site nurse's
        // score and its look link.
        if (mResp.getInsureNO().getScoreADL() < 0) {
            mTvNurseAdlScore.setText("无");
            mTvNurseAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);
            mTvNurseAdlEvaluateAdlLook.setEnabled(false);
        } else {
            mTvNurseAdlScore.setText(mResp.getInsureNO().getScoreADL() + "分");
            mTvNurseAdlEvaluateAdlLook.setVisibility(View.VISIBLE);
            mTvNurseAdlEvaluateAdlLook.setEnabled(true);
        }
        mTvConditionIntroductionNurse.setText(mResp.getInsureNO().getHsCasePresentation());

        // Codes 0 and 1 map to "否" and "是". Any other value leaves the previous text.
        if(mResp.getInsureNO().getIsAmentia() == 0) {
            //否
            mTvModerateAndSevereMentalRetardationDesc.setText("否");
        }
        if(1 == mResp.getInsureNO().getIsAmentia()) {
            // 是
            mTvModerateAndSevereMentalRetardationDesc.setText("是");
        }
        //=====中度及重度痴呆护理 DYSGNOSIAE_PIC
        mDysgnosiaePicList = mResp.getInsureNO().getDysgnosiaePicList();
        if (mDysgnosiaePicList.size() <= 0) {
            mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
        } else {
            mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.VISIBLE);
            mAdapter.setNewData(mDysgnosiaePicList);
        }
        //=====二级护理及其他护理 CASE_DIAGNOSE_PIC
        mCaseDiagnosePicList = mResp.getInsureNO().getCaseDiagnosePicList();
        // An empty list hides the grid and shows the "无" placeholder. A non-empty list shows the
        // grid and hides the placeholder with INVISIBLE.
        if (mCaseDiagnosePicList.size() <= 0) {
            mRecyclerViewNurseModerateOtherImg.setVisibility(View.GONE);
            tv_hm_nurse_assess_other_img_none_desc.setVisibility(View.VISIBLE);
            tv_hm_nurse_assess_other_img_none_desc.setText("无");
        } else {
            mRecyclerViewNurseModerateOtherImg.setVisibility(View.VISIBLE);
            tv_hm_nurse_assess_other_img_none_desc.setVisibility(View.INVISIBLE);
            otherImgAdapter.setNewData(mCaseDiagnosePicList);
        }
        // 护士评估备注
        if (!TextUtils.isEmpty(mResp.getInsureNO().getHsRemark())) {
            mTvNurseAssessRemarks.setText(mResp.getInsureNO().getHsRemark());
        } else {
            mTvNurseAssessRemarks.setText("无");
        }
        // 评估说明
        if (!TextUtils.isEmpty(mResp.getInsureNO().getMedicalHistory())) {
            mTvAssessmentStatement.setText(mResp.getInsureNO().getMedicalHistory());
        } else {
            mTvAssessmentStatement.setText("无");
        }
        // 评估结果
        if (mResp.getAssessStatus()) {
            mTvNurseAssessResult.setText("通过");
            mTvNurseAssessResult.setTextColor(getResources().getColor(R.color.textC1_new));
            mTvNurseAssessNotPassReason.setVisibility(View.GONE);
        } else {
            mTvNurseAssessResult.setText("不通过");
            mTvAuditorResult.setText(mResp.getKfStatusStr());
            mTvNurseAssessResult.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));
            mTvNurseAssessNotPassReason.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mResp.getLoseNoPassRemark())) {
                mTvNurseAssessNotPassReason.setText(mResp.getLoseNoPassRemark());
            } else {
                mTvNurseAssessNotPassReason.setText("无");
            }

        }
        // =====流失护理评审申请 REVIEW_APPLY
        if (4 == mListItemStatus || 52 == mListItemStatus) {
            mLlExpertReviewOneType.setVisibility(View.VISIBLE);
            mLlExpertReviewTwoType.setVisibility(View.GONE);
            if (mResp.getLoseAppointStatus()) {
                mTvExpertReviewResult.setText("评审通过");
            } else {
                // The fail text ends with the aptitude end time string from the reply, e.g.
                // "...有效期至" followed by that string.
                mTvExpertReviewResult.setText("评审不通过，审核结果有效期至" + mResp.getAptitudeEndTimeStr());
            }
        }else if ((5 == mListItemStatus && assignStatus == 0)  ||  // 指派评估护士
                  (5 == mListItemStatus && 1 == assignStatus) ) { // 更换指派
            mLlExpertReviewOneType.setVisibility(View.GONE);
            mLlExpertReviewTwoType.setVisibility(View.VISIBLE);
            mTvExpertReviewTime.setText(mResp.getLoseAppointAssessTimeStr());
            if (!TextUtils.isEmpty(mResp.getInsureNO().getLoseNurseName())) {
                mTvReviewNurseName.setText(mResp.getInsureNO().getLoseNurseName());
            } else {
                mTvReviewNurseName.setText("未指派");
            }
        }
    }

    /**
     * One handler for every tappable row. A new Intent is built per tap, and each case sets only
     * the extras that case needs. Every case except the header toggles reads mResp, which is
     * filled only once the first reply has arrived.
     */
    @OnClick({R.id.ll_insured_person_basic_info_title_layout, R.id.ll_agent_info_title_layout, R.id.ll_requisition_info_title_layout, R.id.ll_hm_evaluate_title_layout, R.id.ll_customer_audit_opinion_title_layout, R.id.ll_nurse_assess_title_layout, R.id.ll_expert_review_title_layout, R.id.tv_bottom_btn1, R.id.ll_id_card_positive_icon_layout, R.id.ll_id_card_negative_icon_layout, R.id.ll_insured_person_icon_layout, R.id.ll_hm_adl_line_look_layout, R.id.ll_nurse_adl_evaluate_adl_layout, R.id.ll_medical_insurance_card_icon_layout, R.id.ll_new_progress_layout, R.id.ll_client_sign_layout, R.id.ll_letter_of_attorney_photo_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_insured_person_basic_info_title_layout: // 参保人基本信息模块
                // Each header case flips its flag first and then calls the matching toggle, which
                // reads the new value.
                insuredFlag = !insuredFlag;
                toggleInsureBasicInfoLayout();
                break;
            case R.id.ll_agent_info_title_layout: // 代办人信息模块
                agentFlag = !agentFlag;
                toggleAgentInfoLayout();
                break;
            case R.id.ll_requisition_info_title_layout: // 申请相关模块
                requisitionFlag = !requisitionFlag;
                toggleRequisitionInfoLayout();
                break;
            case R.id.ll_hm_evaluate_title_layout: // 护理部高管评估意见
                hmEvaluateFlag = !hmEvaluateFlag;
                toggleHmEvaluateInfoLayout();
                break;
            case R.id.ll_customer_audit_opinion_title_layout: // 客服审核结果
                customerAuditOpinionFlag = !customerAuditOpinionFlag;
                toggleCustomerAuditOpinionInfoLayout();
                break;
            case R.id.ll_nurse_assess_title_layout: // 现场评估报告
                nurseAssessFlag = !nurseAssessFlag;
                toggleNurseAssessInfoLayout();
                break;
            case R.id.ll_expert_review_title_layout: // 流失护理评审申请
                expertReviewFlag = !expertReviewFlag;
                toggleExpertReviewInfoLayout();
                break;
            // Both ADL rows open the same screen with the same URL, title and identity extras.
            // They differ only in assessType: 1 here, 2 for the on-site nurse row. The insured
            // person's id goes under the key "kinds_id".
            case R.id.ll_hm_adl_line_look_layout:  // ADL评估查看按钮(护理部高管评估意见)
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);
                intent.putExtra("title", "ADL评估");
                intent.putExtra("assessType", 1);
                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                startActivity(intent);
                break;
            case R.id.ll_nurse_adl_evaluate_adl_layout: // ADL评估查看按钮(现场评估报告)
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);
                intent.putExtra("title", "ADL评估");
                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("assessType", 2);
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                startActivity(intent);
                break;
            // Picks the request code from the status pair: (1,0)→100, (1,1)→101, (5,0)→102,
            // (5,1)→103. onActivityResult maps these back to an appointment type. Any other pair
            // does nothing when tapped.
            case R.id.tv_bottom_btn1: // 指派护士按钮
                if (1 == mListItemStatus && assignStatus == 0) {
                    intent.putExtra("insureNO", mResp.getInsureNO().getInsureNO());
                    intent.setClass(mContext, CHApplyAssessmentNurseListActivity.class);
                    startActivityForResult(intent, 100);
                } else if (1 == mListItemStatus && 1 == assignStatus) {  // 转换指派护士
                    intent.putExtra("insureNO", mResp.getInsureNO().getInsureNO());
                    intent.setClass(mContext, CHApplyAssessmentNurseListActivity.class);
                    startActivityForResult(intent, 101);
                } else if (5 == mListItemStatus && assignStatus == 0) { // 指派现场评估护士
                    intent.putExtra("insureNO", mResp.getInsureNO().getInsureNO());
                    intent.setClass(mContext, CHApplyAssessmentNurseListActivity.class);
                    startActivityForResult(intent, 102);
                } else if (5 == mListItemStatus && 1 == assignStatus) { // 更换指派
                    intent.putExtra("insureNO", mResp.getInsureNO().getInsureNO());
                    intent.setClass(mContext, CHApplyAssessmentNurseListActivity.class);
                    startActivityForResult(intent, 103);
                }
                break;
            // The four identity-photo rows and the two signature rows share one pattern: a
            // non-empty URL opens the full-screen viewer with its own title, and an empty URL only
            // shows a toast.
            case R.id.ll_id_card_positive_icon_layout:
                if(!TextUtils.isEmpty(mResp.getKinsfolk().getIdPicUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getIdPicUrl());
                    intent.putExtra("titleTextDesc", "身份证正面照");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有身份证正面照");
                }
                break;
            case R.id.ll_id_card_negative_icon_layout:
                if(!TextUtils.isEmpty(mResp.getKinsfolk().getIdPic2Url())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getIdPic2Url());
                    intent.putExtra("titleTextDesc", "身份证反面照");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有身份证反面照");
                }
                break;
            case R.id.ll_insured_person_icon_layout:
                if(!TextUtils.isEmpty(mResp.getKinsfolk().getKinsfolkImgUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getKinsfolkImgUrl());
                    intent.putExtra("titleTextDesc", "参保人照片");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有参保人照片");
                }
                break;
            case R.id.ll_medical_insurance_card_icon_layout:
                if(!TextUtils.isEmpty(mResp.getKinsfolk().getHealthCareImgUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getHealthCareImgUrl());
                    intent.putExtra("titleTextDesc", "医保卡照片");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有医保卡照片");
                }
                break;
            // The protobuf repeated field is copied into an ArrayList so it can go through
            // putExtra as a Serializable value.
            case R.id.ll_new_progress_layout://最新进展区域
                intent.setClass(mContext, InApplicationProgressHealthManagerActivity.class);
                mList = mResp.getDetailListList();
                ArrayList<SaasModelPROTO.InsureNODetailVO> detailVOs = new ArrayList<SaasModelPROTO.InsureNODetailVO>();
                for (SaasModelPROTO.InsureNODetailVO vo: mList) {
                    detailVOs.add(vo);
                }
                intent.putExtra("mList", detailVOs);
                startActivity(intent);
                break;
            case R.id.ll_client_sign_layout:
                if(!TextUtils.isEmpty(mResp.getInsureNO().getUserSignPic())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getInsureNO().getUserSignPic());
                    intent.putExtra("titleTextDesc", "委托人签名照片");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有委托人签名照片");
                }
                break;
            case R.id.ll_letter_of_attorney_photo_layout:
                if(!TextUtils.isEmpty(mResp.getInsureNO().getEntrustPic())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getInsureNO().getEntrustPic());
                    intent.putExtra("titleTextDesc", "委托书签名照片");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有委托书签名照片");
                }
                break;
        }
    }

    /**
     * Handles only RESULT_OK. The returned data must carry a picked staff item under "item".
     * Android delivers this before onResume, so the resume refetch and this appointment request
     * both run, and a successful appointment then triggers one more refetch.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 100) {
                // Codes 100 and 101 send type 0; codes 102 and 103 send type 1. Guide type is 1 in
                // all four. E.g. status 5 with assignStatus 1 → code 103 → type 1 with the picked
                // staff id.
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mBuilder.setInsureNO(mResp.getInsureNO().getInsureNO());
                //type 0指派护士 1指派现场评估护士
                mBuilder.setGuideType(1);
                mBuilder.setType(0);
                mBuilder.setStaffId(item.getId());
                serviceEngine.appointNurse(mBuilder);
                getProgressDlg().setMessage(R.string.loading).show();
            } else if (reqCode == 101) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mBuilder.setInsureNO(mResp.getInsureNO().getInsureNO());
                mBuilder.setGuideType(1);
                mBuilder.setType(0);
                mBuilder.setStaffId(item.getId());
                serviceEngine.appointNurse(mBuilder);
                getProgressDlg().setMessage(R.string.loading).show();
            }else if (reqCode == 102) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mBuilder.setInsureNO(mResp.getInsureNO().getInsureNO());
                mBuilder.setGuideType(1);
                mBuilder.setType(1);
                mBuilder.setStaffId(item.getId());
                serviceEngine.appointNurse(mBuilder);
                getProgressDlg().setMessage(R.string.loading).show();
            } else if (reqCode == 103) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                mBuilder.setInsureNO(mResp.getInsureNO().getInsureNO());
                mBuilder.setGuideType(1);
                mBuilder.setType(1);
                mBuilder.setStaffId(item.getId());
                serviceEngine.appointNurse(mBuilder);
                getProgressDlg().setMessage(R.string.loading).show();
            }
        }
    }

    // 开启或关闭参保人基本信息模块
    private void toggleInsureBasicInfoLayout() {
        if (insuredFlag) {
            mIvInsuredPersonBasicInfo.setImageResource(R.drawable.icon_show);
            mLlInsuredPersonBasicInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvInsuredPersonInfoGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvInsuredPersonBasicInfo.setImageResource(R.drawable.icon_gone);
            mLlInsuredPersonBasicInfoDetailsLayout.setVisibility(View.GONE);
            mTvInsuredPersonInfoGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    // 开启或关闭代办人信息模块
    private void toggleAgentInfoLayout() {
        // Agent section follows the same expanded/collapsed rule, driven by agentFlag.
        if (agentFlag) {
            mIvAgent.setImageResource(R.drawable.icon_show);
            mLlAgentInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvAgentGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvAgent.setImageResource(R.drawable.icon_gone);
            mLlAgentInfoDetailsLayout.setVisibility(View.GONE);
            mTvAgentGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    // 开启或关闭申请相关模块
    private void toggleRequisitionInfoLayout() {
        // Application section, driven by requisitionFlag.
        if (requisitionFlag) {
            mIvRequisitionInfo.setImageResource(R.drawable.icon_show);
            mLlRequisitionInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvRequisitionInfoGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvRequisitionInfo.setImageResource(R.drawable.icon_gone);
            mLlRequisitionInfoDetailsLayout.setVisibility(View.GONE);
            mTvRequisitionInfoGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    // 开启或关闭护理部高管评估意见模块
    private void toggleHmEvaluateInfoLayout() {
        // Manager assessment section, driven by hmEvaluateFlag. It changes only the inner details;
        // the outer container's visibility is set in refreshUI.
        if (hmEvaluateFlag) {
            mIvHmEvaluate.setImageResource(R.drawable.icon_show);
            mLlHmEvaluateInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvHmEvaluateGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvHmEvaluate.setImageResource(R.drawable.icon_gone);
            mLlHmEvaluateInfoDetailsLayout.setVisibility(View.GONE);
            mTvHmEvaluateGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    // 客服审核结果
    private void toggleCustomerAuditOpinionInfoLayout() {
        // Customer-service audit section, driven by customerAuditOpinionFlag.
        if (customerAuditOpinionFlag) {
            mIvCustomerAuditOpinion.setImageResource(R.drawable.icon_show);
            mLlCustomerAuditOpinionDetailsLayout.setVisibility(View.VISIBLE);
            mTvCustomerAuditOpinionGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvCustomerAuditOpinion.setImageResource(R.drawable.icon_gone);
            mLlCustomerAuditOpinionDetailsLayout.setVisibility(View.GONE);
            mTvCustomerAuditOpinionGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    // 开启或关闭现场评估模块
    private void toggleNurseAssessInfoLayout() {
        // On-site assessment section, driven by nurseAssessFlag.
        if (nurseAssessFlag) {
            mIvNurseAssess.setImageResource(R.drawable.icon_show);
            mLlNurseAssessDetailsLayout.setVisibility(View.VISIBLE);
            mTvNurseAssessGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvNurseAssess.setImageResource(R.drawable.icon_gone);
            mLlNurseAssessDetailsLayout.setVisibility(View.GONE);
            mTvNurseAssessGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    // 开启或关闭流失护理评审申请
    private void toggleExpertReviewInfoLayout() {
        // Expert review section, driven by expertReviewFlag. Which review layout appears inside it
        // is still decided by status in refreshUI.
        if (expertReviewFlag) {
            mIvExpertReview.setImageResource(R.drawable.icon_show);
            mLlExpertReviewDetailsLayout.setVisibility(View.VISIBLE);
            mTvExpertReviewGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvExpertReview.setImageResource(R.drawable.icon_gone);
            mLlExpertReviewDetailsLayout.setVisibility(View.GONE);
            mTvExpertReviewGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds the views after super.onCreate, on top of the bind in init().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Unbinds the views bound by ButterKnife, clearing those fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Maps the status to section and bottom-bar visibility. The first four branches test the
     * mListItemStatus field, and the rest test the status argument; refreshUI passes the same
     * value to both. Every matched branch shows the first six sections. The expert review section
     * appears only for 4, 5 and 52, and the bottom bar only for status 1 or 5 with assignStatus 0
     * or 1. An unmatched status changes nothing.
     */
    private void showModularByStatusFromList(int status) {
        // Status 1 has no on-site assessment time or extra details yet, so the time is made
        // INVISIBLE and the other-details block GONE.
        if (1 == mListItemStatus && assignStatus == 0) { // 指派护士
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            mTvNurseAssessTime.setVisibility(View.INVISIBLE);
            mLlNurseAssessDetailsOtherLayout.setVisibility(View.GONE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.VISIBLE);
            mTvBottomBtn1.setText("指派护士");
        } else if (1 == mListItemStatus && 1 == assignStatus) { // 更换指派
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            mTvNurseAssessTime.setVisibility(View.INVISIBLE);
            mLlNurseAssessDetailsOtherLayout.setVisibility(View.GONE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.VISIBLE);
            mTvBottomBtn1.setText("更换指派");
        } else if (2 == mListItemStatus) {
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (51 == mListItemStatus) {
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (3 == mListItemStatus) {
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (5 == status && assignStatus == 0) { // 指派现场评估护士
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.VISIBLE);
            mLlBottomLayout.setVisibility(View.VISIBLE);
            mTvBottomBtn1.setText("指派现场评估护士");
        } else if (5 == status && 1 == assignStatus) { // 更换指派
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.VISIBLE);
            mLlBottomLayout.setVisibility(View.VISIBLE);
            mTvBottomBtn1.setText("更换指派");
        } else if (4 == status) {
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.VISIBLE);
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (52 == status) {
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.VISIBLE);
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (53 == status) {
            ll_nurse_boss_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_boss_expert_review_layout.setVisibility(View.GONE);
            mLlBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads each URL into the item's iv_img through GlideUtils, building the load URL from the
     * item with fixed arguments 1 and 500.
     */
    private class NurseModerateAndSevereMentalRetardationAdapter extends BaseQuickAdapter<String> {

        public NurseModerateAndSevereMentalRetardationAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.iv_img);
            GlideUtils.loadImageView(mContext, GlideUtils.buildPicUrl(item, 1, 500), img);
        }
    }

    /**
     * Identical rendering to the dysgnosiae adapter, kept as a separate class for the second grid.
     */
    private class NurseModerateOtherImgAdapter extends BaseQuickAdapter<String> {

        public NurseModerateOtherImgAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.iv_img);
            GlideUtils.loadImageView(mContext, GlideUtils.buildPicUrl(item, 1, 500), img);
        }
    }

    /**
     * Receives the service replies for this screen. Each success hook wraps the raw response in a
     * ResponseEngine that splits it into onError and onComplete. Every path dismisses the spinner
     * shown when the request was sent.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHDetailsSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // A parse failure or any exception thrown inside refreshUI is only printed.
                    // The spinner has already been dismissed, so the screen just stays partly
                    // filled.
                    try {
                        mResp = AppInterfaceProto.GetInsureDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCHNurseBossAppointNurseSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCHNurseBossAppointNurseSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    initData();
                    initEvent();
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

}
