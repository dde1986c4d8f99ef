/*
 * Logs in as two roles and walks each one's staff list. The supervisor reaches the carer list from
 * a workbench row, and the nurse boss reaches the nurse list from a workbench entry. Each test
 * snapshots the list's visible texts, checks which staff appear and which are left out, then opens
 * one row's details screen and reads its fields by view id. The first test also drives the search
 * box through a narrowing query, a query with no match and a cleared one.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A supervisor's carers and a nurse boss's nurses, each with a profile. */
public class StaffListTest extends AppTestBase {
    @Test
    public void supervisorSeesOwnCarers() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        // Waits for the workbench count to render before clicking its row, so the row exists and
        // the list checked next should match that count of two.
        awaitText(shell, "我的护理员 :  2人");
        clickRow(shell.getWindow().getDecorView(), "我的护理员");
        final NurseListActivity list = next(shell, NurseListActivity.class);
        // Waiting for one carer's row makes sure the list has loaded before texts snapshots it;
        // the trailing spaces are part of the shown row text, so contains must match them exactly.
        awaitText(list, "陈护工   ");
        List<String> texts = texts(list);
        // Exactly the two carers the workbench counts, each with seniority as "工作N年".
        assertTrue(texts.toString(), texts.contains("张护工   ") && texts.contains("工作6年") && texts.contains("工作4年"));
        assertTrue(texts.toString(), texts.contains("通晓语言: 普通话,四川话"));
        // Guards against carers from elsewhere showing up and against the seniority suffix 年 being
        // appended twice.
        assertFalse(texts.toString(), texts.contains("赵阿姨   ") || texts.contains("马阿姨   ") || texts.contains("工作6年年"));

        ((EditText) list.findViewById(R.id.search_edt)).setText("陈");
        // A search is done once the non-matching carer has left the list, not when the matching
        // one appears, because that one was shown before the query too.
        runFor(600);
        waitUntil("the search", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(list).contains("张护工   ");
            }
        });
        assertTrue(texts(list).contains("陈护工   "));
        ((EditText) list.findViewById(R.id.search_edt)).setText("没有这个人");
        // A query with no match replaces the rows with the empty-list message.
        awaitText(list, "当前没有护理员");

        ((EditText) list.findViewById(R.id.search_edt)).setText("");
        // Clearing the query must bring back the full list before a row can be clicked.
        awaitText(list, "张护工   ");
        clickRow(list.getWindow().getDecorView(), "张护工   ");
        NurseDetailsActivity detail = next(list, NurseDetailsActivity.class);
        awaitText(detail, "张护工");
        // The details are read by view id rather than from the text list, so each value is tied to
        // its own field.
        assertEquals("HG002", textOf(detail, R.id.tv_job_number));
        assertEquals("13800000012", textOf(detail, R.id.tv_phone));
        assertEquals("心内科", textOf(detail, R.id.tv_related_department));
        assertEquals("多陪", textOf(detail, R.id.tv_job_type));
    }

    @Test
    public void nurseBossSeesNurses() throws Exception {
        Activity shell = login("13800000004", NewHomeTabActivity.class);
        NurseListActivity list = openFromWorkbench(shell, "我的护士", NurseListActivity.class);
        awaitText(list, "郑护士   ");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("孙护士   ") && texts.contains("工作7年") && texts.contains("工作8年"));
        // Carers under the nurse boss are not nurses.
        assertFalse(texts.toString(), texts.contains("赵阿姨   "));

        clickRow(list.getWindow().getDecorView(), "郑护士   ");
        NurseDetailsActivity detail = next(list, NurseDetailsActivity.class);
        awaitText(detail, "郑护士");
        // The same details screen serves both lists; here it must carry the nurse title.
        assertTrue(texts(detail).contains("护士详情"));
        assertEquals("N002", textOf(detail, R.id.tv_job_number));
        assertEquals("普通话,粤语", textOf(detail, R.id.tv_comprehend_languages));
    }
}
