package com.calriria.yjy;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.fragment.NewOrderFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 41: the new shell's care-order list by status tab, with its search, tags and the role's detail. */
public class CareOrderListTest extends AppTestBase {
    @Test
    public void customerManagerSearchesAndOpensTeachingOrder() throws Exception {
        NewHomeTabActivity shell = (NewHomeTabActivity) login("13800000100", NewHomeTabActivity.class);
        runFor(1000);
        shell.setCurrentTab(1);
        runFor(1000);
        // 待服务: a self-care and a teaching order, each with its tag.
        tap(shell.getWindow().getDecorView(), "待服务 ");
        runFor(1000);
        List<String> texts = page(shell);
        assertTrue(texts.toString(), texts.contains("林阿婆") && texts.contains("陈老伯"));
        assertTrue(texts.toString(), texts.contains("自照") && texts.contains("带教"));
        assertFalse(texts.toString(), texts.contains("陈老太"));
        // The search box narrows the list to the orders of the served person whose ID number was typed.
        ((EditText) shell.findViewById(R.id.search_edt)).setText("310101193901010031");
        runFor(1500);
        texts = page(shell);
        assertTrue(texts.toString(), texts.contains("陈老伯") && texts.contains("带教"));
        assertFalse(texts.toString(), texts.contains("林阿婆"));
        clickRow(current(shell), "陈老伯");
        ChTeachCMOrderDetailsActivity detail = next(shell, ChTeachCMOrderDetailsActivity.class);
        awaitText(detail, "待服务");
        assertTrue(texts(detail).toString(), texts(detail).contains("待服务"));
    }

    @Test
    public void nurseSeesOnlyHerOrders() throws Exception {
        NewHomeTabActivity shell = (NewHomeTabActivity) login("13800000002", NewHomeTabActivity.class);
        runFor(1000);
        shell.setCurrentTab(1);
        runFor(1500);
        List<String> texts = page(shell);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("林阿婆"));
        assertFalse(texts.toString(), texts.contains("陈老伯"));
        clickRow(shell.getWindow().getDecorView(), "林阿婆");
        CHOrderDetailsNurseActivity detail = next(shell, CHOrderDetailsNurseActivity.class);
        awaitTextOf(detail, R.id.tv_status, "待服务");
    }

    /** The order tab page in view (the pager keeps its neighbours beside it). */
    private static View current(Activity shell) {
        for (Fragment tab : ((FragmentActivity) shell).getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewOrderFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page != null && page.getUserVisibleHint()) {
                        return page.getView();
                    }
                }
            }
        }
        throw new AssertionError("no order page in view");
    }

    private static List<String> page(Activity shell) {
        return texts(current(shell));
    }
}
