/*
 * Shows the user's system message list with pull-to-refresh and opens a detail screen for a tapped
 * entry. init registers a callback on a UserEngine and this activity on the default EventBus, then
 * builds the views, requests the list and wires item clicks; onDestroy undoes both registrations.
 * Each request, whether from startup, a refresh pull or an OnMessageRead event, goes through
 * initData. Its reply reaches Callback, which fills MsgAdapter or switches the LoadingLayout to
 * its empty page. MsgAdapter draws each row with an icon picked by message type and a count badge.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.calriria.yjy.ui.widget.BadgeView;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.MTextView;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息通知
 */
public class MessageActivity extends BaseActivity implements SpringView.OnFreshListener{
    private static final String TAG = "MessageActivity";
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
    private UserEngine mEngine;
    /**
     * Kept in a field so the same instance that init registers can be unregistered in onDestroy.
     */
    private Callback mCallback;
    private EventBus mEventBus;
    private boolean canLoadMore = true;
    private boolean isLoadMore = false;
    private int mNum = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        // The callback is registered before initData sends the first request, so the reply has a
        // listener.
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        // initView must run before initEvent, because it creates mAdapter, which initEvent
        // attaches the click listener to.
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "消息通知", 0,"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mAdapter = new MsgAdapter(R.layout.item_message,null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(this));

        View  mEmptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        final TextView mDesc = findViewById(mEmptyView, R.id.empty_text_desc);
        mDesc.setText("无消息");
        // The inflated view with its '无消息' text becomes the empty page. Status 1 is the state this
        // activity uses for no data or failure, and Callback switches to 0 once rows arrive.
        mLoading.setEmptyPage(mEmptyView);
        mLoading.setStatus(1);
    }
    private void initData() {
        // The progress dialog shown here is dismissed on every Callback path: onError, onComplete
        // and onGetUserSyatemMsgFail.
        getProgressDlg().show();
        mEngine.getUserSystemMessage();
    }
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.SystemMessageVO object = mAdapter.getItem(position);
                Intent intent = new Intent( mContext, SubMessageActivity.class);
                // The tapped SystemMessageVO is put in the Intent under the key 'item' for
                // SubMessageActivity.
                intent.putExtra("item",object);
                startActivity(intent);
            }
        });
    }
    /**
     * Created in initView; its rows are replaced by setNewData on each successful load that
     * returns a non-empty list.
     */
    private MsgAdapter mAdapter;


    @Override
    public void onRefresh() {
        // A pull-down reruns the same request as startup, and Callback ends the spring view's
        // refresh state when the reply or failure comes back.
        initData();
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both listeners registered in init, so neither the EventBus nor the engine keeps
        // calling into a destroyed activity.
        mEventBus.unregister(this);
        mEngine.unregister(mCallback);
    }

    @Subscribe
    public void onEvent(OnMessageRead response){
        // Reloads the list. notifyDataSetChanged redraws the current rows straight away, before
        // the new reply replaces them.
        initData();
        mNum = 0;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds one SystemMessageVO to each item_message row.
     */
    private class MsgAdapter extends BaseQuickAdapter<SaasModelPROTO.SystemMessageVO> {

        public MsgAdapter(int layoutResId, List<SaasModelPROTO.SystemMessageVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.SystemMessageVO item) {
            RelativeLayout mIconLayout  = helper.getView(R.id.icon_layout);
            TextView mTvTime            = helper.getView(R.id.item_msg_time);
            TextView mTvTitle           = helper.getView(R.id.item_msg_title);
            MTextView mTvBody           = helper.getView(R.id.item_msg_body);
            ImageView mIcon             = helper.getView(R.id.my_item_message_icon);
            BadgeView mBadgeView        = helper.getView(R.id.badgeview);


            mTvTitle.setText(item.getTitle());
            mTvTime.setText(item.getCreateTime());

            // icon chosen by message type range
            int type = item.getMsgType();
            // Picks the icon by type range: 1 to 50 pay fee, 51 to 100 withdraw, 101 to 200
            // service, 201 to 300 chinsure. For example, type 150 fails the first two tests and
            // gets the service icon. Type 0, negatives and values above 300 match no branch and
            // set no image.
            if (0 < type && type <=50){
                mIcon.setImageResource(R.drawable.item_message_icon_pay_fee);
            }else if (50 < type &&  type <= 100){
                mIcon.setImageResource(R.drawable.item_message_icon_withdraw);
            }else if (100 < type && type <= 200){
                mIcon.setImageResource(R.drawable.item_message_icon_service);
            }else if (200 < type && type <= 300){
                mIcon.setImageResource(R.drawable.item_message_icon_chinsure);
            }

            int num = item.getNum();
            // A non-zero num shows the badge with that count. Zero hides it with GONE, which has
            // to be set explicitly because row views are reused from earlier items.
            if (num != 0){
                mBadgeView.setVisibility(View.VISIBLE);
                mBadgeView.setBadgeCount(num);
            }else {
                mBadgeView.setVisibility(View.GONE);
            }
            mTvBody.setTextColor(getResources().getColor(R.color.textC3));
            mTvBody.setLineSpacingDP(5);
            mTvBody.setMText(item.getContent());
        }
    }
    /**
     * Receives UserEngine replies for this activity; only the system-message success and failure
     * hooks are overridden.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetUserSystemMsgSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserSystemMsgSuccess(rsp);
            // engine.response(rsp) below hands the reply to this listener, either as an error code
            // with a message or as the body bytes to parse.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    // Ending the refresh here, and on the other two paths, keeps the SpringView
                    // from staying in its refreshing state after a request ends.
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
                        List<SaasModelPROTO.SystemMessageVO> msgListList = msgListRsp.getMsgListList();
                        // An empty list shows the empty page and leaves the adapter's old rows in
                        // place. Otherwise the content state is shown and setNewData replaces the
                        // rows.
                        if (msgListRsp.getMsgListCount() == 0){
                            mLoading.setStatus(1);
                        }else {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(msgListList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that does not parse is only logged. The dialog and refresh state
                        // were already ended above, so the screen keeps its previous content.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetUserSyatemMsgFail(int errCode) {
            super.onGetUserSyatemMsgFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            mLoading.setStatus(1);
            ULog.e("onGetUserAddrListFail", ""+errCode);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
