/*
 * Shows the details of one application. On start it sends a detail request for the id passed in
 * the intent. When the reply arrives it is parsed into mResp, and refreshUI fills every section
 * from it. The application status picks which sections are visible through
 * showModularByStatusFromList, and a flag in the reply can then hide the health-manager section
 * again. Each section title collapses or expands its section through one boolean and one toggle
 * method. Other taps open a photo viewer, an ADL score page or a progress list; these read mResp,
 * so they are ignored until a reply has been parsed.
 */
package com.calriria.yjy.ui.activity_saas;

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
 * 健管-申请详情页
 */
public class CHApplicationDetailsHealthManagerActivity extends BaseActivity {

    /**
     * ButterKnife fills these view fields when ButterKnife.bind(this) runs. They are null before
     * that, and every method that touches a view depends on the bind in init having happened
     * first.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_new_progress_layout)
    RelativeLayout mLlNewProgressLayout;
    @Bind(R.id.tv_new_progress_time)
    TextView mTvNewProgressTime;
    @Bind(R.id.tv_new_progress_left_desc)
    TextView mTvNewProgressLeftDesc;
    @Bind(R.id.tv_new_progress_details_desc)
    TextView mTvNewProgressDetailsDesc;

    /**
     * Each collapsible section uses the same four views: an arrow ImageView, a clickable title
     * layout, a details layout, and a "gone bottom line" TextView. The bottom line is shown only
     * while the details are collapsed, so the section still has a lower border.
     */
    @Bind(R.id.tv_insured_person_info_gone_bottom_line)
    TextView mTvInsuredPersonInfoGoneBottomLine;
    @Bind(R.id.iv_insured_person_basic_info)
    ImageView iv_insured_person_basic_info;
    @Bind(R.id.ll_insured_person_basic_info_title_layout)
    LinearLayout mLlInsuredPersonBasicInfoTitleLayout;
    @Bind(R.id.ll_insured_person_basic_info_details_layout)
    LinearLayout mLlInsuredPersonBasicInfoDetailsLayout;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;

    @Bind(R.id.tv_id_card_number)
    TextView mTvIdCardNumber;
    @Bind(R.id.tv_personnel_categories)
    TextView mTvPersonnelCategories;
    @Bind(R.id.ll_id_card_positive_icon_layout)
    LinearLayout mLlIdCardPositiveIconLayout;
    @Bind(R.id.tv_positive_icon_text)
    TextView mTvPositiveIconText;
    @Bind(R.id.ll_id_card_negative_icon_layout)
    LinearLayout mLlIdCardNegativeIconLayout;
    @Bind(R.id.tv_negative_icon_text)
    TextView mTvNegativeIconText;
    @Bind(R.id.ll_insured_person_icon_layout)
    LinearLayout mLlInsuredPersonIconLayout;
    @Bind(R.id.tv_insured_person_icon_text)
    TextView mTvInsuredPersonIconText;
    @Bind(R.id.ll_medical_insurance_card_icon_layout)
    LinearLayout mLlMedicalInsuranceCardIconLayout;
    @Bind(R.id.tv_medical_insurance_card_icon_text)
    TextView mTvMedicalInsuranceCardIconText;
    @Bind(R.id.tv_medical_insurance_type)
    TextView mTvMedicalInsuranceType;
    @Bind(R.id.tv_user_self_assessment_adl_desc)
    TextView mTvUserSelfAssessmentAdlDesc;
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_service_address)
    TextView mTvServiceAddress;

    @Bind(R.id.iv_agent)
    ImageView iv_agent;
    @Bind(R.id.tv_agent_gone_bottom_line)
    TextView mTvAgentGoneBottomLine;
    @Bind(R.id.ll_agent_info_title_layout)
    LinearLayout mLlAgentInfoTitleLayout;
    @Bind(R.id.ll_agent_info_details_layout)
    LinearLayout mLlAgentInfoDetailsLayout;
    @Bind(R.id.tv_agent_name)
    TextView mTvAgentName;
    @Bind(R.id.tv_agent_relation)
    TextView mTvAgentRelation;
    @Bind(R.id.tv_agent_phone)
    TextView mTvAgentPhone;

    @Bind(R.id.iv_requisition_info)
    ImageView iv_requisition_info;
    @Bind(R.id.tv_requisition_info_gone_bottom_line)
    TextView mTvRequisitionInfoGoneBottomLine;
    @Bind(R.id.ll_requisition_info_title_layout)
    LinearLayout mLlRequisitionInfoTitleLayout;
    @Bind(R.id.ll_requisition_info_details_layout)
    LinearLayout mLlRequisitionInfoDetailsLayout;
    @Bind(R.id.tv_requisition_info_number)
    TextView mTvRequisitionInfoNumber;

    @Bind(R.id.iv_hm_evaluate)
    ImageView iv_hm_evaluate;
    @Bind(R.id.tv_application_level)
    TextView mTvApplicationLevel;
    @Bind(R.id.tv_treatment_type)
    TextView mTvTreatmentType;
    @Bind(R.id.tv_evaluation_type)
    TextView mTvEvaluationType;
    @Bind(R.id.tv_ch_notice_mail_type)
    TextView mTvChNoticeMailType;
    @Bind(R.id.ll_letter_of_attorney_photo_layout)
    LinearLayout mLlLetterOfAttorneyPhotoLayout;
    @Bind(R.id.tv_letter_of_attorney_photo)
    TextView mTvLetterOfAttorneyPhoto;
    @Bind(R.id.ll_client_sign_layout)
    LinearLayout mLlClientSignLayout;
    @Bind(R.id.tv_client_sign)
    TextView mTvClientSign;

    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @Bind(R.id.ll_hm_evaluate_title_layout)
    LinearLayout mLlHmEvaluateTitleLayout;

    @Bind(R.id.tv_hm_evaluate_gone_bottom_line)
    TextView mTvHmEvaluateGoneBottomLine;
    @Bind(R.id.tv_hm_evaluate_time)
    TextView mTvHmEvaluateTime;
    @Bind(R.id.tv_hm_adl_score)
    TextView tv_hm_adl_score;

    /**
     * Shows "无" in place of the other-images grid when the reply carries no such images, and is
     * made INVISIBLE when there are some.
     */
    @Bind(R.id.tv_hm_nurse_assess_other_img_none_desc)
    TextView tv_hm_nurse_assess_other_img_none_desc;
    @Bind(R.id.tv_condition_introduction)
    TextView mTvConditionIntroduction;
    @Bind(R.id.tv_moderate_and_severe_mental_retardation_desc)
    TextView mTvModerateAndSevereMentalRetardationDesc;
    /**
     * Both image grids use three columns and start with no data; refreshUI supplies their URL
     * lists once the reply is parsed.
     */
    @Bind(R.id.recycler_view_nurse_moderate_and_severe_mental_retardation)
    RecyclerView mRecyclerViewNurseModerateAndSevereMentalRetardation;
    @Bind(R.id.recycler_view_nurse_moderate_other_img)
    RecyclerView mRecyclerViewNurseModerateOtherImg;
    @Bind(R.id.tv_adl_evaluate_adl_look)
    TextView mTvAdlEvaluateAdlLook;
    @Bind(R.id.ll_hm_adl_line_look_layout)
    LinearLayout ll_hm_adl_line_look_layout;
    @Bind(R.id.ll_hm_evaluate_info_details_layout)
    LinearLayout mLlHmEvaluateInfoDetailsLayout;

    @Bind(R.id.iv_customer_audit_opinion)
    ImageView iv_customer_audit_opinion;
    @Bind(R.id.tv_customer_audit_opinion_gone_bottom_line)
    TextView mTvCustomerAuditOpinionGoneBottomLine;
    @Bind(R.id.ll_customer_audit_opinion_title_layout)
    LinearLayout mLlCustomerAuditOpinionTitleLayout;
    @Bind(R.id.ll_customer_audit_opinion_details_layout)
    LinearLayout mLlCustomerAuditOpinionDetailsLayout;
    @Bind(R.id.tv_customer_audit_opinion_time)
    TextView mTvCustomerAuditOpinionTime;
    @Bind(R.id.ll_customer_audit_pass)
    LinearLayout mLlCustomerAuditPass;
    @Bind(R.id.ll_customer_audit_not_pass)
    LinearLayout mLlCustomerAuditNotPass;
    @Bind(R.id.tv_auditor_result)
    TextView mTvAuditorResult;
    @Bind(R.id.tv_auditor_result_desc)
    TextView mTvAuditorResultDesc;
    @Bind(R.id.tv_auditor_desc)
    TextView mTvAuditorDesc;
    @Bind(R.id.tv_auditor_pass_result_desc)
    TextView mTvAuditorPassResultDesc;
    @Bind(R.id.tv_auditor_pass_time)
    TextView tv_auditor_pass_time;
    @Bind(R.id.tv_safe_customer_remarks)
    TextView mTvSafeCustomerRemarks;
    @Bind(R.id.tv_safe_assess_info)
    TextView mTvSafeAssessInfo;
    @Bind(R.id.tv_customer_status_marks)
    TextView tv_customer_status_marks;

    @Bind(R.id.iv_nurse_assess)
    ImageView iv_nurse_assess;
    @Bind(R.id.tv_nurse_assess_gone_bottom_line)
    TextView mTvNurseAssessGoneBottomLine;
    @Bind(R.id.tv_nurse_assess_result)
    TextView mTvNurseAssessResult;
    @Bind(R.id.ll_nurse_assess_title_layout)
    LinearLayout mLlNurseAssessTitleLayout;
    @Bind(R.id.ll_nurse_assess_details_layout)
    LinearLayout mLlNurseAssessDetailsLayout;
    @Bind(R.id.tv_nurse_assess_time)
    TextView mTvNurseAssessTime;
    @Bind(R.id.tv_nurse_assess_name)
    TextView mTvNurseAssessName;
    @Bind(R.id.tv_nurse_adl_score)
    TextView tv_nurse_adl_score;

    @Bind(R.id.tv_nurse_adl_evaluate_adl_look)
    TextView mTvNurseAdlEvaluateAdlLook;
    @Bind(R.id.tv_assessment_statement)
    TextView mTvAssessmentStatement;
    @Bind(R.id.tv_nurse_assess_remarks)
    TextView mTvNurseAssessRemarks;
    @Bind(R.id.tv_nurse_assess_not_pass_reason)
    TextView mTvNurseAssessNotPassReason;
    @Bind(R.id.ll_nurse_adl_evaluate_adl_layout)
    LinearLayout ll_nurse_adl_evaluate_adl_layout;

    @Bind(R.id.iv_expert_review)
    ImageView iv_expert_review;
    @Bind(R.id.tv_expert_review_gone_bottom_line)
    TextView mTvExpertReviewGoneBottomLine;
    @Bind(R.id.ll_expert_review_title_layout)
    LinearLayout mLlExpertReviewTitleLayout;
    @Bind(R.id.ll_expert_review_details_layout)
    LinearLayout mLlExpertReviewDetailsLayout;
    @Bind(R.id.tv_expert_review_time)
    TextView mTvExpertReviewTime;
    @Bind(R.id.tv_expert_review_result)
    TextView mTvExpertReviewResult;

    /**
     * Outer section containers. showModularByStatusFromList shows or hides them as a whole, which
     * is separate from the collapse state handled by the toggle methods.
     */
    @Bind(R.id.ll_insured_person_basic_info_layout)
    LinearLayout ll_insured_person_basic_info_layout;
    @Bind(R.id.ll_agent_info_layout)
    LinearLayout ll_agent_info_layout;
    @Bind(R.id.ll_requisition_info_layout)
    LinearLayout ll_requisition_info_layout;
    @Bind(R.id.ll_hm_evaluate_info_layout)
    LinearLayout ll_hm_evaluate_info_layout;
    @Bind(R.id.ll_customer_audit_opinion_layout)
    LinearLayout ll_customer_audit_opinion_layout;
    @Bind(R.id.ll_nurse_assess_layout)
    LinearLayout ll_nurse_assess_layout;
    @Bind(R.id.ll_expert_review_layout)
    LinearLayout ll_expert_review_layout;

    /**
     * One expand flag per collapsible section. Each starts true, so the first tap on a section's
     * title flips it to false and the toggle method collapses that section.
     */
    boolean insuredFlag = true;
    boolean agentFlag = true;
    boolean requisitionFlag = true;
    boolean hmEvaluateFlag = true;
    boolean customerAuditOpinionFlag = true;
    boolean nurseAssessFlag = true;
    boolean expertReviewFlag = true;

    /**
     * Created and registered in init and unregistered in onDestroy. The detail request goes
     * through it, and the reply comes back to cb.
     */
    private ServiceEngine serviceEngine;
    /**
     * Reused request builder. Only the insure id is set on it, once, in initData.
     */
    AppInterfaceProto.GetInsureDetailReq.Builder builder = AppInterfaceProto.GetInsureDetailReq.newBuilder();
    /**
     * The same Callback instance must be passed to both register and unregister, which is why it
     * is kept in a field.
     */
    private Callback cb;
    /**
     * Taken from the "hmInsureId" intent extra in initView, then sent as the request's insure id.
     */
    private String mHmInsureId;
    /**
     * Copied from the parsed reply's status in refreshUI, then used to choose the visible
     * sections.
     */
    private int mListItemStatus;
    /**
     * Image URL lists taken from the reply and handed to the two grid adapters.
     */
    private List<String> mDysgnosiaePicList;
    private List<String> mCaseDiagnosePicList;
    /**
     * Assigned only when the new-progress row is tapped, just before its entries are copied into
     * an ArrayList for the intent.
     */
    private List<SaasModelPROTO.InsureNODetailVO> mList;

    /**
     * Both adapters use the same item layout and differ only in which list they are given. Their
     * click listeners are attached in initEvent.
     */
    private NurseModerateAndSevereMentalRetardationAdapter mAdapter;
    private NurseModerateOtherImgAdapter otherImgAdapter;
    /**
     * Stays null until onComplete parses a response. Click branches that read it do nothing until
     * the detail request has succeeded.
     */
    private AppInterfaceProto.GetInsureDetailRsp mResp;

    @Override
    protected int getLayoutResId() {

        // The layout that ButterKnife binds the fields above against.
        return R.layout.activity_ch_application_details_health_manager;
    }

    @Override
    protected void init() {
        // The engine and callback are registered before initData sends the request, so a reply has
        // a registered receiver.
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);
        // Binding must precede initView, which immediately calls methods on the title bar and the
        // recycler views.
        ButterKnife.bind(this);
        initView();
        initData();
        // initView must run before initData, because initData reads the id that initView stores.
        // initEvent comes last because it needs the adapters that initView creates.
        initEvent();
    }

    /**
     * 布局初始化
     */
    private void initView() {

        // The left back arrow only closes this screen; no right-hand action is set.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "申请详情", 0, "", new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // If the extra is absent this field is null, and initData passes it to the request builder
        // unchanged.
        mHmInsureId = getIntent().getStringExtra("hmInsureId");

        // The adapter starts with null data, so the grid is empty until refreshUI passes it the
        // dementia-photo URLs.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setLayoutManager(manager);
        mAdapter = new NurseModerateAndSevereMentalRetardationAdapter(R.layout.item_ch_details_list_img, null);
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setAdapter(mAdapter);

        GridLayoutManager managerOther = new GridLayoutManager(this, 3);
        mRecyclerViewNurseModerateOtherImg.setLayoutManager(managerOther);
        otherImgAdapter = new NurseModerateOtherImgAdapter(R.layout.item_ch_details_list_img, null);
        mRecyclerViewNurseModerateOtherImg.setAdapter(otherImgAdapter);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Requires mHmInsureId to have been set already by initView.
        builder.setInsureId(mHmInsureId);
        serviceEngine.getCHDetails(builder);
        // The dialog is shown after the request is issued. It is dismissed by onError, onComplete
        // or onUniversalRequestFail, whichever outcome arrives.
        getProgressDlg().setMessage(R.string.loading).show();

    }

    private void initEvent() {

        // A tap on a grid cell opens BigPhotoActivity in view-only mode ("look") with the URL at
        // that adapter position.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String mAdapterItemUrl = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, BigPhotoActivity.class);
                intent.putExtra("url", mAdapterItemUrl);
                intent.putExtra("titleTextDesc", "照片");

                intent.putExtra("imgOperator", "look");

                startActivity(intent);

            }
        });

        // Same behaviour as the dementia-photo grid, but reading from the other-images adapter.
        otherImgAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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
     * One handler serves every clickable row: seven section titles that collapse or expand, and
     * nine rows that open another screen or show a toast.
     */
    @OnClick({R.id.ll_new_progress_layout, R.id.ll_insured_person_basic_info_title_layout,
            R.id.ll_id_card_positive_icon_layout, R.id.ll_id_card_negative_icon_layout, R.id.ll_insured_person_icon_layout,
            R.id.ll_medical_insurance_card_icon_layout, R.id.ll_agent_info_title_layout, R.id.ll_requisition_info_title_layout,
            R.id.ll_letter_of_attorney_photo_layout, R.id.ll_client_sign_layout, R.id.ll_hm_evaluate_title_layout,
            R.id.ll_hm_adl_line_look_layout, R.id.ll_customer_audit_opinion_title_layout, R.id.ll_nurse_adl_evaluate_adl_layout,
            R.id.ll_nurse_assess_title_layout, R.id.ll_expert_review_title_layout })
    public void onClick(View view) {
        // The seven section-title ids are exempt from this early return, because toggling needs no
        // reply data. The other nine branches all call mResp getters and would fail on null, so
        // they do nothing until a reply has been parsed.
        if (mResp == null && view.getId() != R.id.ll_agent_info_title_layout
                && view.getId() != R.id.ll_customer_audit_opinion_title_layout
                && view.getId() != R.id.ll_expert_review_title_layout
                && view.getId() != R.id.ll_hm_evaluate_title_layout
                && view.getId() != R.id.ll_insured_person_basic_info_title_layout
                && view.getId() != R.id.ll_nurse_assess_title_layout
                && view.getId() != R.id.ll_requisition_info_title_layout) {
            return;
        }
        // Built before the switch for the launching branches; the toggle branches leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.ll_agent_info_title_layout://代理人信息标题

                // The flag is flipped before the toggle method runs, so the toggle reads the new
                // state. For example, true becomes false and the section collapses.
                agentFlag = !agentFlag;

                toggleAgentInfoLayout();

                break;

            case R.id.ll_customer_audit_opinion_title_layout://客户审核意见标题

                customerAuditOpinionFlag = !customerAuditOpinionFlag;

                toggleCustomerAuditOpinionInfoLayout();

                break;

            case R.id.ll_expert_review_title_layout://专家评审意见标题

                expertReviewFlag = !expertReviewFlag;

                toggleExpertReviewInfoLayout();
                break;

            case R.id.ll_hm_evaluate_title_layout://健管赋分标题

                hmEvaluateFlag = !hmEvaluateFlag;

                toggleHmEvaluateInfoLayout();
                break;

            // Opens the ADL score page for the health-manager score. assessType 1 marks this
            // source; the nurse branch sends 2. The other extras come from the reply's insure
            // record.
            case R.id.ll_hm_adl_line_look_layout://健管ADL评估查看
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);

                intent.putExtra("title", "ADL评估");

                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("assessType", 1);
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());

                startActivity(intent);


                break;


            case R.id.ll_insured_person_basic_info_title_layout://参保人基本信息标题

                insuredFlag = !insuredFlag;

                toggleInsureBasicInfoLayout();

                break;

            // Each photo branch follows the same rule: a non-empty URL opens BigPhotoActivity in
            // "look" mode with a section-specific title, and an empty URL shows a toast instead.
            // Protobuf string getters return an empty string when unset, so TextUtils.isEmpty
            // covers the missing-photo case.
            case R.id.ll_id_card_positive_icon_layout://身份证正面照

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

            case R.id.ll_id_card_negative_icon_layout://身份证反面照

                if(!TextUtils.isEmpty(mResp.getKinsfolk().getIdPic2Url())) {
                    intent.setClass(mContext, BigPhotoActivity.class);

                    intent.putExtra("url", mResp.getKinsfolk().getIdPic2Url());

                    intent.putExtra("titleTextDesc", "身份证反面照");

                    intent.putExtra("imgOperator","look");

                    startActivity(intent);


                } else {
                    CustomToast.makeAndShow("没有身份证反面照");
                }

                break;

            case R.id.ll_insured_person_icon_layout://参保人照片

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

            case R.id.ll_medical_insurance_card_icon_layout://医保卡照片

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

            // Sends the reply's whole detail list to the progress screen.
            case R.id.ll_new_progress_layout://新进度

                intent.setClass(mContext, InApplicationProgressHealthManagerActivity.class);

                mList = mResp.getDetailListList();
                // The repeated field is copied into an ArrayList so that the intent receives an
                // ArrayList, which matches Intent.putExtra(String, Serializable).
                ArrayList<SaasModelPROTO.InsureNODetailVO> detailVOs = new ArrayList<SaasModelPROTO.InsureNODetailVO>();
                for (SaasModelPROTO.InsureNODetailVO vo : mList) {
                    detailVOs.add(vo);
                }

                intent.putExtra("mList", detailVOs);
                startActivity(intent);

                break;

            case R.id.ll_nurse_assess_title_layout://护理评估标题
                nurseAssessFlag = !nurseAssessFlag;

                toggleNurseAssessInfoLayout();

                break;

            case R.id.ll_nurse_adl_evaluate_adl_layout://护理评估ADL评估查看

                // Same target and extras as the health-manager ADL branch, except assessType is 2.
                intent.putExtra("assessType", 2);
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);

                intent.putExtra("title", "ADL评估");

                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());

                startActivity(intent);

                break;

            case R.id.ll_requisition_info_title_layout://申请单标题

                requisitionFlag = !requisitionFlag;

                toggleRequisitionInfoLayout();

                break;

            // The signature and letter-of-attorney URLs come from the insure record, not from the
            // kinsfolk record that the ID and card photos use.
            case R.id.ll_client_sign_layout://委托人签名照片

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

            case R.id.ll_letter_of_attorney_photo_layout://委托书照片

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
     * Binds one image URL per grid cell by handing it, with the cell's iv_img view, to
     * GlideUtils.loadImageView.
     */
    private class NurseModerateAndSevereMentalRetardationAdapter extends BaseQuickAdapter<String> {
        public NurseModerateAndSevereMentalRetardationAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.iv_img);
            GlideUtils.loadImageView(mContext, item, img);
        }
    }

    /**
     * Identical binding to the dementia-photo adapter; kept as a separate class so that each grid
     * has its own adapter instance and click listener.
     */
    private class NurseModerateOtherImgAdapter extends BaseQuickAdapter<String> {
        public NurseModerateOtherImgAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.iv_img);
            GlideUtils.loadImageView(mContext, item, img);
        }
    }

    /**
     * Applies insuredFlag. When it is true, the details are shown with the icon_show arrow and the
     * bottom line is hidden. When it is false, the details are hidden, the icon_gone arrow is
     * shown and the bottom line appears. The other six toggle methods follow the same pattern for
     * their own section.
     */
    private void toggleInsureBasicInfoLayout() {
        if (insuredFlag) {
            iv_insured_person_basic_info.setImageResource(R.drawable.icon_show);

            mLlInsuredPersonBasicInfoDetailsLayout.setVisibility(View.VISIBLE);

            mTvInsuredPersonInfoGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_insured_person_basic_info.setImageResource(R.drawable.icon_gone);

            mLlInsuredPersonBasicInfoDetailsLayout.setVisibility(View.GONE);

            mTvInsuredPersonInfoGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies agentFlag to the agent section's arrow, details layout and bottom line.
     */
    private void toggleAgentInfoLayout() {
        if (agentFlag) {
            iv_agent.setImageResource(R.drawable.icon_show);

            mLlAgentInfoDetailsLayout.setVisibility(View.VISIBLE);

            mTvAgentGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_agent.setImageResource(R.drawable.icon_gone);

            mLlAgentInfoDetailsLayout.setVisibility(View.GONE);

            mTvAgentGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies requisitionFlag to the requisition section.
     */
    private void toggleRequisitionInfoLayout() {
        if (requisitionFlag) {
            iv_requisition_info.setImageResource(R.drawable.icon_show);

            mLlRequisitionInfoDetailsLayout.setVisibility(View.VISIBLE);

            mTvRequisitionInfoGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_requisition_info.setImageResource(R.drawable.icon_gone);

            mLlRequisitionInfoDetailsLayout.setVisibility(View.GONE);

            mTvRequisitionInfoGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies hmEvaluateFlag to the health-manager scoring section's inner details. The outer
     * container is controlled separately by status and isManagerShow.
     */
    private void toggleHmEvaluateInfoLayout() {
        if (hmEvaluateFlag) {
            iv_hm_evaluate.setImageResource(R.drawable.icon_show);

            mLlHmEvaluateInfoDetailsLayout.setVisibility(View.VISIBLE);

            mTvHmEvaluateGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_hm_evaluate.setImageResource(R.drawable.icon_gone);

            mLlHmEvaluateInfoDetailsLayout.setVisibility(View.GONE);

            mTvHmEvaluateGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies customerAuditOpinionFlag to the customer-service audit section.
     */
    private void toggleCustomerAuditOpinionInfoLayout() {
        if (customerAuditOpinionFlag) {
            iv_customer_audit_opinion.setImageResource(R.drawable.icon_show);

            mLlCustomerAuditOpinionDetailsLayout.setVisibility(View.VISIBLE);

            mTvCustomerAuditOpinionGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_customer_audit_opinion.setImageResource(R.drawable.icon_gone);

            mLlCustomerAuditOpinionDetailsLayout.setVisibility(View.GONE);

            mTvCustomerAuditOpinionGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies nurseAssessFlag to the nurse assessment section.
     */
    private void toggleNurseAssessInfoLayout() {
        if (nurseAssessFlag) {
            iv_nurse_assess.setImageResource(R.drawable.icon_show);

            mLlNurseAssessDetailsLayout.setVisibility(View.VISIBLE);

            mTvNurseAssessGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_nurse_assess.setImageResource(R.drawable.icon_gone);

            mLlNurseAssessDetailsLayout.setVisibility(View.GONE);

            mTvNurseAssessGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Applies expertReviewFlag to the expert review section.
     */
    private void toggleExpertReviewInfoLayout() {
        if (expertReviewFlag) {
            iv_expert_review.setImageResource(R.drawable.icon_show);

            mLlExpertReviewDetailsLayout.setVisibility(View.VISIBLE);

            mTvExpertReviewGoneBottomLine.setVisibility(View.GONE);

        } else {

            iv_expert_review.setImageResource(R.drawable.icon_gone);

            mLlExpertReviewDetailsLayout.setVisibility(View.GONE);

            mTvExpertReviewGoneBottomLine.setVisibility(View.VISIBLE);

        }
    }


    /**
     * 界面刷新
     */
    private void refreshUI() {
        // Must only run after mResp has been assigned. Every field shown is read from mResp or
        // from its insure record.
        final SaasModelPROTO.InsureNOModel insureNO = mResp.getInsureNO();
        mListItemStatus = insureNO.getStatus();

        // Section visibility is set first, so the isManagerShow check further down can still hide
        // the health-manager section. Running those two steps in the other order would let the
        // status override that flag.
        showModularByStatusFromList(mListItemStatus);

        mTvName.setText(insureNO.getKinsName());
        mTvSex.setText(DataUtil.getGenderStr(insureNO.getSex()));
        // The age gets a unit suffix; for example, 80 is shown as "80岁".
        mTvAge.setText(insureNO.getAge()+"岁");

        // Reads the first entry of the detail list as the latest progress. If the list is empty
        // this throws, the catch in onComplete swallows the exception, and every field after this
        // point stays unfilled.
        mTvNewProgressTime.setText(mResp.getDetailList(0).getCreateTime());
        // The content is rendered as HTML markup rather than shown as raw text.
        mTvNewProgressDetailsDesc.setText(Html.fromHtml(mResp.getDetailList(0).getContent()));
        mTvIdCardNumber.setText(insureNO.getIdcard());

        //@kinsfolk
        //参保人状态
        if(0==mResp.getKinsfolk().getStaffType()) {
            // Staff type 0, 1 and 2 map to 未设置, 在职 and 退休. Any other value leaves the view's
            // existing text unchanged.
            mTvPersonnelCategories.setText("未设置");
        } else if(1==mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("在职");
        } else if(2==mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("退休");
        }

        //社保类型
        mTvMedicalInsuranceType.setText(DataUtil.getMedicareTypeStr(mResp.getKinsfolk().getMedicareType()));

        //用户自评分
        if(mResp.getScoreADL()<0) {
            // A negative self-assessed ADL score means no score and shows "无". Zero and above are
            // shown with "分"; for example, 35 becomes "35分".
            mTvUserSelfAssessmentAdlDesc.setText("无");
        } else {
            mTvUserSelfAssessmentAdlDesc.setText(mResp.getScoreADL()+"分");
        }


        //@insure_no_model

        mTvContact.setText(insureNO.getName());
        // Paint.setFlags replaces every flag on this paint, so any other flag previously on the
        // paint is cleared.
        mTvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
        mTvPhone.setText(insureNO.getPhone());
        // A tap dials the number shown. When it is empty no listener is attached and the number
        // is not tappable.
        if(!TextUtils.isEmpty(insureNO.getPhone())) {
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PhoneUtils.dial(mContext, insureNO.getPhone());
                }
            });
        }

        // The address parts are joined with no separator. Unset protobuf strings are empty, so a
        // missing part simply drops out.
        mTvServiceAddress.setText(insureNO.getProvince()+insureNO.getCity()+insureNO.getDistrict()+insureNO.getBuilding()+ insureNO.getAddrDetail());//服务地址

        mTvAgentName.setText(insureNO.getAgencyName());
        mTvAgentRelation.setText(insureNO.getAgencyRelation());
        mTvAgentPhone.setText(insureNO.getAgencyPhone());

        mTvRequisitionInfoNumber.setText(insureNO.getInsureNO());

        // Only values 1 and 2 set the application level; any other value leaves the view's
        // existing text.
        if (1 ==insureNO.getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料");
        } else if (2 ==insureNO.getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料+医疗护理");
        }

        // Unlike the application level, treatment type falls back to "无" for any value other than
        // 1 or 2.
        if(1==insureNO.getTreatmentType()) {
            mTvTreatmentType.setText("机构护理");
        } else if(2==insureNO.getTreatmentType()) {
            mTvTreatmentType.setText("居家护理");
        } else {
            mTvTreatmentType.setText("无");
        }

        // Assessment types 1, 2 and 3 are labelled; other values leave the view unchanged. The
        // mail-type mapping below does the same for values 1 and 2.
        if(1==insureNO.getAssessType()) {
            mTvEvaluationType.setText("首次评估");
        } else if(2==insureNO.getAssessType()) {
            mTvEvaluationType.setText("复检评估");
        } else if(3==insureNO.getAssessType()) {
            mTvEvaluationType.setText("变更评估");
        }

        if(1==insureNO.getInsureGetType()) {
            mTvChNoticeMailType.setText("邮寄");
        } else if(2==insureNO.getInsureGetType()) {
            mTvChNoticeMailType.setText("自行领取");
        }

        //是否显示健管赋分
        if(mResp.getIsManagerShow()) {
            // This overrides the visibility that showModularByStatusFromList gave this container.
            // Every status that method handles makes it visible, but here the reply flag has the
            // final say.
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
        } else {
            ll_hm_evaluate_info_layout.setVisibility(View.GONE);
        }

        mTvHmEvaluateTime.setText(mResp.getManagerAssessTimeStr());

        //健管ADL评分
        if(insureNO.getDudaoScoreADL()<0) {
            // A negative health-manager ADL score shows "无", and the view-details link becomes
            // INVISIBLE, which keeps its space in the row, and disabled. A score of zero or more
            // restores both.
            tv_hm_adl_score.setText("无");
            mTvAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(false);
        } else {
            tv_hm_adl_score.setText(insureNO.getDudaoScoreADL()+"分");

            mTvAdlEvaluateAdlLook.setVisibility(View.VISIBLE);

            mTvAdlEvaluateAdlLook.setEnabled(true);
        }


        //客户状态备注
        if(!TextUtils.isEmpty(insureNO.getUserStatusRemark())) {
            // Blank status remarks and blank safety assessments both fall back to "无", so the rows
            // never appear empty.
            tv_customer_status_marks.setText(insureNO.getUserStatusRemark());
        } else {
            tv_customer_status_marks.setText("无");
        }

        //安全评估信息
        if (!TextUtils.isEmpty(insureNO.getSecurityAssess())) {
            mTvSafeAssessInfo.setText(insureNO.getSecurityAssess());
        } else {
            mTvSafeAssessInfo.setText("无");
        }

        // The audit time is shown whatever the audit result is.
        mTvCustomerAuditOpinionTime.setText(mResp.getKfTimeStr());//kfTimeStr	客服审核分割大类时间

        //客服审核结果
        if(mResp.getKfStatus()) {
            // kfStatus chooses between the pass and not-pass layouts, making exactly one of them
            // visible.
            mLlCustomerAuditPass.setVisibility(View.VISIBLE);
            mLlCustomerAuditNotPass.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(mResp.getAppointTimeStr())) {

                // The appointment time is appended after a full-width comma, so it reads as a
                // continuation of the pass text. For example, an appointment string T becomes
                // "，预约上门评估时间T".
                tv_auditor_pass_time.setText("，预约上门评估时间"+mResp.getAppointTimeStr());

            } else {

                // Cleared explicitly so the view never keeps text from an earlier value.
                tv_auditor_pass_time.setText("");

            }

        } else {

            mLlCustomerAuditPass.setVisibility(View.GONE);
            mLlCustomerAuditNotPass.setVisibility(View.VISIBLE);

            // On failure, the server's status text is shown as the result, with the not-pass
            // remark or "无" beneath it.
            mTvAuditorResult.setText(mResp.getKfStatusStr());

            if(!TextUtils.isEmpty(mResp.getKfNoPassRemark())) {

                mTvAuditorDesc.setText(mResp.getKfNoPassRemark());

            } else {

                mTvAuditorDesc.setText("无");

            }


        }


        // The customer-service remark is filled from the insure record whichever audit layout is
        // visible.
        if(!TextUtils.isEmpty(insureNO.getKfRemark())) {
            mTvSafeCustomerRemarks.setText(insureNO.getKfRemark());

        } else {

            mTvSafeCustomerRemarks.setText("无");

        }

        //护理评估赋分标题
        mTvNurseAssessTime.setText(mResp.getAssessTimeStr());
        // The nurse name is copied as given; there is no empty fallback here, unlike the remark
        // fields.
        mTvNurseAssessName.setText(insureNO.getNurseName());

        //护理评估ADL评分
        if(insureNO.getScoreADL()<0) {
            // Uses the same negative-means-none rule as the health-manager score, applied to the
            // nurse's ADL score and its view-details link.
            tv_nurse_adl_score.setText("无");
            mTvNurseAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);

            mTvNurseAdlEvaluateAdlLook.setEnabled(false);
        } else {
            tv_nurse_adl_score.setText(insureNO.getScoreADL()+"分");

            mTvNurseAdlEvaluateAdlLook.setVisibility(View.VISIBLE);

            mTvNurseAdlEvaluateAdlLook.setEnabled(true);

        }

        //情况介绍
        mTvConditionIntroduction.setText(insureNO.getHsCasePresentation());

        //是否是中重度失智症
        if(insureNO.getIsAmentia()==0) {
            // 0 shows "否" and 1 shows "是"; any other value leaves the view unchanged.
            mTvModerateAndSevereMentalRetardationDesc.setText("否");
        }
        if (1 ==insureNO.getIsAmentia()) {
            mTvModerateAndSevereMentalRetardationDesc.setText("是");
        }

        //中重度失智症照片
        mDysgnosiaePicList = insureNO.getDysgnosiaePicList();
        // An empty list only hides the grid. The adapter keeps any data it already had, and no "无"
        // text is shown for this grid.
        if(0>=mDysgnosiaePicList.size()) {
            mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
        } else {
            mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.VISIBLE);
            // Passes the reply's URL list to the adapter so the grid shows one cell per URL.
            mAdapter.setNewData(mDysgnosiaePicList);
        }

        //其他照片
        mCaseDiagnosePicList = insureNO.getCaseDiagnosePicList();
        // An empty list hides the grid and shows the "无" text in its place.
        if(0>=mCaseDiagnosePicList.size()) {
            mRecyclerViewNurseModerateOtherImg.setVisibility(View.GONE);

            tv_hm_nurse_assess_other_img_none_desc.setVisibility(View.VISIBLE);

            tv_hm_nurse_assess_other_img_none_desc.setText("无");

        } else {
            mRecyclerViewNurseModerateOtherImg.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hidden "无" text still takes up its space.
            tv_hm_nurse_assess_other_img_none_desc.setVisibility(View.INVISIBLE);

            otherImgAdapter.setNewData(mCaseDiagnosePicList);
        }

        //评估备注
        if(!TextUtils.isEmpty(insureNO.getHsRemark())) {
            mTvNurseAssessRemarks.setText(insureNO.getHsRemark());

        } else {

            mTvNurseAssessRemarks.setText("无");

        }

        //评估依据
        if(!TextUtils.isEmpty(insureNO.getMedicalHistory())) {
            mTvAssessmentStatement.setText(insureNO.getMedicalHistory());

        } else {

            mTvAssessmentStatement.setText("无");

        }

        // assessStatus sets both the result text and its colour. Only the failing case shows the
        // not-pass reason row.
        if(mResp.getAssessStatus()) {
            mTvNurseAssessResult.setText("通过");

            mTvNurseAssessResult.setTextColor(getResources().getColor(R.color.textC1_new));

            mTvNurseAssessNotPassReason.setVisibility(View.GONE);

        } else {

            mTvNurseAssessResult.setText("不通过");

            mTvNurseAssessResult.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));

            // The reason row is shown on failure, with the server remark or "无" when the remark is
            // blank.
            mTvNurseAssessNotPassReason.setVisibility(View.VISIBLE);

            if(!TextUtils.isEmpty(mResp.getLoseNoPassRemark())) {

                mTvNurseAssessNotPassReason.setText(mResp.getLoseNoPassRemark());

            } else {

                mTvNurseAssessNotPassReason.setText("无");

            }


        }


        //专家评审意见
        mTvExpertReviewTime.setText(mResp.getLoseAppointAssessTimeStr());

        // A failed review also shows the date until which the result remains valid, taken from
        // aptitudeEndTimeStr.
        if(mResp.getLoseAppointStatus()) {
            mTvExpertReviewResult.setText("评审通过");
        } else {
            mTvExpertReviewResult.setText("评审不通过，审核结果有效期至"+mResp.getAptitudeEndTimeStr());
        }

    }

    /**
     * Receives the detail request's outcome from serviceEngine and, on success, turns the raw
     * response into mResp and a filled screen.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetCHDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            // The base implementation runs first, and then the response item is handed to a
            // ResponseEngine with the listener below.
            super.onGetCHDetailsSuccess(rsp);



            // Two outcomes are handled, error and complete. Each dismisses the progress dialog, so
            // it never stays up after a reply.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener () {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                    // The error text is logged and also shown to the user in a toast. mResp stays
                    // as it was, null on the first load.
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Dismissed before parsing, so a parse failure still clears the dialog.
                    getProgressDlg().dismiss();

                    try {

                        // mResp is assigned before refreshUI reads it. If refreshUI throws partway
                        // through, mResp is still set, and the detail-opening taps in onClick
                        // become active.
                        mResp = AppInterfaceProto.GetInsureDetailRsp.parseFrom(binBody);

                        refreshUI();

                    } catch (Exception e) {
                        // A parse error or an exception from refreshUI is only printed. The user
                        // sees no message, and the screen keeps whatever was filled in before the
                        // failure.
                        e.printStackTrace();
                    }
                }
            });

            // Passes the raw response to the engine, which calls one of the listener methods
            // above.
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            // A request that fails at the transport level also dismisses the dialog, and the
            // String that ResultMessage returns for errCode is shown in a toast.
            super.onUniversalRequestFail(errCode);

            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Views are unbound and the callback is unregistered on destroy, undoing the bind and
        // register done in init.
        ButterKnife.unbind(this);
        serviceEngine.unregister(cb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views again after the superclass's onCreate returns, assigning the same fields
        // from the same layout.
        ButterKnife.bind(this);
    }

    /**
     * Maps an application status to the visibility of the seven outer sections. Statuses 0, 1, 2,
     * 3, 4, 5, 50, 51, 52 and 53 each set all seven. For any other status no visibility is set,
     * and the sections keep their current state.
     */
    private void showModularByStatusFromList(int status) {

        // The first five sections are visible for every status handled here. Statuses 0, 1 and 50
        // hide both nurse assessment and expert review.
        if(0==status) {

            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.GONE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(1==status) {

            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.GONE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(2==status) {

            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(3==status) {

            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(5==status) {

            // Status 5 matches 2 and 3: nurse assessment is shown, expert review is hidden.
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(4==status) {

            // Status 4, like 52, is one of only two statuses that show all seven sections,
            // including expert review.
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.VISIBLE);

        } else if(50==status) {

            // Status 50 matches 0 and 1, with the nurse and expert sections hidden.
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.GONE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(51==status) {

            // Status 51 shows nurse assessment and hides expert review.
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);

        } else if(52==status) {

            // Status 52 shows all seven sections.
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.VISIBLE);

        } else if(53==status) {

            // Status 53 shows nurse assessment and hides expert review, the same as 51.
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);

        }

    }
}
