/*
 * getPhotoFromCamera stores the target path in a static field and starts the camera app. The same
 * activity's result callback must then pass its result to onActivityResult, which checks the
 * request code and, on success, sends the stored path. Only the last path is kept, so a second
 * capture started before the first returns replaces it.
 */
package com.calriria.yjy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.calriria.yjy.app.AccountManager;

import java.io.File;

/**
 * Takes a photo with the camera app. The path of the photo goes to the caller's handler as
 * message 1.
 */
public class MediaManager {

    private static final int REQUEST_CODE_CAMERA = 1001;

    private static String sPhotoPath;

    /**
     * The context is cast to Activity, so it must be one.
     */
    public static void getPhotoFromCamera(Context context) {
        sPhotoPath = AccountManager.getInstance().getFullUserPhotoPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sPhotoPath)));
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    public static void onActivityResult(Activity activity, Handler handler, int requestCode, int resultCode,
                                        Intent data) {
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            handler.obtainMessage(1, sPhotoPath).sendToTarget();
        }
    }
}
