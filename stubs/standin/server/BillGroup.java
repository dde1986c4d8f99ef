// Part of the stand-in for the app's server (see StandInServer): the money side of the old orders: the
// daily service items and their confirmation, extra services, night escorts, accompanying beds, the bill,
// its adjustment and settlement, payments (cash is paid at once, online payments stay unpaid until a test
// calls markPaid), refunds and the care-insurance ledger.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.ErrProto.APP_ERROR_CODE;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the billing commands for the orders that OrderGroup keeps, reached through orders(), and
 * counts all money in whole cents as longs, turned into yuan text by OrderGroup.yuan. total adds
 * up each service day's base charge (baseCost, scaled by the day's mold and type) and its extras,
 * plus night escorts and bed fees. rebate takes 20% or 10% of the day charges off, and payable is
 * total less rebate. due sets paidFee against payable, or, while status is 0, against the
 * prepayment plus the card price. payment records one payments entry per collection: cash (payType
 * 5) is paid at once, and other types stay unpaid until paid() marks them. settle needs status 4,
 * a checked bill on a hospital order and nothing due; it then records any overpayment as a refund
 * and moves the order to status 5.
 */
public class BillGroup extends Group {
    BillGroup(Commands commands) {
        super(commands);
    }

    private OrderGroup orders() {
        return (OrderGroup) mCommands.group(OrderGroup.class);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        switch (command) {
            case SAASAPPListOrderItem: {
                Map<String, Object> request = read(SettlementReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (String date : orders().dates(order)) {
                    if (date.startsWith(Store.text(request.get("settDate")))) {
                        list.add(0, itemVO(order, date));
                    }
                }
                return answer(ListOrderItemRsp.newBuilder(), "voList", page(list, request.get("pageNum"), request.get("pageSize")));
            }
            case SAASAPPConfirmOrderItem: {
                Map<String, Object> request = read(SaveOrderItemReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                String date = Store.text(request.get("affirmTime")).isEmpty() ? today() : Store.text(request.get("affirmTime"));
                if (!orders().dates(order).contains(date.substring(0, Math.min(10, date.length())))) {
                    throw new Failure("该日不在服务期内");
                }
                Map<String, Object> day = orders().day(order, date.substring(0, 10));
                day.put("affirmStatus", 1);
                day.put("mold", Store.number(request.get("mold")) == 0 ? 1 : request.get("mold"));
                day.put("type", request.get("type"));
                orders().process(order, "确认" + date.substring(0, 10) + "的服务");
                return ByteString.EMPTY;
            }
            case SAASAPPGetPriceList:
            case SAASAPPGetOrderPriceInvert: {
                Map<String, Object> request = command == APP_COMMAND.SAASAPPGetPriceList
                        ? read(SaveOrderItemReq.parser(), body) : read(GetOrderInfoReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                // Each extra carries the count already given on that day (number), which the form starts from.
                List<Map<String, Object>> extras = OrderGroup.companyPrices(mStore.where("prices", "kind", "extra"));
                // The care-insurance extras (insureFlag 1) go in their own list, the one a care-insurance order's 添加医疗服务 shows.
                List<Map<String, Object>> insureExtras = OrderGroup.companyPrices(mStore.where("prices", "insureFlag", 1));
                List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(extras);
                all.addAll(insureExtras);
                String date = Store.text(request.get("affirmTime"));
                for (Map<String, Object> extra : all) {
                    Object count = date.length() < 10 ? null
                            : extras(orders().day(order, date.substring(0, 10))).get(Store.text(((Map<?, ?>) extra.get("price")).get("priceId")));
                    extra.put("number", Store.number(count));
                }
                return answer(GetPriceListRsp.newBuilder(), "commonPriceVOList", extras, "insurePriceVOList", insureExtras,
                        "dischargedTime", order.get("dischargedTime"), "hgRebateFeeAM", OrderGroup.yuan(rebate(order, 1, true)),
                        "hgRebateFeePM", OrderGroup.yuan(rebate(order, 1, false)), "hgKinsRebateFeeAM", OrderGroup.yuan(rebate(order, 2, true)),
                        "hgKinsRebateFeePM", OrderGroup.yuan(rebate(order, 2, false)));
            }
            case SAASAPPAddOrderPrice:
            case SAASAPPAddOrderPriceItemRevise: {
                Map<String, Object> request = command == APP_COMMAND.SAASAPPAddOrderPrice
                        ? read(AddOrderPriceReq.parser(), body) : read(AddOrderPriceReviseReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                String date = Store.text(request.get("serviceTime")).isEmpty() ? today() : Store.text(request.get("serviceTime")).substring(0, 10);
                Map<String, Object> day = orders().day(order, date);
                Map<Object, Object> extras = extras(day);
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) request.get("mapPrice")).entrySet()) {
                    need("prices", "priceId", entry.getKey());
                    if (Store.number(entry.getValue()) > 0) {
                        extras.put(Store.text(entry.getKey()), Store.number(entry.getValue()));
                    } else {
                        extras.remove(Store.text(entry.getKey()));
                    }
                }
                if (request.get("hgRebateType") != null) {
                    order.put("hgRebateType", request.get("hgRebateType"));
                    order.put("dischargedTime", request.get("dischargedTime"));
                    order.put("rebateAm", am(request.get("dischargedTime")));
                }
                orders().process(order, "调整" + date + "的附加服务");
                return ByteString.EMPTY;
            }
            case SAASAPPGetOrderItemInvertList: {
                Map<String, Object> order = orders().order(read(GetOrderProcessReq.parser(), body));
                Map<String, Long> counts = new LinkedHashMap<String, Long>();
                for (String date : orders().dates(order)) {
                    for (Map.Entry<Object, Object> entry : extras(orders().day(order, date)).entrySet()) {
                        Long count = counts.get(Store.text(entry.getKey()));
                        counts.put(Store.text(entry.getKey()), (count == null ? 0 : count) + Store.number(entry.getValue()));
                    }
                }
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map.Entry<String, Long> entry : counts.entrySet()) {
                    Map<String, Object> price = mStore.find("prices", "priceId", entry.getKey());
                    list.add(map("service", price.get("serviceItem"), "priceStr", price.get("priceStr"),
                            "numberStr", entry.getValue() + "次", "costStr", OrderGroup.yuan(Store.number(price.get("price")) * entry.getValue())));
                }
                return answer(OrderItemInvertRsp.newBuilder(), "orderItemInver", list);
            }
            case SAASAPPUpdateOrderRebate: {
                Map<String, Object> request = read(AddOrderPriceReviseReq.parser(), body);
                orders().order(request).put("hgRebateType", request.get("hgRebateType"));
                orders().order(request).put("rebateAm", am(request.get("dischargedTime")));
                return ByteString.EMPTY;
            }
            case SAASAPPGetOrderItemNightList: {
                Map<String, Object> order = orders().order(read(OrderItemNightReq.parser(), body));
                List<Map<String, Object>> nights = mStore.where("nights", "orderId", order.get("orderId"));
                boolean unassigned = false;
                for (Map<String, Object> night : nights) {
                    unassigned |= Store.number(night.get("hgId")) == 0;
                }
                List<Map<String, Object>> prices = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> price : mStore.where("prices", "kind", "night")) {
                    prices.add(map("priceId", price.get("priceId"), "serviceItem", price.get("serviceItem"), "priceDesc", price.get("priceStr")));
                }
                return answer(OrderItemNightRsp.newBuilder(), "orderItemNightVOList", nights, "priceVOList", prices,
                        "nightNumber", nights.size(), "nightHgStatus", unassigned ? 1 : 0, "orgId", order.get("orgId"),
                        "branchId", order.get("branchId"), "workType", 1);
            }
            case SAASAPPSaveOrUpdateOrderItemNight: {
                Map<String, Object> request = read(SaveOrUpdateOrderItemNighReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                long type = Store.number(request.get("type"));
                if (type == 1) {
                    need("nights", "itemId", request.get("itemId"));
                    mStore.remove("nights", "itemId", request.get("itemId"));
                    return ByteString.EMPTY;
                }
                Map<String, Object> night = type == 0 ? mStore.add("nights", map("itemId", mStore.nextId(),
                        "orderId", order.get("orderId"), "createTimeStr", now(), "status", 0)) : need("nights", "itemId", request.get("itemId"));
                if (Store.number(night.get("status")) == 1) {
                    throw new Failure("已支付，不可调整");
                }
                if (Store.number(request.get("priceId")) != 0) {
                    Map<String, Object> price = need("prices", "priceId", request.get("priceId"));
                    night.put("priceId", price.get("priceId"));
                    night.put("serviceItem", price.get("serviceItem"));
                    night.put("priceDesc", price.get("priceStr"));
                    night.put("price", price.get("price"));
                }
                if (Store.number(request.get("hgId")) != 0) {
                    night.put("hgId", request.get("hgId"));
                    night.put("hgName", need("staff", "id", request.get("hgId")).get("fullName"));
                }
                return ByteString.EMPTY;
            }
            case SAASAPPGetOrderItemDetailNowInvert:
            case SAASAPPGetOrderItemDetail: {
                Map<String, Object> request = command == APP_COMMAND.SAASAPPGetOrderItemDetail
                        ? read(CheckOrderPaiedReq.parser(), body) : read(GetOrderProcessReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                Map<String, Object> bill = bill(order);
                // 项目费用 holds the extras on the bill too (账单调整 adds their change to it); the settlement's 护工服务 keeps the care days.
                bill.put("serviceTotalFee", Store.number(bill.get("serviceTotalFee")) + extraTotal(order));
                bill.put("serviceTotalFeeStr", OrderGroup.yuan(Store.number(bill.get("serviceTotalFee"))));
                // The bed form starts from the day's (today's or yesterday's) count.
                String date = Boolean.TRUE.equals(request.get("isYesterday")) ? java.time.LocalDate.now().minusDays(1).toString() : today();
                Map<String, Object> bed = mStore.find("prcItems", "key", order.get("orderId") + "/" + date);
                for (Object price : (List<?>) bill.get("priceVOPrcList")) {
                    if (command == APP_COMMAND.SAASAPPGetOrderItemDetailNowInvert) {
                        ((Map<String, Object>) price).put("number", bed == null ? 0 : bed.get("number"));
                    }
                }
                return answer(GetOrderItemRsp.newBuilder(), bill);
            }
            case SAASAPPCreateOrUpdateOrderItemPrice: {
                Map<String, Object> request = read(AddOrderPriceReviseReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                String date = Store.number(request.get("istoday")) == 2
                        ? java.time.LocalDate.now().minusDays(1).toString() : today();
                if (Store.number(request.get("istoday")) == 0) {
                    // The bill's adjustment (BillDetailsAdjustActivity): counts for the whole order.
                    boolean nightAdded = false;
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) request.get("mapPrice")).entrySet()) {
                        nightAdded |= adjust(order, need("prices", "priceId", entry.getKey()), Store.number(entry.getValue()));
                    }
                    orders().process(order, "调整账单");
                    return answer(CreateOrUpdateOrderItemPriceRsp.newBuilder(), "isUpdateNight", nightAdded ? 1 : 0);
                }
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) request.get("mapPrice")).entrySet()) {
                    Map<String, Object> price = need("prices", "priceId", entry.getKey());
                    if ("prc".equals(price.get("kind"))) {
                        Map<String, Object> bed = mStore.find("prcItems", "key", order.get("orderId") + "/" + date);
                        if (bed == null) {
                            bed = mStore.add("prcItems", map("key", order.get("orderId") + "/" + date, "orderId", order.get("orderId"),
                                    "serviceDate", date));
                        }
                        // The sign list shows the day and the time of the last change ("date time").
                        bed.put("serviceDate", date + now().substring(10));
                        bed.put("number", Store.number(entry.getValue()));
                        bed.put("fee", Store.number(price.get("price")) * Store.number(entry.getValue()));
                        bed.put("feeStr", OrderGroup.yuan(Store.number(bed.get("fee"))));
                        Map<String, Object> sign = mStore.find("orderSigns", "id", request.get("signId"));
                        if (sign != null || !bed.containsKey("picUrl")) {
                            bed.put("picUrl", sign == null ? "" : imageUrl(sign.get("signPic")));
                        }
                    } else {
                        extras(orders().day(order, date)).put(Store.text(entry.getKey()), Store.number(entry.getValue()));
                    }
                }
                return answer(CreateOrUpdateOrderItemPriceRsp.newBuilder(), "isUpdateNight", 0);
            }
            case SAASAPPGetOrderPRCItemList:
                return answer(GetOrderPRCItemRsp.newBuilder(), "items",
                        mStore.where("prcItems", "orderId", orders().order(read(GetOrderInfoReq.parser(), body)).get("orderId")));
            case SAASAPPGetOrderAdjustStatus: {
                Map<String, Object> order = orders().order(read(GetOrderInfoReq.parser(), body));
                return answer(GetOrderAdjustStatusRsp.newBuilder(), "settleItemStatus", order.get("settleItemStatus"),
                        "feeStr", OrderGroup.yuan(payable(order)), "totalFeeStr", OrderGroup.yuan(total(order)),
                        "hgRebateFeeStr", OrderGroup.yuan(rebate(order)));
            }
            case SAASAPPConfirmOrderAdjustStatus: {
                Map<String, Object> order = orders().order(read(GetOrderInfoReq.parser(), body));
                if (Store.number(order.get("settleItemStatus")) == 1) {
                    throw new Failure(APP_ERROR_CODE.AEC_CONFIRM, "账单已确认");
                }
                order.put("settleItemStatus", 1);
                orders().process(order, "确认账单");
                return ByteString.EMPTY;
            }
            case SAASAPPCheckOrderSettle: {
                Map<String, Object> order = orders().order(read(GetOrderInfoReq.parser(), body));
                boolean batch = unsettled(order).size() > 1;
                return answer(CheckOrderSettleRsp.newBuilder(), "settleType", batch ? 2 : 0,
                        "msg", batch ? "该患者还有其他待结算订单，请批量结算" : "");
            }
            case SAASAPPGetOrgNOOrderList:
                return answer(GetOrgNOOrderListRsp.newBuilder(), "status",
                        unsettled(orders().order(read(GetOrderReq.parser(), body))).size() > 1 ? 2 : 0);
            case SAASAPPSettlPayDetail:
            case APPSettlPayDetail:
            case APPOrderPayDetail: {
                Map<String, Object> order = orders().order(command == APP_COMMAND.APPOrderPayDetail
                        ? read(GetOrderReq.parser(), body) : read(SettlPayDetailReq.parser(), body));
                Map<String, Object> bill = bill(order);
                long paid = Store.number(order.get("paidFee"));
                long billPaid = billPaid(order);
                // 加收费用 lists the accompanying beds too (陪护床, count, fee); the bill keeps them apart, as 床位费用.
                long bedFee = Store.number(bill.get("totalCostPRC"));
                List<Object> extraList = new ArrayList<Object>((List<?>) bill.get("extraList"));
                if (bedFee > 0) {
                    Map<String, Object> price = mStore.find("prices", "kind", "prc");
                    extraList.add(map("service", price.get("serviceItem"), "priceDesc", price.get("priceStr"), "serviceDays", bill.get("numberPRC"),
                            "priceId", price.get("priceId"), "price", price.get("price"), "serviceUnit", 1, "totalCostStr", bill.get("totalCostPRCStr")));
                }
                String extra = OrderGroup.yuan(extraTotal(order) + bedFee);
                return answer(SettlPayDetailRsp.newBuilder(), "order", order, "serviceList", ((List<?>) bill.get("serviceList")).isEmpty()
                        ? new ArrayList<Object>() : ((Map<?, ?>) ((List<?>) bill.get("serviceList")).get(0)).get("serviceList"),
                        "extraList", extraList, "serviceFee", bill.get("serviceTotalFeeStr"),
                        "serviceTotalFee", bill.get("serviceTotalFeeStr"), "totalFee", bill.get("totalALLFeeStr"),
                        "extraFee", extra, "extraTotalFee", extra,
                        "needPay", OrderGroup.yuan(due(order)),
                        // 消费总金额 (totalFee) is the bill before its rebate; 已付金额 is what was paid on the bill itself, 预付款抵扣
                        // the prepayment and its top-ups: the bill less both and 优惠 (hgRebateFee) is what is due (or to give back).
                        "realPay", OrderGroup.yuan(billPaid), "preRealFee", OrderGroup.yuan(paid - billPaid),
                        "returnPay", OrderGroup.yuan(Math.max(paid - payable(order), 0)), "expense", OrderGroup.yuan(payable(order)),
                        // payFlag: 1 money to collect, 2 money to give back, 0 even; a supervisor handles cash (2).
                        "payFlag", due(order) > 0 ? 1 : paid > payable(order) ? 2 : 0,
                        "dudaoChargeConfig", Store.number(user().get("roleId")) == 10006 ? 2 : 1, "newReturnType", returnType(order),
                        "hgRebateFee", OrderGroup.yuan(rebate(order)),
                        "serviceTime", order.get("orderStartTime"));
            }
            case DoPay: {
                Map<String, Object> request = read(DoPayReq.parser(), body);
                Map<String, Object> payment = null;
                List<?> ids = ((List<?>) request.get("orderIds")).isEmpty()
                        ? java.util.Collections.singletonList(request.get("orderId")) : (List<?>) request.get("orderIds");
                for (Object orderId : ids) {
                    Map<String, Object> order = orders().order(map("orderId", orderId));
                    if (ids.size() > 1 && due(order) == 0) {
                        // In a batch, an order that owes nothing is paid already: it settles.
                        settleWhenPaid(order, request.get("operation"));
                        continue;
                    }
                    payment = payment(order, due(order), request.get("payType"), request.get("operation"));
                }
                if (payment == null) {
                    return answer(DoPayRsp.newBuilder(), "payType", request.get("payType"));
                }
                // WeChat Pay (3) gets its prepay fields as "k=v&...&", which the app splits (PayUtils.processWxReq).
                Object prePayId = Store.number(request.get("payType")) != 3 ? payment.get("token") : "appid=YOUR_WEIXIN_APP_ID&partnerid=0&prepayid="
                        + payment.get("token") + "&package=Sign=WXPay&noncestr=" + payment.get("id") + "&timestamp=" + System.currentTimeMillis() / 1000 + "&sign=0&";
                return answer(DoPayRsp.newBuilder(), "payType", request.get("payType"), "prePayId", prePayId);
            }
            case SAASAPPRechargePrepayFee: {
                Map<String, Object> request = read(RechargePrepayFeeReq.parser(), body);
                long fee = Math.round(Store.decimal(request.get("prepayFee")) * 100);
                if (fee <= 0) {
                    throw new Failure("请输入充值金额");
                }
                payment(orders().order(request), fee, request.get("payType"), "预付款充值");
                return ByteString.EMPTY;
            }
            case GetQRCode: {
                Map<String, Object> request = read(GetQRCodeReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                // urlType 1 pays the prepayment, 2 the bill, 3 tops the prepayment up (by the branch's amount),
                // 5 pays the bills of the patient's unsettled orders (one code for all).
                long urlType = Store.number(request.get("urlType"));
                Map<String, Object> branch = mStore.find("branches", "id", order.get("branchId"));
                long topUp = Math.round(Store.decimal(branch == null ? 0 : branch.get("prepayAmount")) * 100);
                // The QR payment is recorded with payType 0. Its token serves both as the
                // accessToken and as the path of the pay link under mBaseUrl, and nothing pays it
                // until paid() runs.
                Map<String, Object> payment = payment(order, urlType == 3 ? topUp : due(order), 0, "QR" + urlType);
                if (urlType == 5) {
                    for (Map<String, Object> other : unsettled(order)) {
                        if (other != order && due(other) > 0) {
                            // Each other order gets its own payment that shares the first one's
                            // token, so when paid() marks that one code, every bill in the batch
                            // is paid.
                            payment(other, due(other), 0, "QR5").put("token", payment.get("token"));
                        }
                    }
                }
                // The time sent is a fixed 300 seconds, given in milliseconds. The token itself
                // never runs out here, because SAASAPPCheckPayState looks only at the payment's
                // state.
                return answer(GetQRCodeRsp.newBuilder(), "accessToken", payment.get("token"), "time", 300 * 1000,
                        "qrcodeURI", mCommands.mBaseUrl + "/pay/" + payment.get("token"));
            }
            case SAASAPPCheckPayState:
            case GetDoPay: {
                // GetDoPay reads no request and finds no payment, so it always answers res 0 with
                // the unpaid message.
                Map<String, Object> payment = command == APP_COMMAND.GetDoPay ? null
                        : mStore.find("payments", "token", read(ScanLoginReq.parser(), body).get("accessToken"));
                if (payment == null || !"paid".equals(payment.get("state"))) {
                    if (command == APP_COMMAND.GetDoPay) {
                        return answer(GetDoPayRsp.newBuilder(), "res", 0, "msg", "未支付");
                    }
                    throw new Failure("未支付");
                }
                return ByteString.EMPTY;
            }
            case SAASAPPConfirmOrderFinishNew:
            case SAASAPPConfirmOrderFinish:
            case APPConfirmOrderFinish:
                settle(orders().order(command == APP_COMMAND.SAASAPPConfirmOrderFinishNew
                        ? read(ConfirmOrderFinishNewReq.parser(), body) : read(GetOrderReq.parser(), body)));
                return ByteString.EMPTY;
            case SAASAPPBatchSettleOrder: {
                Map<String, Object> order = orders().order(read(GetOrderInfoReq.parser(), body));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                long total = 0;
                long paid = 0;
                long billPaid = 0;
                long rebate = 0;
                for (Map<String, Object> other : unsettled(order)) {
                    rebate += rebate(other);
                    total += payable(other);
                    paid += Store.number(other.get("paidFee"));
                    billPaid += billPaid(other);
                    list.add(map("orderId", other.get("orderId"), "serviceAddr", OrderGroup.listVO(other).get("addrDetail"),
                            "totalFeeStr", OrderGroup.yuan(payable(other))));
                }
                // 消费总金额 is the bills before their rebates; the rest goes by what they leave to pay (total).
                return answer(BatchSettleOrderRsp.newBuilder(), "orderList", list, "totalFee", OrderGroup.yuan(total + rebate),
                        "paidFee", OrderGroup.yuan(billPaid), "prePaidFee", OrderGroup.yuan(paid - billPaid),
                        "fee", OrderGroup.yuan(Math.abs(total - paid)), "rebateFee", OrderGroup.yuan(rebate),
                        "settlePayType", total > paid ? 0 : total < paid ? 2 : 1, "ddFee", Store.number(user().get("roleId")) == 10006,
                        "newReturnType", returnType(order));
            }
            case SAASAPPConfirmOrderBatchFinish:
                for (Object orderId : (List<?>) read(ConfirmOrderBatchFinishReq.parser(), body).get("orderIds")) {
                    settle(orders().order(map("orderId", orderId)));
                }
                return ByteString.EMPTY;
            case SAASAPPRefundOrder: {
                Map<String, Object> request = read(RefundOrderReq.parser(), body);
                Map<String, Object> order = orders().order(request);
                long refund = Math.max(Store.number(order.get("paidFee")) - (Store.number(order.get("status")) == -1 ? 0 : payable(order)), 0);
                // A closed order gives back its held door-card deposit with it.
                long deposit = Store.number(order.get("status")) == -1 ? Store.number(order.get("deposit")) : 0;
                // The refund is only written to refunds and taken off paidFee and the deposit
                // here, and no payment channel is called to send money back.
                if (refund + deposit == 0) {
                    throw new Failure("没有可退的金额");
                }
                mStore.add("refunds", map("orderId", order.get("orderId"), "amount", refund + deposit, "payType", request.get("refundPayType"),
                        "createTime", now()));
                order.put("paidFee", Store.number(order.get("paidFee")) - refund);
                order.put("deposit", Store.number(order.get("deposit")) - deposit);
                orders().process(order, "退款" + OrderGroup.yuan(refund + deposit) + "元");
                if (Store.number(order.get("status")) == 0) {
                    // The refund of a part-paid order whose time to pay ran out (DuDaoCancelOrderRefundActivity).
                    orders().status(order, -1, "支付超时，订单取消");
                }
                return ByteString.EMPTY;
            }
            case SAASAPPGetInsureAccountDetail:
            case APPGetInsureAccountDetail: {
                Map<String, Object> request = read(GetInsureAccountDetailReq.parser(), body);
                Map<String, Object> order = mStore.find("orders", "orderId", request.get("orderId"));
                Object idcard = Store.text(request.get("idcard")).isEmpty() && order != null
                        ? need("kins", "kinsId", order.get("kinsId")).get("idCardNo") : request.get("idcard");
                Map<String, Object> account = need("insureAccounts", "idcard", idcard);
                List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> record : mStore.where("insureAccountRecords", "idcard", idcard)) {
                    long tab = Store.number(request.get("tabType"));
                    if (tab == 0 || (tab == 1) == Store.decimal(record.get("changeAccountStr")) < 0) {
                        records.add(record);
                    }
                }
                return answer(GetInsureAccountDetailRsp.newBuilder(), "insureAccount", account.get("accountStr"),
                        "kinsName", account.get("kinsName"), "orderNum", account.get("orderNum"),
                        "recordList", page(newestFirst(records), request.get("pageNo"), request.get("pageSize")));
            }
            case APPGetInsureAccount:
                return answer(GetInsureAccountRsp.newBuilder(), "recordList", mStore.all("insureAccounts"));
            default:
                return null;
        }
    }

    /**
     * Sets the order's whole count of a priced service: night escorts are added (without a helper, so
     * true) or the unpaid ones removed; beds and extras change on the last service day.
     */
    private boolean adjust(Map<String, Object> order, Map<String, Object> price, long count) {
        List<String> dates = orders().dates(order);
        String last = dates.isEmpty() ? today() : dates.get(dates.size() - 1);
        if ("night".equals(price.get("kind"))) {
            List<Map<String, Object>> nights = mStore.where("nights", "orderId", order.get("orderId"));
            for (int i = nights.size() - 1; i >= 0 && nights.size() > count; i--) {
                if (Store.number(nights.get(i).get("status")) == 0) {
                    mStore.all("nights").remove(nights.remove(i));
                }
            }
            boolean added = nights.size() < count;
            for (long i = nights.size(); i < count; i++) {
                mStore.add("nights", map("itemId", mStore.nextId(), "orderId", order.get("orderId"), "createTimeStr", last + now().substring(10),
                        "status", 0, "priceId", price.get("priceId"), "serviceItem", price.get("serviceItem"),
                        "priceDesc", price.get("priceStr"), "price", price.get("price")));
            }
            return added;
        }
        if ("prc".equals(price.get("kind"))) {
            long beds = 0;
            for (Map<String, Object> bed : mStore.where("prcItems", "orderId", order.get("orderId"))) {
                beds += Store.number(bed.get("number"));
            }
            Map<String, Object> bed = mStore.find("prcItems", "key", order.get("orderId") + "/" + last);
            if (bed == null) {
                bed = mStore.add("prcItems", map("key", order.get("orderId") + "/" + last, "orderId", order.get("orderId"), "number", 0));
            }
            bed.put("number", Math.max(Store.number(bed.get("number")) + count - beds, 0));
            bed.put("serviceDate", last + now().substring(10));
            bed.put("fee", Store.number(price.get("price")) * Store.number(bed.get("number")));
            bed.put("feeStr", OrderGroup.yuan(Store.number(bed.get("fee"))));
            return false;
        }
        long total = 0;
        for (String date : dates) {
            total += Store.number(extras(orders().day(order, date)).get(Store.text(price.get("priceId"))));
        }
        Map<Object, Object> extras = extras(orders().day(order, last));
        long left = Math.max(Store.number(extras.get(Store.text(price.get("priceId")))) + count - total, 0);
        if (left > 0) {
            extras.put(Store.text(price.get("priceId")), left);
        } else {
            extras.remove(Store.text(price.get("priceId")));
        }
        return false;
    }

    /** The order's whole count of each priced service (nights, beds, extras), by price id. */
    private Map<String, Long> counts(Map<String, Object> order) {
        Map<String, Long> counts = new LinkedHashMap<String, Long>();
        for (Map<String, Object> night : mStore.where("nights", "orderId", order.get("orderId"))) {
            add(counts, Store.text(night.get("priceId")), 1);
            // Settling marks a night paid (status 1): its count paid goes out as the lists' payNumber.
            add(counts, "paid" + Store.text(night.get("priceId")), Store.number(night.get("status")) == 1 ? 1 : 0);
        }
        for (Map<String, Object> bed : mStore.where("prcItems", "orderId", order.get("orderId"))) {
            add(counts, "prc", Store.number(bed.get("number")));
        }
        for (String date : orders().dates(order)) {
            for (Map.Entry<Object, Object> entry : extras(orders().day(order, date)).entrySet()) {
                add(counts, Store.text(entry.getKey()), Store.number(entry.getValue()));
            }
        }
        return counts;
    }

    private static void add(Map<String, Long> counts, String key, long count) {
        counts.put(key, (counts.containsKey(key) ? counts.get(key) : 0) + count);
    }

    /**
     * Priced services as the bill's adjustment lists show them (CompanyPriceVO), each with its count on the order
     * and the count of it already paid (payNumber), which the app leaves out of the running totals.
     */
    private List<Map<String, Object>> counted(String kind, Map<String, Long> counts) {
        List<Map<String, Object>> list = OrderGroup.companyPrices(mStore.where("prices", "kind", kind));
        for (Map<String, Object> vo : list) {
            String key = "prc".equals(kind) ? "prc" : Store.text(((Map<?, ?>) vo.get("price")).get("priceId"));
            Long count = counts.get(key);
            vo.put("number", count == null ? 0 : count);
            vo.put("payNumber", counts.containsKey("paid" + key) ? counts.get("paid" + key) : 0);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> extras(Map<String, Object> day) {
        if (!(day.get("extras") instanceof Map)) {
            day.put("extras", new LinkedHashMap<Object, Object>());
        }
        return (Map<Object, Object>) day.get("extras");
    }

    /** The price a day was served at: its own, kept when the service changed after it, else the order's. */
    private static Map<String, Object> priced(Map<String, Object> order, Map<String, Object> day) {
        return day.containsKey("price") ? day : order;
    }

    /** The day's base charge: a finished day in full; leave half or none unless someone stood in. */
    private long baseCost(Map<String, Object> order, Map<String, Object> day) {
        long mold = Store.number(day.get("mold"));
        long type = Store.number(day.get("type"));
        double factor = Boolean.TRUE.equals(day.get("cancelled")) ? 0 : mold <= 1 || type == 1 || type == 3 ? 1 : type == 2 || type == 5 ? 0.5 : 0;
        return Math.round(Store.number(priced(order, day).get("price")) * factor);
    }

    private long extraCost(Map<String, Object> day) {
        long cost = 0;
        for (Map.Entry<Object, Object> entry : extras(day).entrySet()) {
            Map<String, Object> price = mStore.find("prices", "priceId", entry.getKey());
            cost += price == null ? 0 : Store.number(price.get("price")) * Store.number(entry.getValue());
        }
        return cost;
    }

    /** One service day (OrderItemVO); affirmStatus 1 confirmed, 2 waiting for confirmation. */
    Map<String, Object> itemVO(Map<String, Object> order, String date) {
        Map<String, Object> day = orders().day(order, date);
        List<Map<String, Object>> extras = new ArrayList<Map<String, Object>>();
        for (Map.Entry<Object, Object> entry : extras(day).entrySet()) {
            Map<String, Object> price = mStore.find("prices", "priceId", entry.getKey());
            // insureFlag 1 tags an extra 长护险 (a price marked so), 2 an ordinary one.
            extras.add(map("service", price.get("serviceItem"), "priceDesc", price.get("priceStr"), "serviceTimes", entry.getValue(),
                    "insureFlag", Store.number(price.get("insureFlag")) == 1 ? 1 : 2, "priceDescNumber", entry.getValue() + "次",
                    "totalCostStr", OrderGroup.yuan(Store.number(price.get("price")) * Store.number(entry.getValue()))));
        }
        long base = baseCost(order, day);
        Map<String, Object> staff = mStore.find("staff", "id", day.get("hgId") != null ? day.get("hgId") : order.get("hgId"));
        String staffName = staff == null ? "" : Store.text(staff.get("fullName"));
        return map("serviceTime", date, "affirmStatus", Store.number(day.get("affirmStatus")) == 1 ? 1 : 2, "status", Boolean.TRUE.equals(day.get("cancelled")) ? 2 : 1,
                "updateStatus", Store.number(order.get("status")) == 3 ? 0 : 1, "staffName", staffName,
                "hgName", java.util.Collections.singletonList(staffName), "basisCostStr", OrderGroup.yuan(base),
                "basisVOList", java.util.Collections.singletonList(map("service", priced(order, day).get("serviceItem"), "serviceTimes", 1,
                        "priceDesc", OrderGroup.yuan(Store.number(priced(order, day).get("price"))) + "元/天", "totalCostStr", OrderGroup.yuan(base))),
                "extraVOList", extras, "extraitemCostStr", OrderGroup.yuan(extraCost(day)),
                "costStr", OrderGroup.yuan(base + extraCost(day)));
    }

    long total(Map<String, Object> order) {
        long total = 0;
        for (String date : orders().dates(order)) {
            Map<String, Object> day = orders().day(order, date);
            total += baseCost(order, day) + extraCost(day);
        }
        for (Map<String, Object> night : mStore.where("nights", "orderId", order.get("orderId"))) {
            total += Store.number(night.get("price"));
        }
        for (Map<String, Object> bed : mStore.where("prcItems", "orderId", order.get("orderId"))) {
            total += Store.number(bed.get("fee"));
        }
        return total;
    }

    /**
     * The cost so far: a home order's confirmed days; a hospital order's every day served (none is confirmed), with its
     * night escorts and accompanying beds.
     */
    long confirmedCost(Map<String, Object> order) {
        if (Store.number(order.get("orderType")) != 2) {
            return total(order);
        }
        long cost = 0;
        for (String date : orders().dates(order)) {
            Map<String, Object> day = orders().day(order, date);
            if (Store.number(day.get("affirmStatus")) == 1) {
                cost += baseCost(order, day) + extraCost(day);
            }
        }
        return cost;
    }

    /**
     * What is still to pay: the prepayment and the door card's deposit while the order waits for them, later the bill
     * less what was paid.
     */
    long due(Map<String, Object> order) {
        long paid = Store.number(order.get("paidFee"));
        return Math.max((Store.number(order.get("status")) == 0
                ? Store.number(order.get("prepay")) + Store.number(order.get("entranceCardPrice")) : payable(order)) - paid, 0);
    }

    /** The bill less the rebate. */
    long payable(Map<String, Object> order) {
        return total(order) - rebate(order);
    }

    long rebate(Map<String, Object> order) {
        return rebate(order, Store.number(order.get("hgRebateType")), Boolean.TRUE.equals(order.get("rebateAm")));
    }

    /** Whether a rebate is given in the morning: by the discharge time sent ("yyyy-MM-dd HH:mm"), else by the clock. */
    private static boolean am(Object dischargedTime) {
        String time = Store.text(dischargedTime);
        return time.length() >= 13 ? Integer.parseInt(time.substring(11, 13)) < 12 : java.time.LocalTime.now().getHour() < 12;
    }

    /**
     * The staff (type 1) or staff-family (type 2) rebate: 20% or 10% of the day charges; given in the morning, the
     * last (discharge) day counts half.
     */
    long rebate(Map<String, Object> order, long type, boolean am) {
        if (type != 1 && type != 2) {
            return 0;
        }
        long base = 0;
        List<String> dates = orders().dates(order);
        for (String date : dates) {
            base += baseCost(order, orders().day(order, date));
        }
        if (am && !dates.isEmpty()) {
            base -= baseCost(order, orders().day(order, dates.get(dates.size() - 1))) / 2;
        }
        return base * (type == 1 ? 20 : 10) / 100;
    }

    /** The order's medical extras over its days. */
    long extrasCost(Map<String, Object> order) {
        long cost = 0;
        for (String date : orders().dates(order)) {
            cost += extraCost(orders().day(order, date));
        }
        return cost;
    }

    /** The night escorts and the medical extras (the bill's extras; the settlement's 加收费用 adds the beds). */
    private long extraTotal(Map<String, Object> order) {
        long cost = extrasCost(order);
        for (Map<String, Object> night : mStore.where("nights", "orderId", order.get("orderId"))) {
            cost += Store.number(night.get("price"));
        }
        return cost;
    }

    /** The bill by month (SettlementVO). */
    List<Map<String, Object>> months(Map<String, Object> order) {
        Map<String, Map<String, Object>> months = new LinkedHashMap<String, Map<String, Object>>();
        for (String date : orders().dates(order)) {
            String month = date.substring(0, 7);
            Map<String, Object> vo = months.get(month);
            if (vo == null) {
                vo = map("settleDate", month, "serviceTime", date, "cost", 0L);
                months.put(month, vo);
            }
            Map<String, Object> day = orders().day(order, date);
            vo.put("cost", Store.number(vo.get("cost")) + baseCost(order, day) + extraCost(day));
            vo.put("base", Store.number(vo.get("base")) + baseCost(order, day));
            vo.put("serviceTime", vo.get("serviceTime").toString().substring(0, 10) + "~" + date);
        }
        // The rebate comes off the months' day charges, the earlier months first.
        long rebate = rebate(order);
        long percent = Store.number(order.get("hgRebateType")) == 1 ? 20 : 10;
        for (Map<String, Object> vo : months.values()) {
            long off = Math.min(rebate, Store.number(vo.get("base")) * percent / 100);
            vo.put("cost", Store.number(vo.get("cost")) - off);
            rebate -= off;
        }
        // Night escorts and accompanying beds are charged in the month they were given.
        List<Map<String, Object>> addOns = mStore.where("nights", "orderId", order.get("orderId"));
        addOns.addAll(mStore.where("prcItems", "orderId", order.get("orderId")));
        for (Map<String, Object> addOn : addOns) {
            String date = Store.text(addOn.get(addOn.containsKey("serviceDate") ? "serviceDate" : "createTimeStr")).substring(0, 10);
            Map<String, Object> vo = months.get(date.substring(0, 7));
            if (vo == null) {
                vo = map("settleDate", date.substring(0, 7), "serviceTime", date + "~" + date, "cost", 0L);
                months.put(date.substring(0, 7), vo);
            }
            vo.put("cost", Store.number(vo.get("cost")) + Store.number(addOn.get(addOn.containsKey("fee") ? "fee" : "price")));
        }
        // Ended with its bill covered, a home order's months still wait for settlement at their cost: the health manager's
        // 收款 opens the settlement screen only for a first month with something to pay, and that screen takes the
        // prepayment off itself (预付款抵扣) and, with nothing due, settles (payFlag 0). A hospital order's 结算 looks at
        // payState alone, so its months keep the prepayment as paid.
        long paid = Store.number(order.get("orderType")) == 2 && Store.number(order.get("status")) == 4 && due(order) == 0
                ? 0 : Store.number(order.get("paidFee"));
        for (Map<String, Object> vo : months.values()) {
            long cost = Store.number(vo.get("cost"));
            long covered = Math.min(paid, cost);
            paid -= covered;
            vo.put("confirmCostStr", OrderGroup.yuan(cost));
            vo.put("paidFeeStr", OrderGroup.yuan(covered));
            vo.put("needPay", cost - covered);
            vo.put("needPayStr", OrderGroup.yuan(cost - covered));
            // 1 已结算: the app settles only a month of 0.
            vo.put("payState", Store.number(order.get("status")) == 5 ? 1 : 0);
        }
        return new ArrayList<Map<String, Object>>(months.values());
    }

    private Map<String, Object> bill(Map<String, Object> order) {
        List<Map<String, Object>> services = new ArrayList<Map<String, Object>>();
        long serviceTotal = 0;
        List<String> dates = orders().dates(order);
        // A row for each price with its own days (a service change keeps the earlier days' price).
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String date : dates) {
            Map<String, Object> day = orders().day(order, date);
            Map<String, Object> service = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            if (service == null || Store.number(service.get("price")) != Store.number(priced(order, day).get("price"))) {
                rows.add(service = serviceRow(order, priced(order, day), date));
            }
            long cost = baseCost(order, day);
            serviceTotal += cost;
            service.put("serviceDays", Store.number(service.get("serviceDays")) + 1);
            service.put("serviceEndDate", date);
            service.put("totalCost", Store.number(service.get("totalCost")) + cost);
            service.put("totalCostStr", OrderGroup.yuan(Store.number(service.get("totalCost"))));
        }
        if (rows.isEmpty()) {
            rows.add(serviceRow(order, order, ""));
        }
        services.add(map("service", order.get("serviceItem"), "serviceList", rows,
                "totalCost", serviceTotal, "totalCostStr", OrderGroup.yuan(serviceTotal)));
        long prc = 0;
        for (Map<String, Object> bed : mStore.where("prcItems", "orderId", order.get("orderId"))) {
            prc += Store.number(bed.get("fee"));
        }
        // The extra services: the night escorts and each medical extra, with their count (unit 1, 次).
        List<Map<String, Object>> extraList = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> nights = mStore.where("nights", "orderId", order.get("orderId"));
        Map<String, Long> priced = counts(order);
        long nightCost = 0;
        for (Map<String, Object> night : nights) {
            nightCost += Store.number(night.get("price"));
        }
        if (!nights.isEmpty()) {
            extraList.add(map("service", nights.get(0).get("serviceItem"), "priceDesc", nights.get(0).get("priceDesc"),
                    "priceId", nights.get(0).get("priceId"), "price", nights.get(0).get("price"),
                    "paidPayNum", priced.get("paid" + Store.text(nights.get(0).get("priceId"))),
                    "serviceDays", nights.size(), "serviceUnit", 1, "totalCostStr", OrderGroup.yuan(nightCost)));
        }
        Map<String, Long> counts = new LinkedHashMap<String, Long>();
        for (String date : dates) {
            for (Map.Entry<Object, Object> entry : extras(orders().day(order, date)).entrySet()) {
                Long count = counts.get(Store.text(entry.getKey()));
                counts.put(Store.text(entry.getKey()), (count == null ? 0 : count) + Store.number(entry.getValue()));
            }
        }
        for (Map.Entry<String, Long> entry : counts.entrySet()) {
            Map<String, Object> price = mStore.find("prices", "priceId", entry.getKey());
            extraList.add(map("service", price.get("serviceItem"), "priceDesc", price.get("priceStr"), "serviceDays", entry.getValue(),
                    "priceId", price.get("priceId"), "price", price.get("price"),
                    "serviceUnit", 1, "totalCostStr", OrderGroup.yuan(Store.number(price.get("price")) * entry.getValue())));
        }
        long beds = 0;
        for (Map<String, Object> bed : mStore.where("prcItems", "orderId", order.get("orderId"))) {
            beds += Store.number(bed.get("number"));
        }
        long total = total(order);
        long type = Store.number(order.get("hgRebateType"));
        // isUpdatePRCFee and prcOrderSignConfig go out fixed, as true and 0, for every order here.
        return map("order", order, "serviceList", services, "extraList", extraList, "serviceTotalFee", serviceTotal,
                "serviceTotalFeeStr", OrderGroup.yuan(serviceTotal), "totalFee", payable(order), "totalFeeStr", OrderGroup.yuan(payable(order)),
                "totalALLFeeStr", OrderGroup.yuan(total), "totalCostPRC", prc, "totalCostPRCStr", OrderGroup.yuan(prc), "numberPRC", String.valueOf(beds),
                "hgRebateTypeStr", type == 1 ? "员工优惠" : type == 2 ? "员工家属优惠" : "无优惠",
                "priceVOPrcList", counted("prc", priced), "priceVOOrdinaryList", counted("extra", priced),
                "priceVOAdjustList", counted("night", priced),
                "hgRebateType", order.get("hgRebateType"), "hgRebateFeeStr", OrderGroup.yuan(rebate(order)),
                "isHgRebateTypeStatus", rebate(order) > 0, "isUpdatePRCFee", true, "prcOrderSignConfig", 0);
    }

    /** A care row of the bill, at one price, from the date given and with no days yet. */
    private Map<String, Object> serviceRow(Map<String, Object> order, Map<String, Object> priced, String date) {
        return map("service", priced.get("serviceItem"), "priceId", priced.get("priceId"),
                "price", priced.get("price"), "priceDesc", OrderGroup.yuan(Store.number(priced.get("price"))) + "元/天",
                "serviceDays", 0, "serviceStartDate", date, "serviceEndDate", date, "serviceUnit", 3, "totalCost", 0, "totalCostStr", OrderGroup.yuan(0),
                "paidFeeYuan", OrderGroup.yuan(Store.number(order.get("paidFee"))), "needPayYuan", OrderGroup.yuan(due(order)));
    }

    /** The patient's ended orders that wait for settlement (same hospital number, or the order alone). */
    private List<Map<String, Object>> unsettled(Map<String, Object> order) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> other : mStore.where("orders", "status", 4)) {
            // Another hospital order joins only once its bill is checked (settle needs that).
            boolean checked = Store.number(other.get("orderType")) != 1 || Store.number(other.get("settleItemStatus")) == 1;
            if (other == order || checked && !Store.text(order.get("orgNO")).isEmpty() && Store.text(order.get("orgNO")).equals(Store.text(other.get("orgNO")))) {
                list.add(other);
            }
        }
        if (!list.contains(order)) {
            list.add(0, order);
        }
        return list;
    }

    private Map<String, Object> payment(Map<String, Object> order, long amount, Object payType, Object purpose) throws Failure {
        if (amount <= 0) {
            throw new Failure("订单没有待支付的金额");
        }
        orders().process(order, "发起收款" + OrderGroup.yuan(amount) + "元");
        Map<String, Object> payment = mStore.add("payments", map("orderId", order.get("orderId"), "amount", amount, "payType", payType,
                "purpose", purpose, "token", UUID.randomUUID().toString(), "state", "unpaid", "createTime", now()));
        // Cash (payType 5) is in the staff's hand: paid at once. Online payments wait for markPaid.
        if (Store.number(payType) == 5) {
            payment.put("state", "paid");
            order.put("paidFee", Store.number(order.get("paidFee")) + amount);
            orders().process(order, "现金收款" + OrderGroup.yuan(amount) + "元");
            if (Store.number(order.get("status")) == 0 && due(order) == 0) {
                holdDeposit(order);
                orders().status(order, 1, "已支付预付款");
            }
            settleWhenPaid(order, purpose);
        }
        return payment;
    }

    /** The door card's deposit, paid with the prepayment, is held apart: paidFee keeps what pays for the care. */
    private static void holdDeposit(Map<String, Object> order) {
        long card = Store.number(order.get("entranceCardPrice"));
        order.put("deposit", card);
        order.put("paidFee", Store.number(order.get("paidFee")) - card);
    }

    /** A bill paid in full (settlement or batch settlement, cash or QR) settles its order. */
    private void settleWhenPaid(Map<String, Object> order, Object purpose) {
        boolean settlement = "PAY_ORDERSETTLE".equals(purpose) || "PAY_ORDERBATCHSETTLE".equals(purpose)
                || "QR2".equals(purpose) || "QR5".equals(purpose);
        if (settlement && Store.number(order.get("status")) == 4 && due(order) == 0) {
            try {
                settle(order);
            } catch (Failure unconfirmedBill) {
                // Paid, but the bill is still to be checked: it stays waiting for settlement.
            }
        }
    }

    /**
     * What was paid on the bill itself (its settlement or its months, in cash or by code), as against the prepayment
     * and its top-ups, which make up the rest of paidFee (a seeded order's paidFee has no payments behind it).
     */
    private long billPaid(Map<String, Object> order) {
        long paid = 0;
        for (Map<String, Object> payment : mStore.where("payments", "orderId", order.get("orderId"))) {
            if ("paid".equals(payment.get("state")) && java.util.Arrays.asList("PAY_ORDERSETTLE", "PAY_ORDERBATCHSETTLE", "PAY_ORDER",
                    "QR2", "QR4", "QR5").contains(payment.get("purpose"))) {
                paid += Store.number(payment.get("amount"));
            }
        }
        return Math.min(paid, Store.number(order.get("paidFee")));
    }

    /** How a refund may go back: cash only (1) when all that was paid was cash, else online or cash (2). */
    int returnType(Map<String, Object> order) {
        for (Map<String, Object> payment : mStore.where("payments", "orderId", order.get("orderId"))) {
            if ("paid".equals(payment.get("state")) && Store.number(payment.get("payType")) != 5) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Marks the order's open payments paid (or, with none open, what is due), each with every open payment on its code
     * (a batch's one code pays all its orders' bills); a prepaid order then waits for staff.
     */
    void paid(Map<String, Object> order) {
        List<Map<String, Object>> open = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> mine : mStore.where("payments", "orderId", order.get("orderId"))) {
            if ("unpaid".equals(mine.get("state"))) {
                for (Map<String, Object> payment : mStore.where("payments", "token", mine.get("token"))) {
                    if ("unpaid".equals(payment.get("state")) && !open.contains(payment)) {
                        open.add(payment);
                    }
                }
            }
        }
        // When no payment is open, paid() creates the payment itself for the amount due and marks
        // it paid, as if the customer had paid outside the app, and no payment provider is asked.
        if (open.isEmpty() && due(order) > 0) {
            // What is due pays the prepayment while the order waits for it, later the bill (PAY_ORDER, as billPaid counts it).
            open.add(mStore.add("payments", map("orderId", order.get("orderId"), "amount", due(order), "state", "unpaid",
                    "purpose", Store.number(order.get("status")) == 0 ? null : "PAY_ORDER",
                    "token", UUID.randomUUID().toString(), "createTime", now())));
        }
        for (Map<String, Object> payment : open) {
            Map<String, Object> payer = mStore.find("orders", "orderId", payment.get("orderId"));
            payment.put("state", "paid");
            payer.put("paidFee", Store.number(payer.get("paidFee")) + Store.number(payment.get("amount")));
        }
        if (Store.number(order.get("status")) == 0 && due(order) == 0) {
            holdDeposit(order);
            orders().status(order, 1, "已支付预付款");
        }
        for (Map<String, Object> payment : open) {
            settleWhenPaid(mStore.find("orders", "orderId", payment.get("orderId")), payment.get("purpose"));
        }
    }

    private void settle(Map<String, Object> order) throws Failure {
        if (Store.number(order.get("status")) != 4) {
            throw new Failure("订单不是待结算状态");
        }
        if (Store.number(order.get("orderType")) == 1 && Store.number(order.get("settleItemStatus")) != 1) {
            throw new Failure("请先核对账单费用");
        }
        if (due(order) > 0) {
            throw new Failure("订单还有" + OrderGroup.yuan(due(order)) + "元未收款");
        }
        long over = Store.number(order.get("paidFee")) - payable(order);
        if (over > 0) {
            // Here the overpayment is only recorded in refunds and paidFee is cut back to payable,
            // with no money moved.
            mStore.add("refunds", map("orderId", order.get("orderId"), "amount", over, "createTime", now()));
            order.put("paidFee", payable(order));
        }
        for (Map<String, Object> night : mStore.where("nights", "orderId", order.get("orderId"))) {
            night.put("status", 1);
        }
        orders().status(order, 5, "结算完成" + (over > 0 ? "，退还" + OrderGroup.yuan(over) + "元" : ""));
    }
}
