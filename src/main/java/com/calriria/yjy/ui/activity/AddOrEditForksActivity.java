/*
 * Screen for adding a new family member or editing an existing one. It gathers everything into one
 * KinsfolkReq builder and sends it through ServiceEngine as either an add or an update. init binds
 * the views, registers the service callback and EventBus, then runs initViews, initDatas and
 * initEvent in that order; initDatas picks add or edit mode from the "flag" extra and prefills the
 * form from a passed KinsfolkVO. The builder, mBuilder, is the shared state: getEditInfo copies
 * the text fields into it, while radio buttons, sheets, language checkboxes and uploaded image ids
 * write into it directly. A chosen photo goes through compression and upload, and a front ID card
 * upload also starts recognition, which refills name, ID number and sex. Server replies arrive on
 * the Callback and MyUserCallback inner classes.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lindu.volley.toolbox.multipart.MultiPartRequest;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity_saas.BigPhotoActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.FullImage;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.PagerSlidingTabStrip;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.customcamera.CameraUtil;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.IDCardService;
import com.calriria.yjy.utils.ImageManager;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.RegexUtils;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.Utils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 添加/编辑家庭成员页
 */

public class AddOrEditForksActivity extends BaseActivity {

    /**
     * Picture type codes held in mPicType. Every image callback reads mPicType to decide which
     * ImageView, caption, URL field and builder field the latest photo belongs to.
     */
    public static final int ID_CARD = 1;
    public static final int ID_CARD_REVERSE = 2;
    public static final int MEDICARE_CARD = 3;
    public static final int FORKS_PIC = 4;
    /**
     * ButterKnife.bind in init fills these fields from the layout. They stay non-private so the
     * binder can assign them.
     */
    @Bind(R.id.tv_forks_type)
    TextView mTvForksType;
    @Bind(R.id.ll_forks_type)
    LinearLayout mLlForksType;
    @Bind(R.id.add_forks_yb_layout)
    LinearLayout mAddForksYbLayout;
    @Bind(R.id.ll_insure_layout)
    LinearLayout mLlInsureLayout;
    @Bind(R.id.iv_insure_toggle)
    ImageView mIvInsureToggle;
    @Bind(R.id.tv_fucking_line)
    TextView mTvFuckingLine;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.iv_idcard)
    FullImage mIvIdcard;
    @Bind(R.id.tv_idcard_text)
    TextView mTvIdcardText;
    @Bind(R.id.iv_idcard_reverse)
    FullImage mIvIdcardReverse;
    @Bind(R.id.tv_idcard_reverse_text)
    TextView mTvIdcardReverseText;
    @Bind(R.id.tv_hosp_num)
    TextView mTvHospNum;
    @Bind(R.id.iv_forks_pic)
    FullImage mIvForksPic;
    @Bind(R.id.tv_forks_text)
    TextView mTvForksText;
    @Bind(R.id.iv_medicare_card)
    FullImage mIvMedicareCard;
    @Bind(R.id.tv_medicare_card_text)
    TextView mTvMedicareCardText;
    @Bind(R.id.add_forks_yb_type)
    TextView mAddForksYbType;
    @Bind(R.id.item_medical_isli)
    TextView mItemMedicalIsli;
    @Bind(R.id.add_forks_medical_cardnum)
    EditText mAddForksMedicalCardnum;
    @Bind(R.id.add_persion_otherinfo)
    RelativeLayout mAddPersionOtherinfo;
    @Bind(R.id.add_forks_cardnum)
    EditText mAddForksCardnum;
    @Bind(R.id.add_forks_tv_height)
    TextView mAddForksTvHeight;
    @Bind(R.id.height_layout)
    RelativeLayout mHeightLayout;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.add_forks_tv_weight)
    TextView mAddForksTvWeight;
    @Bind(R.id.weight_layout)
    RelativeLayout mWeightLayout;
    @Bind(R.id.add_forks_score)
    TextView mAddForksScore;
    @Bind(R.id.add_forks_score_fen)
    TextView mAddForksScoreFen;
    @Bind(R.id.add_forks_change_text)
    TextView mAddForksChangeText;
    @Bind(R.id.textView3)
    TextView mTextView3;
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.rb_3)
    RadioButton mRb3;
    @Bind(R.id.add_folk_radiogroup)
    RadioGroup mAddFolkRadiogroup;
    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.textView4)
    TextView mTextView4;
    @Bind(R.id.add_folk_language_container)
    LinearLayout mAddLanguageContainer;
    @Bind(R.id.add_forks_others)
    EditText mAddForksOthers;
    @Bind(R.id.otherinfo_layout)
    LinearLayout mOtherinfoLayout;
    @Bind(R.id.add_forks_comfirm)
    TextView mAddForksComfirm;
    @Bind(R.id.edt_forks_name)
    ClearEditText mAddForksName;
    @Bind(R.id.edt_idcard)
    ClearEditText mAddForksIdcardNum;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * mEngine and mServiceCallBack handle add and update requests. mUserEngine and mCallback
     * handle ID card recognition and member info lookups.
     */
    private Callback mServiceCallBack;
    private ServiceEngine mEngine;
    private MyUserCallback mCallback;
    private UserEngine mUserEngine;
    /**
     * Starts as ID_CARD. onClick overwrites it before each photo action sheet, and the camera,
     * gallery and upload callbacks read it later.
     */
    private int mPicType = ID_CARD;
    private boolean isShowOtherInfo = false;
    private Animation mRotateUp;
    private Animation mRotateDown;
    /**
     * When true the insurance section is visible. toggleInsureInfoLayout applies the flag to the
     * views.
     */
    private boolean mInsureFlag;
    /**
     * Value of the "flag" extra. 0, 2 and 5 mean add mode; any other value, including the default
     * -1, means edit mode.
     */
    private int mFlag;
    /**
     * Value of the "ch" extra. 100 selects insured person mode, and together with flag 2 it also
     * opens the health plan screen after a successful add.
     */
    private int mCh;
    private ActionSheet mSheet;
    private List<ModelPROTO.Language> mLanguageListList;
    private List<ModelPROTO.Language> mLanguageListChecked;
    private List<SaasModelPROTO.MedicareType> mMedicareListList;
    private List<String> 我的;
    /**
     * Ids of the checked languages. Edit mode prefills the list, the checkboxes keep it in sync,
     * and on confirm it replaces the builder's language list.
     */
    List<Integer> mLanguagesList = new ArrayList<>();
    /**
     * mBuilder is the request sent on confirm. mKindsBuilder is used only to build the summary
     * object returned to the caller after an add.
     */
    AppInterfaceProto.KinsfolkReq.Builder mBuilder = AppInterfaceProto.KinsfolkReq.newBuilder();
    SaasModelPROTO.KinsfolkVO.Builder mKindsBuilder = SaasModelPROTO.KinsfolkVO.newBuilder();
    private MultiPartRequest mFileUploadRequest;
    /**
     * URLs of the current images, taken from the edited member or from finished uploads.
     * startBigPhotoAct passes them to BigPhotoActivity for full-screen viewing.
     */
    private String mIdCardUrl;
    private String mIdCardReverseUrl;
    private String mHealthCareImgUrl;
    private String mKinsfolkImgUrl;
    /**
     * The value stays 0 until an add succeeds. onActivityResult passes it to getKinsInfo when the
     * evaluation screen returns 202.
     */
    private long mKinsId; // 添加家庭成员后返回的kinsId
    private SaasModelPROTO.KinsfolkVO mKinsfolkVO; // Intent传入的待编辑对象
    /**
     * Only the edit branch of initDatas sets this to false. Flags 0, 2 and 5 keep the default.
     */
    private boolean isAdd = true; // 判断是新增还是编辑家庭成员
    private EventBus mEventBus;
    /**
     * Path of the latest chosen photo after compression. setBitmap and upload_2 both read it.
     */
    private String mPhotoPath;
    /**
     * Request codes for the picker and evaluation screens. The camera started by CameraUtil
     * answers with request code 100, which is handled separately in onActivityResult.
     */
    private static final int REQ_CODE = 101;
    private static final int REQ_CODE_EVALUATE = 102;
    private static final int PERMISSON_REQ_CAMERA = 201;
    private ActionSheet mActionSheet;
    private ActionSheet mTypeActionSheet;
    private KeyboardChangeListener mKeyboardChangeListener;
    private String TAG = "AddOrEditForksActivity";
    /**
     * Each pass of the loop in initLanguageItams overwrites this, so it keeps only the most
     * recently inflated checkbox.
     */
    private CheckBox view_cb;

    /**
     * The views are bound first because every later step uses the bound fields. initEvent runs
     * after initDatas, so checking a radio button while prefilling does not fire the group
     * listener; initDatas writes actAbility into the builder itself for that reason.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mServiceCallBack = new Callback();
        mEngine = new ServiceEngine();
        mEngine.register(mServiceCallBack);
        mUserEngine = new UserEngine();
        mCallback = new MyUserCallback();
        mEventBus = EventBus.getDefault();
        // This subscribes onEvent to EventBus strings. onDestroy unregisters it.
        mEventBus.register(this);
        initViews();
        initDatas();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_foks_new;
    }

    /**
     * The name cursor starts hidden; the keyboard listener set up in initEvent shows it only while
     * the soft keyboard is open. The medical type label starts as grey placeholder text until a
     * type is chosen or prefilled.
     */
    private void initViews() {
        mAddForksName.setCursorVisible(false);
        mRotateUp = AnimationUtils.loadAnimation(mContext, R.anim.rotate_up);
        mRotateDown = AnimationUtils.loadAnimation(mContext, R.anim.rotate_down);
        mAddForksYbType.setText("请选择医保类型");
        mAddForksYbType.setTextColor(getResources().getColor(R.color.textC4));
        // The back button finishes without setting a result, so the caller gets the default
        // cancelled result.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "添加家庭成员", 0, "", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    /**
     * Handles EventBus string events. "takePhoto" and "selectPhoto" start the camera or gallery
     * permission check, which leads on to takePhoto or selectPhoto; any other string is ignored.
     */
    @Subscribe
    public void onEvent(String s) {
        if (s.equals("takePhoto")) {
            checkCameraPomission();
        } else if (s.equals("selectPhoto")) {
            checkGalleryPomission();
        }
    }

    /**
     * Prepares the builder and, in edit mode, the form. The lists read from AccountManager's
     * settings back both the language checkboxes and the medical type sheet.
     */
    private void initDatas() {
        mBuilder.setUserId(AccountManager.getInstance().getOtherUserId());
        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
        mLanguageListList = settings.getLanguageListList();
        mMedicareListList = settings.getMedicareListList();
        mCh = getIntent().getIntExtra("ch", -1);
        // Insured person mode hides the toggle and forces the insurance section open. It also sets
        // kinsType to 1 on the request.
        if (mCh == 100) {
            mTitleBar.setTitle("添加参保人");
            mIvInsureToggle.setVisibility(View.GONE);
            mInsureFlag = true;
            mBuilder.setKinsType(1); //如果是参保人 设置为投保用户
        } else {
            mInsureFlag = false;
        }
        toggleInsureInfoLayout();
        // Flag 5 changes only the title, and isAdd stays true. Every other flag outside 0 and 2
        // needs a KinsfolkVO passed under "bean", because the edit branch reads from it at once.
        mFlag = getIntent().getIntExtra("flag", -1);
        if (mFlag == 0 || 2 == mFlag) {
            isAdd = true;
        } else if (5 == mFlag) {
            mTitleBar.setTitle("添加参保人");
        } else {
            mTitleBar.setTitle("编辑家庭成员");
            isAdd = false;
            mKinsfolkVO = (SaasModelPROTO.KinsfolkVO) getIntent().getSerializableExtra("bean");
            ULog.d(mKinsfolkVO.getName());
            // Setting kinsId is what makes updateUserKins target the existing member.
            mBuilder.setKinsId(mKinsfolkVO.getKinsId());
            // For each of the four images, an existing URL hides the caption and loads the
            // picture. That loaded drawable later makes hasImage true, so a tap opens the viewer
            // instead of the picker.
            if (!TextUtils.isEmpty(mKinsfolkVO.getIdPicUrl())) {
                mTvIdcardText.setVisibility(View.INVISIBLE);
                GlideUtils.loadRoundCornerImage(mContext, mKinsfolkVO.getIdPicUrl(), mIvIdcard);
            } else {
                mTvIdcardText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mKinsfolkVO.getIdPic2Url())) {
                mTvIdcardReverseText.setVisibility(View.INVISIBLE);
                GlideUtils.loadRoundCornerImage(mContext, mKinsfolkVO.getIdPic2Url(), mIvIdcardReverse);
            } else {
                mTvIdcardReverseText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mKinsfolkVO.getHealthCareImgUrl())) {
                mTvMedicareCardText.setVisibility(View.INVISIBLE);
                GlideUtils.loadRoundCornerImage(mContext, mKinsfolkVO.getHealthCareImgUrl(), mIvMedicareCard);
            } else {
                mTvMedicareCardText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mKinsfolkVO.getKinsfolkImgUrl())) {
                mTvForksText.setVisibility(View.INVISIBLE);
                GlideUtils.loadRoundCornerImage(mContext, mKinsfolkVO.getKinsfolkImgUrl(), mIvForksPic);
            } else {
                mTvForksText.setVisibility(View.VISIBLE);
            }
            mAddForksName.setText(mKinsfolkVO.getName());
            mAddForksName.setSelection(mKinsfolkVO.getName().length());
            mAddForksIdcardNum.setText(mKinsfolkVO.getIdCardNo());
            mAddForksCardnum.setText(mKinsfolkVO.getMedicalNO());
            setTvText(mAddForksTvHeight, mKinsfolkVO.getHeight(), "0.0");
            setTvText(mAddForksTvWeight, mKinsfolkVO.getWeight(), "0.0");
            // Activity ability values 1 to 3 check rb_1 to rb_3. Any other value leaves all three
            // unchecked.
            if (mKinsfolkVO.getActAbility() == 1) {
                mRb1.setChecked(true);
            } else if (mKinsfolkVO.getActAbility() == 2) {
                mRb2.setChecked(true);
            } else if (mKinsfolkVO.getActAbility() == 3) {
                mRb3.setChecked(true);
            }
            mAddForksOthers.setText(mKinsfolkVO.getExtraInfo());
            // The stored language ids are copied so that initLanguageItams, which runs later, can
            // tick the matching checkboxes.
            List<Integer> languageList = mKinsfolkVO.getLanguageList();
            for (Integer i : languageList
                    ) {
                mLanguagesList.add(i);
            }
            mBuilder.setMedicareType(mKinsfolkVO.getMedicareType());
            mAddForksYbType.setText(mKinsfolkVO.getMedicare() + "");
            mAddForksYbType.setTextColor(getResources().getColor(R.color.textC1));
            // The isli marker appears only for medicare type 1, the same rule the medical type
            // chooser uses.
            mItemMedicalIsli.setVisibility(mKinsfolkVO.getMedicareType() == 1 ? View.VISIBLE : View.GONE);
            int score = mKinsfolkVO.getScore();
            // A score of -1 means no evaluation yet, and toggleScore shows the first-evaluation
            // label in that case.
            toggleScore(score);
            mAddForksMedicalCardnum.setText(mKinsfolkVO.getHealthCareNO() + "");
            mBuilder.setHealthCareNO(mKinsfolkVO.getHealthCareNO());
            int staffType = mKinsfolkVO.getStaffType();
            mBuilder.setStaffType(staffType);
            // Staff type 1 and 2 get their labels; any other value leaves the text blank. The
            // number itself is already in the builder.
            if (staffType == 1) {
                mTvForksType.setText("在职");
            } else if (staffType == 2) {
                mTvForksType.setText("退休");
            } else {
                mTvForksType.setText("");
            }
            // The existing image ids are copied into the request, so an update keeps the current
            // images unless a new upload replaces an id.
            mBuilder.setIdPic(mKinsfolkVO.getIdPic());
            mBuilder.setIdPic2(mKinsfolkVO.getIdPic2Id());
            mBuilder.setKinsfolkImg(mKinsfolkVO.getKinsfolkImgId());
            mBuilder.setHealthCareImg(mKinsfolkVO.getHealthCareImgId());
            mIdCardUrl = mKinsfolkVO.getIdPicUrl();
            mIdCardReverseUrl = mKinsfolkVO.getIdPic2Url();
            mHealthCareImgUrl = mKinsfolkVO.getHealthCareImgUrl();
            mKinsfolkImgUrl = mKinsfolkVO.getKinsfolkImgUrl();
        }
        // This must run after mLanguagesList is filled so that prefilled languages get ticked.
        // getEditInfo then copies the prefilled texts into the builder.
        initLanguageItams();
        getEditInfo();
        // A new member starts with sex 1 and ability 1; a recognised ID card can later change the
        // sex. An edited member keeps the stored values.
        if (isAdd) {
            mBuilder.setSex(1);
            mBuilder.setActAbility(1);
        } else {
            mBuilder.setSex(mKinsfolkVO.getSex());
            mBuilder.setActAbility(mKinsfolkVO.getActAbility());
        }
    }

    /**
     * Score -1 clears both score views and shows the first-evaluation label. Any other value, for
     * example 85, shows "85" followed by " 分" and the re-evaluation label.
     */
    private void toggleScore(long score) {
        if (score == -1) {
            mAddForksScore.setText("");
            mAddForksScoreFen.setText("");
            mAddForksChangeText.setTextKeepState("生活能力测评");
        } else {
            mAddForksScore.setText(score + "");
            mAddForksScoreFen.setText(" 分");
            mAddForksChangeText.setTextKeepState("重新测评");
        }
    }

    /**
     * Adds one checkbox per configured language, using the language id as the view id. The
     * checkbox listeners keep mLanguagesList in step with the ticks.
     */
    private void initLanguageItams() {
        int i = 0;
        for (i = 0; i < mLanguageListList.size(); i++) {
            final ModelPROTO.Language language = mLanguageListList.get(i);
            view_cb = (CheckBox) View.inflate(this, R.layout.layout_cb_language, null);
            // The cast requires the container's layout params to be LinearLayout.LayoutParams.
            // Each checkbox is given this same params object, set to a 10dp left margin (converted
            // to pixels) and weight 1.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAddLanguageContainer.getLayoutParams();
            params.leftMargin = UIUtil.dip2px(mContext, 10);
            params.weight = 1.0f;
            view_cb.setLayoutParams(params);
            view_cb.setText(language.getName());
            view_cb.setId(language.getId());
            mAddLanguageContainer.addView(view_cb);
            if (!isAdd) {

            }
            // 多语言被添加进List集合
            view_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contains checks keep each id in the list at most once, whether the tick
                    // comes from the user or from the prefill loop.
                    if (isChecked) {
                        if (!mLanguagesList.contains(language.getId())) {
                            mLanguagesList.add(language.getId());
                        }
                    } else {
                        if (mLanguagesList.contains(language.getId())) {
                            // The cast to Integer selects List.remove(Object). Passing a plain int
                            // would remove by index instead, for example dropping the fourth entry
                            // when the language id is 3.
                            mLanguagesList.remove((Integer) language.getId());
                        }
                    }
                }
            });

        }
        // The loop assumes the container's children are exactly these checkboxes, in list order.
        // setChecked fires the listener, but the id is already present, so the list does not
        // change.
        for (i = 0; i < mLanguageListList.size(); i++) {
            CheckBox cb = (CheckBox) mAddLanguageContainer.getChildAt(i);
            if (cb != null) {
                int id = cb.getId();
                if (mLanguagesList.contains(id)) {
                    cb.setChecked(true);
                }
            }
        }
    }

    /**
     * Copies the trimmed text of the name, ID number, medical number, extra info and health card
     * fields, plus the height and weight labels, into the builder. Confirm calls it again so the
     * request carries the latest typed values; empty fields are sent as empty strings.
     */
    private void getEditInfo() {
        String name = getEdtString(mAddForksName);
        String idCardNo = getEdtString(mAddForksIdcardNum);
        String cardNo = getEdtString(mAddForksCardnum);
        String otherInfo = getEdtString(mAddForksOthers);
        String healthCardNum = getEdtString(mAddForksMedicalCardnum);
        mBuilder.setHealthCareNO(healthCardNum);
        mBuilder.setName(name);
        mBuilder.setIdCardNo(idCardNo);
        mBuilder.setHeight(mAddForksTvHeight.getText().toString().trim());
        mBuilder.setWeight(mAddForksTvWeight.getText().toString().trim());
        mBuilder.setMedicalNO(cardNo);
        mBuilder.setExtraInfo(otherInfo);
    }

    private String getEdtString(EditText edt) {
        return edt.getText().toString().trim();
    }


    /**
     * The user callback is registered here so that ID recognition and member info replies reach
     * MyUserCallback. onDestroy unregisters it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mUserEngine.register(mCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isRegistered guards the unregister call, so onDestroy does not call EventBus.unregister
        // for a subscriber it does not hold.
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        mUserEngine.unregister(mCallback);
    }

    private void initEvent() {
        // Maps the checked radio button id to activity ability 1, 2 or 3 in the builder. Any other
        // id leaves the builder unchanged.
        mAddFolkRadiogroup.setOnCheckedChangeListener(new RadioGroup
                .OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_1:
                        mBuilder.setActAbility(1);
                        break;
                    case R.id.rb_2:
                        mBuilder.setActAbility(2);
                        break;
                    case R.id.rb_3:
                        mBuilder.setActAbility(3);
                        break;
                }
            }
        });

        // Touching the extra info field scrolls toward the confirm button. Returning false lets
        // the touch still reach the EditText, so it gains focus and opens the keyboard.
        mAddForksOthers.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });

        /**
         * 软键盘打开&关闭 监听
         */
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        // The name field shows its cursor only while the soft keyboard is open, which pairs with
        // hiding it in initViews.
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    ULog.d(TAG, "软键盘打开");
                    mAddForksName.setCursorVisible(true);
                } else {
                    ULog.d(TAG, "软键盘关闭");
                    mAddForksName.setCursorVisible(false);
                }
            }
        });

        // Every text change in the ID field is passed to initIdCardNum, including text set by ID
        // card recognition.
        mAddForksIdcardNum.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String content) {
                initIdCardNum(content);
            }
        });
    }

    /**
     * 输入满18位时校验身份证号
     */
    private void initIdCardNum(String content) {
        // Only input exactly 18 characters long is checked; other lengths are ignored. An empty
        // result from IDCardValidate means valid, and any other result is shown as a toast.
        if (content.length() == 18) {
            String s= content.toString();
            try {
                String info = IDCardService.IDCardValidate(content.toString());
                if (TextUtils.isEmpty(info)) {
                    // Takes the 17th character. Integer.valueOf throws if it is not a digit, and
                    // the catch below swallows that, skipping the builder update.
                    String substring = s.substring(s.length() - 2, s.length() - 1);
                    Integer.valueOf(substring);
                    mBuilder.setIdCardNo(info);
                } else {
                    CustomToast.makeAndShow(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posting with zero delay defers the scroll until the current touch and layout pass has
     * finished. The target y is the button's bottom plus its height, and smoothScrollTo limits it
     * to the scrollable range.
     */
    private void changeScrollView() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mScrollView.smoothScrollTo(0, mAddForksComfirm.getBottom() + mAddForksComfirm.getHeight());
                ULog.d(TAG, mAddForksComfirm.getBottom() + ";;" + mAddForksComfirm.getHeight());
            }
        }, 0);
    }

    /**
     * One dispatcher for every clickable view bound by ButterKnife; the action is chosen by view
     * id.
     */
    @OnClick({R.id.add_forks_yb_layout, R.id.ll_forks_type, R.id.iv_medicare_card, R.id.tv_medicare_card_text, R.id.iv_forks_pic, R.id.tv_forks_text, R.id.iv_insure_toggle,
            R.id.height_layout, R.id.weight_layout, R.id.add_forks_tv_height, R.id.add_forks_tv_weight, R.id.add_forks_change_text,
            R.id.iv_idcard_reverse, R.id.iv_idcard, R.id.tv_idcard_reverse_text, R.id.tv_idcard_text, R.id.add_forks_comfirm})
    public void onClick(View v) {
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.add_forks_comfirm:
                // The language list is cleared before adding, so submitting again after an error
                // does not duplicate ids.
                mBuilder.clearLanguage();
                mBuilder.addAllLanguage(mLanguagesList);
                getEditInfo();
                // 身份证号验证通过 提交信息
                if (!RegexUtils.isIDCard18(mBuilder.getIdCardNo())) {
                    // The check uses the ID number just copied into the builder by getEditInfo. On
                    // failure nothing is sent.
                    CustomToast.makeAndShow("请输入正确的身份证号码");
                    return;
                }
                // The button stays disabled during the request. Only the error and request-fail
                // callbacks enable it again, because the success path finishes the activity.
                if (isAdd) {
                    if (ClickUtil.isNotFastDoubleClick()) {
                        mAddForksComfirm.setEnabled(false);
                        mEngine.addUserKins(mBuilder);
                    }
                } else {
                    if (ClickUtil.isNotFastDoubleClick()) {
                        mAddForksComfirm.setEnabled(false);
                        mEngine.updateUserKins(mBuilder);
                    }
                }
                break;
            case R.id.height_layout:
            case R.id.add_forks_tv_height:
            case R.id.weight_layout:
            case R.id.add_forks_tv_weight:
                // All four height and weight ids open one picker with both current values. The
                // result returns under REQ_CODE with result code 200.
                Intent intent = new Intent(mContext, SelectWeiHeightActivity.class);
                intent.putExtra("height", mAddForksTvHeight.getText().toString().trim());
                intent.putExtra("weight", mAddForksTvWeight.getText().toString().trim());
                startActivityForResult(intent, REQ_CODE);
                break;
            case R.id.add_forks_change_text:
                // The evaluation screen is keyed by the ID number typed in the field, so that
                // number must pass the 18-digit check first.
                String idCardNo = mAddForksIdcardNum.getText().toString().trim();
                if (!RegexUtils.isIDCard18(idCardNo)) {
                    CustomToast.makeAndShow("请输入正确的身份证号码");
                    return;
                }
                startSelfEvaluateActivity();
                break;
            case R.id.iv_insure_toggle:
                // Flips the flag and refreshes the section's visibility and icon.
                mInsureFlag = mInsureFlag ? false : true;
                toggleInsureInfoLayout();
                break;
            case R.id.iv_idcard:
            case R.id.tv_idcard_text:
                // mPicType is set before anything else because the asynchronous picker and upload
                // callbacks read it later. An empty slot opens the photo source sheet, and a
                // filled slot opens the full-screen viewer with that slot's URL.
                mPicType = ID_CARD;
                if (!hasImage(mIvIdcard)) {
                    getActionSheet().show();
                } else {
                    startBigPhotoAct("身份证正面照", mIdCardUrl);
                }
                break;
            case R.id.iv_idcard_reverse:
            case R.id.tv_idcard_reverse_text:
                mPicType = ID_CARD_REVERSE;
                if (!hasImage(mIvIdcardReverse)) {
                    getActionSheet().show();
                } else {
                    startBigPhotoAct("身份证反面照", mIdCardReverseUrl);
                }
                break;
            case R.id.iv_forks_pic:
            case R.id.tv_forks_text:
                mPicType = FORKS_PIC;
                if (!hasImage(mIvForksPic)) {
                    getActionSheet().show();
                } else {
                    startBigPhotoAct("参保人照片", mKinsfolkImgUrl);
                }
                break;
            case R.id.iv_medicare_card:
            case R.id.tv_medicare_card_text:
                mPicType = MEDICARE_CARD;
                if (!hasImage(mIvMedicareCard)) {
                    getActionSheet().show();
                } else {
                    startBigPhotoAct("医保卡", mHealthCareImgUrl);
                }
                break;
            // The staff type sheet sets both the label and staffType on the builder.
            case R.id.ll_forks_type:
                getTypeActionSheet().show();
                break;
            case R.id.add_forks_yb_layout:
                selectHealthCareType();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the title under "titleTextDesc" and the image URL under "url" to BigPhotoActivity.
     */
    private void startBigPhotoAct(String idCardTitle, String url) {
        Bundle args;
        args = new Bundle();
        args.putString("titleTextDesc", idCardTitle);
        args.putString("url", url);
        startActivity(BigPhotoActivity.class, args);
    }

    /**
     * Any drawable counts as an image, including a local preview shown before its upload has
     * finished.
     */
    private boolean hasImage(ImageView iv) {
        return iv.getDrawable() != null;
    }

    private void toggleInsureInfoLayout() {
        if (mInsureFlag) {
            mLlInsureLayout.setVisibility(View.VISIBLE);
            mIvInsureToggle.setImageResource(R.drawable.icon_show);
        } else {
            mLlInsureLayout.setVisibility(View.GONE);
            mIvInsureToggle.setImageResource(R.drawable.icon_gone);
        }
    }

    /**
     * Opens the evaluation with flag 3 and the typed ID number. The score comes back through
     * onActivityResult under REQ_CODE_EVALUATE.
     */
    private void startSelfEvaluateActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, SelfEvaluateActivity.class);
        intent.putExtra("flag", 3);
        intent.putExtra("id_card_no", mAddForksIdcardNum.getText().toString().trim());
        startActivityForResult(intent, REQ_CODE_EVALUATE);
    }

    /**
     * 选择医保类型
     */
    protected void selectHealthCareType() {
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_select_medical_care, null);
        RecyclerView recyclerView = (RecyclerView) view
                .findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager
                (mContext));
        final BaseQuickAdapter<SaasModelPROTO.MedicareType> adapter = new
                BaseQuickAdapter<SaasModelPROTO.MedicareType>
                        (R.layout.item_medical_care, mMedicareListList) {
                    @Override
                    protected void convert(BaseViewHolder helper, SaasModelPROTO.MedicareType item) {
                        TextView tvIsli = helper.getView(R.id.item_medical_isli);
                        // Within the list, the isli marker appears only on the row whose type id
                        // is 1.
                        tvIsli.setVisibility(item.getId() == 1 ? View.VISIBLE : View.GONE);
                        helper.setText(R.id.item_medical_type_text, item.getMedicare());
                    }
                };
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter
                .OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The stored type is the row position plus one, so the third row stores 3. The
                // label and marker instead come from the item itself.
                mBuilder.setMedicareType(position + 1);
                SaasModelPROTO.MedicareType item = adapter.getItem(position);
                mAddForksYbType.setText(item.getMedicare());
                mAddForksYbType.setTextColor(getResources().getColor(R.color.textC1));
                mItemMedicalIsli.setVisibility(item.getId() == 1 ? View.VISIBLE : View.GONE);
                sheet.dismiss();
            }
        });
        sheet.addView(view);
        sheet.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 carries picker or evaluation data, and 202 asks for a fresh score from
        // the server. The camera branch further down is checked separately from both.
        if (resultCode == 200) {
            if (requestCode == REQ_CODE) {
                String weight = data.getStringExtra("weight");
                String height = data.getStringExtra("height");
                mAddForksTvHeight.setText(height);
                mAddForksTvWeight.setText(weight);
            } else if (requestCode == REQ_CODE_EVALUATE) {
                // If data is null, score stays "". When parsing fails, the raw text remains in the
                // score view and toggleScore is skipped; "72" becomes toggleScore(72).
                String score = "";
                if (data != null) {
                    score = data.getStringExtra("score");
                }
                mAddForksScore.setText(score);
                try {
                    int i = Integer.valueOf(score);
                    toggleScore(i);
                } catch (Exception e) {
                }
            }
        } else if (resultCode == 202) {
            // The server lookup uses mKinsId and the current ID number. Its reply goes to
            // onGetKinsInfoSuccess, which updates the score.
            String idCardNo = getEdtString(mAddForksIdcardNum);
            mUserEngine.getKinsInfo(mKinsId, idCardNo);
        }
        // A CameraUtil capture answers with request code 100 and puts the file path under
        // "IntentKeyFilePath". Any result code is accepted as long as data is present.
        if (data != null && requestCode == 100) {
            // 先取得新拍照片的路径再显示
            mPhotoPath = data.getStringExtra("IntentKeyFilePath");
            // The photo is compressed by ImageManager with argument 300, and mPhotoPath is
            // switched to the compressed file, so the preview and upload both use that file.
            File file = ImageManager.compressBiamp(mPhotoPath, 300);
            mPhotoPath = file.getAbsolutePath();

            // Shows a local preview in the slot chosen by mPicType before the upload starts. The
            // member photo uses setBitmap for its rounded drawable.
            switch (mPicType) {
                case ID_CARD:
                    mTvIdcardText.setVisibility(View.INVISIBLE);
                    GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcard);
                    break;
                case ID_CARD_REVERSE:
                    mTvIdcardReverseText.setVisibility(View.INVISIBLE);
                    GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcardReverse);
                    break;
                case MEDICARE_CARD:
                    mTvMedicareCardText.setVisibility(View.INVISIBLE);
                    GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvMedicareCard);
                    break;
                case FORKS_PIC:
                    mTvForksText.setVisibility(View.INVISIBLE);
                    setBitmap();
                    break;
                default:
                    break;
            }

            upload_2();
        }
    }

    /**
     * The sheet is built once and reused. Button 0 starts the gallery permission check, button 1
     * the camera check, and every button, cancel included, dismisses the sheet.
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
                        checkGalleryPomission();
                    } else if (which == 1) {
                        checkCameraPomission();
                    }
                    mActionSheet.dismiss();
                }
            });
        }
        return mActionSheet;
    }

    /**
     * Built once and reused. Button 0 sets staff type 1, button 1 sets staff type 2, and the label
     * shows the matching text.
     */
    protected ActionSheet getTypeActionSheet() {
        if (mTypeActionSheet == null) {
            mTypeActionSheet = ActionSheet.createMenuSheet(this);
            mTypeActionSheet.addButton("在职");
            mTypeActionSheet.addButton("退休");
            mTypeActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickedView, int which) {
                    if (which == 0) {
                        mBuilder.setStaffType(1);
                        mTvForksType.setText("在职");
                    } else if (which == 1) {
                        mTvForksType.setText("退休");
                        mBuilder.setStaffType(2);
                    }
                    mTypeActionSheet.dismiss();
                }
            });
        }
        return mTypeActionSheet;
    }

    /**
     * Called after the gallery permission check that checkGalleryPomission starts has succeeded.
     */
    @Override
    protected void onGalleryPermissionSuccess() {
        selectPhoto();
    }

    @Override
    protected void onCameraPermissionSuccess() {
        takePhoto();
    }

    /**
     * ID card and medicare slots use CameraUtil, whose result arrives in onActivityResult with
     * request code 100. The member photo uses GalleryFinal's camera, whose result arrives at
     * mOnHanlderResultCallback.
     */
    private void takePhoto() {
        if (mPicType != FORKS_PIC) {
            CameraUtil.getInstance().startCamera(mContext, 100);
        } else {
            GalleryFinal.openCamera(112, mOnHanlderResultCallback);
        }
    }

    /**
     * Opens single selection with request code 111. The result reaches mOnHanlderResultCallback,
     * the same callback as the GalleryFinal camera.
     */
    private void selectPhoto() {
        GalleryFinal.openGallerySingle(111, Utils.getConfig(), mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal
            .OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // A null list is ignored. Otherwise only the first photo is used, and it goes through
            // the same compress, preview and upload steps as the camera branch of
            // onActivityResult.
            if (resultList != null) {
                mPhotoPath = resultList.get(0).getPhotoPath();
                File file = ImageManager.compressBiamp(mPhotoPath, 300);
                mPhotoPath = file.getAbsolutePath();
                switch (mPicType) {
                    case ID_CARD:
                        mTvIdcardText.setVisibility(View.INVISIBLE);
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcard);
                        break;
                    case ID_CARD_REVERSE:
                        mTvIdcardReverseText.setVisibility(View.INVISIBLE);
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcardReverse);
                        break;
                    case MEDICARE_CARD:
                        mTvMedicareCardText.setVisibility(View.INVISIBLE);
                        GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvMedicareCard);
                        break;
                    case FORKS_PIC:
                        mTvForksText.setVisibility(View.INVISIBLE);
                        setBitmap();
                        break;
                    default:
                        break;
                }
                upload_2();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Loads mPhotoPath as a bitmap and wraps it in a RoundedBitmapDrawable with a 10 pixel corner
     * radius and antialiasing before setting it on the member photo view.
     */
    private void setBitmap() {
        Glide.with(mContext)
                .load(mPhotoPath)
                .asBitmap()
                .into(new BitmapImageViewTarget(mIvForksPic) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(10);
                        circularBitmapDrawable.setAntiAlias(true);
                        mIvForksPic.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    /**
     * 上传图片
     */
    public void upload_2() {
        getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
        UploadManager.getInstance(this).uploadSingleFile(mPhotoPath,
                new UploadManager.UploadListener() {
                    @Override
                    public void onComplete(UploadImgInfo info) {
                        getTipsProgressDlg().dismiss();
                        String imgId = info.getImageId();
                        String imgUrl = info.getImgUrl();
                        switch (mPicType) {
                            case ID_CARD:
                                mIdCardUrl = imgUrl;
                                // A front ID card upload also requests recognition by image id.
                                // The dialog reopens with the processing message, and
                                // MyUserCallback dismisses it when the reply arrives.
                                mUserEngine.getIDCardNum(imgId);
                                mBuilder.setIdPic(imgId);
                                GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcard);
                                getTipsProgressDlg().setMessage(R.string.loading_process)
                                        .show();
                                GlideUtils.loadRoundCornerImage(mContext, mPhotoPath, mIvIdcard);
                                break;
                            case ID_CARD_REVERSE:
                                mIdCardReverseUrl = imgUrl;
                                mBuilder.setIdPic2(imgId);
                                GlideUtils.loadRoundCornerImage(mContext,
                                        mPhotoPath, mIvIdcardReverse);
                                break;
                            case MEDICARE_CARD:
                                mHealthCareImgUrl = imgUrl;
                                mBuilder.setHealthCareImg(imgId);
                                GlideUtils.loadRoundCornerImage(mContext, mPhotoPath,
                                        mIvMedicareCard);
                                break;
                            case FORKS_PIC:
                                mKinsfolkImgUrl = imgUrl;
                                mBuilder.setKinsfolkImg(imgId);
                                mTvForksText.setVisibility(View.INVISIBLE);
                                setBitmap();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(int errCode) {
                        getTipsProgressDlg().dismiss();
                        // Error code 4 shows a recognition failure toast. Other codes only close
                        // the dialog.
                        if (errCode == 4) {
                            CustomToast.makeAndShow("识别失败,请重试");
                        }
                    }
                });
    }


    /**
     * Receives replies to addUserKins and updateUserKins. ResponseEngine splits each reply into
     * onError and onComplete.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onAddKinsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddKinsSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg,
                                    ByteString binBody) {
                    ULog.d(msg);
                    CustomToast.makeAndShow(msg);
                    // Enabling the button again lets the user retry after a rejected add.
                    mAddForksComfirm.setEnabled(true);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // If parsing fails, mKinsId keeps its old value, but the success path
                        // below still runs.
                        AppInterfaceProto.CreateKinsfolkRsp kinsfolkRsp = AppInterfaceProto
                                .CreateKinsfolkRsp.parseFrom(binBody);
                        mKinsId = kinsfolkRsp.getKinsId();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    ULog.d(binBody.toString());
                    CustomToast.makeText(AddOrEditForksActivity.this, CustomToast.ICON_SUCCESS, R.string.add_success, Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    // The caller receives a KinsfolkVO holding only the name, the new kinsId and
                    // the sex, under "forks" with result code 200.
                    mKindsBuilder.setName(mBuilder.getName());
                    mKindsBuilder.setKinsId(mKinsId);
                    mKindsBuilder.setSex(mBuilder.getSex());
                    data.putExtra("forks", mKindsBuilder.build());
                    // In insured person mode with flag 2, the health plan screen opens with ch 100
                    // before this activity finishes.
                    if (mCh == 100 && mFlag == 2) {
                        Intent intent = new Intent(mContext, HealthPlanActivity_1.class);
                        intent.putExtra("ch", 100);
                        startActivity(intent);
                    }
                    setResult(200, data);
                    finish();
                }
            });
            response.response(rsp);
        }

        @Override
        public void onUpdateKinsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateKinsSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg,
                                    ByteString binBody) {
                    ULog.d(msg);
                    mAddForksComfirm.setEnabled(true);
                    CustomToast.makeAndShow(msg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeText(AddOrEditForksActivity.this, CustomToast.ICON_SUCCESS, R.string.edit_success, Toast.LENGTH_SHORT).show();
                    ULog.d(binBody.toString());
                    // An update reports RESULT_OK, while an add reports 200 with data.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            response.response(rsp);
        }

        /**
         * On a transport failure the confirm button is enabled again, both progress dialogs are
         * closed, and the error code is shown as its mapped message.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            mAddForksComfirm.setEnabled(true);
            getTipsProgressDlg().dismiss();
            getProgressDlg().dismiss();
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(mContext,
                    errCode);
            CustomToast.makeAndShow(errorCodeMessage);
        }
    }


    /**
     * Receives replies to the ID card recognition and member info requests from mUserEngine.
     */
    private class MyUserCallback extends UserCallback.Stub {

        @Override
        public void onGetIDCardNumSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetIDCardNumSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg,
                                    ByteString binBody) {
                    ULog.d(msg);
                    CustomToast.makeAndShow(msg);
                    getTipsProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The recognised name and ID number replace the typed values. Setting the ID
                    // text fires the text change listener, so initIdCardNum checks the new number
                    // too.
                    getTipsProgressDlg().dismiss();
                    AppInterfaceProto.GetIDCardNoRsp idCardNoRsp = null;
                    try {
                        idCardNoRsp = AppInterfaceProto.GetIDCardNoRsp.parseFrom(binBody);
                        SaasModelPROTO.IDCardInfo idInfo = idCardNoRsp.getIdInfo();
                        mAddForksName.setText(idInfo.getFullName());
                        mAddForksIdcardNum.setText(idInfo.getIdcard());
                        int sex = idInfo.getSex();
                        DataUtil.getGenderStr(sex);
                        // Here sex is taken from the recognised ID card.
                        mBuilder.setSex(sex);
                        // Closes the second progress dialog as well, in case one is still shown.
                        getProgressDlg().dismiss();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        getTipsProgressDlg().dismiss();
                    }
                }
            });

            response.response(rsp);
        }

        @Override
        public void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsInfoSuccess(rsp);
            ResponseEngine response = new ResponseEngine(new ResponseEngine
                    .OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg,
                                    ByteString binBody) {
                    CustomToast.makeAndShow(msg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    AppInterfaceProto.GetKinsfolkRsp kinfolksRsp = null;
                    try {
                        kinfolksRsp = AppInterfaceProto.GetKinsfolkRsp.parseFrom(binBody);
                        // The ADL score from the server is applied through toggleScore, so -1
                        // resets the view to the first-evaluation label.
                        toggleScore(kinfolksRsp.getScoreADL());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });

            response.response(rsp);
        }

        /**
         * Any failed user request closes both dialogs and shows the mapped error message.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getTipsProgressDlg().dismiss();
            getProgressDlg().dismiss();
            String errorCodeMessage = ResultMessage.getErrorCodeMessage(mContext,
                    errCode);
            CustomToast.makeAndShow(errorCodeMessage);
        }
    }

}
