/* Stand-in for the ShapeBlurView library (net.center.blurview), which Maven Central does not serve:
   draws a blurred copy of the view behind it (the activity decor view by default), rounded and tinted. */
package net.center.blurview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Arrays;

public class ShapeBlurView extends View {
    private static int renderingCount;

    private final float[] radii = new float[8];
    private int overlayColor = 0x00000000;
    private final float blurRadius;
    private final float downsampleFactor = 4f;

    private Bitmap bitmapToBlur;
    private Bitmap blurredBitmap;
    private Canvas blurringCanvas;
    private int[] pixels;
    private int[] scratch;
    private boolean isRendering;
    private int lastBlurHash;
    private final Path clipPath = new Path();
    private final RectF area = new RectF();
    private final Rect srcRect = new Rect();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] sourceLocation = new int[2];
    private final int[] selfLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        updateBlur();
        return true;
    };

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The blur radius (10dp) and downsampleFactor (4) are fixed here, and no values are read
        // from attrs. The library lets both be set, including through XML attributes.
        blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                context.getResources().getDisplayMetrics());
    }

    public static Builder build(Context context) {
        return new Builder();
    }

    public void refreshView(Builder builder) {
        if (builder.radii != null) {
            System.arraycopy(builder.radii, 0, radii, 0, radii.length);
        }
        if (builder.overlayColor != null) {
            overlayColor = builder.overlayColor;
        }
        refreshPath();
        invalidate();
    }

    protected View getActivityDecorView() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return getRootView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        releaseBitmaps();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshPath();
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRendering || renderingCount > 0) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = canvas.save();
        canvas.clipPath(clipPath);
        if (blurredBitmap != null) {
            srcRect.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
            canvas.drawBitmap(blurredBitmap, srcRect, area, bitmapPaint);
        }
        overlayPaint.setColor(overlayColor);
        canvas.drawRect(area, overlayPaint);
        canvas.restoreToCount(count);
    }

    private void refreshPath() {
        area.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(area, radii, Path.Direction.CW);
    }

    private void updateBlur() {
        View source = getActivityDecorView();
        if (source == null || !isShown() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, (int) (getWidth() / downsampleFactor));
        int h = Math.max(1, (int) (getHeight() / downsampleFactor));
        if (bitmapToBlur == null || bitmapToBlur.getWidth() != w || bitmapToBlur.getHeight() != h) {
            releaseBitmaps();
            bitmapToBlur = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            blurredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            blurringCanvas = new Canvas(bitmapToBlur);
            lastBlurHash = 0;
            pixels = new int[w * h];
            scratch = new int[w * h];
        }
        source.getLocationInWindow(sourceLocation);
        getLocationInWindow(selfLocation);
        bitmapToBlur.eraseColor(overlayColor & 0x00ffffff);
        int count = blurringCanvas.save();
        isRendering = true;
        renderingCount++;
        try {
            blurringCanvas.scale((float) w / getWidth(), (float) h / getHeight());
            blurringCanvas.translate(sourceLocation[0] - selfLocation[0], sourceLocation[1] - selfLocation[1]);
            source.draw(blurringCanvas);
        } finally {
            isRendering = false;
            renderingCount--;
            blurringCanvas.restoreToCount(count);
        }
        bitmapToBlur.getPixels(pixels, 0, w, 0, 0, w, h);
        int radius = Math.max(1, Math.round(blurRadius / downsampleFactor));
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, scratch, w, h, radius);
            boxBlur(scratch, pixels, h, w, radius);
        }
        int hash = Arrays.hashCode(pixels);
        if (hash != lastBlurHash) {
            lastBlurHash = hash;
            blurredBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            invalidate();
        }
    }

    /* Blurs each row of src (w x h) with a box of the given radius and writes it transposed into dst (h x w). */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = src[row + Math.min(w - 1, Math.max(0, i))];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[row + Math.max(0, x - radius)];
                int in = src[row + Math.min(w - 1, x + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private void releaseBitmaps() {
        if (bitmapToBlur != null) {
            bitmapToBlur.recycle();
            bitmapToBlur = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
    }

    public static class Builder {
        private float[] radii;
        private Integer overlayColor;

        public Builder setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setOverlayColor(int color) {
            overlayColor = color;
            return this;
        }
    }
}
