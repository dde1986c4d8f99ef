/*
 * Binds the twelve view fields of the served-person details screen to views found by resource id,
 * and clears them again on unbind. bind looks up each id as a required view in the given source
 * and then casts it to the field's declared type. The string passed with each lookup names the
 * field, so a missing or mistyped view can be reported against that field. unbind nulls the same
 * twelve fields so the screen stops holding its views after teardown.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

/**
 * T is bounded to the details activity, so these assignments compile against that activity's
 * package-visible fields.
 */
public class ServantPeopleDetailsActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.ServantPeopleDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. The single local view is reused for each lookup, and
   * each cast follows its own lookup straight away, before the next lookup overwrites it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes bind fail when the id is absent, so the layout must contain every id
    // listed here.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    // From here on, the string and number fields of the insurance record each get their own text
    // view.
    view = finder.findRequiredView(source, R.id.tv_category_of_personnel, "field 'mTvCategoryOfPersonnel'");
    target.mTvCategoryOfPersonnel = finder.castView(view, R.id.tv_category_of_personnel, "field 'mTvCategoryOfPersonnel'");
    view = finder.findRequiredView(source, R.id.tv_ch_qualifications_time, "field 'mTvChQualificationsTime'");
    target.mTvChQualificationsTime = finder.castView(view, R.id.tv_ch_qualifications_time, "field 'mTvChQualificationsTime'");
    view = finder.findRequiredView(source, R.id.tv_ch_adl_score, "field 'mTvChAdlScore'");
    target.mTvChAdlScore = finder.castView(view, R.id.tv_ch_adl_score, "field 'mTvChAdlScore'");
    view = finder.findRequiredView(source, R.id.tv_is_moderate_and_severe_impairment_of_intelligence, "field 'mTvIsModerateAndSevereImpairmentOfIntelligence'");
    target.mTvIsModerateAndSevereImpairmentOfIntelligence = finder.castView(view, R.id.tv_is_moderate_and_severe_impairment_of_intelligence, "field 'mTvIsModerateAndSevereImpairmentOfIntelligence'");
    view = finder.findRequiredView(source, R.id.tv_ch_insurance_description_of_the_assessment, "field 'mTvChInsuranceDescriptionOfTheAssessment'");
    target.mTvChInsuranceDescriptionOfTheAssessment = finder.castView(view, R.id.tv_ch_insurance_description_of_the_assessment, "field 'mTvChInsuranceDescriptionOfTheAssessment'");
    view = finder.findRequiredView(source, R.id.tv_illness_introduction, "field 'mTvIllnessIntroduction'");
    target.mTvIllnessIntroduction = finder.castView(view, R.id.tv_illness_introduction, "field 'mTvIllnessIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark'");
    target.mTvMark = finder.castView(view, R.id.tv_mark, "field 'mTvMark'");
    // The scroll container is bound last; the activity scrolls it back to the top in initView.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
  }

  /**
   * Nulls the fields in the same order that bind set them. The views themselves and their
   * listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mTvCategoryOfPersonnel = null;
    target.mTvChQualificationsTime = null;
    target.mTvChAdlScore = null;
    target.mTvIsModerateAndSevereImpairmentOfIntelligence = null;
    target.mTvChInsuranceDescriptionOfTheAssessment = null;
    target.mTvIllnessIntroduction = null;
    target.mTvMark = null;
    target.mSvContainer = null;
  }
}
