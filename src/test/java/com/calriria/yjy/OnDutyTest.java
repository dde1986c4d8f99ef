/*
 * Exercises the on-duty switch in Settings. A supervisor login finds it checked, and cancelling
 * the confirm dialog leaves it checked. Confirming turns it off, and the off state is still there
 * after a fresh workbench and Settings; the switch is then turned back on. A nurse login finds the
 * row gone. Each Settings screen is built only after a workbench has shown the profile, which
 * profileShown waits for.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The supervisor switches the on-duty status in Settings. */
public class OnDutyTest extends AppTestBase {
    /**
     * Fails the test unless the on-duty row is visible and holds a Switch, so it suits only logins
     * whose Settings show that row.
     */
    private Switch onDutySwitch(Activity settings) {
        View row = settings.findViewById(R.id.stv_isOnduty);
        assertEquals(View.VISIBLE, row.getVisibility());
        Switch onDuty = firstIn(row, Switch.class);
        assertNotNull(onDuty);
        return onDuty;
    }

    /** The workbench has shown the profile, which the app keeps for Settings. */
    private void profileShown(final Activity shell) throws Exception {
        // 王督导 is the name the supervisor login 13800000006 shows on its workbench.
        awaitText(shell, "王督导");
    }

    @Test
    public void supervisorSwitchesOffDuty() throws Exception {
        profileShown(login("13800000006", HomeTabActivity.class));
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch onDuty = onDutySwitch(settings);
        assertTrue(onDuty.isChecked());

        // Cancelling the confirm puts the switch back.
        click(onDuty);
        assertNotNull(dialogShowing("是否关闭值班权限？"));
        clickInDialog("取消");
        assertTrue(onDuty.isChecked());

        runFor(600);
        click(onDuty);
        clickInDialog("确认");
        runFor(1000);
        assertFalse(onDuty.isChecked());

        // Opened again (the app restarted, so the profile comes from the server), it shows off duty.
        profileShown(Robolectric.buildActivity(HomeTabActivity.class).setup().get());
        // Settings is rebuilt only after the new workbench has shown the profile again, so the
        // switch reflects what the server now returns rather than the earlier state.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final Switch reloaded = onDutySwitch(again);
        assertFalse(reloaded.isChecked());

        click(reloaded);
        assertNotNull(dialogShowing("是否开启值班权限？"));
        clickInDialog("确认");
        runFor(1000);
        // The same reload is repeated so that the final check sees the switch checked after
        // turning it on.
        profileShown(Robolectric.buildActivity(HomeTabActivity.class).setup().get());
        assertTrue(onDutySwitch(Robolectric.buildActivity(SettingActivity.class).setup().get()).isChecked());
    }

    @Test
    public void onlySupervisorsHaveTheSwitch() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        // The waits around building Settings let the answers for the login and the screen arrive
        // first, so the visibility read below is the settled one.
        runFor(1000);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        runFor(600);
        assertEquals(View.GONE, settings.findViewById(R.id.stv_isOnduty).getVisibility());
        // A nurse has 我的签名 instead.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.stv_my_assign).getVisibility());
    }
}
