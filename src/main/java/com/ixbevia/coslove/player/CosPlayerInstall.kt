package com.ixbevia.coslove.player

import android.app.Application

/**
 * Sets up the global [CosPlayer] once at start-up:
 * `CosPlayerInstall.init(app).setGlobalPlayProgressListener(..).setGlobalPlaybackStageListener(..).apply()`.
 */
object CosPlayerInstall {

    internal var application: Application? = null
        private set
    internal var globalPlaybackStageListener: GlobalPlaybackStageListener? = null
        private set
    internal var globalPlayProgressListener: OnPlayProgressListener? = null
        private set

    @JvmStatic
    fun init(application: Application): Config = Config(application)

    class Config internal constructor(private val application: Application) {
        private var stageListener: GlobalPlaybackStageListener? = null
        private var progressListener: OnPlayProgressListener? = null

        fun setGlobalPlaybackStageListener(listener: GlobalPlaybackStageListener) = apply { stageListener = listener }

        fun setGlobalPlayProgressListener(listener: OnPlayProgressListener) = apply { progressListener = listener }

        fun apply() {
            CosPlayerInstall.application = application
            globalPlaybackStageListener = stageListener
            globalPlayProgressListener = progressListener
        }
    }
}
