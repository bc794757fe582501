/*
 * Hands out bitmaps drawn from Glide's shared bitmap pool.
 */
package com.teltevia.glidedslib

import android.graphics.Bitmap
import com.bumptech.glide.Glide

object GlideBitmapFactory {

    /**
     * Lazy, so GlideDsl.init must run before the first createBitmap call.
     */
    private val bitmapPool by lazy {
        Glide.get(GlideDsl.sAppContext).bitmapPool
    }

    @JvmStatic
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val bitmap = bitmapPool[width, height,config]
        return bitmap
    }
}
