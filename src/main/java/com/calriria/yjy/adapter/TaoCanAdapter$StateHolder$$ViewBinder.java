/*
 * Connects the four views of a TaoCanAdapter row to the holder's fields and clears them again.
 * bind looks each view up in source by its resource ID and casts it to the field's type. unbind
 * sets the same four fields to null so the holder stops keeping the views.
 */
package com.calriria.yjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class TaoCanAdapter$StateHolder$$ViewBinder<T extends TaoCanAdapter.StateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the ID, so
    // every ID used here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.item_taocan_name, "field 'mItemTaocanName'");
    target.mItemTaocanName = finder.castView(view, R.id.item_taocan_name, "field 'mItemTaocanName'");
    view = finder.findRequiredView(source, R.id.item_taocan_price, "field 'mItemTaocanPrice'");
    target.mItemTaocanPrice = finder.castView(view, R.id.item_taocan_price, "field 'mItemTaocanPrice'");
    view = finder.findRequiredView(source, R.id.item_taocan, "field 'mItemTaocan'");
    target.mItemTaocan = finder.castView(view, R.id.item_taocan, "field 'mItemTaocan'");
    view = finder.findRequiredView(source, R.id.item_taocan_detail, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.item_taocan_detail, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mItemTaocanName = null;
    target.mItemTaocanPrice = null;
    target.mItemTaocan = null;
    target.mImageView = null;
  }
}
