/*
 * Drives a carer's daily service through the app's screens under Robolectric. The carer opens an
 * order's detail, taps 服务确认, and picks either at home or vacation. The test then checks the
 * order's daily list: its counters, its rows and, for the at-home case, the served day's details.
 * The private helper returns the confirmation screen that each test starts from after logging in.
 * The daily list is opened by order id after the confirmation, and the assertions expect it to
 * show that confirmation.
 */
package com.calriria.yjy;


import com.calriria.yjy.ui.activity_saas.CHDailyDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHServiceDetailsActivity;
import com.calriria.yjy.ui.activity_saas.HuGongDailyServiceConfirmationActivity;
import com.calriria.yjy.ui.activity_saas.HuGongDailyServiceConfirmationVacationActivity;
import com.calriria.yjy.ui.activity_saas.HuGongDailyServiceDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The carer confirms where today's service happens and ticks off the plan's items; the days show in the daily list.
 * The daily list stands under five counters, so it runs on a phone-sized screen (Robolectric's default is 470dp high).
 */
@Config(qualifiers = "w411dp-h891dp")
public class DailyCareTest extends AppTestBase {
    /**
     * Opens the order detail by id and waits for 服务确认 to show before tapping it, so that the tap
     * lands on a loaded button. The returned confirmation screen is the activity that the detail
     * started next.
     */
    private HuGongDailyServiceConfirmationActivity confirmation(String orderId) throws Exception {
        CHOrderDetailsHuGongActivity detail = open(CHOrderDetailsHuGongActivity.class, "orderId", orderId);
        awaitText(detail, "服务确认");
        tap(root(detail), "服务确认");
        return next(detail, HuGongDailyServiceConfirmationActivity.class);
    }

    @Test
    public void carerServesAtHomeAndTicksOffTheItems() throws Exception {
        login("13800000013", NewHomeTabActivity.class);
        // Each test confirms its own order id and later reads the daily list of that same id.
        HuGongDailyServiceConfirmationActivity where = confirmation("20264500004");
        click(where.findViewById(R.id.ui_hugong_at_home));
        final HuGongDailyServiceDetailsActivity today = next(where, HuGongDailyServiceDetailsActivity.class);
        awaitText(today, "协助进食，低盐饮食");
        List<String> texts = texts(today);
        assertTrue(texts.toString(), texts.contains("开始今日服务：（完成一项点击一项）") && texts.contains("生活照料")
                && texts.contains("协助进食，低盐饮食"));

        // The number of 未完成 markers is taken before the tick so that the wait compares relatively:
        // with 3 open items, it waits until 2 remain.
        final int open = Collections.frequency(texts, "未完成");
        clickRow(root(today), "协助进食，低盐饮食");
        // Clicking the row opens a dialog, and 确认 is tapped inside the most recent dialog's decor
        // view, not in the activity.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Polls because the marker count changes only after the tick is handled, not at the time
        // of the tap.
        waitUntil("the item done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Collections.frequency(texts(today), "未完成") == open - 1;
            }
        });
        runFor(600);
        // The bottom layout finishes the whole day; it also asks for confirmation in a dialog
        // before 今日服务已完成 appears.
        click(today.findViewById(R.id.ll_bottom_layout));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        awaitText(today, "今日服务已完成");

        CHDailyDetailsActivity days = open(CHDailyDetailsActivity.class, "orderId", "20264500004");
        awaitText(days, "已完成");
        // The counters are read as strings from their TextViews, so the expected values are "1",
        // "1" and "10", not ints.
        assertEquals("1", textOf(days, R.id.tv_at_home_day_count));
        assertEquals("1", textOf(days, R.id.tv_service_count));
        assertEquals("10", textOf(days, R.id.tv_absenteeism_count));
        texts = texts(days);
        // Rows are matched by today's ISO date, for example "2024-05-01", from LocalDate.toString.
        assertTrue(texts.toString(), texts.contains(LocalDate.now().toString()) && texts.contains("已完成") && texts.contains("旷工"));

        // Clicking today's row starts the service details screen, which shows where the day was
        // served and its items.
        clickRow(root(days), LocalDate.now().toString());
        CHServiceDetailsActivity served = next(days, CHServiceDetailsActivity.class);
        awaitText(served, "居家");
        texts = texts(served);
        assertTrue(texts.toString(), texts.contains("居家") && texts.contains("协助进食，低盐饮食") && texts.contains("未完成"));
    }

    @Test
    public void aDayOnVacationCountsAsRest() throws Exception {
        login("13800000013", NewHomeTabActivity.class);
        HuGongDailyServiceConfirmationActivity where = confirmation("20264500008");
        click(where.findViewById(R.id.ui_hugong_vacation));
        // Only the start of the vacation screen is checked; nothing is entered on it before the
        // daily list is opened.
        next(where, HuGongDailyServiceConfirmationVacationActivity.class);

        final CHDailyDetailsActivity days = open(CHDailyDetailsActivity.class, "orderId", "20264500008");
        awaitText(days, "休假");
        assertEquals("1", textOf(days, R.id.tv_vacation_count));
        assertEquals("0", textOf(days, R.id.tv_service_count));
        // Only the served days open their items: the vacation filter lists today's rest day.
        click(days.findViewById(R.id.ll_vacation_layout));
        // The filter's result arrives after the click, so the test polls until no 旷工 row is left,
        // then asserts on a fresh snapshot.
        waitUntil("the vacation days only", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(days).contains("旷工");
            }
        });
        List<String> texts = texts(days);
        assertTrue(texts.toString(), texts.contains("休假") && !texts.contains("旷工"));
    }
}
