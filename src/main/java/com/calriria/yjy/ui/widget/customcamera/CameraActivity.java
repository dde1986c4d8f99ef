/*
 * Makes a camera round trip: on first creation it asks the device's camera app for a picture. When
 * the result comes back, it writes the returned bitmap as a JPEG in the cache directory and
 * returns the path. A cancelled capture, a missing bitmap or a failed write finishes with no
 * result set, so the caller gets RESULT_CANCELED.
 */
package com.calriria.yjy.ui.widget.customcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Opened by CameraUtil: takes a picture with the device's camera app, stores it as a JPEG in the
 * cache folder and returns its path in the "IntentKeyFilePath" extra.
 */
public class CameraActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already pending, so it is not started a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output file requested, the camera app returns the picture as a bitmap in the
        // "data" extra.
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode == RESULT_OK && photo != null) {
            // The current time in the name keeps each capture's file separate.
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // The path is set as the result only after the write succeeds.
                setResult(RESULT_OK, new Intent().putExtra("IntentKeyFilePath", file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The activity finishes in every case, with or without a result.
        finish();
    }
}
