/*
 * Shows an order's current service details and its price lists, and lets the user change the
 * service. init loads the order through ServiceEngine, and ChangeServiceCallBack fills the fields,
 * the radio buttons and the price list from the reply. Tapping the bottom button first asks the
 * server which kind of change applies. accordingToTypeGoTo then either submits the update
 * directly, asks for confirmation, opens an agreement page, or pushes the request onward. Fields
 * such as mPriceId, mPhoneNumber, closePageFlag and priceUpdateType carry choices between these
 * steps. A string EventBus event equal to the role extra passed to the agreement page triggers the
 * final update.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;
import com.selvalin.protocol.SaasModelPROTO.CompanyPriceVO;
import com.selvalin.protocol.SaasModelPROTO.UpdateType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *     desc   :机构陪护变更服务界面
 */
public class JiGouAccompanyHuGongChangeServiceActivity extends BaseActivity {
    private static final String TAG = "JiGouAccompanyHuGongChangeServiceActivity";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.tv_change_phone)
    TextView mTvChangePhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.ll_taocan)
    LinearLayout mLlTaocan;
    @Bind(R.id.rl_bottom_title)
    RelativeLayout rl_bottom_title;
    @Bind(R.id.taocan_rbtn_siren)
    RadioButton mTaocanRbtnSiren;
    @Bind(R.id.taocan_rbtn_normal)
    RadioButton mTaocanRbtnNormal;
    @Bind(R.id.book_radiogroup)
    RadioGroup mBookRadiogroup;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_bottom_btn)
    ImageView mIvBottomBtn;
    /**
     * Recreated each time the charge-mode sheet is shown; the sheet's click handler reads the
     * tapped UpdateType from it.
     */
    private ChargeModeAdapter mChargeModeAdapter;


    private TaoTaoAdapter mAdapter;
    /**
     * Price lists from the info reply. mPList121List feeds the siren radio button and
     * mPList12NList the normal one; both stay null until the first reply arrives.
     */
    private List<CompanyPriceVO> mPList12NList;
    private List<CompanyPriceVO> mPList121List;
    private ServiceEngine serviceEngine;
    private ChangeServiceCallBack csc;
    private String mOrderId;
    private int mServiceType;
    private long mHgId;
    private long mAddressId;
    private long mBranchId;
    private long mRoomId;
    private long mBedId;
    private long mPriceId;
    private String mPhoneNumber;
    /**
     * Order info reply. refuseUI and the type-1 branch of accordingToTypeGoTo read it, so both
     * depend on the info request having completed.
     */
    private AppInterfaceProto.GetOrderServiceRsp mMResp;

    AppInterfaceProto.GetOrderProcessReq.Builder mGetInfoBuild = AppInterfaceProto.GetOrderProcessReq.newBuilder();
    /**
     * Kept as a field and reused for the type query, the direct update and the agreement-page
     * update, so the order id, price id and phone set by an earlier step are still present in
     * later requests.
     */
    AppInterfaceProto.UpdateOrderServeReq.Builder mUpdateInfoBuild = AppInterfaceProto.UpdateOrderServeReq.newBuilder();
    AppInterfaceProto.OrderJPushReq.Builder orderJpushBuilder = AppInterfaceProto.OrderJPushReq.newBuilder();

    /**
     * Stays zero until accordingToTypeGoTo sets it; onEvent and the update reply both branch on
     * its value.
     */
    private int closePageFlag;//1: changed directly, 2: change goes through the agreement page

    private String mChangeServicePeople;
    /**
     * Reply to the type query; its HgUpdateServerType selects the branch taken in
     * accordingToTypeGoTo.
     */
    private AppInterfaceProto.UpdateOrderServicePriceRsp mGetChangeServiceType;
    private List<SaasModelPROTO.UpdateType> mUpdatePriceTypeList;
    private String mFlag;
    /**
     * True when the info reply lists no update price types; showSelectChargeModeDialog then skips
     * the charge-mode sheet.
     */
    private boolean isGua;

    /**
     * Read from the "show" extra and defaults to true. When it is false, setPhone masks the number
     * with StringUtils.dohidePhone.
     */
    private boolean mShowPhone;

    /**
     * A shared empty list, shown when the chosen radio button's list is null or empty, so the
     * adapter always receives a list.
     */
    private List<CompanyPriceVO> mNullData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ji_gou_accompany_hu_gong_change_service;
    }

    /**
     * The order of calls matters. The callback is registered before initEvent sends the first
     * request, and ButterKnife.bind must run before initView touches the bound views.
     */
    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        csc = new ChangeServiceCallBack();
        serviceEngine.register(csc);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    /**
     * Undoes each registration made in init, so replies and events no longer reach this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        serviceEngine.unregister(csc);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mShowPhone = getIntent().getBooleanExtra("show", true);
        ShadowUtils.createBottomShadow(this, rl_bottom_title);
        mOrderId = getIntent().getStringExtra("orderId");
        mFlag = getIntent().getStringExtra("orderTypeFlag");
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        // The left action finishes the screen. The right text opens ChangeRecordActivity for the
        // same order id.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "变更服务", R.drawable.change_record_title, "变更记录  ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiGouAccompanyHuGongChangeServiceActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orderId", mOrderId);
                intent.setClass(mContext, ChangeRecordActivity.class);
                startActivity(intent);
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the info reply or the radio group supplies the rows later.
        mAdapter = new TaoTaoAdapter(R.layout.item_taocan, null);
        mRecyclerView.setAdapter(mAdapter);


    }

    private void initEvent() {
        mGetInfoBuild.setOrderId(mOrderId);
        // Sends the info request for the order id from the intent. The progress dialog shown next
        // is dismissed by whichever reply handler runs.
        serviceEngine.getChangeServiceInfo(mGetInfoBuild);
        getProgressDlg().setMessage(R.string.loading).show();

        mBookRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int Checkid) {
                // Switching between the two lists resets the tapped row to -1, so the getNumber()
                // > 0 pre-check in TaoTaoAdapter applies again. It also clears priceId on the
                // request builder and the mPriceId field, until a row is bound or tapped.
                mTaotaoPosition = -1;
                mUpdateInfoBuild.clearPriceId();
                mPriceId = 0;
                switch (Checkid) {
                    case R.id.taocan_rbtn_siren:
                        // When a list is missing, mNullData is used instead, so switching to an
                        // empty tab clears the old rows instead of leaving them on screen.
                        if (mPList121List == null || mPList121List.size() == 0) {
                            mAdapter.setNewData(mNullData);
                        } else {
                            mAdapter.setNewData(mPList121List);
                        }
                        break;
                    case R.id.taocan_rbtn_normal:
                        if (mPList12NList == null || mPList12NList.size() == 0) {
                            mAdapter.setNewData(mNullData);
                        } else {
                            mAdapter.setNewData(mPList12NList);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // A tap stores the row's price id and index. The full refresh then lets convert recolor
        // every row, which unchecks the row that was checked before.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CompanyPriceVO item = mAdapter.getItem(position);
                mPriceId = item.getPrice().getPriceId();
                mTaotaoPosition = position;
                mAdapter.notifyItemChanged(mTaotaoPosition);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the string event whose value matches the changeServiceRole extra sent to
     * OrderAgreementActivity. When closePageFlag is 2, it rebuilds the request with order, price,
     * phone and the chosen priceUpdateType. Otherwise the builder still holds the order and price
     * id set by the bottom-button click, so only the phone is refreshed before sending.
     */
    @Subscribe
    public void onEvent(String event) {
        ULog.d(event);
        if (event.equals("jiGouHuGongChangeService")) {
            if (2 == closePageFlag) {
                mUpdateInfoBuild.setOrderId(mOrderId);
                mUpdateInfoBuild.setPriceId(mPriceId);
                mUpdateInfoBuild.setPhone(mPhoneNumber);
                mUpdateInfoBuild.setPriceUpdateType(priceUpdateType);
                serviceEngine.upDateChangeService(mUpdateInfoBuild);
                getProgressDlg().setMessage(R.string.loading).show();
            } else {
                mUpdateInfoBuild.setPhone(mPhoneNumber);
                serviceEngine.upDateChangeService(mUpdateInfoBuild);
                getProgressDlg().setMessage(R.string.loading).show();
            }
        }
    }

    /**
     * Copies the phone and the ids from mMResp into fields, then fills the header texts. An empty
     * HgName is shown as a fixed placeholder text.
     */
    private void refuseUI() {

        mPhoneNumber = mMResp.getPhone();
        mHgId = mMResp.getHgId();
        mAddressId = mMResp.getAddrId();
        mBranchId = mMResp.getBranchId();
        mRoomId = mMResp.getRoomId();
        mBedId = mMResp.getBedId();

        mHgId = mMResp.getHgId();
        mAddressId = mMResp.getAddrId();
        mBranchId = mMResp.getBranchId();
        mRoomId = mMResp.getRoomId();
        mBedId = mMResp.getBedId();
        if (!TextUtils.isEmpty(mMResp.getHgName())) {
            mTvServiceName.setText(mMResp.getHgName());
        } else {
            mTvServiceName.setText("待指派");
        }

        setPhone();
        // The address line joins the branch name, room number and bed number, with four spaces
        // between each part.
        mTvAddress.setText(mMResp.getBranchName() + "    " + mMResp.getRoomNo() + "    " + mMResp.getBedNo());
    }

    private void setPhone() {
        if (mShowPhone) {
            mTvContactPhone.setText(mPhoneNumber);
        } else {
            mTvContactPhone.setText(StringUtils.dohidePhone(mPhoneNumber));
        }
    }

    /**
     * Request 102 is the phone edit screen started from onClick. A non-empty "edit_value" replaces
     * mPhoneNumber, which later update requests send; an empty one keeps the old number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 102) {
            if (!TextUtils.isEmpty(data.getStringExtra("edit_value"))) {
                mPhoneNumber = data.getStringExtra("edit_value");
                setPhone();
            }
        }
    }

    @OnClick({R.id.tv_change_phone, R.id.iv_bottom_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_change_phone:
                intent.setClass(mContext, EditDuDaoChangeServicePhoneActivity.class);
                startActivityForResult(intent, 102);
                break;
            // This does not submit the change. It sends the order and the selected price id to ask
            // for the change type, and the reply continues in accordingToTypeGoTo. mPriceId is 0
            // if no row was tapped or preselected.
            case R.id.iv_bottom_btn:

                mUpdateInfoBuild.setOrderId(mOrderId);
                mUpdateInfoBuild.setPriceId(mPriceId);
                serviceEngine.getHugongChangeServiceType(mUpdateInfoBuild);
                getProgressDlg().setMessage(R.string.loading).show();
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the server's change type. Types 0 and 3 submit at once with closePageFlag 1.
     * Type 1 either confirms and submits when mFlag is "1", or goes to charge-mode selection for
     * update type 4, or otherwise confirms and opens the agreement page. Type 2 confirms and
     * pushes the request. Any other value does nothing, and the progress dialog has already been
     * dismissed.
     */
    private void accordingToTypeGoTo() {
        int type = mGetChangeServiceType.getHgUpdateServerType();
        if (type == 0 || 3 == type) {
            closePageFlag = 1;
            mUpdateInfoBuild.setPhone(mPhoneNumber);
            serviceEngine.upDateChangeService(mUpdateInfoBuild);
            getProgressDlg().setMessage(R.string.loading).show();
        } else if (1 == type) {
            if ("1".equals(mFlag)) {
                new AlertView("是否确定变更？", "", "取消",
                        new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            // closePageFlag is not set on this path, so the update reply shows the
                            // first message only if an earlier type 0 or 3 reply had set the flag
                            // to 1.
                            mUpdateInfoBuild.setPhone(mPhoneNumber);
                            serviceEngine.upDateChangeService(mUpdateInfoBuild);
                            getProgressDlg().setMessage(R.string.loading).show();
                        }
                    }
                }).show();
            } else {
                // Update type 4 is the only case that sets closePageFlag to 2, and only then does
                // onEvent add priceUpdateType to the update.
                if (4 == mMResp.getUpdateType()) {
                    closePageFlag = 2;
                    showSelectChargeModeDialog();
                } else {
                    new AlertView("是否确认变更服务？", "", "取消",
                            new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                toSignActivity();
                            }
                        }
                    }).show();
                }
            }
        } else if (2 == type) {
            new AlertView("是否将变更需求发送给督导？", "", "取消",
                    new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        // The push carries the order id, jpush type 2 and the price id; a
                        // successful reply finishes the screen.
                        orderJpushBuilder.setOrderId(mOrderId);
                        orderJpushBuilder.setJpushType(2);
                        orderJpushBuilder.setPriceId(mPriceId);
                        serviceEngine.pushOrder(orderJpushBuilder);
                        getProgressDlg().setMessage(R.string.loading).show();
                    }
                }
            }).show();
        }
    }

    /**
     * Passes the role string "jiGouHuGongChangeService", which is the same value onEvent listens
     * for, together with the price and branch ids.
     */
    private void toSignActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId",mOrderId);
        bundle.putString("changeServiceRole", "jiGouHuGongChangeService");
        bundle.putLong("priceId", mPriceId);
        bundle.putLong("branchId", mBranchId);
        startActivity(OrderAgreementActivity.class, bundle);
    }

    /**
     * The only caller sets closePageFlag to 2 just before calling, so both confirmations below are
     * reached. With isGua true there is no mode to pick, so it goes straight to confirmation.
     * Otherwise it lists mUpdatePriceTypeList in an action sheet, and the picked UpdateTypeId
     * becomes priceUpdateType before the same confirmation.
     */
    private void showSelectChargeModeDialog() {
        if (isGua) {
            if (2 == closePageFlag) {
                new AlertView("是否确认变更服务？", "", "取消",
                        new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            toSignActivity();
                        }
                    }
                }).show();
            }
        } else {
            final MyActionSheet sheet = MyActionSheet.create(mContext);
            View view = View.inflate(mContext, R.layout.dialog_select_charge_mode, null);
            RecyclerView recycler = (RecyclerView) view.findViewById(R.id.dialog_recycler);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));
            mChargeModeAdapter = new ChargeModeAdapter(R.layout.item_dialog_charge_mode, null);
            mChargeModeAdapter.setNewData(mUpdatePriceTypeList);
            recycler.setAdapter(mChargeModeAdapter);

            mChargeModeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    sheet.dismiss();
                    // The sheet is dismissed first, so the confirmation appears alone.
                    // priceUpdateType is set before the user confirms, and onEvent reads it later.
                    priceUpdateType = mChargeModeAdapter.getItem(position).getUpdateTypeId();
                    if (2 == closePageFlag) {
                        new AlertView("是否确认变更服务？", "", "取消",
                                new String[]{"确认"}, null, JiGouAccompanyHuGongChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    toSignActivity();
                                }
                            }
                        }).show();
                    }
                }
            });
            sheet.addView(view);
            sheet.show();
        }
    }

    /**
     * The charge mode picked in the sheet. It stays zero unless one is picked, and onEvent sends
     * it only when closePageFlag is 2.
     */
    int priceUpdateType;

    private class ChargeModeAdapter extends BaseQuickAdapter<UpdateType> {

        public ChargeModeAdapter(int layoutResId, List<UpdateType> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UpdateType item) {
            int position = helper.getPosition();
            TextView tvModeContent = helper.getView(R.id.charge_mode_content);
            // An empty UpdateTypeStr leaves the text view unchanged.
            if (!TextUtils.isEmpty(item.getUpdateTypeStr())) {
                tvModeContent.setText(item.getUpdateTypeStr());
            }
        }
    }

    /**
     * Index of the row the user tapped in the current list, or -1 when none is tapped. The radio
     * group resets it, and TaoTaoAdapter.convert reads it.
     */
    private int mTaotaoPosition = -1;

    private class TaoTaoAdapter extends BaseQuickAdapter<CompanyPriceVO> {

        public TaoTaoAdapter(int layoutResId, List<CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyPriceVO item) {
            int position = helper.getPosition();
            CheckBox view = helper.getView(R.id.item_taocan_checkbox);
            TextView tvName = helper.getView(R.id.item_taocan_name);
            TextView tvPrice = helper.getView(R.id.item_taocan_price);

            helper.setText(R.id.item_taocan_name, item.getPrice().getServiceItem());
            helper.setText(R.id.item_taocan_price, item.getPrice().getPriceStr());

            // The tapped row gets the app color and every other row gets the default colors, so
            // each rebind also reverses the colors on recycled rows.
            if (mTaotaoPosition == position) {
                tvName.setTextColor(getResources().getColor(R.color.app_color));
                tvPrice.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.textC2_new));
                tvPrice.setTextColor(getResources().getColor(R.color.textC1_new));
            }

            view.setChecked(mTaotaoPosition == position);

            // While no row is tapped, any row with getNumber() above zero is shown checked and its
            // price id is written to mPriceId, which preselects it. Example: rows numbered 0, 2, 0
            // with no tap check row 1 and set mPriceId to its id. If several rows are positive,
            // whichever is bound last sets mPriceId.
            if (item.getNumber() > 0 && mTaotaoPosition == -1) {
                view.setChecked(true);
                mPriceId = item.getPrice().getPriceId();
                tvName.setTextColor(getResources().getColor(R.color.app_color));
                tvPrice.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }


    /**
     * Each success handler wraps the raw reply in a ResponseEngine, which sends it to either
     * onError or onComplete. Every path, including onUniversalRequestFail, dismisses the progress
     * dialog before doing anything else.
     */
    protected class ChangeServiceCallBack extends ServiceCallback.Stub {

        @Override
        public void onOrderJpushSuccess(InterfaceProto.ResponseItem rsp) {
            super.onOrderJpushSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    finish();
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetChangeServiceInfomationSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetChangeServiceInfomationSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, only the stack trace is printed, and the earlier field
                        // values and views remain as they were.
                        mMResp = AppInterfaceProto.GetOrderServiceRsp.parseFrom(binBody);
                        mPList12NList = mMResp.getPList12NList();
                        mPList121List = mMResp.getPList121List();
                        mUpdatePriceTypeList = mMResp.getUpdatePriceTypeList();

                        if (mUpdatePriceTypeList.size() == 0) {
                            isGua = true;
                        } else {
                            isGua = false;
                        }

                        // A radio button whose list is null or empty is hidden, so the user cannot
                        // switch to an empty tab.
                        if (mPList121List == null || mPList121List.size() == 0) {
                            mTaocanRbtnSiren.setVisibility(View.GONE);
                        }
                        if (mPList12NList == null || mPList12NList.size() == 0) {
                            mTaocanRbtnNormal.setVisibility(View.GONE);
                        }
                        mServiceType = mMResp.getServiceType();
                        // Service type 1 shows the 121 list with siren checked, and type 2 shows
                        // the 12N list with normal checked. Any other value leaves both unchecked
                        // and the list empty. Checking a button also fires the group listener,
                        // which resets the selection and sets the list again.
                        if (1 == mServiceType) {
                            mAdapter.setNewData(mPList121List);
                            mTaocanRbtnSiren.setChecked(true);
                            mTaocanRbtnNormal.setChecked(false);
                        } else if (2 == mServiceType) {
                            mAdapter.setNewData(mPList12NList);
                            mTaocanRbtnSiren.setChecked(false);
                            mTaocanRbtnNormal.setChecked(true);
                        }
                        refuseUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpDateChangeServiceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Both branches finish the screen; only the toast text differs between a
                    // direct change and one that went through the agreement page.
                    if (1 == closePageFlag) {
                        CustomToast.makeAndShow("变更成功!");
                        finish();
                    } else {
                        CustomToast.makeAndShow("操作成功!");
                        finish();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetUpdateHuGongChangeServiceTypeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUpdateHuGongChangeServiceTypeSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // A parsed type reply leads straight into accordingToTypeGoTo, which reads
                        // mGetChangeServiceType.
                        mGetChangeServiceType = AppInterfaceProto.UpdateOrderServicePriceRsp.parseFrom(binBody);
                        accordingToTypeGoTo();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Called on a transport failure. The toast text comes from ResultMessage for the given
         * error code.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
