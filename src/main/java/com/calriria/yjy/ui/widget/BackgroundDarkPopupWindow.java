/*
 * showAtLocation adds a plain coloured View to the anchor's root view before showing, but only
 * when the popup is not already showing; dismiss removes that view again. By default the layer
 * covers the whole window. When darkAbove has been given a view, the layer's height is that view's
 * top in window coordinates.
 */
package com.calriria.yjy.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow that darkens the window behind it while it shows: the whole window, or with
 * darkAbove only the part above a view, so that view stays bright.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    /**
     * 0x80 in the alpha byte gives roughly half-transparent black.
     */
    private int mDarkColor = 0x80000000;
    private int mDarkStyle = -1;
    private View mDarkAbove;
    private View mDarkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkColor(int color) {
        mDarkColor = color;
    }

    /**
     * An animation resource for the dark layer, or -1 for none.
     */
    public void setDarkStyle(int style) {
        mDarkStyle = style;
    }

    public void resetDarkPosition() {
        mDarkAbove = null;
    }

    public void darkAbove(View view) {
        mDarkAbove = view;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Skips the layer when the popup is already showing, so a second call adds no second
        // layer.
        if (!isShowing()) {
            showDark(parent);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The parent check keeps this from failing if the layer was already taken out of the tree.
        if (mDarkView != null && mDarkView.getParent() != null) {
            ((ViewGroup) mDarkView.getParent()).removeView(mDarkView);
        }
        mDarkView = null;
        super.dismiss();
    }

    private void showDark(View anchor) {
        ViewGroup root = (ViewGroup) anchor.getRootView();
        mDarkView = new View(anchor.getContext());
        mDarkView.setBackgroundColor(mDarkColor);
        int height = FrameLayout.LayoutParams.MATCH_PARENT;
        if (mDarkAbove != null) {
            int[] location = new int[2];
            mDarkAbove.getLocationInWindow(location);
            // For example, a view whose top is at y=600 gives a layer 600px tall, starting at the
            // top of the window.
            height = location[1];
        }
        root.addView(mDarkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        // -1 means no animation; any other value is loaded as an animation resource.
        if (mDarkStyle != -1) {
            mDarkView.startAnimation(AnimationUtils.loadAnimation(anchor.getContext(), mDarkStyle));
        }
    }
}
