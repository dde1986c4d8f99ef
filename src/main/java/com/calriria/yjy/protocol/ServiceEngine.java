/*
 * Turns each service operation into one outbound protocol request, and routes server replies back
 * to UI listeners. Each request method with a body follows the same path: it takes or fills a
 * protobuf request builder and serializes the built message to a ByteString, or uses
 * ByteString.EMPTY when there is no message. It then wraps the body with an APP_COMMAND through
 * genRequestItem and hands the result to send. This class keeps no per-request fields, so the
 * command stored in the outgoing RequestItem is the only link between a call and its reply. On
 * success, onRequestSuccessed matches that command against a long if/else chain to pick a
 * ServiceCallback method, while onRequestFailed reports failures through a single generic
 * callback.
 */
package com.calriria.yjy.protocol;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.calriria.yjy.protocol.CallbackHelper.Caller;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto.*;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.ErrProto.APP_ERROR_CODE;
import com.selvalin.protocol.InterfaceProto.RequestItem;
import com.selvalin.protocol.InterfaceProto.ResponseItem;

/**
 * Listeners are typed as ServiceCallback through BaseEngine's type parameter. Every request method
 * returns void, so within this class results reach callers only through the dispatch in
 * onRequestSuccessed and onRequestFailed.
 */
public class ServiceEngine extends BaseEngine<ServiceCallback> implements
        IServiceEngine, ResponseEngine.OnResponseListener {

    /**
     * Log tag used by the ULog.d calls in getOrderList and reportPushToken.
     */
    private static final String TAG = "lin: ServiceEngine";

    @Override
    public void onError(APP_ERROR_CODE code, String msg, ByteString body) {
    }

    @Override
    public void onComplete(ByteString body) {
    }

    @Override
    public void getScheduleList(GetScheduleListReq.Builder builder) {
        // The literal 1 is the same in every three-argument genRequestItem call here; only the
        // body and the APP_COMMAND vary. The command alone decides which callback the reply
        // reaches, here onGetScheduleListSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPGetScheduleList);
        send(request);
    }

    @Override
    public void createOrder(CreateOrderReq.Builder builder) {
        // The reply to SAASAPPCreateOrder shares onCreateOrderSuccess with
        // SAASAPPCreateInsureOrder and SAASAPPAddInsure. A listener that issues more than one of
        // these can tell the replies apart only from the response content.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPCreateOrder);
        send(request);
    }

    @Override
    public void getAssessListReq(GetAssessListReq.Builder builder) {
        // Answered through onGetAssessListReq, which is a success callback despite its name.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPGetAssessList);
        send(request);
    }

    @Override
    public void addInsureAssessMedical(AddInsureAssessMedicalReq.Builder builder) {
        // The method name carries "add" but the command is SAASAPPInsureAssessMedical; the reply
        // reaches onAddInsureAssessMedical.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPInsureAssessMedical);
        send(request);
    }

    @Override
    public void saveInsureAssess(SaveInsureAssessReq.Builder builder) {
        // Answered through onSaveInsureAssessSuccess. This command is separate from
        // SAASAPPInsureAssess, which cHNInsureAssess sends.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPSaveInsureAssess);
        send(request);
    }

    @Override
    public void getEvaluateDetail(String id) {
        // Only the insureNO field is filled from id. A null id makes the generated protobuf setter
        // throw NullPointerException before anything is sent. The reply arrives at
        // onGetEvaluateDetailSuccess.
        GetInsureReq.Builder builder = GetInsureReq.newBuilder();
        builder.setInsureNO(id);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPGetInsureAssess);
        send(request);
    }

    /**
     * 复核通过，收案
     *
     * @param builder
     */
    @Override
    public void updateInsureStatusPass(InsureAssessFirstReq.Builder builder) {
        // Sends SAASAPPInsureAssessFirst; success is reported through
        // onUpdateInsureStatusPassSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1,
                APP_COMMAND.SAASAPPInsureAssessFirst);
        send(request);
    }

    @Override
    public void getOrderList(GetOrderListNewReq.Builder builder) {
        // getTabType reads the builder's current value, so the log shows exactly the tab type that
        // is serialized on the next statement.
        ULog.d(TAG, "tabtype: " + builder.getTabType());
        // The reply goes to onGetSaasAppOrderListReqSuccess.
        RequestItem requestItem = genRequestItem(builder.build()
                .toByteString(), 1, APP_COMMAND.SAASAPPGetOrderListNew);
        send(requestItem);


    }

    @Override
    public void getIllMedicalList() {
        // There is no request message, so ByteString.EMPTY is the body and the command alone
        // identifies the request. getSetting, getMyMsgList, createDiffnoUser, getFeedbackList and
        // getHgSign follow the same pattern.
        RequestItem request = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.SAASAPPGetInsureMedicalList);
        send(request);
    }

    @Override
    public void getOrderDetails(String orderId) {
        // A GetOrderInfoReq carrying only an order id is reused by getOrderPriceInvert,
        // getOrderAdjustStatus, setOrderAdjustStatus, getOrderReceptionTime, checkFinishOrder,
        // checkOrderSettle, getBatchSettleOrderDetails and getOrderPRCItemList. Since only the
        // APP_COMMAND differs, passing the wrong command still sends a well-formed request for a
        // different operation.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderInfo);
        send(request);
    }


    @Override
    public void getOrderInformed(String orderId) {
        // Order id only; the reply reaches onGetOrderInformedSuccess.
        GetOrderInformedReq.Builder builder = GetOrderInformedReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderInformed);
        send(request);
    }

    @Override
    public void uploadSingedPic(UpdateOrderSignPicReq.Builder builder) {
        // Sends SAASAPPUpdateOrderSignPic; success is reported through onSingingSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateOrderSignPic);
        send(request);
    }

    @Override
    public void openService(SaveOrUpdateOrderReq.Builder builder) {
        // SAASAPPSaveOrUpdateOrder is also sent by healthManagerAndDuDaoCloseOrder. Replies to
        // both land in onOpenServerSuccess, so that callback also fires after the close operation.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSaveOrUpdateOrder);
        send(request);
    }

    @Override
    public void getPrice(SaveOrderItemReq.Builder builder) {
        // The names run crosswise. getPrice sends SAASAPPGetPriceList, whose reply goes to
        // onGetPriceSuccess, while getPriceList sends SAASAPPGetPrice and is answered through
        // onGetPriceListSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetPriceList);
        send(request);
    }

    @Override
    public void getSettlement(SettlementReq.Builder builder) {
        // Sends SAASAPPListOrderItem; the reply arrives at onGetDailyDetailListSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPListOrderItem);
        send(request);
    }

    @Override
    public void getSureService(SaveOrderItemReq.Builder builder) {
        // Takes the same SaveOrderItemReq message as getPrice. The command SAASAPPConfirmOrderItem
        // makes it a confirmation, answered through onSureServiceSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPConfirmOrderItem);
        send(request);
    }

    @Override
    public void getAddOrderPrice(AddOrderPriceReq.Builder builder) {
        // Answered through onAddOrderPriceSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPAddOrderPrice);
        send(request);
    }

    @Override
    public void pushOrder(OrderJPushReq.Builder builder) {
        // Sends SAASAPPOrderJPush; the reply reaches onOrderJpushSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPOrderJPush);
        send(request);
    }

    @Override
    public void getUserInfo(long id) {
        // The id is written into the hgId field of GetHgInfoReq, and the reply arrives at
        // onGetUserInfoSuccess.
        GetHgInfoReq.Builder builder = GetHgInfoReq.newBuilder();
        builder.setHgId(id);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetHgInfo);
        send(request);
    }

    @Override
    public void updateUserInfo(UpdateHgInfoReq.Builder builder) {
        // Answered through onUpdateUserInfoSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateHgInfo);
        send(request);
    }

    @Override
    public void getSystemMsg(GetSystemMsgReq.Builder buider) {
        // Sends SAASAPPGetMessageList; the reply goes to onGetSystemMsgSuccess.
        RequestItem request = genRequestItem(buider.build().toByteString(), 1, APP_COMMAND.SAASAPPGetMessageList);
        send(request);
    }

    @Override
    public void updateMessageRead(long msgId) {
        // Builds a SystemMsgMarkAsReadReq with only the id set. upLoadSystemMsgMarkAsRead sends
        // the same command with a builder filled by its caller, and both are answered through
        // onUpdateSystemMsgReadSuccess.
        SystemMsgMarkAsReadReq.Builder builder = SystemMsgMarkAsReadReq.newBuilder();
        builder.setId(msgId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateMessageRead);
        send(request);
    }

    @Override
    public void deleteSystemMessage(long msgId) {
    }

    @Override
    public void guideStaffRep(GuideStaffReq.Builder builder) {
        // appointNurse takes the same GuideStaffReq message but sends SAASAPPGuideStaffNew, which
        // has its own callback. This one is answered through onGuideStaffSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGuideStaff);
        send(request);
    }

    @Override
    public void getNurseList(GetHgReq.Builder builder) {
        // Sends SAASAPPGetHGList and is answered through onGetNurseListSuccess. getHglist uses a
        // different command, SAASAPPGetStaffList.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetHGList);
        send(request);
    }

    @Override
    public void getSetting() {
        // Empty body; the reply reaches onGetSettingSuccess.
        RequestItem request = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.SAASAPPGetSettings);
        send(request);
    }

    /**
     * 护理部拒绝和取消
     *
     * @param builder
     */
    @Override
    public void operateNurseBossItem(GetOrderReq.Builder builder) {
        // Both outcomes named in the doc comment travel as SAASAPPCancelOrder, so anything that
        // tells them apart must be set in the builder by the caller. The reply goes to
        // onNurseBossCancelOrderSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPCancelOrder);
        send(request);
    }

    @Override
    public void getKinsInfo(GetKinsfolkReq.Builder fb) {
        // Sends SAASAPPGetKins, which is separate from the SAASAPPGetUserKinsList command of
        // getUserKinsList. The reply reaches onGetKinsInfoSuccess.
        RequestItem request = genRequestItem(fb.build().toByteString(), 1, APP_COMMAND.SAASAPPGetKins);
        send(request);
    }

    @Override
    public void checkUserExist(String phone) {
        // The phone string is copied unchanged; null throws from the protobuf setter. The reply
        // arrives at onCheckUserExistSuccess.
        UserExistReq.Builder builder = UserExistReq.newBuilder();
        builder.setPhone(phone);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPCheckUserExist);
        send(request);
    }

    @Override
    public void signUserReq(String phone, String smsCode) {
        // Both phone and smsCode are required to be non-null, because either setter throws on
        // null. Success is reported through onSignUserSuccess.
        SignUserReq.Builder builder = SignUserReq.newBuilder();
        builder.setPhone(phone);
        builder.setCode(smsCode);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSignUserInfo);
        send(request);
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNum
     * @param source
     */
    @Override
    public void getSmsCode(String phoneNum, int source) {
        // The purpose is fixed to the string Login on every call; only phone and source come from
        // the caller, and source is passed through without a range check.
        GetVerifyCodeReq.Builder builder = GetVerifyCodeReq.newBuilder();
        builder.setPhone(phoneNum);
        builder.setPurpose("Login");
        builder.setSource(source);
        // GetSMSCode has its own branch in onRequestSuccessed, which calls onGetSmsCodeSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.GetSMSCode);
        send(request);

    }

    @Override
    public void getAddressList(long userId) {
        // Uses the same GetUserReq message as getUserKinsList and differs only in the command. The
        // reply reaches onGetAddressListSuccess.
        GetUserReq.Builder builder = GetUserReq.newBuilder();
        builder.setUserId(userId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetUserAddrList);
        send(request);
    }

    @Override
    public void addUserAddr(AddUserAddrReq.Builder builder) {
        // Answered through onAddAddressSuccess. updateUserAddress takes the same AddUserAddrReq
        // message with a different command.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPAddUserAddr);
        send(request);
    }

    /**
     * 删除地址
     *
     * @param addressId
     * @param userId
     */
    @Override
    public void delUserAddress(long addressId, long userId) {
        // The parameter order here is addressId then userId, the reverse of delUserKins. Both are
        // long, so a swapped call still compiles. The reply reaches onDelAddressSuccess.
        DelUserAddressReq.Builder builder = DelUserAddressReq.newBuilder();
        builder.setAddrId(addressId);
        builder.setUserId(userId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPDelUserAddress);
        send(request);
    }

    @Override
    public void updateUserAddress(AddUserAddrReq.Builder builder) {
        // Answered through onUpdateAddressSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateUserAddress);
        send(request);
    }

    /**
     * 添加陪同家人
     *
     * @param builder
     */
    @Override
    public void addUserKins(KinsfolkReq.Builder builder) {
        // Uses the same KinsfolkReq message as updateUserKins; the reply reaches onAddKinsSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPAddKinsfolk);
        send(request);
    }

    /**
     * 删除陪同
     *
     * @param userId
     * @param recordId
     */
    @Override
    public void delUserKins(long userId, long recordId) {
        // The parameter order is userId then recordId, and recordId is written into the kinsId
        // field. Success is reported through onDelKinsSuccess.
        DelKinsfolkReq.Builder builder = DelKinsfolkReq.newBuilder();
        builder.setUserId(userId);
        builder.setKinsId(recordId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPDelKinsfolk);
        send(request);
    }

    /**
     * 更新陪同信息
     *
     * @param builder
     */
    @Override
    public void updateUserKins(KinsfolkReq.Builder builder) {
        // Answered through onUpdateKinsSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateKinsfolk);
        send(request);
    }

    /**
     * 获取陪同家人列表
     *
     * @param userId
     */
    @Override
    public void getUserKinsList(long userId) {
        // Sends SAASAPPGetUserKinsList; the reply arrives at onGetKinsListSuccess.
        GetUserReq.Builder builder = GetUserReq.newBuilder();
        builder.setUserId(userId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetUserKinsList);
        send(request);
    }

    @Override
    public void getPriceList(GetPriceReq.Builder builder) {
        // Sends SAASAPPGetPrice, answered through onGetPriceListSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetPrice);
        send(request);
    }

    /**
     * 实时获取服务时间
     *
     * @param servertype
     */
    @Override
    public void getServiceTime(int servertype) {
        // The int argument is copied into the orderType field; the reply reaches
        // onGetServiceTimeSuccess.
        GetOrderTimeReq.Builder builder = GetOrderTimeReq.newBuilder();
        builder.setOrderType(servertype);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderTime);
        send(request);
    }

    @Override
    public void createInsureOrder(CreateInsureOrderReq.Builder builder) {
        // Shares onCreateOrderSuccess with createOrder and addInsure.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPCreateInsureOrder);
        send(request);
    }

    /**
     * 投保签名提交
     *
     * @param builder
     */
    @Override
    public void updateInsureOrder(UpdateInsureOrderReq.Builder builder) {
        // Answered through onUpdateInsureOrderSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateInsureOrder);
        send(request);

    }

    /**
     * 获取更换服务人员信息
     *
     * @param builder
     */
    @Override
    public void getChangeServiceInfo(GetOrderProcessReq.Builder builder) {
        // The GetOrderProcessReq message is also used by getChangeRecord,
        // getAdditionalServiceAdjustmentDetails and getAdjustmentOfAccompanyingBedList. This
        // command's reply reaches onGetChangeServiceInfomationSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderService);
        send(request);
    }

    /**
     * 更换服务人员
     *
     * @param builder
     */
    @Override
    public void upDateChangeService(UpdateOrderServeReq.Builder builder) {
        // getHugongChangeServiceType sends the same UpdateOrderServeReq message under
        // SAASAPPUpdateOrderServicePrice. This one is answered through
        // onUpDateChangeServiceSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateOrderServe);
        send(request);
    }

    /**
     * 更换服务记录
     *
     * @param builder
     */
    @Override
    public void getChangeRecord(GetOrderProcessReq.Builder builder) {
        // Sends SAASAPPGetOrderProcessList; the reply goes to onGetChangeRecordSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderProcessList);
        send(request);
    }

    /**
     * 督导和健康管理异常关闭
     *
     * @param builder
     */
    @Override
    public void healthManagerAndDuDaoCloseOrder(SaveOrUpdateOrderReq.Builder builder) {
        // Uses the same command as openService, so success is reported through onOpenServerSuccess
        // rather than a close-specific callback. The similar end-of-order call sends
        // SAASAPPSaveOrUpdateOrderNew instead and has its own callback.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSaveOrUpdateOrder);
        send(request);
    }

    /**
     * 获取上门服务回款记录
     *
     * @param builder
     */
    @Override
    public void getReceiptConfirmation(SettlPayDetailReq.Builder builder) {
        // Sends SAASAPPSettlPayDetail, answered through onGetReceiptConfirmationSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSettlPayDetail);
        send(request);
    }

    /**
     * 收现金
     *
     * @param builder
     */
    @Override
    public void getCashPay(DoPayReq.Builder builder) {
        // Sends DoPay; the reply reaches onCashPaySuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.DoPay);
        send(request);
    }

    /**
     * 转评估
     *
     * @param builder
     */
    @Override
    public void getJumpAssessment(GetOrderInfoReq.Builder builder) {
        // The caller fills the GetOrderInfoReq. SAASAPPSkipAssessOrder is answered through
        // onJumpAssessmentSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSkipAssessOrder);
        send(request);
    }

    /**
     * 获取长护险回款记录
     *
     * @param builder
     */
    @Override
    public void getLongInsuranceData(GetInsureAccountDetailReq.Builder builder) {
        // Answered through onGetLongInsuranceDataSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetInsureAccountDetail);
        send(request);
    }

    /**
     * 上门服务关闭
     *
     * @param builder
     */
    @Override
    public void getNurseBossCloseDailyOrder(CancelOrderReq.Builder builder) {
        // Sends SAASAPPCancelOrderItem, a different command from the SAASAPPCancelOrder of
        // operateNurseBossItem. The reply reaches onNurseBossCloseDailyOrder.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPCancelOrderItem);
        send(request);
    }

    @Override
    public void getMyMsgList() {
        // Empty body; the reply arrives at onGetMyMsgListSuccess.
        RequestItem request = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.SAASAPPGetMsgList);
        send(request);
    }

    @Override
    public void getMsgByTypeMsgList(GetUserMsgByTypeReq.Builder builder) {
        // Answered through onGetUserMsgByTypeSubMsgList.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetMsgByType);
        send(request);
    }

    @Override
    public void createDiffnoUser() {
        // Empty body; success is reported through onCreateDiffnoUserSuccess.
        RequestItem request = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.SAASAPPCreateDiffnoUser);
        send(request);
    }

    @Override
    public void scanQRcode(String qrContent) {
        // The scanned text is placed in the key field as-is; the reply reaches
        // onScanQRcodeSuccess.
        ScanReq.Builder builder = ScanReq.newBuilder();
        builder.setKey(qrContent);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPScan);
        send(request);
    }

    /**
     * 扫码授权登录
     * @param accessToken token
     * @param ops         操作类型
     */
    @Override
    public void saasScanLogin(String accessToken, int ops) {
        ScanLoginReq.Builder builder = ScanLoginReq.newBuilder();
        // TextUtils.isEmpty is true for both null and a zero-length string. Either one leaves
        // accessToken unset instead of reaching the protobuf setter, which throws on null.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.setAccessToken(accessToken);
        }
        // ops is set whether or not a token was given. The reply reaches onScanLoginSuccess.
        builder.setOps(ops);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPScanLogin);
        send(request);
    }

    @Override
    public void orgNoRecognize(String imgId) {
        // The image id is copied into imgId. OrgNORecognize is answered through
        // onOrgNoRecognizeSuccess.
        OrgNORecognizeReq.Builder builder = OrgNORecognizeReq.newBuilder();
        builder.setImgId(imgId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.OrgNORecognize);
        send(request);
    }

    /**
     * 护工修改规格和时间提价
     *
     * @param builder
     */
    @Override
    public void getHugongChangeServiceType(UpdateOrderServeReq.Builder builder) {
        // Answered through onGetUpdateHuGongChangeServiceTypeSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPUpdateOrderServicePrice);
        send(request);
    }

    /**
     * 获取订单提价
     *
     * @param orderId
     */
    @Override
    public void getOrderPriceInvert(String orderId) {
        // Order id only; the reply reaches onGetOrderPriceInvertSuccess.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderPriceInvert);
        send(request);
    }

    /**
     * 提价时，更新订单价格的接口
     *
     * @param builder
     */
    @Override
    public void updateOrderPriceInvert(AddOrderPriceReviseReq.Builder builder) {
        // AddOrderPriceReviseReq is shared with commitAccompanyingBed, updateOrderItem and
        // updateOrderRebate. This command, SAASAPPAddOrderPriceItemRevise, is answered through
        // onUpdateOrderPriceInvertSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPAddOrderPriceItemRevise);
        send(request);
    }

    /**
     * 获取附加服务调整明细
     *
     * @param builder
     */
    @Override
    public void getAdditionalServiceAdjustmentDetails(GetOrderProcessReq.Builder builder) {
        // Sends SAASAPPGetOrderItemInvertList; the reply goes to
        // onGetAdditionalServiceAdjustmentDetailsSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderItemInvertList);
        send(request);
    }

    /**
     * 充值预付款
     *
     * @param builder
     */
    @Override
    public void getRechargePrepayFee(RechargePrepayFeeReq.Builder builder) {
        // Answered through onGetRechargePrepayFeeSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPRechargePrepayFee);
        send(request);
    }

    /**
     * 结算退款
     *
     * @param builder
     */
    @Override
    public void getSettlementRefund(GetOrderReq.Builder builder) {
        // The command is SAASAPPConfirmOrderFinish, not a refund-named command; the reply reaches
        // onGetSettlementReRefundSuccess. duDaoConfirmOrderFinishNew uses the separate
        // SAASAPPConfirmOrderFinishNew.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPConfirmOrderFinish);
        send(request);
    }

    /**
     * 获取长护险订单列表
     *
     * @param builder
     */
    @Override
    public void getCHList(GetInsureListReq.Builder builder) {
        // Sends SAASAPPGetInsureList, answered through onGetCHListSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetInsureList);
        send(request);
    }

    /**
     * 获取长护险详情
     *
     * @param builder
     */
    @Override
    public void getCHDetails(GetInsureDetailReq.Builder builder) {
        // Answered through onGetCHDetailsSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetInsureDetail);
        send(request);
    }

    /**
     * 长护险护理部护理员指派
     *
     * @param builder
     */
    @Override
    public void appointNurse(GuideStaffReq.Builder builder) {
        // Sends SAASAPPGuideStaffNew; success is reported through
        // onCHNurseBossAppointNurseSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGuideStaffNew);
        send(request);
    }

    /**
     * 长护险护理员沟通详情提交
     *
     * @param builder
     */
    @Override
    public void cHNurseSaveDetails(SaveOrUpdateInsureReq.Builder builder) {
        // Answered through onCHSaveNurseAssessDetailsSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSaveOrUpdateInsure);
        send(request);
    }

    /**
     * 长护险护理员沟通小结提交(评估)
     *
     * @param builder
     */
    @Override
    public void cHNInsureAssess(InsureAssessReq.Builder builder) {
        // SAASAPPInsureAssess is separate from SAASAPPSaveInsureAssess and
        // SAASAPPInsureAssessFirst; its reply reaches onCHInsureAssessNurseSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPInsureAssess);
        send(request);
    }

    /**
     * 督导取消订单并退款
     *
     * @param builder
     */
    @Override
    public void duDaoCancelRefund(RefundOrderReq.Builder builder) {
        // Answered through onDuDaoCancelOrderRefundSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPRefundOrder);
        send(request);
    }

    /**
     * 添加长护险订单
     * @param builder
     */
    @Override
    public void addInsure(AddInsureReq.Builder builder) {
        // Shares onCreateOrderSuccess with createOrder and createInsureOrder.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPAddInsure);
        send(request);
    }

    @Override
    public void getQRLineImg(GetQRCodeReq.Builder builder){
        // Sends GetQRCode; the reply arrives at onGetQRImgSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.GetQRCode);
        send(request);
    }

    @Override
    public void checkPayStatus(ScanLoginReq.Builder builder){
        // Takes a ScanLoginReq builder, the same message type saasScanLogin builds, but sends
        // SAASAPPCheckPayState. It is answered through onCheckPayStateSuccess.
        RequestItem request = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPCheckPayState);
        send(request);
    }

    /**
     * 在服务时候督导和多陪两级订单护理员结束按钮操作(护理员结束订单)
     * @param builder
     */
    @Override
    public void inServiceDudaoAndDuoPeiNursingWorkersEndOrderOperator(SaveOrUpdateOrderReq.Builder builder) {
        // SAASAPPSaveOrUpdateOrderNew has its own branch, which calls
        // onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPSaveOrUpdateOrderNew);
        send(requestItem);
    }

    /**
     * 判断订单是否可以支付
     * @param builder
     */
    @Override
    public void getOrderItemDetail(CheckOrderPaiedReq.Builder builder){
        // Sends SAASAPPGetOrderItemDetail with a CheckOrderPaiedReq body; the reply reaches
        // onGetOrderItemDetailSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrderItemDetail);
        send(requestItem);
    }

    @Override
    public void getAdjustmentOfAccompanyingBedList(GetOrderProcessReq.Builder builder) {
        // Answered through onGetOrderAccompanyingBedSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetOrderItemDetailNowInvert);
        send(requestItem);
    }

    /**
     * 陪护床提价
     * @param builder
     */
    @Override
    public void commitAccompanyingBed(AddOrderPriceReviseReq.Builder builder) {
        // Sends the same command as updateOrderItem. For a reply to either, the success branch
        // calls onCommitOrderAccompanyingBedSuccess and then onUpdateOrderItemSuccess, so a
        // listener implementing both sees two calls per reply.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPCreateOrUpdateOrderItemPrice);
        send(requestItem);
    }

    @Override
    public void updateOrderItem(AddOrderPriceReviseReq.Builder builder) {
        // See commitAccompanyingBed: both callbacks fire for this command.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPCreateOrUpdateOrderItemPrice);
        send(requestItem);
    }

    @Override
    public void updateOrderRebate(AddOrderPriceReviseReq.Builder builder) {
        // Answered through onUpdateOrderRebateSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPUpdateOrderRebate);
        send(requestItem);
    }

    @Override
    public void upLoadSystemMsgMarkAsRead(SystemMsgMarkAsReadReq.Builder builder) {
        // Same command as updateMessageRead, but the caller supplies the whole builder.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPUpdateMessageRead);
        send(requestItem);
    }

    @Override
    public void getNightList(String orderId) {
        // recoverOrder reuses this OrderItemNightReq message type with a different command. This
        // reply reaches onGetNightListSuccess.
        OrderItemNightReq.Builder builder = OrderItemNightReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetOrderItemNightList);
        send(requestItem);
    }

    @Override
    public void updateOrderItemNight(SaveOrUpdateOrderItemNighReq.Builder builder) {
        // Answered through onUpdateNightSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPSaveOrUpdateOrderItemNight);
        send(requestItem);
    }

    @Override
    public void getHglist(GetStaffListReq.Builder builder) {
        // Sends SAASAPPGetStaffList; the reply goes to onGetHgListSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetStaffList);
        send(requestItem);
    }

    @Override
    public void updateOnduty(boolean onDuty) {
        UpdateOndutyReq.Builder builder = UpdateOndutyReq.newBuilder();
        // The flag is copied as given, false included; success is reported through
        // onUpdateOnDutySuccess.
        builder.setOnduty(onDuty);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPUpdateOnduty);
        send(requestItem);
    }

    @Override
    public void getInsureRecheckList(GetInsureRecheckListReq.Builder builder) {
        // Answered through onGetInsureRecheckList.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetInsureRecheckList);
        send(requestItem);
    }

    @Override
    public void getCHApplyAssessmentNurseList(GetHomeStaffListReq.Builder builder) {
        // Sends SAASAPPGetHomeStaffList; the reply reaches onGetCHApplyAssessmentNurseListSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetHomeStaffList);
        send(requestItem);
    }

    /**
     * 确认新订单
     * @param orderId
     * @param branchId
     * @param priceId
     */
    @Override
    public void confirmNewOrder(String orderId,long branchId,long priceId) {
        // All three fields are set from the arguments: the order id string plus the branch and
        // price ids as longs. The reply arrives at onConfirmNewOrderSuc.
        ConfirmNewOrderReq.Builder builder = ConfirmNewOrderReq.newBuilder();
        builder.setOrderId(orderId);
        builder.setBranchId(branchId);
        builder.setPriceId(priceId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPConfirmNewOrder);
        send(requestItem);
    }

    /**
     * 督导每日结算确认按钮
     * @param builder
     */
    @Override
    public void duDaoConfirmOrderFinishNew(ConfirmOrderFinishNewReq.Builder builder) {
        // Answered through onConfirmOrderFinishNewSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPConfirmOrderFinishNew);
        send(requestItem);
    }

    /**
     * 日报结算时获取该订单调价数据
     * @param orderId
     */
    @Override
    public void getOrderAdjustStatus(String orderId) {
        // Order id only; the reply reaches onGetOrderAdjustStatusSuc.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetOrderAdjustStatus);
        send(requestItem);
    }

    /**
     * 日报结算已确认后设置该订单调价状态为已确认
     * @param orderId
     */
    @Override
    public void setOrderAdjustStatus(String orderId) {
        // No status value is sent. The message carries only the order id, and the command
        // SAASAPPConfirmOrderAdjustStatus expresses the change. Success is reported through
        // onSetOrderAdjustStatusSuc.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPConfirmOrderAdjustStatus);
        send(requestItem);
    }

    /**
     * 获取订单已预约好的时间
     * @param orderId
     */
    @Override
    public void getOrderReceptionTime(String orderId) {
        // Answered through onGetOrderReceptionTimeSuccess.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetOrderReceptionTime);
        send(requestItem);
    }

    @Override
    public void duDaoAndHuGongStartOrgOrder(StartOrgOrderReq.Builder builder) {
        // Answered through onStartOrgOrderSuccess.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPStartOrgOrder);
        send(requestItem);
    }

    /**
     * 获取反馈列表
     */
    @Override
    public void getFeedbackList() {
        // Empty body; the reply reaches onGetFeedbackListSuc.
        RequestItem requestItem = genRequestItem(ByteString.EMPTY,1,APP_COMMAND.SAASAPPGetFeedBackList);
        send(requestItem);
    }

    /**
     * 获取反馈详情
     */
    @Override
    public void getFeedbackDetail(long id) {
        // Answered through onGetFeedbackDetailSuc.
        GetFeedBackReq.Builder builder = GetFeedBackReq.newBuilder();
        builder.setId(id);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetFeedBack);
        send(requestItem);
    }

    /**
     * 调整订单护理员
     */
    @Override
    public void updateOrderHg(String orderId, long hgid) {
        // Sets both the order id and the hg id; the reply reaches onUpdateOrderHG.
        UpdateOrderHGReq.Builder builder = UpdateOrderHGReq.newBuilder();
        builder.setOrderId(orderId);
        builder.setHgId(hgid);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPUpdateOrderHG);
        send(requestItem);
    }

    /**
     * 家访照片
     */
    @Override
    public void getInsureOrderVisitListHs(GetInsureOrderVisitListHSReq.Builder builder) {
        // Answered through onGetInsureOrderVisitListHs.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPGetInsureOrderVisitListHS);
        send(requestItem);
    }

    /**
     * 跳过订单签名
     */
    @Override
    public void jumpOrderSign(String orderId) {
        // Sends SAASAPPNeglectOrderSignPic with only the order id; the reply reaches
        // onJumpOrderSignSuc.
        GetOrderReq.Builder builder = GetOrderReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPNeglectOrderSignPic);
        send(requestItem);
    }

    /**
     * 重新服务按钮
     */
    @Override
    public void recoverOrder(String orderId) {
        // The order id travels in an OrderItemNightReq, the message getNightList uses.
        // SAASAPPRecoverOrder is answered through onRecoverOrderSuc.
        OrderItemNightReq.Builder builder = OrderItemNightReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPRecoverOrder);
        send(requestItem);
    }

    /**
     * 查询异常订单
     */
    @Override
    public void searchAbnormalOrder(String key) {
        // The search key is sent unchanged; the reply reaches onSearchAbnormalOrderSuc.
        SearchAbnormalOrderReq.Builder builder = SearchAbnormalOrderReq.newBuilder();
        builder.setKey(key);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),1,APP_COMMAND.SAASAPPSearchAbnormalOrder);
        send(requestItem);
    }

    /**
     * 更新和上传护工签名
     */
    @Override
    public void saveUpdateHgSign(SaveOrUpdateHgSignReq.Builder builder) {
        // From this method on, requests use the two-argument genRequestItem overload, which is not
        // given the literal 1 that the earlier methods pass. The reply still routes by command,
        // here to onSaveUpdateHgSignSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPSaveOrUpdateHgSign);
        send(requestItem);
    }

    /**
     * 获取护工签名
     */
    @Override
    public void getHgSign() {
        // Empty body; the reply reaches onGetHgSignSuc.
        RequestItem requestItem = genRequestItem(ByteString.EMPTY,APP_COMMAND.SAASAPPGetHgSign);
        send(requestItem);
    }

    /**
     * 原订单多次预约和复制
     */
    @Override
    public void getOrderRepetition(OrderRepetitionReq.Builder builder) {
        // Answered through onGetOrderRepetitionSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPGetOrderRepetition);
        send(requestItem);
    }

    /**
     * 上报推送token
     */
    @Override
    public void reportPushToken(PushOperationReq.Builder builder) {
        // getToken reads the builder's current value, so the logged token is the one serialized
        // below.
        ULog.d(TAG,"push token:  "+builder.getToken());
        // The label string spells out what each pushType number stands for.
        ULog.d(TAG,"pushType: 0-极光 1-小米 2-华为:  "+builder.getPushType());
        // The command constant is spelled SAAPAPPPushOperation, and the branch for it calls
        // onReportPushTokenSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAAPAPPPushOperation);
        send(requestItem);
    }

    /**
     * 查询还未签按钮状态
     */
    @Override
    public void checkFinishOrder(String orderId) {
        // Order id only; the reply reaches onCheckFinishOrderSuc.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPCheckFinishOrder);
        send(requestItem);
    }

    /**
     * 查询未结算的原订单列表
     */
    @Override
    public void getOrgNoOrderListUnsettle(String id) {
        // The id argument is placed in the orderId field of a GetOrderReq.
        // SAASAPPGetOrgNOOrderList is answered through onGetOrgOrderListUnSettleSuc.
        GetOrderReq.Builder builder = GetOrderReq.newBuilder();
        builder.setOrderId(id);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPGetOrgNOOrderList);
        send(requestItem);
    }

    /**
     * 查询结算时订单是否全部签
     */
    @Override
    public void checkOrderSettle(String orgOrderId) {
        // Answered through onCheckOrderSettleSuc.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orgOrderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPCheckOrderSettle);
        send(requestItem);
    }

    /**
     * 获取批量结算订单详情
     */
    @Override
    public void getBatchSettleOrderDetails(String orgOrderId) {
        // Sends SAASAPPBatchSettleOrder; the reply reaches onGetBatchSettleOrderDetailsSuc.
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orgOrderId);
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPBatchSettleOrder);
        send(requestItem);
    }

    /**
     * 确认原订单结束
     */
    @Override
    public void confirmOrderBatchFinish(ConfirmOrderBatchFinishReq.Builder builder) {
        // Answered through onConfirmOrderBatchFinish.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPConfirmOrderBatchFinish);
        send(requestItem);
    }

    /**
     * 获取订单的结算项目列表
     */
    @Override
    public void getOrderPRCItemList(String orderId) {
        GetOrderInfoReq.Builder builder = GetOrderInfoReq.newBuilder();
        builder.setOrderId(orderId);
        // Answered through onGetPRCItemListSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPGetOrderPRCItemList);
        send(requestItem);
    }

    /**
     * 根据orgNo获取用户信息
     */
    @Override
    public void getUserInfoByOrgNO(GetUserInfoByOrgNOReq.Builder builder) {
        // Answered through onGetUserInfoByOrgNOSuc.
        RequestItem requestItem = genRequestItem(builder.build().toByteString(),APP_COMMAND.SAASAPPGetUserInfoByOrgNO);
        send(requestItem);
    }

    @Override
    protected void onRequestSuccessed(final int sequence, final RequestItem request,
                                      final ResponseItem response) {
        // The base implementation runs first, before the listener notification below is handed to
        // notifyDataChangedInMainThread.
        super.onRequestSuccessed(sequence, request, response);
        // sequence, request and response are final so that the anonymous Caller can capture them.
        // The Caller receives a ServiceCallback and does the routing itself, using only
        // request.getCommand().
        notifyDataChangedInMainThread(new Caller<ServiceCallback>() {
            @Override
            public void call(ServiceCallback cb) {

                // Branches are tested top to bottom, and the first matching command wins. == is
                // sound because enum constants are singletons. For example, a reply whose request
                // carried SAASAPPGetOrderInfo fails the earlier comparisons and calls only
                // onGetOrderDetailsSuccess.
                if (request.getCommand() == APP_COMMAND.SAASAPPGetScheduleList) {
                    cb.onGetScheduleListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPCreateOrder || APP_COMMAND.SAASAPPCreateInsureOrder == request.getCommand() || APP_COMMAND.SAASAPPAddInsure == request.getCommand()) {
                    cb.onCreateOrderSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetAssessList) {
                    cb.onGetAssessListReq(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPInsureAssessMedical) {
                    cb.onAddInsureAssessMedical(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPSaveInsureAssess) {
                    cb.onSaveInsureAssessSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureAssess) {
                    cb.onGetEvaluateDetailSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPInsureAssessFirst) {
                    cb.onUpdateInsureStatusPassSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderListNew) {
                    cb.onGetSaasAppOrderListReqSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureMedicalList) {
                    cb.onGetIllMedicalListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderInfo) {
                    cb.onGetOrderDetailsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderInformed) {
                    cb.onGetOrderInformedSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateOrderSignPic) {
                    cb.onSingingSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPSaveOrUpdateOrder) {
                    cb.onOpenServerSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetPriceList) {
                    cb.onGetPriceSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPListOrderItem) {
                    cb.onGetDailyDetailListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPConfirmOrderItem) {
                    cb.onSureServiceSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPAddOrderPrice) {
                    cb.onAddOrderPriceSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPOrderJPush) {
                    cb.onOrderJpushSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetHgInfo) {
                    cb.onGetUserInfoSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateHgInfo) {
                    cb.onUpdateUserInfoSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetMessageList) {
                    cb.onGetSystemMsgSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateMessageRead) {
                    cb.onUpdateSystemMsgReadSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGuideStaff) {
                    cb.onGuideStaffSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetHGList) {
                    cb.onGetNurseListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetSettings) {
                    cb.onGetSettingSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPCancelOrder) {
                    cb.onNurseBossCancelOrderSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetKins) {
                    cb.onGetKinsInfoSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.GetSMSCode) {
                    cb.onGetSmsCodeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPCheckUserExist) {
                    cb.onCheckUserExistSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPSignUserInfo) {
                    cb.onSignUserSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPAddUserAddr) {
                    cb.onAddAddressSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetUserAddrList) {
                    cb.onGetAddressListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPDelUserAddress) {
                    cb.onDelAddressSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateUserAddress) {
                    cb.onUpdateAddressSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetUserKinsList) {
                    cb.onGetKinsListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPAddKinsfolk) {
                    cb.onAddKinsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateKinsfolk) {
                    cb.onUpdateKinsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPDelKinsfolk) {
                    cb.onDelKinsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetPrice) {
                    cb.onGetPriceListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderTime) {
                    cb.onGetServiceTimeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateInsureOrder) {
                    cb.onUpdateInsureOrderSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderService) {
                    cb.onGetChangeServiceInfomationSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateOrderServe) {
                    cb.onUpDateChangeServiceSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderProcessList) {
                    cb.onGetChangeRecordSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPSettlPayDetail) {
                    cb.onGetReceiptConfirmationSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.DoPay) {
                    cb.onCashPaySuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPSkipAssessOrder) {
                    cb.onJumpAssessmentSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureAccountDetail) {
                    cb.onGetLongInsuranceDataSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPCancelOrderItem) {
                    cb.onNurseBossCloseDailyOrder(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetMsgList) {
                    cb.onGetMyMsgListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetMsgByType) {
                    cb.onGetUserMsgByTypeSubMsgList(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPCreateDiffnoUser) {
                    cb.onCreateDiffnoUserSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPScan) {
                    cb.onScanQRcodeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPScanLogin) {
                    cb.onScanLoginSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.OrgNORecognize) {
                    cb.onOrgNoRecognizeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateOrderServicePrice) {
                    cb.onGetUpdateHuGongChangeServiceTypeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderPriceInvert) {
                    cb.onGetOrderPriceInvertSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPAddOrderPriceItemRevise) {
                    cb.onUpdateOrderPriceInvertSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderItemInvertList) {
                    cb.onGetAdditionalServiceAdjustmentDetailsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPRechargePrepayFee) {
                    cb.onGetRechargePrepayFeeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPConfirmOrderFinish) {
                    cb.onGetSettlementReRefundSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureList) {
                    cb.onGetCHListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureDetail) {
                    cb.onGetCHDetailsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGuideStaffNew) {
                    cb.onCHNurseBossAppointNurseSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPSaveOrUpdateInsure) {
                    cb.onCHSaveNurseAssessDetailsSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPInsureAssess) {
                    cb.onCHInsureAssessNurseSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPRefundOrder) {
                    cb.onDuDaoCancelOrderRefundSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.GetQRCode){
                    cb.onGetQRImgSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPCheckPayState){
                    cb.onCheckPayStateSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPSaveOrUpdateOrderNew){
                    cb.onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderItemDetail){
                    cb.onGetOrderItemDetailSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderItemDetailNowInvert){
                    cb.onGetOrderAccompanyingBedSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPCreateOrUpdateOrderItemPrice){
                    // Both callbacks run, in this order, because commitAccompanyingBed and
                    // updateOrderItem send the same command and the reply carries nothing here to
                    // tell them apart.
                    cb.onCommitOrderAccompanyingBedSuccess(response);
                    cb.onUpdateOrderItemSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateOrderRebate){
                    cb.onUpdateOrderRebateSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderItemNightList){
                    cb.onGetNightListSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPSaveOrUpdateOrderItemNight){
                    cb.onUpdateNightSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetStaffList){
                    cb.onGetHgListSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateOnduty){
                    cb.onUpdateOnDutySuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureRecheckList){
                    cb.onGetInsureRecheckList(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetHomeStaffList){
                    cb.onGetCHApplyAssessmentNurseListSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPConfirmNewOrder){
                    cb.onConfirmNewOrderSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPConfirmOrderFinishNew){
                    cb.onConfirmOrderFinishNewSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPConfirmOrderAdjustStatus){
                    cb.onSetOrderAdjustStatusSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderAdjustStatus){
                    cb.onGetOrderAdjustStatusSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderReceptionTime){
                    cb.onGetOrderReceptionTimeSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPStartOrgOrder){
                    cb.onStartOrgOrderSuccess(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetFeedBackList){
                    cb.onGetFeedbackListSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetFeedBack){
                    cb.onGetFeedbackDetailSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateOrderHG){
                    cb.onUpdateOrderHG(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetInsureOrderVisitListHS){
                    cb.onGetInsureOrderVisitListHs(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPNeglectOrderSignPic){
                    cb.onJumpOrderSignSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPRecoverOrder){
                    cb.onRecoverOrderSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPSearchAbnormalOrder){
                    cb.onSearchAbnormalOrderSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetHgSign){
                    cb.onGetHgSignSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPSaveOrUpdateHgSign){
                    cb.onSaveUpdateHgSignSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderRepetition){
                    cb.onGetOrderRepetitionSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAAPAPPPushOperation){
                    cb.onReportPushTokenSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPCheckFinishOrder){
                    cb.onCheckFinishOrderSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrgNOOrderList){
                    cb.onGetOrgOrderListUnSettleSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPCheckOrderSettle){
                    cb.onCheckOrderSettleSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPBatchSettleOrder){
                    cb.onGetBatchSettleOrderDetailsSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPConfirmOrderBatchFinish){
                    cb.onConfirmOrderBatchFinish(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrderPRCItemList){
                    cb.onGetPRCItemListSuc(response);
                }else if (request.getCommand() == APP_COMMAND.SAASAPPGetUserInfoByOrgNO){
                    // This is the last branch. A command with no branch produces no success
                    // callback at all, so a new request method needs a matching branch added to
                    // this chain.
                    cb.onGetUserInfoByOrgNOSuc(response);
                }
            }
        });
    }

    @Override
    protected void onRequestFailed(final int sequence, final int errorCode,
                                   final RequestItem request, final ResponseItem response) {
        // The base handling runs first, as on the success path.
        super.onRequestFailed(sequence, errorCode, request, response);
        notifyDataChangedInMainThread(new Caller<ServiceCallback>() {
            @Override
            public void call(ServiceCallback cb) {

                // Failures are not split by command: whatever was sent, listeners receive only
                // errorCode, and request and response are not passed on.
                cb.onUniversalRequestFail(errorCode);

            }
        });
    }

}
