/*
 * Shows the service items of one daily care entry grouped under section headings, each item with
 * either its finish time or a pending marker. init reads the order id and item id from the intent,
 * registers a callback with the engine, builds the list and requests the details right away. The
 * reply goes through a response engine that either toasts the error or returns a body to parse.
 * refreshUI then fills in the address and flattens each titled group into one header entry
 * followed by one entry per content item. The section adapter draws these entries with two
 * layouts, one for headers and one for items.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseSectionQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.SectionBeanCH;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class CHServiceDetailsActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_addr)
    TextView mTvAddr;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CHEngine mEngine;
    private Callback mCallback;
    @Bind(R.id.activity_chservice_details)
    LinearLayout mActivityChserviceDetails;
    private AppInterfaceProto.GetInsureOrderTendItemDetailRsp mRsp;
    private long mItemId;
    private String mOrderId;
    private Adapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chservice_details;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mOrderId = getIntent().getStringExtra("orderId");
        // item_id defaults to -1 when absent, and that value is passed to the request unchanged.
        mItemId = getIntent().getLongExtra("item_id", -1);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered before initData sends the request, so the reply has a listener.
        mEngine.register(mCallback);
        initView();
        initData();
    }

    private void initData() {
        // The callback dismisses the dialog before examining the reply, so it closes whether the
        // reply succeeds or fails.
        getProgressDlg().show();
        mEngine.getInsureDailyItemDetails(mOrderId, mItemId);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "服务详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size tells the RecyclerView that adapter content changes do not alter its own
        // size.
        mRecyclerView.setHasFixedSize(true);


        // The item layout comes first and the header layout second; data starts empty and is
        // filled by refreshUI.
        mAdapter = new Adapter(R.layout.item_service_details, R.layout.item_medical_head, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Handles the item detail reply: errors only show a toast, and a body that fails to parse is
     * only logged, leaving the list as it was.
     */
    private class Callback extends CHCallBack.Stub {
        @Override
        public void onGetDailyItemDetailsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetDailyItemDetailsSuccess(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetInsureOrderTendItemDetailRsp.parseFrom(binBody);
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
        mTvAddr.setText(mRsp.getAddrStr());
        // Flattening example: two groups holding 2 and 3 items give 7 entries (header, 2 items,
        // header, 3 items), in the reply's order.
        List<OrderModelPROTO.InsureOrderTendItemDetailVO> itemVOList = mRsp.getItemVOList();
        List<SectionBeanCH> datas = new ArrayList<>();
        for (OrderModelPROTO.InsureOrderTendItemDetailVO insureOrderTendItemDetailVO : itemVOList) {
            // The constructor taking true and a title makes a header entry; the content-only
            // constructor below makes a normal item.
            SectionBeanCH title = new SectionBeanCH(true, insureOrderTendItemDetailVO.getTitle());
            datas.add(title);
            List<OrderModelPROTO.InsureTendItemContentVO> voList = insureOrderTendItemDetailVO.getVoList();
            for (OrderModelPROTO.InsureTendItemContentVO vo : voList) {
                SectionBeanCH sectionBean = new SectionBeanCH(vo);
                datas.add(sectionBean);
            }
        }
        // Hands the whole flattened list to the adapter in one call.
        mAdapter.setNewData(datas);
    }


    class Adapter extends BaseSectionQuickAdapter<SectionBeanCH> {

        public Adapter(int layoutResId, int headResId, List<SectionBeanCH> data) {
            super(layoutResId, headResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, SectionBeanCH item) {
            helper.setText(R.id.tv_head, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, SectionBeanCH item) {
            // Normal entries carry the content object in t; header entries are drawn by
            // convertHead instead.
            OrderModelPROTO.InsureTendItemContentVO vo = item.t;
            TextView dot = helper.getView(R.id.tv_dot);
            TextView time = helper.getView(R.id.tv_time);
            TextView service = helper.getView(R.id.tv_service);
            ImageView iv_status = helper.getView(R.id.iv_status);

            int status = vo.getStatus();
            service.setText(vo.getContent().trim());

            // Only status 1 takes the first branch, which shows the finish time, a gray dot and
            // the finish icon. Any other status shows the fixed pending text, a yellow dot and the
            // await icon.
            time.setText(status == 1 ? vo.getFinishTimeStr() : "未完成");
            if (status == 1) {
                dot.setBackgroundResource(R.drawable.service_item_dot_gray);
                time.setTextColor(mContext.getResources().getColor(R.color.app_color));
                service.setTextColor(mContext.getResources().getColor(R.color.textC2));
                iv_status.setImageResource(R.drawable.finish);
            } else {
                dot.setBackgroundResource(R.drawable.service_item_dot_yellow);
                iv_status.setImageResource(R.drawable.await);
                time.setTextColor(mContext.getResources().getColor(R.color.item_order_yellow));
                time.setTextColor(mContext.getResources().getColor(R.color.textC1));

            }


        }
    }


}
