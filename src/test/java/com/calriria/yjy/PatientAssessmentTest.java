/*
 * Checks, as a supervisor on the old shell, the served person of two orders and where the person
 * screen's report button leads. Both tests open the order detail through
 * OrderChangeTest.openDetail, then the person screen, whose right title button depends on the
 * order: for the nurse-assessed one it reads 护士评估报告 and opens the score report, for the
 * home-assessed one it reads 评估报告 and starts the score page with a URL, the order id and a flag.
 * Screens started by a tap are built from the captured intent, and their web pages are fetched to
 * check the scores they show.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.EvaluateReportActivity;
import com.calriria.yjy.ui.activity_saas.KinsInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The served person of an order, the nurse's assessment report with its scores, and a home assessment page. */
public class PatientAssessmentTest extends AppTestBase {
    /**
     * One order id per assessment kind, each giving the person screen a different report button.
     */
    static final String NURSE_ASSESSED = "202644000003";
    static final String HOME_ASSESSED = "202644000001";

    @Test
    public void supervisorReadsThePersonAndScores() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, NURSE_ASSESSED);
        assertEquals("陈老太", textOf(detail, R.id.tv_servant_name));
        click(detail.findViewById(R.id.tv_servant_look));
        final KinsInfoActivity kins = next(detail, KinsInfoActivity.class);
        waitUntil("the person", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The person's data arrives after the screen opens, so the age is polled before
                // the other fields are read.
                return textOf(kins, R.id.tv_age).equals("82");
            }
        });
        assertEquals("158cm", textOf(kins, R.id.tv_height));
        assertEquals("50kg", textOf(kins, R.id.tv_weight));
        assertEquals("普通话", textOf(kins, R.id.tv_language));
        assertEquals("护士评估报告", textOf(kins, R.id.title_right));

        click(kins.findViewById(R.id.title_right));
        final EvaluateReportActivity report = next(kins, EvaluateReportActivity.class);
        waitUntil("the scores", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ADL score text ends in 分 once the report has loaded.
                return textOf(report, R.id.tv_adl_evaluate).endsWith("分");
            }
        });
        assertEquals("78分", textOf(report, R.id.tv_self_evaluate));
        assertEquals("40分", textOf(report, R.id.tv_adl_evaluate));
        // MMSE was not assessed: shown so, and not to be opened.
        assertEquals("未评测", textOf(report, R.id.tv_mmse_evaluate));
        assertFalse(report.findViewById(R.id.tv_toedit_mmse).isEnabled());

        click(report.findViewById(R.id.tv_toedit_adl));
        // The tap only records a start request; the score page is then built from that intent by
        // hand.
        Intent adl = Shadows.shadowOf(report).getNextStartedActivity();
        assertEquals(EvaluateScoreActivity.class.getName(), adl.getComponent().getClassName());
        assertEquals("CH2002", adl.getStringExtra("insure_no"));
        EvaluateScoreActivity page = Robolectric.buildActivity(EvaluateScoreActivity.class, adl).setup().get();
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.contains("ADL评估"));
        WebView web = firstIn(page.getWindow().getDecorView(), WebView.class);
        // The loaded URL carries the insure number from the extra and edit=false.
        assertEquals(GConstants.ADL_URL + "?edit=false&insureNO=CH2002", Shadows.shadowOf(web).getLastLoadedUrl());
        // The page shows the score the report lists.
        String shown = pageText(pageAddress(web), null);
        // No form in the page means it shows the score read-only.
        assertTrue(shown, shown.contains("总分：40分") && !shown.contains("<form"));
    }

    @Test
    public void homeAssessmentOpensItsPage() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, HOME_ASSESSED);
        click(detail.findViewById(R.id.tv_servant_look));
        final KinsInfoActivity kins = next(detail, KinsInfoActivity.class);
        waitUntil("the person", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polling on age 79 tells this person apart from the other order's, who is 82.
                return textOf(kins, R.id.tv_age).equals("79");
            }
        });
        assertEquals("评估报告", textOf(kins, R.id.title_right));
        click(kins.findViewById(R.id.title_right));
        Intent home = Shadows.shadowOf(kins).getNextStartedActivity();
        assertEquals(EvaluateScoreActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(GConstants.HOME_EVALUATE, home.getStringExtra("url"));
        assertEquals(HOME_ASSESSED, home.getStringExtra("orderId"));
        // -1 as the default makes a missing flag fail the check rather than pass.
        assertEquals(2, home.getIntExtra("flag", -1));
        // The page shows the order's home assessment, item by item.
        EvaluateScoreActivity page = Robolectric.buildActivity(EvaluateScoreActivity.class, home).setup().get();
        String shown = pageText(pageAddress(firstIn(page.getWindow().getDecorView(), WebView.class)), null);
        assertTrue(shown, shown.contains("夜间照明：2分") && shown.contains("总分：6分"));
    }
}
