package com.calriria.yjy;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.MyAchievementActivity;
import com.calriria.yjy.ui.activity_saas.NormalH5WebActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The statistics pages open the H5 page of the server, whose figures follow the orders (a settlement
 * moves one) and their ratings. GConstants fixes the page addresses when it is first used in this JVM, so the expected address
 * is taken under the server the app started with (the one GConstants.AGREEMENT was made from).
 */
// A tall screen, so the whole workbench grid is laid out.
@Config(qualifiers = "h1600dp")
public class H5StatisticsTest extends AppTestBase {
    private static String page(String name) {
        String server = GConstants.AGREEMENT.substring(0, GConstants.AGREEMENT.indexOf("/h5/agreement.html"));
        assertTrue(server, server.startsWith("http://127.0.0.1:"));
        return server + "/h5/" + name + ".html";
    }

    private Activity open(Activity shell, String entry) throws Exception {
        Activity page = openFromWorkbench(shell, entry, NormalH5WebActivity.class);
        runFor(600);
        return page;
    }

    private static String loaded(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The figures the page shows: it gets the session from the screen once loaded, and loads itself again with it. */
    private String figures(Activity screen) throws Exception {
        WebView web = (WebView) screen.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageStarted(web, loaded(screen), null);
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(screen));
        Matcher sid = Pattern.compile("\"sid\":\"([^\"]+)\"").matcher(shadowOf(web).getLastEvaluatedJavascript().replace("\\", ""));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), sid.find());
        return pageText(pageAddress(web) + "?sid=" + Uri.encode(sid.group(1)), null);
    }

    @Test
    public void supervisorStatistics() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        Activity settlement = open(shell, "结算统计");
        assertEquals(page("dudao_order_settlement"), loaded(settlement));
        String shown = figures(settlement);
        assertTrue(shown, shown.contains("已结算订单：2单") && shown.contains("待结算订单：4单"));

        // A settlement in cash moves an order from one figure to the other.
        runFor(600);
        SettleTest.settleCheckedAloneInCash(this, shell);
        shown = figures(settlement);
        assertTrue(shown, shown.contains("已结算订单：3单") && shown.contains("已结算金额：1080.00元") && shown.contains("待结算订单：3单"));
        Activity service = open(shell, "当前服务统计");
        assertEquals(page("dudao_order_service"), loaded(service));
        assertTrue(texts(service).contains("当前服务统计"));
        Activity ratings = open(shell, "评价统计");
        assertEquals(page("dudao_evaluate_statistics"), loaded(ratings));
        assertTrue(texts(ratings).contains("评价统计"));
        // The customers' ratings of the supervisor's finished orders (5 and 3).
        shown = figures(ratings);
        assertTrue(shown, shown.contains("评价次数：2次") && shown.contains("平均分：4分"));
        Activity beds = open(shell, "陪人床订单");
        assertEquals(page("prc_order"), loaded(beds));
        assertTrue(texts(beds).contains("陪人床订单"));
    }

    @Test
    public void carerSettlement() throws Exception {
        Activity shell = login("13800000012", HomeTabActivity.class);
        assertEquals(page("hugong_order_settlement"), loaded(open(shell, "结算统计")));
    }

    @Test
    public void aVolumeKeyLeavesTheStatisticsOpen() throws Exception {
        Activity shell = login("13800000012", HomeTabActivity.class);
        Activity settlement = open(shell, "结算统计");
        settlement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(settlement.isFinishing());
        settlement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settlement.isFinishing());
    }

    @Test
    public void managerAchievements() throws Exception {
        final Activity manager = login("13800000003", HomeTabActivity.class);
        awaitText(manager, "我的业绩");
        clickRow(manager.getWindow().getDecorView(), "我的业绩");
        MyAchievementActivity achievements = next(manager, MyAchievementActivity.class);
        assertEquals(page("my_achievements"), shadowOf(achievements.mWebview).getLastLoadedUrl());
        assertTrue(texts(achievements).contains("我的业绩"));
    }
}
