package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.AdditionalServiceAdjustmentDetailsActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.GuaDateListActivity;
import com.calriria.yjy.utils.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The supervisor checks an ended order's bill (three days of 260.00), adds extra services and a bed (the
 * running totals follow, and a second adjustment starts from the extras on the bill), gives the staff rebate (20% of
 * the day charges) and confirms the final fee, which the month rows then leave to pay; ending an order in service asks
 * to confirm its bill (a tall screen, so that every row is laid out).
 */
@Config(qualifiers = "h3000dp")
public class BillTest extends AppTestBase {
    static final String ORDER = "202644000004";

    @Test
    public void supervisorAdjustsAndConfirmsTheBill() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, ORDER);
        assertEquals("请核对账单费用", textOf(detail, R.id.tv_bottom_btn1));
        // The hanging days (挂床) of the order.
        assertEquals("1", textOf(detail, R.id.tv_gua_list_count));
        click(detail.findViewById(R.id.tv_gua_list_add));
        GuaDateListActivity gua = next(detail, GuaDateListActivity.class);
        assertTrue(texts(gua).contains(LocalDate.now().minusDays(2).toString()));

        click(detail.findViewById(R.id.tv_bottom_btn1));
        BillDetailsActivity bill = next(detail, BillDetailsActivity.class);
        awaitText(bill, "账单合计 780.00 元");
        assertTrue(texts(bill.findViewById(R.id.stv_hg_fee)).containsAll(Arrays.asList("项目费用", "合计 780.00 元")));

        click(bill.findViewById(R.id.hosp_service_comfirm));
        final BillDetailsAdjustActivity adjust = next(bill, BillDetailsAdjustActivity.class);
        awaitText(adjust, "￥780.00 元");
        assertTrue(texts(adjust.findViewById(R.id.stv_adjust_addtion)).contains("额外护工服务"));
        if (!adjust.findViewById(R.id.recycler_view_addition_items).isShown()) {
            click(adjust.findViewById(R.id.stv_adjust_addtion));
            runFor(300);
        }
        // Two 吸痰, one 鼻饲 and one 陪护床: the running totals count every unit added (none is paid yet).
        for (String item : Arrays.asList("吸痰  (单价20.00)", "吸痰  (单价20.00)", "鼻饲  (单价15.00)")) {
            click(((ViewGroup) row(adjust.findViewById(R.id.recycler_view_addition_items), item).findViewById(R.id.amount_view)).getChildAt(2));
            runFor(300);
        }
        click(adjust.findViewById(R.id.stv_bed_items));
        runFor(300);
        click(((ViewGroup) row(adjust.findViewById(R.id.recycler_view_bed_items), "陪护床  (单价10.00)").findViewById(R.id.amount_view)).getChildAt(2));
        runFor(600);
        assertEquals(Arrays.asList("项目费用", "835.00 元"), texts(adjust.findViewById(R.id.stv_hg_fee)));
        assertEquals(Arrays.asList("床位费用", "10.00元"), texts(adjust.findViewById(R.id.stv_title_bed)));
        assertEquals(Arrays.asList("勾选中的服务项目", "55.00元"), texts(adjust.findViewById(R.id.stv_adjust_total)));
        assertEquals("￥845.00 元", textOf(adjust, R.id.hosp_service_tv_prepay_money));
        assertTrue(texts(row(adjust.findViewById(R.id.recycler_view_addition_items), "吸痰  (单价20.00)")).containsAll(Arrays.asList("2", "次")));
        click(adjust.findViewById(R.id.hosp_service_comfirm));
        // Given in the morning (as the app picks the offer by the clock), the discharge day counts half.
        boolean am = DataUtil.isAM(new Date());
        String staff = am ? "130.00" : "156.00";
        String fee = am ? "715.00" : "689.00";
        awaitDialog("可优惠" + staff + "元");
        Dialog rebate = dialogShowing("可优惠" + staff + "元");
        assertNotNull(dialogShowing(am ? "可优惠65.00元" : "可优惠78.00元"));
        // The staff row holds its word and its amount, and its box ticks.
        View staffRow = rebate.findViewById(R.id.ll_offitem_staff);
        assertTrue(texts(staffRow).toString(), texts(staffRow).containsAll(Arrays.asList("个人优惠", "可优惠" + staff + "元")));
        click(staffRow);
        assertTrue(((CheckBox) rebate.findViewById(R.id.cb_offeritem_staff)).isChecked());
        click(rebate.getWindow().getDecorView(), "确定");
        waitUntil("the rebate to be saved", finished(adjust));

        // The bill now has the extra and the rebate; confirming it fixes the final fee.
        final BillDetailsActivity again = Robolectric.buildActivity(BillDetailsActivity.class, bill.getIntent()).setup().get();
        awaitText(again, "账单合计 " + fee + " 元");
        List<String> texts = texts(again);
        assertTrue(texts.toString(), texts.contains("吸痰") && texts.contains("40.00 元") && texts.contains("员工优惠"));
        // 项目费用 holds the extras on the bill (835.00 + 10.00 bed − the rebate = 账单合计), and a second adjustment
        // starts from them: one 吸痰 fewer leaves 780.00 + 20.00 + 15.00.
        assertTrue(texts(again.findViewById(R.id.stv_hg_fee)).contains("合计 835.00 元"));
        click(again.findViewById(R.id.hosp_service_comfirm));
        BillDetailsAdjustActivity second = next(again, BillDetailsAdjustActivity.class);
        awaitText(second, "￥" + fee + " 元");
        if (!second.findViewById(R.id.recycler_view_addition_items).isShown()) {
            click(second.findViewById(R.id.stv_adjust_addtion));
            runFor(300);
        }
        click(((ViewGroup) row(second.findViewById(R.id.recycler_view_addition_items), "吸痰  (单价20.00)").findViewById(R.id.amount_view)).getChildAt(0));
        runFor(300);
        assertEquals(Arrays.asList("项目费用", "815.00 元"), texts(second.findViewById(R.id.stv_hg_fee)));
        click(again.findViewById(R.id.hosp_service_comfirm_settle));
        assertNotNull(dialogShowing("请确认845.00元（优惠减免" + staff + "元，应收" + fee + "元）是否此订单的最终费用"));
        clickInDialog("是的");
        waitUntil("the confirmation", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "确认成功".equals(lastToast());
            }
        });

        detail = OrderChangeTest.openDetail(this, shell, ORDER);
        assertEquals("结算", textOf(detail, R.id.tv_bottom_btn1));
        // The month rows take the rebate: they leave the final fee less the 500.00 prepaid.
        RecyclerView months = (RecyclerView) detail.findViewById(R.id.recycler_view);
        double due = 0;
        for (int i = 0; i < months.getChildCount(); i++) {
            due += Double.parseDouble(((TextView) months.getChildAt(i).findViewById(R.id.tv_service_expenses_payable_money))
                    .getText().toString().replace(" 元", ""));
        }
        assertEquals(am ? 215 : 189, due, 0.001);
        // The extras given show as the service adjustment, which opens its list.
        assertEquals("55.00元", textOf(detail, R.id.tv_to_reduce_the_amount_of_money));
        click(detail.findViewById(R.id.rl_tiao_jian_layout));
        AdditionalServiceAdjustmentDetailsActivity extras = next(detail, AdditionalServiceAdjustmentDetailsActivity.class);
        awaitText(extras, "吸痰");
        assertTrue(texts(extras).toString(), texts(extras).contains("1次"));

        // A second adjustment of a confirmed bill is refused.
        final BillDetailsAdjustActivity locked = Robolectric.buildActivity(BillDetailsAdjustActivity.class, adjust.getIntent()).setup().get();
        awaitText(locked, "￥" + fee + " 元");
        click(locked.findViewById(R.id.hosp_service_comfirm));
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "调整失败，费用已确认，校正请在电脑上操作".equals(lastToast());
            }
        });

        // Ending an order in service (two days of 260.00, 500.00 prepaid) opens 账单调整, whose question asks about the
        // bill, as the bill screen's does, not about the 20.00 still owed.
        detail = OrderChangeTest.openDetail(this, shell, SettleTest.IN_SERVICE);
        clickAndConfirm(detail.findViewById(R.id.tv_bottom_btn1), " 一旦结束订单，将会停止计费，是否结束？", "操作成功!");
        BillDetailsAdjustActivity ended = next(detail, BillDetailsAdjustActivity.class);
        awaitText(ended, "￥520.00 元");
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(ended.findViewById(R.id.hosp_service_comfirm));
        click(awaitDialog("个人优惠").getWindow().getDecorView(), "确定");
        awaitDialog("请确认520.00元是否是此订单的最终费用？");
    }
}
