/*
 * Finds the button, title bar and title bar root in the source view and stores them in the
 * target's fields. Button clicks are routed to the target's onClick through ButterKnife's
 * DebouncingOnClickListener, which drops repeat clicks in quick succession. unbind nulls the three
 * fields.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class AskDrFragment$$ViewBinder<T extends AskDrFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn, "field 'mBtn'");
    // The listener is set on the found view rather than through the field, so unbind nulling mBtn
    // does not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
  }

  @Override
  public void unbind(T target) {
    target.mBtn = null;
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
  }
}
