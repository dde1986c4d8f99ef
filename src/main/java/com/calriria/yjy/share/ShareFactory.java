/*
 * Maps a share-type string to a Share subclass: "QQ", SinaWeiboShare.NAME or "weixin"; an empty,
 * null or unmatched type returns null, and matching is exact and case-sensitive.
 */
package com.calriria.yjy.share;

import android.content.Context;
import android.text.TextUtils;

public class ShareFactory {

    public static Share createShare(String shareType, Context context) {
        Share share = null;
        if (!TextUtils.isEmpty(shareType)) {
            if (shareType.equals("QQ")) {
                share = new TencentQQShare(context);
            } else if (shareType.equals(SinaWeiboShare.NAME)) {
                share = new SinaWeiboShare(context);
            } else if (shareType.equals("weixin")) {
                share = new WeixinShare(context);
            }
        }
        return share;
    }
}
