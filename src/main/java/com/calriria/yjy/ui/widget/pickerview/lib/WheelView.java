/*
 * Draws a column of strings centred on the selected index and changes that index when the user
 * drags vertically. mSelected is the item shown between the dividers, and mScrollOffset is the
 * drag distance not yet turned into whole steps. Each time the offset passes half an item height,
 * the selection moves one item and the listener fires. The measured height is seven item heights,
 * an item height being the text size times the line spacing multiplier. On release the offset is
 * reset, so the wheel snaps to the selected item without animation.
 */
package com.calriria.yjy.ui.widget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of a picker: a column of items dragged up and down; the item between the two
 * divider lines is the selected one.
 */
public class WheelView extends View {

    /**
     * FILL: the divider lines span the wheel; WRAP: they span the selected item's text.
     */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * Rows the measured height holds; onDraw adds one extra row at each edge.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = new ArrayList<>();
    /**
     * Always within 0 to size - 1, and 0 when the list is empty.
     */
    private int mSelected;
    /**
     * Positive after an upward drag, which brings later items toward the centre. After each move
     * it lies within half an item height, or is 0.
     */
    private float mScrollOffset;
    private float mLastY;
    private boolean mCyclic;
    private int mTextColorCenter = Color.parseColor("#2a2a2a");
    private int mTextColorOut = Color.parseColor("#a8a8a8");
    private int mDividerColor = Color.parseColor("#d5d5d5");
    private DividerType mDividerType = DividerType.FILL;
    private float mLineSpacingMultiplier = 2f;
    private int mGravity = Gravity.CENTER;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public void setItems(List<String> items) {
        // The list is stored as passed, so later changes to it appear on the next draw. The
        // selection is clamped, e.g. 30 becomes 29 for a 30-item list; for an empty list min gives
        // -1 and max makes it 0.
        mItems = items;
        mSelected = Math.max(0, Math.min(mSelected, items.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        mSelected = Math.max(0, Math.min(index, mItems.size() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return mSelected;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /**
     * In sp.
     */
    public void setTextSize(float size) {
        // Converts sp to px, e.g. 18 sp at scaledDensity 2.0 gives 36 px; the row height follows,
        // so a new layout is requested.
        mPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
    }

    /**
     * Item height as a multiple of the text size.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /**
     * Horizontal placement of the item text: Gravity.LEFT, RIGHT or CENTER.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // e.g. 36 px text × 2 = 72 px per row.
        return mPaint.getTextSize() * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for seven rows, e.g. 7 × 72 = 504 px, which resolveSize limits by the parent's
        // spec.
        setMeasuredDimension(width, resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mItems.size();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative, so this moves the baseline down by half the glyph height and centres
        // the text on y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        // With 7 visible rows, k runs from -4 to 4: three rows on each side of the centre plus one
        // more row at each edge.
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = mSelected + k;
            if (mCyclic) {
                // The double modulo wraps negative indices, e.g. -1 with 10 items gives 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = mItems.get(index);
            // Subtracting the offset moves the rows up as the finger moves up.
            float y = centerY + k * itemHeight - mScrollOffset;
            // Only the row within half an item of the centre gets the centre colour.
            mPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(text, textX(text), y + baselineShift, mPaint);
        }
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP) {
            float textWidth = mPaint.measureText(mItems.get(mSelected));
            left = textX(mItems.get(mSelected)) - itemHeight / 4;
            right = left + textWidth + itemHeight / 2;
        }
        mPaint.setColor(mDividerColor);
        // The lines sit half a row above and below the centre and frame the selected row.
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, mPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, mPaint);
    }

    private float textX(String text) {
        float width = mPaint.measureText(text);
        // Masking keeps only the horizontal part, so e.g. CENTER_VERTICAL | LEFT still aligns
        // left; any other value centres the text.
        switch (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                return getPaddingLeft();
            case Gravity.RIGHT:
                return getWidth() - getPaddingRight() - width;
            default:
                return (getWidth() - width) / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start point is stored; each move is measured from the previous point.
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger that moves up by 10 px adds 10 to the offset.
                mScrollOffset += mLastY - event.getY();
                mLastY = event.getY();
                float itemHeight = itemHeight();
                // Loops so that a fast move can step several items; e.g. with 72 px rows an offset
                // of 100 steps once and leaves 28.
                while (Math.abs(mScrollOffset) > itemHeight / 2) {
                    int step = mScrollOffset > 0 ? 1 : -1;
                    int next = mSelected + step;
                    if (mCyclic && !mItems.isEmpty()) {
                        next = (next + mItems.size()) % mItems.size();
                    } else if (next < 0 || next >= mItems.size()) {
                        mScrollOffset = 0;
                        break;
                    }
                    mScrollOffset -= step * itemHeight;
                    mSelected = next;
                    if (mListener != null) {
                        // Fires on every step during the drag.
                        mListener.onItemSelected(mSelected);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger drops the leftover offset and keeps the current selection;
                // there is no fling.
                mScrollOffset = 0;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true from ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
