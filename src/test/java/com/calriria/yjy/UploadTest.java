/*
 * Checks that files the app uploads reach the test server and come back byte for byte. One test
 * signs on the signing pad and checks that the order then reads as signed. The other calls the
 * upload manager directly, first with one picture and then with several, and checks the ids and
 * addresses it answers with. Pictures are plain-colour PNGs written to the cache directory by
 * picture.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.UploadManager;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
import com.calriria.yjy.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Uploads reach the server, which keeps the files and serves each again at the address it answered. */
public class UploadTest extends AppTestBase {
    /**
     * Writes a 40×30 PNG filled with one colour into the app's cache directory under name and
     * returns its absolute path; a second call with the same name overwrites the file.
     */
    private static String picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(FileUtil.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless and ignores the quality argument, so the bytes depend only on size and
        // colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void signingUploadsTheSignature() throws Exception {
        login("13800000006", HomeTabActivity.class);
        // As the supervisor's order details open the signing pad.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigningActivity.class);
        // The extras the supervisor's order details would put on the intent.
        intent.putExtra("priceId", 31L);
        intent.putExtra("branchId", 11L);
        intent.putExtra("changeServiceRole", "jiGouHuGongChangeService");
        intent.putExtra("orderId", "202401011001");
        final SigningActivity signing = Robolectric.buildActivity(SigningActivity.class, intent).setup().get();
        click(signing.findViewById(R.id.btn_comfirm));
        runFor(600);
        // Confirming an empty pad only toasts and keeps the screen open.
        assertEquals("您还没有签名", lastToast());

        draw(signing.findViewById(R.id.path_view));
        click(signing.findViewById(R.id.btn_comfirm));
        // This time the activity finishes once the signature has been uploaded and stored.
        waitUntil("the signature uploaded and stored", finished(signing));
        // The order's detail reads its consent as signed with the uploaded picture.
        DuDaoOrderDetailsActivity detail = open(DuDaoOrderDetailsActivity.class, "orderId", "202401011001");
        // The detail's sign button reads 重新签名 only for an order that already has a signature.
        awaitTextOf(detail, R.id.tv_to_sign, "重新签名");
    }

    @Test
    public void uploadManagerSingleAndMulti() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        // A one-element array lets the anonymous listener hand its answer back to the test method.
        final UploadImgInfo[] answer = new UploadImgInfo[1];
        UploadManager.UploadListener listener = new UploadManager.UploadListener() {
            @Override
            public void onComplete(UploadImgInfo uploadImgInfo) {
                answer[0] = uploadImgInfo;
            }

            @Override
            public void onError(int errorCode) {
                // Any error code fails the test with that code in the message.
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
        // The address is base URL + /img/ + id + .jpg, although a PNG was sent.
        assertEquals(mServer.getBaseUrl() + "/img/" + answer[0].getImageId() + ".jpg", answer[0].getImgUrl());
        // The served bytes equal the file's, so the server keeps the upload unchanged.
        assertArrayEquals(Files.readAllBytes(new File(red).toPath()), fetch(answer[0].getImgUrl(), null));

        // Several photos go in one request; an address already on the server is not sent again.
        answer[0] = null;
        UploadManager.getInstance(shell).uploadMultiFile(Arrays.asList(picture("green.png", Color.GREEN),
                mServer.getBaseUrl() + "/img/1.jpg", picture("blue.png", Color.BLUE)), listener);
        waitUntil("the multi upload", answered);
        // Three paths in, two images out: only the green and blue files are uploaded.
        assertEquals(2, answer[0].getImageArray().size());
        String first = answer[0].getImageArray().get(0).getImageId();
        String second = answer[0].getImageArray().get(1).getImageId();
        // The two uploads get distinct ids, and each is then fetched back.
        assertNotEquals(first, second);
        assertTrue(fetch(mServer.getBaseUrl() + "/img/" + first + ".jpg", null).length > 0);
        assertTrue(fetch(mServer.getBaseUrl() + "/img/" + second + ".jpg", null).length > 0);
    }
}
