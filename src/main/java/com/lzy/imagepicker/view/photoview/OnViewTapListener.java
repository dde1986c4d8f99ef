/*
 * Callback for a tap on the view, given the tapped view and its coordinates.
 */
package com.lzy.imagepicker.view.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
