/*
 * Fills the view fields of a CalenDarActivity from its layout and wires its back button; unbind
 * undoes only the field part. bind looks up each id through the finder, which fails with the given
 * description if the view is absent, then casts the view to the field's type and stores it on
 * target. The back image also gets a debounced listener that forwards to the target's onClick, so
 * closely spaced taps are filtered. unbind clears the same nine fields in the same order that bind
 * sets them.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class CalenDarActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CalenDarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the clicked view through, so the target's switch on view ids sees iv_back and
          // finishes the activity.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppbarLayout'");
    target.mAppbarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppbarLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.tv_show_date, "field 'mTvShowDate'");
    target.mTvShowDate = finder.castView(view, R.id.tv_show_date, "field 'mTvShowDate'");
    view = finder.findRequiredView(source, R.id.tv_show_calendar, "field 'mTvShowCalendar'");
    target.mTvShowCalendar = finder.castView(view, R.id.tv_show_calendar, "field 'mTvShowCalendar'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the click listener set in bind stays attached to the back view.
    target.mIvBack = null;
    target.mTitleBar = null;
    target.mToolbar = null;
    target.mAppbarLayout = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
    target.mTvShowDate = null;
    target.mTvShowCalendar = null;
  }
}
