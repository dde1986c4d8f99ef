/*
 * Lets the user change how many companion beds an order has, then submits the new counts. init
 * reads orderId and flag, registers the ServiceEngine callback and the EventBus subscriber, and
 * requests the price list. The list response fills the adapter and sums the original counts into
 * mOriginNumber. As rows bind, the adapter stores each position's count in mCountMap and its
 * priceId in mMap, and onClick turns these into a priceId-to-count map on mCommitBuilder. The
 * commit is sent at once, or after a signing screen whose PRCSignEvent supplies the sign id and
 * triggers the commit.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calriria.yjy.event.PRCSignEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.AmountViewNegative;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 陪人床调整
 */

public class AdjustmentOfAccompanyingBedActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.title_line)
    TextView title_line;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.tv_bottom_sure)
    TextView tv_bottom_sure;
    private ServiceEngine serviceEngine;
    private Callback cb;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Query for the bed list. init sets isYesterday when flag is 1, and initEvent adds the orderId
     * before sending.
     */
    AppInterfaceProto.GetOrderProcessReq.Builder mBuilder = AppInterfaceProto.GetOrderProcessReq.newBuilder();
    private String mOrderId;
    private AppInterfaceProto.GetOrderItemRsp mRsp;
    private NormalAdapter mAdapter;
    /**
     * Adapter position to priceId. A row is added only when it is bound, so rows that have never
     * been displayed are absent.
     */
    private Map<Integer, Long> mMap = new HashMap<>();
    /**
     * Adapter position to count, kept as a decimal string. It is seeded from the item's number the
     * first time a row binds and then updated by the amount view.
     */
    private Map<Integer, String> mCountMap = new HashMap<>();
    /**
     * Commit request built up in stages: istoday in init, orderId and prices in onClick, and
     * signId in onEvent.
     */
    AppInterfaceProto.AddOrderPriceReviseReq.Builder mCommitBuilder = AppInterfaceProto.AddOrderPriceReviseReq.newBuilder();
    /**
     * priceId to count, rebuilt on every confirm tap. Positions sharing a priceId overwrite each
     * other, and HashMap iteration order decides which count wins.
     */
    private Map<Long, Integer> mBuiderMap;
    /**
     * 1 selects the previous day: it sets isYesterday on the query and istoday 2 on the commit.
     * Any other value, including a missing extra (default 0), gives istoday 1.
     */
    private int mFlag;
    private EventBus mEventBus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_adjustment_of_accompanying_bed;
    }

    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        cb = new Callback();
        serviceEngine.register(cb);

        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mFlag = intent.getIntExtra("flag", 0);
        if (mFlag == 1) {
            mBuilder.setIsYesterday(true);
            mCommitBuilder.setIstoday(2);
        } else {
            mCommitBuilder.setIstoday(1);
        }
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        mOrderId = getIntent().getStringExtra("orderId");
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Subscribe
    public void onEvent(PRCSignEvent event) {
        mCommitBuilder.setSignId(event.getSignId());
        serviceEngine.commitAccompanyingBed(mCommitBuilder);
    }

    /**
     * The back arrow finishes the screen. The empty view shows "无数据" and is registered with the
     * loading layout, which the callbacks switch using setStatus.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "陪人床调整", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView empty_text_desc = findViewById(emptyView, R.id.empty_text_desc);
        empty_text_desc.setText("无数据");
        TextView empty_text_btn = findViewById(emptyView, R.id.empty_text_btn);
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        empty_text_btn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);
    }

    /**
     * Sends the list request and shows the progress dialog. The success, error and generic-failure
     * callbacks each dismiss it.
     */
    private void initEvent() {
        mBuilder.setOrderId(mOrderId);
        serviceEngine.getAdjustmentOfAccompanyingBedList(mBuilder);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    private void initData() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        //创建默认的线性LayoutManager
        mAdapter = new NormalAdapter(R.layout.item_adjustment_of_accompanying_bed, null);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.tv_bottom_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_sure://确定取消
                // mMap is empty until at least one row has been bound, for example while the list
                // is still loading.
                if (mMap.size() == 0) {
                    CustomToast.makeAndShow("请添加");
                    return;
                }
                mBuiderMap = new HashMap<>();
                int totalCount = 0;
                for (int position : mMap.keySet()) {
                    long priceId = mMap.get(position);
                    String count = "";
                    if (mCountMap.size() != 0) {
                        count = mCountMap.get(position);
                    }
                    ULog.d("AdjustmentOfAccompanyingBedActivity-----------", "priceId: " + priceId + "==== count: " + count);
                    // Counts are stored as strings and parsed back to int here, both for the
                    // request map and for the running total.
                    mBuiderMap.put(priceId, Integer.parseInt(count));
                    totalCount = totalCount + Integer.parseInt(count);
                }
                mCommitBuilder.setOrderId(mOrderId);
                // putAll on a protobuf map builder adds to the entries already there. Prices from
                // an earlier tap stay unless the same priceId replaces them.
                mCommitBuilder.putAllMapPrice(mBuiderMap);
                // mRsp is set by the time mMap has entries, because rows are only bound after the
                // list response has parsed mRsp and filled the adapter.
                if (mRsp.getPrcOrderSignConfig() == 1) {//全部签名
                    serviceEngine.commitAccompanyingBed(mCommitBuilder);
                } else {
                    if (totalCount > mOriginNumber) {//大于原来陪护床数量需要签名，否者不需要
                        showTipsDialog();
                        return;
                    } else {
                        serviceEngine.commitAccompanyingBed(mCommitBuilder);
                    }
                }

                // Only the commit callbacks re-enable the button. The dialog path returns above
                // and leaves it enabled.
                tv_bottom_sure.setEnabled(false);
                break;
        }
    }

    /**
     * Total of the item numbers as loaded, recomputed on every list response. It is the threshold
     * above which a signature is required.
     */
    private int mOriginNumber;
    /**
     * Shows a notice with a single button. The button dismisses the notice and opens
     * SigningActivity with flag 2 and the orderId. The commit itself happens later, in onEvent.
     */
    private void showTipsDialog() {

        View dialogView = View.inflate(this, R.layout.dialog_make_door_card, null);
        TextView tv_dismiss = findViewById(dialogView, R.id.tv_dismiss);
        TextView tv_title = findViewById(dialogView, R.id.tv_title);
        TextView tv_content = findViewById(dialogView, R.id.tv_content);

        tv_title.setText("温馨提示");
        tv_content.setText("新增陪人床需用户签名。");

        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, dialogView);

        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dismiss:
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 2);
                        bundle.putString("orderId", mOrderId);
                        startActivity(SigningActivity.class, bundle);
                        break;
                }
            }
        };
        tv_dismiss.setOnClickListener(onClickListener);

        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);
        serviceEngine.unregister(cb);
        mEventBus.unregister(this);
    }

    /**
     * Binds one CompanyPriceVO per row and keeps the activity's position-keyed maps in step with
     * what is shown.
     */
    class NormalAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {
        public NormalAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.CompanyPriceVO item) {
            // Every map entry is keyed by this adapter position, so the maps assume the list order
            // does not change between binds.
            final int position = helper.getPosition();
            final SaasModelPROTO.Price priceBean = item.getPrice();
            final long priceId = item.getPrice().getPriceId();
            final TextView tvTextName = helper.getView(R.id.tv_text_name);

            tvTextName.setText(priceBean.getServiceItem());
            final AmountViewNegative amountView = helper.getView(R.id.amount_view);
            amountView.setTvDesc(item.getPriceFeeStr());

            // Seeding only when the key is absent keeps user edits across rebinds. A recycled view
            // first gets the item's number and is then overwritten by the stored count below.
            if (!mCountMap.containsKey(position)) {
                mCountMap.put(position, "" + item.getNumber());
            }
            amountView.setAmount("" + item.getNumber());

            // A fresh listener is installed on each bind and captures this row's position. Calling
            // notifyDataSetChanged rebinds every row, so the highlight colours follow the new
            // amount.
            amountView.setOnAmountChangeListener(new AmountViewNegative.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    mCountMap.put(position, "" + amount);
                    notifyDataSetChanged();
                }
            });

            for (int key : mCountMap.keySet()) {
                if (position == key) {
                    String count = mCountMap.get(key);
                    amountView.setAmount("" + count);
                }
            }

            // mCountMap always holds this position after the seeding step above, so every bound
            // row's priceId ends up in mMap.
            for (int key : mCountMap.keySet()) {
                if (key == position) {
                    mMap.put(position, priceId);
                }
            }

            // Colours are reset to the default first, because recycled views may still carry the
            // highlight from another row.
            tvTextName.setTextColor(getResources().getColor(R.color.textC1_new));
            amountView.setAmountTextColor(getResources().getColor(R.color.textC1_new));

            // A row is highlighted in the app colour when its count is not "0". For example, "2"
            // is highlighted and "0" stays the default colour. Any exception here is swallowed,
            // leaving the default colour.
            try {
                for (int key : mMap.keySet()) {
                    if (position == key) {
                        if (!mCountMap.get(key).equals("0")) {
                            tvTextName.setTextColor(getResources().getColor(R.color.app_color));
                            amountView.setAmountTextColor(getResources().getColor(R.color.app_color));
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetOrderAccompanyingBedSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderAccompanyingBedSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    mLoading.setStatus(1);
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // An empty price list hides the confirm button and sets status 1, the same
                        // status used on error. A non-empty list shows the button and sets status
                        // 0.
                        mRsp = AppInterfaceProto.GetOrderItemRsp.parseFrom(binBody);
                        List<SaasModelPROTO.CompanyPriceVO> priceVOPrcListList = mRsp.getPriceVOPrcListList();

                        if (priceVOPrcListList.size() == 0) {
                            mLoading.setStatus(1);
                            tv_bottom_sure.setVisibility(View.GONE);
                        } else {
                            mLoading.setStatus(0);
                            tv_bottom_sure.setVisibility(View.VISIBLE);

                            if (priceVOPrcListList.size() != 0) {
                                List<SaasModelPROTO.CompanyPriceVO> dataList = new ArrayList<>();
                                mOriginNumber = 0;
                                for (SaasModelPROTO.CompanyPriceVO priceVO : priceVOPrcListList) {
                                    // Example: items with numbers 1 and 2 give mOriginNumber 3.
                                    mOriginNumber = mOriginNumber + priceVO.getNumber();//原医院分配陪人床数量 设置一个临时变量。用户添加比原来多的时候需要签名
                                    dataList.add(priceVO);
                                }
                                mAdapter.setNewData(dataList);
                            }

                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onCommitOrderAccompanyingBedSuccess(InterfaceProto.ResponseItem rsp) {
            super.onCommitOrderAccompanyingBedSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    tv_bottom_sure.setEnabled(true);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    tv_bottom_sure.setEnabled(true);
                    try {
                        CustomToast.makeAndShow("操作成功!");
                        finish();
                    } catch (Exception e) {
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
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
            tv_bottom_sure.setEnabled(true);
        }
    }


}
