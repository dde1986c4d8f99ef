package com.calriria.yjy;

import android.content.Intent;
import android.widget.EditText;

import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {
    @Test
    public void loggedOutLauncherOpensLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calriria.yjy");
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        LoginActivity login = next(welcome, LoginActivity.class);
        System.out.println(texts(login));
    }

    @Test
    public void supervisorLogsIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginP_phone_et)).setText("13800000006");
        login.findViewById(R.id.loginP_sms_btn).performClick();
        waitUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mServer.getLastSmsCode("13800000006") != null;
            }
        });
        ((EditText) login.findViewById(R.id.login_password)).setText(mServer.getLastSmsCode("13800000006"));
        login.findViewById(R.id.loginP_btn_login).performClick();
        HomeTabActivity home = next(login, HomeTabActivity.class);
        runFor(3000);
        System.out.println(texts(home));
    }
}
