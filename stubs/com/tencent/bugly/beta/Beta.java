// Stands in for Bugly's upgrade module (Beta). There is no upgrade server, so a check finds no upgrade.
package com.tencent.bugly.beta;

public class Beta {
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
