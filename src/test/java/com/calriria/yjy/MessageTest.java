/*
 * Checks the message categories behind the old workbench's profile tab and behind the newer
 * workbench's bell icon. The checks cover unread badges per category, the message list behind a
 * category, each message's unread flag and the screen a message opens. The private helpers find a
 * row by its visible text and poll through waitUntil, because the lists reload from the server
 * asynchronously. Badges are compared as strings, with "" meaning the badge view is not visible.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.MsgDetailActivity;
import com.calriria.yjy.ui.activity_saas.MySubMsgSortsListActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewTotalMsgListIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Messages by category in the old 消息通知 tab and behind the new bell; opening one marks it read and follows its link. */
public class MessageTest extends AppTestBase {
    /**
     * Returns the badge's text only while the badge view is VISIBLE; a hidden or gone badge reads
     * as "", so a category with no unread messages compares equal to "".
     */
    private static String badge(View root, String title) {
        View badge = row(root, title).findViewById(R.id.badgeview);
        return badge.getVisibility() == View.VISIBLE ? ((TextView) badge).getText().toString() : "";
    }

    /**
     * The flag view is returned so callers can compare its visibility: these tests expect VISIBLE
     * for an unread message and INVISIBLE once it has been opened.
     */
    private static View flag(View root, String content) {
        return row(root, content).findViewById(R.id.iv_flag);
    }

    /** Waits until the category row shows the badge ("" for none), as the list reloads from the server. */
    private void awaitBadge(final Activity screen, final String title, final String count) throws Exception {
        waitUntil(title + " badge " + count, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title is looked for among the screen's texts first, so the badge row is only
                // searched once the reloaded list really contains it.
                return texts(screen).contains(title) && count.equals(badge(screen.getWindow().getDecorView(), title));
            }
        });
    }

    private void awaitFlag(final Activity screen, final String content, final int visibility) throws Exception {
        waitUntil(content + " flag", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen).contains(content) && flag(screen.getWindow().getDecorView(), content).getVisibility() == visibility;
            }
        });
    }

    @Test
    public void oldTabOpensAnOrderMessageAndCountsItRead() throws Exception {
        HomeTabActivity shell = (HomeTabActivity) login("13800000006", HomeTabActivity.class);
        // The old workbench reaches 消息通知 from its profile tab, so that tab is selected and given
        // time to render before the click by text.
        shell.setCurrentTab(HomeTabActivity.TAB_IDX_PROFILE);
        runFor(300);
        click(shell.getWindow().getDecorView(), "消息通知");
        awaitBadge(shell, "订单提醒", "2");
        View root = shell.getWindow().getDecorView();
        // This is read without waiting, relying on the same load that gave 订单提醒 its badge to have
        // filled 系统通知 too.
        assertEquals("1", badge(root, "系统通知"));

        clickRow(root, "订单提醒");
        MySubMsgSortsListActivity list = next(shell, MySubMsgSortsListActivity.class);
        awaitText(list, "订单202401011001已开始服务");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("订单202401011001已开始服务") && texts.contains("订单202401011002等待指派护理员"));
        assertEquals(View.VISIBLE, flag(list.getWindow().getDecorView(), "订单202401011001已开始服务").getVisibility());

        clickRow(list.getWindow().getDecorView(), "订单202401011001已开始服务");
        Intent opened = nextIntent(list);
        assertEquals(DuDaoOrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The order id handed to the detail screen is the number inside the message text.
        assertEquals("202401011001", opened.getStringExtra("orderId"));
        awaitFlag(list, "订单202401011001已开始服务", View.INVISIBLE);
        // Only the opened message loses its flag; its sibling in the same list stays unread.
        assertEquals(View.VISIBLE, flag(list.getWindow().getDecorView(), "订单202401011002等待指派护理员").getVisibility());

        // The next time the tab shows its categories, this one counts one unread message less.
        HomeTabActivity again = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        again.setCurrentTab(HomeTabActivity.TAB_IDX_PROFILE);
        runFor(300);
        click(again.getWindow().getDecorView(), "消息通知");
        awaitBadge(again, "订单提醒", "1");
    }

    @Test
    public void bellOpensAnAssessmentMessageAndANotice() throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        awaitText(shell, "你好，孙护士");
        click(shell.findViewById(R.id.iv_msg_warning));
        // The index is built from the intent the bell fired, so it receives whatever extras the
        // workbench put there.
        ActivityController<NewTotalMsgListIndexActivity> index = Robolectric.buildActivity(NewTotalMsgListIndexActivity.class,
                nextIntent(shell)).setup();
        awaitBadge(index.get(), "评估提醒", "1");
        View root = index.get().getWindow().getDecorView();
        // The nurse has no unread notices, so the 系统通知 badge is hidden.
        assertEquals("", badge(root, "系统通知"));

        clickRow(root, "评估提醒");
        MySubMsgSortsListActivity list = next(index.get(), MySubMsgSortsListActivity.class);
        awaitText(list, "您有新的长护险初评：林老伯");
        clickRow(list.getWindow().getDecorView(), "您有新的长护险初评：林老伯");
        Intent opened = nextIntent(list);
        assertEquals(CHNurseEvaluateDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("CH2001", opened.getStringExtra("hmInsureId"));

        // Pausing and resuming the index is expected to reload its categories, now that the
        // assessment message has been opened.
        index.pause().resume();
        awaitBadge(index.get(), "评估提醒", "");

        // A message already read opens at once, without marking it again.
        clickRow(root, "系统通知");
        MySubMsgSortsListActivity notices = next(index.get(), MySubMsgSortsListActivity.class);
        awaitText(notices, "请于本周内完成签名设置");
        clickRow(notices.getWindow().getDecorView(), "请于本周内完成签名设置");
        // A notice opens MsgDetailActivity showing its own text, whereas order and assessment
        // messages open their business screens with an id extra.
        MsgDetailActivity detail = next(notices, MsgDetailActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains("请于本周内完成签名设置"));
    }
}
