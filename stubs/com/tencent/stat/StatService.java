// Stands in for Tencent MTA's StatService. There is no MTA server, so reports go nowhere.
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
    }
}
