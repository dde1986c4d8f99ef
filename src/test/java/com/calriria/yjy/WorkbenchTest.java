package com.calriria.yjy;

import android.app.Activity;
import android.widget.ImageView;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old and the new workbench, filled from the server. */
public class WorkbenchTest extends AppTestBase {
    @Test
    public void supervisorWorkbench() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        runFor(2000);
        List<String> texts = texts(shell);
        assertTrue(texts.toString(), texts.contains("王督导"));
        assertTrue(texts.toString(), texts.contains("我的订单 :  2单"));
        assertTrue(texts.toString(), texts.contains("我的护理员 :  2人"));
        assertTrue(texts.toString(), texts.contains("新增订单") && texts.contains("结算统计"));
    }

    @Test
    public void nurseWorkbench() throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        runFor(2000);
        List<String> texts = texts(shell);
        assertTrue(texts.toString(), texts.contains("你好，孙护士"));
        // Each to-do cell shows its count over its name: one application waits for first review.
        assertEquals(texts.toString(), "1", texts.get(texts.indexOf("待受理") - 1));
        assertTrue(texts.toString(), texts.contains("我的日程") && texts.contains("评估"));
        // A tool's icon is the picture the server serves at its address.
        final ImageView icon = (ImageView) row(shell.findViewById(R.id.gridview_common_tools), "评估").findViewById(R.id.adapter_tools_icon);
        waitUntil("the tool's icon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon.getDrawable() != null;
            }
        });
    }

    @Test
    public void nurseLeavesWorkbenchBeforeItAnswers() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        runFor(2000);
        ActivityController<NewHomeTabActivity> again = Robolectric.buildActivity(NewHomeTabActivity.class).setup();
        runFor(1000);
        // Back from another screen the workbench asks again, and the nurse leaves it before the answer is in.
        again.pause().resume();
        again.pause().stop().destroy();
        runFor(1000);
    }
}
