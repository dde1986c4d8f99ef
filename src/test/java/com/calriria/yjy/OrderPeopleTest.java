/*
 * Logs in on the new shell and follows an order detail's links to the served person, the nurse and
 * the carer, checking the texts each screen shows; a second test opens the nurse screen for an
 * order without a nurse and waits for the toast that says so.
 */
package com.calriria.yjy;

import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.HuGongInfoDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseInfoDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ServantPeopleDetailsActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Who is on an order: the served person, the order's nurse and its carer. */
public class OrderPeopleTest extends AppTestBase {
    @Test
    public void servedPersonNurseAndCarerOfOrders() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        CHOrderDetailsCustomerManagerActivity detail = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500004");
        // Waits for the nurse's name so the detail's data, which its links use, has loaded before
        // the first tap.
        awaitText(detail, "孙护士");
        click(detail.findViewById(R.id.tv_servant_look));
        ServantPeopleDetailsActivity served = next(detail, ServantPeopleDetailsActivity.class);
        awaitText(served, "陈老太");
        List<String> texts = texts(served);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("女") && texts.contains("82岁") && texts.contains("30分"));
        // The service period is built from today: on a run day D it reads D minus 10 days, 至, then
        // D plus 20 days, so the served order's dates are set relative to the run.
        assertTrue(texts.toString(), texts.contains(LocalDate.now().minusDays(10) + " 至 " + LocalDate.now().plusDays(20)));

        // The detail's link gives no staff id: the order's own nurse shows.
        runFor(600);
        click(detail.findViewById(R.id.tv_nurse_status_details_look));
        NurseInfoDetailsActivity nurse = next(detail, NurseInfoDetailsActivity.class);
        awaitText(nurse, "孙护士");
        texts = texts(nurse);
        assertTrue(texts.toString(), texts.contains("孙护士") && texts.contains("N001") && texts.contains("7年") && texts.contains("普通话"));
        // A home nurse belongs to no organisation.
        assertEquals("", textOf(nurse, R.id.tv_service_provider));

        // A second detail class, for another order, leads to the carer.
        ChTeachCMOrderDetailsActivity teach = open(ChTeachCMOrderDetailsActivity.class, "orderId", "20264500007");
        awaitText(teach, "赵阿姨");
        click(teach.findViewById(R.id.ll_teache_people_layout));
        HuGongInfoDetailsActivity carer = next(teach, HuGongInfoDetailsActivity.class);
        awaitText(carer, "HG001");
        texts = texts(carer);
        assertTrue(texts.toString(), texts.contains("赵阿姨") && texts.contains("HG001") && texts.contains("浙江") && texts.contains("9年"));
    }

    @Test
    public void anOrderWithoutANurseSaysSo() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        // The toast count is taken before opening so awaitToast matches only a toast shown
        // afterwards.
        int toasts = toastCount();
        open(NurseInfoDetailsActivity.class, "orderId", "20264500002");
        awaitToast(toasts, "该订单还没有指派护士");
    }
}
