/*
 * Connects the refund screen's fields to views in a layout. bind looks up each required view by
 * its id, casts it to the field's type and stores it on the target. It also wires two views so
 * their clicks reach the target's onClick. unbind clears the same nine fields, so bind must run
 * before any of them is read.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class DuDaoCancelOrderRefundActivity$$ViewBinder<T extends DuDaoCancelOrderRefundActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView rejects a view that is absent from source and names the field in its
     * message, so the layout must contain every one of these ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.ll_advance_charge_layout, "field 'll_advance_charge_layout'");
        target.ll_advance_charge_layout = finder.castView(view, R.id.ll_advance_charge_layout, "field 'll_advance_charge_layout'");
        view = finder.findRequiredView(source, R.id.tv_advance_charge_money, "field 'tv_advance_charge_money'");
        target.tv_advance_charge_money = finder.castView(view, R.id.tv_advance_charge_money, "field 'tv_advance_charge_money'");
        // This view is both stored in a field and given a click listener, which is why the
        // description names the method as well.
        view = finder.findRequiredView(source, R.id.ll_is_select_refund_type, "field 'll_is_select_refund_type' and method 'onClick'");
        target.ll_is_select_refund_type = finder.castView(view, R.id.ll_is_select_refund_type, "field 'll_is_select_refund_type'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // burst of taps on the refund-type row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_advance_charge_type, "field 'tv_advance_charge_type'");
        target.tv_advance_charge_type = finder.castView(view, R.id.tv_advance_charge_type, "field 'tv_advance_charge_type'");
        view = finder.findRequiredView(source, R.id.tv_is_not_selector_refund, "field 'tv_is_not_selector_refund'");
        target.tv_is_not_selector_refund = finder.castView(view, R.id.tv_is_not_selector_refund, "field 'tv_is_not_selector_refund'");
        view = finder.findRequiredView(source, R.id.ll_access_card_deposit_layout, "field 'll_access_card_deposit_layout'");
        target.ll_access_card_deposit_layout = finder.castView(view, R.id.ll_access_card_deposit_layout, "field 'll_access_card_deposit_layout'");
        view = finder.findRequiredView(source, R.id.tv_access_card_deposit_money, "field 'tv_access_card_deposit_money'");
        target.tv_access_card_deposit_money = finder.castView(view, R.id.tv_access_card_deposit_money, "field 'tv_access_card_deposit_money'");
        view = finder.findRequiredView(source, R.id.tv_bottom_refund, "field 'tv_bottom_refund' and method 'onClick'");
        target.tv_bottom_refund = finder.castView(view, R.id.tv_bottom_refund, "field 'tv_bottom_refund'");
        // The bottom refund button gets the same debounced listener, which matters because each
        // accepted tap can open a confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets each field bind assigned back to null; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.ll_advance_charge_layout = null;
        target.tv_advance_charge_money = null;
        target.ll_is_select_refund_type = null;
        target.tv_advance_charge_type = null;
        target.tv_is_not_selector_refund = null;
        target.ll_access_card_deposit_layout = null;
        target.tv_access_card_deposit_money = null;
        target.tv_bottom_refund = null;
    }
}
