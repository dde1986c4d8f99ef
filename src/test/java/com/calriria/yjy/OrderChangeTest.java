/*
 * Runs the order-change flows of three roles against the test server. The supervisor changes
 * phone, department and package. The institution carer changes phone and package. The health
 * manager ticks packages on home orders. Each flow opens a detail screen and follows its 变更服务
 * button. Results from sub-screens are handed back by hand with receiveResult, and the test waits
 * for the change screen to finish. It then reopens the detail, the change screen or
 * ChangeRecordActivity to check what was stored. Each test works on its own order constant, and
 * the in-service order also checks how the bill splits by day.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.ChangeRecordActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoChangeServiceActivity;
import com.calriria.yjy.ui.activity_saas.EditDuDaoChangeServicePhoneActivity;
import com.calriria.yjy.ui.activity_saas.HealthManagerOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.JiGouAccompanyHuGongChangeServiceActivity;
import com.calriria.yjy.ui.activity_saas.OrderDetailsChangeServiceActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The supervisor and the institution carer change an order's phone and package, the health manager opens his change screen; the change history shows what changed. */
public class OrderChangeTest extends AppTestBase {
    /**
     * The supervisor's order, status 待服务, which supervisorChangesPhoneAndPackage changes and then
     * reopens several times.
     */
    static final String ORDER = "202644000001";
    /**
     * An order in service since yesterday, used to check the bill after a change from today.
     */
    static final String IN_SERVICE = "202644000002";
    /**
     * The institution carer's order, opened through OrderDetailActivity.
     */
    static final String CARER_ORDER = "202644000008";
    /**
     * A care-insurance home order whose extra packages are listed in
     * recycler_view_risk_of_long_coverage.
     */
    static final String HOME_ORDER = "202644000003";
    /**
     * An ordinary home order whose package list is recycler_view_ordinary.
     */
    static final String ORDINARY_HOME_ORDER = "2026430005";

    /** Opens the supervisor's order detail as the order list does, and waits for it. */
    static DuDaoOrderDetailsActivity openDetail(final AppTestBase test, Activity shell, String orderId) throws Exception {
        // Static so it can be shared, the test instance is passed in to reach awaitFilled.
        final DuDaoOrderDetailsActivity detail = Robolectric.buildActivity(DuDaoOrderDetailsActivity.class,
                new Intent(shell, DuDaoOrderDetailsActivity.class).putExtra("orderId", orderId)).setup().get();
        // Returns only after the order number field is filled, that is, once the detail has loaded
        // from the server.
        test.awaitFilled(detail, R.id.tv_order_number);
        return detail;
    }

    /** Picks the first package listed, confirms the change, and signs the consent it asks for again, which sends it. */
    private void changeToFirstPackage(DuDaoChangeServiceActivity change) throws Exception {
        // getChildAt(0) is the first laid-out row, so the package list must already be bound;
        // callers wait after switching the package kind before calling this.
        click(((RecyclerView) change.findViewById(R.id.recycler_view)).getChildAt(0));
        runFor(600);
        click(change.findViewById(R.id.iv_bottom_btn));
        awaitDialog("是否确定变更？");
        clickInDialog("确认");
        OrderAgreementActivity agreement = next(change, OrderAgreementActivity.class);
        runFor(600);
        click(agreement.findViewById(R.id.bottom_btn));
        SigningActivity sign = next(agreement, SigningActivity.class);
        draw(sign.findViewById(R.id.path_view));
        runFor(600);
        click(sign.findViewById(R.id.btn_comfirm));
        // Completion is detected by the change screen finishing; callers then check the toast or
        // reopen the order.
        waitUntil("the change to be sent", finished(change));
    }

    @Test
    public void supervisorChangesPhoneAndPackage() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = openDetail(this, shell, ORDER);
        // At 待服务 the second bottom button leads straight to the change screen, whereas the
        // in-service order below goes through the bill check first.
        assertEquals("订单状态：待服务", textOf(detail, R.id.tv_status));
        assertEquals("变更服务", textOf(detail, R.id.tv_bottom_btn2));
        click(detail.findViewById(R.id.tv_bottom_btn2));
        final DuDaoChangeServiceActivity change = next(detail, DuDaoChangeServiceActivity.class);
        awaitFilled(change, R.id.tv_contact_phone);
        assertEquals("陈护工", textOf(change, R.id.tv_service_name));
        assertEquals("13900000002", textOf(change, R.id.tv_contact_phone));
        // The order's own package (一对一) is the one checked.
        assertTrue(((RadioButton) change.findViewById(R.id.taocan_rbtn_siren)).isChecked());
        assertTrue(texts(change).contains("一对一陪护"));

        // A new phone comes back from the phone editor.
        click(change.findViewById(R.id.tv_change_phone));
        Intent phoneIntent = nextIntent(change);
        // The editor is built from the intent the change screen fired, and pressing back leaves
        // its result intent. Robolectric does not carry results between separately built
        // activities, so receiveResult passes it over by hand.
        EditDuDaoChangeServicePhoneActivity phone = Robolectric.buildActivity(EditDuDaoChangeServicePhoneActivity.class, phoneIntent).setup().get();
        ((EditText) phone.findViewById(R.id.edit_text)).setText("13900000099");
        phone.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Shadows.shadowOf(change).receiveResult(phoneIntent, Activity.RESULT_OK, Shadows.shadowOf(phone).getResultIntent());
        assertEquals("13900000099", textOf(change, R.id.tv_contact_phone));

        // Another department (入住地址), picked on the branch list.
        runFor(600);
        // isShown checks that the row and all its ancestors are visible, so the department row
        // must be reachable after the wait.
        assertTrue(change.findViewById(R.id.tv_change_address).isShown());
        click(change.findViewById(R.id.tv_change_address));
        Intent pick = nextIntent(change);
        BranchListActivity branches = Robolectric.buildActivity(BranchListActivity.class, pick).setup().get();
        awaitText(branches, "心内科");
        clickRow(branches.getWindow().getDecorView(), "心内科");
        runFor(600);
        click(branches.findViewById(R.id.bottom_btn));
        // The branch list's result is carried back the same way, after which the address field
        // shows 心内科.
        Shadows.shadowOf(change).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(branches).getResultIntent());
        assertEquals("心内科", textOf(change, R.id.tv_address));

        // Another package kind: 一对多陪护.
        ((RadioButton) change.findViewById(R.id.taocan_rbtn_normal)).setChecked(true);
        // Switching the kind swaps the package list; the short wait lets the 一对多陪护 packages appear
        // before the first one is clicked.
        runFor(200);
        assertTrue(texts(change).contains("一对多陪护"));
        changeToFirstPackage(change);
        // The success toast is read only after the change screen has finished.
        assertEquals("操作成功!", lastToast());

        // The next detail shows the new department, package and phone.
        DuDaoOrderDetailsActivity again = openDetail(this, shell, ORDER);
        List<String> texts = texts(again);
        assertTrue(texts.toString(), texts.contains("一对多陪护") && texts.contains("心内科"));
        assertEquals("13900000099", textOf(again, R.id.tv_phone));

        // The change screen now shows the 一对多 kind, without the carer row; the history lists both changes.
        DuDaoChangeServiceActivity second = Robolectric.buildActivity(DuDaoChangeServiceActivity.class,
                new Intent().putExtra("orderId", ORDER).putExtra("orderStatus", "2")).setup().get();
        // Built directly with orderId and orderStatus extras instead of through the detail, and
        // given a second to load before its state is read.
        runFor(1000);
        assertTrue(((RadioButton) second.findViewById(R.id.taocan_rbtn_normal)).isChecked());
        // With the 一对多 kind the carer-change row is no longer shown.
        assertFalse(second.findViewById(R.id.tv_change_of_service_personnel).isShown());
        ChangeRecordActivity record = Robolectric.buildActivity(ChangeRecordActivity.class,
                new Intent().putExtra("orderId", ORDER)).setup().get();
        runFor(1000);
        texts = texts(record);
        // History entries are matched as whole texts. The package change reads as kind, department
        // and room (一对多陪护 心内科 201-1), and the phone change as the new number.
        assertTrue(texts.toString(), texts.contains("变更服务项目") && texts.contains("服务变更为一对多陪护 心内科 201-1"));
        assertTrue(texts.toString(), texts.contains("变更联系信息") && texts.contains("联系电话变更为13900000099"));
        // 王督导, the name this supervisor login shows on its workbench, is expected among the
        // history texts.
        assertTrue(texts.toString(), texts.contains("王督导"));
    }

    /** 从今天起变更 on an order in service since yesterday: yesterday keeps 260.00, today counts at 150.00. */
    @Test
    public void changeFromTodayKeepsEarlierDays() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        DuDaoOrderDetailsActivity detail = openDetail(this, shell, IN_SERVICE);
        // 520.00 is yesterday and today at 260.00 each.
        assertEquals("520.00元", textOf(detail, R.id.tv_in_service_consume_total_money));
        // In service, 变更服务 passes through the bill check first.
        click(detail.findViewById(R.id.tv_bottom_btn2));
        // For the in-service order the button opens BillDetailsAdjustActivity with the same total,
        // and its confirm button then leads to the change screen.
        BillDetailsAdjustActivity adjust = next(detail, BillDetailsAdjustActivity.class);
        awaitText(adjust, "￥520.00 元");
        click(adjust.findViewById(R.id.hosp_service_comfirm));
        final DuDaoChangeServiceActivity change = next(adjust, DuDaoChangeServiceActivity.class);
        awaitFilled(change, R.id.tv_contact_phone);
        ((RadioButton) change.findViewById(R.id.taocan_rbtn_normal)).setChecked(true);
        runFor(200);
        changeToFirstPackage(change);
        detail = openDetail(this, shell, IN_SERVICE);
        // After the change yesterday keeps 260.00 and today counts 150.00, so 260.00 + 150.00 =
        // 410.00.
        assertEquals("410.00元", textOf(detail, R.id.tv_in_service_consume_total_money));
        // The bill's care rows: each price with its own days.
        click(detail.findViewById(R.id.tv_bottom_btn2));
        adjust = next(detail, BillDetailsAdjustActivity.class);
        awaitText(adjust, "￥410.00 元");
        // Both dates come from LocalDate.now() in ISO year-month-day form, so the expected rows
        // follow the day the test runs.
        String yesterday = LocalDate.now().minusDays(1).toString(), today = LocalDate.now().toString();
        // The list is matched in order: package name and total, then for each care row its start
        // day, end day, day count and daily price, yesterday's row before today's.
        assertEquals(Arrays.asList("一对多陪护", "410.00 元", yesterday, yesterday, "1天", "260.00元/天", today, today, "1天", "150.00元/天"),
                texts(adjust.findViewById(R.id.recycler_view_service_item)));
    }

    @Test
    public void carerChangesPhoneAndPackage() throws Exception {
        login("13800000014", HomeTabActivity.class);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, "orderId", CARER_ORDER);
        // For the carer the change button is tv_bottom_btn1. Its label is awaited because the
        // detail fills in asynchronously.
        awaitTextOf(detail, R.id.tv_bottom_btn1, "变更服务");
        click(detail.findViewById(R.id.tv_bottom_btn1));
        final JiGouAccompanyHuGongChangeServiceActivity change = next(detail, JiGouAccompanyHuGongChangeServiceActivity.class);
        awaitTextOf(change, R.id.tv_contact_phone, "13900000001");
        // taocan_rbtn_normal is the 一对多 kind in these tests, so the order starts there and is
        // switched to taocan_rbtn_siren (一对一) below.
        assertTrue(((RadioButton) change.findViewById(R.id.taocan_rbtn_normal)).isChecked());
        click(change.findViewById(R.id.tv_change_phone));
        Intent phoneIntent = nextIntent(change);
        EditDuDaoChangeServicePhoneActivity phone = Robolectric.buildActivity(EditDuDaoChangeServicePhoneActivity.class, phoneIntent).setup().get();
        ((EditText) phone.findViewById(R.id.edit_text)).setText("13900000088");
        phone.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Shadows.shadowOf(change).receiveResult(phoneIntent, Activity.RESULT_OK, Shadows.shadowOf(phone).getResultIntent());
        ((RadioButton) change.findViewById(R.id.taocan_rbtn_siren)).setChecked(true);
        runFor(200);
        click(((RecyclerView) change.findViewById(R.id.recycler_view)).getChildAt(0));
        runFor(600);
        click(change.findViewById(R.id.iv_bottom_btn));
        awaitDialog("是否确定变更？");
        // Unlike the supervisor's flow there is no agreement or signature step; confirming is
        // enough for the change screen to finish.
        clickInDialog("确认");
        waitUntil("the change", finished(change));
        ChangeRecordActivity record = open(ChangeRecordActivity.class, "orderId", CARER_ORDER);
        runFor(1000);
        List<String> texts = texts(record);
        // The history shows the new kind with department 骨科 and room 201-1, plus the new phone,
        // and 陈护工 is expected among the texts.
        assertTrue(texts.toString(), texts.contains("服务变更为一对一陪护 骨科 201-1") && texts.contains("联系电话变更为13900000088"));
        assertTrue(texts.toString(), texts.contains("陈护工"));
    }

    /** The health manager's change screen, opened from the order detail as the app opens it. */
    private OrderDetailsChangeServiceActivity openChange(String orderId) throws Exception {
        // The 变更服务 label is awaited before clicking, so the button is in its loaded state when the
        // change screen is opened.
        HealthManagerOrderDetailsActivity detail = open(HealthManagerOrderDetailsActivity.class, "orderId", orderId);
        awaitTextOf(detail, R.id.tv_bottom_btn2, "变更服务");
        click(detail.findViewById(R.id.tv_bottom_btn2));
        final OrderDetailsChangeServiceActivity change = next(detail, OrderDetailsChangeServiceActivity.class);
        awaitFilled(change, R.id.tv_contact_phone);
        // The extra wait follows the phone field filling and comes before callers read the package
        // rows.
        runFor(600);
        return change;
    }

    private static boolean ticked(Activity screen, int list, String item) {
        // The row is looked up by text only inside the given list, because the same package name,
        // 日间居家护理, appears in both the care-insurance and the ordinary list.
        return ((CheckBox) row(screen.findViewById(list), item).findViewById(R.id.item_taocan_checkbox)).isChecked();
    }

    /** A tall screen, so that every package row is laid out. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void healthManagerChangesThePackages() throws Exception {
        login("13800000003", HomeTabActivity.class);
        // A care-insurance home order: the base service stays, an extra package is ticked.
        OrderDetailsChangeServiceActivity change = openChange(HOME_ORDER);
        assertEquals("陈护工", textOf(change, R.id.tv_service_name));
        assertEquals("上海市黄浦区人民路100号3号楼501室", textOf(change, R.id.tv_address));
        // 日间居家护理 starts unticked, and clicking its row ticks it as an extra on top of the base
        // service.
        assertFalse(ticked(change, R.id.recycler_view_risk_of_long_coverage, "日间居家护理"));
        clickRow(change.findViewById(R.id.recycler_view_risk_of_long_coverage), "日间居家护理");
        runFor(600);
        click(change.findViewById(R.id.iv_bottom_btn));
        waitUntil("the answer", finished(change));
        assertEquals("操作成功!", lastToast());
        change = openChange(HOME_ORDER);
        // Reopening through the detail shows that the tick came back from the server.
        assertTrue(ticked(change, R.id.recycler_view_risk_of_long_coverage, "日间居家护理"));
        ChangeRecordActivity record = open(ChangeRecordActivity.class, "orderId", HOME_ORDER);
        runFor(1000);
        assertTrue(texts(record).toString(), texts(record).contains("服务变更为居家护理 日间居家护理"));

        // An ordinary home order: its package comes checked, and another one is picked.
        change = openChange(ORDINARY_HOME_ORDER);
        // The ordinary order's current package 居家护理 comes ticked, and clicking 日间居家护理 picks it
        // instead, as the history then shows.
        assertTrue(ticked(change, R.id.recycler_view_ordinary, "居家护理"));
        clickRow(change.findViewById(R.id.recycler_view_ordinary), "日间居家护理");
        runFor(600);
        click(change.findViewById(R.id.iv_bottom_btn));
        waitUntil("the answer", finished(change));
        record = open(ChangeRecordActivity.class, "orderId", ORDINARY_HOME_ORDER);
        runFor(1000);
        // Here the joined text of the whole list is searched, so the entry only needs to contain
        // the phrase, unlike the exact-element matches used elsewhere.
        assertTrue(texts(record).toString(), texts(record).toString().contains("服务变更为日间居家护理"));
    }
}
