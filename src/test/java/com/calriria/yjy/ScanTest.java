package com.calriria.yjy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.SecondActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The supervisor scans a web-login code, an order's code and a yjy:// link. */
public class ScanTest extends AppTestBase {
    /** Taps the workbench avatar, which opens the scanner, and hands it the scanned text. */
    private SecondActivity scan(Activity shell, String text) throws Exception {
        // ClickUtil keeps taps on the avatar half a second apart by the wall clock.
        Thread.sleep(500);
        runFor(600);
        click(shell.findViewById(R.id.iv_user_head));
        SecondActivity scanner = next(shell, SecondActivity.class);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container)).deliverResult(text);
        return scanner;
    }

    private Activity loginWithCamera() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity shell = login("13800000006", HomeTabActivity.class);
        runFor(1000);
        return shell;
    }

    @Test
    public void scanWebLoginAndRecords() throws Exception {
        Activity shell = loginWithCamera();
        // A web page's login code: the server asks to confirm, and the confirm logs the page in.
        SecondActivity scanner = scan(shell, "yjy://scanqrcode?token=web-41001");
        awaitDialog("确定登陆");
        clickInDialog("确定登陆");
        assertTrue(scanner.isFinishing());
        waitForToast("登录成功");

        // An order's code: the server turns it into the order's link, which opens the role's detail.
        SecondActivity second = scan(shell, "202401011002");
        DuDaoOrderDetailsActivity detail = next(second, DuDaoOrderDetailsActivity.class);
        assertEquals("202401011002", detail.getIntent().getStringExtra("orderId"));
        assertTrue(second.isFinishing());

        // A yjy:// link opens its screen directly.
        SecondActivity third = scan(shell, "yjy://order/detail?orderId=202401011001");
        assertEquals("202401011001", next(third, DuDaoOrderDetailsActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void unknownAndExpiredCodes() throws Exception {
        Activity shell = loginWithCamera();
        SecondActivity scanner = scan(shell, "not-a-code");
        waitForToast("无法识别的二维码");
        assertTrue(scanner.isFinishing());

        SecondActivity expired = scan(shell, "yjy://scanqrcode?token=");
        waitForToast("二维码已失效");
        assertTrue(expired.isFinishing());

        // Cancelling the confirm closes the scanner without logging the page in.
        SecondActivity cancelled = scan(shell, "yjy://scanqrcode?token=web-41002");
        awaitDialog("取消");
        clickInDialog("取消");
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void interruptedCameraRequestOpensNoScanner() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        runFor(1000);
        Thread.sleep(500);
        runFor(600);
        click(shell.findViewById(R.id.iv_user_head));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextIntent(shell).getAction());
        // An interrupted request comes back with empty answers.
        ((FragmentActivity) shell).getSupportFragmentManager().findFragmentByTag("XPermissionUtils")
                .onRequestPermissionsResult(10, new String[0], new int[0]);
        runFor(600);
        assertNull(Shadows.shadowOf(shell).getNextStartedActivity());
    }
}
