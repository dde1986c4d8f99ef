/*
 * Shows a paged, searchable list of orders fetched with the only-not-signed flag, and opens an
 * order's detail screen chosen by the user's role. init creates the ServiceEngine, registers
 * OrderCallback, binds the views and sets up the list. onResume, pull-to-refresh, load-more and
 * the debounced search all lead into initAndRefreshDatas, which fills the shared request builder
 * and sends it. Replies reach OrderCallback and pass through refreshUI, which either appends to or
 * replaces the adapter data. mPage, isLoadMore and canLoadMore are shared paging state: every path
 * that restarts from page 1 resets all three, and a failed load-more steps mPage back.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 未签署订单列表
 */
public class NotSignOrderListActivity extends BaseActivity implements SpringView.OnFreshListener {


    private static final String TAG = NotSignOrderListActivity.class.getSimpleName();
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * One builder is reused for every request, so the keyword set by a search stays in later
     * refreshes and load-mores until the search text changes again.
     */
    AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();
    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private long mRoleId;
    /**
     * Page number of the last request, starting at 1; it is incremented before a load-more and
     * decremented if that request fails.
     */
    private int mPage= 1;
    /**
     * isLoadMore tells the callbacks whether a reply belongs to a load-more (append, roll the page
     * back on failure) or to a first-page load (replace, set status 1 on failure); canLoadMore
     * turns false once a load-more returns no rows.
     */
    private boolean isLoadMore = false;
    private boolean canLoadMore = true;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nosign_order_list;
    }

    @Override
    protected void init() {
        super.init();
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        ButterKnife.bind(this);
        // The role is read once here, so the detail screen chosen on item click follows the role
        // at the time the activity was set up.
        mRoleId = AccountManager.getInstance().getRoleId();
        initView();
        initEvent();
    }

    private String keyWord = "";
    private Handler handler = new Handler();
    /**
     * Runs a search: stores the current keyword in the shared builder and restarts paging from
     * page 1, the same reset initData does.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            mBuilder.setKeyword(keyWord);
            mPage= 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    };
    private TextWatcher mTextWatcher;

    /**
    * 用户搜索、联想
    */
    private void initEvent() {
        // Debounces typing: each change cancels the pending run and reposts it 500 ms later, so
        // typing "ab" quickly sends one request with keyword "ab" 500 ms after the last key.
        mSearchEdt.setOnTextChangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String s) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                keyWord = s.toString();
                handler.postDelayed(delayRun, 500);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes back to the front, so returning from a
        // detail screen shows the list from the top with the current keyword.
        initData();
    }

    private void initData() {
        mPage= 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow,"", "知情同意书补签", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotSignOrderListActivity.this.finish();
            }
        }, null);
        // The hint starts with two spaces and the image span covers only index 0, so the search
        // icon takes the place of the first space and the second space separates it from the text.
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(mContext, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入姓名/订单号/住院号");
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OrderAdapter(R.layout.item_order_list_saas, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(mContext));
        mSpringview.setFooter(new DefaultFooter(mContext));
        mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(mContext, "暂无数据"));
        // Without a network the loading layout is put into status 1 at once; initData in onResume
        // still sends its request, since it does not check the connection.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the tapped order's detail by its orderId; the target activity depends on
                // the role read in init, and for the health-manager role the tap does nothing.
                OrderModelPROTO.OrderListVO data = mAdapter.getItem(position);
                String orderId = data.getOrderId();
                Intent intent = new Intent();
                intent.putExtra("orderId",orderId);
                if (AccountManager.USER_ROLE_HG == mRoleId){
                    intent.setClass(mContext,OrderDetailActivity.class);
                } else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
                    intent.setClass(mContext,OrderDetailActivity.class);
                } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                    intent.setClass(mContext, NurseBossOrderDetailsActivity.class);
                } else if (AccountManager.USER_ROLE_HEALTH_MANAGER == mRoleId) {
                    return;
                } else if (AccountManager.USER_ROLE_DUDAO == mRoleId) {
                    intent.setClass(mContext, DuDaoOrderDetailsActivity.class);
                }
                startActivity(intent);
            }
        });
    }



    @Override
    public void onRefresh() {
        // When offline, the refresh is ended at once without a request and the current list stays
        // in place.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        }else {
            this.isLoadMore = false;
            mPage= 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // isLoadMore is set before the check so any reply or failure is handled as a load-more.
        // With mPage 2, a load-more asks for page 3; if that fails, the callbacks set mPage back
        // to 2 so the next load-more asks for page 3 again.
        this.isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        }else {
            mSpringview.onFinishFreshAndLoad();
        }
    }


    /**
     * 初始化获得订单列表数据
     *
     */
    private void initAndRefreshDatas(int page) {

        // Each request asks for 10 rows of the given page, only unsigned orders, plus whatever
        // keyword the builder already holds.
        mBuilder.setPageNO(page);
        mBuilder.setPageSize(10);
        mBuilder.setOnlyNotSign(true);
        mEngine.getOrderList(mBuilder);
    }

    /**
     * Handles the order-list reply: ResponseEngine routes it to onError or onComplete, and both
     * close the progress dialog and the spring view before touching the data.
     */
    private class OrderCallback extends ServiceCallback.Stub {

        @Override
        public void onGetSaasAppOrderListReqSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSaasAppOrderListReqSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more rolls mPage back so the same page is requested next time;
                    // a failed first-page load sets the loading layout to status 1.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // If the body cannot be parsed, the trace is printed and the list stays as
                        // it was, with the spring view already closed.
                        AppInterfaceProto.GetOrderListNewRsp rsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderListVO> orderList = rsp.getOrderListList();
                        refreshUI(orderList);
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
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            } else {
                mLoading.setStatus(1);
            }
            // Request failures follow the same rollback as onError and also show a toast with the
            // message mapped from errCode.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
    /**
     * 刷新UI界面
     *
     * @param orderList
     */
    private void refreshUI(List<OrderModelPROTO.OrderListVO> orderList) {

        // Status 0 is set first; the empty first-page case below switches it back to status 1.
        mLoading.setStatus(0);
        if (isLoadMore) {  // 上拉加载
            // An empty load-more page ends paging: canLoadMore and isLoadMore both become false,
            // so the adapter receives false and later load-mores only close the footer until a
            // refresh resets canLoadMore.
            if (orderList.size()==0){
                canLoadMore = false;
                isLoadMore = false;
            }
            // The protobuf list is read-only, so the rows are copied into an ArrayList that the
            // adapter can hold.
            List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
            for (OrderModelPROTO.OrderListVO OrderSAAS : orderList) {
                list.add(OrderSAAS);
            }
            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
        } else {         //下拉刷新
            // An empty first page keeps the old adapter rows and only sets status 1; a non-empty
            // page replaces the adapter data.
            if (orderList.size() == 0) {
                mLoading.setStatus(1);
            } else {
                List<OrderModelPROTO.OrderListVO> list = new ArrayList<>();
                for (OrderModelPROTO.OrderListVO OrderSAAS : orderList) {
                    list.add(OrderSAAS);
                }
                mAdapter.setNewData(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    private class OrderAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderListVO> {
        public OrderAdapter(int layoutResId, List<OrderModelPROTO.OrderListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderListVO bean) {
            TextView tvFirst = helper.getView(R.id.tv_title_first);
            TextView tvSecond = helper.getView(R.id.tv_title_second);
            TextView tvStatus = helper.getView(R.id.tv_status);
            TextView tvUsername = helper.getView(R.id.tv_name);
            TextView tvBranchBed = helper.getView(R.id.tv_branch_name);
            TextView tvBed = helper.getView(R.id.tv_bed_name);
            TextView tvAgeSex = helper.getView(R.id.tv_sex_age_num);
            // The view named for age and sex shows the order's orgNo.
            tvAgeSex.setText(bean.getOrgNo());
            TextView tvTime = helper.getView(R.id.tv_time);
            ImageView badgeView = helper.getView(R.id.badgeview);
            badgeView.setVisibility(View.GONE);
            tvUsername.setText(bean.getKinsName());
            tvTime.setText(bean.getCreateTime());
            // Without a bed number, the branch name moves into the bed view and the branch view is
            // cleared; the bed view's color is set again below for every row.
            if (TextUtils.isEmpty(bean.getBedNo())) {
                tvBed.setTextColor(mContext.getResources().getColor(R.color.textC1));
                tvBed.setText(bean.getBranchName());
                tvBranchBed.setText("");
            } else {
                tvBed.setText(bean.getBedNo());
                tvBranchBed.setText(bean.getBranchName());
            }
            int status = bean.getStatus();
            // Colors are reset to their defaults before the status check because row holders are
            // reused, so a row with status -1 or 6 would otherwise pass its textC5_new colors to
            // the next row bound to that holder.
            tvUsername.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvTime.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvBranchBed.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvBed.setTextColor(UIUtil.getColorResId(R.color.app_color));
            tvAgeSex.setTextColor(UIUtil.getColorResId(R.color.textC1_new));
            tvFirst.setTextColor(UIUtil.getColorResId(R.color.textC2_new));
            tvSecond.setTextColor(UIUtil.getColorResId(R.color.textC2_new));
            // Statuses -1 and 6 switch every text view in the row to textC5_new.
            if (status == -1 || status == 6) {
                tvUsername.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvTime.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvBranchBed.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvAgeSex.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvFirst.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvSecond.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
                tvBed.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
            }
            tvStatus.setText(bean.getStatusStr());
            // Status text color: textC5_new for -1 and 6, app_color for 3, item_order_red for any
            // other value.
            if (status == -1 || status == 6) {
                tvStatus.setTextColor(UIUtil.getColorResId(R.color.textC5_new));
            } else if (status == 3) {
                tvStatus.setTextColor(UIUtil.getColorResId(R.color.app_color));
            } else {
                tvStatus.setTextColor(UIUtil.getColorResId(R.color.item_order_red));
            }
        }
    }
}
