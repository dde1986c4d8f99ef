/*
 * Attaches the order-details screen's views to the activity's fields and detaches them again. bind
 * looks up each view by resource id in the given source through the ButterKnife finder, casts it
 * to the field's declared type and assigns it. unbind sets the same fields back to null. The ids
 * and field names here must match the @Bind annotations on the activity, and the activity's init
 * code reads these fields right after binding.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The type bound lets the binder write the activity's fields directly, so those fields are
 * package-private rather than private.
 */
public class NurseBossOrderDetailsActivity$$ViewBinder<T extends NurseBossOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, here the activity passed to
     * ButterKnife.bind(this). The quoted strings only name the field in the error raised when a
     * required view is absent or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines does one lookup and then one cast, reusing the single view variable.
        // A wrong id therefore fails at bind time instead of leaving a null field to crash later.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
        target.sv_container = finder.castView(view, R.id.sv_container, "field 'sv_container'");
        view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
        target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.tv_count_show_or_gone, "field 'tv_count_show_or_gone'");
        target.tv_count_show_or_gone = finder.castView(view, R.id.tv_count_show_or_gone, "field 'tv_count_show_or_gone'");
        view = finder.findRequiredView(source, R.id.ll_service_item_area_layout, "field 'll_service_item_area_layout'");
        target.ll_service_item_area_layout = finder.castView(view, R.id.ll_service_item_area_layout, "field 'll_service_item_area_layout'");
        view = finder.findRequiredView(source, R.id.tv_create_order_time, "field 'tv_create_order_time'");
        target.tv_create_order_time = finder.castView(view, R.id.tv_create_order_time, "field 'tv_create_order_time'");
        view = finder.findRequiredView(source, R.id.tv_servant_name, "field 'tv_servant_name'");
        target.tv_servant_name = finder.castView(view, R.id.tv_servant_name, "field 'tv_servant_name'");
        view = finder.findRequiredView(source, R.id.tv_servant_look, "field 'tv_servant_look'");
        target.tv_servant_look = finder.castView(view, R.id.tv_servant_look, "field 'tv_servant_look'");
        view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_service_name'");
        target.tv_service_name = finder.castView(view, R.id.tv_service_name, "field 'tv_service_name'");
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
        target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_service_address, "field 'tv_service_address'");
        target.tv_service_address = finder.castView(view, R.id.tv_service_address, "field 'tv_service_address'");
        view = finder.findRequiredView(source, R.id.tv_server_history_desc, "field 'tv_server_history_desc'");
        target.tv_server_history_desc = finder.castView(view, R.id.tv_server_history_desc, "field 'tv_server_history_desc'");
        // The field is named mRecyclerView while the id is recycler_view, so the id decides the
        // lookup and the field name only appears in the error text.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rl_contacts_info, "field 'rl_contacts_info'");
        target.rl_contacts_info = finder.castView(view, R.id.rl_contacts_info, "field 'rl_contacts_info'");
        view = finder.findRequiredView(source, R.id.ll_hospital_number_layout, "field 'll_hospital_number_layout'");
        target.ll_hospital_number_layout = finder.castView(view, R.id.ll_hospital_number_layout, "field 'll_hospital_number_layout'");
        view = finder.findRequiredView(source, R.id.tv_hospitalization_number, "field 'tv_hospitalization_number'");
        target.tv_hospitalization_number = finder.castView(view, R.id.tv_hospitalization_number, "field 'tv_hospitalization_number'");
        view = finder.findRequiredView(source, R.id.tv_service_address_or_hospital_branch, "field 'tv_service_address_or_hospital_branch'");
        target.tv_service_address_or_hospital_branch = finder.castView(view, R.id.tv_service_address_or_hospital_branch, "field 'tv_service_address_or_hospital_branch'");
        view = finder.findRequiredView(source, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
        target.ll_ji_gou_bed_number_layout = finder.castView(view, R.id.ll_ji_gou_bed_number_layout, "field 'll_ji_gou_bed_number_layout'");
        view = finder.findRequiredView(source, R.id.tv_bed_number, "field 'tv_bed_number'");
        target.tv_bed_number = finder.castView(view, R.id.tv_bed_number, "field 'tv_bed_number'");
        // Last of the 22 lookups. A view added to the activity with @Bind needs a matching pair
        // here and a matching null in unbind.
        view = finder.findRequiredView(source, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
        target.tv_bed_number_operator = finder.castView(view, R.id.tv_bed_number_operator, "field 'tv_bed_number_operator'");
    }

    /**
     * Clears the same 22 fields so the activity stops holding the views. Any later read of them
     * gives null, so nothing should update the screen after this runs.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.sv_container = null;
        target.tv_order_number = null;
        target.tv_status = null;
        target.tv_count_show_or_gone = null;
        target.ll_service_item_area_layout = null;
        target.tv_create_order_time = null;
        target.tv_servant_name = null;
        target.tv_servant_look = null;
        target.tv_service_name = null;
        target.tv_contact = null;
        target.tv_phone = null;
        target.tv_service_address = null;
        target.tv_server_history_desc = null;
        target.mRecyclerView = null;
        target.rl_contacts_info = null;
        target.ll_hospital_number_layout = null;
        target.tv_hospitalization_number = null;
        target.tv_service_address_or_hospital_branch = null;
        target.ll_ji_gou_bed_number_layout = null;
        target.tv_bed_number = null;
        target.tv_bed_number_operator = null;
    }
}
