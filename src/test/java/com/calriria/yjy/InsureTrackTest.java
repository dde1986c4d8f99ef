/*
 * Follows how the health manager tracks applications. The management list opens from the
 * workbench, and its status tabs are tapped one after another. Each tab's visible page is checked
 * for which applications it holds, and chosen rows are opened into their details and the progress
 * screen. The membership checks are both positive and negative, so a tab that listed every
 * application would fail them.
 */
package com.calriria.yjy;

import android.app.Activity;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.CHApplicationDetailsHealthManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHApplicationManagementActivity;
import com.calriria.yjy.ui.activity_saas.InApplicationProgressHealthManagerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The health manager tracks applications by status, down to one's progress. */
@Config(qualifiers = "h1600dp")
public class InsureTrackTest extends AppTestBase {
    @Test
    public void healthManagerTracksApplications() throws Exception {
        Activity shell = login("13800000003", HomeTabActivity.class);
        CHApplicationManagementActivity list = openFromWorkbench(shell, "长护险申请管理", CHApplicationManagementActivity.class);
        runFor(1000);
        List<String> texts = texts(pageInView(list));
        // On the default tab, CH45007 and CH45006 are listed together with the progress line 申请进度
        // : 待现场评估.
        assertTrue(texts.toString(), texts.contains("CH45007") && texts.contains("CH45006") && texts.contains("申请进度 : 待现场评估"));

        // Tab labels are matched exactly, trailing spaces included, so the tapped text keeps them.
        tap(list.getWindow().getDecorView(), "资质通过  ");
        runFor(1000);
        texts = texts(pageInView(list));
        assertTrue(texts.toString(), texts.contains("CH45003") && texts.contains("CH45001"));
        assertFalse(texts.toString(), texts.contains("CH2001") || texts.contains("CH45004"));
        clickRow(pageInView(list), "CH45003");
        CHApplicationDetailsHealthManagerActivity qualified = next(list, CHApplicationDetailsHealthManagerActivity.class);
        // A qualified application shows its expert review as passed and its nurse assessment as
        // 通过.
        awaitTextOf(qualified, R.id.tv_expert_review_result, "评审通过");
        assertEquals("通过", textOf(qualified, R.id.tv_nurse_assess_result));

        tap(list.getWindow().getDecorView(), "申请驳回   ");
        runFor(1000);
        texts = texts(pageInView(list));
        assertTrue(texts.toString(), texts.contains("CH45004") && !texts.contains("CH2002"));

        tap(list.getWindow().getDecorView(), "申请中");
        runFor(1000);
        texts = texts(pageInView(list));
        assertTrue(texts.toString(), texts.contains("CH2001") && !texts.contains("CH45004"));
        clickRow(pageInView(list), "CH2001");
        CHApplicationDetailsHealthManagerActivity detail = next(list, CHApplicationDetailsHealthManagerActivity.class);
        awaitText(detail, "林老伯");
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("林老伯") && texts.contains("待初评"));
        // No medical card photo was given for this one.
        click(detail.findViewById(R.id.ll_medical_insurance_card_icon_layout));
        assertEquals("没有医保卡照片", lastToast());
        runFor(600);
        // The progress screen lists the steps, from submitting the application to assigning the
        // first-review nurse.
        click(detail.findViewById(R.id.ll_new_progress_layout));
        InApplicationProgressHealthManagerActivity progress = next(detail, InApplicationProgressHealthManagerActivity.class);
        awaitText(progress, "提交长护险申请");
        texts = texts(progress);
        assertTrue(texts.toString(), texts.contains("提交长护险申请") && texts.contains("指派初评护士孙护士"));
    }
}
