/*
 * Shows a paged list of orders waiting for a return visit, with a search box that sets the name
 * filter. initData registers a Callback on a ServiceEngine and requests page 1. refresh, loadMore
 * and the delayed search all go through doReqData, which reuses the shared mBuilder, so the last
 * search text stays in every later page request. The Callback stores the parsed reply in mRsp, and
 * refreshUI either appends rows (load more) or replaces them. mPage and isLoadMore are set before
 * each request and read when its reply arrives.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;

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
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class NurseWaitForVisitListActivity extends BaseListActivity {

    private Adapter mAdapter;
    /**
     * Kept for the activity's lifetime so a name set by the search survives refresh and loadMore;
     * doReqData overwrites only the page number and size.
     */
    AppInterfaceProto.GetInsureOrderVisitListHSReq.Builder mBuilder = AppInterfaceProto.GetInsureOrderVisitListHSReq.newBuilder();
    private ServiceEngine mEngine;
    private Callback mCallback;
    private AppInterfaceProto.GetInsureOrderVisitListRsp mRsp;
    /**
     * Marks whether the request in flight fetches a further page; the reply handlers read it to
     * choose append or replace and to undo the mPage increment on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Starts at 1. loadMore makes it 2 and then 3; if the page-3 request fails, the callback sets
     * it back to 2.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_wait_visit;
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // Opens the order details screen for the tapped row, passing its order id under the key
        // orderId.
        OrderModelPROTO.InsureOrderVisitVO item = mAdapter.getItem(position);
        String orderId = item.getOrderId();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        startActivity(CHOrderDetailsNurseActivity.class, bundle);
    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // The adapter starts with no data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore in refreshUI.
        mAdapter = new Adapter(R.layout.item_nurse_wait_visit_list, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    private TextWatcher mTextWatcher;
    private String editString;
    private Handler handler = new Handler();
    @Override
    public void initView() {
        String hint = "  请输入被陪护人姓名／身份证号/订单号";
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(mContext,R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString(hint);
        // The span covers only index 0, the first of the two leading spaces in the hint, so the
        // search icon is drawn in place of that space.
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);

        // Debounce search input: query only after typing pauses for 500 ms
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null){
                    // Cancels the pending search so only the last edit fires. For example, three
                    // letters typed 200 ms apart lead to one request, 500 ms after the third
                    // letter.
                    handler.removeCallbacks(delayRun);
                }
                // Stored in a field because delayRun reads it later, when the handler runs it.
                editString = s.toString();
                handler.postDelayed(delayRun,500);
            }
        };
        mSearchEdt.addTextChangedListener(mTextWatcher);
    }

    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // A new search restarts at page 1 in replace mode. An emptied box also sends a
            // request, with an empty name.
            mBuilder.setName(editString);
            mPage = 1;
            isLoadMore = false;
            doReqData(mPage);
        }
    };

    @Override
    public void initData() {

        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // The callback is registered before this first request so the page-1 reply has a receiver.
        doReqData(mPage);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {
        mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(this,"暂无待回访订单"));
    }

    @Override
    public void refresh() {
        // Pull-to-refresh resets to page 1 in replace mode and keeps the search name already in
        // mBuilder.
        mPage = 1;
        isLoadMore = false;
        doReqData(mPage);
    }

    @Override
    public void loadMore() {
        // The page is incremented before the request; onError and onUniversalRequestFail undo it
        // if the request fails.
        mPage++;
        isLoadMore = true;
        doReqData(mPage);
    }

    @Override
    public String setTitle() {
        return "待回访订单";
    }

    /**
     * 请求数据
     *
     * @param page
     */
    private void doReqData(int page) {
        mBuilder.setPageNO(page);
        // Every request asks for 10 rows per page.
        mBuilder.setPageSize(10);
        mEngine.getInsureOrderVisitListHs(mBuilder);
    }

    /**
     * 刷新界面
     */
    private void refreshUI() {
        // Reads the reply that onComplete just parsed into mRsp.
        List<OrderModelPROTO.InsureOrderVisitVO> list = mRsp.getVisitVOList();
        // status 0: content, 1: empty page
        mLoading.setStatus(0);
        // In load-more mode the rows are copied into a new list and appended, and the empty-page
        // check is skipped, so an empty extra page keeps the rows already shown.
        if (isLoadMore) {
            List<OrderModelPROTO.InsureOrderVisitVO> newList = new ArrayList<>();
            for (OrderModelPROTO.InsureOrderVisitVO obj : list) {
                newList.add(obj);
            }
            mAdapter.notifyDataChangedAfterLoadMore(newList, true);
            return;
        }
        // Only a replace-mode reply with no rows shows the empty page; the adapter still gets the
        // empty list, so old rows are cleared.
        if (list.size() == 0) {
            mLoading.setStatus(1);
        }
        List<OrderModelPROTO.InsureOrderVisitVO> newList = new ArrayList<>();
        for (OrderModelPROTO.InsureOrderVisitVO obj : list) {
            newList.add(obj);
        }
        mAdapter.setNewData(newList);
    }

    /**
     * 消息接受器
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetInsureOrderVisitListHs(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderVisitListHs(rsp);
            // The dialog and the pull or load animation are ended before the reply is examined, so
            // this happens on success and on error alike.
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Undoes the increment from loadMore, so the next loadMore asks for the same
                    // page again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetInsureOrderVisitListRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure is only printed; the list keeps what it showed before.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // This handler itself shows no message; it only stops the refresh or load animation
            // and rolls back a failed further page.
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            }
        }
    }

    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderVisitVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.InsureOrderVisitVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.InsureOrderVisitVO item) {
            // Fills each row with the visit's full name, service item, visit time text and
            // address.
            helper.setText(R.id.tv_name, item.getFullName());
            helper.setText(R.id.tv_service, item.getServiceItem());
            helper.setText(R.id.tv_time, item.getVisitTimeStr());
            helper.setText(R.id.tv_addr, item.getAddr());
        }
    }
}
