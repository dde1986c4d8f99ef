/*
 * ButterKnife binder that fills the fragment's recycler, spring and loading view fields from the
 * inflated layout in bind and sets them back to null in unbind.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class CHMyScheduleCMOpenOrderFragment$$ViewBinder<T extends CHMyScheduleCMOpenOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the layout has no view with this id, and the quoted field
        // name goes into that error message; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's callbacks test mSpringview for null, so a response that arrives after
        // unbind returns early instead of touching views that are gone.
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
