/*
 * Attaches MyDataFragment's view fields and click handling to its inflated layout through
 * ButterKnife's Finder. bind looks up each required view by resource id, casts it to the field's
 * type and stores it on the target. Four of those views also get a click listener that forwards to
 * the fragment's single onClick method. unbind later clears the stored references, so bind has to
 * run before any code reads these fields, and after unbind they are null until the next bind.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SpringView;

/**
 * The type parameter lets one binder serve MyDataFragment or any subclass of it, since every write
 * goes through the target's fields.
 */
public class MyDataFragment$$ViewBinder<T extends MyDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws instead of returning null when the id is missing from
   * source. The quoted description names the field or method in that error and in any cast error,
   * so a layout that lacks one of these ids fails here at bind time rather than later at first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    // castView converts the found View to the declared field type, here the SpringView that drives
    // pull-to-refresh in the fragment.
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_native_place, "field 'mTvNativePlace'");
    target.mTvNativePlace = finder.castView(view, R.id.tv_native_place, "field 'mTvNativePlace'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'mTvNation'");
    target.mTvNation = finder.castView(view, R.id.tv_nation, "field 'mTvNation'");
    view = finder.findRequiredView(source, R.id.tv_comprehend_languages, "field 'mTvComprehendLanguages'");
    target.mTvComprehendLanguages = finder.castView(view, R.id.tv_comprehend_languages, "field 'mTvComprehendLanguages'");
    view = finder.findRequiredView(source, R.id.tv_living_address, "field 'mTvLivingAddress'");
    target.mTvLivingAddress = finder.castView(view, R.id.tv_living_address, "field 'mTvLivingAddress'");
    view = finder.findRequiredView(source, R.id.tv_entry_time, "field 'mTvEntryTime'");
    target.mTvEntryTime = finder.castView(view, R.id.tv_entry_time, "field 'mTvEntryTime'");
    view = finder.findRequiredView(source, R.id.tv_induction_time, "field 'mTvInductionTime'");
    target.mTvInductionTime = finder.castView(view, R.id.tv_induction_time, "field 'mTvInductionTime'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_desc, "field 'mTvEmergencyContactDesc'");
    target.mTvEmergencyContactDesc = finder.castView(view, R.id.tv_emergency_contact_desc, "field 'mTvEmergencyContactDesc'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact, "field 'mTvEmergencyContact'");
    target.mTvEmergencyContact = finder.castView(view, R.id.tv_emergency_contact, "field 'mTvEmergencyContact'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_edit, "field 'mTvEmergencyContactEdit'");
    target.mTvEmergencyContactEdit = finder.castView(view, R.id.tv_emergency_contact_edit, "field 'mTvEmergencyContactEdit'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_phone_desc, "field 'mTvEmergencyContactPhoneDesc'");
    target.mTvEmergencyContactPhoneDesc = finder.castView(view, R.id.tv_emergency_contact_phone_desc, "field 'mTvEmergencyContactPhoneDesc'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_phone, "field 'mTvEmergencyContactPhone'");
    target.mTvEmergencyContactPhone = finder.castView(view, R.id.tv_emergency_contact_phone, "field 'mTvEmergencyContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_phone_edit, "field 'mTvEmergencyContactPhoneEdit'");
    target.mTvEmergencyContactPhoneEdit = finder.castView(view, R.id.tv_emergency_contact_phone_edit, "field 'mTvEmergencyContactPhoneEdit'");
    view = finder.findRequiredView(source, R.id.tv_nurse_professional_qualification_certificate_check, "field 'mTvNurseProfessionalQualificationCertificateCheck'");
    target.mTvNurseProfessionalQualificationCertificateCheck = finder.castView(view, R.id.tv_nurse_professional_qualification_certificate_check, "field 'mTvNurseProfessionalQualificationCertificateCheck'");
    view = finder.findRequiredView(source, R.id.user_scollview, "field 'mUserScollview'");
    target.mUserScollview = finder.castView(view, R.id.user_scollview, "field 'mUserScollview'");
    // This row is both stored in a field and given a click listener, so its description names both
    // the field and the method for error reporting.
    view = finder.findRequiredView(source, R.id.rl_nurse_certificate, "field 'rl_nurse_certificate' and method 'onClick'");
    target.rl_nurse_certificate = finder.castView(view, R.id.rl_nurse_certificate, "field 'rl_nurse_certificate'");
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a
    // quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same target method, and the fragment tells the sources apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_urgent_contact_layout, "field 'rl_urgent_contact_layout' and method 'onClick'");
    target.rl_urgent_contact_layout = finder.castView(view, R.id.rl_urgent_contact_layout, "field 'rl_urgent_contact_layout'");
    // Same pattern as the certificate row: store the field, then forward clicks to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_urgent_contact_phone_layout, "field 'rl_urgent_contact_phone_layout' and method 'onClick'");
    target.rl_urgent_contact_phone_layout = finder.castView(view, R.id.rl_urgent_contact_phone_layout, "field 'rl_urgent_contact_phone_layout'");
    // Same store-and-listen pattern for the emergency phone row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name row is looked up only to attach its click handler and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners set in bind are not removed here;
   * they stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mSpringview = null;
    target.mTvName = null;
    target.mTvNativePlace = null;
    target.mTvSex = null;
    target.mTvNation = null;
    target.mTvComprehendLanguages = null;
    target.mTvLivingAddress = null;
    target.mTvEntryTime = null;
    target.mTvInductionTime = null;
    target.mTvEmergencyContactDesc = null;
    target.mTvEmergencyContact = null;
    target.mTvEmergencyContactEdit = null;
    target.mTvEmergencyContactPhoneDesc = null;
    target.mTvEmergencyContactPhone = null;
    target.mTvEmergencyContactPhoneEdit = null;
    target.mTvNurseProfessionalQualificationCertificateCheck = null;
    target.mUserScollview = null;
    target.rl_nurse_certificate = null;
    target.rl_urgent_contact_layout = null;
    target.rl_urgent_contact_phone_layout = null;
  }
}
