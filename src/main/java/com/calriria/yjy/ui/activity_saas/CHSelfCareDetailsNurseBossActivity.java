/*
 * Shows one care plan for an order: a title block with name, time and status, and a list of detail
 * groups that each hold numbered content lines. The order id and tend id come from the launching
 * intent. Every time the screen resumes, it registers a callback with the engine, shows a progress
 * dialog and requests the plan details; onDestroy unregisters that callback. The reply goes to a
 * response engine, which either toasts the error or hands back a body that is parsed into a
 * response object. That object is kept in a field and read by refreshUI, while its detail groups
 * feed the list adapter.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class CHSelfCareDetailsNurseBossActivity extends BaseActivity {

    /**
     * Detail groups from the last parsed reply; reassigned on each successful reply.
     */
    private List<OrderModelPROTO.InsureOrderTendDetailBO> mItemVOList;
    @Bind(R.id.tv_not_pass_reason)
    TextView tv_not_pass_reason;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.ll_title_layout)
    LinearLayout ll_title_layout;
    @Bind(R.id.ll_status_layout)
    LinearLayout ll_status_layout;
    @Bind(R.id.tv_project_time)
    TextView mTvProjectTime;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    private String mOrderId;
    /**
     * Tend id from the intent; -10 when the extra is absent, and that value is sent in the request
     * as it is.
     */
    private long mTendId;


    /**
     * One request builder reused on every resume; each request overwrites its order id and tend id
     * before it is sent.
     */
    AppInterfaceProto.GetOrderTendDetailReq.Builder mBuild = AppInterfaceProto.GetOrderTendDetailReq.newBuilder();

    private CHEngine mEngine;
    private Callback mCallback;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Adapter mAdapter;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Last parsed reply, read by refreshUI; null until the first reply parses.
     */
    private AppInterfaceProto.GetOrderTendDetailRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chself_care_nurse_boss_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mTendId = getIntent().getLongExtra("tendId", -10l);
        mEngine = new CHEngine();
        mCallback = new Callback();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume, so the engine no longer holds this screen's
        // callback.
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before initData issues the request, so it is in place when
        // the reply comes back.
        mEngine.register(mCallback);
        initData();
    }

    private void initData() {
        // The dialog stays up until the callback dismisses it, on either the error or the success
        // path.
        getProgressDlg().setMessage(R.string.loading).show();
        mBuild.setOrderId(mOrderId);
        mBuild.setTendId(mTendId);
        mEngine.getOrderTendDetail(mBuild);
    }

    private void initView() {
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        // The click listener passed here finishes the activity.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "照护计划", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // With nested scrolling off, the RecyclerView takes no part in nested scroll dispatch with
        // its parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Status 0 is set whenever content is present; status 1 is set both when the reply has no
        // detail groups and when there is no network below.
        mLoading.setStatus(0);
        // Starts with no data; rows arrive through setNewData in the callback.
        mAdapter = new Adapter(R.layout.item_ch_self_care_detail_desc_customer, null);
        mRecyclerView.setAdapter(mAdapter);
        // Custom empty page: its text is replaced and its button hidden with INVISIBLE, which
        // still keeps the button's space in the layout.
        View inflate = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView mText = findViewById(inflate, R.id.empty_text_desc);
        mText.setText("当前没有照护计划");
        TextView mEmptyTextBtn = findViewById(inflate, R.id.empty_text_btn);
        mEmptyTextBtn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Only the success hook for the plan request is overridden, and even that reply passes through
     * ResponseEngine, which routes it to onError or onComplete.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderTendDetailSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Dismissed on both branches, so the dialog shown in initData does not outlive
                    // the reply.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // A body that fails to parse is only logged: the dialog is already gone,
                        // mRsp keeps its previous value and the screen is left as it was.
                        mRsp = AppInterfaceProto.GetOrderTendDetailRsp.parseFrom(binBody);
                        mItemVOList = mRsp.getDetailBOListList();
                        // Example: a reply with three detail groups shows the list with three
                        // rows; a reply with none leaves the adapter's data as it was and switches
                        // to status 1.
                        if (mItemVOList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(mItemVOList);
                        } else {
                            mLoading.setStatus(1);
                        }
                        // Runs in both cases, so the title and status block update even when the
                        // list is empty.
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    private void refreshUI() {
        mTvProjectTime.setText(mRsp.getTimeStr());
        mTvProjectName.setText(mRsp.getTitle());
        // The status number picks the label color: 0 and 5 share one color, 1 and 3 share another,
        // and 2 and 4 each have their own. Any other value keeps the color the label already had.
        int status = mRsp.getStatus();
        mTvStatus.setText("状态：" + mRsp.getStatusStr());
        if (0 == (status)) {
            mTvStatus.setTextColor(getResources().getColor(R.color.textC4));
        } else if (1 == (status)) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
        } else if (2 == (status)) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_2));
        } else if (3 == (status)) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
        } else if (4 == (status)) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_6));
        } else if (5 == (status)) {
            mTvStatus.setTextColor(getResources().getColor(R.color.textC4));
        }
        // Only status 4 shows the reject reason line; every other status hides it, so a later
        // reply with a different status hides it again.
        if (4 == status) {
            tv_not_pass_reason.setVisibility(View.VISIBLE);
            tv_not_pass_reason.setText("不通过理由：" + mRsp.getRejectReason());
        } else {
            tv_not_pass_reason.setVisibility(View.GONE);
        }
        // The title block is hidden only when both the time and the title are empty; the status
        // block is hidden when its status text is empty.
        if (TextUtils.isEmpty(mRsp.getTimeStr()) && TextUtils.isEmpty(mRsp.getTitle())) {
            ll_title_layout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mRsp.getStatusStr())) {
            ll_status_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each detail group to one row: the group's type name and a numbered list of its content
     * lines.
     */
    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderTendDetailBO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.InsureOrderTendDetailBO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.InsureOrderTendDetailBO item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getDetailTypeName());
            LinearLayout ll_content_desc_layout = helper.getView(R.id.ll_content_desc_layout);
            // Rows are recycled, so old content views are removed first; without this, lines from
            // a previously bound group would stay under the new name.
            ll_content_desc_layout.removeAllViews();
            for (int i = 0; i < item.getTendDetailListList().size(); i++) {
                View view = View.inflate(mContext, R.layout.item_ch_self_care_content_item, null);
                TextView item_ch_self_care_item_content = findViewById(view, R.id.item_ch_self_care_item_content);
                String textContent = (item.getTendDetailListList().get(i)).getContent().trim();
                // Numbering starts at 1 and each content is trimmed, e.g. contents " walk " and
                // "bath" become "1.  walk" and "2.  bath".
                item_ch_self_care_item_content.setText((i + 1) + ".  " + textContent);
                ll_content_desc_layout.addView(view);
            }
        }
    }

}
