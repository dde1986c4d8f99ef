/*
 * Shows one category of system messages as a paged list with pull-to-refresh, and opens a
 * message's linked screen when it is tapped. The category comes from the SystemMessageVO passed in
 * the launching intent under "item". Its message type drives every list request sent through the
 * ServiceEngine, and the replies arrive on the registered Callback. Refresh and load-more share
 * mPage, canLoadMore and isLoadMore, which the callback reads to choose between replacing the list
 * and appending to it. Tapping an unread message first marks it read on the server, and its target
 * opens only once that succeeds.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.OnMessageRead;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * As the SpringView listener, a pull-down calls onRefresh and a pull-up calls onLoadmore.
 */
public class MySubMsgSortsListActivity extends BaseActivity implements SpringView.OnFreshListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private Callback mCallback;
    private ServiceEngine mEngine;
    /**
     * Paging state: mPage is the last page shown successfully, canLoadMore stops further requests
     * after an empty page, and isLoadMore tells the shared callback whether the pending reply
     * appends or replaces.
     */
    private boolean canLoadMore = true;
    private boolean isLoadMore = false;
    private int mPage = 1;
    private MsgAdapter mAdapter;
    /**
     * Reused for every list request; initAndRefreshData overwrites type, page and size before each
     * send.
     */
    AppInterfaceProto.GetUserMsgByTypeReq.Builder mBuilder = AppInterfaceProto.GetUserMsgByTypeReq.newBuilder();
    private SaasModelPROTO.SystemMessageVO mMessageVO;
    private String mTitle;
    private int mMsgType;
    /**
     * Reused for each mark-as-read request; only its id is reset on each tap.
     */
    AppInterfaceProto.SystemMsgMarkAsReadReq.Builder mMarkAsReadMsgBuilder = AppInterfaceProto.SystemMsgMarkAsReadReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_sub_msg_sorts_list;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        // The callback is registered before any request, so the first-page reply started by
        // initData can reach it. onDestroy unregisters it.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // The launching intent must carry a SystemMessageVO under "item", because its title and
        // msg type are read straight away.
        mMessageVO = (SaasModelPROTO.SystemMessageVO) getIntent().getSerializableExtra("item");
        mTitle = mMessageVO.getTitle();
        mMsgType = mMessageVO.getMsgType();
        // Views are built before initData, so the adapter and loading layout already exist when
        // the first reply arrives.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Subscribers get OnMessageRead on every back press, whether or not anything was
                // marked read on this screen.
                EventBus.getDefault().post(new OnMessageRead());
                MySubMsgSortsListActivity.this.finish();
            }
        }, null);
        mTitleBar.setTitle(mTitle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MsgAdapter(R.layout.item_new_sub_message, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(this));
        mSpringview.setFooter(new DefaultFooter(this));
        // The inflated view becomes the loading layout's empty page. Status 1 is set whenever
        // there is nothing to list; status 0 is set only when a non-empty first page arrives.
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView emptyText = findViewById(emptyView, R.id.empty_text_desc);
        emptyText.setText("无消息");
        mLoading.setEmptyPage(emptyView);
        mLoading.setStatus(1);
    }

    private void initData() {
        // Only a logged-in, connected user triggers a request, which resets paging to page 1 in
        // replace mode just as onRefresh does. Otherwise the layout is set to status 1.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            canLoadMore = true;
            isLoadMore = false;
            mPage = 1;
            initAndRefreshData(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped message is kept in the shared item field because the mark-as-read
                // reply reads it later. A second tap before that reply replaces it.
                item = mAdapter.getItem(position);
                // State 0 is the state the adapter flags. Such a tap waits for the server before
                // navigating, while any other state navigates at once.
                if (item.getState() == 0) {
                    mMarkAsReadMsgBuilder.setId(item.getId());
                    mEngine.upLoadSystemMsgMarkAsRead(mMarkAsReadMsgBuilder);
                    getProgressDlg().setMessage(R.string.loading).show();
                } else {
                    String nativeUrl = item.getNativeUrl();
                    // When getPushClass returns null for the native URL no screen opens, but the
                    // list still reloads.
                    Intent intent = HttpUtil.getPushClass(mContext, nativeUrl);
                    if (intent != null) {
                        intent.putExtra("bean", item);
                        startActivity(intent);
                    }
                    // Reloads from page 1, which drops any pages appended by load-more.
                    initData();
                }
            }
        });
    }

    SaasModelPROTO.SystemMessage item;

    private void initAndRefreshData(int page) {
        // Page size is fixed at 10. With mPage 1 a load-more asks for page 2, and page 3 is
        // requested only after the page 2 reply has advanced mPage.
        mBuilder.setMsgType(mMsgType);
        mBuilder.setPageNo(page);
        mBuilder.setPageSize(10);
        mEngine.getMsgByTypeMsgList(mBuilder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Offline, no request is sent and the layout is set to status 1.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshData(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // The flag is set before the check, so the reply to the mPage + 1 request is appended.
        // mPage itself only moves when that reply arrives.
        isLoadMore = true;
        if (canLoadMore) {
            initAndRefreshData(mPage + 1);
        } else {
            // After an empty page no request is sent; the footer is just closed.
            mSpringview.onFinishFreshAndLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, replies no longer reach the destroyed activity.
        mEngine.unregister(mCallback);
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onUniversalRequestFail(int errorCode) {
            super.onUniversalRequestFail(errorCode);
            // Any request failure, whether for the list or for mark-as-read, dismisses the dialog
            // and ends the spring animation. Only a failure outside load-more sets status 1, so
            // appended rows stay visible.
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(mContext, errorCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onUpdateSystemMsgReadSuccess(InterfaceProto.ResponseItem msg) {
            super.onUpdateSystemMsgReadSuccess(msg);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String errorMsg, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errorMsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Uses the item saved by the tap, so navigation waits for the server to accept
                    // the read mark. The list then reloads from page 1 to pick up the new state.
                    String nativeUrl = item.getNativeUrl();
                    Intent intent = HttpUtil.getPushClass(mContext, nativeUrl);
                    if (intent != null) {
                        intent.putExtra("bean", item);
                        startActivity(intent);
                    }
                    initData();
                }
            });
            responseEngine.response(msg);
        }

        @Override
        public void onGetUserMsgByTypeSubMsgList(InterfaceProto.ResponseItem msg) {
            super.onGetUserMsgByTypeSubMsgList(msg);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String errorMsg, ByteString binBody) {
                    ULog.d(errorMsg);
                    // Mirrors onUniversalRequestFail: when appending, the rows already shown are
                    // kept.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(errorMsg);
                    if (!isLoadMore) {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // A body that fails to parse is only logged, leaving the list and paging
                        // state unchanged.
                        AppInterfaceProto.GetUserMsgByTypeRsp rsp = AppInterfaceProto.GetUserMsgByTypeRsp.parseFrom(binBody);
                        List<SaasModelPROTO.SystemMessage> msgListList = rsp.getMsgListList();
                        if (isLoadMore) {
                            // mPage advances even for an empty page. For example, with mPage 2 an
                            // empty page 3 sets mPage to 3 and canLoadMore to false. isLoadMore is
                            // cleared before the adapter call, so the adapter gets an empty list
                            // with false.
                            mPage++;
                            if (rsp.getMsgListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The protobuf repeated list is unmodifiable, so a fresh ArrayList is
                            // handed to the adapter.
                            List<SaasModelPROTO.SystemMessage> datas = new ArrayList<>();
                            for (SaasModelPROTO.SystemMessage data : msgListList) {
                                datas.add(data);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(datas, isLoadMore);
                        } else {
                            // An empty first page switches to status 1 without replacing the
                            // adapter's data.
                            if (rsp.getMsgListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                mLoading.setStatus(0);
                                List<SaasModelPROTO.SystemMessage> datas = new ArrayList<>();
                                for (SaasModelPROTO.SystemMessage data : msgListList) {
                                    datas.add(data);
                                }
                                mAdapter.setNewData(datas);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(msg);
        }
    }

    /**
     * Binds each SystemMessage to an item_new_sub_message row.
     */
    private class MsgAdapter extends BaseQuickAdapter<SaasModelPROTO.SystemMessage> {

        public MsgAdapter(int layoutResId, List<SaasModelPROTO.SystemMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.SystemMessage item) {
            ImageView iv_flag = helper.getView(R.id.iv_flag);
            TextView item_msg_time = helper.getView(R.id.item_msg_time);
            TextView item_msg_content = helper.getView(R.id.item_msg_content);
            item_msg_time.setText(item.getCreateTimeStr());
            // Content is parsed as HTML, so markup in the message shows styled rather than as raw
            // text.
            item_msg_content.setText(Html.fromHtml(item.getContent()));
            // State 0 rows show the point flag in textC1_new colours. State 1 hides the flag with
            // INVISIBLE, which keeps its space, and uses textC2_new.
            if (item.getState() == 0) {
                iv_flag.setVisibility(View.VISIBLE);
                iv_flag.setImageResource(R.drawable.sub_msg_point_2);
                item_msg_time.setTextColor(getResources().getColor(R.color.textC1_new));
                item_msg_content.setTextColor(getResources().getColor(R.color.textC1_new));
            } else if (1 == item.getState()) {
                iv_flag.setVisibility(View.INVISIBLE);
                item_msg_time.setTextColor(getResources().getColor(R.color.textC2_new));
                item_msg_content.setTextColor(getResources().getColor(R.color.textC2_new));

            }
        }
    }
}
