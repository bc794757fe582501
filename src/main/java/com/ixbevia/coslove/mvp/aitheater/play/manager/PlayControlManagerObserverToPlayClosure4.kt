/*
 * Cancels any pending auto-jump coroutine and every queued auto-play handler message, ignoring the
 * value.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

internal object PlayControlManagerObserverToPlayClosure4 : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        PlayControlManager.autoJob?.cancel()
        PlayControlManager.autoPlayHandler.removeCallbacksAndMessages(null)
    }
}
