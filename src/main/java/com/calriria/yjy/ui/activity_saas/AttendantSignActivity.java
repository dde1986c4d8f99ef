/*
 * Captures a handwritten signature and returns it as an uploaded image. Confirm saves the drawn
 * path to a PNG in the cache directory, uploads the file, posts the string "signNoRefresh" on the
 * default EventBus, and returns the image id and URL as the activity result before finishing.
 * Cancel finishes without calling setResult, so the caller gets Android's default RESULT_CANCELED.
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

import org.greenrobot.eventbus.EventBus;

public class AttendantSignActivity extends BaseActivity {

    /**
     * A fixed path, so each save overwrites the previous signature file.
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
            case R.id.btn_comfirm:
                saveSigning();
                break;
            default:
                break;
        }
    }

    private void saveSigning() {
        // Only a touched pad is saved. If save reports failure, nothing is uploaded and no message
        // is shown. An untouched pad shows a toast unless ClickUtil reports a fast double click.
        if (mPathView.getTouched()) {
            boolean saveStatue = mPathView.save(SIGNSIGNING_PATH, false, 10);
            if (saveStatue) {
                uploadPhoto();
            }
        } else {
            if (!ClickUtil.isFastDoubleClick()) {
                CustomToast.makeAndShow("您还没有签名");
            }
        }
    }

    private void uploadPhoto() {
        File file = new File(SIGNSIGNING_PATH);
        // If the file does not exist, the method does nothing, not even show the progress dialog.
        if (file.exists()) {
            getProgressDlg().setMessage(R.string.loading_upload_img).show();

            UploadManager.getInstance(this).uploadSingleFile(SIGNSIGNING_PATH, new UploadManager.UploadListener() {
                @Override
                public void onComplete(UploadImgInfo uploadImgInfo) {
                    getProgressDlg().dismiss();
                    EventBus.getDefault().post("signNoRefresh");
                    String imageId = uploadImgInfo.getImageId();
                    Intent datas = new Intent();
                    datas.putExtra("id", imageId);
                    datas.putExtra("url", uploadImgInfo.getImgUrl());
                    setResult(RESULT_OK, datas);
                    finish();
                }

                @Override
                public void onError(int errCode) {
                    getProgressDlg().dismiss();
                }
            });

        }
    }
}
