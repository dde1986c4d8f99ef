/*
 * Captures a handwritten signature and hands it back to the launching activity as an uploaded
 * image. Confirm saves the drawn path to a fixed PNG in the cache directory and uploads that file
 * through UploadManager. On success the activity finishes with RESULT_OK, the returned image id
 * and the url. Cancel just finishes with no result set. ButterKnife fills the view fields in init,
 * before any click can arrive.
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

public class TeachRecordSignActivity extends BaseActivity {
    /**
     * saveSigning writes this path and uploadPhoto reads it back, so both rely on the same value.
     */
    private static final String SIGNSIGNING_PATH = FileUtil.getCacheDir() + "/sign1.png";
    @Bind(R.id.path_view)
    LinePathView mPathView;
    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;
    @Bind(R.id.btn_comfirm)
    TextView mBtnComfirm;
    private MultiPartRequest mFileUploadRequest;


    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_attendant_sign;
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
            case R.id.btn_comfirm:   //保存
                saveSigning();
                break;

            default:
                break;
        }
    }

    /**
     * 保存签名
     */
    private void saveSigning() {
        // Nothing is saved until the user has drawn on the view; an untouched pad only gets a
        // toast.
        if (mPathView.getTouched()) {
            boolean saveStatue = mPathView.save(SIGNSIGNING_PATH, false, 10);
            // A failed save ends here with no message, and the screen stays open.
            if (saveStatue) {
                uploadPhoto();
            }
        } else {
            // Rapid repeat taps are filtered so the same toast is not shown again and again.
            if (!ClickUtil.isFastDoubleClick()){
            CustomToast.makeAndShow("您还没有签名");
        }}


    }

    /**
     * 上传照片
     */

    private void uploadPhoto() {
        File file = new File(SIGNSIGNING_PATH);
        // If the file is missing, no dialog appears and nothing is uploaded.
        if (file.exists()) {
            // Both upload callbacks dismiss this progress dialog.
            getProgressDlg().setMessage(R.string.loading_upload_img).show();
            UploadManager.getInstance(this).uploadSingleFile(SIGNSIGNING_PATH,
                    new UploadManager.UploadListener() {

                        @Override
                        public void onComplete(UploadImgInfo uploadImgInfo) {
                            getProgressDlg().dismiss();
                            String imageId = uploadImgInfo.getImageId();
                            Intent datas = new Intent();
                            // The result carries the image under the extras keys id and url.
                            datas.putExtra("id",imageId);
                            datas.putExtra("url",uploadImgInfo.getImgUrl());
                            setResult(RESULT_OK,datas);
                            finish();
                        }

                        @Override
                        public void onError(int errCode) {

                            // On error only the dialog is closed; the activity stays open, so
                            // confirm can be tapped again to retry the save and upload.
                            getProgressDlg().dismiss();
                        }
                    });
        }
    }

}
