// Stands in for the Weibo SDK's WebpageObject: a web page in a shared post.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    private Bitmap mThumbImage;

    public void setThumbImage(Bitmap bitmap) {
        mThumbImage = bitmap;
    }
}
