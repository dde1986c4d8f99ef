/*
 * Connects the today and date text views of a TimeLeftAdapter row to the holder's fields by
 * resource ID, failing if either ID is missing. unbind sets both fields back to null.
 */
package com.calriria.yjy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class TimeLeftAdapter$StateHolder$$ViewBinder<T extends TimeLeftAdapter.StateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today, "field 'mToday'");
    target.mToday = finder.castView(view, R.id.today, "field 'mToday'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
  }

  @Override
  public void unbind(T target) {
    target.mToday = null;
    target.mDate = null;
  }
}
