// Stands in for GalleryFinal, the photo picker. There is no gallery or camera here: opening one only
// remembers the callback, and a photo arrives when a caller (a test) hands one in with deliverPhoto.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static int sRequestCode;
    private static OnHanlderResultCallback sCallback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, callback);
    }

    /** Hands the photo at the path to the callback of the last open gallery or camera. */
    public static void deliverPhoto(String photoPath) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
            photos.add(new PhotoInfo(photoPath));
            callback.onHanlderSuccess(sRequestCode, photos);
        }
    }
}
