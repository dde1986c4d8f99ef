// Part of the stand-in for the app's server (see StandInServer): long-term care insurance applications,
// from filing through nurse assignment, first review, on-site assessment and the manager's review, to the
// customer manager's list of qualified applications.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InsureGroup extends Group {
    InsureGroup(Commands commands) {
        super(commands);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case SAASAPPAddInsure:
            case APPAddInsure: {
                Map<String, Object> insure = file(read(AddInsureReq.parser(), body));
                return answer(AddInsureRsp.newBuilder(), "insureNO", insure.get("insureNO"), "status", insure.get("status"),
                        "score", insure.get("scoreADL"), "lastAssessTime", insure.get("createTime"));
            }
            case APPCheckInsureParam: {
                Map<String, Object> request = read(AddInsureReq.parser(), body);
                need("kins", "kinsId", request.get("kinsId"));
                need("addresses", "addrId", request.get("addrId"));
                return ByteString.EMPTY;
            }
            case SAASAPPGetInsureList: {
                Map<String, Object> request = read(GetInsureListReq.parser(), body);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> insure : visible()) {
                    if (inStatus(insure, (int) Store.number(request.get("status"))) && found(insure, request.get("insureId"))) {
                        list.add(map("insureNO", insure, "status", insure.get("status"), "statusStr", insure.get("statusStr"),
                                "assignStatus", insure.get("assignStatus"), "addrInfo", insure.get("addrDetail"),
                                "statusTime", insure.get("statusTime"), "statusTimeStr", row(insure.get("status"))[2]));
                    }
                }
                return answer(GetInsureListFirmRsp.newBuilder(), "insureFirmVo", page(list, request.get("pageNum"), request.get("pageSize")));
            }
            case APPGetInsureList: {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> insure : mStore.where("insures", "userId", userId())) {
                    list.add(map("insureNO", insure.get("insureNO"), "kinsName", insure.get("kinsName"), "status", insure.get("status"),
                            "statusDesc", insure.get("statusStr"), "createTime", insure.get("createTime")));
                }
                return answer(GetInsureListRsp.newBuilder(), "insureList", list);
            }
            case SAASAPPGetInsureDetail: {
                Map<String, Object> insure = insure(read(GetInsureDetailReq.parser(), body).get("insureId"));
                long status = Store.number(insure.get("status"));
                Map<String, Object> rsp = new LinkedHashMap<String, Object>(insure);
                // The stored pictures are upload ids; the app loads them by address.
                Map<String, Object> model = new LinkedHashMap<String, Object>(insure);
                model.put("userSignPic", imageUrl(insure.get("userSignPic")));
                model.put("entrustPic", imageUrl(insure.get("entrustPic")));
                model.put("caseDiagnosePic", urls(insure.get("caseDiagnosePic")));
                model.put("dysgnosiaePic", urls(insure.get("dysgnosiaePic")));
                rsp.put("insureNO", model);
                rsp.put("kinsfolk", mStore.find("kins", "kinsId", insure.get("kinsId")));
                rsp.put("detailList", newestFirst(mStore.where("insureLogs", "insureNO", insure.get("insureNO"))));
                // The assigned nurse may act on the first review (1, 51) or the on-site assessment (5).
                rsp.put("hsOperationStatus", (status == 1 || status == 51 || status == 5)
                        && Store.text(userId()).equals(Store.text(insure.get(status == 5 ? "assessNurseId" : "nurseId"))));
                rsp.put("assessStatus", status == 4 || status == 5 || Store.number(insure.get("reviewState")) != 0);
                rsp.put("nurseLeaderStatus", Store.number(user().get("roleId")) == 10004);
                rsp.put("loseAppointStatus", status == 4);
                rsp.put("loseAppointAssessTimeStr", insure.get("assessTime"));
                rsp.put("kfStatus", status == 4);
                rsp.put("kfStatusStr", insure.get("statusStr"));
                rsp.put("isOrder", status == 4 && Store.number(insure.get("orderStatus")) != 3);
                rsp.put("isManagerShow", Store.number(user().get("roleId")) == 10003);
                rsp.put("caseDiagnosePicUrlId", pictures(insure.get("caseDiagnosePic")));
                rsp.put("dysgnosiaePicUrlId", pictures(insure.get("dysgnosiaePic")));
                rsp.put("kfNoPassRemark", insure.get("rejectDesc"));
                rsp.put("loseNoPassRemark", insure.get("nurseRejectDesc"));
                rsp.put("appointTimeStr", insure.get("appointTime"));
                rsp.put("assessTimeStr", insure.get("assessTime"));
                rsp.put("managerAssessTimeStr", insure.get("createTime"));
                rsp.put("kfTimeStr", status == 4 ? insure.get("statusTime") : "");
                return answer(GetInsureDetailRsp.newBuilder(), rsp);
            }
            case APPGetInsureDetail: {
                Map<String, Object> insure = insure(read(GetInsureReq.parser(), body).get("insureNO"));
                Map<String, Object> rsp = new LinkedHashMap<String, Object>(insure);
                rsp.put("score", insure.get("scoreADL"));
                rsp.put("detailList", newestFirst(mStore.where("insureLogs", "insureNO", insure.get("insureNO"))));
                return answer(GetInsureRsp.newBuilder(), rsp);
            }
            case SAASAPPGuideStaffNew:
                return assign(read(GuideStaffReq.parser(), body));
            case SAASAPPSaveOrUpdateInsure: {
                Map<String, Object> request = read(SaveOrUpdateInsureReq.parser(), body);
                update(insure(request.get("insureNO")), request);
                log(insure(request.get("insureNO")), "护士上传资料");
                return ByteString.EMPTY;
            }
            case SAASAPPInsureAssess:
                assess(read(InsureAssessReq.parser(), body));
                return ByteString.EMPTY;
            case SAASAPPGetInsureRecheckList: {
                Map<String, Object> request = read(GetInsureRecheckListReq.parser(), body);
                // Stored orderStatus as CHEvaluateDetailActivity reads it: 0/2 pending, 1 not now, 3 ordered;
                // the list asks 0 all, 1 未下单, 2 已下单.
                long orderStatus = Store.number(request.get("orderStatus"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> insure : mStore.where("insures", "status", 4)) {
                    boolean ordered = Store.number(insure.get("orderStatus")) == 3;
                    if ((orderStatus == 0 || (orderStatus == 2) == ordered) && found(insure, request.get("keyword"))) {
                        Map<String, Object> vo = new LinkedHashMap<String, Object>(insure);
                        vo.put("contactName", insure.get("name"));
                        vo.put("contactPhone", insure.get("phone"));
                        vo.put("statusStr", ordered ? "已下单" : "未下单");
                        list.add(vo);
                    }
                }
                return answer(GetInsureRecheckListRsp.newBuilder(), "voList", page(list, request.get("pageNO"), request.get("pageSize")));
            }
            case SAASAPPGetAssessList: {
                Map<String, Object> request = read(GetAssessListReq.parser(), body);
                boolean done = Store.number(request.get("status")) == 1;
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> insure : mStore.where("insures", "status", 4)) {
                    if ((Store.number(insure.get("reviewState")) != 0) == done
                            && Store.text(insure.get("kinsName")).contains(Store.text(request.get("insureName")))) {
                        Map<String, Object> staff = mStore.find("staff", "id", insure.get("assessNurseId"));
                        list.add(map("assessVO", map("insureNOId", insure.get("insureNO"), "kinsName", insure.get("kinsName"),
                                "userName", insure.get("name"), "phone", insure.get("phone"), "hsRemark", insure.get("hsRemark"),
                                "kfRemark", insure.get("remark"), "detail", insure.get("addrDetail")),
                                "hgName", staff == null ? "" : staff.get("fullName"), "status", insure.get("reviewState"),
                                "isExist", Store.number(insure.get("orderStatus")) == 3 ? 1 : 0));
                    }
                }
                return answer(GetAssessListRsp.newBuilder(), "assess", page(list, request.get("pageNum"), request.get("pageSize")));
            }
            case SAASAPPGetInsureAssess: {
                Map<String, Object> insure = insure(read(GetInsureReq.parser(), body).get("insureNO"));
                return answer(GetInsureNoRsp.newBuilder(), "insureModel", insure, "insureStatus", insure.get("reviewState"),
                        "appointTimeStr", insure.get("appointTime"), "assessTimeStr", insure.get("assessTime"),
                        "orderTimeStr", insure.get("orderTime"), "rejectDesc", insure.get("rejectDesc"), "againStatus", 0);
            }
            case SAASAPPSaveInsureAssess: {
                Map<String, Object> request = read(SaveInsureAssessReq.parser(), body);
                update(insure(request.get("insureNO")), request);
                return ByteString.EMPTY;
            }
            case SAASAPPInsureAssessFirst: {
                Map<String, Object> request = read(InsureAssessFirstReq.parser(), body);
                Map<String, Object> insure = insure(request.get("insureNO"));
                update(insure, request, "payType", "remark", "rejectDesc");
                insure.put("reviewState", Store.number(request.get("status")) == 2 ? 2 : 1);
                log(insure, Store.number(request.get("status")) == 2 ? "复核不通过：" + request.get("rejectDesc") : "复核通过，收案");
                return ByteString.EMPTY;
            }
            case SAASAPPUpdateInsureOrder: {
                Map<String, Object> request = read(UpdateInsureOrderReq.parser(), body);
                Map<String, Object> insure = insure(request.get("insureNo"));
                // The appointment-time picker sends this too, with no order status: only 暂不下单 (1) settles the assessment.
                insure.put("orderTime", request.get("orderTime"));
                if (Store.number(request.get("orderStatus")) == 1) {
                    insure.put("orderStatus", 1);
                    insure.put("reviewState", 1);
                    log(insure, "暂不下单" + (Store.text(request.get("orderTime")).isEmpty() ? "" : "，预约" + request.get("orderTime")));
                } else {
                    log(insure, "预约上门时间" + Store.text(request.get("orderTime")));
                }
                return ByteString.EMPTY;
            }
            case SAASAPPCreateInsureOrder: {
                Map<String, Object> request = read(CreateInsureOrderReq.parser(), body);
                Map<String, Object> insure = insure(request.get("insureNO"));
                request.put("orderType", 2);
                Map<String, Object> order = ((OrderGroup) mCommands.group(OrderGroup.class)).create(request);
                order.put("insureNO", insure.get("insureNO"));
                order.put("insureType", 1);
                // The detail lists the package and each extra one ticked.
                List<Object> names = new ArrayList<Object>();
                names.add(order.get("serviceItem"));
                for (Object priceId : (List<?>) request.get("priceitemIds")) {
                    names.add(need("prices", "priceId", priceId).get("serviceItem"));
                }
                order.put("priceName", names);
                insure.put("orderStatus", 3);
                insure.put("reviewState", 1);
                log(insure, "已下单" + order.get("orderId"));
                return answer(CreateOrderRsp.newBuilder(), "orderId", order.get("orderId"),
                        "doPay", Store.number(order.get("status")) == 0 ? 1 : 0);
            }
            case SAASAPPInsureAssessMedical: {
                Map<String, Object> request = read(AddInsureAssessMedicalReq.parser(), body);
                insure(request.get("insureNO")).put("medicalList", request.get("medicalList"));
                return answer(AddInsureAssessMedicalRsp.newBuilder(), "medical", request.get("medicalList"));
            }
            case SAASAPPGetInsureMedicalList: {
                List<Object> names = new ArrayList<Object>();
                for (Map<String, Object> medical : mStore.all("medicals")) {
                    names.add(medical.get("name"));
                }
                return answer(MedicalRsp.newBuilder(), "medical", names);
            }
            default:
                return null;
        }
    }

    // Each status, its name, and the caption of the list's time (when the application came to that status).
    private static final Object[][] STATUS = {{1, "待初评", "申请时间"}, {51, "初评不通过", "初评时间"}, {5, "待现场评估", "初评时间"},
            {4, "资质通过", "评估时间"}, {7, "申请驳回", "驳回时间"}, {53, "已关闭", "关闭时间"}};

    /** The status's row of STATUS (an unknown one has no name and no caption). */
    private static Object[] row(Object status) {
        for (Object[] row : STATUS) {
            if (Store.number(row[0]) == Store.number(status)) {
                return row;
            }
        }
        return new Object[] {status, null, ""};
    }

    Map<String, Object> insure(Object insureNO) throws Failure {
        return need("insures", "insureNO", insureNO);
    }

    private Map<String, Object> file(Map<String, Object> request) throws Failure {
        Map<String, Object> kins = need("kins", "kinsId", request.get("kinsId"));
        Map<String, Object> address = mStore.find("addresses", "addrId", request.get("addrId"));
        Map<String, Object> customer = mStore.find("customers", "id", request.get("userId"));
        Map<String, Object> insure = new LinkedHashMap<String, Object>(request);
        insure.put("insureNO", "CH" + mStore.nextId());
        insure.put("managerId", userId());
        insure.put("createTime", now());
        insure.put("kinsName", kins.get("name"));
        insure.put("idcard", kins.get("idCardNo"));
        insure.put("sex", kins.get("sex"));
        insure.put("age", kins.get("age"));
        insure.put("height", kins.get("height"));
        insure.put("weight", kins.get("weight"));
        insure.put("medicareType", kins.get("medicareType"));
        insure.put("name", customer == null ? "" : customer.get("name"));
        insure.put("phone", customer == null ? "" : customer.get("phone"));
        insure.put("contactPhone", insure.get("phone"));
        insure.put("addrDetail", address == null ? "" : address.get("addressInfo"));
        insure.put("scoreADL", request.get("dudaoScoreADL"));
        insure.put("assignStatus", 0);
        insure = mStore.add("insures", insure);
        status(insure, 1, "提交长护险申请");
        return insure;
    }

    void status(Map<String, Object> insure, int status, String what) {
        insure.put("status", status);
        insure.put("statusStr", row(status)[1]);
        insure.put("statusTime", now());
        log(insure, what);
    }

    private void log(Map<String, Object> insure, String content) {
        mStore.add("insureLogs", map("insureNO", insure.get("insureNO"), "content", content, "createTime", now()));
    }

    /** Assigns the first-review nurse (type 0) or the on-site assessment nurse (type 1). */
    ByteString assign(Map<String, Object> request) throws Failure {
        Map<String, Object> insure = insure(request.get("insureNO"));
        Map<String, Object> nurse = need("staff", "id", request.get("staffId"));
        boolean onSite = Store.number(request.get("type")) == 1 || Store.number(insure.get("status")) == 5;
        insure.put(onSite ? "assessNurseId" : "nurseId", nurse.get("id"));
        insure.put(onSite ? "loseNurseName" : "nurseName", nurse.get("fullName"));
        insure.put("hgName", nurse.get("fullName"));
        insure.put("assignStatus", 1);
        insure.put("assignTime", now());
        if (!Store.text(request.get("time")).isEmpty()) {
            insure.put("appointTime", request.get("time"));
        }
        log(insure, (onSite ? "指派现场评估护士" : "指派初评护士") + nurse.get("fullName"));
        ((OrderGroup) mCommands.group(OrderGroup.class)).message(nurse.get("id"), 2, "评估提醒",
                "您有新的长护险" + (onSite ? "现场评估" : "初评") + "：" + insure.get("kinsName"),
                "yjy://insure/detail?insreNO=" + insure.get("insureNO"));
        return ByteString.EMPTY;
    }

    /** A nurse's review: assessType 1 saves (status 3), passes (1) or rejects (2); 51 confirms a rejection; 54 ends the on-site assessment. */
    private void assess(Map<String, Object> request) throws Failure {
        Map<String, Object> insure = insure(request.get("insureNO"));
        long status = Store.number(insure.get("status"));
        update(insure, request, "hsCasePresentation", "medicalHistory", "isAmentia", "remark", "caseDiagnosePic", "dysgnosiaePic");
        insure.put("hsRemark", request.get("remark"));
        long type = Store.number(request.get("assessType"));
        long decision = Store.number(request.get("status"));
        if (type == 1 && decision == 3) {
            log(insure, "护士保存初评");
        } else if (type == 1 && (status == 1 || status == 51)) {
            insure.put("assignStatus", 0);
            insure.put("nurseRejectDesc", decision == 1 ? "" : request.get("rejectDesc"));
            if (decision == 1) {
                status(insure, 5, "初评通过");
            } else {
                status(insure, 51, "初评不通过：" + Store.text(request.get("rejectDesc")));
            }
        } else if (type == 51 && status == 51) {
            status(insure, 7, "申请驳回");
        } else if (type == 54 && status == 5) {
            insure.put("assessTime", now());
            status(insure, 4, "现场评估完成，资质通过");
        } else {
            throw new Failure("申请当前状态不能进行该操作");
        }
    }

    private List<Map<String, Object>> visible() {
        long role = Store.number(user().get("roleId"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> insure : mStore.all("insures")) {
            String me = Store.text(userId());
            if (role == 10004 || role == 10100 || (role == 10003 && me.equals(Store.text(insure.get("managerId"))))
                    || (role == 10002 && (me.equals(Store.text(insure.get("nurseId"))) || me.equals(Store.text(insure.get("assessNurseId")))))) {
                list.add(insure);
            }
        }
        return newestFirst(list);
    }

    /** The list statuses: -1 all, 6 in application (first review or on site), others as stored. */
    private static boolean inStatus(Map<String, Object> insure, int status) {
        long stored = Store.number(insure.get("status"));
        return status == -1 || stored == status || (status == 6 && (stored == 1 || stored == 5 || stored == 51));
    }

    private static boolean found(Map<String, Object> insure, Object key) {
        String text = Store.text(key);
        return text.isEmpty() || Store.text(insure.get("insureNO")).contains(text) || Store.text(insure.get("kinsName")).contains(text)
                || Store.text(insure.get("phone")).contains(text);
    }

    private List<String> urls(Object imageIds) {
        List<String> list = new ArrayList<String>();
        for (Map<String, Object> picture : pictures(imageIds)) {
            list.add(Store.text(picture.get("picUrl")));
        }
        return list;
    }

    private List<Map<String, Object>> pictures(Object imageIds) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Object imageId : imageIds instanceof List ? (List<?>) imageIds : new ArrayList<Object>()) {
            list.add(map("picId", imageId, "picUrl", imageUrl(imageId)));
        }
        return list;
    }
}
