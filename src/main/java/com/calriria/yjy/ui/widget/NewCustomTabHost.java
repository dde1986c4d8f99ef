package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import com.calriria.yjy.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs are fragments, each added under its tab's tag. Before the current tab
 * changes, the OnTabChangeProcessor is asked; when it returns true it has handled the change
 * itself and the tab stays.
 */
public class NewCustomTabHost extends FragmentTabHost {

    private final List<String> mTags = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private OnTabChangeProcessor mOnTabChangeProcessor;

    public NewCustomTabHost(Context context) {
        super(context);
    }

    public NewCustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        mFragmentManager = manager;
        super.setup(context, manager, containerId);
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        mTags.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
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
