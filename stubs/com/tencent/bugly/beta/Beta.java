// Stands in for Bugly's upgrade module (Beta). There is no upgrade server, so a check finds no upgrade and
// shows nothing. Each check is noted (manual or not) so that a test can see that it was made.
package com.tencent.bugly.beta;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    private static final List<Boolean> sChecks = new ArrayList<Boolean>();

    public static synchronized void checkUpgrade(boolean isManual, boolean isSilence) {
        sChecks.add(isManual);
    }

    /** For tests: the checks made so far in this process, true for a manual one. */
    public static synchronized List<Boolean> getChecks() {
        return new ArrayList<Boolean>(sChecks);
    }
}
