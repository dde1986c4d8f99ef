/*
 * Fills the fragment's three view fields from the inflated layout: each id is looked up with
 * findRequiredView, then cast to the field's widget type, with the field name given as the
 * description used in any failure. unbind clears the same three fields.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class CHMyScheduleNurseApplicationAssessmentFragment$$ViewBinder<T extends CHMyScheduleNurseApplicationAssessmentFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (ScrollRecycler) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = (SpringView) finder.castView(view, R.id.springview, "field 'mSpringview'");
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'mLoading'");
    }

    /**
     * Nulling these fields is what lets the fragment's response handlers detect a torn-down view
     * by checking mSpringview for null.
     */
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
