/*
 * Extends the base web activity's binder. bind lets the superclass bind its fields first, then
 * looks up the required title bar into mTitleBar; unbind clears the base fields through super and
 * then clears the title bar.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseWebviewActivity$$ViewBinder;
import com.calriria.yjy.ui.widget.TitleBar;

public class NormalWebView$$ViewBinder<T extends NormalWebView> extends BaseWebviewActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mTitleBar = null;
    }
}
