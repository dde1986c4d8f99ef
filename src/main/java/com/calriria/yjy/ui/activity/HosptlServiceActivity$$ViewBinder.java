/*
 * Binds HosptlServiceActivity's view fields and its click handler to the inflated layout. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on the
 * target. For eight of these views it also installs a listener that forwards the click to
 * target.onClick, which tells the views apart by id. unbind clears every field that bind set. The
 * fields are usable only between the two calls.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import com.calriria.yjy.R;

/**
 * T is bounded by HosptlServiceActivity so bind and unbind can write its package-visible view
 * fields directly, which is why those fields in the activity are not private.
 */
public class HosptlServiceActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.HosptlServiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, since each view is needed only until its
        // field is set and, where present, its listener is attached.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // source, so a layout missing any of these views stops binding at that point.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView casts to the field's declared type; the quoted description only feeds the error
        // message when that cast fails.
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.hosp_service_edt_org, "field 'mHospServiceEdtOrg' and method 'onClick'");
        target.mHospServiceEdtOrg = finder.castView(view, R.id.hosp_service_edt_org, "field 'mHospServiceEdtOrg'");
        // DebouncingOnClickListener ignores clicks that follow an accepted one before the main
        // thread re-enables it, so a double tap on any of these views runs onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Every listener in bind routes to the same target.onClick, which switches on the
                // view id to decide what to do.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hosp_service_edt_branch, "field 'mHospServiceEdtBranch' and method 'onClick'");
        target.mHospServiceEdtBranch = finder.castView(view, R.id.hosp_service_edt_branch, "field 'mHospServiceEdtBranch'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hosp_service_edt_time, "field 'mHospServiceEdtTime' and method 'onClick'");
        target.mHospServiceEdtTime = finder.castView(view, R.id.hosp_service_edt_time, "field 'mHospServiceEdtTime'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hosp_service_time_layout, "field 'mHospServiceTimeLayout' and method 'onClick'");
        target.mHospServiceTimeLayout = finder.castView(view, R.id.hosp_service_time_layout, "field 'mHospServiceTimeLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The phone field gets no listener; the activity's edit icon is what unlocks it for
        // typing.
        view = finder.findRequiredView(source, R.id.hosp_service_edt_phone, "field 'mHospServiceEdtPhone'");
        target.mHospServiceEdtPhone = finder.castView(view, R.id.hosp_service_edt_phone, "field 'mHospServiceEdtPhone'");
        view = finder.findRequiredView(source, R.id.hosp_service_edit, "field 'mHospServiceEdit' and method 'onClick'");
        target.mHospServiceEdit = finder.castView(view, R.id.hosp_service_edit, "field 'mHospServiceEdit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hosp_service_edt_servedman, "field 'mHospServiceEdtServedman' and method 'onClick'");
        target.mHospServiceEdtServedman = finder.castView(view, R.id.hosp_service_edt_servedman, "field 'mHospServiceEdtServedman'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hosp_service_servedman_layout, "field 'mHospServiceServedmanLayout' and method 'onClick'");
        target.mHospServiceServedmanLayout = finder.castView(view, R.id.hosp_service_servedman_layout, "field 'mHospServiceServedmanLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The radio buttons and group are bound without listeners here; the activity attaches its
        // own checked-change listener to the group during setup.
        view = finder.findRequiredView(source, R.id.taocan_rbtn_siren, "field 'mTaocanRbtnSiren'");
        target.mTaocanRbtnSiren = finder.castView(view, R.id.taocan_rbtn_siren, "field 'mTaocanRbtnSiren'");
        view = finder.findRequiredView(source, R.id.taocan_rbtn_normal, "field 'mTaocanRbtnNormal'");
        target.mTaocanRbtnNormal = finder.castView(view, R.id.taocan_rbtn_normal, "field 'mTaocanRbtnNormal'");
        view = finder.findRequiredView(source, R.id.book_radiogroup, "field 'mBookRadiogroup'");
        target.mBookRadiogroup = finder.castView(view, R.id.book_radiogroup, "field 'mBookRadiogroup'");
        view = finder.findRequiredView(source, R.id.order_list_view, "field 'mOrderListView'");
        target.mOrderListView = finder.castView(view, R.id.order_list_view, "field 'mOrderListView'");
        view = finder.findRequiredView(source, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
        target.mHospServiceTvPrepayMoney = finder.castView(view, R.id.hosp_service_tv_prepay_money, "field 'mHospServiceTvPrepayMoney'");
        // The confirm button also goes to onClick, where it validates the order builder and sends
        // the request.
        view = finder.findRequiredView(source, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm' and method 'onClick'");
        target.mHospServiceComfirm = finder.castView(view, R.id.hosp_service_comfirm, "field 'mHospServiceComfirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.taocan_layout_empty_tips, "field 'mTaocanEmptyTips'");
        target.mTaocanEmptyTips = finder.castView(view, R.id.taocan_layout_empty_tips, "field 'mTaocanEmptyTips'");
        view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn'");
        target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        view = finder.findRequiredView(source, R.id.taocan_layout, "field 'mTaocanLayout'");
        target.mTaocanLayout = finder.castView(view, R.id.taocan_layout, "field 'mTaocanLayout'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
        target.mLayoutTop = finder.castView(view, R.id.layout_top, "field 'mLayoutTop'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the same set of fields that bind filled lets the views be released; activity
        // code that touches these fields after unbind would find them null.
        target.mTitleBar = null;
        target.mHospServiceEdtOrg = null;
        target.mHospServiceEdtBranch = null;
        target.mHospServiceEdtTime = null;
        target.mHospServiceTimeLayout = null;
        target.mHospServiceEdtPhone = null;
        target.mHospServiceEdit = null;
        target.mHospServiceEdtServedman = null;
        target.mHospServiceServedmanLayout = null;
        target.mTaocanRbtnSiren = null;
        target.mTaocanRbtnNormal = null;
        target.mBookRadiogroup = null;
        target.mOrderListView = null;
        target.mHospServiceTvPrepayMoney = null;
        target.mHospServiceComfirm = null;
        target.mTaocanEmptyTips = null;
        target.mBottomBtn = null;
        target.mTaocanLayout = null;
        target.mLayoutTop = null;
    }
}
