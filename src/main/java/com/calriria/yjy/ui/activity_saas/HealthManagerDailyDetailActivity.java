/*
 * Shows a paged list of one order's daily settlement items and lets a day be confirmed or have
 * extra services added. onResume calls initData, which resets paging and sends a SettlementReq for
 * page 1 through ServiceEngine; onRefresh and onLoadmore send the same request for page 1 or the
 * next page. Callback parses list responses as ListOrderItemRsp and replaces or appends adapter
 * data, guided by the shared fields mPage, isLoadMore and canLoadMore. DailyAdapter's row buttons
 * open other screens and record mScrollPosition, so a reload with scrollFlag set scrolls back to
 * that row.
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
 * Function:每日明细
 */

public class HealthManagerDailyDetailActivity extends BaseActivity implements SpringView.OnFreshListener {

    private static final String TAG = "HealthManagerDailyDetailActivity";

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

    /**
     * Single adapter for the RecyclerView; a first-page result replaces its data, later pages are
     * appended to it.
     */
    private DailyAdapter mAdapter;

    /**
     * Sends the settlement requests; mCallback is registered on it in init and again in onResume,
     * and unregistered in onDestroy.
     */
    private ServiceEngine mEngine;

    private boolean isClick;

    /**
     * Read from the launching intent in initView and copied into every request; protobuf string
     * setters reject null, so the intent must carry both "orderId" and "settleDate".
     */
    private String mOrderId;
    private String mSettleDate;
    private Callback mCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_manager_daily_detail;
    }

    /**
     * ButterKnife.bind must run before initView, because initView dereferences the bound view
     * fields, which stay null until binding.
     */
    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again and calling initData here means every return to this screen, for
        // example from SureServiceActivity or AddMedicalServiceActivity, reloads page 1.
        mEngine.register(mCallback);
        initData();
    }

    private int mPosition = -1;

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "每日明细", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mOrderId = getIntent().getStringExtra("orderId");
        mSettleDate = getIntent().getStringExtra("settleDate");
        // The adapter starts with null data; rows appear once a response hands it a list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DailyAdapter(R.layout.hu_gong_item_daily_detail, null);
        mRecyclerView.setAdapter(mAdapter);
        // Routes the spring view's refresh and load-more events to onRefresh and onLoadmore.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(mContext));
        mSpringview.setFooter(new DefaultFooter(mContext));
    }

    private void initData() {
        // Nothing happens when logged out or offline: the list is left as it is and no progress
        // dialog is shown.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshData(mPage);
        }
    }

    /**
     * Last page requested, counting from 1; onLoadmore raises it before the request and the
     * failure handlers lower it again, so a failed page is asked for again on the next load-more.
     */
    private int mPage = 1;

    /**
     * Reused request builder; each call overwrites all four fields, so nothing from an earlier
     * page carries into the next request.
     */
    AppInterfaceProto.SettlementReq.Builder mBuilder = AppInterfaceProto.SettlementReq.newBuilder();

    private void initAndRefreshData(int page) {
        mBuilder.setOrderId(mOrderId);
        mBuilder.setSettDate(mSettleDate);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(31);
        // The dialog stays up until onComplete, onError or onUniversalRequestFail dismisses it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getSettlement(mBuilder);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in init and onResume so the engine no longer holds this
        // activity's callback.
        mEngine.unregister(mCallback);
    }

    /**
     * True while the pending response belongs to a load-more; the handlers use it to append
     * instead of replace and to roll mPage back on failure.
     */
    private boolean isLoadMore = false;
    /**
     * Set false once a load-more returns an empty page; onLoadmore then only ends the footer
     * animation until onRefresh or initData sets it true again.
     */
    private boolean canLoadMore = true;
    /**
     * Adapter position of the row whose action button was last tapped, read after a reload when
     * scrollFlag is true; starts at -1.
     */
    private int mScrollPosition = -1;
    /**
     * 刷新后是否滚动回之前点击的位置
     */
    private boolean scrollFlag;


    @Override
    public void onRefresh() {
        // Cleared first so a manual refresh never jumps to the last tapped row. When offline only
        // the spring animation is ended; paging state and list stay untouched.
        scrollFlag = false;
        if (!NetworkUtils.isConnected()) {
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
        // Set before the canLoadMore check, so even a load-more that sends nothing leaves
        // isLoadMore true until the next refresh or reload. Example: mPage 1 becomes 2 and page 2
        // is requested.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshData(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }

    }

    /**
     * Receives this screen's engine responses; each success handler wraps the raw ResponseItem in
     * a ResponseEngine whose listener gets either an error code and message or the binary body.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetDailyDetailListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Undoes the increment from onLoadmore: after page 3 fails, mPage goes from 3
                    // back to 2, and the next load-more asks for 3 again.
                    if (isLoadMore) {
                        mPage--;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // A parse failure only prints the stack trace; the dialog and spring
                        // animation were already closed above.
                        AppInterfaceProto.ListOrderItemRsp orderListRsp = AppInterfaceProto.ListOrderItemRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderItemVO> voListList = orderListRsp.getVoListList();
                        // Status 0 is set on every parsed response; status 1 replaces it only when
                        // a first page comes back empty.
                        mLoading.setStatus(0);

                        if (isLoadMore) {
                            // An empty load-more page stops further paging and clears isLoadMore,
                            // so notifyDataChangedAfterLoadMore then receives an empty list with
                            // false.
                            if (orderListRsp.getVoListCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // Copies into an ArrayList because generated protobuf repeated-field
                            // getters return unmodifiable lists.
                            List<OrderModelPROTO.OrderItemVO> list = new ArrayList<>();
                            for (OrderModelPROTO.OrderItemVO item : voListList) {
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // On a first page, an empty result keeps whatever the adapter already
                            // holds and only switches the loading layout; a non-empty result
                            // replaces the data.
                            if (orderListRsp.getVoListCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<OrderModelPROTO.OrderItemVO> list = new ArrayList<>();
                                for (OrderModelPROTO.OrderItemVO item : voListList) {
                                    list.add(item);
                                }
                                mAdapter.setNewData(list);
                                // scrollFlag stays true until onRefresh clears it, so every reload
                                // after an add or confirm scrolls back to mScrollPosition.
                                if (scrollFlag) {
                                    ULog.e("DailyDetails-----", mScrollPosition + "");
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
            if (isLoadMore) {
                mPage--;
            }
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

    /**
     * Renders one OrderItemVO per row: a base-services block and an extra-services block, each
     * with its own collapse toggle, plus confirm and add/modify actions whose visibility depends
     * on affirmStatus.
     */
    private class DailyAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO> {
        public DailyAdapter(int layoutResId, List<OrderModelPROTO.OrderItemVO> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.OrderItemVO item) {
            // Captured at bind time for the color lookups and the click handlers. position % 6
            // cycles through indexes 0 to 5 of each DataUtil array, so those arrays need at least
            // six entries; position 8 uses index 2.
            final int position = helper.getPosition();
            LinearLayout item_ll_top_layout = helper.getView(R.id.item_ll_top_layout);
            final int[] bgs = DataUtil.getDailyListBg();
            item_ll_top_layout.setBackgroundResource(bgs[position % 6]);


            TextView item_tv_time = helper.getView(R.id.item_tv_time);
            final TextView item_tv_status = helper.getView(R.id.item_tv_status);
            TextView item_tv_service_cost = helper.getView(R.id.item_tv_service_cost);
            TextView item_tv_service_name = helper.getView(R.id.item_tv_service_name);


            TextView item_tv_assist_name = helper.getView(R.id.item_tv_assist_name);
            LinearLayout ll_assist_layout = helper.getView(R.id.ll_assist_layout);
            LinearLayout item_ll_service_layout = helper.getView(R.id.item_ll_service_layout);
            final ImageView item_iv_service = helper.getView(R.id.item_iv_service);
            final TextView item_tv_service_total_money_title = helper.getView(R.id.item_tv_service_total_money_title);
            final LinearLayout ll_item_service_module_layout = helper.getView(R.id.ll_item_service_module_layout);
            final TextView item_tv_service_total_money = helper.getView(R.id.item_tv_service_total_money);

            final int[] mDailyServiceShowColors = DataUtil.getDailyShowColors();
            item_iv_service.setImageResource(mDailyServiceShowColors[position % 6]);


            item_tv_service_total_money_title.setText(item.getBasisCostStr() + "元");
            item_tv_service_total_money.setText("服务项合计" + item.getBasisCostStr() + "元");

            // Each bind shows the block expanded, so the title holding the collapsed total starts
            // hidden.
            item_tv_service_total_money_title.setVisibility(View.GONE);

            final List<OrderModelPROTO.ExtraItemVO> serviceVOListList = item.getBasisVOListList();
            int serviceCount = serviceVOListList.size();
            // Rows are recycled, so the empty case clears any earlier click listener and hides the
            // block rather than leaving a previous item's state.
            if (serviceCount == 0) {
                item_ll_service_layout.setOnClickListener(null);
                ll_item_service_module_layout.setVisibility(View.GONE);
                item_tv_service_total_money.setVisibility(View.GONE);
            } else if (serviceCount > 0) {
                ll_item_service_module_layout.setVisibility(View.VISIBLE);
                item_tv_service_total_money.setVisibility(View.VISIBLE);
                //先清空原来的数据
                ll_item_service_module_layout.removeAllViews();
                for (int i = 0; i < serviceVOListList.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_daily_list_service, null);
                    TextView item_name = findViewById(view, R.id.item_name);
                    item_name.setText(serviceVOListList.get(i).getService());
                    TextView item_price = findViewById(view, R.id.item_price);
                    item_price.setText(serviceVOListList.get(i).getTotalCostStr() + "元");
                    ll_item_service_module_layout.addView(view);
                }

                // A new listener is attached on each bind, so its isOpen starts false (expanded);
                // the first tap collapses the rows and shows the total in the title, and the
                // second tap restores them.
                item_ll_service_layout.setOnClickListener(new View.OnClickListener() {

                    boolean isOpen = false;

                    @Override
                    public void onClick(View v) {
                        isOpen = !isOpen;
                        if (isOpen) {
                            final int[] mDailyGoneColors = DataUtil.getDailyGoneColors();
                            item_iv_service.setImageResource(mDailyGoneColors[position % 6]);
                            ll_item_service_module_layout.setVisibility(View.GONE);
                            item_tv_service_total_money.setVisibility(View.GONE);
                            item_tv_service_total_money_title.setVisibility(View.VISIBLE);
                        } else {
                            final int[] mDailyShowColors = DataUtil.getDailyShowColors();
                            item_iv_service.setImageResource(mDailyShowColors[position % 6]);
                            ll_item_service_module_layout.setVisibility(View.VISIBLE);
                            item_tv_service_total_money.setVisibility(View.VISIBLE);
                            item_tv_service_total_money_title.setVisibility(View.GONE);
                        }
                    }

                });
            }
            LinearLayout ll_add_service_layout = helper.getView(R.id.ll_add_service_layout);
            final ImageView item_iv_add_service = helper.getView(R.id.item_iv_add_service);
            final TextView item_tv_add_service_total_money_title = helper.getView(R.id.item_tv_add_service_total_money_title);
            final TextView item_add_modify_service = helper.getView(R.id.item_add_modify_service);
            final LinearLayout ll_item_add_service_module_layout = helper.getView(R.id.ll_item_add_service_module_layout);
            final TextView item_tv_add_service_total_money = helper.getView(R.id.item_tv_add_service_total_money);
            final TextView tv_line = helper.getView(R.id.tv_line);
            final TextView item_tv_add_modify_service = helper.getView(R.id.item_tv_add_modify_service);

            item_tv_add_service_total_money_title.setText(item.getExtraitemCostStr() + "元");
            item_tv_add_service_total_money.setText("附加服务合计" + item.getExtraitemCostStr() + "元");

            item_tv_add_service_total_money_title.setVisibility(View.GONE);

            // The modify button starts hidden; the extra-services branches below decide whether it
            // shows.
            item_add_modify_service.setVisibility(View.GONE);
            final int affirmStatus = item.getAffirmStatus();
            item_tv_time.setText(item.getServiceTime());
            // Values 1 and 3 show a status text and hide the confirm action and its divider; 2
            // hides the text and shows both. Any other value leaves these views as the recycled
            // row had them.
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

            item_tv_service_cost.setText(item.getCostStr() + " 元");
            item_tv_service_name.setText(item.getStaffName());
            ProtocolStringList hgNameList = item.getHgNameList();
            // Both branches show the assistant row; an empty list shows a placeholder, otherwise
            // List.toString has its brackets stripped, so [A, B] becomes "A, B".
            if (hgNameList.size() == 0) {
                ll_assist_layout.setVisibility(View.VISIBLE);
                item_tv_assist_name.setText("无");
            } else {
                ll_assist_layout.setVisibility(View.VISIBLE);
                item_tv_assist_name.setText(hgNameList.toString().replace("[", "").replace("]", ""));
            }
            final int[] mDailyShowColors = DataUtil.getDailyShowColors();
            item_iv_add_service.setImageResource(mDailyShowColors[position % 6]);

            final List<OrderModelPROTO.ExtraItemVO> extraVOListList = item.getExtraVOListList();
            // Final so the toggle listener below can read it after convert returns.
            final int count = extraVOListList.size();
            //判断是否显示确认服务
            if (count == 0) {
                // With no extras the rows and icon are hidden and the total text set above is
                // overwritten with a fixed zero amount; the modify button shows for status 1 or 2
                // and hides for 3.
                ll_add_service_layout.setOnClickListener(null);
                ll_item_add_service_module_layout.setVisibility(View.GONE);
                item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                item_tv_add_service_total_money.setText("附加服务合计 0.00元");
                item_iv_add_service.setVisibility(View.GONE);
                if (1 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else if (2 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else if (3 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.GONE);
                }
            } else if (count > 0) {

                item_iv_add_service.setVisibility(View.VISIBLE);
                ll_item_add_service_module_layout.setVisibility(View.VISIBLE);
                item_tv_add_service_total_money.setVisibility(View.VISIBLE);
                //先清空原来的数据
                ll_item_add_service_module_layout.removeAllViews();
                for (int i = 0; i < extraVOListList.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_daily_list_add_service, null);
                    TextView item_service_name = findViewById(view, R.id.item_service_name);
                    item_service_name.setText(extraVOListList.get(i).getService());
                    TextView item_service_tag = findViewById(view, R.id.item_service_tag);
                    //添加价格的标识
                    int insureFlag = extraVOListList.get(i).getInsureFlag();
                    // Flag 1 shows the tag and 2 hides it; other values leave the freshly inflated
                    // row's default.
                    if (1 == insureFlag) {
                        item_service_tag.setVisibility(View.VISIBLE);
                    } else if (2 == insureFlag) {
                        item_service_tag.setVisibility(View.GONE);
                    }

                    TextView item_price_desc = findViewById(view, R.id.item_price_desc);
                    item_price_desc.setText(extraVOListList.get(i).getPriceDescNumber());
                    TextView item_service_count = findViewById(view, R.id.item_service_count);
                    item_service_count.setText(extraVOListList.get(i).getTotalCostStr() + "元");
                    ll_item_add_service_module_layout.addView(view);
                }

                // For statuses 1, 2 and 3 the affirmStatus check right after overrides this
                // result; updateStatus decides alone only for other status values.
                if (item.getUpdateStatus() == 0) {
                    //可修改
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else {
                    item_add_modify_service.setVisibility(View.GONE);
                }
                if (1 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else if (2 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.VISIBLE);
                } else if (3 == affirmStatus) {
                    item_add_modify_service.setVisibility(View.GONE);
                }


                // Collapsing hides the rows and total, shows the title total and hides the modify
                // button; expanding restores the rows and total, hides the title total and shows
                // the modify button for statuses 1 and 2 but not 3. Both directions reapply the
                // status text, confirm action and divider.
                ll_add_service_layout.setOnClickListener(new View.OnClickListener() {
                    boolean isOpen = false;

                    @Override
                    public void onClick(View v) {
                        isOpen = !isOpen;
                        if (isOpen) {
                            final int[] mDailyGoneColors = DataUtil.getDailyGoneColors();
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
                            final int[] mDailyShowColors = DataUtil.getDailyShowColors();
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
                                    item_add_modify_service.setVisibility(View.VISIBLE);
                                } else {
                                    item_add_modify_service.setVisibility(View.VISIBLE);
                                }
                            } else if (2 == affirmStatus) {
                                item_tv_status.setVisibility(View.GONE);
                                item_tv_add_modify_service.setVisibility(View.VISIBLE);
                                tv_line.setVisibility(View.VISIBLE);
                                if (count > 0) {
                                    //可修改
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
            // Records the row for a later scroll-back. Only status 2 opens SureServiceActivity
            // with the order id, service time and staff name; other statuses show a toast gated by
            // ClickUtil.isNotFastDoubleClick.
            item_tv_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollPosition = position;
                    if (2 == affirmStatus) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("serviceTime", item.getServiceTime());
                        intent.putExtra("serviceName", item.getStaffName());
                        intent.setClass(mContext, SureServiceActivity.class);
                        startActivity(intent);
                    } else {
                        if (ClickUtil.isNotFastDoubleClick())
                            CustomToast.makeAndShow("无可确认信息");
                    }
                }
            });
            // Sets the scroll-back state before leaving, so the onResume reload on return scrolls
            // to this row; the opened screen gets the order id, the service time under "time", and
            // "dailyDetail" as fromSrcFlag.
            item_add_modify_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
}
