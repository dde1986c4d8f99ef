/*
 * Finds the profile screen's avatar, title bar, tab strip and pager in the given view tree by id
 * and assigns them to the fragment's fields. It throws if any of them is missing. unbind sets all
 * four fields back to null so the fragment keeps no views after its view is gone.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
    target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
    target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
  }

  @Override public void unbind(T target) {
    target.mIvUserHead = null;
    target.mTitleBar = null;
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
  }
}
