/*
 * Connects the activity's view fields to the views of its inflated layout and routes clicks on
 * nine views to the activity's single onClick method. bind looks up each id with
 * Finder.findRequiredView, which throws when the id is absent from the layout, then casts the view
 * to the declared field type. Each click target gets its own DebouncingOnClickListener that passes
 * the clicked View on, so the activity tells the targets apart by view id. unbind nulls every
 * field that bind assigned but leaves the click listeners on the views; bind must run before the
 * activity reads any of these fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ShapeTextView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * Binds into any subclass of EvaluateDetailActivity, so the bound fields must stay non-private in
 * the activity for these direct assignments to compile.
 */
public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (here the activity itself); target receives the
   * fields. The lookups run in a fixed order, and the first missing id stops the whole bind with
   * an exception, leaving later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to whichever view was
    // found just before it.
    View view;
    // The quoted description only feeds the error message when the view is missing or has the
    // wrong type; it has no effect on a successful bind.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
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
    view = finder.findRequiredView(source, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard'");
    target.mTvToeditHealthCard = finder.castView(view, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard'");
    view = finder.findRequiredView(source, R.id.heightweight, "field 'mHeightweight'");
    target.mHeightweight = finder.castView(view, R.id.heightweight, "field 'mHeightweight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight'");
    target.mTvToeditWeightHeight = finder.castView(view, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_appointment_time, "field 'mTvAppointmentTime'");
    target.mTvAppointmentTime = finder.castView(view, R.id.tv_appointment_time, "field 'mTvAppointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_toedit_time, "field 'mTvToeditTime'");
    target.mTvToeditTime = finder.castView(view, R.id.tv_toedit_time, "field 'mTvToeditTime'");
    // This view is both stored in a field and made a click target, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.rl_appointment_time, "field 'mRlAppointmentTime' and method 'onClick'");
    target.mRlAppointmentTime = finder.castView(view, R.id.rl_appointment_time, "field 'mRlAppointmentTime'");
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged; the activity's onClick switches on its
          // id to pick the action.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.history, "field 'mHistory'");
    target.mHistory = finder.castView(view, R.id.history, "field 'mHistory'");
    view = finder.findRequiredView(source, R.id.tv_toedit_history, "field 'mTvToeditHistory'");
    target.mTvToeditHistory = finder.castView(view, R.id.tv_toedit_history, "field 'mTvToeditHistory'");
    view = finder.findRequiredView(source, R.id.tv_selected_history_show, "field 'mTvSelectedHistoryShow'");
    target.mTvSelectedHistoryShow = finder.castView(view, R.id.tv_selected_history_show, "field 'mTvSelectedHistoryShow'");
    view = finder.findRequiredView(source, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    target.mRlHistoryIllness = finder.castView(view, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    view = finder.findRequiredView(source, R.id.tv_toedit_result, "field 'mTvToeditResult'");
    target.mTvToeditResult = finder.castView(view, R.id.tv_toedit_result, "field 'mTvToeditResult'");
    // The pay type label is stored and also made clickable through the same shared onClick.
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType' and method 'onClick'");
    target.mTvPayType = finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // A ShapeTextView from the app's widget package; castView accepts it because the field
    // declares that exact type.
    view = finder.findRequiredView(source, R.id.tv_reject_reason, "field 'mTvRejectReason'");
    target.mTvRejectReason = finder.castView(view, R.id.tv_reject_reason, "field 'mTvRejectReason'");
    view = finder.findRequiredView(source, R.id.ll_reject_reason, "field 'mLlRejectReason'");
    target.mLlRejectReason = finder.castView(view, R.id.ll_reject_reason, "field 'mLlRejectReason'");
    // The extra info field is an EditText in the activity even though its name reads like a label,
    // and castView follows the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    target.mTvExtraInfo = finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    // Both bottom buttons are stored so the activity can hide their container, and both forward to
    // onClick, where they lead to the pass and reject dialogs.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1' and method 'onClick'");
    target.mTvBottomBtn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2' and method 'onClick'");
    target.mTvBottomBtn2 = finder.castView(view, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    view = finder.findRequiredView(source, R.id.tv_toedit_medical, "field 'mTvToeditMedical'");
    target.mTvToeditMedical = finder.castView(view, R.id.tv_toedit_medical, "field 'mTvToeditMedical'");
    view = finder.findRequiredView(source, R.id.ll_items, "field 'mLlItems'");
    target.mLlItems = finder.castView(view, R.id.ll_items, "field 'mLlItems'");
    view = finder.findRequiredView(source, R.id.ll_pay_layout, "field 'mLlPayLayout'");
    target.mLlPayLayout = finder.castView(view, R.id.ll_pay_layout, "field 'mLlPayLayout'");
    // The five edit rows found from here on are click targets only: no field is assigned, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_toedit_history_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_toedit_result_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_toedit_weight_height_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_toedit_medical_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Last binding: the health card edit row, whose click opens the card number editor in the
    // activity.
    view = finder.findRequiredView(source, R.id.rl_toedit_health_card_layout, "method 'onClick'");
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
   * Clears the references the activity holds to its views. Any later read of these fields in the
   * activity yields null, so nothing should touch them after unbind.
   */
  @Override
  public void unbind(T target) {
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
    target.mLlName = null;
    target.mTvToeditMedical = null;
    target.mLlItems = null;
    target.mLlPayLayout = null;
  }
}
