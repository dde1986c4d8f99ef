/*
 * Loads one application record by the id passed in the intent, draws it into collapsible sections,
 * and lets the nurse attach pictures, fill assessment text and submit a decision. init registers a
 * ServiceEngine callback and EventBus, then initView reads the id and builds both picture grids
 * before initData requests the record. The reply is parsed into mResp, and refreshUI uses its
 * status, kept in mListItemStatus, to choose which sections, buttons and fields are shown or
 * editable. Grid pictures upload through UploadManager and their ids go into mBuilderOperator,
 * which every assessment submit sends; single document photos go through GalleryFinal, upload_2
 * and mBuilderSave. Both success handlers call initData, so after a save or assessment the screen
 * redraws from the server's copy.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.protobuf.ByteString;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.calriria.yjy.R;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.fortest.GlideImageLoader;
import com.calriria.yjy.fortest.ImagePickerAdapter;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.ImageManager;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.Utils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CHNurseEvaluateDetailsActivity extends BaseActivity {

    /**
     * Yes/no choice whose two buttons set isModerateAndDevereMmentalRetardation in onClick.
     * refreshUI checks one of them from the record's IsAmentia value, and disables both with
     * disableRadioGroup when the record may not be edited.
     */
    @Bind(R.id.rg_nurse_nurse_assess)
    RadioGroup rg_nurse_nurse_assess;
    @Bind(R.id.rb_moderate_and_severe_mental_retardation_true)
    RadioButton rb_moderate_and_severe_mental_retardation_true;
    @Bind(R.id.rb_moderate_and_severe_mental_retardation_false)
    RadioButton rb_moderate_and_severe_mental_retardation_false;
    @Bind(R.id.iv_agent)
    ImageView mIvAgent;
    @Bind(R.id.ll_agent_info_details_layout)
    LinearLayout mLlAgentInfoDetailsLayout;
    @Bind(R.id.tv_hm_evaluate_gone_bottom_line)
    TextView mTvHmEvaluateGoneBottomLine;
    @Bind(R.id.tv_nurse_assess_gone_bottom_line)
    TextView mTvNurseAssessGoneBottomLine;
    @Bind(R.id.tv_expert_review_gone_bottom_line)
    TextView mTvExpertReviewGoneBottomLine;
    @Bind(R.id.iv_hm_evaluate)
    ImageView mIvHmEvaluate;
    @Bind(R.id.ll_hm_evaluate_info_details_layout)
    LinearLayout mLlHmEvaluateInfoDetailsLayout;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_new_progress_layout)
    RelativeLayout mLlNewProgressLayout;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.iv_insured_person_basic_info)
    ImageView mIvInsuredPersonBasicInfo;
    @Bind(R.id.iv_requisition_info)
    ImageView mIvRequisitionInfo;
    @Bind(R.id.iv_customer_audit_opinion)
    ImageView mIvCustomerAuditOpinion;
    @Bind(R.id.iv_nurse_assess)
    ImageView mIvNurseAssess;
    @Bind(R.id.iv_expert_review)
    ImageView mIvExpertReview;
    @Bind(R.id.ll_insured_person_basic_info_title_layout)
    LinearLayout mLlInsuredPersonBasicInfoTitleLayout;
    @Bind(R.id.ll_insured_person_basic_info_details_layout)
    LinearLayout mLlInsuredPersonBasicInfoDetailsLayout;
    @Bind(R.id.tv_insured_person_info_gone_bottom_line)
    TextView mTvInsuredPersonInfoGoneBottomLine;
    @Bind(R.id.ll_requisition_info_title_layout)
    LinearLayout mLlRequisitionInfoTitleLayout;
    @Bind(R.id.ll_requisition_info_details_layout)
    LinearLayout mLlRequisitionInfoDetailsLayout;
    @Bind(R.id.tv_requisition_info_gone_bottom_line)
    TextView mTvRequisitionInfoGoneBottomLine;
    @Bind(R.id.ll_hm_evaluate_title_layout)
    LinearLayout mLlHmEvaluateTitleLayout;
    @Bind(R.id.ll_customer_audit_opinion_title_layout)
    LinearLayout mLlCustomerAuditOpinionTitleLayout;
    @Bind(R.id.ll_customer_audit_opinion_details_layout)
    LinearLayout mLlCustomerAuditOpinionDetailsLayout;
    @Bind(R.id.tv_customer_audit_opinion_gone_bottom_line)
    TextView mTvCustomerAuditOpinionGoneBottomLine;
    @Bind(R.id.ll_expert_review_title_layout)
    LinearLayout mLlExpertReviewTitleLayout;
    @Bind(R.id.ll_expert_review_details_layout)
    LinearLayout mLlExpertReviewDetailsLayout;
    @Bind(R.id.ll_nurse_assess_title_layout)
    LinearLayout mLlNurseAssessTitleLayout;
    @Bind(R.id.ll_nurse_assess_details_layout)
    LinearLayout mLlNurseAssessDetailsLayout;
    @Bind(R.id.tv_hm_adl_score)
    TextView mTvHmAdlScore;
    @Bind(R.id.tv_customer_audit_opinion_time)
    TextView mTvCustomerAuditOpinionTime;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @Bind(R.id.tv_btn1)
    TextView tv_btn1;
    @Bind(R.id.tv_bottom_line1)
    TextView tv_bottom_line1;
    @Bind(R.id.tv_btn2)
    TextView tv_btn2;
    @Bind(R.id.ll_id_card_positive_icon_layout)
    LinearLayout mLlIdCardPositiveIconLayout;
    @Bind(R.id.ll_id_card_negative_icon_layout)
    LinearLayout mLlIdCardNegativeIconLayout;
    @Bind(R.id.ll_insured_person_icon_layout)
    LinearLayout mLlInsuredPersonIconLayout;
    @Bind(R.id.tv_new_progress_time)
    TextView mTvNewProgressTime;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_positive_icon_text)
    TextView mTvPositiveIconText;
    @Bind(R.id.tv_negative_icon_text)
    TextView mTvNegativeIconText;
    @Bind(R.id.tv_insured_person_icon_text)
    TextView mTvInsuredPersonIconText;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_personnel_categories)
    TextView mTvPersonnelCategories;
    @Bind(R.id.tv_safe_assess_info)
    TextView mTvSafeAssessInfo;
    @Bind(R.id.tv_safe_customer_remarks)
    TextView mTvSafeCustomerRemarks;
    @Bind(R.id.tv_service_address)
    TextView mTvServiceAddress;
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_requisition_info_number)
    TextView mTvRequisitionInfoNumber;
    @Bind(R.id.tv_application_level)
    TextView mTvApplicationLevel;
    @Bind(R.id.ll_agent_info_title_layout)
    LinearLayout mLlAgentInfoTitleLayout;
    @Bind(R.id.tv_agent_name)
    TextView mTvAgentName;
    @Bind(R.id.tv_customer_status_marks)
    TextView mTvCustomerStatusMarks;
    @Bind(R.id.tv_id_card_number)
    TextView mTvIdCardNumber;
    @Bind(R.id.ll_medical_insurance_card_icon_layout)
    LinearLayout mLlMedicalInsuranceCardIconLayout;
    @Bind(R.id.tv_medical_insurance_card_icon_text)
    TextView mTvMedicalInsuranceCardIconText;
    @Bind(R.id.tv_medical_insurance_type)
    TextView mTvMedicalInsuranceType;
    @Bind(R.id.tv_user_self_assessment_adl_desc)
    TextView mTvUserSelfAssessmentAdlDesc;
    @Bind(R.id.tv_new_progress_details_desc)
    TextView mTvNewProgressDetailsDesc;
    @Bind(R.id.tv_new_progress_left_desc)
    TextView mTvNewProgressLeftDesc;
    @Bind(R.id.tv_treatment_type)
    TextView mTvTreatmentType;
    @Bind(R.id.tv_auditor_desc)
    TextView mTvAuditorDesc;
    @Bind(R.id.ll_customer_audit_not_pass)
    LinearLayout mLlCustomerAuditNotPass;
    @Bind(R.id.tv_auditor_pass_time)
    TextView mTvAuditorPassTime;
    @Bind(R.id.tv_auditor_pass_result_desc)
    TextView mTvAuditorPassResultDesc;
    @Bind(R.id.ll_customer_audit_pass)
    LinearLayout mLlCustomerAuditPass;
    @Bind(R.id.tv_ch_notice_mail_type)
    TextView mTvChNoticeMailType;
    /**
     * Grid backed by adapter and selImageList. The ids of its pictures are what mBuilderOperator
     * sends as DysgnosiaePic, and selecting the no button hides it.
     */
    @Bind(R.id.recycler_view_nurse_moderate_and_severe_mental_retardation)
    RecyclerView mRecyclerViewNurseModerateAndSevereMentalRetardation;
    @Bind(R.id.tv_evaluation_type)
    TextView mTvEvaluationType;
    @Bind(R.id.tv_hm_evaluate_time)
    TextView mTvHmEvaluateTime;
    @Bind(R.id.tv_auditor_result)
    TextView mTvAuditorResult;
    @Bind(R.id.tv_auditor_result_desc)
    TextView mTvAuditorResultDesc;
    @Bind(R.id.ll_letter_of_attorney_photo_layout)
    LinearLayout mLlLetterOfAttorneyPhotoLayout;
    @Bind(R.id.tv_letter_of_attorney_photo)
    TextView mTvLetterOfAttorneyPhoto;
    @Bind(R.id.ll_client_sign_layout)
    LinearLayout mLlClientSignLayout;
    @Bind(R.id.tv_client_sign)
    TextView mTvClientSign;
    @Bind(R.id.tv_nurse_assess_name)
    TextView mTvNurseAssessName;
    @Bind(R.id.tv_nurse_assess_time)
    TextView mTvNurseAssessTime;
    @Bind(R.id.tv_nurse_assess_result)
    TextView mTvNurseAssessResult;
    @Bind(R.id.tv_expert_review_time)
    TextView mTvExpertReviewTime;
    @Bind(R.id.tv_review_nurse_name)
    TextView mTvReviewNurseName;
    @Bind(R.id.ll_expert_review_one_type)
    LinearLayout mLlExpertReviewOneType;
    @Bind(R.id.tv_expert_review_result)
    TextView mTvExpertReviewResult;
    @Bind(R.id.ll_expert_review_two_type)
    LinearLayout mLlExpertReviewTwoType;
    /**
     * These three nurse text fields are copied into mBuilderOperator on each nurse submit.
     * refreshUI fills them with the record's text, or the literal "无" when that text is empty, so
     * an untouched empty field is submitted as "无".
     */
    @Bind(R.id.et_condition_introduction)
    EditText et_condition_introduction;
    @Bind(R.id.et_assessment_statement)
    EditText et_assessment_statement;
    @Bind(R.id.et_nurse_assess_remarks)
    EditText et_nurse_assess_remarks;
    /**
     * Filled from the record's LoseRemark. It is focusable only for status 5, where tv_btn1 sends
     * it as the remark.
     */
    @Bind(R.id.et_expert_review_remark)
    EditText et_expert_review_remark;
    @Bind(R.id.ll_nurse_adl_evaluate_adl_layout)
    LinearLayout mLlNurseAdlEvaluateAdlLayout;
    /**
     * Grid backed by adapterOthers and otherSelImageList. Its ids are sent as CaseDiagnosePic.
     */
    @Bind(R.id.recycler_view_nurse_moderate_other_img)
    RecyclerView mRecyclerViewNurseModerateOtherImg;

    @Bind(R.id.tv_adl_evaluate_adl_look)
    TextView mTvAdlEvaluateAdlLook;
    @Bind(R.id.tv_nurse_adl_evaluate_adl_look)
    TextView mTvNurseAdlEvaluateAdlLook;
    @Bind(R.id.tv_nurse_adl_score)
    TextView mTvNurseAdlScore;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_agent_gone_bottom_line)
    TextView mTvAgentGoneBottomLine;
    @Bind(R.id.tv_agent_relation)
    TextView mTvAgentRelation;
    @Bind(R.id.tv_agent_phone)
    TextView mTvAgentPhone;
    @Bind(R.id.ll_nurse_hm_evaluate_info_layout)
    LinearLayout ll_nurse_hm_evaluate_info_layout;
    @Bind(R.id.ll_nurse_nurse_assess_layout)
    LinearLayout ll_nurse_nurse_assess_layout;
    @Bind(R.id.ll_nurse_insured_person_info_layout)
    LinearLayout ll_nurse_insured_person_info_layout;
    @Bind(R.id.ll_nurse_agent_info_layout)
    LinearLayout ll_nurse_agent_info_layout;
    @Bind(R.id.ll_nurse_manager_requisition_info_layout)
    LinearLayout ll_nurse_manager_requisition_info_layout;
    @Bind(R.id.ll_nurse_customer_audit_opinion_layout)
    LinearLayout ll_nurse_customer_audit_opinion_layout;
    @Bind(R.id.ll_nurse_expert_review_layout)
    LinearLayout ll_nurse_expert_review_layout;
    /**
     * Placeholder made visible only by the read-only branch of refreshUI, when the record has no
     * CaseDiagnosePic pictures.
     */
    @Bind(R.id.tv_other_img_none)
    TextView tv_other_img_none;
    @Bind(R.id.tv_nurse_assess_not_pass_reason)
    TextView tv_nurse_assess_not_pass_reason;
    @Bind(R.id.ll_nurse_assess_bottom_layout)
    LinearLayout ll_nurse_assess_bottom_layout;

    /**
     * Expanded state of each collapsible section: true shows the details with icon_show, false
     * collapses them with icon_gone. A title tap flips one flag and then calls its toggle method,
     * so the flag always holds the state currently drawn.
     */
    boolean insuredFlag = true;
    boolean agentFlag = true;
    boolean requisitionFlag = true;
    boolean hmEvaluateFlag = true;
    boolean customerAuditOpinionFlag = true;
    boolean nurseAssessFlag = true;
    boolean expertReviewFlag = true;
    /**
     * Path of the single photo picked through GalleryFinal. It is replaced by the compressed
     * file's path before upload_2 reads it.
     */
    private String mPhotoPath;
    /**
     * Read from the "hmInsureId" intent extra in initView. It is the only field initData puts into
     * the detail request.
     */
    private String mHmInsureId;
    /**
     * Detail request builder, reused for every reload. Only the insure id is set on it.
     */
    AppInterfaceProto.GetInsureDetailReq.Builder builder = AppInterfaceProto.GetInsureDetailReq.newBuilder();
    /**
     * Last parsed detail reply, null until the first one arrives. Most click handlers read it
     * without a null check, so they expect the record to be loaded already.
     */
    private AppInterfaceProto.GetInsureDetailRsp mResp;
    private EventBus mEventBus;
    private ServiceEngine serviceEngine;
    /**
     * Registered with serviceEngine in init. It receives the replies to every request this screen
     * sends.
     */
    private Callback cb;
    /**
     * Chooses which mBuilderSave field the next single upload fills: 1 idcardpic, 2 idcardpic2, 3
     * kinsfolkPic, 4 healthCarePic, 5 userSignPic, 6 entrustPic. onClick sets it before the photo
     * sheet opens, and upload_2 reads it once the upload finishes.
     */
    private int uploadImgType;

    private ActionSheet mActionSheetSingle;

    /**
     * Position value the grid click listeners compare against. A match opens the add-picture
     * sheet, and any other position opens the preview of that picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 图片选择的requestCode
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 图片预览的requestCode
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT_OTHER = 103;

    /**
     * adapter drives the DysgnosiaePic grid and adapterOthers the CaseDiagnosePic grid. Both are
     * built in initView before refreshUI can use them.
     */
    private ImagePickerAdapter adapter;
    private ImagePickerAdapter adapterOthers;
    /**
     * Items loaded by refreshUI hold the server URL in path, while new picks hold local file
     * paths. uploadMultiPhoto relies on this to upload only the new ones.
     */
    private ArrayList<ImageItem> otherSelImageList;   //当前选择的图片信息
    private ArrayList<ImageItem> selImageList = new ArrayList<>();   //当前选择的图片信息
    /**
     * Cap for each grid. The picker limit is the cap minus the current count, e.g. 9 - 4 = 5 more
     * pictures.
     */
    private int maxImgCount = 9;       //允许选择图片最大数
    private int maxImgOthersCount = 9;       //允许选择图片最大数
    /**
     * Last batch returned by the picker or the preview. uploadMultiPhoto's onError removes exactly
     * this batch from the grid's list.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Set by whichever grid was tapped last, and read when the picker or preview returns, so
     * results land in the grid that opened them.
     */
    private boolean isOtherImg = false;

    /**
     * Document save request. Each upload sets insureNO plus one picture field; fields set by
     * earlier uploads stay in the builder and go out again with later saves.
     */
    AppInterfaceProto.SaveOrUpdateInsureReq.Builder mBuilderSave = AppInterfaceProto.SaveOrUpdateInsureReq.newBuilder();
    /**
     * Sent as IsAmentia 1 or 0 with every nurse submit. It starts true and changes only when a
     * radio button is tapped or refreshUI sees IsAmentia 1 or 0; any other record value leaves it
     * unchanged.
     */
    private boolean isModerateAndDevereMmentalRetardation = true;
    /**
     * Assessment request shared by the title-bar save, both bottom buttons and the reject dialog.
     * Fields set by one submit persist unless a later one overwrites or clears them, so each send
     * carries what earlier steps left. The picture id lists are seeded by refreshUI and replaced
     * by uploads.
     */
    AppInterfaceProto.InsureAssessReq.Builder mBuilderOperator = AppInterfaceProto.InsureAssessReq.newBuilder();

    /**
     * Rebuilds the whole screen from mResp and is called from the detail reply handler. In order
     * it seeds the builder's picture ids, lays out sections by status, fills the plain fields,
     * then the nurse section (editable for 1 and 51, read-only otherwise) and the expert section.
     * It runs inside that handler's try block, so an exception here is printed and the remaining
     * steps are skipped.
     */
    private void refreshUI() {
        // Any status other than 1 hides the title bar's right text, so the title-bar save is
        // offered only for status 1.
        if (1 != mResp.getInsureNO().getStatus()) {
            mTitleBar.setRightTextDismiss();
        }

        // Seeds the builder with the ids already on the record, so a submit without new uploads
        // still sends them. addAll copies the strings into the builder, which lets idList be
        // cleared and reused below.
        List<String> idList = new ArrayList<>();
        idList.clear();
        for (SaasModelPROTO.picUrlId urlId : mResp.getCaseDiagnosePicUrlIdList()) {
            idList.add(urlId.getPicId() + "");
        }
        mBuilderOperator.clearCaseDiagnosePic();
        mBuilderOperator.addAllCaseDiagnosePic(idList);

        idList.clear();
        for (SaasModelPROTO.picUrlId picUrlId1 : mResp.getDysgnosiaePicUrlIdList()) {
            idList.add(picUrlId1.getPicId() + "");
        }
        mBuilderOperator.clearDysgnosiaePic();
        mBuilderOperator.addAllDysgnosiaePic(idList);

        // Stored before anything else reads it: showModularByStatusFromList, the branches below,
        // onClick and the preview rules all decide by this value.
        mListItemStatus = mResp.getInsureNO().getStatus();
        // Sets the base layout for the status. The branches right after this override parts of it
        // for statuses 1, 51 and 5, according to IsManagerShow and HsOperationStatus.
        showModularByStatusFromList(mListItemStatus);

        // For status 1, IsManagerShow decides only whether the hm evaluate section appears, and
        // HsOperationStatus decides whether the pass/fail buttons show.
        if (1 == mListItemStatus) {
            if (mResp.getIsManagerShow()) { //会管编辑页面 该模块可以显示   IsManagerShow  bool	该值为true时 显示会管录入段落的所有栏目
                ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
                ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
                ll_nurse_assess_bottom_layout.setVisibility(View.GONE);
                ll_nurse_expert_review_layout.setVisibility(View.GONE);

                if (mResp.getHsOperationStatus()) {
                    ll_bottom_layout.setVisibility(View.VISIBLE);
                    tv_btn1.setText("通过");
                    tv_btn2.setText("不通过");
                } else {
                    ll_bottom_layout.setVisibility(View.GONE);
                }
                // These flags were already set false by showModularByStatusFromList for status 1,
                // so the matching sections are collapsed and their first title tap expands them.
                insuredFlag = false;
                agentFlag = false;
                requisitionFlag = false;
                hmEvaluateFlag = false;
                customerAuditOpinionFlag = false;
            } else {
                ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
                ll_nurse_hm_evaluate_info_layout.setVisibility(View.GONE);
                ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);
                ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
                ll_nurse_assess_bottom_layout.setVisibility(View.GONE);
                ll_nurse_expert_review_layout.setVisibility(View.GONE);

                if (mResp.getHsOperationStatus()) {
                    ll_bottom_layout.setVisibility(View.VISIBLE);
                    tv_btn1.setText("通过");
                    tv_btn2.setText("不通过");
                } else {
                    ll_bottom_layout.setVisibility(View.GONE);
                }
                insuredFlag = false;
                agentFlag = false;
                requisitionFlag = false;
                customerAuditOpinionFlag = false;
            }
        } else if (51 == mListItemStatus) {
            if (mResp.getHsOperationStatus()) {
                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_btn1.setText("通过");
                tv_btn2.setText("保存");
            } else {
                ll_bottom_layout.setVisibility(View.GONE);
            }
        } else if (5 == mListItemStatus) {
            if (mResp.getHsOperationStatus()) {
                ll_bottom_layout.setVisibility(View.VISIBLE);
                tv_btn1.setText("保存");
                tv_bottom_line1.setVisibility(View.GONE);
                tv_btn2.setVisibility(View.GONE);
            } else {
                ll_bottom_layout.setVisibility(View.GONE);
            }
        }

        mTvName.setText(mResp.getInsureNO().getKinsName());
        // Maps 0, 1 and 2 to their labels. Any other value leaves the text from the previous
        // refresh.
        if (mResp.getInsureNO().getSex() == 0) {
            mTvSex.setText("未知");
        } else if (1 == mResp.getInsureNO().getSex()) {
            mTvSex.setText("男");
        } else if (2 == mResp.getInsureNO().getSex()) {
            mTvSex.setText("女");
        }
        mTvAge.setText(mResp.getInsureNO().getAge() + "岁");
        // Shows the first detail entry as the latest progress. The list needs at least one entry,
        // since getDetailList(0) on an empty list throws and ends this refresh.
        mTvNewProgressTime.setText(mResp.getDetailList(0).getCreateTime());
        // Html.fromHtml renders the content's markup rather than showing the tags.
        mTvNewProgressDetailsDesc.setText(Html.fromHtml(mResp.getDetailList(0).getContent()));
        mTvIdCardNumber.setText(mResp.getInsureNO().getIdcard());
        // StaffType 0, 1 and 2 map to their labels, and other values keep the earlier text.
        if (mResp.getKinsfolk().getStaffType() == 0) {
            mTvPersonnelCategories.setText("未设置");
        } else if (1 == mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("在职");
        } else if (2 == mResp.getKinsfolk().getStaffType()) {
            mTvPersonnelCategories.setText("退休");
        }
        mTvMedicalInsuranceType.setText(DataUtil.getMedicareTypeStr(mResp.getKinsfolk().getMedicareType()));

        // A negative score means no self assessment and shows "无"; zero shows "0分".
        if (mResp.getScoreADL() < 0) {
            mTvUserSelfAssessmentAdlDesc.setText("无");
        } else {
            mTvUserSelfAssessmentAdlDesc.setText(mResp.getScoreADL() + "分");
        }
        mTvContact.setText(mResp.getInsureNO().getName());
        // Underlines the number to mark it as tappable.
        mTvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvPhone.setText(mResp.getInsureNO().getPhone());

        // A tap dials the number shown. The listener is attached only when that number is
        // non-empty, and a later refresh never removes it.
        if (!TextUtils.isEmpty(mResp.getInsureNO().getPhone())) {
            mTvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtils.dial(mContext, mResp.getInsureNO().getPhone());
                }
            });
        }

        // The five address parts are joined directly, with no separator between them.
        mTvServiceAddress.setText(mResp.getInsureNO().getProvince() + mResp.getInsureNO().getCity() + mResp.getInsureNO().getDistrict() + mResp.getInsureNO().getBuilding() + mResp.getInsureNO().getAddrDetail());

        mTvAgentName.setText(mResp.getInsureNO().getAgencyName());
        mTvAgentRelation.setText(mResp.getInsureNO().getAgencyRelation());
        mTvAgentPhone.setText(mResp.getInsureNO().getAgencyPhone());

        mTvRequisitionInfoNumber.setText(mResp.getInsureNO().getInsureNO());

        // Only types 1 and 2 have labels. Other values leave the previous text, unlike
        // TreatmentType below, which falls back to "无".
        if (1 == mResp.getInsureNO().getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料");
        } else if (2 == mResp.getInsureNO().getApplyTreatmentType()) {
            mTvApplicationLevel.setText("生活照料+医疗护理");
        }

        if (1 == mResp.getInsureNO().getTreatmentType()) {
            mTvTreatmentType.setText("机构护理");
        } else if (2 == mResp.getInsureNO().getTreatmentType()) {
            mTvTreatmentType.setText("居家护理");
        } else {
            mTvTreatmentType.setText("无");
        }

        // AssessType 1, 2 and 3 each have a label, and other values keep the earlier text.
        if (1 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("首次评估");
        } else if (2 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("复检评估");
        } else if (3 == mResp.getInsureNO().getAssessType()) {
            mTvEvaluationType.setText("变更评估");
        }

        if (1 == mResp.getInsureNO().getInsureGetType()) {
            mTvChNoticeMailType.setText("邮寄");
        } else if (2 == mResp.getInsureNO().getInsureGetType()) {
            mTvChNoticeMailType.setText("自行领取");
        }

        // The label and the click handler for ll_client_sign_layout test the same field, so "查看"
        // always opens the picture and "点击签名" leads to signing.
        if (!TextUtils.isEmpty(mResp.getInsureNO().getUserSignPic())) {
            mTvClientSign.setText("查看");
        } else {
            mTvClientSign.setText("点击签名");
        }
        if (!TextUtils.isEmpty(mResp.getInsureNO().getEntrustPic())) {
            mTvLetterOfAttorneyPhoto.setText("查看");
        } else {
            mTvLetterOfAttorneyPhoto.setText("点击拍照");
        }

        mTvHmEvaluateTime.setText(mResp.getManagerAssessTimeStr());
        // With no manager ADL score the look link is both hidden and disabled, so it can't be
        // tapped while invisible.
        if (mResp.getInsureNO().getDudaoScoreADL() < 0) {
            mTvHmAdlScore.setText("无");
            mTvAdlEvaluateAdlLook.setVisibility(View.INVISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(false);
        } else {
            mTvHmAdlScore.setText(mResp.getInsureNO().getDudaoScoreADL() + "分");
            mTvAdlEvaluateAdlLook.setVisibility(View.VISIBLE);
            mTvAdlEvaluateAdlLook.setEnabled(true);
        }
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

        /**
         * KfTime       客服确认评估时间
         * KfTimeStr    客服确认评估时间的字符串
         */
        mTvCustomerAuditOpinionTime.setText(mResp.getKfTimeStr());
        // KfStatus true shows the pass block with the appointment time; false shows the not-pass
        // block with its remark or "无".
        if (mResp.getKfStatus()) {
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

        /**
         * KfRemark     客服评价备注
         */
        if (!TextUtils.isEmpty(mResp.getInsureNO().getKfRemark())) {
            mTvSafeCustomerRemarks.setText(mResp.getInsureNO().getKfRemark());
        } else {
            mTvSafeCustomerRemarks.setText("无");
        }

        /**
         * AssessTimeStr string 评估时间 字符串
         */
        mTvNurseAssessTime.setText(mResp.getAssessTimeStr());
        /**
         * NurseName string 当前护士姓名
         */
        if (!TextUtils.isEmpty(mResp.getInsureNO().getNurseName())) {
            mTvNurseAssessName.setText(mResp.getInsureNO().getNurseName());
        } else {
            mTvNurseAssessName.setText("未指派");
        }
        // 护士ADL评分：可编辑状态显示 去评估/编辑，其余状态只能查看
        if ((mListItemStatus == 1) || (mListItemStatus == 51)) {
            if (mResp.getInsureNO().getScoreADL() < 0) {
                mTvNurseAdlScore.setText("无");
                mTvNurseAdlEvaluateAdlLook.setText("去评估");
            } else {
                mTvNurseAdlScore.setText(mResp.getInsureNO().getScoreADL() + "分");
                mTvNurseAdlEvaluateAdlLook.setText("编辑");
            }
        } else if ((mListItemStatus == 2) || (mListItemStatus == 3) || (mListItemStatus == 5) || (mListItemStatus == 4) || (mListItemStatus == 52) || (mListItemStatus == 53)) {
            mTvNurseAdlScore.setText(mResp.getInsureNO().getScoreADL() + "分");
            mTvNurseAdlEvaluateAdlLook.setText("查看");
        }

        // Editable nurse section for status 1. Each field is locked only when HsOperationStatus is
        // false. The grids are loaded with server URLs so a later upload can tell them apart from
        // new picks.
        if (mListItemStatus == 1) {
            rg_nurse_nurse_assess.setVisibility(View.VISIBLE);
            tv_other_img_none.setVisibility(View.GONE);

            if (!mResp.getHsOperationStatus()) {
                et_condition_introduction.setFocusable(false);
            }
            if (!TextUtils.isEmpty(mResp.getInsureNO().getHsCasePresentation())) {
                et_condition_introduction.setText(mResp.getInsureNO().getHsCasePresentation());
            } else {
                et_condition_introduction.setText("无");
            }


            rg_nurse_nurse_assess.setVisibility(View.VISIBLE);
            if (!mResp.getHsOperationStatus()) {
                disableRadioGroup(rg_nurse_nurse_assess);
            }
            // IsAmentia 1 checks yes and shows the picture grid, 0 checks no and hides it. Other
            // values leave both buttons, the grid and the flag as they were.
            if (1 == mResp.getInsureNO().getIsAmentia()) {
                rb_moderate_and_severe_mental_retardation_true.setChecked(true);
                rb_moderate_and_severe_mental_retardation_false.setChecked(false);
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.VISIBLE);
                isModerateAndDevereMmentalRetardation = true;
            } else if (mResp.getInsureNO().getIsAmentia() == 0) {
                rb_moderate_and_severe_mental_retardation_true.setChecked(false);
                rb_moderate_and_severe_mental_retardation_false.setChecked(true);
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
                isModerateAndDevereMmentalRetardation = false;
            }

            if (!mResp.getHsOperationStatus()) {
                et_assessment_statement.setFocusable(false);
            }
            if (!TextUtils.isEmpty(mResp.getInsureNO().getMedicalHistory())) {
                et_assessment_statement.setText(mResp.getInsureNO().getMedicalHistory());
            } else {
                et_assessment_statement.setText("无");
            }

            if (!mResp.getHsOperationStatus()) {
                et_nurse_assess_remarks.setFocusable(false);
            }
            if (!TextUtils.isEmpty(mResp.getInsureNO().getHsRemark())) {
                et_nurse_assess_remarks.setText(mResp.getInsureNO().getHsRemark());
            } else {
                et_nurse_assess_remarks.setText("无");
            }

            // AssessStatus false shows "不通过" with LoseNoPassRemark, or "无" when that remark is
            // empty.
            if (mResp.getAssessStatus()) {
                mTvNurseAssessResult.setText("通过");
                tv_nurse_assess_not_pass_reason.setVisibility(View.GONE);
            } else {
                mTvNurseAssessResult.setText("不通过");
                tv_nurse_assess_not_pass_reason.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mResp.getLoseNoPassRemark())) {
                    tv_nurse_assess_not_pass_reason.setText(mResp.getLoseNoPassRemark());
                } else {
                    tv_nurse_assess_not_pass_reason.setText("无");
                }
            }
            /*   评估图片   */
            List<SaasModelPROTO.picUrlId> picUrlIdList = mResp.getDysgnosiaePicUrlIdList();

            // The select limit set here is replaced before each picker launch, because
            // startImagePicker and startImagePickerPreview recompute it as maxImgCount minus the
            // grid's current count.
            int size = picUrlIdList.size();
            ImagePicker.getInstance().setSelectLimit(size);
            selImageList.clear();
            if (size <= 9) {
                adapter.setMaxCount(maxImgCount);
            }
            // Each server picture becomes an ImageItem whose path is its URL. For example, 2
            // server pictures give selImageList 2 URL items, leaving room for 7 more picks.
            for (int i = 0; i < size; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = picUrlIdList.get(i).getPicUrl();
                selImageList.add(imageItem);
                adapter.setImages(selImageList);
            }

            /*   证明图片   */
            List<SaasModelPROTO.picUrlId> diagnosePicUrlIdList = mResp.getCaseDiagnosePicUrlIdList();

            // Same loading for the proof pictures, into otherSelImageList and adapterOthers.
            int otherSize = diagnosePicUrlIdList.size();
            ImagePicker.getInstance().setSelectLimit(otherSize);
            otherSelImageList.clear();
            if (otherSize <= 9) {
                adapterOthers.setMaxCount(maxImgCount);
            }
            for (int i = 0; i < otherSize; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = diagnosePicUrlIdList.get(i).getPicUrl();
                otherSelImageList.add(imageItem);
                adapterOthers.setImages(otherSelImageList);
            }

        } else if (mListItemStatus == 51) {
            tv_other_img_none.setVisibility(View.GONE);

            if (!mResp.getHsOperationStatus()) {
                et_condition_introduction.setFocusable(false);
            }
            if (!TextUtils.isEmpty(mResp.getInsureNO().getHsCasePresentation())) {
                et_condition_introduction.setText(mResp.getInsureNO().getHsCasePresentation());
            } else {
                et_condition_introduction.setText("无");
            }


            rg_nurse_nurse_assess.setVisibility(View.VISIBLE);
            if (!mResp.getHsOperationStatus()) {
                disableRadioGroup(rg_nurse_nurse_assess);
            }
            if (1 == mResp.getInsureNO().getIsAmentia()) {
                rb_moderate_and_severe_mental_retardation_true.setChecked(true);
                rb_moderate_and_severe_mental_retardation_false.setChecked(false);
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.VISIBLE);
                isModerateAndDevereMmentalRetardation = true;
            } else if (mResp.getInsureNO().getIsAmentia() == 0) {
                rb_moderate_and_severe_mental_retardation_true.setChecked(false);
                rb_moderate_and_severe_mental_retardation_false.setChecked(true);
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
                isModerateAndDevereMmentalRetardation = false;
            }

            if (!mResp.getHsOperationStatus()) {
                et_assessment_statement.setFocusable(false);
            }
            if (!TextUtils.isEmpty(mResp.getInsureNO().getMedicalHistory())) {
                et_assessment_statement.setText(mResp.getInsureNO().getMedicalHistory());
            } else {
                et_assessment_statement.setText("无");
            }

            if (!mResp.getHsOperationStatus()) {
                et_nurse_assess_remarks.setFocusable(false);
            }
            if (!TextUtils.isEmpty(mResp.getInsureNO().getHsRemark())) {
                et_nurse_assess_remarks.setText(mResp.getInsureNO().getHsRemark());
            } else {
                et_nurse_assess_remarks.setText("无");
            }

            if (mResp.getAssessStatus()) {
                mTvNurseAssessResult.setText("通过");
                tv_nurse_assess_not_pass_reason.setVisibility(View.GONE);
            } else {
                mTvNurseAssessResult.setText("不通过");
                tv_nurse_assess_not_pass_reason.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mResp.getLoseNoPassRemark())) {
                    tv_nurse_assess_not_pass_reason.setText(mResp.getLoseNoPassRemark());
                } else {
                    tv_nurse_assess_not_pass_reason.setText("无");
                }
            }
            /*   评估图片   */
            List<SaasModelPROTO.picUrlId> picUrlIdList = mResp.getDysgnosiaePicUrlIdList();

            int size = picUrlIdList.size();
            ImagePicker.getInstance().setSelectLimit(size);
            selImageList.clear();
            if (size <= 9) {
                adapter.setMaxCount(maxImgCount);
            }
            for (int i = 0; i < size; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = picUrlIdList.get(i).getPicUrl();
                selImageList.add(imageItem);
                adapter.setImages(selImageList);
            }

            /*   证明图片   */
            List<SaasModelPROTO.picUrlId> diagnosePicUrlIdList = mResp.getCaseDiagnosePicUrlIdList();

            int otherSize = diagnosePicUrlIdList.size();
            ImagePicker.getInstance().setSelectLimit(otherSize);
            otherSelImageList.clear();
            if (otherSize <= 9) {
                adapterOthers.setMaxCount(maxImgCount);
            }
            for (int i = 0; i < otherSize; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = diagnosePicUrlIdList.get(i).getPicUrl();
                otherSelImageList.add(imageItem);
                adapterOthers.setImages(otherSelImageList);
            }

        } else if ((mListItemStatus == 2) || (mListItemStatus == 3) || (mListItemStatus == 5) || (mListItemStatus == 4) || (mListItemStatus == 52) || (mListItemStatus == 53)) {
            /**
             * 以下是呈现信息
             * */
            et_condition_introduction.setFocusable(false);
            if (!TextUtils.isEmpty(mResp.getInsureNO().getHsCasePresentation())) {
                et_condition_introduction.setText(mResp.getInsureNO().getHsCasePresentation());
            } else {
                et_condition_introduction.setText("无");
            }
            rg_nurse_nurse_assess.setVisibility(View.VISIBLE);
            disableRadioGroup(rg_nurse_nurse_assess);

            if (1 == mResp.getInsureNO().getIsAmentia()) {
                rb_moderate_and_severe_mental_retardation_true.setChecked(true);
                rb_moderate_and_severe_mental_retardation_false.setChecked(false);
            } else if (mResp.getInsureNO().getIsAmentia() == 0) {
                rb_moderate_and_severe_mental_retardation_true.setChecked(false);
                rb_moderate_and_severe_mental_retardation_false.setChecked(true);
            }

            et_assessment_statement.setFocusable(false);
            if (!TextUtils.isEmpty(mResp.getInsureNO().getMedicalHistory())) {
                et_assessment_statement.setText(mResp.getInsureNO().getMedicalHistory());
            } else {
                et_assessment_statement.setText("无");
            }

            et_nurse_assess_remarks.setFocusable(false);
            if (!TextUtils.isEmpty(mResp.getInsureNO().getHsRemark())) {
                et_nurse_assess_remarks.setText(mResp.getInsureNO().getHsRemark());
            } else {
                et_nurse_assess_remarks.setText("无");
            }

            if (mResp.getAssessStatus()) {
                mTvNurseAssessResult.setText("通过");
                tv_nurse_assess_not_pass_reason.setVisibility(View.GONE);
            } else {
                mTvNurseAssessResult.setText("不通过");
                tv_nurse_assess_not_pass_reason.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mResp.getLoseNoPassRemark())) {
                    tv_nurse_assess_not_pass_reason.setText(mResp.getLoseNoPassRemark());
                } else {
                    tv_nurse_assess_not_pass_reason.setText("无");
                }
            }
            /*   评估图片 只读   */
            List<SaasModelPROTO.picUrlId> dysgnosiaePicUrlIdList = mResp.getDysgnosiaePicUrlIdList();

            int size = dysgnosiaePicUrlIdList.size();
            // An empty list hides the grid. Otherwise the add cell is removed and the cap is set
            // to the exact count, e.g. 3 pictures give a cap of 3, so nothing can be added.
            if (size == 0) {
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
            } else {
                adapter.setAddBtnVisible(false);
            }

            ImagePicker.getInstance().setSelectLimit(size);
            if (size != 0) {
                adapter.setMaxCount(size);
            }
            selImageList.clear();
            for (int i = 0; i < size; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = dysgnosiaePicUrlIdList.get(i).getPicUrl();
                selImageList.add(imageItem);
                adapter.setImages(selImageList);
            }

            /*   证明图片 只读   */
            List<SaasModelPROTO.picUrlId> diagnosePicUrlIdList = mResp.getCaseDiagnosePicUrlIdList();

            int otherSize = diagnosePicUrlIdList.size();
            if (otherSize == 0) {
                mRecyclerViewNurseModerateOtherImg.setVisibility(View.GONE);
            } else {
                adapterOthers.setAddBtnVisible(false);
            }

            ImagePicker.getInstance().setSelectLimit(otherSize);
            if (otherSize != 0) {
                adapterOthers.setMaxCount(otherSize);
            }
            otherSelImageList.clear();
            for (int i = 0; i < otherSize; i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = diagnosePicUrlIdList.get(i).getPicUrl();
                otherSelImageList.add(imageItem);
                adapterOthers.setImages(otherSelImageList);
            }

            // Shows the "no proof pictures" placeholder in place of the hidden proof grid.
            if (otherSize <= 0) {
                tv_other_img_none.setVisibility(View.VISIBLE);
            }
        }


        // Filled for every status. Only status 5 below leaves this field focusable.
        if (!TextUtils.isEmpty(mResp.getInsureNO().getLoseRemark())) {
            et_expert_review_remark.setText(mResp.getInsureNO().getLoseRemark());
        } else {
            et_expert_review_remark.setText("无");
        }

        // Statuses 4 and 52 show the review result block with the remark locked.
        if ((mListItemStatus == 4) || (mListItemStatus == 52)) {
            mLlExpertReviewOneType.setVisibility(View.VISIBLE);
            mLlExpertReviewTwoType.setVisibility(View.GONE);
            et_expert_review_remark.setFocusable(false);

            if (mResp.getLoseAppointStatus()) {
                mTvExpertReviewResult.setText("评审通过");
            } else {
                // On a failed review the text appends AptitudeEndTimeStr, the validity end time,
                // e.g. "评审不通过，审核结果有效期至" followed by that string.
                mTvExpertReviewResult.setText("评审不通过，审核结果有效期至" + mResp.getAptitudeEndTimeStr());
            }

        } else if (mListItemStatus == 5) {
            mLlExpertReviewOneType.setVisibility(View.GONE);
            mLlExpertReviewTwoType.setVisibility(View.VISIBLE);
            et_expert_review_remark.setFocusable(true);

            mTvExpertReviewTime.setText(mResp.getLoseAppointAssessTimeStr());
            if (!TextUtils.isEmpty(mResp.getInsureNO().getLoseNurseName())) {
                mTvReviewNurseName.setText(mResp.getInsureNO().getLoseNurseName());
            } else {
                mTvReviewNurseName.setText("未指派");
            }

        }
    }

    /**
     * Disables each direct child so neither option can be tapped. The checked state is kept, and
     * no code in this class enables them again.
     */
    public void disableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Requests the record for mHmInsureId and shows the loading dialog. Every reply and failure
     * handler in Callback dismisses it, and a successful reply calls refreshUI. It runs at start,
     * on a "refresh" event and after each successful save or assessment.
     */
    private void initData() {
        builder.setInsureId(mHmInsureId);
        serviceEngine.getCHDetails(builder);

        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Override
    protected void init() {
        // The callback is registered before initData sends the first request, so its reply has a
        // receiver.
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);

        // Views are bound before initView, which configures the bound title bar and grids.
        ButterKnife.bind(this);
        mEventBus = EventBus.getDefault();
        // Registration lets refresh and onEvent receive posted String events; onDestroy
        // unregisters it.
        mEventBus.register(this);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * EventBus hands every posted String to both this method and onEvent. Only "refresh" reloads
     * here, while onEvent also clears useImagePicker for that same event.
     */
    @Subscribe
    public void refresh(String event) {
        if (event.equals("refresh")) {
            initData();
        }
    }

    /**
     * Must run before initData: it reads the id that initData sends and creates the adapters that
     * refreshUI fills.
     */
    private void initView() {
        mHmInsureId = getIntent().getStringExtra("hmInsureId");

        initImagePicker();
        initWidget();
        initOtherImgs();

        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        // The left button closes the screen, and the right text "保存" acts as a nurse save.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "申请详情", 0, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the details have loaded, since mResp is null until then.
                if (mResp == null) {
                    return;
                }
                // The title-bar save sends assessType 1 with status 3, plus the current IsAmentia
                // choice and the three texts. The picture ids are whatever refreshUI seeded or the
                // last uploads replaced.
                mBuilderOperator.setAssessType(1);
                mBuilderOperator.setInsureNO(mResp.getInsureNO().getInsureNO());
                mBuilderOperator.setStatus(3);
                if (isModerateAndDevereMmentalRetardation) {
                    mBuilderOperator.setIsAmentia(1);
                } else {
                    mBuilderOperator.setIsAmentia(0);
                }
                mBuilderOperator.setHsCasePresentation(et_condition_introduction.getText().toString());
                mBuilderOperator.setMedicalHistory(et_assessment_statement.getText().toString());
                mBuilderOperator.setRemark(et_nurse_assess_remarks.getText().toString());
                serviceEngine.cHNInsureAssess(mBuilderOperator);
                getProgressDlg().setMessage(R.string.loading).show();
            }
        });
    }

    /**
     * Builds the three-column proof grid on a fresh otherSelImageList. Adding goes through
     * getActionSheet, and other taps open the deletable preview.
     */
    private void initOtherImgs() {
        otherSelImageList = new ArrayList<>();
        adapterOthers = new ImagePickerAdapter(this, otherSelImageList, maxImgCount);
        adapterOthers.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records that this grid was tapped before the sheet or preview opens, so
                // onActivityResult puts the result into otherSelImageList.
                isOtherImg = true;
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        getActionSheet().show();
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapterOthers.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        // The preview gets "notShow" unless the status is 2 or 51 and
                        // HsOperationStatus is true; e.g. status 1 or status 51 with
                        // HsOperationStatus false both pass "notShow". mResp is read only on the
                        // 2/51 path, so a tap before loading (status 0) does not touch it.
                        if ((2 != mListItemStatus) && (51 != mListItemStatus)) {
                            intentPreview.putExtra("flag", "notShow");
                        } else if (!mResp.getHsOperationStatus()) {
                            intentPreview.putExtra("flag", "notShow");
                        }
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
        mRecyclerViewNurseModerateOtherImg.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewNurseModerateOtherImg.setHasFixedSize(true);
        mRecyclerViewNurseModerateOtherImg.setAdapter(adapterOthers);
    }

    /**
     * Opens the multi-select gallery with the remaining room of the grid last tapped, e.g. a proof
     * grid holding 4 allows 9 - 4 = 5 picks. Results return under REQUEST_CODE_SELECT.
     */
    private void startImagePickerPreview() {
        if (isOtherImg) {
            ImagePicker.getInstance().setSelectLimit(maxImgOthersCount - otherSelImageList.size());
        } else {
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        }
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 直接打开相机拍照选择图片
     */
    private void startImagePicker() {
        // Same limit rule as the gallery launch. The extra makes ImageGridActivity open the camera
        // directly, and the photo returns under REQUEST_CODE_SELECT.
        if (isOtherImg) {
            ImagePicker.getInstance().setSelectLimit(maxImgOthersCount - otherSelImageList.size());
        } else {
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        }
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    /**
     * Builds the DysgnosiaePic grid on a new selImageList, replacing the list created with the
     * field.
     */
    private void initWidget() {

        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the main grid as the target of the coming picker or preview result.
                isOtherImg = false;
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        getActionSheet().show();
                        break;
                    default:
                        //打开预览
                        Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                        // Same "notShow" rule as the proof grid's preview.
                        if ((2 != mListItemStatus) && (51 != mListItemStatus)) {
                            intentPreview.putExtra("flag", "notShow");
                        } else if (!mResp.getHsOperationStatus()) {
                            intentPreview.putExtra("flag", "notShow");
                        }
                        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setHasFixedSize(true);
        mRecyclerViewNurseModerateAndSevereMentalRetardation.setAdapter(adapter);
    }

    /**
     * ImagePicker is a process-wide singleton, so these settings also apply to any other screen
     * that uses it. The in-app camera button and cropping are off, and the 9-item limit is
     * replaced before each launch.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //不显示拍照按钮
        imagePicker.setCrop(false);                           //不裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @OnClick({R.id.tv_btn2, R.id.tv_btn1,
            R.id.ll_nurse_adl_evaluate_adl_layout, R.id.ll_agent_info_title_layout, R.id.ll_requisition_info_title_layout,
            R.id.ll_hm_evaluate_title_layout, R.id.ll_hm_adl_line_look_layout, R.id.ll_insured_person_basic_info_title_layout,
            R.id.ll_customer_audit_opinion_title_layout, R.id.ll_expert_review_title_layout, R.id.ll_nurse_assess_title_layout,
            R.id.ll_id_card_positive_icon_layout, R.id.ll_id_card_negative_icon_layout, R.id.ll_insured_person_icon_layout,
            R.id.ll_medical_insurance_card_icon_layout, R.id.ll_new_progress_layout,
            R.id.ll_client_sign_layout, R.id.ll_letter_of_attorney_photo_layout, R.id.rb_moderate_and_severe_mental_retardation_true,
            R.id.rb_moderate_and_severe_mental_retardation_false})
    public void onClick(View view) {
        // One intent is shared by all cases. It is final so the signature dialog's listener can
        // reuse it.
        final Intent intent = new Intent();
        switch (view.getId()) {
            // Each title tap flips its section flag and then redraws the section from that flag.
            case R.id.ll_agent_info_title_layout:
                agentFlag = !agentFlag;
                toggleAgentInfoLayout();
                break;
            case R.id.ll_customer_audit_opinion_title_layout:
                customerAuditOpinionFlag = !customerAuditOpinionFlag;
                toggleCustomerAuditOpinionInfoLayout();
                break;
            case R.id.ll_expert_review_title_layout:
                expertReviewFlag = !expertReviewFlag;
                toggleExpertReviewInfoLayout();
                break;
            case R.id.ll_hm_evaluate_title_layout:
                hmEvaluateFlag = !hmEvaluateFlag;
                toggleHmEvaluateInfoLayout();
                break;
            // Opens the manager's ADL record as assessType 1 without the "edit" extra, while the
            // nurse ADL row uses assessType 2.
            case R.id.ll_hm_adl_line_look_layout:
                intent.setClass(mContext, EvaluateScoreActivity.class);
                intent.putExtra("url", GConstants.ADL_URL);
                intent.putExtra("title", "ADL评估");
                intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                intent.putExtra("assessType", 1);
                intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                startActivity(intent);
                break;
            case R.id.ll_insured_person_basic_info_title_layout:  //被投保人基本信息
                insuredFlag = !insuredFlag;
                toggleInsureBasicInfoLayout();
                break;
            // Document photo pattern, also used by the next three cases and the letter case. With
            // a stored URL it opens BigPhotoActivity, read-only via "look" unless the status is 1;
            // with none it offers camera or album, and the upload then fills the field chosen by
            // uploadImgType.
            case R.id.ll_id_card_positive_icon_layout:
                uploadImgType = 1;
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getIdPicUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getIdPicUrl());
                    intent.putExtra("titleTextDesc", "身份证正面照");
                    if (1 != mListItemStatus) {
                        intent.putExtra("imgOperator", "look");
                    }
                    startActivity(intent);
                } else {
                    getActionSheetSingle().show();
                }
                break;
            case R.id.ll_id_card_negative_icon_layout:
                uploadImgType = 2;
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getIdPic2Url())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getIdPic2Url());
                    intent.putExtra("titleTextDesc", "身份证反面照");
                    if (1 != mListItemStatus) {
                        intent.putExtra("imgOperator", "look");
                    }
                    startActivity(intent);
                } else {
                    getActionSheetSingle().show();
                }
                break;
            case R.id.ll_insured_person_icon_layout:

                uploadImgType = 3;
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getKinsfolkImgUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getKinsfolkImgUrl());
                    intent.putExtra("titleTextDesc", "参保人照片");
                    if (1 != mListItemStatus) {
                        intent.putExtra("imgOperator", "look");
                    }
                    startActivity(intent);
                } else {
                    getActionSheetSingle().show();
                }
                break;
            case R.id.ll_medical_insurance_card_icon_layout:
                uploadImgType = 4;
                if (!TextUtils.isEmpty(mResp.getKinsfolk().getHealthCareImgUrl())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getKinsfolk().getHealthCareImgUrl());
                    intent.putExtra("titleTextDesc", "医保卡照片");
                    if (1 != mListItemStatus) {
                        intent.putExtra("imgOperator", "look");
                    }
                    startActivity(intent);
                } else {
                    getActionSheetSingle().show();
                }
                break;
            // The repeated field is copied into an ArrayList so the whole list can go into the
            // intent as a Serializable extra.
            case R.id.ll_new_progress_layout:  //进度查询页面
                intent.setClass(mContext, InApplicationProgressHealthManagerActivity.class);
                mList = mResp.getDetailListList();
                ArrayList<SaasModelPROTO.InsureNODetailVO> detailVOs = new ArrayList<>();
                for (SaasModelPROTO.InsureNODetailVO vo : mList) {
                    detailVOs.add(vo);
                }
                intent.putExtra("mList", detailVOs);
                startActivity(intent);
                break;
            case R.id.ll_requisition_info_title_layout:  //申请单信息
                requisitionFlag = !requisitionFlag;
                toggleRequisitionInfoLayout();
                break;
            // Unlike the other document photos, an existing signature always opens read-only. A
            // missing one can be added only for status 1, through the signing screen under request
            // code 600; any other status shows "不可修改".
            case R.id.ll_client_sign_layout:  //客户签名
                uploadImgType = 5;
                if (!TextUtils.isEmpty(mResp.getInsureNO().getUserSignPic())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("imgOperator", "look");
                    intent.putExtra("url", mResp.getInsureNO().getUserSignPic());
                    intent.putExtra("titleTextDesc", "委托人签名照片");
                    startActivity(intent);
                } else {
                    if (1 == mListItemStatus) {
                        new AlertView("没有委托人签名照片，是否现在去签名？", "", "取消", new String[]{"确认"},
                                null, CHNurseEvaluateDetailsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    intent.setClass(mContext, ChNurseEvaluateDetailsToSigningActivity.class);
                                    startActivityForResult(intent, 600);
                                }
                            }
                        }).show();
                    } else {
                        CustomToast.makeAndShow("不可修改");
                    }
                }
                break;
            case R.id.ll_letter_of_attorney_photo_layout:  //委托书照片
                uploadImgType = 6;
                if (!TextUtils.isEmpty(mResp.getInsureNO().getEntrustPic())) {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mResp.getInsureNO().getEntrustPic());
                    intent.putExtra("titleTextDesc", "委托书照片");
                    if (1 != mListItemStatus) {
                        intent.putExtra("imgOperator", "look");
                    }
                    startActivity(intent);
                } else {
                    getActionSheetSingle().show();
                }
                break;
            case R.id.ll_nurse_assess_title_layout:  //护士评估
                nurseAssessFlag = !nurseAssessFlag;
                toggleNurseAssessInfoLayout();
                break;
            // Statuses 1 and 51 open the scoring page with "edit"; statuses 3, 4, 5, 52 and 53
            // open it read-only. Status 2 matches neither branch, so the tap does nothing.
            case R.id.ll_nurse_adl_evaluate_adl_layout:
                if ((mListItemStatus == 1) || (mListItemStatus == 51)) {  //去评估 -> ADL评估    用户填写的页面  编辑 -> ADL评估
                    intent.setClass(mContext, EvaluateScoreActivity.class);
                    intent.putExtra("url", GConstants.ADL_URL);
                    intent.putExtra("title", "ADL评估");
                    intent.putExtra("edit", true);
                    intent.putExtra("assessType", 2);
                    intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                    intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                    intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                    startActivity(intent);
                } else if ((mListItemStatus == 3) || (mListItemStatus == 5) || (mListItemStatus == 4) || (mListItemStatus == 52) || (mListItemStatus == 53)) {   //ADL评估   显示数据
                    intent.setClass(mContext, EvaluateScoreActivity.class);
                    intent.putExtra("assessType", 2);
                    intent.putExtra("url", GConstants.ADL_URL);
                    intent.putExtra("title", "ADL评估");
                    intent.putExtra("kinds_id", mResp.getInsureNO().getKinsId());
                    intent.putExtra("id_card_no", mResp.getInsureNO().getIdcard());
                    intent.putExtra("insure_no", mResp.getInsureNO().getInsureNO());
                    startActivity(intent);
                }
                break;
            // Shows the grid again with the current list. The add cell appears only for the
            // editable statuses 1 and 51.
            case R.id.rb_moderate_and_severe_mental_retardation_true:  //如果选中中度及重度精神发育迟滞 显示图片选择器
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.VISIBLE);
                isModerateAndDevereMmentalRetardation = true;
                adapter.setImages(selImageList);
                if ((2 == mListItemStatus) || (3 == mListItemStatus) || (5 == mListItemStatus) || (4 == mListItemStatus) || (52 == mListItemStatus) || (53 == mListItemStatus)) {
                    adapter.setAddBtnVisible(false);
                } else if ((1 == mListItemStatus) || (51 == mListItemStatus)) {
                    adapter.setAddBtnVisible(true);
                } else {
                    adapter.setAddBtnVisible(false);
                }
                break;
            // Choosing no empties the local picture list and hides the grid. The next nurse submit
            // sends IsAmentia 0.
            case R.id.rb_moderate_and_severe_mental_retardation_false:  //如果选中非中度及重度精神发育迟滞 隐藏图片选择器
                mRecyclerViewNurseModerateAndSevereMentalRetardation.setVisibility(View.GONE);
                selImageList.clear();
                adapter.setImages(selImageList);
                adapter.setAddBtnVisible(false);
                isModerateAndDevereMmentalRetardation = false;
                break;
            case R.id.tv_btn1:  // 通过
                // Statuses 1 and 51 share the same confirmation and send assessType 1 with status
                // 1, the IsAmentia choice and the three texts.
                if (1 == mListItemStatus) {
                    new AlertView("确认通过长护险申请？", "", "取消",
                            new String[]{"确认"}, null,
                            CHNurseEvaluateDetailsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                mBuilderOperator.setInsureNO(mResp.getInsureNO().getInsureNO());
                                mBuilderOperator.setAssessType(1);
                                mBuilderOperator.setStatus(1);
                                if (isModerateAndDevereMmentalRetardation) {
                                    mBuilderOperator.setIsAmentia(1);
                                } else {
                                    mBuilderOperator.setIsAmentia(0);
                                }
                                mBuilderOperator.setHsCasePresentation(et_condition_introduction.getText().toString());
                                mBuilderOperator.setMedicalHistory(et_assessment_statement.getText().toString());
                                mBuilderOperator.setRemark(et_nurse_assess_remarks.getText().toString());
                                serviceEngine.cHNInsureAssess(mBuilderOperator);
                                getProgressDlg().setMessage(R.string.loading).show();
                            }
                        }
                    }).show();
                } else if (51 == mListItemStatus) {
                    new AlertView("确认通过长护险申请？", "", "取消",
                            new String[]{"确认"}, null,
                            CHNurseEvaluateDetailsActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                mBuilderOperator.setInsureNO(mResp.getInsureNO().getInsureNO());
                                mBuilderOperator.setAssessType(1);
                                mBuilderOperator.setStatus(1);
                                if (isModerateAndDevereMmentalRetardation) {
                                    mBuilderOperator.setIsAmentia(1);
                                } else {
                                    mBuilderOperator.setIsAmentia(0);
                                }
                                mBuilderOperator.setHsCasePresentation(et_condition_introduction.getText().toString());
                                mBuilderOperator.setMedicalHistory(et_assessment_statement.getText().toString());
                                mBuilderOperator.setRemark(et_nurse_assess_remarks.getText().toString());
                                serviceEngine.cHNInsureAssess(mBuilderOperator);
                                getProgressDlg().setMessage(R.string.loading).show();
                            }
                        }
                    }).show();
                } else if (5 == mListItemStatus) {
                    mBuilderOperator.setInsureNO(mResp.getInsureNO().getInsureNO());
                    mBuilderOperator.setAssessType(54);
                    mBuilderOperator.setRemark(et_expert_review_remark.getText().toString());
                    serviceEngine.cHNInsureAssess(mBuilderOperator);
                    getProgressDlg().setMessage(R.string.loading).show();
                }
                break;
            case R.id.tv_btn2:  //不通过
                // Status 1 asks for a reject reason first. Status 51, whose second button reads
                // "保存", sends assessType 51 with the current texts and choice, and no status is
                // set here.
                if (1 == mListItemStatus) {
                    showDontPassReason();
                } else if (51 == mListItemStatus) {
                    mBuilderOperator.setInsureNO(mResp.getInsureNO().getInsureNO());
                    mBuilderOperator.setAssessType(51);
                    mBuilderOperator.setHsCasePresentation(et_condition_introduction.getText().toString());
                    if (isModerateAndDevereMmentalRetardation) {
                        mBuilderOperator.setIsAmentia(1);
                    } else {
                        mBuilderOperator.setIsAmentia(0);
                    }
                    mBuilderOperator.setMedicalHistory(et_assessment_statement.getText().toString());
                    mBuilderOperator.setRemark(et_nurse_assess_remarks.getText().toString());
                    serviceEngine.cHNInsureAssess(mBuilderOperator);
                    getProgressDlg().setMessage(R.string.loading).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended to the tapped grid's list, and the whole list is handed to
        // uploadMultiPhoto, which skips the server-URL items. The upload dialog is shown after the
        // call, and the upload listener dismisses it when the upload ends.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (isOtherImg) {
                        otherSelImageList.addAll(images);
                        adapterOthers.setImages(otherSelImageList);
                        uploadMultiPhoto(otherSelImageList, "otherImg");

                        getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
                    } else {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                        uploadMultiPhoto(selImageList, "selImg");

                        getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the pictures left after deletions, and they replace the grid's
            // list entirely.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    if (isOtherImg) {
                        otherSelImageList.clear();
                        otherSelImageList.addAll(images);
                        adapterOthers.setImages(otherSelImageList);
                    } else {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                }
            }
        } else if (requestCode == 600) {  //客户签名页面
            if (data != null) {
                mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                mBuilderSave.setUserSignPic(data.getStringExtra("id"));
                serviceEngine.cHNurseSaveDetails(mBuilderSave);
                getProgressDlg().setMessage(R.string.loading).show();
            }
        }
    }

    /**
     * 上传多张图片的方法
     *
     * @param imageList
     */
    private void uploadMultiPhoto(final ArrayList<ImageItem> imageList, final String flag) {
        // Every path in the passed list is uploaded except items loaded from the server in
        // refreshUI, whose path holds the picture URL. The caller decides which grid's list it is.
        List<SaasModelPROTO.picUrlId> serverPics = flag.equals("otherImg") ? mResp.getCaseDiagnosePicUrlIdList() : mResp.getDysgnosiaePicUrlIdList();
        ArrayList<String> serverUrls = new ArrayList<>();
        for (SaasModelPROTO.picUrlId serverPic : serverPics) {
            serverUrls.add(serverPic.getPicUrl());
        }
        ArrayList<String> list = new ArrayList<>();
        for (ImageItem item : imageList) {
            if (!serverUrls.contains(item.path)) {
                list.add(item.path);
            }
        }
        // Upload of only the new local paths; the listener below turns the returned ids into the
        // builder's list.
        UploadManager.getInstance(this).uploadMultiFile(list, new UploadManager.UploadListener() {
            @Override
            public void onComplete(UploadImgInfo uploadImgInfo) {
                //所有图片上传成功 之后会执行这句话
                getTipsProgressDlg().dismiss();

                //所有图片的id
                List<UploadImgInfo.ImageArrayBean> imageArray = uploadImgInfo.getImageArray();
                // Image ids are kept as strings because the builder's picture lists take strings.
                ArrayList<String> idList = new ArrayList<>();
                for (UploadImgInfo.ImageArrayBean ids : imageArray) {
                    idList.add(ids.getImageId() + "");
                }
                // The returned ids come first, the ids already on the server record are appended
                // after them, and the result replaces the builder's list. Example: with 2 server
                // images and 1 new pick, only the new path is uploaded, and the list sent later
                // holds the 1 returned id followed by the 2 server ids.
                if (flag.equals("otherImg")) {
                    mBuilderOperator.clearCaseDiagnosePic();
                    for (SaasModelPROTO.picUrlId urlId : mResp.getCaseDiagnosePicUrlIdList()) {
                        idList.add(urlId.getPicId() + "");
                    }
                    mBuilderOperator.addAllCaseDiagnosePic(idList);
                } else if (flag.equals("selImg")) {
                    mBuilderOperator.clearDysgnosiaePic();
                    for (SaasModelPROTO.picUrlId picUrlId1 : mResp.getDysgnosiaePicUrlIdList()) {
                        idList.add(picUrlId1.getPicId() + "");
                    }
                    mBuilderOperator.addAllDysgnosiaePic(idList);
                }
            }

            // On failure the dialog is closed, the pictures of this pick leave the grid again and
            // a toast says so. The builder keeps the ids it held before, so earlier pictures stay.
            @Override
            public void onError(int errCode) {
                //上传失败
                getTipsProgressDlg().dismiss();
                imageList.removeAll(images);
                if (flag.equals("otherImg")) {
                    adapterOthers.setImages(imageList);
                } else {
                    adapter.setImages(imageList);
                }
                CustomToast.makeAndShow("图片上传失败");
            }
        });
    }

    /**
     * Expanded shows the details, icon_show, and hides the divider line; collapsed does the
     * opposite. The other six toggle methods follow the same pattern for their own section.
     */
    private void toggleInsureBasicInfoLayout() {
        if ((insuredFlag)) {
            mIvInsuredPersonBasicInfo.setImageResource(R.drawable.icon_show);
            mLlInsuredPersonBasicInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvInsuredPersonInfoGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvInsuredPersonBasicInfo.setImageResource(R.drawable.icon_gone);
            mLlInsuredPersonBasicInfoDetailsLayout.setVisibility(View.GONE);
            mTvInsuredPersonInfoGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Agent section, driven by agentFlag.
     */
    private void toggleAgentInfoLayout() {
        if ((agentFlag)) {
            mIvAgent.setImageResource(R.drawable.icon_show);
            mLlAgentInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvAgentGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvAgent.setImageResource(R.drawable.icon_gone);
            mLlAgentInfoDetailsLayout.setVisibility(View.GONE);
            mTvAgentGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requisition section, driven by requisitionFlag.
     */
    private void toggleRequisitionInfoLayout() {
        if ((requisitionFlag)) {
            mIvRequisitionInfo.setImageResource(R.drawable.icon_show);
            mLlRequisitionInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvRequisitionInfoGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvRequisitionInfo.setImageResource(R.drawable.icon_gone);
            mLlRequisitionInfoDetailsLayout.setVisibility(View.GONE);
            mTvRequisitionInfoGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Manager evaluation section, driven by hmEvaluateFlag.
     */
    private void toggleHmEvaluateInfoLayout() {
        if ((hmEvaluateFlag)) {
            mIvHmEvaluate.setImageResource(R.drawable.icon_show);
            mLlHmEvaluateInfoDetailsLayout.setVisibility(View.VISIBLE);
            mTvHmEvaluateGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvHmEvaluate.setImageResource(R.drawable.icon_gone);
            mLlHmEvaluateInfoDetailsLayout.setVisibility(View.GONE);
            mTvHmEvaluateGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Customer audit opinion section, driven by customerAuditOpinionFlag.
     */
    private void toggleCustomerAuditOpinionInfoLayout() {
        if ((customerAuditOpinionFlag)) {
            mIvCustomerAuditOpinion.setImageResource(R.drawable.icon_show);
            mLlCustomerAuditOpinionDetailsLayout.setVisibility(View.VISIBLE);
            mTvCustomerAuditOpinionGoneBottomLine.setVisibility(View.GONE);
        } else {
            mIvCustomerAuditOpinion.setImageResource(R.drawable.icon_gone);
            mLlCustomerAuditOpinionDetailsLayout.setVisibility(View.GONE);
            mTvCustomerAuditOpinionGoneBottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nurse assessment section, driven by nurseAssessFlag.
     */
    private void toggleNurseAssessInfoLayout() {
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

    /**
     * Expert review section, driven by expertReviewFlag.
     */
    private void toggleExpertReviewInfoLayout() {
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
     * Base visibility of the sections and bottom buttons for each status. Unknown statuses,
     * including 0, change nothing. Only status 1 resets section flags and redraws the sections;
     * refreshUI then adjusts statuses 1, 51 and 5 by the response's flags.
     */
    private void showModularByStatusFromList(int status) {
        if (1 == status) {
            insuredFlag = false;
            agentFlag = false;
            requisitionFlag = false;
            hmEvaluateFlag = false;
            customerAuditOpinionFlag = false;


            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_assess_bottom_layout.setVisibility(View.GONE);
            ll_nurse_expert_review_layout.setVisibility(View.GONE);

            // Both buttons are shown here; refreshUI hides them again for status 1 when
            // HsOperationStatus is false.
            ll_bottom_layout.setVisibility(View.VISIBLE);
            tv_btn1.setText("通过");
            tv_btn2.setText("不通过");

            // Redraws all seven sections: the five flags just set false collapse, while nurse
            // assess and expert review keep their flags, true unless a title tap changed them.
            toggleInsureBasicInfoLayout();
            toggleAgentInfoLayout();
            toggleRequisitionInfoLayout();
            toggleHmEvaluateInfoLayout();
            toggleCustomerAuditOpinionInfoLayout();
            toggleNurseAssessInfoLayout();
            toggleExpertReviewInfoLayout();

        } else if (51 == status) {
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.GONE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            // Status 51 is the only one that shows the nurse assess bottom layout.
            ll_nurse_assess_bottom_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.GONE);

            ll_bottom_layout.setVisibility(View.VISIBLE);
            tv_btn1.setText("通过");
            tv_btn2.setText("保存");

        } else if (2 == status) {
            // Statuses 2 and 3 get the same read-only layout with no bottom buttons; 53 below
            // matches it.
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.GONE);

            ll_bottom_layout.setVisibility(View.GONE);
        } else if (3 == status) {
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.GONE);

            ll_bottom_layout.setVisibility(View.GONE);
        } else if (5 == status) {
            // Status 5 hides the manager evaluation, shows the expert review and leaves a single
            // "保存" button.
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.GONE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.VISIBLE);


            ll_bottom_layout.setVisibility(View.VISIBLE);
            tv_btn1.setText("保存");
            tv_bottom_line1.setVisibility(View.GONE);
            tv_btn2.setVisibility(View.GONE);

        } else if (4 == status) {
            // Statuses 4 and 52 are identical: everything read-only, with the expert review shown.
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.VISIBLE);

            ll_bottom_layout.setVisibility(View.GONE);

        } else if (52 == status) {
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.VISIBLE);

            ll_bottom_layout.setVisibility(View.GONE);

        } else if (53 == status) {
            ll_nurse_insured_person_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_agent_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_manager_requisition_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_hm_evaluate_info_layout.setVisibility(View.VISIBLE);
            ll_nurse_customer_audit_opinion_layout.setVisibility(View.VISIBLE);

            ll_nurse_nurse_assess_layout.setVisibility(View.VISIBLE);
            ll_nurse_expert_review_layout.setVisibility(View.GONE);

            ll_bottom_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Record status from the last reply, 0 until the first one arrives. Every status-specific
     * branch in this class decides by it.
     */
    private int mListItemStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views once the base onCreate has run; init also binds them.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        // Layout this screen's bound views come from.
        return R.layout.activity_chnurse_evaluate_details;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, and unbinds the views.
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        ButterKnife.unbind(this);
    }

    /**
     * Chooses the photo flow after permission is granted: true runs the multi-select ImagePicker
     * for the grids, false runs GalleryFinal's single pick for document photos. getActionSheet
     * sets it true, and every String event clears it.
     */
    private boolean useImagePicker = false;
    private boolean useImagePickerSelect = false;

    /**
     * "takePhoto" and "selectPhoto" start the camera or gallery permission checks. Because
     * useImagePicker is cleared first, these lead to the single-photo flow.
     */
    @Subscribe
    public void onEvent(String event) {
        useImagePicker = false;
        if (event.equals("takePhoto")) {
            checkCameraPomission();
        } else if (event.equals("selectPhoto")) {
            checkGalleryPomission();
        }
    }

    /**
     * After gallery permission, the grid flow opens the multi-select gallery; otherwise one photo
     * is picked through GalleryFinal.
     */
    @Override
    protected void onGalleryPermissionSuccess() {
        if (useImagePicker) {
            startImagePickerPreview();
        } else {
            selectPhoto();
        }
    }

    /**
     * After camera permission, the grid flow opens the camera through ImagePicker; otherwise
     * GalleryFinal's camera is used.
     */
    @Override
    protected void onCameraPermissionSuccess() {
        if (useImagePicker) {
            startImagePicker();
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        // Request codes 111 and 112 both go to the same callback, which does not look at the code.
        GalleryFinal.openCamera(112, mOnHanlderResultCallback);
    }

    private void selectPhoto() {
        GalleryFinal.openGallerySingle(111, Utils.getConfig(), mOnHanlderResultCallback);
    }

    /**
     * Keeps only the first photo, compresses it through ImageManager.compressBiamp with the value
     * 300, points mPhotoPath at the compressed file, and starts upload_2.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                mPhotoPath = resultList.get(0).getPhotoPath();

                File file = ImageManager.compressBiamp(mPhotoPath, 300);
                mPhotoPath = file.getAbsolutePath();

                upload_2();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Uploads mPhotoPath as one file. On success the returned image id is saved into the
     * mBuilderSave field chosen by uploadImgType; for example, the ID back button sets 2, so the
     * id goes to idcardpic2. The save reply then reloads the record.
     */
    public void upload_2() {
        getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
        UploadManager.getInstance(this).uploadSingleFile(mPhotoPath, new UploadManager.UploadListener() {
            @Override
            public void onComplete(UploadImgInfo uploadImgInfo) {
                getTipsProgressDlg().dismiss();
                String imageId = uploadImgInfo.getImageId();

                switch (uploadImgType) {
                    case 1:
                        mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                        mBuilderSave.setIdcardpic(imageId);
                        serviceEngine.cHNurseSaveDetails(mBuilderSave);
                        getProgressDlg().setMessage(R.string.loading).show();
                        break;
                    case 2:
                        mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                        mBuilderSave.setIdcardpic2(imageId);
                        serviceEngine.cHNurseSaveDetails(mBuilderSave);
                        getProgressDlg().setMessage(R.string.loading).show();
                        break;
                    case 3:
                        mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                        mBuilderSave.setKinsfolkPic(imageId);
                        serviceEngine.cHNurseSaveDetails(mBuilderSave);
                        getProgressDlg().setMessage(R.string.loading).show();
                        break;
                    case 4:
                        mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                        mBuilderSave.setHealthCarePic(imageId);
                        serviceEngine.cHNurseSaveDetails(mBuilderSave);
                        getProgressDlg().setMessage(R.string.loading).show();
                        break;
                    case 5:
                        mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                        mBuilderSave.setUserSignPic(imageId);
                        serviceEngine.cHNurseSaveDetails(mBuilderSave);
                        getProgressDlg().setMessage(R.string.loading).show();
                        break;
                    case 6:
                        mBuilderSave.setInsureNO(mResp.getInsureNO().getInsureNO());
                        mBuilderSave.setEntrustPic(imageId);
                        serviceEngine.cHNurseSaveDetails(mBuilderSave);
                        getProgressDlg().setMessage(R.string.loading).show();
                        break;
                    // An uploadImgType other than 1 to 6, e.g. the initial 0, saves nothing.
                    default:
                        break;
                }

            }

            @Override
            public void onError(int errCode) {
                getTipsProgressDlg().dismiss();

                // Only error code 4 shows a toast; any other failure just closes the dialog.
                if (errCode == 4) {
                    CustomToast.makeAndShow("识别失败,请重试");
                }
            }
        });
    }

    /**
     * Built once and reused. Button 0 requests camera permission and button 1 gallery permission,
     * after the sheet is dismissed; useImagePicker is left unchanged.
     */
    protected ActionSheet getActionSheetSingle() {
        if (mActionSheetSingle == null) {
            mActionSheetSingle = ActionSheet.createMenuSheet(this);
            mActionSheetSingle.addButton("相机拍摄");
            mActionSheetSingle.addButton("相册选择");
            mActionSheetSingle.addCancelButton(R.string.select_photo_cancel);
            mActionSheetSingle.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    mActionSheetSingle.dismiss();
                    if (which == 0) {
                        checkCameraPomission();
                    } else if (which == 1) {
                        checkGalleryPomission();
                    }
                }
            });
        }
        return mActionSheetSingle;
    }

    /**
     * Progress entries copied from mResp when the progress row is tapped.
     */
    private List<SaasModelPROTO.InsureNODetailVO> mList;

    private ActionSheet mActionSheet;

    /**
     * Grid picture sheet, built once. Its order is the reverse of the single sheet's: button 0 is
     * the album, button 1 the camera.
     */
    protected ActionSheet getActionSheet() {
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton(R.string.select_photo_from_album);
            mActionSheet.addButton(R.string.select_photo_from_camera);
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    // Set before the permission check, so the permission hooks route to the
                    // ImagePicker grid flow.
                    useImagePicker = true;
                    if (which == 0) {
                        checkGalleryPomission();
                    } else if (which == 1) {
                        checkCameraPomission();
                    }
                    mActionSheet.dismiss();
                }
            });
        }
        return mActionSheet;
    }

    /**
     * Receives service replies. Each success method lets ResponseEngine split the reply into an
     * error or a binary body, and every path dismisses the loading dialog.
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
                    try {
                        // A parse failure and any exception thrown by refreshUI are both caught
                        // here, printed, and the screen keeps what it showed before.
                        mResp = AppInterfaceProto.GetInsureDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * After a document save succeeds, the record is reloaded so the new picture URLs and
         * labels appear.
         */
        @Override
        public void onCHSaveNurseAssessDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCHSaveNurseAssessDetailsSuccess(rsp);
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
                    try {
                        CustomToast.makeAndShow("操作成功");
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * After an assessment submit succeeds, the reload redraws the screen for the record's new
         * status.
         */
        @Override
        public void onCHInsureAssessNurseSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCHInsureAssessNurseSuccess(rsp);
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
                    try {
                        CustomToast.makeAndShow("操作成功");
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Transport-level failure for any request: the code is turned into a message through
         * ResultMessage and shown.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Reject dialog for status 1. It can't be cancelled from outside, so only its two buttons
     * close it.
     */
    private void showDontPassReason() {
        View view = View.inflate(this, R.layout.dialog_not_pass_ch, null);
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        final EditText editText = findViewById(view, R.id.edit_text);
        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String rejectReason = editText.getText().toString().trim();

                switch (view.getId()) {
                    // dialog_assess_submit only closes the dialog and sends nothing.
                    case R.id.dialog_assess_submit:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_assess_reevaluate:
                        // dialog_assess_reevaluate needs a non-empty trimmed reason; if it is
                        // empty a toast appears and the dialog stays open.
                        if (TextUtils.isEmpty(rejectReason)) {
                            CustomToast.makeAndShow("请输入驳回原因");
                        } else {
                            // Sends assessType 1 with status 2 and the reject reason, plus the
                            // IsAmentia choice and the three texts, then closes the dialog.
                            mBuilderOperator.setRejectDesc(rejectReason);
                            mBuilderOperator.setInsureNO(mResp.getInsureNO().getInsureNO());
                            mBuilderOperator.setAssessType(1);
                            mBuilderOperator.setStatus(2);
                            if (isModerateAndDevereMmentalRetardation) {
                                mBuilderOperator.setIsAmentia(1);
                            } else {
                                mBuilderOperator.setIsAmentia(0);
                            }
                            mBuilderOperator.setHsCasePresentation(et_condition_introduction.getText().toString());
                            mBuilderOperator.setMedicalHistory(et_assessment_statement.getText().toString());
                            mBuilderOperator.setRemark(et_nurse_assess_remarks.getText().toString());
                            serviceEngine.cHNInsureAssess(mBuilderOperator);
                            getProgressDlg().setMessage(R.string.loading).show();
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(onClickListener);
        tvReEvaluate.setOnClickListener(onClickListener);
        dialog.setCancelable(false);
        dialog.show();
    }

}
