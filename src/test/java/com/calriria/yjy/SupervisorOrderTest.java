package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.EditJiGouBedNumberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A supervisor runs hospital orders: assign and replace the carer, bed number, start, end, close. */
@Config(qualifiers = "h1200dp")
public class SupervisorOrderTest extends AppTestBase {
    @Test
    public void runHospitalOrder() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        ActivityController<DuDaoOrderDetailsActivity> details = open(shell, "202401011002", "订单状态：待指派");
        DuDaoOrderDetailsActivity detail = details.get();
        awaitDialog("去签署");
        clickInDialog("取消");

        // Assign a carer of the order's department (骨科), then replace him.
        pickCarer(detail, "陈护工");
        awaitTextOf(detail, R.id.tv_status, "订单状态：待服务");
        assertEquals("陈护工", textOf(detail, R.id.tv_service_name));
        assertEquals("更换", textOf(detail, R.id.tv_service_assign));
        int toasts = toastCount();
        pickCarer(detail, "刘护工");
        awaitToast(toasts, "变更成功!");

        // The bed number, emptied on its own screen.
        assertEquals("201-1", textOf(detail, R.id.tv_bed_number));
        runFor(600);
        click(detail.findViewById(R.id.tv_bed_number_operator));
        Intent bedIntent = nextIntent(detail);
        EditJiGouBedNumberActivity bed = Robolectric.buildActivity(EditJiGouBedNumberActivity.class, bedIntent).setup().get();
        ((EditText) bed.findViewById(R.id.edit_text)).setText("");
        bed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        toasts = toastCount();
        Shadows.shadowOf(detail).receiveResult(bedIntent, Activity.RESULT_OK, Shadows.shadowOf(bed).getResultIntent());
        awaitToast(toasts, "操作成功!");

        // Opened again, the order shows both changes; it starts once confirmed (the patient came yesterday).
        details = open(shell, "202401011002", "订单状态：待服务");
        detail = details.get();
        assertEquals("刘护工", textOf(detail, R.id.tv_service_name));
        assertEquals("无", textOf(detail, R.id.tv_bed_number));
        assertEquals("开启", textOf(detail, R.id.tv_bottom_btn3));
        clickAndConfirm(detail.findViewById(R.id.tv_bottom_btn3), "是否确定开启订单？", "操作成功!");
        awaitTextOf(detail, R.id.tv_status, "订单状态：服务中");

        // It ends (a hospital order's days ask for no confirmation), and its bill opens.
        assertEquals("结束订单", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        awaitDialog(" 一旦结束订单，将会停止计费，是否结束？");
        clickInDialog("确认");
        assertEquals(BillDetailsAdjustActivity.class.getName(), nextIntent(detail).getComponent().getClassName());
        assertEquals("操作成功!", lastToast());
        details.pause().resume();
        awaitTextOf(detail, R.id.tv_status, "订单状态：待结算");

        // Close another order that waits for a carer.
        details = open(shell, "2026430001", "订单状态：待指派");
        detail = details.get();
        assertEquals("关闭订单", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "操作成功!");
        awaitTextOf(detail, R.id.tv_status, "订单状态：已取消");
    }

    /** An order received today has no admission date yet: starting asks once more, and cancelling sends nothing. */
    @Test
    public void startWithoutAdmissionDate() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        ActivityController<DuDaoOrderDetailsActivity> details = open(shell, "2026430006", "订单状态：待服务");
        DuDaoOrderDetailsActivity detail = details.get();
        assertEquals("无", textOf(detail, R.id.tv_bed_number));
        assertEquals("添加", textOf(detail, R.id.tv_bed_number_operator));
        click(detail.findViewById(R.id.tv_bottom_btn3));
        awaitDialog("未查询到病人住院日期，是否确定开启服务？");
        clickInDialog("取消");
        assertNull(dialogShowing("未查询到病人住院日期，是否确定开启服务？"));
        details = open(shell, "2026430006", "订单状态：待服务");
        detail = details.get();
        clickAndConfirm(detail.findViewById(R.id.tv_bottom_btn3), "未查询到病人住院日期，是否确定开启服务？", "操作成功!");
        awaitTextOf(detail, R.id.tv_status, "订单状态：服务中");
    }


    /** A 待支付 order's pay sheet, cancelled and opened again, lists each option once, and its cash still asks. */
    @Test
    public void paySheetOpenedTwice() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = open(shell, "202644000007", "订单状态：待支付").get();
        assertEquals("收款", textOf(detail, R.id.tv_bottom_btn2));
        click(detail.findViewById(R.id.tv_bottom_btn2));
        clickInDialog("取消");
        click(detail.findViewById(R.id.tv_bottom_btn2));
        assertEquals(Arrays.asList("线上收款", "现金收款", "取消"), texts(dialogShowing("现金收款")));
        clickInDialog("现金收款");
        awaitDialog("是否已现金收取款项？");
    }

    /** Opens the order's detail as the order lists do, and waits for it to show the status. */
    private ActivityController<DuDaoOrderDetailsActivity> open(Activity from, String orderId, String status) throws Exception {
        Intent intent = new Intent(from, DuDaoOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        ActivityController<DuDaoOrderDetailsActivity> controller = Robolectric.buildActivity(DuDaoOrderDetailsActivity.class, intent).setup();
        awaitTextOf(controller.get(), R.id.tv_status, status);
        return controller;
    }
}
