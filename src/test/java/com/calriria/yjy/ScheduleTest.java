package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.CHEvaluateDetailActivity;
import com.calriria.yjy.ui.activity_saas.CalenDarActivity;
import com.calriria.yjy.utils.DateUtil;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 10: my schedule for a day, whose rows open their detail screens. */
@Config(qualifiers = "h1200dp")
public class ScheduleTest extends AppTestBase {
    private CalenDarActivity openSchedule(Activity shell) throws Exception {
        runFor(1000);
        clickRow(shell.getWindow().getDecorView(), "我的日程");
        return next(shell, CalenDarActivity.class);
    }

    /** The day of the month on the calendar page shown (the pager lays the other months off screen). */
    private static View dayView(View view, int day) {
        if (view instanceof CheckedTextView && view.isShown() && String.valueOf(day).equals(((TextView) view).getText().toString())
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void carerSeesTheDayAndOpensAnOrder() throws Exception {
        Activity shell = login("13800000012", HomeTabActivity.class);
        final CalenDarActivity schedule = openSchedule(shell);
        awaitText(schedule, "订单号: 202641001");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("订单号: 202401011001") && texts.contains("陈老太")
                && texts.contains("林老伯") && texts.contains("一对多陪护"));
        assertFalse(texts.toString(), texts.contains("申请单号: "));

        clickRow(schedule.getWindow().getDecorView(), "订单号: 202641001");
        OrderDetailActivity detail = next(schedule, OrderDetailActivity.class);
        assertEquals("202641001", detail.getIntent().getStringExtra("orderId"));

        // Yesterday only the older order was in service; three days ago neither was.
        runFor(600);
        pickDay(schedule, 1);
        waitUntil("yesterday's list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(schedule).contains("林老伯");
            }
        });
        assertTrue(texts(schedule).contains("订单号: 202401011001"));
        runFor(600);
        pickDay(schedule, 3);
        awaitText(schedule, "无数据");
        assertFalse(texts(schedule).contains("订单号: 202401011001"));
    }

    /** Picks the day some days back on the calendar sheet and confirms it. */
    private void pickDay(CalenDarActivity schedule, int daysBack) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        click(schedule.findViewById(R.id.tv_show_calendar));
        Dialog sheet = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = (MaterialCalendarView) sheet.findViewById(R.id.calendarView);
        runFor(300);
        if (calendar.getCurrentDate().getMonth() != day.get(Calendar.MONTH)) {
            calendar.goToPrevious();
            runFor(300);
        }
        View dayView = dayView(sheet.getWindow().getDecorView(), day.get(Calendar.DAY_OF_MONTH));
        assertNotNull(dayView);
        click(dayView);
        click(sheet.findViewById(R.id.dialog_time_comfirm));
        assertEquals(DateUtil.formatDate(day.getTime()), textOf(schedule, R.id.tv_show_calendar));
    }

    @Test
    public void managerOpensAnAssessmentOfTheDay() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        CalenDarActivity schedule = openSchedule(shell);
        awaitText(schedule, "申请单号: CH2001");
        assertTrue(texts(schedule).contains("长护险评估"));
        clickRow(schedule.getWindow().getDecorView(), "申请单号: CH2001");
        CHEvaluateDetailActivity detail = next(schedule, CHEvaluateDetailActivity.class);
        assertEquals("CH2001", detail.getIntent().getStringExtra("insure_no"));
    }
}
