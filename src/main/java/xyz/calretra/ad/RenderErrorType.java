/*
 * Reasons an ad render can fail.
 */
package xyz.calretra.ad;

public enum RenderErrorType {
    INVALID_MEDIA_STRUCT,
    NODE_RENDER_FAILED,
    NULL_EXPRESS_VIEW,
    RENDER_PREPARED_ERROR
}
