/*
 * Shows schedule entries for one date and opens a detail screen when an entry is tapped. init
 * registers a Callback on a new ServiceEngine before initData sends the first request, so the
 * reply reaches Callback. initData, pull-to-refresh and the date picker's confirm button all reuse
 * the one mBuilder, so page size, page number and time set earlier stay in it. Callback parses the
 * reply and either puts the loading layout back in the status used for the empty page or hands the
 * list to CalendarAdapter. Every reply path dismisses the progress dialog and ends the refresh
 * animation. The app bar's collapse state toggles pull-to-refresh and the title and back-icon
 * colours.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseToolBarActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.widget.AppBarStateChangeListener;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.pulltozoomview.RecyclerViewHeaderAdapter;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.StatusBarUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalenDarActivity extends BaseToolBarActivity {

    @Bind(R.id.title_bar)
    TextView mTitleBar;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @Bind(R.id.tv_show_date)
    TextView mTvShowDate;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private CalendarAdapter mAdapter;
    /**
     * Created in init and used for every schedule request; Callback is registered on it so replies
     * come back to this activity.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Shared request builder; each send mutates it in place, so any field not set again keeps its
     * last value.
     */
    AppInterfaceProto.GetScheduleListReq.Builder mBuilder = AppInterfaceProto.GetScheduleListReq.newBuilder();
    @Bind(R.id.tv_show_calendar)
    TextView mTvShowCalendar;
    /**
     * Date string sent on refresh. It is empty until initData fills it with today, and replaced
     * only when a date is confirmed in the picker.
     */
    private String mDateNowStr;


    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
        // Applied before the layout is set, tinting the status bar with the platform's transparent
        // colour.
        StatusBarUtil.setColor(this,getResources().getColor(android.R.color.transparent),0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void init() {
        // Must run first: the later init steps read the bound fields, which stay null until bind
        // fills them.
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // Order matters: initView creates mAdapter and seeds the date labels, initData sends the
        // request, and initEvent then attaches a listener to mAdapter, which would fail if it ran
        // before initView.
        initView();
        initData();
        initEvent();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        // Only iv_back is handled; the generated binder routes its debounced clicks here, and the
        // case closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initView() {

        //-----------------初始化 加载状态 空页面------------------------
        View emptyView = View.inflate(this, R.layout.common_empty_view, null);
        ((TextView) findViewById(emptyView, R.id.empty_text_desc)).setText("无数据");
        ((TextView) findViewById(emptyView, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);
        // Starts in status 1, the same status Callback sets when a reply has a count of zero, so
        // the page shows that state until data arrives.
        mLoading.setStatus(1);

        mSpringview.setHeader(new DefaultHeader(this));

        //-----------------topbar init------------------------
        mTvShowDate.setText("今天是" + DateUtil.formatDate(new Date()));
        // The clickable date label starts at today's formatted date and changes only when the
        // picker is confirmed.
        mTvShowCalendar.setText(DateUtil.formatDate(new Date()));

        // Seeds the request time with today; initData sets it again from mDateNowStr before
        // sending.
        mBuilder.setTime(DateUtil.formatDate(new Date()));

        mTvShowCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });

        //-----------------初始化列表------------------------
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows arrive only through setNewData in Callback.
        mAdapter = new CalendarAdapter(R.layout.item_calender, null);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initData() {
        // Every call resets to the first page of ten entries, so a refresh reloads from the start
        // rather than appending.
        mBuilder.setPageSize(10);
        mBuilder.setPageNum(1);
        // Keeps a date chosen in the picker: on the first call the field is empty and becomes
        // today, but after the user confirms another day, a pull-to-refresh sends that day again.
        if (TextUtils.isEmpty(mDateNowStr)) {
            mDateNowStr = DateUtil.formatDate(new Date());
        }
        mBuilder.setTime(mDateNowStr);
        // Shown only here; Callback dismisses it in its error, complete and failure paths, while
        // the picker's confirm sends without showing it.
        getProgressDlg().show();
        mEngine.getScheduleList(mBuilder);
    }

    /**
     * 显示选择日期弹出框
     */
    private void showSelectDateDialog() {
        // One-element array so the anonymous listener can replace the value; it starts at today,
        // matching the calendar's initial selection, so confirming without tapping a day requests
        // today even if another date was confirmed before.
        final String[] picked = {DateUtil.formatDate(new Date())};
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view =  View.inflate(mContext, R.layout.dialog_calendar_view, null);
        MaterialCalendarView calendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        LinearLayout ivCancel = (LinearLayout) view.findViewById(R.id.dialog_time_cancel);
        LinearLayout ivComfirm = (LinearLayout) view.findViewById(R.id.dialog_time_comfirm);

        calendarView.setSelectedDate(new Date());
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Records the last tapped day using the same DateUtil format as every other date
                // sent in requests.
                picked[0] = DateUtil.formatDate(date.getDate());
            }
        });


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes for both buttons; only confirm has a case, so cancel leaves the
                // date, label and request untouched.
                sheet.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_time_comfirm:
                        mDateNowStr = picked[0];
                        mTvShowCalendar.setText(mDateNowStr);
                        // Only the time changes on the shared builder; page size 10 and page 1 are
                        // whatever initData last set there.
                        mBuilder.setTime(mDateNowStr);
                        mEngine.getScheduleList(mBuilder);
                        break;
                }
            }
        };

        ivCancel.setOnClickListener(listener);
        ivComfirm.setOnClickListener(listener);

        sheet.addView(view);
        sheet.show();
    }

    private void initEvent() {

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped entry; its item type picks the destination, and types other
                // than 1, 2 or 3 do nothing.
                SaasModelPROTO.ScheduleVO item = mAdapter.getItem(position);
                String insureNOId = item.getInsureNOId();
                int itemType = item.getItemType();
                String orderId = item.getOrderId();
                Bundle bundle = new Bundle();
                // Type 1 opens the nurse evaluation details only for the nurse role; for any other
                // role the tap is ignored.
                if(itemType == 1){
                    if (AccountManager.getInstance().getRoleId() == AccountManager.USER_ROLE_NURSE){
                        Intent intent = new Intent(mContext, CHNurseEvaluateDetailsActivity.class);
                        intent.putExtra("hmInsureId",insureNOId);
                        startActivity(intent);
                    }
                }else if(itemType == 2){
                    // Type 2 passes the order id, whereas types 1 and 3 pass the insurance number
                    // id under different keys.
                    bundle.putString("orderId",orderId);
                    startActivity(OrderDetailActivity.class,bundle);
                }else if(itemType == 3){
                    bundle.putString("insure_no",insureNOId);
                    startActivity(CHEvaluateDetailActivity.class,bundle);

                }
            }
        });

        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Expanded enables pull-to-refresh with a white title and back arrow; collapsed
                // disables it and switches the title colour and back icon; any other state only
                // disables refreshing and leaves the colours from the last expanded or collapsed
                // state.
                if (state == State.EXPANDED) {
                    // 展开状态
                    mSpringview.setEnable(true);
                    mTitleBar.setTextColor(getResources().getColor(R.color.white_color));
                    mIvBack.setImageResource(R.drawable.left_white);
                } else if (state == State.COLLAPSED) {
                    //折叠转态
                    mSpringview.setEnable(false);
                    mTitleBar.setTextColor(getResources().getColor(R.color.textC1_new));
                    mIvBack.setImageResource(R.drawable.saas_back_arrow);
                } else {
                    mSpringview.setEnable(false);
                }
            }
        });
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns initData, which shows the progress dialog and resends page 1 for
                // mDateNowStr.
                initData();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    //-----------------------------engine callback-------------------------
    private class Callback extends ServiceCallback.Stub {

        /**
         * ResponseEngine inspects the reply and calls onError or onComplete on the listener built
         * here; both end the refresh animation and dismiss the progress dialog.
         */
        @Override
        public void onGetScheduleListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetScheduleListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errCode, String errDes, ByteString binBody) {
                    // The server's error description is shown as a toast; the list and loading
                    // status stay as they were.
                    CustomToast.makeAndShow(errDes);
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // Parses the body as a schedule-list reply; if it is malformed, the
                        // exception is only printed and the loading status stays unchanged.
                        AppInterfaceProto.GetScheduleListRsp scheduleListRsp = AppInterfaceProto.GetScheduleListRsp.parseFrom(binBody);
                        int count = scheduleListRsp.getCount();
                        // The reply's count decides the state, not the list size; on zero only the
                        // status changes and the adapter's data is not replaced.
                        if (count == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            List<SaasModelPROTO.ScheduleVO> scheduleListList = scheduleListRsp.getScheduleListList();
                            // Replaces the adapter's data rather than appending to it, matching
                            // the page 1 request.
                            mAdapter.setNewData(scheduleListList);

                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Called when the request itself fails; it only stops the refresh and dismisses the
         * dialog, with no message and no status change.
         */
        @Override
        public void onUniversalRequestFail(int ecode) {
            super.onUniversalRequestFail(ecode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
        }
    }


    /**
     * Row holder for RecyclerAdapterCustom; its three views are filled by the generated binder
     * when the constructor calls bind.
     */
    public static class Viewholder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_calendar_title)
        TextView mItemTitle;
        @Bind(R.id.item_calendar_subtitle)
        TextView mItemSubtitle;
        @Bind(R.id.item_calendar_colorbar)
        TextView mColorBar;

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    public class RecyclerAdapterCustom extends RecyclerViewHeaderAdapter<Viewholder> {
        List<SaasModelPROTO.ScheduleVO> mdata = new ArrayList<>();

        public RecyclerAdapterCustom(Context context, List<SaasModelPROTO.ScheduleVO> data) {
            super(context);
            // Stores the caller's list itself in place of the empty ArrayList, so null data leaves
            // mdata null until setNewData.
            mdata = data;
        }

        public void setNewData(List<SaasModelPROTO.ScheduleVO> data) {
            mdata = data;
            notifyDataSetChanged();
        }

        public void addData(List<SaasModelPROTO.ScheduleVO> data) {
            mdata.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Treats a null list as zero rows.
            return mdata == null ? 0 : mdata.size();
        }

        @Override
        public Viewholder onCreateContentView(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_calender, null);
            return new Viewholder(view);
        }

        @Override
        public void onBindView(Viewholder holder, int position) {
            SaasModelPROTO.ScheduleVO item = mdata.get(position);
            int[] leftBarColors = DataUtil.getLeftBarColors();
            // Bar colours cycle through the first six palette entries: position 7 uses index 7 % 6
            // = 1, the same colour as position 1, so the palette must hold at least six colours.
            holder.mColorBar.setBackgroundColor(getResources().getColor(leftBarColors[position % 6]));
            holder.mItemTitle.setText(item.getItems());
            // The subtitle joins the full name and the insurance number id with a fixed run of
            // spaces.
            holder.mItemSubtitle.setText(item.getFullName() + "      " + "申请单号: " + item.getInsureNOId());
        }
    }

    /**
     * Adapter actually installed on the list; convert fills one item_calender row from one
     * schedule entry.
     */
    public class CalendarAdapter extends BaseQuickAdapter<SaasModelPROTO.ScheduleVO> {

        public CalendarAdapter(int layoutResId, List<SaasModelPROTO.ScheduleVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.ScheduleVO item) {
            int[] leftBarColors = DataUtil.getLeftBarColors();
            // The holder's position drives the colour, so the same entry can get a different bar
            // colour after the list changes.
            int position = helper.getPosition();
            TextView tvColorBar = helper.getView(R.id.item_calendar_colorbar);
            TextView tvTitle = helper.getView(R.id.item_calendar_title);
            TextView tvSubtitle = helper.getView(R.id.item_calendar_subtitle);
            TextView tvInsureNO = helper.getView(R.id.insure_no);


            // Same six-colour cycle as RecyclerAdapterCustom, e.g. the row at position 6 gets
            // index 0.
            tvColorBar.setBackgroundColor(getResources().getColor(leftBarColors[position % 6]));
            tvTitle.setText(item.getItems());

            // Type 2 entries carry an order id, the same id the item click passes to
            // OrderDetailActivity, so that line shows it; every other type shows the insurance
            // number id, while the subtitle is the full name either way.
            if(item.getItemType() == 2){
                tvSubtitle.setText(item.getFullName());
                tvInsureNO.setText("订单号: " + item.getOrderId());
            }else {
                tvSubtitle.setText(item.getFullName());
                tvInsureNO.setText("申请单号: " + item.getInsureNOId());
            }
        }
    }
}
