/*
 * Follows the customer manager from an order's detail into the subsidy estimate, checking its
 * month rows and monthly amount, then into the explanation page loaded in a WebView. Month rows
 * are compared with dates computed from today, so the server's orders must lie at fixed offsets
 * from the run date. A second order shows where the month list ends. A teaching order is checked
 * to use its own rate and label instead of the care-service ones.
 */
package com.calriria.yjy;

import android.content.Intent;
import android.webkit.WebView;

import com.calriria.yjy.ui.activity_saas.CHEstimationOfSubsidiesActivity;
import com.calriria.yjy.ui.activity_saas.CHEstimationOfSubsidiesExplainActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer manager estimates an order's subsidy by month and opens its explanation. */
public class SubsidyTest extends AppTestBase {
    @Test
    public void subsidyByMonthWithItsExplanation() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        CHOrderDetailsCustomerManagerActivity detail = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500004");
        // Waiting for the entry first keeps tap from searching the detail before it has loaded.
        awaitText(detail, "补贴估算");
        tap(detail.getWindow().getDecorView(), "补贴估算");
        CHEstimationOfSubsidiesActivity subsidy = next(detail, CHEstimationOfSubsidiesActivity.class);
        awaitText(subsidy, "按长护险自照服务每月补贴估算");
        List<String> texts = texts(subsidy);
        // The order is expected to run from ten days ago to twenty days ahead, so its first and
        // last month rows are those dates formatted as year and month. For example, run on the
        // 5th, they fall in the previous month (the 26th) and the current month (the 25th).
        LocalDate start = LocalDate.now().minusDays(10);
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy年MM月");
        assertTrue(texts.toString(), texts.contains(start.format(month)) && texts.contains(LocalDate.now().plusDays(20).format(month)));
        // 600.00元 is the monthly subsidy that the explanation page gives for this service.
        assertTrue(texts.toString(), texts.contains("600.00元"));
        assertTrue(texts.toString(), texts.contains("按长护险自照服务每月补贴估算"));

        tap(subsidy.getWindow().getDecorView(), "补贴款说明");
        Intent opened = nextIntent(subsidy);
        assertEquals(CHEstimationOfSubsidiesExplainActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CHEstimationOfSubsidiesExplainActivity> screen = Robolectric.buildActivity(
                CHEstimationOfSubsidiesExplainActivity.class, opened).setup();
        CHEstimationOfSubsidiesExplainActivity explain = screen.get();
        // The WebView does not render in the test, so the loaded URL is read from its shadow and
        // the page text is fetched from the same address through pageText.
        String url = shadowOf((WebView) explain.findViewById(R.id.home_service_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/insure_subsidy_intro.html"));
        String shown = pageText(pageAddress((WebView) explain.findViewById(R.id.home_service_webview)), null);
        assertTrue(shown, shown.contains("长护险自照服务：900.00元/月，每月补贴600.00元"));
        // Left and come back to, the screen shows the explanation again.
        screen.pause().resume();
        url = shadowOf((WebView) explain.findViewById(R.id.home_service_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/insure_subsidy_intro.html"));

        // 20264500008 runs from today-3 to today+5: its months end with its end's month.
        CHOrderDetailsCustomerManagerActivity shorter = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500008");
        awaitText(shorter, "补贴估算");
        tap(shorter.getWindow().getDecorView(), "补贴估算");
        CHEstimationOfSubsidiesActivity months = next(shorter, CHEstimationOfSubsidiesActivity.class);
        awaitText(months, "按长护险自照服务每月补贴估算");
        LocalDate end = LocalDate.now().plusDays(5);
        texts = texts(months);
        // The end's month must be the last row: with the end at today+5, the month after it must
        // be absent, so the list stops at the end's month.
        assertTrue(texts.toString(), texts.contains(end.format(month)) && !texts.contains(end.plusMonths(1).format(month)));
    }

    @Test
    public void teachingOrderIsEstimatedAtItsOwnRate() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        ChTeachCMOrderDetailsActivity detail = open(ChTeachCMOrderDetailsActivity.class, "orderId", "20264500007");
        awaitText(detail, "补贴估算");
        tap(detail.getWindow().getDecorView(), "补贴估算");
        CHEstimationOfSubsidiesActivity subsidy = next(detail, CHEstimationOfSubsidiesActivity.class);
        awaitText(subsidy, "300.00元");
        List<String> texts = texts(subsidy);
        assertTrue(texts.toString(), texts.contains("300.00元") && texts.contains("按长护险带教服务每月补贴估算"));
        // No row may show 600.00元, so no month used the care-service rate.
        assertEquals(texts.toString(), 0, Collections.frequency(texts, "600.00元"));
    }
}
