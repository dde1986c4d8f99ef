package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity.WelcomeActivity;
import com.calriria.yjy.ui.activity_saas.CHMyScheduleThreeRoleActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
import com.calriria.yjy.ui.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Walks from the start by touch on a phone of 360 by 740 dp, as the screens lay out with real text
 * measures: sign-in, each shell's tabs, a workbench entry, an order row, settings and its dialog. Each
 * control touched must have a size, lie on the screen and take the touch at its centre.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends AppTestBase {
    @Test
    public void walkFromTheStartByTouch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.calriria.yjy");
        LoginActivity login = next(Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get(), LoginActivity.class);
        HomeTabActivity old = (HomeTabActivity) signIn(login, "13800000006", HomeTabActivity.class);

        touch(tab(old, HomeTabActivity.TAB_IDX_HOME));
        touchToOpen(old, "我的护理员", NurseListActivity.class);
        touch(tab(old, HomeTabActivity.TAB_IDX_ORDER));
        touchToOpen(old, "林老伯", DuDaoOrderDetailsActivity.class);
        touch(tab(old, HomeTabActivity.TAB_IDX_PROFILE));
        login = logOutBySettings(old);

        NewHomeTabActivity shell = (NewHomeTabActivity) signIn(login, "13800000100", NewHomeTabActivity.class);
        touchToOpen(shell, "我的日程", CHMyScheduleThreeRoleActivity.class);
        touch(tab(shell, NewHomeTabActivity.TAB_IDX_ORDER));
        touchToOpen(shell, "林阿婆", CHOrderDetailsCustomerManagerActivity.class);
        touch(tab(shell, NewHomeTabActivity.TAB_IDX_PROFILE));
        logOutBySettings(shell);
    }

    private Activity signIn(LoginActivity login, String phone, Class<? extends Activity> shell) throws Exception {
        touch(login.findViewById(R.id.loginP_phone_et));
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText(phone);
        touch(login.findViewById(R.id.loginP_sms_btn));
        String code = smsCode(phone);
        touch(login.findViewById(R.id.login_password));
        ((EditText) login.findViewById(R.id.login_password)).setText(code);
        touch(login.findViewById(R.id.loginP_btn_login));
        Activity opened = next(login, shell);
        indicatorsIntoTabWidget(opened);
        runFor(1500);
        return opened;
    }

    /** Touches the text once the screen shows it, as openFromWorkbench clicks it, and waits for the screen it opens. */
    private void touchToOpen(Activity from, String text, Class<? extends Activity> clazz) throws Exception {
        awaitText(from, text);
        touch(shown(from, text));
        next(from, clazz);
    }

    /** The profile tab's title bar opens Settings, whose logout asks first and then opens the login screen. */
    private LoginActivity logOutBySettings(Activity shell) throws Exception {
        runFor(600);
        TitleBar bar = null;
        for (View view : shownViews(shell.getWindow().getDecorView())) {
            if (view instanceof TitleBar && texts(view).contains("我的")) {
                bar = (TitleBar) view;
            }
        }
        touch(bar.getChildAt(2));
        SettingActivity settings = next(shell, SettingActivity.class);
        touch(settings.findViewById(R.id.setting_logout));
        touch(shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        return next(settings, LoginActivity.class);
    }

    /**
     * Robolectric's TabHost shadow adds each tab's indicator to the host itself, over the pages; on a device
     * the indicators sit in the tab widget, one weighted cell each, and a touch on one turns to its tab.
     */
    private static void indicatorsIntoTabWidget(Activity shell) {
        TabHost host = shell.findViewById(android.R.id.tabhost);
        TabWidget widget = shell.findViewById(android.R.id.tabs);
        while (host.getChildCount() > 1) {
            View indicator = host.getChildAt(1);
            host.removeViewAt(1);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            widget.addView(indicator);
        }
    }

    private static View tab(Activity shell, int index) {
        return ((TabWidget) shell.findViewById(android.R.id.tabs)).getChildTabViewAt(index);
    }

    /** The shown view with the text that lies on the screen (a pager keeps its other pages beside it). */
    private static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static View shown(View root, String text) {
        View found = null;
        for (View view : shownViews(root)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                found = view;
                if (onScreen(view)) {
                    return view;
                }
            }
        }
        assertTrue("no view shows " + text, found != null);
        return found;
    }

    private static List<View> shownViews(View root) {
        List<View> views = new ArrayList<View>();
        if (root.getVisibility() == View.VISIBLE) {
            views.add(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    views.addAll(shownViews(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return views;
    }

    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        return x >= 0 && x < root.getWidth() && y >= 0 && y < root.getHeight();
    }

    /** Touches the centre of the view through its window, as a finger does, once the view is laid out. */
    private void touch(View view) throws Exception {
        runFor(300);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " doesn't show", view.isShown());
        assertFalse(name + " is 0 px", view.getWidth() == 0 || view.getHeight() == 0);
        assertTrue(name + " is off the screen", onScreen(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        View taker = taker(root, x, y);
        if (taker == null || !(isWithin(taker, view) || isWithin(view, taker))) {
            fail(name + " doesn't take the touch at its centre: " + taker + " does");
        }
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        runFor(300);
    }

    /** The view that takes a touch at the point: the topmost clickable or focusable one under it. */
    private static View taker(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) view).getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        return view.isClickable() || view.isFocusableInTouchMode() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == ancestor) {
                return true;
            }
        }
        return false;
    }
}
