package com.calriria.yjy;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.PayPreMoneyActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.BaoFuPayActivity;
import com.calriria.yjy.ui.activity_saas.EnvironmentActivity;
import com.calriria.yjy.utils.Global;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 55: WeChat Pay and Alipay reach their pay stand-ins, which leave the order unpaid; the JuHe test page checks its amount. */
public class PayTest extends AppTestBase {
    /** A ButterKnife click stays blocked until the main looper runs; let it run before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PayPreMoneyActivity openPrepay(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPreMoneyActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", "500.00");
        final PayPreMoneyActivity pay = Robolectric.buildActivity(PayPreMoneyActivity.class, intent).setup().get();
        waitUntil("the prepay detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(pay, R.id.order_new_status).length() > 0;
            }
        });
        return pay;
    }

    @Test
    public void wechatAndAlipayLeaveOrderUnpaid() throws Exception {
        login("13800000006", HomeTabActivity.class);
        PayPreMoneyActivity pay = openPrepay("202655001");
        assertEquals("订单号:  202655001", textOf(pay, R.id.order_new_orderid));
        assertEquals("待支付", textOf(pay, R.id.order_new_status));

        // WeChat is the preselected way (no wallet): the prepay fields go to WeChat, which is not here.
        pay.findViewById(R.id.order_detail_btn_action).performClick();
        waitForToast("支付失败");

        ShadowToast.reset();
        runFor(600);
        pay.findViewById(R.id.pay_type_alipay).performClick();
        runFor(600);
        Thread.sleep(500); // the pay button ignores a tap within 500 ms (wall clock) of the last one
        pay.findViewById(R.id.order_detail_btn_action).performClick();
        waitForToast("支付失败");

        // Both attempts left the order unpaid; once marked paid it no longer waits for payment.
        assertEquals("待支付", textOf(openPrepay("202655001"), R.id.order_new_status));
        mServer.markPaid("202655001");
        assertEquals("待指派", textOf(openPrepay("202655001"), R.id.order_new_status));
    }

    @Test
    public void juHeTestPageChecksAmount() throws Exception {
        login("13800000006", HomeTabActivity.class);
        Global.setEnvironment(0);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.dev_layout).performClick();
        EnvironmentActivity environment = next(settings, EnvironmentActivity.class);
        environment.findViewById(R.id.tv_test_pay).performClick();
        BaoFuPayActivity juHe = next(environment, BaoFuPayActivity.class);
        juHe.findViewById(R.id.btn_sure_pay).performClick();
        runFor(100);
        assertEquals("金额最低为1分", lastToast());
    }
}
