/*
 * Shows a paged list of system messages in a pull-to-refresh list, and opens a screen for a tapped
 * message. Requests go through a ServiceEngine using one shared request builder. The OrderCallback
 * registered in onCreate receives each reply and, depending on isLoadMore, either replaces the
 * list or appends to it. mPage, isLoadMore and canLoadMore are shared between the request triggers
 * (resume, refresh, load more, login and order-complete events) and the reply handlers, so each
 * trigger sets them before sending. The engine callback and EventBus registration made in onCreate
 * are released in onDestroy.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.MTextView;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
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
import org.greenrobot.eventbus.Subscribe;

public class MyMessageNotificationFragment extends BaseFragment implements SpringView
        .OnFreshListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private MsgAdapter mAdapter;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private EventBus mEventBus;

    /**
     * Reused for every request; only the page size and page number are changed before each send.
     */
    AppInterfaceProto.GetSystemMsgReq.Builder mBuilder = AppInterfaceProto.GetSystemMsgReq.newBuilder();

    /**
     * True while the latest request asks for a page after the first. Reply handlers use it to
     * append rather than replace, and to roll mPage back on failure.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based number of the page most recently requested.
     */
    private int mPage = 1;
    /**
     * Cleared once a later page comes back empty. Only the order-complete event checks it before
     * asking for another page.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public String tag() {
        return getClass().getSimpleName();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    /**
     * Sends one request for the given page at 10 messages per page; the result is not returned
     * here but arrives through mCallback.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setPageSize(10);
        mBuilder.setPageNo(page);
        mEngine.getSystemMsg(mBuilder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    /**
     * Every resume starts over from page 1 and re-requests the first page, even when later pages
     * were shown. Unlike initDatas, it does not check login or connectivity first.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initView touches them, and initView must create mAdapter
        // before initEvent sets its click listener; otherwise these calls would hit null fields.
        ButterKnife.bind(this, rootView);
        initView();
        initDatas();
        initEvent();
        return rootView;
    }

    private void initEvent() {
        // The tapped message's native URL chooses the target screen. When HttpUtil.getPushClass
        // returns null nothing opens; otherwise the whole message is passed under the extra
        // "bean".
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.SystemMessage item = mAdapter.getItem(position);
                String nativeUrl = item.getNativeUrl();
                Intent intent = HttpUtil.getPushClass(getActivity(), nativeUrl);
                if (intent != null) {
                    intent.putExtra("bean", item);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void refreshData() {
        initDatas();
    }

    /**
     * Only requests when logged in and connected. Otherwise, if the view is still bound, it sets
     * mLoading to status 1, the same status used when the first page comes back empty.
     */
    private void initDatas() {
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            if (mLoading != null) {
                mLoading.setStatus(1);
            }
        }
    }

    /**
     * A login restarts paging from page 1 without checking connectivity.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * An order-complete event is handled like a load-more. While canLoadMore is true it asks for
     * the next page, so mPage 2 becomes 3. Once an empty page has cleared canLoadMore, it only
     * ends the refresh or load animation.
     */
    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else if (mSpringview != null) {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; replies fill it through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new MsgAdapter(R.layout.item_my_data_msg, null);
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        ((TextView)findViewById(inflate, R.id.empty_text_desc)).setText("暂无数据");
        mLoading.setEmptyPage(inflate);
        // Status 0 is set first and then replaced with 1 when offline; 1 is also the status set
        // when a first-page reply has no messages.
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    /**
     * Offline, this only sets status 1 and sends nothing. Otherwise it resets paging and fetches
     * page 1.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    /**
     * Unlike the order-complete handler, this ignores canLoadMore. mPage is rolled back only on an
     * error reply or failure, not when an empty page returns.
     */
    @Override
    public void onLoadmore() {
        mPage++;
        isLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    /**
     * Clears the bound view fields. Reply handlers that arrive afterwards find mSpringview null
     * and skip most view updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class MsgAdapter extends BaseQuickAdapter<SaasModelPROTO.SystemMessage> {

        public MsgAdapter(int layoutResId, List<SaasModelPROTO.SystemMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.SystemMessage item) {
            TextView tvLeftBar = helper.getView(R.id.item_left_bar);
            // Bar colours cycle through the first six entries of DataUtil.getLeftBarColors() by
            // row position: position 7 gives 7 % 6 = 1, the same colour as position 1.
            int position = helper.getPosition();
            int[] colors = DataUtil.getLeftBarColors();
            tvLeftBar.setBackgroundColor(getResources().getColor(colors[position % 6]));
            MTextView tvContent = helper.getView(R.id.tv_sub_title);
            tvContent.setTextColor(getResources().getColor(R.color.textC1_new));
            tvContent.setLineSpacingDP(5);
            // Newline characters are removed before the content is parsed as HTML.
            Spanned spanned = Html.fromHtml(item.getContent().replace("\n", ""));
            tvContent.setMText(spanned);
            helper.setText(R.id.tv_title, "" + item.getMsgTypeStr());
            helper.setText(R.id.tv_time, item.getCreateTimeStr());
        }
    }

    /**
     * Handles system-message replies and request failures. It reads the paging flags as set by
     * whichever trigger sent the latest request.
     */
    private class OrderCallback extends ServiceCallback.Stub {
        @Override
        public void onGetSystemMsgSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSystemMsgSuccess(rsp);
            // response(rsp) hands the reply to this listener, which has an error path and a
            // success path.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(tag(), error);
                    // A failed later page is undone so the next load-more asks for the same page
                    // again. For example, a failure on page 3 leaves mPage at 2.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // A null mSpringview means the views were unbound in onDestroyView, so the
                    // reply is dropped after the dialog is dismissed.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {

                        AppInterfaceProto.GetSystemMsgRsp msgRsp = AppInterfaceProto
                                .GetSystemMsgRsp.parseFrom(binBody);
                        List<SaasModelPROTO.SystemMessage> msgListList = msgRsp.getMsgListList();

                        mLoading.setStatus(0);
                        // Later pages are appended. An empty later page clears canLoadMore and
                        // isLoadMore, so notifyDataChangedAfterLoadMore receives false and
                        // order-complete events stop requesting.
                        if (isLoadMore) {
                            if (msgRsp.getMsgListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.SystemMessage> list = new ArrayList<>();
                            for (SaasModelPROTO.SystemMessage message : msgListList) {
                                list.add(message);
                            }

                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page keeps the previous rows in the adapter and only
                            // sets status 1.
                            if (msgRsp.getMsgListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.SystemMessage> list = new ArrayList<>();
                                for (SaasModelPROTO.SystemMessage message : msgListList) {
                                    list.add(message);
                                }
                                mAdapter.setNewData(list);
                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only printed. The animation has already
                        // ended, and the list and loading status stay unchanged.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Request-level failure. A later page is rolled back as in onError, and only a first-page
         * request sets status 1. The toast text is looked up from errCode, and nothing past the
         * dialog and rollback runs once the views are unbound.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (isLoadMore) {
                mPage--;
            }
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
