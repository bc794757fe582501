/* Stand-in for the app's uCrop-based MyGestureCropImageView (com.yalantis.ucrop.view): shows a bitmap that is
   panned/zoomed under the crop rectangle and crops it into the output Uri. */
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyGestureCropImageView extends ImageView {
    private static final String TAG = "GestureCropImageView";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Matrix currentMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Bitmap bitmap;
    private Uri outputUri;
    private boolean imagePlaced;
    private int maxBitmapSize;
    private float maxScaleMultiplier = 10f;
    private long wrapAnimDuration = 500;
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private ValueAnimator wrapAnimator;
    OverlayView overlayView;

    public MyGestureCropImageView(Context context) {
        this(context, null);
    }

    public MyGestureCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // Only pinch zoom and one-finger panning are handled here; uCrop's GestureCropImageView
        // also rotates the image with a two-finger twist and zooms in on double tap.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float current = getCurrentScale();
                float target = Math.max(getMinScale(), Math.min(current * detector.getScaleFactor(), getMaxScale()));
                postMatrixScale(target / current, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                currentMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(currentMatrix);
                return true;
            }
        });
    }

    public void setImageUri(@NonNull Uri inputUri, @Nullable Uri outputUri, boolean loadAsync) throws Exception {
        this.outputUri = outputUri;
        if (!loadAsync) {
            setLoadedBitmap(decodeBitmap(inputUri));
            return;
        }
        // A failed background load is only logged and the view stays empty; uCrop's
        // TransformImageView reports load failures to its TransformImageListener.
        WORKER.execute(() -> {
            try {
                Bitmap decoded = decodeBitmap(inputUri);
                mainHandler.post(() -> setLoadedBitmap(decoded));
            } catch (IOException e) {
                Log.e(TAG, "Cannot load " + inputUri, e);
            }
        });
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(int duration) {
        wrapAnimDuration = duration;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        applyAspectRatio();
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * The output is cut from the shown bitmap, which decodeBitmap may have subsampled to the max
     * bitmap size, and no EXIF data is copied to it; uCrop's crop task works from the original
     * image file and copies its EXIF data.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat format, int quality, @Nullable BitmapCropCallback callback) {
        cancelWrapAnimation();
        if (bitmap == null || cropRect.isEmpty() || outputUri == null) {
            deliverFailure(callback, new IllegalStateException("No image or output to crop"));
            return;
        }
        Matrix inverse = new Matrix();
        currentMatrix.invert(inverse);
        RectF area = new RectF(cropRect);
        inverse.mapRect(area);
        Rect bounds = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right), Math.round(area.bottom));
        if (!bounds.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            deliverFailure(callback, new IllegalStateException("Crop area is outside the image"));
            return;
        }
        Bitmap source = bitmap;
        Uri target = outputUri;
        WORKER.execute(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(source, bounds.left, bounds.top, bounds.width(), bounds.height());
                cropped = limitSize(cropped);
                try (OutputStream out = openOutput(target)) {
                    cropped.compress(format, quality, out);
                }
                int width = cropped.getWidth();
                int height = cropped.getHeight();
                if (callback != null) {
                    mainHandler.post(() -> callback.onBitmapCropped(target, bounds.left, bounds.top, width, height));
                }
            } catch (IOException | RuntimeException e) {
                deliverFailure(callback, e);
            }
        });
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        if (!imagePlaced) {
            placeImage();
        } else {
            wrapCropBounds();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (overlayView == null) {
            OverlayView.fitRect(cropRect, getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                    h - getPaddingBottom(), effectiveAspectRatio());
            placeImage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelWrapAnimation();
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            wrapCropBounds();
            postCropChanged();
        }
        return true;
    }

    private void setLoadedBitmap(Bitmap loaded) {
        bitmap = loaded;
        imagePlaced = false;
        setImageBitmap(loaded);
        applyAspectRatio();
        placeImage();
    }

    private float effectiveAspectRatio() {
        if (targetAspectRatio > 0 || bitmap == null) {
            return targetAspectRatio;
        }
        return bitmap.getWidth() / (float) bitmap.getHeight();
    }

    private void applyAspectRatio() {
        float ratio = effectiveAspectRatio();
        if (overlayView != null) {
            overlayView.setTargetAspectRatio(ratio);
        } else if (getWidth() > 0) {
            OverlayView.fitRect(cropRect, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), ratio);
            imagePlaced = false;
            placeImage();
        }
    }

    private void placeImage() {
        if (bitmap == null || cropRect.isEmpty() || imagePlaced) {
            return;
        }
        float scale = coverScale();
        currentMatrix.setScale(scale, scale);
        currentMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrix(currentMatrix);
        imagePlaced = true;
        postCropChanged();
    }

    private float coverScale() {
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    private float getCurrentScale() {
        currentMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private float getMinScale() {
        return coverScale();
    }

    private float getMaxScale() {
        return coverScale() * Math.max(1f, maxScaleMultiplier);
    }

    private void postMatrixScale(float factor, float px, float py) {
        currentMatrix.postScale(factor, factor, px, py);
        setImageMatrix(currentMatrix);
    }

    private void wrapCropBounds() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        Matrix target = new Matrix(currentMatrix);
        float scale = getCurrentScale();
        float minScale = getMinScale();
        if (scale < minScale) {
            target.postScale(minScale / scale, minScale / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        target.mapRect(image);
        float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        target.postTranslate(dx, dy);
        animateTo(target);
    }

    private void animateTo(Matrix target) {
        cancelWrapAnimation();
        float[] from = new float[9];
        float[] to = new float[9];
        currentMatrix.getValues(from);
        target.getValues(to);
        if (wrapAnimDuration <= 0) {
            currentMatrix.set(target);
            setImageMatrix(currentMatrix);
            return;
        }
        float[] step = new float[9];
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(wrapAnimDuration);
        // Each matrix value moves linearly in time here, while uCrop eases its wrap-to-bounds
        // animation with a cubic curve.
        wrapAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                step[i] = from[i] + (to[i] - from[i]) * t;
            }
            currentMatrix.setValues(step);
            setImageMatrix(currentMatrix);
        });
        wrapAnimator.start();
    }

    private void cancelWrapAnimation() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
            wrapAnimator = null;
        }
    }

    private Bitmap decodeBitmap(Uri uri) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode image " + uri);
        }
        int maxSize = maxBitmapSize > 0 ? maxBitmapSize : defaultMaxBitmapSize();
        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap decoded;
        try (InputStream in = resolver.openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Cannot decode image " + uri);
        }
        int rotation = 0;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null) {
                rotation = new ExifInterface(in).getRotationDegrees();
            }
        } catch (IOException e) {
            Log.w(TAG, "No EXIF data for " + uri, e);
        }
        if (rotation == 0) {
            return decoded;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(rotation);
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
    }

    private int defaultMaxBitmapSize() {
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        return Math.min(4096, Math.max(1024, screen * 2));
    }

    private Bitmap limitSize(Bitmap cropped) {
        if (maxResultImageSizeX <= 0 || maxResultImageSizeY <= 0) {
            return cropped;
        }
        float factor = Math.min(maxResultImageSizeX / (float) cropped.getWidth(), maxResultImageSizeY / (float) cropped.getHeight());
        if (factor >= 1f) {
            return cropped;
        }
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * factor)),
                Math.max(1, Math.round(cropped.getHeight() * factor)), true);
    }

    private OutputStream openOutput(Uri uri) throws FileNotFoundException {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        OutputStream out = getContext().getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return out;
    }

    private void deliverFailure(@Nullable BitmapCropCallback callback, Throwable t) {
        if (callback != null) {
            mainHandler.post(() -> callback.onCropFailure(t));
        }
    }

    private void postCropChanged() {
        try {
            Object event = Class.forName("com.ixbevia.coslove.bean.CropChangeEvent").getDeclaredConstructor().newInstance();
            EventBus.getDefault().post(event);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "CropChangeEvent not available", e);
        }
    }
}
