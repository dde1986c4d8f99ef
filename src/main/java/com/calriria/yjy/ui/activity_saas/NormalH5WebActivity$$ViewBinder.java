/*
 * Wires the web statistics screen's views into its fields. bind looks up each required view in the
 * source by id, casts it into the matching target field, and attaches the same target onClick to
 * both the back icon and the reload text. unbind later clears all five fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.calriria.yjy.R;

public class NormalH5WebActivity$$ViewBinder<T extends NormalH5WebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
        target.mPb = finder.castView(view, R.id.pb, "field 'mPb'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onClick'");
        target.mTvReload = finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.webView, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.webView, "field 'mWebview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.mPb = null;
        target.mTvTitle = null;
        target.mIvBack = null;
        target.mTvReload = null;
        target.mWebview = null;
    }
}
