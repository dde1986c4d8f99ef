// Part of the stand-in for the app's server (see StandInServer): the care orders of the new shell
// (serviceType 182 self-care, 181 teaching) from a qualified insurance application: creation, the
// workbench, lists, schedules, details with the buttons each role may use, and every step of their life.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each care-order command by reading the request body into a map, finding or changing
 * order maps held in the shared store in place, and building the reply from maps; commands it does
 * not know give null. Every change of state goes through condition, which sets condition, status
 * and conditionStr together and logs the step through OrderGroup, while move first insists on the
 * expected current condition. Orders are turned into replies with SENT_CONDITION, so a store
 * condition must stay within 0 to 8. Visibility, detail buttons, schedules and workbench counts
 * all depend on the signed-in user's role id, and schedule tabs reuse visible and CarePlanGroup.
 */
public class CareOrderGroup extends Group {
    /** Conditions: 0 to accept, 1 to pay, 2 to assign, 3 to serve, 4 in service, 6 to comment, 7 done, 8 cancelled. */
    static final String[] CONDITION = {"待接单", "待支付", "待指派", "待服务", "服务中", "", "待评价", "已完成", "已取消"};
    /** The same conditions in the app's numbering (DataUtil.getOrderItemBadge), as rows and details send them. */
    static final int[] SENT_CONDITION = {0, 1, 4, 6, 7, 0, 9, 10, -1};

    CareOrderGroup(Commands commands) {
        super(commands);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case SAASAPPGetInsurePriceList: {
                Map<String, Object> request = read(GetInsurePriceListReq.parser(), body);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> price : mStore.where("prices", "kind", "insure")) {
                    if (Store.number(request.get("serviceType")) == 0 || Store.text(price.get("serviceType")).equals(Store.text(request.get("serviceType")))) {
                        list.add(map("priceId", price.get("priceId"), "serviceItem", price.get("serviceItem"), "priceDesc", price.get("priceStr"),
                                "serviceIntro", price.get("description"), "serviceType", price.get("serviceType")));
                    }
                }
                return answer(GetInsurePriceListRsp.newBuilder(), "priceList", list);
            }
            case SAASAPPGetInsureOrderInfo: {
                Map<String, Object> request = read(GetInsureOrderInfoReq.parser(), body);
                Map<String, Object> previous = mStore.find("careOrders", "orderId", request.get("orderId"));
                Map<String, Object> insure = ((InsureGroup) mCommands.group(InsureGroup.class))
                        .insure(previous != null ? previous.get("insureNO") : request.get("insureNO"));
                Map<String, Object> info = new LinkedHashMap<String, Object>(insure);
                info.put("address", insure.get("addrDetail"));
                info.put("contactName", insure.get("name"));
                info.put("contactPhone", insure.get("phone"));
                if (previous != null) {
                    info.putAll(previous);
                    info.put("address", previous.get("addrDetail"));
                }
                return answer(GetInsureOrderInfoRsp.newBuilder(), info);
            }
            case SAASAPPAddInsureOrder:
            case SAASAPPAddInsureOrderTeach: {
                Map<String, Object> order = create(read(AddInsureOrderReq.parser(), body),
                        command == APP_COMMAND.SAASAPPAddInsureOrderTeach ? 181 : 182);
                return answer(AddInsureOrderRsp.newBuilder(), "orderId", order.get("orderId"));
            }
            case SAASAPPGetInsureOrderDetail: {
                Map<String, Object> order = order(read(GetInsureOrderDetailReq.parser(), body));
                Map<String, Object> rsp = new LinkedHashMap<String, Object>(order);
                Map<String, Object> insure = mStore.find("insures", "insureNO", order.get("insureNO"));
                rsp.put("condition", SENT_CONDITION[(int) Store.number(order.get("condition"))]);
                rsp.put("order", order);
                rsp.put("buttons", buttons(order));
                rsp.put("adlScore", insure == null ? 0 : insure.get("scoreADL"));
                rsp.put("serviceDateNum", plans().days(order).size());
                rsp.put("isOrderTendItem", plans().approvedPlan(order) == null ? 0 : 1);
                Map<String, Object> today = plans().days(order).contains(today()) ? plans().item(order, today()) : null;
                rsp.put("serviceAddr", today == null || today.get("serviceAddr") == null ? -1 : today.get("serviceAddr"));
                return answer(GetInsureOrderDetailRsp.newBuilder(), rsp);
            }
            case SAASAPPGetMyWorkbench:
                return workbench();
            case SAASAPPGetReckonSubsidy: {
                Map<String, Object> order = order(read(GetOrderReq.parser(), body));
                Map<String, Object> price = mStore.find("prices", "priceId", order.get("priceId"));
                long monthly = price == null ? 0 : Store.number(price.get("subsidy"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                LocalDate start = Store.text(order.get("orderStartDate")).isEmpty() ? LocalDate.now() : LocalDate.parse(Store.text(order.get("orderStartDate")));
                String end = Store.text(order.get("orderEndDate"));
                long months = end.isEmpty() ? 3 : ChronoUnit.MONTHS.between(start.withDayOfMonth(1), LocalDate.parse(end).withDayOfMonth(1)) + 1;
                for (int i = 0; i < months; i++) {
                    list.add(map("monthDesc", start.plusMonths(i).format(DateTimeFormatter.ofPattern("yyyy年MM月")),
                            "amountStr", OrderGroup.yuan(monthly), "subsidyDesc", "按" + Store.text(order.get("serviceItem")) + "每月补贴估算"));
                }
                return answer(GetReckonSubsidyRsp.newBuilder(), "subsidyList", list);
            }
            case SAASAPPCancelInsureOrder: {
                Map<String, Object> request = read(CancelOrderNewReq.parser(), body);
                Map<String, Object> order = order(request);
                if (Store.number(order.get("condition")) > 3) {
                    throw new Failure("订单已开始服务，不能取消");
                }
                order.put("cancelOrderDesc", request.get("cancelOrderDesc"));
                condition(order, 8, "取消订单：" + Store.text(request.get("cancelOrderDesc")));
                return ByteString.EMPTY;
            }
            case SAASAPPAcceptInsureOrder:
                move(order(read(GetKinsInsureReq.parser(), body)), 0, 1, "接单");
                return ByteString.EMPTY;
            case SAASAPPAssignInsureHG: {
                Map<String, Object> request = read(AssignInsureHGReq.parser(), body);
                Map<String, Object> order = order(request);
                Map<String, Object> nurse = need("staff", "id", request.get("hgId"));
                order.put("insureHsId", nurse.get("id"));
                order.put("insureHsName", nurse.get("fullName"));
                message(nurse.get("id"), order, "您有新的服务订单：" + order.get("fullName"));
                if (Store.number(order.get("condition")) == 2) {
                    condition(order, 3, "指派护士" + nurse.get("fullName"));
                } else {
                    log(order, "更换护士为" + nurse.get("fullName"));
                }
                return ByteString.EMPTY;
            }
            case SAASAPPGuideStaffInsureOrder: {
                Map<String, Object> request = read(GuideStaffReq.parser(), body);
                Map<String, Object> order = order(request);
                Map<String, Object> staff = need("staff", "id", request.get("staffId"));
                // guideType 1: the teaching nurse (the nurse boss's pick), 3: the teaching carer (the manager's pick).
                boolean nurse = Store.number(request.get("guideType")) == 1;
                if (Store.number(staff.get("roleId")) != (nurse ? 10002 : 10001)) {
                    throw new Failure(nurse ? "请选择护士" : "请选择护工");
                }
                order.put(nurse ? "insureHsId" : "hgId", staff.get("id"));
                order.put(nurse ? "insureHsName" : "hgName", staff.get("fullName"));
                message(staff.get("id"), order, "您有新的带教订单：" + order.get("fullName"));
                if (Store.number(order.get("condition")) == 2) {
                    condition(order, 3, "指派带教人员" + staff.get("fullName"));
                } else {
                    log(order, "更换带教人员为" + staff.get("fullName"));
                }
                return ByteString.EMPTY;
            }
            case SAASAPPGrantInsureOrder: {
                Map<String, Object> order = order(read(GetKinsInsureReq.parser(), body));
                order.put("granted", true);
                order.put("sendDate", today());
                log(order, "发放资质");
                return ByteString.EMPTY;
            }
            case SAASAPPOpenInsureOrder: {
                Map<String, Object> order = order(read(GetKinsInsureReq.parser(), body));
                LocalDate today = LocalDate.now();
                order.put("orderStartDate", today.toString());
                order.put("orderEndDate", today.plusMonths(1).minusDays(1).toString());
                order.put("tryStartDate", today.toString());
                order.put("tryEndDate", today.plusDays(6).toString());
                move(order, 3, 4, "开启服务");
                return ByteString.EMPTY;
            }
            case SAASAPPFinishInsureOrder: {
                Map<String, Object> order = order(read(GetKinsInsureReq.parser(), body));
                order.put("orderEndDate", today());
                move(order, 4, 6, "结束服务");
                return ByteString.EMPTY;
            }
            case SAASAPPInsureOrderJPush: {
                Map<String, Object> request = read(OrderJPushReq.parser(), body);
                Map<String, Object> order = order(request);
                message(order.get("creatorId"), order, user().get("fullName") + "申请结束订单：" + order.get("fullName"));
                log(order, "申请结束服务");
                return ByteString.EMPTY;
            }
            case SAASAPPSaveOrUpdateInsureOrderRelation: {
                Map<String, Object> request = read(SaveOrUpdateInsureOrderRelationReq.parser(), body);
                Map<String, Object> order = order(request);
                relation(order, request.get("name"), request.get("phone"), request.get("idcard"), request.get("relation"));
                update(order, request, "sendDate");
                log(order, "变更陪护家属为" + request.get("name"));
                return ByteString.EMPTY;
            }
            case SAASAPPUpdateInsureOrderAddr: {
                Map<String, Object> request = read(UpdateInsureOrderAddrReq.parser(), body);
                Map<String, Object> order = order(request);
                update(order, request, "building", "contacts", "phone", "adCode", "street");
                order.put("addrDetail", Store.text(request.get("building")) + Store.text(request.get("addrDetail")));
                order.put("contactPhone", request.get("phone"));
                log(order, "修改服务地址");
                return ByteString.EMPTY;
            }
            case SAASAPPGetKinsInsure: {
                Map<String, Object> order = order(read(GetKinsInsureReq.parser(), body));
                Map<String, Object> insure = mStore.find("insures", "insureNO", order.get("insureNO"));
                Map<String, Object> rsp = new LinkedHashMap<String, Object>(insure == null ? map() : insure);
                rsp.put("startTimeStr", order.get("orderStartDate"));
                rsp.put("endTimeStr", order.get("orderEndDate"));
                return answer(GetKinsInsureRsp.newBuilder(), rsp);
            }
            case SAASAPPGetHgApply: {
                Map<String, Object> order = order(read(GetKinsInsureReq.parser(), body));
                // HgApplyVO: the escort family member, status 1 once the qualification was granted.
                String idcard = Store.text(order.get("relationIdcard"));
                Map<String, Object> carer = mStore.find("staff", "phone", order.get("relationPhone"));
                Map<String, Object> apply = map("hgName", order.get("relationName"), "phone", order.get("relationPhone"),
                        "idcard", idcard, "status", Boolean.TRUE.equals(order.get("granted")) ? 1 : 0);
                if (carer != null) {
                    apply.put("sex", carer.get("sex"));
                    apply.put("age", carer.get("age"));
                } else if (idcard.length() == 18) {
                    apply.put("sex", (idcard.charAt(16) - '0') % 2 == 1 ? 1 : 2);
                    apply.put("age", LocalDate.now().getYear() - Integer.parseInt(idcard.substring(6, 10)));
                }
                int serving = 0;
                for (Map<String, Object> other : mStore.where("careOrders", "relationPhone", order.get("relationPhone"))) {
                    serving += Store.number(other.get("condition")) == 4 ? 1 : 0;
                }
                return answer(GetHgAppRsp.newBuilder(), "hgApply", apply, "sendTimeStr", order.get("sendDate"), "orderNumber", serving);
            }
            case SAASAPPGetHGInfoByOrder: {
                Map<String, Object> request = read(GetHGInfoByOrderReq.parser(), body);
                Map<String, Object> order = order(request);
                // hgType 2 asks for a nurse, 1 for a carer; a non-positive id (the app sends -100 when its link gives none)
                // means the order's own one.
                boolean nurse = Store.number(request.get("hgType")) == 2;
                Object staffId = Store.number(request.get("hgId")) > 0 ? request.get("hgId") : order.get(nurse ? "insureHsId" : "hgId");
                if (Store.number(staffId) <= 0) {
                    throw new Failure(nurse ? "该订单还没有指派护士" : "该订单还没有指派护理员");
                }
                Map<String, Object> staff = need("staff", "id", staffId);
                AccountGroup accounts = (AccountGroup) mCommands.group(AccountGroup.class);
                Map<String, Object> info = AccountGroup.staffVO(staff);
                info.put("serviceNum", accounts.staffOrders(staff).size());
                info.put("language", accounts.languageNames(staff.get("language")));
                Map<String, Object> org = mStore.find("orgs", "orgId", staff.get("orgId"));
                info.put("companyName", org == null ? "" : org.get("orgName"));
                info.put("goodAtProject", staff.get("serviceTypeStr"));
                return answer(GetHGInfoByOrderRsp.newBuilder(), "hgInfo", info);
            }
            case SAASAPPGetInsureHGList: {
                order(read(GetKinsInsureReq.parser(), body));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> nurse : mStore.where("staff", "roleId", 10002)) {
                    list.add(AccountGroup.staffVO(nurse));
                }
                return answer(GetHomeStaffListRsp.newBuilder(), "staffList", list);
            }
            case SAASAPPGetSchedule: {
                Map<String, Object> request = read(GetScheduleReq.parser(), body);
                return answer(GetScheduleRsp.newBuilder(), "scheduleList",
                        page(schedule((int) Store.number(request.get("tabType")), Store.text(request.get("date"))),
                                request.get("pageNO"), request.get("pageSize")));
            }
            case SAASAPPGetInsureOrderCheckList:
                return answer(GetInsureOrderCheckListRsp.newBuilder(), "vo",
                        newestFirst(mStore.where("orderChecks", "orderId", order(read(GetKinsInsureReq.parser(), body)).get("orderId"))));
            case SAASAPPAddInsureOrderCheck: {
                Map<String, Object> request = read(APPAddInsureOrderCheckReq.parser(), body);
                Map<String, Object> order = order(request);
                long type = Store.number(request.get("checkType"));
                mStore.add("orderChecks", map("orderId", order.get("orderId"), "checkType", type, "score", request.get("score"),
                        "scoreStr", Store.number(request.get("score")) >= 60 ? "合格" : "不合格", "checkTimeStr", now(), "title", type == 2 ? "试用期满考核" : "试用期考核"));
                log(order, "自照考核" + request.get("score") + "分");
                return ByteString.EMPTY;
            }
            default:
                return null;
        }
    }

    private CarePlanGroup plans() {
        return (CarePlanGroup) mCommands.group(CarePlanGroup.class);
    }

    Map<String, Object> order(Map<String, Object> request) throws Failure {
        return need("careOrders", "orderId", request.get("orderId"));
    }

    private Map<String, Object> create(Map<String, Object> request, int serviceType) throws Failure {
        Map<String, Object> previous = mStore.find("careOrders", "orderId", request.get("orderId"));
        Object insureNO = Store.text(request.get("insureNO")).isEmpty() && previous != null ? previous.get("insureNO") : request.get("insureNO");
        Map<String, Object> insure = ((InsureGroup) mCommands.group(InsureGroup.class)).insure(insureNO);
        if (Store.number(insure.get("status")) != 4) {
            throw new Failure("该申请尚未通过资质评估");
        }
        Map<String, Object> price = need("prices", "priceId", request.get("priceId"));
        Map<String, Object> address = mStore.find("addresses", "addrId", request.get("addrId"));
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put("orderId", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + mStore.nextId());
        order.put("serviceType", serviceType);
        order.put("insureNO", insure.get("insureNO"));
        order.put("kinsId", insure.get("kinsId"));
        order.put("fullName", insure.get("kinsName"));
        order.put("kinsName", insure.get("kinsName"));
        order.put("userId", insure.get("userId"));
        order.put("userName", insure.get("name"));
        order.put("contacts", insure.get("name"));
        order.put("contactPhone", insure.get("phone"));
        order.put("phone", insure.get("phone"));
        order.put("addrId", address == null ? insure.get("addrId") : address.get("addrId"));
        order.put("addrDetail", address == null ? insure.get("addrDetail") : address.get("addressInfo"));
        order.put("priceId", price.get("priceId"));
        order.put("serviceItem", price.get("serviceItem"));
        order.put("price", price.get("price"));
        order.put("remark", request.get("remark"));
        order.put("creatorId", userId());
        order.put("managerName", user().get("fullName"));
        order.put("createTime", now());
        order.put("createTimeStr", now());
        order.put("paidFee", 0);
        Map<String, Object> leader = mStore.find("staff", "roleId", 10004);
        order.put("insureNurseLeaderName", leader == null ? "" : leader.get("fullName"));
        order = mStore.add("careOrders", order);
        if (Store.text(request.get("phone")).isEmpty() && previous != null) {
            // A teaching order arranged from an order teaches that order's escort family.
            relation(order, previous.get("relationName"), previous.get("relationPhone"), previous.get("relationIdcard"), previous.get("relation"));
        } else {
            relation(order, request.get("hgName"), request.get("phone"), request.get("idcard"), request.get("relation"));
        }
        insure.put("orderStatus", 3);
        condition(order, 0, "创建订单");
        return order;
    }

    /** The escort family member; a carer account with that phone becomes the order's carer. */
    private void relation(Map<String, Object> order, Object name, Object phone, Object idcard, Object relation) {
        order.put("relationName", name);
        order.put("relationPhone", phone);
        order.put("relationIdcard", idcard);
        order.put("relation", relation);
        Map<String, Object> carer = mStore.find("staff", "phone", phone);
        if (carer != null && Store.number(carer.get("roleId")) == 10001 && Store.number(order.get("serviceType")) == 182) {
            order.put("hgId", carer.get("id"));
            order.put("hgName", carer.get("fullName"));
        }
    }

    void condition(Map<String, Object> order, int condition, String what) {
        order.put("condition", condition);
        order.put("status", condition);
        order.put("conditionStr", CONDITION[condition]);
        log(order, what);
    }

    private void move(Map<String, Object> order, int from, int to, String what) throws Failure {
        if (Store.number(order.get("condition")) != from) {
            throw new Failure("订单当前状态为" + order.get("conditionStr") + "，不能" + what);
        }
        condition(order, to, what);
    }

    private void log(Map<String, Object> order, String content) {
        ((OrderGroup) mCommands.group(OrderGroup.class)).process(order, content);
    }

    private void message(Object staffId, Map<String, Object> order, String content) {
        ((OrderGroup) mCommands.group(OrderGroup.class)).message(staffId, 1, "订单提醒", content,
                "yjy://insureorder?orderId=" + order.get("orderId") + "&serviceType=" + order.get("serviceType"));
    }

    /** Payment is left to a test's markPaid: the paid order then waits for a nurse or teacher. */
    void paid(Map<String, Object> order) {
        order.put("paidFee", order.get("price"));
        if (Store.number(order.get("condition")) == 1) {
            condition(order, 2, "已支付");
        }
    }

    /** The button ids (DataUtil.getInsureButtonMap) the signed-in role may use on the order now. */
    private List<Integer> buttons(Map<String, Object> order) {
        long role = Store.number(user().get("roleId"));
        long condition = Store.number(order.get("condition"));
        boolean teach = Store.number(order.get("serviceType")) == 181;
        List<Integer> buttons = new ArrayList<Integer>();
        if (role == 10100) {
            buttons.addAll(condition == 0 ? Arrays.asList(1, 0, 3) : condition <= 3 ? Arrays.asList(0, 3)
                    : condition == 4 ? Arrays.asList(8, teach ? 3 : 5) : Arrays.asList(9));
            // 18/20 open the carer list on the manager's teaching detail (the nurse boss's opens the nurse list);
            // 2 (安排带教) is the manager's only way to a new teaching order for the family.
            if (teach && condition >= 2 && condition <= 4) {
                buttons.add(condition == 2 ? 18 : 20);
            } else if (!teach && (condition == 3 || condition == 4)) {
                buttons.add(2);
            }
        } else if (role == 10004) {
            if (condition == 2 || condition == 3 || condition == 4) {
                buttons.add(teach ? (condition == 2 ? 18 : 20) : (condition == 2 ? 12 : 13));
            }
            if (condition == 4 && !teach) {
                buttons.add(14);
            }
        } else if (role == 10002) {
            if (condition == 3) {
                buttons.addAll(teach || Boolean.TRUE.equals(order.get("granted")) ? Arrays.asList(6) : Arrays.asList(4, 6));
            } else if (condition == 4) {
                buttons.addAll(teach ? Arrays.asList(16, 7) : Arrays.asList(15, 16, 17, 7));
            }
        } else if (role == 10001) {
            if (condition == 3 && teach) {
                buttons.add(6);
            } else if (condition == 4) {
                buttons.addAll(teach ? Arrays.asList(21, 11) : Arrays.asList(10, 11));
            }
        }
        return buttons;
    }

    List<Map<String, Object>> visible() {
        long role = Store.number(user().get("roleId"));
        String me = Store.text(userId());
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : mStore.all("careOrders")) {
            if (role == 10100 || role == 10004 || (role == 10002 && me.equals(Store.text(order.get("insureHsId"))))
                    || (role == 10001 && me.equals(Store.text(order.get("hgId"))))) {
                list.add(order);
            }
        }
        return newestFirst(list);
    }

    ByteString list(Map<String, Object> request) {
        long tab = Store.number(request.get("tabType"));
        String key = Store.text(request.get("keyword"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : visible()) {
            Map<String, Object> kins = mStore.find("kins", "kinsId", order.get("kinsId"));
            if ((tab == -1 || Store.number(order.get("condition")) == tab)
                    && (key.isEmpty() || Store.text(order.get("fullName")).contains(key) || Store.text(order.get("orderId")).contains(key)
                    || kins != null && Store.text(kins.get("idCardNo")).contains(key))) {
                Map<String, Object> vo = new LinkedHashMap<String, Object>(order);
                vo.put("condition", SENT_CONDITION[(int) Store.number(order.get("condition"))]);
                vo.put("statusStr", order.get("conditionStr"));
                vo.put("createTime", order.get("createTimeStr"));
                list.add(vo);
            }
        }
        return answer(GetOrderListNewRsp.newBuilder(), "orderList", page(list, request.get("pageNO"), request.get("pageSize")));
    }

    /** Schedule tabs: 1 orders to start, 2 to renew, 3 to confirm today, 4 assessments, 5 visits, 6 care plans. */
    private List<Map<String, Object>> schedule(int tab, String day) {
        String date = day.isEmpty() ? today() : day.substring(0, Math.min(10, day.length()));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (tab == 4) {
            // The nurse's first reviews (1, 开始评估) and on-site assessments (5, 查看详情) appointed on the day, or
            // without an appointment assigned on it (the workbench, asking no day, counts every one).
            for (Map<String, Object> insure : mStore.all("insures")) {
                long status = Store.number(insure.get("status"));
                if ((status == 1 || status == 5) && Store.text(insure.get(status == 1 ? "nurseId" : "assessNurseId")).equals(Store.text(userId()))
                        && (day.isEmpty() || Store.text(insure.get(insure.get("appointTime") == null ? "assignTime" : "appointTime")).startsWith(date))) {
                    list.add(map("insureNO", insure.get("insureNO"), "kinsName", insure.get("kinsName"), "addrDetail", insure.get("addrDetail"),
                            "condition", status, "conditionStr", insure.get("statusStr"), "serviceItem", status == 1 ? "护士初评" : "现场评估"));
                }
            }
            return list;
        }
        for (Map<String, Object> order : visible()) {
            long condition = Store.number(order.get("condition"));
            long left = Store.text(order.get("orderEndDate")).isEmpty() ? 0
                    : ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.parse(Store.text(order.get("orderEndDate"))));
            boolean due = tab == 1 ? condition == 3 : tab == 2 ? condition == 4 && left >= 0 && left <= 7
                    : tab == 3 ? condition == 4 && plans().days(order).contains(date)
                    : tab == 5 ? !plans().visits(order, 0, date).isEmpty()
                    : tab == 6 && condition == 4 && plans().approvedPlan(order) == null;
            if (due) {
                Map<String, Object> vo = new LinkedHashMap<String, Object>(order);
                vo.put("startDate", order.get("orderStartDate"));
                vo.put("dayNum", tab == 6 ? ChronoUnit.DAYS.between(LocalDate.parse(plans().changed(order)), LocalDate.parse(date)) : left);
                list.add(vo);
            }
        }
        return list;
    }

    private ByteString workbench() {
        long role = Store.number(user().get("roleId"));
        List<Map<String, Object>> backlog = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> tools = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        int[] counts = new int[9];
        for (Map<String, Object> order : visible()) {
            counts[(int) Store.number(order.get("condition"))]++;
        }
        if (role == 10100) {
            backlog.add(entry("待接单", counts[0], "yjy://indexCustomerManager/myAgencyPendingOrder"));
            backlog.add(entry("待支付", counts[1], "yjy://indexCustomerManager/myAgencyTtoBePaid"));
            backlog.add(entry("待指派", counts[2], "yjy://indexCustomerManager/myAgencyServiceAssignment"));
            backlog.add(entry("待服务", counts[3], "yjy://indexCustomerManager/myAgencyWaitForService"));
            backlog.add(entry("待续费", schedule(2, today()).size(), "yjy://indexCustomerManager/myAgencyRenewalService"));
            tools.add(map("name", "我的日程", "nativeUrl", "yjy://indexCustomerManager/commonToolsMySchedule"));
            tools.add(map("name", "长护险申请", "nativeUrl", "yjy://indexCustomerManager/commonToolsChInsuranceApply"));
        } else if (role == 10001) {
            backlog.add(entry("开启服务", counts[3], "yjy://indexHuGong/myAgencyOpenService"));
            backlog.add(entry("今日服务", schedule(3, today()).size(), "yjy://indexHuGong/myAgencyToDayService"));
            tools.add(map("name", "我的日程", "nativeUrl", "yjy://indexHuGong/commonToolsMySchedule"));
        } else if (role == 10002) {
            List<Map<String, Object>> assessments = schedule(4, "");
            int toAccept = 0;
            for (Map<String, Object> insure : assessments) {
                toAccept += Store.number(insure.get("condition")) == 1 ? 1 : 0;
            }
            backlog.add(entry("待受理", toAccept, "yjy://indexNurse/myAgencyToBeAccepted"));
            backlog.add(entry("现场评估", assessments.size() - toAccept, "yjy://indexNurse/myAgencyOnSiteEvaluation"));
            backlog.add(entry("开启服务", counts[3], "yjy://indexNurse/myAgencyOpenService"));
            backlog.add(entry("回访", schedule(5, today()).size(), "yjy://indexNurse/myAgencyReturnToVisit"));
            backlog.add(entry("快过期照护计划", schedule(6, today()).size(), "yjy://indexNurse/myAgencyFastOverdueCarePlan"));
            backlog.add(entry("待回访", plans().pendingVisits("").size(), "yjy://indexNurse/insureOrderVisitList"));
            tools.add(map("name", "我的日程", "nativeUrl", "yjy://indexNurse/commonToolsMySchedule"));
            tools.add(map("name", "评估", "nativeUrl", "yjy://indexNurse/commonToolsAssessment"));
        } else if (role == 10004) {
            int first = 0;
            int onSite = 0;
            for (Map<String, Object> insure : mStore.where("insures", "assignStatus", 0)) {
                first += Store.number(insure.get("status")) == 1 ? 1 : 0;
                onSite += Store.number(insure.get("status")) == 5 ? 1 : 0;
            }
            backlog.add(entry("初审指派", first, "yjy://indexNurseBoss/myAgencyInitialAssignment"));
            backlog.add(entry("现场评估指派", onSite, "yjy://indexNurseBoss/myAgencyFieldAssessmentAssignment"));
            backlog.add(entry("服务指派", counts[2], "yjy://indexNurseBoss/myAgencyServiceAssignment"));
            backlog.add(entry("照护计划审核", mStore.where("tends", "status", 1).size(), "yjy://indexNurseBoss/myAgencyAuditedCarePlan"));
            tools.add(map("name", "长护险评估", "nativeUrl", "yjy://indexNurseBoss/commonToolsChInsuranceAssessment"));
            tools.add(map("name", "我的护士", "nativeUrl", "yjy://indexNurseBoss/commonToolsMyNurses"));
        }
        for (Map<String, Object> tool : tools) {
            tool.put("imgUrl", imageUrl("tool"));
        }
        data.add(entry("服务中", counts[4], ""));
        data.add(entry("已完成", counts[6] + counts[7], ""));
        int unread = ((AccountGroup) mCommands.group(AccountGroup.class)).unread(user()).size();
        return answer(GetMyWorkbenchRsp.newBuilder(), "hgName", user().get("fullName"), "unReadNum", unread,
                "backlogList", backlog, "serviceDataList", data, "tools", tools);
    }

    private static Map<String, Object> entry(String name, int count, String nativeUrl) {
        return map("name", name, "number", count, "nativeUrl", nativeUrl);
    }
}
