/*
 * Shows the signed-in user's message list. On each resume it registers a callback with a
 * ServiceEngine and, when logged in and online, shows a progress dialog and requests the list. The
 * callback decodes a GetMsgListRsp through a ResponseEngine and hands its messages to MsgAdapter,
 * which fills each row with title, time, tag-stripped content and a count badge. Errors and
 * request failures dismiss the dialog, end the SpringView refresh, show a toast and set the
 * loading layout back to status 1. Tapping a row opens MySubMsgSortsListActivity with that
 * message.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.BadgeView;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * 消息列表
 */

public class NewTotalMsgListIndexActivity extends BaseActivity {

    /**
     * Created in init, registered with mEngine in onResume, and unregistered in onPause and again
     * in onDestroy.
     */
    private Callback mCallback;
    private ServiceEngine mEngine;
    private MsgAdapter mAdapter;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.springview)
    SpringView mSpringview;

    @Bind(R.id.loading)
    LoadingLayout mLoading;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_total_msg_list_index;
    }

    @Override
    protected void init() {
        // The engine and callback are created here because onResume, which runs after init,
        // registers mCallback on mEngine. ButterKnife.bind must run before initView, which reads
        // the bound views.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before initData puts the callback in place before getMyMsgList is sent. The
        // list is fetched again on every resume, for example after returning from a message's
        // detail screen.
        mEngine.register(mCallback);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.unregister(mCallback);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "消息列表", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; setNewData in the callback supplies the rows later.
        mAdapter = new MsgAdapter(R.layout.item_my_message, null);
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView textView = findViewById(emptyView, R.id.empty_text_desc);
        textView.setText("无消息");
        // The empty page carries the text 无消息. The layout starts at status 1, the same status
        // later set when the user is not logged in, is offline or the request fails.
        mLoading.setEmptyPage(emptyView);
        mLoading.setStatus(1);

        // i is the adapter position, and the chosen SystemMessageVO is passed whole under the key
        // "item".
        mAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            SaasModelPROTO.SystemMessageVO itemVo = mAdapter.getItem(i);
            Intent intent = new Intent(mContext, MySubMsgSortsListActivity.class);
            intent.putExtra("item", itemVo);
            startActivity(intent);
        });
    }

    private void initData() {
        // A request is sent only when both conditions hold. Otherwise no dialog is shown and the
        // layout is set to status 1.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            initAndRefreshDatas();
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initAndRefreshDatas() {
        // The dialog shown here is dismissed on each callback path: onError, onComplete and
        // onUniversalRequestFail.
        getProgressDlg().show();
        mEngine.getMyMsgList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetMyMsgListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetMyMsgListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(error);
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetMsgListRsp msgListRsp = AppInterfaceProto.GetMsgListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.SystemMessageVO> mMsgListList = msgListRsp.getMsgListList();
                        // Status 0 is set and the whole list is replaced, so an empty list from
                        // the server also clears the old rows. If parsing throws, only the stack
                        // trace is printed, and the status and rows stay as they were.
                        mLoading.setStatus(0);
                        mAdapter.setNewData(mMsgListList);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);

        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            mLoading.setStatus(1);
            // The numeric error code is turned into display text by ResultMessage, using the
            // activity context.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }


    private class MsgAdapter extends BaseQuickAdapter<SaasModelPROTO.SystemMessageVO> {


        public MsgAdapter(int layoutResId, List<SaasModelPROTO.SystemMessageVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.SystemMessageVO item) {
            TextView tv_title = helper.getView(R.id.tv_title);
            BadgeView badgeView = helper.getView(R.id.badgeview);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_content = helper.getView(R.id.tv_content);

            tv_title.setText(item.getTitle());
            tv_time.setText(item.getCreateTime());
            // The content is passed through StringUtils.delHtmlTag first, so the row shows it
            // without HTML tags.
            tv_content.setText(StringUtils.delHtmlTag(item.getContent()));

            // A zero count hides the badge, while any nonzero count, for example 3, shows the
            // badge with that number. Setting GONE matters because rows are recycled, and a reused
            // row could otherwise keep a previous badge.
            int num = item.getNum();
            if (num != 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadgeCount(num);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }
}
