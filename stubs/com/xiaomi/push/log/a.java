// Stands in for the Xiaomi push SDK's log collector (its obfuscated class a). The stand-in SDK writes
// no log files, so there is never anything to collect.
package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.util.Date;

public class a {
    private int mLevel;

    public void a(int level) {
        mLevel = level;
    }

    /** Returns the file the logs between the dates were collected into, or null when there are none. */
    public File a(Context context, Date startDate, Date endDate, File folder) {
        return null;
    }
}
