/*
 * Binds the news detail screen's title bar, web view and anchor text view into the activity, and
 * routes taps on the bottom button to its onClick through a debouncing listener; unbind clears the
 * three fields.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
		view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
		target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
		// The bottom button is looked up only to attach its click listener, so it has no field and
		// unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.bottom_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mTitleBar = null;
		target.mWebView = null;
		target.mTop = null;
	}
}
