/*
 * Maps numeric result codes to localized user-facing strings. Both getErrorCodeMessage overloads
 * turn -800 into the network-unavailable text. Only the overload that takes a Context also maps
 * -822, to the connect-timeout text. All other codes fall back to a generic network-error tip.
 * getServiceErrorMessage keeps the server's message for a fixed set of codes and replaces it
 * otherwise.
 */
package com.calriria.yjy.protocol;

import android.content.Context;

import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;

public class ResultMessage {
    
    /**
     * Uses the application context; e.g. -822 here yields the generic tip, unlike the two-argument
     * overload.
     */
    public static String getErrorCodeMessage(int resultCode){
        Context mContext = BaseApplication.getContext();
        String msg = "";
        switch (resultCode) {
        case -800:
            msg = mContext.getString(R.string.error_network_unavaiable);
            break;
        default:
            msg = mContext.getString(R.string.tip_network_error);
            break;
        }
        return msg;
    }
    
    public static String getErrorCodeMessage(Context context,int resultCode){
        String msg = "";
        switch (resultCode) {
        case -800:
            msg = context.getString(R.string.error_network_unavaiable);
            break;
        case -822:
            msg = context.getString(R.string.code_http_connect_timeOut);
            break;
        default:
            msg = context.getString(R.string.tip_network_error);
            break;
        }
        return msg;
    }

    /**
     * For example, code 1100 returns msg unchanged, even when it is null or empty, while code 2
     * returns the generic string whatever msg holds.
     */
    public static String getServiceErrorMessage(Context con,int resultCode, String msg){
        String tips = msg;
        switch(resultCode){
            // These codes keep the server's own message
            case 1:
            case 1100:
            case 1104:
            case 1105:
            case 1106:
            case 1107:
                break;
            default:
                tips = con.getString(R.string.tip_zhuazhua_error);
                break;
        }
        return tips;
    }

}
