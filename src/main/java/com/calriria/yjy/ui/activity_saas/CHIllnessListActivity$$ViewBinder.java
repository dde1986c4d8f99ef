/*
 * Binds the title bar, the title bar root layout and the recycler view from the given source into
 * the activity's fields by view id. It also wires the bottom button to the activity's onClick
 * method. unbind nulls the three view fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class CHIllnessListActivity$$ViewBinder<T extends CHIllnessListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The bottom button has no field of its own and is looked up only so that a click listener can
    // be attached.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after another one, so rapid taps
    // reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener on the bottom button is left in place, and only the three view fields are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mRecyclerView = null;
  }
}
