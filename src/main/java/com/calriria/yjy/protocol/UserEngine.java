/*
 * Sends the app's user, address, relative, organisation, order, payment, insurance, message and
 * situation requests, and routes each reply back to UserCallback listeners. Each request method
 * either fills a protobuf request message or takes one the caller built. It serializes the message
 * to a ByteString, wraps it with genRequestItem under an APP_COMMAND, and passes it to send. The
 * overridden onRequestSuccessed and onRequestFailed first call the superclass. They then hand a
 * Caller to notifyDataChangedInMainThread, which picks a callback by the command of the original
 * request. Beyond the callbacks, two replies have side effects: a successful login broadcasts an
 * event, and a Rong token reply is stored in AccountManager.
 */
package com.calriria.yjy.protocol;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.event.EventEnum;
import com.calriria.yjy.protocol.CallbackHelper.Caller;
import com.calriria.yjy.utils.AppUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto.AddInsureReq;
import com.selvalin.protocol.AppInterfaceProto.AppVersionCheckReq;
import com.selvalin.protocol.AppInterfaceProto.CreateOrderReq;
import com.selvalin.protocol.AppInterfaceProto.DelKinsfolkReq;
import com.selvalin.protocol.AppInterfaceProto.DelUserAddressReq;
import com.selvalin.protocol.AppInterfaceProto.DoPayReq;
import com.selvalin.protocol.AppInterfaceProto.GetIDCardNoReq;
import com.selvalin.protocol.AppInterfaceProto.GetInsureAccountDetailReq;
import com.selvalin.protocol.AppInterfaceProto.GetInsureReq;
import com.selvalin.protocol.AppInterfaceProto.GetKinsfolkReq;
import com.selvalin.protocol.AppInterfaceProto.GetOrderListReq;
import com.selvalin.protocol.AppInterfaceProto.GetOrderPraiseReq;
import com.selvalin.protocol.AppInterfaceProto.GetOrderReq;
import com.selvalin.protocol.AppInterfaceProto.GetOrderTimeReq;
import com.selvalin.protocol.AppInterfaceProto.GetOrgAndBranchReq;
import com.selvalin.protocol.AppInterfaceProto.GetOrgListReq;
import com.selvalin.protocol.AppInterfaceProto.GetPriceReq;
import com.selvalin.protocol.AppInterfaceProto.GetRoomListReq;
import com.selvalin.protocol.AppInterfaceProto.GetUserMsgByTypeReq;
import com.selvalin.protocol.AppInterfaceProto.GetUserSituationListReq;
import com.selvalin.protocol.AppInterfaceProto.GetUserSituationReq;
import com.selvalin.protocol.AppInterfaceProto.GetVerifyCodeReq;
import com.selvalin.protocol.AppInterfaceProto.KinsfolkReq;
import com.selvalin.protocol.AppInterfaceProto.LoginReq;
import com.selvalin.protocol.AppInterfaceProto.LoginRsp;
import com.selvalin.protocol.AppInterfaceProto.RongTokenRsp;
import com.selvalin.protocol.AppInterfaceProto.SaveOrderPraiseReq;
import com.selvalin.protocol.AppInterfaceProto.ScanLoginReq;
import com.selvalin.protocol.AppInterfaceProto.SetDefaultKinsReq;
import com.selvalin.protocol.AppInterfaceProto.SetDefaultUserAddressReq;
import com.selvalin.protocol.AppInterfaceProto.SettlPayDetailReq;
import com.selvalin.protocol.AppInterfaceProto.SettlementReq;
import com.selvalin.protocol.AppInterfaceProto.Source;
import com.selvalin.protocol.AppInterfaceProto.UpdateUserInfoReq;
import com.selvalin.protocol.AppInterfaceProto.UpdateUserSitutionReq;
import com.selvalin.protocol.AppInterfaceProto.UserAddressReq;
import com.selvalin.protocol.AppInterfaceProto.WithdrawReq;
import com.selvalin.protocol.CMDProto.APP_COMMAND;
import com.selvalin.protocol.ErrProto.APP_ERROR_CODE;
import com.selvalin.protocol.InterfaceProto.AppError;
import com.selvalin.protocol.InterfaceProto.RequestItem;
import com.selvalin.protocol.InterfaceProto.ResponseItem;

/**
 * Plays two roles: it sends requests through IUserEngine, and it is a response listener whose
 * replies reach UserCallback listeners. Every sender follows the same steps: build, serialize,
 * genRequestItem, send. A new command therefore needs a sender here. If a listener must see its
 * result, it also needs a branch in onRequestSuccessed, and optionally one in onRequestFailed.
 */
public class UserEngine extends BaseEngine<UserCallback> implements IUserEngine, ResponseEngine.OnResponseListener {

    /**
     * Used only for the error log written when a Login reply body fails to parse. The Rong token
     * log line passes its own literal tag.
     */
    private static final String TAG = "dev: UserEngine";

    @Override
    public void onError(final APP_ERROR_CODE errCode, String errMsg, ByteString binBody) {
    }

    @Override
    public void onComplete(ByteString binBody) {
    }


    /**
     * Runs for a request that completed successfully. The superclass handler runs before any
     * dispatch. The callback is chosen by comparing the command of the request that was sent, not
     * anything read from the response, so each reply is matched to the call that produced it.
     */
    @Override
    protected void onRequestSuccessed(int seq, final RequestItem request, final ResponseItem response) {
        super.onRequestSuccessed(seq, request, response);

        notifyDataChangedInMainThread(new Caller<UserCallback>() {
            @Override
            public void call(UserCallback cb) {
                // Enum constants are singletons, so == compares identity here. The first matching
                // branch wins, and a command with no branch below produces no success callback at
                // all.
                if (request.getCommand() == APP_COMMAND.GetSMSCode) {
                    cb.onGetSmsCodeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.Login) {

                    // rsp stays null when the body cannot be parsed. The parsed value serves only
                    // as a gate for the login event; the callback still receives the raw response.
                    LoginRsp rsp = null;
                    try {
                        rsp = LoginRsp.parseFrom(response.getBinBody());
                    } catch (InvalidProtocolBufferException e) {
                        ULog.e(TAG, "parse GetSplash byte ex.", e);
                    }
                    AppError err = response.getErr();
                    // The login event needs both a parsed body and the embedded error code
                    // AEC_SUCCESS. For example, a body that parses but carries any other error
                    // code still reaches onLoginSuccess, but no event is sent.
                    if (rsp != null && err.getErrorCode() == APP_ERROR_CODE.AEC_SUCCESS) {
                        BaseApplication.sEventDispatcher.sendEmptyMessage(EventEnum.EVENT_LOGIN_SUCCESS);
                    }

                    // Called on every Login success path, including a failed parse or a
                    // non-success error code. The listener must therefore inspect the response
                    // itself before treating the user as logged in.
                    cb.onLoginSuccess(response);

                }else if (request.getCommand() == APP_COMMAND.GetRongToken) {
                    // The token is stored only when it is non-empty, so an empty token leaves
                    // whatever AccountManager already holds untouched. A parse failure is only
                    // printed, and onGetRongTokenSuccess below still runs with the raw response.
                    try {
                        RongTokenRsp rongTokenRsp = RongTokenRsp.parseFrom(response.getBinBody());
                        String rongToken = rongTokenRsp.getRongToken();
                        if(!TextUtils.isEmpty(rongToken)){
                            ULog.d("dev ","rongToken received");
                            AccountManager.getInstance().setRongToken(rongToken);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    cb.onGetRongTokenSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPGetUserInfo) {
                    cb.onGetUserProfileSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPUpdateUserInfo) {
                    cb.onUpdateUserProfileSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.SAASAPPScanLogin) {
                    cb.onScanLoginSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPListUserAddress) {
                    cb.onGetUserAddrListSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPDelUserAddress) {
                    cb.onDelUserAddressSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPUpdateUserAddress) {
                    cb.onUpdateUserAddressSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPAddUserAddress) {
                    cb.onAddUserAddressSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPSetDefaultAddress) {
                    cb.onSetDefaultUserAddrSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPListKinsfolk) {
                    // Kinsfolk commands report through the Forks-named callbacks. List, add,
                    // delete, update and set-default each map to a separate method, so listeners
                    // can tell the operations apart.
                    cb.onGetForksListSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.IDCardRecognize) {
                    // The ID card recognition reply reaches the callback as the raw response.
                    // Reading the number out of the body is left to the listener.
                    cb.onGetIDCardNumSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPAddKinsfolk) {
                    cb.onAddForksListSuccess(response);

                } else if (request.getCommand() == APP_COMMAND.APPDelKinsfolk) {
                    cb.onDeleteForksListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPUpdateKinsfolk) {
                    cb.onUpdateForksListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetOrgAndBranchNew) {
                    cb.onGetOrgAndBranchListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetRoomAndBed) {
                    cb.onGetRoomListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetPrice) {
                    cb.onGetPriceSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPCreateOrder) {
                    cb.onCreateOrderSucessce(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetOrderList) {
                    cb.onGetOrderListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetUserAccount) {
                    cb.onGetUserAccountSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetOrgList) {
                    cb.onSearchOrgSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetOrderTime) {
                    cb.onGetOrderTimeRangeSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.DoPay) {
                    cb.onGetPayInfoSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPPrePayAmountDetail) {
                    cb.onGetPrePayOrderInfoSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPCancelOrder ) {
                    cb.onOrderCancelSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPListSettlement) {
                    cb.onGetSettlementListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPListOrderItem) {
                    cb.onGetDailyDetailListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPSettlPayDetail
                        || request.getCommand() == APP_COMMAND.APPOrderPayDetail) {
                    cb.onGetJieSuanDetailSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPSaveOrderPraise) {
                    cb.onSaveOrderPraiseSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetOrderPraise) {
                    cb.onGetOrderPraiseSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPSetDefaultKinsfolk) {
                    cb.onSetForksDefaultSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPWithdraw) {
                    cb.onWithdrawSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetOrderDetail) {
                    cb.onGetOrderDetailSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPAddInsure) {
                    cb.onAddInsureSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetInsureDetail) {
                    cb.ongetInsureDetailSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetInsureList) {
                    cb.onGetInsureListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPCheckInsureParam) {
                    cb.onCheckInsureParamSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetMsgList ){
                    cb.onGetUserSystemMsgSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.AppGetUserMsgByType ){
                    cb.onGetSubMsgListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetInsureAccount ){
                    cb.onGetInsureAccountListSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetInsureAccountDetail ){
                    cb.onGetInsureAccountDetailSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPConfirmOrderFinish ){
                    cb.onComfirmOrderFinishSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.APPGetKins ){
                    cb.onGetKinsInfoSuccess(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetUserSituation ){
                    cb.onGetEnterExitCountSuc(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPGetUserSituationList ){
                    cb.onGetEnterExitListSuc(response);
                } else if (request.getCommand() == APP_COMMAND.SAASAPPUpdateUserSitution ){
                    cb.onUpdateUserSituationSuc(response);
                }
            }
        });
    }

    /**
     * Failure path. The superclass handler runs first. Then onUniversalRequestFail fires for every
     * failed request, whatever its command, followed by at most one command-specific fail
     * callback.
     */
    @Override
    protected void onRequestFailed(int seq, final int errorCode, final RequestItem request,
                                   final ResponseItem response) {
        super.onRequestFailed(seq, errorCode, request, response);

        notifyDataChangedInMainThread(new Caller<UserCallback>() {
            @Override
            public void call(UserCallback cb) {
                // Runs before the specific callback, so a listener that handles both sees the
                // universal one first.
                cb.onUniversalRequestFail(errorCode);

                // Only nine commands have a specific fail branch. Any other command, such as an
                // address change, an order or a payment, reports failure through
                // onUniversalRequestFail alone.
                if (request.getCommand() == APP_COMMAND.GetSMSCode) {
                    cb.onGetSmsCodeFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.Login) {
                    cb.onLoginFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPGetUserInfo) {
                    cb.onGetUserProfileFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPUpdateUserInfo) {
                    cb.onUpdateUserProfileFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPListUserAddress) {
                    cb.onGetUserAddrListFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPListKinsfolk) {
                    cb.onGetForksListFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPGetInsureList ){
                    cb.onGetInsureListFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.APPGetMsgList ){
                    // Both message-list commands report failure through the same
                    // onGetUserSyatemMsgFail callback, so a listener cannot tell from the callback
                    // which of the two failed.
                    cb.onGetUserSyatemMsgFail(errorCode);
                } else if (request.getCommand() == APP_COMMAND.AppGetUserMsgByType ){
                    cb.onGetUserSyatemMsgFail(errorCode);
                }
            }
        });
    }

    /**
     * protobuf-java string setters throw NullPointerException on null, so phoneNum must be
     * non-null. The reply arrives through onGetSmsCodeSuccess or onGetSmsCodeFail.
     */
    @Override
    public void getSmsCode(String phoneNum, String purpose) {
        GetVerifyCodeReq.Builder reqBuilder = GetVerifyCodeReq.newBuilder();
        reqBuilder.setPhone(phoneNum);
        reqBuilder.setPurpose("Login");
        reqBuilder.setSource(1);
        // Every sender here passes the same literal 1 as the second argument of genRequestItem,
        // except the three situation requests, which call an overload without it.
        RequestItem item = genRequestItem(reqBuilder.build().toByteString(), 1, APP_COMMAND.GetSMSCode);

        send(item);
    }

    /**
     * All three strings must be non-null, because the protobuf setters reject null; jpushId is no
     * exception. The source is fixed to Source.COMPANY. A successful reply goes through the event
     * gate in onRequestSuccessed.
     */
    @Override
    public void login(String phoneNum, String verifyCode, String jpushId) {
        LoginReq.Builder reqBuilder = LoginReq.newBuilder();
        reqBuilder.setPhone(phoneNum);
        reqBuilder.setCode(verifyCode);
        reqBuilder.setJpushId(jpushId);
        reqBuilder.setSource(Source.COMPANY);
        ByteString data = reqBuilder.build().toByteString();
        RequestItem item = genRequestItem(data, 1, APP_COMMAND.Login);

        send(item);
    }

    /**
     * Eight senders need no parameters and send ByteString.EMPTY as the body: user info, address
     * list, kinsfolk list, user account, insure list, message list, insure account list and Rong
     * token.
     */
    @Override
    public void getUserInfo() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.APPGetUserInfo);

        send(item);
    }

    /**
     * The token is set only when it is non-empty, because passing null to the protobuf setter
     * would throw. Skipping it leaves the field at its default. ops is set on every call.
     */
    @Override
    public void saasScanLogin(String accessToken, int ops) {
        ScanLoginReq.Builder request = ScanLoginReq.newBuilder();
        if (!TextUtils.isEmpty(accessToken)) {
            request.setAccessToken(accessToken);
        }
        request.setOps(ops);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.SAASAPPScanLogin);

        send(item);
    }


    @Override
    public void getUserAddressList() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.APPListUserAddress);

        send(item);
    }

    /**
     * Deletes by id alone. The result arrives as onDelUserAddressSuccess; a failure reaches only
     * onUniversalRequestFail, because address changes have no specific fail branch.
     */
    @Override
    public void delUserAddress(long addrId) {
        DelUserAddressReq.Builder request = DelUserAddressReq.newBuilder();
        request.setAddrId(addrId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPDelUserAddress);

        send(item);
    }

    /**
     * Update and add send the same caller-built UserAddressReq type. Only the command tells the
     * server which operation is meant, so swapping the two senders would silently change the
     * meaning.
     */
    @Override
    public void updateUserAddress(UserAddressReq request) {
        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPUpdateUserAddress);

        send(item);
    }

    @Override
    public void addUserAddress(UserAddressReq request) {
        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPAddUserAddress);

        send(item);
    }

    /**
     * Marks one address as default by its id. The reply comes back through
     * onSetDefaultUserAddrSuccess.
     */
    @Override
    public void setDefaultUserAddr(long addrId) {
        SetDefaultUserAddressReq.Builder request = SetDefaultUserAddressReq.newBuilder();
        request.setAddrId(addrId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPSetDefaultAddress);

        send(item);
    }

    @Override
    public void getForksList() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.APPListKinsfolk);

        send(item);
    }

    /**
     * Removes a relative by kinsId. A failure has no specific callback and shows up only as
     * onUniversalRequestFail.
     */
    @Override
    public void deleteForks(long kinsId) {
        DelKinsfolkReq.Builder request = DelKinsfolkReq.newBuilder();
        request.setKinsId(kinsId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPDelKinsfolk);

        send(item);
    }

    /**
     * Add and update share the caller-built KinsfolkReq type, as with addresses. The command alone
     * selects add or update.
     */
    @Override
    public void addForksReq(KinsfolkReq request) {

        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPAddKinsfolk);

        send(item);
    }

    @Override
    public void updateForks(KinsfolkReq request) {
        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPUpdateKinsfolk);

        send(item);
    }

    /**
     * kindsId is written into the kinsId field, and the reply reaches onSetForksDefaultSuccess.
     */
    @Override
    public void setForksDefault(long kindsId) {
        SetDefaultKinsReq.Builder request = SetDefaultKinsReq.newBuilder();
        request.setKinsId(kindsId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPSetDefaultKinsfolk);

        send(item);
    }

    /**
     * All three arguments are copied into the request as given; no defaulting or validation
     * happens here.
     */
    @Override
    public void getOrgAndBranchListReq(boolean isAll, long orgId, int type) {
        GetOrgAndBranchReq.Builder request = GetOrgAndBranchReq.newBuilder();
        request.setIsAll(isAll);
        request.setOrgId(orgId);
        request.setType(type);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.SAASAPPGetOrgAndBranchNew);

        send(item);
    }

    @Override
    public void getRoomListReq(long branchId) {
        GetRoomListReq.Builder request = GetRoomListReq.newBuilder();
        request.setBranchId(branchId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.SAASAPPGetRoomAndBed);

        send(item);
    }

    /**
     * This overload sends a builder the caller filled. The overload below fills the branch and
     * area code itself. Both use SAASAPPGetPrice and reply through onGetPriceSuccess.
     */
    @Override
    public void getPriceReq(GetPriceReq.Builder request) {
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.SAASAPPGetPrice);

        send(item);
    }

    @Override
    public void getPriceReq(long branchId) {
        GetPriceReq.Builder request = GetPriceReq.newBuilder();
        request.setBranchId(branchId);
        // The area code is read through AMapLBSEngine with no null checks on the chain. The call
        // therefore expects location data to be present before a price is requested.
        int adCode = AMapLBSEngine.getInstance().getLbsData().getLocation().getAdCode();
        request.setAdcode(adCode);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.SAASAPPGetPrice);

        send(item);
    }

    /**
     * Sends an image id string rather than image data. The recognized result returns through
     * onGetIDCardNumSuccess.
     */
    @Override
    public void getIDCardNum(String imageId) {
        GetIDCardNoReq.Builder request = GetIDCardNoReq.newBuilder();
        request.setImgId(imageId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.IDCardRecognize);

        send(item);
    }

    /**
     * The caller supplies a fully built CreateOrderReq. Success arrives as onCreateOrderSucessce,
     * and failure only as the universal callback.
     */
    @Override
    public void createOrderReq(CreateOrderReq request) {
        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPCreateOrder);

        send(item);
    }

    /**
     * Methods that take a Builder call build() at send time. The request therefore holds the
     * builder's fields at that moment, and later changes to the builder do not affect it.
     */
    @Override
    public void getOrderListReq(GetOrderListReq.Builder getOrderListReq) {
        RequestItem item = genRequestItem(getOrderListReq.build().toByteString(), 1, APP_COMMAND.APPGetOrderList);

        send(item);
    }

    @Override
    public void getUserAccount() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1, APP_COMMAND.APPGetUserAccount);

        send(item);
    }

    /**
     * The search criteria come entirely from the caller's builder. The reply arrives as
     * onSearchOrgSuccess.
     */
    @Override
    public void searchOrgList(GetOrgListReq.Builder getOrgListRequest) {
        RequestItem item = genRequestItem(getOrgListRequest.build().toByteString(), 1, APP_COMMAND.APPGetOrgList);

        send(item);
    }

    /**
     * orderType is the only field; the reply reaches onGetOrderTimeRangeSuccess.
     */
    @Override
    public void getOrderTimeRanger(int orderType) {
        GetOrderTimeReq.Builder builder = GetOrderTimeReq.newBuilder();
        builder.setOrderType(orderType);
        RequestItem item = genRequestItem(builder.build().toByteString(), 1, APP_COMMAND.APPGetOrderTime);

        send(item);
    }

    /**
     * Sends the caller's DoPayReq under the DoPay command. The reply goes to onGetPayInfoSuccess,
     * not to onGetPrePayOrderInfoSuccess.
     */
    @Override
    public void getPrePayInfo(DoPayReq doPayReq) {

        RequestItem item = genRequestItem(doPayReq.toByteString(), 1, APP_COMMAND.DoPay);

        send(item);

    }

    /**
     * GetOrderReq carrying only an order id is reused by six senders: this one, cancel, settlement
     * list, jieSuan, order detail and confirm finish. The command decides what the server does
     * with the id.
     */
    @Override
    public void getPrepayOrderInfo(String orderId) {
        GetOrderReq.Builder request = GetOrderReq.newBuilder();
        request.setOrderId(orderId);
        RequestItem item =  genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPPrePayAmountDetail);

        send(item);
    }

    /**
     * Cancelling sends only the order id. A failure surfaces only through onUniversalRequestFail.
     */
    @Override
    public void OrderCancelReq(String orderId) {
        GetOrderReq.Builder request = GetOrderReq.newBuilder();
        request.setOrderId(orderId);

        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPCancelOrder);
        send(item);
    }

    @Override
    public void getSettlementList(String orderId) {
        GetOrderReq.Builder request = GetOrderReq.newBuilder();
        request.setOrderId(orderId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPListSettlement);

        send(item);
    }

    /**
     * Takes a SettlementReq but sends it as APPListOrderItem. The reply reaches
     * onGetDailyDetailListSuccess.
     */
    @Override
    public void getDailyDetailList(SettlementReq request) {

        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPListOrderItem);

        send(item);
    }

    /**
     * Sends only the order id under APPOrderPayDetail. halfJieSuan below takes a caller-built
     * SettlPayDetailReq instead, and both replies share one callback.
     */
    @Override
    public void jieSuan(String orderId) {
        GetOrderReq.Builder request = GetOrderReq.newBuilder();

        request.setOrderId(orderId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPOrderPayDetail);

        send(item);
    }

    @Override
    public void halfJieSuan(SettlPayDetailReq request) {

        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPSettlPayDetail);

        send(item);
    }

    @Override
    public void saveOrderPraise(SaveOrderPraiseReq request) {
        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPSaveOrderPraise);

        send(item);
    }

    @Override
    public void getOrderPraise(String orderId) {
        GetOrderPraiseReq.Builder request = GetOrderPraiseReq.newBuilder();
        request.setOrderId(orderId);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPGetOrderPraise);

        send(item);
    }

    /**
     * The amount is sent as the string given; it is not parsed or checked here.
     */
    @Override
    public void withdrawReq(String withdrawCount) {
        WithdrawReq.Builder request = WithdrawReq.newBuilder();
        request.setFee(withdrawCount);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPWithdraw);

        send(item);
    }

    @Override
    public void getOrderDetail(String orderId) {
        GetOrderReq.Builder request = GetOrderReq.newBuilder();
        request.setOrderId(orderId);

        RequestItem item = genRequestItem(request.build().toByteString(),1,APP_COMMAND.APPGetOrderDetail);

        send(item);
    }

    @Override
    public void addInsureReq(AddInsureReq request) {
        RequestItem item = genRequestItem(request.toByteString(), 1, APP_COMMAND.APPAddInsure);

        send(item);
    }

    /**
     * insureNo is written into the InsureNO field and must be non-null. The reply arrives through
     * ongetInsureDetailSuccess.
     */
    @Override
    public void getInsureReq(String insureNo) {
        GetInsureReq.Builder request = GetInsureReq.newBuilder();
        request.setInsureNO(insureNo);
        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPGetInsureDetail);

        send(item);
    }

    @Override
    public void getInsureList() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1,  APP_COMMAND.APPGetInsureList);

        send(item);
    }

    @Override
    public void getUserSystemMessage() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1,  APP_COMMAND.APPGetMsgList);

        send(item);
    }

    /**
     * The filter comes from the caller's request. Success goes to onGetSubMsgListSuccess, and
     * failure to the shared message fail callback.
     */
    @Override
    public void getUserMsgByType(GetUserMsgByTypeReq req) {
        RequestItem item = genRequestItem(req.toByteString(), 1,  APP_COMMAND.AppGetUserMsgByType);

        send(item);
    }

    @Override
    public void getInsureAccountList() {
        RequestItem item = genRequestItem(ByteString.EMPTY, 1,  APP_COMMAND.APPGetInsureAccount);

        send(item);
    }

    /**
     * Sends the caller's detail request. The reply reaches onGetInsureAccountDetailSuccess.
     */
    @Override
    public void getInsureAccountDetail(GetInsureAccountDetailReq req) {
        RequestItem item = genRequestItem(req.toByteString(), 1,  APP_COMMAND.APPGetInsureAccountDetail);

        send(item);
    }

    /**
     * Sends the same AddInsureReq type that addInsureReq sends, under a different command. One
     * built message can therefore be passed to both senders.
     */
    @Override
    public void checkInsureParam(AddInsureReq req) {
        RequestItem item = genRequestItem(req.toByteString(), 1,  APP_COMMAND.APPCheckInsureParam);

        send(item);
    }

    /**
     * The caller's builder is built at send time. The reply arrives as onUpdateUserProfileSuccess
     * or onUpdateUserProfileFail.
     */
    @Override
    public void updateUserProfile(UpdateUserInfoReq.Builder request) {
        RequestItem item = genRequestItem(request.build().toByteString(), 1,  APP_COMMAND.APPUpdateUserInfo);

        send(item);
    }

    /**
     * Sends an empty body. The success branch parses the reply and stores a non-empty token in
     * AccountManager before calling onGetRongTokenSuccess.
     */
    @Override
    public void getRongToken() {

        RequestItem item = genRequestItem(ByteString.EMPTY, 1,  APP_COMMAND.GetRongToken);

        send(item);
    }

    /**
     * Platform and app type are fixed literals. The version is the app's version code, read
     * through the application context.
     */
    @Override
    public void checkAppUpdate() {
        AppVersionCheckReq.Builder request = AppVersionCheckReq.newBuilder();

        request.setPlatform(2);
        request.setAppType(1);
        request.setVersion(AppUtils.getAppVersionCode(BaseApplication.getContext().getApplicationContext()));

        RequestItem item = genRequestItem(request.build().toByteString(), 1,  APP_COMMAND.AppVersionCheck);

        send(item);
    }

    @Override
    public void comfirmOrderFinish(String orderId) {
        GetOrderReq.Builder request = GetOrderReq.newBuilder();
        request.setOrderId(orderId);

        RequestItem item = genRequestItem(request.build().toByteString(), 1,  APP_COMMAND.APPConfirmOrderFinish);

        send(item);
    }

    /**
     * Both fields are set on every call, so idcard must be non-null even when only the id is meant
     * to be used.
     */
    @Override
    public void getKinsInfo(long id, String idcard) {

        GetKinsfolkReq.Builder request = GetKinsfolkReq.newBuilder();
        request.setIdCardNo(idcard);
        request.setKinsId(id);

        RequestItem item = genRequestItem(request.build().toByteString(), 1, APP_COMMAND.APPGetKins);
        send(item);
    }

    /**
     * Uses the genRequestItem overload without the extra argument, as do the other two situation
     * requests.
     */
    @Override
    public void getEnterExitCount(GetUserSituationReq.Builder builder) {

        RequestItem item = genRequestItem(builder.build().toByteString(), APP_COMMAND.SAASAPPGetUserSituation);

        send(item);
    }

    @Override
    public void getEnterExitList(GetUserSituationListReq.Builder builder) {
        RequestItem item = genRequestItem(builder.build().toByteString(), APP_COMMAND.SAASAPPGetUserSituationList);

        send(item);
    }

    /**
     * orgNo is copied into the orgNO field and must be non-null. The reply reaches
     * onUpdateUserSituationSuc.
     */
    @Override
    public void updateUserSituation(String orgNo) {
        UpdateUserSitutionReq.Builder builder = UpdateUserSitutionReq.newBuilder();

        builder.setOrgNO(orgNo);

        RequestItem item = genRequestItem(builder.build().toByteString(), APP_COMMAND.SAASAPPUpdateUserSitution);
        send(item);
    }

}
