/*
 * Creates a fresh ImageOptions holding the given source, callable statically from Java.
 */
package com.teltevia.glidedslib

import kotlin.jvm.JvmStatic

object ImageLoader {
    var currSetCookie: String? = null


    @JvmStatic
    fun load(res: Any?): ImageOptions {
        return ImageOptions().also { it.res = res }
    }
}
