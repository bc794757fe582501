/* Stand-in for the RCLayout library (com.gcssloop.widget), which Maven Central does not serve:
   the rounded-corner clip path and stroke shared by the RC views. */
package com.gcssloop.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

final class RCHelper {
    final float[] radii = new float[8];
    int strokeWidth;
    int strokeColor;
    private final Path clipPath = new Path();
    private final RectF area = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RCHelper() {
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    void setRadius(int radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
    }

    /**
     * Only rounded corners are drawn in this stub, while the library can also clip the view to a
     * circle.
     */
    void refreshPath(View view) {
        clipPath.reset();
        area.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.addRoundRect(area, radii, Path.Direction.CW);
    }

    boolean needsClip() {
        if (strokeWidth > 0) {
            return true;
        }
        for (float r : radii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    int beginClip(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(clipPath);
        return count;
    }

    void endClip(Canvas canvas, int count) {
        if (strokeWidth > 0) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth * 2f);
            canvas.drawPath(clipPath, strokePaint);
        }
        canvas.restoreToCount(count);
    }
}
