/*
 * Walks the customer manager through changing one care order, first its escort family and then its
 * contact and address, and checks that both changes show when the order is read again. The detail
 * screen leads to the modify screen, which stays open while each change is made on a screen
 * started from it, so both changes begin from the same modify instance. Each save is judged by a
 * toast counted from just before its click, and by the screen finishing.
 */
package com.calriria.yjy;

import android.widget.EditText;

import com.calriria.yjy.ui.activity.UpdateInsureOrderAddrActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.ChChangeEscortFamilyActivity;
import com.calriria.yjy.ui.activity_saas.ChModifyOrderActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer manager changes a care order's escort family and its contact and address. */
public class CareOrderModifyTest extends AppTestBase {
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void changeEscortFamilyThenContactAndAddress() throws Exception {
        login("13800000100", NewHomeTabActivity.class);
        // The same order id is opened again at the end, so both checks read the same order.
        CHOrderDetailsCustomerManagerActivity detail = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500003");
        // The escort family row joins name, phone and relation with four spaces, and the final
        // assertion expects that same layout.
        awaitText(detail, "钱阿姨    13800000013    女儿");
        tap(detail.getWindow().getDecorView(), "修改订单");
        ChModifyOrderActivity modify = next(detail, ChModifyOrderActivity.class);
        runFor(600);

        click(modify.findViewById(R.id.rl_change_escort_family_layout));
        // Final because the polling callable below reads it.
        final ChChangeEscortFamilyActivity family = next(modify, ChChangeEscortFamilyActivity.class);
        // The phone of a known carer fills in her name and ID card.
        type(family, R.id.cet_contact_phone, "13800000011");
        // The name arrives only after the phone is looked up, so the test polls for it instead of
        // reading it at once.
        waitUntil("the carer's name", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) family.findViewById(R.id.edt_zz_name)).getText().toString().equals("赵阿姨");
            }
        });
        assertEquals("310101197501010021", ((EditText) family.findViewById(R.id.edt_zz_idcard)).getText().toString());
        // A carer found by phone keeps the looked-up ID card, so the field is locked.
        assertFalse(family.findViewById(R.id.edt_zz_idcard).isEnabled());
        type(family, R.id.edt_zz_relation, "侄女");
        // Counting before the click ties the awaited toast to this save and not to an earlier one.
        int toasts = toastCount();
        click(family.findViewById(R.id.tv_bottom_btn_sure));
        awaitToast(toasts, "操作成功");
        assertTrue(family.isFinishing());

        runFor(600);
        click(modify.findViewById(R.id.rl_contact_information_layout));
        UpdateInsureOrderAddrActivity contact = next(modify, UpdateInsureOrderAddrActivity.class);
        click(contact.findViewById(R.id.add_addr_comfirm));
        // Read at once, with no wait, because the empty contact is refused before anything is
        // sent.
        assertEquals("请输入联系人", lastToast());
        runFor(600);
        type(contact, R.id.addr_contact, "林先生");
        type(contact, R.id.addr_phone, "13900000099");
        type(contact, R.id.addr_detail, "上海市徐汇区漕溪路20号2号楼402室");
        toasts = toastCount();
        click(contact.findViewById(R.id.add_addr_comfirm));
        awaitToast(toasts, "修改成功");
        assertTrue(contact.isFinishing());

        // A fresh detail screen, so the rows come from a new load and not from the first screen's
        // state.
        CHOrderDetailsCustomerManagerActivity again = open(CHOrderDetailsCustomerManagerActivity.class, "orderId", "20264500003");
        awaitText(again, "林先生");
        List<String> texts = texts(again);
        assertTrue(texts.toString(), texts.contains("赵阿姨    13800000011    侄女"));
        assertTrue(texts.toString(), texts.contains("林先生") && texts.contains("13900000099")
                && texts.contains("上海市徐汇区漕溪路20号2号楼402室"));
    }
}
