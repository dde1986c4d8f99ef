/*
 * Shows the details of a served person for the order whose id arrives in the intent extra
 * "orderId". init binds the views, registers a callback with a new engine and sets up the title
 * bar. It then shows a loading dialog and asks the engine for the insurance record of that order.
 * When the reply comes back, a response engine routes it to an error branch, which dismisses the
 * dialog and toasts the message, or a body branch. The body branch parses the reply into mRsp and
 * writes it into the views through refreshUI; onDestroy unregisters the callback.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;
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
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 被服务人详情
 */
public class ServantPeopleDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Created and registered in init, then unregistered in onDestroy using the same callback
     * instance.
     */
    private CHEngine mEngine;
    /**
     * Passed unchanged to getKinsInsure. getStringExtra gives null when the extra is absent.
     */
    private String mOrderId;
    private Callback mCallback;
    /**
     * Null until the first reply parses successfully. refreshUI reads it, so it runs only after a
     * successful parse.
     */
    private AppInterfaceProto.GetKinsInsureRsp mRsp;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_category_of_personnel)
    TextView mTvCategoryOfPersonnel;
    @Bind(R.id.tv_ch_qualifications_time)
    TextView mTvChQualificationsTime;
    @Bind(R.id.tv_ch_adl_score)
    TextView mTvChAdlScore;
    @Bind(R.id.tv_is_moderate_and_severe_impairment_of_intelligence)
    TextView mTvIsModerateAndSevereImpairmentOfIntelligence;
    @Bind(R.id.tv_ch_insurance_description_of_the_assessment)
    TextView mTvChInsuranceDescriptionOfTheAssessment;
    @Bind(R.id.tv_illness_introduction)
    TextView mTvIllnessIntroduction;
    @Bind(R.id.tv_mark)
    TextView mTvMark;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_servant_people_details;
    }

    @Override
    protected void init() {
        // Binding must come before initView, which uses mTitleBar and mSvContainer.
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registers before initData sends the request, so the reply has a callback to reach.
        mEngine.register(mCallback);
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
        initData();
    }

    private void initData() {
        // Both branches of the response listener dismiss this dialog. The body branch dismisses it
        // before parsing, so a parse failure also closes it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getKinsInsure(mOrderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initView() {
        // Back-arrow title bar whose click finishes the activity; the last argument is null.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "被服务人详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        mSvContainer.smoothScrollTo(0, 0);
    }

    /**
     * Turns coded integers into labels. For example, sex 1 gives "男" and sex 2 gives "女", while
     * sex 3 matches no branch and leaves the view's earlier text in place. Age 72 is shown as
     * "72岁".
     */
    private void refreshUI() {
        mTvName.setText(mRsp.getKinsName());
        int sex = mRsp.getSex();
        if (sex == 0) {
            mTvSex.setText("无效");
        } else if (1 == sex) {
            mTvSex.setText("男");
        } else if (2 == sex) {
            mTvSex.setText("女");
        }
        mTvAge.setText(mRsp.getAge() + "岁");
        // Staff type follows the same pattern, with 0, 1 and 2 as the only values mapped.
        int staffType = mRsp.getStaffType();
        if (staffType == 0) {
            mTvCategoryOfPersonnel.setText("未设置");
        } else if (1 == staffType) {
            mTvCategoryOfPersonnel.setText("在职");
        } else if (2 == staffType) {
            mTvCategoryOfPersonnel.setText("退休");
        }
        // The validity period is built as start string + " 至 " + end string from the response.
        mTvChQualificationsTime.setText(mRsp.getStartTimeStr() + " 至 " + mRsp.getEndTimeStr());
        // The ADL score gets the "分" suffix; for example, 45 becomes "45分".
        mTvChAdlScore.setText(mRsp.getScoreADL() + "分");
        // Only 0 and 1 are mapped, to "否" and "是"; any other value leaves the text unchanged.
        int isAmentia = mRsp.getIsAmentia();
        if (isAmentia == 0) {
            mTvIsModerateAndSevereImpairmentOfIntelligence.setText("否");
        } else if (1 == isAmentia) {
            mTvIsModerateAndSevereImpairmentOfIntelligence.setText("是");
        }
        mTvChInsuranceDescriptionOfTheAssessment.setText(mRsp.getMedicalHistory());
        mTvIllnessIntroduction.setText(mRsp.getHsCasePresentation());
        mTvMark.setText(mRsp.getHsRemark());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Overrides only the insurance-record success hook of the engine callback.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetKinsInsureSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsInsureSuc(rsp);
            // The listener below receives the outcome once engine.response processes the raw item.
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
                        // If parsing throws, mRsp keeps its previous value, the trace is printed
                        // and the views are not refreshed.
                        mRsp = AppInterfaceProto.GetKinsInsureRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hands the raw response item to the response engine, which reports the outcome to the
            // listener above.
            engine.response(rsp);
        }
    }
}
