/*
 * Shows a QR code image. The "qrcode" string extra from the launching intent is handed to
 * GlideUtils, which loads it with rounded corners into the bound image view.
 */
package com.calriria.yjy.ui.activity_saas;

import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.utils.GlideUtils;

/**
 * 我的二维码
 */

public class MyQrCodeActivity extends BaseActivity {
    @Bind(R.id.iv_qrcode)
    ImageView mIvQrcode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        String qrcode = getIntent().getStringExtra("qrcode");
        GlideUtils.loadRoundCornerImage(this,qrcode,mIvQrcode);
    }
}
