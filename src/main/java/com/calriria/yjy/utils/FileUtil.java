package com.calriria.yjy.utils;

import android.content.Context;

import com.calriria.yjy.app.BaseApplication;

import java.io.File;

public class FileUtil {

    /**
     * The app's private cache directory: logs, signatures, the splash image, compressed photos.
     */
    public static String getCacheDir() {
        return BaseApplication.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * Photo files. External when mounted, because the camera app writes the photo there.
     */
    public static String getImagePath() {
        Context context = BaseApplication.getContext();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, "image");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
