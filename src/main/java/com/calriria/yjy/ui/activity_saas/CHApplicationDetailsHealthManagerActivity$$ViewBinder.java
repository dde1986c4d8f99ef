/*
 * Looks up the views of a CHApplicationDetailsHealthManagerActivity layout by id in source, casts
 * each one to the declared type of the matching target field, stores it there, and clears those
 * fields again in unbind. bind must run after the layout exists and before the activity reads any
 * of these fields; unbind is its counterpart for when the views are no longer needed. Sixteen of
 * the views get a click listener, and all of them call the target's single onClick method, so that
 * method is where every tap on this screen is handled. The lookups run one after another inside a
 * single method and share only the local view variable, so the first missing or mistyped view ends
 * binding at that point.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * T is bound to the activity so that bind can write its fields and call its onClick directly; a
 * subclass of the activity can be passed as target too. Every assigned field is written from this
 * class, which shares the activity's package, so none of these fields can be private.
 */
public class CHApplicationDetailsHealthManagerActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHApplicationDetailsHealthManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the ids are searched in, and finder decides how that search is done.
   * target is final because each anonymous listener below captures it. Every binding follows one
   * pattern: findRequiredView returns the view or raises an error whose message carries the quoted
   * description. castView then narrows it to the field's type, or raises an error with the same
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the result of the latest lookup. It is also the object each listener is attached to,
    // which is the same instance just stored in the field.
    View view;
    // The quoted description only feeds error messages, so editing it changes no behaviour.
    // Changing the R.id constant changes which view lands in the field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // castView infers its return type from the field being assigned, so the field's declared class
    // decides the check. A field typed more narrowly than the view in the layout fails here at
    // bind time, not later at first use.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // Name, sex and age views are plain bindings: looked up, cast and stored, with no listener
    // attached.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    // First clickable view. Its description names both the field and onClick because one lookup
    // serves both. If the layout lacks this id, bind stops here. The six fields above stay
    // assigned, while this field and every one after it keep whatever they held before, normally
    // null.
    view = finder.findRequiredView(source, R.id.ll_new_progress_layout, "field 'mLlNewProgressLayout' and method 'onClick'");
    target.mLlNewProgressLayout = finder.castView(view, R.id.ll_new_progress_layout, "field 'mLlNewProgressLayout'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled. The guard is shared by every such listener, so a tap on one of the sixteen
    // rows also blocks a tap on another row. That lasts until the main thread runs the re-enable
    // step the library posts on the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped. All sixteen listeners call this same method with no
        // other argument, so onClick can only tell them apart by inspecting that view, for example
        // its id.
        target.onClick(p0);
      }
    });
    // The three progress text views sit after the clickable row and get no listeners of their own.
    // Binding order follows these calls, so reordering them only changes which missing id would be
    // reported first.
    view = finder.findRequiredView(source, R.id.tv_new_progress_left_desc, "field 'mTvNewProgressLeftDesc'");
    target.mTvNewProgressLeftDesc = finder.castView(view, R.id.tv_new_progress_left_desc, "field 'mTvNewProgressLeftDesc'");
    view = finder.findRequiredView(source, R.id.tv_new_progress_time, "field 'mTvNewProgressTime'");
    target.mTvNewProgressTime = finder.castView(view, R.id.tv_new_progress_time, "field 'mTvNewProgressTime'");
    view = finder.findRequiredView(source, R.id.tv_new_progress_details_desc, "field 'mTvNewProgressDetailsDesc'");
    target.mTvNewProgressDetailsDesc = finder.castView(view, R.id.tv_new_progress_details_desc, "field 'mTvNewProgressDetailsDesc'");
    // From here the screen is bound section by section, each with the same shape. An outer
    // container comes first, then a clickable title row, an icon and a details container. The
    // section's text fields follow, and the section ends with a bottom-line view. A new section
    // added in this shape needs the same four structural bindings, a listener on its title row and
    // matching null assignments in unbind.
    view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_layout, "field 'll_insured_person_basic_info_layout'");
    target.ll_insured_person_basic_info_layout = finder.castView(view, R.id.ll_insured_person_basic_info_layout, "field 'll_insured_person_basic_info_layout'");
    // Unlike the outer container bound just above, the title row gets a listener, so taps on the
    // section heading reach onClick.
    view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_title_layout, "field 'mLlInsuredPersonBasicInfoTitleLayout' and method 'onClick'");
    target.mLlInsuredPersonBasicInfoTitleLayout = finder.castView(view, R.id.ll_insured_person_basic_info_title_layout, "field 'mLlInsuredPersonBasicInfoTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon and details container come right after their title row. They have no listeners and
    // are reachable only through their fields.
    view = finder.findRequiredView(source, R.id.iv_insured_person_basic_info, "field 'iv_insured_person_basic_info'");
    target.iv_insured_person_basic_info = finder.castView(view, R.id.iv_insured_person_basic_info, "field 'iv_insured_person_basic_info'");
    view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_details_layout, "field 'mLlInsuredPersonBasicInfoDetailsLayout'");
    target.mLlInsuredPersonBasicInfoDetailsLayout = finder.castView(view, R.id.ll_insured_person_basic_info_details_layout, "field 'mLlInsuredPersonBasicInfoDetailsLayout'");
    // Four clickable icon rows follow the ID card number: positive side, negative side, insured
    // person and medical insurance card. Each layout is bound together with a listener, and its
    // text view is bound right after it.
    view = finder.findRequiredView(source, R.id.tv_id_card_number, "field 'mTvIdCardNumber'");
    target.mTvIdCardNumber = finder.castView(view, R.id.tv_id_card_number, "field 'mTvIdCardNumber'");
    // Same shape as the progress row: one lookup both fills the field and carries the listener. A
    // missing id therefore breaks the field and the click handling together.
    view = finder.findRequiredView(source, R.id.ll_id_card_positive_icon_layout, "field 'mLlIdCardPositiveIconLayout' and method 'onClick'");
    target.mLlIdCardPositiveIconLayout = finder.castView(view, R.id.ll_id_card_positive_icon_layout, "field 'mLlIdCardPositiveIconLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_positive_icon_text, "field 'mTvPositiveIconText'");
    target.mTvPositiveIconText = finder.castView(view, R.id.tv_positive_icon_text, "field 'mTvPositiveIconText'");
    // The negative-side row follows the positive-side pattern exactly, including its own separate
    // listener instance.
    view = finder.findRequiredView(source, R.id.ll_id_card_negative_icon_layout, "field 'mLlIdCardNegativeIconLayout' and method 'onClick'");
    target.mLlIdCardNegativeIconLayout = finder.castView(view, R.id.ll_id_card_negative_icon_layout, "field 'mLlIdCardNegativeIconLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_negative_icon_text, "field 'mTvNegativeIconText'");
    target.mTvNegativeIconText = finder.castView(view, R.id.tv_negative_icon_text, "field 'mTvNegativeIconText'");
    // Each listener is its own anonymous instance, yet they all share the debounce guard described
    // above.
    view = finder.findRequiredView(source, R.id.ll_insured_person_icon_layout, "field 'mLlInsuredPersonIconLayout' and method 'onClick'");
    target.mLlInsuredPersonIconLayout = finder.castView(view, R.id.ll_insured_person_icon_layout, "field 'mLlInsuredPersonIconLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insured_person_icon_text, "field 'mTvInsuredPersonIconText'");
    target.mTvInsuredPersonIconText = finder.castView(view, R.id.tv_insured_person_icon_text, "field 'mTvInsuredPersonIconText'");
    view = finder.findRequiredView(source, R.id.ll_medical_insurance_card_icon_layout, "field 'mLlMedicalInsuranceCardIconLayout' and method 'onClick'");
    target.mLlMedicalInsuranceCardIconLayout = finder.castView(view, R.id.ll_medical_insurance_card_icon_layout, "field 'mLlMedicalInsuranceCardIconLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_medical_insurance_card_icon_text, "field 'mTvMedicalInsuranceCardIconText'");
    target.mTvMedicalInsuranceCardIconText = finder.castView(view, R.id.tv_medical_insurance_card_icon_text, "field 'mTvMedicalInsuranceCardIconText'");
    // The rest of the insured-person details are plain text views without listeners. The section
    // ends with its bottom-line view, which is bound like any other field.
    view = finder.findRequiredView(source, R.id.tv_personnel_categories, "field 'mTvPersonnelCategories'");
    target.mTvPersonnelCategories = finder.castView(view, R.id.tv_personnel_categories, "field 'mTvPersonnelCategories'");
    view = finder.findRequiredView(source, R.id.tv_medical_insurance_type, "field 'mTvMedicalInsuranceType'");
    target.mTvMedicalInsuranceType = finder.castView(view, R.id.tv_medical_insurance_type, "field 'mTvMedicalInsuranceType'");
    view = finder.findRequiredView(source, R.id.tv_user_self_assessment_adl_desc, "field 'mTvUserSelfAssessmentAdlDesc'");
    target.mTvUserSelfAssessmentAdlDesc = finder.castView(view, R.id.tv_user_self_assessment_adl_desc, "field 'mTvUserSelfAssessmentAdlDesc'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
    target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_insured_person_info_gone_bottom_line, "field 'mTvInsuredPersonInfoGoneBottomLine'");
    target.mTvInsuredPersonInfoGoneBottomLine = finder.castView(view, R.id.tv_insured_person_info_gone_bottom_line, "field 'mTvInsuredPersonInfoGoneBottomLine'");
    // The agent section repeats the section shape. The outer container is followed by a clickable
    // title row, the iv_agent icon and a details container, then name, relation, phone and the
    // bottom-line view.
    view = finder.findRequiredView(source, R.id.ll_agent_info_layout, "field 'll_agent_info_layout'");
    target.ll_agent_info_layout = finder.castView(view, R.id.ll_agent_info_layout, "field 'll_agent_info_layout'");
    view = finder.findRequiredView(source, R.id.ll_agent_info_title_layout, "field 'mLlAgentInfoTitleLayout' and method 'onClick'");
    target.mLlAgentInfoTitleLayout = finder.castView(view, R.id.ll_agent_info_title_layout, "field 'mLlAgentInfoTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agent, "field 'iv_agent'");
    target.iv_agent = finder.castView(view, R.id.iv_agent, "field 'iv_agent'");
    view = finder.findRequiredView(source, R.id.ll_agent_info_details_layout, "field 'mLlAgentInfoDetailsLayout'");
    target.mLlAgentInfoDetailsLayout = finder.castView(view, R.id.ll_agent_info_details_layout, "field 'mLlAgentInfoDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
    target.mTvAgentName = finder.castView(view, R.id.tv_agent_name, "field 'mTvAgentName'");
    view = finder.findRequiredView(source, R.id.tv_agent_relation, "field 'mTvAgentRelation'");
    target.mTvAgentRelation = finder.castView(view, R.id.tv_agent_relation, "field 'mTvAgentRelation'");
    view = finder.findRequiredView(source, R.id.tv_agent_phone, "field 'mTvAgentPhone'");
    target.mTvAgentPhone = finder.castView(view, R.id.tv_agent_phone, "field 'mTvAgentPhone'");
    view = finder.findRequiredView(source, R.id.tv_agent_gone_bottom_line, "field 'mTvAgentGoneBottomLine'");
    target.mTvAgentGoneBottomLine = finder.castView(view, R.id.tv_agent_gone_bottom_line, "field 'mTvAgentGoneBottomLine'");
    // The requisition section uses the same shape. Besides its title row, it has two more
    // clickable rows further down.
    view = finder.findRequiredView(source, R.id.ll_requisition_info_layout, "field 'll_requisition_info_layout'");
    target.ll_requisition_info_layout = finder.castView(view, R.id.ll_requisition_info_layout, "field 'll_requisition_info_layout'");
    view = finder.findRequiredView(source, R.id.ll_requisition_info_title_layout, "field 'mLlRequisitionInfoTitleLayout' and method 'onClick'");
    target.mLlRequisitionInfoTitleLayout = finder.castView(view, R.id.ll_requisition_info_title_layout, "field 'mLlRequisitionInfoTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_requisition_info, "field 'iv_requisition_info'");
    target.iv_requisition_info = finder.castView(view, R.id.iv_requisition_info, "field 'iv_requisition_info'");
    view = finder.findRequiredView(source, R.id.ll_requisition_info_details_layout, "field 'mLlRequisitionInfoDetailsLayout'");
    target.mLlRequisitionInfoDetailsLayout = finder.castView(view, R.id.ll_requisition_info_details_layout, "field 'mLlRequisitionInfoDetailsLayout'");
    // Number, level, treatment, evaluation and notice-mail views carry no listeners; they are only
    // stored for the activity to use.
    view = finder.findRequiredView(source, R.id.tv_requisition_info_number, "field 'mTvRequisitionInfoNumber'");
    target.mTvRequisitionInfoNumber = finder.castView(view, R.id.tv_requisition_info_number, "field 'mTvRequisitionInfoNumber'");
    view = finder.findRequiredView(source, R.id.tv_application_level, "field 'mTvApplicationLevel'");
    target.mTvApplicationLevel = finder.castView(view, R.id.tv_application_level, "field 'mTvApplicationLevel'");
    view = finder.findRequiredView(source, R.id.tv_treatment_type, "field 'mTvTreatmentType'");
    target.mTvTreatmentType = finder.castView(view, R.id.tv_treatment_type, "field 'mTvTreatmentType'");
    view = finder.findRequiredView(source, R.id.tv_evaluation_type, "field 'mTvEvaluationType'");
    target.mTvEvaluationType = finder.castView(view, R.id.tv_evaluation_type, "field 'mTvEvaluationType'");
    view = finder.findRequiredView(source, R.id.tv_ch_notice_mail_type, "field 'mTvChNoticeMailType'");
    target.mTvChNoticeMailType = finder.castView(view, R.id.tv_ch_notice_mail_type, "field 'mTvChNoticeMailType'");
    // Client signature row: the second clickable view in the requisition section. Its text view is
    // bound right after it.
    view = finder.findRequiredView(source, R.id.ll_client_sign_layout, "field 'll_client_sign_layout' and method 'onClick'");
    target.mLlClientSignLayout = finder.castView(view, R.id.ll_client_sign_layout, "field 'll_client_sign_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_client_sign, "field 'mTvClientSign'");
    target.mTvClientSign = finder.castView(view, R.id.tv_client_sign, "field 'mTvClientSign'");
    // Letter-of-attorney photo row: the third clickable view in this section, again paired with a
    // text view bound next.
    view = finder.findRequiredView(source, R.id.ll_letter_of_attorney_photo_layout, "field 'll_letter_of_attorney_photo_layout' and method 'onClick'");
    target.mLlLetterOfAttorneyPhotoLayout = finder.castView(view, R.id.ll_letter_of_attorney_photo_layout, "field 'll_letter_of_attorney_photo_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_letter_of_attorney_photo, "field 'mTvLetterOfAttorneyPhoto'");
    target.mTvLetterOfAttorneyPhoto = finder.castView(view, R.id.tv_letter_of_attorney_photo, "field 'mTvLetterOfAttorneyPhoto'");
    view = finder.findRequiredView(source, R.id.tv_requisition_info_gone_bottom_line, "field 'mTvRequisitionInfoGoneBottomLine'");
    target.mTvRequisitionInfoGoneBottomLine = finder.castView(view, R.id.tv_requisition_info_gone_bottom_line, "field 'mTvRequisitionInfoGoneBottomLine'");
    // In the hm evaluate section, the title row and the ADL row further down are both clickable.
    // The score, look text, status marks and assessment info are plain bindings.
    view = finder.findRequiredView(source, R.id.ll_hm_evaluate_info_layout, "field 'll_hm_evaluate_info_layout'");
    target.ll_hm_evaluate_info_layout = finder.castView(view, R.id.ll_hm_evaluate_info_layout, "field 'll_hm_evaluate_info_layout'");
    view = finder.findRequiredView(source, R.id.ll_hm_evaluate_title_layout, "field 'mLlHmEvaluateTitleLayout' and method 'onClick'");
    target.mLlHmEvaluateTitleLayout = finder.castView(view, R.id.ll_hm_evaluate_title_layout, "field 'mLlHmEvaluateTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hm_evaluate, "field 'iv_hm_evaluate'");
    target.iv_hm_evaluate = finder.castView(view, R.id.iv_hm_evaluate, "field 'iv_hm_evaluate'");
    view = finder.findRequiredView(source, R.id.ll_hm_evaluate_info_details_layout, "field 'mLlHmEvaluateInfoDetailsLayout'");
    target.mLlHmEvaluateInfoDetailsLayout = finder.castView(view, R.id.ll_hm_evaluate_info_details_layout, "field 'mLlHmEvaluateInfoDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_hm_evaluate_time, "field 'mTvHmEvaluateTime'");
    target.mTvHmEvaluateTime = finder.castView(view, R.id.tv_hm_evaluate_time, "field 'mTvHmEvaluateTime'");
    // The ADL row is a clickable view outside the title row. Its score and look text views follow
    // without listeners.
    view = finder.findRequiredView(source, R.id.ll_hm_adl_line_look_layout, "field 'll_hm_adl_line_look_layout' and method 'onClick'");
    target.ll_hm_adl_line_look_layout = finder.castView(view, R.id.ll_hm_adl_line_look_layout, "field 'll_hm_adl_line_look_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hm_adl_score, "field 'tv_hm_adl_score'");
    target.tv_hm_adl_score = finder.castView(view, R.id.tv_hm_adl_score, "field 'tv_hm_adl_score'");
    view = finder.findRequiredView(source, R.id.tv_adl_evaluate_adl_look, "field 'mTvAdlEvaluateAdlLook'");
    target.mTvAdlEvaluateAdlLook = finder.castView(view, R.id.tv_adl_evaluate_adl_look, "field 'mTvAdlEvaluateAdlLook'");
    view = finder.findRequiredView(source, R.id.tv_customer_status_marks, "field 'tv_customer_status_marks'");
    target.tv_customer_status_marks = finder.castView(view, R.id.tv_customer_status_marks, "field 'tv_customer_status_marks'");
    view = finder.findRequiredView(source, R.id.tv_safe_assess_info, "field 'mTvSafeAssessInfo'");
    target.mTvSafeAssessInfo = finder.castView(view, R.id.tv_safe_assess_info, "field 'mTvSafeAssessInfo'");
    view = finder.findRequiredView(source, R.id.tv_hm_evaluate_gone_bottom_line, "field 'mTvHmEvaluateGoneBottomLine'");
    target.mTvHmEvaluateGoneBottomLine = finder.castView(view, R.id.tv_hm_evaluate_gone_bottom_line, "field 'mTvHmEvaluateGoneBottomLine'");
    // The customer audit section binds two sibling containers, a not-pass block and a pass block,
    // each with its own text views. Both are looked up without any condition on data, so both ids
    // must exist in the layout whatever the audit outcome is.
    view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_layout, "field 'll_customer_audit_opinion_layout'");
    target.ll_customer_audit_opinion_layout = finder.castView(view, R.id.ll_customer_audit_opinion_layout, "field 'll_customer_audit_opinion_layout'");
    view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_title_layout, "field 'mLlCustomerAuditOpinionTitleLayout' and method 'onClick'");
    target.mLlCustomerAuditOpinionTitleLayout = finder.castView(view, R.id.ll_customer_audit_opinion_title_layout, "field 'mLlCustomerAuditOpinionTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_audit_opinion, "field 'iv_customer_audit_opinion'");
    target.iv_customer_audit_opinion = finder.castView(view, R.id.iv_customer_audit_opinion, "field 'iv_customer_audit_opinion'");
    view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_details_layout, "field 'mLlCustomerAuditOpinionDetailsLayout'");
    target.mLlCustomerAuditOpinionDetailsLayout = finder.castView(view, R.id.ll_customer_audit_opinion_details_layout, "field 'mLlCustomerAuditOpinionDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_customer_audit_opinion_time, "field 'mTvCustomerAuditOpinionTime'");
    target.mTvCustomerAuditOpinionTime = finder.castView(view, R.id.tv_customer_audit_opinion_time, "field 'mTvCustomerAuditOpinionTime'");
    // Not-pass block: its container comes first, then its result description, result and
    // description views.
    view = finder.findRequiredView(source, R.id.ll_customer_audit_not_pass, "field 'mLlCustomerAuditNotPass'");
    target.mLlCustomerAuditNotPass = finder.castView(view, R.id.ll_customer_audit_not_pass, "field 'mLlCustomerAuditNotPass'");
    view = finder.findRequiredView(source, R.id.tv_auditor_result_desc, "field 'mTvAuditorResultDesc'");
    target.mTvAuditorResultDesc = finder.castView(view, R.id.tv_auditor_result_desc, "field 'mTvAuditorResultDesc'");
    view = finder.findRequiredView(source, R.id.tv_auditor_result, "field 'mTvAuditorResult'");
    target.mTvAuditorResult = finder.castView(view, R.id.tv_auditor_result, "field 'mTvAuditorResult'");
    view = finder.findRequiredView(source, R.id.tv_auditor_desc, "field 'mTvAuditorDesc'");
    target.mTvAuditorDesc = finder.castView(view, R.id.tv_auditor_desc, "field 'mTvAuditorDesc'");
    // Pass block: its container, then its result description and time views. The remarks view
    // after it belongs to neither block.
    view = finder.findRequiredView(source, R.id.ll_customer_audit_pass, "field 'mLlCustomerAuditPass'");
    target.mLlCustomerAuditPass = finder.castView(view, R.id.ll_customer_audit_pass, "field 'mLlCustomerAuditPass'");
    view = finder.findRequiredView(source, R.id.tv_auditor_pass_result_desc, "field 'mTvAuditorPassResultDesc'");
    target.mTvAuditorPassResultDesc = finder.castView(view, R.id.tv_auditor_pass_result_desc, "field 'mTvAuditorPassResultDesc'");
    view = finder.findRequiredView(source, R.id.tv_auditor_pass_time, "field 'tv_auditor_pass_time'");
    target.tv_auditor_pass_time = finder.castView(view, R.id.tv_auditor_pass_time, "field 'tv_auditor_pass_time'");
    view = finder.findRequiredView(source, R.id.tv_safe_customer_remarks, "field 'mTvSafeCustomerRemarks'");
    target.mTvSafeCustomerRemarks = finder.castView(view, R.id.tv_safe_customer_remarks, "field 'mTvSafeCustomerRemarks'");
    view = finder.findRequiredView(source, R.id.tv_customer_audit_opinion_gone_bottom_line, "field 'mTvCustomerAuditOpinionGoneBottomLine'");
    target.mTvCustomerAuditOpinionGoneBottomLine = finder.castView(view, R.id.tv_customer_audit_opinion_gone_bottom_line, "field 'mTvCustomerAuditOpinionGoneBottomLine'");
    // The nurse assess section has the most bindings of any section. Its title row and its ADL row
    // are both clickable, and it also binds two list views, the image-none text and several result
    // text views.
    view = finder.findRequiredView(source, R.id.ll_nurse_assess_layout, "field 'll_nurse_assess_layout'");
    target.ll_nurse_assess_layout = finder.castView(view, R.id.ll_nurse_assess_layout, "field 'll_nurse_assess_layout'");
    view = finder.findRequiredView(source, R.id.ll_nurse_assess_title_layout, "field 'mLlNurseAssessTitleLayout' and method 'onClick'");
    target.mLlNurseAssessTitleLayout = finder.castView(view, R.id.ll_nurse_assess_title_layout, "field 'mLlNurseAssessTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nurse_assess, "field 'iv_nurse_assess'");
    target.iv_nurse_assess = finder.castView(view, R.id.iv_nurse_assess, "field 'iv_nurse_assess'");
    view = finder.findRequiredView(source, R.id.ll_nurse_assess_details_layout, "field 'mLlNurseAssessDetailsLayout'");
    target.mLlNurseAssessDetailsLayout = finder.castView(view, R.id.ll_nurse_assess_details_layout, "field 'mLlNurseAssessDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_time, "field 'mTvNurseAssessTime'");
    target.mTvNurseAssessTime = finder.castView(view, R.id.tv_nurse_assess_time, "field 'mTvNurseAssessTime'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_name, "field 'mTvNurseAssessName'");
    target.mTvNurseAssessName = finder.castView(view, R.id.tv_nurse_assess_name, "field 'mTvNurseAssessName'");
    view = finder.findRequiredView(source, R.id.tv_nurse_adl_score, "field 'tv_nurse_adl_score'");
    target.tv_nurse_adl_score = finder.castView(view, R.id.tv_nurse_adl_score, "field 'tv_nurse_adl_score'");
    view = finder.findRequiredView(source, R.id.tv_nurse_adl_evaluate_adl_look, "field 'mTvNurseAdlEvaluateAdlLook'");
    target.mTvNurseAdlEvaluateAdlLook = finder.castView(view, R.id.tv_nurse_adl_evaluate_adl_look, "field 'mTvNurseAdlEvaluateAdlLook'");
    // The second clickable view of the nurse section. Its listener is set up the same way and
    // calls the same onClick.
    view = finder.findRequiredView(source, R.id.ll_nurse_adl_evaluate_adl_layout, "field 'll_nurse_adl_evaluate_adl_layout' and method 'onClick'");
    target.ll_nurse_adl_evaluate_adl_layout = finder.castView(view, R.id.ll_nurse_adl_evaluate_adl_layout, "field 'll_nurse_adl_evaluate_adl_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_condition_introduction, "field 'mTvConditionIntroduction'");
    target.mTvConditionIntroduction = finder.castView(view, R.id.tv_condition_introduction, "field 'mTvConditionIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_moderate_and_severe_mental_retardation_desc, "field 'mTvModerateAndSevereMentalRetardationDesc'");
    target.mTvModerateAndSevereMentalRetardationDesc = finder.castView(view, R.id.tv_moderate_and_severe_mental_retardation_desc, "field 'mTvModerateAndSevereMentalRetardationDesc'");
    // Only the lookup and cast happen for the two list fields. Any adapter or layout setup is left
    // to the activity after bind returns.
    view = finder.findRequiredView(source, R.id.recycler_view_nurse_moderate_and_severe_mental_retardation, "field 'mRecyclerViewNurseModerateAndSevereMentalRetardation'");
    target.mRecyclerViewNurseModerateAndSevereMentalRetardation = finder.castView(view, R.id.recycler_view_nurse_moderate_and_severe_mental_retardation, "field 'mRecyclerViewNurseModerateAndSevereMentalRetardation'");
    view = finder.findRequiredView(source, R.id.tv_hm_nurse_assess_other_img_none_desc, "field 'tv_hm_nurse_assess_other_img_none_desc'");
    target.tv_hm_nurse_assess_other_img_none_desc = finder.castView(view, R.id.tv_hm_nurse_assess_other_img_none_desc, "field 'tv_hm_nurse_assess_other_img_none_desc'");
    view = finder.findRequiredView(source, R.id.recycler_view_nurse_moderate_other_img, "field 'mRecyclerViewNurseModerateOtherImg'");
    target.mRecyclerViewNurseModerateOtherImg = finder.castView(view, R.id.recycler_view_nurse_moderate_other_img, "field 'mRecyclerViewNurseModerateOtherImg'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_remarks, "field 'mTvNurseAssessRemarks'");
    target.mTvNurseAssessRemarks = finder.castView(view, R.id.tv_nurse_assess_remarks, "field 'mTvNurseAssessRemarks'");
    // Remarks, statement, result and not-pass-reason views are plain bindings. The section's
    // bottom-line view follows them.
    view = finder.findRequiredView(source, R.id.tv_assessment_statement, "field 'mTvAssessmentStatement'");
    target.mTvAssessmentStatement = finder.castView(view, R.id.tv_assessment_statement, "field 'mTvAssessmentStatement'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_result, "field 'mTvNurseAssessResult'");
    target.mTvNurseAssessResult = finder.castView(view, R.id.tv_nurse_assess_result, "field 'mTvNurseAssessResult'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_not_pass_reason, "field 'mTvNurseAssessNotPassReason'");
    target.mTvNurseAssessNotPassReason = finder.castView(view, R.id.tv_nurse_assess_not_pass_reason, "field 'mTvNurseAssessNotPassReason'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_gone_bottom_line, "field 'mTvNurseAssessGoneBottomLine'");
    target.mTvNurseAssessGoneBottomLine = finder.castView(view, R.id.tv_nurse_assess_gone_bottom_line, "field 'mTvNurseAssessGoneBottomLine'");
    // The final expert section has the usual shape: a clickable title row, an icon and a details
    // container, then time, result and bottom-line views.
    view = finder.findRequiredView(source, R.id.ll_expert_review_layout, "field 'll_expert_review_layout'");
    target.ll_expert_review_layout = finder.castView(view, R.id.ll_expert_review_layout, "field 'll_expert_review_layout'");
    view = finder.findRequiredView(source, R.id.ll_expert_review_title_layout, "field 'mLlExpertReviewTitleLayout' and method 'onClick'");
    target.mLlExpertReviewTitleLayout = finder.castView(view, R.id.ll_expert_review_title_layout, "field 'mLlExpertReviewTitleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_expert_review, "field 'iv_expert_review'");
    target.iv_expert_review = finder.castView(view, R.id.iv_expert_review, "field 'iv_expert_review'");
    view = finder.findRequiredView(source, R.id.ll_expert_review_details_layout, "field 'mLlExpertReviewDetailsLayout'");
    target.mLlExpertReviewDetailsLayout = finder.castView(view, R.id.ll_expert_review_details_layout, "field 'mLlExpertReviewDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_expert_review_time, "field 'mTvExpertReviewTime'");
    target.mTvExpertReviewTime = finder.castView(view, R.id.tv_expert_review_time, "field 'mTvExpertReviewTime'");
    view = finder.findRequiredView(source, R.id.tv_expert_review_result, "field 'mTvExpertReviewResult'");
    target.mTvExpertReviewResult = finder.castView(view, R.id.tv_expert_review_result, "field 'mTvExpertReviewResult'");
    view = finder.findRequiredView(source, R.id.tv_expert_review_gone_bottom_line, "field 'mTvExpertReviewGoneBottomLine'");
    target.mTvExpertReviewGoneBottomLine = finder.castView(view, R.id.tv_expert_review_gone_bottom_line, "field 'mTvExpertReviewGoneBottomLine'");
    // The last binding. Reaching it means every lookup above succeeded. A failure earlier leaves
    // this field and the ones before it in order unassigned by this call.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
    target.ll_bottom_layout = finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
  }

  /**
   * unbind writes null to each of the 104 fields bind assigns, in the same order. It performs no
   * lookups, so it cannot fail on a missing view. After it returns, reading any of these fields
   * yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mSvContainer = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    // Nulling the field drops only the activity's reference; the view itself and the listener set
    // on it are not touched here.
    target.mLlNewProgressLayout = null;
    target.mTvNewProgressLeftDesc = null;
    target.mTvNewProgressTime = null;
    target.mTvNewProgressDetailsDesc = null;
    target.ll_insured_person_basic_info_layout = null;
    target.mLlInsuredPersonBasicInfoTitleLayout = null;
    target.iv_insured_person_basic_info = null;
    target.mLlInsuredPersonBasicInfoDetailsLayout = null;
    target.mTvIdCardNumber = null;
    target.mLlIdCardPositiveIconLayout = null;
    target.mTvPositiveIconText = null;
    target.mLlIdCardNegativeIconLayout = null;
    target.mTvNegativeIconText = null;
    target.mLlInsuredPersonIconLayout = null;
    target.mTvInsuredPersonIconText = null;
    target.mLlMedicalInsuranceCardIconLayout = null;
    target.mTvMedicalInsuranceCardIconText = null;
    target.mTvPersonnelCategories = null;
    target.mTvMedicalInsuranceType = null;
    target.mTvUserSelfAssessmentAdlDesc = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.mTvServiceAddress = null;
    target.mTvInsuredPersonInfoGoneBottomLine = null;
    target.ll_agent_info_layout = null;
    target.mLlAgentInfoTitleLayout = null;
    target.iv_agent = null;
    target.mLlAgentInfoDetailsLayout = null;
    target.mTvAgentName = null;
    target.mTvAgentRelation = null;
    target.mTvAgentPhone = null;
    target.mTvAgentGoneBottomLine = null;
    target.ll_requisition_info_layout = null;
    target.mLlRequisitionInfoTitleLayout = null;
    target.iv_requisition_info = null;
    target.mLlRequisitionInfoDetailsLayout = null;
    target.mTvRequisitionInfoNumber = null;
    target.mTvApplicationLevel = null;
    target.mTvTreatmentType = null;
    target.mTvEvaluationType = null;
    target.mTvChNoticeMailType = null;
    // The field names here are the target's real field names. Those are what the assignments use,
    // not the text inside the descriptions in bind.
    target.mLlClientSignLayout = null;
    target.mTvClientSign = null;
    target.mLlLetterOfAttorneyPhotoLayout = null;
    target.mTvLetterOfAttorneyPhoto = null;
    target.mTvRequisitionInfoGoneBottomLine = null;
    target.ll_hm_evaluate_info_layout = null;
    target.mLlHmEvaluateTitleLayout = null;
    target.iv_hm_evaluate = null;
    target.mLlHmEvaluateInfoDetailsLayout = null;
    target.mTvHmEvaluateTime = null;
    target.ll_hm_adl_line_look_layout = null;
    target.tv_hm_adl_score = null;
    target.mTvAdlEvaluateAdlLook = null;
    target.tv_customer_status_marks = null;
    target.mTvSafeAssessInfo = null;
    target.mTvHmEvaluateGoneBottomLine = null;
    target.ll_customer_audit_opinion_layout = null;
    target.mLlCustomerAuditOpinionTitleLayout = null;
    target.iv_customer_audit_opinion = null;
    target.mLlCustomerAuditOpinionDetailsLayout = null;
    target.mTvCustomerAuditOpinionTime = null;
    target.mLlCustomerAuditNotPass = null;
    target.mTvAuditorResultDesc = null;
    target.mTvAuditorResult = null;
    target.mTvAuditorDesc = null;
    target.mLlCustomerAuditPass = null;
    target.mTvAuditorPassResultDesc = null;
    target.tv_auditor_pass_time = null;
    target.mTvSafeCustomerRemarks = null;
    target.mTvCustomerAuditOpinionGoneBottomLine = null;
    target.ll_nurse_assess_layout = null;
    target.mLlNurseAssessTitleLayout = null;
    target.iv_nurse_assess = null;
    target.mLlNurseAssessDetailsLayout = null;
    target.mTvNurseAssessTime = null;
    target.mTvNurseAssessName = null;
    target.tv_nurse_adl_score = null;
    target.mTvNurseAdlEvaluateAdlLook = null;
    target.ll_nurse_adl_evaluate_adl_layout = null;
    target.mTvConditionIntroduction = null;
    target.mTvModerateAndSevereMentalRetardationDesc = null;
    // The list fields are cleared like the rest. Whatever was attached to those views stays with
    // the views; only this reference goes.
    target.mRecyclerViewNurseModerateAndSevereMentalRetardation = null;
    target.tv_hm_nurse_assess_other_img_none_desc = null;
    target.mRecyclerViewNurseModerateOtherImg = null;
    target.mTvNurseAssessRemarks = null;
    target.mTvAssessmentStatement = null;
    target.mTvNurseAssessResult = null;
    target.mTvNurseAssessNotPassReason = null;
    target.mTvNurseAssessGoneBottomLine = null;
    target.ll_expert_review_layout = null;
    target.mLlExpertReviewTitleLayout = null;
    target.iv_expert_review = null;
    target.mLlExpertReviewDetailsLayout = null;
    target.mTvExpertReviewTime = null;
    target.mTvExpertReviewResult = null;
    target.mTvExpertReviewGoneBottomLine = null;
    // This is the last of the 104 assignments. Nothing checks that this list matches bind, so a
    // field added to bind without a line here keeps its view after unbind.
    target.ll_bottom_layout = null;
  }
}
