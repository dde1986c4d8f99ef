/*
 * Connects a LoginContractActivity to its layout: bind looks up the title bar, web view, title
 * root and bottom button by id, casts each to its field type and stores it, and unbind nulls those
 * four fields. Only the bottom button gets a debounced click listener, which forwards to
 * target.onClick.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class LoginContractActivity$$ViewBinder<T extends LoginContractActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing or differently typed view fails here with the quoted field description.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.home_service_webview, "field 'mHomeServiceWebview'");
        target.mHomeServiceWebview = (WebView) finder.castView(view, R.id.home_service_webview, "field 'mHomeServiceWebview'");
        view = (View) finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = (LinearLayout) finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        // This view keeps its listener even after unbind, which only clears the fields.
        view = (View) finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
        target.mBottomBtn = (TextView) finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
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
        target.mTitleBarRoot1 = null;
        target.mBottomBtn = null;
    }
}
