/*
 * Walks the address book from the order form: open the list for a pick, add an address with a
 * place from the location search, edit the seeded address, delete the added one and pick a row
 * back into the form. Robolectric starts no activity by itself here, so each screen is built from
 * the intent its caller started. Each result is handed back to the caller with receiveResult.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.amap.api.services.help.Tip;
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.LocationActivity;
import com.calriria.yjy.ui.activity_saas.AddNormalOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer's contact addresses, managed from the order form and picked for it. */
@Config(qualifiers = "h1200dp")
public class AddressTest extends AppTestBase {
    @Test
    public void manageAndPickAddresses() throws Exception {
        AddNormalOrderActivity order = HomeCareOrderTest.orderFormOfCustomer(this);
        // The form is loaded once its other answers have arrived too.
        Thread.sleep(200);
        runFor(200);
        click(order.findViewById(R.id.rl_address));
        Intent pickIntent = nextIntent(order);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pickIntent).setup().get();
        awaitText(list, "上海市黄浦区人民路100号3号楼501室");

        // Add: the contact is required; the building comes from a location search tip.
        assertEquals("＋新增地址", textOf(list, R.id.add_new_address));
        click(list.findViewById(R.id.add_new_address));
        Intent addIntent = nextIntent(list);
        AddOrEditAddressActivity add = Robolectric.buildActivity(AddOrEditAddressActivity.class, addIntent).setup().get();
        // Confirming the still empty form stops at the contact check with a toast.
        click(add.findViewById(R.id.add_addr_comfirm));
        assertEquals("请输入联系人", lastToast());
        ((EditText) add.findViewById(R.id.addr_contact)).setText("陈小姐");
        ((EditText) add.findViewById(R.id.addr_phone)).setText("13900000011");
        runFor(600);
        click(add.findViewById(R.id.rl_location));
        Intent locationIntent = nextIntent(add);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, locationIntent).setup().get();
        // Feeds the two tips straight into the screen's input-tip callback, as the search would.
        location.onGetInputtips(Arrays.asList(tip("静安寺", "南京西路1686号"), tip("上海展览中心", "延安中路1000号")), 1000);
        runFor(200);
        clickRow(location.getWindow().getDecorView(), "上海展览中心");
        // The location screen's result intent carries the picked tip back, and the add screen's
        // location field then shows its name.
        Shadows.shadowOf(add).receiveResult(locationIntent, Activity.RESULT_OK, Shadows.shadowOf(location).getResultIntent());
        assertEquals("上海展览中心", textOf(add, R.id.addr_location));
        ((EditText) add.findViewById(R.id.addr_detail)).setText("东一馆");
        runFor(600);
        click(add.findViewById(R.id.add_addr_comfirm));
        // finished(add) holds once the screen saves and closes itself; its result then refreshes
        // the list.
        waitUntil("the address added", finished(add));
        Shadows.shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        // The list shows location and detail joined: 上海展览中心 followed by 东一馆.
        awaitText(list, "上海展览中心东一馆");

        // Edit the seeded address's detail.
        click(row(list.getWindow().getDecorView(), "上海市黄浦区人民路100号3号楼501室").findViewById(R.id.item_addr_update));
        Intent editIntent = nextIntent(list);
        AddOrEditAddressActivity edit = Robolectric.buildActivity(AddOrEditAddressActivity.class, editIntent).setup().get();
        // The edit screen opens with the seeded address's location alone, without its detail
        // 3号楼501室.
        assertEquals("上海市黄浦区人民路100号", textOf(edit, R.id.addr_location));
        ((EditText) edit.findViewById(R.id.addr_detail)).setText("3号楼502室");
        click(edit.findViewById(R.id.add_addr_comfirm));
        waitUntil("the address saved", finished(edit));
        Shadows.shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        awaitText(list, "上海市黄浦区人民路100号3号楼502室");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("上海市黄浦区人民路100号3号楼502室"));
        assertFalse(texts.toString(), texts.contains("上海市黄浦区人民路100号3号楼501室"));

        // Delete the added one, after a confirmation.
        click(row(list.getWindow().getDecorView(), "上海展览中心东一馆").findViewById(R.id.item_addr_delete));
        // Counted before confirming, so awaitToast waits for a toast newer than any shown so far.
        int toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "删除成功");
        awaitNoText(list, "上海展览中心东一馆");

        // Pick: the row goes back to the order form.
        clickRow(list.getWindow().getDecorView(), "上海市黄浦区人民路100号3号楼502室");
        // Picking a row finishes the list at once; its result intent then goes back to the form.
        assertTrue(list.isFinishing());
        Shadows.shadowOf(order).receiveResult(pickIntent, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        assertEquals("上海市黄浦区人民路100号3号楼502室", textOf(order, R.id.tv_address));
    }

    /** An input tip of a place in Shanghai's Jing'an district, as AMap's input-tip search hands it to the app. */
    private static Tip tip(String name, String address) {
        // Every tip gets the same district and codes; only the name and the address differ between
        // calls.
        Tip tip = new Tip();
        tip.setName(name);
        tip.setAddress(address);
        tip.setDistrict("上海市静安区");
        tip.setAdcode("310106");
        tip.setTypeCode("190000");
        return tip;
    }
}
