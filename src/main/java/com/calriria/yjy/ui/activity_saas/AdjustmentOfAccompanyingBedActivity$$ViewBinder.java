/*
 * Binds the adjustment screen's views to the activity's fields by looking up each required id in
 * the source, casting it, and storing it on the target. The confirm button also gets a debouncing
 * click listener that forwards to the target's onClick. bind must run before the activity reads
 * any of these fields. unbind clears the same six fields afterwards.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class AdjustmentOfAccompanyingBedActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.AdjustmentOfAccompanyingBedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
    target.title_line = finder.castView(view, R.id.title_line, "field 'title_line'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    // The description names both the field and the method, so the error ButterKnife raises when
    // this id is absent from the layout points at both uses.
    view = finder.findRequiredView(source, R.id.tv_bottom_sure, "field 'tv_bottom_sure' and method 'onClick'");
    target.tv_bottom_sure = finder.castView(view, R.id.tv_bottom_sure, "field 'tv_bottom_sure'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled and the listener re-armed, which limits duplicate confirm taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity stops holding the views after it
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.title_line = null;
    target.recycler_view = null;
    target.tv_bottom_sure = null;
    target.mLoading = null;
  }
}
