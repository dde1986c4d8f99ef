/*
 * Drives the login screen in Robolectric through two cases. In the first, an SMS code is requested
 * for a phone number, a wrong code is refused, and the code reported as sent then logs in. In the
 * second, a stopped server leaves the SMS button usable again. Each step clicks real views by id,
 * then checks the outcome through toasts, the activity started next or the AccountManager
 * singleton.
 */
package com.calriria.yjy;

import android.widget.EditText;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with the phone number and the SMS code. */
public class LoginTest extends AppTestBase {
    @Test
    public void wrongCodeIsRefusedAndTheSentCodeLogsIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText("13800000002");
        click(login.findViewById(R.id.loginP_sms_btn));
        String code = smsCode("13800000002");
        assertFalse(login.findViewById(R.id.loginP_sms_btn).isEnabled());

        ((EditText) login.findViewById(R.id.login_password)).setText(code.equals("1111") ? "2222" : "1111");
        click(login.findViewById(R.id.loginP_btn_login));
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // The extra second gives any navigation the refusal might trigger time to run, so the null
        // check below is meaningful.
        runFor(1000);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AccountManager.getInstance().isLogined());
        // After a refusal the password field is expected to be emptied, ready for the next try.
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());

        ((EditText) login.findViewById(R.id.login_password)).setText(code);
        click(login.findViewById(R.id.loginP_btn_login));
        next(login, NewHomeTabActivity.class);
        assertTrue(AccountManager.getInstance().isLogined());
        // The role id is checked as well, so the session belongs to this phone's account and not
        // merely some login.
        assertEquals(10002L, AccountManager.getInstance().getRoleId());
    }

    /** The server can't be reached: the SMS button is enabled again for another try, and a toast says why. */
    @Test
    public void unreachableServerLeavesTheSmsButtonUsable() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText("13800000002");
        // The server is stopped after the phone is typed but before the click, so the SMS request
        // itself is the call that fails.
        mServer.stop();
        click(login.findViewById(R.id.loginP_sms_btn));
        // The button goes disabled right after the click, before the failure comes back, and the
        // wait below sees it enabled again.
        assertFalse(login.findViewById(R.id.loginP_sms_btn).isEnabled());
        waitUntil("the SMS button enabled again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.findViewById(R.id.loginP_sms_btn).isEnabled();
            }
        });
        assertEquals("网络不可用，请检查网络设置", lastToast());
    }
}
