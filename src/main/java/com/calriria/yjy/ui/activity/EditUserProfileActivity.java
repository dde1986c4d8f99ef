/*
 * Lets a signed-in user edit their name, gender, birthday and avatar, then saves them to the
 * server in one update request. Each edit writes into a shared UpdateUserInfoReq builder,
 * mBuilder, which a title-bar click sends through UserEngine; the avatar is first uploaded as a
 * multipart request, and only the image id it returns goes into the builder. The user record is
 * cached as serialized protobuf bytes in CommonDatabaseHelper under the APPGetUserInfo key. init
 * fills the form from that cache, or asks the server when the cache is empty, and UserCallback,
 * registered between onResume and onPause, writes server results back into it. A successful update
 * merges the edits into the cached record and finishes the screen with RESULT_OK.
 */
package com.calriria.yjy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lindu.volley.NetworkError;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;
import com.lindu.volley.toolbox.multipart.MultiPartRequest;
import com.lindu.volley.toolbox.multipart.ProgressListener;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.RequestManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.pickerview.OptionsPickerView;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ImageManager;
import com.calriria.yjy.utils.MediaManager;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditUserProfileActivity extends BaseActivity {

    private static final String TAG = "EditUserProfileActivity";
    private static final int PERMISSON_REQ_CAMERA = 201;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.edit_user_icon)
    ImageView mEditUserIcon;
    @Bind(R.id.textView11)
    TextView mTextView11;
    @Bind(R.id.edit_user_name)
    EditText mEditUserName;
    @Bind(R.id.user_profile_gender_text)
    TextView mUserProfileGenderText;
    @Bind(R.id.user_profile_gender)
    LinearLayout mUserProfileGender;
    @Bind(R.id.user_profile_birth_text)
    TextView mUserProfileBirthText;
    @Bind(R.id.user_profile_birthday)
    LinearLayout mUserProfileBirthday;

    /**
     * Sends the fetch and update requests; their results come back through mUserCallback.
     */
    private UserEngine mUserEngine;

    private UserCallback mUserCallback;

    /**
     * Holds the pending edits. setGenderStr, the birthday picker, the upload response and the save
     * click all write into it, and UserCallback reads name, sex and birthday back from it after a
     * successful update.
     */
    private AppInterfaceProto.UpdateUserInfoReq.Builder mBuilder;

    int[] sexArr = {0, 1, 2};

    private ActionSheet mActionSheet;

    private InputMethodManager mInputmanger;

    /**
     * Path of the chosen avatar; it is replaced by the compressed copy's path before the upload.
     */
    private String mPhotoPath;
    private MultiPartRequest mFileUploadRequest;

    private TimePickerView pvTime;

    /**
     * URL returned by a successful upload; copied into the cached record after the update
     * succeeds, and left null when no avatar was uploaded.
     */
    private String mUserPhotoLocalUrl;

    /**
     * Receives the camera result; message code 1 carries the captured photo's path in obj.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mPhotoPath = msg.obj.toString();

                    // The 300 is passed straight to compressBiamp; the rest of the flow uses the
                    // returned file's path, not the original photo's.
                    File file = ImageManager.compressBiamp(mPhotoPath, 300);
                    mPhotoPath = file.getAbsolutePath();

                    if (!TextUtils.isEmpty(mPhotoPath)) {
                        uploadPhoto();
                    }

                    // Shows the local file right away, before the upload finishes; a successful
                    // upload later swaps in the server URL.
                    GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mEditUserIcon);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Gallery side of the same flow as the handler's case 1: takes the first picked photo (the
     * gallery opens in single-select mode), compresses it, uploads it and shows a preview.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            if (resultList != null) {
                mPhotoPath = resultList.get(0).getPhotoPath();

                File file = ImageManager.compressBiamp(mPhotoPath, 300);
                mPhotoPath = file.getAbsolutePath();

                if (!TextUtils.isEmpty(mPhotoPath)) {
                    uploadPhoto();
                }

                GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mEditUserIcon);
            }
        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    protected void init() {
        // Views are bound first and mBuilder is created before the cache branch, because
        // setGenderStr writes into mBuilder.
        ButterKnife.bind(this);
        initView();
        mUserEngine = new UserEngine();
        mBuilder = AppInterfaceProto.UpdateUserInfoReq.newBuilder();

        // Null means no bytes are stored or they did not parse; the fetched record then arrives in
        // onGetUserProfileSuccess, which fills the same views.
        if (getUserInfo() == null) {
            mUserEngine.getUserInfo();
        } else {
            SaasModelPROTO.UserVO userVO = getUserInfo();
            mEditUserName.setText(userVO.getName());
            // Also puts the cached sex into mBuilder, so saving without touching gender sends the
            // stored value again.
            setGenderStr(userVO.getSex());

            if (TextUtils.isEmpty(userVO.getBirthday())) {
                mUserProfileBirthText.setText("");
            } else {
                mUserProfileBirthText.setText(userVO.getBirthday());
            }

            GlideUtils.loadRoundCornerImage(mContext, userVO.getHeadImgUrl(), mEditUserIcon);
        }

        mUserCallback = new UserCallback();
    }

    /**
     * 设置性别
     *
     * @param gender
     */
    private void setGenderStr(int gender) {
        String str;
        // Every display path goes through here, so what is shown always matches what will be
        // saved. Code 1 shows 男 and code 2 shows 女, both in textC1; any other code, including 0,
        // shows 未设置 in textC4.
        mBuilder.setSex(gender);
        if (gender == 1) {
            str = "男";
            mUserProfileGenderText.setTextColor(getResources().getColor(R.color.textC1));
        } else if (gender == 2) {
            str = "女";
            mUserProfileGenderText.setTextColor(getResources().getColor(R.color.textC1));
        } else {
            str = "未设置";
            mUserProfileGenderText.setTextColor(getResources().getColor(R.color.textC4));
        }
        mUserProfileGenderText.setText(str);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Callbacks are registered only while the screen is between onResume and onPause.
        mUserEngine.register(mUserCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mUserEngine.unregister(mUserCallback);
    }

    private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        // The first listener is the save action. It rejects a name that is blank after trimming;
        // otherwise it stores the trimmed name and sends the whole builder. The progress dialog it
        // shows is closed by UserCallback on error, failure or success.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "个人信息", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(mEditUserName.getText().toString().trim())) {
                    CustomToast.makeAndShow("姓名不能为空");
                } else {
                    String name = mEditUserName.getText().toString().trim();
                    mBuilder.setName(name);
                    getProgressDlg().setMessage(R.string.loading_save).show();
                    mUserEngine.updateUserProfile(mBuilder);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Used by onClick to close the soft keyboard before a picker or sheet opens.
        mInputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_profile;
    }

    /**
     * The icon, gender and birthday rows have cases. Clicks on the name field reach the default
     * branch.
     */
    @OnClick({R.id.edit_user_icon, R.id.edit_user_name, R.id.user_profile_gender, R.id.user_profile_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_user_icon:
                // 收起软键盘
                mInputmanger.hideSoftInputFromWindow(mEditUserName.getWindowToken(), 0);
                // The sheet is built once and reused on later taps.
                getActionSheet().show();
                break;

            case R.id.user_profile_gender:
                // 收起软键盘
                mInputmanger.hideSoftInputFromWindow(mEditUserName.getWindowToken(), 0);
                selectUserGender();
                break;

            case R.id.user_profile_birthday:
                // 收起软键盘
                mInputmanger.hideSoftInputFromWindow(mEditUserName.getWindowToken(), 0);
                selectBirthDay();

                break;
            default:
                break;
        }
    }


    /**
     * 选择生日
     */
    private void selectBirthDay() {
        // 时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The picker runs from 1 January 1870 (Calendar months start at 0) to the current moment,
        // and it opens on today's date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1870, 0, 1);
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Gives, for example, 1990-05-03; the same string goes to both the label and the
                // request.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd");
                mUserProfileBirthText.setText(time);
                mBuilder.setBirthday(time);
            }

        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)

                .setDate(selectedDate).setRangDate(startDate, endDate)
                .isCyclic(false).setLabel("", "", "", "", "", "").setTitleText("选择生日")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .build();

        pvTime.show();
    }

    /**
     * Offers two choices, and the list index plus one is the stored code: index 0 gives 1 (男) and
     * index 1 gives 2 (女). Code 0 cannot be picked here.
     */
    private void selectUserGender() {
        final List<String> mList = new ArrayList<>();
        mList.add("男");
        mList.add("女");
        OptionsPickerView<String> pvSex = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                String tx = mList.get(options1);
                setGenderStr(options1 + 1);
                mBuilder.setSex(options1 + 1);
            }
        }, new OptionsPickerView.OnMoveItemListener() {
            @Override
            public void onMoveItem(int options1, int option2, int options3) {
            }
        }).setTitleText("性别选择")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))
                .setContentTextSize(15)
                .setSelectOptions(0)
                .build();

        pvSex.setPicker(mList);//添加数据
        pvSex.show();//弹出选择器
    }

    /**
     * Does nothing if the file does not exist. Otherwise it shows a progress dialog and queues a
     * multipart request for the upload endpoint. The new avatar reaches the profile only when the
     * user later saves, because the upload only records the image id in mBuilder.
     */
    private void uploadPhoto() {
        File file = new File(mPhotoPath);

        if (file.exists()) {
            getProgressDlg().setMessage(R.string.loading_upload_headimg).show();
            mFileUploadRequest = new MultiPartRequest(Global.getCgiUpload(0),
                    new Response.Listener<byte[]>() {

                        @Override
                        public void onResponse(byte[] jsonRsp) {
                            ULog.d(TAG, "upload file success: " + jsonRsp);

                            getProgressDlg().dismiss();

                            // The body is JSON, decoded with the platform's default charset and
                            // parsed into UploadImgInfo.
                            String json = new String(jsonRsp);
                            Gson gson = new Gson();
                            UploadImgInfo uploadImgInfo = gson.fromJson(json, UploadImgInfo.class);
                            System.out.println("lin: " + json);

                            // Code 0 means success: the image id goes into the request, and the
                            // returned URL is shown and kept for the cache update.
                            if (uploadImgInfo.getCode() == 0) {
                                String name = mEditUserName.getText().toString().trim();
                                // Also copies the current name text into the builder.
                                mBuilder.setName(name);
                                mBuilder.setHeadImg(uploadImgInfo.getImageId());
                                mUserPhotoLocalUrl = uploadImgInfo.getImgUrl();
                                GlideUtils.loadRoundCornerImage(mContext, uploadImgInfo.getImgUrl(), mEditUserIcon);
                            } else {
                                getProgressDlg().dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            getProgressDlg().dismiss();
                            // Only an unavailable network and a socket timeout get a toast; the
                            // timeout is recognised by comparing the error message with the
                            // exception class name. Every error is logged.
                            if (error instanceof NetworkError) {
                                CustomToast.makeText(mContext, R.string.error_network_unavaiable, Toast.LENGTH_SHORT).show();
                            } else if (SocketTimeoutException.class.getName().equals(error.getMessage())) {
                                CustomToast.makeText(mContext, R.string.code_http_connect_timeOut_up, Toast.LENGTH_SHORT).show();
                            }
                            ULog.e(TAG, "upload file error: " + mPhotoPath, error);
                        }
                    }
            );
            mFileUploadRequest.addFile(file.getName(), mPhotoPath);
            mFileUploadRequest.setProgressListener(new ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    // Percentage sent, used only for logging; for example, 150000 of 600000 bytes
                    // gives 25.
                    int progress = (int) (transferredBytes * 100 / totalSize);
                    ULog.d(TAG, "upload file progress: " + progress);
                }
            });
            RequestManager.getUploadRequestQueue().add(mFileUploadRequest);
        }
    }

    /**
     * Button 0 opens single-photo gallery picking with request code 111 and answers through
     * mOnHanlderResultCallback. Button 1 starts camera capture through MediaManager, whose result
     * comes back through onActivityResult. Any other index only dismisses the sheet.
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

                    if (which == 0) {
                        GalleryFinal.openGallerySingle(111, mOnHanlderResultCallback);
                    } else if (which == 1) {
                        MediaManager.getPhotoFromCamera(mContext);
                    }
                    mActionSheet.dismiss();
                }
            });
        }

        return mActionSheet;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MediaManager gets the handler, whose case 1 expects the photo path in obj.
        MediaManager.onActivityResult(this, handler, requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles UserEngine results for this screen. Each success callback wraps the response in a
     * ResponseEngine, which calls either onError with a message or onComplete with the protobuf
     * body.
     */
    private class UserCallback extends com.calriria.yjy.protocol.UserCallback.Stub {

        @Override
        public void onGetUserProfileSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserProfileSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE error_code, String msg, ByteString rsp) {
                    CustomToast.makeAndShow(msg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // If parsing fails, the stack trace is only printed and the form keeps its
                        // earlier contents.
                        AppInterfaceProto.GetUserInfoRsp res = AppInterfaceProto.GetUserInfoRsp.parseFrom(binBody);

                        // 保存用户信息
                        SaasModelPROTO.UserVO userVO = res.getUserVO();

                        String name = res.getUserVO().getName();

                        mEditUserName.setText(name);
                        GlideUtils.loadRoundCornerImage(mContext, userVO.getHeadImgUrl(), mEditUserIcon);
                        // The fetched record goes both to the local cache that getUserInfo reads
                        // and to AccountManager.
                        saveUserInfo(userVO);
                        setGenderStr(userVO.getSex());
                        mUserProfileBirthText.setText(userVO.getBirthday());

                        AccountManager.getInstance().saveUserProfile(userVO);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }


        @Override
        public void onUniversalRequestFail(int code) {
            super.onUniversalRequestFail(code);
            // Runs for both failed fetches and failed saves; ResultMessage turns the numeric code
            // into text for the toast.
            getProgressDlg().dismiss();
            ULog.e("onGetUserAddrListFail", "" + code);

            String msg = ResultMessage.getErrorCodeMessage(mContext, code);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateUserProfileSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE error_code, String msg, ByteString rsp) {
                    CustomToast.makeAndShow(msg);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {

                    getProgressDlg().dismiss();
                    // Starts from the cached record, or an empty one, so fields this screen does
                    // not edit are kept, then overlays name and sex. Birthday and avatar URL
                    // overwrite only when set, so an unset birthday keeps the cached value.
                    SaasModelPROTO.UserVO cached = getUserInfo();
                    SaasModelPROTO.UserVO.Builder builder = cached == null
                            ? SaasModelPROTO.UserVO.newBuilder() : cached.toBuilder();
                    builder.setName(mBuilder.getName());
                    builder.setSex(mBuilder.getSex());
                    if (!TextUtils.isEmpty(mBuilder.getBirthday())) {
                        builder.setBirthday(mBuilder.getBirthday());
                    }
                    if (!TextUtils.isEmpty(mUserPhotoLocalUrl)) {
                        builder.setHeadImgUrl(mUserPhotoLocalUrl);
                    }
                    saveUserInfo(builder.build());
                    // RESULT_OK tells the calling screen that the profile changed.
                    EditUserProfileActivity.this.setResult(RESULT_OK);
                    EditUserProfileActivity.this.finish();
                }
            });
            engine.response(rsp);
        }
    }

    private void saveUserInfo(SaasModelPROTO.UserVO response) {
        // Stores the whole record under the APPGetUserInfo command name, the same key getUserInfo
        // reads.
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        db.saveItem(CMDProto.APP_COMMAND.APPGetUserInfo.toString(), response.toByteArray());
    }

    /**
     * Returns null when the key has no bytes or the bytes fail to parse; callers treat null as
     * nothing cached.
     */
    private SaasModelPROTO.UserVO getUserInfo() {
        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();
        byte[] data = db.getItem(CMDProto.APP_COMMAND.APPGetUserInfo.toString());

        SaasModelPROTO.UserVO vo = null;
        if (data != null) {
            try {
                vo = SaasModelPROTO.UserVO.parseFrom(data);
            } catch (InvalidProtocolBufferException e) {
                ULog.d(TAG, "reloadSplash, parse GetSplashRsp ex.", e);
            }
        }

        return vo;
    }

}
