/*
 * Looks up the three views of the modify-order screen by resource id and assigns them to the
 * target activity's fields, then clears those fields on unbind. Each lookup uses ButterKnife's
 * required form, which raises an error naming the quoted field when the id is absent from the
 * layout. castView then converts the view to the field's declared type.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class ChModifyOrderActivity$$ViewBinder<T extends ChModifyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_change_escort_family_layout, "field 'rl_change_escort_family_layout'");
    target.rl_change_escort_family_layout = finder.castView(view, R.id.rl_change_escort_family_layout, "field 'rl_change_escort_family_layout'");
    view = finder.findRequiredView(source, R.id.rl_contact_information_layout, "field 'rl_contact_information_layout'");
    target.rl_contact_information_layout = finder.castView(view, R.id.rl_contact_information_layout, "field 'rl_contact_information_layout'");
  }

  /**
   * Nulls every bound field so the activity stops holding references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.rl_change_escort_family_layout = null;
    target.rl_contact_information_layout = null;
  }
}
