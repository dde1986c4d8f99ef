/*
 * Declares app-wide requests: splash, upgrade config and settings, banners, areas and home items,
 * ping, feedback, recharge and payment, and stat reporting; each returns void.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.StatProto;

import java.util.List;

public interface ISystemEngine {
    void getPetBreedList();

    void getSplash();

    void getUpgradeConfig();

    void getAppSetting();

    void getSetting();

    void ping();

    void feedbackReq(String content);

    void getCurOrder();

    void getRechargeSettingReq();

    void getPrePayInfo(AppInterfaceProto.DoPayReq request);

    void getHomeBanner();

    void getAreaInfo();

    void getNearbyBanner(long areaId);

    void getHomePageItem(long itemId);

    void queryPayResult(AppInterfaceProto.GetDoPayReq getDoPayReq);

    /**
     * Sends one STAT_TYPE for the whole list of byte-array records.
     */
    void statReport(StatProto.STAT_TYPE type, List<byte[]> datas);
}
