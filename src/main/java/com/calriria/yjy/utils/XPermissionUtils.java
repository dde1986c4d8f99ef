/*
 * Checks runtime permissions and asks only for those not yet granted; when every one is already
 * granted, the listener hears at once and no request is made. The missing ones are requested
 * through a fragment without a view, found by its tag on the activity's fragment manager or added
 * there. That fragment's onRequestPermissionsResult sorts the answers into granted and denied. The
 * listener sits in a static field shared by all calls, so each requestPermissions replaces the
 * listener an earlier, still pending request would have reported to.
 */
package com.calriria.yjy.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. The answer comes back through a fragment without a view that this class
 * adds to the activity, so the activity need not pass it on.
 */
public class XPermissionUtils {

    private static final String FRAGMENT_TAG = "XPermissionUtils";

    /**
     * Set by each requestPermissions and read when the answer arrives; requestPermissionsAgain
     * leaves it as it is.
     */
    private static OnPermissionListener sListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        /**
         * alwaysDenied: the user chose not to be asked again for at least one of them.
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(FragmentActivity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        sListener = listener;
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            requestPermissionsAgain(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * Asks again; the answer goes to the listener of the last requestPermissions.
     */
    public static void requestPermissionsAgain(FragmentActivity activity, String[] permissions, int requestCode) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment before requestPermissions is called on it below; the
            // tag lets later calls reuse it instead of adding another.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.requestPermissions(permissions, requestCode);
    }

    public static class ResultFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<String>();
            boolean alwaysDenied = false;
            // Empty arrays end here with no callback, so the listener hears neither granted nor
            // denied.
            if (permissions.length == 0 || grantResults.length == 0) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // One denied permission that needs no rationale is enough to mark the whole
                    // answer as always denied; the OR keeps the flag true once set.
                    alwaysDenied |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            if (sListener == null) {
                return;
            }
            if (denied.isEmpty()) {
                sListener.onPermissionGranted();
            } else {
                sListener.onPermissionDenied(denied.toArray(new String[denied.size()]), alwaysDenied);
            }
        }
    }
}
