/*
 * Binds MyQrCodeActivity's mIvQrcode field to the R.id.iv_qrcode view and clears it again in
 * unbind. findRequiredView throws if the id is missing.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class MyQrCodeActivity$$ViewBinder<T extends MyQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
  }

  @Override
  public void unbind(T target) {
    target.mIvQrcode = null;
  }
}
