package com.calriria.yjy;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.fragment.NewOrderFragment;
import com.calriria.yjy.ui.widget.SpringView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new shell's care-order list by status tab, with its search, tags and the role's detail. */
public class CareOrderListTest extends AppTestBase {
    // A tall screen, so every row of 全部 is laid out.
    @Config(qualifiers = "h6000dp")
    @Test
    public void customerManagerSearchesAndOpensTeachingOrder() throws Exception {
        NewHomeTabActivity shell = orderTab("13800000100");
        // 全部: each row's badge follows its order's status (the cancelled 林阿婆, 陈老伯 in service, 陈老太's finished order).
        List<String> badges = badges(current(shell));
        assertTrue(badges.toString(), badges.contains("林阿婆 order_status_canceled")
                && badges.contains("陈老伯 order_status_in_service") && badges.contains("陈老太 order_status_completed"));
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
        NewHomeTabActivity shell = orderTab("13800000002");
        List<String> texts = page(shell);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("林阿婆"));
        assertFalse(texts.toString(), texts.contains("陈老伯"));
        clickRow(shell.getWindow().getDecorView(), "林阿婆");
        CHOrderDetailsNurseActivity detail = next(shell, CHOrderDetailsNurseActivity.class);
        awaitTextOf(detail, R.id.tv_status, "待服务");
    }

    @Test
    public void aFailedLoadMoreKeepsTheLoadedRows() throws Exception {
        NewHomeTabActivity shell = orderTab("13800000002");
        mServer.stop();
        ((SpringView.OnFreshListener) currentPage(shell)).onLoadmore();
        runFor(1500);
        List<String> texts = page(shell);
        assertTrue(texts.toString(), texts.contains("陈老太") && texts.contains("林阿婆"));
    }

    /** Logs in to the new shell and turns to its order tab. */
    private NewHomeTabActivity orderTab(String phone) throws Exception {
        NewHomeTabActivity shell = (NewHomeTabActivity) login(phone, NewHomeTabActivity.class);
        runFor(1000);
        shell.setCurrentTab(NewHomeTabActivity.TAB_IDX_ORDER);
        runFor(1500);
        return shell;
    }

    /** The order tab page in view (the pager keeps its neighbours beside it). */
    private static Fragment currentPage(Activity shell) {
        for (Fragment tab : ((FragmentActivity) shell).getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewOrderFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page != null && page.getUserVisibleHint()) {
                        return page;
                    }
                }
            }
        }
        throw new AssertionError("no order page in view");
    }

    private static View current(Activity shell) {
        return currentPage(shell).getView();
    }

    /** Each row of the page as its name and the name of its status badge. */
    private static List<String> badges(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int badge = shadowOf(((ImageView) row.findViewById(R.id.badgeview)).getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + page.getResources().getResourceEntryName(badge));
        }
        return rows;
    }

    private static List<String> page(Activity shell) {
        return texts(current(shell));
    }
}
