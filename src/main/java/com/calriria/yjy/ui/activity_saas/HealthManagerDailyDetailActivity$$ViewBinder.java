/*
 * Binds the five views of HealthManagerDailyDetailActivity's layout to its fields and clears them
 * again. Each lookup goes through findRequiredView, so an absent id fails with a message naming
 * the field, and castView then casts the view to the field's declared type.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class HealthManagerDailyDetailActivity$$ViewBinder<T extends HealthManagerDailyDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Assigns each cast view straight into the target's field, so those fields must stay
     * non-private for this class to reach them.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");

        view = finder.findRequiredView(source, R.id.expandable_lsitview, "field 'mExpandableLsitview'");
        target.mExpandableLsitview = finder.castView(view, R.id.expandable_lsitview, "field 'mExpandableLsitview'");

        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.add_list_springview, "field 'mSpringview'");
        target.mSpringview = finder.castView(view, R.id.add_list_springview, "field 'mSpringview'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    }

    /**
     * Nulls every bound field so the target keeps no view references after unbinding; code must
     * not use these fields after this runs.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mExpandableLsitview = null;
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
