/*
 * Covers teaching orders from the customer manager's and the nurse boss's sides: creating one from
 * a care order, assigning its carer and its nurse, and searching a paged staff list. listFor
 * checks which staff list a detail started for a result and waits for that list's first row. pick
 * then searches for a name, waits until the first row is gone, assigns the matching row and hands
 * the list's result back to the detail. Each assignment is verified on the detail, and the nurse's
 * is also checked in her order tab after she logs in.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.ui.activity_saas.CHAddNewTeachingOrderCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.ChHuGongNewListActivity;
import com.calriria.yjy.ui.activity_saas.ChNurseNewListActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseBossOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer manager arranges a teaching order; the manager picks its carer and the nurse boss its nurse. */
public class TeachingOrderTest extends AppTestBase {
    /**
     * In the list the detail opened for a result, finds the staff by name (the list starts with another one), picks her
     * and hands the pick back to the detail.
     */
    private void pick(Activity detail, Class<? extends Activity> listClass, final String first, String name, String row) throws Exception {
        // The detail must have just started the list for a result; this same intent is later
        // passed to receiveResult so the detail can match the answer to its request.
        Intent request = nextIntent(detail);
        final Activity list = listFor(request, listClass, first);
        ((EditText) list.findViewById(R.id.search_edt)).setText(name);
        awaitText(list, row);
        // Seeing the wanted row is not enough, since it may already be in the unfiltered list; the
        // first staff member disappearing shows the search has applied.
        waitUntil("the search to leave out " + first, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(list).contains(first);
            }
        });
        // Clicks the row's assign button rather than the row itself, then confirms in the dialog
        // it opens.
        click(row(list.getWindow().getDecorView(), row).findViewById(R.id.tv_assign));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        ShadowActivity shadow = shadowOf(list);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Toasts are counted before the result is delivered, so only the toast the detail shows
        // while handling it satisfies awaitToast.
        int toasts = toastCount();
        shadowOf(detail).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        awaitToast(toasts, "操作成功");
    }

    /** Opens the staff list the detail asked for, and waits for its first staff member. */
    private <T extends Activity> T listFor(Intent request, Class<T> listClass, String first) throws Exception {
        // Fails at once if the detail opened a different screen than the expected staff list.
        assertEquals(listClass.getName(), request.getComponent().getClassName());
        T list = Robolectric.buildActivity(listClass, request).setup().get();
        awaitText(list, first);
        return list;
    }

    @Test
    public void arrangeATeachingOrderFromACareOrder() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        CHOrderDetailsCustomerManagerActivity detail = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500004");
        awaitText(detail, "安排带教");
        tap(detail.getWindow().getDecorView(), "安排带教");
        CHAddNewTeachingOrderCustomerManagerActivity add = next(detail, CHAddNewTeachingOrderCustomerManagerActivity.class);
        awaitText(add, "陈老太");
        awaitText(add, "长护险带教服务");
        List<String> texts = texts(add);
        // The new teaching order's form is prefilled from the care order with the patient, the
        // service name and the address.
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("长护险带教服务")
                && texts.contains("上海市黄浦区人民路100号3号楼501室"));
        ((EditText) add.findViewById(R.id.et_mark_content)).setText("教家属翻身和喂食");
        click(add.findViewById(R.id.tv_bottom_btn_sure));

        ChTeachCMOrderDetailsActivity teach = next(add, ChTeachCMOrderDetailsActivity.class);
        awaitText(teach, "待接单");
        texts = texts(teach);
        assertTrue(texts.toString(), texts.contains("长护险带教服务") && texts.contains("待接单") && texts.contains("钱阿姨"));
        // A newly created order waits to be accepted and offers 接单 (accept) and 取消订单 (cancel).
        assertTrue(texts.toString(), texts.contains("接单") && texts.contains("取消订单"));
    }

    @Test
    public void managerPicksTheCarerAndNurseBossTheNurse() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        ChTeachCMOrderDetailsActivity detail = open(ChTeachCMOrderDetailsActivity.class, "orderId", "20264500005");
        awaitText(detail, "指派带教人员");
        assertTrue(texts(detail).toString(), texts(detail).contains("待指派"));
        tap(detail.getWindow().getDecorView(), "指派带教人员");
        // The search term is the bare name, while the row text adds the gender after two spaces,
        // so the two are passed separately.
        pick(detail, ChHuGongNewListActivity.class, "张护工  女", "赵阿姨", "赵阿姨  女");
        awaitText(detail, "更换带教人员");
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("赵阿姨") && texts.contains("待服务") && texts.contains("更换带教人员"));

        // As nurse boss, the same order, now with a carer, gets a nurse as its teaching staff.
        logOutThroughSettings();
        login("13800000004", NewHomeTabActivity.class);
        ChTeachNurseBossOrderDetailsActivity boss = open(ChTeachNurseBossOrderDetailsActivity.class, "orderId", "20264500005");
        awaitText(boss, "更换带教人员");
        tap(boss.getWindow().getDecorView(), "更换带教人员");
        pick(boss, ChNurseNewListActivity.class, "孙护士  女", "郑护士", "郑护士  女");

        // The nurse now finds the order among hers.
        logOutThroughSettings();
        NewHomeTabActivity shell = (NewHomeTabActivity) login("13800000022", NewHomeTabActivity.class);
        // The tab host hides and shows its pages: the workbench's answer may come after the tab changes.
        shell.setCurrentTab(NewHomeTabActivity.TAB_IDX_ORDER);
        // Waits for the status filter to appear before tapping it; the order must then show in the
        // filtered list by patient and service.
        awaitText(shell, "待服务 ");
        tap(shell.getWindow().getDecorView(), "待服务 ");
        awaitText(shell, "林阿婆");
        texts = texts(shell);
        assertTrue(texts.toString(), texts.contains("林阿婆") && texts.contains("长护险带教服务"));
    }

    @Test
    public void aSearchAfterTheLastPageShowsOnlyWhatItFinds() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        ChTeachCMOrderDetailsActivity detail = open(ChTeachCMOrderDetailsActivity.class, "orderId", "20264500005");
        awaitText(detail, "指派带教人员");
        tap(detail.getWindow().getDecorView(), "指派带教人员");
        ChHuGongNewListActivity list = listFor(nextIntent(detail), ChHuGongNewListActivity.class, "张护工  女");
        // The adapter is read directly so that the wait below counts data rows, not visible texts.
        final BaseQuickAdapter<?> rows = (BaseQuickAdapter<?>) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        // Pulls up past the last carer: the first asks for a page more, which is empty; the second asks for nothing.
        list.onLoadmore();
        // The pause lets the first load-more request get its answer before the second call.
        runFor(1000);
        list.onLoadmore();
        ((EditText) list.findViewById(R.id.search_edt)).setText("赵阿姨");
        // After load-more has run out, the search must replace the list with its single match
        // rather than append it to the earlier pages; exactly one data row shows that.
        waitUntil("the search's one row alone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getData().size() == 1;
            }
        });
    }
}
