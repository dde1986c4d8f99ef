/*
 * Wires the profile-editing screen's views into the activity's fields and sends clicks from the
 * icon, name, gender and birthday views to the activity's single onClick handler. bind looks up
 * each view by its resource id through the finder, casts it into the target field, and attaches a
 * listener wherever a click handler is declared. unbind clears the same nine fields, so the
 * activity stops holding the views.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * Typed on the activity so one binder serves it and its subclasses; the direct field writes rely
 * on those fields not being private.
 */
public class EditUserProfileActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.EditUserProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null; the quoted text only names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // The description names both the field and the method because this one view feeds both the
    // cast and the listener.
    view = finder.findRequiredView(source, R.id.edit_user_icon, "field 'mEditUserIcon' and method 'onClick'");
    target.mEditUserIcon = finder.castView(view, R.id.edit_user_icon, "field 'mEditUserIcon'");
    // DebouncingOnClickListener drops a second click posted before the first has been handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView11, "field 'mTextView11'");
    target.mTextView11 = finder.castView(view, R.id.textView11, "field 'mTextView11'");
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'mEditUserName' and method 'onClick'");
    target.mEditUserName = finder.castView(view, R.id.edit_user_name, "field 'mEditUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_profile_gender_text, "field 'mUserProfileGenderText'");
    target.mUserProfileGenderText = finder.castView(view, R.id.user_profile_gender_text, "field 'mUserProfileGenderText'");
    view = finder.findRequiredView(source, R.id.user_profile_gender, "field 'mUserProfileGender' and method 'onClick'");
    target.mUserProfileGender = finder.castView(view, R.id.user_profile_gender, "field 'mUserProfileGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_profile_birth_text, "field 'mUserProfileBirthText'");
    target.mUserProfileBirthText = finder.castView(view, R.id.user_profile_birth_text, "field 'mUserProfileBirthText'");
    view = finder.findRequiredView(source, R.id.user_profile_birthday, "field 'mUserProfileBirthday' and method 'onClick'");
    target.mUserProfileBirthday = finder.castView(view, R.id.user_profile_birthday, "field 'mUserProfileBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set; the click listeners stay attached to the views themselves.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mEditUserIcon = null;
    target.mTextView11 = null;
    target.mEditUserName = null;
    target.mUserProfileGenderText = null;
    target.mUserProfileGender = null;
    target.mUserProfileBirthText = null;
    target.mUserProfileBirthday = null;
  }
}
