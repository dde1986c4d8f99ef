/*
 * Connects the layout of the return-visit record screen to the activity's fields and to its single
 * click handler. bind looks up each required view in the source by resource ID, casts it to the
 * field's declared type and stores it on the target. Thirteen of those views also get a debounced
 * click listener that forwards to target.onClick(View), where the activity switches on the view's
 * ID. unbind later sets each stored field back to null. bind must run before the activity touches
 * any view field, which is why the activity's init calls ButterKnife.bind(this) before anything
 * else.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, since every
 * access goes through fields and the onClick method declared on the activity.
 */
public class NurseImplementReturnVisitRecordDetailsActivity$$ViewBinder<T extends NurseImplementReturnVisitRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, so a listener meant for a view must be attached
    // before the next findRequiredView call reassigns it.
    View view;
    // findRequiredView fails with an exception instead of returning null when the ID is absent
    // from the layout. The quoted description appears in that error and names both the field and
    // the onClick method that depend on the view.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView checks the found view against the field's type (an ImageView here) and fails with a
    // similarly described error on a mismatch. Changing a widget type in the XML without changing
    // the field therefore breaks at bind time, not later.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous debounced click has run on the main thread, so a quick double tap on back calls
    // finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The captured final target is what lets the anonymous listener reach the activity;
        // onClick receives this view, and its ID selects the finish() branch.
        target.onClick(p0);
      }
    });
    // Tapping the save text reaches onClick's tv_title_save branch, which sends the accumulated
    // request with visit status 1.
    view = (View) finder.findRequiredView(source, R.id.tv_title_save, "field 'mTvTitleSave' and method 'onClick'");
    target.mTvTitleSave = finder.castView(view, R.id.tv_title_save, "field 'mTvTitleSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display views get only a field and no listener, so taps on them do nothing through
    // this binder.
    view = (View) finder.findRequiredView(source, R.id.tv_begin_time_desc, "field 'mTvBeginTimeDesc'");
    target.mTvBeginTimeDesc = finder.castView(view, R.id.tv_begin_time_desc, "field 'mTvBeginTimeDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_begin_time, "field 'mTvBeginTime'");
    target.mTvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'mTvBeginTime'");
    // The three select views (begin here, end and next below) call selectTime with 1, 2 and 3.
    // This one opens a picker that writes a "yyyy-MM-dd HH:mm" string into mTvBeginTime and into
    // the request builder.
    view = (View) finder.findRequiredView(source, R.id.tv_begin_time_select, "field 'mTvBeginTimeSelect' and method 'onClick'");
    target.mTvBeginTimeSelect = finder.castView(view, R.id.tv_begin_time_select, "field 'mTvBeginTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_end_time_desc, "field 'mTvEndTimeDesc'");
    target.mTvEndTimeDesc = finder.castView(view, R.id.tv_end_time_desc, "field 'mTvEndTimeDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    // Routed to selectTime(2), which fills mTvEndTime and the builder's end time.
    view = (View) finder.findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect' and method 'onClick'");
    target.mTvEndTimeSelect = finder.castView(view, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Editable field bound without a listener; the activity sets and reads its text directly.
    view = (View) finder.findRequiredView(source, R.id.et_return_visit_content, "field 'mEtReturnVisitContent'");
    target.mEtReturnVisitContent = finder.castView(view, R.id.et_return_visit_content, "field 'mEtReturnVisitContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_life_look_or_edit, "field 'mTvLifeLookOrEdit'");
    target.mTvLifeLookOrEdit = finder.castView(view, R.id.tv_life_look_or_edit, "field 'mTvLifeLookOrEdit'");
    view = (View) finder.findRequiredView(source, R.id.iv_life_more, "field 'mIvLifeMore'");
    target.mIvLifeMore = finder.castView(view, R.id.iv_life_more, "field 'mIvLifeMore'");
    // The whole row layout is clickable, not just its text or arrow icon, so a tap anywhere in the
    // row opens the vital-signs screen with request code 300.
    view = (View) finder.findRequiredView(source, R.id.rl_life_layout, "field 'mRlLifeLayout' and method 'onClick'");
    target.mRlLifeLayout = finder.castView(view, R.id.rl_life_layout, "field 'mRlLifeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_quality_control_content_look_or_edit, "field 'mTvQualityControlContentLookOrEdit'");
    target.mTvQualityControlContentLookOrEdit = finder.castView(view, R.id.tv_quality_control_content_look_or_edit, "field 'mTvQualityControlContentLookOrEdit'");
    view = (View) finder.findRequiredView(source, R.id.iv_quality_control_content_more, "field 'mIvQualityControlContentMore'");
    target.mIvQualityControlContentMore = finder.castView(view, R.id.iv_quality_control_content_more, "field 'mIvQualityControlContentMore'");
    // Same row pattern for quality control, opened with request code 400. Both this row and the
    // vital-signs row do nothing until the detail response has been parsed.
    view = (View) finder.findRequiredView(source, R.id.rl_quality_control_content_layout, "field 'mRlQualityControlContentLayout' and method 'onClick'");
    target.mRlQualityControlContentLayout = finder.castView(view, R.id.rl_quality_control_content_layout, "field 'mRlQualityControlContentLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_existing_nursing_problems, "field 'mEtExistingNursingProblems'");
    target.mEtExistingNursingProblems = finder.castView(view, R.id.et_existing_nursing_problems, "field 'mEtExistingNursingProblems'");
    view = (View) finder.findRequiredView(source, R.id.et_nursing_measures, "field 'mEtNursingMeasures'");
    target.mEtNursingMeasures = finder.castView(view, R.id.et_nursing_measures, "field 'mEtNursingMeasures'");
    view = (View) finder.findRequiredView(source, R.id.tv_selector_look, "field 'mTvSelectorLook'");
    target.mTvSelectorLook = finder.castView(view, R.id.tv_selector_look, "field 'mTvSelectorLook'");
    view = (View) finder.findRequiredView(source, R.id.iv_selector_more, "field 'mIvSelectorMore'");
    target.mIvSelectorMore = finder.castView(view, R.id.iv_selector_more, "field 'mIvSelectorMore'");
    // This row opens the skill-training screen without waiting for a result.
    view = (View) finder.findRequiredView(source, R.id.ll_content_of_nursing_skill_training_layout, "field 'mLlContentOfNursingSkillTrainingLayout' and method 'onClick'");
    target.mLlContentOfNursingSkillTrainingLayout = finder.castView(view, R.id.ll_content_of_nursing_skill_training_layout, "field 'mLlContentOfNursingSkillTrainingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_nursing_skill_training_content, "field 'mTvNursingSkillTrainingContent'");
    target.mTvNursingSkillTrainingContent = finder.castView(view, R.id.tv_nursing_skill_training_content, "field 'mTvNursingSkillTrainingContent'");
    // The check boxes and radio buttons are only bound here; their change listeners are attached
    // in the activity's initEvent.
    view = (View) finder.findRequiredView(source, R.id.cb_guidance, "field 'mCbGuidance'");
    target.mCbGuidance = finder.castView(view, R.id.cb_guidance, "field 'mCbGuidance'");
    view = (View) finder.findRequiredView(source, R.id.cb_video, "field 'mCbVideo'");
    target.mCbVideo = finder.castView(view, R.id.cb_video, "field 'mCbVideo'");
    view = (View) finder.findRequiredView(source, R.id.rb_master, "field 'mRbMaster'");
    target.mRbMaster = finder.castView(view, R.id.rb_master, "field 'mRbMaster'");
    view = (View) finder.findRequiredView(source, R.id.rb_no_master, "field 'mRbNoMaster'");
    target.mRbNoMaster = finder.castView(view, R.id.rb_no_master, "field 'mRbNoMaster'");
    // The radio group is bound separately from its two buttons because the activity listens on the
    // group for the checked ID.
    view = (View) finder.findRequiredView(source, R.id.rg_skill_mastery_of_nursing_staff, "field 'mRgSkillMasteryOfNursingStaff'");
    target.mRgSkillMasteryOfNursingStaff = finder.castView(view, R.id.rg_skill_mastery_of_nursing_staff, "field 'mRgSkillMasteryOfNursingStaff'");
    view = (View) finder.findRequiredView(source, R.id.tv_relation_sign_look, "field 'mTvRelationSignLook'");
    target.mTvRelationSignLook = finder.castView(view, R.id.tv_relation_sign_look, "field 'mTvRelationSignLook'");
    view = (View) finder.findRequiredView(source, R.id.iv_relation_sign_more, "field 'mIvRelationSignMore'");
    target.mIvRelationSignMore = finder.castView(view, R.id.iv_relation_sign_more, "field 'mIvRelationSignMore'");
    // Each signer has a pair of rows, one for the unsigned state and one showing the signed image.
    // The activity toggles them so that one is visible and the other gone, and each row's tap does
    // something different: capture or view.
    view = (View) finder.findRequiredView(source, R.id.rl_relation_no_sign_layout, "field 'mRlRelationNoSignLayout' and method 'onClick'");
    target.mRlRelationNoSignLayout = finder.castView(view, R.id.rl_relation_no_sign_layout, "field 'mRlRelationNoSignLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_relation_sign_ed_img, "field 'mIvRelationSignEdImg'");
    target.mIvRelationSignEdImg = finder.castView(view, R.id.iv_relation_sign_ed_img, "field 'mIvRelationSignEdImg'");
    // Tapping the signed-image row opens the image viewer with mRelationUrl.
    view = (View) finder.findRequiredView(source, R.id.rl_relation_sign_ed_layout, "field 'mRlRelationSignEdLayout' and method 'onClick'");
    target.mRlRelationSignEdLayout = finder.castView(view, R.id.rl_relation_sign_ed_layout, "field 'mRlRelationSignEdLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_attendant_sign_look, "field 'mTvAttendantSignLook'");
    target.mTvAttendantSignLook = finder.castView(view, R.id.tv_attendant_sign_look, "field 'mTvAttendantSignLook'");
    view = (View) finder.findRequiredView(source, R.id.iv_attendant_sign_more, "field 'mIvAttendantSignMore'");
    target.mIvAttendantSignMore = finder.castView(view, R.id.iv_attendant_sign_more, "field 'mIvAttendantSignMore'");
    // The attendant pair mirrors the relative pair, using request code 200 for capture.
    view = (View) finder.findRequiredView(source, R.id.rl_attendant_no_sign_layout, "field 'mRlAttendantNoSignLayout' and method 'onClick'");
    target.mRlAttendantNoSignLayout = finder.castView(view, R.id.rl_attendant_no_sign_layout, "field 'mRlAttendantNoSignLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_attendant_sign_ed_img, "field 'mIvAttendantSignEdImg'");
    target.mIvAttendantSignEdImg = finder.castView(view, R.id.iv_attendant_sign_ed_img, "field 'mIvAttendantSignEdImg'");
    // Opens the image viewer with mAttendantUrl.
    view = (View) finder.findRequiredView(source, R.id.rl_attendant_sign_ed_layout, "field 'mRlAttendantSignEdLayout' and method 'onClick'");
    target.mRlAttendantSignEdLayout = finder.castView(view, R.id.rl_attendant_sign_ed_layout, "field 'mRlAttendantSignEdLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // The whole bottom bar is clickable and submits the same request as the save title, but with
    // visit status 2.
    view = (View) finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout' and method 'onClick'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next_time_desc, "field 'mTvNextTimeDesc'");
    target.mTvNextTimeDesc = finder.castView(view, R.id.tv_next_time_desc, "field 'mTvNextTimeDesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_next_time, "field 'mTvNextTime'");
    target.mTvNextTime = finder.castView(view, R.id.tv_next_time, "field 'mTvNextTime'");
    // The next-visit selector calls selectTime(3), which uses a date-only picker and a
    // "yyyy-MM-dd" string.
    view = (View) finder.findRequiredView(source, R.id.tv_next_time_select, "field 'mTvNextTimeSelect' and method 'onClick'");
    target.mTvNextTimeSelect = finder.castView(view, R.id.tv_next_time_select, "field 'mTvNextTimeSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each of the 41 fields assigned in bind, so the activity no longer references the views
   * through them. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitleSave = null;
    target.mTvBeginTimeDesc = null;
    target.mTvBeginTime = null;
    target.mTvBeginTimeSelect = null;
    target.mTvEndTimeDesc = null;
    target.mTvEndTime = null;
    target.mTvEndTimeSelect = null;
    target.mEtReturnVisitContent = null;
    target.mTvLifeLookOrEdit = null;
    target.mIvLifeMore = null;
    target.mRlLifeLayout = null;
    target.mTvQualityControlContentLookOrEdit = null;
    target.mIvQualityControlContentMore = null;
    target.mRlQualityControlContentLayout = null;
    target.mEtExistingNursingProblems = null;
    target.mEtNursingMeasures = null;
    target.mTvSelectorLook = null;
    target.mIvSelectorMore = null;
    target.mLlContentOfNursingSkillTrainingLayout = null;
    target.mTvNursingSkillTrainingContent = null;
    target.mCbGuidance = null;
    target.mCbVideo = null;
    target.mRbMaster = null;
    target.mRbNoMaster = null;
    target.mRgSkillMasteryOfNursingStaff = null;
    target.mTvRelationSignLook = null;
    target.mIvRelationSignMore = null;
    target.mRlRelationNoSignLayout = null;
    target.mIvRelationSignEdImg = null;
    target.mRlRelationSignEdLayout = null;
    target.mTvAttendantSignLook = null;
    target.mIvAttendantSignMore = null;
    target.mRlAttendantNoSignLayout = null;
    target.mIvAttendantSignEdImg = null;
    target.mRlAttendantSignEdLayout = null;
    target.mSvContainer = null;
    target.mLlBottomLayout = null;
    target.mTvNextTimeDesc = null;
    target.mTvNextTime = null;
    target.mTvNextTimeSelect = null;
  }
}
