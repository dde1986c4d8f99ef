/*
 * Logs in as a nurse and drives the return visits of one insured order through the list, planning,
 * recording and history screens. The list is kept as an ActivityController so that
 * pause().resume() makes it reload after a change made on another screen. Vital signs, quality
 * control and skills are saved on pages loaded into WebViews with savePage. The results are handed
 * back to the visit screen with receiveResult, as the system does when a started screen returns.
 * Both tests expect the same visit, at 15:00 today, to be in the list when they start.
 */
package com.calriria.yjy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.calriria.yjy.ui.activity_saas.AttendantSignActivity;
import com.calriria.yjy.ui.activity_saas.CHNurseAddInsureOrderVisitActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.HistoricalReturnVisitActivity;
import com.calriria.yjy.ui.activity_saas.LifeVitalToH5Activity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseImplementReturnVisitRecordDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseWaitForVisitListActivity;
import com.calriria.yjy.ui.activity_saas.QualityControlContentActivity;
import com.calriria.yjy.ui.activity_saas.RelationSignActivity;
import com.calriria.yjy.ui.activity_saas.ReturnVisitRecordDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ReturnVisitRecordListActivity;
import com.calriria.yjy.ui.activity_saas.SkillsTrainingContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nurse plans a return visit, carries one out with both signatures, and finds it in the history. */
public class ReturnVisitTest extends AppTestBase {
    @Test
    public void planAVisitThenRecordOneWithBothSignatures() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        // open starts the nurse's order detail directly, with the order number as its "orderId"
        // extra.
        CHOrderDetailsNurseActivity detail = open(CHOrderDetailsNurseActivity.class, "orderId", "20264500004");
        awaitText(detail, "回访记录");
        tap(root(detail), "回访记录");
        // The list is built from the intent the detail fired. Its controller is kept so that it
        // can be paused and resumed later to reload.
        ActivityController<ReturnVisitRecordListActivity> visits = Robolectric.buildActivity(ReturnVisitRecordListActivity.class,
                nextIntent(detail)).setup();
        // LocalDate.now() prints as year-month-day, so the row text is the label, today's date and
        // 15:00.
        String seeded = "回访时间：" + LocalDate.now() + " 15:00";
        awaitText(visits.get(), seeded);
        // The screen's texts are the failure message, so a failure shows what the list held.
        assertTrue(texts(visits.get()).toString(), texts(visits.get()).contains("待回访"));

        click(visits.get().findViewById(R.id.ll_bottom_layout));
        CHNurseAddInsureOrderVisitActivity plan = next(visits.get(), CHNurseAddInsureOrderVisitActivity.class);
        ((EditText) plan.findViewById(R.id.tv_return_visit_content)).setText("检查翻身记录");
        // Saving before a time is picked is refused with a toast asking for one.
        click(plan.findViewById(R.id.ll_bottom_layout));
        assertEquals("请选择时间", lastToast());
        runFor(600);
        click(plan.findViewById(R.id.rl_time_layout));
        // Confirming the picker accepts whatever time it shows.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        runFor(600);
        // The toast count is taken before the tap, so awaitToast waits for a toast that comes
        // after it rather than an earlier one with the same text.
        int toasts = toastCount();
        click(plan.findViewById(R.id.ll_bottom_layout));
        awaitToast(toasts, "操作成功");
        // Pausing and resuming makes the list reload; two rows then wait, the visit already there
        // and the new plan.
        visits.pause().resume();
        waitForCount(visits.get(), "待回访", 2);

        // The visit already there, not the new plan, is carried out.
        clickRow(root(visits.get()), seeded);
        NurseImplementReturnVisitRecordDetailsActivity visit = next(visits.get(), NurseImplementReturnVisitRecordDetailsActivity.class);
        awaitText(visit, "查看压疮护理情况");
        ((EditText) visit.findViewById(R.id.et_existing_nursing_problems)).setText("骶尾部皮肤发红");
        ((EditText) visit.findViewById(R.id.et_nursing_measures)).setText("每两小时翻身一次");
        // Vital signs, quality control and skills are saved on the server's pages, which hand their records back.
        click(visit.findViewById(R.id.rl_life_layout));
        Intent life = nextIntent(visit);
        LifeVitalToH5Activity vitals = Robolectric.buildActivity(LifeVitalToH5Activity.class, life).setup().get();
        // Only the digits of savePage's return are kept. They are checked later against the
        // "visitVitaId" extra of the finished visit.
        String vitaId = savePage((WebView) vitals.findViewById(R.id.webview),
                Uri.encode("体温(℃)") + "=36.8", "insurelifeAssessHandle").replaceAll("\\D", "");
        // The vitals screen was built apart from the visit, so its result code and intent are
        // handed to the visit by hand, together with the intent that started it.
        shadowOf(visit).receiveResult(life, shadowOf(vitals).getResultCode(), shadowOf(vitals).getResultIntent());
        // Once a record is attached, the link reads edit instead of add.
        awaitTextOf(visit, R.id.tv_life_look_or_edit, "修改");
        runFor(600);
        click(visit.findViewById(R.id.rl_quality_control_content_layout));
        Intent qc = nextIntent(visit);
        QualityControlContentActivity quality = Robolectric.buildActivity(QualityControlContentActivity.class, qc).setup().get();
        savePage((WebView) quality.findViewById(R.id.webview), Uri.encode("用药规范") + "=" + Uri.encode("合格"),
                "insureqcAssessHandle");
        shadowOf(visit).receiveResult(qc, shadowOf(quality).getResultCode(), shadowOf(quality).getResultIntent());
        awaitTextOf(visit, R.id.tv_quality_control_content_look_or_edit, "修改");
        runFor(600);
        click(visit.findViewById(R.id.ll_content_of_nursing_skill_training_layout));
        SkillsTrainingContentActivity skills = Robolectric.buildActivity(SkillsTrainingContentActivity.class, nextIntent(visit)).setup().get();
        savePage((WebView) skills.findViewById(R.id.webview), "item=" + Uri.encode("翻身拍背"), "insureskillAssessHandle");
        // No result is handed back from the skills page; the test only waits for the chosen item,
        // followed by "; ", to show on the visit.
        awaitText(visit, "翻身拍背; ");
        // Finishing needs both signatures.
        toasts = toastCount();
        click(visit.findViewById(R.id.ll_bottom_layout));
        // Finishing is refused until both the carer and a relative have signed.
        awaitToast(toasts, "请先完成看护人员签名和亲属签名");

        click(visit.findViewById(R.id.rl_attendant_no_sign_layout));
        // signFor is called once per signer, each time with that signer's screen class.
        signFor(visit, AttendantSignActivity.class);
        runFor(600);
        click(visit.findViewById(R.id.rl_relation_no_sign_layout));
        signFor(visit, RelationSignActivity.class);
        // With both signatures taken, each signed layout shows in place of its unsigned one.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.rl_attendant_sign_ed_layout).getVisibility());
        assertEquals(View.VISIBLE, visit.findViewById(R.id.rl_relation_sign_ed_layout).getVisibility());
        runFor(600);
        toasts = toastCount();
        click(visit.findViewById(R.id.ll_bottom_layout));
        awaitToast(toasts, "操作成功");
        // A successful finish closes the visit screen.
        assertTrue(visit.isFinishing());

        visits.pause().resume();
        // After a reload, the list shows the visit as done.
        awaitText(visits.get(), "已回访");

        click(detail.findViewById(R.id.rl_return_visit_record_layout));
        HistoricalReturnVisitActivity history = next(detail, HistoricalReturnVisitActivity.class);
        awaitText(history, seeded);
        List<String> texts = texts(history);
        // The history lists the finished visit; the planned visit's content text is absent there.
        assertTrue(texts.toString(), texts.contains(seeded) && !texts.contains("检查翻身记录"));
        clickRow(root(history), seeded);
        ReturnVisitRecordDetailsActivity done = next(history, ReturnVisitRecordDetailsActivity.class);
        awaitText(done, "骶尾部皮肤发红");
        texts = texts(done);
        assertTrue(texts.toString(), texts.contains("骶尾部皮肤发红") && texts.contains("每两小时翻身一次") && texts.contains("翻身拍背; "));
        // The finished visit opens the vital signs it saved.
        click(done.findViewById(R.id.rl_life_layout));
        Intent look = nextIntent(done);
        // The finished visit passes the vitals id as a long extra; 0 is the default, so a missing
        // extra fails unless the saved id were 0.
        assertEquals(Long.parseLong(vitaId), look.getLongExtra("visitVitaId", 0));
        vitals = Robolectric.buildActivity(LifeVitalToH5Activity.class, look).setup().get();
        // The page at the vitals screen's address is read back with no form, and it must show the
        // 36.8 saved earlier.
        String shown = pageText(pageAddress((WebView) vitals.findViewById(R.id.webview)), null);
        assertTrue(shown, shown.contains("36.8"));
    }

    @Test
    public void onlyAVisitNotYetStartedCanBeDeletedAndAStartedOneStillWaits() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        ActivityController<ReturnVisitRecordListActivity> visits = Robolectric.buildActivity(ReturnVisitRecordListActivity.class,
                new android.content.Intent().putExtra("orderId", "20264500004")).setup();
        String seeded = "回访时间：" + LocalDate.now() + " 15:00";
        awaitText(visits.get(), seeded);
        // A visit not yet started shows its delete control.
        assertEquals(View.VISIBLE, row(root(visits.get()), seeded).findViewById(R.id.ll_delete_layout).getVisibility());

        // Saved while under way, the visit can no longer be deleted.
        clickRow(root(visits.get()), seeded);
        NurseImplementReturnVisitRecordDetailsActivity visit = next(visits.get(), NurseImplementReturnVisitRecordDetailsActivity.class);
        awaitText(visit, "查看压疮护理情况");
        int toasts = toastCount();
        // The title bar's save stores the visit without finishing it, which turns its status to
        // under way.
        click(visit.findViewById(R.id.tv_title_save));
        awaitToast(toasts, "操作成功");
        visits.pause().resume();
        awaitText(visits.get(), "回访中");
        // Once under way, the row hides its delete control.
        assertEquals(View.GONE, row(root(visits.get()), seeded).findViewById(R.id.ll_delete_layout).getVisibility());

        // A planned visit is deleted.
        runFor(600);
        click(visits.get().findViewById(R.id.ll_bottom_layout));
        CHNurseAddInsureOrderVisitActivity plan = next(visits.get(), CHNurseAddInsureOrderVisitActivity.class);
        click(plan.findViewById(R.id.rl_time_layout));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        runFor(600);
        toasts = toastCount();
        click(plan.findViewById(R.id.ll_bottom_layout));
        awaitToast(toasts, "操作成功");
        visits.pause().resume();
        // Only the new plan is waiting now, because the earlier visit is under way.
        waitForCount(visits.get(), "待回访", 1);
        View planned = row(root(visits.get()), "待回访");
        click(planned.findViewById(R.id.ll_delete_layout));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Confirming the delete leaves no waiting rows.
        waitForCount(visits.get(), "待回访", 0);

        // The visit under way still waits in the nurse's list.
        NurseWaitForVisitListActivity waiting = Robolectric.buildActivity(NurseWaitForVisitListActivity.class).setup().get();
        awaitText(waiting, "陈老太");
        // The row shows the patient and the visit's date and time.
        assertTrue(texts(waiting).toString(), texts(waiting).contains("陈老太") && texts(waiting).contains(LocalDate.now() + " 15:00"));
    }

    /**
     * On each poll, the number of texts on the screen exactly equal to text is counted, until it
     * equals count; a count of 0 waits for the text to go.
     */
    private void waitForCount(final android.app.Activity screen, final String text, final int count) throws Exception {
        waitUntil(count + " × " + text, new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return java.util.Collections.frequency(texts(screen), text) == count;
            }
        });
    }
}
