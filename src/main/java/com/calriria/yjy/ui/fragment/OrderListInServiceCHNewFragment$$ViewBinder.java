/*
 * Binds and releases the three view fields of the order list fragment. bind looks up each required
 * view by resource id in the source, casts it and stores it in the target's field. unbind sets the
 * same fields back to null, so the fragment keeps no views after its view is torn down.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class OrderListInServiceCHNewFragment$$ViewBinder<T extends OrderListInServiceCHNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what ButterKnife reports if the view is missing or has the
        // wrong type, so it names the field that failed.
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
