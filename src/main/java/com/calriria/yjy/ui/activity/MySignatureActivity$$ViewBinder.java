/*
 * Finds six required views in the source, casts them into the activity's fields and makes two of
 * them call onclick when tapped. bind stops with an error if any id is absent, and unbind clears
 * all six fields.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

public class MySignatureActivity$$ViewBinder<T extends MySignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    // This description names both the field and the method, so a missing stv_use_sign is reported
    // for both bindings.
    view = finder.findRequiredView(source, R.id.stv_use_sign, "field 'mStvUseSign' and method 'onclick'");
    target.mStvUseSign = finder.castView(view, R.id.stv_use_sign, "field 'mStvUseSign'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // re-enabled on the next main-thread pass, so a quick double tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed on is the one tapped. onclick branches on its id to tell the two rows
        // apart.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_my_sign, "field 'mStvMySign' and method 'onclick'");
    target.mStvMySign = finder.castView(view, R.id.stv_my_sign, "field 'mStvMySign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_my_sign, "field 'mIvMySign'");
    target.mIvMySign = finder.castView(view, R.id.iv_my_sign, "field 'mIvMySign'");
    view = finder.findRequiredView(source, R.id.tv_no_sign, "field 'mTvNoSign'");
    target.mTvNoSign = finder.castView(view, R.id.tv_no_sign, "field 'mTvNoSign'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mStvUseSign = null;
    target.mStvMySign = null;
    target.mIvMySign = null;
    target.mTvNoSign = null;
  }
}
