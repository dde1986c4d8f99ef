/*
 * Wraps a BGABanner inflated from a layout and cuts a shallow arc into its bottom edge. After the
 * children are drawn, dispatchDraw fills a quadratic curve with a DST_OUT paint, which turns those
 * pixels transparent. The curve runs from (0, H) through a control point r above the middle to (W,
 * H), where H is the banner height, r the bezier radius and W the screen width. The two setters
 * move these points and redraw.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.banner.BGABanner;
import com.calriria.yjy.utils.UIUtil;

/**
 * desc：滚动广告带类
 */
public class LoopView extends RelativeLayout{

    //默认的bezier弧度半径
    private final int DEFAULT_BEZIER_RADIUS = UIUtil.dip2px(getContext(), 15);
    //banner高度
    private int BANNER_HEIGHT = UIUtil.dip2px(getContext(), 200);
    //banner
    private BGABanner mBanner;
    //屏幕管理器
    private WindowManager mManager;
    //得到屏幕的宽度
    private int mWidth;
    //画笔
    private Paint mPaintBg, mBezierPaint, mLin1Paint, mFillPaint, mTextPaint;
    //bezier控制点y差值
    private int mBezierRadius = DEFAULT_BEZIER_RADIUS;

    //起始点x
    private int mStartPointX;
    //起始点y
    private int mStartPointY;
    //结束点x
    private int mEndPointX;
    //结束点y
    private int mEndPointY;
    //bezier控制点x
    private float mLineX;
    //bezier控制点y
    private float mLineY;
    /**
     * Rebuilt on every dispatchDraw from the current points.
     */
    private Path mPath = new Path();

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        // Both constructors come here to set up the paints and inflate the layout.
        super(context, attrs);

        mBezierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBezierPaint.setStyle(Paint.Style.STROKE);
        mBezierPaint.setStrokeWidth(8);//点和控制线的宽
        mLin1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLin1Paint.setStyle(Paint.Style.STROKE);
        mLin1Paint.setStrokeWidth(20);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.GREEN);

        //画笔的交集模式为前者取交集后者
        mFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // A software layer gives the view its own bitmap, so the DST_OUT fill clears the view's
        // pixels instead of drawing over the window beneath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 获取屏幕的属性
        mManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕的宽度
        mWidth = mManager.getDefaultDisplay().getWidth();

        //初始化背景为绿色
        mPaintBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setColor(Color.GREEN);

        //设置起始点、终点以及控制点坐标
        mStartPointX = 0;
        // The curve's ends lie on y = BANNER_HEIGHT. The field initializers run right after
        // super(), so getContext() was already set when they computed it.
        mStartPointY = BANNER_HEIGHT;
        // mWidth is the display width read once here, not the view's measured width, so the arc
        // spans the screen.
        mEndPointX = mWidth;
        mEndPointY = BANNER_HEIGHT;
        mLineX = mWidth / 2;
        // Example at density 2: r = 30 px and H = 400 px put the control point at y = 370. A
        // quadratic curve peaks halfway to its control point, here at y = 385, so the cut is 15 px
        // deep in the middle.
        mLineY = BANNER_HEIGHT - mBezierRadius;

        //加载layout
        View.inflate(context, R.layout.layout_arc_loopview, this);
        mBanner = (BGABanner) findViewById(R.id.banner);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mPath.reset();
        mPath.moveTo(mStartPointX, mStartPointY);
        // Drawing after super.dispatchDraw makes the erase apply to the children already drawn.
        // The filled path closes along the straight line between the ends, so only the area
        // between that line and the curve is cleared.
        mPath.quadTo(mLineX, mLineY, mEndPointX, mEndPointY );
        //画上半部分左边到右边
        canvas.drawPath(mPath, mFillPaint);
        //画底部水平线
        canvas.drawLine(mEndPointX, mEndPointY, mStartPointX, mEndPointY , mFillPaint);
    }

    /**
     * 得到banner对象
     */
    public BGABanner getBanner(){
        return mBanner;
    }


    public void setBezierRadiusDip(int bezierRadius){
        // The control point follows the new radius, and the curve is drawn again.
        mBezierRadius = UIUtil.dip2px(getContext(), bezierRadius);
        mLineY = BANNER_HEIGHT - mBezierRadius;
        invalidate();
    }

    public void setBannerHeightDip(int bannerH){
        // Only the curve moves; no layout parameters change, so the banner's own height still
        // comes from the inflated layout.
        BANNER_HEIGHT = UIUtil.dip2px(getContext(), bannerH);
        mStartPointY = BANNER_HEIGHT;
        mEndPointY = BANNER_HEIGHT;
        mLineY = BANNER_HEIGHT - mBezierRadius;
        invalidate();
    }
}
