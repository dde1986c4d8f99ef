/*
 * Binds the thirteen views of the probation-assessment screen to the target activity. Clicks from
 * five of them (the back icon, the three option rows and the bottom submit row) are routed to the
 * activity's single onClick(View), which tells them apart by id. Every lookup uses the required
 * form, so a missing id stops binding with an error that names the field. unbind clears all
 * thirteen fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class ChNurseAddProbationPeriodAssessmentActivity$$ViewBinder<T extends ChNurseAddProbationPeriodAssessmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable step has
    // run on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The icon and label of each option are bound without listeners. Only the enclosing row reacts
    // to taps, and the activity recolours both children.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
    target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.ll_1_layout, "field 'mLl1Layout' and method 'onClick'");
    target.mLl1Layout = finder.castView(view, R.id.ll_1_layout, "field 'mLl1Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
    target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.ll_2_layout, "field 'mLl2Layout' and method 'onClick'");
    target.mLl2Layout = finder.castView(view, R.id.ll_2_layout, "field 'mLl2Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'");
    target.mIv3 = finder.castView(view, R.id.iv_3, "field 'mIv3'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.ll_3_layout, "field 'mLl3Layout' and method 'onClick'");
    target.mLl3Layout = finder.castView(view, R.id.ll_3_layout, "field 'mLl3Layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The score field and the scroll container get no listeners. The activity reads the score text
    // on submit and scrolls the container to the top at start.
    view = finder.findRequiredView(source, R.id.et_score, "field 'mEtScore'");
    target.mEtScore = finder.castView(view, R.id.et_score, "field 'mEtScore'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // The bottom row is the submit action and shares the same onClick as the back icon and the
    // three option rows.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout' and method 'onClick'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all thirteen bound fields, including the five that have click listeners, so the activity
   * no longer references its views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIv1 = null;
    target.mTv1 = null;
    target.mLl1Layout = null;
    target.mIv2 = null;
    target.mTv2 = null;
    target.mLl2Layout = null;
    target.mIv3 = null;
    target.mTv3 = null;
    target.mLl3Layout = null;
    target.mEtScore = null;
    target.mSvContainer = null;
    target.mLlBottomLayout = null;
  }
}
