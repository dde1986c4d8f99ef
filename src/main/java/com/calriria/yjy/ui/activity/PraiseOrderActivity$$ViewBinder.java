/*
 * Connects the rating screen's layout views to the activity's fields by resource id, sends clicks
 * on the submit view to the activity's onClick, and clears those fields again on unbind. bind has
 * to run after the activity's layout is set, because findRequiredView throws when an id is not in
 * the source view tree.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class PraiseOrderActivity$$ViewBinder<T extends PraiseOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.praise_order_icon, "field 'mPraiseOrderIcon'");
    target.mPraiseOrderIcon = finder.castView(view, R.id.praise_order_icon, "field 'mPraiseOrderIcon'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'mRlTop'");
    target.mRlTop = finder.castView(view, R.id.rl_top, "field 'mRlTop'");
    view = finder.findRequiredView(source, R.id.praise_edt_content, "field 'mPraiseEdtContent'");
    target.mPraiseEdtContent = finder.castView(view, R.id.praise_edt_content, "field 'mPraiseEdtContent'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.praise_tv_submit, "field 'mPraiseTvSubmit' and method 'onClick'");
    target.mPraiseTvSubmit = finder.castView(view, R.id.praise_tv_submit, "field 'mPraiseTvSubmit'");
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap on submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the activity stops holding its views; the click
   * listener itself stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPraiseOrderIcon = null;
    target.mRatingbar = null;
    target.mRlTop = null;
    target.mPraiseEdtContent = null;
    target.mPraiseTvSubmit = null;
  }
}
