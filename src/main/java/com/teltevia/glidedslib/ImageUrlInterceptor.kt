package com.teltevia.glidedslib

/**
 * Rewrites string image addresses before they are loaded, for example to add size or format
 * parameters. Set through [GlideDsl.setImageUrlInterceptor]; only String sources pass through it.
 */
interface ImageUrlInterceptor {
    /**
     * Receives the options of the current load, so the rewrite can depend on its shape and decode
     * flags.
     */
    fun getUrl(url: String, options: ImageOptions): String
}
