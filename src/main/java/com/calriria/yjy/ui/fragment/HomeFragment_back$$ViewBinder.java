/*
 * Wires the views of a HomeFragment_back layout into its fields, sends clicks on three of them to
 * its onClick method, and clears the fields again on unbind. bind looks up each view by resource
 * id through the ButterKnife finder, passing a description of the field that the finder can report
 * when a required view is missing. It then casts the view to the field's type and, for clickable
 * views, attaches a listener that forwards the clicked view to onClick.
 */
package com.calriria.yjy.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class HomeFragment_back$$ViewBinder<T extends com.calriria.yjy.ui.fragment.HomeFragment_back> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, so each click listener has to be attached right
    // after its own lookup, before the next lookup replaces view.
    View view;
    view = finder.findRequiredView(source, R.id.home_banner, "field 'mHomeBanner'");
    target.mHomeBanner = finder.castView(view, R.id.home_banner, "field 'mHomeBanner'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onClick'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    // The debouncing listener filters out rapid repeated clicks before calling doClick, which
    // passes the clicked view to the fragment's shared onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.location_text, "field 'mLocationText'");
    target.mLocationText = finder.castView(view, R.id.location_text, "field 'mLocationText'");
    view = finder.findRequiredView(source, R.id.title_img, "field 'mTitleImg' and method 'onClick'");
    target.mTitleImg = finder.castView(view, R.id.title_img, "field 'mTitleImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the third of the three clickable views, matching the ids listed in the fragment's
    // @OnClick annotation.
    view = finder.findRequiredView(source, R.id.home_hide_myorder, "field 'mHomeHideMyorder' and method 'onClick'");
    target.mHomeHideMyorder = finder.castView(view, R.id.home_hide_myorder, "field 'mHomeHideMyorder'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_layout, "field 'mOrderLayout'");
    target.mOrderLayout = finder.castView(view, R.id.order_layout, "field 'mOrderLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to the old view tree; the click listeners
    // stay attached to those views.
    target.mHomeBanner = null;
    target.mImageView = null;
    target.mGridview = null;
    target.mLocationText = null;
    target.mTitleImg = null;
    target.mHomeHideMyorder = null;
    target.mOrderLayout = null;
  }
}
