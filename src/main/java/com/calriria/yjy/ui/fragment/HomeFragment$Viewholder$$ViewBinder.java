/*
 * Looks up the title, subtitle and colour-bar views of one home grid cell in the source view and
 * stores each of them, cast to TextView, in the matching Viewholder field; unbind nulls all three
 * so the holder no longer references the views.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class HomeFragment$Viewholder$$ViewBinder<T extends com.calriria.yjy.ui.fragment.HomeFragment.Viewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_item_title, "field 'mHomeItemTitle'");
    target.mHomeItemTitle = finder.<TextView>castView(view, R.id.home_item_title, "field 'mHomeItemTitle'");
    view = finder.findRequiredView(source, R.id.home_item_subtitle, "field 'mHomeItemSubtitle'");
    target.mHomeItemSubtitle = finder.<TextView>castView(view, R.id.home_item_subtitle, "field 'mHomeItemSubtitle'");
    // The colour bar is cast to TextView as well, so home_item_color_bar in the item layout must
    // be a TextView or a subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.home_item_color_bar, "field 'mColorBar'");
    target.mColorBar = finder.<TextView>castView(view, R.id.home_item_color_bar, "field 'mColorBar'");
  }

  @Override public void unbind(T target) {
    target.mHomeItemTitle = null;
    target.mHomeItemSubtitle = null;
    target.mColorBar = null;
  }
}
