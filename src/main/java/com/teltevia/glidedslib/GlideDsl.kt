/*
 * Process-wide settings, with an application context set by init and an optional image URL
 * interceptor.
 */
package com.teltevia.glidedslib

import android.app.Application

object GlideDsl {
    internal lateinit var sAppContext: Application

    /**
     * Returns itself so calls can be chained.
     */
    fun init(application: Application): GlideDsl {
        sAppContext = application
        return this
    }

    internal var imageUrlInterceptor: ImageUrlInterceptor? = null

    fun setImageUrlInterceptor(interceptor: ImageUrlInterceptor) {
        imageUrlInterceptor = interceptor
    }


}
