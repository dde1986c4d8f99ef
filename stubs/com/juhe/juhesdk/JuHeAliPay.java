// Stands in for the JuHe pay SDK's Alipay payment. Alipay is not here, so the payment stays unpaid:
// show() opens nothing and the result query answers "unpaid".
package com.juhe.juhesdk;

import android.app.Activity;

public abstract class JuHeAliPay {
    public JuHeAliPay(Activity activity, String tokenId, int themeResId) {
    }

    protected abstract void ret(String result);

    public void show() {
    }

    public void toGetAliPayResult() {
        ret("unpaid");
    }
}
