/*
 * Checks how a position fix feeds the app. handPosition pushes an AMapLocation straight into
 * AMapLBSEngine's listener. The engine's data, the persisted ad_code and the GPS head of a
 * packaged request are then compared against that fix. The address screens are driven with
 * hand-made tips given to LocationActivity.onGetInputtips, and the chosen tip returns to
 * AddOrEditAddressActivity through receiveResult. The engine is a singleton held in the static
 * sInstance field; newStart clears it by reflection so getInstance builds a new engine, and the
 * @After hook calls it so each test gets a new instance.
 */
package com.calriria.yjy;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ProtocolPackageTool;
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LocationActivity;
import com.calriria.yjy.utils.SharePrefUtil;
import com.selvalin.protocol.InterfaceProto;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A position handed to AMapLBSEngine goes into every request head, and the address screens search and save by it. */
public class LocationTest extends AppTestBase {
    /** A ButterKnife click stays blocked until the main looper runs; let it run, and forget the position. */
    @After
    public void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        newStart();
    }

    /** A new start of the app makes a new engine, which reads what the last one stored. */
    private static void newStart() throws Exception {
        // getDeclaredField throws if the field is renamed, which would fail the @After hook of
        // every test.
        Field instance = AMapLBSEngine.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the receiver passed is null; setting it to null drops the
        // singleton.
        instance.set(null, null);
    }

    /** A fix as the AMap SDK delivers it to the engine's own listener. */
    private static void handPosition(double lat, double lng, String city, String adCode, int errorCode) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setCity(city);
        location.setAdCode(adCode);
        location.setAddress(city + "西湖区");
        location.setStreet("南山路");
        // Error code 0 marks a good fix; positionRules passes a nonzero code with zero coordinates
        // and an empty city to stand for a failed one.
        location.setErrorCode(errorCode);
        // Calling the engine's own listener directly sends the fix down the same path one
        // delivered by the SDK takes.
        AMapLBSEngine.getInstance().myLocationListener.onLocationChanged(location);
    }

    private static Tip tip(String name, String adCode, double lat, double lng) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setAdcode(adCode);
        // The address depends on the name's length: 西湖文化广场 has 6 characters, so it gives 南山路6号.
        tip.setAddress("南山路" + name.length() + "号");
        tip.setDistrict("浙江省杭州市西湖区");
        tip.setTypeCode("141201");
        tip.setPostion(new LatLonPoint(lat, lng));
        return tip;
    }

    @Test
    public void positionFillsRequestsAndAddressSearch() throws Exception {
        login("13800000003", HomeTabActivity.class);
        handPosition(30.2592, 120.1491, "杭州市", "330106", 0);

        // The health manager adds an address for the customer found in VerifyAccount.
        AccountManager.getInstance().setOtherUserId(500);
        Intent add = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddOrEditAddressActivity.class);
        add.putExtra("key_flag", 0);
        AddOrEditAddressActivity edit = Robolectric.buildActivity(AddOrEditAddressActivity.class, add).setup().get();
        click(edit.findViewById(R.id.rl_location));
        Intent toLocation = nextIntent(edit);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, toLocation).setup().get();
        // Of the three tips, only the two with an area code should appear in the list.
        location.onGetInputtips(Arrays.asList(tip("西湖文化广场", "330106", 30.27, 120.16),
                tip("杭州西湖风景区", "330106", 30.24, 120.14), tip("杭州市", "", 30.27, 120.15)), 1000);
        runFor(300);
        assertTrue(texts(location).toString(), texts(location).containsAll(Arrays.asList("西湖文化广场", "杭州西湖风景区")));
        assertFalse("a tip without an area code is not listed", texts(location).contains("杭州市"));
        clickRow(root(location), "西湖文化广场");
        // Clicking a tip finishes LocationActivity with a result, which is handed back by hand to
        // the edit screen.
        assertTrue(location.isFinishing());
        shadowOf(edit).receiveResult(toLocation, Activity.RESULT_OK, shadowOf(location).getResultIntent());
        assertEquals("西湖文化广场", textOf(edit, R.id.addr_location));

        click(edit.findViewById(R.id.add_addr_comfirm));
        runFor(100);
        assertEquals("请输入联系人", lastToast());
        ((EditText) edit.findViewById(R.id.addr_contact)).setText("陈先生");
        ((EditText) edit.findViewById(R.id.addr_phone)).setText("13900000001");
        ((EditText) edit.findViewById(R.id.addr_detail)).setText("2号楼301室");
        runFor(600);
        click(edit.findViewById(R.id.add_addr_comfirm));
        // The edit screen finishing is taken as the address having been saved.
        waitUntil("the address saved", finished(edit));

        // Every request the app sends carries the position in its head.
        InterfaceProto.AppRequest sent = ProtocolPackageTool.packageRequest(
                Collections.singletonList(InterfaceProto.RequestItem.getDefaultInstance()), 1);
        // The fix's area code, given as the string "330106", reaches the request head as the int
        // 330106, and the city reaches it as text.
        assertEquals(330106, sent.getGpsInfo().getLocation().getAdCode());
        assertEquals("杭州市", sent.getGpsInfo().getAddrInfo().getCity());

        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The saved address is listed as the tip's name joined to the typed detail with no space:
        // 西湖文化广场 followed by 2号楼301室.
        awaitText(list, "西湖文化广场2号楼301室");
        // The second address was not added by this test, so it must come from the server's
        // existing data.
        assertTrue(texts(list).toString(), texts(list).contains("上海市黄浦区人民路100号3号楼501室"));
    }

    @Test
    public void tipWithoutTypeCodeIsListed() throws Exception {
        login("13800000003", HomeTabActivity.class);
        AccountManager.getInstance().setOtherUserId(500);
        Intent add = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddOrEditAddressActivity.class);
        add.putExtra("key_flag", 0);
        AddOrEditAddressActivity edit = Robolectric.buildActivity(AddOrEditAddressActivity.class, add).setup().get();
        click(edit.findViewById(R.id.rl_location));
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, nextIntent(edit)).setup().get();
        // A suggestion may come without a type code.
        Tip noType = tip("西湖文化广场", "330106", 30.27, 120.16);
        // A null type code must not drop the tip, unlike the empty area code in
        // positionFillsRequestsAndAddressSearch.
        noType.setTypeCode(null);
        location.onGetInputtips(Arrays.asList(noType), 1000);
        runFor(300);
        assertTrue(texts(location).toString(), texts(location).contains("西湖文化广场"));
    }

    @Test
    public void positionRules() throws Exception {
        handPosition(30.2592, 120.1491, "杭州市", "330106", 0);
        AMapLBSEngine engine = AMapLBSEngine.getInstance();
        // A fix with error code 0 and a city sets both hasLocation and hasCity.
        assertTrue(engine.hasLocation() && engine.hasCity());
        assertEquals(330106, engine.getLbsData().getLocation().getAdCode());
        assertEquals("杭州市", engine.getLbsData().getAddrInfo().getCity());

        // A failed fix (no position, no city) keeps the last known one.
        handPosition(0, 0, "", "", 12);
        assertEquals(30.2592, engine.getLbsData().getLocation().getLatitude(), 1e-9);
        assertEquals(330106, engine.getLbsData().getLocation().getAdCode());

        // The next start reads back everything the last fix stored, the area code too.
        assertEquals("330106", SharePrefUtil.getStringPersist("ad_code", ""));
        newStart();
        engine = AMapLBSEngine.getInstance();
        assertEquals("330106", engine.getAdCode());
        // getAdCode returns the stored string, while the location's ad code is the int 330106.
        assertEquals(330106, engine.getLbsData().getLocation().getAdCode());
        assertEquals(120.1491, engine.getLbsData().getLocation().getLongitude(), 1e-9);
        assertEquals("杭州市", engine.getLbsData().getAddrInfo().getCity());
    }
}
