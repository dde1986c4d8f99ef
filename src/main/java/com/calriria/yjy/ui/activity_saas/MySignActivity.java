/*
 * Captures a handwritten signature. Confirming saves the drawing on the LinePathView to a cache
 * file, then uploads it through UploadManager while a progress dialog is shown. A successful
 * upload (code 0) posts the UploadImgInfo on EventBus for other screens and closes the activity.
 * Cancel closes without saving.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LinePathView;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.FileUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 手写签名
 */

public class MySignActivity extends BaseActivity {

    /**
     * One fixed cache path, so each saved signature overwrites the previous file.
     */
    private static final String SIGNSIGNING_PATH = FileUtil.getCacheDir() + "/sign.png";
    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;
    @Bind(R.id.btn_comfirm)
    TextView mBtnComfirm;
    @Bind(R.id.path_view)
    LinePathView mPathView;

    private int mFlag;

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signing;
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void init() {
        super.init();
        mFlag = getIntent().getIntExtra("flag",-1);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }


    @OnClick({R.id.btn_comfirm, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_comfirm:
                saveSigning();
                break;
        }
    }

    private void saveSigning() {
        // Nothing is saved until the user has drawn something. An untouched canvas only shows the
        // "please sign" toast, and the toast is suppressed on rapid repeat taps.
        if (mPathView.getTouched()) {
            boolean saveStatue = mPathView.save(SIGNSIGNING_PATH, false, 10);
            // The upload starts only when save reports success.
            if (saveStatue) {
                uploadPhoto();

            }
        } else {
            if (!ClickUtil.isFastDoubleClick()) {
                CustomToast.makeAndShow("请签名");
            }
        }
    }

    private void uploadPhoto() {
        File file = new File(SIGNSIGNING_PATH);
        // Uploads only if the saved file actually exists; otherwise the tap does nothing.
        if (file.exists()) {
            getTipsProgressDlg().setMessage(R.string.upload_signing).show();
            UploadManager.getInstance(mContext).uploadSingleFile(SIGNSIGNING_PATH, new UploadManager.UploadListener() {
                @Override
                public void onComplete(UploadImgInfo uploadImgInfo) {
                    getTipsProgressDlg().dismiss();
                    // Only code 0 counts as success. Any other code, or onError, just dismisses
                    // the dialog and leaves the screen open so the user can try again.
                    if (uploadImgInfo.getCode() == 0) {
                        uploadImgInfo.getImageId();

                        EventBus.getDefault().post(uploadImgInfo);
                        finish();
                    }

                }

                @Override
                public void onError(int errCode) {
                    getTipsProgressDlg().dismiss();
                }
            });
        }
    }

}
