/*
 * Opens the app's web-page screens, each loading a page into its WebView, and plays the page's
 * side of the JS bridge with pageCalls. It then checks what the app does in answer: the URL and
 * query it loaded, the JavaScript it sent back, the result it finished with, or the screen it
 * started. Screens are built directly with Robolectric from hand-made intents that carry the
 * extras their callers would send. The last two tests cover the insure order form, which asks the
 * app for an address, kin, a signature and a power of attorney, and closes on back but not on a
 * volume key.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddOrEditForksActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.RecordTeachContentH5Activity;
import com.calriria.yjy.ui.activity.SelfEvaluateActivity;
import com.calriria.yjy.ui.activity_saas.AddInsureOrderActivity;
import com.calriria.yjy.ui.activity_saas.LifeVitalToH5Activity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.QualityControlContentActivity;
import com.calriria.yjy.ui.activity_saas.SkillsTrainingContentActivity;
import com.selvalin.protocol.SaasModelPROTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each JS-bridge handler answers a page's message that arrives through the bridge, and the app does what it says. */
public class WebBridgeTest extends AppTestBase {
    /**
     * Sets the target class on the caller's intent, which changes that intent, and runs the
     * activity through setup (create, start, resume, visible). Because the class is set here, one
     * intent can be reused for several screens.
     */
    private static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), clazz);
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    @Test
    public void visitPagesHandTheirIdsBack() throws Exception {
        login("13800000002", NewHomeTabActivity.class);

        // As the visit record opens its vital-signs page.
        Intent intent = new Intent();
        intent.putExtra("orderId", "CH2001");
        intent.putExtra("visitId", 7L);
        intent.putExtra("visitVitaId", 0L);
        intent.putExtra("flag", "edit");
        LifeVitalToH5Activity life = open(LifeVitalToH5Activity.class, intent);
        WebView web = loadedPage(life);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(GConstants.INSURE_LIFE_SIGN_URL + "?"));
        // Each intent extra reaches the page as a query parameter of the same name.
        assertTrue(url, url.contains("orderId=CH2001") && url.contains("visitId=7") && url.contains("visitVitaId=0")
                && url.contains("flag=edit"));
        // The page gets the session once loaded.
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        // The sent JavaScript calls the login handler with the current session id.
        assertTrue(sent, sent.contains("callLoginHandler") && sent.contains(AccountManager.getInstance().getSid()));

        // The page reports its saved vital-signs record; the screen hands the id back and closes.
        pageCalls(web, "insurelifeAssessHandle", "{\"visitVitaId\":71}", null);
        assertTrue(life.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(life).getResultCode());
        // The JSON's visitVitaId 71 comes back as a long extra of the same name.
        assertEquals(71L, shadowOf(life).getResultIntent().getLongExtra("visitVitaId", 0));

        // The same intent is reused for the quality page, which takes qualityId instead of
        // visitVitaId.
        intent.removeExtra("visitVitaId");
        intent.putExtra("qualityId", 0L);
        QualityControlContentActivity quality = open(QualityControlContentActivity.class, intent);
        web = loadedPage(quality);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(GConstants.INSURE_QC_CONTENT_URL));
        pageCalls(web, "insureqcAssessHandle", "{\"visitQualityControlId\":72}", null);
        assertTrue(quality.isFinishing());
        // The JSON field visitQualityControlId, 72, returns under the extra name qualityId.
        assertEquals(72L, shadowOf(quality).getResultIntent().getLongExtra("qualityId", 0));

        intent.removeExtra("qualityId");
        SkillsTrainingContentActivity skills = open(SkillsTrainingContentActivity.class, intent);
        web = loadedPage(skills);
        // An empty message is enough for the skills page to close.
        pageCalls(web, "insureskillAssessHandle", "{}", null);
        assertTrue(skills.isFinishing());
    }

    @Test
    public void assessmentPagesAnswer() throws Exception {
        login("13800000003", HomeTabActivity.class);

        // The teaching record's training page hands back its token.
        Intent teach = new Intent();
        teach.putExtra("tmpType", "1");
        teach.putExtra("title", "培训内容");
        RecordTeachContentH5Activity training = open(RecordTeachContentH5Activity.class, teach);
        WebView web = loadedPage(training);
        // tmpType is the only query parameter, so the whole URL is compared.
        assertEquals(GConstants.INSURE_TEACH_SKILL + "?tmpType=1", shadowOf(web).getLastLoadedUrl());
        pageCalls(web, "insureTeachSkillAssessHandle", "{\"token\":\"T-81\",\"score\":90}", null);
        // Only the token is handed back here; the score is not checked.
        assertEquals("T-81", shadowOf(training).getResultIntent().getStringExtra("token"));

        // The self assessment returns its score to a caller that asked for it (flag 3).
        Intent self = new Intent();
        self.putExtra("flag", 3);
        self.putExtra("insure_no", "CH2001");
        SelfEvaluateActivity evaluate = open(SelfEvaluateActivity.class, self);
        web = loadedPage(evaluate);
        // The split takes a regular expression, so the question mark is escaped; only the part
        // before the query is compared.
        assertEquals(GConstants.ADL_URL, shadowOf(web).getLastLoadedUrl().split("\\?")[0]);
        pageCalls(web, "callInsureAssessHandle", "{\"score\":35,\"callTime\":1}", null);
        assertTrue(evaluate.isFinishing());
        // The page's number 35 comes back as the string extra "35".
        assertEquals("35", shadowOf(evaluate).getResultIntent().getStringExtra("score"));
    }

    @Test
    public void insureFormAsksTheAppForItsParts() throws Exception {
        login("13800000003", HomeTabActivity.class);
        Intent intent = new Intent();
        intent.putExtra("phone", "13900000001");
        AddInsureOrderActivity form = open(AddInsureOrderActivity.class, intent);
        WebView web = loadedPage(form);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(GConstants.CREATE_INSURE_URL + "?"));

        // No address yet: the page's getAddress opens the add-address screen; the picked address goes back to the page.
        pageCalls(web, "getAddress", "{}", "js_1");
        Intent address = shadowOf(form).getNextStartedActivity();
        assertEquals(AddOrEditAddressActivity.class.getName(), address.getComponent().getClassName());
        // key_flag 0 opens the address screen to add an address, not to edit one.
        assertEquals(0, address.getIntExtra("key_flag", -1));
        SaasModelPROTO.UserAddressVO picked = SaasModelPROTO.UserAddressVO.newBuilder().setAddrId(700)
                .setBuilding("上海市黄浦区人民路100号").setAddrDetail("3号楼501室").build();
        // Delivers the picked address as the result of the address screen that was just started.
        shadowOf(form).receiveResult(address, Activity.RESULT_OK, new Intent().putExtra("address", picked));
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("getAddressCallback") && sent.contains("人民路100号"));

        pageCalls(web, "getKinsInfo", "{}", "js_2");
        // getNextStartedActivity takes the started intent off the queue, so each started screen is
        // seen only once.
        Intent kins = shadowOf(form).getNextStartedActivity();
        assertEquals(AddOrEditForksActivity.class.getName(), kins.getComponent().getClassName());
        // The kin screen is started with flag 2.
        assertEquals(2, kins.getIntExtra("flag", -1));

        // The signature and power-of-attorney handlers take the call and open nothing.
        pageCalls(web, "getSignPic", "{}", "js_3");
        pageCalls(web, "getAttorneyPic", "{}", "js_4");
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());

        // Back: the page gets its answer and the form closes.
        pageCalls(web, "goBackHandle", "{}", "js_5");
        sent = shadowOf(web).getLastEvaluatedJavascript();
        // The answer carries the call's own id js_5 and the feedbacsuccess marker before the form
        // closes.
        assertTrue(sent, sent.contains("js_5") && sent.contains("feedbacsuccess"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void insureFormTakesTheSignerAndStaysOpenOnVolumeKeys() throws Exception {
        login("13800000003", HomeTabActivity.class);
        Intent intent = new Intent();
        intent.putExtra("phone", "13900000001");
        AddInsureOrderActivity form = open(AddInsureOrderActivity.class, intent);
        WebView web = loadedPage(form);

        // The signer added on the kin screen (it answers 200 with the member) goes back to the page's signer callback.
        pageCalls(web, "getKinsInfo", "{}", "js_1");
        Intent kins = shadowOf(form).getNextStartedActivity();
        assertEquals(AddOrEditForksActivity.class.getName(), kins.getComponent().getClassName());
        SaasModelPROTO.KinsfolkVO signer = SaasModelPROTO.KinsfolkVO.newBuilder().setName("王建国").setKinsId(801).setSex(1).build();
        // The kin screen answers with result code 200 rather than RESULT_OK, and the form still
        // passes the member on.
        shadowOf(form).receiveResult(kins, 200, new Intent().putExtra("forks", signer));
        String sent = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("getKinsInfoCallback") && sent.contains("王建国"));

        // Turning the volume up leaves the form open; back closes it.
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key must go through without finishing the form, unlike back below.
        assertFalse("a volume key closed the form", form.isFinishing());
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(form.isFinishing());
    }
}
