/*
 * User action stats use the base class's buffer, database saving and batch upload unchanged under
 * the ST_UserAction type, through one lazily created instance.
 */
package com.calriria.yjy.report;

import com.selvalin.protocol.StatProto;

/**
 * 与用户行为相关的统计操作类
 *
 */
public class UserActionSTManager extends BaseSTManager {
    private static UserActionSTManager sInstance;

    public static UserActionSTManager getInstance() {
        if (sInstance == null) {
            sInstance = new UserActionSTManager();
        }
        return sInstance;
    }

    @Override
    public StatProto.STAT_TYPE getSTType() {
        return StatProto.STAT_TYPE.ST_UserAction;
    }

    @Override
    public void flush() {
    }
}
