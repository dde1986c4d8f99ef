// Stands in for the lzy ImagePicker's CropImageView; only its crop frame shapes are used.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
