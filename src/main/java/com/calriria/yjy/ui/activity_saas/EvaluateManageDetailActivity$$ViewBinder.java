/*
 * Connects the assessment detail layout to the activity that shows it. bind looks up each view id
 * in the source, casts the view to the type of the matching activity field and stores it there. It
 * also hooks nine of those views to the activity's single onClick handler. Every lookup is
 * required, so the layout must contain every id listed here. The activity calls
 * ButterKnife.bind(this) in init before any view code runs, and unbind clears every field that
 * bind filled, so the fields hold views only between those two calls.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * Typed on the activity subclass so every assignment below reaches the package-visible fields of
 * EvaluateManageDetailActivity directly. ButterKnife finds this binder for the activity when bind
 * is called on it.
 */
public class EvaluateManageDetailActivity$$ViewBinder<T extends EvaluateManageDetailActivity> implements ButterKnife.ViewBinder<T>{
  /**
   * target is final so the anonymous listeners below can capture it; source is the object searched
   * for the ids, here the activity passed to ButterKnife.bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each findRequiredView overwrites it, so a listener
    // must be attached right after its own lookup and before the next one.
    View view;
    // The description string is used only in the error raised when the id is absent from source;
    // that error stops binding, so fields after this point stay unset.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView converts the found View to the declared field type; a mismatch between the layout
    // widget and the field type fails here, again naming the field.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'mTvIdcard'");
    target.mTvIdcard = finder.castView(view, R.id.tv_idcard, "field 'mTvIdcard'");
    view = finder.findRequiredView(source, R.id.tv_self_evaluate_score, "field 'mTvSelfEvaluateScore'");
    target.mTvSelfEvaluateScore = finder.castView(view, R.id.tv_self_evaluate_score, "field 'mTvSelfEvaluateScore'");
    view = finder.findRequiredView(source, R.id.tv_medical_type, "field 'mTvMedicalType'");
    target.mTvMedicalType = finder.castView(view, R.id.tv_medical_type, "field 'mTvMedicalType'");
    view = finder.findRequiredView(source, R.id.medical_card_num, "field 'mMedicalCardNum'");
    target.mMedicalCardNum = finder.castView(view, R.id.medical_card_num, "field 'mMedicalCardNum'");
    view = finder.findRequiredView(source, R.id.tv_medical_card_num, "field 'mTvMedicalCardNum'");
    target.mTvMedicalCardNum = finder.castView(view, R.id.tv_medical_card_num, "field 'mTvMedicalCardNum'");
    view = finder.findRequiredView(source, R.id.health, "field 'mHealth'");
    target.mHealth = finder.castView(view, R.id.health, "field 'mHealth'");
    view = finder.findRequiredView(source, R.id.tv_health_card_num, "field 'mTvHealthCardNum'");
    target.mTvHealthCardNum = finder.castView(view, R.id.tv_health_card_num, "field 'mTvHealthCardNum'");
    // The description names both the field and onClick because this view serves both; a missing id
    // still fails the same way.
    view = finder.findRequiredView(source, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard' and method 'onClick'");
    target.mTvToeditHealthCard = finder.castView(view, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, across all such listeners, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every listener forwards to the same target.onClick, which tells the views apart by
        // getId, so a newly bound clickable view also needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heightweight, "field 'mHeightweight'");
    target.mHeightweight = finder.castView(view, R.id.heightweight, "field 'mHeightweight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    // Height and weight edit link, forwarded the same way.
    view = finder.findRequiredView(source, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight' and method 'onClick'");
    target.mTvToeditWeightHeight = finder.castView(view, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_appointment_time, "field 'mTvAppointmentTime'");
    target.mTvAppointmentTime = finder.castView(view, R.id.tv_appointment_time, "field 'mTvAppointmentTime'");
    // Appointment time link; onClick opens the time picker for it rather than another screen.
    view = finder.findRequiredView(source, R.id.tv_toedit_time, "field 'mTvToeditTime' and method 'onClick'");
    target.mTvToeditTime = finder.castView(view, R.id.tv_toedit_time, "field 'mTvToeditTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_appointment_time, "field 'mRlAppointmentTime'");
    target.mRlAppointmentTime = finder.castView(view, R.id.rl_appointment_time, "field 'mRlAppointmentTime'");
    view = finder.findRequiredView(source, R.id.history, "field 'mHistory'");
    target.mHistory = finder.castView(view, R.id.history, "field 'mHistory'");
    // History link; onClick starts the history screen without asking for a result.
    view = finder.findRequiredView(source, R.id.tv_toedit_history, "field 'mTvToeditHistory' and method 'onClick'");
    target.mTvToeditHistory = finder.castView(view, R.id.tv_toedit_history, "field 'mTvToeditHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selected_history_show, "field 'mTvSelectedHistoryShow'");
    target.mTvSelectedHistoryShow = finder.castView(view, R.id.tv_selected_history_show, "field 'mTvSelectedHistoryShow'");
    view = finder.findRequiredView(source, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    target.mRlHistoryIllness = finder.castView(view, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    // Report link, forwarded to onClick like the others.
    view = finder.findRequiredView(source, R.id.tv_toedit_result, "field 'mTvToeditResult' and method 'onClick'");
    target.mTvToeditResult = finder.castView(view, R.id.tv_toedit_result, "field 'mTvToeditResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The pay type text also forwards to onClick, so it shares the same debouncing.
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType' and method 'onClick'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reject_reason, "field 'mTvRejectReason'");
    target.mTvRejectReason = finder.castView(view, R.id.tv_reject_reason, "field 'mTvRejectReason'");
    view = finder.findRequiredView(source, R.id.ll_reject_reason, "field 'mLlRejectReason'");
    target.mLlRejectReason = finder.castView(view, R.id.ll_reject_reason, "field 'mLlRejectReason'");
    view = finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    target.mTvExtraInfo = finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    // The two bottom buttons share onClick with the edit links; onClick maps the first to nurse
    // assignment and the second to the rejection dialog.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1' and method 'onClick'");
    target.mTvBottomBtn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2' and method 'onClick'");
    target.mTvBottomBtn2 = finder.castView(view, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_pay_left, "field 'mTvPayLeft'");
    target.mTvPayLeft = finder.castView(view, R.id.tv_pay_left, "field 'mTvPayLeft'");
    view = finder.findRequiredView(source, R.id.ll_score, "field 'mLlScore'");
    target.mLlScore = finder.castView(view, R.id.ll_score, "field 'mLlScore'");
    view = finder.findRequiredView(source, R.id.ll_medicare_type, "field 'mLlMedicareType'");
    target.mLlMedicareType = finder.castView(view, R.id.ll_medicare_type, "field 'mLlMedicareType'");
    // Medical card edit link; lookup order does not matter as long as each listener follows its
    // own lookup.
    view = finder.findRequiredView(source, R.id.tv_toedit_medical, "field 'mTvToeditMedical' and method 'onClick'");
    target.mTvToeditMedical = finder.castView(view, R.id.tv_toedit_medical, "field 'mTvToeditMedical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nurse, "field 'mLlNurse'");
    target.mLlNurse = finder.castView(view, R.id.ll_nurse, "field 'mLlNurse'");
    view = finder.findRequiredView(source, R.id.ll_report, "field 'mLlReport'");
    target.mLlReport = finder.castView(view, R.id.ll_report, "field 'mLlReport'");
    view = finder.findRequiredView(source, R.id.rl_result, "field 'mRlResult'");
    target.mRlResult = finder.castView(view, R.id.rl_result, "field 'mRlResult'");
    view = finder.findRequiredView(source, R.id.ll_extra_info, "field 'mLlExtraInfo'");
    target.mLlExtraInfo = finder.castView(view, R.id.ll_extra_info, "field 'mLlExtraInfo'");
    view = finder.findRequiredView(source, R.id.tv_nurse, "field 'mTvNurse'");
    target.mTvNurse = finder.castView(view, R.id.tv_nurse, "field 'mTvNurse'");
    // Divider views are held as TextView fields, so castView requires them to be TextView
    // instances in the layout.
    view = finder.findRequiredView(source, R.id.line_score, "field 'mLineScore'");
    target.mLineScore = finder.castView(view, R.id.line_score, "field 'mLineScore'");
    view = finder.findRequiredView(source, R.id.line_medicare_type, "field 'mLineMedicareType'");
    target.mLineMedicareType = finder.castView(view, R.id.line_medicare_type, "field 'mLineMedicareType'");
    view = finder.findRequiredView(source, R.id.line_nurse, "field 'mLineNurse'");
    target.mLineNurse = finder.castView(view, R.id.line_nurse, "field 'mLineNurse'");
    view = finder.findRequiredView(source, R.id.line_report, "field 'mLineReport'");
    target.mLineReport = finder.castView(view, R.id.line_report, "field 'mLineReport'");
    view = finder.findRequiredView(source, R.id.line_result, "field 'mLineResult'");
    target.mLineResult = finder.castView(view, R.id.line_result, "field 'mLineResult'");
    view = finder.findRequiredView(source, R.id.line_reject_resean, "field 'mLineRejectResean'");
    target.mLineRejectResean = finder.castView(view, R.id.line_reject_resean, "field 'mLineRejectResean'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view = finder.findRequiredView(source, R.id.ll_items, "field 'mLlItems'");
    target.mLlItems = finder.castView(view, R.id.ll_items, "field 'mLlItems'");
  }

  /**
   * unbind only nulls fields; the click listeners set in bind stay on the views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be released with the activity; code that touches these
    // fields after unbind sees null.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvUsername = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvStatus = null;
    target.mTvIdcard = null;
    target.mTvSelfEvaluateScore = null;
    target.mTvMedicalType = null;
    target.mMedicalCardNum = null;
    target.mTvMedicalCardNum = null;
    target.mHealth = null;
    target.mTvHealthCardNum = null;
    target.mTvToeditHealthCard = null;
    target.mHeightweight = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvToeditWeightHeight = null;
    target.mTime = null;
    target.mTvAppointmentTime = null;
    target.mTvToeditTime = null;
    target.mRlAppointmentTime = null;
    target.mHistory = null;
    target.mTvToeditHistory = null;
    target.mTvSelectedHistoryShow = null;
    target.mRlHistoryIllness = null;
    target.mTvToeditResult = null;
    target.mTvPayType = null;
    target.mTvRejectReason = null;
    target.mLlRejectReason = null;
    target.mTvExtraInfo = null;
    target.mTvBottomBtn1 = null;
    target.mTvBottomBtn2 = null;
    target.mLlBottomLayout = null;
    target.mTvPayLeft = null;
    target.mLlScore = null;
    target.mLlMedicareType = null;
    target.mTvToeditMedical = null;
    target.mLlNurse = null;
    target.mLlReport = null;
    target.mRlResult = null;
    target.mLlExtraInfo = null;
    target.mTvNurse = null;
    target.mLineScore = null;
    target.mLineMedicareType = null;
    target.mLineNurse = null;
    target.mLineReport = null;
    target.mLineResult = null;
    target.mLineRejectResean = null;
    target.mLlName = null;
    target.mLlItems = null;
  }
}
