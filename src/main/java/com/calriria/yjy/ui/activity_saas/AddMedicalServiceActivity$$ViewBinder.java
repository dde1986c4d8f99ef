/*
 * Binds the activity's views by id and routes taps on the back button, bottom button and calendar
 * text to the activity's onClick through debouncing listeners. unbind clears the same seven
 * fields. findRequiredView fails with the quoted description when the layout lacks an id, so every
 * id here must exist in the activity's layout.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;

public class AddMedicalServiceActivity$$ViewBinder<T extends AddMedicalServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_zoom, "field 'mIvZoom'");
    target.mIvZoom = finder.castView(view, R.id.iv_zoom, "field 'mIvZoom'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_now_date, "field 'tv_now_date'");
    target.tv_now_date = finder.castView(view, R.id.tv_now_date, "field 'tv_now_date'");
    // This listener lasts only until the activity's initView sets its own listener on the same
    // view, because bind runs first in init.
    view = finder.findRequiredView(source, R.id.tv_show_calendar, "field 'tv_show_calendar' and method 'onClick'");
    target.tv_show_calendar = finder.castView(view, R.id.tv_show_calendar, "field 'tv_show_calendar'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottom_btn' and method 'onClick'");
    target.bottom_btn = finder.castView(view, R.id.bottom_btn, "field 'bottom_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back button is bound to a method only, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners stay attached to the views.
    target.mIvZoom = null;
    target.mRecyclerView = null;
    target.tv_now_date = null;
    target.tv_show_calendar = null;
    target.mLoading = null;
    target.bottom_btn = null;
    target.tv_title = null;
  }
}
