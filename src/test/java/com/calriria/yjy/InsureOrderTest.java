/*
 * Covers turning a care-insurance application into an order, from the health manager's side and
 * from the customer manager's side, using application CH2002. The health manager orders from the
 * assessment detail, or declines with 暂不下单. The customer manager orders from the application list,
 * going through service selection. Each test logs in first, then reaches screens through the
 * workbench entry or by opening an activity with one extra. Several checks reopen a screen
 * afterwards to see the stored state change: 待处理 turning to 已处理, or the 下单 bar going away. The
 * list tests check that the 未下单 and 已下单 tabs split applications by whether they were ordered.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.AddNormalOrderActivity;
import com.calriria.yjy.ui.activity_saas.CHEvaluateDetailActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderListActivity;
import com.calriria.yjy.ui.activity_saas.CustomerManagerCHApplyDetailsActivity;
import com.calriria.yjy.ui.activity_saas.CustomerManagerCHInsuranceApplyListActivity;
import com.calriria.yjy.ui.activity_saas.HealthManagerOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewlyAddChOrderActivity;
import com.calriria.yjy.ui.activity_saas.SelectServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An approved application becomes an order, by the health manager or the customer manager. */
@Config(qualifiers = "h1600dp")
public class InsureOrderTest extends AppTestBase {
    @Test
    public void healthManagerOrdersApprovedAssessment() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        CHOrderListActivity list = openFromWorkbench(shell, "长护险下单", CHOrderListActivity.class);
        awaitText(list, "CH2002");
        clickRow(list.getWindow().getDecorView(), "CH2002");
        CHEvaluateDetailActivity detail = next(list, CHEvaluateDetailActivity.class);
        // The assessment starts as 待处理. tv_bottom_btn2 leads to the order form here, while
        // tv_bottom_btn1 is the decline path used in notNowSettlesAssessmentWithoutOrder.
        awaitTextOf(detail, R.id.tv_status, "待处理");
        click(detail.findViewById(R.id.tv_bottom_btn2));
        AddNormalOrderActivity form = next(detail, AddNormalOrderActivity.class);
        // The form counts as ready once the member 陈老太 and the base package 居家护理 have both loaded.
        awaitTextOf(form, R.id.tv_kins_name, "陈老太");
        awaitText(form, "居家护理");
        runFor(600);
        // An extra package ticked beside the base one goes on the order.
        clickRow(form.getWindow().getDecorView(), "日间居家护理");
        click(form.findViewById(R.id.bottom_btn));
        runFor(1000);
        // The home-care package asks for a prepayment, so the new order's detail opens to pay it.
        HealthManagerOrderDetailsActivity order = next(form, HealthManagerOrderDetailsActivity.class);
        awaitText(order, "陈老太");
        // The order detail must list the extra 日间居家护理 package, which shows the ticked row reached
        // the order.
        assertTrue(texts(order).toString(), texts(order).contains("陈老太") && texts(order).contains("日间居家护理"));

        // Reopening the assessment by insure_no must show 已处理, which shows that placing the order
        // also settled the assessment.
        CHEvaluateDetailActivity again = open(CHEvaluateDetailActivity.class, "insure_no", "CH2002");
        awaitTextOf(again, R.id.tv_status, "已处理");
    }

    @Test
    public void customerManagerOrdersQualifiedApplication() throws Exception {
        Activity shell = login("13800000100", NewHomeTabActivity.class);
        CustomerManagerCHInsuranceApplyListActivity list = openFromWorkbench(shell, "长护险申请", CustomerManagerCHInsuranceApplyListActivity.class);
        awaitText(list, "CH2002");
        List<String> texts = texts(list);
        // The list opens showing both CH2002 and CH45001;
        // customerManagerListSplitsOrderedApplications checks how the tabs split them.
        assertTrue(texts.toString(), texts.contains("CH2002") && texts.contains("CH45001"));
        clickRow(list.getWindow().getDecorView(), "CH2002");
        CustomerManagerCHApplyDetailsActivity apply = next(list, CustomerManagerCHApplyDetailsActivity.class);
        runFor(1000);
        assertEquals("评审通过", textOf(apply, R.id.tv_expert_review_result));
        // With the expert review passed and no order yet, the bottom bar that leads to ordering is
        // visible.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_bottom_layout).getVisibility());
        click(apply.findViewById(R.id.ll_bottom_layout));
        SelectServiceActivity services = next(apply, SelectServiceActivity.class);
        runFor(1000);
        // Teaching can't be ordered here; only self-care goes on.
        clickRow(services.getWindow().getDecorView(), "长护险带教服务");
        // The teaching service is refused with the toast 该服务暂未开通, while the self-care row goes on
        // to NewlyAddChOrderActivity.
        assertEquals("该服务暂未开通", lastToast());
        clickRow(services.getWindow().getDecorView(), "长护险自照服务");
        NewlyAddChOrderActivity form = next(services, NewlyAddChOrderActivity.class);
        awaitTextOf(form, R.id.tv_kins_name, "陈老太");
        ((EditText) form.findViewById(R.id.cet_contact_phone)).setText("13800000013");
        // The caregiver name 钱阿姨 is filled in by the form itself; only the relation is typed.
        awaitTextOf(form, R.id.edt_zz_name, "钱阿姨");
        ((EditText) form.findViewById(R.id.edt_zz_relation)).setText("儿媳");
        click(form.findViewById(R.id.tv_bottom_btn_sure));
        runFor(1000);
        CHOrderDetailsCustomerManagerActivity order = next(form, CHOrderDetailsCustomerManagerActivity.class);
        awaitTextOf(order, R.id.tv_status, "待接单");
        // The family line begins with the caregiver's name, four spaces, then the contact phone
        // typed above.
        assertTrue(textOf(order, R.id.tv_escort_family_name_relation_phone).startsWith("钱阿姨    13800000013"));

        // Once ordered, the application no longer offers 下单.
        CustomerManagerCHApplyDetailsActivity after = open(CustomerManagerCHApplyDetailsActivity.class, "hmInsureId", "CH2002");
        runFor(1000);
        assertEquals(View.GONE, after.findViewById(R.id.ll_bottom_layout).getVisibility());
    }

    /** The application list, made again as a turn of the phone does, still loads the tab the customer manager picks. */
    @Test
    public void turnedApplicationListLoadsPickedTab() throws Exception {
        Activity shell = login("13800000100", NewHomeTabActivity.class);
        ActivityController<CustomerManagerCHInsuranceApplyListActivity> controller = Robolectric.buildActivity(
                CustomerManagerCHInsuranceApplyListActivity.class, new Intent(shell, CustomerManagerCHInsuranceApplyListActivity.class)).setup();
        awaitText(controller.get(), "CH2002");
        // recreate destroys and rebuilds the activity as a configuration change does; the list
        // must load again before the tab is tapped.
        controller.recreate();
        CustomerManagerCHInsuranceApplyListActivity list = controller.get();
        awaitText(list, "CH2002");
        // CH2002 must show on the 未下单 tab picked on the rebuilt screen, which shows its tabs still
        // load data.
        tap(list.findViewById(R.id.order_indicator), "未下单");
        runFor(1000);
        assertTrue(texts(list).toString(), texts(list).contains("CH2002"));
    }

    @Test
    public void notNowSettlesAssessmentWithoutOrder() throws Exception {
        login("13800000003", HomeTabActivity.class);
        runFor(1000);
        CHEvaluateDetailActivity detail = open(CHEvaluateDetailActivity.class, "insure_no", "CH2002");
        awaitTextOf(detail, R.id.tv_status, "待处理");
        // tv_bottom_btn1 asks for confirmation before it settles the assessment without an order.
        click(detail.findViewById(R.id.tv_bottom_btn1));
        clickInDialog("确认");
        awaitTextOf(detail, R.id.tv_status, "已处理");
        // After declining, the payment-type field reads 暂不下单 and the bottom bar is hidden.
        assertEquals("暂不下单", textOf(detail, R.id.tv_pay_type));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom_layout).getVisibility());
    }

    @Test
    public void customerManagerListSplitsOrderedApplications() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        runFor(1000);
        CustomerManagerCHInsuranceApplyListActivity list = open(CustomerManagerCHInsuranceApplyListActivity.class);
        runFor(1000);
        tap(list.getWindow().getDecorView(), "未下单");
        runFor(1000);
        // Only the texts of the page now in view are read, so rows belonging to the other tab are
        // not counted.
        List<String> texts = texts(pageInView(list));
        assertTrue(texts.toString(), texts.contains("CH2002") && !texts.contains("CH45001"));
        tap(list.getWindow().getDecorView(), "已下单");
        runFor(1000);
        texts = texts(pageInView(list));
        assertTrue(texts.toString(), texts.contains("CH45001") && texts.contains("CH45002") && !texts.contains("CH2002"));
    }
}
