// Stands in for VasSonic's SonicSessionClient. It caches nothing, so the WebView loads every resource itself.
package com.tencent.sonic.sdk;

public class SonicSessionClient {
    public void pageFinish(String url) {
    }

    public Object requestResource(String url) {
        return null;
    }
}
