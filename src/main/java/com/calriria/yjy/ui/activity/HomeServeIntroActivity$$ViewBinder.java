/*
 * Connects HomeServeIntroActivity's title bar, web view and confirm view to its fields by id; if
 * one is missing from source, lookup fails with the field description. Clicks on the confirm view
 * reach target.onClick. unbind nulls the three fields again.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class HomeServeIntroActivity$$ViewBinder<T extends HomeServeIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.home_service_webview, "field 'mHomeServiceWebview'");
        target.mHomeServiceWebview = finder.castView(view, R.id.home_service_webview, "field 'mHomeServiceWebview'");
        view = finder.findRequiredView(source, R.id.home_service_comfirm, "field 'mHomeServiceComfirm' and method 'onClick'");
        target.mHomeServiceComfirm = finder.castView(view, R.id.home_service_comfirm, "field 'mHomeServiceComfirm'");
        // The debouncing listener ignores clicks until it re-enables itself on the next
        // main-thread loop, so a double tap starts ApplicationCHService only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mHomeServiceWebview = null;
        target.mHomeServiceComfirm = null;
    }
}
