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

/** Log out from Settings, and an expired session sends the user back to login. */
public class LogoutTest extends AppTestBase {
    @Test
    public void settingsLogoutOpensLogin() throws Exception {
        login("13800000006", HomeTabActivity.class);
        // Only the login answer's head carries a SID: the shell's answers still on their way can't bring the session back.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_logout));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals(LoginActivity.class.getName(), startedFromApplication().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLogined());
        assertEquals(-1L, AccountManager.getInstance().getRoleId());
    }

    @Test
    public void unloginAnswerOpensLogin() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        // Only the login answer's head carries a SID: the shell's answers still on their way leave this one in place.
        AccountManager.getInstance().setSid("a-sid-the-server-forgot");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), startedFromApplication().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLogined());
    }
}
