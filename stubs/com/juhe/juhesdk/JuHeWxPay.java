// Stands in for the JuHe pay SDK's WeChat payment. WeChat is not here, so nothing is paid.
package com.juhe.juhesdk;

import android.content.Context;

public class JuHeWxPay {
    public JuHeWxPay(Context context, String tokenId, String wxAppId) {
    }

    public void execute() {
    }
}
