/*
 * Moves one content view up or down to drive pull to refresh and pull to load more.
 * onInterceptTouchEvent records the press point and takes over the gesture once the finger passes
 * the touch slop toward an edge the content can no longer scroll past. onTouchEvent then turns
 * half the finger's travel into an offset, and release decides on lift whether to start a refresh,
 * start a load or spring back. Every position change goes through moveTo, which keeps mOffset, the
 * content's translation and the header's and footer's placement and prompt text in step. While a
 * refresh or load runs, the view stops handling touches until onFinishFreshAndLoad resets the
 * state.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull to refresh and pull to load more around one content view (the layout's child). Pulling the
 * content down past the header calls onRefresh, pulling it up past the footer calls onLoadmore;
 * the content stays pulled until onFinishFreshAndLoad. Without a header (or footer) that direction
 * does nothing.
 */
public class SpringView extends FrameLayout {

    /**
     * mState leaves STATE_IDLE only in release; any other state blocks new pulls and stops moveTo
     * from changing the prompt texts.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private OnFreshListener mListener;
    private DefaultHeader mHeader;
    private DefaultFooter mFooter;
    /**
     * Content is child 0 at inflate time; setHeader and setFooter add their views later, so they
     * never take that index. With no child it stays null and no pull is handled.
     */
    private View mContent;
    private boolean mEnable = true;
    private int mState = STATE_IDLE;
    private float mDownY;
    /**
     * Current translation in pixels: positive means pulled down toward the header, negative means
     * pulled up toward the footer.
     */
    private float mOffset;
    private final int mTouchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
    }

    public void setHeader(DefaultHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        // Starts hidden; moveTo shows it only while the offset is positive.
        header.setVisibility(INVISIBLE);
        // Laid out at the top edge; moveTo then shifts it up by its own height so its bottom edge
        // follows the content's top.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(DefaultFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /**
     * Ends a refresh or load more and puts the content back in place.
     */
    public void onFinishFreshAndLoad() {
        // The state goes back to idle before moveTo, so moveTo restores the idle prompt texts.
        mState = STATE_IDLE;
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Disabled, busy or without content: the events are left to the children.
        if (!mEnable || mState != STATE_IDLE || mContent == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - mDownY;
            // Takes the gesture only for a move past the slop toward a side that has a header or
            // footer and whose content edge is reached. Example: slop 16, finger 20px below the
            // press, header set and list at its top gives true.
            return dy > mTouchSlop && mHeader != null && !mContent.canScrollVertically(-1)
                    || dy < -mTouchSlop && mFooter != null && !mContent.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mState != STATE_IDLE || mContent == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, so the pull feels heavier than a scroll.
                float offset = (event.getY() - mDownY) / 2;
                // The offset is forced to 0 when the pull points at a side with no header or
                // footer, or while the content can still scroll that way. Example: 120px down
                // gives 60, kept only with a header and the content at its top.
                if (offset > 0 && (mHeader == null || mContent.canScrollVertically(-1))
                        || offset < 0 && (mFooter == null || mContent.canScrollVertically(1))) {
                    offset = 0;
                }
                moveTo(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        // Every event is consumed so the rest of the gesture keeps coming here.
        return true;
    }

    private void release() {
        // Header 150px and release at 160 starts a refresh and parks the content at 150 with the
        // header fully shown. The mOffset > 0 test stops a zero offset counting as a full pull
        // when the header's height is 0.
        if (mHeader != null && mOffset > 0 && mOffset >= mHeader.getHeight()) {
            // The state is set before moveTo, so moveTo leaves the refreshing text alone.
            mState = STATE_REFRESHING;
            mHeader.setText("正在刷新...");
            moveTo(mHeader.getHeight());
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else if (mFooter != null && mOffset < 0 && -mOffset >= mFooter.getHeight()) {
            mState = STATE_LOADING;
            mFooter.setText("正在加载...");
            moveTo(-mFooter.getHeight());
            if (mListener != null) {
                mListener.onLoadmore();
            }
        } else {
            // Not pulled far enough: spring back.
            moveTo(0);
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            // offset minus height puts the header's bottom on the content's top: fully above at 0,
            // fully shown at offset equal to its height. The footer below mirrors this.
            mHeader.setTranslationY(offset - mHeader.getHeight());
            if (mState == STATE_IDLE) {
                mHeader.setText(offset >= mHeader.getHeight() ? "释放立即刷新" : "下拉刷新");
            }
        }
        if (mFooter != null) {
            mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            mFooter.setTranslationY(offset + mFooter.getHeight());
            if (mState == STATE_IDLE) {
                mFooter.setText(-offset >= mFooter.getHeight() ? "释放立即加载" : "上拉加载");
            }
        }
    }

    /**
     * Each trigger calls one method once; the view stays busy until onFinishFreshAndLoad is
     * called.
     */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }
}
