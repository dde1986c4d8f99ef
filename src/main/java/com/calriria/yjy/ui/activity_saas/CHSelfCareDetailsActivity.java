/*
 * Shows one care plan for an order. The order id, an optional tend id and a flag come from the
 * launching intent, and a detail request goes out on every resume. The CHEngine callback is
 * registered before each request. It parses the reply into mRsp and the item list, which feed the
 * adapter and refreshUI; mRsp must be set before refreshUI runs. Each list row expands its care
 * items into numbered lines, header rows hide when their text is empty, and the title bar's right
 * entry opens the historical plan list for the same order.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * @title 照护计划详情
 */


public class CHSelfCareDetailsActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.ll_title_layout)
    LinearLayout ll_title_layout;

    @Bind(R.id.ll_status_nurse_layout)
    LinearLayout ll_status_nurse_layout;

    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.tv_project_time)
    TextView mTvProjectTime;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_nurse_name)
    TextView tv_nurse_name;

    @Bind(R.id.ll_no_pass_reason_layout)
    LinearLayout mLlNoPassReasonLayout;
    @Bind(R.id.tv_no_pass_reason)
    TextView mTvNoPassReason;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;

    private CHEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    private String mOrderId;
    private long mTendId;
    private AppInterfaceProto.GetOrderTendDetailRsp mRsp;
    private List<OrderModelPROTO.InsureOrderTendDetailBO> mItemVOList;
    // 1 hides the history entry in the title bar
    private int mFlag;

    /**
     * One builder is reused for every request, so the fields set in initData carry over from one
     * resume to the next.
     */
    AppInterfaceProto.GetOrderTendDetailReq.Builder mBuild = AppInterfaceProto.GetOrderTendDetailReq.newBuilder();

    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();

        mBuild.setOrderId(mOrderId);
        // A missing tendId extra defaults to -10 in init, so the field is left unset; any id of 0
        // or more, for example 5, is sent.
        if (mTendId >= 0) {
            mBuild.setTendId(mTendId);
        }

        mEngine.getOrderTendDetail(mBuild);
    }

    private void initView() {
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "照护计划", 0, "历史记录  ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Passes the same order id, so the history screen lists plans for this order.
                intent.putExtra("orderId",mOrderId);
                intent.setClass(mContext,ChHistoricalCarePlanListActivity.class);
                startActivity(intent);
            }
        });
        // Hidden here, and nothing below makes it visible again.
        mLlBottomLayout.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mLoading.setStatus(0);
        // Starts with no data; setNewData fills it when the reply arrives.
        mAdapter = new Adapter(R.layout.item_ch_self_care_detail_desc_customer, null);
        mRecyclerView.setAdapter(mAdapter);

        // The empty page carries its own message, and its button is made invisible, which keeps
        // the button's space in the layout.
        View inflate = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("当前没有照护计划");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        // When offline, the loader is put in status 1, the same status used for an empty reply.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
        if (mFlag == 1) {
            mTitleBar.setRightTextDismiss();
        }
    }

    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderTendDetailBO> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<OrderModelPROTO.InsureOrderTendDetailBO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.InsureOrderTendDetailBO item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getDetailTypeName());
            LinearLayout ll_content_desc_layout = helper.getView(R.id.ll_content_desc_layout);
            // Rows are reused, so old lines are removed first; otherwise a recycled row would show
            // the previous item's lines plus the new ones.
            ll_content_desc_layout.removeAllViews();
            // one numbered line per care item
            for (int i = 0; i < item.getTendDetailListList().size(); i++) {
                View view = View.inflate(mContext, R.layout.item_ch_self_care_content_item, null);
                TextView item_ch_self_care_item_content = BaseActivity.findViewById(view, R.id.item_ch_self_care_item_content);
                String textContent = item.getTendDetailListList().get(i).getContent().trim();
                // Numbering starts at 1: the entry at i = 0 becomes "1.  " followed by its trimmed
                // content.
                item_ch_self_care_item_content.setText((i + 1) + ".  " + textContent);
                ll_content_desc_layout.addView(view);
            }
        }
    }

    @OnClick({R.id.ll_bottom_layout})
    public void onClick(View view) {
        new Intent();
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chself_care_details;
    }

    /**
     * Extras are read before initView because initView checks mFlag. The engine and callback
     * created here are used from onResume on.
     */
    @Override
    protected void init() {
        mFlag = getIntent().getIntExtra("flag", 0);
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mTendId = getIntent().getLongExtra("tendId", -10);
        mEngine = new CHEngine();
        mCallback = new Callback();
        initView();
    }

    /**
     * Registers before sending so the reply finds the callback. Because this runs on every resume,
     * the plan reloads whenever the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        initData();
    }

    /**
     * Unregistering stops replies from reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderTendDetailSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog is dismissed before parsing, so a parse failure only prints the
                    // stack trace and leaves the screen as it was, without the dialog.
                    getProgressDlg().dismiss();
                    try {
                        mRsp = AppInterfaceProto.GetOrderTendDetailRsp.parseFrom(binBody);
                        mItemVOList = mRsp.getDetailBOListList();
                        // An empty list sets status 1 and keeps the adapter's previous data.
                        // refreshUI runs in either case, because the header comes from the same
                        // reply.
                        if (mItemVOList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(mItemVOList);
                        } else {
                            mLoading.setStatus(1);
                        }
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    /**
     * Each header text is shown only when it is non-empty, and its container hides when both of
     * its texts are empty. For example, an empty time string with a title hides the time row but
     * keeps ll_title_layout visible.
     */
    private void refreshUI() {
        if (!TextUtils.isEmpty(mRsp.getTimeStr())) {
            mTvProjectTime.setText(mRsp.getTimeStr());
            mTvProjectTime.setVisibility(View.VISIBLE);
        } else {
            mTvProjectTime.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mRsp.getTitle())) {
            mTvProjectName.setVisibility(View.VISIBLE);
            mTvProjectName.setText(mRsp.getTitle());
        } else {
            mTvProjectName.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mRsp.getTimeStr()) && TextUtils.isEmpty(mRsp.getTitle())) {
            ll_title_layout.setVisibility(View.GONE);
        }
        mRsp.getStatus();
        // The label is set before the check, so an empty status string still ends with the view
        // hidden rather than showing the bare label.
        mTvStatus.setText("状态： " + mRsp.getStatusStr());
        if (TextUtils.isEmpty(mRsp.getStatusStr())) {
            mTvStatus.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mRsp.getHgName())) {
            tv_nurse_name.setVisibility(View.VISIBLE);
            tv_nurse_name.setText("制定护士：" + mRsp.getHgName());
        } else {
            tv_nurse_name.setVisibility(View.GONE);
        }

        // The row hides only when status and nurse name are both empty; if either one is present,
        // it stays visible.
        if (TextUtils.isEmpty(mRsp.getStatusStr()) && TextUtils.isEmpty(mRsp.getHgName())) {
            ll_status_nurse_layout.setVisibility(View.GONE);
        }
    }
}
