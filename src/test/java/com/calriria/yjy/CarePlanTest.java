/*
 * Drives care plans through their states across roles, logging out and back in between. A nurse
 * adds a plan, an item is entered on the edit screen, and the plan is submitted. The nurse boss
 * then approves it, which turns the earlier plan into history, or rejects it with a reason that
 * the owning nurse sees and revises. Other checks cover which plans can be deleted, updating an
 * approved plan through a draft copy, and which group the edit screen shows for a tapped item.
 * Plan lists are read through ActivityControllers so that pause and resume make them reload.
 */
package com.calriria.yjy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.CHSelfCareDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChHistoricalCarePlanListActivity;
import com.calriria.yjy.ui.activity_saas.EditCarePlanActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseAddCarePlanActivity;
import com.calriria.yjy.ui.activity_saas.NurseAuditedCarePlanListActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossAuditedCarePlanActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossAuditedCarePlanListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The nurse writes and submits a care plan, the nurse boss audits it; a rejected plan shows its reason and is revised. */
public class CarePlanTest extends AppTestBase {
    /**
     * The most recent dialog's window, so taps and lookups search inside it; call it only after
     * the dialog has been shown.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The nurse boss opens the plans waiting for audit from the workbench and audits the served person's one. */
    private NurseAddCarePlanActivity audit(String servedPerson) throws Exception {
        // The flag opens the list as it is reached from the workbench.
        NurseBossAuditedCarePlanListActivity waiting = Robolectric.buildActivity(NurseBossAuditedCarePlanListActivity.class,
                new Intent().putExtra("flag", "fromIndex")).setup().get();
        awaitText(waiting, "被照护人：" + servedPerson);
        clickRow(root(waiting), "被照护人：" + servedPerson);
        NurseAddCarePlanActivity audit = next(waiting, NurseAddCarePlanActivity.class);
        // The group name is awaited so that the plan's contents have loaded before the caller
        // reads or clicks them.
        awaitText(audit, "生活照料");
        return audit;
    }

    @Test
    public void nurseWritesAPlanAndTheBossApprovesIt() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        CHOrderDetailsNurseActivity detail = open(CHOrderDetailsNurseActivity.class, "orderId", "20264500004");
        awaitText(detail, "照护计划管理");
        tap(root(detail), "照护计划管理");
        NurseAuditedCarePlanListActivity plans = next(detail, NurseAuditedCarePlanListActivity.class);
        awaitText(plans, "审核通过");

        click(plans.findViewById(R.id.ll_bottom_layout));
        // Built through a controller so that it can be paused and resumed after the item is saved.
        ActivityController<NurseAddCarePlanActivity> add = Robolectric.buildActivity(NurseAddCarePlanActivity.class,
                nextIntent(plans)).setup();
        awaitText(add.get(), "生活照料");
        // An empty plan can't be submitted.
        int toasts = toastCount();
        // This button submits the plan; with no content it is refused with a toast.
        click(add.get().findViewById(R.id.tv_bottom_btn1));
        awaitToast(toasts, "请先填写照护计划内容");

        tap(root(add.get()), "生活照料");
        EditCarePlanActivity edit = next(add.get(), EditCarePlanActivity.class);
        click(edit.findViewById(R.id.tv_add_item));
        // Picks manual entry in the add dialog, which enables the content field.
        tap(dialog(), "手动输入");
        runFor(300);
        ((EditText) edit.findViewById(R.id.edt_content)).setText("协助洗澡，每周两次");
        toasts = toastCount();
        click(edit.findViewById(R.id.tv_bottom_btn));
        awaitToast(toasts, "保存成功");
        // Resuming reloads the plan, which then lists the saved item numbered as 1.
        add.pause().resume();
        awaitText(add.get(), "1.协助洗澡，每周两次");
        runFor(600);
        toasts = toastCount();
        click(add.get().findViewById(R.id.tv_bottom_btn1));
        awaitToast(toasts, "照护计划保存成功");

        // The approval is made by another account, so the nurse logs out first.
        logOutThroughSettings();
        login("13800000004", NewHomeTabActivity.class);
        NurseAddCarePlanActivity audit = audit("陈老太");
        assertTrue(texts(audit).toString(), texts(audit).contains("1.协助洗澡，每周两次"));
        // The second bottom button approves; the rejection test uses the first.
        click(audit.findViewById(R.id.tv_bottom_btn2));
        toasts = toastCount();
        tap(dialog(), "确认");
        awaitToast(toasts, "操作成功");

        // The new plan is in force; the one it replaced is history.
        ChHistoricalCarePlanListActivity history = open(ChHistoricalCarePlanListActivity.class, "orderId", "20264500004");
        // Approval leaves two plans: the new one approved and the earlier one marked as no longer
        // in force.
        awaitText(history, "已失效");
        List<String> texts = texts(history);
        assertTrue(texts.toString(), texts.contains("审核通过") && texts.contains("已失效"));
    }

    @Test
    public void onlyADraftIsDeletedAndAnApprovedPlanIsUpdatedThroughACopy() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        ActivityController<NurseAuditedCarePlanListActivity> plans = Robolectric.buildActivity(NurseAuditedCarePlanListActivity.class,
                new Intent().putExtra("orderId", "20264500004")).setup();
        awaitText(plans.get(), "待提交");
        // The delete link of the approved plan is hidden, so only the draft can be deleted.
        assertEquals(View.GONE, row(root(plans.get()), "审核通过").findViewById(R.id.tv_del).getVisibility());
        int toasts = toastCount();
        click(row(root(plans.get()), "待提交").findViewById(R.id.tv_del));
        awaitToast(toasts, "删除成功");
        // The list the click reloads at once may answer before the delete: the next one shows it gone.
        plans.pause().resume();
        // Final because the polling callable reads it.
        final NurseAuditedCarePlanListActivity list = plans.get();
        waitUntil("the draft to go", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(list).contains("审核通过") && !texts(list).contains("待提交");
            }
        });

        // Updating the plan in force edits a copy of it; the plan itself stays in force.
        runFor(600);
        clickRow(root(plans.get()), "审核通过");
        CHSelfCareDetailsNurseActivity approved = next(plans.get(), CHSelfCareDetailsNurseActivity.class);
        // The button text has two spaces in the middle, and taps match it exactly.
        awaitText(approved, "更  新");
        tap(root(approved), "更  新");
        NurseAddCarePlanActivity copy = next(approved, NurseAddCarePlanActivity.class);
        awaitText(copy, "1.协助进食，低盐饮食");
        // Opening the update created a draft copy, so the reloaded list holds a draft beside the
        // approved plan.
        plans.pause().resume();
        awaitText(plans.get(), "待提交");
        List<String> texts = texts(plans.get());
        assertTrue(texts.toString(), texts.contains("待提交") && texts.contains("审核通过"));
    }

    @Test
    public void rejectedPlanShowsItsReasonAndIsRevised() throws Exception {
        login("13800000004", NewHomeTabActivity.class);
        NurseAddCarePlanActivity audit = audit("陈老伯");
        // The first bottom button rejects; after its confirmation a second dialog asks for the
        // reason.
        click(audit.findViewById(R.id.tv_bottom_btn1));
        tap(dialog(), "确认");
        runFor(300);
        // Taken after the short run, so this is the reason dialog and not the confirmation.
        View reason = dialog();
        click(reason.findViewById(R.id.dialog_assess_reevaluate));
        // An empty reason is refused at once with a toast, before any request.
        assertEquals("请输入驳回原因", lastToast());
        ((EditText) reason.findViewById(R.id.edit_text)).setText("饮食计划不具体");
        int toasts = toastCount();
        click(reason.findViewById(R.id.dialog_assess_reevaluate));
        awaitToast(toasts, "操作成功");

        logOutThroughSettings();
        // This nurse owns the rejected plan's order, so the reason is read from her account.
        login("13800000022", NewHomeTabActivity.class);
        NurseAuditedCarePlanListActivity plans = open(NurseAuditedCarePlanListActivity.class, "orderId", "20264500008");
        awaitText(plans, "审核不通过");
        clickRow(root(plans), "审核不通过");
        CHSelfCareDetailsNurseActivity rejected = next(plans, CHSelfCareDetailsNurseActivity.class);
        awaitText(rejected, "修  改");
        List<String> texts = texts(rejected);
        assertTrue(texts.toString(), texts.contains("不通过理由：饮食计划不具体") && texts.contains("修  改"));

        tap(root(rejected), "修  改");
        NurseAddCarePlanActivity revise = next(rejected, NurseAddCarePlanActivity.class);
        // The revise screen still shows the rejection reason.
        awaitText(revise, "饮食计划不具体");
        toasts = toastCount();
        click(revise.findViewById(R.id.tv_bottom_btn1));
        awaitToast(toasts, "照护计划保存成功");

        // Reopened with the same order and plan id: the resubmitted plan is back under audit, and
        // without a rejection the modify button is gone.
        CHSelfCareDetailsNurseActivity again = Robolectric.buildActivity(CHSelfCareDetailsNurseActivity.class,
                new Intent().putExtra("orderId", "20264500008").putExtra("tendId", 45102L)).setup().get();
        awaitText(again, "状态：待审核");
        assertTrue(texts(again).toString(), !texts(again).contains("修  改"));
    }

    /** A tall screen, so that every plan row is laid out. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void tappingAnItemOfThePlanUnderAuditEditsItsOwnGroup() throws Exception {
        login("13800000004", NewHomeTabActivity.class);
        NurseBossAuditedCarePlanActivity plan = Robolectric.buildActivity(NurseBossAuditedCarePlanActivity.class,
                new Intent().putExtra("orderId", "20264500008").putExtra("tendId", 45102L)).setup().get();
        awaitText(plan, "每日监测血糖");
        clickRow(root(plan), "每日监测血糖");
        EditCarePlanActivity edit = next(plan, EditCarePlanActivity.class);
        // The tapped item belongs to its own group, and not to the group listed first.
        assertEquals("基础护理", ((TextView) edit.findViewById(R.id.tv_ill_name)).getText().toString());
    }
}
