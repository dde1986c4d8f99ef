// Stands in for the lzy ImagePicker's preview with delete: shows one picture of the list with a delete
// button (hidden when the caller's "flag" extra is "notShow"); going back returns the list that is left.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> mImageItems;
    private int mPosition;
    private ImageView mImageView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            mImageItems = new ArrayList<ImageItem>();
        }
        mPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button delete = new Button(this);
        delete.setText("Delete");
        // Deletes at once, unlike the real preview, which first asks the user to confirm; removing
        // the last picture returns as back does.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageItems.remove(mPosition);
                if (mImageItems.isEmpty()) {
                    onBackPressed();
                } else {
                    mPosition = Math.min(mPosition, mImageItems.size() - 1);
                    showImage();
                }
            }
        });
        if ("notShow".equals(getIntent().getStringExtra("flag"))) {
            delete.setVisibility(View.GONE);
        }
        mImageView = new ImageView(this);
        layout.addView(delete);
        layout.addView(mImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        showImage();
    }

    /**
     * Shows only the picture at mPosition, with no swiping to the others as in the real preview's
     * pager.
     */
    private void showImage() {
        if (mPosition < mImageItems.size() && ImagePicker.getInstance().getImageLoader() != null) {
            // Shown at most screen size, as the real preview does.
            ImagePicker.getInstance().getImageLoader().displayImage(this, mImageItems.get(mPosition).path,
                    mImageView, getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
