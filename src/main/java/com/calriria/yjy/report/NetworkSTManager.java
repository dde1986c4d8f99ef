/*
 * Sends network interface stats straight from the memory buffer. Each record is buffered, and once
 * mLogCount records have gathered, the whole buffer is serialized, sent to MTA, uploaded in one
 * request and cleared. Neither overridden method touches the database, so mReportIds is never set
 * and the inherited success handler deletes nothing. One instance is created lazily by the
 * synchronized getInstance.
 */
package com.calriria.yjy.report;

import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.StatProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络接口相关的上行统计管理类
 *
 */
public class NetworkSTManager extends BaseSTManager {
    private static final String TAG = "NetworkSTManager";
    private static NetworkSTManager sInstance;

    public static synchronized NetworkSTManager getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkSTManager();
        }
        return sInstance;
    }

    private NetworkSTManager() {
        // Lowers the base threshold of 20, so this type uploads after every 10 records.
        mLogCount = 10;
    }

    @Override
    public StatProto.STAT_TYPE getSTType() {
        return StatProto.STAT_TYPE.ST_InterFace;
    }

    @Override
    public void flush() {
        // ignore
    }

    /**
     * 该类直接上报缓存中的统计log，不从数据库中获取log提交给服务器，这里给父类空实现就可以了
     */
    @Override
    public void report() {}

    @Override
    public void reportStatInfo(final StatProto.StatInterFace stInfo) {
        if (StatProto.StatInterFace.class.isInstance(stInfo)) {
            ThreadManager.executeOnSubThread(new Runnable() {
                @Override
                public void run() {
                    businessLogs.add(stInfo);

                    // With mLogCount 10, calls one to nine only buffer their record; the tenth
                    // sends all ten.
                    if (businessLogs.size() < mLogCount) return;

                    List<StatProto.StatInterFace> dataList = new ArrayList<>(businessLogs);
                    List<byte[]> datas = new ArrayList<>(dataList.size());
                    for (StatProto.StatInterFace gm : dataList) {
                        datas.add(gm.toByteArray());
                        statMTA(gm.toByteArray());
                    }
                    mEngine.statReport(getSTType(), datas);
                    businessLogs.clear(); // 提交数据之后即清理掉当前缓存
                }
            });
        }
    }

    @Override
    protected void onStatReportSuccess(InterfaceProto.ResponseItem rsp) {
        super.onStatReportSuccess(rsp);

        // The response's error field is logged on every successful reply, whether or not it
        // reports a problem.
        InterfaceProto.AppError error = rsp.getErr();

        ULog.i(TAG, "onStatReportSuccess, error: " + error.toString());
    }

    @Override
    protected void onStatReportFail() {
        super.onStatReportFail();
    }
}
