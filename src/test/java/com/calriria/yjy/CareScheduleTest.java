package com.calriria.yjy;

import android.app.Activity;
import android.widget.TextView;

import com.calriria.yjy.ui.activity_saas.CHMyScheduleThreeRoleActivity;
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My schedule by task type, opened from the workbench's to-dos, each row opening the role's detail. */
@Config(qualifiers = "h1600dp")
public class CareScheduleTest extends AppTestBase {
    /** The role's workbench to-do opens its schedule, which is waited for until it shows the text. */
    private CHMyScheduleThreeRoleActivity schedule(String phone, String todo, String shows) throws Exception {
        Activity shell = login(phone, NewHomeTabActivity.class);
        CHMyScheduleThreeRoleActivity schedule = openFromWorkbench(shell, todo, CHMyScheduleThreeRoleActivity.class);
        awaitText(schedule, shows);
        return schedule;
    }

    /** The row's link opens the role's detail. */
    private <T extends Activity> T details(CHMyScheduleThreeRoleActivity schedule, String row, Class<T> clazz) throws Exception {
        click(row(schedule.getWindow().getDecorView(), row).findViewById(R.id.tv_look_details));
        return next(schedule, clazz);
    }

    @Test
    public void customerManagerRenewals() throws Exception {
        CHMyScheduleThreeRoleActivity schedule = schedule("13800000100", "待续费", "长护险带教服务");
        // Two orders end within a week: the teaching order in 4 days, the self-care one in 5.
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("离服务到期还\u00a0\u00a04\u00a0\u00a0天") && texts.contains("离服务到期还\u00a0\u00a05\u00a0\u00a0天"));
        assertTrue(texts.toString(), texts.contains("长护险带教服务") && texts.contains("长护险自照服务"));
        ChTeachCMOrderDetailsActivity detail = details(schedule, "离服务到期还\u00a0\u00a04\u00a0\u00a0天", ChTeachCMOrderDetailsActivity.class);
        awaitTextOf(detail, R.id.tv_status, "服务中");

        // Five days on, the teaching order has ended and is not offered for renewal; the self-care one ends that day.
        runFor(600);
        pickDay(schedule, -5);
        awaitText(schedule, "离服务到期还\u00a0\u00a00\u00a0\u00a0天");
        texts = texts(schedule);
        assertFalse(texts.toString(), texts.contains("长护险带教服务") || texts.contains("离服务到期还\u00a0\u00a0-1\u00a0\u00a0天"));
        // The teaching order to start has no start date yet: its row shows 无, not the day picked.
        click(schedule.getWindow().getDecorView(), "开启订单");
        awaitText(schedule, "长护险带教服务");
        assertEquals("无", ((TextView) row(schedule.getWindow().getDecorView(), "长护险带教服务").findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void customerManagerKeepsPickedDayAfterDetail() throws Exception {
        Activity shell = login("13800000100", NewHomeTabActivity.class);
        awaitText(shell, "待续费");
        clickRow(shell.getWindow().getDecorView(), "待续费");
        ActivityController<CHMyScheduleThreeRoleActivity> controller = Robolectric.buildActivity(CHMyScheduleThreeRoleActivity.class, nextIntent(shell)).setup();
        CHMyScheduleThreeRoleActivity schedule = controller.get();
        awaitText(schedule, "长护险带教服务");
        runFor(600);
        pickDay(schedule, -5);
        awaitText(schedule, "离服务到期还\u00a0\u00a00\u00a0\u00a0天");

        // Back from the order's detail, the list is still the one of the day picked, not today's.
        CHOrderDetailsCustomerManagerActivity detail = details(schedule, "离服务到期还\u00a0\u00a00\u00a0\u00a0天", CHOrderDetailsCustomerManagerActivity.class);
        controller.pause();
        detail.finish();
        controller.resume();
        runFor(600);
        awaitText(schedule, "长护险自照服务");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("离服务到期还\u00a0\u00a00\u00a0\u00a0天") && !texts.contains("长护险带教服务"));
    }

    @Test
    public void carerConfirmsTodaysServices() throws Exception {
        CHMyScheduleThreeRoleActivity schedule = schedule("13800000013", "今日服务", "陈老太");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("陈老伯"));
        CHOrderDetailsHuGongActivity detail = details(schedule, "陈老伯", CHOrderDetailsHuGongActivity.class);
        awaitTextOf(detail, R.id.tv_service_people_name, "陈老伯");
    }

    @Test
    public void nurseVisitsToday() throws Exception {
        CHMyScheduleThreeRoleActivity schedule = schedule("13800000002", "回访", "陈老太");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("上海市黄浦区人民路100号3号楼501室"));
        CHOrderDetailsNurseActivity detail = details(schedule, "陈老太", CHOrderDetailsNurseActivity.class);
        awaitTextOf(detail, R.id.tv_status, "服务中");
    }

    @Test
    public void nurseAssessmentsListFirstReviews() throws Exception {
        // The nurse boss assigns 林大爷's first review to 孙护士, with no appointment: it is listed on the day it was assigned.
        login("13800000004", NewHomeTabActivity.class);
        NurseBossApplicationDetailsActivity application = open(NurseBossApplicationDetailsActivity.class, "hmInsureId", "CH45005");
        awaitTextOf(application, R.id.tv_bottom_btn1, "指派护士");
        assignNurse(application, "孙护士   ");
        awaitText(application, "指派初评护士孙护士");
        logOutThroughSettings();

        CHMyScheduleThreeRoleActivity schedule = schedule("13800000002", "我的日程", "林老伯");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("护士初评") && texts.contains("林姑妈") && texts.contains("现场评估") && texts.contains("林大爷"));
        CHNurseEvaluateDetailsActivity detail = details(schedule, "林老伯", CHNurseEvaluateDetailsActivity.class);
        awaitTextOf(detail, R.id.tv_btn1, "通过");

        // Two are appointed for today and one was assigned today, so tomorrow has none.
        runFor(600);
        pickDay(schedule, -1);
        awaitNoText(schedule, "林老伯");
        assertFalse(texts(schedule).toString(), texts(schedule).contains("林姑妈") || texts(schedule).contains("林大爷"));
    }

    @Test
    public void nurseCarePlansToMake() throws Exception {
        // The order in service since three days ago has had its plan waiting for review since two days ago.
        CHMyScheduleThreeRoleActivity schedule = schedule("13800000022", "快过期照护计划", "陈老伯");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("距上次更新已\u00a0\u00a02\u00a0\u00a0天"));
    }
}
