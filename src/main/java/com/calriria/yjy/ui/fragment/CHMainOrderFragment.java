/*
 * Shows a paged, searchable order list inside a pull-to-refresh view, fetching pages from a
 * CHEngine and tagging each order by service type. Every request reuses one builder that keeps the
 * keyword, tab type and page. Refresh, debounced search and initial load restart at page 1, while
 * load-more advances the page counter. Results arrive through OrderCallback, which replaces or
 * appends adapter data depending on isLoadMore and rolls the page back when a load-more fails. The
 * callback is registered when the fragment becomes visible or resumes, and unregistered when it
 * becomes invisible or its view is destroyed.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsCustomerManagerActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsHuGongActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseActivity;
import com.calriria.yjy.ui.activity_saas.CHOrderDetailsNurseBossActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachCMOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachHuGongOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseBossOrderDetailsActivity;
import com.calriria.yjy.ui.activity_saas.ChTeachNurseOrderDetailsActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class CHMainOrderFragment extends BaseFragment implements SpringView.OnFreshListener {

	private static final String TAG = "OrderListAllCHNewFragment";

	@Bind(R.id.recycler_view)
	RecyclerView recycler_view;

	@Bind(R.id.springview)
	SpringView mSpringview;

	/**
	 * Taken from the parent fragment in onViewCreated; this fragment only adds and removes its
	 * watcher on it.
	 */
	private EditText mSearchEdt;

	@Bind(R.id.loading)
	LoadingLayout mLoading;

	private CHEngine mEngine;
	private OrderAdapter mAdapter;
	private OrderCallback mCallback;

	/**
	 * Overwritten by convert with the service type of the item being bound, and read only inside
	 * convert.
	 */
	private int mServiceType;

	/**
	 * The keyword set by search persists across refreshes and page loads, because each request
	 * reuses this builder and overwrites only tab type, page number and page size.
	 */
	AppInterfaceProto.GetOrderListNewReq.Builder mBuilder = AppInterfaceProto.GetOrderListNewReq.newBuilder();

	/**
	 * Number of the last requested page, starting at 1. A failed load-more decrements it again, so
	 * the next attempt retries the same page.
	 */
	private int mPage = 1;
	/**
	 * Selects append rather than replace when results arrive.
	 */
	private boolean isLoadMore = false;
	/**
	 * Turns false after an empty load-more page and is reset by every fresh load.
	 */
	private boolean canLoadMore = true;

	private TextWatcher mTextWatcher;

	private String editString;
	private Handler handler = new Handler();
	/**
	 * Applies the captured text as the keyword and restarts from page 1. When the fragment is not
	 * visible nothing is requested and the builder's keyword stays unchanged.
	 */
	private Runnable delayRun = new Runnable() {
		@Override
		public void run() {
			if (isVisible) {
				mBuilder.setKeyword(editString);
				mPage = 1;
				isLoadMore = false;
				canLoadMore = true;
				initAndRefreshDatas(mPage);
			}
		}
	};
	/**
	 * Read once here; the item click handler compares it with the AccountManager role constants.
	 */
	private long mRoleId;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		ULog.d("linlin", "onHiddenChange : " + hidden);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 返回角色ID（10002 护士 ；10004 护士长；10001 护工；10100 护工管家）
		mRoleId = AccountManager.getInstance().getRoleId();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The parent must be a NewOrderFragment or the cast throws. Its search field must be
		// non-null, since initEvent attaches the watcher to it directly.
		NewOrderFragment newOrderFragment = (NewOrderFragment) getParentFragment();
		mSearchEdt = newOrderFragment.getSearchEdt();
		initEvent();
	}

	@Override
	public void onDestroyView() {
		// Detaches the callback and watcher, then cancels any pending search so it cannot run
		// after the views are unbound.
		onInvisible();
		handler.removeCallbacks(delayRun);
		super.onDestroyView();
		ButterKnife.unbind(this);

	}

	@Override
	public void onResume() {
		ULog.d("vivi", "onResume");
		super.onResume();
		// Only when visible: registers the callback again, rebuilds the list with a new empty
		// adapter and reloads page 1.
		if (isVisible) {
			mEngine.register(mCallback);
			initView();
			initData();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootV = inflater.inflate(R.layout.fragment_new_order_list, container, false);
		// Binding here lets initView configure the views before the root is returned.
		ButterKnife.bind(this, rootV);
		initView();
		return rootV;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order_done;
	}

	@Override
	protected void onVisible() {
		// Engine and callback are created on first visibility and reused afterwards.
		if (mEngine == null) {
			mEngine = new CHEngine();
		}
		if (mCallback == null) {
			mCallback = new OrderCallback();
		}
		mEngine.register(mCallback);
		initData();
		// 监听搜索栏
		if (mSearchEdt != null) {
			mSearchEdt.addTextChangedListener(mTextWatcher);
		}
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		// mEngine is still null if the fragment never became visible.
		if (mEngine != null) {
			mEngine.unregister(mCallback);
		}
		if (mSearchEdt != null) {
			mSearchEdt.removeTextChangedListener(mTextWatcher);
		}

	}

	@Override
	protected void lazyLoad() {
		ULog.d("vivi", "lazyLoad... all Fragment");
	}

	private void initAndRefreshDatas(int page) {
		// Tab type comes from the arguments and defaults to -1; getArguments() must be non-null or
		// this throws.
		int tab_type = getArguments().getInt("tab_type", -1);
		mBuilder.setTabType(tab_type);
		mBuilder.setPageNO(page);
		mBuilder.setPageSize(10);
		if (mEngine == null) {
			mEngine = new CHEngine();
		}
		// Registers the callback again if it was unregistered, for example when a refresh fires
		// after onInvisible.
		if (mEngine != null && !mEngine.isRegister()) {
			mEngine.register(mCallback);
		}
		mEngine.getCHOrderListNew(mBuilder);
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {

		mTextWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (delayRun != null) {
					// 每次editText有变化的时候，则移除上次发出的延迟线程
					handler.removeCallbacks(delayRun);
				}
				editString = s.toString();
				// Restarts a 500 ms timer on every edit, so only the text left after a pause
				// triggers a search. Typing "ab" quickly posts a search for "a", cancels it on the
				// second key, and searches only "ab".
				handler.postDelayed(delayRun, 500);
			}
		};
		mSearchEdt.addTextChangedListener(mTextWatcher);

	}

	private void initData() {
		ULog.d("vivi", "initData");
		// Without a login or a connection no request is made, and the loading layout is set to
		// status 1, the status also used for failures.
		if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
			mPage = 1;
			isLoadMore = false;
			canLoadMore = true;
			initAndRefreshDatas(mPage);
		} else {
			mLoading.setStatus(1);
		}
	}

	private void initView() {
		recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
		mLoading.setStatus(0);
		// A fresh adapter without data replaces any earlier one, so the list stays empty until the
		// next response.
		mAdapter = new OrderAdapter(R.layout.item_order_md, null);
		recycler_view.setAdapter(mAdapter);

		mSpringview.setListener(this);
		mSpringview.setHeader(new DefaultHeader(getContext()));
		mSpringview.setFooter(new DefaultFooter(getContext()));

		mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(mActivity, "暂无订单"));

		// Offline, this overrides the status 0 set above.
		if (!NetworkUtils.isConnected()) {
			mLoading.setStatus(1);
		}

		// 监听recycleview的item被点击事件
		mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Position indexes the adapter's current data, which the callback replaces or
				// extends.
				OrderModelPROTO.OrderListVO item = mAdapter.getItem(position);
				String orderId = item.getOrderId();
				int serviceType = item.getServiceType();
				Bundle bundle = new Bundle();
				bundle.putString("orderId", orderId);
				// 根据订单的服务类型和当前角色，跳转到不同的订单详情界面
				if (182 == serviceType) {// 自照订单
					if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {// 护工管家
						startActivity(CHOrderDetailsCustomerManagerActivity.class, bundle);
					} else if (AccountManager.USER_ROLE_HG == mRoleId) {// 护工
						startActivity(CHOrderDetailsHuGongActivity.class, bundle);
					} else if (AccountManager.USER_ROLE_NURSE == mRoleId) { // 护士
						startActivity(CHOrderDetailsNurseActivity.class, bundle);
					} else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {// 护士长
						startActivity(CHOrderDetailsNurseBossActivity.class, bundle);
					}
				} else if (181 == serviceType) {// 带教订单
					if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {// 护工管家
						startActivity(ChTeachCMOrderDetailsActivity.class, bundle);
					} else if (AccountManager.USER_ROLE_HG == mRoleId) {// 护工
						startActivity(ChTeachHuGongOrderDetailsActivity.class, bundle);
					} else if (AccountManager.USER_ROLE_NURSE == mRoleId) { // 护士
						startActivity(ChTeachNurseOrderDetailsActivity.class, bundle);
					} else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {// 护士长
						startActivity(ChTeachNurseBossOrderDetailsActivity.class, bundle);
					}
				}
			}
		});

	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils.isConnected()) {
			// Offline refresh only ends the pull animation and keeps the current list.
			mSpringview.onFinishFreshAndLoad();
		} else {
			mPage = 1;
			isLoadMore = false;
			canLoadMore = true;
			initAndRefreshDatas(1);

		}
	}

	@Override
	public void onLoadmore() {
		// Marks the next response as an append.
		isLoadMore = true;
		if (canLoadMore) {
			// The page advances before the request; a failed response decrements it back.
			mPage++;
			initAndRefreshDatas(mPage);
		} else {
			// Paging is exhausted, so no request is sent and only the animation is ended.
			CustomToast.makeAndShow("已无更多数据");
			mSpringview.onFinishFreshAndLoad();
		}
	}

	private class OrderCallback extends CHCallBack.Stub {

		@Override
		public void onUniversalRequestFail(int errorCode) {
			super.onUniversalRequestFail(errorCode);
			getProgressDlg().dismiss();
			// A failed load-more undoes the increment from onLoadmore, so page 3 failing returns
			// mPage to 2. A failed first load switches the loading layout to status 1 instead.
			if (isLoadMore) {
				mPage--;
			} else {
				mLoading.setStatus(1);
			}
			mSpringview.onFinishFreshAndLoad();
			String msg = ResultMessage.getErrorCodeMessage(CHMainOrderFragment.this.getContext(), errorCode);
			CustomToast.makeAndShow(msg);
		}

		@Override
		public void onGetCHOrderListNewSuc(InterfaceProto.ResponseItem rsp) {
			super.onGetCHOrderListNewSuc(rsp);
			// The raw response item is handed to a ResponseEngine, whose listener handles the
			// error and success outcomes below.
			final ResponseEngine mResponseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					ULog.d(error);
					getProgressDlg().dismiss();
					// Same rollback as in onUniversalRequestFail, but without a toast.
					if (isLoadMore) {
						mPage--;
					} else {
						mLoading.setStatus(1);
					}
					mSpringview.onFinishFreshAndLoad();
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					// Ended before parsing, so the animation stops even when parsing throws.
					mSpringview.onFinishFreshAndLoad();
					try {
						AppInterfaceProto.GetOrderListNewRsp orderListRsp = AppInterfaceProto.GetOrderListNewRsp.parseFrom(binBody);
						List<OrderModelPROTO.OrderListVO> rspOrderDatas = orderListRsp.getOrderListList();

						mLoading.setStatus(0);
						if (isLoadMore) {// 如果是上拉加载更多操作
							// 当前返回的数据条目为0的时候，说明不需要再加载更多数据了。
							if (orderListRsp.getOrderListCount() == 0) {
								canLoadMore = false;
								isLoadMore = false;
							}

							// Copied into a mutable list for the adapter; an empty page appends
							// nothing.
							List<OrderModelPROTO.OrderListVO> datas = new ArrayList<>();
							for (OrderModelPROTO.OrderListVO orderVO : rspOrderDatas) {
								datas.add(orderVO);
							}
							// 调用adapter数据加载有变化的通知方法
							mAdapter.notifyDataChangedAfterLoadMore(datas, isLoadMore);

						} else {// 不是上拉加载操作，就是设置数据，刷新列表
							// An empty first page sets status 1 and leaves the adapter's earlier
							// data in place.
							if (orderListRsp.getOrderListCount() == 0) {
								// 显示空布局
								mLoading.setStatus(1);
							} else {
								List<OrderModelPROTO.OrderListVO> datas = new ArrayList<>();
								for (OrderModelPROTO.OrderListVO orderVO : rspOrderDatas) {
									datas.add(orderVO);
								}
								// Replaces all items, because refresh and search show only page 1.
								mAdapter.setNewData(datas);
							}
						}

					} catch (InvalidProtocolBufferException e) {
						// A body that fails to parse is only logged, and the list keeps its
						// earlier content.
						e.printStackTrace();
					}
				}
			});
			mResponseEngine.response(rsp);

		}

	}

	/**
	 * 订单适配器
	 */
	private class OrderAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderListVO> {
		public OrderAdapter(int layoutResId, List<OrderModelPROTO.OrderListVO> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderListVO item) {
			TextView tvAction = helper.getView(R.id.item_order_btn_action);
			// 客户姓名
			helper.setText(R.id.tv_name, item.getKinsName());
			// 服务项目
			helper.setText(R.id.tv_in_service_name, item.getServiceItem());
			// 下单时间
			helper.setText(R.id.tv_place_an_order_time, item.getCreateTime());
			// 不同的订单状态显示不同的标识
			ImageView ivBadge = helper.getView(R.id.badgeview);
			int status = item.getCondition();
			// DataUtil chooses the badge image from the order's condition value.
			ivBadge.setImageResource(DataUtil.getOrderItemBadge(status));

			mServiceType = item.getServiceType();

			// Reset to visible on every bind because views are recycled and the else branch may
			// have hidden this one.
			tvAction.setVisibility(View.VISIBLE);
			// Each of the three known service types gets its own label, colour and background; any
			// other type hides the tag.
			if (180 == mServiceType) {
				tvAction.setText("长护险");
				tvAction.setTextColor(getResources().getColor(R.color.app_color));
				tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_green));
			} else if (181 == mServiceType) {
				tvAction.setText("带教");
				tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
				tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_yellow));
			} else if (182 == mServiceType) {
				tvAction.setText("自照");
				tvAction.setTextColor(getResources().getColor(R.color.item_left_bar_color_5));
				tvAction.setBackground(getResources().getDrawable(R.drawable.item_order_shape_violet));
			} else {
				tvAction.setVisibility(View.GONE);
			}

		}
	}
}
