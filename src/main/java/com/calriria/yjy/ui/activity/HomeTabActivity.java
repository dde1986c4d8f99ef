/*
 * Hosts the app's main screen as three tabs (workbench, orders, profile), each backed by a
 * fragment, and switches tabs in response to EventBus events. init does the setup in a fixed
 * order: it binds the views, checks for upgrades, requests server settings through a ServiceEngine
 * whose Callback saves the result in AccountManager, and registers the push services and the event
 * bus. It then builds the tab item views and attaches a fragment to each. The TAB_IDX constants
 * serve both as tab positions and as indexes into mTabItems. The back key is intercepted so the
 * app finishes only on a second press within two seconds.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.event.OnCreatOrderSuccessEvent;
import com.calriria.yjy.event.ShowMsgDotEvent;
import com.calriria.yjy.event.ToOrderListEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.push.HWPush;
import com.calriria.yjy.push.Jpush;
import com.calriria.yjy.push.MiPush;
import com.calriria.yjy.ui.fragment.HomeFragment;
import com.calriria.yjy.ui.fragment.OrderFragment;
import com.calriria.yjy.ui.widget.CustomTabWidget;
import com.calriria.yjy.ui.widget.NewCustomTabHost;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.ULog;
import com.tencent.bugly.beta.Beta;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabActivity extends BaseTabActivity {

    public static final String KEY_TAB_IDX = "tab_idx";

    public static final int TAB_IDX_HOME = 0; // "工作台";

    public static final int TAB_IDX_ORDER = 1;  // "订单",
    public static final int TAB_IDX_PROFILE = 2; // "我的";

    @Bind(android.R.id.tabhost)
    NewCustomTabHost mTabhost;
    @Bind(android.R.id.tabcontent)
    FrameLayout mTabcontent;
    @Bind(android.R.id.tabs)
    CustomTabWidget mTabs;
    @Bind(R.id.contentFrame)
    RelativeLayout mContentFrame;
    @Bind(R.id.publish_container)
    FrameLayout mPublishContainer;
    private View mDot;
    private long mExitTime;
    private String TAG = "HomeTabActivity";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_tab;
    }
    private EventBus mEventBus;

    @Override
    protected void init() {
        // Binding has to come first, because mTabhost and the other bound fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        Beta.checkUpgrade(false,false);
        ServiceEngine engine = new ServiceEngine();

        Callback callback = new Callback();
        engine.register(callback);
        engine.getSetting();
        
        //推送初始化
        new MiPush().registPush(this);
        new Jpush().registPush(this);
        new HWPush().registPush(this);
        // A stored token is reported again only when one exists, 2000 ms later, on the main thread
        // handler.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getPushToken())){
            ThreadManager.getMainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AccountManager.getInstance().reportPushToken(AccountManager.getInstance().getPushToken());
                }
            }, 2000);
        }

        ULog.d(TAG, "androidId:== " + " " +  Global.getAndroidid());
        mEventBus = EventBus.getDefault();
        // Pairs with the unregister in onDestroy; without that call the default bus would keep
        // delivering events to a destroyed activity.
        mEventBus.register(this);
        // Must run before the addFrame calls, which read mTabItems at the TAB_IDX positions.
        initTabItems();

        addFrame(HomeFragment.class, mTabItems[TAB_IDX_HOME]);
        addFrame(OrderFragment.class, mTabItems[TAB_IDX_ORDER]);
        addFrame(ProfileFragment.class, mTabItems[TAB_IDX_PROFILE]);
        // A "flag" extra of 1 selects the home tab; a missing extra defaults to -1 and leaves the
        // tab selection unchanged.
        int flag= getIntent().getIntExtra("flag",-1);
        if (flag==1){
            setCurrentTab(TAB_IDX_HOME);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    @Subscribe
    public void onEvent(ShowMsgDotEvent event) {
        if (!AccountManager.getInstance().isLogined()){
            startActivity(new Intent(mContext, LoginActivity.class));
        }else {
            mDot.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles the settings reply requested in init: ResponseEngine routes it to onError, which
     * toasts the error text, or to onComplete, which parses the body as GetSettingRsp and stores
     * it; a body that fails to parse is only logged.
     */
    class Callback extends ServiceCallback.Stub{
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
                            AccountManager.getInstance().saveSettingRsp(settingRsp);

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }
                });
                engine.response(rsp);
        }
    }
    public void setCurrentTab(int tabId) {
        mTabhost.setCurrentTab(tabId);
    }

    private View[] mTabItems = null;

    /**
     * The array order must match the TAB_IDX values, e.g. mTabItems[1] is the orders item.
     */
    private void initTabItems() {
        View tab1 = createTabItem(TAB_IDX_HOME, R.drawable.tab_item_home_selector, R.layout.tab_item_normal, "工作台");
        View tab2 = createTabItem(TAB_IDX_ORDER, R.drawable.tab_item_order_selector, R.layout.tab_item_normal, "订单");
        View tab4 = createTabItem(TAB_IDX_PROFILE, R.drawable.tab_item_profile_selector, R.layout.tab_item_normal, "我的");
        mTabItems = new View[]{tab1, tab2, tab4};
    }

    /**
     * Inflates the item without a parent and uses the selector drawable as the icon background;
     * mDot is reassigned for each item that has an image view, so it ends up as the dot of the
     * last such item, the profile item when all three have one.
     */
    private View createTabItem(int index, int resId, int latyouId, String text) {
        View tabItem = super.getLayoutInflater().inflate(latyouId, null);
        ImageView imageView = (ImageView) tabItem.findViewById(R.id.tab_item_image);
        if (imageView != null) {
            imageView.setBackgroundResource(resId);
            mDot = tabItem.findViewById(R.id.push_dot_my);
        }
        return tabItem;
    }

    public View[] getTabItems() {
        return mTabItems;
    }

    @Subscribe
    public void onEvent(OnCreatOrderSuccessEvent event) {
        setCurrentTab(TAB_IDX_ORDER);
    }

    @Subscribe
    public void onEvent(ToOrderListEvent event) {
        setCurrentTab(TAB_IDX_ORDER);
    }
    @Subscribe
    public void onEvent(String event) {
            if (event.equals("toMsg")||event.equals("msglist")){
                setCurrentTab(TAB_IDX_PROFILE);
            }
        if (event.equals("orderList")){
            setCurrentTab(TAB_IDX_ORDER);
        }




    }


    public boolean processTabChange(String tabId) {
        return super.processTabChange(tabId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and only
        // performDoubleClickExit decides whether to exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            performDoubleClickExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: mExitTime starts at 0, so the first press always comes more than 2000 ms later,
     * shows the toast and records the time; a second press 1500 ms later finishes the activity,
     * while one 2500 ms later shows the toast again and restarts the window.
     */
    private void performDoubleClickExit() {
        if (System.currentTimeMillis() - mExitTime > 2 * 1000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

}
