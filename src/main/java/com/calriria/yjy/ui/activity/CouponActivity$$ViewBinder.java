/*
 * Connects the four views of CouponActivity's layout to its fields in bind, and nulls them in
 * unbind. Each view is required: findRequiredView fails with the quoted field description when the
 * id is absent. None of these views gets a click listener.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mSpringview = (SpringView) finder.castView((View) finder.findRequiredView(source, R.id.springview, "field 'mSpringview'"), R.id.springview, "field 'mSpringview'");
        target.mCommonEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_empty_view, "field 'mCommonEmptyView'"), R.id.common_empty_view, "field 'mCommonEmptyView'");
    }

    /**
     * Clears the same four fields bind set, so the activity holds no views after
     * ButterKnife.unbind.
     */
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mCommonEmptyView = null;
    }
}
