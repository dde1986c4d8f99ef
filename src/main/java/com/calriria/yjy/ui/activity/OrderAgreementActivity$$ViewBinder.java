/*
 * Connects the views of the order agreement layout to the activity's fields and its click handler.
 * bind looks up each id with a required lookup, casts the view to the field's type and stores it
 * on the target. The jump, reload and bottom button views also get listeners that forward clicks
 * to the target's onClick. unbind clears every field that bind set.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;

/**
 * T is bounded by the activity so that the field assignments and onClick calls compile against its
 * package-visible members.
 */
public class OrderAgreementActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.OrderAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an error naming the quoted field when the id is absent
        // from the layout, so a renamed id shows up at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.ll_no_sign, "field 'll_no_sign'");
        target.ll_no_sign = finder.castView(view, R.id.ll_no_sign, "field 'll_no_sign'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onClick'");
        target.mTvJump = finder.castView(view, R.id.tv_jump, "field 'mTvJump'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onClick'");
        target.mTvReload = finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_service_webview, "field 'mHomeServiceWebview'");
        target.mHomeServiceWebview = finder.castView(view, R.id.home_service_webview, "field 'mHomeServiceWebview'");
        view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
        target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
        target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
    }

    @Override 
    public void unbind(T target) {
        target.ll_no_sign = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvJump = null;
        target.mTvReload = null;
        target.mHomeServiceWebview = null;
        target.mBottomBtn = null;
        target.mPb = null;
    }
}
