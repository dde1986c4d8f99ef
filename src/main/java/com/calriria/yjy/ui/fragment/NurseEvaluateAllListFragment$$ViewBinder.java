/*
 * Looks up three required views by id in the source and casts them into the fragment's recycler,
 * refresh and loading fields; unbind sets the same three fields back to null.
 */
package com.calriria.yjy.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class NurseEvaluateAllListFragment$$ViewBinder<T extends NurseEvaluateAllListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
 View view;
        // Each lookup is required and passes the field's name as a description, so the failure for
        // an absent id names the field it was meant for.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");

    }

    @Override
    public void unbind(T target) {
        // After this the fragment's callbacks see a null mSpringview, which they check to skip
        // updates once the view is gone.
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
