/*
 * Shows one order's settlement screen: an order summary, a list of settlement rows the user can
 * select, and buttons that lead on to payment or to subsidy detail. init binds views, registers a
 * UserEngine callback and an EventBus subscriber, then requests the order detail for the intent's
 * orderId. The callback parses the reply into mSettlementRsp, and refreshUI fills every view from
 * it. Row taps toggle entries in mMap, which maps adapter position to settle date; the adapter
 * widens that selection while binding rows, and onClick sends the selected dates to the settle
 * screen. Pull-to-refresh and a PaySuccessEvent both re-request the detail.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.event.PaySuccessEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JieSuanListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.jiesuan_total_ammount)
    TextView mJiesuanTotalAmmount;
    @Bind(R.id.jiesuan_prepay_ammount)
    TextView mJiesuanPrepayAmmount;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.jiesuan_list_textbtn)
    TextView mJiesuanListTextbtn;
    @Bind(R.id.order_new_service_name)
    TextView mOrderNewServiceName;
    @Bind(R.id.order_new_status)
    TextView mOrderNewStatus;
    @Bind(R.id.order_new_orderid)
    TextView mOrderNewOrderid;
    @Bind(R.id.order_new_createtime)
    TextView mOrderNewCreatetime;
    @Bind(R.id.order_new_contact)
    TextView mOrderNewContact;
    @Bind(R.id.order_new_phone)
    TextView mOrderNewPhone;
    @Bind(R.id.order_new_addressinfo)
    TextView mOrderNewAddressinfo;
    @Bind(R.id.order_new_yuyue_time)
    TextView mOrderNewYuyueTime;
    @Bind(R.id.order_new_serviced_man)
    TextView mOrderNewServicedMan;
    @Bind(R.id.order_new_service_man)
    TextView mOrderNewServiceMan;
    @Bind(R.id.jiesuan_butie)
    TextView mJiesuanButie;
    @Bind(R.id.jiesuan_see_butie_detail)
    TextView mJiesuanSeeButieDetail;
    @Bind(R.id.jiesuan_butie_layout)
    RelativeLayout mJiesuanButieLayout;


    /**
     * Holds the JieSuanAdapter that initView creates. initEvent and refreshUI both use it, so
     * initView must run before them.
     */
    private BaseQuickAdapter mAdapter;
    private UserEngine mEngine;
    private Callback mCallback;
    /**
     * The last parsed order-detail reply. It is null until the first successful parse, which is
     * why onClick returns early while it is null.
     */
    private AppInterfaceProto.GetOrderDetailRsp mSettlementRsp;
    private List<Integer> positionList = new ArrayList();
    private EventBus mEventBus;
    private String TAG = "JieSuanListActivity";
    /**
     * Maps adapter position to that row's settle date. Row taps and convert fill it, and a
     * successful payment clears it. Its values become the "date" extra.
     */
    private HashMap<Integer,String> mMap = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jiesuan_list;
    }

    @Override
    protected void init() {
        // Views must be bound before initView touches any of them.
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        // The callback is registered before initData sends the first request, so the reply has a
        // listener to reach.
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        // Registers onEvent as a subscriber. onDestroy unregisters it along with the engine
        // callback.
        mEventBus.register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // With nested scrolling turned off, the list does not take part in nested scroll dispatch
        // with its parents.
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data. Rows arrive only through setNewData in refreshUI.
        mAdapter = new JieSuanAdapter(R.layout.item_jiesuan_list_new, null);
        mRecyclerView.setAdapter(mAdapter);
        // 下拉刷新
        mSpringview.setHeader(new DefaultHeader(mContext));
        // 空布局
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView emptyTextView = findViewById(emptyView, R.id.empty_text_desc);
        emptyTextView.setText("暂无数据");
    }

    private void initData() {
        // The dialog is shown only for this first load; later reloads rely on the refresh header
        // instead. Both reply handlers and the failure path dismiss it.
        getProgressDlg().setMessage(R.string.loading).show();
        initAndRefreshData();
    }

    private void initAndRefreshData() {
        // The orderId extra is read again on every reload, so a refresh always targets the order
        // this activity was opened for.
        String orderId = getIntent().getStringExtra("orderId");
        mEngine.getOrderDetail(orderId);
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderModelPROTO.SettlementVO item = (OrderModelPROTO.SettlementVO) mAdapter.getItem(position);
                // Both branches put the position when it is absent, so a tap acts as a toggle. For
                // example, with an empty map, tapping row 3 gives {3}, and tapping it again gives
                // {}.
                if (mMap.size() == 0){
                    mMap.put(position,item.getSettleDate());
                } else {
                    if (mMap.containsKey(position)){
                        mMap.remove(position);
                    } else {
                        mMap.put(position,item.getSettleDate());
                    }
                }
                // Rebinding every row lets convert add the rows implied by the new selection.
                mAdapter.notifyDataSetChanged();
                Log.d(TAG, "onItemClick: " + mMap.toString());
            }
        });
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initAndRefreshData();
            }

            // Load-more has an empty body; all rows come from the one detail request.
            @Override
            public void onLoadmore() {
            }
        });
    }

    @Subscribe
    public void onEvent(PaySuccessEvent event) {
        // Reloads the detail so rows show their new pay state. The selection is dropped because
        // its positions referred to the earlier data.
        initAndRefreshData();
        mMap.clear();
    }

    @OnClick({R.id.jiesuan_list_textbtn, R.id.jiesuan_see_butie_detail})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Until the first detail reply has been parsed there is no order to act on, so both
        // buttons do nothing.
        if (mSettlementRsp == null) {
            return;
        }
        OrderModelPROTO.OrderVO mOrderVO = mSettlementRsp.getOrder();
        switch (view.getId()) {
            case R.id.jiesuan_see_butie_detail:
                intent.setClass(mContext, CHInsureDetailActivity.class);
                intent.putExtra("orderId",mOrderVO.getOrderId());
                startActivity(intent);
                break;
            case R.id.jiesuan_list_textbtn:
                // 跳转结算
                intent.setClass(mContext, JieSuanOrderActivity.class);
                intent.putExtra("orderId",mOrderVO.getOrderId());
                // The order status is passed as the "flag" extra.
                intent.putExtra("flag",mOrderVO.getStatus());
                ArrayList<String> list = new ArrayList<>();
                // With no rows selected, no screen opens; a toast asks the user to pick rows
                // instead.
                if (mMap.size() == 0) {
                    CustomToast.makeAndShow("请选择需要支付的条目");
                } else {
                    // The list follows the map's key iteration order, which HashMap does not tie
                    // to row order.
                    for (int key : mMap.keySet()) {
                        list.add(mMap.get(key));
                    }
                    intent.putExtra("date", list);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Every value is read from mSettlementRsp, so this must run only after that field is set. The
     * reply handler calls it right after parsing.
     */
    private void refreshUI() {
        // 上半部分
        // 总计
        mJiesuanTotalAmmount.setText(DataUtil.formatHtmlTextStr666("消费总额 ", mSettlementRsp.getConfirmCost()));
        // 已预付款
        if (!TextUtils.isEmpty(mSettlementRsp.getOrder().getPrepayAmount())) {
            mJiesuanPrepayAmmount.setVisibility(View.VISIBLE);
            mJiesuanPrepayAmmount.setText(DataUtil.formatHtmlTextStr666("预付款 ", mSettlementRsp.getOrder().getPrepayAmount()));
        } else {
            // INVISIBLE keeps the prepay line's space in the layout. The subsidy block below uses
            // GONE, which collapses it.
            mJiesuanPrepayAmmount.setVisibility(View.INVISIBLE);
        }
        // 保险部分 insureAccount为空则隐藏, 否则显示
        boolean empty = TextUtils.isEmpty(mSettlementRsp.getInsureAccount());
        // Only the block's visibility depends on insureAccount being empty. The balance text is
        // set either way.
        if (empty) {
            mJiesuanButieLayout.setVisibility(View.GONE);
        } else {
            mJiesuanButieLayout.setVisibility(View.VISIBLE);
        }
        // 保险余额
        mJiesuanButie.setText(DataUtil.formatHtmlTextStr666("补贴余额: ", mSettlementRsp.getInsureAccount()));
        // 中间列表部分
        List<OrderModelPROTO.SettlementVO> voListList = mSettlementRsp.getVoListList();
        // checkList returns true for a null or empty list, so only a non-empty list replaces the
        // adapter's data; otherwise the rows already shown stay.
        if (!checkList(voListList)) {
            // 刷新适配器数据
            mAdapter.setNewData(voListList);
        }

        // 下半部分
        // 获取订单
        OrderModelPROTO.OrderVO mOrderVO = mSettlementRsp.getOrder();
        mOrderNewOrderid.setText("订单号: " + mOrderVO.getOrderId());
        // 根据订单类型显示地址
        if (mOrderVO.getOrderType() == 1){
            // For type 1, the hospital, branch, room and bed are joined with four spaces; type 2
            // shows the location. Any other type leaves the text unchanged.
            mOrderNewAddressinfo.setText(mOrderVO.getHospital() + "    " + mOrderVO.getBranch() +
                    "    " + mOrderVO.getRoom() + "    " + mOrderVO.getBed());
        } else if (mOrderVO.getOrderType() == 2){
            mOrderNewAddressinfo.setText(mOrderVO.getLocation());
        }
        // 订单状态
        int status = mOrderVO.getStatus();
        // Only statuses 3 and 4 update the status text, both with the server's status string. Any
        // other status leaves the previous text.
        if (status == 3){
            mOrderNewStatus.setText(mOrderVO.getStatusStr());
        } else if (status == 4){
            mOrderNewStatus.setText(mOrderVO.getStatusStr());
        }
        // 服务名称
        mOrderNewServiceName.setText(mOrderVO.getService());
        mOrderNewContact.setText(DataUtil.formatHtmlTextStr333("联系人  ", mOrderVO.getContactName()));
        mOrderNewPhone.setText(DataUtil.formatHtmlTextStr333("电话  ", mOrderVO.getContactPhone()));
        mOrderNewServiceName.setText(mOrderVO.getService());
        mOrderNewCreatetime.setText(mOrderVO.getCreateTime());
        mOrderNewOrderid.setText("订单号: " + mOrderVO.getOrderId());
        mOrderNewCreatetime.setText("下单时间: " + mOrderVO.getCreateTime());
        mOrderNewYuyueTime.setText(DataUtil.formatHtmlTextStr333("预约时间  ", mOrderVO.getServiceTime()));
        mOrderNewServicedMan.setText(DataUtil.formatHtmlTextStr333("被服务人  ", mOrderVO.getKinsName()));
        mOrderNewServiceMan.setText(DataUtil.formatHtmlTextStr333("服务人员  ", mOrderVO.getServiceStaff()));
    }

    /**
     * Returns true when there is nothing to show, meaning the list is null or its size is 0.
     */
    private boolean checkList(List<OrderModelPROTO.SettlementVO> voListList) {
        if (voListList == null || voListList.size() == 0) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These pair with the registrations in init, so neither the engine nor the bus calls back
        // into a destroyed activity.
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }


    private class JieSuanAdapter extends BaseQuickAdapter<OrderModelPROTO.SettlementVO> {

        public JieSuanAdapter(int layoutResId, List<OrderModelPROTO.SettlementVO> data) {
            super(layoutResId, data);
        }

        /**
         * Called for each row bind. It sets the amounts, the pay-state controls, the check state
         * and the detail link for item.
         */
        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.SettlementVO item) {
            CheckBox checkBox = helper.getView(R.id.item_jiesuan_list_cb);
            TextView tvTime = helper.getView(R.id.item_jiesuan_list_time);
            TextView tvConsume = helper.getView(R.id.item_jiesuan_consume);
            TextView tvHadPay = helper.getView(R.id.item_jiesuan_hadpay);
            TextView tvNeedPay = helper.getView(R.id.item_jiesuan_needpay);
            ImageView ivBanner = helper.getView(R.id.item_jiesuan_left_banner);
            RelativeLayout rlMore = helper.getView(R.id.item_jiesuan_see_more);
            LinearLayout rlLeft = helper.getView(R.id.item_jiesuan_left);
            tvTime.setText("服务时间: " + item.getServiceTime());
            tvNeedPay.setText("待缴金额: " + item.getNeedPayStr() + "元");
            tvHadPay.setText("已缴金额: " + item.getPaidFeeStr() + "元");
            tvConsume.setText("消费金额: " + item.getConfirmCostStr() + "元");
            // payState 0 shows a disabled checkbox and hides the banner. payState 1 hides the
            // checkbox, shows the banner and enables the row. Any other value matches neither
            // branch, so a recycled holder keeps an earlier row's settings.
            if (item.getPayState() == 0) {
                // 0表示已经全部支付 不可操作
                checkBox.setEnabled(false);
                rlLeft.setEnabled(false);
                rlLeft.setClickable(false);
                checkBox.setVisibility(View.VISIBLE);
                ivBanner.setVisibility(View.INVISIBLE);
            } else if (item.getPayState() == 1){
                // 1表示没有支付或者部分支付  可操作
                checkBox.setEnabled(true);
                checkBox.setVisibility(View.INVISIBLE);
                ivBanner.setVisibility(View.VISIBLE);
                rlLeft.setEnabled(true);
                rlLeft.setClickable(true);
            }
            // 位置不大于任一已选位置的条目一并选中
            int position = helper.getPosition();
            // The check is reset first because holders are recycled; without it a reused checkbox
            // would keep an earlier row's check. The position used is the adapter position, the
            // same key space onItemClick records.
            checkBox.setChecked(false);
            // Any exception thrown inside the loop is caught and dropped, leaving the checkbox as
            // set so far.
            try {
                // An unpaid row counts as selected if any selected position is at or above its own.
                // Example: selecting row 2 gives {2}. Rebinding rows 0 and 1 then adds them, giving
                // {0,1,2}. Deselecting row 1 while row 2 is selected re-adds row 1 on the next bind.
                for (int i:mMap.keySet()) {
                    // The payState test keeps fully paid rows unchecked and out of mMap even when
                    // a higher row is selected.
                    if (position <= i && item.getPayState() != 0){
                        checkBox.setChecked(true);
                        if (!mMap.containsKey(position)){
                            mMap.put(position, item.getSettleDate());
                        }
                    }
                }
            } catch (Exception e) {
            }
            ULog.d(TAG,mMap.toString());
            // A fresh listener is set on each bind so it captures this row's item, replacing a
            // recycled holder's old listener.
            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mSettlementRsp is non-null here because rows exist only after refreshUI,
                    // which runs after the field is assigned.
                    OrderModelPROTO.OrderVO mOrderVO = mSettlementRsp.getOrder();
                    String orderId = mOrderVO.getOrderId();
                    Intent intent = new Intent(mContext, DailyDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Receives UserEngine replies for this activity. Each handler wraps the raw ResponseItem in a
     * ResponseEngine, which then reports either onError or onComplete with the body bytes.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetSettlementListSuccess(InterfaceProto.ResponseItem rsp) {
            // Both outcomes only stop the loading indicators; this handler never reads the body.
            super.onGetSettlementListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetOrderDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Shows the server's error text as a toast and stops both indicators, so the
                    // screen does not stay in a loading state.
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The indicators are stopped before parsing, so they stop even when the body
                    // fails to parse.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // If parseFrom throws, the assignment never happens: mSettlementRsp keeps its
                    // earlier value and refreshUI is skipped.
                    try {
                        // 获取响应的消息体
                        mSettlementRsp = AppInterfaceProto.GetOrderDetailRsp.parseFrom(binBody);
                        List<OrderModelPROTO.SettlementVO> voListList = mSettlementRsp.getVoListList();
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // The refresh header is finished on this path too.
            mSpringview.onFinishFreshAndLoad();
            getProgressDlg().dismiss();
            // ResultMessage turns the numeric code into display text using the activity's context.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
