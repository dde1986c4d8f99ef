/*
 * Binds the title bar, rich-text content and time fields of MsgDetailActivity to views found in
 * the source, casting each one to its field type. unbind nulls all three fields. findRequiredView
 * throws if an id is absent from the layout.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.XRichText;

public class MsgDetailActivity$$ViewBinder<T extends MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.item_msg_time, "field 'mItemMsgTime'");
    target.mItemMsgTime = finder.castView(view, R.id.item_msg_time, "field 'mItemMsgTime'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mContent = null;
    target.mItemMsgTime = null;
  }
}
