package com.lzy.imagepicker.view.photoview;

/**
 * Reports drag deltas only, so it cannot detect touches without movement.
 */
public interface OnViewDragListener {

    /**
     * Callback for when the photo is experiencing a drag event. This cannot be used to determine
     * when the Photo view is touched.
     *
     * @param dx change in the x position of the drag
     * @param dy change in the y position of the drag
     */
    void onDrag(float dx, float dy);

}
