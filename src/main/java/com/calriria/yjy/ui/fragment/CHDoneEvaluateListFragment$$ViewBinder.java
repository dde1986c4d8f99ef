/*
 * Copies three views from the inflated layout into a CHDoneEvaluateListFragment's fields and
 * clears them again. bind finds each id in the source, casts the view and assigns it. unbind nulls
 * the same fields; the fragment reaches it through ButterKnife.unbind in onDestroyView, which is
 * why its reply handlers check mSpringview for null.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class CHDoneEvaluateListFragment$$ViewBinder<T extends CHDoneEvaluateListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
