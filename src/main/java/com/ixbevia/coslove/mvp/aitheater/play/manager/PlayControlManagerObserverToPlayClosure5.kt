/*
 * Applies the slider value as the chat playback speed. Zero means normal speed 1, auto-play off
 * and pending messages cleared. Any other value sets that speed and turns auto-play on.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

/**
 * 拨片控制，触发自动播放
 *
 */
internal object PlayControlManagerObserverToPlayClosure5 : (Pair<Boolean, Float>) -> Unit {

    override fun invoke(it: Pair<Boolean, Float>) {
        if (it.second == 0f) {
            PlayControlManager.chatPlayer?.with()?.onDerailleur(false, 1f)
            PlayControlManager.isAutoPlay = false
            PlayControlManager.autoPlayHandler.removeCallbacksAndMessages(null)
        } else {
            // When first is true, the text jump happens before the new speed is applied.
            if (it.first) {
                PlayControlManager.autoJumpByText()
            }
            PlayControlManager.chatPlayer?.with()?.onDerailleur(false, it.second)
            PlayControlManager.isAutoPlay = true
        }
    }
}
