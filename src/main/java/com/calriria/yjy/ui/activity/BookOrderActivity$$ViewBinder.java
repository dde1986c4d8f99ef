/*
 * Connects BookOrderActivity's view fields to the views in its layout, and sends clicks on eight
 * of those views to its one onClidk handler. bind looks up each id through the given Finder, casts
 * the view to the field's declared type and stores it on the target. unbind clears the same
 * eighteen fields. bind has to run before the activity reads any of these fields, and after unbind
 * every one of them is null again.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

/**
 * The type parameter lets one binder serve BookOrderActivity or any subclass of it, because the
 * body only touches fields and the onClidk method declared on that class.
 */
public class BookOrderActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.BookOrderActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A click listener has to be attached right after its
    // own lookup, before view is reassigned to the next id.
    View view;
    // findRequiredView throws when the id is absent, and the quoted description becomes part of
    // that error so it names the field that could not be bound.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView throws when the found view is not the field's declared type, for example if
    // title_bar were a plain TextView in the layout.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.nice_spinner, "field 'mNiceSpinner'");
    target.mNiceSpinner = finder.castView(view, R.id.nice_spinner, "field 'mNiceSpinner'");
    view = finder.findRequiredView(source, R.id.taocan_rbtn_siren, "field 'mTaocanSiren'");
    target.mTaocanSiren = finder.castView(view, R.id.taocan_rbtn_siren, "field 'mTaocanSiren'");
    view = finder.findRequiredView(source, R.id.taocan_rbtn_normal, "field 'mTaocanNormal'");
    target.mTaocanNormal = finder.castView(view, R.id.taocan_rbtn_normal, "field 'mTaocanNormal'");
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'mOrderListView'");
    target.mOrderListView = finder.castView(view, R.id.order_list_view, "field 'mOrderListView'");
    view = finder.findRequiredView(source, R.id.book_order_tv_prepay_money, "field 'mBookOrderTvPrepayMoney'");
    target.mBookOrderTvPrepayMoney = finder.castView(view, R.id.book_order_tv_prepay_money, "field 'mBookOrderTvPrepayMoney'");
    // The description names both the field and the click method, so a missing pay view is reported
    // against both of them.
    view = finder.findRequiredView(source, R.id.book_order_tv_pay, "field 'mBookOrderTvPay' and method 'onClidk'");
    target.mBookOrderTvPay = finder.castView(view, R.id.book_order_tv_pay, "field 'mBookOrderTvPay'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled. This keeps a quick double tap on the pay view from sending the order request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every click listener calls the same onClidk, and that method switches on the view id
          // to decide what to do.
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
    target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
    view = finder.findRequiredView(source, R.id.book_order_tv_start_time, "field 'mBookOrderTvStartTime' and method 'onClidk'");
    target.mBookOrderTvStartTime = finder.castView(view, R.id.book_order_tv_start_time, "field 'mBookOrderTvStartTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    // The room, bed, org and branch views use the same routing. onClidk turns each of them into a
    // picker dialog.
    view = finder.findRequiredView(source, R.id.book_order_tv_room, "field 'mBookOrderTvRoom' and method 'onClidk'");
    target.mBookOrderTvRoom = finder.castView(view, R.id.book_order_tv_room, "field 'mBookOrderTvRoom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_order_tv_bed, "field 'mBookOrderTvBed' and method 'onClidk'");
    target.mBookOrderTvBed = finder.castView(view, R.id.book_order_tv_bed, "field 'mBookOrderTvBed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_order_edt_phone, "field 'mBookOrderEdtPhone'");
    target.mBookOrderEdtPhone = finder.castView(view, R.id.book_order_edt_phone, "field 'mBookOrderEdtPhone'");
    view = finder.findRequiredView(source, R.id.book_order_add_person, "field 'mBookOrderAddPerson' and method 'onClidk'");
    target.mBookOrderAddPerson = finder.castView(view, R.id.book_order_add_person, "field 'mBookOrderAddPerson'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textView5, "field 'mTextView5'");
    target.mTextView5 = finder.castView(view, R.id.textView5, "field 'mTextView5'");
    view = finder.findRequiredView(source, R.id.book_order_org, "field 'mBookOrderOrg' and method 'onClidk'");
    target.mBookOrderOrg = finder.castView(view, R.id.book_order_org, "field 'mBookOrderOrg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_order_tv_branch, "field 'mBookOrderTvBranch' and method 'onClidk'");
    target.mBookOrderTvBranch = finder.castView(view, R.id.book_order_tv_branch, "field 'mBookOrderTvBranch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_order_phone_edit, "field 'mBookOrderPhoneEdit' and method 'onClidk'");
    target.mBookOrderPhoneEdit = finder.castView(view, R.id.book_order_phone_edit, "field 'mBookOrderPhoneEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClidk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.book_radiogroup, "field 'mBookRadiogroup'");
    // The radio group is bound last. The activity adds its own checked-change listener in
    // initViews, so no click routing is needed here.
    target.mBookRadiogroup = finder.castView(view, R.id.book_radiogroup, "field 'mBookRadiogroup'");
  }

  /**
   * Only the field references are cleared. Listeners already set on the views stay attached to
   * those views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mNiceSpinner = null;
    target.mTaocanSiren = null;
    target.mTaocanNormal = null;
    target.mOrderListView = null;
    target.mBookOrderTvPrepayMoney = null;
    target.mBookOrderTvPay = null;
    target.mBottomBtn = null;
    target.mBookOrderTvStartTime = null;
    target.mBookOrderTvRoom = null;
    target.mBookOrderTvBed = null;
    target.mBookOrderEdtPhone = null;
    target.mBookOrderAddPerson = null;
    target.mTextView5 = null;
    target.mBookOrderOrg = null;
    target.mBookOrderTvBranch = null;
    target.mBookOrderPhoneEdit = null;
    target.mBookRadiogroup = null;
  }
}
