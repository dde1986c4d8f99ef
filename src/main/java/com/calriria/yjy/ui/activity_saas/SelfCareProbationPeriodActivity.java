/*
 * Lists the probation-period check records for one order. init registers a Callback with a new
 * CHEngine, binds the views and sets up the title bar, recycler view, adapter and empty page. It
 * then requests the list only when the user is logged in and the network is connected. The reply
 * reaches Callback.onGetInsureOrderCheckListSuc, where a ResponseEngine sends it either to an
 * error toast or to parsing a GetInsureOrderCheckListRsp, and a non-empty list goes into
 * RecordAdapter as one row per check. The loading layout's status switches between 0 and 1 for
 * these outcomes, and onDestroy unregisters the callback.
 */
package com.calriria.yjy.ui.activity_saas;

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
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 自照试用期记录
 */

public class SelfCareProbationPeriodActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Created with null data in initView; setNewData in the callback replaces its list with each
     * non-empty reply.
     */
    private RecordAdapter mAdapter;

    private String mOrderId;

    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Last parsed reply; only its vo list is used.
     */
    private AppInterfaceProto.GetInsureOrderCheckListRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_care_probation_period;
    }

    @Override
    protected void init() {
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered before the views are bound and before initData sends the request; onDestroy
        // removes the same instance.
        mEngine.register(mCallback);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "试用期考核记录", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);

        // The order id is read here rather than in init, so initView must run before initData,
        // which sends it.
        mOrderId = getIntent().getStringExtra("orderId");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts at status 0; the offline check below may change it to 1.
        mLoading.setStatus(0);

        mAdapter = new RecordAdapter(R.layout.item_self_care_probation_period, null);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated without a parent and handed to the loading layout, with only its description
        // text set and its button hidden.
        View emptyPage = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView tvEmptyText = findViewById(emptyPage, R.id.empty_text_desc);
        tvEmptyText.setText("当前没有试用期考核记录");
        TextView tvEmptyBtn = findViewById(emptyPage, R.id.empty_text_btn);
        tvEmptyBtn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyPage);

        // Being offline at start sets status 1, the same value used when the reply holds no
        // records.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // Both conditions are needed to send the request; otherwise status 1 is set and no
        // progress dialog is shown.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            initAndRefreshDatas();
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initAndRefreshDatas() {
        // The dialog stays up until a ResultProc handler dismisses it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderCheckList(mOrderId);
    }

    private class RecordAdapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderCheckVO> {

        public RecordAdapter(int layoutResId, List<OrderModelPROTO.InsureOrderCheckVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.InsureOrderCheckVO bean) {

            // The title is always set; which score views show depends on the check type.
            TextView tv_title = helper.getView(R.id.tv_title);
            tv_title.setText(bean.getTitle());

            TextView tv_examination_score = helper.getView(R.id.tv_examination_score);
            TextView tv_examination_results = helper.getView(R.id.tv_examination_results);
            // Types 0 and 1 show both score and result text, type 2 hides the score and shows only
            // the result text, and any other type leaves both views' visibility and text
            // untouched.
            switch (bean.getCheckType()) {
                case 0:
                case 1:
                    tv_examination_score.setVisibility(View.VISIBLE);
                    tv_examination_results.setVisibility(View.VISIBLE);
                    // Appending an empty string turns the numeric score into text, e.g. a score of
                    // 85 shows as 85.
                    tv_examination_score.setText(bean.getScore() + "");
                    tv_examination_results.setText(bean.getScoreStr());
                    break;

                case 2:
                    tv_examination_score.setVisibility(View.GONE);
                    tv_examination_results.setVisibility(View.VISIBLE);
                    // The score text is still set even though its view is hidden.
                    tv_examination_score.setText(bean.getScore() + "");
                    tv_examination_results.setText(bean.getScoreStr());
                    break;
            }

            // 考核日期
            TextView tv_date_of_investigation = helper.getView(R.id.tv_date_of_investigation);
            tv_date_of_investigation.setText(bean.getCheckTimeStr());
        }
    }

    class Callback extends CHCallBack.Stub {
        public void onGetInsureOrderCheckListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderCheckListSuc(rsp);
            class ResultProc implements ResponseEngine.OnResponseListener {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error the dialog closes and the message is toasted; the loading status
                    // and list stay as they were.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Dismissed before parsing, so a malformed body only prints a stack trace and
                    // changes nothing else.
                    getProgressDlg().dismiss();
                    try {
                        mRsp = AppInterfaceProto.GetInsureOrderCheckListRsp.parseFrom(binBody);
                        List<OrderModelPROTO.InsureOrderCheckVO> voList = mRsp.getVoList();
                        // A non-empty list sets status 0 and replaces the adapter data; an empty
                        // list sets status 1 and leaves any earlier adapter data in place.
                        if (voList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(voList);
                        } else {
                            mLoading.setStatus(1);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A new ResponseEngine wrapping a fresh ResultProc handles each reply.
            ResponseEngine engine = new ResponseEngine(new ResultProc());
            engine.response(rsp);
        }
    }
}
