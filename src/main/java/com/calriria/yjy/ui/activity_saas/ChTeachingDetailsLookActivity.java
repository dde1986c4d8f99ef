/*
 * Shows one teaching record read-only. The record id comes in through the intent, a CHEngine
 * request fetches the record, and the Callback parses the reply into mRsp and fills the page in
 * refreshUI. init sets up the views, then sends the request, then attaches the photo-grid
 * listener, so mAdapter exists before initEvent uses it. The back button and the two signature
 * images share onClick. Tapping a signature or a grid photo opens a separate full-image screen
 * with that URL, and until a reply has been parsed the signature taps do nothing.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolStringList;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

public class ChTeachingDetailsLookActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_train_time)
    TextView mTvTrainTime;
    @Bind(R.id.tv_train_time_hour)
    TextView mTvTrainTimeHour;
    @Bind(R.id.tv_practice_length)
    TextView mTvPracticeLength;
    @Bind(R.id.tv_training_content)
    TextView mTvTrainingContent;
    @Bind(R.id.tv_examination_content)
    TextView mTvExaminationContent;
    @Bind(R.id.tv_self_evaluation_of_teaching_objects)
    TextView mTvSelfEvaluationOfTeachingObjects;
    @Bind(R.id.tv_evaluation_of_teaching_staff)
    TextView mTvEvaluationOfTeachingStaff;
    @Bind(R.id.tv_other_info)
    TextView mTvOtherInfo;
    @Bind(R.id.recycler_view_other_img)
    RecyclerView mRecyclerViewOtherImg;
    @Bind(R.id.iv_teaching_object_img)
    ImageView mIvTeachingObjectImg;
    @Bind(R.id.iv_teaching_people_img)
    ImageView mIvTeachingPeopleImg;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;

    /**
     * Sends the detail request. mCallback is registered with it in init before the request goes
     * out, so the reply has a listener.
     */
    private CHEngine mEngine;
    private Callback mCallback;

    /**
     * Parsed reply. It stays null until onComplete parses a body, and onClick checks it before
     * reading signature URLs.
     */
    private AppInterfaceProto.GetTeachRecordRsp mRsp;
    /**
     * Record to fetch, taken from the "recordId" extra that the record list screen puts in its
     * intent.
     */
    private long mRecordId;
    private Adapter mAdapter;
    /**
     * Photo URLs from the last reply, handed to the grid adapter as its data.
     */
    private ProtocolStringList mPicUrlsList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_teaching_details_look;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // If the extra is missing, -100 is used and is still sent to getTeachingDetails; the reply
        // then decides what is shown.
        mRecordId = getIntent().getLongExtra("recordId", -100L);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // The callback is registered before initData so that the reply to the request sent there
        // has a listener.
        mEngine.register(mCallback);

        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Each grid tap passes that photo's URL to BigPhotoActivity in view mode. The position
        // indexes the adapter's current list, which is mPicUrlsList once a reply has arrived.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String mAdapterItemUrl = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, BigPhotoActivity.class);
                intent.putExtra("url", mAdapterItemUrl);
                intent.putExtra("titleTextDesc", "照片");
                intent.putExtra("imgOperator", "look");
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // The grid has three columns, so eight photos lay out as rows of 3, 3 and 2.
        GridLayoutManager managerOther = new GridLayoutManager(ChTeachingDetailsLookActivity.this, 3);
        mRecyclerViewOtherImg.setLayoutManager(managerOther);
        // The adapter starts with no data; refreshUI supplies the URLs later through setNewData.
        mAdapter = new Adapter(R.layout.item_ch_teaching_details_list_img, null);
        mRecyclerViewOtherImg.setAdapter(mAdapter);
        mSvContainer.smoothScrollTo(0, 0);
    }

    private void initData() {
        // The loading dialog stays up until the Callback's onError or onComplete dismisses it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getTeachingDetails(mRecordId);
    }

    /**
     * Runs only after mRsp has been parsed, so every getter here reads the fetched record.
     */
    private void refreshUI() {
        mTvTrainTime.setText(mRsp.getRecord().getTeachTimeStr());
        // Concatenating with "" turns the value into a String, so setText uses its CharSequence
        // overload rather than a numeric one.
        mTvTrainTimeHour.setText(mRsp.getRecord().getTrainTime() + "" + "");
        mTvPracticeLength.setText(mRsp.getRecord().getExerciseTime() + "" + "");

        //培训内容
        List<String> trainContentList = mRsp.getRecord().getTrainContentList();
        String tempTrainContent = "";
        // Each item is numbered from 1 and closed with " ；", so ["A","B"] gives "1、A ；2、B ；". An
        // empty list shows 无 instead.
        if (trainContentList.size() > 0) {
            for (int i = 0; i < trainContentList.size(); i++) {
                if (i == trainContentList.size() - 1) {
                    tempTrainContent = tempTrainContent + (i + 1) + "、" + trainContentList.get(i) + " ；";
                } else {
                    tempTrainContent = tempTrainContent + (i + 1) + "、" + trainContentList.get(i) + " ；";
                }
            }
            mTvTrainingContent.setText(tempTrainContent);
        } else {
            mTvTrainingContent.setText("无");
        }

        //训练内容
        List<String> exerciseContentList = mRsp.getRecord().getExerciseContentList();
        String tempExerciseContent = "";
        // Built the same way as the training content: ["X"] becomes "1、X ；", and an empty list
        // shows 无.
        if (exerciseContentList.size() > 0) {
            for (int i = 0; i < exerciseContentList.size(); i++) {
                if (1 == (exerciseContentList.size() - 1)) {
                    tempExerciseContent = tempExerciseContent + (i + 1) + "、" + exerciseContentList.get(i) + " ；";
                } else {
                    tempExerciseContent = tempExerciseContent + (i + 1) + "、" + exerciseContentList.get(i) + " ；";
                }
            }
            mTvExaminationContent.setText(tempExerciseContent);
        } else {
            mTvExaminationContent.setText("无");
        }

        //教学对象自我评价
        mTvSelfEvaluationOfTeachingObjects.setText(mRsp.getSelfPraise());
        //教学人员评价
        mTvEvaluationOfTeachingStaff.setText(mRsp.getHgPraise());
        //其他情况
        if (!TextUtils.isEmpty(mRsp.getRecord().getRemark())) {
            mTvOtherInfo.setText(mRsp.getRecord().getRemark());
        } else {
            mTvOtherInfo.setText("无");
        }

        mPicUrlsList = mRsp.getRecord().getPicUrlsList();
        // With no photos the grid is set to GONE, so it is removed from the layout and takes no
        // space rather than just being hidden.
        if (mPicUrlsList.size() <= 0) {
            mRecyclerViewOtherImg.setVisibility(View.GONE);
        } else {
            mRecyclerViewOtherImg.setVisibility(View.VISIBLE);
            //有图片
            mAdapter.setNewData(mPicUrlsList);
        }

        // Both signature images load from their URLs through GlideUtils. onClick passes the same
        // URLs on when an image is tapped.
        GlideUtils.loadImageView(mContext, mRsp.getRecord().getSelfSignUrl(), mIvTeachingObjectImg);
        GlideUtils.loadImageView(mContext, mRsp.getRecord().getHgSignUrl(), mIvTeachingPeopleImg);
    }

    @OnClick({R.id.iv_back, R.id.iv_teaching_object_img, R.id.iv_teaching_people_img})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Before a reply has been parsed, only back works. This check keeps the cases below from
        // reading a null mRsp.
        if (mRsp == null && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_teaching_object_img:
                intent.putExtra("url", mRsp.getRecord().getSelfSignUrl());
                intent.setClass(ChTeachingDetailsLookActivity.this, ChReturnVisitRecordDetailsLookSignedImgActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_teaching_people_img:
                intent.putExtra("url", mRsp.getRecord().getHgSignUrl());
                intent.setClass(ChTeachingDetailsLookActivity.this, ChReturnVisitRecordDetailsLookSignedImgActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only onGetTeachingDetailsSuc is overridden here. ResponseEngine splits its reply into an
     * error path and a success path.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetTeachingDetailsSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetTeachingDetailsSuc(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Shows the server's error message and leaves mRsp as it was, so the page
                    // keeps its previous content.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog is dismissed before parsing. If parsing throws, mRsp and the
                    // views are left unchanged and the exception is only printed.
                    getProgressDlg().dismiss();
                    try {
                        mRsp = AppInterfaceProto.GetTeachRecordRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    /**
     * Grid adapter over photo URLs; each cell's iv_img is loaded from its URL.
     */
    private class Adapter extends BaseQuickAdapter<String> {
        public Adapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView img = helper.getView(R.id.iv_img);
            GlideUtils.loadImageView(mContext, item, img);
        }
    }
}
