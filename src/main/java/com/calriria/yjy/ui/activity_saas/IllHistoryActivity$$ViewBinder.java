/*
 * Wires the views of IllHistoryActivity: bind finds the title bar, bottom button and recycler view
 * in the given source, casts each into the target's field, and hooks the bottom button's click to
 * target.onClick; unbind sets those three fields back to null.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

// Generated code from Butter Knife. Do not modify!
public class IllHistoryActivity$$ViewBinder<T extends IllHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    // The debouncing listener filters rapid repeat clicks before they reach onClick, so a quick
    // double tap does not send two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mBottomBtn = null;
    target.mRecyclerView = null;
  }
}
