/*
 * Forwards every scroll change of a ScrollView to one optional listener, after the platform has
 * handled it, and checks whether the end of the content is in view.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling and tells whether it has reached the bottom.
 */
public class RLScrollView extends ScrollView {

    private OnScrollChangedListener mOnScrollListener;

    public RLScrollView(Context context) {
        super(context);
    }

    public RLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        mOnScrollListener = listener;
    }

    public boolean isAtBottom() {
        View child = getChildAt(0);
        // The content is the first child; with no child the view counts as at the bottom. For
        // example, a child 2000 tall in an 800-tall view is at the bottom from scrollY 1200.
        return child == null || getScrollY() + getHeight() >= child.getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
