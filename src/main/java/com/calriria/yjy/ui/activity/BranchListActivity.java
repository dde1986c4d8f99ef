/*
 * Lets the user pick a hospital and then one branch, or several branches, from server data, and
 * carries the choice on the launching Intent. init binds the views, registers a UserEngine
 * callback and the default EventBus, reads "flag" and "org_id", then requests the org and branch
 * list. The callback takes the first org and fills the branch list. Clicks store the choice as
 * extras on mIntent, which is the launching Intent itself. The bottom button either forwards it to
 * ChangeNewServiceActivity or returns it as the result. Another hospital can be picked in
 * HosptlListActivity, which replaces the cached response and reloads the branches.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BranchListActivity extends BaseActivity {
	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.title_bar_root_1)
	LinearLayout mTitleBarRoot1;
	@Bind(R.id.tv_org)
	TextView mTvOrg;
	@Bind(R.id.org_layout)
	LinearLayout mOrgLayout;
	@Bind(R.id.tv_1)
	TextView mTv1;
	@Bind(R.id.tv_2)
	TextView mTv2;
	@Bind(R.id.tv_3)
	TextView mTv3;
	@Bind(R.id.branch_list)
	RecyclerView mBranchList;
	@Bind(R.id.room_list)
	RecyclerView mRoomList;
	@Bind(R.id.bed_list)
	RecyclerView mBedList;
	@Bind(R.id.loading)
	LoadingLayout mLoading;
	@Bind(R.id.bottom_btn)
	TextView mBottomBtn;

	private BranchAdapter mBranchAdapter;
	private RoomAdapter mRoomAdapter;
	private BedAdapter mBedAdapter;

	/**
	 * Org id from the "org_id" extra, 0 when absent; it is sent with the request only when mFlag
	 * is 1.
	 */
	private long mOrgId;

	/**
	 * Currently shown hospital; it stays null until the first list arrives or a hospital is
	 * picked, and checkDatas rejects the selection while it is null.
	 */
	private SaasModelPROTO.OrgVO mOrgModel;

	// 1: pick a new branch, 2: multi-select branches, otherwise: single branch selection
	private int mFlag;

	/**
	 * Branches of the current hospital, as handed to mBranchAdapter; an empty list when the
	 * response has no entry for that org.
	 */
	private List<SaasModelPROTO.BranchModel> mBranchModelList;

	private static final int REQ_CODE_FOR_HOSP_DATA = 101;
	/**
	 * Org-to-branch response, keyed by org id; it is replaced both by the server reply and by the
	 * "rsp" extra returned from HosptlListActivity.
	 */
	private AppInterfaceProto.GetOrgAndBranchListRsp mRsp;
	private SaasModelPROTO.BedModelList mBedModelList;
	protected List<SaasModelPROTO.RoomModel> mNULLRoomList = new ArrayList<SaasModelPROTO.RoomModel>();
	/**
	 * Empty fallback given to the bed adapter when a room id has no entry in the room response
	 * map.
	 */
	protected List<SaasModelPROTO.BedModel> mNULLBedList = new ArrayList<SaasModelPROTO.BedModel>();
	private AppInterfaceProto.GetRoomListRsp mRoomListRsp;
	AppInterfaceProto.GetPriceReq.Builder mBuilder = AppInterfaceProto.GetPriceReq.newBuilder();
	Map<Integer, Long> map = new HashMap<>();
	/**
	 * Set to getIntent() in init, so every putExtra below writes onto the launching Intent; extras
	 * such as "branch", "org", "price", "id_list" and "name_list" build up on it until it is sent
	 * on or returned as the result.
	 */
	private Intent mIntent;
	private EventBus mEventBus;
	/**
	 * Selected branch ids for multi-select and the matching names; initView replaces the id list
	 * with the caller's "id_list" extra.
	 */
	ArrayList<Long> mBranchIdList = new ArrayList<>();
	ArrayList<String> mBranchNameList = new ArrayList<>();

	/**
	 * Draws one branch row. In multi-select mode a row is highlighted (check icon, app color,
	 * selected state) when its id is in mBranchIdList. In the other modes only the row at
	 * mBranchPosition is highlighted, and -1 highlights none.
	 */
	private class BranchAdapter extends BaseQuickAdapter<SaasModelPROTO.BranchModel> {
		public BranchAdapter(int layoutResId, List<SaasModelPROTO.BranchModel> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, SaasModelPROTO.BranchModel item) {
			LinearLayout root = helper.getView(R.id.root_view);
			ImageView ivGou = helper.getView(R.id.iv_gou);

			helper.setText(R.id.item_branch_text, item.getBranchName());
			final TextView tvText = helper.getView(R.id.item_branch_text);
			final int pos = helper.getPosition();
			// The icon starts hidden because rows are recycled and a previous binding may have
			// shown it.
			ivGou.setVisibility(View.GONE);

			if(mFlag==2){
				// Binding also records the name of each selected branch, so names for ids passed
				// in through "id_list" appear once their rows are drawn.
				if(mBranchIdList.contains(item.getId())){
					if(!mBranchNameList.contains(item.getBranchName())){
						mBranchNameList.add(item.getBranchName());
					}
					tvText.setSelected(true);
					ivGou.setVisibility(View.VISIBLE);

					tvText.setTextColor(getResources().getColor(R.color.app_color));
				}else{
					tvText.setSelected(false);
					ivGou.setVisibility(View.GONE);
					tvText.setTextColor(getResources().getColor(R.color.textC2));
				}
			}else{
				tvText.setSelected(mBranchPosition == pos ? true:false);

				if(mBranchPosition == pos){
					ivGou.setVisibility(View.VISIBLE);
					tvText.setTextColor(getResources().getColor(R.color.app_color));
				}else{
					ivGou.setVisibility(View.GONE);
					tvText.setTextColor(getResources().getColor(R.color.textC2));
				}
			}

		}
	}

	/**
	 * Rooms and beds reuse the branch row layout and highlight only the row whose position equals
	 * mRoomPosition or mBedPosition.
	 */
	private class RoomAdapter extends BaseQuickAdapter<SaasModelPROTO.RoomModel> {

		public RoomAdapter(int layoutResId, List<SaasModelPROTO.RoomModel> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, SaasModelPROTO.RoomModel item) {
			final TextView tvText = helper.getView(R.id.item_branch_text);
			helper.setText(R.id.item_branch_text, item.getRoomNo());
			LinearLayout root = helper.getView(R.id.root_view);
			final int pos = helper.getPosition();
			tvText.setSelected(mRoomPosition == pos ? true:false);
			if(mRoomPosition == pos){
				tvText.setTextColor(getResources().getColor(R.color.app_color));
			}else{
				tvText.setTextColor(getResources().getColor(R.color.textC2));
			}
		}
	}

	private class BedAdapter extends BaseQuickAdapter<SaasModelPROTO.BedModel> {

		public BedAdapter(int layoutResId, List<SaasModelPROTO.BedModel> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, SaasModelPROTO.BedModel item) {
			helper.setText(R.id.item_branch_text, item.getBedNo());
			TextView tvText = helper.getView(R.id.item_branch_text);
			final int pos = helper.getPosition();
			tvText.setSelected(mBedPosition == pos ? true:false);

			if(mBedPosition == pos){
				tvText.setTextColor(getResources().getColor(R.color.app_color));
			}else{
				tvText.setTextColor(getResources().getColor(R.color.textC2));
			}
		}
	}

	/**
	 * A String posted on the default bus that equals "close" finishes this screen; other strings
	 * are ignored.
	 */
	@Subscribe
	public void onEvent(String msg){
		if(msg.equals("close")){
			finish();
			return;
		}
	}

	/**
	 * Must run after initView, because it attaches listeners to the adapters created there.
	 */
	private void initEvents() {
		mBranchAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				SaasModelPROTO.BranchModel item = mBranchAdapter.getItem(position);

				// Multi-select toggles membership: a click on id 7 adds 7 and its name, and a
				// second click removes both. getId() yields a long, so remove takes the Object
				// overload and removes by value, not by index.
				if(mFlag == 2){
					mBranchAdapter.notifyDataSetChanged();
					if(mBranchIdList.contains(item.getId())){
						mBranchIdList.remove(item.getId());
						mBranchNameList.remove(item.getBranchName());
					}else{
						mBranchIdList.add(item.getId());
						mBranchNameList.add(item.getBranchName());
					}
					mBranchAdapter.notifyDataSetChanged();
					// The last clicked branch is stored as "branch" whether it was just added or
					// removed.
					mIntent.putExtra("branch", item);

				}else{
					// notifyDataSetChanged follows because the previously selected row must redraw
					// too, to lose its highlight.
					mBranchPosition = position;
					mBranchAdapter.notifyItemChanged(mBranchPosition);
					mBranchAdapter.notifyDataSetChanged();

					mBranchId = item.getId();

					// Requests the branch price; onGetPriceSuccess then stores it on mIntent as
					// "price".
					mEngine.getPriceReq(mBranchId);
					mIntent.putExtra("branch", item);
				}
			}
		});

		mRoomAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				mRoomPosition = position;
				mRoomAdapter.notifyItemChanged(mRoomPosition);
				mRoomAdapter.notifyDataSetChanged();
				SaasModelPROTO.RoomModel item = mRoomAdapter.getItem(position);
				// Beds are looked up by room id; room rows exist only after onGetRoomListSuccess
				// has set mRoomListRsp and filled this adapter.
				SaasModelPROTO.BedModelList bedModelList = mRoomListRsp.getMapMap().get(item.getRoomId());

				List<SaasModelPROTO.BedModel> listList;
				if (bedModelList == null){
					listList = mNULLBedList;
				}else{
					listList = bedModelList.getBedListList();
				}
				mBedAdapter.setNewData(listList);
				// The three tabs act as a step marker: a loaded room list selects mTv2, and a
				// chosen room selects mTv3.
				mTv1.setSelected(false);
				mTv2.setSelected(false);
				mTv3.setSelected(true);
			}
		});
		mBedAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				mBedPosition = position;
				mBedAdapter.notifyItemChanged(mBedPosition);
				mBedAdapter.notifyDataSetChanged();
				SaasModelPROTO.BedModel item = mBedAdapter.getItem(position);
			}
		});
	}

	/**
	 * Shows the progress dialog that each callback dismisses. Flag 1 sends true with mOrgId, flag
	 * 2 sends false, 0, 1, and any other flag sends false, 0, 0.
	 */
	private void requestDatas() {
		getProgressDlg().show();
		if(mFlag == 1){
			mEngine.getOrgAndBranchListReq(true, mOrgId,0);
		}else if (mFlag == 2){
			mEngine.getOrgAndBranchListReq(false, 0,1);
		} else {
			mEngine.getOrgAndBranchListReq(false, 0, 0);
		}
	}

	private void initDatas() {
		requestDatas();
	}

	private int	mBedPosition=-1;
	private int	mRoomPosition=-1;
	private int	mBranchPosition=-1;
	private UserEngine mEngine;
	private long mBranchId;
	private Callback mCallback;
	private void initView() {
		mBranchIdList = (ArrayList<Long>) getIntent().getSerializableExtra("id_list");

		ShadowUtils.createBottomShadowFloat(this, mOrgLayout);

		mBranchList.setLayoutManager(new LinearLayoutManager(mContext));
		mRoomList.setLayoutManager(new LinearLayoutManager(mContext));
		mBedList.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapters start with null data and receive their lists through setNewData as
		// responses arrive.
		mBranchAdapter = new BranchAdapter(R.layout.item_branch, null);
		mRoomAdapter = new RoomAdapter(R.layout.item_branch, null);
		mBranchList.setAdapter(mBranchAdapter);
		mRoomList.setAdapter(mRoomAdapter);
		mBedAdapter = new BedAdapter(R.layout.item_branch, null);
		mBedList.setAdapter(mBedAdapter);
		//设置标题栏
		mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "科室信息", 0, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving by the back arrow sets no result, so the caller gets the default
				// cancelled result.
				finish();
			}
		}, null);
		// Flag 1 replaces the title that was set just above.
		if (mFlag == 1){
			mTitleBar.setTitle("选择新科室");
		}
		//设置空白页
		mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(this, "暂无关联科室"));
	}

	@OnClick({R.id.org_layout, R.id.bottom_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.org_layout:
				// Hospital switching is disabled in multi-select. The other modes open
				// HosptlListActivity with flag 4 and get the pick back in onActivityResult.
				if (mFlag == 2) {
					// 不作处理

				} else {
					Bundle bun = new Bundle();
					bun.putInt("flag", 4);
					startActivityForResult(HosptlListActivity.class, bun, REQ_CODE_FOR_HOSP_DATA);
				}
				break;
			case R.id.bottom_btn:
				// 确定按钮
				if (mFlag == 1){
					// Forwards the whole launching Intent, with its "org", "branch" and "price"
					// extras, and this screen stays open.
					mIntent.setClass(mContext,ChangeNewServiceActivity.class);
					startActivity(mIntent);
				} else if (mFlag == 2) {

					// Names are rebuilt in the order of mBranchIdList by matching ids against the
					// current hospital's branches. An id with no matching branch gets no name: for
					// ids [5, 9] with only 9 loaded, the list holds just the name of branch 9.
					if (mBranchModelList != null) {
						mBranchNameList.clear();
						for (Long id : mBranchIdList) {
							for (SaasModelPROTO.BranchModel b : mBranchModelList) {
								if (b.getId() == id) {
									mBranchNameList.add(b.getBranchName());
									break;
								}
							}
						}
					}
					mIntent.putExtra("id_list", mBranchIdList);
					mIntent.putExtra("name_list", mBranchNameList);
					setResult(RESULT_OK, mIntent);
					finish();

				}else {
					// checkDatas returns true when something is missing, so the result is returned
					// only once both hospital and branch are set.
					if (!checkDatas()) {
						setResult(RESULT_OK, mIntent);
						finish();
					}
				}
				break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, a cancel or a missing Intent leaves the screen unchanged.
		if(resultCode == RESULT_OK && requestCode == REQ_CODE_FOR_HOSP_DATA && data != null){
			SaasModelPROTO.OrgDistanceModel item = (SaasModelPROTO.OrgDistanceModel) data.getSerializableExtra("item");
			mRsp = (AppInterfaceProto.GetOrgAndBranchListRsp) data.getSerializableExtra("rsp");
			mOrgModel = item.getOrgVO();
			// The stored branch and the highlighted position belong to the previous hospital, so
			// both are cleared before the new branch list is drawn.
			mIntent.removeExtra("branch");
			mBranchPosition = -1;
			initBranchList();
		}
	}

	/**
	 * Returns true when the selection is incomplete, after a toast for the first missing item,
	 * checking the hospital before the branch.
	 */
	private boolean checkDatas() {
		boolean flag = true;
		SaasModelPROTO.BranchModel branchModel = (SaasModelPROTO.BranchModel) mIntent.getSerializableExtra("branch");

		if (mOrgModel == null) {
			CustomToast.makeAndShow("请选择医院");
		}else if (branchModel == null) {
			CustomToast.makeAndShow("请选择科室");
		}else {
			flag = false;
		}

		return flag;
	}

	/**
	 * Needs mOrgModel and mRsp to be set. It also stores the hospital as "org" and sets the
	 * loading layout to status 1 when there are no branches, or 0 otherwise.
	 */
	private void initBranchList() {
		setTvText(mTvOrg, mOrgModel.getOrgName(), "暂无");

		// 通过orgID 获取branch数据
		SaasModelPROTO.BranchModelList list = mRsp.getMapMap().get(mOrgModel.getOrgId());

		mIntent.putExtra("org", mOrgModel);

		if (list == null)
		{
			mBranchModelList = new ArrayList<>();
		}else{
			mBranchModelList = list.getBranchListList();
		}
		if (mBranchModelList.size() == 0){
			mLoading.setStatus(1);
		}else {
			mLoading.setStatus(0);
		}
		mBranchAdapter.setNewData(mBranchModelList);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_branch_list;
	}

	@Override
	protected void init() {
		ButterKnife.bind(this);
		mEngine = new UserEngine();
		mCallback = new Callback();
		mEngine.register(mCallback);

		mEventBus = EventBus.getDefault();
		mEventBus.register(this);
		mFlag = getIntent().getIntExtra("flag", 0);
		mOrgId = getIntent().getLongExtra("org_id", 0);
		mIntent = getIntent();
		initView();
		initDatas();
		initEvents();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops a later "close" post from reaching this activity once it is
		// destroyed.
		mEventBus.unregister(this);
		ButterKnife.unbind(this);
	}


	/**
	 * Each handler wraps the response in a ResponseEngine whose onError and onComplete both
	 * dismiss the progress dialog; a parse failure only prints the stack trace.
	 */
	private class Callback extends UserCallback.Stub {

		@Override
		public void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetOrgAndBranchListSuccess(rsp);
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					// Only this handler shows the server's error text to the user.
					CustomToast.makeAndShow(error);
					getProgressDlg().dismiss();
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					try {
						mRsp = AppInterfaceProto.GetOrgAndBranchListRsp.parseFrom(binBody);
						// An empty org list shows the empty page. Otherwise the first org becomes
						// the current hospital.
						if (mRsp.getOrgListCount() > 0) {
							mOrgModel = mRsp.getOrgList(0).getOrgVO();
							initBranchList();
						} else {
							mLoading.setStatus(1);
						}
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}

		@Override
		public void onGetRoomListSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetRoomListSuccess(rsp);
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
				}

				@Override
				public void onComplete(ByteString binBody) {
					try {
						getProgressDlg().dismiss();
						mRoomListRsp = AppInterfaceProto.GetRoomListRsp.parseFrom(binBody);
						mBedModelList = mRoomListRsp.getMapMap().get(mBranchId);
						List<SaasModelPROTO.RoomModel>  roomListList = mRoomListRsp.getRoomListList();
						mRoomAdapter.setNewData(roomListList);
						mTv1.setSelected(false);
						mTv2.setSelected(true);
						mTv3.setSelected(false);
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}

		@Override
		public void onGetPriceSuccess(InterfaceProto.ResponseItem rsp) {
			super.onGetPriceSuccess(rsp);
			ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
					getProgressDlg().dismiss();
				}

				@Override
				public void onComplete(ByteString binBody) {
					getProgressDlg().dismiss();
					try {
						AppInterfaceProto.GetPriceRsp getPriceRsp = AppInterfaceProto.GetPriceRsp.parseFrom(binBody);
						// The parsed price travels on mIntent as "price"; a later branch click
						// requests a new one, which replaces it.
						mIntent.putExtra("price",getPriceRsp);
					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});
			engine.response(rsp);
		}
	}
}
