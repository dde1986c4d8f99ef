/*
 * Connects OrderDetailActivity's view fields and one click handler to the views of its layout
 * through ButterKnife. bind runs a fixed sequence of find-then-cast pairs, each looking up a
 * required view by its resource id in source and storing it in the matching target field. One
 * view, tv_to_sign, also gets a debouncing click listener that forwards taps to target.onClick.
 * unbind sets every field that bind assigned back to null. Fields are only usable between a
 * successful bind and the matching unbind.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * The bound T extends OrderDetailActivity, so the same binder also serves subclasses; because it
 * writes target fields directly, every field named here must be visible from this package, which
 * in Java means none of them can be private.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run strictly in source order. If any id is missing or its view has the wrong type,
   * ButterKnife throws and the method stops there, so fields bound earlier stay set and every
   * later field, including the click listener, is never assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the current view for the whole method and is overwritten by each lookup.
    // Whatever it holds at a given moment determines which view a following setOnClickListener
    // call attaches to.
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent;
    // the quoted text is used only to name the field in that error message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView infers its return type from the field it is assigned to, so the layout view's class
    // must match the declared field type; a mismatch throws an exception naming this field rather
    // than failing later with a plain ClassCastException.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // This and the next pair bind the view that the field name marks as a count toggle and the
    // price-name container. Like every pair here, each is required, so the layout must contain
    // both ids even when the activity hides them.
    view = finder.findRequiredView(source, R.id.tv_count_show_or_gone, "field 'tv_count_show_or_gone'");
    target.tv_count_show_or_gone = finder.castView(view, R.id.tv_count_show_or_gone, "field 'tv_count_show_or_gone'");
    view = finder.findRequiredView(source, R.id.ll_price_name, "field 'll_price_name'");
    target.ll_price_name = finder.castView(view, R.id.ll_price_name, "field 'll_price_name'");
    view = finder.findRequiredView(source, R.id.tv_create_order_time, "field 'tv_create_order_time'");
    target.tv_create_order_time = finder.castView(view, R.id.tv_create_order_time, "field 'tv_create_order_time'");
    view = finder.findRequiredView(source, R.id.tv_servant_name, "field 'tv_servant_name'");
    target.tv_servant_name = finder.castView(view, R.id.tv_servant_name, "field 'tv_servant_name'");
    view = finder.findRequiredView(source, R.id.tv_servant_look, "field 'tv_servant_look'");
    target.tv_servant_look = finder.castView(view, R.id.tv_servant_look, "field 'tv_servant_look'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_details_address, "field 'tv_details_address'");
    target.tv_details_address = finder.castView(view, R.id.tv_details_address, "field 'tv_details_address'");
    view = finder.findRequiredView(source, R.id.tv_server_history_desc, "field 'tv_server_history_desc'");
    target.tv_server_history_desc = finder.castView(view, R.id.tv_server_history_desc, "field 'tv_server_history_desc'");
    // Two separate lists are bound, recycler_view to mRecyclerView and recycler_view_nurse to a
    // field of the same name; their adapters and layout managers are left to the activity.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_nurse, "field 'recycler_view_nurse'");
    target.recycler_view_nurse = finder.castView(view, R.id.recycler_view_nurse, "field 'recycler_view_nurse'");
    // The four bottom buttons get fields only. No listener is attached to them in this method, so
    // any tap handling for them must be set up elsewhere.
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    target.mTvBottomBtn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    target.mTvBottomBtn2 = finder.castView(view, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn3, "field 'mTvBottomBtn3'");
    target.mTvBottomBtn3 = finder.castView(view, R.id.tv_bottom_btn3, "field 'mTvBottomBtn3'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn4, "field 'mTvBottomBtn4'");
    target.mTvBottomBtn4 = finder.castView(view, R.id.tv_bottom_btn4, "field 'mTvBottomBtn4'");
    // Three separator views sit between the four bottom buttons, one fewer than the buttons; they
    // are bound individually so each can be shown or hidden on its own.
    view = finder.findRequiredView(source, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
    target.tv_bottom_line1 = finder.castView(view, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_line2, "field 'tv_bottom_line2'");
    target.tv_bottom_line2 = finder.castView(view, R.id.tv_bottom_line2, "field 'tv_bottom_line2'");
    view = finder.findRequiredView(source, R.id.tv_bottom_line3, "field 'tv_bottom_line3'");
    target.tv_bottom_line3 = finder.castView(view, R.id.tv_bottom_line3, "field 'tv_bottom_line3'");
    // The scrolling container and the bottom bar are bound as separate fields so the activity can
    // handle them independently.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
    target.ll_bottom_layout = finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
    view = finder.findRequiredView(source, R.id.rl_contacts_info, "field 'rl_contacts_info'");
    target.rl_contacts_info = finder.castView(view, R.id.rl_contacts_info, "field 'rl_contacts_info'");
    view = finder.findRequiredView(source, R.id.ll_service_add_service_cost_layout, "field 'll_service_add_service_cost_layout'");
    target.ll_service_add_service_cost_layout = finder.castView(view, R.id.ll_service_add_service_cost_layout, "field 'll_service_add_service_cost_layout'");
    view = finder.findRequiredView(source, R.id.tv_service_add_service_cost_time, "field 'tv_service_add_service_cost_time'");
    target.tv_service_add_service_cost_time = finder.castView(view, R.id.tv_service_add_service_cost_time, "field 'tv_service_add_service_cost_time'");
    view = finder.findRequiredView(source, R.id.tv_to_reduce_the_amount_of_money, "field 'tv_to_reduce_the_amount_of_money'");
    target.tv_to_reduce_the_amount_of_money = finder.castView(view, R.id.tv_to_reduce_the_amount_of_money, "field 'tv_to_reduce_the_amount_of_money'");
    // Name fragments such as tiao_jian, ju_jia, ji_gou and gua are used as they stand; from here
    // on, most pairs bind a layout container and then the text or control views inside it.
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
    view = finder.findRequiredView(source, R.id.ll_ju_jia_service_address_layout, "field 'll_ju_jia_service_address_layout'");
    target.ll_ju_jia_service_address_layout = finder.castView(view, R.id.ll_ju_jia_service_address_layout, "field 'll_ju_jia_service_address_layout'");
    view = finder.findRequiredView(source, R.id.tv_service_address_or_hospital_branch, "field 'tv_service_address_or_hospital_branch'");
    target.tv_service_address_or_hospital_branch = finder.castView(view, R.id.tv_service_address_or_hospital_branch, "field 'tv_service_address_or_hospital_branch'");
    view = finder.findRequiredView(source, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
    target.ll_ji_gou_bed_number_layout = finder.castView(view, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
    view = finder.findRequiredView(source, R.id.tv_bed_number, "field 'tv_bed_number'");
    target.tv_bed_number = finder.castView(view, R.id.tv_bed_number, "field 'tv_bed_number'");
    // Several groups come as a count view plus an add view, as in the bed number and operator here
    // and the accompanying-bed pairs below; both members of each group must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
    target.tv_bed_number_operator = finder.castView(view, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
    view = finder.findRequiredView(source, R.id.ll_ji_gou_accompanying_bed_count_layout, "field 'll_ji_gou_accompanying_bed_count_layout'");
    target.ll_ji_gou_accompanying_bed_count_layout = finder.castView(view, R.id.ll_ji_gou_accompanying_bed_count_layout, "field 'll_ji_gou_accompanying_bed_count_layout'");
    view = finder.findRequiredView(source, R.id.rl_ji_gou_accompanying_bed_count_layout, "field 'rl_ji_gou_accompanying_bed_count_layout'");
    target.rl_ji_gou_accompanying_bed_count_layout = finder.castView(view, R.id.rl_ji_gou_accompanying_bed_count_layout, "field 'rl_ji_gou_accompanying_bed_count_layout'");
    view = finder.findRequiredView(source, R.id.rl_ji_gou_accompanying_yesterday_bed_count_layout, "field 'rl_ji_gou_accompanying_yesterday_bed_count_layout'");
    target.rl_ji_gou_accompanying_yesterday_bed_count_layout = finder.castView(view, R.id.rl_ji_gou_accompanying_yesterday_bed_count_layout, "field 'rl_ji_gou_accompanying_yesterday_bed_count_layout'");
    view = finder.findRequiredView(source, R.id.tv_accompanying_yesterday_bed_count, "field 'tv_accompanying_yesterday_bed_count'");
    target.tv_accompanying_yesterday_bed_count = finder.castView(view, R.id.tv_accompanying_yesterday_bed_count, "field 'tv_accompanying_yesterday_bed_count'");
    view = finder.findRequiredView(source, R.id.tv_accompanying_yesterday_bed_add, "field 'tv_accompanying_yesterday_bed_add'");
    target.tv_accompanying_yesterday_bed_add = finder.castView(view, R.id.tv_accompanying_yesterday_bed_add, "field 'tv_accompanying_yesterday_bed_add'");
    view = finder.findRequiredView(source, R.id.tv_accompanying_bed_count, "field 'tv_accompanying_bed_count'");
    target.tv_accompanying_bed_count = finder.castView(view, R.id.tv_accompanying_bed_count, "field 'tv_accompanying_bed_count'");
    view = finder.findRequiredView(source, R.id.tv_accompanying_bed_add, "field 'tv_accompanying_bed_add'");
    target.tv_accompanying_bed_add = finder.castView(view, R.id.tv_accompanying_bed_add, "field 'tv_accompanying_bed_add'");
    view = finder.findRequiredView(source, R.id.ll_gua_list_layout, "field 'll_gua_list_layout'");
    target.ll_gua_list_layout = finder.castView(view, R.id.ll_gua_list_layout, "field 'll_gua_list_layout'");
    view = finder.findRequiredView(source, R.id.tv_gua_list_count, "field 'tv_gua_list_count'");
    target.tv_gua_list_count = finder.castView(view, R.id.tv_gua_list_count, "field 'tv_gua_list_count'");
    view = finder.findRequiredView(source, R.id.tv_gua_list_add, "field 'tv_gua_list_add'");
    target.tv_gua_list_add = finder.castView(view, R.id.tv_gua_list_add, "field 'tv_gua_list_add'");
    // The two total-money text views are bound here between the list-count group and the
    // night-accompany group; their values are filled in by the activity, not by this binder.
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
    view = finder.findRequiredView(source, R.id.ll_ji_gou_address_layout, "field 'll_ji_gou_address_layout'");
    target.ll_ji_gou_address_layout = finder.castView(view, R.id.ll_ji_gou_address_layout, "field 'll_ji_gou_address_layout'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = finder.castView(view, R.id.tv_hospital, "field 'tv_hospital'");
    view = finder.findRequiredView(source, R.id.tv_inpatient_area, "field 'tv_inpatient_area'");
    target.tv_inpatient_area = finder.castView(view, R.id.tv_inpatient_area, "field 'tv_inpatient_area'");
    view = finder.findRequiredView(source, R.id.tv_hospital_departments_operator, "field 'tv_hospital_departments_operator'");
    target.tv_hospital_departments_operator = finder.castView(view, R.id.tv_hospital_departments_operator, "field 'tv_hospital_departments_operator'");
    // The sign-related views start here: mTvSign, mTvSignStatus, the clickable mTvToSign and their
    // enclosing layout, bound in that order.
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.tv_sign_status, "field 'mTvSignStatus'");
    target.mTvSignStatus = finder.castView(view, R.id.tv_sign_status, "field 'mTvSignStatus'");
    // The description names both the field and the method because this one lookup serves both the
    // field assignment and the listener below; an error at this point would mention both.
    view = finder.findRequiredView(source, R.id.tv_to_sign, "field 'mTvToSign' and method 'onClick'");
    target.mTvToSign = finder.castView(view, R.id.tv_to_sign, "field 'mTvToSign'");
    // The view local still holds tv_to_sign at this point, which is why the listener must be
    // attached before the next findRequiredView call replaces it. DebouncingOnClickListener is a
    // ButterKnife class whose onClick forwards to doClick only while a shared enabled flag is set.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // ButterKnife clears the shared flag on each accepted click and restores it on the next
        // main-thread pass. Two rapid taps, on this view or on any other debounced view, therefore
        // reach doClick only once.
        @Override
        public void doClick(View p0) {
          // target is final, so the anonymous listener can capture it. The tapped view is passed
          // through, which lets the activity's onClick tell which view fired by checking its id;
          // this is the only view in the binder wired to that method.
          target.onClick(p0);
        }
      });
    // This pair is bound after the listener, reusing the local, so it must stay below the
    // setOnClickListener call.
    view = finder.findRequiredView(source, R.id.rl_sign_status_layout, "field 'mRlSignStatusLayout'");
    target.mRlSignStatusLayout = finder.castView(view, R.id.rl_sign_status_layout, "field 'mRlSignStatusLayout'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the tv_to_sign view
   * itself. After this call, any access to these fields in target throws a NullPointerException
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // The list mirrors bind one-to-one and in the same order, so any field added to bind needs a
    // matching line here, or the target will keep that view reference after unbinding.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.tv_order_number = null;
    target.tv_status = null;
    target.tv_count_show_or_gone = null;
    target.ll_price_name = null;
    target.tv_create_order_time = null;
    target.tv_servant_name = null;
    target.tv_servant_look = null;
    target.tv_service_name = null;
    target.mTvContact = null;
    target.mTvPhone = null;
    target.tv_details_address = null;
    target.tv_server_history_desc = null;
    target.mRecyclerView = null;
    target.recycler_view_nurse = null;
    target.mTvBottomBtn1 = null;
    target.mTvBottomBtn2 = null;
    target.mTvBottomBtn3 = null;
    target.mTvBottomBtn4 = null;
    target.tv_bottom_line1 = null;
    target.tv_bottom_line2 = null;
    target.tv_bottom_line3 = null;
    target.sv_container = null;
    target.ll_bottom_layout = null;
    target.rl_contacts_info = null;
    target.ll_service_add_service_cost_layout = null;
    target.tv_service_add_service_cost_time = null;
    target.tv_to_reduce_the_amount_of_money = null;
    target.rl_tiao_jian_layout = null;
    target.ll_hospital_number_layout = null;
    target.tv_hospitalization_number = null;
    target.ll_start_order_service_time_layout = null;
    target.tv_start_order_service_time = null;
    target.ll_ju_jia_service_address_layout = null;
    target.tv_service_address_or_hospital_branch = null;
    target.ll_ji_gou_bed_number_layout = null;
    target.tv_bed_number = null;
    target.tv_bed_number_operator = null;
    target.ll_ji_gou_accompanying_bed_count_layout = null;
    target.rl_ji_gou_accompanying_bed_count_layout = null;
    target.rl_ji_gou_accompanying_yesterday_bed_count_layout = null;
    target.tv_accompanying_yesterday_bed_count = null;
    target.tv_accompanying_yesterday_bed_add = null;
    target.tv_accompanying_bed_count = null;
    target.tv_accompanying_bed_add = null;
    target.ll_gua_list_layout = null;
    target.tv_gua_list_count = null;
    target.tv_gua_list_add = null;
    target.tv_nursing_fee_total_money = null;
    target.tv_accompanying_bed_total_money = null;
    target.ll_ji_gou_night_to_accompany_count_layout = null;
    target.tv_night_to_accompany_count = null;
    target.tv_night_to_accompany_add = null;
    target.ll_ji_gou_address_layout = null;
    target.tv_hospital = null;
    target.tv_inpatient_area = null;
    target.tv_hospital_departments_operator = null;
    target.mTvSign = null;
    target.mTvSignStatus = null;
    // mTvToSign is cleared like any other field, even though it is the one with the listener;
    // clearing the field does not detach that listener from the view.
    target.mTvToSign = null;
    // This is the last field bind assigns, so this assignment ends the one-to-one mirror of bind.
    target.mRlSignStatusLayout = null;
  }
}
