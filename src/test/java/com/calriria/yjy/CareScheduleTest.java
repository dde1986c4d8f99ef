package com.calriria.yjy;

import android.app.Activity;
import android.view.View;

import com.calriria.yjy.ui.activity_saas.CHMyScheduleThreeRoleActivity;
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 42: my schedule by task type, opened from the workbench's to-dos, each row opening the role's detail. */
@Config(qualifiers = "h1600dp")
public class CareScheduleTest extends AppTestBase {
    @Test
    public void customerManagerRenewals() throws Exception {
        Activity shell = login("13800000100", NewHomeTabActivity.class);
        awaitText(shell, "待续费");
        clickRow(shell.getWindow().getDecorView(), "待续费");
        CHMyScheduleThreeRoleActivity schedule = next(shell, CHMyScheduleThreeRoleActivity.class);
        runFor(1000);
        // Two orders end within a week: the teaching order in 4 days, the self-care one in 5.
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("离服务到期还\u00a0\u00a04\u00a0\u00a0天") && texts.contains("离服务到期还\u00a0\u00a05\u00a0\u00a0天"));
        assertTrue(texts.toString(), texts.contains("长护险带教服务") && texts.contains("长护险自照服务"));
        click(row(schedule.getWindow().getDecorView(), "离服务到期还\u00a0\u00a04\u00a0\u00a0天").findViewById(R.id.tv_look_details));
        ChTeachCMOrderDetailsActivity detail = next(schedule, ChTeachCMOrderDetailsActivity.class);
        awaitTextOf(detail, R.id.tv_status, "服务中");
    }

    @Test
    public void carerConfirmsTodaysServices() throws Exception {
        Activity shell = login("13800000013", NewHomeTabActivity.class);
        awaitText(shell, "今日服务");
        clickRow(shell.getWindow().getDecorView(), "今日服务");
        CHMyScheduleThreeRoleActivity schedule = next(shell, CHMyScheduleThreeRoleActivity.class);
        awaitText(schedule, "陈老太");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("陈老伯"));
        click(row(schedule.getWindow().getDecorView(), "陈老伯").findViewById(R.id.tv_look_details));
        CHOrderDetailsHuGongActivity detail = next(schedule, CHOrderDetailsHuGongActivity.class);
        awaitTextOf(detail, R.id.tv_service_people_name, "陈老伯");
    }

    @Test
    public void nurseVisitsToday() throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        awaitText(shell, "回访");
        clickRow(shell.getWindow().getDecorView(), "回访");
        CHMyScheduleThreeRoleActivity schedule = next(shell, CHMyScheduleThreeRoleActivity.class);
        awaitText(schedule, "陈老太");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("上海市黄浦区人民路100号3号楼501室"));
        click(row(schedule.getWindow().getDecorView(), "陈老太").findViewById(R.id.tv_look_details));
        CHOrderDetailsNurseActivity detail = next(schedule, CHOrderDetailsNurseActivity.class);
        awaitTextOf(detail, R.id.tv_status, "服务中");
    }

    @Test
    public void nurseAssessmentsListFirstReviews() throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        awaitText(shell, "我的日程");
        clickRow(shell.getWindow().getDecorView(), "我的日程");
        CHMyScheduleThreeRoleActivity schedule = next(shell, CHMyScheduleThreeRoleActivity.class);
        awaitText(schedule, "林老伯");
        List<String> texts = texts(schedule);
        assertTrue(texts.toString(), texts.contains("护士初评") && texts.contains("林姑妈") && texts.contains("现场评估"));
        View start = row(schedule.getWindow().getDecorView(), "林老伯").findViewById(R.id.tv_look_details);
        click(start);
        CHNurseEvaluateDetailsActivity detail = next(schedule, CHNurseEvaluateDetailsActivity.class);
        awaitTextOf(detail, R.id.tv_btn1, "通过");
    }
}
