/*
 * Declares the callbacks a listener implements to receive InterfaceProto.ResponseItem values, with
 * one method per kind of result and one failure method that takes only an int error code.
 * ServiceCallback adds these methods on top of whatever ActionCallback declares, so a direct
 * implementation has to supply both sets together. The nested Stub class gives every method
 * declared here an empty body. A listener can extend Stub and override just the callbacks it
 * needs, while the rest quietly discard their argument. No state is held and no call order is
 * imposed here: each method stands alone and returns nothing.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.InterfaceProto;

/**
 * Every method returns void, so a receiver can act on what it is handed but cannot pass anything
 * back through this interface. Implementing ServiceCallback directly means writing a body for each
 * method below and for each abstract method inherited from ActionCallback. Extending Stub removes
 * that burden only for the methods declared in this interface.
 */
public interface ServiceCallback extends ActionCallback {

    /**
     * Each success callback gets the ResponseItem whole, and nothing in this interface unpacks or
     * checks it. Reading its fields, and deciding what to do when the expected payload is absent
     * or empty, is left entirely to the receiver.
     */
    void onGetScheduleListSuccess(InterfaceProto.ResponseItem rsp);

    void onCreateOrderSuccess(InterfaceProto.ResponseItem rsp);

    /*---------- 保险相关接口 ------------*/
    void onGetAssessListReq(InterfaceProto.ResponseItem rsp);

    /**
     * The Chinese markers above and below this group label it as insurance-related. They are
     * ordinary comments, so the group is not a separate type, and moving a method across a marker
     * changes nothing for callers or implementers. Names in this group end in Req, Medical or
     * Success. Only the exact spelling matters to the compiler, so an override must copy each name
     * as written.
     */
    void onAddInsureAssessMedical(InterfaceProto.ResponseItem rsp);

    void onSaveInsureAssessSuccess(InterfaceProto.ResponseItem rsp);

    void onGetEvaluateDetailSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateInsureStatusPassSuccess(InterfaceProto.ResponseItem rsp);
    /*---------- 保险相关接口 ------------*/

    void onGetSaasAppOrderListReqSuccess(InterfaceProto.ResponseItem rsp);

    void onGetIllMedicalListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderDetailsSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderInformedSuccess(InterfaceProto.ResponseItem rsp);

    void onSingingSuccess(InterfaceProto.ResponseItem rsp);

    void onOpenServerSuccess(InterfaceProto.ResponseItem rsp);

    void onGetPriceSuccess(InterfaceProto.ResponseItem rsp);

    void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp);

    void onSureServiceSuccess(InterfaceProto.ResponseItem rsp);

    void onAddOrderPriceSuccess(InterfaceProto.ResponseItem rsp);

    void onOrderJpushSuccess(InterfaceProto.ResponseItem rsp);

    void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateUserInfoSuccess(InterfaceProto.ResponseItem rsp);

    void onGetSystemMsgSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateSystemMsgReadSuccess(InterfaceProto.ResponseItem rsp);

    void onDelMsgSuccess(InterfaceProto.ResponseItem rsp);

    void onGuideStaffSuccess(InterfaceProto.ResponseItem rsp);

    void onGetNurseListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetSettingSuccess(InterfaceProto.ResponseItem rsp);

    void onNurseBossCancelOrderSuccess(InterfaceProto.ResponseItem rsp);

    void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp);

    void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp);

    void onCheckUserExistSuccess(InterfaceProto.ResponseItem rsp);

    void onSignUserSuccess(InterfaceProto.ResponseItem rsp);

    void onGetAddressListSuccess(InterfaceProto.ResponseItem rsp);

    void onAddAddressSuccess(InterfaceProto.ResponseItem rsp);

    void onDelAddressSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateAddressSuccess(InterfaceProto.ResponseItem rsp);

    void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp);

    void onAddKinsSuccess(InterfaceProto.ResponseItem rsp);

    void onDelKinsSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateKinsSuccess(InterfaceProto.ResponseItem rsp);

    void onGetPriceListSuccess(InterfaceProto.ResponseItem rsp);
    
    void onGetServiceTimeSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateInsureOrderSuccess(InterfaceProto.ResponseItem rsp);

    void onGetChangeServiceInfomationSuccess(InterfaceProto.ResponseItem rsp);

    void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp);

    void onGetChangeRecordSuccess(InterfaceProto.ResponseItem rsp);

    void onGetReceiptConfirmationSuccess(InterfaceProto.ResponseItem rsp);

    void onCashPaySuccess(InterfaceProto.ResponseItem rsp);

    void onJumpAssessmentSuccess(InterfaceProto.ResponseItem rsp);

    void onGetLongInsuranceDataSuccess(InterfaceProto.ResponseItem rsp);

    /**
     * This callback, and a few others such as onGetUserMsgByTypeSubMsgList and
     * onGetInsureRecheckList, has no Success or Suc ending. The signature is still the same single
     * ResponseItem parameter, and an override binds only if the name matches character for
     * character.
     */
    void onNurseBossCloseDailyOrder(InterfaceProto.ResponseItem rsp);

    void onGetMyMsgListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetUserMsgByTypeSubMsgList(InterfaceProto.ResponseItem rsp);

    void onCreateDiffnoUserSuccess(InterfaceProto.ResponseItem rsp);

    void onScanQRcodeSuccess(InterfaceProto.ResponseItem rsp);

    void onScanLoginSuccess(InterfaceProto.ResponseItem rsp);

    void onOrgNoRecognizeSuccess(InterfaceProto.ResponseItem rsp);
    
    void onGetUpdateHuGongChangeServiceTypeSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderPriceInvertSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateOrderPriceInvertSuccess(InterfaceProto.ResponseItem rsp);

    void onGetAdditionalServiceAdjustmentDetailsSuccess(InterfaceProto.ResponseItem rsp);
    
    void onGetRechargePrepayFeeSuccess(InterfaceProto.ResponseItem rsp);

    void onGetSettlementReRefundSuccess(InterfaceProto.ResponseItem rsp);

    void onGetCHListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetCHDetailsSuccess(InterfaceProto.ResponseItem rsp);

    void onCHNurseBossAppointNurseSuccess(InterfaceProto.ResponseItem rsp);

    void onCHSaveNurseAssessDetailsSuccess(InterfaceProto.ResponseItem rsp);

    void onCHInsureAssessNurseSuccess(InterfaceProto.ResponseItem rsp);

    void onDuDaoCancelOrderRefundSuccess(InterfaceProto.ResponseItem rsp);

    void onGetQRImgSuccess(InterfaceProto.ResponseItem rsp);

    void onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderItemDetailSuccess(InterfaceProto.ResponseItem rsp);

    void onCommitOrderAccompanyingBedSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderAccompanyingBedSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateOrderItemSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateOrderRebateSuccess(InterfaceProto.ResponseItem rsp);

    void onCheckPayStateSuccess(InterfaceProto.ResponseItem rsp);

    void onGetNightListSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateNightSuccess(InterfaceProto.ResponseItem rsp);

    void onGetHgListSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateOnDutySuccess(InterfaceProto.ResponseItem rsp);

    void onGetInsureRecheckList(InterfaceProto.ResponseItem rsp);

    /**
     * From here on most callbacks end in Suc rather than Success. Java treats the two spellings as
     * unrelated names, so declaring, for example, onGetFeedbackListSuccess beside
     * onGetFeedbackListSuc would create a second, separate callback rather than an alias.
     */
    void onGetCHApplyAssessmentNurseListSuc(InterfaceProto.ResponseItem rsp);

    void onConfirmNewOrderSuc(InterfaceProto.ResponseItem rsp);

    void onConfirmOrderFinishNewSuc(InterfaceProto.ResponseItem rsp);

    void onGetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp);

    void onSetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp);

    void onGetOrderReceptionTimeSuccess(InterfaceProto.ResponseItem rsp);

    void onStartOrgOrderSuccess(InterfaceProto.ResponseItem rsp);

    void onGetFeedbackListSuc(InterfaceProto.ResponseItem rsp);

    void onGetFeedbackDetailSuc(InterfaceProto.ResponseItem rsp);

    void onGetInsureOrderVisitListHs(InterfaceProto.ResponseItem rsp);

    void onUpdateOrderHG(InterfaceProto.ResponseItem rsp);

    void onJumpOrderSignSuc(InterfaceProto.ResponseItem rsp);

    /**
     * This is the only method in this interface that takes an int instead of a ResponseItem, and
     * no other failure method is declared here. Its signature carries just the error code, so it
     * does not by itself say which request failed. A receiver that needs that must track it on its
     * own side.
     */
    void onUniversalRequestFail(int errCode);

    void onRecoverOrderSuc(InterfaceProto.ResponseItem rsp);

    void onSearchAbnormalOrderSuc(InterfaceProto.ResponseItem rsp);

    void onGetHgSignSuc(InterfaceProto.ResponseItem rsp);

    void onSaveUpdateHgSignSuc(InterfaceProto.ResponseItem rsp);

    void onGetOrderRepetitionSuc(InterfaceProto.ResponseItem rsp);

    void onReportPushTokenSuc(InterfaceProto.ResponseItem rsp);

    void onCheckFinishOrderSuc(InterfaceProto.ResponseItem rsp);

    void onGetOrgOrderListUnSettleSuc(InterfaceProto.ResponseItem rsp);

    void onCheckOrderSettleSuc(InterfaceProto.ResponseItem rsp);

    void onGetBatchSettleOrderDetailsSuc(InterfaceProto.ResponseItem rsp);

    void onConfirmOrderBatchFinish(InterfaceProto.ResponseItem rsp);

    void onGetPRCItemListSuc(InterfaceProto.ResponseItem rsp);

    /**
     * This is the last declaration. Stub is a concrete class that implements this interface, so
     * any method added here must also get a body in Stub, or Stub stops compiling. Classes that
     * extend Stub keep compiling without changes.
     */
    void onGetUserInfoByOrgNOSuc(InterfaceProto.ResponseItem rsp);

    /**
     * Stub is declared inside an interface, so it is implicitly public and static. It can be
     * instantiated or subclassed, even anonymously as new ServiceCallback.Stub() { ... }, without
     * any enclosing instance. It is not abstract, which is why each method declared above needs a
     * body here. Stub supplies nothing for methods inherited from ActionCallback, which remain
     * governed by ActionCallback itself.
     */
    class Stub implements ServiceCallback {

        /**
         * Each body in Stub is empty, so the ResponseItem is dropped and nothing happens. A
         * subclass that forgets to override a callback it depends on gets no error and no sign
         * that the response arrived.
         */
        @Override
        public void onGetScheduleListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onCreateOrderSuccess(InterfaceProto.ResponseItem rsp) {

        }

        /*---------- 保险相关接口 ------------*/
        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {

        }

        /**
         * The same Chinese markers repeat here around the insurance-related group, matching the
         * interface. As there, they are comments only and do not affect which methods Stub must
         * implement.
         */
        @Override
        public void onAddInsureAssessMedical(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSaveInsureAssessSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetEvaluateDetailSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateInsureStatusPassSuccess(InterfaceProto.ResponseItem rsp) {

        }
        /*---------- 保险相关接口 ------------*/

        @Override
        public void onGetSaasAppOrderListReqSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetIllMedicalListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrderDetailsSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrderInformedSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSingingSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onOpenServerSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSureServiceSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onAddOrderPriceSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onOrderJpushSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateUserInfoSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetSystemMsgSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateSystemMsgReadSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onDelMsgSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGuideStaffSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetNurseListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetSettingSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onNurseBossCancelOrderSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onCheckUserExistSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSignUserSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetAddressListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onAddAddressSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onDelAddressSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateAddressSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onAddKinsSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onDelKinsSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateKinsSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetPriceListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetServiceTimeSuccess(InterfaceProto.ResponseItem rsp){
            
        }
        @Override
        public void onUpdateInsureOrderSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetChangeServiceInfomationSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetChangeRecordSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetReceiptConfirmationSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onCashPaySuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onJumpAssessmentSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetLongInsuranceDataSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onNurseBossCloseDailyOrder(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetMyMsgListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserMsgByTypeSubMsgList(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onCreateDiffnoUserSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onScanQRcodeSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onScanLoginSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onOrgNoRecognizeSuccess(InterfaceProto.ResponseItem rsp) {

        }
        
        @Override
        public void onGetUpdateHuGongChangeServiceTypeSuccess(InterfaceProto.ResponseItem rsp){
            
        }
        @Override
        public void onGetOrderPriceInvertSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onUpdateOrderPriceInvertSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetAdditionalServiceAdjustmentDetailsSuccess(InterfaceProto.ResponseItem rsp){

        }
        @Override
        public void onGetRechargePrepayFeeSuccess(InterfaceProto.ResponseItem rsp){

        }
        @Override
        public void onGetSettlementReRefundSuccess(InterfaceProto.ResponseItem rsp){

        }
        
         @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {

        }   
         
        @Override
        public void onGetCHDetailsSuccess(InterfaceProto.ResponseItem rsp) {

        }
        
        @Override
        public void onCHNurseBossAppointNurseSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onCHSaveNurseAssessDetailsSuccess(InterfaceProto.ResponseItem rsp){

        }
        @Override
        public void onCHInsureAssessNurseSuccess(InterfaceProto.ResponseItem rsp){

        }
        @Override
        public void onDuDaoCancelOrderRefundSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetQRImgSuccess(InterfaceProto.ResponseItem rsp){

        }

        /**
         * Stub does not follow the interface's declaration order; onCheckPayStateSuccess, for
         * instance, sits much earlier here. Java matches overrides by name and parameter types,
         * not by position, so reordering either side is harmless as long as each declared method
         * still has exactly one body.
         */
        @Override
        public void onCheckPayStateSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetOrderItemDetailSuccess(InterfaceProto.ResponseItem rsp){

        }

        /**
         * These two accompanying-bed callbacks appear in the opposite order from the interface,
         * where the commit callback comes first. Either order satisfies the interface because each
         * is matched by its own signature.
         */
        @Override
        public void onGetOrderAccompanyingBedSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onCommitOrderAccompanyingBedSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onUpdateOrderItemSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onUpdateOrderRebateSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetNightListSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onUpdateNightSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetHgListSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onUpdateOnDutySuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetInsureRecheckList(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetCHApplyAssessmentNurseListSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onConfirmNewOrderSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onConfirmOrderFinishNewSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onSetOrderAdjustStatusSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetOrderReceptionTimeSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onStartOrgOrderSuccess(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetFeedbackListSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetFeedbackDetailSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetInsureOrderVisitListHs(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onUpdateOrderHG(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onJumpOrderSignSuc(InterfaceProto.ResponseItem rsp){

        }

        /**
         * The no-op failure handler means a Stub subclass that does not override it ignores every
         * error code passed to it. A subclass that waits on a request and needs to react to
         * failure must override this method explicitly.
         */
        @Override
        public void onUniversalRequestFail(int errCode){

        }

        @Override
        public void onRecoverOrderSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onSearchAbnormalOrderSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetHgSignSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onSaveUpdateHgSignSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetOrderRepetitionSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onReportPushTokenSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onCheckFinishOrderSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetOrgOrderListUnSettleSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onCheckOrderSettleSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetBatchSettleOrderDetailsSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onConfirmOrderBatchFinish(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetPRCItemListSuc(InterfaceProto.ResponseItem rsp){

        }

        @Override
        public void onGetUserInfoByOrgNOSuc(InterfaceProto.ResponseItem rsp){

        }
    }
}
