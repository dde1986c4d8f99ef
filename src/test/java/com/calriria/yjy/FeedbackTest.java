/*
 * Submits feedback from the Settings screen, then reads the feedback list and two detail screens.
 * The first submit is empty and must be refused. The filled submit finishes the screen. A fresh
 * feedback screen then leads to the list, where the order of the rows, the reply lines and the
 * update time are checked. Finally, the answered entry and the new one are opened from the same
 * list.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.FeedBackActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.FeedBackListActivity;
import com.calriria.yjy.ui.activity_saas.FeedbackDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Send feedback from Settings, then read the list and a staff reply. */
public class FeedbackTest extends AppTestBase {
    @Test
    public void sendFeedbackAndReadReply() throws Exception {
        login("13800000006", HomeTabActivity.class);
        runFor(1000);
        // Settings is built directly with Robolectric after the login, not reached through the
        // home screen.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_feedback));
        final FeedBackActivity feedback = next(settings, FeedBackActivity.class);

        // Nothing typed: the app asks for content and sends nothing.
        click(feedback.findViewById(R.id.feedback_comfirm));
        assertEquals("请输入内容后再提交", lastToast());
        // The empty submit only shows a toast; the screen stays open.
        assertFalse(feedback.isFinishing());

        runFor(600);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("订单列表希望能按护理员筛选");
        click(feedback.findViewById(R.id.feedback_comfirm));
        waitUntil("the feedback to be sent", finished(feedback));
        assertEquals("提交成功", lastToast());

        // A new FeedBackActivity is built because the first one has finished, and this one is used
        // only for its 我的问题 entry.
        Activity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(again.findViewById(R.id.stv_my_question));
        FeedBackListActivity list = next(again, FeedBackListActivity.class);
        awaitText(list, "反馈内容: 订单列表希望能按护理员筛选");
        List<String> texts = texts(list);
        // Newest first; the new one has no reply line yet, the answered one shows the reply.
        assertTrue(texts.toString(), texts.indexOf("反馈内容: 订单列表希望能按护理员筛选") < texts.indexOf("反馈内容: 希望增加按床号搜索"));
        assertTrue(texts.toString(), texts.contains("客服: 已加入计划，谢谢反馈"));
        // The answered one was last updated by the reply.
        assertTrue(texts.toString(), texts.contains("最新更新: " + java.time.LocalDate.now().minusDays(6) + " 09:00:00"));
        // Exactly one text starts with the reply prefix, because only the answered entry has a
        // reply line.
        assertEquals(1, count(texts, "客服: "));
        // List.contains tests equality, so this rules out any text that is exactly ": ", such as a
        // label with nothing after it.
        assertFalse(texts.toString(), texts.contains(": "));

        clickRow(list.getWindow().getDecorView(), "反馈内容: 希望增加按床号搜索");
        FeedbackDetailActivity detail = next(list, FeedbackDetailActivity.class);
        awaitText(detail, "已加入计划，谢谢反馈");
        assertEquals("希望增加按床号搜索", textOf(detail, R.id.feedback_content));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.stv_reply).getVisibility());
        assertTrue(texts(detail).contains("客服: "));

        runFor(600);
        // The list activity stays alive behind the detail screen, so its rows can be clicked again
        // to open the second detail.
        clickRow(list.getWindow().getDecorView(), "反馈内容: 订单列表希望能按护理员筛选");
        FeedbackDetailActivity unanswered = next(list, FeedbackDetailActivity.class);
        awaitText(unanswered, "订单列表希望能按护理员筛选");
        assertEquals(View.GONE, unanswered.findViewById(R.id.stv_reply).getVisibility());
    }

    /**
     * Counts the texts that start with the prefix. An empty list gives 0, and an empty prefix
     * would count every text.
     */
    private static int count(List<String> texts, String prefix) {
        int count = 0;
        for (String text : texts) {
            count += text.startsWith(prefix) ? 1 : 0;
        }
        return count;
    }
}
