/*
 * Drives the supervisor's order detail through two add-ons of an order in service. Night escorts
 * are added with and without a helper, then edited and deleted on the night screen. An extra
 * accompanying bed needs the user's signature before it is saved. The detail is reopened after
 * each step to read the counts and money the server now reports. A second test stops the server
 * and checks that the bed-rental list closes its progress dialog and shows the no-network toast.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.AdjustmentOfAccompanyingBedActivity;
import com.calriria.yjy.ui.activity_saas.NightServiceActivity;
import com.calriria.yjy.ui.activity_saas.OrderPRCItemSignListActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Night escorts with their helper, and an extra accompanying bed signed by the user, on an order in service (a tall screen, so that every row is laid out). */
@Config(qualifiers = "h3000dp")
public class AddOnServiceTest extends AppTestBase {
    /**
     * The order in service that both tests open.
     */
    static final String ORDER = "202644000002";

    @Test
    public void supervisorAddsNightEscortsAndBed() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        // An order not yet started (ZY43003, 待服务) offers no night escort.
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, "2026430003");
        assertEquals("订单状态：待服务", textOf(detail, R.id.tv_status));
        assertFalse(texts(detail).toString(), texts(detail).contains("夜陪服务"));
        detail = OrderChangeTest.openDetail(this, shell, ORDER);
        assertEquals("0", textOf(detail, R.id.tv_night_to_accompany_count));
        click(detail.findViewById(R.id.tv_night_to_accompany_add));
        // next waits for the detail to start the night screen, checks its class and creates it.
        final NightServiceActivity nights = next(detail, NightServiceActivity.class);
        awaitText(nights, "合计 0 次");

        // One night with 陈护工, one still without a helper.
        addNight(nights, "陈护工");
        awaitText(nights, "合计 1 次");
        // With null no helper is picked, which leaves this night unassigned; that is what makes
        // back ask the question below.
        addNight(nights, null);
        awaitText(nights, "合计 2 次");
        List<String> texts = texts(nights);
        assertTrue(texts.toString(), texts.contains("陈护工") && texts.contains("100.00元/晚") && texts.contains("删除"));
        // Back with an unassigned night shows a dialog instead of finishing; 去指派 keeps the screen
        // open.
        nights.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertNotNull(dialogShowing("仍有未指派的服务\n是否返回去指派"));
        clickInDialog("去指派");
        // The helper is given afterwards (修改), and the first night deleted.
        View second = ((ViewGroup) nights.findViewById(R.id.recycler_view_record)).getChildAt(1);
        click(second.findViewById(R.id.item_addr_update));
        pickHelper("张护工");
        awaitText(nights, "张护工");
        click(((ViewGroup) nights.findViewById(R.id.recycler_view_record)).getChildAt(0).findViewById(R.id.item_addr_delete));
        clickInDialog("删除");
        awaitText(nights, "合计 1 次");
        assertEquals("删除成功", lastToast());
        // With every remaining night assigned, back finishes the screen at once.
        nights.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(nights.isFinishing());

        // A bed more than the hospital gave asks for the user's signature first.
        detail = OrderChangeTest.openDetail(this, shell, ORDER);
        // The reopened detail reads the count the server kept: one night after the delete.
        assertEquals("1", textOf(detail, R.id.tv_night_to_accompany_count));
        assertEquals("0", textOf(detail, R.id.tv_accompanying_bed_count));
        click(detail.findViewById(R.id.tv_accompanying_bed_add));
        final AdjustmentOfAccompanyingBedActivity beds = next(detail, AdjustmentOfAccompanyingBedActivity.class);
        awaitText(beds, "陪护床");
        ViewGroup amount = (ViewGroup) row(beds.findViewById(R.id.recycler_view), "陪护床").findViewById(R.id.amount_view);
        // Tapping this child of the row's amount view raises the bed count from 0 to 1, as the
        // detail shows afterwards.
        click(amount.getChildAt(2));
        runFor(600);
        click(beds.findViewById(R.id.tv_bottom_sure));
        // dialogShowing returns null when no showing dialog has that text, so the assertion proves
        // the signature prompt appeared.
        Dialog tip = dialogShowing("新增陪人床需用户签名。");
        assertNotNull(tip);
        // Dismissing the prompt is what opens the signing screen.
        click(tip.findViewById(R.id.tv_dismiss));
        SigningActivity sign = next(beds, SigningActivity.class);
        // Confirming an empty pad is refused.
        click(sign.findViewById(R.id.btn_comfirm));
        assertEquals("您还没有签名", lastToast());
        draw(sign.findViewById(R.id.path_view));
        runFor(600);
        click(sign.findViewById(R.id.btn_comfirm));
        // finished(beds) holds once the bed screen closes itself after the signed save.
        waitUntil("the signed bed", finished(beds));
        assertEquals("操作成功!", lastToast());

        detail = OrderChangeTest.openDetail(this, shell, ORDER);
        assertEquals("1", textOf(detail, R.id.tv_accompanying_bed_count));
        assertEquals("10.00元", textOf(detail, R.id.tv_accompanying_bed_total_money));
        // This month's bill row counts the night escort and the bed with the days.
        String month = LocalDate.now().getDayOfMonth() > 1 ? "630.00 元" : "370.00 元";
        assertTrue(texts(detail).toString(), texts(detail).contains(month));
        click(detail.findViewById(R.id.tv_accompanying_bed_total_money));
        final OrderPRCItemSignListActivity signs = next(detail, OrderPRCItemSignListActivity.class);
        awaitText(signs, "10.00");
        // The signature list carries today's date.
        assertTrue(texts(signs).toString(), texts(signs).toString().contains(LocalDate.now().toString()));
    }

    @Test
    public void bedRentalListLetsGoOfItsDialogWhenTheServerIsGone() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, ORDER);
        // Stopped before the list opens, so the list's first request fails.
        mServer.stop();
        click(detail.findViewById(R.id.tv_accompanying_bed_total_money));
        next(detail, OrderPRCItemSignListActivity.class);
        // The list's progress dialog, shown as the screen asks for its items.
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is taken once; the condition polls whether it still shows while the looper
        // idles.
        waitUntil("the progress dialog to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        // The toast the app shows when its request cannot reach the server.
        assertEquals("网络不可用，请检查网络设置", lastToast());
    }
}
