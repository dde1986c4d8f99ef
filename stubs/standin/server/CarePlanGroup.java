// Part of the stand-in for the app's server (see StandInServer): what happens inside a care order: care
// plans (drafted, submitted, audited, copied), the daily care items taken from the approved plan, return
// visits and teaching records.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarePlanGroup extends Group {
    /** Plan statuses as the app reads them: 0 draft, 1 submitted, 2 approved (in force), 3 replaced by a newer approved plan, 4 rejected. */
    private static final String[] PLAN = {"待提交", "待审核", "审核通过", "已失效", "审核不通过"};

    CarePlanGroup(Commands commands) {
        super(commands);
    }

    private CareOrderGroup orders() {
        return (CareOrderGroup) mCommands.group(CareOrderGroup.class);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case SAASAPPGetOrderTendList: {
                Map<String, Object> request = read(GetOrderTendListReq.parser(), body);
                long type = Store.number(request.get("type"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> tend : mStore.all("tends")) {
                    boolean ofOrder = Store.text(request.get("orderId")).isEmpty() || Store.text(tend.get("orderId")).equals(Store.text(request.get("orderId")));
                    long status = Store.number(tend.get("status"));
                    boolean wanted = type == 0 || (type == 1 && status != 0) || (type == 3 && status == 1) || (type == 2 && (status == 2 || status == 3));
                    if (ofOrder && wanted) {
                        // The lists show the plan's served person ("被照护人：" + name).
                        Map<String, Object> order = mStore.find("careOrders", "orderId", tend.get("orderId"));
                        Map<String, Object> vo = new LinkedHashMap<String, Object>(tend);
                        vo.put("name", order == null ? tend.get("name") : order.get("fullName"));
                        list.add(vo);
                    }
                }
                return answer(GetOrderTendListRsp.newBuilder(), "voList", newestFirst(list));
            }
            case SAASAPPGetOrderTendDetail: {
                Map<String, Object> request = read(GetOrderTendDetailReq.parser(), body);
                Map<String, Object> tend = Store.number(request.get("tendId")) != 0 ? tend(request.get("tendId"))
                        : approvedPlan(orders().order(request));
                if (tend == null) {
                    throw new Failure("该订单还没有审核通过的照护计划");
                }
                Map<String, Object> rsp = new LinkedHashMap<String, Object>(tend);
                rsp.put("orderTendId", tend.get("tendId"));
                rsp.put("title", tend.get("name"));
                rsp.put("timeStr", tend.get("startTimeStr"));
                rsp.put("detailBOList", sections(tend));
                int words = 0;
                for (Map<String, Object> detail : mStore.where("tendDetails", "tendId", tend.get("tendId"))) {
                    words += Store.text(detail.get("content")).length();
                }
                rsp.put("wordNum", words);
                return answer(GetOrderTendDetailRsp.newBuilder(), rsp);
            }
            case SAASAPPSaveOrderTend: {
                Map<String, Object> order = orders().order(read(SaveOrderTendReq.parser(), body));
                Map<String, Object> tend = newPlan(order);
                return answer(SaveOrderTendRsp.newBuilder(), "orderTendId", tend.get("tendId"));
            }
            case SAASAPPCopyOrderTend: {
                Map<String, Object> source = tend(read(CopyOrderTendReq.parser(), body).get("orderTendId"));
                Map<String, Object> tend = newPlan(orders().order(source));
                for (Map<String, Object> detail : mStore.where("tendDetails", "tendId", source.get("tendId"))) {
                    Map<String, Object> copy = new LinkedHashMap<String, Object>(detail);
                    copy.remove("id");
                    copy.put("tendId", tend.get("tendId"));
                    copy.put("tendDetailId", mStore.nextId());
                    mStore.add("tendDetails", copy);
                }
                return answer(CopyOrderTendRsp.newBuilder(), "orderTendId", tend.get("tendId"));
            }
            case SAASAPPSaveOrUpdateOrderTendDetail: {
                Map<String, Object> request = read(SaveOrderTendDetailReq.parser(), body);
                Map<String, Object> tend = tend(request.get("orderTendId"));
                editable(tend);
                for (Map<String, Object> detail : mStore.where("tendDetails", "tendId", tend.get("tendId"))) {
                    if (Store.text(detail.get("detailTypeId")).equals(Store.text(request.get("tendDetailTypeId")))) {
                        mStore.all("tendDetails").remove(detail);
                    }
                }
                for (Object item : (List<?>) request.get("detailList")) {
                    mStore.add("tendDetails", map("tendId", tend.get("tendId"), "detailTypeId", request.get("tendDetailTypeId"),
                            "tendDetailId", mStore.nextId(), "content", ((Map<?, ?>) item).get("content")));
                }
                return ByteString.EMPTY;
            }
            case SAASAPPSubmitOrderTend: {
                Map<String, Object> tend = tend(read(SubmitOrderTendReq.parser(), body).get("orderTendId"));
                editable(tend);
                if (mStore.where("tendDetails", "tendId", tend.get("tendId")).isEmpty()) {
                    throw new Failure("请先填写照护计划内容");
                }
                planStatus(tend, 1);
                return ByteString.EMPTY;
            }
            case SAASAPPCheckInsureOrderTend: {
                Map<String, Object> request = read(CheckInsureOrderTendReq.parser(), body);
                Map<String, Object> tend = tend(request.get("orderTendId"));
                if (Store.number(tend.get("status")) != 1) {
                    throw new Failure("该照护计划不是待审核状态");
                }
                tend.put("rejectReason", request.get("rejectReason"));
                tend.put("auditorName", user().get("fullName"));
                if (Store.number(request.get("type")) == 2) {
                    planStatus(tend, 4);
                } else {
                    Map<String, Object> before = approvedPlan(orders().order(tend));
                    if (before != null) {
                        planStatus(before, 3);
                    }
                    tend.put("startTimeStr", today());
                    planStatus(tend, 2);
                }
                return ByteString.EMPTY;
            }
            case SAASAPPDelOrderTend: {
                Map<String, Object> tend = tend(read(DelOrderTendReq.parser(), body).get("orderTendId"));
                editable(tend);
                mStore.remove("tendDetails", "tendId", tend.get("tendId"));
                mStore.remove("tends", "tendId", tend.get("tendId"));
                return ByteString.EMPTY;
            }
            case SAASAPPGetTendDetailList: {
                Map<String, Object> request = read(GetTendDetailListReq.parser(), body);
                List<?> illnesses = (List<?>) request.get("illnessId");
                List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> detail : mStore.where("tendCatalog", "detailTypeId", request.get("detailTypeId"))) {
                    if (illnesses.isEmpty() || illnesses.contains(Store.number(detail.get("illnessId")))) {
                        details.add(detail);
                    }
                }
                return answer(GetIllnessListRsp.newBuilder(), "detailList", details, "illnessList", mStore.all("illnesses"));
            }
            case SAASAPPGetInsureOrderTendItem: {
                Map<String, Object> request = read(GetInsureOrderTendItemReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                // A day's status as CHDailyDetailsActivity reads it: 3 served (at home or in hospital), 1 on vacation,
                // 2 absent (a past day nobody confirmed), 0 today while unconfirmed; the request filters by it and by place.
                int[] counts = new int[5];
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String date : days(order)) {
                    Map<String, Object> item = item(order, date);
                    long addr = item.get("serviceAddr") == null ? -1 : Store.number(item.get("serviceAddr"));
                    counts[(int) addr + 1] += addr == -1 && date.equals(today()) ? 0 : 1;
                    long status = addr > 0 ? 3 : addr == 0 ? 1 : date.equals(today()) ? 0 : 2;
                    boolean done = Store.number(item.get("status")) == 1;
                    String statusStr = status == 3 ? (done ? "已完成" : "待完成") : status == 1 ? "休假" : status == 2 ? "旷工" : "待确认";
                    if ((Store.number(request.get("serviceAddr")) == 0 || Store.number(request.get("serviceAddr")) == addr)
                            && (Store.number(request.get("status")) == 0 || Store.number(request.get("status")) == status)) {
                        list.add(0, map("itemId", item.get("itemId"), "serviceTimeStr", date, "hgName", order.get("hgName"),
                                "serviceName", order.get("serviceItem"), "status", status, "statusStr", statusStr));
                    }
                }
                return answer(GetInsureOrderTendItemRsp.newBuilder(), "vo", list, "serveNumber", counts[2] + counts[3],
                        "absenteeismNumber", counts[0], "restNumber", counts[1], "familyNumber", counts[2], "hospitalNumber", counts[3]);
            }
            case SAASAPPGetInsureOrderTendItemDetail: {
                Map<String, Object> request = read(GetInsureOrderTendItemDetailReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                Map<String, Object> item = Store.number(request.get("itemId")) != 0 ? need("tendItems", "itemId", request.get("itemId"))
                        : item(order, today());
                List<Map<String, Object>> sections = new ArrayList<Map<String, Object>>();
                Map<String, Object> plan = approvedPlan(order);
                for (Map<String, Object> section : plan == null ? new ArrayList<Map<String, Object>>() : sections(plan)) {
                    List<Map<String, Object>> contents = new ArrayList<Map<String, Object>>();
                    for (Object detail : (List<?>) section.get("tendDetailList")) {
                        Object detailId = ((Map<?, ?>) detail).get("tendDetailId");
                        Object finished = done(item).get(Store.text(detailId));
                        contents.add(map("content", ((Map<?, ?>) detail).get("content"), "orderTendItemDetailId", detailId,
                                "status", finished == null ? 0 : 1, "finishTimeStr", finished));
                    }
                    sections.add(map("title", section.get("detailTypeName"), "vo", contents));
                }
                String[] places = {"未确认", "休息", "居家", "医院"};
                long addr = item.get("serviceAddr") == null ? -1 : Store.number(item.get("serviceAddr"));
                return answer(GetInsureOrderTendItemDetailRsp.newBuilder(), "itemId", item.get("itemId"), "status", item.get("status"),
                        "addrStr", places[(int) addr + 1], "itemVO", sections);
            }
            case SAASAPPConfirmInsureOrderTendItemDetail: {
                Map<String, Object> request = read(ConfirmInsureOrderTendItemDetailReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                Map<String, Object> item = Store.number(request.get("itemId")) != 0 ? need("tendItems", "itemId", request.get("itemId"))
                        : item(order, today());
                if (Store.number(request.get("status")) == 1) {
                    // The carer submits the day (HuGongDailyServiceDetailsActivity's bottom bar), done or not.
                    item.put("status", 1);
                    return ByteString.EMPTY;
                }
                need("tendDetails", "tendDetailId", request.get("itemDetailId"));
                if (Store.number(request.get("status")) == 0) {
                    done(item).remove(Store.text(request.get("itemDetailId")));
                } else {
                    done(item).put(Store.text(request.get("itemDetailId")), now());
                }
                Map<String, Object> plan = approvedPlan(order);
                int all = plan == null ? 0 : mStore.where("tendDetails", "tendId", plan.get("tendId")).size();
                item.put("status", done(item).size() >= all && all > 0 ? 1 : 0);
                return ByteString.EMPTY;
            }
            case SAASAPPConfirmInsureOrderTendItemAddr: {
                Map<String, Object> request = read(ConfirmInsureOrderTendItemAddrReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                if (!days(order).contains(today())) {
                    throw new Failure("今天不在服务期内");
                }
                item(order, today()).put("serviceAddr", request.get("serviceAddr"));
                return ByteString.EMPTY;
            }
            case SAASAPPGetInsureOrderVisitList: {
                // Asked for 0: every visit of the order (ReturnVisitRecordListActivity); 1: the finished ones (history).
                Map<String, Object> request = read(GetInsureOrderVisitListReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                return answer(GetInsureOrderVisitListRsp.newBuilder(), "visitVO", newestFirst(Store.number(request.get("status")) == 1
                        ? visits(order, 2, null) : mStore.where("visits", "orderId", order.get("orderId"))));
            }
            case SAASAPPGetInsureOrderVisitListHS: {
                Map<String, Object> request = read(GetInsureOrderVisitListHSReq.parser(), body);
                return answer(GetInsureOrderVisitListRsp.newBuilder(), "visitVO",
                        page(pendingVisits(Store.text(request.get("name"))), request.get("pageNO"), request.get("pageSize")));
            }
            case SAASAPPAddInsureOrderVisit: {
                Map<String, Object> request = read(AddInsureOrderVisitReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                String time = Instant.ofEpochMilli(Store.number(request.get("visitTime"))).atZone(ZoneId.systemDefault())
                        .toLocalDateTime().toString().replace('T', ' ');
                mStore.add("visits", map("visitId", mStore.nextId(), "orderId", order.get("orderId"), "visitDetial", request.get("visitDetial"),
                        "visitTimeStr", time.length() > 16 ? time.substring(0, 16) : time, "status", 0, "statusStr", "待回访",
                        "nurseId", userId(), "fullName", order.get("fullName"), "addr", order.get("addrDetail"), "serviceItem", order.get("serviceItem")));
                return ByteString.EMPTY;
            }
            case SAASAPPDeleteInsureOrderVisit: {
                Map<String, Object> visit = need("visits", "visitId", read(DeleteInsureOrderVisitReq.parser(), body).get("visitId"));
                if (Store.number(visit.get("status")) != 0) {
                    throw new Failure("已开始的回访不能删除");
                }
                mStore.remove("visits", "visitId", visit.get("visitId"));
                return ByteString.EMPTY;
            }
            case SAASAPPGetInsureOrderVisitDetail: {
                Map<String, Object> visit = need("visits", "visitId", read(DeleteInsureOrderVisitReq.parser(), body).get("visitId"));
                return answer(GetInsureOrderVisitDetailRsp.newBuilder(), "visit", visit, "hgImgId", visit.get("hgImgId"),
                        "hgImgUrl", imageUrl(visit.get("hgImgId")), "relationImgId", visit.get("relationImgId"),
                        "relationImgUrl", imageUrl(visit.get("relationImgId")), "nextTimeStr", visit.get("nextTime"),
                        "visitStartTimeStr", visit.get("visitStartTime"), "visitEndTimeStr", visit.get("visitEndTime"));
            }
            case SAASAPPUpdateInsureOrderVisit: {
                Map<String, Object> request = read(UpdateInsureOrderVisitReq.parser(), body);
                Map<String, Object> visit = need("visits", "visitId", request.get("visitId"));
                update(visit, request);
                visit.put("visitVitaId", request.get("visitVita"));
                visit.put("visitQualityId", request.get("visitQualityControl"));
                // The app sends the skills as it shows them ("A; B; ").
                List<String> skills = new ArrayList<String>();
                for (String skill : Store.text(request.get("visitSkillTraining")).split("[,，、;；]")) {
                    if (!skill.trim().isEmpty()) {
                        skills.add(skill.trim());
                    }
                }
                visit.put("visitSkillTraining", skills);
                // Visit statuses as the app reads them: 0 planned, 1 saved while under way, 2 finished.
                if (Store.number(request.get("visitStatus")) == 2) {
                    if (Store.text(visit.get("hgImgId")).isEmpty() || Store.text(visit.get("relationImgId")).isEmpty()) {
                        throw new Failure("请先完成看护人员签名和亲属签名");
                    }
                    visit.put("status", 2);
                    visit.put("statusStr", "已回访");
                } else if (Store.number(visit.get("status")) == 0) {
                    visit.put("status", 1);
                    visit.put("statusStr", "回访中");
                }
                return ByteString.EMPTY;
            }
            case SAASAPPAddTeachRecord: {
                Map<String, Object> request = read(AddTeachRecordReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                Map<String, Object> record = new LinkedHashMap<String, Object>(request);
                record.put("recordId", mStore.nextId());
                record.put("createDate", today());
                record.put("teachTimeStr", Store.text(request.get("startTime")) + "~" + Store.text(request.get("endTime")));
                record.put("hgSignUrl", imageUrl(request.get("hgSign")));
                record.put("selfSignUrl", imageUrl(request.get("selfSign")));
                List<Object> urls = new ArrayList<Object>();
                for (Object pic : (List<?>) request.get("pics")) {
                    urls.add(imageUrl(pic));
                }
                record.put("picUrls", urls);
                record.put("exerciseTime", Store.text(request.get("exerciseTime")));
                record.put("trainTime", Store.text(request.get("trainTime")));
                record.put("orderId", order.get("orderId"));
                mStore.add("teachRecords", record);
                return ByteString.EMPTY;
            }
            case SAASAPPGetInusreOrderTeachRecord:
                return answer(GetInusreOrderTeachRecordRsp.newBuilder(), "recordList",
                        newestFirst(mStore.where("teachRecords", "orderId", orders().order(read(GetOrderReq.parser(), body)).get("orderId"))));
            case SAASAPPGetTeachRecord: {
                Map<String, Object> record = need("teachRecords", "recordId", read(GetTeachRecordReq.parser(), body).get("recordId"));
                // RecordTeachDetails sends 1 for 通过 and 2 for 不通过; 0 is no rating.
                String[] praise = {"", "通过", "不通过"};
                return answer(GetTeachRecordRsp.newBuilder(), "record", record,
                        "hgPraise", praise[(int) Math.min(Math.max(Store.number(record.get("hgPraise")), 0), 2)],
                        "selfPraise", praise[(int) Math.min(Math.max(Store.number(record.get("selfPraise")), 0), 2)]);
            }
            case SAASAPPGetTeachRecordTmpValue: {
                Map<String, Object> value = mStore.find("teachTmpValues", "token", read(GetTeachRecordTmpValueReq.parser(), body).get("token"));
                return answer(GetTeachRecordTmpValueRsp.newBuilder(), "content", value == null ? new ArrayList<Object>() : value.get("content"));
            }
            default:
                return null;
        }
    }

    /**
     * The teaching-skill page (GConstants.INSURE_TEACH_SKILL, opened by RecordTeachContentH5Activity with tmpType 1
     * training or 2 test, and the token of an earlier pick). A GET (form null) shows the type's skills with the earlier
     * pick checked; a POST keeps the picked skills under the token (a new one when none) for GetTeachRecordTmpValue and
     * answers the token as JSON, which the page hands to the app's bridge handler insureTeachSkillAssessHandle.
     */
    String teachSkillPage(Map<String, List<String>> query, Map<String, List<String>> form) {
        String tmpType = first(form != null ? form : query, "tmpType");
        String token = first(form != null ? form : query, "token");
        Map<String, Object> value = mStore.find("teachTmpValues", "token", token);
        if (form != null) {
            if (value == null) {
                token = "teach" + mStore.nextId();
                value = mStore.add("teachTmpValues", map("token", token, "tmpType", tmpType));
            }
            value.put("content", form.containsKey("item") ? form.get("item") : new ArrayList<String>());
            return "{\"token\":\"" + token + "\"}";
        }
        List<?> picked = value == null ? new ArrayList<Object>() : (List<?>) value.get("content");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append("2".equals(tmpType) ? "考核内容" : "培训内容").append("</title></head><body><form id=\"f\">");
        for (Map<String, Object> skill : mStore.where("teachSkills", "tmpType", tmpType)) {
            String name = Store.text(skill.get("name"));
            html.append("<label><input type=\"checkbox\" name=\"item\" value=\"").append(name).append("\"")
                    .append(picked.contains(name) ? " checked" : "").append(">").append(name).append("</label><br>");
        }
        html.append("<input type=\"hidden\" name=\"tmpType\" value=\"").append(tmpType).append("\">")
                .append("<input type=\"hidden\" name=\"token\" value=\"").append(token).append("\">")
                .append("<button type=\"button\" onclick=\"save()\">确定</button></form><script>function save() {")
                .append("fetch(location.pathname, {method: 'POST', body: new URLSearchParams(new FormData(document.getElementById('f')))})")
                .append(".then(function (r) { return r.json(); }).then(function (d) {")
                .append(" WebViewJavascriptBridge.callHandler('insureTeachSkillAssessHandle', {token: d.token}); });}")
                .append("</script></body></html>");
        return html.toString();
    }

    private static String first(Map<String, List<String>> values, String key) {
        return values.containsKey(key) && !values.get(key).isEmpty() ? values.get(key).get(0) : "";
    }

    private Map<String, Object> tend(Object tendId) throws Failure {
        return need("tends", "tendId", tendId);
    }

    private Map<String, Object> newPlan(Map<String, Object> order) {
        Map<String, Object> tend = mStore.add("tends", map("tendId", mStore.nextId(), "orderId", order.get("orderId"),
                "name", order.get("fullName") + "的照护计划", "createTimeStr", now(), "hgName", user().get("fullName"),
                "startTimeStr", today()));
        planStatus(tend, 0);
        return tend;
    }

    private static void editable(Map<String, Object> tend) throws Failure {
        if (Store.number(tend.get("status")) >= 1 && Store.number(tend.get("status")) <= 3) {
            throw new Failure("照护计划已提交，不能修改");
        }
    }

    private static void planStatus(Map<String, Object> tend, int status) {
        tend.put("status", status);
        tend.put("statusStr", PLAN[status]);
    }

    /** The plan's contents grouped by detail type (InsureOrderTendDetailBO). */
    private List<Map<String, Object>> sections(Map<String, Object> tend) {
        Map<String, Map<String, Object>> sections = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> type : mStore.all("tendTypes")) {
            sections.put(Store.text(type.get("detailTypeId")), map("detailTypeId", type.get("detailTypeId"),
                    "detailTypeName", type.get("detailTypeName"), "tendDetailList", new ArrayList<Object>()));
        }
        for (Map<String, Object> detail : mStore.where("tendDetails", "tendId", tend.get("tendId"))) {
            Map<String, Object> section = sections.get(Store.text(detail.get("detailTypeId")));
            if (section != null) {
                ((List<Object>) section.get("tendDetailList")).add(detail);
            }
        }
        return new ArrayList<Map<String, Object>>(sections.values());
    }

    /** The newest approved plan of the order, or null. */
    Map<String, Object> approvedPlan(Map<String, Object> order) {
        Map<String, Object> plan = null;
        for (Map<String, Object> tend : mStore.where("tends", "orderId", order.get("orderId"))) {
            if (Store.number(tend.get("status")) == 2) {
                plan = tend;
            }
        }
        return plan;
    }

    /** The day the order's care plan was last made or approved, or else the day its service began. */
    String changed(Map<String, Object> order) {
        String day = Store.text(order.get("orderStartDate"));
        for (Map<String, Object> tend : mStore.where("tends", "orderId", order.get("orderId"))) {
            String start = Store.text(tend.get("startTimeStr"));
            day = start.compareTo(day) > 0 ? start : day;
        }
        return day;
    }

    /** The care order's service days so far. */
    List<String> days(Map<String, Object> order) {
        List<String> days = new ArrayList<String>();
        if (Store.text(order.get("orderStartDate")).isEmpty()) {
            return days;
        }
        LocalDate end = LocalDate.parse(Store.text(order.get("orderEndDate")));
        LocalDate last = end.isBefore(LocalDate.now()) ? end : LocalDate.now();
        for (LocalDate day = LocalDate.parse(Store.text(order.get("orderStartDate"))); !day.isAfter(last); day = day.plusDays(1)) {
            days.add(day.toString());
        }
        return days;
    }

    /** The daily care item of the order's day, made on first use. */
    Map<String, Object> item(Map<String, Object> order, String date) {
        String key = order.get("orderId") + "/" + date;
        Map<String, Object> item = mStore.find("tendItems", "key", key);
        return item != null ? item : mStore.add("tendItems", map("key", key, "itemId", mStore.nextId(), "orderId", order.get("orderId"),
                "date", date, "status", 0));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> done(Map<String, Object> item) {
        if (!(item.get("done") instanceof Map)) {
            item.put("done", new LinkedHashMap<String, Object>());
        }
        return (Map<String, Object>) item.get("done");
    }

    /** The order's visits with the status (0 planned, 1 under way, 2 done), on the day when one is given. */
    List<Map<String, Object>> visits(Map<String, Object> order, int status, String day) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> visit : mStore.where("visits", "orderId", order.get("orderId"))) {
            if (Store.number(visit.get("status")) == status && (day == null || Store.text(visit.get("visitTimeStr")).startsWith(day))) {
                list.add(visit);
            }
        }
        return list;
    }

    /** The signed-in nurse's planned visits, by served person's name. */
    List<Map<String, Object>> pendingVisits(String name) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> visit : mStore.where("visits", "nurseId", userId())) {
            if (Store.number(visit.get("status")) != 2 && Store.text(visit.get("fullName")).contains(name)) {
                list.add(visit);
            }
        }
        return list;
    }
}
