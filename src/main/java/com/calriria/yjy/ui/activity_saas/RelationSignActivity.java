/*
 * Lets the user draw a signature, saves it as a PNG in the cache directory and uploads it. Confirm
 * runs saveSigning, then uploadPhoto, then the UploadManager callback. On success, the callback
 * posts two EventBus events, returns the image id and url to the caller through setResult, and
 * finishes. A progress dialog is shown before the upload starts and is dismissed in both upload
 * callbacks. Cancel finishes without a result, so the caller gets Android's default
 * RESULT_CANCELED.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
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
import com.calriria.yjy.event.EventCenter;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LinePathView;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.FileUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 签名页面
 */
public class RelationSignActivity extends BaseActivity {


    @Bind(R.id.path_view)
    LinePathView mPathView;

    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;

    @Bind(R.id.btn_comfirm)
    TextView mBtnComfirm;

    /**
     * The file name is fixed, so each save overwrites the previous signature, and uploadPhoto
     * reads back this same path.
     */
    private static final String SIGNSIGNING_PATH = FileUtil.getCacheDir() + "/sign1.png";

    private MultiPartRequest mFileUploadRequest;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_relation_sign;
    }

    @Override
    protected void init() {
        super.init();
        // Binding must come before initView or any click handler, because mPathView and the
        // buttons are null until then.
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
            // Only these two ids are wired to this handler, so no default branch is needed.
            case R.id.btn_cancel:
               finish();
                break;
            case R.id.btn_comfirm:
                saveSigning();
                break;
        }
    }

    //保存签名上传服务器使用
    private void saveSigning() {
        // Only a pad that has been drawn on is saved. If save returns false, nothing happens and
        // the screen stays open.
        if (mPathView.getTouched()) {
            boolean saveStatue = mPathView.save(SIGNSIGNING_PATH, false, 10);
            if (saveStatue) {
                uploadPhoto();
                return;
            }
        } else {
            // The hint toast is throttled, so repeated taps on an empty pad do not stack messages.
            if (!ClickUtil.isFastDoubleClick()) {
                CustomToast.makeAndShow("您还没有签名");
            }
        }

    }

    //    上传图片
    private void uploadPhoto() {
        File file = new File(SIGNSIGNING_PATH);
        // If the saved file is missing, the upload is skipped and no dialog is shown.
        if (file.exists()) {
            getProgressDlg().setMessage(R.string.loading_upload_img).show();
            UploadManager.getInstance(this).uploadSingleFile(SIGNSIGNING_PATH, new UploadManager.UploadListener() {
                @Override
                public void onComplete(UploadImgInfo uploadImgInfo) {
                    getProgressDlg().dismiss();

                    //发送刷新指令
                    EventBus.getDefault().post("signNoRefresh");

                    String imageId = uploadImgInfo.getImageId();

                    EventBus.getDefault().post(new EventCenter<>(200,imageId));
                    Intent intent = new Intent();
                    intent.putExtra("id",imageId);
                    intent.putExtra("url",uploadImgInfo.getImgUrl());
                    // The caller reads the extras "id" and "url" from this intent.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }

                @Override
                public void onError(int errCode) {
                    // The error code is ignored. The activity stays open, so the user can tap
                    // confirm again to retry.
                    getProgressDlg().dismiss();
                }
            });
        }
    }

}
