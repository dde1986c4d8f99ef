package com.calriria.yjy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtil {

    /**
     * Downloads on the calling thread and scales the image so its longer side is size pixels.
     * Null when the download or decoding fails.
     */
    public static Bitmap downloadBitmap(String url, int size) {
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        } catch (IOException e) {
            ULog.e("BitmapUtil", "download failed: " + url, e);
            return null;
        } finally {
            Closer.close(in);
        }
    }
}
