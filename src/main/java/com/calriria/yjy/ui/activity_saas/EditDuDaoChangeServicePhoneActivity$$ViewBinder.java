/*
 * Finds the title bar and the clearable text box in the given source, casts them into the
 * phone-edit activity's fields, and sets those fields back to null on unbind.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;

public class EditDuDaoChangeServicePhoneActivity$$ViewBinder<T extends EditDuDaoChangeServicePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A view absent from the layout makes findRequiredView fail, and the quoted text names the field
   * in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_text, "field 'mEditText'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mEditText = null;
  }
}
