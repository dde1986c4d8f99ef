/*
 * Binds the order-details screen's views into the activity's fields by looking each one up in a
 * source by resource id and casting it to the field's type. Three of those views also get a click
 * listener that forwards to the activity's onClick. bind fills twenty fields, and unbind sets the
 * same twenty fields back to null.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The type parameter lets this binder also fill subclasses of the details activity, because every
 * field write goes through target.
 */
public class ChTeachCMOrderDetailsActivity$$ViewBinder<T extends ChTeachCMOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is cast right away into the field it
    // belongs to.
    View view;
    // A required lookup fails, using the quoted description, when the source has no view with this
    // id, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_top_name, "field 'mTvTopName'");
    target.mTvTopName = finder.castView(view, R.id.tv_top_name, "field 'mTvTopName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.ll_service_time_layout, "field 'mLlServiceTimeLayout'");
    target.mLlServiceTimeLayout = finder.castView(view, R.id.ll_service_time_layout, "field 'mLlServiceTimeLayout'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'mTvServiceTime'");
    target.mTvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'mTvServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_service_people_name, "field 'mTvServicePeopleName'");
    target.mTvServicePeopleName = finder.castView(view, R.id.tv_service_people_name, "field 'mTvServicePeopleName'");
    view = finder.findRequiredView(source, R.id.tv_service_people_right_adl_score, "field 'mTvServicePeopleRightAdlScore'");
    target.mTvServicePeopleRightAdlScore = finder.castView(view, R.id.tv_service_people_right_adl_score, "field 'mTvServicePeopleRightAdlScore'");
    // The description mentions method 'onClick' because this view is both stored in a field and
    // given a click listener below.
    view = finder.findRequiredView(source, R.id.tv_servant_look, "field 'mTvServantLook' and method 'onClick'");
    target.mTvServantLook = finder.castView(view, R.id.tv_servant_look, "field 'mTvServantLook'");
    // A debouncing listener drops rapid repeat taps, so one quick double tap cannot open the same
    // target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every bound click goes to the same activity method, which tells the views apart with
        // view.getId().
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'mTvContactName'");
    target.mTvContactName = finder.castView(view, R.id.tv_contact_name, "field 'mTvContactName'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    target.mTvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'mTvContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_contact_address, "field 'mTvContactAddress'");
    target.mTvContactAddress = finder.castView(view, R.id.tv_contact_address, "field 'mTvContactAddress'");
    view = finder.findRequiredView(source, R.id.tv_teach_object, "field 'mTvTeachObject'");
    target.mTvTeachObject = finder.castView(view, R.id.tv_teach_object, "field 'mTvTeachObject'");
    view = finder.findRequiredView(source, R.id.tv_teach_name, "field 'mTvTeachName'");
    target.mTvTeachName = finder.castView(view, R.id.tv_teach_name, "field 'mTvTeachName'");
    view = finder.findRequiredView(source, R.id.tv_teach_name_look, "field 'mTvTeachNameLook'");
    target.mTvTeachNameLook = finder.castView(view, R.id.tv_teach_name_look, "field 'mTvTeachNameLook'");
    // This row is the second clickable view and uses the same forwarding to onClick.
    view = finder.findRequiredView(source, R.id.ll_teache_people_layout, "field 'mLlTeachePeopleLayout' and method 'onClick'");
    target.mLlTeachePeopleLayout = finder.castView(view, R.id.ll_teache_people_layout, "field 'mLlTeachePeopleLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_customer_manager_name, "field 'mTvCustomerManagerName'");
    target.mTvCustomerManagerName = finder.castView(view, R.id.tv_customer_manager_name, "field 'mTvCustomerManagerName'");
    // The service-history row is the third clickable view. The activity shows or hides it by order
    // status.
    view = finder.findRequiredView(source, R.id.ll_server_history_layout, "field 'mLlServerHistoryLayout' and method 'onClick'");
    target.mLlServerHistoryLayout = finder.castView(view, R.id.ll_server_history_layout, "field 'mLlServerHistoryLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_completed_count, "field 'mTvCompletedCount'");
    target.mTvCompletedCount = finder.castView(view, R.id.tv_completed_count, "field 'mTvCompletedCount'");
    // The scroll container is stored so the activity can scroll it back to the top after setup.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // The bottom layout is bound empty here. The activity fills it with generated action buttons
    // once order data arrives.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
  }

  /**
   * Unbinding only clears the fields. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTvTopName = null;
    target.mTvStatus = null;
    target.mLlServiceTimeLayout = null;
    target.mTvServiceTime = null;
    target.mTvServicePeopleName = null;
    target.mTvServicePeopleRightAdlScore = null;
    target.mTvServantLook = null;
    target.mTvContactName = null;
    target.mTvContactPhone = null;
    target.mTvContactAddress = null;
    target.mTvTeachObject = null;
    target.mTvTeachName = null;
    target.mTvTeachNameLook = null;
    target.mLlTeachePeopleLayout = null;
    target.mTvCustomerManagerName = null;
    target.mLlServerHistoryLayout = null;
    target.mTvCompletedCount = null;
    target.mSvContainer = null;
    target.mLlBottomLayout = null;
  }
}
