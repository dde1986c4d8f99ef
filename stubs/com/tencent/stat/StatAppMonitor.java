// Stands in for Tencent MTA's StatAppMonitor: one timed call to report.
package com.tencent.stat;

public class StatAppMonitor {
    private final String mInterfaceName;
    private long mMillisecondsConsume;

    public StatAppMonitor(String interfaceName) {
        mInterfaceName = interfaceName;
    }

    public void setMillisecondsConsume(long millisecondsConsume) {
        mMillisecondsConsume = millisecondsConsume;
    }
}
