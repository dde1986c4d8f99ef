package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.MySubMsgSortsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The institution carer's orders: ask the supervisor to start one and to change one, end two in service
 * (their days ask for no confirmation) and ask the supervisor to collect one's money (the hospital's supervisor
 * collects); the supervisor reads the requests.
 */
@Config(qualifiers = "h1200dp")
public class CarerOrderTest extends AppTestBase {
    @Test
    public void carerStartsAndEnds() throws Exception {
        // The carer asks the supervisor to start an order waiting for service.
        Activity shell = login("13800000012", HomeTabActivity.class);
        OrderDetailActivity waiting = open(shell, "2026430003", "订单状态：待服务");
        assertTrue(waiting.findViewById(R.id.tv_bottom_btn2).isShown());
        assertEquals("开启", textOf(waiting, R.id.tv_bottom_btn2));
        click(waiting.findViewById(R.id.tv_bottom_btn2));
        int toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "操作成功!");

        // An order whose days nobody confirmed ends too: a hospital order's days ask for no confirmation.
        OrderDetailActivity unconfirmed = open(shell, "202401011001", "订单状态：服务中");
        assertEquals("结束订单", textOf(unconfirmed, R.id.tv_bottom_btn1));
        clickAndConfirm(unconfirmed.findViewById(R.id.tv_bottom_btn1), " 一旦结束订单，将会停止计费，是否结束？", "操作成功!");
        awaitTextOf(unconfirmed, R.id.tv_status, "订单状态：待结算");

        // Another: the carer asks for a change, then ends it; it waits for settlement.
        OrderDetailActivity serving = open(shell, "2026430002", "订单状态：服务中");
        assertEquals("变更服务", textOf(serving, R.id.tv_bottom_btn2));
        clickAndConfirm(serving.findViewById(R.id.tv_bottom_btn2), "是否向督导发送变更订单请求？", "操作成功!");
        runFor(600);
        clickAndConfirm(serving.findViewById(R.id.tv_bottom_btn1), " 一旦结束订单，将会停止计费，是否结束？", "操作成功!");
        awaitTextOf(serving, R.id.tv_status, "订单状态：待结算");
        runFor(600);
        // Its day (260.00) stays paid from the 500.00 prepaid: a hospital order's month keeps its prepayment once ended.
        View month = ((ViewGroup) serving.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("260.00 元", ((TextView) month.findViewById(R.id.tv_paid_in_fees_cost)).getText().toString());
        assertEquals("0.00 元", ((TextView) month.findViewById(R.id.tv_service_expenses_payable_money)).getText().toString());
        // With nothing to pay, the month can't be picked for collection.
        assertEquals(View.GONE, month.findViewById(R.id.item_checkbox).getVisibility());
        assertEquals("收款", textOf(serving, R.id.tv_bottom_btn1));
        clickAndConfirm(serving.findViewById(R.id.tv_bottom_btn1), "是否通知督导收款？", "操作成功!");

        // The supervisor reads the requests among the order reminders.
        logOutThroughSettings();
        HomeTabActivity supervisor = (HomeTabActivity) login("13800000006", HomeTabActivity.class);
        supervisor.setCurrentTab(HomeTabActivity.TAB_IDX_PROFILE);
        runFor(300);
        click(root(supervisor), "消息通知");
        awaitText(supervisor, "订单提醒");
        clickRow(root(supervisor), "订单提醒");
        MySubMsgSortsListActivity messages = next(supervisor, MySubMsgSortsListActivity.class);
        awaitText(messages, "张护工：订单2026430003请开启服务");
        awaitText(messages, "张护工：订单2026430002请变更订单");
        awaitText(messages, "张护工：订单2026430002请收款");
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
