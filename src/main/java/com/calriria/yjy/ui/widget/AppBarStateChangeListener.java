/*
 * Works out a state from the offset on every callback and calls onStateChanged only when that
 * state differs from the last one. It starts as IDLE, so the first report is EXPANDED or
 * COLLAPSED.
 */
package com.calriria.yjy.ui.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // The offset is 0 when the bar is fully open and negative as it collapses. For example,
        // with a scroll range of 300, an offset of -300 is COLLAPSED and -120 is IDLE.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
