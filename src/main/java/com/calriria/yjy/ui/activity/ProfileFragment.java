/*
 * Profile tab of the home screen, with an avatar, a title bar whose right button opens settings,
 * and a two-page pager driven by a tab strip. A ServiceEngine created in onCreate fetches user
 * info and settings on every resume, and user info again whenever the tab is shown. Its replies
 * reach Callback, which saves them in AccountManager and turns the unread count into a dot on the
 * second tab. Views are bound in onCreateView and set up in onViewCreated. The EventBus string
 * "msglist" switches the pager to the second page. onDestroyView releases the views, the bus and
 * the engine callback.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.event.ShowMsgDotEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.HomeTabFragment;
import com.calriria.yjy.ui.fragment.MyDataFragment;
import com.calriria.yjy.ui.fragment.MyMsgFragment;
import com.calriria.yjy.ui.widget.PagerSlidingTabStrip;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProfileFragment extends HomeTabFragment {

    public final static String TAG = "ProfileFragment";

    @Bind(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    private EventBus mEventBus;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStrip mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;
    /**
     * Last user info parsed from the server. It is also saved in AccountManager.
     */
    private AppInterfaceProto.GetHgInfoRsp mRsp;
    private ServiceEngine mEngine;
    private Callback mCallback;

    private FragmentPagerAdapter mAdapter;
    private String[] mTitles = new String[]{"我的资料", "消息通知"};
    /**
     * Holds the two page fragments by position. The adapter's instantiateItem replaces each entry
     * with the fragment the child FragmentManager actually attaches.
     */
    List<Fragment> fgs = new ArrayList<>();

    @Override
    public int tabIndex() {
        return 2;
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        // Inflates only once and reuses mView afterwards. Binding again each call points the
        // fields at that view.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), null);
        }
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        ULog.d("linlin", "onHiddenChanged");
        // Acts only when the tab becomes visible: it recolors the status bar and fetches user info
        // again, so the message dot follows the server count. Hiding the tab does nothing here.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.app_color), 0);
            mEngine.getUserInfo(0L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs many times, and EventBus throws if the same subscriber registers twice, so
        // the check is needed.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        // Both requests repeat on every resume, and their replies come back through Callback.
        mEngine.getUserInfo(0L);
        mEngine.getSetting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_profile_old, null);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.app_color), 0);
        // Binds the fields to this root view, which onViewCreated then sets up.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initDatas();
        initEvent();
    }

    private void initView() {
        mIvUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mTitleBar.setTitle(0, "", "我的", R.drawable.my_settings, "", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));
        // Clearing first keeps the list at exactly two entries when the view is rebuilt, matching
        // getCount, which is the length of mTitles (2).
        fgs.clear();
        fgs.add(new MyDataFragment());
        fgs.add(new MyMsgFragment());
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fgs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // When the FragmentManager already holds a fragment for this position, super
                // returns it without calling getItem. Storing it back keeps fgs pointing at the
                // live page.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fgs.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        mOrderIndicator.setViewPager(mOrderViewpager);
        setmOrderIndicatorValue();
    }

    @Subscribe
    public void onEvent(ShowMsgDotEvent event) {
    }

    private void setmOrderIndicatorValue() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 2.5 dp becomes pixels through the display metrics, for example 5 px at density 2.0.
        mOrderIndicator.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, dm));
        mOrderIndicator.setIndicatorColorResource(R.color.my_data_white_color);
        mOrderIndicator.setIndicatorinFollowerTv(false);
        // Shows tab 1's dot at first, until setMessageCount applies the count from the server.
        mOrderIndicator.setMsgToast(1, true);
        mOrderIndicator.setMsgToastPager(false);
        // 16 sp is scaled by the font density and cut to an int, for example 48 px at a scaled
        // density of 3.0.
        mOrderIndicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        mOrderIndicator.setSelectedTextColorResource(R.color.white_color);
        mOrderIndicator.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm));
        mOrderIndicator.setTextColor(getResources().getColor(R.color.white_color));
        mOrderIndicator.setUnderlineColorResource(R.color.app_color);
        mOrderIndicator.setTabBackground(0);
        mOrderIndicator.setShouldExpand(true);
    }

    private void initDatas() {

        // The avatar comes from cached user info, and only when the user is logged in and that
        // info exists.
        if (AccountManager.getInstance().isLogined()) {
            AppInterfaceProto.GetHgInfoRsp userInfo = AccountManager.getInstance().getUserInfo();
            if (userInfo != null) {
                GlideUtils.loadImageView(getActivity(), userInfo.getPicUrl(), mIvUserHead);
            }
        }
    }

    private void initEvent() {
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                BaseFragment fragment = (BaseFragment) fgs.get(position);
                // Selecting the first page hides the dots. Selecting the second page leaves them
                // as they are.
                if (position == 0) {
                    mOrderIndicator.setMsgToastPager(false);
                    mOrderIndicator.setMsgToast(0, false);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(String data) {
        ULog.d(data);
        // Every String posted on the bus is logged, but only "msglist" acts, and it selects page
        // 1.
        if (data.equals("msglist")) {
            ULog.d("消息页收到了通知");
            mOrderViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and stops bus events and engine replies once the view is gone.
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
        mEngine.unregister(mCallback);
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    CustomToast.makeAndShow(error);
                    // An error numbered 1 also logs the user out.
                    if (err.getNumber() == 1) {
                        logout();
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetHgInfoRsp.parseFrom(binBody);
                        // The dot is updated before the info is saved. The full name is then read
                        // back from AccountManager only for the log.
                        setMessageCount(mRsp.getMsgNum());
                        AccountManager.getInstance().saveUserInfo(mRsp);
                        String fullName = AccountManager.getInstance().getUserInfo().getFullName();
                        ULog.d(TAG, "Saved Value:  " + fullName);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // A failed request dismisses the progress dialog and shows the message that
            // ResultMessage maps to the code.
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onGetSettingSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSettingSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetSettingRsp settingRsp = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);
                        // Saved before anything is read from the lists, so the catch below cannot
                        // lose the settings.
                        AccountManager.getInstance().saveSettingRsp(settingRsp);
                        // An empty item or language list only skips this log line, after the
                        // settings are already saved.
                        SaasModelPROTO.IndexServiceItem indexServiceItem = settingRsp.getItemsList().get(0);
                        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
                        Log.d(TAG, settings.getLanguageList(0).getName() + "::" + indexServiceItem.getIconDesc());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                        ULog.d(TAG, "settings has no item or language");
                    }
                }
            });
            engine.response(rsp);
        }
    }

    private void setMessageCount(int msgNum) {
        // A count of 0 hides both dots. Any other count shows only tab 1's dot, so 3 unread
        // messages put a dot on the second tab.
        if (msgNum == 0) {
            mOrderIndicator.setMsgToast(1, false);
            mOrderIndicator.setMsgToast(0, false);
        } else {
            mOrderIndicator.setMsgToast(1, true);
            mOrderIndicator.setMsgToast(0, false);
        }
    }

    public void logout() {
        Intent intent = new Intent();
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        AccountManager.getInstance().logout();
        // Every activity is closed before the login screen starts, so the login screen is left as
        // the only open screen.
        BaseApplication.getApplication().closeAllActivitys();
        BaseApplication.getContext().startActivity(intent);
    }
}
