/*
 * Copies the TitleBar with id title_bar into mTitleBar of a ChChangeContactInformationActivity,
 * failing with the field's description if the view is missing, and sets the field back to null on
 * unbind.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class ChChangeContactInformationActivity$$ViewBinder<T extends ChChangeContactInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
  }
}
