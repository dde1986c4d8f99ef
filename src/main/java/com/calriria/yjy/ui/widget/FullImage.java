/*
 * Sizes the view to the width its parent offers and derives the height from the picture's aspect
 * ratio. Without a picture of positive size, it measures as a plain ImageView.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fills its width and takes the height its picture's aspect ratio gives.
 */
public class FullImage extends ImageView {

    public FullImage(Context context) {
        super(context);
    }

    public FullImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec's size is used whatever its mode. For example, a 400×300 picture at width 1080
        // gets height 1080*300/400 = 810, rounded down by integer division.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
