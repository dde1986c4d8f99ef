package com.calriria.yjy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.calriria.yjy.ui.activity.AddOrEditForksActivity;
import com.calriria.yjy.ui.activity.HealthPlanActivity;
import com.calriria.yjy.ui.activity.SelfEvaluateActivity;
import com.calriria.yjy.ui.activity_saas.AddNormalOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customer's served persons, with ID-card recognition of a handed-in photo, picked for an order. */
@Config(qualifiers = "h2400dp")
public class KinsTest extends AppTestBase {
    @Test
    public void manageAndPickServedPersons() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // As on a device, a file that is no picture doesn't decode, so the app uploads it as it is.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AddNormalOrderActivity order = HomeCareOrderTest.orderFormOfCustomer(this);
        click(order.findViewById(R.id.rl_toedit_kins));
        Intent pickIntent = nextIntent(order);
        HealthPlanActivity list = Robolectric.buildActivity(HealthPlanActivity.class, pickIntent).setup().get();
        awaitText(list, "陈老太");

        // Add: the ID number is required; a photo of the card fills name and number.
        click(list.findViewById(R.id.health_add_person));
        Intent addIntent = nextIntent(list);
        final AddOrEditForksActivity add = Robolectric.buildActivity(AddOrEditForksActivity.class, addIntent).setup().get();
        runFor(600);
        click(add.findViewById(R.id.add_forks_comfirm));
        assertEquals("请输入正确的身份证号码", lastToast());
        runFor(600);
        click(add.findViewById(R.id.iv_idcard));
        clickInDialog("从相册选择");
        GalleryFinal.deliverPhoto(card("姓名 王秀英\n性别 女\n公民身份号码 310101195203040028\n"));
        waitUntil("the card recognised", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) add.findViewById(R.id.edt_idcard)).getText().length() > 0;
            }
        });
        assertEquals("王秀英", ((EditText) add.findViewById(R.id.edt_forks_name)).getText().toString());
        assertEquals("310101195203040028", ((EditText) add.findViewById(R.id.edt_idcard)).getText().toString());
        runFor(600);
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(add.findViewById(R.id.add_forks_comfirm));
        waitUntil("the member added", finished(add));
        Shadows.shadowOf(list).receiveResult(addIntent, 200, Shadows.shadowOf(add).getResultIntent());
        awaitText(list, "王秀英");
        assertTrue(texts(list).toString(), texts(list).contains("王秀英") && texts(list).contains("陈老太"));

        // A photo with no card on it is refused with the server's message.
        click(row(list.getWindow().getDecorView(), "王秀英").findViewById(R.id.item_health_gender));
        Intent editIntent = nextIntent(list);
        final AddOrEditForksActivity edit = Robolectric.buildActivity(AddOrEditForksActivity.class, editIntent).setup().get();
        runFor(600);
        assertEquals("310101195203040028", ((EditText) edit.findViewById(R.id.edt_idcard)).getText().toString());
        click(edit.findViewById(R.id.iv_idcard));
        clickInDialog("从相册选择");
        int toasts = toastCount();
        GalleryFinal.deliverPhoto(card("风景照"));
        awaitToast(toasts, "未能识别图片中的信息，请手动填写");

        // Never assessed: no score yet. The self-care assessment's score comes back to the form.
        assertEquals("", textOf(edit, R.id.add_forks_score));
        assertEquals("生活能力测评", textOf(edit, R.id.add_forks_change_text));
        assertTrue(edit.findViewById(R.id.add_forks_change_text).isShown());
        runFor(600);
        click(edit.findViewById(R.id.add_forks_change_text));
        Intent evaluateIntent = nextIntent(edit);
        SelfEvaluateActivity evaluate = Robolectric.buildActivity(SelfEvaluateActivity.class, evaluateIntent).setup().get();
        savePage(loadedPage(evaluate), Uri.encode("进食") + "=10&" + Uri.encode("床椅转移") + "=15&"
                + Uri.encode("平地行走") + "=10", "callInsureAssessHandle");
        Shadows.shadowOf(edit).receiveResult(evaluateIntent, Shadows.shadowOf(evaluate).getResultCode(), Shadows.shadowOf(evaluate).getResultIntent());
        assertEquals("35", textOf(edit, R.id.add_forks_score));
        assertEquals("重新测评", textOf(edit, R.id.add_forks_change_text));

        // Edit: the name is changed and the list shows it.
        ((EditText) edit.findViewById(R.id.edt_forks_name)).setText("王秀芳");
        runFor(600);
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(edit.findViewById(R.id.add_forks_comfirm));
        waitUntil("the member saved", finished(edit));
        Shadows.shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        awaitText(list, "王秀芳");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("王秀芳") && !texts.contains("王秀英"));

        // Pick: the member goes back to the order form.
        clickRow(list.getWindow().getDecorView(), "王秀芳");
        Shadows.shadowOf(order).receiveResult(pickIntent, 200, Shadows.shadowOf(list).getResultIntent());
        assertEquals("王秀芳", textOf(order, R.id.tv_kins_name));

        // Delete, from the list opened again, after a confirmation.
        runFor(600);
        click(order.findViewById(R.id.rl_toedit_kins));
        list = Robolectric.buildActivity(HealthPlanActivity.class, nextIntent(order)).setup().get();
        awaitText(list, "王秀芳");
        // Opened again, the member still shows the score of the assessment made under its ID number.
        click(row(list.getWindow().getDecorView(), "王秀芳").findViewById(R.id.item_health_gender));
        AddOrEditForksActivity again = Robolectric.buildActivity(AddOrEditForksActivity.class, nextIntent(list)).setup().get();
        runFor(600);
        assertEquals("35", textOf(again, R.id.add_forks_score));
        assertEquals("重新测评", textOf(again, R.id.add_forks_change_text));
        again.finish();
        click(row(list.getWindow().getDecorView(), "王秀芳").findViewById(R.id.item_health_old));
        toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, "删除成功");
        awaitNoText(list, "王秀芳");
        texts = texts(list);
        assertTrue(texts.toString(), texts.contains("陈老太") && !texts.contains("王秀芳"));
    }

    @Test
    public void editKeepsTheStoredAbility() throws Exception {
        AddNormalOrderActivity order = HomeCareOrderTest.orderFormOfCustomer(this);
        click(order.findViewById(R.id.rl_toedit_kins));
        HealthPlanActivity list = Robolectric.buildActivity(HealthPlanActivity.class, nextIntent(order)).setup().get();
        awaitText(list, "陈老太");
        // Saved without touching the ability: the stored 2 stays.
        click(row(list.getWindow().getDecorView(), "陈老太").findViewById(R.id.item_health_gender));
        final AddOrEditForksActivity edit = Robolectric.buildActivity(AddOrEditForksActivity.class, nextIntent(list)).setup().get();
        runFor(600);
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_2)).isChecked());
        Thread.sleep(500); // ClickUtil counts real time between taps
        click(edit.findViewById(R.id.add_forks_comfirm));
        waitUntil("the member saved", finished(edit));
        // The list opened again loads the stored member.
        runFor(600);
        click(order.findViewById(R.id.rl_toedit_kins));
        list = Robolectric.buildActivity(HealthPlanActivity.class, nextIntent(order)).setup().get();
        awaitText(list, "陈老太");
        click(row(list.getWindow().getDecorView(), "陈老太").findViewById(R.id.item_health_gender));
        AddOrEditForksActivity again = Robolectric.buildActivity(AddOrEditForksActivity.class, nextIntent(list)).setup().get();
        runFor(600);
        assertTrue(((RadioButton) again.findViewById(R.id.rb_2)).isChecked());
    }

    /** A "photo" of a card: nothing here reads pictures, so the card's words are the file's plain text. */
    private static String card(String words) throws Exception {
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), words.getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }
}
