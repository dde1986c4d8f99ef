/*
 * Binds each view field of a CHSelfCareDetailsNurseActivity by resource id and sends taps on the
 * bottom button to the activity's onClick. bind must run before the activity reads any of these
 * fields, and unbind clears the same fields in the same order.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.TitleBar;

public class CHSelfCareDetailsNurseActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsNurseActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source layout, and the quoted text
        // names the field in that error so a layout mismatch points straight at the broken
        // binding.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
        target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
        view = finder.findRequiredView(source, R.id.ll_title_layout, "field 'll_title_layout'");
        target.ll_title_layout = finder.castView(view, R.id.ll_title_layout, "field 'll_title_layout'");
        view = finder.findRequiredView(source, R.id.ll_status_layout, "field 'll_status_layout'");
        target.ll_status_layout = finder.castView(view, R.id.ll_status_layout, "field 'll_status_layout'");
        view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
        target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
        view = finder.findRequiredView(source, R.id.tv_project_time, "field 'mTvProjectTime'");
        target.mTvProjectTime = finder.castView(view, R.id.tv_project_time, "field 'mTvProjectTime'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.tv_not_pass_reason, "field 'tv_not_pass_reason'");
        target.tv_not_pass_reason = finder.castView(view, R.id.tv_not_pass_reason, "field 'tv_not_pass_reason'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
        target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
        // The description names both the field and the method because this one view is stored in
        // tv_bottom_btn and also gets the click listener attached below.
        view = finder.findRequiredView(source, R.id.tv_bottom_btn, "field 'tv_bottom_btn' and method 'onClick'");
        target.tv_bottom_btn = finder.castView(view, R.id.tv_bottom_btn, "field 'tv_bottom_btn'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls the activity's onClick once instead of starting two copy requests or two
        // editor screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick
                        (p0
                        );
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the views be released with their layout; after this the
        // activity's view fields are null, so any later use of them would throw.
        target.mTitleBar = null;
        target.mLoading = null;
        target.ll_title_layout = null;
        target.ll_status_layout = null;
        target.mTvProjectName = null;
        target.mTvProjectTime = null;
        target.mTvStatus = null;
        target.tv_not_pass_reason = null;
        target.mRecyclerView = null;
        target.mLlBottomLayout = null;
        target.tv_bottom_btn = null;
    }
}
