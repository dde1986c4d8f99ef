/*
 * Shows the fee breakdown of one order and asks the user to confirm it as final. init reads the
 * order id from the intent, registers a Callback with a ServiceEngine and prepares the two lists.
 * Every onResume then requests the order detail, and the Callback parses the reply into mRsp and
 * fills the screen. Leaving by the title arrow, the back key or the settle button goes through
 * checkOrderWhenClose. Its dialog either closes the screen or sends the confirmation, and the
 * Callback closes the screen when the confirmation succeeds. The adjust button opens
 * BillDetailsAdjustActivity, and coming back reloads the data.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.adapter.ServiceItemAdaper;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.RvUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

public class BillDetailsActivity extends BaseActivity {

    /**
     * One request builder is reused by every onResume. It carries the order id only after initData
     * has set it, so a detail request sent before that would have no order id.
     */
    AppInterfaceProto.CheckOrderPaiedReq.Builder mBuilder = AppInterfaceProto.CheckOrderPaiedReq.newBuilder();
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.stv_hg_fee)
    SuperTextView mStvHgFee;
    @Bind(R.id.recycler_view_service_item)
    RecyclerView mRecyclerViewServiceItem;
    @Bind(R.id.recycler_view_selected_items)
    RecyclerView mRecyclerViewSelectedItems;
    @Bind(R.id.stv_benefit)
    SuperTextView mStvBenefit;
    @Bind(R.id.stv_benefit_content)
    SuperTextView mStvBenefitContent;
    @Bind(R.id.stv_bed_title)
    SuperTextView mStvBedTitle;
    @Bind(R.id.stv_bed_items)
    SuperTextView mStvBedItems;
    @Bind(R.id.hosp_service_tv_prepay_money)
    TextView mHospServiceTvPrepayMoney;
    @Bind(R.id.bottom_btn)
    LinearLayout mBottomBtn;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Read from the "orderId" extra. It is also sent on its own as the argument of
     * setOrderAdjustStatus when the user confirms.
     */
    private String mOrderId;
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Null until the first detail reply parses. checkOrderWhenClose treats null as nothing to
     * confirm, and refreshUI is only reached after it is set.
     */
    private AppInterfaceProto.GetOrderItemRsp mRsp;
    private SelectedItemAdapter mAdapter;
    private ServiceItemAdaper mServiceItemAdaper;
    /**
     * Cached confirmation dialog, shown again on later close attempts as long as mRsp has not been
     * replaced.
     */
    private AlertView mAlerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_details;
    }


    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // If the extra is absent this is null, and the protobuf string setter called in initData
        // rejects null with a NullPointerException.
        mOrderId = getIntent().getStringExtra("orderId");
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // The callback is registered before initData runs and before any request is sent, so the
        // first detail reply already has a receiver.
        mEngine.register(mCallback);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown before each detail request. Each Callback handler shown here dismisses it on the
        // paths it handles.
        getProgressDlg().show();
        // Reloading on every resume picks up changes made in BillDetailsAdjustActivity when the
        // user comes back to this screen.
        mEngine.getOrderItemDetail(mBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the engine from delivering later replies to this destroyed screen.
        mEngine.unregister(mCallback);
    }

    private void initView() {
        // The title bar's back arrow takes the same confirmation path as the back key and the
        // settle button.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "账单明细", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrderWhenClose();
            }
        }, null);
    }


    private void initData() {
        mRecyclerViewServiceItem.setNestedScrollingEnabled(false);
        mRecyclerViewSelectedItems.setNestedScrollingEnabled(false);

        // Both adapters start with no data; refreshUI supplies their rows once a detail reply has
        // been parsed.
        mAdapter = new SelectedItemAdapter(R.layout.item_selected_items, null);

        mRecyclerViewSelectedItems.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mRecyclerViewSelectedItems.setAdapter(mAdapter);

        mRecyclerViewServiceItem.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mServiceItemAdaper = new ServiceItemAdaper(R.layout.item_service, null);
        mRecyclerViewServiceItem.setAdapter(mServiceItemAdaper);

        mBuilder.setOrderId(mOrderId);

    }

    @OnClick({R.id.hosp_service_comfirm, R.id.hosp_service_comfirm_settle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hosp_service_comfirm:
                // The incoming intent is reused, so its "orderId" extra travels to the adjust
                // screen together with the added "flag".
                Intent intent = getIntent();
                intent.putExtra("flag", "from_bill_details");
                intent.setClass(mContext, BillDetailsAdjustActivity.class);

                startActivity(intent);
                break;
            case R.id.hosp_service_comfirm_settle:
                checkOrderWhenClose();

                break;
        }

    }

    /**
     * 关闭订单前确认
     */
    private void checkOrderWhenClose() {
        // The dialog is built again after every reload of mRsp, so its message shows the current
        // fees. Without loaded data there is no fee to confirm, so the screen just closes.
        if (mRsp == null) {
            finish();
            return;
        }
        // Example: with the rebate status on, a total of "120.00", a rebate of "20.00" and a due
        // amount of "100.00" give 请确认120.00元（优惠减免20.00元，应收100.00元）是否此订单的最终费用. With the status off,
        // only the due amount from getTotalFeeStr is asked about.
        if (mAlerView == null) {
            String hgRebateFeeStr = mRsp.getHgRebateFeeStr();
            boolean rebateTypeStatus = mRsp.getIsHgRebateTypeStatus();
            String msgContent = null;
            String totalFeeStr = mRsp.getTotalALLFeeStr();
            String mfinalFeeStr = mRsp.getTotalFeeStr();
            if (rebateTypeStatus) {


                msgContent = "请确认" + totalFeeStr + "元（优惠减免" + hgRebateFeeStr + "元，应收" + mfinalFeeStr + "元）是否此订单的最终费用";
            } else {
                msgContent = "请确认" + mfinalFeeStr + "元是否是此订单的最终费用？";

            }


            mAlerView = new AlertView(msgContent, "",
                    "不是", new String[]{"是的"},
                    null,
                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Any button other than cancel ("不是") sends the confirmation and waits under
                    // the progress dialog for onSetOrderAdjustStatusSuc. Cancel leaves the screen
                    // without confirming.
                    if (position != AlertView.CANCELPOSITION) {
                        getProgressDlg().show();
                        mEngine.setOrderAdjustStatus(mOrderId);
                    } else {
                        finish();
                    }
                }
            });
        }


        mAlerView.show();
    }


    /**
     * Needs mRsp to be set. Fills the summary texts from the reply's preformatted string fields,
     * hands both item lists to their adapters and returns the page to the top.
     */
    private void refreshUI() {
        //项目费用

        mStvHgFee.setRightString("合计 " + mRsp.getServiceTotalFeeStr() + " 元");
        //总费用

        mHospServiceTvPrepayMoney.setText("账单合计 " + mRsp.getTotalFeeStr() + " 元");
        //床位费用
        mStvBedTitle.setRightString(mRsp.getTotalCostPRCStr() + " 元");
        //床位数
        mStvBedItems.setRightString(mRsp.getNumberPRC() + " 个");
        //优惠
        mStvBenefit.setRightString(mRsp.getHgRebateFeeStr() + " 元");
        mStvBenefitContent.setLeftString(mRsp.getHgRebateTypeStr());

        //列表
        //额外单品
        List<OrderModelPROTO.OrderItemVO2> extraListList = mRsp.getExtraListList();
        mAdapter.setNewData(extraListList);
        //项目
        List<OrderModelPROTO.OrderItemVO3> serviceListList = mRsp.getServiceListList();
        mServiceItemAdaper.setNewData(serviceListList);
        // After the new rows are set, the service list is kept from taking focus and the page is
        // scrolled back to its start.
        mRecyclerViewServiceItem.setFocusable(false);
        mScrollView.scrollTo(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // The back key is always consumed here, so the system never finishes the screen directly;
        // checkOrderWhenClose decides whether the screen closes. Other keys keep their default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            checkOrderWhenClose();
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }


        return isConsume;
    }

    /**
     * Renders extra items. Each row shows the name, then the duration as the day count followed by
     * the unit text DataUtil.getUnit gives for the service unit, then the total cost in yuan.
     */
    class SelectedItemAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO2> {

        public SelectedItemAdapter(int layoutResId, List<OrderModelPROTO.OrderItemVO2> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderItemVO2 item) {
            TextView tvService = helper.getView(R.id.tv_item_selected_service);
            TextView tvDays = helper.getView(R.id.tv_item_selected_days);
            TextView tvPrice = helper.getView(R.id.tv_item_selected_price);

            tvService.setText(item.getService());
            tvDays.setText(item.getServiceDays() + DataUtil.getUnit(item.getServiceUnit()));
            tvPrice.setText(item.getTotalCostStr() + " 元");

        }
    }

    /**
     * Receives engine replies for this screen. Each reply handler passes the raw ResponseItem to a
     * ResponseEngine, whose listener gets either an error code and message or the body bytes.
     */
    class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetOrderItemDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderItemDetailSuccess(rsp);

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
                        // If the body fails to parse, the stack trace is printed and mRsp, the
                        // cached dialog and the displayed values all keep their previous state.
                        mRsp = AppInterfaceProto.GetOrderItemRsp.parseFrom(binBody);
                        mAlerView = null;
                        refreshUI();

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);


        }

        @Override
        public void onGetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderAdjustStatusSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    AppInterfaceProto.GetOrderAdjustStatusRsp getOrderAdjustStatusRsp = null;
                    try {
                        getOrderAdjustStatusRsp = AppInterfaceProto.GetOrderAdjustStatusRsp.parseFrom(binBody);
                        int settleItemStatus = getOrderAdjustStatusRsp.getSettleItemStatus();
                        // A zero status leaves the screen as it is. Any other value shows "确认失败"
                        // and closes the screen.
                        if (settleItemStatus != 0) {
                            CustomToast.makeAndShow("确认失败");
                            finish();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }


                }
            });

            engine.response(rsp);

        }

        @Override
        public void onSetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp) {
            super.onSetOrderAdjustStatusSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);

                    //已经确认
                    if (err == ErrProto.APP_ERROR_CODE.AEC_CONFIRM) {
                        finish();
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Success closes the screen, which ends the flow started by the dialog's
                    // confirm button.
                    CustomToast.makeAndShowSuccess("确认成功");
                    finish();


                }
            });

            engine.response(rsp);

        }


        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // Failures reported only by a code land here. ResultMessage turns the code into the
            // text that is shown, after the progress dialog is dismissed.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }


}
