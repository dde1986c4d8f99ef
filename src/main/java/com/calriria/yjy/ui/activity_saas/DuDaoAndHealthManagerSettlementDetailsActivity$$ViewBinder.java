/*
 * Connects each view field of the settlement details screen to its view in the layout, and clears
 * those references again. bind looks up each id in the source through the finder, which raises an
 * error naming the quoted field if a required view is absent. It then casts the found view to the
 * field's declared type and assigns it. unbind sets the same seventeen fields back to null. The
 * ids and fields listed in both methods have to match the @Bind fields of the activity one for
 * one, or a field is left unset or never cleared.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

/**
 * Typed on T so any subclass of the activity can use this binder. The target fields are
 * package-private, which lets this class in the same package assign them directly.
 */
public class DuDaoAndHealthManagerSettlementDetailsActivity$$ViewBinder<T extends DuDaoAndHealthManagerSettlementDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup and is overwritten before the next cast.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    view = finder.findRequiredView(source, R.id.tv_service_total_cost, "field 'mTvServiceTotalCost'");
    target.mTvServiceTotalCost = finder.castView(view, R.id.tv_service_total_cost, "field 'mTvServiceTotalCost'");
    view = finder.findRequiredView(source, R.id.ll_service_area, "field 'mLlServiceArea'");
    target.mLlServiceArea = finder.castView(view, R.id.ll_service_area, "field 'mLlServiceArea'");
    view = finder.findRequiredView(source, R.id.ll_service_cost_details_layout, "field 'mLlServiceCostDetailsLayout'");
    target.mLlServiceCostDetailsLayout = finder.castView(view, R.id.ll_service_cost_details_layout, "field 'mLlServiceCostDetailsLayout'");
    view = finder.findRequiredView(source, R.id.ll_add_total_layout, "field 'll_add_total_layout'");
    target.ll_add_total_layout = finder.castView(view, R.id.ll_add_total_layout, "field 'll_add_total_layout'");
    view = finder.findRequiredView(source, R.id.tv_add_total_cost, "field 'mTvAddTotalCost'");
    target.mTvAddTotalCost = finder.castView(view, R.id.tv_add_total_cost, "field 'mTvAddTotalCost'");
    view = finder.findRequiredView(source, R.id.ll_add_cost_layout, "field 'mLlAddCostLayout'");
    target.mLlAddCostLayout = finder.castView(view, R.id.ll_add_cost_layout, "field 'mLlAddCostLayout'");
    view = finder.findRequiredView(source, R.id.ll_add_cost_details_layout, "field 'mLlAddCostDetailsLayout'");
    target.mLlAddCostDetailsLayout = finder.castView(view, R.id.ll_add_cost_details_layout, "field 'mLlAddCostDetailsLayout'");
    view = finder.findRequiredView(source, R.id.tv_consume_total_money, "field 'mTvConsumeTotalMoney'");
    target.mTvConsumeTotalMoney = finder.castView(view, R.id.tv_consume_total_money, "field 'mTvConsumeTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_already_paid_money, "field 'mTvAlreadyPaidMoney'");
    target.mTvAlreadyPaidMoney = finder.castView(view, R.id.tv_already_paid_money, "field 'mTvAlreadyPaidMoney'");
    view = finder.findRequiredView(source, R.id.ll_advance_deduction_layout, "field 'll_advance_deduction_layout'");
    target.ll_advance_deduction_layout = finder.castView(view, R.id.ll_advance_deduction_layout, "field 'll_advance_deduction_layout'");
    view = finder.findRequiredView(source, R.id.tv_advance_deduction_money, "field 'mTvAdvanceDeductionMoney'");
    target.mTvAdvanceDeductionMoney = finder.castView(view, R.id.tv_advance_deduction_money, "field 'mTvAdvanceDeductionMoney'");
    view = finder.findRequiredView(source, R.id.tv_to_be_paid_money, "field 'mTvToBePaidMoney'");
    target.mTvToBePaidMoney = finder.castView(view, R.id.tv_to_be_paid_money, "field 'mTvToBePaidMoney'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'mTvBottomBtn'");
    target.mTvBottomBtn = finder.castView(view, R.id.tv_bottom_btn, "field 'mTvBottomBtn'");
    view = finder.findRequiredView(source, R.id.tv_preferential_amount_money, "field 'tv_preferential_amount_money'");
    target.tv_preferential_amount_money = finder.castView(view, R.id.tv_preferential_amount_money, "field 'tv_preferential_amount_money'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mSvContainer = null;
    target.mTvServiceTotalCost = null;
    target.mLlServiceArea = null;
    target.mLlServiceCostDetailsLayout = null;
    target.ll_add_total_layout = null;
    target.mTvAddTotalCost = null;
    target.mLlAddCostLayout = null;
    target.mLlAddCostDetailsLayout = null;
    target.mTvConsumeTotalMoney = null;
    target.mTvAlreadyPaidMoney = null;
    target.ll_advance_deduction_layout = null;
    target.mTvAdvanceDeductionMoney = null;
    target.mTvToBePaidMoney = null;
    target.mTvBottomBtn = null;
    target.tv_preferential_amount_money = null;
  }
}
