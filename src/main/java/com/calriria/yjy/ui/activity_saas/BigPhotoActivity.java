/*
 * Shows one image at full size from a URL passed in the launching intent, or an empty-state layout
 * when that URL is empty. init binds the views, then reads the url, title and operator extras
 * before initView and initData use them. The title bar's right-hand action opens a lazily built
 * sheet. A camera or album choice on that sheet is posted as a plain string on EventBus's default
 * bus, and the page then closes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.photoview.PhotoView;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看大图页面
 */

public class BigPhotoActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.pv_img)
    PhotoView mPvImg;
    @Bind(R.id.ll_no_data_layout)
    LinearLayout ll_no_data_layout;
    private ActionSheet mActionSheet;
    /**
     * Overwritten in init by the intent extra, which is null when absent. The check in initView
     * compares from the literal, so a null value is simply not "look".
     */
    private String mImgOperator = "";
	private String mImageUrl;
    private String titleTextDesc;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        mImageUrl = getIntent().getStringExtra("url");
        titleTextDesc = getIntent().getStringExtra("titleTextDesc");
        mImgOperator = getIntent().getStringExtra("imgOperator");
        initView();
        initData();
    }

    private void initView() {
        // TextUtils.isEmpty treats null and "" alike, so a missing url extra also shows the empty
        // layout.
        if (TextUtils.isEmpty(mImageUrl)) {
            ll_no_data_layout.setVisibility(View.VISIBLE);
            mPvImg.setVisibility(View.GONE);
        } else {
            ll_no_data_layout.setVisibility(View.GONE);
            mPvImg.setVisibility(View.VISIBLE);
        }
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "",  0, "更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              getActionSheet().show();
            }
        });
        // Without a titleTextDesc extra, the title falls back to the fixed default text.
        if(TextUtils.isEmpty(titleTextDesc )) {
        mTitleBar.setTitle("资料照片");
        }else{
            mTitleBar.setTitle(titleTextDesc);
        }
        if("look".equals(mImgOperator)){
            // look表示查看，不是添加或修改
            mTitleBar.setRightTextDismiss();
        }
    }

    private void initData() {
        Glide.with(this)
                .load(mImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存全尺寸
                .into(mPvImg);
    }

    protected ActionSheet getActionSheet() {
        // Built on first use and then reused, so the buttons and the listener are added only once.
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(BigPhotoActivity.this);
            mActionSheet.addButton("相机拍摄");
            mActionSheet.addButton("相册选择");
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    mActionSheet.dismiss();
                    // Indexes follow the order the buttons were added: 0 is the camera entry and 1
                    // the album entry. Any other index only dismisses the sheet.
                    if (which == 0) {
                        //相机拍照
                        EventBus.getDefault().post("takePhoto");
                        finish();
                    } else if (which == 1) {
                        //从相册选取
                        EventBus.getDefault().post("selectPhoto");
                        finish();
                    }
                }
            });
        }
        return mActionSheet;
    }
}
