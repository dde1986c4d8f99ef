package com.calriria.yjy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calriria.yjy.ui.activity.EvaluateScoreActivity;
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChNurseEvaluateDetailsToSigningActivity;
import com.calriria.yjy.ui.activity_saas.EvaluateManageActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseEvaluateListActivity;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A nurse evaluates applications: client signature, ADL score, save, fail with a reason, pass, and the on-site result. */
@Config(qualifiers = "h1600dp")
public class EvaluateTest extends AppTestBase {
    /** The nurse opens the application in the row from the workbench entry's list. */
    private CHNurseEvaluateDetailsActivity detail(String entry, String row) throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        NurseEvaluateListActivity list = openFromWorkbench(shell, entry, NurseEvaluateListActivity.class);
        awaitText(list, row);
        clickRow(list.getWindow().getDecorView(), row);
        return next(list, CHNurseEvaluateDetailsActivity.class);
    }

    /** Taps the grid's add tile, 从相册选择, and picks a photo in the album screen it opens; the grid's result is not handed back yet. */
    private ImageGridActivity albumPhoto(CHNurseEvaluateDetailsActivity detail, RecyclerView grid) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(grid.getChildAt(0));
        clickInDialog("从相册选择");
        ImageGridActivity album = Robolectric.buildActivity(ImageGridActivity.class, nextIntent(detail)).setup().get();
        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), "病历".getBytes(StandardCharsets.UTF_8));
        album.deliverImage(photo.getAbsolutePath());
        return album;
    }

    @Test
    public void nurseReviewsFirstApplication() throws Exception {
        final CHNurseEvaluateDetailsActivity detail = detail("待受理", "林老伯");
        awaitTextOf(detail, R.id.tv_btn1, "通过");
        assertTrue(detail.findViewById(R.id.tv_btn2).isShown());
        assertEquals("不通过", textOf(detail, R.id.tv_btn2));

        // The client signs on the nurse's device, in the 申请单信息 section (folded until its title is tapped).
        click(detail.findViewById(R.id.ll_requisition_info_title_layout));
        runFor(100);
        assertEquals("点击签名", textOf(detail, R.id.tv_client_sign));
        click(detail.findViewById(R.id.ll_client_sign_layout));
        clickInDialog("确认");
        Intent started = nextIntent(detail);
        final ChNurseEvaluateDetailsToSigningActivity sign =
                Robolectric.buildActivity(ChNurseEvaluateDetailsToSigningActivity.class, started).setup().get();
        runFor(600);
        draw(sign.findViewById(R.id.path_view));
        click(sign.findViewById(R.id.btn_comfirm));
        waitUntil("the signature upload", finished(sign));
        Shadows.shadowOf(detail).receiveResult(started, Shadows.shadowOf(sign).getResultCode(), Shadows.shadowOf(sign).getResultIntent());
        awaitTextOf(detail, R.id.tv_client_sign, "查看");

        // The nurse's ADL is scored on the server's page, which hands the score to the app.
        assertEquals("45分", textOf(detail, R.id.tv_nurse_adl_score));
        assertTrue(detail.findViewById(R.id.ll_nurse_adl_evaluate_adl_layout).isShown());
        runFor(600);
        click(detail.findViewById(R.id.ll_nurse_adl_evaluate_adl_layout));
        EvaluateScoreActivity adl = Robolectric.buildActivity(EvaluateScoreActivity.class, nextIntent(detail)).setup().get();
        savePage((WebView) adl.findViewById(R.id.webview), Uri.encode("进食") + "=10&" + Uri.encode("床椅转移")
                + "=15&" + Uri.encode("平地行走") + "=10", "backAssessHandle");
        assertTrue(adl.isFinishing());
        awaitTextOf(detail, R.id.tv_nurse_adl_score, "35分");

        // The title's 保存 keeps the nurse's notes without a decision.
        ((EditText) detail.findViewById(R.id.et_nurse_assess_remarks)).setText("卧床，需全护理");
        tap(detail.getWindow().getDecorView(), "保存");
        awaitText(detail, "护士保存初评");

        // A proof photo from the album goes up with the next decision.
        RecyclerView others = (RecyclerView) detail.findViewById(R.id.recycler_view_nurse_moderate_other_img);
        ImageGridActivity grid = albumPhoto(detail, others);
        Shadows.shadowOf(detail).receiveResult(grid.getIntent(), Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
        runFor(1000);
        assertEquals(2, others.getAdapter().getItemCount());

        // Fail needs a reason; then pass sends it on to the on-site assessment.
        click(detail.findViewById(R.id.tv_btn2));
        Dialog reject = ShadowDialog.getLatestDialog();
        click(reject.findViewById(R.id.dialog_assess_reevaluate));
        assertEquals("请输入驳回原因", lastToast());
        ((EditText) reject.findViewById(R.id.edit_text)).setText("缺少病历资料");
        click(reject.findViewById(R.id.dialog_assess_reevaluate));
        awaitTextOf(detail, R.id.tv_btn2, "保存");
        assertTrue(detail.findViewById(R.id.tv_btn1).isShown());
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("初评不通过：缺少病历资料"));
        // The reason shows under 护理评估's 不通过, not under the customer review's opinion.
        assertEquals("缺少病历资料", textOf(detail, R.id.tv_nurse_assess_not_pass_reason));
        assertEquals("无", textOf(detail, R.id.tv_auditor_desc));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_view_nurse_moderate_other_img)).getAdapter().getItemCount());

        click(detail.findViewById(R.id.tv_btn1));
        clickInDialog("确认");
        awaitText(detail, "初评通过");
        texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("初评通过"));
        // The passed review shows as passed, without the earlier rejection's reason.
        assertEquals("通过", textOf(detail, R.id.tv_nurse_assess_result));
        assertFalse(detail.findViewById(R.id.tv_nurse_assess_not_pass_reason).isShown());
    }

    @Test
    public void failedPhotoUploadLeavesTheGrid() throws Exception {
        CHNurseEvaluateDetailsActivity detail = detail("待受理", "林老伯");
        awaitTextOf(detail, R.id.tv_btn1, "通过");
        RecyclerView others = (RecyclerView) detail.findViewById(R.id.recycler_view_nurse_moderate_other_img);
        ImageGridActivity grid = albumPhoto(detail, others);
        // The upload can't reach the server: the picked photo leaves the grid, whose only tile is the add tile again.
        mServer.stop();
        int before = toastCount();
        Shadows.shadowOf(detail).receiveResult(grid.getIntent(), Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
        awaitToast(before, "网络不可用，请检查网络设置");
        assertEquals(1, others.getAdapter().getItemCount());
        // The app's own toast comes first, the upload's network toast after it.
        Toast failed = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(before);
        assertEquals("图片上传失败", ((TextView) failed.getView().findViewById(R.id.toast_msg)).getText().toString());
    }

    @Test
    public void nurseEndsOnSiteAssessment() throws Exception {
        CHNurseEvaluateDetailsActivity detail = detail("现场评估", "林姑妈");
        awaitTextOf(detail, R.id.tv_btn1, "保存");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn2).getVisibility());
        click(detail.findViewById(R.id.tv_btn1));
        awaitText(detail, "现场评估完成，资质通过");
        List<String> texts = texts(detail);
        assertTrue(texts.toString(), texts.contains("现场评估完成，资质通过"));
    }

    @Test
    public void nurseLeavesListBeforeItsReloadAnswers() throws Exception {
        Activity shell = login("13800000002", NewHomeTabActivity.class);
        awaitText(shell, "评估");
        clickRow(root(shell), "评估");
        ActivityController<NurseEvaluateListActivity> controller =
                Robolectric.buildActivity(NurseEvaluateListActivity.class, nextIntent(shell)).setup();
        awaitText(controller.get(), "林姑妈");
        // Back from another screen the list asks again, and the nurse leaves it before the answer is in.
        controller.pause().resume();
        controller.pause().stop().destroy();
        runFor(1000);
    }

    @Test
    public void managerLeavesAssessListsBeforeTheirSearchFails() throws Exception {
        login("13800000004", NewHomeTabActivity.class);
        ActivityController<EvaluateManageActivity> controller =
                Robolectric.buildActivity(EvaluateManageActivity.class, new Intent()).setup();
        awaitText(controller.get(), "陈老太");
        // With the server gone, a keystroke in the search box asks each shown list again, and the manager
        // leaves before the lists hear back.
        mServer.stop();
        controller.get().getSearchEdit().setText("陈");
        controller.pause().stop().destroy();
        runFor(1000);
    }

}
