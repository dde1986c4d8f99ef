/*
 * Lets the user grade an order and write a comment, or shows an existing grade and comment,
 * depending on the intent's flag. init binds the views, registers a Callback on a UserEngine, then
 * runs initView, initData and initEvent in that order, so the engine exists before initData can
 * call getOrderPraise. One request builder collects the order id, grade and content across these
 * steps until submit sends it through saveOrderPraise. Each server reply reaches Callback, which
 * hands it to a ResponseEngine and reacts on error or on completion.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价订单
 */
public class PraiseOrderActivity extends BaseActivity {

    private static final String TAG = PraiseOrderActivity.class.getSimpleName();
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.praise_order_icon)
    ImageView mPraiseOrderIcon;

    @Bind(R.id.ratingbar)
    RatingBar mRatingbar;

    @Bind(R.id.rl_top)
    RelativeLayout mRlTop;

    @Bind(R.id.praise_edt_content)
    EditText mPraiseEdtContent;

    @Bind(R.id.praise_tv_submit)
    TextView mPraiseTvSubmit;

    private UserEngine mEngine;
    private Callback mCallback;
    /**
     * Shared by initData, the rating listener and onClick. build() does not clear it, so a second
     * submit sends the same order id again with the current content and grade.
     */
    AppInterfaceProto.SaveOrderPraiseReq.Builder mBuilder = AppInterfaceProto.SaveOrderPraiseReq.newBuilder();

    @Override
    protected void init() {
        // Must come first, since initView and initData use the bound views.
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        // Registered before initData, because in display mode initData sends a request whose reply
        // arrives through mCallback.
        mEngine.register(mCallback);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Starts at five stars, so a submit without touching the bar sends grade 5.
        mRatingbar.setRating(5f);
        mRatingbar.setClickable(true);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "评价", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    private void initEvent() {
        mRatingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                CustomToast.makeAndShow(rating + "");
                // The float rating is cut to an int, so a rating of 3.5 is stored as grade 3.
                mBuilder.setGrade((int) rating);
            }
        });
    }

    private void initData() {
        // Flag 1 opens the form for writing a review and flag 2 only shows one. Any other value,
        // including the -1 default when the extra is absent, leaves the form editable but sets no
        // order id.
        int flag = getIntent().getIntExtra("flag", -1);
        String orderId = getIntent().getStringExtra("orderId");
        if (1 == flag) {
            //评价
            mBuilder.setOrderId(orderId);
            mRatingbar.setClickable(true);
        } else if (2 == flag) {
            //显示
            mRatingbar.setClickable(false);
            mPraiseTvSubmit.setVisibility(View.GONE);
            // The reply lands in onGetOrderPraiseSuccess, which fills the text and the stars
            // through refreshUI.
            mEngine.getOrderPraise(orderId);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_praise_order;
    }

    @OnClick({R.id.praise_tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.praise_tv_submit:
                mBuilder.setContent(mPraiseEdtContent.getText().toString().trim());
                // Grade is read from the bar again at submit time, so it replaces whatever the
                // change listener stored.
                mBuilder.setGrade((int) mRatingbar.getRating());
                mEngine.saveOrderPraise(mBuilder.build());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the engine from calling back into an activity that is already destroyed.
        mEngine.unregister(mCallback);
    }

    private void refreshUI(OrderModelPROTO.OrderPraise model) {
        mPraiseEdtContent.setText(model.getContent());
        mRatingbar.setRating(model.getGrade1());
    }

    private class Callback extends UserCallback.Stub {
        @Override
        public void onSaveOrderPraiseSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSaveOrderPraiseSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On success it shows a toast, opens the home tab screen, and posts
                    // OnOrderCompleteEvent for bus subscribers before this screen finishes.
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "评价成功", Toast.LENGTH_SHORT).show();
                    startActivity(HomeTabActivity.class);
                    EventBus.getDefault().post(new OnOrderCompleteEvent());
                    PraiseOrderActivity.this.finish();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetOrderPraiseSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderPraiseSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // If the body fails to parse, the stack trace is only printed and the view
                        // keeps its defaults: five stars and empty text.
                        AppInterfaceProto.GetOrderPraiseRsp praiseRsp = AppInterfaceProto.GetOrderPraiseRsp.parseFrom(binBody);
                        OrderModelPROTO.OrderPraise model = praiseRsp.getModel();
                        refreshUI(model);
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
            // Any request failure dismisses the progress dialog and shows the message that
            // ResultMessage maps to the error code.
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

}
