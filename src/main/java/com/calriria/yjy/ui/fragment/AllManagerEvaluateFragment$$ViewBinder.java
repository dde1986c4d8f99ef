/*
 * Binds the three views the fragment needs, the list, the pull-to-refresh container and the
 * loading layout, from the inflated root into the fragment's package-visible fields, and clears
 * them again on unbind. The quoted field name is the text ButterKnife puts in its error message
 * when a required id is absent or has the wrong type.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class AllManagerEvaluateFragment$$ViewBinder<T extends AllManagerEvaluateFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = (SpringView) finder.castView(view, R.id.springview, "field 'mSpringview'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'mLoading'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields is what lets the fragment's network callbacks detect, through a null
        // mSpringview, that its view is gone.
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
