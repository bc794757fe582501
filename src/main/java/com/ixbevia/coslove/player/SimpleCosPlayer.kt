/*
 * Wraps a context and lazily creates a single PlayerControl for it, which with() hands out until
 * release() frees it and drops the reference. Instances come from create(), because the
 * constructor is private.
 */
package com.ixbevia.coslove.player

import android.app.Activity
import android.content.Context

import com.ixbevia.coslove.utils.kt.activityIsAlive

@Suppress("unused", "MemberVisibilityCanBePrivate")
class SimpleCosPlayer private constructor(val context: Context) {


    private var playerControl: PlayerControl? = null

    companion object {
        @JvmStatic
        fun create(context: Context): SimpleCosPlayer {
            return SimpleCosPlayer(context)
        }
    }

    fun with(): IPlayerControl? {
        if (playerControl == null) {
            // When the context is an Activity that activityIsAlive reports as not alive, nothing
            // is built and null is returned; a later call tries again.
            if (context is Activity && !context.activityIsAlive()) {
                playerControl = null
            } else {
                playerControl = PlayerControl(context, null, null)
            }
        }
        return playerControl
    }

    fun release() {
        playerControl?.release()
        playerControl = null
    }

}
