/*
 * Binds the change-service activity's views and click handlers from a layout source. bind looks up
 * each view by id, casts it into the matching field of the target, and attaches debounced click
 * listeners to the two clickable views, both of which call the target's single onClick. unbind
 * nulls the same fields so the target holds no view references after teardown.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class JiGouAccompanyHuGongChangeServiceActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.JiGouAccompanyHuGongChangeServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails at bind time
   * with the quoted description instead of leaving a field null; castView then casts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    target.mTvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    // The description names both the field and onClick because this one view is stored as a field
    // and also serves as a click source.
    view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'mTvChangePhone' and method 'onClick'");
    target.mTvChangePhone = finder.castView(view, R.id.tv_change_phone, "field 'mTvChangePhone'");
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a quick double tap does not open two screens or send two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Both listeners call the same target.onClick, which tells the two views apart by their
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_taocan, "field 'mLlTaocan'");
    target.mLlTaocan = finder.castView(view, R.id.ll_taocan, "field 'mLlTaocan'");
    view = finder.findRequiredView(source, R.id.rl_bottom_title, "field 'rl_bottom_title'");
    target.rl_bottom_title = finder.castView(view, R.id.rl_bottom_title, "field 'rl_bottom_title'");
    view = finder.findRequiredView(source, R.id.taocan_rbtn_siren, "field 'mTaocanRbtnSiren'");
    target.mTaocanRbtnSiren = finder.castView(view, R.id.taocan_rbtn_siren, "field 'mTaocanRbtnSiren'");
    view = finder.findRequiredView(source, R.id.taocan_rbtn_normal, "field 'mTaocanRbtnNormal'");
    target.mTaocanRbtnNormal = finder.castView(view, R.id.taocan_rbtn_normal, "field 'mTaocanRbtnNormal'");
    view = finder.findRequiredView(source, R.id.book_radiogroup, "field 'mBookRadiogroup'");
    target.mBookRadiogroup = finder.castView(view, R.id.book_radiogroup, "field 'mBookRadiogroup'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_bottom_btn, "field 'mIvBottomBtn' and method 'onClick'");
    target.mIvBottomBtn = finder.castView(view, R.id.iv_bottom_btn, "field 'mIvBottomBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.sv_container = null;
    target.mTvServiceName = null;
    target.mTvContactPhone = null;
    target.mTvChangePhone = null;
    target.mTvAddress = null;
    target.mLlTaocan = null;
    target.rl_bottom_title = null;
    target.mTaocanRbtnSiren = null;
    target.mTaocanRbtnNormal = null;
    target.mBookRadiogroup = null;
    target.mRecyclerView = null;
    target.mIvBottomBtn = null;
  }
}
