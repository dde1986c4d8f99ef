/*
 * Binds the feedback detail screen's six view fields to their layout views and releases them
 * again. bind looks up each view by resource id in the given source and stores it, cast to the
 * field's type, on the target activity. unbind clears the same six fields, so the target keeps no
 * view references after it runs.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

public class FeedbackDetailActivity$$ViewBinder<T extends FeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required. ButterKnife's findRequiredView throws when the id is absent
        // from the source, and the quoted field name goes into that error message.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        view = finder.findRequiredView(source, R.id.feedback_content, "field 'mFeedbackContent'");
        target.mFeedbackContent = finder.castView(view, R.id.feedback_content, "field 'mFeedbackContent'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.stv_reply, "field 'mStvReply'");
        target.mStvReply = finder.castView(view, R.id.stv_reply, "field 'mStvReply'");
        view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'mTvReplyContent'");
        target.mTvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'mTvReplyContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so a later use of a view through the target finds null
        // rather than a view that is no longer shown.
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mFeedbackContent = null;
        target.mTvTime = null;
        target.mStvReply = null;
        target.mTvReplyContent = null;
    }
}
