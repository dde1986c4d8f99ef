package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import com.calriria.yjy.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs are fragments, each added under its tab's tag. A tab's fragment is added
 * the first time its tab is shown and is then hidden and shown, never detached, so its views
 * outlive a tab change and the fragments refresh in onHiddenChanged. Before the current tab
 * changes, the OnTabChangeProcessor is asked; when it returns true it has handled the change
 * itself and the tab stays.
 */
public class NewCustomTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<String> mTags = new ArrayList<>();
    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<Bundle> mArgs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeProcessor mOnTabChangeProcessor;

    public NewCustomTabHost(Context context) {
        super(context);
    }

    public NewCustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setup();
        super.setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(mContext);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        mTags.add(tabSpec.getTag());
        mClasses.add(clss);
        mArgs.add(args);
        super.addTab(tabSpec);
    }

    /** Shows the current tab's fragment once the host is on screen, as a host that set no tab yet would miss it. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFragmentManager != null && !mTags.isEmpty()) {
            mFragmentManager.executePendingTransactions();
            onTabChanged(getCurrentTabTag());
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mTags.size(); i++) {
            Fragment fragment = mFragmentManager.findFragmentByTag(mTags.get(i));
            if (mTags.get(i).equals(tabId)) {
                if (fragment == null) {
                    ft.add(mContainerId, Fragment.instantiate(mContext, mClasses.get(i).getName(), mArgs.get(i)), tabId);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    public void setOnTabChangeProcessor(OnTabChangeProcessor processor) {
        mOnTabChangeProcessor = processor;
    }

    /**
     * The fragment of the tab with this tag, or null while it is not added.
     */
    public BaseFragment getFrame(String tag) {
        return (BaseFragment) mFragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void setCurrentTab(int index) {
        if (mOnTabChangeProcessor != null && index >= 0 && index < mTags.size()
                && mOnTabChangeProcessor.processTabChange(mTags.get(index))) {
            return;
        }
        super.setCurrentTab(index);
    }

    public interface OnTabChangeProcessor {
        boolean processTabChange(String tag);
    }
}
