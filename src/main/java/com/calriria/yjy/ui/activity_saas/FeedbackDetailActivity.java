/*
 * Shows one feedback entry and the staff reply to it. init binds the views, sets a back-only title
 * bar, registers a callback with a new ServiceEngine and requests the detail for the item id taken
 * from the launching intent, with a progress dialog up meanwhile. The engine's success callback
 * dismisses the dialog and hands the response to a ResponseEngine. That engine either shows the
 * error message as a toast or passes the payload bytes to onComplete, which parses a
 * GetFeedBackRsp and fills the text views.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

public class FeedbackDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.feedback_content)
    TextView mFeedbackContent;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.stv_reply)
    SuperTextView mStvReply;
    @Bind(R.id.tv_reply_content)
    TextView mTvReplyContent;
    /**
     * Created and given the callback in init, before the request is sent, so the reply can reach
     * this screen.
     */
    private ServiceEngine mEngine;

    private Callback mCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mTitleBar.setTitle(R.drawable.ic_title_back, "", "意见反馈", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // With no "item_id" extra the request still goes out, using -1 as the id.
        long itemID = getIntent().getLongExtra("item_id", -1);
        // Shown before the request goes out and dismissed at the start of the success callback.
        getProgressDlg().show();
        mEngine.getFeedbackDetail(itemID);
    }


    /**
     * Overrides only the detail callback. Other ServiceCallback methods keep the Stub's behaviour.
     */
    class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetFeedbackDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetFeedbackDetailSuc(rsp);
            // Dismissed before the response is examined, so the dialog closes on both the error
            // and the complete path.
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String msg, ByteString data) {
                    CustomToast.makeAndShow(msg);
                }

                @Override
                public void onComplete(ByteString data) {
                    try {
                        // The payload is parsed here, not in the callback itself, because the
                        // outer ResponseItem only carries it as bytes.
                        AppInterfaceProto.GetFeedBackRsp rsp = AppInterfaceProto.GetFeedBackRsp.parseFrom(data);
                        SaasModelPROTO.FeedBackVO feedBackVO = rsp.getVo();
                        ModelPROTO.FeedBack feedBack = feedBackVO.getFeedBack();
                        mFeedbackContent.setText(feedBack.getSuggest());
                        mTvTime.setText(feedBack.getCreateTime());
                        // The staff name and reply time form one row: the name on the left with a
                        // trailing ": ", the time on the right.
                        mStvReply.setLeftString(feedBackVO.getReplyStaffNameStr() + ": ");
                        mStvReply.setRightString(feedBack.getReplyTime());
                        // State 1 hides the reply header row; any other state shows it. The reply
                        // text below is set in both cases.
                        if (feedBack.getState() == 1) {
                            setViewGone(mStvReply);
                        } else {
                            setViewVisible(mStvReply);
                        }
                        mTvReplyContent.setText(feedBack.getReply());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }
}
