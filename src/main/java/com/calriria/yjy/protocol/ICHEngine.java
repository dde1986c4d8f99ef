/*
 * Declares the requests for insurance orders: creating, accepting, opening, granting and finishing
 * them, plus their visits, checks, tend plans, daily items, teaching records, schedules and staff
 * assignment. Every method returns void, so no result comes back through the call itself. Some
 * methods take a generated AppInterfaceProto request Builder that the caller fills in first. The
 * rest take order numbers, tend ids or visit ids as plain values.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.AppInterfaceProto;

public interface ICHEngine {
    void CheckInsureOrderTend(AppInterfaceProto.CheckInsureOrderTendReq.Builder builder);

    void acceptInsureOrder(String orderNo);

    void addInsureOrderCheck(AppInterfaceProto.APPAddInsureOrderCheckReq.Builder builder);

    /**
     * Takes the same AddInsureOrderReq builder type as createInsureOrder, so the request type
     * alone does not tell the two calls apart; only the method called does.
     */
    void addInsureOrderTeachingOrder(AppInterfaceProto.AddInsureOrderReq.Builder addInsureOrderReq);

    void addInsureOrderVisit(AppInterfaceProto.AddInsureOrderVisitReq.Builder builder);

    void addTeachRecord(AppInterfaceProto.AddTeachRecordReq.Builder builder);

    void cHTeachingOrderDetailsGuideStaff(AppInterfaceProto.GuideStaffReq.Builder builder);

    void cancelOrderNew(AppInterfaceProto.CancelOrderNewReq.Builder builder);

    void confirmInsureOrderTendItemDetail(AppInterfaceProto.ConfirmInsureOrderTendItemDetailReq.Builder builder);

    /**
     * copyOrderTend, delOrderTend and submitOrderTend all key on a bare long tend id, while
     * saveOrderTend keys on an order number instead.
     */
    void copyOrderTend(long tendId);

    void createInsureOrder(AppInterfaceProto.AddInsureOrderReq.Builder addInsureOrderReq);

    void delOrderTend(long tendId);

    void deleteInsureOrderVisit(String orderNo, long insureOrderVisitId);

    void finishInsureOrder(String orderNo);

    void getAgainPlaceOrder(String orderNum);

    void getAssignInsureNurse(AppInterfaceProto.AssignInsureHGReq.Builder builder);

    void getCHDailyDetailsList(AppInterfaceProto.GetInsureOrderTendItemReq.Builder builder);

    void getCHOrderListNew(AppInterfaceProto.GetOrderListNewReq.Builder builder);

    void getChNurseListNewList(AppInterfaceProto.GetKinsInsureReq.Builder builder);

    void getCustomerManagerTeachingOrderInfo(AppInterfaceProto.GetInsureOrderInfoReq.Builder builder);

    void getCustomerManagerTeachingOrderServiceListInfo(AppInterfaceProto.GetInsurePriceListReq.Builder builder);

    void getHGIdcardByPhone(String phone, boolean isSaasApp);

    void getHGInfoByOrder(String orderNo, int hgType, long hgId);

    void getHuGongOrNurseList(AppInterfaceProto.GetHomeStaffListReq.Builder builder);

    void getIllnessList(AppInterfaceProto.GetTendDetailListReq.Builder builder);

    void getInsureDailyItemDetails(String order_no, long tendItemId);

    void getInsureOrderCheckList(String order_no);

    void getInsureOrderDetail(String orderNo);

    void getInsureOrderInfo(String orderNo);

    void getInsureOrderVisitDetail(String orderNo, long insureOrderVisitId);

    void getInsureOrderVisitList(String orderNo, int status);

    void getInsurePriceList(String insureNo);

    void getKinsInsure(String orderNo);

    void getMyWorkbench();

    void getOrderTendDetail(AppInterfaceProto.GetOrderTendDetailReq.Builder builder);

    void getOrderTendList(String orderNo, int type);

    void getReckonSubsidyList(String order_no);

    /**
     * Takes GetScheduleReq, whereas IServiceEngine declares getScheduleList with
     * GetScheduleListReq; a class implementing both engines must supply both overloads.
     */
    void getScheduleList(AppInterfaceProto.GetScheduleReq.Builder builder);

    void getSelfCareFamilyInfo(String orderNo);

    /**
     * The same no-argument getSetting is declared in IServiceEngine and ISystemEngine, so one
     * method in a class implementing several of them satisfies all.
     */
    void getSetting();

    void getTeachRecordList(String orderNo);

    void getTeachRecordTempValue(String token);

    void getTeachingDetails(long teachId);

    void grantInsureOrder(String mOrderNo);

    void nurseUpdateInsureOrderVisit(AppInterfaceProto.UpdateInsureOrderVisitReq.Builder builder);

    void openInsureOrder(String order_no);

    /**
     * Takes the same OrderJPushReq builder type as IServiceEngine.pushOrder.
     */
    void orderJPush(AppInterfaceProto.OrderJPushReq.Builder builder);

    void saveOrUpdateInsureOrderRelation(AppInterfaceProto.SaveOrUpdateInsureOrderRelationReq.Builder builder);

    void saveOrUpdateOrderTendDetail(AppInterfaceProto.SaveOrderTendDetailReq.Builder builder);

    void saveOrderTend(String orderNo);

    void selectHuGongServicePlace(AppInterfaceProto.ConfirmInsureOrderTendItemAddrReq.Builder builder);

    void submitOrderTend(long tendId);

    void updateInsureOrderAddr(AppInterfaceProto.UpdateInsureOrderAddrReq.Builder builder);
}
