/*
 * Connects the change-service screen's views to the activity's fields and its click handler
 * through ButterKnife's ViewBinder contract. bind finds each required view by id in the source
 * through the Finder, casts it to the field's type and stores it on the target. Three of those
 * views also pass their clicks to the activity's one onClick, which tells them apart by view id.
 * unbind nulls the same eleven fields, so the activity no longer points at the views after
 * teardown.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The type bound T is the activity or a subclass, so every field assigned below must stay
 * non-private on the activity.
 */
public class OrderDetailsChangeServiceActivity$$ViewBinder<T extends OrderDetailsChangeServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from the inflated layout, and the
    // quoted description names the field in that error, so renaming a field or id means changing
    // these strings too.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.<TitleBar>castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = finder.<ScrollView>castView(view, R.id.sv_container, "field 'sv_container'");
    // The description names both the field and onClick because this one view is stored and also
    // given a click listener below.
    view = finder.findRequiredView(source, R.id.tv_change_of_service_personnel, "field 'tv_change_of_service_personnel' and method 'onClick'");
    target.tv_change_of_service_personnel = finder.<TextView>castView(view, R.id.tv_change_of_service_personnel, "field 'tv_change_of_service_personnel'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.<TextView>castView(view, R.id.tv_service_name, "field 'tv_service_name'");
    view = finder.findRequiredView(source, R.id.tv_change_of_service_address, "field 'tv_change_of_service_address' and method 'onClick'");
    target.tv_change_of_service_address = finder.<TextView>castView(view, R.id.tv_change_of_service_address, "field 'tv_change_of_service_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tv_contact_name'");
    target.tv_contact_name = finder.<TextView>castView(view, R.id.tv_contact_name, "field 'tv_contact_name'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    target.tv_contact_phone = finder.<TextView>castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.<TextView>castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.recycler_view_ordinary, "field 'recycler_view_ordinary'");
    target.recycler_view_ordinary = finder.<RecyclerView>castView(view, R.id.recycler_view_ordinary, "field 'recycler_view_ordinary'");
    view = finder.findRequiredView(source, R.id.recycler_view_risk_of_long_coverage, "field 'recycler_view_risk_of_long_coverage'");
    target.recycler_view_risk_of_long_coverage = finder.<RecyclerView>castView(view, R.id.recycler_view_risk_of_long_coverage, "field 'recycler_view_risk_of_long_coverage'");
    // This is the submit button; onClick sends the update request for its id.
    view = finder.findRequiredView(source, R.id.iv_bottom_btn, "field 'iv_bottom_btn' and method 'onClick'");
    target.iv_bottom_btn = finder.<ImageView>castView(view, R.id.iv_bottom_btn, "field 'iv_bottom_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.sv_container = null;
    target.tv_change_of_service_personnel = null;
    target.tv_service_name = null;
    target.tv_change_of_service_address = null;
    target.tv_contact_name = null;
    target.tv_contact_phone = null;
    target.tv_address = null;
    target.recycler_view_ordinary = null;
    target.recycler_view_risk_of_long_coverage = null;
    target.iv_bottom_btn = null;
  }
}
