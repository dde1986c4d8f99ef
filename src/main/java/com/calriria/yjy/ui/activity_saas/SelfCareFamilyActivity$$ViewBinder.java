/*
 * Binds the ten view fields of SelfCareFamilyActivity to views in its layout and clears them
 * again. bind looks up each view by resource id through the given Finder and casts it to the
 * field's declared type. unbind sets the same fields back to null, so the activity stops holding
 * the views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * Typed on SelfCareFamilyActivity or a subclass, so it can write the activity's package-visible
 * view fields directly.
 */
public class SelfCareFamilyActivity$$ViewBinder<T extends SelfCareFamilyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field text when the id is not found in
    // source, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView casts the found view to the field's type; the id and description are used only in
    // the message if the cast fails.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'mTvMobileNumber'");
    target.mTvMobileNumber = finder.castView(view, R.id.tv_mobile_number, "field 'mTvMobileNumber'");
    view = finder.findRequiredView(source, R.id.tv_state_of_qualification, "field 'mTvStateOfQualification'");
    target.mTvStateOfQualification = finder.castView(view, R.id.tv_state_of_qualification, "field 'mTvStateOfQualification'");
    view = finder.findRequiredView(source, R.id.tv_get_date, "field 'mTvGetDate'");
    target.mTvGetDate = finder.castView(view, R.id.tv_get_date, "field 'mTvGetDate'");
    view = finder.findRequiredView(source, R.id.tv_in_service_count, "field 'mTvInServiceCount'");
    target.mTvInServiceCount = finder.castView(view, R.id.tv_in_service_count, "field 'mTvInServiceCount'");
    view = finder.findRequiredView(source, R.id.tv_id_number, "field 'mTvIdNumber'");
    target.mTvIdNumber = finder.castView(view, R.id.tv_id_number, "field 'mTvIdNumber'");
    // Fields are bound in order, so a failed lookup above stops the fields after it, including
    // this scroll container, from being set.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
  }

  /**
   * Nulls exactly the ten fields that bind assigned and touches nothing else on the target.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvMobileNumber = null;
    target.mTvStateOfQualification = null;
    target.mTvGetDate = null;
    target.mTvInServiceCount = null;
    target.mTvIdNumber = null;
    target.mSvContainer = null;
  }
}
