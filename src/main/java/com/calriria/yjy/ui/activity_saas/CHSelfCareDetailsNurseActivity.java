/*
 * Shows one nurse care plan of an order: it requests the plan detail from CHEngine on each resume,
 * parses the protobuf reply in Callback, then fills the header, the status line and a list of
 * detail groups. The callback is registered in onResume and unregistered in onDestroy. The reply
 * handler writes mRsp and mStatus, and onClick reads them, so the bottom button always acts on the
 * last loaded plan. In status 4 the button opens the plan editor in update mode. In status 2 it
 * asks the server to copy the plan and then opens the copy.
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

public class CHSelfCareDetailsNurseActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.ll_title_layout)
    LinearLayout ll_title_layout;
    @Bind(R.id.ll_status_layout)
    LinearLayout ll_status_layout;
    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.tv_project_time)
    TextView mTvProjectTime;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_not_pass_reason)
    TextView tv_not_pass_reason;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.tv_bottom_btn)
    TextView tv_bottom_btn;
    /**
     * Order id from the "orderId" extra, sent with every detail request and passed on to the
     * editor screen.
     */
    private String mOrderId;
    /**
     * Status of the loaded plan, copied from mRsp in refreshUI; it stays 0 until the first reply,
     * so onClick does nothing before the plan has loaded.
     */
    private int mStatus;
    private CHEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    private List<OrderModelPROTO.InsureOrderTendDetailBO> mItemVOList;
    /**
     * Last parsed detail reply, null until the first successful parse; onClick uses it only in
     * status 2 or 4, which can only be set after it exists.
     */
    private AppInterfaceProto.GetOrderTendDetailRsp mRsp;
    private long mTendId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chself_care_nurse_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        // Falls back to -10 when the extra is absent, and that value is sent unchanged in the
        // request.
        mTendId = getIntent().getLongExtra("tendId", -10);
        mEngine = new CHEngine();
        mCallback = new Callback();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops engine replies that arrive after the screen is destroyed from reaching this
        // callback and touching released views.
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the request ensures the reply reaches Callback; reloading on every
        // resume means that returning from the editor shows the plan's new status.
        mEngine.register(mCallback);
        initData();
    }

    /**
     * One builder is reused for every request; initData overwrites both fields each time, so no
     * value from an earlier request carries over.
     */
    AppInterfaceProto.GetOrderTendDetailReq.Builder mBuild = AppInterfaceProto.GetOrderTendDetailReq.newBuilder();

    private void initData() {
        // The dialog is closed by Callback in both its error and success paths.
        getProgressDlg().setMessage(R.string.loading).show();
        mBuild.setOrderId(mOrderId);
        mBuild.setTendId(mTendId);
        mEngine.getOrderTendDetail(mBuild);
    }

    @OnClick(R.id.tv_bottom_btn)
    public void onClick(View view) {
        // Status 4 edits the existing plan in place under the tend id from the reply. Status 2
        // only sends the copy request here; the editor opens later from onCopyOrderTendSuc with
        // the new id. Any other status does nothing.
        if (4 == mStatus) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 1);
            bundle.putString("vFlag", "update");
            bundle.putLong("tendId", mRsp.getOrderTendId());
            bundle.putString("orderId", mOrderId);
            startActivity(NurseAddCarePlanActivity.class, bundle);
        } else if (2 == mStatus) {
            // Closed in onCopyOrderTendSuc when the copy reply arrives.
            getProgressDlg().show();
            mEngine.copyOrderTend(mRsp.getOrderTendId());
        }
    }

    private void initView() {
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "照护计划", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        // State 0 shows the list; state 1 is the one onComplete uses for an empty list, so with no
        // network the screen starts on the empty page set below.
        mLoading.setStatus(0);
        // Starts with no rows; onComplete fills them through setNewData.
        mAdapter = new Adapter(R.layout.item_ch_self_care_detail_desc_customer, null);
        mRecyclerView.setAdapter(mAdapter);
        // The empty page reads "no care plan at the moment", and its button is made INVISIBLE so
        // it keeps its space but cannot be tapped.
        View inflate = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("当前没有照护计划");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    /**
     * Must run only after mRsp is set. It maps the status code to a color: 0 and 5 share one color
     * and 1 and 3 share another. A code outside 0–5 leaves the previous color unchanged.
     */
    private void refreshUI() {
        mTvProjectTime.setText(mRsp.getTimeStr());
        mTvProjectName.setText(mRsp.getTitle());
        mStatus = mRsp.getStatus();
        mTvStatus.setText("状态：" + mRsp.getStatusStr());
        if (mStatus == 0) {
            mTvStatus.setTextColor(getResources().getColor(R.color.textC4));
        } else if (1 == mStatus) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
        } else if (2 == mStatus) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_2));
        } else if (3 == mStatus) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_1));
        } else if (4 == mStatus) {
            mTvStatus.setTextColor(getResources().getColor(R.color.calendar_item_color_6));
        } else if (5 == mStatus) {
            mTvStatus.setTextColor(getResources().getColor(R.color.textC4));
        }
        // The rejection reason ("reason for not passing") is shown only for status 4 and hidden in
        // every other case.
        if (4 == mStatus) {
            tv_not_pass_reason.setVisibility(View.VISIBLE);
            tv_not_pass_reason.setText("不通过理由：" + mRsp.getRejectReason());
        } else {
            tv_not_pass_reason.setVisibility(View.GONE);
        }
        // For status 1 or 3 the bar is hidden. For 4 the button reads "modify" and for 2 it reads
        // "update", matching the two branches of onClick. For 0, 5 or other codes the bar keeps
        // its current visibility.
        if (1 == mStatus || 3 == mStatus) {
            mLlBottomLayout.setVisibility(View.GONE);
        } else if (4 == mStatus) {
            mLlBottomLayout.setVisibility(View.VISIBLE);
            tv_bottom_btn.setText("修  改");
        } else if (2 == mStatus) {
            mLlBottomLayout.setVisibility(View.VISIBLE);
            tv_bottom_btn.setText("更  新");
        }
        // The title row is hidden only when both the time and the title are empty; nothing here
        // makes it visible again.
        if (TextUtils.isEmpty(mRsp.getTimeStr()) && TextUtils.isEmpty(mRsp.getTitle())) {
            ll_title_layout.setVisibility(View.GONE);
        }
        // The status row is hidden when the status text is empty.
        if (TextUtils.isEmpty(mRsp.getStatusStr())) {
            ll_status_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives engine replies; ResponseEngine routes each reply either to onError with a message
     * or to onComplete with the body bytes.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendDetailSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderTendDetailSuc(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If the body fails to parse, only the stack trace is printed; the dialog
                        // is already closed and the screen keeps its previous content.
                        mRsp = AppInterfaceProto.GetOrderTendDetailRsp.parseFrom(binBody);
                        mItemVOList = mRsp.getDetailBOListList();
                        // A non-empty list shows its rows. An empty list switches to the empty
                        // page and leaves the old rows in the adapter, but the header is still
                        // refreshed.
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
            }).response(rsp);

        }

        @Override
        public void onCopyOrderTendSuc(InterfaceProto.ResponseItem rsp) {
            super.onCopyOrderTendSuc(rsp);
            // Dismissed before the reply is examined, so the dialog closes on both the error and
            // the success path.
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.CopyOrderTendRsp copyOrderTendRsp = AppInterfaceProto.CopyOrderTendRsp.parseFrom(binBody);
                        // Id of the newly created copy; the editor opens in "copy" mode on this
                        // id, not on the original plan's id.
                        long tendId = copyOrderTendRsp.getOrderTendId();
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 1);
                        bundle.putLong("tendId",  tendId);
                        bundle.putString("vFlag", "copy");
                        bundle.putString("orderId", mOrderId);
                        startActivity(NurseAddCarePlanActivity.class, bundle);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }
    }

    /**
     * Renders one row per detail group, with the group name as a heading and the group's entries
     * listed beneath it.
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
            //先清空再添加
            ll_content_desc_layout.removeAllViews();
            for (int i = 0; i < item.getTendDetailListList().size(); i++) {
                View view = View.inflate(mContext, R.layout.item_ch_self_care_content_item, null);
                TextView item_ch_self_care_item_content = findViewById(view, R.id.item_ch_self_care_item_content);
                // Entries are numbered from 1 after trimming; for example, entries "  walk " and
                // "bath" become "1.  walk" and "2.  bath".
                String textContent = item.getTendDetailListList().get(i).getContent().trim();
                item_ch_self_care_item_content.setText((i + 1) + ".  " + textContent);
                ll_content_desc_layout.addView(view);
            }
        }
    }


}
