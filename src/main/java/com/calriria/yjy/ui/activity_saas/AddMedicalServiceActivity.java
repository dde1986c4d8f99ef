/*
 * Lets the user pick medical add-on services with quantities and submit them as prices for an
 * order. init reads the intent extras and binds views, then initView picks one of three modes from
 * the fromSrcFlag extra and requests the price list through serviceEngine.
 * AddMedicalServiceSuccessCallBack, attached only between onResume and onPause, turns the reply
 * into section rows for NormalAdapter. As rows bind, the adapter records each row's price id in
 * mMap and its quantity in mCountMap, both keyed by adapter position. The bottom button turns
 * these into a price-id-to-count map, a confirm dialog sends it in an AddOrderPriceReq, and
 * success closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseSectionQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.SectionBean;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.AmountView;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 添加医疗服务
*/
public class AddMedicalServiceActivity extends BaseActivity {

    private static final String TAG = "AddMedicalServiceActivity";
    @Bind(R.id.bottom_btn)
    ImageView bottom_btn;
    @Bind(R.id.iv_zoom)
    ImageView mIvZoom;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_now_date)
    TextView tv_now_date;
    @Bind(R.id.tv_show_calendar)
    TextView tv_show_calendar;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private NormalAdapter mAdapter;

    /**
     * Adapter position to price id, filled in convert once an item row has been bound, so rows
     * never bound are absent. Cleared when the calendar text is tapped.
     */
    private Map<Integer, Long> mMap = new HashMap<>();
    /**
     * Adapter position to the chosen quantity as a decimal string, seeded from the server's number
     * on first bind and updated by the amount control.
     */
    private Map<Integer, String> mCountMap = new HashMap<>();
    /**
     * Price id to quantity, rebuilt from mMap and mCountMap on each bottom-button tap and handed
     * to mAddBuider on confirm.
     */
    private Map<Long, Integer> mBuiderMap;

    /**
     * Service date for orderDetail and subOrder submissions; starts as today and follows the
     * calendar choice or, in subOrder mode, the time extra.
     */
    private String mDateNowStr = DateUtil.formatDate(new Date());
    private ServiceEngine serviceEngine;
    private AddMedicalServiceSuccessCallBack ocb;

    /**
     * Price-list request; carries the affirm time and order id sent by getPrice.
     */
    AppInterfaceProto.SaveOrderItemReq.Builder mBuilder = AppInterfaceProto.SaveOrderItemReq.newBuilder();
    /**
     * Add request; its order id is set once in initView, its service time and price map just
     * before sending.
     */
    AppInterfaceProto.AddOrderPriceReq.Builder mAddBuider = AppInterfaceProto.AddOrderPriceReq.newBuilder();
    /**
     * Selects the mode: orderDetail, dailyDetail or subOrder. Any other value requests no prices
     * and leaves the list empty.
     */
    private String mFromSrcFlag;

    private String mOrderId;

    private int mPosition = -1;
    private String mTime;

    @Override
    protected void initBeforeSetContentview() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_medical_service;
    }

    @Override
    protected void init() {
        // Engine and callback are created here so onResume can register the callback.
        serviceEngine = new ServiceEngine();
        ocb = new AddMedicalServiceSuccessCallBack();
        mTime = getIntent().getStringExtra("time");
        mOrderId = getIntent().getStringExtra("orderId");
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);


        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Price and add replies reach this screen only through ocb, so it is attached in the
        // foreground and detached in onPause.
        serviceEngine.register(ocb);
    }

    @Override
    protected void onPause() {
        super.onPause();
        serviceEngine.unregister(ocb);
    }

    private String dialogShowTime;

    private void initView() {
        // Empty page with a fixed no-data text and its button hidden; mLoading shows it when
        // status 1 is set.
        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView emptyBtnView = findViewById(emptyView, R.id.empty_text_btn);
        TextView emptyTextView = findViewById(emptyView, R.id.empty_text_desc);
        emptyTextView.setText("无数据");
        TextView btnView = findViewById(emptyView, R.id.empty_text_btn);
        btnView.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);

        mFromSrcFlag = getIntent().getStringExtra("fromSrcFlag");

        // orderDetail defaults the date to today, shows it in the tappable calendar text and asks
        // for prices at once. dailyDetail and subOrder hide the calendar and load prices for the
        // time extra through initData; subOrder also uses that time as the service date.
        if ("orderDetail".equals(mFromSrcFlag)) {//订单详情过来的
            tv_title.setText("添加医疗服务");
            tv_show_calendar.setVisibility(View.VISIBLE);
            tv_show_calendar.setText(DateUtil.formatDate(new Date()));
            mBuilder.setAffirmTime(DateUtil.formatDate(new Date()));
            mBuilder.setOrderId(mOrderId);
            serviceEngine.getPrice(mBuilder);
            getProgressDlg().setMessage(R.string.loading).show();
        } else if ("dailyDetail".equals(mFromSrcFlag)) {//日结过来的
            tv_title.setText("添加/修改服务");
            tv_show_calendar.setVisibility(View.GONE);
            dialogShowTime = DateUtil.formatDate(new Date());
            initData();
        } else if ("subOrder".equals(mFromSrcFlag)) {//添加子订单过来的
            tv_title.setText("添加/修改服务");
            tv_show_calendar.setVisibility(View.GONE);
            mDateNowStr = mTime;
            initData();
        }

        // The order id is fixed for the screen, so it is set on the add request once rather than
        // per submit.
        mAddBuider.setOrderId(mOrderId);
        // An empty or missing time extra falls back to today's date with a prefix; otherwise the
        // extra is shown as is.
        if (TextUtils.isEmpty(mTime)) {
            tv_now_date.setText("今天是" + DateUtil.formatDate(new Date()));
        } else {
            tv_now_date.setText(mTime);
        }

        // Replaces the debounced listener ButterKnife set on this view, so onClick never receives
        // taps on the calendar text.
        tv_show_calendar.setOnClickListener(new View.OnClickListener() {//日历标题时间，点击切换
            @Override
            public void onClick(View v) {
                mMap.clear();
                mCountMap.clear();
                // Dates reset to today before the dialog opens. Cancelling restores the displayed
                // date and keeps the cleared selections but does not reload the list.
                mTime = DateUtil.formatDate(new Date());
                mDateNowStr = DateUtil.formatDate(new Date());
                showSelectDateDialog();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NormalAdapter(R.layout.item_medical_service, R.layout.item_medical_head, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                SectionBean sectionBean = mAdapter.getItem(i);
            }
        });
    }

    //按所选日期加载价格列表
    private void initData() {
        // An empty time leaves the builder's previous affirm time in place, or none if it was
        // never set.
        if (!TextUtils.isEmpty(mTime)) {
            mBuilder.setAffirmTime(mTime);
        }
        mBuilder.setOrderId(mOrderId);
        serviceEngine.getPrice(mBuilder);
        // This progress dialog is dismissed by either listener in onGetPriceSuccess.
        getProgressDlg().setMessage(R.string.loading).show();
    }

    //选择服务日期的日历弹框
    private void showSelectDateDialog() {
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View calendarLayout = View.inflate(mContext, R.layout.dialog_calendar_view, null);
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) calendarLayout.findViewById(R.id.calendarView);
        LinearLayout ivCancel = (LinearLayout) calendarLayout.findViewById(R.id.dialog_time_cancel);
        LinearLayout ivComfirm = (LinearLayout) calendarLayout.findViewById(R.id.dialog_time_comfirm);
        //默认日历选中今天
        materialCalendarView.setSelectedDate(new Date());
        // One-element array so the anonymous listener can update the pick. It starts as today to
        // match the preselected date, so confirming without touching the calendar submits today.
        final String[] picked = {DateUtil.formatDate(new Date())};
        // Days before today cannot be picked.
        materialCalendarView.state().edit().setMinimumDate(new Date()).commit();
        materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
                picked[0] = DateUtil.formatDate(calendarDay.getDate());
            }
        });
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes on either button before the choice is applied.
                sheet.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_time_comfirm:
                        mDateNowStr = picked[0];
                        dialogShowTime = mDateNowStr;
                        // Guards an empty formatted date by falling back to today.
                        if (TextUtils.isEmpty(mDateNowStr)) {
                            mDateNowStr = DateUtil.formatDate(new Date());
                        }
                        mTime = mDateNowStr;
                        tv_show_calendar.setText(mDateNowStr);
                        initData();
                        break;
                    case R.id.dialog_time_cancel:
                        // Cancel restores the date shown in the calendar text, undoing the reset
                        // to today made when the text was tapped.
                        mDateNowStr = tv_show_calendar.getText().toString().trim();
                        mTime = mDateNowStr;
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(mClickListener);
        ivComfirm.setOnClickListener(mClickListener);
        sheet.addView(calendarLayout);
        sheet.show();
    }

    @OnClick({R.id.iv_back, R.id.bottom_btn, R.id.tv_show_calendar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bottom_btn:
                // Only orderDetail shows the calendar text, so only that mode requires a chosen
                // date.
                if ("orderDetail".equals(mFromSrcFlag)) {
                    String s = tv_show_calendar.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        CustomToast.makeAndShow("请选择服务日期");
                        return;
                    }
                }
                // mMap stays empty until an item row has been bound, and again after a calendar
                // tap clears it.
                if (mMap.size() == 0) {
                    CustomToast.makeAndShow("请选择服务");
                    return;
                }

                // Each tap rebuilds the map from scratch, and rows at count 0 are included. For
                // example, mMap {1:101, 2:102} with mCountMap {1:"2", 2:"0"} yields {101:2,
                // 102:0}. Two positions with the same price id collapse into one entry; whichever
                // HashMap iterates last wins.
                mBuiderMap = new HashMap<>();
                for (int i : mMap.keySet()) {
                    long priceId = mMap.get(i);//价格id
                    String count = "";
                    if (mCountMap.size() != 0) {
                        count = mCountMap.get(i);//购买数量
                    }
                    ULog.d(TAG, "priceId: " + priceId + "====" + " count: " + count);
                    mBuiderMap.put(priceId, Integer.parseInt(count));
                }
                showMsgDialog();

                break;
        }
    }

    private void showMsgDialog() {//提交弹框
        // orderDetail and subOrder send mDateNowStr as the service time. dailyDetail sends the
        // time extra, which it also shows in the prompt.
        if ("orderDetail".equals(mFromSrcFlag) || "subOrder".equals(mFromSrcFlag)) {
            mAddBuider.setServiceTime(mDateNowStr);
            new AlertView
                    ("是否将所选医疗附加项添加至" + mDateNowStr + "的服务中？", "", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Any button other than cancel submits; the reply arrives in
                    // onAddOrderPriceSuccess.
                    if (position != AlertView.CANCELPOSITION) {
                        mAddBuider.putAllMapPrice(mBuiderMap);
                        serviceEngine.getAddOrderPrice(mAddBuider);
                    }
                }
            }).show();

        } else if ("dailyDetail".equals(mFromSrcFlag)) {
            dialogShowTime = mTime;
            mAddBuider.setServiceTime(mTime);
            new AlertView
                    ("是否将所选医疗附加项添加至" + dialogShowTime + "的服务中？", "", "取消", new String[]{"确认"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        mAddBuider.putAllMapPrice(mBuiderMap);
                        serviceEngine.getAddOrderPrice(mAddBuider);
                    }
                }
            }).show();

        }

    }

    /**
     * Wraps each engine reply in a ResponseEngine whose listener handles the error and completion
     * outcomes for this screen.
     */
    protected class AddMedicalServiceSuccessCallBack extends ServiceCallback.Stub {

        @Override
        public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetPriceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String desc, ByteString binBody) {
                    // On failure the list switches to the empty page and the error description is
                    // toasted.
                    getProgressDlg().dismiss();
                    mLoading.setStatus(1);//空页面
                    CustomToast.makeAndShow(desc);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetPriceListRsp mResp = AppInterfaceProto.GetPriceListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.CompanyPriceVO> list = mResp.getInsurePriceVOListList();//长护险附加服务列表
                        List<SaasModelPROTO.CompanyPriceVO> listCom = mResp.getCommonPriceVOListList();//普通附加服务列表

                        // The page leaves the empty state when either list has entries, but each
                        // mode builds rows from one list only: orderDetail and subOrder from the
                        // insurance list, dailyDetail from the common list. So a mode whose own
                        // list is empty gets status 0 with no rows.
                        int size1 = list.size();
                        int size2 = listCom.size();
                        if (size1 != 0 || size2 != 0) {
                            mLoading.setStatus(0);
                            bottom_btn.setVisibility(View.VISIBLE);
                            List<SectionBean> sectionBeanList = new ArrayList<SectionBean>();

                            if ("orderDetail".equals(mFromSrcFlag) || "subOrder".equals(mFromSrcFlag)) {//订单详情、子订单
                                if (size1 != 0) {
                                    SectionBean head1 = new SectionBean(true, "长护险附加服务");
                                    sectionBeanList.add(head1);
                                    for (SaasModelPROTO.CompanyPriceVO bean : list) {
                                        SectionBean sectionBean = new SectionBean(bean);
                                        sectionBeanList.add(sectionBean);
                                    }
                                }
                            } else if ("dailyDetail".equals(mFromSrcFlag)) {//日结详情
                                if (size2 != 0) {
                                    SectionBean head2 = new SectionBean(true, "普通附加服务");
                                    sectionBeanList.add(head2);
                                    for (SaasModelPROTO.CompanyPriceVO bean : listCom) {
                                        SectionBean sectionBean = new SectionBean(bean);
                                        sectionBeanList.add(sectionBean);
                                    }
                                }
                            }

                            // Setting the data rebinds rows, which records them in mMap and
                            // mCountMap as they appear. Entries from an earlier list stay until a
                            // calendar tap clears them.
                            mAdapter.setNewData(sectionBeanList);
                        } else {
                            mLoading.setStatus(1);//空页面
                            bottom_btn.setVisibility(View.VISIBLE);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        //添加医疗附加服务
        @Override
        public void onAddOrderPriceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddOrderPriceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String desc, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(desc);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Success toasts and closes the screen; the error path keeps it open so the
                    // user can submit again.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    finish();
                }
            });
            responseEngine.response(rsp);

        }
    }

    /**
     * Header rows show only their title. Item rows keep the activity's selection maps in step with
     * what is displayed.
     */
    class NormalAdapter extends BaseSectionQuickAdapter<SectionBean> {


        public NormalAdapter(int layoutResId, int sectionHeadResId, List<SectionBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }


        @Override
        protected void convertHead(BaseViewHolder helper, final SectionBean item) {
            helper.setText(R.id.tv_head, item.header);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SectionBean item) {
            // The helper's position keys both maps, so a stored quantity and price id belong to
            // the row's place in the list rather than to the price itself.
            final int position = helper.getPosition();
            final SaasModelPROTO.CompanyPriceVO bean = item.t;
            final SaasModelPROTO.Price priceBean = bean.getPrice();
            long priceId = bean.getPrice().getPriceId();
            final TextView tvTextName = helper.getView(R.id.tv_text_name);
            tvTextName.setText(priceBean.getServiceItem());
            final AmountView amountView = helper.getView(R.id.amount_view);
            amountView.setTvDesc(bean.getPriceFeeStr());
            // The first bind of a position seeds its quantity from the server's number; later
            // binds keep the user's value.
            if (!mCountMap.containsKey(position)) {
                mCountMap.put(position, "" + bean.getNumber());
            }
            // The server number is set first, then replaced by the stored count in the next loop.
            // That loop always finds the position after the seeding above.
            amountView.setAmount("" + bean.getNumber());
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    // notifyDataSetChanged rebinds every row so the highlight below follows the
                    // new count.
                    mCountMap.put(position, "" + amount);
                    notifyDataSetChanged();
                }
            });
            for (int s : mCountMap.keySet()) {
                if (position == s) {
                    String c = mCountMap.get(s);//选中商品购买数量
                    amountView.setAmount("" + c);
                }

            }

            // The position is always in mCountMap by now, so every bound item row gets its price
            // id recorded, including rows left at 0.
            for (int k : mCountMap.keySet()) {
                if (k == position) {
                    mMap.put(position, priceId);//存储价格id
                }
            }
            // Rows start in the normal colour and switch to the app colour below when selected
            // with a nonzero count. For example, "3" is highlighted while "0" is not.
            tvTextName.setTextColor(getResources().getColor(R.color.textC1_new));
            amountView.setAmountTextColor(getResources().getColor(R.color.textC1_new));

            try {
                for (int q : mMap.keySet()) {//添加的数量为0的项不算
                    if (position == q) {
                        if (!mCountMap.get(q).equals("0")) {
                            tvTextName.setTextColor(getResources().getColor(R.color.app_color));
                            amountView.setAmountTextColor(getResources().getColor(R.color.app_color));
                        }
                    }
                }
            } catch (Exception e) {
            }


        }
    }

}
