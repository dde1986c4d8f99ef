/*
 * Connects the order-details activity to the views in its layout by copying each view, found by
 * resource id, into a matching field of the activity. bind walks the ids in a fixed order: it
 * looks each view up in the source, casts it to the type of the receiving field, and stores it on
 * the target. unbind later clears every one of those fields again. The target's fields are the
 * only state involved, so bind must run before the activity reads any of them, and unbind after
 * the activity stops using them.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

/**
 * T is bounded by the activity class so every field written below is known to exist at compile
 * time. The assignments are plain field writes from another class in the same package, so each of
 * those fields must stay non-private. Renaming one in the activity requires renaming it here in
 * both bind and unbind.
 */
public class HealthManagerOrderDetailsActivity$$ViewBinder<T extends HealthManagerOrderDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each step is a lookup followed by a cast. findRequiredView fails with an error when the
     * source holds no view with that id, so the layout must contain every id listed here. The cast
     * fails when the found view is not of the field's declared type. Lookups run top to bottom, so
     * a failure part-way leaves the fields above it assigned and those below it unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder reused by every lookup; it only carries the found view from
        // findRequiredView to castView and is never kept.
        View view;
        // The quoted description is used only in the error message and names the field rather than
        // the id, so a missing title_bar view is reported as field 'mTitleBar'.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView takes its result type from the assignment, so the view is cast to whatever type
        // mTitleBar is declared with. Passing the same id again lets a failure message name both
        // the id and the field.
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
        target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
        target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        // Containers and the views inside them are looked up independently, each by its own id
        // from the same source. Nothing here checks that tv_pay_time actually sits inside
        // ll_pay_time_layout, only that both ids exist somewhere in the hierarchy.
        view = finder.findRequiredView(source, R.id.ll_pay_time_layout, "field 'll_pay_time_layout'");
        target.ll_pay_time_layout = finder.castView(view, R.id.ll_pay_time_layout, "field 'll_pay_time_layout'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tv_pay_time'");
        target.tv_pay_time = finder.castView(view, R.id.tv_pay_time, "field 'tv_pay_time'");
        view = finder.findRequiredView(source, R.id.tv_count_show_or_gone, "field 'tv_count_show_or_gone'");
        target.tv_count_show_or_gone = finder.castView(view, R.id.tv_count_show_or_gone, "field 'tv_count_show_or_gone'");
        view = finder.findRequiredView(source, R.id.ll_service_item_area_layout, "field 'll_service_item_area_layout'");
        target.ll_service_item_area_layout = finder.castView(view, R.id.ll_service_item_area_layout, "field 'll_service_item_area_layout'");
        view = finder.findRequiredView(source, R.id.tv_create_order_time_health, "field 'tv_create_order_time_health'");
        target.tv_create_order_time_health = finder.castView(view, R.id.tv_create_order_time_health, "field 'tv_create_order_time_health'");
        view = finder.findRequiredView(source, R.id.tv_servant_name, "field 'tv_servant_name'");
        target.tv_servant_name = finder.castView(view, R.id.tv_servant_name, "field 'tv_servant_name'");
        view = finder.findRequiredView(source, R.id.tv_servant_look, "field 'tv_servant_look'");
        target.tv_servant_look = finder.castView(view, R.id.tv_servant_look, "field 'tv_servant_look'");
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
        target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
        view = finder.findRequiredView(source, R.id.tv_service_assign, "field 'tv_service_assign'");
        target.tv_service_assign = finder.castView(view, R.id.tv_service_assign, "field 'tv_service_assign'");
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
        target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_service_address, "field 'tv_service_address'");
        target.tv_service_address = finder.castView(view, R.id.tv_service_address, "field 'tv_service_address'");
        // A view whose visibility is gone is still found by its id, so hiding a container such as
        // this one elsewhere does not make its lookup, or the lookup of the money view after it,
        // fail.
        view = finder.findRequiredView(source, R.id.ll_pending_payment_details_layout, "field 'll_pending_payment_details_layout'");
        target.ll_pending_payment_details_layout = finder.castView(view, R.id.ll_pending_payment_details_layout, "field 'll_pending_payment_details_layout'");
        view = finder.findRequiredView(source, R.id.tv_pending_payment_money, "field 'tv_pending_payment_money'");
        target.tv_pending_payment_money = finder.castView(view, R.id.tv_pending_payment_money, "field 'tv_pending_payment_money'");
        view = finder.findRequiredView(source, R.id.rl_preview_payment_layout, "field 'rl_preview_payment_layout'");
        target.rl_preview_payment_layout = finder.castView(view, R.id.rl_preview_payment_layout, "field 'rl_preview_payment_layout'");
        view = finder.findRequiredView(source, R.id.tv_preview_payment_money, "field 'tv_preview_payment_money'");
        target.tv_preview_payment_money = finder.castView(view, R.id.tv_preview_payment_money, "field 'tv_preview_payment_money'");
        view = finder.findRequiredView(source, R.id.rl_access_card_deposit_layout, "field 'rl_access_card_deposit_layout'");
        target.rl_access_card_deposit_layout = finder.castView(view, R.id.rl_access_card_deposit_layout, "field 'rl_access_card_deposit_layout'");
        view = finder.findRequiredView(source, R.id.tv_access_card_deposit_money, "field 'tv_access_card_deposit_money'");
        target.tv_access_card_deposit_money = finder.castView(view, R.id.tv_access_card_deposit_money, "field 'tv_access_card_deposit_money'");
        view = finder.findRequiredView(source, R.id.ll_in_service_layout, "field 'll_in_service_layout'");
        target.ll_in_service_layout = finder.castView(view, R.id.ll_in_service_layout, "field 'll_in_service_layout'");
        view = finder.findRequiredView(source, R.id.tv_in_service_consume_total_money, "field 'tv_in_service_consume_total_money'");
        target.tv_in_service_consume_total_money = finder.castView(view, R.id.tv_in_service_consume_total_money, "field 'tv_in_service_consume_total_money'");
        view = finder.findRequiredView(source, R.id.tv_in_service_advance_charge_money, "field 'tv_in_service_advance_charge_money'");
        target.tv_in_service_advance_charge_money = finder.castView(view, R.id.tv_in_service_advance_charge_money, "field 'tv_in_service_advance_charge_money'");
        view = finder.findRequiredView(source, R.id.ll_risk_of_long_coverage_bu_tie_and_detail, "field 'll_risk_of_long_coverage_bu_tie_and_detail'");
        target.ll_risk_of_long_coverage_bu_tie_and_detail = finder.castView(view, R.id.ll_risk_of_long_coverage_bu_tie_and_detail, "field 'll_risk_of_long_coverage_bu_tie_and_detail'");
        view = finder.findRequiredView(source, R.id.tv_in_service_subsidy_amount_money, "field 'tv_in_service_subsidy_amount_money'");
        target.tv_in_service_subsidy_amount_money = finder.castView(view, R.id.tv_in_service_subsidy_amount_money, "field 'tv_in_service_subsidy_amount_money'");
        view = finder.findRequiredView(source, R.id.tv_view_subsidy_details, "field 'tv_view_subsidy_details'");
        target.tv_view_subsidy_details = finder.castView(view, R.id.tv_view_subsidy_details, "field 'tv_view_subsidy_details'");
        // The id recycler_view differs from the field name mRecyclerView. The assignment is what
        // picks the field, and the string argument only makes a failure message point at that
        // field.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        target.ll_bottom_layout = finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        // The four buttons and three separators are bound as independent fields. This binder only
        // stores the references and sets no visibility, text or listener on them, so nothing here
        // depends on how many of them the activity shows.
        view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'tv_bottom_btn1'");
        target.tv_bottom_btn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'tv_bottom_btn1'");
        view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'tv_bottom_btn2'");
        target.tv_bottom_btn2 = finder.castView(view, R.id.tv_bottom_btn2, "field 'tv_bottom_btn2'");
        view = finder.findRequiredView(source, R.id.tv_bottom_btn3, "field 'tv_bottom_btn3'");
        target.tv_bottom_btn3 = finder.castView(view, R.id.tv_bottom_btn3, "field 'tv_bottom_btn3'");
        view = finder.findRequiredView(source, R.id.tv_bottom_btn4, "field 'tv_bottom_btn4'");
        target.tv_bottom_btn4 = finder.castView(view, R.id.tv_bottom_btn4, "field 'tv_bottom_btn4'");
        view = finder.findRequiredView(source, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
        target.tv_bottom_line1 = finder.castView(view, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
        view = finder.findRequiredView(source, R.id.tv_bottom_line2, "field 'tv_bottom_line2'");
        target.tv_bottom_line2 = finder.castView(view, R.id.tv_bottom_line2, "field 'tv_bottom_line2'");
        view = finder.findRequiredView(source, R.id.tv_bottom_line3, "field 'tv_bottom_line3'");
        target.tv_bottom_line3 = finder.castView(view, R.id.tv_bottom_line3, "field 'tv_bottom_line3'");
        view = finder.findRequiredView(source, R.id.rl_contacts_info, "field 'rl_contacts_info'");
        target.rl_contacts_info = finder.castView(view, R.id.rl_contacts_info, "field 'rl_contacts_info'");
        view = finder.findRequiredView(source, R.id.rl_bu_tie_money_layout, "field 'rl_bu_tie_money_layout'");
        target.rl_bu_tie_money_layout = finder.castView(view, R.id.rl_bu_tie_money_layout, "field 'rl_bu_tie_money_layout'");
        view = finder.findRequiredView(source, R.id.ll_cancel_gone_layout, "field 'll_cancel_gone_layout'");
        target.ll_cancel_gone_layout = finder.castView(view, R.id.ll_cancel_gone_layout, "field 'll_cancel_gone_layout'");
        view = finder.findRequiredView(source, R.id.ll_hospital_number_layout, "field 'll_hospital_number_layout'");
        target.ll_hospital_number_layout = finder.castView(view, R.id.ll_hospital_number_layout, "field 'll_hospital_number_layout'");
        view = finder.findRequiredView(source, R.id.tv_hospitalization_number, "field 'tv_hospitalization_number'");
        target.tv_hospitalization_number = finder.castView(view, R.id.tv_hospitalization_number, "field 'tv_hospitalization_number'");
        view = finder.findRequiredView(source, R.id.ll_start_order_service_time_layout, "field 'll_start_order_service_time_layout'");
        target.ll_start_order_service_time_layout = finder.castView(view, R.id.ll_start_order_service_time_layout, "field 'll_start_order_service_time_layout'");
        view = finder.findRequiredView(source, R.id.tv_start_order_service_time, "field 'tv_start_order_service_time'");
        target.tv_start_order_service_time = finder.castView(view, R.id.tv_start_order_service_time, "field 'tv_start_order_service_time'");
        view = finder.findRequiredView(source, R.id.tv_service_address_or_hospital_branch, "field 'tv_service_address_or_hospital_branch'");
        target.tv_service_address_or_hospital_branch = finder.castView(view, R.id.tv_service_address_or_hospital_branch, "field 'tv_service_address_or_hospital_branch'");
        view = finder.findRequiredView(source, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
        target.ll_ji_gou_bed_number_layout = finder.castView(view, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
        view = finder.findRequiredView(source, R.id.tv_bed_number, "field 'tv_bed_number'");
        target.tv_bed_number = finder.castView(view, R.id.tv_bed_number, "field 'tv_bed_number'");
        // Last lookup; once it returns, every field cleared in unbind has been set. A view added
        // to both the layout and the activity needs a matching lookup-and-cast pair here and a
        // null assignment in unbind.
        view = finder.findRequiredView(source, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
        target.tv_bed_number_operator = finder.castView(view, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
    }

    /**
     * Clears each field that bind set, so the activity no longer holds references to the views
     * after teardown. The views themselves are not touched, and code reading these fields
     * afterwards gets null. It performs no lookups, so a change to the layout cannot make it fail.
     */
    @Override public void unbind(T target) {
        // Nulling starts with mTitleBar, mirroring bind's first lookup. The order has no effect on
        // the result; it only keeps the two lists easy to compare.
        target.mTitleBar = null;
        target.sv_container = null;
        target.tv_order_number = null;
        target.tv_status = null;
        target.ll_pay_time_layout = null;
        target.tv_pay_time = null;
        target.tv_count_show_or_gone = null;
        target.ll_service_item_area_layout = null;
        target.tv_create_order_time_health = null;
        target.tv_servant_name = null;
        target.tv_servant_look = null;
        target.tv_service_name = null;
        target.tv_service_assign = null;
        target.tv_contact = null;
        target.tv_phone = null;
        target.tv_service_address = null;
        target.ll_pending_payment_details_layout = null;
        target.tv_pending_payment_money = null;
        target.rl_preview_payment_layout = null;
        target.tv_preview_payment_money = null;
        target.rl_access_card_deposit_layout = null;
        target.tv_access_card_deposit_money = null;
        target.ll_in_service_layout = null;
        target.tv_in_service_consume_total_money = null;
        target.tv_in_service_advance_charge_money = null;
        target.ll_risk_of_long_coverage_bu_tie_and_detail = null;
        target.tv_in_service_subsidy_amount_money = null;
        target.tv_view_subsidy_details = null;
        // Only the field reference is dropped here, so whatever the recycler view itself holds
        // stays attached to that view and is not released by this line.
        target.mRecyclerView = null;
        target.ll_bottom_layout = null;
        target.tv_bottom_btn1 = null;
        target.tv_bottom_btn2 = null;
        target.tv_bottom_btn3 = null;
        target.tv_bottom_btn4 = null;
        target.tv_bottom_line1 = null;
        target.tv_bottom_line2 = null;
        target.tv_bottom_line3 = null;
        target.rl_contacts_info = null;
        target.rl_bu_tie_money_layout = null;
        target.ll_cancel_gone_layout = null;
        target.ll_hospital_number_layout = null;
        target.tv_hospitalization_number = null;
        target.ll_start_order_service_time_layout = null;
        target.tv_start_order_service_time = null;
        target.tv_service_address_or_hospital_branch = null;
        target.ll_ji_gou_bed_number_layout = null;
        // This list must match bind field for field. A field bound above but left out here would
        // keep its view reachable from the activity after unbind.
        target.tv_bed_number = null;
        target.tv_bed_number_operator = null;
    }
}
