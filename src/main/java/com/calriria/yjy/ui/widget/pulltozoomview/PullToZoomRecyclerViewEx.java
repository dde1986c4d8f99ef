/*
 * Wraps a RecyclerView and a vertical header container, which setAdapterAndLayoutManager hands to
 * the adapter. Children declared inside this view in the layout move into the header container
 * after inflation. While the list is at its top, a downward drag is intercepted here and grows the
 * header by half the pull distance. On release an animator brings the header back to its base
 * height. With parallax on, each scroll shifts the header by half its top so that it moves at half
 * speed.
 */
package com.calriria.yjy.ui.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A RecyclerView with a header row that stretches while the list is pulled down at its top and
 * springs back on release. The header holds this view's children from the layout, stacked
 * vertically. With parallax the header scrolls away at half speed.
 */
public class PullToZoomRecyclerViewEx extends FrameLayout {

    /**
     * Always child 0 of this frame; onFinishInflate relies on that index.
     */
    private final RecyclerView mRecyclerView;
    private final LinearLayout mHeaderContainer;
    private final int mTouchSlop;
    /**
     * Base height the header returns to; 0 until set, and then read from the laid-out header on
     * the first touch.
     */
    private int mHeaderHeight;
    private boolean mParallax = true;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; the pull is measured from it.
     */
    private float mDownY;

    public PullToZoomRecyclerViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new RecyclerView(context);
        // Added in the constructor, so children inflated from the layout follow it at index 1 and
        // up.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mParallax) {
                    // getTop goes negative as the header scrolls away, e.g. a top of -100 shifts
                    // it down by 50.
                    mHeaderContainer.setTranslationY(-mHeaderContainer.getTop() / 2f);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Moves every child after the RecyclerView into the header, in order. Each is removed
        // first because a view can have only one parent.
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            mHeaderContainer.addView(child);
        }
    }

    public View getHeaderView() {
        return mHeaderContainer;
    }

    public void setAdapterAndLayoutManager(RecyclerViewHeaderAdapter<?> adapter, RecyclerView.LayoutManager manager) {
        // The adapter gets the container, not the individual header children.
        adapter.setHeaderView(mHeaderContainer);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only the width and height of these params are used.
     */
    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        setHeaderViewSize(layoutParams.width, layoutParams.height);
    }

    public void setHeaderViewSize(int width, int height) {
        // Stored as the base, so a pull and the spring-back return to this height.
        mHeaderHeight = height;
        setHeaderContainerSize(width, height);
    }

    public void setParallax(boolean parallax) {
        mParallax = parallax;
    }

    private void setHeaderContainerSize(int width, int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // New params are created only when the container has none yet; existing params are resized
        // in place.
        if (params == null) {
            params = new RecyclerView.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        mHeaderContainer.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture only when the finger has moved down by more than the touch slop
            // and the list cannot scroll further up; otherwise the RecyclerView keeps it.
            return event.getY() - mDownY > mTouchSlop
                    && !mRecyclerView.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the header's laid-out height when no size was set.
        if (mHeaderHeight == 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        // Keeps the width from the existing params, or MATCH_PARENT when there are none.
        int width = mHeaderContainer.getLayoutParams() == null ? LayoutParams.MATCH_PARENT
                : mHeaderContainer.getLayoutParams().width;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the pull, never negative: a 200 px drag down adds 100 px, and a drag back
                // above the start point leaves the base height.
                float pull = Math.max(0, event.getY() - mDownY) / 2;
                setHeaderContainerSize(width, mHeaderHeight + (int) pull);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Animates from the stretched height back to mHeaderHeight over 200 ms, resizing
                // the header on each frame.
                ValueAnimator animator = ValueAnimator.ofInt(mHeaderContainer.getHeight(), mHeaderHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        setHeaderContainerSize(width, (Integer) animation.getAnimatedValue());
                    }
                });
                animator.setDuration(200);
                animator.start();
                break;
            default:
                break;
        }
        // Consumes the rest of the gesture once it has been intercepted.
        return true;
    }
}
