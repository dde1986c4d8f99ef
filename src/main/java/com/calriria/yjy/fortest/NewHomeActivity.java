/*
 * Screen that collects up to nine images in a three-column grid and uploads them. init binds
 * views, configures the shared ImagePicker singleton, builds the grid adapter around selImageList
 * and wires the upload button. Tapping the add tile opens an action sheet that offers the album or
 * the camera. Tapping an image opens the preview screen, where images can be deleted.
 * onActivityResult appends the images picked or replaces the list with the one returned from
 * preview. selImageList is the single source for the upload paths and for the remaining-slot limit
 * given to the picker.
 */
package com.calriria.yjy.fortest;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.utils.CustomToast;

import java.util.ArrayList;

public class NewHomeActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position that onItemClick treats as the add tile rather than an image; -1 cannot collide
     * with a real list index, which starts at 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult checks, alongside the result code, to tell a picker
     * result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ActionSheet mActionSheet;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_home;
    }

    /**
     * Total cap on selected images; each time the picker opens, its limit is recomputed as this
     * minus the current count.
     */
    private int maxImgCount = 9;
    private ArrayList<ImageItem> selImageList;//当前选择的所有图片
    private ImagePickerAdapter adapter;


    @Override
    protected void init() {
        // initWidget creates selImageList, which the upload click and onActivityResult both
        // dereference, so init must run before either is reached.
        ButterKnife.bind(this);
        initImagePicker();
        initWidget();
        initView();
    }


    private void initView() {
        final TextView tvUpload = (TextView) findViewById(R.id.tv_upload);
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a prompt and never starts an upload.
                if (selImageList.size() > 0) {
                    upload_2();
                } else {
                    CustomToast.makeAndShow("请选择图片");
                }
            }
        });
    }


    /**
     * Gathers the local file paths in selection order, shows a progress dialog and hands the paths
     * to UploadManager; both callbacks dismiss that dialog.
     */
    public void upload_2() {
        ArrayList<String> paths = new ArrayList<>();
        getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
        for (ImageItem item : selImageList){
            paths.add(item.path);
        }

        UploadManager.UploadListener listener = new UploadManager.UploadListener() {
            @Override
            public void onComplete(UploadImgInfo info) {
                getTipsProgressDlg().dismiss();
                info.getImageId();
                info.getImgUrl();
                CustomToast.makeAndShow("上传成功");
            }

            @Override
            public void onError(int error_code) {
                getTipsProgressDlg().dismiss();
                // Only CODE_UPLOAD_FAIL produces a message; any other error code just closes the
                // dialog silently.
                if (error_code == UploadManager.CODE_UPLOAD_FAIL) {
                    CustomToast.makeAndShow("识别失败,请重试");
                }
            }
        };
        UploadManager.getInstance(this).uploadMultiFile(paths, listener);
    }


    private void initImagePicker() {
        // Settings go on a process-wide singleton, so they affect every later use of the picker;
        // the select limit set here is overwritten each time the action sheet opens the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The adapter is given this list and the same cap, so the grid and the upload read the
        // same selection.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns per row, so a full set of nine images fills three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                getActionSheet().show();
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Sends the current images to the preview screen, which hands the edited list back
                // under the same key that onActivityResult reads.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with RESULT_CODE_ITEMS and the preview screen with RESULT_CODE_BACK;
        // each branch also checks its request code, so a result that arrives with the wrong
        // request code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Appends rather than replaces, because the picker was limited to the free
                    // slots; for example, 4 already held plus up to 5 new ones stays within 9.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Replaces the whole list so that deletions made in preview take effect; a
                    // null list leaves the selection unchanged.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }

    /**
     * Holds the list most recently returned to onActivityResult; nothing else reads it.
     */
    ArrayList<ImageItem> images = null;


    /**
     * Builds the sheet on first use and reuses the same instance after that.
     */
    protected ActionSheet getActionSheet() {
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton(R.string.select_photo_from_album);
            mActionSheet.addButton(R.string.select_photo_from_camera);
            mActionSheet.addCancelButton(R.string.select_photo_cancel);

            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int whichButton) {
                    // Index 0 opens the album and index 1 opens the camera; any other index, such
                    // as cancel, only dismisses the sheet.
                    if (whichButton == 0) {
                        // Limits this pick to the free slots; for example, with 4 selected the
                        // picker allows 5 more.
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(NewHomeActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    } else if (whichButton == 1) {
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(NewHomeActivity.this, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                    // Runs for every button, so the sheet closes whichever choice is made.
                    mActionSheet.dismiss();
                }
            });
        }
        return mActionSheet;
    }

}
