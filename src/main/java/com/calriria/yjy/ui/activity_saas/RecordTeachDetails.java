/*
 * Collects a teaching record for one order and submits it as an AddTeachRecordReq. The order id
 * comes from the launching intent, and after that each UI event writes straight into the shared
 * request builder. The radio groups set the two praise codes, the time picker sets the start or
 * end time, and the two content pages return tokens that are resolved through CHEngine into
 * content lists. The signature screens return image ids, and picked photos are uploaded so that
 * their ids are added as pics. The bottom button copies the typed hours and remark into the
 * builder and sends it, and the Callback inner class handles both server replies and closes the
 * screen once a save succeeds.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.fortest.GlideImageLoader;
import com.calriria.yjy.fortest.ImagePickerAdapter;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.RecordTeachContentH5Activity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.DecimaUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Screen state lives in two places: the bound views and mBuilder, and only mBuilder is sent to the
 * server. Fields such as the signature urls and the tokens exist so that what was already captured
 * can be shown again or passed back.
 */
public class RecordTeachDetails extends BaseActivity {
    /**
     * This is the position value the image adapter reports for its add tile. onItemClick opens the
     * photo action sheet for it and treats any other position as an index into the picked images.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Request codes for the image picker and preview screens; onActivityResult matches them only
     * together with ImagePicker's own result codes.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT_OTHER = 103;

    /**
     * Request codes for the two signature screens and the two content pages; their results are
     * matched by request code alone and are acted on whenever data is non-null.
     */
    private static final int REQ_CODE_USER_SIGN = 201;
    private static final int REQ_CODE_TEACHER_SIGN = 202;
    private static final int REQ_CODE_TRAIN = 203;
    private static final int REQ_CODE_EXERCISE = 204;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tv_tch_start_time)
    TextView mTvTchStartTime;
    @Bind(R.id.tv_tch_end_time)
    TextView mTvTchEndTime;
    @Bind(R.id.stv_tch_content_h5)
    SuperTextView mStvTchContentH5;
    @Bind(R.id.stv_tch_test_h5)
    SuperTextView mStvTchTestH5;
    @Bind(R.id.rb_tch_self_praise_pass)
    RadioButton mRbTchSelfPraisePass;
    @Bind(R.id.rb_tch_self_praise_no)
    RadioButton mRbTchSelfPraiseNo;
    @Bind(R.id.rgp_tch_self_praise)
    RadioGroup mRgpTchSelfPraise;
    @Bind(R.id.rb_teacher_pass)
    RadioButton mRbTeacherPass;
    @Bind(R.id.rb_teacher_no)
    RadioButton mRbTeacherNo;
    @Bind(R.id.rgp_teacher_praise)
    RadioGroup mRgpTeacherPraise;
    @Bind(R.id.edt_extra_info)
    EditText mEdtExtraInfo;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.stv_user_sign)
    SuperTextView mStvUserSign;
    @Bind(R.id.stv_teacher_sign)
    SuperTextView mStvTeacherSign;
    @Bind(R.id.edt_train_time)
    EditText mEdtTrainTime;
    @Bind(R.id.edt_test_time)
    EditText mEdtTestTime;
    @Bind(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    private ActionSheet mActionSheet;

    private ArrayList<ImageItem> images;

    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    /**
     * Upper bound on photos for the record; before each launch the picker limit is set to whatever
     * remains, e.g. 9 minus 4 already chosen leaves 5.
     */
    private int maxImgCount = 9;

    /**
     * A single request object, filled in piecemeal by listeners and activity results and sent as
     * it stands on submit; any field never set keeps the builder's default.
     */
    AppInterfaceProto.AddTeachRecordReq.Builder mBuilder = AppInterfaceProto.AddTeachRecordReq.newBuilder();
    private ImagePickerAdapter adapter;
    /**
     * This list is mutated in place and handed back to the adapter through setImages after each
     * change.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片


    /**
     * Tokens returned by the exercise and training content pages; each is passed back as the token
     * extra when its own page is opened again.
     */
    private String mToken;
    private String mTrainToken;
    /**
     * Set just before the picker is built, so that the one shared time callback knows whether to
     * fill the start time or the end time.
     */
    private boolean isStartTime;
    private TimePickerView pvTime;
    /**
     * Becomes non-empty once a signature screen returns, which switches the matching row from
     * capturing a signature to viewing it.
     */
    private String mUserSignUrl;
    private String mTeacherSignUrl;
    /**
     * Chooses whether the next template-value response replaces the training content list or the
     * exercise content list.
     */
    private boolean isTrain;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_record_teach_details;
    }

    @Override
    protected void init() {
        // Binding has to come before initView and initEvent, which use the bound views, and the
        // callback is registered before any request can be sent.
        super.init();
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // The order id is copied into the request once, before any user input.
        mOrderId = getIntent().getStringExtra("orderId");
        mBuilder.setOrderId(mOrderId);
        initView();
        initData();
        initEvent();
    }

    /**
     * Returns the ids of the two hour inputs to the base-class hook.
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.edt_train_time,R.id.edt_test_time};
    }

    /**
     * The gallery choice from the action sheet ends here once permission is granted, and it opens
     * the picker without the TAKE extra.
     */
    @Override
    protected void onGalleryPermissionSuccess() {
        startImagePickerPreview();
    }

    /**
     * The camera choice ends here once permission is granted; this path adds the TAKE extra to the
     * picker intent.
     */
    @Override
    protected void onCameraPermissionSuccess() {
        startImagePicker();
    }
    private void initView() {
        initImagePicker();
        initWidget();
    }

    private void initData() {

    }

    /**
     * Praise choices are stored as codes when they change rather than read from the buttons at
     * submit time. Pass maps to 1 and no maps to 2, so a group that is never touched never calls
     * its setter.
     */
    private void initEvent() {
        mRgpTchSelfPraise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int Checkid){
                switch (Checkid)
                {
                    case R.id.rb_tch_self_praise_pass:
                        mBuilder.setSelfPraise(1);
                        break;
                    case R.id.rb_tch_self_praise_no:
                        mBuilder.setSelfPraise(2);
                        break;
                }
            }
        });

        // The teacher's verdict uses the same 1/2 coding and is written to the hg praise field.
        mRgpTeacherPraise.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int Checkid){
                switch (Checkid)
                {
                    case R.id.rb_teacher_pass:
                        mBuilder.setHgPraise(1);
                        break;
                    case R.id.rb_teacher_no:
                        mBuilder.setHgPraise(2);
                        break;
                }
            }
        });

    }

    /**
     * One handler serves all eight clickable views. A fresh Bundle is made on each click, and only
     * the content and signature branches fill it.
     */
    @OnClick({R.id.iv_back, R.id.stv_tch_content_h5, R.id.stv_tch_test_h5, R.id.stv_user_sign, R.id.stv_teacher_sign, R.id.tv_tch_start_time, R.id.tv_tch_end_time, R.id.tv_bottom_btn})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bottom_btn:
                // Hours and remark are copied from the inputs only at this point, so any edits
                // made after an earlier attempt are still picked up.
                getEdtValue();
                // The button stays disabled until onAddTeachRecordSuc re-enables it, which blocks
                // a second submit while one is pending.
                mTvBottomBtn.setEnabled(false);
                mEngine.addTeachRecord(mBuilder);
                break;
            case R.id.tv_tch_start_time:
                // The picker callback reads isStartTime when a time is chosen, so the flag must be
                // set before the picker opens.
                isStartTime = true;
                selectAppointmentTime();

                break;
            case R.id.tv_tch_end_time:
                isStartTime = false;
                selectAppointmentTime();

                break;
            case R.id.stv_tch_content_h5:
                // tmpType 1, together with the training token, opens the training content page;
                // its result comes back under REQ_CODE_TRAIN.
                bundle.putString("tmpType","1");
                bundle.putString("token",mTrainToken);
                bundle.putString("title","培训内容");
                startActivityForResult(RecordTeachContentH5Activity.class,bundle,REQ_CODE_TRAIN);
                break;
            case R.id.stv_tch_test_h5:
                // tmpType 2 carries the exercise token. mTrainToken and mToken are kept apart so
                // that each page gets back only its own token.
                bundle.putString("tmpType","2");
                bundle.putString("title","考核内容");
                bundle.putString("token",mToken);
                startActivityForResult(RecordTeachContentH5Activity.class,bundle,REQ_CODE_EXERCISE);
                break;
            case R.id.stv_user_sign:
                // With no signature yet, the signing screen is opened for a result. Once a url is
                // stored, the row shows that image read-only through the look operator instead.
                if (TextUtils.isEmpty(mUserSignUrl)){
                    startActivityForResult(TeachRecordSignActivity.class, REQ_CODE_USER_SIGN);
                }else {
                    bundle.putString("titleTextDesc", "带教对象签名");
                    bundle.putString("url",mUserSignUrl);
                    bundle.putString("imgOperator", "look");
                    startActivity(BigPhotoActivity.class, bundle);
                }
                break;
            case R.id.stv_teacher_sign:
                if (TextUtils.isEmpty(mTeacherSignUrl)){
                    startActivityForResult(TeachRecordSignActivity.class, REQ_CODE_TEACHER_SIGN);
                }else {
                    bundle.putString("titleTextDesc", "带教人员签名");
                    bundle.putString("url", mTeacherSignUrl);
                    bundle.putString("imgOperator", "look");
                    startActivity(BigPhotoActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Reads both hour inputs, trims them and converts them with DecimaUtil.String2Double before
     * storing them; for example, " 1.5 " is trimmed to "1.5" first.
     */
    private void getEdtValue() {
        String trainTime = mEdtTrainTime.getText().toString().trim();
        String testTime = mEdtTestTime.getText().toString().trim();
        double dTrainTime = DecimaUtil.String2Double(trainTime);
        double dTestTime = DecimaUtil.String2Double(testTime);
        mBuilder.setTrainTime(dTrainTime);
        mBuilder.setExerciseTime(dTestTime);
        String remark = mEdtExtraInfo.getText().toString().trim();
        mBuilder.setRemark(remark);
    }



    /**
     * Configures the shared ImagePicker singleton, so these settings persist for every later
     * picker launch from this screen until they are changed.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setCrop(false);                           //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // This initial limit is overwritten before each launch with the number of free slots.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

    }

    private void startImagePickerPreview() {
        // Limits the new selection to the free slots; for example, with 7 already chosen only 2
        // more can be picked, which keeps the total within maxImgCount.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void startImagePicker() {
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        // The TAKE extra is the only difference from the gallery launch.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    private void initWidget() {
        // The list is created before the adapter, which receives this list and maxImgCount.
        selImageList = new ArrayList<>();

        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case IMAGE_ITEM_ADD:
                        getActionSheet().show();

                        break;
                    default:
                        // Any other position opens the preview-with-delete screen on the adapter's
                        // current images; it returns through REQUEST_CODE_PREVIEW with a list that
                        // may now be shorter.
                        Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                        intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                        intentPreview.putExtra("selected_image_position", position);
                        intentPreview.putExtra("extra_from_items", true);
                        intentPreview.putExtra("flag", "notShow");
                        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                        break;
                }
            }
        });
        // A three-column grid holds the thumbnails and the add tile.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The sheet is built lazily on first use and then reused, so its listener is wired only once.
     */
    protected ActionSheet getActionSheet() {
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton(R.string.select_photo_from_album);
            mActionSheet.addButton(R.string.select_photo_from_camera);
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    // Button 0 is the album entry and button 1 the camera entry, in the order they
                    // were added. Each goes through a permission check whose success hook launches
                    // the picker.
                    if (which == 0) {
                        checkGalleryPomission();
                    } else if (which == 1) {
                        checkCameraPomission();
                    }
                    // The sheet is dismissed after every button callback, cancel included.
                    mActionSheet.dismiss();
                }
            });
        }

        return mActionSheet;
    }


    /**
     * Picker results are recognised by ImagePicker's result codes first; the remaining branches
     * are chosen by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {

                    // Newly picked items are appended to the existing selection; for example, 3
                    // shown plus 2 picked gives 5 in the grid.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // 只上传本次新选的图片，避免重复添加已上传图片的id
                    uploadMultiPhoto(images,"selImg");
                    // The upload dialog is shown after the upload call starts, and either upload
                    // callback dismisses it.
                    getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
                }
            }
        }else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // A shorter list back from preview means the user deleted images. An equal
                    // length means nothing changed, so the ids already uploaded stay as they are.
                    boolean removed = images.size() < selImageList.size();

                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // The builder holds only image ids, with no link back to the images, so all
                    // pic ids are dropped and every remaining image is uploaded again; for
                    // example, 5 shown with 1 deleted leaves 4 to re-upload.
                    if (removed) {
                        // 图片列表有变化时，重新上传剩余图片以更新图片id
                        mBuilder.clearPics();
                        // If every image was deleted, pics simply stays empty and neither an
                        // upload nor the dialog is started.
                        if (!images.isEmpty()) {
                            uploadMultiPhoto(images,"selImg");
                            getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
                        }
                    }
                }
            }
        }else if (requestCode == REQ_CODE_USER_SIGN){
            if (data != null){
                String id = data.getStringExtra("id");
                mUserSignUrl = data.getStringExtra("url");
                mBuilder.setSelfSign(id);
                mStvUserSign.setRightString("查看   ");
            }
        }else if (requestCode == REQ_CODE_TEACHER_SIGN){
            if (data != null){
                String id = data.getStringExtra("id");
                mTeacherSignUrl = data.getStringExtra("url");
                mBuilder.setHgSign(id);
                mStvTeacherSign.setRightString("查看   ");
            }
        }else if (requestCode == REQ_CODE_TRAIN){
            // The content page hands back a token rather than the content itself. The content list
            // is fetched with that token and arrives in onGetTeachRecordTempValueSuc.
            if (data != null){
                mTrainToken = data.getStringExtra("token");
                mEngine.getTeachRecordTempValue(mTrainToken);
                // The response handler reads isTrain to pick the training list; the exercise
                // branch below sets it to false.
                isTrain = true;
            }
        }else if (requestCode == REQ_CODE_EXERCISE){
            if (data != null){
                mToken = data.getStringExtra("token");
                mEngine.getTeachRecordTempValue(mToken);
                isTrain = false;
            }
        }
    }

    /**
     * Uploads the local paths of the given items as one batch.
     */
    private void uploadMultiPhoto(final ArrayList<ImageItem> otherSelImageList, String flag) {
        ArrayList<String> list = new ArrayList<>();
        for (ImageItem imageItem : otherSelImageList) {
            list.add(imageItem.path);
        }

        UploadManager.getInstance(this).uploadMultiFile(list,
                new UploadManager.UploadListener() {
                    @Override
                    public void onComplete(UploadImgInfo uploadImgInfo) {
                        // On success, each returned image id is turned into a string and appended
                        // to pics, so successive uploads accumulate; for example, 2 ids followed
                        // by 3 more gives 5.
                        getTipsProgressDlg().dismiss();
                        List<UploadImgInfo.ImageArrayBean> imageArray = uploadImgInfo.getImageArray();
                        ArrayList<String> idList = new ArrayList<>();
                        for (UploadImgInfo.ImageArrayBean image : imageArray) {
                            idList.add(image.getImageId()+"");
                        }
                        mBuilder.addAllPics(idList);

                    }

                    @Override
                    public void onError(int errCode) {
                        getTipsProgressDlg().dismiss();
                        selImageList.removeAll(otherSelImageList);
                        adapter.setImages(selImageList);
                        CustomToast.makeAndShow("图片上传失败");
                    }
                });
    }

    /**
     * 选择时间
     */
    private void selectAppointmentTime() {


        // The picker opens at the current moment and allows years from 1870 up to ten years from
        // now; Calendar months are zero-based, so 0 is January.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1870, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same formatted text goes both to the label and to the request, so the value
                // shown is exactly the value sent.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                if (isStartTime){
                    mTvTchStartTime.setText(time);
                    mBuilder.setStartTime(time);
                }else {
                    mTvTchEndTime.setText(time);
                    mBuilder.setEndTime(time);
                }

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .isCyclic(false)
                .setLabel("年", "月", "日", "时", "分", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .build();
        pvTime.show(); //弹出日期时间选择器
    }

    /**
     * Receives CHEngine replies through the callback registered in init. Each handler dismisses
     * the progress dialog and lets ResponseEngine split the reply into an error or a binary body.
     */
    private class Callback extends CHCallBack.Stub {
        @Override
        public void onAddTeachRecordSuc(InterfaceProto.ResponseItem rsp) {
            super.onAddTeachRecordSuc(rsp);
            getProgressDlg().dismiss();
            // Re-enables submit whatever the outcome, so a rejected save can be corrected and sent
            // again.
            mTvBottomBtn.setEnabled(true);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow( error);
                }


                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    // Only a successful save closes the screen; on an error the user stays on the
                    // filled-in form.
                    finish();
                }
            }).response(rsp);
        }

        @Override
        public void onGetTeachRecordTempValueSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetTeachRecordTempValueSuc(rsp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow( error);
                }


                @Override
                public void onComplete(ByteString binBody) {
                    // The body is parsed as GetTeachRecordTmpValueRsp. Its content list replaces
                    // the chosen list rather than extending it, so reopening a page does not
                    // duplicate entries.
                    try {
                        AppInterfaceProto
                                .GetTeachRecordTmpValueRsp rsp = AppInterfaceProto
                                .GetTeachRecordTmpValueRsp.parseFrom(binBody);
                        List<String> contentList = rsp.getContentList();
                        if (isTrain){
                            mBuilder.clearTrainContent();
                            mBuilder.addAllTrainContent(contentList);
                            // The row label switches to offer editing once the content is stored.
                            mStvTchContentH5.setRightString("修改   ");
                        }else {
                            mBuilder.clearExerciseContent();
                            mBuilder.addAllExerciseContent(contentList);
                            mStvTchTestH5.setRightString("修改   ");
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only logged, and the builder and labels
                        // keep their previous values.
                        e.printStackTrace();
                    }

                }
            }).response(rsp);
        }
    }
}
