package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Starts the app in its host: Robolectric launches the manifest's launcher activity against the
 * server that -Dyjy.server names (default: the app's server_url resource), follows the screen it
 * opens and prints each screen's title and visible texts. Not part of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calriria.yjy");
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        for (int i = 0; i < 2 && intent != null; i++) {
            Class<? extends Activity> clazz = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(clazz, intent).setup().get();
            intent = null;
            for (int t = 0; t < 50 && intent == null; t++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = Shadows.shadowOf(screen).getNextStartedActivity();
            }
            System.out.println(clazz.getSimpleName() + " \"" + screen.getTitle() + "\": " + AppTestBase.texts(screen));
        }
    }
}
