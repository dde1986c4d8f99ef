/*
 * Lists the accounts of people eligible for long-term care insurance and opens the detail screen
 * for a tapped row. init binds the views, registers a Callback with a new UserEngine, sets up the
 * list, the empty page and the pull-to-refresh header, then requests the list. Pull-to-refresh
 * repeats that same request. The callback parses the reply and either shows the empty page or
 * hands the records to InsureAdapter, which renders each account as two text lines; onDestroy
 * unbinds the views and unregisters the callback.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * 长护险资格人
 */

public class CHInsureListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Registered in init and unregistered in onDestroy using the same Callback instance.
     */
    private UserEngine mEngine;
    private Callback mCallback;
    private InsureAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chinsure_list;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险资格人", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSpringview.setHeader(new DefaultHeader(mContext));
        // Starts with null data, so rows appear only after a reply is passed to setNewData.
        mAdapter = new InsureAdapter(R.layout.item_insure_man_list, null);
        mRecyclerView.setAdapter(mAdapter);
        // The inflated empty view is given to mLoading as the page for the status that is set when
        // the reply is empty or the request fails.
        View viewEmpty = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView text_desc = findViewById(viewEmpty, R.id.empty_text_desc);
        text_desc.setText("暂无长护险资格人");
        mLoading.setEmptyPage(viewEmpty);
        // Status 0 is the value the callback sets when records exist, so the list area starts in
        // that state.
        mLoading.setStatus(0);
    }

    private void initData() {
        // Shown on every call, including pull-to-refresh; every callback path dismisses it.
        getProgressDlg().show();
        mEngine.getInsureAccountList();
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's InsureAccountVO travels as the item extra, which the detail screen
                // reads back with getSerializableExtra. No orderId extra is sent, so the detail
                // request carries none.
                SaasModelPROTO.InsureAccountVO item = mAdapter.getItem(position);
                Intent intent = new Intent(mContext, CHInsureDetailActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
            }
        });
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-sends the same list request, and each callback outcome stops the
                // header through onFinishFreshAndLoad.
                initData();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
    }

    private class Callback extends UserCallback.Stub {
        /**
         * Both listener branches dismiss the progress dialog and end the spring header, so a
         * refresh is closed whichever way the reply goes.
         */
        @Override
        public void onGetInsureAccountListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureAccountListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A parse failure only prints the stack trace; the dialog and header were
                    // already closed just above.
                    try {
                        AppInterfaceProto.GetInsureAccountRsp getInsureAccountRsp = AppInterfaceProto.GetInsureAccountRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureAccountVO> recordListList = getInsureAccountRsp.getRecordListList();
                        // A record count of zero sets status 1 and skips setNewData; otherwise
                        // status 0 is set and the adapter receives the parsed list.
                        if (getInsureAccountRsp.getRecordListCount() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(recordListList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * A failed request sets the same status 1 as an empty list, closes the dialog and header,
         * and shows the message mapped from errCode.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            mLoading.setStatus(1);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            ULog.e("onGetUserAddrListFail", errCode + "");
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

    private class InsureAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountVO> {

        /**
         * data may be null, as initView passes it.
         */
        public InsureAdapter(int layoutResId, List<SaasModelPROTO.InsureAccountVO> data) {
            super(layoutResId, data);
        }

        /**
         * Example: an account with 2 orders shows the served person's name, a newline, then
         * 服务中的长护险订单:  2单 in one TextView. The balance line joins the fixed label with
         * getAccountStr through DataUtil.formatHtmlTextStr.
         */
        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountVO item) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("被服务人:  ").append(item.getKinsName()).append("\n");
            stringBuilder.append("服务中的长护险订单:  " + item.getOrderNum() + "单");
            helper.setText(R.id.item_insure_man_and_count, stringBuilder.toString());
            helper.setText(R.id.item_insure_list_progressdesc, DataUtil.formatHtmlTextStr("补贴账户余额:  ", item.getAccountStr()));
        }
    }
}
