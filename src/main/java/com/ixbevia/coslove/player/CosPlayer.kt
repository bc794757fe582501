package com.ixbevia.coslove.player

import com.ixbevia.lib.common.utils.AppUtils

/**
 * The app-wide audio player (voice messages, audio tapes, theater audio). Only one song plays at
 * a time; for a player of its own a screen uses [SimpleCosPlayer].
 */
object CosPlayer {

    private val control: IPlayerControl by lazy {
        val context = CosPlayerInstall.application ?: AppUtils.getContext()
        PlayerControl(context, CosPlayerInstall.globalPlaybackStageListener, CosPlayerInstall.globalPlayProgressListener)
    }

    @JvmStatic
    fun with(): IPlayerControl = control
}
