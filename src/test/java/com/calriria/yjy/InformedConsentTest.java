/*
 * Drives the informed-consent flow under Robolectric. It goes from the home shell into the
 * unsigned-order backlog, then through one order's detail and agreement page to the signing pad.
 * It then checks that the backlog drops the signed order, and finally opens the agreement directly
 * with flag 1 and skips it. Each next screen is built by hand from the Intent the previous one
 * fired. The backlog and detail controllers are kept so they can be paused and resumed, which is
 * how the test makes those screens load again after signing.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.activity_saas.NotSignOrderListActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A supervisor signs an order's informed consent from the backlog, and skips another's. */
@Config(qualifiers = "h1200dp")
public class InformedConsentTest extends AppTestBase {
    @Test
    public void signFromBacklogAndSkip() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        awaitText(shell, "知情同意书");
        clickRow(shell.getWindow().getDecorView(), "知情同意书");
        // The backlog is built from the Intent the row click fired; its controller is kept so that
        // pause and resume can force a reload later.
        ActivityController<NotSignOrderListActivity> list = Robolectric.buildActivity(NotSignOrderListActivity.class, nextIntent(shell)).setup();
        NotSignOrderListActivity backlog = list.get();
        runFor(600);
        ((EditText) backlog.findViewById(R.id.search_edt)).setText("ZY090");
        // Both ZY0901 and ZY0902 contain the typed text ZY090, so both must stay listed after the
        // search.
        runFor(600);
        awaitText(backlog, "ZY0902");
        List<String> texts = texts(backlog);
        assertTrue(texts.toString(), texts.contains("ZY0901") && texts.contains("ZY0902"));

        // The order's detail offers to catch up on the consent; the signing pad refuses an empty signature.
        clickRow(backlog.getWindow().getDecorView(), "ZY0902");
        ActivityController<DuDaoOrderDetailsActivity> details = Robolectric.buildActivity(DuDaoOrderDetailsActivity.class, nextIntent(backlog)).setup();
        DuDaoOrderDetailsActivity detail = details.get();
        awaitTextOf(detail, R.id.tv_to_sign, "去签名");
        awaitDialog("去签署");
        clickInDialog("去签署");
        OrderAgreementActivity agreement = next(detail, OrderAgreementActivity.class);
        // The consent the page shows (loaded once the order's consent is read) is for the order's service and price.
        final WebView page = (WebView) agreement.findViewById(R.id.home_service_webview);
        // The page counts as loaded once the WebView's last loaded URL contains user_knowing.
        // String.valueOf turns a null URL (nothing loaded yet) into "null", so the check returns
        // false instead of throwing.
        waitUntil("the consent page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("user_knowing");
            }
        });
        String consent = pageText(pageAddress(page), null);
        assertTrue(consent, consent.contains("一对多陪护，150.00元/天"));
        // The detail is paused before signing so that its later resume loads the order again,
        // which turns its label from 去签名 to 重新签名.
        details.pause();
        runFor(600);
        // Opened from the detail, the agreement hides the skip link tv_jump; the flag-1 entry at
        // the end shows it and uses it.
        assertEquals(View.GONE, agreement.findViewById(R.id.tv_jump).getVisibility());
        click(agreement.findViewById(R.id.bottom_btn));
        SigningActivity signing = next(agreement, SigningActivity.class);
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(signing.findViewById(R.id.btn_comfirm));
        assertEquals("您还没有签名", lastToast());
        // draw puts strokes on path_view so the second confirm is accepted; the signing screen
        // finishing is taken as the signature being stored.
        draw(signing.findViewById(R.id.path_view));
        runFor(600);
        click(signing.findViewById(R.id.btn_comfirm));
        waitUntil("the signature stored", finished(signing));
        details.resume();
        awaitTextOf(detail, R.id.tv_to_sign, "重新签名");

        // Back on the backlog, the signed order is gone.
        detail.finish();
        // Pausing and resuming the backlog makes it fetch again, so the signed ZY0902 drops out
        // while ZY0901 stays.
        list.pause().resume();
        awaitNoText(backlog, "ZY0902");
        texts = texts(backlog);
        assertTrue(texts.toString(), texts.contains("ZY0901") && !texts.contains("ZY0902"));

        // After ordering, the consent can be skipped: the order's detail opens and the backlog drops it.
        Intent intent = new Intent(shell, OrderAgreementActivity.class);
        // With flag 1 the agreement shows the tv_jump link tapped below; orderId is the order
        // whose detail the skip then opens.
        intent.putExtra("flag", 1);
        intent.putExtra("orderId", "202401011001");
        OrderAgreementActivity skip = Robolectric.buildActivity(OrderAgreementActivity.class, intent).setup().get();
        runFor(600);
        click(skip.findViewById(R.id.tv_jump));
        DuDaoOrderDetailsActivity skipped = next(skip, DuDaoOrderDetailsActivity.class);
        // The detail opened by skipping receives the same orderId the agreement was given.
        assertEquals("202401011001", skipped.getIntent().getStringExtra("orderId"));
        // The backlog is reloaded once more, and ZY0901 must no longer be listed.
        list.pause().resume();
        awaitNoText(backlog, "ZY0901");
    }
}
