/*
 * Lets the user add or edit a relative or applicant record. Values sit in text views and are
 * changed through child screens (text editor, height/weight picker, language picker) or a
 * medicare-type sheet; onActivityResult writes results back into the views and partly into
 * mBuilder. An ID-card photo can be picked, compressed and uploaded, and the returned image id is
 * sent for recognition, whose reply fills the name and ID number. On submit, getEditInfo copies
 * the text views into mBuilder, the ID number is checked, and ServiceEngine adds or updates; the
 * callbacks then finish with a result for the caller.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lindu.volley.DefaultRetryPolicy;
import com.lindu.volley.NetworkError;
import com.lindu.volley.Response;
import com.lindu.volley.VolleyError;
import com.lindu.volley.toolbox.multipart.MultiPartRequest;
import com.lindu.volley.toolbox.multipart.ProgressListener;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.RequestManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity_saas.EditInfoActivity;
import com.calriria.yjy.ui.activity_saas.LanguageSeleActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.AppBarStateChangeListener;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ImageManager;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.RegexUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加或者编辑亲属,申请人
 */
public class AddOrEditForksSaasActivity extends BaseToolBarActivity {
    private static final String TAG = "AddOrEditForksSaasActivity";
    /**
     * Request codes for the child screens; onActivityResult routes on them. REQ_CODE
     * (height/weight) is matched together with result code 200, every other code together with
     * RESULT_OK.
     */
    private static final int REQ_CODE_FOR_MEDICAL_CARD = 101;
    private static final int REQ_CODE_FOR_HEALTH_CARD = 102;
    private static final int REQ_CODE = 103;
    private static final int REQ_CODE_ID = 104;
    private static final int REQ_CODE_NAME = 105;
    private static final int REQ_CODE_LNG = 106;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_idcard_pic)
    ImageView mIvIdcardPic;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_toedit_name)
    TextView mTvToeditName;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.tv_idcard)
    TextView mTvIdcard;
    @Bind(R.id.tv_toedit_idcard)
    TextView mTvToeditIdcard;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_medical_type)
    TextView mTvMedicalType;
    @Bind(R.id.tv_toedit_medicare_type)
    TextView mTvToeditMedicareType;
    @Bind(R.id.medical_card_num)
    TextView mMedicalCardNum;
    @Bind(R.id.tv_medical_card_num)
    TextView mTvMedicalCardNum;
    @Bind(R.id.tv_toedit_medical)
    TextView mTvToeditMedical;
    @Bind(R.id.health)
    TextView mHealth;
    @Bind(R.id.tv_health_card_num)
    TextView mTvHealthCardNum;
    @Bind(R.id.tv_toedit_health_card)
    TextView mTvToeditHealthCard;
    @Bind(R.id.heightweight)
    TextView mHeightweight;
    @Bind(R.id.tv_height)
    TextView mTvHeight;
    @Bind(R.id.tv_weight)
    TextView mTvWeight;
    @Bind(R.id.tv_toedit_weight_height)
    TextView mTvToeditWeightHeight;
    @Bind(R.id.language)
    TextView mLanguage;
    @Bind(R.id.tv_language)
    TextView mTvLanguage;
    @Bind(R.id.tv_toedit_language)
    TextView mTvToeditLanguage;
    /**
     * The only field typed by the user in place; every other value is changed through a child
     * screen or a sheet.
     */
    @Bind(R.id.tv_extra_info)
    EditText mTvExtraInfo;
    @Bind(R.id.tv_ic_desc)
    TextView mTvIcDesc;
    @Bind(R.id.title_bar)
    TextView mTitleBar;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    /**
     * Created on first use by getActionSheet and reused afterwards.
     */
    private ActionSheet mActionSheet;
    /**
     * Path of the picked photo, replaced by the compressed file's path before upload;
     * uploadImageTogetInfo reads it.
     */
    private String mPhotoPath;

    /**
     * Request built up across the screen: kinsId and the non-text fields from the intent bean in
     * edit mode, userId in initDatas, the text fields in getEditInfo, idPic after upload,
     * medicareType from the sheet, and languages, height and weight from child results.
     */
    AppInterfaceProto.KinsfolkReq.Builder mBuilder = AppInterfaceProto.KinsfolkReq.newBuilder();
    private ServiceCallback mCallback;
    private ServiceEngine mEngine;
    /**
     * Read from the intent extra "flag" with -1 as default; 0, 2 and 5 select add mode, any other
     * value, including a missing extra, selects edit mode.
     */
    private int mFlag;
    /**
     * Set from the add reply; if that reply fails to parse it keeps its prior value, which is 0
     * unless set earlier.
     */
    private long mKinsId;
    private UserEngine mUserEngine;
    private UserCallBack mUserCallBack;

    /**
     * Receives the ID-card recognition reply that follows a successful photo upload.
     */
    private class UserCallBack extends UserCallback.Stub {
        @Override
        public void onGetIDCardNumSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetIDCardNumSuccess(rsp);

            // ResponseEngine hands the body to onComplete on success or the error details to
            // onError; both paths dismiss the tips dialog shown during processing.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    getTipsProgressDlg().dismiss();
                    try {
                        // Only the recognised name and ID number reach the screen, and only as
                        // text; mBuilder picks them up later when getEditInfo runs on submit.
                        AppInterfaceProto.GetIDCardNoRsp idCardNoRsp = AppInterfaceProto.GetIDCardNoRsp.parseFrom(binBody);
                        SaasModelPROTO.IDCardInfo idInfo = idCardNoRsp.getIdInfo();
                        String fullName = idInfo.getFullName();
                        String idcard = idInfo.getIdcard();
                        int sex = idInfo.getSex();
                        mTvName.setText(fullName);
                        mTvIdcard.setText(idcard);

                        getProgressDlg().dismiss();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        getTipsProgressDlg().dismiss();
                    }
                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    getTipsProgressDlg().dismiss();
                }
            });
            engine.response(rsp);

        }

        /**
         * Request-level failure: both progress dialogs are dismissed and errCode is turned into a
         * readable message through ResultMessage.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            AddOrEditForksSaasActivity.this.getTipsProgressDlg().dismiss();
            AddOrEditForksSaasActivity.this.getProgressDlg().dismiss();
            final String msg = ResultMessage.getErrorCodeMessage(AddOrEditForksSaasActivity.this.mContext, errCode);
            CustomToast.makeAndShow(msg);

        }
    }

    /**
     * Receives the add and update replies that ServiceEngine produces after onClick submits
     * mBuilder.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onAddKinsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddKinsSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.CreateKinsfolkRsp kinsfolkRsp = AppInterfaceProto.CreateKinsfolkRsp.parseFrom(binBody);
                        // The server-assigned id of the new relative; if parsing throws, the trace
                        // is printed and the flow still goes on to finish the screen.
                        mKinsId = kinsfolkRsp.getKinsId();

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                    ULog.d(binBody.toString());
                    CustomToast.makeText(AddOrEditForksSaasActivity.this, CustomToast.ICON_SUCCESS, R.string.add_success, Toast.LENGTH_SHORT).show();
                    // The caller gets a KinsfolkVO under "forks" with result code 200, holding the
                    // new id plus name and sex taken from the submitted request.
                    Intent data = new Intent();
                    mKindsBuilder.setName(mBuilder.getName());
                    mKindsBuilder.setKinsId(mKinsId);
                    mKindsBuilder.setSex(mBuilder.getSex());
                    data.putExtra("forks", mKindsBuilder.build());
                    AddOrEditForksSaasActivity.this.setResult(200, data);
                    finish();
                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    // Re-enables the submit button that onClick disabled, so the user can retry
                    // after the error message.
                    mBottomBtn.setEnabled(true);
                }
            });
            engine.response(rsp);

        }

        @Override
        public void onUpdateKinsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateKinsSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeText(AddOrEditForksSaasActivity.this, CustomToast.ICON_SUCCESS, R.string.edit_success, Toast.LENGTH_SHORT).show();
                    ULog.d(binBody.toString());
                    // An edit returns RESULT_OK, a different code from an add (200). Callers
                    // tell the two apart by this code.
                    AddOrEditForksSaasActivity.this.setResult(RESULT_OK);
                    finish();

                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Same recovery as a failed add: log, re-enable the submit button, and show
                    // the server's message.
                    ULog.d(error);
                    mBottomBtn.setEnabled(true);
                    CustomToast.makeAndShow(error);
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            AddOrEditForksSaasActivity.this.getTipsProgressDlg().dismiss();
            AddOrEditForksSaasActivity.this.getProgressDlg().dismiss();
            final String msg = ResultMessage.getErrorCodeMessage(AddOrEditForksSaasActivity.this.mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_activity_add_forks;
    }

    protected void initBeforeSetContentview(){}
    /**
     * Used only to build the result handed back after a successful add.
     */
    SaasModelPROTO.KinsfolkVO.Builder mKindsBuilder=SaasModelPROTO.KinsfolkVO.newBuilder();
    /**
     * Starts true; only the edit branch of initViews sets it false, and onClick uses it to choose
     * add or update.
     */
    private boolean isAdd = true;
    /**
     * Current language ids, passed to the language picker so it opens preselected, then replaced
     * by the picker's result.
     */
    private ArrayList<Integer> mEditLanguagelist = new ArrayList<>();

    /**
     * Views are bound first, then both engines get their callbacks registered so replies reach
     * them, and mFlag is read before initViews because it decides the mode.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mCallback = new Callback();
        mEngine = new ServiceEngine();
        mUserEngine = new UserEngine();
        mUserCallBack = new UserCallBack();
        mUserEngine.register(mUserCallBack);
        mEngine.register(mCallback);
        mFlag = getIntent().getIntExtra("flag", -1);

        initViews();
        initDatas();
        initEvent();

    }

    private void initViews() {
        mToolbar.setTitle("");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white_color));
        setSupportActionBar(mToolbar);

        // Flag 5 also stays in add mode because isAdd keeps its default of true; only the title
        // differs.
        if (mFlag == 0 || 2 == mFlag) {
            isAdd = true;
        } else if (5 == mFlag) {
            mTitleBar.setText("添加申请人");
        } else {
            mTitleBar.setText("编辑家庭成员");
            mTvIcDesc.setVisibility(View.GONE);
            isAdd = false;
            // Edit mode requires a KinsfolkVO under "bean"; its kinsId goes into mBuilder so the
            // later update targets that record.
            SaasModelPROTO.KinsfolkVO bean = (SaasModelPROTO.KinsfolkVO) getIntent().getSerializableExtra("bean");
            ULog.d(bean.getName());
            mBuilder.setKinsId(bean.getKinsId());
            if (!TextUtils.isEmpty(bean.getIdPicUrl())) {
                GlideUtils.loadRoundCornerImage(mContext, bean.getIdPicUrl(), mIvIdcardPic);
            }
            mTvName.setText(bean.getName());
            mTvIdcard.setText(bean.getIdCardNo());
            mTvMedicalCardNum.setText(bean.getMedicalNO());
            mTvHeight.setText(bean.getHeight());
            mTvWeight.setText(bean.getWeight());
            // Height, weight, languages and medicare type are copied into mBuilder here because
            // getEditInfo never reads them from the views.
            mBuilder.setHeight(bean.getHeight());
            mBuilder.setWeight(bean.getWeight());
            mTvExtraInfo.append(bean.getExtraInfo());

            List<Integer> languageList = bean.getLanguageList();
            // Copies into the mutable list that is handed to the language picker.
            for (int i : languageList) {
                mEditLanguagelist.add(i);
            }

            mBuilder.addAllLanguage(bean.getLanguageList());
            mBuilder.setMedicareType(bean.getMedicareType());
            mTvMedicalType.setText(bean.getMedicare()+"");
            mTvLanguage.setText(DataUtil.getLanguageStr(languageList));

            double score = bean.getScore();

            mTvHealthCardNum.setText(bean.getHealthCareNO()+ "");
            mBuilder.setHealthCareNO( bean.getHealthCareNO());

        }
        // Syncs the current text fields into mBuilder in every mode, after any edit-mode prefill.
        getEditInfo();
    }
    private List<SaasModelPROTO.MedicareType> mMedicareListList;
    /**
     * Medicare options come from settings cached in AccountManager; if none are cached the list
     * stays null.
     */
    private void initDatas() {
        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
        if (settings != null) {
            mMedicareListList = settings.getMedicareListList();
        }//设置页获取到的数据;

        mBuilder.setUserId(AccountManager.getInstance().getOtherUserId());

    }

    private void initEvent() {
        // Switches title colour and back icon as the app bar opens or closes; states other than
        // EXPANDED and COLLAPSED leave them as they are.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {


            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State
                    state) {
                Log.d("STATE", state.name());

                if (state == State.EXPANDED) {
                    mTitleBar.setTextColor(getResources().getColor(R.color.white_color));
                    mIvBack.setImageResource(R.drawable.left_white);
                } else if (state == State.COLLAPSED) {
                    mTitleBar.setTextColor(getResources().getColor(R.color.textC1_new));
                    mIvBack.setImageResource(R.drawable.saas_back_arrow);

                }
            }

        });

    }

    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * One handler for the button, the photo, back and every edit row; the Bundle carries arguments
     * to whichever child screen is opened.
     */
    @OnClick({R.id.bottom_btn, R.id.iv_idcard_pic, R.id.iv_back, R.id.rl_toedit_name_layout, R.id.rl_toedit_idcard_layout, R.id.rl_toedit_medicare_type_layout, R.id.rl_toedit_medical_layout, R.id.rl_toedit_health_card_layout, R.id.rl_toedit_weight_height_layout, R.id.rl_toedit_language_layout})
    public void onClick(View view) {
        Bundle data = new Bundle();
        switch (view.getId()) {
            case R.id.bottom_btn:
                // Refreshes mBuilder from the views first so the ID check and the request use the
                // latest text.
                getEditInfo();
                String idCardNo = mBuilder.getIdCardNo();
                // A value failing RegexUtils.isIDCard18 stops here: nothing is sent and the button
                // stays enabled.
                if (!RegexUtils.isIDCard18(idCardNo)) {
                    CustomToast.makeAndShow("请输入正确的身份证号码");
                    break;
                }
                // Disabled to block duplicate submits; the error callbacks re-enable it, a success
                // finishes the screen.
                mBottomBtn.setEnabled(false);
                if (isAdd){

                    mEngine.addUserKins(mBuilder);
                }else {
                    mEngine.updateUserKins(mBuilder);
                }

                break;
            case R.id.iv_idcard_pic:
                getActionSheet().show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_toedit_name_layout:
                data.putString("title", "姓名");
                data.putString("edit_value", mTvName.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, data, REQ_CODE_NAME);
                break;
            case R.id.rl_toedit_idcard_layout:


                data.putString("title", "身份证号");
                data.putString("edit_value", mTvIdcard.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, data, REQ_CODE_ID);


                break;
            case R.id.rl_toedit_medicare_type_layout:
                selectHealthCareType();
                break;
            case R.id.rl_toedit_medical_layout:
                data.putString("title", "医保卡号");
                data.putString("edit_value", mTvMedicalCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, data, REQ_CODE_FOR_MEDICAL_CARD);

                break;
            case R.id.rl_toedit_health_card_layout:
                data.putString("title", "就诊卡号");
                data.putString("edit_value", mTvHealthCardNum.getText().toString().trim());
                startActivityForResult(EditInfoActivity.class, data, REQ_CODE_FOR_HEALTH_CARD);


                break;
            case R.id.rl_toedit_weight_height_layout:
                // Strips the unit suffix that onActivityResult appended: "170 cm" split at "c"
                // gives "170 ", and "60 kg" split at "k" gives "60 ".
                String height = mTvHeight.getText().toString().trim().split("c")[0];
                String weight = mTvWeight.getText().toString().trim().split("k")[0];
                data.putString("height", height);
                data.putString("weight", weight);
                startActivityForResult(SelectWeiHeightActivity.class, data, REQ_CODE);

                break;
            case R.id.rl_toedit_language_layout:
                // Opens the language picker with flag 1 and the current selection under "list".
                data.putInt("flag",1);
                data.putSerializable("list",mEditLanguagelist);
                startActivityForResult(LanguageSeleActivity.class,data,REQ_CODE_LNG);
                break;
        }

    }






    /**
     * Copies the five text-based values into mBuilder, each trimmed, so "  abc  " becomes "abc";
     * an empty view yields an empty string.
     */
    private void getEditInfo() {
        String name = getEdtString(mTvName);
        String idcard = getEdtString(mTvIdcard);
        String healthCardNum = getEdtString(mTvHealthCardNum);
        String extraInfo = getEdtString(mTvExtraInfo);
        String medicalCardNum = getEdtString(mTvMedicalCardNum);

        mBuilder.setHealthCareNO(healthCardNum);

        mBuilder.setName(name);
        mBuilder.setIdCardNo( idcard);
        mBuilder.setMedicalNO(medicalCardNum);
        mBuilder.setExtraInfo(extraInfo);
    }

    private String getEdtString(TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Builds a new sheet on each call, listing the cached medicare options.
     */
    protected void selectHealthCareType() {


        final MyActionSheet actionSheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_select_medical_care, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final BaseQuickAdapter<SaasModelPROTO.MedicareType> adapter = new BaseQuickAdapter<SaasModelPROTO.MedicareType>(R.layout.item_medical_care, mMedicareListList) {
            @Override
            protected void convert(BaseViewHolder helper, SaasModelPROTO.MedicareType item) {
                TextView tvIsli = helper.getView(R.id.item_medical_isli);
                // The extra marker is shown only on the option whose id is 1.
                tvIsli.setVisibility(item.getId() == 1 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.item_medical_type_text, item.getMedicare());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The stored type comes from the row position, not item.getId(): the first row
                // stores 1, the third stores 3.
                mBuilder.setMedicareType(position+1);
                SaasModelPROTO.MedicareType item = adapter.getItem(position);
                mTvMedicalType.setText(item.getMedicare());
                actionSheet.dismiss();

            }
        });



        actionSheet.addView(view);
        actionSheet.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The height/weight picker answers with 200; units are appended for display and split off
        // again before reopening the picker.
        if (resultCode==200&&requestCode == REQ_CODE){
           String weight = data.getStringExtra("weight");
            String height = data.getStringExtra("height");

            mTvHeight.setText(height+" cm");
            mTvWeight.setText( weight +" kg");
            mBuilder.setWeight(weight);
            mBuilder.setHeight( height);

            mBuilder.setHeight(height);
            mBuilder.setWeight(weight);
        }
        if (resultCode == RESULT_OK) {
            // Text editors return their value under "edit_value"; the language branch reads "item"
            // instead.
            String extra = data.getStringExtra("edit_value");
            if (requestCode == REQ_CODE_FOR_MEDICAL_CARD) {
                mTvMedicalCardNum.setText(extra);
                mBuilder.setHealthCareNO(extra);
            }
            if (requestCode == REQ_CODE_FOR_HEALTH_CARD){
                mTvHealthCardNum.setText(extra);
            }
            if (requestCode == REQ_CODE_ID){
                mTvIdcard.setText(extra);
            }
            if (requestCode == REQ_CODE_NAME){
                mTvName.setText(extra);
            }
            if (requestCode == REQ_CODE_LNG){
                 ArrayList<Integer> list = (ArrayList<Integer>) data.getSerializableExtra("item");
                // Cleared first so ids from the earlier selection do not stay alongside the new
                // ones.
                mBuilder.clearLanguage();
                mBuilder.addAllLanguage(list);
                mEditLanguagelist = list;
                mTvLanguage.setText(DataUtil.getLanguageStr(list));
            }
        }
    }

    /**
     * Built once and cached; button 0 opens the album, 1 the camera, and any other button just
     * dismisses the sheet.
     */
    protected ActionSheet getActionSheet() {
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton(R.string.select_photo_from_album);
            mActionSheet.addButton(R.string.select_photo_from_camera);
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                public void OnClick(View clickedView, int which) {
                    // Both album and camera use the same result callback; the codes 111 and 112
                    // are passed in but not checked by it.
                    FunctionConfig functionConfig = new FunctionConfig.Builder()
                            .setEnableCamera(true)
                            .setEnableEdit(true)
                            .setEnableCrop(true)
                            .setEnableRotate(true)
                            .setEnablePreview(true)
                            .setRotateReplaceSource(true)
                            .setCropReplaceSource(true)
                            .build();
                    if (which == 0) {// album
                        GalleryFinal.openGallerySingle(111, functionConfig, mOnHanlderResultCallback);
                    } else if (which == 1) {// camera
                        GalleryFinal.openCamera(112, mOnHanlderResultCallback);
                    }

                    mActionSheet.dismiss();
                }
            });
        }
        return mActionSheet;
    }

    /**
     * Takes only the first returned photo, compresses it, previews it and starts the upload; a
     * null list does nothing.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                mTvIcDesc.setVisibility(View.GONE);
                mPhotoPath = resultList.get(0).getPhotoPath();
                File file = ImageManager.compressBiamp(mPhotoPath, 300);
                mPhotoPath = file.getAbsolutePath();
                GlideUtils.loadRoundCornerImage(AddOrEditForksSaasActivity.this.mContext, mPhotoPath, mIvIdcardPic);

                uploadImageTogetInfo();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(AddOrEditForksSaasActivity.this.mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private MultiPartRequest mFileUploadRequest;

    /**
     * If the file does not exist nothing is shown or sent.
     */
    private void uploadImageTogetInfo() {
        final File file = new File(mPhotoPath);
        if (file.exists()) {
            getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
            mFileUploadRequest = new MultiPartRequest<byte[]>(
                    Global.getCgiUpload(1),
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {
                            ULog.d(TAG, "upload file success: " + response);
                            getTipsProgressDlg().dismiss();
                            // The response bytes are JSON decoded into UploadImgInfo; on success
                            // the image id both starts recognition and is stored as the request's
                            // idPic.
                            String json = new String(response);
                            Gson gson = new Gson();
                            UploadImgInfo uploadImgInfo = gson.fromJson(json, UploadImgInfo.class);
                            System.out.println("lin: " + json);
                            if (uploadImgInfo.getCode() == 0) { //上传成功
                                mUserEngine.getIDCardNum(uploadImgInfo.getImageId());
                                mBuilder.setIdPic(uploadImgInfo.getImageId());
                                GlideUtils.loadRoundCornerImage(AddOrEditForksSaasActivity.this.mContext, mPhotoPath, mIvIdcardPic);

                                // The dialog is reopened with a processing message and stays until
                                // UserCallBack dismisses it.
                                getTipsProgressDlg().setMessage(R.string.loading_process).show();
                            } else { //上传失败

                                getTipsProgressDlg().dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    getTipsProgressDlg().dismiss();
                    // Network errors and timeouts, recognised by the message equalling the
                    // SocketTimeoutException class name, get a toast; other errors are only
                    // logged.
                    if (error instanceof NetworkError) {
                        CustomToast.makeText(AddOrEditForksSaasActivity.this.mContext,
                                R.string.error_network_unavaiable,
                                Toast.LENGTH_SHORT).show();
                    } else if (SocketTimeoutException.class.getName().equals(error.getMessage())) {
                        CustomToast.makeText(AddOrEditForksSaasActivity.this.mContext,
                                R.string.code_http_connect_timeOut_up,
                                Toast.LENGTH_SHORT).show();
                    }
                    ULog.e(TAG, "upload file error: " + mPhotoPath, error);
                }
            });



            mFileUploadRequest.setRetryPolicy(
                    new DefaultRetryPolicy(10000, 10000, 1, 1.0F));
            mFileUploadRequest.addFile(file.getName(), mPhotoPath);
            mFileUploadRequest.setProgressListener(new ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    // Percent of bytes sent: 512 of 2048 gives 25.
                    int progress = (int) (transferredBytes * 100 / totalSize);
                    ULog.d(TAG, "upload file progress: " + progress);
                }
            });

            // The request only runs once added to the upload queue.
            RequestManager.getUploadRequestQueue().add(mFileUploadRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
