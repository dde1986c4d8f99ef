/*
 * Drives three refund flows through the screens, all under the same supervisor login. Each test
 * opens one order's detail through OrderChangeTest.openDetail, taps bottom buttons and dialog
 * choices, and waits on a toast or on a finished screen before it reads the outcome. A reopened
 * detail page then shows the order's new state. The first test records a cash top-up before
 * closing its order, so the amount refunded is that top-up.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.DuDaoCancelOrderRefundActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewDuDaoRefundActivity;
import com.calriria.yjy.ui.activity_saas.PrepaidRechargeActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Refunds of a closed order's cash top-up, of a cancelled order paid online, and of an unpaid order whose time ran out. */
public class RefundTest extends AppTestBase {
    /**
     * Each test works on one of these order numbers, a different one per test.
     */
    static final String WAITING = "202644000001";
    static final String CANCELLED = "202644000006";
    static final String EXPIRED = "202644000007";

    @Test
    public void closedOrderRefundsTheTopUpInCash() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, WAITING);
        // This bottom button asks how the money is taken; the cash choice leads to the top-up
        // screen.
        click(detail.findViewById(R.id.tv_bottom_btn4));
        clickInDialog("现金收款");
        final PrepaidRechargeActivity recharge = next(detail, PrepaidRechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.et_money)).setText("200");
        click(recharge.findViewById(R.id.iv_bottom_btn));
        clickInDialog("确认");
        // The top-up screen finishing is the sign that the top-up was saved; only then is the
        // detail reopened, so it loads the new prepayment.
        waitUntil("the top-up", finished(recharge));

        // A fresh detail page reflects the order after the top-up; its first button is now the
        // close-order one.
        final DuDaoOrderDetailsActivity open = OrderChangeTest.openDetail(this, shell, WAITING);
        assertEquals("关闭订单", textOf(open, R.id.tv_bottom_btn1));
        click(open.findViewById(R.id.tv_bottom_btn1));
        clickInDialog("确认");
        // Closed, the order's prepayment is to go back: the refund screen opens at once.
        final NewDuDaoRefundActivity refund = next(open, NewDuDaoRefundActivity.class);
        // The 200 typed on the top-up screen comes back with two decimals and the currency sign.
        assertEquals("200.00元", textOf(refund, R.id.tv_advance_charge_money));
        // All of it was cash: it goes back in cash.
        click(refund.findViewById(R.id.tv_bottom_refund));
        // The confirm text repeats the cash amount, the same 200.00.
        assertNotNull(dialogShowing("是否确定已将现金200.00元退回用户？"));
        clickInDialog("确认");
        // The refund screen stays open after a cash refund, so success is read from the last
        // toast.
        waitUntil("the refund", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "操作成功!".equals(lastToast());
            }
        });
        DuDaoOrderDetailsActivity after = OrderChangeTest.openDetail(this, shell, WAITING);
        // Once closed and refunded, the order offers no action and its whole bottom bar is hidden.
        assertEquals(View.GONE, after.findViewById(R.id.ll_bottom_layout).getVisibility());
    }

    @Test
    public void cancelledOrderRefundsOnline() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, CANCELLED);
        // On a cancelled order the first bottom button becomes the refund.
        assertEquals("退款", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        NewDuDaoRefundActivity refund = next(detail, NewDuDaoRefundActivity.class);
        assertEquals("500.00元", textOf(refund, R.id.tv_advance_charge_money));
        // Paid online: the original path or cash.
        click(refund.findViewById(R.id.tv_bottom_refund));
        // The first dialog offers cash or online; picking online brings a second confirm that
        // names the 3 to 5 working days.
        assertNotNull(dialogShowing("现金退款"));
        clickInDialog("线上退款");
        assertNotNull(dialogShowing("是否确定结算？（退款将在3-5个工作日内原路退回）"));
        clickInDialog("确认");
        waitUntil("the refund", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "操作成功!".equals(lastToast());
            }
        });
        // Nothing is left to refund.
        click(refund.findViewById(R.id.tv_bottom_refund));
        clickInDialog("线上退款");
        clickInDialog("确认");
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有可退的金额".equals(lastToast());
            }
        });
    }

    @Test
    public void expiredOrderRefundsThePartPaid() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, EXPIRED);
        // It waits for the rest of its prepayment until midnight; when that time is over, the page
        // turns cancelled and offers the refund.
        assertEquals("变更服务", textOf(detail, R.id.tv_bottom_btn1));
        // Robolectric's clock moves a day ahead, past midnight, and idling the main looper runs
        // what the page had posted for that time.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单已过期", textOf(detail, R.id.tv_pay_time));
        assertEquals("退款", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        final DuDaoCancelOrderRefundActivity refund = next(detail, DuDaoCancelOrderRefundActivity.class);
        assertEquals("200.00元", textOf(refund, R.id.tv_advance_charge_money));
        // The refund way is picked from a dialog, and the picked way then shows in the type field.
        click(refund.findViewById(R.id.ll_is_select_refund_type));
        clickInDialog("现金退款");
        assertEquals("现金退款", textOf(refund, R.id.tv_advance_charge_type));
        // More than half a second of test time passes between the type choice and the refund tap.
        runFor(600);
        click(refund.findViewById(R.id.tv_bottom_refund));
        clickInDialog("确认");
        // This refund screen closes itself on success, so the test waits for it to finish and only
        // then reads the toast.
        waitUntil("the refund", finished(refund));
        assertEquals("操作成功!", lastToast());
        detail = OrderChangeTest.openDetail(this, shell, EXPIRED);
        assertEquals("订单状态：已取消", textOf(detail, R.id.tv_status));
    }
}
