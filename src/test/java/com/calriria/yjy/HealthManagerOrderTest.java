package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.DetailsOfLongInsuranceCoverageActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoAndHealthManagerSettlementDetailsActivity;
import com.calriria.yjy.ui.activity_saas.HealthManagerOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A health manager runs home-care orders: cash prepayment, skip assessment, assign, cancel, end, the care-insurance ledger. */
@Config(qualifiers = "h1200dp")
public class HealthManagerOrderTest extends AppTestBase {
    @Test
    public void runHomeCareOrder() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        HealthManagerOrderDetailsActivity detail = open(shell, "2026430004", "待支付");

        // The prepayment is collected in cash, which pays it at once.
        assertEquals("现金收款", textOf(detail, R.id.tv_bottom_btn2));
        click(detail.findViewById(R.id.tv_bottom_btn2));
        int toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "收款成功!");
        awaitTextOf(detail, R.id.tv_status, "待指派");

        // Not assessed yet: the assessment is skipped, then a carer is assigned.
        assertEquals("跳过评估", textOf(detail, R.id.tv_bottom_btn1));
        toasts = toastCount();
        click(detail.findViewById(R.id.tv_bottom_btn1));
        awaitToast(toasts, "操作成功!");
        awaitTextOf(detail, R.id.tv_bottom_btn1, "关闭订单");
        click(detail.findViewById(R.id.tv_service_assign));
        Intent pick = nextIntent(detail);
        NurseListActivity carers = Robolectric.buildActivity(NurseListActivity.class, pick).setup().get();
        awaitText(carers, "马阿姨   ");
        clickRow(carers.getWindow().getDecorView(), "马阿姨   ");
        clickInDialog("确认");
        Shadows.shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(carers).getResultIntent());
        awaitTextOf(detail, R.id.tv_status, "待服务");
        assertEquals("马阿姨", textOf(detail, R.id.tv_service_name));

        // The served person's care-insurance ledger, by tab: an ordinary order hides it, a care-insurance one links it.
        assertFalse(detail.findViewById(R.id.tv_view_subsidy_details).isShown());
        HealthManagerOrderDetailsActivity insured = open(shell, OrderChangeTest.HOME_ORDER, "服务中");
        click(insured.findViewById(R.id.tv_view_subsidy_details));
        DetailsOfLongInsuranceCoverageActivity ledger = next(insured, DetailsOfLongInsuranceCoverageActivity.class);
        awaitTextOf(ledger, R.id.tv_balance, "1200.00元");
        List<String> all = awaitPage(ledger, 0, "护理服务支出");
        assertTrue(all.toString(), all.contains("长护险补贴入账"));
        ((android.support.v4.view.ViewPager) ledger.findViewById(R.id.viewpager)).setCurrentItem(1);
        List<String> spent = awaitPage(ledger, 1, "护理服务支出");
        assertTrue(spent.toString(), !spent.contains("长护险补贴入账"));
        ((android.support.v4.view.ViewPager) ledger.findViewById(R.id.viewpager)).setCurrentItem(2);
        List<String> income = awaitPage(ledger, 2, "长护险补贴入账");
        assertTrue(income.toString(), !income.contains("护理服务支出"));

        // Cancel it: the detail closes, and the order shows cancelled.
        click(detail.findViewById(R.id.tv_bottom_btn1));
        toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "操作成功!");
        assertTrue(detail.isFinishing());
        open(shell, "2026430004", "已取消");

        // An order in service: nothing is due yet; then all its services end.
        detail = open(shell, "2026430005", "服务中");
        click(detail.findViewById(R.id.tv_bottom_btn3));
        assertEquals("当前暂无可收款项", lastToast());
        runFor(600);
        click(detail.findViewById(R.id.tv_bottom_btn1));
        toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "操作成功!");
        awaitTextOf(detail, R.id.tv_status, "待结算");

        // Its prepayment covers the bill: 收款 takes the ticked month to the settlement screen, which deducts the
        // prepayment, finds nothing due and settles the order.
        clickRow(detail.findViewById(R.id.recycler_view), "300.00 元");
        click(detail.findViewById(R.id.tv_bottom_btn1));
        DuDaoAndHealthManagerSettlementDetailsActivity settle = next(detail, DuDaoAndHealthManagerSettlementDetailsActivity.class);
        awaitTextOf(settle, R.id.tv_advance_deduction_money, "-300.00元");
        clickAndConfirm(settle.findViewById(R.id.tv_bottom_btn), "是否确定结算订单？", "操作成功!");
        open(shell, "2026430005", "已完成");
    }

    /** The care-insurance ledger left at once, before its tabs' answers come: the answers then reach no views. */
    @Test
    public void ledgerLeftBeforeItsAnswers() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        HealthManagerOrderDetailsActivity insured = open(shell, OrderChangeTest.HOME_ORDER, "服务中");
        click(insured.findViewById(R.id.tv_view_subsidy_details));
        ActivityController<DetailsOfLongInsuranceCoverageActivity> ledger = Robolectric.buildActivity(
                DetailsOfLongInsuranceCoverageActivity.class, nextIntent(insured)).setup();
        awaitTextOf(ledger.get(), R.id.tv_balance, "1200.00元");
        // Back on the ledger, its tabs ask for their first page again; it is left before the answers come.
        ledger.pause().resume().postResume();
        ledger.pause().stop().destroy();
        runFor(2000);
        assertEquals("服务中", textOf(insured, R.id.tv_status));
    }

    /** Opens the order's detail as the app does after ordering, and waits for it to show the status. */
    private HealthManagerOrderDetailsActivity open(Activity from, String orderId, String status) throws Exception {
        Intent intent = new Intent(from, HealthManagerOrderDetailsActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("orderId", orderId);
        HealthManagerOrderDetailsActivity detail = Robolectric.buildActivity(HealthManagerOrderDetailsActivity.class, intent).setup().get();
        awaitTextOf(detail, R.id.tv_status, status);
        return detail;
    }

    /** Waits until the ledger's tab shows the text, and returns all the tab's texts. */
    private List<String> awaitPage(final DetailsOfLongInsuranceCoverageActivity ledger, final int tab, final String text) throws Exception {
        waitUntil(text + " on tab " + tab, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pageTexts(ledger, tab).contains(text);
            }
        });
        return pageTexts(ledger, tab);
    }

    /** The texts of one tab's page of the ledger. */
    private static List<String> pageTexts(DetailsOfLongInsuranceCoverageActivity ledger, int tab) {
        Fragment page = (Fragment) ((android.support.v4.view.ViewPager) ledger.findViewById(R.id.viewpager)).getAdapter()
                .instantiateItem((ViewGroup) ledger.findViewById(R.id.viewpager), tab);
        return texts(page.getView());
    }
}
