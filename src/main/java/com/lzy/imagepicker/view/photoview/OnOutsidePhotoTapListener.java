package com.lzy.imagepicker.view.photoview;

import android.widget.ImageView;

/**
 * Receives the ImageView only; no tap coordinates are passed to this callback.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps outside of the photo.
     *
     * @param imageView - ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
