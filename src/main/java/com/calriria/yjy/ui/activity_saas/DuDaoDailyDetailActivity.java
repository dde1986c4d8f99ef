/*
 * Shows one order's daily records in a paged list with pull-to-refresh and load-more, and lets
 * each day be confirmed or have added services edited in other screens. The order id, settle date
 * and order status come from the launching intent. onResume and refresh request page 1 through the
 * ServiceEngine, and load-more requests the next page. Replies reach the registered Callback,
 * which parses them and either fills or extends the DailyAdapter. The row buttons record the
 * tapped position, and scrollFlag makes the next page-1 reload scroll back to that row.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolStringList;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 督导 护工每日明细界面
 */
public class DuDaoDailyDetailActivity extends BaseActivity implements SpringView .OnFreshListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.expandable_lsitview)
    ExpandableListView mExpandableLsitview;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_list_springview)
    SpringView mSpringview;
    /**
     * mEngine sends every request, and its replies go to mCallback once it is registered in
     * onResume.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    private DailyAdapter mAdapter;
    private int mPosition = -1;
    private boolean isClick;
    private String mHgName;
    /**
     * One builder is reused for every request; initAndRefreshData overwrites all four fields it
     * sets on each call.
     */
    AppInterfaceProto.SettlementReq.Builder mBuilder = AppInterfaceProto.SettlementReq.newBuilder();
    private String mSettleDate;
    /**
     * Paging state: mPage is the page last requested, and isLoadMore tells the reply handlers
     * whether that request extends the list. canLoadMore turns false after a load-more page comes
     * back empty and stays false until a refresh or resume resets it.
     */
    private int mPage =1;
    private boolean isLoadMore = false;
    private boolean canLoadMore = true;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Read from the intent, with -2 when the extra is absent. Only the value 4 changes row output:
     * it hides the add/modify button on confirmed days.
     */
    private int orderStatus;
    /**
     * Position of the row whose button was last tapped, or -1 until then; the scroll after a
     * page-1 reload goes here.
     */
    private int mScrollPosition = -1;

    /**
     * True when the next non-empty page-1 reply should scroll to mScrollPosition. It is set by the
     * add/modify row button and by a successful confirm reply, and cleared by pull-to-refresh.
     */
    private boolean scrollFlag;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_du_dao_daily_detail;
    }

    @Override
    protected void init() {
        // Must come first, because initView uses the bound title bar, recycler and spring view.
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before initData sends its request, so the reply has a
        // listener. Reloading page 1 on every resume is how the list shows changes made in the
        // screens opened from a row.
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {
        // The left back arrow finishes the activity; the title bar gets no right-side action.
        mTitleBar.setTitle(R.drawable.saas_back_arrow,"","每日明细",0,"", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);
        // Missing extras give null for the two strings and -2 for the status. All three are used
        // unchecked in requests and in row logic.
        mOrderId = getIntent().getStringExtra("orderId");
        mSettleDate = getIntent().getStringExtra("settleDate");
        orderStatus = getIntent().getIntExtra("orderStatus", -2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no rows; rows arrive through setNewData or
        // notifyDataChangedAfterLoadMore in the callback.
        mAdapter = new DailyAdapter(R.layout.hu_gong_item_daily_detail, null);
        mRecyclerView.setAdapter(mAdapter);

        // The activity itself handles both pull-down refresh and pull-up load-more.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(mContext));
        mSpringview.setFooter(new DefaultFooter(mContext));
    }

    private void initData() {
        // Without a login or a connection nothing is requested and the list stays as it is.
        // Otherwise paging restarts at page 1 with load-more enabled again.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage =1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshData(mPage);
        }

    }

    /**
     * 初始化数据
     * @param page
     */
    private void initAndRefreshData(int page){
        // Asks for the given page, at 31 rows per page, for the intent's order and settle date.
        // The progress dialog shown after the send is dismissed by whichever callback hook
        // answers.
        mBuilder.setOrderId(mOrderId);
        mBuilder.setSettDate(mSettleDate);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(31);
        mEngine.getSettlement(mBuilder);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    public void onRefresh() {
        // Cleared so a manual refresh stays where it is instead of jumping to the last tapped row.
        scrollFlag = false;//刷新状态不滚动
        // When offline, the header is closed at once so the pull does not hang waiting for a
        // reply.
        if(!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else{
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshData(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // isLoadMore is set even when no request goes out. Once canLoadMore is false the footer is
        // simply closed; for example, after page 3 came back empty, further pulls send nothing.
        isLoadMore = true;
        if(canLoadMore) {
            // Example: with pages 1 and 2 loaded, mPage becomes 3 and page 3 is requested. An
            // error reply rolls mPage back to 2.
            mPage++;
            initAndRefreshData(mPage);
        } else{
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Receives engine replies. Each success hook wraps the raw response in a ResponseEngine, which
     * calls onError with the error details or onComplete with the reply body.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetDailyDetailListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Undoes the page step taken by onLoadmore, so the next load-more asks for the
                    // same page again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog and spring view are closed before parsing, so they close even
                    // when parsing throws.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.ListOrderItemRsp orderListRsp = AppInterfaceProto.ListOrderItemRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderItemVO> voListList = orderListRsp.getVoListList();
                        // Status 0 is set before branching; an empty page 1 then switches it to 1.
                        mLoading.setStatus (0);
                        // Load-more branch: an empty page stops further load-more and clears
                        // isLoadMore before the adapter call, so the adapter receives an empty
                        // list and false. A non-empty page is passed along with true.
                        if(isLoadMore) {
                            if(orderListRsp.getVoListCount() ==0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The parsed rows are copied into a new ArrayList before being handed
                            // to the adapter.
                            List<OrderModelPROTO.OrderItemVO> list = new ArrayList<>();
                            for(OrderModelPROTO.OrderItemVO item : voListList) {
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list,isLoadMore);
                        } else {
                            // Page-1 branch: an empty reply only changes the loading status and
                            // leaves the adapter's rows as they were. A non-empty reply replaces
                            // all rows.
                            if (orderListRsp.getVoListCount() == 0) {
                                mLoading.setStatus (1);
                            } else{
                                List<OrderModelPROTO.OrderItemVO> list = new ArrayList<>();
                                for(OrderModelPROTO.OrderItemVO item : voListList) {
                                    list.add(item);
                                }
                                mAdapter.setNewData(list);
                                // Restores the row the user last acted on. For example, tapping
                                // add/modify on row 12 and then returning reloads page 1 and
                                // scrolls to position 12.
                                if(scrollFlag) {
                                    ULog.e("DailyDetails-----", mScrollPosition + "");
                                    mRecyclerView.scrollToPosition(mScrollPosition);
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that is not a valid ListOrderItemRsp is only logged; the list
                        // keeps its old rows and the loading status keeps its previous value.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onSureServiceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSureServiceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error only the dialog closes and the message is shown; the list is not
                    // reloaded.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    scrollFlag = true;
                    initData();
                }

            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            }
            // Stops the SpringView header or footer and shows the toast.
            String msg = ResultMessage.getErrorCodeMessage(mContext,errCode);
            CustomToast.makeAndShow(msg);
        }
    }



    /**
     * Binds one day per row: a base service block and an added service block, each with its own
     * collapse toggle, plus status text and two action buttons. The buttons' visibility depends on
     * affirmStatus and orderStatus.
     */
    private class DailyAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO> {

        public DailyAdapter(int layoutResId, List<OrderModelPROTO.OrderItemVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.OrderItemVO item) {
            // position is captured at bind time and used by the colour choices and by every click
            // listener. Rows cycle through six backgrounds, so position 7 uses index 1, and each
            // DataUtil array needs at least six entries.
            final int position = helper.getPosition();
            LinearLayout item_ll_top_layout = helper.getView(R.id.item_ll_top_layout);
            int[] bgs = DataUtil.getDailyListBg();
            item_ll_top_layout.setBackgroundResource(bgs[position%6]);
            TextView item_tv_time = helper.getView(R.id.item_tv_time);
            TextView item_tv_status = helper.getView(R.id.item_tv_status);
            TextView item_tv_service_cost = helper.getView(R.id.item_tv_service_cost);
            TextView item_tv_service_name = helper.getView(R.id.item_tv_service_name);
            TextView item_tv_assist_name = helper.getView(R.id.item_tv_assist_name);
            LinearLayout ll_assist_layout = helper.getView(R.id.ll_assist_layout);
            LinearLayout item_ll_service_layout = helper.getView(R.id.item_ll_service_layout);
            final ImageView item_iv_service = helper.getView(R.id.item_iv_service);
            final TextView item_tv_service_total_money_title = helper.getView(R.id.item_tv_service_total_money_title);
            final LinearLayout ll_item_service_module_layout = helper.getView(R.id.ll_item_service_module_layout);
            final TextView item_tv_service_total_money = helper.getView(R.id.item_tv_service_total_money);
            int[] mDailyServiceShowColors = DataUtil.getDailyShowColors();
            // The icon starts in the show colour, matching the expanded state every freshly bound
            // row starts in.
            item_iv_service.setImageResource(mDailyServiceShowColors[position%6]);

            // This short total title is hidden while the block is expanded; the toggle shows it
            // when the block collapses.
            item_tv_service_total_money_title.setText(item.getBasisCostStr()+"元");
            item_tv_service_total_money.setText("服务项合计"+item.getBasisCostStr()+"元");
            item_tv_service_total_money_title.setVisibility(View.GONE);
            List<OrderModelPROTO.ExtraItemVO> serviceVOListList = item.getBasisVOListList();
            int serviceCount = serviceVOListList.size();
            // With no base services, the block and its total are hidden and no toggle is attached.
            if(serviceCount ==0){
                ll_item_service_module_layout.setVisibility(View.GONE);
                item_tv_service_total_money.setVisibility(View.GONE);
            } else if(serviceCount >0){
                ll_item_service_module_layout.setVisibility(View.VISIBLE);
                item_tv_service_total_money.setVisibility(View.VISIBLE);
                // Clearing first matters because row views are recycled; without it, a reused row
                // would keep the previous day's service lines above the new ones.
                ll_item_service_module_layout.removeAllViews();
                for (int i = 0;i<serviceVOListList.size();i++){
                    View view = View.inflate(mContext,R.layout.item_daily_list_service,null);
                    TextView item_name = findViewById(view,R.id.item_name);
                    item_name.setText(serviceVOListList.get(i).getService());
                    TextView item_price = findViewById(view,R.id.item_price);
                    item_price.setText(serviceVOListList.get(i).getTotalCostStr()+"元");
                    ll_item_service_module_layout.addView(view);
                }
                // isOpen lives in this listener, which is recreated on every bind, so a rebound
                // row always starts expanded. The first tap collapses the block, shows the short
                // total and swaps the icon to the gone colour; the second tap restores everything.
                item_ll_service_layout.setOnClickListener(new View.OnClickListener() {
                    boolean isOpen = false;
                    @Override
                    public void onClick(View v) {
                        isOpen = !isOpen;
                        if(isOpen){
                            int[] mDailyGoneColors = DataUtil.getDailyGoneColors();
                            item_iv_service.setImageResource(mDailyGoneColors[position%6]);
                            ll_item_service_module_layout.setVisibility(View.GONE);
                            item_tv_service_total_money.setVisibility(View.GONE);
                            item_tv_service_total_money_title.setVisibility(View.VISIBLE);
                        } else{
                            int[] mDailyShowColors = DataUtil.getDailyShowColors();
                            item_iv_service.setImageResource(mDailyShowColors[position%6]);
                            ll_item_service_module_layout.setVisibility(View.VISIBLE);
                            item_tv_service_total_money.setVisibility(View.VISIBLE);
                            item_tv_service_total_money_title.setVisibility(View.GONE);
                        }
                    }
                });
            }

            final LinearLayout ll_add_service_layout = helper.getView(R.id.ll_add_service_layout);
            final ImageView item_iv_add_service = helper.getView(R.id.item_iv_add_service);
            final TextView item_tv_add_service_total_money_title = helper.getView(R.id.item_tv_add_service_total_money_title);
            final TextView item_add_modify_service = helper.getView(R.id.item_add_modify_service);
            final LinearLayout ll_item_add_service_module_layout = helper.getView(R.id.ll_item_add_service_module_layout);
            final TextView item_tv_add_service_total_money = helper.getView(R.id.item_tv_add_service_total_money);
            final TextView tv_line = helper.getView(R.id.tv_line);
            final TextView item_tv_add_modify_service = helper.getView(R.id.item_tv_add_modify_service);

            item_tv_add_service_total_money_title.setText(item.getExtraitemCostStr()+"元");
            // The full added-service total line; the zero-services branch below replaces its text.
            item_tv_add_service_total_money.setText("附加服务合计"+item.getExtraitemCostStr()+"元");
            item_tv_add_service_total_money_title.setVisibility(View.GONE);
            item_add_modify_service.setVisibility(View.GONE);
            // The add/modify button starts hidden, and the added-service branches below decide
            // whether it shows.
            item_tv_time.setText(item.getServiceTime());

            final int affirmStatus = item.getAffirmStatus();
            // Affirm values other than 1, 2 and 3 leave the status text, confirm button and
            // divider as the recycled view last had them.
            if( 1 == affirmStatus) {//1 已确认 2 待确认 3 已支付
                item_tv_status.setText("已确认");
                item_tv_status.setVisibility(View.VISIBLE);
                item_tv_add_modify_service.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }else if(2 == affirmStatus) {
                item_tv_status.setVisibility(View.GONE);
                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
            } else if (3 == affirmStatus) {
                item_tv_status.setText("已支付");
                item_tv_status.setVisibility(View.VISIBLE);
                item_tv_add_modify_service.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }

            item_tv_service_cost.setText(item.getCostStr()+" 元");
            item_tv_service_name.setText(item.getStaffName());

            // Helper names are joined from the list's text form with the brackets stripped, so [A,
            // B] becomes A, B; an empty list shows 无 instead.
            ProtocolStringList hgNameList = item.getHgNameList();
            if(hgNameList.size() == 0){
                ll_assist_layout.setVisibility(View.VISIBLE);
                item_tv_assist_name.setText("无");
            }else{
                ll_assist_layout.setVisibility(View.VISIBLE);
                item_tv_assist_name.setText(hgNameList.toString().replace("[","").replace("]",""));
            }
            int[] mDailyShowColors = DataUtil.getDailyShowColors();
            item_iv_add_service.setImageResource(mDailyShowColors[position%6]);
            // Kept final because the toggle listener reads count and the list after convert
            // returns.
            final List<OrderModelPROTO.ExtraItemVO>  extraVOListList = item.getExtraVOListList();
            final int count = extraVOListList.size();
            // No added services: the lines and icon are hidden and the total is overwritten with a
            // fixed zero amount. The add/modify button shows for pending days, and for confirmed
            // days unless orderStatus is 4.
            if(count ==0){
                ll_item_add_service_module_layout.setVisibility(View.GONE);
                item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                item_tv_add_service_total_money.setText("附加服务合计 0.00元");
                item_iv_add_service.setVisibility(View.GONE);
                if( 1 == affirmStatus) {//1 已确认 2 待确认 3 已支付
                    if(4 == orderStatus) {
                        item_add_modify_service.setVisibility(View.GONE);
                    } else {
                        item_add_modify_service.setVisibility(View.VISIBLE);
                    }
                }else if(2 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else if (3 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.GONE);
                }
            } else if(count>0){
                item_iv_add_service.setVisibility(View.VISIBLE);
                ll_item_add_service_module_layout.setVisibility(View.VISIBLE);
                item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                // Cleared for the same recycling reason as the base service lines.
                ll_item_add_service_module_layout.removeAllViews();
                for (int i = 0;i<extraVOListList.size();i++){
                    View view = View.inflate(mContext,R.layout.item_daily_list_add_service,null);
                    TextView item_service_name = findViewById(view,R.id.item_service_name);
                    item_service_name.setText(extraVOListList.get(i).getService());
                    TextView item_service_tag = findViewById(view,R.id.item_service_tag);
                    // insureFlag 1 shows the tag and 2 hides it; any other value keeps the
                    // inflated layout's default visibility.
                    int insureFlag = extraVOListList.get(i).getInsureFlag();
                    if(1 == insureFlag){
                        item_service_tag.setVisibility(View.VISIBLE);
                    } else if(2 == insureFlag){
                        item_service_tag.setVisibility(View.GONE);
                    }

                    TextView item_price_desc = findViewById(view,R.id.item_price_desc);
                    item_price_desc.setText(extraVOListList.get(i).getPriceDescNumber());
                    TextView item_service_count = findViewById(view,R.id.item_service_count);
                    item_service_count.setText(extraVOListList.get(i).getTotalCostStr()+"元");
                    ll_item_add_service_module_layout.addView(view);
                }

                // The affirmStatus checks just below run after this and take precedence for
                // statuses 1, 2 and 3.
                if(item.getUpdateStatus()== 0) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else {
                    item_add_modify_service.setVisibility(View.GONE);
                }
                if( 1 == affirmStatus) {//1 已确认 2 待确认 3 已支付

                    if(4 == orderStatus) {
                        item_add_modify_service.setVisibility(View.GONE);
                    } else {
                        item_add_modify_service.setVisibility(View.VISIBLE);
                    }
                }else if(2 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else if (3 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.GONE);
                }
                // Collapsed (isOpen true): the lines and full total hide, the short total title
                // shows, and the add/modify button hides for every status, while the status text,
                // confirm button and divider are reapplied for the row's affirmStatus. Expanded:
                // the lines and full total return, and add/modify shows only for pending days, or
                // for confirmed days when orderStatus is not 4.
                ll_add_service_layout.setOnClickListener(new View.OnClickListener() {
                    boolean isOpen = false;
                    @Override
                    public void onClick(View v) {
                        isOpen = !isOpen;
                        if(isOpen){
                            int[] mDailyGoneColors = DataUtil.getDailyGoneColors();
                            item_iv_add_service.setImageResource(mDailyGoneColors[position%6]);
                            ll_item_add_service_module_layout.setVisibility(View.GONE);
                            item_tv_add_service_total_money.setVisibility(View.GONE);
                            if( 1 == affirmStatus) {//1 已确认 2 待确认 3 已支付
                                item_tv_status.setText("已确认");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if(count>0){
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }else {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            }else if(2 == affirmStatus) {
                                item_tv_status.setVisibility(View.GONE);
                                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                                tv_line.setVisibility(View.VISIBLE);
                                if(count>0){
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }else {
                                    item_tv_add_service_total_money_title.setVisibility(View.GONE);
                                    item_add_modify_service.setVisibility(View.VISIBLE);
                                }
                            } else if (3 == affirmStatus) {
                                item_tv_status.setText("已支付");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if(count>0){
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }else {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            }
                        } else{
                            int[] mDailyShowColors = DataUtil.getDailyShowColors();
                            item_iv_add_service.setImageResource(mDailyShowColors[position%6]);
                            ll_item_add_service_module_layout.setVisibility(View.VISIBLE);
                            item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                            item_tv_add_service_total_money_title.setVisibility(View.GONE);
                            if( 1 == affirmStatus) {//1 已确认 2 待确认 3 已支付
                                item_tv_status.setText("已确认");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if(count>0){
                                    if(4 == orderStatus) {
                                        item_add_modify_service.setVisibility(View.GONE);
                                    } else {
                                        item_add_modify_service.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    if(4 == orderStatus) {
                                        item_add_modify_service.setVisibility(View.GONE);
                                    } else {
                                        item_add_modify_service.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else if(2 == affirmStatus) {
                                item_tv_status.setVisibility(View.GONE);
                                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                                tv_line.setVisibility(View.VISIBLE);
                                if(count > 0){
                                    item_add_modify_service.setVisibility(View.VISIBLE);
                                }else{
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            } else if (3 == affirmStatus) {
                                item_tv_status.setText("已支付");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if(count>0){
                                    item_add_modify_service.setVisibility(View.GONE);
                                }else {
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            // Confirm button. Only a pending day (affirmStatus 2) opens DuDaoSureServiceActivity
            // with the order id, the day's service time and the staff name. Other statuses show a
            // toast, throttled by ClickUtil against rapid repeated taps. The tapped position is
            // stored in either case.
            item_tv_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollPosition = position;
                    if(2 == affirmStatus) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("serviceTime", item.getServiceTime());
                        intent.putExtra("serviceName", item.getStaffName());
                        intent.setClass(mContext, DuDaoSureServiceActivity.class);
                        startActivity(intent);
                    } else{
                        if(ClickUtil.isNotFastDoubleClick()){
                            CustomToast.makeAndShow("无可确认信息");
                        }
                        return;
                    }
                }
            });

            // Opens AddMedicalServiceActivity for this day with fromSrcFlag set to dailyDetail.
            // scrollFlag and the stored position make the page-1 reload in onResume, on return,
            // scroll back to this row.
            item_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollPosition = position;//记录点击条目的位置
                    scrollFlag = true;
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("time",item.getServiceTime());
                    intent.putExtra("fromSrcFlag","dailyDetail");
                    intent.setClass(mContext,AddMedicalServiceActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
