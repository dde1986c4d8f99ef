/*
 * Binds the four views of the package detail screen into the activity's fields and releases them
 * again. bind looks up each view by resource id in the source, casts it to the field's type and
 * assigns it. unbind sets the same four fields back to null, so the activity no longer holds the
 * views.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class TaoCanDetailActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.TaoCanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent from the
    // layout, so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.taocan_detail_name, "field 'mTaocanDetailName'");
    target.mTaocanDetailName = finder.castView(view, R.id.taocan_detail_name, "field 'mTaocanDetailName'");
    view = finder.findRequiredView(source, R.id.taocan_detail_price, "field 'mTaocanDetailPrice'");
    target.mTaocanDetailPrice = finder.castView(view, R.id.taocan_detail_price, "field 'mTaocanDetailPrice'");
    view = finder.findRequiredView(source, R.id.taocan_detail_content, "field 'mTaocanDetailContent'");
    target.mTaocanDetailContent = finder.castView(view, R.id.taocan_detail_content, "field 'mTaocanDetailContent'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTaocanDetailName = null;
    target.mTaocanDetailPrice = null;
    target.mTaocanDetailContent = null;
  }
}
