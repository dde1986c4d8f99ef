/*
 * Shows a payment-success screen with three parts: the paid amount from the intent, the wallet
 * balance fetched from the server, and a completion button whose effect depends on an integer flag
 * from the intent. init binds the views, registers a callback with the user engine and requests
 * the account; the callback fills the balance text and dismisses the progress dialog. Tapping the
 * button opens order details, posts an event, or, for flag 3, opens a rating dialog. That dialog
 * sends a builder already holding the order id through saveOrderPraise, and a successful save
 * returns to the home tab and finishes.
 */
package com.calriria.yjy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.event.ForcePayEVent;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.PaySuccessEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DialogUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;

/**
 * 不同情况的支付成功页面
 *
 */
public class OrderPaySuccActivity extends BaseActivity {

    @Bind(R.id.order_pay_back)
    ImageView mOrderPayBack;
    @Bind(R.id.order_pay_ammount)
    TextView mOrderPayAmmount;
    @Bind(R.id.order_pay_account_amount)
    TextView mOrderPayAccountAmount;
    @Bind(R.id.order_pay_textbtn)
    TextView mOrderPayTextbtn;
    private UserEngine mEngine;
    /**
     * 页面来源标识，决定完成按钮的行为
     */
    private int mFlag;

    /**
     * The rating request is filled across several calls: initData sets the order id (flag 3 only),
     * showPraiseDialog sets grade and content, and the dialog's confirm button builds and sends
     * it.
     */
    AppInterfaceProto.SaveOrderPraiseReq.Builder mBuilder = AppInterfaceProto.SaveOrderPraiseReq.newBuilder();
    private String mOrderId;
    private MyCallback mCallback;


    @Override
    protected void init() {
        // Binding comes first because the account response writes into mOrderPayAccountAmount.
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new MyCallback();
        // The callback is registered before initRefreshDatas issues the account request, so that
        // request's response has a receiver.
        mEngine.register(mCallback);
        initRefreshDatas();
        initView();
        initData();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_orderpay_succ;
    }

    private void initData() {
        // A missing flag yields -1, which matches no branch here or in onClick, so the finish
        // button then only closes the screen.
        mFlag = getIntent().getIntExtra("flag", -1);
        String money = getIntent().getStringExtra("money");
        mOrderPayAmmount.setText(money);


        if (1 == mFlag) {
            mOrderId = getIntent().getStringExtra("orderId");
        } else if (2 == mFlag) {
        } else if (3 == mFlag) {
            // Only flag 3 copies the order id into mBuilder, because only that flag opens the
            // rating dialog.
            mOrderId = getIntent().getStringExtra("orderId");
            mBuilder.setOrderId(mOrderId);
        } else if (4 == mFlag) {

        }

    }

    private void initView() {
    }

    /**
     * 刷新数据
     */
    private void initRefreshDatas() {
        // Either outcome of the account response dismisses this dialog, and so does
        // onUniversalRequestFail.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getUserAccount();
    }


    private class MyCallback extends UserCallback.Stub {

        @Override
        public void onGetUserAccountSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserAccountSuccess(rsp);

            // ResponseEngine routes the response to onError or onComplete; a parse failure in
            // onComplete is only logged, leaving the balance text unchanged.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetUserAccountRsp accountRsp = AppInterfaceProto.GetUserAccountRsp.parseFrom(binBody);
                        String totalAccount = accountRsp.getTotalAccount();

                        // For example, a totalAccount of "12.50" displays as "钱包余额12.50 元".
                        mOrderPayAccountAmount.setText("钱包余额" + totalAccount + " 元");
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }


        @Override
        public void onSaveOrderPraiseSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSaveOrderPraiseSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {

                    // The screen stays open on error, so tapping the finish button again reopens
                    // the rating dialog for another try.
                    CustomToast.makeAndShow(error);

                }

                @Override
                public void onComplete(ByteString binBody) {


                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "评价成功", Toast.LENGTH_SHORT).show();

                    // Unlike the other flags, the rating path leaves this screen here rather than
                    // in the outer onClick.
                    startActivity(HomeTabActivity.class);

                    EventBus.getDefault().post(new OnOrderCompleteEvent());
                    finish();
                }
            });
            engine.response(rsp);
        }

        /**
         * Called with an error code instead of a response; it closes the progress dialog opened
         * for the account request and shows the message ResultMessage maps the code to.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    @OnClick({R.id.order_pay_back, R.id.order_pay_textbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_pay_back:
                finish();
                break;
            case R.id.order_pay_textbtn:
                //点击完成
                if (mFlag == 1) {
                    // The detail screen receives flag 2 and the order id read in initData, which
                    // is null if the intent carried none.
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("orderId", mOrderId);
                    startActivity(intent);

                } else if (2 == mFlag) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else if (mFlag == 3) {
                    //评论
                    showPraiseDialog();
                    // Returning skips the finish() below, so this screen survives until
                    // onSaveOrderPraiseSuccess closes it.
                    return;
                } else if (4 == mFlag) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                } else if (5 == mFlag) {
                    EventBus.getDefault().post(new ForcePayEVent());
                }
                break;
        }
        // This runs after every case except flag 3, which stays open for the rating dialog.
        finish();
    }

    private void showPraiseDialog() {
        // A new view and dialog are inflated on every tap, while mBuilder is reused; its grade and
        // content are reset below each time.
        View mView = View.inflate(this, R.layout.dialog_pay_success_to_praise, null);
        TextView dialog_praise_comfirm = findViewById(mView, R.id.dialog_praise_comfirm);
        TextView dialog_praise_cancel = findViewById(mView, R.id.dialog_praise_cancel);
        final EditText dialog_praise_content = findViewById(mView, R.id.dialog_praise_content);
        RatingBar ratingBar = findViewById(mView, R.id.ratingbar);


        mBuilder.setContent(dialog_praise_content.getText().toString().trim());
        // The rating is set before the listener is attached, so the starting 5 is put on
        // mBuilder directly. Moving the bar then updates the grade.
        ratingBar.setRating(5);
        mBuilder.setGrade(5);
        ratingBar.setClickable(true);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                CustomToast.makeAndShow(v + "");

                // The cast truncates, so for example 3.5 stars becomes grade 3.
                mBuilder.setGrade((int) v);
            }
        });

        // Confirm and cancel both dismiss the dialog; only confirm sends the request, whose result
        // arrives in onSaveOrderPraiseSuccess or onUniversalRequestFail.
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, mView);


        View.OnClickListener listener = new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.dialog_praise_comfirm:
                        dialog.dismiss();

                        // read the text the user entered before submitting
                        mBuilder.setContent(dialog_praise_content.getText().toString().trim());
                        // The built message carries the order id set in initData plus the grade
                        // and content set in this dialog.
                        mEngine.saveOrderPraise(mBuilder.build());
                        break;
                    case R.id.dialog_praise_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        };
        dialog_praise_comfirm.setOnClickListener(listener);
        dialog_praise_cancel.setOnClickListener(listener);

        dialog.show();
    }
}
