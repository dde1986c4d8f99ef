package com.calriria.yjy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageManager {

    /**
     * Longer side of the compressed picture at most, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes the picture at path as a JPEG of at most maxKb kilobytes (quality goes down in steps
     * of 10, not below 10) to a new file in the cache directory. A file that is not a picture
     * comes back unchanged.
     */
    public static File compressBiamp(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        FileOutputStream fileOut = null;
        try {
            File file = File.createTempFile("compress_", ".jpg", new File(FileUtil.getCacheDir()));
            fileOut = new FileOutputStream(file);
            out.writeTo(fileOut);
            return file;
        } catch (IOException e) {
            ULog.e("ImageManager", "compress failed: " + path, e);
            return new File(path);
        } finally {
            Closer.close(fileOut);
        }
    }
}
