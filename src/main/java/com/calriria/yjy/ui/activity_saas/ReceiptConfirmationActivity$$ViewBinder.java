/*
 * Connects ReceiptConfirmationActivity's view fields to the views of its layout through
 * ButterKnife's ViewBinder contract. For each field, bind looks up the view by resource id in
 * source, then casts it to the field's type and assigns it on target. unbind clears the same set
 * of fields, so the activity no longer holds the views. bind must run before any code reads these
 * fields, and unbind undoes exactly what bind set.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The binder is generic over subclasses of the activity, so one binder serves any T that inherits
 * these fields. The fields are written directly, which works because binder and activity share a
 * package and the fields are package-visible.
 */
public class ReceiptConfirmationActivity$$ViewBinder<T extends ReceiptConfirmationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how ids are resolved against source; when the activity binds itself through
     * ButterKnife.bind(this), the activity is both target and source. The view local is reused for
     * every lookup, since each value is only needed until its cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats a missing id as an error rather than returning null, and the
        // quoted field description names the field in that failure. Every one of these ids must
        // therefore exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView converts to the declared type of mTitleBar, here the custom TitleBar. A layout
        // element of another class makes this step fail instead of leaving a wrongly typed field.
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
        target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
        target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
        view = finder.findRequiredView(source, R.id.tv_servant_name, "field 'mTvServantName'");
        target.mTvServantName = finder.castView(view, R.id.tv_servant_name, "field 'mTvServantName'");
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
        target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
        view = finder.findRequiredView(source, R.id.tv_consume_time, "field 'mTvConsumeTime'");
        target.mTvConsumeTime = finder.castView(view, R.id.tv_consume_time, "field 'mTvConsumeTime'");
        view = finder.findRequiredView(source, R.id.tv_service_cost, "field 'mTvServiceCost'");
        target.mTvServiceCost = finder.castView(view, R.id.tv_service_cost, "field 'mTvServiceCost'");
        view = finder.findRequiredView(source, R.id.tv_service_count_desc, "field 'mTvServiceCountDesc'");
        target.mTvServiceCountDesc = finder.castView(view, R.id.tv_service_count_desc, "field 'mTvServiceCountDesc'");
        view = finder.findRequiredView(source, R.id.ll_service_cost_details_layout, "field 'mLlServiceCostDetailsLayout'");
        target.mLlServiceCostDetailsLayout = finder.castView(view, R.id.ll_service_cost_details_layout, "field 'mLlServiceCostDetailsLayout'");
        // The next fields keep their underscore names. Each description string mirrors the field
        // name exactly as it is declared, whichever naming style the field uses.
        view = finder.findRequiredView(source, R.id.ll_area_service, "field 'll_area_service'");
        target.ll_area_service = finder.castView(view, R.id.ll_area_service, "field 'll_area_service'");
        view = finder.findRequiredView(source, R.id.tv_line_fu_wu, "field 'tv_line_fu_wu'");
        target.tv_line_fu_wu = finder.castView(view, R.id.tv_line_fu_wu, "field 'tv_line_fu_wu'");
        view = finder.findRequiredView(source, R.id.ll_add_layout, "field 'll_add_layout'");
        target.ll_add_layout = finder.castView(view, R.id.ll_add_layout, "field 'll_add_layout'");
        view = finder.findRequiredView(source, R.id.ll_add_cost_layout, "field 'll_add_cost_layout'");
        target.ll_add_cost_layout = finder.castView(view, R.id.ll_add_cost_layout, "field 'll_add_cost_layout'");
        view = finder.findRequiredView(source, R.id.tv_add_cost, "field 'mTvAddCost'");
        target.mTvAddCost = finder.castView(view, R.id.tv_add_cost, "field 'mTvAddCost'");
        view = finder.findRequiredView(source, R.id.tv_add_cost_count_desc, "field 'mTvAddCostCountDesc'");
        target.mTvAddCostCountDesc = finder.castView(view, R.id.tv_add_cost_count_desc, "field 'mTvAddCostCountDesc'");
        view = finder.findRequiredView(source, R.id.ll_add_cost_details_layout, "field 'mLlAddCostDetailsLayout'");
        target.mLlAddCostDetailsLayout = finder.castView(view, R.id.ll_add_cost_details_layout, "field 'mLlAddCostDetailsLayout'");
        // view_line_fu_jia is declared as a TextView, so the element with this id must be a
        // TextView or a subclass of it for the cast to succeed.
        view = finder.findRequiredView(source, R.id.view_line_fu_jia, "field 'view_line_fu_jia'");
        target.view_line_fu_jia = finder.castView(view, R.id.view_line_fu_jia, "field 'view_line_fu_jia'");
        view = finder.findRequiredView(source, R.id.tv_consume_total_money, "field 'mTvConsumeTotalMoney'");
        target.mTvConsumeTotalMoney = finder.castView(view, R.id.tv_consume_total_money, "field 'mTvConsumeTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_advance_deduction_money, "field 'mTvAdvanceDeductionMoney'");
        target.mTvAdvanceDeductionMoney = finder.castView(view, R.id.tv_advance_deduction_money, "field 'mTvAdvanceDeductionMoney'");
        view = finder.findRequiredView(source, R.id.tv_balance_payment_of_subsidy_money, "field 'mTvBalancePaymentOfSubsidyMoney'");
        target.mTvBalancePaymentOfSubsidyMoney = finder.castView(view, R.id.tv_balance_payment_of_subsidy_money, "field 'mTvBalancePaymentOfSubsidyMoney'");
        view = finder.findRequiredView(source, R.id.tv_rceivable_money, "field 'mTvRceivableMoney'");
        target.mTvRceivableMoney = finder.castView(view, R.id.tv_rceivable_money, "field 'mTvRceivableMoney'");
        view = finder.findRequiredView(source, R.id.ll_bu_tie_layout, "field 'll_bu_tie_layout'");
        target.ll_bu_tie_layout = finder.castView(view, R.id.ll_bu_tie_layout, "field 'll_bu_tie_layout'");
        // mIvBottomBtn is also cast to TextView despite its prefix. The activity attaches the
        // confirm-payment click listener to it.
        view = finder.findRequiredView(source, R.id.iv_bottom_btn, "field 'mIvBottomBtn'");
        target.mIvBottomBtn = finder.castView(view, R.id.iv_bottom_btn, "field 'mIvBottomBtn'");
    }

    /**
     * Sets every field assigned in bind back to null, in the same order, so nothing in the
     * activity refers to the views after unbinding. A field added to bind needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mSvContainer = null;
        target.mTvOrderNumber = null;
        target.mTvServantName = null;
        target.mTvServiceName = null;
        target.mTvConsumeTime = null;
        target.mTvServiceCost = null;
        target.mTvServiceCountDesc = null;
        target.mLlServiceCostDetailsLayout = null;
        target.ll_area_service = null;
        target.tv_line_fu_wu = null;
        target.ll_add_layout = null;
        target.ll_add_cost_layout = null;
        target.mTvAddCost = null;
        target.mTvAddCostCountDesc = null;
        target.mLlAddCostDetailsLayout = null;
        target.view_line_fu_jia = null;
        target.mTvConsumeTotalMoney = null;
        target.mTvAdvanceDeductionMoney = null;
        target.mTvBalancePaymentOfSubsidyMoney = null;
        target.mTvRceivableMoney = null;
        target.ll_bu_tie_layout = null;
        target.mIvBottomBtn = null;
    }
}
