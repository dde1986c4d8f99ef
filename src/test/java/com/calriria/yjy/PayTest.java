package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.PayPreMoneyActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.BaoFuPayActivity;
import com.calriria.yjy.ui.activity_saas.EnvironmentActivity;
import com.calriria.yjy.utils.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A prepaid order's WeChat Pay and Alipay requests leave it unpaid; the JuHe test page checks its amount. */
public class PayTest extends AppTestBase {
    private PayPreMoneyActivity openPrepay(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPreMoneyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", "500.00");
        final PayPreMoneyActivity pay = Robolectric.buildActivity(PayPreMoneyActivity.class, intent).setup().get();
        awaitFilled(pay, R.id.order_new_status);
        return pay;
    }

    /** The pay request's progress closes once its answer is handled. */
    private void awaitPayAnswer() throws Exception {
        assertNotNull(dialogShowing("正在获取订单信息…"));
        waitUntil("the pay answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShowing("正在获取订单信息…") == null;
            }
        });
    }

    @Test
    public void wechatAndAlipayLeaveOrderUnpaid() throws Exception {
        login("13800000006", HomeTabActivity.class);
        PayPreMoneyActivity pay = openPrepay("202655001");
        assertEquals("订单号:  202655001", textOf(pay, R.id.order_new_orderid));
        assertEquals("待支付", textOf(pay, R.id.order_new_status));
        // No money in the wallet: WeChat is the preselected way.
        assertEquals("钱包余额不足", textOf(pay, R.id.wallet_money));

        // The pay request's answer hands the prepay fields to WeChat, which is not here.
        click(pay.findViewById(R.id.order_detail_btn_action));
        awaitPayAnswer();

        runFor(600);
        click(pay.findViewById(R.id.pay_type_alipay));
        runFor(600);
        Thread.sleep(500); // the pay button ignores a tap within 500 ms (wall clock) of the last one
        click(pay.findViewById(R.id.order_detail_btn_action));
        awaitPayAnswer();

        // Neither attempt paid: the screen stays, and the order, opened again, still waits for payment.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("待支付", textOf(openPrepay("202655001"), R.id.order_new_status));
    }

    @Test
    public void juHeTestPageChecksAmount() throws Exception {
        login("13800000006", HomeTabActivity.class);
        Global.setEnvironment(0);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.dev_layout));
        EnvironmentActivity environment = next(settings, EnvironmentActivity.class);
        click(environment.findViewById(R.id.tv_test_pay));
        BaoFuPayActivity juHe = next(environment, BaoFuPayActivity.class);
        click(juHe.findViewById(R.id.btn_sure_pay));
        runFor(100);
        assertEquals("金额最低为1分", lastToast());
    }
}
