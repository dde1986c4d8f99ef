/*
 * Shows one care order, fetched by the order id in the launching intent, and offers the actions
 * its current state allows. initEvent asks ServiceEngine for the details; Callback parses the
 * reply into mRsp and its derived lists, clears the bill selection in mMap and calls refreshUI.
 * refreshUI rebuilds every section by role (HG or NURSE), order type, service type and status, and
 * wires the bottom buttons. Those buttons send pushes, checks or start and end requests, and most
 * success callbacks call initEvent again so the screen redraws from fresh data. Callback is
 * registered in onResume and unregistered in onDestroy, and isFirst keeps onResume from repeating
 * the first load.
 */
package com.calriria.yjy.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolStringList;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.AddMedicalServiceActivity;
import com.calriria.yjy.ui.activity_saas.AdditionalServiceAdjustmentDetailsActivity;
import com.calriria.yjy.ui.activity_saas.AdjustmentOfAccompanyingBedActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsAdjustActivity;
import com.calriria.yjy.ui.activity_saas.DuDaoAndHealthManagerSettlementDetailsActivity;
import com.calriria.yjy.ui.activity_saas.EditJiGouBedNumberActivity;
import com.calriria.yjy.ui.activity_saas.GuaDateListActivity;
import com.calriria.yjy.ui.activity_saas.JiGouAccompanyHuGongChangeServiceActivity;
import com.calriria.yjy.ui.activity_saas.KinsInfoActivity;
import com.calriria.yjy.ui.activity_saas.NightServiceActivity;
import com.calriria.yjy.ui.activity_saas.OrderPRCItemSignListActivity;
import com.calriria.yjy.ui.activity_saas.SettleBatchOrderActivity;
import com.calriria.yjy.ui.activity_saas.SigningActivity;
import com.calriria.yjy.ui.widget.FullyLinearLayoutManager;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the latest order reply and the request builders it reuses in fields. Click handlers
 * attached in refreshUI read most of these fields when they are clicked, so they act on whatever
 * the most recent load stored.
 */
public class OrderDetailActivity extends BaseActivity {

	private static final String TAG = "OrderDetailActivity";

	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.title_bar_root_1)
	LinearLayout mTitleBarRoot1;
	@Bind(R.id.rl_contacts_info)
	RelativeLayout rl_contacts_info;
	@Bind(R.id.tv_contact)
	TextView mTvContact;
	@Bind(R.id.tv_phone)
	TextView mTvPhone;
	@Bind(R.id.tv_to_sign)
	TextView mTvToSign;
	@Bind(R.id.tv_sign_status)
	TextView mTvSignStatus;
	@Bind(R.id.tv_sign)
	TextView mTvSign;
	@Bind(R.id.rl_sign_status_layout)
	RelativeLayout mRlSignStatusLayout;
	@Bind(R.id.ll_hospital_number_layout)
	LinearLayout ll_hospital_number_layout;
	@Bind(R.id.ll_price_name)
	LinearLayout ll_price_name;          // 服务项目名称的集合
	@Bind(R.id.tv_hospital_departments_operator)
	TextView tv_hospital_departments_operator;   // 医院科室的结束操作
	@Bind(R.id.ll_start_order_service_time_layout)
	LinearLayout ll_start_order_service_time_layout;   // 起始订单服务时间
	@Bind(R.id.tv_start_order_service_time)
	TextView tv_start_order_service_time;              // 起始订单服务时间
	@Bind(R.id.tv_to_reduce_the_amount_of_money)
	TextView tv_to_reduce_the_amount_of_money;       // 调减金额
	@Bind(R.id.tv_service_add_service_cost_time)
	TextView tv_service_add_service_cost_time;
	@Bind(R.id.ll_service_add_service_cost_layout)
	LinearLayout ll_service_add_service_cost_layout;       // 附加服务额度 的 Layout
	@Bind(R.id.tv_count_show_or_gone)
	TextView tv_count_show_or_gone;          // 当前订单服务名称的展开收起
	@Bind(R.id.tv_create_order_time)
	TextView tv_create_order_time;
	@Bind(R.id.tv_order_number)
	TextView tv_order_number;
	@Bind(R.id.tv_hospitalization_number)
	TextView tv_hospitalization_number;
	@Bind(R.id.tv_service_name)
	TextView tv_service_name;
	@Bind(R.id.tv_servant_name)
	TextView tv_servant_name;
	@Bind(R.id.tv_details_address)
	TextView tv_details_address;
	@Bind(R.id.tv_server_history_desc)
	TextView tv_server_history_desc;
	@Bind(R.id.tv_status)
	TextView tv_status;                         // 订单状态
	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@Bind(R.id.tv_bottom_btn1)
	TextView mTvBottomBtn1;
	// 机构护工底部线
	@Bind(R.id.tv_bottom_line1)
	TextView tv_bottom_line1;
	@Bind(R.id.tv_bottom_btn2)
	TextView mTvBottomBtn2;
	// 机构护工底部线
	@Bind(R.id.tv_bottom_line2)
	TextView tv_bottom_line2;
	@Bind(R.id.tv_bottom_btn3)
	TextView mTvBottomBtn3;
	// 机构护工底部线
	@Bind(R.id.tv_bottom_line3)
	TextView tv_bottom_line3;
	@Bind(R.id.tv_bottom_btn4)
	TextView mTvBottomBtn4;
	@Bind(R.id.ll_bottom_layout)
	LinearLayout ll_bottom_layout;                // 底部的  4 个操作
	@Bind(R.id.tv_service_address_or_hospital_branch)
	TextView tv_service_address_or_hospital_branch;      // 医院分院 或 居家服务地点
	@Bind(R.id.tv_servant_look)
	TextView tv_servant_look;                            // 服务对象详情
	@Bind(R.id.tv_bed_number)
	TextView tv_bed_number;                              // 机构护工床位号
	@Bind(R.id.tv_bed_number_operator)              
	TextView tv_bed_number_operator;                     // 机构护工床位号  添加 修改
	@Bind(R.id.ll_ji_gou_bed_number_layout)
	LinearLayout ll_ji_gou_bed_number_layout;
	@Bind(R.id.ll_ju_jia_service_address_layout)
	LinearLayout ll_ju_jia_service_address_layout;
	@Bind(R.id.ll_ji_gou_address_layout)
	LinearLayout ll_ji_gou_address_layout;               // 机构护理项目地址 和 服务地点 布局
	@Bind(R.id.tv_hospital)
	TextView tv_hospital;
	@Bind(R.id.tv_inpatient_area)
	TextView tv_inpatient_area;                          // 机构护理项目地址的服务场所
	@Bind(R.id.rl_tiao_jian_layout)
	RelativeLayout rl_tiao_jian_layout;                 //机构调减布局
	@Bind(R.id.tv_night_to_accompany_count)
	TextView tv_night_to_accompany_count;
	@Bind(R.id.tv_night_to_accompany_add)
	TextView tv_night_to_accompany_add;
	@Bind(R.id.ll_ji_gou_night_to_accompany_count_layout)
	LinearLayout ll_ji_gou_night_to_accompany_count_layout;
	@Bind(R.id.tv_nursing_fee_total_money)
	TextView tv_nursing_fee_total_money;
	@Bind(R.id.tv_accompanying_bed_total_money)
	TextView tv_accompanying_bed_total_money;
	@Bind(R.id.tv_accompanying_bed_count)
	TextView tv_accompanying_bed_count;
	@Bind(R.id.tv_accompanying_yesterday_bed_count)
	TextView tv_accompanying_yesterday_bed_count;
	@Bind(R.id.rl_ji_gou_accompanying_bed_count_layout)
	RelativeLayout rl_ji_gou_accompanying_bed_count_layout;
	@Bind(R.id.rl_ji_gou_accompanying_yesterday_bed_count_layout)
	RelativeLayout rl_ji_gou_accompanying_yesterday_bed_count_layout;
	@Bind(R.id.tv_accompanying_bed_add)
	TextView tv_accompanying_bed_add;
	@Bind(R.id.tv_accompanying_yesterday_bed_add)
	TextView tv_accompanying_yesterday_bed_add;
	@Bind(R.id.tv_gua_list_count)
	TextView tv_gua_list_count;
	@Bind(R.id.tv_gua_list_add)
	TextView tv_gua_list_add;
	@Bind(R.id.ll_ji_gou_accompanying_bed_count_layout)
	LinearLayout ll_ji_gou_accompanying_bed_count_layout;
	@Bind(R.id.ll_gua_list_layout)
	LinearLayout ll_gua_list_layout;
	@Bind(R.id.recycler_view_nurse)
	RecyclerView recycler_view_nurse;
	@Bind(R.id.sv_container)
	ScrollView sv_container;

	/**
	 * Shared by every push prompt: each confirm sets the order id and a push type before sending,
	 * so the builder keeps the last type used until it is set again.
	 */
	AppInterfaceProto.OrderJPushReq.Builder orderJpushBuilder = AppInterfaceProto.OrderJPushReq.newBuilder();
	private ServiceEngine mEngine;
	private Callback serviceCallback;
	/**
	 * Key for every request sent from this screen; read from the intent once in initView.
	 */
	String mOrderId;
	private Adapter mAdapter;
	private NurseAdapter mNurseAdapter;
	/**
	 * Latest parsed details reply. It is null until the first response arrives, and it is read by
	 * both adapters and by most click handlers.
	 */
	private AppInterfaceProto.GetOrderInfoRsp mRsp;
	/**
	 * orderVo and the three lists below are copied out of mRsp in onGetOrderDetailsSuccess and are
	 * replaced on each reload.
	 */
	OrderModelPROTO.OrderVO orderVo;
	List<OrderModelPROTO.SettlementVO> orderItemList;
	ProtocolStringList priceNameList;
	List<OrderModelPROTO.OrderItemVO> insureItemList;
	/**
	 * Read once in initView. Only USER_ROLE_HG and USER_ROLE_NURSE get a list adapter and a branch
	 * in refreshUI.
	 */
	long roleId;
	private boolean mShowFlag;                           // 是否服务名称 展开
	private boolean mNurseShowFlag;                      // 护工服务项目 展开
	private int mServiceType;                            // 订单  服务类型
	private String mToMasterName;                        // 收到通知的角色名称
	/**
	 * Bill rows the user has selected, keyed by adapter position with that row's settle date as
	 * value. It is cleared on every reload, and the collect and settle actions turn its values
	 * into the settleDateList extra.
	 */
	private Map<Integer, String> mMap = new HashMap<>();
	// 床位号修改请求
	AppInterfaceProto.UpdateOrderServeReq.Builder mJiGouBedBuild = AppInterfaceProto.UpdateOrderServeReq.newBuilder();
	// 机构三端 终止订单操作
	AppInterfaceProto.SaveOrUpdateOrderReq.Builder inServiceDudaoAndDuoPeiNursingWorkersEndOrderBuild = AppInterfaceProto.SaveOrUpdateOrderReq.newBuilder();
	// 开启服务请求
	AppInterfaceProto.SaveOrUpdateOrderReq.Builder mOpenServiceBuilder = AppInterfaceProto.SaveOrUpdateOrderReq.newBuilder();
	/**
	 * Request code for EditJiGouBedNumberActivity; onActivityResult only acts on results that
	 * carry this code together with RESULT_OK.
	 */
	private static final int REQ_CODE_BED = 801;
	/**
	 * Values for checkFinishType. They tell onCheckFinishOrderSuc whether an allowed finish should
	 * end the order or open the new-order flow.
	 */
	private static final int CHECK_TYPE_FINISH = 1;
	private static final int CHECK_TYPE_NEW_ORDER = 2;
	/**
	 * Hang-service dates from the reply. Its size drives the counter and whether
	 * ll_gua_list_layout shows, and it is copied into GuaDateListActivity's extra.
	 */
	private List<String> mGuaDateList;

	/**
	 * Sets the title bar, reads the order id and role, and prepares the one list that role uses.
	 * It needs the views to be bound first. For a role other than HG or NURSE no adapter is
	 * created.
	 */
	private void initView() {
		mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);
		mOrderId = getIntent().getStringExtra("orderId");
		roleId = AccountManager.getInstance().getRoleId();
		if (AccountManager.USER_ROLE_HG == roleId) {
			tv_server_history_desc.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.VISIBLE);
			recycler_view_nurse.setVisibility(View.GONE);
			mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
			// Nested scrolling is turned off so the list does not scroll by itself inside the
			// outer ScrollView.
			mRecyclerView.setNestedScrollingEnabled(false);
			mAdapter = new Adapter(R.layout.item_order_detail_hu_gong, null);
			mRecyclerView.setAdapter(mAdapter);
			// Keeps the page at its top once the list is attached.
			sv_container.smoothScrollTo(0, 0);
		} else if (AccountManager.USER_ROLE_NURSE == roleId) {
			tv_server_history_desc.setVisibility(View.GONE);  // 今日服务费详情
			mRecyclerView.setVisibility(View.GONE);
			recycler_view_nurse.setVisibility(View.VISIBLE);
			recycler_view_nurse.setLayoutManager(new FullyLinearLayoutManager(mContext));
			recycler_view_nurse.setNestedScrollingEnabled(false);
			mNurseAdapter = new NurseAdapter(R.layout.item_order_detail_nurse, null);
			recycler_view_nurse.setAdapter(mNurseAdapter);
			sv_container.smoothScrollTo(0, 0);
		}
		// Only the HG bill list supports selecting rows; the nurse list has no item listener.
		if (AccountManager.USER_ROLE_HG == roleId) {
			// 条目的点击事件
			mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Taps do nothing for orderType 1, serviceType 2 and status 4, because
					// Adapter.convert already selects every row itself in that case and hides the
					// checkbox.
					if (!(1 == orderVo.getOrderType() && 2 == mServiceType && 4 == orderVo.getStatus())) {
						OrderModelPROTO.SettlementVO data = mAdapter.getItem(position);
						long totalMoney = data.getNeedPay();
						int payedStatus = data.getPayState();
						// A paid row (payState 1) is never selectable, and an unpaid row with a
						// needPay of zero or less is not selectable either.
						if (1 == payedStatus) {
							// 已支付的账单不能进行点击操作
						} else if (0 == payedStatus) {
							// Toggle example: with position 2 unselected, a tap stores 2 mapped to
							// that row's settle date; a second tap on the same row removes it
							// again.
							if (totalMoney > 0) {
								// 未支付的账单
								if (mMap.size() != 0 && mMap.containsKey(position)) {
									mMap.remove(position);
								} else {
									mMap.put(position, data.getSettleDate());
								}
							}
						}
						// Rebinding all rows lets convert redraw every checkbox icon from mMap.
						mAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}

	/**
	 * Opens the agreement screen while no signature picture exists, and the signing screen once
	 * one does. It reads mRsp, so it relies on a details reply having arrived.
	 */
	@OnClick({R.id.tv_to_sign})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_to_sign:
				if (!mRsp.getIsSignPic()) {
					toSignActivity(OrderAgreementActivity.class);
				} else {
					toSignActivity(SigningActivity.class);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Passes the order's price and branch ids plus mOrderId to the chosen signing screen;
	 * changeServiceRole carries a fixed marker string. It reads orderVo, so it also needs a loaded
	 * reply.
	 */
	private void toSignActivity (Class clazz) {
		Bundle bundle = new Bundle();
		bundle.putLong("priceId", orderVo.getPriceId());
		bundle.putLong("branchId", orderVo.getBranchId());
		bundle.putString("changeServiceRole", "jiGouHuGongChangeService");
		bundle.putString("orderId", mOrderId);
		startActivity(clazz, bundle);
	}

	/**
	 * Sends the details request and shows the loading dialog, which onGetOrderDetailsSuccess or
	 * onUniversalRequestFail later dismisses. It is called on init, on every later resume and
	 * after most successful actions, and each reply replaces what the page shows.
	 */
	private void initEvent() {
		mEngine.getOrderDetails(mOrderId);
		getProgressDlg().setMessage(R.string.loading).show();
	}

	/**
	 * Handles only the bed editor's result. The label changes at once, then an UpdateOrderServeReq
	 * with the new number is sent. Its success callback only shows a toast and does not reload the
	 * details.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQ_CODE_BED) {
			mBedNumber = data.getStringExtra("number");
			// An empty result shows 无 in the grey colour with the operator reading 添加; any text
			// shows the number with 修改. The empty value is still sent as the bed number.
			if (!TextUtils.isEmpty(mBedNumber)) {
				tv_bed_number.setText(mBedNumber);
				tv_bed_number_operator.setText("修改");
			} else {
				tv_bed_number.setText("无");
				tv_bed_number.setTextColor(getResources().getColor(R.color.textC2_new));
				tv_bed_number_operator.setText("添加");
			}
			// mJiGouBedBuild is reused, so the order id and bed number are set again before each
			// send.
			mJiGouBedBuild.setOrderId(orderVo.getOrderId());
			mJiGouBedBuild.setBedNo(mBedNumber);
			mEngine.upDateChangeService(mJiGouBedBuild);
			getProgressDlg().setMessage(R.string.loading).show();
		}
	}

	/**
	 * Dialog for reception type 3, where the user must pick either the reception day or today as
	 * the billing start before confirming. timeFlag is reset here so a pick made in an earlier
	 * dialog does not count. It reads mGetOrderReceptionTimeRsp, so it is only called after that
	 * reply is parsed.
	 */
	private void showAlertView() {
		timeFlag = false;
		View view = View.inflate(OrderDetailActivity.this, R.layout.du_dao_and_hu_gong_reception_time_alert_dialog, null);
		final Dialog dialog = DialogUtil.getNormalCustomDialog(OrderDetailActivity.this, view);
		SuperTextView stv_one_time = (SuperTextView) view.findViewById(R.id.stv_one_time);
		SuperTextView stv_now_time = (SuperTextView) view.findViewById(R.id.stv_now_time);
		stv_one_time.setCenterString("接诊时间：" + mGetOrderReceptionTimeRsp.getReceptionDay());
		stv_now_time.setCenterString("当前日期：" + mGetOrderReceptionTimeRsp.getToday());
		TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
		TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					// dialog_assess_submit only closes the dialog; dialog_assess_reevaluate acts
					// as the confirm button.
					case R.id.dialog_assess_submit:
						dialog.dismiss();
						break;
					case R.id.dialog_assess_reevaluate:
						// 确定开启
						if (timeFlag) {
							// With a pick made, the builder already holds DateType from the tap
							// and now receives receptionType 3 and the reply's receptionTime;
							// onStartOrgOrderSuccess then reloads. Without a pick nothing is sent
							// and a toast asks for a billing start.
							dialog.dismiss();
							mStartOrgOrderReqBuilder.setOrderId(mOrderId);
							mStartOrgOrderReqBuilder.setReceptionType(3);
							mStartOrgOrderReqBuilder.setReceptionTime(mGetOrderReceptionTimeRsp.getReceptionTime());
							getProgressDlg().setMessage(R.string.loading).show();
							mEngine.duDaoAndHuGongStartOrgOrder(mStartOrgOrderReqBuilder);
						} else {
							CustomToast.makeAndShow("请选择计费起点！");
						}
						break;
					// Picking a row checks its icon, unchecks the other one and records DateType 1
					// for the reception day or 2 for today; the last tap wins.
					case R.id.stv_one_time:
						timeFlag = true;
						stv_one_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_true));
						stv_now_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_false));
						mStartOrgOrderReqBuilder.setDateType(1);
						break;
					case R.id.stv_now_time:
						timeFlag = true;
						stv_now_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_true));
						stv_one_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_false));
						mStartOrgOrderReqBuilder.setDateType(2);
						break;
				}
			}
		};
		tvSubmit.setOnClickListener(onClickListener);
		tvReEvaluate.setOnClickListener(onClickListener);
		stv_one_time.setOnClickListener(onClickListener);
		stv_now_time.setOnClickListener(onClickListener);
		// Cancelable, so back or a tap outside closes it without sending anything.
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Rebuilds the whole page from mRsp, orderVo and the lists copied from it. Sections are chosen
	 * by orderType, mServiceType, status and the boolean switches in mRsp, then the HG or NURSE
	 * branch fills the bills, the bottom buttons and their click handlers. Listeners are attached
	 * again on every call and replace earlier ones, so a button's action matches the latest load.
	 * It runs on each details reply.
	 */
	private void refreshUI() {
		// 签名 按钮
		if (mRsp.getIsSignPic()) {
			mTvSignStatus.setText("已签署");
			mTvToSign.setText("重新签名");
		} else {
			mTvSignStatus.setText("未签署");
			mTvToSign.setText("去签名");
		}
		// 是否有签名权限
		if (mRsp.getIsSignPicRole()) {
			// The sign button's visibility follows only the permission flag, while its label
			// follows whether a signature exists.
			setViewVisible(mTvToSign);
		} else {
			// 如果按钮不显示
			setViewGone(mTvToSign);
		}
		int orderType = orderVo.getOrderType();
		mServiceType = orderVo.getServiceType();
		// 订单号
		tv_order_number.setText(orderVo.getOrderId());
		// 服务项目
		final int count = priceNameList.size();   // 项目数量
		// The label starts as 收起 with the list visible; for example 3 names give (3项)  收起.
		tv_count_show_or_gone.setText("(" + count + "项)  收起");

		// refreshUI runs on every reload, so the old rows are removed first; without this the
		// names would pile up on each refresh.
		ll_price_name.removeAllViews();    // 先清除原有数据
		for (int i = 0; i < priceNameList.size(); i++) {
			View view = View.inflate(mContext, R.layout.item_order_detail_service_item, null);
			TextView textName = findViewById(view, R.id.item_service_item_name);
			TextView textLine = findViewById(view, R.id.item_service_item_line);

			String text = priceNameList.get(i);
			textName.setText(text);
			// The last row hides its divider line.
			if (i == priceNameList.size() - 1) {
				textLine.setVisibility(View.GONE);
			}
			ll_price_name.addView(view);
		}

		// 判断 展开 和 收起  的 文字
		tv_count_show_or_gone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mShowFlag lives in a field and persists across reloads, while count is captured
				// from the current pass.
				mShowFlag = !mShowFlag;
				if (mShowFlag) {
					tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)  收起");
					ll_price_name.setVisibility(View.VISIBLE);
				} else {
					tv_count_show_or_gone.setText("(" + String.valueOf(count) + "项)  展开");
					ll_price_name.setVisibility(View.GONE);
				}
			}
		});
		// 下单 时间
		tv_create_order_time.setText(orderVo.getCreateTime());
		// 服务对象姓名
		tv_servant_name.setText(orderVo.getKinsName());
		// 服务人员
		tv_service_name.setText(orderVo.getServiceStaff());
		String contactName = orderVo.getContactName();  // 联系人姓名
		mTvContact.setText(contactName);
		String contactPhone = orderVo.getContactPhone(); // 联系人电话
		// The contact row is hidden only when both the name and the phone are empty.
		if (TextUtils.isEmpty(contactName) && TextUtils.isEmpty(contactPhone)) {
			rl_contacts_info.setVisibility(View.GONE);
		}
		mTvPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   // 下划线
		mTvPhone.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
		// 联系人手机号码是否完整显示
		if (mRsp.getShowPhone()) {
			// With getShowPhone the full number is shown and a tap dials it; otherwise
			// StringUtils.dohidePhone masks it and this pass sets no dial listener.
			mTvPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PhoneUtils.dial(mContext, contactPhone);
				}
			});
			mTvPhone.setText(contactPhone);
		} else {
			mTvPhone.setText(StringUtils.dohidePhone(contactPhone));
		}
		// 跳转到 服务对象详情界面
		tv_servant_look.setVisibility(View.VISIBLE);
		tv_servant_look.setText("详情");
		// Hands the care recipient's id, insurance type and number, assessment status and security
		// assessment to KinsInfoActivity.
		tv_servant_look.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				int insureType = orderVo.getInsureType();
				int pgStatus = orderVo.getPgStatus();
				intent.putExtra("pg_status", pgStatus);
				intent.putExtra("insure_type", insureType);
				intent.putExtra("kinds_id", orderVo.getKinsId());
				intent.putExtra("orderId", orderVo.getOrderId());
				intent.putExtra("insure_no", orderVo.getInsureNO());
				intent.putExtra("security_info", orderVo.getSecurityAssess());
				intent.setClass(mContext, KinsInfoActivity.class);
				startActivity(intent);
			}
		});
		// 住院号 机构 显示
		if (1 == orderType) {
			// Order type 1 shows the hospitalization number from getOrgNO; type 2 and any other
			// type hide it.
			ll_hospital_number_layout.setVisibility(View.VISIBLE);
			tv_hospitalization_number.setText(orderVo.getOrgNO());
		} else {
			ll_hospital_number_layout.setVisibility(View.GONE);
		}
		// 服务地点
		if (1 == orderType) {
			// For order type 1 the address is the hospital then the branch, separated by spaces;
			// other types use getLocationMinute.
			tv_details_address.setText(orderVo.getHospital() + "    " + orderVo.getBranch() + "    ");
		} else {
			tv_details_address.setText(orderVo.getLocationMinute());
		}
		// 医院分院 或 服务地点
		if (1 == orderType) {
			tv_service_address_or_hospital_branch.setText("医院科室");
			ll_ji_gou_bed_number_layout.setVisibility(View.VISIBLE);
			// Statuses 0 to 6 give an editable bed number: the label shows 修改 or 添加, and a tap
			// opens the editor only when getIsUpdateBedNo allows it. Any other status shows
			// read-only text. The operator's final visibility is set again at the end of refreshUI
			// from getIsUpdateBedNo alone.
			if (orderVo.getStatus() == 0
				|| orderVo.getStatus() == 1
				|| orderVo.getStatus() == 2
				|| orderVo.getStatus() == 3
				|| orderVo.getStatus() == 4
				|| orderVo.getStatus() == 5
				|| orderVo.getStatus() == 6) {
				// 床位号可编辑
				if (!TextUtils.isEmpty(orderVo.getBed())) {
					tv_bed_number.setText(orderVo.getBed());
					tv_bed_number_operator.setText("修改");
				} else {
					tv_bed_number.setText("无");
					tv_bed_number.setTextColor(getResources().getColor(R.color.textC2_new));
					tv_bed_number_operator.setText("添加");
				}
				ll_ji_gou_bed_number_layout.setFocusable(true);
				tv_bed_number_operator.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mRsp.getIsUpdateBedNo()) {
							Intent intent = new Intent();
							intent.putExtra("number", orderVo.getBed());
							intent.setClass(mContext, EditJiGouBedNumberActivity.class);
							// The edited number comes back to onActivityResult under REQ_CODE_BED.
							startActivityForResult(intent, REQ_CODE_BED);
						}
					}
				});
			} else {
				if (!TextUtils.isEmpty(orderVo.getBed())) {
					tv_bed_number.setText(orderVo.getBed());
				} else {
					tv_bed_number.setText("无");
					tv_bed_number.setTextColor(getResources().getColor(R.color.textC2_new));
				}
				tv_bed_number_operator.setVisibility(View.GONE);
				ll_ji_gou_bed_number_layout.setFocusable(false);
			}
		} else {
			tv_service_address_or_hospital_branch.setText("服务地点");
			ll_ji_gou_bed_number_layout.setVisibility(View.GONE);
		}
		// 机构 地址  和  服务地点布局
		if (1 == orderType) {
			// Type 1 shows the organisation name and branch, type 2 shows the home address block,
			// and any other type shows neither; an empty name falls back to 无.
			ll_ji_gou_address_layout.setVisibility(View.VISIBLE);
			ll_ju_jia_service_address_layout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(mRsp.getOrderVo().getOrgName())) {
				tv_hospital.setText(mRsp.getOrderVo().getOrgName());   // 医院
			} else {
				tv_hospital.setText("无");
			}
			if (!TextUtils.isEmpty(mRsp.getOrderVo().getBranchName())) {
				tv_inpatient_area.setText(mRsp.getOrderVo().getBranchName());   // 服务场所
			} else {
				tv_inpatient_area.setText("无");
			}
		} else if (2 == orderType) {
			ll_ji_gou_address_layout.setVisibility(View.GONE);
			ll_ju_jia_service_address_layout.setVisibility(View.VISIBLE);
		} else {
			ll_ju_jia_service_address_layout.setVisibility(View.GONE);
			ll_ji_gou_address_layout.setVisibility(View.GONE);
		}

		// Everything from here through the status switch applies only to the HG role and uses
		// mAdapter.
		if (AccountManager.USER_ROLE_HG == roleId) {
			// 机构护工订单
			if (1 == orderType && 2 == mServiceType) {
				// 护工
				if (3 == orderVo.getStatus()) {
					// The end-and-new-order control appears only for orderType 1, serviceType 2
					// and status 3. Its tap records CHECK_TYPE_NEW_ORDER before checkFinishOrder,
					// so an allowed check opens BranchListActivity instead of ending the order.
					tv_hospital_departments_operator.setVisibility(View.VISIBLE);
					tv_hospital_departments_operator.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 检查能否结束并新建订单
							checkFinishType = CHECK_TYPE_NEW_ORDER;
							getProgressDlg().show();
							mEngine.checkFinishOrder(mOrderId);
						}
					});
				} else {
					tv_hospital_departments_operator.setVisibility(View.GONE);
				}
			} else {
				tv_hospital_departments_operator.setVisibility(View.GONE);
			}
			// 机构护工订单
			if (1 == orderType && 2 == mServiceType) {
				// 护工
				if (3 == orderVo.getStatus() || 4 == orderVo.getStatus()
							|| 5 == orderVo.getStatus() || 6 == orderVo.getStatus()) {
					// The night count shows for orderType 1, serviceType 2 and status 3 to 6 when
					// getIsNumberNight is 0, with the add link only at status 3 or 4; any non-zero
					// value hides it. Order type 2 hides it, and other combinations leave its
					// visibility as it was.
					if (mRsp.getIsNumberNight() == 0) {
						// 夜间陪护人次
						ll_ji_gou_night_to_accompany_count_layout.setVisibility(View.VISIBLE);
						if (3 == orderVo.getStatus() || 4 == orderVo.getStatus()) {
							tv_night_to_accompany_add.setVisibility(View.VISIBLE);
						} else {
							tv_night_to_accompany_add.setVisibility(View.GONE);
						}
					} else {
						//  非 0 不显示
						ll_ji_gou_night_to_accompany_count_layout.setVisibility(View.GONE);
					}
				}
			} else if (2 == orderType) {
				ll_ji_gou_night_to_accompany_count_layout.setVisibility(View.GONE);
			}
			// The count text and the add listener are set for every HG order, whether the block is
			// visible or not.
			tv_night_to_accompany_count.setText("" + mRsp.getNumberNight());
			tv_night_to_accompany_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("orderId", orderVo.getOrderId());
					intent.putExtra("flag", "bill");
					// NightServiceActivity receives the order id and the flag bill.
					intent.setClass(mContext, NightServiceActivity.class);
					startActivity(intent);
				}
			});
			// 陪人床加床费用显示
			if (1 == orderType) {
				// 机构护工(护工汇报)
				if (3 == orderVo.getStatus() || 4 == orderVo.getStatus()
					|| 5 == orderVo.getStatus() || 6 == orderVo.getStatus()) {
					// For orderType 1 at status 3 to 6 the accompanying-bed block is shown; other
					// statuses and order type 2 hide it.
					ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.VISIBLE);
					// 机构 陪人床  护工   订单状态是服务中并且陪人床配置为(选项)
					if (mRsp.getIsNumberPRC() == 0) {
						// Today's row needs getIsNumberPRC to be 0, and its add link appears only
						// at status 3.
						rl_ji_gou_accompanying_bed_count_layout.setVisibility(View.VISIBLE);
						if (3 == orderVo.getStatus()) {
							tv_accompanying_bed_add.setVisibility(View.VISIBLE);
						} else {
							tv_accompanying_bed_add.setVisibility(View.GONE);
						}
					} else {
						rl_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
					}
					// 机构 陪人床(昨日的床)   订单状态是服务中并且陪人床配置为(选项)
					if (!TextUtils.isEmpty(mRsp.getYesterdayPRCNum())) {
						// Yesterday's row needs a non-empty getYesterdayPRCNum, and its add link
						// appears only at status 3.
						rl_ji_gou_accompanying_yesterday_bed_count_layout.setVisibility(View.VISIBLE);
						// The hang-date row shows only when the date list has entries, and only
						// this branch changes its visibility.
						if (mGuaDateList.size() == 0) {
							setViewGone(ll_gua_list_layout);
						} else {
							setViewVisible(ll_gua_list_layout);
						}
						if (3 == orderVo.getStatus()) {
							tv_accompanying_yesterday_bed_add.setVisibility(View.VISIBLE);
						} else {
							tv_accompanying_yesterday_bed_add.setVisibility(View.GONE);
						}
					} else {
						rl_ji_gou_accompanying_yesterday_bed_count_layout.setVisibility(View.GONE);
					}
				} else {
					ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
				}
			} else if (2 == orderType) {
				ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
			}
			// 陪人床(昨天)
			tv_accompanying_yesterday_bed_count.setText("" + mRsp.getYesterdayPRCNum());
			tv_accompanying_yesterday_bed_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 昨日陪人床 修改
					if (mRsp.getIsUpdateYesterday()) {
						// Yesterday's count is editable only when getIsUpdateYesterday is true.
						// Flag 1 is added here and not on the today link, which is how the two
						// edits differ when they open the same adjustment screen.
						Bundle bundle = new Bundle();
						bundle.putString("orderId", orderVo.getOrderId());
						bundle.putInt("flag", 1);
						startActivity(AdjustmentOfAccompanyingBedActivity.class, bundle);
					} else {
						CustomToast.makeAndShow("当前不能修改昨日陪人床数量");
					}
				}
			});
			// 陪人床(今日)
			tv_accompanying_bed_count.setText("" + mRsp.getSubjoinNewNum());
			tv_accompanying_bed_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 陪人床 修改
					if (mRsp.getIsAddYesterday()) {
						// Today's edit is gated by getIsAddYesterday, not by getIsUpdateYesterday.
						Bundle bundle = new Bundle();
						bundle.putString("orderId", orderVo.getOrderId());
						startActivity(AdjustmentOfAccompanyingBedActivity.class, bundle);
					} else {
						CustomToast.makeAndShow("当前不能修改今日陪人床数量");
					}
				}
			});
			// 挂起服务的日期列表
			tv_gua_list_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Copied into an ArrayList because putStringArrayListExtra takes that type.
					ArrayList<String> list = new ArrayList<>();
					for (String gua : mGuaDateList) {
						list.add(gua);
					}
					intent.putStringArrayListExtra("key_item", list);
					intent.setClass(mContext, GuaDateListActivity.class);
					startActivity(intent);
				}
			});
			tv_gua_list_count.setText("" + mGuaDateList.size());
			// 护理费用
			tv_nursing_fee_total_money.setText(mRsp.getAccompanyFee() + "元");
			// 陪人床费用
			tv_accompanying_bed_total_money.setText(mRsp.getSubjoinFeeStr() + "元");
			// Both fee totals come preformatted from the reply and only get the 元 suffix. Tapping
			// the bed fee opens the per-item sign list for this order.
			tv_accompanying_bed_total_money.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("orderId", mOrderId);
					startActivity(OrderPRCItemSignListActivity.class, bundle);
				}
			});
			// 订单开始服务时间
			ll_start_order_service_time_layout.setVisibility(View.GONE);
			// Hidden by default here; status cases 3 to 6 show it again.
			tv_start_order_service_time.setText(orderVo.getOrderStartTime());
			// mToMasterName fills the prompt texts and the settlement extra: 督导 for order type 1
			// and 健康经理 for type 2. Any other type keeps the earlier value.
			if (1 == orderType) {
				mToMasterName = "督导";
			} else if (2 == orderType) {
				mToMasterName = "健康经理";
			}
			tv_service_add_service_cost_time.setText(orderVo.getUpdateTime());

			// An empty revise fee shows 0.00元.
			if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
				tv_to_reduce_the_amount_of_money.setText(orderVo.getReviseFee() + "元");
			} else {
				tv_to_reduce_the_amount_of_money.setText("0.00元");
			}
			// 进入护工  机构   附加服务调减界面
			rl_tiao_jian_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("orderId", orderVo.getOrderId());
					intent.setClass(mContext, AdditionalServiceAdjustmentDetailsActivity.class);
					startActivity(intent);
				}
			});
			// Status drives the badge, the bill list and the bottom buttons. The status text from
			// the reply is set first, and case -1 overrides it; statuses outside -1 to 6 keep only
			// that text.
			int status = orderVo.getStatus();
			tv_status.setText("订单状态：" + orderVo.getStatusStr());
			switch (status) {
				// Cases -1 and 1 hide the bottom bar and show the bill history only when
				// orderItemList has rows.
				case -1:
					tv_status.setText("订单状态：已取消");
					tv_status.setBackgroundResource(R.drawable.order_status_bg_gray);
					// 附加服务额度的布局
					if (1 == orderType && 2 == mServiceType) {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					tv_server_history_desc.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.VISIBLE);

					ll_bottom_layout.setVisibility(View.GONE);
					// An empty bill list hides both the header and the list; otherwise the adapter
					// gets the new rows.
					if (orderItemList.size() == 0) {
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					break;
				case 1:
					tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
					// 附加服务额度的布局
					if (1 == orderType && 2 == mServiceType) {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					tv_server_history_desc.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.VISIBLE);

					ll_bottom_layout.setVisibility(View.GONE);
					if (orderItemList.size() == 0) {
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					break;
				// Status 0: the bottom bar holds a single collect button, and the bar is shown
				// only when getDudaoChargeConfig is on.
				case 0:
					tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
					// 附加服务额度的布局
					if (1 == orderType && 2 == mServiceType) {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					tv_server_history_desc.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.VISIBLE);

					// 底部 按钮的显示
					if (mRsp.getDudaoChargeConfig()) {
						ll_bottom_layout.setVisibility(View.VISIBLE);
						mTvBottomBtn1.setVisibility(View.VISIBLE);
						mTvBottomBtn1.setText("收款");
						tv_bottom_line1.setVisibility(View.GONE);
						mTvBottomBtn2.setVisibility(View.GONE);
						tv_bottom_line2.setVisibility(View.GONE);
						mTvBottomBtn3.setVisibility(View.GONE);
						tv_bottom_line3.setVisibility(View.GONE);
						mTvBottomBtn4.setVisibility(View.GONE);
					} else {
						ll_bottom_layout.setVisibility(View.GONE);
						mTvBottomBtn1.setVisibility(View.GONE);
						mTvBottomBtn1.setText("收款");
						tv_bottom_line1.setVisibility(View.GONE);
						mTvBottomBtn2.setVisibility(View.GONE);
						tv_bottom_line2.setVisibility(View.GONE);
						mTvBottomBtn3.setVisibility(View.GONE);
						tv_bottom_line3.setVisibility(View.GONE);
						mTvBottomBtn4.setVisibility(View.GONE);
					}

					// Confirming sends push type 3 for this order with the loading dialog;
					// onOrderJpushSuccess reloads on success.
					mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AlertView alertView = new AlertView("是否通知" + mToMasterName + "收款？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
								@Override
								public void onItemClick(Object o, int position) {
									if (position != AlertView.CANCELPOSITION) {
										orderJpushBuilder.setOrderId(mOrderId);
										orderJpushBuilder.setJpushType(3);
										mEngine.pushOrder(orderJpushBuilder);
										getProgressDlg().setMessage(R.string.loading).show();
									}
								}
							});
							alertView.show();
						}
					});

					if (orderItemList.size() == 0) {
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					break;
				// Status 2: bill history hidden, button 1 changes the service and button 2 starts
				// it; buttons 3 and 4 and their dividers are hidden.
				case 2:
					tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
					if ((1 == orderType) && (2 == mServiceType)) {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					tv_server_history_desc.setVisibility(View.GONE);
					mRecyclerView.setVisibility(View.GONE);

					ll_bottom_layout.setVisibility(View.VISIBLE);
					mTvBottomBtn3.setVisibility(View.GONE);
					mTvBottomBtn4.setVisibility(View.GONE);
					tv_bottom_line2.setVisibility(View.GONE);
					tv_bottom_line3.setVisibility(View.GONE);

					mTvBottomBtn1.setText("变更服务");
					mTvBottomBtn2.setText("开启");

					mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Order type 1 with service type 2 opens the change-service screen
							// directly. Order type 1 with service type 1, and order type 2,
							// instead confirm and send push type 2. Other combinations do nothing.
							if (1 == orderType) {
								// 机构护工
								if (2 == mServiceType) {
									// 到 变更服务界面
									Intent intent = new Intent();
									intent.putExtra("orderId", mOrderId);
									intent.putExtra("orderTypeFlag", "1");
									intent.putExtra("show", mRsp.getShowPhone());
									intent.setClass(mContext, JiGouAccompanyHuGongChangeServiceActivity.class);
									startActivity(intent);
								} else if (1 == mServiceType) {
									// 机构多陪   变更申请推送
									AlertView alertView = new AlertView("是否向" + mToMasterName + "发送变更订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(2);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							} else if (2 == orderType) {
								// 居家  变更申请推送
								AlertView alertView = new AlertView("是否向" + mToMasterName + "发送变更订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
									@Override
									public void onItemClick(Object o, int position) {
										if (position != AlertView.CANCELPOSITION) {
											orderJpushBuilder.setOrderId(mOrderId);
											orderJpushBuilder.setJpushType(2);
											mEngine.pushOrder(orderJpushBuilder);
											getProgressDlg().setMessage(R.string.loading).show();
										}
									}
								});
								alertView.show();
							}
						}
					});
					// 确定开启服务
					mTvBottomBtn2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 是否可以开启服务
							if (mRsp.getCanStartService()) {
								// When getCanStartService is false, the tap only shows the
								// door-card deposit notice. Otherwise service type 1 confirms and
								// sends push type 5, and any other service type first fetches the
								// reception time, after which onGetOrderReceptionTimeSuccess picks
								// the start dialog.
								if (1 != mServiceType) {
									// 先查询接诊时间
									getProgressDlg().setMessage(R.string.loading).show();
									mEngine.getOrderReceptionTime(mOrderId);
								} else {
									// 开启服务
									AlertView alertView = new AlertView("是否向督导发送开启服务的请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(5);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							} else {
								//  用户交了门禁卡押金但未绑卡
								AlertView alertView = new AlertView(" 检测到用户交了门禁卡押金但未绑卡，请提示用户先到收费处绑定门禁卡! ", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
									@Override
									public void onItemClick(Object o, int position) {
									}
								});
								alertView.show();
							}
						}
					});
					break;
				// Status 3: start time and bottom bar are visible; the buttons depend on the order
				// type and, for type 2, on insureType.
				case 3:
					ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
					ll_bottom_layout.setVisibility(View.VISIBLE);
					tv_status.setBackgroundResource(R.drawable.order_status_bg_green);
					// 附加服务额度的布局
					if (1 == orderType && 2 == mServiceType) {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					if (orderItemList.size() == 0) {
						// 当前订单下没有账单项
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					// 机构订单
					if (1 == orderType) {
						// Order type 1 gets end order, change service and collect. Button 1
						// records CHECK_TYPE_FINISH before checkFinishOrder, so an allowed check
						// leads to finishOrder.
						mTvBottomBtn1.setVisibility(View.VISIBLE);
						tv_bottom_line1.setVisibility(View.VISIBLE);
						mTvBottomBtn2.setVisibility(View.VISIBLE);
						tv_bottom_line2.setVisibility(View.VISIBLE);
						mTvBottomBtn3.setVisibility(View.VISIBLE);
						tv_bottom_line3.setVisibility(View.GONE);
						mTvBottomBtn4.setVisibility(View.GONE);

						mTvBottomBtn1.setText("结束订单");
						mTvBottomBtn2.setText("变更服务");
						mTvBottomBtn3.setText("收款");

						if (mRsp.getDudaoChargeConfig()) {
							tv_bottom_line2.setVisibility(View.VISIBLE);
							mTvBottomBtn3.setVisibility(View.VISIBLE);
						} else {
							tv_bottom_line2.setVisibility(View.GONE);
							mTvBottomBtn3.setVisibility(View.GONE);
						}
						// 结束订单
						mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								checkFinishType = CHECK_TYPE_FINISH;
								getProgressDlg().show();
								mEngine.checkFinishOrder(mOrderId);
							}
						});
						// 变更服务
						mTvBottomBtn2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (2 == mServiceType) {
									// 到 变更服务界面
									Intent intent = new Intent();
									intent.putExtra("show", mRsp.getShowPhone());
									intent.putExtra("orderId", mOrderId);
									intent.setClass(mContext, JiGouAccompanyHuGongChangeServiceActivity.class);
									startActivity(intent);
								} else if (1 == mServiceType) {
									// 机构多陪   变更申请推送
									AlertView alertView = new AlertView("是否向" + mToMasterName + "发送变更订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(2);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							}
						});
						// These two lines run after the charge-config check, so for order type 1
						// at status 3 the collect button and its divider end up hidden whatever
						// getDudaoChargeConfig says.
						tv_bottom_line2.setVisibility(View.GONE);
						mTvBottomBtn3.setVisibility(View.GONE);
					} else if (2 == orderType) {
						// 居家订单
						if (1 == orderVo.getInsureType()) {
							// Home order with insureType 1 gets four buttons: add medical service,
							// end, change and collect, with collect shown only under the charge
							// config. End, change and collect each confirm and send push types 1,
							// 2 and 3.
							mTvBottomBtn1.setVisibility(View.VISIBLE);
							tv_bottom_line1.setVisibility(View.VISIBLE);
							mTvBottomBtn2.setVisibility(View.VISIBLE);
							tv_bottom_line2.setVisibility(View.VISIBLE);
							mTvBottomBtn3.setVisibility(View.VISIBLE);
							tv_bottom_line3.setVisibility(View.VISIBLE);
							mTvBottomBtn4.setVisibility(View.VISIBLE);

							mTvBottomBtn1.setText("添加医疗服务");
							mTvBottomBtn2.setText("结束订单");
							mTvBottomBtn3.setText("变更服务");
							mTvBottomBtn4.setText("收款");

							if (mRsp.getDudaoChargeConfig()) {
								tv_bottom_line3.setVisibility(View.VISIBLE);
								mTvBottomBtn4.setVisibility(View.VISIBLE);
							} else {
								tv_bottom_line3.setVisibility(View.GONE);
								mTvBottomBtn4.setVisibility(View.GONE);
							}

							mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									intent.putExtra("orderId", mOrderId);
									intent.putExtra("fromSrcFlag", "orderDetail");
									// orderDetail is passed as fromSrcFlag here, while
									// NurseAdapter passes subOrder together with a service time.
									intent.setClass(mContext, AddMedicalServiceActivity.class);
									startActivity(intent);
								}
							});

							mTvBottomBtn2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AlertView alertView = new AlertView("是否向" + mToMasterName + "发送结束订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(1);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							});

							mTvBottomBtn3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AlertView alertView = new AlertView("是否向" + mToMasterName + "发送变更订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(2);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							});

							mTvBottomBtn4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AlertView alertView = new AlertView("是否通知" + mToMasterName + "收款？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(3);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							});
						} else if (2 == orderVo.getInsureType()) {
							mTvBottomBtn1.setVisibility(View.VISIBLE);
							tv_bottom_line1.setVisibility(View.VISIBLE);
							mTvBottomBtn2.setVisibility(View.VISIBLE);
							tv_bottom_line2.setVisibility(View.VISIBLE);
							mTvBottomBtn3.setVisibility(View.VISIBLE);
							tv_bottom_line3.setVisibility(View.GONE);
							mTvBottomBtn4.setVisibility(View.GONE);

							mTvBottomBtn1.setText("结束订单");
							mTvBottomBtn2.setText("变更服务");
							mTvBottomBtn3.setText("收款");

							if (mRsp.getDudaoChargeConfig()) {
								tv_bottom_line2.setVisibility(View.VISIBLE);
								mTvBottomBtn3.setVisibility(View.VISIBLE);
							} else {
								tv_bottom_line2.setVisibility(View.GONE);
								mTvBottomBtn3.setVisibility(View.GONE);
							}

							mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AlertView alertView = new AlertView("是否向" + mToMasterName + "发送结束订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(1);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							});

							mTvBottomBtn2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AlertView alertView = new AlertView("是否向" + mToMasterName + "发送变更订单请求？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(2);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							});

							mTvBottomBtn3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									AlertView alertView = new AlertView("是否通知" + mToMasterName + "收款？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(3);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							});
						}
					}
					break;
				// Status 4: the badge turns red for settleItemStatus 0 or 1 and stays as it was
				// otherwise.
				case 4:
					ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
					switch (orderVo.getSettleItemStatus()) {
						case 0:
							tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
							break;
						case 1:
							tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
							break;
						default:
							break;
					}
					// Order type 1 with service type 2 gets one button. settleItemStatus 0 opens
					// BillDetailsActivity to check fees; 1 calls checkOrderSettle, whose reply
					// goes to onCheckOrderSettleSuc. Other settle states keep the earlier label
					// and listener.
					if (1 == orderType && 2 == mServiceType) {
						if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
							ll_service_add_service_cost_layout.setVisibility(View.VISIBLE);
						} else {
							ll_service_add_service_cost_layout.setVisibility(View.GONE);
						}
						ll_bottom_layout.setVisibility(View.VISIBLE);
						mTvBottomBtn1.setVisibility(View.VISIBLE);
						tv_bottom_line1.setVisibility(View.GONE);
						mTvBottomBtn2.setVisibility(View.GONE);
						tv_bottom_line2.setVisibility(View.GONE);
						mTvBottomBtn3.setVisibility(View.GONE);
						tv_bottom_line3.setVisibility(View.GONE);
						mTvBottomBtn4.setVisibility(View.GONE);

						switch (orderVo.getSettleItemStatus()) {
							case 0:
								mTvBottomBtn1.setText("请核对账单费用");
								break;
							case 1:
								mTvBottomBtn1.setText("结算");
								break;
							default:
								break;
						}
						if (orderVo.getSettleItemStatus() == 0) {
							mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 去账单明细界面
									Intent intent = new Intent();
									intent.putExtra("orderId", orderVo.getOrderId());
									intent.putExtra("flag_not_show", "flag_not_show_rebate");
									intent.putExtra("flag", "from_bill_details");
									intent.setClass(mContext, BillDetailsActivity.class);
									startActivity(intent);
								}
							});
						} else if (orderVo.getSettleItemStatus() == 1) {
							mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 结算
									getProgressDlg().show();
									mEngine.checkOrderSettle(mOrderId);
								}
							});
						}
					} else {
						// Other orders get a single collect button, and the bar shows only with
						// the charge config.
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
						// 非机构护工订单
						if (mRsp.getDudaoChargeConfig()) {
							ll_bottom_layout.setVisibility(View.VISIBLE);
						} else {
							ll_bottom_layout.setVisibility(View.GONE);
						}
						mTvBottomBtn1.setVisibility(View.VISIBLE);
						mTvBottomBtn1.setText("收款");
						tv_bottom_line1.setVisibility(View.GONE);
						mTvBottomBtn2.setVisibility(View.GONE);
						tv_bottom_line2.setVisibility(View.GONE);
						mTvBottomBtn3.setVisibility(View.GONE);
						tv_bottom_line3.setVisibility(View.GONE);
						mTvBottomBtn4.setVisibility(View.GONE);

						mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// With getIsHgPay the selected dates go straight to the settlement
								// screen, provided the reply has bill items and the first one is
								// unpaid. Without it, the user confirms and push type 3 is sent
								// instead.
								if (mRsp.getIsHgPay()) {
									// 护工直接收款
									if (mRsp.getOrderItemCount() == 0) {
										// 当前没有可收款项
										CustomToast.makeAndShow("当前暂无可收款项");
									} else {
										ArrayList<String> mSettleDateList = new ArrayList<>();
										// The dates follow HashMap key order, not position order;
										// an empty selection sends an empty list.
										for (int i : mMap.keySet()) {
											String settleDate = mMap.get(i);
											mSettleDateList.add(settleDate);
										}
										if (mRsp.getOrderItemCount() != 0) {
											// Only item 0's payState is checked: 0 opens
											// DuDaoAndHealthManagerSettlementDetailsActivity with
											// flag hg_online_121_pay, and any other value shows
											// the nothing-to-collect toast.
											OrderModelPROTO.SettlementVO data = mRsp.getOrderItem(0);
											int payState = data.getPayState();
											if (payState == 0) {
												Intent intent = new Intent();
												intent.putExtra("orderId", mOrderId);
												intent.putExtra("flag", "hg_online_121_pay");
												intent.putExtra("settleDateList", mSettleDateList);
												intent.putExtra("orderFromRoleFlag", "huGong");
												intent.putExtra("mToMasterName", mToMasterName);
												intent.putExtra("orderStatus", orderVo.getStatus());
												intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
												startActivity(intent);
											} else {
												CustomToast.makeAndShow("当前暂无可收款项");
											}
										}
									}
								} else {
									// 通知收款
									AlertView alertView = new AlertView("是否通知" + mToMasterName + "收款？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
										@Override
										public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(3);
												mEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									});
									alertView.show();
								}
							}
						});
					}
					// The bill history is set after the buttons and is hidden again when there are
					// no rows.
					tv_server_history_desc.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.VISIBLE);
					if (orderItemList.size() == 0) {
						// 当前订单下没有账单项
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					break;
				// Statuses 5 and 6 differ only in badge colour: the revise-fee block shows for
				// order type 1 with service type 2 when a fee exists, and the bottom bar is
				// hidden.
				case 5:
					ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
					tv_status.setBackgroundResource(R.drawable.order_status_bg_red);
					if (1 == orderType && 2 == mServiceType) {
						if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
							ll_service_add_service_cost_layout.setVisibility(View.VISIBLE);
						} else {
							ll_service_add_service_cost_layout.setVisibility(View.GONE);
						}
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					tv_server_history_desc.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.VISIBLE);
					ll_bottom_layout.setVisibility(View.GONE);
					if (orderItemList.size() == 0) {
						// 当前订单下没有账单项
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					break;
				case 6:
					ll_start_order_service_time_layout.setVisibility(View.VISIBLE);
					tv_status.setBackgroundResource(R.drawable.order_status_bg_gray);
					if (1 == orderType && 2 == mServiceType) {
						if (!TextUtils.isEmpty(orderVo.getReviseFee())) {
							ll_service_add_service_cost_layout.setVisibility(View.VISIBLE);
						} else {
							ll_service_add_service_cost_layout.setVisibility(View.GONE);
						}
					} else {
						ll_service_add_service_cost_layout.setVisibility(View.GONE);
					}
					tv_server_history_desc.setVisibility(View.VISIBLE);
					mRecyclerView.setVisibility(View.VISIBLE);
					ll_bottom_layout.setVisibility(View.GONE);
					if (orderItemList.size() == 0) {
						// 当前订单下没有账单项
						tv_server_history_desc.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.GONE);
					} else {
						tv_server_history_desc.setVisibility(View.VISIBLE);
						mRecyclerView.setVisibility(View.VISIBLE);
						mAdapter.setNewData(orderItemList);
					}
					break;
				default:
					break;
			}
		} else if (AccountManager.USER_ROLE_NURSE == roleId) {
			// 陪人床布局(隐藏)
			ll_ji_gou_accompanying_bed_count_layout.setVisibility(View.GONE);
			// 订单开始时间
			ll_start_order_service_time_layout.setVisibility(View.GONE);
			// 附加服务额度的金额
			ll_service_add_service_cost_layout.setVisibility(View.GONE);
			// NURSE branch: the bed, start-time and fee sections are hidden and insureItemList
			// feeds the nurse list. There are no bottom buttons, and the badge uses oval drawables
			// keyed by status 0 to 6.
			if (insureItemList.size() > 0) {
				recycler_view_nurse.setVisibility(View.VISIBLE);
				mNurseAdapter.setNewData(insureItemList);
				mNurseAdapter.notifyDataSetChanged();
			} else {
				recycler_view_nurse.setVisibility(View.GONE);
			}

			// 底部按钮统一隐藏
			ll_bottom_layout.setVisibility(View.GONE);
			// 状态
			int status = orderVo.getStatus();
			// Unlike the HG branch, the status text has no 订单状态： prefix.
			tv_status.setText(orderVo.getStatusStr());
			switch (status) {
				case 0:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
					break;
				case 1:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
					break;
				case 2:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
					break;
				case 3:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
					break;
				case 4:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_green);
					break;
				case 5:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_red);
					break;
				case 6:
					tv_status.setBackgroundResource(R.drawable.evaluate_oval_yellow);
					break;
				default:
					break;
			}
		}
		// Runs last for both roles, so it overrides any visibility the status branches gave the
		// bed operator.
		if (mRsp.getIsUpdateBedNo()) {
			setViewVisible(tv_bed_number_operator);
		} else {
			setViewGone(tv_bed_number_operator);
		}
	}

	/**
	 * Last bed number returned by the editor; only onActivityResult writes and reads it.
	 */
	private String mBedNumber;
	/**
	 * Whether a billing start has been picked in the currently open showAlertView dialog.
	 */
	private boolean timeFlag = false;
	/**
	 * True until the first details reply is handled. It stops onResume from reloading before then
	 * and lets the sign prompt appear only once.
	 */
	private boolean isFirst = true;
	/**
	 * Reuses the intent this screen was started with, so its extras travel along. It adds flag 1,
	 * the order id from orderVo and org_id, then opens BranchListActivity while this screen stays
	 * open.
	 */
	private void finishAndCreateNewOrder () {
		Intent intent = getIntent();
		intent.setClass(mContext, BranchListActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("orderId", orderVo.getOrderId());
		intent.putExtra("org_id", orderVo.getOrgId());
		startActivity(intent);
	}

	/**
	 * Binds HG bill rows: service date, confirmed, paid and pending amounts, a paid badge and a
	 * selection checkbox drawn from mMap. The rules read mRsp and orderVo at bind time, so they
	 * follow the latest reply.
	 */
	private class Adapter extends BaseQuickAdapter<OrderModelPROTO.SettlementVO> {

		public Adapter(int layoutResId, List<OrderModelPROTO.SettlementVO> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, final OrderModelPROTO.SettlementVO item) {
			// position indexes both the colour table and mMap, so selections refer to adapter
			// positions rather than bill ids.
			final int position = helper.getPosition();
			// 单侧的横道
			TextView item_left_bar = helper.getView(R.id.item_left_bar);
			// 服务时间
			TextView tv_title_time = helper.getView(R.id.tv_title_time);
			// checkbox
			ImageView item_checkbox = helper.getView(R.id.item_checkbox);

			// 是否结算(如果未结算的账单项需要收款，收取费用；已结算的账单项，checkbox隐藏，状态改为已结算）
			TextView tv_title_status = helper.getView(R.id.tv_title_status);
			TextView tv_consume_amount = helper.getView(R.id.tv_consume_amount);
			TextView tv_paid_in_fees_cost = helper.getView(R.id.tv_paid_in_fees_cost);
			TextView tv_service_expenses_payable_money = helper.getView(R.id.tv_service_expenses_payable_money);
			RelativeLayout rl_add_and_close_area_layout = helper.getView(R.id.rl_add_and_close_area_layout);

			// 单侧的横道颜色的取余
			int[] colors = DataUtil.getLeftBarColors();
			// The colour repeats every six rows; for example position 7 uses colors[1]. The table
			// from DataUtil must hold at least six entries.
			item_left_bar.setBackgroundColor(getResources().getColor(colors[position % 6]));

			tv_title_time.setText(item.getServiceTime());

			// The checkbox appears only with the charge config on, order type 1, service type 1,
			// an unpaid row with needPay above zero, and status other than 5 or 6. A paid row
			// shows the status badge in every branch.
			if (mRsp.getDudaoChargeConfig()) {
				if (1 == orderVo.getOrderType() && 2 == mServiceType) {
					// 机构护工
					item_checkbox.setVisibility(View.GONE);
					int payState = item.getPayState();
					if (1 == payState) {
						//已经支付
						tv_title_status.setVisibility(View.VISIBLE);
						item_checkbox.setVisibility(View.GONE);
					} else if (0 == payState) {
						// 没有支付
						tv_title_status.setVisibility(View.GONE);
					}
				} else if (1 == orderVo.getOrderType() && 1 == mServiceType) {
					item_checkbox.setVisibility(View.VISIBLE);
					int payState = item.getPayState();
					if (1 == payState) {
						//已经支付
						tv_title_status.setVisibility(View.VISIBLE);
						item_checkbox.setVisibility(View.GONE);
					} else if (0 == payState) {
						// 没有支付
						tv_title_status.setVisibility(View.GONE);
						if (mRsp.getDudaoChargeConfig()) {
							item_checkbox.setVisibility(View.VISIBLE);
						} else {
							item_checkbox.setVisibility(View.GONE);
						}
					}
					if (item.getNeedPay() > 0) {
						if (mRsp.getDudaoChargeConfig()) {
							item_checkbox.setVisibility(View.VISIBLE);
						} else {
							item_checkbox.setVisibility(View.GONE);
						}
					} else {
						// 待支付金额为 0 时不能选择
						item_checkbox.setVisibility(View.GONE);
					}
					if (5 == orderVo.getStatus() || 6 == orderVo.getStatus()) {
						item_checkbox.setVisibility(View.GONE);
					}
				} else if (2 == orderVo.getOrderType()) {
					// 居家服务
					item_checkbox.setVisibility(View.GONE);
					int payState = item.getPayState();
					if (1 == payState) {
						//已经支付
						tv_title_status.setVisibility(View.VISIBLE);
						item_checkbox.setVisibility(View.GONE);
					} else if (0 == payState) {
						// 没有支付
						tv_title_status.setVisibility(View.GONE);
					}
				}
			} else {
				item_checkbox.setVisibility(View.GONE);
				int payState = item.getPayState();
				if (1 == payState) {
					//已经支付
					tv_title_status.setVisibility(View.VISIBLE);
					item_checkbox.setVisibility(View.GONE);
				} else if (0 == payState) {
					// 没有支付
					tv_title_status.setVisibility(View.GONE);
				}
			}

			// 当日服务费
			tv_consume_amount.setText(item.getConfirmCostStr() + " 元");
			// 已支付费用
			tv_paid_in_fees_cost.setText(item.getPaidFeeStr() + " 元");
			// 待支付费用
			tv_service_expenses_payable_money.setText(item.getNeedPayStr() + " 元");

			// Reset to unchecked first because row views are reused, then checked if this position
			// is in mMap.
			item_checkbox.setImageResource(R.drawable.toggle_btn_uncheck);
			try {
				// 点击 当前条目的 图片样式
				for (int i : mMap.keySet()) {
					if (position == i) {
						item_checkbox.setImageResource(R.drawable.toggle_btn_check);
					}
				}
			} catch (Exception e) {
			}

			// For order type 1, service type 2 and status 4 the checkbox becomes invisible but
			// keeps its space, and each bound row adds its own settle date to mMap, so settlement
			// uses the bound rows without user picks. The item click handler ignores taps in this
			// case.
			if (1 == orderVo.getOrderType() && 2 == mServiceType && 4 == orderVo.getStatus()) {
				// 默认选中全部账单项
				item_checkbox.setVisibility(View.INVISIBLE);
				if (!mMap.containsKey(position)) {
					mMap.put(position, item.getSettleDate());
				}
			}

			// Home orders (type 2) let a row open DailyDetailActivity for its settle date; type 1
			// hides that area.
			if (1 == orderVo.getOrderType()) {
				// 机构服务
				rl_add_and_close_area_layout.setVisibility(View.GONE);
			} else if (2 == orderVo.getOrderType()) {
				// 居家服务
				rl_add_and_close_area_layout.setVisibility(View.VISIBLE);
				rl_add_and_close_area_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 点击账单的日期进行对应账单页面的查询
						String date = item.getSettleDate();
						Bundle bundle = new Bundle();
						bundle.putString("orderId", orderVo.getOrderId());
						bundle.putString("settleDate", date);
						startActivity(DailyDetailActivity.class, bundle);
					}
				});
			}
		}
	}

	/**
	 * Fixed notice that the patient has other unsettled orders, shown when the unsettle check
	 * returns status 2. Only the dismiss button closes it.
	 */
	private void showTips() {
		View v = View.inflate(this, R.layout.dialog_make_door_card, null);
		TextView tvDismiss = findViewById(v, R.id.tv_dismiss);
		TextView tvTitle = findViewById(v, R.id.tv_title);
		TextView tvContent = findViewById(v, R.id.tv_content);
		tvTitle.setText("温馨提示");
		tvContent.setText("该病人还有其他未结算的订单。");
		final Dialog dialog = DialogUtil.getNormalCustomDialog(OrderDetailActivity.this, v);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_dismiss:
						dialog.dismiss();
						break;
				}
			}
		};

		tvDismiss.setOnClickListener(onClickListener);
		dialog.show();
	}

	/**
	 * Settlement choice for settleType 1 or 2 from onCheckOrderSettleSuc. The left button always
	 * settles only this order through toSettleTypeOne. The right button just closes for type 1,
	 * and for type 2 opens SettleBatchOrderActivity with the dates selected in mMap.
	 */
	private void showSettleAlertDialog(String msg, final int settleType) {
		View v = View.inflate(this, R.layout.dialog_make_door_card, null);
		TextView tvDismiss = findViewById(v, R.id.tv_dismiss);
		TextView tvDismissRight = findViewById(v, R.id.tv_dismiss_right);
		tvDismissRight.setVisibility(View.VISIBLE);
		tvDismiss.setText("只结算当前订单");
		if (settleType == 1) {
			tvDismissRight.setText("稍后结算所有订单");			
		} else {
			tvDismissRight.setText("结算所有订单");
		}
		TextView tvTitle = findViewById(v, R.id.tv_title);
		TextView tvContent = findViewById(v, R.id.tv_content);
		tvTitle.setText("温馨提示");
		tvContent.setText(msg);
		final Dialog dialog = DialogUtil.getNormalCustomDialog(OrderDetailActivity.this, v);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every tap closes the dialog before acting.
				dialog.dismiss();
				switch (v.getId()) {
					case R.id.tv_dismiss:
						// 只结算当前订单
						toSettleTypeOne();
						break;
					case R.id.tv_dismiss_right:
						// 结算所有订单
						if (settleType == 1) {
							dialog.dismiss();
						} else {
							ArrayList<String> settleDateList = new ArrayList<>();
							for (int i : mMap.keySet()) {
								String settleDate = mMap.get(i);
								settleDateList.add(settleDate);
							}
							Bundle bundle = new Bundle();
							bundle.putString("orderId", mOrderId);
							bundle.putString("flag", "huGong");
							bundle.putSerializable("settleDateList", settleDateList);
							startActivity(SettleBatchOrderActivity.class, bundle);
						}
						break;
				}
			}
		};
		tvDismiss.setOnClickListener(onClickListener);
		tvDismissRight.setOnClickListener(onClickListener);
		dialog.show();
	}


	/**
	 * Opens the settlement screen for this order with the dates in mMap, as long as the reply has
	 * bill items and the first one is unpaid; otherwise a toast. It applies the same checks as the
	 * HG direct-pay path in status 4, but sends no flag extra.
	 */
	private void toSettleTypeOne () {
		// 只结算当前订单
		if (mRsp.getOrderItemCount() == 0) {
			// 当前没有可收款项
			CustomToast.makeAndShow("当前暂无可收款项");
		} else {
			ArrayList<String> mSettleDateList = new ArrayList<>();
			for (int i : mMap.keySet()) {
				String settleDate = mMap.get(i);
				mSettleDateList.add(settleDate);
			}
			if (mRsp.getOrderItemCount() != 0) {
				OrderModelPROTO.SettlementVO data = mRsp.getOrderItem(0);
				int payState = data.getPayState();
				if (payState == 0) {
					Intent intent = new Intent();
					intent.putExtra("orderId", mOrderId);
					intent.putExtra("settleDateList", mSettleDateList);
					intent.putExtra("orderFromRoleFlag", "huGong");
					intent.putExtra("mToMasterName", mToMasterName);
					intent.putExtra("orderStatus", orderVo.getStatus());
					intent.setClass(mContext, DuDaoAndHealthManagerSettlementDetailsActivity.class);
					startActivity(intent);
				} else {
					CustomToast.makeAndShow("当前暂无可收款项");
				}
			}
		}
	}

	/**
	 * Runs after checkFinishOrder allowed a finish. When getIsfinish is false it only shows the
	 * unconfirmed-services toast. When true it confirms that billing stops, then sends
	 * SaveOrUpdateOrderReq with operationType 2, answered in
	 * onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess.
	 */
	private void finishOrder () {
		if (mRsp.getIsfinish()) {
			AlertView alertView = new AlertView(" 一旦结束订单，将会停止计费，是否结束？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
				@Override
				public void onItemClick(Object o, int position) {
					if (position != AlertView.CANCELPOSITION) {
						// 机构 三端 结束订单
						inServiceDudaoAndDuoPeiNursingWorkersEndOrderBuild.setOrderId(mOrderId);
						inServiceDudaoAndDuoPeiNursingWorkersEndOrderBuild.setOperationType(2);
						mEngine.inServiceDudaoAndDuoPeiNursingWorkersEndOrderOperator(inServiceDudaoAndDuoPeiNursingWorkersEndOrderBuild);
						getProgressDlg().setMessage(R.string.loading).show();
					}
				}
			});
			alertView.show();
		} else {
			CustomToast.makeAndShow("你还有未确认的服务!");
		}
	}

	/**
	 * Same dialog as showTips() with the supplied text, used for the refusal message from
	 * checkFinishOrder.
	 */
	private void showTips(String msg) {
		View v = View.inflate(this, R.layout.dialog_make_door_card, null);
		TextView tvDismiss = findViewById(v, R.id.tv_dismiss);
		TextView tvTitle = findViewById(v, R.id.tv_title);
		TextView tvContent = findViewById(v, R.id.tv_content);
		tvTitle.setText("温馨提示");
		tvContent.setText(msg);
		final Dialog dialog = DialogUtil.getNormalCustomDialog(OrderDetailActivity.this, v);
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.tv_dismiss:
						dialog.dismiss();
						break;
				}
			}
		};

		tvDismiss.setOnClickListener(onClickListener);
		dialog.show();
	}

	/**
	 * Set by onGetOrderReceptionTimeSuccess and read later by its confirm handlers and by
	 * showAlertView.
	 */
	private AppInterfaceProto.GetOrderReceptionTimeRsp mGetOrderReceptionTimeRsp;
	/**
	 * Reused across start attempts, so fields such as DateType or receptionTime set in one attempt
	 * stay on the builder for the next.
	 */
	AppInterfaceProto.StartOrgOrderReq.Builder mStartOrgOrderReqBuilder = AppInterfaceProto.StartOrgOrderReq.newBuilder();

	/**
	 * Binds one nurse service day: a confirm toggle, time, cost, staff, a collapsible list of
	 * extra services and an add or modify link.
	 */
	private class NurseAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO> {

		public NurseAdapter(int layoutResId, List<OrderModelPROTO.OrderItemVO> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(final BaseViewHolder helper, final OrderModelPROTO.OrderItemVO item) {
			ULog.d(TAG, "item getAffirmStatus: " + item.getAffirmStatus());
			// 确认服务的按钮 及 外界布局
			RelativeLayout rl_nurse_confirm_service = helper.getView(R.id.rl_nurse_confirm_service);
			TextView tv_nurse_toggle_desc = helper.getView(R.id.tv_nurse_toggle_desc);
			ImageView iv_nurse_confirm_services = helper.getView(R.id.iv_nurse_confirm_services);
			// 服务时间
			TextView tv_nurse_services_time = helper.getView(R.id.tv_nurse_services_time);
			// 服务费用
			TextView tv_nurse_service_cost = helper.getView(R.id.tv_nurse_service_cost);
			// 服务人员
			TextView tv_nurse_service_name = helper.getView(R.id.tv_nurse_service_name);

			// 当日服务合计
			LinearLayout ll_day_services_total = helper.getView(R.id.ll_day_services_total);
			// (3项)展开 和 收起
			TextView tv_day_count_desc = helper.getView(R.id.tv_day_count_desc);
			LinearLayout ll_day_additional_service_layout = helper.getView(R.id.ll_day_additional_service_layout);

			TextView tv_nurse_add_modify_service = helper.getView(R.id.tv_nurse_add_modify_service);

			// 确认状态
			int affirmStatus = item.getAffirmStatus();
			rl_nurse_confirm_service.setVisibility(View.VISIBLE);
			// affirmStatus 1 or 3 shows 已完成 checked, 2 shows 确认服务 unchecked and 0 hides the
			// confirm area; other values leave the text and icon untouched.
			if (1 == affirmStatus || 3 == affirmStatus) {
				tv_nurse_toggle_desc.setText("已完成");
				ULog.d(TAG, "item: 已完成");
				iv_nurse_confirm_services.setImageResource(R.drawable.toggle_btn_check);
			} else if (2 == affirmStatus) {
				tv_nurse_toggle_desc.setText("确认服务");
				ULog.d(TAG, "item: 确认服务");
				iv_nurse_confirm_services.setImageResource(R.drawable.toggle_btn_uncheck);
			} else if (0 == affirmStatus) {
				rl_nurse_confirm_service.setVisibility(View.GONE);
			}

			// 服务时间
			tv_nurse_services_time.setText(item.getServiceTime());
			// 服务费用
			tv_nurse_service_cost.setText(item.getCostStr() + " 元");
			// 服务人员
			tv_nurse_service_name.setText(item.getStaffName());

			final List<OrderModelPROTO.ExtraItemVO> extraVOList = item.getExtraVOListList();
			// 额外服务项 的 个数
			final int count = extraVOList.size();
			// With no extras the total block is hidden; otherwise the rows are rebuilt after
			// clearing, because row views are reused.
			if (count == 0) {
				ll_day_services_total.setVisibility(View.GONE);
			} else if (count > 0){
				ll_day_services_total.setVisibility(View.VISIBLE);
				tv_day_count_desc.setText("(" + count + "项)  收起");

				ll_day_additional_service_layout.removeAllViews(); // 在加前先清除一遍
				for (int i = 0; i < extraVOList.size(); i++) {
					View view = View.inflate(mContext, R.layout.item_order_details_nurse, null);
					TextView item_service_name = findViewById(view, R.id.item_service_name);
					TextView textLine = findViewById(view, R.id.item_service_item_line);
					item_service_name.setText(extraVOList.get(i).getService());
					TextView item_service_tag = findViewById(view, R.id.item_service_tag);
					int insureFlag = extraVOList.get(i).getInsureFlag();
					// insureFlag 1 shows the tag and 2 hides it; other values leave it as it was.
					if (1 == insureFlag) {
						item_service_tag.setVisibility(View.VISIBLE);
					} else if (2 == insureFlag) {
						item_service_tag.setVisibility(View.GONE);
					}
					TextView item_price_desc = findViewById(view, R.id.item_price_desc);
					item_price_desc.setText(extraVOList.get(i).getPriceDesc());
					TextView item_service_count = findViewById(view, R.id.item_service_count);
					item_service_count.setText(extraVOList.get(i).getServiceTimes() + "次");
					if (i == extraVOList.size() - 1) {
						textLine.setVisibility(View.GONE);
					}
					ll_day_additional_service_layout.addView(view);
				}

					// 判断 展开 和 收起  的 文字
					tv_day_count_desc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// mNurseShowFlag is one field for the whole list, so a toggle in one
							// row flips the state that other rows use on their next tap.
							mNurseShowFlag = !mNurseShowFlag;
							if (mNurseShowFlag) {
								tv_day_count_desc.setText("(" + String.valueOf(count) + "项)  收起");
								ll_day_additional_service_layout.setVisibility(View.VISIBLE);
							} else {
								tv_day_count_desc.setText("(" + String.valueOf(count) + "项)  展开");
								ll_day_additional_service_layout.setVisibility(View.GONE);
							}
						}
					});
				}

			// 添加/修改服务
			if (0 == affirmStatus ||
					2 == affirmStatus) {
				// Add or modify appears for affirmStatus 0 or 2 and opens
				// AddMedicalServiceActivity with the row's service time and fromSrcFlag subOrder.
				tv_nurse_add_modify_service.setVisibility(View.VISIBLE);
				tv_nurse_add_modify_service.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("orderId", orderVo.getOrderId());
						intent.putExtra("time", item.getServiceTime());
						intent.putExtra("fromSrcFlag", "subOrder");
						intent.setClass(mContext, AddMedicalServiceActivity.class);
						startActivity(intent);
					}
				});
			} else {
				tv_nurse_add_modify_service.setVisibility(View.GONE);
			}
			// 确认服务
			if (2 == affirmStatus) {
				// Only status 2 can confirm. After the prompt, SaveOrderItemReq carries the order
				// id and this row's service time as affirmTime, and onSureServiceSuccess reloads.
				// Other statuses show a toast that ClickUtil throttles against fast repeats.
				rl_nurse_confirm_service.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 弹出对话框 请确认已完成今天服务项
						AlertView alertView = new AlertView("请确认已完成今天所有服务项。", "", "取消", new String[] {"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
							@Override
							public void onItemClick(Object o, int position) {
								if (position != AlertView.CANCELPOSITION) {
									AppInterfaceProto.SaveOrderItemReq.Builder builder = AppInterfaceProto.SaveOrderItemReq.newBuilder();
									builder.setOrderId(mOrderId);
									builder.setAffirmTime(item.getServiceTime());
									mEngine.getSureService(builder);
									getProgressDlg().setMessage(R.string.loading).show();
								}
							}
						});
						alertView.show();
					}
				});
			} else {
				rl_nurse_confirm_service.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ClickUtil.isNotFastDoubleClick()) {
							CustomToast.makeAndShow("无可确认信息");
						}
					}
				});
			}
		}
	}

	/**
	 * Default bus, registered in init and unregistered in onDestroy, so onEvent receives string
	 * events while the screen exists.
	 */
	private EventBus mEventBus;

	/**
	 * Binds the annotated views; init also binds them before initView uses them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_order_detail;
	}

	/**
	 * Order matters: the engine and callback exist before any request, the views are bound before
	 * initView, and isFirst is true before the first initEvent so onResume does not send a second
	 * request.
	 */
	@Override
	protected void init() {
		mEngine = new ServiceEngine();
		serviceCallback = new Callback();
		mEventBus = EventBus.getDefault();
		mEventBus.register(this);
		ButterKnife.bind(this);
		initView();
		isFirst = true;
		initEvent();
	}

	/**
	 * Registers the callback each time the screen resumes; later resumes reload the details so
	 * changes made in child screens show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mEngine.register(serviceCallback);
		if (!isFirst) {
			initEvent();
		}
	}

	/**
	 * Stops callback delivery and event bus subscriptions.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.unregister(serviceCallback);
		mEventBus.unregister(this);
	}

	/**
	 * Only event_get_is_unsettle is handled: it queries the unsettled orders for this order,
	 * answered in onGetOrgOrderListUnSettleSuc.
	 */
	@Subscribe
	public void onEvent(String event) {
		if (TextUtils.equals(event, "event_get_is_unsettle")) {
			getProgressDlg().show();
			mEngine.getOrgNoOrderListUnsettle(mOrderId);
		}
	}

	/**
	 * Set by the finish and end-and-new-order taps just before checkFinishOrder, and read when its
	 * reply arrives.
	 */
	private int checkFinishType;

	/**
	 * Receives ServiceEngine results. Most handlers wrap the ResponseItem in a ResponseEngine
	 * whose onError dismisses the dialog and toasts the server text and whose onComplete handles
	 * the body; many successes end with initEvent to reload.
	 */
	protected class Callback extends ServiceCallback.Stub {
		/**
		 * Details reply: fills mRsp and the derived fields, then redraws the page.
		 */
		@Override
		public void onGetOrderDetailsSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetOrderDetailsSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					try {
						// A parse failure is only printed; the page keeps its previous data and
						// the dialog is already gone.
						mRsp = AppInterfaceProto.GetOrderInfoRsp.parseFrom(binBody);
						orderVo = mRsp.getOrderVo();                                                   // 订单
						priceNameList = mRsp.getPriceNameList();                                       // 服务项目
						orderItemList = mRsp.getOrderItemList();                                       // 账单项
						insureItemList = mRsp.getInsureItemList();                                     // 护工服务项目
						mGuaDateList = mRsp.getHangServiceDateListList();
						// Selections are cleared because their positions refer to the old bill
						// list.
						mMap.clear();

						refreshUI();
						// On the first successful load only, an unsigned order with signing
						// permission prompts the user to sign, opening OrderAgreementActivity on
						// confirm.
						if (isFirst) {
							isFirst = false;
							if (!mRsp.getIsSignPic() && mRsp.getIsSignPicRole()) {
								AlertView alertView = new AlertView("当前服务未签署知情同意书，是否补签？", "", "取消", new String[] {"去签署"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
									@Override
									public void onItemClick(Object o, int position) {
										if (position != AlertView.CANCELPOSITION) {
											toSignActivity(OrderAgreementActivity.class);
										}
									}
								});
								alertView.show();
							}
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			responseEngine.response(rsp);
		}

		@Override
		public void onOpenServerSuccess(InterfaceProto.ResponseItem rsp) {
			super.onOpenServerSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功！");
					initEvent();
				}
			});
			responseEngine.response(rsp);
		}

		/**
		 * Reply to the nurse confirm; the reload redraws that row in its new state.
		 */
		@Override
		public void onSureServiceSuccess(InterfaceProto.ResponseItem rsp) {
			super.onSureServiceSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功!");
					initEvent();
				}
			});
			responseEngine.response(rsp);
		}

		/**
		 * Every push prompt on this screen ends here; success shows a toast and reloads.
		 */
		@Override
		public void onOrderJpushSuccess(InterfaceProto.ResponseItem rsp) {
			super.onOrderJpushSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功!");
					initEvent();
				}
			});
			responseEngine.response(rsp);
		}

		/**
		 * Bed update reply: there is no reload, so the label set in onActivityResult stays until
		 * the next load.
		 */
		@Override
		public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp) {
			super.onUpDateChangeServiceSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功!");
				}
			});
			responseEngine.response(rsp);
		}

		@Override
		public void onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(InterfaceProto.ResponseItem rsp) {
			super.onInServiceDudaoAndDuoPeiNursingWorkersEndOrderSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功!");
					// Service type 2 continues to BillDetailsAdjustActivity with flag close_order;
					// other types reload this screen.
					if (2 == mServiceType) {
						// 去账单调整界面
						Intent intent = new Intent();
						intent.putExtra("flag_not_show", "flag_not_show_rebate");
						intent.putExtra("flag", "close_order");
						intent.putExtra("orderId", mOrderId);
						intent.setClass(mContext, BillDetailsAdjustActivity.class);
						intent.putExtra("show", mRsp.getShowPhone());
						startActivity(intent);
					} else {
						initEvent();
					}
				}
			});
			responseEngine.response(rsp);
		}

		@Override
		public void onGetOrderReceptionTimeSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetOrderReceptionTimeSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					try {
						mGetOrderReceptionTimeRsp = AppInterfaceProto.GetOrderReceptionTimeRsp.parseFrom(binBody);
						// receptionType 1 means no admission date was found, and confirming sends
						// receptionType 1 without a time. 2 confirms and sends the reply's time. 3
						// opens showAlertView to choose the billing start. Other values do
						// nothing.
						if (1 == mGetOrderReceptionTimeRsp.getReceptionType()) {
							// 弹出对话框 未查询到病人入院日期 是否确定开启服务
							AlertView alertView = new AlertView("未查询到病人住院日期，是否确定开启服务？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
								@Override
								public void onItemClick(Object o, int position) {
									if (position != AlertView.CANCELPOSITION) {
										mStartOrgOrderReqBuilder.setOrderId(mOrderId);
										mStartOrgOrderReqBuilder.setReceptionType(1);
										getProgressDlg().setMessage(R.string.loading).show();
										mEngine.duDaoAndHuGongStartOrgOrder(mStartOrgOrderReqBuilder);
									}
								}
							});
							alertView.show();
						} else if (2 == mGetOrderReceptionTimeRsp.getReceptionType()) {
							// 弹出对话框 是否确定开启订单
							AlertView alertView = new AlertView("是否确定开启订单？", "", "取消", new String[] {"确认"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
								@Override
								public void onItemClick(Object o, int position) {
									if (position != AlertView.CANCELPOSITION) {
										mStartOrgOrderReqBuilder.setOrderId(mOrderId);
										mStartOrgOrderReqBuilder.setReceptionType(2);
										mStartOrgOrderReqBuilder.setReceptionTime(mGetOrderReceptionTimeRsp.getReceptionTime());
										getProgressDlg().setMessage(R.string.loading).show();
										mEngine.duDaoAndHuGongStartOrgOrder(mStartOrgOrderReqBuilder);
									}
								}
							});
							alertView.show();
						} else if (3 == mGetOrderReceptionTimeRsp.getReceptionType()) {
							// 选择计费起点
							showAlertView();
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			responseEngine.response(rsp);
		}

		@Override
		public void onStartOrgOrderSuccess(InterfaceProto.ResponseItem rsp) {
			super.onStartOrgOrderSuccess(rsp);
			getProgressDlg().dismiss();
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					// Reloads first, then confirms with a toast.
					initEvent();
					CustomToast.makeAndShow("操作成功!");
				}
			});
			responseEngine.response(rsp);
		}

		@Override
		public void onUniversalRequestFail(int errCode) {
			super.onUniversalRequestFail(errCode);
			getProgressDlg().dismiss();
			// Maps the transport error code to a message through ResultMessage.
			String msg = ResultMessage.getErrorCodeMessage(OrderDetailActivity.this, errCode);
			CustomToast.makeAndShow(msg);
		}

		@Override
		public void onGetOrgOrderListUnSettleSuc(InterfaceProto.ResponseItem rsp) {
			super.onGetOrgOrderListUnSettleSuc(rsp);
			getProgressDlg().dismiss();
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					try {
						AppInterfaceProto.GetOrgNOOrderListRsp resp = AppInterfaceProto.GetOrgNOOrderListRsp.parseFrom(binBody);
						long status = resp.getStatus();
						// Only status 2 leads to a notice; other values are silent.
						if (status == 2) {
							// 提醒有未结算的账单
							showTips();
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}

		@Override
		public void onCheckFinishOrderSuc(InterfaceProto.ResponseItem rsp) {
			super.onCheckFinishOrderSuc(rsp);
			getProgressDlg().dismiss();
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					try {
						AppInterfaceProto.CheckFinishOrderRsp resp = AppInterfaceProto.CheckFinishOrderRsp.parseFrom(binBody);
						// If allowed, checkFinishType picks finishOrder or
						// finishAndCreateNewOrder; if refused, the server's message is shown.
						if (resp.getFinishOrder()) {
							if (checkFinishType == CHECK_TYPE_FINISH) {
								finishOrder();
							} else {
								finishAndCreateNewOrder();
							}
						} else {
							showTips(resp.getMsg());
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}

		@Override
		public void onCheckOrderSettleSuc(InterfaceProto.ResponseItem rsp) {
			super.onCheckOrderSettleSuc(rsp);
			getProgressDlg().dismiss();
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					CustomToast.makeAndShow(error);
				}

				@Override
				public void onComplete(ByteString binBody) {
					try {
						// The parsed reply shadows the callback parameter named rsp. settleType 0
						// settles this order directly, 1 and 2 open the choice dialog with the
						// server message, and other values do nothing.
						AppInterfaceProto.CheckOrderSettleRsp rsp = AppInterfaceProto.CheckOrderSettleRsp.parseFrom(binBody);
						int settleType = rsp.getSettleType();
						if (settleType == 0) {
							// 只结算当前订单!!
							toSettleTypeOne();
						} else if (settleType == 1) {
							// 提示
							showSettleAlertDialog(rsp.getMsg(), settleType);
						} else if (settleType == 2) {
							// 提示
							showSettleAlertDialog(rsp.getMsg(), settleType);
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}
	}

}
