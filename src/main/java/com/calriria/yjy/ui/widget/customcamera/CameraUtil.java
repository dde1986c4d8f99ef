package com.calriria.yjy.ui.widget.customcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Takes a photo for the calling screen: its onActivityResult gets, under requestCode, an Intent
 * whose "IntentKeyFilePath" extra is the photo's file path.
 */
public class CameraUtil {

    private static final CameraUtil sInstance = new CameraUtil();

    private CameraUtil() {
    }

    public static CameraUtil getInstance() {
        return sInstance;
    }

    /**
     * context must be an Activity.
     */
    public void startCamera(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, CameraActivity.class), requestCode);
    }
}
