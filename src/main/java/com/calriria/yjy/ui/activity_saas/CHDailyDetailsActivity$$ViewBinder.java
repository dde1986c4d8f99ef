/*
 * Connects CHDailyDetailsActivity's annotated fields to the views of its layout. bind looks up
 * each view ID in source, casts the view to the field's declared type and stores it on the target,
 * and unbind clears those same fields again. The five row layouts also get a debounced click
 * listener that passes the clicked view to the activity's onClick, which tells the rows apart by
 * view ID. bind must run after the layout is in place, because every lookup is required.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class CHDailyDetailsActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHDailyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a missing ID stops binding with an error
   * instead of leaving a null field. The quoted description names the field, and the method when
   * one is wired, in that error. castView likewise fails if the view is not of the field's type,
   * for example a TextView where a LinearLayout is declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_at_home_day_layout, "field 'mLlAtHomeDayLayout' and method 'onClick'");
    target.mLlAtHomeDayLayout = finder.castView(view, R.id.ll_at_home_day_layout, "field 'mLlAtHomeDayLayout'");
    // The listener goes on view, which at this point still holds the row layout found just above.
    // Moving the next lookup before this call would attach the listener to the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap on a row sends one request rather than two. doClick
        // passes the row view itself so that onClick can switch on its ID.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_at_home_day_count, "field 'mTvAtHomeDayCount'");
    target.mTvAtHomeDayCount = finder.castView(view, R.id.tv_at_home_day_count, "field 'mTvAtHomeDayCount'");
    view = finder.findRequiredView(source, R.id.ll_hospitalization_layout, "field 'mLlHospitalizationLayout' and method 'onClick'");
    target.mLlHospitalizationLayout = finder.castView(view, R.id.ll_hospitalization_layout, "field 'mLlHospitalizationLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_hospitalization_count, "field 'mTvHospitalizationCount'");
    target.mTvHospitalizationCount = finder.castView(view, R.id.tv_hospitalization_count, "field 'mTvHospitalizationCount'");
    view = finder.findRequiredView(source, R.id.ll_service_layout, "field 'mLlServiceLayout' and method 'onClick'");
    target.mLlServiceLayout = finder.castView(view, R.id.ll_service_layout, "field 'mLlServiceLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_count, "field 'mTvServiceCount'");
    target.mTvServiceCount = finder.castView(view, R.id.tv_service_count, "field 'mTvServiceCount'");
    view = finder.findRequiredView(source, R.id.ll_vacation_layout, "field 'mLlVacationLayout' and method 'onClick'");
    target.mLlVacationLayout = finder.castView(view, R.id.ll_vacation_layout, "field 'mLlVacationLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_vacation_count, "field 'mTvVacationCount'");
    target.mTvVacationCount = finder.castView(view, R.id.tv_vacation_count, "field 'mTvVacationCount'");
    view = finder.findRequiredView(source, R.id.ll_absenteeism_layout, "field 'mLlAbsenteeismLayout' and method 'onClick'");
    target.mLlAbsenteeismLayout = finder.castView(view, R.id.ll_absenteeism_layout, "field 'mLlAbsenteeismLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_absenteeism_count, "field 'mTvAbsenteeismCount'");
    target.mTvAbsenteeismCount = finder.castView(view, R.id.tv_absenteeism_count, "field 'mTvAbsenteeismCount'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views. The click
   * listeners placed by bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mLlAtHomeDayLayout = null;
    target.mTvAtHomeDayCount = null;
    target.mLlHospitalizationLayout = null;
    target.mTvHospitalizationCount = null;
    target.mLlServiceLayout = null;
    target.mTvServiceCount = null;
    target.mLlVacationLayout = null;
    target.mTvVacationCount = null;
    target.mLlAbsenteeismLayout = null;
    target.mTvAbsenteeismCount = null;
    target.mSpringview = null;
    target.mLoading = null;
    target.mRecyclerView = null;
  }
}
