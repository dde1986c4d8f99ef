/*
 * Shows a saved care return-visit record in read-only form. Each time the screen resumes, it
 * registers a callback with mEngine, shows a progress dialog and requests the visit detail for the
 * order id and visit id taken from the launching intent. The callback parses the reply into mRsp,
 * and refreshUI copies it into the bound views, disabling the text fields and hiding the pickers.
 * Clicks on the vital-signs, quality-control and signature rows pass ids or image URLs from mRsp
 * on to other screens.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

/**
 * 照顾回访记录详情
 */
public class ReturnVisitRecordDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_begin_time_desc)
    TextView mTvBeginTimeDesc;
    @Bind(R.id.tv_begin_time)
    TextView mTvBeginTime;
    @Bind(R.id.tv_begin_time_select)
    TextView mTvBeginTimeSelect;
    @Bind(R.id.tv_end_time_desc)
    TextView mTvEndTimeDesc;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_end_time_select)
    TextView mTvEndTimeSelect;
    @Bind(R.id.tv_return_visit_content)
    EditText mTvReturnVisitContent;
    @Bind(R.id.tv_life_look)
    TextView mTvLifeLook;
    @Bind(R.id.iv_life_more)
    ImageView mIvLifeMore;
    @Bind(R.id.rl_life_layout)
    RelativeLayout mRlLifeLayout;
    @Bind(R.id.tv_quality_control_content_look)
    TextView mTvQualityControlContentLook;
    @Bind(R.id.iv_quality_control_content_more)
    ImageView mIvQualityControlContentMore;
    @Bind(R.id.rl_quality_control_content_layout)
    RelativeLayout mRlQualityControlContentLayout;
    @Bind(R.id.tv_existing_nursing_problems)
    EditText mTvExistingNursingProblems;
    @Bind(R.id.tv_nursing_measures)
    EditText mTvNursingMeasures;
    @Bind(R.id.tv_selector_look)
    TextView mTvSelectorLook;
    @Bind(R.id.iv_selector_more)
    ImageView mIvSelectorMore;
    @Bind(R.id.ll_content_of_nursing_skill_training_layout)
    LinearLayout mLlContentOfNursingSkillTrainingLayout;
    @Bind(R.id.tv_nursing_skill_training_content)
    TextView tv_nursing_skill_training_content;
    @Bind(R.id.tv_training_mode_of_nursing_staff_content)
    TextView tv_training_mode_of_nursing_staff_content;
    @Bind(R.id.cb_guidance)
    TextView mCbGuidance;
    @Bind(R.id.cb_video)
    CheckBox mCbVideo;
    @Bind(R.id.rg_skill_mastery_of_nursing_staff)
    RadioGroup mRgSkillMasteryOfNursingStaff;
    @Bind(R.id.rb_master)
    RadioButton mRbMaster;
    @Bind(R.id.rb_no_master)
    RadioButton mRbNoMaster;
    @Bind(R.id.tv_nursing_visit_skill_status)
    TextView tv_nursing_visit_skill_status;
    @Bind(R.id.rl_relation_no_sign_layout)
    RelativeLayout mRlRelationNoSignLayout;
    @Bind(R.id.rl_relation_sign_ed_layout)
    RelativeLayout rl_relation_sign_ed_layout;
    @Bind(R.id.iv_relation_sign_ed_img)
    ImageView iv_relation_sign_ed_img;
    @Bind(R.id.rl_attendant_no_sign_layout)
    RelativeLayout rl_attendant_no_sign_layout;
    @Bind(R.id.rl_attendant_sign_ed_layout)
    RelativeLayout rl_attendant_sign_ed_layout;
    @Bind(R.id.iv_attendant_sign_ed_img)
    ImageView iv_attendant_sign_ed_img;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.tv_next_time_desc)
    TextView mTvNextTimeDesc;
    @Bind(R.id.tv_next_time)
    TextView mTvNextTime;
    @Bind(R.id.tv_next_time_select)
    TextView mTvNextTimeSelect;
    /**
     * onResume dereferences this, so init has to have run before the first resume.
     */
    private CHEngine mEngine;
    /**
     * The same instance is registered on every resume and unregistered on destroy; its handlers
     * write mRsp and refresh the views.
     */
    private Callback mCallback;
    private String mOrderId;
    /**
     * Read with -100 as the fallback, so a launch without a visitId extra still sends a request,
     * using -100 as the id.
     */
    private long mVisitId;
    /**
     * Null until the first successful reply is parsed; it is replaced on each later reply, because
     * every resume requests again.
     */
    private AppInterfaceProto.GetInsureOrderVisitDetailRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_visit_record_details;
    }

    @Override
    protected void init() {
        // Fields are bound here before initView uses mTitleBar; onCreate binds again after the
        // base class returns.
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mVisitId = getIntent().getLongExtra("visitId", -100);
        mEngine = new CHEngine();
        mCallback = new Callback();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before initData sends the request, so it is already in place
        // when the request goes out.
        mEngine.register(mCallback);
        initData();
    }

    /**
     * The dialog shown here is dismissed in both the error branch and the success branch of the
     * callback's response handling; it stays up if no reply arrives.
     */
    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderVisitDetail(mOrderId, mVisitId);
    }

    /**
     * Turns the editable form layout into a display. The time pickers and the selector label and
     * arrow are hidden, and each text field is disabled before it is filled, so the values cannot
     * be changed.
     */
    private void refreshUI() {
        mTvBeginTimeSelect.setVisibility(View.GONE);
        mTvBeginTime.setText(mRsp.getVisitStartTimeStr());
        mTvEndTimeSelect.setVisibility(View.GONE);
        mTvEndTime.setText(mRsp.getVisitEndTimeStr());
        mTvNextTimeSelect.setVisibility(View.GONE);
        mTvNextTime.setText(mRsp.getNextTimeStr());
        mTvReturnVisitContent.setEnabled(false);
        mTvReturnVisitContent.setText(mRsp.getVisit().getVisitDetial());

        mTvExistingNursingProblems.setEnabled(false);
        mTvExistingNursingProblems.setText(mRsp.getVisit().getVisitProblem());
        mTvNursingMeasures.setEnabled(false);
        mTvNursingMeasures.setText(mRsp.getVisit().getVisitMeasures());

        mTvSelectorLook.setVisibility(View.GONE);
        mIvSelectorMore.setVisibility(View.GONE);

        mLlContentOfNursingSkillTrainingLayout.setFocusable(false);
        List<String> visitSkillTrainingList = mRsp.getVisit().getVisitSkillTrainingList();
        String skillTrainingText = "";
        // The skill list is joined with "; " after every entry, so ["A", "B"] shows as "A; B; "
        // with a trailing separator; an empty list hides the view instead of showing an empty
        // line.
        if (visitSkillTrainingList.size() > 0) {
            tv_nursing_skill_training_content.setVisibility(View.VISIBLE);
            for (int i = 0; i < visitSkillTrainingList.size(); i++) {
                skillTrainingText += visitSkillTrainingList.get(i) + "; ";
            }
            tv_nursing_skill_training_content.setText(skillTrainingText);
        } else {
            tv_nursing_skill_training_content.setVisibility(View.GONE);
        }

        String visitTrainingType = mRsp.getVisit().getVisitTrainingType();
        // TextUtils.isEmpty treats null and empty alike, so a record with no training type shows a
        // fixed placeholder instead of a blank.
        if (!TextUtils.isEmpty(visitTrainingType)) {
            tv_training_mode_of_nursing_staff_content.setText(visitTrainingType);
        } else {
            tv_training_mode_of_nursing_staff_content.setText("无");
        }
        // Status 0 and status 1 map to the two fixed labels; any other value sets no text, leaving
        // whatever the view already showed.
        if (mRsp.getVisit().getVisitSkillStatus() == 0) {
            tv_nursing_visit_skill_status.setText("掌握");
        } else if (1 == mRsp.getVisit().getVisitSkillStatus()) {
            tv_nursing_visit_skill_status.setText("未掌握");
        }
        // Both signature images load from URLs in the reply; the same URLs go to the image viewer
        // when a signed row is clicked.
        GlideUtils.loadImageView(mContext, mRsp.getRelationImgUrl(), iv_relation_sign_ed_img);
        GlideUtils.loadImageView(mContext, mRsp.getHgImgUrl(), iv_attendant_sign_ed_img);
    }

    private void initView() {
        // The listener given to the title bar finishes this activity.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "回访记录", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnVisitRecordDetailsActivity.this.finish();
            }
        }, null);
    }

    @OnClick({R.id.rl_life_layout, R.id.rl_quality_control_content_layout, R.id.rl_relation_sign_ed_layout, R.id.rl_attendant_sign_ed_layout, R.id.rl_relation_no_sign_layout, R.id.rl_attendant_no_sign_layout, R.id.ll_content_of_nursing_skill_training_layout})
    public void onClick(View view) {
        // Every case below reads mRsp, so these clicks are ignored until the detail has been loaded.
        if (mRsp == null) {
            return;
        }
        // One intent is built per click; for ids with no case below, such as the two unsigned rows
        // and the skill-training layout, it is dropped without starting anything.
        Intent intent = new Intent();
        switch (view.getId()) {
            // The vital-signs row and the quality-control row each send the order id, the visit
            // id, the record's own id for that section and the flag "look" to their screens.
            case R.id.rl_life_layout:
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("visitId", mVisitId);
                intent.putExtra("visitVitaId", mRsp.getVisit().getVisitVitaId());
                intent.putExtra("flag", "look");
                intent.setClass(this, LifeVitalToH5Activity.class);
                startActivity(intent);
                break;
            case R.id.rl_quality_control_content_layout:
                //质控内容
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("visitId", mVisitId);
                intent.putExtra("qualityId", mRsp.getVisit().getVisitQualityId());
                intent.putExtra("flag", "look");
                intent.setClass(this, QualityControlContentActivity.class);
                startActivity(intent);
                break;

            // Both signed rows open the same viewer and differ only in which URL from mRsp they
            // pass.
            case R.id.rl_relation_sign_ed_layout:
                intent.putExtra("url", mRsp.getRelationImgUrl());
                intent.setClass(this, ChReturnVisitRecordDetailsLookSignedImgActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_attendant_sign_ed_layout:
                intent.putExtra("url", mRsp.getHgImgUrl());
                intent.setClass(this, ChReturnVisitRecordDetailsLookSignedImgActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind reassigns every bound field from the current view hierarchy, repeating
        // the bind done in init.
        ButterKnife.bind(this);
    }

    /**
     * Only the visit-detail success hook is overridden, and it hands the raw item to a
     * ResponseEngine that decides between the error path and the body path.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetInsureOrderVisitDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderVisitDetailSuc(rsp);
            // Both listener methods dismiss the progress dialog first, so the dialog closes
            // whichever way the reply turns out.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    // The reply's error text is shown as a toast; mRsp and the views keep their
                    // previous state.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // parseFrom throws before the assignment, so a malformed body leaves the
                        // previous mRsp, if any, and the views unchanged, and only a stack trace
                        // is printed.
                        mRsp = AppInterfaceProto.GetInsureOrderVisitDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
        mEngine.unregister(mCallback);
    }


}
