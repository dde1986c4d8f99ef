/*
 * Shows one care plan to a nursing supervisor: who created it, when, the last rejection reason,
 * and its detail items grouped by type in a sectioned list. init reads the order id and tend id
 * from the launching intent and registers a Callback on a CHEngine. Each onResume sends a
 * GetOrderTendDetailReq, and the reply parsed in Callback is kept in mRsp and flattened by
 * refreshUI into header and content rows. Tapping a row maps its flat position back to its group
 * in mRsp and opens EditCarePlanActivity for that group. Returning then triggers a fresh fetch
 * through onResume.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseSectionQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.SectionBeanCHTend;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class NurseBossAuditedCarePlanActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.stv_create_person)
    SuperTextView mStvCreatePerson;
    @Bind(R.id.stv_create_time)
    SuperTextView mStvCreateTime;
    @Bind(R.id.tv_last_remark)
    TextView mTvLastRemark;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.tv_bottom_btn1)
    TextView mTvBottomBtn1;
    @Bind(R.id.tv_bottom_btn2)
    TextView mTvBottomBtn2;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.activity_chself_care_details)
    LinearLayout mActivityChselfCareDetails;
    private Callback mCallback;
    private CHEngine mEngine;
    /**
     * Read from the "tendId" extra. It is -1 when the intent carries none, and it is sent as-is in
     * the request and passed on to the edit screen.
     */
    private long mTendId;
    private String mOrderId;
    private Adapter mAdapter;
    /**
     * One builder is reused for every request. initData sets both of its fields each time,
     * overwriting the previous values.
     */
    AppInterfaceProto.GetOrderTendDetailReq.Builder mBuilder =
            AppInterfaceProto.GetOrderTendDetailReq.newBuilder();
    /**
     * The last parsed reply, null until the first successful response. Both refreshUI and the
     * item-click mapping read it, and the mapping relies on it matching the rows currently in
     * mAdapter.
     */
    private AppInterfaceProto.GetOrderTendDetailRsp mRsp;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_boss_audited_care_plan;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        mTendId = getIntent().getLongExtra("tendId", -1);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered before any request is sent and unregistered in onDestroy, which pairs one
        // registration with one removal for this activity.
        mEngine.register(mCallback);
        initView();
        initEvent();

    }

    private void initEvent() {

        mAdapter.setOnRecyclerViewItemClickListener(
                new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        // Each group takes its header row and one row per detail (see refreshUI).
                        int group = 0;
                        // Example with groups of 2 and 3 details, giving rows 0–2 and 3–6.
                        // Position 4 is greater than 2, so it drops by 3 to 1 and group becomes 1.
                        // Then 1 is not greater than 3, so group 1 is chosen. A header row maps to
                        // its own group, because its offset of 0 never exceeds the count.
                        while (position > mRsp.getDetailBOList(group).getTendDetailListCount()) {
                            position -= 1 + mRsp.getDetailBOList(group++).getTendDetailListCount();
                        }
                        OrderModelPROTO.InsureOrderTendDetailBO item = mRsp.getDetailBOList(group);
                        // The whole group is passed, not the single tapped detail, along with the
                        // ids this screen was opened with.
                        bundle.putSerializable("item", item);
                        bundle.putLong("order_tend_id", mTendId);
                        bundle.putLong("order_tend_type", item.getDetailTypeId());
                        bundle.putString("orderId", mOrderId);
                        startActivity(EditCarePlanActivity.class, bundle);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mEngine.unregister(mCallback);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init reloads the plan every time the screen comes back to
        // the foreground, for example after EditCarePlanActivity finishes.
        initData();
    }

    private void initData() {
        mBuilder.setOrderId(mOrderId);
        mBuilder.setTendId(mTendId);
        // Dismissed at the start of onGetOrderTendDetailSuc, before the reply is checked for an
        // error.
        getProgressDlg().show();
        mEngine.getOrderTendDetail(mBuilder);

    }

    private void initView() {

        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "照护计划审核",
                0, "保存  ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // Starts with no data. Rows arrive only through setNewData in refreshUI.
        mAdapter = new Adapter(R.layout.item_plan_content, R.layout.item_plan_head, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void refreshUI() {
        mStvCreatePerson.setCenterString(mRsp.getHgName());
        mStvCreateTime.setCenterString(mRsp.getTimeStr());
        mTvLastRemark.setText(mRsp.getRejectReason());
        // Builds the flat row list. Each group adds one header carrying its type name, then one
        // content row per detail in order. The result replaces whatever the adapter held.
        List<OrderModelPROTO.InsureOrderTendDetailBO> itemVOList = mRsp.getDetailBOListList();
        List<SectionBeanCHTend> datas = new ArrayList<>();
        for (OrderModelPROTO.InsureOrderTendDetailBO insureOrderTendItemDetailVO : itemVOList) {
            SectionBeanCHTend title = new SectionBeanCHTend(true, insureOrderTendItemDetailVO
                    .getDetailTypeName());
            datas.add(title);
            List<OrderModelPROTO.OrderTendDetail> voList =
                    insureOrderTendItemDetailVO.getTendDetailListList();
            for (OrderModelPROTO.OrderTendDetail vo : voList) {
                datas.add(new SectionBeanCHTend(vo));
            }
        }
        mAdapter.setNewData(datas);
    }

    private class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendDetailSuc(InterfaceProto.ResponseItem rsp) {
            // ResponseEngine routes the reply to onError, which only shows the error text, or to
            // onComplete, which parses the body. A body that fails to parse is logged and leaves
            // both mRsp and the screen unchanged.
            getProgressDlg().dismiss();
            super.onGetOrderTendDetailSuc(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetOrderTendDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }
    }

    class Adapter extends BaseSectionQuickAdapter<SectionBeanCHTend> {

        public Adapter(int layoutResId, int headResId, List<SectionBeanCHTend> data) {
            super(layoutResId, headResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, SectionBeanCHTend item) {
            // Header rows show the group's type name. The content rows below them show each
            // detail's content text through item.t.
            SuperTextView view = helper.getView(R.id.tv_head);
            view.setLeftString(item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, SectionBeanCHTend item) {
            helper.setText(R.id.tv_content, item.t.getContent());
        }


    }
}
