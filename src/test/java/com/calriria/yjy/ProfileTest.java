/*
 * Checks the profile tab of both shells for three roles: editing emergency contacts, the QR card,
 * the certificate viewer and the nurse's profile rows. openProfileTab switches whichever shell it
 * is given, and oldProfile logs in and waits on the workbench and then on the profile. edit taps a
 * row, builds EditInfoActivity from the captured intent, backs out of it and hands its result to
 * the shell by hand, since the start is only recorded. showsQrCode expects the card as the next
 * screen of the activity it is given.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.EditInfoActivity;
import com.calriria.yjy.ui.activity_saas.MyQrCodeActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NormalWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My profile (old page for supervisor and institution carer, new page for nurse), QR card and certificate. */
public class ProfileTest extends AppTestBase {
    /** Shows the shell's 我的 tab. */
    private void openProfileTab(Activity shell) throws Exception {
        // Any shell that is not the old one is cast to the new one, so only these two classes may
        // be passed.
        if (shell instanceof HomeTabActivity) {
            ((HomeTabActivity) shell).setCurrentTab(HomeTabActivity.TAB_IDX_PROFILE);
        } else {
            ((NewHomeTabActivity) shell).setCurrentTab(NewHomeTabActivity.TAB_IDX_PROFILE);
        }
        runFor(300);
    }

    /** Logs in to the old shell, and shows 我的 once the workbench shows the name; waits for the profile to show the text. */
    private Activity oldProfile(String phone, String name, String shows) throws Exception {
        Activity shell = login(phone, HomeTabActivity.class);
        awaitText(shell, name);
        openProfileTab(shell);
        awaitText(shell, shows);
        return shell;
    }

    /** Opens the QR card and waits for the code the server serves to show. */
    private void showsQrCode(Activity from) throws Exception {
        final MyQrCodeActivity card = next(from, MyQrCodeActivity.class);
        // The card's QR address must sit under the test server's /qrcode/ path.
        assertTrue(card.getIntent().getStringExtra("qrcode").startsWith(mServer.getBaseUrl() + "/qrcode/"));
        waitUntil("the QR code picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the picture has been set.
                return ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() != null;
            }
        });
    }

    /** Edits one emergency-contact row in EditInfoActivity (saved on back) and waits for the update. */
    private void edit(Activity shell, int row, String title, String was, String value) throws Exception {
        click(shell.findViewById(row));
        // The same request intent goes to receiveResult below, so the shell can match the result
        // to its request.
        Intent request = nextIntent(shell);
        EditInfoActivity edit = Robolectric.buildActivity(EditInfoActivity.class, request).setup().get();
        // Title and current value confirm the edit screen opened for the tapped row.
        assertTrue(texts(edit).contains(title));
        assertEquals(was, ((EditText) edit.findViewById(R.id.edit_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_text)).setText(value);
        int toasts = toastCount();
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
        // The finished edit screen's result code and intent are fed to the shell, which leads to
        // the 更新成功 toast awaited next.
        Shadows.shadowOf(shell).receiveResult(request, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        awaitToast(toasts, "更新成功");
    }

    @Test
    public void supervisorEditsEmergencyContact() throws Exception {
        Activity shell = oldProfile("13800000006", "王督导", "王太太");
        assertEquals("王督导", textOf(shell, R.id.tv_name));
        // The phone row shows the supervisor's emergency phone before any edit.
        assertEquals("13900000106", textOf(shell, R.id.tv_emergency_contact_phone));
        // A supervisor has no nurse certificate row.
        assertEquals(View.GONE, shell.findViewById(R.id.rl_nurse_certificate).getVisibility());

        edit(shell, R.id.rl_urgent_contact_layout, "紧急联系人", "王太太", "李阿姨");
        // The shell shows the new contact right after the result.
        assertEquals("李阿姨", textOf(shell, R.id.tv_emergency_contact));

        // The profile opened again has none of the earlier edit: changing only the phone keeps the contact.
        Activity again = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        awaitText(again, "王督导");
        openProfileTab(again);
        awaitText(again, "李阿姨");
        edit(again, R.id.rl_urgent_contact_phone_layout, "紧急联系电话", "13900000106", "13900000999");
        Activity third = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        awaitText(third, "王督导");
        openProfileTab(third);
        awaitText(third, "13900000999");
        // The contact stays 李阿姨, so saving the phone row sent only the phone.
        assertEquals("李阿姨", textOf(third, R.id.tv_emergency_contact));

        // The name row opens the QR card.
        click(third.findViewById(R.id.ll_name));
        showsQrCode(third);
    }

    @Test
    public void carerSeesCertificate() throws Exception {
        Activity shell = oldProfile("13800000012", "张护工", "张先生");
        List<String> texts = texts(shell);
        assertTrue(texts.toString(), texts.contains("张护工") && texts.contains("安徽"));

        click(shell.findViewById(R.id.rl_nurse_certificate));
        NormalWebView certificate = next(shell, NormalWebView.class);
        String url = mServer.getBaseUrl() + "/img/certificate.jpg";
        assertEquals(url, certificate.getIntent().getStringExtra("url"));
        WebView web = (WebView) certificate.findViewById(R.id.webview);
        // The web view loads exactly the URL passed in.
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(certificate).contains("护士职业资格证"));
    }

    @Test
    public void nurseNewProfilePage() throws Exception {
        final Activity shell = login("13800000002", NewHomeTabActivity.class);
        // The tab host hides and shows its pages: the workbench's answer may come after the tab changes.
        openProfileTab(shell);
        // Unlike oldProfile, the tab is switched before any text is awaited.
        awaitText(shell, "孙护士");
        assertEquals("N001", textOf(shell, R.id.tv_job_number));
        assertEquals("周护士长", textOf(shell, R.id.tv_my_superiors_name));
        assertEquals("7年", textOf(shell, R.id.tv_nursing_experience));
        assertEquals("长护险评估", textOf(shell, R.id.tv_responsible_for_business));
        assertEquals("2022-04-01", textOf(shell, R.id.tv_time_of_entry));
        assertEquals("孙先生", textOf(shell, R.id.tv_emergency_contact_name));
        assertEquals("13900000206", textOf(shell, R.id.tv_emergency_contact_phone));
        // The bank card shows masked until the eye is tapped.
        assertEquals("6217   ****  ****   0066", textOf(shell, R.id.tv_bank_card_number));
        click(shell.findViewById(R.id.ll_bank_card_number_layout));
        // After the tap the full number shows, without spaces.
        assertEquals("6217000000000000066", textOf(shell, R.id.tv_bank_card_number));
        runFor(600);

        click(shell.findViewById(R.id.ll_my_superiors_layout));
        // Tapping the superior asks to confirm a call; confirming starts a dial intent.
        clickInDialog("确认");
        assertEquals(Intent.ACTION_DIAL, nextIntent(shell).getAction());

        runFor(600);
        click(shell.findViewById(R.id.ll_name_layout));
        showsQrCode(shell);
    }

    @Test
    public void nurseTapsProfileRowsBeforeTheyLoad() throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        // The profile's request fails (the server is gone): its rows show, without the nurse's data.
        mServer.stop();
        openProfileTab(shell);
        runFor(1000);
        click(shell.findViewById(R.id.ll_name_layout));
        runFor(600);
        click(shell.findViewById(R.id.ll_bank_card_number_layout));
        runFor(600);
        // Neither tap on the unfilled rows starts a screen.
        assertNull(Shadows.shadowOf(shell).getNextStartedActivity());
    }

    @Test
    public void carerWithoutCertificateIsTold() throws Exception {
        Activity shell = oldProfile("13800000014", "陈护工", "河南");
        click(shell.findViewById(R.id.rl_nurse_certificate));
        // The toast is read at once: this carer's profile has no certificate picture.
        assertEquals("暂无护士资格证照片,无法查看!", lastToast());
        assertNull(Shadows.shadowOf(shell).getNextStartedActivity());
    }
}
