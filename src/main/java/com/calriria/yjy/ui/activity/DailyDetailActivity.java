/*
 * Shows the day-by-day items of one order for one settlement date as a paged, pull-to-refresh
 * list, and lets a pending day be confirmed or its extra services changed. Requests go out through
 * ServiceEngine built from a shared SettlementReq builder, and replies come back on Callback,
 * which either replaces the adapter's data (page 1) or appends to it (load-more) depending on
 * isLoadMore. mPage, isLoadMore and canLoadMore form the paging state that onRefresh, onLoadmore,
 * initData and the reply handlers all read and reset. Callback is registered in onResume before
 * initData sends its request, and unregistered in onDestroy. A successful confirm, or a return
 * from the modify screen, reloads page 1 and can scroll back to the touched row.
 */
package com.calriria.yjy.ui.activity;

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
import com.calriria.yjy.ui.activity_saas.AddMedicalServiceActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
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
 * 每日明细
 */
public class DailyDetailActivity extends BaseActivity implements SpringView.OnFreshListener {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.expandable_lsitview)
    ExpandableListView mExpandableLsitview;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_list_springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private String mHgName;
    /**
     * Sends the settlement and confirm requests; their replies reach mCallback only while it is
     * registered.
     */
    private ServiceEngine mEngine;
    private boolean mShowFlag;
    private boolean mServiceShowFlag;
    private String mSettleDate;
    private String mOrderId;
    private boolean isClick;
    private int mPosition = -1;
    private DailyAdapter mAdapter;
    private Callback mCallback;
    /**
     * One builder is reused for every page request; each call overwrites order id, date, page
     * number and size, so the latest values are what is sent.
     */
    AppInterfaceProto.SettlementReq.Builder mBuilder = AppInterfaceProto.SettlementReq.newBuilder();
    /**
     * One-based page number; set back to 1 by refresh and initData, advanced by load-more.
     */
    private int mPage = 1;
    /**
     * True while a load-more reply is awaited: the reply is then appended instead of replacing the
     * list, and an error reply steps mPage back.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared once a load-more reply carries no items; only onRefresh or initData sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * Adapter position of the row whose confirm or modify button was last pressed; -1 until one
     * is.
     */
    private int mScrollPosition = -1;
    private boolean scrollFlag; // 修改或确认后刷新列表时滚动到原位置

    @Override
    protected int getLayoutResId() {
        // This layout must contain the five ids bound by ButterKnife, or binding fails at startup.
        return R.layout.activity_daily_detail;
    }

    @Override
    protected void init() {
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        // Created once; the same instance is registered and unregistered, so the two calls match.
        mCallback = new Callback();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before initData ensures the reply to the request it sends reaches the
        // callback; because this runs on every resume, returning from the modify screen also
        // reloads page 1.
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "每日明细", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyDetailActivity.this.finish();
            }
        }, null);
        // Both extras are read once and go into every settlement request, the confirm request and
        // the modify screen's intent.
        mOrderId = getIntent().getStringExtra("orderId");
        mSettleDate = getIntent().getStringExtra("settleDate");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the first non-empty page-1 reply fills it through setNewData.
        mAdapter = new DailyAdapter(R.layout.hu_gong_item_daily_detail,null);
        mRecyclerView.setAdapter(mAdapter);
        // This activity receives onRefresh and onLoadmore from the SpringView.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(mContext));
        mSpringview.setFooter(new DefaultFooter(mContext));
    }


    private void initData() {
        // When logged out or offline nothing is requested and the list keeps whatever it already
        // shows.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            // Resetting the paging state makes the reply replace the list instead of appending to
            // it.
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshData(mPage);
        }
    }

    private void initAndRefreshData(int page) {
        mBuilder.setOrderId(mOrderId);
        mBuilder.setSettDate(mSettleDate);
        mBuilder.setPageNum(page);
        // Every request asks for a page of 31 items.
        mBuilder.setPageSize(31);
        mEngine.getSettlement(mBuilder);
        // The dialog is dismissed by Callback on a success reply, an error reply or a transport
        // failure.
        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onResume.
        mEngine.unregister(mCallback);
    }


    @Override
    public void onRefresh() {
        // A manual refresh should not jump to the last touched row, so the scroll request is
        // dropped.
        scrollFlag = false;
        if (!NetworkUtils.isConnected()) {
            // Offline: only the spring animation is stopped; the paging state is left as it was.
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshData(1);
        }
    }

    @Override
    public void onLoadmore() {
        // Set even when no page remains, so a later error reply would still step mPage back.
        isLoadMore = true;
        if (canLoadMore) {
            // The page is advanced before the request and rolled back on an error reply; a
            // transport failure keeps it, so that page is skipped by the next load-more.
            mPage++;
            initAndRefreshData(mPage);
        } else {
            // No more pages: the footer animation is ended without sending a request.
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Renders one OrderItemVO per row: costs, staff and companion names, status, and two
     * collapsible lists of basis and extra services with their totals. Each bind installs fresh
     * click listeners that capture that row's views, so expand and collapse state lives in the
     * listener and resets to expanded whenever the row is bound again.
     */
    private class DailyAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO> {

        public DailyAdapter(int layoutResId, List<OrderModelPROTO.OrderItemVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final OrderModelPROTO.OrderItemVO item) {
            // The position picks entries from six-entry drawable arrays, e.g. row 8 uses index 8 %
            // 6 = 2, so each DataUtil array must hold at least six entries; it is also what the
            // confirm and modify buttons store in mScrollPosition.
            final int position = helper.getPosition();
            // 根据位置拿到背景
            LinearLayout item_ll_top_layout = helper.getView(R.id.item_ll_top_layout);
            int[] bgs = DataUtil.getDailyListBg();
            item_ll_top_layout.setBackgroundResource(bgs[position % 6]);
            final TextView item_tv_time = helper.getView(R.id.item_tv_time);
            final TextView item_tv_status = helper.getView(R.id.item_tv_status);
            final TextView item_tv_service_cost = helper.getView(R.id.item_tv_service_cost);
            final TextView item_tv_service_name = helper.getView(R.id.item_tv_service_name);
            final TextView item_tv_assist_name = helper.getView(R.id.item_tv_assist_name);
            final LinearLayout ll_assist_layout = helper.getView(R.id.ll_assist_layout);
            // 服务项
            final LinearLayout item_ll_service_layout = helper.getView(R.id.item_ll_service_layout);
            final ImageView item_iv_service = helper.getView(R.id.item_iv_service);
            final TextView item_tv_service_total_money_title = helper.getView(R.id.item_tv_service_total_money_title);
            final LinearLayout ll_item_service_module_layout = helper.getView(R.id.ll_item_service_module_layout);
            final TextView item_tv_service_total_money = helper.getView(R.id.item_tv_service_total_money);
            // 获取数组颜色
            int[] mDailyServiceShowColors = DataUtil.getDailyShowColors();
            item_iv_service.setImageResource(mDailyServiceShowColors[position % 6]);
            // The short title total is shown only while the list is collapsed, the longer total
            // line only while it is expanded.
            item_tv_service_total_money_title.setText(item.getBasisCostStr() + "元");
            item_tv_service_total_money.setText("服务项合计" + item.getBasisCostStr() + "元");
            // Every row is bound in the expanded state.
            item_tv_service_total_money_title.setVisibility(View.GONE);
            List<OrderModelPROTO.ExtraItemVO> serviceVOListList = item.getBasisVOListList();
            int serviceCount = serviceVOListList.size();
            // With no basis items, the list and its total are hidden and the listener is dropped,
            // since a reused row would otherwise keep the previous item's toggle.
            if (serviceCount == 0) {
                ll_item_service_module_layout.setVisibility(View.GONE);
                item_ll_service_layout.setOnClickListener(null);
                item_tv_service_total_money.setVisibility(View.GONE);
            } else if (serviceCount > 0) {
                ll_item_service_module_layout.setVisibility(View.VISIBLE);
                item_tv_service_total_money.setVisibility(View.VISIBLE);
                // 每次都移除子布局
                ll_item_service_module_layout.removeAllViews();
                for (int i = 0; i < serviceVOListList.size(); i++) {
                    // 服务项
                    View view = View.inflate(mContext, R.layout.item_daily_list_service, null);
                    TextView item_name = findViewById(view, R.id.item_name);
                    item_name.setText(serviceVOListList.get(i).getService());
                    TextView item_price = findViewById(view, R.id.item_price);
                    item_price.setText(serviceVOListList.get(i).getTotalCostStr() + "元");
                    ll_item_service_module_layout.addView(view);

                }
                // 服务项点击事件
                item_ll_service_layout.setOnClickListener(new View.OnClickListener() {
                    boolean isOpen = false;

                    @Override
                    public void onClick(View v) {
                        isOpen = !isOpen;
                        if (isOpen) {
                            int[] mDailyGoneColors = DataUtil.getDailyGoneColors();
                            item_iv_service.setImageResource(mDailyGoneColors[position % 6]);
                            ll_item_service_module_layout.setVisibility(View.GONE);
                            item_tv_service_total_money.setVisibility(View.GONE);
                            item_tv_service_total_money_title.setVisibility(View.VISIBLE);
                        } else {
                            int[] mDailyShowColors = DataUtil.getDailyShowColors();
                            item_iv_service.setImageResource(mDailyShowColors[position % 6]);
                            ll_item_service_module_layout.setVisibility(View.VISIBLE);
                            item_tv_service_total_money.setVisibility(View.VISIBLE);
                            item_tv_service_total_money_title.setVisibility(View.GONE);

                        }
                    }
                });
            }
            // 附加服务项
            final LinearLayout ll_add_service_layout = helper.getView(R.id.ll_add_service_layout);
            final ImageView item_iv_add_service = helper.getView(R.id.item_iv_add_service);
            final TextView item_tv_add_service_total_money_title = helper.getView(R.id.item_tv_add_service_total_money_title);
            final TextView item_add_modify_service = helper.getView(R.id.item_add_modify_service);
            final LinearLayout ll_item_add_service_module_layout = helper.getView(R.id.ll_item_add_service_module_layout);
            final TextView item_tv_add_service_total_money = helper.getView(R.id.item_tv_add_service_total_money);
            final TextView tv_line = helper.getView(R.id.tv_line);
            final TextView item_tv_add_modify_service = helper.getView(R.id.item_tv_add_modify_service);
            // Both totals use the same cost string; which one is visible depends on the expand
            // state and on how many extras there are.
            item_tv_add_service_total_money_title.setText(item.getExtraitemCostStr() + "元");
            item_tv_add_service_total_money.setText("附加服务合计" + item.getExtraitemCostStr() + "元");
            item_tv_add_service_total_money_title.setVisibility(View.GONE);
            // Hidden by default; the status and extra-service branches below decide whether it
            // appears.
            item_add_modify_service.setVisibility(View.GONE);
            // 时间
            String time = item.getServiceTime();
            item_tv_time.setText(time);
            // 确认状态
            final int affirmStatus = item.getAffirmStatus();
            if (1 == affirmStatus) {
                item_tv_status.setText("已确认");
                item_tv_status.setVisibility(View.VISIBLE);
                item_tv_add_modify_service.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            } else if (2 == affirmStatus) {
                item_tv_status.setVisibility(View.GONE);
                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.VISIBLE);
            } else if (3 == affirmStatus) {
                item_tv_status.setText("已支付");
                item_tv_status.setVisibility(View.VISIBLE);
                item_tv_add_modify_service.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }
            // 护工费用
            item_tv_service_cost.setText(item.getCostStr() + " 元");
            // 护工姓名
            item_tv_service_name.setText(item.getStaffName());
            // 陪护姓名
            ProtocolStringList hgNameList = item.getHgNameList();
            // Both branches show the companion row; an empty list is shown as 无.
            if (hgNameList.size() == 0) {
                ll_assist_layout.setVisibility(View.VISIBLE);
                item_tv_assist_name.setText("无");
            } else {
                ll_assist_layout.setVisibility(View.VISIBLE);
                // The list's toString gives "[A, B]", and stripping the brackets leaves "A, B"; a
                // bracket inside a name is removed as well.
                item_tv_assist_name.setText(hgNameList.toString().replace("[", "").replace("]", ""));
            }
            // 附加服务
            int[] mDailyShowColors = DataUtil.getDailyShowColors();
            item_iv_add_service.setImageResource(mDailyShowColors[position % 6]);
            List<OrderModelPROTO.ExtraItemVO> extraVOListList = item.getExtraVOListList();
            int count = extraVOListList.size();
            // With no extras, a fixed zero total is shown, the arrow is hidden and there is
            // nothing to toggle.
            if (count == 0) {
                ll_item_add_service_module_layout.setVisibility(View.GONE);
                ll_item_add_service_module_layout.removeAllViews();
                ll_add_service_layout.setOnClickListener(null);
                // 金额
                item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                item_tv_add_service_total_money.setText("附加服务合计 0.00元");
                item_iv_add_service.setVisibility(View.GONE);
                // 添加/修改
                if (1 == affirmStatus){
                    item_add_modify_service.setVisibility(View.GONE);
                }else if (2 == affirmStatus){
                    item_add_modify_service.setVisibility(View.VISIBLE);
                }else if (3 == affirmStatus){
                    item_add_modify_service.setVisibility(View.GONE);
                }
            } else if (count > 0) {
                item_iv_add_service.setVisibility(View.VISIBLE);
                ll_item_add_service_module_layout.setVisibility(View.VISIBLE);
                item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                // 每次都移除子布局
                ll_item_add_service_module_layout.removeAllViews();
                for (int i = 0; i < extraVOListList.size(); i++) {
                    //  附加服务项
                    View view = View.inflate(mContext, R.layout.item_daily_list_add_service, null);
                    TextView item_service_name = findViewById(view, R.id.item_service_name);
                    item_service_name.setText(extraVOListList.get(i).getService());
                    TextView item_service_tag = findViewById(view, R.id.item_service_tag);
                    int insureFlag = extraVOListList.get(i).getInsureFlag();
                    // Flag 1 shows the tag and 2 hides it; any other value keeps the visibility
                    // set by the freshly inflated layout.
                    if (1 == insureFlag) {
                        item_service_tag.setVisibility(View.VISIBLE);
                    } else if (2 == insureFlag){
                        item_service_tag.setVisibility(View.GONE);
                    }
                    // 添加附加服务项的标题和小计价格
                    TextView item_price_desc = findViewById(view, R.id.item_price_desc);
                    item_price_desc.setText(extraVOListList.get(i).getPriceDescNumber());
                    TextView item_service_count = findViewById(view, R.id.item_service_count);
                    item_service_count.setText(extraVOListList.get(i).getTotalCostStr() + "元");
                    ll_item_add_service_module_layout.addView(view);
                }
                // 修改
                if (item.getUpdateStatus() == 0) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else {
                    item_add_modify_service.setVisibility(View.GONE);
                }
                // 添加/修改
                if (1 == affirmStatus){
                    item_add_modify_service.setVisibility(View.GONE);
                }else if (2 == affirmStatus){
                    item_add_modify_service.setVisibility(View.VISIBLE);
                }else if (3 == affirmStatus){
                    item_add_modify_service.setVisibility(View.GONE);
                }
                // 附加服务项的点击事件
                ll_add_service_layout.setOnClickListener(new View.OnClickListener() {
                    boolean isOpen = false;

                    @Override
                    public void onClick(View v) {
                        isOpen = !isOpen;
                        if (isOpen) {
                            int[] mDailyGoneColors = DataUtil.getDailyGoneColors();
                            item_iv_add_service.setImageResource(mDailyGoneColors[position % 6]);
                            ll_item_add_service_module_layout.setVisibility(View.GONE);
                            item_tv_add_service_total_money.setVisibility(View.GONE);
                            if (1 == affirmStatus) {
                                item_tv_status.setText("已确认");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if (count > 0) {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);

                                } else {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            } else if (2 == affirmStatus) {
                                item_tv_status.setVisibility(View.GONE);
                                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                                tv_line.setVisibility(View.VISIBLE);
                                if (count > 0) {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);

                                } else {
                                    item_tv_add_service_total_money_title.setVisibility(View.GONE);
                                    item_add_modify_service.setVisibility(View.VISIBLE);
                                }
                            } else if (3 == affirmStatus) {
                                item_tv_status.setText("已支付");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if (count > 0) {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                } else {
                                    item_tv_add_service_total_money_title.setVisibility(View.VISIBLE);
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            int[] mDailyShowColors = DataUtil.getDailyShowColors();
                            item_iv_add_service.setImageResource(mDailyShowColors[position % 6]);
                            ll_item_add_service_module_layout.setVisibility(View.VISIBLE);
                            item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                            item_tv_add_service_total_money_title.setVisibility(View.GONE);
                            if (1 == affirmStatus) {
                                item_tv_status.setText("已确认");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if (count > 0) {
                                    item_add_modify_service.setVisibility(View.GONE);
                                } else {
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            } else if (2 == affirmStatus) {
                                item_tv_status.setVisibility(View.GONE);
                                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                                tv_line.setVisibility(View.VISIBLE);
                                if (count > 0) {
                                    item_add_modify_service.setVisibility(View.VISIBLE);
                                } else {
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            } else if (3 == affirmStatus) {
                                item_tv_status.setText("已支付");
                                item_tv_status.setVisibility(View.VISIBLE);
                                item_tv_add_modify_service.setVisibility(View.GONE);
                                tv_line.setVisibility(View.GONE);
                                if (count > 0) {
                                    item_add_modify_service.setVisibility(View.GONE);
                                } else {
                                    item_add_modify_service.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }
            // 确认点击事件,只有待确认状态才能确认
            item_tv_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the dialog, so it is updated even when the user cancels.
                    mScrollPosition = position;
                    if (2 == affirmStatus) {
                        new AlertView("请确认已完成今天所有服务项。", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    AppInterfaceProto.SaveOrderItemReq.Builder builder = AppInterfaceProto.SaveOrderItemReq.newBuilder();
                                    builder.setOrderId(mOrderId);
                                    builder.setAffirmTime(item.getServiceTime());
                                    builder.setMold(1);
                                    // The reply goes to onSureServiceSuccess, which sets
                                    // scrollFlag and reloads page 1.
                                    mEngine.getSureService(builder);
                                    getProgressDlg().setMessage(R.string.loading).show();
                                }
                            }
                        }).show();
                    } else {
                        if (ClickUtil.isNotFastDoubleClick()) {
                            CustomToast.makeAndShow("无可确认信息");
                        }
                    }
                }
            });
            // 修改
            item_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scrollFlag is set so that the page-1 reload in onResume, after returning
                    // from the modify screen, scrolls back to this row.
                    mScrollPosition = position;
                    scrollFlag = true;
                    Intent intent = new Intent();
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("time", item.getServiceTime());
                    intent.putExtra("fromSrcFlag", "dailyDetail");
                    intent.setClass(mContext, AddMedicalServiceActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Receives ServiceEngine replies for this screen; ResponseEngine splits each reply into an
     * onError or onComplete call, and every path dismisses the progress dialog.
     */
    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetDailyDetailListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // A failed load-more steps the page counter back, so a retry asks for the
                    // same page.
                    if (isLoadMore) {
                        mPage--;
                    }
                    // Stops the refresh or load-more animation whichever one started this request.
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog and spring animation are cleared before parsing, so a parse
                    // failure still ends them; such a failure is only printed and the list stays
                    // as it was.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.ListOrderItemRsp orderListRsp = AppInterfaceProto.ListOrderItemRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderItemVO> voListList = orderListRsp.getVoListList();
                        // Status 0 is set for every parsed reply; an empty first page then
                        // switches it to 1.
                        mLoading.setStatus(0);
                        if(isLoadMore) {
                            // 结束加载更多
                            if (orderListRsp.getVoListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Items are copied into a new ArrayList because protobuf
                            // repeated-field getters return unmodifiable lists and the adapter is
                            // given a list of its own.
                            List<OrderModelPROTO.OrderItemVO> list = new ArrayList();
                            for (OrderModelPROTO.OrderItemVO item : voListList) {
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        }else {
                            // An empty first page only changes the loading status; the adapter's
                            // previous rows are not cleared.
                            if (orderListRsp.getVoListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<OrderModelPROTO.OrderItemVO> list = new ArrayList();
                                for (OrderModelPROTO.OrderItemVO item : voListList) {
                                    list.add(item);
                                }
                                mAdapter.setNewData(list);
                                // scrollFlag is not cleared here; it stays set until onRefresh, so
                                // later page-1 reloads scroll to the same row too.
                                if (scrollFlag){
                                    ULog.e("DailyDetails-----","" + mScrollPosition);
                                    mRecyclerView.scrollToPosition(mScrollPosition);
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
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
                    // On a failed confirm the list is not reloaded; only the dialog is closed and
                    // the message shown.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    // Reloading page 1 with scrollFlag set shows the row's new status and keeps it
                    // in view.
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
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
