/*
 * Wires the schedule activity's fields to views found by id in the given source, and sends
 * back-button clicks to the activity's onClick. bind looks up each view as required, casts it to
 * the field's type and assigns it. unbind nulls the same seven fields so the activity no longer
 * holds the views. bind has to run before the fields are read, and unbind once they are no longer
 * needed.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;

public class CHMyScheduleThreeRoleActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHMyScheduleThreeRoleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from the layout. The string
    // names the field for that error message.
    view = finder.findRequiredView(source, R.id.tv_show_date, "field 'mTvShowDate'");
    target.mTvShowDate = finder.castView(view, R.id.tv_show_date, "field 'mTvShowDate'");
    view = finder.findRequiredView(source, R.id.tv_show_calendar, "field 'mTvShowCalendar'");
    target.mTvShowCalendar = finder.castView(view, R.id.tv_show_calendar, "field 'mTvShowCalendar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The listener goes on the same view that was just cast into mIvBack.
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
    target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
    target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
  }

  /**
   * Only the fields are cleared here; the click listener stays attached to the back view.
   */
  @Override
  public void unbind(T target) {
    target.mTvShowDate = null;
    target.mTvShowCalendar = null;
    target.mIvBack = null;
    target.mTitleBar = null;
    target.mToolbar = null;
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
  }
}
