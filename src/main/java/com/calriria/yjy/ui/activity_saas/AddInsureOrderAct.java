/*
 * Builds an insurance application request step by step from server data, child screens and form
 * controls, then submits it. init registers a ServiceEngine callback and the activity on the
 * default EventBus, then asks for the user's kinsfolk list and address list, whose replies fill
 * mBuilder and the summary rows. Radio groups and the checkbox write their codes into mBuilder as
 * soon as the user changes them. The bottom button only validates and opens a notice screen; the
 * request is actually sent when an EventCenter event with code 200 delivers the signature, and a
 * successful reply opens the application details screen and closes this one.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.event.EventCenter;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddOrEditForksActivity;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.activity.HealthPlanActivity_1;
import com.calriria.yjy.ui.activity.UserKnowingActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ImageManager;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增申请单页面
 */
public class AddInsureOrderAct extends BaseActivity {
    /**选择参保人的请求码*/
    private static final int REQ_CODE = 101;
    /**选择联系信息*/
    private static final int REQ_CODE_FOR_DARA = 102;
    /**跳转到ADL评估页面*/
    private static final int REQ_CODE_EVALUATE = 103;
    /**跳转到签字页面*/
    private static final int REQ_CODE_SIGN = 104;

    /**
     * Read from the "user_id" extra with -1 as default; it is stored in AccountManager, sent with
     * both list requests, and copied into the builder by initEvent.
     */
    private long mUserId;
    @Bind(R.id.title_bar)
    com.calriria.yjy.ui.widget.TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.tv_man)
    TextView mTvMan;
    @Bind(R.id.tv_toedit_man)
    TextView mTvToeditMan;
    @Bind(R.id.tv_man_info)
    TextView mTvManInfo;
    @Bind(R.id.rl_toedit_man_layout)
    RelativeLayout mRlToeditManLayout;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_toedit_address)
    TextView mTvToeditAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.rl_toedit_address_layout)
    RelativeLayout mRlToeditAddressLayout;
    @Bind(R.id.edt_proxy_name)
    ClearEditText mEdtProxyName;
    @Bind(R.id.edt_proxy_relation)
    ClearEditText mEdtProxyRelation;
    @Bind(R.id.edt_proxy_phone)
    ClearEditText mEdtProxyPhone;
    @Bind(R.id.textView14)
    TextView mTextView14;
    @Bind(R.id.tv_see_adl)
    TextView mTvSeeAdl;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;
    @Bind(R.id.cb_item_life)
    TextView mCbItemLife;
    /**
     * Its checked state is the only thing that switches ApplyTreatmentType between 2 (checked) and
     * 1 (unchecked).
     */
    @Bind(R.id.cb_item_medical)
    CheckBox mCbItemMedical;
    @Bind(R.id.treatment_type_jigou)
    RadioButton mTreatmentTypeJigou;
    @Bind(R.id.treatment_type_jujia)
    RadioButton mTreatmentTypeJujia;
    @Bind(R.id.rgp_teatment_type)
    RadioGroup mRgpTeatmentType;
    @Bind(R.id.assess_type_first)
    RadioButton mAssessTypeFirst;
    @Bind(R.id.assess_type_reassess)
    RadioButton mAssessTypeReassess;
    @Bind(R.id.assess_type_change)
    RadioButton mAssessTypeChange;
    @Bind(R.id.rgp_assess_type)
    RadioGroup mRgpAssessType;
    @Bind(R.id.fetch_way_mail)
    RadioButton mFetchWayMail;
    @Bind(R.id.fetch_way_get)
    RadioButton mFetchWayGet;
    @Bind(R.id.rgp_fetch_way)
    RadioGroup mRgpFetchWay;
    @Bind(R.id.edt_client_status)
    EditText mEdtClientStatus;
    @Bind(R.id.edt_security_assess)
    EditText mEdtSecurityAssess;
    @Bind(R.id.stv_user_sign)
    SuperTextView mStvUserSign;
    @Bind(R.id.stv_entrust_pic)
    SuperTextView mStvEntrustPic;

    /**
     * Every server request goes through this engine, and its replies come back on mCallback, which
     * is registered in init and unregistered in onDestroy.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    private EventBus mEventBus;

    /**申请详情成员变量*/
    AppInterfaceProto.AddInsureReq.Builder mBuilder = AppInterfaceProto.AddInsureReq.newBuilder();
    /**请求申请人信息成员变量*/
    AppInterfaceProto.GetKinsfolkReq.Builder mKinsBuilder = AppInterfaceProto.GetKinsfolkReq.newBuilder();

    /**
     * First holds the camera photo path, then the path of its compressed copy, which is the file
     * upload_2 sends.
     */
    private String mPhotoPath;
    /**
     * Once set, tapping the signature row opens the picture viewer instead of the signing screen
     * again.
     */
    private String mSignPicUrl;
    /**
     * Set only when the entrust photo upload completes; while it is empty, tapping the row starts
     * the camera flow.
     */
    private String mImgUrl;
    private boolean isDiffNo = false;
    /**
     * The chosen insured person, taken either from the selection screen or as the first list entry
     * with the insure flag; while null, the ADL assessment row refuses to open.
     */
    private SaasModelPROTO.KinsfolkVO mKinsfolkVO;
    private List<SaasModelPROTO.KinsfolkVO> mKinsfolkListList;
    /**
     * Null means no address is known, so the contact row opens the add-address screen instead of
     * the address list.
     */
    private SaasModelPROTO.UserAddressVO mAddrDetail;
    /**申请人列表是否为空*/
    private boolean isKinsListNull;
    /**
     * Stays 0 until an assessment result returns; it is passed to the evaluation screen only when
     * above 0 and copied into the builder by toggleScore.
     */
    private long mAssessId;
    /**
     * -1 means no ADL score yet. It also makes the next evaluation screen open in edit mode.
     */
    private long mScore = -1;

    /**
     * 拍照回调
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                // Only the first returned photo is used.
                mPhotoPath = resultList.get(0).getPhotoPath();
                File file = ImageManager.compressBiamp(mPhotoPath, 300);
                // The compressed file replaces the original path, so the upload sends the smaller
                // image.
                mPhotoPath = file.getAbsolutePath();
                // The row already reads "查看" before the upload finishes; mImgUrl stays empty until
                // onComplete, so a tap in between still starts the camera.
                mStvEntrustPic.setRightString("查看");
                upload_2();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Shows the picker library's own error text.
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "新增长护险申请", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        //默认情况下的adl评分是-1
        mBuilder.setDudaoScoreADL(-1);
        // mUserId must be read here before initData and initEvent run, because both rely on it.
        mUserId = getIntent().getLongExtra("user_id", -1);
        AccountManager.getInstance().setOtherUserId(mUserId);
        String phone = getIntent().getStringExtra("phone");
        mTvPhone.setText(phone);
    }

    /**
     * 下载服务器数据
     */
    private void initData() {
        // The two requests run without any ordering between them; their replies arrive separately
        // in onGetKinsListSuccess and onGetAddressListSuccess.
        mEngine.getUserKinsList(mUserId);
        mEngine.getAddressList(mUserId);
    }

    /**
     * 接收参保人选择页面的数据
     *
     * @param data
     */
    @Subscribe
    public void onEvent(Intent data) {
        ULog.d("onEvent");
        // An Intent posted on the bus is handled like a selection result; a null one makes
        // processData reload the list from the server.
        processData(data);
    }

    /**
     * 签名成功后提交申请
     *
     * @param event
     */
    @Subscribe
    public void onEvent(EventCenter<String> event) {
        // Only code 200 submits. The signature id is set first, then getEdtValue copies the text
        // fields, and only then is the request sent. The progress dialog shown here is closed by
        // onCreateOrderSuccess or onUniversalRequestFail.
        if (event.getEventCode() == 200) {
            mBuilder.setUserSignPic(event.getData());
            getEdtValue();
            getProgressDlg().show();
            this.mEngine.addInsure(mBuilder);
        }
    }

    private void initEvent() {
        mCbItemLife.setFocusable(false);
        // The default apply treatment type is 1 until the medical checkbox is checked.
        mBuilder.setApplyTreatmentType(1);
        mCbItemMedical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCbItemMedical.setChecked(isChecked);
                if (isChecked) {
                    mBuilder.setApplyTreatmentType(2);
                } else {
                    mBuilder.setApplyTreatmentType(1);
                }
            }
        });
        //默认居家
        mTreatmentTypeJujia.setChecked(true);
        mBuilder.setTreatmentType(2);
        mRgpTeatmentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that matches neither button, such as -1 after the group is cleared, leaves
                // the builder value unchanged.
                switch (checkedId) {
                    case R.id.treatment_type_jigou:
                        mBuilder.setTreatmentType(1);
                        break;
                    case R.id.treatment_type_jujia:
                        mBuilder.setTreatmentType(2);
                        break;
                }
            }
        });
        //默认首评
        mAssessTypeFirst.setChecked(true);
        // Assessment type codes: first assessment 1, reassessment 2, change 3; first is preset and
        // written by hand for the same reason as the treatment type.
        mBuilder.setAssessType(1);
        mRgpAssessType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.assess_type_first:
                        mBuilder.setAssessType(1);
                        break;
                    case R.id.assess_type_reassess:
                        mBuilder.setAssessType(2);
                        break;
                    case R.id.assess_type_change:
                        mBuilder.setAssessType(3);
                        break;
                }
            }
        });
        // No fetch option is pre-checked and nothing is written until the user picks one, so
        // bottom_btn's check rejects the form until then.
        mRgpFetchWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fetch_way_mail:
                        //邮寄
                        mBuilder.setInsureGetType(1);
                        break;
                    case R.id.fetch_way_get:
                        //自取
                        mBuilder.setInsureGetType(2);
                        break;
                }
            }
        });
        // Set last, after initView has read mUserId from the intent.
        mBuilder.setUserId(mUserId);
    }

    @OnClick({R.id.bottom_btn, R.id.rl_toedit_address_layout, R.id.stv_user_sign,
            R.id.rl_adl_assess_layout, R.id.stv_entrust_pic, R.id.rl_toedit_man_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bottom_btn:
                // The checks run in order: insured person, address, fetch way, ADL score, then
                // status text. The first one that fails shows its toast and breaks, so only one
                // message appears per tap.
                if (mBuilder.getKinsId() <= 0) {
                    CustomToast.makeAndShow("请选择参保人");
                    break;
                }
                if (mBuilder.getAddrId() <= 0) {
                    CustomToast.makeAndShow("请选择联系信息");
                    break;
                }
                if (mBuilder.getInsureGetType() <= 0) {
                    CustomToast.makeAndShow("请选择领取方式");
                    break;
                }
                if (mBuilder.getDudaoScoreADL() == -1) {
                    CustomToast.makeAndShow("请先进行ADL评估");
                    break;
                }
                // The text is trimmed, so a status made only of spaces counts as empty.
                String clientStatus = mEdtClientStatus.getText().toString().trim();
                if (TextUtils.isEmpty(clientStatus)) {
                    CustomToast.makeAndShow("请输入客户状态描述");
                    break;
                }
                //校验通过后跳转到用户须知页面
                Bundle bundle = new Bundle();
                // Passing every check does not submit anything; it opens UserKnowingActivity with
                // flag 1, and submission waits for the code 200 event.
                bundle.putInt("flag", 1);
                startActivity(UserKnowingActivity.class, bundle);
                break;
            case R.id.rl_toedit_address_layout:
                // Both branches send "ch" 100 and return through REQ_CODE_FOR_DARA; only the
                // target screen depends on whether an address is already known.
                if (mAddrDetail != null) {
                    intent.putExtra("jump_health", 1);
                    intent.setClass(mContext, AddressListActivity.class);
                    intent.putExtra("ch", 100);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                } else {
                    intent.putExtra("key_flag", 0);
                    intent.putExtra("ch", 100);
                    intent.setClass(mContext, AddOrEditAddressActivity.class);
                    startActivityForResult(intent, REQ_CODE_FOR_DARA);
                }
                break;
            case R.id.stv_user_sign:
                //用户签字入口
                if (TextUtils.isEmpty(mSignPicUrl)) {
                    intent.setClass(mContext, ChNurseEvaluateDetailsToSigningActivity.class);
                    startActivityForResult(intent, REQ_CODE_SIGN);
                } else {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mSignPicUrl);
                    intent.putExtra("titleTextDesc", "委托人签名");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                }
                break;
            case R.id.rl_adl_assess_layout:
                // The evaluation screen needs the insured person's ID card number and kins id, so
                // nothing opens until one is chosen.
                if (mKinsfolkVO == null) {
                    CustomToast.makeAndShow("请先选择参保人");
                    break;
                }
                startSelfEvaluateActivity();
                break;
            case R.id.stv_entrust_pic:
                // With no uploaded photo, the flow is: camera permission, then
                // onCameraPermissionSuccess, the camera, mOnHanlderResultCallback, and finally
                // upload_2.
                if (TextUtils.isEmpty(mImgUrl)) {
                    checkCameraPomission();
                } else {
                    intent.setClass(mContext, BigPhotoActivity.class);
                    intent.putExtra("url", mImgUrl);
                    intent.putExtra("titleTextDesc", "委托书");
                    intent.putExtra("imgOperator", "look");
                    startActivity(intent);
                }
                break;
            case R.id.rl_toedit_man_layout:
                // With an empty list the add screen opens without a result; otherwise the
                // selection list opens for REQ_CODE, and its answer comes back with result code
                // 200.
                if (isKinsListNull) {
                    intent.setClass(mContext, AddOrEditForksActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("ch", 100);
                    startActivity(intent);
                } else {
                    intent.setClass(mContext, HealthPlanActivity_1.class);
                    intent.putExtra("jump_health", 1);
                    startActivityForResult(intent, REQ_CODE);
                }
                break;
        }
    }

    /**
     * 获取文本输入框的数值,提交申请前调用
     */
    private void getEdtValue() {
        // Every field is trimmed and copied even when empty, so each call replaces whatever values
        // were set before.
        String proxyName = mEdtProxyName.getText().toString().trim();
        String proxyRelative = mEdtProxyRelation.getText().toString().trim();
        String proxyPhone = mEdtProxyPhone.getText().toString().trim();
        String clientStatus = mEdtClientStatus.getText().toString().trim();
        String securityAssess = mEdtSecurityAssess.getText().toString().trim();
        mBuilder.setAgencyName(proxyName);
        mBuilder.setAgencyRelation(proxyRelative);
        mBuilder.setAgencyPhone(proxyPhone);
        mBuilder.setUserStatusRemark(clientStatus);
        mBuilder.setSecurityAssess(securityAssess);
    }

    private void startSelfEvaluateActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, EvaluateScoreActivity.class);
        intent.putExtra("flag", 2);
        // Reads from mKinsfolkVO without a null check; onClick makes sure it is set before calling
        // this.
        intent.putExtra("id_card_no", mKinsfolkVO.getIdCardNo());
        //首评编辑
        if (mScore == -1) {
            intent.putExtra("edit", true);
        }
        if (mAssessId > 0) {
            intent.putExtra("assess_id", mAssessId);
        }
        intent.putExtra("assessType", 1);
        intent.putExtra("url", GConstants.ADL_URL);
        intent.putExtra("title", "ADL评估");
        intent.putExtra("kinds_id", mKinsfolkVO.getKinsId());
        startActivityForResult(intent, REQ_CODE_EVALUATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is handled for the address, assessment and signature codes. The
        // insured-person result uses code 200 and is checked separately below.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_FOR_DARA) {
                // When data exists, mAddrDetail takes the "address" extra even if that extra is
                // null. With no data at all, the list is fetched again, and its reply picks the
                // first address.
                SaasModelPROTO.UserAddressVO address = null;
                if (data != null) {
                    address = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                    mAddrDetail = address;
                } else {
                    mEngine.getAddressList(mUserId);
                }
                if (address != null) {
                    mTvAddress.setText(mAddrDetail.getContacts() + "    " + mAddrDetail.getPhone() + "\n" +
                            mAddrDetail.getAddressInfo());
                    mBuilder.setAddrId(mAddrDetail.getAddrId());
                }
            } else if (requestCode == REQ_CODE_EVALUATE) {
                // A missing result leaves the score at -1, which resets the row to "去评估" and makes
                // bottom_btn demand a new assessment.
                long score = -1;
                if (data != null) {
                    score = data.getLongExtra("score", -1);
                    mAssessId = data.getLongExtra("assess_id", -1);
                }
                toggleScore(score);
            } else if (requestCode == REQ_CODE_SIGN) {
                // The builder gets the image id, while the URL is kept only for viewing it.
                String imgID = data.getStringExtra("id");
                mSignPicUrl = data.getStringExtra("url");
                mBuilder.setUserSignPic(imgID);
                mStvUserSign.setRightString("查看");
            }
        }
        if (resultCode == 200 && REQ_CODE == requestCode) {
            processData(data);
        }
    }

    /**
     * A non-null Intent supplies the chosen person under "forks" and marks the list as non-empty.
     * A null one reloads the list, whose reply picks the first flagged person.
     */
    private void processData(Intent data) {
        if (data != null) {
            mKinsfolkVO = (SaasModelPROTO.KinsfolkVO) data.getSerializableExtra("forks");
            isKinsListNull = false;
            initApplicant();
        } else {
            mEngine.getUserKinsList(mUserId);
        }
    }

    private void toggleScore(long score) {
        // The current mAssessId is copied into the builder on every call, including score-only
        // updates from onGetKinsInfoSuccess.
        mBuilder.setAssessId(mAssessId);
        mScore = score;
        // The long score is narrowed to int for the request. Example: 60 gives "查看" and "60 分",
        // while -1 gives "去评估" and an empty score.
        mBuilder.setDudaoScoreADL((int) score);
        if (score == -1) {
            mTvSeeAdl.setText("去评估");
            mTvScore.setText("");
        } else {
            mTvSeeAdl.setText("查看");
            mTvScore.setText(score + " 分");
        }
    }

    private void initApplicant() {
        // Clearing the kins id keeps an earlier choice from being submitted once no person is
        // selected.
        if (mKinsfolkVO == null) {
            mBuilder.clearKinsId();
            mTvManInfo.setText("");
            return;
        }
        mBuilder.setKinsId(mKinsfolkVO.getKinsId());
        String genderStr = DataUtil.getGenderStr(mKinsfolkVO.getSex());
        // The row shows name, age and the gender text that DataUtil derives from the sex field.
        String infoText = mKinsfolkVO.getName() + "      年龄: " + mKinsfolkVO.getAge() + "      性别: " + genderStr;
        mTvManInfo.setText(infoText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_insure_order;
    }

    @Override
    protected void init() {
        // The order matters. The callback is registered before initData sends requests so their
        // replies have a receiver, and initView runs before initData and initEvent because both
        // use mUserId.
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        this.mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Both registrations are removed so neither server replies nor bus events reach a
        // destroyed activity.
        super.onDestroy();
        mEventBus.unregister(this);
        this.mEngine.unregister(mCallback);
    }

    /**
     * 需要隐藏软键盘的输入框
     *
     * @return
     */
    @Override
    public int[] hideSoftByEditViewIds() {
        // These five input ids are returned to the base class as the fields whose soft keyboard
        // should be hidden.
        return new int[]{R.id.edt_proxy_name, R.id.edt_proxy_phone, R.id.edt_proxy_relation,
                R.id.edt_client_status, R.id.edt_security_assess};
    }

    @Override
    protected void onCameraPermissionSuccess() {
        // The photo handler ignores the request code 112, so it only tags this camera call.
        GalleryFinal.openCamera(112, mOnHanlderResultCallback);
    }

    public void upload_2() {
        // On success the builder gets the image id, and mImgUrl gets the URL the viewer opens. On
        // error only the dialog closes, and mImgUrl stays empty, so the next tap starts the camera
        // again.
        getTipsProgressDlg().setMessage(R.string.loading_upload_img).show();
        UploadManager.getInstance(this).uploadSingleFile(mPhotoPath, new UploadManager.UploadListener() {
            @Override
            public void onComplete(UploadImgInfo uploadImgInfo) {
                getTipsProgressDlg().dismiss();
                String imageId = uploadImgInfo.getImageId();
                mBuilder.setEntrustPic(imageId);
                mImgUrl = uploadImgInfo.getImgUrl();
            }

            @Override
            public void onError(int errCode) {
                getTipsProgressDlg().dismiss();
            }
        });
    }

    /**
     * Each override hands the raw reply to a new ResponseEngine, which calls either onError with a
     * message or onComplete with the protobuf body.
     */
    class Callback extends ServiceCallback.Stub {

        @Override
        public void onCreateOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCreateOrderSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The insure number and status from the reply go to the details screen,
                        // and finish removes this form from the back stack. A parse failure only
                        // prints the stack trace and leaves the form open.
                        AppInterfaceProto.AddInsureRsp addInsureRsp = AppInterfaceProto.AddInsureRsp.parseFrom(binBody);
                        Intent intent = new Intent(mContext, CHApplicationDetailsHealthManagerActivity.class);
                        intent.putExtra("hmInsureId", addInsureRsp.getInsureNO());
                        intent.putExtra("hmListItemStatus", addInsureRsp.getStatus());
                        startActivity(intent);
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetKinsfolkRsp kinsfolkRsp = AppInterfaceProto.GetKinsfolkRsp.parseFrom(binBody);
                        // A score of -1 is skipped so that an unknown score does not wipe one
                        // already shown.
                        if (kinsfolkRsp.getScoreADL() != -1) {
                            toggleScore(kinsfolkRsp.getScoreADL());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetAddressListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetAddressListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.ListUserAddressRsp addressRsp = AppInterfaceProto.ListUserAddressRsp.parseFrom(binBody);
                        List<SaasModelPROTO.UserAddressVO> addressVOList = addressRsp.getUserAddressVOList();
                        // An empty list clears the address and its id. Otherwise the first entry
                        // becomes the contact address by default, just as if it had been chosen.
                        if (addressRsp.getUserAddressVOCount() == 0) {
                            mBuilder.clearAddrId();
                            mTvAddress.setText("");
                            mAddrDetail = null;
                        } else {
                            mAddrDetail = addressVOList.get(0);
                            mTvAddress.setText(mAddrDetail.getContacts() + "    " + mAddrDetail.getPhone() + "\n" +
                                    mAddrDetail.getAddressInfo());
                            mBuilder.setAddrId(mAddrDetail.getAddrId());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.ListKinsfolkRsp kinsfolkRsp = AppInterfaceProto.ListKinsfolkRsp.parseFrom(binBody);
                        // The first person with the insure flag is picked; if none has it,
                        // mKinsfolkVO stays null and initApplicant clears the choice, but the row
                        // still opens the selection list because the list is not empty.
                        if (kinsfolkRsp.getKinsfolkListCount() != 0) {
                            isKinsListNull = false;
                            mKinsfolkListList = kinsfolkRsp.getKinsfolkListList();
                            mKinsfolkVO = null;
                            for (SaasModelPROTO.KinsfolkVO kinsfolk : mKinsfolkListList) {
                                if(kinsfolk.getInsureFlag()) {
                                    mKinsfolkVO = kinsfolk;
                                    break;
                                }
                            }
                            initApplicant();
                        } else {
                            isKinsListNull = true;
                            mBuilder.clearKinsId();
                            mTvManInfo.setText("");
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

}
