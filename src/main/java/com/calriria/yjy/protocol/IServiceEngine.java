/*
 * Declares the service-side requests: user profiles, addresses and kinsfolk, messages and
 * feedback, staff lists, signatures, order creation, pricing, adjustment, settlement, payment and
 * closing, long-term insurance assessment, and scan login. Every method returns void, so callers
 * get nothing back from the call. Several builder types are shared by more than one method, so for
 * those the method name, not the message type, decides what is asked for.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.AppInterfaceProto;

public interface IServiceEngine {

    void createDiffnoUser();

    /**
     * Takes an explicit user id, while IUserEngine.getUserInfo takes none; a class implementing
     * both engines needs both overloads.
     */
    void getUserInfo(long userId);

    void getAddressList(long userId);

    /**
     * addUserAddr and updateUserAddress take the same AddUserAddrReq builder, so add versus update
     * is chosen only by which method is called.
     */
    void addUserAddr(AppInterfaceProto.AddUserAddrReq.Builder builder);

    void updateUserAddress(AppInterfaceProto.AddUserAddrReq.Builder builder);

    /**
     * Id order is address first, user second, the reverse of delUserKins; both are long, so a call
     * like delUserAddress(userId, addressId) still compiles.
     */
    void delUserAddress(long addressId, long userId);

    void setOrderAdjustStatus(String order_no);

    void getUserKinsList(long userId);

    void getKinsInfo(AppInterfaceProto.GetKinsfolkReq.Builder builder);

    void addUserKins(AppInterfaceProto.KinsfolkReq.Builder builder);

    void updateUserInfo(AppInterfaceProto.UpdateHgInfoReq.Builder builder);

    void updateUserKins(AppInterfaceProto.KinsfolkReq.Builder builder);

    /**
     * User id comes first here, unlike delUserAddress; with two long parameters the compiler
     * cannot catch a swap.
     */
    void delUserKins(long userId, long kinsId);

    /**
     * operateNurseBossItem and getSettlementRefund share the GetOrderReq builder type.
     */
    void operateNurseBossItem(AppInterfaceProto.GetOrderReq.Builder builder);

    void getSettlementRefund(AppInterfaceProto.GetOrderReq.Builder builder);

    void getSystemMsg(AppInterfaceProto.GetSystemMsgReq.Builder builder);

    void getMyMsgList();

    void updateMessageRead(long msgId);

    void deleteSystemMessage(long msgId);

    void getFeedbackDetail(long answerId);

    void getHglist(AppInterfaceProto.GetStaffListReq.Builder builder);

    void getCHDetails(AppInterfaceProto.GetInsureDetailReq.Builder builder);

    void getEvaluateDetail(String orderNo);

    void signUserReq(String phone, String smsCode);

    void saveUpdateHgSign(AppInterfaceProto.SaveOrUpdateHgSignReq.Builder builder);

    void getHgSign();

    void getFeedbackList();

    /**
     * Same no-argument signature as getSetting in ICHEngine and ISystemEngine.
     */
    void getSetting();

    void orgNoRecognize(String imgId);

    void getUserInfoByOrgNO(AppInterfaceProto.GetUserInfoByOrgNOReq.Builder builder);

    void pushOrder(AppInterfaceProto.OrderJPushReq.Builder builder);

    void checkUserExist(String phone);

    /**
     * getAdditionalServiceAdjustmentDetails, getChangeRecord, getChangeServiceInfo and
     * getAdjustmentOfAccompanyingBedList all take a GetOrderProcessReq builder.
     */
    void getAdditionalServiceAdjustmentDetails(AppInterfaceProto.GetOrderProcessReq.Builder builder);

    void getChangeRecord(AppInterfaceProto.GetOrderProcessReq.Builder builder);

    void getIllMedicalList();

    void getChangeServiceInfo(AppInterfaceProto.GetOrderProcessReq.Builder builder);

    void getHugongChangeServiceType(AppInterfaceProto.UpdateOrderServeReq.Builder builder);

    void reportPushToken(AppInterfaceProto.PushOperationReq.Builder builder);

    void checkFinishOrder(String orderNo);

    /**
     * healthManagerAndDuDaoCloseOrder, inServiceDudaoAndDuoPeiNursingWorkersEndOrderOperator and
     * openService all take a SaveOrUpdateOrderReq builder, so closing, ending and opening differ
     * only by method.
     */
    void healthManagerAndDuDaoCloseOrder(AppInterfaceProto.SaveOrUpdateOrderReq.Builder builder);

    void inServiceDudaoAndDuoPeiNursingWorkersEndOrderOperator(AppInterfaceProto.SaveOrUpdateOrderReq.Builder builder);

    void getNightList(String orderNo);

    void openService(AppInterfaceProto.SaveOrUpdateOrderReq.Builder builder);

    /**
     * getPrice and getSureService share the SaveOrderItemReq builder type.
     */
    void getPrice(AppInterfaceProto.SaveOrderItemReq.Builder builder);

    void getSureService(AppInterfaceProto.SaveOrderItemReq.Builder builder);

    void getReceiptConfirmation(AppInterfaceProto.SettlPayDetailReq.Builder builder);

    void getCHApplyAssessmentNurseList(AppInterfaceProto.GetHomeStaffListReq.Builder builder);

    void getCashPay(AppInterfaceProto.DoPayReq.Builder builder);

    void updateOrderHg(String orderNo, long hgId);

    void getServiceTime(int sType);

    void uploadSingedPic(AppInterfaceProto.UpdateOrderSignPicReq.Builder builder);

    void getQRLineImg(AppInterfaceProto.GetQRCodeReq.Builder builder);

    void checkPayStatus(AppInterfaceProto.ScanLoginReq.Builder builder);

    void appointNurse(AppInterfaceProto.GuideStaffReq.Builder builder);

    /**
     * Same signature as IUserEngine.saasScanLogin, so a class implementing both satisfies them
     * with one method.
     */
    void saasScanLogin(String code, int type);

    void duDaoCancelRefund(AppInterfaceProto.RefundOrderReq.Builder builder);

    void duDaoConfirmOrderFinishNew(AppInterfaceProto.ConfirmOrderFinishNewReq.Builder builder);

    void duDaoAndHuGongStartOrgOrder(AppInterfaceProto.StartOrgOrderReq.Builder builder);

    void getNurseList(AppInterfaceProto.GetHgReq.Builder builder);

    void updateOnduty(boolean mIsOnduty);

    void getOrderReceptionTime(String orderNo);

    /**
     * The purpose is an int code here, while IUserEngine.getSmsCode takes it as a String; the two
     * are overloads, told apart by that second parameter's type.
     */
    void getSmsCode(String mPhone, int codeType);

    void getOrgNoOrderListUnsettle(String orgNo);

    void getAddOrderPrice(AppInterfaceProto.AddOrderPriceReq.Builder builder);

    /**
     * updateOrderItem, updateOrderRebate, updateOrderPriceInvert and commitAccompanyingBed all
     * take an AddOrderPriceReviseReq builder.
     */
    void updateOrderItem(AppInterfaceProto.AddOrderPriceReviseReq.Builder builder);

    void jumpOrderSign(String orderNo);

    void updateOrderRebate(AppInterfaceProto.AddOrderPriceReviseReq.Builder builder);

    void updateOrderPriceInvert(AppInterfaceProto.AddOrderPriceReviseReq.Builder builder);

    void getOrderPriceInvert(String orderNo);

    void getCHList(AppInterfaceProto.GetInsureListReq.Builder builder);

    void getOrderRepetition(AppInterfaceProto.OrderRepetitionReq.Builder builder);

    void getRechargePrepayFee(AppInterfaceProto.RechargePrepayFeeReq.Builder builder);

    void updateOrderItemNight(AppInterfaceProto.SaveOrUpdateOrderItemNighReq.Builder builder);

    void getAssessListReq(AppInterfaceProto.GetAssessListReq.Builder builder);

    void cHNInsureAssess(AppInterfaceProto.InsureAssessReq.Builder builder);

    void cHNurseSaveDetails(AppInterfaceProto.SaveOrUpdateInsureReq.Builder builder);

    void getSettlement(AppInterfaceProto.SettlementReq.Builder builder);

    void getOrderDetails(String orderNo);

    void getBatchSettleOrderDetails(String orderNo);

    void getOrderItemDetail(AppInterfaceProto.CheckOrderPaiedReq.Builder builder);

    void confirmNewOrder(String orderNo, long branchId, long priceId);

    void confirmOrderBatchFinish(AppInterfaceProto.ConfirmOrderBatchFinishReq.Builder builder);

    void getOrderAdjustStatus(String order_no);

    void getOrderInformed(String orderNo);

    void getOrderList(AppInterfaceProto.GetOrderListNewReq.Builder builder);

    void searchAbnormalOrder(String orgNo);

    void getJumpAssessment(AppInterfaceProto.GetOrderInfoReq.Builder builder);

    void getScheduleList(AppInterfaceProto.GetScheduleListReq.Builder builder);

    void getPriceList(AppInterfaceProto.GetPriceReq.Builder builder);

    /**
     * Takes CreateInsureOrderReq, unlike ICHEngine.createInsureOrder which takes
     * AddInsureOrderReq; a class implementing both needs both overloads.
     */
    void createInsureOrder(AppInterfaceProto.CreateInsureOrderReq.Builder builder);

    void recoverOrder(String orderNo);

    void getLongInsuranceData(AppInterfaceProto.GetInsureAccountDetailReq.Builder builder);

    void updateInsureStatusPass(AppInterfaceProto.InsureAssessFirstReq.Builder builder);

    void getNurseBossCloseDailyOrder(AppInterfaceProto.CancelOrderReq.Builder builder);

    void getOrderPRCItemList(String orderNo);

    void getMsgByTypeMsgList(AppInterfaceProto.GetUserMsgByTypeReq.Builder builder);

    void updateInsureOrder(AppInterfaceProto.UpdateInsureOrderReq.Builder builder);

    void saveInsureAssess(AppInterfaceProto.SaveInsureAssessReq.Builder builder);

    void addInsureAssessMedical(AppInterfaceProto.AddInsureAssessMedicalReq.Builder builder);

    void addInsure(AppInterfaceProto.AddInsureReq.Builder builder);

    void commitAccompanyingBed(AppInterfaceProto.AddOrderPriceReviseReq.Builder addOrderPriceReviseReq);

    void getAdjustmentOfAccompanyingBedList(AppInterfaceProto.GetOrderProcessReq.Builder builder);

    void checkOrderSettle(String orderNo);

    void getInsureRecheckList(AppInterfaceProto.GetInsureRecheckListReq.Builder builder);

    void getInsureOrderVisitListHs(AppInterfaceProto.GetInsureOrderVisitListHSReq.Builder builder);

    void createOrder(AppInterfaceProto.CreateOrderReq.Builder builder);

    void guideStaffRep(AppInterfaceProto.GuideStaffReq.Builder builder);

    void scanQRcode(String code);

    void upDateChangeService(AppInterfaceProto.UpdateOrderServeReq.Builder builder);

    void upLoadSystemMsgMarkAsRead(AppInterfaceProto.SystemMsgMarkAsReadReq.Builder builder);
}
