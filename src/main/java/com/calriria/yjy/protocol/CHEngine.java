/*
 * Turns each care-order operation the UI asks for into a protobuf request and routes each reply
 * back to CHCallBack listeners according to the command that was sent. Every request method
 * follows one pattern: it fills a request message or takes a builder the caller filled, serializes
 * it to a ByteString, wraps it with genRequestItem along with the constant 1 and an APP_COMMAND,
 * and passes the result to send. Replies return through the onRequestSuccessed and onRequestFailed
 * overrides. Each of these first runs the superclass handling and then posts listener work through
 * notifyDataChangedInMainThread. A success is matched on the original request's command, while a
 * failure is reported to listeners only by its error code.
 */
package com.calriria.yjy.protocol;

import com.google.protobuf.ByteString;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.InterfaceProto.RequestItem;
import com.selvalin.protocol.InterfaceProto.ResponseItem;

/**
 * The request methods are void and return before any reply arrives. The outcome reaches the UI
 * later, through the CHCallBack method that onRequestSuccessed or onRequestFailed selects.
 */
public class CHEngine extends BaseEngine<CHCallBack> implements ICHEngine {
	private RequestItem mRequestItem;
	private RequestItem pendingRequestItem;
	private AppInterfaceProto.GetKinsInsureReq.Builder mBuilder;

	/****************************************新增订单界面 start**********************************/
	@Override
	public void getSetting() {
		// No parameters are needed, so the payload is ByteString.EMPTY, a zero-length body, and
		// the reply is routed to onGetSettingSuccess.
		RequestItem item = genRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.SAASAPPGetSettings);
		send(item);
	}

	@Override
	public void getInsurePriceList(String insureNO) {
		// The price list is keyed by insureNO. Its reply fires two callbacks because
		// getCustomerManagerTeachingOrderServiceListInfo sends this same SAASAPPGetInsurePriceList
		// command.
		AppInterfaceProto.GetInsurePriceListReq.Builder builder = AppInterfaceProto.GetInsurePriceListReq.newBuilder();
		builder.setInsureNO(insureNO);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsurePriceList);
		send(item);
	}

	@Override
	public void getInsureOrderInfo(String insureNo) {
		// Only insureNO is set here. getAgainPlaceOrder and getCustomerManagerTeachingOrderInfo
		// send this same SAASAPPGetInsureOrderInfo command with other fields set, so listeners
		// receive the same pair of callbacks whichever of the three was called.
		AppInterfaceProto.GetInsureOrderInfoReq.Builder builder = AppInterfaceProto.GetInsureOrderInfoReq.newBuilder();
		builder.setInsureNO(insureNo);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderInfo);
		send(item);
	}

	@Override
	public void createInsureOrder(AppInterfaceProto.AddInsureOrderReq.Builder builder) {
		// The caller owns and fills the builder, and build() takes a snapshot at call time, so
		// later changes to the builder do not alter what was sent. addInsureOrderTeachingOrder
		// takes the same builder type and differs only by its command.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAddInsureOrder);
		send(item);
	}

	@Override
	public void getHGIdcardByPhone(String phone, boolean isSaasApp) {
		// Both the phone and the isSaasApp flag go into the payload. Unlike most commands here,
		// this one has no SAASAPP prefix, and its reply goes to onGetHGIdcardSuccess.
		AppInterfaceProto.GetHGIdcardByPhoneReq.Builder builder = AppInterfaceProto.GetHGIdcardByPhoneReq.newBuilder();
		builder.setPhone(phone);
		builder.setIsSAASAPP(isSaasApp);

		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.GetHGIdcardByPhone);
		send(item);
	}
	/****************************************新增订单界面 end**********************************/

	@Override
	public void getInsureOrderDetail(String orderId) {
		// The detail lookup is keyed by orderId, not by insureNO as in getInsureOrderInfo.
		AppInterfaceProto.GetInsureOrderDetailReq.Builder builder = AppInterfaceProto.GetInsureOrderDetailReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderDetail);
		send(item);
	}

	@Override
	public void getCHOrderListNew(AppInterfaceProto.GetOrderListNewReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetOrderListNew);
		send(item);
	}

	@Override
	public void getMyWorkbench() {
		// Like getSetting, this is a parameterless request sent with an empty payload.
		RequestItem item = genRequestItem(ByteString.EMPTY, 1, CMDProto.APP_COMMAND.SAASAPPGetMyWorkbench);
		send(item);
	}

	@Override
	public void getReckonSubsidyList(String orderID) {
		// A GetOrderReq holding only orderId is also the payload of getTeachRecordList. The two
		// differ solely by command: SAASAPPGetReckonSubsidy here and
		// SAASAPPGetInusreOrderTeachRecord there.
		AppInterfaceProto.GetOrderReq.Builder builder = AppInterfaceProto.GetOrderReq.newBuilder();
		builder.setOrderId(orderID);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetReckonSubsidy);
		send(item);
	}

	@Override
	public void cancelOrderNew(AppInterfaceProto.CancelOrderNewReq.Builder builder) {
		// The method and builder are named CancelOrderNew, but the command sent is
		// SAASAPPCancelInsureOrder, and its reply goes to onCancelOrderNewSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPCancelInsureOrder);
		send(item);
	}

	@Override
	public void getChNurseListNewList(AppInterfaceProto.GetKinsInsureReq.Builder builder) {
		// The caller fills a GetKinsInsureReq, the same message type that the order-state methods
		// below fill with just orderId. The reply is routed to onGetNewNurseList.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureHGList);
		send(item);
	}

	@Override
	public void getAssignInsureNurse(AppInterfaceProto.AssignInsureHGReq.Builder builder) {
		// Despite the get prefix, this sends SAASAPPAssignInsureHG, and its reply goes to
		// onGetAssignInsureHGSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAssignInsureHG);
		send(item);
	}

	@Override
	public void acceptInsureOrder(String orderId) {
		// The accept, grant, open, finish, check-list, contract and self-care methods each send a
		// GetKinsInsureReq holding just orderId. Which operation runs, and which callback receives
		// the reply, depends only on the command, so swapping the command here changes the
		// operation while the same order stays targeted.
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAcceptInsureOrder);
		send(item);
	}

	@Override
	public void saveOrUpdateInsureOrderRelation(AppInterfaceProto.SaveOrUpdateInsureOrderRelationReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPSaveOrUpdateInsureOrderRelation);
		send(item);
	}

	@Override
	public void grantInsureOrder(String orderId) {
		// The payload is identical to acceptInsureOrder's; only the SAASAPPGrantInsureOrder
		// command and its onGrantInsureOrderSuc callback differ.
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGrantInsureOrder);
		send(item);
	}

	@Override
	public void openInsureOrder(String orderId) {
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPOpenInsureOrder);
		send(item);
	}

	@Override
	public void finishInsureOrder(String orderId) {
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPFinishInsureOrder);
		send(item);
	}

	@Override
	public void orderJPush(AppInterfaceProto.OrderJPushReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPInsureOrderJPush);
		send(item);
	}

	@Override
	public void getInsureOrderCheckList(String orderId) {
		// The payload matches acceptInsureOrder's, and the reply arrives at
		// onGetInsureOrderCheckListSuc.
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderCheckList);
		send(item);
	}

	@Override
	public void getKinsInsure(String orderId) {
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetKinsInsure);
		send(item);
	}

	@Override
	public void getSelfCareFamilyInfo(String orderId) {
		// The method name mentions family info, but the command sent is SAASAPPGetHgApply, so the
		// reply arrives at onGetHgApplySuc and listeners must handle that callback.
		AppInterfaceProto.GetKinsInsureReq.Builder builder = AppInterfaceProto.GetKinsInsureReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetHgApply);
		send(item);
	}


	@Override
	public void getHGInfoByOrder(String orderId, int hgType, long hgId) {
		// Three fields identify the target: the order, the hgType value and the hgId. All three
		// are copied as given, with no range checks.
		AppInterfaceProto.GetHGInfoByOrderReq.Builder builder = AppInterfaceProto.GetHGInfoByOrderReq.newBuilder();
		builder.setOrderId(orderId);
		builder.setHgType(hgType);
		builder.setHgId(hgId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetHGInfoByOrder);
		send(item);
	}

	@Override
	public void getCHDailyDetailsList(AppInterfaceProto.GetInsureOrderTendItemReq.Builder builder) {
		// This sends SAASAPPGetInsureOrderTendItem, and the list reply goes to
		// onGetCHDailyDetailsListSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderTendItem);
		send(item);
	}

	@Override
	public void getInsureOrderVisitList(String orderId, int status) {
		// status is forwarded as a raw int without validation, and the reply goes to
		// onGetInsureOrderVisitListSuc.
		AppInterfaceProto.GetInsureOrderVisitListReq.Builder builder = AppInterfaceProto.GetInsureOrderVisitListReq.newBuilder();
		builder.setOrderId(orderId);
		builder.setStatus(status);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderVisitList);
		send(item);
	}

	@Override
	public void getInsureOrderVisitDetail(String orderId, long visitId) {
		// The payload is a DeleteInsureOrderVisitReq carrying the orderId and visitId pair. Only
		// the SAASAPPGetInsureOrderVisitDetail command makes this a detail read rather than a
		// delete, so this command constant must not be swapped with the one in
		// deleteInsureOrderVisit.
		AppInterfaceProto.DeleteInsureOrderVisitReq.Builder builder = AppInterfaceProto.DeleteInsureOrderVisitReq.newBuilder();
		builder.setOrderId(orderId);
		builder.setVisitId(visitId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderVisitDetail);
		send(item);
	}

	@Override
	public void getInsureDailyItemDetails(String orderId,long tendItemId) {
		// The tendItemId argument is stored in the message's itemId field.
		AppInterfaceProto.GetInsureOrderTendItemDetailReq.Builder builder = AppInterfaceProto.GetInsureOrderTendItemDetailReq.newBuilder();
		builder.setOrderId(orderId);
		builder.setItemId(tendItemId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderTendItemDetail);
		send(item);
	}

	@Override
	public void getOrderTendList(String orderId,int type) {
		// type is forwarded as given, and the reply goes to onGetOrderTendListSuccess whatever its
		// value.
		AppInterfaceProto.GetOrderTendListReq.Builder builder = AppInterfaceProto.GetOrderTendListReq.newBuilder();
		builder.setOrderId(orderId);
		builder.setType(type);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetOrderTendList);
		send(item);
	}

	@Override
	public void getOrderTendDetail(AppInterfaceProto.GetOrderTendDetailReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetOrderTendDetail);
		send(item);
	}

	@Override
	public void confirmInsureOrderTendItemDetail(AppInterfaceProto.ConfirmInsureOrderTendItemDetailReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPConfirmInsureOrderTendItemDetail);
		send(item);
	}

	@Override
	public void addInsureOrderCheck(AppInterfaceProto.APPAddInsureOrderCheckReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAddInsureOrderCheck);
		send(item);
	}
	//删除订单回访

	@Override
	public void deleteInsureOrderVisit(String orderId, long visitId) {
		// The payload is exactly the same as in getInsureOrderVisitDetail; the
		// SAASAPPDeleteInsureOrderVisit command alone is what makes this call a delete.
		AppInterfaceProto.DeleteInsureOrderVisitReq.Builder builder = AppInterfaceProto.DeleteInsureOrderVisitReq.newBuilder();
		builder.setOrderId(orderId);
		builder.setVisitId(visitId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPDeleteInsureOrderVisit);
		send(item);
	}
	//添加订单回访

	@Override
	public void addInsureOrderVisit(AppInterfaceProto.AddInsureOrderVisitReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAddInsureOrderVisit);
		send(item);
	}
	//保存照护详情

	@Override
	public void saveOrUpdateOrderTendDetail(AppInterfaceProto.SaveOrderTendDetailReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPSaveOrUpdateOrderTendDetail);
		send(item);
	}
	///删除照护

	@Override
	public void delOrderTend(long orderTenId) {
		AppInterfaceProto.DelOrderTendReq.Builder builder = AppInterfaceProto.DelOrderTendReq.newBuilder();
		// The orderTenId argument fills the orderTendId field. This method, copyOrderTend and
		// submitOrderTend each identify a tend record by a single long id.
		builder.setOrderTendId(orderTenId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPDelOrderTend);
		send(item);
	}
	//保存

	@Override
	public void saveOrderTend(String orderId) {
		// Unlike delOrderTend, saving is addressed by orderId rather than by a tend record id.
		AppInterfaceProto.SaveOrderTendReq.Builder builder = AppInterfaceProto.SaveOrderTendReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPSaveOrderTend);
		send(item);
	}

	@Override
	public void nurseUpdateInsureOrderVisit(AppInterfaceProto.UpdateInsureOrderVisitReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPUpdateInsureOrderVisit);
		send(item);
	}

	@Override
	public void getScheduleList(AppInterfaceProto.GetScheduleReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetSchedule);
		send(item);
	}

	@Override
	public void CheckInsureOrderTend(AppInterfaceProto.CheckInsureOrderTendReq.Builder builder) {
		// The method name starts with a capital C but matches the interface as written, and the
		// reply goes to onCheckInsureOrderTendSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPCheckInsureOrderTend);
		send(item);
	}

	@Override
	public void updateInsureOrderAddr(AppInterfaceProto.UpdateInsureOrderAddrReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPUpdateInsureOrderAddr);
		send(item);
	}

	@Override
	public void selectHuGongServicePlace(AppInterfaceProto.ConfirmInsureOrderTendItemAddrReq.Builder builder) {
		// The builder type and the command are both the Addr variants, which are separate from the
		// Detail variants used by confirmInsureOrderTendItemDetail.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPConfirmInsureOrderTendItemAddr);
		send(item);
	}

	@Override
	public void getCustomerManagerTeachingOrderInfo(AppInterfaceProto.GetInsureOrderInfoReq.Builder builder) {
		// This sends the same SAASAPPGetInsureOrderInfo command as getInsureOrderInfo, so its
		// reply fires onGetInsureOrderInfoSuc as well as onGetTeachingOrderInfoSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderInfo);
		send(item);
	}

	@Override
	public void getCustomerManagerTeachingOrderServiceListInfo(AppInterfaceProto.GetInsurePriceListReq.Builder builder) {
		// This reuses the SAASAPPGetInsurePriceList command, so both price-list callbacks fire on
		// its reply.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsurePriceList);
		send(item);
	}

	@Override
	public void addInsureOrderTeachingOrder(AppInterfaceProto.AddInsureOrderReq.Builder builder) {
		// This shares AddInsureOrderReq with createInsureOrder but sends
		// SAASAPPAddInsureOrderTeach, whose reply goes to onAddInsureOrderTeachingInsureSuc rather
		// than onCreateInsureOrderSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAddInsureOrderTeach);
		send(item);
	}

	@Override
	public void getTeachRecordList(String orderId) {
		AppInterfaceProto.GetOrderReq.Builder builder = AppInterfaceProto.GetOrderReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInusreOrderTeachRecord);
		send(item);
	}

	@Override
	public void cHTeachingOrderDetailsGuideStaff(AppInterfaceProto.GuideStaffReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGuideStaffInsureOrder);
		send(item);
	}

	@Override
	public void getAgainPlaceOrder(String orderId) {
		// This sets orderId where getInsureOrderInfo sets insureNO, but the command is the same.
		// The reply therefore lands in the same two callbacks, and the command cannot tell the two
		// calls apart.
		AppInterfaceProto.GetInsureOrderInfoReq.Builder builder = AppInterfaceProto.GetInsureOrderInfoReq.newBuilder();
		builder.setOrderId(orderId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetInsureOrderInfo);
		send(item);
	}

	@Override
	public void getTeachingDetails(long teachId) {
		// teachId is sent as the recordId field.
		AppInterfaceProto.GetTeachRecordReq.Builder builder = AppInterfaceProto.GetTeachRecordReq.newBuilder();
		builder.setRecordId(teachId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetTeachRecord);
		send(item);
	}

	@Override
	public void getHuGongOrNurseList(AppInterfaceProto.GetHomeStaffListReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetHomeStaffList);
		send(item);
	}

	@Override
	public void addTeachRecord(AppInterfaceProto.AddTeachRecordReq.Builder builder) {
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPAddTeachRecord);
		send(item);
	}

	@Override
	public void getTeachRecordTempValue(String guIdMd5) {
		AppInterfaceProto.GetTeachRecordTmpValueReq.Builder builder = AppInterfaceProto.GetTeachRecordTmpValueReq.newBuilder();
		// The guIdMd5 argument is placed in the token field unchanged; nothing here hashes or
		// checks it.
		builder.setToken(guIdMd5);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetTeachRecordTmpValue);
		send(item);
	}

	@Override
	public void copyOrderTend(long orderTendId) {
		AppInterfaceProto.CopyOrderTendReq.Builder builder = AppInterfaceProto.CopyOrderTendReq.newBuilder();
		// The copy reply goes to onCopyOrderTendSuc, which is the last branch of the success
		// chain.
		builder.setOrderTendId(orderTendId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPCopyOrderTend);
		send(item);
	}

	@Override
	public void submitOrderTend(long orderTendId) {
		AppInterfaceProto.SubmitOrderTendReq.Builder builder = AppInterfaceProto.SubmitOrderTendReq.newBuilder();
		builder.setOrderTendId(orderTendId);
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPSubmitOrderTend);
		send(item);
	}

	@Override
	public void getIllnessList(AppInterfaceProto.GetTendDetailListReq.Builder builder) {
		// The method name mentions illness, but the command is SAASAPPGetTendDetailList, and the
		// reply arrives at onGetIllnessListSuc.
		RequestItem item = genRequestItem(builder.build().toByteString(), 1, CMDProto.APP_COMMAND.SAASAPPGetTendDetailList);
		send(item);
	}


	@Override
	protected void onRequestSuccessed(int seq, final RequestItem request, final ResponseItem response) {
		// The superclass handling runs synchronously before any listener work is queued. Removing
		// this call would skip the base handling for every successful reply.
		super.onRequestSuccessed(seq, request, response);

		// Listener work is wrapped in a Caller and handed to notifyDataChangedInMainThread. The
		// branch chain below therefore runs once for each invocation of call by the helper, with
		// request and response captured as final parameters.
		notifyDataChangedInMainThread(new CallbackHelper.Caller<CHCallBack>() {
			@Override
			public void call(CHCallBack cb) {
				// Dispatch uses the command of the request that was sent, never anything read from
				// the response, and compares enum constants with ==. Each command appears in
				// exactly one branch, so the order of the chain does not matter, and every command
				// that a method in this class sends has a branch. For example, a reply to
				// copyOrderTend fails every earlier test and matches only at the last branch.
				if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetSettings) {    //获取配置
					cb.onGetSettingSuccess(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsurePriceList) {        //获取价格
					// Two callbacks fire for one reply because getInsurePriceList and
					// getCustomerManagerTeachingOrderServiceListInfo send the same command. Each
					// listener receives both callbacks and must ignore the one that does not match
					// the screen that asked.
					cb.onGetInsurePriceListSuc(response);
					cb.onGetTeachingInsurePriceListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderInfo) {        //获取订单返回信息
					// Likewise, both order-info callbacks fire for any of getInsureOrderInfo,
					// getCustomerManagerTeachingOrderInfo and getAgainPlaceOrder, since all three
					// send SAASAPPGetInsureOrderInfo.
					cb.onGetInsureOrderInfoSuc(response);
					cb.onGetTeachingOrderInfoSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAddInsureOrder) {            //创建订单
					cb.onCreateInsureOrderSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.GetHGIdcardByPhone) {                // 获取身份证
					cb.onGetHGIdcardSuccess(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderDetail) {        // 获取订单详情
					cb.onGetInsureOrderDetailSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetOrderListNew) {            // 获取订单列表
					cb.onGetCHOrderListNewSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetMyWorkbench) {             //月嫂工作台
					cb.onGetMyWorkbenchSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetReckonSubsidy) {            // 核算
					cb.onGetReckonSubsidyListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPCancelInsureOrder) {            // 取消
					cb.onCancelOrderNewSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureHGList) {            // 获取护工护士
					cb.onGetNewNurseList(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAssignInsureHG) {            // 指派护工护士
					cb.onGetAssignInsureHGSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAcceptInsureOrder) {            // 接单
					cb.onAcceptInsureOrderSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPSaveOrUpdateInsureOrderRelation) {            // 保存或更新付款信息
					cb.onSaveOrUpdateInsureOrderRelationSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGrantInsureOrder) {            // 派单
					cb.onGrantInsureOrderSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPOpenInsureOrder) {            // 开单
					cb.onOpenInsureOrderSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPFinishInsureOrder) {            // 结单
					cb.onFinishInsureOrderSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPInsureOrderJPush) {            // 通知
					cb.onOrderJPushSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderCheckList) {            // 订单核实单
					cb.onGetInsureOrderCheckListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetKinsInsure) {            // 陪护险合同
					cb.onGetKinsInsureSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetHgApply) {            // 伴护申请书
					cb.onGetHgApplySuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetHGInfoByOrder) {
					cb.onGetHGInfoByOrderSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderTendItem) {
					cb.onGetCHDailyDetailsListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderVisitList) {
					cb.onGetInsureOrderVisitListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderVisitDetail) {
					cb.onGetInsureOrderVisitDetailSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInsureOrderTendItemDetail) {
					cb.onGetDailyItemDetailsSuccess(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetOrderTendList) {
					cb.onGetOrderTendListSuccess(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetOrderTendDetail) {
					cb.onGetOrderTendDetailSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPConfirmInsureOrderTendItemDetail) {
					cb.onConfirmInsureOrderTendItemDetailSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAddInsureOrderCheck) {
					cb.onAddInsureOrderCheckSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPDeleteInsureOrderVisit) {
					cb.onDeleteInsureOrderVisitSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAddInsureOrderVisit) {
					cb.onAddInsureOrderVisitSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPSaveOrUpdateOrderTendDetail) {
					cb.onSaveOrderTendDetailSUc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPDelOrderTend) {
					cb.onDelOrderTendSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPSaveOrderTend) {
					cb.onsaveOrderTendSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPUpdateInsureOrderVisit) {
					cb.onUpdateInsureOrderVisitSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetSchedule) {
					cb.onGetScheduleListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPSubmitOrderTend) {
					cb.onSubmitOrderTendSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetTendDetailList) {
					cb.onGetIllnessListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPCheckInsureOrderTend) {
					cb.onCheckInsureOrderTendSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPUpdateInsureOrderAddr) {
					cb.onUpdateInsureOrderAddrSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPConfirmInsureOrderTendItemAddr) {
					cb.onHuGongPlaceInServiceSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAddInsureOrderTeach) {
					cb.onAddInsureOrderTeachingInsureSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetInusreOrderTeachRecord) {
					cb.onGetTeachRecordListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGuideStaffInsureOrder) {
					cb.onCHOrderDetailsGuideStaffSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetTeachRecord) {
					cb.onGetTeachingDetailsSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetHomeStaffList) {
					cb.onGetHuGongOrNurseListSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPAddTeachRecord) {
					cb.onAddTeachRecordSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPGetTeachRecordTmpValue) {
					cb.onGetTeachRecordTempValueSuc(response);
				} else if (request.getCommand() == CMDProto.APP_COMMAND.SAASAPPCopyOrderTend) {
					cb.onCopyOrderTendSuc(response);
				}
			}
		});
	}

	@Override
	protected void onRequestFailed(int seq, final int errorCode, RequestItem request, ResponseItem response) {
		// As in onRequestSuccessed, the base failure handling runs before listeners are notified.
		super.onRequestFailed(seq, errorCode, request, response);
		// Unlike the success path, this code never reads the request, so listeners learn only the
		// error code and not which command failed.
		notifyDataChangedInMainThread(new CallbackHelper.Caller<CHCallBack>() {
			@Override
			public void call(CHCallBack cb) {
				// Every failure, whatever its command or code, first reaches
				// onUniversalRequestFail and then shows a toast.
				cb.onUniversalRequestFail(errorCode);
				// The toast sits inside call, so it is shown each time the helper invokes call.
				// Code -822 shows the connection-timeout message and -800 the no-network message.
				// Any other code, for example -1, falls through to the generic please-retry-later
				// message.
				switch (errorCode) {
					case -822:
						CustomToast.makeAndShow("连接超时");
						break;
					case -800:
						CustomToast.makeAndShow("当前无网络");
						break;
					default:
						CustomToast.makeAndShow("网络异常，请稍后重试");
						break;
				}
			}
		});
	}

}
