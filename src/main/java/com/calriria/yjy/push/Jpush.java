package com.calriria.yjy.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.utils.ULog;

/**
 * 极光推送相关实现类不熟的同学勿改
 */
public class Jpush extends Push {
    private Context mContext;

    public void registPush(Context mContext) {
        this.mContext = mContext;
        ULog.i("BasePush"," registPush");
        // JPush is initialised only when RomUtils.isOtherRom is true. Otherwise nothing starts and
        // no token is stored.
        boolean needJPush = RomUtils.isOtherRom();

        if (needJPush) {
            ULog.i("BasePush"," " + "Jpush Regist success!");
            JPushInterface.init(mContext);
            // The registration ID is read right after init and stored as the push token when it is not empty.
            String registrationId = JPushInterface.getRegistrationID(BaseApplication.getApplication());
            if (!TextUtils.isEmpty(registrationId)) {
                AccountManager.getInstance().setPushToken(registrationId);
            }
        }
    }

    public void unRegistedPush() {
    }
}
