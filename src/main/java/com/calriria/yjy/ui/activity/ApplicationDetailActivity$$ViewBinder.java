/*
 * Connects the views of the ApplicationDetailActivity layout to that activity's fields and sends
 * two of their clicks to its onClick method. bind finds each id in source through the finder and
 * casts the view to the field's type before assigning it. findRequiredView fails with the given
 * description if a view is absent. unbind sets the same ten fields back to null, so the activity
 * keeps no view references after its views go away.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class ApplicationDetailActivity$$ViewBinder<T extends ApplicationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view: a listener must be attached before the next
   * findRequiredView call overwrites it. Otherwise the listener would land on the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The description names both the field and onClick because a missing bottom button breaks both
    // bindings.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks and then passes the clicked view to
    // target.onClick. The activity tells the two buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.item_order_no, "field 'mItemOrderNo'");
    target.mItemOrderNo = finder.castView(view, R.id.item_order_no, "field 'mItemOrderNo'");
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'mItemOrderTime'");
    target.mItemOrderTime = finder.castView(view, R.id.item_order_time, "field 'mItemOrderTime'");
    view = finder.findRequiredView(source, R.id.item_order_name, "field 'mItemOrderName'");
    target.mItemOrderName = finder.castView(view, R.id.item_order_name, "field 'mItemOrderName'");
    view = finder.findRequiredView(source, R.id.item_order_id, "field 'mItemOrderId'");
    target.mItemOrderId = finder.castView(view, R.id.item_order_id, "field 'mItemOrderId'");
    // The score item also forwards to onClick, but the activity disables this view unless the
    // loaded score is -1.
    view = finder.findRequiredView(source, R.id.item_order_score, "field 'mItemOrderScore' and method 'onClick'");
    target.mItemOrderScore = finder.castView(view, R.id.item_order_score, "field 'mItemOrderScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView13, "field 'mTextView13'");
    target.mTextView13 = finder.castView(view, R.id.textView13, "field 'mTextView13'");
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mRecyclerView = null;
    target.mBottomBtn = null;
    target.mItemOrderNo = null;
    target.mItemOrderTime = null;
    target.mItemOrderName = null;
    target.mItemOrderId = null;
    target.mItemOrderScore = null;
    target.mTextView13 = null;
  }
}
