/*
 * Walks the care-insurance application form from opening to the submitted application's detail. It
 * opens AddInsureOrderAct with a customer id and phone, then picks the family member in
 * HealthPlanActivity_1. It takes an ADL score from EvaluateScoreActivity, then passes the notice
 * and signature screens. Picker and ADL results are handed back by hand through receiveResult,
 * using the exact Intent the form launched so the form can match its request. The submit button is
 * pressed three times to check the order of its checks: the fetch way first, then the ADL
 * assessment, then it goes on.
 */
package com.calriria.yjy;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.activity.HealthPlanActivity_1;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.RelationSignActivity;
import com.calriria.yjy.ui.activity.UserKnowingActivity;
import com.calriria.yjy.ui.activity_saas.AddInsureOrderAct;
import com.calriria.yjy.ui.activity_saas.CHApplicationDetailsHealthManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The health manager files a care-insurance application for a customer's family member. */
@Config(qualifiers = "h1600dp")
public class InsureApplyTest extends AppTestBase {
    @Test
    public void healthManagerFilesApplication() throws Exception {
        login("13800000003", HomeTabActivity.class);
        runFor(1000);
        // VerifyAccountActivity (flag 3) opens the form with the verified customer.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddInsureOrderAct.class);
        open.putExtra("user_id", 500L);
        open.putExtra("phone", "13900000001");
        final AddInsureOrderAct form = Robolectric.buildActivity(AddInsureOrderAct.class, open).setup().get();
        runFor(1000);
        // The one member free to apply is chosen by itself.
        assertTrue(textOf(form, R.id.tv_man_info), textOf(form, R.id.tv_man_info).startsWith("陈阿姨"));

        click(form.findViewById(R.id.rl_toedit_man_layout));
        Intent pick = nextIntent(form);
        HealthPlanActivity_1 picker = Robolectric.buildActivity(HealthPlanActivity_1.class, pick).setup().get();
        awaitText(picker, "长护险资质:  资质通过");
        List<String> texts = texts(picker);
        assertTrue(texts.toString(), texts.contains("长护险资质:  资质通过") && texts.contains("去补全"));
        // A member whose application is under way can't be chosen; the free one can.
        clickRow(picker.getWindow().getDecorView(), "陈老伯");
        // 陈老伯's row is refused, so the picker stays open; picking 陈阿姨 sets a result and finishes
        // the picker.
        assertFalse(picker.isFinishing());
        clickRow(picker.getWindow().getDecorView(), "陈阿姨");
        assertTrue(picker.isFinishing());
        // The picker's result goes back to the form under code 200, carrying the picker's own
        // result Intent.
        Shadows.shadowOf(form).receiveResult(pick, 200, Shadows.shadowOf(picker).getResultIntent());
        runFor(600);

        click(form.findViewById(R.id.bottom_btn));
        // The fetch way is checked before the ADL score: with neither set, the form asks for a
        // fetch way first.
        assertEquals("请选择领取方式", lastToast());
        click(form.findViewById(R.id.fetch_way_get));
        runFor(600);
        click(form.findViewById(R.id.bottom_btn));
        assertEquals("请先进行ADL评估", lastToast());
        runFor(600);
        // The ADL page (EvaluateScoreActivity, the server's page) hands back its score.
        click(form.findViewById(R.id.rl_adl_assess_layout));
        Intent adl = nextIntent(form);
        EvaluateScoreActivity page = Robolectric.buildActivity(EvaluateScoreActivity.class, adl).setup().get();
        // The saved answers score 5, 10 and 15, and the form shows their sum as "30 分".
        savePage((WebView) page.findViewById(R.id.webview), Uri.encode("进食") + "=5&" + Uri.encode("如厕")
                + "=10&" + Uri.encode("平地行走") + "=15", "backAssessHandle");
        // Unlike the picker's result, the ADL result is forwarded with whatever result code the
        // page itself set.
        Shadows.shadowOf(form).receiveResult(adl, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        assertEquals("30 分", textOf(form, R.id.tv_score));
        ((EditText) form.findViewById(R.id.edt_client_status)).setText("卧床，需协助进食");
        runFor(600);

        click(form.findViewById(R.id.bottom_btn));
        // Once the fetch way and the ADL score are set, submitting opens the notice screen, whose
        // button then leads on to the signature screen.
        UserKnowingActivity notice = next(form, UserKnowingActivity.class);
        runFor(600);
        click(notice.findViewById(R.id.bottom_btn));
        final RelationSignActivity sign = next(notice, RelationSignActivity.class);
        runFor(600);
        draw(sign.findViewById(R.id.path_view));
        runFor(600);
        click(sign.findViewById(R.id.btn_comfirm));
        // After the signature upload the form finishes itself, and it is the form that starts the
        // application's detail.
        waitUntil("the signature upload", finished(form));
        CHApplicationDetailsHealthManagerActivity detail = next(form, CHApplicationDetailsHealthManagerActivity.class);
        awaitText(detail, "陈阿姨");
        texts = texts(detail);
        // The new application shows the member, the first-review status 待初评 and the score written
        // as 30分, and it shows no rejection text.
        assertTrue(texts.toString(), texts.contains("陈阿姨") && texts.contains("待初评") && texts.contains("30分"));
        assertFalse(texts.toString(), texts.contains("不通过") || texts.toString().contains("评审不通过"));
        // The signature opens from its served address.
        click(detail.findViewById(R.id.ll_client_sign_layout));
        String url = nextIntent(detail).getStringExtra("url");
        // The signature link must be a .jpg under the test server's /img/ path.
        assertTrue(url, url.startsWith(mServer.getBaseUrl() + "/img/") && url.endsWith(".jpg"));
    }

}
