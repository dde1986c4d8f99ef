/*
 * Connects EnvironmentActivity's views to its fields and clicks to its handlers. bind looks up
 * each required view by id and casts it into the matching field. It also gives the two environment
 * buttons and the test-pay button debouncing listeners that call onClick or pay. unbind nulls the
 * five view fields again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class EnvironmentActivity$$ViewBinder<T extends EnvironmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_evn, "field 'mTvEvn'");
        target.mTvEvn = finder.castView(view, R.id.tv_evn, "field 'mTvEvn'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        // This view fills a field and also gets a click listener that forwards to onClick.
        view = finder.findRequiredView(source, R.id.tv_change_www, "field 'mTvChangeWww' and method 'onClick'");
        target.mTvChangeWww = finder.castView(view, R.id.tv_change_www, "field 'mTvChangeWww'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_dev, "field 'mTvChangeDev' and method 'onClick'");
        target.mTvChangeDev = finder.castView(view, R.id.tv_change_dev, "field 'mTvChangeDev'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The test-pay view is not stored in a field; only its listener calling pay is set.
        view = finder.findRequiredView(source, R.id.tv_test_pay, "method 'pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the five fields set in bind; the test-pay view has no field to clear.
        target.mTvEvn = null;
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mTvChangeWww = null;
        target.mTvChangeDev = null;
    }
}
