/*
 * Base screen for tab pages. The first addFrame call finds the tab widget and NewCustomTabHost in
 * the layout and sets the host up with the support fragment manager and the tabcontent container.
 * Every call then adds a tab whose tag is the fragment class name. Lookups of the current or a
 * given fragment use that same tag, and the badge methods switch a dot view and a count label for
 * each tab index.
 */
package com.calriria.yjy.ui.activity;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.widget.CustomTabWidget;
import com.calriria.yjy.ui.widget.NewCustomTabHost;

import java.util.Map;

/**
 * <功能简述>Tab切换主界面基类<br/>
 */
public class BaseTabActivity extends BaseActivity implements NewCustomTabHost.OnTabChangeProcessor {
    private static final String TAG = "BaseTabActivity";

    protected NewCustomTabHost mTabHost;
    protected CustomTabWidget mTabWidget;
    /**
     * Both maps are keyed by tab index. Nothing here fills them, so they must hold an entry for an
     * index before any badge method is called with it.
     */
    protected Map<Integer, View> mDotFlagMap;
    protected Map<Integer, TextView> mNewFlagMap;

    @Override
    protected BaseFragment getCurrentFrame() {
        if (mTabHost == null) {
            Log.e(TAG, "mTabHost=null");
            return null;
        }
        return mTabHost.getFrame(mTabHost.getCurrentTabTag());
    }

    /**
     * Requires addFrame to have run first, since mTabHost is only assigned there.
     */
    public int getCurrentTab() {
        return mTabHost.getCurrentTab();
    }

    public TabHost getTabHost() {
        return mTabHost;
    }

    /**
     * <功能简述>取得frame对象<br/>
     */
    protected BaseFragment getFrame(Class<? extends Fragment> clz) {
        return mTabHost.getFrame(clz.getName());
    }

    protected void addFrame(Class<? extends BaseFragment> clz, View indicator) {
        if (mTabHost == null) {
            mTabWidget = (CustomTabWidget) findViewById(android.R.id.tabs);
            mTabHost = (NewCustomTabHost) findViewById(android.R.id.tabhost);
            mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
            mTabHost.setOnTabChangeProcessor(this);
            if (!(mTabHost instanceof NewCustomTabHost)) {
            } else {
            }
        }
        mTabHost.addTab(mTabHost.newTabSpec(clz.getName()).setIndicator(indicator), clz, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showDotFlag(int tabIndex) {
        // Tab 2 never shows the dot, and every tab has its count label hidden.
        if (2 == tabIndex) {
            //不显示消失小圆点，只隐藏新消息总数
        } else {
            mDotFlagMap.get(tabIndex).setVisibility(View.VISIBLE);
        }
        mNewFlagMap.get(tabIndex).setVisibility(View.GONE);
    }

    public void showNewFlag(int tabIndex, int num) {
        String unreadMsgSize = num + "";
        // For example, 7 is shown as "7" and 150 as "99+".
        if (num > 99) {
            unreadMsgSize = "99+";
        }
        mDotFlagMap.get(tabIndex).setVisibility(View.GONE);
        mNewFlagMap.get(tabIndex).setVisibility(View.VISIBLE);
        mNewFlagMap.get(tabIndex).setText(unreadMsgSize);
        // Tab 2 ends with both views hidden, so its label text is set but never shown.
        if (2 == tabIndex) {
            //不显示消失小圆点，只隐藏新消息总数
            mDotFlagMap.get(tabIndex).setVisibility(View.GONE);
            mNewFlagMap.get(tabIndex).setVisibility(View.GONE);
        }
    }

    public void hideAllFlag(int index) {
        mDotFlagMap.get(index).setVisibility(View.GONE);
        mNewFlagMap.get(index).setVisibility(View.GONE);
    }

    @Override
    public boolean processTabChange(String tagId) {
        return false;
    }
}
