package com.calriria.yjy.report;

import com.google.protobuf.GeneratedMessage;
import com.selvalin.protocol.StatProto;

/**
 * 上行统计功能的操作调度接口
 *
 */
public interface STListener {
    /**
     * 获得当前接口目标统计类型信息
     */
    StatProto.STAT_TYPE getSTType();

    /**
     * 获得当前接口目标统计类型相关数据的PB数据结构
     */
    GeneratedMessage getSTStruct();

    /**
     * 刷新当前实例相关数据
     */
    void flush();
}
