/*
 * Draws a scale whose ticks are placed relative to a float value kept under the horizontal centre,
 * and changes that value by dragging. Steps of per lie mSpacing (10 dp) apart, so a drag changes
 * the value by distance divided by spacing times per, clamped to min..max. The listener hears the
 * value snapped to a whole step, and only when that snapped value changes. Lifting the finger
 * settles mValue on it.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler dragged under a fixed centre mark. The value under the mark, in steps of
 * per between min and max, is reported to the OnValueChangeListener as it changes. Every tenth
 * tick is long and numbered.
 */
public class RulerView extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final float mSpacing;
    private float mMin = 0;
    private float mMax = 100;
    private float mPer = 1;
    /**
     * Left unsnapped while dragging, so slow drags can add up below one step.
     */
    private float mValue;
    private float mTextMarginTop;
    private float mLastX;
    private OnValueChangeListener mListener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mSpacing = 10 * mDensity;
        mLinePaint.setStrokeWidth(mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        setTextMarginTop(15);
    }

    public void setValue(int selectorValue, int minValue, int maxValue, int per) {
        mMin = minValue;
        mMax = maxValue;
        mPer = per;
        mValue = selectorValue;
        invalidate();
    }

    public void setDefValue(float value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        invalidate();
    }

    /**
     * In sp.
     */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /**
     * Space between a long tick's end and its number, in dp.
     */
    public void setTextMarginTop(float margin) {
        mTextMarginTop = margin * mDensity;
        invalidate();
    }

    public void setTextColor(int color) {
        mLinePaint.setColor(color);
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float longTick = 30 * mDensity;
        // Rounded to whole steps: 0 to 100 with per 3 gives 33 steps, with the last tick at 99.
        int steps = Math.round((mMax - mMin) / mPer);
        for (int i = 0; i <= steps; i++) {
            float value = mMin + i * mPer;
            // A tick's offset from the centre is its distance from the value in steps times the
            // spacing; ticks outside the view are skipped.
            float x = centerX + (value - mValue) / mPer * mSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            // Ticks are counted from min: every tenth is long, every fifth is two thirds of that,
            // and the rest are half.
            float length = i % 10 == 0 ? longTick : i % 5 == 0 ? longTick * 2 / 3 : longTick / 2;
            canvas.drawLine(x, 0, x, length, mLinePaint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(Math.round(value)), x,
                        longTick + mTextMarginTop + mTextPaint.getTextSize(), mTextPaint);
            }
        }
        // The shared paint is widened for the centre mark and reset to 1 dp afterwards, so the
        // next frame's ticks are thin again.
        mLinePaint.setStrokeWidth(3 * mDensity);
        canvas.drawLine(centerX, 0, centerX, longTick * 1.3f, mLinePaint);
        mLinePaint.setStrokeWidth(mDensity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float old = snapped();
                // Dragging right lowers the value. With spacing 20 pixels and per 1, a 40-pixel
                // drag to the right subtracts 2.
                mValue -= (event.getX() - mLastX) / mSpacing * mPer;
                mValue = Math.max(mMin, Math.min(mMax, mValue));
                mLastX = event.getX();
                if (snapped() != old && mListener != null) {
                    mListener.onValueChange(snapped());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mValue = snapped();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private float snapped() {
        // Rounds to the nearest step from min: with min 0 and per 5, the value 12.4 gives
        // round(2.48) = 2, so 10.
        return mMin + Math.round((mValue - mMin) / mPer) * mPer;
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
