// Stands in for the "lindu" Volley fork's ImageLoader; the app uses only its memory cache interface.
package com.lindu.volley.toolbox;

import android.graphics.Bitmap;

public class ImageLoader {

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }
}
