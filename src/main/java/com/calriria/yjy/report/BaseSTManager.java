/*
 * Buffers statistics records in memory, saves them to a database table keyed by the subclass's
 * stat type name, and uploads them in batches through a SystemEngine whose callback reports each
 * batch's outcome. reportStatInfo adds a record and spills the buffer to the database once it
 * grows past mLogCount. Then, when the table holds enough rows and no batch is pending, it loads
 * up to LIMIT rows, sends each to MTA and uploads them. mReportIds marks the pending batch: it is
 * set when a batch is sent and cleared by the success or failure handler, and on success those
 * rows are first deleted. Subclasses supply the stat type.
 */
package com.calriria.yjy.report;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.protocol.SystemCallback;
import com.calriria.yjy.protocol.SystemEngine;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.StatProto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上行统计功能管理类的基类
 *
 */
public abstract class BaseSTManager implements STListener {
    /**
     * 业务日志缓存的数量上限，超过后先将缓存写入数据库
     */
    protected int mLogCount = 20;

    /**
     * 每次上报给服务器的统计日志条数
     */
    protected static final int LIMIT = 50;

    /**
     * 临时容纳统计日志的容器
     */
    protected List<StatProto.StatInterFace> businessLogs;

    /**
     * 上行统计对应的数据库表操作类
     */
    protected CommonDatabaseHelper mTable;

    /**
     * 上报统计信息的通信引擎
     */
    protected SystemEngine mEngine;

    /**
     * 统计相关通信回调callback
     */
    protected StatCbk mStatCbk;

    /**
     * 每次上传服务器上行的统计log的ID(上传成功后从数据库中删除对应ID的数据)
     */
    protected List<Long> mReportIds;

    /**
     * Registering the callback here routes every upload reply from mEngine to onStatReportSuccess
     * or onStatReportFail on this instance. The buffer is a synchronized list because records are
     * added and removed inside Runnables submitted to ThreadManager.
     */
    public BaseSTManager() {
        mEngine = new SystemEngine();
        mStatCbk = new StatCbk();
        mEngine.register(mStatCbk);

        businessLogs = Collections.synchronizedList(new ArrayList<StatProto.StatInterFace>());
        mTable = CommonDatabaseHelper.getInstance();
    }

    /**
     * Neither NetworkSTManager nor UserActionSTManager overrides this, so both return null.
     */
    @Override
    public GeneratedMessage getSTStruct() {
        return null;
    }

    @Override
    public void flush() {

    }

    /**
     * The enum constant's name is the key under which this type's rows are saved, counted and
     * loaded in the database table.
     */
    public String getSTTypeName() {
        return getSTType().name();
    }

    /**
     * Buffered records are serialized and saved as one list. Any exception is swallowed, and
     * because removal is the last step, a failure leaves the buffer intact for the next attempt.
     */
    public void writeToDB() {

        try {
            if (businessLogs == null) return;

            List<byte[]> byteLogs = new ArrayList<>();
            // Works on a snapshot so that records added while saving stay buffered: removeAll only
            // takes out what was actually written.
            List<StatProto.StatInterFace> needSaveData = new ArrayList<>(businessLogs);
            for (StatProto.StatInterFace userAction : needSaveData) {
                byteLogs.add(userAction.toByteArray());
            }

            boolean ret = CommonDatabaseHelper.getInstance().saveStatLog(getSTTypeName(), byteLogs);
            // A false result from saveStatLog keeps every record in memory.
            if (ret) {
                businessLogs.removeAll(needSaveData);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Uploads rows already in the table without adding a new record, using the same gate and steps
     * as reportStatInfo.
     */
    public void report() {
        // 开启一个线程上报各类统计log到服务器
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                // A non-null mReportIds means a batch is still waiting for its reply; sending
                // another would overwrite those IDs before their rows are deleted.
                if (!mTable.isStatLogOverLimit(getSTTypeName(), LIMIT) || mReportIds != null)
                    return;

                // Asks the table for up to LIMIT rows together with their IDs; each payload also
                // goes to MTA before the server upload.
                DataWrapper wrapper = mTable.loadStatLog(getSTTypeName(), LIMIT);
                List<byte[]> datas = wrapper.dataList;
                for (byte[] bytes : datas) {
                    statMTA(bytes);
                }

                if (datas == null || datas.isEmpty()) return;

                // Keeping the IDs lets the success handler delete exactly the rows that were sent.
                mReportIds = wrapper.idList;
                mEngine.statReport(getSTType(), datas);
            }
        });
    }

    /**
     * isInstance returns false for null, so a null record is ignored.
     */
    public void reportStatInfo(final StatProto.StatInterFace stInfo) {
        if (StatProto.StatInterFace.class.isInstance(stInfo)) {
            ThreadManager.executeOnSubThread(new Runnable() {
                @Override
                public void run() {

                    // The size is checked before adding. With mLogCount 20, the buffer is not
                    // written at 20 records; the 21st is added, and the next call finds 21 > 20,
                    // writes all 21 and then buffers its own record.
                    if (businessLogs.size() > mLogCount) {
                        writeToDB();
                    }

                    businessLogs.add(stInfo);

                    if (!mTable.isStatLogOverLimit(getSTTypeName(), LIMIT)
                            || mReportIds != null) return;

                    DataWrapper wrapper = mTable.loadStatLog(getSTTypeName(), LIMIT);
                    List<byte[]> datas = wrapper.dataList;
                    for (byte[] bytes : datas) {
                        statMTA(bytes);
                    }

                    if (datas == null || datas.isEmpty()) return;

                    mReportIds = wrapper.idList;
                    mEngine.statReport(getSTType(), datas);
                }
            });
        }
    }

    /**
     * 消息上报到MTA
     * @param bytes
     */
    protected void statMTA(byte[] bytes) {
        // Parses the bytes back into a StatInterFace and reports its method name and cost time as
        // an MTA app monitor stat. A parse failure is printed and only the MTA report is skipped.
        try {
            StatProto.StatInterFace interFace = StatProto.StatInterFace.parseFrom(bytes);
            StatAppMonitor monitor = new StatAppMonitor(interFace.getMethod());
            monitor.setMillisecondsConsume(interFace.getCostTime());
            StatService.reportAppMonitorStat(BaseApplication.getContext(), monitor);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one message at once, skipping the buffer and database; null is ignored. It goes
     * through an engine of its own, so its reply never confirms a pending batch.
     */
    public void reportRealTime(final GeneratedMessage stInfo) {
        if (stInfo != null) {
            ThreadManager.executeOnSubThread(new Runnable() {
                @Override
                public void run() {
                    List<byte[]> datas = new ArrayList<>();
                    datas.add(stInfo.toByteArray());
                    statMTA(stInfo.toByteArray());
                    new SystemEngine().statReport(getSTType(), datas);
                }
            });
        }
    }

    /**
     * 上报统计log成功的回调
     */
    protected void onStatReportSuccess(InterfaceProto.ResponseItem rsp) {
        // Deleting the rows and clearing mReportIds run together on a worker thread, so upload
        // checks keep seeing a pending batch until the acknowledged rows are gone.
        if (mReportIds != null) {
            ThreadManager.executeOnSubThread(new Runnable() {
                @Override
                public void run() {
                    mTable.deleteStatLogByIds(mReportIds);
                    mReportIds = null;
                }
            });
        }
    }

    /**
     * 上报统计log失败的回调
     */
    protected void onStatReportFail() {
        // Clearing without deleting leaves the rows in the table, so a later report or
        // reportStatInfo call loads and sends them again.
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                mReportIds = null;
            }
        });
    }

    /**
     * 统计相关通信回调
     */
    private class StatCbk extends SystemCallback.Stub {
        @Override
        public void onStatReportSuccess(InterfaceProto.ResponseItem rsp) {
            BaseSTManager.this.onStatReportSuccess(rsp);
        }

        /**
         * The error code is not passed on; every failure is handled the same way.
         */
        @Override
        public void onStatReportFail(int errCode) {
            BaseSTManager.this.onStatReportFail();
        }
    }

    /**
     * Pairs the payloads loaded from the table with their row IDs, so the IDs can be kept for
     * deletion after a successful upload.
     */
    public static class DataWrapper {
        public List<byte[]> dataList;
        public List<Long> idList;
    }
}
