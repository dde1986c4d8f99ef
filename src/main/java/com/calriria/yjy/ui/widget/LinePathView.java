/*
 * Records finger strokes as a signature. Each finished stroke is burned into an off-screen bitmap,
 * while the stroke in progress lives in a Path that onDraw paints over that bitmap. onSizeChanged
 * must run before strokes can be kept or saved, since it creates the bitmap and its canvas. save
 * lays the bitmap over white, can crop it to the strokes with clearBlank, and writes a PNG.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad: draws the finger's path in black and saves the drawing as a PNG on white.
 */
public class LinePathView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Holds the finished strokes on a transparent background; it is null until the view is first
     * sized.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mLastX;
    private float mLastY;
    /**
     * Set by the first move, so a tap without movement leaves it false.
     */
    private boolean mTouched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap of the new size replaces the old one. The old content is copied to the
        // top-left corner, so strokes survive a resize, but parts outside the new size are lost.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(bitmap);
        if (mBitmap != null) {
            mCanvas.drawBitmap(mBitmap, 0, 0, null);
        }
        mBitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the current point is
                // the end. This way successive moves join as a smooth curve rather than a
                // polyline.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mTouched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPath.lineTo(x, y);
                // The finished stroke goes into the bitmap and the path is emptied, so from now on
                // onDraw shows it from the bitmap.
                if (mCanvas != null) {
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                break;
        }
        // Recorded after every event, so the next move's curve starts from this point.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /**
     * Whether anything has been drawn.
     */
    public boolean getTouched() {
        return mTouched;
    }

    /**
     * Writes the drawing to path as a PNG. With clearBlank the picture is cut down to the drawn
     * strokes plus blank pixels on each side. Returns false when the file cannot be written.
     */
    public boolean save(String path, boolean clearBlank, int blank) {
        if (mBitmap == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first because the stroke bitmap's background is transparent; this also
        // lets clearBlank find strokes as non-white pixels.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (clearBlank) {
            bitmap = clearBlank(bitmap, blank);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private Bitmap clearBlank(Bitmap bitmap, int blank) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        // Reads one row at a time and widens the box around every pixel that is not pure white,
        // which includes anti-aliased stroke edges.
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (row[x] != Color.WHITE) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // When no such pixel exists, the picture is returned uncut.
        if (right < 0) {
            return bitmap;
        }
        // Widens the box by blank on each side, clipped to the picture. In a 100-pixel-wide
        // picture with strokes from x 20 to 60 and blank 10, the crop runs from 10 to 70, which is
        // 61 pixels wide.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }
}
