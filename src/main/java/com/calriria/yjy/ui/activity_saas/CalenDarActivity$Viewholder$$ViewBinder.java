/*
 * Looks up the title, subtitle and colour-bar views inside one list row and stores them on a
 * CalenDarActivity.Viewholder; unbind sets those three fields back to null. Each lookup fails with
 * the field's description if the row layout lacks the id.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class CalenDarActivity$Viewholder$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CalenDarActivity.Viewholder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_calendar_title, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.item_calendar_title, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.item_calendar_subtitle, "field 'mItemSubtitle'");
    target.mItemSubtitle = finder.castView(view, R.id.item_calendar_subtitle, "field 'mItemSubtitle'");
    view = finder.findRequiredView(source, R.id.item_calendar_colorbar, "field 'mColorBar'");
    // The colour bar is cast to the field's TextView type, not kept as a plain View.
    target.mColorBar = finder.castView(view, R.id.item_calendar_colorbar, "field 'mColorBar'");
  }

  @Override
  public void unbind(T target) {
    target.mItemTitle = null;
    target.mItemSubtitle = null;
    target.mColorBar = null;
  }
}
