// Stands in for the lzy ImagePicker's ImageLoader: how the picker's screens show a picture
// (the app gives its own, fortest.GlideImageLoader).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
