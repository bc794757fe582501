/*
 * Draws a rounded arc progress bar in the shape of a circular segment with a set chord width and
 * height, plus an anchor dot at the end of the progress. Styled attributes give colors, sizes and
 * progress values in init. onMeasure turns width and height into the circle radius, start angle
 * and sweep, and sizes the oval rectangle. onDraw paints the background arc, a sweep-gradient
 * progress arc and the anchor. setProgress either animates the progress sweep from zero through
 * CircleBarAnim or redraws at once.
 */
package com.ixbevia.coslove.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ixbevia.coslove.R;

public class CircleBarView extends View {

    private Paint bgPaint;
    private Paint progressPaint;
    private RectF mRectF;
    private Paint anchorPaint;
    private Paint anchorBgPaint;

    private float maxProgress;
    private float barWidth;
    private float anchorRadius;
    private float anchorBgRadius;
    private int anchorColor;
    private int anchorBgColor;
    private float progressSweepAngle;

    private float circleWidth;
    private float circleHeight;

    private float progress;

    /**
     * Full arc sweep in degrees, set in onMeasure and shared by onDraw and the animation.
     */
    private float sweepAngle;
    private int startAngle;

    /**
     * When true, setProgress animates the sweep; when false it only invalidates.
     */
    private boolean isNeedProgressAnim = true;
    private int bgColor;
    private Paint rPaint;
    /**
     * Four colors that pair with the four gradient stops built in onDraw.
     */
    private int[] colors;
    private LinearGradient linearGradient;
    private SweepGradient sweepGradient;
    private CircleBarAnim anim;
    /**
     * Horizontal shift to the left: how far the circle radius exceeds half the chord width.
     */
    private float xDiff;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleBarView);
        // Each color falls back to the one before it, so with only the main color set, the whole
        // gradient is that one color.
        int mainColor = typedArray.getColor(10, Color.RED);
        int startColor = typedArray.getColor(11, mainColor);
        int endColor = typedArray.getColor(12, startColor);
        colors = new int[]{mainColor, mainColor, startColor, endColor};
        bgColor = typedArray.getColor(5, Color.GRAY);
        circleWidth = typedArray.getDimension(7, dip2px(context, 200));
        circleHeight = typedArray.getDimension(6, dip2px(context, 80));
        barWidth = typedArray.getDimension(4, dip2px(context, 10));
        // Both anchor radii default to half the bar width, so the dot matches the stroke
        // thickness.
        anchorRadius = typedArray.getDimension(3, barWidth / 2);
        anchorBgRadius = typedArray.getDimension(1, barWidth / 2);
        anchorColor = typedArray.getColor(2, mainColor);
        anchorBgColor = typedArray.getColor(0, mainColor);
        progress = typedArray.getInt(8, 0);
        maxProgress = typedArray.getInt(13, 100);
        isNeedProgressAnim = typedArray.getBoolean(9, true);
        typedArray.recycle();

        rPaint = new Paint();
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(Color.RED);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(barWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        anchorPaint = new Paint();
        anchorPaint.setAntiAlias(true);
        anchorPaint.setStrokeWidth(barWidth);
        anchorPaint.setColor(anchorColor);

        anchorBgPaint = new Paint();
        anchorBgPaint.setAntiAlias(true);
        int aAlpaChannel = Color.alpha(anchorBgColor);
        int aRed = Color.red(anchorBgColor);
        int aGreen = Color.green(anchorBgColor);
        int aBlue = Color.blue(anchorBgColor);
        // Opaque RGB is set first and the source alpha is put back through setAlpha, so the fill
        // keeps the translucency of anchorBgColor.
        int newColor = android.graphics.Color.rgb(aRed, aGreen, aBlue);
        anchorBgPaint.setColor(newColor);
        anchorBgPaint.setAlpha(aAlpaChannel);

        anim = new CircleBarAnim();

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, startAngle, sweepAngle, false, bgPaint);

        // get center
        float centerX = mRectF.width() / 2;

        // set gradient
        if (sweepGradient == null) {
            float cx = (mRectF.left + mRectF.right) / 2;
            float cy = (mRectF.top + mRectF.bottom) / 2;
            int preRotateDegree = 30;
            int rotateDegree = startAngle - preRotateDegree;
            // The last stop is where the progress arc ends, offset by the 30-degree lead-in. For
            // sweep 154 and progress 50 of 100 it is 77 + 30 = 107 degrees, or about 0.297. The
            // main color covers the lead-in, and the gradient reaches startColor at the progress
            // end.
            float lastColorStopAngle = (sweepAngle * progress / maxProgress * 1f + preRotateDegree);
            float lastColorStopPercent = lastColorStopAngle / 360f;
            float secondColorStopPercent = preRotateDegree * 1f / 360f;
            float[] positions = new float[]{0f, secondColorStopPercent, lastColorStopPercent, 1f};
            // first color start position is 0, last color start position is 1 default
            sweepGradient = new SweepGradient(cx, cy, colors, positions);
            Matrix matrix = new Matrix();
            // Rotating by startAngle - 30 puts gradient position 0 thirty degrees before the arc
            // start, so the first two stops cover only the lead-in.
            matrix.setRotate(rotateDegree, cx, cy);
            sweepGradient.setLocalMatrix(matrix);
            progressPaint.setShader(sweepGradient);
        }

        // While the progress animation runs, it sets the sweep itself; otherwise the full progress
        // is drawn. The shader is built once, so later progress changes keep the first stop.
        if (!anim.hasStarted() || anim.hasEnded()) {
            progressSweepAngle = sweepAngle * progress / maxProgress;
        }
        canvas.drawArc(mRectF, startAngle, progressSweepAngle, false, progressPaint);
        if (progress != 0) {
            // The oval is square with side 2 * MhH, so its half-width serves as the radius for
            // both x and y.
            float lineLength = centerX;
            // Subtracting 180 and then adding the centre minus r*cos and r*sin gives the point at
            // angle startAngle + progressSweepAngle on the circle, offset by anchorBgRadius to
            // match the rectangle's inset.
            float midAngle = (float) startAngle - 180 + progressSweepAngle;

            double sinValue = Math.sin(Math.toRadians(midAngle));
            double cosValue = Math.cos(Math.toRadians(midAngle));
            float x = (float) (centerX - lineLength * cosValue + anchorBgRadius);
            float y = (float) (centerX - lineLength * sinValue + anchorBgRadius);
            // The anchor is drawn first, and the background circle is painted over it with its own
            // alpha.
            canvas.drawCircle(x - xDiff, y, anchorRadius, anchorPaint);
            canvas.drawCircle(x - xDiff, y, anchorBgRadius, anchorBgPaint);
        }

    }

    /**
     * 由弧形的宽 w 和高 h 求所在圆：
     * (w*w-4*h*h)/(8*h)：圆心到弦的距离 Mh
     * Mh+h 为半径，asin(w/(2Mh+2h)) 转化为角度即为扫过角的一半
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float w = circleWidth;
        float h = circleHeight;
        // For w = 200 and h = 80: Mh = (40000 - 25600) / 640 = 22.5, radius 102.5, asin(100 /
        // 102.5) is about 77.3 degrees, truncated to 77. That gives start angle 193 and sweep 154,
        // centred on 270, the top of the circle. xDiff is then 2.5.
        float Mh = (w * w - 4 * h * h) / (8 * h);
        float MhH = h + Mh;
        double radians = Math.asin(w / 2 / (MhH));
        int degrees = (int) Math.toDegrees(radians);
        startAngle = 90 - degrees + 180;
        sweepAngle = degrees * 2;

        // The anchor background radius is added on both sides so the dot is not clipped at the arc
        // ends; adding 0.5 rounds to the nearest pixel.
        int realWidth = (int) (w + 0.5f + anchorBgRadius * 2);
        int realHeight = (int) (h + 0.5f + anchorBgRadius + anchorBgRadius);

        //半径超出弧形半宽的部分，绘制时向左平移
        xDiff = MhH - w / 2;
        setMeasuredDimension(realWidth, realHeight);

        // Below this size the rectangle is not set and keeps its earlier bounds.
        if (Math.min(realWidth, realHeight) >= 2 * barWidth) {
            // barWidth / 2 + randHeight equals anchorBgRadius, so the oval is inset by the anchor
            // radius.
            float randHeight = anchorBgRadius - (barWidth / 2);
            mRectF.set((barWidth / 2) + randHeight - xDiff, (barWidth / 2) + randHeight, barWidth / 2
                    + randHeight + (MhH * 2) - xDiff, barWidth / 2 + randHeight + (MhH * 2));
        }
    }

    public void setProgress(float progress, int duration) {
        // The animation's duration is set before it starts, and the new progress value is stored
        // before the next frame reads it.
        if (isNeedProgressAnim) {
            anim.setDuration(duration);
            startAnimation(anim);
        } else {
            invalidate();
        }
        this.progress = progress;
    }

    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 to round. With density 1.5, 7dp gives
        // 10.5 + 0.5, which becomes 11 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public class CircleBarAnim extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // The sweep grows linearly with interpolatedTime from zero to the full progress sweep,
            // and each step requests a redraw.
            progressSweepAngle = interpolatedTime * sweepAngle * progress / maxProgress;
            postInvalidate();
        }
    }


    /**
     * 动画监听，内部根据进度动态更改显示文字，输出结果
     */
    public interface OnAnimationListener {
        String howToChangeText(float interpolatedTime, float progress, float maxProgress);
    }

}
