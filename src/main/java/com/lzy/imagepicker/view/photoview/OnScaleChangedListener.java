package com.lzy.imagepicker.view.photoview;

/**
 * Callback when the user changes the zoom level of the Photo that is displayed up PhotoView.
 *
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scaleFactor
     * @param focusX      focus X coordinate
     * @param focusY      focus Y coordinate
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
