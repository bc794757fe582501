/*
 * Callback pair through which an image load reports success or failure.
 */
package xyz.calretra.common.v2.image.loader;

/**
 * 图片填充结果
 */
public interface IImageFillResult {

    void onImageLoaded();

    void onImageLoadFailed();
}
