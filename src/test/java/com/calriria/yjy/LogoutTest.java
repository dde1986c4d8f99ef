package com.calriria.yjy;

import android.app.Activity;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity.WelcomeActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 3: log out from Settings, and an expired session sends the user back to login. */
public class LogoutTest extends AppTestBase {
    @Test
    public void settingsLogoutOpensLogin() throws Exception {
        login("13800000006", HomeTabActivity.class);
        // Each answer's head carries its request's sid, so the shell's first requests settle before logging out.
        Thread.sleep(300);
        runFor(1500);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_logout).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals(LoginActivity.class.getName(), startedFromApplication().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLogined());
        assertEquals(-1L, AccountManager.getInstance().getRoleId());
    }

    @Test
    public void unloginAnswerOpensLogin() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        // Each answer's head carries its request's sid, so the shell's first requests settle before it expires.
        Thread.sleep(300);
        runFor(1500);
        AccountManager.getInstance().setSid("a-sid-the-server-forgot");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), startedFromApplication().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLogined());
    }
}
