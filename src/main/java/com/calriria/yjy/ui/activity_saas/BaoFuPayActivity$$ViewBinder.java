/*
 * Wires BaoFuPayActivity's annotated fields to the views of its inflated layout, and sends clicks
 * on three of those views to the activity's single onClick handler. bind looks up each id in the
 * source through the finder, casts the found view to the field's declared type and stores it on
 * the target. The quoted description is what the finder reports if a required view is absent or of
 * the wrong type. unbind clears the same seven fields so the activity no longer holds its view
 * references.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class BaoFuPayActivity$$ViewBinder<T extends BaoFuPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.img_weixin_checked, "field 'mImgWeixinChecked'");
    target.mImgWeixinChecked = finder.castView(view, R.id.img_weixin_checked, "field 'mImgWeixinChecked'");
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "field 'mLlWeixinPay' and method 'onClick'");
    target.mLlWeixinPay = finder.castView(view, R.id.ll_weixin_pay, "field 'mLlWeixinPay'");
    // The Weixin row, the Zhifubao row and the confirm button each get their own debouncing
    // listener, which ignores a repeat tap that arrives before the previous one has been released.
    // All three pass the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_zhifubao_checked, "field 'mImgZhifubaoChecked'");
    target.mImgZhifubaoChecked = finder.castView(view, R.id.img_zhifubao_checked, "field 'mImgZhifubaoChecked'");
    view = finder.findRequiredView(source, R.id.ll_zhifubao_pay, "field 'mLlZhifubaoPay' and method 'onClick'");
    target.mLlZhifubaoPay = finder.castView(view, R.id.ll_zhifubao_pay, "field 'mLlZhifubaoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure_pay, "field 'mBtnSurePay' and method 'onClick'");
    target.mBtnSurePay = finder.castView(view, R.id.btn_sure_pay, "field 'mBtnSurePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_bao_fu_pay, "field 'mActivityBaoFuPay'");
    target.mActivityBaoFuPay = finder.castView(view, R.id.activity_bao_fu_pay, "field 'mActivityBaoFuPay'");
  }

  @Override
  public void unbind(T target) {
    target.mTvAmount = null;
    target.mImgWeixinChecked = null;
    target.mLlWeixinPay = null;
    target.mImgZhifubaoChecked = null;
    target.mLlZhifubaoPay = null;
    target.mBtnSurePay = null;
    target.mActivityBaoFuPay = null;
  }
}
