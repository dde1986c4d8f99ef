package com.calriria.yjy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.DailyDetailActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.AddMedicalServiceActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoDailyDetailActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoSureServiceActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The days of a home-care order (yesterday and today, 300.00 a day) are confirmed with their
 * outcome (the order can't end before) and a medical extra is added (the carer adds a care-insurance one from the order); each day is opened
 * from its month's row of the order (a tall screen, so that every row is laid out).
 */
@Config(qualifiers = "h3000dp")
public class DailyServiceTest extends AppTestBase {
    static final String ORDER = "202644000003";
    final String mToday = LocalDate.now().toString();
    final String mYesterday = LocalDate.now().minusDays(1).toString();

    @Test
    public void supervisorConfirmsDaysAndAddsExtra() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        // A home order's days are confirmed in the app, so it can't end before they are.
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, ORDER);
        assertEquals("结束订单", textOf(detail, R.id.tv_bottom_btn1));
        int toasts = toastCount();
        click(detail.findViewById(R.id.tv_bottom_btn1));
        awaitToast(toasts, "你还有未确认的服务!");
        DuDaoDailyDetailActivity days = supervisorDays(shell, mToday);
        assertEquals("300.00 元", cost(days, mToday));

        // Today: the carer took half a day off with nobody standing in, so half the day is charged.
        days = confirm(shell, days, mToday, R.id.rl_shi_jia_layout, "半天(无人顶班)");
        assertEquals("已确认", ((TextView) row(days.findViewById(R.id.recycler_view), mToday)
                .findViewById(R.id.item_tv_status)).getText().toString());
        assertEquals("150.00 元", cost(days, mToday));

        // Yesterday: two 吸痰 added.
        days = supervisorDays(shell, mYesterday);
        click(row(days.findViewById(R.id.recycler_view), mYesterday).findViewById(R.id.item_add_modify_service));
        final AddMedicalServiceActivity extra = next(days, AddMedicalServiceActivity.class);
        awaitText(extra, "吸痰");
        for (int i = 0; i < 2; i++) {
            ViewGroup amount = (ViewGroup) row(extra.findViewById(R.id.recycler_view), "吸痰").findViewById(R.id.amount_view);
            click(amount.getChildAt(2));
            runFor(200);
        }
        runFor(400);
        click(extra.findViewById(R.id.bottom_btn));
        assertNotNull(dialogShowing("是否将所选医疗附加项添加至" + mYesterday + "的服务中？"));
        clickInDialog("确认");
        waitUntil("the extra to be added", finished(extra));
        days = supervisorDays(shell, mYesterday);
        List<String> texts = texts(days);
        assertTrue(texts.toString(), texts.contains("吸痰") && texts.contains("2次") && texts.contains("40.00元"));
        // An ordinary extra, without the 长护险 tag.
        assertFalse(texts.toString(), texts(row(days.findViewById(R.id.recycler_view), mYesterday)).contains("长护险"));
        assertEquals("340.00 元", cost(days, mYesterday));
    }

    @Test
    public void aLeaveSheetClosedWithoutAPickKeepsTheFinishedDay() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoDailyDetailActivity days = supervisorDays(shell, mToday);
        click(row(days.findViewById(R.id.recycler_view), mToday).findViewById(R.id.item_tv_add_modify_service));
        final DuDaoSureServiceActivity sure = next(days, DuDaoSureServiceActivity.class);
        // 事假 is tapped, but its sheet is closed without a pick: 完成服务 stays chosen.
        click(sure.findViewById(R.id.rl_shi_jia_layout));
        dialogShowing("半天(无人顶班)").cancel();
        click(sure.findViewById(R.id.bottom_btn));
        assertNotNull(dialogShowing("是否确认已完成" + mToday + "服务？"));
        clickInDialog("确认");
        waitUntil("the confirmation", finished(sure));
        days = supervisorDays(shell, mToday);
        assertEquals("300.00 元", cost(days, mToday));
    }

    @Test
    public void carerConfirmsTheDay() throws Exception {
        login("13800000014", HomeTabActivity.class);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, "orderId", ORDER);
        waitUntil("the order detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) detail.findViewById(R.id.recycler_view)).getChildCount() > 0;
            }
        });
        // 添加医疗服务 on a care-insurance order lists the care-insurance extras; one 压疮护理 is added to today.
        assertEquals("添加医疗服务", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        final AddMedicalServiceActivity extra = next(detail, AddMedicalServiceActivity.class);
        awaitText(extra, "压疮护理");
        assertTrue(texts(extra).toString(), texts(extra).contains("长护险附加服务") && texts(extra).contains("留置导尿护理"));
        click(((ViewGroup) row(extra.findViewById(R.id.recycler_view), "压疮护理").findViewById(R.id.amount_view)).getChildAt(2));
        runFor(400);
        click(extra.findViewById(R.id.bottom_btn));
        assertNotNull(dialogShowing("是否将所选医疗附加项添加至" + mToday + "的服务中？"));
        clickInDialog("确认");
        waitUntil("the extra to be added", finished(extra));
        click(monthRow(detail, mToday).findViewById(R.id.rl_add_and_close_area_layout));
        final DailyDetailActivity days = next(detail, DailyDetailActivity.class);
        awaitText(days, mToday);
        click(row(days.findViewById(R.id.recycler_view), mToday).findViewById(R.id.item_tv_add_modify_service));
        assertNotNull(dialogShowing("请确认已完成今天所有服务项。"));
        clickInDialog("确认");
        waitUntil("the confirmation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "操作成功".equals(lastToast());
            }
        });
        waitUntil("the confirmed day", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) row(days.findViewById(R.id.recycler_view), mToday).findViewById(R.id.item_tv_status))
                        .getText().toString().equals("已确认");
            }
        });
        // Today's cost holds the extra, tagged 长护险.
        List<String> texts = texts(row(days.findViewById(R.id.recycler_view), mToday));
        assertTrue(texts.toString(), texts.contains("压疮护理") && texts.contains("长护险") && texts.contains("30.00元"));
        assertEquals("330.00 元", cost(days, mToday));
    }

    /** The supervisor's days of the month the date is in, opened from the order detail. */
    private DuDaoDailyDetailActivity supervisorDays(Activity shell, String date) throws Exception {
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, ORDER);
        click(monthRow(detail, date).findViewById(R.id.rl_add_and_close_area_layout));
        DuDaoDailyDetailActivity days = next(detail, DuDaoDailyDetailActivity.class);
        awaitText(days, date);
        return days;
    }

    /** Confirms the day with the outcome (and its option) on the supervisor's confirm screen; returns the days again. */
    private DuDaoDailyDetailActivity confirm(Activity shell, DuDaoDailyDetailActivity days, String date, int outcome, String option)
            throws Exception {
        click(row(days.findViewById(R.id.recycler_view), date).findViewById(R.id.item_tv_add_modify_service));
        final DuDaoSureServiceActivity sure = next(days, DuDaoSureServiceActivity.class);
        click(sure.findViewById(outcome));
        clickInDialog(option);
        click(sure.findViewById(R.id.bottom_btn));
        clickInDialog("确认");
        waitUntil("the confirmation", finished(sure));
        assertEquals("操作成功!", lastToast());
        return supervisorDays(shell, date);
    }

    /** The bill row of the month that holds the date (its title is "first day~last day"). */
    private static View monthRow(Activity detail, String date) {
        ViewGroup list = (ViewGroup) detail.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_title_time);
            if (title != null && title.getText().toString().contains(date)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no month row holds " + date);
    }

    private static String cost(Activity days, String date) {
        return ((TextView) row(days.findViewById(R.id.recycler_view), date).findViewById(R.id.item_tv_service_cost)).getText().toString();
    }
}
