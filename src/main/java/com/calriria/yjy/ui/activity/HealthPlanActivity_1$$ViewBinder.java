/*
 * Attaches the views of HealthPlanActivity_1's layout to its fields and detaches them again. bind
 * looks up each view by id in source, casts it to the field's type and stores it. When an id is
 * missing, findRequiredView fails with the quoted field description. Clicks on the add-person view
 * are routed to target.onClick. unbind clears the same five fields, so the activity keeps no view
 * references afterwards.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

public class HealthPlanActivity_1$$ViewBinder<T extends HealthPlanActivity_1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.health_add_person, "field 'mHealthAddPerson' and method 'onClick'");
        target.mHealthAddPerson = finder.castView(view, R.id.health_add_person, "field 'mHealthAddPerson'");
        // The debouncing listener ignores clicks until it re-enables itself on the next
        // main-thread loop, so a rapid double tap reaches onClick, and opens the add screen, only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.health_recyclerview, "field 'mHealthRecyclerview'");
        target.mHealthRecyclerview = finder.castView(view, R.id.health_recyclerview, "field 'mHealthRecyclerview'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
        view = finder.findRequiredView(source, R.id.springview, "field 'mSpringview'");
        target.mSpringview = finder.castView(view, R.id.springview, "field 'mSpringview'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mHealthAddPerson = null;
        target.mHealthRecyclerview = null;
        target.mLoading = null;
        target.mSpringview = null;
    }
}
