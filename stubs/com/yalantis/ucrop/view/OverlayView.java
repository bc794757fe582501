/* Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view), which Maven Central does not serve:
   draws the dimmed surround, frame and grid of the crop rectangle; corners are draggable in freestyle mode. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Path circlePath = new Path();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerTouchArea;
    private final float minCropSize;
    private float targetAspectRatio;
    private boolean freestyleCropEnabled;
    private boolean dragSmoothToCenter;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int dimmedColor = 0x8C000000;
    private int cropGridRowCount = 2;
    private int cropGridColumnCount = 2;
    private int draggedCorner = -1;
    MyGestureCropImageView cropImageView;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cornerTouchArea = 24 * density;
        minCropSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(0);
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public void setDragSmoothToCenter(boolean dragSmoothToCenter) {
        this.dragSmoothToCenter = dragSmoothToCenter;
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    public void setCircleStrokeColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        updateCirclePath();
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        cropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        cropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setDimmedStrokeWidth(int width) {
        circlePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (getWidth() > 0) {
            setupCropBounds();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    static void fitRect(RectF out, float left, float top, float right, float bottom, float ratio) {
        float width = right - left;
        float height = bottom - top;
        if (ratio > 0) {
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        out.set(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
    }

    private void setupCropBounds() {
        fitRect(cropViewRect, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom(), targetAspectRatio);
        onCropRectChanged();
    }

    private void onCropRectChanged() {
        updateCirclePath();
        invalidate();
        // Each change, including every move step of a drag, goes straight to cropImageView. uCrop
        // instead reports the rectangle through its OverlayViewChangeListener when the drag ends.
        if (cropImageView != null) {
            cropImageView.setCropRect(cropViewRect);
        }
    }

    private void updateCirclePath() {
        circlePath.reset();
        circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
    }

    /**
     * No corner markers are drawn here, in freestyle mode or not, whereas uCrop draws thick corner
     * lines while freestyle cropping is on.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (circleDimmedLayer) {
            canvas.clipOutPath(circlePath);
        } else {
            canvas.clipOutRect(cropViewRect);
        }
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (circleDimmedLayer && circlePaint.getStrokeWidth() > 0) {
            canvas.drawPath(circlePath, circlePaint);
        }
        if (showCropGrid) {
            for (int i = 1; i <= cropGridRowCount; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= cropGridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the four corners can be grabbed: the first one within cornerTouchArea on both axes
        // wins. uCrop's freestyle mode picks the closest corner, and a drag that starts inside the
        // rectangle moves the whole rectangle.
        if (!freestyleCropEnabled || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = findCorner(x, y);
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                moveCorner(x, y);
                onCropRectChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner < 0) {
                    return false;
                }
                draggedCorner = -1;
                if (dragSmoothToCenter) {
                    cropViewRect.offset(getWidth() / 2f - cropViewRect.centerX(), getHeight() / 2f - cropViewRect.centerY());
                    onCropRectChanged();
                }
                return true;
            default:
                return draggedCorner >= 0;
        }
    }

    private int findCorner(float x, float y) {
        float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
        float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - xs[i]) <= cornerTouchArea && Math.abs(y - ys[i]) <= cornerTouchArea) {
                return i;
            }
        }
        return -1;
    }

    private void moveCorner(float x, float y) {
        float cx = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight()));
        float cy = Math.max(getPaddingTop(), Math.min(y, getHeight() - getPaddingBottom()));
        RectF r = cropViewRect;
        if (draggedCorner == 0 || draggedCorner == 3) {
            r.left = Math.min(cx, r.right - minCropSize);
        } else {
            r.right = Math.max(cx, r.left + minCropSize);
        }
        if (draggedCorner == 0 || draggedCorner == 1) {
            r.top = Math.min(cy, r.bottom - minCropSize);
        } else {
            r.bottom = Math.max(cy, r.top + minCropSize);
        }
    }
}
