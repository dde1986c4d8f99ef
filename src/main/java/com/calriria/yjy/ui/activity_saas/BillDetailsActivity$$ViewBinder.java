/*
 * Connects the views of BillDetailsActivity and its two confirm buttons to the inflated layout.
 * bind looks up each view id in source through the finder. It casts each view to the field's type
 * and stores it on the target. It then attaches debounced click listeners that forward both
 * buttons to the activity's single onClick, which tells them apart by view id. unbind later sets
 * the same twelve fields back to null, so bind must run once the layout exists and before any
 * bound field is read.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * T is bounded by BillDetailsActivity so the binder can write that activity's package-private view
 * fields directly.
 */
public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, and the quoted description names the target field. A missing
    // id or a view of the wrong type then fails binding with a message pointing at that field,
    // instead of leaving a null field to crash later.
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
    view = finder.findRequiredView(source, R.id.stv_benefit, "field 'mStvBenefit'");
    target.mStvBenefit = finder.castView(view, R.id.stv_benefit, "field 'mStvBenefit'");
    view = finder.findRequiredView(source, R.id.stv_benefit_content, "field 'mStvBenefitContent'");
    target.mStvBenefitContent = finder.castView(view, R.id.stv_benefit_content, "field 'mStvBenefitContent'");
    view = finder.findRequiredView(source, R.id.stv_bed_title, "field 'mStvBedTitle'");
    target.mStvBedTitle = finder.castView(view, R.id.stv_bed_title, "field 'mStvBedTitle'");
    view = finder.findRequiredView(source, R.id.stv_bed_items, "field 'mStvBedItems'");
    target.mStvBedItems = finder.castView(view, R.id.stv_bed_items, "field 'mStvBedItems'");
    view = finder.findRequiredView(source, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
    target.mHospServiceTvPrepayMoney = finder.castView(view, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The two confirm buttons have no field on the activity; they are looked up only so listeners
    // can be attached to them.
    view = finder.findRequiredView(source, R.id.hosp_service_comfirm, "method 'onClick'");
    // The debouncing listener ignores a repeated tap that lands before the previous one has been
    // handled, so one quick double press cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hosp_service_comfirm_settle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releases the view references held by the activity. Only fields are cleared here; the
    // listeners set in bind stay on their views.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mStvHgFee = null;
    target.mRecyclerViewServiceItem = null;
    target.mRecyclerViewSelectedItems = null;
    target.mStvBenefit = null;
    target.mStvBenefitContent = null;
    target.mStvBedTitle = null;
    target.mStvBedItems = null;
    target.mHospServiceTvPrepayMoney = null;
    target.mBottomBtn = null;
    target.mScrollView = null;
  }
}
