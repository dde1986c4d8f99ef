/*
 * Shows the evaluation report for one insurance number and links to the score pages. init reads
 * insure_no and flag from the intent, registers a Callback with a ServiceEngine and sets up the
 * title bar; onResume then requests the report detail each time the screen comes back. The
 * Callback parses the response into mModel and calls refreshUI, which sets score texts and link
 * states from the three scores and the user's role, and records in mCanEdit and mEditMMSE whether
 * the ADL and MMSE pages may be edited. onClick passes those flags and the insurance number to
 * EvaluateScoreActivity.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

public class EvaluateReportActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.health)
    TextView mHealth;
    @Bind(R.id.tv_self_evaluate)
    TextView mTvSelfEvaluate;
    @Bind(R.id.tv_toedit_self_evaluate)
    TextView mTvToeditSelfEvaluate;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.tv_adl_evaluate)
    TextView mTvAdlEvaluate;
    @Bind(R.id.tv_toedit_adl)
    TextView mTvToeditAdl;
    @Bind(R.id.rl_appointment_time)
    RelativeLayout mRlAppointmentTime;
    @Bind(R.id.history)
    TextView mHistory;
    @Bind(R.id.tv_mmse_evaluate)
    TextView mTvMmseEvaluate;
    @Bind(R.id.tv_toedit_mmse)
    TextView mTvToeditMmse;
    @Bind(R.id.rl_history_illness)
    RelativeLayout mRlHistoryIllness;

    private ServiceEngine mEngine;
    /**
     * Registered with mEngine in init so that it receives the detail responses requested in
     * onResume.
     */
    private Callback mCallback;
    private String mInsureNo;

    /**
     * Null until the first detail response is parsed; onClick returns early for ADL and MMSE while
     * it is null, and refreshUI reads it without a check, so it is only called after assignment.
     */
    private SaasModelPROTO.InsureNOModel mModel;
    private AppInterfaceProto.GetInsureNoRsp mResp;

    /**
     * Read from the intent with -1 when absent; refreshUI only compares it with 1.
     */
    private int mFlag;
    /**
     * For a nurse both flags start true in refreshUI and each is cleared once its score exists;
     * mCanEdit also serves as the nurse check inside refreshUI, read before it is cleared.
     */
    private boolean mCanEdit;
    private boolean mEditMMSE;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluate_report;
    }

    @Override
    protected void init() {
        super.init();
        // Binding must come before initView, which uses mTitleBar.
        ButterKnife.bind(this);
        mInsureNo = getIntent().getStringExtra("insure_no");
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mFlag = getIntent().getIntExtra("flag", -1);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from EvaluateScoreActivity fetches fresh scores; the
        // callbacks dismiss the dialog on error, on request failure and before parsing.
        getProgressDlg().show();
        mEngine.getEvaluateDetail(mInsureNo);
    }

    private void initView() {
        // Back arrow on the left with the report title; tapping it just finishes this screen.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "评估报告", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }


    private void initData() {
    }

    private void initEvent() {

    }


    /**
     * The ADL and MMSE links do nothing until the detail response has been parsed into mModel. The
     * edit flags read here were last set by refreshUI.
     */
    @OnClick({R.id.tv_toedit_self_evaluate, R.id.tv_toedit_adl, R.id.tv_toedit_mmse})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_toedit_self_evaluate:
                bundle.putBoolean("eidt", false);
                bundle.putString("url", GConstants.SELF_URL);
                bundle.putString("title", "用户自评");
                break;
            case R.id.tv_toedit_adl:
                bundle.putString("title", "ADL评估");
                //如果分数不小于0，就表示不能编辑
                if (mModel == null) return;
                // The edit key is added only while the ADL score is negative; for example with
                // scoreADL 80 no edit key is sent, and with scoreADL -1 a nurse sends true.
                if (mModel.getScoreADL() < 0) {
                    bundle.putBoolean("edit", mCanEdit);
                }
                bundle.putString("url", GConstants.ADL_URL);
                break;
            case R.id.tv_toedit_mmse:
                bundle.putString("title", "MMSE评估");
                if (mModel == null) return;
                if (mModel.getScoreMMSE() < 0) {
                    bundle.putBoolean("edit", mEditMMSE);
                }
                bundle.putString("url", GConstants.MMSE_URL);
                break;
        }
        // Every case also passes the insurance number before starting the score page.
        bundle.putString("insure_no", mInsureNo);
        startActivity(EvaluateScoreActivity.class, bundle);
    }

    class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetEvaluateDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetEvaluateDetailSuccess(rsp);
            // ResponseEngine routes the response item either to onError with a message or to
            // onComplete with the binary body.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        getProgressDlg().dismiss();
                        // mModel is assigned before refreshUI because refreshUI reads it; on a
                        // parse failure both fields keep their previous values and the screen is
                        // not refreshed.
                        mResp = AppInterfaceProto.GetInsureNoRsp.parseFrom(binBody);
                        mModel = mResp.getInsureModel();
                        refreshUI();
                        ULog.d("EvaluateReport", mResp.getInsureModel().toString());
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
            // Turns the numeric failure code into a message text through ResultMessage.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
            getProgressDlg().dismiss();
        }
    }

    private void refreshUI() {
        // Flags are recomputed from the role on every refresh, so a later response starts from the
        // role again rather than from values cleared during the previous refresh.
        if (AccountManager.getInstance().getRoleId() == AccountManager.USER_ROLE_NURSE) {
            mCanEdit = true;
            mEditMMSE = true;
        } else {
            mCanEdit = false;
            mEditMMSE = false;
        }
        // A negative score is shown as 未评测 and its view link is greyed and disabled; otherwise the
        // score is shown followed by 分.
        if (mModel.getScore() < 0) {
            mTvToeditSelfEvaluate.setText("未评测");
            mTvSelfEvaluate.setText("未评测");
            mTvToeditSelfEvaluate.setTextColor(getResources().getColor(R.color.textC4_new));
            mTvToeditSelfEvaluate.setEnabled(false);
        } else {
            mTvToeditSelfEvaluate.setText("查看");
            mTvSelfEvaluate.setText(mModel.getScore() + "分");
        }

        // Example: a nurse with flag 1, scoreADL 80 and scoreMMSE -1 gets ADL 查看 and 80分 with
        // mCanEdit cleared, and MMSE 评测 and 未评测 with mEditMMSE still true, so only the MMSE page
        // opens editable.
        if (mCanEdit) {
            if (mFlag == 1) {
                //ADL评分
                if (mModel.getScoreADL() < 0) {
                    mTvToeditAdl.setText("评测");
                    mTvAdlEvaluate.setText("未评测");
                } else {
                    mTvToeditAdl.setText("查看");
                    // Clearing mCanEdit here does not affect the MMSE part below, which uses its
                    // own flag.
                    mCanEdit = false;
                    mTvAdlEvaluate.setText(mModel.getScoreADL() + "分");
                }
                //MMSE评分
                if (mModel.getScoreMMSE() < 0) {
                    mTvToeditMmse.setText("评测");
                    mTvMmseEvaluate.setText("未评测");
                } else {
                    mTvToeditMmse.setText("查看");
                    mEditMMSE = false;
                    mTvMmseEvaluate.setText(mModel.getScoreMMSE() + "分");
                }
            } else {
                //ADL评分
                if (mModel.getScoreADL() < 0) {
                    // For any flag other than 1, an unscored ADL or MMSE keeps its 评测 link but its
                    // score text is greyed and disabled.
                    mTvToeditAdl.setText("评测");
                    mTvAdlEvaluate.setText("未评测");
                    mTvAdlEvaluate.setTextColor(getResources().getColor(R.color.textC4_new));
                    mTvAdlEvaluate.setEnabled(false);
                } else {
                    mTvToeditAdl.setText("查看");
                    mCanEdit = false;
                    mTvAdlEvaluate.setText(mModel.getScoreADL() + "分");
                }
                //MMSE评分
                if (mModel.getScoreMMSE() < 0) {
                    mTvToeditMmse.setText("评测");
                    mTvMmseEvaluate.setText("未评测");
                    mTvMmseEvaluate.setTextColor(getResources().getColor(R.color.textC4_new));
                    mTvMmseEvaluate.setEnabled(false);
                } else {
                    mTvToeditMmse.setText("查看");
                    mEditMMSE = false;
                    mTvMmseEvaluate.setText(mModel.getScoreMMSE() + "分");
                }
            }
        } else {
            //ADL评分
            if (mModel.getScoreADL() < 0) {
                // Without the nurse role an unscored ADL or MMSE has nothing to view, so its 查看
                // link is greyed and disabled; scored ones stay viewable with both edit flags
                // false.
                mTvToeditAdl.setText("查看");
                mTvAdlEvaluate.setText("未评测");
                mTvToeditAdl.setTextColor(getResources().getColor(R.color.textC4_new));
                mTvToeditAdl.setEnabled(false);
            } else {
                mTvToeditAdl.setText("查看");
                mTvAdlEvaluate.setText(mModel.getScoreADL() + "分");
            }
            //MMSE评分
            if (mModel.getScoreMMSE() < 0) {
                mTvToeditMmse.setText("查看");
                mTvMmseEvaluate.setText("未评测");
                mTvToeditMmse.setTextColor(getResources().getColor(R.color.textC4_new));
                mTvToeditMmse.setEnabled(false);
            } else {
                mTvToeditMmse.setText("查看");
                mTvMmseEvaluate.setText(mModel.getScoreMMSE() + "分");
            }
        }
    }

}
