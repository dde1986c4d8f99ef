/*
 * Connects the order-detail screen's view fields to the views in its layout and routes seven of
 * those views' clicks into the activity's single onClick handler. bind walks the ids in a fixed
 * order. For each one it finds the view in source through the Finder, casts it to the field's type
 * and stores it on the target. Each clickable view gets its listener right after its field is set.
 * unbind clears the same fields, so the target must not touch them after unbind until bind runs
 * again. The generic bound lets this binder also serve subclasses of the activity.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class CHOrderDetailsNurseBossActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseBossActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all thirty annotated fields of target from source, which the Finder searches (for an
   * activity, its window). A single local view is reused for each lookup, so each field is set
   * from the view found just before it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the described field when the id is absent
    // from the layout. castView fails the same way when the view's class does not match the field
    // type, so a layout change that drops or retypes a view breaks binding at once rather than
    // later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'sv_container'");
    target.sv_container = (ScrollView) finder.castView(view, R.id.sv_container, "field 'sv_container'");
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'tv_top_name'");
    target.tv_top_name = (TextView) finder.castView(view, R.id.tv_top_name, "field 'tv_top_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_service_time_layout, "field 'll_service_time_layout'");
    target.ll_service_time_layout = (LinearLayout) finder.castView(view, R.id.ll_service_time_layout, "field 'll_service_time_layout'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tv_service_time'");
    target.tv_service_time = (TextView) finder.castView(view, R.id.tv_service_time, "field 'tv_service_time'");
    view = finder.findRequiredView(source, R.id.ll_self_care_probation_period_time_layout, "field 'll_self_care_probation_period_time_layout'");
    target.ll_self_care_probation_period_time_layout = (LinearLayout) finder.castView(view, R.id.ll_self_care_probation_period_time_layout, "field 'll_self_care_probation_period_time_layout'");
    view = finder.findRequiredView(source, R.id.tv_self_care_probation_period_time, "field 'tv_self_care_probation_period_time'");
    target.tv_self_care_probation_period_time = (TextView) finder.castView(view, R.id.tv_self_care_probation_period_time, "field 'tv_self_care_probation_period_time'");
    // The description mentions both the field and onClick because this one view is stored on the
    // target and also wired to the click handler. A failure message then names both uses.
    view = finder.findRequiredView(source, R.id.tv_self_care_probation_period_look, "field 'tv_self_care_probation_period_look' and method 'onClick'");
    target.tv_self_care_probation_period_look = (TextView) finder.castView(view, R.id.tv_self_care_probation_period_look, "field 'tv_self_care_probation_period_look'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread's next pass, so a
    // double tap opens the target screen once. Every listener here forwards the clicked view to
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_people_name, "field 'tv_service_people_name'");
    target.tv_service_people_name = (TextView) finder.castView(view, R.id.tv_service_people_name, "field 'tv_service_people_name'");
    view = finder.findRequiredView(source, R.id.tv_service_people_right_adl_score, "field 'tv_service_people_right_adl_score'");
    target.tv_service_people_right_adl_score = (TextView) finder.castView(view, R.id.tv_service_people_right_adl_score, "field 'tv_service_people_right_adl_score'");
    // Same find, cast and listener pattern as above. tv_servant_look is one of the seven ids
    // listed in the activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.tv_servant_look, "field 'tv_servant_look' and method 'onClick'");
    target.tv_servant_look = (TextView) finder.castView(view, R.id.tv_servant_look, "field 'tv_servant_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tv_contact_name'");
    target.tv_contact_name = (TextView) finder.castView(view, R.id.tv_contact_name, "field 'tv_contact_name'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    target.tv_contact_phone = (TextView) finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    view = finder.findRequiredView(source, R.id.tv_contact_address, "field 'tv_contact_address'");
    target.tv_contact_address = (TextView) finder.castView(view, R.id.tv_contact_address, "field 'tv_contact_address'");
    view = finder.findRequiredView(source, R.id.tv_escort_family_name_relation_phone, "field 'tv_escort_family_name_relation_phone'");
    target.tv_escort_family_name_relation_phone = (TextView) finder.castView(view, R.id.tv_escort_family_name_relation_phone, "field 'tv_escort_family_name_relation_phone'");
    view = finder.findRequiredView(source, R.id.tv_escort_family_details_look, "field 'tv_escort_family_details_look' and method 'onClick'");
    target.tv_escort_family_details_look = (TextView) finder.castView(view, R.id.tv_escort_family_details_look, "field 'tv_escort_family_details_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nurse_layout, "field 'll_nurse_layout'");
    target.ll_nurse_layout = (LinearLayout) finder.castView(view, R.id.ll_nurse_layout, "field 'll_nurse_layout'");
    view = finder.findRequiredView(source, R.id.tv_nurse_status, "field 'tv_nurse_status'");
    target.tv_nurse_status = (TextView) finder.castView(view, R.id.tv_nurse_status, "field 'tv_nurse_status'");
    view = finder.findRequiredView(source, R.id.tv_nurse_status_details_look, "field 'tv_nurse_status_details_look' and method 'onClick'");
    target.tv_nurse_status_details_look = (TextView) finder.castView(view, R.id.tv_nurse_status_details_look, "field 'tv_nurse_status_details_look'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_manager_name, "field 'tv_customer_manager_name'");
    target.tv_customer_manager_name = (TextView) finder.castView(view, R.id.tv_customer_manager_name, "field 'tv_customer_manager_name'");
    view = finder.findRequiredView(source, R.id.ll_server_history_layout, "field 'll_server_history_layout'");
    target.ll_server_history_layout = (LinearLayout) finder.castView(view, R.id.ll_server_history_layout, "field 'll_server_history_layout'");
    // A RelativeLayout row is clickable as a whole. Its id is matched in the activity's onClick
    // switch like the text views.
    view = finder.findRequiredView(source, R.id.rl_urgent_contact_layout, "field 'rl_urgent_contact_layout' and method 'onClick'");
    target.rl_urgent_contact_layout = (RelativeLayout) finder.castView(view, R.id.rl_urgent_contact_layout, "field 'rl_urgent_contact_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_completed_count, "field 'tv_completed_count'");
    target.tv_completed_count = (TextView) finder.castView(view, R.id.tv_completed_count, "field 'tv_completed_count'");
    view = finder.findRequiredView(source, R.id.rl_care_plan_layout, "field 'rl_care_plan_layout' and method 'onClick'");
    target.rl_care_plan_layout = (RelativeLayout) finder.castView(view, R.id.rl_care_plan_layout, "field 'rl_care_plan_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_return_visit_record_layout, "field 'rl_return_visit_record_layout' and method 'onClick'");
    target.rl_return_visit_record_layout = (RelativeLayout) finder.castView(view, R.id.rl_return_visit_record_layout, "field 'rl_return_visit_record_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The bottom container and its first button, divider and second button are bound here. The
    // activity clears this container and refills it from the server's button list on every
    // refresh.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
    target.ll_bottom_layout = (LinearLayout) finder.castView(view, R.id.ll_bottom_layout, "field 'll_bottom_layout'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'tv_bottom_btn1'");
    target.tv_bottom_btn1 = (TextView) finder.castView(view, R.id.tv_bottom_btn1, "field 'tv_bottom_btn1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
    target.tv_bottom_line1 = (TextView) finder.castView(view, R.id.tv_bottom_line1, "field 'tv_bottom_line1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'tv_bottom_btn2'");
    target.tv_bottom_btn2 = (TextView) finder.castView(view, R.id.tv_bottom_btn2, "field 'tv_bottom_btn2'");
  }

  /**
   * Sets every field bound in bind back to null, thirty in all. The click listeners stay on the
   * views, so they still call target.onClick if a view outlives the binding.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.sv_container = null;
    target.tv_top_name = null;
    target.tv_status = null;
    target.ll_service_time_layout = null;
    target.tv_service_time = null;
    target.ll_self_care_probation_period_time_layout = null;
    target.tv_self_care_probation_period_time = null;
    target.tv_self_care_probation_period_look = null;
    target.tv_service_people_name = null;
    target.tv_service_people_right_adl_score = null;
    target.tv_servant_look = null;
    target.tv_contact_name = null;
    target.tv_contact_phone = null;
    target.tv_contact_address = null;
    target.tv_escort_family_name_relation_phone = null;
    target.tv_escort_family_details_look = null;
    target.ll_nurse_layout = null;
    target.tv_nurse_status = null;
    target.tv_nurse_status_details_look = null;
    target.tv_customer_manager_name = null;
    target.ll_server_history_layout = null;
    target.rl_urgent_contact_layout = null;
    target.tv_completed_count = null;
    target.rl_care_plan_layout = null;
    target.rl_return_visit_record_layout = null;
    target.ll_bottom_layout = null;
    target.tv_bottom_btn1 = null;
    target.tv_bottom_line1 = null;
    target.tv_bottom_btn2 = null;
  }
}
