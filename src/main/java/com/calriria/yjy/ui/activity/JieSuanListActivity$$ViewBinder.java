/*
 * Binds the views of JieSuanListActivity's layout to its annotated fields and wires two click
 * handlers, then clears those fields on unbind. For each id, bind looks up the view in source,
 * casts it to the field's declared type and stores it on the target. The two clickable views also
 * get a listener that calls the target's onClick. unbind nulls every field that bind set, so the
 * activity keeps no references to those views afterwards.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * T is bounded by the activity, so an instance of any subclass can be passed in and its inherited
 * fields are filled the same way.
 */
public class JieSuanListActivity$$ViewBinder<T extends JieSuanListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners below are attached to it before it is
    // reassigned to the next view.
    View view;
    // findRequiredView fails if the id is not found in source, and the quoted text names the field
    // in that failure message. castView then converts the view to the field's type, here TitleBar.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.jiesuan_total_ammount, "field 'mJiesuanTotalAmmount'");
    target.mJiesuanTotalAmmount = finder.castView(view, R.id.jiesuan_total_ammount, "field 'mJiesuanTotalAmmount'");
    view = finder.findRequiredView(source, R.id.jiesuan_prepay_ammount, "field 'mJiesuanPrepayAmmount'");
    target.mJiesuanPrepayAmmount = finder.castView(view, R.id.jiesuan_prepay_ammount, "field 'mJiesuanPrepayAmmount'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
    target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    // The description names both the field and the onClick method because this one view serves
    // both, so a failed lookup reports both uses.
    view = finder.findRequiredView(source, R.id.jiesuan_list_textbtn, "field 'mJiesuanListTextbtn' and method 'onClick'");
    target.mJiesuanListTextbtn = finder.castView(view, R.id.jiesuan_list_textbtn, "field 'mJiesuanListTextbtn'");
    // DebouncingOnClickListener filters rapid repeat taps. doClick hands the tapped view to the
    // activity's onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_new_service_name, "field 'mOrderNewServiceName'");
    target.mOrderNewServiceName = finder.castView(view, R.id.order_new_service_name, "field 'mOrderNewServiceName'");
    view = finder.findRequiredView(source, R.id.order_new_status, "field 'mOrderNewStatus'");
    target.mOrderNewStatus = finder.castView(view, R.id.order_new_status, "field 'mOrderNewStatus'");
    view = finder.findRequiredView(source, R.id.order_new_orderid, "field 'mOrderNewOrderid'");
    target.mOrderNewOrderid = finder.castView(view, R.id.order_new_orderid, "field 'mOrderNewOrderid'");
    view = finder.findRequiredView(source, R.id.order_new_createtime, "field 'mOrderNewCreatetime'");
    target.mOrderNewCreatetime = finder.castView(view, R.id.order_new_createtime, "field 'mOrderNewCreatetime'");
    view = finder.findRequiredView(source, R.id.order_new_contact, "field 'mOrderNewContact'");
    target.mOrderNewContact = finder.castView(view, R.id.order_new_contact, "field 'mOrderNewContact'");
    view = finder.findRequiredView(source, R.id.order_new_phone, "field 'mOrderNewPhone'");
    target.mOrderNewPhone = finder.castView(view, R.id.order_new_phone, "field 'mOrderNewPhone'");
    view = finder.findRequiredView(source, R.id.order_new_addressinfo, "field 'mOrderNewAddressinfo'");
    target.mOrderNewAddressinfo = finder.castView(view, R.id.order_new_addressinfo, "field 'mOrderNewAddressinfo'");
    view = finder.findRequiredView(source, R.id.order_new_yuyue_time, "field 'mOrderNewYuyueTime'");
    target.mOrderNewYuyueTime = finder.castView(view, R.id.order_new_yuyue_time, "field 'mOrderNewYuyueTime'");
    view = finder.findRequiredView(source, R.id.order_new_serviced_man, "field 'mOrderNewServicedMan'");
    target.mOrderNewServicedMan = finder.castView(view, R.id.order_new_serviced_man, "field 'mOrderNewServicedMan'");
    view = finder.findRequiredView(source, R.id.order_new_service_man, "field 'mOrderNewServiceMan'");
    target.mOrderNewServiceMan = finder.castView(view, R.id.order_new_service_man, "field 'mOrderNewServiceMan'");
    view = finder.findRequiredView(source, R.id.jiesuan_butie, "field 'mJiesuanButie'");
    target.mJiesuanButie = finder.castView(view, R.id.jiesuan_butie, "field 'mJiesuanButie'");
    // This second clickable view shares the same onClick as the settle button, so the handler
    // tells them apart only by view id.
    view = finder.findRequiredView(source, R.id.jiesuan_see_butie_detail, "field 'mJiesuanSeeButieDetail' and method 'onClick'");
    target.mJiesuanSeeButieDetail = finder.castView(view, R.id.jiesuan_see_butie_detail, "field 'mJiesuanSeeButieDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding, and unbind below must null the same set of fields. A field added
    // here needs a matching line there.
    view = finder.findRequiredView(source, R.id.jiesuan_butie_layout, "field 'mJiesuanButieLayout'");
    target.mJiesuanButieLayout = finder.castView(view, R.id.jiesuan_butie_layout, "field 'mJiesuanButieLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared here. The listeners set in bind stay on the
    // views.
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mJiesuanTotalAmmount = null;
    target.mJiesuanPrepayAmmount = null;
    target.mRecyclerView = null;
    target.mSpringview = null;
    target.mJiesuanListTextbtn = null;
    target.mOrderNewServiceName = null;
    target.mOrderNewStatus = null;
    target.mOrderNewOrderid = null;
    target.mOrderNewCreatetime = null;
    target.mOrderNewContact = null;
    target.mOrderNewPhone = null;
    target.mOrderNewAddressinfo = null;
    target.mOrderNewYuyueTime = null;
    target.mOrderNewServicedMan = null;
    target.mOrderNewServiceMan = null;
    target.mJiesuanButie = null;
    target.mJiesuanSeeButieDetail = null;
    target.mJiesuanButieLayout = null;
  }
}
