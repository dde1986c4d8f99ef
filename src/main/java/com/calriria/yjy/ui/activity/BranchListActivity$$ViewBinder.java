/*
 * Wires the layout's views into the fields of a BranchListActivity and routes its two clickable
 * views to that activity's onClick. bind looks up each required view by id in the source, casts it
 * and stores it on the target. The org layout and the bottom button also get click listeners.
 * unbind clears the same fields after teardown.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.TitleBar;

public class BranchListActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.BranchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; it still holds the found view after the cast, so
    // the two clickable views can get their listener from it.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_org, "field 'mTvOrg'");
    target.mTvOrg = finder.castView(view, R.id.tv_org, "field 'mTvOrg'");
    // The description names both the field and the method because this view is stored in a field
    // and also wired to onClick; ButterKnife uses this text in its error when the view is missing.
    view = finder.findRequiredView(source, R.id.org_layout, "field 'mOrgLayout' and method 'onClick'");
    target.mOrgLayout = finder.castView(view, R.id.org_layout, "field 'mOrgLayout'");
    // A debouncing listener drops clicks that arrive in quick succession, then passes the clicked
    // view to onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv_3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.branch_list, "field 'mBranchList'");
    target.mBranchList = finder.castView(view, R.id.branch_list, "field 'mBranchList'");
    view = finder.findRequiredView(source, R.id.room_list, "field 'mRoomList'");
    target.mRoomList = finder.castView(view, R.id.room_list, "field 'mRoomList'");
    view = finder.findRequiredView(source, R.id.bed_list, "field 'mBedList'");
    target.mBedList = finder.castView(view, R.id.bed_list, "field 'mBedList'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the views keep the click listeners attached in bind.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvOrg = null;
    target.mOrgLayout = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mBranchList = null;
    target.mRoomList = null;
    target.mBedList = null;
    target.mLoading = null;
    target.mBottomBtn = null;
  }
}
