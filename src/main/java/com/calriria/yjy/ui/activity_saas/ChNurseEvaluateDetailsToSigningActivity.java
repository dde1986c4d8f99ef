/*
 * Collects a handwritten signature drawn on a LinePathView. Confirm saves the drawing as a PNG in
 * the cache directory, uploads it through UploadManager, and returns the uploaded image's id and
 * URL as a RESULT_OK result. Cancel closes the screen without setting a result. If nothing was
 * drawn, a toast asks for a signature, but the toast is skipped on rapid repeated taps.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lindu.volley.toolbox.multipart.MultiPartRequest;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LinePathView;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.FileUtil;

import java.io.File;

public class ChNurseEvaluateDetailsToSigningActivity extends BaseActivity {

    //保存的签名路径
    private static final String SIGNSIGNING_PATH = FileUtil.getCacheDir() + "/sign1.png";

    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;
    @Bind(R.id.btn_comfirm)
    TextView mBtnComfirm;
    @Bind(R.id.path_view)
    LinePathView mPathView;

    private MultiPartRequest mFileUploadRequest;

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_nurse_evaluate_details_signing;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
    }

    @OnClick({R.id.btn_cancel, R.id.btn_comfirm})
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

    /**
     * 保存签名
     */
    private void saveSigning() {
        if (mPathView.getTouched()) {
            // The arguments false and 10 are passed straight to LinePathView.save. Upload starts
            // only when save reports success; otherwise nothing further happens and no message is
            // shown.
            boolean saveStatue = mPathView.save(SIGNSIGNING_PATH, false, 10);
            if (saveStatue) uploadPhoto();
        } else {
            // ClickUtil.isFastDoubleClick decides whether to show the toast, so a quick second tap
            // skips it.
            if (!ClickUtil.isFastDoubleClick()) {
                CustomToast.makeAndShow("您还没有签名");
            }
        }
    }

    /**
     * 上传签名图片
     */
    private void uploadPhoto() {
        File file = new File(SIGNSIGNING_PATH);
        // If the file is missing, the method returns silently without showing the dialog.
        if (file.exists()) {
            getProgressDlg().setMessage(R.string.loading_upload_headimg).show();

            UploadManager.getInstance(this).
                    uploadSingleFile(SIGNSIGNING_PATH, new UploadManager.UploadListener() {
                @Override
                public void onComplete(UploadImgInfo uploadImgInfo) {
                    getProgressDlg().dismiss();
                    String imageId = uploadImgInfo.getImageId();

                    Intent datas = new Intent();
                    datas.putExtra("id", imageId);
                    datas.putExtra("url", uploadImgInfo.getImgUrl());
                    // The caller receives the extras "id" and "url". setResult is called before
                    // finish so the result is delivered with it.
                    setResult(RESULT_OK, datas);
                    finish();

                }

                @Override
                public void onError(int errCode) {
                    // An upload failure only hides the dialog. The screen stays open and the saved
                    // file remains, so the user can confirm again.
                    getProgressDlg().dismiss();
                }
            });
        }
    }
}
