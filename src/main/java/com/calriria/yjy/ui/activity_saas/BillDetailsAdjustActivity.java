/*
 * Lets a user adjust one order's bill: the caregiver service item counts, the extra items and the
 * bed items, followed by an optional rebate choice and a final-fee confirmation. init clears two
 * local item tables, registers a content observer, reads the intent extras and requests the order
 * detail; refreshUI then fills the adapters and seeds both tables from the reply. When a count
 * changes in a row, the adapters write it to a table. The observer recomputes service and total
 * fees from the service table on each notification, while bed changes recompute their totals
 * inline. The confirm button starts a chain of server calls that Callback advances step by step
 * according to mCheckSettleStatus, and the chain ends in jumpToDestActivity, which picks the next
 * screen from the "flag" extra.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.adapter.SelectedItemAdapter;
import com.calriria.yjy.adapter.ServiceItemAdaper;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.PriceBean;
import com.calriria.yjy.datas.PriceModel;
import com.calriria.yjy.db.OrderItemBedDao;
import com.calriria.yjy.db.OrderItemDao;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.AdjustAmountView;
import com.calriria.yjy.ui.widget.BackgroundDarkPopupWindow;
import com.calriria.yjy.ui.widget.CustomPopWindow;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CalcUtil;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DecimaUtil;
import com.calriria.yjy.utils.RvUtil;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailsAdjustActivity extends BaseActivity {
    private static final String TAG = BillDetailsAdjustActivity.class.getSimpleName();
    /**
     * 领用优惠的类型,没有优惠
     */
    public static final int TYPE_NONE = 0;
    /**
     * 领用优惠的类型,护工自己用
     */
    public static final int TYPE_STAFF = 1;
    /**
     * 领用优惠的类型,家属护工用
     */
    public static final int TYPE_STAFF_FAMILY = 2;
    /**
     * 第一次点击完成按钮
     */
    public static final int SETTLE_STATUS_FIRST = 1;
    /**
     * 第二次点击完成按钮
     */
    public static final int SETTLE_STATUS_SECOND = 2;
    /**
     * This step is set after the user answers yes in the final-fee dialog. On the next status
     * reply it sends setOrderAdjustStatus, or shows a failure toast if the bill is already
     * settled.
     */
    public static final int SETTLE_STATUS_THIRD = 3;
    /**
     * 关闭订单-->获取费用
     */
    public static final int SETTLE_STATUS_GET_FEE = 4;
    /**
     * 领用优惠的类型
     */
    public int mOfferType = TYPE_NONE;
    /**
     * 调整费用确认
     */
    public int mCheckSettleStatus = SETTLE_STATUS_FIRST;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.stv_hg_fee)
    SuperTextView mStvHgFee;
    @Bind(R.id.recycler_view_service_item)
    RecyclerView mRecyclerViewServiceItem;
    @Bind(R.id.recycler_view_selected_items)
    RecyclerView mRecyclerViewSelectedItems;
    @Bind(R.id.recycler_view_nurse_fee_items)
    RecyclerView mRecyclerViewNurseFeeItems;
    @Bind(R.id.recycler_view_addition_items)
    RecyclerView mRecyclerViewAdditionItems;
    @Bind(R.id.stv_title_bed)
    SuperTextView mStvTitleBed;
    @Bind(R.id.stv_bed_items)
    SuperTextView mStvBedItems;
    @Bind(R.id.recycler_view_bed_items)
    RecyclerView mRecyclerViewBedItems;
    @Bind(R.id.hosp_service_tv_prepay_money)
    TextView mHospServiceTvPrepayMoney;
    @Bind(R.id.hosp_service_comfirm)
    TextView mHospServiceComfirm;
    /**
     * Holds the most recent order-item detail reply. It stays null until the first reply is
     * parsed, which is why the bed-toggle click checks for null. refreshUI, the adapters' total
     * calculations, the observer and the settle routing all read it afterward.
     */
    private AppInterfaceProto.GetOrderItemRsp mRsp;
    private String mOrderId;
    /**
     * Requests go out through mEngine, and replies come back through mCallback, which is
     * registered in init and unregistered in onDestroy.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    @Bind(R.id.bottom_btn)
    LinearLayout mBottomBtn;
    private BackgroundDarkPopupWindow mPopupWindow;
    private CustomPopWindow mListPopWindow;
    private SelectedItemAdapter mSelectedItemAdapter;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.stv_adjust_total)
    SuperTextView mStvAdjustTotal;
    @Bind(R.id.rl_bottom_show_pop)
    RelativeLayout mRlBottomShowPop;
    private NurseFeeAdapter mNurseFeeAdapter;
    private AdditionAdapter mAdditionAdapter;
    @Bind(R.id.iv_pop_status)
    ImageView mIvPopStatus;
    private BedAdapter mBedAdapter;
    @Bind(R.id.stv_adjust_hg_fee)
    SuperTextView mStvAdjustHgFee;
    @Bind(R.id.stv_adjust_addtion)
    SuperTextView mStvAdjustAddtion;
    private ServiceItemAdaper mServiceItemAdaper;
    private List<OrderModelPROTO.OrderItemVO3> mServiceListList;

    /**
     * Maps a bed row's adapter position to that row's PriceBean. BedAdapter fills it while firstIn
     * is true and updates a bean's number on every amount change. sendAdjustReq then sends each
     * bean's pId with its number.
     */
    Map<Integer, PriceBean> mBedMap = new HashMap<>();
    /**
     * A single request builder is shared by two calls. sendAdjustReq puts the order id and the
     * price map into it, and the rebate dialog and sendUpdateRebateReq set the rebate type.
     * Because updateOrderRebate is sent with this same builder, that request still carries the
     * price map from the earlier adjust request.
     */
    AppInterfaceProto.AddOrderPriceReviseReq.Builder mBuilder = AppInterfaceProto.AddOrderPriceReviseReq.newBuilder();

    /**
     * Read from the "flag" intent extra. It decides what follows a successful update and where
     * jumpToDestActivity goes. Those paths call mFlag.equals, so the extra is expected to be
     * present.
     */
    private String mFlag = "";
    /**
     * These three flags decide whether each adjust list is expanded. All start collapsed, and the
     * matching header click flips the flag before the toggle method applies it.
     */
    private boolean isHgFeeShow = false;
    private boolean isAdditionShow = false;
    private boolean isBedShow = false;
    /**
     * Each map holds the count currently shown in each row, keyed by adapter position and stored
     * as text. A count is seeded from the server number on a row's first bind and then replaced by
     * each amount change. Because of this, notifyDataSetChanged redraws the edited value rather
     * than the original one.
     */
    private Map<Integer, String> mBedCountMap = new HashMap<>();
    private Map<Integer, String> mHGCountMap = new HashMap<>();
    private Map<Integer, String> mAddtionCountMap = new HashMap<>();
    /**
     * Holds the rows for the bottom popup. The popup click rebuilds it from the server service
     * list, the service table and the bed table, and the observer replaces it with the service
     * table's rows.
     */
    private List<PriceModel> mHgSelectedListNew = new ArrayList<>();
    /**
     * Stays true until the first bed amount change. While it is true, each bed row bind stores a
     * fresh PriceBean in mBedMap; after that, rebinding no longer overwrites the edited beans.
     */
    private boolean firstIn = true;
    /**
     * These two fields hold how far the adjusted bed fee and the adjusted service fee differ from
     * their loaded baselines, in the same minor units as the server fee fields. Both are added to
     * the server total so that the bottom price reflects either kind of edit.
     */
    private long mDiffBedFee = 0;
    private long mDiffHgFee = 0;

    /**
     * Local tables hold the service items and the bed items chosen for this order. init clears
     * both, and refreshUI seeds them with what the order already contains.
     */
    private OrderItemDao mDao;
    private OrderItemBedDao mBedDao;
    /**
     * Comes from the "settleDateList" extra and may be null. It is sent as the months of the
     * detail request and passed on to the settlement screens.
     */
    private ArrayList<String> mSettleDateList = new ArrayList<>();
    /**
     * Baseline service cost, summed over the reply's extra list in refreshUI. The observer
     * subtracts it from the current service table total to get mDiffHgFee; for example, a baseline
     * of 3000 and a table total of 4000 give a difference of 1000. Because refreshUI adds to it
     * without resetting, it assumes a single detail reply.
     */
    private long mAlreadyFee = 0;
    /**
     * Baseline bed cost, summed over the bed price list in refreshUI. The bed amount listener
     * subtracts it from the recomputed bed total.
     */
    private long mAreadyBedFee = 0;
    private List<PriceModel> mSelectedBedItem = new ArrayList<>();

    /**
     * Sets the title bar with a back action that finishes the activity. Because all three show
     * flags start false, the three toggle calls hide the adjust lists and set the headers to their
     * expand label.
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "账单调整", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        toggleNurseFeeItem();
        toggleAddtionItem();
        toggleBedItems();
    }

    /**
     * Prepares every list before requesting data. Each RecyclerView sits inside mScrollView, so
     * nested scrolling is turned off to let the outer ScrollView scroll them. Each adapter starts
     * with null data and is filled by refreshUI when the detail reply arrives.
     */
    private void initData() {
        mRecyclerViewSelectedItems.setNestedScrollingEnabled(false);
        mRecyclerViewNurseFeeItems.setNestedScrollingEnabled(false);
        mRecyclerViewAdditionItems.setNestedScrollingEnabled(false);
        mRecyclerViewBedItems.setNestedScrollingEnabled(false);
        mRecyclerViewServiceItem.setNestedScrollingEnabled(false);

        mSelectedItemAdapter = new SelectedItemAdapter(R.layout.item_selected_items, null);
        mRecyclerViewSelectedItems.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mRecyclerViewSelectedItems.setAdapter(mSelectedItemAdapter);

        mRecyclerViewNurseFeeItems.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mNurseFeeAdapter = new NurseFeeAdapter(R.layout.item_bill_items, null);
        mRecyclerViewNurseFeeItems.setAdapter(mNurseFeeAdapter);

        mRecyclerViewAdditionItems.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mAdditionAdapter = new AdditionAdapter(R.layout.item_bill_items, null);
        mRecyclerViewAdditionItems.setAdapter(mAdditionAdapter);

        mRecyclerViewBedItems.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mBedAdapter = new BedAdapter(R.layout.item_bill_items, null);
        mRecyclerViewBedItems.setAdapter(mBedAdapter);

        mRecyclerViewServiceItem.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mServiceItemAdaper = new ServiceItemAdaper(R.layout.item_service, null);
        mRecyclerViewServiceItem.setAdapter(mServiceItemAdaper);
        // Keeps this list from taking focus when it is laid out, so it does not pull the
        // ScrollView away from the top. The scrollTo(0, 0) that follows asks for the top as well.
        mRecyclerViewServiceItem.setFocusable(false);

        mScrollView.scrollTo(0, 0);

        // The detail request carries the order id and the settle months; the months are added only
        // when the extra was supplied. Its reply arrives in Callback.onGetOrderItemDetailSuccess.
        AppInterfaceProto.CheckOrderPaiedReq.Builder builder = AppInterfaceProto.CheckOrderPaiedReq.newBuilder();
        if (mSettleDateList != null) {
            builder.addAllMonths(mSettleDateList);
        }
        builder.setOrderId(mOrderId);
        mEngine.getOrderItemDetail(builder);
    }

    @OnClick({R.id.stv_bed_items, R.id.hosp_service_tv_prepay_money, R.id.hosp_service_comfirm, R.id.stv_adjust_hg_fee, R.id.stv_adjust_addtion, R.id.rl_bottom_show_pop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_adjust_hg_fee:
                isHgFeeShow = !isHgFeeShow;
                toggleNurseFeeItem();
                break;
            case R.id.stv_adjust_addtion:
                isAdditionShow = !isAdditionShow;
                toggleAddtionItem();
                break;
            case R.id.stv_bed_items:
                // The bed list can be expanded only once the detail reply has arrived and that
                // reply allows the bed fee to be updated. Otherwise the click does nothing.
                if (mRsp != null && mRsp.getIsUpdatePRCFee()) {
                    isBedShow = !isBedShow;
                    toggleBedItems();
                }
                break;
            case R.id.hosp_service_tv_prepay_money:
            case R.id.rl_bottom_show_pop:
                // Builds the rows for the bottom popup. The service table rows come first, then
                // the bed table rows are appended, and then each server service-list entry is
                // inserted at index i, which keeps those entries in their own order at the top.
                // For example, a service row A, a bed row B and entries S1 and S2 give the order
                // S1, S2, A, B.
                mHgSelectedListNew.clear();
                mHgSelectedListNew = mDao.getAllOrderItem();// 勾选中的服务项目
                mSelectedBedItem = mBedDao.getAllOrderItem();// 勾选中的床位项目
                for (PriceModel priceModel : mSelectedBedItem) {
                    mHgSelectedListNew.add(priceModel);
                }
                for (int i = 0; mServiceListList != null && i < mServiceListList.size(); i++) {
                    OrderModelPROTO.OrderItemVO3 orderItemVO3 = mServiceListList.get(i);
                    PriceModel serviceModel = createBedModel(0, 1, 0, orderItemVO3.getService(), orderItemVO3.getTotalCost(), "服务");
                    mHgSelectedListNew.add(i, serviceModel);
                }
                // If there are no rows at all, a toast is shown and no popup opens.
                if (mHgSelectedListNew.size() == 0) {
                    CustomToast.makeAndShow("无调整项明细");
                    return;
                }
                showPopWindow();
                break;
            case R.id.hosp_service_comfirm:
                // A confirm press starts the settle chain at its first step by asking the server
                // for the order's adjust status. The button stays disabled until
                // onGetOrderAdjustStatusSuc enables it again. If the press comes too soon after
                // the previous one, the break is skipped and control falls into the default case,
                // which does nothing.
                if (ClickUtil.isNotFastDoubleClick()) {
                    mCheckSettleStatus = SETTLE_STATUS_FIRST;
                    mEngine.getOrderAdjustStatus(mOrderId);
                    mHospServiceComfirm.setEnabled(false); //防止在进行网络请求时再次点击
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Sends the adjusted counts. First every priceId-to-count pair from the service table is put
     * into the map, then each bed bean's pId and number. A protobuf map put replaces an existing
     * key, so a bed entry with the same pId as a service entry wins. The progress dialog shown
     * here is dismissed in onUpdateOrderItemSuccess.
     */
    private void sendAdjustReq() {
        mBuilder.setOrderId(mOrderId);
        Map<Long, Integer> pidAndcounts = mDao.getPidAndcounts();
        if (pidAndcounts.size() != 0) {
            mBuilder.putAllMapPrice(pidAndcounts); // 新增和修改护工服务项目明细
        }

        for (int position : mBedMap.keySet()) {
            PriceBean priceBean = mBedMap.get(position);
            mBuilder.putMapPrice(priceBean.pId, priceBean.number); // 床位
        }
        mEngine.updateOrderItem(mBuilder);
        getProgressDlg().show();
        mHospServiceComfirm.setEnabled(false); //防止在进行网络请求时再次点击
    }

    /**
     * 弹出popWindow
     */
    private void showPopWindow() {
        // Points the arrow down while the popup is open; the dismiss listener points it back up.
        // The popup is as wide as its parent, half the screen tall, darkens the area above the
        // bottom bar, and is focusable so that a touch outside dismisses it.
        mIvPopStatus.setImageResource(R.drawable.arrow_green_down);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListView(contentView);
        mPopupWindow = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.getScreenHeight(mContext) / 2);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setDarkStyle(-1);
        mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkAbove(mBottomBtn);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvPopStatus.setImageResource(R.drawable.arrow_green_up);
            }
        });

        // Places the popup just above the bottom bar. The y position is the bar's top on screen
        // minus the popup height; for example, on a screen 1920 pixels tall the height is 960, so
        // a bar at y 1800 puts the popup at y 840.
        int[] location = new int[2];
        mBottomBtn.getLocationOnScreen(location);
        int height = mPopupWindow.getHeight();
        int width = mPopupWindow.getWidth();
        mPopupWindow.showAtLocation(mBottomBtn, Gravity.NO_GRAVITY, location[0] - width / 2, location[1] - height);
    }

    /**
     * 处理popwindow RecyclerView
     *
     * @param contentView
     */
    private void handleListView(View contentView) {
        // Attaches mSelectedItemAdapter to the popup list. setNewData then hands it the freshly
        // built mHgSelectedListNew, so each opening shows the current rows.
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view_pop);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mSelectedItemAdapter);
        mSelectedItemAdapter.setNewData(mHgSelectedListNew);
    }


    /**
     * 切换床位项目的显示
     */
    private void toggleBedItems() {
        // All three toggle methods follow the same pattern: the list is shown or hidden as a whole
        // (GONE, so it takes no space), and the header's right text switches between the collapse
        // and expand labels.
        mRecyclerViewBedItems.setVisibility(isBedShow ? View.VISIBLE : View.GONE);
        mStvBedItems.setRightString(isBedShow ? "收起调整" : "展开调整");
    }

    /**
     * 切换额外护工服务的显示
     */
    private void toggleAddtionItem() {
        mRecyclerViewAdditionItems.setVisibility(isAdditionShow ? View.VISIBLE : View.GONE);
        mStvAdjustAddtion.setRightString(isAdditionShow ? "收起调整" : "展开调整");
    }

    /**
     * 切换护工照看服务的订单显示
     */
    private void toggleNurseFeeItem() {
        mRecyclerViewNurseFeeItems.setVisibility(isHgFeeShow ? View.VISIBLE : View.GONE);
        mStvAdjustHgFee.setRightString(isHgFeeShow ? "收起调整" : "展开调整");
    }

    /**
     * Applies a parsed detail reply. It sets the headers and totals from the server strings, seeds
     * both local tables and both fee baselines, and gives each adapter its list. It expects mRsp
     * to be non-null.
     */
    private void refreshUI() {
        if (mRsp.getIsUpdatePRCFee()) {
            mStvBedItems.setRightString("收起调整");
        } else {
            mStvBedItems.setRightString("");
        }
        // mToMasterName is set only for order types 1 and 2 and otherwise stays null. It is passed
        // on only to the hospital-caregiver settlement screen.
        int orderType = mRsp.getOrder().getOrderType();
        if (1 == orderType) {
            mToMasterName = "督导";
        } else if (2 == orderType) {
            mToMasterName = "健康经理";
        }

        mStvHgFee.setRightString(mRsp.getServiceTotalFeeStr() + " 元");
        mStvTitleBed.setRightString(mRsp.getTotalCostPRCStr() + " 元");
        mHospServiceTvPrepayMoney.setText("￥" + mRsp.getTotalFeeStr() + " 元");

        mStvBedItems.setCenterString(mRsp.getNumberPRC() + "个");

        // Each item in the extra list is written to the service table with its paid count and day
        // count, and its cost is added to the baseline. This way the table starts out equal to the
        // baseline and the first observer pass shows a difference of zero.
        List<OrderModelPROTO.OrderItemVO2> extraListList = mRsp.getExtraListList();
        for (OrderModelPROTO.OrderItemVO2 item : extraListList) {
            mAlreadyFee += CalcUtil.calcItemTotalCost(item.getPrice(), item.getServiceDays(), item.getPaidPayNum());

            PriceModel priceModel = new PriceModel();
            priceModel.setPayNumber(item.getPaidPayNum());
            priceModel.setNumber(item.getServiceDays());
            priceModel.setpId(item.getPriceId()); //priceId
            priceModel.setServiceItem(item.getService());
            priceModel.setPrice(item.getPrice());
            priceModel.setUnit(DataUtil.getUnit(item.getServiceUnit())); //unit
            mDao.addOrderItem(priceModel, true);
        }

        mStvAdjustTotal.setRightString(DecimaUtil.formatMoney2y(mAlreadyFee) + "元");

        // The adjust header for a list is hidden when that list is empty, so only non-empty lists
        // can be expanded.
        List<SaasModelPROTO.CompanyPriceVO> priceVOAdjustListList = mRsp.getPriceVOAdjustListList();
        mNurseFeeAdapter.setNewData(priceVOAdjustListList);
        if (priceVOAdjustListList.size() == 0) {
            setViewGone(mStvAdjustHgFee);
        } else {
            setViewVisible(mStvAdjustHgFee);
        }

        List<SaasModelPROTO.CompanyPriceVO> priceVOOrdinaryListList = mRsp.getPriceVOOrdinaryListList();
        if (priceVOOrdinaryListList.size() == 0) {
            setViewGone(mStvAdjustAddtion);
        } else {
            setViewVisible(mStvAdjustAddtion);
        }
        mAdditionAdapter.setNewData(priceVOOrdinaryListList);

        List<SaasModelPROTO.CompanyPriceVO> priceBedList = mRsp.getPriceVOPrcListList();
        mBedAdapter.setNewData(priceBedList);
        // Bed items are seeded the same way, into the bed table and the bed baseline. The unit is
        // fixed to the count label that BedAdapter also shows.
        for (SaasModelPROTO.CompanyPriceVO item : priceBedList) {
            mAreadyBedFee += CalcUtil.calcItemTotalCost(item.getPrice().getPrice(), item.getNumber(), item.getPayNumber());

            PriceModel bedModel = createBedModel(item.getPayNumber(), item.getNumber(), item.getPrice().getPriceId(), item.getPrice().getServiceItem(), item.getPrice().getPrice(), "个");
            mBedDao.addOrderItem(bedModel, true);
        }

        // Kept so that the popup click can place these service entries at the top of its rows.
        mServiceListList = mRsp.getServiceListList();
        mServiceItemAdaper.setNewData(mServiceListList);
    }

    /**
     * Builds a PriceModel row from plain values. It is used for bed rows and also for the popup's
     * service entries, which pass a pay count of 0, a number of 1, a pId of 0 and the entry's
     * total cost as the price.
     */
    private PriceModel createBedModel(int payNum, int number, long pId, String serviceItem, long price, String unit) {
        PriceModel bedModel = new PriceModel();
        bedModel.setPayNumber(payNum);
        bedModel.setNumber(number);
        bedModel.setpId(pId); //priceId
        bedModel.setServiceItem(serviceItem);
        bedModel.setPrice(price);
        bedModel.setUnit(unit); // unit
        return bedModel;
    }

    /**
     * Filled in refreshUI from the order type and passed as an extra to the hospital-caregiver
     * settlement screen.
     */
    private String mToMasterName;

    //调用getOrderPriceInvert接口后弹出的dialog
    private void showRebateDialog() {
        // Only the price-invert reply calls this method, and it sets the four rebate amount
        // strings first. The dialog preselects the box that matches the server's hgRebateType and
        // writes that type into mBuilder. The left title button only dismisses. The right title
        // button dismisses and runs the second settle step, which sends the type the user last
        // chose.
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_hg_rebate, null);

        LinearLayout llNone = findViewById(view, R.id.ll_offitem_none);
        LinearLayout llFamily = findViewById(view, R.id.ll_offitem_family);
        LinearLayout llStaff = findViewById(view, R.id.ll_offitem_staff);
        TextView tvFamily = findViewById(view, R.id.tvofferitem_family);
        TextView tvStaff = findViewById(view, R.id.tv_offeritem_staff);
        SuperTextView stvTitle = findViewById(view, R.id.stv_title);
        final CheckBox cbNone = findViewById(view, R.id.cb_offeritem_none);
        final CheckBox cbFamilly = findViewById(view, R.id.cb_offeritem_family);
        final CheckBox cbStaff = findViewById(view, R.id.cb_offeritem_staff);

        // The server's rebate type is a long, so it is narrowed to int for the builder. It is
        // overwritten with mOfferType in sendUpdateRebateReq.
        mBuilder.setHgRebateType((int) mRsp.getHgRebateType());

        if (mRsp.getHgRebateType() == 1) {
            cbNone.setChecked(false);
            cbFamilly.setChecked(false);
            cbStaff.setChecked(true);
            mOfferType = TYPE_STAFF;
        } else if (mRsp.getHgRebateType() == 2) {
            cbNone.setChecked(false);
            cbFamilly.setChecked(true);
            cbStaff.setChecked(false);
            mOfferType = TYPE_STAFF_FAMILY;
        } else {
            cbNone.setChecked(true);
            cbFamilly.setChecked(false);
            cbStaff.setChecked(false);
            mOfferType = TYPE_NONE;
        }

        stvTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                sheet.dismiss();
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                sheet.dismiss();
                mCheckSettleStatus = SETTLE_STATUS_SECOND;
                mEngine.getOrderAdjustStatus(mOrderId);
            }
        });

        // The current time of day decides which pair of amounts is shown: the AM fields before
        // noon, the PM fields otherwise.
        if (DataUtil.isAM(new Date())) {
            tvFamily.setText("可优惠" + mHgKinsRebateFeeAM + "元");
            tvStaff.setText("可优惠" + mHgRebateFeeAM + "元");
        } else {
            tvFamily.setText("可优惠" + mHgKinsRebateFeePM + "元");
            tvStaff.setText("可优惠" + mHgRebateFeePM + "元");
        }

        // A tap on any of the three rows checks that row's box, clears the other two, and sets
        // mOfferType to match. Exactly one box is therefore checked at all times.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_offitem_none:
                        cbNone.setChecked(true);
                        cbFamilly.setChecked(false);
                        cbStaff.setChecked(false);
                        mOfferType = TYPE_NONE;
                        break;
                    case R.id.ll_offitem_family:
                        cbNone.setChecked(false);
                        cbFamilly.setChecked(true);
                        cbStaff.setChecked(false);
                        mOfferType = TYPE_STAFF_FAMILY;
                        break;
                    case R.id.ll_offitem_staff:
                        cbNone.setChecked(false);
                        cbFamilly.setChecked(false);
                        cbStaff.setChecked(true);
                        mOfferType = TYPE_STAFF;
                        break;
                }
            }
        };

        llNone.setOnClickListener(listener);
        llFamily.setOnClickListener(listener);
        llStaff.setOnClickListener(listener);

        sheet.addView(view);
        sheet.show();
    }

    /**
     * Sends the shared builder with the chosen rebate type and shows the progress dialog.
     * onUpdateOrderRebateSuccess dismisses the dialog and decides the next step.
     */
    private void sendUpdateRebateReq() {
        mBuilder.setHgRebateType(mOfferType);
        getProgressDlg().show();
        mEngine.updateOrderRebate(mBuilder);
    }

    private long mFinalFee;
    private String mfinalFeeStr; // 调用getOrderAdjustStatus时服务器返回的账单费用(字符串)
    /**
     * These rebate amounts come from the price-invert reply as display strings, one pair for the
     * caregiver and one for the family, each split into AM and PM.
     */
    private String mHgRebateFeeAM;
    private String mHgRebateFeePM;
    private String mHgKinsRebateFeeAM;
    private String mHgKinsRebateFeePM;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bill_details_adjust;
    }

    @Override
    protected void init() {
        // Views must be bound before the DAOs are created and the data requested, because the
        // callbacks write to them. Both tables are cleared so that rows left from an earlier order
        // do not enter the totals or the request.
        ButterKnife.bind(this);
        mDao = new OrderItemDao(this);
        mBedDao = new OrderItemBedDao(this);
        mDao.clear();
        mBedDao.clear();

        // The observer is registered before any request is sent, so it is in place when refreshUI
        // and the adapters write to the tables.
        registerObserver();

        Intent intent = getIntent();
        mFlag = intent.getStringExtra("flag");
        mFlagNotShowRebate = intent.getStringExtra("flag_not_show");
        mOrderId = intent.getStringExtra("orderId");
        mSettleDateList = (ArrayList<String>) getIntent().getSerializableExtra("settleDateList");

        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // The callback is registered before initData sends the detail request, so the reply cannot
        // arrive with no listener.
        mEngine.register(mCallback);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback and the observer. This stops replies and table notifications
        // from reaching an activity that has been destroyed.
        super.onDestroy();
        mEngine.unregister(mCallback);
        if (mDBContentObserver != null) {
            getContentResolver().unregisterContentObserver(mDBContentObserver);
        }
    }

    /**
     * Rows for the adjustable caregiver service prices. A row's shown count comes from
     * mHGCountMap, keyed by adapter position. Each change writes the row to the service table, and
     * the observer then recomputes the totals.
     */
    class NurseFeeAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {
        public NurseFeeAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.CompanyPriceVO item) {
            final int position = helper.getPosition();
            final AdjustAmountView amountView = helper.getView(R.id.amount_view);
            final SaasModelPROTO.Price price = item.getPrice();
            helper.setText(R.id.tv_text_name, price.getServiceItem() + "  (单价" + DecimaUtil.formatMoney2y(price.getPrice()) + ")");
            final TextView tvItemTotal = helper.getView(R.id.tv_item_total);

            amountView.setTvDesc(DataUtil.getUnit(item.getPrice().getServiceUnit()));
            // The server number is stored only on a row's first bind, so later binds keep whatever
            // the user has changed it to.
            if (!mHGCountMap.containsKey(position)) {
                mHGCountMap.put(position, item.getNumber() + "");
            }
            // When the unit price is negative, the two button labels are swapped.
            if (price.getPrice() >= 0) {
                amountView.setBtnText("+ 加", "- 减");
            } else {
                amountView.setBtnText("- 减", "+ 加");
            }
            amountView.setAmount(item.getNumber() + "");
            // Each change builds a PriceModel with the new count and writes it to the service
            // table with false. The listener then records the count and rebinds every row so that
            // the totals and button states refresh.
            amountView.setOnAmountChangeListener(new AdjustAmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    PriceModel priceModel = new PriceModel();
                    priceModel.setPayNumber(item.getPayNumber());
                    priceModel.setNumber(amount); //更新当前数量
                    priceModel.setpId(item.getPrice().getPriceId());
                    priceModel.setServiceItem(item.getPrice().getServiceItem());
                    priceModel.setPrice(item.getPrice().getPrice());
                    priceModel.setUnit(DataUtil.getUnit(price.getServiceUnit())); // unit
                    mDao.addOrderItem(priceModel, false);
                    mHGCountMap.put(position, amount + "");
                    notifyDataSetChanged();
                }
            });
            // Only the entry for this row's position matches. That entry overrides the server
            // amount set a few lines above, and the row total is unit price times count; for
            // example, a price of 1500 and a count of "3" show 4500, formatted as money.
            for (int i : mHGCountMap.keySet()) {
                if (position == i) {
                    String count = mHGCountMap.get(i);
                    amountView.setAmount(count + "");

                    long singlePrice = item.getPrice().getPrice();
                    long itemTotalFen = singlePrice * DecimaUtil.String2Long(count);
                    tvItemTotal.setText(DecimaUtil.formatMoney2y(itemTotalFen) + "元");
                }
            }

            int subjoinGroupingType = item.getSubjoinGroupingType();
            for (int i : mHGCountMap.keySet()) {
                if (position == i) {
                    String countStr = mHGCountMap.get(i);

                    int count = 0;

                    if (!TextUtils.isEmpty(countStr)) {
                        count = Integer.valueOf(countStr);
                    }

                    // For grouping type 3, the count may not go below the server number. With an
                    // original number of 2, a count of 2 disables the decrease button and a count
                    // of 3 enables it.
                    if (subjoinGroupingType == 3) {
                        //变更的数量不能少于原数量
                        if (item.getNumber() >= count) {
                            amountView.setDecreaseBthEnable(false);
                        } else {
                            amountView.setDecreaseBthEnable(true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Works the same way as NurseFeeAdapter, but for the ordinary price list. It keeps its counts
     * in mAddtionCountMap and also writes its changes to the service table, so the observer totals
     * include them.
     */
    class AdditionAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {

        public AdditionAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SaasModelPROTO.CompanyPriceVO item) {
            final int position = helper.getPosition();
            final AdjustAmountView amountView = helper.getView(R.id.amount_view);

            SaasModelPROTO.Price price = item.getPrice();
            helper.setText(R.id.tv_text_name, price.getServiceItem() + "  (单价" + DecimaUtil.formatMoney2y(price.getPrice()) + ")");

            final TextView tvItemTotal = helper.getView(R.id.tv_item_total);
            amountView.setTvDesc(DataUtil.getUnit(item.getPrice().getServiceUnit()));
            if (!mAddtionCountMap.containsKey(position)) {
                mAddtionCountMap.put(position, item.getNumber() + "");
            }
            // As in the nurse rows, a negative unit price swaps the two button labels.
            if (price.getPrice() >= 0) {
                amountView.setBtnText("+ 加", "- 减");
            } else {
                amountView.setBtnText("- 减", "+ 加");
            }
            amountView.setAmount(item.getNumber() + "");
            amountView.setOnAmountChangeListener(new AdjustAmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    PriceModel priceModel = new PriceModel();
                    priceModel.setPayNumber(item.getPayNumber());
                    priceModel.setNumber(amount); //更新当前数量
                    priceModel.setpId(item.getPrice().getPriceId());
                    priceModel.setServiceItem(item.getPrice().getServiceItem());
                    priceModel.setPrice(item.getPrice().getPrice());
                    priceModel.setUnit(DataUtil.getUnit(item.getPrice().getServiceUnit())); // unit
                    mDao.addOrderItem(priceModel, false);
                    mAddtionCountMap.put(position, amount + "");
                    notifyDataSetChanged();
                }
            });
            for (int i : mAddtionCountMap.keySet()) {
                if (position == i) {
                    String count = mAddtionCountMap.get(i);
                    amountView.setAmount(count + "");

                    long singlePrice = item.getPrice().getPrice();
                    long itemTotalFen = singlePrice * DecimaUtil.String2Long(count);
                    tvItemTotal.setText(DecimaUtil.formatMoney2y(itemTotalFen) + "元");


                }

            }

            int subjoinGroupingType = item.getSubjoinGroupingType();

            for (int i : mAddtionCountMap.keySet()) {
                if (position == i) {
                    String countStr = mAddtionCountMap.get(i);

                    int count = 0;

                    if (!TextUtils.isEmpty(countStr)) {
                        count = Integer.valueOf(countStr);
                    }
                    // The same floor rule applies here: for grouping type 3, the decrease button
                    // stays disabled until the count is above the server number.
                    if (subjoinGroupingType == 3) {
                        //变更的数量不能少于原数量
                        if (item.getNumber() >= count) {
                            amountView.setDecreaseBthEnable(false);
                        } else {
                            amountView.setDecreaseBthEnable(true);
                        }
                    }
                }
            }

        }
    }


    /**
     * Rows for the bed prices. Unlike the other two adapters, it keeps a PriceBean for each
     * position in mBedMap and recomputes the bed and bottom totals inside the listener itself,
     * without waiting for the observer.
     */
    class BedAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {

        public BedAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.CompanyPriceVO item) {
            final int position = helper.getPosition();
            final AdjustAmountView amountView = helper.getView(R.id.amount_view);

            SaasModelPROTO.Price price = item.getPrice();
            helper.setText(R.id.tv_text_name, price.getServiceItem() + "  (单价" + DecimaUtil.formatMoney2y(price.getPrice()) + ")");

            final TextView tvItemTotal = helper.getView(R.id.tv_item_total);
            amountView.setTvDesc("个");
            if (!mBedCountMap.containsKey(position)) {
                mBedCountMap.put(position, item.getNumber() + "");
            }
            if (price.getPrice() >= 0) {
                amountView.setBtnText("+ 加", "- 减");
            } else {
                amountView.setBtnText("- 减", "+ 加");
            }

            PriceBean priceBean = new PriceBean(item.getPayNumber(), item.getNumber(), price.getPrice(), price.getPriceId(), price.getServiceItem(), price.getPriceStr());
            // The bean is stored only until the first change, so an edited bean's number is not
            // replaced by the server number when the row is rebound.
            if (firstIn) {
                mBedMap.put(position, priceBean);
            }

            amountView.setAmount(item.getNumber() + "");

            amountView.setOnAmountChangeListener(new AdjustAmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // After any bed change, firstIn becomes false for all rows, so mBedMap stops
                    // taking new beans from then on.
                    firstIn = false;
                    mBedCountMap.put(position, amount + "");

                    // The bean's number is updated, and the row is written to the bed table with
                    // false, so the popup shows the new bed count.
                    if (mBedMap.containsKey(position)) {
                        PriceBean bean = mBedMap.get(position);
                        bean.number = amount;
                        mBedMap.put(position, bean);

                        PriceModel bedModel = createBedModel(bean.payNumber, bean.number, bean.pId, bean.serviceItem, bean.price, "个");
                        mBedDao.addOrderItem(bedModel, false);
                    }

                    //计算当前修改后的总费用
                    long totalBed = 0;
                    long totalBedNum = 0;
                    for (PriceBean bean : mBedMap.values()) {
                        totalBed += CalcUtil.calcItemTotalCost(bean.price, bean.number, bean.payNumber);
                        totalBedNum += bean.number;
                    }
                    //顶部显示调整的床位费用
                    String totalBedStr = DecimaUtil.formatMoney2y(totalBed);
                    mStvTitleBed.setRightString(totalBedStr + "元");
                    //title bar显示床位调整项目的数量
                    mStvBedItems.setCenterString(totalBedNum + "个");

                    // The bed difference is the new total minus the loaded bed baseline. For
                    // example, a baseline of 20000 and a new total of 26000 give 6000, which is
                    // added with mDiffHgFee to the server total for the bottom price.
                    mDiffBedFee = totalBed - mAreadyBedFee;
                    long totalFee = mRsp.getTotalFee();
                    totalFee = totalFee + mDiffHgFee + mDiffBedFee;
                    String totalFeeStr = DecimaUtil.formatMoney2y(totalFee);
                    //底部显示
                    mHospServiceTvPrepayMoney.setText("￥" + totalFeeStr + " 元");

                    notifyDataSetChanged();
                }
            });

            for (int i : mBedCountMap.keySet()) {
                if (position == i) {
                    String count = mBedCountMap.get(i);
                    amountView.setAmount(count + "");

                    long singlePrice = item.getPrice().getPrice();
                    long itemTotalFen = singlePrice * DecimaUtil.String2Long(count);
                    tvItemTotal.setText(DecimaUtil.formatMoney2y(itemTotalFen) + "元");
                }
            }

            for (int i : mBedCountMap.keySet()) {
                if (position == i) {
                    String countStr = mBedCountMap.get(i);

                    int count = 0;

                    if (!TextUtils.isEmpty(countStr)) {
                        count = Integer.valueOf(countStr);
                    }
                }
            }
        }
    }

    /**
     * Receives the engine's replies. Each handler wraps the reply in a ResponseEngine, which calls
     * onError with the server's message or onComplete with the body, and most handlers dismiss the
     * progress dialog.
     */
    class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetOrderPriceInvertSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        //parse value
                        AppInterfaceProto.GetPriceListRsp mResp = AppInterfaceProto.GetPriceListRsp.parseFrom(binBody);
                        mHgRebateFeeAM = mResp.getHgRebateFeeAM();
                        mHgRebateFeePM = mResp.getHgRebateFeePM();
                        mHgKinsRebateFeeAM = mResp.getHgKinsRebateFeeAM();
                        mHgKinsRebateFeePM = mResp.getHgKinsRebateFeePM();
                        showRebateDialog();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetOrderItemDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderItemDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // mRsp is replaced only when parsing succeeds, and refreshUI then runs on
                        // the new reply.
                        mRsp = AppInterfaceProto.GetOrderItemRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUpdateOrderItemSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateOrderItemSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    // When the update fails, the confirm button is enabled again so the user can
                    // retry.
                    mHospServiceComfirm.setEnabled(true);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.CreateOrUpdateOrderItemPriceRsp rsp = AppInterfaceProto.CreateOrUpdateOrderItemPriceRsp.parseFrom(binBody);
                        // Records whether the update added night service; jumpToDestActivity reads
                        // this value.
                        mIsUpdateNight = rsp.getIsUpdateNight();

                        // For the bill-details and close-order entries, a user in the caregiver
                        // role leaves at once, while other roles first fetch rebate amounts, which
                        // leads to the rebate dialog. The four service-change and settle entries
                        // leave at once. Any other flag value leads to no further action here.
                        if (mFlag.equals("from_bill_details")) {
                            if (AccountManager.getInstance().getRoleId() == AccountManager.USER_ROLE_HG) {
                                jumpToDestActivity();
                            } else {
                                mEngine.getOrderPriceInvert(mOrderId);
                            }
                        } else if (mFlag.equals("close_order")) {
                            if (AccountManager.getInstance().getRoleId() == AccountManager.USER_ROLE_HG) {
                                jumpToDestActivity();
                            } else {
                                mEngine.getOrderPriceInvert(mOrderId);
                            }
                        } else if (mFlag.equals("jigou_hg_to_change_service")) {
                            jumpToDestActivity();
                        } else if (mFlag.equals("dudao_to_change_service")) {
                            jumpToDestActivity();
                        } else if (mFlag.equals("jigou_hg_to_settle")) {
                            jumpToDestActivity();
                        } else if (mFlag.equals("dudao_to_settle")) {
                            jumpToDestActivity();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUpdateOrderRebateSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateOrderRebateSuccess(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On a close-order entry, a successful rebate update starts the fee-fetch
                    // step, which shows the final-fee dialog. On every other entry the activity
                    // leaves.
                    if (mFlag.equals("close_order")) {
                        mCheckSettleStatus = SETTLE_STATUS_GET_FEE;
                        mEngine.getOrderAdjustStatus(mOrderId);
                    } else {
                        jumpToDestActivity();
                    }
                }
            });
            engine.response(rsp);
        }

        //调结算状态
        @Override
        public void onGetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetOrderAdjustStatusSuc(rsp);
            // The button is enabled again as soon as the status reply arrives, whether the reply
            // is an error or a success.
            mHospServiceComfirm.setEnabled(true);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetOrderAdjustStatusRsp statusRsp = AppInterfaceProto.GetOrderAdjustStatusRsp.parseFrom(binBody);
                        mfinalFeeStr = statusRsp.getFeeStr(); //账单费用
                        String totalFeeStr = statusRsp.getTotalFeeStr();
                        String hgRebateFeeStr = statusRsp.getHgRebateFeeStr();

                        // A server settle status equal to 1 means the fee has already been
                        // confirmed. The first two steps show a toast saying the change must be
                        // made elsewhere, the third shows a failure toast, and the fee-fetch step
                        // does nothing.
                        if (statusRsp.getSettleItemStatus() == SETTLE_STATUS_FIRST) { // 账单费已核销，如果要调整，必须在电脑上操作
                            if (mCheckSettleStatus == SETTLE_STATUS_FIRST) {
                                CustomToast.makeAndShow("调整失败，费用已确认，校正请在电脑上操作");
                            } else if (mCheckSettleStatus == SETTLE_STATUS_SECOND) {
                                CustomToast.makeAndShow("调整失败，费用已确认，校正请在电脑上操作");
                            } else if (mCheckSettleStatus == SETTLE_STATUS_THIRD) {
                                CustomToast.makeAndShow("确认失败");
                            }
                        } else {
                            // Otherwise the reply is dispatched by step. For a close-order entry
                            // outside the caregiver role, the full chain is: confirm, status, item
                            // update, price invert, rebate dialog, status, rebate update, status
                            // for the fee, final-fee dialog, status, set adjust status, and leave.
                            if (mCheckSettleStatus == SETTLE_STATUS_FIRST) { //第一次点击完成按钮
                                sendAdjustReq();
                            } else if (mCheckSettleStatus == SETTLE_STATUS_SECOND) { //第二次点击完成按钮
                                sendUpdateRebateReq();
                            } else if (mCheckSettleStatus == SETTLE_STATUS_THIRD) {
                                mEngine.setOrderAdjustStatus(mOrderId);
                            } else if (mCheckSettleStatus == SETTLE_STATUS_GET_FEE) {
                                // When the rebate status is set, the message lists the total, the
                                // rebate and the amount due. Otherwise it shows only the amount
                                // due.
                                boolean hgRebateTypeStatus = mRsp.getIsHgRebateTypeStatus();
                                String message;
                                if (hgRebateTypeStatus) {
                                    message = "请确认" + totalFeeStr + "元（优惠减免" + hgRebateFeeStr + "元，应收" + mfinalFeeStr + "元）"
                                            + "是否此订单的最终费用";
                                } else {
                                    message = "请确认" + mfinalFeeStr + "元是否是此订单的最终费用？";
                                }
                                new AlertView(message, "", "不是", new String[]{"是的"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Choosing yes moves to the third step and checks the
                                        // status again before confirming. Choosing no leaves
                                        // without confirming the fee.
                                        if (position != AlertView.CANCELPOSITION) {
                                            mCheckSettleStatus = SETTLE_STATUS_THIRD;
                                            mEngine.getOrderAdjustStatus(mOrderId);
                                        } else {
                                            jumpToDestActivity();
                                        }
                                    }
                                }).show();
                            }
                        }

                        mHospServiceComfirm.setEnabled(true);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onSetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp) {
            super.onSetOrderAdjustStatusSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Once the adjust status is set, a success toast is shown and the activity
                    // leaves.
                    CustomToast.makeAndShowSuccess("确认成功");
                    jumpToDestActivity();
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
        }
    }

    /**
     * Set from the update reply. A value of 1 makes jumpToDestActivity offer to assign night
     * service before leaving.
     */
    private int mIsUpdateNight; // 0代表不是， 1代表是
    private String mFlagNotShowRebate;
    /**
     * Kept so that onDestroy can unregister the observer.
     */
    private DBContentObserver mDBContentObserver;


    /**
     * Reuses the incoming intent, so the original extras travel on. Each flag adds its own extras
     * and target activity, while the bill-details and close-order entries start nothing. Every
     * path ends by enabling the confirm button and finishing. When night service was added, a
     * dialog first asks the user to assign it: assigning opens the night service screen, and
     * declining follows the same routing as when no night service was added.
     */
    private void jumpToDestActivity() {

        final Intent intent = getIntent();
        if (mIsUpdateNight == 1) {
            new AlertView("您添加了夜陪服务，是否\n立即去指派夜陪服务人员", "", "不指派", new String[]{"去指派"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == AlertView.CANCELPOSITION) {
                        if (!mFlag.equals("from_bill_details") && !mFlag.equals("close_order")) {
                            if (mFlag.equals("jigou_hg_to_change_service")) {
                                intent.putExtra("orderId", mOrderId);
                                intent.setClass(mContext, JiGouAccompanyHuGongChangeServiceActivity.class);
                                startActivity(intent);
                            } else if (mFlag.equals("dudao_to_change_service")) {
                                intent.putExtra("orderId", mOrderId);
                                intent.putExtra("orderStatus", "3");
                                intent.setClass(mContext, DuDaoChangeServiceActivity.class);
                                startActivity(intent);
                            } else if (mFlag.equals("jigou_hg_to_settle")) {
                                intent.putExtra("orderId", mOrderId);
                                intent.putExtra("settleDateList", mSettleDateList);
                                intent.putExtra("orderFromRoleFlag", "huGong");
                                intent.putExtra("mToMasterName", mToMasterName);
                                // The settle screens receive the order status from mRsp, which is
                                // always set by this point because the confirm chain starts after
                                // the detail reply.
                                intent.putExtra("orderStatus", mRsp.getOrder().getStatus());  // 订单状态
                                intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class); //结算
                                startActivity(intent);
                            } else if (mFlag.equals("dudao_to_settle")) {
                                intent.putExtra("orderId", mOrderId);
                                intent.putExtra("settleDateList", mSettleDateList);
                                intent.putExtra("orderFromRoleFlag", "duDao");
                                intent.putExtra("orderStatus", mRsp.getOrder().getStatus());
                                intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
                                startActivity(intent);
                            }
                        }
                        mHospServiceComfirm.setEnabled(true);
                        finish();
                    } else {
                        intent.setClass(mContext, NightServiceActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        startActivity(intent);
                        mHospServiceComfirm.setEnabled(true);
                        finish();
                    }
                }
            }).show();
        } else {
            if (!mFlag.equals("from_bill_details") && !mFlag.equals("close_order")) {
                if (mFlag.equals("jigou_hg_to_change_service")) {
                    intent.putExtra("orderId", mOrderId);
                    intent.setClass(mContext, JiGouAccompanyHuGongChangeServiceActivity.class);
                    startActivity(intent);
                } else if (mFlag.equals("dudao_to_change_service")) {
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("orderStatus", "3");
                    intent.setClass(mContext, DuDaoChangeServiceActivity.class);
                    startActivity(intent);
                } else if (mFlag.equals("jigou_hg_to_settle")) {
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("settleDateList", mSettleDateList);
                    intent.putExtra("orderFromRoleFlag", "huGong");
                    intent.putExtra("mToMasterName", mToMasterName);
                    intent.putExtra("orderStatus", mRsp.getOrder().getStatus());  // 订单状态
                    intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class); //结算
                    startActivity(intent);
                } else if (mFlag.equals("dudao_to_settle")) {
                    intent.putExtra("orderId", mOrderId);
                    intent.putExtra("settleDateList", mSettleDateList);
                    intent.putExtra("orderFromRoleFlag", "duDao");
                    intent.putExtra("orderStatus", mRsp.getOrder().getStatus());
                    intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
                    startActivity(intent);
                }
            }
            mHospServiceComfirm.setEnabled(true);
            finish();
        }
    }


    /**
     * Recomputes the service totals each time a change under the registered URI is notified. It
     * reads only the service table; bed differences come from mDiffBedFee, which the bed listener
     * keeps up to date.
     */
    class DBContentObserver extends ContentObserver {
        public DBContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Replaces the popup row list with the current service rows. It then sums each row's
            // cost to get the adjusted service total shown in the adjust-total header.
            mHgSelectedListNew = mDao.getAllOrderItem();
            long serviceTotalFee = mRsp.getServiceTotalFee();
            long totalFee = mRsp.getTotalFee();
            long diffFee = 0;

            for (PriceModel p : mHgSelectedListNew) {
                diffFee += CalcUtil.calcItemTotalCost(p.getPrice(), p.getNumber(), p.getPayNumber());
            }

            // These view checks let a notification that arrives while the fields are null pass
            // without touching them.
            if (mStvAdjustTotal != null) {
                mStvAdjustTotal.setRightString(DecimaUtil.formatMoney2y(diffFee) + "元");
            }

            // The service difference is the table total minus the loaded baseline. The header
            // shows the server service fee plus that difference, and the bottom price shows the
            // server total plus both differences.
            mDiffHgFee = diffFee - mAlreadyFee;
            totalFee = totalFee + mDiffHgFee + mDiffBedFee;

            String serviceTotalFeeStr = DecimaUtil.formatMoney2y(serviceTotalFee + mDiffHgFee);
            String totalFeeStr = DecimaUtil.formatMoney2y(totalFee);

            if (mStvHgFee != null) {
                mStvHgFee.setRightString(serviceTotalFeeStr + " 元");
                mHospServiceTvPrepayMoney.setText("￥" + totalFeeStr + " 元");
            }
        }
    }


    /**
     * The Handler is created on the thread that calls init, the main thread, so onChange runs
     * where it can update the views. Passing true also delivers changes under descendant URIs.
     */
    private void registerObserver() {
        Uri uri = Uri.parse("yjy://com.yjy.db.change");
        mDBContentObserver = new DBContentObserver(new Handler());
        getContentResolver().registerContentObserver(uri, true, mDBContentObserver);
    }


}
