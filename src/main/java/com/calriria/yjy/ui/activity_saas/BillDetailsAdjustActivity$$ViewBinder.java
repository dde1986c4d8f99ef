/*
 * Connects each view field of BillDetailsAdjustActivity to its view in the layout. bind looks up
 * each id through the ButterKnife Finder and casts the view to the field's declared type. For six
 * of those views it also installs a debouncing click listener that forwards to the activity's
 * single onClick(View) method. unbind clears every field that bind set, so the activity holds no
 * view references once it is unbound.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * Typed on T so that the same binder also works for subclasses of the activity. Every field it
 * writes must therefore stay non-private in the activity.
 */
public class BillDetailsAdjustActivity$$ViewBinder<T extends BillDetailsAdjustActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind. Each view is first fetched with findRequiredView, which fails with the
   * given description text if the id is missing from the source. It is then cast to the field's
   * type, and a type mismatch is reported with the same text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in error messages. It names the field so that a missing or
    // wrongly typed view can be traced to the declaration that needs it.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.stv_hg_fee, "field 'mStvHgFee'");
    target.mStvHgFee = finder.castView(view, R.id.stv_hg_fee, "field 'mStvHgFee'");
    view = finder.findRequiredView(source, R.id.recycler_view_service_item, "field 'mRecyclerViewServiceItem'");
    target.mRecyclerViewServiceItem = finder.castView(view, R.id.recycler_view_service_item, "field 'mRecyclerViewServiceItem'");
    view = finder.findRequiredView(source, R.id.recycler_view_selected_items, "field 'mRecyclerViewSelectedItems'");
    target.mRecyclerViewSelectedItems = finder.castView(view, R.id.recycler_view_selected_items, "field 'mRecyclerViewSelectedItems'");
    view = finder.findRequiredView(source, R.id.recycler_view_nurse_fee_items, "field 'mRecyclerViewNurseFeeItems'");
    target.mRecyclerViewNurseFeeItems = finder.castView(view, R.id.recycler_view_nurse_fee_items, "field 'mRecyclerViewNurseFeeItems'");
    view = finder.findRequiredView(source, R.id.recycler_view_addition_items, "field 'mRecyclerViewAdditionItems'");
    target.mRecyclerViewAdditionItems = finder.castView(view, R.id.recycler_view_addition_items, "field 'mRecyclerViewAdditionItems'");
    view = finder.findRequiredView(source, R.id.stv_title_bed, "field 'mStvTitleBed'");
    target.mStvTitleBed = finder.castView(view, R.id.stv_title_bed, "field 'mStvTitleBed'");
    // The description mentions both the field and onClick because this view is needed both for the
    // field and for the click handler. A missing view therefore breaks both at once.
    view = finder.findRequiredView(source, R.id.stv_bed_items, "field 'mStvBedItems' and method 'onClick'");
    target.mStvBedItems = finder.castView(view, R.id.stv_bed_items, "field 'mStvBedItems'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, before doClick runs. The activity's onClick then switches on the view id to decide
    // what to do.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view_bed_items, "field 'mRecyclerViewBedItems'");
    target.mRecyclerViewBedItems = finder.castView(view, R.id.recycler_view_bed_items, "field 'mRecyclerViewBedItems'");
    view = finder.findRequiredView(source, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney' and method 'onClick'");
    target.mHospServiceTvPrepayMoney = finder.castView(view, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm' and method 'onClick'");
    target.mHospServiceComfirm = finder.castView(view, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.stv_adjust_hg_fee, "field 'mStvAdjustHgFee' and method 'onClick'");
    target.mStvAdjustHgFee = finder.castView(view, R.id.stv_adjust_hg_fee, "field 'mStvAdjustHgFee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stv_adjust_addtion, "field 'mStvAdjustAddtion' and method 'onClick'");
    target.mStvAdjustAddtion = finder.castView(view, R.id.stv_adjust_addtion, "field 'mStvAdjustAddtion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.stv_adjust_total, "field 'mStvAdjustTotal'");
    target.mStvAdjustTotal = finder.castView(view, R.id.stv_adjust_total, "field 'mStvAdjustTotal'");
    view = finder.findRequiredView(source, R.id.iv_pop_status, "field 'mIvPopStatus'");
    target.mIvPopStatus = finder.castView(view, R.id.iv_pop_status, "field 'mIvPopStatus'");
    // This is the last of the six clickable views. All six route to the same target.onClick, so
    // each id must also be handled inside that switch.
    view = finder.findRequiredView(source, R.id.rl_bottom_show_pop, "field 'mRlBottomShowPop' and method 'onClick'");
    target.mRlBottomShowPop = finder.castView(view, R.id.rl_bottom_show_pop, "field 'mRlBottomShowPop'");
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
   * Drops the references to all nineteen bound views. Listeners already installed on those views
   * are left in place, so only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mStvHgFee = null;
    target.mRecyclerViewServiceItem = null;
    target.mRecyclerViewSelectedItems = null;
    target.mRecyclerViewNurseFeeItems = null;
    target.mRecyclerViewAdditionItems = null;
    target.mStvTitleBed = null;
    target.mStvBedItems = null;
    target.mRecyclerViewBedItems = null;
    target.mHospServiceTvPrepayMoney = null;
    target.mHospServiceComfirm = null;
    target.mBottomBtn = null;
    target.mStvAdjustHgFee = null;
    target.mStvAdjustAddtion = null;
    target.mScrollView = null;
    target.mStvAdjustTotal = null;
    target.mIvPopStatus = null;
    target.mRlBottomShowPop = null;
  }
}
