/*
 * Binds the add-visit activity's six fields to views found by id in the source, and sends clicks
 * on the time row and the bottom bar to the activity's single onClick. Each view is required and
 * cast to its field's type, and unbind nulls the six fields again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class CHNurseAddInsureOrderVisitActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.CHNurseAddInsureOrderVisitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The time row is both a field and a click target; onClick tells it apart from the bottom bar
    // by view id.
    view = finder.findRequiredView(source, R.id.rl_time_layout, "field 'mRlTimeLayout' and method 'onClick'");
    target.mRlTimeLayout = finder.castView(view, R.id.rl_time_layout, "field 'mRlTimeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_return_visit_content, "field 'mTvReturnVisitContent'");
    target.mTvReturnVisitContent = finder.castView(view, R.id.tv_return_visit_content, "field 'mTvReturnVisitContent'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    // Taps on the bottom bar also go through a debouncing listener, which suppresses rapid repeat
    // clicks on submit.
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout' and method 'onClick'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; both click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mRlTimeLayout = null;
    target.tv_time = null;
    target.mTvReturnVisitContent = null;
    target.mSvContainer = null;
    target.mLlBottomLayout = null;
  }
}
