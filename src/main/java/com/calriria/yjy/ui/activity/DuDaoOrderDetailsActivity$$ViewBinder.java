/*
 * Connects the views of the order detail layout to fields of DuDaoOrderDetailsActivity through
 * ButterKnife. bind looks up each view id in the source, casts the view to the type of its field
 * and stores it on the target. unbind sets those same fields back to null. Every lookup is
 * required, so the layout must contain every id listed, or bind stops with an exception at the
 * first one that is absent. One view, tv_to_sign, also gets a click listener that forwards to the
 * activity's onClick. bind must run after the layout is in place and before any field is read, and
 * no field should be used after unbind.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * The bound type is T, which extends DuDaoOrderDetailsActivity, so the same binder fills these
 * fields on any subclass. Because it writes target.field directly, every bound field must be
 * visible from this package; a private field would not compile here.
 */
public class DuDaoOrderDetailsActivity$$ViewBinder<T extends DuDaoOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides where ids are searched, and source is the object it searches, so one
     * binder serves any root holding these ids. The steps run top to bottom, one id at a time. An
     * exception part way leaves the earlier fields set and the later ones null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each assignment overwrites the previous view,
        // which is harmless because each field is stored straight after its own lookup.
        View view;
        // The third argument is used only to build the error text when a lookup or cast fails. It
        // names the field, such as mTitleBar, so the message shows which declaration needs the
        // missing view.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView's return type is inferred from the type of the field being assigned. If the
        // layout holds a different view class under this id, the failure happens here and names
        // the field, instead of showing up later as a ClassCastException.
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        // The field name sv_container is the same as its id, so the error text for this pair shows
        // the same name the layout uses. That holds for most pairs below.
        view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
        target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
        target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        // The container ll_pay_time_layout and the text tv_pay_time are separate required lookups.
        // Removing either one from the layout breaks bind, even if only the other is ever touched.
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
        // The pending-payment container and its inner money text views (preview payment, access
        // card deposit) are bound as separate fields. Each lookup covers only its own id, so the
        // inner views are found by their own ids, not through the container.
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
        // The in-service container and its money text views, including the subsidy amount and the
        // subsidy details link, are separate required lookups. Each must exist under its own id.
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
        // Here the field name mRecyclerView differs from the id recycler_view. The description
        // carries the field name, so an error points to mRecyclerView and not to the id in the
        // layout.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        target.ll_bottom_layout = finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
        // The four bottom buttons and the three bottom lines are bound only as fields. No listener
        // is attached to them in this method, so taps on them reach the activity only through code
        // outside bind.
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
        // From here the ids are looked up in a different order from how they are grouped above.
        // Lookup order has no effect on the result because each id is searched independently in
        // the same source.
        view = finder.findRequiredView(source, R.id.rl_bu_tie_money_layout, "field 'rl_bu_tie_money_layout'");
        target.rl_bu_tie_money_layout = finder.castView(view, R.id.rl_bu_tie_money_layout, "field 'rl_bu_tie_money_layout'");
        view = finder.findRequiredView(source, R.id.ll_cancel_gone_layout, "field 'll_cancel_gone_layout'");
        target.ll_cancel_gone_layout = finder.castView(view, R.id.ll_cancel_gone_layout, "field 'll_cancel_gone_layout'");
        view = finder.findRequiredView(source, R.id.rl_contacts_info, "field 'rl_contacts_info'");
        target.rl_contacts_info = finder.castView(view, R.id.rl_contacts_info, "field 'rl_contacts_info'");
        view = finder.findRequiredView(source, R.id.ll_service_add_service_cost_layout, "field 'll_service_add_service_cost_layout'");
        target.ll_service_add_service_cost_layout = finder.castView(view, R.id.ll_service_add_service_cost_layout, "field 'll_service_add_service_cost_layout'");
        view = finder.findRequiredView(source, R.id.tv_service_add_service_cost_time, "field 'tv_service_add_service_cost_time'");
        target.tv_service_add_service_cost_time = finder.castView(view, R.id.tv_service_add_service_cost_time, "field 'tv_service_add_service_cost_time'");
        view = finder.findRequiredView(source, R.id.tv_to_reduce_the_amount_of_money, "field 'tv_to_reduce_the_amount_of_money'");
        target.tv_to_reduce_the_amount_of_money = finder.castView(view, R.id.tv_to_reduce_the_amount_of_money, "field 'tv_to_reduce_the_amount_of_money'");
        view = finder.findRequiredView(source, R.id.rl_tiao_jian_layout, "field 'rl_tiao_jian_layout'");
        target.rl_tiao_jian_layout = finder.castView(view, R.id.rl_tiao_jian_layout, "field 'rl_tiao_jian_layout'");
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
        // Each counter row in this run, for bed number, accompanying bed, yesterday's accompanying
        // bed, gua list and night accompany, pairs a container with a count text and an add text.
        // Each is its own required id, so a row missing any of them fails bind.
        view = finder.findRequiredView(source, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
        target.ll_ji_gou_bed_number_layout = finder.castView(view, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
        view = finder.findRequiredView(source, R.id.tv_bed_number, "field 'tv_bed_number'");
        target.tv_bed_number = finder.castView(view, R.id.tv_bed_number, "field 'tv_bed_number'");
        view = finder.findRequiredView(source, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
        target.tv_bed_number_operator = finder.castView(view, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
        view = finder.findRequiredView(source, R.id.ll_ji_gou_accompanying_bed_count_layout, "field 'll_ji_gou_accompanying_bed_count_layout'");
        target.ll_ji_gou_accompanying_bed_count_layout = finder.castView(view, R.id.ll_ji_gou_accompanying_bed_count_layout, "field 'll_ji_gou_accompanying_bed_count_layout'");
        // The id rl_ji_gou_accompanying_bed_count_layout is bound next to
        // ll_ji_gou_accompanying_bed_count_layout. The two share the same words and differ only in
        // their prefix, and both must exist as distinct ids.
        view = finder.findRequiredView(source, R.id.rl_ji_gou_accompanying_bed_count_layout, "field 'rl_ji_gou_accompanying_bed_count_layout'");
        target.rl_ji_gou_accompanying_bed_count_layout = finder.castView(view, R.id.rl_ji_gou_accompanying_bed_count_layout, "field 'rl_ji_gou_accompanying_bed_count_layout'");
        view = finder.findRequiredView(source, R.id.tv_accompanying_bed_count, "field 'tv_accompanying_bed_count'");
        target.tv_accompanying_bed_count = finder.castView(view, R.id.tv_accompanying_bed_count, "field 'tv_accompanying_bed_count'");
        view = finder.findRequiredView(source, R.id.tv_accompanying_bed_add, "field 'tv_accompanying_bed_add'");
        target.tv_accompanying_bed_add = finder.castView(view, R.id.tv_accompanying_bed_add, "field 'tv_accompanying_bed_add'");
        view = finder.findRequiredView(source, R.id.rl_ji_gou_accompanying_yesterday_bed_count_layout, "field 'rl_ji_gou_accompanying_yesterday_bed_count_layout'");
        target.rl_ji_gou_accompanying_yesterday_bed_count_layout = finder.castView(view, R.id.rl_ji_gou_accompanying_yesterday_bed_count_layout, "field 'rl_ji_gou_accompanying_yesterday_bed_count_layout'");
        view = finder.findRequiredView(source, R.id.tv_accompanying_yesterday_bed_count, "field 'tv_accompanying_yesterday_bed_count'");
        target.tv_accompanying_yesterday_bed_count = finder.castView(view, R.id.tv_accompanying_yesterday_bed_count, "field 'tv_accompanying_yesterday_bed_count'");
        view = finder.findRequiredView(source, R.id.tv_accompanying_yesterday_bed_add, "field 'tv_accompanying_yesterday_bed_add'");
        target.tv_accompanying_yesterday_bed_add = finder.castView(view, R.id.tv_accompanying_yesterday_bed_add, "field 'tv_accompanying_yesterday_bed_add'");
        view = finder.findRequiredView(source, R.id.ll_gua_list_layout, "field 'll_gua_list_layout'");
        target.ll_gua_list_layout = finder.castView(view, R.id.ll_gua_list_layout, "field 'll_gua_list_layout'");
        view = finder.findRequiredView(source, R.id.tv_gua_list_count, "field 'tv_gua_list_count'");
        target.tv_gua_list_count = finder.castView(view, R.id.tv_gua_list_count, "field 'tv_gua_list_count'");
        view = finder.findRequiredView(source, R.id.tv_gua_list_add, "field 'tv_gua_list_add'");
        target.tv_gua_list_add = finder.castView(view, R.id.tv_gua_list_add, "field 'tv_gua_list_add'");
        view = finder.findRequiredView(source, R.id.tv_nursing_fee_total_money, "field 'tv_nursing_fee_total_money'");
        target.tv_nursing_fee_total_money = finder.castView(view, R.id.tv_nursing_fee_total_money, "field 'tv_nursing_fee_total_money'");
        view = finder.findRequiredView(source, R.id.tv_accompanying_bed_total_money, "field 'tv_accompanying_bed_total_money'");
        target.tv_accompanying_bed_total_money = finder.castView(view, R.id.tv_accompanying_bed_total_money, "field 'tv_accompanying_bed_total_money'");
        view = finder.findRequiredView(source, R.id.ll_ji_gou_night_to_accompany_count_layout, "field 'll_ji_gou_night_to_accompany_count_layout'");
        target.ll_ji_gou_night_to_accompany_count_layout = finder.castView(view, R.id.ll_ji_gou_night_to_accompany_count_layout, "field 'll_ji_gou_night_to_accompany_count_layout'");
        view = finder.findRequiredView(source, R.id.tv_night_to_accompany_count, "field 'tv_night_to_accompany_count'");
        target.tv_night_to_accompany_count = finder.castView(view, R.id.tv_night_to_accompany_count, "field 'tv_night_to_accompany_count'");
        view = finder.findRequiredView(source, R.id.tv_night_to_accompany_add, "field 'tv_night_to_accompany_add'");
        target.tv_night_to_accompany_add = finder.castView(view, R.id.tv_night_to_accompany_add, "field 'tv_night_to_accompany_add'");
        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
        target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
        view = finder.findRequiredView(source, R.id.tv_inpatient_area, "field 'tv_inpatient_area'");
        target.tv_inpatient_area = finder.castView(view, R.id.tv_inpatient_area, "field 'tv_inpatient_area'");
        view = finder.findRequiredView(source, R.id.tv_hospital_departments_operator, "field 'tv_hospital_departments_operator'");
        target.tv_hospital_departments_operator = finder.castView(view, R.id.tv_hospital_departments_operator, "field 'tv_hospital_departments_operator'");
        // title_bar_root_1 fills mTitleBarRoot1, a field separate from mTitleBar bound at the top.
        // Both ids are required, so the layout needs both views.
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        // The signing views start here. mTvSign, mTvSignStatus, mTvToSign and mRlSignStatusLayout
        // follow the same required lookup as the fields above.
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
        target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
        view = finder.findRequiredView(source, R.id.tv_sign_status, "field 'mTvSignStatus'");
        target.mTvSignStatus = finder.castView(view, R.id.tv_sign_status, "field 'mTvSignStatus'");
        // The description names both the field and the onClick method because this one id serves
        // both. If the id is missing, the exception fires before either the field or the listener
        // is set.
        view = finder.findRequiredView(source, R.id.tv_to_sign, "field 'mTvToSign' and method 'onClick'");
        target.mTvToSign = finder.castView(view, R.id.tv_to_sign, "field 'mTvToSign'");
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the main thread. A fast double tap on tv_to_sign therefore reaches onClick only once.
        // The listener is attached to the view found under R.id.tv_to_sign, which is the same
        // object just stored in mTvToSign.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // p0 is the view that was clicked, here the tv_to_sign view, so onClick can tell
                // which view fired from its argument. The listener captures the final parameter
                // target, so it keeps a reference to the activity for as long as the view holds
                // the listener.
                target.onClick(p0);
            }
        });
        // Reassigning view here does not affect the listener above. The listener never reads this
        // local; it gets its view through p0 when a click arrives.
        view = finder.findRequiredView(source, R.id.rl_sign_status_layout, "field 'mRlSignStatusLayout'");
        target.mRlSignStatusLayout = finder.castView(view, R.id.rl_sign_status_layout, "field 'mRlSignStatusLayout'");
    }
    /**
     * unbind only writes null into the target's fields and does nothing to the views themselves.
     * Any state set on a view in bind, such as the click listener on tv_to_sign, stays on that
     * view object.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind assigned them, 75 in all. Each line is
        // independent, so the order has no effect.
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
        // Both the pending-payment container and each inner money view are nulled separately.
        // Clearing the container field does not clear the fields that point at its children.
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
        // mRecyclerView is cleared only as a field. Whatever adapter or data it holds is not
        // touched here, so the RecyclerView object keeps them while anything else still references
        // it.
        target.mRecyclerView = null;
        target.ll_bottom_layout = null;
        // The bottom buttons and lines are nulled like any other field. After this, code that
        // reads tv_bottom_btn1 through tv_bottom_btn4 gets null and would throw on use.
        target.tv_bottom_btn1 = null;
        target.tv_bottom_btn2 = null;
        target.tv_bottom_btn3 = null;
        target.tv_bottom_btn4 = null;
        target.tv_bottom_line1 = null;
        target.tv_bottom_line2 = null;
        target.tv_bottom_line3 = null;
        target.rl_bu_tie_money_layout = null;
        target.ll_cancel_gone_layout = null;
        target.rl_contacts_info = null;
        target.ll_service_add_service_cost_layout = null;
        target.tv_service_add_service_cost_time = null;
        target.tv_to_reduce_the_amount_of_money = null;
        target.rl_tiao_jian_layout = null;
        target.ll_hospital_number_layout = null;
        target.tv_hospitalization_number = null;
        target.ll_start_order_service_time_layout = null;
        target.tv_start_order_service_time = null;
        target.tv_service_address_or_hospital_branch = null;
        target.ll_ji_gou_bed_number_layout = null;
        target.tv_bed_number = null;
        target.tv_bed_number_operator = null;
        // The ll_ and rl_ accompanying-bed container fields are two distinct fields and are
        // cleared on their own lines, mirroring their separate lookups in bind.
        target.ll_ji_gou_accompanying_bed_count_layout = null;
        target.rl_ji_gou_accompanying_bed_count_layout = null;
        target.tv_accompanying_bed_count = null;
        target.tv_accompanying_bed_add = null;
        target.rl_ji_gou_accompanying_yesterday_bed_count_layout = null;
        target.tv_accompanying_yesterday_bed_count = null;
        target.tv_accompanying_yesterday_bed_add = null;
        target.ll_gua_list_layout = null;
        target.tv_gua_list_count = null;
        target.tv_gua_list_add = null;
        target.tv_nursing_fee_total_money = null;
        target.tv_accompanying_bed_total_money = null;
        target.ll_ji_gou_night_to_accompany_count_layout = null;
        target.tv_night_to_accompany_count = null;
        target.tv_night_to_accompany_add = null;
        target.tv_hospital = null;
        target.tv_inpatient_area = null;
        target.tv_hospital_departments_operator = null;
        // mTitleBarRoot1 is cleared apart from mTitleBar at the top, matching the two separate
        // lookups in bind.
        target.mTitleBarRoot1 = null;
        target.mTvSign = null;
        target.mTvSignStatus = null;
        // Only the mTvToSign field is cleared here. The debouncing listener set in bind stays on
        // the view object itself, and the field simply no longer reaches that view.
        target.mTvToSign = null;
        // mRlSignStatusLayout is the last field bind assigns and the last cleared here. Once
        // unbind returns, none of the fields bound above still point at a view.
        target.mRlSignStatusLayout = null;
    }
}
