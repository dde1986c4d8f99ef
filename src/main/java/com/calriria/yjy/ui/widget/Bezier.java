/*
 * Custom view that paints a white area bounded by a quadratic curve and its straight chord, and
 * strokes thick lines up the right edge, across the top and down the left edge. The constructor
 * reads the default display width once and fixes every coordinate from it. onDraw rebuilds the
 * path from those fields on each draw, and onSizeChanged does not update them, so the shape
 * follows the display width rather than the view's laid-out size.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class Bezier extends View {


    /**
     * Fixed vertical position, in pixels, of both curve endpoints and of the lower ends of the
     * left and right lines.
     */
    private static final int WIDGE_HEIGHT = 500;
    private Paint mBezierPaint;
    private Paint mLin1Paint;
    private Paint mTextPaint;
    private Paint mFillPaint;
    private Path mPath = new Path();

    private int mWidth;
    private int mStartPointX;
    private int mStartPointY;
    private int mEndPointX;
    private int mEndPointY;
    private float mLineX;
    private float mLineY;

    private WindowManager mManager;

    public Bezier(Context context) {
        this(context, null);

    }

    public Bezier(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBezierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBezierPaint.setStyle(Paint.Style.STROKE);
        mBezierPaint.setStrokeWidth(8);

        mLin1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLin1Paint.setStyle(Paint.Style.STROKE);
        mLin1Paint.setStrokeWidth(20);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setStrokeWidth(2);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setColor(Color.WHITE);

        mManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width comes from the whole display, not from the view's layout, so the curve and top
        // line span the screen width.
        mWidth = mManager.getDefaultDisplay().getWidth();
        mStartPointX = 0;
        mStartPointY = WIDGE_HEIGHT;
        mEndPointX = mWidth;
        mEndPointY = WIDGE_HEIGHT;
        mLineX = mWidth / 2;
        // The control point sits 200 px above the endpoints at the centre. With width 1080 the
        // curve peaks at x 540, y 400, because a quadratic's midpoint is a quarter of each end
        // plus half the control point (125 + 150 + 125).
        mLineY = WIDGE_HEIGHT - 200;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset is needed because onDraw runs repeatedly; without it each draw would append
        // another curve to the same path.
        mPath.reset();
        mPath.moveTo(mStartPointX, mStartPointY);
        mPath.quadTo(mLineX, mLineY, mEndPointX, mEndPointY);
        canvas.drawLine(mEndPointX, mEndPointY, mWidth, 0, mLin1Paint);
        canvas.drawLine(mWidth, 0, 0, 0, mLin1Paint);
        canvas.drawLine(0, 0, 0, WIDGE_HEIGHT, mLin1Paint);
        // The fill paint keeps the default FILL style, so the open path is closed implicitly and
        // the area between the curve and the chord at y 500 is painted white.
        canvas.drawPath(mPath, mFillPaint);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
