/*
 * Logs in as a nurse and records probation assessments for one order's self-care family, then
 * reads them back. submit picks an assessment type, fills the score and taps the bottom bar, in
 * that order. The first test sends a passing and a failing score and opens the records and family
 * screens from the detail; the second sends three bad entries, checks each toast, and checks that
 * the records gained nothing.
 */
package com.calriria.yjy;

import android.widget.EditText;

import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChNurseAddProbationPeriodAssessmentActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.SelfCareFamilyActivity;
import com.calriria.yjy.ui.activity_saas.SelfCareProbationPeriodActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The nurse assesses a self-care family on probation; the records and the family's qualification show. */
public class ProbationTest extends AppTestBase {
    /**
     * A bottom-bar tap with no type chosen is refused, so the option is clicked first, with a
     * pause before the score is typed.
     */
    private void submit(ChNurseAddProbationPeriodAssessmentActivity form, int option, String score) throws Exception {
        click(form.findViewById(option));
        runFor(600);
        ((EditText) form.findViewById(R.id.et_score)).setText(score);
        click(form.findViewById(R.id.ll_bottom_layout));
    }

    @Test
    public void nurseAssessesTheFamilyAndSeesTheRecords() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        CHOrderDetailsNurseActivity detail = open(CHOrderDetailsNurseActivity.class, "orderId", "20264500004");
        awaitText(detail, "自照考核");

        tap(detail.getWindow().getDecorView(), "自照考核");
        ChNurseAddProbationPeriodAssessmentActivity form = next(detail, ChNurseAddProbationPeriodAssessmentActivity.class);
        // Counted before the submit so awaitToast waits for the new success toast only.
        int toasts = toastCount();
        submit(form, R.id.ll_1_layout, "88");
        awaitToast(toasts, "操作成功");
        // A saved assessment closes the form.
        assertTrue(form.isFinishing());

        runFor(600);
        tap(detail.getWindow().getDecorView(), "自照考核");
        form = next(detail, ChNurseAddProbationPeriodAssessmentActivity.class);
        toasts = toastCount();
        submit(form, R.id.ll_3_layout, "52");
        awaitToast(toasts, "操作成功");
        assertTrue(form.isFinishing());

        click(detail.findViewById(R.id.tv_self_care_probation_period_look));
        SelfCareProbationPeriodActivity records = next(detail, SelfCareProbationPeriodActivity.class);
        // Waits for the second record's title before reading, so both records are on screen.
        awaitText(records, "试用期满考核");
        List<String> texts = texts(records);
        assertTrue(texts.toString(), texts.contains("试用期考核") && texts.contains("88") && texts.contains("合格"));
        assertTrue(texts.toString(), texts.contains("试用期满考核") && texts.contains("不合格"));

        click(detail.findViewById(R.id.tv_escort_family_details_look));
        SelfCareFamilyActivity family = next(detail, SelfCareFamilyActivity.class);
        awaitText(family, "姓名：钱阿姨");
        texts = texts(family);
        assertTrue(texts.toString(), texts.contains("姓名：钱阿姨") && texts.contains("已获得") && texts.contains("13800000013"));
        assertTrue(texts.toString(), texts.contains("女") && texts.contains("44岁") && texts.contains("2单"));
    }

    @Test
    public void scoreOutOfRangeOrMissingIsRefusedBeforeSaving() throws Exception {
        login("13800000002", NewHomeTabActivity.class);
        ChNurseAddProbationPeriodAssessmentActivity form = open(ChNurseAddProbationPeriodAssessmentActivity.class,
                "orderId", "20264500004");
        click(form.findViewById(R.id.ll_bottom_layout));
        // These checks answer at once, so lastToast is read without waiting.
        assertEquals("请点击选择考核类型", lastToast());
        runFor(600);
        submit(form, R.id.ll_2_layout, "");
        assertEquals("请输入考核分数", lastToast());
        runFor(600);
        // 150 is above the 0 to 100 range.
        submit(form, R.id.ll_2_layout, "150");
        // The app's check answers in its own toast view, and nothing reaches the server.
        assertEquals("请输入考核分数范围在0~100", lastToast());
        assertTrue(!form.isFinishing());

        SelfCareProbationPeriodActivity records = open(SelfCareProbationPeriodActivity.class, "orderId", "20264500004");
        // Waiting for an existing score, 75, proves the list loaded, so the missing 150 is not
        // just an empty screen.
        awaitText(records, "75");
        assertTrue(texts(records).toString(), !texts(records).contains("150"));
    }
}
