/*
 * Binds the staff details screen's seventeen view fields from a source by resource id and clears
 * the same seventeen fields on unbind. Each field takes two steps: look up a required view, then
 * cast it to the field's declared type. No listeners are attached here. The activity only fills
 * these views with text and images once its profile response arrives.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class NurseDetailsActivity$$ViewBinder<T extends NurseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    // castView converts the found view to the field's type; a layout view of another type fails
    // here with the same field description.
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    // The scroll view is bound like the others even though the activity writes nothing into it.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_job_number, "field 'tv_job_number'");
    target.tv_job_number = finder.castView(view, R.id.tv_job_number, "field 'tv_job_number'");
    view = finder.findRequiredView(source, R.id.tv_related_department, "field 'tv_related_department'");
    target.tv_related_department = finder.castView(view, R.id.tv_related_department, "field 'tv_related_department'");
    view = finder.findRequiredView(source, R.id.tv_native_place, "field 'tv_native_place'");
    target.tv_native_place = finder.castView(view, R.id.tv_native_place, "field 'tv_native_place'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tv_nation'");
    target.tv_nation = finder.castView(view, R.id.tv_nation, "field 'tv_nation'");
    view = finder.findRequiredView(source, R.id.tv_comprehend_languages, "field 'tv_comprehend_languages'");
    target.tv_comprehend_languages = finder.castView(view, R.id.tv_comprehend_languages, "field 'tv_comprehend_languages'");
    view = finder.findRequiredView(source, R.id.tv_living_address, "field 'tv_living_address'");
    target.tv_living_address = finder.castView(view, R.id.tv_living_address, "field 'tv_living_address'");
    view = finder.findRequiredView(source, R.id.tv_entry_time, "field 'tv_entry_time'");
    target.tv_entry_time = finder.castView(view, R.id.tv_entry_time, "field 'tv_entry_time'");
    view = finder.findRequiredView(source, R.id.tv_induction_time, "field 'tv_induction_time'");
    target.tv_induction_time = finder.castView(view, R.id.tv_induction_time, "field 'tv_induction_time'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact, "field 'tv_emergency_contact'");
    target.tv_emergency_contact = finder.castView(view, R.id.tv_emergency_contact, "field 'tv_emergency_contact'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_phone, "field 'tv_emergency_contact_phone'");
    target.tv_emergency_contact_phone = finder.castView(view, R.id.tv_emergency_contact_phone, "field 'tv_emergency_contact_phone'");
    // tv_job_type is bound last; refreshUI later sets its text, background and visibility.
    view = finder.findRequiredView(source, R.id.tv_job_type, "field 'tv_job_type'");
    target.tv_job_type = finder.castView(view, R.id.tv_job_type, "field 'tv_job_type'");
  }

  @Override
  public void unbind(T target) {
    target.title_bar = null;
    target.iv_head = null;
    target.scrollview = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_job_number = null;
    target.tv_related_department = null;
    target.tv_native_place = null;
    target.tv_sex = null;
    target.tv_nation = null;
    target.tv_comprehend_languages = null;
    target.tv_living_address = null;
    target.tv_entry_time = null;
    target.tv_induction_time = null;
    target.tv_emergency_contact = null;
    target.tv_emergency_contact_phone = null;
    target.tv_job_type = null;
  }
}
