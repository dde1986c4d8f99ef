/*
 * Opens the schedule from the home shell, as a carer and then as a manager, and checks the day's
 * rows and the screen each row opens. openSchedule lets the shell settle and clicks the workbench
 * entry by its text. Days are changed with pickDay, and each change is waited on until the list
 * shows its new rows. Every test here runs on the 1200 dp tall screen set by @Config.
 */
package com.calriria.yjy;

import android.app.Activity;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.CHEvaluateDetailActivity;
import com.calriria.yjy.ui.activity_saas.CalenDarActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My schedule for a day, whose rows open their detail screens. */
@Config(qualifiers = "h1200dp")
public class ScheduleTest extends AppTestBase {
    private CalenDarActivity openSchedule(Activity shell) throws Exception {
        // The home screen gets a second to load its workbench before the entry is clicked.
        runFor(1000);
        clickRow(shell.getWindow().getDecorView(), "我的日程");
        return next(shell, CalenDarActivity.class);
    }

    @Test
    public void carerSeesTheDayAndOpensAnOrder() throws Exception {
        Activity shell = login("13800000012", HomeTabActivity.class);
        final CalenDarActivity schedule = openSchedule(shell);
        awaitText(schedule, "订单号: 202641001");
        List<String> texts = texts(schedule);
        // The carer's day holds two orders with their patients and a one-to-many care row.
        assertTrue(texts.toString(), texts.contains("订单号: 202401011001") && texts.contains("陈老太")
                && texts.contains("林老伯") && texts.contains("一对多陪护"));
        // A carer's schedule holds no application rows.
        assertFalse(texts.toString(), texts.contains("申请单号: "));

        clickRow(schedule.getWindow().getDecorView(), "订单号: 202641001");
        OrderDetailActivity detail = next(schedule, OrderDetailActivity.class);
        assertEquals("202641001", detail.getIntent().getStringExtra("orderId"));

        // Yesterday only the older order was in service; three days ago neither was.
        runFor(600);
        // pickDay counts days back from today; 1 is yesterday.
        pickDay(schedule, 1);
        // The newer order's patient leaving the list is the sign that yesterday's rows have
        // loaded.
        waitUntil("yesterday's list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(schedule).contains("林老伯");
            }
        });
        assertTrue(texts(schedule).contains("订单号: 202401011001"));
        runFor(600);
        pickDay(schedule, 3);
        // Three days back the list is empty and shows its no-data text.
        awaitText(schedule, "无数据");
        assertFalse(texts(schedule).contains("订单号: 202401011001"));
    }

    @Test
    public void managerOpensAnAssessmentOfTheDay() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        CalenDarActivity schedule = openSchedule(shell);
        awaitText(schedule, "申请单号: CH2001");
        assertTrue(texts(schedule).contains("长护险评估"));
        clickRow(schedule.getWindow().getDecorView(), "申请单号: CH2001");
        CHEvaluateDetailActivity detail = next(schedule, CHEvaluateDetailActivity.class);
        // The row opens the assessment detail with the bare application number as "insure_no",
        // without the row's label.
        assertEquals("CH2001", detail.getIntent().getStringExtra("insure_no"));
    }
}
