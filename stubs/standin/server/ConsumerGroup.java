// Part of the stand-in for the app's server (see StandInServer): the older consumer commands the engines
// still send (profile, orders, pay details, praise, purse, hospitals), answered from the same state.
package standin.server;

import com.google.protobuf.ByteString;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConsumerGroup extends Group {
    ConsumerGroup(Commands commands) {
        super(commands);
    }

    @Override
    ByteString handle(APP_COMMAND command, ByteString body) throws Exception {
        OrderGroup orders = (OrderGroup) mCommands.group(OrderGroup.class);
        BillGroup bills = (BillGroup) mCommands.group(BillGroup.class);
        switch (command) {
            case APPGetUserInfo:
                return answer(GetUserInfoRsp.newBuilder(), "userVO", profile());
            case APPUpdateUserInfo: {
                update(user(), read(UpdateUserInfoReq.parser(), body), "birthday", "headImg", "sex");
                if (!Store.text(read(UpdateUserInfoReq.parser(), body).get("name")).isEmpty()) {
                    user().put("fullName", read(UpdateUserInfoReq.parser(), body).get("name"));
                }
                return answer(com.selvalin.protocol.SaasModelPROTO.UserVO.newBuilder(), profile());
            }
            case APPGetOrderList: {
                Map<String, Object> request = read(GetOrderListReq.parser(), body);
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : orders.visibleOrders()) {
                    long tab = Store.number(request.get("tabType"));
                    if (tab == 0 || Store.number(order.get("status")) == tab) {
                        list.add(order);
                    }
                }
                return answer(GetOrderListRsp.newBuilder(), "orderList", page(list, request.get("pageNum"), request.get("pageSize")));
            }
            case APPGetOrderDetail:
            case APPListSettlement: {
                Map<String, Object> order = orders.order(read(GetOrderReq.parser(), body));
                return answer(GetOrderDetailRsp.newBuilder(), "order", order, "voList", bills.months(order),
                        "confirmCost", OrderGroup.yuan(bills.confirmedCost(order)), "insureAccount", "0.00");
            }
            case APPListOrderItem:
                return bills.handle(APP_COMMAND.SAASAPPListOrderItem, body);
            case APPPrePayAmountDetail: {
                Map<String, Object> order = orders.order(read(GetOrderReq.parser(), body));
                return answer(GetOrderPayDetailRsp.newBuilder(), "order", order, "needPay", OrderGroup.yuan(bills.due(order)),
                        "prePayAmount", OrderGroup.yuan(Store.number(order.get("prepay"))), "expire",
                        Store.number(order.get("status")) == 0 ? 30 * 60 * 1000L : 0, "purse", "0.00", "hasEntranceFee", false);
            }
            case APPCancelOrder:
                return orders.handle(APP_COMMAND.SAASAPPCancelOrder, body);
            case APPSaveOrderPraise: {
                Map<String, Object> request = read(SaveOrderPraiseReq.parser(), body);
                Map<String, Object> order = mStore.find("orders", "orderId", request.get("orderId"));
                Map<String, Object> careOrder = mStore.find("careOrders", "orderId", request.get("orderId"));
                if (order == null && careOrder == null) {
                    throw new Failure("订单不存在");
                }
                mStore.remove("praises", "orderId", request.get("orderId"));
                mStore.add("praises", map("orderId", request.get("orderId"), "content", request.get("content"), "grade1", request.get("grade")));
                if (careOrder != null && Store.number(careOrder.get("condition")) == 6) {
                    ((CareOrderGroup) mCommands.group(CareOrderGroup.class)).condition(careOrder, 7, "评价");
                }
                return ByteString.EMPTY;
            }
            case APPGetOrderPraise: {
                Map<String, Object> praise = mStore.find("praises", "orderId", read(GetOrderPraiseReq.parser(), body).get("orderId"));
                return answer(GetOrderPraiseRsp.newBuilder(), "model", praise == null ? map() : praise);
            }
            case APPGetUserAccount: {
                long total = 0;
                for (Map<String, Object> record : mStore.where("purse", "staffId", userId())) {
                    total += Store.number(record.get("amount"));
                }
                return answer(GetUserAccountRsp.newBuilder(), "accountStr", OrderGroup.yuan(total), "totalAccount", OrderGroup.yuan(total));
            }
            case APPWithdraw: {
                long fee = Math.round(Store.decimal(read(WithdrawReq.parser(), body).get("fee")) * 100);
                long total = 0;
                for (Map<String, Object> record : mStore.where("purse", "staffId", userId())) {
                    total += Store.number(record.get("amount"));
                }
                if (fee <= 0 || fee > total) {
                    throw new Failure("提现金额超出余额");
                }
                mStore.add("purse", map("staffId", userId(), "amount", -fee, "createTime", now()));
                return ByteString.EMPTY;
            }
            case APPGetOrgList: {
                String key = Store.text(read(GetOrgListReq.parser(), body).get("keyword"));
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> org : mStore.all("orgs")) {
                    if (Store.text(org.get("orgName")).contains(key)) {
                        list.add(map("orgVO", org, "distance", 0));
                    }
                }
                return answer(GetOrgListRsp.newBuilder(), "orgList", list);
            }
            case APPIndex:
                return ByteString.EMPTY;
            default:
                return null;
        }
    }

    private Map<String, Object> profile() {
        Map<String, Object> profile = new LinkedHashMap<String, Object>(user());
        profile.put("name", user().get("fullName"));
        profile.put("headImgUrl", imageUrl(user().get("headImg")));
        return profile;
    }
}
