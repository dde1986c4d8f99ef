/*
 * Shows the details of a batch settlement and lets the user collect payment, refund money, or
 * simply complete the settlement. init reads the order id, source flag and settle months from the
 * intent, registers Callback with the ServiceEngine and requests the details. The reply is parsed
 * into mRsp and rendered by refreshUI, which also fills batchIdList. The bottom button then
 * branches on the settle pay type through action sheets and confirmation dialogs into one of three
 * requests: confirming the batch as finished, recording a cash payment, or pushing a notice to the
 * supervisor. Callback receives each reply, shows a toast and, on success, posts an EventBus event
 * and finishes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 批量结算订单详情
 */
public class SettleBatchOrderActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.ll_orders_container)
    LinearLayout mLlOrdersContainer;
    @Bind(R.id.stv_total_fee)
    SuperTextView mStvTotalFee;
    @Bind(R.id.stv_paid_fee)
    SuperTextView mStvPaidFee;
    @Bind(R.id.stv_prepay_fee)
    SuperTextView mStvPrepayFee;
    @Bind(R.id.stv_rebate_fee)
    SuperTextView mStvRebateFee;
    @Bind(R.id.tv_to_be_paid_money)
    TextView mTvToBePaidMoney;
    @Bind(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;
    /**
     * Order id taken from the intent. It is sent when fetching details, passed as an extra for
     * online collection, and used as the id in push notices.
     */
    private String mOrderId;
    private ServiceEngine mEngine;
    /**
     * Registered with mEngine in init before the first request, so replies from the engine reach
     * this activity's handlers.
     */
    private Callback mCallback;
    /**
     * Last parsed details reply. It stays null until the details request succeeds, which is why
     * onClick ignores taps before then.
     */
    private AppInterfaceProto.BatchSettleOrderRsp mRsp;
    private ActionSheet mActionSheet;
    /**
     * Both getDuDaoReturnTypeActionSheet and getDuDaoActionSheet configure this same sheet
     * instance.
     */
    private ActionSheet mDuDaoActionSheet;
    /**
     * Full order ids of the batch, filled by refreshUI from the details reply. Every
     * confirm-finish and cash-pay request sends this list, so those requests depend on the details
     * having been rendered first.
     */
    ArrayList<String> batchIdList = new ArrayList<>();
    private String mOrderFromFlag; //订单来源(护工/督导端 huGong duDao)
    /**
     * Settle months passed in by the caller under settleDateList. They are sent only with the cash
     * payment request.
     */
    private ArrayList<String> mSettleDateList;
    /**
     * Refund pay types passed to confirmOrderBatchFinish. ONLINE follows the online refund choice,
     * and CASH follows a supervisor confirming a cash refund. ACCOUNT is used for a zero-amount
     * finish or a refund to the account balance.
     */
    public final static int RETURN_TYPE_ONLINE = 99;
    public final static int RETURN_TYPE_CASH = 72;
    public final static int RETURN_TYPE_ACCOUNT = 53;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settle_batch_order;
    }

    @Override
    protected void init() {
        // The intent supplies flag, orderId and settleDateList. A missing extra leaves its field
        // null, and a null flag matches neither source branch later.
        mOrderFromFlag = getIntent().getStringExtra("flag");
        mOrderId = getIntent().getStringExtra("orderId");
        mSettleDateList = (ArrayList<String>) getIntent().getSerializableExtra("settleDateList");
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // Registration must come before initData so the details reply has a listener.
        mEngine.register(mCallback);
        mActionSheet = ActionSheet.createMenuSheet(this);
        mDuDaoActionSheet = ActionSheet.createMenuSheet(this);
        ButterKnife.bind(this);
        super.init();
        // The title bar shows only a back arrow and a title; tapping the left side closes the
        // screen.
        mTitleBar.setTitle(
                R.drawable.saas_back_arrow,
                "",
                "结算详情",
                0,
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                },
                null);
        initData();
    }


    private void initData() {
        // Shows the progress dialog that onGetBatchSettleOrderDetailsSuc dismisses when the reply
        // arrives.
        getProgressDlg().show();
        mEngine.getBatchSettleOrderDetails(mOrderId);
    }

    @OnClick(R.id.tv_bottom_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_btn:
                if (mRsp == null) {
                    break;
                }
                int settlePayType = mRsp.getSettlePayType();//0--收款(需要支付) 2--退款(需要回款) 1--直接完成(不需要回款或支付,即:应付金额为0)
                // Type 0 offers online or cash collection. Type 1 only needs a confirmation and
                // then finishes with RETURN_TYPE_ACCOUNT. Any other value, including 2, is treated
                // as a refund.
                if (settlePayType == 0) {
                    getActionSheet().show();
                } else if (1 == settlePayType) { //应付金额等于0直接结算完成
                    new AlertView("是否确定结算订单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                confirmOrderBatchFinish(RETURN_TYPE_ACCOUNT);
                            }
                        }
                    }).show();
                } else {
                    // A new return type of 2 lets the user pick an online or cash refund; any
                    // other value goes straight to the cash refund flow.
                    if (mRsp.getNewReturnType() == 2) {
                        getDuDaoReturnTypeActionSheet().show();
                    } else {
                        dudaoReturnCash();
                    }
                }
                break;
        }
    }

    /**
     * Sets up the refund choice sheet. The first button confirms an online refund and sends
     * RETURN_TYPE_ONLINE; the second hands over to dudaoReturnCash. The sheet is dismissed after
     * any button.
     */
    protected ActionSheet getDuDaoReturnTypeActionSheet() {
        mDuDaoActionSheet.setMainTitle("温馨提示");
        mDuDaoActionSheet.addButton("线上退款");
        mDuDaoActionSheet.addButton("现金退款");
        mDuDaoActionSheet.addCancelButton("取消");
        mDuDaoActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View v, int which) {
                if (which == 0) {
                    new AlertView("是否确定结算？（退款将在3-5个工作日内原路退回）", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                confirmOrderBatchFinish(RETURN_TYPE_ONLINE);
                            }
                        }
                    }).show();
                } else if (which == 1) {
                    dudaoReturnCash();
                }
                mDuDaoActionSheet.dismiss();
            }
        });
        return mDuDaoActionSheet;
    }

    /**
     * Cash refund flow shared by both refund paths. When getDdFee is false, the user is told to
     * settle at the fee counter, and confirming closes the screen. Otherwise a supervisor confirms
     * the refund directly, while a carer notifies the supervisor instead; with any other flag
     * nothing happens.
     */
    private void dudaoReturnCash() {
        if (!mRsp.getDdFee()) {
            new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        finish();
                    }
                }
            }).show();
        } else {
            if ("duDao".equals(mOrderFromFlag)) {
                dudaoConfirmReturnCash();
            } else if ("huGong".equals(mOrderFromFlag)) {
                hugongSendReturnPushToDudao();
            }
        }
    }

    /**
     * 督导确认退现金
     */
    private void dudaoConfirmReturnCash() {
        // The amount is mRsp.getFee() appended as text. For example, a fee of 35.5 appears as
        // 现金35.5元 in the prompt.
        new AlertView("是否确定已将现金" + mRsp.getFee() + "元退回用户？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    confirmOrderBatchFinish(RETURN_TYPE_CASH);
                }
            }
        }).show();
    }

    /**
     * 护工通知督导退现金
     */

    private void hugongSendReturnPushToDudao() {
        // Confirming reuses orderJpushBuilder with this order id and push type 3. The reply is
        // handled in onOrderJpushSuccess, which dismisses the loading dialog shown here.
        new AlertView("是否通知督导现金退款？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position != AlertView.CANCELPOSITION) {
                    orderJpushBuilder.setOrderId(mOrderId);
                    orderJpushBuilder.setJpushType(3);
                    mEngine.pushOrder(orderJpushBuilder);
                    getProgressDlg().setMessage(R.string.loading).show();
                }
            }
        }).show();
    }

    /**
     * Builds the collection sheet. The first button opens the QR-code online collection screen for
     * this order, with qrLinePayType 5, and closes this screen. The second button handles cash,
     * and its behaviour depends on getDdFee and on the source flag.
     */
    protected ActionSheet getActionSheet() {
        mActionSheet.addButton("线上收款");
        mActionSheet.addButton("现金收款");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View v, int which) {
                if (which == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("qrLinePayType", 5);
                    intent.setClass(mContext, QRCodeOnlineReceivablesActivity.class);
                    startActivity(intent);
                    finish();
                } else if (which == 1) {
                    // A supervisor records the cash payment directly, while a carer can only ask
                    // the supervisor to collect.
                    if ("duDao".equals(mOrderFromFlag)) {
                        if (!mRsp.getDdFee()) {
                            new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        finish();
                                    }
                                }
                            }).show();
                        } else {
                            new AlertView("是否确定已现金收取" + mRsp.getFee() + "元？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        // The cash pay request carries the operation name, pay
                                        // type 5, the batch's order ids and the settle months. Its
                                        // reply arrives in onCashPaySuccess.
                                        AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
                                        mBuilder.setOperation("PAY_ORDERBATCHSETTLE");
                                        mBuilder.setPayType(5);
                                        mBuilder.addAllOrderIds(batchIdList);
                                        mBuilder.addAllMonths(mSettleDateList);
                                        mEngine.getCashPay(mBuilder);
                                        getProgressDlg().setMessage(R.string.loading).show();
                                    }
                                }
                            }).show();
                        }
                    } else if ("huGong".equals(mOrderFromFlag)) {
                        if (!mRsp.getDdFee()) {
                            new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        finish();
                                    }
                                }
                            }).show();
                        } else {
                            new AlertView("是否通知督导收款？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        orderJpushBuilder.setOrderId(mOrderId);
                                        orderJpushBuilder.setJpushType(3);
                                        mEngine.pushOrder(orderJpushBuilder);
                                        getProgressDlg().setMessage(R.string.loading).show();
                                    }
                                }
                            }).show();
                        }
                    }
                }
                // The sheet is dismissed after every button, including after another activity has
                // been started.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }

    /**
     * Alternative refund sheet that offers a refund to the account balance or in cash, using the
     * same mDuDaoActionSheet as getDuDaoReturnTypeActionSheet. In its cash branch, any flag other
     * than duDao is treated as a carer. By contrast, dudaoReturnCash checks for huGong explicitly.
     */
    protected ActionSheet getDuDaoActionSheet() {
        mDuDaoActionSheet.addButton("退款至账户余额");
        mDuDaoActionSheet.addButton("现金退款");
        mDuDaoActionSheet.addCancelButton("取消");
        mDuDaoActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View v, int which) {
                if (which == 0) {
                    new AlertView("是否确定退款至客户账户余额？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                confirmOrderBatchFinish(RETURN_TYPE_ACCOUNT);
                            }
                        }
                    }).show();
                } else if (which == 1) {
                    if (!mRsp.getDdFee()) {
                        new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    finish();
                                }
                            }
                        }).show();
                    } else {
                        if (TextUtils.equals("duDao", mOrderFromFlag)) {
                            new AlertView("是否确定已将现金" + mRsp.getFee() + "元退回用户？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        confirmOrderBatchFinish(RETURN_TYPE_CASH);
                                    }
                                }
                            }).show();
                        } else {
                            new AlertView("是否通知督导现金退款？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    if (position != AlertView.CANCELPOSITION) {
                                        orderJpushBuilder.setOrderId(mOrderId);
                                        orderJpushBuilder.setJpushType(3);
                                        mEngine.pushOrder(orderJpushBuilder);
                                        getProgressDlg().setMessage(R.string.loading).show();
                                    }
                                }
                            }).show();
                        }
                    }
                }

                mDuDaoActionSheet.dismiss();
            }
        });
        return mDuDaoActionSheet;
    }

    /**
     * One builder is shared by every push path. Each path sets the order id and type again before
     * sending, which overwrites values from an earlier push.
     */
    AppInterfaceProto.OrderJPushReq.Builder orderJpushBuilder = AppInterfaceProto.OrderJPushReq.newBuilder();

    /**
     * 确认批量结算完成
     *
     * @param type 退款类型
     */
    private void confirmOrderBatchFinish(int type) {
        // Sends the whole batchIdList with the chosen refund pay type. onConfirmOrderBatchFinish
        // handles the reply and dismisses the progress dialog shown here.
        AppInterfaceProto.ConfirmOrderBatchFinishReq.Builder builder = AppInterfaceProto.ConfirmOrderBatchFinishReq.newBuilder();
        builder.addAllOrderIds(batchIdList);
        builder.setRefundPayType(type);
        getProgressDlg().show();
        mEngine.confirmOrderBatchFinish(builder);
    }

    /**
     * Renders mRsp: four fee rows, then the bottom button label and amount line chosen by settle
     * pay type, then one row per order. A settle pay type outside 0 to 2 leaves the button and
     * amount text unchanged.
     */
    private void refreshUI() {
        mStvTotalFee.setRightString(mRsp.getTotalFee() + "元");
        mStvPaidFee.setRightString(mRsp.getPaidFee() + "元");
        mStvPrepayFee.setRightString(mRsp.getPrePaidFee() + "元");
        mStvRebateFee.setRightString(mRsp.getRebateFee() + "元");
        int settlePayType = mRsp.getSettlePayType();//0--收款(需要支付) 2--退款(需要回款) 1--直接完成(不需要回款或支付,即:应付金额为0)
        if (settlePayType == 0) {
            mTvBottomBtn.setText("收  款");
            // The amount is string concatenation of getFee. For example, a fee of 120 reads
            // 应付金额：120元.
            mTvToBePaidMoney.setText("应付金额：" + mRsp.getFee() + "元");

        } else if (2 == settlePayType) {
            mTvBottomBtn.setText("退  款");
            mTvToBePaidMoney.setText("应退金额：" + mRsp.getFee() + "元");

        } else if (1 == settlePayType) {
            mTvBottomBtn.setText("完  成");
            mTvToBePaidMoney.setText("应退金额： 0.00 元");
        }

        // Each call appends rows to the container and ids to batchIdList; nothing is cleared
        // first.
        List<OrderModelPROTO.OrderCurrent> orderList = mRsp.getOrderListList();
        for (int i = 0; i < orderList.size(); i++) {
            View itemView = View
                    .inflate(mContext, R.layout.item_batch_settle_order, null);
            SuperTextView stvOrderItem = (SuperTextView) itemView.findViewById(R.id.stv_order_item);
            OrderModelPROTO.OrderCurrent orderCurrent = orderList.get(i);
            String orderId = orderCurrent.getOrderId();
            // Shows only the first 11 characters plus an ellipsis, so abcdefghijk12345 appears as
            // abcdefghijk.... Each id needs at least 11 characters for this substring.
            String subOrderId = orderId.substring(0, 11) + "...";
            stvOrderItem.setLeftString(subOrderId);
            stvOrderItem.setCenterString(orderCurrent.getServiceAddr());
            stvOrderItem.setRightString(orderCurrent.getTotalFeeStr());
            mLlOrdersContainer.addView(itemView);
            // The full id, not the shortened label, goes into the batch list.
            batchIdList.add(orderId);
        }


    }

    /**
     * Posts a plain string event through the default EventBus, so any subscriber to that string
     * can react after a successful settlement step.
     */
    private void sendUnsettleEventMsg() {
        EventBus.getDefault().post("event_get_is_unsettle");
    }

    /**
     * Receives engine replies. Each handler dismisses the progress dialog and passes the reply to
     * a ResponseEngine. Its onError shows the server's error text, and its onComplete receives the
     * body on success.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onOrderJpushSuccess(InterfaceProto.ResponseItem rsp) {
            super.onOrderJpushSuccess(rsp);
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // A successful push notice closes this screen, just as a completed settlement
                    // does.
                    CustomToast.makeAndShow("操作成功!");
                    sendUnsettleEventMsg();
                    finish();
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onCashPaySuccess(InterfaceProto.ResponseItem rsp) {
            super.onCashPaySuccess(rsp);
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShow("现金收款成功！");
                    sendUnsettleEventMsg();
                    finish();
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetBatchSettleOrderDetailsSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetBatchSettleOrderDetailsSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // If parsing fails, the exception is only printed. mRsp then keeps its
                        // previous value and nothing is rendered.
                        mRsp = AppInterfaceProto.BatchSettleOrderRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        //确认订单完成
        @Override
        public void onConfirmOrderBatchFinish(InterfaceProto.ResponseItem rsp) {
            // Reply to confirmOrderBatchFinish. Success posts the unsettle event and closes the
            // screen, while an error leaves the screen open with a toast.
            super.onConfirmOrderBatchFinish(rsp);
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error,
                                    ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功！");
                    sendUnsettleEventMsg();
                    finish();
                }
            });
            responseEngine.response(rsp);
        }

    }
}
