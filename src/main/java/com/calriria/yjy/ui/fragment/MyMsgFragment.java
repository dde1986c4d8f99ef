/*
 * Shows a single unpaged list of messages, each with title, time, plain-text content and a badge
 * for its num value, and opens MySubMsgSortsListActivity for a tapped item. Each trigger (resume,
 * becoming visible again, pull-to-refresh) calls mEngine.getMyMsgList(). The Callback registered
 * in onCreate then either replaces the whole adapter content with the reply or sets the loading
 * layout to status 1 when the reply has no messages. The engine callback lives from onCreate to
 * onDestroy, while the bound views exist only between onCreateView and onDestroyView.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.MySubMsgSortsListActivity;
import com.calriria.yjy.ui.widget.BadgeView;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

public class MyMsgFragment extends BaseFragment implements SpringView.OnFreshListener{

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private MsgAdapter mAdapter;
    private ServiceEngine mEngine;
    private Callback mCallback;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_msg;
    }

    @Override
    public String tag() {
        // The log tag is the host activity's class name, not this fragment's.
        return getActivity().getClass().getSimpleName();
    }

    @Override
    public void onRefresh() {
        initDatas();
    }

    /**
     * Has no body; initView sets no footer and the list is not paged.
     */
    @Override
    public void onLoadmore() {

    }

    /**
     * Each resume requests the list again, including the first resume after onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mEngine.getMyMsgList();
    }

    /**
     * Fragments switched by hide and show do not receive onResume, so becoming visible again also
     * requests the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mEngine.getMyMsgList();
        }
    }

    /**
     * The callback is registered once per fragment instance, before any view exists; onDestroy
     * removes it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MsgAdapter(R.layout.item_my_message, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getActivity()));
        View inflate = View.inflate(getActivity(), R.layout.add_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("无消息");
        mLoading.setEmptyPage(inflate);
        // Stays at status 1 until a non-empty reply sets status 0.
        mLoading.setStatus(1);
    }


    private void initDatas() {
        mEngine.getMyMsgList();
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item is passed whole under the extra "item".
                SaasModelPROTO.SystemMessageVO itemVo = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), MySubMsgSortsListActivity.class);
                intent.putExtra("item", itemVo);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    /**
     * Every outcome (success, error reply or request failure) dismisses the dialog and ends the
     * pull-to-refresh animation; only a non-empty reply sets status 0.
     */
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
                        // An empty reply keeps the previous rows in the adapter and only switches
                        // the status.
                        if (msgListRsp.getMsgListCount() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            // The reply's list goes to the adapter directly and replaces all
                            // earlier rows.
                            mAdapter.setNewData(mMsgListList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse only prints the stack trace; the loading
                        // status is left unchanged.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Request-level failure gets the same view handling as onError, with the message text
         * looked up from errCode.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            mLoading.setStatus(1);
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    private class MsgAdapter extends BaseQuickAdapter<SaasModelPROTO.SystemMessageVO> {

        public MsgAdapter(int layoutResId, @Nullable List<SaasModelPROTO.SystemMessageVO> data) {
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
            // HTML tags are stripped here, so content shows as plain text, unlike the HTML
            // rendering in the notification list.
            tv_content.setText(StringUtils.delHtmlTag(item.getContent()));
            // A num of 0 hides the badge with GONE. Any other value, including a negative one,
            // shows the badge with that count.
            int badgeCount = item.getNum();
            if (badgeCount != 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setBadgeCount(badgeCount);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
    }
}
