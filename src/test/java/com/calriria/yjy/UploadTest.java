package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
import com.calriria.yjy.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job 60: uploads reach the server, which keeps the files and serves each again at the address it answered. */
public class UploadTest extends AppTestBase {
    /** A ButterKnife click stays blocked until the main looper runs; let it run before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(address, 200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }

    private static String picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(FileUtil.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{10, 10}, {60, 40}, {120, 80}, {150, 90}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0));
        }
    }

    @Test
    public void signingUploadsTheSignature() throws Exception {
        login("13800000006", HomeTabActivity.class);
        // As the supervisor's order details open the signing pad.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigningActivity.class);
        intent.putExtra("priceId", 31L);
        intent.putExtra("branchId", 11L);
        intent.putExtra("changeServiceRole", "jiGouHuGongChangeService");
        intent.putExtra("orderId", "202401011001");
        final SigningActivity signing = Robolectric.buildActivity(SigningActivity.class, intent).setup().get();
        signing.findViewById(R.id.btn_comfirm).performClick();
        runFor(600);
        assertEquals("您还没有签名", lastToast());

        stroke(signing.findViewById(R.id.path_view));
        signing.findViewById(R.id.btn_comfirm).performClick();
        waitUntil("the signature uploaded and stored", finished(signing));
        // The first file this server keeps is served again as image 1.
        byte[] drawn = Files.readAllBytes(new File(FileUtil.getCacheDir(), "sign.png").toPath());
        assertTrue(drawn.length > 0);
        assertArrayEquals(drawn, fetch(mServer.getBaseUrl() + "/img/1.jpg"));
    }

    @Test
    public void uploadManagerSingleAndMulti() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        final UploadImgInfo[] answer = new UploadImgInfo[1];
        UploadManager.UploadListener listener = new UploadManager.UploadListener() {
            @Override
            public void onComplete(UploadImgInfo uploadImgInfo) {
                answer[0] = uploadImgInfo;
            }

            @Override
            public void onError(int errorCode) {
                fail("upload error " + errorCode);
            }
        };
        Callable<Boolean> answered = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        };

        String red = picture("red.png", Color.RED);
        UploadManager.getInstance(shell).uploadSingleFile(red, listener);
        waitUntil("the single upload", answered);
        assertEquals(0, answer[0].getCode());
        assertEquals(mServer.getBaseUrl() + "/img/" + answer[0].getImageId() + ".jpg", answer[0].getImgUrl());
        assertArrayEquals(Files.readAllBytes(new File(red).toPath()), fetch(answer[0].getImgUrl()));

        // Several photos go in one request; an address already on the server is not sent again.
        answer[0] = null;
        UploadManager.getInstance(shell).uploadMultiFile(Arrays.asList(picture("green.png", Color.GREEN),
                mServer.getBaseUrl() + "/img/1.jpg", picture("blue.png", Color.BLUE)), listener);
        waitUntil("the multi upload", answered);
        assertEquals(2, answer[0].getImageArray().size());
        String first = answer[0].getImageArray().get(0).getImageId();
        String second = answer[0].getImageArray().get(1).getImageId();
        assertNotEquals(first, second);
        assertTrue(fetch(mServer.getBaseUrl() + "/img/" + first + ".jpg").length > 0);
        assertTrue(fetch(mServer.getBaseUrl() + "/img/" + second + ".jpg").length > 0);
    }
}
