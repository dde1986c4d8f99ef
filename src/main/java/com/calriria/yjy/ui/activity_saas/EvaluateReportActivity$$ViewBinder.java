/*
 * Connects EvaluateReportActivity to its layout: bind looks up each of the thirteen bound views by
 * resource id, casts it to the type of the matching field and stores it on the target, and unbind
 * sets those same fields back to null. The three edit links also get a click listener that
 * forwards to the activity's single onClick, which tells them apart by view id. Every lookup is
 * required, so bind must run against an inflated layout that contains all thirteen ids.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class EvaluateReportActivity$$ViewBinder<T extends EvaluateReportActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn; for the three links it is also used to attach
        // the listener right after the cast, before the next lookup replaces it.
        View view;
        // The last argument only describes the field for the error raised when the id is missing
        // from source or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        view = finder.findRequiredView(source, R.id.health, "field 'mHealth'");
        target.mHealth = finder.castView(view, R.id.health, "field 'mHealth'");
        view = finder.findRequiredView(source, R.id.tv_self_evaluate, "field 'mTvSelfEvaluate'");
        target.mTvSelfEvaluate = finder.castView(view, R.id.tv_self_evaluate, "field 'mTvSelfEvaluate'");
        // The description names both the field and onClick because this view serves both; the cast
        // runs before the listener is attached, so a type mismatch stops binding before any
        // listener exists.
        view = finder.findRequiredView(source, R.id.tv_toedit_self_evaluate, "field 'mTvToeditSelfEvaluate' and method 'onClick'");
        target.mTvToeditSelfEvaluate = finder.castView(view, R.id.tv_toedit_self_evaluate, "field 'mTvToeditSelfEvaluate'");
        // DebouncingOnClickListener drops a second click that arrives while a previous one is
        // still pending, so a fast double tap opens the score screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tv_adl_evaluate, "field 'mTvAdlEvaluate'");
        target.mTvAdlEvaluate = finder.castView(view, R.id.tv_adl_evaluate, "field 'mTvAdlEvaluate'");
        view = finder.findRequiredView(source, R.id.tv_toedit_adl, "field 'mTvToeditAdl' and method 'onClick'");
        target.mTvToeditAdl = finder.castView(view, R.id.tv_toedit_adl, "field 'mTvToeditAdl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_appointment_time, "field 'mRlAppointmentTime'");
        target.mRlAppointmentTime = finder.castView(view, R.id.rl_appointment_time, "field 'mRlAppointmentTime'");
        view = finder.findRequiredView(source, R.id.history, "field 'mHistory'");
        target.mHistory = finder.castView(view, R.id.history, "field 'mHistory'");
        view = finder.findRequiredView(source, R.id.tv_mmse_evaluate, "field 'mTvMmseEvaluate'");
        target.mTvMmseEvaluate = finder.castView(view, R.id.tv_mmse_evaluate, "field 'mTvMmseEvaluate'");
        view = finder.findRequiredView(source, R.id.tv_toedit_mmse, "field 'mTvToeditMmse' and method 'onClick'");
        target.mTvToeditMmse = finder.castView(view, R.id.tv_toedit_mmse, "field 'mTvToeditMmse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
        target.mRlHistoryIllness = finder.castView(view, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners attached in bind stay on the views.
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mHealth = null;
        target.mTvSelfEvaluate = null;
        target.mTvToeditSelfEvaluate = null;
        target.mTime = null;
        target.mTvAdlEvaluate = null;
        target.mTvToeditAdl = null;
        target.mRlAppointmentTime = null;
        target.mHistory = null;
        target.mTvMmseEvaluate = null;
        target.mTvToeditMmse = null;
        target.mRlHistoryIllness = null;
    }
}
