/*
 * Wires PrepaidRechargeActivity's views by id. bind finds each required view and casts it into the
 * matching field. For et_money and iv_bottom_btn it also installs a DebouncingOnClickListener that
 * forwards the click to target.onClick, which tells the two views apart by id. unbind sets the
 * five fields to null so the activity keeps no view references. It leaves the click listeners in
 * place on the views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;

public class PrepaidRechargeActivity$$ViewBinder<T extends PrepaidRechargeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // field 'mTitleBar'
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");

        // field 'mTitleBarRoot1'
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");

        // field 'title_line'
        view = finder.findRequiredView(source, R.id.title_line, "field 'title_line'");
        target.title_line = finder.castView(view, R.id.title_line, "field 'title_line'");

        // field 'mEtMoney' and method 'onClick'
        view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney' and method 'onClick'");
        target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
        // ButterKnife's debouncing listener ignores a tap that follows too closely after a
        // previous one, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // field 'mIvBottomBtn' and method 'onClick'
        view = finder.findRequiredView(source, R.id.iv_bottom_btn, "field 'mIvBottomBtn' and method 'onClick'");
        target.mIvBottomBtn = finder.castView(view, R.id.iv_bottom_btn, "field 'mIvBottomBtn'");
        // The bottom button gets the same forwarding; this tap is the one that can start a
        // recharge.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.title_line = null;
        target.mEtMoney = null;
        target.mIvBottomBtn = null;
    }
}
