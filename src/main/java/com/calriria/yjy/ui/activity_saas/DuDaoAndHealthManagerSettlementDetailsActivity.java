/*
 * Shows the settlement breakdown for one order and lets the user collect the balance or refund it.
 * Setup reads the order id, status, role flag and settlement months from the launching intent,
 * sends a detail request through ServiceEngine and shows a progress dialog. Callback parses the
 * reply into mRsp, and refreshUI fills the totals, builds one row per service item and per
 * extra-charge item, and sets the bottom button listener. The button, three action sheets and the
 * confirmation dialogs then choose between the QR collection screen, a cash payment, a settle or
 * refund request, or a push notice. Each of those requests ends in a Callback success handler that
 * toasts, posts an unsettled-order event and closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseActivity for mContext, getProgressDlg and a findViewById(View, int) helper, and
 * overrides getLayoutResId and init as its setup hooks.
 */
public class DuDaoAndHealthManagerSettlementDetailsActivity extends BaseActivity {
	//退款类型：线上退款
	public static final int RETURN_TYPE_ONLINE = 99;
	//退款类型：线下：现金退款
	public static final int RETURN_TYPE_CASH = 72;
	/**
	 * The bound view fields are null until ButterKnife.bind runs in init. They are not private so
	 * the binder in this package can assign them.
	 */
	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.title_bar_root_1)
	LinearLayout mTitleBarRoot1;
	@Bind(R.id.sv_container)
	ScrollView mSvContainer;
	@Bind(R.id.tv_service_total_cost)
	TextView mTvServiceTotalCost;
	@Bind(R.id.ll_service_area)
	LinearLayout mLlServiceArea;
	@Bind(R.id.ll_service_cost_details_layout)
	LinearLayout mLlServiceCostDetailsLayout;
	@Bind(R.id.ll_add_total_layout)
	LinearLayout ll_add_total_layout;
	@Bind(R.id.tv_add_total_cost)
	TextView mTvAddTotalCost;
	@Bind(R.id.ll_add_cost_layout)
	LinearLayout mLlAddCostLayout;
	@Bind(R.id.ll_add_cost_details_layout)
	LinearLayout mLlAddCostDetailsLayout;
	@Bind(R.id.tv_consume_total_money)
	TextView mTvConsumeTotalMoney;
	@Bind(R.id.tv_already_paid_money)
	TextView mTvAlreadyPaidMoney;
	@Bind(R.id.ll_advance_deduction_layout)
	LinearLayout ll_advance_deduction_layout;
	@Bind(R.id.tv_advance_deduction_money)
	TextView mTvAdvanceDeductionMoney;
	@Bind(R.id.tv_to_be_paid_money)
	TextView mTvToBePaidMoney;
	@Bind(R.id.tv_bottom_btn)
	TextView mTvBottomBtn;
	@Bind(R.id.tv_preferential_amount_money)
	TextView tv_preferential_amount_money;

	private ServiceEngine serviceEngine;
	/**
	 * One callback instance, so the object registered in onResume is the same one unregistered in
	 * onDestroy.
	 */
	private Callback rccb;
	/**
	 * Latest settlement detail reply. It is null until the detail request succeeds. refreshUI
	 * reads it, and so do the click handlers that show amounts or check the charge config.
	 */
	private AppInterfaceProto.SettlPayDetailRsp mRsp;
	/**
	 * Collection sheet (online or cash). mHuGongActionSheet offers refund to balance or cash, and
	 * mDuDaoActionSheet offers online or cash refund. Each gets its buttons and listener when its
	 * getter is called.
	 */
	private ActionSheet mActionSheet;
	private ActionSheet mHuGongActionSheet;
	private ActionSheet mDuDaoActionSheet;
	/**
	 * Copied from mRsp in refreshUI. The bottom button reads 1 as amount due, 0 as settle only and
	 * 2 as refund.
	 */
	private int mPayFlag;
	private String mOrderId;
	/**
	 * Comes from the intent and is -2 when the extra is missing. Only 3 and 4 change the request
	 * and the display.
	 */
	private int mOrderStatus;
	/**
	 * Compared with "duDao" and "huGong". In the collection paths any other value, including null,
	 * falls through to plain cash confirmation.
	 */
	private String mOrderFromFlag;
	private String mMToMasterName;
	/**
	 * Never null after initView; an empty list just adds no months to the requests.
	 */
	private ArrayList<String> mSettleDateList;
	/**
	 * Detail request builder, filled once in initView before the only detail request is sent.
	 */
	AppInterfaceProto.SettlPayDetailReq.Builder mGetInfoBuilder = AppInterfaceProto.SettlPayDetailReq.newBuilder();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_du_dao_and_health_manager_settlement_details;
	}

	@Override
	protected void init() {
		// The engine and callback are created before initView, because initView sends the first
		// request.
		serviceEngine = new ServiceEngine();
		rccb = new Callback();
		// Binding has to come before initView, which sets the title on mTitleBar.
		ButterKnife.bind(this);
		mActionSheet = ActionSheet.createMenuSheet(this);
		mHuGongActionSheet = ActionSheet.createMenuSheet(this);
		mDuDaoActionSheet = ActionSheet.createMenuSheet(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers rccb so ServiceEngine replies reach Callback; onDestroy removes it.
		serviceEngine.register(rccb);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serviceEngine.unregister(rccb);
	}

	private void initView() {
		// Back arrow on the left closes the screen; the title text means settlement details.
		mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "结算明细", 0, "", new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		}, null);

		mOrderId = getIntent().getStringExtra("orderId");
		mOrderFromFlag = getIntent().getStringExtra("orderFromRoleFlag");
		mMToMasterName = getIntent().getStringExtra("mToMasterName");
		// -2 marks a missing status and matches neither branch below, so only the order id is
		// sent.
		mOrderStatus = getIntent().getIntExtra("orderStatus", -2);
		// The serializable extra is cast to ArrayList<String>. A missing extra gives null, which
		// is replaced by an empty list so addAllSettDate and addAllMonths never receive null.
		mSettleDateList = (ArrayList<String>) getIntent().getSerializableExtra("settleDateList");
		if (mSettleDateList == null) {
			mSettleDateList = new ArrayList<>();
		}
		mGetInfoBuilder.setOrderId(mOrderId);
		// Status 3 asks with request status 0 plus the chosen settlement months. Status 4 asks
		// with request status 1 and no months.
		if (3 == mOrderStatus) {
			mGetInfoBuilder.setStatus(0);
			mGetInfoBuilder.addAllSettDate(mSettleDateList);
		} else if (4 == mOrderStatus) {
			mGetInfoBuilder.setStatus(1);
		}
		// The reply is handled in Callback.onGetReceiptConfirmationSuccess, whose success and
		// error handlers both dismiss this dialog.
		serviceEngine.getReceiptConfirmation(mGetInfoBuilder);
		getProgressDlg().setMessage(R.string.loading).show();
	}

	/**
	 * 发送未结算订单变化的通知
	 */
	private void sendUnsettleEventMsg() {
		// Subscribers receive this as a String event, so they have to compare against this exact
		// text.
		EventBus.getDefault().post("event_get_is_unsettle");
	}

	/**
	 * Builds the whole screen from mRsp and sets the bottom button listener. The detail containers
	 * are emptied first, so calling it again replaces the rows instead of stacking them.
	 */
	private void refreshUI() {
		mTvConsumeTotalMoney.setText(mRsp.getTotalFee() + "元");
		// The amount already paid is shown as a deduction with a leading minus.
		mTvAlreadyPaidMoney.setText("-" + mRsp.getRealPay() + "元");
		mPayFlag = mRsp.getPayFlag();
		// Under status 3, pay flags 0 and 1 both show the amount still due, and flag 2 shows the
		// amount to refund. Any other flag leaves the deduction row and due text as they were.
		// Example: status 3, flag 0, needPay 120.00 gives the pending-payment text ending in
		// 120.00元.
		if (3 == mOrderStatus) {
			if (1 == mPayFlag || mPayFlag == 0) {
				ll_advance_deduction_layout.setVisibility(View.VISIBLE);
				mTvToBePaidMoney.setText("待支付金额：" + mRsp.getNeedPay() + "元");
				mTvAdvanceDeductionMoney.setText("-" + mRsp.getPreRealFee() + "元");
			} else if (2 == mPayFlag) {
				ll_advance_deduction_layout.setVisibility(View.VISIBLE);
				mTvAdvanceDeductionMoney.setText("-" + mRsp.getPreRealFee() + "元");
				mTvToBePaidMoney.setText("待退款金额：" + mRsp.getReturnPay() + "元");
			}
		} else if (4 == mOrderStatus) {
			if (1 == mPayFlag) {
				ll_advance_deduction_layout.setVisibility(View.VISIBLE);
				mTvToBePaidMoney.setText("待支付金额：" + mRsp.getNeedPay() + "元");
				mTvAdvanceDeductionMoney.setText("-" + mRsp.getPreRealFee() + "元");
			} else if (2 == mPayFlag) {
				ll_advance_deduction_layout.setVisibility(View.VISIBLE);
				mTvAdvanceDeductionMoney.setText("-" + mRsp.getPreRealFee() + "元");
				mTvToBePaidMoney.setText("待退款金额：" + mRsp.getReturnPay() + "元");
			} else if (mPayFlag == 0) {
				ll_advance_deduction_layout.setVisibility(View.VISIBLE);
				mTvAdvanceDeductionMoney.setText("-" + mRsp.getPreRealFee() + "元");
				mTvToBePaidMoney.setText("待退款金额： 0.00 元");
			}
		}
		//优惠金额
		tv_preferential_amount_money.setText("-" + mRsp.getHgRebateFee() + "元");
		// 护工服务
		mTvServiceTotalCost.setText(mRsp.getServiceTotalFee() + "元");
		// Service rows: one inflated row per item, filled from the item and appended in list
		// order.
		List<OrderModelPROTO.OrderItemVO2> serviceListList = mRsp.getServiceListList();
		int count = serviceListList.size();
		// Clearing here keeps a repeated refresh from doubling the rows.
		mLlServiceCostDetailsLayout.removeAllViews();
		if (count > 0) {
			// With no service items the whole area is hidden, though the service total text was
			// already set above.
			mLlServiceArea.setVisibility(View.VISIBLE);
			for (int i = 0; i < serviceListList.size(); i++) {
				View view = View.inflate(mContext, R.layout.item_hu_gng_fu_wu_area, null);
				TextView tv_fu_wu_xiang = findViewById(view, R.id.tv_fu_wu_xiang);
				TextView tv_service_end_time = findViewById(view, R.id.tv_service_end_time);
				TextView tv_unit_price = findViewById(view, R.id.tv_unit_price);
				TextView tv_service_total_money = findViewById(view, R.id.tv_service_total_money);
				TextView item_service_line = findViewById(view, R.id.item_service_line);
				//获取数据
				OrderModelPROTO.OrderItemVO2 itemVO2 = serviceListList.get(i);
				//设置数据
				tv_fu_wu_xiang.setText(itemVO2.getService());
				// Start date, the joining character and a line break, then the end date, so the
				// date range takes two lines.
				tv_service_end_time.setText(itemVO2.getServiceStartDate() + "至\n" + itemVO2.getServiceEndDate());
				tv_unit_price.setText(itemVO2.getPriceDesc());
				tv_service_total_money.setText(itemVO2.getTotalCostStr() + "元");
				//设置分割线
				if (i == serviceListList.size() - 1) {
					item_service_line.setVisibility(View.GONE);
				}
				mLlServiceCostDetailsLayout.addView(view);
			}
		} else {
			mLlServiceArea.setVisibility(View.GONE);
		}

		// 加收费用
		mTvAddTotalCost.setText(mRsp.getExtraTotalFee() + "元");
		// Extra charges follow the same pattern. When the list is empty, both the total row and
		// the detail block are hidden.
		final List<OrderModelPROTO.OrderItemVO2> extraListList = mRsp.getExtraListList();
		int extraCount = extraListList.size();
		mLlAddCostDetailsLayout.removeAllViews();
		if (extraCount > 0) {
			ll_add_total_layout.setVisibility(View.VISIBLE);
			mLlAddCostLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < extraListList.size(); i++) {
				View view = View.inflate(mContext, R.layout.item_hu_gong_add_area, null);
				TextView tv_add_fu_wu_xiang = findViewById(view, R.id.tv_add_fu_wu_xiang);
				TextView tv_add_service_count_and_day = findViewById(view, R.id.tv_add_service_count_and_day);
				TextView tv_add_unit_price = findViewById(view, R.id.tv_add_unit_price);
				TextView tv_add_service_total_money = findViewById(view, R.id.tv_add_service_total_money);
				TextView item_add_line = findViewById(view, R.id.item_add_line);
				//获取数据
				OrderModelPROTO.OrderItemVO2 itemVO2 = extraListList.get(i);
				//设置数据
				tv_add_fu_wu_xiang.setText(itemVO2.getService());
				// Prefixing an empty string makes a String, so setText gets text. An int passed
				// directly would be read as a string resource id.
				tv_add_service_count_and_day.setText("" + itemVO2.getServiceDays());
				tv_add_unit_price.setText(itemVO2.getPriceDesc());
				tv_add_service_total_money.setText(itemVO2.getTotalCostStr() + "元");
				//设置分割线
				if (i == extraListList.size() - 1) {
					item_add_line.setVisibility(View.GONE);
				}
				mLlAddCostDetailsLayout.addView(view);
			}
		} else {
			mLlAddCostLayout.setVisibility(View.GONE);
			ll_add_total_layout.setVisibility(View.GONE);
		}

		// Clicks act only under status 4; with status 3 or any other status the button does
		// nothing.
		mTvBottomBtn.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (4 == mOrderStatus) {
					// Flag 1 means an amount is due. The "duDao" role picks from the collection
					// sheet, "huGong" goes to the QR screen or the sheet, and any other role
					// confirms cash at once.
					if (1 == mPayFlag) {
						//待收费
						if ("duDao".equals(mOrderFromFlag)) {
							getActionSheet().show();
						} else if ("huGong".equals(mOrderFromFlag)) {
							// 从线上收款入口进入时直接跳转收款码页面
							if (TextUtils.equals(getIntent().getStringExtra("flag"), "hg_online_121_pay")) {
								Intent intent = new Intent();
								intent.putExtra("orderId", mOrderId);
								intent.putExtra("qrLinePayType", 2);
								intent.setClass(mContext, QRCodeOnlineReceivablesActivity.class);
								startActivity(intent);
								finish();
							} else {
								getActionSheet().show();
							}
						} else {
							new AlertView("确定已收取现金" + mRsp.getNeedPay() + "元？", "", "取消", new String[]{"确认" }, null, mContext,
									AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
								@Override public void onItemClick(Object o, int position) {
									if (position != AlertView.CANCELPOSITION) {
										// Cash payment request: operation PAY_ORDERSETTLE, pay
										// type 5, the order id and the settlement months. The
										// reply lands in onCashPaySuccess.
										AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
										mBuilder.setOperation("PAY_ORDERSETTLE");
										mBuilder.setPayType(5);
										mBuilder.setOrderId(mOrderId);
										mBuilder.addAllMonths(mSettleDateList);
										serviceEngine.getCashPay(mBuilder);
										getProgressDlg().setMessage(R.string.loading).show();
									}
								}
							}).show();
						}
					} else if (0 == mPayFlag) {
						// Flag 0 settles with refund type 0 once the user confirms.
						new AlertView("是否确定结算订单？", "", "取消", new String[]{"确认" }, null, mContext, AlertView.Style.Alert,
								new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
							@Override public void onItemClick(Object o, int position) {
								if (position != AlertView.CANCELPOSITION) {
									doRetuenReq(0);
								}
							}
						}).show();
					} else if (2 == mPayFlag) {
						//newReturnType =// 1=线下退款 2=线上退款
						int newReturnType = mRsp.getNewReturnType();
						if (2 == newReturnType) {
							getDuDaoReturnTypeActionSheet().show();
						} else if (1 == newReturnType) {
							dudaoReturnCash();
						}
					}
				}
			}
		});
	}

	/**
	 * 督导新退款方法
	 * 0：结算 99：线上退款 72：线下：现金退款
	 */
	protected ActionSheet getDuDaoReturnTypeActionSheet() {
		// Adds the buttons and listener each time it is called, then returns the sheet for the
		// caller to show. Index 0 confirms and sends an online refund (99), index 1 takes the cash
		// refund path, and the sheet is dismissed after either.
		mDuDaoActionSheet.setMainTitle("温馨提示");
		mDuDaoActionSheet.addButton("线上退款");
		mDuDaoActionSheet.addButton("现金退款");
		mDuDaoActionSheet.addCancelButton("取消");
		mDuDaoActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
			@Override public void OnClick(View clickedView, final int which) {
				if (which == 0) {
					new AlertView("是否确定结算？（退款将在3-5个工作日内原路退回）", "", "取消", new String[]{"确认" }, null,
							DuDaoAndHealthManagerSettlementDetailsActivity.this, AlertView.Style.Alert,
							new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
						@Override public void onItemClick(Object o, int position) {
							if (position != AlertView.CANCELPOSITION) {
								doRetuenReq(RETURN_TYPE_ONLINE);
							}
						}
					}).show();
				} else if (which == 1) {
					dudaoReturnCash();
				}
				mDuDaoActionSheet.dismiss();
			}
		});
		return mDuDaoActionSheet;
	}

	/**
	 * 督导现金退款
	 */
	private void dudaoReturnCash() {
		// Charge config 1 tells the user to settle at the cashier and closes the screen on
		// confirm. Config 2 lets the "duDao" role confirm the refund itself, or the "huGong" role
		// notify by push. Other config or role values do nothing.
		if (1 == mRsp.getDudaoChargeConfig()) {
			new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
					AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
				@Override public void onItemClick(Object o, int position) {
					if (position != AlertView.CANCELPOSITION) {
						finish();
					}
				}
			}).show();
		} else if (2 == mRsp.getDudaoChargeConfig()) {
			if ("duDao".equals(mOrderFromFlag)) {
				dudaoConfirmReturnCash();
			} else if ("huGong".equals(mOrderFromFlag)) {
				hugongSendReturnPushToDudao();
			}
		}
	}

	/**
	 * 督导直接点击确定退回用户现金
	 */
	private void dudaoConfirmReturnCash() {
		// The dialog shows mRsp.getReturnPay() as the cash handed back. Confirming sends the
		// settlement with refund type 72.
		new AlertView("是否确定已将现金" + mRsp.getReturnPay() + "元退回用户？", "", "取消", new String[]{"确认" }, null, mContext,
				AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
			@Override public void onItemClick(Object o, int position) {
				if (position != AlertView.CANCELPOSITION) {
					doRetuenReq(RETURN_TYPE_CASH);
				}
			}
		}).show();

	}

	/**
	 * 结算请求
	 */
	private void doRetuenReq(int type) {
		// Shared by settle (0), online refund (99) and cash refund (72). The type goes into
		// refundPayType, and the reply is handled in onConfirmOrderFinishNewSuc.
		AppInterfaceProto.ConfirmOrderFinishNewReq.Builder mBuilder = AppInterfaceProto.ConfirmOrderFinishNewReq.newBuilder();
		mBuilder.setOrderId(mOrderId);
		mBuilder.setRefundPayType(type);
		serviceEngine.duDaoConfirmOrderFinishNew(mBuilder);
		getProgressDlg().setMessage(R.string.loading).show();
	}

	protected ActionSheet getHuGongActionSheet() {
		// Index 0 confirms, then requests a settlement refund to the customer's balance by order
		// id. Index 1 follows the charge config: 1 sends the user to the cashier, and 2 always
		// takes the push path regardless of role.
		mHuGongActionSheet.addButton("退款至账户余额");
		mHuGongActionSheet.addButton("现金退款");
		mHuGongActionSheet.addCancelButton("取消");
		mHuGongActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
			@Override public void OnClick(View clickedView, final int which) {
				if (which == 0) {
					new AlertView("是否确定退款至客户账户余额？", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
							AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
						@Override public void onItemClick(Object o, int position) {
							if (position != AlertView.CANCELPOSITION) {
								AppInterfaceProto.GetOrderReq.Builder mBuilder = AppInterfaceProto.GetOrderReq.newBuilder();
								mBuilder.setOrderId(mOrderId);
								serviceEngine.getSettlementRefund(mBuilder);
								getProgressDlg().setMessage(R.string.loading).show();
							}
						}
					}).show();
				} else if (which == 1) {
					if (1 == mRsp.getDudaoChargeConfig()) {
						new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
								AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
							@Override public void onItemClick(Object o, int position) {
								if (position != AlertView.CANCELPOSITION) {
									finish();
								}
							}
						}).show();
					} else if (2 == mRsp.getDudaoChargeConfig()) {
						hugongSendReturnPushToDudao();
					}
				}
				mHuGongActionSheet.dismiss();
			}
		});
		return mHuGongActionSheet;
	}

	/**
	 * 护工通知督导退款
	 */
	private void hugongSendReturnPushToDudao() {
		new AlertView("是否通知督导现金退款？", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
				AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
			@Override public void onItemClick(Object o, int position) {
				if (position != AlertView.CANCELPOSITION) {
					// Uses the shared orderJpushBuilder with push type 3. Both fields are set
					// again before each send, so reusing the builder carries no stale values.
					orderJpushBuilder.setOrderId(mOrderId);
					orderJpushBuilder.setJpushType(3);
					serviceEngine.pushOrder(orderJpushBuilder);
					getProgressDlg().setMessage(R.string.loading).show();
				}
			}
		}).show();
	}

	/**
	 * Field-initialized builder shared by both push paths; each use overwrites the order id and
	 * push type.
	 */
	AppInterfaceProto.OrderJPushReq.Builder orderJpushBuilder = AppInterfaceProto.OrderJPushReq.newBuilder();

	protected ActionSheet getActionSheet() {
		// Index 0 opens the QR collection screen and closes this one. Index 1 is cash collection,
		// which depends on role and charge config.
		mActionSheet.addButton("线上收款");
		mActionSheet.addButton("现金收款");
		mActionSheet.addCancelButton("取消");
		mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
			@Override public void OnClick(View clickedView, final int which) {
				if (which == 0) {
					Intent intent = new Intent();
					intent.putExtra("orderId", mOrderId);
					// Status 3 uses qrLinePayType 4 and status 4 uses 2. Any other status puts no
					// qrLinePayType extra in the intent.
					if (3 == mOrderStatus) {
						intent.putExtra("qrLinePayType", 4);
					} else if (4 == mOrderStatus) {
						intent.putExtra("qrLinePayType", 2);
					}
					intent.setClass(mContext, QRCodeOnlineReceivablesActivity.class);
					startActivity(intent);
					finish();
				} else if (which == 1) {
					if ("duDao".equals(mOrderFromFlag)) {
						// For the "duDao" role, config 1 sends the user to the cashier. Config 2
						// records the cash as received with the same PAY_ORDERSETTLE type-5
						// request as the bottom button.
						if (1 == mRsp.getDudaoChargeConfig()) {
							new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
									AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
								@Override public void onItemClick(Object o, int position) {
									if (position != AlertView.CANCELPOSITION) {
										finish();
									}
								}
							}).show();
						} else if (2 == mRsp.getDudaoChargeConfig()) {
							new AlertView("确定已收取现金" + mRsp.getNeedPay() + "元？", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
									AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
								@Override public void onItemClick(Object o, int position) {
									if (position != AlertView.CANCELPOSITION) {
										AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
										mBuilder.setOperation("PAY_ORDERSETTLE");
										mBuilder.setPayType(5);
										mBuilder.setOrderId(mOrderId);
										mBuilder.addAllMonths(mSettleDateList);
										serviceEngine.getCashPay(mBuilder);
										getProgressDlg().setMessage(R.string.loading).show();
									}
								}
							}).show();
						}

					} else if ("huGong".equals(mOrderFromFlag)) {
						if (1 == mRsp.getDudaoChargeConfig()) {
							new AlertView("请提示用户到收费处进行结算！", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
									AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
										@Override public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												finish();
											}
										}
									}).show();
						} else if (2 == mRsp.getDudaoChargeConfig()) {
							// For the "huGong" role, config 2 sends a push asking the person named
							// by the mToMasterName extra to collect, instead of recording cash
							// here.
							new AlertView("是否通知" + mMToMasterName + "收款？", "", "取消", new String[]{"确认" }, null, DuDaoAndHealthManagerSettlementDetailsActivity.this,
									AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
										@Override public void onItemClick(Object o, int position) {
											if (position != AlertView.CANCELPOSITION) {
												orderJpushBuilder.setOrderId(mOrderId);
												orderJpushBuilder.setJpushType(3);
												serviceEngine.pushOrder(orderJpushBuilder);
												getProgressDlg().setMessage(R.string.loading).show();
											}
										}
									}).show();
						}

					} else {
						// Roles other than the two named record cash directly, without checking
						// the charge config.
						new AlertView("确定已收取现金" + mRsp.getNeedPay() + "元？", "", "取消", new String[]{"确认" }, null, mContext,
								AlertView.Style.Alert, new com.calriria.yjy.ui.widget.alertview.OnItemClickListener() {
							@Override public void onItemClick(Object o, int position) {
								if (position != AlertView.CANCELPOSITION) {
									AppInterfaceProto.DoPayReq.Builder mBuilder = AppInterfaceProto.DoPayReq.newBuilder();
									mBuilder.setOperation("PAY_ORDERSETTLE");
									mBuilder.setPayType(5);
									mBuilder.setOrderId(mOrderId);
									mBuilder.addAllMonths(mSettleDateList);
									serviceEngine.getCashPay(mBuilder);
									getProgressDlg().setMessage(R.string.loading).show();
								}
							}
						}).show();
					}
				}
				// Dismissed after any button's action has been started, so a dialog opened above
				// can stay on screen.
				mActionSheet.dismiss();
			}
		});
		return mActionSheet;
	}

	/**
	 * Each success hook wraps the raw ResponseItem in a ResponseEngine, which routes to onError or
	 * onComplete. Every onError here dismisses the progress dialog and toasts the error text.
	 */
	protected class Callback extends ServiceCallback.Stub {
		@Override public void onOrderJpushSuccess(InterfaceProto.ResponseItem rsp) {
			super.onOrderJpushSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功!");
					// The event is posted before finish so other screens can refresh their
					// unsettled-order state.
					sendUnsettleEventMsg();
					finish();
				}
			});
			responseEngine.response(rsp);

		}

		@Override public void onGetReceiptConfirmationSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetReceiptConfirmationSuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					try {
						// refreshUI needs mRsp, so it runs only after parsing succeeds.
						mRsp = AppInterfaceProto.SettlPayDetailRsp.parseFrom(binBody);
						refreshUI();
					} catch (InvalidProtocolBufferException e) {
						// A parse failure is only logged, so the screen keeps its layout defaults
						// and the bottom button gets no listener.
						e.printStackTrace();
					}
				}
			});
			responseEngine.response(rsp);
		}

		@Override public void onCashPaySuccess(InterfaceProto.ResponseItem rsp) {
			super.onCashPaySuccess(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("现金收款成功！");
					sendUnsettleEventMsg();
					finish();
				}
			});
			responseEngine.response(rsp);
		}

		@Override public void onGetSettlementReRefundSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetSettlementReRefundSuccess(rsp);
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功！");
					sendUnsettleEventMsg();
					finish();
				}
			});
			engine.response(rsp);
		}

		@Override public void onConfirmOrderFinishNewSuc(InterfaceProto.ResponseItem rsp) {
			super.onConfirmOrderFinishNewSuc(rsp);
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow(error);
				}

				@Override public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					CustomToast.makeAndShow("操作成功!");
					sendUnsettleEventMsg();
					finish();
				}
			});
			responseEngine.response(rsp);
		}

		/**
		 * Request-level failures come here rather than through ResponseEngine; the code is turned
		 * into a message via ResultMessage and toasted.
		 */
		@Override public void onUniversalRequestFail(int errCode) {
			super.onUniversalRequestFail(errCode);
			getProgressDlg().dismiss();
			String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
			CustomToast.makeAndShow(msg);
		}
	}
}
