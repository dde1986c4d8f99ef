/*
 * Wraps request items into one AppRequest envelope carrying device identifiers, session ids and
 * GPS data, and unwraps a response into its items. The two methods share state through Global and
 * AccountManager: a GUID or SID that unpackageResponse stores is what a later packageRequest puts
 * into the request head, so server-issued ids carry into the next call.
 */
package com.calriria.yjy.protocol;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageV3;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.utils.Global;
import com.selvalin.protocol.CommProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

public class ProtocolPackageTool {
    public static InterfaceProto.AppRequest packageRequest(List<InterfaceProto.RequestItem> reqs, int requestId) {
        // A null or empty list gives null, not an empty envelope, so callers must check for null
        // before sending.
        if (reqs == null || reqs.isEmpty()) {
            return null;
        }

        InterfaceProto.AppRequest.Builder builder = InterfaceProto.AppRequest.newBuilder();
        for (GeneratedMessageV3 req : reqs) {
            // The list is typed RequestItem, so this test only drops null entries, for which
            // instanceof is false.
            if (req instanceof InterfaceProto.RequestItem) {
                builder.addReqs((InterfaceProto.RequestItem) req);
            }
        }
        builder.setRequestId(requestId);
        builder.setVersion(1);

        InterfaceProto.ReqHead.Builder headBuilder = InterfaceProto.ReqHead.newBuilder();
        packageTerminal(headBuilder);
        String yua = Global.getYUA();
        // Protobuf setters reject null with a NullPointerException, so each optional head field is
        // set only when present.
        if (yua != null) {
            headBuilder.setYUA(yua);
        }
        String guid = Global.getGuid();
        if (guid != null) {
            headBuilder.setGUID(guid);
        }
        String sid = AccountManager.getInstance().getSid();
        if (sid != null) {
            headBuilder.setSID(sid);
        }
        builder.setHead(headBuilder.build());
        builder.setGpsInfo(AMapLBSEngine.getInstance().getLbsData());
        return builder.build();
    }

    // 设置终端信息
    private static void packageTerminal(InterfaceProto.ReqHead.Builder headBuilder) {
        CommProto.Terminal.Builder termialBuilder = CommProto.Terminal.newBuilder();
        // Every terminal carries the fixed channel id "android"; the device ids below are each
        // added only when non-null.
        termialBuilder.setCHANNELID("android");

        String androidId = Global.getAndroidid();
        if (androidId != null) {
            termialBuilder.setANDROIDID(Global.getAndroidid());
        }

        String imei = Global.getImei();
        if (imei != null) {
            termialBuilder.setIMEI(imei);
        }

        String imei2 = Global.getImei2();
        if (imei2 != null) {
            termialBuilder.setIMEI2(imei2);
        }

        String imsi = Global.getImsi();
        if (imsi != null) {
            termialBuilder.setIMSI(imsi);
        }

        String imsi2 = Global.getImsi2();
        if (imsi2 != null) {
            termialBuilder.setIMSI2(imsi2);
        }

        String mac = Global.getMac();
        if (mac != null) {
            termialBuilder.setMAC(mac);
        }

        headBuilder.setTerminal(termialBuilder);
    }

    public static List<InterfaceProto.ResponseItem> unpackageResponse(InterfaceProto.AppResponse response) {
        if (response == null) {
            return null;
        }

        InterfaceProto.RspHead head = response.getHead();
        String guid = head.getGUID();
        // TextUtils.isEmpty treats null and empty alike, so a response without a GUID or SID keeps
        // the stored values.
        if (!TextUtils.isEmpty(guid)) {
            Global.setGuid(guid);
        }

        String sid = head.getSID();
        if (!TextUtils.isEmpty(sid)) {
            AccountManager.getInstance().setSid(sid);
        }

        return response.getRspsList();
    }
}
