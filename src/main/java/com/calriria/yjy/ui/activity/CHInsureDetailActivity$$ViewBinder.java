/*
 * Binds the seven @Bind views of CHInsureDetailActivity by looking each one up by resource id in
 * the given source and casting it to the field's type, and unbind clears those same seven fields.
 * bind must run before the activity uses any of these fields, and after unbind all of them are
 * null.
 */
package com.calriria.yjy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * 长护险补贴明细
 */
public class CHInsureDetailActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.CHInsureDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent, so a layout
   * missing any of these ids stops binding at that view. The lookups follow the field order
   * declared in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.chinsure_served_man, "field 'mChinsureServedMan'");
    target.mChinsureServedMan = finder.castView(view, R.id.chinsure_served_man, "field 'mChinsureServedMan'");
    view = finder.findRequiredView(source, R.id.chinsure_serving_order, "field 'mChinsureServingOrder'");
    target.mChinsureServingOrder = finder.castView(view, R.id.chinsure_serving_order, "field 'mChinsureServingOrder'");
    view = finder.findRequiredView(source, R.id.chinsure_account, "field 'mChinsureAccount'");
    target.mChinsureAccount = finder.castView(view, R.id.chinsure_account, "field 'mChinsureAccount'");
    view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
    target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
    view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
    target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after it calls
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mChinsureServedMan = null;
    target.mChinsureServingOrder = null;
    target.mChinsureAccount = null;
    target.mOrderIndicator = null;
    target.mOrderViewpager = null;
  }
}
