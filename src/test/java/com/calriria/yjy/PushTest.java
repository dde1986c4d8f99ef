package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity.WelcomeActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Each shell registers for push and reports its token; logout unbinds it; an opened notification routes. */
public class PushTest extends AppTestBase {
    private void waitForToken(final String phone, final Object token) throws Exception {
        waitUntil("the push token of " + phone + " on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Object bound = mServer.getStaffValue(phone, "token");
                return token == null ? bound == null : token.equals(bound);
            }
        });
    }

    @Test
    public void shellsReportTokenAndLogoutUnbinds() throws Exception {
        login("13800000006", HomeTabActivity.class);
        String token = AccountManager.getInstance().getPushToken();
        assertFalse("JPush registration id stored as the token", token.isEmpty());
        waitForToken("13800000006", token);
        assertEquals("0", String.valueOf(mServer.getStaffValue("13800000006", "pushType")));

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_logout));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitForToken("13800000006", null);
        assertEquals(LoginActivity.class.getName(), startedFromApplication().getComponent().getClassName());
        assertEquals("", AccountManager.getInstance().getPushToken());

        // The new shell registers the same way.
        login("13800000011", NewHomeTabActivity.class);
        runFor(2500); // the shell reports the token 2 s after it starts
        waitForToken("13800000011", AccountManager.getInstance().getPushToken());
    }

    private void openNotification(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.addCategory("com.calriria.yjy");
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, "msg-1");
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationRoutesByLink() throws Exception {
        // Without a link the receiver posts "msglist" on the default EventBus; screens that earlier tests
        // left registered there would take it too, so this test starts with a bus of its own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        login("13800000006", HomeTabActivity.class);
        runFor(600);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        openNotification("{\"nativeUrl\":\"yjy://order/detail?orderId=202401011001\"}");
        Intent detail = startedFromApplication();
        assertEquals(DuDaoOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202401011001", detail.getStringExtra("orderId"));

        openNotification("{\"title\":\"通知\"}");
        assertEquals(WelcomeActivity.class.getName(), startedFromApplication().getComponent().getClassName());

        // A link no screen handles opens nothing.
        openNotification("{\"nativeUrl\":\"yjy://nothing\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void linksWithEmptyOrMissingParameters() throws Exception {
        login("13800000006", HomeTabActivity.class);
        runFor(600);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // An empty parameter before the order id keeps the id.
        openNotification("{\"nativeUrl\":\"yjy://order/detail?from=&orderId=202401011001\"}");
        Intent detail = startedFromApplication();
        assertEquals(DuDaoOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202401011001", detail.getStringExtra("orderId"));

        // A message link without a type opens nothing.
        openNotification("{\"nativeUrl\":\"yjy://msgDetail\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void huaweiAndXiaomiTokens() throws Exception {
        // On a Huawei phone HMS hands the token to the app's receiver, which stores it after the shell started.
        ShadowBuild.setManufacturer("HUAWEI");
        login("13800000006", HomeTabActivity.class);
        runFor(300);
        String hmsToken = AccountManager.getInstance().getPushToken();
        assertFalse(hmsToken.isEmpty());
        assertEquals("", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));
        // The next shell start reports the stored token as an HMS one.
        Robolectric.buildActivity(HomeTabActivity.class).setup();
        runFor(2500);
        waitForToken("13800000006", hmsToken);
        assertEquals("2", String.valueOf(mServer.getStaffValue("13800000006", "pushType")));

        // On MIUI the Xiaomi registration id becomes the token.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V12");
        Robolectric.buildActivity(HomeTabActivity.class).setup();
        runFor(2500);
        String regId = MiPushClient.getRegId(RuntimeEnvironment.getApplication());
        assertEquals(regId, AccountManager.getInstance().getPushToken());
        waitForToken("13800000006", regId);
        assertEquals("1", String.valueOf(mServer.getStaffValue("13800000006", "pushType")));
    }
}
