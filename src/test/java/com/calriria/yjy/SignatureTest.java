/*
 * Exercises the nurse's signature screen, reached from settings. Until a signature is drawn and
 * uploaded from the signing pad, it shows a no-signature text; after the upload it shows the
 * picture. A switch in the use-sign row records whether the signature is used. Each visit builds a
 * fresh settings screen through openSignature and waits with loaded for the word that shows the
 * screen has its data, so the third visit reads only what was saved.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.calriria.yjy.ui.activity.MySignatureActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.MySignActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A nurse sets her handwritten signature, and switches its use. */
public class SignatureTest extends AppTestBase {
    /**
     * Waits until a text on the screen equals rightWord, which reads 去签名 before a signature exists
     * and 重新签名 after, so it shows both that the screen loaded and which state it loaded.
     */
    private void loaded(final Activity screen, final String rightWord) throws Exception {
        waitUntil("the signature screen to load", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(screen).contains(rightWord);
            }
        });
    }

    private MySignatureActivity openSignature() throws Exception {
        // A new settings screen is built on each call instead of reusing the shell, and its
        // signature entry must be visible before it is clicked.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View myAssign = settings.findViewById(R.id.stv_my_assign);
        assertEquals(View.VISIBLE, myAssign.getVisibility());
        click(myAssign);
        return next(settings, MySignatureActivity.class);
    }

    @Test
    public void nurseSetsSignature() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        runFor(1000);
        final MySignatureActivity signature = openSignature();
        loaded(signature, "去签名");
        assertEquals(View.VISIBLE, signature.findViewById(R.id.tv_no_sign).getVisibility());
        assertEquals(View.GONE, signature.findViewById(R.id.iv_my_sign).getVisibility());

        // Switching the use on without a signature asks to sign first; cancel stays.
        Switch use = firstIn(signature.findViewById(R.id.stv_use_sign), Switch.class);
        click(use);
        clickInDialog("取消");
        runFor(600);

        click(signature.findViewById(R.id.stv_my_sign));
        MySignActivity pad = next(signature, MySignActivity.class);
        runFor(600);
        // An empty pad is not uploaded.
        click(pad.findViewById(R.id.btn_comfirm));
        assertEquals("请签名", lastToast());
        // Drawing on the path view gives the pad strokes, so the next confirm uploads instead of
        // asking to sign.
        draw(pad.findViewById(R.id.path_view));
        runFor(600);
        click(pad.findViewById(R.id.btn_comfirm));
        waitUntil("the upload to close the pad", finished(pad));
        loaded(signature, "重新签名");
        assertEquals(View.VISIBLE, signature.findViewById(R.id.iv_my_sign).getVisibility());
        assertEquals(View.GONE, signature.findViewById(R.id.tv_no_sign).getVisibility());
        // The switch reads on after the upload, even though the earlier attempt to switch it on
        // was cancelled.
        assertTrue(use.isChecked());

        // Opened again, the stored signature shows, and its use can be switched off.
        MySignatureActivity again = openSignature();
        loaded(again, "重新签名");
        final ImageView picture = (ImageView) again.findViewById(R.id.iv_my_sign);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // The picture is loaded after the screen shows, so the test waits for a drawable before
        // going on.
        waitUntil("the signature picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() != null;
            }
        });
        final Switch useAgain = firstIn(again.findViewById(R.id.stv_use_sign), Switch.class);
        assertTrue(useAgain.isChecked());
        click(useAgain);
        // The 操作成功 toast is the sign that the switch change was saved.
        waitUntil("the switch to be saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "操作成功".equals(lastToast());
            }
        });
        runFor(600);
        MySignatureActivity third = openSignature();
        loaded(third, "重新签名");
        // A third fresh screen reads the switch off, so the change came back from the saved state
        // and not from the screen that made it.
        assertFalse(firstIn(third.findViewById(R.id.stv_use_sign), Switch.class).isChecked());
    }
}
