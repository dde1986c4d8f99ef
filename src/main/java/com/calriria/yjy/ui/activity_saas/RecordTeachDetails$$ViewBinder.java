/*
 * Connects the teaching-record screen's layout views to the fields of a RecordTeachDetails
 * instance and routes their clicks back to it. bind looks up each view by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. For eight of the
 * views it also attaches a debouncing listener that forwards to the target's single onClick
 * method. unbind drops the same nineteen view references. bind must run before any of those fields
 * are read.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;

/**
 * The binder is typed on T, so it serves RecordTeachDetails or any subclass of it, and it writes
 * straight into the target's package-visible fields.
 */
public class RecordTeachDetails$$ViewBinder<T extends RecordTeachDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block reassigns it before casting it and, where
    // needed, before attaching a listener to it.
    View view;
    // The description string names both the field and the method tied to this id, and it is used
    // in the error that is reported when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The listener goes on the looked-up view, which is the same object just stored in the field;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_tch_start_time, "field 'mTvTchStartTime' and method 'onClick'");
    target.mTvTchStartTime = finder.castView(view, R.id.tv_tch_start_time, "field 'mTvTchStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tch_end_time, "field 'mTvTchEndTime' and method 'onClick'");
    target.mTvTchEndTime = finder.castView(view, R.id.tv_tch_end_time, "field 'mTvTchEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_tch_content_h5, "field 'mStvTchContentH5' and method 'onClick'");
    target.mStvTchContentH5 = finder.castView(view, R.id.stv_tch_content_h5, "field 'mStvTchContentH5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_tch_test_h5, "field 'mStvTchTestH5' and method 'onClick'");
    target.mStvTchTestH5 = finder.castView(view, R.id.stv_tch_test_h5, "field 'mStvTchTestH5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons and their groups get no listeners here; the target installs checked-change
    // listeners on the two groups itself.
    view = finder.findRequiredView(source, R.id.rb_tch_self_praise_pass, "field 'mRbTchSelfPraisePass'");
    target.mRbTchSelfPraisePass = finder.castView(view, R.id.rb_tch_self_praise_pass, "field 'mRbTchSelfPraisePass'");
    view = finder.findRequiredView(source, R.id.rb_tch_self_praise_no, "field 'mRbTchSelfPraiseNo'");
    target.mRbTchSelfPraiseNo = finder.castView(view, R.id.rb_tch_self_praise_no, "field 'mRbTchSelfPraiseNo'");
    view = finder.findRequiredView(source, R.id.rgp_tch_self_praise, "field 'mRgpTchSelfPraise'");
    target.mRgpTchSelfPraise = finder.castView(view, R.id.rgp_tch_self_praise, "field 'mRgpTchSelfPraise'");
    view = finder.findRequiredView(source, R.id.rb_teacher_pass, "field 'mRbTeacherPass'");
    target.mRbTeacherPass = finder.castView(view, R.id.rb_teacher_pass, "field 'mRbTeacherPass'");
    view = finder.findRequiredView(source, R.id.rb_teacher_no, "field 'mRbTeacherNo'");
    target.mRbTeacherNo = finder.castView(view, R.id.rb_teacher_no, "field 'mRbTeacherNo'");
    view = finder.findRequiredView(source, R.id.rgp_teacher_praise, "field 'mRgpTeacherPraise'");
    target.mRgpTeacherPraise = finder.castView(view, R.id.rgp_teacher_praise, "field 'mRgpTeacherPraise'");
    view = finder.findRequiredView(source, R.id.edt_extra_info, "field 'mEdtExtraInfo'");
    target.mEdtExtraInfo = finder.castView(view, R.id.edt_extra_info, "field 'mEdtExtraInfo'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.stv_user_sign, "field 'mStvUserSign' and method 'onClick'");
    target.mStvUserSign = finder.castView(view, R.id.stv_user_sign, "field 'mStvUserSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_teacher_sign, "field 'mStvTeacherSign' and method 'onClick'");
    target.mStvTeacherSign = finder.castView(view, R.id.stv_teacher_sign, "field 'mStvTeacherSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_train_time, "field 'mEdtTrainTime'");
    target.mEdtTrainTime = finder.castView(view, R.id.edt_train_time, "field 'mEdtTrainTime'");
    view = finder.findRequiredView(source, R.id.edt_test_time, "field 'mEdtTestTime'");
    target.mEdtTestTime = finder.castView(view, R.id.edt_test_time, "field 'mEdtTestTime'");
    // The submit button is bound last, and its clicks are debounced too; the target also disables
    // the button while a save is pending.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn' and method 'onClick'");
    target.mTvBottomBtn = finder.castView(view, R.id.tv_bottom_btn, "field 'mTvBottomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears every field that bind assigned, in the same order; the click listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTitle = null;
    target.mTvTchStartTime = null;
    target.mTvTchEndTime = null;
    target.mStvTchContentH5 = null;
    target.mStvTchTestH5 = null;
    target.mRbTchSelfPraisePass = null;
    target.mRbTchSelfPraiseNo = null;
    target.mRgpTchSelfPraise = null;
    target.mRbTeacherPass = null;
    target.mRbTeacherNo = null;
    target.mRgpTeacherPraise = null;
    target.mEdtExtraInfo = null;
    target.mRecyclerView = null;
    target.mStvUserSign = null;
    target.mStvTeacherSign = null;
    target.mEdtTrainTime = null;
    target.mEdtTestTime = null;
    target.mTvBottomBtn = null;
  }
}
