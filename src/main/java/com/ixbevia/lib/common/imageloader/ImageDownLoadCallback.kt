package com.ixbevia.lib.common.imageloader

/**
 * Result of an image download that is not shown in an ImageView.
 */
interface ImageDownLoadCallback<T> {
    /**
     * T is the loaded resource; ImageEngine uses Drawable.
     */
    fun onSuccess(resource: T)

    fun onFail(msg: String)
}
