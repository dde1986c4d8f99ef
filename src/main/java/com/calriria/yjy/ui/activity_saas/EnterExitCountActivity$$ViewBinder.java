/*
 * Finds the six views of the headcount screen, casts them into the activity's fields, and attaches
 * click handling to the branch and date labels; unbind nulls the same six fields. The two labels
 * share one target method, onclick, which tells them apart by view id.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

public class EnterExitCountActivity$$ViewBinder<T extends EnterExitCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // The quoted text names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.stv_branch, "field 'mStvBranch' and method 'onclick'");
    target.mStvBranch = finder.castView(view, R.id.stv_branch, "field 'mStvBranch'");
    // Rapid repeated taps are collapsed into a single onclick call, so a quick double tap opens
    // one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_date, "field 'mStvDate' and method 'onclick'");
    target.mStvDate = finder.castView(view, R.id.stv_date, "field 'mStvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mStvBranch = null;
    target.mStvDate = null;
    target.mRecyclerView = null;
    target.mLoading = null;
  }
}
