/*
 * Binds a PayActivity's views and click handlers. bind looks up each of ten views by resource id
 * in source, casts it to the field's type and stores it on the target. For pay_btn_topay,
 * pay_alipay and pay_wxpay it also sets a debouncing click listener that forwards to
 * target.onClick. unbind sets the same ten fields back to null. bind must run before any of these
 * fields is read.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the quoted string names the field in that failure.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.pay_btn_topay, "field 'mPayBtnTopay' and method 'onClick'");
    target.mPayBtnTopay = finder.castView(view, R.id.pay_btn_topay, "field 'mPayBtnTopay'");
    // The debouncing listener drops extra clicks until it resets, so a fast double tap on the pay
    // button sends a single order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView4, "field 'mTextView4'");
    target.mTextView4 = finder.castView(view, R.id.textView4, "field 'mTextView4'");
    view = finder.findRequiredView(source, R.id.pay_recycler_view, "field 'mPayRecyclerView'");
    target.mPayRecyclerView = finder.castView(view, R.id.pay_recycler_view, "field 'mPayRecyclerView'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'mImageView3'");
    target.mImageView3 = finder.castView(view, R.id.imageView3, "field 'mImageView3'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'mTextView7'");
    target.mTextView7 = finder.castView(view, R.id.textView7, "field 'mTextView7'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'mImageView4'");
    target.mImageView4 = finder.castView(view, R.id.imageView4, "field 'mImageView4'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'mTextView6'");
    target.mTextView6 = finder.castView(view, R.id.textView6, "field 'mTextView6'");
    view = finder.findRequiredView(source, R.id.pay_alipay, "field 'mPayAlipay' and method 'onClick'");
    target.mPayAlipay = finder.castView(view, R.id.pay_alipay, "field 'mPayAlipay'");
    // All three listeners call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_wxpay, "field 'mPayWxpay' and method 'onClick'");
    target.mPayWxpay = finder.castView(view, R.id.pay_wxpay, "field 'mPayWxpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mPayBtnTopay = null;
    target.mTextView4 = null;
    target.mPayRecyclerView = null;
    target.mImageView3 = null;
    target.mTextView7 = null;
    target.mImageView4 = null;
    target.mTextView6 = null;
    target.mPayAlipay = null;
    target.mPayWxpay = null;
  }
}
