/*
 * Connects HealthPlanActivity's view fields to the views in its layout, and clears them again.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. The add-person view also gets a click listener that forwards to target.onClick.
 * unbind nulls the same five fields.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class HealthPlanActivity$$ViewBinder<T extends HealthPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The description names both the field and the click method, so if this id is missing from the
    // layout, the error message mentions both uses.
    view = finder.findRequiredView(source, R.id.health_add_person, "field 'mHealthAddPerson' and method 'onClick'");
    target.mHealthAddPerson = finder.castView(view, R.id.health_add_person, "field 'mHealthAddPerson'");
    // Clicks go through ButterKnife's debouncing listener, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.health_recyclerview, "field 'mHealthRecyclerview'");
    target.mHealthRecyclerview = finder.castView(view, R.id.health_recyclerview, "field 'mHealthRecyclerview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mHealthAddPerson = null;
    target.mHealthRecyclerview = null;
    target.mLoading = null;
    target.mSpringview = null;
  }
}
