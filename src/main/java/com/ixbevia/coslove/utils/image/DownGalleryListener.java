/*
 * Hooks that receive each download task's Runnable when it is queued and again when it ends.
 */
package com.ixbevia.coslove.utils.image;

public interface DownGalleryListener {
    void onStart(Runnable runnable);
    void onFinish(Runnable runnable);
}
