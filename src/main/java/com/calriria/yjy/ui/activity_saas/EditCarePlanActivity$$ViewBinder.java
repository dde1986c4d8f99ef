/*
 * Connects EditCarePlanActivity's layout views to its fields and its click handler. bind finds six
 * required views by id and casts them into the target's fields. It also gives the add-item and
 * bottom buttons listeners that forward to target.onClick. unbind nulls the six fields. A missing
 * id or a wrong view type throws during bind.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class EditCarePlanActivity$$ViewBinder<T extends EditCarePlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ill_name, "field 'mTvIllName'");
    target.mTvIllName = finder.castView(view, R.id.tv_ill_name, "field 'mTvIllName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_add_item, "field 'mTvAddItem' and method 'onClick'");
    target.mTvAddItem = finder.castView(view, R.id.tv_add_item, "field 'mTvAddItem'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick only once. Both buttons share the target's single onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn' and method 'onClick'");
    target.mTvBottomBtn = finder.castView(view, R.id.tv_bottom_btn, "field 'mTvBottomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvIllName = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mTvAddItem = null;
    target.mTvBottomBtn = null;
  }
}
