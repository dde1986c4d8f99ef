/*
 * Logs in as a carer and opens the admission and discharge counts from the workbench. It then
 * checks the admissions list: its order by time and by bed, and marking one patient as ordered,
 * which lowers the not-yet-ordered total on the counts screen by one. Next it adds a second branch
 * and reads its transfer count. Last, it drags the date picker's day wheel by half an item and
 * checks that the date stays today. The counts screen is kept in an ActivityController so it can
 * be paused and resumed around the list.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.EnterExitCountActivity;
import com.calriria.yjy.ui.activity_saas.EnterExitListActivity;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Admissions and discharges counted per category, a patient marked as ordered. */
// A tall screen, so the whole workbench grid is laid out.
@Config(qualifiers = "h1600dp")
public class AdmissionTest extends AppTestBase {
    /**
     * The tv_count text of the list row whose title matches, such as "2人" for 入院; it fails when no
     * row shows the title.
     */
    private static String cell(Activity activity, String title) {
        return ((TextView) row(activity.getWindow().getDecorView(), title).findViewById(R.id.tv_count)).getText().toString();
    }

    /**
     * Collects every WheelView under the view, depth first in child order, into found and returns
     * it; the date picker's third one is taken as the day wheel.
     */
    private static List<WheelView> wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void countsListsAndMarkOrdered() throws Exception {
        // The institution carer's grid offers it, and 异常订单管理 beside it.
        Activity shell = login("13800000012", HomeTabActivity.class);
        awaitText(shell, "出入院统计");
        assertTrue(texts(shell).toString(), texts(shell).contains("异常订单管理"));
        clickRow(shell.getWindow().getDecorView(), "出入院统计");
        Intent opened = nextIntent(shell);
        // nextIntent only returns the intent; this checks it targets the counts screen before the
        // screen is built from it.
        assertEquals(EnterExitCountActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<EnterExitCountActivity> screen = Robolectric.buildActivity(EnterExitCountActivity.class, opened).setup();
        final EnterExitCountActivity counts = screen.get();
        awaitText(counts, "未下单累计");
        // The first branch of the hospital, today.
        assertTrue(texts(counts).toString(), texts(counts).contains("心内科"));
        // Two admissions in 心内科 today are not yet ordered.
        assertTrue(cell(counts, "入院"), Integer.parseInt(cell(counts, "入院").replace("人", "")) >= 2);
        // Kept with its 人, so that after marking, "3人" must become "2人".
        final String notOrdered = cell(counts, "未下单累计");

        clickRow(counts.getWindow().getDecorView(), "入院");
        final EnterExitListActivity list = next(counts, EnterExitListActivity.class);
        awaitText(list, "钱奶奶");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("入院列表") && texts.contains("黄大爷") && texts.contains("103-1"));
        // By admission time first (钱奶奶 08:40, 黄大爷 09:30), then by bed number (101-2, 103-1) from the sort sheet.
        assertTrue(texts.toString(), texts.indexOf("钱奶奶") < texts.indexOf("黄大爷"));
        assertTrue(list.findViewById(R.id.tv_order_reg).isShown());
        click(list.findViewById(R.id.tv_order_reg));
        runFor(600);
        // The sort sheet is found by its 床号 option.
        android.app.Dialog sort = dialogShowing("床号");
        clickRow(sort.getWindow().getDecorView(), "床号");
        runFor(600);
        click(sort.findViewById(R.id.dialog_time_comfirm));
        waitUntil("the bed order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // indexOf gives -1 while 黄大爷 is missing, which alone would pass the comparison, so
                // the name is checked to be present first.
                return texts(list).indexOf("黄大爷") >= 0 && texts(list).indexOf("黄大爷") < texts(list).indexOf("钱奶奶");
            }
        });
        View row = row(list.getWindow().getDecorView(), "钱奶奶");
        assertEquals("未下单", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        click(row.findViewById(R.id.tv_btn));
        clickInDialog("确认");
        waitUntil("the row marked ordered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已下单".equals(((TextView) row(list.getWindow().getDecorView(), "钱奶奶")
                        .findViewById(R.id.tv_status)).getText().toString());
            }
        });
        assertEquals("操作成功", lastToast());
        // Once ordered, the row hides its button layout; 黄大爷, still not ordered, keeps it.
        assertEquals(View.GONE, row(list.getWindow().getDecorView(), "钱奶奶").findViewById(R.id.rl_btn_layout).getVisibility());
        assertEquals(View.VISIBLE, row(list.getWindow().getDecorView(), "黄大爷").findViewById(R.id.rl_btn_layout).getVisibility());

        // Back on the counts, the not-yet-ordered total has dropped by one.
        screen.pause();
        list.finish();
        screen.resume();
        waitUntil("the new count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cell(counts, "未下单累计").equals((Integer.parseInt(notOrdered.replace("人", "")) - 1) + "人");
            }
        });

        // Add the 骨科 branch: its transfer shows in the counts.
        click(counts.findViewById(R.id.stv_branch));
        BranchListActivity branches = next(counts, BranchListActivity.class);
        awaitText(branches, "骨科");
        clickRow(branches.getWindow().getDecorView(), "骨科");
        runFor(600);
        click(branches.findViewById(R.id.bottom_btn));
        // Hands back the branch list's own result code and intent; the request intent here only
        // names the screen.
        Shadows.shadowOf(counts).receiveResult(new Intent(counts, BranchListActivity.class),
                Shadows.shadowOf(branches).getResultCode(), Shadows.shadowOf(branches).getResultIntent());
        waitUntil("the transfer count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1人".equals(cell(counts, "转科"));
            }
        });
        // The branch field joins the chosen branches with a semicolon.
        assertTrue(texts(counts).toString(), texts(counts).contains("心内科;骨科"));

        // A drag of the day wheel that ends on half an item (items are twice the 18sp text) keeps today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts(counts).toString(), texts(counts).contains(today));
        runFor(600);
        click(counts.findViewById(R.id.stv_date));
        runFor(200);
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView day = wheels(picker.getWindow().getDecorView(), new ArrayList<WheelView>()).get(2);
        assertTrue(day.isShown());
        // An item is twice the 18sp text, so 18sp converted to pixels with scaledDensity is half
        // an item.
        float half = 18 * day.getResources().getDisplayMetrics().scaledDensity;
        // Down, a move up by half an item and up at the same spot, so the wheel is let go between
        // two days.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 100 - half, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 10, 100 - half, 0));
        clickInDialog("确定");
        assertTrue(texts(counts).toString(), texts(counts).contains(today));
    }
}
