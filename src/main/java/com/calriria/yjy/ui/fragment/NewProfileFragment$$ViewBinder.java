/*
 * Connects NewProfileFragment's view fields to the views in its layout and sends clicks from three
 * row layouts to the fragment's onClick. bind looks up each id inside source through the Finder,
 * casts the view to the field's type and stores it on target. unbind later sets the same nineteen
 * fields back to null. The two methods are paired: a field added to bind should also be cleared in
 * unbind, so that the fragment keeps no views once it is unbound.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * Implements ButterKnife.ViewBinder for NewProfileFragment or any subclass T, so ButterKnife.bind
 * and ButterKnife.unbind on the fragment reach these two methods.
 */
public class NewProfileFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.NewProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, so each castView must follow the
    // findRequiredView for the same id, and each setOnClickListener applies to the view found just
    // before it.
    View view;
    // findRequiredView fails rather than returning null when the id is not in source, and the
    // quoted text names the field in that error; castView uses the same text if the view is not
    // the field's type.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // For the three clickable rows the description also names onClick, because a missing view
    // breaks both the field and the click binding.
    view = finder.findRequiredView(source, R.id.ll_my_superiors_layout, "field 'll_my_superiors_layout' and method 'onClick'");
    target.ll_my_superiors_layout = finder.castView(view, R.id.ll_my_superiors_layout, "field 'll_my_superiors_layout'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which passes the
    // clicked view on to the fragment's onClick; the fragment then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_superiors_name, "field 'tv_my_superiors_name'");
    target.tv_my_superiors_name = finder.castView(view, R.id.tv_my_superiors_name, "field 'tv_my_superiors_name'");
    view = finder.findRequiredView(source, R.id.ll_name_layout, "field 'll_name_layout' and method 'onClick'");
    target.ll_name_layout = finder.castView(view, R.id.ll_name_layout, "field 'll_name_layout'");
    // Forwards clicks the same way as the superiors row. The fragment tells the rows apart only by
    // id, so every forwarded row needs a matching case in its switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ll_comprehend_languages_layout, "field 'll_comprehend_languages_layout'");
    target.ll_comprehend_languages_layout = finder.castView(view, R.id.ll_comprehend_languages_layout, "field 'll_comprehend_languages_layout'");
    view = finder.findRequiredView(source, R.id.tv_comprehend_languages, "field 'tv_comprehend_languages'");
    target.tv_comprehend_languages = finder.castView(view, R.id.tv_comprehend_languages, "field 'tv_comprehend_languages'");
    view = finder.findRequiredView(source, R.id.ll_nursing_experience_layout, "field 'll_nursing_experience_layout'");
    target.ll_nursing_experience_layout = finder.castView(view, R.id.ll_nursing_experience_layout, "field 'll_nursing_experience_layout'");
    view = finder.findRequiredView(source, R.id.tv_nursing_experience, "field 'tv_nursing_experience'");
    target.tv_nursing_experience = finder.castView(view, R.id.tv_nursing_experience, "field 'tv_nursing_experience'");
    view = finder.findRequiredView(source, R.id.tv_job_number, "field 'tv_job_number'");
    target.tv_job_number = finder.castView(view, R.id.tv_job_number, "field 'tv_job_number'");
    view = finder.findRequiredView(source, R.id.tv_responsible_for_business, "field 'tv_responsible_for_business'");
    target.tv_responsible_for_business = finder.castView(view, R.id.tv_responsible_for_business, "field 'tv_responsible_for_business'");
    view = finder.findRequiredView(source, R.id.tv_time_of_entry, "field 'tv_time_of_entry'");
    target.tv_time_of_entry = finder.castView(view, R.id.tv_time_of_entry, "field 'tv_time_of_entry'");
    view = finder.findRequiredView(source, R.id.ll_bank_card_number_layout, "field 'll_bank_card_number_layout' and method 'onClick'");
    target.ll_bank_card_number_layout = finder.castView(view, R.id.ll_bank_card_number_layout, "field 'll_bank_card_number_layout'");
    // Clicks on the bank row toggle whether the card number is shown in full or masked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_card_number, "field 'tv_bank_card_number'");
    target.tv_bank_card_number = finder.castView(view, R.id.tv_bank_card_number, "field 'tv_bank_card_number'");
    view = finder.findRequiredView(source, R.id.iv_icon_bank_number_eye, "field 'iv_icon_bank_number_eye'");
    target.iv_icon_bank_number_eye = finder.castView(view, R.id.iv_icon_bank_number_eye, "field 'iv_icon_bank_number_eye'");
    view = finder.findRequiredView(source, R.id.tv_bank_account_opening_branch, "field 'tv_bank_account_opening_branch'");
    target.tv_bank_account_opening_branch = finder.castView(view, R.id.tv_bank_account_opening_branch, "field 'tv_bank_account_opening_branch'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_name, "field 'tv_emergency_contact_name'");
    target.tv_emergency_contact_name = finder.castView(view, R.id.tv_emergency_contact_name, "field 'tv_emergency_contact_name'");
    view = finder.findRequiredView(source, R.id.tv_emergency_contact_phone, "field 'tv_emergency_contact_phone'");
    target.tv_emergency_contact_phone = finder.castView(view, R.id.tv_emergency_contact_phone, "field 'tv_emergency_contact_phone'");
  }

  @Override
  public void unbind(T target) {
    // Drops the fragment's references to the old views; the click listeners set in bind stay on
    // the views themselves and are not removed here.
    target.mIvUserHead = null;
    target.mTitleBar = null;
    target.ll_my_superiors_layout = null;
    target.tv_my_superiors_name = null;
    target.ll_name_layout = null;
    target.tv_name = null;
    target.ll_comprehend_languages_layout = null;
    target.tv_comprehend_languages = null;
    target.ll_nursing_experience_layout = null;
    target.tv_nursing_experience = null;
    target.tv_job_number = null;
    target.tv_responsible_for_business = null;
    target.tv_time_of_entry = null;
    target.ll_bank_card_number_layout = null;
    target.tv_bank_card_number = null;
    target.iv_icon_bank_number_eye = null;
    target.tv_bank_account_opening_branch = null;
    target.tv_emergency_contact_name = null;
    target.tv_emergency_contact_phone = null;
  }
}
