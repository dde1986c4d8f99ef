package com.calriria.yjy.push;

import android.content.Context;

/**
 * 各家推送的基类：注册后把拿到的 token 存进 AccountManager
 */
public abstract class Push {

    public abstract void registPush(Context context);
}
