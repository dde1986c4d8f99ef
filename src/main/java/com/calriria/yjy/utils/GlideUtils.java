/*
 * Starts Glide image loads into ImageViews, plain, with placeholder and error images, or
 * centre-cropped with rounded corners. It also appends server scaling parameters to picture
 * addresses. Each load call returns at once, and Glide fills the view later.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageViewLoding(Context context, String url, ImageView imageView,
                                           int placeholderResId, int errorResId) {
        // The placeholder shows while loading, and the error image replaces it if the load fails.
        Glide.with(context).load(url).placeholder(placeholderResId).error(errorResId).into(imageView);
    }

    /**
     * Centre-cropped, with corners rounded by 5dp.
     */
    public static void loadRoundCornerImage(Context context, String url, ImageView imageView) {
        // Converts 5dp to pixels: a density of 3 gives a radius of 15px.
        final float radius = 5 * context.getResources().getDisplayMetrics().density;
        // asBitmap makes the target receive a Bitmap, which setResource wraps in a
        // RoundedBitmapDrawable in place of the plain image.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                drawable.setCornerRadius(radius);
                view.setImageDrawable(drawable);
            }
        });
    }

    /**
     * The address of the picture scaled by the server: mode picks the scaling, width the width in
     * pixels.
     */
    public static String buildPicUrl(String url, int mode, int width) {
        // For example, "p.jpg" with mode 1 and width 200 gives "p.jpg?mode=1&width=200"; an
        // address that already has "?" gets "&mode=" instead.
        return url + (url.contains("?") ? "&" : "?") + "mode=" + mode + "&width=" + width;
    }
}
