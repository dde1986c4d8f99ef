/*
 * Single callback that receives both touch events and the velocities of a fling.
 */
package com.lzy.imagepicker.view.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
