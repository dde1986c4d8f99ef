/*
 * Connects the teaching-record detail screen's layout views to the activity's fields when bind
 * runs, and clears those fields again in unbind. Each view is looked up with findRequiredView, so
 * a layout missing any of these ids fails during bind instead of leaving a null field. castView
 * checks each view against its field's type. The back button and both signature images get a
 * DebouncingOnClickListener that forwards to the target's single onClick, which tells the three
 * apart by view id.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class ChTeachingDetailsLookActivity$$ViewBinder<T extends ChTeachingDetailsLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and after each findRequiredView it holds the view just
    // found. Each setOnClickListener call must therefore come right after its own lookup and
    // before the next one.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's debouncing ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_train_time, "field 'mTvTrainTime'");
    target.mTvTrainTime = finder.castView(view, R.id.tv_train_time, "field 'mTvTrainTime'");
    view = finder.findRequiredView(source, R.id.tv_train_time_hour, "field 'mTvTrainTimeHour'");
    target.mTvTrainTimeHour = finder.castView(view, R.id.tv_train_time_hour, "field 'mTvTrainTimeHour'");
    view = finder.findRequiredView(source, R.id.tv_practice_length, "field 'mTvPracticeLength'");
    target.mTvPracticeLength = finder.castView(view, R.id.tv_practice_length, "field 'mTvPracticeLength'");
    view = finder.findRequiredView(source, R.id.tv_training_content, "field 'mTvTrainingContent'");
    target.mTvTrainingContent = finder.castView(view, R.id.tv_training_content, "field 'mTvTrainingContent'");
    view = finder.findRequiredView(source, R.id.tv_examination_content, "field 'mTvExaminationContent'");
    target.mTvExaminationContent = finder.castView(view, R.id.tv_examination_content, "field 'mTvExaminationContent'");
    view = finder.findRequiredView(source, R.id.tv_self_evaluation_of_teaching_objects, "field 'mTvSelfEvaluationOfTeachingObjects'");
    target.mTvSelfEvaluationOfTeachingObjects = finder.castView(view, R.id.tv_self_evaluation_of_teaching_objects, "field 'mTvSelfEvaluationOfTeachingObjects'");
    view = finder.findRequiredView(source, R.id.tv_evaluation_of_teaching_staff, "field 'mTvEvaluationOfTeachingStaff'");
    target.mTvEvaluationOfTeachingStaff = finder.castView(view, R.id.tv_evaluation_of_teaching_staff, "field 'mTvEvaluationOfTeachingStaff'");
    view = finder.findRequiredView(source, R.id.tv_other_info, "field 'mTvOtherInfo'");
    target.mTvOtherInfo = finder.castView(view, R.id.tv_other_info, "field 'mTvOtherInfo'");
    view = finder.findRequiredView(source, R.id.recycler_view_other_img, "field 'mRecyclerViewOtherImg'");
    target.mRecyclerViewOtherImg = finder.castView(view, R.id.recycler_view_other_img, "field 'mRecyclerViewOtherImg'");
    // The two signature images follow the same pattern as the back button. All three share the
    // target's onClick, which switches on the id of the view it is given.
    view = finder.findRequiredView(source, R.id.iv_teaching_object_img, "field 'mIvTeachingObjectImg' and method 'onClick'");
    target.mIvTeachingObjectImg = finder.castView(view, R.id.iv_teaching_object_img, "field 'mIvTeachingObjectImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_teaching_people_img, "field 'mIvTeachingPeopleImg' and method 'onClick'");
    target.mIvTeachingPeopleImg = finder.castView(view, R.id.iv_teaching_people_img, "field 'mIvTeachingPeopleImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The scroll view is bound last. The activity's initView scrolls it to the top once all fields
    // have been filled.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity no longer holds references to its views. The click
    // listeners set in bind stay on the views themselves.
    target.mIvBack = null;
    target.mTvTrainTime = null;
    target.mTvTrainTimeHour = null;
    target.mTvPracticeLength = null;
    target.mTvTrainingContent = null;
    target.mTvExaminationContent = null;
    target.mTvSelfEvaluationOfTeachingObjects = null;
    target.mTvEvaluationOfTeachingStaff = null;
    target.mTvOtherInfo = null;
    target.mRecyclerViewOtherImg = null;
    target.mIvTeachingObjectImg = null;
    target.mIvTeachingPeopleImg = null;
    target.mSvContainer = null;
  }
}
