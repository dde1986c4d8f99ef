/*
 * Shows one image whose address arrives in the Intent extra "url". init binds the PhotoView, reads
 * the extra and hands both to GlideUtils to load with rounded corners. No other state is kept, and
 * the image is loaded once, during init.
 */
package com.calriria.yjy.ui.activity_saas;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.photoview.PhotoView;
import com.calriria.yjy.utils.GlideUtils;

public class ChReturnVisitRecordDetailsLookSignedImgActivity extends
		BaseActivity {
	@Bind(R.id.pv_img)
	PhotoView mPvImg;

	private String mImageUrl;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ch_return_visit_record_details_look_signed_img_main2;
	}

	@Override
	protected void init() {
		super.init();
		ButterKnife.bind(this);
		mImageUrl = getIntent().getStringExtra("url");
		initData();
	}

	private void initData() {
		GlideUtils.loadRoundCornerImage(this, mImageUrl, mPvImg);
	}
}
