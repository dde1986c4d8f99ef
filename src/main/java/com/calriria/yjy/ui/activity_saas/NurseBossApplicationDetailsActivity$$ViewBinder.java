/*
 * Connects the views of a NurseBossApplicationDetailsActivity layout to the activity's fields and
 * sends taps on chosen views to the activity's single onClick method. bind works through a fixed
 * list of resource ids. For each id it asks the Finder for the view under source, casts that view
 * to the declared type of the matching field and stores it on target. Seventeen of those views
 * also get a debouncing click listener. unbind sets every field that bind assigned back to null,
 * in the same order; bind must run after the layout exists under source and before the activity
 * reads any of these fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

/**
 * The type bound lets one binder serve the activity or any subclass of it. Fields are written
 * directly as target.field from this class, so each bound field must be visible to code in this
 * package, not private. Each field's declared type is what castView casts to.
 */
public class NurseBossApplicationDetailsActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for views, and finder decides how that search is done, so the same
   * body works for whatever root the caller passes. target is final so that the anonymous
   * listeners below can capture it. One local, view, is reused for every lookup and only holds the
   * most recent result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the description text in its message, when the id has no view
    // under source, so bind stops at the first missing id. For example, if the layout lacked
    // tv_sex, then mTitleBar, mTitleBarRoot1 and mTvName would already be set, while mTvSex and
    // every field after it would keep their old values. No listener further down would be attached
    // either.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts to the type of mTitleBar. If the layout holds a view of an incompatible
    // class, it throws an error naming this field instead of a bare ClassCastException, so a
    // mismatch between layout and field points back to the right line.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    // The description names both the field and onClick because this single lookup feeds both. If
    // the view were missing, the field would stay unset and its taps would go unhandled, and the
    // error text says so.
    view = finder.findRequiredView(source, R.id.ll_new_progress_layout, "field 'mLlNewProgressLayout' and method 'onClick'");
    target.mLlNewProgressLayout = finder.castView(view, R.id.ll_new_progress_layout, "field 'mLlNewProgressLayout'");
    // The listener is set on view, which is the same object just stored in mLlNewProgressLayout,
    // so the field and the clickable view are one and the same. DebouncingOnClickListener only
    // calls doClick while a flag shared by all its instances is enabled. It clears the flag, posts
    // a re-enable to the view and then calls doClick, so a second tap on any debounced view is
    // dropped until that posted re-enable runs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // doClick is the hook the debouncing base class calls after its flag check, so code placed
        // here runs once per accepted tap and never for a dropped one.
        @Override public void doClick(
          android.view.View p0
        ) {
          // The listeners in bind all call this same target.onClick, passing the tapped view as
          // p0. onClick therefore has to tell the sources apart by that view or its id. Changing
          // the method's name or parameter breaks all seventeen listeners here.
          target.onClick(p0);
        }
      });
    // These three text views of the progress row are plain lookups. They can be used only after
    // bind has passed them and before unbind clears them, so the activity must not touch them
    // outside that window.
    view = finder.findRequiredView(source, R.id.tv_new_progress_left_desc, "field 'mTvNewProgressLeftDesc'");
    target.mTvNewProgressLeftDesc = finder.castView(view, R.id.tv_new_progress_left_desc, "field 'mTvNewProgressLeftDesc'");
    view = finder.findRequiredView(source, R.id.tv_new_progress_time, "field 'mTvNewProgressTime'");
    target.mTvNewProgressTime = finder.castView(view, R.id.tv_new_progress_time, "field 'mTvNewProgressTime'");
    view = finder.findRequiredView(source, R.id.tv_new_progress_details_desc, "field 'mTvNewProgressDetailsDesc'");
    target.mTvNewProgressDetailsDesc = finder.castView(view, R.id.tv_new_progress_details_desc, "field 'mTvNewProgressDetailsDesc'");
    // The section container is bound by field only. Its underscore-style name appears as it stands
    // in the field, the description and unbind, so renaming the field means changing all three
    // places.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_insured_person_info_layout, "field 'll_nurse_boss_insured_person_info_layout'");
    target.ll_nurse_boss_insured_person_info_layout = finder.castView(view, R.id.ll_nurse_boss_insured_person_info_layout, "field 'll_nurse_boss_insured_person_info_layout'");
    // The section's title row gets a listener, but the icon and details layout bound just after it
    // do not. Any reaction to a tap on the title happens inside target.onClick, which receives
    // this title view as its argument.
    view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_title_layout, "field 'mLlInsuredPersonBasicInfoTitleLayout' and method 'onClick'");
    target.mLlInsuredPersonBasicInfoTitleLayout = finder.castView(view, R.id.ll_insured_person_basic_info_title_layout, "field 'mLlInsuredPersonBasicInfoTitleLayout'");
    // Because the debounce flag is shared across instances, two quick taps, one on this title row
    // and one on the progress row, deliver only the first before the re-enable post runs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // castView casts to whatever class mIvInsuredPersonBasicInfo declares. Declaring that field as
    // a class the layout's view is not an instance of makes bind fail at this line.
    view = finder.findRequiredView(source, R.id.iv_insured_person_basic_info, "field 'mIvInsuredPersonBasicInfo'");
    target.mIvInsuredPersonBasicInfo = finder.castView(view, R.id.iv_insured_person_basic_info, "field 'mIvInsuredPersonBasicInfo'");
    // The details layout is bound without a listener, and bind sets no visibility on it. Its
    // initial state comes from the layout file, and later changes come from the activity.
    view = finder.findRequiredView(source, R.id.ll_insured_person_basic_info_details_layout, "field 'mLlInsuredPersonBasicInfoDetailsLayout'");
    target.mLlInsuredPersonBasicInfoDetailsLayout = finder.castView(view, R.id.ll_insured_person_basic_info_details_layout, "field 'mLlInsuredPersonBasicInfoDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_id_card_number, "field 'mTvIdCardNumber'");
    target.mTvIdCardNumber = finder.castView(view, R.id.tv_id_card_number, "field 'mTvIdCardNumber'");
    // Four image-holder layouts in this section get listeners: positive, negative, insured-person
    // and medical-insurance-card. Their caption text views stay plain. The view handed to onClick
    // is the holder layout, not its caption.
    view = finder.findRequiredView(source, R.id.ll_id_card_positive_icon_layout, "field 'mLlIdCardPositiveIconLayout' and method 'onClick'");
    target.mLlIdCardPositiveIconLayout = finder.castView(view, R.id.ll_id_card_positive_icon_layout, "field 'mLlIdCardPositiveIconLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The positive caption is looked up after its holder and holds no listener; the activity sets
    // its text.
    view = finder.findRequiredView(source, R.id.tv_positive_icon_text, "field 'mTvPositiveIconText'");
    target.mTvPositiveIconText = finder.castView(view, R.id.tv_positive_icon_text, "field 'mTvPositiveIconText'");
    // The negative holder repeats the same pattern: a clickable layout followed by a plain caption
    // text view.
    view = finder.findRequiredView(source, R.id.ll_id_card_negative_icon_layout, "field 'mLlIdCardNegativeIconLayout' and method 'onClick'");
    target.mLlIdCardNegativeIconLayout = finder.castView(view, R.id.ll_id_card_negative_icon_layout, "field 'mLlIdCardNegativeIconLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_negative_icon_text, "field 'mTvNegativeIconText'");
    target.mTvNegativeIconText = finder.castView(view, R.id.tv_negative_icon_text, "field 'mTvNegativeIconText'");
    // Here the caption is looked up before its holder, the reverse of the two pairs above. Lookups
    // are independent, so the order changes no result, only which fields are already set if a
    // later lookup fails.
    view = finder.findRequiredView(source, R.id.tv_insured_person_icon_text, "field 'mTvInsuredPersonIconText'");
    target.mTvInsuredPersonIconText = finder.castView(view, R.id.tv_insured_person_icon_text, "field 'mTvInsuredPersonIconText'");
    // This listener adds a fourth image holder to the set that onClick must distinguish within
    // this section.
    view = finder.findRequiredView(source, R.id.ll_insured_person_icon_layout, "field 'mLlInsuredPersonIconLayout' and method 'onClick'");
    target.mLlInsuredPersonIconLayout = finder.castView(view, R.id.ll_insured_person_icon_layout, "field 'mLlInsuredPersonIconLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_medical_insurance_card_icon_text, "field 'mTvMedicalInsuranceCardIconText'");
    target.mTvMedicalInsuranceCardIconText = finder.castView(view, R.id.tv_medical_insurance_card_icon_text, "field 'mTvMedicalInsuranceCardIconText'");
    // The medical-insurance-card holder is the last clickable view in this section. Its caption,
    // bound one pair earlier, gets no listener.
    view = finder.findRequiredView(source, R.id.ll_medical_insurance_card_icon_layout, "field 'mLlMedicalInsuranceCardIconLayout' and method 'onClick'");
    target.mLlMedicalInsuranceCardIconLayout = finder.castView(view, R.id.ll_medical_insurance_card_icon_layout, "field 'mLlMedicalInsuranceCardIconLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // None of the lookups in this class is optional, so every id from here to the end must exist
    // in the layout bound to source, even if the activity later hides a view.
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
    // Each section ends with a gone-bottom-line view bound like any other. bind does not change
    // its visibility, so whether it shows depends on the layout and the activity.
    view = finder.findRequiredView(source, R.id.tv_insured_person_info_gone_bottom_line, "field 'mTvInsuredPersonInfoGoneBottomLine'");
    target.mTvInsuredPersonInfoGoneBottomLine = finder.castView(view, R.id.tv_insured_person_info_gone_bottom_line, "field 'mTvInsuredPersonInfoGoneBottomLine'");
    // The agent section follows the same order as the section above: container, clickable title
    // row, icon, details layout, text fields and bottom line.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_agent_info_layout, "field 'll_nurse_boss_agent_info_layout'");
    target.ll_nurse_boss_agent_info_layout = finder.castView(view, R.id.ll_nurse_boss_agent_info_layout, "field 'll_nurse_boss_agent_info_layout'");
    view = finder.findRequiredView(source, R.id.ll_agent_info_title_layout, "field 'mLlAgentInfoTitleLayout' and method 'onClick'");
    target.mLlAgentInfoTitleLayout = finder.castView(view, R.id.ll_agent_info_title_layout, "field 'mLlAgentInfoTitleLayout'");
    // This agent title listener is the only click source in the agent section; the name, relation
    // and phone text views are plain.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_agent, "field 'mIvAgent'");
    target.mIvAgent = finder.castView(view, R.id.iv_agent, "field 'mIvAgent'");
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
    // The requisition section uses the same opening pattern. Further down it adds two more
    // clickable layouts, for client sign and the letter-of-attorney photo.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_requisition_info_layout, "field 'll_nurse_boss_requisition_info_layout'");
    target.ll_nurse_boss_requisition_info_layout = finder.castView(view, R.id.ll_nurse_boss_requisition_info_layout, "field 'll_nurse_boss_requisition_info_layout'");
    view = finder.findRequiredView(source, R.id.ll_requisition_info_title_layout, "field 'mLlRequisitionInfoTitleLayout' and method 'onClick'");
    target.mLlRequisitionInfoTitleLayout = finder.castView(view, R.id.ll_requisition_info_title_layout, "field 'mLlRequisitionInfoTitleLayout'");
    // This requisition title listener is the section's first of three click sources; the other two
    // come at the client-sign and letter-photo layouts.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_requisition_info, "field 'mIvRequisitionInfo'");
    target.mIvRequisitionInfo = finder.castView(view, R.id.iv_requisition_info, "field 'mIvRequisitionInfo'");
    view = finder.findRequiredView(source, R.id.ll_requisition_info_details_layout, "field 'mLlRequisitionInfoDetailsLayout'");
    target.mLlRequisitionInfoDetailsLayout = finder.castView(view, R.id.ll_requisition_info_details_layout, "field 'mLlRequisitionInfoDetailsLayout'");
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
    // The client-sign text view is bound one step before its clickable layout, and it gets no
    // listener of its own.
    view = finder.findRequiredView(source, R.id.tv_client_sign, "field 'mTvClientSign'");
    target.mTvClientSign = finder.castView(view, R.id.tv_client_sign, "field 'mTvClientSign'");
    view = finder.findRequiredView(source, R.id.ll_client_sign_layout, "field 'mLlClientSignLayout' and method 'onClick'");
    target.mLlClientSignLayout = finder.castView(view, R.id.ll_client_sign_layout, "field 'mLlClientSignLayout'");
    // A tap on the client-sign layout reaches onClick with that layout as p0, the same object
    // stored in mLlClientSignLayout.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_letter_of_attorney_photo, "field 'mTvLetterOfAttorneyPhoto'");
    target.mTvLetterOfAttorneyPhoto = finder.castView(view, R.id.tv_letter_of_attorney_photo, "field 'mTvLetterOfAttorneyPhoto'");
    view = finder.findRequiredView(source, R.id.ll_letter_of_attorney_photo_layout, "field 'mLlLetterOfAttorneyPhotoLayout' and method 'onClick'");
    target.mLlLetterOfAttorneyPhotoLayout = finder.castView(view, R.id.ll_letter_of_attorney_photo_layout, "field 'mLlLetterOfAttorneyPhotoLayout'");
    // The letter-of-attorney photo layout is the last clickable view in the requisition section.
    // Its text view, bound just before, is plain.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_requisition_info_gone_bottom_line, "field 'mTvRequisitionInfoGoneBottomLine'");
    target.mTvRequisitionInfoGoneBottomLine = finder.castView(view, R.id.tv_requisition_info_gone_bottom_line, "field 'mTvRequisitionInfoGoneBottomLine'");
    // In this section the time text and icon are bound before the clickable title row. A second
    // clickable view, ll_hm_adl_line_look_layout, follows the title.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_hm_evaluate_info_layout, "field 'll_nurse_boss_hm_evaluate_info_layout'");
    target.ll_nurse_boss_hm_evaluate_info_layout = finder.castView(view, R.id.ll_nurse_boss_hm_evaluate_info_layout, "field 'll_nurse_boss_hm_evaluate_info_layout'");
    view = finder.findRequiredView(source, R.id.tv_hm_evaluate_time, "field 'mTvHmEvaluateTime'");
    target.mTvHmEvaluateTime = finder.castView(view, R.id.tv_hm_evaluate_time, "field 'mTvHmEvaluateTime'");
    view = finder.findRequiredView(source, R.id.iv_hm_evaluate, "field 'mIvHmEvaluate'");
    target.mIvHmEvaluate = finder.castView(view, R.id.iv_hm_evaluate, "field 'mIvHmEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_hm_evaluate_title_layout, "field 'mLlHmEvaluateTitleLayout' and method 'onClick'");
    target.mLlHmEvaluateTitleLayout = finder.castView(view, R.id.ll_hm_evaluate_title_layout, "field 'mLlHmEvaluateTitleLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field name, id name and description match here, so one rename touches the field, this
    // lookup, the cast description and the line in unbind.
    view = finder.findRequiredView(source, R.id.ll_hm_adl_line_look_layout, "field 'll_hm_adl_line_look_layout' and method 'onClick'");
    target.ll_hm_adl_line_look_layout = finder.castView(view, R.id.ll_hm_adl_line_look_layout, "field 'll_hm_adl_line_look_layout'");
    // The line-look layout shares onClick with the title row above it, so both reach the same
    // method within one section.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The score and look text views are plain. The look text sits apart from the clickable
    // line-look layout bound above.
    view = finder.findRequiredView(source, R.id.tv_hm_adl_score, "field 'mTvHmAdlScore'");
    target.mTvHmAdlScore = finder.castView(view, R.id.tv_hm_adl_score, "field 'mTvHmAdlScore'");
    view = finder.findRequiredView(source, R.id.tv_adl_evaluate_adl_look, "field 'mTvAdlEvaluateAdlLook'");
    target.mTvAdlEvaluateAdlLook = finder.castView(view, R.id.tv_adl_evaluate_adl_look, "field 'mTvAdlEvaluateAdlLook'");
    view = finder.findRequiredView(source, R.id.tv_customer_status_marks, "field 'mTvCustomerStatusMarks'");
    target.mTvCustomerStatusMarks = finder.castView(view, R.id.tv_customer_status_marks, "field 'mTvCustomerStatusMarks'");
    view = finder.findRequiredView(source, R.id.tv_safe_assess_info, "field 'mTvSafeAssessInfo'");
    target.mTvSafeAssessInfo = finder.castView(view, R.id.tv_safe_assess_info, "field 'mTvSafeAssessInfo'");
    view = finder.findRequiredView(source, R.id.ll_hm_evaluate_info_details_layout, "field 'mLlHmEvaluateInfoDetailsLayout'");
    target.mLlHmEvaluateInfoDetailsLayout = finder.castView(view, R.id.ll_hm_evaluate_info_details_layout, "field 'mLlHmEvaluateInfoDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_hm_evaluate_gone_bottom_line, "field 'mTvHmEvaluateGoneBottomLine'");
    target.mTvHmEvaluateGoneBottomLine = finder.castView(view, R.id.tv_hm_evaluate_gone_bottom_line, "field 'mTvHmEvaluateGoneBottomLine'");
    // The customer-audit section holds both a not-pass container and a pass container, each with
    // its own text fields. bind shows or hides neither, so choosing between them is left to the
    // activity.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_customer_audit_opinion_layout, "field 'll_nurse_boss_customer_audit_opinion_layout'");
    target.ll_nurse_boss_customer_audit_opinion_layout = finder.castView(view, R.id.ll_nurse_boss_customer_audit_opinion_layout, "field 'll_nurse_boss_customer_audit_opinion_layout'");
    view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_title_layout, "field 'mLlCustomerAuditOpinionTitleLayout' and method 'onClick'");
    target.mLlCustomerAuditOpinionTitleLayout = finder.castView(view, R.id.ll_customer_audit_opinion_title_layout, "field 'mLlCustomerAuditOpinionTitleLayout'");
    // This title row is the only clickable view in the customer-audit section; everything from the
    // icon down to the bottom line is plain.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_customer_audit_opinion, "field 'mIvCustomerAuditOpinion'");
    target.mIvCustomerAuditOpinion = finder.castView(view, R.id.iv_customer_audit_opinion, "field 'mIvCustomerAuditOpinion'");
    view = finder.findRequiredView(source, R.id.ll_customer_audit_opinion_details_layout, "field 'mLlCustomerAuditOpinionDetailsLayout'");
    target.mLlCustomerAuditOpinionDetailsLayout = finder.castView(view, R.id.ll_customer_audit_opinion_details_layout, "field 'mLlCustomerAuditOpinionDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_customer_audit_opinion_time, "field 'mTvCustomerAuditOpinionTime'");
    target.mTvCustomerAuditOpinionTime = finder.castView(view, R.id.tv_customer_audit_opinion_time, "field 'mTvCustomerAuditOpinionTime'");
    view = finder.findRequiredView(source, R.id.tv_auditor_result_desc, "field 'mTvAuditorResultDesc'");
    target.mTvAuditorResultDesc = finder.castView(view, R.id.tv_auditor_result_desc, "field 'mTvAuditorResultDesc'");
    view = finder.findRequiredView(source, R.id.tv_auditor_result, "field 'mTvAuditorResult'");
    target.mTvAuditorResult = finder.castView(view, R.id.tv_auditor_result, "field 'mTvAuditorResult'");
    view = finder.findRequiredView(source, R.id.tv_auditor_desc, "field 'mTvAuditorDesc'");
    target.mTvAuditorDesc = finder.castView(view, R.id.tv_auditor_desc, "field 'mTvAuditorDesc'");
    // The not-pass container comes after its three text views in lookup order, even though those
    // views are its content in the layout.
    view = finder.findRequiredView(source, R.id.ll_customer_audit_not_pass, "field 'mLlCustomerAuditNotPass'");
    target.mLlCustomerAuditNotPass = finder.castView(view, R.id.ll_customer_audit_not_pass, "field 'mLlCustomerAuditNotPass'");
    view = finder.findRequiredView(source, R.id.tv_auditor_pass_result_desc, "field 'mTvAuditorPassResultDesc'");
    target.mTvAuditorPassResultDesc = finder.castView(view, R.id.tv_auditor_pass_result_desc, "field 'mTvAuditorPassResultDesc'");
    view = finder.findRequiredView(source, R.id.tv_auditor_pass_time, "field 'mTvAuditorPassTime'");
    target.mTvAuditorPassTime = finder.castView(view, R.id.tv_auditor_pass_time, "field 'mTvAuditorPassTime'");
    // The pass container follows the same order, with its two text views looked up first.
    view = finder.findRequiredView(source, R.id.ll_customer_audit_pass, "field 'mLlCustomerAuditPass'");
    target.mLlCustomerAuditPass = finder.castView(view, R.id.ll_customer_audit_pass, "field 'mLlCustomerAuditPass'");
    view = finder.findRequiredView(source, R.id.tv_safe_customer_remarks, "field 'mTvSafeCustomerRemarks'");
    target.mTvSafeCustomerRemarks = finder.castView(view, R.id.tv_safe_customer_remarks, "field 'mTvSafeCustomerRemarks'");
    view = finder.findRequiredView(source, R.id.tv_customer_audit_opinion_gone_bottom_line, "field 'mTvCustomerAuditOpinionGoneBottomLine'");
    target.mTvCustomerAuditOpinionGoneBottomLine = finder.castView(view, R.id.tv_customer_audit_opinion_gone_bottom_line, "field 'mTvCustomerAuditOpinionGoneBottomLine'");
    // The nurse-assess section has two click sources: its title row and
    // mLlNurseAdlEvaluateAdlLayout.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_nurse_assess_layout, "field 'll_nurse_boss_nurse_assess_layout'");
    target.ll_nurse_boss_nurse_assess_layout = finder.castView(view, R.id.ll_nurse_boss_nurse_assess_layout, "field 'll_nurse_boss_nurse_assess_layout'");
    view = finder.findRequiredView(source, R.id.ll_nurse_assess_title_layout, "field 'mLlNurseAssessTitleLayout' and method 'onClick'");
    target.mLlNurseAssessTitleLayout = finder.castView(view, R.id.ll_nurse_assess_title_layout, "field 'mLlNurseAssessTitleLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_time, "field 'mTvNurseAssessTime'");
    target.mTvNurseAssessTime = finder.castView(view, R.id.tv_nurse_assess_time, "field 'mTvNurseAssessTime'");
    view = finder.findRequiredView(source, R.id.iv_nurse_assess, "field 'mIvNurseAssess'");
    target.mIvNurseAssess = finder.castView(view, R.id.iv_nurse_assess, "field 'mIvNurseAssess'");
    view = finder.findRequiredView(source, R.id.ll_nurse_assess_details_layout, "field 'mLlNurseAssessDetailsLayout'");
    target.mLlNurseAssessDetailsLayout = finder.castView(view, R.id.ll_nurse_assess_details_layout, "field 'mLlNurseAssessDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_name, "field 'mTvNurseAssessName'");
    target.mTvNurseAssessName = finder.castView(view, R.id.tv_nurse_assess_name, "field 'mTvNurseAssessName'");
    view = finder.findRequiredView(source, R.id.tv_nurse_adl_score, "field 'mTvNurseAdlScore'");
    target.mTvNurseAdlScore = finder.castView(view, R.id.tv_nurse_adl_score, "field 'mTvNurseAdlScore'");
    view = finder.findRequiredView(source, R.id.tv_nurse_adl_evaluate_adl_look, "field 'mTvNurseAdlEvaluateAdlLook'");
    target.mTvNurseAdlEvaluateAdlLook = finder.castView(view, R.id.tv_nurse_adl_evaluate_adl_look, "field 'mTvNurseAdlEvaluateAdlLook'");
    // The ADL evaluate layout is clickable, but the score and look text views bound above it are
    // not, so taps reach onClick as this layout.
    view = finder.findRequiredView(source, R.id.ll_nurse_adl_evaluate_adl_layout, "field 'mLlNurseAdlEvaluateAdlLayout' and method 'onClick'");
    target.mLlNurseAdlEvaluateAdlLayout = finder.castView(view, R.id.ll_nurse_adl_evaluate_adl_layout, "field 'mLlNurseAdlEvaluateAdlLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_condition_introduction_nurse, "field 'mTvConditionIntroductionNurse'");
    target.mTvConditionIntroductionNurse = finder.castView(view, R.id.tv_condition_introduction_nurse, "field 'mTvConditionIntroductionNurse'");
    view = finder.findRequiredView(source, R.id.tv_moderate_and_severe_mental_retardation_desc, "field 'mTvModerateAndSevereMentalRetardationDesc'");
    target.mTvModerateAndSevereMentalRetardationDesc = finder.castView(view, R.id.tv_moderate_and_severe_mental_retardation_desc, "field 'mTvModerateAndSevereMentalRetardationDesc'");
    // RecyclerView fields are bound bare. No adapter is attached here, so the activity has to
    // supply one before any items can appear.
    view = finder.findRequiredView(source, R.id.recycler_view_nurse_moderate_and_severe_mental_retardation, "field 'mRecyclerViewNurseModerateAndSevereMentalRetardation'");
    target.mRecyclerViewNurseModerateAndSevereMentalRetardation = finder.castView(view, R.id.recycler_view_nurse_moderate_and_severe_mental_retardation, "field 'mRecyclerViewNurseModerateAndSevereMentalRetardation'");
    // This text view sits between the two recyclers in lookup order. Its name is used as it stands
    // in the field, description and unbind.
    view = finder.findRequiredView(source, R.id.tv_hm_nurse_assess_other_img_none_desc, "field 'tv_hm_nurse_assess_other_img_none_desc'");
    target.tv_hm_nurse_assess_other_img_none_desc = finder.castView(view, R.id.tv_hm_nurse_assess_other_img_none_desc, "field 'tv_hm_nurse_assess_other_img_none_desc'");
    // The second recycler is likewise bound with no adapter. It is cast to the field's declared
    // type, as with the first.
    view = finder.findRequiredView(source, R.id.recycler_view_nurse_moderate_other_img, "field 'mRecyclerViewNurseModerateOtherImg'");
    target.mRecyclerViewNurseModerateOtherImg = finder.castView(view, R.id.recycler_view_nurse_moderate_other_img, "field 'mRecyclerViewNurseModerateOtherImg'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_remarks, "field 'mTvNurseAssessRemarks'");
    target.mTvNurseAssessRemarks = finder.castView(view, R.id.tv_nurse_assess_remarks, "field 'mTvNurseAssessRemarks'");
    view = finder.findRequiredView(source, R.id.tv_assessment_statement, "field 'mTvAssessmentStatement'");
    target.mTvAssessmentStatement = finder.castView(view, R.id.tv_assessment_statement, "field 'mTvAssessmentStatement'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_result, "field 'mTvNurseAssessResult'");
    target.mTvNurseAssessResult = finder.castView(view, R.id.tv_nurse_assess_result, "field 'mTvNurseAssessResult'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_not_pass_reason, "field 'mTvNurseAssessNotPassReason'");
    target.mTvNurseAssessNotPassReason = finder.castView(view, R.id.tv_nurse_assess_not_pass_reason, "field 'mTvNurseAssessNotPassReason'");
    // The other-details container is bound after the text views it follows in the list. No
    // listener and no visibility change is applied here.
    view = finder.findRequiredView(source, R.id.ll_nurse_assess_details_other_layout, "field 'mLlNurseAssessDetailsOtherLayout'");
    target.mLlNurseAssessDetailsOtherLayout = finder.castView(view, R.id.ll_nurse_assess_details_other_layout, "field 'mLlNurseAssessDetailsOtherLayout'");
    view = finder.findRequiredView(source, R.id.tv_nurse_assess_gone_bottom_line, "field 'mTvNurseAssessGoneBottomLine'");
    target.mTvNurseAssessGoneBottomLine = finder.castView(view, R.id.tv_nurse_assess_gone_bottom_line, "field 'mTvNurseAssessGoneBottomLine'");
    // The expert-review section has a clickable title row. Its one-type and two-type layouts are
    // bound as plain containers.
    view = finder.findRequiredView(source, R.id.ll_nurse_boss_expert_review_layout, "field 'll_nurse_boss_expert_review_layout'");
    target.ll_nurse_boss_expert_review_layout = finder.castView(view, R.id.ll_nurse_boss_expert_review_layout, "field 'll_nurse_boss_expert_review_layout'");
    view = finder.findRequiredView(source, R.id.ll_expert_review_title_layout, "field 'mLlExpertReviewTitleLayout' and method 'onClick'");
    target.mLlExpertReviewTitleLayout = finder.castView(view, R.id.ll_expert_review_title_layout, "field 'mLlExpertReviewTitleLayout'");
    // The expert-review title is the last section title given a listener; the remaining section
    // views down to its bottom line are plain.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_expert_review, "field 'mIvExpertReview'");
    target.mIvExpertReview = finder.castView(view, R.id.iv_expert_review, "field 'mIvExpertReview'");
    view = finder.findRequiredView(source, R.id.ll_expert_review_details_layout, "field 'mLlExpertReviewDetailsLayout'");
    target.mLlExpertReviewDetailsLayout = finder.castView(view, R.id.ll_expert_review_details_layout, "field 'mLlExpertReviewDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_expert_review_result, "field 'mTvExpertReviewResult'");
    target.mTvExpertReviewResult = finder.castView(view, R.id.tv_expert_review_result, "field 'mTvExpertReviewResult'");
    view = finder.findRequiredView(source, R.id.ll_expert_review_one_type, "field 'mLlExpertReviewOneType'");
    target.mLlExpertReviewOneType = finder.castView(view, R.id.ll_expert_review_one_type, "field 'mLlExpertReviewOneType'");
    view = finder.findRequiredView(source, R.id.tv_review_nurse_name, "field 'mTvReviewNurseName'");
    target.mTvReviewNurseName = finder.castView(view, R.id.tv_review_nurse_name, "field 'mTvReviewNurseName'");
    view = finder.findRequiredView(source, R.id.tv_expert_review_time, "field 'mTvExpertReviewTime'");
    target.mTvExpertReviewTime = finder.castView(view, R.id.tv_expert_review_time, "field 'mTvExpertReviewTime'");
    view = finder.findRequiredView(source, R.id.ll_expert_review_two_type, "field 'mLlExpertReviewTwoType'");
    target.mLlExpertReviewTwoType = finder.castView(view, R.id.ll_expert_review_two_type, "field 'mLlExpertReviewTwoType'");
    view = finder.findRequiredView(source, R.id.tv_expert_review_gone_bottom_line, "field 'mTvExpertReviewGoneBottomLine'");
    target.mTvExpertReviewGoneBottomLine = finder.castView(view, R.id.tv_expert_review_gone_bottom_line, "field 'mTvExpertReviewGoneBottomLine'");
    // The bottom layout and scroll container are bound after every section. Their position in the
    // list matters only for which fields are already set if a lookup fails.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // mTvBottomBtn1 is the one bottom button bound here and the last listener attached. If any
    // earlier lookup or cast throws, this button is left with no listener.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1' and method 'onClick'");
    target.mTvBottomBtn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind clears each of the 109 fields assigned in bind, in the same order. Click listeners set
   * in bind stay on their views, so any onClick call that runs after unbind sees these fields as
   * null.
   */
  @Override public void unbind(T target) {
    // Adding a field to bind means adding its clearing line here as well. A field left out keeps
    // its view reachable from the activity after unbind.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mLlNewProgressLayout = null;
    target.mTvNewProgressLeftDesc = null;
    target.mTvNewProgressTime = null;
    target.mTvNewProgressDetailsDesc = null;
    target.ll_nurse_boss_insured_person_info_layout = null;
    target.mLlInsuredPersonBasicInfoTitleLayout = null;
    target.mIvInsuredPersonBasicInfo = null;
    target.mLlInsuredPersonBasicInfoDetailsLayout = null;
    target.mTvIdCardNumber = null;
    target.mLlIdCardPositiveIconLayout = null;
    target.mTvPositiveIconText = null;
    target.mLlIdCardNegativeIconLayout = null;
    target.mTvNegativeIconText = null;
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
    target.ll_nurse_boss_agent_info_layout = null;
    target.mLlAgentInfoTitleLayout = null;
    target.mIvAgent = null;
    target.mLlAgentInfoDetailsLayout = null;
    target.mTvAgentName = null;
    target.mTvAgentRelation = null;
    target.mTvAgentPhone = null;
    target.mTvAgentGoneBottomLine = null;
    target.ll_nurse_boss_requisition_info_layout = null;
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
    target.ll_nurse_boss_hm_evaluate_info_layout = null;
    target.mTvHmEvaluateTime = null;
    target.mIvHmEvaluate = null;
    target.mLlHmEvaluateTitleLayout = null;
    // This underscore-named field is cleared like the rest; its name must match the field's
    // spelling in the activity exactly.
    target.ll_hm_adl_line_look_layout = null;
    target.mTvHmAdlScore = null;
    target.mTvAdlEvaluateAdlLook = null;
    target.mTvCustomerStatusMarks = null;
    target.mTvSafeAssessInfo = null;
    target.mLlHmEvaluateInfoDetailsLayout = null;
    target.mTvHmEvaluateGoneBottomLine = null;
    target.ll_nurse_boss_customer_audit_opinion_layout = null;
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
    target.ll_nurse_boss_nurse_assess_layout = null;
    target.mLlNurseAssessTitleLayout = null;
    target.mTvNurseAssessTime = null;
    target.mIvNurseAssess = null;
    target.mLlNurseAssessDetailsLayout = null;
    target.mTvNurseAssessName = null;
    target.mTvNurseAdlScore = null;
    target.mTvNurseAdlEvaluateAdlLook = null;
    target.mLlNurseAdlEvaluateAdlLayout = null;
    target.mTvConditionIntroductionNurse = null;
    target.mTvModerateAndSevereMentalRetardationDesc = null;
    // Nulling the recycler fields drops only the activity's references. Any adapter the activity
    // attached stays on the views themselves.
    target.mRecyclerViewNurseModerateAndSevereMentalRetardation = null;
    target.tv_hm_nurse_assess_other_img_none_desc = null;
    target.mRecyclerViewNurseModerateOtherImg = null;
    target.mTvNurseAssessRemarks = null;
    target.mTvAssessmentStatement = null;
    target.mTvNurseAssessResult = null;
    target.mTvNurseAssessNotPassReason = null;
    target.mLlNurseAssessDetailsOtherLayout = null;
    target.mTvNurseAssessGoneBottomLine = null;
    target.ll_nurse_boss_expert_review_layout = null;
    target.mLlExpertReviewTitleLayout = null;
    target.mIvExpertReview = null;
    target.mLlExpertReviewDetailsLayout = null;
    target.mTvExpertReviewResult = null;
    target.mLlExpertReviewOneType = null;
    target.mTvReviewNurseName = null;
    target.mTvExpertReviewTime = null;
    target.mLlExpertReviewTwoType = null;
    target.mTvExpertReviewGoneBottomLine = null;
    target.mLlBottomLayout = null;
    target.mSvContainer = null;
    // The bottom button is cleared last, matching its place in bind. Its listener is not removed.
    target.mTvBottomBtn1 = null;
  }
}
