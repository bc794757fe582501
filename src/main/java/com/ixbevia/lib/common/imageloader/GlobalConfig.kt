package com.ixbevia.lib.common.imageloader

/**
 * Process-wide image loading settings: the [ImageEngine] used by [ImageLoader] when a call passes
 * none. Set once at application start.
 */
object GlobalConfig {
    /**
     * Set this before the first image load; nothing here guards access across threads.
     */
    private var mImageEngine: ImageEngine? = null

    /**
     * True once an engine has been set.
     */
    val hasInit: Boolean
        get() = mImageEngine != null

    /**
     * Throws if no engine has been set; check [hasInit] first.
     */
    val imageEngine: ImageEngine
        get() = mImageEngine ?: throw IllegalStateException("GlobalConfig.setImageEngine has not been called")

    @JvmStatic
    fun setImageEngine(imageEngine: ImageEngine) {
        // A later call replaces the engine for all later loads.
        mImageEngine = imageEngine
    }
}
