/*
 * Connects NewOrderFragment to its layout by implementing ButterKnife.ViewBinder. bind looks up
 * four views by resource id and assigns them to the fragment's search box, title bar, tab strip
 * and pager fields. unbind clears the same four fields.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;

public class NewOrderFragment$$ViewBinder<T extends NewOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required, so a missing id makes the lookup fail, and the quoted text names
        // the field in the error. castView converts the view to the field's declared type.
        View view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
        target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.order_indicator, "field 'mOrderIndicator'");
        target.mOrderIndicator = finder.castView(view, R.id.order_indicator, "field 'mOrderIndicator'");
        view = finder.findRequiredView(source, R.id.order_viewpager, "field 'mOrderViewpager'");
        target.mOrderViewpager = finder.castView(view, R.id.order_viewpager, "field 'mOrderViewpager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the fragment stops referencing views after unbinding.
        target.mSearchEdt = null;
        target.mTitleBar = null;
        target.mOrderIndicator = null;
        target.mOrderViewpager = null;
    }
}
