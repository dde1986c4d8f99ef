/*
 * Shows a radar-style searching animation while it fetches organisations near the device's
 * location, then shows how many were found and lets the user pick the nearest one or open the full
 * list. init binds views, registers a Callback with a UserEngine and calls initView, which starts
 * three rotating circles and sends the search request. The response comes back through Callback
 * and is parsed into mOrgListList. After a fixed two-second delay, refreshUI stops the animations
 * and fills the text views. The two rows stay disabled until data arrives, which keeps onClick
 * from reading a list that is not there yet.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nineoldandroids.animation.ObjectAnimator;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.LBSProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：附近的医院
 */
public class NearByHosptlActivity extends BaseActivity {
	private static final String TAG = "NearByHosptlActivity";

	/**
	 * Registered with mEngine in init; it receives the search response and request failures.
	 */
	private Callback mCallback;
	private UserEngine mEngine;

	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.anim_innner)  //内层圆
	ImageView mAnimInnner;
	@Bind(R.id.anim_center)  //中间圆
	ImageView mAnimCenter;
	@Bind(R.id.anim_outer)  //外层圆
	ImageView mAnimOuter;
	@Bind(R.id.anim_text)
	TextView mAnimText;
	@Bind(R.id.tv_nearest_hosp)
	TextView mTvNearestHosp;
	@Bind(R.id.nearest_hosp)
	LinearLayout mNearestHosp;
	@Bind(R.id.tv_nearby_hosp)
	TextView mTvNearbyHosp;
	@Bind(R.id.nearby_hosp)
	LinearLayout mNearbyHosp;
	@Bind(R.id.data_layout)
	LinearLayout mDataLayout;

	/**
	 * Null until a successful response; the nearest row is enabled only when this list is
	 * non-empty.
	 */
	private List<SaasModelPROTO.OrgDistanceModel> mOrgListList;
	/**
	 * mAnimation spins the inner circle, mOutAnimation the outer one and mCenterAnimation the
	 * middle one; all three repeat until stopAllAnimation cancels them.
	 */
	private ObjectAnimator mAnimation;
	private ObjectAnimator mOutAnimation;
	private ObjectAnimator mCenterAnimation;
	/**
	 * Carries the delayed refreshUI work; onDestroy clears it so the delayed block does not touch
	 * views after unbind.
	 */
	private final Handler mHandler = new Handler();


	@Override
	protected void init() {
		// Must come before initView, which uses the bound title bar and circle views.
		ButterKnife.bind(this);

		mCallback = new Callback();
		mEngine = new UserEngine();
		// The callback is registered before requestDatas runs, so it is in place when the search
		// answer arrives.
		mEngine.register(mCallback);

		initView();

	}

	private void initView() {
		mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "附近医院", 0, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);

		//开始动画
		startCenterAnim();
		startInnerAnim();
		startOuterAnim();

		requestDatas();

		//数据返回前禁止点击
		mNearbyHosp.setEnabled(false);
		mNearestHosp.setEnabled(false);
	}

	/**
	 * Reused across requests; each requestDatas call overwrites the same five fields before
	 * sending.
	 */
	AppInterfaceProto.GetOrgListReq.Builder mBuilder = AppInterfaceProto.GetOrgListReq.newBuilder();

	private void requestDatas() {
		// Latitude, longitude and area code come from the location AMapLBSEngine currently holds.
		LBSProto.LbsData lbsData = AMapLBSEngine.getInstance().getLbsData();
		mBuilder.setLat(lbsData.getLocation().getLatitude());
		mBuilder.setLng(lbsData.getLocation().getLongitude());
		mBuilder.setAdcode(lbsData.getLocation().getAdCode());
		// Asks for the first page, with a page size of ten.
		mBuilder.setPageNo(1);
		mBuilder.setPageSize(10);
		mEngine.searchOrgList(mBuilder);
	}



	//外层圆
	private void startOuterAnim() {
		// One full clockwise turn every 1800 ms, a little faster than the inner circle's 2000 ms,
		// so the two rings drift against each other.
		mOutAnimation = ObjectAnimator.ofFloat(mAnimOuter, "rotation", 0f, 360f);
		mOutAnimation.setRepeatCount(ObjectAnimator.INFINITE);
		mOutAnimation.setDuration(1800);
		mOutAnimation.setInterpolator(new LinearInterpolator());
		mOutAnimation.start();
	}

	//内层圆
	private void startInnerAnim() {
		mAnimation = ObjectAnimator.ofFloat(mAnimInnner, "rotation", 0f, 360f);
		mAnimation.setRepeatCount(ObjectAnimator.INFINITE);
		mAnimation.setDuration(2000);
		mAnimation.setInterpolator(new LinearInterpolator());
		mAnimation.start();
	}

	//中间圆
	private void startCenterAnim() {
		// Runs from 360 to 0, so the middle ring turns the opposite way to the inner and outer
		// rings, at the same 2000 ms per turn as the inner one.
		mCenterAnimation = ObjectAnimator.ofFloat(mAnimCenter, "rotation", 360f, 0f);
		mCenterAnimation.setRepeatCount(ObjectAnimator.INFINITE);
		mCenterAnimation.setDuration(2000);
		mCenterAnimation.setInterpolator(new LinearInterpolator());
		mCenterAnimation.start();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_nearby_hosptl;
	}

	/**
	 * Reachable only after a response enables the rows. The nearest row posts the first
	 * organisation's OrgVO on the default EventBus and closes this screen; the nearby row opens
	 * HosptlListActivity with flag 2 and also closes this screen.
	 */
	@OnClick({R.id.nearest_hosp, R.id.nearby_hosp})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.nearest_hosp: //显示第一个
				SaasModelPROTO.OrgVO orgVO = mOrgListList.get(0).getOrgVO();
				EventBus.getDefault().post(orgVO);
				finish();
				break;
			case R.id.nearby_hosp: //显示全部
				Intent intent = new Intent(mContext, HosptlListActivity.class);
				intent.putExtra("flag", 2);
				startActivity(intent);
				finish();
				break;
		}
	}

	/**
	 * Relies on all three animators existing, which holds once initView has run.
	 */
	private void stopAllAnimation() {
		mAnimation.cancel();
		mOutAnimation.cancel();
		mCenterAnimation.cancel();
	}

	private class Callback extends UserCallback.Stub {
		@Override
		public void onSearchOrgSuccess(InterfaceProto.ResponseItem rsp) {
			super.onSearchOrgSuccess(rsp);
			// ResponseEngine splits the response item into an error path, which is only logged,
			// and a completion path that carries the protobuf body.
			ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
				@Override
				public void onError(ErrProto.APP_ERROR_CODE code, String errMsg, ByteString body) {
					ULog.d(TAG, errMsg);
				}

				@Override
				public void onComplete(ByteString body) {
					try {
						// If parsing fails, the stack trace is printed and nothing else changes:
						// the rows stay disabled and the circles keep spinning.
						AppInterfaceProto.GetOrgListRsp orgListRsp = AppInterfaceProto.GetOrgListRsp.parseFrom(body);
						mOrgListList = orgListRsp.getOrgListList();
						refreshUI(orgListRsp);
						// The nearby row is enabled even for zero results, but the nearest row
						// needs at least one entry because onClick reads index 0.
						mNearbyHosp.setEnabled(true);
						mNearestHosp.setEnabled(!mOrgListList.isEmpty());

					} catch (InvalidProtocolBufferException e) {
						e.printStackTrace();
					}
				}
			});

			responseEngine.response(rsp);
		}

		@Override
		public void onUniversalRequestFail(int errCode) {
			super.onUniversalRequestFail(errCode);
			// On failure this dismisses the progress dialog, shows the message mapped from errCode
			// and stops the circles, without enabling either row.
			getProgressDlg().dismiss();
			ULog.e("onGetUserAddrListFail", "" + errCode);
			String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
			CustomToast.makeAndShow(msg);
			stopAllAnimation();
		}
	}

	/**
	 * Waits 2000 ms before showing results, so the search animation stays up at least that long
	 * after the response. Example: with 3 entries, the nearest text gets the first entry's
	 * organisation name and the summary text shows the count 3.
	 */
	private void refreshUI(final AppInterfaceProto.GetOrgListRsp orgListRsp) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				stopAllAnimation();
				if (orgListRsp.getOrgListCount() > 0) {
					mTvNearestHosp.setText(orgListRsp.getOrgList(0).getOrgVO().getOrgName());
				}
				mTvNearbyHosp.setText("附近有" + orgListRsp.getOrgListCount() + "家相关医院机构");
				mAnimText.setText("");
				animaToshowDataViews();
				animaToShowHouse();
			}
		}, 2000);
	}

	private void animaToShowHouse() {
	}

	private void animaToshowDataViews() {
		mDataLayout.setVisibility(View.INVISIBLE);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		// Scales from zero to full size about the view's own centre (pivot 0.5, 0.5) while the
		// alpha animation fades it in from transparent.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

		// Passing true to AnimationSet makes the fade and the scale share the set's linear
		// interpolator and its 500 ms duration.
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setInterpolator(new LinearInterpolator());
		animationSet.setDuration(500);
		animationSet.setFillAfter(true);
		animationSet.setFillBefore(false);
		animationSet.setRepeatMode(Animation.REVERSE);
		animationSet.setRepeatCount(Animation.INFINITE);
		animationSet.setStartOffset(0);

		animationSet.cancel();
		animationSet.reset();

		mDataLayout.startAnimation(animationSet);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending refreshUI runnable before unbind nulls the fields it would write to.
		mHandler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this);
	}
}
