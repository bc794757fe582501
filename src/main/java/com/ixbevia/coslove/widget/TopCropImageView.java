package com.ixbevia.coslove.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

/**
 * Image view that scales the drawable to fill and pins it to the top, offset vertically by a fixed
 * pixel amount.
 */
public class TopCropImageView extends RCImageView {

    /**
     * A value of -1 means the current measured size is used instead of a fixed size.
     */
    public int fixedViewWidth = -1;
    public int fixedViewHeight = -1;
    private int newDy = 0;

    public TopCropImageView(Context context) {
        super(context);
        attrs(context, null);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attrs(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attrs(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    private void attrs(Context context, AttributeSet attrs) {
        // Without attributes newDy stays 0, so the image stays flush with the top.
        if (context == null || attrs == null) {
            return;
        }

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopCropImageView, 0, 0);
        newDy = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        // First, obtain the view width, height, and the drawable used.
        final int viewWidth = fixedViewWidth == -1 ? frameRight - frameLeft : fixedViewWidth;
        // The fixed sizes let the matrix be computed before layout assigns a real size.
        final int viewHeight = fixedViewHeight == -1 ? frameBottom - frameTop : fixedViewHeight;
        final Drawable d = getDrawable();

        // If the view width or height is zero, or we have no drawable, then don't calculate anything here.
        if ((viewWidth == 0) || (viewHeight == 0) || (d == null)) {
            // A zero view size or missing drawable skips the matrix so no division by a zero size
            // occurs.
            return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
        }

        final Matrix matrix = getImageMatrix();

        // Compute the scaling of this image as well as the resulting x & y values to center the image.
        final float dx;
        final float dy;
        final float scale;

        final int viewWidth2 = viewWidth - getPaddingLeft() - getPaddingRight();
        final int viewHeight2 = viewHeight - getPaddingTop() - getPaddingBottom();

        final int d2IntrinsicWidth = d.getIntrinsicWidth();
        final int d2IntrinsicHeight = d.getIntrinsicHeight();

        // If this is true, then the height of the original drawable will be extended, so we need to then do below checks based on the height instead of the width.
        final boolean heightExtended = ((d2IntrinsicWidth * viewHeight2) > (d2IntrinsicHeight * viewWidth2));

        // The difference in this case is that, if the height is extended, we then scale according to the height.
        if (heightExtended) {
            // Scale according to the viewHeight instead of the viewWidth.
            scale = (float) viewHeight2 / (float) d2IntrinsicHeight;
            // Center the x value.  It will get cut off, but that is ok for the dx and dy values.
            dx = (viewWidth2 - (d2IntrinsicWidth * scale)) * .5f;
            // The y offset computed here is never applied; newDy is used instead, which keeps the
            // image top-aligned.
            dy = 0;
        }
        // The usual process.
        else {
            scale = (float) viewWidth2 / (float) d2IntrinsicWidth;
            dx = 0;
            // Center the y value.  It will get cut off, but that is ok for the dx and dy values.
            dy = (viewHeight2 - (d2IntrinsicHeight * scale)) * .5f;
        }

        // Set the scale value for this view and apply to this image.
        matrix.setScale(scale, scale);
        // Set the translate, taking into account the offsets from the calculation, if any.
        matrix.postTranslate(Math.round(dx), newDy);
        // Setting the matrix on each frame change refits the image whenever the view bounds
        // change.
        setImageMatrix(matrix);

        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }

}
