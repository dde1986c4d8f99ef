/*
 * Drives the app as a supervisor through moving a patient in service to another department. From
 * the order detail it picks the new department and then a service package, confirms, and checks
 * the bill that closes the old order. It then reopens the detail to see the old order awaiting
 * settlement and searches the order list by hospital number for both orders. Last, it starts 再来一单
 * from a finished order and checks that the form comes prefilled. Each screen is taken from the
 * one before it with next, and the waits let server answers arrive before anything is asserted.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.activity.ChangeNewServiceActivity;
import com.calriria.yjy.ui.activity.ConfirmNewOrderActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.activity_saas.AddHospOrderActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A patient in service moves to another department; the old order ends with its bill and a new one waits for a carer (a tall screen, so that every row is laid out). */
@Config(qualifiers = "h3000dp")
public class TransferOrderTest extends AppTestBase {
    /**
     * The order under service that gets transferred; the confirm notice and the closing bill both
     * carry this id.
     */
    static final String ORDER = "202644000002";
    /**
     * A finished order, used only for its 再来一单 button.
     */
    static final String FINISHED = "202644000011";

    @Test
    public void supervisorTransfersThePatient() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = OrderChangeTest.openDetail(this, shell, ORDER);
        // The department before the move, checked here so that 心内科 on the confirm screen shows a
        // real change.
        assertEquals("骨科", textOf(detail, R.id.tv_inpatient_area));
        click(detail.findViewById(R.id.tv_hospital_departments_operator));
        final BranchListActivity branches = next(detail, BranchListActivity.class);
        awaitText(branches, "心内科");
        // The department the patient is already in is still listed, not filtered out.
        assertTrue(texts(branches).toString(), texts(branches).contains("骨科"));
        clickRow(branches.getWindow().getDecorView(), "心内科");
        // The branch list is taken to have the chosen department's prices once it has put a price
        // extra on its own intent; the next button is pressed only after that.
        waitUntil("the department's prices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return branches.getIntent().hasExtra("price");
            }
        });
        runFor(600);
        click(branches.findViewById(R.id.bottom_btn));
        ChangeNewServiceActivity service = next(branches, ChangeNewServiceActivity.class);
        runFor(300);
        List<String> texts = texts(service);
        assertTrue(texts.toString(), texts.contains("普陪服务") && texts.contains("专陪服务"));
        // The row is matched with its four leading spaces, exactly as the service list shows it.
        clickRow(service.getWindow().getDecorView(), "    一对多陪护");
        runFor(600);
        click(service.findViewById(R.id.bottom_btn));
        final ConfirmNewOrderActivity confirm = next(service, ConfirmNewOrderActivity.class);
        awaitFilled(confirm, R.id.tv_kins_name);
        assertEquals("林老伯", textOf(confirm, R.id.tv_kins_name));
        assertEquals("ZY4402", textOf(confirm, R.id.tv_orgno));
        assertEquals("心内科", textOf(confirm, R.id.tv_branch_name));
        // The service line joins the package name and its daily price with four spaces.
        assertEquals("一对多陪护    150.00元/天", textOf(confirm, R.id.tv_service_item));
        // The notice names the original order, so the confirm screen is known to be a transfer of
        // ORDER.
        assertTrue(textOf(confirm, R.id.tv_notice).contains(ORDER));
        click(confirm.findViewById(R.id.bottom_btn));
        // Confirming must first ask for this dialog; only tapping 好的 leads on to the bill.
        assertNotNull(dialogShowing("请确认转科，并确定原订单费用！"));
        clickInDialog("好的");
        // The old order's bill: yesterday and today at 260.00.
        final BillDetailsActivity bill = next(confirm, BillDetailsActivity.class);
        // The bill is for the old order, not for the new one being created.
        assertEquals(ORDER, bill.getIntent().getStringExtra("orderId"));
        // The total of the two days in the comment above, 2 × 260.00 = 520.00.
        awaitText(bill, "账单合计 520.00 元");

        // The detail is opened again so that its status is read after the transfer, not from the
        // screen opened earlier.
        detail = OrderChangeTest.openDetail(this, shell, ORDER);
        assertEquals("订单状态：待结算", textOf(detail, R.id.tv_status));
        assertEquals("请核对账单费用", textOf(detail, R.id.tv_bottom_btn1));
        // The order list shows both orders of the hospital number: the new one waits for a carer.
        ((HomeTabActivity) shell).setCurrentTab(HomeTabActivity.TAB_IDX_ORDER);
        runFor(600);
        ((EditText) shell.findViewById(R.id.search_edt)).setText("ZY4402");
        final View root = shell.getWindow().getDecorView();
        waitUntil("both orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly two status rows means both orders are listed and nothing else matched
                // the search.
                return statuses(root).size() == 2;
            }
        });
        assertTrue(statuses(root).toString(), statuses(root).contains("待结算") && statuses(root).contains("待指派"));

        // 再来一单 on a finished order: the form opens with its patient, hospital, department and package.
        detail = OrderChangeTest.openDetail(this, shell, FINISHED);
        assertEquals("再来一单", textOf(detail, R.id.tv_bottom_btn1));
        click(detail.findViewById(R.id.tv_bottom_btn1));
        clickInDialog("确认");
        final AddHospOrderActivity add = next(detail, AddHospOrderActivity.class);
        // The prepay amount being filled is the sign that the form has loaded the finished order's
        // data.
        awaitFilled(add, R.id.tv_prepay_amount);
        // Hospital and department are joined with four spaces.
        assertEquals("第一人民医院    骨科", textOf(add, R.id.tv_address));
        assertEquals("ZY4411", ((EditText) add.findViewById(R.id.edit_org_no)).getText().toString());
        texts = texts(add);
        assertTrue(texts.toString(), texts.contains("林老伯") && texts.contains("一对一陪护"));
        runFor(600);
        click(add.findViewById(R.id.rl_admission_time_layout));
        // Accepts the time picker as it opens, so the admission time is whatever the dialog offers
        // by default.
        clickInDialog("确定");
        runFor(600);
        click(add.findViewById(R.id.bottom_btn));
        // The agreement screen must be started with flag 1; a missing extra would read as 0 and
        // fail.
        assertEquals(1, next(add, OrderAgreementActivity.class).getIntent().getIntExtra("flag", 0));
    }

    /** The status of each order row shown. */
    private static List<String> statuses(View view) {
        List<String> list = new ArrayList<String>();
        // An INVISIBLE or GONE view ends the walk for its whole subtree, so rows hidden by the
        // list are not counted.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        // A view with this id that is not a TextView is skipped rather than cast.
        if (view.getId() == R.id.tv_status && view instanceof TextView) {
            list.add(((TextView) view).getText().toString());
        }
        // Children are walked depth-first in child order, so the list follows the layout's order
        // of rows.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(statuses(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }
}
