/*
 * Declares the end-user requests: SMS login, profile, addresses, kinsfolk, insurance accounts,
 * orders, settlement, payment, messages, praise, organisation and room lookup, and entry and exit
 * records. Every method returns void. Unlike the service engine, several methods here take an
 * already built message rather than a builder.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.AppInterfaceProto;

public interface IUserEngine {
    void getSmsCode(String phonNum, String purpose);

    void login(String phone, String smsCode, String jpushId);

    void getUserInfo();

    void updateUserProfile(AppInterfaceProto.UpdateUserInfoReq.Builder builder);

    void checkAppUpdate();

    void getUserAddressList();

    void setDefaultUserAddr(long addressId);

    void delUserAddress(long addressId);

    /**
     * updateUserAddress and addUserAddress take the same built UserAddressReq, so only the method
     * decides between update and add.
     */
    void updateUserAddress(AppInterfaceProto.UserAddressReq request);

    void addUserAddress(AppInterfaceProto.UserAddressReq request);

    void getOrderListReq(AppInterfaceProto.GetOrderListReq.Builder builder);

    void getOrderDetail(String orderNo);

    /**
     * Takes both a kins id and an ID card string; IServiceEngine.getKinsInfo takes a
     * GetKinsfolkReq builder instead.
     */
    void getKinsInfo(long kinsId, String idCard);

    void getForksList();

    void setForksDefault(long kinsId);

    void deleteForks(long kinsId);

    void addForksReq(AppInterfaceProto.KinsfolkReq request);

    void updateForks(AppInterfaceProto.KinsfolkReq request);

    void getInsureList();

    void getInsureReq(String orderNo);

    void checkInsureParam(AppInterfaceProto.AddInsureReq request);

    void addInsureReq(AppInterfaceProto.AddInsureReq request);

    void getInsureAccountList();

    void getInsureAccountDetail(AppInterfaceProto.GetInsureAccountDetailReq request);

    void createOrderReq(AppInterfaceProto.CreateOrderReq request);

    void jieSuan(String orderNo);

    void getSettlementList(String orderNo);

    void getRongToken();

    void comfirmOrderFinish(String orderNo);

    void withdrawReq(String withdrawCount);

    void getUserSystemMessage();

    /**
     * Two overloads: one takes just a branch id, the other a full GetPriceReq builder; the
     * argument type fixes at compile time which one runs.
     */
    void getPriceReq(long branchId);

    void getPriceReq(AppInterfaceProto.GetPriceReq.Builder request);

    void getUserAccount();

    void OrderCancelReq(String orderNo);

    void getIDCardNum(String imageId);

    /**
     * Same signature as ISystemEngine.getPrePayInfo, so one method in a class implementing both
     * serves the two.
     */
    void getPrePayInfo(AppInterfaceProto.DoPayReq request);

    void halfJieSuan(AppInterfaceProto.SettlPayDetailReq request);

    void getPrepayOrderInfo(String orderNo);

    void getDailyDetailList(AppInterfaceProto.SettlementReq request);

    void getOrderTimeRanger(int orderType);

    void getUserMsgByType(AppInterfaceProto.GetUserMsgByTypeReq request);

    void saveOrderPraise(AppInterfaceProto.SaveOrderPraiseReq request);

    void getOrderPraise(String orderNo);

    void searchOrgList(AppInterfaceProto.GetOrgListReq.Builder builder);

    void getRoomListReq(long branchId);

    void getOrgAndBranchListReq(boolean isAll, long orgId, int type);

    void getEnterExitList(AppInterfaceProto.GetUserSituationListReq.Builder builder);

    void getEnterExitCount(AppInterfaceProto.GetUserSituationReq.Builder builder);

    void updateUserSituation(String orgNo);

    void saasScanLogin(String code, int type);
}
