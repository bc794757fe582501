/* Stand-in for the RCLayout library (com.gcssloop.widget), which Maven Central does not serve:
   a RelativeLayout (background and children) clipped to rounded corners with an optional stroke. */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    private final RCHelper helper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // XML attributes are ignored in this stub, so corners and stroke come only from the
        // setters, while the library's layout reads them from its attributes.
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setRadius(int radius) {
        helper.setRadius(radius);
        refresh();
    }

    public int getStrokeWidth() {
        return helper.strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        helper.strokeWidth = strokeWidth;
        refresh();
    }

    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.refreshPath(this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!helper.needsClip()) {
            super.draw(canvas);
            return;
        }
        int count = helper.beginClip(canvas);
        super.draw(canvas);
        helper.endClip(canvas, count);
    }

    private void refresh() {
        helper.refreshPath(this);
        invalidate();
    }
}
