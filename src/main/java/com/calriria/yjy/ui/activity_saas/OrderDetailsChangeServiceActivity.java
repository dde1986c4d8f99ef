/*
 * Lets the user change the service on an order: it loads the order's current service details by
 * order id, lets the user pick a new service person, address and priced items, and submits an
 * update. init registers a ServiceEngine callback, binds views and sends the load request; the
 * reply fills one of two lists chosen by the insureType extra and fills the header fields. The
 * choices live in shared fields (mMap, mPriceId, mHgId, mAddressId and others) that the adapters,
 * click handlers and activity results write. The bottom button reads them into
 * UpdateOrderServeReq, and a successful update shows a toast and closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变更服务
 */
public class OrderDetailsChangeServiceActivity extends BaseActivity {
    /**
     * Load request builder; initEvent sets only the order id on it before sending.
     */
    AppInterfaceProto.GetOrderProcessReq.Builder mGetInfoBuild = AppInterfaceProto.GetOrderProcessReq.newBuilder();
    /**
     * List position to price id for the chosen add-on items when insureType is 1. Because it is
     * keyed by position, a second tap on the same row removes the entry.
     */
    Map<Integer, Long> mMap = new HashMap<>();
    private ServiceEngine serviceEngine=null;
    private ChangeServiceCallBack csc;
    private NormalAdapter mNormalAdapter;
    private AppInterfaceProto.GetOrderServiceRsp mMResp;
    private String mOrderId;
    private String mPhone;
    /**
     * Row picked in the insureType 2 list. While it stays -1, NormalAdapter treats rows with a
     * number above zero as the default choice.
     */
    private int mTaotaoPosition = -1;
    /**
     * Shared by two writers: ChangHuAdapter.convert puts the first row's price id here, and
     * onClick fills the remaining fields just before sending.
     */
    AppInterfaceProto.UpdateOrderServeReq.Builder mUpdateInfoBuild = AppInterfaceProto.UpdateOrderServeReq.newBuilder();
    private ArrayList<Long> mList = new ArrayList<>();
    /**
     * Last tapped row of the insureType 1 list. While it is -1, binding adds every row with a
     * number above zero to mMap as a default choice.
     */
    private int mPosition = -1;
    private String mChangeServicePeople;
    private ChangHuAdapter mChangHuAdapter;
    /**
     * Defaults to -1 when the extra is absent. Only 1 and 2 create an adapter, and every later
     * branch repeats the same test.
     */
    private int mInsureType;
    /**
     * These ids start from the loaded order and are replaced by the pickers' results, so an
     * untouched field is submitted unchanged.
     */
    private long mHgId;
    private long mAddressId;
    private long mBranchId;
    private long mRoomId;
    private long mBedId;
    private long mPriceId;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view_ordinary)
    RecyclerView recycler_view_ordinary;
    @Bind(R.id.recycler_view_risk_of_long_coverage)
    RecyclerView recycler_view_risk_of_long_coverage;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_change_of_service_personnel)
    TextView tv_change_of_service_personnel;
    @Bind(R.id.tv_service_name)
    TextView tv_service_name;
    @Bind(R.id.tv_change_of_service_address)
    TextView tv_change_of_service_address;
    @Bind(R.id.tv_contact_name)
    TextView tv_contact_name;
    @Bind(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.iv_bottom_btn)
    ImageView iv_bottom_btn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_details_change_service;
    }

    @Override
    protected void init() {
        // The callback is registered before initEvent sends the request, so the reply has a
        // receiver. bind runs before initView because initView uses the bound fields.
        serviceEngine=new ServiceEngine();
        csc=new ChangeServiceCallBack();
        serviceEngine.register(csc);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering removes the callback, so replies arriving after destroy are not delivered
        // to this finished activity.
        serviceEngine.unregister(csc);
    }

    private void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        mInsureType = getIntent().getIntExtra("insureType", -1);
        mChangeServicePeople = getIntent().getStringExtra("changeServicePeople");
        mTitleBar.setRightTextColor(getResources().getColor(R.color.textC2_new));
        mTitleBar.setRightTextSize(12);
        // The left action closes the screen; the right action opens the change record list for the
        // same order id.
        mTitleBar.setTitle(R.drawable.saas_back_arrow,"","变更服务",0,"变更记录",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orderId",mOrderId);
                intent.setClass(mContext, ChangeRecordActivity.class);
                startActivity(intent);
            }
        });
        // Only the matching list is shown and given an adapter; the other is hidden with GONE so
        // it takes no space in the scroll view.
        if (1 == mInsureType) {
            recycler_view_risk_of_long_coverage.setVisibility(View.VISIBLE);
            recycler_view_ordinary.setVisibility(View.GONE);
            recycler_view_risk_of_long_coverage.setLayoutManager(new LinearLayoutManager(mContext));
            mChangHuAdapter = new ChangHuAdapter(R.layout.item_chang_hu_change_service,null);
            recycler_view_risk_of_long_coverage.setAdapter(mChangHuAdapter);
            sv_container.smoothScrollTo(0, 0);
        }else if (2==mInsureType){
            recycler_view_risk_of_long_coverage.setVisibility(View.GONE);
            recycler_view_ordinary.setVisibility(View.VISIBLE);
            recycler_view_ordinary.setLayoutManager(new LinearLayoutManager(mContext));
            mNormalAdapter = new NormalAdapter(R.layout.item_normal_change_service, null);
            recycler_view_ordinary.setAdapter(mNormalAdapter);
            sv_container.smoothScrollTo(0,0);
        }
    }

    private void initEvent() {
        mGetInfoBuild.setOrderId(mOrderId);
        // The dialog is shown after sending and is dismissed by each reply path in
        // ChangeServiceCallBack.
        serviceEngine.getChangeServiceInfo(mGetInfoBuild);
        getProgressDlg().setMessage(R.string.loading).show();
        if (1==mInsureType){
            mChangHuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This is recorded even for row 0. Any tap ends the default preselection that
                    // ChangHuAdapter performs while mPosition is negative.
                    mPosition = position;
                    SaasModelPROTO.CompanyPriceVO item = mChangHuAdapter.getItem(position);
                    // the first item is the fixed base service and cannot be toggled
                    if (0 != position) {
                        // Toggle example: tapping row 2 stores its price id under key 2, and
                        // tapping it again removes key 2. A full rebind then redraws every
                        // checkbox from mMap.
                        if (mMap.size() == 0 || !mMap.containsKey(position)) {
                            mMap.put(position, item.getPrice().getPriceId());
                        } else if (mMap.containsKey(position)) {
                            mMap.remove(position);
                        }
                        mChangHuAdapter.notifyDataSetChanged();
                    }
                }
            });
        }else if (2==mInsureType){
            mNormalAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SaasModelPROTO.CompanyPriceVO item = mNormalAdapter.getItem(position);
                    // Single choice: only the latest tap's price id is kept. The full rebind
                    // unchecks the row picked before.
                    mPriceId = item.getPrice().getPriceId();
                    mTaotaoPosition = position;
                    mNormalAdapter.notifyItemChanged(mTaotaoPosition);
                    mNormalAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Fills the header from mMResp, so it must only run after a reply has been parsed.
     */
    private void refuseUI() {
        if ("1".equals(mChangeServicePeople)){
            // INVISIBLE hides the button but keeps its space in the layout.
            tv_change_of_service_personnel.setVisibility(View.INVISIBLE);
        }else {
            tv_change_of_service_personnel.setVisibility(View.VISIBLE);
        }
        // Copying the loaded ids here makes the update default to the order's current values when
        // the user changes nothing.
        mHgId=mMResp.getHgId();
        mAddressId = mMResp.getAddrId();
        mBranchId = mMResp.getBranchId();
        mRoomId = mMResp.getRoomId();
        mBedId = mMResp.getBedId();
        mPhone = mMResp.getPhone();
        if(!TextUtils.isEmpty(mMResp.getHgName())){
            tv_service_name.setText(mMResp.getHgName());
        } else {
            // With no assigned person name, a placeholder text is shown instead.
            tv_service_name.setText("待指派");
        }
        tv_contact_name.setText(mMResp.getContacts());
        tv_contact_phone.setText(mMResp.getPhone());
        tv_address.setText(mMResp.getAddrStr());
    }


    @OnClick({R.id.tv_change_of_service_personnel, R.id.iv_bottom_btn,R.id.tv_change_of_service_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_of_service_personnel:
                Intent intent = new Intent();
                intent.putExtra("orderId",mOrderId);
                intent.putExtra("flag", 2);
                intent.setClass(mContext, NurseListActivity.class);
                // Request code 100 is matched in onActivityResult to read the chosen person.
                startActivityForResult(intent, 100);
                break;
            case R.id.iv_bottom_btn:
                // These values come from refuseUI or from the pickers' results, whichever wrote
                // last.
                mUpdateInfoBuild.setOrderId(mOrderId);
                mUpdateInfoBuild.setHgId(mHgId);
                mUpdateInfoBuild.setAddrId(mAddressId);
                mUpdateInfoBuild.setBranchId(mBranchId);
                mUpdateInfoBuild.setRoomId(mRoomId);
                mUpdateInfoBuild.setBedId(mBedId);
                mUpdateInfoBuild.setPhone(mPhone);
                if (1==mInsureType) {
                    // Without loaded items there is no base row whose price id can be sent, so the
                    // request is refused.
                    if (mMResp == null || mMResp.getFamilyPriceVOListList().isEmpty()) {
                        CustomToast.makeAndShow("请选择服务");
                        return;
                    }
                    mList.clear();
                    // Both the list and the builder's additions are cleared, so pressing the
                    // button again does not send old add-ons twice.
                    mUpdateInfoBuild.clearAddition();
                    // Additions follow HashMap key order, not row order. For example mMap {2→501,
                    // 3→502} sends 501 and 502, with the main price id taken from row 0.
                    for (int i : mMap.keySet()) {
                        mList.add(mMap.get(i));
                    }
                    mUpdateInfoBuild.addAllAddition(mList);
                    mUpdateInfoBuild.setPriceId(mMResp.getFamilyPriceVOListList().get(0).getPrice().getPriceId());
                    if (mList.size() < 0) {
                        CustomToast.makeAndShow("请选择服务");
                        return;
                    }
                    serviceEngine.upDateChangeService(mUpdateInfoBuild);
                    getProgressDlg().setMessage(R.string.loading).show();
                }else if (2==mInsureType){
                    mUpdateInfoBuild.setPriceId(mPriceId);
                    // A price id of 0 means no row was tapped and none was preselected by
                    // NormalAdapter, so nothing is sent.
                    if (0==mUpdateInfoBuild.getPriceId()){
                        CustomToast.makeAndShow("请选择服务");
                        return;
                    }
                    serviceEngine.upDateChangeService(mUpdateInfoBuild);
                    getProgressDlg().setMessage(R.string.loading).show();
                }
                break;

            case R.id.tv_change_of_service_address:
                Intent intentAddress = new Intent();
                intentAddress.putExtra("jump_health",1);
                intentAddress.setClass(mContext, AddressListActivity.class);
                // Request code 101 is matched in onActivityResult to read the chosen address.
                startActivityForResult(intentAddress, 101);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. A chosen person with an empty full name is ignored, as
        // is an address with empty address text.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                String hgName = item.getFullName();
                if (!TextUtils.isEmpty(hgName)) {
                    tv_service_name.setText(hgName);
                    mHgId = item.getId();
                }
            }
            if (requestCode == 101 && data != null) {
                SaasModelPROTO.UserAddressVO mAddressVO = (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                if (mAddressVO != null && !TextUtils.isEmpty(mAddressVO.getAddressInfo())) {
                    tv_address.setText(mAddressVO.getAddressInfo());
                    // A new address also replaces the contact phone and name, so the update sends
                    // the phone saved with that address.
                    mAddressId = mAddressVO.getAddrId();
                    mPhone = mAddressVO.getPhone();
                    tv_contact_phone.setText(mPhone);
                    tv_contact_name.setText(mAddressVO.getContacts());
                }
            }
        }
    }

    /**
     * Single-choice list for insureType 2; its selection state is the activity's mTaotaoPosition
     * and mPriceId.
     */
    private class NormalAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {
        public NormalAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.CompanyPriceVO item) {
            int position = helper.getPosition();
            CheckBox cb = helper.getView(R.id.item_taocan_checkbox);
            TextView item_taocan_name = helper.getView(R.id.item_taocan_name);
            TextView item_taocan_price = helper.getView(R.id.item_taocan_price);
            item_taocan_name.setText(item.getPrice().getServiceItem());
            item_taocan_price.setText(item.getPrice().getPriceStr());
            item_taocan_name.setTextColor(getResources().getColor(R.color.textC2_new));
            cb.setChecked(mTaotaoPosition==position);
            // Before any tap, binding a row with a number above zero sets mPriceId. If several
            // such rows exist, the one bound last decides the default price.
            if (item.getNumber() > 0) {
                if (mTaotaoPosition < 0) {
                    cb.setChecked(true);
                    mPriceId = item.getPrice().getPriceId();
                    item_taocan_name.setTextColor(getResources().getColor(R.color.app_color));
                    item_taocan_price.setTextColor(getResources().getColor(R.color.app_color));
                }
            }
            // Text colour follows mTaotaoPosition only: the picked row is highlighted and every
            // other row is drawn in the normal colour.
            if (mTaotaoPosition==position){
                item_taocan_name.setTextColor(getResources().getColor(R.color.app_color));
                item_taocan_price.setTextColor(getResources().getColor(R.color.app_color));
            }else {
                item_taocan_name.setTextColor(getResources().getColor(R.color.textC2_new));
                item_taocan_price.setTextColor(getResources().getColor(R.color.textC2_new));
            }
        }
    }

    /**
     * Multi-select list for insureType 1. Row 0 is a fixed base item that cannot be toggled, and
     * the other rows are checked when their position is a key in mMap.
     */
    private class ChangHuAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {
        public ChangHuAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.CompanyPriceVO item) {
            int position = helper.getPosition();
            CheckBox cb=helper.getView(R.id.item_taocan_checkbox);
            TextView item_taocan_name=helper.getView(R.id.item_taocan_name);
            item_taocan_name.setText(item.getPrice().getServiceItem());
            int number = item.getNumber();
            if (0==position){
                item_taocan_name.setTextColor(getResources().getColor(R.color.item_30));
                cb.setEnabled(false);
                cb.setButtonDrawable(R.drawable.check_unable);
                // Binding row 0 is what places the base price id in the update builder; onClick
                // later sets it again from the reply's first item.
                mUpdateInfoBuild.setPriceId(item.getPrice().getPriceId());
            }else {
                if (number > 0) {
                    if (mPosition < 0) {
                        // Default add-ons are put into mMap during binding, so they are chosen
                        // only for rows that have been bound before the user's first tap.
                        mMap.put(position, item.getPrice().getPriceId());
                    }
                }
                cb.setEnabled(true);
                // The checkbox is reset first because recycled row views keep their old checked
                // state.
                cb.setChecked(false);
                item_taocan_name.setTextColor(getResources().getColor(R.color.textC1_new));
                try {
                    for (int i : mMap.keySet()) {
                        if (position == i) {
                            cb.setChecked(true);
                            item_taocan_name.setTextColor(getResources().getColor(R.color.app_color));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * Each success method passes the raw ResponseItem to a ResponseEngine, which calls either
     * onError with a message or onComplete with the body bytes.
     */
    protected class ChangeServiceCallBack extends ServiceCallback.Stub{
        @Override
        public void onGetChangeServiceInfomationSuccess(InterfaceProto.ResponseItem rsp){
            super.onGetChangeServiceInfomationSuccess( rsp);
            ResponseEngine responseEngine=new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The parsed reply is kept in mMResp for refuseUI and for the submit
                        // handler.
                        mMResp = AppInterfaceProto.GetOrderServiceRsp.parseFrom(binBody);
                        List<SaasModelPROTO.CompanyPriceVO> list = mMResp.getFamilyPriceVOListList();
                        long userId = mMResp.getUserId();
                        // The reply's user id is stored in AccountManager as the other user id.
                        AccountManager.getInstance().setOtherUserId(userId);
                        // An empty item list leaves the adapter unchanged, but the header is still
                        // filled.
                        if (list.size() != 0) {
                            if (1==mInsureType){
                                mChangHuAdapter.setNewData(list);
                            }else if (2==mInsureType){
                                mNormalAdapter.setNewData(list);
                            }
                        }
                        refuseUI();
                    } catch (InvalidProtocolBufferException e) {
                        // On a parse failure the dialog is already closed and the header stays
                        // unfilled.
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }
        @Override
        public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp){
            super.onUpDateChangeServiceSuccess( rsp);
            ResponseEngine responseEngine=new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    // The screen closes only after the server confirms the update.
                    finish();
                }
            });
            responseEngine.response(rsp);
        }
        @Override
        public void onUniversalRequestFail(int errCode){
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

}
