// Part of the stand-in for the app's server (see StandInServer): the hospital and home-care orders of the
// old shell, from prices, times and creation through consent, staffing, start, change, close and end,
// with their service days computed from the order's dates and the confirmations stored per day.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderGroup extends Group {
    static final String[] STATUS = {"已取消", "待支付", "待指派", "待服务", "服务中", "待结算", "已完成", "已关闭"};

    OrderGroup(Commands commands) {
        super(commands);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case SAASAPPGetPrice: {
                Map<String, Object> request = read(GetPriceReq.parser(), body);
                Map<String, Object> branch = mStore.find("branches", "id", request.get("branchId"));
                List<Map<String, Object>> family = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> price : prices("family", null)) {
                    family.add(companyPrice(price));
                }
                return answer(GetPriceRsp.newBuilder(), "PList121", prices("121", request.get("branchId")),
                        "PList12N", prices("12N", request.get("branchId")), "familyPriceVOList", family,
                        "prepayAmount", branch == null ? "0" : branch.get("prepayAmount"),
                        "entranceCardPrice", branch == null ? 0 : branch.get("entranceCardPrice"),
                        "entranceCardPriceStr", branch == null ? "0" : yuan(Store.number(branch.get("entranceCardPrice"))));
            }
            case SAASAPPGetOrderTime:
            case APPGetOrderTime:
                return orderTimes();
            case SAASAPPGetOrderRepetition: {
                Map<String, Object> request = read(OrderRepetitionReq.parser(), body);
                for (Map<String, Object> order : mStore.where("orders", "orgNO", request.get("orgNO"))) {
                    if (Store.number(order.get("status")) >= 0 && Store.number(order.get("status")) <= 4
                            && !Store.text(request.get("orgNO")).isEmpty()) {
                        return answer(OrderRepetitionRsp.newBuilder(), "status", 2, "noticeMsg",
                                "住院号" + request.get("orgNO") + "已有进行中的订单" + order.get("orderId") + "，是否继续下单？");
                    }
                }
                return answer(OrderRepetitionRsp.newBuilder(), "status", 1);
            }
            case SAASAPPCreateOrder:
            case APPCreateOrder: {
                Map<String, Object> order = create(read(CreateOrderReq.parser(), body));
                return answer(CreateOrderRsp.newBuilder(), "orderId", order.get("orderId"),
                        "doPay", Store.number(order.get("status")) == 0 ? 1 : 0);
            }
            case SAASAPPGetOrderListNew: {
                if (isNewShell()) {
                    return ((CareOrderGroup) mCommands.group(CareOrderGroup.class)).list(read(GetOrderListNewReq.parser(), body));
                }
                Map<String, Object> request = read(GetOrderListNewReq.parser(), body);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : visibleOrders()) {
                    if (inTab(order, (int) Store.number(request.get("tabType"))) && matches(order, request)) {
                        list.add(listVO(order));
                    }
                }
                // OrderFragment's sort sheet: 1 下单时间 (newest first), 2 床号.
                final boolean byBed = Store.number(request.get("sortType")) == 2;
                Collections.sort(list, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return byBed ? Store.text(a.get("bedNo")).compareTo(Store.text(b.get("bedNo")))
                                : Store.text(b.get("createTime")).compareTo(Store.text(a.get("createTime")));
                    }
                });
                return answer(GetOrderListNewRsp.newBuilder(), "orderList", page(list, request.get("pageNO"), request.get("pageSize")));
            }
            case SAASAPPSearchAbnormalOrder: {
                String key = Store.text(read(SearchAbnormalOrderReq.parser(), body).get("key"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : visibleOrders()) {
                    if (Store.number(order.get("status")) == -1 && (Store.text(order.get("kinsName")).contains(key)
                            || Store.text(order.get("orderId")).contains(key) || Store.text(order.get("orgNO")).contains(key)
                            || Store.text(order.get("contactPhone")).contains(key))) {
                        list.add(listVO(order));
                    }
                }
                return answer(SearchAbnormalOrderRsp.newBuilder(), "voList", list);
            }
            case SAASAPPRecoverOrder: {
                Map<String, Object> order = order(read(OrderItemNightReq.parser(), body));
                if (Store.number(order.get("status")) != -1) {
                    throw new Failure("订单状态正常，无需恢复");
                }
                status(order, Store.number(order.get("hgId")) == 0 ? 1 : 2, "恢复订单");
                return ByteString.EMPTY;
            }
            case SAASAPPGetOrderInfo:
                return detail(order(read(GetOrderInfoReq.parser(), body)));
            case SAASAPPGetOrderInformed: {
                Map<String, Object> order = order(read(GetOrderInformedReq.parser(), body));
                return answer(GetOrderInformedRsp.newBuilder(), "isSignPic", isSigned(order) ? 2 : 1,
                        "signPic", imageUrl(order.get("signPic")));
            }
            case SAASAPPUpdateOrderSignPic: {
                Map<String, Object> request = read(UpdateOrderSignPicReq.parser(), body);
                Map<String, Object> order = order(request);
                Map<String, Object> sign = mStore.add("orderSigns", map("orderId", order.get("orderId"),
                        "signPic", request.get("signPic"), "signType", request.get("signType"), "createTime", now()));
                if (Store.number(request.get("signType")) == 0) {
                    order.put("signPic", request.get("signPic"));
                    process(order, "签署知情同意书");
                }
                return answer(UpdateOrderSignPicRsp.newBuilder(), "signId", sign.get("id"));
            }
            case SAASAPPNeglectOrderSignPic: {
                Map<String, Object> order = order(read(GetOrderReq.parser(), body));
                order.put("signNeglected", true);
                process(order, "暂不签署知情同意书");
                return ByteString.EMPTY;
            }
            case SAASAPPSaveOrUpdateOrder:
            case SAASAPPSaveOrUpdateOrderNew: {
                Map<String, Object> request = read(SaveOrUpdateOrderReq.parser(), body);
                Map<String, Object> order = order(request);
                long status = Store.number(order.get("status"));
                if (Store.number(request.get("operationType")) == 1) {
                    if (status != 2 && status != 1) {
                        throw new Failure("订单当前不能开启服务");
                    }
                    start(order, today());
                } else {
                    if (status != 3) {
                        throw new Failure("只有服务中的订单可以结束");
                    }
                    order.put("orderEndTime", today());
                    order.put("settleItemStatus", 0);
                    status(order, 4, "结束服务");
                }
                return ByteString.EMPTY;
            }
            case SAASAPPCheckFinishOrder: {
                Map<String, Object> order = order(read(GetOrderInfoReq.parser(), body));
                boolean finish = Store.number(order.get("status")) == 3;
                return answer(CheckFinishOrderRsp.newBuilder(), "finishOrder", finish,
                        "msg", finish ? "确定结束订单？结束后将生成账单" : "订单不在服务中，不能结束");
            }
            case SAASAPPGuideStaff: {
                Map<String, Object> request = read(GuideStaffReq.parser(), body);
                if (!Store.text(request.get("insureNO")).isEmpty()) {
                    return ((InsureGroup) mCommands.group(InsureGroup.class)).assign(request);
                }
                Map<String, Object> order = order(request);
                if (!Store.text(request.get("time")).isEmpty()) {
                    day(order, Store.text(request.get("time"))).put("hgId", request.get("staffId"));
                    return ByteString.EMPTY;
                }
                assign(order, request.get("staffId"));
                return ByteString.EMPTY;
            }
            case SAASAPPUpdateOrderHG: {
                Map<String, Object> request = read(UpdateOrderHGReq.parser(), body);
                assign(order(request), request.get("hgId"));
                return ByteString.EMPTY;
            }
            case SAASAPPGetOrderReceptionTime: {
                Map<String, Object> order = order(read(GetOrderInfoReq.parser(), body));
                String created = Store.text(order.get("createTime"));
                return answer(GetOrderReceptionTimeRsp.newBuilder(), "receptionDay", created.substring(0, 10),
                        "receptionTime", created, "receptionType", created.startsWith(today()) ? 1 : 2, "today", today());
            }
            case SAASAPPStartOrgOrder: {
                Map<String, Object> request = read(StartOrgOrderReq.parser(), body);
                Map<String, Object> order = order(request);
                if (Store.number(order.get("status")) != 2) {
                    throw new Failure("订单未指派护理员，不能开启");
                }
                String created = Store.text(order.get("createTime")).substring(0, 10);
                start(order, Store.number(request.get("dateType")) == 1 ? created : today());
                return ByteString.EMPTY;
            }
            case SAASAPPCancelOrder: {
                Map<String, Object> order = order(read(GetOrderReq.parser(), body));
                long status = Store.number(order.get("status"));
                if (status < 0 || status > 2) {
                    throw new Failure("订单已开始服务，不能关闭");
                }
                status(order, -1, "关闭订单");
                return ByteString.EMPTY;
            }
            case SAASAPPCancelOrderItem: {
                Map<String, Object> request = read(CancelOrderReq.parser(), body);
                day(order(request), Store.text(request.get("serviceDate"))).put("cancelled", true);
                return ByteString.EMPTY;
            }
            case SAASAPPSkipAssessOrder: {
                Map<String, Object> order = order(read(GetOrderInfoReq.parser(), body));
                order.put("pgStatus", 2);
                process(order, "跳过评估");
                return ByteString.EMPTY;
            }
            case SAASAPPOrderJPush: {
                Map<String, Object> request = read(OrderJPushReq.parser(), body);
                Map<String, Object> order = order(request);
                // The carer's screen asks (1) to end, (2) to change, (3) to collect, (5) to start; the request goes to whom
                // its dialog names: the hospital's supervisors (orderType 1), or the health manager who made the home
                // order (those of its organisation when no one did).
                String[] asks = {"", "请结束订单", "请变更订单", "请收款", "", "请开启服务"};
                int type = (int) Math.min(Math.max(Store.number(request.get("jpushType")), 0), asks.length - 1);
                boolean hospital = Store.number(order.get("orderType")) == 1;
                for (Map<String, Object> staff : mStore.where("staff", "roleId", hospital ? 10006 : 10003)) {
                    boolean ofOrg = Store.text(staff.get("orgId")).equals(Store.text(order.get("orgId")));
                    if (hospital || Store.number(order.get("creatorId")) == 0 ? ofOrg
                            : Store.text(staff.get("id")).equals(Store.text(order.get("creatorId")))) {
                        message(staff.get("id"), 1, "订单提醒", user().get("fullName") + "：订单" + order.get("orderId") + asks[type],
                                "yjy://order/detail?orderId=" + order.get("orderId"));
                    }
                }
                return ByteString.EMPTY;
            }
            case SAASAPPGetOrderService: {
                Map<String, Object> order = order(read(GetOrderProcessReq.parser(), body));
                Map<String, Object> service = new LinkedHashMap<String, Object>(order);
                service.put("addrStr", order.get("location"));
                service.put("hgName", order.get("serviceStaff"));
                service.put("contacts", order.get("contactName"));
                service.put("phone", order.get("contactPhone"));
                service.put("PList121", companyPrices(prices("121", order.get("branchId"))));
                service.put("PList12N", companyPrices(prices("12N", order.get("branchId"))));
                // The order's package and its extra packages (addition) come ticked: number 1.
                List<Map<String, Object>> family = companyPrices(prices("family", null));
                for (Map<String, Object> vo : family) {
                    long priceId = Store.number(((Map<?, ?>) vo.get("price")).get("priceId"));
                    vo.put("number", priceId == Store.number(order.get("priceId"))
                            || order.get("addition") != null && ((List<?>) order.get("addition")).contains(priceId) ? 1 : 0);
                }
                service.put("familyPriceVOList", family);
                service.put("updatePriceType", Collections.singletonList(map("updateTypeId", 1, "updateTypeStr", "从今天起变更")));
                return answer(GetOrderServiceRsp.newBuilder(), service);
            }
            case SAASAPPUpdateOrderServicePrice: {
                Map<String, Object> request = read(UpdateOrderServeReq.parser(), body);
                Map<String, Object> order = order(request);
                boolean priceChanged = Store.number(request.get("priceId")) != 0
                        && Store.number(request.get("priceId")) != Store.number(order.get("priceId"));
                return answer(UpdateOrderServicePriceRsp.newBuilder(), "hgUpdateServerType", priceChanged ? 1 : 0);
            }
            case SAASAPPUpdateOrderServe:
                change(read(UpdateOrderServeReq.parser(), body));
                return ByteString.EMPTY;
            case SAASAPPGetOrderProcessList: {
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> process : mStore.where("processes", "orderId", order(read(GetOrderProcessReq.parser(), body)).get("orderId"))) {
                    if (Store.number(process.get("extendType")) > 0) {
                        list.add(process);
                    }
                }
                newestFirst(list);
                return answer(GetOrderProcessRsp.newBuilder(), "opList", list);
            }
            case SAASAPPGetUserInfoByOrgNO: {
                Map<String, Object> request = read(GetUserInfoByOrgNOReq.parser(), body);
                Map<String, Object> situation = mStore.find("situations", "orgNO", request.get("orgNO"));
                if (situation == null) {
                    return answer(GetUserInfoByOrgNORsp.newBuilder(), "rspFlag", 0, "errorMsg", "未查到该住院号的在院信息");
                }
                Map<String, Object> branch = mStore.find("branches", "id", situation.get("branchId"));
                return answer(GetUserInfoByOrgNORsp.newBuilder(), "rspFlag", 1, "bra", branch);
            }
            case SAASAPPConfirmNewOrder: {
                Map<String, Object> request = read(ConfirmNewOrderReq.parser(), body);
                Map<String, Object> order = order(request);
                Map<String, Object> branch = need("branches", "id", request.get("branchId"));
                Map<String, Object> price = need("prices", "priceId", request.get("priceId"));
                return answer(ConfirmNewOrderRsp.newBuilder(), "branchName", branch.get("branchName"),
                        "contactPhone", order.get("contactPhone"), "kinsName", order.get("kinsName"),
                        "orgNO", order.get("orgNO"), "orgName", order.get("orgName"), "priceDesc", price.get("priceStr"),
                        "serviceItem", price.get("serviceItem"), "userId", order.get("userId"),
                        "notice", "请确认转科：原订单" + order.get("orderId") + "将结束并生成账单");
            }
            case SAASAPPGetScheduleList: {
                Map<String, Object> request = read(GetScheduleListReq.parser(), body);
                String day = Store.text(request.get("time"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : visibleOrders()) {
                    if (onDay(order, day)) {
                        list.add(map("orderId", order.get("orderId"), "fullName", order.get("kinsName"), "itemType", 2,
                                "items", order.get("serviceItem")));
                    }
                }
                for (Map<String, Object> insure : mStore.all("insures")) {
                    if (Store.text(insure.get("appointTime")).startsWith(day) && (Store.text(insure.get("managerId"))
                            .equals(Store.text(userId())) || Store.text(insure.get("assessNurseId")).equals(Store.text(userId())))) {
                        // CalenDarActivity opens a nurse's application (1) as her assessment, others' (3) as the evaluation.
                        list.add(map("insureNOId", insure.get("insureNO"), "fullName", insure.get("kinsName"),
                                "itemType", Store.number(user().get("roleId")) == 10002 ? 1 : 3,
                                "items", "长护险评估"));
                    }
                }
                return answer(GetScheduleListRsp.newBuilder(), "count", list.size(), "scheduleList",
                        page(list, request.get("pageNum"), request.get("pageSize")));
            }
            default:
                return null;
        }
    }

    boolean isNewShell() {
        long role = Store.number(user().get("roleId"));
        long hgType = Store.number(user().get("hgType"));
        return role == 10100 || role == 10004 || role == 10002 || (role == 10001 && (hgType == 1 || hgType == 3));
    }

    Map<String, Object> order(Map<String, Object> request) throws Failure {
        return need("orders", "orderId", request.get("orderId"));
    }

    private List<Map<String, Object>> prices(String kind, Object branchId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> price : mStore.where("prices", "kind", kind)) {
            if (branchId == null || Store.number(price.get("branchId")) == 0
                    || Store.text(price.get("branchId")).equals(Store.text(branchId))) {
                list.add(price);
            }
        }
        return list;
    }

    static Map<String, Object> companyPrice(Map<String, Object> price) {
        return map("price", price, "priceFeeStr", price.get("priceStr"), "prepayAmount", price.get("prepayFeeStr"));
    }

    static List<Map<String, Object>> companyPrices(List<Map<String, Object>> prices) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> price : prices) {
            list.add(companyPrice(price));
        }
        return list;
    }

    /** The next seven days, each with two-hourly slots; a slot is open when it has not begun yet. */
    static ByteString orderTimes() {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
        Map<String, Object> first = null;
        for (int i = 0; i < 7; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            List<Map<String, Object>> slots = new ArrayList<Map<String, Object>>();
            for (int hour = 8; hour <= 18; hour += 2) {
                boolean open = date.atTime(hour, 0).isAfter(now);
                String start = date.format(day) + String.format(" %02d:00", hour);
                Map<String, Object> slot = map("dateTime", date.format(day), "time", String.format("%s:%02d:00-%02d:00", hour < 12 ? "上午" : "下午", hour, hour + 2),
                        "timeStr", String.format("%02d:00-%02d:00", hour, hour + 2), "status", open,
                        "serviceStartTime", start, "serviceEndTime", date.format(day) + String.format(" %02d:00", hour + 2));
                slots.add(slot);
                if (open && first == null) {
                    first = slot;
                }
            }
            days.add(map("dayStr", date.format(day), "alias", i == 0 ? "今天" : i == 1 ? "明天" : date.format(day).substring(5),
                    "dayTimeData", map("MList", slots)));
        }
        return answer(GetOrderTimeRsp.newBuilder(), "defaultTimeData", first, "timeDateList", days);
    }

    Map<String, Object> create(Map<String, Object> request) throws Failure {
        Map<String, Object> price = need("prices", "priceId", request.get("priceId"));
        Map<String, Object> from = mStore.find("orders", "orderId", request.get("orderId"));
        if (from != null && Store.number(request.get("kinsId")) == 0) {
            // A transfer (ConfirmNewOrder) names only the old order, the branch and the price: the
            // patient, hospital, hospital number and contact stay.
            request = new LinkedHashMap<String, Object>(request);
            for (String key : new String[] {"kinsId", "userId", "orgId", "orgNO", "orderType", "phone"}) {
                request.put(key, from.get("phone".equals(key) ? "contactPhone" : key));
            }
        }
        Map<String, Object> kins = mStore.find("kins", "kinsId", request.get("kinsId"));
        Map<String, Object> order = new LinkedHashMap<String, Object>(request);
        order.put("orderId", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + mStore.nextId());
        order.put("orderType", Store.number(request.get("orderType")) == 0 ? 2 : request.get("orderType"));
        order.put("creatorId", userId());
        order.put("createTime", now());
        order.put("serviceItem", price.get("serviceItem"));
        order.put("service", price.get("serviceItem"));
        order.put("price", price.get("price"));
        order.put("serviceType", "12N".equals(price.get("kind")) ? 2 : 1);
        // An ordinary order (the app's insureType 2); CreateInsureOrder makes it a care-insurance one (1).
        order.put("insureType", 2);
        order.put("kinsName", kins != null ? kins.get("name") : request.get("kinsName"));
        order.put("sex", kins != null ? kins.get("sex") : request.get("sex"));
        order.put("age", kins != null ? kins.get("age") : request.get("age"));
        Map<String, Object> customer = mStore.find("customers", "id", request.get("userId"));
        order.put("contactName", customer == null ? "" : customer.get("name"));
        order.put("contactPhone", Store.text(request.get("phone")).isEmpty() && customer != null ? customer.get("phone") : request.get("phone"));
        Map<String, Object> org = mStore.find("orgs", "orgId", request.get("orgId"));
        Map<String, Object> branch = mStore.find("branches", "id", request.get("branchId"));
        if (org != null) {
            order.put("orgName", org.get("orgName"));
            order.put("hospital", org.get("orgName"));
        }
        if (branch != null) {
            order.put("branch", branch.get("branchName"));
            order.put("branchName", branch.get("branchName"));
        }
        order.put("bed", request.get("bedNO"));
        order.put("bedNo", request.get("bedNO"));
        order.put("orgNo", request.get("orgNO"));
        Map<String, Object> address = mStore.find("addresses", "addrId", request.get("addrId"));
        if (address != null) {
            order.put("location", address.get("addressInfo"));
            order.put("locationMinute", address.get("addressInfo"));
            order.put("addrDetail", address.get("addressInfo"));
        }
        long prepay = Math.round(Store.decimal(price.get("prepayFeeStr")) * 100);
        order.put("prepay", prepay);
        // The door card's deposit (the form's ticked 门禁卡) is paid with the prepayment; once paid it is held
        // apart from paidFee as deposit (BillGroup) and goes back with the refund of the closed order.
        long card = Boolean.TRUE.equals(request.get("needExtra")) && branch != null ? Store.number(branch.get("entranceCardPrice")) : 0;
        order.put("entranceCardPrice", card);
        order.put("paidFee", 0);
        order = mStore.add("orders", order);
        Map<String, Object> situation = mStore.find("situations", "orgNO", request.get("orgNO"));
        if (situation != null && !Store.text(request.get("orgNO")).isEmpty()) {
            AccountGroup.ordered(situation);
        }
        status(order, prepay + card > 0 ? 0 : 1, "创建订单");
        Map<String, Object> previous = mStore.find("orders", "orderId", request.get("orderId"));
        if (previous != null && Store.number(previous.get("status")) == 3) {
            previous.put("orderEndTime", today());
            previous.put("settleItemStatus", 0);
            status(previous, 4, "转科，新订单" + order.get("orderId"));
        }
        return order;
    }

    void status(Map<String, Object> order, long status, String what) {
        order.put("status", status);
        order.put("statusStr", STATUS[(int) status + 1]);
        order.put("updateTime", now());
        process(order, what);
    }

    void process(Map<String, Object> order, String content) {
        mStore.add("processes", map("orderId", order.get("orderId"), "content", content, "processTimeStr", now(),
                "userName", user() == null ? "系统" : user().get("fullName"), "extendType", 0));
    }

    void message(Object staffId, int msgType, String title, String content, String nativeUrl) {
        if (Store.number(staffId) != 0) {
            mStore.add("messages", map("staffId", staffId, "msgType", msgType, "msgTypeStr", title, "content", content,
                    "createTimeStr", now(), "state", 0, "nativeUrl", nativeUrl));
        }
    }

    private void assign(Map<String, Object> order, Object staffId) throws Failure {
        Map<String, Object> staff = need("staff", "id", staffId);
        long status = Store.number(order.get("status"));
        if (status != 1 && status != 2 && status != 3) {
            throw new Failure("订单当前不能指派护理员");
        }
        order.put("hgId", staff.get("id"));
        order.put("serviceStaff", staff.get("fullName"));
        order.put("hgName", staff.get("fullName"));
        if (status == 1) {
            status(order, 2, "指派护理员" + staff.get("fullName"));
        } else {
            process(order, "更换护理员为" + staff.get("fullName"));
        }
        message(staff.get("id"), 1, "订单提醒", "您有新的服务订单" + order.get("orderId"), "yjy://order/detail?orderId=" + order.get("orderId"));
    }

    private void start(Map<String, Object> order, String day) {
        order.put("orderStartTime", day);
        order.put("serviceTime", day);
        status(order, 3, "开启服务");
    }

    private void change(Map<String, Object> request) throws Failure {
        Map<String, Object> order = order(request);
        if (Store.number(order.get("status")) < 0 || Store.number(order.get("status")) > 3) {
            throw new Failure("订单当前不能变更");
        }
        // The bed number's own edit sends only it, so there an empty one empties the bed.
        boolean bedSent = !Store.text(request.get("bedNo")).isEmpty() || Store.number(request.get("priceId")) == 0
                && Store.number(request.get("branchId")) == 0 && Store.number(request.get("hgId")) == 0
                && Store.number(request.get("addrId")) == 0 && Store.text(request.get("phone")).isEmpty()
                && ((List<?>) request.get("addition")).isEmpty();
        // The change history (GetOrderProcessList) keeps each change by kind: 1 contact, 2 service, 3 carer.
        boolean serviceChanged = Store.number(request.get("priceId")) != 0 && !Store.text(request.get("priceId")).equals(Store.text(order.get("priceId")))
                || Store.number(request.get("branchId")) != 0 && !Store.text(request.get("branchId")).equals(Store.text(order.get("branchId")))
                || bedSent && !Store.text(request.get("bedNo")).equals(Store.text(order.get("bedNo")));
        boolean addressChanged = Store.number(request.get("addrId")) != 0 && !Store.text(request.get("addrId")).equals(Store.text(order.get("addrId")));
        boolean contactChanged = addressChanged
                || !Store.text(request.get("phone")).isEmpty() && !Store.text(request.get("phone")).equals(Store.text(order.get("contactPhone")));
        if (Store.number(request.get("priceId")) != 0) {
            Map<String, Object> price = need("prices", "priceId", request.get("priceId"));
            // 从今天起变更: the days before today keep the price they were served at (BillGroup.baseCost).
            for (String date : dates(order)) {
                Map<String, Object> day = day(order, date);
                if (date.compareTo(today()) < 0 && !day.containsKey("price")) {
                    day.put("priceId", order.get("priceId"));
                    day.put("price", order.get("price"));
                    day.put("serviceItem", order.get("serviceItem"));
                }
            }
            order.put("priceId", price.get("priceId"));
            order.put("price", price.get("price"));
            order.put("serviceItem", price.get("serviceItem"));
            order.put("service", price.get("serviceItem"));
            order.put("serviceType", "12N".equals(price.get("kind")) ? 2 : 1);
        }
        if (Store.number(request.get("branchId")) != 0) {
            Map<String, Object> branch = need("branches", "id", request.get("branchId"));
            order.put("branchId", branch.get("id"));
            order.put("branch", branch.get("branchName"));
            order.put("branchName", branch.get("branchName"));
        }
        if (bedSent) {
            order.put("bed", request.get("bedNo"));
            order.put("bedNo", request.get("bedNo"));
        }
        if (!Store.text(request.get("phone")).isEmpty()) {
            order.put("contactPhone", request.get("phone"));
        }
        Map<String, Object> address = mStore.find("addresses", "addrId", request.get("addrId"));
        if (address != null) {
            order.put("addrId", address.get("addrId"));
            order.put("location", address.get("addressInfo"));
            order.put("locationMinute", address.get("addressInfo"));
        }
        if (Store.number(request.get("hgId")) != 0 && !Store.text(request.get("hgId")).equals(Store.text(order.get("hgId")))) {
            assign(order, request.get("hgId"));
            changed(order, 3, "服务人员变更为" + order.get("serviceStaff"));
        }
        if (serviceChanged) {
            changed(order, 2, "服务变更为" + order.get("serviceItem") + " " + Store.text(order.get("branchName")) + " " + Store.text(order.get("bedNo")));
        }
        if (contactChanged) {
            changed(order, 1, "联系电话变更为" + order.get("contactPhone")
                    + (addressChanged ? "，服务地址变更为" + order.get("location") : ""));
        }
        // The care-insurance screen (insureType 1) sends every extra package ticked, none when all are unticked.
        List<?> addition = Store.number(order.get("insureType")) == 1 ? (List<?>) request.get("addition") : null;
        if (addition != null && !addition.equals(order.containsKey("addition") ? order.get("addition") : Collections.emptyList())) {
            order.put("addition", addition);
            String extras = "";
            for (Object priceId : addition) {
                extras += " " + need("prices", "priceId", priceId).get("serviceItem");
            }
            changed(order, 2, "服务变更为" + order.get("serviceItem") + extras);
        }
    }

    private void changed(Map<String, Object> order, int extendType, String content) {
        mStore.add("processes", map("orderId", order.get("orderId"), "content", content, "processTimeStr", now(),
                "userName", user().get("fullName"), "extendType", extendType));
    }

    List<Map<String, Object>> visibleOrders() {
        long role = Store.number(user().get("roleId"));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : mStore.all("orders")) {
            boolean mine = role == 10004 || role == 10002
                    || (role == 10001 && Store.text(order.get("hgId")).equals(Store.text(userId())))
                    || (role == 10006 && Store.text(order.get("orgId")).equals(Store.text(user().get("orgId"))))
                    || (role == 10003 && (Store.number(order.get("orderType")) == 2
                            || Store.text(order.get("creatorId")).equals(Store.text(userId()))));
            if (mine) {
                list.add(order);
            }
        }
        return newestFirst(list);
    }

    private static boolean inTab(Map<String, Object> order, int tab) {
        long status = Store.number(order.get("status"));
        switch (tab) {
            case 0:
                return true;
            case 4:
                return status == 4;
            case 5:
                return status == 5 || status == 6;
            case 6:
                return status == 0;
            default:
                return status == tab;
        }
    }

    private boolean matches(Map<String, Object> order, Map<String, Object> request) {
        String key = Store.text(request.get("keyword"));
        List<?> branches = (List<?>) request.get("branchIds");
        return (key.isEmpty() || Store.text(order.get("kinsName")).contains(key) || Store.text(order.get("orderId")).contains(key)
                || Store.text(order.get("bedNo")).contains(key) || Store.text(order.get("orgNO")).contains(key))
                && (branches.isEmpty() || branches.contains(Store.number(order.get("branchId"))))
                && (!Boolean.TRUE.equals(request.get("onlyNotSign")) || !isSigned(order) && !Boolean.TRUE.equals(order.get("signNeglected")));
    }

    static boolean isSigned(Map<String, Object> order) {
        return !Store.text(order.get("signPic")).isEmpty();
    }

    static Map<String, Object> listVO(Map<String, Object> order) {
        Map<String, Object> vo = new LinkedHashMap<String, Object>(order);
        vo.put("addrDetail", Store.number(order.get("orderType")) == 1
                ? Store.text(order.get("orgName")) + " " + Store.text(order.get("branchName")) : order.get("location"));
        return vo;
    }

    private ByteString detail(Map<String, Object> order) {
        BillGroup bill = (BillGroup) mCommands.group(BillGroup.class);
        long status = Store.number(order.get("status"));
        long role = Store.number(user().get("roleId"));
        Map<String, Object> rsp = new LinkedHashMap<String, Object>();
        Map<String, Object> vo = new LinkedHashMap<String, Object>(order);
        vo.put("needPay", yuan(bill.due(order)));
        // What was prepaid so far (the detail's 预付款 line and the refund screen read it); while the order waits
        // for its payment, the prepayment due (the 待支付 page's 预付款; its 总金额 adds the deposit below).
        vo.put("prepayAmount", yuan(Store.number(order.get("paidFee"))));
        vo.put("preRealFee", yuan(Store.number(order.get(status == 0 ? "prepay" : "paidFee"))));
        // The door card's deposit (门禁卡押金): due while the order waits for its payment, later the one held.
        long deposit = Store.number(order.get(status == 0 ? "entranceCardPrice" : "deposit"));
        vo.put("extraFee", deposit > 0 ? yuan(deposit) : "");
        vo.put("isAll", true);
        // The extras given over the days (服务调整明细, GetOrderItemInvertList lists them).
        long revised = bill.extrasCost(order);
        if (revised > 0) {
            vo.put("reviseFee", yuan(revised));
        }
        rsp.put("orderVo", vo);
        rsp.put("confirmCost", yuan(status == 0 ? Store.number(order.get("prepay")) + deposit : bill.confirmedCost(order)));
        rsp.put("orderItem", bill.months(order));
        List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
        for (String date : dates(order)) {
            days.add(0, bill.itemVO(order, date));
        }
        rsp.put("insureItem", days);
        rsp.put("priceName", order.containsKey("priceName") ? order.get("priceName") : Collections.singletonList(order.get("serviceItem")));
        rsp.put("expire", status == 0 ? expire(order) : 0);
        rsp.put("canStartService", status == 2 && Store.number(order.get("hgId")) != 0);
        rsp.put("isUpdateHg", status == 2 || status == 3);
        rsp.put("isUpdateBedNo", status >= 0 && status <= 3 && Store.number(order.get("orderType")) == 1);
        rsp.put("isSignPic", isSigned(order));
        rsp.put("isSignPicRole", role == 10006 || role == 10003);
        // Whether the order's supervisor collects the money is a setting of its hospital.
        Map<String, Object> org = mStore.find("orgs", "orgId", order.get("orgId"));
        rsp.put("dudaoChargeConfig", org != null && Boolean.TRUE.equals(org.get("dudaoChargeConfig")));
        rsp.put("cashPayFlag", 1);
        rsp.put("showPhone", true);
        // Only a home order's days are confirmed in the app (their daily detail); a hospital order's ask for none.
        boolean confirmed = true;
        for (String date : dates(order)) {
            confirmed &= Store.number(order.get("orderType")) != 2 || Store.number(day(order, date).get("affirmStatus")) == 1;
        }
        rsp.put("isfinish", confirmed);
        // A paid prepayment and a held deposit go back once the order is closed; the app reads this from the detail
        // loaded before closing.
        rsp.put("needRefundPrepay", status <= 2 && Store.number(order.get("paidFee")) > 0);
        rsp.put("needRefundExtra", status <= 2 && Store.number(order.get("deposit")) > 0);
        rsp.put("returnFeeStr", yuan(Store.number(order.get("paidFee")) + Store.number(order.get("deposit"))));
        rsp.put("canRefundExtraFee", Store.number(order.get("deposit")) > 0);
        rsp.put("newReturnType", bill.returnType(order));
        long beds = 0;
        for (Map<String, Object> bed : mStore.where("prcItems", "orderId", order.get("orderId"))) {
            beds += Store.number(bed.get("fee"));
        }
        Map<String, Object> yesterday = mStore.find("prcItems", "key", order.get("orderId") + "/" + LocalDate.now().minusDays(1));
        rsp.put("subjoinFeeStr", yuan(beds));
        rsp.put("accompanyFee", yuan(bill.total(order) - beds));
        rsp.put("numberNight", String.valueOf(mStore.where("nights", "orderId", order.get("orderId")).size()));
        // Today's and (when it was a service day) yesterday's accompanying beds can be changed while in service.
        boolean yesterdayServed = dates(order).contains(LocalDate.now().minusDays(1).toString());
        Map<String, Object> todayBeds = mStore.find("prcItems", "key", order.get("orderId") + "/" + today());
        rsp.put("yesterdayPRCNum", yesterday != null ? Store.text(yesterday.get("number")) : yesterdayServed ? "0" : "");
        rsp.put("subjoinNewNum", todayBeds == null ? 0 : todayBeds.get("number"));
        // 挂床: the days the bed was kept while the patient was away (client out, mold 6; in the ICU, mold 7).
        List<Object> hang = new ArrayList<Object>();
        if (order.get("hangDates") instanceof List) {
            hang.addAll((List<?>) order.get("hangDates"));
        }
        for (String date : dates(order)) {
            long mold = Store.number(day(order, date).get("mold"));
            if ((mold == 6 || mold == 7) && !hang.contains(date)) {
                hang.add(date);
            }
        }
        rsp.put("hangServiceDateList", hang);
        rsp.put("isAddYesterday", status == 3);
        rsp.put("isUpdateYesterday", status == 3 && yesterdayServed);
        Map<String, Object> kins = mStore.find("kins", "kinsId", order.get("kinsId"));
        Map<String, Object> account = kins == null ? null : mStore.find("insureAccounts", "idcard", kins.get("idCardNo"));
        rsp.put("insureAccount", account == null ? "" : account.get("accountStr"));
        return answer(GetOrderInfoRsp.newBuilder(), rsp);
    }

    /** How long an unpaid order still waits for its payment: until payBefore (30 minutes from its creation). */
    static long expire(Map<String, Object> order) {
        String payBefore = order.containsKey("payBefore") ? Store.text(order.get("payBefore")) : Store.text(order.get("createTime"));
        payBefore += payBefore.length() == 10 ? " 00:00:00" : payBefore.length() == 16 ? ":00" : "";
        long until = 0;
        try {
            until = java.sql.Timestamp.valueOf(payBefore).getTime() + (order.containsKey("payBefore") ? 0 : 30 * 60 * 1000L);
        } catch (IllegalArgumentException unreadable) {
            // No time to count down from.
        }
        return Math.max(until - System.currentTimeMillis(), 0);
    }

    /** Closes (已取消) each unpaid order whose time to pay is out, as its detail's countdown then shows it. */
    void closeUnpaid() {
        for (Map<String, Object> order : mStore.where("orders", "status", 0)) {
            if (expire(order) == 0) {
                status(order, -1, "支付超时，订单取消");
            }
        }
    }

    /** The record of one service day of the order, made on first use. */
    Map<String, Object> day(Map<String, Object> order, String date) {
        for (Map<String, Object> day : mStore.where("orderDays", "orderId", order.get("orderId"))) {
            if (date.equals(day.get("serviceTime"))) {
                return day;
            }
        }
        return mStore.add("orderDays", map("orderId", order.get("orderId"), "serviceTime", date));
    }

    /** The service days so far: from the start to the end (or today). */
    List<String> dates(Map<String, Object> order) {
        List<String> dates = new ArrayList<String>();
        String start = Store.text(order.get("orderStartTime"));
        if (start.isEmpty()) {
            return dates;
        }
        LocalDate end = Store.text(order.get("orderEndTime")).isEmpty() ? LocalDate.now()
                : LocalDate.parse(Store.text(order.get("orderEndTime")));
        for (LocalDate date = LocalDate.parse(start.substring(0, 10)); !date.isAfter(end); date = date.plusDays(1)) {
            dates.add(date.toString());
        }
        return dates;
    }

    private boolean onDay(Map<String, Object> order, String day) {
        return dates(order).contains(day) || (Store.number(order.get("status")) == 2 && Store.text(order.get("serviceStartTime")).startsWith(day));
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }
}
