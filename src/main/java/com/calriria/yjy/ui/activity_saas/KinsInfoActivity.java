/*
 * Shows one relative's profile (age, sex, languages, height, weight and remark) and, once an
 * assessment is done, a title-bar link to its report. init reads the intent extras, binds views,
 * registers a Callback with a ServiceEngine and requests the record by the "kinds_id" extra while
 * a progress dialog shows. The Callback parses the GetKinsfolkRsp body into mKins, and refreshUI
 * copies it to the views. mInsureType and mPgStatus decide both the link's label and, in onClick,
 * which report screen opens. onDestroy unregisters the callback that init registered.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

/**
 * 亲属信息界面
 */
public class KinsInfoActivity extends BaseActivity {
    private final static String TAG = "KinsInfoActivity";
    @Bind(R.id.tv_age)
    TextView mTvAge;
    // 性别
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    // 语言
    @Bind(R.id.tv_language)
    TextView mTvLanguage;
    @Bind(R.id.tv)
    TextView mTv;
    @Bind(R.id.tv_height)
    TextView mTvHeight;
    @Bind(R.id.tv_weight)
    TextView mTvWeight;
    @Bind(R.id.tv_extra_info)
    EditText mTvExtraInfo;//额外信息
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.title_right)
    TextView mTitleRight;
    @Bind(R.id.tv_security_info)
    EditText mTvSecurityInfo;//安保人员信息
    @Bind(R.id.ll_security_info)
    LinearLayout mLlSecurityInfo;
    /**
     * Clicks arrive through the binder's debounced listeners. For title_right only mInsureType is
     * checked, so a type other than 1 or 2 opens nothing; refreshUI shows title_right only for
     * those two types when mPgStatus is 1.
     */
    @OnClick({R.id.iv_back,R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_right:
                Bundle bundle = new Bundle();
                //保姆完成后点击查看评估报告
                if (mInsureType == 2) {
                    bundle.putInt("flag",2);
                    bundle.putString("orderId",mOrderId);
                    bundle.putString("url", GConstants.HOME_EVALUATE);
                    bundle.putString("title","评估报告");
                    startActivity(EvaluateScoreActivity.class,bundle);
                //大病护工完成后点击评估报告
                } else if (mInsureType == 1){
                    bundle.putString("insure_no",mInsureNo);
                    startActivity(EvaluateReportActivity.class,bundle);
                }
                break;
        }
    }
    private String mInsureNo;//订单编号
    private String mOrderId;//订单编号
    /**
     * Read from "insure_type", with -1 when absent; -1 matches no branch here or in refreshUI.
     */
    private int mInsureType;//类型
    /**
     * Only 1 lets refreshUI show the report link; it is -1 when the extra is absent.
     */
    private int mPgStatus;//评估状态
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Null until the first successful response, and refreshUI reads it, so refreshUI must not run
     * before then.
     */
    private SaasModelPROTO.Kinsfolk mKins;
    //安保人员信息
    private String mSecurityInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kinsinfo;
    }
    @Override
    protected void init() {
        // Must come before initView, which writes to mLlSecurityInfo and mTvSecurityInfo.
        ButterKnife.bind(this);
        mCallback = new Callback();
        mEngine = new ServiceEngine();
        // The request in initData is sent only after this registration and is answered through
        // mCallback.
        mEngine.register(mCallback);
        mInsureNo = getIntent().getStringExtra("insure_no");
        mOrderId = getIntent().getStringExtra("orderId");
        mInsureType = getIntent().getIntExtra("insure_type",-1);
        mPgStatus = getIntent().getIntExtra("pg_status",-1);
        mSecurityInfo = getIntent().getStringExtra("security_info");
        initView();
        initData();
    }

    private void initView() {
        // The security section keeps its layout state unless the "security_info" extra is
        // non-empty; null and "" both skip it.
        if (!TextUtils.isEmpty(mSecurityInfo)) {
            mLlSecurityInfo.setVisibility(View.VISIBLE);
            mTvSecurityInfo.setText(mSecurityInfo);
        }
    }

    /**
     * Created once with the activity and reused; initData only sets the relative's id on it before
     * sending.
     */
    AppInterfaceProto.GetKinsfolkReq.Builder mBuilder = AppInterfaceProto.GetKinsfolkReq.newBuilder();

    @Override
    protected void initBeforeSetContentview() {

    }

    private void initData() {
        // -1 is sent as the id when the extra is absent.
        long kinId = getIntent().getLongExtra("kinds_id",-1);
        // Both listener callbacks below dismiss this dialog.
        getProgressDlg().show();
        mBuilder.setKinsId(kinId);
        mEngine.getKinsInfo(mBuilder);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in init and runs after super.onDestroy.
        mEngine.unregister(mCallback);
    }
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, ByteString binBody) {
                    ULog.d(TAG,errMsg);
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errMsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // When the body fails to parse, only the stack trace is printed: the dialog is
                    // already dismissed, and mKins and the views stay as they were.
                    try {
                        AppInterfaceProto.GetKinsfolkRsp rsp = AppInterfaceProto.GetKinsfolkRsp.parseFrom(binBody);
                        mKins = rsp.getKins();
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);

        }
    }

    private void refreshUI() {
        // Concatenating with "" turns the age number into text, e.g. 70 becomes "70".
        mTvAge.setText(mKins.getAge()+"");
        mTvSex.setText(DataUtil.getGenderStr(mKins.getSex()));
        setTvText(mTvLanguage, DataUtil.getLanguageStr(mKins.getLanguageList()),"无");
        setTvText(mTvExtraInfo, mKins.getRemark(),"无");
        // Only when both values are empty does height read "未设置" with weight blank; otherwise each
        // value gets its unit appended, e.g. "165" and "52" show "165cm" and "52kg".
        if (TextUtils.isEmpty(mKins.getHeight())&&TextUtils.isEmpty(mKins.getWeight())){
            mTvHeight.setText("未设置");
            mTvWeight.setText("");
        }else {
            mTvHeight.setText(mKins.getHeight()+"cm");
            mTvWeight.setText(mKins.getWeight()+"kg");
        }


        // The label mirrors onClick's branches: type 2 gives the assessment report, type 1 the
        // nurse assessment report, and both need mPgStatus 1; any other combination hides the view
        // with GONE.
        if (mInsureType == 2&&mPgStatus==1){
            mTitleRight.setText("评估报告");
        } else if (mInsureType == 1&&mPgStatus==1){
            mTitleRight.setText("护士评估报告");
        } else {
            mTitleRight.setVisibility(View.GONE);
        }
    }
}
