/*
 * Shows the additional service items of one order, lets the user change each item's count, pick a
 * discharge time and choose a discount type, then submits the result. init registers a
 * ServiceEngine callback and binds the views, and every onResume asks the engine for the order's
 * price list. The callback fills the discount amounts and hands the list to the adapter, which
 * keeps per-row counts and price ids in maps keyed by row position. The bottom button turns those
 * maps into a price id to count map, adds it to a shared request builder and sends the update,
 * whose reply closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.AmountView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The intent must carry "orderId" and may carry "flag"; a flag of 1 hides the time and discount
 * sections and lets submit proceed without a time.
 */
public class HuGongConfirmAdditionalServicesActivity extends BaseActivity {

    private static final String TAG = "HuGongConfirmAdditionalServicesActivity" ;

    /**
     * These values are sent as the rebate type on submit, and the three offer rows switch between
     * them.
     */
    public final static int TYPE_NONE = 0;
    public final static int TYPE_STAFF = 1;
    public final static int TYPE_STAFF_FAMILY = 2;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_leaving_hospital_desc)
    TextView mTvLeavingHospitalDesc;
    @Bind(R.id.tv_leaving_hospital_time)
    TextView mTvLeavingHospitalTime;
    @Bind(R.id.rl_time_layout)
    RelativeLayout mRlTimeLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_shadow_layout)
    LinearLayout mLlShadowLayout;
    @Bind(R.id.cb_offeritem_none)
    CheckBox mCbOfferitemNone;
    @Bind(R.id.ll_offitem_none)
    LinearLayout mLlOffitemNone;
    @Bind(R.id.tvofferitem_family)
    TextView mTvofferitemFamily;
    @Bind(R.id.cb_offeritem_family)
    CheckBox mCbOfferitemFamily;
    @Bind(R.id.ll_offitem_family)
    LinearLayout mLlOffitemFamily;
    @Bind(R.id.tv_offeritem_staff)
    TextView mTvOfferitemStaff;
    @Bind(R.id.cb_offeritem_staff)
    CheckBox mCbOfferitemStaff;
    @Bind(R.id.ll_offitem_staff)
    LinearLayout mLlOffitemStaff;
    @Bind(R.id.ll_offer_item_layout)
    LinearLayout mLlOfferItemLayout;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;

    private Adapter mAdapter;

    private ServiceEngine mEngine;
    private CallBack mCallBack;
    /**
     * Filled by the adapter as each row is bound, so only rows that have been displayed contribute
     * a price id.
     */
    private Map<Integer, Long> mMap = new HashMap<>(); //存储的列表id
    /**
     * Counts are kept as strings and seeded from each item's number the first time its row is
     * bound.
     */
    private Map<Integer, String> mCountMap = new HashMap<>(); //count
    /**
     * Rebuilt from scratch on every submit from mMap and mCountMap.
     */
    private Map<Long, Integer> mFinalMap; //最终提交用的map

    private String mOrderId;

    /**
     * Shared between the picker, the price list reply and submit, which each set different fields
     * before the update is sent.
     */
    AppInterfaceProto.AddOrderPriceReviseReq.Builder mBuilder = AppInterfaceProto.AddOrderPriceReviseReq.newBuilder();
    private int mPosition = -1;
    public int mOfferType = TYPE_NONE;
    private TimePickerView pvTime;
    private String mHgRebateFeeAM;
    private String mHgRebateFeePM;
    private String mHgKinsRebateFeeAM;
    private String mHgKinsRebateFeePM;
    /**
     * Read from the "flag" extra with -1 as default; only the value 1 changes behaviour.
     */
    private int mFlag;


    @Override
    protected void initBeforeSetContentview() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hu_gong_confirm_additional_services;
    }

    @Override
    protected void init() {
        // The callback is registered before the views are bound and before any request is made, so
        // a reply always finds a listener.
        mEngine = new ServiceEngine();
        mCallBack = new CallBack();
        mEngine.register(mCallBack);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, not only on first start.
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        mFlag = getIntent().getIntExtra("flag", -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts without data and is filled by setNewData once the price list reply
        // arrives.
        mAdapter = new Adapter(R.layout.item_hu_gong_confirm_additional_service,null);
        mRecyclerView.setAdapter(mAdapter);
        mSvContainer.smoothScrollTo(0, 0);
        // With flag 1 the time row and the offer section are hidden, so the user only edits
        // counts.
        if(mFlag == 1){ //附加服务优惠查看
            mRlTimeLayout.setVisibility(View.GONE);
            mLlOfferItemLayout.setVisibility(View.GONE);
        }
        // The back arrow simply finishes the activity without saving.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "","确认附加服务",0,"",
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);
    }

    private void initData() {
        mEngine.getOrderPriceInvert(mOrderId);
    }



    @OnClick({R.id.bottom_btn, R.id.rl_time_layout, R.id.ll_offitem_none, R.id.ll_offitem_family, R.id.ll_offitem_staff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                // Example: position 0 with price id 101 and stored count "3" puts 101 -> 3 into
                // the map sent to the server.
                mFinalMap = new HashMap<Long, Integer>();
                for (int position : mMap.keySet()) {
                    long id = mMap.get(position);
                    String count = "";
                    if (mCountMap.size() != 0) {
                        count = mCountMap.get(position);
                    }
                    ULog.d(TAG,"priceId: "+id+"==== count: "+count);
                    mFinalMap.put(id, Integer.parseInt(count));
                }
                mBuilder.setOrderId(mOrderId);
                mBuilder.putAllMapPrice(mFinalMap);
                String time = mTvLeavingHospitalTime.getText().toString().trim();
                // A discharge time is required unless flag is 1; otherwise a toast asks for it and
                // nothing is sent.
                if (mFlag == 1 || !TextUtils.isEmpty(time)) {
                    mBuilder.setHgRebateType(mOfferType);
                    // The dialog is dismissed by the update callback or by onUniversalRequestFail.
                    getProgressDlg().show();
                    mEngine.updateOrderPriceInvert(mBuilder);
                } else {
                    CustomToast.makeAndShow("请选择出院时间");
                }
                break;
            case R.id.rl_time_layout:
                selectTime();
                break;
            // The three offer rows act as one radio group: each click checks its own box, clears
            // the other two and sets mOfferType.
            case R.id.ll_offitem_none:
                mCbOfferitemNone.setChecked(true);
                mCbOfferitemFamily.setChecked(false);
                mCbOfferitemStaff.setChecked(false);
                mOfferType = TYPE_NONE;
                break;
            case R.id.ll_offitem_family:
                mCbOfferitemNone.setChecked(false);
                mCbOfferitemFamily.setChecked(true);
                mCbOfferitemStaff.setChecked(false);
                mOfferType = TYPE_STAFF_FAMILY;
                break;
            case R.id.ll_offitem_staff:
                mCbOfferitemNone.setChecked(false);
                mCbOfferitemFamily.setChecked(false);
                mCbOfferitemStaff.setChecked(true);
                mOfferType = TYPE_STAFF;
                break;
        }
    }

    private void selectTime() {
        // The picker allows times from now up to ten years ahead and opens at the current time.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time is shown and stored in the builder as text in the yyyy-MM-dd
                // HH:mm form.
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd HH:mm");
                mTvLeavingHospitalTime.setText(time);
                mBuilder.setDischargedTime(time);
                // The discount labels follow the chosen time, so picking an afternoon time shows
                // the afternoon amounts.
                toggleOfferItemByTime(date);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .isCyclic(false)//是否循环滚动
                .setLabel("", "", "", "", "", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.textC2))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.textC2))//确定按钮文字颜色
                .setTitleSize(12)//标题文字大小
                .setDividerType(WheelView.DividerType.FILL)//设置分割线的类型
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))//设置选中项的颜色
                .build();
        pvTime.show();
    }

    /**
     * 判断时间ampm，根据ampm 更换附加服务优惠
     */
    private void toggleOfferItemByTime(Date date) {
        // The family row shows the kin rebate and the staff row the staff rebate, using the
        // morning or afternoon value as DataUtil.isAM decides.
        if(DataUtil.isAM(date)){
            mTvofferitemFamily.setText("可优惠" + mHgKinsRebateFeeAM + "元");
            mTvOfferitemStaff.setText("可优惠"+ mHgRebateFeeAM + "元"); //个人
        } else {
            mTvofferitemFamily.setText("可优惠" + mHgKinsRebateFeePM + "元");
            mTvOfferitemStaff.setText("可优惠" +mHgRebateFeePM + "元"); //个人
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in init.
        mEngine.unregister(mCallBack);
    }

    /**
     * ServiceEngine calls these methods with the raw replies; each hands the reply to a
     * ResponseEngine that calls onError or onComplete.
     */
    protected class CallBack extends ServiceCallback.Stub {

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
                        // If the body cannot be parsed, the stack trace is printed and the screen
                        // keeps its previous contents.
                        AppInterfaceProto.GetPriceListRsp mResp = AppInterfaceProto.GetPriceListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.CompanyPriceVO> commonvo = mResp.getCommonPriceVOListList();
                        /**返回
                         * 员工优惠费用 hg_rebate_fee_am / hg_rebate_fee_pm
                         * 家属优惠费用 hg_kins_rebate_fee_am / hg_kins_rebate_fee_pm
                         */
                        mHgRebateFeeAM = mResp.getHgRebateFeeAM();
                        mHgRebateFeePM = mResp.getHgRebateFeePM();
                        mHgKinsRebateFeeAM = mResp.getHgKinsRebateFeeAM();
                        mHgKinsRebateFeePM = mResp.getHgKinsRebateFeePM();
                        // The labels first follow the current time, not the discharge time from
                        // the reply, until the user picks a time.
                        toggleOfferItemByTime(new Date()); //当前时间
                        mTvLeavingHospitalTime.setText(mResp.getDischargedTime());
                        // Outside flag 1 the server's discharge time goes into the builder, so
                        // submitting without picking a new time resends it.
                        if(mFlag != 1){
                            mBuilder.setDischargedTime(mResp.getDischargedTime());
                        }
                        // Setting new data makes the adapter bind every row, which fills mMap and
                        // mCountMap.
                        mAdapter.setNewData(commonvo);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });

            responseEngine.response(rsp);

        }

        @Override
        public void onUpdateOrderPriceInvertSuccess(InterfaceProto.ResponseItem rsp) {
            super.onAddOrderPriceSuccess(rsp);
            // The dialog shown on submit is dismissed before the reply is read, so it closes on
            // both error and success.
            getProgressDlg().dismiss();
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShow("修改成功");
                    // A successful update closes the screen; an error only shows the message and
                    // keeps the user's edits.
                    finish();
                }
            });

            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            // Used for request failures that have only an error code; the code is turned into a
            // readable message.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(HuGongConfirmAdditionalServicesActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
    /**
     * Rows hold no state of their own; counts and price ids live in the activity's maps keyed by
     * adapter position.
     */
    class Adapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {

        public Adapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.CompanyPriceVO bean) {
            final int position = helper.getPosition();
            SaasModelPROTO.Price priceBean = bean.getPrice();
            final TextView tvTextName = helper.getView(R.id.tv_text_name);
            tvTextName.setText(priceBean.getServiceItem());
            final TextView tv_up_or_down_count = helper.getView(R.id.tv_up_or_down_count);
            AmountView amountView = helper.getView(R.id.amount_view);
            amountView.setTvDesc(bean.getPriceFeeStr());
            // Only the first bind seeds the count, so a count the user changed is kept when the
            // row is bound again or the list is refreshed.
            if (!mCountMap.containsKey(position)) {
                mCountMap.put(position, bean.getNumber()+"");
            }
            amountView.setAmount(bean.getNumber()+"");
            // A change stores the new count and redraws every row so the difference label and
            // button state are worked out again.
            amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    mCountMap.put(position, amount+"");
                    notifyDataSetChanged();
                }
            });

            // The count stored for this position replaces the item's number that was shown just
            // above.
            for (int key : mCountMap.keySet()) {
                if (position == key) {
                    String value = mCountMap.get(key);
                    amountView.setAmount(value+"");
                }

            }

            for (int key : mCountMap.keySet()) {
                if (position == key) {
                    String countStr = mCountMap.get(key);
                    int count = 0;
                    if(!TextUtils.isEmpty(countStr)){
                        count = Integer.valueOf(countStr);
                    }
                    // Example: item number 2 raised to 5 gives 3, shown as "+ 3"; lowered to 1
                    // gives -1, shown as "-1"; unchanged shows nothing.
                    int upOrDownCount = count - bean.getNumber();
                    if (upOrDownCount > 0) {
                        tv_up_or_down_count.setText("+ "+upOrDownCount);
                    } else if(upOrDownCount == 0) {
                        tv_up_or_down_count.setText("");
                    } else {
                        tv_up_or_down_count.setText(upOrDownCount+"");
                    }
                    // Example: with a paid number of 2, a count of 2 disables the decrease button
                    // and a count of 3 enables it, so the button cannot take the count below what
                    // was paid.
                    if (bean.getPayNumber()>= count) {
                        amountView.setDecreaseBthEnable(false);
                    } else {
                        amountView.setDecreaseBthEnable(true);
                    }
               }

            }


            //添加进map
            for (int key : mCountMap.keySet()) {
                String count = mCountMap.get(key);
                if (key == position) {//小条目的position
                    mMap.put(position, priceBean.getPriceId());
                }
            }
            // Colours are reset first because row views are reused, then non-zero counts are
            // highlighted in the app colour.
            tvTextName.setTextColor(getResources().getColor(R.color.textC1_new));
            amountView.setAmountTextColor(getResources().getColor(R.color.textC1_new));
            try {
                for (int key : mMap.keySet()) {
                    if (position == key) {
                        if (!mCountMap.get(key).equals("0")) {//判断是否为0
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
