/*
 * Shows the home tab: a pull-to-zoom grid whose header holds a greeting, the user's name, avatar
 * and role-specific counts, and whose cells are home entries chosen by the account's role.
 * onCreate registers a Callback with a ServiceEngine, and onResume or becoming unhidden calls
 * getUserInfo; a successful reply is parsed into mRsp, shown by refreshUI, saved to AccountManager
 * and used to reload the grid. initView needs mRecyclerview already bound, since it reads the
 * header from it, and initEvent needs initView done, since it uses mIvUserIcon and mAdapter.
 */
package com.calriria.yjy.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nineoldandroids.animation.ValueAnimator;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.datas.ItemModel;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity_saas.NormalH5WebActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
import com.calriria.yjy.ui.activity_saas.SecondActivity;
import com.calriria.yjy.ui.activity_saas.VerifyAccountActivity;
import com.calriria.yjy.ui.widget.pulltozoomview.PullToZoomRecyclerViewEx;
import com.calriria.yjy.ui.widget.pulltozoomview.RecyclerViewHeaderAdapter;
import com.calriria.yjy.utils.ClickUtil;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.XPermissionUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends HomeTabFragment {

	public static final String TAG = "HomeFragment";

	/**
	 * Created and paired with mCallback in onCreate; the pairing lasts until onDestroy.
	 */
	private ServiceEngine mEngine;
	private Callback mCallback;
	private EventBus mEventBus;

	/************
	 * UI相关
	 *********************************************/
	@Bind(R.id.recyclerview)
	PullToZoomRecyclerViewEx mRecyclerview;

	private TextView mTvGreeting;
	private TextView mTvUserName;
	private TextView mTvEvaluateCount;
	private TextView mTvOrderCount;
	private CircleImageView mIvUserIcon;

	/**
	 * Last parsed user-info reply; null until the first successful onComplete, and refreshUI reads
	 * it without a check, so refreshUI is only called right after it is set.
	 */
	private AppInterfaceProto.GetHgInfoRsp mRsp;

	private RecyclerAdapterCustom mAdapter;
	private View mHeaderView;

	/**
	 * Display size in pixels, read once in initView and reused by the greeting animation to
	 * compute header heights.
	 */
	private int mScreenHeight;
	private int mScreenWidth;
	private ValueAnimator mAnimator;

	/**
	 * Role read once in initView; the grid is rebuilt from this value after each user-info reply
	 * rather than from a fresh read.
	 */
	private long mRoleId;
	/**
	 * Request code for the SecondActivity opened from the avatar tap.
	 */
	private static final int REQUEST_CODE = 101;

	@Override
	public int tabIndex() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mEngine = new ServiceEngine();
		mCallback = new Callback();
		mEngine.register(mCallback);

		mEventBus = EventBus.getDefault();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		init();

		initView();

		initEvent();

	}

	private void init() {
	}

	private void initView() {
		mHeaderView = mRecyclerview.getHeaderView();
		mTvGreeting = findViewById(mHeaderView, R.id.tv_user_greeting);
		mTvUserName = findViewById(mHeaderView, R.id.tv_user_name);
		mTvEvaluateCount = findViewById(mHeaderView, R.id.tv_evaluate_count);
		mTvOrderCount = findViewById(mHeaderView, R.id.tv_order_count);
		mIvUserIcon = findViewById(mHeaderView, R.id.iv_user_head);

		// 界面信息
		String greetingStr = DataUtil.getGreetingStr();
		mTvGreeting.setText(greetingStr);

		mRoleId = AccountManager.getInstance().getRoleId();
		// 首页条目
		List<ItemModel> datas = DataUtil.getHomeItemByRoleId(mRoleId);
		mAdapter = new RecyclerAdapterCustom(getActivity(), datas);
		// Two columns, so each home entry fills half the width.
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
		manager.setOrientation(GridLayoutManager.VERTICAL);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// 头部占满整行
				return mAdapter.getItemViewType(position) == 0 ? 2 : 1;
			}
		});
		mRecyclerview.setAdapterAndLayoutManager(mAdapter, manager);

		// 头布局高度为屏幕高度的一半
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenHeight = dm.heightPixels;
		mScreenWidth = dm.widthPixels;
		// The float division keeps the half before the int cast, e.g. a height of 1921 px gives
		// 960.5 and then a header of 960 px.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mScreenWidth, (int) (1.0f * (mScreenHeight / 2.0f)));
		mRecyclerview.setHeaderLayoutParams(layoutParams);
		mRecyclerview.setParallax(false);

		// The greeting shrinks the header after 3 s and is hidden outright after 6 s; if posting
		// to the main-thread handler throws, the user is logged out to the login screen instead.
		try {
			ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startGreetingAnimation();
				}
			}, 3000);

			ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mTvGreeting.setVisibility(View.GONE);
				}
			}, 6000);
		} catch (Exception e) {
			logout();
		}

	}

	/**
	 * 启动问候语动画
	 */
	private void startGreetingAnimation() {
		// Animates from 0 to the greeting's bottom edge in pixels over the 1000 ms set below, so
		// the header shrinks by about that distance.
		mAnimator = ValueAnimator.ofInt(0, mTvGreeting.getBottom());
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int currheight = (int) animation.getAnimatedValue();
				// The 30 px offset starts the header 30 px taller than its resting size: with a
				// resting height of 960 and a greeting bottom of 200, the header goes from 990
				// down to 790.
				currheight -= 30;
				// ButterKnife.unbind in onDestroyView nulls mRecyclerview, so a frame arriving
				// after that skips the resize.
				if (mRecyclerview != null) {
					mRecyclerview.setHeaderViewSize(mScreenWidth, (int) (1.0f * (mScreenHeight / 2.0f)) - currheight);
				}
				// Hides the greeting early once its bottom edge is above 80 px; otherwise the 6 s
				// runnable hides it.
				if (mTvGreeting.getBottom() < 80) {
					mTvGreeting.setVisibility(View.GONE);
				}
			}
		});
		mAnimator.setDuration(1000);
		mAnimator.setTarget(mTvGreeting);
		mAnimator.start();
	}

	private void initEvent() {

        mIvUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the camera permission with request code 10; SecondActivity opens for a
                // result only when permission is granted, the camera reports usable and the tap is
                // not a fast repeat.
                XPermissionUtils.requestPermissions(getActivity(), 10, new String[]{Manifest.permission.CAMERA},
                        new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (DialogUtil.isCameraEnable()) {
                                    if (ClickUtil.isNotFastDoubleClick()) {
                                        Intent intent = new Intent(HomeFragment.this.getActivity(), SecondActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                } else {
                                    // Permission is granted but the camera is not usable, so the
                                    // permission settings dialog is shown.
                                    DialogUtil.showPermissionManagerDialog(HomeFragment.this.getActivity(), "相机");
                                }
                            }

                            @Override
                            public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied) {
                                // After a permanent denial only the settings dialog is shown;
                                // otherwise an explanation dialog lets the user request the denied
                                // permissions again.
                                if (alwaysDenied) {
                                    DialogUtil.showPermissionManagerDialog(HomeFragment.this.getActivity(), "相机");
                                } else {
                                    try {
                                        new AlertDialog.Builder(HomeFragment.this.getActivity())
                                            .setTitle("温馨提示")
                                            .setMessage("我们需要相机权限才能使用该功能")
                                            .setNegativeButton("取消", null)
                                            .setPositiveButton("验证权限", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    XPermissionUtils.requestPermissionsAgain(
                                                        HomeFragment.this.getActivity(), deniedPermissions, 10);
                                                }
                                            }).show();
                                    } catch (Exception e) {
                                        // If the explanation dialog cannot be built or shown, the
                                        // settings dialog is used instead.
                                        DialogUtil.showPermissionManagerDialog(HomeFragment.this.getActivity(), "相机");
                                    }
                                }
                            }
                        });
            }
        });

		mAdapter.setOnItemClickListener(new RecyclerViewHeaderAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				ItemModel item = mAdapter.getItem(position);
				// Entries with flag 10 open no activity; they post the string "toMsg" on the
				// default EventBus for a subscriber to act on.
				if (item.getFlag() == 10) {
					mEventBus.post("toMsg");
				} else {
					// Any other entry starts its own activity class; three target classes get a
					// "flag" extra, NurseListActivity a fixed 1 and the other two the entry's own
					// flag.
					Intent intent = new Intent(getActivity(), item.getClazz());
					// 需要传递额外的flag进行标识
					if (item.getClazz().equals(NurseListActivity.class)) {
						intent.putExtra("flag", 1);
					}
					if (item.getClazz().equals(VerifyAccountActivity.class)) {
						intent.putExtra("flag", item.getFlag());
					}
					if (item.getClazz().equals(NormalH5WebActivity.class)) {
						intent.putExtra("flag", item.getFlag());
					}
					startActivity(intent);
				}
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout params are not applied to the root;
		// binding here sets mRecyclerview before onViewCreated runs initView.
		View view = View.inflate(getActivity(), R.layout.fragment_home_saas, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected View inflateView(LayoutInflater inflater) {
		// Reuses the view already held in mView, so repeated calls bind the same hierarchy again
		// rather than inflating a new one.
		if (mView == null) {
			mView = inflater.inflate(getLayoutId(), null);
		}
		ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_saas;
	}

	@Override
	public String tag() {
		return TAG;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refetches user info each time the tab is shown again and makes the status bar
		// transparent.
		if (!hidden) {
			mEngine.getUserInfo(0);
			StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent), 0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume also refetches, so a resume and a later unhide each issue their own request.
		mEngine.getUserInfo(0);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound fields, including mRecyclerview that the greeting animation checks.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the register call from onCreate.
		mEngine.unregister(mCallback);
	}

	/**
	 * 刷新UI
	 */
	private void refreshUI() {
		mTvUserName.setText(mRsp.getFullName());
		long roleId = AccountManager.getInstance().getRoleId();
		// USER_ROLE_HG shows only orders and hides the evaluation line; the two nurse roles show
		// orders and assessments; USER_ROLE_HEALTH_MANAGER and USER_ROLE_DUDAO use the order line
		// for the caregiver count and the evaluation line for orders. Any other role updates only
		// the name.
		if (roleId == AccountManager.USER_ROLE_HG) {
			mTvOrderCount.setText("我的订单 :  " + mRsp.getOrderNumber() + "单");
			mTvEvaluateCount.setVisibility(View.GONE);
		} else if (roleId == AccountManager.USER_ROLE_NURSE) {
			mTvOrderCount.setText("我的订单 :  " + mRsp.getOrderNumber() + "单");
			mTvEvaluateCount.setText("我的评估 :  " + mRsp.getAssessNumber() + "单");
		} else if (roleId == AccountManager.USER_ROLE_NURSE_BOSS) {
			mTvOrderCount.setText("我的订单 :  " + mRsp.getOrderNumber() + "单");
			mTvEvaluateCount.setText("我的评估 :  " + mRsp.getAssessNumber() + "单");
		} else if (roleId == AccountManager.USER_ROLE_HEALTH_MANAGER) {
			mTvOrderCount.setText("我的护理员 :  " + mRsp.getHgNumbser() + "人");
			mTvEvaluateCount.setText("我的订单 :  " + mRsp.getOrderNumber() + "单");
		} else if (roleId == AccountManager.USER_ROLE_DUDAO) {
			mTvOrderCount.setText("我的护理员 :  " + mRsp.getHgNumbser() + "人");
			mTvEvaluateCount.setText("我的订单 :  " + mRsp.getOrderNumber() + "单");
		}

	}

	public void logout() {
		Intent intent = new Intent();
		// NEW_TASK is needed because the login screen is started from the application context,
		// after the account is cleared and every open activity is closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(getActivity(), LoginActivity.class);
		AccountManager.getInstance().logout();
		BaseApplication.getApplication().closeAllActivitys();
		BaseApplication.getContext().startActivity(intent);
	}

	/**
	 * Receives replies for the fragment's ServiceEngine; this class overrides user-info success
	 * and general request failure.
	 */
	private class Callback extends ServiceCallback.Stub {
		/**
		 * 获取用户信息成功
		 **/
		@Override
		public void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetUserInfoSuccess(rsp);
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					ULog.d(TAG, error);
					CustomToast.makeAndShow(error);
					// Error number 1 ends the session: after the toast the user is logged out.
					if (err.getNumber() == 1) {
						logout();
					}
				}

				@Override
				public void onComplete(ByteString binBody) {
					try {
						// A body that fails to parse is only printed; mRsp, the header and the
						// grid keep their previous state.
						mRsp = AppInterfaceProto.GetHgInfoRsp.parseFrom(binBody);
						refreshUI();
						AccountManager.getInstance().saveUserInfo(mRsp);

						// 首页条目
						List<ItemModel> datas = DataUtil.getHomeItemByRoleId(mRoleId);
						// Replaces the adapter's list with entries built from mRoleId, which
						// redraws the whole grid.
						mAdapter.setNewData(datas);
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}

			});
			engine.response(rsp);
		}

		/**
		 * 请求失败
		 **/
		@Override
		public void onUniversalRequestFail(int errCode) {
			super.onUniversalRequestFail(errCode);
			// Dismisses the base class's progress dialog, then shows the message ResultMessage
			// maps from errCode.
			getProgressDlg().dismiss();
			String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
			CustomToast.makeAndShow(msg);
		};

	}

	/**
	 * Supplies the entry cells to RecyclerViewHeaderAdapter through getCount, onCreateContentView
	 * and onBindView, and gives the click handler the current entries through getItem.
	 */
	public class RecyclerAdapterCustom extends RecyclerViewHeaderAdapter<Viewholder> {

		/**
		 * Replaced wholesale by the constructor and setNewData and may end up null, which getCount
		 * treats as empty.
		 */
		private List<ItemModel> list = new ArrayList<ItemModel>();

		public RecyclerAdapterCustom(Context context, List<ItemModel> list) {
			super(context);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Viewholder onCreateContentView(ViewGroup parent, int viewType) {
			View view = View.inflate(parent.getContext(), R.layout.item_home_item, null);
			return new Viewholder(view);
		}

		@Override
		public void onBindView(Viewholder holder, int position) {

			int[] leftBarColors = com.calriria.yjy.utils.DataUtil.getLeftBarColors();
			// Colours repeat every six positions, e.g. position 7 uses leftBarColors[1]; the array
			// from getLeftBarColors must hold at least six colour resource ids.
			holder.mColorBar.setBackgroundColor(getResources().getColor(leftBarColors[position % 6]));
			ItemModel itemModel = list.get(position);
			holder.mHomeItemTitle.setText(itemModel.getTitle());
			// An entry without a subtitle shows the fixed text "点击查看" instead.
			if (!TextUtils.isEmpty(itemModel.getSubTitle())) {
				holder.mHomeItemSubtitle.setText(itemModel.getSubTitle());
			} else {
				holder.mHomeItemSubtitle.setText("点击查看");
			}
		}

		public ItemModel getItem(int position) {
			return list.get(position);
		}

		/**
		 * Keeps the given list itself, not a copy, and redraws every item.
		 */
		public void setNewData(List<ItemModel> list) {
			this.list = list;
			notifyDataSetChanged();
		}

	}

	/**
	 * Holds one grid cell's title, subtitle and colour bar, bound from the inflated item_home_item
	 * view in the constructor.
	 */
	public static class Viewholder extends RecyclerView.ViewHolder {
		@Bind(R.id.home_item_title)
		TextView mHomeItemTitle;
		@Bind(R.id.home_item_subtitle)
		TextView mHomeItemSubtitle;
		@Bind(R.id.home_item_color_bar)
		TextView mColorBar;

		public Viewholder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
