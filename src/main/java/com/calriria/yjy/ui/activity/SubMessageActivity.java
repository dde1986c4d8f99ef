/*
 * Shows one type of user message as a paged list with pull-to-refresh and load-more. The message
 * type comes from a msgType string extra when the flag extra is 100, and from a SystemMessageVO
 * extra otherwise. Requests go through UserEngine using one reused builder, whose page number is
 * the only field changed after setup. Callback then either replaces the list (refresh) or appends
 * to it (load-more), based on isLoadMore. mPage, canLoadMore and isLoadMore are shared by the
 * SpringView listeners and Callback, and a failed load-more rolls mPage back. Leaving by the title
 * bar or Back posts OnMessageRead on EventBus before finishing.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.calriria.yjy.event.OnMessageRead;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.XRichText;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubMessageActivity extends BaseActivity implements SpringView.OnFreshListener {
    private static final String TAG = "SubMessage";

    private MsgAdapter mAdapter;
    private UserEngine mEngine;
    private Callback mCallback;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;
    private SaasModelPROTO.SystemMessageVO mMessageVO;

    private String mTitle;
    private int mMsgType;

    /**
     * Turns false once a load-more page comes back empty, and stays false until onRefresh or
     * initData resets it.
     */
    private boolean canLoadMore = true;
    /**
     * True while the pending request is a load-more. Callback reads it to decide between appending
     * and replacing, and whether to roll back mPage on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Shared by every request: page size 10 and the message type are set once in initData, and
     * after that only the page number changes.
     */
    AppInterfaceProto.GetUserMsgByTypeReq.Builder mBuilder = AppInterfaceProto.GetUserMsgByTypeReq.newBuilder();
    /**
     * 1-based number of the page last requested.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // A flag of 100 means the caller passed the message type as a string extra. Any other
        // value, including the default -1, means a SystemMessageVO was passed as the serializable
        // extra "item".
        int flag = getIntent().getIntExtra("flag", -1);
        if (100 == flag) {
            mTitle = "消息通知";
            String msgType = getIntent().getStringExtra("msgType");
            // Integer.valueOf throws NumberFormatException if the extra is missing or not numeric.
            mMsgType = Integer.valueOf(msgType);
        } else {
            mMessageVO = (SaasModelPROTO.SystemMessageVO) getIntent().getSerializableExtra("item");
            mTitle = mMessageVO.getTitle();
            mMsgType = mMessageVO.getMsgType();
        }
        // Order matters: initView creates mAdapter, initEvent attaches a listener to it, and
        // initData sends the first request, whose reply fills that adapter.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // The back button posts OnMessageRead before finishing, the same as the hardware Back key
        // in onKeyDown.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OnMessageRead());
                finish();
            }
        }, null);
        mTitleBar.setTitle(mTitle);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data; the first successful reply fills it through setNewData.
        mAdapter = new MsgAdapter(R.layout.item_sub_message, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(this));
        mSpringview.setFooter(new DefaultFooter(this));

        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        ((TextView) findViewById(emptyView, R.id.empty_text_desc)).setText("无消息");
        mLoading.setEmptyPage(emptyView);
        // Status 1 is set before any data arrives. The same value is set again when a first page
        // comes back empty or fails, and when a refresh is tried offline.
        mLoading.setStatus(1);
        mLoading.setEmptyPage(emptyView);
    }

    private void initData() {
        mBuilder.setPageSize(10);
        mBuilder.setMsgType(mMsgType);

        canLoadMore = true;
        isLoadMore = false;
        mPage = 1;
        initAndRefreshData(1);
    }

    /**
     * The progress dialog shown here is dismissed by Callback on success, on error and on failure.
     */
    private void initAndRefreshData(int page) {
        getProgressDlg().show();
        mBuilder.setPageNo(page);
        mEngine.getUserMsgByType(mBuilder.build());
    }

    private void initEvent() {
        // A nativeUrl containing insure/list opens the application list. One containing
        // insure/detail passes the text after the first = of its query as insure_no, e.g.
        // ".../insure/detail?no=A1" becomes "no=A1" and then "A1". Such a url must contain ? and =
        // for the split indexing to succeed. Empty or other urls do nothing.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.SystemMessage item = mAdapter.getItem(position);
                String url = item.getNativeUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("insure/list")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MyApplicationListActivity.class);
                        startActivity(intent);
                    } else if (url.contains("insure/detail")) {
                        String ordersString = url.split("\\?")[1];
                        String orderId = ordersString.split("=")[1];
                        Intent intent = new Intent(mContext, ApplicationDetailActivity.class);
                        intent.putExtra("insure_no", orderId);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Offline, the spinner is stopped and status 1 is set without sending a request. Online,
     * paging state is reset to page 1 so the reply replaces the list.
     */
    @Override
    public void onRefresh() {
        /**下拉刷新**/
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshData(mPage);
        }
    }

    /**
     * Marks the request as load-more, then asks for the next page while canLoadMore holds, e.g.
     * page 2 becomes 3. Once canLoadMore is false, the footer spinner is only stopped.
     */
    @Override
    public void onLoadmore() {
        isLoadMore = true;
        /**上拉加载**/
        if (canLoadMore) {
            mPage += 1;
            initAndRefreshData(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    /**
     * The method returns true for every key, and Back additionally posts OnMessageRead and
     * finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new OnMessageRead());
            finish();
        }
        return true;
    }

    private class Callback extends UserCallback.Stub {

        /**
         * Both outcomes first dismiss the progress dialog and stop SpringView's header and footer.
         */
        @Override
        public void onGetSubMsgListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSubMsgListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more undoes the page increment from onLoadmore, so the next
                    // load-more asks for the same page again; a failed refresh sets status 1
                    // instead.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetUserMsgByTypeRsp msgListRsp = AppInterfaceProto.GetUserMsgByTypeRsp.parseFrom(binBody);
                        List<SaasModelPROTO.SystemMessage> msgListList = msgListRsp.getMsgListList();
                        // On load-more, an empty page turns off further paging and clears
                        // isLoadMore, and that false value is what notifyDataChangedAfterLoadMore
                        // receives. A non-empty page is appended with isLoadMore still true.
                        if (isLoadMore) {
                            if (msgListRsp.getMsgListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The parsed message list is copied into a new ArrayList before it is
                            // handed to the adapter.
                            List<SaasModelPROTO.SystemMessage> list = new ArrayList<>();
                            for (SaasModelPROTO.SystemMessage orderVO : msgListList) {
                                list.add(orderVO);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // On refresh, an empty first page only sets status 1 and leaves the
                            // adapter's current rows. A non-empty page sets status 0 and replaces
                            // every row.
                            if (msgListRsp.getMsgListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                mLoading.setStatus(0);
                                List<SaasModelPROTO.SystemMessage> list = new ArrayList<>();
                                for (SaasModelPROTO.SystemMessage orderVO : msgListList) {
                                    list.add(orderVO);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Failure reported as a bare error code. It does the same cleanup and mPage rollback as
         * onError but leaves the loading status unchanged, and it takes the toast text from
         * ResultMessage for errCode.
         */
        @Override
        public void onGetUserSyatemMsgFail(int errCode) {
            super.onGetUserSyatemMsgFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            }
            ULog.e("onGetUserAddrListFail", "" + errCode);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Binds each SystemMessage row: the time text, a rich-text body whose tel links dial a number,
     * and a body tap that follows the same nativeUrl routing as the item click in initEvent.
     */
    private class MsgAdapter extends BaseQuickAdapter<SaasModelPROTO.SystemMessage> {


        public MsgAdapter(int layoutResId, List<SaasModelPROTO.SystemMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.SystemMessage item) {
            TextView tvTime = helper.getView(R.id.item_msg_time);
            XRichText tvBody = helper.getView(R.id.item_msg_body);

            tvTime.setText(item.getCreateTimeStr() + "");
            // Declared final so the body click listener below can capture it.
            final String url = item.getNativeUrl();
            tvBody.callback(new XRichText.BaseClickCallback() {
                @Override
                public boolean onLinkClick(String url) {
                    CustomToast.makeAndShow(url);
                    if (url.contains("tel")) {
                        String number = url.split(":")[1];
                        PhoneUtils.dial(mContext, number);
                        return true;
                    }
                    return false;
                }
            }).text(item.getContent());
            // A tap on the body text routes by nativeUrl exactly as the item click does:
            // insure/list opens the list, and insure/detail opens the detail with the parsed
            // insure_no.
            tvBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("insure/list")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MyApplicationListActivity.class);
                            startActivity(intent);
                        } else if (url.contains("insure/detail")) {
                            String ordersString = url.split("\\?")[1];
                            String orderId = ordersString.split("=")[1];
                            Intent intent = new Intent(mContext, ApplicationDetailActivity.class);
                            intent.putExtra("insure_no", orderId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

    }

}
