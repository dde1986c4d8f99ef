/*
 * Fills the five view fields of DuDaoDailyDetailActivity from its layout and later clears them, as
 * the ButterKnife binder behind ButterKnife.bind(this) in the activity's init. bind runs first:
 * each id is looked up through the finder and the found view is cast to the field's type. unbind
 * sets the same five fields back to null so the activity stops holding the views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class DuDaoDailyDetailActivity$$ViewBinder<T extends DuDaoDailyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if the layout lacks one of these ids, binding fails here instead
   * of leaving a null field; the quoted field name goes into that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.expandable_lsitview, "field 'mExpandableLsitview'");
    target.mExpandableLsitview = finder.castView(view, R.id.expandable_lsitview, "field 'mExpandableLsitview'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_list_springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.add_list_springview, "field 'mSpringview'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mExpandableLsitview = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mLoading = null;
  }
}
