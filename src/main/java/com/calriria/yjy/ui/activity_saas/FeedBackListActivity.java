/*
 * Shows the user's feedback entries in a list that is loaded once: initData registers a callback
 * with a new ServiceEngine and requests the list, the callback parses the protobuf response and
 * hands it to the adapter, and tapping a row opens the detail screen with that entry's id.
 * Pull-to-refresh is switched off and refresh and loadMore do nothing, so the data is not reloaded
 * while the screen stays open.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseListActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * 意见反馈列表页
 */
public class FeedBackListActivity extends BaseListActivity {

    private ServiceEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;

    @Override
    protected void onItemClicked(View view, int position) {
        // Position indexes the adapter's current data, which is set only from a successful
        // response; the detail screen receives just the numeric feedback id under item_id.
        SaasModelPROTO.FeedBackVO vo = mAdapter.getItem(position);
        long id = vo.getFeedBack().getId();
        Bundle bundle = new Bundle();
        bundle.putLong("item_id", id);
        startActivity(FeedbackDetailActivity.class, bundle);
    }

    @Override
    protected com.calriria.yjy.adapter.BaseQuickAdapter initAdater() {
        // Starts with no data; the rows come from setNewData once the response arrives.
        mAdapter = new Adapter(R.layout.item_feedback, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initView() {
        isEnableRefresh(false);
    }

    @Override
    public void initData() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mEngine.getFeedbackList();
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {
        mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(mContext, "暂无反馈信息"));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String setTitle() {
        return "意见反馈";
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetFeedbackListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetFeedbackListSuc(rsp);
            // The progress dialog is dismissed before the response is examined, so it closes on
            // both the error path and the parsed path.
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetFeedBackListRsp rsp = AppInterfaceProto.GetFeedBackListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.FeedBackVO> voList = rsp.getVoList();
                        // An empty list switches the loading layout to status 1 and leaves the
                        // adapter unchanged; otherwise status 0 is set and the list replaces the
                        // adapter data. A parse failure is only printed, leaving the status as it
                        // was.
                        if (voList.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(voList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.FeedBackVO> {

        public Adapter(int layoutResId, List<SaasModelPROTO.FeedBackVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.FeedBackVO item) {
            SuperTextView stv_title = helper.getView(R.id.stv_title);
            helper.setText(R.id.tv_time, "最新更新: " + item.getNewTimeStr());
            TextView tv_content = helper.getView(R.id.tv_content);
            ModelPROTO.FeedBack feedBack = item.getFeedBack();
            stv_title.setLeftString("反馈内容: " + feedBack.getSuggest());
            // The reply line is filled for every row, even when it ends up hidden below.
            tv_content.setText(item.getReplyStaffNameStr() + ": " + feedBack.getReply());

            // Visibility is set for every state because rows are recycled: state 1 hides the reply
            // line, while 2 and any other value show it, so a reused row never keeps the previous
            // item's setting.
            switch (feedBack.getState()) {
                case 1:
                    tv_content.setVisibility(View.GONE);
                    break;
                case 2:
                default:
                    tv_content.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
