/*
 * Builds protobuf payloads for system commands, wraps each in a RequestItem through genRequestItem
 * with its APP_COMMAND, and hands it to send from the BaseEngine parent. Replies come back through
 * onRequestSuccessed or onRequestFailed. These match the command on the original request to a
 * SystemCallback method and post that call to listeners on the main thread. The engine keeps no
 * per-request state of its own; dispatch depends only on the request item passed back with each
 * reply.
 */
package com.calriria.yjy.protocol;

import android.util.Log;

import com.google.protobuf.ByteString;
import com.calriria.yjy.protocol.CallbackHelper.Caller;
import com.selvalin.protocol.AppInterfaceProto.DoPayReq;
import com.selvalin.protocol.AppInterfaceProto.FeedBackReq;
import com.selvalin.protocol.AppInterfaceProto.GetDoPayReq;
import com.selvalin.protocol.AppInterfaceProto.GetSettingReq;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.CommonDataProto.StatReportItem;
import com.selvalin.protocol.InterfaceProto.PingReq;
import com.selvalin.protocol.InterfaceProto.RequestItem;
import com.selvalin.protocol.InterfaceProto.ResponseItem;
import com.selvalin.protocol.InterfaceProto.StatReportReq;
import com.selvalin.protocol.LBSProto.LbsData;
import com.selvalin.protocol.StatProto.STAT_TYPE;

import java.util.ArrayList;
import java.util.List;

public class SystemEngine extends BaseEngine<SystemCallback> implements ISystemEngine {

    private static final String TAG = "SystemEngine";

    @Override
    public void ping() {
        PingReq.Builder pb = PingReq.newBuilder();
        pb.setStr("ping");
        // Only the bytes of the str field are sent as the payload, not the serialized PingReq
        // message. The literal 1 is passed the same way by every request in this class.
        RequestItem item = genRequestItem(pb.build().getStrBytes(), 1,
                APP_COMMAND.Ping);
        send(item);
    }

    @Override
    public void getSplash() {
        // A null body means the command carries no payload; the recharge-setting and current-order
        // requests follow the same pattern.
        RequestItem item = genRequestItem(null, 1,
                APP_COMMAND.APPGetSplashScreen);
        send(item);
    }

    @Override
    public void getHomeBanner() {

    }

    @Override
    public void getNearbyBanner(long lastServerTs) {

    }

    public void getSplashAndNearbyBanner(long lastSplashTs, long lastBannerTs) {
        ArrayList<RequestItem> requestItems = new ArrayList<RequestItem>();
        send(getUniqueId(), requestItems);
    }

    @Override
    public void getPrePayInfo(DoPayReq req) {
        // The caller builds the whole DoPayReq and its serialized form is sent unchanged. The
        // reply is routed to onGetPayInfoSuccess or onGetPayInfoFail.
        RequestItem item = genRequestItem(req.toByteString(), 1,
                APP_COMMAND.DoPay);
        send(item);
    }

    @Override
    public void queryPayResult(GetDoPayReq req) {
        // The reply for this GetDoPay query is reported through onPaySuccess, not
        // onGetPayInfoSuccess.
        RequestItem item = genRequestItem(req.toByteString(), 1,
                APP_COMMAND.GetDoPay);
        send(item);
    }

    @Override
    public void getRechargeSettingReq() {
        RequestItem item = genRequestItem(null, 1,
                APP_COMMAND.GetRechargeSetting);
        send(item);
    }

    @Override
    public void feedbackReq(String content) {
        FeedBackReq.Builder fb = FeedBackReq.newBuilder();
        fb.setSuggestion(content);
        // Only the suggestion field is set from the given text, and the reply arrives at
        // onFeedbackSuccess.
        RequestItem item = genRequestItem(fb.build().toByteString(), 1,
                APP_COMMAND.SAASAPPAddFeedBack);
        send(item);
    }

    @Override
    public void getCurOrder() {
        // The APPIndex reply is routed to onGetCurOrderSuccess.
        RequestItem item = genRequestItem(null, 1,
                APP_COMMAND.APPIndex);
        send(item);
    }

    @Override
    public void getHomePageItem(long lastTime) {

    }

    public void getHomeGridItems() {

        GetSettingReq.Builder reqBuilder = GetSettingReq.newBuilder();
        // startLocation is called just before getLbsData, and the location values read next are
        // sent as they are; nothing in this method waits for a new fix.
        AMapLBSEngine.getInstance().startLocation();
        LbsData lbsData = AMapLBSEngine.getInstance().getLbsData();
        reqBuilder.setAdcode(lbsData.getLocation().getAdCode());
        reqBuilder.setLat(lbsData.getLocation().getLatitude());
        reqBuilder.setLng(lbsData.getLocation().getLongitude());
        Log.d(TAG, "adcode: " + reqBuilder.getAdcode());
        // Sent as APPGetSettings, yet the reply arrives at onGetHomeGridItemsSuccess or
        // onGetHomeGridItemsFail.
        RequestItem requestItem = genRequestItem(reqBuilder.build().toByteString(), 1,
                APP_COMMAND.APPGetSettings);
        send(requestItem);
    }

    @Override
    public void getSetting() {

    }

    @Override
    public void getAppSetting() {

    }

    @Override
    public void statReport(STAT_TYPE type, List<byte[]> datas) {
        StatReportReq.Builder req = StatReportReq.newBuilder();
        // Adds one StatReportItem per byte array, all with the same type; for example, three
        // arrays give a single request with three items. An empty list still sends a request with
        // no items.
        for (byte[] data : datas) {
            StatReportItem.Builder oneItem = StatReportItem.newBuilder();
            oneItem.setType(type);
            // copyFrom copies the array, so later changes to the caller's buffer do not alter the
            // queued payload.
            oneItem.setData(ByteString.copyFrom(data));
            req.addItems(oneItem);
        }
        RequestItem item = genRequestItem(req.build().toByteString(),
                1, APP_COMMAND.StatReport);
        send(item);
    }

    @Override
    public void getAreaInfo() {
    }

    @Override
    public void getPetBreedList() {
    }

    @Override
    public void getUpgradeConfig() {

    }

    @Override
    protected void onRequestSuccessed(int seq, final RequestItem request,
            final ResponseItem response) {
        // request and response are final so the anonymous Caller can capture them. The Caller is
        // then run for the registered callbacks on the main thread.
        notifyDataChangedInMainThread(new Caller<SystemCallback>() {
            @Override
            public void call(SystemCallback cb) {
                // Matching uses the command of the original request, not anything in the response.
                // Commands not listed here, such as StatReport, raise no success callback.
                if (request.getCommand() == APP_COMMAND.Ping) {
                    cb.onPingSuccess();
                } else if (request.getCommand() == APP_COMMAND.APPGetSplashScreen) {
                    cb.onGetSplashSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetSettings) {
                    cb.onGetHomeGridItemsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.DoPay) {
                    cb.onGetPayInfoSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.GetRechargeSetting) {
                    cb.onGetRechargeSettingSucessce(response);
                }else if (request.getCommand() == APP_COMMAND.GetDoPay) {
                    cb.onPaySuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPAddFeedBack) {
                    cb.onFeedbackSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.APPIndex) {
                    cb.onGetCurOrderSuccess(response);
                }
            }
        });
    }

    @Override
    protected void onRequestFailed(int seq, final int errorCode, final RequestItem request,
            final ResponseItem response) {
        notifyDataChangedInMainThread(new Caller<SystemCallback>() {
            @Override
            public void call(SystemCallback cb) {
                // Runs for every failure first; only Ping, APPGetSplashScreen, APPGetSettings and
                // DoPay also get a specific fail callback.
                cb.onUniversalRequestFail(errorCode);
                if (request.getCommand() == APP_COMMAND.Ping) {
                    cb.onPingFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPGetSplashScreen) {
                    cb.onGetSplashFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPGetSettings) {
                    cb.onGetHomeGridItemsFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.DoPay) {
                    cb.onGetPayInfoFail(errorCode);
                }
            }
        });
    }
}
