/*
 * Builds one TextView tab per page of a ViewPager and keeps the tabs in step with it. setViewPager
 * creates the tabs and registers a page listener. That listener records the scroll position for
 * drawing, restyles and centres tabs on selection, and forwards every event to the listener from
 * setOnPageChangeListener. updateTabStyles reapplies layout, text size, colours and background to
 * every tab after any style setter. onDraw paints the underline, the indicator moving between the
 * current and next tab, and the red dots, taking tab geometry from tabBounds.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * A row of tabs for a ViewPager's pages (their page titles), with an indicator under the current
 * tab that follows the swipe, an underline across the row, and an optional red dot ("message
 * toast") on any tab.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Positions of tabs showing a red dot. Because this is a set, repeated calls for one tab have
     * no further effect.
     */
    private final Set<Integer> mMsgToasts = new HashSet<>();
    private ViewPager mPager;
    /**
     * Receives every page event after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener mDelegateListener;
    private int mCurrentPosition;
    /**
     * Fraction from 0 to 1 of the way from mCurrentPosition to the next page, as reported by
     * onPageScrolled; onDraw uses it to slide the indicator.
     */
    private float mCurrentOffset;
    private int mIndicatorColor = Color.parseColor("#1e88e5");
    private float mIndicatorHeight;
    private int mUnderlineColor = Color.parseColor("#dddddd");
    private float mUnderlineHeight;
    private boolean mIndicatorFollowText = true;
    private boolean mShouldExpand;
    private int mTabBackground;
    private int mTextColor = Color.parseColor("#666666");
    private int mSelectedTextColor = Color.parseColor("#1e88e5");
    private int mTextSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mIndicatorHeight = 3 * mDensity;
        mUnderlineHeight = mDensity;
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        // Fill viewport lets the tab row stretch across the strip when it is narrower.
        // setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw, where the
        // indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                View tab = mTabsContainer.getChildAt(position);
                // Scrolls so the selected tab is centred. With the strip 300 wide and a tab 100
                // wide at left 400, this gives 400 - 100 = 300, and the scroll view clamps it to
                // its range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                if (mDelegateListener != null) {
                    mDelegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mDelegateListener != null) {
                    mDelegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are rebuilt from the pager's adapter, so the adapter must be set before this call.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int padding = (int) (16 * mDensity);
            tab.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tab's listener holds its own captured position, so a tap selects that
                    // page.
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
        mCurrentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    /**
     * Shows or hides the red dot on the tab at position.
     */
    public void setMsgToast(int position, boolean show) {
        if (show) {
            mMsgToasts.add(position);
        } else {
            mMsgToasts.remove(position);
        }
        invalidate();
    }

    /**
     * Shows or hides the red dot on the tab of the pager's current page.
     */
    public void setMsgToastPager(boolean show) {
        // Without a pager, the dot goes on tab 0.
        setMsgToast(mPager == null ? 0 : mPager.getCurrentItem(), show);
    }

    public void setIndicatorColorResource(int resId) {
        mIndicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setIndicatorHeight(float height) {
        mIndicatorHeight = height;
        invalidate();
    }

    /**
     * true: the indicator is as wide as the tab's text; false: as wide as the tab.
     */
    public void setIndicatorinFollowerTv(boolean followText) {
        mIndicatorFollowText = followText;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        mUnderlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(float height) {
        mUnderlineHeight = height;
        invalidate();
    }

    public void setSelectedTextColorResource(int resId) {
        mSelectedTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    /**
     * In pixels.
     */
    public void setTextSize(int size) {
        mTextSize = size;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabStyles();
    }

    /**
     * true: the tabs share the row's width equally.
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles();
    }

    private void updateTabStyles() {
        // The selected colour follows the pager's current item, not mCurrentPosition, which names
        // the left page during a swipe.
        int selected = mPager == null ? 0 : mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Layout params are replaced every time. With zero width and weight 1 the tabs share
            // the row equally; otherwise each tab wraps its text.
            tab.setLayoutParams(mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == selected ? mSelectedTextColor : mTextColor);
            // With the default 0, the tabs have no background.
            tab.setBackgroundResource(mTabBackground);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // Drawing uses the tab row's coordinates, so the underline and indicator scroll with the
        // tabs. The underline spans the whole tab row, not only the visible part.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);

        float[] current = tabBounds(mCurrentPosition);
        float left = current[0];
        float right = current[1];
        // Between pages, the indicator's edges move linearly toward the next tab's edges. For
        // example, from 0–100 toward 100–250 at offset 0.5, the indicator spans 50–175. The last
        // tab has no next tab to move toward.
        if (mCurrentOffset > 0 && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            float[] next = tabBounds(mCurrentPosition + 1);
            left += (next[0] - left) * mCurrentOffset;
            right += (next[1] - right) * mCurrentOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);

        mPaint.setColor(Color.RED);
        for (int position : mMsgToasts) {
            if (position < 0 || position >= mTabsContainer.getChildCount()) {
                continue;
            }
            TextView tab = (TextView) mTabsContainer.getChildAt(position);
            // The dot sits 4 dp right of the text's end. Its height is where text centred
            // vertically in the tab begins, roughly the top of the text.
            float dotX = tabBounds(position)[2] + 4 * mDensity;
            float dotY = (tab.getHeight() - tab.getTextSize()) / 2;
            canvas.drawCircle(dotX, dotY, 3 * mDensity, mPaint);
        }
    }

    /**
     * The indicator's left and right for the tab at position, and the right end of its text.
     */
    private float[] tabBounds(int position) {
        // The text is centred in the tab, so its right end lies half the text width past the tab's
        // centre. A tab at left 100, 120 wide, with 60-pixel text, gives a right end of 190 and
        // text starting at 130.
        TextView tab = (TextView) mTabsContainer.getChildAt(position);
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float textRight = tab.getLeft() + (tab.getWidth() + textWidth) / 2;
        if (mIndicatorFollowText) {
            return new float[]{textRight - textWidth, textRight, textRight};
        }
        return new float[]{tab.getLeft(), tab.getRight(), textRight};
    }
}
