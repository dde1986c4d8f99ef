/*
 * Lists nurses page by page so one can be picked, with a search box, pull-to-refresh and
 * load-more. Every fetch goes through initAndRefreshDatas, which fills the shared mBuilder (search
 * key, optional orderId, page, page size 10, nurse role) and asks mEngine for the list. The answer
 * comes back in Callback, which either replaces the adapter's rows or appends a page. mPage,
 * isLoadMore and canLoadMore are shared between the triggers and the callback: each fresh load
 * resets them, a load-more raises mPage and a failed one steps it back. Tapping assign asks for
 * confirmation, then returns the chosen nurse as a RESULT_OK result.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChNurseNewListActivity extends BaseActivity implements
		SpringView.OnFreshListener {

	@Bind(R.id.title_bar_root_1)
	LinearLayout mTitleBarRoot1;
	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.search_edt)
	ClearEditText mSearchEdt;
	@Bind(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@Bind(R.id.springview)
	SpringView mSpringview;
	@Bind(R.id.loading)
	LoadingLayout mLoading;

	/**
	 * Rows are drawn by convert below; the adapter starts with no data and is filled by setNewData
	 * or notifyDataChangedAfterLoadMore in Callback.
	 */
	private NurseAdapter mAdapter;
	/**
	 * One builder is reused for every request, so fields set earlier stay set: the search key from
	 * the text watcher carries over to refresh and load-more, while pageNo is overwritten on each
	 * call.
	 */
	AppInterfaceProto.GetHomeStaffListReq.Builder mBuilder = AppInterfaceProto.GetHomeStaffListReq
			.newBuilder();

	/**
	 * 1-based page last requested. onLoadmore raises it before sending, and a failed load-more
	 * lowers it again, e.g. page 2 fails and mPage goes back to 1.
	 */
	private int mPage = 1;
	/**
	 * Tells Callback whether the pending answer is an extra page to append (true) or a first page
	 * that replaces the list (false).
	 */
	private boolean isLoadMore = false;
	/**
	 * Set to false once a load-more page comes back empty. initData, a refresh or a search sets it
	 * back to true.
	 */
	private boolean canLoadMore = true;

	/**
	 * Read from the Intent extra "orderId". It is sent with each request when non-empty and passed
	 * on to the details screen.
	 */
	private String orderId;

	private KeyboardChangeListener mKeyboardChangeListener;

	@Override
	protected void initBeforeSetContentview() {
		super.initBeforeSetContentview();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_ch_nurse_new_list;
	}

	@Override
	protected void init() {
		super.init();
		// Engine and callback are created before initData sends the first request through mEngine;
		// the callback itself is registered only in onResume.
		mEngine = new CHEngine();
		mCallback = new Callback();

		// Views must be bound before initView, which uses every bound field.
		ButterKnife.bind(this);
		initView();
		initData();
		initEvent();
	}

	@Override
	public void onRefresh() {
		boolean isConnected = NetworkUtils.isConnected();
		if (!isConnected) {
			// Offline, only the pull animation is stopped; page state and rows stay as they are.
			mSpringview.onFinishFreshAndLoad();
		} else {
			isLoadMore = false;
			mPage = 1;
			canLoadMore = true;
			initAndRefreshDatas(1);
		}
	}

	@Override
	public void onLoadmore() {
		isLoadMore = true;
		// Once an empty page has been seen, further pulls only close the footer and send no
		// request.
		if (canLoadMore) {
			mPage = mPage + 1;
			initAndRefreshDatas(mPage);
		} else {
			mSpringview.onFinishFreshAndLoad();
		}
	}

	private CHEngine mEngine;
	private Callback mCallback;

	@Override
	protected void onResume() {
		super.onResume();
		// Results reach Callback only while it is registered; it is unregistered in onDestroy.
		mEngine.register(mCallback);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.unregister(mCallback);
	}

	private void initView() {
		mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "护士列表", 0, "",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 收起键盘，关闭Activity
						hideKeyBoard(mSearchEdt);
						finish();
					}
				}, null);
		orderId = getIntent().getStringExtra("orderId");
		/**
		 * 搜索输入框Hint
		 */
		CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this,
				R.drawable.saas_search_icon);
		// The two leading spaces make room for the icon: the span covers index 0 to 1, so the
		// first character is drawn as the search image and the second keeps it apart from the
		// text.
		SpannableString spannableString = new SpannableString("  请输入姓名/工号");
		spannableString.setSpan(imageHint, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mSearchEdt.setHint(spannableString);
		View view = View.inflate(this, R.layout.common_empty_view, null);
		TextView tvDesc = findViewById(view, R.id.empty_text_desc);
		TextView empty_text_btn = (TextView) findViewById(view,
				R.id.empty_text_btn);

		mLoading.setEmptyPage(view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// Status 0 at start; it is set to 1 below when offline, and later by initData and
		// Callback.
		mLoading.setStatus(0);
		mAdapter = new NurseAdapter(R.layout.item_ch_new_nurse_list, null);
		tvDesc.setText("当前没有护士");
		empty_text_btn.setVisibility(View.GONE);
		mRecyclerView.setAdapter(mAdapter);
		mSpringview.setListener(this);
		mSpringview.setHeader(new DefaultHeader(mContext));
		mSpringview.setFooter(new DefaultFooter(mContext));
		empty_text_btn.setVisibility(View.INVISIBLE);
		if (!NetworkUtils.isConnected()) {
			mLoading.setStatus(1);
		}
	}

	private void initData() {
		// Only a logged-in, connected user fetches page 1. Otherwise status 1 is shown and nothing
		// is requested.
		if (AccountManager.getInstance().isLogined()
				&& NetworkUtils.isConnected()) {
			mPage = 1;
			isLoadMore = false;
			canLoadMore = true;
			initAndRefreshDatas(mPage);
		} else {
			mLoading.setStatus(1);
		}
		// The watcher is attached after the first request has been sent, so only later edits start
		// searches.
		mSearchEdt.addTextChangedListener(textWatcher);
	}

	private void initEvent() {
		// The cursor starts hidden and is shown only while the keyboard is up, through the
		// listener below.
		mSearchEdt.setCursorVisible(false);
		mKeyboardChangeListener = new KeyboardChangeListener(this);
		mKeyboardChangeListener
				.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
					@Override
					public void onKeyboardChange(boolean isShow,
												 int keyboardHeight) {
						if (isShow) {
							mSearchEdt.setCursorVisible(true);
						} else {
							mSearchEdt.setCursorVisible(false);
						}
					}
				});
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each change, including clearing the box, stores the whole text as the key and
			// restarts at page 1 with a new request. The key then stays in mBuilder for later
			// refreshes.
			String keyword = mSearchEdt.getText().toString();
			mAdapter.notifyDataSetChanged();
			mBuilder.setKey(keyword);
			isLoadMore = false;
			mPage = 1;
			canLoadMore = true;
			initAndRefreshDatas(1);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private void initAndRefreshDatas(int page) {
		// 判断订单ID
		if (!TextUtils.isEmpty(orderId)) {
			// Skipped when orderId is null or empty, which leaves the builder's orderId untouched.
			mBuilder.setOrderId(orderId);
		}

		mBuilder.setPageNo(page);
		// Page size is fixed at 10 and the role is always the nurse role; only pageNo and the key
		// change between calls.
		mBuilder.setPageSize(10);
		mBuilder.setRoleId(AccountManager.USER_ROLE_NURSE);
		mEngine.getHuGongOrNurseList(mBuilder);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the keyboard and finishes, returning true so the default back handling does
		// not run as well.
		if (keyCode == event.KEYCODE_BACK) {
			// 收起键盘，关闭Activity
			hideKeyBoard(mSearchEdt);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Registered with mEngine in onResume. It handles the list result and general failures, and
	 * both paths end any refresh or load-more animation.
	 */
	class Callback extends CHCallBack.Stub {
		@Override
		public void onGetHuGongOrNurseListSuc(InterfaceProto.ResponseItem rsp) {
			super.onGetHuGongOrNurseListSuc(rsp);
			// response(rsp) passes the outcome of rsp to onError or onComplete below.
			ResponseEngine responseEngine = new ResponseEngine(
					new ResponseEngine.OnResponseListener() {
						@Override
						public void onError(ErrProto.APP_ERROR_CODE err, String error,
											ByteString binBody) {
							// A failed load-more steps the page back and keeps the rows shown; any
							// other failure shows status 1.
							getProgressDlg().dismiss();
							mSpringview.onFinishFreshAndLoad();
							if (isLoadMore) {
								mPage--;
							} else {
								mLoading.setStatus(1);
							}
						}

						@Override
						public void onComplete(ByteString binBody) {
							getProgressDlg().dismiss();
							// Status 0 and the end of the animation come before parsing. A body
							// that fails to parse therefore leaves the current rows in place and
							// only prints a stack trace.
							mLoading.setStatus(0);
							mSpringview.onFinishFreshAndLoad();
							try {
								AppInterfaceProto.GetHomeStaffListRsp mResp = AppInterfaceProto.GetHomeStaffListRsp
										.parseFrom(binBody);
								List<SaasModelPROTO.InsureHGListVO> nurseVOList = mResp
										.getStaffListList();
								if (isLoadMore) {
									// An empty extra page stops further load-more. isLoadMore is
									// cleared first, so the adapter is called with an empty list
									// and false.
									if (nurseVOList.size() == 0) {
										canLoadMore = false;
										isLoadMore = false;
									}
									List<SaasModelPROTO.InsureHGListVO> list = new ArrayList<SaasModelPROTO.InsureHGListVO>();
									for (SaasModelPROTO.InsureHGListVO staff : nurseVOList) {
										list.add(staff);
									}
									mAdapter.notifyDataChangedAfterLoadMore(
											list, isLoadMore);
								} else {
									// An empty first page shows status 1 and leaves the adapter's
									// previous rows as they were, for example after a search with
									// no match.
									if (nurseVOList.size() == 0) {
										mLoading.setStatus(1);
									} else {
										List<SaasModelPROTO.InsureHGListVO> list = new ArrayList<SaasModelPROTO.InsureHGListVO>();
										for (SaasModelPROTO.InsureHGListVO staff : nurseVOList) {
											list.add(staff);
										}
										// A non-empty first page replaces all rows, including rows
										// appended by earlier load-mores.
										mAdapter.setNewData(list);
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
		public void onUniversalRequestFail(int errCode) {
			// A general request failure closes the dialog, ends the refresh or load-more animation
			// and shows a toast.
			super.onUniversalRequestFail(errCode);
			getProgressDlg().dismiss();
			// Only a load-more steps mPage back. Unlike onError, this path does not change the
			// mLoading status.
			if (isLoadMore) {
				mPage--;
			}
			mSpringview.onFinishFreshAndLoad();
			String msg = ResultMessage.getErrorCodeMessage(
					ChNurseNewListActivity.this, errCode);
			CustomToast.makeAndShow(msg);
		}
	}

	/**
	 * 护士适配器
	 */
	private class NurseAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureHGListVO> {
		public NurseAdapter(int layoutResId, List<SaasModelPROTO.InsureHGListVO> data) {
			super(layoutResId, data);
		}
		@Override
		protected void convert(BaseViewHolder helper, final SaasModelPROTO.InsureHGListVO item) {
			// 设置护士头像
			CircleImageView iv_user_head = helper.getView(R.id.iv_user_head);
			GlideUtils.loadImageView(ChNurseNewListActivity.this, item.getPicUrl(), iv_user_head);

			// 设置护士姓名及性别
			TextView tv_name_and_sex = helper.getView(R.id.tv_name_and_sex);
			// Values 0, 1 and 2 map to unset, male and female; any other value leaves the text
			// view as it was.
			int sex = item.getSex();
			if (sex == 0) {
				// 未设置性别
				tv_name_and_sex.setText(item.getFullName() + "  " + "未设置");
			} else if (1 == sex) {
				// 男
				tv_name_and_sex.setText(item.getFullName() + "  " + "男");
			} else if (2 == sex) {
				// 女
				tv_name_and_sex.setText(item.getFullName() + "  " + "女");
			}

			// 设置护士星级
			ImageView iv_one = helper.getView(R.id.iv_one);
			ImageView iv_two = helper.getView(R.id.iv_two);
			ImageView iv_three = helper.getView(R.id.iv_three);
			ImageView iv_four = helper.getView(R.id.iv_four);
			ImageView iv_five = helper.getView(R.id.iv_five);

			// praise 0 to 5 lights that many stars from the left, e.g. 3 gives three bright and
			// two dark. Values outside 0 to 5 leave the images as they were.
			int praise = item.getPraise();
			if (5 == praise) {
				iv_one.setImageResource(R.drawable.star_bright);
				iv_two.setImageResource(R.drawable.star_bright);
				iv_three.setImageResource(R.drawable.star_bright);
				iv_four.setImageResource(R.drawable.star_bright);
				iv_five.setImageResource(R.drawable.star_bright);
			} else if (4 == praise) {
				iv_one.setImageResource(R.drawable.star_bright);
				iv_two.setImageResource(R.drawable.star_bright);
				iv_three.setImageResource(R.drawable.star_bright);
				iv_four.setImageResource(R.drawable.star_bright);
				iv_five.setImageResource(R.drawable.star_dark);
			} else if (3 == praise) {
				iv_one.setImageResource(R.drawable.star_bright);
				iv_two.setImageResource(R.drawable.star_bright);
				iv_three.setImageResource(R.drawable.star_bright);
				iv_four.setImageResource(R.drawable.star_dark);
				iv_five.setImageResource(R.drawable.star_dark);
			} else if (2 == praise) {
				iv_one.setImageResource(R.drawable.star_bright);
				iv_two.setImageResource(R.drawable.star_bright);
				iv_three.setImageResource(R.drawable.star_dark);
				iv_four.setImageResource(R.drawable.star_dark);
				iv_five.setImageResource(R.drawable.star_dark);
			} else if (1 == praise) {
				iv_one.setImageResource(R.drawable.star_bright);
				iv_two.setImageResource(R.drawable.star_dark);
				iv_three.setImageResource(R.drawable.star_dark);
				iv_four.setImageResource(R.drawable.star_dark);
				iv_five.setImageResource(R.drawable.star_dark);
			} else if (praise == 0) {
				iv_one.setImageResource(R.drawable.star_dark);
				iv_two.setImageResource(R.drawable.star_dark);
				iv_three.setImageResource(R.drawable.star_dark);
				iv_four.setImageResource(R.drawable.star_dark);
				iv_five.setImageResource(R.drawable.star_dark);
			}

			// 设置服务单数量
			TextView tv_service_order_count = helper.getView(R.id.tv_service_order_count);
			// Appending "" turns the count into its decimal text; passing the int directly would
			// be taken as a string resource ID.
			tv_service_order_count.setText(item.getOrderNum() + "");

			// 设置护士工号
			TextView tv_job_number = helper.getView(R.id.tv_job_number);
			tv_job_number.setText(item.getHgno());

			// 设置护士理解语言
			TextView tv_comprehend_languages = helper.getView(R.id.tv_comprehend_languages);
			tv_comprehend_languages.setText(item.getLanguage());

			// 点击查看详情
			TextView tv_loo_details = helper.getView(R.id.tv_loo_details);
			tv_loo_details.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// orderId is null when the screen was opened without one; the nurse is
					// identified by item.getId() as hgId.
					intent.putExtra("orderId", orderId);
					intent.putExtra("hgId", item.getId());
					intent.setClass(mContext, NurseInfoDetailsActivity.class);
					startActivity(intent);
				}
			});

			// 点击指派
			TextView tv_assign = helper.getView(R.id.tv_assign);
			tv_assign.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new AlertView("是否确定指派" + item.getFullName() + "?", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
							// Any button other than cancel (here only 确认) returns this row's nurse
							// under "item" with RESULT_OK and closes the list.
							if(position!=AlertView.CANCELPOSITION){
								Intent datas=new Intent();
								datas.putExtra("item",item);
								setResult(RESULT_OK,datas);
								finish();
							}
						}
					}).show();
				}
			});
		}
	}
}
