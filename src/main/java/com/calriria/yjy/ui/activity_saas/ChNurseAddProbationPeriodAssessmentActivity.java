/*
 * Lets the user add a probation assessment to an order by picking one of three assessment types,
 * entering a score and submitting. The order id comes from the "orderId" intent extra. Tapping a
 * row marks it with the check_true icon and app colour, resets the other two rows, and records 0,
 * 1 or 2 in checkType. Submitting validates the choice and the score, fills a reused request
 * builder and sends it through CHEngine. The registered Callback dismisses the progress dialog; on
 * success it shows a toast and closes the screen, and on error it shows the server message.
 */
package com.calriria.yjy.ui.activity_saas;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * 新增试岗考核
 */
public class ChNurseAddProbationPeriodAssessmentActivity extends BaseActivity {
    private CHEngine mEngine;
    private Callback mCallback;

    @Bind(R.id.iv_back)
    ImageView mIvBack;//返回
    @Bind(R.id.iv_1)
    ImageView mIv1;//选中图片
    @Bind(R.id.tv_1)
    TextView mTv1;//选中文字
    @Bind(R.id.ll_1_layout)
    LinearLayout mLl1Layout;//选中布局
    @Bind(R.id.iv_2)
    ImageView mIv2;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.ll_2_layout)
    LinearLayout mLl2Layout;
    @Bind(R.id.iv_3)
    ImageView mIv3;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.ll_3_layout)
    LinearLayout mLl3Layout;
    @Bind(R.id.et_score)
    EditText mEtScore;//请输入考核分数
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;//提交布局

    /**
     * -1 means no type has been chosen yet. The submit branch refuses to send until a row sets 0,
     * 1 or 2.
     */
    private int checkType = -1;
    private String mOrderId;
    /**
     * A single builder serves the whole activity. Each submit overwrites its order id, type and
     * score before sending, so a retry after an error sends the latest values.
     */
    AppInterfaceProto.APPAddInsureOrderCheckReq.Builder mBuild = AppInterfaceProto.APPAddInsureOrderCheckReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_nurse_add_probation_period_assessment;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered once at creation, before any request can be sent from onClick.
        mEngine.register(mCallback);
        initView();
    }

    private void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        mIvBack.setFocusable(true);
        mSvContainer.smoothScrollTo(0, 0);
    }

    @OnClick({R.id.iv_back, R.id.ll_1_layout, R.id.ll_2_layout, R.id.ll_3_layout, R.id.ll_bottom_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Row 1 sets checkType to 0. Its icon and label turn selected while rows 2 and 3 are
            // reset, so exactly one row looks selected; rows 2 and 3 mirror this with 1 and 2.
            case R.id.ll_1_layout:
                mIv1.setImageResource(R.drawable.check_true);
                mTv1.setTextColor(getResources().getColor(R.color.app_color));
                mIv2.setImageResource(R.drawable.check_false);
                mTv2.setTextColor(getResources().getColor(R.color.textC2_new));
                mIv3.setImageResource(R.drawable.check_false);
                mTv3.setTextColor(getResources().getColor(R.color.textC2_new));
                checkType = 0;
                break;
            case R.id.ll_2_layout:
                mIv1.setImageResource(R.drawable.check_false);
                mTv1.setTextColor(getResources().getColor(R.color.textC2_new));
                mIv2.setImageResource(R.drawable.check_true);
                mTv2.setTextColor(getResources().getColor(R.color.app_color));
                mIv3.setImageResource(R.drawable.check_false);
                mTv3.setTextColor(getResources().getColor(R.color.textC2_new));
                checkType = 1;
                break;
            case R.id.ll_3_layout:
                mIv1.setImageResource(R.drawable.check_false);
                mTv1.setTextColor(getResources().getColor(R.color.textC2_new));
                mIv2.setImageResource(R.drawable.check_false);
                mTv2.setTextColor(getResources().getColor(R.color.textC2_new));
                mIv3.setImageResource(R.drawable.check_true);
                mTv3.setTextColor(getResources().getColor(R.color.app_color));
                checkType = 2;
                break;
            case R.id.ll_bottom_layout:
                //提示
                if (-1 == checkType) {
                    CustomToast.makeAndShow("请点击选择考核类型");
                    return;
                }
                if (TextUtils.isEmpty(mEtScore.getText().toString().trim())) {
                    CustomToast.makeAndShow("请输入考核分数");
                    return;
                }
                // The trimmed text is compared against an inclusive range of 0 to 100. For
                // example, " 85 " becomes 85 and passes, "100" passes, and "101" is rejected with
                // a toast.
                if ((Long.parseLong(mEtScore.getText().toString().trim()) < 0) || (Long.parseLong(mEtScore.getText().toString().trim()) > 100)) {
                    CustomToast.makeAndShow("请输入考核分数范围在0~100");
                    return;
                }
                mBuild.setOrderId(mOrderId);
                mBuild.setCheckType(checkType);
                mBuild.setScore(Long.parseLong(mEtScore.getText().toString().trim()));

                // This dialog is dismissed only by the Callback, on either outcome.
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.addInsureOrderCheck(mBuild);
                break;
        }
    }

    /**
     * Handles the engine's reply to addInsureOrderCheck. ResponseEngine chooses between the error
     * path and the completion path.
     */
    class Callback extends CHCallBack.Stub {
        /**
         * 新增试岗考核
         */
        @Override
        public void onAddInsureOrderCheckSuc(InterfaceProto.ResponseItem res) {
            super.onAddInsureOrderCheckSuc(res);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errcode, String errmsg, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errmsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    // finish() runs only after a successful reply. On error the screen stays open
                    // with the entered values, so the user can submit again.
                    finish();
                }
            });
            engine.response(res);
        }
    }
}
