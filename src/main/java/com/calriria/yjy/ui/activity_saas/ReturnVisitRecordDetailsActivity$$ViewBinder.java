/*
 * Connects each widget field of the return-visit details screen to its view in a layout, and wires
 * seven container views to the screen's single click handler. bind walks a fixed list of view ids.
 * It looks each one up in the given source, casts it to the declared type of the target's field
 * and stores it. For the clickable containers it also attaches a listener that forwards to
 * target.onClick. unbind undoes only the field assignments by nulling every field that bind sets,
 * so the target must not use these views after unbind until bind runs again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * The type parameter lets the same binder fill any subclass of the details activity; everything it
 * writes is a package-visible field, and the listeners it attaches call the activity's public
 * onClick method.
 */
public class ReturnVisitRecordDetailsActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.ReturnVisitRecordDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the first id missing from source stops binding with an exception
   * whose message names the field quoted in the description string, and fields later in the
   * sequence stay unassigned. The finder decides how source is searched, for example an activity's
   * window or a view tree, so one method serves both cases.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is used by the cast and, where
    // present, by the listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails rather than returning null, and castView then checks the view against
    // the field's type, so a layout that uses a different widget class for an id fails here at
    // bind time rather than later at first use.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.tv_begin_time_desc, "field 'mTvBeginTimeDesc'");
    target.mTvBeginTimeDesc = finder.castView(view, R.id.tv_begin_time_desc, "field 'mTvBeginTimeDesc'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'mTvBeginTime'");
    target.mTvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'mTvBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_begin_time_select, "field 'mTvBeginTimeSelect'");
    target.mTvBeginTimeSelect = finder.castView(view, R.id.tv_begin_time_select, "field 'mTvBeginTimeSelect'");
    view = finder.findRequiredView(source, R.id.tv_end_time_desc, "field 'mTvEndTimeDesc'");
    target.mTvEndTimeDesc = finder.castView(view, R.id.tv_end_time_desc, "field 'mTvEndTimeDesc'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    target.mTvEndTimeSelect = finder.castView(view, R.id.tv_end_time_select, "field 'mTvEndTimeSelect'");
    view = finder.findRequiredView(source, R.id.tv_return_visit_content, "field 'mTvReturnVisitContent'");
    target.mTvReturnVisitContent = finder.castView(view, R.id.tv_return_visit_content, "field 'mTvReturnVisitContent'");
    view = finder.findRequiredView(source, R.id.tv_life_look, "field 'mTvLifeLook'");
    target.mTvLifeLook = finder.castView(view, R.id.tv_life_look, "field 'mTvLifeLook'");
    view = finder.findRequiredView(source, R.id.iv_life_more, "field 'mIvLifeMore'");
    target.mIvLifeMore = finder.castView(view, R.id.iv_life_more, "field 'mIvLifeMore'");
    // The description names both the field and the click method because this one view serves both,
    // so an error for a missing id points to both uses.
    view = finder.findRequiredView(source, R.id.rl_life_layout, "field 'mRlLifeLayout' and method 'onClick'");
    target.mRlLifeLayout = finder.castView(view, R.id.rl_life_layout, "field 'mRlLifeLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener lets only one click through until the main thread has run its
      // reset, so a fast double tap on this row forwards a single call; doClick passes the clicked
      // view to target.onClick, which branches on its id.
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quality_control_content_look, "field 'mTvQualityControlContentLook'");
    target.mTvQualityControlContentLook = finder.castView(view, R.id.tv_quality_control_content_look, "field 'mTvQualityControlContentLook'");
    view = finder.findRequiredView(source, R.id.iv_quality_control_content_more, "field 'mIvQualityControlContentMore'");
    target.mIvQualityControlContentMore = finder.castView(view, R.id.iv_quality_control_content_more, "field 'mIvQualityControlContentMore'");
    // The quality-control row follows the same pattern as the life row: it is stored and made
    // clickable, and its clicks reach the same onClick as every other listener here.
    view = finder.findRequiredView(source, R.id.rl_quality_control_content_layout, "field 'mRlQualityControlContentLayout' and method 'onClick'");
    target.mRlQualityControlContentLayout = finder.castView(view, R.id.rl_quality_control_content_layout, "field 'mRlQualityControlContentLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_existing_nursing_problems, "field 'mTvExistingNursingProblems'");
    target.mTvExistingNursingProblems = finder.castView(view, R.id.tv_existing_nursing_problems, "field 'mTvExistingNursingProblems'");
    view = finder.findRequiredView(source, R.id.tv_nursing_measures, "field 'mTvNursingMeasures'");
    target.mTvNursingMeasures = finder.castView(view, R.id.tv_nursing_measures, "field 'mTvNursingMeasures'");
    view = finder.findRequiredView(source, R.id.tv_selector_look, "field 'mTvSelectorLook'");
    target.mTvSelectorLook = finder.castView(view, R.id.tv_selector_look, "field 'mTvSelectorLook'");
    view = finder.findRequiredView(source, R.id.iv_selector_more, "field 'mIvSelectorMore'");
    target.mIvSelectorMore = finder.castView(view, R.id.iv_selector_more, "field 'mIvSelectorMore'");
    // This layout also forwards clicks, but the target's onClick has no case for its id, so a tap
    // on it starts nothing there.
    view = finder.findRequiredView(source, R.id.ll_content_of_nursing_skill_training_layout, "field 'mLlContentOfNursingSkillTrainingLayout' and method 'onClick'");
    target.mLlContentOfNursingSkillTrainingLayout = finder.castView(view, R.id.ll_content_of_nursing_skill_training_layout, "field 'mLlContentOfNursingSkillTrainingLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nursing_skill_training_content, "field 'tv_nursing_skill_training_content'");
    target.tv_nursing_skill_training_content = finder.castView(view, R.id.tv_nursing_skill_training_content, "field 'tv_nursing_skill_training_content'");
    view = finder.findRequiredView(source, R.id.tv_training_mode_of_nursing_staff_content, "field 'tv_training_mode_of_nursing_staff_content'");
    target.tv_training_mode_of_nursing_staff_content = finder.castView(view, R.id.tv_training_mode_of_nursing_staff_content, "field 'tv_training_mode_of_nursing_staff_content'");
    // The cast is to whatever type the target field declares, so this check-box id is stored in a
    // TextView field without error, because a check box is a text view.
    view = finder.findRequiredView(source, R.id.cb_guidance, "field 'mCbGuidance'");
    target.mCbGuidance = finder.castView(view, R.id.cb_guidance, "field 'mCbGuidance'");
    view = finder.findRequiredView(source, R.id.cb_video, "field 'mCbVideo'");
    target.mCbVideo = finder.castView(view, R.id.cb_video, "field 'mCbVideo'");
    view = finder.findRequiredView(source, R.id.rg_skill_mastery_of_nursing_staff, "field 'mRgSkillMasteryOfNursingStaff'");
    target.mRgSkillMasteryOfNursingStaff = finder.castView(view, R.id.rg_skill_mastery_of_nursing_staff, "field 'mRgSkillMasteryOfNursingStaff'");
    view = finder.findRequiredView(source, R.id.rb_master, "field 'mRbMaster'");
    target.mRbMaster = finder.castView(view, R.id.rb_master, "field 'mRbMaster'");
    view = finder.findRequiredView(source, R.id.rb_no_master, "field 'mRbNoMaster'");
    target.mRbNoMaster = finder.castView(view, R.id.rb_no_master, "field 'mRbNoMaster'");
    view = finder.findRequiredView(source, R.id.tv_nursing_visit_skill_status, "field 'tv_nursing_visit_skill_status'");
    target.tv_nursing_visit_skill_status = finder.castView(view, R.id.tv_nursing_visit_skill_status, "field 'tv_nursing_visit_skill_status'");
    // The two unsigned containers and the two signed containers all forward clicks, but only the
    // signed ones have cases in the target's onClick.
    view = finder.findRequiredView(source, R.id.rl_relation_no_sign_layout, "field 'mRlRelationNoSignLayout' and method 'onClick'");
    target.mRlRelationNoSignLayout = finder.castView(view, R.id.rl_relation_no_sign_layout, "field 'mRlRelationNoSignLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_relation_sign_ed_layout, "field 'rl_relation_sign_ed_layout' and method 'onClick'");
    target.rl_relation_sign_ed_layout = finder.castView(view, R.id.rl_relation_sign_ed_layout, "field 'rl_relation_sign_ed_layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Signature image views are bound without a listener of their own.
    view = finder.findRequiredView(source, R.id.iv_relation_sign_ed_img, "field 'iv_relation_sign_ed_img'");
    target.iv_relation_sign_ed_img = finder.castView(view, R.id.iv_relation_sign_ed_img, "field 'iv_relation_sign_ed_img'");
    view = finder.findRequiredView(source, R.id.rl_attendant_no_sign_layout, "field 'rl_attendant_no_sign_layout' and method 'onClick'");
    target.rl_attendant_no_sign_layout = finder.castView(view, R.id.rl_attendant_no_sign_layout, "field 'rl_attendant_no_sign_layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_attendant_sign_ed_layout, "field 'rl_attendant_sign_ed_layout' and method 'onClick'");
    target.rl_attendant_sign_ed_layout = finder.castView(view, R.id.rl_attendant_sign_ed_layout, "field 'rl_attendant_sign_ed_layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_attendant_sign_ed_img, "field 'iv_attendant_sign_ed_img'");
    target.iv_attendant_sign_ed_img = finder.castView(view, R.id.iv_attendant_sign_ed_img, "field 'iv_attendant_sign_ed_img'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_next_time_desc, "field 'mTvNextTimeDesc'");
    target.mTvNextTimeDesc = finder.castView(view, R.id.tv_next_time_desc, "field 'mTvNextTimeDesc'");
    view = finder.findRequiredView(source, R.id.tv_next_time, "field 'mTvNextTime'");
    target.mTvNextTime = finder.castView(view, R.id.tv_next_time, "field 'mTvNextTime'");
    // This is the last lookup; once it succeeds, every field listed in unbind has been assigned.
    view = finder.findRequiredView(source, R.id.tv_next_time_select, "field 'mTvNextTimeSelect'");
    target.mTvNextTimeSelect = finder.castView(view, R.id.tv_next_time_select, "field 'mTvNextTimeSelect'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so the target holds no view
   * references afterwards; the listeners attached in bind stay on the views and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.sv_container = null;
    target.mTvBeginTimeDesc = null;
    target.mTvBeginTime = null;
    target.mTvBeginTimeSelect = null;
    target.mTvEndTimeDesc = null;
    target.mTvEndTime = null;
    target.mTvEndTimeSelect = null;
    target.mTvReturnVisitContent = null;
    target.mTvLifeLook = null;
    target.mIvLifeMore = null;
    target.mRlLifeLayout = null;
    target.mTvQualityControlContentLook = null;
    target.mIvQualityControlContentMore = null;
    target.mRlQualityControlContentLayout = null;
    target.mTvExistingNursingProblems = null;
    target.mTvNursingMeasures = null;
    target.mTvSelectorLook = null;
    target.mIvSelectorMore = null;
    target.mLlContentOfNursingSkillTrainingLayout = null;
    target.tv_nursing_skill_training_content = null;
    target.tv_training_mode_of_nursing_staff_content = null;
    target.mCbGuidance = null;
    target.mCbVideo = null;
    target.mRgSkillMasteryOfNursingStaff = null;
    target.mRbMaster = null;
    target.mRbNoMaster = null;
    target.tv_nursing_visit_skill_status = null;
    target.mRlRelationNoSignLayout = null;
    target.rl_relation_sign_ed_layout = null;
    target.iv_relation_sign_ed_img = null;
    target.rl_attendant_no_sign_layout = null;
    target.rl_attendant_sign_ed_layout = null;
    target.iv_attendant_sign_ed_img = null;
    target.mLlBottomLayout = null;
    target.mTvNextTimeDesc = null;
    target.mTvNextTime = null;
    // unbind calls no methods, so it cannot fail even if bind stopped partway; it also nulls the
    // fields bind never reached.
    target.mTvNextTimeSelect = null;
  }
}
