/*
 * Shows the current other user's saved addresses in a pull-to-refresh list. The user can add, edit
 * or delete an address, or pick one when the screen is opened for selection. init binds the views,
 * creates a ServiceEngine and a callback, and requests the list behind a progress dialog; it then
 * sets up the title, the adapter and the refresh header. Results come back through MyUserCallback,
 * which is registered only between onResume and onPause. It parses the list reply to fill the
 * adapter or show the empty page, and reloads the list after a delete. Add and edit open
 * AddOrEditAddressActivity for a result, and any return from that screen reloads the list.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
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
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * description: 地址列表管理
 */

public class AddressListActivity extends BaseActivity implements SpringView.OnFreshListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.add_new_address)
    TextView mAddNewAddress;
    @Bind(R.id.add_list_recyclerview)
    RecyclerView mAddListRecyclerview;
    @Bind(R.id.add_list_springview)
    SpringView mAddListSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Extra key telling AddOrEditAddressActivity whether to add or edit. The value sent is one of
     * the request codes below: 0 for add, 1 for edit.
     */
    public static final String KEY_FLAG = "key_flag";
    public static final String KEY_FLAG_UPDATE = "key_update";
    /**
     * The same constants serve as request codes, so onActivityResult can tell which child screen
     * returned.
     */
    private static final int KEY_REQ_CODE_ADD = 0;
    private static final int KEY_REQ_CODE_UPDATE = 1;
    private AddListAdapter mAdapter;
    private MyUserCallback mUserCallback;
    private ServiceEngine mServiceEngine;
    /**
     * Read from AccountManager in init and sent with every list and delete request.
     */
    private long mOtherUserId;
    /**
     * Value of the "ch" extra, or -1 when it is absent. The value 100 switches the title and the
     * add button text to contact-info wording.
     */
    private int mCh;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOtherUserId = AccountManager.getInstance().getOtherUserId();
        mServiceEngine = new ServiceEngine();
        mUserCallback = new MyUserCallback();
        // Starts loading at once. The progress dialog shown here is dismissed by the reply or
        // failure handlers in MyUserCallback.
        initAndRefreshDatas();
        initView();
        initDatas();
        initEvents();
    }

    /**
     * Shared by the first load, pull-to-refresh, a return from the add/edit screen and a
     * successful delete. It shows the loading dialog and asks the server for the address list of
     * mOtherUserId.
     */
    private void initAndRefreshDatas() {
        getProgressDlg().setMessage(R.string.loading).show();
        mServiceEngine.getAddressList(mOtherUserId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "地址管理", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the title's back arrow returns RESULT_OK with no data, the same
                // as the hardware back key.
                setResult(RESULT_OK);
                finish();
            }
        }, null);
        // The empty page is a custom view with its own prompt text. Status 1 shows it until a
        // non-empty list arrives, when onComplete sets status 0.
        View view = View.inflate(mContext, R.layout.add_empty_view,null);
        ((TextView) findViewById(view, R.id.empty_text_desc)).setText("添加服务地址便捷下单");
        mLoading.setEmptyPage(view);
        mLoading.setStatus(1);
    }

    /**
     * Back closes the screen with RESULT_OK and consumes the event; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDatas() {
        mAddListRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows appear when onComplete passes the server list to
        // setNewData.
        mAdapter = new AddListAdapter(R.layout.item_address_list, null);
        mAddListRecyclerview.setAdapter(mAdapter);
        // jump_health is 1 only when the caller wants an address picked. Otherwise it defaults to
        // -1, no item listener is set, and tapping a row does nothing.
        int flag = getIntent().getIntExtra("jump_health", -1);
        mCh = getIntent().getIntExtra("ch", -1);
        if (mCh == 100) {
            mTitleBar.setTitle("选择联系信息");
            mAddNewAddress.setText("＋新增联系信息");
        }
        if (1 == flag) {
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped address goes back to the caller under "address" with RESULT_OK,
                    // and the screen closes.
                    SaasModelPROTO.UserAddressVO item = mAdapter.getItem(position);
                    Intent data = new Intent();
                    data.putExtra("address", item);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
    }

    private void initEvents() {
        mAddListSpringview.setListener(this);
        mAddListSpringview.setHeader(new DefaultHeader(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered only while the screen is resumed and removed again in
        // onPause.
        mServiceEngine.register(mUserCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mServiceEngine.unregister(mUserCallback);
    }

    @OnClick({R.id.add_new_address})
    public void onClick(View view) {
        // Only the add button is routed here; it opens the editor in add mode, with flag 0 and
        // request code 0.
        switch (view.getId()) {
            case R.id.add_new_address:
                //添加新地址
                Intent intent = new Intent(mContext, AddOrEditAddressActivity.class);
                intent.putExtra(KEY_FLAG, KEY_REQ_CODE_ADD);
                startActivityForResult(intent, KEY_REQ_CODE_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        initAndRefreshDatas();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload whatever resultCode is, so cancelling the child screen also
        // refreshes the list.
        if (requestCode == KEY_REQ_CODE_ADD) {
            getProgressDlg().setMessage(R.string.loading).show();
            initAndRefreshDatas();
        } else if (requestCode == KEY_REQ_CODE_UPDATE) {
            getProgressDlg().setMessage(R.string.loading).show();
            initAndRefreshDatas();
        }
    }

    public class AddListAdapter extends com.calriria.yjy.adapter.BaseQuickAdapter<SaasModelPROTO.UserAddressVO> {
        public AddListAdapter(int layoutResId, List<SaasModelPROTO.UserAddressVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.UserAddressVO item) {
            helper.setText(R.id.item_addlist_addr_detail, item.getAddressInfo());
            helper.setText(R.id.item_addlist_addr_phone,item.getPhone());
            String contacts = item.getContacts();
            // Names longer than four characters are cut to four plus "..". For example,
            // "Alexandra" (9 chars) shows as "Alex..", while a name of exactly four characters is
            // left as it is.
            if (contacts.length()>4){
                 contacts = contacts.substring(0,4)+"..";
            }
            helper.setText(R.id.item_addlist_addr_name,contacts);
            helper.getView(R.id.item_addr_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing passes the row's address as "bean" with flag 1. The result arrives
                    // in onActivityResult under KEY_REQ_CODE_UPDATE.
                    Intent intent = new Intent(mContext, AddOrEditAddressActivity.class);
                    intent.putExtra(KEY_FLAG, KEY_REQ_CODE_UPDATE);
                    intent.putExtra("bean", item);
                    startActivityForResult(intent, KEY_REQ_CODE_UPDATE);
                }
            });

            helper.getView(R.id.item_addr_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertView("是否删除？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only the confirm button deletes. Cancel reports
                            // AlertView.CANCELPOSITION and leaves the list untouched.
                            if (position != AlertView.CANCELPOSITION) {
                                getProgressDlg().setMessage(R.string.loading_commit).show();
                                // The reply comes back in onDelAddressSuccess, or in
                                // onUniversalRequestFail if the request fails.
                                mServiceEngine.delUserAddress(item.getAddrId(),mOtherUserId);
                            }
                        }
                    }).show();
                }
            });
        }
    }

    private class MyUserCallback extends ServiceCallback.Stub {
        @Override
        public void onGetAddressListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetAddressListSuccess(rsp);
            // The reply goes to a ResponseEngine whose listener has two outcomes. onError only
            // logs, stops the refresh and dismisses the dialog. onComplete receives the body
            // bytes.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    mAddListSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetUserAddrListRsp addressRsp = AppInterfaceProto.GetUserAddrListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.UserAddressVO> addressVOList = addressRsp.getAddrListList();
                        // With zero addresses the empty page is shown; otherwise the adapter gets
                        // the new list and status 0 shows it.
                        if (addressRsp.getAddrListCount() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mAdapter.setNewData(addressVOList);
                            mLoading.setStatus(0);
                        }
                        ULog.d(addressVOList.toString());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    getProgressDlg().dismiss();
                    mAddListSpringview.onFinishFreshAndLoad();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            // A failed request stops the spinner and the refresh animation, then shows a toast
            // with the message ResultMessage gives for errCode.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mAddListSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onDelAddressSuccess(InterfaceProto.ResponseItem rsp) {
            super.onDelAddressSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShow("删除成功");
                    // After a successful delete the whole list is requested again from the server,
                    // instead of the row being removed locally.
                    initAndRefreshDatas();
                    getProgressDlg().dismiss();
                }
            });
            engine.response(rsp);
        }
    }


}
