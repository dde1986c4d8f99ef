/*
 * Binds FeedBackActivity's title bar, text field and confirm button into its fields, and routes
 * clicks on the confirm button and the my-question view to the activity's onClick through
 * ButterKnife's DebouncingOnClickListener. findRequiredView fails when an id is not found, and the
 * quoted text names the field or method for that error. unbind clears only the three fields; it
 * does not remove the click listeners set in bind.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mFeedbackContent'");
    target.mFeedbackContent = finder.castView(view, R.id.feedback_content, "field 'mFeedbackContent'");
    // This view is both stored in a field and given a click listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.feedback_comfirm, "field 'mFeedbackComfirm' and method 'onClick'");
    target.mFeedbackComfirm = finder.castView(view, R.id.feedback_comfirm, "field 'mFeedbackComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The my-question view has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.stv_my_question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mFeedbackContent = null;
    target.mFeedbackComfirm = null;
  }
}
