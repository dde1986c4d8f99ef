package com.lzy.imagepicker.view.photoview;

import android.graphics.RectF;

/**
 * Listeners receive the displayed Drawable's bounds after each matrix change, including bounds
 * changes.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
