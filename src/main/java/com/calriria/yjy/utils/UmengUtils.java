/*
 * Reads the distribution channel stored in the installed package through WalleChannelReader. That
 * channel either starts MobclickAgent together with the app key resource or is returned as a
 * string.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;
import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class UmengUtils {

    //设置友盟统计的渠道ID
    public static void setChannelID(Context context){
        String channelID = WalleChannelReader.getChannel(context);
        Log.d("umeng","setChannelID渠道号是: ------------------" + channelID);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context,
                context.getString(R.string.umeng_appkey), channelID));
    }

    //获取友盟统计的渠道ID
    public static String getChannelId() {
        String channelID = WalleChannelReader.getChannel(BaseApplication.getContext());
        Log.d("umeng","getChannelId獲取渠道号是: ------------------" + channelID);
        // Concatenating with "" turns a null channel into the text "null" instead of returning
        // null.
        return channelID+"";
    }
}
