package com.calriria.yjy;

import android.app.Activity;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Network records reach the server in batches of ten; the upgrade check runs at shell start and from Settings. */
public class StatisticsTest extends AppTestBase {
    @Test
    public void networkRecordsAndUpgradeChecks() throws Exception {
        int checks = Beta.getChecks().size();
        login("13800000003", HomeTabActivity.class);
        List<Boolean> made = Beta.getChecks();
        assertEquals(Arrays.asList(false), made.subList(checks, made.size()));

        // Settings asks for the settings each time it opens; each request is one network record, and
        // the tenth since the last batch sends the batch.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        runFor(300);
        for (int i = 0; i < 12 && mServer.count("statItems") == 0; i++) {
            settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            runFor(300);
        }
        runFor(1000);
        int records = mServer.count("statItems");
        assertTrue(records + " records", records >= 10 && records % 10 == 0);

        click(settings.findViewById(R.id.stv_check_update));
        made = Beta.getChecks();
        assertEquals(Arrays.asList(false, true), made.subList(checks, made.size()));
        // No upgrade: the manual check says this is the latest version.
        assertEquals("当前已是最新版本", lastToast());
    }

    @Test
    public void newShellChecksForUpgrade() throws Exception {
        int checks = Beta.getChecks().size();
        login("13800000100", NewHomeTabActivity.class);
        List<Boolean> made = Beta.getChecks();
        assertEquals(Arrays.asList(false), made.subList(checks, made.size()));
    }
}
