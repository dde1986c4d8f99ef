/*
 * Connects NewHomeFragment's six view fields to the views with matching ids in the fragment's
 * layout, and routes clicks on the message icon to the fragment's onClick. bind runs when the
 * fragment binds its view. unbind clears the same six fields afterwards.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ScrollGridView;

public class NewHomeFragment$$ViewBinder<T extends com.calriria.yjy.ui.fragment.NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every id bound here must exist. castView then converts the view to the target field's type.
    view = finder.findRequiredView(source, R.id.tv_top_title_name, "field 'mTvTopTitleName'");
    target.mTvTopTitleName = finder.castView(view, R.id.tv_top_title_name, "field 'mTvTopTitleName'");
    view = finder.findRequiredView(source, R.id.iv_msg_warning, "field 'mIvMsgWarning' and method 'onClick'");
    target.mIvMsgWarning = finder.castView(view, R.id.iv_msg_warning, "field 'mIvMsgWarning'");
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    view = finder.findRequiredView(source, R.id.gridview_service_data, "field 'mGridviewServiceData'");
    target.mGridviewServiceData = finder.castView(view, R.id.gridview_service_data, "field 'mGridviewServiceData'");
    view = finder.findRequiredView(source, R.id.gridview_my_agency, "field 'mGridviewMyAgency'");
    target.mGridviewMyAgency = finder.castView(view, R.id.gridview_my_agency, "field 'mGridviewMyAgency'");
    view = finder.findRequiredView(source, R.id.gridview_common_tools, "field 'mGridViewCommonTools'");
    target.mGridViewCommonTools = finder.castView(view, R.id.gridview_common_tools, "field 'mGridViewCommonTools'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views that have been destroyed.
    // NewHomeFragment's workbench callback tests mSvContainer against null for this reason.
    target.mTvTopTitleName = null;
    target.mIvMsgWarning = null;
    target.mSvContainer = null;
    target.mGridviewServiceData = null;
    target.mGridviewMyAgency = null;
    target.mGridViewCommonTools = null;
  }
}
