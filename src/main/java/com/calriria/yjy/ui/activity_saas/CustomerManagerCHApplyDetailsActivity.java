/*
 * Shows one care application's details to a customer manager and lets them drill into its photos,
 * ADL scores and progress history. init registers a Callback with a ServiceEngine and this
 * activity with EventBus, binds the views, sets up two 3-column image grids, then sends a detail
 * request for the "hmInsureId" intent extra behind a progress dialog. When the Callback parses the
 * reply into mResp, refreshUI fills each section and showModularByStatusFromList chooses which
 * sections appear for the application's status. Title clicks flip per-section flags that collapse
 * or expand details, and the remaining clicks open other screens with data read from mResp.
 * onDestroy reverses the registrations made in init.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:客户经理处长护理中的申请详情
 */

public class CustomerManagerCHApplyDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    /**
     * Row for the latest progress entry; onClick opens the full progress history from it once
     * mResp is set.
     */
    @Bind(R.id.ll_new_progress_layout)
    RelativeLayout mLlNewProgressLayout;
    @Bind(R.id.tv_new_progress_left_desc)
    TextView mTvNewProgressLeftDesc;
    @Bind(R.id.tv_new_progress_details_desc)
    TextView mTvNewProgressDetailsDesc;
    @Bind(R.id.tv_new_progress_time)
    TextView mTvNewProgressTime;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;

    /**
     * Row that opens the client signature photo from mResp, or shows a toast when that URL is
     * empty.
     */
    @Bind(R.id.ll_client_sign_layout)
    LinearLayout ll_client_sign_layout;
    @Bind(R.id.tv_client_sign)
    TextView mTvClientSign;
    /**
     * Row that opens the letter-of-attorney photo from mResp, or shows a toast when that URL is
     * empty.
     */
    @Bind(R.id.ll_letter_of_attorney_photo_layout)
    LinearLayout ll_letter_of_attorney_photo_layout;
    @Bind(R.id.tv_letter_of_attorney_photo)
    TextView mTvLetterOfAttorneyPhoto;


    //客户
    @Bind(R.id.iv_insured_person_basic_info)
    ImageView iv_insured_person_basic_info;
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

    /**
     * Divider that each toggle shows only while its section is collapsed, so a closed section
     * still ends with a line.
     */
    @Bind(R.id.tv_insured_person_info_gone_bottom_line)
    TextView mTvInsuredPersonInfoGoneBottomLine;
    //委托人
    @Bind(R.id.iv_agent)
    ImageView iv_agent;
    @Bind(R.id.tv_agent_name)
    TextView mTvAgentName;
    @Bind(R.id.tv_agent_relation)
    TextView mTvAgentRelation;
    @Bind(R.id.tv_agent_phone)
    TextView mTvAgentPhone;
    @Bind(R.id.tv_agent_gone_bottom_line)
    TextView mTvAgentGoneBottomLine;
    //申请单
    @Bind(R.id.iv_requisition_info)
    ImageView iv_requisition_info;
    @Bind(R.id.tv_requisition_info_number)
    TextView mTvRequisitionInfoNumber;
    @Bind(R.id.tv_application_level)
    TextView mTvApplicationLevel;
    @Bind(R.id.tv_treatment_type)
    TextView mTvTreatmentType;
    @Bind(R.id.tv_evaluation_type)
    TextView mTvEvaluationType;
    @Bind(R.id.tv_ch_notice_mail_type)
    TextView mTvChNoticeMailType;
    @Bind(R.id.tv_requisition_info_gone_bottom_line)
    TextView mTvRequisitionInfoGoneBottomLine;

    @Bind(R.id.iv_hm_evaluate)
    ImageView iv_hm_evaluate;
    @Bind(R.id.tv_medical_insurance_card_icon_text)
    TextView mTvMedicalInsuranceCardIconText;
    @Bind(R.id.tv_insured_person_icon_text)
    TextView mTvInsuredPersonIconText;
    @Bind(R.id.tv_positive_icon_text)
    TextView mTvPositiveIconText;
    @Bind(R.id.tv_negative_icon_text)
    TextView mTvNegativeIconText;
    @Bind(R.id.ll_medical_insurance_card_icon_layout)
    LinearLayout mLlMedicalInsuranceCardIconLayout;
    @Bind(R.id.ll_insured_person_icon_layout)
    LinearLayout mLlInsuredPersonIconLayout;
    @Bind(R.id.ll_id_card_positive_icon_layout)
    LinearLayout mLlIdCardPositiveIconLayout;
    @Bind(R.id.ll_id_card_negative_icon_layout)
    LinearLayout mLlIdCardNegativeIconLayout;
    @Bind(R.id.tv_hm_evaluate_time)
    TextView mTvHmEvaluateTime;
    @Bind(R.id.tv_adl_evaluate_adl_look)
    TextView mTvAdlEvaluateAdlLook;
    @Bind(R.id.ll_hm_adl_line_look_layout)
    LinearLayout ll_hm_adl_line_look_layout;
    @Bind(R.id.tv_hm_evaluate_gone_bottom_line)
    TextView mTvHmEvaluateGoneBottomLine;

    @Bind(R.id.iv_customer_audit_opinion)
    ImageView iv_customer_audit_opinion;
    @Bind(R.id.tv_customer_audit_opinion_time)
    TextView mTvCustomerAuditOpinionTime;
    @Bind(R.id.tv_safe_assess_info)
    TextView mTvSafeAssessInfo;
    @Bind(R.id.tv_safe_customer_remarks)
    TextView mTvSafeCustomerRemarks;
    @Bind(R.id.tv_auditor_result)
    TextView mTvAuditorResult;
    @Bind(R.id.tv_auditor_result_desc)
    TextView mTvAuditorResultDesc;
    @Bind(R.id.tv_auditor_desc)
    TextView mTvAuditorDesc;
    @Bind(R.id.tv_customer_audit_opinion_gone_bottom_line)
    TextView mTvCustomerAuditOpinionGoneBottomLine;
    @Bind(R.id.tv_auditor_pass_time)
    TextView tv_auditor_pass_time;
    @Bind(R.id.tv_auditor_pass_result_desc)
    TextView mTvAuditorPassResultDesc;
    @Bind(R.id.tv_hm_adl_score)
    TextView tv_hm_adl_score;
    @Bind(R.id.tv_customer_status_marks)
    TextView tv_customer_status_marks;

    @Bind(R.id.iv_nurse_assess)
    ImageView iv_nurse_assess;
    @Bind(R.id.tv_nurse_assess_time)
    TextView mTvNurseAssessTime;
    @Bind(R.id.tv_nurse_assess_name)
    TextView mTvNurseAssessName;
    @Bind(R.id.ll_nurse_adl_evaluate_adl_layout)
    LinearLayout ll_nurse_adl_evaluate_adl_layout;
    @Bind(R.id.tv_nurse_adl_evaluate_adl_look)
    TextView mTvNurseAdlEvaluateAdlLook;
    @Bind(R.id.tv_nurse_adl_score)
    TextView tv_nurse_adl_score;
    @Bind(R.id.tv_nurse_assess_result)
    TextView mTvNurseAssessResult;
    @Bind(R.id.tv_nurse_assess_not_pass_reason)
    TextView mTvNurseAssessNotPassReason;
    @Bind(R.id.tv_nurse_assess_remarks)
    TextView mTvNurseAssessRemarks;
    @Bind(R.id.tv_assessment_statement)
    TextView mTvAssessmentStatement;
    @Bind(R.id.tv_nurse_assess_gone_bottom_line)
    TextView mTvNurseAssessGoneBottomLine;

    @Bind(R.id.iv_expert_review)
    ImageView iv_expert_review;
    @Bind(R.id.tv_expert_review_time)
    TextView mTvExpertReviewTime;
    @Bind(R.id.tv_expert_review_result)
    TextView mTvExpertReviewResult;
    @Bind(R.id.tv_expert_review_gone_bottom_line)
    TextView mTvExpertReviewGoneBottomLine;

    /**
     * Each title layout is a click target in onClick; its matching details layout is what the
     * toggle methods show or hide.
     */
    @Bind(R.id.ll_insured_person_basic_info_details_layout)
    LinearLayout mLlInsuredPersonBasicInfoDetailsLayout;
    @Bind(R.id.ll_insured_person_basic_info_title_layout)
    LinearLayout mLlInsuredPersonBasicInfoTitleLayout;
    @Bind(R.id.ll_agent_info_details_layout)
    LinearLayout mLlAgentInfoDetailsLayout;
    @Bind(R.id.ll_agent_info_title_layout)
    LinearLayout mLlAgentInfoTitleLayout;
    @Bind(R.id.ll_requisition_info_details_layout)
    LinearLayout mLlRequisitionInfoDetailsLayout;
    @Bind(R.id.ll_requisition_info_title_layout)
    LinearLayout mLlRequisitionInfoTitleLayout;
    @Bind(R.id.ll_hm_evaluate_info_details_layout)
    LinearLayout mLlHmEvaluateInfoDetailsLayout;
    @Bind(R.id.ll_hm_evaluate_title_layout)
    LinearLayout mLlHmEvaluateTitleLayout;
    @Bind(R.id.ll_customer_audit_opinion_details_layout)
    LinearLayout mLlCustomerAuditOpinionDetailsLayout;
    @Bind(R.id.ll_customer_audit_opinion_title_layout)
    LinearLayout mLlCustomerAuditOpinionTitleLayout;
    @Bind(R.id.ll_nurse_assess_details_layout)
    LinearLayout mLlNurseAssessDetailsLayout;
    @Bind(R.id.ll_nurse_assess_title_layout)
    LinearLayout mLlNurseAssessTitleLayout;
    @Bind(R.id.ll_expert_review_details_layout)
    LinearLayout mLlExpertReviewDetailsLayout;
    @Bind(R.id.ll_expert_review_title_layout)
    LinearLayout mLlExpertReviewTitleLayout;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @Bind(R.id.tv_condition_introduction)
    TextView mTvConditionIntroduction;
    @Bind(R.id.tv_moderate_and_severe_mental_retardation_desc)
    TextView mTvModerateAndSevereMentalRetardationDesc;
    @Bind(R.id.recycler_view_nurse_moderate_and_severe_mental_retardation)
    RecyclerView mRecyclerViewNurseModerateAndSevereMentalRetardation;
    @Bind(R.id.recycler_view_nurse_moderate_other_img)
    RecyclerView mRecyclerViewNurseModerateOtherImg;
    /**
     * Outer section containers; showModularByStatusFromList sets their visibility from the
     * application status.
     */
    @Bind(R.id.ll_nurse_assess_layout)
    LinearLayout ll_nurse_assess_layout;
    @Bind(R.id.ll_expert_review_layout)
    LinearLayout ll_expert_review_layout;
    @Bind(R.id.ll_hm_evaluate_info_layout)
    LinearLayout ll_hm_evaluate_info_layout;
    @Bind(R.id.ll_customer_audit_opinion_layout)
    LinearLayout ll_customer_audit_opinion_layout;
    @Bind(R.id.ll_insured_person_basic_info_layout)
    LinearLayout ll_insured_person_basic_info_layout;
    @Bind(R.id.ll_agent_info_layout)
    LinearLayout ll_agent_info_layout;
    @Bind(R.id.ll_requisition_info_layout)
    LinearLayout ll_requisition_info_layout;

    @Bind(R.id.tv_hm_nurse_assess_other_img_none_desc)
    TextView tv_hm_nurse_assess_other_img_none_desc;
    @Bind(R.id.ll_customer_audit_pass)
    LinearLayout mLlCustomerAuditPass;
    @Bind(R.id.ll_customer_audit_not_pass)
    LinearLayout mLlCustomerAuditNotPass;


    /**
     * Set only in the progress-row click, from mResp's detail list, just before that list is
     * copied into the intent.
     */
    private List<SaasModelPROTO.InsureNODetailVO> mList;


    /**
     * Sends the detail request; results arrive on cb, which must be registered before initData
     * sends anything.
     */
    private ServiceEngine serviceEngine;
    private EventBus mEventBus;
    private Callback cb;
    private NurseModerateAndSevereMentalRetardationAdapter mAdapter;
    private NurseModerateOtherImgAdapter otherImgAdapter;

    /**
     * Collapse state per section: true means expanded. Each title click negates its flag and then
     * applies it, so the first click on a title sets it false and hides that section's details.
     */
    boolean insuredFlag = true;
    boolean agentFlag = true;
    boolean requisitionFlag = true;
    boolean hmEvaluateFlag = true;
    boolean customerAuditOpinionFlag = true;
    boolean nurseAssessFlag = true;
    boolean expertReviewFlag = true;
    /**
     * Read from the launching intent; initData passes it to a protobuf builder setter, and such
     * setters throw NullPointerException on null, so the extra must be present.
     */
    private String mHmInsureId;
    /**
     * Status code of the application, copied from the response in refreshUI and used only to pick
     * visible sections.
     */
    private int mListItemStatus;

    /**
     * Picture URL lists taken from the response in refreshUI and handed to the two grid adapters.
     */
    private List<String> mDysgnosiaePicList;
    private List<String> mCaseDiagnosePicList;
    /**
     * Request builder held as a field; initData sets the insure id on it before sending.
     */
    AppInterfaceProto.GetInsureDetailReq.Builder builder = AppInterfaceProto.GetInsureDetailReq.newBuilder();
    /**
     * Null until onComplete parses the server reply; every click case that reads it checks for
     * null first.
     */
    private AppInterfaceProto.GetInsureDetailRsp mResp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_manager_chapply_details;
    }

    /**
     * Order matters here: the callback is registered before initData sends the request so the
     * reply has a receiver, views are bound before initView uses them, and initEvent runs after
     * initView because it attaches listeners to adapters created there.
     */
    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);


        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        ButterKnife.bind(this);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Title bar with a back arrow whose click only finishes this activity.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "申请详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);

        mHmInsureId = getIntent().getStringExtra("hmInsureId");

        //中重度精神发育迟缓证明图片
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Three columns per row, so for example five pictures lay out as a row of three and a row
        // of two.
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setLayoutManager(manager);
        // Adapters start with no data; refreshUI supplies the lists with setNewData once the reply
        // arrives.
        mAdapter = new NurseModerateAndSevereMentalRetardationAdapter(R.layout.item_ch_details_list_img, null);
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setAdapter(mAdapter);
        //护理
        GridLayoutManager managerOther = new GridLayoutManager(this, 3);
        mRecyclerViewNurseModerateOtherImg.setLayoutManager(managerOther);
        otherImgAdapter = new NurseModerateOtherImgAdapter(R.layout.item_ch_details_list_img, null);
        mRecyclerViewNurseModerateOtherImg.setAdapter(otherImgAdapter);
    }


    /**
     * EventBus delivers every posted String to this subscriber; only the exact text "close"
     * finishes the activity, and other strings are ignored.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (TextUtils.equals("close", msg)) {
            finish();
        }

    }

    /**
     * Sets the id on the shared builder, sends the request, and shows a loading dialog that the
     * Callback dismisses on success, server error or request failure.
     */
    private void initData() {
        //申请详情
        builder.setInsureId(mHmInsureId);
        serviceEngine.getCHDetails(builder);

        getProgressDlg().setMessage(R.string.loading).show();


    }


    /**
     * Both grids open BigPhotoActivity for the tapped picture; position i indexes the adapter's
     * current data, so it points into whichever list refreshUI last set.
     */
    private void initEvent() {
        // 设置Item点击事件

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                String mAdapterItemUrl = mAdapter.getItem(i);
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
            public void onItemClick(View view, int i) {
                String mAdapterItemUrl = otherImgAdapter.getItem(i);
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
     * Runs only from onComplete after mResp has been parsed, so mResp is non-null here. Any
     * exception thrown while filling views propagates to the catch in onComplete, which leaves the
     * remaining views as they were.
     */
    private void refreshUI() {
        // 信息所处状态
        mListItemStatus = mResp.getInsureNO().getStatus();
        // Status decides section visibility first; the manager-evaluation section is overridden
        // further down by getIsManagerShow, so that later check wins for that one section.
        showModularByStatusFromList(mListItemStatus);

        //可下单时显示底部按钮
        if (mResp.getIsOrder()) {
            // The click listener reads mResp when tapped, not when attached, and passes the
            // application number as "insure_no" to SelectServiceActivity.
            ll_bottom_layout.setVisibility(View.VISIBLE);
            ll_bottom_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("insure_no", mResp.getInsureNO().getInsureNO());
                    startActivity(SelectServiceActivity.class, bundle);
                }
            });
        } else {
            ll_bottom_layout.setVisibility(View.GONE);
        }


        //客户信息
        mTvName.setText(mResp.getInsureNO().getKinsName());
        // Gender goes through DataUtil's mapping; age is shown with a suffix, for example 78
        // becomes "78岁".
        mTvSex.setText(DataUtil.getGenderStr(mResp.getInsureNO().getSex()));
        mTvAge.setText(mResp.getInsureNO().getAge() + "岁");

        //最新进度
        mTvNewProgressTime.setText(mResp.getDetailList(0).getCreateTime());
        // Both the time above and this content come from entry 0 of the detail list, so the reply
        // must carry at least one entry; protobuf throws IndexOutOfBoundsException on an empty
        // repeated field. The content is rendered as HTML.
        mTvNewProgressDetailsDesc.setText(Html.fromHtml(mResp.getDetailList(0).getContent()));

        // Staff type below maps 0, 1 and 2 to labels; any other value matches no branch and the
        // category text keeps whatever the layout gave it.
        mTvIdCardNumber.setText(mResp.getInsureNO().getIdcard());
        //在职状态 0.未设置 1.在职 2.退休
        if (mResp.getKinsfolk().getStaffType() == 0) {
            mTvPersonnelCategories.setText("未设置");
        } else if (1 == mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("在职");
        } else if (2 == mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("退休");
        }

        // 医保卡信息
        mTvMedicalInsuranceType.setText(DataUtil.getMedicareTypeStr(mResp.getKinsfolk().getMedicareType()));
        // A negative self-assessed ADL score means none was given and shows "无"; otherwise the
        // score gets a suffix, for example 45 becomes "45分".
        if (mResp.getScoreADL() < 0) {
            mTvUserSelfAssessmentAdlDesc.setText("无");
        } else {
            mTvUserSelfAssessmentAdlDesc.setText(mResp.getScoreADL() + "分");
        }

        // 联系人信息
        mTvContact.setText(mResp.getInsureNO().getName());
        //点击拨打电话
        mTvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The setFlags call above replaces the paint's whole flag set with only the underline flag
        // rather than adding to the existing flags.
        mTvPhone.setText(mResp.getInsureNO().getPhone());
        // The dial listener is attached only when the phone shown is non-empty. With an empty
        // phone, tapping the underlined number does nothing.
        if (!TextUtils.isEmpty(mResp.getInsureNO().getPhone())) {
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(mContext, mResp.getInsureNO().getPhone());
                }
            });
        }
        // Address parts are joined with no separators; protobuf string getters return empty
        // strings for unset fields, so a missing part simply drops out.
        mTvServiceAddress.setText(mResp.getInsureNO().getProvince() + mResp.getInsureNO().getCity() + mResp.getInsureNO().getDistrict() + mResp.getInsureNO().getBuilding() + mResp.getInsureNO().getAddrDetail());

        //委托人信息
        mTvAgentName.setText(mResp.getInsureNO().getAgencyName());
        // Agent fields are shown exactly as received, with no empty-value placeholder.
        mTvAgentRelation.setText(mResp.getInsureNO().getAgencyRelation());
        mTvAgentPhone.setText(mResp.getInsureNO().getAgencyPhone());

        //申请单信息
        mTvRequisitionInfoNumber.setText(mResp.getInsureNO().getInsureNO());
        //申请级别 1.生活照料 2.生活照料+医疗护理
        if (1 == mResp.getInsureNO().getApplyTreatmentType()) {
            // Only levels 1 and 2 are mapped; any other value leaves this text unchanged.
            mTvApplicationLevel.setText("生活照料");
        } else if (2 == mResp.getInsureNO().getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料+医疗护理");
        }
        //护理方式 1.机构护理 2.居家护理
        if (1 == mResp.getInsureNO().getTreatmentType()) {
            // Unlike the neighbouring fields, treatment type falls back to "无" for any value other
            // than 1 or 2.
            mTvTreatmentType.setText("机构护理");
        } else if (2 == mResp.getInsureNO().getTreatmentType()) {
            mTvTreatmentType.setText("居家护理");
        } else {
            mTvTreatmentType.setText("无");
        }
        //评估类型 1.首次评估 2.复检评估 3.变更评估
        if (1 == mResp.getInsureNO().getAssessType()) {
            // Assessment types 1 to 3 are mapped; any other value leaves the text unchanged.
            mTvEvaluationType.setText("首次评估");
        } else if (2 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("复检评估");
        } else if (3 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("变更评估");
        }
        //评估通知书 1.邮寄 2.自行领取
        if (1 == mResp.getInsureNO().getInsureGetType()) {
            // Notice delivery types 1 and 2 are mapped; any other value leaves the text unchanged.
            mTvChNoticeMailType.setText("邮寄");
        } else if (2 == mResp.getInsureNO().getInsureGetType()) {
            mTvChNoticeMailType.setText("自行领取");
        }

        // Overrides whatever showModularByStatusFromList set for this section, because it runs
        // afterwards.
        if (mResp.getIsManagerShow()) {
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
        } else {
            ll_hm_evaluate_info_layout.setVisibility(View.GONE);
        }
        mTvHmEvaluateTime.setText(mResp.getManagerAssessTimeStr());

        // A negative supervision ADL score means no score; the view entry is then made INVISIBLE,
        // which keeps its space in the row, and disabled.
        if (mResp.getInsureNO().getDudaoScoreADL() < 0) {
            tv_hm_adl_score.setText("无");
            mTvAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(false);
        } else {
            tv_hm_adl_score.setText(mResp.getInsureNO().getDudaoScoreADL() + "分");
            mTvAdlEvaluateAdlLook.setVisibility(View.VISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(true);
        }
        //客户状态备注
        if (!TextUtils.isEmpty(mResp.getInsureNO().getUserStatusRemark())) {
            // Empty remark shows "无"; the same placeholder rule is used for the other free-text
            // fields below.
            tv_customer_status_marks.setText(mResp.getInsureNO().getUserStatusRemark());
        } else {
            tv_customer_status_marks.setText("无");
        }

        //安全评估信息
        if (!TextUtils.isEmpty(mResp.getInsureNO().getSecurityAssess())) {
            mTvSafeAssessInfo.setText(mResp.getInsureNO().getSecurityAssess());
        } else {
            mTvSafeAssessInfo.setText("无");
        }
        //客户经理审核意见
        mTvCustomerAuditOpinionTime.setText(mResp.getKfTimeStr());
        // Exactly one of the pass and not-pass blocks is shown. On pass, a non-empty appointment
        // time is appended after a leading comma, for example "T" gives "，预约上门评估时间T"; an empty
        // time clears the text.
        if (mResp.getKfStatus()) {   //客户经理审核：通过
            mLlCustomerAuditPass.setVisibility(View.VISIBLE);
            mLlCustomerAuditNotPass.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mResp.getAppointTimeStr())) {
                tv_auditor_pass_time.setText("，预约上门评估时间" + mResp.getAppointTimeStr());
            } else {
                tv_auditor_pass_time.setText("");
            }

        } else {  //审核不通过
            mLlCustomerAuditPass.setVisibility(View.GONE);
            mLlCustomerAuditNotPass.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mResp.getKfNoPassRemark())) {
                // On not-pass, the manager's reason is shown, or "无" when it is empty.
                mTvAuditorDesc.setText(mResp.getKfNoPassRemark());
            } else {
                mTvAuditorDesc.setText("无");
            }
        }


        if (!TextUtils.isEmpty(mResp.getInsureNO().getKfRemark())) {
            // Customer manager remark, with "无" when empty.
            mTvSafeCustomerRemarks.setText(mResp.getInsureNO().getKfRemark());
        } else {
            mTvSafeCustomerRemarks.setText("无");
        }


        //护理评估
        mTvNurseAssessTime.setText(mResp.getAssessTimeStr());
        // Nurse assessment time and nurse name are shown as received.
        mTvNurseAssessName.setText(mResp.getInsureNO().getNurseName());
        // 护理评估ADL分数，小于0时不显示查看入口
        if (mResp.getInsureNO().getScoreADL() < 0) {
            tv_nurse_adl_score.setText("无");
            mTvNurseAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);
            mTvNurseAdlEvaluateAdlLook.setEnabled(false);
        } else {
            tv_nurse_adl_score.setText(mResp.getInsureNO().getScoreADL() + "分");
            mTvNurseAdlEvaluateAdlLook.setVisibility(View.VISIBLE);
            mTvNurseAdlEvaluateAdlLook.setEnabled(true);
        }
        // Case presentation text is shown as received, with no placeholder when empty.
        mTvConditionIntroduction.setText(mResp.getInsureNO().getHsCasePresentation());
        //中重度精神发育迟缓
        if (mResp.getInsureNO().getIsAmentia() == 0) {
            // Values 0 and 1 map to "否" and "是"; any other value leaves this text unchanged.
            mTvModerateAndSevereMentalRetardationDesc.setText("否");
        }
        if (1 == mResp.getInsureNO().getIsAmentia()) {
            mTvModerateAndSevereMentalRetardationDesc.setText("是");
        }
        //中重度精神发育迟缓证明
        mDysgnosiaePicList = mResp.getInsureNO().getDysgnosiaePicList();
        // An empty list hides the grid and skips setNewData, so the adapter keeps its earlier
        // data; no "无" placeholder is shown for this grid.
        if (mDysgnosiaePicList.size() <= 0) {
            mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
        } else {
            mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.VISIBLE);
            mAdapter.setNewData(mDysgnosiaePicList);
        }
        //其他证明图片
        mCaseDiagnosePicList = mResp.getInsureNO().getCaseDiagnosePicList();
        if (mCaseDiagnosePicList.size() <= 0) {
            // An empty list hides the grid and shows "无" instead; otherwise the placeholder is
            // made INVISIBLE, which still reserves its space.
            mRecyclerViewNurseModerateOtherImg.setVisibility(View.GONE);
            tv_hm_nurse_assess_other_img_none_desc.setVisibility(View.VISIBLE);
            tv_hm_nurse_assess_other_img_none_desc.setText("无");
        } else {
            mRecyclerViewNurseModerateOtherImg.setVisibility(View.VISIBLE);
            tv_hm_nurse_assess_other_img_none_desc.setVisibility(View.INVISIBLE);
            otherImgAdapter.setNewData(mCaseDiagnosePicList);
        }

        //护理评估员填写
        if (!TextUtils.isEmpty(mResp.getInsureNO().getHsRemark())) {
            // Nurse assessor's own remarks, with "无" when empty.
            mTvNurseAssessRemarks.setText(mResp.getInsureNO().getHsRemark());
        } else {
            mTvNurseAssessRemarks.setText("无");
        }

        if (!TextUtils.isEmpty(mResp.getInsureNO().getMedicalHistory())) {
            // Medical history fills the assessment statement, with "无" when empty.
            mTvAssessmentStatement   .setText(mResp.getInsureNO().getMedicalHistory());
        } else {
            mTvAssessmentStatement.setText("无");
        }
        //护理评估结果：true为通过，false为不通过
        if (mResp.getAssessStatus()) {
            mTvNurseAssessResult.setText("通过");
            // Pass and not-pass use different colour resources; the not-pass reason row is visible
            // only on not-pass and falls back to "无" when empty.
            mTvNurseAssessResult.setTextColor(getResources().getColor(R.color.textC1_new));
            mTvNurseAssessNotPassReason.setVisibility(View.GONE);
        } else {
            mTvNurseAssessResult.setText("不通过");
            mTvNurseAssessResult.setTextColor(getResources().getColor(R.color.item_left_bar_color_6));
            mTvNurseAssessNotPassReason.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mResp.getLoseNoPassRemark())) {
                mTvNurseAssessNotPassReason.setText(mResp.getLoseNoPassRemark());
            } else {
                mTvNurseAssessNotPassReason.setText("无");
            }
        }

        //专家评审结果：true为通过，false为不通过
        mTvExpertReviewTime.setText(mResp.getLoseAppointAssessTimeStr());
        // On not-pass, the validity end time is appended to the message, for example "T" gives
        // "评审不通过，审核结果有效期至T".
        if (mResp.getLoseAppointStatus()) {
            mTvExpertReviewResult.setText("评审通过");
        } else {
            mTvExpertReviewResult.setText("评审不通过，审核结果有效期至" + mResp.getAptitudeEndTimeStr());
        }


    }


    /**
     * ButterKnife routes clicks on every listed id to this method; any id without a case does
     * nothing.
     */
    @OnClick({R.id.ll_new_progress_layout, R.id.ll_insured_person_basic_info_title_layout, R.id.ll_medical_insurance_card_icon_layout, R.id.ll_insured_person_icon_layout, R.id.ll_id_card_positive_icon_layout, R.id.ll_id_card_negative_icon_layout, R.id.ll_agent_info_title_layout, R.id.ll_requisition_info_title_layout, R.id.ll_hm_evaluate_title_layout, R.id.ll_hm_adl_line_look_layout, R.id.ll_customer_audit_opinion_title_layout, R.id.ll_nurse_assess_title_layout, R.id.ll_nurse_adl_evaluate_adl_layout, R.id.ll_expert_review_title_layout, R.id.ll_client_sign_layout, R.id.ll_letter_of_attorney_photo_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        // One Intent is created for every click, including the collapse toggles that never start
        // it. mResp is read in the photo, ADL and progress cases, so those do nothing until the
        // details response has been parsed.
        switch (view.getId()) {
            // 展开折叠
            case R.id.ll_agent_info_title_layout:
                // The conditional is plain negation; the toggle method then reads the new value,
                // so true shows the details and false hides them.
                agentFlag = agentFlag ? false : true;
                toggleAgentInfoLayout();
                break;

            case R.id.ll_customer_audit_opinion_title_layout:
                customerAuditOpinionFlag = customerAuditOpinionFlag ? false : true;
                toggleCustomerAuditOpinionInfoLayout();
                break;

            case R.id.ll_expert_review_title_layout:
                expertReviewFlag = expertReviewFlag ? false : true;
                toggleExpertReviewInfoLayout();
                break;

            case R.id.ll_hm_evaluate_title_layout:
                hmEvaluateFlag = hmEvaluateFlag ? false : true;
                toggleHmEvaluateInfoLayout();
                break;

            case R.id.ll_hm_adl_line_look_layout:
                if (mResp == null) break;
                // Manager-row ADL view sends assessType 1, while the nurse row sends 2; the other
                // extras are the same, with the kinsfolk id under the key "kinds_id".
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);
                intent.putExtra("title", "ADL评估");
                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("assessType", 1);
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                startActivity(intent);
                break;

            case R.id.ll_insured_person_basic_info_title_layout:
                //参保人基本信息
                insuredFlag = insuredFlag ? false : true;
                toggleInsureBasicInfoLayout();
                break;

            case R.id.ll_id_card_positive_icon_layout:
                if (mResp == null) break;
                // An empty front ID photo URL shows a toast instead of opening the viewer; the
                // back, kinsfolk and medical-card photo cases follow the same rule.
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getIdPicUrl())) {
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
                if (mResp == null) break;
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getIdPic2Url())) {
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
                if (mResp == null) break;
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getKinsfolkImgUrl())) {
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
                if (mResp == null) break;
                //医保卡照片
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getHealthCareImgUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getHealthCareImgUrl());
                    intent.putExtra("titleTextDesc", "医保卡照片");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有医保卡照片");
                }
                break;
            case R.id.ll_new_progress_layout:
                if (mResp == null) break;
                intent.setClass(mContext, InApplicationProgressHealthManagerActivity.class);
                // Copying into an ArrayList gives putExtra a Serializable list type whatever List
                // implementation the protobuf getter returns; the elements are passed as they are.
                mList = mResp.getDetailListList();
                List<SaasModelPROTO.InsureNODetailVO> mList_new = new ArrayList<>();
                for (SaasModelPROTO.InsureNODetailVO vo : mList) {
                    mList_new.add(vo);
                }
                intent.putExtra("mList", ((Serializable) mList_new));
                startActivity(intent);
                break;

            case R.id.ll_nurse_assess_title_layout:
                nurseAssessFlag = nurseAssessFlag ? false : true;
                toggleNurseAssessInfoLayout();
                break;

            case R.id.ll_nurse_adl_evaluate_adl_layout:
                if (mResp == null) break;
                // Nurse-row ADL view; assessType 2 distinguishes it from the manager row, which
                // sends 1.
                intent.putExtra("assessType", 2);
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);
                intent.putExtra("title", "ADL评估");
                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                startActivity(intent);
                break;

            case R.id.ll_requisition_info_title_layout:
                requisitionFlag = requisitionFlag ? false : true;
                toggleRequisitionInfoLayout();
                break;

            case R.id.ll_client_sign_layout://委托人签名照片
                if (mResp == null) break;
                // Signature photo for the agent; an empty URL shows a toast and opens nothing.
                if (!TextUtils.isEmpty(mResp.getInsureNO().getUserSignPic())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getInsureNO().getUserSignPic());
                    intent.putExtra("titleTextDesc", "委托人签名照片");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                } else {
                    CustomToast.makeAndShow("没有委托人签名照片");
                }
                break;

            case R.id.ll_letter_of_attorney_photo_layout://委托书签名照片
                if (mResp == null) break;
                if (!TextUtils.isEmpty(mResp.getInsureNO().getEntrustPic())) {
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
     * 投保人信息的展开和隐藏
     */
    private void toggleInsureBasicInfoLayout() {
        // Expanded shows the show icon and the details and hides the bottom divider; collapsed
        // reverses all three, so each section always ends with exactly one visible boundary.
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
     * 委托人信息折叠展开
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
     * Same three-view switch as the other toggles, driven by requisitionFlag for the application
     * form section.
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
     * Same switch, driven by hmEvaluateFlag for the manager evaluation details.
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
     * Same switch, driven by customerAuditOpinionFlag for the audit opinion details.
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
     * Same switch, driven by nurseAssessFlag for the nurse assessment details.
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
     * Same switch, driven by expertReviewFlag for the expert review details.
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
     * Receiver registered with serviceEngine in init and unregistered in onDestroy; it handles the
     * detail reply and generic request failures.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetCHDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHDetailsSuccess(rsp);
            // ResponseEngine splits the raw reply into a server error, with a code and
            // description, or a successful binary body.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE ec, String errDesc, ByteString binBody) {
                    ULog.d(errDesc);

                    // The dialog is dismissed on each path, error or complete, so the loading
                    // state always ends.
                    getProgressDlg().dismiss();

                    CustomToast.makeAndShow(errDesc);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();

                    try {
                        // A parse failure, or any exception from refreshUI, is only printed; mResp
                        // then keeps its previous value, which is null on the first reply, so the
                        // click cases that need it do nothing.
                        mResp = AppInterfaceProto.GetInsureDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Hands the raw reply to the engine, which calls exactly one of the listener methods
            // above.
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

    /**
     * Undoes the ButterKnife binding, the service callback registration and the EventBus
     * registration made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        serviceEngine.unregister(cb);

        // EventBus取消注册
        mEventBus.unregister(this);
    }


    /**
     * Binds the views again after super.onCreate returns; ButterKnife.bind assigns the same fields
     * as the call in init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The first five sections are visible for every listed status. The nurse section is also shown
     * for 2, 3, 4, 5, 51, 52 and 53, and the expert section only for 4 and 52. For example, status
     * 51 shows nurse but not expert. A status not listed, such as 6, matches no branch and leaves
     * all seven containers as they were.
     */
    private void showModularByStatusFromList(int status) {

        if (status == 0) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.GONE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (1 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.GONE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (2 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (3 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (5 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (4 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.VISIBLE);
        } else if (50 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.GONE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (51 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);
        } else if (52 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.VISIBLE);
        } else if (53 == status) {
            ll_insured_person_basic_info_layout.setVisibility(View.VISIBLE);
            ll_agent_info_layout.setVisibility(View.VISIBLE);
            ll_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_expert_review_layout.setVisibility(View.GONE);
        }
    }





    /**
     * Grid cell binder for the other proof pictures: each URL is loaded into the cell's iv_img
     * through GlideUtils.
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
     * Grid cell binder for the mental-retardation proof pictures, loading each URL the same way as
     * the other grid.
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

}
