/*
 * Drives one self-care order step per role through that role's order detail screen. Each test logs
 * in to the home shell, lets it run for a second, opens the detail screen with its own order id,
 * and taps buttons found by their text. After each button it confirms in the dialog and waits for
 * the status field to show the next status. The carer test ends by logging out and back in as the
 * customer manager to find the request it sent among the order messages.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;

import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseBossActivity;
import com.calriria.yjy.ui.activity_saas.ChNurseNewListActivity;
import com.calriria.yjy.ui.activity_saas.MySubMsgSortsListActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewTotalMsgListIndexActivity;
import com.calriria.yjy.ui.activity_saas.NewlyAddChOrderActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A self-care order's life, each step by the role whose detail screen offers it. */
public class SelfCareOrderTest extends AppTestBase {
    @Test
    public void customerManagerAcceptsCancelsAndReorders() throws Exception {
        Activity shell = login("13800000100", NewHomeTabActivity.class);
        // Lets the shell's work after login run for a second before the detail screen is built
        // over it.
        runFor(1000);
        // The detail is opened straight from the order id extra rather than reached through the
        // shell's lists.
        CHOrderDetailsCustomerManagerActivity detail = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500001");
        // Waiting for 待接单 shows the detail has loaded before 接单 is looked up by its text.
        awaitTextOf(detail, R.id.tv_status, "待接单");
        tap(detail.getWindow().getDecorView(), "接单");
        clickInDialog("确认");
        awaitTextOf(detail, R.id.tv_status, "待支付");

        // Cancel with a reason from the sheet; a cancelled order offers only 再次下单.
        tap(detail.getWindow().getDecorView(), "取消订单");
        // The reason is picked first and then confirmed in a second dialog; both clicks are needed
        // before the status moves.
        clickInDialog("订单填写错误");
        clickInDialog("确认");
        awaitTextOf(detail, R.id.tv_status, "已取消");
        List<String> texts = texts(detail);
        // The whole text list is the failure message, so a failing run shows what the screen
        // offered.
        assertTrue(texts.toString(), texts.contains("再次下单") && !texts.contains("接单"));

        tap(detail.getWindow().getDecorView(), "再次下单");
        // 再次下单 opens a new-order form filled from the cancelled order, checked here by the patient
        // and contact names.
        NewlyAddChOrderActivity again = next(detail, NewlyAddChOrderActivity.class);
        awaitTextOf(again, R.id.tv_kins_name, "陈老太");
        assertEquals("陈小妹", textOf(again, R.id.edt_zz_name));
        click(again.findViewById(R.id.tv_bottom_btn_sure));
        runFor(1000);
        // Submitting leads to a new detail screen for the created order, back at 待接单.
        CHOrderDetailsCustomerManagerActivity reordered = next(again, CHOrderDetailsCustomerManagerActivity.class);
        awaitTextOf(reordered, R.id.tv_status, "待接单");
        assertEquals("陈老太", textOf(reordered, R.id.tv_service_people_name));
        // A different order id shows a new order was made rather than the cancelled one being
        // reopened.
        assertFalse("20264500001".equals(reordered.getIntent().getStringExtra("orderId")));
    }

    @Test
    public void nurseBossAssignsNurse() throws Exception {
        login("13800000004", NewHomeTabActivity.class);
        runFor(1000);
        CHOrderDetailsNurseBossActivity detail = open(CHOrderDetailsNurseBossActivity.class, "orderId", "20264500002");
        awaitTextOf(detail, R.id.tv_status, "待指派");
        tap(detail.getWindow().getDecorView(), "指派护士");
        // Only the intent is read, not a built screen, because the picker's result must be handed
        // back to this detail by hand below.
        Intent started = nextIntent(detail);
        assertEquals(ChNurseNewListActivity.class.getName(), started.getComponent().getClassName());
        // Built from the same intent, the list gets the extras the detail put on it.
        ChNurseNewListActivity list = org.robolectric.Robolectric.buildActivity(ChNurseNewListActivity.class, started).setup().get();
        awaitText(list, "孙护士  女");
        assertTrue(texts(list).toString(), texts(list).contains("孙护士  女"));
        ((android.widget.EditText) list.findViewById(R.id.search_edt)).setText("郑");
        awaitText(list, "郑护士  女");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("郑护士  女") && !texts.contains("孙护士  女"));
        // The assign button is looked up inside the row holding 郑's name, not in the whole screen.
        click(row(list.getWindow().getDecorView(), "郑护士  女").findViewById(R.id.tv_assign));
        clickInDialog("确认");
        ShadowActivity picker = Shadows.shadowOf(list);
        assertTrue(list.isFinishing());
        // Robolectric does not deliver a finished screen's result by itself, so the result code
        // and intent the list set are passed to the detail for the intent it started.
        Shadows.shadowOf(detail).receiveResult(started, picker.getResultCode(), picker.getResultIntent());
        awaitTextOf(detail, R.id.tv_status, "待服务");
        assertEquals("郑护士", textOf(detail, R.id.tv_nurse_status));
        assertTrue(texts(detail).toString(), texts(detail).contains("更换护士"));
    }

    @Test
    public void nurseGrantsStartsAndEnds() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        runFor(1000);
        CHOrderDetailsNurseActivity detail = open(CHOrderDetailsNurseActivity.class, "orderId", "20264500003");
        awaitTextOf(detail, R.id.tv_status, "待服务");
        tap(detail.getWindow().getDecorView(), "发放资质");
        clickInDialog("确认");
        // The detail reloads without 发放资质 once the grant succeeds, and only then is 开启服务 checked.
        awaitNoText(detail, "发放资质");
        assertTrue(texts(detail).toString(), texts(detail).contains("开启服务"));

        tap(detail.getWindow().getDecorView(), "开启服务");
        clickInDialog("确认");
        awaitTextOf(detail, R.id.tv_status, "服务中");
        // In service, the period shows only its start.
        assertEquals(LocalDate.now() + "开始", textOf(detail, R.id.tv_service_time));

        tap(detail.getWindow().getDecorView(), "结束服务");
        // The end-of-service question must be showing before it is confirmed.
        assertNotNull(dialogShowing("是否确定结束订单？"));
        clickInDialog("确认");
        awaitTextOf(detail, R.id.tv_status, "待评价");
    }

    @Test
    public void carerAsksToEndService() throws Exception {
        login("13800000013", NewHomeTabActivity.class);
        runFor(1000);
        CHOrderDetailsHuGongActivity detail = open(CHOrderDetailsHuGongActivity.class, "orderId", "20264500004");
        awaitTextOf(detail, R.id.tv_status, "服务中");
        tap(detail.getWindow().getDecorView(), "申请结束服务");
        clickInDialog("确认");
        runFor(1000);
        // The toast is the only sign of success here, since the carer's status stays 服务中 after the
        // request.
        assertEquals("操作成功", lastToast());

        // The request reaches the order's customer manager among the order messages behind the bell.
        logOutThroughSettings();
        Activity shell = login("13800000100", NewHomeTabActivity.class);
        // The bell on the shell opens the message index, where the order messages sit under 订单提醒.
        click(shell.findViewById(R.id.iv_msg_warning));
        NewTotalMsgListIndexActivity index = next(shell, NewTotalMsgListIndexActivity.class);
        awaitText(index, "订单提醒");
        clickRow(index.getWindow().getDecorView(), "订单提醒");
        // The message names the carer who asked and the order's patient.
        awaitText(next(index, MySubMsgSortsListActivity.class), "钱阿姨申请结束订单：陈老太");
    }
}
