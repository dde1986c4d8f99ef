/*
 * Starts WelcomeActivity from the package's launch intent and checks where it sends the user: the
 * login screen when logged out, otherwise a shell chosen from the AccountManager role id and carer
 * type. A login, or a logout through Settings, comes before launch, so the fresh welcome screen
 * reads the account state that step left behind. The table test sets the two AccountManager fields
 * directly and compares only the class of the intent the welcome screen starts. The last test
 * checks that both shells consume the back key and let volume through.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.WelcomeActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Open the app and land on the login screen or on the logged-in role's shell. */
public class StartTest extends AppTestBase {
    private WelcomeActivity launch() {
        // Uses the package's real launcher intent, so the welcome screen starts the way the system
        // would start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calriria.yjy");
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    @Test
    public void loggedOutOpensLogin() throws Exception {
        // Without a login first, the welcome screen must move on to the login screen.
        next(launch(), LoginActivity.class);
    }

    @Test
    public void loggedInOpensTheRoleShellWithItsWorkbench() throws Exception {
        login("13800000006", HomeTabActivity.class);
        // After a login, a new launch must skip the login screen and reopen the supervisor's shell
        // showing the logged-in name.
        Activity old = next(launch(), HomeTabActivity.class);
        awaitText(old, "王督导");

        logOutThroughSettings();
        login("13800000100", NewHomeTabActivity.class);
        Activity shell = next(launch(), NewHomeTabActivity.class);
        awaitText(shell, "你好，吴经理");
    }

    /** WelcomeActivity's table: role and carer type pick the shell; anything else logs in again. */
    @Test
    public void roleAndCarerTypePickTheShell() throws Exception {
        login("13800000006", HomeTabActivity.class);
        // Each row holds a role id, a carer type and the activity the welcome screen must start
        // for that pair; the login above only leaves the app logged in, and each row then
        // overrides role and type.
        Object[][] table = {
                {10006L, -1, HomeTabActivity.class}, {10003L, -1, HomeTabActivity.class},
                {10001L, 2, HomeTabActivity.class}, {10001L, 0, HomeTabActivity.class},
                {10001L, 1, NewHomeTabActivity.class}, {10001L, 3, NewHomeTabActivity.class},
                {10100L, -1, NewHomeTabActivity.class}, {10004L, -1, NewHomeTabActivity.class},
                {10002L, -1, NewHomeTabActivity.class}, {10001L, 4, LoginActivity.class},
                {6L, -1, LoginActivity.class}};
        for (Object[] row : table) {
            // Both fields are set on every row before launching, so no row inherits the previous
            // row's carer type.
            AccountManager account = AccountManager.getInstance();
            account.setRoleId((Long) row[0]);
            account.setHgType((Integer) row[1]);
            // Only the started intent is inspected, so the target shell is never built for a row.
            Intent started = nextIntent(launch());
            assertTrue(row[0] + "/" + row[1] + " -> " + started,
                    started.getComponent().getClassName().equals(((Class<?>) row[2]).getName()));
        }
    }

    /** Both shells take back for their double-press exit and leave other keys, such as volume, to the system. */
    @Test
    public void shellsTakeOnlyBack() throws Exception {
        keysOn(login("13800000006", HomeTabActivity.class));

        logOutThroughSettings();
        keysOn(login("13800000002", NewHomeTabActivity.class));
    }

    /**
     * dispatchKeyEvent reports whether the activity consumed the key: volume up must return false
     * and back must return true. Back must also show the press-again-to-exit toast, and one press
     * must leave the shell running.
     */
    private void keysOn(Activity shell) {
        String name = shell.getClass().getSimpleName();
        assertFalse(name + " took volume up", shell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(name + " let back through", shell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(shell.isFinishing());
    }
}
