/*
 * Drives the old shell's order tab under Robolectric for three logins and checks what its rows
 * show and what tapping a row starts. openOrderTab must run first: it sets mShell, which orders,
 * column and every check read. column reads only the pager page whose tab_type argument matches
 * the shown position, so each wait and assertion sees the current tab alone. waitForRows polls
 * through waitUntil until that page has rows and the test's own condition holds. The supervisor
 * test chains sort, branch, tab and search on one screen, so each later step runs with the filters
 * set before it.
 */
package com.calriria.yjy;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.OrderDetailActivity;
import com.calriria.yjy.ui.fragment.OrderFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The old shell's order list by status tab, with search, sort and branch filter. */
// A tall screen, so a whole page of ten rows is laid out.
@Config(qualifiers = "h6000dp")
public class OrderListTest extends AppTestBase {
    /**
     * Set by openOrderTab and null until then, so the helpers below need a login first.
     */
    private HomeTabActivity mShell;

    /**
     * Looks the order fragment up with its class name as the tag, so the result is null until a
     * fragment with that tag has been added.
     */
    private OrderFragment orders() {
        return (OrderFragment) mShell.getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getName());
    }

    /** The rows of the shown tab, each as the texts of one view id. */
    private List<String> column(int id) {
        ViewPager pager = (ViewPager) mShell.findViewById(R.id.order_viewpager);
        List<String> values = new ArrayList<String>();
        for (Fragment page : orders().getChildFragmentManager().getFragments()) {
            // Every page the pager keeps alive is a child fragment; only the one whose tab_type
            // equals the mapped current position is read, so a neighbour page held off screen adds
            // no rows.
            if (page != null && page.getArguments().getInt("tab_type") == tabTypeOf(pager.getCurrentItem())) {
                RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler_view);
                // Counts laid-out children, not adapter items, so rows scrolled out of view are
                // not read.
                for (int i = 0; i < list.getChildCount(); i++) {
                    values.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
                }
            }
        }
        return values;
    }

    /** The supervisor's tabs: 全部 0, 待支付 6, then 待指派 1 … 已完成 5. */
    private static int tabTypeOf(int position) {
        // Worked: position 0 gives 0, 1 gives 6, 2 gives 1 and 6 gives 5, so pager index and
        // tab_type differ from the second tab on.
        return position == 0 ? 0 : position == 1 ? 6 : position - 1;
    }

    private void waitForRows(String what, final Callable<Boolean> condition) throws Exception {
        waitUntil(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The row check comes first and && short-circuits, so a condition such as every
                // status being 待指派 is never met by an empty list.
                return !column(R.id.tv_sex_age_num).isEmpty() && condition.call();
            }
        });
    }

    private void openOrderTab(String phone) throws Exception {
        mShell = (HomeTabActivity) login(phone, HomeTabActivity.class);
        // The order fragment shows once the shell switches tab; the pause lets it attach its pages
        // before rows are read.
        mShell.setCurrentTab(HomeTabActivity.TAB_IDX_ORDER);
        runFor(600);
    }

    @Test
    public void supervisorTabsSearchSortAndBranch() throws Exception {
        openOrderTab("13800000006");
        // 全部: orders of every status (closed ones too), by order time, newest first.
        waitForRows("the 全部 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than two distinct statuses shows the whole tab has loaded, not a subset of
                // one status.
                return new java.util.HashSet<String>(column(R.id.tv_status)).size() > 2;
            }
        });
        List<String> times = column(R.id.tv_time);
        List<String> newestFirst = new ArrayList<String>(times);
        // The time texts are compared as strings in reverse natural order; equality means the list
        // was already newest first.
        java.util.Collections.sort(newestFirst, java.util.Collections.reverseOrder());
        assertEquals(newestFirst, times);

        // Sort by bed number.
        click(mShell.findViewById(R.id.tv_search_time));
        runFor(600);
        // The sort dialog is found by one of its own options, then that option is picked and
        // confirmed.
        android.app.Dialog sort = dialogShowing("床号");
        clickRow(sort.getWindow().getDecorView(), "床号");
        runFor(600);
        click(sort.findViewById(R.id.dialog_time_comfirm));
        waitForRows("the bed order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> beds = new ArrayList<String>();
                for (String bed : column(R.id.tv_bed_name)) {
                    // Only beds shaped digits-dash-digits are kept, so rows without a bed number
                    // do not break the order check; more than one is needed so a single row cannot
                    // pass alone.
                    if (bed.matches("\\d+-\\d+")) {
                        beds.add(bed);
                    }
                }
                List<String> sorted = new ArrayList<String>(beds);
                java.util.Collections.sort(sorted);
                return beds.size() > 1 && beds.equals(sorted);
            }
        });
        // The sort label now reads the chosen key.
        assertEquals("床号", textOf(mShell, R.id.tv_search_time));

        // Only the 骨科 branch of the hospital.
        click(mShell.findViewById(R.id.tv_search_branch));
        // The branch picker takes two steps: wait for the hospital list, choose the hospital, then
        // choose the department in the dialog that follows.
        awaitDialog("第一人民医院");
        clickRow(dialogShowing("第一人民医院").getWindow().getDecorView(), "第一人民医院");
        runFor(600);
        android.app.Dialog branch = dialogShowing("骨科");
        clickRow(branch.getWindow().getDecorView(), "骨科");
        runFor(600);
        click(branch.findViewById(R.id.dialog_time_comfirm));
        waitForRows("the branch filter", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !column(R.id.tv_branch_name).contains("心内科") && column(R.id.tv_sex_age_num).contains("ZY0902");
            }
        });
        assertEquals("骨科", textOf(mShell, R.id.tv_search_branch));

        // 待指派 (with the branch kept): only orders waiting for a carer.
        ((ViewPager) mShell.findViewById(R.id.order_viewpager)).setCurrentItem(2);
        waitForRows("the 待指派 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return column(R.id.tv_sex_age_num).contains("ZY0902");
            }
        });
        // waitForRows already made sure at least one row exists, so this loop checks something.
        for (String status : column(R.id.tv_status)) {
            assertEquals("待指派", status);
        }
        assertFalse(column(R.id.tv_branch_name).contains("心内科"));

        // Search by name.
        ((EditText) mShell.findViewById(R.id.search_edt)).setText("林老伯");
        waitForRows("the search", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Set equality with a singleton means every row has that name and there is at
                // least one row.
                return new java.util.HashSet<String>(column(R.id.tv_name)).equals(java.util.Collections.singleton("林老伯"));
            }
        });
        assertTrue(column(R.id.tv_sex_age_num).contains("ZY0902"));

        // A row opens the supervisor's order detail.
        runFor(600);
        clickRow(mShell.getWindow().getDecorView(), "ZY0902");
        // nextIntent gives the start request rather than an opened screen, so its target and
        // extras can be read.
        android.content.Intent detail = nextIntent(mShell);
        assertEquals(DuDaoOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202401011002", detail.getStringExtra("orderId"));
    }

    @Test
    public void carerRowsOpenTheCarersDetail() throws Exception {
        // A carer login; its row opens the carer's detail class instead of the supervisor's.
        openOrderTab("13800000012");
        waitForRows("the carer's orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return column(R.id.tv_sex_age_num).contains("ZY0901");
            }
        });
        // Only the carer's own orders.
        assertFalse(column(R.id.tv_sex_age_num).contains("ZY0902"));
        clickRow(mShell.getWindow().getDecorView(), "ZY0901");
        android.content.Intent detail = nextIntent(mShell);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202401011001", detail.getStringExtra("orderId"));
    }

    @Test
    public void managerRowsOpenNothing() throws Exception {
        openOrderTab("13800000003");
        // Plain waitUntil on names, since this check needs no particular row.
        waitUntil("the manager's orders", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !column(R.id.tv_name).isEmpty();
            }
        });
        clickRow(mShell.getWindow().getDecorView(), column(R.id.tv_name).get(0));
        runFor(600);
        // No start request means the manager's tap opened nothing.
        assertNull(org.robolectric.Shadows.shadowOf(mShell).getNextStartedActivity());
    }
}
