/*
 * Connects the fragment's three view fields to views found by id in the bound source, and clears
 * them again on unbind. bind looks up each required view and then casts it to the field's type.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

public class CHMyScheduleNurseCarePlanFormulateFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.CHMyScheduleNurseCarePlanFormulateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing view can be reported by field name.
        view = finder.findRequiredView(source, com.calriria.yjy.R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, com.calriria.yjy.R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, com.calriria.yjy.R.id.springview, "field 'mSpringview'");
        target.mSpringview = finder.castView(view, com.calriria.yjy.R.id.springview, "field 'mSpringview'");
        view = finder.findRequiredView(source, com.calriria.yjy.R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, com.calriria.yjy.R.id.loading, "field 'mLoading'");
    }

    /**
     * Sets every bound field back to null, so the fragment keeps no view references after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
