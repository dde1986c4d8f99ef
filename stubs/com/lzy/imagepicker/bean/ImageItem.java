// Stands in for the lzy ImagePicker's ImageItem: one picked picture, passed between screens in extras.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
