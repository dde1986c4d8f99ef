/*
 * Parses a parameter string of the form key=value&key=value into a WeixinPayEntry.WeixinPayModel,
 * filling seven known keys and ignoring any others.
 */
package com.calriria.yjy.share;

import java.util.HashMap;
import java.util.Map;

public class PayUtils {

    public static WeixinPayEntry.WeixinPayModel processWxReq (String prepayId) {
        // The last character is dropped before splitting, so "appid=a&sign=b&" becomes ["appid=a",
        // "sign=b"]; an empty input makes substring throw.
        String[] paramArray = prepayId.substring(0, prepayId.length() - 1).split("&");
        Map<String, String> mapData = new HashMap<>();
        for (int j = 0; j < paramArray.length; j++) {
            String[] keyValue = paramArray[j].split("=", 2);
            // An entry without '=' throws ArrayIndexOutOfBoundsException. A value containing '='
            // is kept whole, and a repeated key keeps the last value.
            mapData.put(keyValue[0], keyValue[1]);
        }

        WeixinPayEntry.WeixinPayModel pre = new WeixinPayEntry.WeixinPayModel();
        // A key missing from the input leaves its field null; the "package" key fills
        // packageValue.
        pre.appid = mapData.get("appid");
        pre.noncestr = mapData.get("noncestr");
        pre.packageValue = mapData.get("package");
        pre.partnerid = mapData.get("partnerid");
        pre.sign = mapData.get("sign");
        pre.timestamp = mapData.get("timestamp");
        pre.prepayid = mapData.get("prepayid");
        return pre;
    }
}
