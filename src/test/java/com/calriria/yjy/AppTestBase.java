package com.calriria.yjy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.DuDaoOrderDetailsActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity_saas.CHApplyAssessmentNurseListActivity;
import com.calriria.yjy.ui.activity_saas.NightServiceActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossApplicationDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
import com.calriria.yjy.utils.DateUtil;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts the stand-in server on a free loopback port for each test, points the app at it and
 * begins logged out. The app's network answers arrive on worker threads and are posted to the
 * main looper, so waiting means idling that looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = StandInServer.start(0);
        System.setProperty("yjy.server", mServer.getBaseUrl());
        AccountManager.getInstance().logout();
    }

    /** The answers still on their way are delivered in this test, not in the next one. */
    @After
    public void stopServer() throws Exception {
        mServer.stop();
        Thread.sleep(50);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife takes clicks again only once the looper has run after the last one (a static flag). */
    @After
    public void enableClicksAgain() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A test's activities are never destroyed, and EventBus is one for the whole run: without this,
     * screens left from earlier tests would hear the app's events ("close", "event_get_is_unsettle", ...)
     * in later tests and act on them.
     */
    @After
    public void unregisterSubscribers() throws Exception {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<Object>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
    }

    protected void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the app run for the given time of its clock, answering its requests meanwhile. */
    protected void runFor(long millis) throws Exception {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for `from` to start an activity and returns its intent. */
    protected Intent nextIntent(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(from.getClass().getSimpleName() + " to start an activity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = Shadows.shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits for `from` to start an activity of the given class, then creates and shows it. */
    protected <T extends Activity> T next(Activity from, Class<T> clazz) throws Exception {
        Intent started = nextIntent(from);
        assertEquals(clazz.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(clazz, started).setup().get();
    }

    /** Every text shown on the screen, in view order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every text shown under the view (e.g. one page of a pager), in view order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Logs in through the login screen with the SMS code the server sent, and returns the shell it opens. */
    protected Activity login(String phone, Class<? extends Activity> shell) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText(phone);
        click(login.findViewById(R.id.loginP_sms_btn));
        ((EditText) login.findViewById(R.id.login_password)).setText(smsCode(phone));
        click(login.findViewById(R.id.loginP_btn_login));
        return next(login, shell);
    }

    /** Waits for the SMS code the server sent to the phone, and returns it. */
    protected String smsCode(final String phone) throws Exception {
        waitUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mServer.getLastSmsCode(phone) != null;
            }
        });
        return mServer.getLastSmsCode(phone);
    }

    /** Clicks the first shown view under root whose text is the given one. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        click(view);
    }

    /** Taps the view as a user can: only one that shows (performClick would act on a hidden one too). */
    protected static void click(View view) {
        assertTrue(view + " doesn't show", view.isShown());
        view.performClick();
    }

    /** Every text shown in the dialog, in view order. */
    protected static List<String> texts(android.app.Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView, ListView or GridView) that shows the given text. */
    protected static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row shows " + text, view);
        while (view.getParent() instanceof View && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the list row (the child of a RecyclerView, ListView or GridView) that shows the given text. */
    protected static void clickRow(View root, String text) {
        View view = row(root, text);
        if (view.getParent() instanceof android.widget.AdapterView) {
            assertTrue(view + " doesn't show", view.isShown());
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            click(view);
        }
    }

    /** Waits until the screen shows the text (e.g. the server's answer has arrived). */
    protected void awaitText(final Activity activity, final String text) throws Exception {
        waitUntil(text + " on " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }

    /** Waits until the view shows exactly the text (e.g. once the server's answer has refreshed it). */
    protected void awaitTextOf(final Activity activity, final int id, final String text) throws Exception {
        waitUntil(text + " in view " + id + " of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(textOf(activity, id));
            }
        });
    }

    /** Waits until the view shows some text (e.g. the screen's first answer has filled it). */
    protected void awaitFilled(final Activity activity, final int id) throws Exception {
        waitUntil("a text in view " + id + " of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return textOf(activity, id).length() > 0;
            }
        });
    }

    /** Waits until the screen no longer shows the text (e.g. a list reloaded without a removed row). */
    protected void awaitNoText(final Activity activity, final String text) throws Exception {
        waitUntil(text + " gone from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts(activity).contains(text);
            }
        });
    }

    /** Waits until a showing dialog shows the text, and returns it. */
    protected android.app.Dialog awaitDialog(final String text) throws Exception {
        waitUntil("a dialog showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShowing(text) != null;
            }
        });
        return dialogShowing(text);
    }

    /** How many toasts were shown so far; pass it to awaitToast to wait for the next one. */
    protected static int toastCount() {
        return org.robolectric.shadows.ShadowToast.shownToastCount();
    }

    /** Waits for a toast after the `before`-th one and checks that the latest shows the text. */
    protected void awaitToast(final int before, String text) throws Exception {
        waitUntil("a toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toastCount() > before;
            }
        });
        assertEquals(text, lastToast());
    }

    /** Taps a button that asks first, confirms its question and waits for the answer's toast. */
    protected void clickAndConfirm(View button, String question, String toast) throws Exception {
        click(button);
        awaitDialog(question);
        int toasts = toastCount();
        clickInDialog("确认");
        awaitToast(toasts, toast);
    }

    /** Logs out as a user does, from Settings, to act as another user next (the login screen it opens is taken). */
    protected void logOutThroughSettings() throws Exception {
        Activity settings = Robolectric.buildActivity(com.calriria.yjy.ui.activity.SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_logout));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals(LoginActivity.class.getName(), nextIntent(settings).getComponent().getClassName());
        // Screens that the ended session still opens are left behind too: a shell reports its push token 2 s after it
        // starts, and without a session that answer opens the login screen again.
        // That answer also ends whatever session is current when it arrives, so wait until half a second passes quietly.
        runFor(2500);
        long quietUntil = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < quietUntil) {
            if (Shadows.shadowOf(settings).getNextStartedActivity() != null) {
                quietUntil = System.currentTimeMillis() + 500;
            }
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Assigns a nurse from the nurse boss's application: 指派护士 (or 指派现场评估护士), the nurse list, 确认. */
    protected void assignNurse(NurseBossApplicationDetailsActivity detail, String nurse) throws Exception {
        click(detail.findViewById(R.id.tv_bottom_btn1));
        Intent started = nextIntent(detail);
        CHApplyAssessmentNurseListActivity nurses = Robolectric.buildActivity(CHApplyAssessmentNurseListActivity.class, started).setup().get();
        awaitText(nurses, "孙护士   ");
        List<String> texts = texts(nurses);
        assertTrue(texts.toString(), texts.contains("孙护士   ") && texts.contains("郑护士   "));
        clickRow(nurses.getWindow().getDecorView(), nurse);
        clickInDialog("确认");
        assertTrue(nurses.isFinishing());
        Shadows.shadowOf(detail).receiveResult(started, Shadows.shadowOf(nurses).getResultCode(), Shadows.shadowOf(nurses).getResultIntent());
        runFor(1000);
    }

    /** Picks the carer on the carer list the detail opens (骨科's carers only), and hands the pick back to the detail. */
    protected void pickCarer(DuDaoOrderDetailsActivity detail, String name) throws Exception {
        runFor(600);
        click(detail.findViewById(R.id.tv_service_assign));
        Intent intent = nextIntent(detail);
        assertEquals(NurseListActivity.class.getName(), intent.getComponent().getClassName());
        NurseListActivity list = Robolectric.buildActivity(NurseListActivity.class, intent).setup().get();
        awaitText(list, name + "   ");
        assertFalse(texts(list).toString(), texts(list).contains("张护工   "));
        clickRow(list.getWindow().getDecorView(), name + "   ");
        clickInDialog("确认");
        Shadows.shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
    }

    /** Adds a night on the night-escort screen, with the helper picked on its sheet (none when null). */
    protected void addNight(final NightServiceActivity nights, String helper) throws Exception {
        // The helpers are asked for after the records; until they are in, the sheet opens empty.
        for (int i = 0; i < 20 && dialogShowing("陈护工") == null; i++) {
            runFor(600);
            click(((ViewGroup) nights.findViewById(R.id.recycler_view)).getChildAt(0));
            runFor(300);
            if (dialogShowing("陈护工") == null) {
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        pickHelper(helper);
    }

    /** Picks the helper (none when null) on the night's helper sheet and confirms it. */
    protected void pickHelper(String helper) throws Exception {
        runFor(300);
        Dialog sheet = dialogShowing(helper == null ? "陈护工" : helper);
        assertNotNull(sheet);
        if (helper != null) {
            clickRow(sheet.getWindow().getDecorView(), helper);
        }
        click(sheet.findViewById(R.id.tv_confirm));
        runFor(600);
        assertFalse(sheet.isShowing());
    }

    /** Draws a stroke on a signature pad. */
    protected static void draw(View pad) {
        long now = android.os.SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {60, 40}, {100, 30}, {140, 60}};
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 20, android.view.MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 140, 60, 0));
    }

    /** Waits for the application (not an activity) to start an activity, e.g. the login screen after a session ends. */
    protected Intent startedFromApplication() throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil("an activity started from the application", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Waits until the latest toast shows the text. */
    protected void waitForToast(final String text) throws Exception {
        waitUntil("the toast " + text + " (last: " + lastToast() + ")", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /**
     * Signs on the signature screen `from` opened for a result (a stroke on its path_view, then btn_comfirm), waits
     * for the upload and hands the screen's result back to `from`.
     */
    protected void signFor(Activity from, Class<? extends Activity> signClass) throws Exception {
        Intent request = nextIntent(from);
        assertEquals(signClass.getName(), request.getComponent().getClassName());
        final Activity sign = Robolectric.buildActivity(signClass, request).setup().get();
        draw(sign.findViewById(R.id.path_view));
        click(sign.findViewById(R.id.btn_comfirm));
        waitUntil("the signature upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Shadows.shadowOf(sign).getResultCode() == Activity.RESULT_OK;
            }
        });
        Shadows.shadowOf(from).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(sign).getResultIntent());
        runFor(300);
    }

    /** Clicks the nearest view, from the one showing the text up, that listens for clicks (e.g. a button built from a layout). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the workbench's entry once it shows, and takes the screen it opens. */
    protected <T extends Activity> T openFromWorkbench(Activity shell, String entry, Class<T> clazz) throws Exception {
        awaitText(shell, entry);
        clickRow(shell.getWindow().getDecorView(), entry);
        return next(shell, clazz);
    }

    /** Creates and shows the screen with the string extras its caller puts (key, value, ...). */
    protected static <T extends Activity> T open(Class<T> clazz, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), clazz);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** The text of the latest toast, also when the app shows it in its own view (CustomToast). */
    protected static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_msg);
        return text instanceof TextView ? ((TextView) text).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The newest showing dialog (AlertView, ActionSheet, the app's own dialogs) that shows the text, or null. */
    protected static android.app.Dialog dialogShowing(String text) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && find(dialogs.get(i).getWindow().getDecorView(), text) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Clicks the text in the newest showing dialog that shows it. */
    protected static void clickInDialog(String text) {
        android.app.Dialog dialog = dialogShowing(text);
        assertNotNull("no dialog shows " + text, dialog);
        click(find(dialog.getWindow().getDecorView(), text));
    }

    /** The screen's root view, for the finders that search under a view. */
    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first view of the type under the view (e.g. the switch of a SuperTextView row, an H5 screen's page), or null. */
    protected static <T extends View> T firstIn(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstIn(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the server answers at the address: a GET, or a POST of the form when one is given. */
    protected static byte[] fetch(String address, String form) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            java.io.OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        assertEquals(address, 200, connection.getResponseCode());
        java.io.InputStream in = connection.getInputStream();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, count);
        }
        in.close();
        return body.toByteArray();
    }

    /** The page of the screen's pager in view (the pager keeps its neighbours laid out beside it). */
    protected static View pageInView(Activity activity) {
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The screen's page, loaded as its WebView reports it to its client. */
    protected static android.webkit.WebView loadedPage(Activity activity) {
        android.webkit.WebView web = firstIn(activity.getWindow().getDecorView(), android.webkit.WebView.class);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    /** The page sends a message as the bridge script does: through the WVJBInterface JavaScript interface. */
    protected static void pageCalls(android.webkit.WebView web, String handler, String data, String callbackId) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("WVJBInterface");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"" + handler + "\",\"data\":" + data
                + (callbackId == null ? "" : ",\"callbackId\":\"" + callbackId + "\"") + "}");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the WebView loaded, under this test's server (GConstants fixed the addresses under the JVM's first one). */
    protected String pageAddress(android.webkit.WebView web) {
        android.net.Uri loaded = android.net.Uri.parse(Shadows.shadowOf(web).getLastLoadedUrl());
        return mServer.getBaseUrl() + loaded.getEncodedPath() + (loaded.getEncodedQuery() == null ? "" : "?" + loaded.getEncodedQuery());
    }

    /** A served page's text, for screens whose WebView runs no JavaScript here. */
    protected static String pageText(String address, String form) throws Exception {
        return new String(fetch(address, form), "UTF-8");
    }

    /**
     * Posts what the user enters along with the page's own fields (the query it was opened with, which its form
     * carries), and hands the answer to the named bridge handler as the page's script does.
     */
    protected String savePage(android.webkit.WebView web, String entered, String handler) throws Exception {
        String page = pageAddress(web);
        String query = page.contains("?") ? page.substring(page.indexOf('?') + 1) + "&" : "";
        String answer = pageText(page.split("\\?")[0], query + entered);
        pageCalls(web, handler, answer, null);
        return answer;
    }

    /** A condition that holds once the screen is finishing (it closed itself). */
    protected static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    protected static String textOf(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        return ((TextView) view).getText().toString();
    }

    /** The day of the month on the calendar page shown (the pager lays the other months off screen). */
    private static View dayView(View view, int day) {
        if (view instanceof CheckedTextView && view.isShown() && String.valueOf(day).equals(((TextView) view).getText().toString())
                && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the day some days back (negative: ahead) on a schedule's calendar sheet and confirms it. */
    protected void pickDay(Activity schedule, int daysBack) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        click(schedule.findViewById(R.id.tv_show_calendar));
        Dialog sheet = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = (MaterialCalendarView) sheet.findViewById(R.id.calendarView);
        runFor(300);
        if (calendar.getCurrentDate().getMonth() != day.get(Calendar.MONTH)) {
            if (daysBack > 0) {
                calendar.goToPrevious();
            } else {
                calendar.goToNext();
            }
            runFor(300);
        }
        View dayView = dayView(sheet.getWindow().getDecorView(), day.get(Calendar.DAY_OF_MONTH));
        assertNotNull(dayView);
        click(dayView);
        click(sheet.findViewById(R.id.dialog_time_comfirm));
        assertEquals(DateUtil.formatDate(day.getTime()), textOf(schedule, R.id.tv_show_calendar));
    }
}
