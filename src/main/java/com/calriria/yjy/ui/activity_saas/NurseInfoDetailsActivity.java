/*
 * Shows one nurse's profile for an order. It reads the order id and nurse id from the intent, asks
 * the protocol engine for the nurse's info, and fills the bound views when the reply arrives. init
 * registers the callback before initData sends the request, so the callback is in place first, and
 * onDestroy unregisters it. The reply goes through a ResponseEngine, which either shows the error
 * text or parses the body into mRsp and calls refreshUI. The loading dialog opened in initData is
 * dismissed on both paths.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.StatusBarUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import de.hdodenhof.circleimageview.CircleImageView;

public class NurseInfoDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.cv_head_icon)
    CircleImageView mCvHeadIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_is_to_examine)
    TextView mTvIsToExamine;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.iv_one)
    ImageView mIvOne;
    @Bind(R.id.iv_two)
    ImageView mIvTwo;
    @Bind(R.id.iv_three)
    ImageView mIvThree;
    @Bind(R.id.iv_four)
    ImageView mIvFour;
    @Bind(R.id.iv_five)
    ImageView mIvFive;
    @Bind(R.id.tv_mark)
    TextView mTvMark;
    @Bind(R.id.tv_service_provider)
    TextView mTvServiceProvider;
    @Bind(R.id.tv_job_number)
    TextView mTvJobNumber;
    @Bind(R.id.tv_work_experience)
    TextView mTvWorkExperience;
    @Bind(R.id.tv_language)
    TextView mTvLanguage;
    @Bind(R.id.tv_work_address)
    TextView mTvWorkAddress;
    @Bind(R.id.tv_good_at_projects)
    TextView mTvGoodAtProjects;
    @Bind(R.id.iv_certificate_of_practice_icon)
    ImageView mIvCertificateOfPracticeIcon;
    @Bind(R.id.iv_nurse_certificate_icon)
    ImageView mIvNurseCertificateIcon;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.ll_phone)
    LinearLayout mLlPhone;

    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    private long mHgId;
    /**
     * Latest parsed reply, null until a successful reply is parsed. refreshUI reads it without a
     * null check, so refreshUI must only run after it is set.
     */
    private AppInterfaceProto.GetHGInfoByOrderRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_info_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mOrderId = getIntent().getStringExtra("orderId");
        // A missing hgId extra yields -100, which is passed to the request unchanged.
        mHgId = getIntent().getLongExtra("hgId", -100);
        initView();
        initData();
    }

    private void initData() {
        // The dialog opened here stays up until one of the callback's branches dismisses it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getHGInfoByOrder(mOrderId, 2, mHgId);
    }

    private void refreshUI() {
        // Every field below reads from getHgInfo(). Numeric fields are joined to a text suffix, so
        // an age of 30 shows as 30 followed by that suffix.
        GlideUtils.loadImageView(this, mRsp.getHgInfo().getHeadImg(), mCvHeadIcon);
        mTvName.setText(mRsp.getHgInfo().getHgName());
        mTvAge.setText(mRsp.getHgInfo().getAge() + "岁");
        mTvLocation.setText(mRsp.getHgInfo().getNativeplace());
        mTvSex.setText(DataUtil.getGenderStr(mRsp.getHgInfo().getSex()));
        mTvMark.setText("用心服务过" + mRsp.getHgInfo().getServiceNum() + "个家庭");
        mTvServiceProvider.setText(mRsp.getHgInfo().getCompanyName());
        mTvJobNumber.setText(mRsp.getHgInfo().getHgNO());
        mTvWorkExperience.setText(mRsp.getHgInfo().getExp() + "年");
        // Empty text here falls back to a placeholder string, and so do the service organisation
        // and good-at fields below, so none of these three views is left blank.
        if (!TextUtils.isEmpty(mRsp.getHgInfo().getLanguage())) {
            mTvLanguage.setText(mRsp.getHgInfo().getLanguage());
        } else {
            mTvLanguage.setText("无");
        }
        // The phone row is made visible only when Global.debug() is true; otherwise it keeps
        // whatever visibility the layout gives it.
        if (Global.debug()) {
            mLlPhone.setVisibility(View.VISIBLE);
        }
        // Phone has no placeholder: an empty number leaves the view's text as it was.
        if (!TextUtils.isEmpty(mRsp.getHgInfo().getPhone())) {
            mTvPhone.setText(mRsp.getHgInfo().getPhone());
        }
        if (!TextUtils.isEmpty(mRsp.getHgInfo().getServiceOrg())) {
            mTvWorkAddress.setText(mRsp.getHgInfo().getServiceOrg());
        } else {
            mTvWorkAddress.setText("无");
        }
        if (!TextUtils.isEmpty(mRsp.getHgInfo().getGoodAtProject())) {
            mTvGoodAtProjects.setText(mRsp.getHgInfo().getGoodAtProject());
        } else {
            mTvGoodAtProjects.setText("无");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later replies from calling back into this destroyed activity.
        mEngine.unregister(mCallback);
    }

    private void initView() {
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.app_color), 0);
        mTitleBar.setTitle(
                R.drawable.white_back,
                "",
                "护士资料",
                0,
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.app_color));
        // Puts the scroll position back at the top as the view is set up.
        mSvContainer.smoothScrollTo(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Callback handed to the engine; of its hooks, only the nurse-info reply is overridden here.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetHGInfoByOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetHGInfoByOrderSuc(rsp);
            // The ResponseEngine routes the reply to onError or onComplete.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error, the dialog is dismissed and the error text is shown; mRsp and the
                    // views stay unchanged.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, the stack trace is printed and refreshUI is skipped.
                        // The dialog is already dismissed, so the screen keeps its layout
                        // defaults.
                        mRsp = AppInterfaceProto.GetHGInfoByOrderRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }
}
