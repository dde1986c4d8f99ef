/*
 * Connects CHEvaluateDetailActivity's view fields to the views of its layout and routes clicks on
 * nine of those views to the activity's single onClick(View) method. bind looks up each id in
 * source with the Finder, casts the view to the field's declared type and stores it on the target.
 * unbind later clears the same fields. The activity calls ButterKnife.bind(this) before it touches
 * any of these fields, so bind must finish before initView and refreshUI run.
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
 * The type parameter lets the same binder fill a subclass of the activity too, because it only
 * writes fields declared on CHEvaluateDetailActivity. Those fields are package-private, so the
 * binder has to sit in the same package.
 */
public class CHEvaluateDetailActivity$$ViewBinder<T extends CHEvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here, with
   * an exception whose message quotes the description string, instead of leaving a null field for
   * later code. castView then checks the found view against the field's type: for example,
   * tv_extra_info must be an EditText and tv_reject_reason a ShapeTextView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. This only matters where a listener is attached,
    // because the listener must go on the view just found, before the next id overwrites the
    // variable.
    View view;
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
    // The description names both the field and onClick because this id serves both. The view is
    // looked up once, then the same view is stored in the field and given the listener below.
    view = finder.findRequiredView(source, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard' and method 'onClick'");
    target.mTvToeditHealthCard = finder.castView(view, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard'"
);
    // DebouncingOnClickListener drops a click that arrives right after another one was handled, so
    // a fast double tap on an edit link or bottom button reaches onClick once. doClick passes the
    // clicked view on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Labels and value texts without listeners only get a field, so changing their type in the
    // layout affects just the castView check.
    view = finder.findRequiredView(source, R.id.heightweight, "field 'mHeightweight'");
    target.mHeightweight = finder.castView(view, R.id.heightweight, "field 'mHeightweight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight' and method 'onClick'");
    target.mTvToeditWeightHeight = finder.castView(view, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight'"
);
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
    target.mTvSelectedHistoryShow = finder.castView(view, R.id.tv_selected_history_show, "field 'mTvSelectedHistoryShow'"
);
    view = finder.findRequiredView(source, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    target.mRlHistoryIllness = finder.castView(view, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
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
    // Both bottom buttons forward to the same onClick. There the view id decides between the
    // confirm-no-order dialog and opening the order screen.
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
    // The bottom layout, the pay-type row and the edit links are bound so refreshUI can switch
    // their visibility by order status.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_pay_left, "field 'mTvPayLeft'");
    target.mTvPayLeft = finder.castView(view, R.id.tv_pay_left, "field 'mTvPayLeft'");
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
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'mRlPayType'");
    target.mRlPayType = finder.castView(view, R.id.rl_pay_type, "field 'mRlPayType'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'mLlName'");
    target.mLlName = finder.castView(view, R.id.ll_name, "field 'mLlName'");
    // Lookups can be reordered freely as long as each listener stays right after its own
    // findRequiredView.
    view = finder.findRequiredView(source, R.id.ll_items, "field 'mLlItems'");
    target.mLlItems = finder.castView(view, R.id.ll_items, "field 'mLlItems'");
  }

  /**
   * Sets all 39 bound fields back to null so the target stops holding views. Code that reads these
   * fields afterwards sees null. Listeners set in bind stay on the views; only the fields are
   * cleared.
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
    target.mTvToeditMedical = null;
    target.mRlPayType = null;
    target.mLlName = null;
    target.mLlItems = null;
  }
}
