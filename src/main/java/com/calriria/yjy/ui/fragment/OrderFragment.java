/*
 * Shows the order list as one pager tab per order status, with the tab set chosen by the signed-in
 * user's role, plus a search box and two filter buttons. Search text and keys from incoming
 * ToOrderListEvent are broadcast as OrderTypeEvent. The filter buttons open a bottom sheet that
 * picks either a hospital and department, loaded from the server through UserEngine and UCallback,
 * or a sort order; confirming posts a SearchBranchEvent. The sheet, its two adapters and the
 * server callback share the type flag, the hospital and department lists, and the selected
 * positions and ids held in fields. onCreate must read the role before onCreateView builds the
 * tabs.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.OrderTypeEvent;
import com.calriria.yjy.event.SearchBranchEvent;
import com.calriria.yjy.event.ToOrderListEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment {

	private static final String TAG = "OrderFragment";
	
	/**
	 * Values stored under "tab_type" in each child's arguments; the tab order for each role
	 * differs from this numeric order.
	 */
	public static final int TYPE_ALL = 0;

	public static final int TYPE_WAIT_ASSIGN = 1;

	public static final int TYPE_WAIT_SERVICE = 2;

	public static final int TYPE_IN_SERVICE = 3;

	public static final int TYPE_WAIT_SETTLE = 4;

	public static final int TYPE_COMPLETE = 5;

	public static final int TYPE_WAIT_PAY = 6;
	
	@Bind(R.id.order_indicator)
	PagerSlidingTabStripExtend mOrderIndicator;
	@Bind(R.id.order_viewpager)
	ViewPager mOrderViewpager;
	@Bind(R.id.search_edt)
	EditText mSearchEdt;
	@Bind(R.id.tv_search_branch)
	TextView mTvSearchBranch;
	@Bind(R.id.tv_search_time)
	TextView mTvSearchTime;
	private FragmentStatePagerAdapter mAdapter;
	List<Fragment> fragments = new ArrayList<Fragment>();
	@Bind(R.id.rl_search_time)
	RelativeLayout mRlSearchTime;
	@Bind(R.id.rl_search_branch)
	RelativeLayout mRlSearchBranch;
	@Bind(R.id.ll_search_layout)
	LinearLayout mLlSearchLayout;

	/**
	 * Filled together with fragments in initViews and must stay the same length, because the pager
	 * takes its count from titles and its items from fragments.
	 */
	private String[] mTitles;
	private EventBus mEventBus;
	private UserEngine mEngine;
	private UCallback mCallback;
	private String inputKeyWords;
	private KeyboardChangeListener mKeyboardChangeListener;
	/**
	 * Selects the picker the sheet shows: 1 for hospital/department, 2 for sort order. It is set
	 * before showBranchView and read by every sheet listener and by RightAdapter.
	 */
	private int type;
	private  LeftAdapter mLeftAdapter;
	private RightAdapter mRightAdapter;
	private AppInterfaceProto.GetOrgAndBranchListRsp mRsp;
	/**
	 * Row of mOrgList last tapped in the left list; later server loads also use it to rebuild that
	 * hospital's departments.
	 */
	private int mLeftPosition = 0;
	/**
	 * After a load it always starts with a synthetic 全部医院 entry whose org id is 0, so a size of 2
	 * means exactly one real hospital.
	 */
	private ArrayList<SaasModelPROTO.OrgDistanceModel> mOrgList = new ArrayList<>();
	private SaasModelPROTO.OrgVO mOrgModel;
	private ArrayList<SaasModelPROTO.BranchModel> mBranchModelList = new ArrayList<SaasModelPROTO.BranchModel>();
	private String mSelectedBranch = "全部科室";
	private String mSelectedOrg ="全部医院";
	private int mPosition;
	/**
	 * 0 is the id of the synthetic 全部科室 row, meaning no department is chosen.
	 */
	private long mBranchId;
	/**
	 * Sort ids come from the rows built in showBranchView: 1 for 下单时间 and 2 for 床号. The default of
	 * 1 with msortTypePosition 0 matches the first row.
	 */
	private int mSortType =1;
	private String mSortTypename="下单时间";
	private int msortTypePosition =0;
	private long mOrgId;
	private long mRoleId;
	/**
	 * True until the first server load. On that first load, when there are several hospitals, only
	 * the 全部科室 row is built.
	 */
	private boolean isFirst;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order;
	}

	@Override
	public String tag() {
		return TAG;
	}
	/**
	 * Binding must precede initViews, which uses the bound pager, indicator and search box.
	 * Registering on the bus here pairs with unregistering in onDestroyView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		mEventBus = EventBus.getDefault();
		mEventBus.register(this);
      	StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent), 0);
		isFirst = true;
		initViews();
		initDatas();
		initEvents();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		ULog.d(TAG, "onResume");
	}

	public long getBranchId() {
		return mBranchId;
	}
	public int getSortType(){
		return mSortType;
	}

	public long getOrgId() {
		return mOrgId;
	}
	/**
	 * Returns "" once unbind has nulled the field. The text is trimmed here, but not in the
	 * OrderTypeEvent posted while typing.
	 */
	public String getKeyWords(){
		return  mSearchEdt == null ? "" : mSearchEdt.getText().toString().trim();
	}

	/**
	 * mRoleId chooses one of four tab sets; mTitles is assigned only inside these branches.
	 */
	private void initViews() {
		fragments.clear();
		int tabType = 0;
		 if (AccountManager.USER_ROLE_HG == mRoleId){
			mTitles = new String[]{"全部", "待服务 ", "服务中 ", "待结算 ", "已完成 "};
			for (int i= 0;i < 5; i++) {
				Fragment fragment = new MainOrderFragment();
				if (i == 0) {
					tabType = TYPE_ALL;
				} else {
					// i = 1..4 become types 2..5. For example, i = 1 gives TYPE_WAIT_SERVICE and i
					// = 4 gives TYPE_COMPLETE, which matches the titles.
					tabType =i +1;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("tab_type", tabType);
				fragment.setArguments(bundle);
				fragments.add(fragment);
			}
			}
		 else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
			 mTitles = new String[]{"全部", "服务中 ", "已完成 "};
			 for (int i= 0;i < 3; i++) {
				 Fragment fragment = new MainOrderFragment();
				 if (i == 0){
					  tabType = TYPE_ALL;
				 }else if (i == 1){
					 tabType = TYPE_IN_SERVICE;
				 }else if (i == 2){
					 tabType = TYPE_COMPLETE;
				 }
				 Bundle bundle = new Bundle();
				 bundle.putInt("tab_type", tabType);
				 fragment.setArguments(bundle);
				 fragments.add(fragment);
			 }
		 }
		 else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId){
			 mTitles = new String[]{"全部", "待指派 ", "服务中 ", "已完成 "};
			 for (int i= 0;i < 4; i++) {
				 Fragment fragment = new MainOrderFragment();
				 if (i == 0){
					 tabType = TYPE_ALL;
				 }else if (i == 1){
					 tabType = TYPE_WAIT_ASSIGN;
				 }else if (i == 2){
					 tabType = TYPE_IN_SERVICE;
				 }else if (i == 3){
					 tabType = TYPE_COMPLETE;
				 }
				 Bundle bundle = new Bundle();
				 bundle.putInt("tab_type", tabType);
				 fragment.setArguments(bundle);
				 fragments.add(fragment);
			 }
		 }

		else if (AccountManager.USER_ROLE_DUDAO == mRoleId || AccountManager.USER_ROLE_HEALTH_MANAGER == mRoleId ){
			// Makes the hospital/department button visible for these two roles.
			mTvSearchBranch.setVisibility(View.VISIBLE);
			mTitles = new String[]{"全部", "待支付 ", "待指派 ", "待服务 ", "服务中 ", "待结算 ", "已完成 "};
			for (int i= 0;i < 7; i++) {
				Fragment fragment = new MainOrderFragment();
				 if (i == 0){
					tabType = TYPE_ALL;
				}else if (i == 1){
					 tabType = TYPE_WAIT_PAY;
				 }else {
					 // i = 1 is TYPE_WAIT_PAY, and i = 2..6 map to types 1..5; for example, i = 3
					 // gives TYPE_WAIT_SERVICE.
					 tabType = i  -1;
				 }
				Bundle bundle = new Bundle();
				bundle.putInt("tab_type", tabType);
				fragment.setArguments(bundle);
				fragments.add(fragment);
			}
		}
		mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return mTitles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				ULog.d(TAG, "getPageTitle position: " + position);
				return mTitles[position];
			}

			@Override
			public Fragment getItem(int position) {
				ULog.d(TAG, "getItem position: " + position);
				return fragments.get(position);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// super returns the fragment the FragmentManager actually attached, which after a
				// state restore can be a different instance from the list entry. Storing it keeps
				// onPageSelected's refreshData aimed at the live page.
				Fragment fragment = (Fragment) super.instantiateItem(container, position);
				fragments.set(position, fragment);
				return fragment;
			}

			// The empty body skips the superclass's removal and state saving, so each page, once
			// created, stays attached to the child FragmentManager.
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
			}

		};

		mOrderViewpager.setAdapter(mAdapter);
		mOrderViewpager.setCurrentItem(0);
		// Keeps one page on each side of the current tab alive.
		mOrderViewpager.setOffscreenPageLimit(1);
		mOrderIndicator.setViewPager(mOrderViewpager);
		// The icon span replaces the first of the hint's two leading spaces, so the second space
		// separates the icon from the text.
		CenterAlignImageSpan imageHint = new CenterAlignImageSpan(getActivity(), R.drawable.saas_search_icon);
		SpannableString spannableString = new SpannableString("  请输入姓名/订单号/住院号");
		spannableString.setSpan(imageHint, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		mSearchEdt.setHint(spannableString);
	}


	/**
	 * Hide/show transactions do not recreate the view, so the transparent status bar is reapplied
	 * each time the fragment becomes visible again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden){
			ULog.d(TAG, "onHiddenChange");
			StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent),0);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here because onCreate runs before onCreateView, where initViews picks the tabs from
		// this role.
		mRoleId = AccountManager.getInstance().getRoleId();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		mEventBus.unregister(this);
	}

	/**
	 * Jumps to the first tab and fills the search box with the key, with the cursor at the end.
	 * Setting the text fires the TextWatcher, which posts its own OrderTypeEvent before the one
	 * below. An empty key leaves the box unchanged but still posts.
	 */
	@Subscribe
	public void onEvent(ToOrderListEvent event) {
			mOrderViewpager.setCurrentItem(0);
			String key = event.getKey();
			if (!TextUtils.isEmpty(key)) {
				mSearchEdt.setText(key);
				mSearchEdt.setSelection(key.length());
			}
			EventBus.getDefault().post(new OrderTypeEvent(key));
	}

	private void initEvents() {
		mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				// The cast expects every page to be a BaseFragment; refreshData reloads the tab
				// just selected.
				BaseFragment fragment =  (BaseFragment) fragments.get(position);
				fragment.refreshData();
				hideKeyBoard(mSearchEdt);
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mSearchEdt.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Posts the untrimmed text on every change, including deletions down to an empty
				// box.
				inputKeyWords = mSearchEdt.getText().toString();
				EventBus.getDefault().post(new OrderTypeEvent(inputKeyWords));
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mKeyboardChangeListener = new KeyboardChangeListener(getActivity());
		mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {

			@Override
			public void onKeyboardChange(boolean isShow, int keyboardHeight) {
				// Shows the cursor only while the soft keyboard is up.
				if (isShow) {
					mSearchEdt.setCursorVisible(true);
				} else {
					mSearchEdt.setCursorVisible(false);
				}

			}
		});
	}

	private void initDatas() {
		// The callback registered here receives the hospital/department list that onclick
		// requests.
		mEngine = new UserEngine();
		mCallback = new UCallback();
		mEngine.register(mCallback);
	}
	@OnClick({R.id.tv_search_time, R.id.tv_search_branch})
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.tv_search_time:
				type = 2;
				showBranchView();
				mTvSearchTime.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.search_up,0);
				mTvSearchTime.setSelected(true);
				break;
			case R.id.tv_search_branch:
				getProgressDlg().show();
				type = 1;
				mEngine.getOrgAndBranchListReq(false, 0L, 0);
				mTvSearchBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.search_up,0);
				mTvSearchBranch.setSelected(true);
				break;
		}
	}
     public void showBranchView(){
		 // Stops a type 1 sheet from opening before any hospital/department list has been parsed.
		 if (type ==1 && (mRsp == null)){
			 Toast.makeText(mActivity, "数据加载中,请稍后", Toast.LENGTH_SHORT).show();
			 return;
		 }
		 // The sort rows reuse BranchModel: ids 1 and 2 become mSortType, and the names become the
		 // button label.
		 if (type == 2){
			 mBranchModelList.clear();
			 for (int i=1; i<3;i++) {
				 SaasModelPROTO.BranchModel.Builder branchBuilder = SaasModelPROTO.BranchModel.newBuilder();
				 if (i==1){
					 branchBuilder.setBranchName("下单时间");
				 }
				 else if (i ==2){
					 branchBuilder.setBranchName("床号");
				 }
				 branchBuilder.setId(i);
				 mBranchModelList.add(branchBuilder.build());
			 }
		 }
		 final MyActionSheet sheet = MyActionSheet.create(mActivity);
		 View view = View.inflate(mContext, R.layout.dialog_service_select_time, null);
		 LinearLayout.LayoutParams params;
		 // The hospital/department sheet takes half the screen height; the sort sheet wraps its
		 // content.
		 if (type == 1 ){
			  params = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.MATCH_PARENT,
					 UIUtil.getScreenHeight(mActivity) / 2);
		 }else {
			  params = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.MATCH_PARENT,
					 LinearLayout.LayoutParams.WRAP_CONTENT);
		 }
		 view.setLayoutParams(params);

		 RecyclerView recyclerLeft = (RecyclerView) view.findViewById(R.id.recycler_left);
		 RecyclerView recyclerRight = (RecyclerView) view.findViewById(R.id.recycler_right);
		 final TextView ivCancel = (TextView) view.findViewById(R.id.dialog_time_cancel);
		 final TextView ivComfirm = (TextView) view.findViewById(R.id.dialog_time_comfirm);
		 // Cancel and confirm both close the sheet and reset the arrow; only confirm updates the
		 // label and posts the filter. Values already stored by row taps remain in the fields
		 // either way, so a later confirm sends them.
		 View.OnClickListener listener = new  View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 sheet.dismiss();
				 if (type == 1){
					 mTvSearchBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.search_down,0);
					 mTvSearchBranch.setSelected(false);
				 }else {
					 mTvSearchTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_down, 0);
					 mTvSearchTime.setSelected(false);
				 }
				 switch (view.getId()){
					 case R.id.dialog_time_comfirm:
					 	if (type == 1) {
							// With one real hospital, the department name is shown. Otherwise the
							// hospital name is shown when the department id is 0, and the
							// department name when a department is chosen.
							if (mOrgList.size() == 2) {
								mTvSearchBranch.setText(mSelectedBranch);
							} else {
								if (mBranchId == 0) {
									mTvSearchBranch.setText(mSelectedOrg);
								} else {
									mTvSearchBranch.setText(mSelectedBranch);
								}
							}
						}else{
							mTvSearchTime.setText(mSortTypename);
						}
						 // Carries all three filters together, so confirming a sort also resends
						 // the current branch and org ids.
						 SearchBranchEvent event = new SearchBranchEvent();
						 event.setBranchId(mBranchId);
						 event.setOrgId(mOrgId);
						 event.setSortType(mSortType);
						 mEventBus.post(event);
						 break;
		    	}
		    }
        };
		 ivCancel.setOnClickListener(listener);
		 ivComfirm.setOnClickListener(listener);
		 mLeftAdapter = new LeftAdapter(R.layout.item_dialog_daylist, null);
		 mRightAdapter = new RightAdapter(R.layout.item_dialog_timelist, null);
		 recyclerLeft.setAdapter(mLeftAdapter);
		 recyclerRight.setAdapter(mRightAdapter);
		 recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
		 recyclerRight.setLayoutManager(new LinearLayoutManager(mContext));
		 mLeftAdapter.setNewData(mOrgList);
		 recyclerLeft.setAdapter(mLeftAdapter);
		 // The left list is hidden for sorting, and also when mOrgList holds only the synthetic
		 // entry plus one hospital.
		 if (type == 2 || mOrgList.size() <= 2){
			 recyclerLeft.setVisibility(View.GONE);
		 }
		 // Choosing a hospital resets the department to the 全部科室 row (id 0, position 0). It then
		 // rebuilds the right list from mRsp's map, keyed by org id; an org with no map entry gets
		 // only the synthetic row.
		 mLeftAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			 @Override
			 public void onItemClick(View view, int position) {
				SaasModelPROTO.OrgDistanceModel item = mLeftAdapter.getItem(position);
				 mSelectedOrg = item.getOrgVO().getOrgName();
				 mBranchId = 0;
				 mBranchModelList.clear();
				 mLeftPosition = position;
				 mLeftAdapter.notifyDataSetChanged();
				 mPosition = 0;
				 mRightAdapter.notifyDataSetChanged();
				 long orgId = item.getOrgVO().getOrgId();
				 SaasModelPROTO.BranchModelList branchModelList = mRsp.getMapMap().get(orgId);
				 SaasModelPROTO.BranchModel.Builder branchBuilder = SaasModelPROTO.BranchModel.newBuilder();
				 branchBuilder.setBranchName("全部科室");
				 branchBuilder.setId(0);
				 mBranchModelList.add(branchBuilder.build());
				 if (branchModelList !=  null) {
					 for (SaasModelPROTO.BranchModel model : branchModelList.getBranchListList()) {
						 mBranchModelList.add(model);
					 }
				 }
				 if (mBranchModelList.size() == 0){
					 mRightAdapter.setNewData(mBranchModelList);
				 }
				 // The org filter is stored on tap but is sent only on confirm.
				 mOrgId = item.getOrgVO().getOrgId();
			 }
		 });
		 mRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			 @Override
			 public void onItemClick(View view, int position) {
				 // The type flag decides whether the tap sets the department or the sort; either
				 // way it takes effect only on confirm.
				 SaasModelPROTO.BranchModel item = mRightAdapter.getItem(position);
				 if (type == 1) {
					 mPosition = position;
					 mSelectedBranch = item.getBranchName();
					 mBranchId = item.getId();
				 }else{
					 msortTypePosition = position;
					 mSortTypename = item.getBranchName();
					 // Sort row ids are only 1 or 2, so the int cast keeps the value.
					 mSortType = (int) item.getId();
				 }
				 mRightAdapter.notifyDataSetChanged();
			 }
		 });
		 mRightAdapter.setNewData(mBranchModelList);
		 // Scrolls the department list so the stored selection is visible when the sheet reopens.
		 if (type == 1) {
			 recyclerRight.scrollToPosition(mPosition);
		 }
		// Restores the arrow however the sheet is dismissed, not only through the two buttons.
		sheet.setOnDismissListener(new MyActionSheet.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (type == 1){
					mTvSearchBranch.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.search_down,0);
					mTvSearchBranch.setSelected(false);
				}else {
					mTvSearchTime.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.search_down,0);
					mTvSearchTime.setSelected(false);
				}
			}
		});
		 sheet.addView(view);
		 sheet.show();
	}

	/**
	 * Handles the hospital/department list reply. ResponseEngine routes it either to onError,
	 * which shows a toast and closes the progress dialog, or to onComplete with the body bytes.
	 */
	private class UCallback extends  UserCallback.Stub{
		@Override
		public void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetOrgAndBranchListSuccess(rsp);
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					CustomToast.makeAndShow(error);
					getProgressDlg().dismiss();
				}
				@Override
				public void onComplete(ByteString binBody) {
					try {
						// Both lists are rebuilt from scratch on each load.
						mOrgList.clear();
						mBranchModelList.clear();
						mRsp = AppInterfaceProto.GetOrgAndBranchListRsp.parseFrom(binBody);
						if (mRsp.getOrgListList().size() != 0){
							// Read below only when one hospital exists, so it is always set on
							// that path.
							mOrgModel = mRsp.getOrgList(0).getOrgVO();
						}
						// The synthetic 全部医院 entry with org id 0 goes first, so real hospitals
						// start at index 1.
						SaasModelPROTO.OrgDistanceModel.Builder builder = SaasModelPROTO.OrgDistanceModel.newBuilder();
						SaasModelPROTO.OrgVO.Builder orgBuilder = SaasModelPROTO.OrgVO.newBuilder();
						orgBuilder.setOrgName("全部医院");
						orgBuilder.setOrgId(0);
						builder.setOrgVO(orgBuilder.build());
						mOrgList.add(builder.build());
						for (SaasModelPROTO.OrgDistanceModel org: mRsp.getOrgListList()) {
							 mOrgList.add(org);
						}
						 // Exactly one real hospital: its departments are listed directly, after
						 // the 全部科室 row.
						 if (mOrgList.size() == 2){
							 SaasModelPROTO.BranchModelList branchModelList = mRsp.getMapMap().get(mOrgModel.getOrgId());
							 SaasModelPROTO.BranchModel.Builder branchBuilder = SaasModelPROTO.BranchModel.newBuilder();
							 branchBuilder.setBranchName("全部科室");
							 branchBuilder.setId(0);
							 mBranchModelList.add(branchBuilder.build());
							 if (branchModelList != null) {
								 for (SaasModelPROTO.BranchModel model :branchModelList.getBranchListList()) {
									 mBranchModelList.add(model);
								 }
							 }
						 }else {
							 // Several hospitals: the first load shows only the 全部科室 row, since no
							 // hospital has been tapped. Later loads rebuild the departments of
							 // the hospital at mLeftPosition.
							 if (isFirst) {
								 mPosition = 0;
								 SaasModelPROTO.BranchModel.Builder branchBuilder = SaasModelPROTO.BranchModel.newBuilder();
								 branchBuilder.setBranchName("全部科室");
								 branchBuilder.setId(0);
								 mBranchModelList.add(branchBuilder.build());
								 isFirst = false;
							 }else{
								 mOrgModel = mOrgList.get(mLeftPosition).getOrgVO();
								 SaasModelPROTO.BranchModelList branchModelList = mRsp.getMapMap().get(mOrgModel.getOrgId());
								 SaasModelPROTO.BranchModel.Builder branchBuilder = SaasModelPROTO.BranchModel.newBuilder();
								 branchBuilder.setBranchName("全部科室");
								 branchBuilder.setId(0);
								 mBranchModelList.add(branchBuilder.build());
								 if (branchModelList !=  null) {
									 for (SaasModelPROTO.BranchModel model : branchModelList.getBranchListList()) {
										 mBranchModelList.add(model);
									 }
								 }
							 }
						 }
						// The sheet opens only after the lists are rebuilt, so its adapters
						// receive the fresh data.
						getProgressDlg().dismiss();
						showBranchView();
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}
	}
	/**
	 * Colours the row at mLeftPosition with app_color and every other row with textC3. Row taps
	 * update mLeftPosition and call notifyDataSetChanged to repaint.
	 */
	private class LeftAdapter extends BaseQuickAdapter<SaasModelPROTO.OrgDistanceModel>{
		public LeftAdapter(int layoutResId, List<SaasModelPROTO.OrgDistanceModel> data) {
			super(layoutResId, data);
		}
		@Override
		protected void convert(BaseViewHolder helper, SaasModelPROTO.OrgDistanceModel item) {
			 int position = helper.getPosition();
			helper.setText(R.id.date,item.getOrgVO().getOrgName());
			 TextView tvDate = helper.getView(R.id.date);
			tvDate.setTextColor(getResources().getColor(R.color.textC3));
			if (mLeftPosition == position){
				tvDate.setTextColor(getResources().getColor(R.color.app_color));
			}else {
				tvDate.setTextColor(getResources().getColor(R.color.textC3));
			}
		}
	}
	/**
	 * The type flag chooses which stored position to highlight: mPosition for the department
	 * picker, msortTypePosition for the sort picker.
	 */
	private class RightAdapter extends BaseQuickAdapter<SaasModelPROTO.BranchModel>{
		public RightAdapter(int layoutResId, List<SaasModelPROTO.BranchModel> data) {
			super(layoutResId, data);
		}
		@Override
		protected void convert(BaseViewHolder helper, SaasModelPROTO.BranchModel item) {
 	        int position = helper.getPosition();
			TextView tvTime = helper.getView(R.id.time);
			tvTime.setText(item.getBranchName());
			tvTime.setTextColor(getResources().getColor(R.color.textC3));
			if (type == 1){
			    if (mPosition == position){
					tvTime.setTextColor(getResources().getColor(R.color.app_color));
				}else {
					tvTime.setTextColor(getResources().getColor(R.color.textC3));
				}
			}else{
				if (msortTypePosition == position){
					tvTime.setTextColor(getResources().getColor(R.color.app_color));
				}else {
					tvTime.setTextColor(getResources().getColor(R.color.textC3));
				}
			}

		}
	}
}
