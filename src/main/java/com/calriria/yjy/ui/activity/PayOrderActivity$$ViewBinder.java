/*
 * Binds PayOrderActivity's title bar and three text views by resource id, casting each to its
 * field's type. No click handlers are set. unbind nulls the same four fields. A missing id makes
 * findRequiredView fail, and the quoted string names the field in that failure.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.order_detail_ordernum, "field 'mOrderDetailOrdernum'");
    target.mOrderDetailOrdernum = finder.castView(view, R.id.order_detail_ordernum, "field 'mOrderDetailOrdernum'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'mOrderDetailStatus'");
    target.mOrderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'mOrderDetailStatus'");
    view = finder.findRequiredView(source, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm'");
    target.mHospServiceComfirm = finder.castView(view, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mOrderDetailOrdernum = null;
    target.mOrderDetailStatus = null;
    target.mHospServiceComfirm = null;
  }
}
