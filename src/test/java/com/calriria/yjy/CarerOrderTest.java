package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Job 23: the institution carer's orders: ask the supervisor to start one, and end one in service
 * once the hospital's nurse has confirmed its day.
 */
@Config(qualifiers = "h1200dp")
public class CarerOrderTest extends AppTestBase {
    /** The ward's nurse confirms today's service of the order (only a nurse confirms a hospital order's day), then logs out. */
    static void nurseConfirmsToday(AppTestBase test, String orderId) throws Exception {
        Activity shell = test.login("13800000002", NewHomeTabActivity.class);
        Intent intent = new Intent(shell, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        OrderDetailActivity nurse = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        test.awaitText(nurse, "确认服务");
        click(row(nurse.findViewById(R.id.recycler_view_nurse), "确认服务").findViewById(R.id.rl_nurse_confirm_service));
        int toasts = toastCount();
        clickInDialog("确认");
        test.awaitToast(toasts, "操作成功!");
        test.awaitText(nurse, "已完成");
        test.logOutThroughSettings();
    }

    @Test
    public void carerStartsAndEnds() throws Exception {
        nurseConfirmsToday(this, "2026430002");

        // The carer asks the supervisor to start an order waiting for service.
        Activity shell = login("13800000012", HomeTabActivity.class);
        OrderDetailActivity waiting = open(shell, "2026430003", "订单状态：待服务");
        assertEquals("开启", textOf(waiting, R.id.tv_bottom_btn2));
        waiting.findViewById(R.id.tv_bottom_btn2).performClick();
        int toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "操作成功!");

        // An order with unconfirmed days can't end.
        OrderDetailActivity unconfirmed = open(shell, "202401011001", "订单状态：服务中");
        assertEquals("结束订单", textOf(unconfirmed, R.id.tv_bottom_btn1));
        toasts = toastCount();
        click(unconfirmed.findViewById(R.id.tv_bottom_btn1));
        awaitToast(toasts, "你还有未确认的服务!");

        // The confirmed one ends and waits for settlement.
        OrderDetailActivity serving = open(shell, "2026430002", "订单状态：服务中");
        click(serving.findViewById(R.id.tv_bottom_btn1));
        awaitDialog(" 一旦结束订单，将会停止计费，是否结束？");
        toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "操作成功!");
        awaitTextOf(serving, R.id.tv_status, "订单状态：待结算");
    }

    /** Opens the order's detail as the order lists do, and waits for it to show the status. */
    private OrderDetailActivity open(Activity from, String orderId, String status) throws Exception {
        Intent intent = new Intent(from, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        awaitTextOf(detail, R.id.tv_status, status);
        return detail;
    }
}
