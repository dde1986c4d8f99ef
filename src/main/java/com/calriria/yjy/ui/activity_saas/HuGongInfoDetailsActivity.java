/*
 * Shows the profile of the person tied to an order, read from the order id and the "hgId" long
 * passed in the launching intent. init binds the views, registers a callback with a new CHEngine,
 * styles the title bar, then shows a progress dialog and asks the engine for the profile. The
 * reply reaches Callback, where ResponseEngine routes it to either an error toast or protobuf
 * parsing; the parsed message is kept in mRsp, and refreshUI fills the views from it. The callback
 * stays registered from init until onDestroy.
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

public class HuGongInfoDetailsActivity extends BaseActivity {
    /**
     * One engine per screen; the same instance sends the request and is later unregistered from,
     * so it must not be replaced.
     */
    private CHEngine mEngine;
    private Callback mCallback;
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
    @Bind(R.id.tv_good_at_projects)
    TextView mTvGoodAtProjects;
    @Bind(R.id.phone_number)
    TextView mPhoneNumber;
    @Bind(R.id.ll_phone_layout)
    LinearLayout mLlPhoneLayout;

    private String mOrderId;
    private long mHgId;
    /**
     * Null until the first successful reply is parsed; refreshUI reads only this field, so it must
     * be assigned before that call.
     */
    private AppInterfaceProto.GetHGInfoByOrderRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hu_gong_info_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registering before initData sends the request means a reply cannot arrive while no
        // callback is listening.
        mEngine.register(mCallback);
        mOrderId = getIntent().getStringExtra("orderId");
        // When the intent carries no "hgId", -100 is used and passed to the request unchanged.
        mHgId = getIntent().getLongExtra("hgId", -100);
        initView();
        initData();
    }

    private void initData() {
        // This dialog is dismissed in both callback branches, error and complete, so it does not
        // stay on screen after a reply.
        getProgressDlg().setMessage(R.string.loading).show();
        // The constant 1 is sent as is, together with the order id and mHgId.
        mEngine.getHGInfoByOrder(mOrderId, 1, mHgId);
    }

    private void refreshUI() {
        GlideUtils.loadImageView(this, mRsp.getHgInfo().getHeadImg(), mCvHeadIcon);
        mTvName.setText(mRsp.getHgInfo().getHgName());
        // Numbers are turned into text by string concatenation: an age of 30 is shown as "30"
        // followed by the fixed suffix.
        mTvAge.setText(mRsp.getHgInfo().getAge() + "岁");
        mTvLocation.setText(mRsp.getHgInfo().getNativeplace());
        mTvSex.setText(DataUtil.getGenderStr(mRsp.getHgInfo().getSex()));
        // The service count sits inside a fixed sentence, so a count of 12 appears as "12" between
        // the two literal parts.
        mTvMark.setText("用心服务过" + mRsp.getHgInfo().getServiceNum() + "个家庭");
        mTvServiceProvider.setText(mRsp.getHgInfo().getCompanyName());
        mTvJobNumber.setText(mRsp.getHgInfo().getHgNO());
        mTvWorkExperience.setText(mRsp.getHgInfo().getExp() + "年");
        // An empty or null language shows a fixed placeholder instead of a blank field.
        if (!TextUtils.isEmpty(mRsp.getHgInfo().getLanguage())) {
            mTvLanguage.setText(mRsp.getHgInfo().getLanguage());
        } else {
            mTvLanguage.setText("无");
        }
        // The phone row is only made visible here and never hidden, so outside debug builds it
        // keeps whatever visibility the layout gives it.
        if (Global.debug()) {
            mLlPhoneLayout.setVisibility(View.VISIBLE);
        }
        // With no phone value, the text view keeps the text it already had.
        if (!TextUtils.isEmpty(mRsp.getHgInfo().getPhone())) {
            mPhoneNumber.setText(mRsp.getHgInfo().getPhone());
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
        // Unregistering stops the engine from delivering replies to this destroyed activity.
        mEngine.unregister(mCallback);
    }

    private void initView() {
        // The status bar gets the same app color that the title bar background gets below.
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.app_color), 0);
        // The left icon's listener closes the screen; the second listener is null, so the right
        // side has no click handling.
        mTitleBar.setTitle(R.drawable.left_white, "", "护理员资料", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.app_color));
        // The content is scrolled back to the top before any data is loaded.
        mSvContainer.smoothScrollTo(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stub subclass that overrides only the profile reply; other callbacks fall through to the
     * base behavior.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetHGInfoByOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetHGInfoByOrderSuc(rsp);
            // ResponseEngine receives the raw reply and calls onError or onComplete with the body
            // bytes.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    // The error text from the reply is shown to the user as is, and no fields are
                    // filled.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If the bytes are not a valid message, the exception is only printed, so
                        // the views keep their layout defaults.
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
