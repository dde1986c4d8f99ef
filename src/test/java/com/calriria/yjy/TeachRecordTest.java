/*
 * Drives a carer through recording a teaching session from a teaching order's detail. openRecord
 * picks the start and end times, pickTraining submits skill picks to the server's training page
 * itself, and signFor collects a signature before the record is submitted. Child screens are
 * started for a result, so each is built from the intent its parent started, and its result is
 * handed back by hand through receiveResult. The records list and the read-only record screen then
 * confirm what was saved. A second test shows that picking training again replaces the first pick.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.RecordTeachContentH5Activity;
import com.calriria.yjy.ui.activity_saas.ChTeachHuGongOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachingDetailsLookActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachingRecordActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.RecordTeachDetails;
import com.calriria.yjy.ui.activity_saas.TeachRecordSignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The carer records a teaching session (skills picked on the server's page, a signature) and reviews the records. */
public class TeachRecordTest extends AppTestBase {
    /** Hands the result the screen set back to the one that started it for a result. */
    private static void returnResult(Activity from, Intent request, Activity screen) {
        // Requires the child screen to have set RESULT_OK before its result is forwarded, so a
        // cancelled child fails here rather than later, when the parent lacks the data.
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Opens the time dialog behind the view and accepts its preset value with 确定; the pause lets
     * the chosen time reach the screen before the next pick.
     */
    private void pickTime(Activity screen, int id) throws Exception {
        click(screen.findViewById(id));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        runFor(600);
    }

    @Test
    public void carerRecordsASessionAndReviewsTheRecords() throws Exception {
        login("13800000011", NewHomeTabActivity.class);
        ChTeachHuGongOrderDetailsActivity detail = open(ChTeachHuGongOrderDetailsActivity.class, "orderId", "20264500007");
        final RecordTeachDetails record = openRecord(detail);

        // The training page is the server's: what is picked there, the app reads back by the token the page hands it.
        pickTraining(record, "翻身拍背", "协助进食");

        // The carer signs.
        click(record.findViewById(R.id.stv_teacher_sign));
        signFor(record, TeachRecordSignActivity.class);
        // After signing, the sign row offers 查看 (view) for the saved signature.
        assertTrue(texts(record).toString(), texts(record).contains("查看   "));

        ((android.widget.RadioButton) record.findViewById(R.id.rb_teacher_pass)).setChecked(true);
        ((android.widget.RadioButton) record.findViewById(R.id.rb_tch_self_praise_no)).setChecked(true);
        ((EditText) record.findViewById(R.id.edt_train_time)).setText("1.5");
        ((EditText) record.findViewById(R.id.edt_test_time)).setText("0.5");
        ((EditText) record.findViewById(R.id.edt_extra_info)).setText("家属已能独立翻身");
        // Counting toasts before submitting makes awaitToast wait for a new toast, not one left
        // over from signing or picking.
        int toasts = toastCount();
        click(record.findViewById(R.id.tv_bottom_btn));
        awaitToast(toasts, "操作成功");
        // A successful submit closes the record screen.
        assertTrue(record.isFinishing());

        click(detail.findViewById(R.id.ll_server_history_layout));
        ChTeachingRecordActivity records = next(detail, ChTeachingRecordActivity.class);
        // Today's record must appear beside one from three days earlier, so the list shows history
        // and not only the new entry.
        awaitText(records, "记录时间：" + LocalDate.now());
        List<String> texts = texts(records);
        assertTrue(texts.toString(), texts.contains("记录时间：" + LocalDate.now()) && texts.contains("记录时间：" + LocalDate.now().minusDays(3)));

        clickRow(records.getWindow().getDecorView(), "记录时间：" + LocalDate.now());
        ChTeachingDetailsLookActivity look = next(records, ChTeachingDetailsLookActivity.class);
        awaitText(look, "家属已能独立翻身");
        texts = texts(look);
        // The skills come back numbered in the order they were picked, each followed by " ；"; the
        // hour values come back exactly as typed.
        assertTrue(texts.toString(), texts.contains("1、翻身拍背 ；2、协助进食 ；") && texts.contains("1.5") && texts.contains("0.5"));
        assertTrue(texts.toString(), texts.contains("通过") && texts.contains("不通过") && texts.contains("家属已能独立翻身"));
    }

    @Test
    public void trainingContentPickedAgainReplacesTheFirstPick() throws Exception {
        login("13800000011", NewHomeTabActivity.class);
        ChTeachHuGongOrderDetailsActivity detail = open(ChTeachHuGongOrderDetailsActivity.class, "orderId", "20264500007");
        final RecordTeachDetails record = openRecord(detail);
        // The carer picks the training content, then opens the page again and picks another.
        pickTraining(record, "翻身拍背");
        // The second pick must replace the first: the saved record later lists 协助进食 alone, as item
        // 1.
        pickTraining(record, "协助进食");
        click(record.findViewById(R.id.stv_teacher_sign));
        signFor(record, TeachRecordSignActivity.class);
        ((EditText) record.findViewById(R.id.edt_extra_info)).setText("第二次选择");
        int toasts = toastCount();
        click(record.findViewById(R.id.tv_bottom_btn));
        awaitToast(toasts, "操作成功");

        click(detail.findViewById(R.id.ll_server_history_layout));
        ChTeachingRecordActivity records = next(detail, ChTeachingRecordActivity.class);
        awaitText(records, "记录时间：" + LocalDate.now());
        clickRow(records.getWindow().getDecorView(), "记录时间：" + LocalDate.now());
        ChTeachingDetailsLookActivity look = next(records, ChTeachingDetailsLookActivity.class);
        awaitText(look, "第二次选择");
        assertTrue(texts(look).toString(), texts(look).contains("1、协助进食 ；"));
    }

    /** Opens the record of this teaching session from the order's detail, with its start and end times picked. */
    private RecordTeachDetails openRecord(ChTeachHuGongOrderDetailsActivity detail) throws Exception {
        // The record entry on the detail must have loaded before it can be tapped.
        awaitText(detail, "记录本次带教情况");
        tap(detail.getWindow().getDecorView(), "记录本次带教情况");
        RecordTeachDetails record = next(detail, RecordTeachDetails.class);
        pickTime(record, R.id.tv_tch_start_time);
        pickTime(record, R.id.tv_tch_end_time);
        return record;
    }

    /** Picks the skills on the training page, which hands its token back to the record. */
    private void pickTraining(RecordTeachDetails record, String... skills) throws Exception {
        click(record.findViewById(R.id.stv_tch_content_h5));
        Intent request = nextIntent(record);
        RecordTeachContentH5Activity page = Robolectric.buildActivity(RecordTeachContentH5Activity.class, request).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview);
        // The page must be the skill page with tmpType=1; its path is reused to fetch the same
        // page from the test server.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/h5/insure_teach_skill.html", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("tmpType"));
        // Builds one URL-encoded item parameter per skill; for skills A and B this gives
        // &item=A&item=B, appended after an empty token= so the server's reply carries a token for
        // those picks.
        String items = "";
        for (String skill : skills) {
            items += "&item=" + Uri.encode(skill);
        }
        // Keeps only the value of the reply's "token":"..." field; if nothing matches, replaceAll
        // leaves the whole reply in place.
        String token = pageText(mServer.getBaseUrl() + loaded.getPath(), "tmpType=1&token=" + items)
                .replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
        // The page's script would post the token through this JavaScript bridge; the test calls
        // the bridge's send method by reflection, with the handler name and token that message
        // would carry.
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets reflection call send even if the bridge class is not public.
        send.setAccessible(true);
        send.invoke(bridge,
                "{\"handlerName\":\"insureTeachSkillAssessHandle\",\"data\":{\"token\":\"" + token + "\"}}");
        runFor(300);
        // The page sets its result only after handling the bridge message, and that result is then
        // forwarded to the record.
        returnResult(record, request, page);
        // The button turning to 修改 (edit) shows that the record now holds a training pick.
        awaitText(record, "修改   ");
        runFor(600);
    }
}
