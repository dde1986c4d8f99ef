package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoAndHealthManagerSettlementDetailsActivity;
import com.calriria.yjy.ui.activity_saas.PrepaidRechargeActivity;
import com.calriria.yjy.ui.activity_saas.QRCodeOnlineReceivablesActivity;
import com.calriria.yjy.ui.activity_saas.SettleBatchOrderActivity;
import com.calriria.yjy.utils.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Settling the two ended orders of one patient (hospital number ZY4404) whose bills are checked: the one
 * alone in cash, then both in a batch by QR code; an overpaid order; and topping up an order's prepayment in cash
 * and by QR code.
 */
public class SettleTest extends AppTestBase {
    static final String CHECKED = "202644000005";
    static final String UNCHECKED = "202644000004";
    /** The same patient's other ended order, its bill checked. */
    static final String CHECKED_TOO = "202644000010";
    /** Another patient's ended order, paid more than its bill. */
    static final String OVERPAID = "202644000009";
    static final String IN_SERVICE = "202644000002";

    /** The supervisor settles the checked order alone (its patient has others to settle), in cash. */
    static void settleCheckedAloneInCash(AppTestBase test, Activity shell) throws Exception {
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(test, shell, CHECKED);
        assertEquals("结算", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        test.awaitDialog("该患者还有其他待结算订单，请批量结算");
        assertNotNull(dialogShowing("结算所有订单"));
        clickInDialog("只结算当前订单");
        final DuDaoAndHealthManagerSettlementDetailsActivity settle = test.next(detail, DuDaoAndHealthManagerSettlementDetailsActivity.class);
        test.awaitTextOf(settle, R.id.tv_to_be_paid_money, "待支付金额：300.00元");
        click(settle.findViewById(R.id.tv_bottom_btn));
        clickInDialog("现金收款");
        clickInDialog("确认");
        test.waitUntil("the cash", finished(settle));
    }

    /** The order's 结算, where the patient has other orders to settle: the choice picked (this one or all) opens its screen. */
    private <T extends Activity> T settle(Activity shell, String orderId, String choice, Class<T> screen) throws Exception {
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, orderId);
        click(detail.findViewById(R.id.tv_bottom_btn1));
        awaitDialog(choice);
        clickInDialog(choice);
        return next(detail, screen);
    }

    @Test
    public void supervisorSettlesOneInCash() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        settleCheckedAloneInCash(this, shell);
        assertEquals("现金收款成功！", lastToast());

        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, CHECKED);
        assertEquals("订单状态：已完成", textOf(detail, R.id.tv_status));
        assertEquals("再来一单", textOf(detail, R.id.tv_bottom_btn1));

        // An overpaid order (one day and a 吸痰) settles too, giving the rest back.
        detail = OrderChangeTest.openDetail(this, shell, OVERPAID);
        assertTrue(detail.findViewById(R.id.tv_bottom_btn1).isShown());
        assertEquals("结算", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        DuDaoAndHealthManagerSettlementDetailsActivity refund = next(detail, DuDaoAndHealthManagerSettlementDetailsActivity.class);
        awaitTextOf(refund, R.id.tv_to_be_paid_money, "待退款金额：220.00元");
        // The rows add up: 280.00 less nothing else paid, less the 500.00 prepaid, leaves 220.00 to give back.
        assertEquals("280.00元", textOf(refund, R.id.tv_consume_total_money));
        assertEquals("-0.00元", textOf(refund, R.id.tv_already_paid_money));
        assertEquals("-500.00元", textOf(refund, R.id.tv_advance_deduction_money));
        assertEquals("20.00元", textOf(refund, R.id.tv_add_total_cost));
    }

    @Test
    public void supervisorSettlesBothByQrCode() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        final SettleBatchOrderActivity batch = settle(shell, CHECKED, "结算所有订单", SettleBatchOrderActivity.class);
        awaitTextOf(batch, R.id.tv_to_be_paid_money, "应付金额：360.00元");
        // The two checked bills, 300.00 and 260.00, of which 200.00 prepaid; not the unchecked one (780.00).
        List<String> texts = texts(batch);
        assertTrue(texts.toString(), texts.contains("260.00") && texts.contains("300.00") && texts.contains("560.00元"));
        assertFalse(texts.toString(), texts.contains("780.00"));
        assertTrue(texts(batch.findViewById(R.id.stv_prepay_fee)).contains("预付款抵扣"));
        // 560.00 less nothing else paid, less the 200.00 prepaid: 360.00 to pay.
        assertTrue(texts(batch.findViewById(R.id.stv_paid_fee)).contains("0.00元"));
        assertTrue(texts(batch.findViewById(R.id.stv_prepay_fee)).contains("200.00元"));
        assertEquals("收  款", textOf(batch, R.id.tv_bottom_btn));
        click(batch.findViewById(R.id.tv_bottom_btn));
        clickInDialog("线上收款");
        final QRCodeOnlineReceivablesActivity qr = next(batch, QRCodeOnlineReceivablesActivity.class);
        awaitTextOf(qr, R.id.tv_pay_timeout_desc, "二维码5分钟失效，失效请重新生成");
        // The code lives on; nobody has paid yet.
        runFor(5000);
        assertEquals(View.GONE, qr.findViewById(R.id.ll_pay_success_layout).getVisibility());
        // The one code is paid once, for the whole 应付金额: it pays the bills of both orders.
        mServer.markPaid(CHECKED);
        waitUntil("the payment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return qr.findViewById(R.id.ll_pay_success_layout).getVisibility() == View.VISIBLE;
            }
        });

        // Both are settled by that one payment; the unchecked one still waits for its bill check.
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, CHECKED);
        assertEquals("订单状态：已完成", textOf(detail, R.id.tv_status));
        detail = OrderChangeTest.openDetail(this, shell, CHECKED_TOO);
        assertEquals("订单状态：已完成", textOf(detail, R.id.tv_status));
        detail = OrderChangeTest.openDetail(this, shell, UNCHECKED);
        assertEquals("订单状态：待结算", textOf(detail, R.id.tv_status));
        assertEquals("请核对账单费用", textOf(detail, R.id.tv_bottom_btn1));
    }

    @Test
    public void supervisorTopsUpThePrepayment() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, IN_SERVICE);
        assertEquals("500.00元", textOf(detail, R.id.tv_in_service_advance_charge_money));
        click(detail.findViewById(R.id.tv_bottom_btn4));
        clickInDialog("现金收款");
        final PrepaidRechargeActivity recharge = next(detail, PrepaidRechargeActivity.class);
        // No amount: the app's own check.
        click(recharge.findViewById(R.id.iv_bottom_btn));
        assertEquals("请输入充值金额", lastToast());
        ((EditText) recharge.findViewById(R.id.et_money)).setText("200");
        runFor(600);
        click(recharge.findViewById(R.id.iv_bottom_btn));
        clickInDialog("确认");
        waitUntil("the top-up", finished(recharge));
        assertEquals("充值成功!", lastToast());
        detail = OrderChangeTest.openDetail(this, shell, IN_SERVICE);
        assertEquals("700.00元", textOf(detail, R.id.tv_in_service_advance_charge_money));

        // Online: the branch's prepayment (500.00) by QR code, paid by the user.
        click(detail.findViewById(R.id.tv_bottom_btn4));
        clickInDialog("线上收款");
        final QRCodeOnlineReceivablesActivity qr = next(detail, QRCodeOnlineReceivablesActivity.class);
        waitUntil("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(qr, R.id.tv_pay_timeout_desc).startsWith("二维码5分钟");
            }
        });
        mServer.markPaid(IN_SERVICE);
        waitUntil("the payment", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return qr.findViewById(R.id.ll_pay_success_layout).getVisibility() == View.VISIBLE;
            }
        });
        detail = OrderChangeTest.openDetail(this, shell, IN_SERVICE);
        assertEquals("1200.00元", textOf(detail, R.id.tv_in_service_advance_charge_money));
    }

    /**
     * The staff rebate on the unchecked bill (780.00 and a 陪护床 of 10.00, 500.00 prepaid): the settlement rows take it
     * off once, and list the bed among the extras (加收费用).
     */
    @Test
    public void supervisorSettlesARebatedBill() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, UNCHECKED);
        click(detail.findViewById(R.id.tv_bottom_btn1));
        BillDetailsActivity bill = next(detail, BillDetailsActivity.class);
        awaitText(bill, "账单合计 780.00 元");
        click(bill.findViewById(R.id.hosp_service_comfirm));
        BillDetailsAdjustActivity adjust = next(bill, BillDetailsAdjustActivity.class);
        awaitText(adjust, "￥780.00 元");
        click(adjust.findViewById(R.id.stv_bed_items));
        runFor(300);
        click(((ViewGroup) row(adjust.findViewById(R.id.recycler_view_bed_items), "陪护床  (单价10.00)").findViewById(R.id.amount_view)).getChildAt(2));
        runFor(600);
        click(adjust.findViewById(R.id.hosp_service_comfirm));
        Dialog rebate = awaitDialog("个人优惠");
        click(rebate.findViewById(R.id.ll_offitem_staff));
        click(rebate.getWindow().getDecorView(), "确定");
        waitUntil("the rebate to be saved", finished(adjust));
        // Given in the morning (as the app picks the offer by the clock), the discharge day counts half.
        boolean am = DataUtil.isAM(new Date());
        bill = Robolectric.buildActivity(BillDetailsActivity.class, bill.getIntent()).setup().get();
        awaitText(bill, "账单合计 " + (am ? "660.00" : "634.00") + " 元");
        click(bill.findViewById(R.id.hosp_service_comfirm_settle));
        clickInDialog("是的");
        waitForToast("确认成功");

        DuDaoAndHealthManagerSettlementDetailsActivity settle = settle(shell, UNCHECKED, "只结算当前订单",
                DuDaoAndHealthManagerSettlementDetailsActivity.class);
        // 790.00 less nothing else paid, less the 500.00 prepaid, less the rebate leaves what is to pay.
        awaitTextOf(settle, R.id.tv_to_be_paid_money, "待支付金额：" + (am ? "160.00" : "134.00") + "元");
        // 护工服务 780.00 + 加收费用 10.00 (the bed: 陪护床, 1, 10.00) = 消费总金额 790.00.
        assertEquals("790.00元", textOf(settle, R.id.tv_consume_total_money));
        assertEquals("780.00元", textOf(settle, R.id.tv_service_total_cost));
        assertEquals("10.00元", textOf(settle, R.id.tv_add_total_cost));
        assertTrue(texts(settle.findViewById(R.id.ll_add_cost_details_layout)).containsAll(Arrays.asList("陪护床", "1", "10.00元")));
        assertEquals("-0.00元", textOf(settle, R.id.tv_already_paid_money));
        assertEquals("-500.00元", textOf(settle, R.id.tv_advance_deduction_money));
        assertEquals("-" + (am ? "130.00" : "156.00") + "元", textOf(settle, R.id.tv_preferential_amount_money));
        // The batch the same: 790.00 + 300.00 + 260.00, less the 700.00 prepaid, less the rebate.
        SettleBatchOrderActivity batch = settle(shell, UNCHECKED, "结算所有订单", SettleBatchOrderActivity.class);
        awaitTextOf(batch, R.id.tv_to_be_paid_money, "应付金额：" + (am ? "520.00" : "494.00") + "元");
        assertTrue(texts(batch.findViewById(R.id.stv_total_fee)).contains("1350.00元"));
        assertTrue(texts(batch.findViewById(R.id.stv_paid_fee)).contains("0.00元"));
        assertTrue(texts(batch.findViewById(R.id.stv_prepay_fee)).contains("700.00元"));
        assertTrue(texts(batch.findViewById(R.id.stv_rebate_fee)).contains((am ? "130.00" : "156.00") + "元"));
    }
}
