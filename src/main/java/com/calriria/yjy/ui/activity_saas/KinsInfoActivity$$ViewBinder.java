/*
 * Wires KinsInfoActivity's annotated fields to the views of the layout passed as source, and
 * routes clicks on the back icon and the title-bar right text to the activity's single onClick.
 * bind must run after the layout is in place, because each findRequiredView lookup throws an
 * exception naming the field when its id is absent, and castView throws when the view is not the
 * field's type. unbind clears the same twelve fields, so the activity stops holding those views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class KinsInfoActivity$$ViewBinder<T extends KinsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
    target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
    target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    target.mTvExtraInfo = finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    // The description names both the field and onClick, so a missing iv_back view is reported as
    // needed by both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onClick'");
    target.mTitleRight = finder.castView(view, R.id.title_right, "field 'mTitleRight'");
    // Same routing as iv_back; onClick tells the two views apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_security_info, "field 'mTvSecurityInfo'");
    target.mTvSecurityInfo = finder.castView(view, R.id.tv_security_info, "field 'mTvSecurityInfo'");
    view = finder.findRequiredView(source, R.id.ll_security_info, "field 'mLlSecurityInfo'");
    target.mLlSecurityInfo = finder.castView(view, R.id.ll_security_info, "field 'mLlSecurityInfo'");
  }

  /**
   * Only the activity's references are dropped; the views and the click listeners set in bind are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvAge = null;
    target.mTvSex = null;
    target.mTvLanguage = null;
    target.mTv = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvExtraInfo = null;
    target.mLlBottomLayout = null;
    target.mIvBack = null;
    target.mTitleRight = null;
    target.mTvSecurityInfo = null;
    target.mLlSecurityInfo = null;
  }
}
