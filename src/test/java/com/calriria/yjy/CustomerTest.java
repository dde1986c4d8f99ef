/*
 * Covers finding a customer by phone, or creating one, before an order form opens. A grid entry on
 * the home shell starts the verify screen. An empty phone gets a hint, and a known phone goes
 * straight to the form with that customer's user id. An unknown phone leads to sending an SMS code
 * read back from the mock server; a wrong code gets a message and the right one creates the
 * account. Each arrival at a form is checked by the next intent's target and by the verify screen
 * finishing. The health manager's entry opens the same screen, titled for insurance applications,
 * and leads to the insurance form.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calriria.yjy.ui.activity_saas.AddHospOrderActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.AddInsureOrderAct;
import com.calriria.yjy.ui.activity_saas.VerifyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Find the customer by phone, or create one with an SMS code, then open the order form. */
public class CustomerTest extends AppTestBase {
    /**
     * Waits until the entry's text shows, clicks it, and checks that the recorded intent targets
     * the verify screen. Robolectric records a started activity without launching it, so the
     * screen is built from that intent.
     */
    private VerifyAccountActivity openFromGrid(final Activity shell, final String entry) throws Exception {
        waitUntil(entry, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(shell).contains(entry);
            }
        });
        clickRow(shell.getWindow().getDecorView(), entry);
        Intent intent = nextIntent(shell);
        assertEquals(VerifyAccountActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VerifyAccountActivity.class, intent).setup().get();
    }

    /**
     * Returns the recorded intent for the caller to read its extras, after asserting its target
     * form and that the verify screen has finished.
     */
    private Intent orderForm(VerifyAccountActivity verify, Class<?> form) throws Exception {
        Intent intent = nextIntent(verify);
        assertEquals(form.getName(), intent.getComponent().getClassName());
        assertTrue(verify.isFinishing());
        return intent;
    }

    @Test
    public void supervisorFindsOrCreatesCustomer() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        VerifyAccountActivity verify = openFromGrid(shell, "新增订单");

        // No phone: the app's own hint, nothing sent.
        click(verify.findViewById(R.id.tv_action_btn));
        assertEquals("请先输入会员账号", textOf(verify, R.id.tv_tips));

        // A known customer goes straight to the hospital order form.
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13900000001");
        runFor(600);
        click(verify.findViewById(R.id.tv_action_btn));
        Intent form = orderForm(verify, AddHospOrderActivity.class);
        // The known phone resolves to user id 500, and the phone is passed on with it.
        assertEquals(500L, form.getLongExtra("user_id", 0));
        assertEquals("13900000001", form.getStringExtra("phone"));

        // A new phone: create the account with the SMS code.
        final VerifyAccountActivity again = openFromGrid(shell, "新增订单");
        ((EditText) again.findViewById(R.id.et_phone)).setText("13900000777");
        click(again.findViewById(R.id.tv_action_btn));
        waitUntil("the not-found tip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(again, R.id.tv_tips).equals("未检索到该会员\n请创建新账号");
            }
        });
        // Once no member is found, the action button changes to sending a code.
        assertEquals("发送验证码", textOf(again, R.id.tv_action_btn));
        runFor(600);
        click(again.findViewById(R.id.tv_action_btn));
        waitUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the server holds a code for this phone and the button is disabled
                // after sending.
                return mServer.getLastSmsCode("13900000777") != null && !again.findViewById(R.id.tv_action_btn).isEnabled();
            }
        });
        String code = mServer.getLastSmsCode("13900000777");
        ((EditText) again.findViewById(R.id.et_sms_code)).setText(code.equals("1111") ? "2222" : "1111");
        waitUntil("the wrong-code message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(again, R.id.tv_tips).equals("验证码错误");
            }
        });
        ((EditText) again.findViewById(R.id.et_sms_code)).setText(code);
        // No click follows the correct code; typing it is enough to reach the form.
        Intent created = orderForm(again, AddHospOrderActivity.class);
        long userId = created.getLongExtra("user_id", 0);
        assertTrue(userId > 0);
        // A created account gets a positive id that differs from the known customer's 500.
        assertNotEquals(500L, userId);

        // The new customer is found the next time.
        VerifyAccountActivity third = openFromGrid(shell, "新增订单");
        ((EditText) third.findViewById(R.id.et_phone)).setText("13900000777");
        click(third.findViewById(R.id.tv_action_btn));
        // The same phone now finds the created account's id instead of asking for a code.
        assertEquals(userId, orderForm(third, AddHospOrderActivity.class).getLongExtra("user_id", 0));
    }

    @Test
    public void healthManagerApplicationOpensTheInsureForm() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        VerifyAccountActivity verify = openFromGrid(shell, "新增申请单");
        // The health manager's entry opens the same screen with an insurance application title.
        assertEquals("新增长护险申请", textOf(verify, R.id.tv_title));
        ((EditText) verify.findViewById(R.id.et_phone)).setText("13900000002");
        click(verify.findViewById(R.id.tv_action_btn));
        // Its known phone resolves to user id 501 and opens the insurance order form.
        assertEquals(501L, orderForm(verify, AddInsureOrderAct.class).getLongExtra("user_id", 0));
    }
}
