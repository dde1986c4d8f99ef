/*
 * Declares the success callbacks for one group of protocol requests, one method per operation,
 * each receiving the raw ResponseItem of that operation, plus a single failure method that only
 * gets an int error code. Code that issues those requests holds a CHCallBack and calls the
 * matching method when a reply arrives. The nested Stub gives empty bodies for every method
 * declared here, so a caller can override just the few it uses.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.InterfaceProto.ResponseItem;

/**
 * Extends ActionCallback, so an implementer also owes whatever that interface declares; Stub below
 * supplies bodies only for the methods listed here.
 */
public interface CHCallBack extends ActionCallback {

    /**
     * Each success method gets the ResponseItem unchanged; nothing here decodes its payload, so
     * the implementer must parse it for the operation it belongs to.
     */
    void onCreateInsureOrderSuc(ResponseItem rspItem);

    void onGetInsureOrderInfoSuc(ResponseItem rspItem);

    void onGetCHOrderListNewSuc(ResponseItem rspItem);

    void onGetInsurePriceListSuc(ResponseItem rspItem);

    void onCancelOrderNewSuc(ResponseItem rspItem);

    void onGetAssignInsureHGSuc(ResponseItem rspItem);

    void onAcceptInsureOrderSuc(ResponseItem rspItem);

    void onSaveOrUpdateInsureOrderRelationSuc(ResponseItem rspItem);

    /**
     * The only method without a ResponseItem: a failure arrives here with just the error code, so
     * the callback cannot tell from its arguments which operation failed.
     */
    void onUniversalRequestFail(int errCode);

    void onGrantInsureOrderSuc(ResponseItem rspItem);

    void onOpenInsureOrderSuc(ResponseItem rspItem);

    void onFinishInsureOrderSuc(ResponseItem rspItem);

    void onOrderJPushSuc(ResponseItem rspItem);

    void onGetInsureOrderCheckListSuc(ResponseItem rspItem);

    void onGetKinsInsureSuc(ResponseItem rspItem);

    void onGetHgApplySuc(ResponseItem rspItem);

    void onGetCHDailyDetailsListSuc(ResponseItem rspItem);

    void onGetInsureOrderVisitListSuc(ResponseItem rspItem);

    void onGetInsureOrderVisitDetailSuc(ResponseItem rspItem);

    /**
     * Mixed suffixes such as Success and Suc make no difference in behaviour; every success method
     * has the same signature.
     */
    void onGetDailyItemDetailsSuccess(ResponseItem rspItem);

    void onGetOrderTendListSuccess(ResponseItem rspItem);

    void onGetOrderTendDetailSuc(ResponseItem rspItem);

    void onSaveOrderTendDetailSUc(ResponseItem rspItem);

    /**
     * Named without a Suc or Success suffix, yet it has the same shape as the success methods; the
     * name alone does not set it apart.
     */
    void onGetNewNurseList(ResponseItem rspItem);

    void onConfirmInsureOrderTendItemDetailSuc(ResponseItem rspItem);

    void onAddInsureOrderCheckSuc(ResponseItem rspItem);

    void onDeleteInsureOrderVisitSuc(ResponseItem rspItem);

    void onAddInsureOrderVisitSuc(ResponseItem rspItem);

    void onGetHGInfoByOrderSuc(ResponseItem rspItem);

    void onGetSettingSuccess(ResponseItem rspItem);

    void onDelOrderTendSuc(ResponseItem rspItem);

    void onsaveOrderTendSuc(ResponseItem rspItem);

    void onGetMyWorkbenchSuc(ResponseItem rspItem);

    void onUpdateInsureOrderVisitSuc(ResponseItem rspItem);

    void onGetInsureOrderDetailSuc(ResponseItem rspItem);

    void onGetReckonSubsidyListSuc(ResponseItem rspItem);

    void onGetScheduleListSuc(ResponseItem rspItem);

    void onSubmitOrderTendSuc(ResponseItem rspItem);

    void onGetIllnessListSuc(ResponseItem rspItem);

    void onCheckInsureOrderTendSuc(ResponseItem rspItem);

    void onUpdateInsureOrderAddrSuc(ResponseItem rspItem);

    void onHuGongPlaceInServiceSuc(ResponseItem rspItem);

    /**
     * Same contract as the other success methods; only the parameter name differs.
     */
    void onGetHGIdcardSuccess(ResponseItem item);

    void onGetTeachingOrderInfoSuc(ResponseItem rspItem);

    void onGetTeachingInsurePriceListSuc(ResponseItem rspItem);

    void onAddInsureOrderTeachingInsureSuc(ResponseItem rspItem);

    void onGetTeachRecordListSuc(ResponseItem rspItem);

    void onCHOrderDetailsGuideStaffSuc(ResponseItem rspItem);

    void onGetTeachingDetailsSuc(ResponseItem rspItem);

    void onGetHuGongOrNurseListSuc(ResponseItem rspItem);

    void onAddTeachRecordSuc(ResponseItem rspItem);

    void onGetTeachRecordTempValueSuc(ResponseItem rspItem);

    /**
     * Adding a method here requires adding it to Stub as well, or Stub, being a concrete class, no
     * longer compiles.
     */
    void onCopyOrderTendSuc(ResponseItem rspItem);

    /**
     * Implicitly public and static as a member of an interface, so it can be created with new
     * CHCallBack.Stub() or subclassed anonymously without an outer instance. Every body is empty,
     * so any reply or failure that is not overridden is dropped silently.
     */
    public class Stub implements CHCallBack {

        @Override
        public void onCreateInsureOrderSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetInsureOrderInfoSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetCHOrderListNewSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetInsurePriceListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onCancelOrderNewSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetAssignInsureHGSuc(ResponseItem rspItem) {

        }

        @Override
        public void onAcceptInsureOrderSuc(ResponseItem rspItem) {

        }

        @Override
        public void onSaveOrUpdateInsureOrderRelationSuc(ResponseItem rspItem) {

        }

        /**
         * The default failure handling ignores the code, so a caller that overrides only success
         * methods never learns that a request failed.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {

        }

        @Override
        public void onGrantInsureOrderSuc(ResponseItem rspItem) {

        }

        @Override
        public void onOpenInsureOrderSuc(ResponseItem rspItem) {

        }

        @Override
        public void onFinishInsureOrderSuc(ResponseItem rspItem) {

        }

        @Override
        public void onOrderJPushSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetInsureOrderCheckListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetKinsInsureSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetHgApplySuc(ResponseItem rspItem) {

        }

        /**
         * Bodies here follow a different order than the interface declarations; order has no
         * effect, since each is matched by signature.
         */
        @Override
        public void onGetHGInfoByOrderSuc(ResponseItem rspItem) {

        }



        @Override
        public void onGetCHDailyDetailsListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetInsureOrderVisitListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetInsureOrderVisitDetailSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetDailyItemDetailsSuccess(ResponseItem rspItem) {

        }

        @Override
        public void onGetOrderTendListSuccess(ResponseItem rspItem) {

        }

        @Override
        public void onGetOrderTendDetailSuc(ResponseItem rspItem) {

        }

        @Override
        public void onConfirmInsureOrderTendItemDetailSuc(ResponseItem rspItem) {

        }

        @Override
        public void onAddInsureOrderCheckSuc(ResponseItem rspItem) {

        }

        @Override
        public void onDeleteInsureOrderVisitSuc(ResponseItem rspItem) {

        }

        @Override
        public void onAddInsureOrderVisitSuc(ResponseItem rspItem) {

        }

        @Override
        public void onSaveOrderTendDetailSUc(ResponseItem rspItem) {

        }

        @Override
        public void onGetNewNurseList(ResponseItem rspItem) {

        }

        @Override
        public void onDelOrderTendSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetSettingSuccess(ResponseItem rspItem) {

        }

        @Override
        public void onsaveOrderTendSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetMyWorkbenchSuc(ResponseItem rspItem) {

        }

        @Override
        public void onUpdateInsureOrderVisitSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetInsureOrderDetailSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetReckonSubsidyListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetScheduleListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onSubmitOrderTendSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetIllnessListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onCheckInsureOrderTendSuc(ResponseItem rspItem) {

        }

        @Override
        public void onUpdateInsureOrderAddrSuc(ResponseItem rspItem) {

        }

        @Override
        public void onHuGongPlaceInServiceSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetHGIdcardSuccess(ResponseItem item) {

        }

        @Override
        public void onGetTeachingOrderInfoSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetTeachingInsurePriceListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onAddInsureOrderTeachingInsureSuc(ResponseItem rspItem) {

        }

        /**
         * Each callback returns void, so any result of handling a reply must be kept by the
         * implementer itself.
         */
        @Override
        public void onGetTeachRecordListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onCHOrderDetailsGuideStaffSuc(ResponseItem rspItem) {

        }


        @Override
        public void onGetTeachingDetailsSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetHuGongOrNurseListSuc(ResponseItem rspItem) {

        }

        @Override
        public void onAddTeachRecordSuc(ResponseItem rspItem) {

        }

        @Override
        public void onGetTeachRecordTempValueSuc(ResponseItem rspItem) {

        }

        /**
         * A subclass that needs only this reply can extend Stub and override just this method.
         */
        @Override
        public void onCopyOrderTendSuc(ResponseItem rspItem) {

        }

    }

}
