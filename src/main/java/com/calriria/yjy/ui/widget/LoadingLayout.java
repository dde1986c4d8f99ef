package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a page's content. setStatus(0) shows the content; setStatus(1) hides it and shows the
 * empty page given to setEmptyPage (used for an empty list, a server error or no network).
 */
public class LoadingLayout extends FrameLayout {

    private View mEmptyPage;
    private int mStatus;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyPage(View emptyPage) {
        if (mEmptyPage != null) {
            removeView(mEmptyPage);
        }
        if (emptyPage.getParent() != null) {
            ((ViewGroup) emptyPage.getParent()).removeView(emptyPage);
        }
        mEmptyPage = emptyPage;
        addView(emptyPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setStatus(mStatus);
    }

    public void setStatus(int status) {
        mStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean show = (child == mEmptyPage) == (status == 1);
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
