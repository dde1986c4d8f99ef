/*
 * Builds a home-care order as the health manager and checks the order detail that replaces the
 * form. orderFormOfCustomer is static and takes the AppTestBase, so other tests can open the same
 * form for the same seeded customer. Each picker screen, first the service type and then the
 * address, is built from the intent the form launched. Its result is then handed back with that
 * same intent through receiveResult, since Robolectric does not run that round trip on its own.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;

import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.AddNormalOrderActivity;
import com.calriria.yjy.ui.activity_saas.HealthManagerOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ServiceTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A health manager creates a home-care order; its detail opens after it. */
@Config(qualifiers = "h1200dp")
public class HomeCareOrderTest extends AppTestBase {
    /** The health manager's home-care order form for the seeded customer, as the customer check opens it. */
    static AddNormalOrderActivity orderFormOfCustomer(AppTestBase test) throws Exception {
        Activity shell = test.login("13800000003", HomeTabActivity.class);
        Intent intent = new Intent(shell, AddNormalOrderActivity.class);
        // These two extras name the customer, and the form loads the customer's details from them.
        intent.putExtra("phone", "13900000001");
        intent.putExtra("user_id", 500L);
        AddNormalOrderActivity form = Robolectric.buildActivity(AddNormalOrderActivity.class, intent).setup().get();
        // Returns only after the server's answer has filled in the kin name, so callers never work
        // on a half-loaded form.
        test.awaitTextOf(form, R.id.tv_kins_name, "陈老太");
        return form;
    }

    @Test
    public void createHomeCareOrder() throws Exception {
        AddNormalOrderActivity add = orderFormOfCustomer(this);

        // The service type, picked on its own screen; none picked is refused there.
        click(add.findViewById(R.id.rl_type));
        Intent pick = nextIntent(add);
        ServiceTypeActivity types = Robolectric.buildActivity(ServiceTypeActivity.class, pick).setup().get();
        // A confirm tap with no row chosen must raise the toast and leave the screen open.
        click(types.findViewById(R.id.bottom_btn));
        assertEquals("请选择一个服务", lastToast());
        clickRow(types.getWindow().getDecorView(), "居家护理");
        runFor(600);
        click(types.findViewById(R.id.bottom_btn));
        // The same pick intent is passed back so the form can match the result to its request.
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(types).getResultIntent());
        assertEquals("居家护理", textOf(add, R.id.tv_type));
        // The chosen type's packages arrive later, so the rows are awaited before the texts are
        // read.
        awaitText(add, "日间居家护理");
        List<String> texts = texts(add);
        assertTrue(texts.toString(), texts.contains("300.00元/天") && texts.contains("日间居家护理"));
        clickRow(add.getWindow().getDecorView(), "日间居家护理");
        // The package at 300.00 a day asks for a 200.00 prepayment, so the prepayment is not one
        // day's price.
        assertEquals("预付款200.00元", textOf(add, R.id.tv_prepay_amount));

        // The service address, picked from the customer's list.
        click(add.findViewById(R.id.rl_address));
        pick = nextIntent(add);
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        awaitText(addresses, "上海市黄浦区人民路100号3号楼501室");
        clickRow(addresses.getWindow().getDecorView(), "上海市黄浦区人民路100号3号楼501室");
        Shadows.shadowOf(add).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(addresses).getResultIntent());
        assertEquals("上海市黄浦区人民路100号3号楼501室", textOf(add, R.id.tv_address));

        runFor(600);
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(add.findViewById(R.id.bottom_btn));
        // next returns the detail that the submit started, and the form finishing shows the detail
        // replaced it.
        HealthManagerOrderDetailsActivity detail = next(add, HealthManagerOrderDetailsActivity.class);
        assertTrue(add.isFinishing());
        awaitText(detail, "日间居家护理");
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("待支付") && texts.contains("日间居家护理"));
        assertTrue(texts.toString(), texts.contains("陈老太"));
        // The prepayment is due: it is the total and the 预付款 line.
        assertEquals("总金额200.00元", textOf(detail, R.id.tv_pending_payment_money));
        assertEquals("200.00元", textOf(detail, R.id.tv_preview_payment_money));
    }
}
