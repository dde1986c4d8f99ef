/*
 * Finds the fragment's three views in a source and stores them in its view fields, then clears
 * those fields again. bind looks up each view by resource id with findRequiredView and casts it
 * with castView. Both calls get a field description that the finder can use in its error text.
 * unbind sets the same three fields to null, so the fragment holds no view references once its
 * view is torn down.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.ScrollRecycler;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;

public class OrderListToBeEvaluatedCHNewFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.OrderListToBeEvaluatedCHNewFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (ScrollRecycler) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = (SpringView) finder.castView(view, R.id.springview, "field 'mSpringview'");
        view = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = (LoadingLayout) finder.castView(view, R.id.loading, "field 'mLoading'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSpringview = null;
        target.mLoading = null;
    }
}
