/*
 * Hosts the app's three main tabs, workbench, orders and profile, each backed by a fragment added
 * through addFrame in tab index order. Setup in init checks for an upgrade through Bugly,
 * registers three push services, reports a stored push token after a two second delay, and
 * requests settings through CHEngine, whose Callback saves the reply in AccountManager. An
 * EventBus subscription lets any sender switch to the orders tab by posting "close", and the back
 * key exits only on a second press within two seconds.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.push.HWPush;
import com.calriria.yjy.push.Jpush;
import com.calriria.yjy.push.MiPush;
import com.calriria.yjy.ui.activity.BaseTabActivity;
import com.calriria.yjy.ui.fragment.NewHomeFragment;
import com.calriria.yjy.ui.fragment.NewOrderFragment;
import com.calriria.yjy.ui.fragment.NewProfileFragment;
import com.calriria.yjy.ui.widget.CustomTabWidget;
import com.calriria.yjy.ui.widget.NewCustomTabHost;
import com.calriria.yjy.utils.CustomToast;
import com.tencent.bugly.beta.Beta;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewHomeTabActivity extends BaseTabActivity {

    private static final String TAG = "NewHomeTabActivity";

    /**
     * Indexes into mTabItems and into the tab host; they match the order in which initTabItems
     * builds the items and init adds the frames.
     */
    public static final int TAB_IDX_HOME = 0;
    public static final int TAB_IDX_ORDER = 1;
    public static final int TAB_IDX_PROFILE = 2;

    @Bind(android.R.id.tabcontent)
    FrameLayout mTabcontent;
    @Bind(android.R.id.tabs)
    CustomTabWidget mTabs;
    @Bind(R.id.contentFrame)
    RelativeLayout mContentFrame;
    @Bind(R.id.publish_container)
    FrameLayout mPublishContainer;
    @Bind(android.R.id.tabhost)
    NewCustomTabHost mTabhost;

    private View mDot;

    private View[] mTabItems = null;

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows it.
     */
    private long mExitTime;


    private CHEngine mCHEngine;
    private Callback mCallback;

    private EventBus mEventBus;

    /**
     * Any other string posted on the default bus is ignored.
     */
    @Subscribe
    public void onEvent(String event){
        if (TextUtils.equals("close", event)) {
            setCurrentTab(TAB_IDX_ORDER);
        }
    }


    public void setCurrentTab(int tabId) {
        mTabhost.setCurrentTab(tabId);
    }

    private void initTabItems() {

        View tab1 = createTabItem(TAB_IDX_HOME, R.drawable.tab_item_home_selector, R.layout.tab_item_normal, "工作台");
        View tab2 = createTabItem(TAB_IDX_ORDER, R.drawable.tab_item_order_selector, R.layout.tab_item_normal, "订单");
        View tab4 = createTabItem(TAB_IDX_PROFILE, R.drawable.tab_item_profile_selector, R.layout.tab_item_normal, "我的");

        mTabItems = new View[]{tab1, tab2, tab4};
    }

    private View createTabItem(int index, int resId, int latyouId, String text) {
        // Inflated without a parent; the image view, if present, gets the selector drawable as
        // background so it can change with the tab's state.
        View tabItem = super.getLayoutInflater().inflate(latyouId, null);

        ImageView imageView = (ImageView) tabItem.findViewById(R.id.tab_item_image);
        if (imageView != null) {
            imageView.setBackgroundResource(resId);
            // Reassigned on every call, so after initTabItems mDot holds the dot view of the last
            // item built, the profile tab, or null if its layout has none.
            mDot = tabItem.findViewById(R.id.push_dot_my);
        }

        return tabItem;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and exits only through the double-press check. Other keys keep their
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            performDoubleClickExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void performDoubleClickExit() {
        // Example: a first press at time t with mExitTime 0 shows the hint and stores t; a press
        // at t+1500 finishes, while one at t+2500 shows the hint again and restarts the window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            CustomToast.makeAndShow("再按一次退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_home_tab;
    }

    @Override
    protected void init() {

        ButterKnife.bind(this);

        Beta.checkUpgrade(false,false);
        new MiPush().registPush(this);
        new Jpush().registPush(this);
        new HWPush().registPush(this);

        // The token is reported only if one is already stored, and the report is posted to the
        // main thread after 2000 ms.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getPushToken())) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    AccountManager.getInstance().reportPushToken(AccountManager.getInstance().getPushToken());
                }
            };
            //延迟上报推送token
            ThreadManager.getMainThreadHandler().postDelayed(r, 2000L);
        }

        mCHEngine = new CHEngine();
        mCallback = new Callback();
        mCHEngine.register(mCallback);
        // The callback is registered first so the settings reply reaches it.
        mCHEngine.getSetting();

        mEventBus = EventBus.getDefault();
        // Paired with unregister in onDestroy so events stop reaching a destroyed activity.
        mEventBus.register(this);


        initTabItems();

        // Frames are added in TAB_IDX order, and mTabItems must already be filled by initTabItems.
        addFrame(NewHomeFragment.class, mTabItems[TAB_IDX_HOME]);
        addFrame(NewOrderFragment.class, mTabItems[TAB_IDX_ORDER]);
        addFrame(NewProfileFragment.class, mTabItems[TAB_IDX_PROFILE]);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
    }

    class Callback extends CHCallBack.Stub {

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

                        // A body that fails to parse is only printed; nothing is saved and no
                        // message is shown.
                        AppInterfaceProto.GetSettingRsp rsp = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);

                        //保存信息
                        AccountManager.getInstance().saveSettingRsp(rsp);
                        // The language check reads the settings back from AccountManager, while
                        // the item comes from the fresh reply.
                        AppInterfaceProto.GetSettingRsp savedSettings = AccountManager.getInstance().getSettings();

                        // The log line needs at least one item and one language.
                        if (rsp.getItemsCount() > 0 && savedSettings.getLanguageListCount() > 0) {
                            SaasModelPROTO.IndexServiceItem indexServiceItem = rsp.getItemsList().get(0);
                            Log.d(TAG, savedSettings.getLanguageList(0).getName() + "::"+indexServiceItem.getIconDesc());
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
