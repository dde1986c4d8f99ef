// Stands in for VasSonic's SonicSession (a preloaded web page session). The app never opens one.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final SonicSessionClient mSessionClient = new SonicSessionClient();

    public SonicSessionClient getSessionClient() {
        return mSessionClient;
    }

    public void destroy() {
    }
}
