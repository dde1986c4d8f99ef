// Stands in for Bugly's upgrade module (Beta). There is no upgrade server, so a check finds no upgrade; a manual
// one tells the user so, as the SDK does. Each check is noted (manual or not) so that a test can see that it was made.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    private static final List<Boolean> sChecks = new ArrayList<Boolean>();

    public static synchronized void checkUpgrade(boolean isManual, boolean isSilence) {
        sChecks.add(isManual);
        if (isManual && !isSilence) {
            Toast.makeText(application(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /** For tests: the checks made so far in this process, true for a manual one. */
    public static synchronized List<Boolean> getChecks() {
        return new ArrayList<Boolean>(sChecks);
    }

    // The app never hands the SDK a context (no Bugly.init), so the toast uses the running application's.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
