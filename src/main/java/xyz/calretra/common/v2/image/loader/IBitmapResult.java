/*
 * Receives either a decoded bitmap or a bare failure signal with no cause.
 */
package xyz.calretra.common.v2.image.loader;

import android.graphics.Bitmap;

/**
 * Bitmap解码结果，在主线程回调
 */
public interface IBitmapResult {

    void onImageLoaded(Bitmap image);

    void onImageLoadFailed();
}
