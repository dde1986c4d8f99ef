// Part of the stand-in for the app's server (see StandInServer): sign-in, settings, the staff member's
// profile, signature, push token, feedback, messages, QR scans, staff lists, organisations and the
// admission (enter/exit) records.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.InterfaceProto.PingReq;
import com.selvalin.protocol.InterfaceProto.StatReportReq;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Answers the account-side commands. Each case reads the request body into a map with read, then
 * reads or changes records through mStore, and replies through answer or with an empty ByteString;
 * a command not listed gives null. Sign-in state sits on the shared Commands object: GetSMSCode
 * keeps a four-digit code per phone in mSmsCodes, and Login spends it through checkSmsCode before
 * it sets mSid and mUser and registers the session in mSessions. A rule that fails throws Failure
 * with a message text. Staff counts and lists are worked out from the stored orders, insures,
 * messages and staff each time they are asked for, and are never kept.
 */
public class AccountGroup extends Group {
    private final Random mRandom = new Random();

    AccountGroup(Commands commands) {
        super(commands);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case GetSMSCode: {
                String phone = Store.text(read(GetVerifyCodeReq.parser(), body).get("phone"));
                // The code goes only to the process's standard output below, and no text message
                // is sent to the phone, so a test reads it there or from mSmsCodes.
                String code = String.valueOf(1000 + mRandom.nextInt(9000));
                mCommands.mSmsCodes.put(phone, code);
                mCommands.mUsedSmsCodes.remove(phone + "/" + code);
                // Four digits: VerifyAccountActivity sends the code as soon as four are typed.
                System.out.println("stand-in server: SMS code for " + phone + ": " + code);
                return ByteString.EMPTY;
            }
            case Login: {
                Map<String, Object> request = read(LoginReq.parser(), body);
                checkSmsCode(Store.text(request.get("phone")), Store.text(request.get("code")));
                Map<String, Object> staff = mStore.find("staff", "phone", request.get("phone"));
                if (staff == null) {
                    throw new Failure("该手机号没有开通账号");
                }
                staff.put("jpushId", request.get("jpushId"));
                mCommands.mSid = UUID.randomUUID().toString();
                mCommands.mUser = staff;
                mCommands.mSessions.put(mCommands.mSid, staff);
                return answer(LoginRsp.newBuilder(), "roleId", staff.get("roleId"), "hgType", staff.get("hgType"),
                        "isComplete", true);
            }
            case SAASAPPGetSettings:
            case APPGetSettings:
                return answer(GetSettingRsp.newBuilder(), mStore.all("settings").get(0));
            case SAASAPPGetHgInfo: {
                long hgId = Store.number(read(GetHgInfoReq.parser(), body).get("hgId"));
                Map<String, Object> staff = hgId == 0 ? user() : need("staff", "id", hgId);
                Map<String, Object> info = new LinkedHashMap<String, Object>(staff);
                info.put("orderNumber", staffOrders(staff).size());
                info.put("assessNumber", mStore.where("insures", "nurseId", staff.get("id")).size()
                        + mStore.where("insures", "assessNurseId", staff.get("id")).size());
                info.put("hgNumbser", mStore.where("staff", "leaderId", staff.get("id")).size());
                info.put("msgNum", unread(staff).size());
                info.put("mpQRCode", mCommands.mBaseUrl + "/qrcode/" + Store.text(staff.get("hgno")) + ".png");
                info.put("nursingCertificateUrl", imageUrl(staff.get("nursingCertificateUrl")));
                return answer(GetHgInfoRsp.newBuilder(), info);
            }
            case SAASAPPUpdateHgInfo:
                // The request's strings have no presence: an empty one keeps the stored value.
                update(user(), read(UpdateHgInfoReq.parser(), body));
                return ByteString.EMPTY;
            case SAASAPPUpdateOnduty:
                user().put("onduty", read(UpdateOndutyReq.parser(), body).get("onduty"));
                return ByteString.EMPTY;
            case SAASAPPGetHgSign: {
                Map<String, Object> sign = mStore.find("signs", "staffId", user().get("id"));
                if (sign == null) {
                    return answer(GetHgSignRsp.newBuilder(), "signStatus", 1);
                }
                return answer(GetHgSignRsp.newBuilder(), "signInfo", sign, "signStatus", 2,
                        "signPicUrl", imageUrl(sign.get("signPic")));
            }
            case SAASAPPSaveOrUpdateHgSign: {
                Map<String, Object> request = read(SaveOrUpdateHgSignReq.parser(), body);
                Map<String, Object> sign = mStore.find("signs", "staffId", user().get("id"));
                if (sign == null) {
                    sign = mStore.add("signs", map("staffId", user().get("id"), "status", 2));
                }
                update(sign, request, "signPic");
                // Status 0 is the unset field of a picture-only save; 1 and 2 switch the signature's use.
                if (Store.number(request.get("status")) != 0) {
                    sign.put("status", request.get("status"));
                }
                return ByteString.EMPTY;
            }
            case SAAPAPPPushOperation: {
                Map<String, Object> request = read(PushOperationReq.parser(), body);
                // operType 0 binds the token to the staff member, 1 (at logout) unbinds it.
                if (Store.number(request.get("operType")) == 1) {
                    user().remove("token");
                } else {
                    update(user(), request, "token", "pushType");
                }
                return ByteString.EMPTY;
            }
            case SAASAPPAddFeedBack: {
                String suggestion = Store.text(read(FeedBackReq.parser(), body).get("suggestion"));
                if (suggestion.trim().isEmpty()) {
                    throw new Failure("请填写反馈内容");
                }
                mStore.add("feedbacks", map("staffId", user().get("id"), "suggest", suggestion, "createTime", now(),
                        "state", 1));
                return ByteString.EMPTY;
            }
            case SAASAPPGetFeedBackList: {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> feedback : mStore.where("feedbacks", "staffId", user().get("id"))) {
                    list.add(0, feedbackVO(feedback));
                }
                return answer(GetFeedBackListRsp.newBuilder(), "vo", list);
            }
            case SAASAPPGetFeedBack: {
                Map<String, Object> feedback = need("feedbacks", "id", read(GetFeedBackReq.parser(), body).get("id"));
                return answer(GetFeedBackRsp.newBuilder(), "vo", feedbackVO(feedback));
            }
            case SAASAPPGetMsgList:
            case APPGetMsgList: {
                Map<Long, Map<String, Object>> types = new LinkedHashMap<Long, Map<String, Object>>();
                for (Map<String, Object> message : mStore.where("messages", "staffId", user().get("id"))) {
                    long type = Store.number(message.get("msgType"));
                    Map<String, Object> vo = types.get(type);
                    if (vo == null) {
                        vo = map("msgType", type, "title", message.get("msgTypeStr"), "num", 0);
                        types.put(type, vo);
                    }
                    vo.put("content", message.get("content"));
                    vo.put("createTime", message.get("createTimeStr"));
                    vo.put("num", Store.number(vo.get("num")) + (Store.number(message.get("state")) == 0 ? 1 : 0));
                }
                return answer(GetMsgListRsp.newBuilder(), "msgList", new ArrayList<Object>(types.values()));
            }
            case SAASAPPGetMsgByType:
            case AppGetUserMsgByType: {
                Map<String, Object> request = read(GetUserMsgByTypeReq.parser(), body);
                List<Map<String, Object>> list = newestFirst(mStore.where("messages", "staffId", user().get("id")));
                list.retainAll(mStore.where("messages", "msgType", request.get("msgType")));
                return answer(GetUserMsgByTypeRsp.newBuilder(), "msgList", page(list, request.get("pageNo"), request.get("pageSize")));
            }
            case SAASAPPGetMessageList: {
                Map<String, Object> request = read(GetSystemMsgReq.parser(), body);
                List<Map<String, Object>> list = newestFirst(mStore.where("messages", "staffId", user().get("id")));
                return answer(GetSystemMsgRsp.newBuilder(), "msgList", page(list, request.get("pageNo"), request.get("pageSize")));
            }
            case SAASAPPUpdateMessageRead:
                need("messages", "id", read(SystemMsgMarkAsReadReq.parser(), body).get("id")).put("state", 1);
                return ByteString.EMPTY;
            case SAASAPPScan: {
                String key = Store.text(read(ScanReq.parser(), body).get("key"));
                Map<String, Object> order = mStore.find("orders", "orderId", key);
                Map<String, Object> careOrder = mStore.find("careOrders", "orderId", key);
                if (order != null) {
                    return answer(ScanRsp.newBuilder(), "yjyUrl", "yjy://order/detail?orderId=" + key);
                }
                if (careOrder != null) {
                    return answer(ScanRsp.newBuilder(), "yjyUrl", "yjy://insureorder?orderId=" + key + "&serviceType="
                            + Store.text(careOrder.get("serviceType")));
                }
                throw new Failure("无法识别的二维码");
            }
            case SAASAPPScanLogin: {
                Map<String, Object> request = read(ScanLoginReq.parser(), body);
                if (Store.text(request.get("accessToken")).isEmpty()) {
                    throw new Failure("二维码已失效");
                }
                Map<String, Object> web = mStore.find("webLogins", "accessToken", request.get("accessToken"));
                if (Store.number(request.get("ops")) == 2) {
                    mStore.remove("webLogins", "accessToken", request.get("accessToken"));
                    mStore.add("webLogins", map("accessToken", request.get("accessToken"), "staffId", user().get("id"),
                            "state", "scanned"));
                    return answer(ScanLoginRsp.newBuilder(), "retCode", 2);
                }
                boolean confirmed = web != null && Store.text(web.get("staffId")).equals(Store.text(user().get("id")));
                if (confirmed) {
                    web.put("state", "loggedIn");
                }
                return answer(ScanLoginRsp.newBuilder(), "retCode", confirmed ? 1 : 0);
            }
            case SAASAPPGetHGList: {
                Map<String, Object> request = read(GetHgReq.parser(), body);
                long role = Store.number(user().get("roleId")) == 10004 ? 10002 : 10001;
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                // The asker's own staff, as the workbench counts them (hgNumbser); picking a carer for a hospital order,
                // the carers of its hospital and department (or of the price's department, when the price names one).
                Map<String, Object> order = mStore.find("orders", "orderId", request.get("orderId"));
                Map<String, Object> price = mStore.find("prices", "priceId", request.get("priceId"));
                boolean hospital = order != null && Store.number(order.get("orderType")) == 1;
                Object branchId = price != null && Store.number(price.get("branchId")) != 0 ? price.get("branchId")
                        : hospital ? order.get("branchId") : null;
                for (Map<String, Object> staff : hospital ? mStore.where("staff", "orgId", order.get("orgId"))
                        : mStore.where("staff", "leaderId", userId())) {
                    if (Store.number(staff.get("roleId")) == role && (branchId == null || Store.text(staff.get("branchId")).equals(Store.text(branchId)))
                            && Store.text(staff.get("fullName")).contains(Store.text(request.get("fullName")))) {
                        Map<String, Object> vo = staffVO(staff);
                        vo.put("serveNumber", staffOrders(staff).size());
                        list.add(vo);
                    }
                }
                return answer(GetHgRsp.newBuilder(), "hgVO", page(list, request.get("pageNum"), request.get("pageSize")));
            }
            case SAASAPPGetStaffList: {
                Map<String, Object> request = read(GetStaffListReq.parser(), body);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> staff : mStore.where("staff", "roleId", 10001)) {
                    if (Store.number(request.get("orgId")) == 0 || Store.text(staff.get("orgId")).equals(Store.text(request.get("orgId")))) {
                        list.add(staffVO(staff));
                    }
                }
                return answer(GetHgRsp.newBuilder(), "hgVO", list);
            }
            case SAASAPPGetHomeStaffList: {
                Map<String, Object> request = read(GetHomeStaffListReq.parser(), body);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> staff : mStore.where("staff", "roleId", request.get("roleId"))) {
                    if (Store.text(staff.get("fullName")).contains(Store.text(request.get("key")))) {
                        Map<String, Object> vo = staffVO(staff);
                        vo.put("language", languageNames(staff.get("language")));
                        vo.put("orderNum", staffOrders(staff).size());
                        list.add(vo);
                    }
                }
                return answer(GetHomeStaffListRsp.newBuilder(), "staffList", page(list, request.get("pageNo"), request.get("pageSize")));
            }
            case SAASAPPGetOrgAndBranchNew: {
                Map<String, Object> request = read(GetOrgAndBranchReq.parser(), body);
                Map<String, Object> branches = new LinkedHashMap<String, Object>();
                List<Map<String, Object>> orgs = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> org : mStore.all("orgs")) {
                    if (Store.number(request.get("orgId")) == 0 || Store.text(org.get("orgId")).equals(Store.text(request.get("orgId")))) {
                        // Every organisation is listed with distance 0 here, because nothing in
                        // this handler measures a distance.
                        orgs.add(map("orgVO", org, "distance", 0));
                        branches.put(Store.text(org.get("orgId")), map("branchList", mStore.where("branches", "orgId", org.get("orgId"))));
                    }
                }
                return answer(GetOrgAndBranchListRsp.newBuilder(), "map", branches, "orgList", orgs);
            }
            case SAASAPPGetRoomAndBed: {
                Object branchId = read(GetRoomListReq.parser(), body).get("branchId");
                Map<String, Object> beds = new LinkedHashMap<String, Object>();
                List<Map<String, Object>> rooms = mStore.where("rooms", "branchId", branchId);
                for (Map<String, Object> room : rooms) {
                    beds.put(Store.text(room.get("roomId")), map("bedList", mStore.where("beds", "roomId", room.get("roomId"))));
                }
                return answer(GetRoomListRsp.newBuilder(), "map", beds, "roomList", rooms);
            }
            case SAASAPPGetUserSituation: {
                Map<String, Object> request = read(GetUserSituationReq.parser(), body);
                List<Map<String, Object>> counts = new ArrayList<Map<String, Object>>();
                String[] titles = {"预出院", "入院", "未下单累计", "转科"};
                for (int type = 1; type <= 4; type++) {
                    counts.add(map("type", type, "title", titles[type - 1],
                            "number", situations(request, type).size()));
                }
                return answer(GetUserSituationRsp.newBuilder(), "vo", counts);
            }
            case SAASAPPGetUserSituationList: {
                Map<String, Object> request = read(GetUserSituationListReq.parser(), body);
                List<Map<String, Object>> list = situations(request, (int) Store.number(request.get("type")));
                return answer(GetUserSituationListRsp.newBuilder(), "voList", page(list, request.get("pageNo"), request.get("pageSize")));
            }
            case SAASAPPUpdateUserSitution:
                ordered(need("situations", "orgNO", read(UpdateUserSitutionReq.parser(), body).get("orgNO")));
                return ByteString.EMPTY;
            case Ping:
                read(PingReq.parser(), body);
                return ByteString.EMPTY;
            case StatReport: {
                List<?> items = (List<?>) read(StatReportReq.parser(), body).get("items");
                for (Object item : items) {
                    mStore.add("statItems", (Map<String, ?>) item);
                }
                return ByteString.EMPTY;
            }
            // Both commands answer with an empty body here, with no update information and no
            // token.
            case AppVersionCheck:
            case GetRongToken:
                return ByteString.EMPTY;
            case APPGetSplashScreen:
                // The splash screen model carries only a duration of 0 here, with no image.
                return answer(GetSplashScreenRsp.newBuilder(), "splashScreenModel", map("duration", 0));
            case GetRechargeSetting:
                return answer(GetRechargeSettingRsp.newBuilder(), "rsList", mStore.all("rechargeSettings"));
            default:
                return null;
        }
    }

    /** A wrong or missing SMS code fails; the right one (plain or MD5-hashed, as LoginActivity sends it) is used up. */
    void checkSmsCode(String phone, String code) throws Exception {
        String sent = mCommands.mSmsCodes.get(phone);
        if (sent == null || mCommands.mUsedSmsCodes.contains(phone + "/" + sent)
                || !(sent.equals(code) || md5(sent).equalsIgnoreCase(code))) {
            throw new Failure("验证码错误");
        }
        mCommands.mUsedSmsCodes.add(phone + "/" + sent);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The old and new orders a staff member is on (as carer, nurse, manager, supervisor or creator). */
    List<Map<String, Object>> staffOrders(Map<String, Object> staff) {
        List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
        for (String kind : new String[] {"orders", "careOrders"}) {
            for (Map<String, Object> order : mStore.all(kind)) {
                for (String key : new String[] {"hgId", "insureHsId", "managerId", "creatorId", "nurseLeaderId"}) {
                    if (Store.text(order.get(key)).equals(Store.text(staff.get("id")))) {
                        orders.add(order);
                        break;
                    }
                }
            }
        }
        return orders;
    }

    List<Map<String, Object>> unread(Map<String, Object> staff) {
        List<Map<String, Object>> list = mStore.where("messages", "staffId", staff.get("id"));
        list.retainAll(mStore.where("messages", "state", 0));
        return list;
    }

    /** A staff record with the names the staff views use (HgVO, InsureHGListVO). */
    static Map<String, Object> staffVO(Map<String, Object> staff) {
        Map<String, Object> vo = new LinkedHashMap<String, Object>(staff);
        vo.put("hgName", staff.get("fullName"));
        vo.put("hgNO", staff.get("hgno"));
        vo.put("pic", staff.get("picUrl"));
        vo.put("headImg", staff.get("picUrl"));
        return vo;
    }

    String languageNames(Object ids) {
        StringBuilder names = new StringBuilder();
        for (Object id : ids instanceof List ? (List<?>) ids : new ArrayList<Object>()) {
            Map<String, Object> language = null;
            for (Object item : (List<?>) mStore.all("settings").get(0).get("languageList")) {
                if (Store.text(((Map<?, ?>) item).get("id")).equals(Store.text(id))) {
                    language = (Map<String, Object>) item;
                }
            }
            if (language != null) {
                names.append(names.length() == 0 ? "" : "、").append(Store.text(language.get("name")));
            }
        }
        return names.toString();
    }

    private Map<String, Object> feedbackVO(Map<String, Object> feedback) {
        // 最新更新: the reply's time once there is one.
        return map("feedBack", feedback, "newTimeStr", feedback.get(Store.text(feedback.get("reply")).isEmpty() ? "createTime" : "replyTime"),
                "replyStaffNameStr", Store.text(feedback.get("reply")).isEmpty() ? "" : "客服");
    }

    /** Admission records of the type (1 pre-discharge, 2 admission, 3 not yet ordered, 4 transfer) for the branches and day. */
    private List<Map<String, Object>> situations(Map<String, Object> request, int type) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<?> branches = (List<?>) request.get("branchId");
        String day = Store.text(request.get("startDate"));
        for (Map<String, Object> situation : mStore.all("situations")) {
            boolean inBranch = branches.isEmpty() || branches.contains(Store.number(situation.get("branchId")));
            boolean matches = type == 3 ? Store.number(situation.get("status")) == 2
                    && Store.text(situation.get("admissionTimeStr")).compareTo(day + "~") < 0
                    : Store.number(situation.get("type")) == type && Store.text(situation.get("admissionTimeStr")).startsWith(day);
            if (inBranch && matches) {
                list.add(situation);
            }
        }
        // EnterExitListActivity's sort sheet: 0 by the time (入院时间 …, earliest first), 1 by bed number.
        final String key = Store.number(request.get("sortType")) == 1 ? "bedNO" : "admissionTimeStr";
        java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Store.text(a.get(key)).compareTo(Store.text(b.get(key)));
            }
        });
        return list;
    }

    static void ordered(Map<String, Object> situation) {
        situation.put("status", 1);
        situation.put("statusStr", "已下单");
        situation.put("notOrderUpdateStatus", 0);
    }
}
