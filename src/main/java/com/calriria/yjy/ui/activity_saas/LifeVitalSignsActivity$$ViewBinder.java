/*
 * Binds LifeVitalSignsActivity's title bar, its temperature, pulse, breathing and blood-pressure
 * inputs and its scroll view to views in the source layout. Each lookup throws an exception naming
 * the field when the id is missing or the view has another type. No click handlers are attached
 * here, and unbind clears the six fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class LifeVitalSignsActivity$$ViewBinder<T extends LifeVitalSignsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.et_temperature, "field 'mEtTemperature'");
    target.mEtTemperature = finder.castView(view, R.id.et_temperature, "field 'mEtTemperature'");
    view = finder.findRequiredView(source, R.id.et_pulse, "field 'mEtPulse'");
    target.mEtPulse = finder.castView(view, R.id.et_pulse, "field 'mEtPulse'");
    view = finder.findRequiredView(source, R.id.et_breathing, "field 'mEtBreathing'");
    target.mEtBreathing = finder.castView(view, R.id.et_breathing, "field 'mEtBreathing'");
    view = finder.findRequiredView(source, R.id.et_blood_pressure, "field 'mEtBloodPressure'");
    target.mEtBloodPressure = finder.castView(view, R.id.et_blood_pressure, "field 'mEtBloodPressure'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
  }

  /**
   * Nulls the same six fields that bind set, so any use of them after unbind would throw.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEtTemperature = null;
    target.mEtPulse = null;
    target.mEtBreathing = null;
    target.mEtBloodPressure = null;
    target.mSvContainer = null;
  }
}
