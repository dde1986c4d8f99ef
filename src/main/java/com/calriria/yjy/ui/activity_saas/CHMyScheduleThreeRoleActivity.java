/*
 * Shows a date header and a tabbed pager of schedule pages whose tabs depend on the logged-in
 * role: customer manager, HG or nurse. init binds the views, reads the role and the "flag" intent
 * extra, builds the fragment list and titles, then attaches the pager to the tab strip and picks
 * the starting tab from the flag. Tapping the calendar text opens a bottom sheet with a calendar.
 * Confirming writes the chosen date into the header and posts the date string on the default
 * EventBus. The selected tab index is kept in the public mPosition.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.CHMyScheduleCMOpenOrderFragment;
import com.calriria.yjy.ui.fragment.CHMyScheduleCMRenewOrderFragment;
import com.calriria.yjy.ui.fragment.CHMyScheduleHGOpenOrderFragment;
import com.calriria.yjy.ui.fragment.CHMyScheduleHGSureServiceFragment;
import com.calriria.yjy.ui.fragment.CHMyScheduleNurseApplicationAssessmentFragment;
import com.calriria.yjy.ui.fragment.CHMyScheduleNurseCarePlanFormulateFragment;
import com.calriria.yjy.ui.fragment.CHMyScheduleNurseServiceVisitFragment;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CHMyScheduleThreeRoleActivity extends BaseActivity {

    @Bind(R.id.tv_show_date)
    TextView mTvShowDate;
    @Bind(R.id.tv_show_calendar)
    TextView mTvShowCalendar;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.title_bar)
    TextView mTitleBar;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;

    /**
     * Read once in init, and decides which tabs initViews builds.
     */
    private long mRoleId;
    private FragmentStatePagerAdapter mAdapter;
    private String[] mTitles;
    private String mFlag;
    /**
     * Pending date from the calendar sheet, held as a formatted string until confirm.
     */
    private String mDateNowStr;
    public int mPosition;

    /**
     * Pages for the pager, index-aligned with mTitles; initViews clears and rebuilds both
     * together.
     */
    List<Fragment> fgs = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chmyschedule_three_role;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.transparent), 0);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mRoleId = AccountManager.getInstance().getRoleId();
        mFlag = getIntent().getStringExtra("flag");
        initViews();
        initData();
    }

    private void initViews() {
        // The header shows today's date after a fixed prefix, and the calendar label starts on the
        // same date.
        mTvShowDate.setText("今天是"+ DateUtil.formatDate(new Date()));
        mTvShowCalendar.setText(DateUtil.formatDate(new Date()));
        mTvShowCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDateDialog();
            }
        });
        mTitleBar.setFocusable(true);

        fgs.clear();
        // The order of the titles in each branch must match the order in which its fragments are
        // added, since getItem and getPageTitle share the same index.
        if ((AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId)) {
            mTitles = new String[]{"开启订单", "续费订单 "};

            fgs.add(new CHMyScheduleCMOpenOrderFragment());

            fgs.add(new CHMyScheduleCMRenewOrderFragment());

        } else if ((AccountManager.USER_ROLE_HG == mRoleId)) {

            mTitles = new String[]{"确认服务", "开启订单 "};

            fgs.add(new CHMyScheduleHGSureServiceFragment());

            fgs.add(new CHMyScheduleHGOpenOrderFragment());

        } else if ((AccountManager.USER_ROLE_NURSE == mRoleId)) { //角色是  护士

            mTitles = new String[]{"申请评估", "服务回访 ", "照护计划制定 "};

            fgs.add(new CHMyScheduleNurseApplicationAssessmentFragment());

            fgs.add(new CHMyScheduleNurseServiceVisitFragment());

            fgs.add(new CHMyScheduleNurseCarePlanFormulateFragment());
        }

        // The adapter hands back the prebuilt fragment instances from fgs instead of creating new
        // ones. getCount takes the title array's length, so both lists must be the same size: 2, 2
        // or 3.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fgs.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        mOrderViewpager.setAdapter(mAdapter);
        mOrderIndicator.setViewPager(mOrderViewpager);
        // Keeps one page on each side of the current one; the customer-manager branch below raises
        // this to 2.
        mOrderViewpager.setOffscreenPageLimit(1);

        if ((AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId)) {
            mOrderViewpager.setOffscreenPageLimit(2);
            // Flag values map to tab indices for each role; for example, a nurse opened with
            // "ServiceVisit" starts on index 1. An unknown or absent flag leaves the pager on
            // index 0, and the HG role recognises only "SureService".
            if ("OpenOrder".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(0);
            }else if ("RenewOrder".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(1);
            }
        }else if ((AccountManager.USER_ROLE_HG == mRoleId)) {
            if ("SureService".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(0);
            }
        }else if ((AccountManager.USER_ROLE_NURSE == mRoleId)) { //角色是 护士
            if ("ApplicationAssessment".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(0);
            }else if ("ServiceVisit".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(1);
            }else if ("CarePlanFormulate".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(2);
            }
        }


    }

    private void initData() {

        // The listener is registered after initViews has already chosen the starting tab, so that
        // initial choice is not reported here.
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition changes only on selection events, so it stays 0 until the user
                // switches tabs, even when a flag moved the pager to index 1 or 2.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class teardown.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void showSelectDateDialog() {
        // Resets the pending date to today each time the sheet opens, so confirming without
        // tapping a day reports today's date.
        mDateNowStr = DateUtil.formatDate(new Date());
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_calendar_view, null);
        MaterialCalendarView calendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        LinearLayout ivCancel = (LinearLayout) view.findViewById(R.id.dialog_time_cancel);
        LinearLayout ivComfirm = (LinearLayout) view.findViewById(R.id.dialog_time_comfirm);


        //默认选中当天
        calendarView.setSelectedDate(new Date());
        //时间选择监听事件
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                // Each day tap overwrites the pending date; only confirm publishes it.
                mDateNowStr = DateUtil.formatDate(date.getDate());
            }
        });


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons share this listener and both close the sheet first. Only confirm
                // updates the header and posts the date.
                sheet.dismiss();
                switch (view.getId()) {
                    case R.id.dialog_time_comfirm:
                        //设置顶部日期
                        mTvShowCalendar.setText(mDateNowStr);
                        // The formatted date string itself is the event, so subscribers receive it
                        // by its String type.
                        EventBus.getDefault().post(mDateNowStr);
                        break;

                    default:
                        break;
                }

            }
        };
        ivCancel.setOnClickListener(listener);
        ivComfirm.setOnClickListener(listener);
        sheet.addView(view);
        sheet.show();
    }
}
