/*
 * Declares the result hooks for the user-side requests (login, SMS code, profile, addresses, the
 * Forks list, orders, settlement, insurance, messages and enter/exit records) and extends
 * ActionCallback. Each success hook receives the raw InterfaceProto.ResponseItem, so decoding the
 * payload is up to the implementer. Each failure hook receives only an int errCode. Only some
 * requests have their own failure method; the rest have a success hook alone, and
 * onUniversalRequestFail takes an error code without saying which request failed. The nested Stub
 * gives an empty body for every method declared here, so a caller can subclass it and override
 * only the hooks it needs.
 */
package com.calriria.yjy.protocol;

import com.selvalin.protocol.InterfaceProto;

/**
 * 回调接口
 */

public interface UserCallback extends ActionCallback {
    /**
     * The login-new pair is separate from onLoginSuccess and onLoginFail, so an implementation
     * that handles both login flows must override both pairs.
     */
    void onLoginNewSuccess(InterfaceProto.ResponseItem rsp);
    /**
     * Failure hooks carry only the int errCode, and this interface does not define what its values
     * mean.
     */
    void onLoginNewFail(int errCode);
    //检查第三方用户
    void onCheckThirdUserSuccess(InterfaceProto.ResponseItem rsp);
    /**
     * The failure hook for the third-user check ends in ReqFail rather than Fail, and an override
     * must use that exact name.
     */
    void onCheckThirdUserReqFail(int errCode);

    void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp);
    void onGetSmsCodeFail(int errCode);

    void onLoginSuccess(InterfaceProto.ResponseItem rsp);
    void onLoginFail(int errCode);

    //获取融云token
    void onGetRongTokenSuccess(InterfaceProto.ResponseItem rsp);
    /**
     * A failed token request arrives as a bare int, with no ResponseItem to inspect.
     */
    void onGetRongTokenFail(int errCode);

    //获取个人信息
    void onGetUserProfileSuccess(InterfaceProto.ResponseItem rsp);
    void onGetUserProfileFail(int errCode);
    //更新用户信息
    void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem rsp);
    void onUpdateUserProfileFail(int errCode);

    /**
     * Scan login has no failure counterpart in this interface, unlike the other login hooks above.
     */
    void onScanLoginSuccess(InterfaceProto.ResponseItem rsp);


    /*****************************地址相关**************************************/
    void onGetUserAddrListSuccess(InterfaceProto.ResponseItem rsp);
    /**
     * The address list is the only address request with its own failure hook; delete, update, add
     * and set-default below report success only.
     */
    void onGetUserAddrListFail(int errCode);

    void onDelUserAddressSuccess(InterfaceProto.ResponseItem rsp);

    void onUpdateUserAddressSuccess(InterfaceProto.ResponseItem rsp);

    void onAddUserAddressSuccess(InterfaceProto.ResponseItem rsp);

    void onSetDefaultUserAddrSuccess(InterfaceProto.ResponseItem rsp);

    /**
     * Forks requests follow the address group: only the list fetch has a failure hook, while
     * update, delete, set-default and add report success only.
     */
    void onGetForksListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetForksListFail(int errCode);

    void onUpdateForksListSuccess(InterfaceProto.ResponseItem rsp);

    void onDeleteForksListSuccess(InterfaceProto.ResponseItem rsp);

    void onSetForksDefaultSuccess(InterfaceProto.ResponseItem rsp);

    void onAddForksListSuccess(InterfaceProto.ResponseItem rsp);

    /**
     * From here down to the order group, each request has a success hook and nothing else.
     */
    void onGetIDCardNumSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetRoomListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetPriceSuccess(InterfaceProto.ResponseItem rsp);

    /**********************************下单相关*****************************************/
    void onCreateOrderSucessce(InterfaceProto.ResponseItem rsp);

    /**
     * Every hook in the order group takes a ResponseItem, and none of them has a per-request
     * failure method.
     */
    void onGetOrderListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetUserAccountSuccess(InterfaceProto.ResponseItem rsp);

    void onSearchOrgSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderTimeRangeSuccess(InterfaceProto.ResponseItem rsp);

    void onGetPayInfoSuccess(InterfaceProto.ResponseItem rsp);

    void onGetPrePayOrderInfoSuccess(InterfaceProto.ResponseItem rsp);

    void onOrderCancelSuccess(InterfaceProto.ResponseItem rsp);

    void onGetSettlementListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetJieSuanDetailSuccess(InterfaceProto.ResponseItem rsp);

    void onSaveOrderPraiseSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderPraiseSuccess(InterfaceProto.ResponseItem rsp);

    void onWithdrawSuccess(InterfaceProto.ResponseItem rsp);

    void onGetOrderDetailSuccess(InterfaceProto.ResponseItem rsp);

    /**********************************保险相关*****************************************/
    void onAddInsureSuccess(InterfaceProto.ResponseItem rsp);

    /**
     * The g after on is lower case here, unlike every other hook, and an override must match that
     * case exactly.
     */
    void ongetInsureDetailSuccess(InterfaceProto.ResponseItem rsp);

    void onGetInsureListSuccess(InterfaceProto.ResponseItem rsp);

    /**
     * The insurance list is the only insurance request with a dedicated failure hook.
     */
    void onGetInsureListFail(int errCode);

    void onCheckInsureParamSuccess(InterfaceProto.ResponseItem rsp);

    //消息列表
    void onGetUserSystemMsgSuccess(InterfaceProto.ResponseItem rsp);

    /**
     * The failure hook is spelled Syatem while its success partner is spelled System, so the two
     * names differ by more than the Success or Fail suffix.
     */
    void onGetUserSyatemMsgFail(int errCode);

    //获取子消息列表
    void onGetSubMsgListSuccess(InterfaceProto.ResponseItem rsp);


    /**
     * The insurance-account, order-finish, Kins and enter/exit hooks from here on report success
     * only.
     */
    void onGetInsureAccountListSuccess(InterfaceProto.ResponseItem rsp);

    void onGetInsureAccountDetailSuccess(InterfaceProto.ResponseItem rsp);

    void onComfirmOrderFinishSuccess(InterfaceProto.ResponseItem rsp);

    void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp);


    /**
     * The enter/exit hooks end in Suc rather than Success, as does onUpdateUserSituationSuc.
     */
    void onGetEnterExitCountSuc(InterfaceProto.ResponseItem rsp);

    void onGetEnterExitListSuc(InterfaceProto.ResponseItem rsp);
    //需要返回HttpError的统一 回调
    void onUniversalRequestFail(int errCode);

    /**
     * Declared after onUniversalRequestFail, but like most hooks it only reports success with the
     * raw ResponseItem.
     */
    void onUpdateUserSituationSuc(InterfaceProto.ResponseItem rsp);

    /**
     * A concrete no-op implementation in which every hook does nothing. A subclass overrides only
     * the results it handles, and every other result is dropped without notice, failures included.
     */
    class Stub implements UserCallback {

        @Override
        public void onLoginNewSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onLoginNewFail(int errCode) {

        }

        @Override
        public void onCheckThirdUserSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onCheckThirdUserReqFail(int errCode) {

        }

        @Override
        public void onGetSmsCodeSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetSmsCodeFail(int errCode) {

        }

        @Override
        public void onLoginSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onLoginFail(int errCode) {

        }

        @Override
        public void onGetRongTokenSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetRongTokenFail(int errCode) {

        }

        @Override
        public void onGetUserProfileSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserProfileFail(int errCode) {

        }

        @Override
        public void onUpdateUserProfileSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateUserProfileFail(int errCode) {

        }

        @Override
        public void onScanLoginSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserAddrListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserAddrListFail(int errCode) {

        }

        @Override
        public void onDelUserAddressSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onUpdateUserAddressSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onAddUserAddressSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSetDefaultUserAddrSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetForksListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetForksListFail(int errCode) {

        }

        @Override
        public void onUpdateForksListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onDeleteForksListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSetForksDefaultSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onAddForksListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetIDCardNumSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetRoomListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onCreateOrderSucessce(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrderListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserAccountSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSearchOrgSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrderTimeRangeSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetPayInfoSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetPrePayOrderInfoSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onOrderCancelSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetSettlementListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetDailyDetailListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetJieSuanDetailSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onSaveOrderPraiseSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrderPraiseSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onWithdrawSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetOrderDetailSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onAddInsureSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void ongetInsureDetailSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetInsureListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetInsureListFail(int errCode) {

        }

        @Override
        public void onCheckInsureParamSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserSystemMsgSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetUserSyatemMsgFail(int errCode) {

        }

        @Override
        public void onGetSubMsgListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetInsureAccountListSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetInsureAccountDetailSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onComfirmOrderFinishSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetKinsInfoSuccess(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetEnterExitCountSuc(InterfaceProto.ResponseItem rsp) {

        }

        @Override
        public void onGetEnterExitListSuc(InterfaceProto.ResponseItem rsp) {

        }

        /**
         * Left empty like the rest, so a subclass that does not override it ignores every failure
         * sent to this hook.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {

        }

        @Override
        public void onUpdateUserSituationSuc(InterfaceProto.ResponseItem rsp) {

        }
    }
}
