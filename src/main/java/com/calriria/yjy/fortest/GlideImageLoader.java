/*
 * Hands the path straight to Glide, scoped to the given activity's lifecycle, and lets Glide size
 * the image from the ImageView.
 */
package com.calriria.yjy.fortest;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器用 Glide 显示图片（本地路径或网址）
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).into(imageView);
    }
}
