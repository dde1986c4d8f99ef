/*
 * Shows the details of a replacement order and creates it once the user confirms. init reads
 * orderId, branch and item_price from the intent, seeds the shared CreateOrderReq builder, binds
 * views and asks ServiceEngine to confirm the new order. The Callback registered on the engine
 * parses the ConfirmNewOrderRsp, fills the screen and adds the user id to the builder. The bottom
 * button then asks for confirmation and sends the builder through createOrder. On success it posts
 * "close" on EventBus, so ChangeNewServiceActivity finishes, and opens BillDetailsActivity with
 * the same intent.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import org.greenrobot.eventbus.EventBus;

public class ConfirmNewOrderActivity extends BaseActivity {

    @Bind(R.id.tv_kins_name)
    TextView mTvKinsName;
    @Bind(R.id.tv_orgno)
    TextView mTvOrgno;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_org_name)
    TextView mTvOrgName;
    @Bind(R.id.tv_branch_name)
    TextView mTvBranchName;
    @Bind(R.id.tv_service_item)
    TextView mTvServiceItem;
    @Bind(R.id.tv_notice)
    TextView mTvNotice;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.iv_check)
    ImageView mIvCheck;
    @Bind(R.id.tv_user_konwing)
    TextView mTvUserKonwing;
    /**
     * Request shared across the screen. init fills it with ids from the intent and refreshUI adds
     * userId. The user-knowing link reads it, and createOrder sends it.
     */
    AppInterfaceProto.CreateOrderReq.Builder mBuilder;
    private String mOrderId;
    private SaasModelPROTO.BranchModel mBranch;
    private SaasModelPROTO.Price mPrice;
    private ServiceEngine mEngine;
    private Callback mCallback;
    private AppInterfaceProto.ConfirmNewOrderRsp mRsp;
    private boolean isCheckUserKnowing;

    public ConfirmNewOrderActivity() {
        this.mBuilder = AppInterfaceProto.CreateOrderReq.newBuilder();
        this.isCheckUserKnowing = true;
    }

    protected int getLayoutResId() {
        return R.layout.activity_confirm_new_order;
    }

    protected void init() {
        // The callback is registered before the first request so that the engine can deliver its
        // reply.
        this.mEngine = new ServiceEngine();
        this.mCallback = new Callback();
        this.mEngine.register(this.mCallback);
        Intent intent = getIntent();
        this.mOrderId = intent.getStringExtra("orderId");
        this.mBranch = (SaasModelPROTO.BranchModel) intent.getSerializableExtra("branch");
        this.mPrice = (SaasModelPROTO.Price) intent.getSerializableExtra("item_price");
        this.mBuilder.setOrderId(this.mOrderId);
        this.mBuilder.setPriceId(this.mPrice.getPriceId());
        this.mBuilder.setBranchId(this.mBranch.getId());
        // Views are bound before the request goes out because refreshUI writes to them when the
        // reply arrives.
        initView();
        initData();
    }

    private void initData() {
        // The dialog stays up until onConfirmNewOrderSuc dismisses it.
        getProgressDlg().show();
        this.mEngine.confirmNewOrder(this.mOrderId, this.mBranch.getId(), this.mPrice.getPriceId());
    }

    private void initView() {
        ButterKnife.bind(this);
        this.mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "确认新订单", 0, "", new View.OnClickListener() {
            public void onClick(View view) {
                ConfirmNewOrderActivity.this.finish();
            }
        }, null);
    }

    @OnClick({2131624155, 2131624261, 2131624262})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_konwing:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", this.mOrderId);
                // These ids come from the builder, which holds the values init copied from the
                // intent.
                bundle.putLong("priceId", this.mBuilder.getPriceId());
                bundle.putLong("branchId", this.mBuilder.getBranchId());
                startActivity(UserKnowingActivity.class, bundle);
                return;
            case R.id.bottom_btn:
                new AlertView("请确认转科，并确定原订单费用！", "", "取消", new String[]{"好的"}, null, this.mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    public void onItemClick(Object o, int position) {
                        // Only a position other than -1 sends the order, and only after the confirm
                        // response has supplied the user id.
                        if (position != AlertView.CANCELPOSITION && ConfirmNewOrderActivity.this.mRsp != null) {
                            // Disabling the button blocks a second create request until
                            // onCreateOrderSuccess enables it again.
                            ConfirmNewOrderActivity.this.mBottomBtn.setEnabled(false);
                            ConfirmNewOrderActivity.this.getProgressDlg().show();
                            ConfirmNewOrderActivity.this.mEngine.createOrder(ConfirmNewOrderActivity.this.mBuilder);
                        }
                    }
                }).show();
                return;
            default:
                return;
        }
    }

    private void refreshUI() {
        this.mTvKinsName.setText(this.mRsp.getKinsName());
        this.mTvOrgno.setText(this.mRsp.getOrgNO());
        this.mTvOrgName.setText(this.mRsp.getOrgName());
        this.mTvPhone.setText(this.mRsp.getContactPhone());
        this.mTvBranchName.setText(this.mRsp.getBranchName());
        this.mTvServiceItem.setText(this.mRsp.getServiceItem() + "    " + this.mRsp.getPriceDesc());
        this.mTvNotice.setText(this.mRsp.getNotice());
        // This is the only place the create request gets its userId, which is why the confirm
        // dialog waits for mRsp.
        this.mBuilder.setUserId(this.mRsp.getUserId());
    }

    private class Callback extends ServiceCallback.Stub {
        private Callback() {
        }

        public void onCreateOrderSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCreateOrderSuccess(rsp);
            ConfirmNewOrderActivity.this.getProgressDlg().dismiss();
            // Dismiss and re-enable run before the result is inspected, so both success and error
            // leave the button usable again.
            ConfirmNewOrderActivity.this.mBottomBtn.setEnabled(true);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                public void onComplete(ByteString binBody) {
                    CustomToast.makeText(ConfirmNewOrderActivity.this.mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    // Reusing the intent passes its extras, such as orderId and branch, on to
                    // BillDetailsActivity.
                    Intent intent = ConfirmNewOrderActivity.this.getIntent();
                    intent.setClass(ConfirmNewOrderActivity.this.mContext, BillDetailsActivity.class);
                    // Posted before this screen finishes so that the ChangeNewServiceActivity that
                    // is listening closes too, and Back does not return to the service list.
                    EventBus.getDefault().post("close");
                    ConfirmNewOrderActivity.this.startActivity(intent);
                    ConfirmNewOrderActivity.this.finish();
                }
            }).response(rsp);
        }

        public void onConfirmNewOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onConfirmNewOrderSuc(rsp);
            ConfirmNewOrderActivity.this.getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                public void onComplete(ByteString binBody) {
                    try {
                        // If the body fails to parse, the trace is printed, mRsp keeps its
                        // previous value and the screen is not refreshed.
                        ConfirmNewOrderActivity.this.mRsp = AppInterfaceProto.ConfirmNewOrderRsp.parseFrom(binBody);
                        ConfirmNewOrderActivity.this.refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }
    }
}
