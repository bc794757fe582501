/*
 * Singleton that loads an image URL through BitmapDecode and puts the bitmap into an ImageView,
 * reporting the outcome to an optional IImageFillResult. Main images can also get a blurred copy
 * of the same bitmap as the view's background. Both load methods ignore a null view or an empty
 * URL without calling the callback.
 */
package xyz.calretra.common.v2.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import xyz.calretra.common.v2.image.tool.GaussianBlurUtil;

/**
 * 图片加载
 */
public class ImageLoader {

    private static class InstanceHolder {
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return InstanceHolder.instance;
    }

    private ImageLoader() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    /**
     * 加载永久图片
     *
     * @param imageView imageView
     * @param imageUrl  imageUrl
     */
    public void loadPermanentImage(final ImageView imageView, String imageUrl, boolean temp) {
        // Same as the four-argument form with no result callback.
        loadPermanentImage(imageView, imageUrl, temp, null);
    }

    /**
     * 加载永久图片
     *
     * @param imageView imageView
     * @param imageUrl  imageUrl
     * @param result    result
     */
    public void loadPermanentImage(final ImageView imageView, String imageUrl, boolean temp, final IImageFillResult result) {
        // An early return here means the result callback is never invoked, not even as a failure.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The temp flag is passed unchanged to BitmapDecode, and the view's own context is used
        // for the load.
        BitmapDecode.loadImage(imageView.getContext(), imageUrl, temp, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap image) {
                // The bitmap is set without a null check, so a null bitmap clears the view and is
                // still reported as loaded.
                imageView.setImageBitmap(image);
                if (result != null) {
                    result.onImageLoaded();
                }
            }

            @Override
            public void onImageLoadFailed() {
                if (result != null) {
                    result.onImageLoadFailed();
                }
            }
        });
    }

    /**
     * 加载主图片
     *
     * @param imageView       iamgeView
     * @param imageUrl        imageUrl
     * @param useGaussianBlur 是否使用高斯模糊背景
     * @param result          result
     */
    public void loadMainImage(final ImageView imageView, String imageUrl, boolean useGaussianBlur, final IImageFillResult result) {
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Main images always load with the temp flag true, unlike loadPermanentImage, where the
        // caller chooses it.
        BitmapDecode.loadImage(imageView.getContext(), imageUrl, true, new IBitmapResult() {
            @Override
            public void onImageLoaded(Bitmap image) {
                // Here a null bitmap is reported as a failure and the view is left unchanged.
                if (image != null) {
                    imageView.setImageBitmap(image);

                    if (useGaussianBlur) {
                        // Blurs with radius 20 and uses the result as the background, so the sharp
                        // image shows in front of a blurred copy of itself.
                        Bitmap model = GaussianBlurUtil.blurBitmap(imageView.getContext(), image, 20.0F);
                        Drawable drawable = new BitmapDrawable(imageView.getContext().getResources(), model);
                        imageView.setBackground(drawable);
                    }
                    // Success is reported only after both the image and any blurred background are
                    // set.
                    if (result != null) {
                        result.onImageLoaded();
                    }
                } else {
                    if (result != null) {
                        result.onImageLoadFailed();
                    }
                }
            }

            @Override
            public void onImageLoadFailed() {
                if (result != null) {
                    result.onImageLoadFailed();
                }
            }
        });
    }
}
