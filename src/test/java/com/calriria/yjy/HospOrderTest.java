/*
 * Tests the supervisor's hospital-care order form, all from the same login and seeded customer.
 * addForm builds the form directly. Each picker (the branch list, and the hospital list nested
 * inside it) is built from the intent its caller launched, and its result is handed back with that
 * intent. awaitPrices holds the branch confirm until the branch list's own intent carries a price
 * extra. createHospitalOrder runs one order from the form's checks to a cash settlement, reopening
 * the detail after each server-side change. The other tests cover the order of the form's checks,
 * the door-card deposit refund, and a hospital change that clears the chosen department.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.HosptlListActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.activity_saas.AddHospOrderActivity;
import com.calriria.yjy.ui.activity_saas.AdjustmentOfAccompanyingBedActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoAndHealthManagerSettlementDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewDuDaoRefundActivity;
import com.calriria.yjy.ui.activity_saas.NightServiceActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A supervisor creates a hospital care order for a customer (the first is then run on to its settlement). */
@Config(qualifiers = "h1200dp")
public class HospOrderTest extends AppTestBase {
    @Test
    public void createHospitalOrder() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        final AddHospOrderActivity add = addForm(shell);
        assertEquals("13900000002", textOf(add, R.id.tv_phone));
        // The time field is waited for before the first submit, so the form's initial loading has
        // finished.
        awaitFilled(add, R.id.tv_time);

        click(add.findViewById(R.id.bottom_btn));
        // Admission time is checked first: name, age and sex are still empty, yet only this toast
        // appears.
        assertEquals("请选择入院时间", lastToast());

        runFor(600);
        click(add.findViewById(R.id.rl_admission_time_layout));
        // Confirming the date dialog unchanged accepts the date it opens with.
        clickInDialog("确定");
        ((EditText) add.findViewById(R.id.edt_name)).setText("周大爷");
        ((EditText) add.findViewById(R.id.edt_age)).setText("80");
        runFor(600);
        click(add.findViewById(R.id.ll_sex));
        clickInDialog("男");

        // The service time: the second day, its 14:00 slot; the label keeps the period after the slot's name.
        runFor(600);
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(add.findViewById(R.id.rl_toedit_time_layout));
        runFor(200);
        // The time picker is a dialog, not an activity, so it is taken as the latest dialog once
        // runFor has let it show.
        Dialog times = ShadowDialog.getLatestDialog();
        clickRow(times.getWindow().getDecorView(), "明天");
        runFor(200);
        // Choosing the second day reloads the slots, so the afternoon slot is checked before it is
        // tapped.
        assertTrue(texts(times).toString(), texts(times).contains("下午:14:00-16:00"));
        clickRow(times.getWindow().getDecorView(), "下午:14:00-16:00");
        click(times.getWindow().getDecorView().findViewById(R.id.dialog_time_comfirm));
        // Only the tail is matched, so the day part, which depends on the current date, is not
        // pinned.
        assertTrue(textOf(add, R.id.tv_time), textOf(add, R.id.tv_time).endsWith("          14:00-16:00"));

        // The department, picked on the branch list and returned with its prices.
        runFor(600);
        click(add.findViewById(R.id.rl_toedit_address_layout));
        Intent pick = nextIntent(add);
        BranchListActivity branches = Robolectric.buildActivity(BranchListActivity.class, pick).setup().get();
        awaitText(branches, "骨科");
        clickRow(branches.getWindow().getDecorView(), "骨科");
        // The confirm tap waits for the prices so the result handed back can carry them to the
        // form.
        awaitPrices(branches);
        click(branches.findViewById(R.id.bottom_btn));
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(branches).getResultIntent());
        runFor(200);
        // The address label is the hospital name, four spaces, then the department.
        assertEquals("第一人民医院    骨科", textOf(add, R.id.tv_address));
        List<String> texts = texts(add);
        assertTrue(texts.toString(), texts.contains("一对一陪护") && texts.contains("260.00元/天"));
        // The one-to-one package asks 500.00 in advance; switching to the one-to-many row below
        // drops this to 0元.
        assertEquals("500.00元", textOf(add, R.id.tv_prepay_amount));
        // Tapping this radio button lists the package row that is picked next.
        click(add.findViewById(R.id.taocan_rbtn_normal));
        runFor(200);
        clickRow(add.getWindow().getDecorView(), "一对多陪护");
        assertEquals("0元", textOf(add, R.id.tv_prepay_amount));
        // Unticked, the door card adds no deposit: with no prepayment either, the order waits for its carer at once.
        click(add.findViewById(R.id.ll_door_card_layout));

        // A hospital number with an order in progress asks first; cancelling creates nothing.
        ((EditText) add.findViewById(R.id.edit_org_no)).setText("ZY0902");
        runFor(600);
        // ZY0902 already has an order in progress, so the submit stops at a notice instead of
        // creating an order.
        click(add.findViewById(R.id.bottom_btn));
        Dialog notice = awaitDialog("取消下单");
        assertTrue(texts(notice).toString(), texts(notice).contains("住院号ZY0902已有进行中的订单202401011002，是否继续下单？"));
        click(notice.getWindow().getDecorView(), "取消下单");

        ((EditText) add.findViewById(R.id.edit_org_no)).setText("ZY4301");
        ((EditText) add.findViewById(R.id.edt_bed_no)).setText("305-2");
        runFor(600);
        // ZY4301 has no order in progress, so this submit creates the order straight away.
        click(add.findViewById(R.id.bottom_btn));
        OrderAgreementActivity agreement = next(add, OrderAgreementActivity.class);
        // The agreement is started with flag 1; the default of 0 would fail this check.
        assertEquals(1, agreement.getIntent().getIntExtra("flag", 0));
        assertTrue(add.isFinishing());
        // No continue dialog is left open, since no duplicate was found.
        assertNull(dialogShowing("继续下单"));

        // Skipping the consent for now opens the new order's detail, as the server stored it.
        runFor(600);
        click(agreement.findViewById(R.id.tv_jump));
        DuDaoOrderDetailsActivity detail = next(agreement, DuDaoOrderDetailsActivity.class);
        awaitText(detail, "周大爷");
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("305-2") && texts.contains("订单状态：待指派"));

        // Then, given a carer and started, it ends (its days ask for no confirmation), its bill is checked
        // and it is settled in cash.
        pickCarer(detail, "陈护工");
        awaitTextOf(detail, R.id.tv_status, "订单状态：待服务");
        // clickAndConfirm checks both the dialog text (no admission date found) and the success
        // toast.
        clickAndConfirm(detail.findViewById(R.id.tv_bottom_btn3), "未查询到病人住院日期，是否确定开启服务？", "操作成功!");
        awaitTextOf(detail, R.id.tv_status, "订单状态：服务中");
        // Its running total counts the day served so far, though a hospital order's days are never confirmed.
        assertTrue(detail.findViewById(R.id.tv_in_service_consume_total_money).isShown());
        // 150.00 is the single day served so far.
        assertEquals("150.00元", textOf(detail, R.id.tv_in_service_consume_total_money));
        // A night escort (100.00) and an accompanying bed (10.00, signed for) count in it too, as in the bill.
        click(detail.findViewById(R.id.tv_night_to_accompany_add));
        NightServiceActivity nights = next(detail, NightServiceActivity.class);
        awaitText(nights, "合计 0 次");
        addNight(nights, null);
        awaitText(nights, "合计 1 次");
        click(detail.findViewById(R.id.tv_accompanying_bed_add));
        AdjustmentOfAccompanyingBedActivity beds = next(detail, AdjustmentOfAccompanyingBedActivity.class);
        awaitText(beds, "陪护床");
        // The third child of the row's amount control is the one tapped to add the bed.
        click(((ViewGroup) row(beds.findViewById(R.id.recycler_view), "陪护床").findViewById(R.id.amount_view)).getChildAt(2));
        runFor(600);
        click(beds.findViewById(R.id.tv_bottom_sure));
        // Dismissing the signature notice leads on to the signing screen, which the bed screen
        // starts.
        click(dialogShowing("新增陪人床需用户签名。").findViewById(R.id.tv_dismiss));
        SigningActivity sign = next(beds, SigningActivity.class);
        draw(sign.findViewById(R.id.path_view));
        click(sign.findViewById(R.id.btn_comfirm));
        // The bed screen finishes only once the signature is confirmed.
        waitUntil("the signed bed", finished(beds));
        String orderId = textOf(detail, R.id.tv_order_number);
        // The detail is rebuilt from the server instead of being read from the old instance, as
        // after each later step.
        detail = OrderChangeTest.openDetail(this, shell, orderId);
        // Worked: 150.00 for the day, plus 100.00 for the night escort, plus 10.00 for the bed,
        // gives 260.00.
        assertEquals("260.00元", textOf(detail, R.id.tv_in_service_consume_total_money));
        clickAndConfirm(detail.findViewById(R.id.tv_bottom_btn1), " 一旦结束订单，将会停止计费，是否结束？", "操作成功!");
        // Ending sends the detail toward the bill adjustment screen; only the target of that
        // intent is checked, and the screen is not built.
        assertEquals(BillDetailsAdjustActivity.class.getName(), nextIntent(detail).getComponent().getClassName());
        detail = OrderChangeTest.openDetail(this, shell, orderId);
        // Once ended, the first bottom button turns into the bill check.
        assertEquals("请核对账单费用", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        BillDetailsActivity bill = next(detail, BillDetailsActivity.class);
        awaitText(bill, "账单合计 260.00 元");
        click(bill.findViewById(R.id.hosp_service_comfirm_settle));
        // The confirmation quotes the same 260.00 that the bill totals.
        awaitDialog("请确认260.00元是否是此订单的最终费用？");
        clickInDialog("是的");
        waitForToast("确认成功");
        detail = OrderChangeTest.openDetail(this, shell, orderId);
        assertEquals("结算", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        DuDaoAndHealthManagerSettlementDetailsActivity settle = next(detail, DuDaoAndHealthManagerSettlementDetailsActivity.class);
        // The whole 260.00 is due, because the one-to-many package took no prepayment to deduct.
        awaitTextOf(settle, R.id.tv_to_be_paid_money, "待支付金额：260.00元");
        click(settle.findViewById(R.id.tv_bottom_btn));
        clickInDialog("现金收款");
        clickInDialog("确认");
        // The settlement screen closes once the cash is confirmed, and the reopened detail shows
        // the order completed.
        waitUntil("the cash", finished(settle));
        detail = OrderChangeTest.openDetail(this, shell, orderId);
        assertEquals("订单状态：已完成", textOf(detail, R.id.tv_status));
    }

    /** The form's checks come one at a time, in order; a duplicate hospital number may still be ordered. */
    @Test
    public void formChecksAndDuplicateNumber() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        AddHospOrderActivity add = addForm(shell);
        runFor(600);
        click(add.findViewById(R.id.rl_admission_time_layout));
        clickInDialog("确定");
        runFor(600);
        // From here each submit shows the next check's toast in turn: name, sex, age, then
        // department.
        click(add.findViewById(R.id.bottom_btn));
        assertEquals("请输入姓名", lastToast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("林老伯");
        runFor(600);
        click(add.findViewById(R.id.bottom_btn));
        assertEquals("请选择性别", lastToast());
        runFor(600);
        click(add.findViewById(R.id.ll_sex));
        clickInDialog("男");
        runFor(600);
        click(add.findViewById(R.id.bottom_btn));
        assertEquals("请输入年龄", lastToast());
        ((EditText) add.findViewById(R.id.edt_age)).setText("79");
        runFor(600);
        click(add.findViewById(R.id.bottom_btn));
        assertEquals("请选择科室", lastToast());

        // The branch list itself wants a department before it returns.
        runFor(600);
        click(add.findViewById(R.id.rl_toedit_address_layout));
        Intent pick = nextIntent(add);
        BranchListActivity branches = Robolectric.buildActivity(BranchListActivity.class, pick).setup().get();
        awaitText(branches, "心内科");
        // The branch list refuses to return until a department row is chosen.
        click(branches.findViewById(R.id.bottom_btn));
        assertEquals("请选择科室", lastToast());
        clickRow(branches.getWindow().getDecorView(), "心内科");
        awaitPrices(branches);
        runFor(600);
        click(branches.findViewById(R.id.bottom_btn));
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(branches).getResultIntent());
        runFor(200);

        ((EditText) add.findViewById(R.id.edit_org_no)).setText("ZY0902");
        // With the user notice unticked, nothing is sent.
        click(add.findViewById(R.id.iv_check));
        runFor(600);
        click(add.findViewById(R.id.bottom_btn));
        assertEquals("请阅读并同意用户须知", lastToast());
        runFor(600);
        // With the notice unticked, the duplicate check is never reached, so no continue dialog
        // appears.
        assertNull(dialogShowing("继续下单"));
        click(add.findViewById(R.id.iv_check));
        runFor(600);
        click(add.findViewById(R.id.bottom_btn));
        awaitDialog("继续下单");
        // Continuing creates the order despite the ZY0902 duplicate.
        clickInDialog("继续下单");
        OrderAgreementActivity agreement = next(add, OrderAgreementActivity.class);
        runFor(600);
        click(agreement.findViewById(R.id.tv_jump));
        DuDaoOrderDetailsActivity detail = next(agreement, DuDaoOrderDetailsActivity.class);
        awaitText(detail, "林老伯");
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("ZY0902") && texts.contains("一对一陪护"));
        // The door card comes ticked: its deposit (门禁卡押金) is asked for with the prepayment, and once paid it goes
        // back with the refund of the closed order.
        assertTrue(texts.toString(), texts.contains("50.00元") && texts.contains("总金额550.00元"));
        click(detail.findViewById(R.id.tv_bottom_btn2));
        clickInDialog("现金收款");
        clickInDialog("确认");
        // After the cash is collected, the first bottom button becomes the close action.
        awaitTextOf(detail, R.id.tv_bottom_btn1, "关闭订单");
        click(detail.findViewById(R.id.tv_bottom_btn1));
        clickInDialog("确认");
        // Closing a paid order opens the refund screen instead of closing at once.
        NewDuDaoRefundActivity refund = next(detail, NewDuDaoRefundActivity.class);
        assertTrue(texts(refund).toString(), texts(refund).contains("500.00元") && texts(refund).contains("50.00元"));
        // The refund returns both parts in cash: 500.00 plus 50.00 equals 550.00.
        clickAndConfirm(refund.findViewById(R.id.tv_bottom_refund), "是否确定已将现金550.00元退回用户？", "操作成功!");
        // Nothing is left to give back.
        detail = OrderChangeTest.openDetail(this, shell, textOf(detail, R.id.tv_order_number));
        // With nothing left to collect or refund, the bottom bar is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_layout).getVisibility());
    }

    @Test
    public void anotherHospitalWantsItsOwnDepartment() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        AddHospOrderActivity add = addForm(shell);
        runFor(600);
        click(add.findViewById(R.id.rl_toedit_address_layout));
        // The form's time and customer fields are not needed here; only the branch pick is
        // exercised.
        BranchListActivity branches = Robolectric.buildActivity(BranchListActivity.class, nextIntent(add)).setup().get();
        awaitText(branches, "心内科");
        clickRow(branches.getWindow().getDecorView(), "心内科");
        awaitPrices(branches);
        // Another hospital picked after the department: its own department is asked for.
        runFor(600);
        // The hospital list is launched from the branch screen itself, so its result goes back to
        // the branch list, not to the form.
        click(branches.findViewById(R.id.org_layout));
        Intent hospIntent = nextIntent(branches);
        HosptlListActivity hospitals = Robolectric.buildActivity(HosptlListActivity.class, hospIntent).setup().get();
        awaitText(hospitals, "康乐护理院");
        clickRow(hospitals.getWindow().getDecorView(), "康乐护理院");
        Shadows.shadowOf(branches).receiveResult(hospIntent, Activity.RESULT_OK, Shadows.shadowOf(hospitals).getResultIntent());
        assertEquals("康乐护理院", textOf(branches, R.id.tv_org));
        runFor(600);
        click(branches.findViewById(R.id.bottom_btn));
        // The earlier department belonged to the previous hospital, so confirming now raises the
        // department toast.
        assertEquals("请选择科室", lastToast());
        // The refusal leaves the branch list open rather than returning a department from another
        // hospital.
        assertFalse(branches.isFinishing());
    }

    /** The new hospital order form for the seeded customer 13900000002. */
    private AddHospOrderActivity addForm(Activity shell) {
        // Unlike the home-care form helper, this returns without waiting for the customer to load;
        // callers wait for the fields they need.
        Intent intent = new Intent(shell, AddHospOrderActivity.class);
        intent.putExtra("phone", "13900000002");
        intent.putExtra("user_id", 501L);
        return Robolectric.buildActivity(AddHospOrderActivity.class, intent).setup().get();
    }

    /** Waits for the branch list to hold the picked department's prices, which it returns with the pick. */
    private void awaitPrices(final BranchListActivity branches) throws Exception {
        waitUntil("the department's prices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the branch list has put the price extra into its own intent, from
                // which its result is built.
                return branches.getIntent().hasExtra("price");
            }
        });
    }
}
