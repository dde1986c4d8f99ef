/*
 * Declares the listener contract for system-level requests. For each request kind there is a
 * success method that receives the raw ResponseItem, and most also have a fail method that
 * receives an integer error code. SystemEngine, shown below, picks which of these to invoke from
 * the command of the finished request and runs it through its main-thread notifier. The nested
 * Stub gives empty bodies for every method, so a caller can subclass it and override just the
 * events it cares about.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.InterfaceProto.ResponseItem;

/**
 * 系统处理回调
 */
public interface SystemCallback extends ActionCallback {
    /**
     * Takes no response argument, so a listener gets no ping reply body; SystemEngine calls it
     * with nothing when a Ping request succeeds.
     */
    void onPingSuccess();

    void onPingFail(int errCode);

    void onGetSplashSuccess(ResponseItem rsp);

    void onGetSplashFail(int errCode);

    void onGetBannerSuccess(ResponseItem rsp);

    void onGetBannerFail(int errCode);

    /**
     * SystemEngine reports the APPGetSettings reply here, not through onGetSettingSuccess. The
     * receiver gets the unparsed ResponseItem and must decode the body itself.
     */
    void onGetHomeGridItemsSuccess(ResponseItem rsp);

    void onGetHomeGridItemsFail(int errCode);

    /**
     * Raised for a DoPay reply. onPaySuccess below is raised for the GetDoPay result query, so
     * payment handling has to keep the two apart.
     */
    void onGetPayInfoSuccess(ResponseItem rsp);

    void onGetPayInfoFail(int errCode);

    void onPaySuccess(ResponseItem rsp);

    /**
     * Has no matching fail method. In SystemEngine, a failed recharge-setting, feedback or
     * current-order request reaches a listener only through onUniversalRequestFail.
     */
    void onGetRechargeSettingSucessce(ResponseItem rsp);

    void onFeedbackSuccess(ResponseItem rsp);

    void onGetCurOrderSuccess(ResponseItem rsp);

    /**
     * SystemEngine calls this for every failed request before any request-specific fail method. A
     * listener that overrides both sees two calls for each failed Ping, splash, settings or DoPay
     * request.
     */
    void onUniversalRequestFail(int errCode);

    void onGetSettingFail(int errCode);

    void onGetSettingSuccess(ResponseItem rsp);

    void onGetAppSettingFail(int errCode);

    void onGetAppSettingSuccess(ResponseItem rsp);

    void onStatReportSuccess(ResponseItem rsp);

    void onStatReportFail(int errCode);

    void onGetAreaInfoSuccess(ResponseItem rsp);

    void onGetAreaInfoFail(int errCode);

    void onGetAdListSuccess(ResponseItem rsp);

    void onGetAdListFail(int errCode);

    void onGetUpgradeConfigSuccess(ResponseItem rsp);

    void onGetUpgradeConfigFail(int errCode);

    void onGetHomePageItemSuccess(ResponseItem rsp);

    void onGetHomePageItemFail(int errCode);

    void onGetPetBreedListSuc(ResponseItem rsp);

    void onGetPetBreedListFail(int errCode);

    /**
     * Every body is empty, so any event a subclass does not override is dropped without notice.
     */
    public static class Stub implements SystemCallback {
        @Override
        public void onPingSuccess() {
            // nothing to do
        }

        @Override
        public void onPingFail(int errCode) {

        }

        @Override
        public void onGetSplashSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetSplashFail(int errCode) {

        }

        @Override
        public void onGetBannerSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetBannerFail(int errCode) {

        }

        @Override
        public void onGetHomeGridItemsSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetHomeGridItemsFail(int errCode) {

        }

        @Override
        public void onGetPayInfoSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetPayInfoFail(int errCode) {

        }

        @Override
        public void onPaySuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetRechargeSettingSucessce(ResponseItem rsp) {
        }

        @Override
        public void onFeedbackSuccess(ResponseItem rsp) {
        }

        @Override
        public void onGetCurOrderSuccess(ResponseItem rsp) {
        }

        @Override
        public void onUniversalRequestFail(int errCode) {

        }

        @Override
        public void onGetSettingFail(int errCode) {

        }

        @Override
        public void onGetSettingSuccess(ResponseItem rsp) {
        }

        @Override
        public void onGetAppSettingFail(int errCode) {

        }

        @Override
        public void onGetAppSettingSuccess(ResponseItem rsp) {
        }

        @Override
        public void onStatReportSuccess(ResponseItem rsp) {

        }

        @Override
        public void onStatReportFail(int errCode) {
        }

        @Override
        public void onGetAreaInfoSuccess(ResponseItem rsp) {
        }

        @Override
        public void onGetAreaInfoFail(int errCode) {

        }

        @Override
        public void onGetAdListSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetAdListFail(int errCode) {

        }

        @Override
        public void onGetUpgradeConfigSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetUpgradeConfigFail(int errCode) {

        }

        @Override
        public void onGetHomePageItemSuccess(ResponseItem rsp) {

        }

        @Override
        public void onGetHomePageItemFail(int errCode) {

        }

        @Override
        public void onGetPetBreedListSuc(ResponseItem rsp) {
        }

        @Override
        public void onGetPetBreedListFail(int errCode) {
        }
    }
}
