/*
 * Besides the fixed onCreate order, it records the last resumed screen in a static field, hides
 * the keyboard on touches outside listed EditTexts, creates progress dialogs on first use, and
 * wraps camera and storage permission requests. A subclass overrides only the hooks it needs:
 * getLayoutResId, init, hideSoftByEditViewIds, onCameraPermissionSuccess or
 * onGalleryPermissionSuccess.
 */
package com.calriria.yjy.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.widget.CommonProgressDialog;
import com.calriria.yjy.utils.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens: onCreate runs initBeforeSetContentview, sets getLayoutResId() as
 * content and then calls init(). Subclasses bind their views themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * onRequestPermissionsResult acts only on these two codes and ignores any other.
     */
    private static final int REQ_CODE_CAMERA_PERMISSION = 1001;
    private static final int REQ_CODE_GALLERY_PERMISSION = 1002;

    /**
     * The activity last resumed; the web page bridge starts and closes screens through it.
     */
    public static Activity sTopActivity;

    /**
     * Set to this before any hook runs, so initBeforeSetContentview and init can already use it.
     */
    protected Activity mContext;
    /**
     * Each dialog is built on its first get and reused afterwards.
     */
    private CommonProgressDialog mProgressDlg;
    private CommonProgressDialog mTipsProgressDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before the layout is set, which is where window features that must precede
        // setContentView belong.
        initBeforeSetContentview();
        // 0 means no layout of its own, as in BaseTabActivity.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so it follows whichever screen came to the front last.
        sTopActivity = this;
    }

    /**
     * The default 0 makes onCreate skip setContentView.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected void init() {
    }

    protected void initBeforeSetContentview() {
    }

    protected BaseFragment getCurrentFrame() {
        return null;
    }

    /**
     * Ids of the EditTexts whose soft keyboard is hidden when a touch lands outside them.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] ids = hideSoftByEditViewIds();
        View focus = getCurrentFocus();
        // Acts only on a press, only when the subclass listed ids, and only while an EditText has
        // focus; every other event passes straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ids != null && focus instanceof EditText) {
            boolean focusListed = false;
            Rect rect = new Rect();
            // A touch inside any listed view keeps the keyboard, so moving between listed fields
            // does not close it. The keyboard is hidden only if the focused field is itself
            // listed. For example, with ids A and B, focus in A and a tap outside both, the
            // keyboard hides and A loses focus.
            for (int id : ids) {
                View view = findViewById(id);
                // A view that is not visible on screen is skipped, because getGlobalVisibleRect
                // returns false for it.
                if (view != null && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    return super.dispatchTouchEvent(ev);
                }
                focusListed |= focus.getId() == id;
            }
            if (focusListed) {
                hideKeyBoard((EditText) focus);
                // Clearing focus stops the field from keeping its cursor once the keyboard is
                // gone.
                focus.clearFocus();
            }
        }
        // The event is still dispatched normally, so the tap reaches its target.
        return super.dispatchTouchEvent(ev);
    }

    public CommonProgressDialog getProgressDlg() {
        if (mProgressDlg == null) {
            mProgressDlg = DialogUtil.showCommonProgressDialog(this);
        }
        return mProgressDlg;
    }

    public CommonProgressDialog getTipsProgressDlg() {
        if (mTipsProgressDlg == null) {
            mTipsProgressDlg = DialogUtil.showCommonProgressDialog(this, R.string.loading);
        }
        return mTipsProgressDlg;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        // Unchecked cast to whatever type the caller assigns; a wrong type shows up as a
        // ClassCastException at the call site.
        return (T) view.findViewById(id);
    }

    public void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Shows text, or defaultText when text is empty.
     */
    public void setTvText(TextView textView, String text, String defaultText) {
        // For example, a null or empty text shows defaultText.
        textView.setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * Passes the signed-in session id to the page through its "callLoginHandler" handler.
     */
    public void sendSid(WVJBWebViewClient webViewClient) {
        try {
            JSONObject data = new JSONObject();
            // The sid is read from AccountManager at call time, and the empty callback ignores the
            // page's reply.
            data.put("sid", AccountManager.getInstance().getSid());
            webViewClient.callHandler("callLoginHandler", data, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and the handler is not
            // called.
            e.printStackTrace();
        }
    }

    /**
     * Starts clazz again with this screen's intent and closes this one; a caller waiting for a
     * result gets it from the new screen.
     */
    public void restartActivity(Class<?> clazz) {
        // Copies the current intent's action, data and extras, then points it at clazz.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, clazz);
        // The new screen's setResult goes back to this screen's caller; the finish() right after
        // is what makes the forwarding complete.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, clazz).putExtras(bundle), requestCode);
    }

    public void checkCameraPomission() {
        // The camera group also asks for storage write access.
        checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQ_CODE_CAMERA_PERMISSION);
    }

    public void checkGalleryPomission() {
        checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQ_CODE_GALLERY_PERMISSION);
    }

    private void checkPermissions(String[] permissions, int requestCode) {
        // If any one permission is missing, the whole group is requested again, granted ones
        // included. If all are granted, the success hook runs at once without any dialog.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted.
        if ((requestCode != REQ_CODE_CAMERA_PERMISSION && requestCode != REQ_CODE_GALLERY_PERMISSION)
                || grantResults.length == 0) {
            return;
        }
        // Any single denial shows the settings dialog for the group and stops. For example, for
        // code 1001 with camera granted and storage denied, the camera dialog appears.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                DialogUtil.showPermissionManagerDialog(this, requestCode == REQ_CODE_CAMERA_PERMISSION ? "相机" : "存储");
                return;
            }
        }
        onPermissionsGranted(requestCode);
    }

    private void onPermissionsGranted(int requestCode) {
        // Only the two known codes reach this point, so anything other than the camera code means
        // gallery.
        if (requestCode == REQ_CODE_CAMERA_PERMISSION) {
            onCameraPermissionSuccess();
        } else {
            onGalleryPermissionSuccess();
        }
    }

    /**
     * Empty by default; a subclass overrides the hook for the permission group it requests.
     */
    protected void onCameraPermissionSuccess() {
    }

    protected void onGalleryPermissionSuccess() {
    }
}
