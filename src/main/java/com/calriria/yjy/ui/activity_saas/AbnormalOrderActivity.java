/*
 * Searches for abnormal orders by a typed key and lets each order found be restored to service.
 * Tapping search sends the trimmed key through a ServiceEngine under a progress dialog. The
 * callback decodes a SearchAbnormalOrderRsp into mRsp, and refreshUI then shows either the empty
 * page or the order list. Each row's restore button asks for confirmation before calling
 * recoverOrder, and a successful restore repeats the search with the current field text.
 * Pull-to-refresh is switched off, and refresh and loadMore do nothing.
 */
package com.calriria.yjy.ui.activity_saas;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseListActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/*
 * 异常订单
 */
public class AbnormalOrderActivity extends BaseListActivity {


    /**
     * Created and registered in initData; every search and restore request goes through it.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    private TextView mTvEmptyText;
    /**
     * Holds the latest decoded search response; refreshUI reads its order list, so it is set only
     * after a search succeeds.
     */
    private AppInterfaceProto.SearchAbnormalOrderRsp mRsp;
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_abnormal_order;
    }

    /**
     * Row taps do nothing; the only row action is the restore button set up in the adapter.
     */
    @Override
    protected void onItemClicked(View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // The adapter starts with no data; rows arrive only through setNewData after a search.
        mAdapter = new Adapter(R.layout.item_abnormal_order_list, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initView() {
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(mContext, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请完整输入订单号/住院号/下单手机号");
        // The span covers only index 0, so the first of the two leading spaces becomes the search
        // icon and the second leaves a gap before the hint text.
        spannableString.setSpan(imageHint, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);
        //不需要异常头部显示
        isEnableRefresh(false);
    }

    @Override
    public void initData() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        isEnableRefresh(false);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        // The text view is kept so that the empty message can be changed once a search has run.
        mTvEmptyText = (TextView) emptyView.findViewById(R.id.empty_text_desc);
        mTvEmptyText.setText("请搜索异常订单");
        mLoading.setEmptyPage(emptyView);
        // Status 1 shows the empty page and 0 the content, as refreshUI also uses them, so the
        // screen opens on the prompt to search.
        mLoading.setStatus(1);
    }

    /**
     * Both refresh and loadMore are no-ops, because the list is filled only by searches.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String setTitle() {
        return "异常订单处理";
    }

    @OnClick(R.id.tv_search)
    public void search(View view) {
        doReqData();
    }

    private void doReqData() {
        // An empty or whitespace-only key shows a prompt and sends nothing; for example "  A123 "
        // is sent as "A123".
        String key = mSearchEdt.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            CustomToast.makeAndShow("请输入订单号/住院号/手机号");
        } else {
            // The callback dismisses this dialog as soon as the search or restore answer arrives,
            // before decoding it.
            getProgressDlg().show();
            mEngine.searchAbnormalOrder(key);
        }
    }

    private void refreshUI() {
        List<OrderModelPROTO.OrderListVO> list = mRsp.getVoListList();
        mLoading.setStatus(0);
        // Status is set to 0 first, then back to 1 for an empty result, so that result shows the
        // empty page while a non-empty one replaces the adapter data and shows the list.
        if (list.size() == 0) {
            mLoading.setStatus(1);
        } else {
            mAdapter.setNewData(list);
        }
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onRecoverOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onRecoverOrderSuc(rsp);
            // Dismissing before decoding closes the dialog on both the error and the success
            // outcome.
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // After a restore, the current search text is sent again; if the field has
                    // been emptied in the meantime, doReqData only shows the prompt.
                    CustomToast.makeAndShowSuccess("恢复成功");
                    // 重新请求一波信息
                    doReqData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onSearchAbnormalOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onSearchAbnormalOrderSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // If the body does not parse, only the trace is logged; mRsp, the empty
                        // message and the list keep their previous state.
                        mRsp = AppInterfaceProto.SearchAbnormalOrderRsp.parseFrom(binBody);
                        // The empty-page text changes from the initial search prompt to a
                        // no-result message, which stays for all later searches.
                        mTvEmptyText.setText("未查询到可恢复的订单");
                        //隐藏软键盘
                        hideKeyBoard(mSearchEdt);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.OrderListVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.OrderListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderListVO item) {
            // orderId is final so that the click and dialog listeners below can capture it for
            // recoverOrder.
            final String orderId = item.getOrderId();
            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_order_id, orderId);
            helper.setText(R.id.tv_service, item.getServiceItem());
            helper.setText(R.id.tv_addr, item.getAddrDetail());
            helper.getView(R.id.tv_recover_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertView("是否确认将该订单恢复服务？", "",
                            "取消",
                            new String[]{"确认"},
                            null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            // A cancel is recognised by AlertView.CANCELPOSITION; any other
                            // position, here only the single 确认 item, sends the restore request.
                            if (position == AlertView.CANCELPOSITION) {
                                return;
                            } else {
                                getProgressDlg().show();
                                mEngine.recoverOrder(orderId);
                            }
                        }
                    }).show();
                }
            });
            int status = item.getStatus();
            int settleItemStatus = item.getSettleItemStatus();
            ImageView ivBadge = helper.getView(R.id.badgeview);
            // The badge is made visible first because a reused row may still be GONE from an
            // earlier item. Status 4 with settleItemStatus 1 shows the waiting-for-settlement
            // image, and status 4 with any other value shows the unconfirmed image. Every other
            // status hides the badge.
            ivBadge.setVisibility(View.VISIBLE);
            if (status == 4) {
                if (settleItemStatus == 1) {
                    ivBadge.setImageResource(R.drawable.order_status_waiting_for_settlement);
                } else {
                    ivBadge.setImageResource(R.drawable.order_statue_un_confirm);
                }
            } else {
                ivBadge.setVisibility(View.GONE);
            }
        }
    }

    AppInterfaceProto.SearchAbnormalOrderReq.Builder mBuilder = AppInterfaceProto.SearchAbnormalOrderReq.newBuilder();

}
