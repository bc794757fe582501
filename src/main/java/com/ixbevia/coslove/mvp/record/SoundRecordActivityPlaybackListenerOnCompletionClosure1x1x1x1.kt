/*
 * Resets one voice item when its playback finishes: it clears the playing flag, sets progress back
 * to zero and redraws that item's row in the record list.
 */
package com.ixbevia.coslove.mvp.record

import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.bean.VoicePlayBean

internal class SoundRecordActivityPlaybackListenerOnCompletionClosure1x1x1x1(
    private val voicePlayBean: VoicePlayBean, 
    private val activity: SoundRecordActivity,
    private val index: Int, 
    private val item: Any?
) : Function0<Unit> {
    override fun invoke() {
        voicePlayBean.isPlaying = false
        voicePlayBean.progress = 0f
        activity.binding.rvRecord.notifyItemChanged(index, item, true)
    }
}
