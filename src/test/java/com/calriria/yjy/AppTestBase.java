package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    @After
    public void stopServer() {
        mServer.stop();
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
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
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
    protected Activity login(final String phone, Class<? extends Activity> shell) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText(phone);
        login.findViewById(R.id.loginP_sms_btn).performClick();
        waitUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mServer.getLastSmsCode(phone) != null;
            }
        });
        ((EditText) login.findViewById(R.id.login_password)).setText(mServer.getLastSmsCode(phone));
        login.findViewById(R.id.loginP_btn_login).performClick();
        return next(login, shell);
    }

    /** Clicks the first shown view under root whose text is the given one. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    protected static String textOf(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        return ((TextView) view).getText().toString();
    }
}
