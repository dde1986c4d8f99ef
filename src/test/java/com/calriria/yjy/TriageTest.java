/*
 * Logs in as the nurse boss and opens two workbench lists, one of applications awaiting first
 * review and one awaiting on-site assessment. From each it opens an application, assigns a nurse,
 * and checks that the button turns to 更换指派 and that the detail names the assigned nurse and role.
 */
package com.calriria.yjy;

import android.app.Activity;

import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossEvaluateActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The nurse boss triages applications and assigns the first-review and on-site nurses. */
@Config(qualifiers = "h1600dp")
public class TriageTest extends AppTestBase {
    @Test
    public void nurseBossAssignsFirstReviewNurse() throws Exception {
        Activity shell = login("13800000004", NewHomeTabActivity.class);
        // The list is reached by the caption of its workbench tile.
        NurseBossEvaluateActivity list = openFromWorkbench(shell, "初审指派", NurseBossEvaluateActivity.class);
        awaitText(list, "林大爷");
        List<String> texts = texts(list);
        // Both applicants awaiting first review are listed.
        assertTrue(texts.toString(), texts.contains("林大爷") && texts.contains("林老伯"));
        // A row's time is captioned by what it is the time of: these wait for first review since they were filed.
        assertTrue(texts.toString(), texts.contains("申请时间:"));
        clickRow(list.getWindow().getDecorView(), "林大爷");
        NurseBossApplicationDetailsActivity detail = next(list, NurseBossApplicationDetailsActivity.class);
        // The bottom button's caption names the step still to be done, so waiting for it also
        // proves which list the application came from.
        awaitTextOf(detail, R.id.tv_bottom_btn1, "指派护士");
        // The nurse's name is passed with three trailing spaces, as the picker shows it.
        assignNurse(detail, "郑护士   ");
        assertEquals("更换指派", textOf(detail, R.id.tv_bottom_btn1));
        // The detail records the assignment as one line, role followed by the nurse's name.
        assertTrue(texts(detail).toString(), texts(detail).contains("指派初评护士郑护士"));
    }

    @Test
    public void nurseBossAssignsOnSiteNurse() throws Exception {
        Activity shell = login("13800000004", NewHomeTabActivity.class);
        // Same screen class as the first-review list, opened from another tile, so it lists a
        // different set of applications.
        NurseBossEvaluateActivity list = openFromWorkbench(shell, "现场评估指派", NurseBossEvaluateActivity.class);
        awaitText(list, "林奶奶");
        clickRow(list.getWindow().getDecorView(), "林奶奶");
        NurseBossApplicationDetailsActivity detail = next(list, NurseBossApplicationDetailsActivity.class);
        // Here the button asks for an on-site nurse, not a first-review one.
        awaitTextOf(detail, R.id.tv_bottom_btn1, "指派现场评估护士");
        assignNurse(detail, "孙护士   ");
        assertEquals("更换指派", textOf(detail, R.id.tv_bottom_btn1));
        assertTrue(texts(detail).toString(), texts(detail).contains("指派现场评估护士孙护士"));
    }
}
