/*
 * Wires the nurse evaluation details screen to its layout by looking up every required view by
 * resource id, storing each in a field of the activity, and attaching click listeners to the
 * tappable ones. bind runs once against a view source and must finish before the activity reads
 * any of these fields; unbind later clears the same fields. The 20 click listeners all forward to
 * the single target.onClick, passing the tapped view so the activity can branch on its id. Views
 * come in per-section groups: an outer container, a tappable title row, an icon, a details layout,
 * content views and a bottom divider line.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 *  护理评估
 */
public class CHNurseEvaluateDetailsActivity$$ViewBinder<T extends CHNurseEvaluateDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills every view field of target from source in layout order. Each lookup is required: if
     * any id is missing from the inflated layout, bind stops with an exception at that point and
     * the fields after it stay unset. Adding a view means adding its find/cast pair here and a
     * matching null assignment in unbind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the raw View from findRequiredView
        // to castView and, where present, to setOnClickListener.
        View view;
        // The quoted description is used only in the error message if the id is missing. It names
        // the field, so a failure points straight at the field that could not be bound.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView infers its return type from the field being assigned, so the layout's view
        // class must match the field's declared type. A mismatch throws here, naming the same
        // field.
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        // Name, sex and age are plain display fields with no listener; the activity fills them
        // after bind.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
        target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
        // When a view also gets a click binding, the description reads "field ... and method
        // 'onClick'", so a missing id reports both bindings at once.
        view = finder.findRequiredView(source, R.id.ll_new_progress_layout, "field 'mLlNewProgressLayout' and method 'onClick'");
        target.mLlNewProgressLayout = finder.castView(view, R.id.ll_new_progress_layout, "field 'mLlNewProgressLayout'");
        // The listener is attached only after castView succeeds, so a type mismatch never leaves a
        // half-bound clickable view. setOnClickListener is called on the plain View, so it works
        // whatever the field's concrete type.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops a click that arrives while an earlier
                    // click's re-enable is still queued on the main thread. Its flag is shared, so
                    // a tap on any of these views briefly blocks taps on all the others.
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Every clickable view forwards here with itself as the argument, and
                        // target is final so the anonymous class can capture it. onClick therefore
                        // has to tell the views apart by the id of p0.
                        target.onClick(p0);
                    }
                });
        // The three text views after the progress row are content inside it, bound without
        // listeners; a tap anywhere on the row reaches onClick through the row's own listener.
        view = finder.findRequiredView(source, R.id.tv_new_progress_left_desc, "field 'mTvNewProgressLeftDesc'");
        target.mTvNewProgressLeftDesc = finder.castView(view, R.id.tv_new_progress_left_desc, "field 'mTvNewProgressLeftDesc'");
        view = finder.findRequiredView(source, R.id.tv_new_progress_time, "field 'mTvNewProgressTime'");
        target.mTvNewProgressTime = finder.castView(view, R.id.tv_new_progress_time, "field 'mTvNewProgressTime'");
        view = finder.findRequiredView(source, R.id.tv_new_progress_details_desc, "field 'mTvNewProgressDetailsDesc'");
        target.mTvNewProgressDetailsDesc = finder.castView(view, R.id.tv_new_progress_details_desc, "field 'mTvNewProgressDetailsDesc'");
        // The outer container of the insured-person section is bound by itself with no listener,
        // so the activity can show or hide the whole section as one view.
        view = finder.findRequiredView(source, R.id.ll_nurse_insured_person_info_layout, "field 'll_nurse_insured_person_info_layout'");
        target.ll_nurse_insured_person_info_layout = finder.castView(view, R.id.ll_nurse_insured_person_info_layout, "field 'll_nurse_insured_person_info_layout'");
        // The section's title row is the tappable part. It is bound with a listener, while the
        // icon and details layout that follow are bound as plain fields that onClick can reach.
        view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_title_layout, "field 'mLlInsuredPersonBasicInfoTitleLayout' and method 'onClick'");
        target.mLlInsuredPersonBasicInfoTitleLayout = finder.castView(view, R.id.ll_insured_person_basic_info_title_layout, "field 'mLlInsuredPersonBasicInfoTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Icon of the insured-person title row, bound with no listener; only the title layout
        // above receives taps.
        view = finder.findRequiredView(source, R.id.iv_insured_person_basic_info, "field 'mIvInsuredPersonBasicInfo'");
        target.mIvInsuredPersonBasicInfo = finder.castView(view, R.id.iv_insured_person_basic_info, "field 'mIvInsuredPersonBasicInfo'");
        // Details container under the insured-person title, the view the activity can reach from
        // the title row's click.
        view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_details_layout, "field 'mLlInsuredPersonBasicInfoDetailsLayout'");
        target.mLlInsuredPersonBasicInfoDetailsLayout = finder.castView(view, R.id.ll_insured_person_basic_info_details_layout, "field 'mLlInsuredPersonBasicInfoDetailsLayout'");
        // ID card number text; display only.
        view = finder.findRequiredView(source, R.id.tv_id_card_number, "field 'mTvIdCardNumber'");
        target.mTvIdCardNumber = finder.castView(view, R.id.tv_id_card_number, "field 'mTvIdCardNumber'");
        // Each document thumbnail comes as a text label plus a clickable layout. The label is a
        // plain field and the surrounding layout carries the click.
        view = finder.findRequiredView(source, R.id.tv_positive_icon_text, "field 'mTvPositiveIconText'");
        target.mTvPositiveIconText = finder.castView(view, R.id.tv_positive_icon_text, "field 'mTvPositiveIconText'");
        // Front-side ID card layout; taps go to onClick under this id.
        view = finder.findRequiredView(source, R.id.ll_id_card_positive_icon_layout, "field 'mLlIdCardPositiveIconLayout' and method 'onClick'");
        target.mLlIdCardPositiveIconLayout = finder.castView(view, R.id.ll_id_card_positive_icon_layout, "field 'mLlIdCardPositiveIconLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Text for the back-side ID card slot, paired with the clickable layout bound next.
        view = finder.findRequiredView(source, R.id.tv_negative_icon_text, "field 'mTvNegativeIconText'");
        target.mTvNegativeIconText = finder.castView(view, R.id.tv_negative_icon_text, "field 'mTvNegativeIconText'");
        // Back-side ID card layout; same routing as the front side, told apart only by its id in
        // onClick.
        view = finder.findRequiredView(source, R.id.ll_id_card_negative_icon_layout, "field 'mLlIdCardNegativeIconLayout' and method 'onClick'");
        target.mLlIdCardNegativeIconLayout = finder.castView(view, R.id.ll_id_card_negative_icon_layout, "field 'mLlIdCardNegativeIconLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Label for the insured-person photo slot.
        view = finder.findRequiredView(source, R.id.tv_insured_person_icon_text, "field 'mTvInsuredPersonIconText'");
        target.mTvInsuredPersonIconText = finder.castView(view, R.id.tv_insured_person_icon_text, "field 'mTvInsuredPersonIconText'");
        // Insured-person photo layout, the third of the four document slots that each route taps
        // to onClick.
        view = finder.findRequiredView(source, R.id.ll_insured_person_icon_layout, "field 'mLlInsuredPersonIconLayout' and method 'onClick'");
        target.mLlInsuredPersonIconLayout = finder.castView(view, R.id.ll_insured_person_icon_layout, "field 'mLlInsuredPersonIconLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Label for the medical insurance card slot.
        view = finder.findRequiredView(source, R.id.tv_medical_insurance_card_icon_text, "field 'mTvMedicalInsuranceCardIconText'");
        target.mTvMedicalInsuranceCardIconText = finder.castView(view, R.id.tv_medical_insurance_card_icon_text, "field 'mTvMedicalInsuranceCardIconText'");
        // Medical insurance card layout, the last clickable document slot in this section.
        view = finder.findRequiredView(source, R.id.ll_medical_insurance_card_icon_layout, "field 'mLlMedicalInsuranceCardIconLayout' and method 'onClick'");
        target.mLlMedicalInsuranceCardIconLayout = finder.castView(view, R.id.ll_medical_insurance_card_icon_layout, "field 'mLlMedicalInsuranceCardIconLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The next text views are display-only fields of the insured-person section, with no
        // listeners.
        view = finder.findRequiredView(source, R.id.tv_personnel_categories, "field 'mTvPersonnelCategories'");
        target.mTvPersonnelCategories = finder.castView(view, R.id.tv_personnel_categories, "field 'mTvPersonnelCategories'");
        view = finder.findRequiredView(source, R.id.tv_medical_insurance_type, "field 'mTvMedicalInsuranceType'");
        target.mTvMedicalInsuranceType = finder.castView(view, R.id.tv_medical_insurance_type, "field 'mTvMedicalInsuranceType'");
        view = finder.findRequiredView(source, R.id.tv_user_self_assessment_adl_desc, "field 'mTvUserSelfAssessmentAdlDesc'");
        target.mTvUserSelfAssessmentAdlDesc = finder.castView(view, R.id.tv_user_self_assessment_adl_desc, "field 'mTvUserSelfAssessmentAdlDesc'");
        // Contact name, phone and service address follow; all are plain fields.
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
        target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.tv_service_address, "field 'mTvServiceAddress'");
        target.mTvServiceAddress = finder.castView(view, R.id.tv_service_address, "field 'mTvServiceAddress'");
        // Bottom divider of the insured-person section, a separate field so the activity can hide
        // it apart from the rest. Each later section ends with a matching divider field.
        view = finder.findRequiredView(source, R.id.tv_insured_person_info_gone_bottom_line, "field 'mTvInsuredPersonInfoGoneBottomLine'");
        target.mTvInsuredPersonInfoGoneBottomLine = finder.castView(view, R.id.tv_insured_person_info_gone_bottom_line, "field 'mTvInsuredPersonInfoGoneBottomLine'");
        // The agent section follows the same container, tappable title, icon and details layout
        // pattern as the insured-person section.
        view = finder.findRequiredView(source, R.id.ll_nurse_agent_info_layout, "field 'll_nurse_agent_info_layout'");
        target.ll_nurse_agent_info_layout = finder.castView(view, R.id.ll_nurse_agent_info_layout, "field 'll_nurse_agent_info_layout'");
        // Agent title row; the only clickable view in the agent section.
        view = finder.findRequiredView(source, R.id.ll_agent_info_title_layout, "field 'mLlAgentInfoTitleLayout' and method 'onClick'");
        target.mLlAgentInfoTitleLayout = finder.castView(view, R.id.ll_agent_info_title_layout, "field 'mLlAgentInfoTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Icon beside the agent title, a plain field for the activity to update.
        view = finder.findRequiredView(source, R.id.iv_agent, "field 'mIvAgent'");
        target.mIvAgent = finder.castView(view, R.id.iv_agent, "field 'mIvAgent'");
        // Agent details container holding the name, relation and phone text views bound next.
        view = finder.findRequiredView(source, R.id.ll_agent_info_details_layout, "field 'mLlAgentInfoDetailsLayout'");
        target.mLlAgentInfoDetailsLayout = finder.castView(view, R.id.ll_agent_info_details_layout, "field 'mLlAgentInfoDetailsLayout'");
        view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'mTvAgentName'");
        target.mTvAgentName = finder.castView(view, R.id.tv_agent_name, "field 'mTvAgentName'");
        view = finder.findRequiredView(source, R.id.tv_agent_relation, "field 'mTvAgentRelation'");
        target.mTvAgentRelation = finder.castView(view, R.id.tv_agent_relation, "field 'mTvAgentRelation'");
        view = finder.findRequiredView(source, R.id.tv_agent_phone, "field 'mTvAgentPhone'");
        target.mTvAgentPhone = finder.castView(view, R.id.tv_agent_phone, "field 'mTvAgentPhone'");
        // Agent section's bottom divider.
        view = finder.findRequiredView(source, R.id.tv_agent_gone_bottom_line, "field 'mTvAgentGoneBottomLine'");
        target.mTvAgentGoneBottomLine = finder.castView(view, R.id.tv_agent_gone_bottom_line, "field 'mTvAgentGoneBottomLine'");
        // Container of the requisition info section; same layout pattern as the sections above.
        view = finder.findRequiredView(source, R.id.ll_nurse_manager_requisition_info_layout, "field 'll_nurse_manager_requisition_info_layout'");
        target.ll_nurse_manager_requisition_info_layout = finder.castView(view, R.id.ll_nurse_manager_requisition_info_layout, "field 'll_nurse_manager_requisition_info_layout'");
        // Requisition title row, clickable and routed to onClick.
        view = finder.findRequiredView(source, R.id.ll_requisition_info_title_layout, "field 'mLlRequisitionInfoTitleLayout' and method 'onClick'");
        target.mLlRequisitionInfoTitleLayout = finder.castView(view, R.id.ll_requisition_info_title_layout, "field 'mLlRequisitionInfoTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Requisition icon and details container; display fields only.
        view = finder.findRequiredView(source, R.id.iv_requisition_info, "field 'mIvRequisitionInfo'");
        target.mIvRequisitionInfo = finder.castView(view, R.id.iv_requisition_info, "field 'mIvRequisitionInfo'");
        view = finder.findRequiredView(source, R.id.ll_requisition_info_details_layout, "field 'mLlRequisitionInfoDetailsLayout'");
        target.mLlRequisitionInfoDetailsLayout = finder.castView(view, R.id.ll_requisition_info_details_layout, "field 'mLlRequisitionInfoDetailsLayout'");
        // Requisition number, level, treatment type, evaluation type and notice-mail type are all
        // display-only text views.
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
        // Client signature label, paired with the clickable layout bound next.
        view = finder.findRequiredView(source, R.id.tv_client_sign, "field 'mTvClientSign'");
        target.mTvClientSign = finder.castView(view, R.id.tv_client_sign, "field 'mTvClientSign'");
        // Client signature layout; a tap on it reaches onClick under this id.
        view = finder.findRequiredView(source, R.id.ll_client_sign_layout, "field 'mLlClientSignLayout' and method 'onClick'");
        target.mLlClientSignLayout = finder.castView(view, R.id.ll_client_sign_layout, "field 'mLlClientSignLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Letter of attorney photo label, paired with its clickable layout.
        view = finder.findRequiredView(source, R.id.tv_letter_of_attorney_photo, "field 'mTvLetterOfAttorneyPhoto'");
        target.mTvLetterOfAttorneyPhoto = finder.castView(view, R.id.tv_letter_of_attorney_photo, "field 'mTvLetterOfAttorneyPhoto'");
        // Letter of attorney photo layout, the second clickable item inside the requisition
        // details.
        view = finder.findRequiredView(source, R.id.ll_letter_of_attorney_photo_layout, "field 'mLlLetterOfAttorneyPhotoLayout' and method 'onClick'");
        target.mLlLetterOfAttorneyPhotoLayout = finder.castView(view, R.id.ll_letter_of_attorney_photo_layout, "field 'mLlLetterOfAttorneyPhotoLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Requisition section's bottom divider.
        view = finder.findRequiredView(source, R.id.tv_requisition_info_gone_bottom_line, "field 'mTvRequisitionInfoGoneBottomLine'");
        target.mTvRequisitionInfoGoneBottomLine = finder.castView(view, R.id.tv_requisition_info_gone_bottom_line, "field 'mTvRequisitionInfoGoneBottomLine'");
        // Evaluation info section container, again split into a tappable title, an icon and a
        // details layout.
        view = finder.findRequiredView(source, R.id.ll_nurse_hm_evaluate_info_layout, "field 'll_nurse_hm_evaluate_info_layout'");
        target.ll_nurse_hm_evaluate_info_layout = finder.castView(view, R.id.ll_nurse_hm_evaluate_info_layout, "field 'll_nurse_hm_evaluate_info_layout'");
        // Evaluation section title row with its click listener.
        view = finder.findRequiredView(source, R.id.ll_hm_evaluate_title_layout, "field 'mLlHmEvaluateTitleLayout' and method 'onClick'");
        target.mLlHmEvaluateTitleLayout = finder.castView(view, R.id.ll_hm_evaluate_title_layout, "field 'mLlHmEvaluateTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Evaluation section icon and details container, plain fields.
        view = finder.findRequiredView(source, R.id.iv_hm_evaluate, "field 'mIvHmEvaluate'");
        target.mIvHmEvaluate = finder.castView(view, R.id.iv_hm_evaluate, "field 'mIvHmEvaluate'");
        view = finder.findRequiredView(source, R.id.ll_hm_evaluate_info_details_layout, "field 'mLlHmEvaluateInfoDetailsLayout'");
        target.mLlHmEvaluateInfoDetailsLayout = finder.castView(view, R.id.ll_hm_evaluate_info_details_layout, "field 'mLlHmEvaluateInfoDetailsLayout'");
        // Evaluation time and ADL score text; display only.
        view = finder.findRequiredView(source, R.id.tv_hm_evaluate_time, "field 'mTvHmEvaluateTime'");
        target.mTvHmEvaluateTime = finder.castView(view, R.id.tv_hm_evaluate_time, "field 'mTvHmEvaluateTime'");
        view = finder.findRequiredView(source, R.id.tv_hm_adl_score, "field 'mTvHmAdlScore'");
        target.mTvHmAdlScore = finder.castView(view, R.id.tv_hm_adl_score, "field 'mTvHmAdlScore'");
        // This text view has no listener of its own. Taps in that area are handled by the
        // ll_hm_adl_line_look_layout listener bound at the end of bind.
        view = finder.findRequiredView(source, R.id.tv_adl_evaluate_adl_look, "field 'mTvAdlEvaluateAdlLook'");
        target.mTvAdlEvaluateAdlLook = finder.castView(view, R.id.tv_adl_evaluate_adl_look, "field 'mTvAdlEvaluateAdlLook'");
        // Customer status marks and assessment info text; display only.
        view = finder.findRequiredView(source, R.id.tv_customer_status_marks, "field 'mTvCustomerStatusMarks'");
        target.mTvCustomerStatusMarks = finder.castView(view, R.id.tv_customer_status_marks, "field 'mTvCustomerStatusMarks'");
        view = finder.findRequiredView(source, R.id.tv_safe_assess_info, "field 'mTvSafeAssessInfo'");
        target.mTvSafeAssessInfo = finder.castView(view, R.id.tv_safe_assess_info, "field 'mTvSafeAssessInfo'");
        // Evaluation section's bottom divider.
        view = finder.findRequiredView(source, R.id.tv_hm_evaluate_gone_bottom_line, "field 'mTvHmEvaluateGoneBottomLine'");
        target.mTvHmEvaluateGoneBottomLine = finder.castView(view, R.id.tv_hm_evaluate_gone_bottom_line, "field 'mTvHmEvaluateGoneBottomLine'");
        // Customer audit opinion section container; same pattern of title, icon and details.
        view = finder.findRequiredView(source, R.id.ll_nurse_customer_audit_opinion_layout, "field 'll_nurse_customer_audit_opinion_layout'");
        target.ll_nurse_customer_audit_opinion_layout = finder.castView(view, R.id.ll_nurse_customer_audit_opinion_layout, "field 'll_nurse_customer_audit_opinion_layout'");
        // Audit opinion title row, clickable.
        view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_title_layout, "field 'mLlCustomerAuditOpinionTitleLayout' and method 'onClick'");
        target.mLlCustomerAuditOpinionTitleLayout = finder.castView(view, R.id.ll_customer_audit_opinion_title_layout, "field 'mLlCustomerAuditOpinionTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Audit opinion icon and details container.
        view = finder.findRequiredView(source, R.id.iv_customer_audit_opinion, "field 'mIvCustomerAuditOpinion'");
        target.mIvCustomerAuditOpinion = finder.castView(view, R.id.iv_customer_audit_opinion, "field 'mIvCustomerAuditOpinion'");
        view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_details_layout, "field 'mLlCustomerAuditOpinionDetailsLayout'");
        target.mLlCustomerAuditOpinionDetailsLayout = finder.castView(view, R.id.ll_customer_audit_opinion_details_layout, "field 'mLlCustomerAuditOpinionDetailsLayout'");
        // Audit time and the result, description and remark text views are plain fields.
        view = finder.findRequiredView(source, R.id.tv_customer_audit_opinion_time, "field 'mTvCustomerAuditOpinionTime'");
        target.mTvCustomerAuditOpinionTime = finder.castView(view, R.id.tv_customer_audit_opinion_time, "field 'mTvCustomerAuditOpinionTime'");
        view = finder.findRequiredView(source, R.id.tv_auditor_result_desc, "field 'mTvAuditorResultDesc'");
        target.mTvAuditorResultDesc = finder.castView(view, R.id.tv_auditor_result_desc, "field 'mTvAuditorResultDesc'");
        view = finder.findRequiredView(source, R.id.tv_auditor_result, "field 'mTvAuditorResult'");
        target.mTvAuditorResult = finder.castView(view, R.id.tv_auditor_result, "field 'mTvAuditorResult'");
        view = finder.findRequiredView(source, R.id.tv_auditor_desc, "field 'mTvAuditorDesc'");
        target.mTvAuditorDesc = finder.castView(view, R.id.tv_auditor_desc, "field 'mTvAuditorDesc'");
        // The not-passed group and the passed group bound a few lines later are both required.
        // Both must exist in the layout even if the activity shows only one at a time.
        view = finder.findRequiredView(source, R.id.ll_customer_audit_not_pass, "field 'mLlCustomerAuditNotPass'");
        target.mLlCustomerAuditNotPass = finder.castView(view, R.id.ll_customer_audit_not_pass, "field 'mLlCustomerAuditNotPass'");
        // Text views of the passed group: result description and pass time.
        view = finder.findRequiredView(source, R.id.tv_auditor_pass_result_desc, "field 'mTvAuditorPassResultDesc'");
        target.mTvAuditorPassResultDesc = finder.castView(view, R.id.tv_auditor_pass_result_desc, "field 'mTvAuditorPassResultDesc'");
        view = finder.findRequiredView(source, R.id.tv_auditor_pass_time, "field 'mTvAuditorPassTime'");
        target.mTvAuditorPassTime = finder.castView(view, R.id.tv_auditor_pass_time, "field 'mTvAuditorPassTime'");
        // Container of the passed group, the counterpart of the not-passed group above.
        view = finder.findRequiredView(source, R.id.ll_customer_audit_pass, "field 'mLlCustomerAuditPass'");
        target.mLlCustomerAuditPass = finder.castView(view, R.id.ll_customer_audit_pass, "field 'mLlCustomerAuditPass'");
        view = finder.findRequiredView(source, R.id.tv_safe_customer_remarks, "field 'mTvSafeCustomerRemarks'");
        target.mTvSafeCustomerRemarks = finder.castView(view, R.id.tv_safe_customer_remarks, "field 'mTvSafeCustomerRemarks'");
        // Audit opinion section's bottom divider.
        view = finder.findRequiredView(source, R.id.tv_customer_audit_opinion_gone_bottom_line, "field 'mTvCustomerAuditOpinionGoneBottomLine'");
        target.mTvCustomerAuditOpinionGoneBottomLine = finder.castView(view, R.id.tv_customer_audit_opinion_gone_bottom_line, "field 'mTvCustomerAuditOpinionGoneBottomLine'");
        // Nurse assessment section container; this section also holds input views, not just text.
        view = finder.findRequiredView(source, R.id.ll_nurse_nurse_assess_layout, "field 'll_nurse_nurse_assess_layout'");
        target.ll_nurse_nurse_assess_layout = finder.castView(view, R.id.ll_nurse_nurse_assess_layout, "field 'll_nurse_nurse_assess_layout'");
        // Nurse assessment title row, clickable.
        view = finder.findRequiredView(source, R.id.ll_nurse_assess_title_layout, "field 'mLlNurseAssessTitleLayout' and method 'onClick'");
        target.mLlNurseAssessTitleLayout = finder.castView(view, R.id.ll_nurse_assess_title_layout, "field 'mLlNurseAssessTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Icon and details container of the nurse assessment section.
        view = finder.findRequiredView(source, R.id.iv_nurse_assess, "field 'mIvNurseAssess'");
        target.mIvNurseAssess = finder.castView(view, R.id.iv_nurse_assess, "field 'mIvNurseAssess'");
        view = finder.findRequiredView(source, R.id.ll_nurse_assess_details_layout, "field 'mLlNurseAssessDetailsLayout'");
        target.mLlNurseAssessDetailsLayout = finder.castView(view, R.id.ll_nurse_assess_details_layout, "field 'mLlNurseAssessDetailsLayout'");
        // Assessment time, assessor name, ADL score and ADL look text; display only.
        view = finder.findRequiredView(source, R.id.tv_nurse_assess_time, "field 'mTvNurseAssessTime'");
        target.mTvNurseAssessTime = finder.castView(view, R.id.tv_nurse_assess_time, "field 'mTvNurseAssessTime'");
        view = finder.findRequiredView(source, R.id.tv_nurse_assess_name, "field 'mTvNurseAssessName'");
        target.mTvNurseAssessName = finder.castView(view, R.id.tv_nurse_assess_name, "field 'mTvNurseAssessName'");
        view = finder.findRequiredView(source, R.id.tv_nurse_adl_score, "field 'mTvNurseAdlScore'");
        target.mTvNurseAdlScore = finder.castView(view, R.id.tv_nurse_adl_score, "field 'mTvNurseAdlScore'");
        view = finder.findRequiredView(source, R.id.tv_nurse_adl_evaluate_adl_look, "field 'mTvNurseAdlEvaluateAdlLook'");
        target.mTvNurseAdlEvaluateAdlLook = finder.castView(view, R.id.tv_nurse_adl_evaluate_adl_look, "field 'mTvNurseAdlEvaluateAdlLook'");
        // The ADL row in the nurse section has its own click listener, unlike the evaluation
        // section's ADL text, which relies on a separate layout for taps.
        view = finder.findRequiredView(source, R.id.ll_nurse_adl_evaluate_adl_layout, "field 'mLlNurseAdlEvaluateAdlLayout' and method 'onClick'");
        target.mLlNurseAdlEvaluateAdlLayout = finder.castView(view, R.id.ll_nurse_adl_evaluate_adl_layout, "field 'mLlNurseAdlEvaluateAdlLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Condition introduction input. Fields starting with et_ are bound like any other view,
        // and castView enforces the declared field type.
        view = finder.findRequiredView(source, R.id.et_condition_introduction, "field 'et_condition_introduction'");
        target.et_condition_introduction = finder.castView(view, R.id.et_condition_introduction, "field 'et_condition_introduction'");
        // Radio group holding the two answer buttons bound next. The group itself gets no listener
        // here.
        view = finder.findRequiredView(source, R.id.rg_nurse_nurse_assess, "field 'rg_nurse_nurse_assess'");
        target.rg_nurse_nurse_assess = finder.castView(view, R.id.rg_nurse_nurse_assess, "field 'rg_nurse_nurse_assess'");
        // The "true" answer button. A click listener rather than a checked-change listener is
        // attached; a RadioButton toggles its checked state before calling its click listener, so
        // onClick sees the new state.
        view = finder.findRequiredView(source, R.id.rb_moderate_and_severe_mental_retardation_true, "field 'rb_moderate_and_severe_mental_retardation_true' and method 'onClick'");
        target.rb_moderate_and_severe_mental_retardation_true = finder.castView(view, R.id.rb_moderate_and_severe_mental_retardation_true, "field 'rb_moderate_and_severe_mental_retardation_true'");
        // Fires only on user taps, not when the activity calls setChecked in code, so a
        // programmatic change does not reach onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The "false" answer button, bound the same way as the "true" button and told apart in
        // onClick by its id.
        view = finder.findRequiredView(source, R.id.rb_moderate_and_severe_mental_retardation_false, "field 'rb_moderate_and_severe_mental_retardation_false' and method 'onClick'");
        target.rb_moderate_and_severe_mental_retardation_false = finder.castView(view, R.id.rb_moderate_and_severe_mental_retardation_false, "field 'rb_moderate_and_severe_mental_retardation_false'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // List views for the two image sets; their adapters and layout managers are set up in the
        // activity, not here.
        view = finder.findRequiredView(source, R.id.recycler_view_nurse_moderate_and_severe_mental_retardation, "field 'mRecyclerViewNurseModerateAndSevereMentalRetardation'");
        target.mRecyclerViewNurseModerateAndSevereMentalRetardation = finder.castView(view, R.id.recycler_view_nurse_moderate_and_severe_mental_retardation, "field 'mRecyclerViewNurseModerateAndSevereMentalRetardation'");
        view = finder.findRequiredView(source, R.id.recycler_view_nurse_moderate_other_img, "field 'mRecyclerViewNurseModerateOtherImg'");
        target.mRecyclerViewNurseModerateOtherImg = finder.castView(view, R.id.recycler_view_nurse_moderate_other_img, "field 'mRecyclerViewNurseModerateOtherImg'");
        // Placeholder text for when the other-images list has nothing to show; the activity
        // chooses between it and the list.
        view = finder.findRequiredView(source, R.id.tv_other_img_none, "field 'tv_other_img_none'");
        target.tv_other_img_none = finder.castView(view, R.id.tv_other_img_none, "field 'tv_other_img_none'");
        // Remarks and assessment statement inputs, plain fields.
        view = finder.findRequiredView(source, R.id.et_nurse_assess_remarks, "field 'et_nurse_assess_remarks'");
        target.et_nurse_assess_remarks = finder.castView(view, R.id.et_nurse_assess_remarks, "field 'et_nurse_assess_remarks'");
        view = finder.findRequiredView(source, R.id.et_assessment_statement, "field 'et_assessment_statement'");
        target.et_assessment_statement = finder.castView(view, R.id.et_assessment_statement, "field 'et_assessment_statement'");
        // Bottom block of the nurse assessment section, holding the result and the not-passed
        // reason text bound next.
        view = finder.findRequiredView(source, R.id.ll_nurse_assess_bottom_layout, "field 'll_nurse_assess_bottom_layout'");
        target.ll_nurse_assess_bottom_layout = finder.castView(view, R.id.ll_nurse_assess_bottom_layout, "field 'll_nurse_assess_bottom_layout'");
        view = finder.findRequiredView(source, R.id.tv_nurse_assess_result, "field 'mTvNurseAssessResult'");
        target.mTvNurseAssessResult = finder.castView(view, R.id.tv_nurse_assess_result, "field 'mTvNurseAssessResult'");
        view = finder.findRequiredView(source, R.id.tv_nurse_assess_not_pass_reason, "field 'tv_nurse_assess_not_pass_reason'");
        target.tv_nurse_assess_not_pass_reason = finder.castView(view, R.id.tv_nurse_assess_not_pass_reason, "field 'tv_nurse_assess_not_pass_reason'");
        // Nurse assessment section's bottom divider.
        view = finder.findRequiredView(source, R.id.tv_nurse_assess_gone_bottom_line, "field 'mTvNurseAssessGoneBottomLine'");
        target.mTvNurseAssessGoneBottomLine = finder.castView(view, R.id.tv_nurse_assess_gone_bottom_line, "field 'mTvNurseAssessGoneBottomLine'");
        // Expert review section container; same title, icon and details pattern.
        view = finder.findRequiredView(source, R.id.ll_nurse_expert_review_layout, "field 'll_nurse_expert_review_layout'");
        target.ll_nurse_expert_review_layout = finder.castView(view, R.id.ll_nurse_expert_review_layout, "field 'll_nurse_expert_review_layout'");
        // Expert review title row, clickable.
        view = finder.findRequiredView(source, R.id.ll_expert_review_title_layout, "field 'mLlExpertReviewTitleLayout' and method 'onClick'");
        target.mLlExpertReviewTitleLayout = finder.castView(view, R.id.ll_expert_review_title_layout, "field 'mLlExpertReviewTitleLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Icon and details container of the expert review section.
        view = finder.findRequiredView(source, R.id.iv_expert_review, "field 'mIvExpertReview'");
        target.mIvExpertReview = finder.castView(view, R.id.iv_expert_review, "field 'mIvExpertReview'");
        view = finder.findRequiredView(source, R.id.ll_expert_review_details_layout, "field 'mLlExpertReviewDetailsLayout'");
        target.mLlExpertReviewDetailsLayout = finder.castView(view, R.id.ll_expert_review_details_layout, "field 'mLlExpertReviewDetailsLayout'");
        // Review result text, shown above the two alternative type layouts.
        view = finder.findRequiredView(source, R.id.tv_expert_review_result, "field 'mTvExpertReviewResult'");
        target.mTvExpertReviewResult = finder.castView(view, R.id.tv_expert_review_result, "field 'mTvExpertReviewResult'");
        // First of two alternative layouts. The review time, reviewer name and remark input bound
        // after it sit beside the second layout, and both layouts must exist in the layout file.
        view = finder.findRequiredView(source, R.id.ll_expert_review_one_type, "field 'mLlExpertReviewOneType'");
        target.mLlExpertReviewOneType = finder.castView(view, R.id.ll_expert_review_one_type, "field 'mLlExpertReviewOneType'");
        view = finder.findRequiredView(source, R.id.tv_expert_review_time, "field 'mTvExpertReviewTime'");
        target.mTvExpertReviewTime = finder.castView(view, R.id.tv_expert_review_time, "field 'mTvExpertReviewTime'");
        view = finder.findRequiredView(source, R.id.tv_review_nurse_name, "field 'mTvReviewNurseName'");
        target.mTvReviewNurseName = finder.castView(view, R.id.tv_review_nurse_name, "field 'mTvReviewNurseName'");
        view = finder.findRequiredView(source, R.id.et_expert_review_remark, "field 'et_expert_review_remark'");
        target.et_expert_review_remark = finder.castView(view, R.id.et_expert_review_remark, "field 'et_expert_review_remark'");
        // Second alternative layout, paired with the first; the activity decides which one is
        // shown.
        view = finder.findRequiredView(source, R.id.ll_expert_review_two_type, "field 'mLlExpertReviewTwoType'");
        target.mLlExpertReviewTwoType = finder.castView(view, R.id.ll_expert_review_two_type, "field 'mLlExpertReviewTwoType'");
        // Expert review section's bottom divider.
        view = finder.findRequiredView(source, R.id.tv_expert_review_gone_bottom_line, "field 'mTvExpertReviewGoneBottomLine'");
        target.mTvExpertReviewGoneBottomLine = finder.castView(view, R.id.tv_expert_review_gone_bottom_line, "field 'mTvExpertReviewGoneBottomLine'");
        // The scroll container wrapping all the sections, bound so the activity can scroll it.
        view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
        target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
        // Bottom action bar holding two buttons and the divider between them.
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        target.ll_bottom_layout = finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        // First action button; its taps reach onClick like every other clickable view, under this
        // id.
        view = finder.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1' and method 'onClick'");
        target.tv_btn1 = finder.castView(view, R.id.tv_btn1, "field 'tv_btn1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Divider between the two buttons, a separate field so it can be hidden along with one
        // button.
        view = finder.findRequiredView(source, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
        target.tv_bottom_line1 = finder.castView(view, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
        // Second action button, routed to onClick under its own id.
        view = finder.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2' and method 'onClick'");
        target.tv_btn2 = finder.castView(view, R.id.tv_btn2, "field 'tv_btn2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Bound for its click only, with no field. This view is therefore never read outside its
        // listener and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_hm_adl_line_look_layout, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Sets every field that bind assigned back to null so the activity stops referencing the
     * layout's views. It does not remove the click listeners, which stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(
            T target
    ) {
        // The null assignments follow the same order as bind, which makes it easy to check that
        // each bound field has a matching line here.
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mTvName = null;
        target.mTvSex = null;
        target.mTvAge = null;
        // Fields that also had a click binding are cleared here like the rest; their listeners
        // stay on the views.
        target.mLlNewProgressLayout = null;
        target.mTvNewProgressLeftDesc = null;
        target.mTvNewProgressTime = null;
        target.mTvNewProgressDetailsDesc = null;
        // Section containers are cleared along with their content views. Code running after unbind
        // must not touch any of these fields, or it will hit a null.
        target.ll_nurse_insured_person_info_layout = null;
        target.mLlInsuredPersonBasicInfoTitleLayout = null;
        target.mIvInsuredPersonBasicInfo = null;
        target.mLlInsuredPersonBasicInfoDetailsLayout = null;
        target.mTvIdCardNumber = null;
        target.mTvPositiveIconText = null;
        target.mLlIdCardPositiveIconLayout = null;
        target.mTvNegativeIconText = null;
        target.mLlIdCardNegativeIconLayout = null;
        target.mTvInsuredPersonIconText = null;
        target.mLlInsuredPersonIconLayout = null;
        target.mTvMedicalInsuranceCardIconText = null;
        target.mLlMedicalInsuranceCardIconLayout = null;
        target.mTvPersonnelCategories = null;
        target.mTvMedicalInsuranceType = null;
        target.mTvUserSelfAssessmentAdlDesc = null;
        target.mTvContact = null;
        target.mTvPhone = null;
        target.mTvServiceAddress = null;
        target.mTvInsuredPersonInfoGoneBottomLine = null;
        target.ll_nurse_agent_info_layout = null;
        target.mLlAgentInfoTitleLayout = null;
        target.mIvAgent = null;
        target.mLlAgentInfoDetailsLayout = null;
        target.mTvAgentName = null;
        target.mTvAgentRelation = null;
        target.mTvAgentPhone = null;
        target.mTvAgentGoneBottomLine = null;
        target.ll_nurse_manager_requisition_info_layout = null;
        target.mLlRequisitionInfoTitleLayout = null;
        target.mIvRequisitionInfo = null;
        target.mLlRequisitionInfoDetailsLayout = null;
        target.mTvRequisitionInfoNumber = null;
        target.mTvApplicationLevel = null;
        target.mTvTreatmentType = null;
        target.mTvEvaluationType = null;
        target.mTvChNoticeMailType = null;
        target.mTvClientSign = null;
        target.mLlClientSignLayout = null;
        target.mTvLetterOfAttorneyPhoto = null;
        target.mLlLetterOfAttorneyPhotoLayout = null;
        target.mTvRequisitionInfoGoneBottomLine = null;
        // Evaluation section fields are cleared; the listener-only ADL layout from the end of bind
        // has no field and so no line here.
        target.ll_nurse_hm_evaluate_info_layout = null;
        target.mLlHmEvaluateTitleLayout = null;
        target.mIvHmEvaluate = null;
        target.mLlHmEvaluateInfoDetailsLayout = null;
        target.mTvHmEvaluateTime = null;
        target.mTvHmAdlScore = null;
        target.mTvAdlEvaluateAdlLook = null;
        target.mTvCustomerStatusMarks = null;
        target.mTvSafeAssessInfo = null;
        target.mTvHmEvaluateGoneBottomLine = null;
        target.ll_nurse_customer_audit_opinion_layout = null;
        target.mLlCustomerAuditOpinionTitleLayout = null;
        target.mIvCustomerAuditOpinion = null;
        target.mLlCustomerAuditOpinionDetailsLayout = null;
        target.mTvCustomerAuditOpinionTime = null;
        target.mTvAuditorResultDesc = null;
        target.mTvAuditorResult = null;
        target.mTvAuditorDesc = null;
        target.mLlCustomerAuditNotPass = null;
        target.mTvAuditorPassResultDesc = null;
        target.mTvAuditorPassTime = null;
        target.mLlCustomerAuditPass = null;
        target.mTvSafeCustomerRemarks = null;
        target.mTvCustomerAuditOpinionGoneBottomLine = null;
        // Nurse assessment fields, including the inputs, radio buttons and lists, are cleared.
        // Only the references are dropped here; any adapters remain set on the views.
        target.ll_nurse_nurse_assess_layout = null;
        target.mLlNurseAssessTitleLayout = null;
        target.mIvNurseAssess = null;
        target.mLlNurseAssessDetailsLayout = null;
        target.mTvNurseAssessTime = null;
        target.mTvNurseAssessName = null;
        target.mTvNurseAdlScore = null;
        target.mTvNurseAdlEvaluateAdlLook = null;
        target.mLlNurseAdlEvaluateAdlLayout = null;
        target.et_condition_introduction = null;
        target.rg_nurse_nurse_assess = null;
        target.rb_moderate_and_severe_mental_retardation_true = null;
        target.rb_moderate_and_severe_mental_retardation_false = null;
        target.mRecyclerViewNurseModerateAndSevereMentalRetardation = null;
        target.mRecyclerViewNurseModerateOtherImg = null;
        target.tv_other_img_none = null;
        target.et_nurse_assess_remarks = null;
        target.et_assessment_statement = null;
        target.ll_nurse_assess_bottom_layout = null;
        target.mTvNurseAssessResult = null;
        target.tv_nurse_assess_not_pass_reason = null;
        target.mTvNurseAssessGoneBottomLine = null;
        // Expert review section fields are cleared, including both alternative type layouts.
        target.ll_nurse_expert_review_layout = null;
        target.mLlExpertReviewTitleLayout = null;
        target.mIvExpertReview = null;
        target.mLlExpertReviewDetailsLayout = null;
        target.mTvExpertReviewResult = null;
        target.mLlExpertReviewOneType = null;
        target.mTvExpertReviewTime = null;
        target.mTvReviewNurseName = null;
        target.et_expert_review_remark = null;
        target.mLlExpertReviewTwoType = null;
        target.mTvExpertReviewGoneBottomLine = null;
        // The last lines clear the scroll container and the bottom bar's fields, the final fields
        // assigned in bind.
        target.mSvContainer = null;
        target.ll_bottom_layout = null;
        target.tv_btn1 = null;
        target.tv_bottom_line1 = null;
        target.tv_btn2 = null;
    }
}
