package com.calriria.yjy;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.AbnormalOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Find closed orders by order number, hospital number or phone, and recover one. */
// A tall screen, so the whole workbench grid is laid out.
@Config(qualifiers = "h1600dp")
public class AbnormalOrderTest extends AppTestBase {
    private void search(Activity screen, String key) throws Exception {
        ((EditText) screen.findViewById(R.id.search_edt)).setText(key);
        click(screen.findViewById(R.id.tv_search));
        runFor(600);
    }

    @Test
    public void searchAndRecover() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        AbnormalOrderActivity screen = openFromWorkbench(shell, "异常订单管理", AbnormalOrderActivity.class);
        assertTrue(texts(screen).contains("请搜索异常订单"));

        // An empty key is the app's own mistake check: no request, a hint.
        search(screen, "  ");
        assertEquals("请输入订单号/住院号/手机号", lastToast());

        // An order that is not closed is not abnormal.
        search(screen, "202401011002");
        awaitText(screen, "未查询到可恢复的订单");

        // By the contact phone: both closed orders of the family, not their active ones.
        search(screen, "13900000001");
        awaitText(screen, "202642001");
        List<String> texts = texts(screen);
        assertTrue(texts.toString(), texts.contains("202642002") && texts.contains("陈老太"));
        assertTrue(texts.toString(), texts.contains("第一人民医院 心内科") && texts.contains("一对多陪护"));
        assertFalse(texts.toString(), texts.contains("202401011001"));

        // By hospital number and by order number.
        search(screen, "ZY42002");
        awaitNoText(screen, "202642001");
        assertTrue(texts(screen).contains("202642002"));
        search(screen, "202642001");
        awaitText(screen, "202642001");
        assertFalse(texts(screen).contains("202642002"));

        // Recover it: the search runs again and the order is no longer abnormal.
        click(row(screen.getWindow().getDecorView(), "202642001").findViewById(R.id.tv_recover_btn));
        clickInDialog("确认");
        awaitText(screen, "未查询到可恢复的订单");
        assertEquals("恢复成功", lastToast());
        search(screen, "13900000001");
        awaitNoText(screen, "202642001");
        assertTrue(texts(screen).contains("202642002"));

        // The order list shows it back as waiting for a carer.
        screen.finish();
        ((HomeTabActivity) shell).setCurrentTab(HomeTabActivity.TAB_IDX_ORDER);
        runFor(600);
        ((EditText) shell.findViewById(R.id.search_edt)).setText("ZY42001");
        final View root = shell.getWindow().getDecorView();
        waitUntil("the order row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search box shows the number too.
                return java.util.Collections.frequency(texts(root), "ZY42001") > 1;
            }
        });
        assertEquals("待指派", ((TextView) row(root, "ZY42001").findViewById(R.id.tv_status)).getText().toString());
    }
}

